/*
 * Loads one of three named forms from its own jar file and shows it in the main window. The
 * constructor only picks the main class and view group for the name, then builds a Callable that
 * does the work when a caller runs it. That Callable registers the session token, shows a loading
 * indicator, starts the form's FormularioMain through a per-jar class loader, and finds the form's
 * FXML view inside that jar. It then caches the view and puts its root, wrapped in a ScrollPane,
 * into the main panel.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.TipoFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;

public class FormularioMige {

    private final static Logger LOGGER = Logger.getLogger(FormularioMige.class);
    // Un cargador por jar de formulario, para toda la ejecucion: los beans que FabricaServicio guarda
    // de una apertura siguen siendo de las mismas clases en la siguiente (tambien tras cerrar sesion).
    private static final Map<String, URLClassLoader> CARGADORES = new HashMap<>();
    /**
     * Shared helper used both to show the loading indicator and to hide it at the end of the
     * Callable.
     */
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    /**
     * Holds the form's FormularioMain object after start has been invoked; it is replaced on each
     * run.
     */
    private Object instance;
    /**
     * URL of the form's FXML view, worked out by obtenerURL on each run.
     */
    private URL interfaz;
    private Callable funcion;
    /**
     * Unknown names leave these defaults: an empty class name and the RVIE view group.
     */
    String claseMain = "";
    TipoFormulario tipo = TipoFormulario.RVIE;

    public FormularioMige(String nombre, File archivo) throws Exception {
        switch (nombre) {
            case "RCE":
                tipo = TipoFormulario.RCE;
                claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main.FormularioMain";
                break;
            case "VALIDADOR":
                tipo = TipoFormulario.VALIDADOR;
                claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.main.FormularioMain";
                break;
            case "RVIE":
                tipo = TipoFormulario.RVIE;
                claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main.FormularioMain";
                break;
        }
        // Nothing is loaded here; each call of the Callable repeats every step, including token
        // registration.
        funcion = () -> {
            try {
                //***********REGISTRO DE TOKEN****************
                ResponseData response = ClienteRest.getInstance().
                        registrarToken(IntegradorDesktopApp.token.getAccess_token(),
                                "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload");
                if (response.isStatus()) {
                    LOGGER.info("Token Local:::Registrado Correctamente....");
                } else {
                    LOGGER.info("ocurrio un error al registrar Token::" + response.getMsg());

                }
                /////Muestra el cargando///////
                funcionesAuxilares.iniciarCargando(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_SE_ESTAN_CARGANDO_DATOS"),
                        FinalizacionCargando.INFORMACION_FORMULARIO_PROCESO);

                // Cada formulario en su propio cargador: encuentra sus propias vistas y clases.
                URL url = new URL("file:///" + archivo.getAbsolutePath().replace(" ", "%20"));
                // Keyed by the jar URL, so running the same form again reuses its loader instead
                // of creating another one.
                URLClassLoader classLoader = CARGADORES.computeIfAbsent(url.toString(),
                        ruta -> new URLClassLoader(new URL[]{url}, FormularioMige.class.getClassLoader()));
                // This is a static FXMLLoader setting, so every FXML loaded afterwards, not only
                // this form's, resolves its classes through this loader until another form
                // replaces it.
                FXMLLoader.setDefaultClassLoader(classLoader);

                try {
                    Class classToLoad = Class.forName(claseMain, true, classLoader);
                    // getDeclaredMethod finds only a public or private start with no parameters
                    // declared on FormularioMain itself, not an inherited one.
                    Method method = classToLoad.getDeclaredMethod("start");
                    // Needs a no-argument constructor. A failure in any of these steps is only
                    // logged, and loading the view still goes ahead.
                    instance = classToLoad.newInstance();
                    LOGGER.info("INI - INVOCA EL START DEL FORMULARIO:" + nombre);
                    method.invoke(instance);
                } catch (Exception e) {
                    LOGGER.error("No se encontro FormularioMain o se encontro pero no tiene metodo 'start'");
                }
                //armando url
                interfaz = obtenerURL(url, classLoader);
                ContenedorVistasSire.INSTANCIA.cleanAllView(tipo);
                // The loaded view is kept per main class within its group, so it is loaded from
                // the jar only once.
                if (ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).get(claseMain) == null) {
                    try {
                        ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).put(claseMain, new FXMLArchivo<>(interfaz));
                    } catch (Exception e) {
                        LOGGER.error("ERROR AL CARGAR LA INTERFAZ DEL FORMULARIO:" + Utilitarios.getStackTraceFromException(e));
                    }
                }
                // If the view could not be loaded above, nothing is cached and get returns null.
                // The outer catch then logs the error and no panel is shown.
                AnchorPane panel = (AnchorPane) ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).get(claseMain).getRoot();
                ScrollPane scroll = new ScrollPane(panel);
                scroll.setFitToHeight(true);
                scroll.setFitToWidth(true);
                // Anchoring all four sides at zero makes the scroll pane fill the parent.
                AnchorPane.setBottomAnchor(scroll, 0.0);
                AnchorPane.setTopAnchor(scroll, 0.0);
                AnchorPane.setLeftAnchor(scroll, 0.0);
                AnchorPane.setRightAnchor(scroll, 0.0);
                ControllerFactory.getControladorPrincipal().mostrarPanel(scroll);
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
            // Runs after success or a caught error, so the loading indicator is always hidden.
            funcionesAuxilares.ocultarProgressBar();
            return null;
        };
    }

    private URL obtenerURL(URL url, ClassLoader classLoader) throws Exception {
        String nueva = url.getFile();
        String rutaFormulario = url.getPath().contains("validadorsire") ? RutasVistas.RUTA_VENTANA_VALIDADOR_SIRE.getRuta() : RutasVistas.RUTA_VENTANA_FORMULARIO.getRuta();
        URL arch = classLoader.getResource(rutaFormulario.substring(1));
        try {
            String[] partes = nueva.split(":");
            if (partes != null && partes.length > 0) {

                // This branch is taken only when the path itself starts with "file:". The view
                // path is appended unless the path already ends in fxml.
                if (partes[0].equalsIgnoreCase("file")) {
                    if (!partes[1].substring(partes[1].length() - 4, partes[1].length()).equalsIgnoreCase("fxml")) {
                        nueva = url.getFile() + "!" + rutaFormulario;
                    }
                } else {
                    nueva = "file:" + url.getFile() + "!" + rutaFormulario;
                }
            }

        } catch (Exception e) {
            nueva = "file:" + url.getFile() + "!" + rutaFormulario;
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
        URL nuevo;
        if ("jar".equals(arch.getProtocol())) {
            nuevo = new URL(arch.getProtocol(), arch.getHost(), arch.getPort(), nueva, null);
        } else {
            // If the resource is not inside a jar, for example in a folder, it is used as found.
            nuevo = arch;
        }
        return nuevo;
    }

    /**
     * Callers decide when and on which thread the form is loaded.
     */
    public Callable getFuncion() {
        return funcion;
    }
}
