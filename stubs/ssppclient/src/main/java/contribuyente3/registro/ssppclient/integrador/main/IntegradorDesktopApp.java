/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.main;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import com.google.gson.JsonParser;

import contribuyente3.registro.ssppclient.integrador.bean.WSUsuario;
import contribuyente3.registro.ssppclient.integrador.bean.WS_Formulario;
import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import contribuyente3.registro.ssppclient.integrador.util.FuncionesAuxilares;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;
import contribuyente3.registro.ssppclient.integrador.util.NombresPropiedades;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Controlador;
import contribuyente3.registro.ssppclient.integrador.util.bean.FXMLDialogo;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesFormulario;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesGenerales;
import contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ContenedorIntegrador;

/**
 * Cliente de ejemplo: inicia sesion, abre un formulario (jar o carpeta) en su propio cargador de clases y lo muestra.
 * Argumentos: formulario RUC usuarioSOL claveSOL [idFormulario [version]].
 * Las carpetas de trabajo de los formularios (validacion, envio, temporal) y data/ssppclient.sqlite quedan en la
 * carpeta que contiene el jar (o la carpeta de clases) de este cliente.
 */
public class IntegradorDesktopApp extends Application {

    private static final Logger LOGGER = Logger.getLogger(IntegradorDesktopApp.class);

    private final Label lblCargando = new Label("Procesando...");

    public static void main(String[] args) {
        if (args.length < 4) {
            System.err.println("Uso: IntegradorDesktopApp <formulario.jar|carpeta> <RUC> <usuarioSOL> <claveSOL> [idFormulario [version]]");
            System.exit(2);
        }
        if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            BasicConfigurator.configure();
            Logger.getRootLogger().setLevel(Level.INFO);
        }
        launch(args);
    }

    /**
     * Carpeta del cliente: la que contiene su jar (o su carpeta de clases), como la calculan los formularios.
     */
    public static File carpetaCliente() {
        try {
            return new File(new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .getPath() + "/..").getCanonicalFile();
        } catch (Exception e) {
            throw new IllegalStateException("NO SE UBICA LA CARPETA DEL CLIENTE", e);
        }
    }

    @Override
    public void start(Stage escenario) throws Exception {
        List<String> args = getParameters().getRaw();
        File formulario = new File(args.get(0)).getCanonicalFile();
        String ruc = args.get(1);
        String usuario = args.get(2);
        String clave = args.get(3);
        String idFormulario = args.size() > 4 ? args.get(4) : formulario.getName();
        String version = args.size() > 5 ? args.get(5) : "1.0";

        iniciarSesion(ruc, usuario, clave);

        ContenedorIntegrador contenedor = new ContenedorIntegrador() {
            private Stage principal = escenario;
            private Stage loggin;

            public Stage getEscenario_principal() {
                return principal;
            }

            public void setEscenario_principal(Stage escenario_principal) {
                principal = escenario_principal;
            }

            public Stage getEscenario_loggin() {
                return loggin;
            }

            public void setEscenario_loggin(Stage escenario_loggin) {
                loggin = escenario_loggin;
            }
        };
        Funciones funciones = new Funciones();
        funciones.CONS_INTEGRADOR_PRINCIPAL = contenedor;
        FuncionesGenerales.IMPLEMENTACION = funciones;

        // El formulario se carga en su propio cargador: sus vistas y textos tienen los mismos nombres que los de otros.
        URLClassLoader cargador = new URLClassLoader(new URL[] {formulario.toURI().toURL()},
                IntegradorDesktopApp.class.getClassLoader());
        URL vista = cargador.findResource("view/VistaFormulario.fxml");
        if (vista == null) {
            throw new IOException("EL FORMULARIO NO TIENE /view/VistaFormulario.fxml: " + formulario);
        }
        FXMLLoader loader = new FXMLLoader(vista);
        loader.setClassLoader(cargador);
        Parent raiz = loader.load();
        Object controlador = loader.getController();

        AnchorPane contenido = new AnchorPane(raiz);
        lblCargando.setVisible(false);
        HBox barra = new HBox(20, new Label("RUC " + ruc + " - " + usuario), new Label(idFormulario + " " + version),
                new Label(VariablesGlobales.hayInternet() ? "En linea" : "Sin conexion"), lblCargando);
        barra.setPadding(new Insets(6));
        BorderPane ventana = new BorderPane(contenido);
        ventana.setTop(barra);

        FXMLDialogo ventanaPrincipal = new FXMLDialogo();
        ventanaPrincipal.setRoot(ventana);
        ventanaPrincipal.setController(this);
        FXMLDialogo ventanaFormulario = new FXMLDialogo();
        ventanaFormulario.setRoot(raiz);
        ventanaFormulario.setController(controlador);

        lblCargando.setVisible(true);
        ((FuncionesFormulario) controlador).setInformacionPrincipal(ventanaPrincipal, ventanaFormulario, funciones, false,
                new WS_Formulario(idFormulario, idFormulario, null, version), "es");
        ((Controlador) controlador).calcularPosicion();

        escenario.setTitle("ssppclient - " + idFormulario);
        escenario.setScene(new Scene(ventana, 1150, 720));
        escenario.setOnCloseRequest(e -> {
            ((FuncionesFormulario) controlador).eliminarInterfaces();
            Platform.exit();
            System.exit(0);
        });
        escenario.show();
    }

    /**
     * Pide el token al servicio de autenticacion (usuario = RUC + usuario SOL). Una clave rechazada termina el
     * cliente; sin respuesta del servicio se sigue sin conexion.
     */
    private void iniciarSesion(String ruc, String usuario, String clave) throws Exception {
        Properties aut = Util.infoProperties(NombresPropiedades.NOMBRE_RUTA_BUNDLE_AUTENTICACION.getNombrePropiedad(),
                FuncionesAuxilares.class);
        Properties url = Util.infoProperties("/configuracion/url.properties", URLServicio.class);
        Map<String, String> campos = Map.of("grant_type", aut.getProperty("grant_type"), "scope", aut.getProperty("scope"),
                "client_id", aut.getProperty("client_id"), "client_secret", aut.getProperty("client_secret"),
                "username", ruc + usuario, "password", clave);
        String cuerpo = campos.entrySet().stream()
                .map(c -> c.getKey() + "=" + URLEncoder.encode(c.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        String token = "";
        try {
            HttpResponse<String> resp = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
                    .send(HttpRequest.newBuilder(URI.create(url.getProperty("url_autentificacion") + "/oauth2/token/"))
                            .timeout(Duration.ofSeconds(15))
                            .header("Content-Type", "application/x-www-form-urlencoded")
                            .POST(HttpRequest.BodyPublishers.ofString(cuerpo)).build(), HttpResponse.BodyHandlers.ofString());
            if (resp.statusCode() != 200) {
                System.err.println("INICIO DE SESION RECHAZADO (" + resp.statusCode() + "): " + resp.body());
                System.exit(1);
            }
            token = JsonParser.parseString(resp.body()).getAsJsonObject().get("access_token").getAsString();
            VariablesGlobales.setInternet(true);
        } catch (IOException e) {
            LOGGER.warn("SIN CONEXION CON EL SERVICIO DE AUTENTICACION, SE SIGUE SIN CONEXION: " + e);
            VariablesGlobales.setInternet(false);
        }
        VariablesGlobales.setDatosUsuario(new WSUsuario(ruc, usuario, clave, token));
    }

    /**
     * Funciones generales del cliente de ejemplo: mensajes modales, indicador de carga y hilos.
     */
    private class Funciones extends FuncionesGenerales {

        private File ultimaCarpeta;

        @Override
        public void finalizarCargando(FinalizacionCargando accionFinalizacion, boolean isMensaje) {
            enHiloFX(() -> lblCargando.setVisible(false));
        }

        @Override
        public void mostrarMensaje(String mensaje, IconoMensaje icono, String[] botones, Callable... onActions) {
            enHiloFX(() -> abrirMensaje(mensaje, icono, botones == null ? new String[] {"Aceptar"} : botones, onActions));
        }

        @Override
        public void mostrarMensajeBotonAceptar(String mensaje, IconoMensaje icono, String[] botones, Callable... onActions) {
            String aceptar = botones == null || botones.length == 0 ? "Aceptar" : botones[0];
            enHiloFX(() -> abrirMensaje(mensaje, icono, new String[] {aceptar}, onActions));
        }

        @Override
        public Service hiloEjecutar(Callable tareaBloque) {
            Service servicio = new Service() {
                @Override
                protected Task createTask() {
                    return new Task() {
                        @Override
                        protected Object call() {
                            try {
                                return tareaBloque.call();
                            } catch (Exception e) {
                                LOGGER.error(Util.getStackTraceFromException(e));
                                return null;
                            }
                        }
                    };
                }
            };
            enHiloFX(servicio::restart);
            return servicio;
        }

        @Override
        public void cargarPathChooser(FileChooser fileChooser) {
            if (fileChooser.getInitialDirectory() == null) {
                fileChooser.setInitialDirectory(ultimaCarpeta != null ? ultimaCarpeta : new File(System.getProperty("user.home")));
            }
            ultimaCarpeta = fileChooser.getInitialDirectory();
        }

        /**
         * Mensaje modal: el boton i cierra el mensaje y ejecuta la accion i en un hilo.
         */
        private void abrirMensaje(String mensaje, IconoMensaje icono, String[] botones, Callable... onActions) {
            Stage dialogo = new Stage();
            dialogo.initOwner(CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
            dialogo.initModality(Modality.APPLICATION_MODAL);
            dialogo.setTitle(icono == IconoMensaje.ERROR ? "Error" : "Mensaje");
            FontAwesomeIcon glifo = new FontAwesomeIcon();
            glifo.setIcon(icono != null ? icono.getIcono() : IconoMensaje.INFO.getIcono());
            glifo.setSize("24px");
            HBox acciones = new HBox(10);
            for (int i = 0; i < botones.length; i++) {
                Callable accion = onActions != null && i < onActions.length ? onActions[i] : null;
                Button boton = new Button(botones[i]);
                boton.setOnAction(e -> {
                    dialogo.close();
                    if (accion != null) {
                        hiloEjecutar(accion);
                    }
                });
                acciones.getChildren().add(boton);
            }
            Label texto = new Label(mensaje);
            texto.setWrapText(true);
            texto.setMaxWidth(640);
            VBox caja = new VBox(12, new HBox(12, glifo, texto), acciones);
            caja.setPadding(new Insets(16));
            dialogo.setScene(new Scene(caja));
            dialogo.show();
        }

        private void enHiloFX(Runnable accion) {
            if (Platform.isFxApplicationThread()) {
                accion.run();
            } else {
                Platform.runLater(accion);
            }
        }
    }
}
