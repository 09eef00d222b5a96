package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.threads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.HOY;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_BN;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.cliente;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.codigos;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.escribir;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.esperar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.nombre;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.validado;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipInputStream;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.model.Error;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;

/** Envio (BN) contra el sustituto remoto: ticket, subida tus, datos, estado, cancelacion y sus errores. */
@Tag("sspp")
class EnviarArchivoThreadTest {

    /**
     * Shared by every test in the class, so all of them work on the same controller and the same
     * client folder.
     */
    private static FuncionesEnviar enviar;

    @BeforeAll
    static void preparar() throws Exception {
        // The environment is started before anything else runs. FUNCIONES_GENERALES is replaced
        // before FuncionesEnviar is built, so the sender picks up the test implementation.
        EntornoSspp.iniciar();
        AppScreenModulo.FUNCIONES_GENERALES = new EntornoSspp.Funciones();
        ControladorFormulario controlador = new ControladorFormulario();
        // The table, buttons, pagination and tabs are new, unattached controls. Only the two
        // catalog lists come from the controller, looked up by field name.
        enviar = new FuncionesEnviar(controlador, new TableView<>(), new Button(), new Pagination(), new TabPane(), new Tab(),
                campo(controlador, "listCatalogoErrores"), new Button(), campo(controlador, "listParametroSunat"));
    }

    /** Abrir la pestana de envio registra cada archivo validado (estado 3) y lo copia en envio/. */
    private static void abrirPestana() throws Exception {
        // funcionalidadTab is invoked by name on the JavaFX thread with a plain Event.ANY, the
        // same entry point a tab selection uses.
        enFx(() -> invocar(enviar, "funcionalidadTab", new Event(Event.ANY)));
    }

    private static Envio envio(Archivo archivo) throws Exception {
        // The key is a new Envio that carries only the file number; it returns the envio
        // registered for that file.
        return PersistenciaFactory.crearEnvioDAO().existeEnvio(new Envio(archivo.getNum_archivo()));
    }

    private static List<String> errores(Envio envio, int ind) throws Exception {
        // This takes the first error row stored for the envio under the given indicator and splits
        // its content into codes. If no row exists, get(0) throws.
        return codigos(PersistenciaFactory.crearErrorDAO().buscarPorNumEnvio(new Error(0, envio.getNum_envio(), ind))
                .get(0).getArc_contenido());
    }

    @Test
    void enviaConTicketSubidaYEstadoYSeCancela() throws Exception {
        // Two lines: the BN line and a baja line with four fields.
        Archivo archivo = validado(nombre("BN", HOY), "02", LINEA_BN, "14|F001|9|ANULADO");
        abrirPestana();
        Envio registrado = envio(archivo);
        assertEquals(3, registrado.getInd_estado());
        assertTrue(new File(cliente(), "envio/" + archivo.getDesc_nombre_archivo()).isFile());

        // The service answers this token with 401. The thread must ask for a new one and retry,
        // which the assertNotEquals below confirms.
        VariablesGlobales.getDatosUsuario().setToken("vencido");   // 401: se pide otro token y se reintenta
        assertTrue(new EnviarArchivoThread(enviar, registrado, cliente()).call());
        // ticket, zip subido por tus y datos recibidos; la consulta de estado deja 98 con avance|ticket (97 = 5 %)
        esperar(() -> envio(archivo).getNumeroTicket().startsWith("5|"), 20);
        assertEquals(98, envio(archivo).getInd_estado());
        assertNotEquals("vencido", VariablesGlobales.getDatosUsuario().getToken());

        // run() only starts the cancellation; state 20 arrives later, hence the wait.
        new CancelarEnviarArchivoThread(enviar, envio(archivo), archivo, cliente()).run();
        esperar(() -> envio(archivo).getInd_estado() == 20, 20);
        // registrado and envio(archivo) are the same row, so its num_envio finds the CDR of this
        // send.
        Cdr cdr = PersistenciaFactory.crearCdrDAO().existeCdrPorEnvio(new Cdr(0, registrado.getNum_envio()));
        // The CDR is stored as Base64 of a zip whose first entry is "R-" plus the file name.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(cdr.getArchivoCdr())))) {
            assertEquals("R-" + archivo.getDesc_nombre_archivo(), zip.getNextEntry().getName());
        }
        // Once the CDR is stored, its copy in temporal/ must be gone.
        assertFalse(new File(cliente(), "temporal/R-" + archivo.getDesc_nombre_archivo()).exists());
    }

    @Test
    void archivoCambiadoTrasValidarNoSeEnvia() throws Exception {
        // cambiado en validacion/ antes de registrar el envio: su hash ya no es el validado
        Archivo corrupto = validado(nombre("BN", HOY), "02", LINEA_BN);
        // Rewriting with two lines changes the content after validation. This happens before
        // abrirPestana, so the envio is registered from the altered file.
        escribir(new File(cliente(), "validacion"), corrupto.getDesc_nombre_archivo(), LINEA_BN, LINEA_BN);
        // cambiado en envio/ despues: el servicio recibe un contenido que no es el del hash declarado
        Archivo cambiado = validado(nombre("BN", HOY), "02", LINEA_BN);
        abrirPestana();
        // This one is altered after abrirPestana copied it into envio/. Only the uploaded content
        // differs from what was registered.
        escribir(new File(cliente(), "envio"), cambiado.getDesc_nombre_archivo(), LINEA_BN, LINEA_BN);

        // The return values are not checked; both failures show up in the stored state and errors.
        new EnviarArchivoThread(enviar, envio(corrupto), cliente()).call();
        new EnviarArchivoThread(enviar, envio(cambiado), cliente()).call();

        // The file altered before registering stops at 5 with error indicator 1. The one altered
        // in envio/ reaches 100 with indicator 2.
        assertEquals(5, envio(corrupto).getInd_estado());
        assertEquals(List.of("0:8131"), errores(envio(corrupto), 1));
        assertEquals(100, envio(cambiado).getInd_estado());
        assertEquals(List.of("0:8201"), errores(envio(cambiado), 2));
    }

    /** La consulta que se reanuda al abrir el formulario, con un envio que no esta en 98 (aqui 3): no lo consulta y termina. */
    @Test
    void reanudarUnEnvioQueNoEstaEn98Termina() throws Exception {
        Archivo archivo = validado(nombre("BN", HOY), "02", LINEA_BN);
        abrirPestana();
        // It runs as a daemon so that, if it hangs, it cannot keep the JVM alive; esperar fails
        // after 5 s.
        Thread hilo = new ConsultarEnviarArchivoRefrescarThread(enviar, envio(archivo), archivo, cliente());
        hilo.setDaemon(true);
        hilo.start();
        esperar(() -> !hilo.isAlive(), 5);
        assertEquals(3, envio(archivo).getInd_estado());
    }

    @Test
    void subidaSinConexionQuedaEnErrorDeTransmision() throws Exception {
        Archivo archivo = validado(nombre("BN", HOY), "02", LINEA_BN);
        abrirPestana();
        int cerrado;
        // Port 0 yields a free port. Closing the socket leaves nothing listening there, so the
        // proxy connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            cerrado = s.getLocalPort();
        }
        // el ticket se pide (HttpClient, sin proxy); la subida tus (HttpURLConnection) va a un proxy que rechaza la conexion
        System.setProperty("https.proxyHost", "127.0.0.1");
        // These are JVM-wide properties. The finally block clears them so later tests do not
        // inherit the proxy.
        System.setProperty("https.proxyPort", String.valueOf(cerrado));
        try {
            new EnviarArchivoThread(enviar, envio(archivo), cliente()).call();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals(5, envio(archivo).getInd_estado());   // "Connection refused": no queda en 4 (procesando)
    }
}
