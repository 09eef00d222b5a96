/*
 * Drives a JavaFX popup that edits the exchange rates of a single voucher record taken from either
 * the proposal list or the excluded list. A caller first invokes iniciarTipoCambioIndivMEPropuesta
 * or iniciarTipoCambioIndivMNExcluido after FXML initialization. That call shows an optional
 * notice, refreshes the header tooltips, stores the origin indicator and record, and builds one
 * table row holding editable text fields. When Aceptar is pressed, actionBtnGrabar loads the
 * validation catalogue into the static validaciones field and checks each field with
 * validaTipoCambio. It then saves through TipoCambioFacade, re-runs the search on the tab that
 * opened the popup and closes the stage. The record and indicator fields are only set by the
 * iniciar methods, so saving before one of them has run fails and shows the generic alert.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TipoCambioIndividualMEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTipoCambioIndividualME extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioIndividualME.class);
    /**
     * Shared dispatcher through which controllers reach each other; initialize registers this
     * controller there so other screens can call the iniciar methods.
     */
    ControllerDispatcherService controllers;
    @FXML
    private TableView<TipoCambioIndividualMEProperty> tblTipoCambio;
    @FXML
    private TableColumn<TipoCambioIndividualMEProperty, String> colTipoMoneda;
    @FXML
    private TableColumn<TipoCambioIndividualMEProperty, HBox> colTipoSoles;
    @FXML
    private TableColumn<TipoCambioIndividualMEProperty, HBox> colTipoDolar;

    @FXML
    private Label lblCerrar;
    @FXML
    private Label lblTipoSoles;
    @FXML
    private Label lblTipoDolares;
    @FXML
    private Button btnAceptar;
    @FXML
    private Button btnCerrar;
    @FXML
    private HBox hbMensajeComplementado;

    private OpenModal openM;
    /**
     * Origin of the record being edited: "2" means the proposal list (dataRegistro is used), and
     * "1" means the excluded list (dataRegistroExcluido is used).
     */
    String indicadorINdcp = null;
    ListaPropuestaResponse.Registro dataRegistro;
    ListaExcluidosResponse.Registro dataRegistroExcluido;
    /**
     * Static catalogue read by the static validaTipoCambio; it is only loaded inside
     * actionBtnGrabar, so it stays null until the first Aceptar click.
     */
    private static Validaciones validaciones = null;

    /**
     * Backing rows for the table; each load clears it and adds exactly one row, so it never holds
     * more than one entry.
     */
    private final ObservableList<TipoCambioIndividualMEProperty> listaCargaTipoCambio;
    private TipoCambioFacade tipoCambiofacade;

    public ControladorTipoCambioIndividualME() {
        controllers = ControllerDispatcherService.getInstance();
        openM = new OpenModal();
        listaCargaTipoCambio = FXCollections.observableArrayList();
        tipoCambiofacade = TipoCambioFacade.getInstance();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered, so a later instance does not replace the one the
        // dispatcher already returns.
        if (controllers.getControladorTipoCambioIndividualME() == null) {
            controllers.setControladorTipoCambioIndividualME(this);
        }
        lblCerrar.setOnMouseClicked(event -> openM.closeStage(event));
        btnCerrar.setOnAction(event -> openM.closeStage(event));
        btnAceptar.setOnAction(event -> actionBtnGrabar(event));
        configureColumns();
        ColorNegroText();
    }

    private void configureColumns() {
        // Removing the selection model keeps rows from being highlighted while the user types in
        // the embedded text fields.
        tblTipoCambio.setSelectionModel(null);
        colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoMoneda()));
        // These columns hold HBox nodes rather than text, so each cell renders the container and
        // its live TextField built in cargarDatos.
        colTipoSoles.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDesES()));
        colTipoDolar.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDesSD()));
    }

    public void iniciarTipoCambioIndivMEPropuesta(ListaPropuestaResponse.Registro data, String indcp) {
        try {
            // Shares the loading steps with the excluded-list variant below; only the record type,
            // the stored field and the loader called differ.
            mostrarMensajeComplementado(data.getCodTipoCarga());
            // The rate arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException, which is logged, and the table is not filled.
            BigDecimal mtoTipoCambio = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoTipoCambio() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoTipoCambio()));
            mostrarAyudaToolTip(mtoTipoCambio);
            indicadorINdcp = indcp;
            cargarDatos(data);
            // The record is stored only after cargarDatos returns, so an exception above leaves
            // the previous record in place.
            dataRegistro = data;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public void iniciarTipoCambioIndivMNExcluido(ListaExcluidosResponse.Registro data, String indcp) {
        try {
            mostrarMensajeComplementado(data.getCodTipoCarga());
            BigDecimal mtoTipoCambio = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoTipoCambio() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoTipoCambio()));
            mostrarAyudaToolTip(mtoTipoCambio);
            indicadorINdcp = indcp;
            cargarDatosExcluidos(data);
            dataRegistroExcluido = data;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the single editable row for an excluded-list record; it mirrors cargarDatos step for
     * step, so a change to one usually belongs in both.
     */
    public void cargarDatosExcluidos(ListaExcluidosResponse.Registro data) {
        try {
            BigDecimal tipoCambioMonedaExtranjera = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoCambioMonedaExtranjera() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoCambioMonedaExtranjera()));
            BigDecimal tipoCambioMonedaDolares = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoTipoCambio() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoTipoCambio()));

            // Rates are shown with three decimals using HALF_UP, for example "3.7" becomes "3.700"
            // and "3.7505" becomes "3.751"; a missing rate gives an empty field.
            String tipoCambioConExtranjeraFoma = tipoCambioMonedaExtranjera == null ? "" : tipoCambioMonedaExtranjera.setScale(3, RoundingMode.HALF_UP).toString();
            String tipoCambioConDolaresFoma = tipoCambioMonedaDolares == null ? "" : tipoCambioMonedaDolares.setScale(3, RoundingMode.HALF_UP).toString();
            // Clearing before building keeps the list at one row across repeated loads; a null
            // currency code at the next line throws after this clear, and the catch only logs it.
            listaCargaTipoCambio.clear();
            HBox containerExtranjera = new HBox();
            // A soles voucher needs no conversion to soles, so that column is hidden and its
            // container stays empty with no child.
            if (data.getCodMoneda().equals("PEN")) {
                colTipoSoles.setVisible(false);
            } else {
                colTipoSoles.setVisible(true);
                TextField tipoCambioExtranjera = new TextField();
                tipoCambioExtranjera.setAlignment(Pos.TOP_RIGHT);
                tipoCambioExtranjera.requestFocus();
                tipoCambioExtranjera.setText(tipoCambioConExtranjeraFoma);
                // The input is constrained by Utilitario.validarDecimales with 1 and 3, and it is
                // formatted with "%.3f", matching the three-decimal check applied at save time.
                Utilitario.validarDecimales(tipoCambioExtranjera, 1, 3);
                containerExtranjera.setAlignment(Pos.CENTER);
                containerExtranjera.getChildren().add(tipoCambioExtranjera);
                Utilitario.autoCompleteTextField(tipoCambioExtranjera, "%.3f", null);
            }
            HBox containerDolares = new HBox();
            // The soles-to-dollars field is built for every currency, including PEN, so the save
            // step can always read the first child of this container.
            TextField tipoCambioDolares = new TextField();
            tipoCambioDolares.setAlignment(Pos.TOP_RIGHT);
            tipoCambioDolares.requestFocus();
            tipoCambioDolares.setText(tipoCambioConDolaresFoma);
            Utilitario.validarDecimales(tipoCambioDolares, 1, 3);
            containerDolares.setAlignment(Pos.CENTER);
            containerDolares.getChildren().add(tipoCambioDolares);
            Utilitario.autoCompleteTextField(tipoCambioDolares, "%.3f", null);

            // The row keeps both the formatted strings and the containers; on save the text is
            // read back from the containers' TextFields, not from the stored strings.
            TipoCambioIndividualMEProperty carga = new TipoCambioIndividualMEProperty(data.getCodMoneda(), tipoCambioConExtranjeraFoma, tipoCambioConDolaresFoma, containerExtranjera, containerDolares, data.getCodCar());
            listaCargaTipoCambio.add(carga);
            fillTable();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the single editable row for a proposal-list record, in the same way as
     * cargarDatosExcluidos.
     */
    public void cargarDatos(ListaPropuestaResponse.Registro data) {
        try {
            BigDecimal tipoCambioMonedaExtranjera = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoCambioMonedaExtranjera() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoCambioMonedaExtranjera()));
            BigDecimal tipoCambioMonedaDolares = data.getTipoCambio() == null ? null
                    : (data.getTipoCambio().getMtoTipoCambio() == null ? null
                    : new BigDecimal(data.getTipoCambio().getMtoTipoCambio()));

            String tipoCambioConExtranjeraFoma = tipoCambioMonedaExtranjera == null ? "" : tipoCambioMonedaExtranjera.setScale(3, RoundingMode.HALF_UP).toString();
            String tipoCambioConDolaresFoma = tipoCambioMonedaDolares == null ? "" : tipoCambioMonedaDolares.setScale(3, RoundingMode.HALF_UP).toString();
            listaCargaTipoCambio.clear();
            HBox containerExtranjera = new HBox();
            if (data.getCodMoneda().equals("PEN")) {
                colTipoSoles.setVisible(false);
            } else {
                colTipoSoles.setVisible(true);
                TextField tipoCambioExtranjera = new TextField();
                tipoCambioExtranjera.setAlignment(Pos.TOP_RIGHT);
                tipoCambioExtranjera.requestFocus();
                tipoCambioExtranjera.setText(tipoCambioConExtranjeraFoma);
                Utilitario.validarDecimales(tipoCambioExtranjera, 1, 3);
                containerExtranjera.setAlignment(Pos.CENTER);
                containerExtranjera.getChildren().add(tipoCambioExtranjera);
                Utilitario.autoCompleteTextField(tipoCambioExtranjera, "%.3f", null);
            }
            HBox containerDolares = new HBox();
            TextField tipoCambioDolares = new TextField();
            tipoCambioDolares.setAlignment(Pos.TOP_RIGHT);
            tipoCambioDolares.requestFocus();
            tipoCambioDolares.setText(tipoCambioConDolaresFoma);
            Utilitario.validarDecimales(tipoCambioDolares, 1, 3);
            containerDolares.setAlignment(Pos.CENTER);
            containerDolares.getChildren().add(tipoCambioDolares);
            Utilitario.autoCompleteTextField(tipoCambioDolares, "%.3f", null);
            TipoCambioIndividualMEProperty carga = new TipoCambioIndividualMEProperty(data.getCodMoneda(), tipoCambioConExtranjeraFoma, tipoCambioConDolaresFoma, containerExtranjera, containerDolares, data.getCodCar());
            listaCargaTipoCambio.add(carga);
            fillTable();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Copies the backing list into the table and forces a refresh so the newly created HBox nodes
     * are drawn in place of the old ones.
     */
    public void fillTable() {
        tblTipoCambio.getItems().clear();
        tblTipoCambio.getItems().addAll(listaCargaTipoCambio);
        tblTipoCambio.refresh();
    }

    /**
     * Collapses the notice area to zero width and height, then enlarges it only when there is a
     * notice to show.
     */
    private void mostrarMensajeComplementado(String codTipoCarga) {
        hbMensajeComplementado.getChildren().clear();
        hbMensajeComplementado.setMinWidth(0);
        hbMensajeComplementado.setPrefHeight(0);
        // Load types "2" and "3" get the notice that only the exchange-rate field will be updated;
        // any other value, including null, leaves the area empty.
        if (Arrays.asList("3", "2").contains(codTipoCarga)) {
            Label mensaje = new Label();
            mensaje.setText("Estimado contribuyente, el comprobante ha sido complementado por usted, solo se actualizará el campo 27 (tipo de cambio), si desea actualizar montos utilice la opción 'Editar'");
            mensaje.setMinWidth(370);
            mensaje.setPrefHeight(60);
            mensaje.setWrapText(true);
            hbMensajeComplementado.setMinWidth(370);
            hbMensajeComplementado.setPrefHeight(62);
            hbMensajeComplementado.getChildren().add(mensaje);
        }
    }

    /**
     * Removes and re-adds the header tooltips on every load, so both header labels carry their
     * help text each time the popup is filled.
     */
    private void mostrarAyudaToolTip(BigDecimal mtoTipoCambio) {
        Utilitario.removeToolTip(lblTipoSoles, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles");
        Utilitario.addToolTip(lblTipoSoles, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles");

        Utilitario.removeToolTip(lblTipoDolares, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n al tipo de cambio para la conversión \n de soles a dólares");
        Utilitario.addToolTip(lblTipoDolares, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n al tipo de cambio para la conversión \n de soles a dólares");
    }

    /**
     * Validates and saves the entered rates, refreshes the list that opened the popup, and closes
     * it. On a validation error, an alert is shown, focus moves to the bad field, and the popup
     * stays open. Other exceptions are printed and shown in an alert, and the popup also stays open.
     */
    private void actionBtnGrabar(ActionEvent e) {
        try {
            // A single request object is filled inside the loop; because the list holds one row,
            // it ends up carrying that row's values.
            TipoCambioIndividualPropuestaMN tipoIndiviMN = TipoCambioIndividualPropuestaMN.builder().build();
            // The catalogue is re-read on every click; if the resource is absent or unreadable,
            // the exception reaches the catch and the generic alert is shown.
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            for (TipoCambioIndividualMEProperty item : listaCargaTipoCambio) {
                tipoIndiviMN.setCodCar(item.getCodCar());
                tipoIndiviMN.setCodMoneda(item.getColTipoMoneda());
                TextField txtTipoCambioExtranj = null;
                String txtCambioExtranj = "";
                // Only non-PEN rows have a TextField in the foreign-rate container, so for PEN the
                // foreign text stays "" and the field reference stays null.
                if (!item.getColTipoMoneda().equals("PEN")) {
                    txtTipoCambioExtranj = (TextField) item.getDesES().getChildren().get(0);
                    txtCambioExtranj = txtTipoCambioExtranj.getText();
                }
                TextField txtTipoCambioDolares = (TextField) item.getDesSD().getChildren().get(0);
                String txtCambioDolares = txtTipoCambioDolares.getText();
                // The emission date comes from whichever stored record the indicator points to;
                // any value other than "2" reads the excluded record.
                if (indicadorINdcp.equals("2")) {
                    tipoIndiviMN.setFecEmision(dataRegistro.getFecEmision().toString());
                } else {
                    tipoIndiviMN.setFecEmision(dataRegistroExcluido.getFecEmision().toString());
                }

                List<ValidacionErrores.DetalleValidaciones> errores = new ArrayList<>();
                // PEN rows skip the foreign-rate check because that field was never created for
                // them.
                if (!item.getColTipoMoneda().equals("PEN")) {
                    validaTipoCambio(1, 1, txtCambioExtranj, item.getColTipoMoneda(), errores);
                }
                if (!errores.isEmpty()) {
                    // Only the first error is shown; focus moves to the field that failed, and the
                    // popup stays open without saving.
                    Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null, errores.get(0).getDescripcion());
                    txtTipoCambioExtranj.requestFocus();
                    return;
                }
                // The dollar rate is checked against the row's own currency code, so the same
                // catalogue rules apply to both fields.
                validaTipoCambio(1, 1, txtCambioDolares, item.getColTipoMoneda(), errores);
                if (!errores.isEmpty()) {
                    Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null, errores.get(0).getDescripcion());
                    txtTipoCambioDolares.requestFocus();
                    return;
                }

                // An empty foreign rate, which happens for PEN rows, is sent as 1; the dollar rate
                // becomes null only when validation accepted an empty value.
                BigDecimal tipoCambioDecimalExtranj = txtCambioExtranj.isEmpty() ? BigDecimal.ONE : new BigDecimal(txtCambioExtranj);
                BigDecimal tipoCambioDecimalDolares = txtCambioDolares.isEmpty() ? null : new BigDecimal(txtCambioDolares);
                tipoIndiviMN.setMtoCambioMonedaExtranjera(tipoCambioDecimalExtranj);
                tipoIndiviMN.setMtoCambioMonedaDolares(tipoCambioDecimalDolares);
            }
            // Saves with the taxpayer number held by IntegradorDesktopApp and the fixed period
            // constant, passing the indicator along.
            tipoCambiofacade.guardarTipoCambioIndividualPropuestaME(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, tipoIndiviMN, indicadorINdcp);
            // Refreshes the list that opened the popup; an indicator other than "1" or "2"
            // refreshes nothing, but the popup still closes.
            if (indicadorINdcp.equals("2")) {
                controllers.getControladorTabPropuestaRCE().buscar(0, 3);
            } else if (indicadorINdcp.equals("1")) {
                controllers.getControladorTabPropuestaExcluidos().buscar(0, true);
            }
            // The stage closes only after the save and the refresh succeed; any exception skips
            // this and shows the alert instead.
            openM.closeStage(e);

        } catch (Exception ex) {
            ex.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null,
                    "Estimado contribuyente, no se pudo grabar el tipo de cambio. Por favor, intente nuevamente.");
        }
    }

    /**
     * Appends at most one error to errores for a rate string and returns early after the first
     * failure; fila and columna are only copied into the error.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda,
            List<ValidacionErrores.DetalleValidaciones> errores) {

        // With no currency code, an empty rate is accepted and any rate text is rejected with
        // inconsistency 401.
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if (isVacio) {
            if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }

            return;
        }

        // The currency is looked up in the static catalogue, so validaciones must already be
        // loaded when the code is non-empty; an unknown code matches nothing and adds no error.
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst().orElse(null);

        if (monedaObj != null) {
            // For the currency equal to ConstantesFormulario.CONTABILIDAD the rate must be left
            // empty, and entered text raises inconsistency 410.
            if (monedaObj.getCodigo().equals(ConstantesFormulario.CONTABILIDAD)) {
                if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
                    return;
                }

            } else {
                // Every other catalogued currency requires a rate, so an empty value raises 401.
                if (Utilitario.isNullorEmptyString(tipoCambio)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                } else if (tipoCambio.length() != 5) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                } else if (!DataEstructuraPropuestaNuevoCP.validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) {
                    return;
                } else if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_427.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                    return;
                }
                BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
                // compareTo ignores scale, so "0.000" counts as zero and raises a "427" error with
                // its own message stating that the rate must be greater than 0.
                if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, "427",
                            "Tipo de cambio ingresado deberá ser mayor a 0", null));
                    return;
                }
            }
        }
    }
    /**
     * Cell factory for text columns that draws black text on a white bordered background,
     * centered, and offers a "Copiar" context menu.
     */
    public static final Callback<TableColumn<TipoCambioIndividualMEProperty, String>, TableCell<TipoCambioIndividualMEProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<TipoCambioIndividualMEProperty, String>, TableCell<TipoCambioIndividualMEProperty, String>>() {
        @Override
        public TableCell<TipoCambioIndividualMEProperty, String> call(TableColumn<TipoCambioIndividualMEProperty, String> param) {
            TableCell<TipoCambioIndividualMEProperty, String> tableCell = new TableCell<TipoCambioIndividualMEProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // The menu action reads the cell's current item when clicked, so it copies
                    // whatever value the cell holds at that moment.
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // A non-empty cell shows its text with the menu; an empty cell with a null
                    // item is cleared and gets no menu.
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: " + "system"
                                + "; -fx-text-fill: black"
                                + ";-fx-border-color: #ccc"
                                + "; -fx-background-color: WHITE"
                                + "; -fx-alignment: center;");
                        setContextMenu(empty ? null : contextMenu);
                    }
                }
            };
            return tableCell;
        }
    };

    /**
     * Places the text on the system clipboard as a plain string; a null value leaves the clipboard
     * unchanged.
     */
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);

        }
    }
    /**
     * Applies the black-text factory to the currency column; initialize calls it after
     * configureColumns.
     */
    public void  ColorNegroText() {
        colTipoMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
    }
}
