package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Dias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalAsStringSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateTimeSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.MongoExportAnnotationIntrospector;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.MongoExportNamigStrategy;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.ObjectIdSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.YearMonthSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.IMongoCollectionMapper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mixins.DiasMixIn;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class JsonExporter {
	private static final Logger LOGGER = LoggerFactory.getLogger(JsonExporter.class);
	
	private static final int WRITE_BUFFER_SIZE = 10000;
	private static final String EXPORT_CONEXION_KEY = "export";
	private static final ObjectMapper MONGOEXPORT_MAPPER;	// objectMapper que cumple el formato mongoexport
	private static final ObjectMapper JSON_MAPPER;			// objectMapper de Json
	private static final ObjectMapper GESTORPRELIMINAR_MAPPER;

	/**
	 * Inicializacion estatica del objectMapper
	 */
	static {
		SimpleModule mongoModule = 
				new SimpleModule()
					.addSerializer(LocalDate.class, new LocalDateSerializer())
					.addSerializer(BigDecimal.class, new BigDecimalSerializer())
					.addSerializer(ObjectId.class, new ObjectIdSerializer())
					.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer())
					.addSerializer(YearMonth.class, new YearMonthSerializer());
		// Both the introspector and the naming strategy are set here: JsonSerialize annotations
		// are ignored, and a BsonId "id" getter is written as "_id".
		MONGOEXPORT_MAPPER = new ObjectMapper()
				.registerModule(new JavaTimeModule())
				.setAnnotationIntrospector(new MongoExportAnnotationIntrospector())
				.setPropertyNamingStrategy(new MongoExportNamigStrategy())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		MONGOEXPORT_MAPPER.registerModule(mongoModule);
		
		SimpleModule estadisticaModule = 
				new SimpleModule()
					.addSerializer(BigDecimal.class, new BigDecimalAsStringSerializer());
		// Unlike the other mappers, this one applies DiasMixIn to Dias objects and is used only by
		// the list-based export.
		GESTORPRELIMINAR_MAPPER = new ObjectMapper()
				.registerModule(new JavaTimeModule())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.addMixIn(Dias.class, DiasMixIn.class)
				.registerModule(estadisticaModule);
		
		SimpleModule jsonModule =
				new SimpleModule()
					.addSerializer(BigDecimal.class, new BigDecimalAsStringSerializer());
		JSON_MAPPER = new ObjectMapper()
				.registerModule(new JavaTimeModule())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.registerModule(jsonModule);
	}

	private JsonExporter() {}
	
	
	/**
	 * Exporta los resultados de la query como un archivo de texto (txt). Solo se escribe la primera 
	 * columna de los resultados.
	 * 
	 * @param keyUsu identificador de la BD a usar
	 * @param query query a ejecutar
	 * @param outputFilePath path donde se creara el archivo con el resultado de la query
	 * @throws Exception excepcion no controlada al generar el archivo
	 */
	public static void exportQueryOneColumn(KeyUsu keyUsu, final String query, final Path outputFilePath) throws Exception {
		LOGGER.debug("Inicio de exportacion de {}", outputFilePath);
		// The existing output file is deleted first, because later writes append; keeping the old
		// file would mix new rows with stale ones.
		if (Files.deleteIfExists(outputFilePath)) {
			LOGGER.info("archivo pre-existente fue eliminado: {}", outputFilePath);
		}
		
		Instant startTime = Instant.now(); 
		long totalFilas = 0;
		// This connection is obtained but never closed here; only the Statement is closed by
		// try-with-resources, which also closes its ResultSet.
		Connection conexion = DBConex.getInstance().getConexionSire(keyUsu);
		try (Statement stmt = conexion.createStatement()) {
			ResultSet rs = stmt.executeQuery(query);			
			boolean hasData;									// indicador si aun hay datos pendientes por leer
			// buffer para escribir al archivo
			List<String> filas = new ArrayList<>(WRITE_BUFFER_SIZE);
			// inicio de ejecucion de escritura al archivo
			Instant iniRead = Instant.now();
			// The loop runs one more time after rs.next() returns false, to flush the last partial
			// buffer; with zero rows that pass writes an empty list, which still creates an empty
			// file.
			do {
				hasData = rs.next();
				if (hasData) {
					// extraccion de datos de resultSet
					filas.add(rs.getString(1));
				}
				
				// verificando si se debe escribir al archivo
				if (hasData == false || filas.size() == WRITE_BUFFER_SIZE) {
					LOGGER.debug("{} filas leidas en {} milisegundos", filas.size(), Duration.between(iniRead, Instant.now()).toMillis());
					
					// escribiendo al archivo
					Instant iniWrite = Instant.now();
					Files.write(outputFilePath, filas, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
					LOGGER.debug("{} filas escritas en {} milisegundos: {}", filas.size(), Duration.between(iniWrite, Instant.now()).toMillis(), outputFilePath);
					// eliminando los registros ya escritos al archivo
					totalFilas += filas.size();
					filas.clear();
					
					// reiniciar la medicion de lectura de datos
					iniRead = Instant.now();
				}
			} while (hasData == true);
			filas = null;
		}
		LOGGER.debug("Fin de exportacion de {} ({} filas en {} milisegundos)", outputFilePath, totalFilas, Duration.between(startTime, Instant.now()).toMillis());
	}

	/**
	 * Escribe la data de un query determinado como documentos json, uno por registro, escribiendo al archivo
	 * cada n registros.
	 * <p>
	 * Se fuerza el cierre de la conexion a la BD una vez terminado de escribir al archivo.
	 * </p>
	 * 
	 * @param <M> Tipo de entidad
	 * @param keyUsu ruc y tipo de libro usado para la conexion a la base de datos
	 * @param query query a ejecutar
	 * @param outputFilePath path destino del archivo
	 * @param mapper mapper a usar
	 * @param values objeto con data adicional para mapeo, se debe pasar 'null' si no se utiliza
	 * @throws Exception excepcion no controlada en el proceso
	 */
	public static <M> void exportAsJson(KeyUsu keyUsu, final String query, final Path outputFilePath, final IMongoCollectionMapper<M> mapper, final Map<String, Object> values) 
			throws Exception {
		exportAsJson(keyUsu, query, outputFilePath, mapper, values, JSON_MAPPER);		
	}
	
	/**
	 * Escribe en compatibilidad con mongoexport.
	 * 
	 * @param <M> tipo de entidad
	 * @param keyUsu ruc y tipo de libro usado para la conexion a la base de datos
	 * @param query query a ejecutar
	 * @param outputFilePath path destino del archivo
	 * @param mapper mapper a usar
	 * @param values objeto con data adicional para mapeo, se debe pasar 'null' si no se utiliza
	 * @throws Exception excepcion no controlada en el proceso
	 */
	public static <M> void exportAsMongoexport(KeyUsu keyUsu, final String query, final Path outputFilePath, final IMongoCollectionMapper<M> mapper, final Map<String, Object> values) 
			throws Exception {
		exportAsJson(keyUsu, query, outputFilePath, mapper, values, MONGOEXPORT_MAPPER);		
	}
	
	/**
	 * Implementacion pivote para exportacion de archivo con formato json, es decir objectmapper.writeValueAsString
	 * para cada registro, escribiendo al archivo cada n registros.
	 *
	 * @param <M> Tipo de entidad
	 * @param keyUsu ruc y tipo de libro usado para la conexion a la base de datos
	 * @param query query a ejecutar
	 * @param outputFilePath path destino del archivo
	 * @param mapper mapper a usar
	 * @param values objeto con data adicional para mapeo, se debe pasar 'null' si no se utiliza
	 * @param objectMapper mapper para convertir la entidad a un string
	 * @throws Exception excepcion no controlada en el proceso
	 */
	private static <M> void exportAsJson(KeyUsu keyUsu, final String query, final Path outputFilePath, final IMongoCollectionMapper<M> mapper, final Map<String, Object> values, final ObjectMapper objectMapper) 
			throws Exception {
		LOGGER.debug("Inicio de exportacion de {}", outputFilePath);
		Instant startTime = Instant.now(); 
		
		if (Files.deleteIfExists(outputFilePath)) {
			LOGGER.info("archivo pre-existente fue eliminado: {}", outputFilePath);
		}
		
		long totalFilas = 0;
		// The connection is registered under the fixed "export" key, so two exports running at the
		// same time would share that key; the finally block always closes it.
		Connection conexion = DBConex.getInstance().initConexion(EXPORT_CONEXION_KEY, DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		try {
			// "queryParams" must be an Object[] or null; values itself may also be null, which
			// means the query has no parameters.
			try (PreparedStatement stmt = buildStatement(conexion, query, values != null ? values.get("queryParams") : null)) {
				try (ResultSet rs = stmt.executeQuery()) {
					// buffer para escribir al archivo
					List<String> filas = new ArrayList<>(WRITE_BUFFER_SIZE);
					boolean hasData;				// indicador si aun hay datos pendientes por leer
					// inicio de ejecucion de escritura al archivo
					Instant iniRead = Instant.now();
					do {
						hasData = rs.next();
						if (hasData) {
							// extraccion de datos de resultSet
							M m = mapper.map(rs, values);
							// conversion a json
							filas.add(objectMapper.writeValueAsString(m));
						}
						
						// verificando si se debe escribir al archivo
						if (hasData == false || filas.size() == WRITE_BUFFER_SIZE) {
							LOGGER.debug("{} filas leidas en {} milisegundos", filas.size(), Duration.between(iniRead, Instant.now()).toMillis());
							
							// escribiendo al archivo
							Instant iniWrite = Instant.now();
							Files.write(outputFilePath, filas, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
							LOGGER.debug("{} filas escritas en {} milisegundos: {}", filas.size(), Duration.between(iniWrite, Instant.now()).toMillis(), outputFilePath);
							// eliminando los registros ya escritos al archivo
							totalFilas += filas.size();
							filas.clear();
							
							// reiniciar la medicion de lectura de datos
							iniRead = Instant.now();
						}
					} while (hasData == true);
					filas = null;
				}
			}
		} finally {
			// cerrando la conexion
			DBConex.getInstance().closeConexion(EXPORT_CONEXION_KEY);
		}
		
		LOGGER.debug("Fin de exportacion de {} ({} filas en {} milisegundos)", outputFilePath, totalFilas, Duration.between(startTime, Instant.now()).toMillis());
	}
	
	/**
	 * Construye la instancia de preparedStatement, seteando los parametros recibidos, que solo pueden ser
	 * de tipo String o Integer.
	 * 
	 * @param conexion conexion a la base de datos
	 * @param query query a ejecutar
	 * @param objParams parametros para el preparedStatement, como un array (ej: Object[]{"A019", 3}); 'null' si no hay parametros
	 * @throws Exception exception no controlada, intenta realizar close del preparedStatement antes de lanzar la exception
	 */
	private static PreparedStatement buildStatement(final Connection conexion, final String query, final Object objParams) throws Exception {
		PreparedStatement ps = conexion.prepareStatement(query);
		
		// si objParams es 'null' quiere decir que no hay parametros
		if (objParams == null) {
			return ps;
		}
		
		// seteando los parametros a usar
		try {
			Object[] params = (Object[]) objParams;
			for (int i=0; i<params.length; i++) {
				Object param = params[i];
				// Parameter indices are 1-based in JDBC, so params[0] binds to the first '?'. A
				// null element throws NullPointerException at getClass and is caught below.
				if (String.class.isAssignableFrom(param.getClass())) {
					ps.setString(i+1, (String) param);
				} else if (Integer.class.isAssignableFrom(param.getClass())) {
					ps.setInt(i+1, (int) param);
				} else {
					throw new Exception("tipo de dato no definido: " + param.getClass());
				}
				
			}	
		} catch (Exception e) {
			// si ocurre excepcion intentar cerrar el preparedStatement
			ps.close();
			throw e;
		}
		
		return ps;
	}

	/**
	 * Exportacion de las entidades a un archivo JSON.
	 * 
	 * @param outputFilePath path del archivo destino 
	 * @param entities entidades a escribir
	 */
	public static void exportAsJson(final Path outputFilePath, final List<Object> entities) throws Exception {
		exportAsJson(outputFilePath, entities, GESTORPRELIMINAR_MAPPER);		
	}
	
	/**
	 * Implementacion pivote para exportacion de archivo con formato json, es decir objectmapper.writeValueAsString
	 * para cada entidad.
	 * 
	 * @param outputFilePath path del archivo destino
	 * @param entities entidades a escribir
	 * @param objectMapper mapper para convertir la entidad a un string
	 * @throws Exception excepcion no controlada en el proceso
	 */
	private static void exportAsJson(final Path outputFilePath, final List<Object> entities, final ObjectMapper objectMapper) 
			throws Exception {
		LOGGER.debug("Inicio de exportacion de {}", outputFilePath);
		Instant startTime = Instant.now(); 
		
		if (Files.deleteIfExists(outputFilePath)) {
			LOGGER.info("archivo pre-existente fue eliminado: {}", outputFilePath);
		}
		
		// buffer para escribir al archivo
		List<String> filas = new ArrayList<>();
		for (Object m : entities) {
			// conversion a json
			filas.add(objectMapper.writeValueAsString(m));
		}
		
		// escribiendo entidades al archivo
		Files.write(outputFilePath, filas, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		
		LOGGER.debug("Fin de exportacion de {} ({} filas en {} milisegundos)", outputFilePath, filas.size(), Duration.between(startTime, Instant.now()).toMillis());
	}

}
