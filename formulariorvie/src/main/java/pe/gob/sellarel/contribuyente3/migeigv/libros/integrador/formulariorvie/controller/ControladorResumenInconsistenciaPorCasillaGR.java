package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

/**
 * Shows the inconsistency detail for one casilla of a period and lets the user download it, as CSV
 * for RCE casillas or via a ticket file-type modal when the row count is over the limit.
 */
public class ControladorResumenInconsistenciaPorCasillaGR extends ControladorFormularioMIGE {

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    /**
     * Logueo
     */
    private final static Logger LOGGER = Logger.getLogger(
            ControladorResumenInconsistenciaPorCasillaGR.class);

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
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
    private ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla = FXCollections.observableArrayList();
    private String tipoCasilla;
    private String nroCasilla;
    private String codEstadoTicket;
    private String periodo;
    private int cntRegistro;
    

    /**
     * Cell factory shared by every centered text column; each call builds a new cell with its own
     * context menu, so cells never share menu state.
     */
    public static final Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>> TEXTO_NEGRO_COLOR
            = new Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>>() {

                @Override
                public TableCell<TabRepInconsDetProperty, String> call(TableColumn<TabRepInconsDetProperty, String> param) {

                    TableCell<TabRepInconsDetProperty, String> tableCell = new TableCell<TabRepInconsDetProperty, String>() {

                        private final ContextMenu contextMenu = new ContextMenu();
                        private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                        {

                            // Configurando el contenido del ContextMenu
                            copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));

                            contextMenu.getItems().add(copiarMenuItem);

                            copiarMenuItem.setStyle(
                                    "-fx-text-fill: black"
                            );
                        }

                        @Override
                        protected void updateItem(
                                String item,
                                boolean empty
                        ) {

                            super.updateItem(
                                    item,
                                    empty
                            );

                            // With empty false, or with item null, the cell restyles; an empty
                            // cell whose item is non-null keeps its previous text and style.
                            if (!empty || item == null) {
                                // Estableciendo el texto en la celda
                                setText(item);

                                // Establecer el color del texto a negro
                                setStyle("-fx-font-family: system; -fx-text-fill: black;"
                                        + "-fx-border-color: #ccc; -fx-background-color: WHITE; "
                                        + "-fx-alignment: center;");

                                // El menú contextual solo aplica a celdas con contenido
                                setContextMenu(empty ? null : contextMenu);
                            }
                        }
                    };

                    return tableCell;
                }
            };

    /**
     * Same as TEXTO_NEGRO_COLOR but right-aligned, used only for the amount column.
     */
    public static final Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>> TEXTO_NEGRO_COLOR_RIGHT
            = new Callback<TableColumn<TabRepInconsDetProperty, String>, TableCell<TabRepInconsDetProperty, String>>() {

                @Override
                public TableCell<TabRepInconsDetProperty, String> call(TableColumn<TabRepInconsDetProperty, String> param) {

                    TableCell<TabRepInconsDetProperty, String> tableCell = new TableCell<TabRepInconsDetProperty, String>() {
                        private final ContextMenu contextMenu = new ContextMenu();
                        private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                        {

                            // Configurando el contenido del ContextMenu
                            copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));

                            contextMenu.getItems().add(copiarMenuItem);

                            copiarMenuItem.setStyle(
                                    "-fx-text-fill: black"
                            );
                        }

                        @Override
                        protected void updateItem(
                                String item,
                                boolean empty
                        ) {

                            super.updateItem(
                                    item,
                                    empty
                            );

                            if (!empty || item == null) {
                                // Estableciendo el texto en la celda
                                setText(item);

                                // Establecer el color del texto a negro
                                setStyle("-fx-font-family: system; -fx-text-fill: black; "
                                        + "-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");

                                // El menú contextual solo aplica a celdas con contenido
                                setContextMenu(empty ? null : contextMenu);
                            }
                        }
                    };

                    return tableCell;
                }
            };

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers only the first instance; a later load of this view leaves the earlier
        // controller in the registry.
        if (controllers.getControladorResumenInconsistenciaPorCasillaGR() == null) {
            controllers.setControladorResumenInconsistenciaPorCasillaGR(this);
        }

        // Value factories and cell factories must both be set before rows are shown.
        configureCollumns();
        ColorNegroText();
        lbCerrar.setOnMouseClicked((event) -> OpenModal.closeStage(event));
        lblinkDescarga.setOnAction(event -> descargarData(event));

    }

    /**
     * @return the tipoCasilla
     */
    public String getTipoCasilla() {
        return tipoCasilla;
    }

    /**
     * @param tipoCasilla the tipoCasilla to set
     */
    public void setTipoCasilla(String tipoCasilla) {
        this.tipoCasilla = tipoCasilla;
    }

    /**
     * @return the nroCasilla
     */
    public String getNroCasilla() {
        return nroCasilla;
    }

    /**
     * @param nroCasilla the nroCasilla to set
     */
    public void setNroCasilla(String nroCasilla) {
        this.nroCasilla = nroCasilla;
    }

    /**
     * @return the codEstadoTicket
     */
    public String getCodEstadoTicket() {
        return codEstadoTicket;
    }

    /**
     * @param codEstadoTicket the codEstadoTicket to set
     */
    public void setCodEstadoTicket(String codEstadoTicket) {
        this.codEstadoTicket = codEstadoTicket;
    }
    
    /**
     * Asigna las celdas a las columnas de la tabla.
     *
     */
    private void configureCollumns() {
        // With no selection model the table never highlights rows, so the white cell background
        // stays visible.
        tvInconsistenciaDetalle.setSelectionModel(null);

        colTipoCDP.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getTipoCDP()));
        colSerie.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getSerie()));
        colNumero.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getNumIncons()));
        colFecha.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getFecEmision()));
        colRuc.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getNumRuc()));
        colMontoBase.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getMtoInconsBase()));
        colInconsistencia.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getDescIncons()));
       
    }
    
    /**
     * Entry point used after the view is loaded; sets the header label, resets the ticket state to
     * "0" and loads rows for the casilla.
     */
    public void obtenerDatoCasilla(String nroCasillaSelect, String tipoCasillaSelect, String periodo) {
        
        nroCasilla = nroCasillaSelect;
        
        // Codes with ".1" and ".2" suffixes show the base casilla and the 18% or 10% rate; for
        // example "160.2" displays "Nro Casilla 160(10%)". Any other code is shown as given.
        if(nroCasillaSelect.equals("102.1"))
        {
            lblnumCasilla.setText("Nro Casilla 102(18%)");
            
        }else if(nroCasillaSelect.equals("102.2"))
        {
            lblnumCasilla.setText("Nro Casilla 102(10%)");
            
        }else if(nroCasillaSelect.equals("160.1"))
        {
            lblnumCasilla.setText("Nro Casilla 160(18%)");
            
        }else if(nroCasillaSelect.equals("160.2"))
        {
            lblnumCasilla.setText("Nro Casilla 160(10%)");
            
        }else if(nroCasillaSelect.equals("162.1"))
        {
            lblnumCasilla.setText("Nro Casilla 162(18%)");
            
        }else if(nroCasillaSelect.equals("162.2"))
        {
            lblnumCasilla.setText("Nro Casilla 162(10%)");
            
        }else if(nroCasillaSelect.equals("110.1"))
        {
            lblnumCasilla.setText("Nro Casilla 110(18%)");
            
        }else if(nroCasillaSelect.equals("110.2"))
        {
            lblnumCasilla.setText("Nro Casilla 110(10%)");
            
        }else if(nroCasillaSelect.equals("113.1"))
        {
            lblnumCasilla.setText("Nro Casilla 113(18%)");
            
        }else if(nroCasillaSelect.equals("113.2"))
        {
            lblnumCasilla.setText("Nro Casilla 113(10%)");
            
        }else
        {
            lblnumCasilla.setText("Nro Casilla " + nroCasilla);
        }
        
        tipoCasilla = tipoCasillaSelect;
        // Clears the "05" flag set by a previous download, so the in-process alert is never shown
        // for a newly selected casilla.
        codEstadoTicket = "0";
        // Kept for descargarData and the file-type modal, which read this field rather than a
        // parameter.
        this.periodo=periodo;
        poblarTablaDetalleInconsistenciasPorCasillas(nroCasillaSelect, periodo);
    }

    /**
     * Replaces the table rows with the first page of inconsistencies for the casilla; any failure
     * is printed and the table stays empty.
     */
    public void poblarTablaDetalleInconsistenciasPorCasillas(String numeCasilla, String periodo) {
        try {
            // Empties the table before the shared list is cleared, so the view never shows stale
            // rows while loading.
            tvInconsistenciaDetalle.setItems(FXCollections.observableArrayList(new ArrayList<>()));
            listaDestalleInconsistenciasXCasilla.clear();

            String numRuc = IntegradorDesktopApp.numRuc;
            
            List<ComboItem> listaMax = generalFacade.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla());
            //Obtenemos valor de la tabla parametria para la condicion maxima de casillas a mostrar por lote
            
            ComboItem max = listaMax.stream()
                    .filter(
                            p -> p.getValor().equals("01")
                    )
                    .findFirst()
                    .orElse(null);
            // Throws if no parameter has valor "01"; the catch below then leaves the table empty
            // and the total cleared.
            String maxPageInconxcasilla = max.getDescripcion();
            
            // The service takes the period without dashes, for example "2023-05" becomes "202305".
            String n_periodo = periodo.replace("-", "");
            List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade.detalleInconsistenciaPorCasilla(numRuc, n_periodo, numeCasilla,maxPageInconxcasilla);
            // Only the first response element is read; it carries the casilla total, the total
            // record count and the rows. An empty response throws here.
            String mtoTotal = Utilitario.cambiarMtoNegativoParentesisCasilla(response.get(0).getValCasilla(), "%,.2f");
            // cntRegistro is the full count reported by the service and can exceed the rows
            // loaded, which the page limit caps; descargarData compares against it.
            cntRegistro = Integer.parseInt(response.get(0).getCntCasilla());

            List<DetalleInconsistenciaCasillaResponse.Registros> NumRegistros = response.get(0).getRegistros();

            if (NumRegistros != null) {
                for (DetalleInconsistenciaCasillaResponse.Registros data : response.get(0).getRegistros()) {

                    // The amount goes through the same negative-in-parentheses formatting as the
                    // total so both columns read alike.
                    listaDestalleInconsistenciasXCasilla.add(new TabRepInconsDetProperty(
                            data.getCodTipoCDP() + " - " + data.getDesTipoCDP(),
                            data.getNumSerieCDP(),
                            data.getNumCDP(),
                            data.getFecEmision(),
                            data.getNumRuc(),
                            Utilitario.cambiarMtoNegativoParentesisCasilla(data.getMtoValInconsistencia(), "%,.2f"),
                            data.getDesInconsistencia()));
                }
            }
            tvInconsistenciaDetalle.getItems().clear();
            // The observable list itself is bound, so later clears of it also empty the table.
            tvInconsistenciaDetalle.setItems(listaDestalleInconsistenciasXCasilla);
            tvInconsistenciaDetalle.refresh();
            lblTotal.setText(mtoTotal);
        } catch (Exception e) {
            lblTotal.setText("");
            cntRegistro = 0;
            e.printStackTrace();
        }
    }

    /**
     * Realiza la descarga de datos según el tipo de casilla.
     * @param e
     */
    public void descargarData(Event e) {

        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            // Same dash-free period format the services expect.
            String periodo = this.periodo.replace("-", "");
            String num_casilla = nroCasilla;
            
            //Realiza la validarcion si el ticket esta siendo procesado en la opcion de estado de envios de tickets
            if("05".equals(codEstadoTicket)){
                Utilitario.mostrarMensajeAlerta(lblinkDescarga.getScene(),"MENSAJE DE ALERTA",null,"Su solicitud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opci\u00f3n de estado de envios de tickets.".replace("<<nro de casilla>>", nroCasilla));
                return ;
            }
            
            List<ComboItem> listaMax = generalFacade.getParametros(TablasParametria.INDICADOR_MAX_DETALLE_CASILLA_INCONSISTENCIA.getTabla());
            
            // Download limit comes from the parameter with valor "02", separate from the "01"
            // display limit.
            ComboItem max = listaMax.stream()
                    .filter(
                            p -> p.getValor().equals("02")
                    )
                    .findFirst()
                    .orElse(null);
            
            
            if(getTipoCasilla().equals("RVIE")){
                
                // For RVIE the limit is checked against the loaded rows, not cntRegistro.
                if (listaDestalleInconsistenciasXCasilla.size() > Integer.parseInt(max.getDescripcion())){
                    Utilitario.mostrarMensajeAlerta(
                    lblnumCasilla.getScene(), "MENSAJE DE ALERTA",
                    null,
                    "El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas.".replace("%s", "20210345655453")
                    );
                    // Marks the ticket as in process so the next click shows the alert at the top
                    // and returns.
                    codEstadoTicket="05";
                    return;
                }
                
                crearArchivoXLS();
                
            } 
            // Only RCE continues; RVIE returns here after its own handling.
            if(!(getTipoCasilla().equals("RCE"))) {
                return;
            }   
            
            // Small enough to export directly as CSV (tipoArchivo 1); larger sets need a ticket
            // and go to the modal.
            if (cntRegistro <= Integer.parseInt(max.getDescripcion())){
                
                generarArchivoExp(numRuc, periodo, num_casilla, 1,max.getDescripcion());
                return;
            }
            
            irModalSeleccionarTipoArchivo(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    
    /**
     * Muestra la confirmación de descarga del archivo Excel.
     */
    private void crearArchivoXLS() {
    
        
        Utilitario.mostrarMensajeAlerta(
                lblnumCasilla.getScene(), "MENSAJE DE ALERTA",
                null,
                "Archivo Excel se descarg\u00f3 satisfactoriamente"
        );
    }

    /**
     * Abre modal para realizar la selección del tipo de archivo.
     *
     * @param e: Event
     */
    private void irModalSeleccionarTipoArchivo(Event e) {

        // Passes the period with its dashes, unlike the direct export path.
        String n_periodo = periodo;
        FXMLArchivo<ControladorSeleccionTipoArchivoParaTicket> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                        ControladorSeleccionTipoArchivoParaTicket.class, RutasFormulario.PATH_TIPO_ARCHIVO);

        fxml.getController()
        .obtenerDataResumenInconsistencia(listaDestalleInconsistenciasXCasilla, nroCasilla, "5", n_periodo);
        OpenModal.open(e, fxml.getScene());

    }


    /**
     * Genera la exportación del detalle de inconsistencias en formato CSV.
     *
     * @param numRuc: String.
     * @param periodo: String
     * @param numCasilla: String
     * @param tipoArchivo: int
     * @param paramNumRegistros: max. de registros permitidos para descarga
     */
    public void generarArchivoExp(String numRuc, String periodo,
            String numCasilla, int tipoArchivo, String paramNumRegistros) {

        try {

            String msg = "Archivo CSV generado satisfactoriamente";
            
            detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasilla(
                    numRuc, periodo, numCasilla,tipoArchivo, paramNumRegistros);

            // The alert is attached to the main window's scene, not this modal's, so it stays
            // visible if the modal is closed.
            Utilitario.mostrarMensajeAlerta(
                    ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), 
                    "MENSAJE DE CONFIRMACI\u00d3N", 
                    null,
                    msg
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    //Copia el texto de la celda al portapapeles
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    //Set TextColor black for table
    public void ColorNegroText() {
     
        // The amount column is the only one right-aligned.
        this.colSerie.setCellFactory(TEXTO_NEGRO_COLOR);
        this.colNumero.setCellFactory(TEXTO_NEGRO_COLOR);
        this.colTipoCDP.setCellFactory(TEXTO_NEGRO_COLOR);
        this.colFecha.setCellFactory(TEXTO_NEGRO_COLOR);
        this.colRuc.setCellFactory(TEXTO_NEGRO_COLOR);
        this.colMontoBase.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        this.colInconsistencia.setCellFactory(TEXTO_NEGRO_COLOR);    }
    
}
