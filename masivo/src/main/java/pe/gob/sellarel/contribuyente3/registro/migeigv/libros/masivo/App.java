/*
 * Starts a Dropwizard service: main loads build details from the jar manifest into the static info
 * map and points DBConex at the data folder. It then hands the command-line arguments to
 * Dropwizard, which calls run to register the REST resource and start a repeating
 * VerificaTemporalesThead task. The public static fields are process-wide state that any class can
 * reach. Both thread pools are created when the class loads, before main runs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo;

import io.dropwizard.Application;
import io.dropwizard.setup.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.config.MasivosConfiguration;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.VerificaTemporalesThead;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.UsuarioSol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.rest.ProcesosMasivosRestService;

import persistence.api.sqlite.model.util.DBConex;

public class App extends Application<MasivosConfiguration> {
	
	private static final Logger LOGGER = Logger.getLogger(App.class);

	public static UsuarioSol usuario;

	/**
	 * At most three submitted tasks run at once; further ones wait in the pool's queue until a
	 * thread frees up.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Five threads for timed work; run places one periodic task on it.
	 */
	public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);

	public static int serie = 1;
	
	public static Map<String, String> PROCESOS = new HashMap<>();

	public static Map<String, String> CANCELADOS = new HashMap<>();

	/**
	 * Filled once by leerManifest with the keys version, buildDate, buildTime and fechaEjecucion;
	 * it stays empty if the manifest is not found.
	 */
	public static Map<String, String> info = new HashMap<>();

	@Override
	public void run(MasivosConfiguration configuration, Environment environment) throws Exception {
		
		// PROCESOS MASIVOS
		environment.jersey().register(ProcesosMasivosRestService.class);
		// The first run is 5 seconds after startup, then every 300 seconds counted from each
		// start. Runs never overlap, and if one throws, later runs are cancelled.
		scheduler.scheduleAtFixedRate(new VerificaTemporalesThead(), 5, 300, TimeUnit.SECONDS);

	}

	public static void main(String[] args) throws Exception {
		LOGGER.debug("Inicia Masivo Sire");

		// Both this and the folder assignment happen before Dropwizard starts, so run and the
		// scheduled task already see the manifest data and the data folder.
		leerManifest();
		
		DBConex.CARPETA_DATA = "/data/usuario/";
		new App().run(args);
	}
	
	private static void leerManifest() {
        InputStream inputStream = null;
        
        try {
            // Obtener el InputStream del archivo MANIFEST.MF dentro del JAR
            inputStream = App.class.getResourceAsStream("/META-INF/MANIFEST.MF");
            
            if (inputStream != null) {
                // Crear un objeto Properties para cargar el contenido del MANIFEST.MF
                Properties manifestProperties = new Properties();
                // Manifest lines of the form Key: Value load as properties because the colon is
                // accepted as a key-value separator.
                manifestProperties.load(inputStream);
                
                // Obtener propiedades específicas del MANIFEST.MF
                String version = manifestProperties.getProperty("Implementation-Version");
                String buildDate = manifestProperties.getProperty("Build-Date");
                String buildTime = manifestProperties.getProperty("Build-Time");
                
                // A missing version falls back to 1.0.0. Otherwise only the text before the first
                // hyphen is kept, so 1.0.0-SNAPSHOT becomes 1.0.0, and a value with no hyphen is
                // kept whole.
                info.put("version", version == null ? "1.0.0" : version.split("-")[0]);
                // Either build value may be null when its manifest key is absent; HashMap stores
                // the null as is.
                info.put("buildDate", buildDate);
                info.put("buildTime", buildTime);
                // The local time at which the manifest was read, written without any offset.
                info.put("fechaEjecucion", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));

                // Cerrar el stream
                inputStream.close();
            } else {
                System.err.println("No se pudo encontrar el archivo MANIFEST.MF");
            }
        } catch (IOException e) {
            // Read errors are only printed and startup continues with whatever info already holds.
            e.printStackTrace();
        }
    }

}
