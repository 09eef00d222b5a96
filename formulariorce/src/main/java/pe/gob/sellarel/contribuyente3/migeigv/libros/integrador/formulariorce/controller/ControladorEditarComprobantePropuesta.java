/*
 * Drives a JavaFX form that loads one proposal row (PropuestaRCEProperty), lets the user change
 * it, checks it with the DataEstructura validators and sends the result through
 * PropuestaFacade.editarCP. initialize wires the buttons and the amount formatting once per loaded
 * view. iniciarEditarComprobante runs for every opened row: it detaches the combo listeners,
 * clears the form, installs limiters, fills the combos, loads the row, enables fields by tipo de
 * carga and attaches the listeners again. Saving goes from guardar to validaciones, a
 * confirmation, guardarComprobantePago and obtenerDatos, then editarCP, and then back to the
 * proposal list. The fields request, data, codTipoCarga and inconsistencia carry state between
 * these steps, so the load path must have run before any save.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ListenersCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaDatosComplementarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionCP;

public class ControladorEditarComprobantePropuesta extends ControladorFormularioMIGE_RCE {
    private static final Logger LOGGER = Logger.getLogger(ControladorEditarComprobantePropuesta.class);
    /**
     * Shared dispatcher instance. initialize stores this controller in it through
     * setControladorEditarComprobantePropuesta, so the dispatcher holds a reference to the first
     * controller built from the view.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Supplies the catalog lists for the combos through the obtenerLista methods. Every open calls
     * the facade again, so each opened row gets newly requested lists rather than lists kept from
     * an earlier row.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    /**
     * Used only by obtenerDatos, which passes it the RUC, the period constant and the rebuilt
     * request in a single editarCP call.
     */
    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    /**
     * Set from the row in cargarDatosDefault and read by validaciones. The value "1" picks the
     * short complementary check set; any other value, null included, picks the full set.
     * obtenerDatos and habilitarCamposSegunTipoCarga read the tipo de carga from the row again
     * instead of from this field.
     */
    String codTipoCarga = null;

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
    @FXML
    private TextField txtTipoCambio;
    @FXML
    private TextField txtMarcaOpeSujDetrac;
    @FXML
    private TextField txtIGVDestGrav;
    @FXML
    private TextField txtISC;
    @FXML
    private TextField txtIdProyOp;
    @FXML
    private TextField txtTipoNotaCredDeb;
    @FXML
    private TextField txtBaseImpDestGravNoGrav;
    @FXML
    private TextField txtICBPER;
    @FXML
    private TextField txtPorcPar;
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
    @FXML
    private TextField txtIncons;
    @FXML
    private TextField txtBaseImpDestNoGrav;
    @FXML
    private TextField txtTotalCP;
    @FXML
    private TextField txtCarOrigIndExcInc;
    @FXML
    private TextField txtIGVDestNoGrav;
    @FXML
    private TextField txtNroCPMod;
    /**
     * The three date pickers get a DatePickerConverter and a 10-character editor limit on every
     * open. Clicking an empty picker preloads the first day of the period. Their values are read
     * back as dd/MM/yyyy strings when saving or validating.
     */
    @FXML
    private DatePicker dpFecEmision;
    @FXML
    private DatePicker dpFecVctoPago;
    @FXML
    private DatePicker dpFecEmisionMod;

    /**
     * Free fields 1 to 39. Each is capped at 200 characters, loaded from the getcolCLU getter with
     * the same number and sent as the desCampoLibre value with that number. None of them has a
     * message label, and validaciones checks none of them.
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
     * Each message label is paired with one control in initListeners and returned to its default
     * state by ListenersCP.labelDefault in limpiarEditarCP. validaciones also passes the label to
     * ValidacionCP.validaErrores and uses its text as the prefix of inconsistencia, as in "<label
     * text> : <first error description>".
     */
    @FXML
    private Label lblCarMsj;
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
     * The combos hold ComboItem entries that are rebuilt on every open. cargarDatos picks the
     * loaded code through Utilitario.obtenerItemSeleccionable, and obtenerDatos and validaciones
     * read getValue().getValor() as the code to send or check.
     */
    @FXML
    private ComboBox<ComboItem> cbTipoCP;
    @FXML
    private ComboBox<ComboItem> cbTipoCPMod;
    @FXML
    private ComboBox<ComboItem> cbTipoDocIdentidad;
    @FXML
    private ComboBox<ComboItem> cbCodDAM;
    @FXML
    private ComboBox<ComboItem> cbClasif;
    @FXML
    private ComboBox<ComboItem> cbMoneda;

    @FXML
    private VBox vbDatosGenerales;
    @FXML
    private VBox vbDatosProveedor;
    /**
     * vbOtrosCP and vbDetalleCP are the two panels switched by btnCamposLibres and btnComprobante.
     * Their heights of 461 and 351 are set in code, so once a toggle runs, changing the height in
     * the FXML alone has no effect.
     */
    @FXML
    private VBox vbOtrosCP;
    @FXML
    private VBox vbDetalleCP;

    @FXML
    private Label lbCerrar;
    /**
     * The four buttons get their handlers in initialize. btnGuardar is also passed to every
     * ListenersCP call in initListeners, and its scene hosts the save confirmation and the error
     * alert.
     */
    @FXML
    private Button btnGuardar;
    @FXML
    private Button btnComprobante;
    @FXML
    private Button btnCamposLibres;
    @FXML
    private Button btnCancelar;
    @FXML
    private HBox hbButton;

    /**
     * Holds the message for the last failed validation. validaciones fills it with the label text
     * and the first error, or with a generic internal-error text when it throws, and guardar shows
     * it. A later successful validation leaves the old text in place, but guardar reads it only
     * after a failure.
     */
    public String inconsistencia;

    /**
     * Takes two shapes in turn. After loading it holds only the original key built by
     * obtenerDatosOriginal; on save, obtenerDatos replaces it with the full request.
     * limpiarEditarCP sets it to null between rows, and both validaciones and obtenerDatos read
     * request.getOriginal().
     */
    private EditarPropuestaRequest request;
    /**
     * The row being edited, kept so obtenerDatos can send its tipo de carga. It is replaced each
     * time iniciarEditarComprobante runs.
     */
    private PropuestaRCEProperty data;

    private boolean repetir = true;

    /**
     * This listener reads newVal.getValor() directly, so a null selection throws. The exception is
     * caught and only printed.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMoneda = (obs, oldVal, newVal) -> {
        try {
            // The placeholder's empty valor is skipped, so choosing "Seleccionar" leaves tipo de
            // cambio as it was instead of clearing or enabling it.
            if (!Util.isNullorEmptyString(newVal.getValor())) {
                habilitarCampoMoneda(newVal.getValor());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Reacts only to tipo CP changes made after loading, because agregarListener attaches it last.
     * A non-empty code clears and re-limits the series and initial number through
     * habilitarCampoTipoCP. The placeholder is ignored, and any exception is printed while the
     * selection stays.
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
     * The first controller instance registers itself with the dispatcher. Later instances are not
     * registered.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        if (controllers.getControladorEditarComprobantePropuesta() == null){
            controllers.setControladorEditarComprobantePropuesta(this);
        }
        // initialize runs once per loaded view, so these handlers are set once and are not set
        // again when iniciarEditarComprobante opens another row.
        this.btnCamposLibres.setOnAction(e -> showHideMostrarCamposLibres());
        this.btnComprobante.setOnAction(e -> showHideMostrarComprobante());
        this.btnCancelar.setOnAction(e -> irCancelar());
        this.btnGuardar.setOnAction(e -> guardar());

        // A ComboBox fires onAction when its value changes, including a selection made in code.
        // For that reason cargarDatos writes the document number only after selecting the document
        // type; the other way round, this handler would clear the number just loaded.
        this.cbTipoDocIdentidad.setOnAction(event -> {
            habilitarCamposIdentidad(event);
        });

        cbTipoCP.setCellFactory(param -> Utilitario.createListCell(50));
        cbTipoCPMod.setCellFactory(param -> Utilitario.createListCell(50));
        // Amount fields use "%,.2f", which in String.format groups thousands and keeps two
        // decimals; in a locale that groups with commas, 1234.5 shows as "1,234.50". That is why
        // obtenerDatos, validaciones and validarCampos15y16 remove commas before parsing. These
        // fields also receive cbTipoCP as their third argument.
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
        // Tipo de cambio uses "%.3f" with no grouping, which matches the three decimals shown by
        // cargarDatos. Tipo de cambio and the percentage are the only two fields given null
        // instead of cbTipoCP.
        Utilitario.autoCompleteTextField(txtTipoCambio, "%.3f", null);
        Utilitario.autoCompleteTextField(txtPorcPar, "%,.2f", null);
        Utilitario.autoCompleteTextField(txtImpMatBenLey, "%,.2f", cbTipoCP);
    }

    /**
     * Entry point each time a proposal row is opened for editing. The steps must keep this order:
     * detach listeners, clear, load, enable by tipo de carga, then re-attach.
     */
    public void iniciarEditarComprobante(PropuestaRCEProperty data){
        this.data = data;
        // The selection listeners are removed before clearing and loading. Otherwise selecting the
        // loaded tipo CP would fire habilitarCampoTipoCP, which clears txtSerieCP and
        // txtNroInicial just after they are filled. The listeners are attached again only after
        // habilitarCamposSegunTipoCarga.
        removeListener();
        limpiarEditarCP();
        cargarDatosDefault(data);
        // Runs after loading because it reads the loaded text of txtIdProyOp, the two
        // destined-to-taxed amounts through validarCampos15y16, and the row's tipo CP and moneda
        // codes.
        habilitarCamposSegunTipoCarga(data);
        agregarListener();
    }

    /**
     * In the accounting currency, tipo de cambio does not apply, so it is cleared and locked. Any
     * other currency enables it and moves focus to it.
     */
    public void habilitarCampoMoneda(String newVal) {
        // newVal must not be null, since equals is called on it. The listener only passes a
        // non-empty valor, and habilitarCamposSegunTipoCarga passes the row's moneda code. When
        // the code matches, any tipo de cambio already typed is lost.
        if (newVal.equals(ConstantesFormulario.CONTABILIDAD)) {
            txtTipoCambio.setText("");
            txtTipoCambio.setDisable(true);
        } else {
            txtTipoCambio.setDisable(false);
            txtTipoCambio.requestFocus();
        }
    }

    /**
     * Called when the user changes the tipo CP. Unlike habilitarCampoTipoCPInicial, it clears the
     * series and number fields, because their length limits change with the type.
     */
    private void habilitarCampoTipoCP(String newVal) {
        // Solo las notas de credito/debito (07, 08, 87, 88) llevan datos del comprobante modificado
        if (!newVal.equals("07") && !newVal.equals("08") && !newVal.equals("87") && !newVal.equals("88")) {
            // Both branches set the same five modified-document controls (date, type, series, DAM
            // code and number), so those five are always disabled together or enabled together.
            dpFecEmisionMod.setDisable(true);
            cbTipoCPMod.setDisable(true);
            txtSerieCPMod.setDisable(true);
            cbCodDAM.setDisable(true);
            txtNroCPMod.setDisable(true);
        } else {
            dpFecEmisionMod.setDisable(false);
            cbTipoCPMod.setDisable(false);
            txtSerieCPMod.setDisable(false);
            cbCodDAM.setDisable(false);
            txtNroCPMod.setDisable(false);
        }

        // The allowed lengths of the series and number come from the validation JSON entry whose
        // code matches the selected type. A type with no entry falls back to 20 characters, not
        // numeric-only.
        Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
        Validaciones.Comprobantes cp = (validaciones.getComprobantes().stream().filter(p -> p.getCodigo().equals(newVal)).findFirst().orElse(null));

        txtSerieCP.clear();
        txtNroInicial.clear();
        if (cp != null){
            int longSerie = cp.getNumSerie().getLongitud();
            int longNumCp = cp.getNumCp().getLongitud();
            boolean isNumCp = cp.getNumCp().isNumerico();
            // The series limiter never gets the numeric flag, while the number limiter takes
            // isNumerico from the JSON entry. With a sample entry of series length 4 and a numeric
            // number of length 8, the series would accept 4 characters of any kind and the number
            // up to 8 characters under the numeric flag.
            Utilitario.addTextLimiterEntero(txtSerieCP, longSerie, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp, isNumCp);
        } else{
            // Codes missing from the JSON, including the placeholder's empty code if it is not
            // listed, get the same 20-character default that cargarDatosDefault installs.
            Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
        }
    }

    /**
     * This is the load-time variant. It sets the same enable state and limits but does not clear
     * the series and number that were just loaded from the proposal.
     */
    private void habilitarCampoTipoCPInicial(String newVal) {
        if (!newVal.equals("07") && !newVal.equals("08") && !newVal.equals("87") && !newVal.equals("88")) {
            dpFecEmisionMod.setDisable(true);
            cbTipoCPMod.setDisable(true);
            txtSerieCPMod.setDisable(true);
            cbCodDAM.setDisable(true);
            txtNroCPMod.setDisable(true);
        } else {
            dpFecEmisionMod.setDisable(false);
            cbTipoCPMod.setDisable(false);
            txtSerieCPMod.setDisable(false);
            cbCodDAM.setDisable(false);
            txtNroCPMod.setDisable(false);
        }

        // Keep this enable logic and lookup identical to habilitarCampoTipoCP. The two differ only
        // in whether txtSerieCP and txtNroInicial are cleared before the limits are applied.
        Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
        Validaciones.Comprobantes cp = (validaciones.getComprobantes().stream().filter(p -> p.getCodigo().equals(newVal)).findFirst().orElse(null));
        if (cp != null){
            int longSerie = cp.getNumSerie().getLongitud();
            int longNumCp = cp.getNumCp().getLongitud();
            boolean isNumCp = cp.getNumCp().isNumerico();
            Utilitario.addTextLimiterEntero(txtSerieCP, longSerie, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, longNumCp, isNumCp);
        } else{
            Utilitario.addTextLimiterEntero(txtSerieCP, 20, false);
            Utilitario.addTextLimiterEntero(txtNroInicial, 20, false);
        }
    }

    /**
     * The first digit of the project ID decides the participation field. For 1, an operator who
     * answers yes can enter a percentage. For 2, a participant who answers yes gets the percentage
     * locked and the ID cleared. Any other first digit clears the ID. A dismissed dialog (null)
     * leaves everything unchanged.
     */
    private void habilitarCampo34() {
        if (!this.txtIdProyOp.getText().equals("")) {
            if (txtIdProyOp.getText().trim().length() == 0) {
                repetir = true;
            }
            if (txtIdProyOp.getText().trim().length() > 1) {
                repetir = false;
            }
            if (txtIdProyOp.getText().substring(0, 1).equals("1")) {
                Boolean isAceptar = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Es Operador de Contrato o del proyecto de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?", "Si", "No");
                if (isAceptar == null) {
                    return;
                }
                if (isAceptar) {
                    this.txtPorcPar.setDisable(false);
                    this.txtPorcPar.setStyle("-fx-background-color:  #D9EDF7;");
                } else {
                    Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, "Estimado contribuyente el identificador del contrato debe iniciar con '2'");
                    this.txtPorcPar.setDisable(true);
                    this.txtPorcPar.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                    txtIdProyOp.setText("");
                }
            } else if (txtIdProyOp.getText().substring(0, 1).equals("2")) {
                Boolean isAceptar = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Es Partícipe de Contrato o del proyecto en el caso de los Operadores o Partícipes de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?", "Si", "No");
                if (isAceptar == null) {
                    return;
                }
                if (isAceptar) {
                    this.txtPorcPar.setText("");
                    this.txtPorcPar.setDisable(true);
                    this.txtPorcPar.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                    txtIdProyOp.setText("");
                } else {
                    Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null, "Estimado contribuyente el identificador del contrato debe iniciar con '1'");
                    this.txtPorcPar.setDisable(false);
                    this.txtPorcPar.setStyle("-fx-background-color:  #D9EDF7;");
                }
            } else {
                txtIdProyOp.setText("");
            }
        } else {
            this.txtPorcPar.setDisable(true);
            this.txtPorcPar.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
        }
    }

    /**
     * agregarListener and removeListener must stay paired. Adding without removing first would
     * register the same listener twice on every open.
     */
    private void agregarListener() {
        // Because the listeners are attached to the selectedItem property of each selection model,
        // they also see selections made in code. iniciarEditarComprobante therefore calls this
        // only after loading.
        this.cbMoneda.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMoneda);
        this.cbTipoCP.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadTipoCP);

        // A click on an empty picker preloads the first day of the current period. For example, a
        // period of 202403 gives "20240301", which parses as 2024-03-01. This assumes
        // obtenerPeriodo returns yyyyMM.
        this.dpFecEmision.setOnMouseClicked(event -> {
            if (dpFecEmision.getValue() == null) {
                dpFecEmision.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });

        // setOnMouseClicked replaces the previous handler, so repeating these three assignments on
        // every open keeps one handler per picker, unlike the addListener calls above. A click on
        // a picker that already has a date leaves it unchanged.
        this.dpFecVctoPago.setOnMouseClicked(event -> {
            if (dpFecVctoPago.getValue() == null) {
                dpFecVctoPago.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });

        this.dpFecEmisionMod.setOnMouseClicked(event -> {
            if (dpFecEmisionMod.getValue() == null) {
                dpFecEmisionMod.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
        });
    }

    private void removeListener(){
        // In JavaFX, removing a listener that was never added is a no-op, so this call is harmless
        // on the first open, before any agregarListener call.
        this.cbMoneda.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMoneda);
        this.cbTipoCP.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadTipoCP);
    }


    /**
     * This must run before cargarDatos. Combos are filled first so obtenerItemSeleccionable can
     * find the loaded codes, and listeners are attached before values are set.
     */
    private void cargarDatosDefault(PropuestaRCEProperty data){
        // Each opened row starts with the voucher panel shown and the free-field panel collapsed.
        showHideMostrarComprobante();

        Utilitario.addToolTip(this.btnGuardar, "Guardar comprobante");
        Utilitario.addToolTip(this.btnCancelar, "Cancelar");

        Utilitario.addToolTip(this.txtTipoCambio, "El valor debe ser mayor a cero");
        // The third argument is the same flag that habilitarCampoTipoCP fills from isNumerico. RUC
        // (11) and period (6) get it set. CAR (27), series and numbers (20) and document number
        // (15) do not.
        Utilitario.addTextLimiterEntero(this.txtRuc, 11, true);
        Utilitario.addTextLimiterEntero(this.txtPeriodo, 6, true);
        Utilitario.addTextLimiterEntero(this.txtCarSunat, 27, false);

        // Ten characters fit a date typed as dd/MM/yyyy, for example 01/03/2024. The
        // modified-document date gets the same limit further down.
        Utilitario.addTextLimiterFechas(this.dpFecEmision.getEditor(), 10);
        Utilitario.addTextLimiterFechas(this.dpFecVctoPago.getEditor(), 10);
        // Series and initial number start at 20 characters here. habilitarCamposSegunTipoCarga
        // later narrows them to the tipo CP entry of the validation JSON.
        Utilitario.addTextLimiterEntero(this.txtSerieCP, 20, false);
        Utilitario.addTextLimiterEntero(this.txtAnio, 4, true);

        Utilitario.addTextLimiterEntero(this.txtNroInicial, 20, false);
        Utilitario.addTextLimiterEntero(this.txtNroFinal, 20, false);
        Utilitario.addTextLimiterEntero(this.txtNroDocIdentidad, 15, false);

        // All twelve amount fields, including the importe further down, get
        // validarDecimalesPositivoNegativo with 12 and 2. Tipo de cambio and the percentage use
        // validarDecimales with 1 and 3 and with 2 and 2, matching their three- and two-decimal
        // displays.
        Utilitario.validarDecimalesPositivoNegativo(this.txtBaseImpDestGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtIGVDestGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtBaseImpDestGravNoGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtIGVDestGravNoGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtBaseImpDestNoGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtIGVDestNoGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtValorAdqNroGrav, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtISC, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtICBPER, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtOtrosTribCargDesc, 12, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtTotalCP, 12, 2);
        Utilitario.validarDecimales(this.txtTipoCambio, 1, 3);

        Utilitario.addTextLimiterFechas(this.dpFecEmisionMod.getEditor(), 10);
        Utilitario.addTextLimiterEntero(this.txtSerieCPMod, 20, false);
        Utilitario.addTextLimiterEntero(this.txtNroCPMod, 20, false);
        Utilitario.addTextLimiterIdProyecto(this.txtIdProyOp);
        Utilitario.validarDecimales(this.txtPorcPar, 2, 2);
        Utilitario.validarDecimalesPositivoNegativo(this.txtImpMatBenLey, 12, 2);

        Utilitario.addTextLimiterEntero(this.txtCarOrigIndExcInc, 27, false);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU1, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU2, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU3, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU4, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU5, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU6, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU7, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU8, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU9, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU10, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU11, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU12, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU13, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU14, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU15, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU16, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU17, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU18, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU19, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU20, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU21, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU22, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU23, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU24, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU25, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU26, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU27, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU28, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU29, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU30, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU31, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU32, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU33, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU34, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU35, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU36, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU37, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU38, 200);
        Utilitario.addTextLimiterCamposLibres(this.txtCLU39, 200);

        // A new converter is set on every open. A DatePicker uses its converter to turn typed
        // editor text into a LocalDate and a LocalDate back into text.
        this.dpFecEmision.setConverter(new DatePickerConverter());
        this.dpFecVctoPago.setConverter(new DatePickerConverter());
        this.dpFecEmisionMod.setConverter(new DatePickerConverter());

        // The tipo de carga stored here is what validaciones later uses to choose the check set.
        this.codTipoCarga = data.getColTipoCarga();

        // The styles are set directly because showHideMostrarComprobante restyles the buttons only
        // when it actually has to show the voucher panel. If that panel was already visible, the
        // buttons would keep whatever classes they had before.
        this.btnCamposLibres.getStyleClass().clear();
        this.btnComprobante.getStyleClass().clear();
        this.btnCamposLibres.getStyleClass().addAll("btn", "bold");
        this.btnComprobante.getStyleClass().addAll("btn", "primary", "bold");

        // These three values come from the logged-in user bean and the current period, not from
        // the row. cargarDatos sets them again.
        txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
        txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        txtPeriodo.setText(Utilitario.obtenerPeriodo());

        this.llenarCombos();
        this.initListeners();
        this.cargarDatos(data);
    }

    public void llenarCombos() {
        // Each combo is rebuilt on every open, so a selection from the previous row is dropped.
        // The two tipo CP combos each get their own call to obtenerListaTipoCP.
        poblarComboBox(this.cbTipoDocIdentidad, this.obtenerListaTipoDocumento(), 0);
        poblarComboBox(this.cbTipoCP, this.obtenerListaTipoCP(), 0);
        poblarComboBox(this.cbTipoCPMod, this.obtenerListaTipoCP(), 0);
        poblarComboBox(this.cbClasif, this.obtenerListaClasifBssSss(), 0);
        poblarComboBox(this.cbCodDAM, this.obtenerListaAduanas(), 0);
        poblarComboBox(this.cbMoneda, this.obtenerListaMonedas(), 0);
    }

    /**
     * Index 0 is always a placeholder with an empty value. Code that reads getValor() treats an
     * empty value as no selection.
     */
    public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items, int indexSelect) {
        // Clearing first keeps the placeholder and the items from piling up when the same combo is
        // filled again on a later open.
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", "Seleccionar"));
        combobox.getItems().addAll(items);
        // Every caller passes 0, so the placeholder ends up selected. The moneda and tipo CP
        // listeners are detached at this point, but the onAction handler of cbTipoDocIdentidad is
        // not.
        combobox.getSelectionModel().select(indexSelect);
    }

    /**
     * Changing the document type clears the number and sets its maximum length from the validation
     * JSON, or 20 when the type is not listed. Nothing happens when no value is selected.
     */
    private void habilitarCamposIdentidad(ActionEvent event) {
        // Guards against an empty selection, so getValue().getValor() is never called on null.
        boolean isMyComboBoxEmptyDocIdentidad = cbTipoDocIdentidad.getValue() == null;
        if (!isMyComboBoxEmptyDocIdentidad) {
            String tipoDocIdentidad = this.cbTipoDocIdentidad.getValue().getValor();
            Validaciones validaciones = DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
            Validaciones.DocumentoIdentidad tipoDocumento = (validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null));
            // The number is cleared before the new limit is installed, so a number typed for one
            // document type is never carried over into another type's length.
            this.txtNroDocIdentidad.clear();
            if (tipoDocumento != null) {
                int longNroDocIdentidad = tipoDocumento.getLongitud();
                Utilitario.addTextLimiterEntero(txtNroDocIdentidad, longNroDocIdentidad, false);
            } else {
                Utilitario.addTextLimiterEntero(txtNroDocIdentidad, 20, false);
            }
        }
    }

    /**
     * This panel toggle and showHideMostrarComprobante collapse the other panel to zero height, so
     * only one panel takes layout space at a time. The button styles mark which panel is active.
     */
    private void showHideMostrarCamposLibres(){
        if (this.vbDetalleCP.isVisible()){
            this.vbDetalleCP.setVisible(false);
            this.vbDetalleCP.setMinHeight(0.0);
            this.vbDetalleCP.setPrefHeight(0.0);
            this.vbDetalleCP.setMaxHeight(0.0);
            this.vbDetalleCP.setTranslateY(0.0);
        }
        // Both steps are guarded by isVisible, so pressing the button of the panel already shown
        // changes nothing, styles included.
        if (!this.vbOtrosCP.isVisible()){
            this.vbOtrosCP.setVisible(true);
            this.vbOtrosCP.setMinHeight(461.0);
            this.vbOtrosCP.setPrefHeight(461.0);
            this.vbOtrosCP.setMaxHeight(461.0);
            // The free-field panel is shifted 15 pixels up, while the voucher panel always returns
            // to a shift of zero.
            this.vbOtrosCP.setTranslateY(-15.0);

            btnCamposLibres.getStyleClass().clear();
            btnComprobante.getStyleClass().clear();
            btnCamposLibres.getStyleClass().addAll("btn", "primary", "bold");
            btnComprobante.getStyleClass().addAll("btn", "bold");
        }
    }

    /**
     * Mirror of the free-field toggle. cargarDatosDefault calls it first on every open, so the
     * form always opens on the voucher panel.
     */
    private void showHideMostrarComprobante(){
        if (this.vbOtrosCP.isVisible()){
            this.vbOtrosCP.setVisible(false);
            this.vbOtrosCP.setMinHeight(0.0);
            this.vbOtrosCP.setPrefHeight(0.0);
            this.vbOtrosCP.setMaxHeight(0.0);
            this.vbOtrosCP.setTranslateY(0.0);
        }
        if (!this.vbDetalleCP.isVisible()){
            this.vbDetalleCP.setVisible(true);
            this.vbDetalleCP.setMinHeight(351.0);
            this.vbDetalleCP.setPrefHeight(351.0);
            this.vbDetalleCP.setMaxHeight(351.0);
            this.vbDetalleCP.setTranslateY(0.0);

            btnCamposLibres.getStyleClass().clear();
            btnComprobante.getStyleClass().clear();
            btnCamposLibres.getStyleClass().addAll("btn", "bold");
            btnComprobante.getStyleClass().addAll("btn", "primary", "bold");
        }
    }

    public void irCancelar(){
        // Used by the Cancelar button and by obtenerDatos after a successful edit. It leaves the
        // form without any confirmation, and the typed values stay in the controls until the next
        // open clears them.
        Navigator.irPropuesta(true);
    }

    /**
     * Validation runs before the confirmation dialog. A null answer (dialog dismissed) and "No"
     * both save nothing. When validation fails, inconsistencia holds the message to show.
     */
    public void guardar() {
        // validaciones also returns false when it throws. In that case inconsistencia holds the
        // generic internal-error message.
        boolean noErrors = false;
        noErrors= validaciones();
        if (noErrors) {
            // The dialog is placed on btnGuardar's scene. The result is a Boolean because the
            // dialog can return null as well as true or false.
            Boolean isGuardar = Utilitario.mensajeConfirmacion(this.btnGuardar.getScene(),
                    "MENSAJE DE CONFIRMACIÓN",
                    "",
                    "¿Esta seguro de modificar comprobante?",
                    "Si",
                    "No");
            if (isGuardar == null) {
                return;
            }
            if (isGuardar) {
                // Only true saves; false sends nothing and leaves the form as it is.
                // guardarComprobantePago returns no result, and on success the view changes
                // through irCancelar inside obtenerDatos.
                guardarComprobantePago();
            }
        }else{
            // The alert shows the text built by the failing check, for example "<label text> :
            // <error description>", or the generic internal-error text.
            Utilitario.mostrarMensajeAlerta(this.btnGuardar.getScene(), "ERROR", null, inconsistencia);
        }

    }

    /**
     * Exceptions from obtenerDatos other than ExceptionSIRE are logged, and the user gets an
     * alert.
     */
    private void guardarComprobantePago() {
        try {
            obtenerDatos();
        } catch (Exception e){
            // The exception is appended through its toString, so the log line carries the
            // exception type and message but no stack trace.
            LOGGER.error("ERROR CODE: 422 CONTROLADO - EDITAR PROPUESTA" + e);
            Utilitario.mostrarMensajeAlerta(this.btnGuardar.getScene(), "MENSAJE DE ALERTA", null,
                    ("Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
        }
    }

    /**
     * Empty amount fields are sent as zero. Thousands commas are removed before parsing; for
     * example, "1,234.50" becomes 1234.50. Tipo de cambio is parsed without removing commas, and
     * an empty value becomes null.
     */
    public void obtenerDatos() throws Exception {
        try{
        String numRuc = this.txtRuc.getText();
        String nomRazonSocial = this.txtNombresRazonSocial.getText();
        // The period sent in the request and passed to editarCP is the PERIODO constant, not the
        // text shown in txtPeriodo.
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codCar = this.txtCarSunat.getText().trim();
        // obtenerFecha is asked for the dd/MM/yyyy pattern twice. A null result stays null in the
        // request, whereas validaciones turns it into an empty string.
        String fecEmision = (Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy")) == null ? null : (Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy"));
        String fecVencPag = (Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy")) == null ? null : (Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy"));
        // The combos are read without a null check. The placeholder sends an empty code, not null.
        String codTipoCDP = this.cbTipoCP.getValue().getValor();
        String numSerieCDP = this.txtSerieCP.getText();
        String anio = this.txtAnio.getText();
        String numCDPRangoInicial = this.txtNroInicial.getText();
        String numCDPRangoFinal = this.txtNroFinal.getText();
        String codTipoDocIdentidad = this.cbTipoDocIdentidad.getValue().getValor();
        String numDocIdentidad = this.txtNroDocIdentidad.getText();
        String nomRazonSocialCliente = this.txtNombresRazonSocial.getText();
        BigDecimal mtoBIGravadoDG = txtBaseImpDestGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestGrav.getText().replace(",", ""));
        BigDecimal mtoIgvIpmDG = txtIGVDestGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestGrav.getText().replace(",", ""));
        BigDecimal mtoBiGravadoDGNG = txtBaseImpDestGravNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestGravNoGrav.getText().replace(",", ""));
        BigDecimal mtoIgvIpmDGNG = txtIGVDestGravNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestGravNoGrav.getText().replace(",", ""));
        BigDecimal mtoBiGravadoDNG = txtBaseImpDestNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtBaseImpDestNoGrav.getText().replace(",", ""));
        BigDecimal mtoIgvIpmDNG = txtIGVDestNoGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtIGVDestNoGrav.getText().replace(",", ""));
        BigDecimal mtoValorAdqNG = txtValorAdqNroGrav.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtValorAdqNroGrav.getText().replace(",", ""));
        BigDecimal mtoISC = txtISC.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtISC.getText().replace(",", ""));
        BigDecimal mtoIcbper = txtICBPER.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtICBPER.getText().replace(",", ""));
        BigDecimal mtoOtrosTribCargos = txtOtrosTribCargDesc.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtOtrosTribCargDesc.getText().replace(",", ""));
        BigDecimal mtoTotalCP = txtTotalCP.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtTotalCP.getText().replace(",", ""));
        String codMoneda = this.cbMoneda.getValue().getValor();
        BigDecimal mtoTipoCambio = this.txtTipoCambio.getText().isEmpty() ? null : new BigDecimal(this.txtTipoCambio.getText());
        String codDamOdsi = this.cbCodDAM.getValue().getValor();
        String classBssYserv = this.cbClasif.getValue().getValor();
        String idProyectoOperadoresParticipes = this.txtIdProyOp.getText();
        // The percentage stays a string with commas removed. An empty field is sent as null rather
        // than zero, unlike the amounts above.
        String mtoPorcPart = this.txtPorcPar.getText().isEmpty() ? null : this.txtPorcPar.getText().replace(",", "");
        BigDecimal mtoImb = this.txtImpMatBenLey.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(this.txtImpMatBenLey.getText().replace(",", ""));
        // A non-numeric CAR original throws NumberFormatException. guardarComprobantePago catches
        // it, logs it and alerts the user.
        Integer carCpAmodifIndIE = this.txtCarOrigIndExcInc.getText().isEmpty() ? null : Integer.valueOf(Integer.parseInt(this.txtCarOrigIndExcInc.getText()));
        String codDetraccion = this.txtMarcaOpeSujDetrac.getText();
        String codTipoNota = this.txtTipoNotaCredDeb.getText();
        String codEstComp = this.txtEstadoCompPago.getText();
        // An empty inconsistency count is sent as 0. Any other text must parse as an int, or the
        // NumberFormatException reaches guardarComprobantePago.
        Integer numInconsistencias = this.txtIncons.getText().isEmpty() ? 0 : Integer.parseInt(this.txtIncons.getText());

        // The free fields are sent as typed, with no trimming or comma removal.
        String desCampoLibre1 = this.txtCLU1.getText();
        String desCampoLibre2 = this.txtCLU2.getText();
        String desCampoLibre3 = this.txtCLU3.getText();
        String desCampoLibre4 = this.txtCLU4.getText();
        String desCampoLibre5 = this.txtCLU5.getText();
        String desCampoLibre6 = this.txtCLU6.getText();
        String desCampoLibre7 = this.txtCLU7.getText();
        String desCampoLibre8 = this.txtCLU8.getText();
        String desCampoLibre9 = this.txtCLU9.getText();
        String desCampoLibre10 = this.txtCLU10.getText();
        String desCampoLibre11 = this.txtCLU11.getText();
        String desCampoLibre12 = this.txtCLU12.getText();
        String desCampoLibre13 = this.txtCLU13.getText();
        String desCampoLibre14 = this.txtCLU14.getText();
        String desCampoLibre15 = this.txtCLU15.getText();
        String desCampoLibre16 = this.txtCLU16.getText();
        String desCampoLibre17 = this.txtCLU17.getText();
        String desCampoLibre18 = this.txtCLU18.getText();
        String desCampoLibre19 = this.txtCLU19.getText();
        String desCampoLibre20 = this.txtCLU20.getText();
        String desCampoLibre21 = this.txtCLU21.getText();
        String desCampoLibre22 = this.txtCLU22.getText();
        String desCampoLibre23 = this.txtCLU23.getText();
        String desCampoLibre24 = this.txtCLU24.getText();
        String desCampoLibre25 = this.txtCLU25.getText();
        String desCampoLibre26 = this.txtCLU26.getText();
        String desCampoLibre27 = this.txtCLU27.getText();
        String desCampoLibre28 = this.txtCLU28.getText();
        String desCampoLibre29 = this.txtCLU29.getText();
        String desCampoLibre30 = this.txtCLU30.getText();
        String desCampoLibre31 = this.txtCLU31.getText();
        String desCampoLibre32 = this.txtCLU32.getText();
        String desCampoLibre33 = this.txtCLU33.getText();
        String desCampoLibre34 = this.txtCLU34.getText();
        String desCampoLibre35 = this.txtCLU35.getText();
        String desCampoLibre36 = this.txtCLU36.getText();
        String desCampoLibre37 = this.txtCLU37.getText();
        String desCampoLibre38 = this.txtCLU38.getText();
        String desCampoLibre39 = this.txtCLU39.getText();

        // These values are the same for every edit made through this form and do not depend on the
        // user's input: an empty ticket, situación "1", editable "1", propuesta "Si", source "2",
        // tipo de cambio load "2" and modified-by-contributor "2". The remaining values are null
        // or zero.
        String numTicket = "";
        // This local shadows the codTipoCarga field, but both come from data.getColTipoCarga() of
        // the same row.
        String codTipoCarga = data.getColTipoCarga();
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

        String indCargaTipoCambio = "2";
        String indDestinoOperacion = null;
        String indModificadoContribuyente="2";

        Integer plazoVisualizacion = null;

        String fecEmisionCDPMod = (Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy")) == null ? null : (Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy"));
        // The modified-document fields are read even for voucher types whose controls
        // habilitarCampoTipoCP disabled. Whether they are sent depends only on the tipo CP
        // modificado combo, as the following check shows.
        String codTipoCDPMod = cbTipoCPMod.getValue().getValor();
        String numSerieCDPMod = txtSerieCPMod.getText();
        String numCDPMod = txtNroCPMod.getText();

        // The modified-document list is sent only when a tipo CP modificado is selected. The
        // "Seleccionar" item has an empty value, so it leaves documentoMod null.
        List<DocumentoModRCE> documentoMod = null;
        if (!codTipoCDPMod.isEmpty()){
            documentoMod = new ArrayList<>();
            // The builder receives the date as dd/MM/yyyy text or null. This code puts at most one
            // DocumentoModRCE in the list.
            documentoMod.add(DocumentoModRCE.builder().fecEmisionMod(fecEmisionCDPMod)
                    .codTipoCDPMod(codTipoCDPMod).numSerieCDPMod(numSerieCDPMod)
                    .numCDPMod(numCDPMod).build());
        }

        // original must be read before request is reassigned below. If limpiarEditarCP left
        // request null and no load followed, this line throws, and guardarComprobantePago logs it
        // and alerts the user.
        EditarPropuestaRequest.Original original = request.getOriginal();

        // request is rebuilt from scratch, so any field not set here reaches editarCP as null or
        // default. Only original is carried over from the previous request.
        request = EditarPropuestaRequest.builder()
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
                .codMoneda(codMoneda)
                .mtoTipoCambio(mtoTipoCambio)
                .codDepAduanera(codDamOdsi)
                .codBbss(classBssYserv)
                .codIdProyecto(idProyectoOperadoresParticipes)
                .porParticipacion(mtoPorcPart)
                .mtoIMB(mtoImb)
                .numCarIndIE(carCpAmodifIndIE)
                .codDetraccion(codDetraccion)
                .codTipoNota(codTipoNota)
                .codEstComp(codEstComp)
                .numInconsistencias(numInconsistencias)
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

                .numTicket(numTicket)
                .codTipoCarga(codTipoCarga)
                .codSituacion(codSituacion)
                .indOperGratuita(indOperGratuita)
                .mtoValorFobDolar(mtoValorFobDolar)
                .desTipoMotivoNota(desTipoMotivoNota)
                .indEditable(indEditable)
                .indIncluExcluCar(indCp)
                .indPropuesta(indPropuesta)
                .indFuenteCp(indOrigenCp)
                .indOrigenInf(indOrigenInf)
                .indInfIncompleta(indInfIncompleta)
                .indCargaTipoCambio(indCargaTipoCambio)
                .indDestinoOperacion(indDestinoOperacion)
                .indModificadoContribuyente(indModificadoContribuyente)
                .plazoVisualizacion(plazoVisualizacion)
                .documentoMod(documentoMod)
                .original(original)
                .build();
        // The RUC from txtRuc and the PERIODO constant go as separate arguments alongside the
        // request, which carries the same two values.
        propuestaFacade.editarCP(numRuc, perPeriodoTributario, request);
        // The view returns to the proposal list only after editarCP succeeds. On ExceptionSIRE the
        // form stays open.
        this.irCancelar();
        }catch (ExceptionSIRE e) {
            // Only the exception's own code decides the branch. "422" shows the first server
            // message to the user; any other code shows the generic internal-error text. Either
            // way irCancelar is skipped, so the form stays open with the typed values.
            System.out.println("codigo: "+e.getErrors().get(0).getCod());
            if (e.getCod().equals("422")){
                Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
                        (e.getErrors().get(0).getMsg()));
            }else {
                Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ALERTA", null,
                        ("Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
            }
        }
    }

    /**
     * Clears only content and message labels. Enabled states and styles stay as the previous row
     * left them until habilitarCamposSegunTipoCarga sets them again, which it does only for a
     * non-empty tipo de carga.
     */
    public void limpiarEditarCP() {
        this.txtRuc.clear();
        this.txtRazonSocial.clear();
        this.txtPeriodo.clear();
        this.txtCarSunat.clear();
        // Both the value and the editor text are cleared, because a DatePicker's editor can hold
        // typed text that differs from its value.
        this.dpFecEmision.setValue(null);
        this.dpFecEmision.getEditor().clear();
        this.dpFecVctoPago.setValue(null);
        this.dpFecVctoPago.getEditor().clear();
        // selectFirst picks the placeholder left by the previous open; a combo with no items yet
        // selects nothing. The moneda and tipo CP listeners are detached at this point, so no
        // field reacts to these selections.
        this.cbTipoCP.getSelectionModel().selectFirst();
        this.txtSerieCP.clear();
        this.txtAnio.clear();
        this.txtNroInicial.clear();
        this.txtNroFinal.clear();
        this.cbTipoDocIdentidad.getSelectionModel().selectFirst();
        this.cbMoneda.getSelectionModel().selectFirst();
        this.txtNroDocIdentidad.clear();
        this.txtNombresRazonSocial.clear();
        this.txtBaseImpDestGrav.clear();
        this.txtValorAdqNroGrav.clear();
        this.txtMarcaOpeSujDetrac.clear();
        this.txtIGVDestGrav.clear();
        this.txtBaseImpDestGravNoGrav.clear();
        this.txtIGVDestGravNoGrav.clear();
        this.txtImpMatBenLey.clear();
        this.txtISC.clear();
        this.txtIncons.clear();
        this.txtBaseImpDestNoGrav.clear();
        this.txtICBPER.clear();
        this.txtOtrosTribCargDesc.clear();
        this.txtTotalCP.clear();
        this.txtTipoCambio.clear();
        this.dpFecEmisionMod.setValue(null);
        this.dpFecEmisionMod.getEditor().clear();
        this.txtSerieCPMod.clear();
        this.txtCarOrigIndExcInc.clear();
        this.txtIdProyOp.clear();
        this.txtTipoNotaCredDeb.clear();
        this.txtEstadoCompPago.clear();
        this.txtPorcPar.clear();
        this.txtIGVDestNoGrav.clear();
        this.txtNroCPMod.clear();
        this.cbCodDAM.getSelectionModel().selectFirst();
        this.cbClasif.getSelectionModel().selectFirst();
        this.cbTipoCPMod.getSelectionModel().selectFirst();

        this.txtCLU1.clear();
        this.txtCLU2.clear();
        this.txtCLU3.clear();
        this.txtCLU4.clear();
        this.txtCLU5.clear();
        this.txtCLU6.clear();
        this.txtCLU7.clear();
        this.txtCLU8.clear();
        this.txtCLU9.clear();
        this.txtCLU10.clear();
        this.txtCLU11.clear();
        this.txtCLU12.clear();
        this.txtCLU13.clear();
        this.txtCLU14.clear();
        this.txtCLU15.clear();
        this.txtCLU16.clear();
        this.txtCLU17.clear();
        this.txtCLU18.clear();
        this.txtCLU19.clear();
        this.txtCLU20.clear();
        this.txtCLU21.clear();
        this.txtCLU22.clear();
        this.txtCLU23.clear();
        this.txtCLU24.clear();
        this.txtCLU25.clear();
        this.txtCLU26.clear();
        this.txtCLU27.clear();
        this.txtCLU28.clear();
        this.txtCLU29.clear();
        this.txtCLU30.clear();
        this.txtCLU31.clear();
        this.txtCLU32.clear();
        this.txtCLU33.clear();
        this.txtCLU34.clear();
        this.txtCLU35.clear();
        this.txtCLU36.clear();
        this.txtCLU37.clear();
        this.txtCLU38.clear();
        this.txtCLU39.clear();

        // Four of the labels reset here have no control bound in initListeners: marca de
        // operación, tipo de nota, estado and inconsistencias.
        ListenersCP.labelDefault(lblCarMsj);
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

        // Clearing request means obtenerDatos and validaciones fail until cargarDatos builds it
        // again. iniciarEditarComprobante always runs cargarDatosDefault, and so cargarDatos,
        // right after this method.
        request=null;
    }

    /**
     * Reads every control into strings, runs the checks of one set in a fixed order and stops at
     * the first check that reports an error, so the order decides which label and message the user
     * sees. It returns true only when every check of the chosen set passes, or, in the full set,
     * when the server flag is on once the format checks have passed.
     */
    private boolean validaciones(){
        try {
            PropCompAct propComp = null;
            String periodo = ConstantesFormulario.PERIODO;
            // These reads run before the branch, so the tipo de carga 1 set also needs every combo
            // to hold a value and request to be loaded.
            String tipoCP = this.cbTipoCP.getValue().getValor();
            // This reads the original CAR from request, so validaciones depends on cargarDatos
            // having run first. Any exception in this method is caught below and the method
            // returns false.
            String carOriginal = request.getOriginal().getCodCar();
            String tipoDocIdentidad = this.cbTipoDocIdentidad.getValue().getValor();
            String tipoCPMod = this.cbTipoCPMod.getValue().getValor();
            String nroInicial = this.txtNroInicial.getText().trim();
            String nroFinal = this.txtNroFinal.getText().trim();
            String numDocIdentidad = txtNroDocIdentidad.getText().trim();
            String razonSocial = this.txtNombresRazonSocial.getText().trim();
            String serie = this.txtSerieCP.getText().trim();
            String anio = this.txtAnio.getText().trim();
            // Empty amounts become "0" and thousands commas are removed, so "" gives "0" and
            // "1,234.50" gives "1234.50". For the two DGNG fields the comma is removed before the
            // emptiness test, so a field holding only a comma also gives "0".
            String biDG = this.txtBaseImpDestGrav.getText().trim().isEmpty() ? "0" : this.txtBaseImpDestGrav.getText().replace(",", "").trim();
            String igvDG = this.txtIGVDestGrav.getText().trim().isEmpty() ? "0" : this.txtIGVDestGrav.getText().replace(",", "").trim();
            String biDGNG = this.txtBaseImpDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0" : this.txtBaseImpDestGravNoGrav.getText().replace(",", "").trim();
            String igvDGNG = this.txtIGVDestGravNoGrav.getText().replace(",", "").trim().isEmpty() ? "0" : this.txtIGVDestGravNoGrav.getText().replace(",", "").trim();
            String biDNG = this.txtBaseImpDestNoGrav.getText().trim().isEmpty() ? "0" : this.txtBaseImpDestNoGrav.getText().replace(",", "").trim();
            String igvDNG = this.txtIGVDestNoGrav.getText().trim().isEmpty() ? "0" : this.txtIGVDestNoGrav.getText().replace(",", "").trim();
            String idProy = this.txtIdProyOp.getText().trim();
            String valAdqNG = this.txtValorAdqNroGrav.getText().trim().isEmpty() ? "0" : this.txtValorAdqNroGrav.getText().replace(",", "").trim();
            String valISC = this.txtISC.getText().trim().isEmpty() ? "0" : this.txtISC.getText().replace(",", "").trim();
            String valICBPER = this.txtICBPER.getText().trim().isEmpty() ? "0" : this.txtICBPER.getText().replace(",", "").trim();
            String valOtrosTrib = this.txtOtrosTribCargDesc.getText().trim().isEmpty() ? "0" : this.txtOtrosTribCargDesc.getText().replace(",", "").trim();
            String totalCP = this.txtTotalCP.getText().trim().isEmpty() ? "0" : this.txtTotalCP.getText().replace(",", "").trim();
            String moneda = this.cbMoneda.getValue().getValor();
            // Tipo de cambio is passed trimmed but otherwise raw, with no comma removal and no "0"
            // default, so an empty field reaches the validators as an empty string.
            String tipoCambio = this.txtTipoCambio.getText().trim();
            String serieCPMod = this.txtSerieCPMod.getText().trim();
            String codDAM = this.cbCodDAM.getValue().getValor();
            String nroCPMod = this.txtNroCPMod.getText().trim();
            String clasBS = this.cbClasif.getValue().getValor();
            // The percentage keeps "" when empty instead of "0", so an absent percentage reaches
            // the validators as an empty string, not as zero.
            String porcPart = this.txtPorcPar.getText().trim().isEmpty() ? "" : this.txtPorcPar.getText().replace(",", "").trim();
            String imb = this.txtImpMatBenLey.getText().trim().isEmpty() ? "0" : this.txtImpMatBenLey.getText().replace(",", "").trim();
            String carOrig = this.txtCarOrigIndExcInc.getText().trim();

            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            // The complementary checks in the tipo de carga 1 branch write into erroresMasivo,
            // which is built from listErrores, and their results are read back through
            // listErrores. The full-set checks write into listErrores directly.
            var erroresMasivo = ListaErroresMasivo.de(listErrores);
            // Both validation JSON sets are loaded on every call, before any check runs.
            DataEstructuraPropuestaDatosComplementarios.cargarJsonValidaciones();
            DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

            // Unlike obtenerDatos, a missing date becomes an empty string here.
            String fecEmision = (Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy")) == null ? "" : (Utilitario.obtenerFecha(dpFecEmision, "dd/MM/yyyy"));
            String fecVctoPag = (Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy")) == null ? "" : (Utilitario.obtenerFecha(dpFecVctoPago, "dd/MM/yyyy"));
            String fecEmiMod = (Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy")) == null ? "" : (Utilitario.obtenerFecha(dpFecEmisionMod, "dd/MM/yyyy"));

            // Tipo de carga 1: solo se validan los datos complementarios editables
            if ("1".equals(codTipoCarga)) {
                // This check uses the CAR captured when the row was loaded, not the edited
                // txtCarSunat text, together with the key from ListaErroresMasivo.keyUsu() and the
                // session user from IntegradorDesktopApp.usuarioBean.
                DataEstructuraPropuestaDatosComplementarios.validaCAR(1, 1, carOriginal, erroresMasivo, "", "", ListaErroresMasivo.keyUsu(), IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
                // listErrores is shared by all checks. Reading get(0) assumes validaErrores
                // reports true only when the list has at least one entry.
                if (ValidacionCP.validaErrores(listErrores, this.lblCarMsj)) {
                    inconsistencia = lblCarMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // Each base and IGV check receives the related amounts of the other destinations,
                // in a different argument order per check, so swapping arguments changes what is
                // compared.
                DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadoDG(1, 1, biDG, biDGNG, biDNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDGMsj)) {
                    inconsistencia = lblBaseImpDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDG(1, 1, igvDG, biDG, igvDGNG, igvDNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDGMsj)) {
                    inconsistencia = lblIGVDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDGNG(1, 1, biDGNG, biDG, biDNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDGNGMsj)) {
                    inconsistencia = lblBaseImpDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDGNG(1, 1, igvDGNG, biDGNG, igvDG, igvDNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDGNGMsj)) {
                    inconsistencia = lblIGVDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDNG(1, 1, biDNG, biDG, biDGNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDNGMsj)) {
                    inconsistencia = lblBaseImpDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDNG(1, 1, igvDNG, biDNG, igvDG, igvDGNG, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDNGMsj)) {
                    inconsistencia = lblIGVDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaValorISC(1, 1, valISC, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblISCMsj)) {
                    inconsistencia = lblISCMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // This tipo de cambio check takes no moneda, unlike validaTipoCambio in the full
                // set.
                DataEstructuraPropuestaDatosComplementarios.validaTipoCambio(1, 1, tipoCambio, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblTipoCambioMsj)) {
                    inconsistencia = lblTipoCambioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaClasifBssSss(1, 1, clasBS, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblClasBSMsj)) {
                    inconsistencia = lblClasBSMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // validaIdProyecto receives the voucher type as well as the ID in both sets.
                DataEstructuraPropuestaDatosComplementarios.validaIdProyecto(1, 1, idProy, tipoCP, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblIDProyMsj)) {
                    inconsistencia = lblIDProyMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaPorcPart(1, 1, porcPart, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblPorcPartMsj)) {
                    inconsistencia = lblPorcPartMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaDatosComplementarios.validaIMB(1, 1, imb, erroresMasivo);
                if (ValidacionCP.validaErrores(listErrores, this.lblImpMatBLMsj)) {
                    inconsistencia = lblImpMatBLMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }

                // Tipo de carga 1 ends here, without the server-mode test and without the CAR
                // check for the edited proposal.
                return true;
            }else{
                // Runs for tipo de carga 2, 3, any other value, and null.
                DataEstructuraPropuestaNuevoCP.validaFechaEmision(1, 1, fecEmision, tipoCP, listErrores, serie);
                if (ValidacionCP.validaErrores(listErrores, this.lblFecEmiMsj)) {
                    inconsistencia = lblFecEmiMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // The due-date check receives all six base and IGV amounts along with the voucher
                // type.
                DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(1, 1, fecVctoPag, tipoCP, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblFecVtoPagMsj)) {
                    inconsistencia = lblFecVtoPagMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaTipoComprobante(1, 1, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblTipoCPMsj)) {
                    inconsistencia = lblTipoCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // validaNumSerie gets true as its last argument. The same voucher type and series
                // are then passed on to the year and number checks.
                DataEstructuraPropuestaNuevoCP.validaNumSerie(1, 1, serie, tipoCP, listErrores, true);
                if (ValidacionCP.validaErrores(listErrores, this.lblSerieCPMsj)) {
                    inconsistencia = lblSerieCPMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaAnioEmision(1, 1, anio, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblAnioMsj)) {
                    inconsistencia = lblAnioMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaNumCP(1, 1, nroInicial, tipoCP, serie, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblNroCPIniMsj)) {
                    inconsistencia = lblNroCPIniMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // validaNroFinal receives all six base and IGV amounts plus the total. The
                // identity checks that follow also take nroFinal.
                DataEstructuraPropuestaNuevoCP.validaNroFinal(1, 1, nroFinal, tipoCP, nroInicial, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, totalCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblNroFinMsj)) {
                    inconsistencia = lblNroFinMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(1, 1, tipoDocIdentidad, tipoCP, nroFinal, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblTipoDocMsj)) {
                    inconsistencia = lblTipoDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // The identity number check also gets the emission date, the blocked-contributors
                // list from ConstantesFormulario and the modified type.
                DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad_Preliminar(1, 1, numDocIdentidad, tipoDocIdentidad, tipoCP, nroFinal
                        , listErrores, fecEmision, ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, tipoCPMod);
                if (ValidacionCP.validaErrores(listErrores, this.lblNroDocMsj)) {
                    inconsistencia = lblNroDocMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(1, 1, razonSocial, tipoDocIdentidad, nroFinal, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblApeNomMsj)) {
                    inconsistencia = lblApeNomMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // The base and IGV checks of the full set take the project ID, nroFinal and the
                // due date together with their own amount.
                DataEstructuraPropuestaNuevoCP.validaValorBIGravada(1, 1, biDG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDGMsj)) {
                    inconsistencia = lblBaseImpDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(1, 1, igvDG, tipoCP, idProy, biDG, nroFinal, fecVctoPag, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDGMsj)) {
                    inconsistencia = lblIGVDGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(1, 1, biDGNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDGNGMsj)) {
                    inconsistencia = lblBaseImpDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                // The DGNG and DNG IGV checks are the only checks in this set that take the period
                // constant.
                DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(1, 1, igvDGNG, tipoCP, idProy, biDGNG, nroFinal, fecVctoPag, periodo, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDGNGMsj)) {
                    inconsistencia = lblIGVDGNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(1, 1, biDNG, tipoCP, idProy, nroFinal, fecVctoPag, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblBaseImpDNGMsj)) {
                    inconsistencia = lblBaseImpDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(1, 1, igvDNG, tipoCP, idProy, biDNG, nroFinal, fecVctoPag, periodo, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblIGVDNGMsj)) {
                    inconsistencia = lblIGVDNGMsj.getText() + " : " + listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorAdqNG(1, 1, valAdqNG, tipoCP, idProy, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblValAdqNGMsj)) {
                    inconsistencia = lblValAdqNGMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorISC(1, 1, valISC, tipoCP, idProy, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblISCMsj)) {
                    inconsistencia = lblISCMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorICBPER(1, 1, valICBPER, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblICBPERMsj)) {
                    inconsistencia = lblICBPERMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(1, 1, valOtrosTrib, tipoCP, idProy, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblOtrosTribMsj)) {
                    inconsistencia = lblOtrosTribMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaValorTotalCP(1, 1, totalCP, tipoCP, idProy, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblTotalCPMsj)) {
                    inconsistencia = lblTotalCPMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaMoneda(1, 1, moneda, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblMonedaMsj)) {
                    inconsistencia = lblMonedaMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                // Tipo de cambio is checked after moneda and receives the moneda code.
                DataEstructuraPropuestaNuevoCP.validaTipoCambio(1, 1, tipoCambio, moneda, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblTipoCambioMsj)) {
                    inconsistencia = lblTipoCambioMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(1, 1, fecEmiMod, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblFecEmiModMsj)) {
                    inconsistencia = lblFecEmiModMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaTipoCPMod(1, 1, tipoCPMod, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblTipoCPModMsj)) {
                    inconsistencia = lblTipoCPModMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(1, 1, serieCPMod, tipoCP, tipoCPMod, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblSerieCPModMsj)) {
                    inconsistencia = lblSerieCPModMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                // The DAM code check receives only the modified type, while the modified number
                // check that follows receives only the voucher type.
                DataEstructuraPropuestaNuevoCP.validaCodDam(1, 1, codDAM, tipoCPMod, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblCodDAMMsj)) {
                    inconsistencia = lblCodDAMMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaNumCPMod(1, 1, nroCPMod, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblNroCPModMsj)) {
                    inconsistencia = lblNroCPModMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaClasifBssSss(1, 1, clasBS, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblClasBSMsj)) {
                    inconsistencia = lblClasBSMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaIdProyecto(1, 1, idProy, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblIDProyMsj)) {
                    inconsistencia = lblIDProyMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaPorcPart(1, 1, porcPart, idProy, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblPorcPartMsj)) {
                    inconsistencia = lblPorcPartMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                DataEstructuraPropuestaNuevoCP.validaIMB(1, 1, imb, tipoCP, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblImpMatBLMsj)) {
                    inconsistencia = lblImpMatBLMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                // The CAR original text is checked as typed. obtenerDatos later parses it as an
                // int.
                DataEstructuraPropuestaNuevoCP.validaCAROrig(1, 1, carOrig, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblCAROrigMsj)) {
                    inconsistencia = lblCAROrigMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                // In server mode, the CAR duplicate check for the edited proposal is skipped and
                // the validation passes.
                ControladorSeleccionEntorno controlador = ControllerFactory.getControladorSeleccion();

                if (controlador.SERVIDOR) {
                    return true;
                }

                // This runs last so the CAR check only sees fields that have already passed format
                // validation. Its error is shown on the initial-number label.
                DataEstructuraPropuestaNuevoCP.validaCAREditarPropuesta(1, 1, carOriginal, tipoCP, serie, nroInicial, numDocIdentidad, listErrores);
                if (ValidacionCP.validaErrores(listErrores, this.lblNroCPIniMsj)) {
                    inconsistencia = lblNroCPIniMsj.getText()+" : "+listErrores.get(0).getDescripcion();
                    return false;
                }
                return true;
            }

        }catch (Exception e){
               // Any exception, including a null request or a null combo value read above, ends
               // here. The stack trace is printed and the method falls through to return false.
               e.printStackTrace();
               inconsistencia = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
        }
        return false;
    }

    /**
     * Does nothing when tipo de carga is null or empty, so all controls keep their previous
     * disable state. Tipo de carga 1 locks the document identity fields. Tipo de carga 2 or 3
     * unlocks them.
     */
    public void habilitarCamposSegunTipoCarga(PropuestaRCEProperty data){
        String codTipoCarga = data.getColTipoCarga();
        boolean isEmptyCodTipoCarga = Util.isNullorEmptyString(codTipoCarga);
        if (!isEmptyCodTipoCarga) {
            if (data.getColTipoCarga().equals("1")) {
                // For tipo de carga 1, the document identity, currency, modified-document and CAR
                // original controls are disabled. Only the combos and date pickers also get the
                // gray full-opacity style here; the text fields keep their current inline style.
                this.dpFecEmision.setDisable(true);
                this.dpFecVctoPago.setDisable(true);
                this.cbTipoCP.setDisable(true);
                this.txtSerieCP.setDisable(true);
                this.txtAnio.setDisable(true);
                this.txtNroInicial.setDisable(true);
                this.txtNroFinal.setDisable(true);
                this.cbTipoDocIdentidad.setDisable(true);
                this.txtNroDocIdentidad.setDisable(true);
                this.txtNombresRazonSocial.setDisable(true);
                this.txtValorAdqNroGrav.setDisable(true);
                this.txtICBPER.setDisable(true);
                this.txtOtrosTribCargDesc.setDisable(true);
                this.txtTotalCP.setDisable(true);
                this.cbMoneda.setDisable(true);
                this.dpFecEmisionMod.setDisable(true);
                this.cbTipoCPMod.setDisable(true);
                this.txtSerieCPMod.setDisable(true);
                this.cbCodDAM.setDisable(true);
                this.txtNroCPMod.setDisable(true);
                this.txtCarOrigIndExcInc.setDisable(true);

                this.dpFecEmision.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.dpFecVctoPago.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.cbTipoCP.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.cbTipoDocIdentidad.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.cbMoneda.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.dpFecEmisionMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.cbTipoCPMod.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                this.cbCodDAM.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");

                // Only tipo de carga 1 adds this explanatory tooltip to the two destined-to-taxed
                // amount fields.
                Utilitario.addToolTip(this.txtBaseImpDestGrav, "Estimado contribuyente sus adquisiciones gravadas con IGV se encuentran en los campos que corresponden a adquisiciones gravadas destinadas exclusivamente a operaciones gravadas con el IGV y/o de exportación, proceda a verificar las mismas y modificarlas, de corresponder");
                Utilitario.addToolTip(this.txtIGVDestGrav, "Estimado contribuyente sus adquisiciones gravadas con IGV se encuentran en los campos que corresponden a adquisiciones gravadas destinadas exclusivamente a operaciones gravadas con el IGV y/o de exportación, proceda a verificar las mismas y modificarlas, de corresponder");

                this.validarCampos15y16();

                // The enable state set here for the percentage is overwritten by the common block
                // below, which enables txtPorcPar for every non-empty tipo de carga.
                if (!this.txtIdProyOp.getText().equals("")) {
                    this.txtPorcPar.setDisable(false);
                    this.txtPorcPar.setStyle("-fx-background-color:  #D9EDF7;");
                } else {
                    this.txtPorcPar.setDisable(true);
                    this.txtPorcPar.setStyle("-fx-opacity: 1.0; -fx-background-color: #c4c3c4;");
                }
            }

            // A non-empty tipo de carga other than 1, 2 or 3 skips both blocks and keeps the
            // previous enable states for these controls, but still goes through the common block
            // below.
            if (data.getColTipoCarga().equals("2") || data.getColTipoCarga().equals("3") ) {
                this.dpFecEmision.setDisable(false);
                this.dpFecVctoPago.setDisable(false);
                this.cbTipoCP.setDisable(false);
                this.txtSerieCP.setDisable(false);
                this.txtAnio.setDisable(false);
                this.txtNroInicial.setDisable(false);
                this.txtNroFinal.setDisable(false);
                this.cbTipoDocIdentidad.setDisable(false);
                this.txtNroDocIdentidad.setDisable(false);
                this.txtNombresRazonSocial.setDisable(false);
                this.txtValorAdqNroGrav.setDisable(false);
                this.txtICBPER.setDisable(false);
                this.txtOtrosTribCargDesc.setDisable(false);
                this.txtTotalCP.setDisable(false);
                this.cbMoneda.setDisable(false);
                this.dpFecEmisionMod.setDisable(false);
                this.cbTipoCPMod.setDisable(false);
                this.txtSerieCPMod.setDisable(false);
                this.cbCodDAM.setDisable(false);
                this.txtNroCPMod.setDisable(false);
                this.txtCarOrigIndExcInc.setDisable(false);

                this.dpFecEmision.setStyle("-fx-background-color:  #D9EDF7;");
                this.dpFecVctoPago.setStyle("-fx-background-color:  #D9EDF7;");
                this.cbTipoCP.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtSerieCP.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtAnio.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtNroInicial.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtNroFinal.setStyle("-fx-background-color:  #D9EDF7;");
                this.cbTipoDocIdentidad.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtNroDocIdentidad.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtNombresRazonSocial.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtValorAdqNroGrav.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtICBPER.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtOtrosTribCargDesc.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtTotalCP.setStyle("-fx-background-color:  #D9EDF7;");
                this.cbMoneda.setStyle("-fx-background-color:  #D9EDF7;");
                this.dpFecEmisionMod.setStyle("-fx-background-color:  #D9EDF7;");
                this.cbTipoCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtSerieCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                this.cbCodDAM.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtNroCPMod.setStyle("-fx-background-color:  #D9EDF7;");
                this.txtCarOrigIndExcInc.setStyle("-fx-background-color:  #D9EDF7;");
            }

            // Every known tipo de carga gets these amount and complementary fields enabled. This
            // overrides the zero-amount disable that validarCampos15y16 applied in the tipo de
            // carga 1 block.
            this.txtBaseImpDestGrav.setDisable(false);
            this.txtIGVDestGrav.setDisable(false);
            this.txtBaseImpDestGravNoGrav.setDisable(false);
            this.txtIGVDestGravNoGrav.setDisable(false);
            this.txtBaseImpDestNoGrav.setDisable(false);
            this.txtIGVDestNoGrav.setDisable(false);
            this.txtISC.setDisable(false);
            // Tipo de cambio is enabled here whatever the moneda is. habilitarCampoMoneda at the
            // end decides its final state.
            this.txtTipoCambio.setDisable(false);
            this.cbClasif.setDisable(false);
            this.txtIdProyOp.setDisable(false);
            this.txtPorcPar.setDisable(false);
            this.txtImpMatBenLey.setDisable(false);

            // setStyle replaces the whole inline style, so this drops the inner-background style
            // set by validarCampos15y16 and leaves only the blue background.
            this.txtBaseImpDestGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtIGVDestGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtBaseImpDestGravNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtIGVDestGravNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtBaseImpDestNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtIGVDestNoGrav.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtISC.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtTipoCambio.setStyle("-fx-background-color:  #D9EDF7;");
            this.cbClasif.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtIdProyOp.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtPorcPar.setStyle("-fx-background-color:  #D9EDF7;");
            this.txtImpMatBenLey.setStyle("-fx-background-color:  #D9EDF7;");

            // This runs after the block for tipo de carga 1 and re-enables the modified-document
            // fields for types 07, 08, 87 and 88. For tipo de carga 1, this undoes the disable set
            // above for those types.
            habilitarCampoTipoCPInicial(data.getColTipoCPDoc());
            // When the row's moneda is the accounting currency, this clears and disables tipo de
            // cambio again after the common block enabled it. Any other currency also moves the
            // focus to that field.
            habilitarCampoMoneda(data.getColMoneda());
        }
    }


    /**
     * When both the base and the IGV destined to taxed operations are zero, all six base/IGV
     * fields are locked. The check is skipped if either field is empty.
     */
    private void validarCampos15y16(){
        // Both fields must have text. "0" is taken as zero directly, and other text is parsed
        // after removing commas. compareTo ignores scale, so "0.00" and "0" both count as zero and
        // lock all six fields, while "100.00" with "0" unlocks them.
        if (!this.txtBaseImpDestGrav.getText().equals("") && !this.txtIGVDestGrav.getText().equals("") ) {
            BigDecimal baseImpDestGrav = this.txtBaseImpDestGrav.getText().equals("0") ? BigDecimal.ZERO : new BigDecimal(this.txtBaseImpDestGrav.getText().replace(",", ""));
            BigDecimal igvDestGrav = this.txtIGVDestGrav.getText().equals("0") ? BigDecimal.ZERO : new BigDecimal(this.txtIGVDestGrav.getText().replace(",", ""));
            if (baseImpDestGrav.compareTo(BigDecimal.ZERO) == 0 && igvDestGrav.compareTo(BigDecimal.ZERO) == 0) {
                this.txtBaseImpDestGrav.setDisable(true);
                this.txtIGVDestGrav.setDisable(true);
                this.txtBaseImpDestGravNoGrav.setDisable(true);
                this.txtIGVDestGravNoGrav.setDisable(true);
                this.txtBaseImpDestNoGrav.setDisable(true);
                this.txtIGVDestNoGrav.setDisable(true);

                // This style sets the inner background rather than the background color, and the
                // common block of habilitarCamposSegunTipoCarga replaces it afterwards.
                this.txtBaseImpDestGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
                this.txtIGVDestGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
                this.txtBaseImpDestGravNoGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
                this.txtIGVDestGravNoGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
                this.txtBaseImpDestNoGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
                this.txtIGVDestNoGrav.setStyle("-fx-control-inner-background:  #c4c3c4;");
            } else {
                this.txtBaseImpDestGrav.setDisable(false);
                this.txtIGVDestGrav.setDisable(false);
                this.txtBaseImpDestGravNoGrav.setDisable(false);
                this.txtIGVDestGravNoGrav.setDisable(false);
                this.txtBaseImpDestNoGrav.setDisable(false);
                this.txtIGVDestNoGrav.setDisable(false);

                this.txtBaseImpDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
                this.txtIGVDestGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
                this.txtBaseImpDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
                this.txtIGVDestGravNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
                this.txtBaseImpDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
                this.txtIGVDestNoGrav.setStyle("-fx-control-inner-background:  #D9EDF7;");
            }
        }
    }

    /**
     * Loads the row field by field, using devolverVacio for most text values and the Edit amount
     * formatter for amounts, and ends by building the original key in request. Combo codes are
     * matched against the current items, and the selections happen while the tipo CP and moneda
     * listeners are detached.
     */
    public void cargarDatos(PropuestaRCEProperty data) {
        this.txtRuc.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
        this.txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        this.txtPeriodo.setText(Utilitario.obtenerPeriodo());
        this.txtCarSunat.setText(Utilitario.devolverVacio(data.getColCARSUNAT()));
        // Dates come through obtenerLocalDateFormatoYYYYMMDD_SLASH. An empty or null string leaves
        // the picker without a value, so a click on it then preloads the first day of the period.
        this.dpFecEmision.setValue(Utilitario.isNullorEmptyString(data.getColFecEmision()) ? null : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(data.getColFecEmision()));
        this.dpFecVctoPago.setValue(Utilitario.isNullorEmptyString(data.getColFecVctoPago()) ? null : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(data.getColFecVctoPago()));
        // Selecting tipo CP here does not clear the series set on the next line, because
        // ListenerCantidadTipoCP is detached while loading.
        this.cbTipoCP.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbTipoCP.getItems(), data.getColTipoCPDoc()));
        this.txtSerieCP.setText(Utilitario.devolverVacio(data.getColSerieCDP().getText()));
        this.txtAnio.setText(Utilitario.devolverVacio(data.getColAnio()));
        this.txtNroInicial.setText(Utilitario.devolverVacio(data.getColNroCPDocNroIni().getText()));
        this.txtNroFinal.setText(Utilitario.devolverVacio(data.getColNroFinal()));
        // The document type is selected before the number is written, because the type's onAction
        // handler clears the number field.
        this.cbTipoDocIdentidad.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbTipoDocIdentidad.getItems(), data.getColTipoDocIdentidad()));
        this.txtNroDocIdentidad.setText(Utilitario.devolverVacio(data.getColNroDocIdentidad()));
        this.txtNombresRazonSocial.setText(Utilitario.devolverVacio(data.getColApeNomRazonSocial()));

        // Tipo de cambio is shown with 3 decimals, for example 3.7 shows as "3.700". Any comma
        // produced by the locale is turned into a space.
        this.txtTipoCambio.setText(data.getColTipoCambio().getText() == null ? "" : Util.isNullorEmptyString(data.getColTipoCambio().getText()) ? "" : String.format("%.3f", new Double(data.getColTipoCambio().getText())).replace(",", " "));
        // Classification is selected among the items loaded by llenarCombos. No selection listener
        // from agregarListener is attached to this combo.
        this.cbClasif.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbClasif.getItems(), data.getColClasif()));

        this.txtBaseImpDestGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravado()));
        this.txtValorAdqNroGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColValorNG()));
        this.txtIGVDestGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVIPM()));
        this.txtISC.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColISC()));
        this.txtBaseImpDestGravNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravadoDGNG()));
        this.txtICBPER.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColICBPER()));
        this.txtIGVDestGravNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVDGNG()));
        this.txtOtrosTribCargDesc.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColOtrosTrib()));
        this.txtBaseImpDestNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColBIGravadoDNG()));
        this.txtTotalCP.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColTotalCP()));
        this.txtImpMatBenLey.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIMB()));
        this.txtIGVDestNoGrav.setText(Utilitario.devolverVacioMontoFormateadoEdit(data.getColIGVDNG()));
        // The percentage goes through devolverVacioMontoFormateado, not the Edit variant used for
        // the amounts above.
        this.txtPorcPar.setText(Utilitario.devolverVacioMontoFormateado(data.getColPorcPart()));

        this.txtEstadoCompPago.setText(Utilitario.devolverVacio(data.getColEstComp()));
        this.dpFecEmisionMod.setValue(Utilitario.isNullorEmptyString(data.getColFecEmiDocModif()) ? null : Utilitario.obtenerLocalDateFormatoYYYYMMDD_SLASH(data.getColFecEmiDocModif()));
        // The modified type, DAM code and moneda combos are selected while their selection
        // listeners are detached, so loading the moneda neither clears nor focuses tipo de cambio.
        // habilitarCamposSegunTipoCarga applies that rule afterwards.
        this.cbTipoCPMod.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbTipoCPMod.getItems(), data.getColTipoCPModif()));
        this.cbCodDAM.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbCodDAM.getItems(), data.getColCODDAM()));
        this.cbMoneda.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(this.cbMoneda.getItems(), data.getColMoneda()));
        this.txtSerieCPMod.setText(Utilitario.devolverVacio(data.getColSerieCPModif()));
        this.txtNroCPMod.setText(Utilitario.devolverVacio(data.getColNroCP()));
        // Tipo de nota, detracción and inconsistencias are set without devolverVacio. obtenerDatos
        // sends them back as codTipoNota, codDetraccion and numInconsistencias, and validaciones
        // checks none of them.
        this.txtTipoNotaCredDeb.setText(data.getColTipoNota());
        this.txtMarcaOpeSujDetrac.setText(data.getColDetraccion());
        this.txtIncons.setText(data.getColIncal());

        // The free fields are set straight from the row, without devolverVacio.
        this.txtCLU1.setText(data.getcolCLU1());
        this.txtCLU2.setText(data.getcolCLU2());
        this.txtCLU3.setText(data.getcolCLU3());
        this.txtCLU4.setText(data.getcolCLU4());
        this.txtCLU5.setText(data.getcolCLU5());
        this.txtCLU6.setText(data.getcolCLU6());
        this.txtCLU7.setText(data.getcolCLU7());
        this.txtCLU8.setText(data.getcolCLU8());
        this.txtCLU9.setText(data.getcolCLU9());
        this.txtCLU10.setText(data.getcolCLU10());
        this.txtCLU11.setText(data.getcolCLU11());
        this.txtCLU12.setText(data.getcolCLU12());
        this.txtCLU13.setText(data.getcolCLU13());
        this.txtCLU14.setText(data.getcolCLU14());
        this.txtCLU15.setText(data.getcolCLU15());
        this.txtCLU16.setText(data.getcolCLU16());
        this.txtCLU17.setText(data.getcolCLU17());
        this.txtCLU18.setText(data.getcolCLU18());
        this.txtCLU19.setText(data.getcolCLU19());
        this.txtCLU20.setText(data.getcolCLU20());
        this.txtCLU21.setText(data.getcolCLU21());
        this.txtCLU22.setText(data.getcolCLU22());
        this.txtCLU23.setText(data.getcolCLU23());
        this.txtCLU24.setText(data.getcolCLU24());
        this.txtCLU25.setText(data.getcolCLU25());
        this.txtCLU26.setText(data.getcolCLU26());
        this.txtCLU27.setText(data.getcolCLU27());
        this.txtCLU28.setText(data.getcolCLU28());
        this.txtCLU29.setText(data.getcolCLU29());
        this.txtCLU30.setText(data.getcolCLU30());
        this.txtCLU31.setText(data.getcolCLU31());
        this.txtCLU32.setText(data.getcolCLU32());
        this.txtCLU33.setText(data.getcolCLU33());
        this.txtCLU34.setText(data.getcolCLU34());
        this.txtCLU35.setText(data.getcolCLU35());
        this.txtCLU36.setText(data.getcolCLU36());
        this.txtCLU37.setText(data.getcolCLU37());
        this.txtCLU38.setText(data.getcolCLU38());
        this.txtCLU39.setText(data.getcolCLU39());

        // Runs last so that request holds the original key whenever loading finishes. validaciones
        // and obtenerDatos both fail without it.
        obtenerDatosOriginal(data);
    }

    /**
     * Captures the key of the proposal as loaded, before any edits, so the server can locate the
     * record even if type, series, number or CAR are changed.
     */
    private void obtenerDatosOriginal(PropuestaRCEProperty data){
        String codCar =  Utilitario.devolverVacio(data.getColCARSUNAT());
        String codTipoCDP = data.getColTipoCPDoc() ;
        // Series and number are read through getText() of the row properties, the same way
        // cargarDatos reads them, so the key matches the values first shown in the form.
        String numSerieCDP = Utilitario.devolverVacio(data.getColSerieCDP().getText()) ;
        String numCDP = Utilitario.devolverVacio(data.getColNroCPDocNroIni().getText());
        // The key carries only type, series, number and CAR, taken from the row and not from the
        // controls, so edits made in the form cannot change it.
        EditarPropuestaRequest.Original original = EditarPropuestaRequest.Original.builder()
                .codTipoCDP(codTipoCDP)
                .numSerieCDP(numSerieCDP)
                .numCDP(numCDP)
                .codCar(codCar)
                .build();
        // This request holds only the original key data. obtenerDatos later reads original from it
        // and replaces the whole request.
        request = EditarPropuestaRequest.builder()
                .original(original)
                .build();
    }

    public List<ComboItem> obtenerListaTipoCP() {
        // Starts as an empty list, so a failing facade call still returns a list that
        // poblarComboBox can add.
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listarTipoCP();
            // Each description gets its code prefixed, for example "01 - description". If the
            // facade throws, an empty list is returned, and the combo has only the placeholder.
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
        }
        return listaItems;
    }

    public List<ComboItem> obtenerListaTipoDocumento() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            // Same code-prefix step as the tipo CP list, so document types show as "<code> -
            // <description>". Only the description changes; valor keeps the bare code that
            // habilitarCamposIdentidad and the validators look up.
            listaItems = generalFacade.listarTipoDocumentoIdentidad();
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
        }
        return listaItems;
    }

    public List<ComboItem> obtenerListaClasifBssSss() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            // The classification and customs lists follow the same pattern. On failure each logs
            // and returns the empty list, which leaves only the placeholder in its combo.
            listaItems = generalFacade.listaClasifBssSssv();
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO COMPROBANTE" + e);
        }
        return listaItems;
    }

    public List<ComboItem> obtenerListaAduanas() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listarAduanas();
            listaItems.forEach(obj -> obj.setDescripcion(obj.getValor().concat(" - ").concat(obj.getDescripcion())));
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
        }
        return listaItems;
    }

    public List<ComboItem> obtenerListaMonedas() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            // Monedas keep the facade's description without the code prefix.
            listaItems = generalFacade.listarCbMonedas();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA MONEDAS" + e);
        }
        return listaItems;
    }


    /**
     * Each listener ties a control to its message label and to btnGuardar. The list must match the
     * labels reset in limpiarEditarCP.
     */
    private void initListeners() {
        // Text fields are watched through textProperty, and combos and date pickers through
        // valueProperty. txtRuc, txtRazonSocial, txtPeriodo, the free fields, and the tipo de
        // nota, detracción, estado and inconsistencias fields get no listener here.
        ListenersCP.textProperty(this.txtCarSunat, this.lblCarMsj, this.btnGuardar);

        ListenersCP.valueProperty(this.dpFecEmision, this.lblFecEmiMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.dpFecVctoPago, this.lblFecVtoPagMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbTipoCP, this.lblTipoCPMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtSerieCP, this.lblSerieCPMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtAnio, this.lblAnioMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtNroInicial, this.lblNroCPIniMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtNroFinal, this.lblNroFinMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbTipoDocIdentidad, this.lblTipoDocMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtNroDocIdentidad, this.lblNroDocMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtNombresRazonSocial, this.lblApeNomMsj, this.btnGuardar);

        ListenersCP.textProperty(this.txtBaseImpDestGrav, this.lblBaseImpDGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtValorAdqNroGrav, this.lblValAdqNGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtTipoCambio, this.lblTipoCambioMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbClasif, this.lblClasBSMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtIGVDestGrav, this.lblIGVDGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtISC, this.lblISCMsj, this.btnGuardar);

        ListenersCP.valueProperty(this.dpFecEmisionMod, this.lblFecEmiModMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtIdProyOp, this.lblIDProyMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtBaseImpDestGravNoGrav, this.lblBaseImpDGNGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtICBPER, this.lblICBPERMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbTipoCPMod, this.lblTipoCPModMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtPorcPar, this.lblPorcPartMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtIGVDestGravNoGrav, this.lblIGVDGNGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtOtrosTribCargDesc, this.lblOtrosTribMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtSerieCPMod, this.lblSerieCPModMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtImpMatBenLey, this.lblImpMatBLMsj, this.btnGuardar);

        ListenersCP.textProperty(this.txtBaseImpDestNoGrav, this.lblBaseImpDNGMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtTotalCP, this.lblTotalCPMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbCodDAM, this.lblCodDAMMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtCarOrigIndExcInc, this.lblCAROrigMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtIGVDestNoGrav, this.lblIGVDNGMsj, this.btnGuardar);
        ListenersCP.valueProperty(this.cbMoneda, this.lblMonedaMsj, this.btnGuardar);
        ListenersCP.textProperty(this.txtNroCPMod, this.lblNroCPModMsj, this.btnGuardar);
    }
}
