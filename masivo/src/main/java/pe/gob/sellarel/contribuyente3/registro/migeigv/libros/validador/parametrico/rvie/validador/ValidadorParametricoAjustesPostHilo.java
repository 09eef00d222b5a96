/*
 * Validates one pipe-delimited text file of sales records per run and writes the results to four
 * sibling files. Each input line starts with a row number before its first pipe, and the rest is
 * split into columns. Depending on tipoVal, a row goes through column-by-column checks in
 * ValidacionParametricoRVIE, through functional checks against the stored proposal read by the
 * DAOs, or both. In default mode a passing row also produces an .AJU line and one .AJUM line per
 * modified document. Output text collects in StringBuilders that are written once they pass 1024
 * characters, and in parametric mode the head of the shared queue is polled when the run ends.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each instance handles exactly one file, rutaCarpeta + nomArchivo, and is meant to be submitted
 * as a Runnable, so every field below is fixed for that single file.
 */
public class ValidadorParametricoAjustesPostHilo implements Runnable {

    private final static Logger LOGGER = Logger.getLogger(ValidadorParametricoAjustesPostHilo.class);
    /**
     * Looks up the stored proposal by its cod car key in validaFilaFuncional, both to test whether
     * it exists and to read its amounts and states.
     */
    PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
    InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();
    /**
     * Concatenated directly with nomArchivo and the output extensions with no separator added, so
     * it must already end with the path separator.
     */
    private final String rutaCarpeta;
    private final String nomArchivo;
    /**
     * Selects rule variants: 1 turns on isIncluido, 1 or 2 turn on isIncluidoTicDoc, 2 is written
     * out as origin "3", and 5 remaps the inconsistency type in txtInc.
     */
    private final Integer origen;
    /**
     * Chooses the passes: default runs parametric then functional plus adjustments, parametric
     * runs only the column checks, functional runs only the proposal checks.
     */
    private final Integer tipoVal;
    /**
     * Supplies the declarant RUC, company name, tax period, ticket, accounting currency, CIIU,
     * establishment and user written into every output line.
     */
    private final Parametros param;
    /**
     * Only containsKey is used; a row whose column 3 is a key here gets code 218 and no other
     * parametric checks, and is kept out of the .AJU file.
     */
    private final Map<String, Object> listCodCarDuplcado;
    /**
     * Shared with the caller; this runner only removes its head, and only when tipoVal is the
     * parametric code.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;
    /**
     * Passed to every DAO call and used for the RUC and period of .AJUM lines, unlike the other
     * outputs, which take them from param or the row.
     */
    private final KeyUsu keyUsu;

    /**
     * Constructor de clase.
     */
    public ValidadorParametricoAjustesPostHilo(Parametros param, String rutaCarpeta, String nomArchivo,
            Integer origen, Integer tipoVal,
            Map<String, Object> listCodCarDuplcado,
            ConcurrentLinkedQueue<String> colaValidacion,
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

    /**
     * Reads the input file line by line, routes each row through the passes chosen by tipoVal and
     * buffers the resulting text per output file.
     */
    @Override
    public void run() {
        try {
            long startTime = System.currentTimeMillis();
            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
            String linea;
            // FileWriter truncates, so all four output files are recreated as soon as the run
            // starts, even if they end up empty.
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
            BufferedWriter archivoAjuste = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".AJU")));
            BufferedWriter archivoAjusMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".AJUM")));
            // Only the reader is managed by try-with-resources; the four writers are closed
            // explicitly after this block.
            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                String strInc = null;
                StringBuilder par = new StringBuilder();
                StringBuilder fun = new StringBuilder();
                StringBuilder ajus = new StringBuilder();
                while ((linea = br.readLine()) != null) {

                    // Blank lines are skipped outright; since the row number is read from each
                    // line itself, skipping does not shift the numbering.
                    if (linea.isEmpty()) {
                        continue;
                    }

                    // For "12|2012...|..." the prefix "12" becomes nFilaCadena and linea keeps the
                    // rest; a line with no pipe makes substring(0, -1) throw, which ends the whole
                    // file in the catch below.
                    int posPalote = linea.indexOf("|");
                    String nFilaCadena = linea.substring(0, posPalote);
                    linea = linea.substring(posPalote + 1);

                    // The -1 limit keeps trailing empty columns, so "a||" yields three elements;
                    // the column count checked in validaFilaParametrico depends on this.
                    String fila[] = linea.split("\\|", -1);

                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

                        // Integer.parseInt throws on a non-numeric row prefix, which also abandons
                        // the rest of the file.
                        strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strInc.equals("")) {
                            par.append(strInc);
                            // Once the buffer passes 1024 characters it is written and replaced;
                            // whatever is left after the last row is written after the loop.
                            if (par.length() > 1024) {
                                archivoParametrico.write(par.toString());
                                par = new StringBuilder();
                            }
                        }
                    }

                    // In default mode strInc was set for this row at the parametric step, so
                    // functional checks and adjustments run only for rows with no parametric
                    // inconsistency.
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strIncFun.equals("")) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFun.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }

                        // Duplicated rows get no .AJU line; for others totalIncosis is "0" when
                        // there is no functional text, otherwise the value Utilitario.contarSaltos
                        // gives for that text.
                        if (!validaDuplicidadPropuestaTXT(fila[3])) {
                            String totalIncosis = strIncFun.isEmpty() ? "0" : String.valueOf(Utilitario.contarSaltos(strIncFun));
                            String txt = txtAjus(fila, Integer.parseInt(nFilaCadena), totalIncosis);

                            if (!txt.equals("")) {
                                ajus.append(txt);
                                if (ajus.length() > 1024) {
                                    archivoAjuste.write(ajus.toString());
                                    ajus = new StringBuilder();
                                }
                            }
                        }
                        // For rows whose column 6 holds one of these four codes and whose
                        // modified-document columns 28 to 31 are not all empty, one .AJUM line is
                        // written per modified document.
                        List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
                        if (listCP_1.contains(fila[6])) {
                            if (!Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29])
                                    || !Utilitario.isNullorEmptyString(fila[30]) || !Utilitario.isNullorEmptyString(fila[31])) {

                                String[] listaFecEmisionMod = fila[28].split(",");
                                String[] listaTipoCpMod = fila[29].split(",");
                                String[] listaSerieMod = fila[30].split(",");
                                String[] listaNumCpMod = fila[31].split(",");
                                int numDocMod = 1;
                                // The loop runs over the entries of column 29 and indexes the
                                // other three lists with the same i, so each of them needs at
                                // least as many comma-separated entries; with "01,03" and "d1,d2"
                                // two lines numbered 1 and 2 are written, and a shorter list
                                // throws and ends the file.
                                for (int i = 0; i < listaTipoCpMod.length; i++) {
                                    String txtMod = txtAjusMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i], listaNumCpMod[i], numDocMod);
                                    // .AJUM lines are written straight to the BufferedWriter, one
                                    // per modified document, rather than through a StringBuilder.
                                    archivoAjusMod.write(txtMod + System.lineSeparator());
                                    numDocMod++;
                                }
                            }
                        }
                    }

                    // Functional-only mode checks every row against the proposal without any
                    // column-count check or parametric pass, and writes no adjustment files.
                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
                        String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                        if (!strIncFun.isEmpty()) {
                            fun.append(strIncFun);
                            if (fun.length() > 1024) {
                                archivoFun.write(fun.toString());
                                fun = new StringBuilder();
                            }
                        }
                    }
                }

                // Writes what remains of each buffer after the last row, since the in-loop writes
                // only happen past 1024 characters.
                if (par.length() > 0) {
                    archivoParametrico.write(par.toString());
                }
                if (ajus.length() > 0) {
                    archivoAjuste.write(ajus.toString());
                }

                // The functional buffer is only filled in default and functional modes, so this
                // condition matches the modes that can have content in it.
                if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
                    archivoFun.write(fun.toString());
                }

            }

            // Closing each BufferedWriter flushes its remaining content to disk; .AJUM is closed
            // here too although it has no StringBuilder.
            archivoParametrico.close();
            archivoAjuste.close();
            archivoAjusMod.close();

            archivoFun.close();

            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);

            // Only the parametric-only mode removes one element from the shared queue; the other
            // modes leave it unchanged.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();

            }

        } catch (Exception ex) {

            // Any exception from any row abandons the rest of the file; in parametric mode the
            // queue head is still polled so the caller's queue shrinks on failure as well as on
            // success.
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
     * Returns the inconsistency lines for the row, each ending in "\n", or "" when every check
     * passes. A row must have 33 to 50 columns, otherwise one line with code 999 and column "0" is
     * returned. Each ValidacionParametricoRVIE check returns a code above zero on failure, and the
     * column label is the checked index plus one, so fila[0] is "1" and fila[32] is "33".
     */
    private String validaFilaParametrico(String fila[], int numFila, int origen, int tipoVal) {

        String cadErr = "";
        // Only origin 1 counts as included here, while the identity document type check further
        // down also accepts origin 2.
        boolean isIncluido = origen == 1;

        int totalDatos = fila.length;

        // Repeats the caller's mode test, so the method returns "" if called in functional mode.
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

            if (totalDatos >= 33 && totalDatos <= 50) {

                // A duplicated column 3 returns immediately with code 218 on column "4", so a
                // duplicate row reports none of its other errors.
                if (validaDuplicidadPropuestaTXT(fila[3])) {
                    return txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";
                }

                int index = 33;
                String codTipoCP = fila[6];
                // Column 28 may hold several comma-separated dates; the split list is passed to
                // the checks of columns 14 to 17 together with the tax period.
                String fechasEmisionMod[] = fila[28].split(",");

                int codError = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "1", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "2", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "3", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(), codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "5", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(), codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "6", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "7", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "8", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "9", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "10", "1", "0", "", origen) + "\n";
                }

                // Origin 1 or 2 is treated as included for the document type check, one more
                // origin than isIncluido accepts.
                boolean isIncluidoTicDoc = (origen == 1 || origen == 2);
                codError = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9], isIncluidoTicDoc);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "11", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "12", "1", "0", "", origen) + "\n";
                }

                // Unlike the document type check, this one receives trimmed columns 29, 13 and 25
                // and a fixed false in place of an included flag.
                codError = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP, fila[29].trim(), fila[13].trim(), fila[25].trim(), fila[9], false);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "13", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "14", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "15", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorDsctoBI(fila[15], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "16", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorIGVIPM(fila[16], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "17", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "18", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorMtoExonerado(fila[18], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "19", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorMtoInafecto(fila[19], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "20", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorISC(fila[20], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "21", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorBIGravIVAP(fila[21], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "22", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorIVAP(fila[22], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "23", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorICBPER(fila[23], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "24", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorOtrosTributos(fila[24], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "25", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaValorTotalCP(fila[25], codTipoCP);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "26", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaMoneda(fila[26]);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "27", "1", "0", "", origen) + "\n";
                }

                // The exchange rate in column 27 is checked against the currency in column 26 and
                // the accounting currency from param.
                codError = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "28", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP, param.getPER_PERI_TRIBUTA());
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "29", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaTipoCpMod(fila[29], codTipoCP, fila[28]);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "30", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNumSerieMod(fila[30], codTipoCP, fila[29], isIncluido);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "31", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaNumCPMod(fila[31], codTipoCP, fila[29], fila[30]);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "32", "1", "0", "", origen) + "\n";
                }

                codError = ValidacionParametricoRVIE.validaIdProyecto(fila[32]);
                if (codError > 0) {
                    cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "33", "1", "0", "", origen) + "\n";
                }

                // Columns beyond the 33 fixed ones are checked one by one with validaCLU; with 35
                // columns, fila[33] and fila[34] are checked and labeled "34" and "35".
                while (index + 1 <= totalDatos) {
                    index++;
                    codError = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, index + "", "1", "0", "", origen) + "\n";
                    }
                }
            } else {
                // The length guards let a short row still produce a line, using "" for any of
                // columns 6, 7 or 8 that are missing.
                cadErr += txtInc(fila.length > 6 ? fila[6] : "", fila.length > 7 ? fila[7] : "", fila.length > 8 ? fila[8] : "", 999, numFila, "0", "1", "0", "", origen) + "\n";
            }
        }
        return cadErr;
    }

    // validacion funcional
    private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal) throws Exception {

        // Compares the row with the proposal stored for its key and returns newline-terminated
        // lines for codes 112, 104, 114, 109, 110 and 106, or "" when none applies. It reads
        // columns up to index 25 without a count check, so in functional-only mode a short row
        // throws and ends the file. Codes 114, 109, 110 and 106 use only the first proposal
        // returned by obtenerPropuesta.
        String codTipoIncFun = "" + ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL;

        //variables de archivo
        String NUM_RUC = fila[0].trim();
        String PERIODO = fila[2].trim();
        String CODIDENTIFI = fila[3].trim();
        String COD_TIPO_CDP = fila[6].trim();
        String NUM_SERIE_CDP = fila[7].trim();
        String NUM_CDP = fila[8].trim();

        //bi's
        String MTO_BI_GRAVADA = fila[14].trim();
        String MTO_DSCTO_BI = fila[15].trim();
        String MTO_IGV = fila[16].trim();
        String MTO_DSCTO_IGV = fila[17].trim();
        String MTO_EXONERADO = fila[18].trim();
        String MTO_INAFECTO = fila[19].trim();
        String MTO_ISC = fila[20].trim();

        String MTO_TOTAL_CP = fila[25].trim();

        // validacion funcional
        String cadErrFunc = "";
        String codCar = "";

        List<String> listCP_2 = Arrays.asList("46", "50", "51", "52", "53", "54");
        // The key is built from trimmed columns 0, 6, 7 and 8 and is used for both DAO lookups
        // below.
        codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

        String CIIU = param.getCIIU();
        String ESTABTRIBU = param.getESTABTRIBU();
        // reglas funcionales
        String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU, new ParametroDaoImpl().consultarIGV(keyUsu), PERIODO);
        String[] v1 = val.split(";");
        if (!v1[1].equals("-")) {
            cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
        }

        // A row with no matching proposal gets code 104 on column "15", carrying the column 14
        // amount, with "0" or an empty value written as "0.00".
        boolean existe = propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);
        if (!existe) {
            String cad = (MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("")) ? "0.00" : MTO_BI_GRAVADA;
            cadErrFunc += txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen) + "\n";
        }

        // An empty result skips codes 114, 109, 110 and 106 entirely, so a row without a proposal
        // can only get 112 and 104.
        List<PropComp> PropComp = propRvieDAO.obtenerPropuesta(keyUsu, codCar);

        if (!PropComp.isEmpty()) {
            BigDecimal mto_bi_gravada = PropComp.get(0).getMto_bi_gravada();
            double mtoBiGravada = mto_bi_gravada.doubleValue();
            String cad = ValidacionParametricoRVIE.validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);
            if (cad != "") {
                cadErrFunc += txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
            }

            // The proposal's taxable base, exempt and unaffected amounts are summed as doubles and
            // compared with the row's columns 14, 18 and 19 by the code 109 rule.
            double sumPropuesta = (PropComp.get(0).getMto_bi_gravada().doubleValue() + PropComp.get(0).getMto_exonerado().doubleValue() + PropComp.get(0).getMto_inafecto().doubleValue());
            cad = ValidacionParametricoRVIE.validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO, sumPropuesta);
            if (cad != "") {
                cadErrFunc += txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
            }

            cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP, PropComp.get(0).getMto_total_cp());
            if (cad != "") {
                cadErrFunc += txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
            }

            //Revisa existencia de la entidad respecto a su Tipo de Comprobante
            if ("07".equals(COD_TIPO_CDP)) {
                // For a row of type "07", code 106 is added when the proposal's cod car is
                // non-empty, its state is "0" and both its situation and load type are "1".
                if (!"".equals(PropComp.get(0).getCod_car())) {
                    if ("0".equals(PropComp.get(0).getCod_estado_comprobante())) {
                        if ("1".equals(PropComp.get(0).getCod_situacion()) && "1".equals(PropComp.get(0).getCod_tipo_carga())) {
                            double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0d : Double.parseDouble(MTO_BI_GRAVADA);
                            double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0d : Double.parseDouble(MTO_DSCTO_BI);

                            double baseImponible2 = Math.max(baseImponibleAr, dctoBiAr);

                            cadErrFunc += txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
                        }
                    }
                }
            }
        }

        return cadErrFunc;

    }

    /**
     * The key checked is column 3 exactly as read, without trimming.
     */
    boolean validaDuplicidadPropuestaTXT(String car) {
        return listCodCarDuplcado.containsKey(car);
    }

    /**
     * Fills the declarant RUC, tax period and ticket from param and delegates to the static
     * overload.
     */
    private String txtInc(String tipdoc,
            String serie,
            String numDoc,
            int cod_error,
            int fila,
            String columna,
            String tipoInconsistencia,
            String valorMontoInc,
            String codClase,
            int origen) {
        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc,
                codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), param.getNUM_TICKET());
    }

    /**
     * Builds one 21-field inconsistency line whose fields are placed by position, so adding or
     * moving a field shifts every later one. The cod car key is rebuilt from numRuc and the
     * document fields, and the timestamp is taken at call time. For origin 5 type "1" becomes "4"
     * and any other type becomes "5"; origin 2 is written as "3".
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
        if (origen == 5) {
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
        }
        String cod_origen = (origen == 2) ? "3" : "" + origen;
        return String.format(
                "%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                numRuc, periodo, generarCodCar(numRuc, tipdoc, serie, numDoc), cod_error, tipdoc, serie,
                numDoc, ticket, "2", fila, columna, tipoCodInc,
                valorMontoInc, "0", codClase, "1", cod_origen, numRuc, "", fechaActual, ""
        );

    }

    /**
     * Builds a 21-field functional inconsistency line in the same order as txtInc but with
     * different sources. RUC and period come from columns 0 and 2 as read, the document fields are
     * trimmed, the user and the timestamp each fill two fields, and column 25 is written as the
     * total using toPlainString.
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase,
            String[] linea, int origen) throws Exception {
        // fechas
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        String cod_origen = (origen == 2) ? "3" : "" + origen;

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

        // A non-numeric value in column index 25 makes BigDecimal throw. The exception propagates
        // through validaFilaFuncional and ends the file.
        BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());
        String codCar = "";
        // This key is built from the untrimmed columns, while validaFilaFuncional builds its
        // lookup key from trimmed ones.
        codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);
        return String.format(
                "%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                linea[0], linea[2], codCar, cod_error + "", linea[6].trim(), linea[7].trim(), linea[8].trim(),
                param.getNUM_TICKET(), String.valueOf(2), fila + "", columna, codTipoInc, mtoInc, mto_total_cp.toPlainString(), codClase, String.valueOf(1), cod_origen, cod_usuregis, cod_usuregis, fec_regis, fec_regis);
    }

    /**
     * Builds one pipe-joined line for the row, with fields placed by position; the row is first
     * padded to 50 columns with "", so fila[33] to fila[49] always exist.
     */
    public String txtLibro(String[] fila, Integer nfila) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date());
        String cod_usuregis = param.getUSUARIO_SOL();

        if (fila.length < 50) {
            String[] extendido = new String[50];
            System.arraycopy(fila, 0, extendido, 0, fila.length);
            for (int i = fila.length; i < 50; i++) {
                extendido[i] = "";
            }
            fila = extendido;
        }

        String tipoCam = fila[27];
        if (tipoCam == null || tipoCam.isEmpty()) {
            // An empty or missing exchange rate is written as "1.000".
            tipoCam = "1.000";
        }
        String numFilaS = String.valueOf(nfila);

        // Leading zeros are removed from the document number, so "000123" becomes "123"; an
        // all-zero value such as "0000" would become "" and is kept as "0000" instead.
        String valor_numCP = fila[8].replaceFirst("^0+", "");
        String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;

        // Entries are joined by position, so inserting or removing one shifts every later field of
        // the line.
        String[] campos = {
            /* Ruc           */ fila[0],
            /* Periodo       */ fila[2],
            /* Identificador */ "3",
            "140000",
            "",
            /* Identificador */ fila[3],
            /* Tip. CP       */ fila[6],
            /* Serie CP      */ fila[7],
            /* Num. CP       */ valor_numCP_new,
            /* Ticket        */ param.getNUM_TICKET(),
            /* Opc 1         */ numFilaS,
            /* Opc 2         */ "0",
            /* Opc 3         */ "2",
            /* Opc 4         */ "1",
            /* Opc 5         */ fila[4],
            /* Opc 6         */ fila[5],
            /* Opc 7         */ fila[9],
            /* Opc 8         */ fila[10],
            /* Opc 9         */ fila[12],
            /* Opc 10        */ fila[11],
            /* Opc 11        */ fila[13],
            /* Opc 12        */ fila[14],
            /* Opc 13        */ fila[15],
            /* Opc 14        */ fila[16],
            /* Opc 15        */ fila[17],
            /* Opc 16        */ fila[18],
            /* Opc 17        */ fila[19],
            /* Opc 18        */ fila[20],
            /* Opc 19        */ fila[21],
            /* Opc 20        */ fila[22],
            /* Opc 21        */ fila[23],
            /* Opc 22        */ fila[24],
            /* Opc 23        */ fila[25],
            /* Opc 24        */ fila[26],
            /* Opc 25        */ tipoCam,
            /* Opc 26        */ fila[32],
            /* Opc 27        */ "1",
            /* Opc 28        */ "",
            /* Opc 29        */ "0",
            /* Opc 30        */ "0",
            /* Opc 31        */ "",
            /* Opc 32        */ "",
            /* Opc 33        */ "",
            /* Opc 34        */ "0",
            /* Opc 35        */ "0",
            /* Opc 36        */ "",
            /* Opc 37        */ "1",
            /* Opc 38        */ fila[33],
            /* Opc 39        */ fila[34],
            /* Opc 40        */ fila[35],
            /* Opc 41        */ fila[36],
            /* Opc 42        */ fila[37],
            /* Opc 43        */ fila[38],
            /* Opc 44        */ fila[39],
            /* Opc 45        */ fila[40],
            /* Opc 46        */ fila[41],
            /* Opc 47        */ fila[42],
            /* Opc 48        */ fila[43],
            /* Opc 49        */ fila[44],
            /* Opc 50        */ fila[45],
            /* Opc 51        */ fila[46],
            /* Opc 52        */ fila[47],
            /* Opc 53        */ fila[48],
            /* Opc 54        */ fila[49],
            /* Usuario       */ cod_usuregis,
            "",
            /* Fecha Registro*/ fechaActual,
            "",
            ""
        };

        return String.join("|", campos) + "\n";
    }

    /**
     * Builds the .AJU line for a row that is not a duplicate, in a fixed order that includes the
     * cod car key and the functional inconsistency count passed as totalIncosis.
     */
    public String txtAjus(String[] fila, Integer nfila, String totalIncosis) {

        StringBuilder buffer = new StringBuilder();

        // Column 27 and the key are read before the row is padded, so this method needs at least
        // 28 columns; the callers only reach it with 33 or more.
        String tipoCam = fila[27];
        if (tipoCam == null || tipoCam.isEmpty()) {
            tipoCam = "1.000";
        }

        String codCar = generarCodCar(fila[0], fila[6], fila[7], fila[8]);
        String numFilaS = String.valueOf(nfila);

        // Padding to 50 columns with "" lets fila[33] to fila[49] be read for rows with fewer
        // optional columns.
        if (fila.length < 50) {
            String[] temp = new String[50];
            System.arraycopy(fila, 0, temp, 0, fila.length);
            for (int i = fila.length; i < 50; i++) {
                temp[i] = "";
            }
            fila = temp;
        }

        // Same leading-zero rule as txtLibro: "000123" becomes "123", while "0000" stays "0000".
        String valor_numCP = fila[8].replaceFirst("^0+", "");
        String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;

        String[] campos = {
            "1",
            fila[0],                                 // RUC
            fila[2],                                 // Periodo
            codCar,                                  // Identificador (car)
            "No",
            "1",
            "",
            fila[6],                                 // Tipo CDP
            fila[7],                                 // Serie CDP
            valor_numCP_new,                         // Número CDP
            param.getNUM_TICKET(),                   // Ticket
            numFilaS,                                // Número de fila (como String)
            "0",
            "2",
            "1",
            fila[4],                                 // FEC_EMISION
            fila[5],                                 // FEC_VENCIMIENTO
            fila[9],                                 // NRO_FINAL
            fila[10],                                // TIPO_DOC_IDENTIDAD
            fila[11],                                // NUM_DOC_IDENTIDAD
            fila[12],                                // RAZON_SOCIAL_CLIENTE
            fila[13],                                // MTO_FACTURADO_EXPORTACION
            fila[14],                                // MTO_BI_GRAVADA
            fila[15],                                // MTO_DSCTO_BI
            fila[16],                                // MTO_IGV
            fila[17],                                // MTO_DSCTO_IGV
            fila[18],                                // MTO_EXONERADO
            fila[19],                                // MTO_INAFECTO
            fila[20],                                // MTO_ISC
            fila[21],                                // MTO_BI_IVAP
            fila[22],                                // MTO_IVAP
            fila[23],                                // MTO_ICBPER
            fila[24],                                // MTO_OTROS_TRIBUTOS
            fila[25],                                // MTO_TOTAL_CP
            fila[26],                                // COD_MONEDA
            tipoCam,                                 // TIPO_CAMBIO
            "",
            "",
            fila[32],
            "",
            "",
            "",
            "",
            "",
            "",
            totalIncosis,
            "",
            "",
            "",
            "",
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
            ""
        };
        buffer.append(String.join("|", campos)).append("\n");

        return buffer.toString();
    }

    /**
     * Builds one .AJUM line per modified document: a fixed "1", RUC and period from keyUsu, the
     * parent row's column 3 value, the 1-based document position, the modified document's date,
     * type, series and number, then the user and timestamp twice each.
     */
    private String txtAjusMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, int numDocMod) {
        // A null date is written as "", so the field count of the line stays the same.
        if (fecEmisionMod == null) {
            fecEmisionMod = "";
        }
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date());
        String numAjusPost = "1";

        return String.format(
                "%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                numAjusPost, keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar, numDocMod,
                fecEmisionMod, codTipoCdpMod, numSerieCdpMod, numCdpMod, cod_usuregis, cod_usuregis, fec_regis, fec_regis);
    }

    /**
     * Left-pads each part with zeros and keeps only its last characters: 11 for the RUC, 2 for the
     * type, 4 for the series and 10 for the number. For ("12345678901", "1", "F1", "45") the key
     * is "12345678901" + "01" + "00F1" + "0000000045". Longer parts lose their leading characters,
     * so the series "F0012" becomes "0012".
     */
    private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
        String numRucCar = "00000000000" + numRuc;
        String codCpCar = "00" + codCp;
        String numSerieCar = "00000" + numSerie;
        String numCpCar = "00000000000" + numCp;

        // Tomar solo los últimos dígitos deseados
        numRucCar = numRucCar.substring(numRucCar.length() - 11);
        codCpCar = codCpCar.substring(codCpCar.length() - 2);
        numSerieCar = numSerieCar.substring(numSerieCar.length() - 4);
        numCpCar = numCpCar.substring(numCpCar.length() - 10);

        return numRucCar + codCpCar + numSerieCar + numCpCar;
    }

}
