/*
 * Validates a pipe-delimited file of voucher rows in a background task and writes its results to
 * four files beside it. The four files are .PAR for field-level (parametric) inconsistencies, .FUN
 * for the IGV (functional) check, .PRO for one proposal line per accepted row, and .PROM for the
 * documents listed by vouchers of types 07, 08, 87 and 88. run reads each row, splits off its row
 * number, and calls validaFilaParametrico, validaFilaFuncional, txtPropuesta and txtProMod
 * according to tipoVal. Each of these returns pipe-joined text that run buffers and writes. In the
 * default mode a row reaches the functional check and the proposal only when the parametric pass
 * found nothing. The duplicate map and the queue come from the caller.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

public class ValidadorParametricoImportarCPHilo implements Runnable {

    private final static Logger LOGGER = Logger.getLogger(ValidadorParametricoImportarCPHilo.class);

    /**
     * Static, so every instance and thread uses the same DAO; validaFilaFuncional queries it once
     * per row.
     */
    static ParametroDaoImpl parametroDAO = new ParametroDaoImpl();

    PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
    InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();

    private final String rutaCarpeta;
    private final String nomArchivo;
    /**
     * Passed through to every inconsistency line and used to pick check variants; see
     * validaFilaParametrico and the static txtInc.
     */
    private final Integer origen;
    /**
     * Selects the mode. The default code runs the parametric checks, then the functional check,
     * proposal and modified documents for clean rows. The parametric code runs only the field
     * checks, and the functional code runs only the IGV check.
     */
    private final Integer tipoVal;
    private final Parametros param;
    /**
     * Keys are row identifiers as found in field 4 (fila[3]). A row whose key is present counts as
     * a duplicate and gets no proposal line. Only read here, with containsKey.
     */
    private final Map<String, Object> listCodCarDuplcado;
    /**
     * Touched only when tipoVal is the parametric code: run removes its head once at the end,
     * whether the run succeeded or failed.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;
    private final KeyUsu keyUsu;

    public ValidadorParametricoImportarCPHilo(Parametros param, String rutaCarpeta, String nomArchivo, Integer origen, Integer tipoVal,
                                              Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
                                              KeyUsu keyUsu) {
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
            // Output names are the input name plus a suffix, and rutaCarpeta is concatenated
            // directly, so it must already end with a separator. The writers are closed in the
            // finally below, which also flushes any buffered text.
            BufferedWriter archivoPropuesta = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PRO")));
            BufferedWriter archivoPropuestaMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PROM")));
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoFuncional = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));

            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                String linea;
                String strInc = null;
                StringBuilder par = new StringBuilder();
                StringBuilder fun = new StringBuilder();
                StringBuilder pro = new StringBuilder();
                while ((linea = br.readLine()) != null) {
                    if (linea.isEmpty()) {
                        continue;
                    }
                    MtoValorIgv mtoValorIgv = new MtoValorIgv();
                    // Each non-empty line must start with its row number followed by '|'. A line
                    // without '|' makes substring throw, which ends the whole run in the catch
                    // with output already partly written. Example: "15|..." gives row 15, and the
                    // fields come from the rest.
                    int posPalote = linea.indexOf("|");
                    String nFilaCadena = linea.substring(0, posPalote);
                    linea = linea.substring(posPalote + 1);
                    // The -1 limit keeps trailing empty fields, so a row ending in "||" still
                    // yields the full field count that the 33 to 50 range check relies on.
                    String[] fila = linea.split("\\|", -1);
                    // strInc is set only here. In functional-only mode it stays null, which is why
                    // the next condition tests tipoVal first and short-circuits before
                    // strInc.equals is reached.
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                        strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strInc.equals("")) {
                            par.append(strInc);
                            // A buffer is flushed to its writer once it passes 1024 characters;
                            // whatever remains is written after the loop.
                            if (par.length() > 1024) {
                                archivoParametrico.write(par.toString());
                                par = new StringBuilder();
                            }
                        }
                    }
                    // In the default mode only rows with no parametric inconsistency get here.
                    // Rows with a field count outside 33 to 50 are therefore kept away from the
                    // fixed field indexes used below.
                    if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) && (strInc.equals(""))) {
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal, mtoValorIgv);
                        if (!strIncFun.equals("")) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFuncional.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }

                        // Duplicates get no proposal line. In the default mode
                        // validaFilaParametrico already reports a duplicate as code 218, so such a
                        // row does not enter this block at all.
                        if (!validaDuplicidadPropuestaTXT(fila[3])) {
                            // The proposal records how many functional inconsistencies the row
                            // produced. That is "0" when there are none, otherwise the count
                            // Utilitario.contarSaltos gives for the newline-terminated text.
                            String totalIncosis = strIncFun.isEmpty() ? "0" : String.valueOf(  Utilitario.contarSaltos(strIncFun));
                            String txt = txtPropuesta(fila, Integer.parseInt(nFilaCadena), totalIncosis, mtoValorIgv);
                            if (!txt.equals("")) {
                                pro.append(txt);
                                if (pro.length() > 1024) {
                                    archivoPropuesta.write(pro.toString());
                                    pro = new StringBuilder();
                                }
                            }
                        }

                        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
                        // For voucher types 07, 08, 87 and 88 with any of fields 29 to 32 filled,
                        // those four fields are read as parallel comma-separated lists, one entry
                        // per modified document.
                        if (listCP_1.contains(fila[6])
                                && (!Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29]) || !Utilitario.isNullorEmptyString(fila[30])
                                || !Utilitario.isNullorEmptyString(fila[31]))) {
                            // Splitting "" yields one empty element, so an empty field still
                            // counts as one entry. Every list is read at the index of the type
                            // list, so a shorter list overruns and the exception ends the run.
                            String[] listaFecEmisionMod = fila[28].split(",");
                            String[] listaTipoCpMod = fila[29].split(",");
                            String[] listaSerieMod = fila[30].split(",");
                            String[] listaNumCpMod = fila[31].split(",");
                            // Entries are numbered from 1 in list order. Example: fila[29] =
                            // "01,03" writes two .PROM lines numbered 1 and 2, both keyed by
                            // fila[3].
                            int numDocMod = 1;
                            for (int i = 0; i < listaTipoCpMod.length; i++) {
                                String txtMod = txtProMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i],
                                        listaSerieMod[i], listaNumCpMod[i], numDocMod);
                                archivoPropuestaMod.write(txtMod + System.lineSeparator());
                                numDocMod++;
                            }
                        }
                    }
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal, mtoValorIgv);
                        if (!strIncFun.equals("")) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFuncional.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }
                    }
                }
                // Writes whatever stayed below the 1024-character threshold; the functional buffer
                // is written only in the two modes that fill it.
                if (par.length() > 0) {
                    archivoParametrico.write(par.toString());
                }
                if (pro.length() > 0) {
                    archivoPropuesta.write(pro.toString());
                }
                if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
                    archivoFuncional.write(fun.toString());
                }
            } finally {
                archivoParametrico.close();
                archivoPropuesta.close();
                archivoPropuestaMod.close();
                archivoFuncional.close();
            }
            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);
            // In the parametric mode the queue head is removed here on success and in the catch
            // below on failure, so the queue shrinks by one either way.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
            }
        } catch (Exception ex) {
            // Parametric failures log the full stack trace; the other modes log only the message
            // and print the trace to standard error.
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
     * Checks one row field by field and returns each inconsistency as a newline-terminated txtInc
     * line, or "" when none is found. Fields 1 to 33 each have a fixed ValidacionParametricoRVIE
     * check whose code is reported when above zero, labelled with the field's 1-based position.
     * Fields 7 to 9 identify the voucher on every line. Any other tipoVal returns "".
     */
    private String validaFilaParametrico(String[] fila, int numFila, int origen, int tipoVal) {
        String cadErr = "";
        // origen 1 selects the isIncluido variant of several checks; the document-type check for
        // field 11 also accepts origen 2.
        boolean isIncluido = origen == 1;
        int totalDatos = fila.length;
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
            // A row outside 33 to 50 fields, or a duplicate, returns one inconsistency and skips
            // every field check.
            if (totalDatos >= 33 && totalDatos <= 50) {
                if (validaDuplicidadPropuestaTXT(fila[3])) {

                    // Code 218 is reported against column 4, the field holding the duplicate key.
                    return txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";

                }
            } else {
                // Code 999 is reported against column 0, with voucher fields filled only where the
                // row is long enough. Example: a 7-field row reports fila[6] with an empty series
                // and number.
                return cadErr + txtInc(totalDatos > 6 ? fila[6] : "", totalDatos > 7 ? fila[7] : "", totalDatos > 8 ? fila[8] : "", 999, numFila, "0", "1", "0", "", origen) + "\n";
            }
            int index = 33;
            String codTipoCP = fila[6];
            // Field 29 may hold several comma-separated dates; all of them are passed to the
            // amount checks for fields 15 to 18.
            String[] fechasEmisionMod = fila[28].split(",");
            int codigoError = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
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
            codigoError = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(),
                    codTipoCP);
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
            boolean isIncluidoTicDoc = origen == 1 || origen == 2;

            codigoError = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13],
                    fila[25], fila[9], isIncluidoTicDoc);
            if (codigoError > 0) {
                cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "11", "1", "0", "", origen) + "\n";
            }
            codigoError = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
            if (codigoError > 0) {
                cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "12", "1", "0", "", origen) + "\n";
            }
            // Unlike the other calls, fields 30, 14 and 26 are trimmed before this check.
            codigoError = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP, fila[29].trim(),
                    fila[13].trim(), fila[25].trim(), fila[9], false);
            if (codigoError > 0) {
                cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "13", "1", "0", "", origen) + "\n";
            }
            codigoError = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
            if (codigoError > 0) {
                cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "14", "1", "0", "", origen) + "\n";
            }
            codigoError = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod, param
                    .getPER_PERI_TRIBUTA());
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
            codigoError = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod,
                    param.getPER_PERI_TRIBUTA());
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

            // Every field after the 33rd, up to the row's end, goes through validaCLU. Example: a
            // 35-field row checks fila[33] as column 34 and fila[34] as column 35.
            while ((index + 1) <= totalDatos) {
                index++;
                codigoError = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                if (codigoError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codigoError, numFila, "" + index, "1", "0", "", origen) + "\n";
                }
            }

        }
        return cadErr;
    }

    /**
     * Runs the single functional check (code 112) for a row and returns at most one
     * newline-terminated line, or "". It also stores the computed value in mtoValorIgv, which
     * txtPropuesta writes as its last field, so for a given row it must run before txtPropuesta.
     */
    private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv) throws Exception {
        String codTipoIncFun = "" + ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL;
        String PERIODO = fila[2].trim();
        String MTO_BI_GRAVADA = fila[14].trim();
        String MTO_DSCTO_BI = fila[15].trim();
        String MTO_IGV = fila[16].trim();
        String MTO_DSCTO_IGV = fila[17].trim();
        String MTO_ISC = fila[20].trim();
        String cadErrFunc = "";
        String CIIU = param.getCIIU();
        String ESTABTRIBU = param.getESTABTRIBU();
        List<Map<String, Object>> consultarParametro = null;

        // The IGV parameters are read again for every row through the shared static DAO.
        consultarParametro = parametroDAO.consultarIGV(keyUsu);

        String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV,
                MTO_ISC, CIIU, ESTABTRIBU, consultarParametro,PERIODO);
        // The check returns "value;detail". The part before ';' goes into mtoValorIgv. A detail of
        // "-" means no inconsistency, and any other detail becomes the reported amount. A result
        // without ';' leaves one element, and partesVal[1] throws.
        String[] partesVal = val.split(";");

        if (!partesVal[1].equals("-")) {
            cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", partesVal[1], "2", fila, origen) + "\n";
        }
        mtoValorIgv.setValor(partesVal[0].toString());

        return cadErrFunc;
    }

    /**
     * True when the row key is in the map passed to the constructor; run and validaFilaParametrico
     * both call it.
     */
    boolean validaDuplicidadPropuestaTXT(String car) {
        return  listCodCarDuplcado.containsKey(car);
    }

    /**
     * Fills RUC, period and ticket from param, so parametric lines carry the declared values
     * rather than the row's own fields.
     */
    private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila,
                          String columna, String tipoInconsistencia, String valorMontoInc, String codClase, int origen) {

        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc, codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), param.getNUM_TICKET());
    }

    /**
     * Builds one 21-field pipe-joined inconsistency line without a trailing newline, which callers
     * append. It is stamped with the time of the call, and its third field is the key from
     * generarCodCar.
     */
    public static String txtInc(String tipdoc,
                                String serie,
                                String numDoc,
                                int cod_error,
                                int fila,
                                String columna,
                                String tipoInconsistencia,
                                String valorMontoInc,
                                String codClase,
                                int origen,
                                String numRuc,
                                String periodo,
                                String ticket) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String tipoCodInc = tipoInconsistencia;
        // For origen 5 the inconsistency type is remapped: "1" becomes "4" and any other value
        // becomes "5". Other origins keep the value given.
        if (origen == 5) {
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
        }
        // origen 2 is written as "3"; every other origin is written as its own number, for example
        // 5 as "5".
        String cod_origen = origen == 2 ? "3" : "" + origen;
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
                "");
    }

    /**
     * Builds one 21-field functional inconsistency line. Unlike txtInc, RUC and period come from
     * the row itself (fields 1 and 3), and the voucher fields are trimmed. The row total is
     * included, the param user fills both user fields, and one timestamp fills both date fields.
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase,
                             String[] linea, int origen) throws Exception {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        String cod_origen = origen == 2 ? "3" : "" + origen;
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
        // Taken from record field 26, the total (linea[25]). An empty value gives zero, and
        // toPlainString keeps the amount out of exponent notation. A non-numeric value throws
        // NumberFormatException out of this method.
        BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());
        String codCar = "";
        // The key is built from the untrimmed fields, while output fields 5 to 7 are trimmed.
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
                fila,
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
                fec_regis);
    }

    /**
     * Builds one proposal line for a row from identifying fields, most row fields, fixed flags,
     * the functional count stoterr, fields 34 to 50, the user and timestamp, and last the IGV
     * value. RUC and period come from keyUsu rather than param. Fields 29 to 32 are not copied
     * here; they go to the .PROM lines.
     */
    public String txtPropuesta(String[] fila, int nfila, String stoterr, MtoValorIgv mtoValorIgv) {
        StringBuilder retorno = new StringBuilder();
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_usuregis = param.getUSUARIO_SOL();
        String codigoCar_txtProp = generarCodCar(fila[0], fila[6], fila[7], fila[8]);
        String tipoCam = fila[27];
        // An empty exchange rate is written as "1.000".
        if (tipoCam == null || tipoCam.isEmpty()) {
            tipoCam = "1.000";
        }
        String numFilaS = String.valueOf(nfila);

        // Rows with 33 to 49 fields are padded with "" up to 50 so fila[33] to fila[49] can be
        // read; a new array is used, so the caller's array is unchanged. Example: a 35-field row
        // gets indexes 35 to 49 set to "".
        if (fila.length < 50) {
            String[] nuevaFila = new String[50];
            System.arraycopy(fila, 0, nuevaFila, 0, fila.length);
            for (int i = fila.length; i < 50; i++) {
                nuevaFila[i] = "";
            }
            fila = nuevaFila;
        }
        // Leading zeros are stripped from the number, so "000123" gives "123". An all-zero value
        // such as "000" strips to "", and the original is kept. The key above uses the unstripped
        // number.
        String valor_numCP = fila[8].replaceFirst("^0+", "");
        String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;

        // Construir la cadena de salida usando un arreglo de campos
        String[] campos = {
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
                cod_usuregis,
                "",
                fechaActual,
                "",
                mtoValorIgv.getValor()
        };

        // Usamos un bucle para agregar los campos con "|"
        for (int i = 0; i < campos.length; i++) {
            retorno.append(campos[i]);
            if (i < campos.length - 1) {
                retorno.append("|");
            }
        }

        return retorno.toString() + "\n";
    }


    /**
     * Builds one 12-field .PROM line: the row key passed in (fila[3] as is, not generarCodCar),
     * the 1-based position, the document's date, type, series and number, then the user and
     * timestamp twice each. There is no trailing newline; run appends the line separator.
     */
    private String txtProMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMo,
                             int numDocMod) {
        // A null date is written as empty rather than as the text "null" that String.format would
        // produce.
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
                fec_regis);
    }

    /**
     * Builds a fixed 27-character key from RUC (11), type (2), series (4) and number (10), each
     * left-padded with zeros and cut to its rightmost characters. Example: "20123456789", "1",
     * "F1", "123" give "20123456789"+"01"+"00F1"+"0000000123". Longer values lose leading
     * characters; series "F0012" becomes "0012".
     */
    private static String generarCodCar(String numRuc, String codCp, String numSerie,
                                        String numCp) {
        String numRucCar = "00000000000" + numRuc;
        String codCpCar = "00" + codCp;
        String numSerieCar = "00000" + numSerie;
        String numCpCar = "00000000000" + numCp;
        return numRucCar.substring(numRucCar.length() - 11) + codCpCar.substring(codCpCar.length() - 2)
                + numSerieCar.substring(numSerieCar.length() - 4)
                + numCpCar.substring(numCpCar.length() - 10);
    }

    /**
     * Counts '\n' characters by repeating indexOf from just past the previous match. Example:
     * "a\nb\n" gives 2 and "" gives 0; a null text throws.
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
