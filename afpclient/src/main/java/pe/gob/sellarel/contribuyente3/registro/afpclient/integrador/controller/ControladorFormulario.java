package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller;

import com.google.gson.reflect.TypeToken;

import contribuyente3.registro.ssppclient.integrador.bean.WSCatalogo;
import contribuyente3.registro.ssppclient.integrador.bean.WSCatalogoError;
import contribuyente3.registro.ssppclient.integrador.bean.WS_Formulario;
import contribuyente3.registro.ssppclient.integrador.dao.ICatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Catalogo;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Controlador;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.FXMLDialogo;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesFormulario;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesGenerales;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesValidar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ArchivoValidacion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.EnvioComprobante;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSParametroConfiguracion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.RutasFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.RutasVistasModulo;

/**
 * Main form controller with the Validar and Enviar tabs. It loads the local catalogs, passes them
 * to FuncionesValidar and FuncionesEnviar, and opens the detail and configuration popups over the
 * form.
 */
public class ControladorFormulario extends Controlador implements FuncionesFormulario, Serializable{

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(ControladorFormulario.class);

	@FXML
	private AnchorPane panel_principal;

	@FXML
	private TabPane tab_pane_principal;

	@FXML
	private Tab tab_validar;

	@FXML
	private Tab tab_enviar;

	@FXML
	private Button btn_seleccionar;

	@FXML
	private Button btn_validar;

	// CAMPOS VALIDAR
	@FXML
	private TableView<ArchivoValidacion> tablaValidar;

	@FXML
	private Pagination pagiValidar;

	// CAMPOS ENVIAR
	@FXML
	private Button btn_enviar;

	@FXML
	private Button btnExportarEnvio;

	@FXML
	private TableView<EnvioComprobante> tablaEnviar;

	@FXML
	private Pagination pagiEnviar;

	@FXML
	private Label lblShowConfig;

	@FXML
	private AnchorPane popUpBackgroundsp;

	@FXML
	private AnchorPane popUpContentPrincipalsp;

	@FXML
	private AnchorPane popUpContentsp;

	@FXML
	private AnchorPane popUpContentPrincipalspConfig;
	
	@FXML
	private VBox vbShowConfiguracion;
	
	@FXML
	private Label titulo_opcion;
	
	/**
	 * These empty collections are replaced by the constructor's catalog loads before initialize
	 * runs.
	 */
	private Map<String, String> listCatalogoErrores = new HashMap<>();
	/**
	 * Parameters of the "par_sunat" catalog, keyed by param name.
	 */
	private Map<String, String> listParametroSunat = new HashMap<>();
	private List<String> listaTipoMoneda = new ArrayList<>();
	private List<String> listaTipoDocumento = new ArrayList<>();
	
	private ICatalogoDAO catalogoDAO;

	/**
	 * Catalogs are read once, here, before FXML injection, so the maps and lists passed to the
	 * Validar and Enviar helpers are already filled. Only ExceptionBD and
	 * ExceptionSinPermiso are caught inside the loaders; on those the collection stays empty, and
	 * any other exception propagates out of the constructor.
	 */
	public ControladorFormulario() {
		listCatalogoErrores = listCatalogoErroresLocal();
		listParametroSunat = listCatalogoParametroConfiguracion("par_sunat");
		listaTipoMoneda = listCatalogoLocal("cat_02");
		listaTipoDocumento = listCatalogoLocal("cat_06");
	}

	/**
	 * Lazily creates the DAO on first use. The constructor's catalog loads are what trigger that
	 * creation.
	 */
	public ICatalogoDAO getCatalotoDAO() {
		if (catalogoDAO == null) {
			catalogoDAO = PersistenciaFactory.crearCatalogoDAO();
		}
		return catalogoDAO;
	}
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// CARGAR VISTA
		cargarVista();
		subTitulo("Validar Estructura de Documentos");
		// VALIDAR
		FuncionesValidar funValidar = new FuncionesValidar(this, tab_validar, tablaValidar, btn_seleccionar,
				btn_validar, pagiValidar, listCatalogoErrores, listaTipoMoneda, listParametroSunat, listaTipoDocumento);
		// FuncionesValidar and the FuncionesEnviar built below get the same error and parameter
		// map instances, so both work from one copy of each catalog.
		funValidar.iniciar();
		// ENVIAR
		FuncionesEnviar funEnviar = new FuncionesEnviar(this, tablaEnviar, btn_enviar, pagiEnviar, tab_pane_principal,
				tab_enviar, listCatalogoErrores, listParametroSunat, btnExportarEnvio);
		funEnviar.iniciar();
	}

	@Override
	public void cambiarIdioma(String idioma) {
	}

	@Override
	public void eliminarInterfaces() {
		// AppScreenModulo clears its cache only when it holds more than two screens, so this call
		// may leave every screen in place.
		AppScreenModulo.limpiarInterfaces();
	}

	@FXML
	public void openPopDialog() {
		popUpContentPrincipalsp.setVisible(true);
		popUpBackgroundsp.setVisible(true);
	}

	/**
	 * The configuration popup shares popUpBackgroundsp. While vbShowConfiguracion is visible this
	 * does nothing, so the configuration view keeps its background.
	 */
	@FXML
	public void closePopDialogSP() {
		if (!vbShowConfiguracion.isVisible()) {
			popUpContentPrincipalsp.setVisible(false);
			popUpBackgroundsp.setVisible(false);		
		}
	}
	/**
	 * Hiding vbShowConfiguracion here is what lets closePopDialogSP act again afterwards.
	 */
	@FXML
	public void closePopDialogSPConfig() {
			popUpContentPrincipalspConfig.setVisible(false);
			popUpBackgroundsp.setVisible(false);
			vbShowConfiguracion.setVisible(false);
	}
	
	public void openPopDialogConfig() {
		vbShowConfiguracion.setVisible(true);
		popUpBackgroundsp.setVisible(true);
	}
	
	public void finalizarThread() {
		finalizarHilo();
	}

	/**
	 * setAll replaces whatever configuration view was shown before, so repeated openings never
	 * stack views.
	 */
	@Override
	public void setComponentConfig(VBox parent) {
		vbShowConfiguracion.getChildren().setAll(parent);
	}
	
	@Override
	public void setComponent(AnchorPane parent) {
		// setAll swaps out any previous detail view, as setComponentConfig does for the
		// configuration view.
		popUpContentsp.getChildren().setAll(parent);
	}
	
	public void subTitulo(String texto) {
		titulo_opcion.setText(texto);
	}
	
	/**
	 * Order matters: content is placed and the panel anchored before the popup becomes visible.
	 * Failures are logged only, and the popup stays hidden.
	 */
	@FXML
	public void showConfiguracion() throws IOException{
		try {
				// If the screen cannot be built, getInterfaz returns null and the call throws
				// here. The catch below logs it, and the popup is never opened.
				VBox root = AppScreenModulo.getInterfaz(RutasFormulario.PATH_VENTANA_CONFIGURACION).getRoot();				
				setComponentConfig(root);
				calcularPosicion();
				openPopDialogConfig();					
			}catch (Exception ex) {
			LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(ex));
		}
	}
	
	@FXML
	public void mostrarInfoConfiguracion() {
		// The label only supplies the tooltip text. It is never added to the scene.
		Label conceptolabel = new Label("Configuración");
		Tooltip tooltip = new Tooltip(conceptolabel.getText());
		tooltip.getStyleClass().add("ttipDeclaraciones");
		// The tooltip is placed in screen coordinates, shifted left by a twentieth of its x. For
		// example, a minX of 400 gives 380, and it sits at the label's bottom edge.
		Bounds boundsInScreen = lblShowConfig.localToScreen(lblShowConfig.getBoundsInLocal());
		Utilitarios.agregarToolTip(lblShowConfig, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20),
			boundsInScreen.getMaxY());
	}
	
	/**
	 * The two registrations sit in separate try blocks. A failure storing the principal window
	 * still lets the form window be registered and the loading finish.
	 */
	@Override
	public void setInformacionPrincipal(FXMLDialogo ventanaPrincipal, FXMLDialogo ventanaFormulario,
			FuncionesGenerales funcionesGenerales, boolean mensaje_editando,
			WS_Formulario informacionFormulario, String idioma) {
		// informacionFormulario is read before any try block, so a null argument throws out of
		// this method before anything is registered.
		LOGGER.info("INICIANDO FORMULARIO " + informacionFormulario.getId() + " version: ["
				+ informacionFormulario.getVersion() + "] inicio vigencia: " + informacionFormulario.getFecha_vigencia());
		try {
			// This is stored in a module-wide static field. The task submitted below reads it back
			// from there, and a later call replaces it.
			AppScreenModulo.FUNCIONES_GENERALES = funcionesGenerales;

			AppScreenModulo.putInterfaz(RutasVistasModulo.RUTA_VENTANA_PRINCIPAL, ventanaPrincipal);
		} catch (Exception e) {
			LOGGER.error("ERROR INGRESAR INFORMACION DEL CONTROLADOR PRINCIPAL DEL INTEGRADOR:"
					+ Util.getStackTraceFromException(e));
		}
		try {
			// Only stored if absent, so the controller registered by cargarVista during initialize
			// is not overwritten by the caller's dialog.
			if (AppScreenModulo.getInterfaz(RutasVistasModulo.RUTA_VENTANA_FORMULARIO) == null) {
				// getInterfaz builds and caches a dialog for a missing route, so this branch is
				// reached only when that build fails.
				AppScreenModulo.putInterfaz(RutasVistasModulo.RUTA_VENTANA_FORMULARIO, ventanaFormulario);
			}
			// The loading indicator is finished through the shared executor. Errors inside are
			// logged, and the task always returns null.
			AppScreenModulo.FUNCIONES_GENERALES.hiloEjecutar(() -> {
				try {
					AppScreenModulo.FUNCIONES_GENERALES.finalizarCargando(
							FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO, true);
				} catch (Exception e1) {
					LOGGER.error(Util.getStackTraceFromException(e1));
				}
				return null;
			});
		} catch (Exception e) {
			LOGGER.error("ERROR INGRESAR INFORMACION DEL CONTROLADOR PRINCIPAL DEL FORMULARIO:"
					+ Util.getStackTraceFromException(e));
		}

	}
	
	/**
	 * Anchoring all four edges at 0 makes panel_principal fill its parent.
	 */
	@Override
	public void calcularPosicion() {
		try {
			AnchorPane.setBottomAnchor(panel_principal, 0.0);
			AnchorPane.setTopAnchor(panel_principal, 0.0);
			AnchorPane.setLeftAnchor(panel_principal, 0.0);
			AnchorPane.setRightAnchor(panel_principal, 0.0);

		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
		}
	}

	/**
	 * The dialog holds this controller, so later lookups of RUTA_VENTANA_FORMULARIO reach this
	 * instance.
	 */
	private void cargarVista() {
		try {
			FXMLDialogo appScreen = new FXMLDialogo();
			appScreen.setController(this);
			AppScreenModulo.putInterfaz(RutasVistasModulo.RUTA_VENTANA_FORMULARIO, appScreen);
		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
		}
	}

	/**
	 * Builds a code-to-message map from the JSON content of the "cat_error" catalog. On a
	 * duplicate code, the later entry replaces the earlier one.
	 */
	private Map<String, String> listCatalogoErroresLocal() {
		Map<String, String> listaCatalogoError = new HashMap<>();
		try {
			Catalogo catalogo = new Catalogo();
			catalogo.setNum_catalogo("cat_error");
			Catalogo cat = getCatalotoDAO().existeCatalogo(catalogo);
			List<WSCatalogoError> listCat01 = Constantes.MANEJADOR_JSON.fromJson(cat.getArc_contenido(),
					new TypeToken<List<WSCatalogoError>>() {
					}.getType());
			listCat01.forEach(wSCatalogo -> {
				WSCatalogoError entityCatalogoError = new WSCatalogoError();
				entityCatalogoError.setCod(wSCatalogo.getCod());
				entityCatalogoError.setMsg(wSCatalogo.getMsg());
				listaCatalogoError.put(entityCatalogoError.getCod(), entityCatalogoError.getMsg());
			});
		} catch (ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error("ERROR AL TRAER INFORMACION DE LA TABLA LOCAL CATALOGO_ERROR:"
					+ Util.getStackTraceFromException(e));
		}
		return listaCatalogoError;
	}
	
	/**
	 * Turns a parameter catalog into a param-to-value map. WSCatalogoError is only a carrier here:
	 * param goes in cod and value in msg. A duplicate param keeps its last value.
	 */
	public Map<String, String> listCatalogoParametroConfiguracion(String codigoCatalogo) {
		Map<String, String> listaParametroConfiguracion = new HashMap<>();
		try {
			Catalogo catalogo = new Catalogo();
			catalogo.setNum_catalogo(codigoCatalogo);
			Catalogo cat = getCatalotoDAO().existeCatalogo(catalogo);
			List<WSParametroConfiguracion> listCat01 = Constantes.MANEJADOR_JSON.fromJson(cat.getArc_contenido(),
					new TypeToken<List<WSParametroConfiguracion>>() {
					}.getType());
			listCat01.forEach(wSCatalogo -> {
				WSCatalogoError entityCatalogoError = new WSCatalogoError();
				entityCatalogoError.setCod(wSCatalogo.getParam());
				entityCatalogoError.setMsg(wSCatalogo.getValue());
				listaParametroConfiguracion.put(entityCatalogoError.getCod(), entityCatalogoError.getMsg());
			});
		} catch (ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error("ERROR AL TRAER INFORMACION DE LA TABLA LOCAL CATALOGO_ERROR:"
					+ Util.getStackTraceFromException(e));
		}
		return listaParametroConfiguracion;
	}
	
	/**
	 * Returns the ids in catalog order, and duplicates are kept. The list is empty when the
	 * catalog read fails.
	 */
	private List<String> listCatalogoLocal(String codigoCatalogo) {
		Catalogo catalogo = new Catalogo();
		catalogo.setNum_catalogo(codigoCatalogo);
		List<String> listaCatalogo = new ArrayList<>();
		try {
			Catalogo cat = getCatalotoDAO().existeCatalogo(catalogo);
			List<WSCatalogo> listCat01 = Constantes.MANEJADOR_JSON.fromJson(cat.getArc_contenido(),
					new TypeToken<List<WSCatalogo>>() {
					}.getType());
			listCat01.forEach(wSCatalogo -> listaCatalogo.add(wSCatalogo.getId()));
		} catch (ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error("ERROR AL TRAER INFORMACION DE LA TABLA LOCAL CATALOGO_ERROR:"
					+ Util.getStackTraceFromException(e));
		}
		return listaCatalogo;
	}
}
