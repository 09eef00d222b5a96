/*
 * Lets the signed-in taxpayer search export reports over a range of year-months and download each
 * one from a paged table. initialize registers the controller with the dispatcher, loads the user,
 * builds two year-month pickers set to a default period, binds the table columns and wires the
 * buttons. A search reads both pickers as yyyyMM integers and asks the facade for one page of
 * results. It wraps each result in a table bean that carries its own download button, then updates
 * the paginator, the count label and the table. A download passes the row and the search's start
 * period to the facade and shows the outcome in an alert.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReportesExportadoresRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorReportesExportadores extends ControladorFormularioMIGE {

    /**
     * Shared dispatcher singleton; initialize stores this controller there only when none is
     * stored yet, so the first instance created keeps the slot.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();


    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

    /**
     * Replaced in initialize by Utilitario.obtenerUsuarioBean(); its RUC is the one sent with each
     * query.
     */
    UsuarioBean usuario = new UsuarioBean();
    String MSG_ALERTA = "";
    /**
     * Default period, set by inicializarValorPeriodos; limpiarBusqueda resets both pickers to it
     * rather than to today.
     */
    LocalDate fecha = LocalDate.now();
    private ReportesExportadoresRVIEFacade repoExpoRVIEFacade = ReportesExportadoresRVIEFacade.getInstance();

    @FXML public Label lblPerIni;
    @FXML public Label lblPerFin;

    @FXML private VBox vbInicio;
    @FXML private VBox vbFin;



    /**
     * Built in code rather than injected from FXML and added to vbInicio and vbFin by initVista;
     * null until initVista runs.
     */
    private YearMonthPicker ympIni;
    private YearMonthPicker ympFin;


    @FXML
    AnchorPane panel_principal;

    OpenModal openM = new OpenModal();

    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML Button btnRegresar;

    @FXML private TableView<ExportadoresRVIE> tblvDetalleReporteExportadores;



    @FXML  TableColumn<ExportadoresRVIE, String> colPeriodo;
    @FXML  TableColumn<ExportadoresRVIE, String> colTipoReporte;
    @FXML  TableColumn<ExportadoresRVIE, String> colFecGeneracion;
    @FXML  TableColumn<ExportadoresRVIE, Button> colDescargar;

    /**
     * FXMLLoader replaces this initial instance when the FXML declares an element with a matching
     * fx:id.
     */
    @FXML private Pagination paginador = new Pagination();

    @FXML
    public Label lblCantCP;
    /**
     * Page size sent to the facade and the divisor used by initPaginator to count pages.
     */
    public static final int ROWS_PER_PAGE = 50;
    /**
     * Page index the search button sends; it starts at 0, the first page.
     */
    public static int PAGE_TABLE = 0;
    public static final int UNO = 1;



    @Override
    public void initialize(URL location, ResourceBundle resources) {
        if(controllers.getControladorReportesExportadores() == null){
            controllers.setControladorReportesExportadores(this);
        }
        usuario = Utilitario.obtenerUsuarioBean();
        // Must run before the other steps, since inicializarValorPeriodos and the search handlers
        // read the pickers that initVista creates.
        initVista();
        configureCollumns();
        initMethods();

    }

    private void initVista(){
        ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        // Runs only after both pickers exist, because it sets their values.
        inicializarValorPeriodos();
        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);
        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);


        Image image = new Image(getClass().getResourceAsStream("/img/search.png"));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(18);
        imageView.setFitWidth(18);

        Image image_clean = new Image(getClass().getResourceAsStream("/img/refresh.png"));
        ImageView imageView_clean = new ImageView(image_clean);
        imageView_clean.setFitHeight(16);
        imageView_clean.setFitWidth(16);

        btnBuscar.setGraphic(imageView);
        btnLimpiar.setGraphic(imageView_clean);

        // The count label stays empty and the paginator stays hidden until a search returns
        // results.
        lblCantCP.setText("");
        paginador.setVisible(false);

    }

    private void configureCollumns(){
        // Each factory wraps a getter of the row bean; the period column shows the period
        // description, not the raw period code.
        colPeriodo.setCellValueFactory(cellData ->
                new SimpleObjectProperty(cellData.getValue().getDescTributario()));

        colTipoReporte.setCellValueFactory(cellData ->
                new SimpleObjectProperty(cellData.getValue().getDescTipoReporte()));

        colFecGeneracion.setCellValueFactory(cellData ->
                new SimpleObjectProperty(cellData.getValue().getFecGeneracion()));

        // The cell value is the row's own Button; the default cell factory shows a Node item as
        // the cell graphic, so the button appears in the cell.
        colDescargar.setCellValueFactory(cellData ->
                new SimpleObjectProperty(cellData.getValue().getBtnDescargar()));
    }


    public void initMethods() {

        /**
         * Regresar a panel principal
         */
        btnRegresar.setOnAction(event ->{
            Utilitario.regresarVista();
        });

        /**
         * Realizar búsqueda de reportes de exportadores sobre el RVIE
         */
        btnBuscar.setOnAction( event -> {
            buscarRegistros(PAGE_TABLE, ROWS_PER_PAGE);
        });




        /**
         * Limpiar busqueda
         */
        btnLimpiar.setOnAction( event -> {
            limpiarBusqueda();
        });

    }


    public void inicializarValorPeriodos(){
        // PERIODO is expected as yyyyMM; appending "01" makes a full date, e.g. "202403" becomes
        // "20240301", which is 2024-03-01, and the pickers show March 2024. A null or blank value
        // falls back to today.
        String periodo = ConstantesFormulario.PERIODO;
        if(periodo != null && !periodo.trim().isEmpty()){
            fecha = LocalDate.parse(periodo+"01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        }else{
            fecha = LocalDate.now();
        }

        ympIni.setValue(YearMonth.from(fecha));
        ympFin.setValue(YearMonth.from(fecha));
    }


    public void buscarRegistros(int pag, int limit){

        try {
            String iniPeriodo;
            String finPeriodo;

            final String patronAnioMes = "yyyyMM";
            final DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
            // A picker with no value throws here, and the catch below turns it into an alert.
            // YearMonth 2024-03 formats as "202403", which parseInt turns into 202403.
            iniPeriodo = ympIni.getValue().format(dtf);
            finPeriodo = ympFin.getValue().format(dtf);

            // Sends the user's RUC, the two periods as integers and the page index; the page size
            // is always ROWS_PER_PAGE.
            ReportesExportadoresRVIE datos = repoExpoRVIEFacade.consultarReportesExportadores(usuario.getNumRUC(), Integer.parseInt(iniPeriodo), Integer.parseInt(finPeriodo), pag, ROWS_PER_PAGE);

            List<ReportesExportadoresRVIE.Registros> lisReporteExportadores = datos.getRegistros();

            List<ExportadoresRVIE> lisRepoExportadores = new ArrayList<>();

            for (ReportesExportadoresRVIE.Registros reg : lisReporteExportadores) {

                ExportadoresRVIE expo = new ExportadoresRVIE();
                // The row's RUC comes from the application-wide static field, not from usuario.
                expo.setNumRuc(IntegradorDesktopApp.numRuc);
                expo.setPerTributario(reg.getPerTributario());
                expo.setDescTributario(reg.getDescTributario());
                expo.setCodTipoRegistro(reg.getCodTipoRegistro());
                expo.setDescTipoReporte(reg.getDescTipoReporte());
                expo.setCodRegistroLibro(reg.getCodRegistroLibro());
                expo.setFecGeneracion(reg.getFecGeneracion());

                // Each row gets its own button. The lambdas capture expo and iniPeriodo, so a
                // click exports that row with the start period of the search that built it, even
                // if the pickers were changed later.
                Button btn = new Button();
                btn.setOnMouseEntered(event -> {
                    try{
                        Label conceptolabel;

                        conceptolabel = new Label("Descargar Reporte");
                        Tooltip tooltip = new Tooltip(conceptolabel.getText());
                        tooltip.getStyleClass().add("ttipDeclaraciones");

                        // A new tooltip is built on every hover and placed at the button's bottom
                        // edge. Its x is moved left by a twentieth of the button's own screen x:
                        // for minX 400 it is 400 - 20 = 380.
                        Bounds boundsInScreen = btn.localToScreen(btn.getBoundsInLocal());
                        Utilitarios.agregarToolTip(btn, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());

                    }catch (Exception ex){
                        LOGGER.error("error mostrar detalle mouse", ex);
                    }
                });
                btn.setOnAction(event -> {
                    try {
                        // exportarReporte catches its own exceptions, so this catch only sees what
                        // escapes it.
                        exportarReporte(expo, iniPeriodo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                expo.setBtnDescargar(btn);

                lisRepoExportadores.add(expo);
            }

            //se actualiza el paginador y se llena la tabla con la lista de reportes
            initPaginator(pag, datos.getPaginacion().getTotalRegistros());
            // Shows 1 as the first row and the number of rows returned as the last row, e.g. 12
            // rows of 12 gives "Mostrando del 1 al 12 de un total de 12 registro(s)".
            lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registro(s)", 1, lisRepoExportadores.size(), datos.getPaginacion().getTotalRegistros()));

            // Clearing before adding replaces the previous results instead of appending to them;
            // refresh redraws the cells.
            tblvDetalleReporteExportadores.getItems().clear();
            tblvDetalleReporteExportadores.getItems().addAll(lisRepoExportadores);
            tblvDetalleReporteExportadores.refresh();

        } catch (Exception e) {
            // Any failure, from an empty picker to a facade exception, is logged and its message
            // shown in an alert on the search button's scene; getMessage may be null.
            LOGGER.error("ERROR AL CONSULTAR REPORTE :" + e);
            String errorMsg;
            errorMsg = e.getMessage();

            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ALERTA", null, errorMsg);
            e.printStackTrace();
        }
    }


    /**
     * Obtiene los registros de la pagina indicada sin mostrar alerta en caso de error
     * @param pag pagina a consultar
     * @param limit no se usa; se consultan ROWS_PER_PAGE registros
     */
    public void buscarRegistrosInit(int pag, int limit){
        // Runs the same steps as buscarRegistros, from reading the pickers to filling the table;
        // only the catch differs.
        try {
            String iniPeriodo;
            String finPeriodo;

            final String patronAnioMes = "yyyyMM";
            final DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
            iniPeriodo = ympIni.getValue().format(dtf);
            finPeriodo = ympFin.getValue().format(dtf);

            ReportesExportadoresRVIE datos = repoExpoRVIEFacade.consultarReportesExportadores(usuario.getNumRUC(), Integer.parseInt(iniPeriodo), Integer.parseInt(finPeriodo), pag, ROWS_PER_PAGE);

            List<ReportesExportadoresRVIE.Registros> lisReporteExportadores = datos.getRegistros();

            List<ExportadoresRVIE> lisRepoExportadores = new ArrayList<>();

            for (ReportesExportadoresRVIE.Registros reg : lisReporteExportadores) {

                ExportadoresRVIE expo = new ExportadoresRVIE();
                expo.setNumRuc(IntegradorDesktopApp.numRuc);
                expo.setPerTributario(reg.getPerTributario());
                expo.setDescTributario(reg.getDescTributario());
                expo.setCodTipoRegistro(reg.getCodTipoRegistro());
                expo.setDescTipoReporte(reg.getDescTipoReporte());
                expo.setCodRegistroLibro(reg.getCodRegistroLibro());
                expo.setFecGeneracion(reg.getFecGeneracion());

                Button btn = new Button();
                btn.setOnMouseEntered(event -> {
                    try{
                        Label conceptolabel;

                        conceptolabel = new Label("Descargar Reporte");
                        Tooltip tooltip = new Tooltip(conceptolabel.getText());
                        tooltip.getStyleClass().add("ttipDeclaraciones");

                        Bounds boundsInScreen = btn.localToScreen(btn.getBoundsInLocal());
                        Utilitarios.agregarToolTip(btn, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());

                    }catch (Exception ex){
                        LOGGER.error("error mostrar detalle mouse", ex);
                    }
                });
                btn.setOnAction(event -> {
                    try {
                        exportarReporte(expo, iniPeriodo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                expo.setBtnDescargar(btn);

                lisRepoExportadores.add(expo);
            }
            //se actualiza el paginador y se llena la tabla con la lista de reportes
            initPaginator(pag, datos.getPaginacion().getTotalRegistros());
            lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registro(s)", 1, lisRepoExportadores.size(), datos.getPaginacion().getTotalRegistros()));

            tblvDetalleReporteExportadores.getItems().clear();
            tblvDetalleReporteExportadores.getItems().addAll(lisRepoExportadores);
            tblvDetalleReporteExportadores.refresh();

        } catch (Exception e) {
            LOGGER.error("ERROR AL CONSULTAR REPORTE :" + e);
            // Failures stay in the log and stack trace, and the table keeps whatever it held
            // before.
            e.printStackTrace();
        }
    }



    public void initPaginator(int paginaActual, int totalFilas) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {
        int filas = totalFilas;
        // Dividing as a double before ceil rounds partial pages up: 0 rows give 0 pages, 50 give
        // 1, 51 give 2.
        int totalPage = (int) Math.ceil(((filas * 1.0) / ROWS_PER_PAGE));

        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);

        // The paginator shows only when the query reports at least one row.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }


    private void limpiarBusqueda() {
        try {
            // Resets to the default period worked out at initialization, not to the current month.
            ympIni.setValue(YearMonth.from(fecha));
            ympFin.setValue(YearMonth.from(fecha));

            // Restores both period labels to the fixed text fill #0F0F0F.
            lblPerIni.setTextFill(Paint.valueOf("#0F0F0F"));
            lblPerFin.setTextFill(Paint.valueOf("#0F0F0F"));

            // Besides resetting the pickers, clears the table, the count label and the paginator
            // just as limpiarTabla does.
            tblvDetalleReporteExportadores.getItems().clear();
            tblvDetalleReporteExportadores.refresh();

            lblCantCP.setText("");
            paginador.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the results only; unlike limpiarBusqueda it leaves the picker values and label
     * colours as they are.
     */
    public void limpiarTabla(){
        try {
            tblvDetalleReporteExportadores.getItems().clear();
            tblvDetalleReporteExportadores.refresh();

            lblCantCP.setText("");
            paginador.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void exportarReporte(ExportadoresRVIE reg, String iniPeriodo){
        try {
            // Passes the application-wide RUC, the start period captured when the row was built
            // and the row bean, and the success alert reports a TXT file as generated.
            repoExpoRVIEFacade.exportarReporteExportadores(IntegradorDesktopApp.numRuc, iniPeriodo, reg);
            Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN",null, "Archivo TXT generado satisfactoriamente");
        } catch (Exception e) {
            LOGGER.error("ERROR AL DESCARGAR REPORTE :" + e);
            String errorMsg;
            errorMsg = e.getMessage();

            // The failure alert is attached to the scene of the clicked row's button, while the
            // success alert uses the count label's scene.
            Utilitario.mostrarMensajeAlerta(reg.getBtnDescargar().getScene(), "ALERTA", null, errorMsg);
            e.printStackTrace();
        }
    }
}
