/*
 * Drives a JavaFX form that captures one payment voucher, checks it field by field and submits it
 * to a proposal through PropuestaFacade. initialize wires the buttons, combos and amount
 * formatting once. iniciarAgregarComprobante is then needed on each opening: it clears the inputs,
 * refills the header data and catalogs, and attaches the currency listener. Saving goes through
 * guardar, which calls validaciones; that method stops at the first failing check and leaves its
 * message in the shared field inconsistencia for the alert. When the checks pass and the user
 * confirms, obtenerDatos reads every control into a RegistrarPropuestaRequest, sends it and, on
 * success, returns to the proposal view through irCancelar.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.AutoCompleteBox;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAgregarComprobantePropuesta extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorAgregarComprobantePropuesta.class);
	/**
	 * Shared dispatcher; initialize registers this controller there only when no controller of
	 * this kind is registered yet, so the first instance stays registered.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Source of every catalog list that fills the six combos; the obtenerLista methods fetch each
	 * list through it and relabel the entries.
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * Receives the finished request in obtenerDatos; the ExceptionSIRE it throws carries the code
	 * and error list that decide which alert is shown.
	 */
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
	/**
	 * Cabecera del formulario
	 */
	@FXML
	private TextField txtRuc;
	/**
	 * The header fields are for display: obtenerDatos takes the RUC from
	 * IntegradorDesktopApp.numRuc and the name from IntegradorDesktopApp.usuarioBean, not from
	 * txtRuc or txtRazonSocial.
	 */
	@FXML
	private TextField txtRazonSocial;
	/**
	 * Filled with Utilitario.obtenerPeriodo() in cargarDatosDefault and capped at 6 digits; the
	 * request sends ConstantesFormulario.PERIODO instead of this text.
	 */
	@FXML
	private TextField txtPeriodo;
	/**
	 * Sent unchanged as codCar; cargarDatosDefault caps it at 27 characters.
	 */
	@FXML
	private TextField txtCarSunat;
	/**
	 * Its length cap starts at 20 and is replaced by habilitarCampos whenever the voucher type
	 * changes, using the series length of that type in the validation JSON.
	 */
	@FXML
	private TextField txtSerieCP;
	@FXML
	private TextField txtAnio;
	/**
	 * Like the series, its cap and numeric flag come from the validation JSON entry of the
	 * selected voucher type, with 20 non-numeric characters as the fallback.
	 */
	@FXML
	private TextField txtNroInicial;
	@FXML
	private TextField txtNroFinal;
	/**
	 * Capped at 15 characters by cargarDatosDefault, then re-capped by habilitarCamposIdentidad
	 * from the selected identity document type, or 20 when that type is not in the JSON.
	 */
	@FXML
	private TextField txtNroDocIdentidad;
	@FXML
	private TextField txtNombresRazonSocial;
	/**
	 * This and the other amount fields show grouped two-decimal text; commas are stripped before a
	 * value is validated or sent, and an empty field counts as "0".
	 */
	@FXML
	private TextField txtBaseImpDestGrav;

	@FXML
	private TextField txtValorAdqNroGrav;
	/**
	 * Shown with three decimals. habilitarCampoMoneda empties and disables it for the CONTABILIDAD
	 * currency, and an empty value becomes a null exchange rate in the request.
	 */
	@FXML
	private TextField txtTipoCambio;
	/**
	 * Sent as codDetraccion exactly as typed; validaciones runs no check on it.
	 */
	@FXML
	private TextField txtMarcaOpeSujDetrac;
	@FXML
	private TextField txtIGVDestGrav;
	@FXML
	private TextField txtISC;
	@FXML
	private TextField txtIdProyOp;
	/**
	 * Sent as codTipoNota exactly as typed; validaciones runs no check on it.
	 */
	@FXML
	private TextField txtTipoNotaCredDeb;
	@FXML
	private TextField txtBaseImpDestGravNoGrav;
	@FXML
	private TextField txtICBPER;
	/**
	 * Optional percentage: when empty it is validated as "" and sent as null; otherwise commas are
	 * stripped before sending.
	 */
	@FXML
	private TextField txtPorcPar;
	@FXML
	private TextField txtEstadoCompPago;
	@FXML
	private TextField txtIGVDestGravNoGrav;
	@FXML
	private TextField txtOtrosTribCargDesc;
	/**
	 * The modified-document inputs (this series, cbTipoCPMod, cbCodDAM, txtNroCPMod,
	 * dpFecEmisionMod) are enabled only while the voucher type is 07, 08, 87 or 88; any other type
	 * clears and disables them.
	 */
	@FXML
	private TextField txtSerieCPMod;
	@FXML
	private TextField txtImpMatBenLey;
	/**
	 * Parsed with Integer.parseInt when sending. Empty means 0, and non-numeric text throws, which
	 * only the outer catch of obtenerDatos logs, so nothing is sent.
	 */
	@FXML
	private TextField txtIncons;
	@FXML
	private TextField txtBaseImpDestNoGrav;
	/**
	 * Unlike the other amounts, validaciones gets this total without the empty-to-"0" default, so
	 * an empty total reaches validaNroFinal and validaValorTotalCP as an empty string;
	 * obtenerDatos still sends "0".
	 */
	@FXML
	private TextField txtTotalCP;

	/**
	 * Capped at 27 characters; obtenerDatos sends null when it is empty.
	 */
	@FXML
	private TextField txtCarOrigIndExcInc;
	@FXML
	private TextField txtIGVDestNoGrav;
	@FXML
	private TextField txtNroCPMod;

	/**
	 * Read as dd/MM/yyyy text. A mouse click on an empty picker prefills the first day of the
	 * current period, set up in agregarListener.
	 */
	@FXML
	private DatePicker dpFecEmision;
	@FXML
	private DatePicker dpFecVctoPago;
	@FXML
	private DatePicker dpFecEmisionMod;
	
	/**
	 * Campos libres
	 */
	@FXML
	private TextField txtCLU1;
	@FXML
	private TextField txtCLU2;
	@FXML
	private TextField txtCLU3;
	@FXML
	private TextField txtCLU4;
	@FXML
	private TextField txtCLU5;
	@FXML
	private TextField txtCLU6;
	@FXML
	private TextField txtCLU7;
	@FXML
	private TextField txtCLU8;
	@FXML
	private TextField txtCLU9;
	@FXML
	private TextField txtCLU10;
	@FXML
	private TextField txtCLU11;
	@FXML
	private TextField txtCLU12;
	@FXML
	private TextField txtCLU13;
	@FXML
	private TextField txtCLU14;
	@FXML
	private TextField txtCLU15;
	@FXML
	private TextField txtCLU16;
	@FXML
	private TextField txtCLU17;
	@FXML
	private TextField txtCLU18;
	@FXML
	private TextField txtCLU19;
	@FXML
	private TextField txtCLU20;
	@FXML
	private TextField txtCLU21;
	@FXML
	private TextField txtCLU22;
	@FXML
	private TextField txtCLU23;
	@FXML
	private TextField txtCLU24;
	@FXML
	private TextField txtCLU25;
	@FXML
	private TextField txtCLU26;
	@FXML
	private TextField txtCLU27;
	@FXML
	private TextField txtCLU28;
	@FXML
	private TextField txtCLU29;
	@FXML
	private TextField txtCLU30;
	@FXML
	private TextField txtCLU31;
	@FXML
	private TextField txtCLU32;
	@FXML
	private TextField txtCLU33;
	@FXML
	private TextField txtCLU34;
	@FXML
	private TextField txtCLU35;
	@FXML
	private TextField txtCLU36;
	@FXML
	private TextField txtCLU37;
	@FXML
	private TextField txtCLU38;
	@FXML
	private TextField txtCLU39;
	
	/**
	 * Combobox
	 * */
	@FXML
	private ComboBox<ComboItem> cbTipoCP;
	/**
	 * Filled from the same voucher-type catalog as cbTipoCP but with a "Seleccionar" placeholder
	 * first, which habilitarCampos reselects when it disables the modified-document inputs.
	 */
	@FXML
	private ComboBox<ComboItem> cbTipoCPMod;
	@FXML
	private ComboBox<ComboItem> cbTipoDocIdentidad;
	@FXML
	private ComboBox<ComboItem> cbClasif;
	@FXML
	private ComboBox<ComboItem> cbCodDAM;
	/**
	 * Searchable combo whose first item is blank; its selection listener ListenerCantidadMoneda
	 * turns txtTipoCambio on or off.
	 */
	@FXML
	private ComboBox<ComboItem> cbMoneda;
	
	/**
	 * Botones
	 */
	@FXML
	private Button btnGuardar;
	@FXML
	private Button btnComprobante;
	@FXML
	private Button btnCamposLibres;
	@FXML
	private Button btnCancelar;
	
	/**
	 * vbOtrosCP holds the free fields and vbDetalleCP the voucher detail; the two showHide methods
	 * collapse one to zero height and expand the other.
	 */
	@FXML
	private VBox vbOtrosCP;
	@FXML
	private VBox vbDetalleCP;
	@FXML
	private HBox hbButton;
	
	/**
	 * Label de validaciones
	 */
	@FXML
	private Label lblFecEmiError;
	@FXML
	private Label lblFecVctoPagError;
	@FXML
	private Label lblTipoCPError;
	@FXML
	private Label lblSerieCPError;
	@FXML
	private Label lblAnioError;
	@FXML
	private Label lblNroCPIniError;
	@FXML
	private Label lblNroFinalError;
	@FXML
	private Label lblTipoDocIdentError;
	@FXML
	private Label lblNroDocIdentError;
	@FXML
	private Label lblApeNomError;
	@FXML
	private Label lblBaseImpDGError;
	@FXML
	private Label lblValorAdqNGError;
	@FXML
	private Label lblTipoCambioError;
	@FXML
	private Label lblClasifBSError;
	@FXML
	private Label lblMarcaOpeError;
	@FXML
	private Label lblIGVDGError;
	@FXML
	private Label lblISCError;
	@FXML
	private Label lblFecEmiModError;
	@FXML
	private Label lblIDProyError;
	@FXML
	private Label lblTipoNotaError;
	@FXML
	private Label lblBaseImpDGNGError;
	@FXML
	private Label lblICBPERError;
	@FXML
	private Label lblTipoCPModError;
	@FXML
	private Label lblPorcPartError;
	@FXML
	private Label lblEstCompError;
	@FXML
	private Label lblIGVDGNGError;
	@FXML
	private Label lblOtrosTribError;
	@FXML
	private Label lblSerieCPModError;
	@FXML
	private Label lblImpMatBLError;
	@FXML
	private Label lblInconsError;
	@FXML
	private Label lblBaseImpDNG;
	@FXML
	private Label lblTotalCPError;
	@FXML
	private Label lblCodDAMError;
	@FXML
	private Label lblCAROrigError;
	@FXML
	private Label lblIGVDNGError;
	@FXML
	private Label lblMonedaError;
	@FXML
	private Label lblNroCPModError;
	
	/**
	 * The Msj labels are the ones this code works with: initListeners pairs each with its input,
	 * validaciones marks the failing one and uses its text as the start of inconsistencia, and
	 * limpiarAgregarCP restores their default look.
	 */
	@FXML
	private Label lblFecEmiMsj;
	@FXML
	private Label lblFecVtoPagMsj;
	@FXML
	private Label lblTipoCPMsj;
	@FXML
	private Label lblSerieCPMsj;
	@FXML
	private Label lblAnioMsj;
	@FXML
	private Label lblNroCPIniMsj;
	@FXML
	private Label lblNroFinMsj;
	@FXML
	private Label lblTipoDocMsj;
	@FXML
	private Label lblNroDocMsj;
	@FXML
	private Label lblApeNomMsj;
	@FXML
	private Label lblBaseImpDGMsj;
	@FXML
	private Label lblValAdqNGMsj;
	@FXML
	private Label lblTipoCambioMsj;
	@FXML
	private Label lblClasBSMsj;
	@FXML
	private Label lblMarcaOpMsj;
	@FXML
	private Label lblIGVDGMsj;
	@FXML
	private Label lblISCMsj;
	@FXML
	private Label lblFecEmiModMsj;
	@FXML
	private Label lblIDProyMsj;
	@FXML
	private Label lblTipoNotaMsj;
	@FXML
	private Label lblBaseImpDGNGMsj;
	@FXML
	private Label lblICBPERMsj;
	@FXML
	private Label lblTipoCPModMsj;
	@FXML
	private Label lblPorcPartMsj;
	@FXML
	private Label lblEstCompMsj;
	@FXML
	private Label lblIGVDGNGMsj;
	@FXML
	private Label lblOtrosTribMsj;
	@FXML
	private Label lblSerieCPModMsj;
	@FXML
	private Label lblImpMatBLMsj;
	@FXML
	private Label lblInconsMsj;
	@FXML
	private Label lblBaseImpDNGMsj;
	@FXML
	private Label lblTotalCPMsj;
	@FXML
	private Label lblCodDAMMsj;
	@FXML
	private Label lblCAROrigMsj;
	@FXML
	private Label lblIGVDNGMsj;
	@FXML
	private Label lblMonedaMsj;
	@FXML
	private Label lblNroCPModMsj;
	public String clase;
	/**
	 * Message of the last failed validation, as "label text : first error description" or the
	 * generic internal-error text; guardar shows it in the error alert.
	 */
	public String inconsistencia;
	
	/**
	 * Runs whenever the currency selection changes; a blank or placeholder value is skipped, and
	 * any exception, such as from a null selection, is printed and swallowed.
	 */
	public final ChangeListener<ComboItem> ListenerCantidadMoneda = (obs, oldVal, newVal) -> {
		try {
			if (!Util.isNullorEmptyString(newVal.getValor())) {
				 habilitarCampoMoneda(newVal.getValor());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	};
	
	/**
	 * Runs once after injection. The later per-opening setup (limits, combos, listeners) is in
	 * iniciarAgregarComprobante, which the caller has to invoke each time the form is shown.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if(controllers.getControladorAgregarComprobantePropuesta()==null) {
			controllers.setControladorAgregarComprobantePropuesta(this);
		}
		
		// Free fields and voucher detail act as two tabs; each button shows its panel and moves
		// the "primary" style to itself.
		btnCamposLibres.setOnAction(event -> this.showHideMostrarCamposLibres());
		btnComprobante.setOnAction(event -> this.showHideMostrarComprobante());
		btnCancelar.setOnAction(event -> this.irCancelar());
		btnGuardar.setOnAction(event -> this.guardar());
		// Changing the voucher type re-enables or clears the modified-document inputs and resets
		// the series and number caps; a change of identity type does the same for the document
		// number cap.
		cbTipoCP.setOnAction(event -> this.habilitarCampos(event));
		cbTipoDocIdentidad.setOnAction(event -> this.habilitarCamposIdentidad(event));

		// Both voucher-type combos use the same cell factory from Utilitario with argument 50.
		cbTipoCP.setCellFactory(param -> Utilitario.createListCell(50));
		cbTipoCPMod.setCellFactory(param -> Utilitario.createListCell(50));
		// Makes the voucher-type combo searchable by typing; cbMoneda gets the same in
		// agregarListener.
		new AutoCompleteBox(cbTipoCP);
		
		// The amount fields are formatted with "%,.2f", a grouped two-decimal pattern, so with a
		// comma-grouping locale 1234.5 shows as "1,234.50". These 12 fields pass cbTipoCP as the
		// third argument.
		Utilitario.autoCompleteTextField(txtBaseImpDestGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtBaseImpDestGravNoGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestGravNoGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtBaseImpDestNoGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtIGVDestNoGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtValorAdqNroGrav, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtISC, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtICBPER, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtOtrosTribCargDesc, "%,.2f",cbTipoCP);
		Utilitario.autoCompleteTextField(txtTotalCP, "%,.2f",cbTipoCP);
		// The exchange rate uses "%.3f" (three decimals, no grouping), so its text can go straight
		// to new BigDecimal in obtenerDatos; it and the percentage pass null instead of cbTipoCP.
		Utilitario.autoCompleteTextField(txtTipoCambio, "%.3f",null);
		Utilitario.autoCompleteTextField(txtPorcPar,"%,.2f",null);
		Utilitario.autoCompleteTextField(txtImpMatBenLey, "%,.2f",cbTipoCP);


	}
	/**
	 * @param event
	 * @Def: Metodo encargado de habilitar y deshabilitar campos del documento modificado y rango de cp.
	 */
	private void habilitarCampos(ActionEvent event) {
		// Does nothing when no voucher type is selected, as when the combo is being cleared.
		boolean isMyComboBoxEmpty =  cbTipoCP.getValue() == null;
		if (!isMyComboBoxEmpty) {
			String tipoCP = cbTipoCP.getValue().getValor();
			// Only these four codes keep the modified-document inputs usable; for any other code
			// their values are reset first and then disabled, so stale values are not sent.
			if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
				dpFecEmisionMod.setDisable(false);
				cbTipoCPMod.setDisable(false);
				txtSerieCPMod.setDisable(false);
				cbCodDAM.setDisable(false);
				txtNroCPMod.setDisable(false);
			} else {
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
			// Reloads the validation JSON on every type change and takes the first entry whose
			// codigo equals the selected code.
			Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
			Validaciones.Comprobantes cp = validaciones.getComprobantes().stream()
					.filter(p -> p.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			// Series and number are cleared before the new caps are set, because text typed for
			// the previous type may not fit the new length; with a series length of 4, for
			// example, txtSerieCP then accepts at most 4 characters.
			txtSerieCP.clear();
			txtNroInicial.clear();
			if(cp!=null) {
				int longSerie = cp.getNumSerie().getLongitud();
				int longNumCp = cp.getNumCp().getLongitud();
				boolean isNumCp = cp.getNumCp().isNumerico();
				Utilitario.addTextLimiterEntero(txtSerieCP, longSerie,false);
				Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp,isNumCp);
			}else {
				// Fallback when the type is not in the JSON, including the blank placeholder: 20
				// characters, not restricted to digits.
				Utilitario.addTextLimiterEntero(txtSerieCP, 20,false);
				Utilitario.addTextLimiterEntero(txtNroInicial, 20,false);
			}
		}
	}
	
	/**
	 * @param event
	 * @Def: Metodo para habilitar campos de Documento de Identidad.
	 */
	private void habilitarCamposIdentidad(ActionEvent event) {
		// Same pattern as habilitarCampos: find the identity type by codigo in the validation
		// JSON, clear the number and apply that type's length, or 20 when not found.
		boolean isMyComboBoxEmptyDocIdentidad = cbTipoDocIdentidad.getValue() == null;
		if (!isMyComboBoxEmptyDocIdentidad) {
			String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
			Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
			Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
					.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			txtNroDocIdentidad.clear();
			if(tipoDocumento!=null) {
				int longNroDocIdentidad = tipoDocumento.getLongitud();
				Utilitario.addTextLimiterEntero(txtNroDocIdentidad, longNroDocIdentidad,false);
			}else {
				Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 20,false);
			}
				
		}
	}
	
	/*************************************************************************************************
	 * 
	 * METODOS POP UP AGREGAR COMPROBANTE DE PAGO
	 * 
	 ***************************************************************************************************/
	
	public void iniciarAgregarComprobante() {
		removeListener();
		limpiarAgregarCP();
		cargarDatosDefault();
		agregarListener();
	}
	
	private void removeListener() {
		// removeListener is harmless on the first opening, when the listener has not been added
		// yet.
		cbMoneda.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMoneda);
   }
	
	/**
	 * For the CONTABILIDAD currency the exchange rate is emptied and locked; any other currency
	 * unlocks it and moves focus there for input.
	 */
	public void habilitarCampoMoneda(String newVal) {
		if(newVal.equals(ConstantesFormulario.CONTABILIDAD)) {
			txtTipoCambio.setText("");
			txtTipoCambio.setDisable(true);
		}else {
			txtTipoCambio.setDisable(false);
			txtTipoCambio.requestFocus();
	    }
	}
	
	private void agregarListener() {
		// A new AutoCompleteBox is attached to cbMoneda each time the form is opened.
		cbMoneda.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMoneda);		
		new AutoCompleteBox(cbMoneda);
		// The prefill builds yyyyMMdd text by appending "01" to Utilitario.obtenerPeriodo(), so
		// that period must be six yyyyMM digits or LocalDate.parse throws inside the click
		// handler; a picker that already has a value is left unchanged.
		dpFecEmision.setOnMouseClicked(event->{
			if(dpFecEmision.getValue()==null)
				dpFecEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo()+"01",DateTimeFormatter.ofPattern("yyyyMMdd")));
		});
		dpFecVctoPago.setOnMouseClicked(event->{
			if(dpFecVctoPago.getValue()==null)
				dpFecVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo()+"01",DateTimeFormatter.ofPattern("yyyyMMdd")));
		});
		dpFecEmisionMod.setOnMouseClicked(event->{
			if(dpFecEmisionMod.getValue()==null)
				dpFecEmisionMod.setValue(LocalDate.parse(Utilitario.obtenerPeriodo()+"01",DateTimeFormatter.ofPattern("yyyyMMdd")));
		});
	}
	
	/**
	 * Sets up the form for a new voucher after limpiarAgregarCP. An exception is only logged, and
	 * the steps after it, such as filling the combos or attaching validation listeners, are then
	 * skipped.
	 */
	public void cargarDatosDefault() {
		try {
			// Opens on the voucher-detail panel; btnGuardar starts disabled and is passed to every
			// ListenersCP call in initListeners.
			showHideMostrarComprobante();
			btnGuardar.setDisable(true);		
			Utilitario.addToolTip(btnGuardar,"Guardar comprobante");
			Utilitario.addToolTip(btnCancelar,"Cancelar");
			Utilitario.addToolTip(txtTipoCambio,"El valor debe ser mayor a cero");
			// RUC is capped at 11 and the period at 6, both numeric only; the year allows 4
			// numeric characters.
			Utilitario.addTextLimiterEntero(txtRuc, 11,true);
			Utilitario.addTextLimiterEntero(txtPeriodo, 6,true);
			Utilitario.addTextLimiterEntero(txtCarSunat, 27,false);
			Utilitario.addTextLimiterFechas(dpFecEmision.getEditor(), 10);
			Utilitario.addTextLimiterFechas(dpFecVctoPago.getEditor(),10);
			// Series and initial number get a generic 20-character cap here; habilitarCampos
			// narrows them once a voucher type is chosen.
			Utilitario.addTextLimiterEntero(txtSerieCP, 20,false);
			Utilitario.addTextLimiterEntero(txtAnio, 4,true);
			Utilitario.addTextLimiterEntero(txtNroInicial, 20,false);
			Utilitario.addTextLimiterEntero(txtNroFinal,20,false);
			Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 15,false);
			// Signed amounts use validarDecimalesPositivoNegativo with arguments 12 and 2; the
			// exchange rate and percentage use validarDecimales without the sign variant.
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
			Utilitario.validarDecimales(txtTipoCambio,1,3);
			Utilitario.addTextLimiterFechas(dpFecEmisionMod.getEditor(),10);
			Utilitario.addTextLimiterEntero(txtSerieCPMod, 20,false);
			Utilitario.addTextLimiterEntero(txtNroCPMod, 20,false);
			Utilitario.addTextLimiterIdProyecto(txtIdProyOp);
			Utilitario.validarDecimales(txtPorcPar, 2, 2);
			Utilitario.validarDecimalesPositivoNegativo(txtImpMatBenLey, 12, 2);
			Utilitario.addTextLimiterEntero(txtCarOrigIndExcInc, 27, false);
			// The 39 free fields are each capped at 200 characters and copied unchanged into
			// CamposLibres when sending.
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
			// DatePickerConverter controls how the three pickers parse and show their text, which
			// Utilitario.obtenerFecha later reads as dd/MM/yyyy.
			dpFecEmision.setConverter(new DatePickerConverter());
			dpFecVctoPago.setConverter(new DatePickerConverter());
			dpFecEmisionMod.setConverter(new DatePickerConverter());
			// Resets the tab buttons to "voucher detail active", matching the
			// showHideMostrarComprobante call above.
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn","bold");
			btnComprobante.getStyleClass().addAll("btn","primary","bold");
			txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
			txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
			txtPeriodo.setText(Utilitario.obtenerPeriodo());
			// Combos are filled before initListeners so the listeners are attached to populated
			// combos.
			llenarCombos();
			initListeners();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO CARGAR LOS DATOS"+ e);
		}
		
	}
	
	/**
	 * cbTipoCP and cbMoneda use the searchable variant with a blank first item; the others start
	 * with "Seleccionar". Index 0 selects that placeholder, whose value is "".
	 */
	public void llenarCombos() {
		poblarComboBox(cbTipoDocIdentidad, obtenerListaTipoDocumento(), 0);
		poblarComboBoxBuscador(cbTipoCP, obtenerListaTipoCP(), 0); 
		// The voucher-type catalog is requested a second time so the modified-type combo gets its
		// own list.
		poblarComboBox(cbTipoCPMod, obtenerListaTipoCP(), 0);
		poblarComboBox(cbClasif, obtenerListaClasifBssSss(), 0);
		poblarComboBox(cbCodDAM, obtenerListaAduanas(), 0);
		poblarComboBoxBuscador(cbMoneda, obtenerListaMonedas(), 0); 
	}
	
	/**
	 * The placeholder is inserted at index 0, so item i of the given list ends up at index i + 1
	 * and indexSelect 0 always selects the placeholder.
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccionar"));
		combobox.getItems().addAll(items);
		combobox.getSelectionModel().select(indexSelect);
	}
	
	/**
	 * Same as poblarComboBox, but the placeholder text is blank so the search box starts empty.
	 */
	public static void poblarComboBoxBuscador(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "".toString()));
		combobox.getItems().addAll(items);
		combobox.getSelectionModel().select(indexSelect);
	}
	
	/**
	 * Each label is rewritten as "valor - descripcion"; a type with valor "01" and descripcion "X"
	 * is shown as "01 - X". If the facade call fails, the error is logged and an empty list is
	 * returned.
	 */
	public List<ComboItem> obtenerListaTipoCP() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		try {
			listaItems = generalFacade.listarTipoCP();
			listaItems.forEach(obj ->obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE"+ e);
		}
		return listaItems;
	}
	
	public List<ComboItem> obtenerListaTipoDocumento() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		try {
			listaItems = generalFacade.listarTipoDocumentoIdentidad();
			listaItems.forEach(obj ->obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO"+ e);
		}
		return listaItems;
	}
	
	public List<ComboItem> obtenerListaClasifBssSss() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		try {
			listaItems = generalFacade.listaClasifBssSssv();
			listaItems.forEach(obj ->obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE"+ e);
		}
		return listaItems;
	}
	
	/**
	 * Currencies keep their descriptions as returned; only the other catalogs get the "valor -
	 * descripcion" prefix.
	 */
	public List<ComboItem> obtenerListaMonedas() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		try {
			listaItems = generalFacade.listarCbMonedas();			
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS"+ e);
		}
		return listaItems;
	}
	
	public List<ComboItem> obtenerListaAduanas() {
		List<ComboItem> listaItems = new ArrayList<ComboItem>();
		try {
			listaItems = generalFacade.listarAduanas();
			listaItems.forEach(obj ->obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA ADUANAS"+ e);
		}
		return listaItems;
	}
	
	/**
	 * Pairs each input with its Msj label and the save button through ListenersCP; the Msj labels
	 * listed here are the same ones validaciones reports on.
	 */
	private void initListeners() {
		ListenersCP.valueProperty(dpFecEmision, lblFecEmiMsj, btnGuardar);
		ListenersCP.valueProperty(dpFecVctoPago, lblFecVtoPagMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoCP,lblTipoCPMsj, btnGuardar);				
		ListenersCP.textProperty(txtSerieCP, lblSerieCPMsj, btnGuardar);
		ListenersCP.textProperty(txtAnio,lblAnioMsj, btnGuardar);
		ListenersCP.textProperty(txtNroInicial, lblNroCPIniMsj, btnGuardar);
		ListenersCP.textProperty(txtNroFinal,  lblNroFinMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoDocIdentidad, lblTipoDocMsj, btnGuardar);				
		ListenersCP.textProperty(txtNroDocIdentidad, lblNroDocMsj, btnGuardar);
		ListenersCP.textProperty(txtNombresRazonSocial, lblApeNomMsj, btnGuardar);								
		ListenersCP.textProperty(txtBaseImpDestGrav, lblBaseImpDGMsj, btnGuardar);				
		ListenersCP.textProperty(txtValorAdqNroGrav,  lblValAdqNGMsj, btnGuardar);
		ListenersCP.textProperty(txtTipoCambio, lblTipoCambioMsj, btnGuardar);
		ListenersCP.valueProperty(cbClasif, lblClasBSMsj, btnGuardar);
		ListenersCP.textProperty(txtIGVDestGrav, lblIGVDGMsj, btnGuardar);
		ListenersCP.textProperty(txtISC, lblISCMsj, btnGuardar);
		ListenersCP.valueProperty(dpFecEmisionMod, lblFecEmiModMsj, btnGuardar);						
		ListenersCP.textProperty(txtIdProyOp, lblIDProyMsj, btnGuardar);
		ListenersCP.textProperty(txtBaseImpDestGravNoGrav, lblBaseImpDGNGMsj, btnGuardar);
		ListenersCP.textProperty(txtICBPER,lblICBPERMsj, btnGuardar);
		ListenersCP.valueProperty(cbTipoCPMod, lblTipoCPModMsj, btnGuardar);
		ListenersCP.textProperty(txtPorcPar, lblPorcPartMsj, btnGuardar);
		ListenersCP.textProperty(txtIGVDestGravNoGrav, lblIGVDGNGMsj,btnGuardar);
		ListenersCP.textProperty(txtOtrosTribCargDesc, lblOtrosTribMsj, btnGuardar);
		ListenersCP.textProperty(txtSerieCPMod, lblSerieCPModMsj,btnGuardar);		
		ListenersCP.textProperty(txtImpMatBenLey, lblImpMatBLMsj,btnGuardar);		
		ListenersCP.textProperty(txtBaseImpDestNoGrav,  lblBaseImpDNGMsj,btnGuardar);
		ListenersCP.textProperty(txtTotalCP,  lblTotalCPMsj,btnGuardar);				
		ListenersCP.valueProperty(cbCodDAM,  lblCodDAMMsj,btnGuardar);						
		ListenersCP.textProperty(txtCarOrigIndExcInc, lblCAROrigMsj,btnGuardar);
		ListenersCP.textProperty(txtIGVDestNoGrav, lblIGVDNGMsj,btnGuardar);
		ListenersCP.valueProperty(cbMoneda, lblMonedaMsj,btnGuardar);
		ListenersCP.textProperty(txtNroCPMod, lblNroCPModMsj,btnGuardar);
		
	}
	
	/**
	 * Shows the free-fields panel at a fixed height of 461 lifted 15 pixels; the button styles
	 * change only when that panel was hidden, so clicking the active tab changes nothing.
	 */
	private void showHideMostrarCamposLibres() {
		  if(vbDetalleCP.isVisible()) {
			  vbDetalleCP.setVisible(false);
			  vbDetalleCP.setMinHeight(0.0);
			  vbDetalleCP.setPrefHeight(0.0);
			  vbDetalleCP.setMaxHeight(0.0);
			  vbDetalleCP.setTranslateY(0.0);
		  }
		  if(!vbOtrosCP.isVisible()) {
			  vbOtrosCP.setVisible(true);
			  vbOtrosCP.setMinHeight(461.0);
			  vbOtrosCP.setPrefHeight(461.0);
			  vbOtrosCP.setMaxHeight(461.0);
			  vbOtrosCP.setTranslateY(-15.0);
			  
			  btnCamposLibres.getStyleClass().clear();
			  btnComprobante.getStyleClass().clear();
			  btnCamposLibres.getStyleClass().addAll("btn","primary","bold");
			  btnComprobante.getStyleClass().addAll("btn","bold");
		  }
	}
	
	/**
	 * Mirror of showHideMostrarCamposLibres with the detail panel at 351; cargarDatosDefault also
	 * calls it so each opening starts on the detail view.
	 */
	private void showHideMostrarComprobante() {
		if(vbOtrosCP.isVisible()) {
			vbOtrosCP.setVisible(false);
			vbOtrosCP.setMinHeight(0.0);
			vbOtrosCP.setPrefHeight(0.0);
			vbOtrosCP.setMaxHeight(0.0);
			vbOtrosCP.setTranslateY(0.0);  
		}
		if(!vbDetalleCP.isVisible()) {
			vbDetalleCP.setVisible(true);
			vbDetalleCP.setMinHeight(351);
			vbDetalleCP.setPrefHeight(351);
			vbDetalleCP.setMaxHeight(351);
			vbDetalleCP.setTranslateY(0.0);
			
			btnCamposLibres.getStyleClass().clear();
			btnComprobante.getStyleClass().clear();
			btnCamposLibres.getStyleClass().addAll("btn","bold");
			btnComprobante.getStyleClass().addAll("btn","primary","bold");
		}
	}
	
	/**
	 * Leaves the form for the proposal view with argument true; obtenerDatos also calls it after a
	 * successful save.
	 */
	public void irCancelar(){
		Navigator.irPropuesta(true);
	}
	
	/**
	 * Validation runs first; the confirmation dialog appears only if it passes. A null answer, as
	 * when the dialog is closed, and "No" both leave the form as it is, while "Si" saves.
	 */
	public void guardar() {
		boolean noErrors = false;
		noErrors = validaciones();
		if (noErrors) {
			Boolean isGuardar = Utilitario.mensajeConfirmacion(btnGuardar.getScene(),
					"MENSAJE DE CONFIRMACIÓN", "",
					"¿Estimado Contribuyente, está seguro que desea agregar el comprobante?", "Si", "No");

			if (isGuardar == null)
				return;
			if (isGuardar)
				guardarComprobantePago();
		} else {
			// On failure the alert shows inconsistencia as set by validaciones.
			Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null,
					inconsistencia);
		}
	}
	
	private void guardarComprobantePago() {
		obtenerDatos();
	}
	
	/**
	 * Public entry used by guardarComprobantePago. Builds the request from the controls and sends
	 * it; any exception outside the SIRE handling is logged and the form stays open.
	 */
	public void obtenerDatos() {
		try {
			RegistrarPropuestaRequest request = null;

			String numRuc = IntegradorDesktopApp.numRuc;
			String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codCar = txtCarSunat.getText();
			
			// A missing date yields null in the request, unlike validaciones, which passes an
			// empty string.
			String fecEmision = ((Utilitario.obtenerFecha(dpFecEmision,"dd/MM/yyyy"))==null?null:Utilitario.obtenerFecha(dpFecEmision,"dd/MM/yyyy"));
			String fecVencPag = ((Utilitario.obtenerFecha(dpFecVctoPago,"dd/MM/yyyy"))==null?null:Utilitario.obtenerFecha(dpFecVctoPago,"dd/MM/yyyy"));
			
			// Combo codes are read from the selected ComboItem; a placeholder selection gives "".
			String codTipoCDP = cbTipoCP.getValue().getValor();
			String numSerieCDP = txtSerieCP.getText();
			String anio = txtAnio.getText();
			String numCDPRangoInicial = txtNroInicial.getText();
			String numCDPRangoFinal = txtNroFinal.getText();
			
			String codTipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
			String numDocIdentidad = txtNroDocIdentidad.getText();
			String nomRazonSocialCliente = txtNombresRazonSocial.getText();
			
			// Amount normalization: empty text becomes "0", otherwise grouping commas are removed
			// and the result trimmed, so "1,234.50" is sent as "1234.50".
			String mtoBIGravadoDG = txtBaseImpDestGrav.getText().isEmpty() ? "0" : txtBaseImpDestGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDG = txtIGVDestGrav.getText().isEmpty() ? "0" : txtIGVDestGrav.getText().replace(",", "").trim() ;
			String mtoBiGravadoDGNG = txtBaseImpDestGravNoGrav.getText().isEmpty() ? "0" : txtBaseImpDestGravNoGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDGNG = txtIGVDestGravNoGrav.getText().isEmpty() ? "0" : txtIGVDestGravNoGrav.getText().replace(",", "").trim();
			String mtoBiGravadoDNG = txtBaseImpDestNoGrav.getText().isEmpty()? "0" : txtBaseImpDestNoGrav.getText().replace(",", "").trim();
			String mtoIgvIpmDNG = txtIGVDestNoGrav.getText().isEmpty() ? "0" : txtIGVDestNoGrav.getText().replace(",", "").trim();
			String mtoValorAdqNG = txtValorAdqNroGrav.getText().isEmpty() ? "0" : txtValorAdqNroGrav.getText().replace(",", "").trim();
			String mtoISC = txtISC.getText().isEmpty() ? "0" : txtISC.getText().replace(",", "").trim();
			String mtoIcbper = txtICBPER.getText().isEmpty() ? "0" : txtICBPER.getText().toString().replace(",", "").trim();
			String mtoOtrosTribCargos = txtOtrosTribCargDesc.getText().isEmpty() ? "0" :  txtOtrosTribCargDesc.getText().replace(",", "").trim();
			String mtoTotalCP = txtTotalCP.getText().isEmpty() ? "0" : txtTotalCP.getText().replace(",", "").trim();
			
			String codMoneda = cbMoneda.getValue().getValor();
			// Parsed without removing commas, which matches the ungrouped "%.3f" display; empty
			// gives null, which becomes a null mtoTipoCambio string below.
			BigDecimal mtoTipoCambio = txtTipoCambio.getText().isEmpty() ? null : new BigDecimal(txtTipoCambio.getText());
			
			String codDamOdsi = cbCodDAM.getValue().getValor();
			
			String classBssYserv = cbClasif.getValue().getValor();
			String idProyectoOperadoresParticipes = txtIdProyOp.getText();
			String mtoPorcPart = txtPorcPar.getText().isEmpty() ? null : txtPorcPar.getText().replace(",", "").trim();
			String mtoImb = txtImpMatBenLey.getText().isEmpty() ? "0" : txtImpMatBenLey.getText().replace(",", "").trim();
			
			// CAR origin: an empty value is kept as null, any other text is kept as entered.
			String carCpAmodifIndIE = txtCarOrigIndExcInc.getText().isEmpty() ? null : txtCarOrigIndExcInc.getText();
			String codDetraccion =  txtMarcaOpeSujDetrac.getText();
			String codTipoNota = txtTipoNotaCredDeb.getText();
			// The voucher state is the fixed literal "1"; txtEstadoCompPago is not read.
			String codEstComp = "1";
			Integer numInconsistencias = (txtIncons.getText().isEmpty()?0:Integer.parseInt(txtIncons.getText()));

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
			
			
			// Request markers from here on are fixed literals, not form input, and are the same
			// for every voucher this form sends.
			String numTicket = "";
			String codTipoCarga = "3";
			String codSituacion = "1";
			String indOperGratuita = null;
			BigDecimal mtoValorFobDolar = BigDecimal.ZERO;
			String desTipoMotivoNota = null;
			String indEditable = "1";
			Integer indCp = Integer.parseInt("2");
			String indPropuesta ="Si";
			String indOrigenCp = "2";
			String indOrigenInf = null;
			String indInfIncompleta = null;
			String indCargaTipoCambio = "2";
			
			String indDestinoOperacion = null;
			String indModificadoContribuyente = "2";
			Integer plazoVisualizacion = null;
			
			// The modified-document values are read even when their inputs are disabled; for other
			// voucher types they hold the reset values (no date, "" codes, empty text).
			String fecEmisionCDPMod =((Utilitario.obtenerFecha(dpFecEmisionMod,"dd/MM/yyyy"))==null?null:Utilitario.obtenerFecha(dpFecEmisionMod,"dd/MM/yyyy"));
			String codTipoCDPMod = cbTipoCPMod.getValue().getValor();
			String numSerieCDPMod = txtSerieCPMod.getText();
			String numCDPMod = txtNroCPMod.getText();
			
			// The request always carries exactly one modified-document entry built from those four
			// values.
			List<DocumentoModRCE> documentoMod = new ArrayList<DocumentoModRCE>();
			documentoMod.add(DocumentoModRCE.builder()
					.fecEmisionMod(fecEmisionCDPMod)
					.codTipoCDPMod(codTipoCDPMod)
					.numSerieCDPMod(numSerieCDPMod)
					.numCDPMod(numCDPMod)
					.build());
			
			// Amounts travel as the normalized strings built above, not as numbers.
			RegistrarPropuestaRequest.Montos montos = RegistrarPropuestaRequest.Montos.builder()
					.mtoBIGravadaDG(mtoBIGravadoDG)
					.mtoIGVDG(mtoIgvIpmDG)
					.mtoBIGravadaDGNG(mtoBiGravadoDGNG)
					.mtoIGVDGNG(mtoIgvIpmDGNG)
					.mtoBIGravadaDNG(mtoBiGravadoDNG)
					.mtoIGVDNG(mtoIgvIpmDNG)
					.mtoValorAdqNG(mtoValorAdqNG)
					.mtoIsc(mtoISC)
					.mtoIcbp(mtoIcbper)
					.mtoOtrosTrib(mtoOtrosTribCargos)
					.mtoTotalCp(mtoTotalCP)
					.mtoIMB(mtoImb)
					.build();
			
			// The exchange rate is sent with indCargaTipoCambio "2".
			RegistrarPropuestaRequest.TipoCambio tipoCambio = RegistrarPropuestaRequest.TipoCambio.builder()
					.mtoTipoCambio(mtoTipoCambio==null? null:mtoTipoCambio.toString())
					.indCargaTipoCambio(indCargaTipoCambio)
					.build();
			
			RegistrarPropuestaRequest.CamposLibres camposLibres = RegistrarPropuestaRequest.CamposLibres.builder()
					.desCampoLibre1(desCampoLibre1).desCampoLibre2(desCampoLibre2).desCampoLibre3(desCampoLibre3)
					.desCampoLibre4(desCampoLibre4).desCampoLibre5(desCampoLibre5).desCampoLibre6(desCampoLibre6)
					.desCampoLibre7(desCampoLibre7).desCampoLibre8(desCampoLibre8).desCampoLibre9(desCampoLibre9)
					.desCampoLibre10(desCampoLibre10).desCampoLibre11(desCampoLibre11).desCampoLibre12(desCampoLibre12)
					.desCampoLibre13(desCampoLibre13).desCampoLibre14(desCampoLibre14).desCampoLibre15(desCampoLibre15)
					.desCampoLibre16(desCampoLibre16).desCampoLibre17(desCampoLibre17).desCampoLibre18(desCampoLibre18)
					.desCampoLibre19(desCampoLibre19).desCampoLibre20(desCampoLibre20).desCampoLibre21(desCampoLibre21)
					.desCampoLibre22(desCampoLibre22).desCampoLibre23(desCampoLibre23).desCampoLibre24(desCampoLibre24)
					.desCampoLibre25(desCampoLibre25).desCampoLibre26(desCampoLibre26).desCampoLibre27(desCampoLibre27)
					.desCampoLibre28(desCampoLibre28).desCampoLibre29(desCampoLibre29).desCampoLibre30(desCampoLibre30)
					.desCampoLibre31(desCampoLibre31).desCampoLibre32(desCampoLibre32).desCampoLibre33(desCampoLibre33)
					.desCampoLibre34(desCampoLibre34).desCampoLibre35(desCampoLibre35).desCampoLibre36(desCampoLibre36)
					.desCampoLibre37(desCampoLibre37).desCampoLibre38(desCampoLibre38).desCampoLibre39(desCampoLibre39)
					.build();
			
			// Assembles the full request; annCDP takes the year text and indIncluExcluCar the
			// Integer 2 parsed above.
			request = RegistrarPropuestaRequest.builder()
					.numRuc(numRuc)
					.nomRazonSocial(nomRazonSocial)
					.perPeriodoTributario(perPeriodoTributario)
					.codCar(codCar)
					.fecEmision(fecEmision)
					.fecVencPag(fecVencPag)
					.codTipoCDP(codTipoCDP)
					.numSerieCDP(numSerieCDP)
					.annCDP(anio)
					.numCDP(numCDPRangoInicial)
					.numCDPRangoFinal(numCDPRangoFinal)
					.codTipoDocIdentidad(codTipoDocIdentidad)
					.numDocIdentidad(numDocIdentidad)
					.nomRazonSocialCliente(nomRazonSocialCliente)
					.montos(montos)
					.tipoCambio(tipoCambio)
					.codMoneda(codMoneda)
					.codDamOdsi(codDamOdsi)
					.codBbss(classBssYserv)
					.idProyectoOperadoresParticipes(idProyectoOperadoresParticipes)
					.porParticipacion(mtoPorcPart)
					.codDetraccion(codDetraccion)
					.codTipoNota(codTipoNota)
					.codEstComp(codEstComp)
					.numInconsistencias(numInconsistencias)
					.camposLibres(camposLibres)
					.numTicket(numTicket)
					.codSituacion(codSituacion)
					.indEditable(indEditable)
					.indIncluExcluCar(indCp)
					.codTipoCarga(codTipoCarga)
					.indFuenteCp(indOrigenCp)
					.indInfIncompleta(indInfIncompleta)
					.plazoVisualizacion(plazoVisualizacion)
					.documentoMod(documentoMod)
					.build();

			
			try {
				// Only a call that returns normally leads back to the proposal view; on an error
				// the form stays open with what the user entered.
				propuestaFacade.agregarCP(numRuc, perPeriodoTributario, request);
				irCancelar();
			} catch (ExceptionSIRE e) {
				// Code "422" shows the message of the first error in the exception's list; any
				// other code shows a generic retry message. Both alerts use the main controller's
				// scene.
				if (e.getCod().equals("422")) {
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
							e.getErrors().get(0).getMsg());
				} else {
					Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
							"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
				}
				return;			
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Runs the checks in a fixed order and stops at the first one that fails. The failing field's
	 * message label is marked and inconsistencia is set to "<label text> : <first error
	 * description>" for the alert in guardar. Returns true only when every check passes; an
	 * exception makes it return false.
	 */
	private boolean validaciones() {
		try {
			// Same constant that obtenerDatos sends as the tax period; it is passed to the two IGV
			// checks that take a period.
			String periodoTrib = ConstantesFormulario.PERIODO;
			String tipoCP = cbTipoCP.getValue().getValor();
			String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
			String tipoCPMod = cbTipoCPMod.getValue().getValor();
			String totalCP = txtTotalCP.getText().replace(",", "").trim();
			String nroInicial = txtNroInicial.getText().trim();
			String nroFinal = txtNroFinal.getText().trim();
			String numDocIdentidad = txtNroDocIdentidad.getText().trim();
			String razonSocial= txtNombresRazonSocial.getText().trim();
			String serie = txtSerieCP.getText().trim();
			String anio = txtAnio.getText().trim();
			// Amounts are normalized like in obtenerDatos (blank to "0", commas removed), so
			// "1,250.00" is checked as "1250.00".
			String biDG = txtBaseImpDestGrav.getText().trim().isEmpty() ? "0" : txtBaseImpDestGrav.getText().replace(",", "").trim();
			String igvDG = txtIGVDestGrav.getText().trim().isEmpty() ? "0" : txtIGVDestGrav.getText().replace(",", "").trim();
			// This pair tests emptiness after removing commas, while the others test the trimmed
			// raw text.
			String biDGNG = txtBaseImpDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0" : txtBaseImpDestGravNoGrav.getText().replace(",", "").trim();
			String igvDGNG = txtIGVDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0" : txtIGVDestGravNoGrav.getText().replace(",", "").trim();
			String biDNG = txtBaseImpDestNoGrav.getText().trim().isEmpty() ? "0" : txtBaseImpDestNoGrav.getText().replace(",", "").trim();
			String igvDNG = txtIGVDestNoGrav.getText().trim().isEmpty() ? "0" : txtIGVDestNoGrav.getText().replace(",", "").trim();
			String idProy = txtIdProyOp.getText().trim();
			String valAdqNG = txtValorAdqNroGrav.getText().trim().isEmpty() ? "0" : txtValorAdqNroGrav.getText().replace(",", "").trim();
			String valISC = txtISC.getText().trim().isEmpty() ? "0" : txtISC.getText().replace(",", "").trim();
			String valICBPER = txtICBPER.getText().trim().isEmpty() ? "0" : txtICBPER.getText().replace(",", "").trim();
			String valOtrosTrib = txtOtrosTribCargDesc.getText().trim().isEmpty() ? "0" : txtOtrosTribCargDesc.getText().replace(",", "").trim();
			String moneda = cbMoneda.getValue().getValor();
			String tipoCambio = txtTipoCambio.getText().trim();
			String serieCPMod = txtSerieCPMod.getText().trim();
			String codDAM = cbCodDAM.getValue().getValor();
			String nroCPMod = txtNroCPMod.getText().trim();
			String clasBS = cbClasif.getValue().getValor();
			String porcPart = txtPorcPar.getText().trim().isEmpty() ? "" : txtPorcPar.getText().trim();
			String imb = txtImpMatBenLey.getText().trim().isEmpty() ? "0" : txtImpMatBenLey.getText().replace(",", "").trim();
			String carOrig = txtCarOrigIndExcInc.getText().trim();
						
			List<ValidacionErrores.DetalleValidaciones> listErrores= new ArrayList<>();
			DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
		
			
			// A missing date is passed as "" so the checks receive a string.
			String fecEmision = Utilitario.obtenerFecha(dpFecEmision,"dd/MM/yyyy")==null?"":Utilitario.obtenerFecha(dpFecEmision,"dd/MM/yyyy");
			// Each check adds its findings to the shared listErrores; validaErrores with the
			// field's Msj label decides whether to stop, and the first entry's description becomes
			// the message.
			DataEstructuraPropuestaNuevoCP.validaFechaEmision(1, 1, fecEmision, tipoCP, listErrores,serie);
			
			if(ValidacionCP.validaErrores(listErrores, lblFecEmiMsj)) {
				inconsistencia = lblFecEmiMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
			
			String fecVctoPag = Utilitario.obtenerFecha(dpFecVctoPago,"dd/MM/yyyy") == null ? "" :Utilitario.obtenerFecha(dpFecVctoPago,"dd/MM/yyyy");
			// The expiry-date check also gets the six base and IGV amounts, so any change to how
			// they are normalized above changes its input.
			DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(1, 1, fecVctoPag, tipoCP, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblFecVtoPagMsj)) {
				inconsistencia = lblFecVtoPagMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
			
			// The type check comes after the two date checks, which already receive tipoCP.
			DataEstructuraPropuestaNuevoCP.validaTipoComprobante(1, 1, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblTipoCPMsj)) {
				inconsistencia = lblTipoCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaNumSerie(1, 1, serie, tipoCP, listErrores,true);
			
			if(ValidacionCP.validaErrores(listErrores, lblSerieCPMsj)) {
				 inconsistencia = lblSerieCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaAnioEmision(1, 1, anio, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblAnioMsj)) {
				inconsistencia = lblAnioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaNumCP(1, 1, nroInicial, tipoCP, serie, listErrores);
			 
			if(ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
				inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}		
			
			// Range-end check takes the initial number, the six base and IGV amounts and the raw
			// total.
			DataEstructuraPropuestaNuevoCP.validaNroFinal(1, 1, nroFinal, tipoCP, nroInicial, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, totalCP, listErrores);			
			
			if(ValidacionCP.validaErrores(listErrores, lblNroFinMsj)) {
				inconsistencia = lblNroFinMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, nroFinal, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblTipoDocMsj)) {
				 inconsistencia = lblTipoDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			// Besides the type codes, this check gets the emission date, the list
			// ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS and the modified type.
			DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad_Preliminar(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, nroFinal, listErrores, fecEmision,ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS,tipoCPMod);
			
			if(ValidacionCP.validaErrores(listErrores, lblNroDocMsj)) {
				 inconsistencia = lblNroDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, nroFinal, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblApeNomMsj)) {
				  inconsistencia= lblApeNomMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			// Read here but first used at validaFechaEmisionMod further down.
			String fecEmiMod = Utilitario.obtenerFecha(dpFecEmisionMod,"dd/MM/yyyy") == null ? "" :Utilitario.obtenerFecha(dpFecEmisionMod,"dd/MM/yyyy");
			// Each base and IGV check receives idProy, nroFinal and fecVctoPag along with its
			// amount; the IGV checks also receive their base amount.
			DataEstructuraPropuestaNuevoCP.validaValorBIGravada(1, 1, biDG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
		
			if(ValidacionCP.validaErrores(listErrores, lblBaseImpDGMsj)) {
				 inconsistencia = lblBaseImpDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(1, 1, igvDG, tipoCP, idProy, biDG, nroFinal, fecVctoPag, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblIGVDGMsj)) {
				inconsistencia= lblIGVDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(1, 1, biDGNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblBaseImpDGNGMsj)) {
			    inconsistencia= lblBaseImpDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(1, 1, igvDGNG, tipoCP, idProy, biDGNG, nroFinal, fecVctoPag, periodoTrib, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblIGVDGNGMsj)) {
				inconsistencia= lblIGVDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();			
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(1, 1, biDNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblBaseImpDNGMsj)) {
				inconsistencia= lblBaseImpDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(1, 1, igvDNG, tipoCP, idProy, biDNG, nroFinal, fecVctoPag, periodoTrib, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblIGVDNGMsj)) {
				inconsistencia= lblIGVDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorAdqNG(1, 1, valAdqNG, tipoCP, idProy, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblValAdqNGMsj)) {
				inconsistencia= lblValAdqNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorISC(1, 1, valISC, tipoCP, idProy, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblISCMsj)) {
				inconsistencia= lblISCMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorICBPER(1, 1, valICBPER, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblICBPERMsj)) {
				inconsistencia= lblICBPERMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(1, 1, valOtrosTrib, tipoCP, idProy, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblOtrosTribMsj)) {
				inconsistencia= lblOtrosTribMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaValorTotalCP(1, 1, totalCP, tipoCP, idProy, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblTotalCPMsj)) {
				inconsistencia= lblTotalCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			// Currency is checked before the exchange rate because validaTipoCambio takes the
			// currency as an argument.
			DataEstructuraPropuestaNuevoCP.validaMoneda(1, 1, moneda, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblMonedaMsj)) {
				 inconsistencia= lblMonedaMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaTipoCambio(1, 1, tipoCambio, moneda, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblTipoCambioMsj)) {
				inconsistencia= lblTipoCambioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(1, 1, fecEmiMod, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblFecEmiModMsj)) {
				 inconsistencia= lblFecEmiModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaTipoCPMod(1, 1, tipoCPMod, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblTipoCPModMsj)) {
				inconsistencia= lblTipoCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(1, 1, serieCPMod, tipoCP, tipoCPMod, listErrores);

			if(ValidacionCP.validaErrores(listErrores, lblSerieCPModMsj)) {
				inconsistencia= lblSerieCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			// The customs-code check depends on the modified type tipoCPMod rather than tipoCP.
			DataEstructuraPropuestaNuevoCP.validaCodDam(1, 1, codDAM, tipoCPMod, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblCodDAMMsj)) {
				inconsistencia= lblCodDAMMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaNumCPMod(1, 1, nroCPMod, tipoCP, listErrores);

			if(ValidacionCP.validaErrores(listErrores, lblNroCPModMsj)) {
				inconsistencia= lblNroCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			
			DataEstructuraPropuestaNuevoCP.validaClasifBssSss(1, 1, clasBS, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblClasBSMsj)) {
				inconsistencia= lblClasBSMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaIdProyecto(1, 1, idProy, tipoCP, listErrores);
			 
			if(ValidacionCP.validaErrores(listErrores, lblIDProyMsj)) {
				inconsistencia= lblIDProyMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			// The percentage check takes idProy and tipoCP, and the project id itself was checked
			// just before.
			DataEstructuraPropuestaNuevoCP.validaPorcPart(1, 1, porcPart, idProy, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblPorcPartMsj)) {
				inconsistencia= lblPorcPartMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			
			DataEstructuraPropuestaNuevoCP.validaIMB(1, 1, imb, tipoCP, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblImpMatBLMsj)) {
				 inconsistencia= lblImpMatBLMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
						
			DataEstructuraPropuestaNuevoCP.validaCAROrig(1, 1, carOrig, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblCAROrigMsj)) {
				inconsistencia= lblCAROrigMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}			
			ControllerFactory.getControladorSeleccion();
			// In the SERVIDOR environment validation ends here with success and the duplicate
			// lookup below is skipped.
			if (ControladorSeleccionEntorno.SERVIDOR){
				return true;
			}
			// Looks for an existing proposal voucher with the same type, series, initial number
			// and identity number; a match is reported on the initial-number label.
			DataEstructuraPropuestaNuevoCP.validaDuplicidadPropuestaBD(0, 0, tipoCP, serie, nroInicial, numDocIdentidad, listErrores);
			
			if(ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
				inconsistencia= lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
				return false;
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown while validating makes this return false, so guardar shows an
			// alert and nothing is saved.
			inconsistencia = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
			return false;
		}

	}
	
	/**
	 * Resets every input, combo and Msj label. It also empties the header fields, so
	 * cargarDatosDefault has to run afterwards to fill them again, as iniciarAgregarComprobante
	 * does.
	 */
	public void limpiarAgregarCP() {
		txtRuc.clear();
		txtRazonSocial.clear();
		txtPeriodo.clear();
		txtCarSunat.clear();
		dpFecEmision.setValue(null);
		dpFecEmision.getEditor().clear();
		dpFecVctoPago.setValue(null);
		dpFecVctoPago.getEditor().clear();
		// Combos go back to index 0, their placeholder; if the voucher or identity type selection
		// changes, their action handlers run habilitarCampos or habilitarCamposIdentidad.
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
		cbCodDAM.getSelectionModel().selectFirst();
		cbClasif.getSelectionModel().selectFirst(); 
		cbTipoCPMod.getSelectionModel().selectFirst();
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
		
		// Every Msj label goes back to its default look so marks from the previous voucher do not
		// carry over.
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

}
