/*
 * JavaFX controller for the sales-register option screen, where the user picks a year and month
 * before any registry work starts. During initialize it registers itself with the dispatcher,
 * resolves the two loading dialogs, queues a registry check, fills the year combo and wires the
 * year and tab listeners. It also shows the obligation notice. Accepting a valid period writes it
 * into the static fields of ConstantesFormulario and VariablesGlobales, which other code reads. It
 * then reopens the connection for that period, refreshes the currency and CIIU data, loads the
 * generation tab and restarts the periodic proposal verifier. The loading helpers open a dialog
 * over tabMainContent, run a Task on a new thread and close the dialog through Platform.runLater.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Periodo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Informacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.hilo.VerificadorPropuestaModificadaTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;

public class ControladorOpcionVenta extends ControladorFormularioMIGE {

	/**
	 * Shared registry through which this controller reaches the generation and
	 * information-management tab controllers; initialize registers this instance in it.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private static final Logger LOGGER = Logger.getLogger(ControladorOpcionVenta.class);

	// FACADE
	private FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private DescargasPersonalizadasFacade descargasPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();

	/**
	 * Resolved in initialize, so the loading helpers below depend on initialize having run first.
	 */
	private FXMLArchivo<LoadingController> fxmlDialogoMensaje;
	/**
	 * Variant of the loading dialog used by muestraLoadingCancelar and closed only by
	 * cierraLoadingCancelar.
	 */
	private FXMLArchivo<ControladorCargandoCancelar> fxmlDialogoMensajeCancelar;

	OpenModal openModal = new OpenModal();

	@FXML
	private AnchorPane tabMainContent;

	/** Tab */
	@FXML
	public TabPane tabPrincipal;
	@FXML
	public Tab tabGenerarRegistro;
	@FXML
	public Tab tabInformacionGestion;
	public Informacion INFORMACION_FORMULARIO;
	public boolean mostrarMensaje = true;

	@FXML
	private HBox hbActualizar;

	@FXML
	private ScrollPane scPrincipal;

	OpenModal openM = new OpenModal();

	@FXML
	public Label lblResumen;

	// CPE
	private Hyperlink actualizar;
	public boolean corriendo;

	// INICIO INFO INICIAL
	@FXML
	private ComboBox<ComboItem> cbAnio;
	@FXML
	private ComboBox<ComboItem> cbMes;
	@FXML
	private Button btnAceptar;
	@FXML
	private Label lblTipoContabilidad;
	/**
	 * anio and mes hold the accepted period; initialize resets them to empty strings, and the
	 * accept handler sets them only after validarPeriodo passes.
	 */
	private String anio;
	private String mes;

	// FIN INFO INICIAL

	List<ConsultaPeriodoResponse.Registros> listAnios;

	// INICIO INFO INICIAL
	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	// FIN INFO INICIAL

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance registers itself; a later instance leaves the earlier one in the
		// dispatcher.
		if (controllers.getControladorOpcionVenta() == null) {
			controllers.setControladorOpcionVenta(this);
		}

		fxmlDialogoMensaje = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(LoadingController.class,
				RutasFormulario.PATH_VISTA_LOADING);
		fxmlDialogoMensajeCancelar = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorCargandoCancelar.class,
				RutasFormulario.PATH_VISTA_LOADING_CANCELAR);

		// inicio info inicial

		scPrincipal.setVisible(false);

		// The check is queued with Platform.runLater, so it runs after initialize returns on the
		// FX thread, later than mostrarMentajeObligado at the end of this method.
		validaPadronRVIE();

		// cargarCombos handles ExceptionSIRE itself, so only other failures, such as a non-numeric
		// year in the sort, reach this catch and are printed.
		try {
			cargarCombos();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Attached after cargarCombos, so its initial select(0) does not fire this listener; each
		// later year change rebuilds the month combo, and picking the placeholder passes an empty
		// value. The listener calls newValue.getValor(), so it expects a selected item on every
		// change.
		cbAnio.getSelectionModel().selectedItemProperty()
				.addListener((ObservableValue<? extends ComboItem> observable, ComboItem oldValue,
						ComboItem newValue) -> cambiarMeses(newValue.getValor()));

		// Index 0 is the generation tab and every other index goes to the information-management
		// tab; both controllers are looked up in the dispatcher when the change fires.
		tabPrincipal.getSelectionModel().selectedIndexProperty()
				.addListener((ov, oldTab, newTabIndex) -> {
					if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
						controllers.getControladorTabGeneradorRegistro().seleccionaTabDefault();
					} else {
						controllers.getControladorTabInformacionGestion().seleccionaTabDefault();
					}

				});

		setAnio("");
		setMes("");
		// fin info inicial
		obtenerContabilidadContribuyente();

		// Stops any verifier still running before a period is chosen; a new one starts only from
		// the accept handler.
		ManejadorTarea.instance.finalizarHilo(VerificadorPropuestaModificadaTask.class);

		btnAceptar.setOnAction((event) -> {

			// Nothing is stored or reconnected unless both combos hold a real value and the period
			// is not after the current month.
			if (validarPeriodo()) {

				scPrincipal.setVisible(true);
				setAnio(cbAnio.getSelectionModel().getSelectedItem().getValor());
				setMes(cbMes.getSelectionModel().getSelectedItem().getValor());
				// The period is the year followed by the month, for example "2023" + "05" gives
				// "202305"; it goes into two static fields read by other code.
				ConstantesFormulario.PERIODO = this.getAnio() + this.getMes();
				VariablesGlobales.periodo = ConstantesFormulario.PERIODO;

				try {
					// Both flags are fetched before the connection switch below, so they are read
					// over the connection that was open before this step.
					ConstantesFormulario.ESTABTRIBU = generalFacade.tieneEstablidadTributaria();
					ConstantesFormulario.ES_AMAZONIA = generalFacade.validacionRegimenAmazonia();
					// The current connection is closed and the user connection cleared on both
					// managers before a new one is opened for PropComp with "RVIE" and the new
					// period, so later queries go through a connection bound to this period.
					ManejadorConexion.getInstance().cerrarConexion();
					ManejadorConexion.getInstance().setConexionUsuario(null);

					EntidadConexion.getInstance().cerrarConexionUsuario();
					ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);

					// The period is parsed as an int, for example "202305" becomes 202305; a phase
					// of "-1" makes the control process update with "1".
					String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,
							Integer.parseInt(ConstantesFormulario.PERIODO), "140000");

					if (fase.equals("-1")) {
						generalFacade.actualizarControlProceso("1");
					}
				} catch (Exception e) {
					// Any failure in this block is only printed, and the steps after it still run.
					e.printStackTrace();
				}

				// These steps run whatever happened above; the currency label is read again for
				// the chosen period, overwriting the value loaded in initialize.
				crearControlProcesoLocal();
				obtenerContabilidadContribuyenteConPeriodo(ConstantesFormulario.PERIODO);
				obtenerCIIUContribuyente();
				ControllerFactory.getControladorSeleccion();
				// Shows the generation tab and refreshes its default sub-tab; see tabCargaListener
				// for why both branches are needed.
				tabCargaListener(ControladorSeleccionEntorno.SERVIDOR);
				iniciaVerificadorPropuestaModif();

				System.out.println("Estabilidad tributaria......" + ConstantesFormulario.ESTABTRIBU);
				System.out.println("Ciuu......" + ConstantesFormulario.CIIU);
				System.out.println("Amazonia......" + ConstantesFormulario.ES_AMAZONIA);
			} else {
				// A rejected period hides the main pane again, even if an earlier accepted period
				// had shown it.
				scPrincipal.setVisible(false);
			}

		});
		
		try {
			// Obligation failures reported as ExceptionSIRE are handled inside the call; any other
			// exception is only printed here.
			mostrarMentajeObligado();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the proposal verifier: any running one is stopped, then the last ticket for the
	 * custom-proposal download process is fetched. If one exists, its final delta date is
	 * converted with FechasConversor and the task is scheduled at once, then every 5 minutes. If
	 * the lookup fails or returns null, no verifier runs, because the earlier stop already removed
	 * the old one.
	 */
	private void iniciaVerificadorPropuestaModif() {
		ManejadorTarea.instance.finalizarHilo(VerificadorPropuestaModificadaTask.class);

		PersonTicket personTicket = null;
		try {
			personTicket = descargasPersonalizadasFacade
					.obtenerUltimoPersonTicketGenerado(EnumProcesos.GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA.getCodigo());
		} catch (Exception e) {
			LOGGER.error("No se puede obtener la ultima fecha de propuesta descargada");
		}
		if (Objects.nonNull(personTicket)) {
			VerificadorPropuestaModificadaTask hilo = new VerificadorPropuestaModificadaTask(
					ConstantesFormulario.PERIODO, TipoLibro.RVIE.getCodigo(), FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(personTicket.getFec_delta_final()));
			ManejadorTarea.instance.iniciarHilo(hilo, 0L, 5L, TimeUnit.MINUTES);
		}

	}

	/**
	 * Reads the taxpayer's accounting currency without a period and stores the code in
	 * CONTABILIDAD. The label is set only for "PEN" or "USD"; any other code is stored but leaves
	 * the label unchanged. A null result ends in the catch and is only printed.
	 */
	private void obtenerContabilidadContribuyente() {
		try {
			ContabilidadContribuyente conta = generalFacade.consultaContabilidadContribuyente();

			ConstantesFormulario.CONTABILIDAD = conta.getCodMoneda();

			if (conta.getCodMoneda().equals("PEN")) {
				lblTipoContabilidad.setText("Moneda Nacional (SOL)");
			} else if (conta.getCodMoneda().equals("USD")) {
				lblTipoContabilidad.setText("Moneda Extranjera (USD)");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as obtenerContabilidadContribuyente but for the given period; the accept handler calls
	 * it, so this value replaces the one loaded in initialize.
	 */
	private void obtenerContabilidadContribuyenteConPeriodo(String periodo) {
		try {
			ContabilidadContribuyente conta = generalFacade.consultaContabilidadContribuyenteConPeriodo(periodo);

			ConstantesFormulario.CONTABILIDAD = conta.getCodMoneda();

			if (conta.getCodMoneda().equals("PEN")) {
				lblTipoContabilidad.setText("Moneda Nacional (SOL)");
			} else if (conta.getCodMoneda().equals("USD")) {
				lblTipoContabilidad.setText("Moneda Extranjera (USD)");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the CIIU for the RUC of the current user bean; on failure CIIU keeps whatever value
	 * it held before.
	 */
	private void obtenerCIIUContribuyente() {
		try {
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String ciiu = generalFacade.consultaCIIUContribuyente(numRuc);
			ConstantesFormulario.CIIU = ciiu;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queued on the FX thread. The selectors are enabled only when consultaPadronRegis returns
	 * normally; otherwise the exception message is shown on the main controller's scene and year,
	 * month and accept are disabled.
	 */
	private void validaPadronRVIE() {

		Platform.runLater(() -> {

			try {
				generalFacade.consultaPadronRegis();
				cbAnio.setDisable(false);
				cbMes.setDisable(false);
				btnAceptar.setDisable(false);
			} catch (Exception e) {

				LOGGER.error(Utilitarios.getStackTraceFromException(e));
				String errorMsg = e.getMessage();
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
						"ALERTA", null, errorMsg);

				e.printStackTrace();

				cbAnio.setDisable(true);
				cbMes.setDisable(true);
				btnAceptar.setDisable(true);
			}

		});
	}

	private void crearControlProcesoLocal() {
		try {
			generalFacade.crearControlProcesoLocal();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// INICIO INFO INICIAL
	private boolean validarPeriodo() {

		// Both combos are assumed to have a selection; the "Seleccione" placeholder carries an
		// empty value, so an empty string means nothing was chosen.
		String anioNuevo = cbAnio.getSelectionModel().getSelectedItem().getValor();

		String mesNuevo = cbMes.getSelectionModel().getSelectedItem().getValor();

		if (anioNuevo.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(cbAnio.getScene(), "ERROR", null, "El a\u00f1o es un dato obligatorio");
			return false;
		} else if (mesNuevo.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(cbMes.getScene(), "ERROR", null, "El mes es un dato obligatorio");
			return false;
		} else {

			// For example, "2023" + "05" + "01" gives "20230501", parsed as 1 May 2023. The parse
			// needs a four-digit year and a two-digit month, or it throws out of the accept
			// handler.
			String periodoString = anioNuevo + mesNuevo + "01";
			LocalDate periodo = LocalDate.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMMdd"));

			LocalDate fechaActual = LocalDate.now();
			// Moving today to day 1 makes any day of the current month equal to the chosen period,
			// so the current month passes and only later months fail.
			fechaActual = fechaActual.withDayOfMonth(1);

			if (periodo.isAfter(fechaActual)) {
				Utilitario.mostrarMensajeAlerta(cbMes.getScene(), "ERROR", null,
						"El periodo no debe ser mayor al periodo de la fecha actual");
				return false;
			}

		}

		return true;

	}

	private void cambiarMeses(String anio) {
		try {
			List<Periodo> listMeses = generalFacade.listPeriodoMes(listAnios, anio);
			// The combo is cleared and the placeholder re-added first, so index 0 is always
			// "Seleccione" and validarPeriodo rejects the month until a real one is picked.
			cbMes.getItems().clear();
			cbMes.setConverter(new ComboItemConverter());
			cbMes.getItems().add(new ComboItem("", "Seleccione"));
			listMeses.forEach(item -> {
				cbMes.getItems().add(new ComboItem(item.getId(), item.getName()));
			});
			cbMes.getSelectionModel().select(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cargarCombos() throws Exception {
		// The book code passed to listPeriodo; the accept handler passes the same code to
		// obtenerFaseActiva.
		String codLibro = "140000";
		try {

			listAnios = generalFacade.listPeriodo(codLibro);
			cbAnio.getItems().clear();
			cbAnio.setConverter(new ComboItemConverter());
			cbAnio.getItems().add(new ComboItem("", "Seleccione"));

			// Sorts the facade's list in place by numeric year, ascending, for example
			// "2024","2023" becomes 2023, 2024; a non-numeric year throws NumberFormatException,
			// which the ExceptionSIRE catch does not handle.
			Comparator<ConsultaPeriodoResponse.Registros> c = Comparator.comparingInt(s -> Integer.parseInt(s.getNumEjercicio()));
			Collections.sort(listAnios, c);
			listAnios.forEach(item -> {
				cbAnio.getItems().add(new ComboItem(item.getNumEjercicio(),
          item.getNumEjercicio() + " - " + item.getDesEstado()));
			});

			cbAnio.getSelectionModel().select(0);

			// Agregar meses
			cbMes.getItems().clear();
			cbMes.setConverter(new ComboItemConverter());
			cbMes.getItems().add(new ComboItem("", "Seleccione"));
			cbMes.getSelectionModel().select(0);

		} catch (ExceptionSIRE e) {
			LOGGER.error(EntidadesUtil.getStackTraceFromException(e));

			// For code "422" the first server error message is shown, which expects the error list
			// to hold at least one entry; any other code gets a generic retry message.
			if (e.getCod().equals("422")) {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
						"MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
			} else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
						"MENSAJE DE ALERTA", null,
						"Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
			}
		}

	}

	private void consultarCPE() {
		funcionesAuxilares.hiloEjecutar(() -> {
			int bandera = 0;
			while (corriendo) {

				Platform.runLater(() -> {

					try {

						boolean status = false;
						if (status) {
							actualizar.setDisable(false);
						} else {
							actualizar.setDisable(true);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				funcionesAuxilares.stopThread(1000);

				if (bandera > 1) {

					try {
						Thread.sleep(5 * 60 * 1000L);
						LOGGER.info("consulta CPE");

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				bandera++;
			}
			return null;
		});
	}

	public boolean esPreliminar() {
		boolean estado = false;

		return estado;
	}

	/**
	 * The tab index listener fires only when the index changes. So when the wanted tab is already
	 * selected, its controller's seleccionaTabDefault is called directly. Otherwise, selecting the
	 * other tab fires the listener from initialize, which makes the same call.
	 */
	public void tabCargaListener(boolean servidor) {
		if (servidor) {
			if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {

				controllers.getControladorTabGeneradorRegistro().seleccionaTabDefault();
			} else {
				tabPrincipal.getSelectionModel().select(tabGenerarRegistro);
			}

		} else {
			if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
				tabPrincipal.getSelectionModel().select(tabInformacionGestion);

			} else {
				controllers.getControladorTabInformacionGestion().seleccionaTabDefault();
			}

		}

	}

	/**
	 * Queries the taxpayer, then the obligation record, and shows its start period reformatted
	 * from yyyyMM to MM-yyyy, for example "202301" becomes "01-2023".
	 */
	private void mostrarMentajeObligado() throws Exception {
		
		try {
			generalFacade.consultarContribuyente();
			ObligatorioResponse obligatoriResponse = generalFacade.consultarObligatorio();
			
			String fechaFormato = Utilitario.convertFechaBD(obligatoriResponse.getRegistros().getPerIniOblig(), "yyyyMM", "MM-yyyy");
			
			String texto = String.format("Estimado Contribuyente, usted se encuentra obligado a llevar su Registro de Ventas e Ingresos Electrónico en el SIRE (Sistema Integrado de Registros Electrónicos), desde el período %s.", fechaFormato);
			Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"MENSAJE DE ALERTA", null, texto);
			
		} catch (ExceptionSIRE e) {
			
			
			// With code "422", any first error code other than 2223 shows the server message and
			// returns with the controls unchanged. Code 2223 shows the not-registered notice,
			// hides the pane and disables the year, month and accept controls.
			if (e.getCod().equals("422")) {
				
				if(e.getErrors().get(0).getCod() != 2223) {
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
							"MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
					return;
				}
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
						"MENSAJE DE ALERTA", null, "Estimado Contribuyente, usted no se encuentra registrado como obligado en el sistema.");
				this.scPrincipal.setVisible(false);
				this.cbAnio.setDisable(true);
				this.cbMes.setDisable(true);
				this.btnAceptar.setDisable(true);
				
			} else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
						"MENSAJE DE ALERTA", null,
						"Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
			}
		}
		
	}

	// INICIO LOADING
	public void muestraLoading(Task hilo) {
		// Unlike the no-argument overload, the dialog opens directly on the calling thread; the
		// task then runs on a new thread that is not joined, and the dialog stays open until
		// cierraLoading is called.
		fxmlDialogoMensaje.getController().open(tabMainContent);
		System.out.println("termina loading....");
		Thread t = new Thread(hilo);
		t.start();
	}

	/**
	 * Goes through Platform.runLater, so a background thread can call it.
	 */
	public void muestraLoading() {
		Platform.runLater(() -> {
			fxmlDialogoMensaje.getController().open(tabMainContent);
		});
	}

	/**
	 * Opens the cancelable dialog and starts the task on a new thread; pair it with
	 * cierraLoadingCancelar, since cierraLoading closes the other dialog.
	 */
	public void muestraLoadingCancelar(Task hilo) {
		fxmlDialogoMensajeCancelar.getController().open(tabMainContent);
		Thread t = new Thread(hilo);
		t.start();
	}

	public void cierraLoading() {
		// Closing through Platform.runLater lets a task call this from its own thread when it
		// finishes.
		Platform.runLater(() -> {
			fxmlDialogoMensaje.getController().close();
		});

	}

	public void cierraLoadingCancelar() {

		Platform.runLater(() -> {
			fxmlDialogoMensajeCancelar.getController().close();
		});
	}
	// FIN LOADING

	public void mostrarInformacionGestion() {
		// If this tab is already selected, the index listener does not fire and no default sub-tab
		// is selected.
		tabPrincipal.getSelectionModel().select(tabInformacionGestion);
	}
}
