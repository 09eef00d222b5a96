/*
 * Drives the screen that requests and tracks personalized downloads of the book data for the
 * user's RUC and the fixed period, either as a full download or as a delta synchronization. A
 * button press reads the active phase online, maps it to a process code, builds a per-phase matrix
 * of "C" and "D" flags and asks the facade for a ticket. It then records the ticket and asks the
 * local REST service to migrate it. The screen then polls the locally stored ticket state every
 * second inside the cancelable loading dialog until no process is running, reports success or
 * error, and reloads the ticket table. The numRuc, periodo and codLibro fields are shared by these
 * steps and are filled by asignarValoresIniciales or actualizarTextFase before a request is made.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RegistrosPersonProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorEventos;

/**
 * Controller for the personalized-download view; other screens reach it through
 * ControllerDispatcherService, and it borrows the loading dialogs of the controller returned by
 * getControladorOpcionVenta to show progress.
 */
public class ControladorDescargaPersonalizadaCompleta extends ControladorFormularioMIGE {

	protected static final Logger LOGGER = Logger.getLogger(ControladorDescargaPersonalizadaCompleta.class);

	/**
	 * Shared registry of controllers; it supplies the loading dialogs and the cancelable loading
	 * controller that the verifier updates while polling.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	@FXML
	private Button btnDescargaCompleta;
	@FXML
	private Button btnSincronizar;
	@FXML
	private Button btnRegresar;

	@FXML
	private Text txtFase;
	@FXML
	private Text txtSincronizar;

	@FXML
	private TableView<RegistrosPersonProperty> tblvDescargasPersonalizadas;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colFase;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colNumTicket;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colEstado;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colTipDesc;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colFecIni;

	@FXML
	TableColumn<RegistrosPersonProperty, String> colFecFin;

	private TabPropuestaIncluidoService propuestasIncluidoService = (TabPropuestaIncluidoService) FabricaServicio.instance
			.getBean(TabPropuestaIncluidoServiceImpl.class);

	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();
	private DescargasPersonalizadasFacade descPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();

	/**
	 * Rows last loaded by buscarRegistros; the list is replaced as a whole on each reload.
	 */
	private List<RegistrosPersonProperty> lisDescargas = new ArrayList<RegistrosPersonProperty>();

	/**
	 * Context for every request: filled from the logged-in user and ConstantesFormulario.PERIODO,
	 * and read by solicitarDescarga and the verifier.
	 */
	private String periodo;
	private String numRuc;
	private String codLibro;

	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance is registered, so a later instance never replaces the one the
		// dispatcher already holds.
		if (controllers.getControladorDescargaPersonalizadaCompleta() == null) {
			controllers.setControladorDescargaPersonalizadaCompleta(this);
		}

		configureCollumns();

		// Synchronizing stays disabled until asignarValoresIniciales finds a completed full
		// download.
		btnSincronizar.setDisable(true);

		// Both buttons share one handler: false requests a delta synchronization, true a full
		// download.
		btnSincronizar.setOnAction(event -> onActionBtnDescargaCompleta(false));
		btnDescargaCompleta.setOnAction(event -> onActionBtnDescargaCompleta(true));
		btnRegresar.setOnAction(event -> Utilitario.regresarVista());
	}

	public void asignarValoresIniciales() {

		// These fields must be set before the phase lookup and before any button press, since
		// solicitarDescarga reads them.
		numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		periodo = ConstantesFormulario.PERIODO;
		codLibro = "140000";

		try {

			String codFase = generalFacade.obtenerFaseActivaOnline(numRuc,
					Integer.parseInt(periodo), codLibro);
			Integer codProceso = evaluaTipoProceso(codFase);

			// A completed full download (see existeCargaCompleta) enables synchronizing and
			// disables another full download; the ticket list is queried once for each button.
			btnSincronizar.setDisable(!existeCargaCompleta());

			txtFase.setText(obtenerDescripcionProceso(codProceso + ""));

			btnDescargaCompleta.setDisable(existeCargaCompleta());

			buscarRegistros();

			// Passing null makes the verifier look up whatever ticket is already running, so a
			// download started earlier shows its progress again when the view opens.
			verificarDescarga(null);

		} catch (Exception e) {
			// Any failure here is only printed; the buttons and label keep whatever state they had
			// reached.
			e.printStackTrace();
		}

	}

	/**
	 * True when some stored ticket is a full download ("C") in state "10", the state the verifier
	 * reports as a successful finish; a null or empty list gives false.
	 */
	private boolean existeCargaCompleta() throws Exception {
		
		List<ProcMasivo> procesos = descPersonalizadasFacade.obtenerListaTicketPersonalizado();

		if (procesos != null && !procesos.isEmpty()) {
			for (ProcMasivo proc : procesos) {
				if ("C".equals(proc.getInd_tipo_delta()) && proc.getCod_esta_proceso().equals("10")) {				
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns true when no migrated ticket is recorded for the process code, so
	 * evaluaMatrizDescarga requests that phase as "C" rather than "D".
	 */
	private boolean existeMigracionCompleta(Integer codProceso) throws Exception {

		String ultimoTicketMigrado = descPersonalizadasFacade.obtenerUltimoTicketMigrado("" + codProceso + "");
		if (ultimoTicketMigrado == null || ultimoTicketMigrado.equals("")) {
			return true;
		}
		return false;

	}

	/**
	 * Runs under ManejadorEventos with the key "btnDescargaCompleta"; the phase text is refreshed
	 * there, while the request itself and the start of verification are queued on the JavaFX
	 * thread so the alert and dialogs are shown from it.
	 */
	private void onActionBtnDescargaCompleta(boolean isCompleto) {
		
		ManejadorEventos.getInstance().iniciarHilo("btnDescargaCompleta", () -> {		
			LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");

			controllers.getControladorOpcionVenta().muestraLoading();
			
			actualizarTextFase();
			
			Platform.runLater(() -> {			
				try {
					// The loading indicator is closed before verification opens the cancelable
					// dialog, and also on failure; a null ticket skips verification.
					String numTicket = solicitarDescarga(isCompleto);
					controllers.getControladorOpcionVenta().cierraLoading();
					if(numTicket != null) {
						LOGGER.info("<<----XXX VERIFICAR DESCARGA XXX---->>");
						verificarDescarga(numTicket);
					}
				} catch (Exception e) {	
					controllers.getControladorOpcionVenta().cierraLoading();
					LOGGER.error(Utilitarios.getStackTraceFromException(e));
					Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null,
							"Ocurrio un error interno.");
				}				
			});
			LOGGER.info("<<INICIA BTN DESCARGAVERIFICA>>");		
		});
	
	}

	/**
	 * Builds the request parameters and obtains a ticket, then, in this order, records the ticket
	 * through the facade, calls limpiarCambioBasedatos, and asks the local service to migrate it.
	 */
	private String solicitarDescarga(boolean isCompleto) throws Exception {

		LOGGER.info("<<INICIA SOLICITAR DESCARGA>>");

		String codFase = generalFacade.obtenerFaseActivaOnline(numRuc,
				Integer.parseInt(periodo), "140000");
		
		Integer codProceso = evaluaTipoProceso(codFase);
		String eliminarFases = "";
		
		Map<String, String> params = new HashMap<>();
		// A full download always starts with type "C" and an empty base date; a delta asks
		// evaluarSiCorrespondeDelta, which may still fall back to "C".
		if (isCompleto) {
			params.put("tipoDesPer", "C");
			params.put("FEC_DELTA_BASE", "");
		} else {
			params = evaluarSiCorrespondeDelta(codProceso);
		}
		// Eight comma-separated slots, one per phase; e.g. phase "3" with a full download gives
		// "C,C,C,,,,,".
		String codDescargas = String.join(",", evaluaMatrizDescarga(codFase, isCompleto));
		params.put("codDescargas", codDescargas);

		// For a delta, the locally stored phase is compared with the online one to realign the
		// matrix.
		if (!isCompleto) {
			String codFaseLocal = generalFacade.obtenerFaseActiva(numRuc, Integer.parseInt(periodo), "140000");
			
			if (!codFaseLocal.equals(codFase)) {
	    		
	    		Integer faseServer = Integer.parseInt(codFase);
	    		Integer faseLocal = Integer.parseInt(codFaseLocal);
	    		
	    		// Server ahead: the slots of phases the local copy lacks become "C"; e.g. local 3
	    		// and server 5 set indexes 3 and 4, the fourth and fifth phases.
	    		if(faseServer > faseLocal) {
	    			String[] procesos = codDescargas.split(",",-1);
	    			for (int i = faseLocal; i < faseServer; i++) {
	    				procesos[i] = "C";
					}
	    			codDescargas = String.join(",",procesos);
	    			params.remove("codDescargas");
	    			params.put("codDescargas", codDescargas);
	    		}else{
	    			// Local ahead: the extra phases are listed for removal; e.g. server 3 and
	    			// local 5 give "4,5,".
	    			for (int i = faseServer; i < faseLocal; i++) {
	    				eliminarFases = eliminarFases + (i+1) +",";
					}
	    		}
	    	}
		}

		Ticket numticket = descPersonalizadasFacade.obtenerReportePersonalizado(params, periodo, "" + codProceso + "");
		LOGGER.info("numero de ticket " + numticket.getNumTicket());

		// The ticket number, the server date returned with the ticket as fechaDelta, and the
		// process code are added to the same map before it is saved.
		params.put("numTicket", numticket.getNumTicket());
		params.put("fechaDelta", numticket.getFecSistema());
		params.put("codProceso", "" + codProceso + "");
		descPersonalizadasFacade.grabarDatosDescargaPersonalizado(params);

		descPersonalizadasFacade.limpiarCambioBasedatos();

		// The migration receives the base date used for the request (FEC_DELTA_BASE), not the new
		// ticket date, plus the possibly rewritten matrix and the phases to remove.
		registrarMigrar(numticket.getNumTicket(), codDescargas, params.get("FEC_DELTA_BASE"), eliminarFases);

		LOGGER.info("<<FINALIZA SOLICITADESCARGA>>:" + params.get("numTicket") + " - " + params.get("tipoDesPer"));

		return numticket.getNumTicket();
	}

	/**
	 * Opens the cancelable loading dialog with a Task that runs the verifier; the dialog is closed
	 * whether the task succeeds or fails.
	 */
	private void verificarDescarga(String ticketProceso) {

		controllers.getControladorOpcionVenta().muestraLoadingCancelar(new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				iniciaVerificadorMigrar(ticketProceso);
				return null;
			}

			@Override
			protected void succeeded() {
				controllers.getControladorOpcionVenta().cierraLoadingCancelar();
			}

			@Override
			protected void failed() {
				controllers.getControladorOpcionVenta().cierraLoadingCancelar();
			}
		});

	}

	/**
	 * Polls the state of the running ticket until the facade reports none left, then shows the
	 * outcome and reloads the table.
	 */
	private void iniciaVerificadorMigrar(String ticketProceso) {

		// Este metodo corre en la Task del dialogo de carga: los nodos se tocan en el hilo de JavaFX.
		Platform.runLater(() -> {
			controllers.getControladorLoadingCancelar().setLblMensaje("Cargando..");
			controllers.getControladorLoadingCancelar().isVisiblePorcentaje(true);
			controllers.getControladorLoadingCancelar().setLblPorcentaje("  ");
		});

		codLibro = "140000";

		String fileFullPath = null;

		try {

			LOGGER.info("<<<<<INICIA VERIFICAR TICKET>>>>>>>");

			String subEstado = null;
			String estado = null;
			String porcentaje = null;
			String nunticket = "";
			ProcMasivo procMasivo;

			// With no ticket given, validarProcesoEnEjecucion supplies the running one; an empty
			// string means nothing is running, and only the table reload below happens.
			if (ticketProceso == null) {
				ticketProceso = tabPropuestaIncluidoFacade.validarProcesoEnEjecucion(numRuc);
			}		

			if (!ticketProceso.equals("")) {

				controllers.getControladorLoadingCancelar().setNumTicket(ticketProceso);
				procMasivo = descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo,
						ticketProceso);

				// Polling only starts when the stored process code and state appear in these
				// comma-separated lists of phase processes and in-progress states.
				if (procMasivo != null && (procMasivo != null && "24,25,26,109,110".contains(procMasivo.getCod_proceso().toString())
						&& "01,02,05,06,07,08,09".contains(procMasivo.getCod_esta_proceso()))) {
					// El ticket verificado esta en ejecucion: si termina antes de la primera consulta, su estado final
					// se lee igual.
					nunticket = ticketProceso;
					// Consulta el avance cada segundo hasta que no quede proceso en ejecucion
					do {
						Thread.sleep(1000);

						// The label comes from the state read in the previous pass; e.g. state 7
						// shows "Descargando".
						estado = obtenerEstadoProceso(Integer.parseInt(procMasivo.getCod_esta_proceso()));

						fileFullPath = ExportarUtil.crearDirectorioTicket(ticketProceso).replace("\\", "/");
						// Progress text is read from a file named porcentaje in the ticket's
						// folder; an empty read leaves the previous text on screen.
						subEstado = Utilitario.readDataFile(fileFullPath + "porcentaje");
						porcentaje = "20";

						controllers.getControladorLoadingCancelar().setLblMensaje("");
						if (!subEstado.equals("")) {
							controllers.getControladorLoadingCancelar().iniciarPorcentaje(estado + ": " + subEstado);
						}

						// Asking again for the running ticket on each pass also follows a new
						// ticket if another one starts; nunticket keeps the last one seen.
						ticketProceso = tabPropuestaIncluidoFacade.validarProcesoEnEjecucion(numRuc);

						if (ticketProceso.equals("")) {

							if (!nunticket.equals("")) {

								procMasivo = descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc,
										periodo, nunticket);

								LOGGER.info("<<<<<ESTADO>>>>>>>" + procMasivo.getCod_esta_proceso());

								// State "10" is treated as success: a confirmation is shown,
								// synchronizing is re-enabled if a full download now exists, and
								// another full download is disabled.
								if (procMasivo.getCod_esta_proceso().equals("10")) {

									Platform.runLater(() -> {
										Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(),
												"MENSAJE DE CONFIRMACI\u00d3N", null,
												"Se culmin\u00f3 correctamente.");
										try {
											btnSincronizar.setDisable(!existeCargaCompleta());
										} catch (Exception e) {
											LOGGER.info("<<<<<ERROR>>>>>>>" + e);
										}

										btnDescargaCompleta.setDisable(true);

									});

									break;
								} else {

									Platform.runLater(() -> {

										LOGGER.info("<<<<<CULMINA VERIFICAR TICKET>>>>>>>Se encontraron errores en la migraci\u00f3n, vuelva a intentar o solicite otro ticket");
										Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null,
												"Se encontraron errores en la migraci\u00f3n, vuelva a intentar o solicite otro ticket.");

									});

								}

							}
							// Whether or not a final state was found, polling stops once nothing
							// is running.
							break;
						} else {
							nunticket = ticketProceso;
							procMasivo = descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc,
									periodo, ticketProceso);
						}

					} while (true);
				}

			}

			// The table is reloaded on the JavaFX thread after every verification, including when
			// nothing was polled.
			Platform.runLater(() -> {

				try {
					buscarRegistros();
				} catch (Exception e) {
					LOGGER.error(Utilitarios.getStackTraceFromException(e));
				}
			});

		} catch (Exception e) {
			
			// On any failure the cancelable dialog is closed and a generic error is shown; the
			// table is not reloaded.
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			Platform.runLater(() -> {
				controllers.getControladorOpcionVenta().cierraLoadingCancelar();
				Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null,
						"Ocurrio un error interno.");
			});
		} 

	}

	private String calcularPorcentaje(String txt) {
		return "";
	}

	private void configureCollumns() {
		// Row selection is turned off by removing the selection model; ticket, state and dates
		// show "-" when missing, while phase and type are shown as given.
		tblvDescargasPersonalizadas.setSelectionModel(null);
		colFase.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getDesFase()));
		colTipDesc.setCellValueFactory(
				cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipDesc()));
		colNumTicket.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				cellData.getValue().getNumTicket() != null ? cellData.getValue().getNumTicket() : "-"));
		colEstado.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				cellData.getValue().getDesEstado() != null ? cellData.getValue().getDesEstado() : "-"));

		colFecIni.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				cellData.getValue().getFecIni() != null ? cellData.getValue().getFecIni() : "-"));
		colFecFin.setCellValueFactory(cellData -> new SimpleObjectProperty<>(
				cellData.getValue().getFecFin() != null ? cellData.getValue().getFecFin() : "-"));
	}

	/**
	 * Sends the ticket, login, application path, phase matrix, base date and phases to remove to
	 * the local REST service through descargaPersonalizadoTotal, using the user bean's RUC and
	 * Utilitario.obtenerPeriodo() rather than the fields.
	 */
	public void registrarMigrar(String ticket, String listaDescarga, String fechaDelta, String eliminarFases) {

		System.out.println("Registrado el proceso de Migrado datos....");
		Map<String, Object> params = new HashMap<String, Object>();
		ResponseData response;

		params.put("numTicket", ticket);
		params.put("usuario", Utilitario.obtenerUsuarioBean().getLogin());
		params.put("rutaApp", IntegradorDesktopApp.pathApp);
		params.put("listaDescarga", listaDescarga);
		params.put("fechaDelta", fechaDelta);
		params.put("eliminarFases", eliminarFases);

		response = ClienteRestLocal.getInstance().descargaPersonalizadoTotal(
				Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);

		// A failed response with code 503 means the local service is not running, and 404 gets its
		// own alert; both close the loading indicator, while any other response is only logged.
		if (!response.isStatus() && response.getCode() == 503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");

			Platform.runLater(() -> {

				Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null,
						"Servicio Local no activado");
				controllers.getControladorOpcionVenta().cierraLoading();
			});
		} else {

			if (response.getCode() == 404) {
				LOGGER.info("<<<<<NO HAY SERVIO LOCAL-Not Found>>>>>>>");
				Platform.runLater(() -> {

					Utilitario.mostrarMensajeAlerta(btnDescargaCompleta.getScene(), "ERROR", null,
							"HTTP 404 Not Found");
					controllers.getControladorOpcionVenta().cierraLoading();
				});
			} else {
				LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");

			}
		}

	}

	/**
	 * Maps a phase number to its process code; e.g. "2" gives 109 and "5" gives 26. Any other
	 * phase gives 0, whose description in obtenerDescripcionProceso is empty.
	 */
	private Integer evaluaTipoProceso(String codFase) {
		switch (codFase) {

		case "1":
			return Integer.parseInt("25");
		case "2":
			return Integer.parseInt("109");
		case "3":
			return Integer.parseInt("110");
		case "4":
			return Integer.parseInt("24");
		case "5":
			return Integer.parseInt("26");
		case "6":
			return Integer.parseInt("111");
		case "7":
			return Integer.parseInt("112");
		case "8":
			return Integer.parseInt("113");
		}
		return 0;
	}

	/**
	 * Slot i-1 holds the flag for phase i up to the given phase, and later slots stay empty. A
	 * full download marks every phase "C"; a delta marks "C" only for phases with no migrated
	 * ticket and "D" for the rest. codFase must be at most 8, the array size.
	 */
	private String[] evaluaMatrizDescarga(String codFase, boolean isCompleto) throws Exception {
		String[] tipos = { "", "", "", "", "", "", "", "" };
		for (int i = 1; i <= Integer.parseInt(codFase); i++) {

			if (isCompleto) {
				tipos[i - 1] = "C";
			} else if (existeMigracionCompleta(evaluaTipoProceso("" + i))) {
				tipos[i - 1] = "C";
			} else {
				tipos[i - 1] = "D";
			}
		}

		return tipos;
	}

	/**
	 * Groups numeric states into the three labels shown while polling: up to 6 is Solicitando, 7
	 * to 8 is Descargando, 9 to 10 is Migrando, and anything higher gives an empty label.
	 */
	private String obtenerEstadoProceso(Integer estado) {
		if (estado <= 6) {
			return "Solicitando";
		} else if (estado <= 8) {
			return "Descargando";
		} else if (estado <= 10) {
			return "Migrando";
		} else {
			return "";
		}
	}

	/**
	 * Replaces the table contents with a fresh query; it touches the TableView, so callers run it
	 * on the JavaFX thread.
	 */
	private void buscarRegistros() throws Exception {
		lisDescargas = obtenerRegistro();
		tblvDescargasPersonalizadas.getItems().clear();
		tblvDescargasPersonalizadas.getItems().addAll(lisDescargas);
		tblvDescargasPersonalizadas.refresh();
	}

	/**
	 * Reverse of evaluaTipoProceso, turning a process code back into the phase name for txtFase
	 * and the table; unknown codes give an empty string.
	 */
	private String obtenerDescripcionProceso(String codProc) {
		String desc = "";

		if ("25".equals(codProc)) {
			desc = "Propuesta";
		} else if ("109".equals(codProc)) {
			desc = "Preliminar";
		} else if ("110".equals(codProc)) {
			desc = "Preliminar Registrado";
		} else if ("24".equals(codProc)) {
			desc = "Registro";
		} else if ("26".equals(codProc)) {
			desc = "Ajuste Posterior en generaci\u00f3n";
		} else if ("111".equals(codProc)) {
			desc = "Registro de Ajustes Posteriores";
		} else if ("112".equals(codProc)) {
			desc = "Ajustes Posteriores de periodos anteriores en generaci\u00f3n";
		} else if ("113".equals(codProc)) {
			desc = "Registro de Ajustes Posteriores de periodos anteriores";
		} 

		return desc;

	}

	/**
	 * Builds one table row per stored ticket, in the order the facade returns them; a null or
	 * empty list yields an empty table.
	 */
	private List<RegistrosPersonProperty> obtenerRegistro() throws Exception {

		List<ProcMasivo> procesos = descPersonalizadasFacade.obtenerListaTicketPersonalizado();

		List<RegistrosPersonProperty> lista = new ArrayList<RegistrosPersonProperty>();

		if (procesos != null && procesos.size() > 0) {
			
			for (ProcMasivo procMasivo : procesos) {
				String desEstado = EnumEstadosProceso.getByCodigo(procMasivo.getCod_esta_proceso()).getDescripcion();		
				// Finished-with-error rows ("11") show the error text when it mentions COD_CAR.
				if(procMasivo.getCod_esta_proceso().equals("11")&&String.valueOf(procMasivo.getDes_error()).contains("COD_CAR")) {
					desEstado ="Finalizado Error ("+procMasivo.getDes_error()+")";
				}
				RegistrosPersonProperty resgistro = new RegistrosPersonProperty();
				resgistro.setDesFase(obtenerDescripcionProceso(procMasivo.getCod_proceso() + ""));
				// Only type "D" is labelled as a synchronization; every other value, including
				// "C", shows as a full download.
				resgistro.setTipDesc(procMasivo.getInd_tipo_delta().equals("D") ? "Sincronizaci\u00f3n" : "Descarga completa");
				resgistro.setNumTicket(procMasivo.getNum_ticket());
				resgistro.setFecIni(procMasivo.getFec_inicio_proceso());
				resgistro.setFecFin(procMasivo.getFec_fin_proceso());
				resgistro.setDesEstado(desEstado);

				// Se crean las distintas opciones del registro
				HBox content = new HBox();
				// Se establece la separacion de los componentes
				content.setSpacing(5);
				// Se alinea el contenido al centro
				content.setAlignment(Pos.CENTER);

				resgistro.setOpciones(content);

				lista.add(resgistro);
			}
		}

		return lista;
	}

	/**
	 * Defaults to a full download with an empty base date; when the process has a migrated ticket,
	 * that ticket's stored base date is reused and the type switches to "D".
	 */
	private Map<String, String> evaluarSiCorrespondeDelta(Integer codProceso) throws Exception {
		
		String ultimoTicketMigrado = descPersonalizadasFacade.obtenerUltimoTicketMigrado("" + codProceso + "");
		
		PersonTicket personTicket;
		Map<String, String> queryString = new HashMap<>();

		queryString.put("tipoDesPer", "C");

		if (ultimoTicketMigrado != null && !ultimoTicketMigrado.equals("")) {
			personTicket = descPersonalizadasFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado, codProceso, 0);
			queryString.put("FEC_DELTA_BASE", personTicket.getFec_delta_base());
			queryString.put("tipoDesPer", "D");
		} else {
			queryString.put("FEC_DELTA_BASE", "");
		}

		return queryString;
	}

	/**
	 * Returns true at once when no user-modified proposal exists; otherwise the result is the
	 * user's answer to a yes/no dialog warning that synchronizing replaces the local data.
	 */
	private boolean alertarSiExistePropuestaModificadaPorUsuario() throws Exception {
		boolean aceptaContinuar = false;
		String msg = "Estimado contribuyente se ha detectado informaci\u00f3n nueva o actualizada en Portal SOL.\r\n"
				+ "Al aceptar la sincronizaci\u00f3n, se reemplazara la informaci\u00f3n que actualmente tiene su aplicaci\u00f3n";
		if (propuestasIncluidoService.verificarExistePropuestaModificada()) {
			aceptaContinuar = Utilitario.mensajeConfirmacionSiNo(btnDescargaCompleta.getScene(),
					"MENSAJE DE CONFIRMACI\u00d3N", null, msg);
		} else {
			aceptaContinuar = true;
		}
		return aceptaContinuar;
	}
	
	
	/**
	 * Refreshes the shared fields and the phase label; the text is set through Platform.runLater
	 * because the download handler calls this from the ManejadorEventos task.
	 */
	public void actualizarTextFase() {
		numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		periodo = ConstantesFormulario.PERIODO;
		codLibro = "140000";
		try {
			String codFase = generalFacade.obtenerFaseActivaOnline(numRuc,
					Integer.parseInt(periodo), codLibro);
			Integer codProceso = evaluaTipoProceso(codFase);

			Platform.runLater(() -> txtFase.setText(obtenerDescripcionProceso(codProceso + "")));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
