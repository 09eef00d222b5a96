package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;

/**
 * El servicio masivo tal como lo arranca el host: su jar (target/app/masivo.jar) en otra JVM, con la carpeta de
 * la aplicacion como carpeta de trabajo (alli busca utils/140000 y utils/080000) y un service.yaml propio en un
 * puerto libre. Lo que hacen los formularios antes de llamarlo (fila PROCMASIVO del ticket, archivos en la carpeta
 * del ticket) lo hacen las pruebas con estos metodos.
 */
public final class ServicioMasivo implements AutoCloseable {

    public static final String RUC = "20000000001";
    public static final String RAZON = "EMPRESA DE PRUEBA S.A.C.";
    public static final String USUARIO = "MODDATOS";
    /**
     * Shared by every request. Reading and writing JSON with an already configured ObjectMapper is
     * thread-safe.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    public final File app;
    private String token;
    private final String base;
    private final Process proceso;
    /** Sin proxy: las pruebas del host pueden dejar uno configurado. */
    private final HttpClient http = HttpClient.newBuilder().proxy(HttpClient.Builder.NO_PROXY).build();

    private ServicioMasivo(File app, int puerto, Process proceso) {
        this.app = app;
        // Port comes from iniciar; every get/post path is relative to this base.
        this.base = "http://127.0.0.1:" + puerto + "/api/v1/";
        this.proceso = proceso;
    }

    /** Arranca el servicio sobre una carpeta de aplicacion nueva target/pruebas/nombre y le registra el token. */
    public static ServicioMasivo iniciar(String nombre) throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        File app = EntornoPruebas.aplicacion(nombre);
        // sqlite3 is linked under the name sqlite3.exe in both book folders, where the service
        // looks for it. createSymbolicLink throws if the link already exists, so each run needs a
        // new application folder.
        Path sqlite = buscar("sqlite3");
        for (String libro : new String[] {"140000", "080000"}) {
            Files.createDirectories(app.toPath().resolve("utils/" + libro));
            Files.createSymbolicLink(app.toPath().resolve("utils/" + libro + "/sqlite3.exe"), sqlite);
        }
        // The path is resolved from the test JVM's working directory. The link is made only for
        // 140000.
        Files.createSymbolicLink(app.toPath().resolve("utils/140000/appMigeC.exe"),
                Path.of("stubs/appMigeC/appMigeC").toAbsolutePath());
        int puerto;
        // The socket is closed before the service binds the port, so another process could take it
        // in between.
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        File yaml = new File(app, "masivo/service.yaml");
        yaml.getParentFile().mkdirs();
        // The template must contain "port: 6000" literally. Otherwise replace changes nothing and
        // the service listens on the template's port.
        Files.writeString(yaml.toPath(), Files.readString(Path.of("masivo/src/main/resources/service.yaml"))
                .replace("port: 6000", "port: " + puerto));
        // La limpieza periodica del servicio (VerificaTemporalesThead: a los 5 s y luego cada 300 s) vacia las carpetas
        // de ticket RVIE con drop.iso; se espera la primera para que no borre lo que dejan los trabajos de las pruebas.
        File testigo = new File(app, "data/usuario/" + RUC + "/RVIE/000000/files/0/testigo");
        // A file in a RVIE ticket folder together with drop.iso. Its deletion shows that the first
        // cleanup has run.
        testigo.getParentFile().mkdirs();
        Files.writeString(testigo.toPath(), "");
        Files.writeString(new File(testigo.getParentFile(), "drop.iso").toPath(), "drop.iso\n");
        // The child JVM gets the same hosts file and trust store as the tests. Those properties
        // must be set: new File(null) throws NullPointerException. stderr and stdout both go to
        // masivo.log.
        Process proceso = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djdk.net.hosts.file=" + new File(System.getProperty("jdk.net.hosts.file")).getAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + new File(System.getProperty("javax.net.ssl.trustStore")).getAbsolutePath(),
                "-Djavax.net.ssl.trustStorePassword=" + System.getProperty("javax.net.ssl.trustStorePassword"),
                "-jar", new File("target/app/masivo.jar").getAbsolutePath(), "server", yaml.getAbsolutePath())
                .directory(app).redirectErrorStream(true).redirectOutput(new File(app, "masivo.log")).start();
        // el servicio se detiene con la JVM de las pruebas aunque la clase no llegue a su @AfterAll
        Runtime.getRuntime().addShutdownHook(new Thread(proceso::destroy));
        ServicioMasivo servicio = new ServicioMasivo(app, puerto, proceso);
        try {
            // If registration fails, including esperar's AssertionError, the process is destroyed
            // before rethrowing, since the caller never receives the object to close.
            servicio.registrar(testigo);
        } catch (Exception | AssertionError e) {
            servicio.close();
            throw e;
        }
        return servicio;
    }

    /** Espera que el servicio responda, le registra el token de la sesion y espera su primera limpieza de temporales. */
    private void registrar(File testigo) throws Exception {
        // Connection errors count as not ready while the service is still starting; the wait gives
        // up after 60 s.
        esperar(60, () -> {
            try {
                return get("info").path("data").has("version");
            } catch (Exception e) {
                return false;
            }
        });
        // el token de la sesion, como lo pide el host al iniciar sesion (autenticacion.properties); se reintenta si el
        // sustituto remoto de una corrida anterior aun se estaba cerrando
        esperar(30, () -> {
            try {
                EntornoPruebas.remoto();
                token = iniciarSesion();
                return token != null;
            } catch (Exception e) {
                return false;
            }
        });
        JsonNode r = post("proceso/token", Map.of("token", token, "rutaApp", app.getPath(),
                "endPointTus", "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload",
                "proxy", "0", "endPointBase", "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/"));
        // A reply without status true is a failure even if HTTP succeeded.
        if (!r.path("status").asBoolean()) {
            throw new IllegalStateException("proceso/token: " + r);
        }
        // Up to 60 s; the first cleanup runs about 5 s after start.
        esperar(60, () -> !testigo.exists());
    }

    private String iniciarSesion() throws Exception {
        Properties p = new Properties();
        // A missing resource makes getResourceAsStream return null, and load then throws.
        try (InputStream in = getClass().getResourceAsStream("/properties/autenticacion.properties")) {
            p.load(in);
        }
        // Only scope is URL-encoded; the other values must not contain '&' or '='. The username is
        // the RUC followed directly by USUARIO.
        String formulario = "grant_type=" + p.getProperty("grant_type") + "&scope=" + URLEncoder.encode(p.getProperty("scope"), StandardCharsets.UTF_8)
                + "&client_id=" + p.getProperty("client_id") + "&client_secret=" + p.getProperty("client_secret")
                + "&username=" + RUC + USUARIO + "&password=moddatos";
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(p.getProperty("url_autentificacion") + "v1/clientessol/"
                + p.getProperty("client_id") + "/oauth2/token")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(formulario)).build(), HttpResponse.BodyHandlers.ofString());
        // A 200 body without access_token gives an empty string, not null, which also ends the
        // wait in registrar.
        return r.statusCode() == 200 ? JSON.readTree(r.body()).path("access_token").asText() : null;
    }

    private static Path buscar(String programa) {
        // PATH is split on ':' and the first executable match wins. An unset PATH throws
        // NullPointerException.
        for (String dir : System.getenv("PATH").split(":")) {
            if (new File(dir, programa).canExecute()) {
                return Path.of(dir, programa);
            }
        }
        throw new IllegalStateException(programa + " no esta en el PATH");
    }

    @Override
    public void close() throws Exception {
        // waitFor blocks until the process exits, so its port and files are released when close
        // returns.
        proceso.destroy();
        proceso.waitFor();
    }

    public JsonNode get(String ruta) throws Exception {
        // The status is not checked; a body that is not JSON makes readTree throw.
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + ruta)).GET().build(),
                HttpResponse.BodyHandlers.ofString());
        return JSON.readTree(r.body());
    }

    /** POST con cuerpo JSON; devuelve el cuerpo de la respuesta con el codigo HTTP en "http". */
    public JsonNode post(String ruta, Object cuerpo) throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + ruta))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(cuerpo))).build(),
                HttpResponse.BodyHandlers.ofString());
        // The cast requires a JSON object body. An existing "http" field would be overwritten.
        ObjectNode nodo = (ObjectNode) JSON.readTree(r.body());
        nodo.put("http", r.statusCode());
        return nodo;
    }

    /** Llamada del formulario a api-sire (el sustituto remoto), con el token de la sesion. */
    public JsonNode remoto(String metodo, String ruta, String cuerpo) throws Exception {
        // This uses the token stored by registrar; an empty body is sent as noBody when cuerpo is
        // null.
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/" + ruta))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                .method(metodo, cuerpo == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(cuerpo)).build(),
                HttpResponse.BodyHandlers.ofString());
        return JSON.readTree(r.body());
    }

    private static String carpetaLibro(String libro) {
        // Every book other than 140000, including 080400 and 080500, maps to RCE.
        return "140000".equals(libro) ? "RVIE" : "RCE";
    }

    /** La base del usuario (la crea desde /bdinicial, como DBConex, si aun no existe). */
    public File bd(String libro, String periodo) throws Exception {
        String nombre = "140000".equals(libro) ? "usuario.sqlite" : "usuariorce.sqlite";
        File bd = new File(app, "data/usuario/" + RUC + "/" + carpetaLibro(libro) + "/" + periodo + "/" + nombre);
        // The database is copied only on first use, so each book and period pair keeps its own
        // base across calls. A missing resource makes Files.copy throw.
        if (!bd.exists()) {
            bd.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/bdinicial/" + nombre)) {
                Files.copy(in, bd.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return bd;
    }

    public File carpetaTicket(String libro, String periodo, String ticket) {
        File carpeta = new File(app, "data/usuario/" + RUC + "/" + carpetaLibro(libro) + "/" + periodo + "/files/" + ticket);
        carpeta.mkdirs();
        return carpeta;
    }

    public List<Map<String, Object>> consulta(String libro, String periodo, String sql, Object... valores) throws Exception {
        // A new connection is opened per call, so nothing spans calls in one transaction.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + bd(libro, periodo));
                PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters are 1-based.
                ps.setObject(i + 1, valores[i]);
            }
            List<Map<String, Object>> filas = new ArrayList<>();
            // false means an update count (INSERT, UPDATE), which yields an empty list.
            if (!ps.execute()) {
                return filas;
            }
            try (ResultSet rs = ps.getResultSet()) {
                while (rs.next()) {
                    Map<String, Object> fila = new LinkedHashMap<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        // Labels are lowercased. LinkedHashMap keeps column order, which columna
                        // relies on to take the first column.
                        fila.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getObject(i));
                    }
                    filas.add(fila);
                }
            }
            return filas;
        }
    }

    /** Una sola columna de la consulta, cada valor como texto. */
    public List<String> columna(String libro, String periodo, String sql, Object... valores) throws Exception {
        List<String> lista = new ArrayList<>();
        for (Map<String, Object> fila : consulta(libro, periodo, sql, valores)) {
            // A SQL NULL stays null rather than becoming "null".
            Object v = fila.values().iterator().next();
            lista.add(v == null ? null : v.toString());
        }
        return lista;
    }

    /**
     * Inconsistencias del ticket como "numero:codigo", ordenadas; el numero es el del comprobante (los 10 ultimos digitos del CAR)
     * y falta en las del archivo entero (":codigo").
     */
    public List<String> inconsistencias(String libro, String periodo, String ticket) throws Exception {
        // A CAR ending in "0000000012" gives "12:806", while an empty or null CAR gives ":331".
        // ORDER BY 1 sorts as text, so "12:…" comes before "2:…" and ":…" comes after every digit.
        return columna(libro, periodo, "SELECT CASE WHEN IFNULL(cod_car, '') = '' THEN '' ELSE CAST(substr(cod_car, -10) AS INTEGER) END"
                + " || ':' || cod_inconsis FROM INCONSIST WHERE num_ticket = ? ORDER BY 1", ticket);
    }

    /** La fila PROCMASIVO del ticket, como la registra el formulario (CorrelativoTicketServiceImpl) antes de llamar. */
    public void registrarTicket(String libro, String periodo, String ticket, int codProceso) throws Exception {
        // The state is always '01' and the origin 2. A period that is not numeric makes
        // Integer.valueOf throw. datetime('now') is UTC.
        consulta(libro, periodo, "INSERT INTO PROCMASIVO (num_ticket, num_ruc, per_peri_tributa, cod_proceso, cod_esta_proceso,"
                + " cod_origen_envio, cod_usuregis, fec_regis) VALUES (?, ?, ?, ?, '01', 2, ?, datetime('now'))",
                ticket, RUC, Integer.valueOf(periodo), codProceso, USUARIO);
    }

    /** Inserta una fila (columna -> valor) en la base del usuario. */
    public void insertar(String libro, String periodo, String tabla, Map<String, ?> fila) throws Exception {
        // Table and column names are concatenated into the SQL; only values are bound. keySet and
        // values of one map iterate in the same order, so columns and values line up even with
        // Map.of.
        consulta(libro, periodo, "INSERT INTO " + tabla + " (" + String.join(", ", fila.keySet()) + ") VALUES ("
                + String.join(", ", Collections.nCopies(fila.size(), "?")) + ")", fila.values().toArray());
    }

    public String estado(String libro, String periodo, String ticket) throws Exception {
        List<String> e = columna(libro, periodo, "SELECT cod_esta_proceso FROM PROCMASIVO WHERE num_ticket = ?", ticket);
        // null when the ticket has no PROCMASIVO row.
        return e.isEmpty() ? null : e.get(0);
    }

    /** Espera a que el trabajo deje su estado final en PROCMASIVO y salga de la lista de procesos del servicio. */
    public String esperarTicket(String libro, String periodo, String ticket) throws Exception {
        esperar(60, () -> {
            try {
                String e = estado(libro, periodo, ticket);
                // Done only when the state is past 01/02 and the service's process list is empty,
                // so a job still leaving the list cannot overlap the next test. Exceptions mean
                // keep waiting.
                return e != null && !"01".equals(e) && !"02".equals(e) && get("proceso").path("data").size() == 0;
            } catch (Exception ex) {
                return false;
            }
        });
        return estado(libro, periodo, ticket);
    }

    public void esperar(int segundos, BooleanSupplier listo) throws InterruptedException {
        // 1000L keeps the product in long; 60 s gives 60000 ms. The condition is evaluated at
        // least once, then every 200 ms.
        long fin = System.currentTimeMillis() + segundos * 1000L;
        while (!listo.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("el servicio no termino en " + segundos + " s; ver " + new File(app, "masivo.log"));
            }
            Thread.sleep(200);
        }
    }

    /** Escribe las filas como archivo de texto (y lo comprime si el nombre termina en .zip) en la carpeta dada. */
    public static File archivo(File carpeta, String nombre, List<String> filas) throws Exception {
        // Each row ends with "\n"; an empty list gives a single "\n".
        String texto = String.join("\n", filas) + "\n";
        File destino = new File(carpeta, nombre);
        if (nombre.endsWith(".zip")) {
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(destino.toPath()))) {
                // replace changes every ".zip" in the name, not only the suffix.
                zip.putNextEntry(new ZipEntry(nombre.replace(".zip", ".txt")));
                zip.write(texto.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } else {
            Files.writeString(destino.toPath(), texto);
        }
        return destino;
    }

    /** Archivo de propiedades CLAVE=valor, como los escriben los formularios. */
    public static void propiedades(File archivo, Map<String, String> valores) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Keys and values are written raw, in map order, without Properties escaping.
        valores.forEach((k, v) -> sb.append(k).append('=').append(v).append('\n'));
        Files.writeString(archivo.toPath(), sb.toString());
    }
}
