/*
 * JavaFX controller for the purchase-record option: the user picks a year and a month from combos
 * filled by GeneralFacade, and Accept validates that period and then reloads the session for it.
 * On success the period is stored in the static ConstantesFormulario.PERIODO and
 * VariablesGlobales.periodo, the database connection is reopened for that period, and the
 * accounting currency, UIT indicator and blocked-contributor map are refreshed into
 * ConstantesFormulario fields that other screens read. In local mode it may also ask the user to
 * download a personalised file, and then it chooses which main tab to show. The year listener
 * rebuilds the month combo from listAnios, so cargarCombos must run before any year is picked.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Periodo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaDeltaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ListaContribuyentesBloqueados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Registers itself in the shared controllers registry so the tab controllers can reach it, and
 * offers loading-dialog helpers that other screens can call.
 */
public class ControladorOpcionCompra extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorOpcionCompra.class);
	
	/**
	 * Shared helper that shows and closes the global loading indicator used by ingresarFormulario.
	 */
	private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

	/**
	 * Starts as the facade singleton, so the controller still works if injection never sets this
	 * field.
	 */
	@Inject
	GeneralFacade generalFacade = GeneralFacade.getInstance();

	@Inject
	ArchivoPersonalizadoFacade personalizadoFacade = ArchivoPersonalizadoFacade.getInstance();

	/**
	 * Parent node over which both loading dialogs are opened.
	 */
	@FXML
	private AnchorPane tabMainContent;

	@FXML
	private HBox hbActualizar;

	/**
	 * Period selector row; both banner methods keep it as the last child of vbObligado.
	 */
	@FXML
	private HBox hbPeriodo;

	@FXML
	private ComboBox<ComboItem> cbAnio;

	@FXML
	private ComboBox<ComboItem> cbMes;

	@FXML
	private Button btnAceptar;

	@FXML
	private TabPane tabPrincipal;

	@FXML
	private Tab tabGenerarRegistro;

	@FXML
	private Tab tabInformacionGestion;

	@FXML
	private ScrollPane scPrincipal;

	/**
	 * Both start as empty strings in initialize and take the combo values only after a successful
	 * Accept.
	 */
	private String anio;
	private String mes;
	
	@FXML
	private Label lbObligado;

	@FXML
	private Label lblTipoContabilidad;

	@FXML
	private VBox vbObligado;
	
	/**
	 * Obligation banner content; it is attached to vbObligado only by mostrarBannerObligado.
	 */
	@FXML
	private VBox vbContent;

	//combo anios
	List<ConsultaPeriodoResponse.Registros> listAnios;

	private OpenModal openM = new OpenModal();
	/**
	 * Plain loading dialog, resolved once in initialize and reused by the muestraLoading and
	 * cierraLoading methods.
	 */
	private FXMLArchivo<LoadingController> fxmlDialogoMensaje;
	/**
	 * Loading dialog with a cancel option, used by muestraLoadingCancelar and
	 * cierraLoadingCancelar.
	 */
	private FXMLArchivo<ControladorCargandoCancelarRCE> fxmlDialogoMensajeCancelarRCE;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Only the first instance registers, so a later instance of this view does not replace the
		// one the tab controllers already use.
		if (controllers.getControladorOpcionCompra() == null) {
			controllers.setControladorOpcionCompra(this);
		}	


		fxmlDialogoMensaje = ContenedorVistasSire.INSTANCIA
				.getInterfazRCE(LoadingController.class,RutasFormulario.PATH_LOADING);

		fxmlDialogoMensajeCancelarRCE = ContenedorVistasSire.INSTANCIA
				.getInterfazRCE(ControladorCargandoCancelarRCE.class,RutasFormulario.PATH_VISTA_LOADING_CANCELAR);

		scPrincipal.setVisible(false);  //oculta el scroll principal que contiene los datos de registro y informacion de gestion
		ocultarBannerObligado();
		// No period has been chosen yet, so the currency label is filled from the query without a
		// period; Accept later overwrites it for the chosen period.
		obtenerContabilidadContribuyente(); 
		btnAceptar.setDisable(true);  
		try {
			// The combos are filled before the listeners below are attached, so the initial
			// select(0) calls do not trigger cambiarMeses or the button logic.
			cargarCombos();
		}catch(Exception e) {
			e.printStackTrace();
		}

		//LISTENER COMBO AÑOS
		cbAnio.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			try {
				// Rebuilds the month list for the newly selected year; any exception, including
				// one from a null selection while the items are cleared, is only printed.
				cambiarMeses(newValue.getValor());
			} catch (Exception e) {			
				e.printStackTrace();
			}
		});

		//LISTENER COMBO MESES
					cbMes.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
						try {
							// habilitarBtnAceptar ignores this argument and reads the current
							// month selection itself.
							habilitarBtnAceptar(mes);
						} catch (NullPointerException e) {
							// When the month items are cleared the selection becomes null, and the
							// resulting NullPointerException is swallowed here.
							if(newValue == null) {
								return;
							}
						}  
					});			

		//LISTENER TABS PRINCIPALES
		tabPrincipal.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue, newValue) -> {
			/* Si es 0 hace default en tabGeneradorRegistro y sino habilita la que esta seleccionada */
			if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
				// Index 0 resets the record-generation tab to its default sub-tab; any other index
				// resets the management-information tab.
				controllers.getControladorTabGeneradorRegistro().seleccionaTabDefault();
			}else {
				controllers.getControladorTabInformacionGestion().seleccionaTabDefault();
			}
		});

		// Empty strings keep getAnio and getMes from returning null before the first Accept.
		setAnio("");	

		setMes("");

		btnAceptar.setOnAction(event -> {
			ingresarFormulario();	
		});
		
		try {
			// Runs after the combos exist so that its error path can disable them.
			mostrarMentajeObligado();
		}catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The "Seleccionar" placeholder carries an empty value, so Accept is enabled only when a real
	 * month is selected.
	 */
	private void habilitarBtnAceptar(String mes) {
		mes = cbMes.getSelectionModel().getSelectedItem().getValor();
		
		if (!mes.isEmpty()) {
			btnAceptar.setDisable(false);
		}else{
			btnAceptar.setDisable(true);
		}
	}

	/**
	 * Runs on Accept. It validates the period, shows the loading indicator, switches every
	 * period-dependent global and the database connection to the new period, and then picks the
	 * tab to show. Any exception closes the indicator if it was opened.
	 */
	private void ingresarFormulario() {

		// Set only once the indicator has started, so the catch block does not try to close an
		// indicator that was never opened.
		boolean cargandoIniciado = false;

		try {

			// validarPeriodo shows its own alerts; false just hides the data area below.
			if(validarPeriodo() ) {  

				// Iniciar Cargando
				funcionesAuxilares
				.iniciarCargando(funcionesAuxilares.getTextoBundle("TEXTO_SE_ESTAN_CARGANDO_DATOS"),
						FinalizacionCargando.INFORMACION_FORMULARIO_PROCESO);
				cargandoIniciado = true;

				ocultarBannerObligado();

				setAnio(cbAnio.getSelectionModel().getSelectedItem().getValor());
				setMes(cbMes.getSelectionModel().getSelectedItem().getValor());

				// For example, year "2024" and month "03" give "202403", the same yyyyMM form that
				// validarPeriodo parsed.
				ConstantesFormulario.PERIODO = getAnio() + getMes(); 
				VariablesGlobales.periodo = ConstantesFormulario.PERIODO;

				// The current connection and user connection are closed and cleared before the
				// connection for the new period is opened, so the queries that follow run against
				// the new period.
				ManejadorConexion.getInstance().cerrarConexion();
				ManejadorConexion.getInstance().setConexionUsuario(null);
				EntidadConexion.getInstance().cerrarConexionUsuario();

				ManejadorConexion.getInstance().getConexion(PropComp.class, "RCE", VariablesGlobales.periodo );

				// Overwrites the currency set at startup with the currency for the chosen period.
				obtenerContabilidadContribuyenteConPeriodo(ConstantesFormulario.PERIODO);

				obtenerUITContribuyente();	

				// Each of these lookups handles its own ExceptionSIRE, so a failed lookup does not
				// stop the form from loading.
				obtenerListadoContribuyenteBloqueado();

				Boolean personalizadoExiste = false;

				// The local-process setup and the personalised-file check only run when not in
				// server mode.
				if(!ControllerFactory.getControladorSeleccion().SERVIDOR) {
					
					crearControlProcesoLocal();

					ConsultaDeltaResponse responseDelta = personalizadoFacade.consultaDelta(ConstantesFormulario.PERIODO);
					// A null indicator would throw here, and the outer catch would then close the
					// loading indicator.
					personalizadoExiste = responseDelta.getIndPersonalizadoExiste().equals("1") ? true: false; //1 si es que existe
					
					if(personalizadoExiste) {

						Boolean personalizado = Utilitario.mensajeConfirmacion(cbMes.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado contribuyente  por favor realizar la descarga del archivo personalizado, para continuar. ",
								"Continuar", "Cancelar");

						// On cancel the form goes back to its placeholder state and the indicator
						// is closed; returning here skips the tab selection and leaves the data
						// area hidden.
						if(!personalizado) {
							
							scPrincipal.setVisible(false);  
							cbAnio.getSelectionModel().selectFirst();
							cbMes.getSelectionModel().selectFirst();	
							btnAceptar.setDisable(true);  
							funcionesAuxilares.finalizarCargando(FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
							return;
						}
						
						personalizadoExiste=true;
					}

				} 

				// personalizadoExiste decides whether tabCargaListener sends the user to the
				// personalised download.
				tabCargaListener(ControllerFactory.getControladorSeleccion().SERVIDOR, personalizadoExiste);

				scPrincipal.setVisible(true);  
				
				// Finalizar Cargando
				funcionesAuxilares
				.finalizarCargando(FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);

			} else{

				// Validation failed before the indicator was started, so only the data area is
				// hidden.
				scPrincipal.setVisible(false);  
			}


		}catch (Exception e) {

			LOGGER.error(EntidadesUtil.getStackTraceFromException(e));
			e.printStackTrace();

			// Failing to close the indicator is logged and not rethrown, so the original error
			// stays the one reported.
			if (cargandoIniciado) {
				try {
					funcionesAuxilares.finalizarCargando(FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
				} catch (Exception ex) {
					LOGGER.error(EntidadesUtil.getStackTraceFromException(ex));
				}
			}

		}

	}
	

	/**
	 * Errors are only printed so that the rest of ingresarFormulario continues.
	 */
	private void crearControlProcesoLocal() {
		try {
			
			generalFacade.crearControlProcesoLocal();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	
	/**
	 * Shows the obligation banner only before September 30 of the current year and formats the
	 * start period into it. An ExceptionSIRE is turned into an alert, and a code 422 with first
	 * error 2223 locks the period selector.
	 */
	private void mostrarMentajeObligado() throws Exception {

		try {
			ContribuyenteResponse response = generalFacade.consultarContribuyente();
			// For example, on May 10 of a year the limit is September 30 of that year, so the
			// banner shows; from September 30 onward it stays hidden.
			LocalDate fechaLimite = LocalDate.of(LocalDate.now().getYear(), 9, 30);
			LocalDate fechaActual = LocalDate.now();
			
			// This is queried before the date check, so its errors reach the catch block even
			// after the deadline.
			ObligatorioResponse obligatoriResponse = generalFacade.consultarObligatorio();

				if(fechaActual.isBefore(fechaLimite) ) {  
					
					mostrarBannerObligado();

					// The label's current text is used as the format template and filled with the
					// obligation start period converted from yyyyMM to MM-yyyy, for example 202407
					// becomes 07-2024.
					String texto = lbObligado.getText();
					String fechaFormato = Utilitario.convertFechaBD(obligatoriResponse.getRegistros().getPerIniOblig(), "yyyyMM", "MM-yyyy");

						lbObligado.setText(String.format(texto, fechaFormato));  //texto con formato

				}
				
		} catch (ExceptionSIRE e) {

			if(e.getCod().equals("422")) {  

				// This case disables the year, month and Accept controls, so the user cannot load
				// any period.
				if (e.getErrors().get(0).getCod() == 2223) {  

					ocultarBannerObligado();

					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, usted no se encuentra registrado como obligado en el sistema.");
					scPrincipal.setVisible(false);
					cbAnio.setDisable(true);
					cbMes.setDisable(true);
					btnAceptar.setDisable(true);

				} else {

					// Any other 422 error shows the server's first error message.
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
				}

			} else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
						"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
		}

	}

	/**
	 * Método que oculta el banner de obligado al nuevo régimen de RVIE y RCE.
	 */
	private void ocultarBannerObligado() {
		
		// Only the period row is kept, which removes the banner content.
		vbObligado.getChildren().clear();
		vbObligado.getChildren().add(hbPeriodo);
	}
	
	/**
	 * Método que muestra el banner de obligado al nuevo régimen de RVIE y RCE.
	 */
	private void mostrarBannerObligado() {
		
		// The banner content is placed above the period row.
		vbObligado.getChildren().clear();
		vbObligado.getChildren().addAll(vbContent,hbPeriodo);
	}
	
	

	private void obtenerContabilidadContribuyente() {

		try {

			ContabilidadContribuyente conta = generalFacade.consultaContabilidadContribuyente();	
			// The code is stored even when it is neither PEN nor USD; in that case the label keeps
			// its previous text.
			ConstantesFormulario.CONTABILIDAD = conta.getCodMoneda();	

			if(conta.getCodMoneda().equals("PEN")){

				lblTipoContabilidad.setText("Moneda Nacional (SOL)");	

			} else if(conta.getCodMoneda().equals("USD")) {

				lblTipoContabilidad.setText("Moneda Extranjera (USD)");

			}

		} catch (Exception e) {
			// Failures are only logged, and the label and the stored currency keep their earlier
			// values.
			LOGGER.error(EntidadesUtil.getStackTraceFromException(e)); 
		}

	}


	/**
	 * Same mapping as obtenerContabilidadContribuyente, but the query uses the given yyyyMM
	 * period.
	 */
	private void obtenerContabilidadContribuyenteConPeriodo(String periodo) {

		try {

			ContabilidadContribuyente conta = generalFacade.consultaContabilidadContribuyenteConPeriodo(periodo);
			ConstantesFormulario.CONTABILIDAD = conta.getCodMoneda();

			if(conta.getCodMoneda().equals("PEN")){

				lblTipoContabilidad.setText("Moneda Nacional (SOL)");

			} else if(conta.getCodMoneda().equals("USD")) {

				lblTipoContabilidad.setText("Moneda Extranjera (USD)");

			}


		}catch (Exception e) {
			LOGGER.error(EntidadesUtil.getStackTraceFromException(e)); 
		}

	}


	private void obtenerUITContribuyente() throws Exception {

		try {

			String periodo = ConstantesFormulario.PERIODO;

			UITContribuyente uit = generalFacade.consultaUITContribuyente(periodo);
			LOGGER.info("CONSTANTE FORMULARIO UIT ->> " + uit.getIndicador());  //-> para verificar en log

			// An empty indicator is stored as "0", so ConstantesFormulario.UIT never holds an
			// empty string after a successful query.
			if(uit.getIndicador().equals("")) { //devuelve la uit vacia
				ConstantesFormulario.UIT = "0";
			} else {
				ConstantesFormulario.UIT = uit.getIndicador();
			}


		} catch (ExceptionSIRE e) {

			// For 422 only the server's first message is logged; the previous UIT value is kept.
			if(e.getCod().equals("422")) {  

				LOGGER.error(e.getErrors().get(0).getMsg());
								
			} else {
				LOGGER.error(EntidadesUtil.getStackTraceFromException(e)); 
			}
		}


	}
	
	
	private void obtenerInconsistencia452() throws Exception {

		try {

				Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerComprobantePeriodoAnterior(IntegradorDesktopApp.numRuc, "202504", "10-04-2025", "123456789010000030000000001");
				
			    if (totales == null || totales.isEmpty()) {
			        LOGGER.warn("Totales nulos o vacíos devueltos del microservicio");
			        return;
			    }

			    for (Map.Entry<String, Object> entry : totales.entrySet()) {
			        System.out.println("");
			        System.out.println("entry.getKey() -> " + entry.getKey());
			        System.out.println("entry.getValue() -> " + entry.getValue());
			    }


		} catch (ExceptionSIRE e) {

			if(e.getCod().equals("422")) {  

				LOGGER.error(e.getErrors().get(0).getMsg());
								
			} else {
				LOGGER.error(EntidadesUtil.getStackTraceFromException(e)); 
			}
		}


	}
	
	
	/**
	 * Builds a map from document number to its validity start and end dates and publishes it in
	 * ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS.
	 */
	private void obtenerListadoContribuyenteBloqueado() throws Exception {
		
		try {

			ContribuyenteBloqueado listaContribuyenteBloqueado = generalFacade.consultaContribuyenteBloqueado();
			List<ListaContribuyentesBloqueados> lista =listaContribuyenteBloqueado.getData();

			Map<String, List<String>> listaBloqueados = new HashMap<String, List<String>>();

			for (ListaContribuyentesBloqueados obj : lista) {
				// A repeated document number overwrites the earlier entry, so the last record
				// wins.
				listaBloqueados.put(obj.getNumDocId(), Arrays.asList(obj.getFecVigIni(), obj.getFecVigFin()));
			}

			// The global map is replaced only when the whole query succeeds; on ExceptionSIRE the
			// previous map stays in place.
			ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS = listaBloqueados;
			LOGGER.info("CONSTANTE FORMULARIO LIST_CONTRIBUYENTES_BLOQUEADOS ->> " + ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS); //-> log para verificar
						
		} catch (ExceptionSIRE e) {

			if(e.getCod().equals("422")) {  
				LOGGER.error(e.getErrors().get(0).getMsg());								
			} else {
				LOGGER.error(EntidadesUtil.getStackTraceFromException(e)); 
			}
		}
		
	}


	/**
	 * Checks run in this order: year present, month present, period not after the current month,
	 * then the contributor lookup. Each failure shows an alert and returns false.
	 */
	private boolean validarPeriodo() throws Exception {

		String anioNuevo = cbAnio.getSelectionModel().getSelectedItem().getValor();
		String mesNuevo = cbMes.getSelectionModel().getSelectedItem().getValor();

		// Verificar si algún campo está vacío
		if (anioNuevo.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(cbMes.getScene(), "ERROR", null, "El año es un dato obligatorio");
			return false;
		}

		if (mesNuevo.isEmpty()) {
			Utilitario.mostrarMensajeAlerta(cbMes.getScene(), "ERROR", null, "El mes es un dato obligatorio");
			return false;
		}

		// Crear el objeto periodo y la fecha actual
		String periodoString = anioNuevo + mesNuevo;
		// For example, "2024" plus "03" parses to 2024-03.
		YearMonth periodo = YearMonth.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMM"));
		YearMonth fechaActual = YearMonth.now();

		// Comprobar si el periodo es posterior a la fecha actual
		if (periodo.isAfter(fechaActual)) {
			Utilitario.mostrarMensajeAlerta(cbMes.getScene(), "ERROR", null, "El período no debe ser mayor al período de la fecha actual");
			return false;
		}

		// Consultar el contribuyente
		try {

			ContribuyenteResponse response = generalFacade.consultarContribuyente();

			if (response.getCondiciones().getCodEstado().equals("03")) { //estado suspensión temporal
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "ERROR", null, "Estimado Contribuyente usted se encuentra con suspensión temporal de actividades, proceda a informar la fecha de reinicio de actividades, de corresponder. Así mismo le informamos que el RCE debe ser generado en forma conjunta con el RVIE");
				// This state shows a warning but still returns true, so loading goes on.
				return true;
			}

		} catch (ExceptionSIRE e) {
			if (e.getCod().equals("422")) {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
						e.getErrors().get(0).getMsg());
			} else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
						"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
			// A failed contributor lookup blocks loading.
			return false;
		}

		return true;
	}


	/**
	 * The anio argument is passed to the facade, while the empty check reads the current year
	 * selection.
	 */
	private void cambiarMeses(String anio) throws Exception {
		String codLibro = "080000";
		String anioNuevo = cbAnio.getSelectionModel().getSelectedItem().getValor();
		String mesNuevo = cbMes.getSelectionModel().getSelectedItem().getValor();

		try {	

			if(anioNuevo.isEmpty()) {  //opcion por default -> Seleccionar

				// Choosing the year placeholder resets the months to the placeholder alone and
				// disables Accept.
				cbMes.getItems().clear();
				cbMes.getItems().add(new ComboItem("", "Seleccionar"));
				cbMes.getSelectionModel().select(0);
				btnAceptar.setDisable(true);
				return;
			} 

			// Months come from listAnios, which cargarCombos loaded; without that call there is
			// nothing to derive them from.
			List<Periodo> listMeses = generalFacade.listPeriodoMes(listAnios, anio);

			cbMes.getItems().clear();
			cbMes.setConverter(new ComboItemConverter());
			cbMes.getItems().add(new ComboItem("", "Seleccionar"));
			// Enabled here, but the month listener decides again whenever the month selection
			// changes.
			btnAceptar.setDisable(false);
			listMeses.forEach(item -> cbMes.getItems().add(new ComboItem(item.getId(), item.getName())));
			cbMes.getSelectionModel().select(0);

		}catch (ExceptionSIRE e) {
			LOGGER.error(EntidadesUtil.getStackTraceFromException(e));
			if(e.getCod().equals("422")) {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
			}else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}



		}

	}
	

	/**
	 * Fills the year combo from the periods returned for this book code and resets the month combo
	 * to its placeholder. The list is kept in listAnios for cambiarMeses.
	 */
	private void cargarCombos() throws Exception {
		String codLibro = "080000";

		try {	

			listAnios = generalFacade.listPeriodo(codLibro);

			cbAnio.getItems().clear();
			cbAnio.setConverter(new ComboItemConverter());
			cbAnio.getItems().add(new ComboItem("", "Seleccionar"));
			// Each year uses the same text as both its value and its label.
			listAnios.forEach(item -> cbAnio.getItems().add(new ComboItem(item.getNumEjercicio(), item.getNumEjercicio())));
			cbAnio.getSelectionModel().select(0);

			cbMes.getItems().clear();
			cbMes.setConverter(new ComboItemConverter());
			cbMes.getItems().add(new ComboItem("", "Seleccionar"));
			cbMes.getSelectionModel().select(0);

		}catch (ExceptionSIRE e) {

			LOGGER.error(EntidadesUtil.getStackTraceFromException(e));
			if(e.getCod().equals("422")) {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
			}else {
				Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
		}

	}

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
	
	/**
	 * Chooses the main tab after loading: server mode and a cancelled download both go to record
	 * generation, and a personalised file goes to management information and then to the
	 * personalised download. If the target tab is already at index 0 its default is set directly;
	 * otherwise selecting the tab changes the index and so fires the tab listener from initialize.
	 */
	private void tabCargaListener(boolean servidor, boolean isAceptar) {
				
			if (servidor) {  //-> servidor
				
				if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
					controllers.getControladorTabGeneradorRegistro().seleccionaTabDefault();
				}else {
					tabPrincipal.getSelectionModel().select(tabGenerarRegistro);		
				}
				
			} else if (isAceptar) { //-> no esta en servidor pero debe ir a descarga personalizada
				
				if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {  		
					tabPrincipal.getSelectionModel().select(tabInformacionGestion);	
					// Navigation happens after the tab switch, so the download view opens inside
					// the management-information tab.
					Navigator.irDescargaPersonalizada();	
				}else {
					controllers.getControladorTabInformacionGestion().seleccionaTabDefault();
					Navigator.irDescargaPersonalizada();    
				}
				
			} else {  //-> no esta en servidor pero ha cancelado el mensaje de descarga personalizada
				

				if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
					controllers.getControladorTabGeneradorRegistro().seleccionaTabDefault();
				}else {
					tabPrincipal.getSelectionModel().select(tabGenerarRegistro);	
				}
				
				
			}
				
	}

	/**
	 * Metodo para mostrar la ventana de loading.
	 * 
	 * @param hilo Tarea a realizar
	 */
	public void muestraLoading(Task hilo) {
		fxmlDialogoMensaje.getController().open(tabMainContent);

		// The task runs on a new thread, so it must close the dialog itself, for example through
		// cierraLoading.
		new Thread(hilo).start();
	}

	/**
	 * Metodo para cerrar la ventana de loading.
	 */
	public void cierraLoading() {
		fxmlDialogoMensaje.getController().close();
	}
	
	/**
	 * Metodo para cerrar la ventana de loading Cancelar.
	 */
	public void cierraLoadingCancelar() {
		// Wrapped in runLater so a background task can close the dialog on the JavaFX thread.
		Platform.runLater(() -> {
			fxmlDialogoMensajeCancelarRCE.getController().close();
		});
	}
	
	/**
	 * Metodo para mostrar la ventana de loading Cancelar.
	 * 
	 * @param hilo Tarea a realizar
	 */
	public void muestraLoadingCancelar(Task hilo) {
		// Same pattern as muestraLoading, but with the dialog that offers a cancel option.
		fxmlDialogoMensajeCancelarRCE.getController().open(tabMainContent);

		new Thread(hilo).start();
	}

	
	public void muestraLoading() {
		
		// Wrapped in runLater so the dialog can be opened from a thread other than the JavaFX
		// thread.
		Platform.runLater(() -> {
			fxmlDialogoMensaje.getController().open(tabMainContent);
		});
		
	}
	
	public void mostrarInformacionGestion() {
		// Changing the selection fires the tab listener, which resets the management-information
		// tab to its default.
		tabPrincipal.getSelectionModel().select(tabInformacionGestion);
	}

}
