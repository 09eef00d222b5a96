/*
 * Cleans up rows that an SQLite CSV import rejected for a duplicate key, then re-imports one
 * winning row per CAR into PROPCOMP. depurarDuplicados drives the flow. createDuplicadosFile turns
 * the failure messages into line numbers, and extraerLineas copies those rows out of the imported
 * file. It also exports the PROPCOMP rows already stored for the same CARs, deletes them from the
 * table and appends them to the extracted rows; the result is then sorted by CAR.
 * createReintentoFile keeps one row per run of equal CARs, and that file is imported again. Most
 * errors are logged, not thrown, so later steps run on whatever files exist.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.personalizado;

import com.github.davidmoten.bigsorter.Sorter;

import de.siegmar.fastcsv.reader.CloseableIterator;
import de.siegmar.fastcsv.reader.CsvReader;
import de.siegmar.fastcsv.reader.CsvRow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.FileUtilitario;

public class DepuradorPersonalizado {

    private static final Logger LOGGER = Logger.getLogger(DepuradorPersonalizado.class);

    /**
     * These positions match the column order of the select in exportarPropComp: COD_CAR is column
     * 2, COD_ESTADO_COMPROBANTE is column 33 and FEC_MODIF is column 64, counting from 0.
     */
    public static final int INDEX_COD_CAR = 2;
    public static final int INDEX_FEC_MODIF = 64;
    public static final int INDEX_COD_ESTADO_COMPROBANTE = 33;

    /**
     * Fixed to a comma. It is used both by the CSV parser in createReintentoFile and by the plain
     * split in getCarFromLinea, so both read the same field boundaries.
     */
    private final char fieldDelimiter;
    private IPropuestaComprobanteDAO propComprobanteDAO;

    public DepuradorPersonalizado() {
        this.propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
        this.fieldDelimiter = ',';
    }

    /**
     * Depura los comprobantes duplicados indicados en la salida del comando de importacion y los vuelve a importar
     * @param importedFile archivo relacional pipeline
     * @param commandOutput lineas de salida del comando de importacion, de donde se obtienen los numeros de lineas duplicadas
     */
    public void depurarDuplicados(String importedFile, List<String> commandOutput) {
        // Any failure is only logged, so the caller never learns whether the cleanup or the
        // re-import happened.
        try {
            File duplicadosFile = createDuplicadosFile(importedFile, commandOutput);
            // A null here means the import output reported no UNIQUE constraint failures, so there
            // is nothing to clean up.
            if (duplicadosFile == null || !duplicadosFile.exists()) {
                return;
            }

            File reintentoFile = createReintentoFile(duplicadosFile);
            // The chosen rows go back into PROPCOMP. Their earlier stored copies were deleted in
            // extraerLineas, so the same CARs should no longer collide.
            ExportarUtil.importCsv(reintentoFile.getAbsolutePath(), null, "PROPCOMP", "/sql/import.sql");

        } catch (Exception ex) {
            LOGGER.error(ex);
        }

    }

    private File createReintentoFile(File duplicadosFile) {
        // The result is written next to the sorted duplicates file, in the same directory.
        File reintentoFile = duplicadosFile.toPath().resolveSibling("reintento.txt").toFile();

        CsvReader.CsvReaderBuilder readerBuilder = CsvReader.builder().fieldSeparator(fieldDelimiter);
        String lineaFinal = null;
        // reintento.txt is overwritten, so content from an earlier run is not imported again.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(Files.newInputStream(duplicadosFile.toPath()), StandardCharsets.UTF_8));
             PrintWriter reintentoWriter = new PrintWriter(new FileOutputStream(reintentoFile, false));
        ) {
            PersonalizadoRecord previous = null;
            PersonalizadoRecord kept = null;
            PersonalizadoRecord current;
            String line;
            // The input is sorted by CAR, so each CAR forms one contiguous run of lines. Only one
            // line per run, held in lineaFinal, is written out.
            while (br.ready()) {
                line = br.readLine();
                try (CloseableIterator<CsvRow> iterator = readerBuilder.build(line).iterator()) {
                    current = buildPersonalizado(iterator.next());
                    // For the first row, previous is null and isCarEquals returns false, so that
                    // row always starts a new group.
                    if (current.isCarEquals(previous)) {
                        // Within a group, a later row replaces the kept one only when it takes
                        // precedence over the kept row.
                        if (current.hasPrelation(kept)) {
                            lineaFinal = line;
                            kept = current;
                        }
                    } else {
                        // A new CAR closes the previous group, so that group's chosen line is
                        // written before this row becomes the candidate.
                        if (previous != null) {
                            reintentoWriter.println(lineaFinal);
                        }
                        lineaFinal = line;
                        kept = current;
                    }
                    previous = current;
                    // When the reader reports no more input, the last group's line is written
                    // here, because no later CAR change will flush it.
                    if (!br.ready()) {
                        reintentoWriter.println(lineaFinal);
                    }
                } catch (Exception loException) {
                    // A row that fails to parse is skipped. previous is not updated, so grouping
                    // continues from the last good row.
                    LOGGER.error(loException);
                }
            }
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        return reintentoFile;
    }

    private PersonalizadoRecord buildPersonalizado(CsvRow row) {
        PersonalizadoRecord p = new PersonalizadoRecord();
        p.codCar = row.getField(INDEX_COD_CAR);
        p.codEstadoComprobante = row.getField(INDEX_COD_ESTADO_COMPROBANTE);
        // An unparsable or empty date may leave fecModif null. areNewer handles a null on either
        // side.
        p.fecModif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(row.getField(INDEX_FEC_MODIF));
        return p;
    }

    private class PersonalizadoRecord {

        private String codCar;
        private String codEstadoComprobante;
        private Date fecModif;

        public boolean isCarEquals(PersonalizadoRecord other) {
            if (other == null) {
                return false;
            }
            return codCar.equals(other.codCar);
        }

        /**
         * Returns true when this row should replace other. That happens when both are active ("1")
         * and this one is strictly newer, or when this one is inactive and other is active.
         * Example: if the kept row is active at 10:00, an active row at 11:00 replaces it, and so
         * does a row with state "0". Once an inactive row is kept, nothing replaces it, because
         * both conditions need other to be active.
         */
        public boolean hasPrelation(PersonalizadoRecord other) {
            boolean isActiveNewer = isComprobanteActivo(this.codEstadoComprobante) && isComprobanteActivo(other.codEstadoComprobante) && areNewer(other);
            boolean isNoActive = !isComprobanteActivo(this.codEstadoComprobante) && isComprobanteActivo(other.codEstadoComprobante);
            return isActiveNewer || isNoActive;
        }

        /**
         * Null dates count as oldest. Both null gives true, only this null gives false, and only
         * other null gives true. Equal dates give false, so the earlier row in the group stays.
         */
        private boolean areNewer(PersonalizadoRecord other) {
            if (fecModif == null) {
                return other.fecModif == null;
            } else {
                return other.fecModif == null || fecModif.toInstant().isAfter(other.fecModif.toInstant());
            }
        }

        private boolean isComprobanteActivo(String codEstadoComprobante) {
            return "1".equals(codEstadoComprobante);
        }
    }


    /**
     * Extrae las lineas duplicadas del archivo importado y las ordena por CAR
     * @param importedFile archivo relacional pipeline
     * @param sqliteOutput lineas de salida de sqlite, de donde se obtienen los numeros de lineas duplicadas
     * @return el archivo ordenado con los duplicados, o null si no hay duplicados
     */
    public File createDuplicadosFile(String importedFile, List<String> sqliteOutput) {
        // Without reported line numbers, no work files are created and null is returned.
        List<Long> lisLineasDuplicadas = extraerNumerosLineas(sqliteOutput);
        if (lisLineasDuplicadas.isEmpty()) {
            return null;
        }
        Path inputPath = Paths.get(importedFile);
        File duplicadosFile = FileUtilitario.buildFileWithSufix(importedFile, "_dup");

        File carsFile = FileUtilitario.buildFileWithSufix(importedFile, "_dupcars");
        // After this call, duplicadosFile holds the rejected rows plus the exported database rows
        // for the same CARs. The sort below puts each CAR's candidates next to each other.
        extraerLineas(inputPath.toFile(), lisLineasDuplicadas, duplicadosFile, carsFile);

        File sortedFile = FileUtilitario.buildFileWithSufix(importedFile, "_dupsorted");
        ordenarLineasDuplicadas(duplicadosFile, sortedFile);
        return sortedFile;
    }

    private List<Long> extraerNumerosLineas(List<String> sqliteOutput) {
        List<Long> lisLineasDuplicadas = new ArrayList<>();
        for (String linea : sqliteOutput) {
            // Only lines with this SQLite failure text count. Any other output line is ignored.
            int index = linea.indexOf("INSERT failed: UNIQUE constraint failed:");
            if (index == -1) {
                continue;
            }
            // The line number is the second-to-last colon-separated piece before the message. For
            // "data.csv:1234: INSERT failed: ...", the prefix splits into "data.csv", "1234" and "
            // ", so 1234 is taken. Fewer than three pieces means no number is present.
            String[] partes = linea.substring(0, index).split(":");
            if (partes.length < 3) {
                continue;
            }
            lisLineasDuplicadas.add(Long.parseLong(partes[partes.length - 2]));
        }
        return lisLineasDuplicadas;
    }

    private void ordenarLineasDuplicadas(File inputFile, File sortedFile) {
        // Rows are compared only by the CAR text. A row with fewer than four fields gets "" and
        // sorts first.
        Comparator<String> comparator = (String x, String y) -> {
            String a = getCarFromLinea(x);
            String b = getCarFromLinea(y);
            return a.compareTo(b);
        };
        Instant startTime = Instant.now();
        // bigsorter sorts the lines in chunks through temporary files, so the duplicates file does
        // not have to fit in memory.
        Sorter
            .serializerLinesUtf8()
                .comparator(comparator)
                .input(inputFile)
                .output(sortedFile)
                .sort();

        LOGGER.info("ORDENAR_LINEAS: " + Duration.between(startTime, Instant.now()).toMillis() + " ms");
    }

    private String getCarFromLinea(String linea) {
        // The limit of 4 stops splitting after the third field. For "20100,202301,CAR1,rest...",
        // campos[2] is "CAR1", and the rest of the line stays unsplit in campos[3].
        String[] campos = linea.split(String.valueOf(fieldDelimiter), 4);
        if (campos.length != 4) {
            return "";
        }
        return campos[2];
    }

    /**
     * Obtiene las lineas indicadas desde un archivo de entrada y las guarda en otro
     * @param inputFile archivo a leer
     * @param lisLineNumber lista de los numeros de linea, empezando desde 1 que se van otener
     * @param outputFile archivo de salida para guardar las lineas extraidas
     * @param carsFile archivo de salida para guardar los CAR de las lineas extraidas
     */
    public void extraerLineas(File inputFile, List<Long> lisLineNumber, File outputFile, File carsFile) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(Files.newInputStream(inputFile.toPath()), StandardCharsets.UTF_8));
             PrintWriter linesWriter = new PrintWriter(new FileOutputStream(outputFile, false));
             PrintWriter carsWriter = new PrintWriter(new FileOutputStream(carsFile, false));
        ) {
            Instant startTime = Instant.now();

            Long currentLine = 0L;
            Long readingLine;
            String line;
            String car;
            for (Long lineNumber : lisLineNumber) {
                readingLine = lineNumber;
                for (long i = 1; i < (readingLine - currentLine); i++) {
                    br.readLine();
                }
                line = br.readLine();
                linesWriter.println(line);
                car = getCarFromLinea(line);
                carsWriter.println(car);
                currentLine = readingLine;
            }

            LOGGER.info("EXTRAER_LINEAS: " + Duration.between(startTime, Instant.now()).toMillis() + " ms");

        } catch (Exception ex) {
            // On a read failure the partial output file is deleted, but the second phase below
            // still runs on whatever carsFile holds.
            LOGGER.error(ex);
            try {
                Files.delete(outputFile.toPath());
            } catch (IOException e) {
                LOGGER.error(ex);
            }
        }

        // Exporta y elimina las filas existentes en bloques de 100 CAR
        String line = null;
        List<String> lisCars;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(Files.newInputStream(carsFile.toPath()), StandardCharsets.UTF_8))) {
            int i = 0;
            lisCars = new ArrayList<>();
            while (br.ready()) {
                line = br.readLine();
                lisCars.add(line);
                // A block is flushed when it reaches 100 CARs or when the file ends. For example,
                // 250 CARs give blocks of 100, 100 and 50, written to parts _1, _2 and _3.
                if (lisCars.size() == 100 || !br.ready()) {
                    i++;
                    File filePart = FileUtilitario.buildFileWithSufix(outputFile.getAbsolutePath(), "_" + i);
                    // Export runs before delete, so stored rows are saved to a file first. If the
                    // export throws, the delete for that block is skipped and the outer catch ends
                    // the loop.
                    exportarPropComp(lisCars, filePart);
                    eliminarPropComp(lisCars);
                    lisCars.clear();
                }
            }
        } catch (Exception ex) {
            LOGGER.error(ex);
        }

        // This picks up the part files written above by matching the output file's base name plus
        // "_" in the input file's directory. File.listFiles gives no ordering, which is fine
        // because the combined file is sorted afterwards.
        FilenameFilter filter = (File dir, String name) -> {
            String baseName = FilenameUtils.getBaseName(outputFile.getName()).concat("_");
            return name.startsWith(baseName);
        };
        File carpeta = inputFile.getParentFile();
        File[] fragmentos = carpeta.listFiles(filter);
        for (File f : fragmentos) {
            appendFileInto(f.toPath(), outputFile);
        }
    }

    private void eliminarPropComp(List<String> cars) {
        String carsFilter = joinStringArray(cars);
        try {
            propComprobanteDAO.eliminarComprobantesPropMasivo2(carsFilter, null);
        } catch (ExceptionBD ex) {
            LOGGER.error(ex);
        }
    }

    /**
     * The rows are exported in the column order that the INDEX_ constants and the later re-import
     * rely on. The exception is rethrown so that extraerLineas does not delete rows it failed to
     * save.
     */
    private void exportarPropComp(List<String> cars, File filePart) {
        String carsFilter = joinStringArray(cars);
        String query = "select NUM_RUC, PER_PERI_TRIBUTA, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, NUM_TICKET, NUM_OPERACION, NUM_REGISTRO, COD_TIPO_CARGA, COD_SITUACION, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT, NUM_DOC_IDENTIDAD, NOM_RAZSOCIAL_CLIEN, MTO_VAL_FACT_EXPO, MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_EXONERADO, MTO_INAFECTO, MTO_ISC, MTO_BI_IVAP, MTO_IVAP, MTO_ICBP, MTO_OTROS_TRIB, MTO_TOTAL_CP, COD_MONEDA, MTO_TIPO_CAMBIO, COD_ID_PROYECTO, COD_ESTADO_COMPROBANTE, IND_OPER_GRATUITA, MTO_VALOR_OP_GRATUITAS, MTO_VALOR_FOB, IND_TIPO_OPERACION, NUM_INCONSISTENCIA, NUM_CDP_ASOC_DAM, MTO_PORC_PARTICIPA, MTO_VAL_FOB_DOLAR, COD_TIPO_MOTIVO_NOTA, IND_EDITABLE, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6, DES_CAMPO_LIBRE_7, DES_CAMPO_LIBRE_8, DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15, DES_CAMPO_LIBRE_16, DES_CAMPO_LIBRE_17, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF, POR_TASA_IGV from PROPCOMP where cod_car in (".concat(carsFilter).concat(")");
        try {
            ExportarUtil.exportQueryAsCsv(filePart.getAbsolutePath(), query, null);
        } catch (Exception ex) {
            LOGGER.error(ex);
            throw new IllegalStateException(ex);
        }
    }

    // Las comillas simples se duplican para que el valor no rompa el literal SQL
    private String joinStringArray(List<String> lista) {
        // Each CAR becomes a quoted SQL literal. For example, ["A1", "O'B"] gives 'A1','O''B',
        // which can be used inside an IN (...) list.
        return lista.stream().map(c -> "'".concat(c.replace("'", "''")).concat("'")).collect(Collectors.joining(","));
    }

    private void appendFileInto(Path filePath, File outputFile) {
        // The output is opened in append mode, so each part's lines are added after the extracted
        // rows and any parts appended before.
        try (PrintWriter outputWriter = new PrintWriter(new FileOutputStream(outputFile, true));
             Stream<String> stream = Files.lines(filePath)
        ) {
            stream.forEach(outputWriter::println);
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
    }
}
