/*
 * Migrates the files of a custom RCE ticket into the temporary tables reached through the user's
 * KeyUsu. Both public entry points read the ticket row and build one SqliteMasivoParam that every
 * step shares. They then mark the process as migrating and run each step through
 * ejecutarMigracion, which maps the task to a zip name, unpacks that file from the ticket folder
 * and passes its path to the step method. Most steps hand the file to PersonalizadoFilesUtil,
 * while the two ajustes posteriores steps parse pipe-separated rows here and batch-insert them
 * through the DAO. Steps run one after another and the first failing step ends the run, while
 * failures in state or count updates are only logged.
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

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions.PersonalizadoException;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPersonTicketDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.AjustePosteriorRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PersonTicketDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ResumenComprobanteRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.MapUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.PersonalizadoZipUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Instances keep nothing between calls apart from the DAO references and the files helper set when
 * the object is built, so every call takes its inputs from its KeyUsu, its parameter map and the
 * ticket row it reads.
 */
public class PersonalizadoRceMigracion {

	private static final Logger LOGGER = LoggerFactory.getLogger(PersonalizadoRceMigracion.class);
	
	/**
	 * Obtained from FabricaServicio when the object is built and kept for its lifetime. Here it
	 * reads and saves the ticket's process row for every state change, and it upserts the result
	 * row that holds the imported line count.
	 */
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	/**
	 * Supplies the ticket row in both entry points. Only the row's delta type is used: migrar
	 * checks it for the full wipe, and the proposal step receives it through taskParams.
	 */
	private IPersonTicketDAO personTicketDAO = FabricaServicio.instance.getBean(PersonTicketDAOImpl.class);
	/**
	 * Used by migrar for the full-delta header wipe and by the comprobantes de libros step for its
	 * three per-period deletes of preliminary data.
	 */
	private IPreliminarRCEDAO preliminarRceDao = FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
	/**
	 * Serves the two inconsistency steps, each of which deletes its own temporary rows through it
	 * before the helper loads the new file.
	 */
	private IInconsistenciaRCEDAO inconsistenciasRceDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	/**
	 * Clears and batch-loads the ajustes posteriores header table and the five receipt tables, one
	 * table per adjustment type.
	 */
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = FabricaServicio.instance.getBean(AjustePosteriorRCEDAOImpl.class);
	/**
	 * Deletes the preliminary, preliminary-registered and register summaries in the comprobantes
	 * de libros step, whether or not that step found a file.
	 */
	private IResumenComprobanteRCEDAO resumenComprobanteRceDao = FabricaServicio.instance.getBean(ResumenComprobanteRCEDAOImpl.class);
	/**
	 * Only eliminarCasillas uses it, so among the paths in this class only full-delta runs of
	 * migrar clear casilla tables through it.
	 */
	private IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = FabricaServicio.instance.getBean(PropuestaCasillaRCEDAO.class);
	
	/**
	 * Does the parsing and storing for every step that does not parse its file in this class; each
	 * instance of this class creates its own helper instead of fetching one from the factory.
	 */
	private final PersonalizadoFilesUtil personalizadoFilesUtil = new PersonalizadoFilesUtil();
	
	/**
	 * Migrates every file of a custom (personalizado) RCE ticket into the temporary tables, in a
	 * fixed order. The process state is set to MIGRANDO_DATOS first and to DATOS_MIGRADOS only
	 * when every step finishes. Any step failure is logged and rethrown, which leaves the state at
	 * MIGRANDO_DATOS.
	 */
	public void migrar(KeyUsu keyUsu, Map<String, String> params) throws Exception {
		LOGGER.info("Inicio de migracion de personalizado de RCE");
		
		// Taken before the try so the finally block can log the elapsed time even when the very
		// first read, the ticket row, fails.
		Instant startTime = Instant.now();
		// The ticket number keys the ticket lookup and both state updates, and it is also the last
		// segment of the ticket folder path built below.
		String numTicket = MapUtil.obtainParam(params, "numTicket", String.class);
		// Passed to the steps through taskParams as the book code. The result row and the ajustes
		// posteriores receipt rows set 080400 on their own instead of using this value.
		String codLibro = "080000";
		
		try {
			// The ticket row is read first because its delta type decides whether the existing
			// book data is wiped below. If the row is missing, the call that reads the delta type
			// would fail before any state change.
			PersonTicketRCE personTicket = personTicketDAO.obtenerPersonalizadoTicket(keyUsu, numTicket, 0);
			// usuarioSol is required and stamped as the registering user on migrated rows, while
			// numTicket is read with the non-required lookup.
			String codUsuario = MapUtil.obtainRequiredParam(params, "usuarioSol", String.class);
			// Ticket files are expected under
			// RUTA_APP/data/usuario/<ruc>/RCE/<period>/files/<ticket>, and every task looks for
			// its zip there.
			Path ticketFolderPath = Paths.get(Parametros.RUTA_APP, "/data/usuario/", keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), "files", numTicket);
			// Built once and shared by every step of the run. codFase is read with a plain map get
			// and no required check, and tipoDelta comes from the ticket row rather than from the
			// request map.
			SqliteMasivoParam taskParams = SqliteMasivoParam.builder()
					.numRuc(keyUsu.getNumRuc())
					.codLibro(codLibro)
					.perTributario(keyUsu.getPerTribu())
					.numTicket(numTicket)
					.ticketFolderPath(ticketFolderPath)
					.codUsuario(codUsuario)
					.keyUsu(keyUsu)
					.tipoDelta(personTicket.getInd_tipo_delta())
					.codFase(params.get("codFase"))
					.build();
			
			// INI: actualiza el estado del proceso
			this.actualizaEstadoProcesoMasivo(keyUsu, numTicket, EnumEstadosProceso.MIGRANDO_DATOS);
			// FIN: actualiza el estado del proceso
			
			
			// INI: elimina registros de libros si viene full
			if ("C".equalsIgnoreCase(taskParams.getTipoDelta())) {
				// With delta type "C" (compared case-insensitively) the book headers and the
				// casillas are deleted before any step runs, so the steps that follow load onto an
				// empty base. Other delta types keep the existing rows.
				preliminarRceDao.eliminarCabRegLbroMigra(keyUsu, "");
				// Runs only after the header delete returned. An exception from either delete
				// reaches the catch below before any step has run, so nothing is loaded onto a
				// partly cleared base.
				this.eliminarCasillas(keyUsu);
			}
			// FIN: elimina registros de libros si viene full
			
			// INI: Migra comprobantes con propuesta
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_REGISTROS_LIBROS, taskParams, this::migrarRegistrosLibrosRce);
			// Each ejecutarMigracion call returns before the next one starts, and a
			// PersonalizadoException from any of them skips every later step and the closing
			// DATOS_MIGRADOS update. The proposal step also writes its imported line count into
			// the ticket's result row.
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_PROPUESTA, taskParams, this::migrarPropuestaRce);
			
			// INI: PROCESO 3 - Migra comprobantes del libro
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_LIBROS, taskParams, this::migrarComprobantesLibrosRce);
			
			// INI: Migra inconsistencias
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS_LIBROS, taskParams, this::migrarInconsistenciasLibrosRce);
			// In migrar both inconsistency steps run after both data steps, whereas the Validar
			// path runs each inconsistency step right after its own data step.
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS, taskParams, this::migrarInconsistenciasRce);
			
			// INI: Migra archivos con datos adicionales del ticket
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_DATOSFV621, taskParams, this::migrarDatosFV621);
			// A missing file makes ejecutarMigracion log and return early, so any of these
			// additional-data steps can be absent from the ticket folder without failing the run.
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_CONTROL_PROCESOS, taskParams, this::migrarControlProcesos);
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_CASILLAS_PROPUESTAS, taskParams, this::migrarCasillasPropuestas);
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_NO_DOMICILIADOS, taskParams, this::migrarNoDomiciliados);
			// The presentations step is the last of the helper-backed steps; the two steps after
			// it parse their files in this class instead.
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_PRESENTACIONS_LIBROS, taskParams, this::migrarPresentacionesLibros);
			
			// INI: migrar informacion de ajustes posteriores
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_AJUSTES_POSTERIORES, taskParams, this::migrarAjustesPosteriores);
			// Headers and receipts of ajustes posteriores come from separate zips. An empty file
			// for either step returns before that step's deletes, so its tables keep whatever they
			// held before the run.
			this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_AJUSTES_POSTERIORES, taskParams, this::migrarComprobantesAjustesPosteriores);
			
			// INI: Actualiza el estado del proceso
			this.actualizaEstadoProcesoMasivo(keyUsu, numTicket, EnumEstadosProceso.DATOS_MIGRADOS);
			
		} catch (Exception ex) {
			LOGGER.error("Error no controlado en la migracion del personalizado", ex);
			// The exception is rethrown unchanged after logging, so callers see the original
			// PersonalizadoException or state failure.
			throw ex;
		} finally {
			// This runs on success and on failure, so the total time is always logged.
			LOGGER.info("Fin de migracion de personalizado de RCE en {} milisegundos", Duration.between(startTime, Instant.now()).toMillis());
		}
	}

	
	/**
	 * Partial migration used by the Validar button, and only the files of the given phase are
	 * reloaded. Phase "1" reloads the proposal and its inconsistencies, phase "3" reloads the book
	 * receipts and their inconsistencies. Any other phase migrates nothing but still moves the
	 * state to DATOS_MIGRADOS.
	 */
	public void migrarPersonalizado_botonValidar(KeyUsu keyUsu, Map<String, String> params) throws Exception {
		LOGGER.info("Inicio de migracion de personalizado de RCE en boton Validar");
		
		// Captured before the try, as in migrar, so the closing log covers a failing ticket read
		// as well.
		Instant startTime = Instant.now();
		String numTicket = MapUtil.obtainParam(params, "numTicket", String.class);
		// codFase is used with equals below, so a missing codFase fails with an exception inside
		// the try and is logged and rethrown.
		String codFase = MapUtil.obtainParam(params, "codFase", String.class);
		// Same book code as migrar; on this path only the phase decides which steps run, and no
		// full-delta wipe is attempted.
		String codLibro = "080000";
		
		try {
			// The ticket row is read even though no wipe depends on it here, because its delta
			// type still reaches the proposal load in phase "1".
			PersonTicketRCE personTicket = personTicketDAO.obtenerPersonalizadoTicket(keyUsu, numTicket, 0);
			// This read comes before the first state update, so a failure here leaves the process
			// state untouched and goes straight to the catch.
			String codUsuario = MapUtil.obtainRequiredParam(params, "usuarioSol", String.class);
			// Same folder layout as migrar, so both paths search the same zips for a given ticket.
			Path ticketFolderPath = Paths.get(Parametros.RUTA_APP, "/data/usuario/", keyUsu.getNumRuc(), "RCE", keyUsu.getPerTribu(), "files", numTicket);
			// codFase is set from the map again here under the same key as the local codFase
			// compared below, so both hold the same value.
			SqliteMasivoParam taskParams = SqliteMasivoParam.builder()
					.numRuc(keyUsu.getNumRuc())
					.codLibro(codLibro)
					.perTributario(keyUsu.getPerTribu())
					.numTicket(numTicket)
					.ticketFolderPath(ticketFolderPath)
					.codUsuario(codUsuario)
					.keyUsu(keyUsu)
					.tipoDelta(personTicket.getInd_tipo_delta())
					.codFase(params.get("codFase"))
					.build();
			
			// INI: actualiza el estado del proceso
			this.actualizaEstadoProcesoMasivo(keyUsu, numTicket, EnumEstadosProceso.MIGRANDO_DATOS);
			// FIN: actualiza el estado del proceso
			
			
				// INI: Migra comprobantes con propuesta
			if(codFase.equals("1")) {
				// Unlike migrar, no full-delta deletion happens here; each step clears only its
				// own temporary tables.
				this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_PROPUESTA, taskParams, this::migrarPropuestaRce);
				//INI: Migra inconsistencias
				this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS, taskParams, this::migrarInconsistenciasRce);
				
			}else if(codFase.equals("3")) {
				// INI: PROCESO 3 - Migra comprobantes del libro
				this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_LIBROS, taskParams, this::migrarComprobantesLibrosRce);
				//INI: Migra inconsistencias
				this.ejecutarMigracion(PersonalizadoTaskEnum.MIGRAR_INCONSISTENCIAS_LIBROS, taskParams, this::migrarInconsistenciasLibrosRce);
			}
			
			// INI: Actualiza el estado del proceso
			this.actualizaEstadoProcesoMasivo(keyUsu, numTicket, EnumEstadosProceso.DATOS_MIGRADOS);
			
		} catch (Exception ex) {
			LOGGER.error("Error no controlado en la migracion del personalizado", ex);
			// Step failures arrive as PersonalizadoException from ejecutarMigracion and leave
			// unchanged, so the DATOS_MIGRADOS update above is skipped on any failure.
			throw ex;
		} finally {
			LOGGER.info("Fin de migracion de personalizado de RCE en {} milisegundos", Duration.between(startTime, Instant.now()).toMillis());
		}
		
	}
	
	
	/**
	 * Clears the temporary period inconsistencies and their casilla inconsistencies for this RUC,
	 * period and book, then loads the file. Deleting first keeps a rerun from duplicating rows.
	 */
	private void migrarInconsistenciasRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		// INI: Elimina temporal inconsistencias
		inconsistenciasRceDao.eliminarPorMigraInconsis(migrarParams.getKeyUsu(), migrarParams.getNumRuc(), migrarParams.getPerTributario(), migrarParams.getCodLibro());
		// The casilla inconsistency delete is keyed by RUC and period but not by book, unlike the
		// delete just above it.
		inconsistenciasRceDao.eliminarPorMigraCasillaInconsis(migrarParams.getKeyUsu(), migrarParams.getNumRuc(), migrarParams.getPerTributario());
		
		// INI: Migra Inconsistencia - guarda en la base temporal
		personalizadoFilesUtil.migrarInconsistencias(migrarParams.getKeyUsu(), personalizadoFilePath);
	}
	
	
	/**
	 * Same clear-then-load pattern for the book-level inconsistencies. The casilla deletion is
	 * keyed by period only.
	 */
	private void migrarInconsistenciasLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		// INI: Elimina temporal inconsistencias libro
		inconsistenciasRceDao.eliminarpPorCodOrigenInconsLibro(migrarParams.getKeyUsu(), migrarParams.getNumRuc(), migrarParams.getPerTributario());
		// The load below also receives the registering user, while the period inconsistency load
		// in the step above receives no user code at all.
		inconsistenciasRceDao.eliminarCasillaInconsLibro(migrarParams.getKeyUsu(), migrarParams.getPerTributario());

		// INI :Migra Inconsistencia - guarda en la base temporal
		personalizadoFilesUtil.migrarInconsistenciasLibros(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Deletes the previous preliminary receipts, modified documents, casillas and the three
	 * summary types even when no file came. This way a ticket without this file still leaves no
	 * stale book data. Only after that does a null path end the step.
	 */
	private void migrarComprobantesLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		// INI :Elimina temporal comprobantes libro - preliminar
		preliminarRceDao.eliminarTodoCOMPLIBRO(migrarParams.getKeyUsu(), migrarParams.getPerTributario());
		// Receipts, modified documents and casillas of the preliminary register are cleared for
		// the period in that order, before any summary is touched.
		preliminarRceDao.eliminarTodoDOCUMODLIB(migrarParams.getKeyUsu(), migrarParams.getPerTributario());
		preliminarRceDao.eliminarTodoCasillaCP(migrarParams.getKeyUsu(), migrarParams.getPerTributario());
		// The three summary deletes are keyed only by summary type within the user's store, with
		// no period argument, so every summary of each type goes.
		resumenComprobanteRceDao.deleteResumenPorTipo(migrarParams.getKeyUsu(), TipoResumenEnum.PRELIMINAR.getCodigo());
		resumenComprobanteRceDao.deleteResumenPorTipo(migrarParams.getKeyUsu(), TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo());
		resumenComprobanteRceDao.deleteResumenPorTipo(migrarParams.getKeyUsu(), TipoResumenEnum.REGISTRO.getCodigo());
		
		// Null is only possible here because ejecutarMigracion lets this task through without a
		// file.
		if (personalizadoFilePath == null) {
			// This branch is reached only on the migrar path or in phase "3" of the Validar path,
			// and in both cases the deletes above have already run.
			LOGGER.info("no se encontro archivos personalizados de {}", PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_LIBROS);
			return;
		}
		
		// INI: Migra comprobantes de libro
		personalizadoFilesUtil.migrarComprobantesLibros(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Delegates with no delete of its own in this class, unlike the inconsistency and receipt
	 * steps above, which clear their tables first.
	 */
	private void migrarRegistrosLibrosRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		personalizadoFilesUtil.migrarRegistrosLibrosRce(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * After loading the proposal, the number of imported lines is recorded as informed receipts in
	 * the ticket's result row.
	 */
	private void migrarPropuestaRce(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		// Among all steps, only this load receives the delta type. The returned line count is what
		// the result row then stores as informed receipts; for example 250 lines give an informed
		// count of 250.
		int lineasImportadas = personalizadoFilesUtil.migrarPropuestaRce(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario(), migrarParams.getTipoDelta());
		
		// Runs only after the load returned. If the load throws, the count update is skipped and
		// ejecutarMigracion wraps the error with the proposal task.
		this.actualizarComprobantesImportados(migrarParams.getKeyUsu(), migrarParams.getNumTicket(), migrarParams.getCodUsuario(), lineasImportadas);
	}

	/**
	 * Upserts the ticket result row for book 080400 with the given imported line count as informed
	 * receipts, and zero validated rows and errors. A failure is only logged, so a failed count
	 * update never stops the migration.
	 */
	private void actualizarComprobantesImportados(KeyUsu keyUsu, String numTicket, String codUsuario, int lineasImportadas) {
		// A fresh row object is built on each call, so only the fields set below reach the upsert.
		ProcMasResRCE procMasRes = new ProcMasResRCE();
		// The result row uses this book code, separate from the 080000 carried in taskParams.
		procMasRes.setCod_libro("080400");
		procMasRes.setNum_ticket(numTicket);
		procMasRes.setNum_ruc(keyUsu.getNumRuc());
		procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
		// Besides the imported line count, the validated rows, errors and erroneous receipts are
		// always written as zero by this method.
		procMasRes.setCnt_filas_validada(0);
		procMasRes.setCnt_cp_informados(lineasImportadas);
		procMasRes.setCnt_errores(0);
		procMasRes.setCnt_cp_error(0);
		// The registering user is the usuarioSol value taken from the request, and the timestamp
		// below is the current time.
		procMasRes.setCod_usuaregis(codUsuario);
		// The registration timestamp is the current time formatted as yyyy-MM-dd HH:mm:ss in
		// 24-hour form.
		procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		try {
			// Any exception from the upsert stops here, so migrarPropuestaRce returns normally
			// even after a failed count update.
			procesoMasivoDAO.upsertFilasMigradas(keyUsu, procMasRes);
		} catch (Exception e) {
			LOGGER.error("no se pudo actualizar la cantidad de filas migradas", e);
		}
	}

	/**
	 * Passes the key, the unpacked file and the registering user to the helper; the four steps
	 * below have the same shape and add no logic of their own.
	 */
	private void migrarDatosFV621(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		personalizadoFilesUtil.migrarDatosFV621(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Reached only when ejecutarMigracion found a file for control processes, because a null path
	 * returns before this method is called.
	 */
	private void migrarControlProcesos(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {

		personalizadoFilesUtil.migrarControlProcesos(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Same delegation for the casillas file; it runs after the control-process step and before the
	 * non-domiciled step in migrar.
	 */
	private void migrarCasillasPropuestas(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		personalizadoFilesUtil.migrarCasillasPropuestas(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Same delegation for the non-domiciled file; a missing file means this method is not called
	 * at all.
	 */
	private void migrarNoDomiciliados(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		personalizadoFilesUtil.migrarNoDomiciliados(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}
	
	/**
	 * Same delegation for the book presentations file, the last helper-backed step of migrar.
	 */
	private void migrarPresentacionesLibros(SqliteMasivoParam migrarParams, Path personalizadoFilePath) throws Exception {
		personalizadoFilesUtil.migrarPresentacionesLibros(migrarParams.getKeyUsu(), personalizadoFilePath, migrarParams.getCodUsuario());
	}

	/**
	 * Loads the ajustes posteriores headers from a pipe-separated file. An empty file returns
	 * before the delete, so the previous rows survive. Otherwise all rows are deleted and the
	 * whole file is inserted in one batch at the end.
	 */
	private void migrarAjustesPosteriores(SqliteMasivoParam params, Path personalizadoFilePath) throws Exception {
		// The separator is a regex, hence the escaped pipe.
		final List<String[]> info = Utilitario.txtToListPersonalizado(personalizadoFilePath, "\\|");
		// Created before the empty check but only filled and inserted when the file yields at
		// least one row.
		List<AjustePostRCE> listaAjustePostRCE = new ArrayList<>();
		if (info.isEmpty()) {
			LOGGER.info("archivo vacio: {}", personalizadoFilePath);
			return;
		}

		// INI: Eliminar registros de la tabla ajuste posterior
		ajustePosteriorDAO.eliminarPorMigra(params.getKeyUsu());

		// Each element is one file line already split on the pipe; rows are mapped in file order
		// into the list that is inserted after the loop.
		for (String[] item : info) {

			// Each row must hold at least 65 columns: columns 0 to 11 are common, 12 to 60 hold
			// the per-type totals, and 62 to 64 are the audit fields. A short row throws
			// ArrayIndexOutOfBoundsException and aborts the whole file, because the insert happens
			// only after the loop.
			final String num_ajus_post = item[0];
			// Columns 0 to 11 are copied as plain strings without empty checks, so an empty column
			// reaches the builder as an empty string rather than null.
			final String num_ruc = item[1];
			final String per_periodo_tribu = item[2];
			// The book code for this header table comes from column 3 of the file, whereas the
			// receipt tables in the next step are stamped with 080400.
			final String cod_libro = item[3];
			// Column 4 is read here with the common fields but passed to the builder near the end,
			// after the totals.
			final String cod_libro_sle_ple = item[4];
			// The ticket number stored on the header row comes from the file, not from the ticket
			// being migrated.
			final String num_ticket = item[5];
			final String ind_enviado_ajuste = item[6];
			final String cod_estado_ajuste = item[7];
			final String ind_propuesta_ajuste = item[8];
			final String ind_tipo_ajuste_posterior = item[9];
			final String ind_ajuste_posterior_ple = item[10];
			final String cod_situacion = item[11];
			// These totals are declared inside the loop, so each row starts with all of them null
			// and a value from an earlier row never carries over to the next.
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
			// The registering user is always the current user, not the value in the file, while
			// the registration date is taken from the file.
			String cod_usuregis = params.getCodUsuario();
			// Column 62 goes in as is, without an empty check, while the two modification columns
			// become null when empty. Column 61 is read by no type.
			String fec_regis = item[62];
			String cod_usumodif = Utilitario.nullIfEmpty(item[63]);
			String fec_modif = Utilitario.nullIfEmpty(item[64]);
			
			// cada tipo de ajuste posterior trae sus totales en columnas distintas
			switch (ind_tipo_ajuste_posterior) {
				// A type outside "1" to "5" matches no case, so its row is still added with every
				// total null; the receipts step below drops such rows instead. Example: a type "1"
				// row with column 12 empty and column 13 "1500.00" gives a null document count and
				// a base of 1500.00.
				case "1" :
					// The document count becomes null when the column is empty, but the amounts
					// use new BigDecimal directly. An empty amount column therefore throws
					// NumberFormatException instead of giving zero.
					cnt_total_documentos =  Utilitario.nullIfEmpty(item[12], Integer::parseInt);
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
					
				// Types 2 and 5 fill the acquisition and retention totals, types 1 and 3 the
				// taxed-base totals, and type 4 a reduced set. Fields that a type does not read
				// stay null.
				case "2":
					// Type 2 reads columns 25 to 33; its count and eight amounts fill the
					// acquisition value, other taxes, receipt total, retention and income fields,
					// and every taxed-base total stays null.
					cnt_total_documentos =  Utilitario.nullIfEmpty(item[25], Integer::parseInt);
					mto_total_val_adq = new BigDecimal(item[26]);
					mto_total_otros_trib = new BigDecimal(item[27]);
					mto_sum_total_cp = new BigDecimal(item[28]);
					mto_total_retencion_igv = new BigDecimal(item[29]);
					mto_total_rta_bta = new BigDecimal(item[30]);
					mto_total_deduc_costo = new BigDecimal(item[31]);
					mto_total_rta_neta = new BigDecimal(item[32]);
					mto_total_imp_retenido = new BigDecimal(item[33]);
					break;
					
				case "3":
					// Type 3 reads columns 34 to 45 in the same order as type 1 but with no column
					// for mto_total_imb, which therefore stays null.
					cnt_total_documentos =  Utilitario.nullIfEmpty(item[34], Integer::parseInt);
					mto_total_bi_gravada_dg = new BigDecimal(item[35]);
					mto_total_igv_dg = new BigDecimal(item[36]);
					mto_total_bi_gravada_dgng = new BigDecimal(item[37]);
					mto_total_igv_dgng = new BigDecimal(item[38]);
					mto_total_bi_gravada_dng = new BigDecimal(item[39]);
					mto_total_igv_dng = new BigDecimal(item[40]);
					mto_total_valor_adq_qng = new BigDecimal(item[41]);
					mto_total_isc = new BigDecimal(item[42]);
					mto_total_icbp = new BigDecimal(item[43]);
					mto_total_otros_trib = new BigDecimal(item[44]);
					mto_sum_total_cp = new BigDecimal(item[45]);
					break;
					
				case "4":
					// Type 4 reads columns 46 to 51 and puts the receipt total before the base and
					// IGV, an order different from types 1 and 3.
					cnt_total_documentos =  Utilitario.nullIfEmpty(item[46], Integer::parseInt);
					mto_sum_total_cp = new BigDecimal(item[47]);
					mto_total_bi_gravada_dg = new BigDecimal(item[48]);
					mto_total_igv_dg = new BigDecimal(item[49]);
					mto_total_icbp = new BigDecimal(item[50]);
					mto_total_otros_trib = new BigDecimal(item[51]);
					break;
					
				case "5":
					// Type 5 reads columns 52 to 60 in the same order as type 2 and fills the same
					// nine fields.
					cnt_total_documentos =  Utilitario.nullIfEmpty(item[52], Integer::parseInt);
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
			
			// The builder call names every field, so a total that the row's type does not set goes
			// in as null rather than zero.
			listaAjustePostRCE.add(AjustePostRCE.builder()
				.num_ajus_post (num_ajus_post)
				.num_ruc (num_ruc)
				.per_periodo_tribu (per_periodo_tribu)
				.cod_libro (cod_libro)
				.num_ticket (num_ticket)
				.ind_enviado_ajuste (ind_enviado_ajuste)
				.cod_estado_ajuste (cod_estado_ajuste)
				.ind_propuesta_ajuste (ind_propuesta_ajuste)
				.ind_tipo_ajuste_posterior (ind_tipo_ajuste_posterior)
				.ind_ajuste_posterior_ple (ind_ajuste_posterior_ple)
				.cnt_total_documentos (cnt_total_documentos)
				.mto_total_bi_gravada_dg (mto_total_bi_gravada_dg)
				.mto_total_igv_dg (mto_total_igv_dg)
				.mto_total_bi_gravada_dgng (mto_total_bi_gravada_dgng)
				.mto_total_igv_dgng (mto_total_igv_dgng)
				.mto_total_bi_gravada_dng (mto_total_bi_gravada_dng)
				.mto_total_igv_dng (mto_total_igv_dng)
				.mto_total_valor_adq_qng (mto_total_valor_adq_qng)
				.mto_total_isc (mto_total_isc)
				.mto_total_icbp (mto_total_icbp)
				.mto_total_otros_trib (mto_total_otros_trib)
				.mto_sum_total_cp (mto_sum_total_cp)
				.mto_total_imb (mto_total_imb)
				.cod_libro_sle_ple (cod_libro_sle_ple)
				.cod_usuregis (cod_usuregis)
				.fec_regis (fec_regis)
				.cod_usumodif (cod_usumodif)
				.fec_modif (fec_modif)
				.cod_situacion(cod_situacion)
				.mto_total_val_adq (mto_total_val_adq)
				.mto_total_retencion_igv (mto_total_retencion_igv)
				.mto_total_rta_bta (mto_total_rta_bta)
				.mto_total_rta_neta (mto_total_rta_neta)
				.mto_total_deduc_costo (mto_total_deduc_costo)
				.mto_total_imp_retenido (mto_total_imp_retenido)
			.build());
		
		}

		// One batch insert is made for the whole file, after the delete done above.
		ajustePosteriorDAO.insertarMasivoAjustPost(params.getKeyUsu(), listaAjustePostRCE);
	}

	
	
	/**
	 * Loads the receipts of the ajustes posteriores into five tables, one per adjustment type. An
	 * empty file returns before any delete. Otherwise the five tables are cleared for the period
	 * and each batch is inserted after the loop.
	 */
	private void migrarComprobantesAjustesPosteriores(SqliteMasivoParam params, Path personalizadoFilePath) throws Exception {
		// Uses the same pipe separator as the header step, and the empty check below runs before
		// any of the five deletes.
		List<String[]> info = Utilitario.txtToListPersonalizado(personalizadoFilePath, "\\|");
		if (info.isEmpty()) {
			LOGGER.info("archivo vacio: {}", personalizadoFilePath);
			return;
		}
		
		// One list per target table: types 1, 2, 3, 4 and 5 go to the base, ND, PAG, PAS and PAND
		// lists respectively.
		List<CompAjustPostRCE> listaComAjusPos = new ArrayList<>();
		List<CompAjustPostNDRCE> listaComAjusPosND = new ArrayList<>();
		List<CompAjustPostPANDRCE> listaComAjusPosPAND = new ArrayList<>();
		List<CompAjustPostPagRCE> listaComAjusPosPAg = new ArrayList<>();
		List<CompAjustPostPasRCE> listaComAjusPosPAs = new ArrayList<>();
		
		//comprobante
		String num_ajuste_posterior, cod_car, ind_propuesta_ajuste, ind_tipo_ajuste_posterior, cod_tipo_CDP,
		num_serie_CDP, num_CDP, num_ticket, cod_tipo_carga, cod_estado_comprobante, fec_emision, fec_venc_pag,
		num_CDP_rango_final, cod_tipo_doc_identidad_proveedor, num_doc_identidad_proveedor, nom_razon_social_proveedor,
		cod_moneda;
		
		
		// These locals are declared once outside the loop and reassigned for each row. Each case
		// assigns every value it passes to its builder before using it, so nothing carries over
		// from an earlier row.
		Integer num_operacion;
		Integer num_registro;
		BigDecimal por_tasaIGV;
		
		//tipo 1
		BigDecimal mto_bi_gravado_dg;
		BigDecimal mto_igv_ipm_dg;
		BigDecimal mto_bi_gravado_dgng;
		BigDecimal mto_igv_ipm_dgng;
		BigDecimal mto_bi_gravado_dng;
		BigDecimal mto_igv_ipm_dng;
		BigDecimal mto_valor_adq_ng;
		BigDecimal mto_imb;
		String ind_detraccion;
		String cod_tipo_nota;
		BigDecimal mto_ISC;
		BigDecimal mto_Icbp;
		BigDecimal mto_otros_trib;
		BigDecimal mto_total_CP;
		BigDecimal mto_tipo_cambio;

		
		String cod_id_proyecto;
		BigDecimal por_participacion;
		Integer num_inconsistencias;
		
		//insert masivo
		String cod_usuregis, fec_regis, cod_usumodif, fec_modif;
		
		//campos libres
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
		String des_campo_libre_11;
		String des_campo_libre_12;
		String des_campo_libre_13;
		String des_campo_libre_14;
		String des_campo_libre_15;
		String des_campo_libre_16;
		String des_campo_libre_17;
		String des_campo_libre_18;
		String des_campo_libre_19;
		String des_campo_libre_20;
		String des_campo_libre_21;
		String des_campo_libre_22;
		String des_campo_libre_23;
		String des_campo_libre_24;
		String des_campo_libre_25;
		String des_campo_libre_26;
		String des_campo_libre_27;
		String des_campo_libre_28;
		String des_campo_libre_29;
		String des_campo_libre_30;
		String des_campo_libre_31;
		String des_campo_libre_32;
		String des_campo_libre_33;
		String des_campo_libre_34;
		String des_campo_libre_35;
		String des_campo_libre_36;
		String des_campo_libre_37;
		String des_campo_libre_38;
		String des_campo_libre_39;
		
		
		// Every receipt table row is stamped with book 080400, whatever the file says.
		final String cod_libro = "080400";
		// These start from the request for the five deletes below and are then overwritten by file
		// columns 1 and 3 on each row. The deletes therefore use the request period, while the
		// inserted rows carry the period from the file.
		String num_ruc = params.getNumRuc();
		String per_tributario = params.getPerTributario();
		
		// INI: Eliminar registros de la tabla ajuste posterior
		ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOST(params.getKeyUsu(), per_tributario);
		ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTND(params.getKeyUsu(), per_tributario);
		ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAG(params.getKeyUsu(), per_tributario);
		ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAS(params.getKeyUsu(), per_tributario);
		ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAND(params.getKeyUsu(), per_tributario);
		
		// Each row must reach column 311, because every type reads its audit fields from columns
		// 309 to 311. Each type reads its own column range: type 1 uses 24 to 84, type 2 85 to
		// 123, type 3 124 to 192, type 4 193 to 241, and type 5 242 to 307.
		for (String[] item : info) {
			//comprobante ajuste posterior
			num_ajuste_posterior = item[0];
			// Column 2 is skipped; columns 1 and 3 give the RUC and period stored on each receipt
			// row.
			num_ruc = item[1];
			per_tributario = item[3];
			ind_propuesta_ajuste = item[4];
			ind_tipo_ajuste_posterior = item[5];	
			cod_car = item[6];
			cod_tipo_CDP = item[7];
			// Series and number become null when empty, while the ticket in column 10 is kept
			// exactly as read.
			num_serie_CDP = Util.nullIfEmpty(item[8]);
			num_CDP = Util.nullIfEmpty(item[9]);
			num_ticket = item[10];
			// Operation and record numbers are required; an empty or non-numeric column throws and
			// aborts the whole file.
			num_operacion = Integer.parseInt(item[11]);
			num_registro = Integer.parseInt(item[12]);
			cod_tipo_carga = item[13];
			cod_estado_comprobante = item[14];
			// Issue and due dates are kept as the raw strings from the file, with no parsing and
			// no empty check.
			fec_emision = item[15];
			fec_venc_pag = item[16];
			// The range end and the three supplier columns also become null when empty.
			num_CDP_rango_final = Util.nullIfEmpty(item[17]);
			cod_tipo_doc_identidad_proveedor = Util.nullIfEmpty(item[18]);
			num_doc_identidad_proveedor = Util.nullIfEmpty(item[19]);
			nom_razon_social_proveedor = Util.nullIfEmpty(item[20]);
			// Column 23, between the IGV rate and the type 1 block, is read by no type.
			cod_moneda = item[21];
			// An empty IGV rate becomes zero instead of null.
			por_tasaIGV = Utilitario.mtoVacioCero(item[22]);
	
			// Rows of an unknown type are silently skipped. The common fields read above are used
			// only by type 1; the other types keep just the adjustment number, cod_car and the
			// book.
			switch (ind_tipo_ajuste_posterior) {
				case "1" :
					// In type 1, the year and the goods/services classification and inconsistency
					// count are required integers, while every empty amount becomes zero.
					Integer ann_dam_dsi = Integer.parseInt(item[24]);
					// Every type 1 amount goes through mtoVacioCero, so an empty amount is stored
					// as zero rather than null, unlike the header step, where an empty amount
					// throws.
					mto_bi_gravado_dg = Utilitario.mtoVacioCero(item[25]);
					mto_igv_ipm_dg = Utilitario.mtoVacioCero(item[26]);
					mto_bi_gravado_dgng = Utilitario.mtoVacioCero(item[27]);
					mto_igv_ipm_dgng = Utilitario.mtoVacioCero(item[28]);
					mto_bi_gravado_dng = Utilitario.mtoVacioCero(item[29]);
					mto_igv_ipm_dng = Utilitario.mtoVacioCero(item[30]);
					mto_valor_adq_ng = Utilitario.mtoVacioCero(item[31]);
					// Kept as a raw string, unlike the classification code one column later, which
					// must parse as an integer.
					String cod_dam_DsiLc = item[32];					
					Integer cod_clasif_BssSss = Integer.parseInt(item[33]);
					mto_imb = Utilitario.mtoVacioCero(item[34]);
					// Columns 35 to 37 are kept raw, empty or not, between the two amounts that
					// surround them.
					String cod_car_orig_IndEoI = item[35];
					ind_detraccion = item[36];
					cod_tipo_nota = item[37];
					mto_ISC = Utilitario.mtoVacioCero(item[38]);
					mto_Icbp = Utilitario.mtoVacioCero(item[39]);
					mto_otros_trib = Utilitario.mtoVacioCero(item[40]);
					mto_total_CP = Utilitario.mtoVacioCero(item[41]);
					mto_tipo_cambio = Utilitario.mtoVacioCero(item[42]);
					// The project code stays raw, while the participation share in the next column
					// gets the same empty-to-zero rule as the amounts.
					cod_id_proyecto = item[43];
					por_participacion = Utilitario.mtoVacioCero(item[44]);
					num_inconsistencias = Integer.parseInt(item[45]);
					
					// Free field n sits at column 45 plus n, so field 1 is column 46 and field 39
					// is column 84; each becomes null when empty.
					des_campo_libre_1 = Utilitario.nullIfEmpty(item[46]);
					des_campo_libre_2 = Utilitario.nullIfEmpty(item[47]);
					des_campo_libre_3 = Utilitario.nullIfEmpty(item[48]);
					des_campo_libre_4 = Utilitario.nullIfEmpty(item[49]);
					des_campo_libre_5 = Utilitario.nullIfEmpty(item[50]);
					des_campo_libre_6 = Utilitario.nullIfEmpty(item[51]);
					des_campo_libre_7 = Utilitario.nullIfEmpty(item[52]);
					des_campo_libre_8 = Utilitario.nullIfEmpty(item[53]);
					des_campo_libre_9 = Utilitario.nullIfEmpty(item[54]);
					des_campo_libre_10 = Utilitario.nullIfEmpty(item[55]);
					des_campo_libre_11 = Utilitario.nullIfEmpty(item[56]);
					des_campo_libre_12 = Utilitario.nullIfEmpty(item[57]);
					des_campo_libre_13 = Utilitario.nullIfEmpty(item[58]);
					des_campo_libre_14 = Utilitario.nullIfEmpty(item[59]);
					des_campo_libre_15 = Utilitario.nullIfEmpty(item[60]);
					des_campo_libre_16 = Utilitario.nullIfEmpty(item[61]);
					des_campo_libre_17 = Utilitario.nullIfEmpty(item[62]);
					des_campo_libre_18 = Utilitario.nullIfEmpty(item[63]);
					des_campo_libre_19 = Utilitario.nullIfEmpty(item[64]);
					des_campo_libre_20 = Utilitario.nullIfEmpty(item[65]);
					des_campo_libre_21 = Utilitario.nullIfEmpty(item[66]);
					des_campo_libre_22 = Utilitario.nullIfEmpty(item[67]);
					des_campo_libre_23 = Utilitario.nullIfEmpty(item[68]);
					des_campo_libre_24 = Utilitario.nullIfEmpty(item[69]);
					des_campo_libre_25 = Utilitario.nullIfEmpty(item[70]);
					des_campo_libre_26 = Utilitario.nullIfEmpty(item[71]);
					des_campo_libre_27 = Utilitario.nullIfEmpty(item[72]);
					des_campo_libre_28 = Utilitario.nullIfEmpty(item[73]);
					des_campo_libre_29 = Utilitario.nullIfEmpty(item[74]);
					des_campo_libre_30 = Utilitario.nullIfEmpty(item[75]);
					des_campo_libre_31 = Utilitario.nullIfEmpty(item[76]);
					des_campo_libre_32 = Utilitario.nullIfEmpty(item[77]);
					des_campo_libre_33 = Utilitario.nullIfEmpty(item[78]);
					des_campo_libre_34 = Utilitario.nullIfEmpty(item[79]);
					des_campo_libre_35 = Utilitario.nullIfEmpty(item[80]);
					des_campo_libre_36 = Utilitario.nullIfEmpty(item[81]);
					des_campo_libre_37 = Utilitario.nullIfEmpty(item[82]);
					des_campo_libre_38 = Utilitario.nullIfEmpty(item[83]);
					des_campo_libre_39 = Utilitario.nullIfEmpty(item[84]);
					
					cod_usuregis = params.getCodUsuario();
					// Column 308, between the type 5 block and these audit columns, is read by no
					// type.
					fec_regis = item[309];
					// The modifying user becomes the current user only when the file carries one;
					// the exact handling rests on otherIfNotEmpty.
					cod_usumodif = Utilitario.otherIfNotEmpty(item[310], params.getCodUsuario());
					fec_modif = Utilitario.nullIfEmpty(item[311]);
					
					// The row gets the common columns parsed at the top of the loop, the type 1
					// block and the audit values, and ends with the fixed 080400 book code.
					listaComAjusPos.add(
						CompAjustPostRCE.builder()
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
					.build());
					break;
					
				// Type 2 amounts default to zero when empty, but the year, service mode and
				// article-76 columns must parse as integers.
				case "2":	
					// Type 2 reads columns 85 to 123, starting with the acquisition value, other
					// amounts and receipt total.
					BigDecimal mto_valor_adquisiciones = Utilitario.mtoVacioCero(item[85]);
					BigDecimal mto_otros = Utilitario.mtoVacioCero(item[86]);
					BigDecimal mto_totalCP = Utilitario.mtoVacioCero(item[87]);
					// Document type, series and number of the related document stay raw strings,
					// while the year between them must parse as an integer.
					String cod_tipo_CpCf = item[88];
					String num_serie_CpCf = item[89];
					Integer ann_Dam_Dua = Integer.parseInt(item[90]);
					String num_cp_DocCf = item[91];
					BigDecimal mto_retencion_IGV = Utilitario.mtoVacioCero(item[92]);
					String codMoneda = item[93];
					BigDecimal mto_tipoCambio = Utilitario.mtoVacioCero(item[94]);
					// The residence, subject, beneficiary and link columns 95 to 102 are copied
					// raw, so empty ones arrive as empty strings.
					String cod_pais_residencia = item[95];
					String des_apeNom_razon_social_sujeto = item[96];
					String des_domicilio = item[97];
					String id_sujeto = item[98];
					String id_beneficiario = item[99];
					String des_apeNom_razon_social_beneficiario = item[100];
					String cod_pais_beneficiario = item[101];
					String des_vinculo = item[102];
					// The gross income, deduction, net income, rate, withheld tax and exemption
					// amounts all become zero when empty.
					BigDecimal mto_rtaBta = Utilitario.mtoVacioCero(item[103]);
					BigDecimal mto_deducCosto = Utilitario.mtoVacioCero(item[104]);
					BigDecimal mto_rtaNeta = Utilitario.mtoVacioCero(item[105]);
					BigDecimal mto_tasaRetencion = Utilitario.mtoVacioCero(item[106]);		
					BigDecimal mto_imptoRetenido = Utilitario.mtoVacioCero(item[107]);	
					String num_convenio = item[108];		
					BigDecimal mto_exoneracionAplicada = Utilitario.mtoVacioCero(item[109]);	
					String cod_tipoRenta = item[110];
					Integer num_modServ = Integer.parseInt(item[111]);
					Integer des_art76 = Integer.parseInt(item[112]);
					String des_carOrig = item[113];
					// Free field n sits at column 113 plus n, ten fields in all from 114 to 123,
					// each null when empty.
					String des_campo_libre1 = Util.nullIfEmpty(item[114]);		
					String des_campo_libre2 = Util.nullIfEmpty(item[115]);		
					String des_campo_libre3 = Util.nullIfEmpty(item[116]);		
					String des_campo_libre4 = Util.nullIfEmpty(item[117]);		
					String des_campo_libre5 = Util.nullIfEmpty(item[118]);		
					String des_campo_libre6 = Util.nullIfEmpty(item[119]);		
					String des_campo_libre7 = Util.nullIfEmpty(item[120]);		
					String des_campo_libre8 = Util.nullIfEmpty(item[121]);		
					String des_campo_libre9 = Util.nullIfEmpty(item[122]);		
					String des_campo_libre10 = Util.nullIfEmpty(item[123]);		
					
					cod_usuregis = params.getCodUsuario();
					fec_regis = item[309];
					cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
					fec_modif = Util.nullIfEmpty(item[311]);
						// The ND row also gets num_ruc from column 1, which the PAG, PAS and PAND
						// rows do not carry.
						listaComAjusPosND.add(
							CompAjustPostNDRCE.builder()	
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
						.build());
					break;
					
				// Type 3 requires integers in every error, payment-method and state column from
				// 142 to 149. The registration date becomes null when empty, unlike the other
				// types.
				case "3" :
					//PagPost
					String des_CUO = item[124];		
					// Type 3 reads columns 124 to 192, and its first two columns go in as raw
					// strings.
					String num_Asiento = item[125];		
					Integer ann_DuaDsi = Integer.parseInt(item[126]);		
					// Amounts here go through Util.mtoVacioCero rather than the Utilitario variant
					// used in type 1.
					BigDecimal mto_BiGravado_DG = Util.mtoVacioCero(item[127]);	
					BigDecimal mto_Igv_IpmDG = Util.mtoVacioCero(item[128]);
					BigDecimal mto_BiGravado_DGNG  = Util.mtoVacioCero(item[129]);
					BigDecimal mto_Igv_IpmDGNG = Util.mtoVacioCero(item[130]);
					BigDecimal mto_BiGravado_DNG = Util.mtoVacioCero(item[131]);
					BigDecimal mto_Igv_IpmDNG = Util.mtoVacioCero(item[132]);
					BigDecimal mto_Valor_AdqNG = Util.mtoVacioCero(item[133]);	
					BigDecimal mtoISC = Util.mtoVacioCero(item[134]);	
					BigDecimal mtoIcbp = Util.mtoVacioCero(item[135]);		
					BigDecimal mto_Otros_Trib = Util.mtoVacioCero(item[136]);		
					BigDecimal mto_TotalCP = Util.mtoVacioCero(item[137]);	
					BigDecimal mto_TipoCambio = Util.mtoVacioCero(item[138]);	
					String cod_DuaDsi = item[139];		
					// The detraction deposit date becomes null when empty, while the deposit
					// number after it stays raw; type 4 keeps both columns raw.
					String fec_DepDetraccion = Util.nullIfEmpty(item[140]);		
					String num_DepDetraccion = item[141];		
					Integer cod_CpReten = Integer.parseInt(item[142]);		
					Integer cod_ClasBssSss = Integer.parseInt(item[143]);		
					Integer cod_Error1TC = Integer.parseInt(item[144]);		
					Integer cod_Error2NoHab = Integer.parseInt(item[145]);	
					Integer cod_Error3RenExon = Integer.parseInt(item[146]);	
					Integer cod_Error4ProvRUC = Integer.parseInt(item[147]);	
					Integer cod_MedioPago = Integer.parseInt(item[148]);	
					Integer cod_EstadoComp = Integer.parseInt(item[149]);	
					// The project code stays raw; type 3 carries it, while type 4 has no such
					// column.
					String cod_IdProyecto = item[150];
					// Free field n sits at column 150 plus n, so the 42 fields run from 151 to
					// 192.
					String des_campolibre1 = Util.nullIfEmpty(item[151]);
					String des_campolibre2 = Util.nullIfEmpty(item[152]);
					String des_campolibre3 = Util.nullIfEmpty(item[153]);
					String des_campolibre4 = Util.nullIfEmpty(item[154]);
					String des_campolibre5 = Util.nullIfEmpty(item[155]);
					String des_campolibre6 = Util.nullIfEmpty(item[156]);
					String des_campolibre7 = Util.nullIfEmpty(item[157]);
					String des_campolibre8 = Util.nullIfEmpty(item[158]);
					String des_campolibre9 = Util.nullIfEmpty(item[159]);
					String des_campolibre10 = Util.nullIfEmpty(item[160]);
					String des_campolibre11 = Util.nullIfEmpty(item[161]);
					String des_campolibre12 = Util.nullIfEmpty(item[162]);
					String des_campolibre13 = Util.nullIfEmpty(item[163]);
					String des_campolibre14 = Util.nullIfEmpty(item[164]);
					String des_campolibre15 = Util.nullIfEmpty(item[165]);
					String des_campolibre16 = Util.nullIfEmpty(item[166]);
					String des_campolibre17 = Util.nullIfEmpty(item[167]);
					String des_campolibre18 = Util.nullIfEmpty(item[168]);
					String des_campolibre19 = Util.nullIfEmpty(item[169]);
					String des_campolibre20 = Util.nullIfEmpty(item[170]);
					String des_campolibre21 = Util.nullIfEmpty(item[171]);
					String des_campolibre22 = Util.nullIfEmpty(item[172]);
					String des_campolibre23 = Util.nullIfEmpty(item[173]);
					String des_campolibre24 = Util.nullIfEmpty(item[174]);
					String des_campolibre25 = Util.nullIfEmpty(item[175]);
					String des_campolibre26 = Util.nullIfEmpty(item[176]);
					String des_campolibre27 = Util.nullIfEmpty(item[177]);
					String des_campolibre28 = Util.nullIfEmpty(item[178]);
					String des_campolibre29 = Util.nullIfEmpty(item[179]);
					String des_campolibre30 = Util.nullIfEmpty(item[180]);
					String des_campolibre31 = Util.nullIfEmpty(item[181]);
					String des_campolibre32 = Util.nullIfEmpty(item[182]);
					String des_campolibre33 = Util.nullIfEmpty(item[183]);
					String des_campolibre34 = Util.nullIfEmpty(item[184]);
					String des_campolibre35 = Util.nullIfEmpty(item[185]);
					String des_campolibre36 = Util.nullIfEmpty(item[186]);
					String des_campolibre37 = Util.nullIfEmpty(item[187]);
					String des_campolibre38 = Util.nullIfEmpty(item[188]);
					String des_campolibre39 = Util.nullIfEmpty(item[189]);
					String des_campolibre40 = Util.nullIfEmpty(item[190]);
					String des_campolibre41 = Util.nullIfEmpty(item[191]);
					String des_campolibre42 = Util.nullIfEmpty(item[192]);
					
					cod_usuregis = params.getCodUsuario();
					fec_regis = Util.nullIfEmpty(item[309]);
					cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
					fec_modif = Util.nullIfEmpty(item[311]);
						// A PAG row gets cod_car and the adjustment number from the common columns
						// and the fixed book code, but not the RUC or period.
						listaComAjusPosPAg.add(
				               CompAjustPostPagRCE.builder()	
				                .cod_car (cod_car)
				                .des_cuo (des_CUO)
				                .num_asiento (num_Asiento)
				                .ann_duadsi (ann_DuaDsi)
				                .mto_bi_gravado_dg (mto_BiGravado_DG)
				                .mto_igv_ipm_dg (mto_Igv_IpmDG)
				                .mto_bi_gravado_dgng (mto_BiGravado_DGNG)
				                .mto_igv_ipm_dgng (mto_Igv_IpmDGNG)
				                .mto_bi_gravado_dng (mto_BiGravado_DNG)
				                .mto_igv_ipm_dng (mto_Igv_IpmDNG)
				                .mto_valor_adq_ng (mto_Valor_AdqNG)
				                .mto_isc (mtoISC)
				                .mto_icbp (mtoIcbp)
				                .mto_otros_trib (mto_Otros_Trib)
				                .mto_total_cp (mto_TotalCP)
				                .mto_tipo_cambio (mto_TipoCambio)
				                .cod_duadsi (cod_DuaDsi)
				                .fec_dep_detraccion (fec_DepDetraccion)
				                .num_dep_detraccion (num_DepDetraccion)
				                .cod_cp_reten (cod_CpReten)
				                .cod_clas_bienservc (cod_ClasBssSss)
				                .cod_error_1tc (cod_Error1TC)
				                .cod_error_2nohab (cod_Error2NoHab)
				                .cod_error_3renexon (cod_Error3RenExon)
				                .cod_error_4provruc (cod_Error4ProvRUC)
				                .cod_medio_pago (cod_MedioPago)
				                .cod_estado_comp (cod_EstadoComp)
				                .cod_id_proyecto (cod_IdProyecto)
				                .des_campo_libre_1 (des_campolibre1)
				                .des_campo_libre_2 (des_campolibre2)
				                .des_campo_libre_3 (des_campolibre3)
				                .des_campo_libre_4 (des_campolibre4)
				                .des_campo_libre_5 (des_campolibre5)
				                .des_campo_libre_6 (des_campolibre6)
				                .des_campo_libre_7 (des_campolibre7)
				                .des_campo_libre_8 (des_campolibre8)
				                .des_campo_libre_9 (des_campolibre9)
				                .des_campo_libre_10 (des_campolibre10)
				                .des_campo_libre_11 (des_campolibre11)
				                .des_campo_libre_12 (des_campolibre12)
				                .des_campo_libre_13 (des_campolibre13)
				                .des_campo_libre_14 (des_campolibre14)
				                .des_campo_libre_15 (des_campolibre15)
				                .des_campo_libre_16 (des_campolibre16)
				                .des_campo_libre_17 (des_campolibre17)
				                .des_campo_libre_18 (des_campolibre18)
				                .des_campo_libre_19 (des_campolibre19)
				                .des_campo_libre_20 (des_campolibre20)
				                .des_campo_libre_21 (des_campolibre21)
				                .des_campo_libre_22 (des_campolibre22)
				                .des_campo_libre_23 (des_campolibre23)
				                .des_campo_libre_24 (des_campolibre24)
				                .des_campo_libre_25 (des_campolibre25)
				                .des_campo_libre_26 (des_campolibre26)
				                .des_campo_libre_27 (des_campolibre27)
				                .des_campo_libre_28 (des_campolibre28)
				                .des_campo_libre_29 (des_campolibre29)
				                .des_campo_libre_30 (des_campolibre30)
				                .des_campo_libre_31 (des_campolibre31)
				                .des_campo_libre_32 (des_campolibre32)
				                .des_campo_libre_33 (des_campolibre33)
				                .des_campo_libre_34 (des_campolibre34)
				                .des_campo_libre_35 (des_campolibre35)
				                .des_campo_libre_36 (des_campolibre36)
				                .des_campo_libre_37 (des_campolibre37)
				                .des_campo_libre_38 (des_campolibre38)
				                .des_campo_libre_39 (des_campolibre39)
				                .des_campo_libre_40 (des_campolibre40)
				                .des_campo_libre_41 (des_campolibre41)
				                .des_campo_libre_42 (des_campolibre42)    
				                .num_ajuste_posterior (num_ajuste_posterior)
				                .cod_libro (cod_libro)
					.build());
					break;
					
				// Type 4 uses new BigDecimal for its amounts, so an empty amount column throws
				// NumberFormatException instead of giving zero as in types 1 to 3.
				case "4": 
					//PasPost
					String cod_cuo = item[193];
					// Type 4 reads columns 193 to 241 and has neither the error-4 nor the project
					// column that type 3 has.
					String num_asiento = item[194];
					BigDecimal mto_total_cp = new BigDecimal(item[195]);
					BigDecimal mto_bi_gravado_dg_pas = new BigDecimal(item[196]);
					// Column 197 reaches the builder's mto_igv_ipm_dg field.
					BigDecimal mto_igv_ipm_dgng_pas = new BigDecimal(item[197]);
					BigDecimal mto_icbp = new BigDecimal(item[198]);
					BigDecimal mto_Otros_Trib_pas = new BigDecimal(item[199]);
					BigDecimal mto_tipo_cambio_pas = new BigDecimal(item[200]);
					// The date and number of the detraction deposit are kept raw, even when empty.
					String fec_dep_detraccion = item[201];
					String num_dep_detraccion = item[202];
					// The seven integer columns from 203 to 209 must all parse. One bad value
					// throws and, since the deletes already ran, leaves every receipt table empty
					// for the period.
					Integer cod_cp_reten = Integer.parseInt(item[203]);
					Integer cod_clas_bienservc = Integer.parseInt(item[204]);
					Integer cod_error_1tc = Integer.parseInt(item[205]);
					Integer cod_error_2nohab = Integer.parseInt(item[206]);
					Integer cod_error_3renexon = Integer.parseInt(item[207]);
					Integer cod_medio_pago = Integer.parseInt(item[208]);
					Integer cod_estado_comp = Integer.parseInt(item[209]);
					// Free field n sits at column 209 plus n, 32 fields from 210 to 241.
					String des_campolibre_1 = Util.nullIfEmpty(item[210]);
					String des_campolibre_2 = Util.nullIfEmpty(item[211]);
					String des_campolibre_3 = Util.nullIfEmpty(item[212]);
					String des_campolibre_4 = Util.nullIfEmpty(item[213]);
					String des_campolibre_5 = Util.nullIfEmpty(item[214]);
					String des_campolibre_6 = Util.nullIfEmpty(item[215]);
					String des_campolibre_7 = Util.nullIfEmpty(item[216]);
					String des_campolibre_8 = Util.nullIfEmpty(item[217]);
					String des_campolibre_9 = Util.nullIfEmpty(item[218]);
					String des_campolibre_10 = Util.nullIfEmpty(item[219]);
					String des_campolibre_11 = Util.nullIfEmpty(item[220]);
					String des_campolibre_12 = Util.nullIfEmpty(item[221]);
					String des_campolibre_13 = Util.nullIfEmpty(item[222]);
					String des_campolibre_14 = Util.nullIfEmpty(item[223]);
					String des_campolibre_15 = Util.nullIfEmpty(item[224]);
					String des_campolibre_16 = Util.nullIfEmpty(item[225]);
					String des_campolibre_17 = Util.nullIfEmpty(item[226]);
					String des_campolibre_18 = Util.nullIfEmpty(item[227]);
					String des_campolibre_19 = Util.nullIfEmpty(item[228]);
					String des_campolibre_20 = Util.nullIfEmpty(item[229]);
					String des_campolibre_21 = Util.nullIfEmpty(item[230]);
					String des_campolibre_22 = Util.nullIfEmpty(item[231]);
					String des_campolibre_23 = Util.nullIfEmpty(item[232]);
					String des_campolibre_24 = Util.nullIfEmpty(item[233]);
					String des_campolibre_25 = Util.nullIfEmpty(item[234]);
					String des_campolibre_26 = Util.nullIfEmpty(item[235]);
					String des_campolibre_27 = Util.nullIfEmpty(item[236]);
					String des_campolibre_28 = Util.nullIfEmpty(item[237]);
					String des_campolibre_29 = Util.nullIfEmpty(item[238]);
					String des_campolibre_30 = Util.nullIfEmpty(item[239]);
					String des_campolibre_31 = Util.nullIfEmpty(item[240]);
					String des_campolibre_32 = Util.nullIfEmpty(item[241]);
					

					cod_usuregis = params.getCodUsuario();
					fec_regis = item[309];
					cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
					fec_modif = Util.nullIfEmpty(item[311]);
				
					// A PAS row takes cod_car, the adjustment number and the book code from
					// outside this block.
					listaComAjusPosPAs.add(
			               CompAjustPostPasRCE.builder()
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
					.build());
					break;
										
				// Type 5 also parses amounts strictly, and only the annotation state and year are
				// integers; service mode and article 76 stay as strings here.
				case "5":
					//PostAND
					BigDecimal mto_valor_adquisiciones_posnd = new BigDecimal(item[242]);		
					// Type 5 reads columns 242 to 307 in the same order as type 2, but without the
					// currency and original-CAR columns, and it adds annotation state, CUO and
					// entry number before its free fields.
					BigDecimal mto_Otros_Trib_pasnd = new BigDecimal(item[243]);		
					BigDecimal mto_total_cp_posnd = new BigDecimal(item[244]);		
					String cod_tipo_cp_cf = item[245];		
					String num_serie_cp_cf = item[246];		
					Integer ann_dam_dua = Integer.parseInt(item[247]);		
					String num_cp_doc_cf = item[248];		
					BigDecimal mto_retencion_igv = new BigDecimal(item[249]);		
					BigDecimal mto_tipo_cambio_pasnd = new BigDecimal(item[250]);		
					String cod_pais_residencia_posnd = item[251];		
					String des_razonsocial_sujeto = item[252];		
					String des_domicilio_posnd = item[253];		
					String cod_sujeto = item[254];			
					String cod_beneficiario = item[255];
					String des_razonsocial_beneficiario = item[256];
					String cod_pais_beneficiario_posnd = item[257];
					String des_vinculo_posnd = item[258];
					// Every amount from 259 to 265 is parsed strictly as well, so an empty column
					// fails the row and with it the whole file.
					BigDecimal mto_rta_bta = new BigDecimal(item[259]);
					BigDecimal mto_deduc_costo = new BigDecimal(item[260]);
					BigDecimal mto_rta_neta = new BigDecimal(item[261]);
					BigDecimal mto_tasa_retencion = new BigDecimal(item[262]);
					BigDecimal mto_impto_retenido = new BigDecimal(item[263]);
					String num_convenio_posnd = item[264];
					BigDecimal mto_exoneracion_aplicada = new BigDecimal(item[265]);
					String cod_tipo_renta = item[266];
					String num_mod_serv = item[267];
					String des_art76_posnd = item[268];
					Integer cod_estado_anot = Integer.parseInt(item[269]);
					String num_cuo = item[270];
					String num_asiento_posnd = item[271];
					// Free field n sits at column 271 plus n, 36 fields from 272 to 307.
					String des_campo_libre_pos_1 = Util.nullIfEmpty(item[272]);
					String des_campo_libre_pos_2 = Util.nullIfEmpty(item[273]);
					String des_campo_libre_pos_3 = Util.nullIfEmpty(item[274]);
					String des_campo_libre_pos_4 = Util.nullIfEmpty(item[275]);
					String des_campo_libre_pos_5 = Util.nullIfEmpty(item[276]);
					String des_campo_libre_pos_6 = Util.nullIfEmpty(item[277]);
					String des_campo_libre_pos_7 = Util.nullIfEmpty(item[278]);
					String des_campo_libre_pos_8 = Util.nullIfEmpty(item[279]);
					String des_campo_libre_pos_9 = Util.nullIfEmpty(item[280]);
					String des_campo_libre_pos_10 = Util.nullIfEmpty(item[281]);
					String des_campo_libre_pos_11 = Util.nullIfEmpty(item[282]);
					String des_campo_libre_pos_12 = Util.nullIfEmpty(item[283]);
					String des_campo_libre_pos_13 = Util.nullIfEmpty(item[284]);
					String des_campo_libre_pos_14 = Util.nullIfEmpty(item[285]);
					String des_campo_libre_pos_15 = Util.nullIfEmpty(item[286]);
					String des_campo_libre_pos_16 = Util.nullIfEmpty(item[287]);
					String des_campo_libre_pos_17 = Util.nullIfEmpty(item[288]);
					String des_campo_libre_pos_18 = Util.nullIfEmpty(item[289]);
					String des_campo_libre_pos_19 = Util.nullIfEmpty(item[290]);
					String des_campo_libre_pos_20 = Util.nullIfEmpty(item[291]);
					String des_campo_libre_pos_21 = Util.nullIfEmpty(item[292]);
					String des_campo_libre_pos_22 = Util.nullIfEmpty(item[293]);
					String des_campo_libre_pos_23 = Util.nullIfEmpty(item[294]);
					String des_campo_libre_pos_24 = Util.nullIfEmpty(item[295]);
					String des_campo_libre_pos_25 = Util.nullIfEmpty(item[296]);
					String des_campo_libre_pos_26 = Util.nullIfEmpty(item[297]);
					String des_campo_libre_pos_27 = Util.nullIfEmpty(item[298]);
					String des_campo_libre_pos_28 = Util.nullIfEmpty(item[299]);
					String des_campo_libre_pos_29 = Util.nullIfEmpty(item[300]);
					String des_campo_libre_pos_30 = Util.nullIfEmpty(item[301]);
					String des_campo_libre_pos_31 = Util.nullIfEmpty(item[302]);
					String des_campo_libre_pos_32 = Util.nullIfEmpty(item[303]);
					String des_campo_libre_pos_33 = Util.nullIfEmpty(item[304]);
					String des_campo_libre_pos_34 = Util.nullIfEmpty(item[305]);
					String des_campo_libre_pos_35 = Util.nullIfEmpty(item[306]);
					String des_campo_libre_pos_36 = Util.nullIfEmpty(item[307]);
				
					cod_usuregis = params.getCodUsuario();
					fec_regis = item[309];
					cod_usumodif = Util.otherIfNotEmpty(item[310], params.getCodUsuario());
					fec_modif = Util.nullIfEmpty(item[311]);
					
					// A PAND row takes cod_car, the adjustment number and the book code from
					// outside this block.
					listaComAjusPosPAND.add(
				               CompAjustPostPANDRCE.builder()	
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
					.build());
					break;
			}
	
		}
		
		// The five batches are inserted in a fixed order. A failure in a later insert leaves the
		// earlier tables already filled, and the caller then reports the task as failed.
		ajustePosteriorDAO.insertMasivoCompAjusPost(params.getKeyUsu(), listaComAjusPos);
		// The inserts run ND, PAND, PAG and PAS after the base table, an order different from the
		// deletes above. Each list is passed even when no row of its type appeared.
		ajustePosteriorDAO.insertMasivoCompAjusPostND(params.getKeyUsu(), listaComAjusPosND);
		ajustePosteriorDAO.insertMasivoCompAjusPostPAND(params.getKeyUsu(), listaComAjusPosPAND);
		ajustePosteriorDAO.insertMasivoCompAjusPostPAG(params.getKeyUsu(), listaComAjusPosPAg);
		ajustePosteriorDAO.insertMasivoCompAjusPostPAS(params.getKeyUsu(), listaComAjusPosPAs);
	}

	
	/**
	 * Runs one migration step: it maps the task to its zip name pattern and file name, unpacks the
	 * file from the ticket folder, and calls the step method with the unpacked path. Every failure
	 * leaves as a PersonalizadoException tagged with the task, and the elapsed time is always
	 * logged.
	 */
	private void ejecutarMigracion(PersonalizadoTaskEnum task, SqliteMasivoParam params, PersonalizadoTaskMethod method) throws PersonalizadoException {
		// The start log is written before the task mapping, so an unmapped task still logs both
		// Inicio and Fin.
		LOGGER.info("{}: Inicio", task);
		Instant startTime = Instant.now();
		
		// Both names start null and are set together by each mapped case, and the default case
		// throws before they are used.
		String zipNamePattern = null;
		String finalFileName = null;
		// Example: MIGRAR_PROPUESTA searches for a zip matching "propuestas" and unpacks it as
		// "propuestas.txt"; for most tasks the file name is the pattern plus ".txt".
		switch (task) {
			case MIGRAR_PROPUESTA :
				zipNamePattern = "propuestas";
				finalFileName = "propuestas.txt";
				break;
	
			case MIGRAR_INCONSISTENCIAS :
				zipNamePattern = "periodoInconsistencias";
				finalFileName = "periodoInconsistencias.txt";
				break;
			
			case MIGRAR_COMPROBANTES_LIBROS :
				zipNamePattern = "comprobantesLibros";
				finalFileName = "comprobantesLibros.txt";
				break;
	
			case MIGRAR_INCONSISTENCIAS_LIBROS :
				zipNamePattern = "inconsistenciasLibros";
				finalFileName = "inconsistenciasLibros.txt";
				break;
				
			case MIGRAR_REGISTROS_LIBROS :
				zipNamePattern = "registrosLibros";
				finalFileName = "registrosLibros.txt";
				break;
	
			case  MIGRAR_DATOSFV621:
				zipNamePattern = "datosFV621";
				finalFileName = "datosFV621.txt";
				break;
	
			case MIGRAR_CONTROL_PROCESOS:
				// The zip pattern and the unpacked file name differ for some tasks, for example
				// "controlProcesosCompras" unpacks to "controlProcesos.txt". Both strings must
				// match what the ticket folder actually holds.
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
				
			// For ajustes posteriores both names keep the "Compras" suffix, unlike the control
			// processes and casillas tasks.
			case MIGRAR_AJUSTES_POSTERIORES:
				zipNamePattern = "ajustesPosterioresCompras";
				finalFileName = "ajustesPosterioresCompras.txt";
				break;
				
			case MIGRAR_COMPROBANTES_AJUSTES_POSTERIORES:
				zipNamePattern = "comprobantesAjustesPostCompras";
				finalFileName = "comprobantesAjustesPostCompras.txt";
				break;
				
			// Tasks without a file mapping fail here before any file is searched, so a new
			// PersonalizadoTaskEnum constant needs both a case here and a method passed in by the
			// caller.
			default:
				// The throw happens before the try, so the timing log in the finally block below
				// does not run for an unmapped task, and this line is its only end log.
				LOGGER.info("{}: Fin", task);
				throw new PersonalizadoException("migracion no implementada", task);
		}

		try {
			// The ticket folder is searched for a zip whose name matches the pattern, and the
			// entry is unpacked under the fixed final name. A null result means no file for this
			// task, and every task except comprobantes de libros then returns without touching the
			// temporary tables.
			Path personalizadoFilePath = PersonalizadoZipUtil.findAndUnzipTo(params.getTicketFolderPath(), zipNamePattern, finalFileName);
			
			// comprobantes de libros se ejecuta igual sin archivo para limpiar los datos previos
			if (task != PersonalizadoTaskEnum.MIGRAR_COMPROBANTES_LIBROS && personalizadoFilePath == null) {
				LOGGER.info("no se encontro archivos personalizados de {}", task);
				return;
			}
				
			// The step method gets the unpacked path, which can be null only for the comprobantes
			// de libros task when no zip was found.
			method.ejecutar(params, personalizadoFilePath);
		} catch (PersonalizadoException e) {
			// Rethrown unchanged, so a PersonalizadoException raised by a step keeps its own task
			// and message instead of being wrapped a second time.
			throw e;
		} catch (Exception e) {
			// Any other exception, such as a parse error in the ajustes posteriores steps or a DAO
			// failure, is wrapped with this task and passed the original exception.
			throw new PersonalizadoException("error no controlado", task, e);
		} finally {
			// Logged on success, on an early return for a missing file and on failure alike.
			LOGGER.info("{}: Finalizo en {} milisegundos", task, Duration.between(startTime, Instant.now()).toMillis());
		}
	}
	

	/**
	 * Sets the ticket's process state and modification time. Any failure, including a missing
	 * process row, is only logged, so a state update never aborts the migration.
	 */
	private void actualizaEstadoProcesoMasivo(KeyUsu keyUsu, String numTicket, EnumEstadosProceso estado) {
		try {
			// The row is fetched fresh and saved back whole, so only the state code and
			// modification time change from what the DAO returned.
			ProcMasivoRCE procMasivo = procesoMasivoDAO.buscarProcesoMasivo(keyUsu, numTicket);
			procMasivo.setCod_esta_proceso(estado.getCodigo());
			// Uses the same timestamp format as the registration time on the result row.
			procMasivo.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			procesoMasivoDAO.actualizarProceso(procMasivo, keyUsu);
		} catch (Exception e) {
			// Logging and returning keeps a failed state write from stopping the steps, so the
			// stored state can differ from how far the run actually got.
			LOGGER.error("no se pudo actualizar el estado del ticket personalizado: ".concat(numTicket).concat(" -> ").concat(estado.toString()), e);
		}
	}
	
	/**
	 * Used only for full-delta tickets: it clears the casilla header and the detail, inconsistency
	 * and auxiliary casilla rows for the user's RUC and period before the migration reloads them.
	 */
	private void eliminarCasillas(KeyUsu keyUsu) throws Exception {

		// The header goes first, then the detail, inconsistency and auxiliary detail rows, all
		// keyed by the RUC and period taken from keyUsu.
		propuestaCasillaRCEDAO.eliminarCabCasillaSinEstado(keyUsu, keyUsu.getNumRuc(), keyUsu.getPerTribu());
		// Only the detail delete takes the extra argument "2"; the other three are keyed by RUC
		// and period alone.
		propuestaCasillaRCEDAO.eliminarDetCasilla(keyUsu, keyUsu.getNumRuc(), keyUsu.getPerTribu(), "2");
		propuestaCasillaRCEDAO.eliminarDetCasillaInc(keyUsu, keyUsu.getNumRuc(), keyUsu.getPerTribu());
		// Exceptions are not caught here, so a failed delete leaves the later deletes undone and
		// ends migrar through its catch block.
		propuestaCasillaRCEDAO.eliminarDetCasillaAux(keyUsu, keyUsu.getNumRuc(), keyUsu.getPerTribu());
		
	}

}
