/*
 * Shows the result report of one send in a modal, with summary counts in labels and a paged table
 * of per-line errors. setInfoEnvio is the entry point. It first rebuilds the error rows from the
 * stored JSON of the send's error record, then reads the CDR and file records to fill the labels,
 * and only then lays out the table and pager through init. The row list is shared by init and the
 * page listener installed in initialize, and both read the field at the moment they run.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller;

import com.google.gson.reflect.TypeToken;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.FechasConversor;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Controlador;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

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
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ReporteEnvio;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSError;

public class ControladorReporteEnvioEF extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteEnvioEF.class);
    private ControladorFormulario controladorFormulario;
    private IEnvioDAO ienvioDAO;
    private IErrorDAO ierrorDao;
    private ICdrDAO icdrDao;
    private IArchivoDAO iarchivoDao;

    @FXML
    private Label lblNombreArchivo;
    @FXML
    private Label lblFecRecep;
    @FXML
    private Label lblFinProceso;
    @FXML
    private Label lblCantCp;
    @FXML
    private Label lblCorrectos;
    @FXML
    private Label lblErrados;
    @FXML
    private Label lblCancelados;
    @FXML
    private Label cerrarModalEnv;

    @FXML
    private TableView<ReporteEnvio> tblReporEnv;
    /**
     * These columns are recreated by inicializarCeldas on every init, so the fields only hold the
     * most recent set.
     */
    private TableColumn<ReporteEnvio, Integer> columLinea;
    private TableColumn<ReporteEnvio, String> columCp;
    private TableColumn<ReporteEnvio, String> columError;
    private TableColumn<ReporteEnvio, String> columMsgError;
    @FXML
    private VBox vbErrores;

    @FXML
    private Pagination pagRepEnvio;
    /**
     * createobsReporteEnvTableList replaces this list with a new object when errors are found
     * instead of refilling it, so any code that needs the rows must read this field at use time
     * rather than keep a reference.
     */
    private ObservableList<ReporteEnvio> obsReporteEnvTableList = FXCollections.observableArrayList();

    private String cadena;

    public String getCadena() {
        return cadena;
    }

    public void setCadena(String cadena) {
        this.cadena = cadena;
    }

    public ControladorFormulario getControladorFormulario() {
        return controladorFormulario;
    }

    public void setControladorFormulario(ControladorFormulario controladorFormulario) {
        this.controladorFormulario = controladorFormulario;
    }

    /**
     * The DAO is created through PersistenciaFactory on the first call and the cached instance is
     * returned afterwards; the other three DAO getters follow the same pattern.
     */
    public IEnvioDAO getEnvioDAO() {
        if (ienvioDAO == null) {
            ienvioDAO = PersistenciaFactory.crearEnvioDAO();
        }
        return ienvioDAO;
    }

    public IErrorDAO getErrorDAO() {
        if (ierrorDao == null) {
            ierrorDao = PersistenciaFactory.crearErrorDAO();
        }
        return ierrorDao;
    }

    public ICdrDAO getCdrDAO() {
        if (icdrDao == null) {
            icdrDao = PersistenciaFactory.crearCdrDAO();
        }
        return icdrDao;
    }

    public IArchivoDAO getArchivoDAO() {
        if (iarchivoDao == null) {
            iarchivoDao = PersistenciaFactory.crearArchivoDAO();
        }
        return iarchivoDao;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The listener reads obsReporteEnvTableList when the event fires, so it pages through the
        // list from the latest setInfoEnvio call even though that call swaps in a new list object;
        // the 10 matches the size that init passes.
        pagRepEnvio.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                FuncionesFrecuentes.vistaPorPagina(obsReporteEnvTableList, tblReporEnv, newValue.intValue(), 10);
            }
        });
    }

    public void closeDialog() {
        Logica.closePopDialogoPrincipal();
    }

    public void setInfoEnvio(Envio env, Map<String, String> listCatalogoErrores) {
        // This runs before the lookups below, so the error box is shown or hidden even if a lookup
        // then fails.
        createobsReporteEnvTableList(env.getNum_envio(), listCatalogoErrores);
        try {
            // Both lookups must succeed before any label is set. If either one throws, the labels
            // keep their previous text and init is skipped, so the table and pager are not
            // refreshed.
            Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(new Cdr(0, env.getNum_envio()));
            Archivo arcResult = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), "02"));

            lblNombreArchivo.setText(arcResult.getDesc_nombre_archivo());
            lblFecRecep.setText(FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(cdrResult.getFec_inicio_proceso()));
            lblFinProceso.setText(FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(cdrResult.getFec_fin_proceso()));
            lblCantCp.setText(Integer.toString(arcResult.getCant_lineas()));
            lblCorrectos.setText(Integer.toString(cdrResult.getCnt_aceptados()));
            lblErrados.setText(Integer.toString(cdrResult.getCnt_errores()));
            // Lines that were neither accepted nor rejected are counted as cancelled; for example,
            // a file of 100 lines with 90 accepted and 7 errors shows 3.
            lblCancelados.setText(Integer.toString(arcResult.getCant_lineas() - (cdrResult.getCnt_aceptados() + cdrResult.getCnt_errores())));
            init();
        } catch (ExceptionBD e) {
            LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
        } catch (ExceptionSinPermiso e) {
            LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
    }

    private void init() {
        // vistaPorPagina is called directly because setting the index to 0 raises no change event
        // when the pager is already at 0. Forcing index 0 also restarts a pager that an earlier
        // report left on a later page.
        FuncionesFrecuentes.vistaPorPagina(obsReporteEnvTableList, tblReporEnv, 0, 10);
        FuncionesFrecuentes.resetearPagina(obsReporteEnvTableList, pagRepEnvio);
        pagRepEnvio.setCurrentPageIndex(0);
        inicializarCeldas();
    }

    public void createobsReporteEnvTableList(Integer numEnvio, Map<String, String> listCatalogoErrores) {

        try {
            // The list is emptied first so that, when no error record is returned, the table ends
            // up empty and the error box hidden instead of showing the previous send's rows.
            obsReporteEnvTableList.clear();
            // The Error key pairs the send number with fixed values 0 and 1. Only the first record
            // returned is read, and its content field is parsed as a JSON array of WSError
            // entries.
            List<contribuyente3.registro.ssppclient.integrador.model.Error> respVal = getErrorDAO()
                    .buscarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(0, numEnvio, 1));
            if (respVal != null) {
                List<WSError> listCat01 = Constantes.MANEJADOR_JSON.fromJson(respVal.get(0).getArc_contenido(), new TypeToken<List<WSError>>() {
                }.getType());

                List<ReporteEnvio> resulEnvio = new ArrayList<>();
                listCat01.forEach(val -> {
                    // Each parsed entry becomes one row. The message text is looked up in the
                    // catalog by error code, and a code absent from the map gives a null message.
                    resulEnvio.add(new ReporteEnvio(val.getNum_linea(), val.getCpe_id(), val.getCod_error(), listCatalogoErrores.get(val.getCod_error())));
                });
                obsReporteEnvTableList = FXCollections.observableArrayList(resulEnvio);
            }
            // setManaged is toggled together with setVisible so that a hidden error box also gives
            // up its space in the layout.
            if (obsReporteEnvTableList.isEmpty()) {
                vbErrores.setVisible(false);
                vbErrores.setManaged(false);
            } else {
                vbErrores.setVisible(true);
                vbErrores.setManaged(true);

            }
        } catch (ExceptionBD e) {
            LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
        } catch (ExceptionSinPermiso e) {
            LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
    }

    private void inicializarCeldas() {
        // Clearing first keeps repeated init calls from stacking duplicate columns.
        tblReporEnv.getColumns().clear();
        columLinea = new TableColumn<>("Linea");
        columCp = new TableColumn<>("Comprobante");
        columError = new TableColumn<>("Error");
        columMsgError = new TableColumn<>("Mensaje Error");

        // Widths follow the table width. At 630 px wide, the Linea, Comprobante and Error columns
        // get 90, 126 and 70 px; the message column has no binding and keeps its default preferred
        // width.
        columLinea.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(7));
        // PropertyValueFactory finds the named property on ReporteEnvio by JavaFX naming
        // convention, such as lineaProperty() or else getLinea(), so renaming a bean accessor
        // leaves the column blank without any error.
        columLinea.setCellValueFactory(new PropertyValueFactory<>("linea"));

        columCp.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(5));
        columCp.setCellValueFactory(new PropertyValueFactory<>("cp"));

        columError.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(9));
        columError.setCellValueFactory(new PropertyValueFactory<>("error"));

        columMsgError.setCellValueFactory(new PropertyValueFactory<>("msgError"));

        columLinea.setStyle("-fx-alignment: BASELINE_CENTER;");
        columCp.setStyle("-fx-alignment: BASELINE_CENTER;");
        columError.setStyle("-fx-alignment: BASELINE_CENTER;");
        columMsgError.setStyle("-fx-alignment: BASELINE_LEFT;");

        tblReporEnv.getColumns().add(columLinea);
        tblReporEnv.getColumns().add(columCp);
        tblReporEnv.getColumns().add(columError);
        tblReporEnv.getColumns().add(columMsgError);
    }
}
