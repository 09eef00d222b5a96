/*
 * A JavaFX screen controller that lists the status of RCE tickets sent from this desktop origin
 * for the logged-in taxpayer's RUC, in a paged table. initialize wires the columns, cell
 * factories, ticket-number limiter and button and page handlers. iniciarEstadoEnvioTicket must
 * then run before any search, because it builds the two year-month pickers that every search
 * reads; it also fills the page-size combo, resets the table and runs a first search. Each search
 * validates the inputs, calls the facade inside a loading Task, then updates the paginator and
 * turns each returned record into a row with optional detail-export and download hyperlinks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.FileNotFoundException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE.Archivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.EstadoEnvioTicketRCEProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorEstadoEnvioTicketRCE extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorEstadoEnvioTicketRCE.class);

	/**
	 * Shared registry of controllers; this instance is registered only if no other is registered
	 * yet, so the first one created keeps the slot.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private YearMonthPicker ympIni;
	private YearMonthPicker ympFin;
	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
	/**
	 * Static and mutable: each search overwrites it with the combo's value, and initPaginator
	 * reads it to compute the shown range and page count.
	 */
	private static int ROWS_TICKET_PAGINA = 10;
	/**
	 * Index of the page-size combo entry chosen on reset, that is, the second item.
	 */
	private static final int UNO = 1;
	private OpenModal openM = new OpenModal();
	private ObservableList<EstadoEnvioTicketRCEProperty> estadoEnvioTicketRCE = FXCollections.observableArrayList();
	/**
	 * Process codes whose rows must show no file name, both in the grid and in the exported
	 * detail.
	 */
	private static final List<String> LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO = Arrays.asList(String.valueOf(80));
	@FXML
	private Pagination paginador;
	@FXML
	private TableView<EstadoEnvioTicketRCEProperty> tvEstadoTicketRCE;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, String> colNumTicket;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, String> colFechaEnvio;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, String> colNombreArchivo;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, String> colTipoProceso;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, String> colEstadoProceso;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, Hyperlink> colDetalleTicket;
	@FXML
	private TableColumn<EstadoEnvioTicketRCEProperty, Hyperlink> colReporteyDescarga;
	@FXML
	private ComboBox<ComboItem> cbCantidadMostrarRegistro;
	@FXML
	private Label lblCantRegistros;
	@FXML
	private VBox vbInicio;
	@FXML
	private VBox vbFin;
	@FXML
	private Button btnLimpiar;
	@FXML
	private Button btnRegresar;
	@FXML
	private Button btnBuscar;
	@FXML
	private TextField txtNumTicket;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorEstadoEnvioTicketRCE() == null) {
			controllers.setControladorEstadoEnvioTicketRCE(this);
		}
		configureCollumns();
		ColorNegroText();
		textLimiter();
		// A manual search always starts from the first page.
		btnBuscar.setOnAction(event -> buscarEstadoEnvioTicket(0));
		btnLimpiar.setOnAction(event -> iniciarEstadoEnvioTicket());
		btnRegresar.setOnAction(event -> Navigator.irConsultasDescagas());
		// Each page change fetches that page from the facade; exceptions are only printed, so the
		// table stays as it was.
		paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
			try {
				buscarEstadoEnvioTicket(newValue.intValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * Order matters: the combo is filled before limpiarTabla selects in it, and the pickers are
	 * created before limpiarTabla sets their values and the search reads them.
	 */
	public void iniciarEstadoEnvioTicket() {
		cargarCombos();
		configurePickerDate();
		limpiarTabla();
		buscarEstadoEnvioTicket(0);
	}

	private void limpiarTabla() {
		// With zero rows the label reads "del 0 al 0 de un total de 0" and the paginator is
		// hidden.
		initPaginator(0, 0);
		txtNumTicket.clear();
		inicializarValorPeriodos();
		cbCantidadMostrarRegistro.getSelectionModel().select(UNO);
		estadoEnvioTicketRCE.clear();
		// The table gets a fresh list, and the just-cleared row list is copied into it, leaving it
		// empty.
		tvEstadoTicketRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		tvEstadoTicketRCE.getItems().addAll(estadoEnvioTicketRCE);
		tvEstadoTicketRCE.refresh();
	}

	private void buscarEstadoEnvioTicket(int pag) {
		// The pickers, combo and text field are read and validated on the FX thread; only the
		// facade call runs in call(), and the table is rewritten in succeeded().
		if (!validarBusquedaEstadoTicket()) {
			return;
		}
		final String fechaInicioString;
		final String fechaFinString;
		final String numTicket;
		try {
			// The grid is emptied before the inputs are read, so a failure below leaves an empty
			// table rather than stale rows.
			limpiarGrillaTicket();
			// A picker value is formatted as the four-digit year followed by the two-digit month,
			// with no separator.
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyyMM");
			fechaInicioString = ympIni.getValue().format(dtf);
			fechaFinString = ympFin.getValue().format(dtf);
			// The combo entry's valor must parse as an int; otherwise the catch logs the error and
			// the search is dropped.
			ROWS_TICKET_PAGINA = Integer
					.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());
			numTicket = txtNumTicket.getText();
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			return;
		}
		// The page size is copied into a final local so the background call uses the value read
		// here.
		final int filasPagina = ROWS_TICKET_PAGINA;
		// The controller returned by getControladorOpcionCompra runs the task and shows a loading
		// view; succeeded closes that view again.
		controllers.getControladorOpcionCompra().muestraLoading(new Task<Void>() {
			// Stays null when the facade call throws, so succeeded only closes the loading view
			// and the grid stays empty.
			private EstadoEnvioTicketRCE objectRespuesta;

			@Override
			protected Void call() throws Exception {
				try {
					// Arguments are the user's RUC, the from and to periods, the zero-based page,
					// the page size, the ticket filter (empty means none), the desktop origin code
					// and a fixed code.
					objectRespuesta = envioTicketFacade.obtenerListaEstadoEnvioTicketRCE(
							Utilitario.obtenerUsuarioBean().getNumRUC(), fechaInicioString, fechaFinString, pag,
							filasPagina, numTicket, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(),
							"080000");
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
				return null;
			}

			protected void succeeded() {
				controllers.getControladorOpcionCompra().cierraLoading();
				if (objectRespuesta != null) {
						try {
							// The paginator and label are set before the rows so the totals appear
							// even if building the rows fails.
							initPaginator(pag, objectRespuesta.getPaginacion().getTotalRegistros());
							// Rows are ordered newest first by load date; a null date makes the
							// sort throw, and the catch only logs it.
							objectRespuesta.getRegistros().sort(Comparator
									.comparing(EstadoEnvioTicketRCE.Registros::getFecCargaImportacion).reversed());
							obtenerDatos(objectRespuesta.getRegistros());
							fillTable();
						} catch (Exception e) {
							LOGGER.error(e.getMessage());
							e.printStackTrace();
						}
				}
			}
		});
	}

	/**
	 * Only ExceptionSIRE is caught here; any other exception propagates to the caller.
	 */
	public void limpiarGrillaTicket() throws Exception {
		try {
			estadoEnvioTicketRCE.clear();
			tvEstadoTicketRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
			tvEstadoTicketRCE.getItems().addAll(estadoEnvioTicketRCE);
			tvEstadoTicketRCE.refresh();
		} catch (ExceptionSIRE e) {
			LOGGER.error(e.getCod());
		}
	}

	private void fillTable() {
		tvEstadoTicketRCE.setItems(FXCollections.observableArrayList(new ArrayList<>()));
		tvEstadoTicketRCE.getItems().clear();
		tvEstadoTicketRCE.getItems().addAll(estadoEnvioTicketRCE);
		tvEstadoTicketRCE.refresh();
	}

	/**
	 * Rebuilds the shared row list from the facade records. A FileNotFoundException or
	 * ParseException skips only the current record; the rest are still added.
	 */
	private void obtenerDatos(List<Registros> registros) {
		estadoEnvioTicketRCE.clear();
		registros.forEach(dato -> {
			try {
				List<Archivos> archivoReporte = dato.getArchivoReporte() != null ? dato.getArchivoReporte() : null;
				// File name chosen in order: import file name, else the first report's content
				// name, else that report's name, taking the segment after the first "__" (for
				// example "abc__xyz.txt" gives "xyz.txt"), else empty.
				String nombre = !Util.isNullorEmptyString(dato.getNomArchivoImportacion()) ? dato.getNomArchivoImportacion() : 
				(archivoReporte != null && !archivoReporte.isEmpty() ? !Util.isNullorEmptyString(archivoReporte.get(0).getNomArchivoContenido()) ? 
						archivoReporte.get(0).getNomArchivoContenido() : archivoReporte.get(0).getNomArchivoReporte().contains("__") ? 
						archivoReporte.get(0).getNomArchivoReporte().split("__")[1] : archivoReporte.get(0).getNomArchivoReporte() : "");
				
				// The query script name and the processes listed in
				// LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO are shown with no file name.
				if(nombre.equals("queryrce.sql") || LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO.contains(dato.getCodProceso())) {
					nombre = "";
				}
				
				// Any name still containing an underscore is blanked, for example "xyz_1.txt"; a
				// name already cut at "__" only survives if its remaining segment has none.
				if (nombre.contains("_")) {
					nombre = "";
				}
				String codTipoArchivoReporte = archivoReporte != null && !archivoReporte.isEmpty() ? archivoReporte.get(0).getCodTipoAchivoReporte() : "";
				String fecCargaImportacion = "";
				if (dato.getDetalleTicket() != null) {
					// The date is rewritten in place from yyyy-MM-dd to dd/MM/yyyy, so the detail
					// TXT export later sees the converted form as well.
					String fechaCargaImportacion = Utilitario.convertFechaBD(dato.getDetalleTicket().getFecCargaImportacion(), "yyyy-MM-dd", "dd/MM/yyyy");
					dato.getDetalleTicket().setFecCargaImportacion(fechaCargaImportacion);
					// The send date column shows the converted date, a space, then the hour.
					fecCargaImportacion = dato.getDetalleTicket().getFecCargaImportacion() + " " + dato.getDetalleTicket().getHoraCargaImportacion();
				}
				String desProceso = null;
				// The record's own process description wins; the detail's description is the
				// fallback, and with no detail the result is empty.
				if (dato.getDesProceso() != null && !dato.getDesProceso().isEmpty()) {
					desProceso = dato.getDesProceso();
				} else {
					desProceso = dato.getDetalleTicket() != null ? dato.getDetalleTicket().getDesProceso() : "";
				}
				estadoEnvioTicketRCE.add(generarElementoConsultas(dato, dato.getNumTicket(), dato.getCodProceso(), desProceso, fecCargaImportacion,
						Utilitario.devolverVacio(codTipoArchivoReporte), Utilitario.devolverVacio(nombre), dato.getDesEstadoProceso(),
						dato.getCodEstadoProceso()));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * Builds one grid row. Both hyperlinks are always created, but they only get icons and
	 * handlers when the status code is 01, 03, 04 or 06; otherwise the cells hold empty links.
	 */
	private EstadoEnvioTicketRCEProperty generarElementoConsultas(Registros dato, String numTicket, String codProceso, String tipoProceso,
			String fechaEnvio, String codTipoArchivoReporte, String nombreArchivo, String estadoProceso, String codEstaProceso) throws FileNotFoundException {
		Hyperlink verDetalle = new Hyperlink();
		Hyperlink reporteDescarga = new Hyperlink();
		// True only when the report list is non-null and non-empty.
		boolean fileExists = dato.getArchivoReporte() == null ? false : !dato.getArchivoReporte().isEmpty();
		if (codEstaProceso.equals("03") || codEstaProceso.equals("04") 
				|| codEstaProceso.equals("06") || codEstaProceso.equals("01")) {

			// The detail link is set up only for process codes outside this list.
			if (!Arrays.asList("10", "11", "12", "13", "14", "80", "81", "82", "83", "84").contains(codProceso)) {
				verDetalle.setGraphic(generarIcono());
				verDetalle.setCursor(Cursor.HAND);
				verDetalle.getStyleClass().add("fondoTransparente");
				verToolTipVerDetalle(verDetalle);
				generarArchivoVerDetalle(verDetalle, dato);
				
			}
			// The match is exact, including the trailing space; a matching row keeps its detail
			// link but hides it.
			if (tipoProceso.equals("Carga Tipo de Cambio ")){
				verDetalle.setVisible(false);
				
			}
			if (codEstaProceso.equals("03") || codEstaProceso.equals("06") || 
					codEstaProceso.equals("01") || codEstaProceso.equals("04")) {
				// Process codes 80 to 84 never get a download link, even when reports exist.
				fileExists = Arrays.asList("80", "81", "82", "83", "84").contains(codProceso) ? false : fileExists;
				if (fileExists) {
					reporteDescarga.setGraphic(generarIcono());
					reporteDescarga.setCursor(Cursor.HAND);
					reporteDescarga.getStyleClass().add("fondoTransparente");

					reporteDescarga.setOnMouseEntered(event -> {
						try {
							Label conceptolabel = new Label("Ver Descargas");
							Tooltip tooltip = new Tooltip(conceptolabel.getText());
							tooltip.setWrapText(true);
							tooltip.setMaxWidth(180);
							tooltip.getStyleClass().add("ttipDeclaraciones");
							Bounds boundsInScreen = reporteDescarga.localToScreen(reporteDescarga.getBoundsInLocal());
							// The tooltip sits under the link, shifted left by a twentieth of its
							// screen X; a link at X 400 puts it at 380.
							Utilitarios.agregarToolTip(reporteDescarga, tooltip,
									boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
						} catch (Exception ex) {
							LOGGER.error("error mostrar detalle mouse", ex);
						}
					});
					reporteDescarga.setOnAction(event -> {
						// Loads the file-list view and its controller, passes the tax period,
						// ticket number and report list, then opens it as a modal from the click
						// event.
						FXMLArchivo<ControladorListaArchivo> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
								ControladorListaArchivo.class, RutasFormulario.PATH_LISTA_ARCHIVOS);
						fxml.getController().cargarListaArchivo(dato.getPerTributario(), dato.getNumTicket(),
								dato.getArchivoReporte());
						openM.open(event, fxml.getScene());
					});
				}
			}
		}
		return new EstadoEnvioTicketRCEProperty(numTicket, fechaEnvio, nombreArchivo, tipoProceso, estadoProceso,
				verDetalle, reporteDescarga);
	}

	/**
	 * Each call builds a new ImageView because a JavaFX node can have only one parent, so the icon
	 * cannot be shared between links.
	 */
	private ImageView generarIcono() {
		Image image = new Image(getClass().getResourceAsStream("/img/file.png"));
		ImageView imageView = new ImageView(image);
		imageView.setFitHeight(16);
		imageView.setFitWidth(16);
		return imageView;
	}

	/**
	 * The click handler exports the ticket detail as a TXT file. Header titles and bean field
	 * names are paired by position, nine of each.
	 */
	private void generarArchivoVerDetalle(Hyperlink verDetalle, Registros dato) {
		verDetalle.setOnAction(event -> {
			try {
				if (dato.getDetalleTicket() != null) {
					Archivo archivoExportar = new Archivo();
					archivoExportar.setListaCampos1(Arrays.asList("TICKET", "FECHA", "HORA", "ESTADO", "DETALLE",
							"PROCESO", "TOTAL REGISTROS", "TOTAL RECHAZADOS", "TOTAL ACEPTADOS"));

					archivoExportar.setListaCampos(Arrays.asList("numTicket", "fecCargaImportacion",
							"horaCargaImportacion", "desEstadoEnvio", "nomArchivoImportacion", "desProceso",
							"cntCPInformados", "cntCPError", "cntFilasvalidada"));

					// The record's description replaces the detail's own before export.
					dato.getDetalleTicket().setDesProceso(dato.getDesProceso());
					List<Archivos> archivoReporte = dato.getArchivoReporte() != null ? dato.getArchivoReporte() : null;
					// Unlike obtenerDatos, there is no content-name step and names with a single
					// underscore are kept; only the "__" cut applies.
					String nombreArchivo = !Util.isNullorEmptyString(dato.getNomArchivoImportacion()) ? dato.getNomArchivoImportacion() : 
					(archivoReporte != null && !archivoReporte.isEmpty() ? archivoReporte.get(0).getNomArchivoReporte() : "");
					
					if(LIS_COD_PROCESOS_SIN_NOMBRE_ARCHIVO.contains(dato.getCodProceso())) {
						nombreArchivo = "";
					}
					if(nombreArchivo.contains("__")) {
						nombreArchivo = nombreArchivo.split("__")[1];
					}
					dato.getDetalleTicket().setNomArchivoImportacion(nombreArchivo);
					// The export holds just this one detail object, and the file is named after
					// the ticket number.
					archivoExportar.setListaElementos(Arrays.asList(dato.getDetalleTicket()));						
					archivoExportar.setTipoArchivo("Txt");						
					archivoExportar.setExtension("txt");						
					archivoExportar.setNombreArchivo(dato.getNumTicket());
					ExportarUtil.generarTxtDetalleTicket(archivoExportar);	
					// The confirmation shows only if generation returns normally; on any exception
					// the error is only logged and no alert appears.
					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargo con éxito");
					
				} else {
					LOGGER.info("No Tiene para descargar");
				}
			} catch (Exception e) {
				String msj = e.getMessage();
				LOGGER.info("ERROR generarElementoConsultas " + msj);
				e.printStackTrace();
			}
		});
	}

	private void verToolTipVerDetalle(Hyperlink verDetalle) {
		verDetalle.setOnMouseEntered(event -> {
			try {
				Label conceptolabel = new Label("Ver Detalle");
				Tooltip tooltip = new Tooltip(conceptolabel.getText());
				tooltip.getStyleClass().add("ttipDeclaraciones");
				Bounds boundsInScreen = verDetalle.localToScreen(verDetalle.getBoundsInLocal());
				Utilitarios.agregarToolTip(verDetalle, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20,
						boundsInScreen.getMaxY());
			} catch (Exception ex) {
				LOGGER.error("error mostrar detalle mouse", ex);
			}
		});
	}
	
	/**
	 * Checks run in order: from not after to, a range of at most six months, the six-year limit,
	 * then a ticket of 0 or 14 characters. Each failure shows an alert and returns false. The
	 * pickers must already exist.
	 */
	private boolean validarBusquedaEstadoTicket() {
		String patronAnioMes = "yyyy/MM";
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
		String fechaInicioString = ympIni.getValue().format(dtf);
		String fechaFinString = ympFin.getValue().format(dtf);
		String numTicket = txtNumTicket.getText();

		SimpleDateFormat sdf = new SimpleDateFormat(patronAnioMes);
		Date fechaInicio = null;
		try {
			fechaInicio = sdf.parse(fechaInicioString);
			Date fechaFin = sdf.parse(fechaFinString);

			// A day is appended so betweenFecha receives full dates in yyyy/MM/dd form.
			String anioMesInicio = fechaInicioString + "/01";
			String anioMesFin = fechaFinString + "/01";

			// VALIDAR FECHA INICIO MAYOR A FECHA FIN
			if (fechaInicio.after(fechaFin)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"Perido Desde debe ser menor o igual a Periodo Hasta.");
				return false;
			}

			// VALIDAR RANGO DE MESES
			ChronoPeriod period = Utilitario.betweenFecha(anioMesInicio, anioMesFin, "yyyy/MM/dd");
			// Any year part, or more than six months, rejects the range: a period of 0 years and 6
			// months passes, while 0 years and 7 months, or 1 year and 0 months, fails.
			if (period.get(ChronoUnit.YEARS) > 0 || period.get(ChronoUnit.MONTHS) > 6) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"El rango de periodos debe ser de un máximo de 6 meses.");
				return false;
			}

			if(!validarPlazo(anioMesInicio)) {
				Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
						"No hay información para los periodos del rango de la Fecha de Emisión seleccionada debido a que ha superado el plazo de los 6 años, para poder visualizar dicha información deberá solicitarla a Administración Tributaria.");
				return false;
			}
			
			// An empty ticket means no ticket filter; otherwise it must be exactly 14 characters
			// long.
			if(numTicket.isEmpty()) {
				return true;
			}else {
				int cantCaracteres = numTicket.length();
				if(cantCaracteres == 14) {
					return true;
				}else {
					Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Número de ticket debe tener 14 dígitos.");
					return false;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Counts whole years from 1 January of the year after the start period's year up to today. For
	 * a start year Y, any day in Y+7 gives 6 years and passes, while from 1 January of Y+8 it
	 * gives 7 and fails.
	 */
	private boolean validarPlazo(String perIni) {
		String periodoInicio = perIni;
		// substring(0, 4) takes the year from the "yyyy/MM/01" text built in
		// validarBusquedaEstadoTicket.
		String fechaInicio = "01/01/" + (Integer.parseInt(periodoInicio.substring(0, 4)) + 1);
		String fechaFin = Utilitario.convertfechaDateToString(new Date(), "dd/MM/yyyy");
		ChronoPeriod period = Utilitario.betweenFecha(fechaInicio, fechaFin, "dd/MM/yyyy");
		if (period.get(ChronoUnit.YEARS) > 6) {// Valida si supero el plazo de los 6 años
			return false;
		} else {
			return true;
		}
	}
	
	private void textLimiter(){
		Utilitario.addTextLimiterEntero(txtNumTicket, 14);
	}
	
	private void configureCollumns() {
		// A null selection model disables row selection in the grid.
		tvEstadoTicketRCE.setSelectionModel(null);
		// Text columns wrap plain values; a null ticket number is shown as an empty string.
		colNumTicket.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				cellData.getValue().getColNumTicket() == null ? "" : cellData.getValue().getColNumTicket()));
		colFechaEnvio.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getColFechaEnvio()));
		colNombreArchivo.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getColNombreArchivo()));
		colTipoProceso
				.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getColTipoProceso()));
		colEstadoProceso.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getColEstadoProceso()));
		// The hyperlink columns read their nodes by property name from
		// EstadoEnvioTicketRCEProperty.
		colDetalleTicket.setCellValueFactory(new PropertyValueFactory<>("colDetalleTicket"));
		colReporteyDescarga.setCellValueFactory(new PropertyValueFactory<>("colReporteyDescarga"));
	}
	
	/**
	 * Both pickers get ConstantesFormulario.PERIODO (yyyyMM) when it is set, else the current
	 * month; the pickers must have been created first.
	 */
	private void inicializarValorPeriodos() {
		LocalDate fecha = null;
		String periodo = ConstantesFormulario.PERIODO;
		if (periodo != null && !periodo.trim().isEmpty()) {
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		} else {
			fecha = LocalDate.now();
		}
		ympIni.setValue(YearMonth.from(fecha));
		ympFin.setValue(YearMonth.from(fecha));

	}

	/**
	 * Example with page size 10: page index 2 and 25 rows gives start 21, end min(30, 25) = 25 and
	 * ceil(2.5) = 3 pages. When the page index changes, the listener from initialize fetches that
	 * page.
	 */
	private void initPaginator(int paginaActual, int totalFilas) {
		int filas = totalFilas;
		int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_TICKET_PAGINA + 1;
		int acumulado = (paginaActual + 1) * ROWS_TICKET_PAGINA;
		int fin = (acumulado) <= totalFilas ? acumulado : totalFilas;
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_TICKET_PAGINA));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);
		lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}

	/**
	 * New pickers are built on every reset and replace the old ones in both VBoxes; the fields
	 * then point at the new instances.
	 */
	private void configurePickerDate() {
		LocalDate fecha = LocalDate.now();
		ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
		ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());

		String periodo = ConstantesFormulario.PERIODO;
		if (periodo != null && !periodo.trim().isEmpty()) {
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}

		ympIni.setValue(YearMonth.from(fecha));
		ympFin.setValue(YearMonth.from(fecha));

		vbInicio.getChildren().clear();
		vbFin.getChildren().clear();

		vbInicio.getChildren().add(ympIni);
		vbFin.getChildren().add(ympFin);

		ympIni.setMaxWidth(130);
		ympFin.setMaxWidth(130);

	}

	/**
	 * A failure is only logged, so the combo may stay empty and the later selection and parse
	 * would find no value.
	 */
	private void cargarCombos() {
		try {
			Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());
		} catch (Exception e) {
			LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
		}
	}
	
	/**
	 * A null text is ignored and the clipboard is left unchanged.
	 */
	private static void copiarTextoCelda(String texto) {
	    if (texto != null) {
	        Clipboard clipboard = Clipboard.getSystemClipboard();
	        ClipboardContent content = new ClipboardContent();
	        content.putString(texto);
	        clipboard.setContent(content);
	    }
	}

	// GRILLA
	public static final Callback<TableColumn<EstadoEnvioTicketRCEProperty, String>, TableCell<EstadoEnvioTicketRCEProperty, String>> TEXTO_NEGRO_COLOR =
	        new Callback<TableColumn<EstadoEnvioTicketRCEProperty, String>, TableCell<EstadoEnvioTicketRCEProperty, String>>() {
	            @Override
	            public TableCell<EstadoEnvioTicketRCEProperty, String> call(TableColumn<EstadoEnvioTicketRCEProperty, String> param) {
	                // Each cell owns its own context menu, whose Copiar item copies the cell's
	                // current item to the system clipboard.
	                TableCell<EstadoEnvioTicketRCEProperty, String> tableCell = new TableCell<EstadoEnvioTicketRCEProperty, String>() {
	                	private final ContextMenu contextMenu = new ContextMenu();
	                    private final MenuItem copiarMenuItem = new MenuItem("Copiar");
	                    {
	                        copiarMenuItem.setOnAction(event -> 
	                            copiarTextoCelda(getItem()));
	                        contextMenu.getItems().add(copiarMenuItem);
	                        copiarMenuItem.setStyle("-fx-text-fill: black");
	                    }

	                    @Override
	                    protected void updateItem(String item, boolean empty) {
	                        super.updateItem(item, empty);
	                        // Text and style are applied for non-empty cells and for null items;
	                        // the context menu is attached only while the cell holds a row.
	                        if (!empty || item == null) {
	                            setText(item);
	                            setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
	                            setContextMenu(empty ? null : contextMenu);
	                        }
	                    }
	                };
	                return tableCell;
	            }
	        };

	/**
	 * The same cell factory is shared by the five text columns; the two hyperlink columns keep
	 * default cells.
	 */
	public void ColorNegroText() {
		colNumTicket.setCellFactory(TEXTO_NEGRO_COLOR);
		colFechaEnvio.setCellFactory(TEXTO_NEGRO_COLOR);
		colNombreArchivo.setCellFactory(TEXTO_NEGRO_COLOR);
		colTipoProceso.setCellFactory(TEXTO_NEGRO_COLOR);
		colEstadoProceso.setCellFactory(TEXTO_NEGRO_COLOR);
	}
}
