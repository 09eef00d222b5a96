/*
 * Builds a deferred task that loads an external module file into the running application and shows
 * that module's screen. The constructor only maps the name to a form type and an entry class name
 * and stores the task; nothing is loaded until the caller invokes the Callable returned by
 * getFuncion. When run, the task shows a loading message and adds the file to the system class
 * loader. It then creates the entry class and calls its start method, and finds the view location
 * with obtenerURL. The view is cached per type and entry class, wrapped in a stretching scroll
 * pane and passed to the main controller, and the progress bar is hidden at the end.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.Callable;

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

public class FormularioMige {

    private static final Logger LOGGER = Logger.getLogger(FormularioMige.class);
    
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    
    private Object instance;
    
    private URL interfaz;
    
    private Callable funcion;
    
    /**
     * Set by the constructor; a name that matches no case leaves it empty.
     */
    String claseMain="";
    
    /**
     * Kept as RVIE for any name that matches no case.
     */
    TipoFormulario tipo = TipoFormulario.RVIE;
    
    public FormularioMige(String nombre,File archivo) throws Exception{

            
        // A null name makes this switch throw NullPointerException. Any other unmatched name later
        // makes Class.forName fail, which is only logged.
        switch (nombre) {
            case "RCE":
                tipo =TipoFormulario.RCE;
                claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main.FormularioMain";
                break;
            case "VALIDADOR":
            	tipo =TipoFormulario.VALIDADOR;
			claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.main.FormularioMain";
            	break;
               
            case "RVIE":
                tipo =TipoFormulario.RVIE;
                claseMain = "pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main.FormularioMain";
                break;
            default:
                break;
        }
        
   
        // The lambda captures nombre and archivo. Each call repeats the whole sequence, including
        // adding the URL to the class loader again.
        funcion = () -> {
            
            try {
                funcionesAuxilares.iniciarCargando(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_SE_ESTAN_CARGANDO_DATOS"), 
                    FinalizacionCargando.INFORMACION_FORMULARIO_PROCESO);   
               
                // If the system class loader is not a URLClassLoader, this cast throws
                // ClassCastException. The outer catch logs it and the screen is not shown.
                URLClassLoader classLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
                
                
                // addURL is protected, so it is reached by reflection to append the file to the
                // system loader's search path.
                Method metodoAdd = URLClassLoader.class.getDeclaredMethod("addURL", new Class[]{URL.class});
                metodoAdd.setAccessible(true);
                URL url = new URL("file:///" + archivo.getAbsolutePath().replace(" ", "%20"));
                metodoAdd.invoke(classLoader, url);


                // A missing class or start method is only logged, and the view is still loaded
                // from the file.
                try {

                    // Passing true runs the class's static initializers now.
                    Class classToLoad = Class.forName(claseMain, true, classLoader);
                    Method method = classToLoad.getDeclaredMethod("start");
                    // Needs an accessible no-argument constructor.
                    instance = classToLoad.newInstance();
                    LOGGER.info("INI - INVOCA EL START DEL FORMULARIO:"+nombre);
                    method.invoke(instance);
                } catch (Exception e) {
                    LOGGER.error("No se encontro FormularioMain o se encontro pero no tiene metodo 'start'");
                }
                
                interfaz = obtenerURL(url);

           
                ContenedorVistasSire.INSTANCIA.cleanAllView(tipo);
                
                // The view is built only once per type and entry class; later runs reuse the
                // cached FXMLArchivo.
                if (ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).get(claseMain) == null) {
                    try {
                        // If building fails, nothing is stored and the lookup below returns null.
                        // The resulting NullPointerException is caught by the outer catch.
                        ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).put(claseMain,new FXMLArchivo<>(interfaz));
                    } catch (Exception e) {
                        LOGGER.error("ERROR AL CARGAR LA INTERFAZ DEL FORMULARIO:" + Utilitarios.getStackTraceFromException(e));
                    }
                }

             
                // The FXML root must be an AnchorPane, or the cast fails into the outer catch.
                AnchorPane panel = (AnchorPane) ContenedorVistasSire.INSTANCIA.getMapaDialogos(tipo).get(claseMain).getRoot();

                
                ScrollPane panel2 = new ScrollPane(panel);

                panel2.setFitToHeight(true);
                panel2.setFitToWidth(true);
                // Zero anchors stretch the scroll pane to fill an enclosing AnchorPane.
                AnchorPane.setBottomAnchor(panel2, 0.0);
                AnchorPane.setTopAnchor(panel2, 0.0);
                AnchorPane.setLeftAnchor(panel2, 0.0);
                AnchorPane.setRightAnchor(panel2, 0.0);        

                ControllerFactory.getControladorPrincipal().mostrarPanel(panel2);
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }

            // Runs after the try/catch, so the bar is hidden whether the load worked or an
            // exception was logged.
            funcionesAuxilares.ocultarProgressBar();

            return null;
            
        };

    }
    
    private URL obtenerURL(URL url) throws Exception {
        
        URL arch = url.getPath().contains("validadorsire") ? RutasVistas.RUTA_VENTANA_VALIDADOR_SIRE.getRutaURL() :RutasVistas.RUTA_VENTANA_FORMULARIO.getRutaURL();
        String nueva = url.getFile();

        String rutaFormulario = url.getPath().contains("validadorsire") ? RutasVistas.RUTA_VENTANA_VALIDADOR_SIRE.getRuta() : RutasVistas.RUTA_VENTANA_FORMULARIO.getRuta();
        
        try {

            String[] partes = nueva.split(":");

            if (partes != null && partes.length > 0) {
                
                // This branch handles a path that already starts with "file:"; the suffix is added
                // unless it ends in "fxml".
                if (partes[0].equalsIgnoreCase("file")) {
                    // A second part shorter than four characters, or a missing one, throws, and
                    // the catch below uses the prefixed fallback.
                    if(!partes[1].substring(partes[1].length()-4, partes[1].length()).equalsIgnoreCase("fxml")) {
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
            nuevo = arch;
        }
        return nuevo;
    }
    
    
    /**
     * Returns the same task each time.
     */
    public Callable getFuncion() {
        return funcion;
    }
    
    
}
