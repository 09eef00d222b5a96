/*
 * Shows the validation report of one file in a modal, with total, correct and errored counts plus
 * a paged table of errored lines, and lets the user export those rows to a pipe-separated file.
 * setInfoValidacion is the entry point. createData first parses the file's stored JSON validation
 * record into rows and stores their count in numeroError; setInfoValidacion then derives the
 * labels from that count before init lays out the table and pager. The page listener and the
 * export both read the row list at the moment they run, so each sees the list from the latest
 * createData call.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller;

import com.google.gson.reflect.TypeToken;

import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Controlador;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ReporteValidacion;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSValidacion;

public class ControladorReporteValidacionEF extends Controlador {
    
    private static final Logger LOGGER = Logger.getLogger(ControladorReporteValidacionEF.class);
    private IValidacionDAO ivalidacionDAO;
    @FXML
    private Label lblNombreArchivo;
    @FXML
    private Label lblCantidad;
    @FXML
    private Label lblCorrectos;
    @FXML
    private Label lblErrados;
    @FXML
    private Label cerrarModal;
    @FXML
    private Button btnExportar;
    @FXML
    private TableView<ReporteValidacion> tblRepoVal;
    private TableColumn<ReporteValidacion, Integer> columLinea;
    private TableColumn<ReporteValidacion, String> columCp;
    private TableColumn<ReporteValidacion, String> columError;
    private TableColumn<ReporteValidacion, String> columMsgError;
    @FXML
    private Pagination pagReporte;
    private ObservableList<ReporteValidacion> obsReporteTableList = FXCollections.observableArrayList();
    /**
     * createData sets this to the number of parsed error entries. If createData fails, it keeps
     * its previous value, 0 at first, and the labels are computed from that value.
     */
    Integer numeroError = 0;
    String cadena;



    /**
     * The DAO is created through PersistenciaFactory on the first call and cached for later ones.
     */
    public IValidacionDAO getValidacionDAO() {
        if (ivalidacionDAO == null) {
            ivalidacionDAO = PersistenciaFactory.crearValidacionDAO();

        }
        return ivalidacionDAO;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The export writes the full row list, not just the page currently shown.
        btnExportar.setOnAction(e -> exportarData());
        // The listener reads obsReporteTableList when the event fires, so it follows the new list
        // object that createData swaps in; the 10 matches the size used by init.
        pagReporte.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                FuncionesFrecuentes.vistaPorPagina(obsReporteTableList, tblRepoVal, newValue.intValue(), 10);
            }
        });
    }

    public void closeDialog() {
        Logica.closePopDialogoPrincipal();
    }

    public void setInfoValidacion(Integer codArchi, Integer canCp, String nomArchivo, Map<String, String> listCatalogoErrores) {
        createData(codArchi, nomArchivo, listCatalogoErrores);
        // This value must be read after createData has run, because that call is what sets it.
        Integer totalError = numeroError;
        lblNombreArchivo.setText(nomArchivo);
        lblCantidad.setText(Integer.toString(canCp));
        // Correct lines are the declared count minus the errors; for example, canCp 50 with 4
        // parsed errors shows 46 correct and 4 errored.
        lblCorrectos.setText(Integer.toString((canCp - totalError)));
        lblErrados.setText(Integer.toString(totalError));
        init();
    }

    private void init() {
        // vistaPorPagina is called directly because setting the index to 0 raises no change event
        // when the pager is already at 0.
        FuncionesFrecuentes.vistaPorPagina(obsReporteTableList, tblRepoVal, 0, 10);
        FuncionesFrecuentes.resetearPagina(obsReporteTableList, pagReporte);
        pagReporte.setCurrentPageIndex(0);
        inicializarCeldas();
    }

    public void createData(Integer codArchi, String nomArch, Map<String, String> listCatalogoErrores) {
        try {
            // The list is emptied first so that a failed lookup leaves an empty table instead of
            // rows from the previous file.
            obsReporteTableList.clear();
            // The key pairs a fixed 1 with the file code. Only the first record returned is
            // parsed, and its content is a JSON array of WSValidacion entries.
            Validacion objVal = new Validacion(1, codArchi);
            List<Validacion> respVal = getValidacionDAO().extraerPorCodArchivo(objVal);
            List<WSValidacion> listCat01 = Constantes.MANEJADOR_JSON.fromJson(respVal.get(0).getArc_contenido(), new TypeToken<List<WSValidacion>>() {
            }.getType());
            numeroError = listCat01.size();
            List<ReporteValidacion> resultVal = new ArrayList<>();
            listCat01.forEach(val -> {
                // The message text comes from the catalog by error code; a code missing from the
                // map gives a null message.
                resultVal.add(new ReporteValidacion(val.getNum_linea(), val.getDesc_comprobante(), val.getCod_error(), listCatalogoErrores.get(val.getCod_error())));
            });
            obsReporteTableList = FXCollections.observableArrayList(resultVal);
        } catch (ExceptionBD e) {
            LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
        } catch (ExceptionSinPermiso e) {
            LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
    }

    private void inicializarCeldas() {
        // The columns are cleared first so that each init replaces them instead of adding another
        // set.
        tblRepoVal.getColumns().clear();
        columLinea = new TableColumn<>("Linea");
        columCp = new TableColumn<>("Comprobante");
        columError = new TableColumn<>("Error");
        columMsgError = new TableColumn<>("Mensaje Error");

        // These use the same proportions as the send report: a table 630 px wide gives 90, 126 and
        // 70 px, and the message column stays unbound.
        columLinea.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(7));
        columLinea.setCellValueFactory(new PropertyValueFactory<>("linea"));

        columCp.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(5));
        columCp.setCellValueFactory(new PropertyValueFactory<>("cp"));

        columError.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(9));
        columError.setCellValueFactory(new PropertyValueFactory<>("error"));

        columMsgError.setCellValueFactory(new PropertyValueFactory<>("msgError"));

        columLinea.setStyle("-fx-alignment: BASELINE_CENTER;");
        columCp.setStyle("-fx-alignment: BASELINE_CENTER;");
        columError.setStyle("-fx-alignment: BASELINE_CENTER;");
        columMsgError.setStyle("-fx-alignment: BASELINE_LEFT;");

        tblRepoVal.getColumns().add(columLinea);
        tblRepoVal.getColumns().add(columCp);
        tblRepoVal.getColumns().add(columError);
        tblRepoVal.getColumns().add(columMsgError);
    }

    private void exportarData() {
        FileChooser fileReport = new FileChooser();
        FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo csv(*.csv)", "*.csv");
        fileReport.getExtensionFilters().add(extFile);
        AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);

        // showSaveDialog returns null when the user cancels. The text is still built in that case,
        // but it is only written when a file was chosen.
        File file = fileReport.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
        StringBuilder repoCsv = new StringBuilder();
        repoCsv.append("Linea");
        repoCsv.append("|");
        repoCsv.append("Comprobante");
        repoCsv.append("|");
        repoCsv.append("Error");
        repoCsv.append("|");
        repoCsv.append("Mensaje Error");
        repoCsv.append("|");
        for (ReporteValidacion reporteValidacion : obsReporteTableList) {
            repoCsv.append("\n");
            repoCsv.append(reporteValidacion.getLinea());
            repoCsv.append("|");
            repoCsv.append(reporteValidacion.getCp());
            repoCsv.append("|");
            repoCsv.append(reporteValidacion.getError());
            repoCsv.append("|");
            repoCsv.append(reporteValidacion.getMsgError());
            repoCsv.append("|");
        }
        if (file != null) {
            guardarReporte(file, repoCsv);
        }
    }

    private void guardarReporte(File file, StringBuilder cadenaCsv) {
        try {
            PrintWriter writer = new PrintWriter(file);
            // The PrintWriter(File) constructor creates or truncates the file and writes with the
            // platform default charset; println adds one line separator after the last row.
            writer.println(cadenaCsv);
            writer.close();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO DESCARGAR" + Util.getStackTraceFromException(e));
        }
    }
}
