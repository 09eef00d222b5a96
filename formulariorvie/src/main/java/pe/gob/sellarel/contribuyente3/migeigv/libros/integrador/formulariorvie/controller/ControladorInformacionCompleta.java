/*
 * JavaFX controller for a read-only form that shows one record. initialize registers the instance
 * with the dispatcher and wires the close label. It then fills the document-type combo from the
 * facade and adds a disabled year-month picker to vbPeriodo. loadData must run after initialize,
 * because it writes to ympPeriodo and selects from the combo items loaded there. Each loadData
 * call parses the period and dates and turns null amounts into empty text. It also rebuilds the
 * currency combo from the facade's list, filtered to the record's code.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

import se.alipsa.ymp.YearMonthPicker;

/**
 * Read-only detail view of one RVIE record, filled through loadData and closed with lblCerrar.
 */
public class ControladorInformacionCompleta extends ControladorFormularioMIGE {

    /**
     * initialize stores this controller in the dispatcher only if that slot is still empty, so a
     * later instance does not replace the first one registered.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Supplies both combo sources: document types, loaded once in initialize, and currency codes,
     * fetched again on every loadData call.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    //DATOS DE CABECERA
    @FXML
    private ComboBox<ComboItem> cboTipoCP;

    @FXML
    private ComboBox<ComboItem> cboMoneda;

    @FXML
    private DatePicker dpkFechaEmision;

    @FXML
    private DatePicker dpkVctoPago;

    @FXML
    private DatePicker txtFechaEmisionDocModificado;

    @FXML
    private Button btnDescargarCP;

    @FXML
    private Button btnDescargarObs;

    @FXML
    private Button btnDescargarExcel;

    @FXML
    private Button btnAceptarProp;

    @FXML
    private Button btnComplementarCF;

    @FXML
    private Label lblCerrar;


    @FXML
    private VBox vbPeriodo;
    @FXML
    private TextField txtRuc;
    @FXML
    private TextField txtRazonSocial;
    @FXML
    private TextField txtCarSunat;
    @FXML
    private TextField txtSerieCDP;
    @FXML
    private TextField txtNroDoc;
    @FXML
    private TextField txtNroFinal;
    @FXML
    private TextField txtTipoDocIdentidad;
    @FXML
    private TextField txtNroDocIdentidad;
    @FXML
    private TextField txtApellidosNombres;
    @FXML
    private TextField txtValorFacturado;
    @FXML
    private TextField txtBIGravada;
    @FXML
    private TextField txtDsctoBI;
    @FXML
    private TextField txtIGV;
    @FXML
    private TextField txtDescIGV;
    @FXML
    private TextField txtMontoExonerado;
    @FXML
    private TextField txtMontoInafecto;
    @FXML
    private TextField txtISC;
    @FXML
    private TextField txtBIGravIVAP;
    @FXML
    private TextField txtIVAP;
    @FXML
    private TextField txtICBPER;
    @FXML
    private TextField txtOtrosTributos;
    @FXML
    private TextField txtTotalCP;

    @FXML
    private TextField txtTipoCambio;
    @FXML
    private TextField txtTipoCPModificado;

    @FXML
    private TextField txtSerieCPModificado;

    @FXML
    private TextField txtNroCPModificado;

    @FXML
    private TextField txtIDProyOperadoresAtrib;

    @FXML
    private TextField txtTipoNota;

    @FXML
    private TextField txtEstCom;

    @FXML
    private TextField txtValorEmbarcado;

    @FXML
    private TextField txtValorOPGratuitas;

    @FXML
    private TextField txtTipoOperacion;

    @FXML
    private TextField txtDAMCP;

    @FXML
    private TextField txtCLU;


    /**
     * Not injected by FXML but built in initialize, so calling loadData before initialize fails
     * when it sets the period.
     */
    private YearMonthPicker ympPeriodo;

    public static final String COMBO_DEFAULT_VALUE = "";
    /**
     * Label of the blank-valued entry that poblarComboTipoDoc puts first in the document-type
     * combo.
     */
    public static final String COMBO_DEFAULT_ALL = "Todos";


    public static final String COMBO_DEFAULT_SELECT = "Seleccione";

    private final String PATRON_DD_MM_AAAA = "dd/MM/yyyy";
    private final String PATRON_DD_MM_AAAA_GUION = "dd-MM-yyyy";
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(PATRON_DD_MM_AAAA);
    SimpleDateFormat formato = new SimpleDateFormat(PATRON_DD_MM_AAAA_GUION);

    OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this instance with the dispatcher only when none is registered yet.
        if (controllers.getControladorInformacionCompleta() == null) {
            controllers.setControladorInformacionCompleta(this);
        }

        // The close label acts as the window's close control, passing its mouse event to
        // openM.closeStage.
        lblCerrar.setOnMouseClicked((event) -> {
            openM.closeStage(event);
        });

        //CARGAR COMBOS
        cargarCombos();

        // The period picker only displays the record's period, so it is disabled.
        ympPeriodo = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        // The picker exists only in code, so it must be added to the FXML container to appear on
        // screen.
        vbPeriodo.getChildren().add(ympPeriodo);
        ympPeriodo.setMaxWidth(130.0);
        ympPeriodo.autosize();
        ympPeriodo.setDisable(true);

    }


    /**
     * Replaces the items and selects the first one; with an empty list nothing ends up selected.
     */
    public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        // Clearing first keeps repeated loadData calls from piling up currency entries, since each
        // call repopulates this combo.
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().addAll(items);
        combobox.getSelectionModel().select(0);
    }

    private static void poblarComboTipoDoc(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem("", COMBO_DEFAULT_ALL));
        // The item value stays the raw code while the shown text joins code and description. For
        // example, valor "01" with descripcion "ABC" shows "01-ABC", so matching by code in
        // loadData still works.
        items.forEach(dato -> combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor()+"-"+dato.getDescripcion()) ));
        combobox.getSelectionModel().select(0);
    }

    /**
     * Fills the document-type combo; on failure it is logged and the combo is left as it was.
     */
    private void cargarCombos() {
        try {
            // Runs once per initialize, so the document-type list is fixed for the controller's
            // lifetime.
            poblarComboTipoDoc(cboTipoCP, generalFacade.listarTipoDocumentoComprobante());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Copies every field of the record into the form. Null amounts show as empty text, while text
     * fields are set as given.
     */
    public void loadData(ResponseRVIEIncluidos data) {

        // Created per call, so no SimpleDateFormat state is shared between loads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dato = null;
        try {
            // The tax period (yyyyMM) gets day "01" appended, e.g. "202403" becomes 2024-03-01; if
            // parsing fails, dato stays null and formatting it below throws.
            dato = sdf.parse(data.getPerPeriodoTributario() + "01");
        } catch (Exception e) {
            // Only the stack trace is printed, and execution continues with dato still null.
            e.printStackTrace();
        }
        // Reformats to ISO yyyy-MM-dd so LocalDate.parse accepts it without a formatter.
        sdf.applyPattern("yyyy-MM-dd");
        LocalDate fecha = LocalDate.parse(sdf.format(dato));
        // YearMonth.from keeps just the year and month, so the appended day "01" is dropped again.
        // For example, 2024-03-01 becomes 2024-03.
        ympPeriodo.setValue(YearMonth.from(fecha));

        txtRuc.setText(data.getNumRuc());

        // The company name comes from the logged-in user, not from the record.
        txtRazonSocial.setText(Utilitario.obtenerUsuarioBean().getNombreCompleto());
        txtCarSunat.setText(data.getCodCar());


        // This local formatter shadows the field of the same pattern, and the two lines below use
        // it.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(PATRON_DD_MM_AAAA);
        // The issue date must be dd/MM/yyyy and non-empty or this throws; the due date may be null
        // or empty and then clears the picker.
        dpkFechaEmision.setValue(LocalDate.parse(data.getFecEmision(), formatter));
        // Util.isNullorEmptyString guards only the due date. For example, "05/03/2024" becomes
        // 2024-03-05, while "" or null clears the picker.
        dpkVctoPago.setValue(Util.isNullorEmptyString(data.getFecVencPag()) ? null : LocalDate.parse(data.getFecVencPag(), formatter));


        // Selects the combo entry matching the record's document type.
        cboTipoCP.getSelectionModel().select(Utilitario.obtenerItemSeleccionable(cboTipoCP.getItems(), data.getCodTipoCDP()));
        // Codes and numbers are shown exactly as the record holds them, with no lookup or
        // formatting.
        txtSerieCDP.setText(data.getNumSerieCDP());
        txtNroDoc.setText(data.getNumCDP());
        txtNroFinal.setText(data.getNumCDPRangoFinal());
        txtTipoDocIdentidad.setText(data.getCodTipoDocIdentidad());
        txtNroDocIdentidad.setText(data.getNumDocIdentidad());
        txtApellidosNombres.setText(data.getNomRazonSocialCliente());
        // Each amount is checked for null before toString, so a missing amount shows empty text
        // instead of throwing NullPointerException.
        txtValorFacturado.setText(data.getMtoValFactExpo() == null ? "" : data.getMtoValFactExpo().toString());
        txtBIGravada.setText(data.getMtoBIGravada() == null ? "" : data.getMtoBIGravada().toString());
        txtDsctoBI.setText(data.getMtoDsctoBI() == null ? "" : data.getMtoDsctoBI().toString());
        txtIGV.setText(data.getMtoIGV() == null ? "" : data.getMtoIGV().toString());
        txtDescIGV.setText(data.getMtoDsctoIGV() == null ? "" : data.getMtoDsctoIGV().toString());
        txtMontoExonerado.setText(data.getMtoExonerado() == null ? "" : data.getMtoExonerado().toString());
        txtMontoInafecto.setText(data.getMtoInafecto() == null ? "" : data.getMtoInafecto().toString());
        txtISC.setText(data.getMtoISC() == null ? "" : data.getMtoISC().toString());
        txtBIGravIVAP.setText(data.getMtoBIIvap() == null ? "" : data.getMtoBIIvap().toString());
        txtIVAP.setText(data.getMtoIvap() == null ? "" : data.getMtoIvap().toString());
        txtICBPER.setText(data.getMtoIcbp() == null ? "" : data.getMtoIcbp().toString());
        txtOtrosTributos.setText(data.getMtoOtrosTrib() == null ? "" : data.getMtoOtrosTrib().toString());
        txtTotalCP.setText(data.getMtoTotalCP() == null ? "" : data.getMtoTotalCP().toString());

        // The currency combo holds only the entries matching the record's code, so its first item
        // is the record's currency, or nothing if none match.
        poblarComboBox(cboMoneda, obtenerListaCodigoMoneda(data.getCodMoneda()));
        // Handled like the other amounts: null gives empty text, otherwise the value's own
        // toString output.
        txtTipoCambio.setText(data.getMtoTipoCambio() == null ? "" : data.getMtoTipoCambio().toString());
        // Project id, note type, state and operation type are raw codes, shown without
        // descriptions.
        txtIDProyOperadoresAtrib.setText(data.getCodIdProyecto());
        txtTipoNota.setText(data.getCodTipoMotivoNota());
        txtEstCom.setText(data.getCodEstadoComprobante());
        txtValorEmbarcado.setText(data.getMtoValorFob() == null ? "" : data.getMtoValorFob().toString());
        txtValorOPGratuitas.setText(data.getMtoValorOpGratuitas() == null ? "" : data.getMtoValorOpGratuitas().toString());
        txtTipoOperacion.setText(data.getIndTipoOperacion());
        txtDAMCP.setText(data.getNumCDPAsocDam());
        // The last field filled here: desCampoLibre1 goes to the free-text field.
        txtCLU.setText(data.getDesCampoLibre1());

    }

    //OBTENER LA MONEDA CON EL CODIGO INDICADO
    public List<ComboItem> obtenerListaCodigoMoneda(String codMoneda) {
        // Starts as an empty list, so a failure in listarCodigoMoneda returns no items and the
        // currency combo ends up empty.
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            listaItems = generalFacade.listarCodigoMoneda();
            // Keeps every item whose value equals codMoneda, duplicates included, and
            // poblarComboBox then selects the first. A null codMoneda matches nothing. If the
            // filter itself throws, listaItems still holds the full unfiltered list, which is then
            // returned.
            listaItems = listaItems.stream().filter(p->p.getValor().equals(codMoneda)).collect(Collectors.toList());

        } catch (Exception e) {
            // The exception is joined into the message string, not passed as a separate argument
            // as in cargarCombos.
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
        }
        // Never returns null. On success it holds only matching items, otherwise whatever was
        // assigned before the failure.
        return listaItems;
    }

}
