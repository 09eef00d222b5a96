/*
 * Validates one pipe-delimited text file of records, row by row, and writes what it finds to four
 * files beside the input: parametric inconsistencies (.PAR), functional inconsistencies (.FUN),
 * proposal rows (.PRO) and modified-document rows (.PROM). run reads each line and splits off its
 * row number. Depending on tipoVal, it then calls validaFilaParametrico, validaFilaFuncional,
 * txtPropuesta and txtProMod, which return pipe-separated records that run buffers and writes.
 * Header values come from the shared Parametros and KeyUsu objects, and duplicate detection reads
 * the shared key map. A parametric-only run removes one entry from the shared queue when it ends.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each instance handles one input file; the constructor only stores its arguments, and all
 * reading, checking and writing happens in run.
 */
public class ValidadorParametricoImportarCPHilo implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoImportarCPHilo.class);
    PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
    InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();

    private final String rutaCarpeta;
    private final String nomArchivo;
    private final Integer origen;
    private final Integer tipoVal;
    private final Parametros param;
    /**
     * Keys of duplicated records; only containsKey is used, against column index 3 of each row, so
     * the mapped values play no part here.
     */
    private final Map<String, Object> listCodCarDuplcado;
    /**
     * Shared with other workers; a parametric-only run removes its head entry once, on success or
     * on failure.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;
    /**
     * Supplies the RUC and period at the start of .PRO and .PROM records, whereas .PAR records
     * take them from param and .FUN records from the row itself.
     */
    private final KeyUsu keyUsu;

    public ValidadorParametricoImportarCPHilo(Parametros param, String rutaCarpeta, String nomArchivo, Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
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
            long startTime = System.currentTimeMillis();

            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
            // All four outputs are named by appending an extension to the input name, and
            // FileWriter truncates any existing file of that name.
            BufferedWriter archivoPropuesta = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PRO")));
            BufferedWriter archivoPropuestaMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PROM")));
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoFuncional = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
            // The try-with-resources closes, and so flushes, the four writers and the reader even
            // when a row throws; text still held in the par, fun or pro builders at that point is
            // never written.
            try (BufferedWriter cierrePro = archivoPropuesta; BufferedWriter cierreProMod = archivoPropuestaMod;
                    BufferedWriter cierrePar = archivoParametrico; BufferedWriter cierreFun = archivoFuncional;
                    BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                // mtoValorIgv never changes, so every proposal line ends with 0 in its last field.
                String linea, strInc = null, mtoValorIgv = "0";
                StringBuilder par = new StringBuilder(), fun = new StringBuilder(), pro = new StringBuilder();
                while ((linea = br.readLine()) != null) {
                    if (linea.isEmpty()) {
                        continue;
                    }
                    // Each line starts with its row number followed by '|'
                    int posPalote = linea.indexOf("|");
                    // Example: "15|20123456789|..." gives row number "15". A line without '|'
                    // makes substring throw, and a non-numeric prefix fails later at parseInt;
                    // either ends the whole file through the outer catch.
                    String nFilaCadena = linea.substring(0, posPalote);
                    String linea2 = linea.substring(posPalote + 1);
                    // The -1 limit keeps trailing empty columns, so a row ending in '|' keeps its
                    // full column count, which validaFilaParametrico checks against the 33 to 50
                    // range.
                    String[] fila = linea2.split("\\|", -1);

                    if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) || (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO)) {
                        strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        // An empty result means the row passed every parametric check, which the
                        // default-mode branch below relies on.
                        if (!strInc.equals("")) {
                            par.append(strInc);
                            // Text is written in chunks once a builder passes 1024 characters;
                            // whatever remains is written after the loop.
                            if (par.length() > 1024) {
                                archivoParametrico.write(par.toString());
                                par = new StringBuilder();
                            }
                        }
                    }
                    // strInc is only set when tipoVal is 1 or 2. The short-circuit on tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT
                    // ensures it is never read while still null. Functional checks and the
                    // proposal only run for rows with no parametric inconsistency.
                    if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) && (strInc.equals(""))) {

                        // The row is parametric-clean here, so it has 33 to 50 columns and every
                        // index used below, up to 31, exists.
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strIncFun.equals("")) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFuncional.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }

                        // Same key test as the code 218 check in validaFilaParametrico; a row
                        // whose column index 3 is in the map gets no proposal line.
                        if (!validaDuplicidadPropuestaTXT(fila[3])) {
                            // Gives the number of functional records for this row. Each txtIncFun
                            // record ends in a newline, so one record gives "1"; with no record
                            // the string is empty and "0" is used without calling
                            // Utilitario.contarSaltos.
                            String totalIncosis = strIncFun.isEmpty() ? "0" : String.valueOf(Utilitario.contarSaltos(strIncFun));
                            String txt = txtPropuesta(fila, Integer.parseInt(nFilaCadena), totalIncosis, mtoValorIgv);
                            if (!txt.equals("")) {
                                pro.append(txt);
                                if (pro.length() > 1024) {
                                    archivoPropuesta.write(pro.toString());
                                    pro = new StringBuilder();
                                }
                            }
                        }

                        // Only CP types 07, 08, 87 and 88 produce .PROM lines, and only when at
                        // least one of the modified-document columns 28 to 31 is filled.
                        List<String> listCP_1 = Arrays.asList(new String[]{"07", "08", "87", "88"});
                        if (listCP_1.contains(fila[6])) {
                            if (!Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29]) || !Utilitario.isNullorEmptyString(fila[30]) || !Utilitario.isNullorEmptyString(fila[31])) {

                                // The four columns are parallel comma lists in which entry i of
                                // each describes modified document i. The loop runs over column
                                // 29's entries and indexes the others by the same i, so a shorter
                                // list throws and ends the file. An empty column splits to one
                                // empty entry. Example: "01,01" in column 29 with "F001,F002" in
                                // column 30 gives two lines numbered 1 and 2.
                                String[] listaFecEmisionMod = (fila[28]).split(",");
                                String[] listaTipoCpMod = (fila[29]).split(",");
                                String[] listaSerieMod = (fila[30]).split(",");
                                String[] listaNumCpMod = (fila[31]).split(",");
                                int numDocMod = 1;
                                for (int i = 0; i < listaTipoCpMod.length; i++) {
                                    String txtMod = txtProMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i], listaNumCpMod[i], numDocMod);
                                    // These lines end with the platform line separator, while the
                                    // other outputs end records with \n.
                                    archivoPropuestaMod.write(txtMod + System.lineSeparator());
                                    numDocMod++;
                                }

                            }
                        }
                    }
                    // Functional-only mode skips the parametric pass, so functional checks run on
                    // every row and no .PRO or .PROM lines are written.
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strIncFun.equals("")) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFuncional.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }
                    }

                }
                if (par.length() > 0) {
                    archivoParametrico.write(par.toString());
                }
                if (pro.length() > 0) {
                    archivoPropuesta.write(pro.toString());
                }
                // fun can only receive text in these two modes, so the guard matches the modes
                // that fill it.
                if (((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) || (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL)) && (fun.length() > 0)) {
                    archivoFuncional.write(fun.toString());
                }
            }

            long endTime = System.currentTimeMillis() - startTime;

            // endTime holds elapsed milliseconds, not a clock time.
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);

            // Only parametric-only runs consume a queue entry; default and functional runs leave
            // the queue untouched.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
            }

        } catch (Exception ex) {
            // Lands here on any failure, including I/O errors, a bad row number or an index out of
            // range; output files keep only what was written before the failure.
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
     * Runs the ValidacionParametricoRVIE column checks over one row and returns one
     * newline-terminated .PAR record per failing check. It returns an empty string when all checks
     * pass or when tipoVal is functional-only. Each check signals failure with a code above zero.
     * The column written is 1-based, so fila[0] is column "1" and fila[32] is column "33". All
     * records carry type "1", amount "0" and an empty class.
     */
    private String validaFilaParametrico(String[] fila, final int numFila, int origen, int tipoVal) {
        String cadErr = "";

        int codigoError;
        boolean isIncluido, isIncluidoTicDoc;

        // isIncluido goes to the type, series, number, final-number, identity-number and
        // modified-series checks; the identity-type check below uses its own flag, which also
        // covers origen 2.
        isIncluido = (origen == 1);
        int totalDatos = fila.length;

        if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) || (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO)) {
            // Rows with fewer than 33 or more than 50 columns get a single code 999 record in
            // column "0" and no other checks.
            if ((totalDatos >= 33) && (totalDatos <= 50)) {
                // A duplicate key in column index 3 short-circuits: only the code 218 record for
                // column "4" is returned, so in run the row never reaches the functional check or
                // the proposal.
                if (validaDuplicidadPropuestaTXT(fila[3])) {
                    return txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";
                }

                int index = 33;

                String codTipoCP = fila[6];

                // Column 28 may hold several comma-separated dates; the four amount checks below
                // receive them already split.
                String[] fechasEmisionMod = (fila[28]).split(",");

                codigoError = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "1", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "2", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "3", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(), codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "5", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(), codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "6", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "7", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "8", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "9", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "10", "1", "0", "", origen) + "\n";
                }

                isIncluidoTicDoc = ((origen == 1) || (origen == 2));

                codigoError = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9], isIncluidoTicDoc);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "11", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "12", "1", "0", "", origen) + "\n";
                }

                // Unlike the neighbouring checks, this one always receives false in the position
                // where others get isIncluido, and the three related columns are trimmed first.
                codigoError = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP, fila[29].trim(), fila[13].trim(), fila[25].trim(), fila[9], false);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "13", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "14", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "15", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorDsctoBI(fila[15], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "16", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorIGVIPM(fila[16], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "17", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "18", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorMtoExonerado(fila[18], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "19", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorMtoInafecto(fila[19], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "20", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorISC(fila[20], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "21", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorBIGravIVAP(fila[21], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "22", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorIVAP(fila[22], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "23", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorICBPER(fila[23], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "24", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorOtrosTributos(fila[24], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "25", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaValorTotalCP(fila[25], codTipoCP);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "26", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaMoneda(fila[26]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "27", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "28", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP, param.getPER_PERI_TRIBUTA());
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "29", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaTipoCpMod(fila[29], codTipoCP, fila[28]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "30", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNumSerieMod(fila[30], codTipoCP, fila[29], isIncluido);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "31", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaNumCPMod(fila[31], codTipoCP, fila[29], fila[30]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "32", "1", "0", "", origen) + "\n";
                }

                codigoError = ValidacionParametricoRVIE.validaIdProyecto(fila[32]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "33", "1", "0", "", origen) + "\n";
                }

                // Remaining columns are free-use fields (CLU)
                while (index + 1 <= totalDatos) {
                    index++;
                    codigoError = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                    if (codigoError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "" + index, "1", "0", "", origen) + "\n";
                    }
                }

            } else {
                // The CP type, series and number are included only if the row is long enough to
                // hold them; a 7-column row, for example, reports fila[6] with a blank series and
                // number.
                cadErr += txtInc(totalDatos > 6 ? fila[6] : "", totalDatos > 7 ? fila[7] : "", totalDatos > 8 ? fila[8] : "", 999, numFila, "0", "1", "0", "", origen) + "\n";
            }
        }
        return cadErr;
    }

    /**
     * Applies functional rule 112 to columns 14, 15, 16, 17 and 20 together with param's CIIU and
     * ESTABTRIBU, and returns at most one .FUN record. In functional-only mode the row length is
     * not checked first, so a row with fewer than 21 columns throws and ends the file.
     */
    private String validaFilaFuncional(String[] fila, final int numFila, int origen, int tipoVal) throws Exception {
        String codTipoIncFun = "" + ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL;

        String MTO_BI_GRAVADA = (fila[14]).trim();
        String MTO_DSCTO_BI = (fila[15]).trim();
        String MTO_IGV = (fila[16]).trim();
        String MTO_DSCTO_IGV = (fila[17]).trim();
        String MTO_ISC = (fila[20]).trim();

        String cadErrFunc = "";

        String CIIU = param.getCIIU();
        String ESTABTRIBU = param.getESTABTRIBU();

        String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU);
        String[] v1 = val.split(";");
        // The result is read as two ';'-separated parts, so it must contain ';'. A second part of
        // "-" means no finding; anything else yields code 112 with column "0", amount "0" and
        // class "2".
        if (!v1[1].equals("-")) {
            cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
        }
        return cadErrFunc;
    }

    boolean validaDuplicidadPropuestaTXT(String car) {
        return listCodCarDuplcado.containsKey(car);
    }

    /**
     * Fills RUC, period and ticket from param and delegates to the static overload.
     */
    private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc, String codClase, int origen) {
        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc, codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), param.getNUM_TICKET());
    }

    /**
     * Formats one inconsistency as 21 '|'-separated fields: RUC, period, generated key, error
     * code, CP type, series, number, ticket, fixed "2", row, column, type, amount, fixed "0",
     * class, fixed "1", origin code, the RUC again in the user slot, a blank, the timestamp and a
     * blank. No newline is added; callers append it.
     */
    public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc, String codClase, int origen, String numRuc, String periodo, String ticket) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        String tipoCodInc = tipoInconsistencia;
        // For origin 5, type "1" becomes "4" and any other type becomes "5"; other origins keep
        // the type as given.
        if (origen == 5) {
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
        }

        // Origin 2 is written as "3"; any other origin is written as its own number, so 5 stays
        // "5".
        String cod_origen = origen == 2 ? "3" : (origen + "");

        return String.format("%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                numRuc,
                periodo,
                generarCodCar(numRuc, tipdoc, serie, numDoc),
                cod_error,
                tipdoc,
                serie,
                numDoc,
                ticket,
                "2",
                fila,
                columna,
                tipoCodInc,
                valorMontoInc,
                "0",
                codClase,
                "1",
                cod_origen,
                numRuc,
                "",
                fechaActual,
                ""
        );
    }

    /**
     * Builds a .FUN record in the same 21-field order as txtInc, but takes RUC and period from row
     * columns 0 and 2 and trims type, series and number. It puts the row total in the slot txtInc
     * fills with "0", and fills both user slots with USUARIO_SOL and both date slots with the
     * current timestamp.
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea, int origen) throws Exception {

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        String cod_origen = origen == 2 ? "3" : (origen + "");

        // A ParseException from either date conversion is printed, and the record is still built.
        try {
            fec_emision = Utilitario.convertFechaBD(linea[4], "dd/MM/yyyy", "yyyy-MM-dd");
            if (fec_emision == null) {
                fec_emision = "";
            }

            fec_venc_pag = Utilitario.convertFechaBD(linea[5], "dd/MM/yyyy", "yyyy-MM-dd");
            if (fec_venc_pag == null) {
                fec_venc_pag = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A blank value at column index 25 is written as 0. Any other value must parse as a
        // BigDecimal, or the exception ends this file's processing.
        BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());
        String codCar = "";

        // The key is built from the row's own RUC in column 0, as txtPropuesta does.
        codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                linea[0],
                linea[2],
                codCar,
                "" + cod_error,
                linea[6].trim(),
                linea[7].trim(),
                linea[8].trim(),
                param.getNUM_TICKET(),
                String.valueOf(2),
                "" + fila,
                columna,
                codTipoInc,
                mtoInc,
                mto_total_cp.toPlainString(),
                codClase,
                String.valueOf(1),
                cod_origen,
                cod_usuregis,
                cod_usuregis,
                fec_regis,
                fec_regis
        );
    }

    /**
     * Builds one .PRO line of 66 '|'-joined fields ending in \n. It holds keyUsu and param header
     * values, fixed flags, row columns 4 to 27 and 32, the functional error count stoterr,
     * free-use columns 33 to 49, four blanks and porTasaIgv. Columns 28 to 31 are left out; run
     * writes them to .PROM.
     */
    public String txtPropuesta(String[] fila, int nfila, String stoterr, String porTasaIgv) {
        StringBuilder retorno = new StringBuilder();

        final String codigoCar_txtProp = generarCodCar(fila[0], fila[6], fila[7], fila[8]);

        String tipoCam = fila[27];
        // A blank exchange rate is written as 1.000.
        if (tipoCam == null || tipoCam.isEmpty()) {
            tipoCam = "1.000";
        }
        String numFilaS = String.valueOf(nfila);

        // Pad the row to 50 columns so all free-use fields can be read
        if (fila.length < 50) {
            String[] nuevaFila = new String[50];
            System.arraycopy(fila, 0, nuevaFila, 0, fila.length);
            for (int i = fila.length; i < 50; i++) {
                nuevaFila[i] = "";
            }
            fila = nuevaFila;
        }

        // Leading zeros are dropped from the CP number, so "000123" becomes "123", while an
        // all-zero value such as "0000" is kept rather than left empty. The key above uses the
        // unstripped value, and because generarCodCar pads it again, both forms give the same key.
        String valor_numCP = fila[8].replaceFirst("^0+", "");
        String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;

        String[] campos = new String[]{
            keyUsu.getNumRuc(),
            keyUsu.getPerTribu(),
            codigoCar_txtProp,
            fila[6],
            fila[7],
            valor_numCP_new,
            param.getNUM_TICKET(),
            numFilaS,
            "0",
            "2",
            "1",
            fila[4],
            fila[5],
            fila[9],
            fila[10],
            fila[11],
            fila[12],
            fila[13],
            fila[14],
            fila[15],
            fila[16],
            fila[17],
            fila[18],
            fila[19],
            fila[20],
            fila[21],
            fila[22],
            fila[23],
            fila[24],
            fila[25],
            fila[26],
            tipoCam,
            fila[32],
            "1",
            "",
            "0",
            "0",
            "",
            stoterr,
            "",
            "0",
            "0",
            "",
            "1",
            fila[33],
            fila[34],
            fila[35],
            fila[36],
            fila[37],
            fila[38],
            fila[39],
            fila[40],
            fila[41],
            fila[42],
            fila[43],
            fila[44],
            fila[45],
            fila[46],
            fila[47],
            fila[48],
            fila[49],
            "",
            "",
            "",
            "",
            porTasaIgv
        };

        for (int i = 0; i < campos.length; i++) {
            retorno.append(campos[i]);
            if (i < campos.length - 1) {
                retorno.append("|");
            }
        }
        return retorno.toString() + "\n";
    }

    /**
     * Formats one .PROM line of 12 fields: RUC and period from keyUsu, the parent row's key as
     * given, the 1-based sequence of the modified document, its date, type, series and number,
     * USUARIO_SOL twice and the current timestamp twice. No line ending is added here.
     */
    private String txtProMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMo, int numDocMod) {
        if (fecEmisionMod == null) {
            fecEmisionMod = "";
        }

        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                keyUsu.getNumRuc(),
                keyUsu.getPerTribu(),
                codCar,
                numDocMod,
                fecEmisionMod,
                codTipoCdpMod,
                numSerieCdpMod,
                numCdpMo,
                cod_usuregis,
                cod_usuregis,
                fec_regis,
                fec_regis
        );
    }

    // Builds the key: RUC (11) + CP type (2) + series (4) + CP number (10), left-padded with zeros
    private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
        // Example: RUC "20123456789", type "1", series "F1" and number "123" give "20123456789" +
        // "01" + "00F1" + "0000000123", 27 characters in all. Longer inputs keep only their
        // rightmost characters, so series "F0012" becomes "0012".
        String numRucCar = "00000000000" + numRuc;
        String codCpCar = "00" + codCp;
        String numSerieCar = "00000" + numSerie;
        String numCpCar = "00000000000" + numCp;
        return numRucCar.substring(numRucCar.length() - 11) + codCpCar.substring(codCpCar.length() - 2)
                + numSerieCar.substring(numSerieCar.length() - 4) + numCpCar.substring(numCpCar.length() - 10);
    }

    /**
     * Counts '\n' characters by searching again from just past each match; "a\nb\n" gives 2 and an
     * empty string gives 0.
     */
    public static int contarSaltos(String text) {
        int count = 0;
        int index = -1;

        while ((index = text.indexOf('\n', index + 1)) >= 0) {
            count++;
        }

        return count;
    }
}
