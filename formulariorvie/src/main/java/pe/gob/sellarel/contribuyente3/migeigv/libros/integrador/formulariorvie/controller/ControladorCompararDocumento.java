/*
 * Drives a JavaFX screen where the user uploads a zip of comprobantes, starts a comparison against
 * the RVIE proposal and pages through the compared records. The upload path runs validarFile,
 * cargarArchivo, consultarEstadoTicket, consultarComprobantesComparacion, cargarGrilla and
 * initPaginator in that order, while the Comparar button runs compararDocumentos and then
 * initButton. The fields zipFile, ticketCarga and codEstaProc carry state between these steps.
 * Several methods rewrite the enabled state of the same four buttons, so the last one called
 * decides what the user can press. Cancelar, and a comparison whose state is not "04", swap the
 * tab back to the proposal view and clear the stored comparison.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion.ComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ControladorCompararFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CompararDocumentoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.CompararDocumentoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorCompararDocumento extends ControladorFormularioMIGE {

	/**
	 * Shared dispatcher through which this controller is registered; initialize stores this
	 * instance there only when none is stored yet.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService
			.getInstance();

	/**
	 * Service whose eliminarCompComparacion is called by limpiarData to drop the stored comparison
	 * records.
	 */
	private CompararDocumentoService service = new CompararDocumentoServiceImpl();

	public static final String EXTENSION_ARCHIVO = "txt";
	public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

	// Verificar si existe una propuesta que comparar o ninguna
	int CASO = 0;

	/**
	 * Source of the latest comparison ticket for the RUC and period; initButton, initMethods,
	 * consultarComprobantesComparacion and cargarGrilla each read it fresh instead of caching it.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	/**
	 * DAO used after a comparison to read process states: the upload ticket's state goes into
	 * codEstaProc, and the comparison state is checked by the Comparar handler.
	 */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory
			.crearProcesoMasivoDAO();

	@FXML
	private Pagination paginador;

	@FXML
	private Button btnDescargarArchivoPlano;

	@FXML
	private Button btnComparar;

	@FXML
	private Button btnCancelar;

	@FXML
	private Button btnLimpiar;

	@FXML
	AnchorPane panel_principal;
	@FXML
	public Label lblCantidad;

	@FXML
	private TableView<ComprobantesComparacion> tblvDetalleCompararDocumento;

	@FXML
	TableColumn<ComprobantesComparacion, String> colFecEmision;

	@FXML
	TableColumn<ComprobantesComparacion, String> colFecVencPag;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodTipoCDP;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumCDP;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumCDPRangoFinal;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodTipoDocIdentidad;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumDocIdentidad;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNomRazonSocial;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoValFactExpo;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoBIGravada;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoDsctoBI;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoIGV;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoDsctoIGV;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoExonerado;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoInafecto;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoISC;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoBIIvap;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoIvap;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoIcbp;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoOtrosTrib;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoTotalCP;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodMoneda;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoTipoCambio;

	@FXML
	TableColumn<ComprobantesComparacion, String> colFecEmisionMod;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodTipoCDPMod;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumSerieCDPMod;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumCDPMod;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodIdProyecto;

	@FXML
	TableColumn<ComprobantesComparacion, String> colTipoNotaCreditoDebito;

	@FXML
	TableColumn<ComprobantesComparacion, String> colEstCompPago;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoValorFob;

	@FXML
	TableColumn<ComprobantesComparacion, String> colMtoValorOpGrat;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodTipoOpe;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumCDPAsocDam;

	@FXML
	TableColumn<ComprobantesComparacion, String> colDesCampoLibre;

	@FXML
	TableColumn<ComprobantesComparacion, String> colCodCar;

	@FXML
	TableColumn<ComprobantesComparacion, String> colNumSerieCDP;

	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade
			.getInstance();

	/**
	 * Page size that initPaginator divides by; cargarGrilla requests perPage 50 as a literal, so
	 * both must change together or the page count won't match the pages fetched.
	 */
	public static final int ROWS_PER_PAGE = 50;

	/**
	 * Page index that consultarComprobantesComparacion loads first; it starts at 0, the
	 * paginator's zero-based first page, no method here assigns it, and being static it is shared
	 * by every instance of this controller.
	 */
	public static int PAGE_TABLE = 0;

	OpenModal openM = new OpenModal();

	FileChooser fileChooser = new FileChooser();

	/**
	 * No code here shows this stage; it only serves as the owner window passed to the file dialog.
	 */
	private Stage stage = new Stage();

	/**
	 * Zip chosen in the dialog; null until a file is picked and again after initButton or
	 * limpiarData, and passed as is to procesarComparacion.
	 */
	private File zipFile = null;

	private String ultimoTicketComparar;

	/**
	 * Process state of the upload ticket, read in compararDocumentos; when it equals "04",
	 * initButton disables Comparar and allows download only if no earlier comparison ticket
	 * exists.
	 */
	private String codEstaProc;

	private ControladorCompararFacade controladorCompararFacade = ControladorCompararFacade
			.getInstance();

	private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade
			.getInstance();

	/**
	 * Ticket returned by the last upload; non-null means a file was loaded in this session, which
	 * makes the page listener and consultaComprobantesCompara use it. compararDocumentos sets it
	 * back to null, but limpiarData leaves it.
	 */
	private Ticket ticketCarga;

	/**
	 * Ticket returned by the last call to procesarComparacion; only its number is read, for the
	 * confirmation message.
	 */
	private Ticket ticketComparar;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first controller created is registered; a later instance is not stored if the
		// dispatcher already holds one.
		if (controllers.getControladorCompararDocumento() == null) {
			controllers.setControladorCompararDocumento(this);
		}

		// Columns are configured before initMethods because initMethods may already fill the table
		// with the last comparison. A NumberFormatException from parsing
		// ConstantesFormulario.PERIODO, or an ExceptionBD, is only printed, leaving whatever state
		// was set before the failure.
		configureColumns();
		try {
			initMethods();
		} catch (NumberFormatException | ExceptionBD e) {
			e.printStackTrace();
		}

	}

	/**
	 * Refreshes the screen. With an upload ticket in session it blocks loading another file and
	 * shows the comparison only if the ticket's state is "03" or "04". Without one it resets the
	 * buttons through initButton. Any exception is printed and the screen kept as it was.
	 */
	public void consultaComprobantesCompara() {
		// Validamos que no existe un ticket en sesión
		try {

			if (ticketCarga != null) {
				// No podrá cargar un archivo diferente para ser comparado
				btnDescargarArchivoPlano.setDisable(true);
				// Consultaría el listado de comprobantes si existieran caso
				// contrario obtendría el mensaje que el proceso todavía se
				// encuentra en proceso de validación para generar la
				// comparación.
				consultarComprobantesComparacion(consultarEstadoTicket(ticketCarga
						.getNumTicket()));

			} else {
				// Caso contrario de corresponder una carga previa, el aplicativo
				// inicializará los controles.

				btnDescargarArchivoPlano.setDisable(false);

				initButton();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the buttons from the latest comparison ticket and codEstaProc. With no earlier
	 * comparison Comparar is disabled; with one it is enabled, but a codEstaProc of "04" disables
	 * it again and allows download only when no comparison exists. For example, "04" plus a stored
	 * ticket leaves download and Comparar disabled and Limpiar enabled. Table items are not
	 * cleared here, only the counter label and paginator.
	 */
	private void initButton() throws NumberFormatException, ExceptionBD {

		String ultimoTicketComparar = generalFacade
				.obtenerUltimoTicketComparar(Utilitario.obtenerUsuarioBean()
						.getNumRUC(), Integer
						.parseInt(ConstantesFormulario.PERIODO));

		// isEmpty expects obtenerUltimoTicketComparar to return a non-null string; an empty string
		// means no comparison exists for this RUC and period.
		if (ultimoTicketComparar.isEmpty()) {
			btnDescargarArchivoPlano.setDisable(false);
			btnComparar.setDisable(true);
			btnLimpiar.setDisable(false);
			btnCancelar.setDisable(false);
		} else {
			btnComparar.setDisable(false);
			btnLimpiar.setDisable(false);
			btnCancelar.setDisable(false);
		}
		if (codEstaProc != null && codEstaProc.equals("04")) {
			// el proceso se finalizo

			if (ultimoTicketComparar.isEmpty()) {
				// No existe comparar
				btnDescargarArchivoPlano.setDisable(false);
			} else {
				// Sí existe comparar
				btnDescargarArchivoPlano.setDisable(true);
			}
			btnComparar.setDisable(true);
			btnLimpiar.setDisable(false);
		}

		// Dropping zipFile means a later compararDocumentos sends null unless a new file is
		// chosen.
		zipFile = null;
		lblCantidad.setText("");
		paginador.setVisible(false);

	}

	/**
	 * Configures the zip file dialog, shows the last comparison if there is one, and installs the
	 * page listener and all button handlers. The handlers are attached only here, so this must run
	 * once before the user can act on the screen.
	 */
	private void initMethods() throws NumberFormatException, ExceptionBD {
		fileChooser = Utilitario.configuraFileChooser("Importar archivo",
				Arrays.asList(Utilitario.FILE_ZIP), "user.home");

		String ultimoTicketComparar = generalFacade
				.obtenerUltimoTicketComparar(Utilitario.obtenerUsuarioBean()
						.getNumRUC(), Integer
						.parseInt(ConstantesFormulario.PERIODO));

		// With an earlier comparison its rows are loaded right away and uploading a new file is
		// blocked; without one Comparar and Limpiar are disabled and Cancelar stays usable.
		if (!ultimoTicketComparar.isEmpty()) {

			tblvDetalleCompararDocumento.getItems().clear();
			tblvDetalleCompararDocumento.refresh();
			// Si existe un ticket se consulta el ultimo una vez
			consultarComprobantesComparacion(ultimoTicketComparar);

			btnComparar.setDisable(false);
			btnLimpiar.setDisable(false);
			btnDescargarArchivoPlano.setDisable(true);
		} else {
			btnComparar.setDisable(true);
			btnLimpiar.setDisable(true);
			btnCancelar.setDisable(false);
		}

		// This page listener reads ticketCarga when a file has been loaded in this session, and
		// otherwise pages the earlier comparison ticket.
		paginador.currentPageIndexProperty().addListener(
				(obs, ov, nv) -> {
					// The fallback is this method's local ultimoTicketComparar, captured when
					// initMethods ran, so a newer comparison doesn't change it until the screen
					// initializes again; nv is the zero-based page index and is sent as the page
					// number.
					cargarGrilla(nv.intValue(), ticketCarga != null ? ticketCarga
							.getNumTicket() : ultimoTicketComparar);
				});

		// Cancelar returns to the proposal tab, which also clears the comparison through
		// limpiarData.
		btnCancelar.setOnAction(event -> returnTabPropuesta());

		// compararDocumentos runs first and may already reset the buttons; the handler then reads
		// the comparison state and leaves for the proposal tab unless that state is "04".
		btnComparar.setOnAction(event -> {

			compararDocumentos();
			try {

				try {
					// Pausa de 1 segundo
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// No ticket number is given here; the lookup uses the RUC and
				// ConstantesFormulario.PERIODO parsed as an integer.
				String codEstaComp = iProcesoMasivoDAO
						.obtenerCodigoEstadoProcesoComparar(null,
								Utilitario.obtenerUsuarioBean().getNumRUC(),
								Integer.parseInt(ConstantesFormulario.PERIODO));

				// Only "04" keeps the user on this screen; any other code returns to the proposal
				// tab, which also runs limpiarData.
				if (!codEstaComp.equals("04")) {
					returnTabPropuesta();
				}

			} catch (ExceptionBD e) {
				e.printStackTrace();
			}

		});

		btnLimpiar.setOnAction(event -> {
			limpiarData();

		});

		// Cancelling the dialog yields null, which validarFile ignores; any exception in
		// validation or upload is only printed.
		btnDescargarArchivoPlano.setOnAction(event -> {
			try {
				zipFile = fileChooser.showOpenDialog(stage);
				validarFile(zipFile);
			} catch (Exception e) {
				e.printStackTrace();
			}

		});

	}

	/**
	 * Checks whether the RVIE proposal has records by requesting page 0 with just 2 rows and
	 * reading the total count from the paging data. With zero records it shows an error alert and
	 * returns false, otherwise true. Exceptions are printed and rethrown to the caller.
	 */
	private boolean validaTotalPropuesta() throws Exception {
		try {
			RequestRVIEIncluidos busquedaRVIEIncluidosRequest = new RequestRVIEIncluidos();
			busquedaRVIEIncluidosRequest.setPage(0);
			busquedaRVIEIncluidosRequest.setNumRuc(Utilitario
					.obtenerUsuarioBean().getNumRUC());
			busquedaRVIEIncluidosRequest
					.setPerPeriodoTributario(ConstantesFormulario.PERIODO);
			busquedaRVIEIncluidosRequest.setPerPage(2);
			ResponseBusquedaRVIEIncluidos objectRespuesta = tabPropuestaIncluidoFacade
					.buscarComprobantes(busquedaRVIEIncluidosRequest, 1);
			int totalRegistros = objectRespuesta.paginacion
					.getTotalRegistros();
			// validacion: si la propuesta no tiene registros se muestra
			// una alerta.
			if (totalRegistros == 0) {
				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"ERROR",
								null,
								"No existe información en la propuesta del RVIE para comparar");

				return false;
			}
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	private void configureColumns() {

		// A null selection model means table rows can't be selected.
		tblvDetalleCompararDocumento.setSelectionModel(null);
		// Columns

		colFecEmision
				.setCellValueFactory(cellData -> {
					// Date columns pass the bean's date through FechasConversor.DDMMYYYY_SLASH, so
					// the cell holds the converter's text rather than the date itself.
					return new SimpleObjectProperty(
							FechasConversor.DDMMYYYY_SLASH
									.convertirFechaToString(cellData.getValue()
											.getFecEmision()));
				});

		colFecVencPag
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(
							FechasConversor.DDMMYYYY_SLASH
									.convertirFechaToString(cellData.getValue()
											.getFecVencPag()));
				});

		colCodTipoCDP.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getCodTipoCDP());
		});

		colNumSerieCDP
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumSerieCDP());
				});

		colNumCDP.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getNumCDP());
		});

		colNumCDPRangoFinal
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumCDPRangoFinal());
				});

		colCodTipoDocIdentidad
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getCodTipoDocIdentidad());
				});

		colNumDocIdentidad
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumDocIdentidad());
				});

		colNomRazonSocial
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNomRazonSocial());
				});

		colMtoValFactExpo
				.setCellValueFactory(cellData -> {
					// Amounts are formatted by String.format with two decimals, which rounds and
					// uses the default locale's decimal separator, e.g. 1234.567 becomes
					// "1234.57"; a null amount shows an empty cell instead of failing. The same
					// pattern repeats for every amount column below.
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoValFactExpo() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoValFactExpo()
									.doubleValue())) : "");
				});

		colMtoBIGravada
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoBIGravada() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoBIGravada()
									.doubleValue())) : "");
				});

		colMtoDsctoBI
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoDsctoBI() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoDsctoBI()
									.doubleValue())) : "");
				});

		colMtoIGV.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getMtoIGV() != null ? String
					.format("%.2f", new Double(cellData.getValue().getMtoIGV()
							.doubleValue())) : "");
		});

		colMtoDsctoIGV
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoDsctoIGV() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoDsctoIGV()
									.doubleValue())) : "");
				});

		colMtoExonerado
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoExonerado() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoExonerado()
									.doubleValue())) : "");
				});

		colMtoInafecto
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoInafecto() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoInafecto()
									.doubleValue())) : "");
				});

		colMtoISC.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getMtoISC() != null ? String
					.format("%.2f", new Double(cellData.getValue().getMtoISC()
							.doubleValue())) : "");
		});

		colMtoBIIvap
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoBIIvap() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoBIIvap()
									.doubleValue())) : "");
				});

		colMtoIvap
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoIvap() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoIvap()
									.doubleValue())) : "");
				});

		colMtoIcbp
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoIcbp() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoIcbp()
									.doubleValue())) : "");
				});

		colMtoOtrosTrib
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoOtrosTrib() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoOtrosTrib()
									.doubleValue())) : "");
				});

		colMtoTotalCP
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoTotalCP() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoTotalCP()
									.doubleValue())) : "");
				});

		colCodMoneda.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getCodMoneda());
		});

		colMtoTipoCambio
				.setCellValueFactory(cellData -> {
					// The exchange rate keeps three decimals, so 3.7 shows as "3.700".
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoTipoCambio() != null ? String.format("%.3f",
							new Double(cellData.getValue().getMtoTipoCambio()
									.doubleValue())) : "");
				});

		colFecEmisionMod
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(
							FechasConversor.DDMMYYYY_SLASH
									.convertirFechaToString(cellData.getValue()
											.getFecEmisionMod()));
				});

		colCodTipoCDPMod
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getCodTipoCDPMod());
				});

		colNumSerieCDPMod
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumSerieCDPMod());
				});

		colNumCDPMod
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumCDPMod());
				});

		colCodIdProyecto
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getCodIdProyecto());
				});

		colTipoNotaCreditoDebito
				.setCellValueFactory(cellData -> {
					// The column name and the getter differ: this column shows getCodMotivoMod.
					return new SimpleObjectProperty(cellData.getValue()
							.getCodMotivoMod());
				});

		colEstCompPago
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getEstCompPago());
				});

		colMtoValorFob
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoValorFob() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoValorFob()
									.doubleValue())) : "");
				});

		colMtoValorOpGrat
				.setCellValueFactory(cellData -> {
					// The column name and the getter differ: this column shows getMtoValorROG.
					return new SimpleObjectProperty(cellData.getValue()
							.getMtoValorROG() != null ? String.format("%.2f",
							new Double(cellData.getValue().getMtoValorROG()
									.doubleValue())) : "");
				});

		colCodTipoOpe
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getCodTipoOpe());
				});

		colNumCDPAsocDam
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getNumCDPAsocDam());
				});

		colDesCampoLibre
				.setCellValueFactory(cellData -> {
					return new SimpleObjectProperty(cellData.getValue()
							.getDesCampoLibre());
				});

		colCodCar.setCellValueFactory(cellData -> {
			return new SimpleObjectProperty(cellData.getValue().getCodCar());
		});

	}

	/**
	 * Loads the proposal-included view, asks its controller to refresh its list, anchors its root
	 * to all four edges so it fills the tab, and puts it into tabIncluido of the proposal tab
	 * controller. limpiarData runs before the swap, so leaving also deletes the stored comparison
	 * and resets this screen's buttons and table.
	 */
	private void returnTabPropuesta() {
		FXMLArchivo<ControladorTabPropuestaIncluido> fxmlTabPropuestaIncluido = ContenedorVistasSire.INSTANCIA
				.getInterfazRVIE(ControladorTabPropuestaIncluido.class,
						RutasFormulario.PATH_PROPUESTA_INCLUIDO);
		fxmlTabPropuestaIncluido
				.getController().fireAcutalizaLista();
		AnchorPane panel = (AnchorPane) fxmlTabPropuestaIncluido.getRoot();
		AnchorPane.setBottomAnchor(panel, 0.0);
		AnchorPane.setTopAnchor(panel, 0.0);
		AnchorPane.setLeftAnchor(panel, 0.0);
		AnchorPane.setRightAnchor(panel, 0.0);
		limpiarData();
		ControllerDispatcherService.getInstance()
				.getControladorTabPropuestaRVIE().tabIncluido.setContent(panel);
	}

	/**
	 * Validation stops at the first failing rule, each with its own alert. A null file returns
	 * silently. Then the base name must have exactly 33 characters, Utilitario.validaNombreArchivo
	 * must report no error, and the extension must be zip in any case, e.g. "ZIP" passes. Only
	 * when all pass is cargarArchivo called.
	 */
	private void validarFile(File zip) throws IOException {

		if (zip == null) {
			return;
		}

		String fileName = zip.getName();

		if (fileName != null) {
			// Name and extension are split at the last dot, so "a.b.zip" yields name "a.b" and
			// extension "zip".
			String nombre = fileName.substring(0, fileName.lastIndexOf("."));
			String extension = fileName
					.substring(fileName.lastIndexOf(".") + 1);

			if (nombre.length() != 33) {
				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"ERROR",
								null,
								"El nombre del archivo no cumple con la nomenclatura LERRRRRRRRRRRAAAAMM0014040002OIM2, favor de corregir");
				return;
			}

			// The validator receives a 35-character name (the 33 checked above plus two) and
			// returns null when valid, or a label for the failing part that is inserted into the
			// alert.
			String validaNombre = Utilitario.validaNombreArchivo(nombre
					.concat("nn"), "4");

			if (validaNombre != null) {
				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"ERROR",
								null,
								String.format(
										"Error en la %s del nombre del archivo de texto zipeado, favor de corregir",
										validaNombre));

				return;
			}

			if (!"zip".equalsIgnoreCase(extension)) {
				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"ERROR",
								null,
								"La extensión del archivo de texto zipeado es diferente a '.zip', favor de corregir");

				return;
			}

			// Cargar archivo

			cargarArchivo();

		}
	}

	/**
	 * Returns the screen to its starting state, with only download and Cancelar enabled, an empty
	 * table and a hidden paginator. The UI reset happens before eliminarCompComparacion, so a
	 * failing delete is only printed and the screen is still cleared. ticketCarga is not reset
	 * here.
	 */
	private void limpiarData() {

		zipFile = null;

		btnDescargarArchivoPlano.setDisable(false);
		btnComparar.setDisable(true);
		btnCancelar.setDisable(false);
		btnLimpiar.setDisable(true);
		tblvDetalleCompararDocumento.getItems().clear();
		tblvDetalleCompararDocumento.refresh();

		lblCantidad.setText("");
		paginador.setVisible(false);

		try {
			service.eliminarCompComparacion();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Uploads zipFile with fixed process and correlative codes and the desktop origin; the
	 * previous ticketCarga is passed in and replaced by the returned ticket. A non-null ticket
	 * shows a confirmation with its number, then after an 8 second wait loads the table if the
	 * ticket's state is "03" or "04", otherwise Comparar and Limpiar are disabled. A null ticket
	 * shows nothing. Any failure shows the same retry alert.
	 */
	private void cargarArchivo() {

		try {

			String codProceso = null;

			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codOrigenEnvio = String
					.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

			codProceso = "58";
			String codTipoCorrelativo = "04";

			ticketCarga = controladorCompararFacade
					.cargarArchivoPlanoComparacion(Utilitario
							.obtenerUsuarioBean().getNumRUC(), zipFile, "4",
							ticketCarga, perPeriodoTributario, codOrigenEnvio,
							codProceso, codTipoCorrelativo);

			if (ticketCarga != null) {

				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"MENSAJE DE CONFIRMACIÓN",
								null,
								"Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}, para verificar el estado de la carga del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
										.replace("{numeroTicket}",
												ticketCarga.getNumTicket()));

				// Se valida los comprobantes cargados
				Thread.sleep(8000);
				consultarComprobantesComparacion(consultarEstadoTicket(ticketCarga
						.getNumTicket()));
				// This runs after the table load, so download stays disabled even when
				// cargarGrilla found no records and enabled it.
				btnDescargarArchivoPlano.setDisable(true);

			}

		} catch (IOException e) {
			e.printStackTrace();
			Utilitario
					.mostrarMensajeAlerta(btnDescargarArchivoPlano.getScene(),
							"ERROR",
							null,
							"Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");

		} catch (Exception e) {
			e.printStackTrace();
			Utilitario
					.mostrarMensajeAlerta(btnDescargarArchivoPlano.getScene(),
							"ERROR",
							null,
							"Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");

		}

	}

	/**
	 * Queries the ticket-status service for this RUC and ticket, filtered to the current period
	 * when one is set, first page of 50 rows. It returns numTicket only if the first returned
	 * record has state "04" or "03". A null response, an empty list or any other state gives null,
	 * which consultarComprobantesComparacion treats as nothing to show.
	 */
	private String consultarEstadoTicket(String numTicket) throws Exception {
		Map<String, String> queryString = new HashMap<>();
		queryString.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
		if (!Utilitario.isNullorEmptyString(Utilitario.obtenerPeriodo())) {
			queryString.put("perIni", Utilitario.obtenerPeriodo());
			queryString.put("perFin", Utilitario.obtenerPeriodo());
		}
		if (!Utilitario.isNullorEmptyString(numTicket)) {
			queryString.put("numTicket", numTicket);
		}
		queryString.put("page", String.valueOf(1));
		queryString.put("perPage", String.valueOf(50));

		EstadoEnvioTicket objectRespuesta = envioTicketFacade
				.obtenerListaEstadoEnvioTicket(queryString, 0);
		if (objectRespuesta != null
				&& !objectRespuesta.getRegistros().isEmpty()) {
			EstadoEnvioTicket.Registros objEstadoTicket = objectRespuesta
					.getRegistros().get(0);
			if (objEstadoTicket != null
					&& (objEstadoTicket.getCodEstadoProceso().equals("04") || objEstadoTicket
							.getCodEstadoProceso().equals("03"))) {
				return numTicket;

			}
		}
		return null;
	}

	/**
	 * Starts the comparison with the RUC, the integer period and zipFile. When a ticket comes back
	 * and a file was uploaded in this session, the upload ticket's state is stored in codEstaProc
	 * for initButton. Only a non-empty ticket number shows the confirmation, clears ticketCarga
	 * and resets the buttons. A null ticket changes nothing. Errors show the same retry alert as
	 * the upload.
	 */
	private void compararDocumentos() {

		try {

			String numTicket = null;

			ticketComparar = controladorCompararFacade.procesarComparacion(
					Utilitario.obtenerUsuarioBean().getNumRUC(),
					Utilitario.obtenerPeriodoEntero(), zipFile);

			if (ticketComparar != null) {
				numTicket = ticketComparar.getNumTicket();

				if (ticketCarga != null) {
					codEstaProc = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(
							null, ticketCarga.getNumTicket());
				}
			}

			if (!Utilitario.isNullorEmptyString(numTicket)) {

				Utilitario
						.mostrarMensajeAlerta(
								btnDescargarArchivoPlano.getScene(),
								"MENSAJE DE CONFIRMACIÓN",
								null,
								"Se ha iniciado correctamente la comparación de los registros. El número de ticket generado es {numeroTicket}, para verificar el estado de la carga del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
										.replace("{numeroTicket}", numTicket));

				// Clearing ticketCarga before initButton makes later page changes use the captured
				// comparison ticket and makes consultaComprobantesCompara take its reset branch.
				ticketCarga = null;
				initButton();

			}

		}

		catch (IOException e) {
			e.printStackTrace();
			Utilitario
					.mostrarMensajeAlerta(btnDescargarArchivoPlano.getScene(),
							"ERROR",
							null,
							"Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");

		} catch (Exception e) {
			e.printStackTrace();
			Utilitario
					.mostrarMensajeAlerta(btnDescargarArchivoPlano.getScene(),
							"ERROR",
							null,
							"Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");

		}

	}

	/**
	 * Loads page PAGE_TABLE of the given ticket's records, then sets buttons from whether an
	 * earlier comparison ticket exists; both branches enable Comparar and Limpiar, and only the
	 * first also blocks another upload. These settings come after the ones cargarGrilla made. A
	 * null ticket, as consultarEstadoTicket returns for any state but "03" or "04", disables
	 * Comparar and Limpiar and leaves the table untouched.
	 */
	public void consultarComprobantesComparacion(String numTicket)
			throws NumberFormatException, ExceptionBD {

		if (numTicket != null) {

			cargarGrilla(PAGE_TABLE, numTicket);

			String ultimoTicketComparar = generalFacade
					.obtenerUltimoTicketComparar(Utilitario
							.obtenerUsuarioBean().getNumRUC(), Integer
							.parseInt(ConstantesFormulario.PERIODO));

			if (ultimoTicketComparar != "") {
				btnComparar.setDisable(false);
				btnLimpiar.setDisable(false);
				btnDescargarArchivoPlano.setDisable(true);
			} else {
				btnComparar.setDisable(false);
				btnLimpiar.setDisable(false);

			}

		} else {

			btnComparar.setDisable(true);
			btnLimpiar.setDisable(true);

		}

	}

	/**
	 * Fetches one page of 50 compared records for the ticket and fills the table, counter and
	 * paginator. It then sets the buttons twice: first from whether records came back, then from
	 * whether an earlier comparison ticket exists, and the second block wins for Comparar and
	 * Limpiar. A null response leaves the table as it was. Any exception is logged and its message
	 * shown in an alert on the main window's scene.
	 */
	private void cargarGrilla(int pag, String numTicket) {
		try {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("numTicket", numTicket);

			params.put("page", pag);
			params.put("perPage", 50);

			ResponseComprobantesComparacion datos = controladorCompararFacade
					.consultarComprobantesComparacion(Utilitario
							.obtenerUsuarioBean().getNumRUC(), Utilitario
							.obtenerPeriodoEntero(), params);

			if (datos != null) {
				List<ComprobantesComparacion> lisReporteExportadores = datos
						.getRegistros();

				if (lisReporteExportadores != null) {

					initPaginator(pag, datos.getPaginacion()
							.getTotalRegistros());
					// The first number is always 1 and the second is the size of the fetched page,
					// so the third page of 120 records reads "del 1 al 20 de un total de 120".
					lblCantidad
							.setText(String
									.format("Mostrando del 1 al %s de un total de %s registro(s)",
											lisReporteExportadores.size(), datos
													.getPaginacion()
													.getTotalRegistros()));

					tblvDetalleCompararDocumento.getItems().clear();
					tblvDetalleCompararDocumento.getItems().addAll(
							lisReporteExportadores);
					tblvDetalleCompararDocumento.refresh();

					btnDescargarArchivoPlano.setDisable(true);
					btnComparar.setDisable(true);
					btnCancelar.setDisable(false);
					btnLimpiar.setDisable(false);

				} else {

					// A null record list counts as zero rows, which hides the paginator but keeps
					// the previous table rows.
					initPaginator(pag, 0);

					btnDescargarArchivoPlano.setDisable(false);
					btnComparar.setDisable(true);
					btnCancelar.setDisable(false);
					btnLimpiar.setDisable(false);

				}
			}

			String ultimoTicketComparar = generalFacade
					.obtenerUltimoTicketComparar(Utilitario
							.obtenerUsuarioBean().getNumRUC(), Integer
							.parseInt(ConstantesFormulario.PERIODO));

			if (!ultimoTicketComparar.isEmpty()) {
				btnComparar.setDisable(false);
				btnLimpiar.setDisable(false);
				btnDescargarArchivoPlano.setDisable(true);
			} else {
				btnComparar.setDisable(true);
				btnLimpiar.setDisable(true);
				btnCancelar.setDisable(false);
			}

		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR REPORTE :" + e);
			String errorMsg = e.getMessage();
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario
							.getScene(), "ALERTA", null,
					errorMsg);
			e.printStackTrace();
		}

	}

	/**
	 * The page count rounds up, e.g. 120 rows give ceil(2.4) = 3 pages and 50 rows give 1. The
	 * paginator is shown only when there is at least one row. When the current index actually
	 * changes, the page listener from initMethods fires and loads that page.
	 */
	public void initPaginator(int paginaActual, int totalFilas)
			throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {

		int filas = totalFilas;
		int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));
		paginador.setPageCount(totalPage);
		paginador.setCurrentPageIndex(paginaActual);

		if (filas > 0) {
			paginador.setVisible(true);
		} else {
			paginador.setVisible(false);
		}
	}

}
