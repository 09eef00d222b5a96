/*
 * Fills a popup that reports how one send was processed: labels for the file name, the start and
 * end times and the line counts, plus a paged table of the errors returned for that send. The
 * caller invokes setInfoEnvio. It first rebuilds the error list from the JSON stored for the send,
 * then reads the CDR and file records to fill the labels, and finally runs init to show page 0,
 * size the pager and rebuild the columns. The page listener registered in initialize reads the
 * list field each time the page changes. It therefore always pages the list that
 * createobsReporteEnvTableList built most recently, ten rows per page.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller;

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

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ReporteEnvio;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSError;

public class ControladorReporteEnvioEF extends Controlador {
	private static final Logger LOGGER = Logger.getLogger(ControladorReporteEnvioEF.class);

	private ControladorFormulario controladorFormulario = null;

	/* Interfaces DAO */
	private IEnvioDAO ienvioDAO;
	/**
	 * Like ienvioDAO, these DAO fields stay null until their getter first runs, so code should
	 * reach them through getErrorDAO, getCdrDAO and getArchivoDAO rather than through the fields.
	 */
	private IErrorDAO ierrorDao;
	private ICdrDAO icdrDao;
	private IArchivoDAO iarchivoDao;

	/* Informacion de archivos */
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

	/*
	 * TableView - Reporte de Envio
	 */
	@FXML
	private TableView<ReporteEnvio> tblReporEnv;
	/**
	 * These columns are not injected from FXML; inicializarCeldas creates them anew on each call.
	 */
	private TableColumn<ReporteEnvio, Integer> columLinea;
	private TableColumn<ReporteEnvio, String> columCp;
	private TableColumn<ReporteEnvio, String> columError;
	private TableColumn<ReporteEnvio, String> columMsgError;

	@FXML
	private VBox vbErrores;

	/* Pagination */
	@FXML
	private Pagination pagRepEnvio;

	/* Data */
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
	 * Creates the DAO through PersistenciaFactory on the first call and returns that same instance
	 * on later calls; the other three DAO getters follow the same pattern.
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

	/**
	 * Registers only the paging listener; the table data arrives later through setInfoEnvio. The
	 * page size of 10 used here must match the one used in init, or page changes would slice the
	 * list differently from the first page.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		/* PAGINAR REPORTE */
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

	/**
	 * Order matters: the error list must be built before init runs, because init pages that list
	 * and sizes the pager from it. If either DAO lookup throws ExceptionBD or ExceptionSinPermiso,
	 * the exception is logged and any labels not yet set keep their old text. init is then
	 * skipped, so the table and pager are not refreshed.
	 */
	public void setInfoEnvio(Envio env, Map<String, String> listCatalogoErrores) {
		// CREAR LA TABLA CON LOS ERRORES DEL ENVIO
		createobsReporteEnvTableList(env.getNum_envio(), listCatalogoErrores);
		try {
			// CARGAR DATOS DE CADA CAMPO DE LA PANTALLA REPORTES DE ENVIO
			Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(new Cdr(Integer.valueOf(0), env.getNum_envio()));
			Archivo arcResult = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), "03"));
			this.lblNombreArchivo.setText(arcResult.getDesc_nombre_archivo());
			this.lblFecRecep.setText(FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(cdrResult.getFec_inicio_proceso()));
			this.lblFinProceso.setText(FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(cdrResult.getFec_fin_proceso()));
			this.lblCantCp.setText(Integer.toString(arcResult.getCant_lineas()));
			this.lblCorrectos.setText(Integer.toString(cdrResult.getCnt_aceptados()));
			this.lblErrados.setText(Integer.toString(cdrResult.getCnt_errores()));
			// Cancelled lines are those neither accepted nor rejected. With 100 lines in the file,
			// 90 accepted and 7 errors, the label shows 100 - (90 + 7) = 3.
			this.lblCancelados.setText(Integer.toString(arcResult.getCant_lineas()
							-(cdrResult.getCnt_aceptados() +cdrResult.getCnt_errores())));
			init();
		}catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS"+Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:"+Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Draws page 0 directly because setCurrentPageIndex(0) notifies the listener only when the
	 * index actually changes. If the pager already sits on page 0, nothing else would refresh the
	 * table.
	 */
	private void init() {
		// LINEA INICIAL PARA IMPRIMIR EN LA TABLA DE REPORTE OSEA EL 0
		FuncionesFrecuentes.vistaPorPagina(obsReporteEnvTableList, tblReporEnv, 0, 10);

		// HACER LA PAGINACION AUTOMATICA
		FuncionesFrecuentes.resetearPagina(obsReporteEnvTableList, pagRepEnvio);

		// RESETEAR LA PAGINACION A 0
		pagRepEnvio.setCurrentPageIndex(0);

		// INICIALIZAR EL NOMBRE DE COLUMNAS
		inicializarCeldas();
	}

	/**
	 * Clears the list, then reads the error records for numEnvio and turns the JSON in the first
	 * record into one row per entry. Each row's message is taken from the catalog by error code.
	 * The field is replaced with a new list rather than filled in place. When the DAO returns
	 * null, the list stays empty. DAO exceptions are logged and leave the list cleared.
	 */
	public void createobsReporteEnvTableList(Integer numEnvio, Map<String, String> listCatalogoErrores) {
		try {
			obsReporteEnvTableList.clear();
			// LLENAR INFORMACION A LA TABLA DE ERRORES
			List<contribuyente3.registro.ssppclient.integrador.model.Error> respVal = getErrorDAO()
					.buscarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(
							Integer.valueOf(0), numEnvio, Integer.valueOf(1)));
			// The anonymous TypeToken keeps the List<WSError> element type past erasure, so the
			// parser builds WSError objects. An error code missing from listCatalogoErrores gives
			// that row a null message.
			if (respVal != null) {
				// CONVERTIR LA CADENA JSON A LISTA DE OBJETOS
				List<WSError> listCat01 = Constantes.MANEJADOR_JSON.fromJson(respVal.get(0).getArc_contenido(),
						new TypeToken<List<WSError>>() {
				}.getType());

				List<ReporteEnvio> resulEnvio = new ArrayList<ReporteEnvio>();
				listCat01.forEach(val -> resulEnvio
						.add(new ReporteEnvio(Integer.valueOf(val.getNum_linea()), val.getCpe_id(), val.getCod_error(), listCatalogoErrores.get(val.getCod_error()))));
				obsReporteEnvTableList = FXCollections.observableArrayList(resulEnvio);
			}
			// Setting the box unmanaged as well as invisible makes it give up its layout space, so
			// an empty list leaves no gap.
			if (obsReporteEnvTableList.isEmpty()) {
				vbErrores.setVisible(false);
				vbErrores.setManaged(false);
			} else {
				vbErrores.setVisible(true);
				vbErrores.setManaged(true);
			}
		}catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS"+Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:"+Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Clears and recreates all four columns on each call, so repeated setInfoEnvio calls do not
	 * stack duplicate columns. Widths are bound to 1/7, 1/5 and 1/9 of the table width; a 630 px
	 * table gives 90, 126 and 70 px. The message column is left unbound. The names passed to
	 * PropertyValueFactory must match ReporteEnvio accessors, which are found by reflection; a
	 * mismatch leaves those cells empty.
	 */
	private void inicializarCeldas() {
		/* DATA */
		tblReporEnv.getColumns().clear();
		columLinea = new TableColumn<>("Linea");
		columCp = new TableColumn<>("Comprobante");
		columError = new TableColumn<>("Error");
		columMsgError = new TableColumn<>("Mensaje Error");

		/* CELL FACTORY */
		columLinea.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(7));
		columLinea.setCellValueFactory(new PropertyValueFactory<ReporteEnvio, Integer>("linea"));
		columCp.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(5));
		columCp.setCellValueFactory(new PropertyValueFactory<ReporteEnvio, String>("cp"));
		columError.prefWidthProperty().bind(tblReporEnv.widthProperty().divide(9));
		columError.setCellValueFactory(new PropertyValueFactory<ReporteEnvio, String>("error"));
		columMsgError.setCellValueFactory(new PropertyValueFactory<ReporteEnvio, String>("msgError"));

		/* TEXT ALIGN */ 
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
