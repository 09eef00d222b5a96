/*
 * Runs, on its own thread, an import that replaces a taxpayer's proposal with the vouchers from an
 * uploaded zip file. It unzips the file, numbers and splits its lines, loads them into the local
 * database, runs parametric and functional validations, merges the partial outputs, bulk-loads
 * valid rows and inconsistencies, compares totals, writes a report and records the final state in
 * the process tables. The steps must run in this order, because each one reads files that an
 * earlier step wrote under the per-ticket directory: diff.txt, its .PAR/.LIB/.FUN/.LIBM/.999
 * outputs, and inc_115_103.txt. The process key (RUC + book code + period) stays in App.PROCESOS
 * while the work runs. It is removed at the end of the success path and also in the catch block.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CabRegLbroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModLibDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CabRegLbroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModLibDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasResDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PropCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ImportadorMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Implements Runnable so that a thread or executor can start the whole import through run(). Each
 * instance serves one keyUsu and one numTicket.
 */
public class ReemplazoServiceThread implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReemplazoServiceThread.class);

    /**
     * Each instance gets every service and DAO below from FabricaServicio while its fields are
     * initialised, before the constructor body runs.
     */
    private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);

    private ResumenComprobanteService resumenComprobanteService = FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);

    private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);

    private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);

    private PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);

    private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);

    private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);

    private CompLibroDAO compLibroDAO = FabricaServicio.instance.getBean(CompLibroDAOImpl.class);

    private CabRegLbroDAO cabRegLbroDAO = FabricaServicio.instance.getBean(CabRegLbroDAOImpl.class);

    private DocuModLibDAO docuModLibDAO = FabricaServicio.instance.getBean(DocuModLibDAOImpl.class);

    private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);


    ImportadorMasivo importador = new ImportadorMasivo();

    /**
     * Identifies the taxpayer, book and period. It is passed to every DAO call, and it also
     * selects the database connection and builds the App.PROCESOS key.
     */
    private KeyUsu keyUsu;

    /**
     * The uploaded zip file. Its name is stored in nom_arch_impor, is passed to the report, and is
     * listed in drop.iso at the end.
     */
    private File fileExport;

    /**
     * Names the working directory and is the num_ticket value in the WHERE map for every update of
     * the process row.
     */
    private String numTicket;

    /**
     * Set from the USUARIO_SOL entry of prams.prop during reemplazarPropuestaCPP.
     */
    private String USUARIO_SOL;


    /**
     * Only stores the arguments. No work starts until run() is called.
     */
    public ReemplazoServiceThread(KeyUsu keyUsu, File fileExport, String numTicket){
        this.keyUsu = keyUsu;
        this.fileExport = fileExport;
        this.numTicket = numTicket;
    }

    /**
     * Delegates to reemplazarPropuestaCPP, which catches any Exception itself, so checked failures
     * are logged rather than escaping the thread.
     */
    @Override
    public void run() {
        LOGGER.debug(">>>>>>>>RUN");
        this.reemplazarPropuestaCPP();
        LOGGER.debug(">>>>>>>>FIN RUN");
    }

    /**
     * Reemplaza la propuesta con los comprobantes del archivo importado.
     */
    public void reemplazarPropuestaCPP() {
        // Registers the process under the concatenated key. For example, RUC R, book B and period
        // P give the key "RBP". This same key is removed later.
        App.PROCESOS.put(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu(), numTicket);
        LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> INICIO PROCESO");

        // Becomes true only when the 115/103 check writes at least one line to
        // inc_115_103.txt.inc.
        boolean grabaIncFun115Y103 = false;

        // The same num_ticket WHERE map is used for both the "02" update and the final "03"/"04"
        // update.
        Map<String, Object> fieldWhere = new HashMap<String, Object>();
        fieldWhere.put("num_ticket", this.numTicket);
        Map<String, Object> fieldUpdate = new HashMap<String, Object>();

        // Used only in the catch block. Its cod_error starts as null, so the catch records error
        // "500" unless the code has been set to "501".
        ProcMasivo procesoMasi = new ProcMasivo();
        ProcMasRes procMasRes = new ProcMasRes();
        procesoMasi.setNum_ticket(numTicket);

        // Backslashes are turned into forward slashes. File names are appended straight onto this
        // path, so it is expected to end with a separator.
        String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\", "/");
        LOGGER.info("Lee los parametros.." + fileFullPath);


        try {

            //**conectar a BD
            DBConex.getInstance().getConexionSire(keyUsu);

            Integer totalComprobantesValidado = 0;
            Integer totalComprobantesValParam = 0;
            Integer totIncParam = 0;
            Integer totIncFuncion = 0;
            // origen 2 marks an import for validaParametrico. colaValidacion is passed to it as
            // null.
            Integer origen = 2; // importacion
            Integer tipoVal = 1;
            Integer aplicativo = 1;
            ConcurrentLinkedQueue<String> colaValidacion = null;

            //**asignando parametros de validacion
            ValidacionParametricoRVIE.asignarParametros();


            //**recuperando parametros del prams.prop
            Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");
            this.USUARIO_SOL = pa.get("USUARIO_SOL");
            new File(fileFullPath + "prams.prop").delete();


            LOGGER.info("Actualiza estado a validando");
            // Runs the SQL script before the process row is marked "02" with its load and start
            // timestamps.
            compTxtDAO.ejecutarQueryFile("/sql/importcmptxt2.sql", keyUsu);
            fieldUpdate.put("nom_arch_impor", this.fileExport.getName());
            fieldUpdate.put("cod_esta_proceso", "02");
            fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);


            /*************************** INICIA PROCESO VALIDACION **************************/
            LOGGER.info("1. Extraer archivo txt");
            // Takes the first element of the list that unZip returns as the text file to process.
            String ruta = Utilitario.getElementoNotNull(Utilitario.unZip(this.fileExport, fileFullPath), 0);

            LOGGER.info("2. Enumerar y genera car del archivo.");
            // Writes the numbered copy to diff.txt. The returned count is used as the number of
            // informed vouchers in the report and in the summary row.
            totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRVIE(new File(ruta), new File(fileFullPath + "diff.txt"), this.numTicket);

            LOGGER.info("3. Corta el archivo.");
            // Chunk size grows with volume. For example, 80,000 lines fall in the second band and
            // give 10,000 rows per piece, so splitFiles would return 8 pieces.
            int nFilasCorte;
            if (totalComprobantesValParam <= 50000) nFilasCorte = 5000;
            else if (totalComprobantesValParam <= 100000) nFilasCorte = 10000;
            else nFilasCorte = 25000;

            int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
            LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);


            LOGGER.info("4. Importar data a sqlite.");
            // Loads the whole diff.txt file, not the split pieces, so the duplicate search sees
            // every row.
            compTxtDAO.insertBatchFile(fileFullPath + "diff.txt", keyUsu);


            LOGGER.info("5. Busca duplicados");
            // The duplicate map is handed to the validation, which works on each piece separately
            // and so cannot see rows held in other pieces.
            Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

            LOGGER.info("6. Realiza validaciones RVIE");
            // Validates the cantCortes pieces. Each piece produces its own .PAR, .LIB, .FUN and
            // .LIBM outputs.
            ArchivoUtil.validaParametrico(null, fileFullPath, "diff.txt", origen, cantCortes , listCodCarDuplcado, colaValidacion, keyUsu, tipoVal, aplicativo);

            LOGGER.info("7. Unir archivos");
            // Merges the per-piece outputs into one file per suffix. The counts and bulk loads
            // below read only these merged files.
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIBM", ".LIBM", 0);


            LOGGER.info("8. Calcula totales");
            // The number of .LIB lines is the validated-voucher count. The .999 lines are added to
            // the parametric inconsistency total.
            totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
            totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
            totIncFuncion = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
            totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.999").intValue() + totIncParam;



            /*****************************************************************************/
            LOGGER.info("9. INICIA GRABADO DE DATOS ");

                // Sets the database-change parameter to "1" before any bulk load into the book and
                // inconsistency tables.
                parametroDAO.actualizarParametroCambioBD(keyUsu, "1");

                LOGGER.info("--cargando datos a COMPLIBRO");
                compLibroDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);

                LOGGER.info("--cargando datos a DOCUMODLIB");
                docuModLibDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);


                LOGGER.info("--cargando datos a INCONSIST parametrico");
                inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

                LOGGER.info("--cargando datos a INCONSIST funcional");
                inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

                LOGGER.info("7. cargando datos a INCONSIST parametrico 999");
                // The log text reads step 7, but this load belongs to step 9.
                inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.999", keyUsu);

            LOGGER.info("12. EVALUA VALIDACIONES CONSOLIDADAS");
            // Exports data from the database into inc_115_103.txt for the combined check. That
            // check writes the inconsistencies it finds to the file with the added suffix ".inc".
            compLibroDAO.downloadBatchFile(keyUsu, fileFullPath + "inc_115_103.txt");

                LOGGER.info("-- Culmina la descarga de data para validaFuncional_cod115y103");
                ValidacionDataArchivoPlano.validaFuncional_cod115y103(keyUsu, fileFullPath + "inc_115_103.txt",  this.numTicket, true);
                LOGGER.info("-- Culmina evaluacion de validaFuncional_cod115y103");
                // The number of lines in the .inc file is added to the functional total. The flag
                // makes sure that file is inserted only when it has content.
                int total = ArchivoUtil.countFile(fileFullPath + "inc_115_103.txt.inc").intValue();
                if (total > 0) {
                    totIncFuncion = totIncFuncion + total;
                    grabaIncFun115Y103 = true;
                }

            if (grabaIncFun115Y103) {
                LOGGER.info("-- INSERTA INCONSISTENCIA FUNCIONAL 105_103 a INCONSIST");
                inconsistDAO.insertBatchFile(fileFullPath + "inc_115_103.txt.inc", keyUsu);
            }

            LOGGER.info("--Contabiliza la cantidad de comprobantes ");
            List<Inconsist> listInconsist = new ArrayList<Inconsist>();


            // Each total is parsed as "amount|count", with index 0 read as a number and index 1
            // read as an int. Argument 1 gives propTot and argument 2 gives libTot.
            String propTot = propCompDAO.totalesComprobantes(keyUsu, 1);
            String libTot = propCompDAO.totalesComprobantes(keyUsu, 2);
            String[] propTotArr = propTot.split("\\|");
            String[] libTotArr = libTot.split("\\|");
            // Absolute differences are taken. For example, propTot "1500.50|10" and libTot
            // "1200.25|8" give 2 for the 105 check and 300.25 for the 108 check.
            Integer diferenciaInconsis105 = Math.abs(Integer.parseInt(propTotArr[1]) - Integer.parseInt(libTotArr[1]));
            // The subtraction is done in double, then converted to BigDecimal, rounded HALF_UP to
            // 2 decimals and made absolute. Any difference that rounds to 0.00 skips check 108.
            BigDecimal diferenciaInconsis108 = new BigDecimal(Double.parseDouble(propTotArr[0]) - Double.parseDouble(libTotArr[0])).setScale(2, RoundingMode.HALF_UP).abs();



            if (diferenciaInconsis105 > 0) {
                    LOGGER.info("--Evalua validaFuncional_cod105");
                    ValidacionDataArchivoPlano.validaFuncional_cod105(keyUsu, diferenciaInconsis105, listInconsist, this.numTicket, true);
            }

            if (diferenciaInconsis108.compareTo(BigDecimal.ZERO) > 0) {
                    LOGGER.info("--Evalua validaFuncional_cod108");
                    ValidacionDataArchivoPlano.validaFuncional_cod108(keyUsu, diferenciaInconsis108, listInconsist, this.numTicket, true);
            }

            // Both checks add to the same list, so a single insert stores the inconsistencies from
            // 105 and from 108.
            if (listInconsist.size() > 0) {
                LOGGER.info("INSERTA INCONSISTENCIA FUNCIONAL 108 a INCONSIST");
                inconsistDAO.insertar(keyUsu, listInconsist);
            }


            LOGGER.info("13. Genera resumen de comprobantes");
            // The header row and the voucher summary are created only when at least one row passed
            // into the .LIB file.
            if (totalComprobantesValidado > 0) {
                    agregraCabComproLibro(keyUsu);
                    resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");

            }


            // The 105/108 inconsistencies are counted here, after being inserted, so that the
            // report and the summary row include them.
            totIncFuncion = totIncFuncion + listInconsist.size();


            LOGGER.info("14. Inicia la generacion de Reporte de Observaciones");

            // Writes the observations report into the working directory, using the totals and the
            // proposal/book totals computed above.
            generalService.descargarReporteObservacionesParametricas(keyUsu, fileFullPath, listInconsist, this.numTicket, this.fileExport.getName(), propTot, libTot, totalComprobantesValParam, totIncParam, totIncFuncion, pa.get("NOM_RUC"));


            LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> ACTUALIZA PROCESO");
            fieldUpdate = new HashMap<String, Object>();
            // Only parametric inconsistencies choose state "03". Functional ones alone still end
            // in "04".
            if (totIncParam > 0)
                fieldUpdate.put("cod_esta_proceso", "03");
            else
                fieldUpdate.put("cod_esta_proceso", "04");
            fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);



            LOGGER.info("<<REEMPLAZAR CP - PROPUESTA>> INSERTA RESUMEN PROCESO");
            // Records the final counts. cnt_cp_error is the informed count minus the validated
            // count, for example 1000 − 950 = 50.
            procMasRes.setNum_ticket(this.numTicket);
            procMasRes.setNum_ruc(keyUsu.getNumRuc());
            procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
            procMasRes.setCnt_filas_validada(totalComprobantesValidado);
            procMasRes.setCnt_cp_informados(totalComprobantesValParam);
            procMasRes.setCnt_errores(totIncParam + totIncFuncion);
            procMasRes.setCnt_cp_error(totalComprobantesValParam - totalComprobantesValidado);
            procMasRes.setCod_usuregis(keyUsu.getNumRuc());
            procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasResDAO.insertar(keyUsu, procMasRes);

            //actualia estado de proceso
            generalService.actualizarControlProceso(keyUsu, "2");

            // The connection is closed before the key is released and before drop.iso is written.
            DBConex.getInstance().closeConexion(keyUsu);

            LOGGER.info("<<<<<REEMPLAZAR CP - PROPUESTA>> PROCESO FINALIZADO");
            App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
            // Writes the uploaded file's name into drop.iso in the working directory.
            Utilitario.descargarListaArchivo(Arrays.asList(this.fileExport.getName()), fileFullPath + "drop.iso");

        } catch (Exception e) {
            // Removes the key first, so the process stops being listed even if the error handling
            // below fails.
            App.PROCESOS.remove(keyUsu.getNumRuc()+keyUsu.getCodLibro()+keyUsu.getPerTribu());
            LOGGER.error(Utilitario.getStackTraceFromException(e));
            // Marks the process with error "500" and state "11". The load and start dates are set
            // to null, and an all-zero summary row is written.
            if (procesoMasi.getCod_error() == null || !procesoMasi.getCod_error().equals("501")){
                LOGGER.error(e.getMessage());
                procesoMasi.setCod_error("500");
                procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
                procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                procesoMasi.setFec_carg_impor(null);
                procesoMasi.setFec_inicio_proceso(null);
                procesoMasi.setCod_esta_proceso("11");

                // This update is wrapped in its own try, so a failure here still lets the summary
                // insert and drop.iso run.
                try {
                    //actualiza control de proceso
                    procMasivoDAO.actualizar(keyUsu, procesoMasi);
                } catch (Exception e1) {
                    LOGGER.error(Utilitario.getStackTraceFromException(e1));
                }

                procMasRes.setNum_ticket(this.numTicket);
                procMasRes.setNum_ruc(keyUsu.getNumRuc());
                procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
                procMasRes.setCnt_filas_validada(0);
                procMasRes.setCnt_cp_informados(0);
                procMasRes.setCnt_errores(0);
                procMasRes.setCnt_cp_error(0);
                procMasRes.setCod_usuregis(keyUsu.getNumRuc());
                procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                try {
                    procMasResDAO.insertar(keyUsu, procMasRes);

                    Utilitario.descargarListaArchivo(Arrays.asList(this.fileExport.getName()), fileFullPath + "drop.iso");

                } catch (Exception e1) {
                    LOGGER.error(Utilitario.getStackTraceFromException(e1));
                }
            }

            // Any failure while closing is swallowed, because the original error has already been
            // logged.
            try {
                DBConex.getInstance().closeConexion(this.keyUsu);
            } catch (Exception e1) {}
        }

        // Reached on both the success path and the failure path, so the end time is always logged.
        LocalDateTime horaFin = LocalDateTime.now();
        LOGGER.info("Hora fin = " + horaFin);

    }



    /**
     * Runs enumeraFile on two fixed local paths, which allows manual execution outside the thread.
     */
    public static void main(String[] args) throws IOException {
        enumeraFile(new File("D:\\MIGE\\DESARROLLO\\SetClienteMige\\data\\usuario\\20000000001\\RVIE\\202404\\files\\20240100000003\\LE2000000000120240400140400021112.txt"), new File("D:\\MIGE\\DESARROLLO\\SetClienteMige\\data\\usuario\\20000000001\\RVIE\\202404\\files\\20240100000003\\enu.txt"));
    }


    /**
     * Copies each non-empty line as "n|" followed by lineaSerie(line), with n starting at 1.
     * Output is buffered and written every 25,000 numbered lines. For example, the lines "a", ""
     * and "b" become "1|a" and "2|b", and the method returns 2.
     */
    public static int enumeraFile(File fileInArchivo, File fileWrite) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cantCorte = 25000;
        int i = 1;
        String linea;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)))) {
            OutputStream out = new FileOutputStream(fileWrite);
            while (reader.ready()) {
                linea = reader.readLine();
                // Empty lines are skipped without using up a number, so the numbering stays
                // continuous.
                if (linea.length() == 0) continue;

                sb.append(i).append("|").append(lineaSerie(linea)).append("\n");
                // Flushes the buffer every cantCorte lines, so that no more than 25,000 lines are
                // held in memory.
                if (i % cantCorte == 0) {
                    out.write(sb.toString().getBytes());
                    sb = new StringBuilder();
                }
                i += 1;
            }

            // Writes out whatever remains in the buffer, up to 24,999 lines, and closes the
            // output.
            if (out != null) {
                out.write(sb.toString().getBytes());
                out.close();
            }
        }

        // i already holds the next number, so subtracting one gives the count of lines written.
        return i - 1;
    }

    /**
     * A space is added after each "|\"" before splitting. The -1 limit keeps trailing empty
     * fields, so the field count stays fixed.
     */
    public static String lineaSerie(String linea) {
        String [] x = linea.replace("|\"", "| \"").split("\\|", -1);
        // With more than 9 fields, the line gets a 27-character key. Field 0 is left-padded with
        // zeros to 11 characters, field 6 to 2, field 7 to 4 and field 8 to 10. Longer values keep
        // only their last characters. For example, "20123456789", "1", "F001" and "123" give
        // "2012345678901F0010000000123".
        if (x.length > 9) {
            String numRucCar = "00000000000" + x[0];
            String codCpCar = "00" + x[6];
            String numSerieCar = "0000" + x[7];
            String numCpCar = "0000000000" + x[8];
            String codCar = numRucCar.substring(numRucCar.length()-11) + codCpCar.substring(codCpCar.length()-2) + numSerieCar.substring(numSerieCar.length()-4) + numCpCar.substring(numCpCar.length()-10);
            // The output keeps fields 0 to 2, puts the key in place of field 3, and then appends
            // fields 4 onward.
            return x[0] + '|' + x[1] + '|' + x[2] + '|' + codCar + '|' + convertStringArrayToString(x, "|");
        }
        // Lines with 9 or fewer fields are returned unchanged.
        return linea;
    }

    /**
     * Joins the array from index 4 onward, adding the delimiter after each element. The substring
     * then removes the final delimiter.
     */
    private static String convertStringArrayToString(String[] strArr, String delimiter) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String str : strArr){
            if (++i <= 4) continue;
            sb.append(str).append(delimiter);
        }
        return sb.substring(0, sb.length()-1);
    }
    /**
     * Inserts a book header for the RUC and period with fixed codes: register type 3, preliminary
     * type 2, state 2 and generation state "3". The caller runs this before
     * generarAgregarResumenComprobante.
     */
    private void agregraCabComproLibro(KeyUsu keyUsu) throws Exception {
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        CabRegLbro cabRegLbro = new CabRegLbro();
        cabRegLbro.setNum_ruc(keyUsu.getNumRuc());
        cabRegLbro.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
        cabRegLbro.setCod_tipo_regist(3);
        cabRegLbro.setCod_libro(keyUsu.getCodLibro());
        cabRegLbro.setNum_ajuste_posterior("");
        cabRegLbro.setInd_contenido(1);
        cabRegLbro.setCod_tipo_prelimin(2);
        cabRegLbro.setCod_estado_regist(2);
        cabRegLbro.setInd_info_preliminar(1);
        cabRegLbro.setCod_estado_genera("3");
        cabRegLbro.setCod_usuregis(keyUsu.getNumRuc());
        cabRegLbro.setFec_regis(fecha);

        this.cabRegLbroDAO.insertar(keyUsu, cabRegLbro);
    }

}
