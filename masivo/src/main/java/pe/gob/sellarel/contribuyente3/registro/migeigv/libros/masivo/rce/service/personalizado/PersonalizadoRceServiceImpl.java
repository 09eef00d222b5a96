/*
 * Migrates a taxpayer's customized purchase-register data for one period from zip files in a
 * ticket folder into database tables, then records the ticket's outcome. migrarPersonalizado
 * registers the run in App.PROCESOS, builds one SqliteMasivoParam that every step shares, and
 * calls ejecutarMigracion once per task in a fixed order. ejecutarMigracion finds and unzips that
 * task's file and hands the extracted path to a step method. Most step methods delegate to
 * PersonalizadoFilesUtil, while the two ajustes posteriores steps parse pipe-separated lines here
 * and write through the DAO. The first step that throws stops the rest, and the ticket is then
 * marked CON_ERRORES instead of CORRECTO.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions.PersonalizadoException;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.MapUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.PersonalizadoZipUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;

import persistence.api.sqlite.model.KeyUsu;

/**
 * The fields hold only collaborators, never per-run values; everything a run needs travels in the
 * SqliteMasivoParam that migrarPersonalizado builds, so each step method takes all its inputs as
 * arguments. The DAO lookups run in the field initializers, so FabricaServicio.instance has to be
 * set up before this service is created.
 */
public class PersonalizadoRceServiceImpl implements PersonalizadoRceService {

    private static final Logger LOGGER = LoggerFactory.getLogger(PersonalizadoRceServiceImpl.class);

    /**
     * procesoMasivoDAO is used only by actualizarComprobantesImportados to save the proposal
     * step's imported-line count, and any exception from it there is logged rather than passed on.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
    /**
     * preliminarRceDao is used only for the three deletes that clear comprobantes, modified
     * documents and casillas before the comprobantesLibros file is loaded; it does no inserts in
     * this class.
     */
    private IPreliminarRCEDAO preliminarRceDao = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
    /**
     * inconsistenciasRceDao only deletes in this class, in two steps with different delete calls;
     * the rows for both inconsistency steps are then loaded by personalizadoFilesUtil.
     */
    private IInconsistenciaRCEDAO inconsistenciasRceDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
    /**
     * personTicketDao is reached only through actualizarTicket, which catches and logs whatever
     * the status update throws.
     */
    private IPersonTicketDAO personTicketDao = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
    /**
     * ajustePosteriorDAO serves both ajustes posteriores steps: one header table cleared by user
     * key, and five comprobante tables cleared by user key and period, one table per adjustment
     * type.
     */
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
    /**
     * procMasivoDAO comes from the rvie package rather than the rce one, and it is used only to
     * close the bulk-process record once every step has finished.
     */
    private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);

    /**
     * personalizadoFilesUtil reads and loads the file for ten of the twelve steps; only the two
     * ajustes posteriores steps parse their files in this class. The instance is created with the
     * service and reused by every run.
     */
    private final PersonalizadoFilesUtil personalizadoFilesUtil = new PersonalizadoFilesUtil();

    /**
     * Runs one customized migration for one RUC and period. Exceptions raised inside the try are
     * caught, logged and recorded on the ticket as CON_ERRORES, so the caller learns the outcome
     * from the ticket state rather than from an exception. The params map must supply codUsuario
     * and ticketFolder, and may supply numTicket and tipoDelta.
     */
    @Override
    public void migrarPersonalizado(String numRuc, String perTributario, Map<String, String> params) {
        LOGGER.info("Inicio de migracion de personalizado de RCE");
        // Taken before the map registration so the final log line covers the whole run, including
        // the ticket and process-record updates.
        Instant startTime = Instant.now();
        // numTicket is read without the required check, unlike codUsuario and ticketFolder. A
        // missing ticket number reaches the process map and the ticket updates as it is.
        String numTicket = MapUtil.obtainParam(params, "numTicket", String.class);
        // The book code for the whole run, and part of the App.PROCESOS key. Some rows written
        // below use "080400" instead.
        String codLibro = "080000";
        // This one KeyUsu is passed unchanged to every DAO call in the run, either through
        // taskParams or directly, so all steps address the same RUC, book "080000" and period.
        KeyUsu keyUsu = new KeyUsu(numRuc, codLibro, perTributario);
        // The run is registered in App.PROCESOS before the try, under RUC + book + period
        // concatenated. The finally block removes it on every exit path, including failures
        // reading the required params. For example, RUC 20100000001, book 080000 and period 202401
        // give the key "20100000001080000202401".
        App.PROCESOS.put(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu(), numTicket);
        try {
            // If this lookup throws, no step has run yet; the catch below marks the ticket
            // CON_ERRORES and the finally block still removes the run from App.PROCESOS.
            String codUsuario = MapUtil.obtainRequiredParam(params, "codUsuario", String.class);
            // Paths.get throws InvalidPathException for a string the file system cannot parse,
            // which also ends in the catch before any step runs. The folder is not checked here;
            // each step searches it later inside ejecutarMigracion.
            Path ticketFolderPath = Paths.get(MapUtil.obtainRequiredParam(params, "ticketFolder", String.class));
            // Without a tipoDelta param, the run uses "C". The value is only used by the propuesta
            // step.
            String tipoDelta = MapUtil.obtainOptionalParam(params, "tipoDelta", String.class, "C");
            // Built once and handed to every step. The steps only read from it, so all of them see
            // the same ticket, folder, user, key, book code and tipoDelta.
            SqliteMasivoParam taskParams = SqliteMasivoParam.builder()
                    .numRuc(numRuc)
                    .codLibro(codLibro)
                    .perTributario(perTributario)
                    .numTicket(numTicket)
                    .ticketFolderPath(ticketFolderPath)
                    .codUsuario(codUsuario)
                    .keyUsu(keyUsu)
                    .tipoDelta(tipoDelta)
                    .build();

            // Order matters. Each step deletes its own target rows for the period before it loads
            // new ones, and some later steps load data linked to earlier ones. Reordering can
            // change what is left if a later step fails.
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_REGISTROS_LIBROS, taskParams, this::migrarRegistrosLibrosRce);
            // Each method reference passed here has to fit PersonalizadoTaskMethod: it takes the
            // shared params and the extracted file path, returns nothing and reports failure only
            // by throwing, which ejecutarMigracion turns into a PersonalizadoException naming the
            // task.
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_PROPUESTA, taskParams, this::migrarPropuestaRce);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_LIBROS, taskParams, this::migrarComprobantesLibrosRce);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS_LIBROS, taskParams, this::migrarInconsistenciasLibrosRce);
            // The two inconsistency steps clear rows through different delete calls on the same
            // DAO: this one passes the run's book code, while the book-level step before it passes
            // none.
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS, taskParams, this::migrarInconsistenciasRce);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_DATOSFV621, taskParams, this::migrarDatosFV621);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_CONTROL_PROCESOS, taskParams, this::migrarControlProcesos);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_CASILLAS_PROPUESTAS, taskParams, this::migrarCasillasPropuestas);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_NO_DOMICILIADOS, taskParams, this::migrarNoDomiciliados);
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_PRESENTACIONS_LIBROS, taskParams, this::migrarPresentacionesLibros);
            // The ajustes headers load before their comprobantes. The two steps clear differently:
            // the header step deletes by user key alone, the comprobante step by user key and
            // period, and each returns before deleting when its file has no lines.
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_AJUSTES_POSTERIORES, taskParams, this::migrarAjustesPosteriores);
            // If this last step throws, all earlier steps have already finished their work, yet
            // the whole ticket is still marked CON_ERRORES.
            ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_AJUSTES_POSTERIORES, taskParams, this::migrarComprobantesAjustesPosteriores);

            // These lines run only when every step finished without an exception. A step skipped
            // for lack of a file still counts as finished.
            actualizarTicket(keyUsu, numTicket, EnumResultadoCarga.CORRECTO);
            // "10" is written to the process record only on success. If this update throws, the
            // catch below marks the ticket CON_ERRORES even though it was just set to CORRECTO.
            actualizarEstadoProcesoMasivo(numTicket, "10", codUsuario, keyUsu,"");
        } catch (Exception ex) {
            // Exceptions from a step arrive here as the PersonalizadoException built in
            // ejecutarMigracion, naming the failed task; those from the param lookups or the
            // process-record update arrive as they were thrown. No step after the failed one has
            // run.
            LOGGER.error("Error no controlado en la migracion del personalizado", ex);
            // The ticket gets the single CON_ERRORES state whichever part failed, and this path
            // does not call actualizarEstadoProcesoMasivo, so the process record is left as it was
            // before the run.
            actualizarTicket(keyUsu, numTicket, EnumResultadoCarga.CON_ERRORES);
        } finally {
            // The key must be built exactly as in the put above, from the same KeyUsu, or the
            // entry for this run would remain in the map after the run ends.
            App.PROCESOS.remove(keyUsu.getNumRuc() + keyUsu.getCodLibro() + keyUsu.getPerTribu());
            // Logged on every exit path, so the elapsed time appears for runs that fail as well as
            // for those that succeed.
            LOGGER.info("Fin de migracion de personalizado de RCE en {} milisegundos",
                    Duration.between(startTime, Instant.now()).toMillis());
        }
    }

    /**
     * Closes the bulk-process record for the ticket. The modification and end times both use the
     * current moment, in the "yyyy-MM-dd HH:mm:ss" style of the converter. Exceptions propagate to
     * the caller.
     */
    private void actualizarEstadoProcesoMasivo(String numTicket, String estadoProceso, String codUsuario, KeyUsu keyUsu, String desErr) throws Exception {
        // A fresh ProcMasivo carries only the ticket, state, user, two timestamps and error text
        // set below; any other field keeps whatever a new ProcMasivo holds by default.
        ProcMasivo proc = new ProcMasivo();
        proc.setNum_ticket(numTicket);
        proc.setCod_esta_proceso(estadoProceso);
        proc.setCod_usumodif(codUsuario);
        // Each timestamp comes from its own new Date() call, so if the clock crosses a second
        // boundary between the two calls, the modification and end times differ by one second in
        // the formatted text.
        proc.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        proc.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        // The success path passes an empty string here, so des_error is set to "" rather than
        // null.
        proc.setDes_error(desErr);
        procMasivoDAO.actualizar(keyUsu,proc);
    }


    /**
     * Replaces the period inconsistencies. Both delete calls run before the file is loaded, so an
     * error while loading leaves those rows removed.
     */
    private void migrarInconsistenciasRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        // The book code passed here is the run's "080000", taken from the params, not the "080400"
        // that some rows in the ajustes posteriores steps carry.
        inconsistenciasRceDao.eliminarPorMigraInconsis(
                migrarParams.getKeyUsu(),
                migrarParams.getNumRuc(),
                migrarParams.getPerTributario(),
                migrarParams.getCodLibro());
        // This delete receives no book code, unlike the call above; both deletes must finish
        // before the file is read, since the load comes after them.
        inconsistenciasRceDao.eliminarPorMigraCasillaInconsis(
                migrarParams.getKeyUsu(),
                migrarParams.getNumRuc(),
                migrarParams.getPerTributario());

        // Unlike the other loads done through personalizadoFilesUtil, this one receives no user
        // code, only the key and the extracted path.
        personalizadoFilesUtil.migrarInconsistencias(migrarParams.getKeyUsu(), personalizadoFilePath);
    }

    /**
     * Replaces the book inconsistencies for the period, deleting first and then loading from the
     * file.
     */
    private void migrarInconsistenciasLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        // The RUC and period passed here come from the run params, not from the file being loaded.
        inconsistenciasRceDao.eliminarpPorCodOrigenInconsLibro(
                migrarParams.getKeyUsu(),
                migrarParams.getNumRuc(),
                migrarParams.getPerTributario());
        // This delete takes the period but not the RUC, unlike the one before it; if either
        // throws, the file is never read and the step fails.
        inconsistenciasRceDao.eliminarCasillaInconsLibro(migrarParams.getKeyUsu(),migrarParams.getPerTributario());

        // The load runs only after both deletes have returned, and it receives the user code from
        // the run params for the rows it writes.
        personalizadoFilesUtil.migrarInconsistenciasLibros(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    /**
     * The three deletes clear comprobantes, modified documents and casillas for the period before
     * the load. All three must run before loading, or old and new rows would mix.
     */
    private void migrarComprobantesLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        //Eliminacion de comprobantes
        preliminarRceDao.eliminarTodoCOMPLIBRO(migrarParams.getKeyUsu(),migrarParams.getPerTributario());
        // If this delete throws, the load below does not run and the step fails, and this method
        // does not restore the rows the delete above has already removed.
        preliminarRceDao.eliminarTodoDOCUMODLIB(migrarParams.getKeyUsu(),migrarParams.getPerTributario());
        preliminarRceDao.eliminarTodoCasillaCP(migrarParams.getKeyUsu(),migrarParams.getPerTributario());

        // The user code passed here comes from the run params, the same value used for every other
        // step's rows.
        personalizadoFilesUtil.migrarComprobantesLibros(migrarParams.getKeyUsu(),personalizadoFilePath, migrarParams.getCodUsuario());

    }

    /**
     * This step runs no delete of its own before handing the file to personalizadoFilesUtil,
     * unlike the comprobantes and inconsistencias steps; whatever replacement of old rows it needs
     * happens inside that call.
     */
    private void migrarRegistrosLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarRegistrosLibrosRce(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    /**
     * Loads the proposal and records how many lines were imported. The count comes from the util's
     * return value, so 0 is recorded when nothing was imported.
     */
    private void migrarPropuestaRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        // tipoDelta is passed as received, or "C" when the run params had none; this is the only
        // step that uses it.
        int lineasImportadas = personalizadoFilesUtil.migrarPropuestaRce(
                migrarParams.getKeyUsu(),
                personalizadoFilePath,
                migrarParams.getCodUsuario(),
                migrarParams.getTipoDelta());
        // Called only after the load returns; if the load throws, no count is saved for this run
        // and the step fails.
        actualizarComprobantesImportados(
                migrarParams.getKeyUsu(),
                migrarParams.getNumTicket(),
                migrarParams.getCodUsuario(),
                lineasImportadas);
    }

    /**
     * Saves the imported-row count under book "080400". The other counters are fixed at 0. A
     * failure here is only logged and does not fail the migration.
     */
    private void actualizarComprobantesImportados(KeyUsu keyUsu, String numTicket, String codUsuario, int lineasImportadas) {
        // Example: a proposal load that returns 250 saves a record with cnt_cp_informados 250,
        // while cnt_filas_validada, cnt_errores and cnt_cp_error are all 0.
        ProcMasResRCE procMasRes = new ProcMasResRCE();
        // keyUsu still carries book "080000"; only this result record is tagged "080400", so the
        // record's book code differs from the run key it is saved under.
        procMasRes.setCod_libro("080400");
        procMasRes.setNum_ticket(numTicket);
        procMasRes.setNum_ruc(keyUsu.getNumRuc());
        procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
        procMasRes.setCnt_filas_validada(0);
        procMasRes.setCnt_cp_informados(lineasImportadas);
        procMasRes.setCnt_errores(0);
        procMasRes.setCnt_cp_error(0);
        procMasRes.setCod_usuaregis(codUsuario);
        // The registration time is the moment this method runs, in the converter's format, not the
        // time the run started.
        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        try {
            procesoMasivoDAO.upsertFilasMigradas(keyUsu, procMasRes);
        } catch (Exception e) {
            LOGGER.error("no se pudo actualizar la cantidad de filas migradas", e);
        }
    }

    /**
     * This step and the next four delegate wholly to personalizadoFilesUtil with the user key,
     * file path and user code; none of them deletes anything in this class before the load.
     */
    private void migrarDatosFV621(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarDatosFV621(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    private void migrarControlProcesos(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarControlProcesos(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    private void migrarCasillasPropuestas(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarCasillasPropuestas(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    private void migrarNoDomiciliados(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarNoDomiciliados(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    private void migrarPresentacionesLibros(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
        personalizadoFilesUtil.migrarPresentacionesLibros(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
    }

    /**
     * Replaces the ajustes posteriores headers for the user from a "|"-separated file. An empty
     * file returns before the delete, so existing rows are kept in that case.
     */
    private void migrarAjustesPosteriores(SqliteMasivoParam params, Path personalizadoFilePath) throws Exception {
        // The separator is written as a regular expression, with the pipe escaped so it matches a
        // literal "|" character. Each line of the file becomes one String[] in the list.
        final List<String[]> info = Utilitario.txtToListPersonalizado(personalizadoFilePath, "\\|");
        // Rows collect here during the loop and reach the DAO in one batch call after the last
        // line has been parsed.
        final List<AjustePostRCE> listaAjustePostRCE = new ArrayList<>();

        if (info.isEmpty()) {
            LOGGER.info("archivo vacio: {}", personalizadoFilePath);
            return;
        }

        // The delete happens only once the file is known to have lines. From here on, any parse
        // error leaves the table emptied for this user.
        ajustePosteriorDAO.eliminarPorMigra(params.getKeyUsu());


        // Columns 0 to 11 are common to every type. Each adjustment type then reads its own block
        // of columns: 12–24 for type 1, 25–33 for type 2, 34–45 for type 3, 46–51 for type 4 and
        // 52–60 for type 5. Columns 62–64 hold audit data. Every line must have at least 65
        // columns, or indexing throws.
        for (String[] item : info) {
            // The twelve common columns are kept as raw strings, without trimming or turning empty
            // values into null.
            final String num_ajus_post = item[0];
            final String num_ruc = item[1];
            final String per_periodo_tribu = item[2];
            final String cod_libro = item[3];
            final String cod_libro_sle_ple = item[4];
            // This is the ticket number written in the file, not the run's ticket; the row keeps
            // the file's value.
            final String num_ticket = item[5];
            final String ind_enviado_ajuste = item[6];
            final String cod_estado_ajuste = item[7];
            final String ind_propuesta_ajuste = item[8];
            // Column 9 selects the block of amount columns read below. It is compared as an exact
            // string, so a value such as " 1" or "01" matches no case.
            final String ind_tipo_ajuste_posterior = item[9];
            final String ind_ajuste_posterior_ple = item[10];
            final String cod_situacion = item[11];

            // Which amount fields a line fills depends on its type: types 2 and 5 fill the same
            // eight fields, type 4 fills five of type 1's fields, and type 3 is described at its
            // own case.
            Integer cnt_total_documentos = null;
            BigDecimal mto_total_bi_gravada_dg = null;
            BigDecimal mto_total_igv_dg = null;
            BigDecimal mto_total_bi_gravada_dgng = null;
            BigDecimal mto_total_igv_dgng = null;
            BigDecimal mto_total_bi_gravada_dng = null;
            BigDecimal mto_total_igv_dng = null;
            BigDecimal mto_total_valor_adq_qng = null;
            BigDecimal mto_total_isc = null;
            BigDecimal mto_total_icbp = null;
            BigDecimal mto_total_otros_trib = null;
            BigDecimal mto_sum_total_cp = null;
            BigDecimal mto_total_imb = null;
            BigDecimal mto_total_val_adq = null;
            BigDecimal mto_total_retencion_igv = null;
            BigDecimal mto_total_rta_bta = null;
            BigDecimal mto_total_deduc_costo = null;
            BigDecimal mto_total_rta_neta = null;
            BigDecimal mto_total_imp_retenido = null;
            // The registering user always comes from the run params, not from the file.
            String cod_usuregis = params.getCodUsuario();

            // Column 62 is kept as it is, so an empty registration date reaches the row as an
            // empty string, unlike the two modification columns below. Column 61 is not read by
            // this method.
            final String fec_regis = item[62];
            // Empty modification user and date columns become null rather than empty strings.
            final String cod_usumodif = Utilitario.nullIfEmpty(item[63]);
            final String fec_modif = Utilitario.nullIfEmpty(item[64]);

            // Amounts outside the line's own type stay null. An unknown type leaves every amount
            // and the count null, but the row is still inserted.
            switch (ind_tipo_ajuste_posterior) {
                // Example: a type "1" line with "5" in column 12 and "1200.50" in column 13 gives
                // cnt_total_documentos 5 and mto_total_bi_gravada_dg 1200.50, while the fields
                // used only by types 2 and 5 stay null.
                case "1": {
                    // Only the count column tolerates an empty value. The new BigDecimal calls
                    // throw NumberFormatException on an empty field, and that aborts the whole
                    // run.
                    cnt_total_documentos = Utilitario.nullIfEmpty(item[12], Integer::parseInt);
                    mto_total_bi_gravada_dg = new BigDecimal(item[13]);
                    mto_total_igv_dg = new BigDecimal(item[14]);
                    mto_total_bi_gravada_dgng = new BigDecimal(item[15]);
                    mto_total_igv_dgng = new BigDecimal(item[16]);
                    mto_total_bi_gravada_dng = new BigDecimal(item[17]);
                    mto_total_igv_dng = new BigDecimal(item[18]);
                    mto_total_valor_adq_qng = new BigDecimal(item[19]);
                    mto_total_isc = new BigDecimal(item[20]);
                    mto_total_icbp = new BigDecimal(item[21]);
                    mto_total_otros_trib = new BigDecimal(item[22]);
                    mto_sum_total_cp = new BigDecimal(item[23]);
                    mto_total_imb = new BigDecimal(item[24]);
                    break;
                }
                // Type 2 reads nine columns, 25 to 33: the document count followed by eight
                // amounts.
                case "2": {
                    cnt_total_documentos = Utilitario.nullIfEmpty(item[25],Integer::parseInt);
                    mto_total_val_adq = new BigDecimal(item[26]); // mto_total_val_adq
                    mto_total_otros_trib = new BigDecimal(item[27]);
                    mto_sum_total_cp = new BigDecimal(item[28]); // sum_total_cp
                    mto_total_retencion_igv = new BigDecimal(item[29]); // mto_total_retencion_IGV
                    mto_total_rta_bta = new BigDecimal(item[30]); // mto_total_rta_bta
                    mto_total_deduc_costo = new BigDecimal(item[31]); // mto_total_deduc_costo
                    mto_total_rta_neta = new BigDecimal(item[32]); // mto_total_rta_neta
                    mto_total_imp_retenido = new BigDecimal(item[33]); // mto_total_imp_retenido
                    break;
                }
                // Type 3 fills the same fields as type 1 except mto_total_imb, reading them from
                // columns 34 to 45 in the same order.
                case "3": {
                    cnt_total_documentos = Utilitario.nullIfEmpty(item[34], Integer::parseInt); // cnt_total_documentos
                    mto_total_bi_gravada_dg = new BigDecimal(item[35]); // mto_total_bi_gravada_DG
                    mto_total_igv_dg = new BigDecimal(item[36]);
                    mto_total_bi_gravada_dgng = new BigDecimal(item[37]); // mto_total_bi_gravada_DGNG
                    mto_total_igv_dgng = new BigDecimal(item[38]);
                    mto_total_bi_gravada_dng = new BigDecimal(item[39]); // mto_total_bi_gravada_DNG
                    mto_total_igv_dng = new BigDecimal(item[40]);
                    mto_total_valor_adq_qng = new BigDecimal(item[41]);
                    mto_total_isc = new BigDecimal(item[42]);
                    mto_total_icbp = new BigDecimal(item[43]);
                    mto_total_otros_trib = new BigDecimal(item[44]);
                    mto_sum_total_cp = new BigDecimal(item[45]); // SUM_mto_total_CP
                    break;
                }
                // Type 4 reads columns 46 to 51; column 47 goes to mto_sum_total_cp before the
                // base and IGV columns, an order different from type 1.
                case "4": {
                    cnt_total_documentos = Utilitario.nullIfEmpty(item[46], Integer::parseInt);
                    mto_sum_total_cp = new BigDecimal(item[47]);
                    mto_total_bi_gravada_dg = new BigDecimal(item[48]);
                    mto_total_igv_dg = new BigDecimal(item[49]);
                    mto_total_icbp = new BigDecimal(item[50]);
                    mto_total_otros_trib = new BigDecimal(item[51]);
                    break;
                }
                // Type 5 fills the same eight amount fields as type 2, reading them from columns
                // 52 to 60.
                case "5": {
                    cnt_total_documentos = Utilitario.nullIfEmpty(item[52], Integer::parseInt);
                    mto_total_val_adq = new BigDecimal(item[53]);
                    mto_total_otros_trib = new BigDecimal(item[54]);
                    mto_sum_total_cp = new BigDecimal(item[55]);
                    mto_total_retencion_igv = new BigDecimal(item[56]);
                    mto_total_rta_bta = new BigDecimal(item[57]);
                    mto_total_deduc_costo = new BigDecimal(item[58]);
                    mto_total_rta_neta = new BigDecimal(item[59]);
                    mto_total_imp_retenido = new BigDecimal(item[60]);
                    break;
                }
            }
            // The builder takes the RUC, period and book code from columns 1 to 3 of the line, so
            // the rows carry the file's values rather than being set to the run's RUC and period.
            AjustePostRCE ajustePostRCE = AjustePostRCE.builder()
                    .num_ajus_post(num_ajus_post)
                    .num_ruc(num_ruc)
                    .per_periodo_tribu(per_periodo_tribu)
                    .cod_libro(cod_libro)
                    .num_ticket(num_ticket)
                    .ind_enviado_ajuste(ind_enviado_ajuste)
                    .cod_estado_ajuste(cod_estado_ajuste)
                    .ind_propuesta_ajuste(ind_propuesta_ajuste)
                    .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                    .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple)
                    .cnt_total_documentos(cnt_total_documentos)
                    .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                    .mto_total_igv_dg(mto_total_igv_dg)
                    .mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
                    .mto_total_igv_dgng(mto_total_igv_dgng)
                    .mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
                    .mto_total_igv_dng(mto_total_igv_dng)
                    .mto_total_valor_adq_qng(mto_total_valor_adq_qng)
                    .mto_total_isc(mto_total_isc)
                    .mto_total_icbp(mto_total_icbp)
                    .mto_total_otros_trib(mto_total_otros_trib)
                    .mto_sum_total_cp(mto_sum_total_cp)
                    .mto_total_imb(mto_total_imb)
                    .cod_libro_sle_ple(cod_libro_sle_ple)
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .cod_usumodif(cod_usumodif)
                    .fec_modif(fec_modif)
                    .cod_situacion(cod_situacion)
                    .mto_total_val_adq(mto_total_val_adq)
                    .mto_total_retencion_igv(mto_total_retencion_igv)
                    .mto_total_rta_bta(mto_total_rta_bta)
                    .mto_total_rta_neta(mto_total_rta_neta)
                    .mto_total_deduc_costo(mto_total_deduc_costo)
                    .mto_total_imp_retenido(mto_total_imp_retenido)
                    .build();
            // Duplicate lines are not detected here; each line, repeated or not, becomes one row
            // in the batch.
            listaAjustePostRCE.add(ajustePostRCE);
        }
        // All rows go to the DAO in one call after the loop, so nothing is inserted if any line
        // fails to parse.
        ajustePosteriorDAO.insertarMasivoAjustPost(params.getKeyUsu(), listaAjustePostRCE);
    }



    /**
     * Replaces the ajuste posterior comprobantes for the period. Each line goes to one of five
     * lists by its adjustment type, and each list is inserted into its own table.
     */
    private void migrarComprobantesAjustesPosteriores(SqliteMasivoParam params, Path personalizadoFilePath)
            throws Exception {
        // Read the same way as the header file: pipe-separated, one String[] per line.
        final List<String[]> info = Utilitario.txtToListPersonalizado(personalizadoFilePath, "\\|");
        // With an empty file, the method returns before the deletes, so the existing rows in all
        // five tables are kept.
        if (info.isEmpty()) {
            LOGGER.info("archivo vacio: {}", personalizadoFilePath);
            return;
        }
        // One list per target table. Each line goes to at most one list, chosen by column 5; a
        // line whose type matches no case is left out without a log entry.
        final List<CompAjustPostRCE>  listaComAjusPos= new ArrayList<>();
        final List<CompAjustPostNDRCE>  listaComAjusPosND= new ArrayList<>();
        final List<CompAjustPostPANDRCE>  listaComAjusPosPAND= new ArrayList<>();
        final List<CompAjustPostPagRCE> listaComAjusPosPAg = new ArrayList<>();
        final List<CompAjustPostPasRCE> listaComAjusPosPAs = new ArrayList<>();
        final List<Integer> listaNumInconsistencias = new ArrayList<>();

        final String num_Ruc = params.getNumRuc();
        // periodo is the run's period and drives the five deletes below; the period written on
        // type 1 rows comes from column 3 of the file instead.
        final String periodo = params.getPerTributario();
        // These rows are always tagged with book "080400", whatever the run's book code is.
        final String cod_libro = "080400";

        // All five tables are cleared for the period before any line is parsed. A bad line later
        // leaves them empty.
        ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOST(params.getKeyUsu(), periodo);
        ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTND(params.getKeyUsu(), periodo);
        ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAG(params.getKeyUsu(), periodo);
        ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAS(params.getKeyUsu(), periodo);
        ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAND(params.getKeyUsu(), periodo);

        // Columns 0 and 1 and 3 to 22 are shared by all types. Column 2 is not read. Each type
        // reads its own range: 24–84 for type 1, 85–123 for type 2, 124–192 for type 3, 193–241
        // for type 4 and 242–307 for type 5. All types take their audit data from columns 309–311,
        // so every line needs at least 312 columns.
        for (String[] item : info) {
            // Column 0, column 6 (cod_car) and the fixed book code are the only values every one
            // of the five builders receives.
            final String num_ajuste_posterior = item[0];
            final String num_ruc = item[1];
            final String per_tributario = item[3];
            final String ind_propuesta_ajuste = item[4];
            // Column 5 selects the switch case below and is compared as an exact string.
            final String ind_tipo_ajuste_posterior = item[5];
            final String cod_car = item[6];
            final String cod_tipo_CDP = item[7];
            // Series and CDP number become null when empty, while cod_tipo_CDP and num_ticket stay
            // raw strings.
            final String num_serie_CDP = Util.nullIfEmpty(item[8]);
            final String num_CDP = Util.nullIfEmpty(item[9]);
            final String num_ticket = item[10];
            // Integer.parseInt throws on an empty or non-numeric field. Any numeric column read
            // this way must be filled on every line.
            final Integer num_operacion = Integer.parseInt(item[11]);
            final Integer num_registro = Integer.parseInt(item[12]);
            final String cod_tipo_carga = item[13];
            final String cod_estado_comprobante = item[14];
            // The dates in columns 15 and 16 are kept as text, not parsed, so their format is
            // whatever the file holds.
            final String fec_emision = item[15];
            final String fec_venc_pag = item[16];
            final String num_CDP_rango_final = Util.nullIfEmpty(item[17]);
            final String cod_tipo_doc_identidad_proveedor = Util.nullIfEmpty(item[18]);
            final String num_doc_identidad_proveedor = Util.nullIfEmpty(item[19]);
            final String nom_razon_social_proveedor = Util.nullIfEmpty(item[20]);
            final String cod_moneda = item[21];
            // The tax-rate column is read with mtoVacioCero, unlike the integer columns.
            final BigDecimal por_tasaIGV = Utilitario.mtoVacioCero(item[22]);

            // Cada tipo de ajuste posterior lee su propio rango de columnas de la linea
            switch (ind_tipo_ajuste_posterior) {
                // Type 1 reads columns 24 to 84, and it is the only type whose builder also gets
                // the shared columns 3 to 22 and the audit values from columns 309 to 311. Column
                // 23 is read by no type.
                case "1": {
                    // For type 1, the integer columns 24, 33 and 45 must be numeric.
                    final Integer ann_dam_dsi = Integer.parseInt(item[24]);
                    final BigDecimal mto_bi_gravado_dg = Utilitario.mtoVacioCero(item[25]);
                    final BigDecimal mto_igv_ipm_dg = Utilitario.mtoVacioCero(item[26]);
                    final BigDecimal mto_bi_gravado_dgng = Utilitario.mtoVacioCero(item[27]);
                    final BigDecimal mto_igv_ipm_dgng = Utilitario.mtoVacioCero(item[28]);
                    final BigDecimal mto_bi_gravado_dng = Utilitario.mtoVacioCero(item[29]);
                    final BigDecimal mto_igv_ipm_dng = Utilitario.mtoVacioCero(item[30]);
                    final BigDecimal mto_valor_adq_ng = Utilitario.mtoVacioCero(item[31]);
                    // Column 32 stays a raw string, while its neighbour at column 33 must parse as
                    // an integer.
                    final String cod_dam_DsiLc = item[32];
                    final Integer cod_clasif_BssSss = Integer.parseInt(item[33]);
                    final BigDecimal mto_imb = Utilitario.mtoVacioCero(item[34]);
                    final String cod_car_orig_IndEoI = item[35];
                    final String ind_detraccion = item[36];
                    final String cod_tipo_nota = item[37];
                    final BigDecimal mto_ISC = Utilitario.mtoVacioCero(item[38]);
                    final BigDecimal mto_Icbp = Utilitario.mtoVacioCero(item[39]);
                    final BigDecimal mto_otros_trib = Utilitario.mtoVacioCero(item[40]);
                    final BigDecimal mto_total_CP = Utilitario.mtoVacioCero(item[41]);
                    final BigDecimal mto_tipo_cambio = Utilitario.mtoVacioCero(item[42]);
                    final String cod_id_proyecto = item[43];
                    final BigDecimal por_participacion = Utilitario.mtoVacioCero(item[44]);
                    final Integer num_inconsistencias = Integer.parseInt(item[45]);
                    // Free-text columns 46 to 84 map one-to-one onto des_campo_libre_1 to
                    // des_campo_libre_39, and the empty ones become null.
                    final String des_campo_libre_1 = Utilitario.nullIfEmpty(item[46]);
                    final String des_campo_libre_2 = Utilitario.nullIfEmpty(item[47]);
                    final String des_campo_libre_3 = Utilitario.nullIfEmpty(item[48]);
                    final String des_campo_libre_4 = Utilitario.nullIfEmpty(item[49]);
                    final String des_campo_libre_5 = Utilitario.nullIfEmpty(item[50]);
                    final String des_campo_libre_6 = Utilitario.nullIfEmpty(item[51]);
                    final String des_campo_libre_7 = Utilitario.nullIfEmpty(item[52]);
                    final String des_campo_libre_8 = Utilitario.nullIfEmpty(item[53]);
                    final String des_campo_libre_9 = Utilitario.nullIfEmpty(item[54]);
                    final String des_campo_libre_10 = Utilitario.nullIfEmpty(item[55]);
                    final String des_campo_libre_11 = Utilitario.nullIfEmpty(item[56]);
                    final String des_campo_libre_12 = Utilitario.nullIfEmpty(item[57]);
                    final String des_campo_libre_13 = Utilitario.nullIfEmpty(item[58]);
                    final String des_campo_libre_14 = Utilitario.nullIfEmpty(item[59]);
                    final String des_campo_libre_15 = Utilitario.nullIfEmpty(item[60]);
                    final String des_campo_libre_16 = Utilitario.nullIfEmpty(item[61]);
                    final String des_campo_libre_17 = Utilitario.nullIfEmpty(item[62]);
                    final String des_campo_libre_18 = Utilitario.nullIfEmpty(item[63]);
                    final String des_campo_libre_19 = Utilitario.nullIfEmpty(item[64]);
                    final String des_campo_libre_20 = Utilitario.nullIfEmpty(item[65]);
                    final String des_campo_libre_21 = Utilitario.nullIfEmpty(item[66]);
                    final String des_campo_libre_22 = Utilitario.nullIfEmpty(item[67]);
                    final String des_campo_libre_23 = Utilitario.nullIfEmpty(item[68]);
                    final String des_campo_libre_24 = Utilitario.nullIfEmpty(item[69]);
                    final String des_campo_libre_25 = Utilitario.nullIfEmpty(item[70]);
                    final String des_campo_libre_26 = Utilitario.nullIfEmpty(item[71]);
                    final String des_campo_libre_27 = Utilitario.nullIfEmpty(item[72]);
                    final String des_campo_libre_28 = Utilitario.nullIfEmpty(item[73]);
                    final String des_campo_libre_29 = Utilitario.nullIfEmpty(item[74]);
                    final String des_campo_libre_30 = Utilitario.nullIfEmpty(item[75]);
                    final String des_campo_libre_31 = Utilitario.nullIfEmpty(item[76]);
                    final String des_campo_libre_32 = Utilitario.nullIfEmpty(item[77]);
                    final String des_campo_libre_33 = Utilitario.nullIfEmpty(item[78]);
                    final String des_campo_libre_34 = Utilitario.nullIfEmpty(item[79]);
                    final String des_campo_libre_35 = Utilitario.nullIfEmpty(item[80]);
                    final String des_campo_libre_36 = Utilitario.nullIfEmpty(item[81]);
                    final String des_campo_libre_37 = Utilitario.nullIfEmpty(item[82]);
                    final String des_campo_libre_38 = Utilitario.nullIfEmpty(item[83]);
                    final String des_campo_libre_39 = Utilitario.nullIfEmpty(item[84]);
                    final String cod_usuregis = params.getCodUsuario();
                    // Column 309 is passed as it is, so for type 1 rows an empty registration date
                    // stays an empty string.
                    final String fec_regis = item[309];
                    // The modifier is computed from column 310 and the run user.
                    final String cod_usumodif = Utilitario.otherIfNotEmpty(item[310], params.getCodUsuario());
                    final String fec_modif = Utilitario.nullIfEmpty(item[311]);

                    // per_peri_tributa comes from column 3 of the line, not from the run's period
                    // used in the deletes above.
                    CompAjustPostRCE compAjustPostRCE = CompAjustPostRCE.builder()
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_tributario)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_CDP)
                            .num_serie_cdp(num_serie_CDP)
                            .num_cdp(num_CDP)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cdp_rango_final(num_CDP_rango_final)
                            .cod_tipodocidentidad_proveedor(cod_tipo_doc_identidad_proveedor)
                            .num_docidentidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razonsocial_proveedor(nom_razon_social_proveedor)
                            .cod_moneda(cod_moneda)
                            .por_tasa_igv(por_tasaIGV)
                            .ann_dam_dsi(ann_dam_dsi)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipmd_gng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_dam_dsilc(cod_dam_DsiLc)
                            .cod_clasif_bienservic(cod_clasif_BssSss)
                            .mto_imb(mto_imb)
                            .cod_car_orig_indeoi(cod_car_orig_IndEoI)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .mto_isc(mto_ISC)
                            .mto_icbp(mto_Icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_CP)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_id_proyecto(cod_id_proyecto)
                            .por_participacion(por_participacion)
                            .num_inconsistencias(num_inconsistencias)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12)
                            .des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14)
                            .des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16)
                            .des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18)
                            .des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20)
                            .des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22)
                            .des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24)
                            .des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26)
                            .des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28)
                            .des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30)
                            .des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32)
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .cod_libro(cod_libro)
                            .build();

                    listaComAjusPos.add(compAjustPostRCE);
                    break;
                }
                // Type 2 reads columns 85 to 123, and columns 90, 111 and 112 must parse as
                // integers.
                case "2": {
                    // The type 2 builder does not receive the shared columns 3–22 or the audit
                    // values. Only the fields listed in it reach the row.
                    final BigDecimal mto_valor_adquisiciones = Utilitario.mtoVacioCero(item[85]);
                    final BigDecimal mto_otros = Utilitario.mtoVacioCero(item[86]);
                    final BigDecimal mto_totalCP = Utilitario.mtoVacioCero(item[87]);
                    final String cod_tipo_CpCf = item[88];
                    final String num_serie_CpCf = item[89];
                    final Integer ann_Dam_Dua = Integer.parseInt(item[90]);
                    final String num_cp_DocCf = item[91];
                    final BigDecimal mto_retencion_IGV = Utilitario.mtoVacioCero(item[92]);
                    // The currency for type 2 rows comes from column 93, not from the shared
                    // column 21.
                    final String codMoneda = item[93];
                    final BigDecimal mto_tipoCambio = Utilitario.mtoVacioCero(item[94]);
                    final String cod_pais_residencia = item[95];
                    final String des_apeNom_razon_social_sujeto = item[96];
                    final String des_domicilio = item[97];
                    final String id_sujeto = item[98];
                    final String id_beneficiario = item[99];
                    final String des_apeNom_razon_social_beneficiario = item[100];
                    final String cod_pais_beneficiario = item[101];
                    final String des_vinculo = item[102];
                    final BigDecimal mto_rtaBta = Utilitario.mtoVacioCero(item[103]);
                    final BigDecimal mto_deducCosto = Utilitario.mtoVacioCero(item[104]);
                    final BigDecimal mto_rtaNeta = Utilitario.mtoVacioCero(item[105]);
                    final BigDecimal mto_tasaRetencion = Utilitario.mtoVacioCero(item[106]);
                    final BigDecimal mto_imptoRetenido = Utilitario.mtoVacioCero(item[107]);
                    final String num_convenio = item[108];
                    final BigDecimal mto_exoneracionAplicada = Utilitario.mtoVacioCero(item[109]);
                    final String cod_tipoRenta = item[110];
                    final Integer num_modServ = Integer.parseInt(item[111]);
                    final Integer des_art76 = Integer.parseInt(item[112]);
                    final String des_carOrig = item[113];
                    // Types 2 to 5 use the Util helpers for their empty-to-null conversions, while
                    // type 1 uses Utilitario.
                    final String des_campo_libre1 = Util.nullIfEmpty(item[114]);
                    final String des_campo_libre2 = Util.nullIfEmpty(item[115]);
                    final String des_campo_libre3 = Util.nullIfEmpty(item[116]);
                    final String des_campo_libre4 = Util.nullIfEmpty(item[117]);
                    final String des_campo_libre5 = Util.nullIfEmpty(item[118]);
                    final String des_campo_libre6 = Util.nullIfEmpty(item[119]);
                    final String des_campo_libre7 = Util.nullIfEmpty(item[120]);
                    final String des_campo_libre8 = Util.nullIfEmpty(item[121]);
                    final String des_campo_libre9 = Util.nullIfEmpty(item[122]);
                    final String des_campo_libre10 = Util.nullIfEmpty(item[123]);
                    final String cod_usuregis = params.getCodUsuario();
                    final String fec_regis = item[309];
                    final String cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
                    final String fec_modif = Util.nullIfEmpty(item[311]);

                    // Type 2 is the only builder besides type 1 that also takes num_ruc from
                    // column 1.
                    CompAjustPostNDRCE compAjustPostNDRCE = CompAjustPostNDRCE.builder()
                            .mto_valor_adquisiciones(mto_valor_adquisiciones)
                            .mto_otros(mto_otros)
                            .mto_total_cp(mto_totalCP)
                            .cod_tipo_cpcf(cod_tipo_CpCf)
                            .num_serie_cpcf(num_serie_CpCf)
                            .ann_damdua(ann_Dam_Dua)
                            .num_cp_doccf(num_cp_DocCf)
                            .mto_retencion_igv(mto_retencion_IGV)
                            .cod_moneda(codMoneda)
                            .mto_tipo_cambio(mto_tipoCambio)
                            .cod_pais_residencia(cod_pais_residencia)
                            .des_ape_nomrazonsocial_sujeto(des_apeNom_razon_social_sujeto)
                            .des_domicilio(des_domicilio)
                            .id_sujeto(id_sujeto)
                            .id_beneficiario(id_beneficiario)
                            .des_apenomrazonsocial_beneficiario(des_apeNom_razon_social_beneficiario)
                            .cod_pais_beneficiario(cod_pais_beneficiario)
                            .des_vinculo(des_vinculo)
                            .mto_rtabta(mto_rtaBta)
                            .mto_deduccosto(mto_deducCosto)
                            .mto_rtaneta(mto_rtaNeta)
                            .mto_tasa_retencion(mto_tasaRetencion)
                            .mto_impto_retenido(mto_imptoRetenido)
                            .num_convenio(num_convenio)
                            .mto_exoneracion_aplicada(mto_exoneracionAplicada)
                            .cod_tipo_renta(cod_tipoRenta)
                            .num_modserv(num_modServ)
                            .des_art76(des_art76)
                            .des_carorig(des_carOrig)
                            .des_campo_libre_1(des_campo_libre1)
                            .des_campo_libre_2(des_campo_libre2)
                            .des_campo_libre_3(des_campo_libre3)
                            .des_campo_libre_4(des_campo_libre4)
                            .des_campo_libre_5(des_campo_libre5)
                            .des_campo_libre_6(des_campo_libre6)
                            .des_campo_libre_7(des_campo_libre7)
                            .des_campo_libre_8(des_campo_libre8)
                            .des_campo_libre_9(des_campo_libre9)
                            .des_campo_libre_10(des_campo_libre10)
                            .cod_libro(cod_libro)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .cod_car(cod_car)
                            .build();
                    listaComAjusPosND.add(compAjustPostNDRCE);
                    break;


                }
                // Type 3 reads amounts with Util.mtoVacioCero, and integer codes with
                // Integer.parseInt in columns 126 and 142–149.
                case "3": {
                    // Type 3 reads columns 124 to 192, and des_CUO and num_Asiento are kept as raw
                    // strings.
                    final String des_CUO = item[124];
                    final String num_Asiento = item[125];
                    final Integer ann_DuaDsi = Integer.parseInt(item[126]);
                    final BigDecimal mto_BiGravado_DG = Util.mtoVacioCero(item[127]);
                    final BigDecimal mto_Igv_IpmDG = Util.mtoVacioCero(item[128]);
                    final BigDecimal mto_BiGravado_DGNG = Util.mtoVacioCero(item[129]);
                    final BigDecimal mto_Igv_IpmDGNG = Util.mtoVacioCero(item[130]);
                    final BigDecimal mto_BiGravado_DNG = Util.mtoVacioCero(item[131]);
                    final BigDecimal mto_Igv_IpmDNG = Util.mtoVacioCero(item[132]);
                    final BigDecimal mto_Valor_AdqNG = Util.mtoVacioCero(item[133]);
                    final BigDecimal mtoISC = Util.mtoVacioCero(item[134]);
                    final BigDecimal mtoIcbp = Util.mtoVacioCero(item[135]);
                    final BigDecimal mto_Otros_Trib = Util.mtoVacioCero(item[136]);
                    final BigDecimal mto_TotalCP = Util.mtoVacioCero(item[137]);
                    final BigDecimal mto_TipoCambio = Util.mtoVacioCero(item[138]);
                    final String cod_DuaDsi = item[139];
                    // Column 140 becomes null when empty, while type 4 keeps its deposit date from
                    // column 201 as a raw string.
                    final String fec_DepDetraccion = Util.nullIfEmpty(item[140]);
                    final String num_DepDetraccion = item[141];
                    final Integer cod_CpReten = Integer.parseInt(item[142]);
                    final Integer cod_ClasBssSss = Integer.parseInt(item[143]);
                    final Integer cod_Error1TC = Integer.parseInt(item[144]);
                    final Integer cod_Error2NoHab = Integer.parseInt(item[145]);
                    final Integer cod_Error3RenExon = Integer.parseInt(item[146]);
                    final Integer cod_Error4ProvRUC = Integer.parseInt(item[147]);
                    final Integer cod_MedioPago = Integer.parseInt(item[148]);
                    final Integer cod_EstadoComp = Integer.parseInt(item[149]);
                    final String cod_IdProyecto = item[150];
                    // Columns 151 to 192 fill des_campo_libre_1 to des_campo_libre_42.
                    final String des_campolibre1 = Util.nullIfEmpty(item[151]);
                    final String des_campolibre2 = Util.nullIfEmpty(item[152]);
                    final String des_campolibre3 = Util.nullIfEmpty(item[153]);
                    final String des_campolibre4 = Util.nullIfEmpty(item[154]);
                    final String des_campolibre5 = Util.nullIfEmpty(item[155]);
                    final String des_campolibre6 = Util.nullIfEmpty(item[156]);
                    final String des_campolibre7 = Util.nullIfEmpty(item[157]);
                    final String des_campolibre8 = Util.nullIfEmpty(item[158]);
                    final String des_campolibre9 = Util.nullIfEmpty(item[159]);
                    final String des_campolibre10 = Util.nullIfEmpty(item[160]);
                    final String des_campolibre11 = Util.nullIfEmpty(item[161]);
                    final String des_campolibre12 = Util.nullIfEmpty(item[162]);
                    final String des_campolibre13 = Util.nullIfEmpty(item[163]);
                    final String des_campolibre14 = Util.nullIfEmpty(item[164]);
                    final String des_campolibre15 = Util.nullIfEmpty(item[165]);
                    final String des_campolibre16 = Util.nullIfEmpty(item[166]);
                    final String des_campolibre17 = Util.nullIfEmpty(item[167]);
                    final String des_campolibre18 = Util.nullIfEmpty(item[168]);
                    final String des_campolibre19 = Util.nullIfEmpty(item[169]);
                    final String des_campolibre20 = Util.nullIfEmpty(item[170]);
                    final String des_campolibre21 = Util.nullIfEmpty(item[171]);
                    final String des_campolibre22 = Util.nullIfEmpty(item[172]);
                    final String des_campolibre23 = Util.nullIfEmpty(item[173]);
                    final String des_campolibre24 = Util.nullIfEmpty(item[174]);
                    final String des_campolibre25 = Util.nullIfEmpty(item[175]);
                    final String des_campolibre26 = Util.nullIfEmpty(item[176]);
                    final String des_campolibre27 = Util.nullIfEmpty(item[177]);
                    final String des_campolibre28 = Util.nullIfEmpty(item[178]);
                    final String des_campolibre29 = Util.nullIfEmpty(item[179]);
                    final String des_campolibre30 = Util.nullIfEmpty(item[180]);
                    final String des_campolibre31 = Util.nullIfEmpty(item[181]);
                    final String des_campolibre32 = Util.nullIfEmpty(item[182]);
                    final String des_campolibre33 = Util.nullIfEmpty(item[183]);
                    final String des_campolibre34 = Util.nullIfEmpty(item[184]);
                    final String des_campolibre35 = Util.nullIfEmpty(item[185]);
                    final String des_campolibre36 = Util.nullIfEmpty(item[186]);
                    final String des_campolibre37 = Util.nullIfEmpty(item[187]);
                    final String des_campolibre38 = Util.nullIfEmpty(item[188]);
                    final String des_campolibre39 = Util.nullIfEmpty(item[189]);
                    final String des_campolibre40 = Util.nullIfEmpty(item[190]);
                    final String des_campolibre41 = Util.nullIfEmpty(item[191]);
                    final String des_campolibre42 = Util.nullIfEmpty(item[192]);
                    final String cod_usuregis = params.getCodUsuario();
                    // Only type 3 turns an empty registration date into null. The other types pass
                    // column 309 as it is.
                    final String fec_regis = Util.nullIfEmpty(item[309]);
                    final String cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
                    final String fec_modif = Util.nullIfEmpty(item[311]);

                    // From outside its own column range, the type 3 row takes only cod_car,
                    // num_ajuste_posterior and cod_libro; num_ruc is not set, unlike types 1 and
                    // 2.
                    CompAjustPostPagRCE compAjustPostPagRCE = CompAjustPostPagRCE.builder()
                            .cod_car(cod_car)
                            .des_cuo(des_CUO)
                            .num_asiento(num_Asiento)
                            .ann_duadsi(ann_DuaDsi)
                            .mto_bi_gravado_dg(mto_BiGravado_DG)
                            .mto_igv_ipm_dg(mto_Igv_IpmDG)
                            .mto_bi_gravado_dgng(mto_BiGravado_DGNG)
                            .mto_igv_ipm_dgng(mto_Igv_IpmDGNG)
                            .mto_bi_gravado_dng(mto_BiGravado_DNG)
                            .mto_igv_ipm_dng(mto_Igv_IpmDNG)
                            .mto_valor_adq_ng(mto_Valor_AdqNG)
                            .mto_isc(mtoISC)
                            .mto_icbp(mtoIcbp)
                            .mto_otros_trib(mto_Otros_Trib)
                            .mto_total_cp(mto_TotalCP)
                            .mto_tipo_cambio(mto_TipoCambio)
                            .cod_duadsi(cod_DuaDsi)
                            .fec_dep_detraccion(fec_DepDetraccion)
                            .num_dep_detraccion(num_DepDetraccion)
                            .cod_cp_reten(cod_CpReten)
                            .cod_clas_bienservc(cod_ClasBssSss)
                            .cod_error_1tc(cod_Error1TC)
                            .cod_error_2nohab(cod_Error2NoHab)
                            .cod_error_3renexon(cod_Error3RenExon)
                            .cod_error_4provruc(cod_Error4ProvRUC)
                            .cod_medio_pago(cod_MedioPago)
                            .cod_estado_comp(cod_EstadoComp)
                            .cod_id_proyecto(cod_IdProyecto)
                            .des_campo_libre_1(des_campolibre1)
                            .des_campo_libre_2(des_campolibre2)
                            .des_campo_libre_3(des_campolibre3)
                            .des_campo_libre_4(des_campolibre4)
                            .des_campo_libre_5(des_campolibre5)
                            .des_campo_libre_6(des_campolibre6)
                            .des_campo_libre_7(des_campolibre7)
                            .des_campo_libre_8(des_campolibre8)
                            .des_campo_libre_9(des_campolibre9)
                            .des_campo_libre_10(des_campolibre10)
                            .des_campo_libre_11(des_campolibre11)
                            .des_campo_libre_12(des_campolibre12)
                            .des_campo_libre_13(des_campolibre13)
                            .des_campo_libre_14(des_campolibre14)
                            .des_campo_libre_15(des_campolibre15)
                            .des_campo_libre_16(des_campolibre16)
                            .des_campo_libre_17(des_campolibre17)
                            .des_campo_libre_18(des_campolibre18)
                            .des_campo_libre_19(des_campolibre19)
                            .des_campo_libre_20(des_campolibre20)
                            .des_campo_libre_21(des_campolibre21)
                            .des_campo_libre_22(des_campolibre22)
                            .des_campo_libre_23(des_campolibre23)
                            .des_campo_libre_24(des_campolibre24)
                            .des_campo_libre_25(des_campolibre25)
                            .des_campo_libre_26(des_campolibre26)
                            .des_campo_libre_27(des_campolibre27)
                            .des_campo_libre_28(des_campolibre28)
                            .des_campo_libre_29(des_campolibre29)
                            .des_campo_libre_30(des_campolibre30)
                            .des_campo_libre_31(des_campolibre31)
                            .des_campo_libre_32(des_campolibre32)
                            .des_campo_libre_33(des_campolibre33)
                            .des_campo_libre_34(des_campolibre34)
                            .des_campo_libre_35(des_campolibre35)
                            .des_campo_libre_36(des_campolibre36)
                            .des_campo_libre_37(des_campolibre37)
                            .des_campo_libre_38(des_campolibre38)
                            .des_campo_libre_39(des_campolibre39)
                            .des_campo_libre_40(des_campolibre40)
                            .des_campo_libre_41(des_campolibre41)
                            .des_campo_libre_42(des_campolibre42)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_libro(cod_libro)
                            .build();
                    listaComAjusPosPAg.add(compAjustPostPagRCE);
                    break;
                }
                // Types 4 and 5 use new BigDecimal directly, so an empty amount column throws and
                // aborts the run.
                case "4": {
                    // Type 4 reads columns 193 to 241, and the seven integer codes in columns 203
                    // to 209 must all parse.
                    final String cod_cuo = item[193];
                    final String num_asiento = item[194];
                    final BigDecimal mto_total_cp = new BigDecimal(item[195]);
                    final BigDecimal mto_bi_gravado_dg_pas = new BigDecimal(item[196]);
                    // Column 197 is read into mto_igv_ipm_dgng_pas, which the builder below passes
                    // to mto_igv_ipm_dg.
                    final BigDecimal mto_igv_ipm_dgng_pas = new BigDecimal(item[197]);
                    final BigDecimal mto_icbp = new BigDecimal(item[198]);
                    final BigDecimal mto_Otros_Trib_pas = new BigDecimal(item[199]);
                    final BigDecimal mto_tipo_cambio_pas = new BigDecimal(item[200]);
                    final String fec_dep_detraccion = item[201];
                    final String num_dep_detraccion = item[202];
                    final Integer cod_cp_reten = Integer.parseInt(item[203]);
                    final Integer cod_clas_bienservc = Integer.parseInt(item[204]);
                    final Integer cod_error_1tc = Integer.parseInt(item[205]);
                    final Integer cod_error_2nohab = Integer.parseInt(item[206]);
                    final Integer cod_error_3renexon = Integer.parseInt(item[207]);
                    final Integer cod_medio_pago = Integer.parseInt(item[208]);
                    final Integer cod_estado_comp = Integer.parseInt(item[209]);
                    // Columns 210 to 241 fill des_campo_libre_1 to des_campo_libre_32.
                    final String des_campolibre_1 = Util.nullIfEmpty(item[210]);
                    final String des_campolibre_2 = Util.nullIfEmpty(item[211]);
                    final String des_campolibre_3 = Util.nullIfEmpty(item[212]);
                    final String des_campolibre_4 = Util.nullIfEmpty(item[213]);
                    final String des_campolibre_5 = Util.nullIfEmpty(item[214]);
                    final String des_campolibre_6 = Util.nullIfEmpty(item[215]);
                    final String des_campolibre_7 = Util.nullIfEmpty(item[216]);
                    final String des_campolibre_8 = Util.nullIfEmpty(item[217]);
                    final String des_campolibre_9 = Util.nullIfEmpty(item[218]);
                    final String des_campolibre_10 = Util.nullIfEmpty(item[219]);
                    final String des_campolibre_11 = Util.nullIfEmpty(item[220]);
                    final String des_campolibre_12 = Util.nullIfEmpty(item[221]);
                    final String des_campolibre_13 = Util.nullIfEmpty(item[222]);
                    final String des_campolibre_14 = Util.nullIfEmpty(item[223]);
                    final String des_campolibre_15 = Util.nullIfEmpty(item[224]);
                    final String des_campolibre_16 = Util.nullIfEmpty(item[225]);
                    final String des_campolibre_17 = Util.nullIfEmpty(item[226]);
                    final String des_campolibre_18 = Util.nullIfEmpty(item[227]);
                    final String des_campolibre_19 = Util.nullIfEmpty(item[228]);
                    final String des_campolibre_20 = Util.nullIfEmpty(item[229]);
                    final String des_campolibre_21 = Util.nullIfEmpty(item[230]);
                    final String des_campolibre_22 = Util.nullIfEmpty(item[231]);
                    final String des_campolibre_23 = Util.nullIfEmpty(item[232]);
                    final String des_campolibre_24 = Util.nullIfEmpty(item[233]);
                    final String des_campolibre_25 = Util.nullIfEmpty(item[234]);
                    final String des_campolibre_26 = Util.nullIfEmpty(item[235]);
                    final String des_campolibre_27 = Util.nullIfEmpty(item[236]);
                    final String des_campolibre_28 = Util.nullIfEmpty(item[237]);
                    final String des_campolibre_29 = Util.nullIfEmpty(item[238]);
                    final String des_campolibre_30 = Util.nullIfEmpty(item[239]);
                    final String des_campolibre_31 = Util.nullIfEmpty(item[240]);
                    final String des_campolibre_32 = Util.nullIfEmpty(item[241]);
                    final String cod_usuregis = params.getCodUsuario();
                    final String fec_regis = item[309];
                    final String cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
                    final String fec_modif = Util.nullIfEmpty(item[311]);

                    // As with type 3, the only values from outside its own range are cod_car,
                    // num_ajuste_posterior and cod_libro.
                    CompAjustPostPasRCE compAjustPostPasRCE = CompAjustPostPasRCE.builder()
                            .cod_car(cod_car)
                            .cod_cuo(cod_cuo)
                            .num_asiento(num_asiento)
                            .mto_total_cp(mto_total_cp)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg_pas)
                            .mto_igv_ipm_dg(mto_igv_ipm_dgng_pas)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_Otros_Trib_pas)
                            .mto_tipo_cambio(mto_tipo_cambio_pas)
                            .fec_dep_detraccion(fec_dep_detraccion)
                            .num_dep_detraccion(num_dep_detraccion)
                            .cod_cp_reten(cod_cp_reten)
                            .cod_clas_bienservc(cod_clas_bienservc)
                            .cod_error_1tc(cod_error_1tc)
                            .cod_error_2nohab(cod_error_2nohab)
                            .cod_error_3renexon(cod_error_3renexon)
                            .cod_medio_pago(cod_medio_pago)
                            .cod_estado_comp(cod_estado_comp)
                            .des_campo_libre_1(des_campolibre_1)
                            .des_campo_libre_2(des_campolibre_2)
                            .des_campo_libre_3(des_campolibre_3)
                            .des_campo_libre_4(des_campolibre_4)
                            .des_campo_libre_5(des_campolibre_5)
                            .des_campo_libre_6(des_campolibre_6)
                            .des_campo_libre_7(des_campolibre_7)
                            .des_campo_libre_8(des_campolibre_8)
                            .des_campo_libre_9(des_campolibre_9)
                            .des_campo_libre_10(des_campolibre_10)
                            .des_campo_libre_11(des_campolibre_11)
                            .des_campo_libre_12(des_campolibre_12)
                            .des_campo_libre_13(des_campolibre_13)
                            .des_campo_libre_14(des_campolibre_14)
                            .des_campo_libre_15(des_campolibre_15)
                            .des_campo_libre_16(des_campolibre_16)
                            .des_campo_libre_17(des_campolibre_17)
                            .des_campo_libre_18(des_campolibre_18)
                            .des_campo_libre_19(des_campolibre_19)
                            .des_campo_libre_20(des_campolibre_20)
                            .des_campo_libre_21(des_campolibre_21)
                            .des_campo_libre_22(des_campolibre_22)
                            .des_campo_libre_23(des_campolibre_23)
                            .des_campo_libre_24(des_campolibre_24)
                            .des_campo_libre_25(des_campolibre_25)
                            .des_campo_libre_26(des_campolibre_26)
                            .des_campo_libre_27(des_campolibre_27)
                            .des_campo_libre_28(des_campolibre_28)
                            .des_campo_libre_29(des_campolibre_29)
                            .des_campo_libre_30(des_campolibre_30)
                            .des_campo_libre_31(des_campolibre_31)
                            .des_campo_libre_32(des_campolibre_32)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_libro(cod_libro)
                            .build();
                    listaComAjusPosPAs.add(compAjustPostPasRCE);
                    break;
                }
                // Type 5 reads columns 242 to 307, with integers only at columns 247 and 269.
                // Column 308 is read by no type.
                case "5": {
                    // Type 5 keeps the service-mode and art. 76 fields as strings, while type 2
                    // parses them as integers.
                    final BigDecimal mto_valor_adquisiciones_posnd = new BigDecimal(item[242]);
                    // Column 243 is read into mto_Otros_Trib_pasnd, which the builder passes to
                    // mto_otros.
                    final BigDecimal mto_Otros_Trib_pasnd = new BigDecimal(item[243]);
                    final BigDecimal mto_total_cp_posnd = new BigDecimal(item[244]);
                    final String cod_tipo_cp_cf = item[245];
                    final String num_serie_cp_cf = item[246];
                    final Integer ann_dam_dua = Integer.parseInt(item[247]);
                    final String num_cp_doc_cf = item[248];
                    final BigDecimal mto_retencion_igv = new BigDecimal(item[249]);
                    final BigDecimal mto_tipo_cambio_pasnd = new BigDecimal(item[250]);
                    final String cod_pais_residencia_posnd = item[251];
                    final String des_razonsocial_sujeto = item[252];
                    final String des_domicilio_posnd = item[253];
                    final String cod_sujeto = item[254];
                    final String cod_beneficiario = item[255];
                    final String des_razonsocial_beneficiario = item[256];
                    final String cod_pais_beneficiario_posnd = item[257];
                    final String des_vinculo_posnd = item[258];
                    final BigDecimal mto_rta_bta = new BigDecimal(item[259]);
                    final BigDecimal mto_deduc_costo = new BigDecimal(item[260]);
                    final BigDecimal mto_rta_neta = new BigDecimal(item[261]);
                    final BigDecimal mto_tasa_retencion = new BigDecimal(item[262]);
                    final BigDecimal mto_impto_retenido = new BigDecimal(item[263]);
                    final String num_convenio_posnd = item[264];
                    final BigDecimal mto_exoneracion_aplicada = new BigDecimal(item[265]);
                    final String cod_tipo_renta = item[266];
                    final String num_mod_serv = item[267];
                    final String des_art76_posnd = item[268];
                    final Integer cod_estado_anot = Integer.parseInt(item[269]);
                    final String num_cuo = item[270];
                    final String num_asiento_posnd = item[271];
                    // Columns 272 to 307 fill des_campo_libre_1 to des_campo_libre_36.
                    final String des_campo_libre_pos_1 = Util.nullIfEmpty(item[272]);
                    final String des_campo_libre_pos_2 = Util.nullIfEmpty(item[273]);
                    final String des_campo_libre_pos_3 = Util.nullIfEmpty(item[274]);
                    final String des_campo_libre_pos_4 = Util.nullIfEmpty(item[275]);
                    final String des_campo_libre_pos_5 = Util.nullIfEmpty(item[276]);
                    final String des_campo_libre_pos_6 = Util.nullIfEmpty(item[277]);
                    final String des_campo_libre_pos_7 = Util.nullIfEmpty(item[278]);
                    final String des_campo_libre_pos_8 = Util.nullIfEmpty(item[279]);
                    final String des_campo_libre_pos_9 = Util.nullIfEmpty(item[280]);
                    final String des_campo_libre_pos_10 = Util.nullIfEmpty(item[281]);
                    final String des_campo_libre_pos_11 = Util.nullIfEmpty(item[282]);
                    final String des_campo_libre_pos_12 = Util.nullIfEmpty(item[283]);
                    final String des_campo_libre_pos_13 = Util.nullIfEmpty(item[284]);
                    final String des_campo_libre_pos_14 = Util.nullIfEmpty(item[285]);
                    final String des_campo_libre_pos_15 = Util.nullIfEmpty(item[286]);
                    final String des_campo_libre_pos_16 = Util.nullIfEmpty(item[287]);
                    final String des_campo_libre_pos_17 = Util.nullIfEmpty(item[288]);
                    final String des_campo_libre_pos_18 = Util.nullIfEmpty(item[289]);
                    final String des_campo_libre_pos_19 = Util.nullIfEmpty(item[290]);
                    final String des_campo_libre_pos_20 = Util.nullIfEmpty(item[291]);
                    final String des_campo_libre_pos_21 = Util.nullIfEmpty(item[292]);
                    final String des_campo_libre_pos_22 = Util.nullIfEmpty(item[293]);
                    final String des_campo_libre_pos_23 = Util.nullIfEmpty(item[294]);
                    final String des_campo_libre_pos_24 = Util.nullIfEmpty(item[295]);
                    final String des_campo_libre_pos_25 = Util.nullIfEmpty(item[296]);
                    final String des_campo_libre_pos_26 = Util.nullIfEmpty(item[297]);
                    final String des_campo_libre_pos_27 = Util.nullIfEmpty(item[298]);
                    final String des_campo_libre_pos_28 = Util.nullIfEmpty(item[299]);
                    final String des_campo_libre_pos_29 = Util.nullIfEmpty(item[300]);
                    final String des_campo_libre_pos_30 = Util.nullIfEmpty(item[301]);
                    final String des_campo_libre_pos_31 = Util.nullIfEmpty(item[302]);
                    final String des_campo_libre_pos_32 = Util.nullIfEmpty(item[303]);
                    final String des_campo_libre_pos_33 = Util.nullIfEmpty(item[304]);
                    final String des_campo_libre_pos_34 = Util.nullIfEmpty(item[305]);
                    final String des_campo_libre_pos_35 = Util.nullIfEmpty(item[306]);
                    final String des_campo_libre_pos_36 = Util.nullIfEmpty(item[307]);
                    final String cod_usuregis = params.getCodUsuario();
                    final String fec_regis = item[309];
                    final String cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
                    final String fec_modif = Util.nullIfEmpty(item[311]);

                    CompAjustPostPANDRCE compAjustPostPANDRCE = CompAjustPostPANDRCE.builder()
                            .cod_car(cod_car)
                            .mto_valor_adquisiciones(mto_valor_adquisiciones_posnd)
                            .mto_otros(mto_Otros_Trib_pasnd)
                            .mto_total_cp(mto_total_cp_posnd)
                            .cod_tipo_cp_cf(cod_tipo_cp_cf)
                            .num_serie_cp_cf(num_serie_cp_cf)
                            .ann_dam_dua(ann_dam_dua)
                            .num_cp_doc_cf(num_cp_doc_cf)
                            .mto_retencion_igv(mto_retencion_igv)
                            .mto_tipo_cambio(mto_tipo_cambio_pasnd)
                            .cod_pais_residencia(cod_pais_residencia_posnd)
                            .des_razonsocial_sujeto(des_razonsocial_sujeto)
                            .des_domicilio(des_domicilio_posnd)
                            .cod_sujeto(cod_sujeto)
                            .cod_beneficiario(cod_beneficiario)
                            .des_razonsocial_beneficiario(des_razonsocial_beneficiario)
                            .cod_pais_beneficiario(cod_pais_beneficiario_posnd)
                            .des_vinculo(des_vinculo_posnd)
                            .mto_rta_bta(mto_rta_bta)
                            .mto_deduc_costo(mto_deduc_costo)
                            .mto_rta_neta(mto_rta_neta)
                            .mto_tasa_retencion(mto_tasa_retencion)
                            .mto_impto_retenido(mto_impto_retenido)
                            .num_convenio(num_convenio_posnd)
                            .mto_exoneracion_aplicada(mto_exoneracion_aplicada)
                            .cod_tipo_renta(cod_tipo_renta)
                            .num_mod_serv(num_mod_serv)
                            .des_art76(des_art76_posnd)
                            .cod_estado_anot(cod_estado_anot)
                            .num_cuo(num_cuo)
                            .num_asiento(num_asiento_posnd)
                            .des_campo_libre_1(des_campo_libre_pos_1)
                            .des_campo_libre_2(des_campo_libre_pos_2)
                            .des_campo_libre_3(des_campo_libre_pos_3)
                            .des_campo_libre_4(des_campo_libre_pos_4)
                            .des_campo_libre_5(des_campo_libre_pos_5)
                            .des_campo_libre_6(des_campo_libre_pos_6)
                            .des_campo_libre_7(des_campo_libre_pos_7)
                            .des_campo_libre_8(des_campo_libre_pos_8)
                            .des_campo_libre_9(des_campo_libre_pos_9)
                            .des_campo_libre_10(des_campo_libre_pos_10)
                            .des_campo_libre_11(des_campo_libre_pos_11)
                            .des_campo_libre_12(des_campo_libre_pos_12)
                            .des_campo_libre_13(des_campo_libre_pos_13)
                            .des_campo_libre_14(des_campo_libre_pos_14)
                            .des_campo_libre_15(des_campo_libre_pos_15)
                            .des_campo_libre_16(des_campo_libre_pos_16)
                            .des_campo_libre_17(des_campo_libre_pos_17)
                            .des_campo_libre_18(des_campo_libre_pos_18)
                            .des_campo_libre_19(des_campo_libre_pos_19)
                            .des_campo_libre_20(des_campo_libre_pos_20)
                            .des_campo_libre_21(des_campo_libre_pos_21)
                            .des_campo_libre_22(des_campo_libre_pos_22)
                            .des_campo_libre_23(des_campo_libre_pos_23)
                            .des_campo_libre_24(des_campo_libre_pos_24)
                            .des_campo_libre_25(des_campo_libre_pos_25)
                            .des_campo_libre_26(des_campo_libre_pos_26)
                            .des_campo_libre_27(des_campo_libre_pos_27)
                            .des_campo_libre_28(des_campo_libre_pos_28)
                            .des_campo_libre_29(des_campo_libre_pos_29)
                            .des_campo_libre_30(des_campo_libre_pos_30)
                            .des_campo_libre_31(des_campo_libre_pos_31)
                            .des_campo_libre_32(des_campo_libre_pos_32)
                            .des_campo_libre_33(des_campo_libre_pos_33)
                            .des_campo_libre_34(des_campo_libre_pos_34)
                            .des_campo_libre_35(des_campo_libre_pos_35)
                            .des_campo_libre_36(des_campo_libre_pos_36)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_libro(cod_libro)
                            .build();
                    listaComAjusPosPAND.add(compAjustPostPANDRCE);
                    break;

                }
            }


        }
        // The five inserts run only after every line has parsed. Each list may be empty when the
        // file has no lines of that type.
        ajustePosteriorDAO.insertMasivoCompAjusPost(params.getKeyUsu(), listaComAjusPos);
        ajustePosteriorDAO.insertMasivoCompAjusPostND(params.getKeyUsu(), listaComAjusPosND);
        ajustePosteriorDAO.insertMasivoCompAjusPostPAND(params.getKeyUsu(), listaComAjusPosPAND);
        ajustePosteriorDAO.insertMasivoCompAjusPostPAG(params.getKeyUsu(), listaComAjusPosPAg);
        ajustePosteriorDAO.insertMasivoCompAjusPostPAS(params.getKeyUsu(), listaComAjusPosPAs);



    }

    /**
     * Runs one migration step: it finds that step's zip in the ticket folder, unzips it, and
     * passes the extracted file to the step method. If no zip is found, the step is skipped and
     * only logged, so a missing file never fails the run. Any other failure is thrown as a
     * PersonalizadoException that names the task, and that stops the remaining steps in
     * migrarPersonalizado.
     */
    private void ejecutarMigracion(PersonalizadoTaskEnum task, SqliteMasivoParam params,
                                   PersonalizadoTaskMethod method) throws PersonalizadoException {
        // Every task logs a start line and, from the finally block, an end line, so a skipped step
        // still shows both.
        LOGGER.info("{}: Inicio", task);
        Instant startTime = Instant.now();
        // Both stay null when the task has no case below.
        String zipNamePattern = null, finalFileName = null;
        // Each task maps to a zip name pattern and the name the extracted text file takes. For a
        // task with no case here, both stay null and PersonalizadoZipUtil gets nulls. A new
        // PersonalizadoTaskEnum value needs its own case to find a file.
        switch (task) {
            case MIGRAR_PROPUESTA:
                zipNamePattern = "propuestas";
                finalFileName = "propuestas.txt";
                break;
            case MIGRAR_INCONSISTENCIAS:
                zipNamePattern = "periodoInconsistencias";
                finalFileName = "periodoInconsistencias.txt";
                break;
            case MIGRAR_COMPROBANTES_LIBROS:
                zipNamePattern = "comprobantesLibros";
                finalFileName = "comprobantesLibros.txt";
                break;
            case MIGRAR_INCONSISTENCIAS_LIBROS:
                zipNamePattern = "inconsistenciasLibros";
                finalFileName = "inconsistenciasLibros.txt";
                break;
            case MIGRAR_REGISTROS_LIBROS:
                zipNamePattern = "registrosLibros";
                finalFileName = "registrosLibros.txt";
                break;
            case MIGRAR_DATOSFV621:
                zipNamePattern = "datosFV621";
                finalFileName = "datosFV621.txt";
                break;
            // The zip pattern and the final file name differ here, unlike most tasks. The step
            // methods only see finalFileName, so keep both in step with the packaging side.
            case MIGRAR_CONTROL_PROCESOS:
                zipNamePattern = "controlProcesosCompras";
                finalFileName = "controlProcesos.txt";
                break;
            case MIGRAR_CASILLAS_PROPUESTAS:
                zipNamePattern = "casillasPropuestasCompras";
                finalFileName = "casillasPropuestas.txt";
                break;
            case MIGRAR_NO_DOMICILIADOS:
                zipNamePattern = "noDomiciliados";
                finalFileName = "noDomiciliados.txt";
                break;
            case MIGRAR_PRESENTACIONS_LIBROS:
                zipNamePattern = "presentacionesLibros";
                finalFileName = "presentacionesLibros.txt";
                break;
            case MIGRAR_AJUSTES_POSTERIORES:
                zipNamePattern = "ajustesPosterioresCompras";
                finalFileName = "ajustesPosterioresCompras.txt";
                break;
            case MIGRAR_COMPROBANTES_AJUSTES_POSTERIORES:
                zipNamePattern = "comprobantesAjustesPostCompras";
                finalFileName = "comprobantesAjustesPostCompras.txt";
                break;
            // Each of the twelve tasks passed by migrarPersonalizado has a case above, so none of
            // those calls reaches this branch.
            default:
                break;
        }

        try {
            // Searching and unzipping happen inside the try, so an I/O failure there is wrapped
            // with the task, just like a failure in the step method.
            Path personalizadoFilePath = PersonalizadoZipUtil.findAndUnzipTo(params.getTicketFolderPath(), zipNamePattern, finalFileName);
            // A null path means there is no file for this task in the ticket. The step returns
            // before the method runs, so none of that step's deletes happen and existing rows stay
            // as they are.
            if (personalizadoFilePath == null) {
                LOGGER.info("no se encontro archivos personalizados de {}", task);
                return;
            }
            // The step gets the same params object as every other step, plus the path just
            // returned for this task's file.
            method.ejecutar(params, personalizadoFilePath);
        } catch (PersonalizadoException e) {
            // A PersonalizadoException passes through unwrapped, so it keeps the task it already
            // names instead of being nested inside a second one.
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped with the task and its cause, and
            // migrarPersonalizado's catch logs it and marks the ticket CON_ERRORES.
            throw new PersonalizadoException("error no controlado", task, e);
        } finally {
            // The timing is logged in finally, so it appears for skipped, failed and successful
            // steps alike.
            LOGGER.info("{}: Finalizo en {} milisegundos", task, Duration.between(startTime, Instant.now()).toMillis());
        }
    }


    /**
     * Writes the ticket's final state. Failures are only logged, so this call never throws,
     * whether it is used from the success path or from the error handler.
     */
    private void actualizarTicket(KeyUsu keyUsu, String numTicket, EnumResultadoCarga estado) {
        try {
            // The stored value is estado.getCodigo(), while the log line below prints
            // estado.toString().
            personTicketDao.actualizarEstado(keyUsu, numTicket, estado.getCodigo());
        } catch (Exception e) {

            LOGGER.error("no se pudo actualizar el estado del ticket personalizado: "
                    .concat(numTicket)
                    .concat(" -> ")
                    .concat(estado.toString()), e);
        }
    }

}
