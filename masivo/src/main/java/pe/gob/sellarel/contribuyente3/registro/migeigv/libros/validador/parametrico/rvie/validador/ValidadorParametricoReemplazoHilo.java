/*
 * Validates one pipe-delimited text file of sales records and writes the results to sibling files
 * named after it. Each input line carries a row number before its first "|", and the fields
 * follow. The value of tipoVal decides which steps run. Parametric checks write inconsistency
 * lines to .PAR, and clean, non-duplicated rows add their load code to .COD. Functional checks
 * compare rows with the stored proposal through the DAO and write to .FUN, and clean rows also
 * produce book lines in .LIB and referenced-document lines in .LIBM. The duplicate map and the
 * completion queue are shared with the caller; the queue loses one element at the end of a
 * parametric run, whether it succeeds or fails.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Runnable that handles one file per instance; all per-run inputs are fixed in the constructor,
 * and the DAOs and output writers are used only from run().
 */
public class ValidadorParametricoReemplazoHilo implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoReemplazoHilo.class);

    // PropuestaComprobanteDAO
    PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
    InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();

    private final String rutaCarpeta;
    private final String nomArchivo;
    private final Integer origen;
    private final Integer tipoVal;
    private final Parametros param;
    /**
     * Keys are load codes taken from field 3. The map is only read here, by containsKey, so its
     * values are never used.
     */
    private final Map<String, Object> listCodCarDuplcado; // Se usa para verificar duplicidad de propuesta TXT
    /**
     * Only poll() is called, once per parametric run, on both the normal and the exception path.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;
    /**
     * Passed to the proposal DAO queries, and supplies the RUC and period written at the start of
     * each .LIBM line.
     */
    private final KeyUsu keyUsu;

    public ValidadorParametricoReemplazoHilo(Parametros param, String rutaCarpeta, String nomArchivo,
            Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {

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
        String linea;
        try {
            long startTime = System.currentTimeMillis();
            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
            // All five outputs are created, or truncated if they exist, before the input is read,
            // even in modes that never write to some of them.
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(
                    new File(rutaCarpeta + nomArchivo + ".PAR")));
            BufferedWriter archivoValido = new BufferedWriter(new FileWriter(
                    new File(rutaCarpeta + nomArchivo + ".LIB")));
            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(
                    new File(rutaCarpeta + nomArchivo + ".FUN")));
            BufferedWriter archivoLibMod = new BufferedWriter(new FileWriter(
                    new File(rutaCarpeta + nomArchivo + ".LIBM")));
            BufferedWriter archivoCodCar = new BufferedWriter(new FileWriter(
                    new File(rutaCarpeta + nomArchivo + ".COD")));

            // Only the reader is in try-with-resources; the writers are closed after this block on
            // the normal path.
            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
                String strInc = null;
                String strIncFun = null;
                // One buffer per output. Each is written and replaced once its length passes 1024
                // characters, and any remainder is written after the loop.
                StringBuilder bb = new StringBuilder();
                StringBuilder fun = new StringBuilder();
                StringBuilder lib = new StringBuilder();
                StringBuilder cod = new StringBuilder();

                while ((linea = br.readLine()) != null) {

                    // Blank lines are skipped entirely and produce no output.
                    if (!linea.isEmpty()) {
                        // For "5|a||" the prefix is "5" and fila is ["a","",""]; the -1 split
                        // limit keeps trailing empty fields so field positions stay fixed. A
                        // non-empty line with no "|" makes substring(0, -1) throw, which ends the
                        // whole file in the outer catch.
                        int posPalote = linea.indexOf("|");
                        String nFilaCadena = linea.substring(0, posPalote);
                        String linea2 = linea.substring(posPalote + 1);
                        String fila[] = linea2.split("\\|", -1);

                        if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT) || (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO)) {
                            // strInc stays null when tipoVal is 3. The tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT test below
                            // must come before strInc.equals, or that case would throw.
                            strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);

                            // An empty result means the row passed every parametric check; any
                            // failure yields one or more newline-terminated inconsistency lines.
                            if (!strInc.equals("")) {
                                bb.append(strInc);

                                if (bb.length() > 1024) {
                                    archivoParametrico.write(bb.toString());
                                    bb = new StringBuilder();
                                }
                            } else { // El comprobante no tiene incosistencia, luego verificamos duplicidad del comprobante
                                //No valida la propuesta bd, valida si existe la propuesta txt
                                if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                                    // In parametric mode, a clean row whose load code is not
                                    // marked duplicate adds its load code to the .COD output.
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

                        // Si es tipo CP, sin incosistencia y no esta duplicado el comprando, Generar Funcionales
                        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {
                            // In default mode, functional validation runs only for rows that
                            // passed the parametric checks, because strInc must be empty to reach
                            // this point.
                            strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);

                            if (!strIncFun.isEmpty()) {
                                fun.append(strIncFun);

                                if (fun.length() > 1024) {
                                    archivoFun.write(fun.toString());
                                    fun = new StringBuilder();
                                }
                            }

                            if (!(validaDuplicidadPropuestaTXT(fila[3]))) {
                                // The count of functional inconsistencies is taken from the line
                                // breaks in strIncFun, since each entry ends in "\n"; two entries
                                // give "2" and none gives "0". It is written into the book line.
                                String totalIncosis = (strIncFun.isEmpty()) ? "0" : String.valueOf(Utilitario.contarSaltos(strIncFun));

                                String txt = txtLibro(fila, Integer.parseInt(nFilaCadena), totalIncosis);

                                if (!txt.isEmpty()) {
                                    lib.append(txt);

                                    if (lib.length() > 1024) {
                                        archivoValido.write(lib.toString());
                                        lib = new StringBuilder();
                                    }
                                }
                            }

                            // For these document types, if any of fields 28 to 31 is non-empty,
                            // one .LIBM line is written for each referenced document.
                            List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
                            String codCP = fila[6];
                            if (listCP_1.contains(codCP) && (!Utilitario.isNullorEmptyString(fila[28])
                                    || !Utilitario.isNullorEmptyString(fila[29])
                                    || !Utilitario.isNullorEmptyString(fila[30])
                                    || !Utilitario.isNullorEmptyString(fila[31]))) {

                                // Fields 28 to 31 are parallel comma-separated lists. The loop
                                // walks the type list and uses the same index in the other three
                                // lists, so those lists need at least as many entries; a shorter
                                // one throws into the outer catch.
                                String listaFecEmisionMod[] = fila[28].split(",");
                                String listaTipoCpMod[] = fila[29].split(",");
                                String listaSerieMod[] = fila[30].split(",");
                                String listaNumCpMod[] = fila[31].split(",");

                                // Referenced documents are numbered from 1 in list order, for
                                // example "01,03" gives 1 and 2.
                                int numDocMod = 1;
                                String txtMod = "";
                                for (int i = 0; i < listaTipoCpMod.length; i++) {
                                    txtMod = txtLibMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i],
                                            listaSerieMod[i], listaNumCpMod[i], numDocMod);
                                    // .LIBM lines are written directly, without the 1024-character
                                    // buffering used for the other outputs.
                                    archivoLibMod.write(txtMod + System.lineSeparator());
                                    numDocMod++;
                                }
                            }
                        }

                        // Functional-only mode checks every row against the stored proposal with
                        // no parametric pass and writes neither .LIB nor .COD lines.
                        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
                            strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);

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

                //Si algún stringbuilder, quedó con datos escribimos los datos en archivo
                if (bb.length() > 0) {
                    archivoParametrico.write(bb.toString());
                }

                if (lib.length() > 0) {
                    archivoValido.write(lib.toString());
                }

                if (cod.length() > 0) {
                    archivoCodCar.write(cod.toString());
                }

                // The functional buffer is flushed only in the two modes that can fill it.
                if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
                    archivoFun.write(fun.toString());
                }

            }

            // Closing flushes each BufferedWriter; content still buffered at this point reaches
            // disk only here.
            archivoParametrico.close();
            archivoValido.close();
            archivoLibMod.close();
            archivoCodCar.close();

            archivoFun.close();

            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);

            // Removes one element to signal that this parametric file is done; the catch below
            // does the same so the queue shrinks even on failure.
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
            }

        } catch (Exception ex) {
            // Parametric failures log the full stack trace through Utilitarios; other modes log
            // only the message and print the trace to standard error.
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
     * Returns the concatenated inconsistency lines for one row, each ending in "\n", or "" for a
     * clean row or for a tipoVal outside the two parametric modes. Rows must have 33 to 50 fields;
     * any other count produces a single code 999 line with column "0". A row whose load code is
     * already marked duplicate produces only a code 218 line in column "4" and skips every other
     * check.
     */
    private String validaFilaParametrico(String[] fila, int numFila, int origen, int tipoVal) {
        String cadErr = "";
        int codError;
        // The type, series and number checks get isIncluido, which is true only for origen 1.
        boolean isIncluido = (origen == 1);
        int totalDatos = fila.length;

        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

            // There are 33 fixed fields, and up to 17 extra CLU columns may follow.
            if (totalDatos >= 33 && totalDatos <= 50) {

                if (validaDuplicidadPropuestaTXT(fila[3])) {//COMPROBANTE DUPLICADO
                    return (txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n");
                } else {//CASO NO DUPLICADO: SI CONTINUA VALIDACION NORMAL DE LA FILA DEL ARCHIVO

                    // The first extra column sits at index 33 and is reported as column "34".
                    int index = 33;
                    String codTipoCP = fila[6];

                    // Field 28 may list several emission dates, and the array is handed to the
                    // four amount checks below.
                    String fechasEmisionMod[] = fila[28].split(",");

                    // A001	Validar "NUM_RUC"
                    codError = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
                    // Each check returns a positive code on failure. The column passed to txtInc
                    // is the 1-based field position, so field 0 is reported as "1".
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "1", "1", "0", "", origen) + "\n";
                    }

                    // A002	Validar "NOM_RAZ_SOC"
                    codError = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "2", "1", "0", "", origen) + "\n";
                    }

                    // A003	Validar "PERIODO"
                    codError = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "3", "1", "0", "", origen) + "\n";
                    }

                    // A00	Validar "FEC_EMIS_COMP"			
                    codError = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(), codTipoCP);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "5", "1", "0", "", origen) + "\n";
                    }

                    // A005	Validar "FEC_VENC_PAGO"		
                    codError = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(), codTipoCP);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "6", "1", "0", "", origen) + "\n";
                    }

                    // A006	Validar "COD_TIPO_CDP"			
                    codError = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "7", "1", "0", "", origen) + "\n";
                    }

                    // A007	Validar "NUM_SERIE_CDP"		
                    codError = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "8", "1", "0", "", origen) + "\n";
                    }

                    // A008 
                    codError = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "9", "1", "0", "", origen) + "\n";
                    }

                    // A009	Validar "NUM_CDP_FINAL"		
                    codError = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
                    if (codError > 0) {

                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "10", "1", "0", "", origen) + "\n";
                    }

                    // The identity-document type check gets a wider flag that is also true for
                    // origen 2, unlike the other checks.
                    boolean isIncluidoTicDoc = (origen == 1 || origen == 2);

                    // A010	Validar "COD_TIPO_DOC_IDEN"			
                    codError = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9], isIncluidoTicDoc);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "11", "1", "0", "", origen) + "\n";
                    }

                    // A011	Validar "NUM_DOC_IDEN"		
                    codError = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "12", "1", "0", "", origen) + "\n";
                    }

                    // This check receives trimmed copies of fields 29, 13 and 25 and a fixed false
                    // flag, whereas the identity-type check above gets untrimmed fields and the
                    // origen-based flag.
                    codError = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12],
                            fila[10], codTipoCP, fila[29].trim(), fila[13].trim(), fila[25].trim(), fila[9],
                            false);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "13", "1", "0", "", origen) + "\n";
                    }

                    codError = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "14", "1", "0", "", origen) + "\n";
                    }

                    codError = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP,
                            fechasEmisionMod, param.getPER_PERI_TRIBUTA());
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

                    codError = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
                    if (codError > 0) {
                        cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, "28", "1", "0", "", origen) + "\n";
                    }

                    codError = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP,
                            param.getPER_PERI_TRIBUTA());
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

                    // Columnas adicionales (CLU) desde la 34 hasta el final de la fila
                    while (index + 1 <= totalDatos) {
                        index++;

                        codError = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
                        if (codError > 0) {
                            cadErr += txtInc(fila[6], fila[7], fila[8], codError, numFila, index + "", "1", "0", "", origen) + "\n";
                        }

                    }
                }
            } else {

                // Short rows may lack fields 6 to 8, so valorCampo puts "" in their place for the
                // code 999 line.
                cadErr += txtInc(valorCampo(fila, 6), valorCampo(fila, 7), valorCampo(fila, 8), 999, numFila, "0", "1", "0", "", origen) + "\n";
            }
        }

        return cadErr;
    }

    /**
     * Returns newline-terminated functional inconsistency lines for one row. Code 112 comes from a
     * check on the row's amounts and the CIIU and establishment parameters. Code 104 is added when
     * the document is absent from the stored proposal. When a proposal is found, its first element
     * is compared for codes 114, 109, 110 and 106. Any exception inside the try is logged without
     * detail, and the lines gathered so far are still returned.
     */
    private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal) throws Exception {

        // Every line produced here carries the functional inconsistency type taken from the
        // constant.
        String codTipoIncFun = ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL + "";

        String NUM_RUC = fila[0].trim();
        String PERIODO = fila[2].trim();
        String COD_CAR = fila[3].trim();
        String COD_TIPO_CDP = fila[6].trim();
        String NUM_SERIE = fila[7].trim();
        String NUM_CP = fila[8].trim();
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

        List<String> listCPConsideraFactura = Arrays.asList("46", "50", "51", "52", "53", "54");

        try {
            //Generar Código de carga
            codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

            String CIIU = param.getCIIU();
            String ESTABTRIBU = param.getESTABTRIBU();
            String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV,
                    MTO_DSCTO_IGV, MTO_ISC,
                    CIIU, ESTABTRIBU);
            String v1[] = val.split(";");
            // The check result must contain ";"; any second part other than "-" counts as a code
            // 112 failure.
            if (!(v1[1].equals("-"))) {
                cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
            }
            // Existencia comprobante en propuesta BD
            boolean existe = propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);
            if (!existe) {
                // A taxable base of "0" or "" is reported as "0.00"; any other value is reported
                // as written.
                String cad = (MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("")) ? "0.00" : MTO_BI_GRAVADA;
                cadErrFunc += txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen) + "\n";
            }
            // Obtener propuesta para validar con txt
            List<PropComp> PropComp = propRvieDAO.obtenerPropuesta(keyUsu, codCar);
            if (!PropComp.isEmpty()) {
                BigDecimal mto_bi_gravada = PropComp.get(0).getMto_bi_gravada();
                double mtoBiGravada = mto_bi_gravada.doubleValue();
                String cad = ValidacionParametricoRVIE.validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);
                if (cad != "") {
                    cadErrFunc += txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
                }
                // The proposal's taxable base, exempt amount and unaffected amount are added to
                // give one total for the code 109 comparison.
                double sumPropuesta = PropComp.get(0).getMto_bi_gravada().doubleValue()
                        + PropComp.get(0).getMto_exonerado().doubleValue()
                        + PropComp.get(0).getMto_inafecto().doubleValue();
                cad = ValidacionParametricoRVIE.validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO,
                        sumPropuesta);
                if (cad != "") {
                    cadErrFunc += txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
                }
                cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP, PropComp.get(0).getMto_total_cp());
                if (cad != "") {
                    cadErrFunc += txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
                }

                // Code 106 is added for type "07" only when the proposal has a non-empty load
                // code, state "0", situation "1" and load type "1".
                if ("07".equals(COD_TIPO_CDP) && !"".equals(PropComp.get(0).getCod_car())
                        && "0".equals(PropComp.get(0).getCod_estado_comprobante())
                        && "1".equals(PropComp.get(0).getCod_situacion()) && "1".equals(PropComp.get(0).getCod_tipo_carga())) {
                    double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0
                            : Double.parseDouble(MTO_BI_GRAVADA);
                    double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0
                            : Double.parseDouble(MTO_DSCTO_BI);
                    double base = Math.max(baseImponibleAr, dctoBiAr);
                    cadErrFunc += txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
                }

            }
        } catch (Exception ex) {
            // Checks after the failing step are skipped, and lines already added are kept in the
            // returned result.
            LOGGER.error("Ocurrio un error en validaFilaFuncional");

        }

        return cadErrFunc;
    }

    /**
     * Indica si el codigo de carga ya figura como duplicado en la propuesta TXT.
     */
    boolean validaDuplicidadPropuestaTXT(String car) {
        return (listCodCarDuplcado.containsKey(car));
    }

    /**
     * Returns "" for a position past the end of the row, so rows with too few fields can still be
     * reported.
     */
    private static String valorCampo(String[] fila, int i) {
        return (i < fila.length) ? fila[i] : "";
    }

    /**
     * Genera la linea de inconsistencia con los datos de RUC, periodo, ticket y usuario de los parametros.
     *
     * @param tipdoc Tipo de documento
     * @param serie Serie de documento
     * @param numDoc Numero de documento
     * @param cod_error Código de error
     * @param fila Fila
     * @param columna Columna
     * @param tipoInconsistencia Tipo inconsistencia
     * @param valorMontoInc Valor Monto Inc.
     * @param codClase Clase
     * @param origen origen del proceso
     */
    private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila,
            String columna, String tipoInconsistencia, String valorMontoInc, String codClase, int origen) {
        return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia,
                valorMontoInc, codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(),
                param.getNUM_TICKET(),
                param.getUSUARIO_SOL());
    }

    /**
     * Genera la linea de inconsistencia separada por "|": RUC, periodo, codigo de carga, codigo de error,
     * tipo, serie y numero de comprobante, ticket, "2", fila, columna, tipo de inconsistencia, valor monto,
     * "0", clase, "1", origen, usuario (dos veces) y fecha actual (dos veces).
     */
    public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila,
            String columna, String tipoInconsistencia, String valorMontoInc, String codClase, int origen,
            String numRuc, String periodo, String ticket, String cod_usuregis) {
        // Registration and modification timestamps both get the same moment, formatted in 24-hour
        // time.
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
                .convertirFechaToString(new Date());
        // Con origen 5 el tipo de inconsistencia pasa a 4 (si era 1) o a 5 (en otro caso)
        String tipoCodInc = tipoInconsistencia;
        if (origen == 5) {
            tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
        }

        // Origen 2 is reported as "3", and every other origen as its own number; for example, 1
        // gives "1" and 5 gives "5".
        String cod_origen = (origen == 2) ? "3" : (origen + "");
        // Produces 21 fields. The load code is rebuilt from the RUC, type, series and number, and
        // the constants "2", "0" and "1" fill fixed positions.
        return String.format("%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", numRuc, periodo,
                generarCodCar(numRuc, tipdoc, serie, numDoc),
                cod_error, tipdoc, serie, numDoc, ticket, "2", fila, columna, tipoCodInc, valorMontoInc, "0", codClase, "1",
                cod_origen, cod_usuregis, cod_usuregis, fechaActual, fechaActual);
    }

    /**
     * Builds one functional inconsistency line with the same 21-field layout as txtInc. Its RUC,
     * period and document fields come from the row, and the amount field after mtoInc is the row's
     * total amount. A date ParseException is printed and does not stop the line from being built.
     */
    private String txtIncFun(int cod_error, String codTipoInc, int fila,
            String columna, String mtoInc, String codClase, String[] linea, int origen) throws Exception {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = fechaActual;
        // Origen 2 is reported as "3", and other values unchanged, as in txtInc.
        String cod_origen = (origen == 2) ? "3" : ("" + origen);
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

        // The 14th field is taken from linea[25], parsed as a BigDecimal. An empty value becomes
        // "0".
        BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());
        String codCar = "";
        codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);
        // Type, series and number are trimmed here, but the RUC and period in fields 0 and 2 are
        // used as given; the load code is built from the untrimmed fields.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", linea[0], linea[2], codCar, "" + cod_error,
                linea[6].trim(), linea[7].trim(), linea[8].trim(), param.getNUM_TICKET(), String.valueOf(2), "" + fila,
                columna, codTipoInc, mtoInc, mto_total_cp.toPlainString(), codClase, String.valueOf(1),
                cod_origen, cod_usuregis, cod_usuregis, fec_regis, fec_regis);
    }

    /**
     * Genera la linea del libro para la fila valida.
     *
     * @param linea campos de la fila
     * @param nfila numero de fila
     * @param totalIncosis cantidad de inconsistencias funcionales
     * @return linea separada por "|" terminada en salto de linea
     */
    public String txtLibro(String[] linea, Integer nfila, String totalIncosis) {

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
                .convertirFechaToString(new Date());
        String cod_usuregis = param.getUSUARIO_SOL();
        // Forzar longitud mínima de 50 campos
        if (linea.length < 50) {
            String extendido[] = new String[50];
            System.arraycopy(linea, 0, extendido, 0, linea.length);
            for (int i = linea.length; i < 50; i++) {
                extendido[i] = "";
            }
            linea = extendido;
        }

        String tipoCam = linea[27];
        // A missing exchange rate is written as "1.000".
        if (tipoCam == null || tipoCam.isEmpty()) {
            tipoCam = "1.000";
        }

        String numFilaS = String.valueOf(nfila);
        // Elimina ceros a la izquierda del numero de comprobante
        String valor_numCP = linea[8].replaceFirst("^0+", "");
        // A number made only of zeros, such as "000", would become empty, so the original text is
        // kept.
        String valor_numCP_new = (valor_numCP.isEmpty()) ? linea[8] : valor_numCP;

        StringBuilder tasaAdic = new StringBuilder();
        // The record has 69 fields. Register type "3" and book code "140000" match those written
        // by txtLibMod. Field 12 is placed before field 11, and the extra columns 33 to 49 follow
        // the fixed block.
        String[] campos = {linea[0], linea[2], "3", "140000",
            "", linea[3], linea[6], linea[7],
            valor_numCP_new, param.getNUM_TICKET(), numFilaS, "0", "2",
            "1", linea[4], linea[5], linea[9], linea[10], linea[12], linea[11], linea[13], linea[14], linea[15], linea[16], linea[17], linea[18],
            linea[19], linea[20], linea[21], linea[22], linea[23], linea[24], linea[25], linea[26], tipoCam, linea[32],
            "1", "", "0", "0", "", totalIncosis, "", "0", "0", "", "1",
            linea[33], linea[34], linea[35], linea[36], linea[37],
            linea[38], linea[39], linea[40], linea[41], linea[42], linea[43],
            linea[44], linea[45], linea[46], linea[47], linea[48], linea[49],
            cod_usuregis, "", fechaActual, "", ""
        };

        return String.join("|", campos) + "\n";
    }

    /**
     * Builds one 15-field .LIBM line linking a load code to a referenced document, numbered by
     * numDocMod. A null date becomes "", and the RUC and period come from keyUsu rather than from
     * the parameters.
     */
    private String txtLibMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod,
            String numCdpMod, int numDocMod) {
        if (fecEmisionMod == null) {
            fecEmisionMod = "";
        }
        String cod_libro = "140000";
        String cod_tipo_regist = "3";
        String cod_usuregis = param.getUSUARIO_SOL();
        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", keyUsu.getNumRuc(), keyUsu.getPerTribu(),
                cod_tipo_regist, cod_libro, "", codCar, numDocMod, fecEmisionMod, codTipoCdpMod, numSerieCdpMod,
                numCdpMod, cod_usuregis, cod_usuregis, fec_regis, fec_regis);
    }

    /**
     * Genera la linea con el codigo de carga de la fila.
     *
     * @param fila campos de la fila
     * @return codigo de carga terminado en salto de linea
     */
    public String txtCodCar(String[] fila) {
        String[] campos = {fila[3]};
        return String.join("|", campos) + "\n";
    }

    /**
     * Builds a 27-character key by left-padding with zeros and keeping the last 11, 2, 4 and 10
     * characters. For example, ("20123456789","1","F001","123") gives "20123456789" + "01" +
     * "F001" + "0000000123". Longer inputs are cut from the left, so series "F0012" becomes
     * "0012".
     */
    private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
        String numRucCar = "00000000000" + numRuc;
        String codCpCar = "00" + codCp;
        String numSerieCar = "00000" + numSerie;
        String numCpCar = "00000000000" + numCp;

        return numRucCar.substring(numRucCar.length() - 11)
                + codCpCar.substring(codCpCar.length() - 2)
                + numSerieCar.substring(numSerieCar.length() - 4)
                + numCpCar.substring(numCpCar.length() - 10);
    }
}
