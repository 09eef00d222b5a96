/*
 * Drives a JavaFX screen that looks up the processing status of tickets sent for the logged-in
 * user's RUC, within a year-month range and an optional ticket number, showing 20 rows per page.
 * initialize builds two year-month pickers and seeds them from ConstantesFormulario.PERIODO, wires
 * the buttons, and hooks the paginator so that every page change reruns the search for that page
 * index. buscarEstadoEnvioTicket validates the range, builds the query map and runs the facade
 * calls in a Task shown through the sales-option controller's loading overlay. Its succeeded()
 * step resizes the paginator and fills the table through poblarTablaBusquedaEstadoTicket. That
 * method turns each record into a row whose hyperlinks are built by generarElementoConsultas.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.FileNotFoundException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import okhttp3.ResponseBody;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.EstadoEnvioTicketProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import retrofit2.Response;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorEstadoEnvioTicket extends ControladorFormularioMIGE {
	/**
	 * Shared dispatcher singleton, used both to register this controller and to reach the
	 * sales-option controller that opens and closes the loading overlay around each search.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    /**
     * Static, so the value is shared by every instance; the only change made here is a decrement
     * when a later page comes back empty.
     */
    public static int PAGE_TABLE=0;
    public static final int UNO=1;
    int CASO=0;
    OpenModal openM=new OpenModal();

    /**
     * Staging list for the rows of the current page. It is cleared and rebuilt on each populate
     * and on clear, then copied into the table items.
     */
    private final ObservableList<EstadoEnvioTicketProperty> listaEstadoTickets = FXCollections.observableArrayList();
    
    @FXML
    private Pagination paginador;
    
    @FXML
    private Button btnBuscar;
    
    @FXML
    private Button btnLimpiar;
    
    @FXML Button btnRegresar;
    @FXML
    AnchorPane panel_principal;

    @FXML
    private VBox vbInicio;
    @FXML
    private VBox vbFin;
    
    @FXML
    private static Label labelTipo;

    
    @FXML
    public Label lblCantCP;
    
    @FXML
    private TableView<EstadoEnvioTicketProperty> tblDetalleEstadoTicket;
    
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colNumTicket;
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colFechaEnvio;
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colNombreArchivo;
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colTipoProceso;
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colEstadoProceso;   
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colDetalleTicket;
    @FXML
    TableColumn<EstadoEnvioTicketProperty, String> colReporteyDescarga;
    @FXML
    public TextField txtNumTicket;
    
    /**
     * Created in code rather than injected, and added to vbInicio and vbFin. Search and validation
     * call getValue() on both without a null check, so both must exist and hold a value first.
     */
    private YearMonthPicker ympIni;
    private YearMonthPicker ympFin;
    
    private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();

    /**
     * Also sent to the server as perPage, so the server's pages and the paginator's pages cover
     * the same rows.
     */
    public static final int ROWS_PER_PAGE = 20;
    public static String MENSAJE_NOT_FOUND = "No se encontraron resultados.";
    public static final String COMBO_DEFAULT_VALUE = "";
    public static final String COMBO_DEFAULT_DESC = "Todos";

    public void initialize(URL location, ResourceBundle resources) {
        
    	// Only the first instance registers; a later instance leaves the dispatcher pointing at
    	// the earlier one.
    	if(controllers.getControladorEstadoEnvioTicket() == null) {
        	controllers.setControladorEstadoEnvioTicket(this);
        }
        
        ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        // Must run after both pickers exist, because it sets their values, and before any search,
        // because validation reads them.
        inicializarValorPeriodos();
        System.out.println("VAlue: "+ympIni.getValue());
        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);
        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);

        // With zero rows this hides the paginator and sets the label to show 0 to 0 of a total of
        // 0.
        initPaginator(0,0);

        Image image = new Image(this.getClass().getResourceAsStream("/img/search.png"));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(18);
        imageView.setFitWidth(18);
        Image image_clean = new Image(this.getClass().getResourceAsStream("/img/refresh.png"));
        ImageView imageView_clean = new ImageView(image_clean);
        imageView_clean.setFitHeight(16);
        imageView_clean.setFitWidth(16);
        
        btnBuscar.setGraphic(imageView);
        btnLimpiar.setGraphic(imageView_clean);
        
        configureCollumns();
        inicializarCamposBusqueda();
        // A click on the search button always asks for the first page, index 0.
        btnBuscar.setOnAction(event -> {
        	int pag = 0;
        	buscarEstadoEnvioTicket(pag);
        });
        
        btnLimpiar.setOnAction(event -> limpiarBusquedaEnvioTicket());
        
        btnRegresar.setOnAction(event-> Utilitario.regresarVista()); 

        tblDetalleEstadoTicket.getItems().clear();
        
        // initPaginator also calls setCurrentPageIndex, so this fires whenever a result moves the
        // paginator to a different index, as well as on user clicks. Any exception from the search
        // is printed and swallowed.
        paginador.currentPageIndexProperty().addListener((ChangeListener<Number>)
        		(observable, oldValue, newValue) -> {
        		try {
        				buscarEstadoEnvioTicket(newValue.intValue());
        			} catch(Exception e) {
     							e.printStackTrace();
        			}
        });
    }
    
    /**
     * PERIODO is read as yyyyMM, and appending "01" gives a full date: "202403" becomes
     * "20240301", which puts March 2024 on both pickers. A null or blank value falls back to the
     * current month. A malformed value makes LocalDate.parse throw.
     */
    public void inicializarValorPeriodos() {
  		LocalDate fecha = null;
  		String periodo = ConstantesFormulario.PERIODO;
  		if (periodo != null && !periodo.trim().isEmpty()) {
  			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
  		}else {
  			fecha = LocalDate.now();
  		}
  		ympIni.setValue(YearMonth.from(fecha));
  		ympFin.setValue(YearMonth.from(fecha));


  }
      
    public void buscarEstadoEnvioTicket(int pag) {
    	// The pickers and text field are read and validated on the FX thread; only the facade
    	// calls run in call(), and the table and alerts are updated in succeeded().
    	if (!validarBusquedaEstadoTicket()) {
    		return;
    	}
		// The server takes periods as yyyyMM, so March 2024 becomes "202403". This differs from
		// the yyyy/MM text that validation builds.
		String patronAnioMes = "yyyyMM";
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
		String fechaInicioString = ympIni.getValue().format(dtf);
		String fechaFinString = ympFin.getValue().format(dtf);
		String numTicket = txtNumTicket.getText();
        Map<String, String> queryString = new HashMap<>();
        // The RUC comes from the logged-in user and is always part of the query.
        queryString.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
        if (!Utilitario.isNullorEmptyString(fechaInicioString)) {
    	    	queryString.put("perIni", fechaInicioString);
    	    }
        if (!Utilitario.isNullorEmptyString(fechaFinString)) {
    	    	queryString.put("perFin", fechaFinString);
    	    }
        // A blank ticket number leaves numTicket out of the map entirely.
        if (!Utilitario.isNullorEmptyString(numTicket)) {
    	    	queryString.put("numTicket", numTicket);
    	    }
        
        queryString.put("perPage", String.valueOf(ROWS_PER_PAGE));
    	// The anonymous Task writes validacion and objectRespuesta in call(), on the background
    	// thread, and succeeded() reads them afterwards on the FX thread.
    	controllers.getControladorOpcionVenta().muestraLoading( new Task<Void>() {
		private String validacion;
		private EstadoEnvioTicket objectRespuesta;

		@Override
		protected Void call() throws Exception {
			try {
				// The list is fetched only when the validation code is "1". The page index travels
				// as a separate argument, not inside the query map.
				Map<String, Object> mapaDatos = envioTicketFacade.validarFechaEmision(fechaInicioString, fechaFinString, numTicket);
				// A missing codigoValidacion key throws here and lands in the catch. Both fields
				// then stay null, and succeeded() shows nothing.
				validacion=mapaDatos.get("codigoValidacion").toString();
				if(validacion.equals("1")) {
					objectRespuesta = envioTicketFacade.obtenerListaEstadoEnvioTicket(queryString, pag);
				}
		    } catch (Exception e) {

		    	 ControladorFormularioMIGE.LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
		    } 
				
			return null;
		}
		
		@Override
        protected void succeeded() {
			// The overlay is closed before any alert, so alerts are not covered by it.
			controllers.getControladorOpcionVenta().cierraLoading();
			try {
				// "1": consulta valida, "2": fuera de plazo, "0": sin resultados
				if(objectRespuesta != null) {

					// Only the page the server returned is sorted, newest load date first.
					// Ordering across pages stays whatever the server sends. A record with
					// no load date goes last.
					objectRespuesta.getRegistros().sort(Comparator.comparing(EstadoEnvioTicket.Registros::getFecCargaImportacion, Comparator.nullsLast(Comparator.reverseOrder())));
					ControladorFormularioMIGE.LOGGER.info("total registro  :" +objectRespuesta.getPaginacion().getTotalRegistros());
					// With a total of 45 and pag 2, the paginator gets 3 pages and the label reads
					// 41 to 45 of a total of 45.
					initPaginator(pag,objectRespuesta.getPaginacion().getTotalRegistros());
					List<EstadoEnvioTicket.Registros> listaRegistros = objectRespuesta.getRegistros();
					
					// A page past the end that returns no rows still reaches
					// poblarTablaBusquedaEstadoTicket, which shows the not-found alert.
					if (pag>0 && listaRegistros.isEmpty()) {
						PAGE_TABLE--;
					}
					poblarTablaBusquedaEstadoTicket(objectRespuesta);

				}else if("2".equals(validacion)) {
					  // Code "2" leaves the table as it was and only shows the out-of-period
					  // message.
					  Utilitario.mostrarMensajeAlerta(
	                             btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA,
	                             null,
	                             ConstantesFormulario.MENSAJE_VALIDACION_CUS38_PLAZO);
				}else if("0".equals(validacion)) {
					// Code "0" empties the table before the not-found alert. When validacion is
					// null, none of these branches run.
					tblDetalleEstadoTicket.setItems(FXCollections.observableArrayList(new ArrayList<>()));
					tblDetalleEstadoTicket.getItems().clear();
	                Utilitario.mostrarMensajeAlerta(
	                    		btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA,
	                             null,
	                             MENSAJE_NOT_FOUND);
				}

		    } catch (Exception e) {

		    	 ControladorFormularioMIGE.LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
		    } 
        }
		}	);
    }

	/**
	 * The ticket field, table, staging list and paginator are reset, but the pickers keep their
	 * months. If a page other than 0 was showing, resetting the index fires the page listener,
	 * which runs a page-0 search with the current pickers.
	 */
	public void limpiarBusquedaEnvioTicket() {

		txtNumTicket.clear();
		tblDetalleEstadoTicket.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaEstadoTickets.clear();
	    tblDetalleEstadoTicket.refresh();
		initPaginator(0, 0);

    }
	
	private void poblarTablaBusquedaEstadoTicket(final EstadoEnvioTicket estadoEnvioTicket) {

		// Fresh items are installed first, so the table is already empty if building a row throws
		// part way.
		tblDetalleEstadoTicket.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaEstadoTickets.clear();

		List<EstadoEnvioTicket.Registros> listaEstadoTicket = estadoEnvioTicket.getRegistros();
		if (listaEstadoTicket.isEmpty()){
			tblDetalleEstadoTicket.setItems(FXCollections.observableArrayList(new ArrayList<>()));
			tblDetalleEstadoTicket.getItems().clear();
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, MENSAJE_NOT_FOUND);
		}else {		
            listaEstadoTicket.forEach(dato -> {
				 
				try {
					List<EstadoEnvioTicket.Archivos> archivoReporte =  dato.getArchivoReporte() !=null ? dato.getArchivoReporte() : null;
					// A missing load date is shown as an empty string, and the file name goes
					// through Utilitario.devolverVacio.
					listaEstadoTickets.add(generarElementoConsultas(dato,dato.getNumTicket(),
							 dato.getDesProceso(), dato.getFecCargaImportacion() == null ? "" : dato.getFecCargaImportacion(),  Utilitario.devolverVacio (dato.getNomArchivoImportacion()) ,dato.getDesEstadoProceso(),dato.getCodEstadoProceso()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			});
			
			// The staging list is copied into the table's items after all rows are built.
			tblDetalleEstadoTicket.getItems().clear();
			tblDetalleEstadoTicket.getItems().addAll(listaEstadoTickets);
			tblDetalleEstadoTicket.refresh();
        }
     }
	
     /**
      * Builds one row holding two hyperlinks. The detail link gets an icon, tooltip and export
      * handler only for the listed process codes. The download link is active only for state codes
      * 03, 04 and 06. Otherwise each link stays empty, with no graphic, text or handler. A null
      * process code or state code throws NullPointerException.
      */
     private EstadoEnvioTicketProperty generarElementoConsultas( EstadoEnvioTicket.Registros dato, String numTicket, String tipoProceso,
    		 String fechaEnvio, String nombreArchivo, String estadoProceso, String codEstaProceso ) throws FileNotFoundException {
        
        // Each row loads its own Image and ImageView, because a JavaFX node can sit in only one
        // place in the scene graph.
        Image image = new Image(this.getClass().getResourceAsStream("/img/file.png"));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(16);
        imageView.setFitWidth(16);
              
        final Hyperlink reporte = new Hyperlink();

        		// Solo estos procesos ofrecen el detalle del ticket
        		if (dato.getCodProceso().equals("1") || dato.getCodProceso().equals("3") || dato.getCodProceso().equals("4") || dato.getCodProceso().equals("6") || dato.getCodProceso().equals("7")
        				||	dato.getCodProceso().equals("27")	|| dato.getCodProceso().equals("58") || dato.getCodProceso().equals("57")
        				||	dato.getCodProceso().equals("87")	|| dato.getCodProceso().equals("88") || dato.getCodProceso().equals("89")
        		) {

                 reporte.setGraphic(imageView);
                 reporte.setCursor(Cursor.HAND);
                 reporte.getStyleClass().add("fondoTransparente");

                 reporte.setOnMouseEntered(event -> {
                   try{

                   String detalle = "Ver Detalle";
        		   Label conceptolabel = new Label(detalle);
                   javafx.scene.control.Tooltip tooltip = new Tooltip(conceptolabel.getText());
                   tooltip.getStyleClass().add("ttipDeclaraciones");
                                        
                   Bounds boundsInScreen = reporte.localToScreen(reporte.getBoundsInLocal());
                   // The tooltip is placed a twentieth of the link's screen x to the left, under
                   // the link: a left edge of 400 puts it at x 380.
                   Utilitarios.agregarToolTip(reporte, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
                 }catch(Exception ex) {
                   LOGGER.error("error mostrar detalle mouse", ex);
                   
                 }
                 });
                 
                 reporte.setOnAction(event -> {

                	 try{
                       if(dato.getDetalleTicket() !=null) { 
	                       
	                       Archivo archivoExportar = new Archivo();
	                       // These headers are parallel to the field names on the next line, so
	                       // header i labels field i, and both lists must keep the same order and
	                       // length.
	                       archivoExportar.setListaCampos1(Arrays.asList("TICKET           ", "FECHA            ", "HORA             ", "ESTADO           ", "DETALLE          ", "PROCESO          ", "TOTAL REGISTROS  ","TOTAL RECHAZADOS ", "TOTAL ACEPTADOS  "));                                        
	                       archivoExportar.setListaCampos(Arrays.asList("numTicket", "fecCargaImportacion", "horaCargaImportacion", "desEstadoProceso", "desDetalle","desProceso", "cntCPInformados","cntCPError","cntFilasvalidada"));
	                       // The export holds a single element, the ticket's detail object, and is
	                       // saved as detalleticket_ followed by the ticket number.
	                       archivoExportar.setListaElementos(Arrays.asList(dato.getDetalleTicket()));
	                       archivoExportar.setTipoArchivo("Txt");
	                       archivoExportar.setExtension("txt");
	                       archivoExportar.setNombreArchivo("detalleticket_" + dato.getNumTicket() );
	                       
	                       ExportarUtil.generarTxtDetalleTicket(archivoExportar);
	                       Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
	               
                       }
	                       
                       else{
                    	   
                    	   // With no detail to export, the click only logs; the user sees no
                    	   // message.
                    	   LOGGER.info("No Tiene para descargar");
                      }
                 }catch(Exception e) {
                       String msj = e.getMessage();
                       LOGGER.info("ERROR generarElementoConsultas " + msj);
                       e.printStackTrace();                    
                     }
                 
                 });
        }

        Image imagew = new Image(this.getClass().getResourceAsStream("/img/file.png"));
        ImageView imageVieww = new ImageView(imagew);
        imageVieww.setFitHeight(16);
        imageVieww.setFitWidth(16);
        
        final Hyperlink reporteDescarga = new Hyperlink();
        
        if ( codEstaProceso.equals("03") || codEstaProceso.equals("06") || codEstaProceso.equals("04") )  {
        	// State 03, 04 or 06 with the flag at 1 opens a modal listing the ticket's files. With
        	// any other flag value, the link shows the file name and downloads it directly.
        	if(dato.getShowReporteDescarga() == 1) {
		    	 reporteDescarga.setGraphic(imageVieww);
		         reporteDescarga.setCursor(Cursor.HAND);
		         reporteDescarga.getStyleClass().add("fondoTransparente");
		         
		         reporteDescarga.setOnMouseEntered(event -> {
		           try{
		           String detalle = "Ver Descargas";
		        		Label conceptolabel = new Label (detalle);
		           javafx.scene.control.Tooltip tooltip = new Tooltip(conceptolabel.getText()); 
		           tooltip.setWrapText(true);
		           tooltip.setMaxWidth(180);
		           tooltip.getStyleClass().add("ttipDeclaraciones");
		                                        
		           Bounds boundsInScreen = reporteDescarga.localToScreen(reporteDescarga.getBoundsInLocal());
		           Utilitarios.agregarToolTip(reporteDescarga, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
		         }catch(Exception ex) {
		           LOGGER.error("error mostrar detalle mouse", ex);
		           
		         }
		         });
		         
		         reporteDescarga.setOnAction(event -> {
		                		FXMLArchivo<ControladorListarArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
		                   				ControladorListarArchivos.class, RutasVistas.RUTA_MODAL_LISTA_ARCHIVOS);
		                		
		                		// The ticket's file list is loaded into the modal's controller
		                		// before the modal opens.
		                		fxml.getController().cargarListaArchivo(dato.getNumTicket());
		                		OpenModal.open(event, fxml.getScene());
		         });
		        	}else {
		        		
		        		reporteDescarga.setText(nombreArchivo);
						 reporteDescarga.setOnAction(event -> {
							 try {
								 // The download runs in the click handler itself, on the FX
								 // thread.
								 Response<ResponseBody> responseBody = envioTicketFacade.descargarArchivoReporte(nombreArchivo,
											Utilitario.obtenerUsuarioBean().getNumRUC(), numTicket);
								 if(responseBody != null) {
								 // A response without a content-disposition header makes
								 // valorNombre null, so replaceFirst throws and the catch shows
								 // the error alert.
								 String valorNombre = responseBody.headers().get("content-disposition");
								 // The saved file name is the content-disposition header up to its
								 // last hyphen (the name itself may hold hyphens).
								 ExportarUtil.descargarArchivoResponse(responseBody, valorNombre.replaceFirst("-[^-]*$", ""));							
								}
								 Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
											"Se descargo con éxito");
							 } catch (Exception e) {
									e.printStackTrace();
									Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR",
											null, e.getMessage());
							 }
			                 });

		        	}
        	
        }
			
        // The constructor arguments follow the row's column data: ticket, date, file name, process
        // type, state, detail link and download link.
        return new EstadoEnvioTicketProperty(numTicket, fechaEnvio, nombreArchivo, tipoProceso,estadoProceso, reporte, reporteDescarga);

    }
  
	  /**
	   * paginaActual is zero-based, while the label's numbers are one-based. With 40 rows and page
	   * 1, inicio is 21, acumulado is 40, fin is 40 and there are 2 pages. With 0 rows, inicio and
	   * fin are both 0, there are 0 pages and the paginator is hidden.
	   */
	  public  void initPaginator(int paginaActual, int totalFilas){
		int filas=totalFilas;
		int inicio = totalFilas == 0 ? totalFilas : paginaActual* ROWS_PER_PAGE + 1;
		int acumulado= ((paginaActual + 1) * ROWS_PER_PAGE);
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;
		int totalPage=(int)(Math.ceil(filas*1.0 / ROWS_PER_PAGE));
        paginador.setPageCount(totalPage);
        // A different index fires the page listener registered in initialize, which searches
        // again.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)",
        		(inicio),(fin), filas));        
        if(filas >0) {
        	paginador.setVisible(true);
        }else {
        	paginador.setVisible(false);	
        }
    }

    /**
     * Each picker is formatted as yyyy/MM and parsed back to a Date, and the two dates are
     * compared. A start after the end is rejected. Otherwise the range passes only when the period
     * from Utilitario.betweenFecha, taken between the first days of both months, has a year part
     * of 0 and a month part of at most 6. Each rejection shows its own alert.
     */
    public boolean validarBusquedaEstadoTicket() {
       boolean valida=true;
	   String patronAnioMes = "yyyy/MM";
	   DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
	   String fechaInicioString = ympIni.getValue().format(dtf);
	   String fechaFinString = ympFin.getValue().format(dtf);
		
		SimpleDateFormat sdf = new SimpleDateFormat(patronAnioMes);
		Date fechaInicio=null;
        try {
			fechaInicio = sdf.parse(fechaInicioString);
			Date fechaFin = sdf.parse(fechaFinString);
			
			
			String anioMesInicio = fechaInicioString+"/01";
			String anioMesFin = fechaFinString+"/01";
			
				   
					if(fechaInicio.after(fechaFin)) {
						   System.out.printf("fecha inicio es mayor a fecha fin ");
						  valida=false;
						   Utilitario.mostrarMensajeAlerta(
		                             btnBuscar.getScene(),
		                             "ERROR",
		                             null,
		                             "Fecha Desde debe ser menor o igual a Fecha Hasta.");
					   }else {
						 
						   ChronoPeriod  period = Utilitario.betweenFecha(anioMesInicio, anioMesFin, "yyyy/MM/dd");
							if(period.get(ChronoUnit.YEARS)>0 || period.get(ChronoUnit.MONTHS)>6) {
						   		valida=false;
						   		Utilitario.mostrarMensajeAlerta(
			                             btnBuscar.getScene(),
			                             "ERROR",
			                             null,
			                             "El rango de fechas debe ser de un máximo de 12 meses.");
						   		}
					   }
				   
        } catch (ParseException e) {
			e.printStackTrace();
		}
		
		return valida;
	}
         
    public void inicializarCamposBusqueda() {

		Utilitario.addTextLimiterEntero(txtNumTicket,14);


    }
   
    private void configureCollumns() {
        
    // Without a selection model, rows cannot be selected.
    tblDetalleEstadoTicket.setSelectionModel(null);
    // The text columns wrap the row's getters in SimpleObjectProperty, and a null ticket number is
    // shown as empty.
    colNumTicket.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumTicket() == null ? "" :  cellData.getValue().getNumTicket()));
    colFechaEnvio.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFechaEnvio()));
    colNombreArchivo.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNombreArchivo()));
    colTipoProceso.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipoProceso()));
    colEstadoProceso.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getEstadoProceso()));
    // PropertyValueFactory looks up botonDetalleProperty() first and then getBotonDetalle() by
    // reflection, so renaming those members on EstadoEnvioTicketProperty breaks these two columns.
    colDetalleTicket.setCellValueFactory(new PropertyValueFactory<>("botonDetalle"));
    colReporteyDescarga.setCellValueFactory(new PropertyValueFactory<>("botonReporte"));
    
    }
   
  public static void poblarComboBox(ComboBox<ComboItem> combobox, List items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem(COMBO_DEFAULT_VALUE, COMBO_DEFAULT_DESC));
        combobox.getItems().addAll(items);
        combobox.getSelectionModel().select(0);
  }

    /**
     * Adds one more page-index listener besides the one in initialize. Each listener runs its own
     * search on every page change, and this one does not catch exceptions from the search.
     */
    public void initListenerPaginator(){
        paginador.currentPageIndexProperty().addListener((ChangeListener<Number>)
                (observable, oldValue, newValue) ->
                    buscarEstadoEnvioTicket(newValue.intValue()));
    }
}
