package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;

/**
 * Singleton cache of loaded FXML views, keyed by controller class name. Each view is loaded once
 * and then reused until cleanAllView runs.
 */
public class ContenedorVistasSire {

	private static final Logger LOGGER = Logger.getLogger(ContenedorVistasSire.class);

	/***
	 * mapa de dialogos.
	 */
	private Map<String, FXMLArchivo> mapaDialogosPVSire;

	/***
	 * INSTANCIA del objeto.
	 */
	public static ContenedorVistasSire INSTANCIA = getInstance();

	/**
	 * Metodo que crea una instancia de contenedor de pantallas.
	 */
	private ContenedorVistasSire() {
		cleanAllView();
	}

	/***
	 * Metodo estatico que devuelve una instancia de la clase.
	 * 
	 * @return instancia de la clase.
	 */
	private static ContenedorVistasSire getInstance() {
		if (INSTANCIA == null) {
			INSTANCIA = new ContenedorVistasSire();
		}
		return INSTANCIA;
	}

	/***
	 * Metodo que limpia todos los paneles.
	 */
	public void cleanAllView() {
		// Discards every cached view, so later requests reload their FXML and get new controllers.
		mapaDialogosPVSire = new HashMap<>();
	}

	/**
	 * Devuelve el mapa de dialogos.
	 * 
	 * @return mapa de dialogos.
	 */
	public Map<String, FXMLArchivo> getMapaDialogos() {
		return mapaDialogosPVSire;
	}

	/**
	 * Obtiene la interfaz dada la ruta a procesar.
	 * 
	 * @param <T> Tipo de dato.
	 * @param clase Tipo.
	 * @param ruta Vistas.
	 * @return FXMLArchivo.
	 */
	@SuppressWarnings("unchecked")
	public <T> FXMLArchivo<T> getInterfazPSV(final Class<T> clase, final RutasVistas ruta) {
		// The key is the class name, not the route. Two calls with the same class but different
		// routes return whichever view was cached first.
		return ((FXMLArchivo<T>) getBeanFXML(clase.getName(), ruta));
	}

	/**
	 * Metodo que carga el archivo fxml desde la ruta del resource.
	 * 
	 * @param clase nombre del componente.
	 * @param ruta ruta del archivo fxml.
	 * @return objeto fxml.
	 */
	private <T> FXMLArchivo<T> getBeanFXML(final String clase, final RutasVistas ruta) {
		// Returns the cached view, or loads it, caches it and returns it. Returns null and logs if
		// loading throws.
		try {
			if (buscarFxml(clase)) {
				return (FXMLArchivo<T>) getMapaDialogos().get(clase);
			} else {
				FXMLArchivo<T> fxml = new FXMLArchivo<>(ruta);
				if (fxml != null) {
					getMapaDialogos().put(clase, fxml);
				}
				if (buscarFxml(clase)) {
					return (FXMLArchivo<T>) getMapaDialogos().get(clase);
				}
			}
			return null;

		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			return null;
		}
	}

	/**
	 * Metodo que obtiene el controlador activo del archivo fxml.
	 * 
	 * @param <T> Tipo.
	 * @param clase nombre del componente.
	 * @return controlador.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getControladorPVS(final Class<T> clase) {
		// Returns null when no view for this class has been loaded yet; it never triggers a load.
		if (buscarFxml(clase.getName())) {
			return (T) getMapaDialogos().get(clase.getName()).getController();
		} else {
			return null;
		}
	}

	/**
	 * Metodo que verifica si ya existe un archivo fxml en el contenedor.
	 * 
	 * @param name nombre del archivo fxml.
	 * @return boolean.
	 */
	private boolean buscarFxml(final String name) {
		return mapaDialogosPVSire.containsKey(name);
	}

}
