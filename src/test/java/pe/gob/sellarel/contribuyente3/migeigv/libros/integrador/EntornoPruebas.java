package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Lo que las pruebas comparten: el toolkit de JavaFX, una carpeta de aplicacion (pathApp) propia, la carpeta
 * Downloads de su user.home (target/home, argLine del pom) y el sustituto de los servicios remotos (stubs/remoto)
 * escuchando en 127.0.0.1:443, con su estado en target/remoto-run (no en el del comando de inicio). La JVM de
 * pruebas llega a el por jdk.net.hosts.file y el almacen de confianza que el sustituto crea al arrancar.
 */
public final class EntornoPruebas {

    private static Process remoto;

    private EntornoPruebas() {
    }

    public static synchronized void iniciarJavaFX() {
        try {
            CountDownLatch listo = new CountDownLatch(1);
            Platform.startup(listo::countDown);
            listo.await(10, TimeUnit.SECONDS);
        } catch (IllegalStateException yaIniciado) {
            // el toolkit ya estaba iniciado
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // una prueba que cierra sus ventanas no termina el toolkit de las siguientes
        Platform.setImplicitExit(false);
    }

    /** Carpeta de aplicacion nueva bajo target/pruebas, con data/, asignada al host. */
    public static File aplicacion(String nombre) {
        File carpeta = new File("target/pruebas/" + nombre).getAbsoluteFile();
        borrar(carpeta);
        new File(carpeta, "data/usuario").mkdirs();
        // las exportaciones van a user.home/Downloads, que el comando de inicio crea para el programa
        new File(System.getProperty("user.home"), "Downloads").mkdirs();
        IntegradorDesktopApp.pathApp = carpeta.getPath();
        persistence.api.sqlite.model.util.DBConex.PATH_APP = carpeta.getPath();
        persistence.api.sqlite.model.util.DBConex.CARPETA_DATA = "/data/usuario/";
        return carpeta;
    }

    /** Corre la tarea en el hilo de JavaFX, como corren las vistas de los formularios, y devuelve su resultado. */
    public static <T> T enFx(Callable<T> tarea) throws Exception {
        CompletableFuture<T> hecho = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                hecho.complete(tarea.call());
            } catch (Throwable e) {
                hecho.completeExceptionally(e);
            }
        });
        return hecho.get(30, TimeUnit.SECONDS);
    }

    /**
     * Muestra la vista en una ventana, escribe el texto en su combo editable (sin opcion elegida) y pulsa y suelta un
     * retroceso en el; devuelve lo que queda escrito.
     */
    public static String retroceso(Parent vista, String combo, String texto) throws Exception {
        return enFx(() -> {
            Stage ventana = new Stage();
            ventana.setScene(new Scene(vista));
            ventana.show();
            ComboBox<?> caja = (ComboBox<?>) vista.lookup(combo);
            caja.requestFocus();
            caja.getSelectionModel().clearSelection();
            caja.getEditor().setText(texto);
            caja.getEditor().end();
            for (EventType<KeyEvent> tipo : List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED)) {
                caja.fireEvent(new KeyEvent(tipo, "", "", KeyCode.BACK_SPACE, false, false, false, false));
            }
            ventana.close();
            return caja.getEditor().getText();
        });
    }

    public static synchronized void remoto() throws Exception {
        if (escuchando()) {
            return;
        }
        ProcessBuilder proceso = new ProcessBuilder("python3", "stubs/remoto/servidor.py").redirectErrorStream(true)
                .redirectOutput(new File("target/remoto-pruebas.log"));
        proceso.environment().put("STUB_RUN", new File("target/remoto-run").getAbsolutePath());
        remoto = proceso.start();
        Runtime.getRuntime().addShutdownHook(new Thread(remoto::destroy));
        for (int i = 0; i < 100 && !escuchando(); i++) {
            Thread.sleep(200);
        }
    }

    private static boolean escuchando() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** El archivo mas reciente de Downloads (user.home) con ese comienzo y final, escrito desde antes (ms). */
    public static File descargado(String inicio, String fin, long antes) {
        return Arrays.stream(new File(System.getProperty("user.home"), "Downloads").listFiles((d, n) -> n.startsWith(inicio) && n.endsWith(fin)))
                .filter(f -> f.lastModified() >= antes).max(Comparator.comparing(File::lastModified)).orElseThrow();
    }

    /** Filas no vacias de la primera hoja de un xls, cada una con sus celdas no vacias unidas por un espacio. */
    public static List<String> filasXls(File archivo) throws Exception {
        List<String> filas = new ArrayList<>();
        try (HSSFWorkbook xls = new HSSFWorkbook(new FileInputStream(archivo))) {
            xls.getSheetAt(0).forEach(f -> filas.add(StreamSupport.stream(f.spliterator(), false).map(c -> c.getStringCellValue())
                    .filter(v -> !v.isEmpty()).collect(Collectors.joining(" "))));
        }
        filas.removeIf(String::isEmpty);
        return filas;
    }

    public static void borrar(File archivo) {
        File[] hijos = archivo.listFiles();
        if (hijos != null) {
            for (File hijo : hijos) {
                borrar(hijo);
            }
        }
        archivo.delete();
    }
}
