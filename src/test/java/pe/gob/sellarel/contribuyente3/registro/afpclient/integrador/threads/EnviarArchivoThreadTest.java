package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.HOY;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_AFP;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.cliente;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.esperar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.nombre;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.validado;

import java.io.File;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad.FuncionesEnviar;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;

/** Envio (AFP, tipo 03) contra el sustituto remoto: ticket, subida tus, datos, estado y cancelacion. */
@Tag("sspp")
class EnviarArchivoThreadTest {

    /**
     * Rereads the envio row on every call, so polling sees changes the threads make.
     */
    private static Envio envio(Archivo archivo) throws Exception {
        return PersistenciaFactory.crearEnvioDAO().existeEnvio(new Envio(archivo.getNum_archivo()));
    }

    /** Las funciones de la pestana de envio del formulario, con el cliente y el sustituto remoto iniciados. */
    private static FuncionesEnviar funcionesEnviar() throws Exception {
        // Each test builds its own FuncionesEnviar and resets the shared FUNCIONES_GENERALES
        // first.
        EntornoSspp.iniciar();
        AppScreenModulo.FUNCIONES_GENERALES = new EntornoSspp.Funciones();
        ControladorFormulario controlador = new ControladorFormulario();
        return new FuncionesEnviar(controlador, new TableView<>(), new Button(), new Pagination(), new TabPane(),
                new Tab(), campo(controlador, "listCatalogoErrores"), campo(controlador, "listParametroSunat"), new Button());
    }

    @Test
    void enviaConTicketSubidaYEstadoYSeCancela() throws Exception {
        FuncionesEnviar enviar = funcionesEnviar();
        Archivo archivo = validado(nombre("AF", HOY), "03", LINEA_AFP);

        // Opening the tab creates the envio row in state 3 and copies the file into envio/.
        enFx(() -> invocar(enviar, "funcionalidadTab", new Event(Event.ANY)));   // abrir la pestana de envio
        assertEquals(3, envio(archivo).getInd_estado());
        assertTrue(new File(cliente(), "envio/" + archivo.getDesc_nombre_archivo()).isFile());

        // call() returns once the upload is started. The ticket and state 98 are then polled for.
        assertTrue(new EnviarArchivoThread(enviar, envio(archivo), cliente()).call());
        esperar(() -> envio(archivo).getNumeroTicket().startsWith("5|"), 20);
        assertEquals(98, envio(archivo).getInd_estado());

        // run() is called directly on the test thread. State 20 is polled for, and the cancelled
        // envio must end up with a CDR row.
        new CancelarEnviarArchivoThread(enviar, envio(archivo), archivo, cliente()).run();
        esperar(() -> envio(archivo).getInd_estado() == 20, 20);
        assertNotNull(PersistenciaFactory.crearCdrDAO().existeCdrPorEnvio(new Cdr(0, envio(archivo).getNum_envio())));
    }

    /** La consulta que se reanuda al abrir el formulario, con un envio que no esta en 98 (aqui 3): no lo consulta y termina. */
    @Test
    void reanudarUnEnvioQueNoEstaEn98NoLoConsultaYTermina() throws Exception {
        FuncionesEnviar enviar = funcionesEnviar();
        Archivo archivo = validado(nombre("AF", HOY), "03", LINEA_AFP);
        // Leaves the envio in state 3, the case the resumed query must skip.
        enFx(() -> invocar(enviar, "funcionalidadTab", new Event(Event.ANY)));

        Thread hilo = new ConsultarEnviarArchivoRefrescarThread(enviar, envio(archivo), archivo, cliente());
        // Daemon, so a thread that never ends cannot hold the JVM open after a failed assertion.
        hilo.setDaemon(true);
        hilo.start();
        // The thread must finish on its own within the bound, without changing the state.
        esperar(() -> !hilo.isAlive(), 5);
        assertEquals(3, envio(archivo).getInd_estado());
    }
}
