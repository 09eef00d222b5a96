/*
 * Edits one voucher record in a JavaFX modal and returns the edited copy to a caller-supplied
 * Contenedor. initialize must run first: it fills the length tables, the five combos, the input
 * limiters and the listeners. cargarFormulario then copies a FormularioComprobantePago into the
 * controls, selecting combo items by value and applying the per-type enable and clear rules, and
 * stores the bean, its row index and the Contenedor. On Save, isValidoForm runs its checks in
 * field order, formulario() rebuilds a bean from the controls, and the Contenedor receives it with
 * the stored index before the stage closes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.util.Callback;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.AutoCompleteBox;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionesCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

/**
 * LOGGER, used by the list loaders, is not declared here, so it comes from
 * ControladorFormularioMIGE or one of its supertypes. The class has no constructor of its own; its
 * field initializers fetch the singletons and the session user when the instance is created.
 */
public class ControladorEditarCP extends ControladorFormularioMIGE {

	/**
	 * Singleton shared with other controllers. initialize registers this instance in it, and
	 * saving in SERVIDOR mode asks it for the TabPropuestaIncluido controller that converts the
	 * edited bean.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Set only by cargarFormulario and never changed here. formulario() reads its series, and
	 * habilitarBotonGuardar compares the editable fields against it, so both need a record to have
	 * been loaded first.
	 */
	FormularioComprobantePago formCompPago;

	private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();

	/**
	 * Closes the modal from an event's source. The close label, the Cancel button and a successful
	 * save all use it.
	 */
	OpenModal openM = new OpenModal();

	/**
	 * Voucher type. Its value selects the series and number patterns and switches the
	 * final-number, discount and modified-document blocks. It is disabled after setup, so it
	 * changes only through the selection made in cargarFormulario.
	 */
	@FXML
	private ComboBox<ComboItem> cboTipoCpDoc;
	@FXML
	private ComboBox<ComboItem> cboCodMoneda;
	/**
	 * Filled from its own call to obtenerListaTipoDocumento, so it offers the same filtered types
	 * as cboTipoCpDoc. validacionDocMod puts it back on index 0 whenever the voucher type is
	 * outside 07, 08, 87 and 88.
	 */
	@FXML
	private ComboBox<ComboItem> cboTipoCPModificado;
	@FXML
	private ComboBox<ComboItem> cboTipoOperacion;
	/**
	 * Identity document type. getCodigoEqTipoDocIden turns its value into the LISTA_DOC_IDENTIDAD
	 * index whose entry sets the input pattern of txtNroDocIdentidad.
	 */
	@FXML
	private ComboBox<ComboItem> cboTipoDocIdentidad;

	@FXML
	private Pagination paginador;

	@FXML
	private Button btnCancelar;
	@FXML
	private Button btnGuardar;
	
	@FXML
	public Label lblCantCP;

	/**
	 * Clickable label, wired in asignarEventos, that closes the modal without saving.
	 */
	@FXML
	public Label lbCerrar;

	@FXML
	public TextField txtRuc;

	@FXML
	public TextField txtRazonSocial;

	@FXML
	public TextField txtPeriodo;

	@FXML
	public TextField txtCarSunat;

	/**
	 * Disabled and filled from the record. isValidoForm validates the text shown here, while
	 * formulario() saves formCompPago's series; both hold the same value because the field cannot
	 * be edited.
	 */
	@FXML
	public TextField txtSerieCDP;

	/**
	 * Gets a new input pattern from asignarCampoNumdoc each time the voucher type is handled, and
	 * is emptied at that moment.
	 */
	@FXML
	public TextField txtNroCpDoc;

	/**
	 * Editable only for voucher types that accept a range; for other types it is disabled and
	 * emptied.
	 */
	@FXML
	public TextField txtNroRangoFinal;

	@FXML
	public TextField txtNroDocIdentidad;

	@FXML
	public TextField txtNombresRazonSocial;

	@FXML
	public TextField txtMtoValFactExpo;

	@FXML
	public TextField txtMtoBIGravada;

	@FXML
	public TextField txtMtoDsctoBI;

	@FXML
	public TextField txtMtoIGV;

	@FXML
	public TextField txtMtoDsctoIGV;

	@FXML
	public TextField txtMtoExonerado;

	@FXML
	public TextField txtMtoInafecto;

	@FXML
	public TextField txtMtoISC;

	@FXML
	public TextField txtMtoBIIvap;

	@FXML
	public TextField txtMtoIvap;

	@FXML
	public TextField txtMtoIcbp;

	@FXML
	public TextField txtMtoOtrosTrib;

	@FXML
	public TextField txtMtoTotalCP;

	@FXML
	public TextField txtMtoTipoCambio;

	@FXML
	public TextField txtSerieCPModificado;

	@FXML
	public TextField txtNroCPModificado;

	@FXML
	public TextField txtCodIdProyecto;

	/**
	 * Holds the note motive code as free text. It is enabled and kept only while the
	 * modified-document block is active.
	 */
	@FXML
	public TextField txtTipoNota;

	/**
	 * This field and the next two are disabled in cargarValoresIniciales. Their loaded text goes
	 * back into the saved bean unchanged.
	 */
	@FXML
	public TextField txtCodEstadoComprobante;

	@FXML
	public TextField txtMtoFobEmbarcado;

	@FXML
	public TextField txtValorOPGratuitas;

	@FXML
	public TextField txtDAMCP;

	@FXML
	public TextField txtCLU;

	/**
	 * This picker and dtFechaVctoPago share the day cell factory built in habilitarCalendario,
	 * which limits the popup to the current period.
	 */
	@FXML
	public DatePicker dtFechaEmision;

	@FXML
	public DatePicker dtFechaVctoPago;

	/**
	 * Not passed to habilitarCalendario, so its popup has no period limits. It is enabled only
	 * together with the modified-document block.
	 */
	@FXML
	public DatePicker dtFecEmisionDocMod;

	/**
	 * Source of every combo list. Each loader below catches and logs its failure, so a failed list
	 * does not stop the form from opening; the affected combo is left with little or nothing
	 * beyond "Seleccione".
	 */
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	Boolean isValidRuc = false;
	Boolean isValidRazonSocial = false;
	Boolean isValidFecPeriodo = false;
	Boolean isValidFecEmision = false;
	Boolean isValidFecVctoPago = false;
	Boolean isValidTipoCP = false;
	Boolean isValidRangoFinal = false;
	Boolean isValTipodocIden = false;
	Boolean isValnumDocIden = false;
	Boolean isValRazonSocial = false;
	Boolean isValTipoCPModificado = false;
	Boolean isValSerieCPModificado = false;
	Boolean isValNroCPModificado = false;
	Boolean isValMtoBIIvap = false;
	Boolean isValMtoIvap = false;
	Boolean isValMtoIcbp = false;

	/**
	 * Fetched once when the controller is created. cargarFormulario calls
	 * Utilitario.obtenerUsuarioBean() again for the RUC and name it shows.
	 */
	UsuarioBean usuarioBean = Utilitario.obtenerUsuarioBean();

	/**
	 * Sized 100 so that any two-digit type code, parsed with Integer.parseInt, is a valid index:
	 * "07" reads slot 7 and "89" reads slot 89. LISTA_COMPROBANTES_NUMCP uses the same indexing.
	 */
	String[] LISTA_COMPROBANTES_SERIE = new String[100];
	String[] LISTA_COMPROBANTES_NUMCP = new String[100];
	/**
	 * Indexed through getCodigoEqTipoDocIden, which returns at most 15, so slots 16 to 19 are
	 * never read.
	 */
	String[] LISTA_DOC_IDENTIDAD = new String[20];
	
	/**
	 * Receiver of the edited bean. It is assigned by cargarFormulario or setContenedor and called
	 * on a successful save.
	 */
	private Contenedor contenedor;
	private Alert alertaR = null;
	
	/**
	 * Row index of the loaded record, 0 until cargarFormulario runs. It is passed back to the
	 * Contenedor unchanged so the right element can be replaced.
	 */
	public int REGISTRO_ACTUAL=0;
	
	/**
	 * Prepares the empty form. After these steps every combo sits on "Seleccione" and the
	 * listeners and handlers are in place, ready for cargarFormulario to load a record.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance is registered with the dispatcher, so later loads of this form
		// leave the earlier controller registered.
		if (controllers.getControladorEditarCP() == null) {
			controllers.setControladorEditarCP(this);
		}
		System.out.println("Inicia metodo init ControladorEditarCP..... ");
		// The validation JSON must be loaded before the save-time checks in isValidoForm run.
		ValidacionDataArchivoPlano.cargarJsonValidaciones();

		// All three pickers get Utilitario's converter before any date is assigned to them.
		Utilitario.converterPicker(dtFechaEmision);
		Utilitario.converterPicker(dtFechaVctoPago);
		Utilitario.converterPicker(dtFecEmisionDocMod);
		
		// The length tables must be filled before the combo handlers run. Those handlers index
		// into LISTA_COMPROBANTES_* and LISTA_DOC_IDENTIDAD.
		asignarValoresValidacion();

		// poblarComboBox selects index 0 in each combo here. The currency listener and the combo
		// handlers are attached only afterwards, so none of them fires for these initial
		// selections.
		llenarCombos();
		// The constraints set here rely on llenarCombos having already filled the combos.
		cargarValoresIniciales();
		asignarEventos();
	}

	/**
	 * Fixes the read-only header fields and input limits. It also makes the exchange rate depend
	 * on the selected currency.
	 */
	@SuppressWarnings("unchecked")
	public void cargarValoresIniciales() {
		// The listener also fires when cargarFormulario selects the stored currency, whenever that
		// changes the selection from the previous item.
		cboCodMoneda.getSelectionModel().selectedItemProperty()
				.addListener((ChangeListener) (options, oldValue, newValue) -> {
					// When the currency value equals CONTABILIDAD, the exchange rate is cleared
					// and locked, so it is saved empty.
					if (ConstantesFormulario.CONTABILIDAD.equals(((ComboItem) newValue).getValor())) {
						txtMtoTipoCambio.setDisable(true);
						txtMtoTipoCambio.clear();
					} else {
						txtMtoTipoCambio.setDisable(false);
					}
				});

		new AutoCompleteBox(cboCodMoneda);
		// txtRuc gets a limiter even though it is disabled further down and is only filled by
		// code.
		Utilitario.addTextLimiterEntero(txtRuc, 11, true);
		Utilitario.addTextLimiterAlfanumericoEspacios(txtNombresRazonSocial, 1500);
		Utilitario.addTextLimiterEntero(txtSerieCPModificado, 20, false);
		Utilitario.addTextLimiterEntero(txtNroCPModificado, 20, false);
		Utilitario.addTextLimiterAlfanumerico(txtCodIdProyecto, 50);
		Utilitario.soloLetras(txtCLU, 200, true);

		Utilitario.addTextUpperCase(txtNombresRazonSocial);
		Utilitario.addTextUpperCase(txtNroDocIdentidad);

		Utilitario.addTextUpperCase(txtSerieCDP);
		Utilitario.addTextUpperCase(txtNroCpDoc);
		Utilitario.addTextUpperCase(txtNroRangoFinal);

		Utilitario.addTextDecimal(txtMtoValFactExpo, 12, 2);

		Utilitario.addTextDecimal(txtMtoBIGravada, 12, 2);
		Utilitario.addTextDecimal(txtMtoDsctoBI, 12, 2);
		Utilitario.addTextDecimal(txtMtoIGV, 12, 2);
		Utilitario.addTextDecimal(txtMtoDsctoIGV, 12, 2);

		Utilitario.addTextDecimal(txtMtoExonerado, 12, 2);
		Utilitario.addTextDecimal(txtMtoInafecto, 12, 2);
		Utilitario.addTextDecimal(txtMtoISC, 12, 2);
		Utilitario.addTextDecimal(txtMtoBIIvap, 12, 2);
		Utilitario.addTextDecimal(txtMtoIvap, 12, 2);
		Utilitario.addTextDecimal(txtMtoIcbp, 12, 2);
		Utilitario.addTextDecimal(txtMtoOtrosTrib, 12, 2);
		Utilitario.addTextDecimal(txtMtoTotalCP, 12, 2);
		// These arguments differ from the 12, 2 used for the other amounts.
		Utilitario.addTextDecimal(txtMtoTipoCambio, 1, 3);

		// Status, FOB value and free-operations value are display only. validarMontosEstadoBaja
		// reads the status shown here.
		txtCodEstadoComprobante.setDisable(true);
		txtMtoFobEmbarcado.setDisable(true);
		txtValorOPGratuitas.setDisable(true);
		
		txtCarSunat.setDisable(true);
		// Type, series, number and DAM identify the voucher being edited, so they are locked. The
		// saved series is always taken from formCompPago.
		cboTipoCpDoc.setDisable(true);
		txtSerieCDP.setDisable(true);
		txtNroCpDoc.setDisable(true);
		txtDAMCP.setDisable(true);
		// RUC, period and company name are filled from the session and the current period, not
		// from the record.
		txtRuc.setDisable(true);
		txtPeriodo.setDisable(true);
		txtRazonSocial.setDisable(true);
	}

	/**
	 * Loads a voucher into the form. The index is kept in REGISTRO_ACTUAL and handed back to the
	 * Contenedor on save.
	 */
	public void cargarFormulario(FormularioComprobantePago formularioComprobantePago, int index, Contenedor contenedor) {

		System.out.println("Inicia metodo init ControladorEditarCP... cargarFormulario.... ");
		
		// Setting the day cell factory clears both date pickers. This call and the one inside
		// cboTipoCpDocOnChange must therefore run before the dates are assigned below, or the
		// loaded dates would be wiped.
		habilitarCalendario(true);
		
		REGISTRO_ACTUAL=index;
		String codTipoCDP = formularioComprobantePago.getCodTipoCDP();
		// Null or empty codes become "", which matches the "Seleccione" item added by
		// poblarComboBox.
		codTipoCDP = Utilitario.isNullorEmptyString(codTipoCDP) ? "" : codTipoCDP;
		// Matching is by value. If no item has this code, the current selection is left as it is,
		// which on a first load is "Seleccione". The select call changes the combo's value, which
		// fires the onAction handler from asignarEventos, so cboTipoCpDocOnChange runs here as
		// well as in the explicit call below.
		for (final ComboItem comboItem : getCboTipoCpDoc().getItems()) {
			if (codTipoCDP.equals(comboItem.getValor())) {
				getCboTipoCpDoc().getSelectionModel().select(comboItem);
				break;
			}
		}

		// This handler must run after the type is selected: it sets number patterns, enables or
		// disables fields, and may clear them.
		cboTipoCpDocOnChange();

		String codTipoDocIdentidad = formularioComprobantePago.getCodTipoDocIdentidad();
		codTipoDocIdentidad = Utilitario.isNullorEmptyString(codTipoDocIdentidad) ? "" : codTipoDocIdentidad;
		// Selecting an identity type also fires the combo's onAction handler, which applies the
		// pattern and empties txtNroDocIdentidad. That does no harm here because the stored number
		// is only written further down.
		for (final ComboItem comboItem : getCboTipoDocIdentidad().getItems()) {
			if (codTipoDocIdentidad.equals(comboItem.getValor())) {
				getCboTipoDocIdentidad().getSelectionModel().select(comboItem);
				break;
			}
		}
		
		// Applies the identity-number pattern before the stored number is written into the field.
		asignarCampoNumeroDocIden();

		// The header RUC comes from the session, not the record. habilitarBotonGuardar therefore
		// sees a difference whenever the record's RUC differs from the session's.
		getTxtRuc().setText(Utilitario.obtenerUsuarioBean().getNumRUC());
		
		// The original record is kept so that formulario() can reuse its series and
		// habilitarBotonGuardar can compare against it.
		formCompPago=formularioComprobantePago;

		// The header name also comes from the session, and formulario() saves it as the issuer
		// name.
		txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());

		// This is the same Utilitario period that habilitarCalendario uses for the date limits.
		getTxtPeriodo().setText(Utilitario.obtenerPeriodo());
		getTxtCarSunat().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodCar()));
		// habilitarCalendario has just cleared the picker, so this value survives. setValue is not
		// limited by the day cell factory, which only disables cells in the popup, so a stored
		// date outside the period is still shown.
		getDtFechaEmision().setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecEmision()) ? null
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecEmision()));
		getDtFechaVctoPago().setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecVencPag()) ? null
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecVencPag()));

		// The remaining combo codes get the same null-to-"" handling, and each combo is then
		// searched by value below.
		String codMoneda = formularioComprobantePago.getCodMoneda();
		codMoneda = Utilitario.isNullorEmptyString(codMoneda) ? "" : codMoneda;

		String codTipoCDPMod = formularioComprobantePago.getCodTipoCDPMod();
		codTipoCDPMod = Utilitario.isNullorEmptyString(codTipoCDPMod) ? "" : codTipoCDPMod;
		String codTipoMotivoNota = formularioComprobantePago.getCodTipoMotivoNota();
		codTipoMotivoNota = Utilitario.isNullorEmptyString(codTipoMotivoNota) ? "" : codTipoMotivoNota;
		getTxtTipoNota().setText(codTipoMotivoNota);

		String indTipoOperacion = formularioComprobantePago.getIndTipoOperacion();
		indTipoOperacion = Utilitario.isNullorEmptyString(indTipoOperacion) ? "" : indTipoOperacion;

		// Changing the currency selection runs the listener from cargarValoresIniciales. That
		// listener may disable and clear txtMtoTipoCambio before the stored rate is written
		// further down.
		for (final ComboItem comboItem : getCboCodMoneda().getItems()) {
			if (codMoneda.equals(comboItem.getValor())) {
				getCboCodMoneda().getSelectionModel().select(comboItem);
				break;
			}
		}

		// This selection may be undone by validacionDocMod() at the end, which resets the combo to
		// index 0 for types outside the modified-document group.
		for (final ComboItem comboItem : getCboTipoCPModificado().getItems()) {
			if (codTipoCDPMod.equals(comboItem.getValor())) {
				getCboTipoCPModificado().getSelectionModel().select(comboItem);
				break;
			}
		}

		// The operation type has no handler or dependent field, so selecting it changes nothing
		// else.
		for (final ComboItem comboItem : getCboTipoOperacion().getItems()) {
			if (indTipoOperacion.equals(comboItem.getValor())) {
				getCboTipoOperacion().getSelectionModel().select(comboItem);
				break;
			}
		}
		// These run after cboTipoCpDocOnChange emptied txtNroCpDoc and attached the type's number
		// pattern, so the stored number is written into the field under that pattern.
		getTxtSerieCDP().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumSerieCDP()));
		getTxtNroCpDoc().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDP()));
		getTxtNroRangoFinal().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPRangoFinal()));
		// Written after asignarCampoNumeroDocIden set the identity pattern for the loaded type.
		getTxtNroDocIdentidad().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumDocIdentidad()));
		
		System.out.println("Asigana razon nombre...." + formularioComprobantePago.getNomRazonSocialCliente());
		String razSocCli = formularioComprobantePago.getNomRazonSocialCliente();
		getTxtNombresRazonSocial().setText(razSocCli);
		// Amounts are copied as text. Later steps may overwrite them: validarMontosEstadoBaja sets
		// them to "0.00" for status "2", and validacionCampoMonto empties the discount pair for
		// types other than 07 and 87.
		getTxtMtoValFactExpo().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValFactExpo()));
		getTxtMtoBIGravada().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoBIGravada()));
		getTxtMtoDsctoBI().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoDsctoBI()));
		getTxtMtoIGV().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIGV()));
		getTxtMtoDsctoIGV().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoDsctoIGV()));
		getTxtMtoExonerado().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoExonerado()));
		getTxtMtoInafecto().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoInafecto()));
		getTxtMtoISC().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoISC()));
		getTxtMtoIvap().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIvap()));
		getTxtMtoIcbp().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoIcbp()));

		getTxtMtoOtrosTrib().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoOtrosTrib()));
		getTxtMtoTotalCP().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoTotalCP()));

		getTxtMtoBIIvap().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoBIIvap()));
		getTxtSerieCPModificado().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumSerieCDPMod()));

		getTxtNroCPModificado().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPMod()));
		getTxtCodIdProyecto().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodIdProyecto()));
		getTxtCodEstadoComprobante().setText(Utilitario.devolverVacio(formularioComprobantePago.getCodEstadoComprobante()));
		getTxtMtoFobEmbarcado().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValorFob()));
		getTxtValorOPGratuitas().setText(Utilitario.devolverVacio(formularioComprobantePago.getMtoValorOpGratuitas()));
		
		// The DAM reference is display only, and formulario() copies it back unchanged.
		getTxtDAMCP().setText(Utilitario.devolverVacio(formularioComprobantePago.getNumCDPAsocDam()));

		String tipoCambio = Utilitario.devolverVacio(formularioComprobantePago.getMtoTipoCambio());
		// An exchange rate of exactly "1.000" is shown as empty, and will be saved empty unless it
		// is re-entered.
		if (tipoCambio.equals("1.000")) {
			tipoCambio = "";
		}
		// The currency listener already ran when the currency was selected above. This text is
		// therefore written even when that listener disabled the field, and the record's rate
		// stays in a disabled field.
		getTxtMtoTipoCambio().setText(tipoCambio);
		getDtFecEmisionDocMod()
				.setValue(Utilitario.isNullorEmptyString(formularioComprobantePago.getFecEmisionMod()) ? null
						: Utilitario.obtenerLocalDateFormatoYYYYMMDD2(formularioComprobantePago.getFecEmisionMod()));
		// Unlike the amount fields, the free field and the client name are set without
		// devolverVacio.
		getTxtCLU().setText(formularioComprobantePago.getDesCampoLibre1());
		// A voucher with status code "2" has every amount overwritten with "0.00".
		validarMontosEstadoBaja();
		// Called for its side effect, which empties the final number for types outside 00, 03, 12,
		// 13, 18 and 87.
		validarNumRangoFinal(getTipoCpDocumento());
		
		// A second pass is needed because enableCampoMonto ran inside cboTipoCpDocOnChange before
		// the discount amounts were written above. Without it, those amounts would survive for
		// types that do not allow them.
		validacionCampoMonto();
		// The exact-match version differs from the substring test in cboTipoCpDocOnChange. For
		// type "88", the substring test enabled the final number, validarNumRangoFinal then
		// emptied it, and this call disables it. With no type (""), the substring test enabled it
		// and this call disables and clears it.
		enableNroFinal();
		// Reapplies the modified-document rule now that its date, type, series, number and note
		// code are loaded. The earlier pass in cboTipoCpDocOnChange ran before those values were
		// set.
		validacionDocMod();
		// Stored last, so a load that throws part-way leaves the previous receiver in place.
		this.contenedor=contenedor;
	}

	/**
	 * Discount fields stay editable only for types 07 and 87. For any other type they are cleared.
	 */
	public void validacionCampoMonto() {
		// Worked cases: type "07" ends enabled with its amounts kept, and type "01" ends disabled
		// and empty. With no type (""), this exact test disables and clears the pair even though
		// the substring test in enableCampoMonto had enabled it.
		txtMtoDsctoBI.setDisable(true);
		txtMtoDsctoIGV.setDisable(true);
		if (!getTipoCpDocumento().equals("07") && !getTipoCpDocumento().equals("87")) {
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.clear();
		} else {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);
		}

	}

	/**
	 * Saves only when isValidoForm passes. In SERVIDOR mode a new ValidacionComprobante is passed
	 * on. Otherwise numInconsis stays null when handed to the Contenedor.
	 */
	public void guardarModificadoComprobante(ActionEvent event) throws Exception {
		// Stays null unless the SERVIDOR branch reaches the end of its try block.
		ValidacionComprobante numInconsis = null;

		if (isValidoForm()) {
			boolean isSinErrores = true;
			ControllerFactory.getControladorSeleccion();
			// Only in SERVIDOR mode is the bean converted and a ValidacionComprobante created.
			// Otherwise the bean goes straight to the Contenedor.
			if (ControladorSeleccionEntorno.SERVIDOR) {
				String periodo = ConstantesFormulario.PERIODO;
				int tipProc = 2;
				
				// This conversion is outside the try, so an exception here skips the alert
				// handling and propagates to the caller; from the Save button, that caller is the
				// handler, which only prints it. formulario() is called again below and produces a
				// second, separate bean.
				ResponseAgregarIncluido rvieIncluidos = controllers.getControladorTabPropuestaIncluido()
						.convertirBeanResponseRVIEIncluidos(formulario());

				try {
					// Only these statements are covered by the catch below.
					rvieIncluidos.setType("PropuestaData");
					rvieIncluidos.setNomRazonSocial(Utilitario.obtenerUsuarioBean().getNombreCompleto());
					numInconsis = new ValidacionComprobante();
					isSinErrores = true;

				} catch (Exception e) {
					// Messages of the form "N-text" show only the text, and N is used as a field
					// number for errorFocusRegistro. Any other shape shows the whole message
					// without moving focus. The exception is rethrown either way.
					String msg[] = e.getMessage().split("-");
					// Worked example: "15-Monto inválido" splits into two parts, so "Monto
					// inválido" is shown and txtMtoBIGravada is focused. With more hyphens, only
					// the text before the first one is shown: "a-b-c" shows "a".
					if (msg.length == 2) {
						
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null,msg[1].trim());
						errorFocusRegistro(msg[0].trim());
					}
					else {
												
						Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null,msg[0].trim());
					}
					// Rethrowing skips the save below, and the Save handler only prints the
					// exception, so the modal stays open.
					throw e;
				}
			}
					
			if(isSinErrores) {
				// formulario() builds a fresh bean from the current fields; it does not modify
				// formCompPago.
				contenedor.modificarElementoSeleccionado(numInconsis,formulario(),REGISTRO_ACTUAL);
				// The stage is closed only after the Contenedor returns. If the callback throws,
				// the stage stays open.
				openM.closeStage(event);
			}
		}
	}

	/**
	 * Builds a new bean from the on-screen values. Every combo must have a selection, or
	 * getValor() is called on null.
	 */
	public FormularioComprobantePago formulario() {
		// Fields are read from the controls at call time, so two calls, as in the SERVIDOR path,
		// yield two separate beans with the same values.
		FormularioComprobantePago formularioComprobantePago = new FormularioComprobantePago();
		// The series comes from the loaded record, not from txtSerieCDP.
		formularioComprobantePago.setNumSerieCDP(formCompPago.getNumSerieCDP());
		formularioComprobantePago.setFecEmision(Utilitario.obtenerFechaYYYMMDD(getDtFechaEmision()));
		formularioComprobantePago.setFecVencPag(Utilitario.obtenerFechaYYYMMDD(getDtFechaVctoPago()));
		// The type goes through getTipoCpDocumento, which yields "" instead of failing when
		// nothing is selected.
		formularioComprobantePago.setCodTipoCDP(getTipoCpDocumento());
		formularioComprobantePago.setNumCDP(getTxtNroCpDoc().getText());
		formularioComprobantePago.setNumCDPRangoFinal(getTxtNroRangoFinal().getText());
		formularioComprobantePago.setCodTipoDocIdentidad(cboTipoDocIdentidad.getValue().getValor());
		formularioComprobantePago.setNumDocIdentidad(getTxtNroDocIdentidad().getText());
		// The issuer name is taken from the header field, which shows the session user's name, not
		// the record's.
		formularioComprobantePago.setNomRazonSocial(txtRazonSocial.getText());
		formularioComprobantePago.setNomRazonSocialCliente(getTxtNombresRazonSocial().getText());
		formularioComprobantePago.setMtoValFactExpo(getTxtMtoValFactExpo().getText());
		formularioComprobantePago.setMtoBIGravada(getTxtMtoBIGravada().getText());
		formularioComprobantePago.setMtoDsctoBI(getTxtMtoDsctoBI().getText());
		formularioComprobantePago.setMtoIGV(getTxtMtoIGV().getText());
		formularioComprobantePago.setMtoDsctoIGV(getTxtMtoDsctoIGV().getText());
		formularioComprobantePago.setMtoExonerado(getTxtMtoExonerado().getText());
		formularioComprobantePago.setMtoInafecto(getTxtMtoInafecto().getText());
		formularioComprobantePago.setMtoISC(getTxtMtoISC().getText());
		formularioComprobantePago.setMtoBIIvap(getTxtMtoBIIvap().getText());
		formularioComprobantePago.setMtoIvap(getTxtMtoIvap().getText());
		formularioComprobantePago.setMtoIcbp(getTxtMtoIcbp().getText());
		formularioComprobantePago.setMtoOtrosTrib(getTxtMtoOtrosTrib().getText());
		formularioComprobantePago.setMtoTotalCP(getTxtMtoTotalCP().getText());
		formularioComprobantePago.setCodMoneda(getCboCodMoneda().getSelectionModel().getSelectedItem()
				.getValor());
		formularioComprobantePago.setMtoTipoCambio(getTxtMtoTipoCambio().getText());
		formularioComprobantePago.setFecEmisionMod(Utilitario.obtenerFechaYYYMMDD(dtFecEmisionDocMod));
		formularioComprobantePago
				.setCodTipoCDPMod(getCboTipoCPModificado().getSelectionModel().getSelectedItem()
						.getValor());
		formularioComprobantePago.setNumSerieCDPMod(getTxtSerieCPModificado().getText());
		formularioComprobantePago.setNumCDPMod(getTxtNroCPModificado().getText());
		formularioComprobantePago.setCodIdProyecto(getTxtCodIdProyecto().getText());
		formularioComprobantePago.setCodIdProyecto(getTxtCodIdProyecto().getText());
		// The motive code, status, FOB, free-operations value, DAM and CAR are copied from text
		// fields. All but the motive code are disabled and carry the loaded values back unchanged.
		formularioComprobantePago.setCodTipoMotivoNota(getTxtTipoNota().getText());
		formularioComprobantePago.setCodEstadoComprobante(getTxtCodEstadoComprobante().getText());
		formularioComprobantePago.setMtoValorFob(getTxtMtoFobEmbarcado().getText());
		formularioComprobantePago.setMtoValorOpGratuitas(getTxtValorOPGratuitas().getText());
		formularioComprobantePago
				.setIndTipoOperacion(getCboTipoOperacion().getSelectionModel().getSelectedItem()
						.getValor());
		formularioComprobantePago.setNumCDPAsocDam(getTxtDAMCP().getText());
		formularioComprobantePago.setCodCar(getTxtCarSunat().getText());
		// The header RUC and period are not copied onto this bean; only the header name is.
		formularioComprobantePago.setDesCampoLibre1(txtCLU.getText());
		return formularioComprobantePago;

	}

	/**
	 * Keeps the returned Alert in alertaR so that the next call reuses it.
	 */
	public boolean validaCampoObligatorio(TextField campo) {
		// Returns true for any non-empty text. The failing field and the previous alert go to the
		// helper, and the alert it returns replaces alertaR.
		if (Utilitario.isNullorEmptyString(campo.getText())) {
			
			alertaR=Utilitario.mostrarMensajeAlertaTextFieldFocus(campo, "ERROR", null, " Dato obligatorio.",alertaR);
			return false;
		}
		return true;
	}

	public boolean validaCampoObligatorio(String campo) {
		if (Utilitario.isNullorEmptyString(campo)) {
			// With only a string there is no field to focus, so the alert is shown on txtRuc's
			// scene whatever value was checked.
			Utilitario.mostrarMensajeAlerta(txtRuc.getScene(), "ERROR", null, " Dato obligatorio.");
			return false;
		}
		return true;
	}

	private void llenarCombos() {
		// Each document-type combo gets its own filtered list from a separate call.
		poblarComboBox(cboTipoCpDoc, obtenerListaTipoDocumento());
		poblarComboBox(cboTipoCPModificado, obtenerListaTipoDocumento());
		poblarComboBox(cboCodMoneda, obtenerListaCodigoMoneda());
		poblarComboBox(cboTipoOperacion, obtenerListaTipoOperacion());
		poblarComboBox(cboTipoDocIdentidad, obtenerListaTipoDocumentoIdentidad());
	}

	private void asignarEventos() {
		// The hand cursor marks the label as clickable.
		lbCerrar.setCursor(Cursor.HAND);
		lbCerrar.setOnMouseClicked((event) -> {
			
			 openM.closeStage(event);

		});

		// Cancel closes without calling the Contenedor, so no edit is passed back.
		btnCancelar.setOnAction((event) -> {
			 openM.closeStage(event);
		});

		// Exceptions from saving, including the rethrown validation errors, are only printed here.
		// The modal stays open.
		btnGuardar.setOnAction((event) -> {
			try {
				guardarModificadoComprobante(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		// A ComboBox fires onAction whenever its value changes, including through programmatic
		// select calls, so this handler runs during cargarFormulario as well as on a user's
		// choice.
		cboTipoCpDoc.setOnAction((event) -> {
			cboTipoCpDocOnChange();
		});

		// A new identity type changes the allowed pattern, so the number typed under the previous
		// type is discarded.
		cboTipoDocIdentidad.setOnAction((event) -> {
			asignarCampoNumeroDocIden();
			txtNroDocIdentidad.clear();
		});
	}

	/**
	 * Reacts to a change of voucher type. It assumes cboTipoCpDoc has a value, since getValue() is
	 * dereferenced directly.
	 */
	private void cboTipoCpDocOnChange() {
		// Worked case for type "07": the number field gets ^[0-9]{0,8}$ and is emptied. "07" is
		// not in the final-number list, so that field is disabled and cleared. The discounts and
		// the modified-document block are enabled, and the calendar keeps both period bounds.
		asignarCampoSerie();
		asignarCampoNumdoc();
		// These helpers take the raw combo value and use substring tests, so "" (no type) counts
		// as valid in all three.
		enableNroFinal(cboTipoCpDoc.getValue().getValor());
		enableCampoMonto(cboTipoCpDoc.getValue().getValor());
		validacionDocMod(getTipoCpDocumento());
		// Type 14 lifts the lower date bound, so dates before the period start stay selectable.
		// The upper bound still applies.
		if (cboTipoCpDoc.getValue().getValor().equals("14")) {
			// Worked case: for type "14" with period "202403", 2024-02-28 stays selectable but
			// 2024-04-01 is disabled.
			habilitarCalendario(false);
		} else {
			habilitarCalendario(true);
		}		
	}

	// Limita los calendarios al periodo; con isAntes tambien bloquea los dias anteriores al inicio del periodo
	private void habilitarCalendario(boolean isAntes) {
		// The period is yyyyMM. For example, "202403" becomes 2024-03-01, and the last selectable
		// day is 2024-03-31.
		LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));

		// One factory instance serves both pickers and captures isAntes and the period start. A
		// later call replaces it, which swaps the rules for both pickers at once.
		final Callback<DatePicker, DateCell> dayCellFactory = new Callback<DatePicker, DateCell>() {

			@Override
			public DateCell call(final DatePicker picker) {
				return new DateCell() {

					@Override
					public void updateItem(LocalDate item, boolean empty) {
						// super.updateItem must run first so the cell shows its date; the range
						// checks then only add the disabled state.
						super.updateItem(item, empty);
						if (isAntes) {
							// The end date is the first day plus one month minus one day, so the
							// last day of the month is handled for 28 to 31 day months.
							if (item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
								setDisable(true);
							}
						} else {
							// Upper bound only. With period "202402" the last enabled day is
							// 2024-02-29, because 2024-02-01 plus one month is 2024-03-01 and one
							// day back is the 29th.
							if (item.isAfter(date.plusMonths(1).minusDays(1))) {
								setDisable(true);
							}
						}
					}
				};
			}
		};

		// Both the value and the editor text are cleared, so the picker shows no leftover date
		// under the new rules.
		dtFechaEmision.setDayCellFactory(dayCellFactory);
		dtFechaEmision.setValue(null);
		dtFechaEmision.getEditor().clear();

		dtFechaVctoPago.setDayCellFactory(dayCellFactory);
		dtFechaVctoPago.setValue(null);
		dtFechaVctoPago.getEditor().clear();

	}

	private void enableNroFinal(String tipoDoc) {
		// This is a substring test on a '|'-joined list. Codes are two characters, and "" (the
		// "Seleccione" item) is always contained, so it counts as valid.
		String validos = "00|03|12|13|18|87|88|";
		// Worked case: "13" is found between "12|" and "|18", so the field is enabled. "01" is not
		// found, so the field is disabled and emptied.
		if (validos.contains(tipoDoc)) {
			txtNroRangoFinal.setDisable(false);
		} else {
			txtNroRangoFinal.setDisable(true);
			txtNroRangoFinal.clear();
		}

	}

	private void enableCampoMonto(String tipoDoc) {
		// Same substring test: only 07 and 87 keep the discount fields; for any other code they
		// are cleared.
		String validos = "07|87|";
		// With the substring test "" is also found, so clearing the type leaves the discount
		// fields enabled here. validacionCampoMonto applies the exact comparison when a record is
		// loaded.
		if (validos.contains(tipoDoc)) {
			txtMtoDsctoBI.setDisable(false);
			txtMtoDsctoIGV.setDisable(false);
		} else {
			txtMtoDsctoBI.setDisable(true);
			txtMtoDsctoBI.clear();
			txtMtoDsctoIGV.setDisable(true);
			txtMtoDsctoIGV.clear();
		}

	}

	private void validacionDocMod(String tipoDoc) {
		// Credit and debit style types (07, 08, 87, 88) enable the modified-document block. Any
		// other type resets it to "Seleccione" and empty values.
		String validos = "07|08|87|88|";
		// Worked case: "08" and "88" are found and enable the block. "01" is not found, so the
		// date editor, series, number and note are emptied and the type combo goes back to
		// "Seleccione".
		if (validos.contains(tipoDoc)) {
			dtFecEmisionDocMod.setDisable(false);
			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);
			txtTipoNota.setDisable(false);
		}
		else {
			dtFecEmisionDocMod.setDisable(true);
			cboTipoCPModificado.setDisable(true);
			txtSerieCPModificado.setDisable(true);
			txtNroCPModificado.setDisable(true);
			txtTipoNota.setDisable(true);
			dtFecEmisionDocMod.getEditor().clear();
			// Index 0 is the "Seleccione" item. cboTipoCPModificado has no onAction handler, so
			// this reset triggers no other rule.
			cboTipoCPModificado.getSelectionModel().select(0);
			txtSerieCPModificado.setText("");
			txtNroCPModificado.setText("");
			txtTipoNota.setText("");
		}
	}

	private void asignarCampoSerie() {
		String tipoDoc = getTipoCpDocumento();
		// An empty code ("Seleccione") skips the lookup; Integer.parseInt("") would throw
		// NumberFormatException.
		if (tipoDoc.length() > 0) {
			// tipoDoc is parsed as the array index, so it must be numeric and in the range 0–99.
			// Entries not set in asignarValoresValidacion are null.
			String[] val = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoDoc)].split(";");
			String regExp = "";
			// Worked case: type "04" reads "4;ALFANUMERICO" and builds ^[a-zA-Z0-9]{0,4}$. A kind
			// other than the two handled leaves regExp empty.
			if ("ALFANUMERICO".equals(val[1]))
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			else if ("NUMERICO".equals(val[1]))
				regExp = "^[0-9]{0," + val[0] + "}$";
		}
	}

	private void asignarCampoNumdoc() {
		String tipoDoc = getTipoCpDocumento();
		if (tipoDoc.length() > 0) {
			// Each entry has the form "maxLength;KIND". For example, "8;NUMERICO" gives
			// ^[0-9]{0,8}$.
			String[] val = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoDoc)].split(";");
			String regExp = "";
			// Worked case: type "13" reads "20;ALFANUMERICO" and builds ^[a-zA-Z0-9]{0,20}$. Type
			// "34" reads "7;NUMERICO" and builds ^[0-9]{0,7}$.
			if ("ALFANUMERICO".equals(val[1]))
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			else if ("NUMERICO".equals(val[1]))
				regExp = "^[0-9]{0," + val[0] + "}$";
			// The number is cleared before the new pattern is attached, so text typed under a
			// different type does not remain.
			txtNroCpDoc.clear();
			Utilitario.addTextRegExpresion(txtNroCpDoc, regExp);
		}
	}

	private void asignarCampoNumeroDocIden() {
		// Letter codes A–F are translated to indexes 10–15 by getCodigoEqTipoDocIden. An unknown
		// code yields -1, which is not a valid array index.
		String tipoDoc = cboTipoDocIdentidad.getSelectionModel().getSelectedItem().getValor();
		if (tipoDoc.length() > 0) {
			int tipo = getCodigoEqTipoDocIden(tipoDoc);
			// Worked case: code "6" maps to index 6, entry "11;NUMERICO", pattern ^[0-9]{0,11}$.
			// Code "A" maps to index 10, entry "15;NUMERICO", pattern ^[0-9]{0,15}$.
			String[] val = LISTA_DOC_IDENTIDAD[tipo].split(";");
			String regExp = "";
			if ("ALFANUMERICO".equals(val[1]))
				regExp = "^[a-zA-Z0-9]{0," + val[0] + "}$";
			else if ("NUMERICO".equals(val[1]))
				regExp = "^[0-9]{0," + val[0] + "}$";

			// Only the pattern is set here. The combo handler empties the old number after this
			// call, while cargarFormulario writes the stored number afterwards.
			Utilitario.addTextRegExpresion(txtNroDocIdentidad, regExp);
		}
	}

	public List<ComboItem> obtenerListaTipoDocumentoIdentidad() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			// On any exception the empty list created above is returned, so the combo ends with
			// only the "Seleccione" placeholder.
			listaItems = generalFacade.listarTipoDocumentoIdentidad();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaItems;
	}

	/**
	 * Index 0 is always "Seleccione" with value "". Every combo starts on it, and validacionDocMod
	 * resets to it.
	 */
	public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items) {
		// Clearing first lets a combo be refilled without duplicating items.
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		// A list that failed to load still leaves this placeholder, so the combo is never empty.
		combobox.getItems().add(new ComboItem("", "Seleccione"));
		combobox.getItems().addAll(items);
		combobox.getSelectionModel().select(0);
	}

	private List<ComboItem> obtenerListaTipoDocumento() {
		List<ComboItem> listaItems = new ArrayList<>();
		List<ComboItem> listaFiltro = new ArrayList<>();
		try {
			// The substring test drops these eight codes. The test assumes two-character values.
			String excluidos = "19|23|25|29|50|52|53|64|";
			listaItems = generalFacade.listarTipoDocumentoComprobante();

			// Descriptions are prefixed before filtering, so excluded items are rewritten too;
			// they are then left out of the result.
			listaItems.forEach((obj) -> {
				// Descriptions become "<valor> - <descripcion>". The items are modified in place.
				obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion()));
			});

			// Filtra valores solo validos
			for (ComboItem comboItem : listaItems) {
				// Worked case: "52" is found and dropped. "05" is kept, because "0" and "5" never
				// appear next to each other in the list.
				if (!excluidos.contains(comboItem.getValor())) {
					listaFiltro.add(comboItem);
				}
			}
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaFiltro;
	}

	public List<ComboItem> obtenerListaCodigoMoneda() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {

			// A failure leaves an empty list, so the currency combo holds only "Seleccione".
			listaItems = generalFacade.listarCodigoMoneda();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaItems;
	}

	public List<ComboItem> obtenerListaTipoOperacion() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoOperacion();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaItems;
	}

	/**
	 * No combo in this form is filled from this list; txtTipoNota takes the motive code as plain
	 * text.
	 */
	public List<ComboItem> obtenerTipoMotivoNota() {
		List<ComboItem> listaItems = new ArrayList<>();
		try {
			listaItems = generalFacade.listarTipoMotivoNota();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
		}

		return listaItems;
	}

	public String getMonedaValor() {
		// Unlike getTipoCpDocumento, this has no fallback. It relies on poblarComboBox having
		// selected index 0.
		return cboCodMoneda.getSelectionModel().getSelectedItem().getValor();
	}

	/**
	 * Returns "" when there is no selection, so callers can compare against it without a null
	 * check.
	 */
	public String getTipoCpDocumento() {
		try {
			// Any exception, including a null selected item, becomes "". The "Seleccione" item
			// gives the same result through its value.
			return cboTipoCpDoc.getSelectionModel().getSelectedItem().getValor();
		} catch (Exception e) {
			return "";
		}

	}

	/**
	 * The public getters hand out the live controls, so any code holding this controller, such as
	 * through the dispatcher registration, can read and change the form directly.
	 */
	public ComboBox<ComboItem> getCboTipoCpDoc() {
		return cboTipoCpDoc;
	}

	public ComboBox<ComboItem> getCboTipoDocIdentidad() {
		return cboTipoDocIdentidad;
	}

	public ComboBox<ComboItem> getCboCodMoneda() {
		return cboCodMoneda;
	}

	public TextField getTxtRuc() {
		return txtRuc;
	}

	public TextField getTxtRazonSocial() {
		return txtRazonSocial;
	}

	public TextField getTxtPeriodo() {
		return txtPeriodo;
	}

	public TextField getTxtCarSunat() {
		return txtCarSunat;
	}

	public TextField getTxtSerieCDP() {
		return txtSerieCDP;
	}

	public TextField getTxtNroCpDoc() {
		return txtNroCpDoc;
	}

	public TextField getTxtNroRangoFinal() {
		return txtNroRangoFinal;
	}

	public TextField getTxtNroDocIdentidad() {
		return txtNroDocIdentidad;
	}

	public TextField getTxtNombresRazonSocial() {
		return txtNombresRazonSocial;
	}

	public TextField getTxtMtoValFactExpo() {
		return txtMtoValFactExpo;
	}

	public TextField getTxtMtoBIGravada() {
		return txtMtoBIGravada;
	}

	public TextField getTxtMtoDsctoBI() {
		return txtMtoDsctoBI;
	}

	public TextField getTxtMtoIGV() {
		return txtMtoIGV;
	}

	public TextField getTxtMtoDsctoIGV() {
		return txtMtoDsctoIGV;
	}

	public TextField getTxtMtoExonerado() {
		return txtMtoExonerado;
	}

	public TextField getTxtMtoInafecto() {
		return txtMtoInafecto;
	}

	public TextField getTxtMtoISC() {
		return txtMtoISC;
	}

	public TextField getTxtMtoBIIvap() {
		return txtMtoBIIvap;
	}

	public TextField getTxtMtoIvap() {
		return txtMtoIvap;
	}

	public TextField getTxtMtoIcbp() {
		return txtMtoIcbp;
	}

	public TextField getTxtMtoOtrosTrib() {
		return txtMtoOtrosTrib;
	}

	public TextField getTxtMtoTotalCP() {
		return txtMtoTotalCP;
	}

	public TextField getTxtMtoTipoCambio() {
		return txtMtoTipoCambio;
	}

	public ComboBox<ComboItem> getCboTipoCPModificado() {
		return cboTipoCPModificado;
	}

	public TextField getTxtSerieCPModificado() {
		return txtSerieCPModificado;
	}

	public TextField getTxtNroCPModificado() {
		return txtNroCPModificado;
	}

	public TextField getTxtCodIdProyecto() {
		return txtCodIdProyecto;
	}

	public TextField getTxtTipoNota() {
		return txtTipoNota;
	}

	public TextField getTxtCodEstadoComprobante() {
		return txtCodEstadoComprobante;
	}

	public TextField getTxtMtoFobEmbarcado() {
		return txtMtoFobEmbarcado;
	}

	public TextField getTxtValorOPGratuitas() {
		return txtValorOPGratuitas;
	}

	public ComboBox<ComboItem> getCboTipoOperacion() {
		return cboTipoOperacion;
	}

	public TextField getTxtDAMCP() {
		return txtDAMCP;
	}

	public TextField getTxtCLU() {
		return txtCLU;
	}

	public DatePicker getDtFechaEmision() {
		return dtFechaEmision;
	}

	public DatePicker getDtFechaVctoPago() {
		return dtFechaVctoPago;
	}

	public DatePicker getDtFecEmisionDocMod() {
		return dtFecEmisionDocMod;
	}

	/**
	 * Same rule as validacionDocMod(String), checked on the current type with an exact match
	 * rather than a substring test.
	 */
	private void validacionDocMod() {
		// Worked case: with no type (""), this exact check disables and empties the block, whereas
		// the substring version enables it because every string contains "".
		List<String> validaDocMod = Arrays.asList("07", "08", "87", "88");
		if (validaDocMod.contains(getTipoCpDocumento())) {
			dtFecEmisionDocMod.setDisable(false);
			cboTipoCPModificado.setDisable(false);
			txtSerieCPModificado.setDisable(false);
			txtNroCPModificado.setDisable(false);
			txtTipoNota.setDisable(false);
		} else {
			dtFecEmisionDocMod.setDisable(true);
			cboTipoCPModificado.setDisable(true);
			txtSerieCPModificado.setDisable(true);
			txtNroCPModificado.setDisable(true);
			txtTipoNota.setDisable(true);
			dtFecEmisionDocMod.getEditor().clear();
			cboTipoCPModificado.getSelectionModel().select(0);
			txtTipoNota.setText("");
			txtSerieCPModificado.setText("");
			txtNroCPModificado.setText("");
		}

	}

	/**
	 * Enables the final range number only for 00, 03, 12, 13, 18 and 87, using exact comparisons.
	 */
	private void enableNroFinal() {
		// getValue() is dereferenced in every comparison, so a selection is required. Type "88" is
		// enabled by the substring version but disabled and cleared here.
		if (!cboTipoCpDoc.getValue().getValor().equals("00")
				&& !cboTipoCpDoc.getValue().getValor().equals("03")
				&& !cboTipoCpDoc.getValue().getValor().equals("12")
				&& !cboTipoCpDoc.getValue().getValor().equals("13")
				&& !cboTipoCpDoc.getValue().getValor().equals("18")
				&& !cboTipoCpDoc.getValue().getValor().equals("87")) {
			txtNroRangoFinal.setDisable(true);
			txtNroRangoFinal.clear();
		} else {
			txtNroRangoFinal.setDisable(false);
		}

	}

	/**
	 * Types 00, 03, 12, 13, 18 and 87 keep the final number. Every other type has it cleared and
	 * returns false.
	 */
	public boolean validarNumRangoFinal(String codTipoDoc) {
		// Only the text is changed; enabling or disabling the field is left to the enableNroFinal
		// methods. Worked case: "" and "88" both empty the text and return false.
		if (codTipoDoc.equals("00") || codTipoDoc.equals("03") || codTipoDoc.equals("12") || codTipoDoc.equals("13")
				|| codTipoDoc.equals("18") || codTipoDoc.equals("87")) {
			return true;
		}
		getTxtNroRangoFinal().setText("");
		return false;
	}

	/**
	 * Status "2" forces all thirteen amount fields to "0.00".
	 */
	public void validarMontosEstadoBaja() {

		// The status is compared exactly, so only the text "2" triggers this. cargarFormulario
		// runs it after loading the amounts, and validacionCampoMonto then empties the two
		// discount fields again for types other than 07 and 87.
		if (getTxtCodEstadoComprobante().getText().equals("2")) {
			txtMtoValFactExpo.setText("0.00");
			txtMtoBIGravada.setText("0.00");
			txtMtoDsctoBI.setText("0.00");
			txtMtoIGV.setText("0.00");
			txtMtoDsctoIGV.setText("0.00");
			txtMtoExonerado.setText("0.00");
			txtMtoInafecto.setText("0.00");
			txtMtoISC.setText("0.00");
			txtMtoBIIvap.setText("0.00");
			txtMtoIvap.setText("0.00");
			txtMtoIcbp.setText("0.00");
			txtMtoOtrosTrib.setText("0.00");
			txtMtoTotalCP.setText("0.00");
		}
	}
	
	public Contenedor getContenedor() {
		return contenedor;
	}

	public void setContenedor(Contenedor contenedor) {
		this.contenedor = contenedor;
	}
		
	/**
	 * Receives the edited bean together with the row index the form was opened with.
	 */
	public interface Contenedor {
		/**
		 * numInconsis is null unless the SERVIDOR branch completed, and registro carries
		 * REGISTRO_ACTUAL.
		 */
		public void modificarElementoSeleccionado(ValidacionComprobante numInconsis, FormularioComprobantePago formulario,Integer registro);

	}

	/**
	 * Disables Save when every field still matches the loaded record. Stored yyyyMMdd dates are
	 * rendered as yyyy-MM-dd, which is the form LocalDate.toString() produces, so the two can be
	 * compared.
	 */
	public void habilitarBotonGuardar() {
		// Worked case: a stored "20240315" is formatted as "2024-03-15", the same text that
		// LocalDate.toString() gives for the picker value, so an untouched date compares equal.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		String fechaEmisi = Utilitario.isNullorEmptyString(formCompPago.getFecEmision()) ? ""
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecEmision()).format(formatter);
		String fechaPago = Utilitario.isNullorEmptyString(formCompPago.getFecVencPag()) ? ""
				: Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecVencPag()).format(formatter);
		String fechaEmisionModi = Utilitario.isNullorEmptyString(formCompPago.getFecEmisionMod()) ? "" : Utilitario.obtenerLocalDateFormatoYYYYMMDD(formCompPago.getFecEmisionMod()).format(formatter);
		
		// Any single difference enables Save. A record whose stored rate is "1.000" never compares
		// equal, because the rate was shown as empty; neither does one whose RUC, name or period
		// differs from the session values in the header. The operation type and the note code are
		// not part of the comparison.
		if ( Utilitario.devolverVacio(formCompPago.getNumRuc()).equals(txtRuc.getText())
				&& Utilitario.devolverVacio(formCompPago.getNomRazonSocial()).equals(txtRazonSocial.getText())
				&& Utilitario.devolverVacio(formCompPago.getPerPeriodoTributario()).equals(txtPeriodo.getText())
				&& fechaEmisi.equals(Utilitario.devolverVacio(getDtFechaEmision().getValue() == null ? ""
						: getDtFechaEmision().getValue().toString()))
				&& fechaPago.equals(Utilitario.devolverVacio(getDtFechaVctoPago().getValue() == null ? ""
						: getDtFechaVctoPago().getValue().toString()))
				&& Utilitario.devolverVacio(formCompPago.getNumCDPRangoFinal()).equals(txtNroRangoFinal.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodTipoDocIdentidad()).equals(cboTipoDocIdentidad.getValue().getValor())
				&& Utilitario.devolverVacio(formCompPago.getNumDocIdentidad()).equals(txtNroDocIdentidad.getText())
				&& Utilitario.devolverVacio(formCompPago.getNomRazonSocialCliente()).equals(txtNombresRazonSocial.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoValFactExpo()).equals(txtMtoValFactExpo.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoBIGravada()).equals(txtMtoBIGravada.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoDsctoBI()).equals(txtMtoDsctoBI.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIGV()).equals(txtMtoIGV.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoDsctoIGV()).equals(txtMtoDsctoIGV.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoExonerado()).equals(txtMtoExonerado.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoInafecto()).equals(txtMtoInafecto.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoISC()).equals(txtMtoISC.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoBIIvap()).equals(txtMtoBIIvap.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIvap()).equals(txtMtoIvap.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoIcbp()).equals(txtMtoIcbp.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoOtrosTrib()).equals(txtMtoOtrosTrib.getText())
				&& Utilitario.devolverVacio(formCompPago.getMtoTotalCP()).equals(txtMtoTotalCP.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodMoneda()).equals(getCboCodMoneda().getSelectionModel().getSelectedItem().getValor())
				&& Utilitario.devolverVacio(formCompPago.getMtoTipoCambio()).equals(txtMtoTipoCambio.getText())
				&& fechaEmisionModi.equals(Utilitario.devolverVacio(getDtFecEmisionDocMod().getValue() == null ? "" : getDtFecEmisionDocMod().getValue().toString()))
				&& Utilitario.devolverVacio(formCompPago.getCodTipoCDPMod()).equals(cboTipoCPModificado.getSelectionModel().getSelectedItem().getValor())
				&& Utilitario.devolverVacio(formCompPago.getNumSerieCDPMod()).equals(txtSerieCPModificado.getText())
				&& Utilitario.devolverVacio(formCompPago.getNumCDPMod()).equals(txtNroCPModificado.getText())
				&& Utilitario.devolverVacio(formCompPago.getCodIdProyecto()).equals(txtCodIdProyecto.getText())
				&& Utilitario.devolverVacio(formCompPago.getNumCDPAsocDam()).equals(txtDAMCP.getText())
				&& Utilitario.devolverVacio(formCompPago.getDesCampoLibre1()).equals(txtCLU.getText())
				){
			btnGuardar.setDisable(true);
		}
		else {
			btnGuardar.setDisable(false);
		}	
	}

	private void validarRuc(String txtCampo) {
		isValidRuc = true;
		if (Utilitario.isNullorEmptyString(txtCampo)) {
			validaCampoObligatorio(txtCampo);
			isValidRuc = false;
		} else if (txtCampo.length() != 11) {
			isValidRuc = false;
			validaCampoInvalido(txtCampo, txtRuc);
		} else {
			// The RUC must equal the session user's RUC, not just have 11 digits.
			if (!usuarioBean.getNumRUC().equals(txtCampo)) {
				isValidRuc = false;
				validaCampoInvalido(txtCampo, txtRuc);
			}
		}

	}

	/**
	 * The same "Dato inválido." message is used for every field; only the control the alert is
	 * attached to changes.
	 */
	public void validaCampoInvalido(String campo, TextInputControl tiCampo) {
		Utilitario.mostrarMensajeAlertaTextField(tiCampo, "ERROR", null, "Dato inválido.");
	}

	/**
	 * The checks run in field order and stop at the first failure. Each failure shows its message
	 * and focuses the matching field through errorFocusRegistro, numbered 5 to 34.
	 */
	private boolean isValidoForm() {

		String error = "";
		List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();

		// The voucher, identity and modified types are read here for the cross-field checks below,
		// so each of these combos must have a selection.
		String tipoCP = cboTipoCpDoc.getValue().getValor();
		// Only the first 10 characters of the formatted date are passed to the validators.
		String fechaemi = Utilitario.obtenerFecha(dtFechaEmision) == null ? null
				: Utilitario.obtenerFecha(dtFechaEmision).substring(0, 10);
		String fechaVen = Utilitario.obtenerFecha(dtFechaVctoPago) == null ? null
				: Utilitario.obtenerFecha(dtFechaVctoPago).substring(0, 10);
		String tipoDocIdentidad = cboTipoDocIdentidad.getValue().getValor();
		String tipoCPMod = cboTipoCPModificado.getValue().getValor();

		String valFacExpString = txtMtoValFactExpo.getText().trim();
		String valTotalCPString = txtMtoTotalCP.getText().trim();
		String nroFinal = txtNroRangoFinal.getText().trim();
		String numDocIdentidad = txtNroDocIdentidad.getText().trim();
		String razonSocial = txtNombresRazonSocial.getText().trim();

		// Unlike fechaemi and fechaVen, which are null when no date is chosen, this falls back to
		// "" because it is also passed as a plain string to validaFechaEmisionMod.
		String fechaEmisionModStr = Utilitario.obtenerFecha(dtFecEmisionDocMod) == null ? ""
				: Utilitario.obtenerFecha(dtFecEmisionDocMod).substring(0, 10);
		// The modified-document date is passed as a list with zero or one element. The list is
		// empty when no date is chosen.
		List<String> fechaEmisionMod = new ArrayList<>();
		if (!fechaEmisionModStr.isEmpty())
			fechaEmisionMod.add(fechaEmisionModStr);

		// Each check returns a message. On a failure, the message is shown under the field's
		// title, errorFocusRegistro focuses the field by its number, and the remaining checks are
		// skipped.
		error = ValidacionDataArchivoPlano.validaFechaEmision(1, 1, fechaemi, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha de Emisión:\n" + error, dtFechaEmision.getScene());
			errorFocusRegistro("5");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaFechaVencimiento(1, 1, fechaVen, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha Vcto/Pago:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("6");
			return false;
		}

		// The type is read from the combo again; it is the same value as tipoCP.
		error = ValidacionDataArchivoPlano.validaTipoComprobante(1, 1, cboTipoCpDoc.getValue().getValor(),
				true, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo CP / DOC:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("7");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaNumSerie(1, 1, txtSerieCDP.getText(), tipoCP, true, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Serie del CDP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("8");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaNumCP(1, 1, txtNroCpDoc.getText(), tipoCP, txtSerieCDP.getText(), true,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP o Doc Nro inicial (Rango):\n" + error,
					dtFechaVctoPago.getScene());
			errorFocusRegistro("9");
			return false;
		}

		// The final-number check also receives the total amount, so its result can depend on an
		// amount field that is checked only later.
		error = ValidacionDataArchivoPlano.validaNroFinal(1, 1, txtNroRangoFinal.getText(), tipoCP, true,
				txtMtoTotalCP.getText(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro Final (Rango):\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("10");
			return false;
		}

		// The identity-type check takes the voucher and modified types, the export and total
		// amounts and the final number, so changing any of them can change its result.
		error = ValidacionDataArchivoPlano.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, tipoCPMod,
				valFacExpString, valTotalCPString, nroFinal, true, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo Doc Identidad:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("11");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, true,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro Doc Identidad:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("12");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, tipoCP, true,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Apellidos Nombres / Razón Social:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("13");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorFacturadoExportacion(1, 1, valFacExpString, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Valor Facturado exportación:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("14");
			return false;
		}

		// This check and the next three also receive the modified-document date list, which is
		// empty or holds one date.
		error = ValidacionDataArchivoPlano.validaValorBIGravada(1, 1, txtMtoBIGravada.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("BI Gravada:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("15");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorDsctoBI(1, 1, txtMtoDsctoBI.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto BI:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("16");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorIGVIPM(1, 1, txtMtoIGV.getText().trim(), tipoCP, fechaEmisionMod,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IGV / IPM:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("17");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(1, 1, txtMtoDsctoIGV.getText().trim(), tipoCP,
				fechaEmisionMod, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Dscto IGV / IPM:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("18");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorMtoExonerado(1, 1, txtMtoExonerado.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Exonerado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("19");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorMtoInafecto(1, 1, txtMtoInafecto.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Mto Inafecto:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("20");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorISC(1, 1, txtMtoISC.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ISC:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("21");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorBIGravIVAP(1, 1, txtMtoBIIvap.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("BI Grav IVAP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("22");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorIVAP(1, 1, txtMtoIvap.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("IVAP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("23");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorICBPER(1, 1, txtMtoIcbp.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ICBPER:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("24");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorOtrosTributos(1, 1, txtMtoOtrosTrib.getText().trim(), tipoCP,
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Otros tributos:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("25");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaValorTotalCP(1, 1, txtMtoTotalCP.getText().trim(), tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Total CP:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("26");
			return false;
		}

		// The currency combo must have a selection; with "Seleccione" selected, the value passed
		// is "".
		error = ValidacionDataArchivoPlano.validaMoneda(1, 1, cboCodMoneda.getValue().getValor(),
				listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Moneda:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("27");
			return false;
		}

		// The rate check receives the currency code. The currency listener empties and locks the
		// rate when the currency is CONTABILIDAD.
		error = ValidacionDataArchivoPlano.validaTipoCambio(1, 1, txtMtoTipoCambio.getText().trim(),
				cboCodMoneda.getValue().getValor(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo cambio:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("28");
			return false;
		}

		// The modified date goes in as "" when unset, together with the voucher's issue date,
		// which may be null.
		error = ValidacionDataArchivoPlano.validaFechaEmisionMod(1, 1, fechaEmisionModStr, fechaemi,
				cboTipoCpDoc.getValue().getValor(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Fecha Emisión Doc Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("29");
			return false;
		}

		// These modified-document checks see "" for tipoCPMod whenever validacionDocMod has reset
		// the combo to "Seleccione".
		error = ValidacionDataArchivoPlano.validaTipoCpMod(1, 1, tipoCPMod, tipoCP, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Tipo CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("30");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaNumSerieMod(1, 1, txtSerieCPModificado.getText().trim(), tipoCP,
				tipoCPMod, true, listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Serie CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("31");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaNumCPMod(1, 1, txtNroCPModificado.getText().trim(), tipoCP, tipoCPMod,
				txtSerieCPModificado.getText().trim(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("Nro CP Modificado:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("32");
			return false;
		}

		// The project ID and CLU checks look only at their own text.
		error = ValidacionDataArchivoPlano.validaIdProyecto(1, 1, txtCodIdProyecto.getText().trim(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("ID Proyecto:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("33");
			return false;
		}

		error = ValidacionDataArchivoPlano.validaCLU(1, 1, txtCLU.getText().trim(), listErrores);
		if (error != "") {
			ValidacionesCP.mostrarError("CLU:\n" + error, dtFechaVctoPago.getScene());
			errorFocusRegistro("34");
			return false;
		}

		// Reached only when every check above has passed.
		return true;
	}
	
	/**
	 * The numbers follow the on-screen field order from RUC (1) to CLU (34). The same numbers come
	 * back as "N-" prefixes in save errors. Unknown numbers do nothing.
	 */
	void errorFocusRegistro(String numRegistro) {
		// A switch on a null String throws NullPointerException; the callers pass literals or a
		// trimmed message part, never null. Numbers 1 to 4 are reached only through save-error
		// prefixes, since isValidoForm starts at 5.
		switch (numRegistro) {
		case "1":
			txtRuc.requestFocus();
			break;
		case "2":			
			txtRazonSocial.requestFocus();
			break;
		case "3":			
			txtPeriodo.requestFocus();
			break;
		case "4":			
			txtCarSunat.requestFocus();
			break;
		case "5":			
			dtFechaEmision.requestFocus();
			break;
		case "6":			
			dtFechaVctoPago.requestFocus();
			break;
		case "7":			
			cboTipoCpDoc.requestFocus();
			break;
		case "8":			
			txtSerieCDP.requestFocus();
			break;
		case "9":			
			txtNroCpDoc.requestFocus();
			break;
		case "10":			
			txtNroRangoFinal.requestFocus();
			break;
		case "11":			
			cboTipoDocIdentidad.requestFocus();
			break;
		case "12":			
			txtNroDocIdentidad.requestFocus();
			break;
		case "13":			
			txtNombresRazonSocial.requestFocus();
			break;
		case "14":			
			txtMtoValFactExpo.requestFocus();
			break;
		case "15":			
			txtMtoBIGravada.requestFocus();
			break;
		case "16":			
			txtMtoDsctoBI.requestFocus();
			break;
		case "17":			
			txtMtoIGV.requestFocus();
			break;
		case "18":			
			txtMtoDsctoIGV.requestFocus();
			break;
		case "19":			
			txtMtoExonerado.requestFocus();
			break;
		case "20":			
			txtMtoInafecto.requestFocus();
			break;
		case "21":			
			txtMtoISC.requestFocus();
			break;
		case "22":			
			txtMtoBIIvap.requestFocus();
			break;
		case "23":			
			txtMtoIvap.requestFocus();
			break;
		case "24":			
			txtMtoIcbp.requestFocus();
			break;
		case "25":			
			txtMtoOtrosTrib.requestFocus();
			break;
		case "26":			
			txtMtoTotalCP.requestFocus();
			break;
		case "27":			
			cboCodMoneda.requestFocus();
			break;
		case "28":			
			txtMtoTipoCambio.requestFocus();
			break;
		case "29":			
			dtFecEmisionDocMod.requestFocus();
			break;
		case "30":			
			cboTipoCPModificado.requestFocus();
			break;
		case "31":			
			txtSerieCPModificado.requestFocus();
			break;
		case "32":			
			txtNroCPModificado.requestFocus();
			break;
		case "33":			
			txtCodIdProyecto.requestFocus();
			break;
		case "34":			
			txtCLU.requestFocus();
			break;
		}

	}

	/**
	 * Maps identity codes to LISTA_DOC_IDENTIDAD indexes: digits map to themselves, A–F map to
	 * 10–15, and anything else maps to -1.
	 */
	int getCodigoEqTipoDocIden(String cod) {

		// Matching is exact and case-sensitive, so "a" and codes such as "2" or "5" return -1.
		// Every other index this method returns has an entry in LISTA_DOC_IDENTIDAD.
		if ("0".equals(cod))
			return 0;
		if ("1".equals(cod))
			return 1;
		if ("4".equals(cod))
			return 4;
		if ("6".equals(cod))
			return 6;
		if ("7".equals(cod))
			return 7;
		if ("A".equals(cod))
			return 10;
		if ("B".equals(cod))
			return 11;
		if ("C".equals(cod))
			return 12;
		if ("D".equals(cod))
			return 13;
		if ("E".equals(cod))
			return 14;
		if ("F".equals(cod))
			return 15;

		return -1;

	}

	/**
	 * Fills the tables indexed by the numeric document code. Each entry is
	 * "maxLength;ALFANUMERICO|NUMERICO". Indexes not listed stay null.
	 */
	private void asignarValoresValidacion()  {
		// Worked case: type "00" allows up to 20 alphanumeric characters in both the series and
		// the number.
		LISTA_COMPROBANTES_SERIE[0] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[0] = "20;ALFANUMERICO";
		// Type "01" limits the series to 4 digits and the number to 8 digits.
		LISTA_COMPROBANTES_SERIE[1] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[1] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[3] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[3] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[4] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[4] = "8;NUMERICO";
		// Types 05 and 55 use a one-digit series and an 11-digit number.
		LISTA_COMPROBANTES_SERIE[5] = "1;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[5] = "11;NUMERICO";
		LISTA_COMPROBANTES_SERIE[6] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[6] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[7] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[7] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[8] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[8] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[11] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[11] = "15;NUMERICO";
		LISTA_COMPROBANTES_SERIE[12] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[12] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[13] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[13] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[14] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[14] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[15] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[15] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[16] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[16] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[17] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[17] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[18] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[18] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[19] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[19] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[21] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[21] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[23] = "4;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[23] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[24] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[24] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_SERIE[27] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[27] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[28] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[28] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[29] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[29] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[30] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[30] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[32] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[32] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[34] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[34] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[35] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[35] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[36] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[36] = "8;NUMERICO";
		LISTA_COMPROBANTES_SERIE[37] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[37] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[42] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[42] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[43] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[43] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[44] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[44] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[45] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[45] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[48] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[48] = "7;NUMERICO";
		LISTA_COMPROBANTES_SERIE[49] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[49] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[55] = "1;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[55] = "11;NUMERICO";
		LISTA_COMPROBANTES_SERIE[56] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[56] = "11;NUMERICO";
		LISTA_COMPROBANTES_SERIE[64] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[64] = "20;NUMERICO";
		// Types 87 and 88, which also open the modified-document block, allow 20 alphanumeric
		// series characters and 20-digit numbers.
		LISTA_COMPROBANTES_SERIE[87] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[87] = "20;NUMERICO";
		LISTA_COMPROBANTES_SERIE[88] = "20;ALFANUMERICO";
		LISTA_COMPROBANTES_NUMCP[88] = "20;NUMERICO";
		// 89 is the highest index filled, well inside the 100 slots.
		LISTA_COMPROBANTES_SERIE[89] = "4;NUMERICO";
		LISTA_COMPROBANTES_NUMCP[89] = "7;NUMERICO";

		// Indexes 10–15 hold the letter identity codes A–F.
		LISTA_DOC_IDENTIDAD[0] = "15;ALFANUMERICO";
		// Code "1" allows 8 digits and code "6" allows 11 digits, while codes "4" and "7" allow 12
		// alphanumeric characters.
		LISTA_DOC_IDENTIDAD[1] = "8;NUMERICO";
		LISTA_DOC_IDENTIDAD[4] = "12;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[6] = "11;NUMERICO";
		LISTA_DOC_IDENTIDAD[7] = "12;ALFANUMERICO";
		// Index 10, reached from code "A", is the only letter entry limited to digits.
		LISTA_DOC_IDENTIDAD[10] = "15;NUMERICO";
		LISTA_DOC_IDENTIDAD[11] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[12] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[13] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[14] = "15;ALFANUMERICO";
		LISTA_DOC_IDENTIDAD[15] = "15;ALFANUMERICO";
		

	}

}
