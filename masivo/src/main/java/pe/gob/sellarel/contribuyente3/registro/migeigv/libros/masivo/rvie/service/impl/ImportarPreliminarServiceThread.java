/*
 * Runs one bulk import of an uploaded zip for a taxpayer key as a background task. It registers
 * the job in App.PROCESOS, opens the per-key connection, unpacks and numbers the text, splits it
 * into chunks for validation, merges the per-chunk result files, bulk-loads valid rows and
 * inconsistencies, writes the observation report, and closes the job with a final status and a
 * summary row. All work happens in preliminarImportCPP, reached through run; the constructor only
 * stores its inputs. Later steps read files by the names earlier steps write in the job directory,
 * so the steps must keep their order.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModLibDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Runnable so the import can run off the caller's thread; each instance handles exactly one
 * upload, identified by the key, file and numTicket given to the constructor.
 */
public class ImportarPreliminarServiceThread implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(ImportarPreliminarServiceThread.class);

    /**
     * Services and DAOs are fetched from FabricaServicio once per instance, when the object is
     * built, not on each call.
     */
    private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
    private ResumenComprobanteService resumenComprobanteService =
            FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);

    private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
    private PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);
    private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);
    private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
    private CompLibroDAO compLibroDAO = FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
    private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);
    private DocuModLibDAO docuModLibDAO = FabricaServicio.instance.getBean(DocuModLibDAOImpl.class);
    private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);

    private KeyUsu keyUsu;
    private File fileExport;
    private String numTicket;

    private String NOM_RUC;
    private String COD_TIPO_CDP_NOTA_CREDITO;
    private String CONTABILIDAD;
    private String USUARIO_SOL;

    public ImportarPreliminarServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
        this.keyUsu = keyUsu;
        this.fileExport = fileExport;
        this.numTicket = numTicket;
    }

    @Override
    public void run() {
        LOGGER.debug(">>>>>>>>RUN");
        preliminarImportCPP();
        LOGGER.debug(">>>>>>>>FIN RUN");
    }

    /**
     * Preliminar para procesar la importacion masiva.
     */
    public void preliminarImportCPP() {
        // Marks the job as running under RUC + book code + period, joined with no separator; both
        // the success path and the catch block remove this same key, so the entry does not outlive
        // the run.
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);

        LOGGER.info("<<IMPORTAR CP - PRELIMINAR>> INICIO PROCESO");
        // Set only when the consolidated 115/103 check finds rows, so the extra inconsistency load
        // runs only when there is something to insert.
        boolean grabaIncFun115Y103 = false;

        // The status update below matches the job row by num_ticket alone.
        Map<String, Object> fieldWhere = new HashMap<String, Object>();
        fieldWhere.put("num_ticket", numTicket);
        Map<String, Object> fieldUpdate = new HashMap<String, Object>();
        ProcMasivo procesoMasi = new ProcMasivo();
        ProcMasRes procMasRes = new ProcMasRes();
        procesoMasi.setNum_ticket(numTicket);
        // Backslashes are turned into forward slashes because file names such as "params.prop" and
        // "diff.txt" are appended straight to this string, so the returned directory path must end
        // with a separator.
        String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(),
                keyUsu.getCodLibro(),
                keyUsu.getPerTribu(),
                numTicket).replace("\\", "/");

        LOGGER.info("Lee los parametros.." + fileFullPath);
        try {
            //connection 
            DBConex.getInstance().getConexionSire(keyUsu);
            // Counters for the summary: ValParam counts rows read from the upload, Validado counts
            // rows that pass into the .LIB file, and the two Inc counters hold parametric and
            // functional inconsistencies.
            Integer totalComprobantesValidado = 0;
            Integer totalComprobantesValParam = 0;
            Integer totIncParam = 0;
            Integer totIncFuncion = 0;
            Integer origen = 6;
            Integer tipoVal = 1;
            Integer aplicativo = 1;
            ConcurrentLinkedQueue<String> colaValidacion = null;

            // Loads the validator's parameters before validaParametrico uses them in step 6.
            ValidacionParametricoRVIE.asignarParametros();
            // The properties file is read and then deleted at once, so a rerun of the same
            // directory will not find it; its NOM_RUC value is only read later, when the report is
            // built.
            Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "params.prop");
            USUARIO_SOL = pa.get("USUARIO_SOL");
            new File(fileFullPath + "params.prop").delete();

            LOGGER.info("Actualiza estado a validando");
            compTxtDAO.ejecutarQueryFile("/sql/importcmptxt2.sql", keyUsu);

            //Actualizar nombre del zip y fechas
            fieldUpdate.put("nom_arch_impor", fileExport.getName());
            // The first status update writes the zip name, status "02", and the same timestamp
            // into both the load and start columns.
            fieldUpdate.put("cod_esta_proceso", "02");
            fieldUpdate.put("fec_carg_impor",
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            fieldUpdate.put("fec_inicio_proceso",
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

            //1. Extraer txt
            LOGGER.info("1. Extraer archivo txt");

            // Only the first entry returned by the unzip is processed; any other files in the zip
            // are ignored.
            String ruta = Utilitario.getElementoNotNull(Utilitario.unZip(fileExport, fileFullPath), 0);

            //2. Enumera txt de propuesta
            LOGGER.info("2. Enumerar y genera car del archivo.");
            // Writes the numbered copy to diff.txt and returns the row count, which sets the chunk
            // size below and is stored as the informed total.
            totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRVIE(new File(ruta), new File(fileFullPath + "diff.txt"), numTicket);

            //3. cortar txt
            LOGGER.info("3. Corta el archivo.");

            int nFilasCorte, cantCortes;
            // Chunk size grows with volume. For example, 60,000 rows fall in the second band, so
            // chunks hold 10,000 rows; 40,000 rows would use 5,000-row chunks.
            if (totalComprobantesValParam <= 50000) {
                nFilasCorte = 5000;
            } else if (totalComprobantesValParam <= 100000) {
                nFilasCorte = 10000;
            } else {
                nFilasCorte = 25000;
            }
            // The chunk count returned here tells the validator how many pieces of diff.txt to
            // process.
            cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
            LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);
            
            //4. Importar
            LOGGER.info("4. Importar data a sqlite.");
            // Loads the full diff.txt, not the chunks, so the duplicate search in step 5 sees
            // every row at once.
            compTxtDAO.insertBatchFile(fileFullPath + "diff.txt", keyUsu);

            //5. Duplicidad
            LOGGER.info("5. Busca duplicados");
            Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);

            //6. Validaciones RVIE
            LOGGER.info("6. Realiza validaciones RVIE");
            // Gets the duplicate map from step 5 and the chunk count from step 3; it leaves
            // per-chunk output files with suffixes such as .PAR, .LIB, .FUN and .LIBM, which step
            // 7 merges.
            ArchivoUtil.validaParametrico(null, fileFullPath, "diff.txt", origen, cantCortes, listCodCarDuplcado, colaValidacion, keyUsu, tipoVal, aplicativo);

            //7. Unir archivos
            LOGGER.info("7. Unir archivos");
            //archivos PAR
            ArchivoUtil.unionFiles(new File(fileFullPath), 
                    "diff.txt.PAR",
                    ".PAR", 0);
            //archivos LIB
            ArchivoUtil.unionFiles(new File(fileFullPath),
                    "diff.txt.LIB",
                    ".LIB", 0);
            //archivos FUN
            ArchivoUtil.unionFiles(new File(fileFullPath),
                    "diff.txt.FUN",
                    ".FUN", 0);
            //archivos LIBM
            ArchivoUtil.unionFiles(new File(fileFullPath), 
                    "diff.txt.LIBM",
                    ".LIBM", 0);

            //8. Leer totales
            LOGGER.info("8. Calcula totales");
            // Counts must come after the merge in step 7, because they read the merged files.
            // Parametric errors are the .PAR rows plus the .999 rows; for example, 30 + 5 gives
            // totIncParam = 35.
            totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
            totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
            totIncFuncion = ArchivoUtil.countFile(fileFullPath + "diff.txt.FUN").intValue();
            totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.999").intValue() + totIncParam;

            //9. Insert Bulk
            LOGGER.info("9. INICIA GRABADO DE DATOS ");
            // Runs right before the bulk loads into the database.
            parametroDAO.actualizarParametroCambioBD(keyUsu, "1");

            //Carga data
            LOGGER.info("--cargando datos a COMPLIBRO");
            // Valid rows go to the book table first, because step 11 downloads from that table to
            // run the consolidated check.
            compLibroDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);
            LOGGER.info("--cargando datos a DOCUMODLIB");
            docuModLibDAO.insertBatchFile(fileFullPath + "diff.txt.LIBM", keyUsu);
            //Carga Incosistencias e Insert en BD
            LOGGER.info("--cargando datos a INCONSIST parametrico");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);
            LOGGER.info("--cargando datos a INCONSIST funcional");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);
            LOGGER.info("10. cargando datos a INCONSIST parametrico 999");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.999", keyUsu);

            LOGGER.info("11. EVALUA VALIDACIONES CONSOLIDADAS");
            // Exports the just-loaded book rows to a flat file, since the 115/103 check works on a
            // file rather than on the database.
            compLibroDAO.downloadBatchFile(keyUsu, fileFullPath + "inc_115_103.txt");
            LOGGER.info("-- Culmina la descarga de data para validaFuncional_cod115y103");
            ValidacionDataArchivoPlano.validaFuncional_cod115y103(keyUsu, fileFullPath + "inc_115_103.txt", numTicket, true);
            LOGGER.info("-- Culmina evaluacion de validaFuncional_cod115y103");
            // The check's findings are counted from the file with the .inc suffix. Any rows there
            // are added to the functional total and loaded into INCONSIST.
            int total = ArchivoUtil.countFile(fileFullPath + "inc_115_103.txt.inc").intValue();
            if (total > 0) {
                totIncFuncion = totIncFuncion + total;
                grabaIncFun115Y103 = true;
            }


            if (grabaIncFun115Y103) {
                LOGGER.info("-- Inserta Inconsistencia Funcional 105_103 a INCONSIST");
                inconsistDAO.insertBatchFile(fileFullPath + "inc_115_103.txt.inc", keyUsu);
            }

            LOGGER.info("--Contabiliza la cantidad de comprobantes ");
            List<Inconsist> listInconsist = new ArrayList<Inconsist>();
            // Totals are taken after all loads. Flag 1 and flag 2 give the two totals that the
            // report receives as propTot and libTot.
            String propTot = propCompDAO.totalesComprobantes(keyUsu, 1);
            String libTot = propCompDAO.totalesComprobantes(keyUsu, 2);

            LOGGER.info("12. Genera resumen de comprobantes");
            // The summary is only built when at least one row passed validation.
            if (totalComprobantesValidado > 0) {
                //Genera resumen comprobantes
                resumenComprobanteService.generarAgregarResumenComprobante(keyUsu, "2");
            }

            totIncFuncion = totIncFuncion + listInconsist.size();
            LOGGER.info("13. Inicia la generacion de Reporte de Observaciones");

            //***************************************   generar observaciones txt ************************************
            generalService.descargarArchivoReporteObsReemplazar(keyUsu, 
                                                fileFullPath, 
                                                listInconsist, 
                                                numTicket, 
                                                fileExport.getName(),
                                                propTot,
                                                libTot,
                                                totalComprobantesValidado,
                                                totIncParam,
                                                totIncFuncion, pa.get("NOM_RUC"));

            //Actualiza la finalizacion
            LOGGER.info("14. Actualiza Proceso");
            // The final status depends only on parametric errors: any gives "03", otherwise "04",
            // even when functional inconsistencies exist.
            if (totIncParam > 0) {
                procesoMasi.setCod_esta_proceso("03");
            } else {
                procesoMasi.setCod_esta_proceso("04");
            }

            procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasi.setFec_carg_impor(null);
            procesoMasi.setFec_inicio_proceso(null);
            // This update uses the ProcMasivo overload, whose only key value is the numTicket set
            // at the start.
            procMasivoDAO.actualizar(keyUsu, procesoMasi);

            //Resumen de proceso
            LOGGER.info("15. Inserta Resumen Proceso");
            procMasRes.setNum_ticket(numTicket);
            procMasRes.setNum_ruc(keyUsu.getNumRuc());
            // perTribu must be numeric. A NumberFormatException here is caught below, and the job
            // is then marked with error "500".
            procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
            procMasRes.setCnt_filas_validada(totalComprobantesValidado);
            procMasRes.setCnt_cp_informados(totalComprobantesValParam);
            procMasRes.setCnt_errores(totIncParam + totIncFuncion);
            // Rows with errors are the informed count minus the validated count; for example,
            // 1,200 read and 1,150 in .LIB gives 50.
            procMasRes.setCnt_cp_error(totalComprobantesValParam - totalComprobantesValidado);
            procMasRes.setCod_usuregis(keyUsu.getNumRuc());
            procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procMasResDAO.insertar(keyUsu, procMasRes);
            // Closes the job: the control update runs, then the connection is closed, then the
            // running marker is removed, in that order.
            generalService.actualizarControlProceso(keyUsu, "2");
            DBConex.getInstance().closeConexion(keyUsu);
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            Utilitario.descargarListaArchivo(Arrays.asList(fileExport.getName()), fileFullPath + "drop.iso");

            LOGGER.info("PROCESO FINALIZADO");
            

            Utilitario.descargarListaArchivo(Arrays.asList(fileExport.getName()), fileFullPath + "drop.iso");

            LocalDateTime horaFin = LocalDateTime.now();
            LOGGER.info("Hora fin = " + horaFin);
        } catch (Exception e) {
            // The whole stack trace is joined into one log entry, one frame per line.
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement stackTraceElement: e.getStackTrace()) {
                sb.append(stackTraceElement.toString()).append("\n");
            }
            LOGGER.error(sb.toString());
            // The generic error is only written when cod_error is not already "501". In that case
            // the job is set to status "03" with code "500" and a fixed message.
            if (procesoMasi.getCod_error() == null || !procesoMasi.getCod_error().equals("501")) {
                e.printStackTrace();
                LOGGER.error(e.getMessage());
                procesoMasi.setCod_error("500");
                procesoMasi.setDes_error("Ocurrio un error interno revise el log.");
                procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                procesoMasi.setFec_carg_impor(null);
                procesoMasi.setFec_inicio_proceso(null);
                procesoMasi.setCod_esta_proceso("03");
                // A failure while saving the error status is printed and swallowed, so the cleanup
                // below still runs.
                try {
                    procMasivoDAO.actualizar(keyUsu, procesoMasi);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // The connection is closed on its own try, so a failure here cannot stop the
            // App.PROCESOS entry from being removed.
            try {
                DBConex.getInstance().closeConexion(keyUsu);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
        }
    }
    
}
