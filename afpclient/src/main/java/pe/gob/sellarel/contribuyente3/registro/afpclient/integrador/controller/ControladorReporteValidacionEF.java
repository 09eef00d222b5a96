/*
 * Fills a popup that lists the validation errors found in one file. It shows labels for the file
 * name and the total, correct and wrong line counts, a paged table, and an export to a
 * pipe-separated .csv file. setInfoValidacion calls createData, which parses the JSON in the first
 * validation record into rows and stores their count in numeroError. It then derives the labels
 * from that count and runs init to show page 0 and rebuild the columns. The page listener and the
 * export both read obsReporteTableList when they run, so they see the list that createData built
 * most recently.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller;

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

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ReporteValidacion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSValidacion;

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

	/*
	 * TableView - Reporte Validacion - ReporteValidacion
	 */
	@FXML
	private TableView<ReporteValidacion> tblRepoVal;
	private TableColumn<ReporteValidacion, Integer> columLinea;
	private TableColumn<ReporteValidacion, Integer> colError;
	private TableColumn<ReporteValidacion, String> columCp;
	private TableColumn<ReporteValidacion, String> columError;
	private TableColumn<ReporteValidacion, String> columMsgError;

	/* Pagination */
	@FXML
	private Pagination pagReporte;

	/* Data */
	private ObservableList<ReporteValidacion> obsReporteTableList = FXCollections.observableArrayList();

	/**
	 * Holds the number of entries parsed by the last successful createData. It starts at 0 and
	 * keeps its previous value when createData throws.
	 */
	Integer numeroError = 0;

	String cadena;

	/**
	 * Wires the export button and the paging listener. The listener's page size of 10 must match
	 * the one used in init.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		btnExportar.setOnAction(e -> exportarData());
		/* PAGINAR REPORTE */
		pagReporte.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				FuncionesFrecuentes.vistaPorPagina(obsReporteTableList, tblRepoVal, newValue.intValue(), 10);
			}
		});
	}

	/**
	 * Creates the DAO through PersistenciaFactory on the first call and reuses that instance
	 * afterwards.
	 */
	public IValidacionDAO getValidacionDAO() {
		if (ivalidacionDAO == null) {
			ivalidacionDAO = PersistenciaFactory.crearValidacionDAO();
		}
		return ivalidacionDAO;
	}

	public void closeDialog() {
		Logica.closePopDialogoPrincipal();
	}

	/**
	 * Every parsed entry counts as one wrong line, so correct = canCp - entries. With canCp 50 and
	 * 4 entries, the labels show 50, 46 and 4. If createData logged an exception, numeroError
	 * still holds its earlier value, and init runs either way.
	 */
	public void setInfoValidacion(Integer codArchi, Integer canCp, String nomArchivo,
			Map<String, String> listCatalogoErrores) {
		// CREAR LA TABLA CON LOS ERRORES DE VALIDACION DEL ARCHIVO
		createData(codArchi, nomArchivo, listCatalogoErrores);
		Integer totalError = numeroError;
		// CARGAR DATOS DEL ARCHIVO A LA PANTALLA REPORTE VALIDACION
		lblNombreArchivo.setText(nomArchivo);
		lblCantidad.setText(Integer.toString(canCp));
		lblCorrectos.setText(Integer.toString((canCp - totalError)));
		lblErrados.setText(Integer.toString(totalError));
		init();
	}

	/**
	 * Draws page 0 directly because setCurrentPageIndex(0) does not notify the listener when the
	 * pager is already on page 0.
	 */
	private void init() {
		// LINEA INICIAL PARA IMPRIMIR EN LA TABLA DE REPORTE OSEA EL 0
		FuncionesFrecuentes.vistaPorPagina(obsReporteTableList, tblRepoVal, 0, 10);

		// HACER LA PAGINACION AUTOMATICA
		FuncionesFrecuentes.resetearPagina(obsReporteTableList, pagReporte);

		// RESETEAR LA PAGINACION A 0
		pagReporte.setCurrentPageIndex(0);

		// INICIALIZAR EL NOMBRE DE COLUMNAS
		inicializarCeldas();
	}

	/**
	 * Looks up validation records using a key built from the fixed value 1 and codArchi, then
	 * parses only the first record's JSON. The TypeToken keeps the List<WSValidacion> element type
	 * past erasure. Each entry becomes one row holding its line, column, receipt text, error code
	 * and the catalog message for that code, which is null if the catalog lacks the code.
	 * Exceptions are logged and leave the list cleared.
	 */
	public void createData(Integer codArchi, String nomArch, Map<String, String> listCatalogoErrores) {
		try {
			// OBTENER LISTA DE WS VALIDACION Y MANDARLA A LA VARIABLE listCat01
			obsReporteTableList.clear();
			Validacion objVal = new Validacion(Integer.valueOf(1), codArchi);
			List<Validacion> respVal = getValidacionDAO().extraerPorCodArchivo(objVal);
			List<WSValidacion> listCat01 = Constantes.MANEJADOR_JSON.fromJson(respVal.get(0).getArc_contenido(),
					new TypeToken<List<WSValidacion>>() {
					}.getType());

			numeroError = listCat01.size();
			List<ReporteValidacion> resultVal = new ArrayList<ReporteValidacion>();
			// INGRESAR DATOS AL ARRAY DE REPORTE
			listCat01.forEach(val -> resultVal.add(new ReporteValidacion(
					Integer.valueOf(val.getNum_linea()),
					Integer.valueOf(val.getCol_error()),
					val.getDesc_comprobante(), 
					val.getCod_error(), 
					listCatalogoErrores.get(val.getCod_error()))));
			obsReporteTableList = FXCollections.observableArrayList(resultVal);
		}catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS"+Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:"+Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Rebuilds the columns on each call so they never duplicate. Widths are bound to 1/7, 1/9, 1/5
	 * and 1/9 of the table width, with the message column unbound. The property names must match
	 * ReporteValidacion accessors.
	 */
	private void inicializarCeldas() {
		/* DATA */
		tblRepoVal.getColumns().clear();
		columLinea = new TableColumn<>("Linea");
		colError = new TableColumn<>("Columna");
		columCp = new TableColumn<>("Comprobante");
		columError = new TableColumn<>("Error");
		columMsgError = new TableColumn<>("Mensaje Error");

		/* CELL FACTORY */
		columLinea.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(7));
		columLinea.setCellValueFactory(new PropertyValueFactory<ReporteValidacion, Integer>("linea"));
		colError.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(9));
		colError.setCellValueFactory(new PropertyValueFactory<ReporteValidacion, Integer>("colError"));
		columCp.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(5));
		columCp.setCellValueFactory(new PropertyValueFactory<ReporteValidacion, String>("cp"));
		columError.prefWidthProperty().bind(tblRepoVal.widthProperty().divide(9));
		columError.setCellValueFactory(new PropertyValueFactory<ReporteValidacion, String>("error"));
		columMsgError.setCellValueFactory(new PropertyValueFactory<ReporteValidacion, String>("msgError"));

		/* TEXT ALIGN */ 
		columLinea.setStyle("-fx-alignment: BASELINE_CENTER;");
		colError.setStyle("-fx-alignment: BASELINE_CENTER;");
		columCp.setStyle("-fx-alignment: BASELINE_CENTER;");
		columError.setStyle("-fx-alignment: BASELINE_CENTER;");
		columMsgError.setStyle("-fx-alignment: BASELINE_LEFT;");

		tblRepoVal.getColumns().add(columLinea);
		tblRepoVal.getColumns().add(colError);
		tblRepoVal.getColumns().add(columCp);
		tblRepoVal.getColumns().add(columError);
		tblRepoVal.getColumns().add(columMsgError);

	}

	private void exportarData() {
		// Creando selector de archivo (explorador)
		FileChooser fileReport = new FileChooser();

		// Definiendo filtro de extension (csv)
		FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo csv(*.csv)", "*.csv");
		fileReport.getExtensionFilters().add(extFile);

		// Cargando ruta del selector
		AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);

		// Seleccionar archivo a guardar
		File file = fileReport.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());

		// Construyendo cadena para archivo csv
		StringBuilder repoCsv = new StringBuilder();

		// Encabezado de reporte de validacion
		repoCsv.append("Linea");// FIRST CELL
		repoCsv.append("|");
		repoCsv.append("Columna");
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
			repoCsv.append(reporteValidacion.getColError());
			repoCsv.append("|");
			repoCsv.append(reporteValidacion.getCp());
			repoCsv.append("|");
			repoCsv.append(reporteValidacion.getError());
			repoCsv.append("|");
			repoCsv.append(reporteValidacion.getMsgError());
			repoCsv.append("|");
		}
		// Grabando lo reportado
		if (file != null) {
			guardarReporte(file, repoCsv);

		}
	}

	/**
	 * PrintWriter creates or truncates the file and writes in the platform default charset, and
	 * println adds a final line separator. Any exception, such as a file that cannot be opened, is
	 * logged and nothing is saved.
	 */
	private void guardarReporte(File file, StringBuilder cadenaCsv) {
		try {
			PrintWriter writer;
			writer = new PrintWriter(file);
			writer.println(cadenaCsv);
			writer.close();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO DESCARGAR"+Util.getStackTraceFromException(e));
		}

	}
}
