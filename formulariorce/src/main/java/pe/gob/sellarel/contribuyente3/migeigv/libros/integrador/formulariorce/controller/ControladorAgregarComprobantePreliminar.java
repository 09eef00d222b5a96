/*
 * Drives a JavaFX form for entering one comprobante by hand and sending it to the preliminary
 * purchase register. Each visit starts with iniciarAgregarComprobante, which detaches the moneda
 * listener, clears every control, then cargarDatosDefault reapplies input limits, fills the user
 * data and combos and attaches the field listeners before the moneda listener is attached again.
 * The Save button runs guardar: validaciones checks the fields in screen order against the JSON
 * rule sets and the stored comprobantes, and on a confirmed save obtenerDatos builds a
 * RegistrarPreliminarRequest and passes it to preliminarFacade.agregarCP. The public
 * inconsistencia field carries the first error text from validaciones to the alert in guardar, and
 * a successful save leaves the screen through Navigator.irPreliminarRCE.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ListenersCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The widget fields below are injected by FXML by matching fx:id names, so renaming one here also
 * needs the same rename in the view; the same controller instance is reset by
 * iniciarAgregarComprobante for each new entry.
 */
public class ControladorAgregarComprobantePreliminar extends ControladorFormularioMIGE_RCE {

	/**
	 * Used for failures while loading combos, loading default data, navigating and building the
	 * request; most other failures in this class are printed with printStackTrace instead.
	 */
	private static final Logger LOGGER = Logger.getLogger(ControladorAgregarComprobantePreliminar.class);
	/**
	 * Shared dispatcher where this controller registers itself in initialize, so other screens can
	 * reach it.
	 */
	private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Supplies the combo lists through the obtenerLista methods and the CAR code generated during
	 * validaciones.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * Receives the finished request in obtenerDatos through agregarCP.
	 */
	private PreliminarRCEFacade preliminarFacade = PreliminarRCEFacade.getInstance();
	/**
	 * Used only in validaciones, to load the already-included comprobantes of the period for the
	 * duplicate check.
	 */
	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();

	/**
	 * Amount fields among these are shown with thousand separators, so every reader of their text
	 * strips commas before use; txtRuc, txtRazonSocial and txtPeriodo are filled from the user
	 * bean in cargarDatosDefault.
	 */
	@FXML
	private TextField txtRuc, txtRazonSocial, txtPeriodo, txtCarSunat, txtSerieCP, txtAnio, txtNroInicial, txtNroFinal,
			txtNroDocIdentidad, txtNombresRazonSocial, txtBaseImpDestGrav, txtValorAdqNroGrav, txtTipoCambio,
			txtMarcaOpeSujDetrac, txtIGVDestGrav, txtISC, txtIdProyOp, txtTipoNotaCredDeb, txtBaseImpDestGravNoGrav,
			txtICBPER, txtPorcPar, txtEstadoCompPago, txtIGVDestGravNoGrav, txtOtrosTribCargDesc, txtSerieCPMod,
			txtImpMatBenLey, txtIncons, txtBaseImpDestNoGrav, txtTotalCP, txtCarOrigIndExcInc, txtIGVDestNoGrav,
			txtNroCPMod;
	/**
	 * Each date picker gets a DatePickerConverter in cargarDatosDefault; validaciones reads them
	 * as dd/MM/yyyy text, while obtenerDatos sends the LocalDate values directly.
	 */
	@FXML
	private DatePicker dpFecEmision, dpFecVctoPago, dpFecEmisionMod;
	/**
	 * The 39 free fields map one to one onto desCampoLibre1 to desCampoLibre39 of the request,
	 * each limited to 200 characters.
	 */
	@FXML
	private TextField txtCLU1, txtCLU2, txtCLU3, txtCLU4, txtCLU5, txtCLU6, txtCLU7, txtCLU8, txtCLU9, txtCLU10,
			txtCLU11, txtCLU12, txtCLU13, txtCLU14, txtCLU15, txtCLU16, txtCLU17, txtCLU18, txtCLU19, txtCLU20,
			txtCLU21, txtCLU22, txtCLU23, txtCLU24, txtCLU25, txtCLU26, txtCLU27, txtCLU28, txtCLU29, txtCLU30,
			txtCLU31, txtCLU32, txtCLU33, txtCLU34, txtCLU35, txtCLU36, txtCLU37, txtCLU38, txtCLU39;
	/**
	 * Each combo is filled by poblarComboBox, so index 0 is a placeholder whose valor is the empty
	 * string; readers of getValor() must treat "" as no choice.
	 */
	@FXML
	private ComboBox<ComboItem> cbTipoCP, cbTipoCPMod, cbTipoDocIdentidad, cbCodDAM, cbClasif, cbMoneda;
	/**
	 * btnGuardar starts disabled in cargarDatosDefault; btnCamposLibres and btnComprobante act as
	 * two tabs whose "primary" style marks the visible panel.
	 */
	@FXML
	private Button btnGuardar, btnComprobante, btnCamposLibres, btnCancelar;
	/**
	 * Panel opened by btnCamposLibres; shown at a fixed height of 461 and collapsed to zero height
	 * when hidden.
	 */
	@FXML
	private VBox vbOtrosCP;
	/**
	 * Main detail panel opened by btnComprobante; shown at a fixed height of 351 and collapsed to
	 * zero height when hidden.
	 */
	@FXML
	private VBox vbDetalleCP;
	@FXML
	private HBox hbButton;
	/**
	 * The labels ending in Msj are the ones this class uses: they are paired with controls in
	 * initListeners, reset in limpiarAgregarCP and passed to ValidacionCP.validaErrores, and their
	 * text becomes the prefix of inconsistencia.
	 */
	@FXML
	private Label lblFecEmiError, lblFecVctoPagError, lblTipoCPError, lblSerieCPError, lblAnioError, lblNroCPIniError,
			lblNroFinalError, lblTipoDocIdentError, lblNroDocIdentError, lblApeNomError, lblBaseImpDGError,
			lblValorAdqNGError, lblTipoCambioError, lblClasifBSError, lblMarcaOpeError, lblIGVDGError, lblISCError,
			lblFecEmiModError, lblIDProyError, lblTipoNotaError, lblBaseImpDGNGError, lblICBPERError, lblTipoCPModError,
			lblPorcPartError, lblEstCompError, lblIGVDGNGError, lblOtrosTribError, lblSerieCPModError, lblImpMatBLError,
			lblInconsError, lblBaseImpDNG, lblTotalCPError, lblCodDAMError, lblCAROrigError, lblIGVDNGError,
			lblMonedaError, lblNroCPModError, lblFecEmiMsj, lblFecVtoPagMsj, lblTipoCPMsj, lblSerieCPMsj, lblAnioMsj,
			lblNroCPIniMsj, lblNroFinMsj, lblTipoDocMsj, lblNroDocMsj, lblApeNomMsj, lblBaseImpDGMsj, lblValAdqNGMsj,
			lblTipoCambioMsj, lblClasBSMsj, lblMarcaOpMsj, lblIGVDGMsj, lblISCMsj, lblFecEmiModMsj, lblIDProyMsj,
			lblTipoNotaMsj, lblBaseImpDGNGMsj, lblICBPERMsj, lblTipoCPModMsj, lblPorcPartMsj, lblEstCompMsj,
			lblIGVDGNGMsj, lblOtrosTribMsj, lblSerieCPModMsj, lblImpMatBLMsj, lblInconsMsj, lblBaseImpDNGMsj,
			lblTotalCPMsj, lblCodDAMMsj, lblCAROrigMsj, lblIGVDNGMsj, lblMonedaMsj, lblNroCPModMsj;

	/**
	 * Holds text of the form "label : description" written by validaciones and shown by guardar
	 * when validation fails; it is not cleared between attempts, only overwritten.
	 */
	public String inconsistencia;

	/**
	 * Registers this controller with the dispatcher only the first time, then wires the buttons,
	 * combo actions and display formatting. Amount fields take cbTipoCP, while the exchange rate
	 * and percentage pass null.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// If the view is loaded again, the dispatcher keeps pointing at the first controller
		// instance, not the newer one.
		if (controllers.getControladorAgregarComprobantePreliminar() == null) {
			controllers.setControladorAgregarComprobantePreliminar(this);
		}

		// Starts with the free-fields panel collapsed so only the detail panel takes space.
		showHideOcultarCamposLibres();
		// Button handlers are set here, once per load, so calling iniciarAgregarComprobante again
		// does not stack duplicate handlers on these buttons.
		btnCamposLibres.setOnAction((e) -> showHideMostrarCamposLibres());
		btnComprobante.setOnAction((e) -> showHideMostrarComprobante());
		btnCancelar.setOnAction((e) -> irCancelar());
		btnGuardar.setOnAction(event -> guardar());
		// A ComboBox fires its action when its value changes, including programmatic changes such
		// as selectFirst in limpiarAgregarCP, so habilitarCampos also runs during a reset.
		cbTipoCP.setOnAction(event -> habilitarCampos(event));
		cbTipoDocIdentidad.setOnAction(event -> habilitarCamposIdentidad(event));

		// Only the two comprobante type combos get the custom cells from Utilitario; the other
		// combos keep the default cells.
		cbTipoCP.setCellFactory(param -> Utilitario.createListCell(50));
		cbTipoCPMod.setCellFactory(param -> Utilitario.createListCell(50));
		// The "%,.2f" pattern groups thousands, so "1234.5" is shown as "1,234.50"; obtenerDatos
		// and validaciones remove the commas again before use.
		Utilitario.autoCompleteTextField(txtBaseImpDestGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtBaseImpDestGravNoGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestGravNoGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtBaseImpDestNoGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestNoGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtValorAdqNroGrav, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtISC, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtICBPER, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtOtrosTribCargDesc, "%,.2f", cbTipoCP);
		Utilitario.autoCompleteTextField(txtTotalCP, "%,.2f", cbTipoCP);
		// The exchange rate uses three decimals with no grouping, so "3.75" is shown as "3.750";
		// obtenerDatos parses this text into a BigDecimal without removing commas.
		Utilitario.autoCompleteTextField(txtTipoCambio, "%.3f", null);
		// The percentage, like the exchange rate, gets null instead of cbTipoCP as the third
		// argument.
		Utilitario.autoCompleteTextField(txtPorcPar, "%,.2f", null);
		Utilitario.autoCompleteTextField(txtImpMatBenLey, "%,.2f", cbTipoCP);
	}

	/**
	 * Fires when the comprobante type changes. Types 07, 08, 87 and 88 enable the
	 * modified-document fields; any other type clears them, resets their combos to the first item
	 * and disables them so stale data is not sent.
	 */
	private void habilitarCampos(ActionEvent event) {
		// getValue() is assumed non-null because poblarComboBox always selects an item.
		String tipoCP = cbTipoCP.getValue().getValor();
		// The placeholder has an empty valor, so selecting it skips the whole method and leaves
		// the modified-document fields and length limits as they were.
		boolean validarTipoCP = Util.isNullorEmptyString(tipoCP);
		if (!validarTipoCP) {
			// Example: choosing type "07" enables the five modified-document controls; choosing
			// any code outside these four clears and disables them.
			if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
				dpFecEmisionMod.setDisable(false);
				cbTipoCPMod.setDisable(false);
				txtSerieCPMod.setDisable(false);
				cbCodDAM.setDisable(false);
				txtNroCPMod.setDisable(false);
			} else {
				// Both the value and the editor text are cleared, since the editor can still hold
				// typed text that was never committed to the value.
				dpFecEmisionMod.setValue(null);
				dpFecEmisionMod.getEditor().clear();
				cbTipoCPMod.getSelectionModel().selectFirst();
				txtSerieCPMod.clear();
				cbCodDAM.getSelectionModel().selectFirst();
				txtNroCPMod.clear();
				dpFecEmisionMod.setDisable(true);
				cbTipoCPMod.setDisable(true);
				txtSerieCPMod.setDisable(true);
				cbCodDAM.setDisable(true);
				txtNroCPMod.setDisable(true);
			}

			// Validaciones
			Validaciones validaciones = DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
			// Finds the rule entry whose codigo equals the chosen type; a type missing from the
			// JSON gives null and falls to the 20-character limits.
			Validaciones.Comprobantes cp = validaciones.getComprobantes().stream()
					.filter(p -> p.getCodigo().equals(tipoCP)).findFirst().orElse(null);

			// The series and number are cleared before the new limiters are added, so the old text
			// never has to fit the new length.
			txtSerieCP.clear();
			txtNroInicial.clear();

			// Example: a rule with serie length 4 lets txtSerieCP take at most 4 characters, and
			// the number field takes the rule's numerico flag as the third argument.
			if (cp != null) {
				int longSerie = cp.getNumSerie().getLongitud();
				int longNumCp = cp.getNumCp().getLongitud();
				boolean isNumCp = cp.getNumCp().isNumerico();
				Utilitario.addTextLimiterEntero(txtSerieCP, longSerie, false);
				Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp, isNumCp);
			} else {
				// Fallback when the JSON has no entry for the code: 20 characters for both fields
				// and false as the third argument.
				Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
				Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
			}
		}
	}

	/**
	 * Same idea for the identity document number: the length comes from the JSON rules, with a
	 * default of 20. Nothing happens while the combo has no value.
	 */
	private void habilitarCamposIdentidad(ActionEvent event) {
		// A null value ends the method quietly; the placeholder is non-null and goes on to the
		// lookup.
		boolean isMyComboBoxEmptyDocIdentidad = cbTipoDocIdentidad.getValue() == null;

		if (!isMyComboBoxEmptyDocIdentidad) {
			String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
			// Validaciones
			Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
			// Uses the rule set loaded through DataEstructuraPropuestaNuevoCP, while
			// habilitarCampos reads its comprobante rules through
			// DataEstructuraPropuestaReemplazar.
			Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
					.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

			// Cleared before the new limit is added, so text typed for the previous document type
			// never has to fit the new length.
			txtNroDocIdentidad.clear();

			if (tipoDocumento != null) {
				int longNroDocIdentidad = tipoDocumento.getLongitud();
				Utilitario.addTextLimiterEntero(txtNroDocIdentidad, longNroDocIdentidad, false);
			} else {
				// Fallback of 20 characters, wider than the 15 set by cargarDatosDefault at the
				// start of each entry.
				Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 20, false);
			}
		}
	}

	/**
	 * Each combo is rebuilt with the placeholder at index 0 selected; obtenerListaTipoCP is called
	 * twice, one call per type combo.
	 */
	public void llenarCombos() {
		poblarComboBox(cbTipoDocIdentidad, obtenerListaTipoDocumento(), 0);
		poblarComboBox(cbTipoCP, obtenerListaTipoCP(), 0);
		poblarComboBox(cbTipoCPMod, obtenerListaTipoCP(), 0);
		poblarComboBox(cbClasif, obtenerListaClasifBssSss(), 0);
		poblarComboBox(cbCodDAM, obtenerListaAduanas(), 0);
		poblarComboBox(cbMoneda, obtenerListaMonedas(), 0);

	}

	/**
	 * Order matters: the moneda listener is removed before clearing and reloading the combos so
	 * resetting them does not trigger habilitarCampoMoneda, then it is attached again.
	 */
	public void iniciarAgregarComprobante() {
		// Detaches the moneda listener so the cbMoneda reload inside cargarDatosDefault does not
		// reach habilitarCampoMoneda.
		removeListener();
		limpiarAgregarCP();
		cargarDatosDefault();
		agregarListener();
	}

	/*---------------------------------------------cambio tipocambio y moneda-------------------------------*/
	private void removeListener() {
		// JavaFX treats removal of a listener that is not attached as a no-op, so this also works
		// on the first visit before agregarListener has run.
		cbMoneda.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMoneda);
	}

	/**
	 * Kept in a field so the same instance can be removed and added again. newVal may be null when
	 * the combo's items are cleared; the catch then only prints the exception.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMoneda = (obs, oldVal, newVal) -> {

		try {
			// The placeholder's empty valor is skipped, so choosing "Seleccionar" leaves
			// txtTipoCambio in whatever state the previous moneda set.
			if (!Util.isNullorEmptyString(newVal.getValor())) {
				habilitarCampoMoneda(newVal.getValor());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	};

	/**
	 * The CONTABILIDAD moneda code clears and disables the exchange rate; any other code enables
	 * it and moves focus there.
	 */
	public void habilitarCampoMoneda(String newVal) {
		// Example: when the chosen code equals ConstantesFormulario.CONTABILIDAD, the rate text
		// becomes "", so validaciones passes "" to validaTipoCambio and obtenerDatos sends a null
		// rate.
		if (newVal.equals(ConstantesFormulario.CONTABILIDAD)) {
			txtTipoCambio.setText("");
			txtTipoCambio.setDisable(true);
		} else {
			txtTipoCambio.setDisable(false);
			// Focus moves to the rate so the user enters it right after picking a moneda that
			// needs one.
			txtTipoCambio.requestFocus();
		}

	}

	private void agregarListener() {
		// Attached after cargarDatosDefault has reloaded the combos, so only later user choices
		// reach habilitarCampoMoneda.
		cbMoneda.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMoneda);

		// A click on an empty date picker starts it on day 01 of the current period, e.g. period
		// "202405" gives 2024-05-01. This relies on obtenerPeriodo returning yyyyMM.
		dpFecEmision.setOnMouseClicked(event -> {
			if (dpFecEmision.getValue() == null) {
				dpFecEmision
						.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
			}
		});

		// Same starting date rule as the emission date: an empty picker starts on day 01 of the
		// current period.
		dpFecVctoPago.setOnMouseClicked(event -> {
			if (dpFecVctoPago.getValue() == null) {
				dpFecVctoPago
						.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
			}
		});

		// The modified-document date follows the same rule, and only responds to clicks while
		// habilitarCampos keeps it enabled.
		dpFecEmisionMod.setOnMouseClicked(event -> {
			if (dpFecEmisionMod.getValue() == null) {
				dpFecEmisionMod
						.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
			}
		});

	}

	/* --------------------------------------Inicio Listeners -------------------------------*/
	private void initListeners() {
		// Each control whose value goes into the request is paired here with its Msj label and
		// btnGuardar, except txtCarSunat, txtMarcaOpeSujDetrac, txtTipoNotaCredDeb, txtIncons and
		// the free fields; combos and date pickers use valueProperty, text fields use
		// textProperty.
		ListenersCP.valueProperty(dpFecEmision, lblFecEmiMsj, btnGuardar);
		ListenersCP.valueProperty(dpFecVctoPago, lblFecVtoPagMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoCP, lblTipoCPMsj, btnGuardar);
		ListenersCP.textProperty(txtSerieCP, lblSerieCPMsj, btnGuardar);
		ListenersCP.textProperty(txtAnio, lblAnioMsj, btnGuardar);
		ListenersCP.textProperty(txtNroInicial, lblNroCPIniMsj, btnGuardar);
		ListenersCP.textProperty(txtNroFinal, lblNroFinMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoDocIdentidad, lblTipoDocMsj, btnGuardar);
		ListenersCP.textProperty(txtNroDocIdentidad, lblNroDocMsj, btnGuardar);
		ListenersCP.textProperty(txtNombresRazonSocial, lblApeNomMsj, btnGuardar);
		ListenersCP.textProperty(txtBaseImpDestGrav, lblBaseImpDGMsj, btnGuardar);
		ListenersCP.textProperty(txtValorAdqNroGrav, lblValAdqNGMsj, btnGuardar);
		ListenersCP.textProperty(txtTipoCambio, lblTipoCambioMsj, btnGuardar);
		ListenersCP.valueProperty(cbClasif, lblClasBSMsj, btnGuardar);
		ListenersCP.textProperty(txtIGVDestGrav, lblIGVDGMsj, btnGuardar);
		ListenersCP.textProperty(txtISC, lblISCMsj, btnGuardar);
		ListenersCP.valueProperty(dpFecEmisionMod, lblFecEmiModMsj, btnGuardar);
		ListenersCP.textProperty(txtIdProyOp, lblIDProyMsj, btnGuardar);
		ListenersCP.textProperty(txtBaseImpDestGravNoGrav, lblBaseImpDGNGMsj, btnGuardar);
		ListenersCP.textProperty(txtICBPER, lblICBPERMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoCPMod, lblTipoCPModMsj, btnGuardar);
		ListenersCP.textProperty(txtPorcPar, lblPorcPartMsj, btnGuardar);
		ListenersCP.textProperty(txtIGVDestGravNoGrav, lblIGVDGNGMsj, btnGuardar);
		ListenersCP.textProperty(txtOtrosTribCargDesc, lblOtrosTribMsj, btnGuardar);
		ListenersCP.textProperty(txtSerieCPMod, lblSerieCPModMsj, btnGuardar);
		ListenersCP.textProperty(txtImpMatBenLey, lblImpMatBLMsj, btnGuardar);
		ListenersCP.textProperty(txtBaseImpDestNoGrav, lblBaseImpDNGMsj, btnGuardar);
		ListenersCP.textProperty(txtTotalCP, lblTotalCPMsj, btnGuardar);
		ListenersCP.valueProperty(cbCodDAM, lblCodDAMMsj, btnGuardar);
		ListenersCP.textProperty(txtCarOrigIndExcInc, lblCAROrigMsj, btnGuardar);
		ListenersCP.textProperty(txtIGVDestNoGrav, lblIGVDNGMsj, btnGuardar);
		ListenersCP.valueProperty(cbMoneda, lblMonedaMsj, btnGuardar);
		ListenersCP.textProperty(txtNroCPMod, lblNroCPModMsj, btnGuardar);
	}

	/**
	 * Builds the RegistrarPreliminarRequest from the form and sends it through preliminarFacade.
	 * It expects every combo to have a selection; poblarComboBox always adds the "Seleccionar"
	 * item, so getValue() is normally non-null with an empty valor.
	 */
	public void obtenerDatos() {
		try {
			// Stays null until the builder at the end; any exception before then goes to the outer
			// catch and nothing is sent.
			RegistrarPreliminarRequest.ComprobantesLibrosCompras request = null;

			// The RUC comes from the static IntegradorDesktopApp.numRuc and the name from
			// usuarioBean, not from the txtRuc and txtRazonSocial fields shown on screen.
			String numRuc = IntegradorDesktopApp.numRuc;
			String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			// The period sent is the constant from ConstantesFormulario, not the text in
			// txtPeriodo.
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			// The CAR is sent exactly as typed, possibly empty; the code generated in validaciones
			// does not reach this field.
			String codCar = txtCarSunat.getText();
			// Empty pickers give null dates, which go into the request unchanged.
			LocalDate fecEmision = dpFecEmision.getValue();
			LocalDate fecVencPag = dpFecVctoPago.getValue();
			// With the placeholder selected, the combo codes read here are empty strings, not
			// null.
			String codTipoCDP = cbTipoCP.getValue().getValor();
			String numSerieCDP = txtSerieCP.getText();
			String anio = txtAnio.getText();
			String numCDPRangoInicial = txtNroInicial.getText();
			String numCDPRangoFinal = txtNroFinal.getText();
			String codTipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
			String numDocIdentidad = txtNroDocIdentidad.getText();
			// Despite its local name, this value goes into nomRazonSocialProveedor along with the
			// other proveedor fields.
			String nomRazonSocialCliente = txtNombresRazonSocial.getText();

			// Amounts: an empty field becomes "0" and thousand separators added by the "%,.2f"
			// formatting are removed. Example: "1,234.50" becomes "1234.50".
			String mtoBIGravadoDG = txtBaseImpDestGrav.getText().isEmpty() ? "0"
					: txtBaseImpDestGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDG = txtIGVDestGrav.getText().isEmpty() ? "0"
					: txtIGVDestGrav.getText().replace(",", "").trim();

			String mtoBiGravadoDGNG = txtBaseImpDestGravNoGrav.getText().isEmpty() ? "0"
					: txtBaseImpDestGravNoGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDGNG = txtIGVDestGravNoGrav.getText().isEmpty() ? "0"
					: txtIGVDestGravNoGrav.getText().replace(",", "").trim();

			String mtoBiGravadoDNG = txtBaseImpDestNoGrav.getText().isEmpty() ? "0"
					: txtBaseImpDestNoGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDNG = txtIGVDestNoGrav.getText().isEmpty() ? "0"
					: txtIGVDestNoGrav.getText().replace(",", "").trim();

			// The emptiness test here is on the untrimmed text, so a field holding only spaces
			// yields "" instead of "0"; validaciones trims first and would give "0".
			String mtoValorAdqNG = txtValorAdqNroGrav.getText().isEmpty() ? "0"
					: txtValorAdqNroGrav.getText().replace(",", "").trim();
			String mtoISC = txtISC.getText().isEmpty() ? "0" : txtISC.getText().replace(",", "").trim();
			String mtoIcbper = txtICBPER.getText().isEmpty() ? "0"
					: txtICBPER.getText().toString().replace(",", "").trim();
			String mtoOtrosTribCargos = txtOtrosTribCargDesc.getText().isEmpty() ? "0"
					: txtOtrosTribCargDesc.getText().replace(",", "").trim();
			String mtoTotalCP = txtTotalCP.getText().isEmpty() ? "0" : txtTotalCP.getText().replace(",", "").trim();
			// The moneda code also decides in habilitarCampoMoneda whether a rate was allowed to
			// be typed.
			String codMoneda = cbMoneda.getValue().getValor();

			// The exchange rate is parsed as-is, without removing commas; it is formatted with
			// "%.3f", so no separator is expected. Empty means null rather than zero.
			BigDecimal mtoTipoCambio = txtTipoCambio.getText().isEmpty() ? null : new BigDecimal(txtTipoCambio.getText());

			// An empty valor from the placeholder is sent when no customs code was chosen, for
			// example for types outside 07, 08, 87 and 88.
			String codDamOdsi = cbCodDAM.getValue().getValor();
			// The goods and services classification goes to codBbss.
			String classBssYserv = cbClasif.getValue().getValor();
			String idProyectoOperadoresParticipes = txtIdProyOp.getText();
			// The participation percentage stays null when empty, unlike the amounts, which
			// default to "0".
			String mtoPorcPart = txtPorcPar.getText().isEmpty() ? null : txtPorcPar.getText().replace(",", "").trim();
			// Like the other amounts, an empty field is sent as "0" with commas removed.
			String mtoImb = txtImpMatBenLey.getText().isEmpty() ? "0" : txtImpMatBenLey.getText().replace(",", "").trim();
			// The original CAR is kept as text, since it may hold letters as well as digits.
			String carCpAmodifIndIE = txtCarOrigIndExcInc.getText().isEmpty() ? null
					: txtCarOrigIndExcInc.getText();
			// These two values are sent as typed; validaciones runs no rule on them.
			String codDetraccion = txtMarcaOpeSujDetrac.getText();
			String codTipoNota = txtTipoNotaCredDeb.getText();
			// Every comprobante added from this screen is registered with these fixed codes for
			// state, load type, situation and origin.
			String codEstComp = "1";// Estado definido
			// Integer.parseInt is applied to the raw text, so text that is not a whole number
			// throws NumberFormatException, which the outer catch logs and nothing is sent.
			Integer numInconsistencias = txtIncons.getText().isEmpty() ? 0 : Integer.parseInt(txtIncons.getText());

			// Cleared free fields hold "" rather than null, so empty ones are sent as empty
			// strings.
			String desCampoLibre1 = txtCLU1.getText();
			String desCampoLibre2 = txtCLU2.getText();
			String desCampoLibre3 = txtCLU3.getText();
			String desCampoLibre4 = txtCLU4.getText();
			String desCampoLibre5 = txtCLU5.getText();
			String desCampoLibre6 = txtCLU6.getText();
			String desCampoLibre7 = txtCLU7.getText();
			String desCampoLibre8 = txtCLU8.getText();
			String desCampoLibre9 = txtCLU9.getText();
			String desCampoLibre10 = txtCLU10.getText();
			String desCampoLibre11 = txtCLU11.getText();
			String desCampoLibre12 = txtCLU12.getText();
			String desCampoLibre13 = txtCLU13.getText();
			String desCampoLibre14 = txtCLU14.getText();
			String desCampoLibre15 = txtCLU15.getText();
			String desCampoLibre16 = txtCLU16.getText();
			String desCampoLibre17 = txtCLU17.getText();
			String desCampoLibre18 = txtCLU18.getText();
			String desCampoLibre19 = txtCLU19.getText();
			String desCampoLibre20 = txtCLU20.getText();
			String desCampoLibre21 = txtCLU21.getText();
			String desCampoLibre22 = txtCLU22.getText();
			String desCampoLibre23 = txtCLU23.getText();
			String desCampoLibre24 = txtCLU24.getText();
			String desCampoLibre25 = txtCLU25.getText();
			String desCampoLibre26 = txtCLU26.getText();
			String desCampoLibre27 = txtCLU27.getText();
			String desCampoLibre28 = txtCLU28.getText();
			String desCampoLibre29 = txtCLU29.getText();
			String desCampoLibre30 = txtCLU30.getText();
			String desCampoLibre31 = txtCLU31.getText();
			String desCampoLibre32 = txtCLU32.getText();
			String desCampoLibre33 = txtCLU33.getText();
			String desCampoLibre34 = txtCLU34.getText();
			String desCampoLibre35 = txtCLU35.getText();
			String desCampoLibre36 = txtCLU36.getText();
			String desCampoLibre37 = txtCLU37.getText();
			String desCampoLibre38 = txtCLU38.getText();
			String desCampoLibre39 = txtCLU39.getText();

			// numTicket and plazoVisualizacion go as empty strings and indInfIncompleta as null;
			// only the values passed to the builder below reach the request.
			String numTicket = "";
			String codTipoCarga = "3";
			String codSituacion = "1";
			String indOperGratuita = null;
			BigDecimal mtoValorFobDolar = BigDecimal.ZERO;
			String desTipoMotivoNota = null;
			String indEditable = "1";
			String indCp = "2";
			String indPropuesta = "Si";
			String indOrigenCp = "2";
			String indOrigenInf = null;
			String indInfIncompleta = null;
			// Sent in the TipoCambio block with the value "2" even when the rate itself is null.
			String indCargaTipoCambio = "2";
			String indDestinoOperacion = null;
			String indModificadoContribuyente = "2";
			String plazoVisualizacion = "";

			// Read even when these controls are disabled; habilitarCampos leaves them cleared and
			// reset to the placeholder for types other than the four note codes.
			LocalDate fecEmisionCDPMod = dpFecEmisionMod.getValue();
			String codTipoCDPMod = cbTipoCPMod.getValue().getValor();
			String numSerieCDPMod = txtSerieCPMod.getText();
			String numCDPMod = txtNroCPMod.getText();

			// A single modified-document entry is always sent, even when the comprobante type is
			// not a note and those fields are empty and disabled.
			List<RegistrarPreliminarRequest.DocumentoModRCE> documentoMod = new ArrayList<>();
			documentoMod.add(RegistrarPreliminarRequest.DocumentoModRCE.builder().fecEmisionMod(fecEmisionCDPMod)
					.codTipoCDPMod(codTipoCDPMod).numSerieCDPMod(numSerieCDPMod).numCDPMod(numCDPMod).build());

			// The amounts travel as strings, with no rounding or scale change here; "1,234.50"
			// arrives as "1234.50".
			RegistrarPreliminarRequest.Montos montos = RegistrarPreliminarRequest.Montos.builder()
					.mtoBIGravadaDG(mtoBIGravadoDG).mtoIgvIpmDG(mtoIgvIpmDG)
			        .mtoBIGravadaDGNG(mtoBiGravadoDGNG).mtoIgvIpmDGNG(mtoIgvIpmDGNG)
			        .mtoBIGravadaDNG(mtoBiGravadoDNG).mtoIgvIpmDNG(mtoIgvIpmDNG)
			        .mtoValorAdqNG(mtoValorAdqNG).mtoISC(mtoISC).mtoIcbp(mtoIcbper)
			        .mtoOtrosTrib(mtoOtrosTribCargos).mtoTotalCp(mtoTotalCP).mtoIMB(mtoImb).build();

			// Example: rate text "3.750" becomes BigDecimal 3.750 and is sent as "3.750"; an empty
			// field sends null.
			RegistrarPreliminarRequest.TipoCambio tipoCambio = RegistrarPreliminarRequest.TipoCambio.builder()
					.mtoTipoCambio(mtoTipoCambio == null ? null : mtoTipoCambio.toString())
					.indCargaTipoCambio(indCargaTipoCambio).build();

			// All 39 free-field values go in one CamposLibres block, in field order.
			RegistrarPreliminarRequest.CamposLibres camposLibres = RegistrarPreliminarRequest.CamposLibres.builder()
					.desCampoLibre1(desCampoLibre1)
					.desCampoLibre2(desCampoLibre2)
					.desCampoLibre3(desCampoLibre3)
					.desCampoLibre4(desCampoLibre4)
					.desCampoLibre5(desCampoLibre5)
					.desCampoLibre6(desCampoLibre6)
					.desCampoLibre7(desCampoLibre7)
					.desCampoLibre8(desCampoLibre8)
					.desCampoLibre9(desCampoLibre9)
					.desCampoLibre10(desCampoLibre10)
					.desCampoLibre11(desCampoLibre11)
					.desCampoLibre12(desCampoLibre12)
					.desCampoLibre13(desCampoLibre13)
					.desCampoLibre14(desCampoLibre14)
					.desCampoLibre15(desCampoLibre15)
					.desCampoLibre16(desCampoLibre16)
					.desCampoLibre17(desCampoLibre17)
					.desCampoLibre18(desCampoLibre18)
					.desCampoLibre19(desCampoLibre19)
					.desCampoLibre20(desCampoLibre20)
					.desCampoLibre21(desCampoLibre21)
					.desCampoLibre22(desCampoLibre22)
					.desCampoLibre23(desCampoLibre23)
					.desCampoLibre24(desCampoLibre24)
					.desCampoLibre25(desCampoLibre25)
					.desCampoLibre26(desCampoLibre26)
					.desCampoLibre27(desCampoLibre27)
					.desCampoLibre28(desCampoLibre28)
					.desCampoLibre29(desCampoLibre29)
					.desCampoLibre30(desCampoLibre30)
					.desCampoLibre31(desCampoLibre31)
					.desCampoLibre32(desCampoLibre32)
					.desCampoLibre33(desCampoLibre33)
					.desCampoLibre34(desCampoLibre34)
					.desCampoLibre35(desCampoLibre35)
					.desCampoLibre36(desCampoLibre36)
					.desCampoLibre37(desCampoLibre37)
					.desCampoLibre38(desCampoLibre38)
					.desCampoLibre39(desCampoLibre39)
					.build();

			// Proveedor fields take the document type, number and name entered on screen;
			// indOrigenCp is sent as indFuenteCp.
			request = RegistrarPreliminarRequest.ComprobantesLibrosCompras.builder()
					.numRuc(numRuc)
					.nomRazonSocial(nomRazonSocial)
					.perTributario(perPeriodoTributario)
					.codCar(codCar)
					.fecEmision(fecEmision)
					.fecVencPag(fecVencPag)
					.codTipoCDP(codTipoCDP)
					.numSerieCDP(numSerieCDP)
					.annCP(anio)
					.numCDP(numCDPRangoInicial)
					.numCDPRangoFinal(numCDPRangoFinal)
					.codTipoDocIdentidadProveedor(codTipoDocIdentidad)
					.numDocIdentidadProveedor(numDocIdentidad)
					.nomRazonSocialProveedor(nomRazonSocialCliente)
					.montos(montos)
					.tipoCambio(tipoCambio)
					.codMoneda(codMoneda)
					.codDamOdsi(codDamOdsi)
					.codBbss(classBssYserv)
					.idProyectoOperadoresParticipes(idProyectoOperadoresParticipes)
					.porParticipacion(mtoPorcPart)
					.codDetraccion(codDetraccion)
					.codTipoNota(codTipoNota)
					.codEstadoComprobante(codEstComp)
					.numInconsistencias(numInconsistencias)
					.camposLibres(camposLibres)
					.numTicket(numTicket)
					.codSituacion(codSituacion)
					.indEditable(indEditable)
					.codTipoCarga(codTipoCarga)
					.indFuenteCp(indOrigenCp)
					.indInfIncompleta(indInfIncompleta)
					.plazoVisualizacion(plazoVisualizacion)
					.lisDocumentosMod(documentoMod)
					.build();

			// The wrapper holds a single comprobante, since this screen adds one at a time.
			RegistrarPreliminarRequest cps = RegistrarPreliminarRequest.builder().comprobantesLibrosCompras(request)
					.build();

			// An ExceptionSIRE with code "422" shows the first server message; any other code
			// shows a generic retry message. get(0) assumes the error list is non-empty.
			try {
				// The RUC and period are passed both as arguments and inside the body.
				preliminarFacade.agregarCP(numRuc, perPeriodoTributario, cps);
				// Navigating back is the only success feedback; the next entry starts with a fresh
				// iniciarAgregarComprobante.
				irCancelar();
			} catch (ExceptionSIRE e) {
				// Prints the first error code to standard output before deciding which alert to
				// show.
				System.out.println("codigo: " + e.getErrors().get(0).getCod());
				// The branch is chosen by the exception's own code, while the message shown comes
				// from its first error entry.
				if (e.getCod().equals("422")) {
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
							"MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
				} else {
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
							"MENSAJE DE ALERTA", null,
							"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
				}
				// Returns so the screen keeps the entered data and the user can correct and save
				// again.
				return;
			}

		} catch (Exception e) {
			// Other failures, such as a number format error while reading a field, are only
			// logged; no alert is shown and the screen stays as it was.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Runs the field checks in screen order and stops at the first one that reports an error,
	 * storing "label : description" in inconsistencia for guardar() to show. Each check appends to
	 * the same listErrores, so get(0) is the first error collected in this run.
	 */
	private boolean validaciones() {
		// The period is passed to the two IGV checks that take it and used for the
		// included-comprobantes search at the end.
		String periodo = ConstantesFormulario.PERIODO;
		// The three combo codes are read once up front; with the placeholder selected each one is
		// "".
		String tipoCP = cbTipoCP.getValue().getValor();
		String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
		String tipoCPMod = cbTipoCPMod.getValue().getValor();

		// Unlike the other amounts, an empty total is not turned into "0" and reaches the
		// validators as "".
		String totalCP = txtTotalCP.getText().replace(",", "").trim();
		String nroInicial = txtNroInicial.getText().trim();
		String nroFinal = txtNroFinal.getText().trim();
		String numDocIdentidad = txtNroDocIdentidad.getText().trim();
		String razonSocial = txtNombresRazonSocial.getText().trim();
		String serie = txtSerieCP.getText().trim();
		String anio = txtAnio.getText().trim();
		// Example: an empty base gives "0", and "12,500.00" gives "12500.00".
		String biDG = txtBaseImpDestGrav.getText().trim().isEmpty() ? "0"
				: txtBaseImpDestGrav.getText().replace(",", "").trim();
		String igvDG = txtIGVDestGrav.getText().trim().isEmpty() ? "0"
				: txtIGVDestGrav.getText().replace(",", "").trim();
		// Here the commas are removed before the emptiness test, which gives the same result as
		// the other amounts.
		String biDGNG = txtBaseImpDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0"
				: txtBaseImpDestGravNoGrav.getText().replace(",", "").trim();
		String igvDGNG = txtIGVDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0"
				: txtIGVDestGravNoGrav.getText().replace(",", "").trim();
		String biDNG = txtBaseImpDestNoGrav.getText().trim().isEmpty() ? "0"
				: txtBaseImpDestNoGrav.getText().replace(",", "").trim();
		String igvDNG = txtIGVDestNoGrav.getText().trim().isEmpty() ? "0"
				: txtIGVDestNoGrav.getText().replace(",", "").trim();
		String idProy = txtIdProyOp.getText().trim();
		String valAdqNG = txtValorAdqNroGrav.getText().trim().isEmpty() ? "0"
				: txtValorAdqNroGrav.getText().replace(",", "").trim();
		String valISC = txtISC.getText().trim().isEmpty() ? "0" : txtISC.getText().replace(",", "").trim();
		String valICBPER = txtICBPER.getText().trim().isEmpty() ? "0" : txtICBPER.getText().replace(",", "").trim();
		String valOtrosTrib = txtOtrosTribCargDesc.getText().trim().isEmpty() ? "0"
				: txtOtrosTribCargDesc.getText().replace(",", "").trim();
		String moneda = cbMoneda.getValue().getValor();
		String tipoCambio = txtTipoCambio.getText().trim();
		String serieCPMod = txtSerieCPMod.getText().trim();
		String codDAM = cbCodDAM.getValue().getValor();
		String nroCPMod = txtNroCPMod.getText().trim();
		String clasBS = cbClasif.getValue().getValor();
		// An empty percentage becomes "", not "0", matching obtenerDatos, which sends null for it.
		String porcPart = txtPorcPar.getText().trim().isEmpty() ? "" : txtPorcPar.getText().replace(",", "").trim();
		String imb = txtImpMatBenLey.getText().trim().isEmpty() ? "0"
				: txtImpMatBenLey.getText().replace(",", "").trim();
		String carOrig = txtCarOrigIndExcInc.getText().trim();
		// One error list is shared by all checks in this run and created fresh on each call.
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
		// Both JSON rule sets are loaded before any check, since the static validators below read
		// from them.
		DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();

		// Loaded as well because the duplicate check against proposals uses
		// DataEstructuraPropuestaNuevoCP.
		DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

		// obtenerFecha is called twice; a null result is turned into "" so the validators never
		// get a null date.
		String fecEmision = Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy") == null
				? ""
				: Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy");
		// The serie is passed along with the date and type, so the emission-date rule can depend
		// on both.
		DataEstructuraPropuestaReemplazar.validaFechaEmision(1, 1, fecEmision, tipoCP, listErrores, serie);
		// Example: a label reading "A" with a first error described as "B" stores "A : B" in
		// inconsistencia.
		if (ValidacionCP.validaErrores(listErrores, lblFecEmiMsj)) {
			inconsistencia = lblFecEmiMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// Unlike the other checks, a due-date error records inconsistencia but does not return
		// false, so validation continues; later failures then overwrite the message with their
		// own.
		String fecVctoPag = Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy") == null
				? ""
				: Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy");

		// The due-date rule receives all six taxable base and IGV amounts, with an empty field
		// already turned into "0" above.
		DataEstructuraPropuestaReemplazar.validaFechaVencimiento(1, 1, fecVctoPag, tipoCP, biDG, igvDG, biDGNG, igvDGNG,
				biDNG, igvDNG, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblFecVtoPagMsj)) {
			inconsistencia = lblFecVtoPagMsj.getText() + " : " + listErrores.get(0).getDescripcion();
		}

		// The type check runs after the dates, so a missing type is reported only once both date
		// checks have finished.
		DataEstructuraPropuestaReemplazar.validaTipoCP(1, 1, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblTipoCPMsj)) {
			inconsistencia = lblTipoCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// Serie, year and initial number are checked against the chosen type, in that order.
		DataEstructuraPropuestaReemplazar.validaNumSerie(1, 1, serie, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblSerieCPMsj)) {
			inconsistencia = lblSerieCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaAnio(1, 1, anio, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblAnioMsj)) {
			inconsistencia = lblAnioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The initial number rule also receives the serie.
		DataEstructuraPropuestaReemplazar.validaNumCP(1, 1, nroInicial, tipoCP, serie, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
			inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The final number rule needs the initial number, document type, all six base and IGV
		// amounts and the total.
		DataEstructuraPropuestaReemplazar.validaNroFinal(1, 1, nroFinal, tipoCP, nroInicial, tipoDocIdentidad, biDG,
				igvDG, biDGNG, igvDGNG, biDNG, igvDNG, totalCP, listErrores);

		if (ValidacionCP.validaErrores(listErrores, lblNroFinMsj)) {
			inconsistencia = lblNroFinMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The document type rule depends on the comprobante type and the final number.
		DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, nroFinal, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblTipoDocMsj)) {
			inconsistencia = lblTipoDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// Consulta además si el contribuyente está bloqueado
		try {
			// Also receives the emission date, the modified-document type and the blocked list
			// from ConstantesFormulario.
			DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoCP, nroFinal,
					tipoDocIdentidad, listErrores, fecEmision, ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS,
					tipoCPMod);
			if (ValidacionCP.validaErrores(listErrores, lblNroDocMsj)) {
				inconsistencia = lblNroDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
		} catch (ParseException e1) {
			// A ParseException is only printed, so validation carries on as if this check had
			// passed.
			e1.printStackTrace();
		}

		// The name rule depends on the document type, final number and comprobante type.
		DataEstructuraPropuestaReemplazar.validaRazonSocial(1, 1, razonSocial, tipoDocIdentidad, nroFinal, tipoCP,
				listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblApeNomMsj)) {
			inconsistencia = lblApeNomMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// Computed here but first used by validaFechaEmisionMod further down, after the amount and
		// moneda checks.
		String fecEmiMod = Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy") == null
				? ""
				: Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy");
		// Each base and IGV check receives idProy, nroFinal and the due date; each IGV check also
		// receives its own base.
		DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(1, 1, biDG, tipoCP, idProy, nroFinal, fecVctoPag,
				listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblBaseImpDGMsj)) {
			inconsistencia = lblBaseImpDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(1, 1, igvDG, tipoCP, idProy, biDG, nroFinal, fecVctoPag,
				listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblIGVDGMsj)) {
			inconsistencia = lblIGVDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(1, 1, biDGNG, tipoCP, idProy, nroFinal, fecVctoPag,
				listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblBaseImpDGNGMsj)) {
			inconsistencia = lblBaseImpDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The IGV checks for DGNG and DNG also take the period, unlike the DG one.
		DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(1, 1, igvDGNG, tipoCP, idProy, biDGNG, nroFinal,
				fecVctoPag, periodo, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblIGVDGNGMsj)) {
			inconsistencia = lblIGVDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(1, 1, biDNG, tipoCP, idProy, nroFinal, fecVctoPag,
				listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblBaseImpDNGMsj)) {
			inconsistencia = lblBaseImpDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(1, 1, igvDNG, tipoCP, idProy, biDNG, nroFinal,
				fecVctoPag, periodo, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblIGVDNGMsj)) {
			inconsistencia = lblIGVDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The remaining amounts are checked against the type and idProy only.
		DataEstructuraPropuestaReemplazar.validaValorAdqNG(1, 1, valAdqNG, tipoCP, idProy, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblValAdqNGMsj)) {
			inconsistencia = lblValAdqNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorISC(1, 1, valISC, tipoCP, idProy, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblISCMsj)) {
			inconsistencia = lblISCMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorICBPER(1, 1, valICBPER, tipoCP, idProy, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblICBPERMsj)) {
			inconsistencia = lblICBPERMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(1, 1, valOtrosTrib, tipoCP, idProy, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblOtrosTribMsj)) {
			inconsistencia = lblOtrosTribMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The total is checked as read, so an empty field reaches this rule as "".
		DataEstructuraPropuestaReemplazar.validaValorTotalCP(1, 1, totalCP, tipoCP, idProy, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblTotalCPMsj)) {
			inconsistencia = lblTotalCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// Moneda is checked before the rate because validaTipoCambio receives the moneda code.
		DataEstructuraPropuestaReemplazar.validaMoneda(1, 1, moneda, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblMonedaMsj)) {
			inconsistencia = lblMonedaMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// For the CONTABILIDAD moneda the rate field was emptied and disabled, so "" reaches this
		// rule.
		DataEstructuraPropuestaReemplazar.validaTipoCambio(1, 1, tipoCambio, moneda, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblTipoCambioMsj)) {
			inconsistencia = lblTipoCambioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The modified-document checks follow; for types other than the four note codes these
		// controls were cleared by habilitarCampos.
		DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(1, 1, fecEmiMod, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblFecEmiModMsj)) {
			inconsistencia = lblFecEmiModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The modified-document type is checked against the main type.
		DataEstructuraPropuestaReemplazar.validaTipoCPMod(1, 1, tipoCPMod, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblTipoCPModMsj)) {
			inconsistencia = lblTipoCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(1, 1, serieCPMod, tipoCP, tipoCPMod, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblSerieCPModMsj)) {
			inconsistencia = lblSerieCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The customs code is checked against the modified-document type, not the main type.
		DataEstructuraPropuestaReemplazar.validaCodDam(1, 1, codDAM, tipoCPMod, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblCodDAMMsj)) {
			inconsistencia = lblCodDAMMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaNumCPMod(1, 1, nroCPMod, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblNroCPModMsj)) {
			inconsistencia = lblNroCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The classification combo is checked on its own code alone.
		DataEstructuraPropuestaReemplazar.validaClasifBssSss(1, 1, clasBS, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblClasBSMsj)) {
			inconsistencia = lblClasBSMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaIdProyecto(1, 1, idProy, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblIDProyMsj)) {
			inconsistencia = lblIDProyMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The percentage rule receives idProy, so the two fields are judged together.
		DataEstructuraPropuestaReemplazar.validaPorcPart(1, 1, porcPart, idProy, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblPorcPartMsj)) {
			inconsistencia = lblPorcPartMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		DataEstructuraPropuestaReemplazar.validaIMB(1, 1, imb, tipoCP, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblImpMatBLMsj)) {
			inconsistencia = lblImpMatBLMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}

		// The original CAR is checked only on its own text.
		DataEstructuraPropuestaReemplazar.validaCAROrig(1, 1, carOrig, listErrores);
		if (ValidacionCP.validaErrores(listErrores, lblCAROrigMsj)) {
			inconsistencia = lblCAROrigMsj.getText() + " : " + listErrores.get(0).getDescripcion();
			return false;
		}
		
		// The local database duplicate check runs only when the selection controller's SERVIDOR
		// flag is false.
		if (!ControllerFactory.getControladorSeleccion().SERVIDOR) {

			// Compares type, serie, initial number and document number through
			// DataEstructuraPropuestaNuevoCP; an error is shown on the initial-number label.
			DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaBD(0, 0, tipoCP, serie, nroInicial, numDocIdentidad,
					listErrores);
			if (ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
				inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
		}

		// Looks up already-included comprobantes for this RUC and period, first page of 20 rows
		// only, so a duplicate beyond those 20 rows is not seen by validaDuplicidadPreliminarBD.
		String numeroRUC = Utilitario.obtenerUsuarioBean().getNumRUC();
		// The RUC for the search comes from the user bean, the same source as txtRuc.
		String codCar = "";
		String mtoDesde = "";
		String mtoHasta = "";
		String fecEmisionDesde = "";
		String fecEmisionHasta = "";
		String qNumDocIdentidad = "";
		String codTipoCDP = "";
		String numSerie = "";
		String numCP = "";
		String codInconsistencia = "";
		// The book code is fixed and every other filter is an empty string, so only the RUC, the
		// "1" argument, the book code and the period narrow the search.
		String codLibro = "080400";
		try {
			List<CompLibroRCE> listIncluidoBD = preliminarDAO.buscar(numeroRUC, "1", codLibro, "", periodo, mtoDesde,
					mtoHasta, fecEmisionDesde, fecEmisionHasta, qNumDocIdentidad, codCar, codTipoCDP, numSerie, numCP,
					codInconsistencia, 0, 20);

			// The codCar produced here is assigned to a local that is not used later in this
			// method.
			codCar = generalFacade.generarCodCar(txtNroDocIdentidad.getText().trim(),
					cbTipoCP.getSelectionModel().getSelectedItem().getValor(), txtSerieCP.getText().trim(),
					txtNroInicial.getText().trim());

			// Compares the same four keys as the proposal check, this time against the rows
			// returned by the search.
			DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarBD(0, 0, listIncluidoBD, tipoCP, serie,
					nroInicial, numDocIdentidad, listErrores);
			if (ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
				inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
		} catch (Exception e) {
			// A failure in the search or in generarCodCar is only printed and the method goes on
			// to return true.
			e.printStackTrace();
		}

		// Reached when no check returned false.
		return true;

	}

	/**
	 * Resets every input, free field and message label. Combos go back to the "Seleccionar" item
	 * at index 0.
	 */
	public void limpiarAgregarCP() {
		// RUC, name and period are cleared here and filled again by cargarDatosDefault.
		txtRuc.clear();
		txtRazonSocial.clear();
		txtPeriodo.clear();
		txtCarSunat.clear();
		// Each date picker needs both steps, since the editor text is separate from the value.
		dpFecEmision.setValue(null);
		dpFecEmision.getEditor().clear();
		dpFecVctoPago.setValue(null);
		dpFecVctoPago.getEditor().clear();
		// Selecting the placeholder runs habilitarCampos with an empty code, which changes
		// nothing, so the modified-document controls keep their last enabled state.
		cbTipoCP.getSelectionModel().selectFirst();
		txtSerieCP.clear();
		txtAnio.clear();
		txtNroInicial.clear();
		txtNroFinal.clear();
		cbTipoDocIdentidad.getSelectionModel().selectFirst();
		txtNroDocIdentidad.clear();
		txtNombresRazonSocial.clear();
		txtBaseImpDestGrav.clear();
		txtValorAdqNroGrav.clear();
		txtMarcaOpeSujDetrac.clear();
		txtIGVDestGrav.clear();
		txtBaseImpDestGravNoGrav.clear();
		txtIGVDestGravNoGrav.clear();
		txtImpMatBenLey.clear();
		txtISC.clear();
		txtIncons.clear();
		txtBaseImpDestNoGrav.clear();
		txtICBPER.clear();
		txtOtrosTribCargDesc.clear();
		txtTotalCP.clear();
		txtTipoCambio.clear();
		dpFecEmisionMod.setValue(null);
		dpFecEmisionMod.getEditor().clear();
		txtSerieCPMod.clear();
		txtCarOrigIndExcInc.clear();
		txtIdProyOp.clear();
		txtTipoNotaCredDeb.clear();
		txtEstadoCompPago.clear();
		txtPorcPar.clear();
		txtIGVDestNoGrav.clear();
		txtNroCPMod.clear();
		// cbMoneda is not reset here; it is rebuilt by llenarCombos inside cargarDatosDefault.
		cbCodDAM.getSelectionModel().selectFirst();
		cbClasif.getSelectionModel().selectFirst();
		cbTipoCPMod.getSelectionModel().selectFirst();

		// The 39 free fields are cleared one by one, matching the fields read in obtenerDatos.
		txtCLU1.clear();
		txtCLU2.clear();
		txtCLU3.clear();
		txtCLU4.clear();
		txtCLU5.clear();
		txtCLU6.clear();
		txtCLU7.clear();
		txtCLU8.clear();
		txtCLU9.clear();
		txtCLU10.clear();
		txtCLU11.clear();
		txtCLU12.clear();
		txtCLU13.clear();
		txtCLU14.clear();
		txtCLU15.clear();
		txtCLU16.clear();
		txtCLU17.clear();
		txtCLU18.clear();
		txtCLU19.clear();
		txtCLU20.clear();
		txtCLU21.clear();
		txtCLU22.clear();
		txtCLU23.clear();
		txtCLU24.clear();
		txtCLU25.clear();
		txtCLU26.clear();
		txtCLU27.clear();
		txtCLU28.clear();
		txtCLU29.clear();
		txtCLU30.clear();
		txtCLU31.clear();
		txtCLU32.clear();
		txtCLU33.clear();
		txtCLU34.clear();
		txtCLU35.clear();
		txtCLU36.clear();
		txtCLU37.clear();
		txtCLU38.clear();
		txtCLU39.clear();

		// Restores each Msj label; the labels ending in Error are not touched here.
		ListenersCP.labelDefault(lblFecEmiMsj);
		ListenersCP.labelDefault(lblFecVtoPagMsj);
		ListenersCP.labelDefault(lblTipoCPMsj);
		ListenersCP.labelDefault(lblSerieCPMsj);
		ListenersCP.labelDefault(lblAnioMsj);
		ListenersCP.labelDefault(lblNroCPIniMsj);
		ListenersCP.labelDefault(lblNroFinMsj);
		ListenersCP.labelDefault(lblTipoDocMsj);
		ListenersCP.labelDefault(lblNroDocMsj);
		ListenersCP.labelDefault(lblApeNomMsj);
		ListenersCP.labelDefault(lblBaseImpDGMsj);
		ListenersCP.labelDefault(lblValAdqNGMsj);
		ListenersCP.labelDefault(lblTipoCambioMsj);
		ListenersCP.labelDefault(lblClasBSMsj);
		ListenersCP.labelDefault(lblMarcaOpMsj);
		ListenersCP.labelDefault(lblIGVDGMsj);
		ListenersCP.labelDefault(lblISCMsj);
		ListenersCP.labelDefault(lblFecEmiModMsj);
		ListenersCP.labelDefault(lblIDProyMsj);
		ListenersCP.labelDefault(lblTipoNotaMsj);
		ListenersCP.labelDefault(lblBaseImpDGNGMsj);
		ListenersCP.labelDefault(lblICBPERMsj);
		ListenersCP.labelDefault(lblTipoCPModMsj);
		ListenersCP.labelDefault(lblPorcPartMsj);
		ListenersCP.labelDefault(lblEstCompMsj);
		ListenersCP.labelDefault(lblIGVDGNGMsj);
		ListenersCP.labelDefault(lblOtrosTribMsj);
		ListenersCP.labelDefault(lblSerieCPModMsj);
		ListenersCP.labelDefault(lblImpMatBLMsj);
		ListenersCP.labelDefault(lblInconsMsj);
		ListenersCP.labelDefault(lblBaseImpDNGMsj);
		ListenersCP.labelDefault(lblTotalCPMsj);
		ListenersCP.labelDefault(lblCodDAMMsj);
		ListenersCP.labelDefault(lblCAROrigMsj);
		ListenersCP.labelDefault(lblIGVDNGMsj);
		ListenersCP.labelDefault(lblMonedaMsj);
		ListenersCP.labelDefault(lblNroCPModMsj);
	}

	/**
	 * Prepares the form for a new comprobante: shows the main section, disables Save until the
	 * listeners allow it, sets length and decimal limits, fills the user's RUC, name and period,
	 * then reloads the combos. A failure is only logged.
	 */
	public void cargarDatosDefault() {
		try {
			// Opens on the detail panel even if the free-fields panel was showing when the last
			// entry ended.
			showHideMostrarComprobante();
			// Save starts disabled for every new entry.
			btnGuardar.setDisable(true);
			Utilitario.addToolTip(btnGuardar, "Guardar comprobante");
			Utilitario.addToolTip(btnCancelar, "Cancelar");
			Utilitario.addToolTip(txtTipoCambio, "El valor debe ser mayor a cero");

			// These are the starting limits; habilitarCampos and habilitarCamposIdentidad later
			// replace the series, number and document limits for each type.
			Utilitario.addTextLimiterEntero(txtRuc, 11, true);
			// The period takes 6 digits, the yyyyMM form the date pickers rely on when they start
			// on day 01.
			Utilitario.addTextLimiterEntero(txtPeriodo, 6, true);
			// The CAR and the original CAR both allow 27 characters, with false as the third
			// argument.
			Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
			// 10 characters fit a date typed as dd/MM/yyyy, e.g. "05/03/2024".
			Utilitario.addTextLimiterFechas(dpFecEmision.getEditor(), 10);
			Utilitario.addTextLimiterFechas(dpFecVctoPago.getEditor(), 10);
			Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
			Utilitario.addTextLimiterEntero(txtAnio, 4, true);
			Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
			Utilitario.addTextLimiterEntero(txtNroFinal, 20, false);
			// Starting limit of 15 for the document number; habilitarCamposIdentidad applies the
			// rule length, or 20, once a type is chosen.
			Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 15, false);
			// The amount fields use the signed variant with (12, 2), while the rate and percentage
			// use validarDecimales.
			Utilitario.validarDecimalesPositivoNegativo(txtBaseImpDestGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtIGVDestGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtBaseImpDestGravNoGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtIGVDestGravNoGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtBaseImpDestNoGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtIGVDestNoGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtValorAdqNroGrav, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtISC, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtICBPER, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtOtrosTribCargDesc, 12, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtTotalCP, 12, 2);
			Utilitario.validarDecimales(txtTipoCambio, 1, 3);
			Utilitario.addTextLimiterFechas(dpFecEmisionMod.getEditor(), 10);
			Utilitario.addTextLimiterEntero(txtSerieCPMod, 20, false);
			Utilitario.addTextLimiterEntero(txtNroCPMod, 20, false);
			// The project id has its own limiter in Utilitario rather than a length passed here.
			Utilitario.addTextLimiterIdProyecto(txtIdProyOp);
			Utilitario.validarDecimales(txtPorcPar, 2, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtImpMatBenLey, 12, 2);
			Utilitario.addTextLimiterEntero(txtCarOrigIndExcInc, 27, false);
			// Every free field gets the same 200-character limit.
			Utilitario.addTextLimiterCamposLibres(txtCLU1, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU2, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU3, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU4, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU5, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU6, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU7, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU8, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU9, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU10, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU11, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU12, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU13, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU14, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU15, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU16, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU17, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU18, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU19, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU20, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU21, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU22, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU23, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU24, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU25, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU26, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU27, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU28, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU29, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU30, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU31, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU32, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU33, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU34, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU35, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU36, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU37, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU38, 200);
			Utilitario.addTextLimiterCamposLibres(txtCLU39, 200);

			dpFecEmision.setConverter(new DatePickerConverter());
			dpFecVctoPago.setConverter(new DatePickerConverter());
			dpFecEmisionMod.setConverter(new DatePickerConverter());

			// Resets both tab styles so the comprobante tab is the one marked "primary".
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn", "bold");
			btnComprobante.getStyleClass().addAll("btn", "primary", "bold");

			// The user bean is read once for each value.
			txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
			txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
			txtPeriodo.setText(Utilitario.obtenerPeriodo());

			// initListeners runs after llenarCombos, so the combos already hold their placeholder
			// selection when the listeners are attached.
			llenarCombos();
			initListeners();
		} catch (Exception e) {
			// Any exception skips the remaining steps, so later limits, user data or combos may be
			// missing for this entry while the error is only logged.
			LOGGER.error("NO SE PUDO CARGAR LOS DATOS" + e);
		}
	}

	/**
	 * Replaces the items with a leading empty "Seleccionar" entry followed by the list;
	 * indexSelect 0 selects that placeholder.
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
		// Clearing first makes the call repeatable; each call rebuilds the whole item list.
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		// The placeholder's valor is "", which is why callers test getValor() with
		// isNullorEmptyString.
		combobox.getItems().add(new ComboItem("", "Seleccionar"));
		combobox.getItems().addAll(items);
		// Index 0 selects the placeholder; a larger index picks the matching entry from the list.
		combobox.getSelectionModel().select(indexSelect);
	}

	/**
	 * Unlike the two tab methods, this one changes neither the detail panel nor the button styles.
	 */
	private void showHideOcultarCamposLibres() {
		if (vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(false);
			vbOtrosCP.setMinHeight(0);
			vbOtrosCP.setPrefHeight(0);
			vbOtrosCP.setMaxHeight(0);
			vbOtrosCP.setTranslateY(0);
		}
	}

	/**
	 * Only one of the two panels is shown at a time. A hidden panel gets zero height so it takes
	 * no space, and the tab buttons switch which one has the "primary" style.
	 */
	private void showHideMostrarCamposLibres() {
		if (vbDetalleCP.isVisible()) {
			vbDetalleCP.setVisible(false);
			vbDetalleCP.setMinHeight(0);
			vbDetalleCP.setPrefHeight(0);
			vbDetalleCP.setMaxHeight(0);
			vbDetalleCP.setTranslateY(0);
		}

		if (!vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(true);
			// Fixed height and an upward shift of 15 for the free-fields panel while it is shown.
			vbOtrosCP.setMinHeight(461);
			vbOtrosCP.setPrefHeight(461);
			vbOtrosCP.setMaxHeight(461);
			vbOtrosCP.setTranslateY(-15);
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn", "primary", "bold");
			btnComprobante.getStyleClass().addAll("btn", "bold");
		}
	}

	/**
	 * Mirrors showHideMostrarCamposLibres with the panels swapped; the detail panel is shown at
	 * height 351 with no shift.
	 */
	private void showHideMostrarComprobante() {
		if (vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(false);
			vbOtrosCP.setMinHeight(0);
			vbOtrosCP.setPrefHeight(0);
			vbOtrosCP.setMaxHeight(0);
			vbOtrosCP.setTranslateY(0);
		}

		if (!vbDetalleCP.isVisible()) {
			vbDetalleCP.setVisible(true);
			vbDetalleCP.setMinHeight(351);
			vbDetalleCP.setPrefHeight(351);
			vbDetalleCP.setMaxHeight(351);
			vbDetalleCP.setTranslateY(0);
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn", "bold");
			btnComprobante.getStyleClass().addAll("btn", "primary", "bold");
		}
	}

	/**
	 * Used by the Cancel button and after a successful save; if navigation fails, the error is
	 * only logged and the form stays.
	 */
	private void irCancelar() {
		try {
			Navigator.irPreliminarRCE();
		} catch (Exception e) {
			LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
		}
	}

	/**
	 * Save handler: runs the validations() chain first; on failure shows the message stored in
	 * inconsistencia, on success asks for confirmation. A null answer means the dialog was closed
	 * without choosing, and nothing is saved.
	 */
	private void guardar() {
		boolean noErrors = false;
		noErrors = validaciones();
		if (noErrors) {
			// The dialog returns a Boolean that can be true, false or null.
			Boolean isGuardar = Utilitario.mensajeConfirmacion(btnGuardar.getScene(),
					"MENSAJE DE CONFIRMACIÓN", "", "¿Estimado Contribuyente, está seguro que desea agregar el comprobante?",
					"Si", "No");
			if (isGuardar == null) {
				return;
			}
			if (isGuardar) {
				guardarComprobantePago();
			}
		} else {
			// Shows the single message left in inconsistencia by the check that failed.
			Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, inconsistencia);
		}
	}

	/**
	 * obtenerDatos() navigates back after a successful save and returns early after an
	 * ExceptionSIRE, so the screen leaves for the preliminary list only when the comprobante was
	 * added; otherwise the entered data stays on screen.
	 */
	private void guardarComprobantePago() {
		obtenerDatos();
	}

	/**
	 * Labels each type as "code - description". A lookup failure is logged and the list returned
	 * is empty, so the combo has only the placeholder.
	 */
	public List<ComboItem> obtenerListaTipoCP() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// The list built above is replaced by the facade's result; on failure the empty list
			// is kept.
			listaItems = generalFacade.listarTipoCP();
			listaItems.forEach(obj -> {
				// Example: an item with valor "01" and description "ABC" is shown as "01 - ABC".
				obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion()));
			});
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
		}
		return listaItems;
	}

	public List<ComboItem> obtenerListaTipoDocumento() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// Unlike the type list, the descriptions here are shown as the facade returns them,
			// without the code prefix.
			listaItems = generalFacade.listarTipoDocumentoIdentidad();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}
		return listaItems;
	}

	/**
	 * Uses the same "code - description" labels as the comprobante types.
	 */
	public List<ComboItem> obtenerListaClasifBssSss() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// On failure the empty list is kept and the combo holds only the placeholder.
			listaItems = generalFacade.listaClasifBssSssv();
			listaItems.forEach(obj -> {
				obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion()));
			});
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
		}
		return listaItems;
	}

	public List<ComboItem> obtenerListaAduanas() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// Customs entries are shown without a code prefix, and an error leaves only the
			// placeholder.
			listaItems = generalFacade.listarAduanas();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
		}
		return listaItems;
	}

	public List<ComboItem> obtenerListaMonedas() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// The moneda codes listed here are what habilitarCampoMoneda compares against the
			// CONTABILIDAD constant.
			listaItems = generalFacade.listarCbMonedas();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
		}
		return listaItems;
	}

}
