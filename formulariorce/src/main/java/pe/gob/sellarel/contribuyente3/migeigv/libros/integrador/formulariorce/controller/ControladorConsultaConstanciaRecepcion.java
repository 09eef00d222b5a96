/*
 * Runs a JavaFX screen that lists certificate PDF records for a range of year-months, pages
 * through them via a facade, and downloads the checked ones as a zip. initialize wires the
 * buttons, the paginator listener, the period pickers and the check-box column, and
 * iniciarConstanciaRecepcion resets the pickers, fills the combo and runs a first search. A search
 * validates the range, stores both periods in static fields and asks the facade for one page of
 * ROWS_PER_PAGE rows, which fillTable turns into table rows. Later page changes re-query from
 * those stored periods, and ticking boxes enables the download of the checked rows on the current
 * page.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ConsultaConstanciaRecepcionProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

import se.alipsa.ymp.YearMonthPicker;

/**
 * Registers itself with the dispatcher on initialize and otherwise works only through its own FXML
 * fields and the facade singleton.
 */
public class ControladorConsultaConstanciaRecepcion extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorConsultaConstanciaRecepcion.class);

	/**
	 * Dispatcher singleton; initialize stores this instance only when none is registered yet, so
	 * the first initialized instance stays the registered one.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * Built in code rather than FXML; configurePickerDate creates new pickers on every call and
	 * puts them into vbInicio and vbFin, replacing the earlier ones.
	 */
	private YearMonthPicker ympIni;
	private YearMonthPicker ympFin;
	
    @FXML
    private VBox vbInicio;

    @FXML
    private VBox vbFin;

	@FXML
    private Button btnLimpiar;
	
	@FXML
    private Button btnDescargar;

	@FXML
	private Button btnRegresar;
	
	@FXML
	private Button btnBuscar;
    
	@FXML
    private ComboBox<ComboItem> cboMostrar;
	
	@FXML
	private Label lblCantCP;
	
	@FXML
	private Label lblPeriodoInicio;

	@FXML
	private Label lblPeriodoFin;
			
	@FXML
	private TableView<ConsultaConstanciaRecepcionProperty> tblvDetalleConstanciaRecepcion;
 
	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colPeriodo;

	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colCorrelativo;
	
	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colRuc;
	
	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colNomRazon;
	
	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colRegistro;
		
	@FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, String> colFecGene;
	
    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, CheckBox> colSeleccion;
	
    @FXML
	private TableColumn<ConsultaConstanciaRecepcionProperty, Hyperlink> colConstancia;
	
	@FXML
	private Pagination paginador;

	/**
	 * Rows of the page currently shown; fillTable replaces it with a new list on every load, and
	 * descargarRegistrosSeleccionado reads the check flags from it.
	 */
	private ObservableList<ConsultaConstanciaRecepcionProperty> listaConsultaConstanciaRecepcions = FXCollections.observableArrayList();
	/**
	 * Same rows as the table; the check-box listener counts checked rows here to enable or disable
	 * the download button, so only the current page counts.
	 */
	private List<ConsultaConstanciaRecepcionProperty> lista = new ArrayList();

	private ConsultaConstanciaRecepcionFacade tabResumenCPFacade = ConsultaConstanciaRecepcionFacade.getInstance();

	/**
	 * Page size, sent to the facade and used by initPaginator to compute the row range and page
	 * count.
	 */
	private int ROWS_PER_PAGE = 10;
	private static final int UND = 1;
	/**
	 * Static, so shared by every instance; passed as the page for button searches, reset to 0 by
	 * limpiarInit and decremented by fillTable when a later page comes back empty.
	 */
	private static int PAGE_TABLE = 0;
	private Stage stage = new Stage();
	/**
	 * Set by each validated search; the paginator listener only queries once both this and
	 * fechaPeriodoFin are non-null, so paging before any search does nothing.
	 */
	private static String fechaPeriodoInicio;
	private static String fechaPeriodoFin;
	/**
	 * Book code used by the paginator listener; the search methods pass a local variable holding
	 * the same value.
	 */
	private static String codLibro= "080000";

	/**
	 * Cell factory for the text columns: every cell gets its own context menu whose Copiar item
	 * copies the cell's text to the system clipboard. ColorNegroText installs it.
	 */
	public static final Callback<TableColumn<ConsultaConstanciaRecepcionProperty, String>, TableCell<ConsultaConstanciaRecepcionProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<ConsultaConstanciaRecepcionProperty, String>, TableCell<ConsultaConstanciaRecepcionProperty, String>>() {
		public TableCell<ConsultaConstanciaRecepcionProperty, String> call(TableColumn<ConsultaConstanciaRecepcionProperty, String> param) {
			TableCell<ConsultaConstanciaRecepcionProperty, String> tableCell = new TableCell<ConsultaConstanciaRecepcionProperty, String>() {
				private final ContextMenu contextMenu = new ContextMenu();
				private final MenuItem copiarMenuItem = new MenuItem("Copiar");
				{
					copiarMenuItem.setOnAction((evento) -> {
						// getItem is read at click time, so the copied text is whatever the reused
						// cell shows at that moment.
						copiarTextoCelda(getItem());
					});
					contextMenu.getItems().add(copiarMenuItem);
					copiarMenuItem.setStyle("-fx-text-fill: black");
				};

				@Override
				protected void updateItem(String item, boolean empty) {
					super.updateItem(item, empty);
					// Passes for every non-empty cell and also for empty cells holding null, which
					// then get their text cleared, the same style and no context menu.
					if (!empty || item == null) {
						// formatear
						setText(item);
						setStyle(
								"-fx-font-family: system; " + "-fx-text-fill: black;" + "-fx-border-color: #ccc; " +
								"-fx-background-color: WHITE; " + "-fx-alignment: center;");
						setContextMenu(empty ? null : contextMenu);
					}
				}

			};
			return tableCell;

		}
	};

	/**
	 * Initializes the controller class.
	 *
	 * @param location  location
	 * @param resources resources
	 */
	public void initialize(URL location, ResourceBundle resources) {
		
		if(controllers.getControladorConsultaConstanciaRecepcion() == null)
			controllers.setControladorConsultaConstanciaRecepcion(this);
		
		
		// Runs before the colSeleccion factory below is set, so that later factory replaces the
		// one configureCollumns installs for that column.
		configureCollumns(); //configuracion de la tabla
		btnBuscar.setOnAction((evento) -> {
			buscarConsultaConstanciaRecepcion();
		});
		btnRegresar.setOnAction((evento) -> Navigator.irConsultasDescagas());
		btnLimpiar.setOnAction((evento) -> limpiar());
		// The listener re-queries on every page index change, including changes made by
		// initPaginator itself.
		initListenerPaginator();
		
		
		configurePickerDate();
		
		// A fresh CheckBox is built whenever the cell asks for its value; the checked state lives
		// in the row's editable flag, not in the box.
		colSeleccion.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, CheckBox> param) {
            	
                final ConsultaConstanciaRecepcionProperty data = param.getValue();
               
                CheckBox check = new CheckBox();
                
                // A null edit indicator hides the box, "0" shows it disabled, and any other value
                // leaves it enabled.
                if(data.getIndEdit() == null)
                {                	
                	check.setVisible(false);                	
                }
                else {
					check.setDisable(data.getIndEdit().equals("0"));				
				}
                
                // The initial state is set before the listener is attached, so restoring it does
                // not trigger the selection count below.
                check.selectedProperty().setValue(data.isIndEditable());

                check.selectedProperty().addListener(new ChangeListener<Boolean>() {

                	@Override
                	public void changed(ObservableValue<? extends Boolean> ov, Boolean olv_val, Boolean new_val) {
                		data.setIndEditable(new_val);
                		
                		// Counts checked rows over the whole current page; with zero checked the
                		// download button is disabled, otherwise enabled.
                		int seleccionados =  lista.stream().filter(p -> p.isIndEditable()).collect(Collectors.toList()).size();
                		
                		btnDescargar.setDisable(seleccionados==0 ? true: false);
                	}
                });
                
                return new SimpleObjectProperty<CheckBox>(check);
            }
        });
		
	   
		tblvDetalleConstanciaRecepcion.getItems().clear();

		btnDescargar.setOnAction((evento) -> descargarRegistrosSeleccionado());
	
	}
	
	
	
	/**
	 * Collects the PDF file names of the checked rows on the current page into the request, asks
	 * the facade for them, writes the returned Base64 zip to a temporary file, then copies it to a
	 * place chosen by the user.
	 */
	private void descargarRegistrosSeleccionado() {
		
		RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo = new RequestConstanciaRecepcionMasivo();
		List<Registro> listRegistro = new ArrayList<Registro>();
		
		for(ConsultaConstanciaRecepcionProperty item: listaConsultaConstanciaRecepcions) {

			if(item.isIndEditable()) {

				Registro registro = new Registro();
				registro.setNomArchivo(item.getNomArchivoConstanciaPDF().getValue());
				listRegistro.add(registro);
			}
		}
		
		ResponseConstanciaRecepcionMasivo responseConstanciaRecepcionMasivo = null;
		
		
		try {
			requestConstanciaRecepcionMasivo.setRegistros(listRegistro);
			// On IOException an alert is shown and the response stays null, so the block below is
			// skipped and nothing is written.
			responseConstanciaRecepcionMasivo = tabResumenCPFacade.obtenerConstanciaRecepcionMasivo(requestConstanciaRecepcionMasivo, IntegradorDesktopApp.numRuc);
					
		} catch (IOException e) {			
			e.printStackTrace();
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
		}
		
		
		if(responseConstanciaRecepcionMasivo!=null) {
			
			try {
				// Temporary file goes in the folder that Util.getRutaBD_ruc gives for the taxpayer
				// number, "RCE" and the global period, named from the response's zip name.
				File file = new File(Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE",VariablesGlobales.periodo).concat(File.separator)+responseConstanciaRecepcionMasivo.getNomArchivoZip().concat("zip"));
				String archivoBase64 = responseConstanciaRecepcionMasivo.getArchivozip();				
				FileOutputStream fos =  new FileOutputStream(file);				
				// The whole archive is decoded in memory and written at once before the save
				// dialog is opened.
				byte[] decoder = Base64.getDecoder().decode(archivoBase64);

				fos.write(decoder);
				fos.close();

				FileChooser chooser = new FileChooser();
				chooser.setTitle("Save Archivo");
				chooser.setInitialFileName("LE" + IntegradorDesktopApp.numRuc+ "ConstanciasRecepcionPDF.zip");

				File saveFile = chooser.showSaveDialog(btnDescargar.getScene().getWindow());				
				System.out.println(saveFile);
				// dialogo cancelado: se descarta el archivo temporal
				if(saveFile == null) {
					file.delete();
					return;
				}
				// The temporary file is read back and copied to the chosen file; the temporary
				// file is then deleted and a confirmation alert shown.
				byte[] fileContent = Files.readAllBytes(file.toPath());
				try (OutputStream out = new FileOutputStream(saveFile)) {
					out.write(fileContent);
				} 

				file.delete();	
				
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Archivo descargado");

				
			} catch (IOException e) {				
				// I/O errors after the request are only printed; no alert is shown for them.
				e.printStackTrace();
			}

		}
		
		
	}
	
	
	/**
	 * Builds a zip locally from PDFs already on disk: each checked row adds one entry named by its
	 * file name, read from the "reportes" folder under the row's taxpayer folder. The zip is then
	 * copied to a file the user picks and the temporary zip deleted; any exception is only
	 * printed.
	 */
	private void descargarArchivoZip(File tempZipFile) {
		File archivoPDF = null;
		try {
			
			FileOutputStream fos = new FileOutputStream(tempZipFile);
			ZipOutputStream zos = new ZipOutputStream(fos);
			
			for(ConsultaConstanciaRecepcionProperty item: listaConsultaConstanciaRecepcions) {
				if(item.isIndEditable())
				{					
					archivoPDF = new File(Util.getRutaBD_ruc(item.getRuc(), "RCE",VariablesGlobales.periodo)+File.separator+"reportes"+File.separator+item.getNomArchivoConstanciaPDF().getValue());
					zos.putNextEntry(new ZipEntry(archivoPDF.getName()));
					
					byte[] bytesImg = Files.readAllBytes(Paths.get(archivoPDF.getPath()));						
					zos.write(bytesImg, 0, bytesImg.length);					
				}
				
				
			}
			
			// Closing the stream writes the archive's ending data, so it must happen before the
			// file is read back below.
			zos.closeEntry();
			zos.close();

			
			
			FileChooser chooser = new FileChooser();
			chooser.setTitle("Save Archivo");			
			chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Only Zip Files", "*.zip"));
			chooser.setInitialFileName(IntegradorDesktopApp.numRuc+"ConstanciasRecepcion");
			
			File saveFile = chooser.showSaveDialog(btnDescargar.getScene().getWindow());
			
		
			System.out.println(saveFile);
			
			byte[] fileContent = Files.readAllBytes(tempZipFile.toPath());
			
			try (OutputStream out = new FileOutputStream(saveFile)) {
			    out.write(fileContent);
			} 
			
			tempZipFile.delete();
			
			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, "Archivo descargado");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Genera los botones y links de paginación e inicializa la siguiente pagina
	 * 
	 * @param paginaActual
	 * @param totalFilas
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		// Example with ROWS_PER_PAGE 10, page 2 and 25 rows: inicio 21, acumulado 30, fin 25,
		// totalPage ceil(2.5) = 3, label from 21 to 25 of 25. With 0 rows inicio and fin are 0 and
		// the paginator is hidden.
		int filas = totalFilas;
		int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + 1;
		int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
		int fin = acumulado <= totalFilas ? acumulado : totalFilas;

		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
		paginador.setPageCount(totalPage);
		// Changing the index here notifies the listener from initListenerPaginator, which searches
		// that page if both stored periods are set.
		paginador.setCurrentPageIndex(paginaActual);
		lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		if (filas > 0) {
			paginador.setVisible(true);
		}

		else {
			paginador.setVisible(false);
		}
	}
	
	/**
	 * Reinicia los selectores de período
	 */
	public void limpiar() {
		// Only resets the pickers; the table, the paginator and the stored periods keep their
		// values.
		configurePickerDate();
	}

	/**
	 * Limpia la tabla y reinicia el paginador
	 */
	public void limpiarInit() {
		// Called before a search for page 0 so old rows never stay with a new range;
		// initPaginator(0, 0) also resets the count label to zero.
		tblvDetalleConstanciaRecepcion.getItems().clear();
		tblvDetalleConstanciaRecepcion.refresh();
		paginador.setPageCount(1);
		paginador.setVisible(false);
		initPaginator(0, 0);
		PAGE_TABLE = 0;
	}
	

	/**
	 * Busca los registros por fechas RCE segun la pagina buscada
	 */
	public void buscarConsultaConstanciaRecepcion() {		   	
    	// validarPeriodo shows its own alert on failure, so nothing more happens here when it
    	// returns false.
    	if(validarPeriodo()){
    		
            try {
            	String patronAnioMes = "yyyyMM";
        		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
        		
        		// Both values are formatted as a four-digit year followed by a two-digit month.
        		String perIni = ympIni.getValue().format(dtf);
            	String perFin = ympFin.getValue().format(dtf);           	
            	String codLibro = "080000";
            	
            	// Stored before the query so that later page changes reuse this same range.
            	fechaPeriodoInicio = perIni;
        		fechaPeriodoFin = perFin;
        		
        		// Passes the static page index; when it is 0 the table is cleared before the
        		// query.
        		buscarConstanciasYcargarTabla(perIni, perFin,codLibro, PAGE_TABLE);
    		} catch(Exception e) {
    			LOGGER.error("ERROR AL EXTRAER LA DATA :"+e);
    			e.printStackTrace();
    		}
    	}
	}
	
	/**
	 * Same validation and period storing as buscarConsultaConstanciaRecepcion, but uses the
	 * variant that always fills the table and shows no alert for an empty result.
	 */
	public void buscarConsultaConstanciaRecepcionInicioInitTab() {		   	
    	if(validarPeriodo()){
            try {
            	String patronAnioMes = "yyyyMM";
        		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
        		
        		String perIni = ympIni.getValue().format(dtf);
            	String perFin = ympFin.getValue().format(dtf);           	
            	String codLibro = "080000";
            	
            	fechaPeriodoInicio = perIni;
        		fechaPeriodoFin = perFin;
        		
        		buscarConstanciasYcargarTablainicioInitTab(perIni, perFin,codLibro, PAGE_TABLE);
    		} catch(Exception e) {
    			LOGGER.error("ERROR AL EXTRAER LA DATA :"+e);
    			e.printStackTrace();
    		}
    	}
	}
	
	/**
	 * Does not clear the table first; an empty result still goes to fillTable, so the paginator
	 * and count label drop to zero. Both branches below call fillTable the same way.
	 */
	public void buscarConstanciasYcargarTablainicioInitTab(String perIni, String perFin, String codLibro, Integer page ) {
		ConsultaConstanciaRecepcionRCEResponse objectRespuesta = null;
		try {
			
			objectRespuesta = tabResumenCPFacade.obtenerListaConsultaConstanciaRecepcion(perIni, perFin, codLibro, page, ROWS_PER_PAGE);			
		} catch(Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :"+e);
			e.printStackTrace();
		}
		List<ConsultaConstanciaRecepcionRCEResponse.Registro> listaRegistros = objectRespuesta.getRegistros();
		
		if(listaRegistros == null || listaRegistros.isEmpty()) {			
			fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());			
		}else {				
			fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());			
		}
		
	
	}

	/**
	 * Busca los registros por fechas RCE segun la pagina buscada
	 * 
	 * @param perIni
	 * @param perFin
	 * @param codLibro
	 * @param page
	 */
	private void buscarConstanciasYcargarTabla(String perIni, String perFin, String codLibro, Integer page ) {
		// For page 0 the table is cleared first; an empty result then only shows an alert, and
		// only when the button is in a scene, so a search run before the screen is shown stays
		// silent.
		ConsultaConstanciaRecepcionRCEResponse objectRespuesta = null;
		try {
			
			if (page == 0)
				limpiarInit();
			objectRespuesta = tabResumenCPFacade.obtenerListaConsultaConstanciaRecepcion(perIni, perFin, codLibro, page, ROWS_PER_PAGE);
			
			List<ConsultaConstanciaRecepcionRCEResponse.Registro> listaRegistros = objectRespuesta.getRegistros();
			
			if(listaRegistros == null || listaRegistros.isEmpty()) {			
				if(btnBuscar.getScene()!=null)
					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ningún registro encontrado");				
			}else {				
				fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());				
			}
		} catch(Exception e) {
			LOGGER.error("ERROR AL EXTRAER LA DATA :"+e);
			e.printStackTrace();
		}
	}

	/**
	 * Llena la tabla con los registros obtenidos
	 * 
	 * @param consultaConstanciaRecepcion
	 * @param pag
	 */
	private void fillTable(ConsultaConstanciaRecepcionRCEResponse consultaConstanciaRecepcion, int pag, Paginacion paginacion) {
		// The paginator is set from the total count before the rows are built, so the label shows
		// the range even if some rows fail below.
		initPaginator(pag, paginacion.getTotalRegistros());
		List<ConsultaConstanciaRecepcionRCEResponse.Registro> listaConsultaConstanciaRecepcion = consultaConstanciaRecepcion.getRegistros();
		
		// A page past the first that returns no rows moves the shared page index back by one.
		if (pag > 0 && listaConsultaConstanciaRecepcion.size() == 0) {
			PAGE_TABLE--;
		}
		// New list each call, so selections from an earlier page are not counted by the check-box
		// listener.
		lista = new ArrayList();
		for (ConsultaConstanciaRecepcionRCEResponse.Registro dato : listaConsultaConstanciaRecepcion) {
			try {
				// Annotation code 1 becomes "RCE", 4 "RCE-RAP", 5 "RCE-RAPA", 2 and 3 an empty
				// name; any other code leaves the name the response carried.
				if(dato.getCodAnotacion().equals("1")) {
					dato.setNomRegistro("RCE");
					
				}else if(dato.getCodAnotacion().equals("2")) {
					dato.setNomRegistro("");
					
				}else if(dato.getCodAnotacion().equals("3")) {
					dato.setNomRegistro("");
					
				}else if(dato.getCodAnotacion().equals("4")) {
					dato.setNomRegistro("RCE-RAP");
					
				}else if(dato.getCodAnotacion().equals("5")) {
					dato.setNomRegistro("RCE-RAPA");
				}
				

				// The date part before the "T" is converted from yyyy-MM-dd to dd/MM/yyyy, and the
				// time part after it is appended unchanged after a space.
				String fec = dato.getFecTransaccion().toString();
				String[] lineas = fec.split("T", -1);
				String fecha_ = Utilitario.convertFechaBD(lineas[0], "yyyy-MM-dd", "dd/MM/yyyy");
				String hora_ = lineas[1];
				String fechaGeneracion_ = fecha_ + " " + hora_;
				
				lista.add(generarElementoConsultas(dato, dato.getPerTributario(), dato.getNumOperacion(), dato.getNomRazonSocial(),
						dato.getNumRuc(), dato.getNomRegistro(), fechaGeneracion_
						, dato.getNomArchivoConstanciaPDF()));
				
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
			
		}
		
		// The table and the backing list are rebuilt from lista, and refresh makes the cells
		// recompute, which also rebuilds the check boxes from the row flags.
		tblvDetalleConstanciaRecepcion.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		listaConsultaConstanciaRecepcions = FXCollections.observableArrayList();
		listaConsultaConstanciaRecepcions.clear();
		listaConsultaConstanciaRecepcions.addAll(lista);

		tblvDetalleConstanciaRecepcion.getItems().clear();
		tblvDetalleConstanciaRecepcion.getItems().addAll(listaConsultaConstanciaRecepcions);
		tblvDetalleConstanciaRecepcion.refresh();		
	}

	/**
	 * Genera la estructura de cada una de las filas de la tabla
	 * 
	 * @param dato
	 * @param periodo
	 * @param correlativo
	 * @param nomRazonSocial
	 * @param ruc
	 * @param nomRegistro
	 * @param fechaGeneracion
	 * @param nomConstanciaRecepcion
	 * @return
	 */
	private ConsultaConstanciaRecepcionProperty generarElementoConsultas(
			ConsultaConstanciaRecepcionRCEResponse.Registro dato, String periodo, String correlativo, String nomRazonSocial, String ruc,
			String nomRegistro,  String fechaGeneracion,  String  nomConstanciaRecepcion )  throws FileNotFoundException {
		
		// This box is stored in the row; the colSeleccion factory set in initialize builds its own
		// box instead of showing this one.
		CheckBox checkCasilla = new CheckBox();
		
		Hyperlink verConstanciaLink =  new Hyperlink();
		verConstanciaLink.setText("Ver Constancia");
		verConstanciaLink.setCursor(Cursor.HAND);
		verConstanciaLink.getStyleClass().add("fondoTransparente");			
		
		// The tooltip is rebuilt on every mouse entry and placed at the link's bottom edge,
		// shifted left by one twentieth of its screen x; a link at x 400 puts it at x 380.
		verConstanciaLink.setOnMouseEntered(evento -> {
			try {
			Label conceptolabel = new Label("Ver Constancia");
				Tooltip tooltip = new Tooltip(conceptolabel.getText());
				tooltip.getStyleClass().add("ttipDeclaraciones");

				Bounds boundsInScreen = verConstanciaLink.localToScreen(verConstanciaLink.getBoundsInLocal());

				Utilitarios.agregarToolTip(verConstanciaLink, tooltip,
					(boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20d),
					(boundsInScreen.getMaxY()));
			} catch (Exception ex) {
				LOGGER.error("error mostrar detalle mouse",ex);
			}
		});
		
		// Asks the facade for this row's single PDF by file name; success shows a confirmation,
		// failure is only printed.
		verConstanciaLink.setOnAction(evento -> {	
				try {
						tabResumenCPFacade.obtenerConstanciaRecepcion(nomConstanciaRecepcion);
						Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Archivo PDF generado satisfactoriamente");	
					   	
					} catch(Exception e) {
						e.printStackTrace();
					}
		});

		// Rows start with the editable flag false, so every row loads unchecked.
		return new ConsultaConstanciaRecepcionProperty(periodo, correlativo, ruc,  nomRazonSocial,
				nomRegistro, fechaGeneracion, verConstanciaLink, false, nomConstanciaRecepcion, "1", checkCasilla);				
	}

	
	
	 /**
	  * Checks, in this order: start not after end, span at most 12 months, neither period after
	  * ConstantesFormulario.PERIODO. Each failure shows an alert and returns false.
	  */
	 private boolean validarPeriodo() {
	    	try {
	    		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyyMM");
	    		String periodoInicio = this.ympIni.getValue().format(dtf);
	    		String periodoFin = this.ympFin.getValue().format(dtf);
	    		String periodoSeleccionado = ConstantesFormulario.PERIODO;
	      	    	
	      	    YearMonth inicio = YearMonth.parse(periodoInicio, dtf);
	      	    YearMonth fin = YearMonth.parse(periodoFin, dtf);
	      	    // The reference period comes from ConstantesFormulario.PERIODO in the same yyyyMM
	      	    // form; a null or unparsable value throws and is rethrown below.
	      	    YearMonth periodo = YearMonth.parse(periodoSeleccionado, dtf);
	      	    
	      		if (inicio.isAfter(fin)) {
	      			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, 
	      					"El período de Inicio debe ser menor o igual al período Fin");
	      			return false;
	      		} else if (fin.isBefore(inicio)) {
	      			Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, 
	      					"Debe ingresar el período de Inicio y período de Fin");
	      			return false;
	      		} else {
	      			int difA = fin.getYear() - inicio.getYear();
	      			// Month difference: start January of one year and end February of the next
	      			// give 1 * 12 + 2 - 1 = 13, rejected; January to January of the next year
	      			// gives 12 and passes.
	      			int difM = difA * 12 + fin.getMonthValue() - inicio.getMonthValue();
	      			if(difM > 12) {
	      				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, 
	      		      			"El rango de Períodos debe ser de un máximo de 12 meses.");
	      				return false;
	      			} else {
	      				if(inicio.isAfter(periodo))
	      				{
	      					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, 
	      							"Los períodos Inicio o Fin, no debe ser mayor al período corriente");
	      					return false;
	      				}
	      				else {
							if(fin.isAfter(periodo)) {
								Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, 
										"Los períodos Inicio o Fin, no debe ser mayor al período corriente");
		      					return false;	
							}else {
								return true;
							}
						}
	      			}
	      				
	      		}  	    
	      	} catch (Exception e)
	      	{
	      		e.printStackTrace();
	      		// Rethrown so the calling search method logs it in its own catch and skips the
	      		// query.
	      		throw e;
	      	}
	}

	/**
	 * Both pickers start on the month of ConstantesFormulario.PERIODO, with "01" appended so it
	 * parses as a date, or on the current month when that value is blank.
	 */
	private void configurePickerDate(){
		LocalDate fecha = LocalDate.now();
		ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		
		String periodo = ConstantesFormulario.PERIODO;
		
		if(periodo == null || periodo.trim().isEmpty()) {		
		} else {
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		
		
		this.ympIni.setValue(YearMonth.from(fecha));
		this.ympFin.setValue(YearMonth.from(fecha));
		
		// Clearing first keeps repeated calls from stacking several pickers in the same box.
		vbInicio.getChildren().clear();
		vbFin.getChildren().clear();
		vbInicio.getChildren().add(ympIni);
		vbFin.getChildren().add(ympFin);
		
		ympIni.setMaxWidth(130.0);
		ympFin.setMaxWidth(130.0);
	}

	/**
	 * Configuración de la tabla
	 */
	private void configureCollumns() {
		// With no selection model rows cannot be selected; users work only through the check boxes
		// and the links.
		tblvDetalleConstanciaRecepcion.setSelectionModel(null);
		
		colPeriodo.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getPeriodo());
				});
		colCorrelativo.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getCorrelativo());
				});
		colRuc.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getRuc());
				});
			colNomRazon.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getNomRazon());
				});		
		colRegistro.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getRegistro());
				});
		colConstancia.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, Hyperlink> cellData) -> {
					return new SimpleObjectProperty<Hyperlink>(cellData.getValue().getConstancia());
				});
		colFecGene.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, String> cellData) -> {
					return new SimpleObjectProperty<String>(cellData.getValue().getFechaGene());
				});
	
	    // Replaced by the factory set in initialize right after this method runs.
	    colSeleccion.setCellValueFactory(
				(TableColumn.CellDataFeatures<ConsultaConstanciaRecepcionProperty, CheckBox> cellData) -> {
					return new SimpleObjectProperty<CheckBox>(cellData.getValue().getCheckCasilla());
				});

	}

	/* Inicia el objeto funcion */
	public void iniciarConstanciaRecepcion() {
	
		// The pickers are reset, then the combo is filled before selecting its second item, which
		// needs at least two items; downloading stays disabled until a box is checked.
		configurePickerDate();
		/* Cargar ComboBox */
		cargaCombo();
		/* Mostrar Combo */
		
		cboMostrar.getSelectionModel().select(1);
		
		btnDescargar.setDisable(true);
		// Runs with the current shared page index.
		buscarConsultaConstanciaRecepcion();
	}
	
	/**
	 * Inicializa el listener del paginador
	 */
	private void initListenerPaginator() {
		// Every index change re-queries with the stored periods; index 0 also clears the table
		// first through buscarConstanciasYcargarTabla.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			if(fechaPeriodoFin!=null && fechaPeriodoInicio != null) {
				buscarConstanciasYcargarTabla(fechaPeriodoInicio, fechaPeriodoFin ,codLibro, newValue.intValue());
			}
		});
	}
	
	
	/**
	 * Sets the existing pickers without recreating them, so configurePickerDate must have run
	 * first or ympIni and ympFin are null.
	 */
	public void inicializarValorPeriodos() {
		LocalDate fecha = null;
		String periodo = ConstantesFormulario.PERIODO;
		if(periodo == null || periodo.trim().isEmpty() ) {
			fecha = LocalDate.now();
		}else {
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		
		this.ympIni.setValue(YearMonth.from(fecha));
		this.ympFin.setValue(YearMonth.from(fecha));
	}
	
	private void cargaCombo() {
		try {
			
			// A failure is logged and the combo keeps its current items.
			Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
			
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS", e);
		}
	}
	
    /**
     * Copia al clipboard el texto de la celda 
     * @param texto
     */
    private static void copiarTextoCelda(String texto){
    	// Null text leaves the clipboard unchanged.
    	if(texto != null) {
    		Clipboard clipboard = Clipboard.getSystemClipboard();
    	    ClipboardContent content = new ClipboardContent();
    	    content.putString(texto);
    	    clipboard.setContent(content);
    	}
    }
    
    /**
     * Installs the copy-enabled black-text cell factory on the six text columns; the check-box and
     * link columns keep their own cells.
     */
    public void ColorNegroText()
    {
    	colPeriodo.setCellFactory(TEXTO_NEGRO_COLOR);
    	colCorrelativo.setCellFactory(TEXTO_NEGRO_COLOR);
    	colRuc.setCellFactory(TEXTO_NEGRO_COLOR);
    	colNomRazon.setCellFactory(TEXTO_NEGRO_COLOR);
    	colRegistro.setCellFactory(TEXTO_NEGRO_COLOR);
    	colFecGene.setCellFactory(TEXTO_NEGRO_COLOR);
    }
}
