/*
 * Drives the edit form for a single preliminary comprobante: initialize runs once per controller
 * instance to wire buttons, amount formats and a currency listener, while iniciarEditarComprobante
 * runs each time a record is shown. Loading goes through removeListener, cargarDatosDefault
 * (limits, converters, combos, ListenersCP bindings, then cargarDatos),
 * habilitarCamposSegunTipoCarga and agregarListener, and cargarDatos ends by storing the record's
 * _id and original keys in the request field. Saving goes through guardar, validaciones, a
 * confirmation dialog, guardarComprobantePago and obtenerDatos, then back to the list through
 * Navigator. The request field is the state the two paths share: validaciones reads its original
 * CAR and obtenerDatos copies its _id and original block, so a record must be loaded before the
 * save button is used. The fields inconsistencia and errorEdicion carry the outcome of validation
 * and of sending back to guardar and guardarComprobantePago.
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Screen controller for editing one preliminary purchase record. It loads the record into the form
 * and locks or unlocks fields according to its load type. On save it checks the fields in a fixed
 * order, rebuilds the edit request and sends it through PreliminarRCEFacade.
 */
public class ControladorEditarComprobantePreliminar extends ControladorFormularioMIGE_RCE {

    /**
     * Receives the errors from navigation, saving and combo-list loading. Validation failures and
     * combo listener failures do not come here; they are only printed with printStackTrace.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorEditarComprobantePreliminar.class);
    /**
     * Singleton dispatcher shared across screens. initialize stores this controller in it when the
     * slot is empty, so other code can reach this screen through the dispatcher.
     */
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Singleton that supplies the five lists behind the six combos, with the comprobante-type list
     * feeding two of them, and the CAR generation used by generarCAR. Each list call is wrapped in
     * its own try block, so one failing list does not stop the others.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    /**
     * Singleton whose editarCP is the only call that sends an edit. Only obtenerDatos calls it,
     * with the RUC, the period constant and the wrapped request.
     */
    private PreliminarRCEFacade preliminarFacade = PreliminarRCEFacade.getInstance();
    /**
     * Holds the _id and the original identifying keys from the last record loaded. obtenerDatos
     * reuses both and then replaces the whole object with the full request.
     */
    private EditarPreliminarRequest.ComprobantesLibrosCompras request;
    @FXML
    private TextField txtRuc;
    @FXML
    private TextField txtRazonSocial;
    @FXML
    private TextField txtPeriodo;
    @FXML
    private TextField txtCarSunat;
    @FXML
    private TextField txtSerieCP;
    @FXML
    private TextField txtAnio;
    @FXML
    private TextField txtNroInicial;
    @FXML
    private TextField txtNroFinal;
    @FXML
    private TextField txtNroDocIdentidad;
    @FXML
    private TextField txtNombresRazonSocial;
    @FXML
    private TextField txtBaseImpDestGrav;
    @FXML
    private TextField txtValorAdqNroGrav;
    /**
     * Tied to cbMoneda by two listeners, the one added in initialize and ListenerCantidadMoneda:
     * CONTABILIDAD empties and disables it, and any other currency enables it. obtenerDatos sends
     * its value, or zero when it is empty.
     */
    @FXML
    private TextField txtTipoCambio;
    /**
     * obtenerDatos reads this as codDetraccion, but cargarDatos never fills it. The value sent is
     * therefore whatever text the field holds when the user saves.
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
     * Read as codTipoNota in obtenerDatos. Like the detracción mark, it is not filled by
     * cargarDatos.
     */
    @FXML
    private TextField txtTipoNotaCredDeb;
    @FXML
    private TextField txtBaseImpDestGravNoGrav;
    @FXML
    private TextField txtICBPER;
    @FXML
    private TextField txtPorcPar;
    /**
     * cargarDatos fills it from the record's state code, and obtenerDatos sends it back as
     * codEstadoComprobante.
     */
    @FXML
    private TextField txtEstadoCompPago;
    @FXML
    private TextField txtIGVDestGravNoGrav;
    @FXML
    private TextField txtOtrosTribCargDesc;
    @FXML
    private TextField txtSerieCPMod;
    @FXML
    private TextField txtImpMatBenLey;
    /**
     * obtenerDatos parses this with Integer.parseInt. Empty text gives 0. Text that is not an
     * integer makes the parse throw, which the catch turns into errorEdicion = true, so nothing is
     * sent.
     */
    @FXML
    private TextField txtIncons;
    @FXML
    private TextField txtBaseImpDestNoGrav;
    @FXML
    private TextField txtTotalCP;
    /**
     * Holds the CAR of the original comprobante as up to 27 characters of text. Empty text is sent
     * as null, and validaciones checks the trimmed value with validaCAROrig.
     */
    @FXML
    private TextField txtCarOrigIndExcInc;
    @FXML
    private TextField txtIGVDestNoGrav;
    @FXML
    private TextField txtNroCPMod;
    /**
     * The three pickers get a DatePickerConverter in cargarDatosDefault. When empty, a click
     * presets them to day 1 of the working period through the handlers in agregarListener.
     */
    @FXML
    private DatePicker dpFecEmision;
    @FXML
    private DatePicker dpFecVctoPago;
    @FXML
    private DatePicker dpFecEmisionMod;
    /**
     * The 39 free-text fields map one to one onto desCampoLibre1 to desCampoLibre39 in the
     * request. cargarDatosDefault limits each to 200 characters, and cargarDatos copies the
     * record's values in directly.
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
     * Each combo holds ComboItem entries whose getValor is the code sent in the request. After
     * poblarComboBox, index 0 is the placeholder with an empty code, which the listeners treat as
     * no selection.
     */
    @FXML
    private ComboBox<ComboItem> cbTipoCP;
    @FXML
    private ComboBox<ComboItem> cbTipoCPMod;
    @FXML
    private ComboBox<ComboItem> cbTipoDocIdentidad;
    /**
     * Enabled only together with the other modified-document fields, that is for comprobante types
     * 07, 08, 87 and 88. validaciones checks its code against the modified-document type, not
     * against the main type.
     */
    @FXML
    private ComboBox<ComboItem> cbCodDAM;
    @FXML
    private ComboBox<ComboItem> cbClasif;
    @FXML
    private ComboBox<ComboItem> cbMoneda;
    /**
     * The four buttons get their actions once in initialize. btnGuardar is also passed to every
     * ListenersCP call in initListeners, and its scene is used as the owner of the confirmation
     * and error dialogs.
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
     * vbOtrosCP holds the free fields and vbDetalleCP holds the comprobante data. The showHide
     * methods show one box and collapse the other, so they act as two tabs switched by
     * btnCamposLibres and btnComprobante.
     */
    @FXML
    private VBox vbOtrosCP;
    @FXML
    private VBox vbDetalleCP;
    @FXML
    private HBox hbButton;
    @FXML
    private Label lblFecEmiError;
    @FXML
    private Label lblFecVtoPagError;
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
     * The Msj labels are the ones the logic uses. initListeners binds each one to its control, and
     * validaciones passes the matching label to ValidacionCP.validaErrores and puts its text
     * before the error description.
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

    /**
     * Message of the first failed validation. guardar shows it in the error alert.
     */
    public String inconsistencia;

    /**
     * Set by obtenerDatos when building or sending the edit request fails.
     */
    private boolean errorEdicion;

    /**
     * Registers this instance with the dispatcher only when none is stored yet, so a later
     * instance never replaces the first one.
     */
    public void initialize(URL location, ResourceBundle resources) {
        if (controllers.getControladorEditarComprobantePreliminar() == null) {
            controllers.setControladorEditarComprobantePreliminar(this);
        }
        // Starts with the free-fields panel collapsed. cargarDatosDefault later expands the
        // comprobante panel.
        showHideOcultarCamposLibres();
        // setOnAction replaces any earlier handler, so each button has exactly one action no
        // matter how many records are loaded into this instance.
        btnCamposLibres.setOnAction(event -> showHideMostrarCamposLibres());
        btnComprobante.setOnAction(event -> showHideMostrarComprobante());
        btnCancelar.setOnAction(event -> irCancelar());
        btnGuardar.setOnAction(event -> guardar());
        // ComboBox fires onAction whenever its value changes, including changes made in code.
        // poblarComboBox's select(0) and the record selection in cargarDatos therefore both run
        // habilitarCamposIdentidad.
        cbTipoDocIdentidad.setOnAction(event -> habilitarCamposIdentidad(event));
        // This listener is added once and never removed. It runs alongside ListenerCantidadMoneda
        // and repeats the same CONTABILIDAD rule for the exchange-rate field.
        cbMoneda.getSelectionModel().selectedItemProperty()
                .addListener((options, oldValue, newValue) -> {
                    // This fires on every selection change, including the placeholder select in
                    // poblarComboBox and the record's currency in cargarDatos. Because cargarDatos
                    // sets the exchange rate before it selects the currency, a CONTABILIDAD record
                    // loses its loaded exchange rate here.
                    try {
                        // The placeholder's empty code skips both branches, so choosing
                        // "Seleccionar" leaves the exchange-rate field as it was.
                        if (!Util.isNullorEmptyString(newValue.getValor())) {
                            if (newValue.getValor().equals(ConstantesFormulario.CONTABILIDAD)) {
                                txtTipoCambio.setText("");
                                txtTipoCambio.setDisable(true);
                            } else {
                                txtTipoCambio.setDisable(false);
                                txtTipoCambio.requestFocus();
                            }
                        }
                    } catch (NullPointerException e) {
                        // Clearing the items in poblarComboBox can leave the selection null, and
                        // newValue.getValor() then throws. This catch ends the listener quietly in
                        // that case.
                        if (newValue == null) {
                            return;
                        }
                    }
                });
        // Both comprobante-type combos render their list cells through the same helper with 50 as
        // its argument.
        cbTipoCP.setCellFactory(listView -> Utilitario.createListCell(50));
        cbTipoCPMod.setCellFactory(listView -> Utilitario.createListCell(50));
        //FORMATO DE MONTOS
        Utilitario.autoCompleteTextField(txtBaseImpDestGrav, "%,.2f", cbTipoCP);
        // Every amount field gets "%,.2f": grouping separators and two decimals, so 1234.5 shows
        // as 1,234.50 in a locale that groups with commas. obtenerDatos and validaciones strip the
        // commas again before parsing. The type combo is passed along to the helper.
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
        // The exchange rate uses three decimals with no grouping, and it is not tied to the
        // comprobante-type combo.
        Utilitario.autoCompleteTextField(txtTipoCambio, "%.3f",null);
        // The participation percentage keeps the two-decimal grouped format but, like the exchange
        // rate, is not handed the type combo.
        Utilitario.autoCompleteTextField(txtPorcPar, "%,.2f",null);
        Utilitario.autoCompleteTextField(txtImpMatBenLey, "%,.2f", cbTipoCP);
    }

    /**
     * The order matters. The two change listeners are removed first, so that selecting the loaded
     * tipo CP does not run habilitarCampoTipoCP, which would clear the loaded serie and number.
     * They are added back only once the data and the enabled states are in place.
     */
    public void iniciarEditarComprobante(PreliminarRCEProperty data) {
        removeListener();
        cargarDatosDefault(data);
        // This must follow cargarDatosDefault: it reads the record's type and currency again and
        // overrides the enabled states left by the loading steps, including the currency listener
        // from initialize.
        habilitarCamposSegunTipoCarga(data);
        agregarListener();
    }

    /**
     * Runs on every load. The combo listeners do not pile up because removeListener always runs
     * first with the same final instances. The setOnMouseClicked calls replace any earlier handler
     * instead of adding another.
     */
    private void agregarListener() {
        // Added only after cargarDatos has selected the loaded codes, so these two fire for later
        // user changes and not for the initial selection.
        cbMoneda.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMoneda);
        cbTipoCP.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadTipoCP);
        // Clicking an empty picker presets it to day 1 of the working period. The period is in
        // yyyyMM form, so appending "01" gives a yyyyMMdd string. A picker that already has a date
        // is left alone.
        dpFecEmision.setOnMouseClicked(event -> {
            if (dpFecEmision.getValue() == null) {
                // A six-digit period plus "01" gives eight characters that match yyyyMMdd. A
                // period of any other length makes LocalDate.parse throw inside this click
                // handler, and the picker stays empty.
                dpFecEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });
        // The due-date picker is preset from the working period as well, not from the emission
        // date the user may already have chosen.
        dpFecVctoPago.setOnMouseClicked(event -> {
            if (dpFecVctoPago.getValue() == null) {
                dpFecVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });
        // The same preset applies to the modified document's emission date, even though that
        // picker is enabled only for the credit and debit note types.
        dpFecEmisionMod.setOnMouseClicked(event -> {
            if (dpFecEmisionMod.getValue() == null) {
                dpFecEmisionMod.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });
    }

    /**
     * Relies on the listener fields being final. Removal only works with the same instance that
     * was added.
     */
    private void removeListener() {
        cbMoneda.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMoneda);
        cbTipoCP.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadTipoCP);
    }

    /**
     * Kept as a final field so agregarListener and removeListener can add and remove the very same
     * object. An empty value, such as the "Seleccionar" placeholder, is ignored. Any exception,
     * including a null selection, is only printed.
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
     * Same pattern as the currency listener. Choosing a real comprobante type reapplies the field
     * rules for that type. The placeholder with its empty value changes nothing.
     */
    public final ChangeListener<ComboItem> ListenerCantidadTipoCP = (obs, oldVal, newVal) -> {
        try {
            if (!Util.isNullorEmptyString(newVal.getValor())) {
                habilitarCampoTipoCP(newVal.getValor());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Used when the user changes the type. Only codes 07, 08, 87 and 88 enable the
     * modified-document fields. Every other code, unknown ones included, disables them.
     */
    private void habilitarCampoTipoCP(String newVal) {
        // The codes are compared as exact strings, so "7" or "07 " with a trailing space fall into
        // the disabling branch. Example: choosing 08 enables the five modified-document controls,
        // and choosing 01 disables all five.
        if (newVal.equals("07") || newVal.equals("08") || newVal.equals("87") || newVal.equals("88")) {
            dpFecEmisionMod.setDisable(false);
            cbTipoCPMod.setDisable(false);
            txtSerieCPMod.setDisable(false);
            cbCodDAM.setDisable(false);
            txtNroCPMod.setDisable(false);
        } else {
            dpFecEmisionMod.setDisable(true);
            cbTipoCPMod.setDisable(true);
            txtSerieCPMod.setDisable(true);
            cbCodDAM.setDisable(true);
            txtNroCPMod.setDisable(true);
        }
        // Serie and number lengths come from the validation JSON entry whose code matches the
        // selected type.
        Validaciones validaciones = DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
        // findFirst keeps the first entry if the JSON lists a code twice. getComprobantes must
        // return a list here, since the stream call is made on it directly.
        Validaciones.Comprobantes cp = validaciones.getComprobantes().stream()
                .filter(p -> p.getCodigo().equals(newVal))
                .findFirst()
                .orElse(null);
        // Both fields are cleared before the new length limits are attached. Text typed under the
        // old type could be longer than the new limit allows.
        txtSerieCP.clear();
        txtNroInicial.clear();
        // Example: an entry with serie length 4 and number length 8 caps txtSerieCP at 4 and
        // txtNroInicial at 8, with the entry's numeric flag passed for the number. The serie
        // always gets false.
        if (cp != null) {
            int longSerie = cp.getNumSerie().getLongitud();
            int longNumCp = cp.getNumCp().getLongitud();
            boolean isNumCp = cp.getNumCp().isNumerico();
            Utilitario.addTextLimiterEntero(txtSerieCP, longSerie, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp, isNumCp);
        } else {
            Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
        }
    }

    /**
     * Variant of habilitarCampoTipoCP used when a record is loaded. It applies the same enable
     * rules and limits, but it does not clear serie and number, so the loaded values stay in
     * place.
     */
    private void habilitarCampoTipoCPInicial(String newVal) {
        // Called from habilitarCamposSegunTipoCarga with the raw record code, which must be
        // non-null because equals is called on it directly.
        if (newVal.equals("07") || newVal.equals("08") || newVal.equals("87") || newVal.equals("88")) {
            dpFecEmisionMod.setDisable(false);
            cbTipoCPMod.setDisable(false);
            txtSerieCPMod.setDisable(false);
            cbCodDAM.setDisable(false);
            txtNroCPMod.setDisable(false);
        } else {
            dpFecEmisionMod.setDisable(true);
            cbTipoCPMod.setDisable(true);
            txtSerieCPMod.setDisable(true);
            cbCodDAM.setDisable(true);
            txtNroCPMod.setDisable(true);
        }
        Validaciones validaciones = DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
        Validaciones.Comprobantes cp = validaciones.getComprobantes().stream()
                .filter(p -> p.getCodigo().equals(newVal))
                .findFirst()
                .orElse(null);

        // The limits are attached on top of the loaded serie and number, which are not cleared.
        // This is the only difference from habilitarCampoTipoCP.
        if (cp != null) {
            int longSerie = cp.getNumSerie().getLongitud();
            int longNumCp = cp.getNumCp().getLongitud();
            boolean isNumCp = cp.getNumCp().isNumerico();
            Utilitario.addTextLimiterEntero(txtSerieCP, longSerie, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp, isNumCp);
        } else {
            Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
        }
    }

    /**
     * CONTABILIDAD is the only currency value that empties and disables the exchange rate. Any
     * other value enables it and moves focus to it. A null value throws here, so callers pass a
     * non-null code.
     */
    public void habilitarCampoMoneda(String newVal) {
        if (newVal.equals(ConstantesFormulario.CONTABILIDAD)) {
            txtTipoCambio.setText("");
            txtTipoCambio.setDisable(true);
        } else {
            // Because habilitarCamposSegunTipoCarga calls this on load, a record with any currency
            // other than CONTABILIDAD opens with keyboard focus in the exchange-rate field.
            txtTipoCambio.setDisable(false);
            txtTipoCambio.requestFocus();
        }
    }

    /**
     * Runs when a document type is chosen. With no selection it does nothing. Otherwise it clears
     * the number and limits its length to the JSON entry for that type, or to 20 characters when
     * the type is not listed.
     */
    private void habilitarCamposIdentidad(ActionEvent event) {
        // The value is null when no item is selected, for example right after the items are
        // cleared. After poblarComboBox the placeholder keeps the value non-null.
        boolean isMyComboBoxEmptyDocIdentidad = cbTipoDocIdentidad.getValue() == null;
        if (!isMyComboBoxEmptyDocIdentidad) {
            String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
            // The identity-document lengths come from DataEstructuraPropuestaNuevoCP's JSON. The
            // comprobante-type lengths come from DataEstructuraPropuestaReemplazar's.
            Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
            Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
                    .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                    .findFirst()
                    .orElse(null);
            // Cleared before the new limit is attached, so a number typed for the previous type
            // cannot exceed the new length. Example: a JSON length of 8 for the chosen code limits
            // the number to 8 characters. The placeholder's empty code, if not listed, gives 20.
            txtNroDocIdentidad.clear();
            if (tipoDocumento != null) {
                int longNroDocIdentidad = tipoDocumento.getLongitud();
                Utilitario.addTextLimiterEntero(txtNroDocIdentidad, longNroDocIdentidad, false);
            } else {
                Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 20, false);
            }
        }
    }

    /**
     * Load type "1" locks the identifying and header fields with a grey, fully opaque style, so
     * they stay readable while disabled. Types "2" and "3" unlock them. Any other non-empty value
     * leaves them as they were. A null or empty load type changes nothing at all.
     */
    public void habilitarCamposSegunTipoCarga(PreliminarRCEProperty data) {
        String codTipoCarga = data.getColTipoCarga();
        boolean isEmptyCodTipoCarga = Util.isNullorEmptyString(codTipoCarga);
        if (!isEmptyCodTipoCarga) {
            // These are two separate ifs, not an if/else. Since the value cannot equal both "1"
            // and "2" or "3", at most one block runs, and any other code skips both.
            if (data.getColTipoCarga().equals("1")) {
                dpFecEmision.setDisable(true);
                dpFecVctoPago.setDisable(true);
                cbTipoCP.setDisable(true);
                txtSerieCP.setDisable(true);
                txtAnio.setDisable(true);
                txtNroInicial.setDisable(true);
                txtNroFinal.setDisable(true);
                cbTipoDocIdentidad.setDisable(true);
                txtNroDocIdentidad.setDisable(true);
                txtNombresRazonSocial.setDisable(true);
                txtValorAdqNroGrav.setDisable(true);
                txtICBPER.setDisable(true);
                txtOtrosTribCargDesc.setDisable(true);
                txtTotalCP.setDisable(true);
                cbMoneda.setDisable(true);
                dpFecEmisionMod.setDisable(true);
                cbTipoCPMod.setDisable(true);
                txtSerieCPMod.setDisable(true);
                cbCodDAM.setDisable(true);
                txtNroCPMod.setDisable(true);
                txtCarOrigIndExcInc.setDisable(true);
                //style
                dpFecEmision.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                dpFecVctoPago.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                cbTipoCP.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                cbTipoDocIdentidad.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                cbMoneda.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                dpFecEmisionMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                cbTipoCPMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                cbCodDAM.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
            }
            // Types "2" and "3" enable every header field locked by type "1" and repaint them,
            // including the text fields, in the light blue edit style.
            if (data.getColTipoCarga().equals("2") || data.getColTipoCarga().equals("3")) {
                dpFecEmision.setDisable(false);
                dpFecVctoPago.setDisable(false);
                cbTipoCP.setDisable(false);
                txtSerieCP.setDisable(false);
                txtAnio.setDisable(false);
                txtNroInicial.setDisable(false);
                txtNroFinal.setDisable(false);
                cbTipoDocIdentidad.setDisable(false);
                txtNroDocIdentidad.setDisable(false);
                txtNombresRazonSocial.setDisable(false);
                txtValorAdqNroGrav.setDisable(false);
                txtICBPER.setDisable(false);
                txtOtrosTribCargDesc.setDisable(false);
                txtTotalCP.setDisable(false);
                cbMoneda.setDisable(false);
                dpFecEmisionMod.setDisable(false);
                cbTipoCPMod.setDisable(false);
                txtSerieCPMod.setDisable(false);
                cbCodDAM.setDisable(false);
                txtNroCPMod.setDisable(false);
                txtCarOrigIndExcInc.setDisable(false);
                //style
                dpFecEmision.setStyle("-fx-background-color:  #D9EDF7;");
                dpFecVctoPago.setStyle("-fx-background-color:  #D9EDF7;");
                cbTipoCP.setStyle("-fx-background-color:  #D9EDF7;");
                txtSerieCP.setStyle("-fx-background-color:  #D9EDF7;");
                txtAnio.setStyle("-fx-background-color:  #D9EDF7;");
                txtNroInicial.setStyle("-fx-background-color:  #D9EDF7;");
                txtNroFinal.setStyle("-fx-background-color:  #D9EDF7;");
                cbTipoDocIdentidad.setStyle("-fx-background-color:  #D9EDF7;");
                txtNroDocIdentidad.setStyle("-fx-background-color:  #D9EDF7;");
                txtNombresRazonSocial.setStyle("-fx-background-color:  #D9EDF7;");
                txtValorAdqNroGrav.setStyle("-fx-background-color:  #D9EDF7;");
                txtICBPER.setStyle("-fx-background-color:  #D9EDF7;");
                txtOtrosTribCargDesc.setStyle("-fx-background-color:  #D9EDF7;");
                txtTotalCP.setStyle("-fx-background-color:  #D9EDF7;");
                cbMoneda.setStyle("-fx-background-color:  #D9EDF7;");
                dpFecEmisionMod.setStyle("-fx-background-color:  #D9EDF7;");
                cbTipoCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                txtSerieCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                cbCodDAM.setStyle("-fx-background-color:  #D9EDF7;");
                txtNroCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                txtCarOrigIndExcInc.setStyle("-fx-background-color:  #D9EDF7;");
            }
            //BASE IMPONIBLE
            txtBaseImpDestGrav.setDisable(false);
            txtIGVDestGrav.setDisable(false);
            txtBaseImpDestGravNoGrav.setDisable(false);
            txtIGVDestGravNoGrav.setDisable(false);
            txtBaseImpDestNoGrav.setDisable(false);
            txtIGVDestNoGrav.setDisable(false);
            txtISC.setDisable(false);
            // Enabled here unconditionally; habilitarCampoMoneda at the end of this method
            // disables it again when the record's currency is CONTABILIDAD.
            txtTipoCambio.setDisable(false);
            cbClasif.setDisable(false);
            txtIdProyOp.setDisable(false);
            txtPorcPar.setDisable(false);
            txtImpMatBenLey.setDisable(false);
            //STYLE
            txtBaseImpDestGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtIGVDestGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtBaseImpDestGravNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtIGVDestGravNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtBaseImpDestNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtIGVDestNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            txtISC.setStyle("-fx-background-color:  #D9EDF7;");
            txtTipoCambio.setStyle("-fx-background-color:  #D9EDF7;");
            cbClasif.setStyle("-fx-background-color:  #D9EDF7;");
            txtIdProyOp.setStyle("-fx-background-color:  #D9EDF7;");
            txtPorcPar.setStyle("-fx-background-color:  #D9EDF7;");
            txtImpMatBenLey.setStyle("-fx-background-color:  #D9EDF7;");
            // These two calls must stay last. They override the enabled state set above:
            // modified-document fields follow the comprobante type, and the exchange rate is
            // disabled again for CONTABILIDAD.
            habilitarCampoTipoCPInicial(data.getColTipoCPDoc());
            // The record's currency code must be non-null here, because habilitarCampoMoneda calls
            // equals on it.
            habilitarCampoMoneda(data.getColMoneda());
        }
    }

    /**
     * Load type "1" gets the style used for automatic fields. Types "2" and "3" lock the header,
     * and they tie the six base and IGV fields to the sum of fields 15 and 16, checked again on
     * every key release in either of those two fields.
     */
    private void deshabilitarCampos(String codTipoCarga) {
        // codTipoCarga must be non-null since equals is called on it. Any value other than "1",
        // "2" or "3" leaves every field as it is.
        if (codTipoCarga.equals("1")) {
            habilitarCamposAutomaticos();
        }
        if (codTipoCarga.equals("2") || codTipoCarga.equals("3")) {
            estiloCamposEditar();
            disableEstiloCamposEditar();
            // Runs once right away, so the loaded amounts set the initial state of the six fields
            // before any key is pressed.
            validarCampos15y16();
            // setOnKeyReleased replaces any earlier handler on these two fields, so repeated calls
            // still leave one check per key release.
            txtBaseImpDestGrav.setOnKeyReleased(event -> {
                validarCampos15y16();
            });
            txtIGVDestGrav.setOnKeyReleased(event -> {
                validarCampos15y16();
            });
        }
    }

    /**
     * Styles every field for the automatic load type. The RUC, razón social, period and CAR fields
     * are also enabled and made editable. Date pickers are set non-editable, so a date can only be
     * picked, not typed.
     */
    private void habilitarCamposAutomaticos() {
        // Unlike the edit-mode locks, the automatic style turns the session header fields into
        // enabled, editable fields.
        txtRuc.setDisable(false);
        txtRuc.setEditable(true);
        // For TextFields the light blue goes to -fx-control-inner-background, the text area;
        // pickers and combos take -fx-background-color instead. That split holds throughout this
        // method.
        txtRuc.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtRazonSocial.setDisable(false);
        txtRazonSocial.setEditable(true);
        txtRazonSocial.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtPeriodo.setDisable(false);
        txtPeriodo.setEditable(true);
        txtPeriodo.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCarSunat.setDisable(false);
        txtCarSunat.setEditable(true);
        txtCarSunat.setStyle("-fx-control-inner-background:  #D9EDF7;");
        dpFecEmision.setStyle("-fx-background-color: #D9EDF7;");
        dpFecEmision.setEditable(false);
        dpFecVctoPago.setStyle("-fx-background-color:  #D9EDF7;");
        dpFecVctoPago.setEditable(false);
        cbTipoCP.setStyle("-fx-background-color:  #D9EDF7;");
        txtSerieCP.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtAnio.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtNroInicial.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtNroFinal.setStyle("-fx-control-inner-background:  #D9EDF7;");
        cbTipoDocIdentidad.setStyle("-fx-background-color:  #D9EDF7;");
        txtNroDocIdentidad.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtNombresRazonSocial.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtBaseImpDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtBaseImpDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtBaseImpDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtValorAdqNroGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtISC.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtICBPER.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtOtrosTribCargDesc.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtTotalCP.setStyle("-fx-control-inner-background:  #D9EDF7;");
        cbMoneda.setStyle("-fx-background-color:  #D9EDF7;");
        txtTipoCambio.setStyle("-fx-control-inner-background:  #D9EDF7;");
        dpFecEmisionMod.setStyle("-fx-background-color:  #D9EDF7;");
        dpFecEmisionMod.setEditable(false);
        cbTipoCPMod.setStyle("-fx-background-color:  #D9EDF7;");
        txtSerieCPMod.setStyle("-fx-control-inner-background:  #D9EDF7;");
        cbCodDAM.setStyle("-fx-background-color:  #D9EDF7;");
        txtNroCPMod.setStyle("-fx-control-inner-background:  #D9EDF7;");
        cbClasif.setStyle("-fx-background-color: #D9EDF7;");
        txtIdProyOp.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtPorcPar.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtImpMatBenLey.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCarOrigIndExcInc.setStyle("-fx-control-inner-background:  #D9EDF7;");
        // Free fields get the same blue as the other inputs; their enabled state is not changed
        // here.
        txtCLU1.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU2.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU3.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU4.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU5.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU6.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU7.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU8.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU9.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU10.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU11.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU12.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU13.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU14.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU15.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU16.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU17.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU18.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU19.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU20.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU21.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU22.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU23.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU24.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU25.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU26.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU27.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU28.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU29.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU30.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU31.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU32.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU33.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU34.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU35.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU36.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU37.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU38.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU39.setStyle("-fx-control-inner-background:  #D9EDF7;");
    }

    /**
     * Acts only when both the base and the IGV text are non-empty. When base plus IGV equals zero,
     * all six base and IGV fields are disabled, including the two being checked. Any non-zero
     * total enables all six.
     */
    private void validarCampos15y16() {
        // Acts only when both texts are non-empty. If either field is blank, the six fields keep
        // whatever state they had.
        if (!txtBaseImpDestGrav.getText().equals("") && !txtIGVDestGrav.getText().equals("")) {
            // The "0" shortcut skips parsing. Any other text goes through new BigDecimal, so
            // "0.00" is parsed and still counts as zero in the test below.
            BigDecimal baseImpDestGrav = txtBaseImpDestGrav.getText().equals("0") ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestGrav.getText());
            BigDecimal igvDestGrav = txtIGVDestGrav.getText().equals("0") ? BigDecimal.ZERO : new BigDecimal(txtIGVDestGrav.getText());
            BigDecimal totalBaseEIgv = baseImpDestGrav.add(igvDestGrav);
            // compareTo is used because BigDecimal.equals also compares scale: 0.00 and 0 are
            // equal by compareTo but not by equals. Example: base 100.00 and IGV -100.00 add up to
            // 0.00, which disables all six fields.
            if (totalBaseEIgv.compareTo(BigDecimal.ZERO) == 0) {
                txtBaseImpDestGrav.setDisable(true);
                txtIGVDestGrav.setDisable(true);
                txtBaseImpDestGravNoGrav.setDisable(true);
                txtIGVDestGravNoGrav.setDisable(true);
                txtBaseImpDestNoGrav.setDisable(true);
                txtIGVDestNoGrav.setDisable(true);
            } else {
                // A non-zero total enables all six again, including any that another method had
                // disabled earlier.
                txtBaseImpDestGrav.setDisable(false);
                txtIGVDestGrav.setDisable(false);
                txtBaseImpDestGravNoGrav.setDisable(false);
                txtIGVDestGravNoGrav.setDisable(false);
                txtBaseImpDestNoGrav.setDisable(false);
                txtIGVDestNoGrav.setDisable(false);
            }

        }

    }

    /**
     * Locks the identifying header fields for edit mode. Pickers and combos get the grey opaque
     * style so their values stay readable.
     */
    private void disableEstiloCamposEditar() {
        // Locks the same set of header fields as the type "1" branch of
        // habilitarCamposSegunTipoCarga, with the same grey style on the pickers and combos.
        dpFecEmision.setDisable(true);
        dpFecEmision.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        dpFecVctoPago.setDisable(true);
        dpFecVctoPago.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        cbTipoCP.setDisable(true);
        cbTipoCP.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        txtSerieCP.setDisable(true);
        txtAnio.setDisable(true);
        txtNroInicial.setDisable(true);
        txtNroFinal.setDisable(true);
        cbTipoDocIdentidad.setDisable(true);
        cbTipoDocIdentidad.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        txtNroDocIdentidad.setDisable(true);
        txtNombresRazonSocial.setDisable(true);
        txtValorAdqNroGrav.setDisable(true);
        txtICBPER.setDisable(true);
        txtOtrosTribCargDesc.setDisable(true);
        txtTotalCP.setDisable(true);
        cbMoneda.setDisable(true);
        cbMoneda.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        dpFecEmisionMod.setDisable(true);
        dpFecEmisionMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        cbTipoCPMod.setDisable(true);
        cbTipoCPMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        txtSerieCPMod.setDisable(true);
        cbCodDAM.setDisable(true);
        cbCodDAM.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        txtNroCPMod.setDisable(true);
        txtCarOrigIndExcInc.setDisable(true);
    }

    /**
     * Paints the editable amount, classification, project and free fields blue for edit mode. It
     * also makes the project id control the participation percentage. Apart from txtPorcPar, no
     * enabled state is changed here.
     */
    private void estiloCamposEditar() {
        //BASE IMPONIBLE
        txtBaseImpDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtBaseImpDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtBaseImpDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtIGVDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtISC.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtTipoCambio.setStyle("-fx-control-inner-background:  #D9EDF7;");
        cbClasif.setStyle("-fx-background-color: #D9EDF7;");
        txtIdProyOp.setStyle("-fx-control-inner-background:  #D9EDF7;");
        // The participation percentage starts grey and disabled. It is enabled only while the
        // project id is non-empty.
        txtPorcPar.setStyle("-fx-control-inner-background:  #c4c3c4;");
        // IMB keeps the blue edit style; only the percentage starts grey.
        txtImpMatBenLey.setStyle("-fx-control-inner-background:  #D9EDF7;");
        //validar id proyecto
        txtPorcPar.setDisable(true);
        // Every key release in the project id clears the percentage, whether the field is being
        // enabled or disabled. This keeps a percentage from remaining without a matching project
        // id.
        txtIdProyOp.setOnKeyReleased(event -> {
            if (Utilitario.isNullorEmptyString(txtIdProyOp.getText())) {
                txtPorcPar.setStyle("-fx-control-inner-background:  #c4c3c4;");
                txtPorcPar.clear();
                txtPorcPar.setDisable(true);
            } else {
                txtPorcPar.setStyle("-fx-control-inner-background:  #D9EDF7;");
                txtPorcPar.clear();
                txtPorcPar.setDisable(false);
            }
        });
        // The free fields are styled the same way as in habilitarCamposAutomaticos; only the
        // handling of the header differs between the two modes.
        txtCLU1.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU2.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU3.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU4.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU5.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU6.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU7.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU8.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU9.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU10.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU11.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU12.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU13.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU14.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU15.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU16.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU17.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU18.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU19.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU20.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU21.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU22.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU23.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU24.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU25.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU26.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU27.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU28.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU29.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU30.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU31.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU32.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU33.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU34.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU35.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU36.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU37.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU38.setStyle("-fx-control-inner-background:  #D9EDF7;");
        txtCLU39.setStyle("-fx-control-inner-background:  #D9EDF7;");
    }

    /**
     * Length limits and formats are attached before any text is set. The combos are filled before
     * cargarDatos, because selecting the loaded codes looks them up among the combo items. The
     * change listeners are installed before the data arrives, so the messages reflect the loaded
     * values.
     */
    private void cargarDatosDefault(PreliminarRCEProperty data) {
        // Opens the comprobante panel first, so a reload always starts on that tab even if the
        // free fields were showing when the previous record was left.
        showHideMostrarComprobante();
        Utilitario.addToolTip(btnGuardar, "Guardar comprobante");
        Utilitario.addToolTip(btnCancelar, "Cancelar");
        // This tooltip is the only hint the screen gives about the exchange-rate rule; the check
        // itself is done by validaTipoCambio on save.
        Utilitario.addToolTip(txtTipoCambio, "El valor debe ser mayor a cero");
        // RUC is limited to 11 digits, period to 6 (yyyyMM), year to 4. The CAR fields take up to
        // 27 characters.
        Utilitario.addTextLimiterEntero(txtRuc, 11, true);
        Utilitario.addTextLimiterEntero(txtPeriodo, 6, true);
        Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
        // The date editors accept 10 characters, the length of a dd/MM/yyyy date, which is also
        // the format validaciones reads back through obtenerFecha.
        Utilitario.addTextLimiterFechas(dpFecEmision.getEditor(), 10);
        Utilitario.addTextLimiterFechas(dpFecVctoPago.getEditor(), 10);
        // Serie and number start at 20 characters. habilitarCampoTipoCPInicial later narrows them
        // to the JSON lengths for the loaded type.
        Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
        Utilitario.addTextLimiterEntero(txtAnio, 4, true);
        Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
        Utilitario.addTextLimiterEntero(txtNroFinal, 20, false);
        // 15 is only the starting limit. Selecting a type in the document combo runs
        // habilitarCamposIdentidad, which replaces it with the JSON length or 20.
        Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 15, false);
        //VALIDAR MONTOS 12,2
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
        // The exchange rate's 3 matches the three decimals of its "%.3f" format in initialize.
        Utilitario.validarDecimales(txtTipoCambio, 1, 3);
        Utilitario.addTextLimiterFechas(dpFecEmisionMod.getEditor(), 10);
        Utilitario.addTextLimiterEntero(txtSerieCPMod, 20, false);
        Utilitario.addTextLimiterEntero(txtNroCPMod, 20, false);
        // The project id has its own limiter, separate from the integer and free-text ones.
        Utilitario.addTextLimiterIdProyecto(txtIdProyOp);
        Utilitario.validarDecimales(txtPorcPar, 2, 2);
        Utilitario.validarDecimalesPositivoNegativo(txtImpMatBenLey, 12, 2);
        // The original CAR gets the same 27-character, non-numeric limit as txtCarSunat.
        Utilitario.addTextLimiterEntero(txtCarOrigIndExcInc, 27, false);
        //CAMPOS LIBRES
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
        // Set before cargarDatos assigns any dates, so the pickers show loaded values through this
        // converter from the start.
        dpFecEmision.setConverter(new DatePickerConverter());
        dpFecVctoPago.setConverter(new DatePickerConverter());
        dpFecEmisionMod.setConverter(new DatePickerConverter());
        // The style classes are cleared before adding, so repeated loads do not stack classes.
        // "primary" marks the comprobante tab as the active one.
        btnCamposLibres.getStyleClass().clear();
        btnComprobante.getStyleClass().clear();
        btnCamposLibres.getStyleClass().addAll("btn", "bold");
        btnComprobante.getStyleClass().addAll("btn", "primary", "bold");
        // cargarDatos sets these same three session values again, so the header is filled even
        // when cargarDatos runs on its own.
        txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
        txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        txtPeriodo.setText(Utilitario.obtenerPeriodo());
        llenarCombos();
        initListeners();
        cargarDatos(data);
    }

    /**
     * Every combo is rebuilt from scratch on each load. If a list fails to load, that combo holds
     * only the placeholder.
     */
    public void llenarCombos() {
        // Index 0 in every call means each combo starts on the placeholder before cargarDatos
        // selects the record's code. Selecting it also fires any listeners and onAction already
        // attached to that combo.
        poblarComboBox(cbTipoDocIdentidad, obtenerListaTipoDocumento(), 0);
        poblarComboBox(cbTipoCP, obtenerListaTipoCP(), 0);
        poblarComboBox(cbTipoCPMod, obtenerListaTipoCP(), 0);
        poblarComboBox(cbClasif, obtenerListaClasifBssSss(), 0);
        poblarComboBox(cbCodDAM, obtenerListaAduanas(), 0);
        poblarComboBox(cbMoneda, obtenerListaMonedas(), 0);
    }

    /**
     * Index 0 is always the "Seleccionar" placeholder with an empty value. The listeners and
     * validators treat that empty value as no selection. With indexSelect 0 the placeholder starts
     * selected.
     */
    public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
        // Clearing first means a second load replaces the items instead of appending duplicates.
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", "Seleccionar"));
        combobox.getItems().addAll(items);
        combobox.getSelectionModel().select(indexSelect);
    }

    /**
     * Each listener ties one control to its message label and to the save button.
     */
    private void initListeners() {
        // Not every control is bound here: txtCarSunat, the state, detracción, note type and
        // inconsistency fields, and the free fields have no ListenersCP entry.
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
     * The RUC, name and period always come from the session, not from the record. Empty date
     * strings load as empty pickers. Codes are matched against the combo items, which must already
     * be filled.
     */
    public void cargarDatos(PreliminarRCEProperty data) {
        // These duplicate the values set in cargarDatosDefault, so cargarDatos also works when
        // called directly.
        txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
        txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        txtPeriodo.setText(Utilitario.obtenerPeriodo());
        // Most text values pass through devolverVacio; the free fields further down are set
        // directly without it.
        txtCarSunat.setText(Utilitario.devolverVacio((data.getColCARSUNAT())));
        // A null or empty record date leaves the picker empty, which also lets the click handler
        // preset it later. Any other string is parsed by obtenerLocalDateFormatoYYYYMMDD_SLASH.
        dpFecEmision.setValue(Utilitario.isNullorEmptyString(data.getColFecEmision()) ? null
                : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(
                        data.getColFecEmision()));
        dpFecVctoPago.setValue(Utilitario.isNullorEmptyString(data.getColFecVctoPago()) ? null
                : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(
                        data.getColFecVctoPago()));
        cbTipoCP.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoCP.getItems(),
                data.getColTipoCPDoc()));
        // getColSerieCDP and getColNroCPDocNroIni return objects, not strings, so their text is
        // read with getText.
        txtSerieCP.setText(Utilitario.devolverVacio(data.getColSerieCDP().getText()));
        txtAnio.setText(Utilitario.devolverVacio(data.getColAnio()));
        txtNroInicial.setText(Utilitario.devolverVacio(data.getColNroCPDocNroIni().getText()));
        txtNroFinal.setText(Utilitario.devolverVacio(data.getColNroFinal()));
        // This must stay before the document number below. Selecting a type fires
        // habilitarCamposIdentidad, which clears txtNroDocIdentidad, so setting the number first
        // would lose it.
        cbTipoDocIdentidad.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbTipoDocIdentidad.getItems(),
                data.getColTipoDocIdentidad()));
        txtNroDocIdentidad.setText(Utilitario.devolverVacio(data.getColNroDocIdentidad()));
        txtNombresRazonSocial.setText(Utilitario.devolverVacio(data.getColApeNomRazonSocial()));
        //--------------DATOS DE LA BASE IMPONIBLE-----------------
        txtTipoCambio.setText(Utilitario.devolverVacioTipodeCambio(data.getColTipoCambio()));
        cbClasif.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbClasif.getItems(),
                data.getColClasif()));
        // The amounts may come out with grouping commas. obtenerDatos and validaciones both strip
        // commas before parsing, so formatted text still parses on save.
        txtBaseImpDestGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravado()));
        txtValorAdqNroGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColValorNG()));
        txtIGVDestGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVIPM()));
        txtISC.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColISC()));
        txtBaseImpDestGravNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravadoDGNG()));
        txtICBPER.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColICBPER()));
        txtIGVDestGravNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVDGNG()));
        txtOtrosTribCargDesc.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColOtrosTrib()));
        txtBaseImpDestNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravadoDNG()));
        txtTotalCP.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColTotalCP()));
        txtImpMatBenLey.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIMB()));
        txtIGVDestNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVDNG()));
        // The percentage uses the plain amount formatter, not the edit variant used for the other
        // amounts.
        txtPorcPar.setText(Utilitario.devolverVacioMontoFormateado(data.getColPorcPart()));
        // The payment state is filled only here, and obtenerDatos sends the field's text back as
        // codEstadoComprobante.
        txtEstadoCompPago.setText(Utilitario.devolverVacio(data.getColEstComp()));
        //---------------DATOS DE COMPROBANTE MODIFICADO------------------
        dpFecEmisionMod.setValue(Utilitario.isNullorEmptyString(data.getColFecEmiDocModif()) ? null
                : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(
                        data.getColFecEmiDocModif()));
        cbTipoCPMod.getSelectionModel()
                .select(Utilitario.obtenerItemSeleccionable(cbTipoCPMod.getItems(), data.getColTipoCPModif()));
        cbCodDAM.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbCodDAM.getItems(), data.getColCODDAM()));
        // Selecting the loaded currency fires the listener added in initialize but not
        // ListenerCantidadMoneda, which is detached during loading.
        cbMoneda.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cbMoneda.getItems(), data.getColMoneda()));
        txtSerieCPMod.setText(Utilitario.devolverVacio(data.getColSerieCPModif()));
        txtNroCPMod.setText(Utilitario.devolverVacio(data.getColNroCP()));
        //-----------------DATOS ADICIONALES--------------------
        txtIdProyOp.setText(Utilitario.devolverVacio(data.getColIDProyecto()));
        //----------------CAMPOS LIBRES ---------------------------
        txtCLU1.setText(data.getcolCLU1());
        txtCLU2.setText(data.getcolCLU2());
        txtCLU3.setText(data.getcolCLU3());
        txtCLU4.setText(data.getcolCLU4());
        txtCLU5.setText(data.getcolCLU5());
        txtCLU6.setText(data.getcolCLU6());
        txtCLU7.setText(data.getcolCLU7());
        txtCLU8.setText(data.getcolCLU8());
        txtCLU9.setText(data.getcolCLU9());
        txtCLU10.setText(data.getcolCLU10());

        txtCLU11.setText(data.getcolCLU11());
        txtCLU12.setText(data.getcolCLU12());
        txtCLU13.setText(data.getcolCLU13());
        txtCLU14.setText(data.getcolCLU14());
        txtCLU15.setText(data.getcolCLU15());
        txtCLU16.setText(data.getcolCLU16());
        txtCLU17.setText(data.getcolCLU17());
        txtCLU18.setText(data.getcolCLU18());
        txtCLU19.setText(data.getcolCLU19());
        txtCLU20.setText(data.getcolCLU20());
        txtCLU21.setText(data.getcolCLU21());
        txtCLU22.setText(data.getcolCLU22());
        txtCLU23.setText(data.getcolCLU23());
        txtCLU24.setText(data.getcolCLU24());
        txtCLU25.setText(data.getcolCLU25());
        txtCLU26.setText(data.getcolCLU26());
        txtCLU27.setText(data.getcolCLU27());
        txtCLU28.setText(data.getcolCLU28());
        txtCLU29.setText(data.getcolCLU29());
        txtCLU30.setText(data.getcolCLU30());
        txtCLU31.setText(data.getcolCLU31());
        txtCLU32.setText(data.getcolCLU32());
        txtCLU33.setText(data.getcolCLU33());
        txtCLU34.setText(data.getcolCLU34());
        txtCLU35.setText(data.getcolCLU35());
        txtCLU36.setText(data.getcolCLU36());
        txtCLU37.setText(data.getcolCLU37());
        txtCLU38.setText(data.getcolCLU38());
        txtCLU39.setText(data.getcolCLU39());
        // Must run after loading. It stores the record's original keys, which are still unedited
        // at this point.
        obtenerDatosOriginal(data);
    }

    /**
     * Snapshot of the original CAR, type, serie and number, plus the _id. The edit request carries
     * these next to the edited values. The CAR check in validaciones compares against the original
     * CAR.
     */
    private void obtenerDatosOriginal(PreliminarRCEProperty data) {
        String codCar = Utilitario.devolverVacio(data.getColCARSUNAT());
        // The type code is the only key stored without devolverVacio; the CAR, serie and number
        // are passed through it.
        String codTipoCDP = data.getColTipoCPDoc();
        String numSerieCDP = Utilitario.devolverVacio(data.getColSerieCDP().getText());
        String numCDP = Utilitario.devolverVacio(data.getColNroCPDocNroIni().getText());
        final EditarPreliminarRequest.Original editar = EditarPreliminarRequest.Original.builder()
                .codTipoCDP(codTipoCDP)
                .numSerieCDP(numSerieCDP)
                .numCDP(numCDP)
                .codCar(codCar)
                .build();
        // Replaces the whole request, dropping anything a previous load or save had stored in it.
        request = EditarPreliminarRequest.ComprobantesLibrosCompras.builder()._id(data.get_id())
                .original(editar)
                .build();
    }

    //Mostrar/ocultar grilla segun boton Comprobante y campos libres
    private void showHideOcultarCamposLibres() {
        // Collapsing means hiding the box and setting every height to 0. Hiding alone would still
        // leave the box's layout space.
        if (vbOtrosCP.isVisible()) {
            // Collapsing runs only when the box is visible, so repeated calls change nothing.
            vbOtrosCP.setVisible(false);
            vbOtrosCP.setMinHeight(0);
            vbOtrosCP.setPrefHeight(0);
            vbOtrosCP.setMaxHeight(0);
            vbOtrosCP.setTranslateY(0);
        }
    }

    /**
     * Swaps panels: the comprobante box collapses, and the free-fields box opens at a fixed 461
     * px, shifted up 15 px. The button styles then mark the free-fields tab as active.
     */
    private void showHideMostrarCamposLibres() {
        // Each block runs only when it would change something: the comprobante box is collapsed
        // only if visible, and the free-fields box opened only if hidden.
        if (vbDetalleCP.isVisible()) {
            vbDetalleCP.setVisible(false);
            vbDetalleCP.setMinHeight(0);
            vbDetalleCP.setPrefHeight(0);
            vbDetalleCP.setMaxHeight(0);
            vbDetalleCP.setTranslateY(0);
        }
        if (!vbOtrosCP.isVisible()) {
            vbOtrosCP.setVisible(true);
            // Setting min, pref and max to the same value pins the box at exactly that height
            // whatever its content asks for.
            vbOtrosCP.setMinHeight(461);
            vbOtrosCP.setPrefHeight(461);
            vbOtrosCP.setMaxHeight(461);
            // translateY moves the box visually without changing its layout space, so the 15 px
            // shift does not push the controls around it.
            vbOtrosCP.setTranslateY(-15);
            btnCamposLibres.getStyleClass().clear();
            btnComprobante.getStyleClass().clear();
            btnCamposLibres.getStyleClass().addAll("btn", "primary", "bold");
            btnComprobante.getStyleClass().addAll("btn", "bold");
        }
    }

    /**
     * Reverse swap. The comprobante box opens at a fixed 351 px with no shift, and the comprobante
     * tab is marked active.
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
            // The comprobante box is pinned at 351 px the same way, and its translateY is reset to
            // 0.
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
     * Returns to the preliminary list screen. It serves both the cancel button and the end of a
     * successful save, so nothing typed on this form is kept afterwards.
     */
    private void irCancelar() {
        try {
            //Regresar a PreliminarRCE
            Navigator.irPreliminarRCE();
        } catch (Exception e) {
            // A navigation failure is only logged, and the user stays on this screen.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /**
     * Validation runs before any confirmation. A null answer means the dialog was dismissed, and
     * it is treated like "No".
     */
    private void guardar() {
        boolean noErrors = false;
        // validaciones reads request.getOriginal(), so a record must have been loaded through
        // iniciarEditarComprobante first. Otherwise validaciones takes its exception path, sets
        // the generic message and returns false.
        noErrors = validaciones();
        if (noErrors) {
            Boolean isGuardar = Utilitario.mensajeConfirmacion(btnGuardar.getScene(), "MENSAJE DE CONFIRMACIÓN",
                    "", "¿Esta seguro de modificar comprobante?", "Si", "No");
            if (isGuardar == null) {
                return;
            }
            if (isGuardar) {
                //Guardar
                guardarComprobantePago();
            }
        } else {

            // inconsistencia holds either the failing label's text with the validator's
            // description or the generic "No se pudo validar el comprobante" text.
            Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, inconsistencia);
        }
    }

    /**
     * Navigation back follows only when obtenerDatos completes. When building or sending fails, an
     * error is shown and the screen stays open.
     */
    private void guardarComprobantePago() {
        // obtenerDatos reports failure only through errorEdicion, which it resets to false when it
        // starts, so a failed earlier attempt does not block this one.
        obtenerDatos();
        if (errorEdicion) {
            Utilitario.mostrarMensajeAlerta(btnGuardar.getScene(), "ERROR", null, "No se pudo modificar el comprobante");
            return;
        }
        irCancelar();
    }

    /**
     * Builds and sends the full edit request from the form. Commas are stripped before parsing, so
     * "1,234.50" becomes 1234.50. An empty amount is sent as zero, an empty percentage or original
     * CAR as null, and an empty inconsistency count as 0.
     */
    public void obtenerDatos() {
        errorEdicion = false;
        try {
            // The RUC and name come from the static session values in IntegradorDesktopApp; the
            // txtRuc and txtRazonSocial fields are not read here.
            String numRuc = IntegradorDesktopApp.numRuc;
            String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
            // The period comes from the shared constant, not from the period text field.
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codCar = txtCarSunat.getText();
            LocalDate fecEmision = dpFecEmision.getValue();
            LocalDate fecVencPag = dpFecVctoPago.getValue();
            // Each getValue().getValor() needs a selected item. The placeholder yields an empty
            // code, while a null value throws, and the catch below sets errorEdicion.
            String codTipoCDP = cbTipoCP.getValue().getValor();
            String numSerieCDP = txtSerieCP.getText();
            // A null year becomes the empty string. Calling toString on a String returns the same
            // text.
            String anio = txtAnio.getText() == null ? "" : txtAnio.getText().toString();
            String numCDPRangoInicial = txtNroInicial.getText();
            String numCDPRangoFinal = txtNroFinal.getText() == null ? "" : txtNroFinal.getText();
            String codTipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
            String numDocIdentidad = txtNroDocIdentidad.getText();
            String nomRazonSocialCliente = txtNombresRazonSocial.getText();
            // After comma removal the text goes straight to new BigDecimal. Anything it rejects
            // throws NumberFormatException, which the outer catch turns into errorEdicion = true,
            // so no request is sent.
            BigDecimal mtoBIGravadoDG = txtBaseImpDestGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestGrav.getText().replace(",", ""));
            BigDecimal mtoIgvIpmDG = txtIGVDestGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestGrav.getText().replace(",", ""));
            BigDecimal mtoBiGravadoDGNG = txtBaseImpDestGravNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestGravNoGrav.getText().replace(",", ""));
            BigDecimal mtoIgvIpmDGNG = txtIGVDestGravNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestGravNoGrav.getText().replace(",", ""));
            BigDecimal mtoBiGravadoDNG = txtBaseImpDestNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestNoGrav.getText().replace(",", ""));
            BigDecimal mtoIgvIpmDNG = txtIGVDestNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestNoGrav.getText().replace(",", ""));
            BigDecimal mtoValorAdqNG = txtValorAdqNroGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtValorAdqNroGrav.getText().replace(",", ""));
            BigDecimal mtoISC = txtISC.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtISC.getText().replace(",", ""));
            BigDecimal mtoIcbper = txtICBPER.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtICBPER.getText().replace(",", "").toString());
            BigDecimal mtoOtrosTribCargos = txtOtrosTribCargDesc.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtOtrosTribCargDesc.getText().replace(",", ""));
            BigDecimal mtoTotalCP = txtTotalCP.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtTotalCP.getText().replace(",", ""));
            String codMoneda = cbMoneda.getValue().getValor();
            // The exchange rate is read even when the field is disabled. CONTABILIDAD leaves it
            // empty, so zero is sent.
            BigDecimal mtoTipoCambio = txtTipoCambio.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtTipoCambio.getText().replace(",", ""));
            String codDamOdsi = cbCodDAM.getValue().getValor();
            String classBssYserv = cbClasif.getValue().getValor();
            String idProyectoOperadoresParticipes = txtIdProyOp.getText() == null ? "" : txtIdProyOp.getText();
            // Unlike the amounts, the percentage stays a string, trimmed after comma removal, and
            // is sent as porParticipacion.
            String mtoPorcPart = txtPorcPar.getText().isEmpty() ? null : txtPorcPar.getText().replace(",", "").trim();
            BigDecimal mtoImb = txtImpMatBenLey.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtImpMatBenLey.getText().replace(",", ""));
            // The original CAR field is kept as text, since it may hold letters and up to 27
            // characters.
            String carCpAmodifIndIE = txtCarOrigIndExcInc.getText().isEmpty() ? null : txtCarOrigIndExcInc.getText();
            // These three code fields are sent exactly as typed, with no trimming or empty-to-null
            // conversion.
            String codDetraccion = txtMarcaOpeSujDetrac.getText();
            String codTipoNota = txtTipoNotaCredDeb.getText();
            String codEstComp = txtEstadoCompPago.getText();
            // Example: "3" gives 3 and empty text gives 0. "3.0" is not an integer, so it throws
            // and lands in the catch.
            Integer numInconsistencias = txtIncons.getText().isEmpty() ? 0 : Integer.parseInt(txtIncons.getText());
            // The free-field texts are sent as typed; empty fields are not converted to null.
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
            // Fixed values for every edit. The load type is always sent as "3", whatever the
            // record's load type was before.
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
            String indCargaTipoCambio = "2" == null ? "" : "2";
            String indDestinoOperacion = null;
            String indModificadoContribuyente = "2";
            Integer plazoVisualizacion = null;

            // The modified-document values are read even when their fields are disabled. A
            // disabled field keeps its text, so loaded values are still sent.
            LocalDate fecEmisionCDPMod = dpFecEmisionMod.getValue();
            // cbTipoCPMod needs a non-null selection like the other combos; the placeholder yields
            // an empty code.
            String codTipoCDPMod = cbTipoCPMod.getValue().getValor();
            String numSerieCDPMod = txtSerieCPMod.getText();
            String numCDPMod = txtNroCPMod.getText();
            // The exchange rate is sent twice: inside Montos as montoTipoCambio, and in TipoCambio
            // together with indCargaTipoCambio.
            EditarPreliminarRequest.Montos montos = EditarPreliminarRequest.Montos.builder()
                    .montoTipoCambio(mtoTipoCambio)
                    .mtoBIGravadaDG(mtoBIGravadoDG)
                    .mtoIgvIpmDG(mtoIgvIpmDG)
                    .mtoBIGravadaDGNG(mtoBiGravadoDGNG)
                    .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                    .mtoBIGravadaDNG(mtoBiGravadoDNG)
                    .mtoIgvIpmDNG(mtoIgvIpmDNG)
                    .mtoValorAdqNG(mtoValorAdqNG)
                    .mtoISC(mtoISC)
                    .mtoIcbp(mtoIcbper)
                    .mtoOtrosTrib(mtoOtrosTribCargos)
                    .mtoTotalCp(mtoTotalCP)
                    .mtoIMB(mtoImb)
                    .build();
            EditarPreliminarRequest.TipoCambio tipoCambio = EditarPreliminarRequest.TipoCambio.builder()
                    .mtoTipoCambio(mtoTipoCambio)
                    .indCargaTipoCambio(indCargaTipoCambio)
                    .build();
            // Always exactly one modified-document entry, even when its fields are empty.
            List<EditarPreliminarRequest.DocumentoModRCE> documentoMod = new ArrayList<>();
            // The list always holds this single entry, built from the four modified-document
            // fields read above.
            documentoMod.add(EditarPreliminarRequest.DocumentoModRCE.builder().fecEmisionMod(fecEmisionCDPMod)
                    .codTipoCDPMod(codTipoCDPMod)
                    .numSerieCDPMod(numSerieCDPMod)
                    .numCDPMod(numCDPMod)
                    .build());
            // The builder receives all 39 free-text values in order, one per numbered setter.
            final EditarPreliminarRequest.CamposLibres camposLibres = EditarPreliminarRequest.CamposLibres.builder()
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
            //----------------------Data original-----------------------
            EditarPreliminarRequest.Original original = request.getOriginal();
            // Both values come from the request built by obtenerDatosOriginal, and they must be
            // read before the assignment below replaces that field.
            String _id = request.get_id();
            // From here on, request holds the full edit. The original block is carried over, so a
            // second save in a row still sends the same original keys and _id.
            request = EditarPreliminarRequest.ComprobantesLibrosCompras.builder()
                    ._id(_id)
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
                    .numTicket(numTicket)
                    .codSituacion(codSituacion)
                    .indEditable(indEditable)
                    .codTipoCarga(codTipoCarga)
                    .indFuenteCp(indOrigenCp)
                    .indInfIncompleta(indInfIncompleta)
                    .plazoVisualizacion(plazoVisualizacion)
                    .lisDocumentosMod(documentoMod)
                    .camposLibres(camposLibres)
                    .original(original)
                    .build();
            // The sent object wraps this single comprobante. editarCP also receives the RUC and
            // the same period constant used inside the request.
            final EditarPreliminarRequest cps = EditarPreliminarRequest.builder().comprobantesLibrosCompras(request).build();
            // Any exception thrown by the facade ends in the catch below, so the caller shows the
            // failure alert and the screen stays open.
            preliminarFacade.editarCP(numRuc, perPeriodoTributario, cps);
        } catch (Exception e) {
            errorEdicion = true;
            // getMessage can be null for some exceptions, so the log line may carry no detail; the
            // full stack trace is printed on the next line.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in screen order and stops at the first error. That error's label text and
     * description go into inconsistencia. Empty amounts become "0" with commas stripped.
     */
    private boolean validaciones() {
        try {
            // Uses the same period constant that obtenerDatos sends, not the text in txtPeriodo.
            String periodo = ConstantesFormulario.PERIODO;
            String tipoCP = cbTipoCP.getValue().getValor();
            // The original CAR, not the edited one, feeds the final CAR check.
            String carOriginal = request.getOriginal().getCodCar();
            String tipoDocIdentidad = cbTipoDocIdentidad.getValue().getValor();
            String tipoCPMod = cbTipoCPMod.getValue().getValor();
            // Example: a total of "1,180.00" becomes "1180.00", and a blank total becomes "0".
            // Serie, number, year and name are only trimmed, with no default.
            String totalCP = txtTotalCP.getText().trim().isEmpty() ? "0" : txtTotalCP.getText().replace(",", "").trim();
            String nroInicial = txtNroInicial.getText().trim();
            String nroFinal = txtNroFinal.getText().trim();
            String numDocIdentidad = txtNroDocIdentidad.getText().trim();
            String razonSocial = txtNombresRazonSocial.getText().trim();
            String serie = txtSerieCP.getText().trim();
            String anio = txtAnio.getText().trim();
            String biDG = txtBaseImpDestGrav.getText().trim().isEmpty() ? "0" : txtBaseImpDestGrav.getText().replace(",", "").trim();
            String igvDG = txtIGVDestGrav.getText().trim().isEmpty() ? "0" : txtIGVDestGrav.getText().replace(",", "").trim();
            // For these two fields the emptiness test comes after comma removal. A text made only
            // of commas counts as empty here and becomes "0", while in the other amount fields it
            // would pass through as an empty string.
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
            // An empty percentage is passed to validaPorcPart as "" rather than "0", unlike the
            // amounts.
            String porcPart = txtPorcPar.getText().trim().isEmpty() ? "" : txtPorcPar.getText().trim();
            String imb = txtImpMatBenLey.getText().trim().isEmpty() ? "0" : txtImpMatBenLey.getText().replace(",", "").trim();
            // The original CAR is trimmed but keeps its commas and letters; it is checked only by
            // validaCAROrig near the end.
            String carOrig = txtCarOrigIndExcInc.getText().trim();
            // All validators append to this one list. The checks stop at the first entry, so the
            // list holds at most one error when it is read.
            final List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            // Both validation JSON sets are loaded before the first check; their return values are
            // not kept here.
            DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
            DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
            //---FECHA DE EMISION
            String fecEmision = Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy") == null ? ""
                    : Utilitario.obtenerFecha(
                            dpFecEmision, "dd/MM/yyyy");
            // An empty picker makes obtenerFecha return null, which becomes "", so the validators
            // always receive a string. The emission-date check also takes the serie.
            DataEstructuraPropuestaReemplazar.validaFechaEmision(1, 1, fecEmision, tipoCP, listErrores, serie);
            // A true result means the validator added an error to listErrores. Since the checks
            // stop at the first error, entry 0 is the one just added.
            if (ValidacionCP.validaErrores(listErrores, lblFecEmiMsj)) {
                // Example: label text L and description D give the message "L : D", which guardar
                // then shows in the error alert.
                inconsistencia = lblFecEmiMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----FECHA DE VTO DE LA CP
            String fecVctoPag = Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy") == null ? ""
                    : Utilitario.obtenerFecha(
                            dpFecVctoPago, "dd/MM/yyyy");
            // The due-date check takes all six base and IGV amounts, already set to "0" when
            // blank, next to the type.
            DataEstructuraPropuestaReemplazar.validaFechaVencimiento(1, 1, fecVctoPag, tipoCP, biDG, igvDG, biDGNG, igvDGNG, biDNG,
                    igvDNG, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblFecVtoPagMsj)) {
                inconsistencia = lblFecVtoPagMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //---TIPO COMPROBANTE DE PAGO
            DataEstructuraPropuestaReemplazar.validaTipoCP(1, 1, tipoCP, listErrores);
            // The placeholder's empty code reaches validaTipoCP as "", which is how a missing type
            // is reported.
            if (ValidacionCP.validaErrores(listErrores, lblTipoCPMsj)) {
                inconsistencia = lblTipoCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----SERIE DEL CP
            DataEstructuraPropuestaReemplazar.validaNumSerie(1, 1, serie, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblSerieCPMsj)) {
                inconsistencia = lblSerieCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----AÑO DE EMISION (AAAA)
            DataEstructuraPropuestaReemplazar.validaAnio(1, 1, anio, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblAnioMsj)) {
                inconsistencia = lblAnioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //---NRO CP INICIAL
            DataEstructuraPropuestaReemplazar.validaNumCP(1, 1, nroInicial, tipoCP, serie, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
                inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----NUMERO FINAL DE COMPROBANTE DE PAGO
            DataEstructuraPropuestaReemplazar.validaNroFinal(1, 1, nroFinal, tipoCP, nroInicial, tipoDocIdentidad, biDG, igvDG, biDGNG,
                    igvDGNG, biDNG, igvDNG, totalCP, listErrores);
            // The final-number check needs the initial number, the document type and every amount
            // including the total, so those values are prepared before any check runs.
            if (ValidacionCP.validaErrores(listErrores, lblNroFinMsj)) {
                inconsistencia = lblNroFinMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //-----TIPO DE DOC IDENTIDAD
            DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, nroFinal, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblTipoDocMsj)) {
                inconsistencia = lblTipoDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----NRODEDOCIDENTIDAD
            try {
                // Besides the type and number, this check receives the emission date, the
                // blocked-taxpayer list constant and the modified-document type.
                DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(1, 1, numDocIdentidad, tipoCP, nroFinal, tipoDocIdentidad, listErrores,
                        fecEmision, ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, tipoCPMod);
                if (ValidacionCP.validaErrores(listErrores, lblNroDocMsj)) {
                    inconsistencia = lblNroDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
            } catch (ParseException e1) {
                // A ParseException from the document-number check is printed, and validation
                // carries on with the razón social as if that check had passed.
                e1.printStackTrace();
            }
            //---RAZON SOCIAL O NOMNBRES
            DataEstructuraPropuestaReemplazar.validaRazonSocial(1, 1, razonSocial, tipoDocIdentidad, nroFinal, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblApeNomMsj)) {
                inconsistencia = lblApeNomMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----FECHA DE EMISION DEL COMPROBANTE QUE SE MODIFICA-----------
            String fecEmiMod = Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy") == null ? ""
                    : Utilitario.obtenerFecha(
                            dpFecEmisionMod, "dd/MM/yyyy");
            //---VALOR DE BASE IMPONIBLE
            DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(1, 1, biDG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
            // fecEmiMod is built just above but checked only after the exchange rate, so the
            // amount checks run first. Each amount check receives idProy, nroFinal and fecVctoPag.
            if (ValidacionCP.validaErrores(listErrores, lblBaseImpDGMsj)) {
                inconsistencia = lblBaseImpDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR IGV
            DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(1, 1, igvDG, tipoCP, idProy, biDG, nroFinal, fecVctoPag, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblIGVDGMsj)) {
                inconsistencia = lblIGVDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //---VALOR DE LA BASE IMPONIBLE DESTINADA A OPERACIONES GRAVADAS Y NO GRAVADAS
            DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(1, 1, biDGNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblBaseImpDGNGMsj)) {
                inconsistencia = lblBaseImpDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DEL IGV DESTINADO A OPERACIONES GRAVADAS Y NO GRAVADAS
            DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(1, 1, igvDGNG, tipoCP, idProy, biDGNG, nroFinal, fecVctoPag, periodo,
                    listErrores);
            // The two IGV checks for mixed and for non-taxed destinations also receive the period,
            // and each one receives its own base amount.
            if (ValidacionCP.validaErrores(listErrores, lblIGVDGNGMsj)) {
                inconsistencia = lblIGVDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE BASE IMPONIBLE DESTINADA A ADQUISICIONES NO GRAVADAS
            DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(1, 1, biDNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblBaseImpDNGMsj)) {
                inconsistencia = lblBaseImpDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE IGV DESTINADO A ADQUISICIONES NO GRAVADAS
            DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(1, 1, igvDNG, tipoCP, idProy, biDNG, nroFinal, fecVctoPag, periodo,
                    listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblIGVDNGMsj)) {
                inconsistencia = lblIGVDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE ADQUISICIONES NO GRAVADAS
            DataEstructuraPropuestaReemplazar.validaValorAdqNG(1, 1, valAdqNG, tipoCP, idProy, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblValAdqNGMsj)) {
                inconsistencia = lblValAdqNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE ISC
            DataEstructuraPropuestaReemplazar.validaValorISC(1, 1, valISC, tipoCP, idProy, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblISCMsj)) {
                inconsistencia = lblISCMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DEL ICBPER
            DataEstructuraPropuestaReemplazar.validaValorICBPER(1, 1, valICBPER, tipoCP, idProy, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblICBPERMsj)) {
                inconsistencia = lblICBPERMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE OTROS TRIBUTOS
            DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(1, 1, valOtrosTrib, tipoCP, idProy, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblOtrosTribMsj)) {
                inconsistencia = lblOtrosTribMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----VALOR DE TOTAL DEL COMPROBANTE DE PAGO
            DataEstructuraPropuestaReemplazar.validaValorTotalCP(1, 1, totalCP, tipoCP, idProy, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblTotalCPMsj)) {
                inconsistencia = lblTotalCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----CODIGO DE MONEDA
            DataEstructuraPropuestaReemplazar.validaMoneda(1, 1, moneda, listErrores);
            // Currency is checked before the exchange rate because validaTipoCambio takes the
            // currency code as an argument.
            if (ValidacionCP.validaErrores(listErrores, lblMonedaMsj)) {
                inconsistencia = lblMonedaMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----TIPO DE CAMBIO
            DataEstructuraPropuestaReemplazar.validaTipoCambio(1, 1, tipoCambio, moneda, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblTipoCambioMsj)) {
                inconsistencia = lblTipoCambioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----FECHA DE EMISION DEL COMP MODIFICADO
            DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(1, 1, fecEmiMod, tipoCP, listErrores);
            // The modified-document checks run in a fixed order: emission date, type, serie, DAM
            // code, then number.
            if (ValidacionCP.validaErrores(listErrores, lblFecEmiModMsj)) {
                inconsistencia = lblFecEmiModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----TIPO DE COMP MODIFICADO
            DataEstructuraPropuestaReemplazar.validaTipoCPMod(1, 1, tipoCPMod, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblTipoCPModMsj)) {
                inconsistencia = lblTipoCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----SERIE DEL COMP MODIFICADO
            DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(1, 1, serieCPMod, tipoCP, tipoCPMod, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblSerieCPModMsj)) {
                inconsistencia = lblSerieCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----CODIGO DAM O SIMILAR DEL COMP
            DataEstructuraPropuestaReemplazar.validaCodDam(1, 1, codDAM, tipoCPMod, listErrores);
            // The DAM check is driven by the modified-document type, not the main comprobante
            // type.
            if (ValidacionCP.validaErrores(listErrores, lblCodDAMMsj)) {
                inconsistencia = lblCodDAMMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----NRO DE COMPROBANTE MODIFICADO
            DataEstructuraPropuestaReemplazar.validaNumCPMod(1, 1, nroCPMod, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblNroCPModMsj)) {
                inconsistencia = lblNroCPModMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----CLASIFICACION DE BIENES Y SERVICIOS
            DataEstructuraPropuestaReemplazar.validaClasifBssSss(1, 1, clasBS, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblClasBSMsj)) {
                inconsistencia = lblClasBSMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----IDENTIF DEL PROYECTO DE LOS OPERADORES PARTICIP
            DataEstructuraPropuestaReemplazar.validaIdProyecto(1, 1, idProy, tipoCP, listErrores);
            // The project id is checked before the percentage, which validaPorcPart judges
            // together with the id.
            if (ValidacionCP.validaErrores(listErrores, lblIDProyMsj)) {
                inconsistencia = lblIDProyMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----PORCENTAJE DE PARTICIPACION
            DataEstructuraPropuestaReemplazar.validaPorcPart(1, 1, porcPart, idProy, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblPorcPartMsj)) {
                inconsistencia = lblPorcPartMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----IMPORTE IMB
            DataEstructuraPropuestaReemplazar.validaIMB(1, 1, imb, tipoCP, listErrores);
            if (ValidacionCP.validaErrores(listErrores, lblImpMatBLMsj)) {
                inconsistencia = lblImpMatBLMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----CAR ORIGINAL
            DataEstructuraPropuestaReemplazar.validaCAROrig(1, 1, carOrig, listErrores);
            // Only the format of the original CAR text is checked here; the stored original CAR is
            // used in the next check.
            if (ValidacionCP.validaErrores(listErrores, lblCAROrigMsj)) {
                inconsistencia = lblCAROrigMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                return false;
            }
            //----CAR DEL COMPROBANTE (SOLO FUERA DEL SERVIDOR)
            ControllerFactory.getControladorSeleccion();
            // getControladorSeleccion's return value is not used. The branch depends only on the
            // static flag ControladorSeleccionEntorno.SERVIDOR, and when the flag is true this
            // last check is skipped.
            if (!ControladorSeleccionEntorno.SERVIDOR) {
                DataEstructuraPropuestaReemplazar.validaCAREditarPreliminar(1, 1, carOriginal, tipoCP, serie, nroInicial, numDocIdentidad,
                        listErrores);
                // This check uses the record's original CAR together with the edited type, serie,
                // number and document. Its error is shown against the initial-number label.
                if (ValidacionCP.validaErrores(listErrores, lblNroCPIniMsj)) {
                    inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
            }
            // Reached only when every check has passed, which leaves inconsistencia holding
            // whatever an earlier failed attempt stored.
            return true;
        } catch (Exception e) {
            // Any runtime failure, such as a null combo value or a request that was never loaded,
            // ends validation here with the generic message.
            e.printStackTrace();
            inconsistencia = "No se pudo validar el comprobante";
        }
        return false;
    }

    //LISTAR COMBOBOX

    // CARGAR COMBO TIPO COMPROBANTE
    public List<ComboItem> obtenerListaTipoCP() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listarTipoCP();
            // Each description gets its code in front. Example: value "01" with description D
            // becomes "01 - D". On failure the list is returned without the prefix work, possibly
            // empty.
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
        }
        return listaItems;
    }

    //OBTENER CARSUNAT
    private void generarCAR() {
        // Asks GeneralFacade for a CAR built from the document number, type, serie and number, and
        // writes the result into txtCarSunat.
        String numRuc = txtRuc.getText();
        String numDocIdentidad = txtNroDocIdentidad.getText();
        // The type combo must have a selected item, or this line throws before the try block is
        // reached.
        String tipoCP = cbTipoCP.getSelectionModel().getSelectedItem().getValor();
        String serieCP = txtSerieCP.getText();
        String numCP = txtNroInicial.getText();
        try {
            txtCarSunat.setText(generalFacade.generarCodCar(numDocIdentidad, tipoCP, serieCP, numCP));
        } catch (Exception e) {
            // A failure is only printed, and txtCarSunat keeps its previous text.
            e.printStackTrace();
        }
    }

    // CARGAR COMBO TIPO DOCUMENTO de IDENTIDAD
    public List<ComboItem> obtenerListaTipoDocumento() {
        // Document types are shown with their plain descriptions, without the "code - " prefix
        // used for comprobante types and classifications.
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listarTipoDocumentoIdentidad();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
        }
        return listaItems;
    }

    // CARGAR CLASIFICACION DE BIENES Y SERVICIOS
    public List<ComboItem> obtenerListaClasifBssSss() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listaClasifBssSssv();
            // The classification descriptions get the same "code - description" prefix as the
            // comprobante types.
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
        }
        return listaItems;
    }

    // CARGAR ADUANAS
    public List<ComboItem> obtenerListaAduanas() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            // Aduana items are shown with their plain descriptions; on failure the combo holds
            // only the placeholder.
            listaItems = generalFacade.listarAduanas();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
        }
        return listaItems;
    }

    // CARGAR COMBO TIPO MONEDA
    public List<ComboItem> obtenerListaMonedas() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            // The currency codes in these items are what habilitarCampoMoneda compares against
            // CONTABILIDAD.
            listaItems = generalFacade.listarCbMonedas();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
        }
        return listaItems;
    }

    /**
     * Overload for PropuestaRCEProperty. The request gets only the original keys, with no _id.
     */
    private void obtenerDatosOriginal(PropuestaRCEProperty data) {
        // Extracts the keys exactly as the PreliminarRCEProperty version does, reading the record
        // and not the form.
        String codCar = Utilitario.devolverVacio(data.getColCARSUNAT());
        String codTipoCDP = data.getColTipoCPDoc();
        String numSerieCDP = Utilitario.devolverVacio(data.getColSerieCDP().getText());
        String numCDP = Utilitario.devolverVacio(data.getColNroCPDocNroIni().getText());
        final EditarPreliminarRequest.Original original = EditarPreliminarRequest.Original.builder()
                .codTipoCDP(codTipoCDP)
                .numSerieCDP(numSerieCDP)
                .numCDP(numCDP)
                .codCar(codCar)
                .build();
        // Replaces request entirely, so an _id stored by an earlier PreliminarRCEProperty load is
        // dropped as well.
        request = EditarPreliminarRequest.ComprobantesLibrosCompras.builder()
                .original(original)
                .build();
    }

}
