package pe.gob.sellarel.contribuyente3.registro;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.stage.FileChooser;

import org.apache.commons.codec.digest.DigestUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contribuyente3.registro.ssppclient.integrador.bean.WSUsuario;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.DAOSqlite;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesGenerales;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;

/**
 * Lo que comparten las pruebas de los formularios BN y AFP: el cliente ssppclient (sustituto) con la sesion
 * iniciada contra el sustituto remoto, su carpeta de trabajo (la del jar del cliente) vacia al empezar, y unas
 * funciones generales que guardan los mensajes mostrados y pulsan el primer boton (Aceptar).
 */
public final class EntornoSspp {

    public static final String RUC = "20000000001";
    /**
     * Computed once when the class loads, so a run that crosses midnight keeps the earlier date.
     */
    public static final String HOY = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /** Linea correcta de un archivo BN: operacion gravada de 26 campos. */
    public static final String LINEA_BN = "13|F001|1|PEN|2103|1|12345678|JUAN PEREZ QUISPE|10.00|0.00|5.00|0.00|15.00|0.00|15.00|||||||||||0.00";
    /** Linea correcta de un archivo AFP: comision de 18 campos. */
    public static final String LINEA_AFP = "18|B001|1|PEN|2026-11|1|12345678|MARIA LOPEZ|ABC123456789|10.00|5.00|0.00|15.00|15.00||||0.00";
    /** Correlativo de los nombres de archivo: distinto en cada ejecucion (el sustituto remoto guarda los envios). */
    private static long correlativo = 10000000 + System.currentTimeMillis() / 1000 % 80000000;
    /**
     * Read and written only inside the synchronized iniciar, so the setup runs once per JVM.
     */
    private static boolean listo;

    private EntornoSspp() {
    }

    /** Funciones generales del cliente: guardan cada mensaje y pulsan su primer boton. */
    public static final class Funciones extends FuncionesGenerales {
        /**
         * Messages can be added from the form's background threads, so a concurrent list is used.
         */
        public final List<String> mensajes = new CopyOnWriteArrayList<>();

        @Override
        public void finalizarCargando(FinalizacionCargando accion, boolean isMensaje) {
        }

        @Override
        public void mostrarMensaje(String mensaje, IconoMensaje icono, String[] botones, Callable... acciones) {
            mensajes.add(mensaje);
            // Only the first action runs, as if its first button were pressed. With no actions the
            // message is only recorded.
            if (acciones != null && acciones.length > 0 && acciones[0] != null) {
                hiloEjecutar(acciones[0]);
            }
        }

        @Override
        public void mostrarMensajeBotonAceptar(String mensaje, IconoMensaje icono, String[] botones, Callable... acciones) {
            mostrarMensaje(mensaje, icono, botones, acciones);
        }

        @Override
        public Service hiloEjecutar(Callable tarea) {
            try {
                tarea.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        }

        @Override
        public void cargarPathChooser(FileChooser fileChooser) {
        }
    }

    /** JavaFX, sustituto remoto, carpeta del cliente vacia (una vez) y sesion del usuario con su token. */
    public static synchronized void iniciar() throws Exception {
        // Called before the listo check so every caller is sure JavaFX is up.
        EntornoPruebas.iniciarJavaFX();
        if (listo) {
            return;
        }
        EntornoPruebas.remoto();
        // The folders are emptied only on the first call. Later tests see what earlier ones left.
        for (String carpeta : new String[] {"validacion", "envio", "temporal"}) {
            EntornoPruebas.borrar(new File(cliente(), carpeta));
        }
        // The SQLite file is deleted so the ARCHIVO records start empty.
        DAOSqlite.rutaBD().delete();
        VariablesGlobales.setDatosUsuario(new WSUsuario(RUC, "MODDATOS", "moddatos", ""));
        VariablesGlobales.setInternet(true);
        String token = new pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.ConsumoRest()
                .getObtenerTokenAutenticacion();
        // An empty token means the stub refused the session, so setup fails here instead of in
        // each test.
        if (token.isEmpty()) {
            throw new IllegalStateException("el sustituto remoto no dio token a " + RUC);
        }
        VariablesGlobales.getDatosUsuario().setToken(token);
        listo = true;
    }

    /** Carpeta del cliente, donde los formularios dejan validacion/, envio/, temporal/ y data/ssppclient.sqlite. */
    public static File cliente() {
        return IntegradorDesktopApp.carpetaCliente();
    }

    /** Nombre RUC-TIPO-fecha-correlativo.txt nuevo. */
    public static synchronized String nombre(String tipo, String fecha) {
        // The starting value lies in 10000000..89999999, so it has eight digits. For example, at
        // 1700000000 s it starts at 30000000. The method is synchronized so parallel callers never
        // share a number.
        return RUC + "-" + tipo + "-" + fecha + "-" + (correlativo++) + ".txt";
    }

    /** Fecha yyyyMMdd de hace meses meses. */
    public static String haceMeses(int meses) {
        // Calendar clamps the day: one month before 31 March is the last day of February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -meses);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    public static File escribir(File carpeta, String nombre, String... lineas) throws Exception {
        carpeta.mkdirs();
        File archivo = new File(carpeta, nombre);
        // Lines are joined with '\n' with no trailing newline and written as UTF-8.
        Files.write(archivo.toPath(), String.join("\n", lineas).getBytes(StandardCharsets.UTF_8));
        return archivo;
    }

    /** Lo que deja una validacion correcta: la copia en validacion/ y el ARCHIVO en estado 3. */
    public static Archivo validado(String nombre, String tipo, String... lineas) throws Exception {
        File copia = escribir(new File(cliente(), "validacion"), nombre, lineas);
        // The date is the third '-'-separated part, so nombre must follow
        // RUC-TIPO-fecha-correlativo.
        Date emision = new SimpleDateFormat("yyyyMMdd").parse(nombre.split("-")[2]);
        // The hash is taken over the bytes just written, so it matches the copy. The record gets
        // one row per line, in state '3'.
        PersistenciaFactory.crearArchivoDAO().agregarArchivo(new Archivo(1, RUC, nombre, tipo,
                DigestUtils.sha256Hex(Files.readAllBytes(copia.toPath())), lineas.length, emision, new Date(), '3'));
        return archivo(nombre, tipo);
    }

    public static Archivo archivo(String nombre, String tipo) throws Exception {
        return PersistenciaFactory.crearArchivoDAO().existeArchivoPorNombre(new Archivo(nombre, tipo));
    }

    /** Codigos de una lista JSON de errores (WSValidacion, WSError) como "linea:codigo". */
    public static List<String> codigos(String json) {
        List<String> codigos = new ArrayList<>();
        // Every element needs num_linea and cod_error. Either one missing ends in a
        // NullPointerException.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            codigos.add(e.getAsJsonObject().get("num_linea").getAsInt() + ":"
                    + e.getAsJsonObject().get("cod_error").getAsString());
        }
        return codigos;
    }

    /** Ejecuta en el hilo de JavaFX, como los eventos de la pantalla, y espera; luego vacia la cola de runLater. */
    public static <T> T enFx(Callable<T> accion) throws Exception {
        CompletableFuture<T> resultado = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                // Catches Throwable so an assertion failing on the FX thread reaches the caller
                // instead of waiting out the timeout.
                resultado.complete(accion.call());
            } catch (Throwable t) {
                resultado.completeExceptionally(t);
            }
        });
        // Throws TimeoutException after 60 s.
        T valor = resultado.get(60, TimeUnit.SECONDS);
        // runLater runs in order, so this empty task completes only after anything the action
        // queued.
        CompletableFuture<Void> cola = new CompletableFuture<>();
        Platform.runLater(() -> cola.complete(null));
        cola.get(60, TimeUnit.SECONDS);
        return valor;
    }

    /** Llama al metodo (privado) que ejecuta el evento de un boton o pestana del formulario. */
    public static Object invocar(Object objeto, String metodo, Object... argumentos) throws Exception {
        for (Method m : objeto.getClass().getDeclaredMethods()) {
            // Matches by name and parameter count only, among methods declared on the runtime
            // class itself. The first match is used.
            if (m.getName().equals(metodo) && m.getParameterCount() == argumentos.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(objeto, argumentos);
                } catch (InvocationTargetException e) {
                    // Rethrows the method's own exception so tests see it rather than the
                    // reflection wrapper.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(objeto.getClass().getName() + "." + metodo + Arrays.toString(argumentos));
    }

    /** Campo privado: los catalogos que el controlador del formulario lee de la base y entrega a sus funciones. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) throws Exception {
        // Looks only at the runtime class's own fields, not its superclasses.
        java.lang.reflect.Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(objeto);
    }

    /** Espera a que se cumpla la condicion (los hilos del formulario trabajan en segundo plano). */
    public static void esperar(Callable<Boolean> condicion, int segundos) throws Exception {
        // 1000L keeps the multiplication in long.
        long limite = System.currentTimeMillis() + segundos * 1000L;
        while (!condicion.call()) {
            // The condition is checked before the deadline, so it runs at least once. The wait can
            // overshoot by up to one 200 ms sleep.
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("no se cumplio en " + segundos + " s");
            }
            Thread.sleep(200);
        }
    }
}
