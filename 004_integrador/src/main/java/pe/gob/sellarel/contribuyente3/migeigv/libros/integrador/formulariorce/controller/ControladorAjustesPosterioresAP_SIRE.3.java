package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Pagination;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);

    
    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    // Paneles generales
    @FXML
    public VBox vbRC;
    @FXML
    public VBox vbNoDomiciliado;
    @FXML
    public HBox hbListButton;
    @FXML
    public RadioButton rbAP_SIRE_RC;
    @FXML
    public RadioButton rbAP_SIRE_ND;
    @FXML
    public ToggleGroup grupoAP_SIRE;
    
    
    @FXML
    private ComboBox<ComboItem> cboMostrarRC;
    @FXML
    private ComboBox<ComboItem> cboMostrar;
    @FXML
    private Pagination paginadorRC;
    @FXML
    private Pagination paginadorND;
    @FXML
    private Label lblCantCP_RC;
    @FXML
    private Label lblCantCP;
    @FXML
    private MenuButton btnExportarRC;
    @FXML
    private MenuButton btnExportar;
    
    @FXML
    private CheckBox colSelecTodosRCE; 
    
    @FXML
    private CheckBox colSelecTodosND;
    
    @FXML
    private CustomMenuItem crearArchivoTxtRC;
    @FXML
    private CustomMenuItem crearArchivoCsvRC;
    
    @FXML
    private CustomMenuItem crearArchivoTxtNoDomi;
    @FXML
    private CustomMenuItem crearArchivoCsvNoDomi;

    //TableView RCE
    @FXML
    private TableView<AjustesPosterioresAPSIRERCProperty> tblvDetalleAjustPostAP_RC;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, CheckBox> colSeleccionar_RC;

    //TableView ND
    @FXML
    private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblvDetalleAjustPostAPNoDomiciliado;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> colSeleccionar;

    // btn Eliminar
    @FXML
    private Button btnEliminarND;
    @FXML
    private Button btnEliminarRC;
    @FXML
    private Button btnMostrarEventosPosterioresRC;

    // btn Carga
    @FXML
    private Button btnCargaAjustPostRC;
    @FXML
    private Button btnCargaAjustPostND;

    //btn Enviar
    @FXML
    private Button btnEnviarAjustPostRC;
    @FXML
    private Button btnEnviarAjustPostND;

    /**
     * Rows per page shared by the RC and ND tables. Either combo overwrites it, so each page fetch
     * re-reads its own combo first.
     */
    int ROWS_PER_PAGINA = 10;
    /**
     * Set by the row checkbox listeners to "APSIRERCE" or "APSIRERCND" before habilitarBotones is
     * called.
     */
    protected String proceso;
    CheckBox checkBox = new CheckBox();

    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {
        // Only the first instance is registered with the dispatcher. Later instances still
        // initialize but are not reachable through it.
        if (controllers.getControladorAjustesPosterioresAP_SIRE() == null) {
            controllers.setControladorAjustesPosterioresAP_SIRE(this);
        }
        colorCollumnsND();
        configureColumnsRce();
        configColumnsAjustePosteriorND();
        // Combos are filled before their onAction handlers are set below, so any selection made
        // while filling them does not run those handlers.
        cargarCombosRC();
        colorColumnasRC();
        // The radio text decides the pane. Only the exact text "APSIRERC" shows RC; any other
        // non-empty text shows ND.
        grupoAP_SIRE.selectedToggleProperty().addListener((obs, oldval, newval) -> {
            String radioButton = ((RadioButton) newval).getText();
            if (!Util.isNullorEmptyString(radioButton)) {
                if (radioButton.equals("APSIRERC")) {
                    seleccionarRC();
                } else {
                    mostrarNoDomiciliado();
                }
            }
        });

        btnMostrarEventosPosterioresRC.setOnAction(e -> {
            controllers.getControladorEventosPosteriores().buscarConfiguracionReciboReceptor();
            controllers.getControladorEventosPosteriores().buscarConfiguracionOtros(IntegradorDesktopApp.indicadorPropio);
        });
        // The load form is opened with no preset values, then filled from page 0.
        btnCargaAjustPostRC.setOnAction(e -> {
            controllers.getControladorAjustPostCargaFormulario().mostrarAjustePostCargaFormulario(null, null, null, null, null);
            controllers.getControladorAjustPostCargaFormulario().poblarDataRC(0);
        });
        btnCargaAjustPostND.setOnAction(e -> {
            controllers.getControladorAjustPostCargaFormulario().mostrarAjustePostCargaFormulario(null, null, null, null, null);
            controllers.getControladorAjustPostCargaFormulario().poblarDataNoDomi(0);
        });
        btnEnviarAjustPostRC.setOnAction(e -> {
            controllers.getControladorResumenAjustesPosteriores().mostrarResumenAjustesPosteriores("RC");
            controllers.getControladorResumenAjustesPosteriores().disableButtonNoEnviado();
        });
        btnEnviarAjustPostND.setOnAction(e -> {
            controllers.getControladorResumenAjustesPosteriores().mostrarResumenAjustesPosteriores("ND");
            controllers.getControladorResumenAjustesPosteriores().disableButtonNoEnviado();
        });
        btnEliminarRC.setOnAction(e -> {
        	eliminarAjustePostRC();
        });
        btnEliminarND.setOnAction(e -> {
        	eliminarAjustePostND();
        });
        
        addToolTip();
    	
        crearArchivoTxtRC.setOnAction(e -> {
        	mostrarNombreArchivo("ARCHIVO .TXT");
        });
        
        crearArchivoCsvRC.setOnAction(e -> {
        	mostrarNombreArchivo("ARCHIVO .CSV");
        });
        
        crearArchivoTxtNoDomi.setOnAction(e -> {
        	mostrarNombreArchivo("ARCHIVO .TXT");
        });
        
        crearArchivoCsvNoDomi.setOnAction(e -> {
        	mostrarNombreArchivo("ARCHIVO .CSV");
        });
        
        // Changing the page size restarts the RC list at page 0, because the old page index may
        // not exist at the new size.
        cboMostrarRC.setOnAction(e -> {
            /* Cambio de cantidad de filas */
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            try {
                poblarDataRC(0);
            } catch (Exception ex) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", ex);
            }
        });

        // CAMBIO SOBRE PAGINADOR ND
        cboMostrar.setOnAction(e -> {
            /* Cambio de cantidad de filas */
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            try {
                poblarDataNoDomi(0);
            } catch (Exception ex) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", ex);
            }
        });

        //PAGINADOR RCE
        paginadorRC.currentPageIndexProperty().addListener((obs, oldval, newval) -> {
            try {
                pageNextRC(newval.intValue());
            } catch (Exception e) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", e);
            }
        });

        //PAGINADOR NO DOMI
        paginadorND.currentPageIndexProperty().addListener((obs, oldval, newval) -> {
            try {
                pageNextND(newval.intValue());
            } catch (Exception e) {
                LOGGER.error("ERROR AL REALIZAR PAGINACION: ", e);
            }
        });
        
        colSelecTodosRCE.setOnAction(e -> {
        	seleccionarTodoRCE();

        });
        
        colSelecTodosND.setOnAction(e -> {
        	seleccionarTodoND();
        	
        });

        // A new CheckBox is built on each call from the row's editarEliminar flag, so refresh()
        // redraws the boxes from the data. Empty load type hides the box; type "1" shows it
        // disabled.
        colSeleccionar_RC.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERCProperty, CheckBox>, ObservableValue<CheckBox>>() {

            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERCProperty, CheckBox> param) {
                AjustesPosterioresAPSIRERCProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                if (Util.isNullorEmptyString(data.getColCodTipoCarga())) {
                    checkBox.setVisible(false);
                } else {
                    if (data.getColCodTipoCarga().equals("1")) {
                        checkBox.setDisable(true);
                    } else {
                        checkBox.setDisable(false);
                    }

                }
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                // Writes the user's choice back to the row so it survives the box being rebuilt,
                // then re-evaluates the buttons for the RC process.
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) {
                        data.setEditarEliminar(newVal);
                        proceso = "APSIRERCE";
                        habilitarBotones(proceso);
                       
                    }
                });
                return new SimpleObjectProperty<>(checkBox);
            }
        });

        // Same rules as the RC column, using getCodTipoCarga and process "APSIRERCND".
        colSeleccionar.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox>, ObservableValue<CheckBox>>() {
        	
            @Override
            public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> param) {
                AjustesPosterioresAPSIRERNoDomiProperty data = param.getValue();
                CheckBox checkBox = new CheckBox();
                if (Util.isNullorEmptyString(data.getCodTipoCarga())) {
                    checkBox.setVisible(false);
                } else {
                    if (data.getCodTipoCarga().equals("1")) {
                        checkBox.setDisable(true);
                    } else {
                        checkBox.setDisable(false);
                    }

                }
                checkBox.selectedProperty().setValue(data.isEditarEliminar());
                checkBox.selectedProperty().addListener(new ChangeListener<Boolean>() {

                    @Override
                    public void changed(ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) {
                        data.setEditarEliminar(newVal);
                        proceso = "APSIRERCND";
                        habilitarBotones(proceso);
                       
                    }
                });
                return new SimpleObjectProperty<>(checkBox);
            }
        });
        

        // Start state: delete and send stay off until rows are selected; load and export are on.
        disableButton();
        enableButton();

    
            ControllerFactory.getControladorSeleccion();
            // Outside server mode the events button is removed from the bar, and btnEliminarRC
            // gets a 250 left margin instead.
            if (ControladorSeleccionEntorno.SERVIDOR) {
                btnMostrarEventosPosterioresRC.setVisible(true);
            } else {
                hbListButton.getChildren().remove(btnMostrarEventosPosterioresRC);
                HBox.setMargin(btnEliminarRC, new Insets(0, 0, 0, 250));
            }
        
    
       
    }

    @FXML
    private void copiarTexto() {
        // Copies the selected ND row's "otros" column text. Does nothing when no row is selected.
        AjustesPosterioresAPSIRERNoDomiProperty selectedItem = tblvDetalleAjustPostAPNoDomiciliado.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            String selectedText = selectedItem.getColOtros();

            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(selectedText);
            clipboard.setContent(content);
        }
    }
    
    /**
     * Applies the header checkbox to every row on the current page. The refresh rebuilds the
     * cells, so the boxes follow editarEliminar. Delete is enabled exactly when select-all is
     * checked.
     */
    public void seleccionarTodoRCE() {
    	for (AjustesPosterioresAPSIRERCProperty item : tblvDetalleAjustPostAP_RC.getItems()) {
    		CheckBox checkBox = item.getColSeleccionar();
    		if (checkBox != null) {
                if (colSelecTodosRCE.isSelected()) {
                    item.setEditarEliminar(true);
                    checkBox.setSelected(true);
                } else {
                    item.setEditarEliminar(false);
                    checkBox.setSelected(false);
                }
            }
            tblvDetalleAjustPostAP_RC.refresh(); 
    	}
		if (colSelecTodosRCE.isSelected()) {
			btnEliminarRC.setDisable(false);
		}else {
			btnEliminarRC.setDisable(true);
		}
    }
    
    /**
     * Only the row flags are changed here. The refresh lets the cell factory rebuild the
     * checkboxes from them.
     */
    public void seleccionarTodoND() {
    	for (AjustesPosterioresAPSIRERNoDomiProperty item : tblvDetalleAjustPostAPNoDomiciliado.getItems()) {
                if (colSelecTodosND.isSelected()) {
                    item.setEditarEliminar(true);
                } else {
                    item.setEditarEliminar(false);
                }
        	tblvDetalleAjustPostAPNoDomiciliado.refresh();
    	}
		if (colSelecTodosND.isSelected()) {
			btnEliminarND.setDisable(false);
		}else {
			btnEliminarND.setDisable(true);
		}
    }

    /**
     * Delete and send are disabled for both tables.
     */
    public void disableButton() {
        //botonES DESHABILITADOS
        btnEliminarND.setDisable(true);
        btnEliminarRC.setDisable(true);
        btnEnviarAjustPostND.setDisable(true);
        btnEnviarAjustPostRC.setDisable(true);

    }

    /**
     * Load and export are enabled for both tables.
     */
    public void enableButton() {
        //BOTONES HBILITADOS
        btnCargaAjustPostRC.setDisable(false);
        btnCargaAjustPostND.setDisable(false);
        btnExportar.setDisable(false);
        btnExportarRC.setDisable(false);

    }
    
     /**
      * If the RC radio was not yet selected, setSelected fires the group listener, which calls
      * this method again before the rest of it runs.
      */
     public void seleccionarRC() {
        rbAP_SIRE_RC.setSelected(true);
        mostrarRC();
        poblarDataRC(0);
    }

    /**
     * The hidden pane is also shrunk to 0 height through both setMinHeight and the style. An
     * invisible node alone still keeps its layout space.
     */
    public void realizarCambios() {
        if (rbAP_SIRE_RC.isSelected()) {
            vbRC.setVisible(true);
            vbRC.setMinHeight(450);
            vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
            poblarDataRC(0);
            vbNoDomiciliado.setVisible(false);
            vbNoDomiciliado.setMinHeight(0);
            vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");

        } else if (rbAP_SIRE_ND.isSelected()) {
            mostrarNoDomiciliado();
        }
    }

    /**
     * Shows ND at a fixed 450px and reloads its first page, then collapses RC to 0px.
     */
    public void mostrarNoDomiciliado() {
        vbNoDomiciliado.setVisible(true);
        vbNoDomiciliado.setMinHeight(450);
        vbNoDomiciliado.setStyle("-fx-min-height: 450px; -fx-pref-height: 450px; -fx-max-height: 450px;");
        poblarDataNoDomi(0);
        vbRC.setVisible(false);
        vbRC.setMinHeight(0);
        vbRC.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }

    /**
     * Only switches panes. No data is reloaded here.
     */
    public void mostrarRC() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }


    private void cargarCombosRC() {
        try {
            Utilitario.poblarComboMostrar(cboMostrarRC, Utilitario.listaMostrar());
            Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }
    
    /**
     * Rows per page is re-read from the RC combo because the ND combo may have overwritten the
     * shared field. The type, book and ticket values below are passed as they are. Errors are
     * logged and rethrown; the page listener catches them.
     */
    private void pageNextRC(int page) throws Exception {
        try {
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());
            
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = "20210200000001";
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);  
            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
            
            // The total comes from the response, so page count and label follow the server, not
            // the size of this page's list.
            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostAPRC(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    private void pageNextND(int page) throws Exception {
        try {
            // Same flow as pageNextRC, with the ND combo, type "2" and book "080500".
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
                        String numTicket = "20210200000001";
            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);  
            List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);
            initPaginatorND(page, response.getPaginacion().getTotalRegistros());
            filtroTablaAjustPostAPND(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    public void initPaginatorRC(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // Worked example with 10 rows per page: page index 2 of 23 rows gives inicio 21, acumulado
        // 30, fin 23 and totalPage ceil(2.3) = 3. Page index is zero-based. With 0 rows, inicio,
        // fin and totalPage are all 0.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
        paginadorRC.setPageCount(totalPage);
        // Setting the index that is already current does not change the property, so the page
        // listener does not fetch the same page again.
        paginadorRC.setCurrentPageIndex(paginaActual);
        lblCantCP_RC.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        habilitarBotonesRC(filas);

    }

    public void initPaginatorND(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        // Same arithmetic as initPaginatorRC. Both tables share ROWS_PER_PAGINA.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA + 1);
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGINA));
        //INICIO AJUSTES POSTERIORES AP - SIRE - ND
        paginadorND.setPageCount(totalPage);
        paginadorND.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));

        // With no rows the paginator is hidden and select-all is disabled, so an empty table
        // offers nothing to select.
        if (filas > 0) {
            paginadorND.setVisible(true);
            colSelecTodosND.setDisable(false);
        } else {
            paginadorND.setVisible(false);
            colSelecTodosND.setDisable(true);
        }

        habilitarBotonesND(filas);

    }

}
