/*
 * Starts the desktop client. main reads positional arguments, holds a lock file so that only one
 * session runs, sets up logging and the data path, and then launches JavaFX, whose start method
 * shows the login window. Much of the session state lives in public static fields that other
 * classes read, such as the token, user, RUC, paths and language bundle. The login view is loaded
 * during class initialisation, before main runs, and start passes it the RUC and user parsed from
 * the arguments.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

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

import persistence.api.sqlite.model.util.DBConex;

public class IntegradorDesktopApp extends Application {

    
    private static final Logger LOGGER = Logger.getLogger(IntegradorDesktopApp.class);
    public static String TIPO_ENTORNO = "SIRE";
    public static final String ENDPOINT_ENVIOS_FILE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload";
    /**
     * This default applies only when no argument at index 4 is given. It must be final before
     * verificarIngresaAppDobleVez and the logging setup run, because both build paths from it.
     */
    public static String pathApp = "D:\\MIGE\\DESARROLLO\\SetClienteMige"; 
    public static Token token;
    public static WSUsuario usuarioBean;
    public static ConfiguracionProxyBean configProxy = new ConfiguracionProxyBean();
    public static String numRuc;
    public static boolean hayInternet = true;
    public static String fechaActual = "";
    public static boolean SERVIDOR = false;
    public static String PORT_LOCAL = "6000";
    /**
     * Set from the argument at index 3: a positive number makes the login window show a
     * startup-error message.
     */
    private static boolean existeErrorInicio = false;
    /**
     * Raw argument at index 1, split later into RUC and user by asignaDatosIniciales.
     */
    private static String rucUsuario;
    public static boolean isDebug = false;
    public static boolean entroComoRUC = true;
    public static String indicadorPropio;
    // Version del Sistema
    public static String versionSistema = "1.0.0";

    public static String nombreTitulo = "Aplicativo Cliente Registros de Compras y Ventas Electrónico - SUNAT ";
    /**
     * Loaded when the class initialises, and setBundleIdioma can replace it later.
     */
    public static ResourceBundle bundleIdioma = ResourceBundle.getBundle("idioma/Idioma", new Locale("es", "ES"));

    public static Stage escenarioPrincipal;

    // Listado de Version de Basedatos de RVIE
    public final static List<String> VER_COMP_BD_RVIE = Arrays.asList("1.0", "2.0");
    public final static List<String> VER_COMP_BD_RCE = Arrays.asList("2.0");
    /**
     * Created during class initialisation, so the login FXML is loaded before main parses
     * arguments or configures logging.
     */
    public static FXMLArchivo<ControladorLogin> fxmlLogin = ControllerFactory.instance.getBeanFXML(ControladorLogin.class);

    /**
     * permite la inicializacion del aplicativo Integrador.
     *
     * @param args
     */
    public static void main(String[] args) {
        try {
            configProxy.setIndActivacion("0");
            // Arguments are positional, and index 0 is ignored. Example: {x, 20123456789#ana,
            // true, 2, /opt/app, 1} sets rucUsuario, sets isDebug and existeErrorInicio to true,
            // sets pathApp to /opt/app and sets entroComoRUC to false.
            if (args != null && args.length > 0) {
                int error = 0;
                int index = 0;
                for (String arg : args) {
                    switch (index) {
                        case 1:
                            rucUsuario = arg;
                            break;
                        case 2:
                            // Boolean.valueOf yields true only for "true" in any letter case; any
                            // other text gives false.
                            isDebug = Boolean.valueOf(arg);
                            break;
                        case 3: 
                            String correcto = arg;
                            // Text that is not numeric leaves error at 0, so no startup error is
                            // flagged.
                            if (correcto != null && Utilitarios.esNumero(correcto)) {
                                error = Integer.parseInt(correcto);
                            }
                            existeErrorInicio = error > 0;
                            break;
                        case 4:
                            pathApp = arg;
                            break;
                        case 5:
                            if (Utilitarios.esNumero(arg) && Integer.parseInt(arg) == 1) {
                                entroComoRUC = false;
                            }
                            break;
                    }index++;
                }
            }
            // Runs after argument parsing so that the lock file is placed under the final pathApp.
            verificarIngresaAppDobleVez();
            // This first configuration writes to pathApp/inforSistema.log so that the startup
            // lines below are recorded; inicializarLog() then applies the properties file.
            inicializarLog(pathApp);
            LOGGER.info("RUC-Usuario:" + rucUsuario);
            LOGGER.info("pathApp:" + pathApp);
            LOGGER.info("DEBUG:" + isDebug);
            // Replaces the default 1.0.0 with the version that VersionamientoUtil returns for
            // pathApp/versiones/.
            versionSistema = VersionamientoUtil.obtenerVersionMax(pathApp + "/versiones/");
            LOGGER.info("Inicio de Integrador Entorno Desktop Version:" + versionSistema);
            inicializarLog();
            // The database layer receives its base path before launch, so screens opened later can
            // reach the user data folder.
            DBConex.PATH_APP = pathApp;
            DBConex.CARPETA_DATA = "/data/usuario/";
            // Blocks until the JavaFX application exits; JavaFX then calls start on its own
            // thread.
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
            // initStyle must come before show, because JavaFX rejects a style change on a stage
            // that has already been shown.
            stage.initStyle(StageStyle.UNDECORATED);
            // Closing the login window ends the whole process, not just this stage.
            stage.setOnCloseRequest((WindowEvent event) -> {
                System.exit(0);
            });
            stage.show();
            fxmlLogin.setEscenario(stage);
            // The parsed RUC and user reach the login controller only after the stage is shown and
            // attached to the view.
            asignaDatosIniciales(fxmlLogin, stage);
            if (existeErrorInicio && fxmlLogin.getController() != null) {
                fxmlLogin.getController().mostrarMensajeLogin("existeErrorInicio", null, IconoMensaje.INFO);
            }

        } catch (Exception ex) {
            LOGGER.error(Utilitarios.getStackTraceFromException(ex));
        }
    }

    /**
     * Deletes a leftover key.lock; if the deletion fails, the file is taken as held by another
     * running session and the process exits. Otherwise it recreates the file and locks its
     * channel, which is never closed, so the lock stays held until this process ends. Errors are
     * only logged, and startup continues without the lock.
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
            channel.lock();
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }

    }

    /**
     * A RUC is passed to the login only when the part before "#" has exactly 11 characters;
     * otherwise numRuc and usuario stay empty. "ruc#" alone keeps a trailing empty element, so
     * usuario is empty.
     */
    private void asignaDatosIniciales(FXMLArchivo<ControladorLogin> fxmlLogin, Stage stage) {
        // The defaults stay empty when no valid RUC is supplied. Example: 20123456789#ana gives
        // numRuc 20123456789 and usuario ana; 20123456789 alone gives an empty usuario; 2012#ana
        // fails the 11-character check and keeps both values empty.
        Map<String, Object> params = new HashMap<>();
        params.put("numRuc", "");
        params.put("usuario", "");
        params.put("version", versionSistema);
        params.put("pathApp", pathApp);

        if (rucUsuario != null && !rucUsuario.isEmpty()) {
            String[] datosUsuario;
            if (rucUsuario.contains("#")) {
                datosUsuario = rucUsuario.split("#", -1);
            } else {
                datosUsuario = new String[]{rucUsuario, ""};
            }
            if (datosUsuario[0].length() == 11) {
                params.put("numRuc", datosUsuario[0]);
                params.put("usuario", datosUsuario[1]);
            }
        }
        if (fxmlLogin.getController() != null) {
            fxmlLogin.getController().init(params, stage);
        }
        LOGGER.info("SO: " + DatosIntegrador.INSTANCIA.getVersionSO().toLowerCase());
        if (DatosIntegrador.INSTANCIA.getVersionSO().toLowerCase().contains("mac")) {
        }
    }

    /**
     * Permite generar el log del aplicativo.
     */
    private static void inicializarLog(String pathApp) {
        // Each log entry carries the date, the level padded to five characters, the last two parts
        // of the class name, the message and the source line, followed by a blank line.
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
     * Permite cargar la configuracion del log.
     */
    private static void inicializarLog() {
        // Any IOException is only printed, and startup continues with whatever logging
        // configuration was already applied.
        try {
            // On the first run the bundled /log4j/Log4j.properties is copied into pathApp so it
            // can be edited there; an existing copy is never overwritten.
            File file = new File(pathApp, "Log4j.properties");
            if (!file.exists()) {
                InputStream in = IntegradorDesktopApp.class.getResourceAsStream("/log4j/Log4j.properties");
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the stream, which ends the copy, and each pass
                // writes only the len bytes actually read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
            }
            InputStream in = new FileInputStream(file);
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
