/*
 * Implements the JavaFX screen that lists a taxpayer's RVIE records by period and opens the
 * download or report view that matches the record the user checks. A search reads the two
 * year-month pickers and checks the range. It then asks DescargaRegistroRVIEFacade for one page of
 * rows for the session user's RUC and fills the table and the pager from the reply. Checking a row
 * unchecks the others and enables only the download buttons allowed for that row's record type.
 * Each button swaps the content of the shared consult/download tab for another loaded view. The
 * searched periods, the page index and the checked row are kept in static fields, so every
 * instance of this controller shares them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.Observable;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRegistroRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RegistroRVIECheckBoxTableCell;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RegistrosRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorDescargaRegistroRVIE extends ControladorFormularioMIGE {
	
	/**
	 * Singleton registry of controllers: this controller registers itself in it, and reaches the
	 * tab controller through it to swap the visible view.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	/**
	 * Page size sent to the service on every query and used for the "showing X to Y" label
	 * arithmetic, so both sides must agree on it.
	 */
	public static final int ROWS_PER_PAGE = 20;
	/**
	 * Zero-based page index used when a new search starts; it is static, so all instances share
	 * it, and limpiar puts it back to 0.
	 */
	public static int PAGE_TABLE = 0;
	public static int CASO_SINFILTRO = 0;
	public static final String COMBO_DEFAULT_VALUE = "";
    public static final String COMBO_DEFAULT_DESC = "Seleccione";
    /**
     * Fallback period used by inicializarValorPeriodos when ConstantesFormulario.PERIODO is blank;
     * it holds the date at which the controller was built, not the date of the call.
     */
    LocalDate fecha = LocalDate.now();
    
    int CASO = 0;
    
    private DescargaRegistroRVIEFacade descargaRegistroRVIEFacade = DescargaRegistroRVIEFacade.getInstance();
	
	OpenModal openM = new OpenModal();

	@FXML
	private Pagination paginador;
	
	@FXML
	private Button btnDescargaAjustePosterior;
	
	@FXML
	private Button btnDescargaPeriodoAnt;
	
	@FXML
	private Button btnDescargaConsolidado;
	
	@FXML
	private Button btnDescargaRVIE;

	@FXML
	private Button btnBuscar1;
	@FXML
	private Button btnLimpiar;
	@FXML
	private Button btnRegresar;
	@FXML
	AnchorPane panel_principal;
	@FXML
	private VBox vbInicio;

	@FXML
	private VBox vbFin;
	
	/**
	 * The pickers are built in code rather than in FXML and are replaced by ponerSelectores on
	 * each reset, so any reference to an older picker stops reflecting what the screen shows.
	 */
	private YearMonthPicker ympIni;

	private YearMonthPicker ympFin;

	
	
	@FXML
	public Label lblCantRegistros;
	@FXML
	private TableView<RegistrosRVIEProperty> tblvDetalleDescargaRegistro;
	@FXML
	public TextField txtSerieNumero;
	@FXML
	public TextField txtNroDoc;
	@FXML
    TableColumn<RegistrosRVIEProperty, Boolean> colCasilla;
    @FXML
    TableColumn<RegistrosRVIEProperty, String> colPeriodo;
    @FXML
    TableColumn<RegistrosRVIEProperty, String> colRuc;
    @FXML
    TableColumn<RegistrosRVIEProperty, String> colRazonSocial;
    @FXML
    TableColumn<RegistrosRVIEProperty, String> colNombreRegistro;
    @FXML
    TableColumn<RegistrosRVIEProperty, String> colFechaGeneracion;
    

	private static RegistrosRVIEProperty registroADescargar;
    /**
     * Start and end periods of the last valid search, as yyyyMM strings; the pager listener only
     * queries when both are non-null, which limpiar undoes by nulling them.
     */
    private static String fechaPeriodoInicio;
    private static String fechaPeriodoFin;
    /**
     * Observable list built with an extractor on each row's checked property, so a checkbox toggle
     * arrives as an update change; it is null until the first fillTable.
     */
    public ObservableList<RegistrosRVIEProperty> listaRegistrosEnTableView;

	
	
	/**
	 * Wires the buttons, columns, pickers and pager, then leaves the screen empty with the
	 * download buttons disabled until a search runs.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		// Registers only when the slot is empty, so the first instance created stays the one other
		// code reaches through the dispatcher.
		if (controllers.getControladorDescargaRegistroRVIE() == null) {
			controllers.setControladorDescargaRegistroRVIE(this);
		}
		//Boton Regresar de la Interfaz de Reporte
		btnRegresar.setOnAction(event -> regresarVista());
		//Boton Limpiar
		btnLimpiar.setOnAction(event -> limpiar());
		
		//Boton Descargar Reporte Ajuste de Periodo
		btnDescargaAjustePosterior.setOnAction(event -> descargarAjustePosterior(event));
		//Boton Descargar Reporte Ajuste de Periodo Anterior
		btnDescargaPeriodoAnt.setOnAction(event -> descargarPeriodoAnterior());
		//Boton Descargar Reporte Consolidado
		btnDescargaConsolidado.setOnAction(event -> descargarConsolidado());
		//Boton Descargar RVIE
		btnDescargaRVIE.setOnAction(event -> descargarRVIE());
		
		btnBuscar1.setOnAction(event -> buscar());
		
		//Controlamos las columnas de la tabla
		configureCollumns();
		
		//Creamos los selectores de periodo
		inicializarValorPeriodos();
        
        //Inicializar el navegador de paginación
        initPaginator(PAGE_TABLE,ROWS_PER_PAGE);
        // The listener is added after the first page index is set, and it still does nothing until
        // a search has stored both periods.
        initListenerPaginator();
       
        
        // Desactivamos los Botones que se habilitaran al marcar un registro
        desactivarBotonesDescarga();
        //Mensajes de Total paginas y Registros de la Interfaz
        paginador.setPageCount(1);
        // initPaginator(0, 20) has just shown one page and a "1 to 20 of 20" label; these lines
        // hide the pager and blank the label so nothing shows before a search.
        paginador.setVisible(false);
        lblCantRegistros.setText("");
        
	}
	
	/**
	 * Builds two pickers from PERIODO or today and appends them to the boxes; unlike
	 * ponerSelectores it adds rather than replaces, so calling it twice leaves two pickers in each
	 * box.
	 */
	void configurePickerDate() {
		
		LocalDate fecha =LocalDate.now();
			
		ympIni = new YearMonthPicker();
		ympFin = new YearMonthPicker();
		
	    String periodo = ConstantesFormulario.PERIODO;
	    
	    // PERIODO is a yyyyMM string; appending "01" makes a parseable day, e.g. "202403" becomes
	    // 2024-03-01 and the pickers show 2024-03.
	    if (!(periodo == null || periodo.trim().isEmpty())) {
			fecha = LocalDate.parse(periodo+"01", DateTimeFormatter.ofPattern("yyyyMMdd"));
	    }
		ympIni.setValue(YearMonth.from(fecha));
		ympFin.setValue(YearMonth.from(fecha));
		
        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);

        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);
    }
	
	/**
	 * Public so regresarVista can reset the pickers to the working period before it runs a silent
	 * search; a blank PERIODO falls back to the field fecha.
	 */
	public void inicializarValorPeriodos() {
		String periodo = ConstantesFormulario.PERIODO;
	    if (!(periodo == null || periodo.trim().isEmpty())) {
	    	fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		ponerSelectores(YearMonth.from(fecha));
	}
	
	/**
	 * Pone en las cajas dos selectores nuevos con el periodo dado: YearMonthPicker muestra solo el mes con el que se
	 * crea o el que se elige en su lista (setValue no cambia su texto).
	 */
	private void ponerSelectores(YearMonth periodo) {
		ympIni = new YearMonthPicker(periodo);
		ympFin = new YearMonthPicker(periodo);
		//Ancho maximo de los selectores de periodo
		ympIni.setMaxWidth(130);
		ympFin.setMaxWidth(130);
		vbInicio.getChildren().setAll(ympIni);
		vbFin.getChildren().setAll(ympFin);
	}
	
	
    /**
     * Disables all four download buttons; called before showing new rows, because they all start
     * unchecked, and whenever a row is unchecked.
     */
    private void desactivarBotonesDescarga() {
    	btnDescargaRVIE.setDisable(true);
    	btnDescargaAjustePosterior.setDisable(true);
    	btnDescargaPeriodoAnt.setDisable(true);
    	btnDescargaConsolidado.setDisable(true);
    }

	/**
	 * Regresa a la interfaz de consultas y descargas
	 */
	public void regresarVista() {
		// Resets this screen (periods, empty table, silent search) before showing the
		// consult/download view, so a later return here shows fresh results without an alert on an
		// empty result.
		try {
			FXMLArchivo<ControladorDescargaRegistroRVIE> fxmlDescargaRegistroRVIE = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorDescargaRegistroRVIE.class, RutasFormulario.PATH_DESCARGA_REGISTRO);
			fxmlDescargaRegistroRVIE.getController().inicializarValorPeriodos();
			fxmlDescargaRegistroRVIE.getController().limpiarTabla();
			fxmlDescargaRegistroRVIE.getController().buscarInitTab();
			FXMLArchivo<ControladorTabConsultasDescargas> fxmlConsultaDescarga = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorTabConsultasDescargas.class, RutasFormulario.PATH_CONSULTA_CARGA);
			AnchorPane panel = (AnchorPane) fxmlConsultaDescarga.getRoot();
			AnchorPane.setBottomAnchor(panel, 0.0);
			AnchorPane.setTopAnchor(panel, 0.0);
			AnchorPane.setLeftAnchor(panel, 0.0);
			AnchorPane.setRightAnchor(panel, 0.0);
			// The four zero anchors stretch the loaded panel to fill the tab; any failure while
			// loading is logged and the tab keeps its current content.
			ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
		}catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
    	}
	}
	
	/**
	 * Descargar Reporte Ajuste de Periodo
	 */
	private void descargarAjustePosterior(ActionEvent event) {
		// Calls iniEvent on the loaded controller before its panel is put into the tab, so the
		// view is prepared before the user sees it.
		try {
			//Cargamos la nueva Interfaz
			FXMLArchivo<ControladorReporteAjustesPosteriores> fxmlReporteAjustesPosteriores = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorReporteAjustesPosteriores.class, RutasFormulario.PATH_REPORTES_AJUSTES_POSTERIORES);
			fxmlReporteAjustesPosteriores.getController().iniEvent();
			AnchorPane panel = (AnchorPane) fxmlReporteAjustesPosteriores.getRoot();
			AnchorPane.setBottomAnchor(panel, 0.0);
			AnchorPane.setTopAnchor(panel, 0.0);
			AnchorPane.setLeftAnchor(panel, 0.0);
			AnchorPane.setRightAnchor(panel, 0.0);
			controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
		}catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
    	}
	}
	
	/**
	 * Descargar Reporte Ajuste Periodos Anteriores
	 */
	private void descargarPeriodoAnterior() {
		try {
			//Cargamos la nueva Interfaz
			for(RegistrosRVIEProperty registrosRVIEProperty : this.listaRegistrosEnTableView) {
				LOGGER.info("index: "+registrosRVIEProperty.isSeleccionadoProperty());
				if(registrosRVIEProperty.isSeleccionadoProperty()) {
					LOGGER.info("periodo: "+registrosRVIEProperty.getPeriodo());
					registrosRVIEProperty.getPeriodo();
					FXMLArchivo<ControladorReporteAjustePerAnteriorF1> fxmlReporteAjustePerAnteriorF1 = ContenedorVistasSire.INSTANCIA
							.getInterfazRVIE(ControladorReporteAjustePerAnteriorF1.class,RutasFormulario.PATH_REPORTES_AJUSTES_PERIODOS_ANT);
					AnchorPane panel = (AnchorPane) fxmlReporteAjustePerAnteriorF1.getRoot();
					AnchorPane.setBottomAnchor(panel, 0.0);
					AnchorPane.setTopAnchor(panel, 0.0);
					AnchorPane.setLeftAnchor(panel, 0.0);
					AnchorPane.setRightAnchor(panel, 0.0);
					// Passes the checked row's tax period so the loaded view lists adjustments for
					// that period.
					fxmlReporteAjustePerAnteriorF1.getController().cargarListadoPeriodosAnterior(registrosRVIEProperty.getPeriodo());
					controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
				}
			}
		}catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
    	}
	}
	
	/**
	 * Descargar Reporte Consolidado
	 * Modulo 1 -> Interfaz del Registro de Descarga RVIE
	 */
	private void descargarConsolidado() {
		try {
			// Same load, iniEvent and anchor steps as the other download actions, aimed at the
			// consolidated download view.
			FXMLArchivo<ControladorDescargaConsolidadaRVIE> fxml = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorDescargaConsolidadaRVIE.class, RutasFormulario.PATH_DESCARGA_CONSOLIDADA_REGISTROS_RVIE);
			fxml.getController().iniEvent();
			AnchorPane panel = (AnchorPane) fxml.getRoot();
			AnchorPane.setBottomAnchor(panel, 0.0);
			AnchorPane.setTopAnchor(panel, 0.0);
			AnchorPane.setLeftAnchor(panel, 0.0);
			AnchorPane.setRightAnchor(panel, 0.0);
			controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
		}catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
    	}
	}
	
	/**
	 * Descargar RVIE
	 * Modulo 1 -> Interfaz del Registro de Descarga RVIE
	 */
	private void descargarRVIE() {
		try {
			// Same pattern for the plain RVIE download view; this button is enabled only for
			// record types "3" and "14".
			FXMLArchivo<ControladorDescargaRVIE> fxml = ContenedorVistasSire.INSTANCIA
					.getInterfazRVIE(ControladorDescargaRVIE.class, RutasFormulario.PATH_DESCARGA_RVIE);
			fxml.getController().iniEvent();
			AnchorPane panel = (AnchorPane) fxml.getRoot();
			AnchorPane.setBottomAnchor(panel, 0.0);
			AnchorPane.setTopAnchor(panel, 0.0);
			AnchorPane.setLeftAnchor(panel, 0.0);
			AnchorPane.setRightAnchor(panel, 0.0);
			controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
		}catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
    	}
	}
	
	/**
	 * Returns false and shows an alert when the range is invalid. Both pickers are formatted as
	 * yyyy/MM and parsed back to Date for the order check, e.g. 2024/05 to 2024/03 fails because
	 * the start is after the end.
	 */
	private boolean validacionPreBusqueda() throws ParseException {
		boolean esBuquedaValida = true;
		// Extracting date from LocalDate Class in Java [yyyy-MM-dd]
        // to [yyyy/MM]
        String patronAnioMes = "yyyy/MM";
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
        
        // Formateando la String a que tenga el patron indicado
        String fechaInicioString = ympIni.getValue().format(dtf);
        String fechaFinString =  ympFin.getValue().format(dtf);
        
        // Cargamos los patrones
        SimpleDateFormat sdf = new SimpleDateFormat(patronAnioMes);
        
        // Extrayendo la fechas en formato Date
        Date fechaInicio = sdf.parse(fechaInicioString);
        Date fechaFin = sdf.parse(fechaFinString);
        
        //Extrayendo la fechas en formato de String para el metodo Utilizar que retorne la
        //Diferencia entre las dos fechas
        String anioMesInicio = fechaInicioString+"/01";
        // Adds a day so betweenFecha can parse the values with its yyyy/MM/dd pattern; day 01 is
        // used for both ends so only months count.
        String anioMesFin = fechaFinString+"/01";
        
        // Verificando el rango de fechas
        if (fechaInicio.after(fechaFin)) {
            System.out.printf("fecha inicio es mayor a fecha fin ");
            esBuquedaValida = false;
            Utilitario.mostrarMensajeAlerta(btnBuscar1.getScene(), "ERROR", null,
            		"Fecha Desde debe ser menor o igual a Fecha Hasta.");
        }else {
            // Any period from betweenFecha with a nonzero years part, or more than 12 months, is
            // rejected with an alert.
            ChronoPeriod period = Utilitario.betweenFecha(anioMesInicio, anioMesFin , "yyyy/MM/dd");
            if (period.get(ChronoUnit.YEARS)>0 ||  period.get(ChronoUnit.MONTHS)>12) {
            	esBuquedaValida = false;
            	Utilitario.mostrarMensajeAlerta(btnBuscar1.getScene(), "ERROR", null,
                		"El rango de fechas debe ser de un máximo de 12 meses.");
            }
        }
        return esBuquedaValida;
	}
	
	/**
	 * Validates, stores the periods as yyyyMM and queries the page in PAGE_TABLE; a ParseException
	 * is only printed, and the table is left as it was.
	 */
	public void buscar() {
		try {
			if(validacionPreBusqueda()) {
				// Extracting date from LocalDate Class in Java [yyyy-MM-dd]
		        // to [yyyyMM]
				String patronAnioMes = "yyyyMM";
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
		        String periodoInicio = ympIni.getValue().format(dtf);
		        String periodoFin =  ympFin.getValue().format(dtf);
		        
		        // Kept so that later page changes in the pager can repeat the query with the same
		        // range.
		        fechaPeriodoInicio = periodoInicio;
		        fechaPeriodoFin = periodoFin;
		        buscarRegistroYCargarTabla(fechaPeriodoInicio,fechaPeriodoFin,PAGE_TABLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Buscamos los registros y los cargamos en la tabla
	 * **/
	private void buscarRegistroYCargarTabla(String fechaInicioString,String fechaFinString,Integer page) {
		// Shows an alert when the service call fails and when it returns no rows; on success it
		// disables the downloads and fills the table.
		ResponseConsultarRegistroRVIE responseConsultarRegistroRVIE=null;
		try {
			//Buscamos el ruc del usuario en session
	        UsuarioBean usuario = Utilitario.obtenerUsuarioBean(); 
			//Agregamos como valor en duro el Codigo de Libro del RVIE
			String codLibro = "140000";
			// The pager counts pages from zero while the service takes page numbers from one, e.g.
			// pager index 2 asks for service page 3, rows 41 to 60.
			int pageSer = page+1;
			responseConsultarRegistroRVIE = descargaRegistroRVIEFacade.listarRVIE(usuario.getNumRUC(),codLibro,fechaInicioString,fechaFinString, pageSer, ROWS_PER_PAGE);
		 } catch (Exception e){
			 e.printStackTrace();
			 Utilitario.mostrarMensajeAlerta(btnBuscar1.getScene(), "ERROR", null,"No se pudo obtener la información de los registros.");
			 return;
		 }
		 // Both null and empty lists count as no results; the table keeps its earlier rows in that
		 // case.
		 List<RegistroRVIE> listaRegistros = responseConsultarRegistroRVIE.getRegistros();
		 if (listaRegistros == null || listaRegistros.isEmpty()) {
        	 Utilitario.mostrarMensajeAlerta(btnBuscar1.getScene(), "ERROR", null,"Ningún registro encontrado");
		 }else {
			 	//Desactivamos los Botones de Descarga al momento de mostrar la data
			 	desactivarBotonesDescarga();
	        	//Cargamos la data consultada en la tabla
	            fillTable(listaRegistros,page,responseConsultarRegistroRVIE.getPaginacion(),ROWS_PER_PAGE); 
		 }
	}
	
	
	/**
	 * Same steps as buscar but calls the silent variant, so a return to this screen with no data
	 * shows no alert.
	 */
	public void buscarInitTab() {
		try {
			if(validacionPreBusqueda()) {
				// Extracting date from LocalDate Class in Java [yyyy-MM-dd]
		        // to [yyyyMM]
				String patronAnioMes = "yyyyMM";
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
		        String periodoInicio = ympIni.getValue().format(dtf);
		        String periodoFin =  ympFin.getValue().format(dtf);
		        
		        fechaPeriodoInicio = periodoInicio;
		        fechaPeriodoFin = periodoFin;
		        buscarRegistroYCargarTablaInitTab(fechaPeriodoInicio,fechaPeriodoFin,PAGE_TABLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Buscamos los registros y los cargamos en la tabla, sin mostrar alerta si no hay resultados
	 * **/
	private void buscarRegistroYCargarTablaInitTab(String fechaInicioString,String fechaFinString,Integer page) {
		// Differs from buscarRegistroYCargarTabla only in staying silent: a failed call and an
		// empty result both return without an alert and without touching the table.
		ResponseConsultarRegistroRVIE responseConsultarRegistroRVIE=null;
		try {
			//Buscamos el ruc del usuario en session
	        UsuarioBean usuario = Utilitario.obtenerUsuarioBean(); 
			//Agregamos como valor en duro el Codigo de Libro del RVIE
			String codLibro = "140000";
			int pageSer = page+1;
			responseConsultarRegistroRVIE = descargaRegistroRVIEFacade.listarRVIE(usuario.getNumRUC(),codLibro,fechaInicioString,fechaFinString, pageSer, ROWS_PER_PAGE);
		 } catch (Exception e){
			 e.printStackTrace();
			 return;
		 }
		 List<RegistroRVIE> listaRegistros = responseConsultarRegistroRVIE.getRegistros();
		 if (listaRegistros != null && !listaRegistros.isEmpty()) {
			 	//Desactivamos los Botones de Descarga al momento de mostrar la data
			 	desactivarBotonesDescarga();
	        	//Cargamos la data consultada en la tabla
	            fillTable(listaRegistros,page,responseConsultarRegistroRVIE.getPaginacion(),ROWS_PER_PAGE); 
		 }
	}
	
	/**
	 * Full reset: pickers go to the current month (not PERIODO), the table, label and pager are
	 * emptied, and the stored search state is cleared.
	 */
	protected void limpiar() {
		//Desactivamos los Botones de Descarga al momento de limpiar los calendarios
		desactivarBotonesDescarga();
		registroADescargar = null;
		LocalDate fechaActual = LocalDate.now();
		//Limpiamos los calendarios
		ponerSelectores(YearMonth.from(fechaActual));
		tblvDetalleDescargaRegistro.getItems().clear();
		tblvDetalleDescargaRegistro.refresh();
		// A new search after clearing starts again from the first page.
		PAGE_TABLE = 0;
        // With the periods null, pager index changes no longer trigger queries.
        fechaPeriodoFin = null;
        fechaPeriodoInicio = null;
        paginador.setPageCount(1);
        paginador.setVisible(false);
        lblCantRegistros.setText("");
	 }
	
	/**
	 * Empties only the table, pager and label; unlike limpiar it keeps the pickers, page index and
	 * stored periods.
	 */
	public void limpiarTabla() {
		desactivarBotonesDescarga();
		tblvDetalleDescargaRegistro.getItems().clear();
		tblvDetalleDescargaRegistro.refresh();
        paginador.setPageCount(1);
        paginador.setVisible(false);
        lblCantRegistros.setText("");
	 }
	 
	 
	
	/**
	 * Sets the pager and label from a zero-based page and a total row count. With page 1 and 45
	 * rows: start 21, accumulated 40, end 40, pages ceil(45/20) = 3. The pager shows only when the
	 * total is above zero.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		int inicio = (paginaActual * ROWS_PER_PAGE + 1);
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = (acumulado <= totalFilas ? acumulado : totalFilas);
        // Floating-point division so a partial last page counts, e.g. 41 rows gives 3 pages rather
        // than 2.
        int totalPage = (int) Math.ceil((filas * 1.0) / (ROWS_PER_PAGE * 1.0));
        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio , fin, filas));
		if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
   }
	
	/**
	 * Binds the checkbox column to each row's checked property and the text columns to fixed
	 * values read when a cell is built.
	 */
	@SuppressWarnings("unchecked")
    private void configureCollumns() {
		// With no selection model, rows cannot be selected by clicking, so the checkbox column is
		// the only way to choose a record.
		tblvDetalleDescargaRegistro.setSelectionModel(null);
		// PropertyValueFactory with "seleccionadoProperty" resolves to the
		// seleccionadoPropertyProperty() method, so the checkbox cell edits the same property the
		// list extractor watches.
		colCasilla.setCellValueFactory(new PropertyValueFactory<>("seleccionadoProperty"));
		colCasilla.setCellFactory(new Callback<TableColumn<RegistrosRVIEProperty, Boolean>, TableCell<RegistrosRVIEProperty, Boolean>>() {
		    @Override
		    public TableCell<RegistrosRVIEProperty, Boolean> call(TableColumn<RegistrosRVIEProperty, Boolean> col) {
		        return new RegistroRVIECheckBoxTableCell();
		    }
		});
        // These values are wrapped in new read-only properties, so changing a row object afterward
        // does not update the text until the table is refreshed.
        colPeriodo.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValPeriodo()));
        colRuc.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValRuc()));
        colRazonSocial.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValRazonSocial()));
        colNombreRegistro.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValNombreRegistro()));
        colFechaGeneracion.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getValFechaGeneracion()));
        
    }
	
	/**
	 * Enables the buttons for one record type and disables the rest: "3" and "14" allow RVIE and
	 * consolidated, "4" allows later adjustments, "5" allows earlier periods; other codes leave
	 * the buttons as they are.
	 */
	private void activarBotonesDescarga(String codTipReg,Boolean estaCheckMarcado) {
		if(estaCheckMarcado) {
			// Switching on a String throws NullPointerException when the code is null, so every
			// row needs a record type code.
			switch (codTipReg) {
			case "3":
				btnDescargaRVIE.setDisable(false);
				btnDescargaConsolidado.setDisable(false);
				btnDescargaAjustePosterior.setDisable(true);
		    	btnDescargaPeriodoAnt.setDisable(true);
				break;
			case "4":
				btnDescargaAjustePosterior.setDisable(false);
				btnDescargaConsolidado.setDisable(true);
				btnDescargaRVIE.setDisable(true);
		    	btnDescargaPeriodoAnt.setDisable(true);
				break;
			case "5":
				btnDescargaPeriodoAnt.setDisable(false);
				btnDescargaConsolidado.setDisable(true);
				btnDescargaRVIE.setDisable(true);
		    	btnDescargaAjustePosterior.setDisable(true);
				break;
			case "14":
				btnDescargaRVIE.setDisable(false);
				btnDescargaConsolidado.setDisable(false);
				btnDescargaAjustePosterior.setDisable(true);
		    	btnDescargaPeriodoAnt.setDisable(true);
				break;
			}
		}else {
			switch (codTipReg) {
			case "3":
				btnDescargaRVIE.setDisable(true);
				btnDescargaConsolidado.setDisable(true);
				break;
			case "4":
				btnDescargaAjustePosterior.setDisable(true);
				btnDescargaConsolidado.setDisable(true);
				break;
			case "5":
				btnDescargaPeriodoAnt.setDisable(true);
				btnDescargaConsolidado.setDisable(true);
				break;
			}
		}
	}
	
	/**
	 * Turns service records into unchecked row objects, sets up the selection listener on a new
	 * observable list and puts the rows into the table; errors are logged and the table is left as
	 * it was.
	 */
	private void fillTable(List<RegistroRVIE> listaRegistros,int pag, Paginacion paginacion,int limit){
        try {
        	
        	// Uses the service's total row count rather than the size of this page, so the label
        	// and page count describe the whole result.
        	initPaginator(pag,paginacion.getTotalRegistros());
            //Cuando no hay registros en la página, llevarlo a la anterior
            if (pag > 0 && listaRegistros.size()==0) {
                PAGE_TABLE--;
            }

            List<RegistrosRVIEProperty> listaFinal = new ArrayList();
            
            for (RegistroRVIE registro : listaRegistros) {
                // Argument order must match the RegistrosRVIEProperty constructor; the RUC and the
                // tax period are each passed twice, into different parameters, and the final false
                // makes every row start unchecked.
                RegistrosRVIEProperty registrosRVIEProperty = new RegistrosRVIEProperty(
                		registro.getPerTributario(), 
                		registro.getNumRuc(), 
                		registro.getNomRazonSocial(),
                		registro.getDesTipoRegistro(), 
                		registro.getFecTransaccion(),
                		registro.getNumRuc(), 
                		registro.getCodTipoRegistro(),
                		registro.getPerTributario(), 
                		registro.getNumAjustePosterior(),
                        false);
                listaFinal.add(registrosRVIEProperty);
            }
            
            // The extractor makes a change to a row's checked property fire an update change on
            // this list, which is what the listener below reacts to.
            listaRegistrosEnTableView = FXCollections.observableArrayList(new Callback<RegistrosRVIEProperty, Observable[]>() {
				@Override
				public Observable[] call(RegistrosRVIEProperty reg) {
					return new Observable[] {reg.seleccionadoPropertyProperty()};
				}
			});
            
            // Aqui iniciamos al listener de la clase Observable Array List 
            listaRegistrosEnTableView.addListener(new ListChangeListener<RegistrosRVIEProperty>(){
					@Override
					public void onChanged(javafx.collections.ListChangeListener.Change<? extends RegistrosRVIEProperty> change) {
						// Only update changes are handled; the addAll below fires an add change,
						// which this loop skips.
						while (change.next()) {
							if (change.wasUpdated()) {
								// Uses only the start index of the update; each checkbox toggle
								// changes one row.
								int index = change.getFrom();
								boolean newValue = listaRegistrosEnTableView.get(index).seleccionadoPropertyProperty().getValue();
								if(newValue) {
									//PASAMOS A LA VARIABLE GLOBAL EL REGISTRO SELECCIONADO
									ConstantesFormulario.REGISTRO_RVIE = listaRegistrosEnTableView.get(index);
									//GUARDAMOS EL VALOR DEL CODIGO DEL TIPO DE REGISTRO PARA SABER QUE BOTONES HABILITAR
									String codTipReg = listaRegistrosEnTableView.get(index).getCodTipReg();
									//DESMARCAMOS LOS CHECK EN EL RESTO DE FILAS DIFERENTES AL ACTUAL 
									for (int i = 0;i<listaRegistrosEnTableView.size();i++) {
										if(i!=index) {
											// Unchecking another row fires its own update, which
											// may disable the buttons; rows already unchecked fire
											// nothing because their value does not change.
											listaRegistrosEnTableView.get(i).setSeleccionadoProperty(false);
										}
									}
									// Called after the loop so that, even if a nested update from
									// an unchecked row disabled the buttons, the checked row's
									// buttons end up enabled.
									activarBotonesDescarga(codTipReg,newValue);
								}else {
									// Unchecking a row disables all four buttons, since none is
									// then checked.
									desactivarBotonesDescarga();
								}

							}
					    }
					}
			});//Aqui finaliza al listener de la clase Observable Array List 
            
            //Agregamos todos los registro en la table view
            listaRegistrosEnTableView.addAll(listaFinal);
            // The table holds its own list but shares the row objects, so checkbox edits in the
            // table still reach the extractor list and its listener.
            tblvDetalleDescargaRegistro.getItems().clear();
            tblvDetalleDescargaRegistro.getItems().addAll(listaRegistrosEnTableView);
            //Actualizamos toda la tabla
            tblvDetalleDescargaRegistro.refresh();
        } catch (Exception e) {
        	 LOGGER.error("ERROR AL EXTRAER LA DATA :" +e);
        	 e.printStackTrace();
        }
        
    }

    /**
     * Formats a Date as day/month/year, e.g. 5 March 2024 becomes "05/03/2024".
     */
    private String getFecha(Date fecha) {
        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(fecha);
    }
    

    /**
     * Requeries the service with the stored periods whenever the pager index changes, e.g. a click
     * on page 3 passes index 2.
     */
    private void initListenerPaginator() {
    	paginador.currentPageIndexProperty().addListener(
                (observable, oldValue, newValue) -> {
                	if (fechaPeriodoFin != null && fechaPeriodoInicio!= null) {
                		// Page clicks after limpiar do nothing, because the stored periods are
                		// null until the next search.
                		buscarRegistroYCargarTabla(fechaPeriodoInicio,fechaPeriodoFin,newValue.intValue());
                	}
                });
    }
    
    /**
     * Public so other controllers can redraw the checkbox cells after changing which rows are
     * checked.
     */
    public void limpiarCheck() {
    	//Refrescamos la tabla para actualizar los check marcados
    	tblvDetalleDescargaRegistro.refresh();
    }
    
    
}
