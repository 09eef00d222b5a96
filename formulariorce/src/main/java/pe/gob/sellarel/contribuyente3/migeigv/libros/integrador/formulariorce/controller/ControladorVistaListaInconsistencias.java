/*
 * Shows, in a modal window, the inconsistencies the facade returns for one voucher, as a
 * three-column table of code, description and amount. Loading the view runs initialize, which
 * registers this controller with the dispatcher, wires the close label and installs the value and
 * cell factories. The caller then runs iniciarVistaListaInconsistencia, which queries the facade,
 * turns each response into a row bean and replaces the table items. Cells show black, styled,
 * read-only text, row selection is off, and each filled cell has a context menu that copies its
 * value to the system clipboard.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.text.Text;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaInconsistenciasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorVistaListaInconsistencias extends ControladorFormularioMIGE_RCE {

    //**************** Log
    private static final Logger LOGGER
            = Logger.getLogger(ControladorVistaListaInconsistencias.class);
    /**
     * Shared dispatcher singleton through which other controllers reach this one once initialize
     * has registered it.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private InconsistenciaFacade inconsistenciaFacade = InconsistenciaFacade.getInstance();

    @FXML
    private TableView<ListaInconsistenciasProperty> tvInconsistencias;
    @FXML
    private TableColumn<ListaInconsistenciasProperty, String> colCodigo;
    @FXML
    private TableColumn<ListaInconsistenciasProperty, String> colDescripcion;
    @FXML
    private TableColumn<ListaInconsistenciasProperty, String> colValor;
    @FXML
    private Label lblCerrar;
    /**
     * Backing list of the rows on screen; fillTableRCE swaps in a new list on every load rather
     * than changing the old one.
     */
    private ObservableList<ListaInconsistenciasProperty> listaInconsistencias = FXCollections.observableArrayList();
    private OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance is registered, so a later load of this view leaves the
        // dispatcher pointing at the earlier controller.
        if (controllers.getControladorVistaListaInconsistencias() == null) {
            controllers.setControladorVistaListaInconsistencias(this);
        }
        // Clicking the close label hands the mouse event to OpenModal.closeStage to close the
        // window that holds it.
        lblCerrar.setOnMouseClicked(e -> {
            OpenModal.closeStage(e);
        });
        configureCollumns();
        ColorNegroText();
    }

    private void configureCollumns() {
        // A null selection model turns off row selection, so clicking a row does not select or
        // highlight it.
        tvInconsistencias.setSelectionModel(null);

        colCodigo.setCellValueFactory(cellData
                -> new SimpleObjectProperty<>(cellData.getValue().getColCodigo())
        );

        colDescripcion.setCellValueFactory(cellData
                -> new SimpleObjectProperty<>(cellData.getValue().getColDescripcion())
        );

        // The amount arrives as text; an empty string stays blank, otherwise it is parsed as a
        // Double, formatted with grouping and two decimals, and the group commas swapped for
        // spaces, e.g. "1234567.5" becomes "1,234,567.50" and then "1 234 567.50" under a locale
        // that groups with commas. Rows built by dataInconsistencia never hold null here, and a
        // non-numeric value makes new Double throw NumberFormatException.
        colValor.setCellValueFactory(cellData
                -> new SimpleObjectProperty<>(
                        (cellData.getValue().getColValor().isEmpty() ? "" : String.format("%,.2f", new Double(cellData.getValue().getColValor())).replace(",", " ")))
        );
    }

    /**
     * Loads the table for one voucher identified by RUC, tax period, voucher type, series and
     * number, plus the codCar and codOrigen filters, all passed unchanged to the facade. Any
     * failure is logged by message only and rethrown before fillTableRCE runs, so the previous
     * rows stay on screen.
     */
    public void iniciarVistaListaInconsistencia(String numRuc,
            String perPeriodoTributario,
            String codTipoCDP,
            String numSerieCDP,
            String numCDP,
            String codCar,
            String codOrigen) throws Exception {
        try {
            List<ListInconsisPorCPResponse> response = inconsistenciaFacade.buscarInconsisPorCP(numRuc,
                    perPeriodoTributario,
                    codTipoCDP,
                    numSerieCDP,
                    numCDP,
                    codCar,
                    codOrigen);

            fillTableRCE(dataInconsistencia(response));

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Builds one row per response in the same order; a null amount becomes an empty string so the
     * value column shows it blank instead of formatting it.
     */
    private List<ListaInconsistenciasProperty> dataInconsistencia(List<ListInconsisPorCPResponse> registros) {
        List<ListaInconsistenciasProperty> lista = new ArrayList<>();

        for (ListInconsisPorCPResponse obj : registros) {
            String codInconsis = obj.getCodInconsistencia();
            String desInconsis = obj.getDesInconsistencia();
            String mtoValInconsis = obj.getMtoValInconsistencia() == null ? "" : obj.getMtoValInconsistencia().toString();
            lista.add(new ListaInconsistenciasProperty(codInconsis, desInconsis, mtoValInconsis));
        }
        return lista;
    }

    /**
     * Replaces the rows: the table is first pointed at a throwaway empty list, which the clear
     * call empties, then bound to a fresh observable copy of lista kept in listaInconsistencias.
     * refresh makes every visible cell run updateItem again so styles and wrapped text match the
     * new rows.
     */
    private void fillTableRCE(List<ListaInconsistenciasProperty> lista) {
        tvInconsistencias.setItems(FXCollections.observableArrayList(new ArrayList<ListaInconsistenciasProperty>()));
        listaInconsistencias = FXCollections.observableArrayList();
        listaInconsistencias.addAll(lista);
        
        tvInconsistencias.getItems().clear();
        tvInconsistencias.setItems(listaInconsistencias);
        
        tvInconsistencias.refresh();
    }

    /**
     * Null text, as from an empty cell, leaves the clipboard untouched; otherwise the string
     * replaces the system clipboard content.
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
     * Define Una Celda Personalizada con TEXTO Color Negro y Cetrado
     */
    public static final Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>> TEXTO_NEGRO_COLOR
            = new Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>>() {

                @Override
                public TableCell<ListaInconsistenciasProperty, String> call(TableColumn<ListaInconsistenciasProperty, String> param) {
                    // Each call builds a new cell with its own context menu; its Copiar item
                    // copies whatever item the cell holds when the menu is used, since cells are
                    // reused across rows.
                    final TableCell<ListaInconsistenciasProperty, String> tableCell = new TableCell<ListaInconsistenciasProperty, String>() {
                        private final ContextMenu contextMenu = new ContextMenu();
                        private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                        {
                            copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                            contextMenu.getItems().add(copiarMenuItem);
                            copiarMenuItem.setStyle("-fx-text-fill: black");
                        }

                        @Override
                        protected void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            // The test passes for filled cells and for empty ones whose item is
                            // null, which resets them to blank text with the same style; the menu
                            // is attached only to filled cells, so blank rows offer nothing to
                            // copy.
                            if ((!empty) || item == null) {
                                setText(item);
                                setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; "
                                        + "-fx-background-color: WHITE; -fx-alignment: center;"
                                );
                                setContextMenu(empty ? null : contextMenu);
                            }
                        }
                    };
                    return tableCell;
                }
            };

    /**
     * Define Una Celda Personalizada con TEXTO Color Negro y Alineado a la
     * Izquierda
     */
    public static final Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>> TEXTO_NEGRO_LEFT
            = new Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>>() {

                @Override
                public TableCell<ListaInconsistenciasProperty, String> call(TableColumn<ListaInconsistenciasProperty, String> param) {
                    final TableCell<ListaInconsistenciasProperty, String> tableCell = new TableCell<ListaInconsistenciasProperty, String>() {
                        private final ContextMenu contextMenu = new ContextMenu();
                        private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                        {
                            copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                            contextMenu.getItems().add(copiarMenuItem);
                            copiarMenuItem.setStyle("-fx-text-fill: black");
                        }

                        @Override
                        protected void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);

                            if ((!empty) || item == null) {
                                // The description is drawn as a Text graphic instead of cell text
                                // so it can wrap; the wrap width is the column width minus 10
                                // pixels, read when the cell updates.
                                final Text text = new Text(item);
                                text.setWrappingWidth(getTableColumn().getWidth() - 10); // Ajustar el ancho según corresponda

                                setGraphic(text);

                                setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; "
                                        + "-fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;" //CENTER LEFT
                                );
                                setContextMenu(empty ? null : contextMenu);
                            }
                        }
                    };
                    return tableCell;
                }
            };

    /**
     * Define Una Celda Personalizada con TEXTO Color Negro y Alineado a la
     * Derecha
     */
    public static final Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>> TEXTO_NEGRO_RIGTH
            = new Callback<TableColumn<ListaInconsistenciasProperty, String>, TableCell<ListaInconsistenciasProperty, String>>() {

                @Override
                public TableCell<ListaInconsistenciasProperty, String> call(TableColumn<ListaInconsistenciasProperty, String> param) {
                    // Same behaviour as TEXTO_NEGRO_COLOR except for right alignment, which lines
                    // up the formatted amounts.
                    final TableCell<ListaInconsistenciasProperty, String> tableCell = new TableCell<ListaInconsistenciasProperty, String>() {
                        private final ContextMenu contextMenu = new ContextMenu();
                        private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                        {
                            copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                            contextMenu.getItems().add(copiarMenuItem);
                            copiarMenuItem.setStyle("-fx-text-fill: black");
                        }

                        @Override
                        protected void updateItem(String item, boolean empty) {
                            super.updateItem(item, empty);
                            if ((!empty) || item == null) {
                                setText(item);
                                setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc;"
                                        + " -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;"
                                );
                                setContextMenu(empty ? null : contextMenu);
                            }
                        }
                    };
                    return tableCell;
                }
            };

    /**
     * Pairs the code column with centered cells, the description with wrapping left-aligned cells
     * and the amount with right-aligned cells.
     */
    public void ColorNegroText() {
        colCodigo.setCellFactory(TEXTO_NEGRO_COLOR);
        colDescripcion.setCellFactory(TEXTO_NEGRO_LEFT);
        colValor.setCellFactory(TEXTO_NEGRO_RIGTH);
    }
}
