/*
 * Runs as a background task that imports a text file of records into a local SQLite store,
 * validates it, and records the outcome against a process row keyed by numTicket. run hands off to
 * importarAjustePosteriorND, which first registers the run in App.PROCESOS and reads a parameter
 * file from the run's directory. It then works through numbered steps: clear staging tables, mark
 * the process row, copy and enumerate the file into diff.txt, split it, bulk-load it, validate
 * each part, merge the .PAR, .LIB and .FUN outputs, count them, load them, and, when there are no
 * parametric errors, write an adjustment header. The process row is updated once at the start and
 * once with a final state, and is followed by a summary row and an inconsistency report. On
 * success the working files whose names do not end in "zip" are deleted; on an exception the row
 * gets state "11" instead.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostNDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * One instance handles a single import for the keyUsu, file and numTicket given to its
 * constructor. It keeps per-run state in fields, so an instance should be run once and not shared
 * between threads.
 */
public class AjustesPostNDRCEServiceThread implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(AjustesPostNDRCEServiceThread.class);

    /**
     * These collaborators are fetched from FabricaServicio when each instance is created, before
     * run is called.
     */
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
    private CompTxtDAORCEImpl compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAORCEImpl.class);
    private CompAjustPostNDDAORCEImpl ajustePostNoDomDAO = FabricaServicio.instance.getBean(CompAjustPostNDDAORCEImpl.class);
    private InconsistDAORCEImpl inconsistDAO = FabricaServicio.instance.getBean(InconsistDAORCEImpl.class);


    /**
     * Set only by the constructor; keyUsu supplies the RUC, book code and period that build the
     * App.PROCESOS key and the working directory.
     */
    private KeyUsu keyUsu;
    private File fileExport;
    private String numTicket;

    /**
     * Filled from prams.prop inside importarAjustePosteriorND; USUARIO_SOL becomes the registering
     * and modifying user, and NOM_RUC goes into the report.
     */
    private String NOM_RUC;
    private String USUARIO_SOL;

    /**
     * Only stores its arguments; no file or database work happens until run.
     */
    public AjustesPostNDRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
        this.keyUsu = keyUsu;
        this.fileExport = fileExport;
        this.numTicket = numTicket;
    }
    /**
     * Exceptions that escape importarAjustePosteriorND are printed and swallowed, so the thread
     * ends quietly. Most failures never reach here, because the inner catch already handles them.
     */
    @Override
    public void run() {
        try {
            importarAjustePosteriorND();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the whole import in a fixed order, because each step reads files or rows that earlier
     * steps wrote. diff.txt must exist before it is split, the parts must be validated before they
     * are merged, and the merged files must exist before they are counted and loaded.
     */
    private void importarAjustePosteriorND() throws Exception {
        // The key joins RUC, book code and period with no separator, and maps to this run's
        // numTicket, so a second run for the same key overwrites the value.
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
        LOGGER.info("Proceso creado: " + App.PROCESOS);

        LocalDateTime datetime = LocalDateTime.now();
        LOGGER.info("Hora inicio = " + datetime);

        Map<String, Object> fieldWhere = new HashMap<>();
        fieldWhere.put("num_ticket", numTicket);
        Map<String, Object> fieldUpdate = new HashMap<>();

        ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
        ProcMasResRCE procMasRes = new ProcMasResRCE();


        procesoMasi.setNum_ticket(numTicket);
        // Backslashes become forward slashes, and every later path is built by appending a file
        // name directly to fileFullPath.
        String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\", "/");
        LOGGER.info("Lee los parametros.." + fileFullPath);

        List<InconsistRCE> listInconsist = new ArrayList<>();
        List<CompAjustPostNDRCE> listaCompAjustPostNDRCE = new  ArrayList<>();

        try {
            // The connection for keyUsu is prepared before any DAO call below uses it.
            DBConex.getInstance().getConexionSire(keyUsu);

            Integer totalComprobantesValidado = 0;
            Integer totalComprobantesValParam = 0;
            Integer totalFilaErrores = 0;
            Integer totalIncParam = 0;
            Integer totalIncFun = 0;
            Integer numFilas = 0;
            Integer origen = 9;
            Integer tipoVal = 1;
            Integer aplicativo = 1;
            ConcurrentLinkedQueue<String> colaValidacion = null;

            // Parameters come from prams.prop in the run directory; its values are copied into
            // pa_map and the name fields before the file is deleted on the next lines.
            EnvioParam param = new EnvioParam(fileFullPath+"prams.prop");
            USUARIO_SOL = param.getUSUARIO_SOL();
            NOM_RUC = param.getNOM_RUC();
            // Deleting this file means a rerun in the same directory cannot read these parameters
            // again.
            new File(fileFullPath+"prams.prop").delete();
            Map<String, Object> pa_map = new HashMap<>();
            pa_map.put("numRuc", keyUsu.getNumRuc());
            pa_map.put("nomRuc", param.getNOM_RUC());
            pa_map.put("numTicket", numTicket);
            pa_map.put("perTribu", keyUsu.getPerTribu());
            pa_map.put("codMoneda", param.getMONEDA_CONTA());
            pa_map.put("usuarioSOL", param.getUSUARIO_SOL());
            pa_map.put("notaCredito", param.getCOD_TIPO_CDP_NOTA_CREDITO());
            pa_map.put("listaBloqueados", param.getRUCS_BLOQUEADOS());

            //################# 1 LIMPIA DATOS (COMPTXT, INCONSIST)
            /**
             * Limpia datos de Tablas:
             *  compTxtRCE
             *  InconsistRCE
             */
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 1. Limpia datos");
            // The staging tables are cleared before step 6 loads diff.txt.car, so they hold only
            // this run's rows.
            compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
            compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);

            //################# 2 ACTUALIZA EL ESTADO A: VALIDANDO #################
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 2. Actualiza estado a validando");
            // The first update stores the imported file name, state "02" and the start timestamps,
            // matched on num_ticket through fieldWhere.
            fieldUpdate.put("nom_arch_impor", fileExport.getName());
            fieldUpdate.put("cod_esta_proceso", "02");
            fieldUpdate.put("fec_carg_impor", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            fieldUpdate.put("fec_inicio_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

            String ruta = fileFullPath + fileExport.getName();
            if (fileExport.getName().toLowerCase().endsWith("zip")) {
                ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
            }

            //#################### 3 Copia el archivo al directorio
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 3. Copiar archivo txt a MIGE");
            // Element 0 of the copy result is taken as the path of the copied file, and it becomes
            // the input of the enumeration step.
            String ruta_archivo = Utilitario.getElementoNotNull(Utilitario.copiarArchivo(fileExport.getAbsolutePath(), fileFullPath + fileExport.getName()), 0);

            //#################### 4 Enumera archivo, caracteriza
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 4. Enumerar y genera car del archivo.");
            // The enumeration writes diff.txt next to the copy; its returned count sets the split
            // size and later the error total.
            totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE_NoDomiciliados(new File(ruta_archivo), new File(fileFullPath + "diff.txt"), numTicket);

            //#################### 5 Particiona el archivo
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 5. Corta el archivo.");
            int nFilasCorte;
            // Part size grows with the row count: 30,000 rows give parts of 5,000; 80,000 rows
            // give parts of 10,000; 150,000 rows give parts of 25,000.
            if (totalComprobantesValParam <= 50000) {
                nFilasCorte = 5000;
            } else if (totalComprobantesValParam <= 100000) {
                nFilasCorte = 10000;
            } else {
                nFilasCorte = 25000;
            }
            // cantCortes is passed to validaParametrico so it can process each part produced here.
            int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
            LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

            //#################### 6 Importa la data
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 6. Importar data a sqlite.");
            // The .car file produced by enumeration is bulk-loaded before validation, because the
            // duplicate lookup on the next step queries the loaded rows.
            compTxtDAO.insertBatchFile(fileFullPath + "diff.txt.car", keyUsu);

            //#################### 7 Realiza Validaciones
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 7. Realiza validaciones RCE");
            Map<String, Object> listCodCarDuplcado = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
            // Validation rules are loaded before validaParametrico runs.
            ValidacionParametricoRCE.cargarJsonValidaciones();

            ArchivoUtil.validaParametrico(pa_map,
                    fileFullPath,
                    "diff.txt",
                    origen,
                    cantCortes,
                    listCodCarDuplcado,
                    colaValidacion,
                    keyUsu,
                    tipoVal,
                    aplicativo);

            //#################### 8 Une Archivos
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 8. Unir archivos");
            // Per-part outputs are merged into single diff.txt.PAR, .LIB and .FUN files, which are
            // the files counted and loaded below.
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.PAR", ".PAR", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.LIB", ".LIB", 0);
            ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt.FUN", ".FUN", 0);

            //#################### 9 Calcula totales
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 9. Calcula totales");
            // numFilas counts diff.txt, .PAR and .FUN counts are inconsistency lines, and the .LIB
            // count is the number of rows that passed.
            numFilas = ArchivoUtil.countFile(fileFullPath + "diff.txt").intValue();
            totalIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt.PAR").intValue();
            totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt.LIB").intValue();
            totalIncFun= ArchivoUtil.countFile(fileFullPath+"diff.txt.FUN").intValue();
            // Enumerated rows minus valid rows, e.g. 1,000 enumerated and 940 in .LIB give 60.
            totalFilaErrores = totalComprobantesValParam - totalComprobantesValidado;

            //#################### 10 Inicia a cargar los datos a la Base SQLITE
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 10. Inicia Grabado de Datos");
            LOGGER.info("--cargando datos a COMPAJUSTPOSTND");
            // Valid rows go to the adjustment detail table, and both inconsistency files go to the
            // same inconsist table.
            ajustePostNoDomDAO.insertBatchFile(fileFullPath + "diff.txt.LIB", keyUsu);

            LOGGER.info("--cargando datos a INCONSIST parametrico");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.PAR", keyUsu);

            LOGGER.info("--cargando datos a INCONSIST funcional");
            inconsistDAO.insertBatchFile(fileFullPath + "diff.txt.FUN", keyUsu);

            // los comprobantes del ajuste son las filas validas cargadas (diff.txt.LIB)
            Integer numReg = totalComprobantesValidado;
            String codLibroCabeceraRC = keyUsu.getCodLibro();
            // The correlative is read even when no header is written later.
            String num_ajuste_posterior = String.valueOf(ajustePosteriorDAO.correlativo(keyUsu));
            String ind_enviado_ajuste = "0";
            String cod_estado_ajuste = "1";
            String ind_propuesta_ajuste = "NO";
            String ind_tipo_ajuste_posterior = "2";
            String ind_ajuste_posterior_ple = "";
            String cod_situacion = "1";
            Integer cnt_total_documentos = numReg;
            String cod_usuregis = USUARIO_SOL;
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());


            fieldUpdate = new HashMap<>();

            // Any parametric inconsistency gives state "03" and skips the header. Functional
            // inconsistencies alone do not block it, so with 0 .PAR lines and 5 .FUN lines the
            // state is "04" and a header is written.
            if (totalIncParam > 0) {
                fieldUpdate.put("cod_esta_proceso", "03");
            } else {
                fieldUpdate.put("cod_esta_proceso", "04");

                ////////////////// INICIA GRABADO DE DATOS CABECERA //
                LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - Inicia Grabado de Datos en Cabecera");
              
                // The header is built by the DAO from these fixed indicator values, with
                // cnt_total_documentos equal to the .LIB count, and is then inserted.
                AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesND(keyUsu,
                        num_ajuste_posterior,
                        numTicket,
                        ind_enviado_ajuste,
                        cod_estado_ajuste,
                        ind_propuesta_ajuste,
                        ind_tipo_ajuste_posterior,
                        ind_ajuste_posterior_ple,
                        cod_situacion,
                        cnt_total_documentos,
                        cod_usuregis,
                        fec_regis);


                ajustePosteriorDAO.insertCabAjustPost(cabecera,
                        keyUsu,
                        USUARIO_SOL
                );
            }

            //////////////// 11, Actualizando Proceso Masivo
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 11. Actualiza Proceso");
            procMasRes.setCod_libro(keyUsu.getCodLibro());
            procMasRes.setNum_ticket(numTicket);
            procMasRes.setNum_ruc(keyUsu.getNumRuc());
            procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
            procMasRes.setCnt_filas_validada(totalComprobantesValidado);
            procMasRes.setCnt_cp_informados(numFilas);
            // Error total adds parametric and functional lines, e.g. 3 + 2 = 5, plus
            // listInconsist's size.
            procMasRes.setCnt_errores(totalIncParam + totalIncFun + listInconsist.size());
            // Rows with errors are the rows in diff.txt minus the valid ones, e.g. 1,000 − 940 =
            // 60.
            procMasRes.setCnt_cp_error(numFilas.intValue() - totalComprobantesValidado.intValue());
            procMasRes.setCod_usuaregis(USUARIO_SOL);
            procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));


            // fieldUpdate already holds the state chosen above; the end timestamps are added, and
            // the same num_ticket filter is used for the final update.
            fieldUpdate.put("cod_usumodif", USUARIO_SOL);
            fieldUpdate.put("fec_modif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);

            //////////////////// 12, Insertando resumen del proceso
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 12. Inserta Resumen Proceso");
            // The summary row is inserted only after the process row has its final state.
            procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);


            //////////////////// 13, Generando archivo de reporte de inconsistencias
            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - 13. Genera Reporte Inconsistencias");
            // The report receives the counts computed in step 9 and the functional error total,
            // and writes into fileFullPath before the cleanup below runs.
            generalRCEService.descargarArchivoReporteInconsisAjustPosteriores(keyUsu,
                    fileFullPath,
                    listInconsist,
                    numTicket,
                    fileExport.getName(),
                    totalComprobantesValidado,
                    totalIncParam,
                    totalIncFun + listInconsist.size(),
                    NOM_RUC,
                    numFilas,
                    totalFilaErrores);

            LOGGER.info("<<IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>> - PROCESO FINALIZADO");

            LOGGER.info("Removiendo proceso: " + App.PROCESOS);

            // Uses the two-argument remove, so the entry goes only while it still maps to this
            // ticket; a later run for the same key is left alone. The cleanup below runs only
            // when every step succeeded; on failure the entry is removed in the catch block.
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
            // Borra los archivos de trabajo, conservando solo los zip
            File[] list =new File(fileFullPath).listFiles();
            for (File file :list){
                if(!file.getName().endsWith("zip")){
                    file.delete();
                }
            }

        } catch (Exception e) {
            // Errors are logged and not rethrown. The process row is marked "11" (finalizado por
            // error del sistema), and working files stay on disk.
            e.printStackTrace();
            LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>>  "+e.getMessage());
            try {
                // A fresh map is used, so only the error state and end time are written. The
                // nested try makes sure a failed update still lets the App.PROCESOS removal below
                // run.
                fieldUpdate = new HashMap<>();
                fieldUpdate.put("cod_esta_proceso", "11");
                fieldUpdate.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                procesoMasivoDAO.actualizar(keyUsu, fieldUpdate, fieldWhere);
            } catch (Exception ex) {
                LOGGER.error("<<ERROR EN IMPORTAR AJUSTE POSTERIOR NO DOMICILIADO>>  "+ex.getMessage());
            }
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
        }


        // Reached on both success and failure, because the inner catch does not rethrow.
        LocalDateTime datetime2 = LocalDateTime.now();
        LOGGER.info("Hora fin = " + datetime2);

    }
}
