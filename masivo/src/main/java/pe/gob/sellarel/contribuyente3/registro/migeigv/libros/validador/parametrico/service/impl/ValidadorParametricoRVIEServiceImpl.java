/*
 * Validates an uploaded purchase/sales register file for the replacement flow, then runs the
 * parametric validation pipeline on it. validarArchivoReemplazo checks the extension and size, the
 * 33-character base name (through validaNombreArchivo) and, for zips, the archive metadata. It
 * returns an empty string when the file is accepted and a user-facing message otherwise.
 * ValidarDatosParametricoReemplazo opens a per-user SQLite database, then clears, enumerates,
 * splits, imports, validates and counts the file. It writes a report and deletes the database
 * whether it succeeds or fails. A shared queue serves both as the progress counter and as the
 * cancellation signal.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.impl;

import java.io.File;
import java.time.Year;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ReporteMasivoService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ValidadorParametricoRVIEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class ValidadorParametricoRVIEServiceImpl implements ValidadorParametricoRVIEService {

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoRVIEServiceImpl.class);
    /**
     * Two-digit month codes that validaNombreArchivo accepts for positions 18-19; any other value,
     * such as "00" or "13", is rejected.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * The values "1" to "4" are the tipoCarga codes that validaNombreArchivo branches on; each
     * picks the allowed opportunity codes and whether a correlativo follows position 33.
     */
    public static final String IND_TIPO_AJUSTE_POSTERIOR = "1";
    public static final String IND_TIPO_AJUSTE_POSTERIOR_ANTERIOR = "2";
    public static final String IND_TIPO_REEMPLAZAR_PROPUESTA = "3";
    public static final String IND_TIPO_COMPARADOR_DOCUMENTOS = "4";
    /**
     * The upper size bound checked in validarArchivoReemplazo is 4 × 1024³ = 4,294,967,296 bytes,
     * compared against File.length().
     */
    private static final long MAX_TAMANIO60MB_FILE = 4L * 1024L * 1024L * 1024L;

    public static final String CUS05_EXCEP_01 = "El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";

    public static final String CUS05_EXCEP_01_01 = "Error en la longitud del nombre del archivo zipeado, favor de corregir";
    /**
     * The <<MSG>> placeholder is replaced with the position-and-field text that
     * validaNombreArchivo returns, for example "'01-02' - 'Identificador fijo LE'".
     */
    public static final String CUS05_EXCEP_02 = "Error en la posición <<MSG>> del nombre del archivo zipeado, favor de corregir";
    public static final String CUS05_EXCEP_02_01 = "Error en la posición <<MSG>> del nombre del archivo .txt, favor de corregir";
    public static final String CUS05_EXCEP_03 = "La extensión del archivo zipeado es diferente a '.zip', favor de corregir";
    public static final String CUS05_EXCEP_04 = "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir";
    public static final String CUS05_EXCEP_01_02 = "El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";

    public static final String CUS05_EXCEP_07 = "El nombre del archivo TXT no coincide con el nombre del archivo ZIP";
    public static final String CUS05_EXCEP_06 = "Se debe incluir un archivo plano dentro del ZIP";
    public static final String CUS05_EXCEP_08 = "Las extensiones permitidas son .txt y .zip";
    /**
     * These collaborators are created once for each service instance and used only by
     * ValidarDatosParametricoReemplazo.
     */
    ReporteMasivoService reporteMasivoService = new ReporteMasivoServiceImpl();
    InconsistDAOImpl inconsistDAO = new InconsistDAOImpl();
    CompTxtDAOImpl compTxtDAO = new CompTxtDAOImpl();

    /**
     * Returns "" when the file passes every check, or when file is null. Otherwise it returns the
     * first failing rule's message. Any exception in the name or size checks, such as a name
     * shorter than 19 characters or one without a dot, is turned into "ERROR AL CARGAR ARCHIVO "
     * followed by the exception.
     */
    @Override
    public String validarArchivoReemplazo(File file, String numRucUser, String periodo) throws Exception {
        try {
            if (file == null) {
                return "";
            }
            String fileName = file.getName();
            String tipoLibro = fileName.substring(2, 13);
            String periodoCak = fileName.substring(13, 19);
            // The base name and extension split at the last dot, so "LE...12.zip" gives the
            // 33-character base and "zip".
            String nombre = fileName.substring(0, fileName.lastIndexOf("."));
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            // Only all-lowercase or all-uppercase extensions pass; a mixed-case name such as
            // ".Zip" is rejected here.
            if (!extension.equals("txt") && !extension.equals("zip") && !extension.equals("TXT") && !extension.equals("ZIP")) {
                return CUS05_EXCEP_08;
            }

            if (file.length() <= 0) {
                return "El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";
            }

            if (file.length() > MAX_TAMANIO60MB_FILE) {
                return CUS05_EXCEP_01;
            }
            // The length must be exactly 33 because validaNombreArchivo reads fixed positions up
            // to index 33; with type "3" it reads no correlativo.
            if (nombre.length() != 33) {
                return CUS05_EXCEP_01_01;
            }
            String validaNombre = validaNombreArchivo(nombre, IND_TIPO_REEMPLAZAR_PROPUESTA, numRucUser, periodo);
            if (validaNombre != null) {
                // Only the exact lowercase "zip" extension selects the zip-name message; "ZIP",
                // "txt" and "TXT" get the .txt variant.
                if (extension.equals("zip")) {
                    return CUS05_EXCEP_02.replace("<<MSG>>", validaNombre);
                } else {
                    return CUS05_EXCEP_02_01.replace("<<MSG>>", validaNombre);
                }
            }
            String ruta = file.getAbsolutePath();
            try {
                if ("zip".equalsIgnoreCase(extension)) {
                    // The result codes "1" to "4" come from Utilitario and map to the errors for
                    // too many entries, size, name mismatch and no entry. Any other value falls
                    // through and the zip is accepted.
                    String excep = Utilitario.validacionDeMetadataArchivoCarga(ruta);
                    if (excep.equals("1")) {
                        return CUS05_EXCEP_04;
                    } else if (excep.equals("2")) {
                        return CUS05_EXCEP_01_02;
                    } else if (excep.equals("3")) {
                        return CUS05_EXCEP_07;
                    } else if (excep.equals("4")) {
                        return CUS05_EXCEP_06;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            return "ERROR AL CARGAR ARCHIVO " + e;
        }
        return "";
    }

    @Override
    public String validarArchivoImportacion(File file) throws Exception {
        return null;
    }

    /**
     * Sets the application base path on DBConex and builds a map with the keys
     * ValidarDatosParametricoReemplazo reads, using a sample ticket whose name matches the
     * 33-character layout.
     */
    public static void main(String[] args) throws Exception {
        new ValidadorParametricoRVIEServiceImpl();

        DBConex.PATH_APP = "D:\\MIGE\\DESARROLLO\\PVSIRE";

        Map<String, Object> param = new HashMap<>();
        param.put("rutaApps", "D:\\MIGE\\DESARROLLO\\PVSIRE\\utils\\");
        param.put("fileFullPath", "D:/MIGE/DESARROLLO/PVSIRE/data/LE2000000000120241200140400021112/");
        param.put("fileExport", new File("D:\\MIGE\\DESARROLLO\\PVSIRE\\LE2000000000120241200140400021112.txt"));
        param.put("numRuc", "20000000001");
        param.put("periodo", "202412");
        param.put("nomRuc", "JUAN PEREZ");
        param.put("numTicket", "LE2000000000120241200140400021112");
    }

    @Override
    public Map<String, Object> ValidarDatosParametricoReemplazo(Map<String, Object> params, ConcurrentLinkedQueue<String> colaValidacion) throws Exception {
        LOGGER.info("====INICIA PROCESO DE VALIDACION PARAMETRICO REEMPLAZO");
        Map<String, Object> response = new HashMap<>();
        String fileFullPath = params.get("fileFullPath").toString();
        File fileExport = (File) params.get("fileExport");
        String numRuc = params.get("numRuc").toString();
        String periodo = params.get("periodo").toString();
        String nomRuc = params.get("nomRuc").toString();
        String numTicket = params.get("numTicket").toString();
        Integer[] matrizPorcentaje = (Integer[]) params.get("matrizPorcentaje");
        Integer tipoVal = 2;
        Integer aplicativo = 2;

        // The key of numRuc, the fixed book code "140000" and periodo identifies the SQLite
        // database. The same three values are used later to find and delete its file.
        KeyUsu keyUsu = new KeyUsu(numRuc, "140000", periodo);

        // IS_MASIVO is a static flag set to false before the connection is opened, so it affects
        // every DBConex user in the process.
        DBConex.IS_MASIVO = false;
        DBConex.getInstance().getConexionSire(keyUsu);

        try {
            //borrando tablas
            LOGGER.info("1. Limpia datos..");
            // The two SQL scripts are run before anything is imported, so rows from a previous run
            // on the same database cannot mix into this run's counts.
            compTxtDAO.ejecutarQueryFile("/sql/importcmptxt2.sql", keyUsu);
            compTxtDAO.ejecutarQueryFile("/sql/importINCONSIST2.sql", keyUsu);

            // The first and last progress steps poll without checking for an empty queue, so they
            // never raise a cancellation.
            for (int i = 0; i < matrizPorcentaje[0]; i++) {
                colaValidacion.poll();
            }

            // For a zip upload the extracted text file has the zip's name with .txt, in any case
            // (LE...12.ZIP may hold LE...12.txt or le...12.txt), so it is looked up ignoring case.
            String ruta = fileFullPath + fileExport.getName();
            // For "LE...12.ZIP" the default path becomes fileFullPath + "le...12.txt". The
            // extracted files are then scanned so that an entry named "LE...12.txt" is found
            // despite the case difference. If nothing matches, the lowercase path is kept.
            if (fileExport.getName().toLowerCase().endsWith("zip")) {
                ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
                for (File extraido : new File(fileFullPath).listFiles()) {
                    if (extraido.getName().equalsIgnoreCase(new File(ruta).getName())) {
                        ruta = extraido.getPath();
                    }
                }
            }

            // enumerando archivo y generando archivo auxiliar de trabajo.
            LOGGER.info("2. Enumerar y genera car del archivo.");
            // Writes a numbered working copy to diff.txt and returns the number of records. That
            // count feeds the chunk size below and the error arithmetic in step 8.
            Integer totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRVIE(new File(ruta), new File(fileFullPath + "diff.txt"), numTicket);

            // avance del progreso; una cola vacia indica que el usuario cancelo
            for (int i = 0; i < matrizPorcentaje[1]; i++) {
                // An empty queue before a stage's tokens are consumed means the user cancelled.
                // Throwing CancellationException sends control to the catch block, which closes
                // and deletes the database.
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }
            LOGGER.info("3. Corta el archivo.");
            // cortando archivo en partes para la validacion.
            int nFilasCorte = 0;
            // Larger files get larger chunks. For example, 80,000 records fall in the second band,
            // so diff.txt is cut into pieces of 10,000 rows each, and 120,000 records would use
            // 25,000.
            if (totalComprobantesValParam <= 50000) {
                nFilasCorte = 5000;
            } else if (totalComprobantesValParam <= 100000) {
                nFilasCorte = 10000;
            } else {
                nFilasCorte = 25000;
            }
            // The returned piece count is passed to validaParametrico so it knows how many parts
            // of diff.txt to process.
            int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
            LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

            for (int i = 0; i < matrizPorcentaje[2]; i++) {
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }

            LOGGER.info("4. Importar data a sqlite.");
            // importando archivos en partes a sqlite.
            compTxtDAO.insertBatchFile(fileFullPath + "diff.txt", keyUsu);

            for (int i = 0; i < matrizPorcentaje[3]; i++) {
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }

            LOGGER.info("5. ejecuta validaciones parametricas");
            // Validaciones parametricas.
            Map<String, Object> list = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
            // Validates each piece of diff.txt and writes per-piece .PAR and .COD outputs, and the
            // .999 output read in step 7. It also receives colaValidacion and can consume progress
            // tokens.
            ArchivoUtil.validaParametrico(null, fileFullPath, "diff.txt", 2, cantCortes, list, colaValidacion, keyUsu, tipoVal, aplicativo);

            // Merges the per-piece outputs into single files diff.txt.PAR and diff.txt.COD, which
            // the following inserts and line counts read.
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.COD", ".COD", 0);

            LOGGER.info("6. cargando datos a INCONSIST parametrico");
            // importa resultados de validaciones parametricas de inconsistencias
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

            for (int i = 0; i < matrizPorcentaje[5]; i++) {
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }
            LOGGER.info("7. cargando datos a INCONSIST parametrico 999");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.999", keyUsu);

            for (int i = 0; i < matrizPorcentaje[6]; i++) {
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }

            LOGGER.info("8. contar datos.");
            // totIncParam is the number of lines in .PAR plus those in .999, and
            // totalComprobantesValidado is the number of .COD lines. For example, with 1,000
            // records and 970 .COD lines, totalFilaErrores is 30.
            Long totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR");
            Long totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.COD");
            totIncParam += ArchivoUtil.countFile(fileFullPath + "diff.txt.999");
            Long totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

            for (int i = 0; i < matrizPorcentaje[7]; i++) {
                if (colaValidacion.isEmpty()) {
                    throw new CancellationException("Cancelador por usuario");
                }
                colaValidacion.poll();
            }

            LOGGER.info("9. Inicia la generacion de Reporte de Observaciones");
            // generando reporte parametrico
            reporteMasivoService.descargarArchivoReporteObsParametricosReemplazoRVIE(keyUsu, fileFullPath, numTicket, totalComprobantesValParam, totalComprobantesValidado.intValue(), totalFilaErrores.intValue(), totIncParam.intValue(), nomRuc);

            // Any line in .PAR or .999 marks the run as having errors, even if every record also
            // appears in .COD. STATUS is stored as the string "false" or "true", not as a boolean.
            if (totIncParam > 0) {
                response.put("STATUS", "false");
                response.put("MSG", "Procesado, CON ERRORES");
                response.put("numFilas", totalComprobantesValParam);
                // Integer minus Long yields a boxed Long here, while the success branch stores
                // Integer 0. Readers of numIncFilas and numInc must accept both types.
                response.put("numIncFilas", totalComprobantesValParam - totalComprobantesValidado);
                response.put("numInc", totIncParam);
                response.put("rutaReporte", fileFullPath + "/REPORTE_PARAMETRICA.txt");
            } else {
                response.put("MSG", "Procesado, SIN ERRORES");
                response.put("STATUS", "true");
                response.put("numFilas", totalComprobantesValParam);
                response.put("numIncFilas", 0);
                response.put("numInc", 0);
                response.put("rutaReporte", fileFullPath + "/REPORTE_PARAMETRICA.txt");
            }

            // The connection is closed before the database file is deleted; the success path and
            // the catch block use the same order.
            DBConex.getInstance().closeConexion(keyUsu);
            new File(DBConex.obtenerRutaBDSire(numRuc, "140000", periodo)).delete();

            for (int i = 0; i < matrizPorcentaje[8]; i++) {
                colaValidacion.poll();
            }

            LOGGER.info("====PROCESO DE VALIDACION PARAMETRICO REEMPLAZO FINALIZADO");

            return response;
        } catch (Exception e) {
            DBConex.getInstance().closeConexion(keyUsu);
            new File(DBConex.obtenerRutaBDSire(numRuc, "140000", periodo)).delete();
            throw e;
        }

    }

    @Override
    public Map<String, Object> ValidarDatosParametricoImportacion(Map<String, Object> params) throws Exception {
        return null;
    }

    /**
     * Checks a 33-to-35-character name against the fixed layout and returns null when it is valid.
     * On the first failure it returns "'positions' - 'field'" using 1-based positions. For
     * example, "LE2000000000120241200140400021112" splits into LE, RUC 20000000001, year 2024,
     * month 12, day 00, book 140400, opportunity 02 and indicators 1, 1, 1, 2. With type "3",
     * matching RUC and periodo "202412", it passes. The checks run in a fixed order and the first
     * failure wins.
     */
    private String validaNombreArchivo(String nombreArchivo, String tipoCarga, String rucUser, String periodo) {
        String idenFijo = nombreArchivo.substring(0, 2);
        String rucDeudor = nombreArchivo.substring(2, 13);
        String anio = nombreArchivo.substring(13, 17);
        String mes = nombreArchivo.substring(17, 19);
        String dd = nombreArchivo.substring(19, 21);
        String idenLibro = nombreArchivo.substring(21, 27);
        String codOportunidad = nombreArchivo.substring(27, 29);
        String indOperaciones = nombreArchivo.substring(29, 30);
        String indRegistros = nombreArchivo.substring(30, 31);
        String indMoneda = nombreArchivo.substring(31, 32);
        String indLibroElec = nombreArchivo.substring(32, 33);
        String correlativo = "";
        // Types "3" and "4" have no correlativo. Other types read one character when the name has
        // 34 characters and two characters otherwise, so a 33-character name with another type
        // would throw here.
        if (!(tipoCarga.equals(IND_TIPO_REEMPLAZAR_PROPUESTA) || tipoCarga.equals(IND_TIPO_COMPARADOR_DOCUMENTOS))) {
            if (nombreArchivo.length() == 34) {
                correlativo = nombreArchivo.substring(33, 34);
            } else {
                correlativo = nombreArchivo.substring(33, 35);
            }
        }

        if (!"LE".equals(idenFijo)) {
            return "'01-02' - 'Identificador fijo LE'";
        }

        if (!rucUser.equals(rucDeudor)) {
            return "'03-13' - 'RUC del deudor tributario que se encuentra en sesión'";
        }

        // parseInt runs before any numeric check, so a non-digit year throws
        // NumberFormatException. validarArchivoReemplazo reports that as "ERROR AL CARGAR
        // ARCHIVO".
        int anio2 = Integer.parseInt(anio);
        int year = Year.now().getValue();

        System.out.println("anio -> " + anio);
        System.out.println("anio2 -> " + anio2);
        System.out.println("year -> " + year);

        if (anio.equals("0000")) {
            return "'14-17' - 'Año no cumple con el formato'";
        }

        // The year is compared with the current calendar year of the system clock, so 2024 fails
        // if the clock reads 2023.
        if (anio2 > year) {
            return "'14-17' - 'Año no puede ser mayor al vigente'";
        }

        if (!LISTA_MES_PERIODO.contains(mes)) {
            return "'18-19' - 'El mes no esta dentro del rango permitido'";
        }

        if (!"00".equals(dd)) {
            return "'20-21' - 'Para el RVIE se considera 00'";
        }

        if (!"140400".equals(idenLibro)) {
            return "'22-27' - 'Identificador del libro'";
        }
        //pos 28-29 debe ser 03
        if ("1".equals(tipoCarga)) {
            // periodo is either "PVS", which skips the period match, or yyyyMM. Its first four
            // characters must equal the year and its last two the month.
            if (!periodo.equals("PVS")) {
                if (!anio.equals(periodo.substring(0, 4))) {
                    return "'14-17' - 'Año, aplica a todos los libros'";
                } else if (!mes.equals(periodo.substring(4, 6))) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }

            if (!"03".equals(codOportunidad)) {
                return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
            }
        } else if ("2".equals(tipoCarga)) {
            //pos 14-17 debe ser numerico.
            //pos 18-19 debe ser numerico y entre 01 al 12.
            boolean isNumericoAnio = Utilitario.isNumeric(anio);
            boolean isNumericoMes = Utilitario.isNumeric(mes);
            if (!isNumericoAnio) {
                return "'14-17' - 'Año, aplica a todos los libros'";
            } else if (!isNumericoMes) {
                return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
            } else {
                Integer anio1 = Integer.parseInt(anio);
                Integer mes1 = Integer.parseInt(mes);
                if (mes1 < 1 || mes1 > 12) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }

            if (!periodo.equals("PVS")) {
                if (!anio.equals(periodo.substring(0, 4))) {
                    return "'14-17' - 'Año, aplica a todos los libros'";
                } else if (!mes.equals(periodo.substring(4, 6))) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }

            // Type "2" accepts opportunity code 04 or 05, type "1" accepts only 03, and types "3"
            // and "4" accept only 02.
            List<String> lCods = Arrays.asList("04", "05");
            if (!lCods.contains(codOportunidad)) {
                return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
            }
        } else if ("3".equals(tipoCarga)) {
            if (!periodo.equals("PVS")) {
                if (!anio.equals(periodo.substring(0, 4))) {
                    return "'14-17' - 'Año, aplica a todos los libros'";
                } else if (!mes.equals(periodo.substring(4, 6))) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }

            if (!"02".equals(codOportunidad)) {
                return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
            }

        } else if ("4".equals(tipoCarga)) {
            if (!periodo.equals("PVS")) {
                if (!anio.equals(periodo.substring(0, 4))) {
                    return "'14-17' - 'Año, aplica a todos los libros'";
                } else if (!mes.equals(periodo.substring(4, 6))) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }

            if (!"02".equals(codOportunidad)) {
                return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
            }
        } else {
            if (periodo.equals("PVS")) {
                if (!anio.equals(periodo.substring(0, 4))) {
                    return "'14-17' - 'Año, aplica a todos los libros'";
                } else if (!mes.equals(periodo.substring(4, 6))) {
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
            }
            // Any tipoCarga outside "1" to "4" always ends here with the opportunity-code message,
            // whatever the name holds.
            return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
        }
//        "CODIGOS VALIDOS 0,1,2"
        List<String> lCods = Arrays.asList("0", "1", "2");
        if (!lCods.contains(indOperaciones)) {
            return "'30' - 'Indicador de operaciones'";
        }

        lCods = Arrays.asList("0", "1");
        if (!lCods.contains(indRegistros)) {
            return "'31' - 'Indicador del contenido del libro o registro'";
        }

        lCods = Arrays.asList("1", "2");
        if (!lCods.contains(indMoneda)) {
            return "'32' - 'Indicador de la moneda utilizada'";
        }

        lCods = Arrays.asList("2");
        if (!lCods.contains(indLibroElec)) {
            return "'33' - 'Indicador de libro electrónico generado por el MIGE IGV/RVIE'";
        }

//        - posiciones 34-35 deben ser numerico
        if (!(tipoCarga.equals(IND_TIPO_REEMPLAZAR_PROPUESTA)
                || tipoCarga.equals(IND_TIPO_COMPARADOR_DOCUMENTOS))) {
            // Only types "1" and "2" reach this check, and the one- or two-character correlativo
            // must be numeric.
            if (!(Utilitario.isNumeric(correlativo))) {
                return "'34-35' - 'Correlativo de los ajustes posteriores'";
            }
        }
        return null;
    }

}
