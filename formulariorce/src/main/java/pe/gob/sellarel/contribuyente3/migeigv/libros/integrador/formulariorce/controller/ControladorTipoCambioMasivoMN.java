/*
 * JavaFX controller for a modal where a bulk exchange rate is typed for each issue date and
 * currency, then sent as one batch. Records come in through iniciarDatosTipoCambMasivaMN, which
 * keeps them for export and passes them to cargarDatos. cargarDatos builds an editable TextField
 * in an HBox for each record, and fillTable shows those rows. irGrabar later reads the fields
 * back, checks them with validaTipoCambio, and sends a TipoCambioMasivoPropuesta through
 * TipoCambioFacade to get a ticket. A text listener on each field, plus habilitarGrabar, decides
 * whether Grabar is enabled; Import and Export depend on whether any records were loaded.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TipoCambioMasivoMNProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTipoCambioMasivoMN extends ControladorFormularioMIGE_RCE {
    private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioMasivoMN.class);
    /**
     * Shared dispatcher that lets other screens reach this controller and the proposal tab
     * controller; initialize registers this instance only when no instance is registered yet.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    private TableView<TipoCambioMasivoMNProperty> tblTipoCambio;
    @FXML
    private TableColumn<TipoCambioMasivoMNProperty, String> colFecEmision;
    @FXML
    private TableColumn<TipoCambioMasivoMNProperty, String> colTipoMoneda;
    @FXML
    private TableColumn<TipoCambioMasivoMNProperty, HBox> colTipoCambio;
    /**
     * Rows shown in the table. fillTable replaces this list with a new one instead of clearing it,
     * and irGrabar reads the typed rates from it.
     */
    private ObservableList<TipoCambioMasivoMNProperty> listaCargaMasiva = FXCollections.observableArrayList();
    private TipoCambioFacade tipoCambioFacade = TipoCambioFacade.getInstance();

    /**
     * Records as received, kept for export; edits made in the table's fields are never written
     * back here.
     */
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros = new ArrayList<>();

    @FXML
    private Button btnGrabar;
    @FXML
    private Button btnExportar;
    @FXML
    private Button btnImportar;
    @FXML
    private Button btnVolver;
    @FXML
    private Label lblCerrar;
    /**
     * Column header label that holds the help tooltip managed by mostrarAyudaToolTip.
     */
    @FXML
    private Label lblTipoCambio;


    private OpenModal openM = new OpenModal();

    /**
     * Holds only the most recently created text listener; each field keeps the listener it was
     * given.
     */
    private ChangeListener eventoTipoCambio;

    /**
     * Inicialización de componentes JavaFX
     *
     * @param location  Localización
     * @param resources Recurso
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Text cell styling is set first so the two string columns use the black-text cell factory
        // before their value factories are set.
        if (controllers.getControladorTipoCambioMasivoMN() == null) controllers.setControladorTipoCambioMasivoMN(this);

        ColorNegroText();

        // Closing by the label or by Volver both close the stage and restart the proposal on the
        // tab controller, so either way out reloads the calling screen.
        lblCerrar.setOnMouseClicked(e -> {
            OpenModal.closeStage(e);
            controllers.getControladorTabPropuestaRCE().iniciarPropuesta(true);
        });
        btnExportar.setOnAction(e -> exportarTipoCambio());

        btnVolver.setOnAction(e -> {
            OpenModal.closeStage(e);
            controllers.getControladorTabPropuestaRCE().iniciarPropuesta(true);
        });
        btnImportar.setOnAction(e -> irCargaArchivos(e, "RCETCA"));

        configureCollumns();
        btnGrabar.setOnAction(e -> irGrabar(e));
    }

    /**
     * Opens the file upload view as a modal and starts it with the given process code, which this
     * screen always passes as "RCETCA".
     */
    private void irCargaArchivos(Event e, String proceso) {

        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        fxml.getController().iniciarProceso(proceso);
        OpenModal.open(e, fxml.getScene());
    }

    /**
     * Builds one batch from every table row and saves it after confirmation. Checking stops at the
     * first row with an invalid rate: an alert is shown, focus moves to that field, and nothing is
     * sent. Rows with an empty rate pass validation but are left out of the batch.
     */
    private void irGrabar(Event e) {
        List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> listaTipoMasivaMN = new ArrayList<>();
        TipoCambioMasivoPropuesta listaPropuesta = TipoCambioMasivoPropuesta.builder().build();
        Integer codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
        for (TipoCambioMasivoMNProperty item : listaCargaMasiva) {
            TipoCambioMasivoPropuesta.ListTipoCambioMasivos tipoMasivaMN = TipoCambioMasivoPropuesta.ListTipoCambioMasivos.builder().build();
            List<ValidacionErrores.DetalleValidaciones> errores = new ArrayList<>();
            try {
                // Converts the displayed date, for example 05/03/2024, to 2024-03-05; if parsing
                // fails, only the stack trace is printed and the row is still sent without an
                // issue date.
                tipoMasivaMN.setFecEmision(Utilitario.convertFechaBD(item.getFecEmision(), "dd/MM/yyyy", "yyyy-MM-dd"));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            tipoMasivaMN.setTipoContabilidad(ConstantesFormulario.CONTABILIDAD);
            tipoMasivaMN.setCodMoneda(item.getTipoMoneda());

            // Relies on cargarDatos putting the TextField as the first and only child of each
            // row's HBox.
            TextField tipoCambio = (TextField) item.getContainer().getChildren().get(0);
            String txtTipoCambio = tipoCambio.getText();
            // Every row is checked with row 1, column 1, so the alert text does not point to the
            // row that failed.
            validaTipoCambio(1, 1, txtTipoCambio, errores);
            if (!errores.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE ALERTA", null, errores.get(0).getDescripcion());
                tipoCambio.requestFocus();
                return;
            }

            if (!Util.isNullorEmptyString(txtTipoCambio)) {
                // Safe to parse here because validaTipoCambio has already rejected anything that
                // is not a 5-character numeric rate.
                BigDecimal tipoCambioDecimal = new BigDecimal(txtTipoCambio);
                tipoMasivaMN.setMtoCambioMonedaExtranjera(tipoCambioDecimal);
                listaTipoMasivaMN.add(tipoMasivaMN);
            }
        }

        listaPropuesta = TipoCambioMasivoPropuesta.builder()
                .codOrigenEnvio(codOrigenEnvio)
                .listTipoCambioMasivos(listaTipoMasivaMN)
                .build();

        Boolean isAcepta = Utilitario.mensajeConfirmacion(btnGrabar.getScene(),
                "MENSAJE DE CONFIRMACIÓN", "",
                "¿Estimado contribuyente está seguro de Grabar?",
                "Grabar",
                "Cancelar");

        // A null answer means the dialog was closed without choosing; false (Cancelar) also falls
        // through and does nothing.
        if (isAcepta == null) {
            return;
        } else if (isAcepta) {
            try {
                String numTicket = tipoCambioFacade.guardarTipoCambioMasivoMN(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, listaPropuesta);
                Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(),
                        "MENSAJE DE CONFIRMACIÓN", null,
                        String.format("Estimado contribuyente, nos encontramos procesando su archivo. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la sub opción Estado de Envío de Ticket RCE de la opción \"consultas y Descargas\" de la pestaña \"Información de Gestión\".",
                                numTicket));
                // After a successful save all three actions are disabled, so the same batch cannot
                // be sent twice from this screen.
                btnGrabar.setDisable(true);
                btnExportar.setDisable(true);
                btnImportar.setDisable(true);
            } catch (Exception e1) {
                e1.printStackTrace();
                Utilitario.mostrarMensajeAlerta(btnGrabar.getScene(), "MENSAJE DE ALERTA", null,
                        "Estimado contribuyente, no se pudo grabar el tipo de cambio. Por favor, inténtelo nuevamente.");
            }
        }
    }

    /**
     * Configurar las columnas de la tabla de tipo de cambio masivo
     */
    private void configureCollumns() {
        // A null selection model means rows can't be selected; the third column's value is the
        // row's HBox itself, so the default cell shows the editable field as its graphic.
        tblTipoCambio.setSelectionModel(null);
        colFecEmision.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFecEmision()));
        colTipoMoneda.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getTipoMoneda()));
        colTipoCambio.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getContainer()));
    }

    /**
     * Copies the given rows into a new list before the field is read again. cargarDatos passes
     * listaCargaMasiva itself, so clearing that list first would empty the input.
     */
    public void fillTable(List<TipoCambioMasivoMNProperty> lista) {
        tblTipoCambio.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        listaCargaMasiva = FXCollections.observableArrayList();
        listaCargaMasiva.addAll(lista);
        tblTipoCambio.getItems().clear();
        tblTipoCambio.getItems().addAll(listaCargaMasiva);
        tblTipoCambio.refresh();
    }


    /**
     * Creates an editable field for each record. A null or zero stored rate shows as an empty
     * field, so the user must type it.
     */
    public void cargarDatos(List<ListaTipoCambioResponse.ListTipoCambioMasivos> data) {
        listaCargaMasiva.clear();
        for (ListaTipoCambioResponse.ListTipoCambioMasivos item : data) {

            HBox container = new HBox();
            TextField tipoCambio = new TextField();
            tipoCambio.setAlignment(Pos.TOP_RIGHT);
            tipoCambio.requestFocus();
            // The text is set before the listener is attached, so preloaded values do not enable
            // Grabar.
            tipoCambio.setText(item.getMtoCambioMonedaExtranjera() != null && item.getMtoCambioMonedaExtranjera().compareTo(BigDecimal.ZERO) != 0 ? item.getMtoCambioMonedaExtranjera().toString() : "");
            addEventoTipoCambio(tipoCambio);
            Utilitario.validarDecimales(tipoCambio, 1, 3);
            container.setAlignment(Pos.CENTER);
            container.getChildren().add(tipoCambio);
            Utilitario.autoCompleteTextField(tipoCambio, "%.3f", null);

            TipoCambioMasivoMNProperty carga = new TipoCambioMasivoMNProperty(container, item.getFecEmision(), item.getCodMoneda());
            // Always uses the first record's amount, so the header tooltip depends only on
            // data.get(0); with empty data the loop body never runs, so nothing is read.
            mostrarAyudaToolTip(data.get(0).getMtoCambioMonedaExtranjera());
            listaCargaMasiva.add(carga);
        }
        fillTable(listaCargaMasiva);
    }

    /**
     * Entry point after data is fetched. Grabar starts disabled and is only enabled later by a
     * field edit or habilitarGrabar; Export and Import are enabled only when at least one record
     * exists. Any exception is logged and printed rather than thrown.
     */
    public void iniciarDatosTipoCambMasivaMN(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) {
        try {
            this.listaRegistros = listaRegistros;
            cargarDatos(listaRegistros);
            btnGrabar.setDisable(true);
            btnExportar.setDisable(true);
            btnImportar.setDisable(true);
            if (listaRegistros.size() > 0) {
                btnExportar.setDisable(false);
                btnImportar.setDisable(false);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The removal targets the listener built for the previous field, not tf, so each new field
     * still gets its own listener.
     */
    private void addEventoTipoCambio(TextField tf) {
        if (eventoTipoCambio != null) tf.textProperty().removeListener(eventoTipoCambio);
        tf.textProperty().addListener(getEventoTipoCambio(tf));
    }

    /**
     * Net effect: after any edit, Grabar is enabled when the edited field is non-empty and
     * disabled when it is empty, whatever the other fields hold. The length-5 check is always
     * overridden by the if/else that follows it.
     */
    private ChangeListener getEventoTipoCambio(TextField tf) {
        return eventoTipoCambio = (ChangeListener<String>) (ov, oldValue, newValue) -> {
            if (tf.getText().length() == 5) {
                btnGrabar.setDisable(true);
            }
            if (!newValue.isEmpty()) {
                btnGrabar.setDisable(false);
            } else {
                btnGrabar.setDisable(true);
            }
        };
    }

    /**
     * Exports the originally loaded records, not the values typed in the table; on failure only
     * the stack trace is printed and no message is shown.
     */
    public void exportarTipoCambio() {
        try {
            tipoCambioFacade.exportTCMasivoMN(listaRegistros);
            Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "MENSAJE DE CONFIRMACIÓN",
                    null, "Archivo TXT generado satisfactoriamente");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds at most one error of its own and stops at the first failing check. Empty input is
     * accepted. Input that is not exactly 5 characters, such as "3.75", gets INCONSIS_402; "3.750"
     * passes on to the format check, which records its own errors. A decimals failure, or a value
     * equal to zero such as "0.000", gets INCONSIS_427.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio,
                                        List<ValidacionErrores.DetalleValidaciones> errores) {

        if (Utilitario.isNullorEmptyString(tipoCambio)) {
            return;
        } else if (tipoCambio.length() != 5) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                    null));
            return;
        } else if (!DataEstructuraPropuestaNuevoCP.validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) {
            return;
        } else if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_427.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_427.getDescripcion(),
                    null));
            return;
        }
        BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
        if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_427.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_427.getDescripcion(),
                    null));
            return;
        }
    }

    /**
     * Always removes the help tooltip first, then adds it back only when the given rate is null or
     * zero. This keeps repeated calls from stacking tooltips and shows the help only while a rate
     * is missing.
     */
    private void mostrarAyudaToolTip(BigDecimal mtoTipoCambio) {
        Utilitario.removeToolTip(lblTipoCambio, "Estimado contribuyente, el \n" +
                " tipo de cambio a considerar \n" +
                " en esta columna corresponde \n" +
                " al tipo de cambio de la moneda \n" +
                " de emisión del comprobante de \n" +
                " pago, para la conversión a soles");

        if (mtoTipoCambio == null || mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
            Utilitario.addToolTip(lblTipoCambio, "Estimado contribuyente, el \n" +
                    " tipo de cambio a considerar \n" +
                    " en esta columna corresponde \n" +
                    " al tipo de cambio de la moneda \n" +
                    " de emisión del comprobante de \n" +
                    " pago, para la conversión a soles");
        }
    }

    /**
     * The filtered list is built, but its size is never negative, so Grabar is enabled every time
     * this method runs.
     */
    public void habilitarGrabar(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) {
        List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = listaRegistros.stream().filter(p -> p.getMtoCambioMonedaExtranjera() != null && p.getMtoCambioMonedaDolares() != null).collect(Collectors.toList());
        if (lista.size() >= 0) {
            btnGrabar.setDisable(false);
        }
    }

    /**
     * Shared cell factory for the text columns: black centered text on white, with a context menu
     * whose Copiar item copies the cell's current value.
     */
    public static final Callback<TableColumn<TipoCambioMasivoMNProperty, String>, TableCell<TipoCambioMasivoMNProperty, String>> TEXTO_NEGRO_COLOR = (c) -> {
        TableCell<TipoCambioMasivoMNProperty, String> tableCell = new TableCell<TipoCambioMasivoMNProperty, String>() {
            private final ContextMenu contextMenu = new ContextMenu();
            private final MenuItem copiarMenuItem = new MenuItem("Copiar");

            {
                copiarMenuItem.setOnAction(event -> copiarTextoCelda(this.getItem()));
                contextMenu.getItems().add(copiarMenuItem);
                copiarMenuItem.setStyle("-fx-text-fill: black");
            }

            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                // Empty cells usually have a null item, so they get the same style; the context
                // menu is attached only to non-empty cells.
                if (!empty || item == null) {
                    setText(item);
                    setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
                    setContextMenu(empty ? null : contextMenu);
                }
            }

        };
        return tableCell;
    };


    /**
     * Replaces the system clipboard's contents with the text; null, such as from a cell with no
     * item, is ignored.
     */
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    /**
     * Applied only to the date and currency columns; the rate column keeps its default cell so its
     * HBox is shown as a graphic.
     */
    public void ColorNegroText() {
        colFecEmision.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
    }
}
