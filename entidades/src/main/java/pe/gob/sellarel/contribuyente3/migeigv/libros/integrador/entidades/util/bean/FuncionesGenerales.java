package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;

import javafx.concurrent.Service;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.FileChooser;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WSUsuario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ClaveHilos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ConstanteIdioma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;

/**
 * Nombre: FuncionesGenerales
 *
 * Descripcion: Define los Funciones que tendra toda la capa aplicacion
 *
 */
public abstract class FuncionesGenerales {

    /**
     * Public mutable field; any caller can read or overwrite it directly.
     */
    public String versionSistema;
    /**
     * Public mutable field, like versionSistema, with no accessor.
     */
    public String nombreTitulo;

    /**
     * Almacena el contenedor principal
     */
    public ContenedorIntegrador CONS_INTEGRADOR_PRINCIPAL;

    /**
     * Implementación de Funciones Generales
     */
    public static FuncionesGenerales IMPLEMENTACION = null;

    /**
     * Starts as true until some implementation changes it.
     */
    public boolean entroComoRUC = true;

    /**
     * Cache que utiliza el path cuando se refresca
     */
    public String URL_CACHE_CHOOSER = null;

    /**
     * Indicador si el sistema esta en modo debug
     */
    public static boolean isDebug = true;

    /**
     * Indica la version de todo el sistema
     */
    public static String version = "1.7";

    /**
     * Almacena si esta encriptado el sistema o no se define desde antes de
     * utilizar Integrador
     */
    public static boolean ENCRIPTAR_SISTEMA = true;

    /**
     * Evento para cuando se quiera ejecuta un evento mause sin tener uno real,
     * [Débil]
     */
    public static final MouseEvent EVENTO_ABRIR_FORMULARIO = new MouseEvent(
            MouseEvent.MOUSE_CLICKED,
            1d,
            2d,
            3d,
            4d,
            MouseButton.PRIMARY,
            5,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            null);

    /**
     * Agregar el nombre de elemento que se descargo Esto para saber cuales ya
     * han sido descargados, bloquenadolo hasta su finalizacion
     *
     * @param nombreElemento Nombre de Elemento a descargar
     */
    public abstract void agregarNombreElementoDescargado(String nombreElemento);

    /**
     * Obtiene los elementos descargados
     *
     * @return String con la concatancion de los nombres descargados
     */
    public abstract String obtenerNombresElementosDescargados();

    /**
     * Obtiene el idioma seleccionado
     *
     * @return idioma seleccionado
     */
    public abstract ConstanteIdioma obtenerIdiomaSeleccionado();

    /**
     * Carga elementos en el pathChooser
     *
     * @param fileChooser <code>FileChooser</code> que se cargara
     */
    public abstract void cargarPathChooser(FileChooser fileChooser);

    /**
     * Cierra el mensaje modal que se abrio
     *
     */
    public abstract void cerrarMensajeModal();

    /**
     * The modal message variants take button labels and actions as parallel lists. The action at
     * each position belongs to the button label at the same position.
     */
    public abstract void mostrarMensajeModal(
            String mensaje,
            IconoMensaje icono,
            String[] botones, Callable... onActions);

    /**
     * Same as the previous overload, but without an icon.
     */
    public abstract void mostrarMensajeModal(
            String mensaje,
            String[] botones, Callable... onActions);

    /**
     * Shown relative to the given parent node, with no modal blocking stated in this contract.
     */
    public abstract void mostrarMensaje(
            Node nodoPadreMostrado,
            String mensaje,
            IconoMensaje icono,
            String[] botones,
            Callable... onActions);

    /**
     * Adds a description text to the node-anchored message.
     */
    public abstract void mostrarMensaje(
            Node nodoPadreMostrado,
            String mensaje,
            IconoMensaje icono,
            String[] botones,
            String descripcion,
            Callable... onActions);

    /**
     * The asynchronous variant; the caller should not expect the actions to have run when it
     * returns.
     */
    public abstract void mostrarMensajeAsincrono(String mensaje,
            IconoMensaje icono,
            String[] botones,
            Callable... onActions);

    /**
     * Node-anchored message without an icon.
     */
    public abstract void mostrarMensaje(
            Node nodoPadreMostrado,
            String mensaje,
            String[] botones,
            Callable... onActions);

    /**
     * Node-anchored message without an icon but with a description.
     */
    public abstract void mostrarMensaje(
            Node nodoPadreMostrado,
            String mensaje,
            String[] botones,
            String descripcion,
            Callable... onActions);

    /**
     * The meaning of opcion is left to the implementation.
     */
    public abstract void mostrarMensaje(
            String mensaje,
            IconoMensaje icono,
            int opcion);

    /**
     * Same as the int-option form, plus a description.
     */
    public abstract void mostrarMensaje(
            String mensaje,
            IconoMensaje icono,
            int opcion,
            String descripcion);

    /**
     * The given callback is handed over together with the loading description.
     */
    public abstract void iniciarCargando(
            String descripcion,
            FinalizacionCargando accionDespuesDeDescripcion);

    /**
     * Ends the loading state and runs the given finishing action.
     */
    public abstract void finalizarCargando(
            FinalizacionCargando accionFinalizacion);

    /**
     * The isMensaje flag tells the implementation whether a message accompanies the end of
     * loading.
     */
    public abstract void finalizarCargando(
            FinalizacionCargando accionFinalizacion,
            boolean isMensaje);

    /**
     * Takes a user and returns a user. Any failure is passed to the caller as a plain Exception.
     */
    public abstract WSUsuario obtenerUsuarioLogin(WSUsuario usuarioLogin)
            throws Exception;

    /**
     * Ejecuta el callback en un nuevo hilo por defecto
     *
     * @param tareaBloque bloqueo de codigo
     * @return <code>Service</code> comprobar cuando termino
     */
    public abstract Service hiloEjecutar(Callable tareaBloque);

    /**
     * Se encarga de subir un log cada vez que se escriba una excepción en
     * archivo o base de datos según se elija, no hay que tener un acceso
     * directo a logerRest no se encarga de manejar las excepciones apenas las
     * sube para evitar posibles perdidas de la muestra, pero la subida puede
     * fallar.
     *
     * @param parametro Datos del log que se subira
     */
    public abstract void subirLogger(EnvioLogParametro parametro);

    /**
     * Paired with setReiniciarSistema as the flag for a pending system restart.
     */
    public abstract boolean isReiniciarSistema();

    /**
     * Only sets the flag. Calling reiniciarSistema is what performs the restart.
     */
    public abstract void setReiniciarSistema(boolean reiniciarSistema);

    /**
     * The key is passed as given; the parameter name suggests upper case, but that is not enforced
     * here.
     */
    public abstract String getTextoBundle(String keyUpper);

    /**
     * Restores the bundle that getBundleIdiomas returns.
     */
    public abstract void restaurarBunde();

    /**
     * Source of the localized texts read by getTextoBundle.
     */
    public abstract ResourceBundle getBundleIdiomas();

    public abstract void lectorJarExternos(Node parentGridPane, File files, Set<String> direccionesJarExternos, LinkedHashMap<String, List<Label>> todoResultados, int TotalDirecciones, String interfaz);

    /**
     * Works on a single jar, picked by name.
     */
    public abstract void lectorJarExternosSeleccionado(Scene escenaTermnadoLabel, String nombreJar);

    /**
     * The call may block, so it can throw InterruptedException.
     */
    public abstract void stopThread(int i) throws InterruptedException;

    /**
     * Cancela la lectura detenida de los hilos activos prioridad 1,2,3
     *
     * @param nombre Nombre de Jar con la cual se etiquato
     */
    public abstract void cancelarHilos_jarExternos(String nombre);

    /**
     * Inicia los hilos que se habian detenido
     *
     * @param nombre Nombre de Jar con la cual se etiquato
     */
    public abstract void iniciarHilo_jarExternos(String nombre);

    /**
     * Failures are reported as ExceptionFuncionalidad, which logs when it is built with a message
     * and a cause.
     */
    public abstract void guardarBackup() throws ExceptionFuncionalidad;

    /**
     * Takes the backup from the given controller.
     */
    public abstract void generarCopiaSeguridad(ControladorBean contorlador) throws ExceptionFuncionalidad;

    /**
     * Restores from one controller into another. The order of the two arguments matters.
     */
    public abstract void restaurarCopiaSeguridad(ControladorBean controladorMissionCritical, ControladorBean controlador) throws ExceptionFuncionalidad;

    /**
     * Vuelve al estado anterior y permite que se vuelva a seleccionar la
     * impresora
     *
     */
    public abstract void cancelarImpresionImagen();

    /**
     * Convierte un Node en un Optional<Image> para ser impreso o elegir un
     * archivo si se configura
     *
     * @param node <code>Node</code> que se imprimira
     * @throws ExceptionFuncionalidad que guarda la excepcion de Impresion y
     * Muestra el mensaje al usuario
     */
    public abstract void imprimirImagen(Node node) throws ExceptionFuncionalidad;

    /**
     * Imprime la imagen dentro del File
     *
     * @param imagen que se quiere imprimir
     * @return TRUE se imprimio correctamente en caso contrario no.
     * @throws ExceptionFuncionalidad que guarda la excepcion de impresion y
     * Muestra el mensaje al usuario
     */
    public abstract boolean imprimirImagen(File imagen) throws ExceptionFuncionalidad;

    /**
     * Reinicia el sistema todo
     *
     */
    public abstract void reiniciarSistema();

    /**
     * Tipo de interfaz que se usara gui javaFX,swt Java SWG o consola
     *
     * @see <code>InterfazAplicacion</code>
     * @return <code>int</code> con el entero correspondiente
     */
    public abstract int getInterfaz();

    /**
     * Se encarga de eliminar todos los formulario que se requieran eliminar
     * Solo usa el titulo del formulario
     *
     * @param params titulos de todos los jar externos o internos que quiera
     * eliminar, no usa el EtiquetaBean solo el titulo del formulario
     */
    public abstract void eliminarInterfaz(String... params);

    /**
     * Se encarga de eliminar un tipo de nodo simple
     *
     * @param rutas tiplo de nodo a eliminar
     */
    public abstract void eliminarinterfaz(Rutas rutas);

    /**
     * Se encarga de abrir un formulario de este proyecto,parte comun para todas
     * las entidades principales de este sistema
     *
     * @param ruta nombre de formulario y ruta del archivo(externo)
     * @param mouseEvent acction que se almacenara para ser ejecutar para abrir
     * dialogo de formulario, y poder abrir un formulario con stage asociados
     */
    public abstract void getFormulario_Abrir(String ruta, MouseEvent mouseEvent);

    /**
     * Obtiene los labels que se generan con el evento getFormulario_Abrir para
     * obtener los titulos
     * @return obetner los Labels que tienen los eventos de click
     */
    protected abstract Map<String,Label> getLabelEvents();

    /**
     * Se encarga de agregar un nuevo hilo a las funciones del sistema
     *
     * @param threadCla nombre del hilo a crear solo se verifica si es que no se
     * ha ejecutado desde atras
     * @param hiloContenedor contenedor con el objeto que lleva todos los
     * registros reinserciones y su estado actual, crea instancia del thread
     * <code>Thread</code> o inicia una instancia del
     * <code>ContendorHilo</code>
     */
    public abstract void iniciarHiloSistema(final ClaveHilos threadCla, final ContenedorHilo hiloContenedor);

    /**
     * Elimina un hilo que se esta utilizando y lo elimina
     *
     * @param clave <code>ClaveHilos</code> que se usara para matar el hilo
     */
    public abstract void eliminarHiloSistema(ClaveHilos clave);

    /**
     * Obtiene el implementador del hilo clave
     *
     * @param <T> generico que se usara del hilo
     * @param clave <code>ClaveHilos</code> generado
     * @return Objeto de tipo hilo que se desea conseguir
     */
    public abstract <T extends Funciones> T getImplementadorHilo(ClaveHilos clave);

    /**
     * Detiene un hilo para utilizale se define tres tipos con defaul, LARGO,
     * CORTO y DEPENDIENTE,para determinar el tiempo para detener el hilo, el
     * valor default es diez(10) cada vez que se vuelve a iniciar el hilo
     * nuevamente se reinican estos valores
     *
     * @param clave <code>ClaveHilos</code> util para determinar el hilo
     */
    public abstract void detenerHilo(ClaveHilos clave);

    /**
     * Inicia un Thread del sistema que estaba detenida
     *
     * @param clave <code>ClaveHilos</code> util para saber que hilo se debe
     * iniciar
     */
    public abstract void iniciarHiloSistema(ClaveHilos clave);

    /**
     * Retorna todos los hilos del sistema
     *
     * @return <code>Map<ClaveHilos,ContendorHilo></code> con todos los hilos
     * del sistema
     */
    protected abstract Map<ClaveHilos, ContenedorHilo> getHilosSistema();

    /**
     * Detiene todos los hilos del sistema
     *
     * @param claves <code>ClaveHilos</code> enviadas
     */
    public abstract void detenerHilosSistema(ClaveHilos... claves);

    /**
     * Obtiene la fecha del servidor al momento de inicializarce la aplicacion,
     * nunca es actualizado dado que puede generar un error de conexion en caso
     * la fecha sea custom no seria necesario usarla
     *
     * @return fecha que se uso para el inicio del sistema
     */
    public abstract Date getFechaServidor();

    /**
     * Obtiene la fecha real del servidor, unicamente la anio=siempre sera el
     * mismo la diferencia sera al obtener la fecha (Donde si se perjudicaria
     * con esto, entonces debemos de tener cuidado donde vcualculamos o
     * verificamos la fecha.
     *
     * @return la fecha sin la hora del servidor comparativo
     */
    public abstract Date getFechaCompletaServidor();

    /**
     * Retorna el resource dentro para visualizar la imagen.
     * @return un Image que muestra la imagen de la SUNAT logo
     */
    public abstract Image getLogoSunat();

    /**
     * Convierte el archivo en un archivoWeb con extension ZIP,File es un
     * directorio se leera todo el zip
     *
     * @param archivoOrigen archivo que se comprimira
     * @param archivoDestino archivo que se obtendra con la extension zip
     * @param zipPWD contraseña del ZIP (SOLO SI LO REQUIERE).
     * @throws Exception Si no ingreso o se equivoco el zipPWD
     */
    public abstract void zipearArchivo(File archivoOrigen, File archivoDestino, String zipPWD) throws Exception;

    /**
     * Permite la descompresion de un archivo
     *
     * @param destino Archivo con extension zip que se verificara su contenido
     * @return Array de File con el contenido en el zip
     * @throws Exception Si hubo un error en la extraccion de datos
     */
    public abstract File[] descomprimirZIP(File destino) throws Exception;

    /**
     * Muestra un mensaje Toaster el cual no interrumpre la edicion del sistema
     * donde se encuentra, y desaparece apenas se termine de mostrar el
     * mensaje.
     *
     * @param mensaje <code>String</code> en el cual se almacena el mensaje a
     * mostrar
     */
    public abstract void mostrarMensajeToaster(String mensaje);

    /**
     * Muestra un mensaje generalizado para el sistema
     *
     * @param mensaje Mensaje que se mostrara
     * @param icono Icono que tendra el mensaje
     * @param onActions Acciones que ejecutaran en el MessageDialog en una
     * posicion dependiendo del boton
     * @param botones Nombre de los botone en la locacion 0 es el principal el
     * resto depende del tamaño del tamaño del array
     */
    public abstract void mostrarMensaje(
            String mensaje,
            IconoMensaje icono,
            String[] botones,
            Callable... onActions);

    /**
     * Muestra un mensaje generalizado para el sistema
     *
     * @param mensaje Mensaje que se mostrara
     * @param icono Icono que tendra el mensaje
     * @param botones Nombre de los botone en la locacion 0 es el principal
     * @param titulo Titulo que se mostrara el popupDialog
     * @param accionSi Acciones que ejecutaran en el MessageDialog en una
     * posicion dependiendo del boton
     */
    public abstract void mostrarMensaje(String mensaje,
            IconoMensaje icono,
            String[] botones,
            String titulo,
            Callable... accionSi
    );

    /**
     * Ejecuta el mostrarMensaje con el icono default, es la implementacion mas
     * basica
     *
     * @param mensaje Mensaje que se mostrara
     * @param onActions Acciones que ejecutaran en el MessageDialog en una
     * posicion dependiendo del boton
     * @param botones Nombre de los botone en la locacion 0 es el principal el
     * resto depende del tamaño del tamaño del array
     */
    public abstract void mostrarMensaje(
            String mensaje,
            String[] botones,
            Callable... onActions);

    /**
     * Muestra un mensaje generalizado para el sistema
     *
     * @param mensaje Mensaje que se mostrara
     * @param onActions Acciones que ejecutaran en el MessageDialog en una
     * posicion dependiendo del boton
     * @param botones Nombre de los botone en la locacion 0 es el principal el
     * resto depende del tamaño del tamaño del array
     * @param titulo Titulo que se mostrara el popupDialog
     */
    public abstract void mostrarMensaje(
            String mensaje,
            String[] botones,
            String titulo,
            Callable... onActions);


    /**
     * Button-accept variant with the same parallel-list rule for buttons and actions as
     * mostrarMensaje.
     */
    public abstract void mostrarMensajeBotonAceptar(
            String mensaje,
            IconoMensaje icono,
            String[] botones,
            Callable... onActions);

    /**
     * Muestra un mensaje generalizado para el sistema
     *
     * @param mensaje Mensaje que se mostrara
     * @param icono Icono que tendra el mensaje
     *
     * @param botones Nombre de los botone en la locacion 0 es el principal el
     * resto depende del tamaño del tamaño del array
     * @param onActions Acciones que ejecutaran en el MessageDialog en una
     * posicion dependiendo del boton
     * @param titulo Titulo que se mostrara el popupDialog
     */
    public abstract void mostrarMensajeBotonAceptar(
            String mensaje,
            IconoMensaje icono,
            String[] botones,
            String titulo,
            Callable... onActions);



    /**
     * Muestra un mensaje loading
     *
     * @param visible indica si se muestra
     */
    public abstract void mostrarLoading(boolean visible);

}
