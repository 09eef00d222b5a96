package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.util.Callback;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;

public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);
    private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
    @FXML
    private VBox vbToolTipF;
    @FXML
    private TextField txtMontoInicial;
    @FXML
    private TextField txtMontoFinal;
    @FXML
    private TextField txtRucProveedor;
    @FXML
    private TextField txtSerie;
    @FXML
    private TextField txtNroCP;
    @FXML
    private TextField txtCarSunat;
    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;
    @FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;
    private CheckComboBox<ComboItem> cboInconsistencia;

    @FXML
    private DatePicker fechaInicio;
    @FXML
    private DatePicker fechaFin;
    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private Button btnAgregar;
    @FXML
    private Button btnEditar;
    @FXML
    private Button btnEliminar;
    @FXML
    private Button btnImportar;
    @FXML
    private Button btnRegistrarPreliminar;
    @FXML
    private Button btnEliminarPreliminar;
    @FXML
    private Button btnValidar;
    @FXML
    private MenuButton btnExportar;
    @FXML
    private CustomMenuItem btnExportarCSV;
    @FXML
    private CustomMenuItem btnExportarTXT;
    @FXML
    private TableColumn<PreliminarRCEProperty, CheckBox> colSeleccionar;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
    @FXML
    private Pagination paginador;
    @FXML
    private Label lblContadorCarSunat;
    List<PreliminarRCEProperty> listaCheck = new ArrayList<>();
    private BusquedaRCERequest filtro;
    private String codFase = "";

    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance registers itself with the shared dispatcher; later instances
        // leave the existing registration in place.
        if (controllers.getControladorPreliminarRCE() == null) {
            controllers.setControladorPreliminarRCE(this);
        }

        colApeNomRazonSocial.setCellFactory(WRAPPING_CELL_FACTORY);
        btnEditar.setDisable(true);
        btnEliminar.setDisable(true);
        configureCollumns();
        filaColorTableView();
        //Celdas del combo Tipo de Documento
        cboTipoDocumento.setCellFactory((ListView<ComboItem> listView) -> _lambda$initialize$0(listView));

        //Poblando campo cantidad de registros
        Utilitario.poblarComboMostrar(cbCantidadMostrarRegistro, Utilitario.listaMostrar());

        // The title shows the checked descriptions joined by commas, or "Seleccionar" when nothing
        // is checked.
        cboInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                int cantselec = cboInconsistencia.getCheckModel().getCheckedItems().size();
                if (cantselec == 0) {
                    cboInconsistencia.setTitle("Seleccionar");
                } else {
                    String detalle = obtenerInconsistenciaSeparadasPorDescripcion(",");
                    cboInconsistencia.setTitle(detalle);
                }
            }
        });

        btnAgregar.setOnAction((ActionEvent e) -> _lambda$initialize$1(e));

        btnEditar.setOnAction((ActionEvent e) -> _lambda$initialize$2(e));

        btnValidar.setOnAction((ActionEvent e) -> _lambda$initialize$3(e));

        btnEliminar.setOnAction((ActionEvent e) -> _lambda$initialize$4(e));

        vbToolTipF.setOnMouseClicked((MouseEvent e) -> _lambda$initialize$5(e));

        btnImportar.setOnAction((ActionEvent e) -> _lambda$initialize$6(e));

        btnLimpiar.setOnAction((ActionEvent e) -> _lambda$initialize$7(e));

        txtMontoInicial.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtMontoFinal.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtRucProveedor.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtSerie.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtNroCP.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                activarBotonBuscar();
            }
        });

        txtCarSunat.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                Utilitario.contarLabelCarSunat(lblContadorCarSunat, txtCarSunat.getText().length());
                activarBotonBuscar();
            }
        });

        cboTipoDocumento.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue)
                -> _lambda$initialize$8(observable, oldValue, newValue));

        // This is a second listener on the same checked-items list as the title listener above.
        // Both run on every change.
        cboInconsistencia.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                activarBotonBuscar();
            }
        });

        fechaInicio.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
                activarBotonBuscar();
            }
        });

        fechaFin.valueProperty().addListener(new ChangeListener<LocalDate>() {
            @Override
            public void changed(ObservableValue<? extends LocalDate> observable, LocalDate oldValue, LocalDate newValue) {
                activarBotonBuscar();
            }
        });

        btnBuscar.setOnAction((ActionEvent e) -> _lambda$initialize$9(e));

        // A new CheckBox is built each time the table asks for a row's value. It reads codFase at
        // that moment, so a phase change only shows once cells are refreshed.
        colSeleccionar.setCellValueFactory(
                new Callback<TableColumn.CellDataFeatures<PreliminarRCEProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(final TableColumn.CellDataFeatures<PreliminarRCEProperty, CheckBox> param) {
                final PreliminarRCEProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                String codFasePrel = codFase;
                // Rows with no indEdit get a hidden box. Their selected state is still loaded from
                // isIndEditable below.
                if (data.getIndEdit() == null) {
                    checkBox.setVisible(false);
                } else {
                    //Solo en las fases 3 y 4 se permite seleccionar
                    if (codFasePrel.equals("3") || codFasePrel.equals("4")) {
                        checkBox.setDisable(false);
                    } else {
                        checkBox.setDisable(true);
                    }
                }
                checkBox.selectedProperty().setValue(data.isIndEditable());
                // Toggling writes the flag back to the row, then recomputes the selection list and
                // the Editar/Eliminar buttons.
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean old_val,
                            Boolean new_val) {

                        data.setIndEditable(new_val);
                        habilitarBotones(data);
                    }
                });

                return new SimpleObjectProperty<CheckBox>(checkBox);
            }

        });

        Utilitario.addToolTip(vbToolTipF, "Despliegue para aplicar filtros");
        Utilitario.addToolTip(btnBuscar, "Buscar comprobantes");
        Utilitario.addToolTip(btnLimpiar, "Limpiar filtros");

        // The numeric limits are passed as given to Utilitario. lblContadorCarSunat tracks the CAR
        // length on each keystroke.
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoInicial, 12, 2);
        Utilitario.validarDecimalesPositivoNegativoEspacioMil(txtMontoFinal, 12, 2);
        Utilitario.addTextLimiterEntero(txtCarSunat, 27, false);
        Utilitario.addTextLimiterEntero(txtRucProveedor, 11, true);
        Utilitario.addTextLimiterEntero(txtSerie, 20, false);
        Utilitario.addTextLimiterEntero(txtNroCP, 20, false);
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoInicial, "%,.2f");
        Utilitario.autoCompleteTextFieldParaFiltro(txtMontoFinal, "%,.2f");

        Utilitario.addToolTip(btnAgregar, "Agregar un CP al preliminar");
        Utilitario.addToolTip(btnEditar, "Para editar un CP, requiere un registro seleccionado");
        Utilitario.addToolTip(btnEliminar, "Para eliminar un CP requiere un registro seleccionado");
        Utilitario.addToolTip(btnImportar, "Importaci\u00f3n masiva de comprobantes");
        Utilitario.addToolTip(btnExportar, "Descargar el preliminar");
        Utilitario.addToolTip(btnEliminarPreliminar, "Eliminar el preliminar");
        Utilitario.addToolTip(btnRegistrarPreliminar, "Registrar el preliminar");
        Utilitario.addToolTip(btnExportarCSV.getContent(), "Archivo plano, separado por comas");
        Utilitario.addToolTip(btnExportarTXT.getContent(), "Archivo plano, separado por palotes");
        Utilitario.addToolTip(btnValidar, "Validar inconsistencias");
        btnExportarTXT.setOnAction((ActionEvent e) -> _lambda$initialize$10(e));

        btnExportarCSV.setOnAction((ActionEvent e) -> _lambda$initialize$11(e));

        btnRegistrarPreliminar.setOnAction((ActionEvent e) -> _lambda$initialize$12(e));

        btnEliminarPreliminar.setOnAction((ActionEvent e) -> _lambda$initialize$13(e));

        initListenerPaginator();

        ControllerFactory.getControladorSeleccion();
        // Validar is hidden when ControladorSeleccionEntorno.SERVIDOR is true and shown otherwise.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            btnValidar.setVisible(false);
        } else {
            btnValidar.setVisible(true);
        }
    }

    /**
     * Joins the checked descriptions in check order with token and no spaces. For example, A, B
     * and C with "," give "A,B,C". With nothing checked the result is "".
     */
    private String obtenerInconsistenciaSeparadasPorDescripcion(String token) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
                continue;

            }
            stb.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getDescripcion());
        }
        String inconsistencias = stb.toString();
        return inconsistencias;
    }

    private void initListenerPaginator() {
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue)
                -> _lambda$initListenerPaginator$15(observable, oldValue, newValue));
    }

    /**
     * Builds a Si/No confirmation that is modal to the owner's window. ownerProvider must already
     * be in a scene that has a window, because both are read here.
     */
    private Alert crearBaseAlertaConfirmacionSiNo(Control ownerProvider, String mensaje) {
        ButtonType buttonTypeSi = new ButtonType("Si");
        ButtonType buttonTypeNo = new ButtonType("No", ButtonBar.ButtonData.CANCEL_CLOSE);

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(ownerProvider.getScene().getWindow());
        alert.setTitle("MENSAJE DE CONFIRMACIÓN");
        alert.setHeaderText(null);
        alert.setContentText(mensaje);
        alert.initModality(Modality.WINDOW_MODAL);

        // Lets the dialog grow to its preferred height so long messages are not cut off.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        // A CONFIRMATION alert starts with OK and Cancel at indexes 0 and 1; these are replaced in
        // place. Because "No" is CANCEL_CLOSE, closing the dialog counts as No.
        alert.getButtonTypes().set(0, buttonTypeSi);
        alert.getButtonTypes().set(1, buttonTypeNo);
        Utilitario.initOpaqueBackground(ownerProvider.getScene(), alert);
        return alert;
    }

    /**
     * Keeps listaCheck in step with the checked rows, using colCARSUNAT as the key. Exceptions are
     * printed and not rethrown, so the buttons may stay in their previous state.
     */
    public void habilitarBotones(PreliminarRCEProperty data) {
        try {
            // codFase starts as "", so nothing counts as a preliminary phase until it is set to
            // "3" or "4".
            boolean isFasePreliminar = (this.codFase.equals("3") || this.codFase.equals("4")) ? true : false;
            if (isFasePreliminar) {
                // Removing before re-adding means a row appears at most once, however often it is
                // toggled.
                listaCheck.removeIf(p -> p.getColCARSUNAT().equals(data.getColCARSUNAT()));
                if (data.isIndEditable()) {
                    listaCheck.add(data);
                }
                // With 0 selected both buttons are off, with 1 both are on, and with 2 or more
                // only Eliminar is on.
                if (!listaCheck.isEmpty()) {
                    if (listaCheck.size() > 1) {
                        //Con dos o más comprobantes seleccionados solo se permite eliminar
                        btnEditar.setDisable(true);
                        btnEliminar.setDisable(false);
                    } else {
                        btnEditar.setDisable(false);
                        btnEliminar.setDisable(false);
                    }
                } else if (listaCheck.isEmpty()) {
                    btnEditar.setDisable(true);
                    btnEliminar.setDisable(true);
                }
            } else {
                btnEditar.setDisable(true);
                btnEliminar.setDisable(true);
                habilitacionColSelecc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cells are reused, so an empty or null item must clear both text and graphic. Otherwise a
     * stale CheckBox from another row would stay visible.
     */
    public void habilitacionColSelecc() {
        colSeleccionar.setCellFactory(new Callback<TableColumn<PreliminarRCEProperty, CheckBox>, TableCell<PreliminarRCEProperty, CheckBox>>() {
            @Override
            public TableCell<PreliminarRCEProperty, CheckBox> call(TableColumn<PreliminarRCEProperty, CheckBox> p) {
                return new TableCell<PreliminarRCEProperty, CheckBox>() {
                    @Override
                    protected void updateItem(CheckBox item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item == null) {
                            setText(null);
                            setGraphic(null);
                            return;
                        }
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;");
                        setGraphic(item);
                        // These flags apply to the cell, not to the CheckBox. The box keeps the
                        // visible and disabled state set by the value factory.
                        setDisable(false);
                        setVisible(true);
                    }
                };
            }
        }
        );

    }

    /**
     * Loads one page using the current search filter. filtro must already be set by a search
     * before paging. Errors are logged and rethrown to the caller.
     */
    private void pageNext(int page) throws Exception {
        ListaPreliminarResponse responsePreliminarRCE;
        List<PreliminarRCEProperty> listaPreliminarRCE;
        try {
            listaCheck.clear(); //Eliminados los registros añadidos a la lista cuando existe desplazamiento de paginacion
            // The selection is cleared, so the buttons are reset to match an empty selection.
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);
            // The page number is written into the shared filtro, so later requests built from it
            // keep this page.
            filtro.setPage(page);
            responsePreliminarRCE = preliminarRCEFacade.busquedaCP(filtro);
            listaPreliminarRCE = dataPreliminarRCE(responsePreliminarRCE);

            // The paginator is rebuilt from the server's total record count before the table is
            // filled.
            initPaginator(page, responsePreliminarRCE.getPaginacion().getTotalRegistros());
            filtroTablaPreliminarRCE(listaPreliminarRCE);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

}
