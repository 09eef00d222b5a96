/*
 * Serves as the JavaFX entry point of the desktop client, and its public static fields are shared
 * state read by other classes, such as the language bundle. main loads the Spanish bundle and
 * reads positional arguments. It then guards against a second instance with a lock file under
 * pathApp, configures logging, reads the version and calls launch. start shows the borderless
 * login window, makes closing it end the JVM, and passes RUC, user, version and path to the login
 * controller. The lock check runs before logging is configured, so its log calls happen before
 * either log setup.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLogin;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.DatosIntegrador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.VersionamientoUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class IntegradorDesktopApp extends Application {

    private static final Logger LOGGER = Logger.getLogger(IntegradorDesktopApp.class);

    
    public static final String ENDPOINT_ENVIOS_FILE ="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload";

    /**
     * Replaced by argument 4. It locates the lock file, the log file and the versions folder.
     */
    public static String pathApp = "D:\\MIGE\\DESARROLLO\\SetClienteMige";
   
    public static Token token;
    
    public static WSUsuario usuarioBean;
    
    public static ConfiguracionProxyBean configProxy = new ConfiguracionProxyBean();
    
    public static String numRuc;
    
    public static boolean hayInternet = true;

    public static String fechaActual="";
    
    public static boolean SERVIDOR = false;

    /**
     * Set from argument 3 and read by start to show a message.
     */
    private static boolean existeErrorInicio = false;
    
    /**
     * Argument 1, of the form RUC#user.
     */
    private static String rucUsuario;
    
    public static boolean isDebug = false;
    
    public static boolean entroComoRUC=true;
    
    public static String versionSistema = "1.0.0";
    
    public static String nombreTitulo = "Aplicativo Cliente Registros de Compras y Ventas Electrónico - SUNAT ";
  
    /**
     * Loaded in main only if still null, so a bundle set earlier through setBundleIdioma is kept.
     */
    public static ResourceBundle bundleIdioma;

    public static Stage escenarioPrincipal;

    /**
     * Created when launch builds the Application instance, before start runs.
     */
    private FXMLArchivo<ControladorLogin> fxmlLogin = ControllerFactory.instance.getBeanFXML(ControladorLogin.class);

    public static void main(String[] args) {
        try {
            Locale localeIdioma = new Locale("es", "ES");
            if (bundleIdioma == null) {
                bundleIdioma = ResourceBundle.getBundle("idioma/Idioma", localeIdioma);
            }
            
            configProxy.setIndActivacion("0");
            
            // Arguments are read by position and index 0 is ignored. For example
            // {"x","12345678901#JP","true","2","C:\App","1"} gives rucUsuario "12345678901#JP",
            // isDebug true, existeErrorInicio true, pathApp "C:\App" and entroComoRUC false.
            if (args != null && args.length > 0) {
                
                int error = 0;
                int index = 0;

                for (String arg:args) {
                	
                	switch (index) {
                	case 1:
                		 rucUsuario = arg;
                		 break;
                	case 2:
                		 // Boolean.valueOf is true only for "true", ignoring case.
                		 isDebug = Boolean.valueOf(arg);
                		 break;
                	case 3:
                		 String correcto = arg;
                		 
                		 // A non-numeric value leaves error at 0, so no startup error is flagged.
                		 if (correcto!=null && Utilitarios.esNumero(correcto)) {
                         	error = Integer.parseInt(correcto);
                		 }
                		
                		 existeErrorInicio = (error > 0) ? true : false;
                		 break;
                	case 4:
	               		 pathApp = arg;
	               		 break;
                	case 5:
	               		 // Only a numeric value equal to 1 clears entroComoRUC; anything else
	               		 // leaves it true.
	               		 if (Utilitarios.esNumero(arg) && Integer.parseInt(arg)==1) {
	               			entroComoRUC = false;
	                	 }
	               		 break;
                	default:
                		 break;
                	}
                 	 
                	index++;
                
                }
                
            }

            // Must follow argument parsing, because the lock path comes from pathApp.
            verificarIngresaAppDobleVez();
            
            inicializarLog(pathApp);
            
            LOGGER.info("RUC-Usuario:" + rucUsuario);
            LOGGER.info("pathApp:" + pathApp);
            LOGGER.info("DEBUG:" + isDebug);
            
            // The version is read from the versions folder under pathApp.
            versionSistema = VersionamientoUtil.obtenerVersionMax(pathApp + "/versiones/");
            
            LOGGER.info("Inicio de Integrador Entorno Desktop Version:" + versionSistema);
            
            // Applies the bundled properties file after the file-based setup, so later logging
            // follows that configuration.
            inicializarLog();

            // launch creates this class's instance and calls start on the JavaFX thread.
            launch(args);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }

    @Override
    public void start(Stage stage) throws Exception {
        LOGGER.info("Iniciando Integrador Entorno Desktop Start...");
        try {
            LOGGER.info("Iniciando Integrador Entorno Desktop Start...");
            stage.setScene(fxmlLogin.getScene());
            stage.setTitle("Autenticación Sistema Integrador");
            stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
            // Quita los bordes de la ventana.
            stage.initStyle(StageStyle.UNDECORATED);
            // Cuando cierran la ventana desde la barra de tareas, además de cerrar
            // la aplicación se interrumpe el hilo de cualquier proceso.
            stage.setOnCloseRequest((event) -> {
                // Ends the JVM, which also stops any background threads.
                System.exit(0);
            });
            stage.show();
            fxmlLogin.setEscenario(stage);
            // Runs after show and setEscenario, so the controller gets a stage that is already
            // visible.
            asignaDatosIniciales(fxmlLogin, stage);
            if (existeErrorInicio && fxmlLogin.getController() != null) {
                fxmlLogin.getController().mostrarMensajeLogin("existeErrorInicio", null, IconoMensaje.INFO);
            }
        } catch (Exception ex) {
            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
        }
    }
    
    /**
     * If a lock file exists and cannot be deleted, the process exits. Otherwise it recreates the
     * file and takes an exclusive lock on it. Other exceptions are printed and logged, and startup
     * continues.
     */
    private static void verificarIngresaAppDobleVez() {
        try {
        
        	File lock = new File(pathApp + "/key.lock");
           
            if (lock.exists()) {
                Boolean borrado = lock.delete();

                if (!borrado) {
                    LOGGER.info("Ya existe otra sesion ya iniciada.....");
                    System.exit(0);
                }

            }
            lock.createNewFile();

            FileChannel channel = new RandomAccessFile(lock, "rw").getChannel();

            // lock() blocks until the lock is granted. The channel is not closed here, so this
            // method does not release the lock.
            channel.lock();
            
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }

    /**
     * numRuc and usuario stay empty unless the part before '#' is exactly 11 characters. For
     * example "12345678901#JP" gives "12345678901" and "JP", while "123#JP" leaves both empty.
     */
    private void asignaDatosIniciales(FXMLArchivo<ControladorLogin> fxmlLogin, Stage stage) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("numRuc", "");
        params.put("usuario", "");
        params.put("version",versionSistema);
        params.put("pathApp",pathApp);
        
        if (rucUsuario != null && ! rucUsuario.isEmpty()) {
            String[] datosUsuario ;
            
         	// The argument has the form RUC#user; without '#', the user is empty. With '#' but
         	// nothing after it, split keeps a trailing empty element, so the user is empty.
         	if (rucUsuario.contains("#")) {
         		datosUsuario = rucUsuario.split("#", -1);
         	} else {
         		datosUsuario = new String[] {rucUsuario,""}; 
         	}
            
            if (datosUsuario[0].length() == 11) {
                params.put("numRuc", datosUsuario[0]);
                params.put("usuario", datosUsuario[1]);
            }
        }

        if (fxmlLogin.getController() != null) {
            fxmlLogin.getController().init(params, stage);
        }
        LOGGER.info("SO: "+DatosIntegrador.INSTANCIA.getVersionSO().toLowerCase());
        if (DatosIntegrador.INSTANCIA.getVersionSO().toLowerCase().contains("mac")) {
        }
    }

    
    /**
     * Sends every level to an appending file named inforSistema.log under pathApp.
     */
    private static void inicializarLog(String pathApp) {
        String fileLog = pathApp + File.separator + "inforSistema.log";
        Properties props = new Properties();
        props.put("log4j.rootLogger", "ALL, Archivo");
        props.put("log4j.appender.Archivo", "org.apache.log4j.FileAppender");
        props.put("log4j.appender.Archivo.File", fileLog);
        props.put("log4j.appender.Archivo.MaxFileSize", "10MB");
        props.put("log4j.appender.Archivo.append", "true");
        props.put("log4j.appender.Archivo.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.Archivo.layout.ConversionPattern", "%d{dd MMM yyyy - HH:mm:ss} [%-5p] %C{2} - %m -  Linea: %L%n%n");
        PropertyConfigurator.configure(props);
    }
    
    /**
     * If the resource is missing, in is null and load throws NullPointerException. That is not an
     * IOException, so it reaches main's catch and launch is skipped.
     */
    private static void inicializarLog() {
        try {
            InputStream in = IntegradorDesktopApp.class.getResourceAsStream("/log4j/Log4j.properties");
            Properties prop = new Properties();
            prop.load(in);
            PropertyConfigurator.configure(prop);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setBundleIdioma(ResourceBundle bundleIdioma) {
        IntegradorDesktopApp.bundleIdioma = bundleIdioma;
    }
}
