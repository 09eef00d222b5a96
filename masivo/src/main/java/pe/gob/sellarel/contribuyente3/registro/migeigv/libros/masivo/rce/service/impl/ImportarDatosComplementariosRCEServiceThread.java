/*
 * Runs one bulk import of complementary data for book 080400 as a Runnable: it reads a
 * pipe-separated text file line by line, validates each row and turns rows into inconsistency
 * records, proposal records and, for some document types, modified-document records. Each row
 * passes through three private methods in a fixed order (validate, record inconsistencies, build
 * the proposal), which share the row's error list and the lists that grow over the whole file.
 * Once the file ends, the lists are written through the DAOs, summaries are regenerated, the
 * process and its counts are saved and an inconsistency report is produced. Parameters come from a
 * params.prop file in the ticket folder and are copied into fields before any row is validated,
 * because the validators read them.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.App;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocModPropAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IDocModPropActRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.DocModPropActRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaDatosComplementarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador.EnvioParam;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each instance handles one ticket. The constructor stores only the key, the file and the ticket
 * number, and the other fields are filled inside importarPropuestaCPPDatosComplementarios, so the
 * private row methods depend on that method having set them first.
 */
public class ImportarDatosComplementariosRCEServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(ImportarDatosComplementariosRCEServiceThread.class);
	/**
	 * Collaborators are looked up from FabricaServicio once, when the instance is created, not on
	 * each call.
	 */
	private IPropuestaRCEDAO propuestaDao = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
	private IDocModPropActRCEDAO docModDao = FabricaServicio.instance.getBean(DocModPropActRCEDAOImpl.class);
	private IInconsistenciaRCEDAO inconsisDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	private IProcesoMasivoRCEDAO procesoMasivoDAO = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private ResumenService resumenService = FabricaServicio.instance.getBean(ResumenServiceImpl.class);
	private GeneralRCEService generalRCEService = FabricaServicio.instance.getBean(GeneralRCEServiceImpl.class);
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	/**
	 * These upper-case fields belong to the instance and are not constants: they stay null until
	 * the import method copies them from the parameter file.
	 */
	private String NOM_RUC;
	private String COD_TIPO_CDP_NOTA_CREDITO;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	/**
	 * The same map goes to both validaNumDocIdentidad and validaTipoCPMod for every row.
	 */
	private Map<String, List<String>> RUCS_BLOQUEADOS;

	public ImportarDatosComplementariosRCEServiceThread(KeyUsu keyUsu, File fileExport, String numTicket) {
		super();
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}

	@Override
	public void run() {
		// Exceptions are caught inside the import method, so a failing import records its state
		// and does not end the thread by throwing.
		importarPropuestaCPPDatosComplementarios();
	}

	public void importarPropuestaCPPDatosComplementarios() {
		try {
			LocalDateTime datetime = LocalDateTime.now();
			LOGGER.info("Hora inicio = " + datetime);
			// The key (RUC + book code + period) marks this import as running; it is removed when
			// the import ends, whether it succeeds or fails.
			App.PROCESOS.put(this.keyUsu.getNumRuc() + "080400" + this.keyUsu.getPerTribu(), this.numTicket);
			LOGGER.info("proceso creado: " + App.PROCESOS);

			// The returned folder path is joined directly with params.prop, so it must end with a
			// separator. Backslashes are turned into forward slashes before the join.
			String fileFullPath = ExportarUtil.crearDirectorioTicket(this.keyUsu.getNumRuc(), this.keyUsu.getCodLibro(), this.keyUsu.getPerTribu(),
					this.numTicket).replace("\\", "/");

			EnvioParam param = new EnvioParam(fileFullPath + "params.prop");

			this.NOM_RUC = param.getNOM_RUC();

			this.COD_TIPO_CDP_NOTA_CREDITO = param.getCOD_TIPO_CDP_NOTA_CREDITO();

			this.CONTABILIDAD = param.getMONEDA_CONTA();

			this.USUARIO_SOL = param.getUSUARIO_SOL();

			this.RUCS_BLOQUEADOS = param.getRUCS_BLOQUEADOS();

			// eliminar el archivo param
			File file = new File(fileFullPath + "params.prop");
			// The parameter file is deleted as soon as its values are copied, so every parameter
			// needed later must be read above this point. The boolean result of delete is ignored.
			file.delete();

			String fileName = fileExport.getAbsolutePath();
			FileInputStream inputStream;
			Scanner sc;
			// Counts every line read, blank ones included. It later becomes both the
			// informed-document count and the base for the error-row count.
			Integer numFila = 0;

			inputStream = new FileInputStream(fileName);
			sc = new Scanner(inputStream, "UTF-8");

			// The process record is filled now but saved only after all rows through
			// actualizarProceso, so fec_carg_impor holds the start time and fec_fin_proceso holds
			// the end time.
			ProcMasivoRCE procesoMasi = new ProcMasivoRCE();
			procesoMasi.setNum_ruc(keyUsu.getNumRuc());
			procesoMasi.setPer_peri_tributa(keyUsu.getPerTribu());
			procesoMasi.setNum_ticket(numTicket);
			procesoMasi.setNom_arch_impor(fileExport.getName());
			procesoMasi.setCod_libro("080400");
			procesoMasi.setFec_carg_impor(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			// All three accumulators hold the whole file in memory and are written only after the
			// loop ends.
			List<InconsistRCE> listInconsist = new ArrayList<>();
			List<PropCompAct> listaPropuesta = new ArrayList<>();
			List<DocModPropAct> listaDocuMod = new ArrayList<>();

			while (sc.hasNextLine()) {
				DocModPropAct docModProp = null;
				String lineParam = sc.nextLine();

				// Splitting on a quoted pipe with limit -1 keeps trailing empty fields. For
				// example, "a|b||" gives 4 elements, so the 37-field checks count every separator
				// even when the last columns are blank.
				String[] fila = lineParam.split(Pattern.quote("|"), -1);

				numFila++;

				// Each row gets a fresh error list. The three calls below read it in this order,
				// so validation must run before the inconsistency and proposal steps.
				List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
				LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> VALIDANDO FILA ==>" + numFila);

				validaFilaDataComplementaria(listaPropuesta, listInconsist, fila, numFila, listErrores, numTicket,
						fileExport.getName());

				addInconsistencias(fila, listInconsist, listErrores, numTicket, fileExport.getName());

				// The same listaPropuesta is passed to the validator above and to this method, and
				// both append to it.
				addPropuestaComplementario(fila, numFila, listaPropuesta, listErrores, numTicket, listaDocuMod, fileExport.getName());
			}

			Utilitario.cerrarStream(sc);

			Utilitario.cerrarStream(inputStream);

			// The number of entries in listaPropuesta after the loop is taken as the number of
			// validated documents.
			Integer totalComprobantesValidado = listaPropuesta.size();

			// Modified-document records are written first, and only when at least one proposal
			// also exists.
			if(!listaDocuMod.isEmpty() && !listaPropuesta.isEmpty()){
				LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> INSERTA COMPROBANTE DOCMOD");
				docModDao.editarMasivo(listaDocuMod, keyUsu);

			}

			// Inconsistencies are inserted before proposals. The process state is "03" when any
			// was found and "04" when none was.
			if (!listInconsist.isEmpty()) {
				this.inconsisDao.agregarMasivo(this.keyUsu, listInconsist);

				procesoMasi.setCod_esta_proceso("03");
			} else {
				procesoMasi.setCod_esta_proceso("04");
			}

			if(!listaPropuesta.isEmpty()){
				LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> INSERTA COMPROBANTE");
				// Proposals are edited in bulk with USUARIO_SOL. The summaries below are
				// regenerated only when at least one proposal was written.
				propuestaDao.editarMasivoComplementario(listaPropuesta, keyUsu, USUARIO_SOL);

				// Resumen
				resumenService.generarAgregarResumenComprobante(keyUsu, "1", USUARIO_SOL);

				// Runs after generarAgregarResumenComprobante, with the same "1" argument and
				// user.
				resumenService.registrarInconsistenciaResumen(keyUsu, "1", USUARIO_SOL);
			}

			ProcMasResRCE procMasRes = new ProcMasResRCE();
			procMasRes.setCod_libro("080400");
			procMasRes.setNum_ticket(numTicket);
			procMasRes.setNum_ruc(keyUsu.getNumRuc());
			procMasRes.setPer_peri_tributa(keyUsu.getPerTribu());
			procMasRes.setCnt_filas_validada(totalComprobantesValidado);
			procMasRes.setCnt_cp_informados(numFila);
			// Counts errors, not rows: a row with 3 errors adds 3.
			procMasRes.setCnt_errores(listInconsist.size());
			// Rows that did not end up as proposals. For example, 10 lines read with 7 proposals
			// gives 3.
			procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
			procMasRes.setCod_usuaregis(USUARIO_SOL);
			procMasRes.setFec_regis(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setFec_fin_proceso(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setCod_usumodif(USUARIO_SOL);
			procesoMasi.setFec_modif(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> ACTUALIZA PROCESO");
			// The process update comes before the summary insert and the report. A failure in any
			// of these jumps to the catch, which overwrites the state set above.
			procesoMasivoDAO.actualizarProceso(procesoMasi, keyUsu);

			LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> INSERTA RESUMEN PROCESO");
			procesoMasivoDAO.insertarProcMasResumen(keyUsu, procMasRes);

			LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
			// The report receives the whole inconsistency list, the number of lines read and
			// NOM_RUC from the parameter file.
			generalRCEService.descargarArchivoReporteInconsisComplementarCP(listInconsist, 
					numTicket,fileExport.getName(), numFila, "080400", keyUsu, NOM_RUC);

			LOGGER.info("<<IMPORTAR CP COMPLEMENTARIO - PROPUESTA>> PROCESO FINALIZADO");

			LOGGER.info("Removiendo proceso: " + App.PROCESOS);
			App.PROCESOS.remove(keyUsu.getNumRuc() + "080400" + keyUsu.getPerTribu());
			LocalDateTime datetime2 = LocalDateTime.now();
			LOGGER.info("Hora fin = " + datetime2);

		} catch (Exception e) {
			// Only the message goes to the logger; the stack trace is printed separately.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			// The update sends a mutable HashMap copy of the new values and filters by num_ticket.
			// If this update fails too, the failure is only logged.
			try {
				// The ticket ends in state 11 (system error), as in the sibling jobs.
				procesoMasivoDAO.actualizar(keyUsu, new HashMap<>(Map.of("cod_esta_proceso", "11", "fec_fin_proceso",
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()))),
						Map.of("num_ticket", numTicket));
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage());
			}
		} finally {
			App.PROCESOS.remove(this.keyUsu.getNumRuc() + "080400" + this.keyUsu.getPerTribu());
		}
	}

	/**
	 * Validates one split row into listErrores in three stages: per-column structural checks, then
	 * a duplicate check against rows already accepted, then functional checks. Each later stage
	 * runs only if the earlier ones left no errors. Rows with fewer than 37 fields get only error
	 * 453.
	 */
	private void validaFilaDataComplementaria(List<PropCompAct> listaPropuestaTXT,
			List<InconsistRCE> listaInconsistencia, String[] fila, int numFila,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo)
			throws Exception {

		int totalDatos = fila.length;

		// 37 is the number of fixed columns. Any fields beyond it are treated as free columns.
		if (totalDatos >= 37) {
			String ndoc = fila[12];
			// Starts at the last fixed column, counted from 1, so the free-column loop begins at
			// column 38.
			int index = 37;
			String codCar = fila[3];

			// The validation definitions are loaded again for every row, before any check runs.
			DataEstructuraPropuestaDatosComplementarios.cargarJsonValidaciones();
	
			String tipoCP = fila[6];
			String nroFinal = fila[10];
			String tdoc = fila[11];
			String BIGravadoDG = fila[14];
			String IGVIPMDG = fila[15];
			String BIGravadoDGNG = fila[16];
			String IGVIPMDGNG = fila[17];
			String BIGravadoDNG = fila[18];
			String IGVIPMDNG = fila[19];
			String mtoTotalCp = fila[24];
			String fechaEmisionMod = fila[27];
			String idProyecto = fila[33];

			// Column numbers passed to the validators start at 1, so fila[i] is reported as column
			// i + 1, and fila[0] as column 1.
			DataEstructuraPropuestaDatosComplementarios.validaRuc(numFila, 1, fila[0], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaPeriodo(numFila, 3, fila[2], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaCAR(numFila, 4, codCar, listErrores, numTicket, nombreArchivo, keyUsu, USUARIO_SOL);
			DataEstructuraPropuestaDatosComplementarios.validaFechaEmision(numFila, 5, fila[4], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaFechaVencimiento(numFila, 6, fila[5], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaTipoCP(numFila, 7, tipoCP, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaAnio(numFila, 9, fila[8], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaNumCP(numFila, 10, fila[9], tipoCP, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaNroFinal(numFila, 11, nroFinal, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaTipoDocIdentidad(numFila, 12, tdoc, listErrores);
			// The trimmed issue date and the blocked-RUC map are passed here, and the same pair
			// goes to validaTipoCPMod below.
			DataEstructuraPropuestaDatosComplementarios.validaNumDocIdentidad(numFila, 13, ndoc, listErrores, tdoc, tipoCP, fila[4].trim(), RUCS_BLOQUEADOS);
			DataEstructuraPropuestaDatosComplementarios.validaRazonSocial(numFila, 14, fila[13], listErrores);
			// Each base or tax check also receives the other base and tax columns (fila[14] to
			// fila[19]), so one bad amount can raise errors on its neighbours.
			DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadoDG(numFila, 15, fila[14], fila[16], fila[18], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDG(numFila, 16, fila[15], fila[14], fila[17], fila[19], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDGNG(numFila, 17, fila[16], fila[14], fila[18], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDGNG(numFila, 18, fila[17], fila[16], fila[15], fila[19], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorBIGravadaDNG(numFila, 19, fila[18], fila[14], fila[16], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorIGVIPMDNG(numFila, 20, fila[19], fila[18], fila[15], fila[17], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorAdqNG(numFila, 21, fila[20], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorISC(numFila, 22, fila[21], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorICBPER(numFila, 23, fila[22], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorOtrosTrib(numFila, 24, fila[23], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaValorTotalCP(numFila, 25, mtoTotalCp, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaMoneda(numFila, 26, fila[25], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaTipoCambio(numFila, 27, fila[26], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, listErrores, keyUsu.getPerTribu());
			DataEstructuraPropuestaDatosComplementarios.validaTipoCPMod(numFila, 29, fila[28], listErrores, tipoCP, fila[4].trim(), tdoc, ndoc, RUCS_BLOQUEADOS);
			DataEstructuraPropuestaDatosComplementarios.validaNumSerieCPMod(numFila, 30, fila[29], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaCodDam(numFila, 31, fila[30], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaNumCPMod(numFila, 32, fila[31], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaClasifBssSss(numFila, 33, fila[32], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaPorcPart(numFila, 35, fila[34], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaIMB(numFila, 36, fila[35], listErrores);
			DataEstructuraPropuestaDatosComplementarios.validaCAROrig(numFila, 37, fila[36], listErrores);

			// columnas libres a partir de la 38
			while((index + 1) <= totalDatos){
				// With 40 fields, index becomes 38, 39 and 40 and checks fila[37], fila[38] and
				// fila[39] as columns 38 to 40. With exactly 37 fields the loop does not run.
				index++;
				DataEstructuraPropuestaDatosComplementarios.validaCLU(numFila, index, fila[index - 1], listErrores);
			}
			
			if (listErrores.isEmpty()) {
				// Runs only on rows with no structural errors. Column 0 marks a row-level error
				// rather than a column.
				DataEstructuraPropuestaDatosComplementarios.validaDuplicidadPropuestaTXT(listaPropuestaTXT, codCar,
						numFila, 0, listErrores);
			}

			if (listErrores.isEmpty()) {
				// prop is a static field of the validator class, so its value is shared across all
				// instances and threads. It is appended only when not null.
				if (DataEstructuraPropuestaDatosComplementarios.prop != null) {
					listaPropuestaTXT.add(DataEstructuraPropuestaDatosComplementarios.prop);
				}

				// Functional checks use column 0 and the tax period. The errors they add do not
				// remove the entry already appended above, but they do reach the inconsistency and
				// proposal steps.
				ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores, keyUsu.getPerTribu());
	
				ValidacionesFuncionales.validacionFuncional_313(numFila, 0, codCar, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores, keyUsu);
				// Checks against the three taxable bases, using the key for context.
				ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores, keyUsu);
				// Sin 324, 325 ni 326: comparan el total y la moneda (campos 25 y 26), que este archivo deja vacios (404)
				// Validacion funcional 327
				ValidacionesFuncionales.validacionFuncional_327(numFila, 0, fila[26], codCar, listErrores, keyUsu);
				// Validacion funcional 346

				ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);

				// Uses the document type, the modified-document type (fila[28]), and the first
				// base and IGV. Just above it, validacionFuncional_346 runs in check mode (last
				// argument false), with its return value ignored.
				ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);

			} 

		} else {
			// Short rows read no fields here; only error 453 is recorded, at column 0.
			DataEstructuraPropuestaDatosComplementarios.validaError453(numFila, 0, listErrores);
		}
	}

	/**
	 * registrar inconsistencias
	 * 
	 * @param fila
	 * @param listInconsist
	 * @param listErrores
	 */
	private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
		List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
		// One inconsistency record is built per error in the row. An exception stops this row's
		// loop, and records already added stay in the list.
		try {
			if (!listErrores.isEmpty()) {
				InconsistRCE error = null;

				// Parametric errors decide how much of the row is copied: if the row has any,
				// every record for it keeps only the identifying fields.
				List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());

				for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {

					// One timestamp per error is used as both the send date and the registration
					// date.
					String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_car = fila[3];
					String cod_moneda = null;
					BigDecimal mto_val_inconsis = null;
					String cod_clase = null;
					String cod_tipo_doc_ident_proveedor = null;
					String num_doc_ident_proveedor = null;
					String nom_razsocial_proveedor = null;
					String cod_tipo_cdp = null;
					String num_serie_cdp = null;
					String num_cdp = null;
					String fec_emision = null;
					String fec_venc_pag = null;
					BigDecimal mto_total_cp = null;
					BigDecimal mto_bi_gravada_dg = null;
					BigDecimal mto_igv_dg = null;
					BigDecimal mto_bi_gravada_dgng = null;
					BigDecimal mto_igv_dgng = null;
					BigDecimal mto_bi_gravada_dng = null;
					BigDecimal mto_igv_dng = null;
					BigDecimal mto_valor_adq_ng = null;
					String num_ruc = this.keyUsu.getNumRuc();
					String per_peri_tributa = this.keyUsu.getPerTribu();
					String num_ticket = numTicket;
					String cod_tipo_registro = String.valueOf(2);
					String cod_libro = "080400";
					// Row and column come from the validator's error, so the record points where
					// the validator reported the problem.
					Integer num_operacion = itemError.getFila();
					Integer num_registro = itemError.getColumna();
					String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
					String cod_inconsis = itemError.getCod_error();
					String cod_estado = String.valueOf(1);
					String cod_origen = "1";
					String fec_envio_ticket = fechaActual;
					String nom_archivo = nombreArchivo;
					String cod_usuregis = USUARIO_SOL;
					String fec_regis = fechaActual;

					// Rows shorter than 37 fields get empty strings here instead of document
					// identifiers.
					num_doc_ident_proveedor = fila.length < 37 ? "" : fila[12];
					cod_tipo_cdp = fila.length < 37 ? "" : fila[6];
					num_serie_cdp = fila.length < 37 ? "" : fila[7];
					num_cdp = fila.length < 37 ? "" : fila[9];

					// Amounts, names and dates are copied only when the row has no parametric
					// error. Blank amounts become zero, and dates are reordered from
					// day/month/year to year-month-day for the database.
					if (listErroresParametricas.isEmpty()) {
						cod_moneda = fila[25];

						mto_val_inconsis = itemError.getValorMontoInc();

						cod_clase = itemError.getCodClase();

						cod_tipo_doc_ident_proveedor = fila[11];

						nom_razsocial_proveedor = fila[13];

						fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");

						fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");

						mto_total_cp = Utilitario.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);

						mto_bi_gravada_dg = Utilitario.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);

						mto_igv_dg = Utilitario.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);

						mto_bi_gravada_dgng = Utilitario.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);

						mto_igv_dgng = Utilitario.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

						mto_bi_gravada_dng = Utilitario.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);

						mto_igv_dng = Utilitario.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);

						mto_valor_adq_ng = Utilitario.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
					}

					error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket,
						cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis,
						mto_val_inconsis, cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo,
						cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp,
						num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg,
						mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng,
						cod_usuregis, fec_regis);

					listInconsist.add(error);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a proposal only when the row has no parametric error and at least 37 fields.
	 * Functional and computed errors do not block it; they are counted in num_inc_cal instead.
	 */
	private void addPropuestaComplementario(String[] fila, Integer numFila, List<PropCompAct> listaPropuesta,
							 List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocModPropAct> listaDocuMod, String nomArchivo) {
		try {
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());

			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
					.collect(Collectors.toList());

			if (listErroresParametricas.isEmpty()) {
				int totalDatos = fila.length;

				if (totalDatos >= 37) {
					String num_ruc = this.keyUsu.getNumRuc();
					String per_peri_tributa = this.keyUsu.getPerTribu();
					String num_doc_identidad = fila[12];
					String cod_libro = "080400";
					String cod_tipo_cdp = fila[6];
					String num_serie_cdp = fila[7];
					String num_cdp = fila[9];
					String cod_car = fila[3];
					String num_ticket = numTicket;
					// Operation and register numbers are fixed at 0 for these proposals.
					Integer num_operacion = 0;
					Integer num_registro = 0;
					String cod_tipo_carga = String.valueOf(2);
					Integer cod_origen = Integer.parseInt("2");
					String cod_situacion = "1";
					// Dates go from day/month/year to year-month-day, as in the inconsistency
					// records.
					String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
					String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
					// A blank final-range number is stored as null rather than as an empty string.
					String num_cpd_rang_final =  Utilitario.isNullorEmptyString(fila[10]) ? null : fila[10];
					String cod_tipo_doc_ident = fila[11];
					String nom_razsocial_clien = fila[13];
					// Each blank amount becomes zero; a non-numeric one throws and ends this row's
					// proposal in the catch below.
					BigDecimal mto_bi_gravado_dg = Utilitario.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
					BigDecimal mto_igv_ipm_dg = Utilitario.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
					BigDecimal mto_bi_gravado_dgng = Utilitario.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
					BigDecimal mto_igv_ipm_dgng = Utilitario.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
					BigDecimal mto_bi_gravado_dng = Utilitario.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
					BigDecimal mto_igv_ipm_dng = Utilitario.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
					BigDecimal mto_valor_adq_ng = Utilitario.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
					BigDecimal mto_isc = Utilitario.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
					BigDecimal mto_icbp = Utilitario.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
					BigDecimal mto_otros_trib = Utilitario.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
					BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
					String cod_moneda = fila[25];
					String tipo_cambio = fila[26];
					BigDecimal mto_tipo_cambio = null;
					String ind_carga_tipo_cambio = null;
					// A blank exchange rate leaves both the amount and its load indicator null.
					// Otherwise the value is parsed and the indicator is set to "3".
					if(tipo_cambio != null) {
						mto_tipo_cambio = Utilitario.isNullorEmptyString(tipo_cambio) ? null : new BigDecimal(tipo_cambio);
						ind_carga_tipo_cambio = Utilitario.isNullorEmptyString(tipo_cambio) ? null : "3";
					}
					String cod_estado_comprobante = "1";
					String ind_editable = "1";
					String des_mensaje = "";
					String codTipoDocIdentidadEmisor = "";
					String ann_cdp = fila[8];
					String cod_dep_aduanera = fila[30];
					String cod_bbss = fila[32];
					String cod_id_proyecto = fila[33];
					String porc_participacion = fila[34];
					String num_car_indie = fila[36];
					String ind_detraccion = null;
					String cod_tipo_nota = null;
					String cod_estado_cdp = "1";
					// Number of non-parametric errors in the row, that is, the ones that did not
					// block the proposal.
					Integer num_inc_cal = listErroresFuncionesCalculadas.size();
					Integer ind_inclu_exclu_car = Integer.parseInt("2");
					String ind_propuesta = "2";
					String ind_fuente_cp = "2";
					String ind_inf_incompleta = null;
					String ind_oper_gratuita = "";
					String ind_modificado_contribuyente = "2";
					String plazo_visualizacion = null;
					String cod_ciiu = "";
					String des_ciiu = "";
					BigDecimal mto_imb = Utilitario.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
					String archivos = nomArchivo;
					BigDecimal por_tasa_igv = BigDecimal.ZERO;
					// Called in compute mode (last argument true, no error list), so the returned
					// rate is used. Amounts are passed as strings of the parsed values, so blank
					// columns arrive as "0".
					por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(),
							mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),mto_igv_ipm_dgng.toString(),mto_igv_ipm_dng.toString(),null, true);
					// Turned into a percentage with two decimals, rounded half up: 0.105 becomes
					// 10.50.
					por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);

					// Free fields map from index 37 onward, 39 at most. A 38-field row fills only
					// des_campo_libre_1 with fila[37], and fields past fila[75] are not stored.
					String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
					String des_campo_libre_2 = totalDatos >= 39 ? fila[38] : null;
					String des_campo_libre_3 = totalDatos >= 40 ? fila[39] : null;
					String des_campo_libre_4 = totalDatos >= 41 ? fila[40] : null;
					String des_campo_libre_5 = totalDatos >= 42 ? fila[41] : null;
					String des_campo_libre_6 = totalDatos >= 43 ? fila[42] : null;
					String des_campo_libre_7 = totalDatos >= 44 ? fila[43] : null;
					String des_campo_libre_8 = totalDatos >= 45 ? fila[44] : null;
					String des_campo_libre_9 = totalDatos >= 46 ? fila[45] : null;
					String des_campo_libre_10 = totalDatos >= 47 ? fila[46] : null;
					String des_campo_libre_11 = totalDatos >= 48 ? fila[47] : null;
					String des_campo_libre_12 = totalDatos >= 49 ? fila[48] : null;
					String des_campo_libre_13 = totalDatos >= 50 ? fila[49] : null;
					String des_campo_libre_14 = totalDatos >= 51 ? fila[50] : null;
					String des_campo_libre_15 = totalDatos >= 52 ? fila[51] : null;
					String des_campo_libre_16 = totalDatos >= 53 ? fila[52] : null;
					String des_campo_libre_17 = totalDatos >= 54 ? fila[53] : null;
					String des_campo_libre_18 = totalDatos >= 55 ? fila[54] : null;
					String des_campo_libre_19 = totalDatos >= 56 ? fila[55] : null;
					String des_campo_libre_20 = totalDatos >= 57 ? fila[56] : null;

					String des_campo_libre_21 = totalDatos >= 58 ? fila[57] : null;
					String des_campo_libre_22 = totalDatos >= 59 ? fila[58] : null;
					String des_campo_libre_23 = totalDatos >= 60 ? fila[59] : null;
					String des_campo_libre_24 = totalDatos >= 61 ? fila[60] : null;
					String des_campo_libre_25 = totalDatos >= 62 ? fila[61] : null;
					String des_campo_libre_26 = totalDatos >= 63 ? fila[62] : null;
					String des_campo_libre_27 = totalDatos >= 64 ? fila[63] : null;
					String des_campo_libre_28 = totalDatos >= 65 ? fila[64] : null;
					String des_campo_libre_29 = totalDatos >= 66 ? fila[65] : null;
					String des_campo_libre_30 = totalDatos >= 67 ? fila[66] : null;
					String des_campo_libre_31 = totalDatos >= 68 ? fila[67] : null;
					String des_campo_libre_32 = totalDatos >= 69 ? fila[68] : null;
					String des_campo_libre_33 = totalDatos >= 70 ? fila[69] : null;
					String des_campo_libre_34 = totalDatos >= 71 ? fila[70] : null;
					String des_campo_libre_35 = totalDatos >= 72 ? fila[71] : null;
					String des_campo_libre_36 = totalDatos >= 73 ? fila[72] : null;
					String des_campo_libre_37 = totalDatos >= 74 ? fila[73] : null;
					String des_campo_libre_38 = totalDatos >= 75 ? fila[74] : null;
					String des_campo_libre_39 = totalDatos >= 76 ? fila[75] : null;
					// Registration and modification users are set to the RUC here, while
					// inconsistency and modified-document records use USUARIO_SOL.
					String cod_usuregis = keyUsu.getNumRuc();

					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());

					String cod_usumodif = keyUsu.getNumRuc();

					String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());

					PropCompAct cp = new PropCompAct(num_ruc, cod_libro, per_peri_tributa, cod_car, cod_tipo_cdp,
							num_serie_cdp, num_cdp, num_ticket, num_operacion, num_registro, cod_tipo_carga,
							cod_situacion, fec_emision, fec_venc_pag, num_cpd_rang_final, cod_tipo_doc_ident, num_doc_identidad, nom_razsocial_clien, mto_bi_gravado_dg, mto_igv_ipm_dg,
							ind_oper_gratuita, mto_bi_gravado_dgng, mto_igv_ipm_dgng, mto_bi_gravado_dng, mto_igv_ipm_dng,
							mto_valor_adq_ng, mto_isc, mto_icbp, mto_otros_trib, mto_total_cp, cod_moneda, mto_tipo_cambio,
							cod_estado_comprobante, ind_editable, des_mensaje, ann_cdp, cod_dep_aduanera,
							cod_bbss, cod_id_proyecto, porc_participacion,
							ind_detraccion, cod_tipo_nota, num_inc_cal, ind_inclu_exclu_car,
							ind_fuente_cp, ind_inf_incompleta, ind_carga_tipo_cambio,
							ind_modificado_contribuyente, plazo_visualizacion, cod_ciiu, des_ciiu, mto_imb, archivos,
							por_tasa_igv,
							des_campo_libre_1, des_campo_libre_2, des_campo_libre_3, des_campo_libre_4, des_campo_libre_5,
							des_campo_libre_6, des_campo_libre_7,
							des_campo_libre_8, des_campo_libre_9, des_campo_libre_10, des_campo_libre_11,
							des_campo_libre_12, des_campo_libre_13, des_campo_libre_14, des_campo_libre_15, des_campo_libre_16,
							des_campo_libre_17, des_campo_libre_18, des_campo_libre_19, des_campo_libre_20, des_campo_libre_21,
							des_campo_libre_22, des_campo_libre_23, des_campo_libre_24, des_campo_libre_25, des_campo_libre_26,
							des_campo_libre_27, des_campo_libre_28, des_campo_libre_29, des_campo_libre_30, des_campo_libre_31,
							des_campo_libre_32, des_campo_libre_33, des_campo_libre_34, des_campo_libre_35, des_campo_libre_36,
							des_campo_libre_37, des_campo_libre_38, des_campo_libre_39,
							cod_usuregis, fec_regis, cod_usumodif, fec_modif
					);

					// The modified-document record is built from this same proposal, so only rows
					// that produce a proposal can produce one.
					listaPropuesta.add(cp);

					// guardar doc mod prop
					addDocuModPropRvi(fila, listaDocuMod, cp);

				}

			}

		} catch (Exception e) {
			// A failure such as a non-numeric amount lands here before listaPropuesta.add, so the
			// row yields no proposal and no modified-document record.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Adds one modified-document record only for document types 07, 08, 87 and 88. It takes
	 * fila[27], fila[28], fila[29] and fila[31] and always sets the sequence number to 1.
	 */
	private void addDocuModPropRvi(String fila[], List<DocModPropAct> listaDocuMod, PropCompAct propComp){
		try{
			List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
			String cod_tipo_cdp = propComp.getCod_tipo_cdp();
			boolean condicion = listCP_1.contains(cod_tipo_cdp);
			if (condicion){
				DocModPropAct docuModi = new DocModPropAct();
				// The modified document's issue date is reordered from day/month/year to
				// year-month-day.
				String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
				String tipocpModi = fila[28];
				String serieModifi = fila[29];
				String nroCpModifi = fila[31];
				int numDocMod = 1;
				
				docuModi.setNum_ruc(propComp.getNum_ruc());
				// The RUC comes from the proposal and the period from keyUsu.
				docuModi.setPer_peri_tributa(keyUsu.getPerTribu());
				docuModi.setCod_car(propComp.getCod_car());
				docuModi.setCod_libro("080400");
				docuModi.setFec_emision_mod(fechaEmision);
				docuModi.setCod_tipo_cdp_mod(tipocpModi);
				docuModi.setNum_docu_mod(numDocMod);
				docuModi.setNum_serie_cdp_mod(serieModifi);
				docuModi.setNum_cdp_mod(nroCpModifi);
				docuModi.setCod_usuregis(USUARIO_SOL);
				docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
				listaDocuMod.add(docuModi);
			}
		}catch(Exception e){
			// A failure is only printed; the proposal already added stays in the list without a
			// modified-document record.
			e.printStackTrace();
		}
	}

}
