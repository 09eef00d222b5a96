package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty;

/**
 * Controller for the download view: for each period it builds a tab with two paged tables, one for
 * the RCE rows and one for the non-domiciled rows.
 */
public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE {

    private ObservableList<DescargaRCEProperty.Descarga> listaDescargaRCE = FXCollections.observableArrayList();
    private ObservableList<DescargaRCENoDomiciliadoProperty.DescargaND> listaDescargaRCEND = FXCollections.observableArrayList();
    private int ROWS_PER_PAGINA = 20;
    Integer totalRegistros = 0;
    /**
     * This combo is static, so every instance and every tab built by generaTabPorPeriodo shares
     * it. A JavaFX node can have only one parent, so it appears only in the tab built most
     * recently.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    /**
     * Static and shared across tabs, like cbMostrarNoDomic. It is placed in the most recently
     * built tab.
     */
    private static final Label lblMostrarPagiNoDomic = new Label();
    /**
     * Static and shared. Each call to generaTabPorPeriodo adds another page-index listener to this
     * same Pagination, and those listeners stay registered after later calls.
     */
    private static final Pagination pagiNoDomic = new Pagination();
    Integer totalRegistrosND = 0;
    private int ROWS_PER_PAGINA_ND = 20;
    /**
     * Static and shared. Each call to generaTabPorPeriodo adds another page-index listener to this
     * same Pagination, and earlier listeners are not removed.
     */
    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
    /**
     * Kept as a field so the same listener instance can be removed and re-added around
     * programmatic selections. A new lambda would not match in removeListener.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (observable, oldValue, newValue) -> _lambda$new$125(observable,
            oldValue, newValue);
    public final ChangeListener<ComboItem> ListenerCantidadMostrarND = (observable, oldValue, newValue) -> _lambda$new$126(observable,
            oldValue, newValue);

    /**
     * Builds one tab for the given period, holding the RCE table and the non-domiciled table, each
     * with a row-count combo and a paginator. periodo needs at least six characters: the first
     * four and the next two become the tab title with a dash between them. A shorter value throws
     * StringIndexOutOfBoundsException. page is passed through to both paginator initialisers.
     */
    private Tab generaTabPorPeriodo(int page, String periodo) {
        VBox vbtabFull = new VBox();
        // Fixes the tab content at exactly 800px high so the two stacked tables keep a stable
        // layout.
        vbtabFull.setStyle("-fx-min-height: 800px; -fx-pref-height:800px; -fx-max-height:800px;");
        // Builds the title as characters 0-3, a dash, then characters 4-5. A six-character value
        // "AAAABB" becomes "AAAA-BB".
        Tab tab = new Tab(periodo.substring(0, 4) + "-" + periodo.substring(4, 6));
        tab.setClosable(false);
        /**
         * Mantenimiento de la variable de (Mostrar registros)
         */
        VBox vbPadreMostrar = new VBox();
        // Caps the "Mostrar" strip at 61px so it does not take height from the table below.
        vbPadreMostrar.setMaxHeight(61.0);
        vbPadreMostrar.setPrefHeight(61.0);

        HBox hbMostrar = new HBox();
        hbMostrar.setSpacing(10.0);
        vbPadreMostrar.setPadding(new Insets(10, 0, 0, 0));
        Label lblMostrar = new Label("Mostrar");
        cbMostrar.setPrefWidth(64);
        Label lblRegistros = new Label("registros");
        Label lblRce = new Label("RCE");
        lblRce.setUnderline(true);
        // The large left inset pushes the section title toward the right of the row.
        lblRce.setPadding(new Insets(0, 0, 0, 650));
        // The combo is repopulated on every call, because it is shared across tabs.
        Utilitario.poblarComboMostrar(cbMostrar, Utilitario.listaMostrar());
        hbMostrar.getChildren().add(lblMostrar);
        hbMostrar.getChildren().add(cbMostrar);
        hbMostrar.getChildren().add(lblRegistros);
        hbMostrar.getChildren().add(lblRce);
        lblRce.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
        vbPadreMostrar.getChildren().add(hbMostrar);
        /*Metodo listener*/
        cbMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
        // Index 1 is the default choice, so listaMostrar must return at least two items. Otherwise
        // getSelectedItem is null and the next line throws.
        cbMostrar.getSelectionModel().select(1);
        // The page size comes from the item's getValor text. A non-numeric value throws
        // NumberFormatException here.
        ROWS_PER_PAGINA = Integer.parseInt(cbMostrar.getSelectionModel().getSelectedItem().getValor());
        // Re-attached only after the page size is set, so from here on only user changes reach the
        // handler.
        cbMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);
        HBox hbPadreRce = new HBox();
        VBox vbRce = new VBox();
        TableView<DescargaRCEProperty.Descarga> tvRce = new TableView<>();
        tvRce.setPrefHeight(350);
        TableColumn<DescargaRCEProperty.Descarga, String> colCarSunatVacio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDatosCp = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDatosProveedor = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colMontosVacio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCarSunatRce = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechaEmision = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechaVctoPago = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCPDoc = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colSerieCDP = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colAnio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroCPInicial = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroFinal = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoDocIdent = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroDocIdent = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colApellNombRazSocial = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDgng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDgng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colBiGravadoDNG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIgvIpmDng = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colValorAdqNG = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colISC = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colICBPER = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colOtrosTribCargos = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTotalCP = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colMoneda = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCambio = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colFechEmisionDocModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colSerieCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCodDAMoDS = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colNroCPModif = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colClasifBssSss = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIdProyOperPart = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colPorcPart = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIMB = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCarOrig = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colDetraccion = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colTipoNota = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colEstComp = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colIncal = new TableColumn<>();

        TableColumn<DescargaRCEProperty.Descarga, String> colCLU1 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU2 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU3 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU4 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU5 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU6 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU7 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU8 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU9 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU10 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU11 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU12 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU13 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU14 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU15 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU16 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU17 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU18 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU19 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU20 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU21 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU22 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU23 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU24 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU25 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU26 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU27 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU28 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU29 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU30 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU31 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU32 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU33 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU34 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU35 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU36 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU37 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU38 = new TableColumn<>();
        TableColumn<DescargaRCEProperty.Descarga, String> colCLU39 = new TableColumn<>();
        tvRce.setStyle("-fx-border-color:#aaa; -fx-border-width:1px");
        // Unconstrained resizing, together with the 5000px max widths, lets the many columns keep
        // their widths and scroll horizontally instead of being squeezed to fit.
        tvRce.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        //Ancho de las columnas
        colCarSunatVacio.setEditable(false);
        colCarSunatVacio.setSortable(false);
        colCarSunatVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colDatosCp.setEditable(false);
        colDatosCp.setSortable(false);
        colDatosCp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colDatosProveedor.setEditable(false);
        colDatosProveedor.setSortable(false);
        colDatosProveedor.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colMontosVacio.setEditable(false);
        colMontosVacio.setSortable(false);
        colMontosVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");

        // Min and pref widths are equal so each column opens at its minimum width. The header
        // label for the column below uses the same minimum.
        colCarSunatRce.setMinWidth(250);
        colCarSunatRce.setPrefWidth(250);
        colCarSunatRce.setMaxWidth(5000);
        colCarSunatRce.setEditable(false);
        colCarSunatRce.setSortable(false);
        colCarSunatRce.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colFechaEmision.setMinWidth(70);
        colFechaEmision.setPrefWidth(70);
        colFechaEmision.setMaxWidth(5000);
        colFechaEmision.setEditable(false);
        colFechaEmision.setSortable(false);
        colFechaEmision.setStyle("-fx-border-color:#ccc; -fx-alignment:CENTER;");
        colFechaVctoPago.setMinWidth(70);
        colFechaVctoPago.setPrefWidth(70);
        colFechaVctoPago.setMaxWidth(5000);
        colFechaVctoPago.setEditable(false);
        colFechaVctoPago.setSortable(false);
        colFechaVctoPago.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colTipoCPDoc.setMinWidth(55);
        colTipoCPDoc.setPrefWidth(55);
        colTipoCPDoc.setMaxWidth(5000);
        colTipoCPDoc.setEditable(false);
        colTipoCPDoc.setSortable(false);
        colTipoCPDoc.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colSerieCDP.setMinWidth(55);
        colSerieCDP.setPrefWidth(55);
        colSerieCDP.setMaxWidth(5000);
        colSerieCDP.setEditable(false);
        colSerieCDP.setSortable(false);
        colSerieCDP.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colAnio.setMinWidth(55);
        colAnio.setPrefWidth(55);
        colAnio.setMaxWidth(5000);
        colAnio.setEditable(false);
        colAnio.setSortable(false);
        colAnio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colNroCPInicial.setMinWidth(75);
        colNroCPInicial.setPrefWidth(75);
        colNroCPInicial.setMaxWidth(5000);
        colNroCPInicial.setEditable(false);
        colNroCPInicial.setSortable(false);
        colNroCPInicial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colNroFinal.setMinWidth(70);
        colNroFinal.setPrefWidth(70);
        colNroFinal.setMaxWidth(5000);
        colNroFinal.setEditable(false);
        colNroFinal.setSortable(false);
        colNroFinal.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colTipoDocIdent.setMinWidth(60);
        colTipoDocIdent.setPrefWidth(60);
        colTipoDocIdent.setMaxWidth(5000);
        colTipoDocIdent.setEditable(false);
        colTipoDocIdent.setSortable(false);
        colTipoDocIdent.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colNroDocIdent.setMinWidth(120);
        colNroDocIdent.setPrefWidth(120);
        colNroDocIdent.setMaxWidth(5000);
        colNroDocIdent.setEditable(false);
        colNroDocIdent.setSortable(false);
        colNroDocIdent.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colApellNombRazSocial.setMinWidth(200);
        colApellNombRazSocial.setPrefWidth(200);
        colApellNombRazSocial.setMaxWidth(5000);
        colApellNombRazSocial.setEditable(false);
        colApellNombRazSocial.setSortable(false);
        colApellNombRazSocial.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colBiGravadoDG.setMinWidth(150);
        colBiGravadoDG.setPrefWidth(150);
        colBiGravadoDG.setMaxWidth(5000);
        colBiGravadoDG.setEditable(false);
        colBiGravadoDG.setSortable(false);
        colBiGravadoDG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colIgvIpmDG.setMinWidth(150);
        colIgvIpmDG.setPrefWidth(150);
        colIgvIpmDG.setMaxWidth(5000);
        colIgvIpmDG.setEditable(false);
        colIgvIpmDG.setSortable(false);
        colIgvIpmDG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colBiGravadoDgng.setMinWidth(150);
        colBiGravadoDgng.setPrefWidth(150);
        colBiGravadoDgng.setMaxWidth(5000);
        colBiGravadoDgng.setEditable(false);
        colBiGravadoDgng.setSortable(false);
        colBiGravadoDgng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colIgvIpmDgng.setMinWidth(150);
        colIgvIpmDgng.setPrefWidth(150);
        colIgvIpmDgng.setMaxWidth(5000);
        colIgvIpmDgng.setEditable(false);
        colIgvIpmDgng.setSortable(false);
        colIgvIpmDgng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colBiGravadoDNG.setMinWidth(150);
        colBiGravadoDNG.setPrefWidth(150);
        colBiGravadoDNG.setMaxWidth(5000);
        colBiGravadoDNG.setEditable(false);
        colBiGravadoDNG.setSortable(false);
        colBiGravadoDNG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colIgvIpmDng.setMinWidth(150);
        colIgvIpmDng.setPrefWidth(150);
        colIgvIpmDng.setMaxWidth(5000);
        colIgvIpmDng.setEditable(false);
        colIgvIpmDng.setSortable(false);
        colIgvIpmDng.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colValorAdqNG.setMinWidth(150);
        colValorAdqNG.setPrefWidth(150);
        colValorAdqNG.setMaxWidth(5000);
        colValorAdqNG.setEditable(false);
        colValorAdqNG.setSortable(false);
        colValorAdqNG.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colISC.setMinWidth(150);
        colISC.setPrefWidth(150);
        colISC.setMaxWidth(5000);
        colISC.setEditable(false);
        colISC.setSortable(false);
        colISC.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colICBPER.setMinWidth(150);
        colICBPER.setPrefWidth(150);
        colICBPER.setMaxWidth(5000);
        colICBPER.setEditable(false);
        colICBPER.setSortable(false);
        colICBPER.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colOtrosTribCargos.setMinWidth(150);
        colOtrosTribCargos.setPrefWidth(150);
        colOtrosTribCargos.setMaxWidth(5000);
        colOtrosTribCargos.setEditable(false);
        colOtrosTribCargos.setSortable(false);
        colOtrosTribCargos.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colTotalCP.setMinWidth(150);
        colTotalCP.setPrefWidth(150);
        colTotalCP.setMaxWidth(5000);
        colTotalCP.setEditable(false);
        colTotalCP.setSortable(false);
        colTotalCP.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colMoneda.setMinWidth(55);
        colMoneda.setPrefWidth(55);
        colMoneda.setMaxWidth(5000);
        colMoneda.setEditable(false);
        colMoneda.setSortable(false);
        colMoneda.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        colTipoCambio.setMinWidth(100);
        colTipoCambio.setPrefWidth(100);
        colTipoCambio.setMaxWidth(5000);
        colTipoCambio.setEditable(false);
        colTipoCambio.setSortable(false);
        colTipoCambio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_RIGHT;");
        colFechEmisionDocModif.setMinWidth(70);
        colFechEmisionDocModif.setPrefWidth(70);
        colFechEmisionDocModif.setMaxWidth(5000);
        colFechEmisionDocModif.setEditable(false);
        colFechEmisionDocModif.setSortable(false);
        colFechEmisionDocModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colTipoCPModif.setMinWidth(70);
        colTipoCPModif.setPrefWidth(70);
        colTipoCPModif.setMaxWidth(5000);
        colTipoCPModif.setEditable(false);
        colTipoCPModif.setSortable(false);
        colTipoCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colSerieCPModif.setMinWidth(70);
        colSerieCPModif.setPrefWidth(70);
        colSerieCPModif.setMaxWidth(5000);
        colSerieCPModif.setEditable(false);
        colSerieCPModif.setSortable(false);
        colSerieCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colCodDAMoDS.setMinWidth(55);
        colCodDAMoDS.setPrefWidth(55);
        colCodDAMoDS.setMaxWidth(5000);
        colCodDAMoDS.setEditable(false);
        colCodDAMoDS.setSortable(false);
        colCodDAMoDS.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colNroCPModif.setMinWidth(70);
        colNroCPModif.setPrefWidth(70);
        colNroCPModif.setMaxWidth(5000);
        colNroCPModif.setEditable(false);
        colNroCPModif.setSortable(false);
        colNroCPModif.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colClasifBssSss.setMinWidth(55);
        colClasifBssSss.setPrefWidth(55);
        colClasifBssSss.setMaxWidth(5000);
        colClasifBssSss.setEditable(false);
        colClasifBssSss.setSortable(false);
        colClasifBssSss.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colIdProyOperPart.setMinWidth(150);
        colIdProyOperPart.setPrefWidth(150);
        colIdProyOperPart.setMaxWidth(5000);
        colIdProyOperPart.setEditable(false);
        colIdProyOperPart.setSortable(false);
        colIdProyOperPart.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colPorcPart.setMinWidth(55);
        colPorcPart.setPrefWidth(55);
        colPorcPart.setMaxWidth(5000);
        colPorcPart.setEditable(false);
        colPorcPart.setSortable(false);
        colPorcPart.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colIMB.setMinWidth(150);
        colIMB.setPrefWidth(150);
        colIMB.setMaxWidth(5000);
        colIMB.setEditable(false);
        colIMB.setSortable(false);
        colIMB.setStyle("-fx-border-color:#ccc;-fx-alignment: CENTER_RIGHT;");
        colCarOrig.setMinWidth(200);
        colCarOrig.setPrefWidth(200);
        colCarOrig.setMaxWidth(5000);
        colCarOrig.setEditable(false);
        colCarOrig.setSortable(false);
        colCarOrig.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colDetraccion.setMinWidth(70);
        colDetraccion.setPrefWidth(70);
        colDetraccion.setMaxWidth(5000);
        colDetraccion.setEditable(false);
        colDetraccion.setSortable(false);
        colDetraccion.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colTipoNota.setMinWidth(55);
        colTipoNota.setPrefWidth(55);
        colTipoNota.setMaxWidth(5000);
        colTipoNota.setEditable(false);
        colTipoNota.setSortable(false);
        colTipoNota.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colEstComp.setMinWidth(55);
        colEstComp.setPrefWidth(55);
        colEstComp.setMaxWidth(5000);
        colEstComp.setEditable(false);
        colEstComp.setSortable(false);
        colEstComp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        colIncal.setMinWidth(55);
        colIncal.setPrefWidth(55);
        colIncal.setMaxWidth(5000);
        colIncal.setEditable(false);
        colIncal.setSortable(false);
        colIncal.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        // The 39 CLU columns share one format: 150px, read-only, left-aligned.
        colCLU1.setMinWidth(150);
        colCLU1.setPrefWidth(150);
        colCLU1.setMaxWidth(5000);
        colCLU1.setEditable(false);
        colCLU1.setSortable(false);
        colCLU1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU2.setMinWidth(150);
        colCLU2.setPrefWidth(150);
        colCLU2.setMaxWidth(5000);
        colCLU2.setEditable(false);
        colCLU2.setSortable(false);
        colCLU2.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU3.setMinWidth(150);
        colCLU3.setPrefWidth(150);
        colCLU3.setMaxWidth(5000);
        colCLU3.setEditable(false);
        colCLU3.setSortable(false);
        colCLU3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU4.setMinWidth(150);
        colCLU4.setPrefWidth(150);
        colCLU4.setMaxWidth(5000);
        colCLU4.setEditable(false);
        colCLU4.setSortable(false);
        colCLU4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU5.setMinWidth(150);
        colCLU5.setPrefWidth(150);
        colCLU5.setMaxWidth(5000);
        colCLU5.setEditable(false);
        colCLU5.setSortable(false);
        colCLU5.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU6.setMinWidth(150);
        colCLU6.setPrefWidth(150);
        colCLU6.setMaxWidth(5000);
        colCLU6.setEditable(false);
        colCLU6.setSortable(false);
        colCLU6.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU7.setMinWidth(150);
        colCLU7.setPrefWidth(150);
        colCLU7.setMaxWidth(5000);
        colCLU7.setEditable(false);
        colCLU7.setSortable(false);
        colCLU7.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU8.setMinWidth(150);
        colCLU8.setPrefWidth(150);
        colCLU8.setMaxWidth(5000);
        colCLU8.setEditable(false);
        colCLU8.setSortable(false);
        colCLU8.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU9.setMinWidth(150);
        colCLU9.setPrefWidth(150);
        colCLU9.setMaxWidth(5000);
        colCLU9.setEditable(false);
        colCLU9.setSortable(false);
        colCLU9.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU10.setMinWidth(150);
        colCLU10.setPrefWidth(150);
        colCLU10.setMaxWidth(5000);
        colCLU10.setEditable(false);
        colCLU10.setSortable(false);
        colCLU10.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU11.setMinWidth(150);
        colCLU11.setPrefWidth(150);
        colCLU11.setMaxWidth(5000);
        colCLU11.setEditable(false);
        colCLU11.setSortable(false);
        colCLU11.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU12.setMinWidth(150);
        colCLU12.setPrefWidth(150);
        colCLU12.setMaxWidth(5000);
        colCLU12.setEditable(false);
        colCLU12.setSortable(false);
        colCLU12.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU13.setMinWidth(150);
        colCLU13.setPrefWidth(150);
        colCLU13.setMaxWidth(5000);
        colCLU13.setEditable(false);
        colCLU13.setSortable(false);
        colCLU13.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU14.setMinWidth(150);
        colCLU14.setPrefWidth(150);
        colCLU14.setMaxWidth(5000);
        colCLU14.setEditable(false);
        colCLU14.setSortable(false);
        colCLU14.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU15.setMinWidth(150);
        colCLU15.setPrefWidth(150);
        colCLU15.setMaxWidth(5000);
        colCLU15.setEditable(false);
        colCLU15.setSortable(false);
        colCLU15.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU16.setMinWidth(150);
        colCLU16.setPrefWidth(150);
        colCLU16.setMaxWidth(5000);
        colCLU16.setEditable(false);
        colCLU16.setSortable(false);
        colCLU16.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU17.setMinWidth(150);
        colCLU17.setPrefWidth(150);
        colCLU17.setMaxWidth(5000);
        colCLU17.setEditable(false);
        colCLU17.setSortable(false);
        colCLU17.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU18.setMinWidth(150);
        colCLU18.setPrefWidth(150);
        colCLU18.setMaxWidth(5000);
        colCLU18.setEditable(false);
        colCLU18.setSortable(false);
        colCLU18.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU19.setMinWidth(150);
        colCLU19.setPrefWidth(150);
        colCLU19.setMaxWidth(5000);
        colCLU19.setEditable(false);
        colCLU19.setSortable(false);
        colCLU19.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU20.setMinWidth(150);
        colCLU20.setPrefWidth(150);
        colCLU20.setMaxWidth(5000);
        colCLU20.setEditable(false);
        colCLU20.setSortable(false);
        colCLU20.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU21.setMinWidth(150);
        colCLU21.setPrefWidth(150);
        colCLU21.setMaxWidth(5000);
        colCLU21.setEditable(false);
        colCLU21.setSortable(false);
        colCLU21.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU22.setMinWidth(150);
        colCLU22.setPrefWidth(150);
        colCLU22.setMaxWidth(5000);
        colCLU22.setEditable(false);
        colCLU22.setSortable(false);
        colCLU22.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU23.setMinWidth(150);
        colCLU23.setPrefWidth(150);
        colCLU23.setMaxWidth(5000);
        colCLU23.setEditable(false);
        colCLU23.setSortable(false);
        colCLU23.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU24.setMinWidth(150);
        colCLU24.setPrefWidth(150);
        colCLU24.setMaxWidth(5000);
        colCLU24.setEditable(false);
        colCLU24.setSortable(false);
        colCLU24.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU25.setMinWidth(150);
        colCLU25.setPrefWidth(150);
        colCLU25.setMaxWidth(5000);
        colCLU25.setEditable(false);
        colCLU25.setSortable(false);
        colCLU25.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU26.setMinWidth(150);
        colCLU26.setPrefWidth(150);
        colCLU26.setMaxWidth(5000);
        colCLU26.setEditable(false);
        colCLU26.setSortable(false);
        colCLU26.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU27.setMinWidth(150);
        colCLU27.setPrefWidth(150);
        colCLU27.setMaxWidth(5000);
        colCLU27.setEditable(false);
        colCLU27.setSortable(false);
        colCLU27.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU28.setMinWidth(150);
        colCLU28.setPrefWidth(150);
        colCLU28.setMaxWidth(5000);
        colCLU28.setEditable(false);
        colCLU28.setSortable(false);
        colCLU28.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU29.setMinWidth(150);
        colCLU29.setPrefWidth(150);
        colCLU29.setMaxWidth(5000);
        colCLU29.setEditable(false);
        colCLU29.setSortable(false);
        colCLU29.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU30.setMinWidth(150);
        colCLU30.setPrefWidth(150);
        colCLU30.setMaxWidth(5000);
        colCLU30.setEditable(false);
        colCLU30.setSortable(false);
        colCLU30.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU31.setMinWidth(150);
        colCLU31.setPrefWidth(150);
        colCLU31.setMaxWidth(5000);
        colCLU31.setEditable(false);
        colCLU31.setSortable(false);
        colCLU31.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU32.setMinWidth(150);
        colCLU32.setPrefWidth(150);
        colCLU32.setMaxWidth(5000);
        colCLU32.setEditable(false);
        colCLU32.setSortable(false);
        colCLU32.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU33.setMinWidth(150);
        colCLU33.setPrefWidth(150);
        colCLU33.setMaxWidth(5000);
        colCLU33.setEditable(false);
        colCLU33.setSortable(false);
        colCLU33.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU34.setMinWidth(150);
        colCLU34.setPrefWidth(150);
        colCLU34.setMaxWidth(5000);
        colCLU34.setEditable(false);
        colCLU34.setSortable(false);
        colCLU34.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU35.setMinWidth(150);
        colCLU35.setPrefWidth(150);
        colCLU35.setMaxWidth(5000);
        colCLU35.setEditable(false);
        colCLU35.setSortable(false);
        colCLU35.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU36.setMinWidth(150);
        colCLU36.setPrefWidth(150);
        colCLU36.setMaxWidth(5000);
        colCLU36.setEditable(false);
        colCLU36.setSortable(false);
        colCLU36.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU37.setMinWidth(150);
        colCLU37.setPrefWidth(150);
        colCLU37.setMaxWidth(5000);
        colCLU37.setEditable(false);
        colCLU37.setSortable(false);
        colCLU37.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU38.setMinWidth(150);
        colCLU38.setPrefWidth(150);
        colCLU38.setMaxWidth(5000);
        colCLU38.setEditable(false);
        colCLU38.setSortable(false);
        colCLU38.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        colCLU39.setMinWidth(150);
        colCLU39.setPrefWidth(150);
        colCLU39.setMaxWidth(5000);
        colCLU39.setEditable(false);
        colCLU39.setSortable(false);
        colCLU39.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        // add columns
        tvRce.getColumns().add(colCarSunatVacio);
        colCarSunatVacio.getColumns().add(colCarSunatRce);
        tvRce.getColumns().add(colDatosCp);
        colDatosCp.getColumns().add(colFechaEmision);
        colDatosCp.getColumns().add(colFechaVctoPago);
        colDatosCp.getColumns().add(colTipoCPDoc);
        colDatosCp.getColumns().add(colSerieCDP);
        colDatosCp.getColumns().add(colAnio);
        colDatosCp.getColumns().add(colNroCPInicial);
        colDatosCp.getColumns().add(colNroFinal);
        tvRce.getColumns().add(colDatosProveedor);
        colDatosProveedor.getColumns().add(colTipoDocIdent);
        colDatosProveedor.getColumns().add(colNroDocIdent);
        colDatosProveedor.getColumns().add(colApellNombRazSocial);
        tvRce.getColumns().add(colMontosVacio);
        colMontosVacio.getColumns().add(colBiGravadoDG);
        colMontosVacio.getColumns().add(colIgvIpmDG);
        colMontosVacio.getColumns().add(colBiGravadoDgng);
        colMontosVacio.getColumns().add(colIgvIpmDgng);
        colMontosVacio.getColumns().add(colBiGravadoDNG);
        colMontosVacio.getColumns().add(colIgvIpmDng);
        colMontosVacio.getColumns().add(colValorAdqNG);
        colMontosVacio.getColumns().add(colISC);
        colMontosVacio.getColumns().add(colICBPER);
        colMontosVacio.getColumns().add(colOtrosTribCargos);
        colMontosVacio.getColumns().add(colTotalCP);
        colMontosVacio.getColumns().add(colMoneda);
        colMontosVacio.getColumns().add(colTipoCambio);
        colMontosVacio.getColumns().add(colFechEmisionDocModif);
        colMontosVacio.getColumns().add(colTipoCPModif);
        colMontosVacio.getColumns().add(colSerieCPModif);
        colMontosVacio.getColumns().add(colCodDAMoDS);
        colMontosVacio.getColumns().add(colNroCPModif);
        colMontosVacio.getColumns().add(colClasifBssSss);
        colMontosVacio.getColumns().add(colIdProyOperPart);
        colMontosVacio.getColumns().add(colPorcPart);
        colMontosVacio.getColumns().add(colIMB);
        colMontosVacio.getColumns().add(colCarOrig);
        colMontosVacio.getColumns().add(colDetraccion);
        colMontosVacio.getColumns().add(colTipoNota);
        colMontosVacio.getColumns().add(colEstComp);
        colMontosVacio.getColumns().add(colIncal);

        colMontosVacio.getColumns().add(colCLU1);
        colMontosVacio.getColumns().add(colCLU2);
        colMontosVacio.getColumns().add(colCLU3);
        colMontosVacio.getColumns().add(colCLU4);
        colMontosVacio.getColumns().add(colCLU5);
        colMontosVacio.getColumns().add(colCLU6);
        colMontosVacio.getColumns().add(colCLU7);
        colMontosVacio.getColumns().add(colCLU8);
        colMontosVacio.getColumns().add(colCLU9);
        colMontosVacio.getColumns().add(colCLU10);
        colMontosVacio.getColumns().add(colCLU11);
        colMontosVacio.getColumns().add(colCLU12);
        colMontosVacio.getColumns().add(colCLU13);
        colMontosVacio.getColumns().add(colCLU14);
        colMontosVacio.getColumns().add(colCLU15);
        colMontosVacio.getColumns().add(colCLU16);
        colMontosVacio.getColumns().add(colCLU17);
        colMontosVacio.getColumns().add(colCLU18);
        colMontosVacio.getColumns().add(colCLU19);
        colMontosVacio.getColumns().add(colCLU20);
        colMontosVacio.getColumns().add(colCLU21);
        colMontosVacio.getColumns().add(colCLU22);
        colMontosVacio.getColumns().add(colCLU23);
        colMontosVacio.getColumns().add(colCLU24);
        colMontosVacio.getColumns().add(colCLU25);
        colMontosVacio.getColumns().add(colCLU26);
        colMontosVacio.getColumns().add(colCLU27);
        colMontosVacio.getColumns().add(colCLU28);
        colMontosVacio.getColumns().add(colCLU29);
        colMontosVacio.getColumns().add(colCLU30);
        colMontosVacio.getColumns().add(colCLU31);
        colMontosVacio.getColumns().add(colCLU32);
        colMontosVacio.getColumns().add(colCLU33);
        colMontosVacio.getColumns().add(colCLU34);
        colMontosVacio.getColumns().add(colCLU35);
        colMontosVacio.getColumns().add(colCLU36);
        colMontosVacio.getColumns().add(colCLU37);
        colMontosVacio.getColumns().add(colCLU38);
        colMontosVacio.getColumns().add(colCLU39);

        // An empty label placed above the table as a spacer.
        Label lblTvRce = new Label();
        lblTvRce.setAlignment(Pos.CENTER);
        Label lblDatos = new Label("Datos del CP");
        lblDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDatos.setPrefHeight(24);
        lblDatos.setMaxWidth(Double.MAX_VALUE);
        Label lblDatosProveedor = new Label("Datos del Proveedor");
        lblDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDatosProveedor.setPrefHeight(24);
        lblDatosProveedor.setMaxWidth(Double.MAX_VALUE);
        // Headers are Labels set as column graphics instead of column text, so they can wrap and
        // share a fixed 80px height with a grey box style. Each label's min width matches its
        // column's min width.
        Label lblCarSunatRce = new Label("CAR SUNAT");
        lblCarSunatRce.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblCarSunatRce.setMinWidth(250);
        lblCarSunatRce.setPrefHeight(80);
        lblCarSunatRce.setMaxWidth(Double.MAX_VALUE);
        lblCarSunatRce.setWrapText(true);
        Label lblFecEmisi = new Label("Fecha de emisión");
        lblFecEmisi.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblFecEmisi.setMinWidth(70);
        lblFecEmisi.setPrefHeight(80);
        lblFecEmisi.setMaxWidth(Double.MAX_VALUE);
        lblFecEmisi.setWrapText(true);
        Label lblFecVenc = new Label("Fecha Vcto/Pago");
        lblFecVenc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblFecVenc.setMinWidth(70);
        lblFecVenc.setPrefHeight(80);
        lblFecVenc.setMaxWidth(Double.MAX_VALUE);
        lblFecVenc.setWrapText(true);
        Label lblTipoCP = new Label("Tipo CP/Doc.");
        lblTipoCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCP.setMinWidth(55);
        lblTipoCP.setPrefHeight(80);
        lblTipoCP.setMaxWidth(Double.MAX_VALUE);
        lblTipoCP.setWrapText(true);
        Label lblSerieCDP = new Label("Serie del CDP");
        lblSerieCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblSerieCDP.setMinWidth(55);
        lblSerieCDP.setPrefHeight(80);
        lblSerieCDP.setMaxWidth(Double.MAX_VALUE);
        lblSerieCDP.setWrapText(true);
        Label lblAnio = new Label("Año");
        lblAnio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblAnio.setMinWidth(55);
        lblAnio.setPrefHeight(80);
        lblAnio.setMaxWidth(Double.MAX_VALUE);
        lblAnio.setWrapText(true);
        Label lblNroIni = new Label("Nro. CP o Doc.Nro.Inicial(Rango)");
        lblNroIni.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;-fx-alignment: CENTER;");

        lblNroIni.setMinWidth(75);
        lblNroIni.setPrefHeight(80);
        lblNroIni.setMaxWidth(Double.MAX_VALUE);
        lblNroIni.setWrapText(true);
        lblNroIni.setAlignment(Pos.CENTER_LEFT);
        Label lblNroFinal = new Label("Nro. Final (Rango)");
        lblNroFinal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblNroFinal.setMinWidth(70);
        lblNroFinal.setPrefHeight(80);
        lblNroFinal.setMaxWidth(Double.MAX_VALUE);
        lblNroFinal.setWrapText(true);
        Label lblTipoDocIdent = new Label("Tipo Doc. Identidad");
        lblTipoDocIdent.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblTipoDocIdent.setMinWidth(60);
        lblTipoDocIdent.setPrefHeight(80);
        lblTipoDocIdent.setMaxWidth(Double.MAX_VALUE);
        lblTipoDocIdent.setWrapText(true);
        Label lblNroIden = new Label("Nro. Doc. Identidad");
        lblNroIden.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblNroIden.setMinWidth(120);
        lblNroIden.setPrefHeight(80);
        lblNroIden.setMaxWidth(Double.MAX_VALUE);
        lblNroIden.setWrapText(true);
        Label lblApeNom = new Label("Apellidos Nombres/ Razón  Social");
        lblApeNom.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblApeNom.setMinWidth(200);
        lblApeNom.setPrefHeight(80);
        lblApeNom.setMaxWidth(Double.MAX_VALUE);
        lblApeNom.setWrapText(true);
        Label lblBiGraDg = new Label("BI Gravado DG");
        lblBiGraDg.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblBiGraDg.setMinWidth(150);
        lblBiGraDg.setPrefHeight(80);
        lblBiGraDg.setMaxWidth(Double.MAX_VALUE);
        lblBiGraDg.setWrapText(true);
        Label lblIgvDG = new Label("IGV / IPM DG");
        lblIgvDG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIgvDG.setMinWidth(150);
        lblIgvDG.setPrefHeight(80);
        lblIgvDG.setMaxWidth(Double.MAX_VALUE);
        lblIgvDG.setWrapText(true);
        Label lblBiGraDgng = new Label("BI Gravado  DGNG");
        lblBiGraDgng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblBiGraDgng.setMinWidth(150);
        lblBiGraDgng.setPrefHeight(80);
        lblBiGraDgng.setMaxWidth(Double.MAX_VALUE);
        lblBiGraDgng.setWrapText(true);
        Label lblIgvDGNG = new Label("IGV / IPM DGNG");
        lblIgvDGNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIgvDGNG.setMinWidth(150);
        lblIgvDGNG.setPrefHeight(80);
        lblIgvDGNG.setMaxWidth(Double.MAX_VALUE);
        lblIgvDGNG.setWrapText(true);
        Label lblBiGraDng = new Label("BI Gravado DNG");
        lblBiGraDng.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblBiGraDng.setMinWidth(150);
        lblBiGraDng.setPrefHeight(80);
        lblBiGraDng.setMaxWidth(Double.MAX_VALUE);
        lblBiGraDng.setWrapText(true);
        Label lblIgvDNG = new Label("IGV / IPM DNG");
        lblIgvDNG.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIgvDNG.setMinWidth(150);
        lblIgvDNG.setPrefHeight(80);
        lblIgvDNG.setMaxWidth(Double.MAX_VALUE);
        lblIgvDNG.setWrapText(true);
        Label lblValAdq = new Label("Valor Adq. NG");
        lblValAdq.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblValAdq.setMinWidth(150);
        lblValAdq.setPrefHeight(80);
        lblValAdq.setMaxWidth(Double.MAX_VALUE);
        lblValAdq.setWrapText(true);
        Label lblIsc = new Label("ISC");
        lblIsc.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIsc.setMinWidth(150);
        lblIsc.setPrefHeight(80);
        lblIsc.setMaxWidth(Double.MAX_VALUE);
        lblIsc.setWrapText(true);
        Label lblIcbper = new Label("ICBPER");
        lblIcbper.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIcbper.setMinWidth(150);
        lblIcbper.setPrefHeight(80);
        lblIcbper.setMaxWidth(Double.MAX_VALUE);
        lblIcbper.setWrapText(true);
        Label lblOtrosTri = new Label("Otros Trib/ Cargos");
        lblOtrosTri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblOtrosTri.setMinWidth(150);
        lblOtrosTri.setPrefHeight(80);
        lblOtrosTri.setMaxWidth(Double.MAX_VALUE);
        lblOtrosTri.setWrapText(true);
        Label lblTotal = new Label("Total CP");
        lblTotal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTotal.setMinWidth(150);
        lblTotal.setPrefHeight(80);
        lblTotal.setMaxWidth(Double.MAX_VALUE);
        lblTotal.setWrapText(true);
        Label lblMoneda = new Label("Moneda");
        lblMoneda.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblMoneda.setMinWidth(55);
        lblMoneda.setPrefHeight(80);
        lblMoneda.setMaxWidth(Double.MAX_VALUE);
        lblMoneda.setWrapText(true);
        Label lblTipoCa = new Label("Tipo de Cambio");
        lblTipoCa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCa.setMinWidth(100);
        lblTipoCa.setPrefHeight(80);
        lblTipoCa.setMaxWidth(Double.MAX_VALUE);
        lblTipoCa.setWrapText(true);
        Label lblFecModif = new Label("Fecha Emisión Doc. Modificado");
        lblFecModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblFecModif.setMinWidth(70);
        lblFecModif.setPrefHeight(80);
        lblFecModif.setMaxWidth(Double.MAX_VALUE);
        lblFecModif.setWrapText(true);
        Label lblTipoCPModif = new Label("Tipo CP Modificado");
        lblTipoCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCPModif.setMinWidth(70);
        lblTipoCPModif.setPrefHeight(80);
        lblTipoCPModif.setMaxWidth(Double.MAX_VALUE);
        lblTipoCPModif.setWrapText(true);
        Label lblSerieCPModif = new Label("Serie CP Modificado");
        lblSerieCPModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblSerieCPModif.setMinWidth(70);
        lblSerieCPModif.setPrefHeight(80);
        lblSerieCPModif.setMaxWidth(Double.MAX_VALUE);
        lblSerieCPModif.setWrapText(true);
        Label lblcodDAM = new Label("Cód. DAM o DSI");
        lblcodDAM.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblcodDAM.setMinWidth(55);
        lblcodDAM.setPrefHeight(80);
        lblcodDAM.setMaxWidth(Double.MAX_VALUE);
        lblcodDAM.setWrapText(true);
        Label lblNroModif = new Label("Nro. CP Modificado");
        lblNroModif.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblNroModif.setMinWidth(70);
        lblNroModif.setPrefHeight(80);
        lblNroModif.setMaxWidth(Double.MAX_VALUE);
        lblNroModif.setWrapText(true);
        Label lblClasifBss = new Label("Clasif de Bss y Sss");
        lblClasifBss.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblClasifBss.setMinWidth(55);
        lblClasifBss.setPrefHeight(80);
        lblClasifBss.setMaxWidth(Double.MAX_VALUE);
        lblClasifBss.setWrapText(true);
        Label lblIDProyecto = new Label("ID Proyecto Operadores/Partícipes");
        lblIDProyecto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIDProyecto.setMinWidth(150);
        lblIDProyecto.setPrefHeight(80);
        lblIDProyecto.setMaxWidth(Double.MAX_VALUE);
        lblIDProyecto.setWrapText(true);
        Label lblPorCart = new Label("PorcPart");
        lblPorCart.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblPorCart.setMinWidth(55);
        lblPorCart.setPrefHeight(80);
        lblPorCart.setMaxWidth(Double.MAX_VALUE);
        lblPorCart.setWrapText(true);
        Label lblImb = new Label("IMB");
        lblImb.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblImb.setMinWidth(150);
        lblImb.setPrefHeight(80);
        lblImb.setMaxWidth(Double.MAX_VALUE);
        lblImb.setWrapText(true);
        Label lblCarOri = new Label("CAR Orig/ Ind E o I");
        lblCarOri.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblCarOri.setMinWidth(200);
        lblCarOri.setPrefHeight(80);
        lblCarOri.setMaxWidth(Double.MAX_VALUE);
        lblCarOri.setWrapText(true);
        Label lblDetracion = new Label("Detracción");
        lblDetracion.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblDetracion.setMinWidth(70);
        lblDetracion.setPrefHeight(80);
        lblDetracion.setMaxWidth(Double.MAX_VALUE);
        lblDetracion.setWrapText(true);
        Label lblTipoNo = new Label("Tipo de  Nota");
        lblTipoNo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoNo.setMinWidth(55);
        lblTipoNo.setPrefHeight(80);
        lblTipoNo.setMaxWidth(Double.MAX_VALUE);
        lblTipoNo.setWrapText(true);
        Label lblEst = new Label("Est. Comp.");
        lblEst.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblEst.setMinWidth(55);
        lblEst.setPrefHeight(80);
        lblEst.setMaxWidth(Double.MAX_VALUE);
        lblEst.setWrapText(true);
        Label lblIncal = new Label("Incal");
        lblIncal.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIncal.setMinWidth(55);
        lblIncal.setPrefHeight(80);
        lblIncal.setMaxWidth(Double.MAX_VALUE);
        lblIncal.setWrapText(true);

        Label lblclu1 = new Label("CLU 1");
        lblclu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu1.setMinWidth(150);
        lblclu1.setPrefHeight(80);
        lblclu1.setMaxWidth(Double.MAX_VALUE);
        lblclu1.setWrapText(true);
        Label lblclu2 = new Label("CLU 2");
        lblclu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu2.setMinWidth(150);
        lblclu2.setPrefHeight(80);
        lblclu2.setMaxWidth(Double.MAX_VALUE);
        lblclu2.setWrapText(true);
        Label lblclu3 = new Label("CLU 3");
        lblclu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu3.setMinWidth(150);
        lblclu3.setPrefHeight(80);
        lblclu3.setMaxWidth(Double.MAX_VALUE);
        lblclu3.setWrapText(true);
        Label lblclu4 = new Label("CLU 4");
        lblclu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu4.setMinWidth(150);
        lblclu4.setPrefHeight(80);
        lblclu4.setMaxWidth(Double.MAX_VALUE);
        lblclu4.setWrapText(true);
        Label lblclu5 = new Label("CLU 5");
        lblclu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu5.setMinWidth(150);
        lblclu5.setPrefHeight(80);
        lblclu5.setMaxWidth(Double.MAX_VALUE);
        lblclu5.setWrapText(true);
        Label lblclu6 = new Label("CLU 6");
        lblclu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu6.setMinWidth(150);
        lblclu6.setPrefHeight(80);
        lblclu6.setMaxWidth(Double.MAX_VALUE);
        lblclu6.setWrapText(true);
        Label lblclu7 = new Label("CLU 7");
        lblclu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu7.setMinWidth(150);
        lblclu7.setPrefHeight(80);
        lblclu7.setMaxWidth(Double.MAX_VALUE);
        lblclu7.setWrapText(true);
        Label lblclu8 = new Label("CLU 8");
        lblclu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu8.setMinWidth(150);
        lblclu8.setPrefHeight(80);
        lblclu8.setMaxWidth(Double.MAX_VALUE);
        lblclu8.setWrapText(true);
        Label lblclu9 = new Label("CLU 9");
        lblclu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu9.setMinWidth(150);
        lblclu9.setPrefHeight(80);
        lblclu9.setMaxWidth(Double.MAX_VALUE);
        lblclu9.setWrapText(true);
        Label lblclu10 = new Label("CLU 10");
        lblclu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu10.setMinWidth(150);
        lblclu10.setPrefHeight(80);
        lblclu10.setMaxWidth(Double.MAX_VALUE);
        lblclu10.setWrapText(true);
        Label lblclu11 = new Label("CLU 11");
        lblclu11.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu11.setMinWidth(150);
        lblclu11.setPrefHeight(80);
        lblclu11.setMaxWidth(Double.MAX_VALUE);
        lblclu11.setWrapText(true);
        Label lblclu12 = new Label("CLU 12");
        lblclu12.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu12.setMinWidth(150);
        lblclu12.setPrefHeight(80);
        lblclu12.setMaxWidth(Double.MAX_VALUE);
        lblclu12.setWrapText(true);
        Label lblclu13 = new Label("CLU 13");
        lblclu13.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu13.setMinWidth(150);
        lblclu13.setPrefHeight(80);
        lblclu13.setMaxWidth(Double.MAX_VALUE);
        lblclu13.setWrapText(true);
        Label lblclu14 = new Label("CLU 14");
        lblclu14.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu14.setMinWidth(150);
        lblclu14.setPrefHeight(80);
        lblclu14.setMaxWidth(Double.MAX_VALUE);
        lblclu14.setWrapText(true);
        Label lblclu15 = new Label("CLU 15");
        lblclu15.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu15.setMinWidth(150);
        lblclu15.setPrefHeight(80);
        lblclu15.setMaxWidth(Double.MAX_VALUE);
        lblclu15.setWrapText(true);
        Label lblclu16 = new Label("CLU 16");
        lblclu16.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu16.setMinWidth(150);
        lblclu16.setPrefHeight(80);
        lblclu16.setMaxWidth(Double.MAX_VALUE);
        lblclu16.setWrapText(true);
        Label lblclu17 = new Label("CLU 17");
        lblclu17.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu17.setMinWidth(150);
        lblclu17.setPrefHeight(80);
        lblclu17.setMaxWidth(Double.MAX_VALUE);
        lblclu17.setWrapText(true);
        Label lblclu18 = new Label("CLU 18");
        lblclu18.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu18.setMinWidth(150);
        lblclu18.setPrefHeight(80);
        lblclu18.setMaxWidth(Double.MAX_VALUE);
        lblclu18.setWrapText(true);
        Label lblclu19 = new Label("CLU 19");
        lblclu19.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu19.setMinWidth(150);
        lblclu19.setPrefHeight(80);
        lblclu19.setMaxWidth(Double.MAX_VALUE);
        lblclu19.setWrapText(true);
        Label lblclu20 = new Label("CLU 20");
        lblclu20.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu20.setMinWidth(150);
        lblclu20.setPrefHeight(80);
        lblclu20.setMaxWidth(Double.MAX_VALUE);
        lblclu20.setWrapText(true);
        Label lblclu21 = new Label("CLU 21");
        lblclu21.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu21.setMinWidth(150);
        lblclu21.setPrefHeight(80);
        lblclu21.setMaxWidth(Double.MAX_VALUE);
        lblclu21.setWrapText(true);
        Label lblclu22 = new Label("CLU 22");
        lblclu22.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu22.setMinWidth(150);
        lblclu22.setPrefHeight(80);
        lblclu22.setMaxWidth(Double.MAX_VALUE);
        lblclu22.setWrapText(true);
        Label lblclu23 = new Label("CLU 23");
        lblclu23.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu23.setMinWidth(150);
        lblclu23.setPrefHeight(80);
        lblclu23.setMaxWidth(Double.MAX_VALUE);
        lblclu23.setWrapText(true);
        Label lblclu24 = new Label("CLU 24");
        lblclu24.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu24.setMinWidth(150);
        lblclu24.setPrefHeight(80);
        lblclu24.setMaxWidth(Double.MAX_VALUE);
        lblclu24.setWrapText(true);
        Label lblclu25 = new Label("CLU 25");
        lblclu25.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu25.setMinWidth(150);
        lblclu25.setPrefHeight(80);
        lblclu25.setMaxWidth(Double.MAX_VALUE);
        lblclu25.setWrapText(true);
        Label lblclu26 = new Label("CLU 26");
        lblclu26.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu26.setMinWidth(150);
        lblclu26.setPrefHeight(80);
        lblclu26.setMaxWidth(Double.MAX_VALUE);
        lblclu26.setWrapText(true);
        Label lblclu27 = new Label("CLU 27");
        lblclu27.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu27.setMinWidth(150);
        lblclu27.setPrefHeight(80);
        lblclu27.setMaxWidth(Double.MAX_VALUE);
        lblclu27.setWrapText(true);
        Label lblclu28 = new Label("CLU 28");
        lblclu28.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu28.setMinWidth(150);
        lblclu28.setPrefHeight(80);
        lblclu28.setMaxWidth(Double.MAX_VALUE);
        lblclu28.setWrapText(true);
        Label lblclu29 = new Label("CLU 29");
        lblclu29.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu29.setMinWidth(150);
        lblclu29.setPrefHeight(80);
        lblclu29.setMaxWidth(Double.MAX_VALUE);
        lblclu29.setWrapText(true);
        Label lblclu30 = new Label("CLU 30");
        lblclu30.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu30.setMinWidth(150);
        lblclu30.setPrefHeight(80);
        lblclu30.setMaxWidth(Double.MAX_VALUE);
        lblclu30.setWrapText(true);
        Label lblclu31 = new Label("CLU 31");
        lblclu31.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu31.setMinWidth(150);
        lblclu31.setPrefHeight(80);
        lblclu31.setMaxWidth(Double.MAX_VALUE);
        lblclu31.setWrapText(true);
        Label lblclu32 = new Label("CLU 32");
        lblclu32.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu32.setMinWidth(150);
        lblclu32.setPrefHeight(80);
        lblclu32.setMaxWidth(Double.MAX_VALUE);
        lblclu32.setWrapText(true);
        Label lblclu33 = new Label("CLU 33");
        lblclu33.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu33.setMinWidth(150);
        lblclu33.setPrefHeight(80);
        lblclu33.setMaxWidth(Double.MAX_VALUE);
        lblclu33.setWrapText(true);
        Label lblclu34 = new Label("CLU 34");
        lblclu34.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu34.setMinWidth(150);
        lblclu34.setPrefHeight(80);
        lblclu34.setMaxWidth(Double.MAX_VALUE);
        lblclu34.setWrapText(true);
        Label lblclu35 = new Label("CLU 35");
        lblclu35.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu35.setMinWidth(150);
        lblclu35.setPrefHeight(80);
        lblclu35.setMaxWidth(Double.MAX_VALUE);
        lblclu35.setWrapText(true);
        Label lblclu36 = new Label("CLU 36");
        lblclu36.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu36.setMinWidth(150);
        lblclu36.setPrefHeight(80);
        lblclu36.setMaxWidth(Double.MAX_VALUE);
        lblclu36.setWrapText(true);
        Label lblclu37 = new Label("CLU 37");
        lblclu37.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu37.setMinWidth(150);
        lblclu37.setPrefHeight(80);
        lblclu37.setMaxWidth(Double.MAX_VALUE);
        lblclu37.setWrapText(true);
        Label lblclu38 = new Label("CLU 38");
        lblclu38.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu38.setMinWidth(150);
        lblclu38.setPrefHeight(80);
        lblclu38.setMaxWidth(Double.MAX_VALUE);
        lblclu38.setWrapText(true);
        Label lblclu39 = new Label("CLU 39");
        lblclu39.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblclu39.setMinWidth(150);
        lblclu39.setPrefHeight(80);
        lblclu39.setMaxWidth(Double.MAX_VALUE);
        lblclu39.setWrapText(true);

        // The "Datos del CP" and "Datos del Proveedor" group headers get 24px labels. The CAR
        // SUNAT and amounts groups get no graphic and show as blank headers.
        colDatosCp.setGraphic(lblDatos);
        colDatosProveedor.setGraphic(lblDatosProveedor);
        colCarSunatRce.setGraphic(lblCarSunatRce);
        colFechaEmision.setGraphic(lblFecEmisi);
        colFechaVctoPago.setGraphic(lblFecVenc);
        colTipoCPDoc.setGraphic(lblTipoCP);
        colSerieCDP.setGraphic(lblSerieCDP);
        colAnio.setGraphic(lblAnio);
        colNroCPInicial.setGraphic(lblNroIni);
        colNroFinal.setGraphic(lblNroFinal);
        colTipoDocIdent.setGraphic(lblTipoDocIdent);
        colNroDocIdent.setGraphic(lblNroIden);
        colApellNombRazSocial.setGraphic(lblApeNom);
        colBiGravadoDG.setGraphic(lblBiGraDg);
        colIgvIpmDG.setGraphic(lblIgvDG);
        colBiGravadoDgng.setGraphic(lblBiGraDgng);
        colIgvIpmDgng.setGraphic(lblIgvDGNG);
        colBiGravadoDNG.setGraphic(lblBiGraDng);
        colIgvIpmDng.setGraphic(lblIgvDNG);
        colValorAdqNG.setGraphic(lblValAdq);
        colISC.setGraphic(lblIsc);
        colICBPER.setGraphic(lblIcbper);
        colOtrosTribCargos.setGraphic(lblOtrosTri);
        colTotalCP.setGraphic(lblTotal);
        colMoneda.setGraphic(lblMoneda);
        colTipoCambio.setGraphic(lblTipoCa);
        colFechEmisionDocModif.setGraphic(lblFecModif);
        colTipoCPModif.setGraphic(lblTipoCPModif);
        colSerieCPModif.setGraphic(lblSerieCPModif);
        colCodDAMoDS.setGraphic(lblcodDAM);
        colNroCPModif.setGraphic(lblNroModif);
        colClasifBssSss.setGraphic(lblClasifBss);
        colIdProyOperPart.setGraphic(lblIDProyecto);
        colPorcPart.setGraphic(lblPorCart);
        colIMB.setGraphic(lblImb);
        colCarOrig.setGraphic(lblCarOri);
        colDetraccion.setGraphic(lblDetracion);
        colTipoNota.setGraphic(lblTipoNo);
        colEstComp.setGraphic(lblEst);
        colIncal.setGraphic(lblIncal);
        colCLU1.setGraphic(lblclu1);
        colCLU2.setGraphic(lblclu2);
        colCLU3.setGraphic(lblclu3);
        colCLU4.setGraphic(lblclu4);
        colCLU5.setGraphic(lblclu5);
        colCLU6.setGraphic(lblclu6);
        colCLU7.setGraphic(lblclu7);
        colCLU8.setGraphic(lblclu8);
        colCLU9.setGraphic(lblclu9);
        colCLU10.setGraphic(lblclu10);
        colCLU11.setGraphic(lblclu11);
        colCLU12.setGraphic(lblclu12);
        colCLU13.setGraphic(lblclu13);
        colCLU14.setGraphic(lblclu14);
        colCLU15.setGraphic(lblclu15);
        colCLU16.setGraphic(lblclu16);
        colCLU17.setGraphic(lblclu17);
        colCLU18.setGraphic(lblclu18);
        colCLU19.setGraphic(lblclu19);
        colCLU20.setGraphic(lblclu20);
        colCLU21.setGraphic(lblclu21);
        colCLU22.setGraphic(lblclu22);
        colCLU23.setGraphic(lblclu23);
        colCLU24.setGraphic(lblclu24);
        colCLU25.setGraphic(lblclu25);
        colCLU26.setGraphic(lblclu26);
        colCLU27.setGraphic(lblclu27);
        colCLU28.setGraphic(lblclu28);
        colCLU29.setGraphic(lblclu29);
        colCLU30.setGraphic(lblclu30);
        colCLU31.setGraphic(lblclu31);
        colCLU32.setGraphic(lblclu32);
        colCLU33.setGraphic(lblclu33);
        colCLU34.setGraphic(lblclu34);
        colCLU35.setGraphic(lblclu35);
        colCLU36.setGraphic(lblclu36);
        colCLU37.setGraphic(lblclu37);
        colCLU38.setGraphic(lblclu38);
        colCLU39.setGraphic(lblclu39);

        // A null selection model means rows cannot be selected in this read-only view.
        tvRce.setSelectionModel(null);
        /*Cargar datos a las celdas*/
        colCarSunatRce.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$2(cellData));
        colFechaEmision.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$3(cellData));
        colFechaVctoPago.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$4(cellData));
        colTipoCPDoc.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$5(cellData));
        colSerieCDP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$6(cellData));
        colAnio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$7(cellData));
        colNroCPInicial.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$8(cellData));
        colNroFinal.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$9(cellData));
        colTipoDocIdent.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$10(cellData));
        colNroDocIdent.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$11(cellData));
        colApellNombRazSocial.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$12(cellData));
        colBiGravadoDG.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$13(cellData));
        colIgvIpmDG.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$14(cellData));
        colBiGravadoDgng.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$15(cellData));
        colIgvIpmDgng.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$16(cellData));
        colBiGravadoDNG.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$17(cellData));
        colIgvIpmDng.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$18(cellData));
        colValorAdqNG.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$19(cellData));
        colISC.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$20(cellData));
        colICBPER.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$21(cellData));
        colOtrosTribCargos.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$22(cellData));
        colTotalCP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$23(cellData));
        colMoneda.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$24(cellData));
        colTipoCambio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$25(cellData));
        colFechEmisionDocModif.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$26(cellData));
        colTipoCPModif.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$27(cellData));
        colSerieCPModif.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$28(cellData));
        colCodDAMoDS.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$29(cellData));
        colNroCPModif.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$30(cellData));
        colClasifBssSss.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$31(cellData));
        colIdProyOperPart.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$32(cellData));
        colPorcPart.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$33(cellData));
        colIMB.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$34(cellData));
        colCarOrig.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$35(cellData));
        colDetraccion.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$36(cellData));
        colTipoNota.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$37(cellData));
        colEstComp.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$38(cellData));
        colIncal.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$39(cellData));
        colCLU1.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$40(cellData));
        colCLU2.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$41(cellData));
        colCLU3.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$42(cellData));
        colCLU4.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$43(cellData));
        colCLU5.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$44(cellData));
        colCLU6.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$45(cellData));
        colCLU7.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$46(cellData));
        colCLU8.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$47(cellData));
        colCLU9.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$48(cellData));
        colCLU10.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$49(cellData));
        colCLU11.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$50(cellData));
        colCLU12.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$51(cellData));
        colCLU13.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$52(cellData));
        colCLU14.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$53(cellData));
        colCLU15.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$54(cellData));
        colCLU16.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$55(cellData));
        colCLU17.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$56(cellData));
        colCLU18.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$57(cellData));
        colCLU19.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$58(cellData));
        colCLU20.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$59(cellData));
        colCLU21.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$60(cellData));
        colCLU22.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$61(cellData));
        colCLU23.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$62(cellData));
        colCLU24.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$63(cellData));
        colCLU25.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$64(cellData));
        colCLU26.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$65(cellData));
        colCLU27.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$66(cellData));
        colCLU28.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$67(cellData));
        colCLU29.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$68(cellData));
        colCLU30.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$69(cellData));
        colCLU31.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$70(cellData));
        colCLU32.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$71(cellData));
        colCLU33.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$72(cellData));
        colCLU34.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$73(cellData));
        colCLU35.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$74(cellData));
        colCLU36.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$75(cellData));
        colCLU37.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$76(cellData));
        colCLU38.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$77(cellData));
        colCLU39.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$78(cellData));

        vbRce.getChildren().add(lblTvRce);
        vbRce.getChildren().add(tvRce);

        /*Panel del Paginador*/
        HBox hbPadreContePagi = new HBox();
        // The paginator strip is limited to 80px, with 50 preferred.
        hbPadreContePagi.setMaxHeight(80);
        hbPadreContePagi.setPrefHeight(50);
        hbPadreContePagi.setPadding(new Insets(5, 0, 20, 5));

        HBox hbMostrarPagi = new HBox();
        HBox.setHgrow(hbMostrarPagi, Priority.ALWAYS);
        HBox hbPaginacion = new HBox();
        hbPaginacion.setStyle("-fx-alignment:TOP_RIGHT;");
        // The index is reset to 0 before this call's listener is attached, so the reset does not
        // trigger it. Listeners left from earlier calls are still attached to the shared pagi.
        pagi.setCurrentPageIndex(0);
        // At most 10 page buttons are shown at once.
        pagi.setMaxPageIndicatorCount(10); //maxima página indicador de recuento 
        // 100 is only the initial page count before the initialiser runs with totalRegistros.
        pagi.setPageCount(100); //Número de páginas establecido para el tipo de IU de paginación
        HBox.setHgrow(hbPaginacion, Priority.ALWAYS);
        // Uses the current totalRegistros and ROWS_PER_PAGINA-related state. ROWS_PER_PAGINA was
        // set above, so the page size is known here.
        initPaginadorDescargaRCE(page, totalRegistros, pagi, lblMostrarPagi);
        // Accion en el evento paginador
        pagi.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> _lambda$generaTabPorPeriodo$79(observable, oldValue, newValue));

        // Moving the shared label and Pagination into this tab's boxes detaches them from any tab
        // built earlier.
        hbMostrarPagi.getChildren().add(lblMostrarPagi);
        hbPaginacion.getChildren().add(pagi);

        hbPadreContePagi.getChildren().add(hbMostrarPagi);
        hbPadreContePagi.getChildren().add(hbPaginacion);

        hbPadreRce.getChildren().add(vbRce);

        vbtabFull.getChildren().add(vbPadreMostrar);
        vbtabFull.getChildren().add(hbPadreRce);
        vbtabFull.getChildren().add(hbPadreContePagi);
        // The refresh runs before the items are set. The table is then bound to the shared list,
        // so later changes to listaDescargaRCE show in whichever tabs use it.
        tvRce.refresh();
        // Every tab's RCE table is bound to this same list instance.
        tvRce.setItems(listaDescargaRCE);

        // The non-domiciled section repeats the RCE layout, using its own combo, page size and
        // paginator.
        VBox vbPadreMostrarNoDomic = new VBox();
        vbPadreMostrarNoDomic.setMaxHeight(61.0);
        vbPadreMostrarNoDomic.setPrefHeight(61.0);
        vbPadreMostrarNoDomic.setPadding(new Insets(10, 0, 0, 0));
        HBox hbMostrarNoDomic = new HBox();
        hbMostrarNoDomic.setSpacing(10.0);
        Label lblMostrarNoDomic = new Label("Mostrar");
        cbMostrarNoDomic.setPrefWidth(64);
        Label lblRegistrosNoDomic = new Label("registros");
        Label lblNoDomic = new Label("RC NO DOMICILIADOS");
        lblNoDomic.setUnderline(true);
        lblNoDomic.setStyle("-fx-font-size: 14; -fx-font-family: Verdana; -fx-font-style: italic");
        lblNoDomic.setPadding(new Insets(0, 0, 0, 650));
        Utilitario.poblarComboMostrar(cbMostrarNoDomic, Utilitario.listaMostrar());
        hbMostrarNoDomic.getChildren().add(lblMostrarNoDomic);
        hbMostrarNoDomic.getChildren().add(cbMostrarNoDomic);
        hbMostrarNoDomic.getChildren().add(lblRegistrosNoDomic);
        hbMostrarNoDomic.getChildren().add(lblNoDomic);
        vbPadreMostrarNoDomic.getChildren().add(hbMostrarNoDomic);
        /*Metodo listener*/
        cbMostrarNoDomic.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrarND);
        cbMostrarNoDomic.getSelectionModel().select(1);
        // Needs at least two items in listaMostrar and a numeric getValor. Otherwise the call
        // throws NullPointerException or NumberFormatException.
        ROWS_PER_PAGINA_ND = Integer.parseInt(cbMostrarNoDomic.getSelectionModel().getSelectedItem().getValor());
        cbMostrarNoDomic.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrarND);

        HBox hbPadreNoDomic = new HBox();
        VBox vbNoDomic = new VBox();
        TableView<DescargaRCENoDomiciliadoProperty.DescargaND> tvDetalle = new TableView<>();
        tvDetalle.setPrefHeight(350);
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicCarSunatVacio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosCp = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNoDomicDatosProveedorBene = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNodomicMontosVacio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCarSunat = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcFecEmision = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCDP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCDP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCDP = new TableColumn<>(); //Nro CP o Doc
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcValAdquisi = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcOtros = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTotalCP = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcSerieCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcAnio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcNroCPCF = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMtoRet = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcMoneda = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoCambio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPais = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombSujeto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDomicilio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdSujeto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcIdBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcApeNombBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcPaisBeneficiario = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcVinculo = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaBta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcDeducCosto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcRtaNeta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTasa = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcImpto = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcConvenio = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcExon = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcTipoRta = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcModServ = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcArt76 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcCargOrig = new TableColumn<>();

        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu1 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu2 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu3 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu4 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu5 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu6 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu7 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu8 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu9 = new TableColumn<>();
        TableColumn<DescargaRCENoDomiciliadoProperty.DescargaND, String> tcClu10 = new TableColumn<>();
        tvDetalle.setStyle("-fx-border-color:#aaa;");
        // Unconstrained resizing lets the wide column set scroll horizontally.
        tvDetalle.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        //Ancho de las columnas
        tcNoDomicCarSunatVacio.setEditable(false);
        tcNoDomicCarSunatVacio.setSortable(false);
        tcNoDomicCarSunatVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        tcNoDomicDatosCp.setEditable(false);
        tcNoDomicDatosCp.setSortable(false);
        tcNoDomicDatosCp.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        tcNoDomicDatosProveedorBene.setEditable(false);
        tcNoDomicDatosProveedorBene.setSortable(false);
        tcNoDomicDatosProveedorBene.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        tcNodomicMontosVacio.setEditable(false);
        tcNodomicMontosVacio.setSortable(false);
        tcNodomicMontosVacio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER;");
        tcCarSunat.setMinWidth(250);
        tcCarSunat.setPrefWidth(250);
        tcCarSunat.setMaxWidth(5000);
        tcCarSunat.setEditable(false);
        tcCarSunat.setSortable(false);
        tcCarSunat.setStyle("-fx-border-color:#ccc;");
        tcFecEmision.setMinWidth(70);
        tcFecEmision.setPrefWidth(70);
        tcFecEmision.setMaxWidth(5000);
        tcFecEmision.setEditable(false);
        tcFecEmision.setSortable(false);
        tcFecEmision.setStyle("-fx-border-color:#ccc;");
        tcTipoCDP.setMinWidth(55);
        tcTipoCDP.setPrefWidth(55);
        tcTipoCDP.setMaxWidth(5000);
        tcTipoCDP.setEditable(false);
        tcTipoCDP.setSortable(false);
        tcTipoCDP.setStyle("-fx-border-color:#ccc; ");
        tcSerieCDP.setMinWidth(55);
        tcSerieCDP.setPrefWidth(55);
        tcSerieCDP.setMaxWidth(5000);
        tcSerieCDP.setEditable(false);
        tcSerieCDP.setSortable(false);
        tcSerieCDP.setStyle("-fx-border-color:#ccc;");
        tcNroCDP.setMinWidth(70);
        tcNroCDP.setPrefWidth(70);
        tcNroCDP.setMaxWidth(5000);
        tcNroCDP.setEditable(false);
        tcNroCDP.setSortable(false);
        tcNroCDP.setStyle("-fx-border-color:#ccc;");
        tcValAdquisi.setMinWidth(150);
        tcValAdquisi.setPrefWidth(150);
        tcValAdquisi.setMaxWidth(5000);
        tcValAdquisi.setEditable(false);
        tcValAdquisi.setSortable(false);
        tcValAdquisi.setStyle("-fx-border-color:#ccc;");
        tcOtros.setMinWidth(150);
        tcOtros.setPrefWidth(150);
        tcOtros.setMaxWidth(5000);
        tcOtros.setEditable(false);
        tcOtros.setSortable(false);
        tcOtros.setStyle("-fx-border-color:#ccc;");
        tcTotalCP.setMinWidth(150);
        tcTotalCP.setPrefWidth(150);
        tcTotalCP.setMaxWidth(5000);
        tcTotalCP.setEditable(false);
        tcTotalCP.setSortable(false);
        tcTotalCP.setStyle("-fx-border-color:#ccc;");
        tcTipoCPCF.setMinWidth(70);
        tcTipoCPCF.setPrefWidth(70);
        tcTipoCPCF.setMaxWidth(5000);
        tcTipoCPCF.setEditable(false);
        tcTipoCPCF.setSortable(false);
        tcTipoCPCF.setStyle("-fx-border-color:#ccc; ");
        tcSerieCPCF.setMinWidth(70);
        tcSerieCPCF.setPrefWidth(70);
        tcSerieCPCF.setMaxWidth(5000);
        tcSerieCPCF.setEditable(false);
        tcSerieCPCF.setSortable(false);
        tcSerieCPCF.setStyle("-fx-border-color:#ccc;");
        tcAnio.setMinWidth(55);
        tcAnio.setPrefWidth(55);
        tcAnio.setMaxWidth(5000);
        tcAnio.setEditable(false);
        tcAnio.setSortable(false);
        tcAnio.setStyle("-fx-border-color:#ccc;");
        tcNroCPCF.setMinWidth(70);
        tcNroCPCF.setPrefWidth(70);
        tcNroCPCF.setMaxWidth(5000);
        tcNroCPCF.setEditable(false);
        tcNroCPCF.setSortable(false);
        tcNroCPCF.setStyle("-fx-border-color:#ccc;");
        tcMtoRet.setMinWidth(150);
        tcMtoRet.setPrefWidth(150);
        tcMtoRet.setMaxWidth(5000);
        tcMtoRet.setEditable(false);
        tcMtoRet.setSortable(false);
        tcMtoRet.setStyle("-fx-border-color:#ccc;");
        tcMoneda.setMinWidth(55);
        tcMoneda.setPrefWidth(55);
        tcMoneda.setMaxWidth(5000);
        tcMoneda.setEditable(false);
        tcMoneda.setSortable(false);
        tcMoneda.setStyle("-fx-border-color:#ccc;");
        tcTipoCambio.setMinWidth(70);
        tcTipoCambio.setPrefWidth(70);
        tcTipoCambio.setMaxWidth(5000);
        tcTipoCambio.setEditable(false);
        tcTipoCambio.setSortable(false);
        tcTipoCambio.setStyle("-fx-border-color:#ccc; ");
        tcPais.setMinWidth(150);
        tcPais.setPrefWidth(150);
        tcPais.setMaxWidth(5000);
        tcPais.setEditable(false);
        tcPais.setSortable(false);
        tcPais.setStyle("-fx-border-color:#ccc;");
        tcApeNombSujeto.setMinWidth(150);
        tcApeNombSujeto.setPrefWidth(150);
        tcApeNombSujeto.setMaxWidth(5000);
        tcApeNombSujeto.setEditable(false);
        tcApeNombSujeto.setSortable(false);
        tcApeNombSujeto.setStyle("-fx-border-color:#ccc;");
        tcDomicilio.setMinWidth(150);
        tcDomicilio.setPrefWidth(150);
        tcDomicilio.setMaxWidth(5000);
        tcDomicilio.setEditable(false);
        tcDomicilio.setSortable(false);
        tcDomicilio.setStyle("-fx-border-color:#ccc;");
        tcIdSujeto.setMinWidth(70);
        tcIdSujeto.setPrefWidth(70);
        tcIdSujeto.setMaxWidth(5000);
        tcIdSujeto.setEditable(false);
        tcIdSujeto.setSortable(false);
        tcIdSujeto.setStyle("-fx-border-color:#ccc;");
        tcIdBeneficiario.setMinWidth(70);
        tcIdBeneficiario.setPrefWidth(70);
        tcIdBeneficiario.setMaxWidth(5000);
        tcIdBeneficiario.setEditable(false);
        tcIdBeneficiario.setSortable(false);
        tcIdBeneficiario.setStyle("-fx-border-color:#ccc;");
        tcApeNombBeneficiario.setMinWidth(150);
        tcApeNombBeneficiario.setPrefWidth(150);
        tcApeNombBeneficiario.setMaxWidth(5000);
        tcApeNombBeneficiario.setEditable(false);
        tcApeNombBeneficiario.setSortable(false);
        tcApeNombBeneficiario.setStyle("-fx-border-color:#ccc; ");
        tcPaisBeneficiario.setMinWidth(150);
        tcPaisBeneficiario.setPrefWidth(150);
        tcPaisBeneficiario.setMaxWidth(5000);
        tcPaisBeneficiario.setEditable(false);
        tcPaisBeneficiario.setSortable(false);
        tcPaisBeneficiario.setStyle("-fx-border-color:#ccc;");
        tcVinculo.setMinWidth(150);
        tcVinculo.setPrefWidth(150);
        tcVinculo.setMaxWidth(5000);
        tcVinculo.setEditable(false);
        tcVinculo.setSortable(false);
        tcVinculo.setStyle("-fx-border-color:#ccc;");
        tcRtaBta.setMinWidth(150);
        tcRtaBta.setPrefWidth(150);
        tcRtaBta.setMaxWidth(5000);
        tcRtaBta.setEditable(false);
        tcRtaBta.setSortable(false);
        tcRtaBta.setStyle("-fx-border-color:#ccc;");
        tcDeducCosto.setMinWidth(150);
        tcDeducCosto.setPrefWidth(150);
        tcDeducCosto.setMaxWidth(5000);
        tcDeducCosto.setEditable(false);
        tcDeducCosto.setSortable(false);
        tcDeducCosto.setStyle("-fx-border-color:#ccc;");
        tcRtaNeta.setMinWidth(150);
        tcRtaNeta.setPrefWidth(150);
        tcRtaNeta.setMaxWidth(5000);
        tcRtaNeta.setEditable(false);
        tcRtaNeta.setSortable(false);
        tcRtaNeta.setStyle("-fx-border-color:#ccc;");
        tcTasa.setMinWidth(150);
        tcTasa.setPrefWidth(150);
        tcTasa.setMaxWidth(5000);
        tcTasa.setEditable(false);
        tcTasa.setSortable(false);
        tcTasa.setStyle("-fx-border-color:#ccc;");
        tcImpto.setMinWidth(150);
        tcImpto.setPrefWidth(150);
        tcImpto.setMaxWidth(5000);
        tcImpto.setEditable(false);
        tcImpto.setSortable(false);
        tcImpto.setStyle("-fx-border-color:#ccc; ");
        tcConvenio.setMinWidth(150);
        tcConvenio.setPrefWidth(150);
        tcConvenio.setMaxWidth(5000);
        tcConvenio.setEditable(false);
        tcConvenio.setSortable(false);
        tcConvenio.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        tcExon.setMinWidth(150);
        tcExon.setPrefWidth(150);
        tcExon.setMaxWidth(5000);
        tcExon.setEditable(false);
        tcExon.setSortable(false);
        tcExon.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        tcTipoRta.setMinWidth(70);
        tcTipoRta.setPrefWidth(70);
        tcTipoRta.setMaxWidth(5000);
        tcTipoRta.setEditable(false);
        tcTipoRta.setSortable(false);
        tcTipoRta.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        tcModServ.setMinWidth(70);
        tcModServ.setPrefWidth(70);
        tcModServ.setMaxWidth(5000);
        tcModServ.setEditable(false);
        tcModServ.setSortable(false);
        tcModServ.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        tcArt76.setMinWidth(70);
        tcArt76.setPrefWidth(70);
        tcArt76.setMaxWidth(5000);
        tcArt76.setEditable(false);
        tcArt76.setSortable(false);
        tcArt76.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");
        tcCargOrig.setMinWidth(200);
        tcCargOrig.setPrefWidth(200);
        tcCargOrig.setMaxWidth(5000);
        tcCargOrig.setEditable(false);
        tcCargOrig.setSortable(false);
        tcCargOrig.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu1.setMinWidth(150);
        tcClu1.setPrefWidth(150);
        tcClu1.setMaxWidth(5000);
        tcClu1.setEditable(false);
        tcClu1.setSortable(false);
        tcClu1.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu2.setMinWidth(150);
        tcClu2.setPrefWidth(150);
        tcClu2.setMaxWidth(5000);
        tcClu2.setEditable(false);
        tcClu2.setSortable(false);
        tcClu2.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu3.setMinWidth(150);
        tcClu3.setPrefWidth(150);
        tcClu3.setMaxWidth(5000);
        tcClu3.setEditable(false);
        tcClu3.setSortable(false);
        tcClu3.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu4.setMinWidth(150);
        tcClu4.setPrefWidth(150);
        tcClu4.setMaxWidth(5000);
        tcClu4.setEditable(false);
        tcClu4.setSortable(false);
        tcClu4.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu5.setMinWidth(150);
        tcClu5.setPrefWidth(150);
        tcClu5.setMaxWidth(5000);
        tcClu5.setEditable(false);
        tcClu5.setSortable(false);
        tcClu5.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu6.setMinWidth(150);
        tcClu6.setPrefWidth(150);
        tcClu6.setMaxWidth(5000);
        tcClu6.setEditable(false);
        tcClu6.setSortable(false);
        tcClu6.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu7.setMinWidth(150);
        tcClu7.setPrefWidth(150);
        tcClu7.setMaxWidth(5000);
        tcClu7.setEditable(false);
        tcClu7.setSortable(false);
        tcClu7.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu8.setMinWidth(150);
        tcClu8.setPrefWidth(150);
        tcClu8.setMaxWidth(5000);
        tcClu8.setEditable(false);
        tcClu8.setSortable(false);
        tcClu8.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu9.setMinWidth(150);
        tcClu9.setPrefWidth(150);
        tcClu9.setMaxWidth(5000);
        tcClu9.setEditable(false);
        tcClu9.setSortable(false);
        tcClu9.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        tcClu10.setMinWidth(150);
        tcClu10.setPrefWidth(150);
        tcClu10.setMaxWidth(5000);
        tcClu10.setEditable(false);
        tcClu10.setSortable(false);
        tcClu10.setStyle("-fx-border-color:#ccc;-fx-alignment:CENTER_LEFT;");

        // add columns
        tvDetalle.getColumns().add(tcNoDomicCarSunatVacio);
        tcNoDomicCarSunatVacio.getColumns().add(tcCarSunat);
        tvDetalle.getColumns().add(tcNoDomicDatosCp);
        tcNoDomicDatosCp.getColumns().add(tcFecEmision);
        tcNoDomicDatosCp.getColumns().add(tcTipoCDP);
        tcNoDomicDatosCp.getColumns().add(tcSerieCDP);
        tcNoDomicDatosCp.getColumns().add(tcNroCDP);
        tcNoDomicDatosCp.getColumns().add(tcValAdquisi);
        tcNoDomicDatosCp.getColumns().add(tcOtros);
        tcNoDomicDatosCp.getColumns().add(tcTotalCP);
        tcNoDomicDatosCp.getColumns().add(tcTipoCPCF);
        tcNoDomicDatosCp.getColumns().add(tcSerieCPCF);
        tcNoDomicDatosCp.getColumns().add(tcAnio);
        tcNoDomicDatosCp.getColumns().add(tcNroCPCF);
        tcNoDomicDatosCp.getColumns().add(tcMtoRet);
        tcNoDomicDatosCp.getColumns().add(tcMoneda);
        tcNoDomicDatosCp.getColumns().add(tcTipoCambio);
        tvDetalle.getColumns().add(tcNoDomicDatosProveedorBene);
        tcNoDomicDatosProveedorBene.getColumns().add(tcPais);
        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombSujeto);
        tcNoDomicDatosProveedorBene.getColumns().add(tcDomicilio);
        tcNoDomicDatosProveedorBene.getColumns().add(tcIdSujeto);
        tcNoDomicDatosProveedorBene.getColumns().add(tcIdBeneficiario);
        tcNoDomicDatosProveedorBene.getColumns().add(tcApeNombBeneficiario);
        tcNoDomicDatosProveedorBene.getColumns().add(tcPaisBeneficiario);
        // This group gets no graphic label, so its header stays blank, like the CAR SUNAT group.
        tvDetalle.getColumns().add(tcNodomicMontosVacio);
        tcNodomicMontosVacio.getColumns().add(tcVinculo);
        tcNodomicMontosVacio.getColumns().add(tcRtaBta);
        tcNodomicMontosVacio.getColumns().add(tcDeducCosto);
        tcNodomicMontosVacio.getColumns().add(tcRtaNeta);
        tcNodomicMontosVacio.getColumns().add(tcTasa);
        tcNodomicMontosVacio.getColumns().add(tcImpto);
        tcNodomicMontosVacio.getColumns().add(tcConvenio);
        tcNodomicMontosVacio.getColumns().add(tcExon);
        tcNodomicMontosVacio.getColumns().add(tcTipoRta);
        tcNodomicMontosVacio.getColumns().add(tcModServ);
        tcNodomicMontosVacio.getColumns().add(tcArt76);
        tcNodomicMontosVacio.getColumns().add(tcCargOrig);
        tcNodomicMontosVacio.getColumns().add(tcClu1);
        tcNodomicMontosVacio.getColumns().add(tcClu2);
        tcNodomicMontosVacio.getColumns().add(tcClu3);
        tcNodomicMontosVacio.getColumns().add(tcClu4);
        tcNodomicMontosVacio.getColumns().add(tcClu5);
        tcNodomicMontosVacio.getColumns().add(tcClu6);
        tcNodomicMontosVacio.getColumns().add(tcClu7);
        tcNodomicMontosVacio.getColumns().add(tcClu8);
        tcNodomicMontosVacio.getColumns().add(tcClu9);
        tcNodomicMontosVacio.getColumns().add(tcClu10);

        Label lblTvNoDomic = new Label();
        lblTvNoDomic.setAlignment(Pos.CENTER);
        Label lblNodomicDatos = new Label("Datos del CP");
        lblNodomicDatos.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblNodomicDatos.setPrefHeight(24);
        lblNodomicDatos.setMaxWidth(Double.MAX_VALUE);

        Label lblNoDomicDatosProveedor = new Label("Datos del Proveedor/Beneficiario");
        lblNoDomicDatosProveedor.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblNoDomicDatosProveedor.setPrefHeight(24);
        lblNoDomicDatosProveedor.setMaxWidth(Double.MAX_VALUE);

        Label lblCarSunatND = new Label("CAR SUNAT");
        lblCarSunatND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblCarSunatND.setMinWidth(250);
        lblCarSunatND.setPrefHeight(80);
        lblCarSunatND.setMaxWidth(Double.MAX_VALUE);
        lblCarSunatND.setWrapText(true);
        Label lblFecEmision = new Label("Fecha Emisión");
        lblFecEmision.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblFecEmision.setMinWidth(70);
        lblFecEmision.setPrefHeight(80);
        lblFecEmision.setMaxWidth(Double.MAX_VALUE);
        lblFecEmision.setWrapText(true);
        Label lblTipoCDP = new Label("Tipo CP/Doc.");
        lblTipoCDP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCDP.setMinWidth(55);
        lblTipoCDP.setPrefHeight(80);
        lblTipoCDP.setMaxWidth(Double.MAX_VALUE);
        lblTipoCDP.setWrapText(true);
        Label lblSerieCDPND = new Label("Serie del CDP");
        lblSerieCDPND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblSerieCDPND.setMinWidth(55);
        lblSerieCDPND.setPrefHeight(80);
        lblSerieCDPND.setMaxWidth(Double.MAX_VALUE);
        lblSerieCDPND.setWrapText(true);
        Label lblNumeroCP = new Label("Nro CP o Doc");
        lblNumeroCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblNumeroCP.setMinWidth(70);
        lblNumeroCP.setPrefHeight(80);
        lblNumeroCP.setMaxWidth(Double.MAX_VALUE);
        lblNumeroCP.setWrapText(true);
        Label lblValAdquisiones = new Label("Val.Adquisiciones");
        lblValAdquisiones.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblValAdquisiones.setMinWidth(150);
        lblValAdquisiones.setPrefHeight(80);
        lblValAdquisiones.setMaxWidth(Double.MAX_VALUE);
        lblValAdquisiones.setWrapText(true);
        Label lblOtros = new Label("Otros");
        lblOtros.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblOtros.setMinWidth(150);
        lblOtros.setPrefHeight(80);
        lblOtros.setMaxWidth(Double.MAX_VALUE);
        lblOtros.setWrapText(true);
        Label lblTotalCP = new Label("Total CP");
        lblTotalCP.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTotalCP.setMinWidth(150);
        lblTotalCP.setPrefHeight(80);
        lblTotalCP.setMaxWidth(Double.MAX_VALUE);
        lblTotalCP.setWrapText(true);
        Label lblTipoCPCF = new Label("Tipo CP CF");
        lblTipoCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCPCF.setMinWidth(70);
        lblTipoCPCF.setPrefHeight(80);
        lblTipoCPCF.setMaxWidth(Double.MAX_VALUE);
        lblTipoCPCF.setWrapText(true);
        Label lblSerieCPCF = new Label("Serie CP CF");
        lblSerieCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblSerieCPCF.setMinWidth(70);
        lblSerieCPCF.setPrefHeight(80);
        lblSerieCPCF.setMaxWidth(Double.MAX_VALUE);
        lblSerieCPCF.setWrapText(true);
        Label lblAnioND = new Label("Año");
        lblAnioND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblAnioND.setMinWidth(55);
        lblAnioND.setPrefHeight(80);
        lblAnioND.setMaxWidth(Double.MAX_VALUE);
        lblAnioND.setWrapText(true);
        Label lblNroCPCF = new Label("Nro CP o Doc. CF");
        lblNroCPCF.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblNroCPCF.setMinWidth(70);
        lblNroCPCF.setPrefHeight(80);
        lblNroCPCF.setMaxWidth(Double.MAX_VALUE);
        lblNroCPCF.setWrapText(true);
        Label lblMtoRet = new Label("Monto Ret.");
        lblMtoRet.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblMtoRet.setMinWidth(150);
        lblMtoRet.setPrefHeight(80);
        lblMtoRet.setMaxWidth(Double.MAX_VALUE);
        lblMtoRet.setWrapText(true);
        Label lblMonedaND = new Label("Moneda");
        lblMonedaND.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblMonedaND.setMinWidth(55);
        lblMonedaND.setPrefHeight(80);
        lblMonedaND.setMaxWidth(Double.MAX_VALUE);
        lblMonedaND.setWrapText(true);
        Label lblTipoCambio = new Label("Tipo de Cambio");
        lblTipoCambio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoCambio.setMinWidth(70);
        lblTipoCambio.setPrefHeight(80);
        lblTipoCambio.setMaxWidth(Double.MAX_VALUE);
        lblTipoCambio.setWrapText(true);
        Label lblPais = new Label("País");
        lblPais.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        // Every header label's min width matches its column's min width.
        lblPais.setMinWidth(150);
        lblPais.setPrefHeight(80);
        lblPais.setWrapText(true);
        lblPais.setMaxWidth(Double.MAX_VALUE);
        lblPais.setWrapText(true);
        Label lblApeNombRazonSocialSujeto = new Label("Apellidos Nombres/ Razon Social del sujeto");
        lblApeNombRazonSocialSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblApeNombRazonSocialSujeto.setMinWidth(150);
        lblApeNombRazonSocialSujeto.setPrefHeight(80);
        lblApeNombRazonSocialSujeto.setWrapText(true);
        lblApeNombRazonSocialSujeto.setMaxWidth(Double.MAX_VALUE);
        lblApeNombRazonSocialSujeto.setWrapText(true);
        Label lblDomicilio = new Label("Domicilio");
        lblDomicilio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblDomicilio.setMinWidth(150);
        lblDomicilio.setPrefHeight(80);
        lblDomicilio.setMaxWidth(Double.MAX_VALUE);
        lblDomicilio.setWrapText(true);
        Label lblIdSujeto = new Label("ID sujeto");
        lblIdSujeto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIdSujeto.setMinWidth(70);
        lblIdSujeto.setPrefHeight(80);
        lblIdSujeto.setMaxWidth(Double.MAX_VALUE);
        lblIdSujeto.setWrapText(true);
        Label lblIdBeneficiario = new Label("ID beneficiario");
        lblIdBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblIdBeneficiario.setMinWidth(70);
        lblIdBeneficiario.setPrefHeight(80);
        lblIdBeneficiario.setMaxWidth(Double.MAX_VALUE);
        lblIdBeneficiario.setWrapText(true);
        Label lblApeNombRazonSocialBeneficiario = new Label("Apellidos Nombres/ Razon Social del beneficiario");
        lblApeNombRazonSocialBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblApeNombRazonSocialBeneficiario.setMinWidth(150);
        lblApeNombRazonSocialBeneficiario.setPrefHeight(80);
        lblApeNombRazonSocialBeneficiario.setWrapText(true);
        lblApeNombRazonSocialBeneficiario.setMaxWidth(Double.MAX_VALUE);
        Label lblPaisBeneficiario = new Label("País beneficiario");
        lblPaisBeneficiario.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblPaisBeneficiario.setMinWidth(150);
        lblPaisBeneficiario.setPrefHeight(80);
        lblPaisBeneficiario.setWrapText(true);
        lblPaisBeneficiario.setMaxWidth(Double.MAX_VALUE);
        lblPaisBeneficiario.setWrapText(true);
        Label lblVinculo = new Label("Vínculo");
        lblVinculo.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblVinculo.setMinWidth(150);
        lblVinculo.setPrefHeight(80);
        lblVinculo.setMaxWidth(Double.MAX_VALUE);
        lblVinculo.setWrapText(true);
        Label lblRtaBta = new Label("Rta. Bta.");
        lblRtaBta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblRtaBta.setMinWidth(150);
        lblRtaBta.setPrefHeight(80);
        lblRtaBta.setMaxWidth(Double.MAX_VALUE);
        lblRtaBta.setWrapText(true);
        Label lblDeducCosto = new Label("Deduc./Costo");
        lblDeducCosto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblDeducCosto.setMinWidth(150);
        lblDeducCosto.setPrefHeight(80);
        lblDeducCosto.setMaxWidth(Double.MAX_VALUE);
        lblDeducCosto.setWrapText(true);
        Label lblRtaNeta = new Label("Rta. Neta");
        lblRtaNeta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblRtaNeta.setMinWidth(150);
        lblRtaNeta.setPrefHeight(80);
        lblRtaNeta.setMaxWidth(Double.MAX_VALUE);
        lblRtaNeta.setWrapText(true);
        Label lblTasa = new Label("Tasa");
        lblTasa.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTasa.setMinWidth(150);
        lblTasa.setPrefHeight(80);
        lblTasa.setMaxWidth(Double.MAX_VALUE);
        lblTasa.setWrapText(true);
        Label lblImpto = new Label("Impto.");
        lblImpto.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblImpto.setMinWidth(150);
        lblImpto.setPrefHeight(80);
        lblImpto.setMaxWidth(Double.MAX_VALUE);
        lblImpto.setWrapText(true);
        Label lblConvenio = new Label("Convenio");
        lblConvenio.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblConvenio.setMinWidth(150);
        lblConvenio.setPrefHeight(80);
        lblConvenio.setMaxWidth(Double.MAX_VALUE);
        lblConvenio.setWrapText(true);
        Label lblExon = new Label("Exon.");
        lblExon.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblExon.setMinWidth(150);
        lblExon.setPrefHeight(80);
        lblExon.setMaxWidth(Double.MAX_VALUE);
        lblExon.setWrapText(true);
        Label lblTipoRta = new Label("Tipo Rta.");
        lblTipoRta.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblTipoRta.setMinWidth(70);
        lblTipoRta.setPrefHeight(80);
        lblTipoRta.setMaxWidth(Double.MAX_VALUE);
        lblTipoRta.setWrapText(true);
        Label lblModServ = new Label("Mod. Serv.");
        lblModServ.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblModServ.setMinWidth(70);
        lblModServ.setPrefHeight(80);
        lblModServ.setMaxWidth(Double.MAX_VALUE);
        lblModServ.setWrapText(true);
        Label lblArt76 = new Label("Art. 76");
        lblArt76.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblArt76.setMinWidth(70);
        lblArt76.setPrefHeight(80);
        lblArt76.setMaxWidth(Double.MAX_VALUE);
        lblArt76.setWrapText(true);
        Label lblCarOrig = new Label("CAR Orig.");
        lblCarOrig.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");

        lblCarOrig.setMinWidth(200);
        lblCarOrig.setPrefHeight(80);
        lblCarOrig.setWrapText(true);
        lblCarOrig.setMaxWidth(Double.MAX_VALUE);
        lblCarOrig.setWrapText(true);

        Label lblClu1 = new Label("CLU 1");
        lblClu1.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu1.setMinWidth(150);
        lblClu1.setPrefHeight(80);
        lblClu1.setMaxWidth(Double.MAX_VALUE);
        lblClu1.setWrapText(true);
        Label lblClu2 = new Label("CLU 2");
        lblClu2.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu2.setMinWidth(150);
        lblClu2.setPrefHeight(80);
        lblClu2.setMaxWidth(Double.MAX_VALUE);
        lblClu2.setWrapText(true);
        Label lblClu3 = new Label("CLU 3");
        lblClu3.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu3.setMinWidth(150);
        lblClu3.setPrefHeight(80);
        lblClu3.setMaxWidth(Double.MAX_VALUE);
        lblClu3.setWrapText(true);
        Label lblClu4 = new Label("CLU 4");
        lblClu4.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu4.setMinWidth(150);
        lblClu4.setPrefHeight(80);
        lblClu4.setMaxWidth(Double.MAX_VALUE);
        lblClu4.setWrapText(true);
        Label lblClu5 = new Label("CLU 5");
        lblClu5.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu5.setMinWidth(150);
        lblClu5.setPrefHeight(80);
        lblClu5.setMaxWidth(Double.MAX_VALUE);
        lblClu5.setWrapText(true);
        Label lblClu6 = new Label("CLU 6");
        lblClu6.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu6.setMinWidth(150);
        lblClu6.setPrefHeight(80);
        lblClu6.setMaxWidth(Double.MAX_VALUE);
        lblClu6.setWrapText(true);
        Label lblClu7 = new Label("CLU 7");
        lblClu7.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu7.setMinWidth(150);
        lblClu7.setPrefHeight(80);
        lblClu7.setMaxWidth(Double.MAX_VALUE);
        lblClu7.setWrapText(true);
        Label lblClu8 = new Label("CLU 8");
        lblClu8.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu8.setMinWidth(150);
        lblClu8.setPrefHeight(80);
        lblClu8.setMaxWidth(Double.MAX_VALUE);
        lblClu8.setWrapText(true);
        Label lblClu9 = new Label("CLU 9");
        lblClu9.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu9.setMinWidth(150);
        lblClu9.setPrefHeight(80);
        lblClu9.setMaxWidth(Double.MAX_VALUE);
        lblClu9.setWrapText(true);
        Label lblClu10 = new Label("CLU 10");
        lblClu10.setStyle("-fx-border-color:#aaa; -fx-background-color:#ddd;");
        lblClu10.setMinWidth(150);
        lblClu10.setPrefHeight(80);
        lblClu10.setMaxWidth(Double.MAX_VALUE);
        lblClu10.setWrapText(true);

        tcNoDomicDatosCp.setGraphic(lblNodomicDatos);
        tcNoDomicDatosProveedorBene.setGraphic(lblNoDomicDatosProveedor);
        tcCarSunat.setGraphic(lblCarSunatND);
        tcFecEmision.setGraphic(lblFecEmision);
        tcTipoCDP.setGraphic(lblTipoCDP);
        tcSerieCDP.setGraphic(lblSerieCDPND);
        tcNroCDP.setGraphic(lblNumeroCP);
        tcValAdquisi.setGraphic(lblValAdquisiones);
        tcOtros.setGraphic(lblOtros);
        tcTotalCP.setGraphic(lblTotalCP);
        tcTipoCPCF.setGraphic(lblTipoCPCF);
        tcSerieCPCF.setGraphic(lblSerieCPCF);
        tcAnio.setGraphic(lblAnioND);
        tcNroCPCF.setGraphic(lblNroCPCF);
        tcMtoRet.setGraphic(lblMtoRet);
        tcMoneda.setGraphic(lblMonedaND);
        tcTipoCambio.setGraphic(lblTipoCambio);
        tcPais.setGraphic(lblPais);
        tcApeNombSujeto.setGraphic(lblApeNombRazonSocialSujeto);
        tcDomicilio.setGraphic(lblDomicilio);
        tcIdSujeto.setGraphic(lblIdSujeto);
        tcIdBeneficiario.setGraphic(lblIdBeneficiario);
        tcApeNombBeneficiario.setGraphic(lblApeNombRazonSocialBeneficiario);
        tcPaisBeneficiario.setGraphic(lblPaisBeneficiario);
        tcVinculo.setGraphic(lblVinculo);
        tcRtaBta.setGraphic(lblRtaBta);
        tcDeducCosto.setGraphic(lblDeducCosto);
        tcRtaNeta.setGraphic(lblRtaNeta);
        tcTasa.setGraphic(lblTasa);
        tcImpto.setGraphic(lblImpto);
        tcConvenio.setGraphic(lblConvenio);
        tcExon.setGraphic(lblExon);
        tcTipoRta.setGraphic(lblTipoRta);
        tcModServ.setGraphic(lblModServ);
        tcArt76.setGraphic(lblArt76);
        tcCargOrig.setGraphic(lblCarOrig);
        tcClu1.setGraphic(lblClu1);
        tcClu2.setGraphic(lblClu2);
        tcClu3.setGraphic(lblClu3);
        tcClu4.setGraphic(lblClu4);
        tcClu5.setGraphic(lblClu5);
        tcClu6.setGraphic(lblClu6);
        tcClu7.setGraphic(lblClu7);
        tcClu8.setGraphic(lblClu8);
        tcClu9.setGraphic(lblClu9);
        tcClu10.setGraphic(lblClu10);

        // A null selection model makes the non-domiciled rows unselectable.
        tvDetalle.setSelectionModel(null);
        // Each leaf column reads its value from a DescargaND row through its own helper.
        tcCarSunat.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$80(cellData));
        tcFecEmision.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$81(cellData));
        tcTipoCDP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$82(cellData));
        tcSerieCDP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$83(cellData));
        tcNroCDP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$84(cellData));
        tcValAdquisi.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$85(cellData));
        tcOtros.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$86(cellData));
        tcTotalCP.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$87(cellData));
        tcTipoCPCF.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$88(cellData));
        tcSerieCPCF.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$89(cellData));
        tcAnio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$90(cellData));
        tcNroCPCF.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$91(cellData));
        tcMtoRet.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$92(cellData));
        tcMoneda.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$93(cellData));
        tcTipoCambio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$94(cellData));
        tcPais.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$95(cellData));
        tcApeNombSujeto.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$96(cellData));
        tcDomicilio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$97(cellData));
        tcIdSujeto.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$98(cellData));
        tcIdBeneficiario.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$99(cellData));
        tcApeNombBeneficiario.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$100(cellData));
        tcPaisBeneficiario.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$101(cellData));
        tcVinculo.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$102(cellData));
        tcRtaBta.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$103(cellData));
        tcDeducCosto.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$104(cellData));
        tcRtaNeta.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$105(cellData));
        tcTasa.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$106(cellData));
        tcImpto.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$107(cellData));
        tcConvenio.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$108(cellData));
        tcExon.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$109(cellData));
        tcTipoRta.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$110(cellData));
        tcModServ.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$111(cellData));
        tcArt76.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$112(cellData));
        tcCargOrig.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$113(cellData));
        tcClu1.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$114(cellData));
        tcClu2.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$115(cellData));
        tcClu3.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$116(cellData));
        tcClu4.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$117(cellData));
        tcClu5.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$118(cellData));
        tcClu6.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$119(cellData));
        tcClu7.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$120(cellData));
        tcClu8.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$121(cellData));
        tcClu9.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$122(cellData));
        tcClu10.setCellValueFactory(cellData -> _lambda$generaTabPorPeriodo$123(cellData));

        vbNoDomic.getChildren().add(lblTvNoDomic);
        vbNoDomic.getChildren().add(tvDetalle);
        /*Panel del Paginador No Domiciliados*/
        HBox hbPadreContePagiNoDomic = new HBox();
        hbPadreContePagiNoDomic.setMaxHeight(80);
        hbPadreContePagiNoDomic.setPrefHeight(50);
        hbPadreContePagiNoDomic.setPadding(new Insets(5, 0, 10, 5));

        HBox hbMostrarPagiNoDomic = new HBox();
        HBox.setHgrow(hbMostrarPagiNoDomic, Priority.ALWAYS);
        HBox hbPaginacionNoDomic = new HBox();
        hbPaginacionNoDomic.setStyle("-fx-alignment:TOP_RIGHT;");
        HBox.setHgrow(hbPaginacionNoDomic, Priority.ALWAYS);
        // This initialiser gets no setCurrentPageIndex or setPageCount beforehand, unlike the RCE
        // paginator.
        initPaginadorDescargaRCEND(page, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);

        // Accion en el evento paginador
        pagiNoDomic.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> _lambda$generaTabPorPeriodo$124(observable, oldValue, newValue));

        // Re-parenting the shared label and Pagination here removes them from the previously built
        // tab.
        hbMostrarPagiNoDomic.getChildren().add(lblMostrarPagiNoDomic);
        hbPaginacionNoDomic.getChildren().add(pagiNoDomic);

        hbPadreContePagiNoDomic.getChildren().add(hbMostrarPagiNoDomic);
        hbPadreContePagiNoDomic.getChildren().add(hbPaginacionNoDomic);

        // Unlike the RCE section, this paginator strip sits inside the table's own VBox.
        vbNoDomic.getChildren().add(hbPadreContePagiNoDomic);

        hbPadreNoDomic.getChildren().add(vbNoDomic);

        vbtabFull.getChildren().add(vbPadreMostrarNoDomic);
        vbtabFull.getChildren().add(hbPadreNoDomic);
        // Every tab's non-domiciled table is bound to this same list instance, so changes to it
        // show in every tab.
        tvDetalle.setItems(listaDescargaRCEND);
        tvDetalle.refresh();
        tab.setContent(vbtabFull);
        return tab;
    }

}
