/*
 * Drives a modal where the user edits the exchange rate of one voucher's currency for conversion
 * to soles, for either a proposal record or an excluded record. A caller first invokes one of the
 * two iniciar methods. That call shows the complemented-voucher notice, sets the header tooltip,
 * stores the record and its indicator, and builds a one-row table whose cell holds an editable
 * TextField. Pressing Aceptar reads that field and checks it with the static validaTipoCambio
 * against a JSON currency catalogue. It then saves through TipoCambioFacade, refreshes the
 * matching tab via ControllerDispatcherService and closes the modal.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import static java.util.Objects.isNull;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.CONTABILIDAD;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_401;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_410;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_427;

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
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TipoCambioIndividualMNProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTipoCambioIndividualMN extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioIndividualMN.class);
    /**
     * Shared dispatcher. This controller registers itself here and, after a save, reaches the
     * proposal or excluded tab controllers through it to refresh them.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private TipoCambioFacade tipoCambiofacade = TipoCambioFacade.getInstance();

    @FXML
    private TableView<TipoCambioIndividualMNProperty> tblTipoCambio;

    @FXML
    private TableColumn<TipoCambioIndividualMNProperty, String> colTipoMoneda;

    @FXML
    TableColumn<TipoCambioIndividualMNProperty, HBox> colTipoSoles;

    @FXML
    private Label lblCerrar;

    @FXML
    private Label lblTipoMoneda;

    @FXML
    private Label lblTipoCambio;

    @FXML
    private Button btnAceptar;

    @FXML
    private Button btnCerrar;

    @FXML
    private HBox hbMensajeComplementado;

    private OpenModal openM = new OpenModal();
    /**
     * Static currency catalogue read by validaTipoCambio. It is populated only in actionBtnGrabar,
     * so validaTipoCambio with a non-empty currency code needs it loaded first.
     */
    private static Validaciones validaciones = null;

    /**
     * Rows backing the table. Each cargarDatos variant clears it and adds exactly one row, so it
     * holds at most one entry.
     */
    private final ObservableList<TipoCambioIndividualMNProperty> listaCargaTipoCambio = FXCollections.observableArrayList();

    // "2" = propuesta, "1" = excluidos
    String indicadorINdcp = null;
    /**
     * actionBtnGrabar reads this record's emission date when the indicator is "2";
     * dataRegistroExcluido plays the same role otherwise.
     */
    ListaPropuestaResponse.Registro dataRegistro;
    ListaExcluidosResponse.Registro dataRegistroExcluido;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance registers itself in the dispatcher; later instances leave the
        // earlier reference in place.
        if (controllers.getControladorTipoCambioIndividualMN() == null) {
            controllers.setControladorTipoCambioIndividualMN(this);
        }

        lblCerrar.setOnMouseClicked((event) -> {
            openM.closeStage(event);
        });
        // Both the close label and the close button close the modal without saving the edited
        // rate.
        btnCerrar.setOnAction((event) -> {
            openM.closeStage(event);
        });
        btnAceptar.setOnAction(event -> actionBtnGrabar(event));

        configureColumns();

    }

    private void configureColumns() {
        // A null selection model disables row selection, so the single row acts only as an input
        // form.
        tblTipoCambio.setSelectionModel(null);
        colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getColTipoMoneda()));
        // The second column shows the HBox itself, so the cell renders the TextField built in
        // cargarDatos rather than text.
        colTipoSoles.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDes()));

    }

    /**
     * Entry point for a proposal record. It must run before Aceptar is pressed, because
     * actionBtnGrabar reads the indicator and the stored record set here.
     */
    public void iniciarTipoCambioIndivMNPropuesta(ListaPropuestaResponse.Registro data, String indcp) {
        try {
            mostrarMensajeComplementado(data.getCodTipoCarga());
            // The nested null checks yield null when the record has no exchange-rate object or no
            // amount. A non-numeric amount throws NumberFormatException, which the catch logs,
            // skipping the indicator, the table load and the record assignment.
            var mtoTipoCambio = isNull(data.getTipoCambio()) ? null : isNull(data.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(data.getTipoCambio().getMtoTipoCambio());
            mostrarAyudaToolTip(mtoTipoCambio);
            indicadorINdcp = indcp;
            this.cargarDatos(data);
            this.dataRegistro = data;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of the proposal entry point for an excluded record. It stores the record in
     * dataRegistroExcluido, which actionBtnGrabar uses when the indicator is not "2".
     */
    public void iniciarTipoCambioIndivMNExcluido(ListaExcluidosResponse.Registro data, String indcp) {
        try {
            mostrarMensajeComplementado(data.getCodTipoCarga());
            var mtoTipoCambio = isNull(data.getTipoCambio()) ? null : isNull(data.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(data.getTipoCambio().getMtoTipoCambio());
            mostrarAyudaToolTip(mtoTipoCambio);
            indicadorINdcp = indcp;
            this.cargarDatosExcluidos(data);
            this.dataRegistroExcluido = data;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage());
            ex.printStackTrace();
        }
    }

    // Shows the notice only for load types "3" and "2" (complemented vouchers)
    private void mostrarMensajeComplementado(String codTipoCarga) {
        // The box is cleared and collapsed first, so a notice from an earlier record does not
        // remain when the modal is reused with another load type.
        hbMensajeComplementado.getChildren().clear();
        hbMensajeComplementado.setMinWidth(0);
        hbMensajeComplementado.setPrefHeight(0);
        if (Arrays.asList("3", "2").contains(codTipoCarga)) {
            Label mensaje = new Label();
            mensaje.setText("Estimado contribuyente, el comprobante ha sido complementado por usted, solo se actualizará el campo 27 (tipo de cambio), si desea actualizar montos utilice la opción 'Editar'");
            mensaje.setMinWidth(370);
            mensaje.setPrefHeight(60);
            mensaje.setWrapText(Boolean.TRUE);
            hbMensajeComplementado.setMinWidth(370);
            hbMensajeComplementado.setPrefHeight(62);
            hbMensajeComplementado.getChildren().add(mensaje);
        }
    }

    private void mostrarAyudaToolTip(BigDecimal mtoTipoCambio) {
        // Removing before adding keeps a single tooltip on the label when the modal is initialised
        // more than once.
        Utilitario.removeToolTip(this.lblTipoCambio, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles");
        Utilitario.addToolTip(this.lblTipoCambio, "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles");
    }

    public void cargarDatos(ListaPropuestaResponse.Registro data) {
        try {
            var tipoCambioMoneda = isNull(data.getTipoCambio()) ? null : isNull(data.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(data.getTipoCambio().getMtoTipoCambio());
            // Rounds to three decimals half-up: "3.7515" becomes "3.752" and "3.7" becomes
            // "3.700". A missing rate leaves the field empty.
            String tipoCambioConFoma = isNull(tipoCambioMoneda) ? "" : tipoCambioMoneda.setScale(3, RoundingMode.HALF_UP).toString();
            listaCargaTipoCambio.clear();

            HBox container = new HBox();
            TextField tipoCambio = new TextField();
            tipoCambio.setAlignment(Pos.TOP_RIGHT);
            tipoCambio.requestFocus();
            tipoCambio.setText(tipoCambioConFoma);
            // Attaches Utilitario's decimal input check with arguments 1 and 3, the same pair
            // validaTipoCambio passes when checking the saved text.
            Utilitario.validarDecimales(tipoCambio, 1, 3);
            container.setAlignment(Pos.CENTER);
            container.getChildren().add(tipoCambio);
            // The %.3f pattern matches the three-decimal scale used to fill the field.
            Utilitario.autoCompleteTextField(tipoCambio, "%.3f", null);

            // The row keeps the currency code, the formatted rate, the HBox and the codCar.
            // actionBtnGrabar reads the TextField back as child 0 of this HBox, so it must stay
            // the container's first child.
            TipoCambioIndividualMNProperty carga = new TipoCambioIndividualMNProperty(data.getCodMoneda(), tipoCambioConFoma, container, data.getCodCar());
            this.listaCargaTipoCambio.add(carga);
            fillTable();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the same row as cargarDatos, fed from an excluded record; the two constructions are
     * identical apart from the record type.
     */
    public void cargarDatosExcluidos(ListaExcluidosResponse.Registro data) {
        try {
            var tipoCambioMoneda = isNull(data.getTipoCambio()) ? null : isNull(data.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(data.getTipoCambio().getMtoTipoCambio());
            String tipoCambioConFoma = isNull(tipoCambioMoneda) ? "" : tipoCambioMoneda.setScale(3, RoundingMode.HALF_UP).toString();
            listaCargaTipoCambio.clear();

            HBox container = new HBox();
            TextField tipoCambio = new TextField();
            tipoCambio.setAlignment(Pos.TOP_RIGHT);
            tipoCambio.requestFocus();
            tipoCambio.setText(tipoCambioConFoma);
            Utilitario.validarDecimales(tipoCambio, 1, 3);
            container.setAlignment(Pos.CENTER);
            container.getChildren().add(tipoCambio);
            Utilitario.autoCompleteTextField(tipoCambio, "%.3f", null);

            TipoCambioIndividualMNProperty carga = new TipoCambioIndividualMNProperty(data.getCodMoneda(), tipoCambioConFoma, container, data.getCodCar());
            this.listaCargaTipoCambio.add(carga);
            fillTable();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the table items with the current list and refreshes, so the cell's HBox is redrawn.
     */
    public void fillTable() {
        this.tblTipoCambio.getItems().clear();
        this.tblTipoCambio.getItems().addAll(listaCargaTipoCambio);
        this.tblTipoCambio.refresh();
    }

    private void actionBtnGrabar(ActionEvent e) {
        try {
            // One request object is filled inside the loop; because the list holds one row, it
            // ends up carrying that row's values.
            var tipoIndiviMN = TipoCambioIndividualPropuestaMN.builder().build();
            // The catalogue is reread from the classpath on every press, and it must be loaded
            // before validaTipoCambio runs below.
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
            for (TipoCambioIndividualMNProperty item : this.listaCargaTipoCambio) {
                tipoIndiviMN.setCodCar(item.getCodCar());
                tipoIndiviMN.setCodMoneda(item.getColTipoMoneda());
                var txtTipoCambio = (TextField) item.getDes().getChildren().get(0);
                var txtTipoCambioMN = txtTipoCambio.getText();
                // Indicator "2" takes the emission date from the proposal record and any other
                // value takes it from the excluded record, so the matching iniciar call must have
                // stored it.
                if (this.indicadorINdcp.equals("2")) {
                    tipoIndiviMN.setFecEmision(dataRegistro.getFecEmision().toString());
                } else {
                    tipoIndiviMN.setFecEmision(dataRegistroExcluido.getFecEmision().toString());
                }
                tipoIndiviMN.setTipoContabilidad(ConstantesFormulario.CONTABILIDAD);
                List<ValidacionErrores.DetalleValidaciones> errores = new ArrayList<>();
                // Row and column are fixed at 1 because the form has one row. Only the first error
                // is shown, focus returns to the field and the method returns, leaving the modal
                // open.
                validaTipoCambio(1, 1, txtTipoCambioMN, item.getColTipoMoneda(), errores);
                if (!errores.isEmpty()) {
                    Utilitario.mostrarMensajeAlerta(this.btnAceptar.getScene(), "MENSAJE DE ALERTA", null, errores.get(0).getDescripcion());
                    txtTipoCambio.requestFocus();
                    return;
                }
                // An empty field is sent as zero. Validation allows that when the currency code is
                // empty, equals CONTABILIDAD or is absent from the catalogue. Non-numeric text
                // reaching here throws and is reported by the catch below.
                var tipoCambioDecimal = txtTipoCambioMN.isEmpty() ? BigDecimal.ZERO : new BigDecimal(txtTipoCambioMN);
                tipoIndiviMN.setMtoCambioMonedaExtranjera(tipoCambioDecimal);
                // This form sets only the foreign-currency rate; the dollar rate is always sent as
                // zero.
                tipoIndiviMN.setMtoCambioMonedaDolares(BigDecimal.ZERO);
            }
            // Saves with the RUC held by IntegradorDesktopApp and the form period. The indicator
            // tells the facade which list the record belongs to.
            tipoCambiofacade.guardarTipoCambioIndividualPropuesta(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, tipoIndiviMN, this.indicadorINdcp);
            // Reloads the proposal tab for "2" or the excluded tab for "1"; any other indicator
            // saves without refreshing a tab.
            if (this.indicadorINdcp.equals("2")) {
                controllers.getControladorTabPropuestaRCE().buscar(0, 3);
            } else if (this.indicadorINdcp.equals("1")) {
                controllers.getControladorTabPropuestaExcluidos().buscar(0, true);
            }

            // Closed only after a successful save and refresh; any exception leaves the modal open
            // and is reported to the user.
            openM.closeStage(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null,
                    "Estimado contribuyente, no se pudo grabar el tipo de cambio. Por favor, inténtelo nuevamente.");
        }
    }

    /**
     * Checks one exchange-rate cell against the catalogue, appends at most one error and returns
     * at the first failure; fila and columna are only copied into the error. No currency requires
     * no rate (401), and a currency equal to CONTABILIDAD also requires no rate (410). Any other
     * catalogued currency requires a rate (401) of exactly five characters (402), a valid format,
     * decimals passing validarDecimales (427) and a nonzero value. A code absent from the
     * catalogue adds no error.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if (isVacio) {
            if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            // Uses the first catalogue entry whose code matches exactly; entries with a null code
            // are skipped.
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                    .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                    .findFirst()
                    .orElse(null);
            if (monedaObj != null) {
                if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
                    if (!Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_410.getCodigo(), INCONSIS_410.getDescripcion(), null));
                        return;
                    }
                } else {
                    if (Utilitario.isNullorEmptyString(tipoCambio)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
                        return;
                    }
                    // Five characters fits one integer digit, a point and three decimals. For
                    // example, "3.750" passes, while "3.75" and "12.500" fail with 402.
                    if (tipoCambio.length() != 5) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                        return;
                    }
                    // validarFormatoTipoCambio appends its own error when it rejects the text, so
                    // this branch only returns.
                    if (!DataEstructuraPropuestaNuevoCP.validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) {
                        return;
                    }
                    if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_427.getCodigo(), INCONSIS_427.getDescripcion(), null));
                        return;
                    }

                    var mtoTipoCambio = new BigDecimal(tipoCambio);
                    // compareTo ignores scale, so "0.000" counts as zero even though
                    // BigDecimal.equals would not match it against ZERO.
                    if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, "427", "Tipo de cambio ingresado deberá ser mayor a 0", null));
                        return;
                    }
                }

            }
        }
    }

}
