/*
 * Validates the rows of one pipe-delimited text file and splits the results into sibling files:
 * inconsistency records go to a .PAR file, accepted rows are rewritten into a .LIB file, and an
 * empty .FUN file is also created. run reads each line, strips its leading row number, and checks
 * the 35 fixed columns and any extra columns through ValidacionParametricoRCE. It then builds
 * composite keys with generarCodCar and looks them up in a duplicate map it shares with the
 * caller. The param map and KeyUsu feed both record builders, txtIncRCE for errors and txtLibRCE
 * for accepted rows. In parametric mode the worker removes one element from a shared queue when it
 * ends, whether it succeeded or failed.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each instance processes exactly one file when run. The map and queue it holds are shared with
 * whoever built it; the queue is a ConcurrentLinkedQueue, and this class only reads the map.
 */
public class ValidarDatosParametricoPreliminarNoDomHilo implements Runnable{

    private static final Logger LOGGER = Logger.getLogger(ValidarDatosParametricoPreliminarNoDomHilo.class);
    PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
    /**
     * Written as the inconsistency-type field of every .PAR record produced here, as the string
     * "1".
     */
    public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
    private final String rutaCarpeta;
    private final String nomArchivo;
    private final Integer origen;
    private final Integer tipoVal;
    /**
     * Request values read by key: numRuc, perTribu, notaCredito, codMoneda, numTicket and
     * usuarioSOL. Each one is read with toString(), so a missing key raises NullPointerException,
     * which ends processing of the whole file in run().
     */
    private Map<String, Object> param;
    /**
     * Keys built by generarCodCar that count as already present. This class only calls containsKey
     * on the map, so it never adds or removes keys.
     */
    private final Map<String, Object> listCodCarDuplcado;
    /**
     * Shared with other workers. Only in parametric mode does run() remove one element, both after
     * success and after an exception.
     */
    private ConcurrentLinkedQueue<String> colaValidacion;

    /**
     * Supplies the RUC written into .LIB records and is passed to the per-row duplicate check in
     * the validator.
     */
    private final KeyUsu keyUsu;

    /**
     * Stores the references as given; no file is opened and nothing is validated until run().
     */
    public ValidarDatosParametricoPreliminarNoDomHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
            Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado,
            ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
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
            
            LOGGER.debug("Inicia a ejecutar archivo "+ nomArchivo);
            // FileWriter without the append flag truncates existing output, so rerunning a file
            // replaces its earlier .PAR, .LIB and .FUN results. Paths are plain concatenation, so
            // rutaCarpeta must already end with a separator.
            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta  + nomArchivo + ".PAR")));
            BufferedWriter archivoValido = new BufferedWriter(new FileWriter(new File(rutaCarpeta  + nomArchivo + ".LIB")));
            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta  + nomArchivo + ".FUN")));

            // Only the reader is managed by try-with-resources; the three writers are closed after
            // this block.
            try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta+nomArchivo)) ){
                LOGGER.info("Inicia a ejecutar archivo "+ rutaCarpeta+nomArchivo);
                String linea;
                int totalIncFun = 0;
                String strInc = "";
                StringBuilder bb = new StringBuilder();
                StringBuilder fun = new StringBuilder();

                while((linea = br.readLine()) != null){
                    // Blank lines are skipped and produce no output in any file.
                    if(linea.isEmpty())
                        continue;

                    String nFilaCadena;
                    MtoValorIgv mtoValorIgv = new MtoValorIgv();

                    // cada linea viene precedida por su numero de fila
                    int posPalote = linea.indexOf("|");
                    // For a line such as "12|A|B", nFilaCadena becomes "12" and the data becomes
                    // "A|B". A line with no "|" makes indexOf return -1, so substring throws and
                    // the whole file is aborted.
                    nFilaCadena = linea.substring(0,posPalote);
                    linea = linea.substring(posPalote+1);

                    // The limit -1 keeps trailing empty fields, so "A||" yields three fields ("A",
                    // "", ""). The column-count checks in the validator depend on this.
                    String fila[] = linea.split("\\|",-1);

                    // Parametric checks run only in the default or parametric mode. In any other
                    // mode strInc keeps its initial empty value, and every row is treated as free
                    // of errors.
                    if(tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO){
                        // The row number comes from the line prefix, not from the reader's
                        // position. A non-numeric prefix throws NumberFormatException and aborts
                        // the file.
                        strInc=this.validaFilaPreliminarNoDomiciliado(fila,Integer.parseInt(nFilaCadena),origen,tipoVal);
                        if(!strInc.equals(""))
                            archivoParametrico.write(strInc);
                    }
                    
                    // A row reaches .LIB only when it has no parametric inconsistency. After
                    // validation this also guarantees at least 35 fields, because shorter rows
                    // always receive error 453.
                    if(strInc.equals("")){
                        // This key is built from columns 12, 6, 7 and 9 and looked up in the
                        // shared map. A match drops the row from .LIB without writing any .PAR
                        // record.
                        String codCar_Var = this.generarCodCar(fila[12].trim(), fila[6].trim(), fila[7].trim(), fila[9].trim());
                        if(!(this.validaDuplicidadPropuestaTXT(codCar_Var))){
                            // Each accepted row becomes one newline-terminated line built by
                            // txtLibRCE.
                            archivoValido.write(this.txtLibRCE(fila,totalIncFun,mtoValorIgv)+"\n");
                        }
                    }
                }

                if(bb.length() > 0)
                    archivoParametrico.write(bb.toString() + "\n");

                if((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0)
                    archivoFun.write(fun.toString());
            }
            // Closing flushes the buffered writers; until these calls, output written so far may
            // still sit in memory.
            archivoParametrico.close();
            archivoValido.close();
            archivoFun.close();

            // Elapsed milliseconds for the file, logged at debug level.
            long endTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Finaliza a ejecutar archivo "+ nomArchivo+" - "+endTime);
            
            // poll removes the head of the shared queue, not necessarily an element tied to this
            // file.
            if(tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                colaValidacion.poll();
            }
            
        } catch(Exception ex) {
            // The failure path also polls in parametric mode, so the queue shrinks by one for each
            // parametric run whatever the outcome. Other modes log only a fixed message, without
            // the stack trace.
            if(tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {                
                colaValidacion.poll();                
                LOGGER.error(Utilitarios.getStackTraceFromException(ex));
            } else {
                LOGGER.error("Ocurrio un error en ValidadorParametricoHilo");
            }
        }
    }

    /**
     * Returns all parametric inconsistencies for one row as newline-terminated .PAR records,
     * concatenated in a fixed order, or an empty string when the row passes. Each validator
     * returns an error code, and any value above zero becomes one record. Exceptions from the
     * validators or from absent params propagate to run().
     */
    private String validaFilaPreliminarNoDomiciliado(String[] fila, int numFila, Integer origen, Integer tipoVal) throws Exception{
        // The constant 1 as text, used as the inconsistency type of every record from this method.
        String codTipoIncPar = COD_INCONSISTENCIA_PARAMETRICA + "";
        String cadErr = "";
        int totalDatos = fila.length;
        int a;
        
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
            // A row with fewer than 35 fields gets the single error 453 and no per-column checks.
            // This also keeps the fixed indexes 0 to 34 below in bounds.
            if (totalDatos >= 35) {
                // Passes keyUsu, the request RUC and period, and columns 3, 4, 5 and 19 to the
                // validator. A false result adds error 436, reported at column 1.
                if (!ValidacionParametricoRCE.validaDuplicidadPropuestaBD_PreliminarNoDom(numFila, keyUsu, param.get("numRuc").toString(), 
                        param.get("perTribu").toString(), fila[3].trim(), fila[4], fila[5], fila[19].trim()) ) {
                    cadErr += txtIncRCE(436, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
                }

                // Count of fixed columns; the loop after the fixed checks starts from here to
                // reach the optional columns.
                int index = 35;
                // Kept untrimmed, unlike the other values passed to validators.
                String tipoCP = fila[6];

                // From here each fixed column k (0-based) is checked and reported as column k+1.
                // For example, column 0 is reported as "1" and column 34 as "35".
                a = ValidacionParametricoRCE.validaPeriodo_Preliminar_NoDom(fila[0].trim(), param.get("perTribu").toString());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaCAR(fila[1].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "2", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaFechaEmision_Preliminar_NoDom(fila[2].trim(), param.get("perTribu").toString());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "3", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaTipoComprobante_Preliminar_NoDom(fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "4", "0", "", fila) + "\n";
                }

                // The serie check also receives the document type, the fixed flag false and the
                // notaCredito parameter.
                a = ValidacionParametricoRCE.validaNumSerie_Preliminar_NoDom(fila[4].trim(), fila[3].trim(), false,
                        param.get("notaCredito").toString());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "5", "0", "", fila) + "\n";
                }

                // The document-number check also depends on the document type in column 3 and the
                // value in column 7.
                a = ValidacionParametricoRCE.validaNumCP_Preliminar_NoDom(fila[5].trim(), fila[3].trim(), fila[7].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "6", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaValorAdq(tipoCP,fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "7", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaValorOtros(fila[7].trim(),fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "8", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaValorTotalCP_Preliminar_NoDom(fila[8].trim(),fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "9", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaTipoCPCF(fila[9].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "10", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaNumSerieCPCF(fila[10].trim(), fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "11", "0", "", fila) + "\n";
                }

                // The year check combines column 11 with the document type, the row period in
                // column 0 and the request period.
                a = ValidacionParametricoRCE.validaAnioEmision(fila[11].trim(), fila[3].trim(), fila[0].trim(),
                        param.get("perTribu").toString());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "12", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaNumCPCF(fila[12].trim(), fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "13", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaValorMontoRet(fila[13].trim(), fila[3].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "14", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaMoneda_Preliminar_NoDom(fila[14].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "15", "0", "", fila) + "\n";
                }

                // The exchange rate is checked together with the row's currency in column 14 and
                // the codMoneda parameter.
                a = ValidacionParametricoRCE.validaTipoCambio_Preliminar_NoDom(fila[15].trim(), fila[14].trim(),
                        param.get("codMoneda").toString());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "16", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaPais(fila[16].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "17", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaRazonSocialSujeto(fila[17].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "18", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaDomicilio(fila[18].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "19", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaIdSujeto(fila[19].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "20", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaIdBeneficiario(fila[20].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "21", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaRazonSocialBeneficiario(fila[21].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "22", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaPaisBeneficiario(fila[22].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "23", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaVinculo(fila[23].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "24", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaRtaBta(fila[24].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "25", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaDeducCosto(fila[25].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "26", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaRtaNeta(fila[26].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "27", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaTasa(fila[27].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "28", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaImpto(fila[28].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "29", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaConvenio(fila[29].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "30", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaExon(fila[30].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "31", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaTipoRta(fila[31].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "32", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaModServ(fila[32].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "33", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaArt76(fila[33].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "34", "0", "", fila) + "\n";
                }

                a = ValidacionParametricoRCE.validaCAROrig(fila[34].trim());
                if(a > 0){
                    cadErr += txtIncRCE(a, codTipoIncPar, numFila, "35", "0", "", fila) + "\n";
                }

                // Duplicate within the upload: if the key from columns 19, 3, 4 and 5 is in the
                // shared map, error 435 is added at column 1. A row can therefore carry both 435
                // and 436.
                String codCar_Val = this.generarCodCar(fila[19].trim(), fila[3].trim(), fila[4].trim(),fila[5].trim());
                if(this.validaDuplicidadPropuestaTXT(codCar_Val)){
                    cadErr += txtIncRCE(435, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
                }

                // Checks each field after the first 35 with validaCLU and reports it at its
                // 1-based column. With 37 fields, index goes to 36 and then 37, checking fila[35]
                // as column 36 and fila[36] as column 37, then the loop stops. With exactly 35
                // fields the loop does not run.
                while(index + 1 <= totalDatos){
                    index++;
                    int idx=index;
                    a = ValidacionParametricoRCE.validaCLU(fila[index-1]);
                    if(a > 0){
                        cadErr += txtIncRCE(a, codTipoIncPar, numFila, String.valueOf(idx), "0", "", fila) + "\n";
                    }
                }
            } else {
                // Column "0" marks an error on the whole row rather than on one field.
                cadErr += txtIncRCE(453, codTipoIncPar, numFila, "0", "0", "", fila) + "\n";
            }
        }
        return  cadErr;
    }

    /**
     * Package-private lookup used by run() and by the validator. It is true only when the exact
     * key string is a map key; no trimming is done here.
     */
    boolean validaDuplicidadPropuestaTXT(String car){
        return listCodCarDuplcado.containsKey(car);
    }

    private  String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv) throws Exception{
        return "";
    }

    /**
     * Builds one .PAR record by joining the format arguments with "|". The record holds the
     * request values, the row and column, the error code, a timestamp, the file name, and the
     * document type, serie and number from columns 3 to 5. The timestamp is taken on each call, so
     * records for the same row can carry different times. %s prints a null BigDecimal as the text
     * "null", so every amount field here reads "null".
     */
    private String txtIncRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea) throws Exception{

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
                .convertirFechaToString(new Date());

        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.get("usuarioSOL").toString();
        String fec_regis = fechaActual;

        BigDecimal mto_total_cp = null;
        BigDecimal mto_bi_gravada_dg = null;
        BigDecimal mto_igv_dg = null;
        BigDecimal mto_bi_gravada_dgng = null;
        BigDecimal mto_igv_dgng = null;
        BigDecimal mto_bi_gravada_dng = null;
        BigDecimal mto_igv_dng = null;
        BigDecimal mto_valor_adq_ng = null;

        String moneda = "";
        String tipoDocIdentidad = "";
        String numDocIdentidad = "";
        String razonSocialCliente = "";
        String tipoComprobante = linea[3].trim();
        String numeroSerie = linea[4].trim();
        String numeroCP = linea[5].trim();
        
        // Same composite of columns 19, 3, 4 and 5 as the duplicate check, here built from the raw
        // values.
        String codCar = this.generarCodCar(linea[19], linea[3], linea[4], linea[5]);

        // Fixed values written in every record: load type "2", book code "080500", "1" and "7" as
        // the 14th and 15th fields, and empty strings in the unfilled trailing fields. Callers
        // always pass "0" for mtoInc and "" for codClase.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", 
        param.get("numRuc").toString(),param.get("perTribu").toString(),codCar,moneda.trim(),
        param.get("numTicket").toString(),2+"","080500","" +fila,columna,codTipoInc,""+ cod_error ,
        mtoInc,codClase,1+"","7",fechaActual,nomArchivo,tipoDocIdentidad.trim(),numDocIdentidad.trim(),razonSocialCliente.trim(),
        tipoComprobante.trim(),numeroSerie.trim(),
        numeroCP.trim(),fec_emision,fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,
        mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,"",
        cod_usuregis,fec_regis,"","");
    }

    private String txtIncFunRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea) throws Exception{

        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
                .convertirFechaToString(new Date());

        String fec_emision = "";
        String fec_venc_pag = "";
        String cod_usuregis = param.get("usuarioSOL").toString();
        String fec_regis = fechaActual;

        BigDecimal mto_total_cp = null;
        BigDecimal mto_bi_gravada_dg = null;
        BigDecimal mto_igv_dg = null;
        BigDecimal mto_bi_gravada_dgng = null;
        BigDecimal mto_igv_dgng = null;
        BigDecimal mto_bi_gravada_dng = null;
        BigDecimal mto_igv_dng = null;
        BigDecimal mto_valor_adq_ng = null;

        String moneda = "";
        String tipoDocIdentidad = "";
        String numDocIdentidad = "";
        String razonSocialCliente = "";
        String tipoComprobante = linea[3].trim();
        String numeroSerie = linea[4].trim();
        String numeroCP = linea[5].trim();
        
        String codCar = this.generarCodCar(linea[19], linea[3], linea[4], linea[5]);

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", 
        param.get("numRuc").toString(),param.get("perTribu").toString(),codCar,moneda.trim(),
        param.get("numTicket").toString(),2+"","080500","" +fila,columna,codTipoInc,""+ cod_error ,
        mtoInc,codClase,1+"","7",fechaActual,nomArchivo,tipoDocIdentidad.trim(),numDocIdentidad.trim(),razonSocialCliente.trim(),
        tipoComprobante.trim(),numeroSerie.trim(),
        numeroCP.trim(),fec_emision,fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,
        mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,"",
        cod_usuregis,fec_regis,"","");
    }
    
    /**
     * Maps one accepted row of at least 35 fields to a .LIB record. It converts the text columns
     * into strings, Integers and BigDecimals, then joins them with "|". Empty optional text
     * becomes either "" or null, and %s prints null as "null", so that choice changes the output.
     * Numbers are parsed without a guard, so a non-numeric value throws, and run() stops the whole
     * file.
     */
    private String txtLibRCE(String[] fila, int nIncFun, MtoValorIgv mtoValorIgv) throws Exception{
        int totalDatos = fila.length;

        String cod_libro; // 080500
        String num_ruc;
        String per_peri_tributa;
        String cod_car;
        String num_ticket;
        Integer cod_tipo_carga; // 2
        Integer cod_estado; // 1
        String cod_tipo_doc_identidad_proveedor = "";
        String num_doc_identidad_proveedor = "";
        String nom_razon_social_proveedor = "";
        Integer anio;
        String cod_moneda;
        String cod_pais_residencia;
        String razon_social_sujeto;
        String domicilio;
        String cod_sujeto;
        String cod_beneficiario;
        String nom_razsocial_benef;
        String cod_pais_beneficiario;
        String vinculo;
        BigDecimal tasa_retencion;
        String convenio;
        Integer exoneracion_aplic;
        String cod_tipo_renta;
        Integer mod_serv;
        Integer cod_articulo;
        String car_orig;
        String cod_tipo_cdp;
        String num_serie_cdp;
        String num_cdp;
        String fec_emision;
        String fec_venc_pag;
        String num_cdp_rango_final;
        String cod_tipo_cpcf;
        String num_serie_cpcf;
        String num_cp_fiscal;
        BigDecimal mto_renta_bruta;
        BigDecimal mto_deduc_costo;
        BigDecimal mto_renta_neta;
        BigDecimal mto_impuesto;
        BigDecimal mto_retencion;
        BigDecimal mto_tipo_cambio;
        BigDecimal mto_val_adquisiciones;
        BigDecimal mto_otros;
        BigDecimal mto_total_cp;
        Integer num_inconsistencias;
        BigDecimal por_tasa_igv;
        String ind_info_preliminar;
        String des_campo_libre_1;
        String des_campo_libre_2;
        String des_campo_libre_3;
        String des_campo_libre_4;
        String des_campo_libre_5;
        String des_campo_libre_6;
        String des_campo_libre_7;
        String des_campo_libre_8;
        String des_campo_libre_9;
        String des_campo_libre_10;
        String cod_usuregis;
        String fec_regis;

        // Book code, load type 2 and state 1 are the same for every record written here.
        cod_libro = "080500";
        // The RUC comes from keyUsu, not from the numRuc parameter used in .PAR records;
        // cod_usuregis below uses the same source.
        num_ruc = keyUsu.getNumRuc();
        // An empty period becomes null and is written as "null".
        per_peri_tributa = !Utilitario.isNullorEmptyString(fila[0]) ? fila[0] : null;
        cod_car = this.generarCodCar(fila[19], fila[3], fila[4], fila[5]);
        num_ticket = param.get("numTicket").toString();
        cod_tipo_carga = 2;
        cod_estado = Integer.parseInt("1");
        // An empty year becomes 0; any other value must parse as an int, so "2023" gives 2023.
        anio = !Utilitario.isNullorEmptyString(fila[11]) ? Integer.parseInt(fila[11]) : 0;
        cod_moneda = !Utilitario.isNullorEmptyString(fila[14]) ? fila[14] : null;
        cod_pais_residencia = !Utilitario.isNullorEmptyString(fila[16]) ? fila[16] : null;
        razon_social_sujeto = !Utilitario.isNullorEmptyString(fila[17]) ? fila[17] : null;
        domicilio = !Utilitario.isNullorEmptyString(fila[18]) ? fila[18] : "";
        cod_sujeto = !Utilitario.isNullorEmptyString(fila[19]) ? fila[19] : null;
        cod_beneficiario = !Utilitario.isNullorEmptyString(fila[20]) ? fila[20] : "";
        nom_razsocial_benef = !Utilitario.isNullorEmptyString(fila[21]) ? fila[21] : "";
        cod_pais_beneficiario = !Utilitario.isNullorEmptyString(fila[22]) ? fila[22] : "";
        vinculo = !Utilitario.isNullorEmptyString(fila[23]) ? fila[23] : "";
        // An empty rate becomes BigDecimal.ZERO, printed as "0". A value like "18.00" keeps its
        // scale and prints as "18.00".
        tasa_retencion = Utilitario.isNullorEmptyString(fila[27]) ? BigDecimal.ZERO : new BigDecimal(fila[27]);
        convenio = !Utilitario.isNullorEmptyString(fila[29]) ? fila[29] : null;
        exoneracion_aplic = Utilitario.isNullorEmptyString(fila[30]) ? 0 : Integer.parseInt(fila[30]);
        cod_tipo_renta = !Utilitario.isNullorEmptyString(fila[31]) ? fila[31] : null;
        // An empty service mode gives null, written as "null", whereas an empty article code gives
        // 0.
        mod_serv = !Utilitario.isNullorEmptyString(fila[32]) ? Integer.valueOf(Integer.parseInt(fila[32])) : null;
        cod_articulo = !Utilitario.isNullorEmptyString(fila[33]) ? Integer.parseInt(fila[33]) : 0;
        car_orig = !Utilitario.isNullorEmptyString(fila[34]) ? fila[34] : "";
        cod_tipo_cdp = !Utilitario.isNullorEmptyString(fila[3]) ? fila[3] : "";
        num_serie_cdp = !Utilitario.isNullorEmptyString(fila[4]) ? fila[4] : "";
        num_cdp = !Utilitario.isNullorEmptyString(fila[5]) ? fila[5] : "";
        // The emission date from column 2 is passed to Utilitario.convertFechaBD with the patterns
        // dd/MM/yyyy and yyyy-MM-dd.
        fec_emision = Utilitario.convertFechaBD(fila[2], "dd/MM/yyyy", "yyyy-MM-dd");
        // The due date and the final range number are always empty for these rows.
        fec_venc_pag = "";               
        num_cdp_rango_final = "";        
        cod_tipo_cpcf = !Utilitario.isNullorEmptyString(fila[9]) ? fila[9] : "";  
        num_serie_cpcf = !Utilitario.isNullorEmptyString(fila[10]) ? fila[10] : "";
        num_cp_fiscal = !Utilitario.isNullorEmptyString(fila[12]) ? fila[12] : "";
        
        // All amounts follow one rule: empty gives zero, and anything else is parsed as a
        // BigDecimal, throwing NumberFormatException if it is not numeric. For example, "1500.50"
        // in column 24 is written as 1500.50.
        mto_renta_bruta = Utilitario.isNullorEmptyString(fila[24]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[24]);
        mto_deduc_costo = Utilitario.isNullorEmptyString(fila[25]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[25]);
        mto_renta_neta = Utilitario.isNullorEmptyString(fila[26]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[26]);
        mto_impuesto = Utilitario.isNullorEmptyString(fila[28]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[28]);
        mto_retencion = Utilitario.isNullorEmptyString(fila[13]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[13]);
        mto_tipo_cambio = Utilitario.isNullorEmptyString(fila[15]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[15]);
        // Column 6 is parsed here as the acquisition value; it is the same column the validator
        // checked with validaValorAdq.
        mto_val_adquisiciones = Utilitario.isNullorEmptyString(fila[6]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[6]);
        mto_otros = Utilitario.isNullorEmptyString(fila[7]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[7]);
        mto_total_cp = Utilitario.isNullorEmptyString(fila[8]) ? 
                BigDecimal.ZERO : new BigDecimal(fila[8]);
        
        // The inconsistency count, IGV rate and preliminary flag are fixed at 0, zero and "0".
        num_inconsistencias = 0;
        por_tasa_igv = BigDecimal.ZERO;
        ind_info_preliminar = "0";
        // Free fields take the 36th to 45th columns (indexes 35 to 44) one to one, and only when
        // present. With 37 fields, libre_1 and libre_2 get fila[35] and fila[36] and the rest stay
        // empty. Fields past the 45th are validated but never written.
        des_campo_libre_1 = totalDatos >= 36 ? fila[35] : "";
        des_campo_libre_2 = totalDatos >= 37 ? fila[36] : "";
        des_campo_libre_3 = totalDatos >= 38 ? fila[37] : "";
        des_campo_libre_4 = totalDatos >= 39 ? fila[38] : "";
        des_campo_libre_5 = totalDatos >= 40 ? fila[39] : "";
        des_campo_libre_6 = totalDatos >= 41 ? fila[40] : "";
        des_campo_libre_7 = totalDatos >= 42 ? fila[41] : "";
        des_campo_libre_8 = totalDatos >= 43 ? fila[42] : "";
        des_campo_libre_9 = totalDatos >= 44 ? fila[43] : "";
        des_campo_libre_10 = totalDatos >= 45 ? fila[44] : "";
        cod_usuregis = keyUsu.getNumRuc();
        // The registration time is taken when the record is built.
        fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
                .convertirFechaToString(new Date());
        
        // The argument order defines the .LIB column layout. Adding or moving a field means
        // changing the format string and this argument list together.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
            cod_libro, num_ruc, per_peri_tributa, cod_car, num_ticket, cod_tipo_carga, cod_estado, cod_tipo_doc_identidad_proveedor,
            num_doc_identidad_proveedor, nom_razon_social_proveedor, anio, cod_moneda, cod_pais_residencia, razon_social_sujeto, 
            domicilio, cod_sujeto, cod_beneficiario, nom_razsocial_benef, cod_pais_beneficiario, vinculo, tasa_retencion,
            convenio, exoneracion_aplic, cod_tipo_renta, mod_serv, cod_articulo, car_orig, cod_tipo_cdp, num_serie_cdp,
            num_cdp, fec_emision, fec_venc_pag, num_cdp_rango_final, cod_tipo_cpcf, num_serie_cpcf, num_cp_fiscal,
            mto_renta_bruta, mto_deduc_costo, mto_renta_neta, mto_impuesto, mto_retencion, mto_tipo_cambio,
            mto_val_adquisiciones, mto_otros, mto_total_cp, num_inconsistencias, por_tasa_igv, ind_info_preliminar,
            des_campo_libre_1, des_campo_libre_2, des_campo_libre_3, des_campo_libre_4, des_campo_libre_5,
            des_campo_libre_6, des_campo_libre_7, des_campo_libre_8, des_campo_libre_9, des_campo_libre_10,
            cod_usuregis, fec_regis
            );        
    }
    
    /**
     * Concatenates the results of Utilitario.validaDatoCar for numRuc, codCp, numSerie and numCp,
     * with the width arguments 11, 2, 4 and 10. Keys compare equal in the shared map only when
     * built from the same parts in the same order.
     */
    public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp){
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);
        
        return numRucCar+codCpCar+numSerieCar+numCpCar;       
    }
}
