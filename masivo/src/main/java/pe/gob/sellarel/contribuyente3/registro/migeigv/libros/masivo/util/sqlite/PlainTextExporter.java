/*
 * Streams the rows of a SQL query, run against the SQLite database picked by RUC, book code and
 * tax period, into a delimited text file: comma-separated with a leading UTF-8 BOM, or
 * pipe-separated without one. Each public entry point deletes any earlier file, builds a FastCSV
 * writer that appends to the target path, and hands it to one shared routine. That routine opens a
 * connection under a uniquely built key, writes an optional header row, and passes rows to the
 * writer in chunks of at most WRITE_BUFFER_SIZE. The connection key is released in a finally
 * block, and the writer is closed by the caller's try-with-resources.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite;

import de.siegmar.fastcsv.writer.CsvWriter;
import de.siegmar.fastcsv.writer.LineDelimiter;
import de.siegmar.fastcsv.writer.QuoteStrategy;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Clase utilitaria para la exportación masiva de datos a formatos delimitados
 * (CSV, PIPES).
 * <p>
 * Los registros se escriben por lotes (BATCH).
 * </p>
 */
public class PlainTextExporter {

    private static final Logger LOGGER = LoggerFactory.getLogger(PlainTextExporter.class);

    /**
     * Number of rows held in memory before they are handed to the writer, which bounds memory use
     * on large results.
     */
    private static final int WRITE_BUFFER_SIZE = 10000;

    /**
     * Only static methods are offered, so instances are not allowed.
     */
    private PlainTextExporter() {
        
    }
    //======================================================================================================
    //% PUBLIC API
    //======================================================================================================

    /**
     * Exporta el conjunto de datos resultante de una sentencia SQL a un archivo CSV.
     * <p>
     * El archivo destino se inicializa con una cabecera UTF-8 BOM para garantizar la correcta interpretación de caracteres especiales.
     * </p>
     */
    public static void exportQueryToCsvFile( final SqliteMasivoParam params ) throws Exception {
        // The BOM has to be written first: the writer below opens with APPEND and without CREATE,
        // so it adds rows after the BOM in the file created here instead of truncating it.
        inicializarUtf8File(params.getOutputFilePath());
        try (   CsvWriter csvWriter = CsvWriter.builder()
                .fieldSeparator(',')
                .lineDelimiter(LineDelimiter.LF)
                .quoteCharacter('"')
                .quoteStrategy(QuoteStrategy.REQUIRED)
                .build(params.getOutputFilePath(), StandardCharsets.UTF_8, StandardOpenOption.APPEND) ) {
            exportQueryToPlainTextFile(params, csvWriter);
        }
    }

    /**
     * Exporta el conjunto de datos resultante de una sentencia SQL a un archivo plano 
     * delimitado por pipes.
     */
    public static void exportQueryToPipesFile( final SqliteMasivoParam params ) throws Exception {
        // Unlike the CSV path, no BOM is written here; CREATE plus APPEND on a freshly deleted
        // path starts an empty file.
        if( Files.deleteIfExists(params.getOutputFilePath()) ) {
            LOGGER.info("archivo pre-existente fue eliminado: {}", params.getOutputFilePath());
        }
        try (   CsvWriter txtWriter = CsvWriter.builder()
                .fieldSeparator('|')
                .lineDelimiter(LineDelimiter.LF)
                .quoteCharacter('"')
                .quoteStrategy(QuoteStrategy.REQUIRED)
                .build(params.getOutputFilePath(), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            exportQueryToPlainTextFile(params, txtWriter);
        }
    }

    //======================================================================================================
    //% PRIVATE METHODS
    //======================================================================================================

    private static void exportQueryToPlainTextFile( final SqliteMasivoParam params, final CsvWriter writer ) throws Exception {
        Instant startTime = Instant.now();
        LOGGER.debug("Inicio de exportacion de {}", params.getOutputFilePath());
        long totalFilas = 0L;
        // The random UUID in the key keeps two exports for the same RUC, book and period from
        // sharing a connection entry.
        String connectionKey = buildExportConnectionKey(params.getKeyUsu());
        String rutaBDSire = DBConex.obtenerRutaBDSire(params.getNumRuc(), params.getCodLibro(), params.getPerTributario());
        try {
            try ( Connection conexion = DBConex.getInstance().initConexion(connectionKey, rutaBDSire) ) {
                try ( Statement stmt = conexion.createStatement();
                    ResultSet rs = stmt.executeQuery(params.getQuerySql()) )
                {
                    if( params.isPrintHeaders() ) {
                        // Headers given in the parameters take precedence; otherwise the query's
                        // column names are used.
                        List<String> headers = params.getHeaders() == null ? obtainHeaders(rs) : params.getHeaders();
                        writer.writeRow(headers);
                    }
                    List<String[]> filas = new ArrayList<>(WRITE_BUFFER_SIZE);
                    Instant iniRead = Instant.now();
                    boolean hasData;
                    // Each pass reads one row and flushes when the buffer is full or the result
                    // set is exhausted. With 25000 rows, flushes happen at 10000, at 20000, and
                    // then with 5000 on the final pass. With exactly 20000 rows, the final flush
                    // writes an empty list. With zero rows, only the optional header reaches the
                    // file.
                    do {
                        hasData = rs.next();
                        if( hasData  ) {
                            filas.add(mapResultSetToList(rs));
                        }
                        if( !hasData || filas.size() == WRITE_BUFFER_SIZE ) {
                            LOGGER.debug("{} filas leidas en {} milisegundos", filas.size(), Duration.between(iniRead, Instant.now()).toMillis());
                            Instant iniWrite = Instant.now();
                            filas.stream().forEach(writer::writeRow);
                            LOGGER.debug("{} filas escritas en {} milisegundos: {}", filas.size(), Duration.between(iniWrite, Instant.now()).toMillis(), params.getOutputFilePath());
                            // Counts data rows only; the header row is not included.
                            totalFilas += filas.size();
                            filas.clear();
                            iniRead = Instant.now();
                        }
                    } while ( hasData );
                    filas = null;
                }
            }
        } finally {
            // Runs even when the query or a write throws, so the entry for this key is always
            // released.
            DBConex.getInstance().closeConexion(connectionKey);
        }
        LOGGER.debug("Fin de exportacion de {} ({} filas en {} milisegundos)",
                params.getOutputFilePath(), totalFilas, Duration.between(startTime, Instant.now()).toMillis());
    }

    /**
     * Builds keys of the form EXPORT-ruc-book-period-uuid, taken from the KeyUsu rather than the
     * parameters' own RUC, book and period getters.
     */
    private static String buildExportConnectionKey(final KeyUsu keyUsu) {
        return new StringJoiner("-")
            .add("EXPORT")
            .add(keyUsu.getNumRuc())
            .add(keyUsu.getCodLibro())
            .add(keyUsu.getPerTribu())
            .add(UUID.randomUUID().toString())
            .toString();
    }
    
    private static void inicializarUtf8File(final Path outputFilePath) throws IOException {
        if( Files.deleteIfExists(outputFilePath) ) {
            LOGGER.info("archivo pre-existente fue eliminado: {}", outputFilePath);
        }
        // A single U+FEFF character, which UTF-8 encodes as the three bytes EF BB BF.
        final String UTF8_BOM_UNICODE = "\uFEFF"; 
        // CREATE_NEW fails if the file exists, which the deletion just above is meant to rule out.
        try( BufferedWriter bufferedWriter = Files.newBufferedWriter(outputFilePath, StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW); ) {
            bufferedWriter.write(UTF8_BOM_UNICODE);
        }
    }

    /**
     * JDBC columns are 1-based, so the loop runs from 1 to columnCount inclusive and uses
     * getColumnName, not the column label.
     */
    private static List<String> obtainHeaders(final ResultSet rs) throws SQLException {
        int columnCount = rs.getMetaData().getColumnCount();
        List<String> headers = new ArrayList<>(columnCount);
        for(int i = 1; i <= columnCount; i ++) {
            headers.add(rs.getMetaData().getColumnName(i));
        }
        return headers;
    }

    /**
     * Every column is read through getString, whatever its SQL type; SQL NULL stays null in the
     * array.
     */
    private static String[] mapResultSetToList(final ResultSet rs) throws SQLException {
        int columnCount = rs.getMetaData().getColumnCount();
        String[] listData = new String[columnCount];
        for(int i = 0; i < columnCount; i ++) {
            listData[i] = rs.getString(i + 1);
        }
        return listData;
    }
}
