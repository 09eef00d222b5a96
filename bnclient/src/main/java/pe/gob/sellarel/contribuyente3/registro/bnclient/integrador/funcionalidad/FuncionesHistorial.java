/*
 * Drives a JavaFX history tab that searches past submissions by send-date range, by emission-date
 * range or by file name, shows the matches in a paged table, and lets the user save a result's CDR
 * as a zip or export the table as a pipe-delimited file. The constructor only stores the nodes it
 * is given, so iniciar must run next to wire the mode buttons, columns, pagination and handlers. A
 * search validates the active mode's inputs, turns the dates into yyyy-MM-dd, asks the DAOs for
 * envios, and keeps those that have a CDR, one of the accepted states and the current user's RUC.
 * Each match becomes one ReporteHistorial in obsHistorialTableList. That list is shared by the
 * paged view, the CSV export and the export button's enabled state, while opcionSelec records
 * which mode buscar runs.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad;

import com.sun.javafx.PlatformUtil;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.FechasConversor;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.Errores;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ReporteHistorial;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.TipoReporte;

/**
 * Wraps nodes owned by ControladorFormulario, so any change here also changes the form the user
 * sees. Every handler it installs runs on the JavaFX application thread.
 */
public class FuncionesHistorial {

	private static final Logger LOGGER = Logger.getLogger(FuncionesHistorial.class);

	private Tab tab_historial;
	private TableView<ReporteHistorial> tablaHistorial;
	private TableColumn<ReporteHistorial, String> archCol;
	private TableColumn<ReporteHistorial, String> fecRecepCol;
	private TableColumn<ReporteHistorial, String> fecFinProce;
	private TableColumn<ReporteHistorial, Integer> numCpeCol;
	private TableColumn<ReporteHistorial, Integer> numOkCol;
	private TableColumn<ReporteHistorial, Integer> numErrorCol;
	private TableColumn<ReporteHistorial, HBox> cdrCol;
	private Pagination pagiHistorial;
	private Button btnPorEnvio;
	private Button btnPorEmision;
	private Button btnPorArchivo;
	private Button btnBuscarHistorial;
	private Button btnLimpiarHistorial;
	private Button btnExportarHistorial;
	private DatePicker dpEnvioInicio;
	private DatePicker dpEnvioFin;
	private DatePicker dpEmisionInicio;
	private DatePicker dpEmisionFin;
	private TextField txtNombreArchivo;

	private HBox hbEnvioHistorial;
	private HBox hbArchivoHistorial;
	private HBox hbEmisionHistorial;
	private VBox vbInicioEnvio;
	private VBox vbFinEnvio;
	private VBox vbInicioEmision;
	private VBox vbFinEmision;
	private VBox vbNomArchivo;
	private VBox vbMuestraError;

	/**
	 * Each field holds the last error node added to its field's VBox, or null before any was
	 * added, so eliminarMensajesError can find and remove that exact node later.
	 */
	AnchorPane lblErrorEnvioIni = null;
	AnchorPane lblErrorEnvioFin = null;
	AnchorPane lblErrorEmisionIni = null;
	AnchorPane lblErrorEmisionFin = null;
	AnchorPane lblArchivo = null;
	/**
	 * Holds only the most recent error summary panel. eliminarMensajesError can remove only this
	 * one, so a new panel must replace the old one before it is added.
	 */
	AnchorPane ancPmsgError = null;

	private ControladorFormulario controladorFormulario;

	/**
	 * Built once when the class is initialised, so the user data in VariablesGlobales must already
	 * be set before this class is first used. For a RUC R the text is "R-BN-yyyyMMdd-#" with the
	 * pattern kept literally. It serves as the field's template and also as the value that counts
	 * as empty.
	 */
	private final static String textoDefault = VariablesGlobales.getDatosUsuario().getRUC() + "-BN-yyyyMMdd-#";

	/**
	 * Holds every row found by the last search. The table only shows a 10-row slice of it, chosen
	 * by the pagination index.
	 */
	private ObservableList<ReporteHistorial> obsHistorialTableList = FXCollections.observableArrayList();

	/**
	 * Starts in send-date mode to match the funcionalidadEnvio call made from iniciar. buscar
	 * switches on the literals 1, 2 and 3, so the getOpcion values set by the mode buttons must
	 * equal those literals, or the search does nothing.
	 */
	private Integer opcionSelec = TipoReporte.TIPO_FECHA_ENVIO.getOpcion();

	/**
	 * Filled lazily by the getters below. Code should call the getters, because these fields stay
	 * null until first use.
	 */
	private IEnvioDAO envioDao;
	private IArchivoDAO archivoDao;
	private ICdrDAO cdrDao;
	private IErrorDAO errorDao;

	/**
	 * Only stores references and installs no listeners. iniciar must be called once afterwards,
	 * before the user can use the tab.
	 */
	public FuncionesHistorial(ControladorFormulario controf, Tab tab_historial,
			TableView<ReporteHistorial> tablaHistorial, Pagination pagiHistorial, Button btnPorEnvio,
			Button btnPorEmision, Button btnPorArchivo, DatePicker dpEnvioInicio, DatePicker dpEnvioFin,
			DatePicker dpEmisionInicio, DatePicker dpEmisionFin, TextField txtNombreArchivo, Button btnBuscarHistorial,
			Button btnLimpiarHistorial, HBox hbEnvioHistorial, HBox hbArchivoHistorial, HBox hbEmisionHistorial,
			VBox vbInicioEnvio, VBox vbFinEnvio, VBox vbInicioEmision, VBox vbFinEmision, VBox vbNomArchivo,
			VBox vbMuestraError, Button btnExportarHistorial) {
		this.controladorFormulario = controf;
		this.tablaHistorial = tablaHistorial;
		this.tab_historial = tab_historial;
		this.pagiHistorial = pagiHistorial;
		this.btnPorEnvio = btnPorEnvio;
		this.btnPorEmision = btnPorEmision;
		this.btnPorArchivo = btnPorArchivo;
		this.dpEnvioInicio = dpEnvioInicio;
		this.dpEnvioFin = dpEnvioFin;
		this.dpEmisionInicio = dpEmisionInicio;
		this.dpEmisionFin = dpEmisionFin;
		this.txtNombreArchivo = txtNombreArchivo;

		this.btnBuscarHistorial = btnBuscarHistorial;
		this.btnLimpiarHistorial = btnLimpiarHistorial;
		this.btnExportarHistorial = btnExportarHistorial;

		this.hbEnvioHistorial = hbEnvioHistorial;
		this.hbArchivoHistorial = hbArchivoHistorial;
		this.hbEmisionHistorial = hbEmisionHistorial;
		this.vbInicioEnvio = vbInicioEnvio;
		this.vbFinEnvio = vbFinEnvio;
		this.vbInicioEmision = vbInicioEmision;
		this.vbFinEmision = vbFinEmision;
		this.vbNomArchivo = vbNomArchivo;
		this.vbMuestraError = vbMuestraError;
	}

	/**
	 * Creates the DAO on first call and returns the same instance after that. The same pattern
	 * applies to the other three getters.
	 */
	public IEnvioDAO getEnvioDAO() {
		if (envioDao == null) {
			envioDao = PersistenciaFactory.crearEnvioDAO();
		}
		return envioDao;
	}

	public IArchivoDAO getArchivoDAO() {
		if (archivoDao == null) {
			archivoDao = PersistenciaFactory.crearArchivoDAO();
		}
		return archivoDao;
	}

	public ICdrDAO getCdrDAO() {
		if (cdrDao == null) {
			cdrDao = PersistenciaFactory.crearCdrDAO();
		}
		return cdrDao;
	}

	public IErrorDAO getErrorDAO() {
		if (errorDao == null) {
			errorDao = PersistenciaFactory.crearErrorDAO();
		}
		return errorDao;
	}

	/**
	 * The order matters here: the mode buttons set up the send-date view first, then the columns
	 * are built, and only then are the page, tab and button handlers attached.
	 */
	public void iniciar() {
		this.tablaHistorial.setPlaceholder(new Label("No existen registros para mostrar"));
		inicarBotonesBusqueda();
		inicializarCeldas();

		// Each page change redraws the table with the slice for the new index at 10 rows per page.
		// Index 2, for example, shows rows 20 to 29 of obsHistorialTableList.
		pagiHistorial.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				FuncionesFrecuentes.vistaPorPagina(obsHistorialTableList, tablaHistorial, newValue.intValue(), 10);
			}
		});

		// This handler fires both when the tab is selected and when it is deselected, so the
		// isSelected check limits the subtitle change to selection.
		tab_historial.setOnSelectionChanged(event -> {
            try {
                if (tab_historial.isSelected())
                	controladorFormulario.subTitulo("Historial de Envíos");
            } catch (Exception e) {
                LOGGER.error("==== "+"tab_historial"+ "======");
            }
        });

		// On a fresh instance the list is still empty, so the pager starts hidden.
		if (obsHistorialTableList.size() <= 0) {
			pagiHistorial.setVisible(false);
		}
		habilitarBotonExportarHistorial();
		btnBuscarHistorial.setOnAction(e -> buscar());
		btnLimpiarHistorial.setOnAction(e -> limpiar());
		btnExportarHistorial.setOnAction(e -> exportarData());

	}

	/**
	 * Called only after rows were added. It recomputes the pager for the new list, shows page 0
	 * and moves the pager back to page 0, then re-evaluates the export button.
	 */
	private void inicioBusqueda() {
		FuncionesFrecuentes.resetearPagina(obsHistorialTableList, pagiHistorial);
		FuncionesFrecuentes.vistaPorPagina(obsHistorialTableList, tablaHistorial, 0, 10);
		pagiHistorial.setCurrentPageIndex(0);
		habilitarBotonExportarHistorial();
	}

	/**
	 * Validates the inputs of the mode stored in opcionSelec. A query runs only when every
	 * required field is filled and the range or name check returns no errors. Any failure leaves
	 * the table empty and shows the error labels instead.
	 */
	private void buscar() {
		// Clears the old rows and every error node first. Because of this, the contains checks
		// below never find an old label, and each failed search builds a fresh one.
		limpiarTabla();

		boolean flagEnvioIni = false;
		boolean flagEnvioFin = false;
		boolean flagEmiIni = false;
		boolean flagEmiFin = false;
		boolean flagArchivo = false;

		// Receives the "FI" (start) and "FF" (end) dates, already converted to yyyy-MM-dd by
		// fechasSisOperativo.
		Map<String, String> fechaHistorial = new HashMap<>();

		switch (opcionSelec) {
		// Send-date mode. Both pickers are read through their editor text, so a date typed but not
		// yet committed still counts.
		case 1:
			// Validar y mostrar campo requerido Inicio
			if (dpEnvioInicio.getEditor().getText().length() == 0) {
				// The contains check keeps the same field from getting two identical error labels.
				if (!vbInicioEnvio.getChildren().contains(lblErrorEnvioIni)) {
					lblErrorEnvioIni = Logica.labelError("Inicio es requerido y no puede ser vacío.", 100.0,
							"ancEnvioInicio");
					vbInicioEnvio.getChildren().add(lblErrorEnvioIni);
					Logica.controlError(dpEnvioInicio, "date-picker-error");
				}
			} else {
				Logica.removelabelError(vbInicioEnvio, lblErrorEnvioIni);
				Logica.removeControlError(dpEnvioInicio, "date-picker-error");
				flagEnvioIni = true;
			}
			// Validar y mostrar campo requerido Fin
			if (dpEnvioFin.getEditor().getText().length() == 0) {
				if (!vbFinEnvio.getChildren().contains(lblErrorEnvioFin)) {
					lblErrorEnvioFin = Logica.labelError("Fin es requerido y no puede ser vacío.", 100.0,
							"ancEnvioFin");
					vbFinEnvio.getChildren().add(lblErrorEnvioFin);
					Logica.controlError(dpEnvioFin, "date-picker-error");
				}
			} else {
				Logica.removelabelError(vbFinEnvio, lblErrorEnvioFin);
				Logica.removeControlError(dpEnvioFin, "date-picker-error");
				flagEnvioFin = true;
			}

			// The range is checked only when both ends were present. A missing end shows only its
			// "required" label.
			if (flagEnvioIni && flagEnvioFin) {
				List<Errores> lstErrorEnvio = new ArrayList<>();
				fechaHistorial = fechasSisOperativo(dpEnvioInicio.getEditor().getText(),
						dpEnvioFin.getEditor().getText());
				String fecEnvioInicio = fechaHistorial.get("FI");
				String fecEnvioFin = fechaHistorial.get("FF");

				// Returns at most one error: either an inverted range or a span longer than 6
				// months.
				lstErrorEnvio = validadacionFechas(fecEnvioInicio, fecEnvioFin);
				// Errors go into vbMuestraError as a single summary panel, and no query is made.
				if (lstErrorEnvio.size() > 0) {
					ancPmsgError = Logica.mensajeError(lstErrorEnvio, "ancPListaErroresEnvio");
					vbMuestraError.getChildren().add(ancPmsgError);
				} else {
					createDataFechaEnvio(fecEnvioInicio, fecEnvioFin);
					inicioBusqueda();
				}
			}
			break;

		// Emission-date mode. It follows the same required, convert, validate and query steps as
		// send-date mode, but on the emission pickers.
		case 2:
			if (dpEmisionInicio.getEditor().getText().length() == 0) {
				if (!vbInicioEmision.getChildren().contains(lblErrorEmisionIni)) {
					lblErrorEmisionIni = Logica.labelError("Inicio es requerido y no puede ser vacío.", 100.0,
							"ancEmisionInicio");
					vbInicioEmision.getChildren().add(lblErrorEmisionIni);
					Logica.controlError(dpEmisionInicio, "date-picker-error");
				}
			} else {
				Logica.removelabelError(vbInicioEmision, lblErrorEmisionIni);
				Logica.removeControlError(dpEmisionInicio, "date-picker-error");
				flagEmiIni = true;
			}

			if (dpEmisionFin.getEditor().getText().length() == 0) {
				if (!vbFinEmision.getChildren().contains(lblErrorEmisionFin)) {
					lblErrorEmisionFin = Logica.labelError("Fin es requerido y no puede ser vacío.", 100.0,
							"ancEmisionFin");
					vbFinEmision.getChildren().add(lblErrorEmisionFin);
					Logica.controlError(dpEmisionFin, "date-picker-error");
				}
			} else {
				Logica.removelabelError(vbFinEmision, lblErrorEmisionFin);
				Logica.removeControlError(dpEmisionFin, "date-picker-error");
				flagEmiFin = true;
			}

			if (flagEmiIni && flagEmiFin) {

				List<Errores> lstErrorEmision = new ArrayList<>();
				fechaHistorial = fechasSisOperativo(dpEmisionInicio.getEditor().getText(),
						dpEmisionFin.getEditor().getText());
				String fecEmiInicio = fechaHistorial.get("FI");
				String fecEmiFin = fechaHistorial.get("FF");

				lstErrorEmision = validadacionFechas(fecEmiInicio, fecEmiFin);
				if (lstErrorEmision.size() > 0) {
					ancPmsgError = Logica.mensajeError(lstErrorEmision, "ancPListaErroresEmision");
					vbMuestraError.getChildren().add(ancPmsgError);
				} else {
					// Passes "02" as the file type code. mostrarResultadoBusqueda and
					// createDataNombreArchivo use the same code when they look files up.
					createDataFechaEmision(fecEmiInicio, fecEmiFin, "02");
					inicioBusqueda();
				}
			}
			break;

		case 3:
			String cadena = textoDefault;
			// The untouched template counts as an empty field, so the user must edit it before
			// searching.
			if (txtNombreArchivo.getText().equals(cadena)) {
				if (!vbNomArchivo.getChildren().contains(lblArchivo)) {
					lblArchivo = Logica.labelError("Nombre archivo es requerido y no puede ser vacío.", 50.0,
							"ancArchivo");
					vbNomArchivo.getChildren().add(lblArchivo);
					Logica.controlError(txtNombreArchivo, "text-field-error");
				}
			} else {
				Logica.removelabelError(vbNomArchivo, lblArchivo);
				Logica.removeControlError(txtNombreArchivo, "text-field-error");
				flagArchivo = true;
			}

			if (flagArchivo) {
				List<Errores> lstErrorArchivo = new ArrayList<>();
				// This only checks the dash-separated shape of the name. Whether the file exists
				// is decided later by the DAO lookup.
				lstErrorArchivo = validadacionTextoArchivo(txtNombreArchivo.getText());
				if (lstErrorArchivo.size() > 0) {
					ancPmsgError = Logica.mensajeError(lstErrorArchivo, "ancPListaErroresArchivo");
					vbMuestraError.getChildren().add(ancPmsgError);
				} else {
					createDataNombreArchivo(txtNombreArchivo.getText());
					inicioBusqueda();
				}
			}
			break;
		}
	}

	/**
	 * Sets send-date mode right away, so the tab opens with that filter visible before any button
	 * is clicked.
	 */
	private void inicarBotonesBusqueda() {
		funcionalidadEnvio();
		btnPorEnvio.setOnAction(e -> funcionalidadEnvio());
		btnPorEmision.setOnAction(e -> funcionalidadEmision());
		btnPorArchivo.setOnAction(e -> funcionalidadArchivo());
	}

	private void funcionalidadEnvio() {
		opcionSelec = TipoReporte.TIPO_FECHA_ENVIO.getOpcion();
		eliminarMensajesError();
		envioSelect();
	}

	private void funcionalidadEmision() {
		opcionSelec = TipoReporte.TIPO_FECHA_EMISION.getOpcion();
		eliminarMensajesError();
		emisionSelect();
	}

	/**
	 * Unlike the date modes, switching here also resets the name field to the template, dropping
	 * whatever the user typed before.
	 */
	private void funcionalidadArchivo() {
		opcionSelec = TipoReporte.TIPO_NOMBRE_ARCHIVO.getOpcion();
		archivoSelect();
		eliminarMensajesError();
		nombreArchivoPrdeterminado();
	}

	/**
	 * setManaged(false) removes a hidden box from layout as well as from view, so only the active
	 * filter takes up space.
	 */
	private void envioSelect() {
		hbEnvioHistorial.setVisible(true);
		hbEnvioHistorial.setManaged(true);

		hbEmisionHistorial.setVisible(false);
		hbEmisionHistorial.setManaged(false);

		hbArchivoHistorial.setVisible(false);
		hbArchivoHistorial.setManaged(false);

		btnPorEnvio.getStyleClass().add("btn-fx-group-selected");
		btnPorEmision.getStyleClass().remove("btn-fx-group-selected");
		btnPorArchivo.getStyleClass().remove("btn-fx-group-selected");
	}

	private void emisionSelect() {
		hbEnvioHistorial.setVisible(false);
		hbEnvioHistorial.setManaged(false);

		hbEmisionHistorial.setVisible(true);
		hbEmisionHistorial.setManaged(true);

		hbArchivoHistorial.setVisible(false);
		hbArchivoHistorial.setManaged(false);

		btnPorEnvio.getStyleClass().remove("btn-fx-group-selected");
		btnPorEmision.getStyleClass().add("btn-fx-group-selected");
		btnPorArchivo.getStyleClass().remove("btn-fx-group-selected");
	}

	private void archivoSelect() {
		hbEnvioHistorial.setVisible(false);
		hbEnvioHistorial.setManaged(false);

		hbEmisionHistorial.setVisible(false);
		hbEmisionHistorial.setManaged(false);

		hbArchivoHistorial.setVisible(true);
		hbArchivoHistorial.setManaged(true);

		btnPorEnvio.getStyleClass().remove("btn-fx-group-selected");
		btnPorEmision.getStyleClass().remove("btn-fx-group-selected");
		btnPorArchivo.getStyleClass().add("btn-fx-group-selected");
	}

	private void nombreArchivoPrdeterminado() {
		String cadena = textoDefault;
		txtNombreArchivo.setText(cadena);
	}

	/**
	 * Removes the summary panel and each field's error label and red style, but only where they
	 * are actually present. That makes it safe to call when nothing is shown.
	 */
	private void eliminarMensajesError() {
		if (vbMuestraError.getChildren().contains(ancPmsgError)) {
			vbMuestraError.getChildren().remove(ancPmsgError);
		}

		if (vbInicioEnvio.getChildren().contains(lblErrorEnvioIni)) {
			Logica.removelabelError(vbInicioEnvio, lblErrorEnvioIni);
			Logica.removeControlError(dpEnvioInicio, "date-picker-error");
		}
		if (vbFinEnvio.getChildren().contains(lblErrorEnvioFin)) {
			Logica.removelabelError(vbFinEnvio, lblErrorEnvioFin);
			Logica.removeControlError(dpEnvioFin, "date-picker-error");
		}

		if (vbInicioEmision.getChildren().contains(lblErrorEmisionIni)) {
			Logica.removelabelError(vbInicioEmision, lblErrorEmisionIni);
			Logica.removeControlError(dpEmisionInicio, "date-picker-error");
		}
		if (vbFinEmision.getChildren().contains(lblErrorEmisionFin)) {
			Logica.removelabelError(vbFinEmision, lblErrorEmisionFin);
			Logica.removeControlError(dpEmisionFin, "date-picker-error");
		}

		if (vbNomArchivo.getChildren().contains(lblArchivo)) {
			Logica.removelabelError(vbNomArchivo, lblArchivo);
			Logica.removeControlError(txtNombreArchivo, "text-field-error");
		}
	}

	/**
	 * Resets the inputs of all three modes, not just the visible one, and disables export because
	 * the table is now empty.
	 */
	private void limpiar() {
		limpiarTabla();
		eliminarMensajesError();
		dpEnvioInicio.getEditor().textProperty().set("");
		dpEnvioFin.getEditor().textProperty().set("");

		dpEmisionInicio.getEditor().textProperty().set("");
		dpEmisionFin.getEditor().textProperty().set("");
		txtNombreArchivo.setText(textoDefault);
		habilitarBotonExportarHistorial();
	}

	/**
	 * Empties the shared list and then redraws page 0 and the pager, so the table and the pager
	 * both show zero rows.
	 */
	private void limpiarTabla() {
		eliminarMensajesError();
		obsHistorialTableList.clear();
		FuncionesFrecuentes.vistaPorPagina(obsHistorialTableList, tablaHistorial, 0, 10);
		FuncionesFrecuentes.resetearPagina(obsHistorialTableList, pagiHistorial);
	}

	/**
	 * Takes every envio in the yyyy-MM-dd range and hands them to the shared filter. A null list
	 * adds no rows.
	 */
	private void createDataFechaEnvio(String fecIni, String fecFin) {
		try {
			List<Envio> respVal = getEnvioDAO().extraerTodosFechEnvio(fecIni, fecFin);
			if (respVal != null) {
				mostrarResultadoBusqueda(respVal);
			}
		} catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Emission dates belong to files, so the files come first and each one is mapped to its envio
	 * by file number. Files with no envio are skipped.
	 */
	private void createDataFechaEmision(String fecIni, String fecFin, String tipArch) {
		try {
			List<Archivo> listArch = getArchivoDAO().extraerArchivoFecEmi(fecIni, fecFin, tipArch);
			List<Envio> listEnv = new ArrayList<>();

			for (Archivo arch : listArch) {
				Envio env = getEnvioDAO().existeEnvio(new Envio(arch.getNum_archivo()));
				if (env != null) {
					listEnv.add(env);
				}
			}

			// An empty result skips the filter, and the table stays at its placeholder.
			if (!listEnv.isEmpty()) {
				mostrarResultadoBusqueda(listEnv);
			}

		} catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Adds a row for an envio only when four things hold: a CDR exists for it, its file of type
	 * "02" exists, its state is 6, 8 or 20, and the file's RUC equals the logged-in user's.
	 * Otherwise the envio is dropped without a message. A DAO exception stops the loop, but rows
	 * added before it remain.
	 */
	private void mostrarResultadoBusqueda(List<Envio> respVal) {
		try {
			for (Envio env : respVal) {
				// A probe object that carries only the envio number, with 0 in the other slot,
				// used for the lookup.
				Cdr cdrObj = new Cdr(0, env.getNum_envio());
				Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(cdrObj);

				if (cdrResult != null) {
					Archivo arcObj = new Archivo(env.getNum_archivo(), "02");
					Archivo arcResult = getArchivoDAO().existeArchivo(arcObj);
					if (arcResult != null) {
						if (env.getInd_estado().equals(6)
								|| env.getInd_estado().equals(8)
								|| env.getInd_estado().equals(20)) {
							// Restricts results to files owned by the current user's RUC.
							if (arcResult.getNum_ruc().equals(VariablesGlobales.getDatosUsuario().getRUC())) {
								ReporteHistorial repHisto;
								// Dates are shown as dd/MM/yyyy HH:mm:ss in 24-hour time. The CDR
								// content travels both in the row and in its download button.
								repHisto = new ReporteHistorial(arcResult.getDesc_nombre_archivo(),
										FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
												.convertirFechaToString(cdrResult.getFec_inicio_proceso()),
										FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
												.convertirFechaToString(cdrResult.getFec_fin_proceso()),
										arcResult.getCant_lineas(), cdrResult.getCnt_aceptados(),
										cdrResult.getCnt_errores(), cdrResult.getArchivoCdr(), 
										buttonCdr(env.getNum_envio().toString(), arcResult.getDesc_nombre_archivo(), 
												cdrResult.getArchivoCdr()));

								obsHistorialTableList.add(repHisto);
							}

						}
					}

				}
			}
		} catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Looks up a single file of type "02" by its exact name, so at most one row can result. The
	 * RUC check happens before the envio lookup, so a file owned by another RUC never reaches the
	 * database again.
	 */
	private void createDataNombreArchivo(String nomBreArchivo) {
		try {
			Archivo arch = getArchivoDAO().existeArchivoPorNombre(new Archivo(nomBreArchivo, "02"));

			List<Envio> listEnv = new ArrayList<>();

			if (arch != null) {
				if(arch.getNum_ruc().equals(VariablesGlobales.getDatosUsuario().getRUC())){
				Envio envObj = getEnvioDAO().existeEnvio(new Envio(arch.getNum_archivo()));
				if (envObj != null) {
					listEnv.add(envObj);
				}
				}
			}
			for (Envio env : listEnv) {
				Cdr cdrObj = new Cdr(0, env.getNum_envio());
				Cdr cdrResult = getCdrDAO().existeCdrPorEnvio(cdrObj);

				// Applies the same CDR and state 6, 8 or 20 rule as mostrarResultadoBusqueda. The
				// file was already fetched, so it is not looked up a second time.
				if ((cdrResult != null) && (env.getInd_estado().equals(6)
						|| env.getInd_estado().equals(8)
						|| env.getInd_estado().equals(20))) {
					obsHistorialTableList.add(new ReporteHistorial(arch.getDesc_nombre_archivo(),
							FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
									.convertirFechaToString(cdrResult.getFec_inicio_proceso()),
							FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS
									.convertirFechaToString(cdrResult.getFec_fin_proceso()),
							arch.getCant_lineas(), cdrResult.getCnt_aceptados(), cdrResult.getCnt_errores(),
							cdrResult.getArchivoCdr(),
							buttonCdr(env.getNum_envio().toString(), arch.getDesc_nombre_archivo() ,
									cdrResult.getArchivoCdr())));
				}
			}
		} catch (ExceptionBD e) {
			LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(e));
		} catch (ExceptionSinPermiso e) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Attaches the hover tooltip and the download action to one row's button. Each button carries
	 * its own data in its user data, so the handlers need no table lookup.
	 */
	private void agregarBotonDescarga(Button botonDescCdr) {
		botonDescCdr.setOnMouseEntered(e -> {
            try {
                
                Label conceptolabel = new Label("Descargar CDR");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                
                Bounds boundsInScreen = botonDescCdr.localToScreen(botonDescCdr.getBoundsInLocal());
                
                // Places the tooltip at 95% of the button's left screen edge, just below it. A
                // button whose left edge is at x=400, for example, gets its tooltip at x=380.
                Utilitarios.agregarToolTip(botonDescCdr, tooltip, 
                		(boundsInScreen.getMinX() - (boundsInScreen.getMinX()/20.0)), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
            }

        });

		botonDescCdr.setOnAction(e -> {
	            try {
	            	// Reads back the object set by buttonCdr. getArchivo and getCdr return the
	            	// name and Base64 CDR it was built with.
	            	ReporteHistorial pro = (ReporteHistorial)botonDescCdr.getUserData();
	            	// Keeps the text before the first dot as the suggested name: "a.b.zip" becomes
	            	// "a". A name with no dot is used whole.
	            	String[] cadena = pro.getArchivo().split("\\.");
					String nombreArchivo = cadena[0];
	    			descargarCdr(pro.getCdr(), nombreArchivo);
	            } catch (Exception ex) {
	            	LOGGER.error("======ex=========" + ex.getMessage());
	                ex.printStackTrace();
	            }
	        });
	}
	
	/**
	 * Builds the content of the CDR cell: one icon button whose id is the envio number and whose
	 * user data holds the file name and the CDR, for use by agregarBotonDescarga.
	 */
	private HBox buttonCdr(String numEnvio, String nomArch, String cdr){
		HBox hbAccion = new HBox();
		hbAccion.setAlignment(Pos.TOP_CENTER);
		
		FontAwesomeIcon iconReport = new FontAwesomeIcon();
		iconReport.setIcon(FontAwesomeIconName.FILE_ARCHIVE_ALT);
		iconReport.setSize("13px");
		iconReport.getStyleClass().add("color-icon");

		Button botonCdr = new Button();
        botonCdr.setGraphic(iconReport);
        botonCdr.setId(numEnvio);
        botonCdr.setCursor(Cursor.HAND);
        // Clearing the style classes drops JavaFX's default button style, so only the two group
        // classes below style it.
        botonCdr.getStyleClass().clear();
        botonCdr.getStyleClass().add("btn-fx-group-sm");
        botonCdr.getStyleClass().add("btn-fx-group-sm-green");
        ReporteHistorial objData = new ReporteHistorial(nomArch,cdr);
        botonCdr.setUserData(objData);
        agregarBotonDescarga(botonCdr);
        
		hbAccion.getChildren().addAll(botonCdr);
		
		return hbAccion;
	}
	
	/**
	 * Asks for a .zip target on the main window's stage and writes the Base64-decoded CDR bytes
	 * there. Cancelling the dialog returns null, and nothing is written.
	 */
	private void descargarCdr(String cdr, String nombreArch) {
		FileChooser fileReport = new FileChooser();
		FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo zip(*.zip)",
				"*.zip");
		fileReport.getExtensionFilters().add(extFile);
		fileReport.setInitialFileName(nombreArch);
		AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);
		File file = fileReport.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
		byte[] decodeCdr = Base64.decodeBase64(cdr);
		if (file != null) {
			guardarReporte(file, decodeCdr);
		}
	}

	/**
	 * A FileOutputStream truncates an existing file, so choosing an old file replaces its content.
	 * Failures are only logged.
	 */
	private void guardarReporte(File file, byte[] zipFile) {
		try {
			OutputStream os = new FileOutputStream(file);
			os.write(zipFile);
			os.close();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO DESCARGAR CDR" + Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Takes two yyyy-MM-dd strings. The limit is the start plus 6 calendar months, and an end
	 * equal to that limit still passes because after is strict. Calendar clamps the day, so a
	 * start on the 31st of a month whose sixth month later has 30 days gets a limit on the 30th.
	 */
	private List<Errores> validadacionFechas(String inicio, String fin) {
		List<Errores> lstErrores = new ArrayList<Errores>();

		Date fecInicioEnvio = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(inicio);
		Date FechaFinEnvio = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fin);

		Calendar fechaRango = Calendar.getInstance();
		fechaRango.setTime(fecInicioEnvio);
		fechaRango.add(Calendar.MONTH, 6);

		String msg = "";

		// The inverted check comes first, so a reversed range reports only that error and never
		// the 6-month one.
		if (fecInicioEnvio.after(FechaFinEnvio)) {
			msg = "La fecha fin no puede ser menor a la de inicio.";
			lstErrores.add(new Errores(msg));
		} else if (FechaFinEnvio.after(fechaRango.getTime())) {
			msg = "Solo puede realizar consultas en un rango de 6 meses, desde la fecha inicio.";
			lstErrores.add(new Errores(msg));
		}
		return lstErrores;
	}
	
	/**
	 * Accepts any text with at least three dashes. "A-B-C-D" splits into 4 parts and passes, while
	 * "A-B-C" gives 3 parts and fails.
	 */
	private List<Errores> validadacionTextoArchivo(String texto) {
		List<Errores> lstErrores = new ArrayList<Errores>();
		String msg = "";
		String formatotext[] = texto.split("-");
		if (formatotext.length < 4) {
			msg = "Ingrese un nombre de archivo válido";
			lstErrores.add(new Errores(msg));
		}
		return lstErrores;
	}

	/**
	 * Clearing first lets this method rebuild the columns without duplicating them.
	 */
	private void inicializarCeldas() {
		tablaHistorial.getColumns().clear();

		archCol = new TableColumn<ReporteHistorial, String>("Archivo");
		tablaHistorial.getColumns().add(archCol);

		fecRecepCol = new TableColumn<ReporteHistorial, String>("Fecha Recepción");
		tablaHistorial.getColumns().add(fecRecepCol);

		fecFinProce = new TableColumn<ReporteHistorial, String>("Fecha Fin Proceso");
		tablaHistorial.getColumns().add(fecFinProce);

		numCpeCol = new TableColumn<ReporteHistorial, Integer>("N° CPE");
		tablaHistorial.getColumns().add(numCpeCol);

		numOkCol = new TableColumn<ReporteHistorial, Integer>("N° OK");
		tablaHistorial.getColumns().add(numOkCol);

		numErrorCol = new TableColumn<ReporteHistorial, Integer>("N° ERROR");
		tablaHistorial.getColumns().add(numErrorCol);

		cdrCol = new TableColumn<ReporteHistorial, HBox>("CDR");
		tablaHistorial.getColumns().add(cdrCol);

		// Archivo
		archCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(4));
		// The width fractions 1/4 + 2×1/7 + 3×1/9 + 1/8 add up to about 0.994 of the table width.
		// PropertyValueFactory finds each value through a matching getter or property on
		// ReporteHistorial, such as getArchivo for "archivo". Renaming a getter leaves that column
		// blank and raises no error.
		archCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, String>("archivo"));
		
		// FechaRecepcion
		fecRecepCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(7));
		fecRecepCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, String>("fechaRecepcion"));
		
		// FechaFinProceso
		fecFinProce.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(7));
		fecFinProce.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, String>("fechaFinProceso"));
		
		// NumCpe
		numCpeCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(9));
		numCpeCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, Integer>("numCpe"));
		
		// NumCorrecto
		numOkCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(9));
		numOkCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, Integer>("numCorrecto"));

		// NumError
		numErrorCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(9));
		numErrorCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, Integer>("numError"));

		// cdr
		cdrCol.prefWidthProperty().bind(tablaHistorial.widthProperty().divide(8));
		// The cell value is the HBox itself, so the button built in buttonCdr is shown as the
		// cell's content.
		cdrCol.setCellValueFactory(new PropertyValueFactory<ReporteHistorial, HBox>("acciones"));

		/* ALINEACION CELDAS */
		archCol.setStyle("-fx-alignment: BASELINE_LEFT;");
		fecRecepCol.setStyle("-fx-alignment: BASELINE_CENTER;");
		fecFinProce.setStyle("-fx-alignment: BASELINE_CENTER;");
		numCpeCol.setStyle("-fx-alignment: BASELINE_CENTER;");
		numOkCol.setStyle("-fx-alignment: BASELINE_CENTER;");
		numErrorCol.setStyle("-fx-alignment: BASELINE_CENTER;");
		cdrCol.setStyle("-fx-alignment: BASELINE_CENTER;");
	}
	
	/**
	 * Reads the editor text as MM/dd/yyyy on Linux and as dd/MM/yyyy on other systems, then
	 * rewrites it as yyyy-MM-dd under "FI" and "FF". The result is only correct when the picker's
	 * text uses the order chosen for that platform.
	 */
	private Map<String, String> fechasSisOperativo(String fecIni, String FecFin) {
		Map<String, String> fechaHistorial = new HashMap<>();
		// Determine el sitema operativo
		if (PlatformUtil.isLinux()) {
			fechaHistorial.put("FI", FechasConversor.YYYYMMDD_GUION
					.convertirFechaToString((FechasConversor.MMDDYYYY_SLASH).convertirFechaToDate(fecIni)));
			fechaHistorial.put("FF", FechasConversor.YYYYMMDD_GUION
					.convertirFechaToString((FechasConversor.MMDDYYYY_SLASH).convertirFechaToDate(FecFin)));
		} else {
			fechaHistorial.put("FI", FechasConversor.YYYYMMDD_GUION
					.convertirFechaToString((FechasConversor.DDMMYYYY_SLASH).convertirFechaToDate(fecIni)));
			fechaHistorial.put("FF", FechasConversor.YYYYMMDD_GUION
					.convertirFechaToString((FechasConversor.DDMMYYYY_SLASH).convertirFechaToDate(FecFin)));
		}
		return fechaHistorial;
	}
	
	/**
	 * Public so other code can refresh it. The button is enabled exactly when the shared list has
	 * rows.
	 */
	public void habilitarBotonExportarHistorial() {

		btnExportarHistorial.setDisable(true);

		if (obsHistorialTableList.isEmpty()) {
			btnExportarHistorial.setDisable(true);
		} else {
			btnExportarHistorial.setDisable(false);
		}

	}
	
	/**
	 * Exports every row of the shared list, not just the visible page. The six fields are
	 * separated by "|", each followed by a "|", and the CDR column is left out. A row looks like
	 * "name|start|end|10|8|2|".
	 */
	private void exportarData() {
		FileChooser fileReport = new FileChooser();
		FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo csv(*.csv)",
				"*.csv");
		fileReport.getExtensionFilters().add(extFile);
		// kk is the 1–24 hour field, so a file saved just after midnight carries hour 24 in its
		// name.
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd_kkmmss");
		String fechaActualString = formato.format(new Date());
		fileReport.setInitialFileName("BN_historial_" + fechaActualString);
		AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);
		// The dialog opens before the text is built. A cancel still builds the text but writes
		// nothing.
		File file = fileReport
				.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());

		StringBuilder repoCsv = new StringBuilder();
		repoCsv.append("Nombre Archivo");
		repoCsv.append("|");
		repoCsv.append("Fecha de Recepción");
		repoCsv.append("|");
		repoCsv.append("Fecha Fin Proceso");
		repoCsv.append("|");
		repoCsv.append("Nro de comprobantes");
		repoCsv.append("|");
		repoCsv.append("Comprobantes OK");
		repoCsv.append("|");
		repoCsv.append("Comprobantes con Error");
		repoCsv.append("|");

		// Each row begins with a newline, so the header stays on the first line and no blank line
		// follows it.
		for (ReporteHistorial reporteHistorial : obsHistorialTableList) {
			
			repoCsv.append("\n");
			repoCsv.append(reporteHistorial.getArchivo());
			repoCsv.append("|");
			repoCsv.append(reporteHistorial.getFechaRecepcion());
			repoCsv.append("|");
			repoCsv.append(reporteHistorial.getFechaFinProceso());
			repoCsv.append("|");
			repoCsv.append(reporteHistorial.getNumCpe());
			repoCsv.append("|");
			repoCsv.append(reporteHistorial.getNumCorrecto());
			repoCsv.append("|");
			repoCsv.append(reporteHistorial.getNumError());
			repoCsv.append("|");
		}
		if (file != null) {
			guardarReporte(file, repoCsv);
		}
	}

	/**
	 * This overload writes text, while the byte[] overload writes the CDR. PrintWriter(File)
	 * replaces any existing content and encodes with the platform's default charset, which affects
	 * the accented header text.
	 */
	private void guardarReporte(File file, StringBuilder cadenaCsv) {
		try {
			PrintWriter writer = new PrintWriter(file);
			// println adds a final line separator after the last row.
			writer.println(cadenaCsv);

			writer.close();
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO DESCARGAR" + Util.getStackTraceFromException(e));
		}
	}

}
