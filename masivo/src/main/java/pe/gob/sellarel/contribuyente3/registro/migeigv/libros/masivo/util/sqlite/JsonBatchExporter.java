package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.math.BigDecimal;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalAsStringSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateTimeSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.ObjectIdSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.YearMonthSerializer;

public class JsonBatchExporter implements AutoCloseable {
	private static final Logger LOGGER = LoggerFactory.getLogger(JsonBatchExporter.class);
	
	private Path batchOutputFilePath;						// path del archivo a escribir
	private List<String> batchBuffer;						// buffer temporal para escribir al archivo
	private ObjectMapper objectMapper;						// instancia del objetoMapper
	private boolean isClosed;								// indica que el objeto ya fue cerrado
	/**
	 * Defaults to true in the builder, so close creates an empty file unless it is switched off
	 * explicitly.
	 */
	private boolean writeEmptyFile;							// permite realizar la escritura de archivo aun si no hubiera data
	/**
	 * Rows are held in memory until this many have accumulated; write flushes exactly when the
	 * size reaches this value.
	 */
	private static final int WRITE_BUFFER_SIZE = 10000;

	private static final ObjectMapper MONGOEXPORT_MAPPER;	// objectMapper que cumple el formato mongoexport
	private static final ObjectMapper JSON_MAPPER;			// objectMapper de Json

	/**
	 * Inicializacion estatica del objectMapper
	 */
	static {
		SimpleModule mongoexportModule = 
				new SimpleModule()
					.addSerializer(LocalDate.class, new LocalDateSerializer())
					.addSerializer(BigDecimal.class, new BigDecimalSerializer())
					.addSerializer(ObjectId.class, new ObjectIdSerializer())
					.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer())
					.addSerializer(YearMonth.class, new YearMonthSerializer());
		// Turning off USE_ANNOTATIONS means entity annotations are ignored entirely here, which
		// differs from the introspector-based mapper in JsonExporter.
		MONGOEXPORT_MAPPER = new ObjectMapper()
				.registerModule(new JavaTimeModule())
				.configure(MapperFeature.USE_ANNOTATIONS, false)
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.registerModule(mongoexportModule);
		
		SimpleModule jsonModule =
				new SimpleModule()
					.addSerializer(BigDecimal.class, new BigDecimalAsStringSerializer());
		JSON_MAPPER = new ObjectMapper()
				.registerModule(new JavaTimeModule())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.registerModule(jsonModule);
	}

	private JsonBatchExporter() {}

	public static BatchBuilder builder() {
		return new BatchBuilder();
	}
	
	/**
	 * Builder para crear una nueva instancia de {@link JsonBatchExporter}.
	 */
	public static class BatchBuilder {
		private Path outputFilePath;
		private JsonType jsonType;
		private boolean writeEmptyFile = true;

		public BatchBuilder outputFilePath(final Path outputFilePath) {
			this.outputFilePath = outputFilePath;
			return this;
		}

		public BatchBuilder jsonType(final JsonType jsonType) {
			this.jsonType = jsonType;
			return this;
		}
		
		public BatchBuilder writeEmptyFile(boolean writeEmptyFile) {
			this.writeEmptyFile = writeEmptyFile;
			return this;
		}

		public JsonBatchExporter build() {
			JsonBatchExporter batchExporter = new JsonBatchExporter();
			batchExporter.batchOutputFilePath = outputFilePath;
			// A jsonType other than JSON or MONGO_EXPORT, including null, leaves objectMapper
			// null, and the first write then fails with a NullPointerException.
			if (jsonType == JsonType.JSON) {
				batchExporter.objectMapper = JsonBatchExporter.JSON_MAPPER;
			} else if (jsonType == JsonType.MONGO_EXPORT) {
				batchExporter.objectMapper = JsonBatchExporter.MONGOEXPORT_MAPPER;
			}
			
			// buffer
			batchExporter.batchBuffer = new ArrayList<>(WRITE_BUFFER_SIZE);
			batchExporter.writeEmptyFile = writeEmptyFile;
			return batchExporter;
		}
	}

	public enum JsonType {
		MONGO_EXPORT, JSON
	}

	/**
	 * Escribe una entidad, convirtiendola a json, al buffer temporal. Cada vez que el buffer temporal alcanza
	 * su máximo uso se invoca adicionalmente a {@link #flush()}.
	 * 
	 * @param value entidad a escribir
	 * @throws Exception excepcion no controlada al escribir la entidad
	 */
	public void write(final Object value) throws Exception {
		// Each entity is serialized right away, so a serialization error surfaces on this call and
		// not when the buffer is flushed.
		if (isClosed)
			throw new IllegalStateException("batch cerrado");
		
		// buffer listo para ser escrito
		batchBuffer.add(objectMapper.writeValueAsString(value));
		
		// flush
		if (batchBuffer.size() == WRITE_BUFFER_SIZE) {
			flush();
		}
	}
	
	/**
	 * Escribe todo el buffer a un archivo (appending) con todo el contenido acumulado. 
	 * 
	 * @throws Exception excepcion no controlada al escribir al archivo
	 */
	public void flush() throws Exception {
		if (isClosed)
			throw new IllegalStateException("batch cerrado");
		
		// When the buffer is empty no file is created; an empty output file comes only from close
		// when writeEmptyFile is set.
		if (batchBuffer.isEmpty())
			return;
		
		// escribiendo al archivo
		Files.write(batchOutputFilePath, batchBuffer, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		
		// limpiando el buffer
		batchBuffer.clear();
	}

	@Override
	public void close() throws Exception {
		// The finally block marks the exporter closed even if the last flush fails, so the rows
		// still buffered are lost and close cannot be retried.
		try {
			// escribimos al archivo cualquier dato final, aunque sea menos de WRITE_BUFFER_SIZE
			flush();
		} finally {
			// liberando los recursos usados por el batch
			batchBuffer = null;
			// After close, write and flush both throw IllegalStateException; a second close also
			// throws, because it calls flush.
			isClosed = true;
			
			if (writeEmptyFile) {
				createFileIfNotExists();
			}
		}
	}
	
	private void createFileIfNotExists() {
		try {
			// createFile fails if the file already exists, so a file already holding data is left
			// as it is.
			Files.createFile(batchOutputFilePath);
			LOGGER.info("se creo archivo vacio: {}", batchOutputFilePath);
		} catch (FileAlreadyExistsException e) {
			LOGGER.debug("archivo {} ya existia", batchOutputFilePath);
		} catch (Exception e) {
			// Failures here are only logged, so close does not report that the empty file could
			// not be created.
			LOGGER.error("error al crear el archivo: " + batchOutputFilePath, e);
		}
	}

}
