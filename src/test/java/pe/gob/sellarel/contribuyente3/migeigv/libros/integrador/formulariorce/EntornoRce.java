package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main.FormularioMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * El servicio masivo iniciado y el formulario RCE abierto en modo local como lo deja el host tras el inicio de sesion;
 * los trabajos en el entorno servidor y los archivos que se importan.
 */
final class EntornoRce {

    private EntornoRce() {
    }

    static ServicioMasivo iniciar(String nombre) throws Exception {
        ServicioMasivo servicio = ServicioMasivo.iniciar(nombre);
        // el formulario ejecuta utils/080000/sqlite3.exe de la carpeta de trabajo del host (user.dir): la de la aplicacion
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", servicio.app.getPath());
        Class.forName(ExportarUtil.class.getName());
        System.setProperty("user.dir", dir);
        new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, USUARIO, "moddatos"));
        IntegradorDesktopApp.numRuc = RUC;
        new FormularioMain().convertirDatos();
        ControladorSeleccionEntorno.SERVIDOR = false;
        // Utilitario crea una ventana al cargarse: se carga en el hilo de JavaFX, como en el formulario
        enFx(() -> Class.forName(Utilitario.class.getName()));
        return servicio;
    }

    /** Pulsa el boton de ese texto en la confirmacion abierta por el formulario. */
    static void responder(ServicioMasivo servicio, String boton) throws Exception {
        servicio.esperar(20, () -> assertDoesNotThrow(() -> enFx(() -> List.copyOf(Window.getWindows()).stream()
                .filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> (DialogPane) w.getScene().getRoot())
                .flatMap(d -> d.getButtonTypes().stream().filter(b -> b.getText().equals(boton)).map(b -> (Button) d.lookupButton(b)))
                .peek(Button::fire).count() > 0)));
    }

    /** La opcion del formulario que corre sus busquedas en un hilo, sin su vista de carga. */
    static ControladorOpcionCompra opcionSinCarga() {
        return new ControladorOpcionCompra() {
            @Override
            public void muestraLoading(Task hilo) {
                new Thread(hilo).start();
            }

            @Override
            public void cierraLoading() {
            }
        };
    }

    /** Un trabajo del formulario en el entorno servidor (el que se elige al iniciar sesion): contra el sustituto remoto. */
    static <T> T enServidor(Callable<T> trabajo) throws Exception {
        ControladorSeleccionEntorno.SERVIDOR = true;
        try {
            return trabajo.call();
        } finally {
            ControladorSeleccionEntorno.SERVIDOR = false;
        }
    }

    /**
     * Zip con un txt de comprobantes como los importa el formulario (campos separados por |): por comprobante
     * {fecha dd/MM/yyyy, tipo, serie, numero, RUC del proveedor, base, IGV, total}.
     */
    static File zipComprobantes(File carpeta, String nombre, String per, List<String[]> comprobantes) throws Exception {
        List<String> lineas = new ArrayList<>();
        for (String[] c : comprobantes) {
            String[] campos = new String[37];
            Arrays.fill(campos, "");
            campos[0] = RUC;
            campos[2] = per;
            campos[4] = c[0];
            campos[6] = c[1];
            campos[7] = c[2];
            campos[9] = c[3];
            campos[11] = "6";
            campos[12] = c[4];
            campos[13] = "PROVEEDOR " + c[4];
            for (int i = 16; i < 24; i++) {
                campos[i] = "0.00";
            }
            campos[14] = c[5];
            campos[15] = c[6];
            campos[24] = c[7];
            campos[25] = "PEN";
            lineas.add(String.join("|", campos));
        }
        return zipLineas(carpeta, nombre, lineas);
    }

    /** Zip con un txt de las lineas dadas (nombre.txt dentro de nombre.zip), como los que importa el formulario. */
    static File zipLineas(File carpeta, String nombre, List<String> lineas) throws Exception {
        File zip = new File(carpeta, nombre + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry(nombre + ".txt"));
            out.write((String.join("\n", lineas) + "\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /** Un ticket del periodo como lo lista Estado de envio de ticket RCE (modo servidor). */
    static EstadoEnvioTicketRCE.Registros ticket(String per, String numTicket) throws Exception {
        return EstadoEnvioTicketFacade.getInstance().obtenerListaEstadoEnvioTicketRCE(RUC, per, per, 0, 10, numTicket, "1", "080000")
                .getRegistros().get(0);
    }

    /** Texto del (primer) archivo del ticket, descargado como desde la lista de archivos del ticket (modo servidor). */
    static String archivoDelTicket(String per, String numTicket) throws Exception {
        String nombre = ticket(per, numTicket).getArchivoReporte().get(0).getNomArchivoReporte();
        return EstadoEnvioTicketFacade.getInstance().descargarArchivoReporte(per, "", nombre, numTicket, "080000").body().string();
    }
}
