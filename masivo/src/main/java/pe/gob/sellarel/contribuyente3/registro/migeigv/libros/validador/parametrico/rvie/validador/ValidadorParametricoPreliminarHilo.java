/*
 * Validates one pipe-delimited text file of receipt rows and writes up to four result files next
 * to it: .PAR for parametric inconsistency lines, .FUN for functional inconsistency lines, .LIB
 * for rows formatted for the book, and .LIBM with one line per modified document listed by some
 * receipt types. Each input line is a row number, a "|", then the row's fields. The validation
 * type tipoVal chooses the passes. The parametric and default types run the parametric pass. Only
 * the default type goes on to the functional pass, book output and modified-document output, and
 * only for rows with no parametric inconsistency. The functional type runs just the functional
 * pass. Rows whose key is already in the book database produce nothing. Output for three of the
 * files is buffered in StringBuilders and written out whenever a buffer passes 1024 characters.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.LibroComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Runs once per input file on its own thread; all per-file settings arrive through the constructor
 * and stay fixed, so one instance handles exactly one file.
 */
public class ValidadorParametricoPreliminarHilo implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoPreliminarHilo.class);

    /**
     * Each instance builds its own DAOs in the constructor, so threads do not share DAO objects;
     * every DAO call passes keyUsu.
     */
    PropuestaComprobanteDAOImpl propRvieDAO;
    LibroComprobanteDAOImpl libroComprobanteDAO;
    InconsistDAOImpl inconsistenciaDAO;

    private final String rutaCarpeta;
    private final String nomArchivo;
    private final Integer origen;

    private final Integer tipoVal;
    private final Parametros param;

    /**
     * Keys are CAR codes from field 4 of the rows that count as duplicated; this class only reads
     * it with containsKey, and the map is shared with the caller.
     */
    private final Map<String, Object> listCodCarDuplcado;

    /**
     * Shared with the caller; this thread touches it only for the parametric type, removing one
     * element when the file ends or fails.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;

    /**
     * Passed to every DAO lookup and the source of RUC and period in the .LIBM lines, which do not
     * take them from the row.
     */
    private final KeyUsu keyUsu;

    public ValidadorParametricoPreliminarHilo(Parametros param, String rutaCarpeta, String nomArchivo, Integer origen,
            Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
            KeyUsu keyUsu
    ) {
        this.propRvieDAO = new PropuestaComprobanteDAOImpl();
        this.libroComprobanteDAO = new LibroComprobanteDAOImpl();
        this.inconsistenciaDAO = new InconsistDAOImpl();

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
     * Any exception, including one from a single bad row, stops the whole file and goes to the
     * catch at the bottom.
     */
    @Override
    public void run() {

        try {
            long startTime = System.currentTimeMillis();
            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
            // Input and output paths are plain concatenations of rutaCarpeta and nomArchivo, so
            // rutaCarpeta must already end with a separator; all four outputs are created even
            // when tipoVal leaves some of them empty.
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoValido = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
            BufferedWriter archivoLibMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIBM")));

            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                String linea;
                // Only read by the default-type check below, and for that type it is always
                // assigned earlier in the same row; for the functional type it stays null but the
                // && short-circuits first.
                String strInc = null;
                StringBuilder bb = new StringBuilder();
                StringBuilder fun = new StringBuilder();
                StringBuilder lib = new StringBuilder();

                while ((linea = br.readLine()) != null) {
                    if (linea.isEmpty()) {
                        continue;
                    }

                    // Splits off the row-number prefix: "7|A|B" gives nFilaCadena "7" and linea2
                    // "A|B". A line with no "|" makes substring throw, which ends the file.
                    int posPalote = linea.indexOf("|");
                    String nFilaCadena = linea.substring(0, posPalote);
                    String linea2 = linea.substring(posPalote + 1);

                    // The -1 limit keeps trailing empty fields, so the array length is the real
                    // field count that validaFilaParametrico checks against 33..50.
                    String[] fila = linea2.split("\\|", -1);

                    // --- valida si ya existe el comprobante en el libro
                    if (!validaExistenciaComprobanteLibroBD(fila[0], fila[2], fila[3])) {

                        /*  solamente se validara si tipo es valida(2) o preliminar(1) */
                        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                            // The row number reported in inconsistencies comes from the prefix,
                            // not from a line counter; a non-numeric prefix throws.
                            strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                            if (!strInc.equals("")) {
                                bb.append(strInc);
                                // Flush threshold: the buffer is written once it exceeds 1024
                                // characters and then replaced, so memory per buffer stays small.
                                if (bb.length() > 1024) {
                                    archivoParametrico.write(bb.toString());
                                    bb = new StringBuilder();
                                }
                            }
                        }

                        /* solamente para tipo 1 y si no hubo inconsistencias parametricas */
                        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {
                            String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
                            if (!strIncFun.equals("")) {
                                fun.append(strIncFun);
                                if (fun.length() > 1024) {
                                    archivoFun.write(fun.toString());
                                    fun = new StringBuilder();
                                }
                            }

                            /*Solamente se agregaran al libro aquellos que sean 
                             diferentes, esto se verifica por el codCar.
                             obteniendo el CDP
                             */
                            if (!validaDuplicidadPropuestaTXT(fila[3])) {
                                String txt = txtLibro(fila, Integer.parseInt(nFilaCadena));
                                if (!txt.equals("")) {
                                    lib.append(txt);
                                    if (lib.length() > 1024) {
                                        archivoValido.write(lib.toString());
                                        lib = new StringBuilder();
                                    }
                                }
                            }
                            // ---- AGREGAMOS PARA LIBRO DE  LIBM MODIFICADOS 07 08 87 88
                            List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");

                            // Only receipt types 07, 08, 87 or 88 with at least one of fields 29
                            // to 32 filled get .LIBM lines. The four comma lists are read by the
                            // same index, driven by the length of the type list from field 30:
                            // "01,03" in field 30 gives two lines numbered 1 and 2, each taking
                            // the matching element of the other three lists.
                            if (listCP_1.contains(fila[6]) && (!Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29]) || !Utilitario.isNullorEmptyString(fila[30]) || !Utilitario.isNullorEmptyString(fila[31]))) {
                                String[] listaFecEmisionMod = fila[28].split(",");
                                String[] listaTipoCpMod = fila[29].split(",");
                                String[] listaSerieMod = fila[30].split(",");
                                String[] listaNumCpMod = fila[31].split(",");
                                int numDocMod = 1;
                                for (int i = 0; i < listaTipoCpMod.length; i++) {
                                    String txtMod = txtLibMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i], listaNumCpMod[i], numDocMod);
                                    // Written straight to the writer, one line per document,
                                    // without the 1024-character buffering used for the other
                                    // files.
                                    archivoLibMod.write(txtMod + System.lineSeparator());
                                    numDocMod++;
                                }

                            }
                            // ---- FIN
                        }

                        // The functional-only type skips the parametric pass and produces no .LIB
                        // or .LIBM lines.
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
                }

                // Writes whatever stayed below the flush threshold; without these final writes the
                // last rows of each file would be lost.
                if (bb.length() > 0) {
                    archivoParametrico.write(bb.toString());
                }

                if (lib.length() > 0) {
                    archivoValido.write(lib.toString());
                }

                if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
                    archivoFun.write(fun.toString());
                }
            }

            // Closing flushes each BufferedWriter, so the files are only complete after these
            // calls.
            archivoParametrico.close();
            archivoValido.close();
            archivoLibMod.close();
            archivoFun.close();
            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                // Removes one element from the shared queue for the parametric type only, whether
                // the file finished here or failed in the catch below.
                colaValidacion.poll();
            }

        } catch (Exception ex) {
            // The parametric type also logs the full stack trace; other types log only the message
            // and print the trace.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
                // ---- error en el logger pase el stackTrace 
                LOGGER.error(Utilitarios.getStackTraceFromException(ex));
            } else {
                LOGGER.error("OCURRIO UN ERROR " + ex.getMessage());
                ex.printStackTrace();
            }
        }

    }

    /**
     * Returns every parametric inconsistency of the row as lines ending in "\n", or "" when there
     * is none or tipoVal is neither default nor parametric. A field count outside 33..50 gives a
     * single code 999 line, and a duplicated CAR code gives only code 218. Otherwise every check
     * runs and each one returning a code above 0 adds a line whose column is the 1-based field
     * number: field index 6, the receipt type, is reported as column "7".
     */
    private String validaFilaParametrico(String[] fila, int numFila, int origen, int tipoVal) {
        String cadErr = "";
        // Only origin 1 passes true to the checks that take isIncluido.
        boolean isIncluido = origen == 1;// auto incluir true 
        int totalDatos = fila.length;
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
            if (totalDatos >= 33 && totalDatos <= 50) {
                if (validaDuplicidadPropuestaTXT(fila[3])) {
                    // The duplicate case returns at once with column "4", the CAR field, so none
                    // of the other checks run for that row.
                    return this.txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";
                } else {
                    int a;
                    // Fields from index 33 on are CLU fields; the loop at the end validates each
                    // one with its 1-based position.
                    int index = 33; // inicia campo 34
                    String codTipoCP = fila[6];

                    // Field 29 may hold several comma-separated issue dates of modified documents;
                    // the amount checks below get the whole list together with the tax period.
                    String[] fechasEmisionMod = fila[28].split(",");
                    // valida param libro RVIE
                    a = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "1", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "2", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "3", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(), codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "5", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(), codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "6", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "7", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "8", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "9", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "10", "1", "0", "", origen) + "\n";
                    }

                    // Unlike isIncluido, this flag is also true for origin 2.
                    boolean isIncluidoTicDoc = (origen == 1) || (origen == 2);

                    a = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9], isIncluidoTicDoc);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "11", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "12", "1", "0", "", origen) + "\n";
                    }

                    // ---- validamos la razon social del cliente
                    a = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP, fila[29].trim(), fila[13].trim(), fila[25].trim(), fila[9], false);

                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "13", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);

                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "14", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "15", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorDsctoBI(fila[15], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "16", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorIGVIPM(fila[16], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "17", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "18", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorMtoExonerado(fila[18], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "19", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorMtoInafecto(fila[19], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "20", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorISC(fila[20], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "21", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorBIGravIVAP(fila[21], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "22", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorIVAP(fila[22], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "23", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorICBPER(fila[23], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "24", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorOtrosTributos(fila[24], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "25", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaValorTotalCP(fila[25], codTipoCP);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "26", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaMoneda(fila[26]);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "27", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "28", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP, param.getPER_PERI_TRIBUTA());
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "29", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaTipoCpMod(fila[29], codTipoCP, fila[28]);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "30", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNumSerieMod(fila[30], codTipoCP, fila[29], isIncluido);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "31", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaNumCPMod(fila[31], codTipoCP, fila[29], fila[30]);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "32", "1", "0", "", origen) + "\n";
                    }

                    a = ValidacionParametricoRVIE.validaIdProyecto(fila[32]);
                    if (a > 0) {
                        cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "33", "1", "0", "", origen) + "\n";
                    }

                    // validaciones CLU's
                    while (index + 1 <= totalDatos) {
                        index++;
                        a = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                        if (a > 0) {
                            cadErr += this.txtInc(fila[6], fila[7], fila[8], a, numFila, "" + (index), "1", "0", "", origen) + "\n";
                        }
                    }
                }
            } else {
                // campo guards the three reads because a row with too few fields may lack indexes
                // 6 to 8.
                cadErr += this.txtInc(campo(fila, 6), campo(fila, 7), campo(fila, 8), 999, numFila, "0", "1", "0", "", origen) + "\n"; // cantidad de campos incorrectos
            }
        }

        return cadErr;
    }

    /**
     * Returns functional inconsistency lines built by txtIncFun, each ending in "\n", or "". It
     * rebuilds the CAR code from RUC, type, serie and number instead of reading field 4. It
     * compares the row with the stored proposal under that code. DAO failures and number-parse
     * failures propagate to run and stop the file.
     */
    private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal) throws Exception {
        String codTipoIncFun = ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL + "";
        String NUM_RUC = fila[0].trim();
        String PERIODO = fila[2].trim();
        String CAR = fila[3].trim();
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
        String cadErrFunc = "";
        String codCar = "";
        List<String> mesesnc = Arrays.asList("46", "50", "51", "52", "53", "54");

        codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

        String CIIU = param.getCIIU();
        String ESTABTRIBU = param.getESTABTRIBU();
        
        String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU);

        // validaFuncional_cod112 returns a ';'-separated string; a second part of "-" means no
        // inconsistency, and the result must contain a ';' for v1[1] to exist.
        String[] v1 = val.split(";");

        if (!v1[1].equals("-")) {
            cadErrFunc += (txtIncFun(112, codTipoIncFun, numFila, "0", "0", "2", fila, origen)) + "\n";
        }

        // --- validacion 104
        boolean existe = propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);
        if (!existe) {
            String cad = MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("") ? "0.00" : MTO_BI_GRAVADA;
            cadErrFunc += (txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen)) + "\n";
        }

        // Looked up by CAR code only; just the first returned proposal is compared below.
        List<PropComp> PropComp = propRvieDAO.obtenerPropuesta(keyUsu, codCar);

        if (!PropComp.isEmpty()) {
            BigDecimal mto_bi_gravada = PropComp.get(0).getMto_bi_gravada();
            double mtoBiGravada = mto_bi_gravada.doubleValue();
            String cad = "";
            cad = ValidacionParametricoRVIE.validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);
            if (cad != "") {
                cadErrFunc += (txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen)) + "\n";
            }

            // Proposal taxable base plus exempt plus unaffected amounts, as a double, compared in
            // check 109 against the matching row fields 15, 19 and 20.
            double sumPropuesta = PropComp.get(0).getMto_bi_gravada().doubleValue()
                    + PropComp.get(0).getMto_exonerado().doubleValue()
                    + PropComp.get(0).getMto_inafecto().doubleValue();
            cad = ValidacionParametricoRVIE.validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO, sumPropuesta);
            if (cad != "") {
                cadErrFunc += (txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila, origen)) + "\n";
            }

            cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP, PropComp.get(0).getMto_total_cp());

            if (cad != "") {
                cadErrFunc += (txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen)) + "\n";
            }

            // Comprobación 2
            if ("07".equals(COD_TIPO_CDP) && !"".equals(PropComp.get(0).getCod_car())
                    && "0".equals(PropComp.get(0).getCod_estado_comprobante()) && "1".equals(PropComp.get(0).getCod_situacion())
                    && "1".equals(PropComp.get(0).getCod_tipo_carga())) {
                // un monto vacio se toma como 0
                double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0 : Double.parseDouble(MTO_BI_GRAVADA);
                double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0 : Double.parseDouble(MTO_DSCTO_BI);
                double mayor = Math.max(baseImponibleAr, dctoBiAr);

                cadErrFunc += (txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen)) + "\n";
            }

        }

        return cadErrFunc;
    }

    /**
     * Returns "" for an index past the end of the row, so the 999 line can be built from short
     * rows.
     */
    private static String campo(String[] fila, int i) {
        return i < fila.length ? fila[i] : "";
    }

    /**
     * True when the CAR code is a key of the shared duplicate map; the mapped value is ignored.
     */
    boolean validaDuplicidadPropuestaTXT(String car) {
        return listCodCarDuplcado.containsKey(car);
    }

    /**
     * Asks the book DAO whether the receipt already exists for this user key, RUC, period and CAR
     * code; exceptions reach run.
     */
    private boolean validaExistenciaComprobanteLibroBD(String numRuc, String periodo, String codCar) throws Exception {
        return libroComprobanteDAO.validaExistenciaComprobanteLibroBD(keyUsu, numRuc, periodo, codCar);
    }

    /**
     * Fills RUC, period and ticket from the run parameters, so parametric lines carry the
     * declarant's RUC, not field 1 of the row.
     */
    private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna,
            String tipoInconsistencia, String valorMontoInc, String codClase, int origen) {
        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc, codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), param.getNUM_TICKET());

    }

    /**
     * Builds one 21-field pipe-separated inconsistency line with a fresh timestamp. The CAR code
     * is rebuilt from numRuc and the document fields. Origin 5 maps inconsistency type "1" to "4"
     * and any other value to "5", and origin 2 is written as "3". With origin 5 and type "1" the
     * line carries type "4" and origin "5".
     */
    public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna,
            String tipoInconsistencia, String valorMontoInc, String codClase, int origen, String numRuc, String periodo, String ticket) {

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String tipoCodInc = tipoInconsistencia;
        if (origen == 5) {
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
        }

        String cod_origen = (origen == 2) ? "3" : origen + "";

        Object[] campos = {
            numRuc, // ruc
            periodo, // periodo
            generarCodCar(numRuc, tipdoc, serie, numDoc), // codCAR
            cod_error, // cod de error
            tipdoc,
            serie,
            numDoc,
            ticket, // ticket
            "2", // tipo libro
            fila, // nro fila error
            columna, // nro de columna
            tipoCodInc, // tip inc
            valorMontoInc, // valor encontrado
            "0", // monto corregido
            codClase, // clase
            "1", // estado_procesado 1 = pendiente , 2 = corregido .del contrib
            cod_origen,           // origen registro
            numRuc,       // usuario regist            
            "", //cod_usumodif            
            fechaActual,                  // fech_regist
            "", // fecha_modif
        };
        // cod_error and fila are formatted with %d and must stay numeric in the array.
        return String.format("%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", campos);
    }

    /**
     * Builds one 21-field functional inconsistency line from the raw row. RUC and period come from
     * fields 1 and 3 without trimming. The registering and modifying user are both the SOL user,
     * and both dates share one timestamp.
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna,
            String mtoInc, String codClase, String[] linea, int origen) throws Exception {

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        String cod_origen = (origen == 2) ? "3" : origen + "";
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

        // An empty total becomes zero, a non-numeric one throws; the value goes into the
        // corrected-amount slot as a plain string with no exponent.
        BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());

        String codCar = "";

        codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);

        String[] campos = {
            linea[0], // ruc
            linea[2], // periodo
            codCar, // codCAR cp movi
            cod_error + "", // cod de error
            linea[6].trim(), //  cod_tipo_cdp nn
            linea[7].trim(), //  serie nn
            linea[8].trim(), //  num nn
            param.getNUM_TICKET(), // ticket
            String.valueOf(2), // tip libro nn
            fila + "", // fila error nn
            columna, //  columna error nn
            codTipoInc, //  cod tipo inc nn
            mtoInc, //  monto incorrecto nn
            mto_total_cp.toPlainString(), // mto_corregido nn
            codClase, //
            String.valueOf(1), // estado 1 = pendiente , 2 = corregido
            cod_origen,
            cod_usuregis,
            cod_usuregis,
            fec_regis,
            fec_regis
        };

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", campos);

    }
    
    /**
     * Builds one book line of 69 pipe-joined fields ending in "\n". Rows shorter than 50 fields
     * are copied into a 50-slot array padded with "", so the 17 CLU slots from index 33 to 49 can
     * always be read. The caller's array is left untouched.
     */
    public String txtLibro(String[] fila, Integer nfila) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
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
            // An empty exchange rate is written as "1.000".
            tipoCam = "1.000";  // formato puro, sin máscara
        }

        String numFilaS = String.valueOf(nfila);
        String cod_libro = "140000";
        String estado_s01 = "";
        // Leading zeros are stripped from the number ("000123" becomes "123"); an all-zero number
        // such as "0000" would become empty, so the original is kept.
        String valor_numCP =  fila[8].replaceFirst("^0+", ""); 
        String valor_numCP_new =  (valor_numCP.isEmpty())? fila[8]:valor_numCP;
        StringBuilder cadenaLinea = new StringBuilder();

        String cod_tipo_regist = "1";
        String cod_usumodif = "";
        String[] campos = {
            fila[0], // 0
            fila[2], // 1
            "3", // tipo de libro
            cod_libro, // cod libro
            estado_s01, // estado s01
            fila[3], // codigoCAR               
            fila[6], // codTipoCP
            fila[7], // serie
            valor_numCP_new, // numero de comprobante sin ceros a la izquierda
            param.getNUM_TICKET(), // ticket
            numFilaS, // nro fila
            "0",// campania
            String.valueOf(2), // tipo de libro
            cod_tipo_regist, // cod_tipo_registr  
            fila[4], //  "fec_emision_d", ddmmyyyy
            fila[5], //  "fec_venc_pago_d",
            fila[9], //  "doc_identidad_d",
            fila[10], //  "tp_documento_d",
            fila[12], //  "Razon Social"   
            fila[11], //  "nro doc identidad"   
            fila[13], //  "mto fact exportacion"
            fila[14], //  "mto base imponible"
            fila[15], //  "mto dcto b.i."
            fila[16],//  "mto imp grav ipm"
            fila[17], //  "mto dcto ipm"
            fila[18], //  "mto exon"
            fila[19], //  "mto inafecto"
            fila[20],// mto ISC"
            fila[21],// mto IVAP"
            fila[22],//  mto IVAP
            fila[23],//  mto ICBPER
            fila[24],//  mto otros tributos
            fila[25],//  mto total
            fila[26],//  tipo_moneda
            tipoCam, //  tipo cambio 
            fila[32], //  cod proyet
            "1",// estado_procesado
            "", // cod estado c05 inc
            "0",// cod_origen_reg
            "0",
            "", // cod usu modif
            "", // fec usu modif
            "",
            "0",  // fil_origerror
            "0", // col_error
            "",  // cod tipo inc
            "1", // cod_clase_incon
            fila[33], // clu 1
            fila[34],// clu 2
            fila[35],// clu 3
            fila[36],// clu 4
            fila[37], // clu 5
            fila[38],// clu 6
            fila[39],//  clu 7
            fila[40],//  clu 8
            fila[41], // clu 9
            fila[42], // clu 10
            fila[43],// clu 11
            fila[44],// clu 12
            fila[45], // clu 13
            fila[46], // clu 14
            fila[47], // clu 15
            fila[48], // clu 16
            fila[49],// clu 17
            cod_usuregis, //cod_usuregis
            cod_usumodif, //cod_usumodif
            fechaActual, //fec_regis
            "", //ind_valido
            ""
        };

        StringBuilder linea = new StringBuilder(String.join("|", campos));

        return linea.toString() + "\n";
    }
    
    // ------ LIB MOD necesita keyusus
    private String txtLibMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, int numDocMod) {
        
        if (fecEmisionMod == null) {
            fecEmisionMod = "";
        }
        String cod_libro = "140000";
        String cod_tipo_regist = "1";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                keyUsu.getNumRuc(),
                cod_tipo_regist,
                cod_libro,
                "",
                codCar,
                keyUsu.getPerTribu(),
                numDocMod,
                fecEmisionMod,
                codTipoCdpMod,
                numSerieCdpMod,
                numCdpMod,
                cod_usuregis,
                fec_regis,
                cod_usuregis,
                fec_regis);
    }
    
    /**
     * Left-pads each part with zeros and keeps its right-most characters, giving 11 + 2 + 4 + 10 =
     * 27 characters; longer inputs lose characters on the left. Example: ("12345678901", "1",
     * "F1", "123") gives "12345678901" + "01" + "00F1" + "0000000123".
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
