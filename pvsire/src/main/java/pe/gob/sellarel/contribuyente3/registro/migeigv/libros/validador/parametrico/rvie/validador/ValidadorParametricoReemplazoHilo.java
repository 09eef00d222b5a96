/*
 * Checks one pipe-delimited file of sales records row by row and writes the outcome to five
 * sibling files named after it. run() reads each line as "rowNumber|field0|field1|…", splits it
 * into fields, and chooses passes by tipoVal: column checks (validaFilaParametrico),
 * database-backed checks (validaFilaFuncional), or both in sequence. Errors go to .PAR and .FUN,
 * accepted rows to .LIB, modified-document references to .LIBM and record keys to .COD; most
 * output is buffered in StringBuilders flushed past 1024 characters and again after the last line.
 * Rows whose field 3 is a key of the shared listCodCarDuplcado map are reported as duplicates
 * instead of being written. In parametric mode the thread removes one element from the shared
 * colaValidacion queue whether it finishes or fails.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Runnable, so each instance processes exactly one input file on whatever thread runs it; all
 * per-file settings arrive through the constructor.
 */
public class ValidadorParametricoReemplazoHilo implements Runnable{

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoReemplazoHilo.class);

    /**
     * Static, so one instance is shared by every validator thread; validaFilaFuncional calls its
     * consultarIGV once per row.
     */
    static ParametroDaoImpl parametroDAO = new ParametroDaoImpl();

    /**
     * Used by validaFilaFuncional to check that a rebuilt record key exists in the proposal data
     * and to fetch the proposal amounts for comparison.
     */
    PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();

    InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();

    /**
     * Joined to nomArchivo with no separator added, so it must already end in a path separator for
     * the input and outputs to resolve inside the folder.
     */
    private final String rutaCarpeta;

    /**
     * Input file name; every output file reuses it with an extension appended (.PAR, .LIB, .FUN,
     * .LIBM, .COD).
     */
    private final String nomArchivo;

    /**
     * Origin code: 1 makes isIncluido true, 1 or 2 widens the identity-document check, 2 is
     * written out as "3", and 5 remaps the inconsistency type in txtInc.
     */
    private final Integer origen;

    /**
     * Selects the passes run() performs: default runs parametric then functional, parametric alone
     * also writes .COD, functional alone writes only .FUN.
     */
    private final Integer tipoVal;

    /**
     * Source of the declarant RUC, company name, period, accounting currency, ticket, user, CIIU
     * and establishment used in checks and output lines.
     */
    private final Parametros param;

    /**
     * Only its keys are consulted, through validaDuplicidadPropuestaTXT; the values are never
     * read.
     */
    private final Map<String, Object> listCodCarDuplcado;

    /**
     * Shared with the caller; run() polls it once per parametric file, on success or failure.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;

    /**
     * Passed to every DAO call and supplies the RUC and period written into .LIBM lines.
     */
    private final KeyUsu keyUsu;

    public ValidadorParametricoReemplazoHilo(Parametros param, String rutaCarpeta, String nomArchivo,
                                             Integer origen, Integer tipoVal,
                                             Map<String, Object> listCodCarDuplcado,
                                             ConcurrentLinkedQueue<String> colaValidacion,  KeyUsu keyUsu) {
        // References are stored as given, so the duplicate map and queue are the same objects the
        // caller and other threads hold.
        this.rutaCarpeta = rutaCarpeta;
        this.nomArchivo = nomArchivo;
        this.origen = origen;
        this.tipoVal = tipoVal;
        this.param = param;
        this.listCodCarDuplcado = listCodCarDuplcado;
        this.colaValidacion = colaValidacion;

        this.keyUsu = keyUsu;
    }

    @Override
    public void run() {
        try {
            // Start time for the elapsed milliseconds logged at the end.
            long startTime = System.currentTimeMillis();
            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
            // All five writers are opened up front; FileWriter truncates any earlier file with the
            // same name, and a pass that writes nothing still leaves an empty file.
            BufferedWriter archivoParametrico = new BufferedWriter(
                    new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoValido = new BufferedWriter(
                    new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
            BufferedWriter archivoLibMod = new BufferedWriter(
                    new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIBM")));
            BufferedWriter archivoCodCar = new BufferedWriter(
                    new FileWriter(new File(rutaCarpeta + nomArchivo + ".COD")));

            // Only the reader is closed by try-with-resources; the writers are closed explicitly
            // after the block.
            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                String linea;
                // Stays null unless the parametric pass runs; in default mode it is always
                // assigned before the functional branch reads it.
                String strInc = null;
                String strIncFun = null;
                StringBuilder bufParametrico = new StringBuilder();
                StringBuilder fun = new StringBuilder();
                StringBuilder lib = new StringBuilder();
                StringBuilder cod = new StringBuilder();
                while ((linea = br.readLine()) != null) {
                    // Fresh per row so the IGV value set by validaFilaFuncional lands only in this
                    // row's .LIB line.
                    MtoValorIgv mtoValorIgv = new MtoValorIgv();
                    if (linea.isEmpty())
                        continue;
                    // The text before the first pipe is the row number reported in errors:
                    // "12|A|B" gives nFilaCadena "12" and linea2 "A|B". A non-empty line without a
                    // pipe gives -1 here, substring throws, and the outer catch stops the whole
                    // file.
                    int posPalote = linea.indexOf("|");
                    String nFilaCadena = linea.substring(0, posPalote);
                    String linea2 = linea.substring(posPalote + 1);
                    // Turns the characters back into ISO-8859-1 bytes and decodes them as UTF-8,
                    // so a UTF-8 multibyte sequence that was read as several single-byte
                    // characters becomes one character again.
                    linea2 = new String(linea2.getBytes("ISO-8859-1"), "UTF-8");
                    // Limit -1 keeps trailing empty fields, so "A|B||" yields four fields;
                    // validaFilaParametrico's 33–50 count check depends on that.
                    String fila[] = linea2.split("\\|", -1);
                    // Valida Parametros
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                        // A row number that is not an integer throws NumberFormatException here
                        // and ends processing of the file.
                        strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strInc.equals("")) {
                            bufParametrico.append(strInc);
                            // Flushes once the buffer passes 1024 characters, bounding memory
                            // while avoiding a write per row.
                            if (bufParametrico.length() > 1024) {
                                archivoParametrico.write(bufParametrico.toString());
                                bufParametrico = new StringBuilder();
                            }
                        } else {
                            // Reached only when the row produced no parametric errors.
                            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) { // tipo 2: registra el cod_car si no está duplicado
                                if (!validaDuplicidadPropuestaTXT(fila[3])) {
                                    String txtCod = txtCodCar(fila);
                                    if (!txtCod.isEmpty()) {
                                        cod.append(txtCod);
                                        if (cod.length() > 1024) {
                                            archivoCodCar.write(cod.toString());
                                            cod = new StringBuilder();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Valida Funcional y Reemplazo
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {
                        // In default mode the functional pass runs only for rows with no
                        // parametric errors, so malformed rows never reach the database checks.
                        strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal,
                                mtoValorIgv);
                        if (!strIncFun.isEmpty()) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFun.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }
                        // A row with functional errors is still written to .LIB when its key is
                        // not a duplicate; only the count above records the errors.
                        if (!validaDuplicidadPropuestaTXT(fila[3])) {
                            // Counts line breaks in the functional errors, one per inconsistency:
                            // two lines each ending "\n" give "2", which txtLibro stores as the
                            // row's inconsistency count.
                            String totalIncosis = strIncFun.isEmpty() ? "0"
                                    : String.valueOf(Utilitario.contarSaltos(strIncFun));
                            String txt = txtLibro(fila, Integer.parseInt(nFilaCadena), totalIncosis, mtoValorIgv);
                            if (!txt.isEmpty()) {
                                lib.append(txt);
                                if (lib.length() > 1024) {
                                    archivoValido.write(lib.toString());
                                    lib = new StringBuilder();
                                }
                            }
                        }

                        // Only these document types get their modified-document columns
                        // (fila[28]–fila[31]) written to .LIBM.
                        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
                        if (listCP_1.contains(fila[6])) {
                            // Skipped only when all four modified-document columns are empty; if
                            // any one has text, all four are split.
                            if (!(Utilitario.isNullorEmptyString(fila[28]) && Utilitario.isNullorEmptyString(fila[29])
                                    && Utilitario.isNullorEmptyString(fila[30])
                                    && Utilitario.isNullorEmptyString(fila[31]))) {
                                // The four columns are parallel comma lists paired by index. The
                                // loop runs over the type list, so with fila[29] "01,03" and
                                // fila[31] "123" the second pass reads listaNumCpMod[1], throws,
                                // and the outer catch ends the file.
                                String listaFecEmisionMod[] = fila[28].split(",");
                                String listaTipoCpMod[] = fila[29].split(",");
                                String listaSerieMod[] = fila[30].split(",");
                                String listaNumCpMod[] = fila[31].split(",");
                                // One-based sequence of the referenced documents within this row.
                                int numDocMod = 1;
                                for (int i = 0; i < listaTipoCpMod.length; i++) {
                                    String txtMod = txtLibMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i],
                                            listaNumCpMod[i], numDocMod);
                                    // Written straight to the writer without the 1024-character
                                    // buffering used for the other outputs.
                                    archivoLibMod.write(txtMod + System.lineSeparator());
                                    numDocMod++;
                                }
                            }
                        }
                    }
                    // Functional-only mode runs regardless of parametric results and produces only
                    // .FUN lines, with no .LIB output.
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
                        strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal,
                                mtoValorIgv);
                        if (!strIncFun.isEmpty()) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFun.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }
                    }

                }

                // Armar retorno parametricos
                if (bufParametrico.length() > 0) {
                    archivoParametrico.write(bufParametrico.toString());
                }
                // Armar Comprobante validados
                if (lib.length() > 0) {
                    archivoValido.write(lib.toString());
                }

                if (cod.length() > 0) {
                    archivoCodCar.write(cod.toString());
                }

                // fun only has content in default or functional mode, so this matches the modes
                // that fill it.
                if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
                    archivoFun.write(fun.toString());
                }
            }
            // Closing flushes each BufferedWriter's own buffer to disk.
            archivoParametrico.close();
            archivoValido.close();
            archivoLibMod.close();
            archivoCodCar.close();
            archivoFun.close();

            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);
            // poll removes whichever element is at the head, so the queue loses one element per
            // finished parametric file rather than a specific entry.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
            }
        } catch (Exception ex) {
            // The parametric case polls here too, so the queue shrinks even when the file fails
            // partway.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
                LOGGER.error(Utilitarios.getStackTraceFromException(ex));
            } else {
                LOGGER.error("OCURRIO UN ERROR " + ex.getMessage());
                ex.printStackTrace();
            }

        }
    }

    /**
     * Returns every column error for one row as lines ending "\n", or "" when the row passes. A
     * field count outside 33–50 yields the single error 999, and a duplicate key yields only 218
     * at column 4. Otherwise every check runs, each returning a code above zero on failure;
     * fila[i] is reported as column i+1.
     */
    private String validaFilaParametrico(String fila[], int numFila, int origen, int tipoVal) {
        String cadErr = "";
        // Only origen 1 counts as included for most checks; the identity-type check below uses a
        // wider rule.
        boolean isIncluido = (origen == 1);
        int totalDatos = fila.length;
        // For any other tipoVal nothing is checked and "" is returned.
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
            // Fewer than 33 fields would break the fixed indexes below; up to 17 extra columns
            // (fields 33–49) are checked by the loop at the end.
            if (totalDatos >= 33 && totalDatos <= 50) {
                if (validaDuplicidadPropuestaTXT(fila[3])) {
                    return txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";
                } else {
                    // index starts at the count of fixed columns, so the trailing loop begins with
                    // fila[33].
                    int codErr, index = 33;
                    String codTipoCP = fila[6];
                    // Emission dates of the modified documents, shared by the four amount checks
                    // that take them with the period.
                    String fechasEmisionMod[] = fila[28].split(",");
                    // Valida columna 1
                    codErr = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "1", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 2
                    codErr = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "2", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 3
                    codErr = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "3", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 5
                    codErr = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(),
                            codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "5", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 6
                    codErr = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4],
                            param.getPER_PERI_TRIBUTA(), codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "6", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 7
                    codErr = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "7", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 8
                    codErr = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "8", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 9
                    codErr = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "9", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 10
                    codErr = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "10", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 11
                    // Si origen = 2 entonces isIncluido = true
                    boolean isIncluidoTicDoc = (origen == 1 || origen == 2);
                    // Receives the modified-document type, export value, total and final number as
                    // well as the document type.
                    codErr = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13],
                            fila[25], fila[9], isIncluidoTicDoc);
                    if (codErr > 0) {
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "11", "1", "0", "", origen)
                                + "\n";
                    }
                    // Valida columna 12
                    codErr = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "12", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 13
                    codErr = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP,
                            fila[29].trim(), fila[13].trim(), fila[25].trim(), fila[9], false);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "13", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 14
                    codErr = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "14", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 15
                    codErr = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod,
                            param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "15", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 16
                    codErr = ValidacionParametricoRVIE.validaValorDsctoBI(fila[15], codTipoCP, fechasEmisionMod,
                            param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "16", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 17
                    codErr = ValidacionParametricoRVIE.validaValorIGVIPM(fila[16], codTipoCP, fechasEmisionMod,
                            param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "17", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 18
                    codErr = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod,
                            param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "18", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 19
                    codErr = ValidacionParametricoRVIE.validaValorMtoExonerado(fila[18], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "19", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 20
                    codErr = ValidacionParametricoRVIE.validaValorMtoInafecto(fila[19], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "20", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 21
                    codErr = ValidacionParametricoRVIE.validaValorISC(fila[20], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "21", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 22
                    codErr = ValidacionParametricoRVIE.validaValorBIGravIVAP(fila[21], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "22", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 23
                    codErr = ValidacionParametricoRVIE.validaValorIVAP(fila[22], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "23", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 24
                    codErr = ValidacionParametricoRVIE.validaValorICBPER(fila[23], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "24", "1", "0", "", origen)
                                + "\n";
                    // Valida columna 25
                    codErr = ValidacionParametricoRVIE.validaValorOtrosTributos(fila[24], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "25", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 26
                    codErr = ValidacionParametricoRVIE.validaValorTotalCP(fila[25], codTipoCP);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "26", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 27
                    codErr = ValidacionParametricoRVIE.validaMoneda(fila[26]);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "27", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 28
                    codErr = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "28", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 29
                    codErr = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP,
                            param.getPER_PERI_TRIBUTA());
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "29", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 30
                    codErr = ValidacionParametricoRVIE.validaTipoCpMod(fila[29], codTipoCP, fila[28]);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "30", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 31
                    codErr = ValidacionParametricoRVIE.validaNumSerieMod(fila[30], codTipoCP, fila[29], isIncluido);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "31", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 32
                    codErr = ValidacionParametricoRVIE.validaNumCPMod(fila[31], codTipoCP, fila[29], fila[30]);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "32", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 33
                    codErr = ValidacionParametricoRVIE.validaIdProyecto(fila[32]);
                    if (codErr > 0)
                        cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "33", "1", "0", "", origen)
                                + "\n";

                    // Valida columna 34-n
                    while ((index + 1) <= totalDatos) {
                        index++;
                        codErr = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                        if (codErr > 0)
                            cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], codErr, numFila, "" + index, "1", "0",
                                    "", origen) + "\n";
                    }
                }
            } else {
                // 999 es codigo de error cuando los datos estan partidos
                cadErr = cadErr + txtInc(campo(fila, 6), campo(fila, 7), campo(fila, 8), 999, numFila, "0", "1", "0", "",
                        origen) + "\n";
            }
        }

        return cadErr;
    }

    /**
     * Runs the database-backed checks for one row and returns their lines, each ending "\n". As a
     * side effect it stores the IGV value from validaFuncional_cod112 in mtoValorIgv for txtLibro.
     * Any exception inside is logged and the lines gathered so far are returned, so one failing
     * lookup hides every later check for the row.
     */
    private String validaFilaFuncional(String fila[], int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv)
            throws Exception {
        String codTipoIncFun = "" + ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL;
        String NUM_RUC = fila[0].trim();
        String PERIODO = fila[2].trim();
        String codCarFuncional = fila[3].trim();
        String COD_TIPO_CDP = fila[6].trim();
        String NUM_SERIE_CDP = fila[7].trim();
        String NUM_CDP = fila[8].trim();
        String MTO_BI_GRAVADA = fila[14].trim();
        String MTO_DSCTO_BI = fila[15].trim();
        String MTO_IGV = fila[16].trim();
        String MTO_DSCTO_IGV = fila[17].trim();
        String MTO_EXONERADO = fila[18].trim();
        String MTO_INAFECTO = fila[19].trim();
        String MTO_ISC = fila[20].trim();
        String MTO_TOTAL_CP = fila[25].trim();
        boolean existe;
        List<Map<String, Object>> consultarParametro = null;
        String cadErrFunc = "";
        double sumPropuesta;
        String codCar = "";
        List<String> listCP_1 = Arrays.asList("46", "50", "51", "52", "53", "54");
        try {

            // The lookup key is rebuilt from RUC, type, series and number, not taken from fila[3],
            // which only the duplicate checks use.
            codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

            String CIIU = param.getCIIU();
            String ESTABTRIBU = param.getESTABTRIBU();

            // Queried again for every row; the result is passed unchanged to the IGV check.
            consultarParametro = parametroDAO.consultarIGV(keyUsu);
            // Valida el IGV contra los parámetros consultados
            String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV,
                    MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU, consultarParametro, PERIODO);
            // The check returns "value;message"; message "-" means no error, and value becomes the
            // last .LIB column. A result with no ";" throws at v1[1], so mtoValorIgv stays unset
            // for the row.
            String v1[] = val.split(";");
            if (!v1[1].equals("-")) {
                cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", v1[1], "2", fila, origen) + "\n";
            }
            mtoValorIgv.setValor(v1[0].toString());

            // Valida la existencia en PROPUESTA
            existe = propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);
            // Missing proposal is reported at column 15 with the entered base amount, "0.00" when
            // that field is "0" or empty.
            if (!existe) {
                String cad = (MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("")) ? "0.00" : MTO_BI_GRAVADA;
                cadErrFunc += txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen) + "\n";
            }

            // Valida los montos entre TABLA: PROPUESTA COMPROBANTE y los valores ingresados
            List<PropComp> PropComp = propRvieDAO.obtenerPropuesta(keyUsu, codCar);
            if (!PropComp.isEmpty()) {

                // A null amount in the proposal throws here and ends the remaining checks through
                // the catch.
                BigDecimal mto_bi_gravada = PropComp.get(0).getMto_bi_gravada();
                double mtoBiGravada = mto_bi_gravada.doubleValue();

                String cad = ValidacionParametricoRVIE.validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);
                if (cad != "")
                    cadErrFunc += txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";

                // Suma de base imponible, exonerado e inafecto
                sumPropuesta = PropComp.get(0).getMto_bi_gravada().doubleValue()
                        + PropComp.get(0).getMto_exonerado().doubleValue()
                        + PropComp.get(0).getMto_inafecto().doubleValue();
                cad = ValidacionParametricoRVIE.validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO,
                        sumPropuesta);
                if (cad != "")
                    cadErrFunc += txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";

                // Compara MTO_TOTAL_CP con TABLA: PROPUESTA COMPROBANTE con el ingreso
                cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP,
                        PropComp.get(0).getMto_total_cp());
                if (cad != "")
                    cadErrFunc += txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";

                // Code 106 is added only for type "07" when the proposal has a non-empty key,
                // state "0", situation "1" and load type "1".
                if ("07".equals(COD_TIPO_CDP) && !"".equals(PropComp.get(0).getCod_car())
                        && "0".equals(PropComp.get(0).getCod_estado_comprobante())
                        && "1".equals(PropComp.get(0).getCod_situacion()) && "1".equals(PropComp.get(0).getCod_tipo_carga())) {

                    // A non-numeric amount throws NumberFormatException, caught below, which drops
                    // the 106 line.
                    double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0D
                            : Double.parseDouble(MTO_BI_GRAVADA);
                    double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0D
                            : Double.parseDouble(MTO_DSCTO_BI);

                    double sumbruAr = Math.max(baseImponibleAr, dctoBiAr);

                    cadErrFunc += txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
                }

            }
        } catch (Exception ex) {
            LOGGER.error("Ocurrio un error en validaFilaFuncional");
        }
        return cadErrFunc;
    }

    /**
     * Returns "" for an index past the end, so short rows can still be reported.
     */
    private static String campo(String fila[], int i) {
        return i < fila.length ? fila[i] : "";
    }

    /**
     * Membership in the shared map's keys is the only duplicate test; the stored values play no
     * part.
     */
    boolean validaDuplicidadPropuestaTXT(String car) {
        return listCodCarDuplcado.containsKey(car);
    }

    /**
     * Fills RUC, period, ticket and user from param so the validation code passes only
     * row-specific values.
     */
    private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna,
                          String tipoInconsistencia, String valorMontoInc, String codClase, int origen) {
        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc, codClase, origen,
                param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), param.getNUM_TICKET(), param.getUSUARIO_SOL());
    }

    /**
     * Builds one 21-field error line: key fields, code, document id, ticket, fixed "2", row,
     * column, type, amount, fixed "0", class, fixed "1", origin, user twice and timestamp twice.
     * With origen 5 type "1" becomes "4" and any other type "5"; origen 2 is written as "3".
     */
    public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna,
                                String tipoInconsistencia, String valorMontoInc, String codClase, int origen, String numRuc,
                                String periodo, String ticket, String cod_usuregis) {
        // One timestamp is taken and used for both date fields, so they always match.
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String tipoCodInc = tipoInconsistencia;
        if (origen == 5)
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";

        String cod_origen = origen == 2 ? "3" : "" + origen;
        return String.format("%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", numRuc, periodo,
                generarCodCar(numRuc, tipdoc, serie, numDoc), cod_error, tipdoc, serie, numDoc, ticket, "2", fila,
                columna, tipoCodInc, valorMontoInc, "0", codClase, "1", cod_origen, cod_usuregis, cod_usuregis, fechaActual,
                fechaActual);
    }

    /**
     * Same 21-field layout as txtInc, but RUC, period and document id come from the row and the
     * fourteenth field holds the row's total instead of "0".
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase,
                             String linea[], int origen) throws Exception {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        String cod_origen = origen == 2 ? "3" : "" + origen;
        try {
            fec_emision = Utilitario.convertFechaBD(linea[4], "dd/MM/yyyy", "yyyy-MM-dd");
            if (fec_emision == null)
                fec_emision = "";
            fec_venc_pag = Utilitario.convertFechaBD(linea[5], "dd/MM/yyyy", "yyyy-MM-dd");
            if (fec_venc_pag == null)
                fec_venc_pag = "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty total gives zero; a non-numeric one throws NumberFormatException up to
        // validaFilaFuncional's catch.
        BigDecimal mto_total_cp = (Utilitario.isNullorEmptyString(linea[25])) ? BigDecimal.ZERO
                : new BigDecimal(linea[25].trim());
        String codCar = "";

        codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);
        // toPlainString avoids exponent notation, so a total parsed from "1E+3" is written "1000".
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", linea[0], linea[2], codCar,
                cod_error + "", linea[6].trim(), linea[7].trim(), linea[8].trim(), param.getNUM_TICKET(), 2 + "", fila + "",
                columna, codTipoInc, mtoInc, mto_total_cp.toPlainString(), codClase, 1 + "", cod_origen, cod_usuregis,
                cod_usuregis, fec_regis, fec_regis);
    }

    /**
     * Builds the accepted-row line for .LIB: fixed fields, the row's values in output order, the
     * functional error count, the extra columns fila[33]–fila[49], the user, a timestamp and the
     * IGV value from validaFilaFuncional.
     */
    public String txtLibro(String fila[], Integer nfila, String totalIncosis, MtoValorIgv mtoValorIgv) {
        String valor_numCP_new;
        String tipoCam;
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_usuregis = param.getUSUARIO_SOL();

        // ampliar fila a 50 campos si viene partida
        if (fila.length < 50) {
            String[] extendido = new String[50];
            System.arraycopy(fila, 0, extendido, 0, fila.length);
            for (int i = fila.length; i < 50; i++)
                extendido[i] = "";
            fila = extendido;
        }

        tipoCam = fila[27];
        // A missing exchange rate is written as "1.000".
        if (tipoCam == null || tipoCam.isEmpty()) {
            tipoCam = "1.000";
        }

        String numFilaS = String.valueOf(nfila);

        // "000123" becomes "123"; "0000" strips to "", so the fallback keeps "0000".
        String valor_numCP = fila[8].replaceFirst("^0+", ""); // elimina ceros a la izquierda
        valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP; // si quedó vacío → usar original

        StringBuilder linea = new StringBuilder();

        // Column order here is the .LIB layout; razon_social (fila[12]) comes before num_doc
        // (fila[11]), the reverse of the input.
        String[] campos = {
                fila[0], fila[2],             // cod_ruc, cod_periodo
                "3",                          // cod_tipo_registro
                "140000",                     // cod_libro
                "",                           // cod_voucher_1
                fila[3],                      // cod_car
                fila[6],                      // cod_tipo_cdp
                fila[7],                      // num_serie_cdp
                valor_numCP_new,              // num_cdp
                param.getNUM_TICKET(),        // cod_ticket_1
                numFilaS,                     // num_fila_prev
                "0", "2", "1",                // cod_origen_correcion, cod_tipo_dato, cod_tipo_origen
                fila[4], fila[5],             // fec_emision, fec_venc_pag
                fila[9], fila[10],            // num_final_rango_emi, tip_doc_cliente
                fila[12], fila[11],           // razon_social_nombre, num_doc_cliente
                fila[13], fila[14], fila[15], // mto_vta_exportacion, mto_bi_gravada, mto_dsctobi
                fila[16], fila[17], fila[18], // mto_igv, mto_dsctoigv, mto_exonerado
                fila[19], fila[20], fila[21], // mto_inafecto, mto_isc, mto_base_ivap
                fila[22], fila[23], fila[24], // mto_ivap, mto_icbp, otros_tributos
                fila[25], fila[26], tipoCam,  // mto_total_voucher, cod_moneda, cod_tipo_cambio
                fila[32], "1", "",            // num_id_proyecto, min_prgn_institu_project
                "0", "0", "",                 // cod_tipo_renta, num_contratoProy, cod_tipo_restata
                totalIncosis, "",             // cod_inconsistencia_voucher, cod_ticket_2
                "0", "0", "",                 // num_fila_post, cod_origen_post, cod_inconsistencia_post
                "1", fila[33], fila[34], fila[35], fila[36], fila[37],
                fila[38], fila[39], fila[40], fila[41], fila[42], fila[43],
                fila[44], fila[45], fila[46], fila[47], fila[48], fila[49],
                cod_usuregis, "", fechaActual, "", mtoValorIgv.getValor() // usuario, fecha registro, mto_igv funcional
        };

        // A null in campos, such as an unset IGV value, is written as the text "null".
        return String.join("|", campos) + "\n";
    }

    /**
     * Builds one .LIBM line for a referenced document; RUC and period come from keyUsu, not param,
     * and a null emission date is written empty.
     */
    private String txtLibMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod,
                             String numCdpMod, int numDocMod) {
        if (fecEmisionMod == null)
            fecEmisionMod = "";
        String cod_libro = "140000";
        String cod_tipo_regist = "3";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", keyUsu.getNumRuc(), cod_tipo_regist,
                cod_libro, "", codCar, keyUsu.getPerTribu(), numDocMod, fecEmisionMod, codTipoCdpMod, numSerieCdpMod, numCdpMod,
                cod_usuregis, fec_regis, cod_usuregis, fec_regis);
    }

    // línea con el cod_car para el archivo .COD
    public String txtCodCar(String fila[]) {
        // The map holds a single entry, so the line is fila[3] followed by "|" whose pipe is then
        // replaced: "ABC" yields "ABC\n".
        StringBuilder linea = new StringBuilder();
        LinkedHashMap<Integer, String> mapColumna = new LinkedHashMap<>();
        mapColumna.put(0, fila[3]);
        for (Map.Entry<Integer, String> entrada : mapColumna.entrySet()) {
            linea.append(entrada.getValue()).append("|");
        }
        linea.replace(linea.length() - 1, linea.length(), ""); // quita el último separador
        linea.append("\n");
        return linea.toString();
    }

    /**
     * Left-pads each part with zeros and keeps the last 11, 2, 4 and 10 characters, so longer
     * values lose leading characters. RUC "123", type "1", series "F1", number "45" give
     * "00000000123" + "01" + "00F1" + "0000000045", 27 characters in all.
     */
    private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
        String numRucCar = "00000000000" + numRuc;
        String codCpCar = "00" + codCp;
        String numSerieCar = "00000" + numSerie;
        String numCpCar = "00000000000" + numCp;
        return numRucCar.substring(numRucCar.length() - 11) + codCpCar.substring(codCpCar.length() - 2)
                + numSerieCar.substring(numSerieCar.length() - 4) + numCpCar.substring(numCpCar.length() - 10);
    }
}
