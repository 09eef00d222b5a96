package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.MetodoConsumo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

/**
 * Nombre: URLServicio
 *
 * Descripcion:Define la comunicacion disponible para comunicarse con los
 * servicicios de consulta rest
 *
 *
 */
public class URLServicio {

    /**
     * Contiene el HashSet de las urls a usar para poder ser comunicarse con un
     * servicio
     */
    private final Set<String> url;
    /* Contiene el metodo de consulta a utilizar por ejemplo Get o Post */
    private final MetodoConsumo metodoConsumo;
    /**
     * Contiene el texto apropiado del tipo de respuesta a comunicarse por
     * ejemplo json
     */
    private final String tipoRespuesta;
    /**
     * Contiene el maximo numero de comunicaciones distintas desde el mismo
     * contructor
     */
    private final int numeroRepeticiones;
    /**
     * Contiene el tiempo de espera en segundo deber realizarce la peticion (0
     * indica hasta que termine)
     */
    private final int tiempoRespuesta;
    /**
     * Contiene el tiempo de reintento de la peticion en cadena
     */
    private final int tiempoReintento;
    
    /**
     * Raw Class, defaulting to String in the constructors that don't take one.
     */
    private final Class respuestaClass;

    /**
     * Constructor inicial con parametros
     *
     * @param metodoConsumo Metodo de envio(@see MetodoConsumo)
     * @param tipoRespuesta Respuesta del servicio solo puede ser json
     * @param numeroRepeticiones Numero de veces que se ejecutara de manera
     * seguida la url
     * @param url String[] con las dirreciones solo se ejecutara secuencialmente
     */
    public URLServicio(MetodoConsumo metodoConsumo, String tipoRespuesta, int numeroRepeticiones, int tiempoRespuesta, int tiempoReintento, String... url) {
        // LinkedHashSet keeps the first-seen order and drops repeats; for example, the arguments
        // ("a", "b", "a") give [a, b].
        this.url = new LinkedHashSet(Arrays.asList(url));
        this.metodoConsumo = metodoConsumo;
        this.tipoRespuesta = tipoRespuesta;
        this.numeroRepeticiones = numeroRepeticiones;
        this.tiempoRespuesta = tiempoRespuesta;
        this.tiempoReintento = tiempoReintento;
        this.respuestaClass = String.class;
    }
    
    /**
     * Same as the first constructor, but with an explicit class for the response body.
     */
    public URLServicio(MetodoConsumo metodoConsumo, String tipoRespuesta, int numeroRepeticiones, int tiempoRespuesta, int tiempoReintento,Class respuestaClass, String... url) {
        this.url = new LinkedHashSet(Arrays.asList(url));
        this.metodoConsumo = metodoConsumo;
        this.tipoRespuesta = tipoRespuesta;
        this.numeroRepeticiones = numeroRepeticiones;
        this.tiempoRespuesta = tiempoRespuesta;
        this.tiempoReintento = tiempoReintento;
        this.respuestaClass = respuestaClass;
    }

    /**
     * Only url[0] is used, and it is prefixed with the configured authentication base. An empty
     * argument list throws ArrayIndexOutOfBoundsException.
     */
    public URLServicio(MetodoConsumo metodoConsumo, String tipoRespuesta, String... url) {
        String urlset = getruta(url[0], "url_autentificacion");
        // A set holding a single element, so the order of the set does not matter here.
        this.url = new HashSet(Arrays.asList(urlset));
        this.metodoConsumo = metodoConsumo;
        this.tipoRespuesta = tipoRespuesta;
        // Always 1, because the set above holds exactly one route.
        this.numeroRepeticiones = this.url.size();
        // A value of 0 means waiting until the call finishes.
        this.tiempoRespuesta = 0;
        this.tiempoReintento = 1;
        this.respuestaClass = String.class;
    }

    /**
     * Obtiene la lista de url para poder llegar al recurso por SOLO el id no
     * accede al repositorio lo crea cuando se llama teniendo la misma locacion
     * de puntero siempre seria el mismo
     *
     * @return El listado de Url a usar en el modo secuencial
     */
    public List<String> getUrl() {
        // A new list on every call, so callers cannot change the stored set through it.
        return new ArrayList<>(url);
    }

    /**
     * Obtiene el metodo de consumo a utilizar en el modo rest
     *
     * @return el tipo de metodo definido por el enumerator
     */
    public MetodoConsumo getMetodoConsumo() {
        return metodoConsumo;
    }

    /**
     * Obtiene el tipo de respuesta a utilizar en el modo rest
     *
     * @return el tipo de respuesta a util
     */
    public String getTipoRespuesta() {
        return tipoRespuesta;
    }

    /**
     * Obtiene el numero de repetitciones de una url a ejecutar
     *
     * @return numero de veces que se repite
     */
    public int getNumeroRepeticiones() {
        return numeroRepeticiones;
    }

    /**
     * Obtiene el tiempo destinado para responder el servidor para no tener el
     * se define en segundos si es 0 hasta que cargue
     *
     * @return Tiempo si es 0 hasta que cargue
     */
    public int getTiempoRespuesta() {
        return tiempoRespuesta;
    }

    /**
     * Obtiene el tiempo destinado en llegar cada reintento, espera o Timeou en
     * segundo si es 0 no hay
     *
     * @return Tiempo en segundos si es 0 no hay
     */
    public int getTiempoReintento() {
        return tiempoReintento;
    }

    /**
     * Obtiene la clase definida para la respuesta que debe venir
     * @return la body en el Response debe venir en la clase 
     */
    public Class getRespuestaClass() {
        return respuestaClass;
    }
    
    
    /**
     * Obtiene la ruta completa del servicio uniendo la base leida del archivo
     * de propiedades con la ruta indicada
     *
     * @param url Ruta del servicio a llamar
     * @param nombreEtiqueta Clave de la propiedad con la ruta base
     * @return devuelve la ruta en String resultadas
     */
    private String getruta(String url, String nombreEtiqueta) {
        // Remains empty when the properties file cannot be read.
        String ruta = "";
        try {
            // The base value from the properties file comes first and the given path is appended
            // after it.
            ruta = Util.infoProperties("/configuracion/url.properties", URLServicio.class).getProperty(nombreEtiqueta) + url;
        } catch (ExceptionArchivos e) {
        }
        return ruta;
    }

}
