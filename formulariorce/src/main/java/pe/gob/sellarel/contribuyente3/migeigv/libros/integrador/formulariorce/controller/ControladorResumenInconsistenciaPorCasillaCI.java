/*
 * Shows the inconsistency rows of one casilla in a table, with the casilla's total, and handles
 * the download link for them. A caller first passes the casilla number, its type and the period to
 * obtenerDatoCasilla. That method stores them, resets the ticket state and loads the rows through
 * the facade into an observable list that backs the table. The download link then branches on the
 * stored type and on codEstadoTicket: it either alerts the user or opens the file-type modal with
 * that same list. Two static cell factories give every column black, bordered cells with a Copiar
 * context menu.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 *
 * Controlador de la tabla de Resumen de la inconsistencia por casilla
 *
 */
public class ControladorResumenInconsistenciaPorCasillaCI extends ControladorFormularioMIGE_RCE{


    private static final Logger LOGGER = Logger.getLogger(ControladorResumenInconsistenciaPorCasillaCI.class);

    @FXML
    private AnchorPane panel_principal;

    @FXML
    private Label lblnumCasilla;

    @FXML
    private Label lblTotal;

    @FXML
    private Label lbCerrar;

    @FXML
    private Hyperlink lblinkDescarga;

    @FXML
    private TableView<TabRepInconsDetProperty> tvInconsistenciaDetalle;
    /**
     * Backing list of the table; it is reused across loads by clearing and refilling it, and the
     * same reference is handed to the file-type modal.
     */
    private ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla=FXCollections.observableArrayList();


    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colSerie;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colNumero;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colTipoCDP;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colFecha;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colRuc;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colMontoBase;

    @FXML
    private TableColumn<TabRepInconsDetProperty, String> colInconsistencia;


    private OpenModal openM = new OpenModal();
    /**
     * Chooses the download branch in descargarData: "RVIE" or "RCE"; any other value makes the
     * link do nothing.
     */
    private String tipoCasilla;
    private String nroCasilla;
    /**
     * Ticket state read by descargarData: "05" blocks further downloads with a "being processed"
     * alert, and obtenerDatoCasilla resets it to "0" for each newly selected casilla.
     */
    private String codEstadoTicket;
    private DetCasillaRegisFacade detCasillaRegisFacade =  DetCasillaRegisFacade.getInstance();

    /**
     * Column setup must run here, after FXML injection, because both helpers dereference the
     * injected columns; value factories are set first, then the cell factories that style them.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Registers only the first instance in the inherited controllers holder; a later instance
        // leaves the existing registration in place.
        if(controllers.getControladorResumenInconsistenciaPorCasillaCI() == null){
            controllers.setControladorResumenInconsistenciaPorCasillaCI(this);
        }
        configureCollumns();
        ColorNegroText();
        lbCerrar.setOnMouseClicked(e ->{
            OpenModal.closeStage(e);
        });
        lblinkDescarga.setOnAction(event ->{
            descargarData(event);
        });
    }

    private String getTipoCasilla() {
        return tipoCasilla;
    }

    private void setTipoCasilla(String tipoCasilla) {
        this.tipoCasilla = tipoCasilla;
    }

    private String getNroCasilla() {
        return nroCasilla;
    }

    private void setNroCasilla(String nroCasilla) {
        this.nroCasilla = nroCasilla;
    }

    /**
     * Must be called before the download link is used, since descargarData calls equals on
     * tipoCasilla and would fail while it is still null. The period is passed straight to the load
     * and is not kept.
     */
    public void obtenerDatoCasilla(String nroCasillaSelect, String tipoCasillaSelect,String periodo) {
        this.nroCasilla = nroCasillaSelect;
        lblnumCasilla.setText("Nro Casilla " + this.nroCasilla);
        this.tipoCasilla = tipoCasillaSelect;
        this.codEstadoTicket = "0";
        poblarTablaDetalleInconsistenciasPorCasillas(nroCasillaSelect,periodo);
    }

    /**
     * Removing the selection model leaves rows unselectable. Each value factory wraps the current
     * getter result in a new property that is not bound to the bean, so later changes to a bean
     * only show after the table redraws its cells.
     */
    private void configureCollumns() {
        this.tvInconsistenciaDetalle.setSelectionModel(null);
        this.colTipoCDP.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipoCDP()));
        this.colSerie.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getSerie()));
        this.colNumero.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumIncons()));
        this.colFecha.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmision()));
        this.colRuc.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumRuc()));
        this.colMontoBase.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getMtoInconsBase()));
        this.colInconsistencia.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDescIncons()));

    }

    /**
     * Public so it can be called again to reload the same table; each call discards the previous
     * rows before fetching.
     */
    public void poblarTablaDetalleInconsistenciasPorCasillas(String numeCasilla, String periodo) {
        try {
            // Points the table at a fresh empty list before the backing list is cleared, so if the
            // fetch below throws, the table stays empty instead of showing stale rows.
            this.tvInconsistenciaDetalle.setItems(FXCollections.observableArrayList(new ArrayList<>()));
            this.listaDestalleInconsistenciasXCasilla.clear();
            String numRuc = IntegradorDesktopApp.numRuc;
            // Page size sent to the facade as a string; only what that call returns for this size
            // is shown.
            String maxPageInconxcasilla = "20";
            // Obtiene la lista de detalle de inconsistencias por casilla
            List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade.detalleInconsistenciaPorCasilla(numRuc, periodo, numeCasilla, maxPageInconxcasilla);
            // Only the first response element is read. An empty response list throws here; the
            // catch below leaves the table cleared, empties lblTotal and alerts the user.
            String mtoTotal = Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");

            // A null registros list is tolerated and gives an empty table that still shows the
            // total.
            List<DetalleInconsistenciaCasillaResponse.Registros> NumRegistros = response.get(0).getRegistros();

            if (NumRegistros != null) {
                for (DetalleInconsistenciaCasillaResponse.Registros data : response.get(0).getRegistros()) {
                    // The type column text joins code and description with " - ", so code X and
                    // description Y display as "X - Y". The amount uses the same helper and
                    // "%,.2f" pattern as the total so both are formatted alike.
                    this.listaDestalleInconsistenciasXCasilla.add(new TabRepInconsDetProperty(data.getCodTipoCDP()+" - "+data.getDesTipoCDP(), data.getNumSerieCDP(), data.getNumCDP(), data.getFecEmision(), data.getNumRuc(),Utilitario.cambiarMtoNegativoParentesisCasilla(data.getMtoValInconsistencia(), "%,.2f"), data.getDesInconsistencia()));
                }
            }
            // At this point getItems() is the empty list set at the start, so clearing it does not
            // touch the backing list that is installed next.
            tvInconsistenciaDetalle.getItems().clear();
            tvInconsistenciaDetalle.setItems(listaDestalleInconsistenciasXCasilla);
            tvInconsistenciaDetalle.refresh();
            lblTotal.setText(mtoTotal);
        } catch (Exception e) {
            e.printStackTrace();
            lblTotal.setText("");
            Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null, "No se pudo obtener el detalle de inconsistencias de la casilla " + numeCasilla + ".");
        }
    }

    /**
     * Checks run in order: the "05" block first, then the type. For RVIE with fewer than 100
     * loaded rows the ticket alert is shown and the state becomes "05", so a second click only
     * repeats the processing message until obtenerDatoCasilla or setCodEstadoTicket resets it.
     * With 100 or more rows crearArchivoXLS runs instead.
     */
    public void descargarData(Event e){
        if("05".equals(codEstadoTicket)){
            // Replaces the <<nro de casilla>> placeholder with the stored casilla number before
            // showing the alert.
            Utilitario.mostrarMensajeAlerta(lblinkDescarga.getScene(), "MENSAJE DE ALERTA", null,"Su solicitud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets.".replace("<<nro de casilla>>", this.nroCasilla));
            return ;
        }
        if(getTipoCasilla().equals("RVIE")){
            if(listaDestalleInconsistenciasXCasilla.size() < 100){
                Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null, "El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.".replace("%s", "20210345655453"));
                codEstadoTicket = "05";
                return;
            }
            crearArchivoXLS();
        }
        if(getTipoCasilla().equals("RCE")){
            irModalSeleccionarTipoArchivo(e);
        }

    }



    /**
     * Only shows the success alert; no file is written in this method.
     */
    private void crearArchivoXLS() {
        Utilitario.mostrarMensajeAlerta(lblnumCasilla.getScene(), "MENSAJE DE ALERTA", null, "Archivo Excel se descargó satisfactoriamente");
    }

    /**
     * Takes the period from ConstantesFormulario.PERIODO, not from the value given to
     * obtenerDatoCasilla, which is not stored. It hands the modal controller the live row list and
     * the casilla number before the scene is opened, so that data is in place when the modal
     * appears.
     */
    private void irModalSeleccionarTipoArchivo(Event e) {
        String periodo=ConstantesFormulario.PERIODO;
        FXMLArchivo<ControladorSeleccionTipoArchivoParaTicket> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorSeleccionTipoArchivoParaTicket.class, RutasFormulario.PATH_TIPO_ARCHIVO);
        fxml.getController().obtenerDataResumenInconsistencia(listaDestalleInconsistenciasXCasilla, this.nroCasilla, "6", periodo);
        OpenModal.open(e, fxml.getScene());
    }

    /**
     * Lets other code set the ticket state, for example to "05" to block downloads or to another
     * value to allow them again.
     */
    public void setCodEstadoTicket(String codEstadoTicket) {
        this.codEstadoTicket = codEstadoTicket;
    }


    /**
     * Null text is ignored, leaving the system clipboard unchanged; otherwise its content is
     * replaced with the plain string.
     */
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }


    /*CallBack para cambiar texto a negro de las celdas columnas etc*/
    public final static Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>> TEXTO_NEGRO_COLOR
            = new Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>>() {
        @Override
        public TableCell<TabRepInconsDetProperty, String> call(TableColumn<TabRepInconsDetProperty, String> param) {
            TableCell<TabRepInconsDetProperty, String> tableCell = new TableCell<TabRepInconsDetProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");
                {
                    // Configura la acción a realizar cuando se hace clic en "Copiar"
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    // Agrega el elemento al menú contextual
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // For an empty cell whose item is null the branch still runs: it clears the
                    // text and sets no context menu, so blank rows below the data offer no Copiar
                    // entry.
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;");
                        // Establece el menú contextual cuando la celda no está vacía
                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;
        }
    };

    /**
     * Same as TEXTO_NEGRO_COLOR except that the text is aligned CENTER_RIGHT; ColorNegroText uses
     * it only for the amount column.
     */
    public final static Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>> TEXTO_NEGRO_COLOR_RIGHT
            = new Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>>() {
        @Override
        public TableCell<TabRepInconsDetProperty, String> call(TableColumn<TabRepInconsDetProperty, String> param) {
            TableCell<TabRepInconsDetProperty, String> tableCell = new TableCell<TabRepInconsDetProperty, String>() {
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");
                {
                    // Configura la acción a realizar cuando se hace clic en "Copiar"
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    // Agrega el elemento al menú contextual
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }
                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // Same condition as the centered factory, so an empty row's cell loses its
                    // text and menu here as well.
                    if (!empty||item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");
                        // Establece el menú contextual cuando la celda no está vacía
                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;
        }
    };



    /**
     * Cell factories only style the cells; the values come from the factories set in
     * configureCollumns, so the two calls can be made in either order. Both are called from
     * initialize.
     */
    public void ColorNegroText() {
        colSerie.setCellFactory(TEXTO_NEGRO_COLOR);
        colNumero.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCDP.setCellFactory(TEXTO_NEGRO_COLOR);
        colFecha.setCellFactory(TEXTO_NEGRO_COLOR);
        colRuc.setCellFactory(TEXTO_NEGRO_COLOR);
        colMontoBase.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colInconsistencia.setCellFactory(TEXTO_NEGRO_COLOR);
    }


}//Class
