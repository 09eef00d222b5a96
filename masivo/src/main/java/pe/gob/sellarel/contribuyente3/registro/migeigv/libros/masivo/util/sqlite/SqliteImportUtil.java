/*
 * Bulk-loads rows into one SQLite table through batched REPLACE INTO statements, taking the values
 * either from entity objects read by reflection or from string arrays. The constructor reflects
 * over the entity class: the table name comes from JsonRootName, and the columns come from fields
 * annotated with JsonProperty, sorted by field name. Column order follows the annotation indexes
 * when they form exactly 1..n, and otherwise follows the sorted field names. The connection and
 * prepared statement are created lazily on the first non-empty batch and then reused, and each
 * batch runs in its own transaction. close releases the statement and the shared "dbmasivo"
 * connection entry, so callers should use try-with-resources.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Utilidad para importacion masiva en SQLite
 * 
 */
@SuppressWarnings("rawtypes")
public class SqliteImportUtil<T> implements AutoCloseable {

    private static final Logger LOGGER = LoggerFactory.getLogger(SqliteImportUtil.class);

	private final String tableName;
	/**
	 * Keyed by field name in a TreeMap, which fixes the fallback column order to alphabetical by
	 * field name.
	 */
	private final SortedMap<String, SqliteImportUtil<T>.FieldDefinition> fieldMap;
	private final String[] columnNames;
	private final KeyUsu keyUsu;
	/**
	 * True when the JsonProperty indexes can serve directly as 1-based column positions.
	 */
	private boolean fieldsIndexed;
	/**
	 * Created on first use and reused across batches, together with cnMasivo.
	 */
	private PreparedStatement replaceStatement;
	private Connection cnMasivo;
	/**
	 * Crea una instancia de esta utilidad para la clase de entidad indicada
	 * 
	 * @param keyUsu datos del usuario que ubican la base de datos
	 * @param entityClass Clase de entidad
	 */
	public SqliteImportUtil( final KeyUsu keyUsu, final Class<T> entityClass) {
		this.tableName = getTableName(entityClass);
		this.fieldMap = getFieldDefinitions(entityClass);
		this.keyUsu = keyUsu;
		this.columnNames = new String[fieldMap.size()];

		// Example: if field b has index 1 and field a has index 2, the indexes are valid and
		// columnNames becomes [b's column, a's column]. If the indexes fail the check, the order
		// is a, then b, following the map's name order.
		this.fieldsIndexed = checkIndexes(fieldMap.values().stream().map( fd -> fd.index).collect(Collectors.toList()));
		int i = 0;
		for (var entry : fieldMap.entrySet()) {
			FieldDefinition fd = entry.getValue();
			int pos = fieldsIndexed ? fd.index - 1 : i ++;
			this.columnNames[pos] = fd.columnName;
		}
	}

	/**
	 * Produces "REPLACE INTO t (c1, c2 ) VALUES ( ?, ? )" with one placeholder per column, reusing
	 * the connection while it is still open.
	 */
	private  PreparedStatement prepareReplaceStatement() throws Exception {
		StringBuilder queryBuilder = new StringBuilder()
				.append("REPLACE INTO ").append(tableName).append(" (")
				.append(String.join(", ", columnNames))
				.append(" ) VALUES ( ");
		StringJoiner paramsJoiner = new StringJoiner(", ");
		for(int i = 0; i < columnNames.length; i ++) {
			paramsJoiner.add("?");
		}
		queryBuilder
				.append(paramsJoiner.toString())
				.append( " )");
		if( cnMasivo == null || cnMasivo.isClosed() ) {
			cnMasivo = getConnection();
		}
		return cnMasivo.prepareStatement(queryBuilder.toString());
	}
    /**
     * registra un lote de datos mediante sql REPLACE INTO en SQLite
     * 
     * @param batch
     *            lote de entidades a registrar
     * @return cantidad de entidades registradas
     * @throws Exception
     */
    public int replaceBatch(final List<T> batch) throws Exception {
        // An empty or null batch returns before any connection or statement is created.
        if( batch == null || batch.isEmpty() ) {
            return 0;
        }

        if( replaceStatement == null || replaceStatement.isClosed() ) {
            replaceStatement = prepareReplaceStatement();
        }
        int batchSize = 0;
        for(T e : batch) {
            // Null entities add nothing, so the count covers only non-null entries.
            batchSize += addInsertBatch(e);
        }
        // A batch made only of nulls queues nothing, so no transaction is started.
        if( batchSize == 0 ) {
            return 0;
        }
        ejecutarLote();
        return batchSize;
    }

    /**
     * Runs the queued batch in its own transaction; the previous autocommit value is restored
     * whether executeBatch and commit succeed or not.
     */
    private void ejecutarLote() throws Exception {
        boolean preAutoCommit = cnMasivo.getAutoCommit();
        cnMasivo.setAutoCommit(false);
        try {
            replaceStatement.executeBatch();
            cnMasivo.commit();
        } catch (Exception ex) {
            // Discards the queued rows so a later batch does not send them again after the
            // rollback.
            replaceStatement.clearBatch();
            cnMasivo.rollback();
            throw ex;
        } finally {
            cnMasivo.setAutoCommit(preAutoCommit);
        }
    }

    /**
     * Registra un lote de datos mediante sql REPLACE INTO en SQLite.
     * 
     * @param batch
     *            lotes de datos a registrar
     * @return cantidad de datos registrados
     * @throws Exception
     */
    public int replaceBatchOfArray(final List<String[]> batch) throws Exception {
        if( batch == null || batch.isEmpty() ) {
            LOGGER.debug("Tabla {}: batch vacio", this.tableName);
            return 0;
        }
        Instant startTime = Instant.now();
        if( replaceStatement == null || replaceStatement.isClosed() ) {
            replaceStatement = prepareReplaceStatement();
        }
        int batchSize = 0;
        for(String[] e : batch) {
            batchSize += addInsertBatch(e);
        }
        // The counts differ only when null or empty arrays were skipped.
        if( batchSize != batch.size() ) {
            LOGGER.debug("Tabla {}: {} filas esperada; {} filas por importar",
                    this.tableName, batch.size(), batchSize);
        }
        // Unlike replaceBatch, this path still logs the timing and returns 0 when every row was
        // skipped.
        if (batchSize != 0) {
            ejecutarLote();
        }
        LOGGER.debug("Tabla {}: {} filas importadas en {} milisegundos", this.tableName, batchSize, Duration.between(startTime, Instant.now()).toMillis());
        return batchSize;
    }

    private int addInsertBatch(T entity) throws Exception {
        if( entity == null ) {
            return 0;
        }

        int i = 1;
        for (var entry : fieldMap.entrySet()) {
            FieldDefinition fd = entry.getValue();
            // Parameter positions are 1-based: a valid index is used as is, and the fallback
            // counter starts at 1, which matches the order built into columnNames.
            int pos = fieldsIndexed ? fd.index : i ++;
            if (fd.type == String.class) {
                replaceStatement.setString(pos, (String) fd.getterMethod.invoke(entity));
            } else if (fd.type == Integer.class) {
                // setObject accepts a null Integer; setInt takes a primitive, and unboxing null
                // for it would throw.
                replaceStatement.setObject(pos, (Integer) fd.getterMethod.invoke(entity));
            } else if (fd.type == BigDecimal.class) {
                replaceStatement.setBigDecimal(pos, (BigDecimal) fd.getterMethod.invoke(entity));
            } else {
                // Any other field type is passed to the driver unchanged.
                replaceStatement.setObject(pos, fd.getterMethod.invoke(entity));
            }
        }
        replaceStatement.addBatch();

        return 1;
    }

    private int addInsertBatch(String[] values) throws Exception {
        if( values == null || values.length == 0 ) {
            return 0;
        }

        // Element i is bound to placeholder i+1 as a string, so each array must follow the
        // columnNames order.
        for (int i = 0; i < values.length; i++) {
            replaceStatement.setString(i + 1, values[i]);
        }
        replaceStatement.addBatch();

        return 1;
    }

	/**
	 * Nombre de tabla tomado de {@link JsonRootName}; si no existe, el nombre simple de la clase.
	 */
	private String getTableName(final Class<T> entityClass) {
		JsonRootName annotation = entityClass.getDeclaredAnnotation(JsonRootName.class);
		// An annotation with an empty value also falls back to the simple class name.
		return (annotation == null || annotation.value().isEmpty()) ? entityClass.getSimpleName() : annotation.value();
	}

	/**
	 * Campos anotados con {@link JsonProperty}, ordenados por nombre, con su metodo get.
	 */
	private SortedMap<String, SqliteImportUtil<T>.FieldDefinition> getFieldDefinitions(final Class<T> entityClass) {
		TreeMap<String, SqliteImportUtil<T>.FieldDefinition> map = new TreeMap<String, SqliteImportUtil<T>.FieldDefinition>();
		for (Field field : entityClass.getDeclaredFields()) {
			JsonProperty[] annotations = field.getDeclaredAnnotationsByType(JsonProperty.class);
			if( annotations.length == 0 ) {
				continue;
			}
			JsonProperty property = annotations[0];
			FieldDefinition fieldDefinition = new FieldDefinition();
			fieldDefinition.name = field.getName();
			// An empty JsonProperty value uses the field name as the column name.
			fieldDefinition.columnName = property.value().isEmpty() ? field.getName() : property.value();
			// Jackson's default index is -1, which checkIndexes treats as missing.
			fieldDefinition.index = property.index();
			fieldDefinition.type = field.getType();
			map.put(field.getName(), fieldDefinition);
		}
		// A JsonProperty field with no bean property of the same name makes the constructor throw,
		// so every mapped field needs a getter.
		Map<String, PropertyDescriptor> mapProperties = Stream.of(PropertyUtils.getPropertyDescriptors(entityClass))
				.collect(Collectors.toMap(p -> p.getName(), Function.identity()));
		for(var entry : map.entrySet()) {
			String fieldName = entry.getKey();
			PropertyDescriptor property = mapProperties.get(fieldName);
			if( property == null ) {
				throw new RuntimeException("campo '" + fieldName + "' no tiene metodo get");
			}
			entry.getValue().getterMethod = property.getReadMethod();
		}
		return map;
	}

	/**
	 * Indica si los indices de columna son unicos, estan todos definidos y suman 1..n.
	 */
	private boolean checkIndexes(final List<Integer> indexes) {
		Set<Integer> aux = new HashSet<>();
		// Set.add returns false on a value already present, so any repeated index disables indexed
		// ordering.
		if ( indexes.stream().anyMatch(i -> !aux.add(i)) ) { // verifica indices repetidos
			return false;
		}
		if ( indexes.stream().anyMatch(i -> (-1 == i)) ) { // verifica indices faltantes
			return false;
		}
		// Example: the indexes {1,2,3} sum to 6, which equals 3*4/2, so they pass. The indexes
		// {1,2,4} sum to 7, so the code falls back to name order.
		int calculated = indexes.stream().reduce(0, Integer::sum);
		int expected = indexes.size() * (indexes.size() + 1) / 2;
		// verifica que la sumaria de indices calculados coincidan
		return calculated == expected;
	}

	private Connection getConnection() throws Exception {
		// Sets the static DBConex flag before opening the connection. The fixed key "dbmasivo" is
		// the same for every instance, unlike the exporter's per-call keys.
		DBConex.IS_MASIVO = true;
		return DBConex.getInstance().initConexion("dbmasivo", 
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
	}

	@Override
	public void close() throws Exception {
		if( replaceStatement != null ) {
			replaceStatement.close();
		}
		// Called even when no batch ever opened a connection.
		DBConex.getInstance().closeConexion( "dbmasivo" );
	}

    /**
     * Reflected metadata for one annotated field: column name, declared index, Java type used to
     * choose the setter, and the getter used to read the value.
     */
    private class FieldDefinition {
		String name;

		String columnName;

		int index;

		Class type;

		Method getterMethod;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("[name=").append(name).append(", columnName=").append(columnName)
                    .append(", type=").append(type).append(", index=").append(index).append("]");
            return builder.toString();
        }
    }

}
