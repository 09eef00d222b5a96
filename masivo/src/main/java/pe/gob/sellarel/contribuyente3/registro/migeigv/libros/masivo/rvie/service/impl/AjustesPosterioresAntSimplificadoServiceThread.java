/*
 * Imports a zipped, pipe-separated text file of sales adjustments to earlier periods for the
 * taxpayer and period in keyUsu, and records the outcome under numTicket. run calls
 * importarAjustePosterioresAntSimplificado, which reads per-run parameters and the file, then
 * validates each row and turns it into inconsistencies or an accepted detail record. It persists a
 * header, the details and a consolidated total, then the process state, a summary and a report.
 * The helper methods share the NOM_RUC, CONTABILIDAD, USUARIO_SOL and FEC_OBLIGADO fields, so they
 * only make sense after the import has loaded them from prams.prop.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostConsDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjustePostDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjPostConsDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjustePostDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DocuModAjusDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasResDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ValidacionDataArchivoPlano;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Runnable meant to carry out one import on its own thread; each instance holds the state of a
 * single run, so it should not be run twice or shared.
 */
public class AjustesPosterioresAntSimplificadoServiceThread implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(ReemplazoServiceThread.class);
	/**
	 * Collaborators come from FabricaServicio when the instance is built, before run is called.
	 */
	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
    private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private ProcMasResDAO procMasResDAO = FabricaServicio.instance.getBean(ProcMasResDAOImpl.class);
	private AjustePostDAO ajustePosteriorDao = FabricaServicio.instance.getBean(AjustePostDAOImpl.class);
	private AjPostCompDAO ajPostCompDAO = FabricaServicio.instance.getBean(AjPostCompDAOImpl.class);
	private AjPostConsDAO ajPostConsDAO = FabricaServicio.instance.getBean(AjPostConsDAOImpl.class);
	private DocuModAjusDAO docuModAjusDAO = FabricaServicio.instance.getBean(DocuModAjusDAOImpl.class);
	private InconsistDAO inconsistenciaDao = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	
	/**
	 * Filled from prams.prop at the start of importarAjustePosterioresAntSimplificado and null
	 * before that; the validators and record builders read them.
	 */
	private String NOM_RUC;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	private String FEC_OBLIGADO;
	
	/**
	 * Stores the taxpayer key, the uploaded zip and the numTicket that names both the working
	 * directory and the process record.
	 */
	public AjustesPosterioresAntSimplificadoServiceThread(KeyUsu keyUsu, File fileExport, String numTicket){
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}
	
	@Override
	public void run() {
		try {
			// Any exception from the import is printed and the process record is marked "11"
			// (finalizado por error del sistema); the summary is left unwritten.
			importarAjustePosterioresAntSimplificado();
		} catch (Exception e) {
			e.printStackTrace();
			// The status update has its own try so that a failure there is only printed and
			// nothing escapes run.
			try {
				ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setCod_esta_proceso("11");
				procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procMasivoDAO.actualizar(keyUsu, procesoMasi);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs the whole import in a fixed order: parameters, unzip and split, per-row validation and
	 * building, then header/detail/consolidated inserts, and finally process state, summary and
	 * report. An exception anywhere propagates to run, skipping every later step.
	 */
	@SuppressWarnings("deprecation")
	public void importarAjustePosterioresAntSimplificado() throws Exception {
		LocalDateTime datetime = LocalDateTime.now();
		LOGGER.info("Hora inicio = " + datetime);

		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES SIMPLIFCADO - VENTAS>> INICIO PROCESO>>");

		// Backslashes become forward slashes so that appending "prams.prop" gives a consistent
		// path.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket).replace("\\", "/");
		Map<String, String> pa = ExportarUtil.leerParametros(fileFullPath + "prams.prop");

		NOM_RUC = pa.get("NOM_RUC");
		CONTABILIDAD = pa.get("CONTABILIDAD");
		USUARIO_SOL = pa.get("USUARIO_SOL");
		FEC_OBLIGADO = pa.get("FEC_OBLIGADO");
		// The parameter file is deleted right after it is read, so its values live on only in this
		// instance's fields.
		new File(fileFullPath + "prams.prop").delete();

		byte[] zipByte = Files.readAllBytes(fileExport.toPath());
		ArchivoBean archivoBean = Utilitario.unZip(zipByte);
		// The separator is passed as the regex form of the pipe character; each element of filas
		// is one row split into fields.
		List<String[]> filas = Utilitario.txtToList(archivoBean, "\\|");
		
		// Row numbers start at 1 and advance for every row, skipped ones included, so error
		// positions match the row's place in filas.
		int numFila = 1;
		AjustePost ajustePost = null;
		List<Inconsist> listInconsist = new ArrayList<>();
		List<AjPostComp> listAjPostComp = new ArrayList<>();
		List<DocuModAjus> listDocuModAjus = new ArrayList<>();
		
		ProcMasivo procesoMasi = new ProcMasivo();
		procesoMasi.setNum_ruc(keyUsu.getNumRuc());
		procesoMasi.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		procesoMasi.setNum_ticket(numTicket);
		procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
		procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		//Obtener el sgte correlativo de ajuste posterior
		int numAjustePosterior = ajustePosteriorDao.correlativo(keyUsu);
		
		// Called for keyUsu before any row is processed and before the new consolidated record is
		// inserted at the end.
		ajPostConsDAO.eliminarTodo(keyUsu);
		
		for(String[] fila : filas) {
			// Each row starts with its own error list; the validator fills it, and both
			// addInconsistencias and the record builder read it.
			List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
			
			validaFilaAjusPostAnteriorSimplicado(listAjPostComp, listInconsist, numTicket, fila, numFila, listErrores);
			
			// The guarded reads let rows with too few fields still produce inconsistencies without
			// an index error.
			String codTipocP = fila.length > 5 ? fila[5] : null;
			String numSerieCp = fila.length > 6 ? fila[6] : null;
			String numCdp = fila.length > 7 ? fila[7] : null;

			addInconsistencias(codTipocP, numSerieCp, numCdp, listInconsist, listErrores, numTicket);
			
			// Runs after the validator, since only rows without parametric errors in listErrores
			// become detail records.
			addAjusteComprobantesAnteriorSimplicado(numAjustePosterior, fila, numFila, listAjPostComp, listDocuModAjus, listErrores
					, numTicket);
			
			numFila++;
		}
		
		ajPostCompDAO.eliminarTodo(keyUsu);
		
		//Obtenemos la información del detalle de ajuste posterior para consolidar
		if(!listAjPostComp.isEmpty()) {
			parametroDAO.actualizarParametroCambioBD(keyUsu, "1");
			
			BigDecimal Mto_tot_val_fac_ex = new BigDecimal(0);
			BigDecimal Mto_tot_bi_gravada = new BigDecimal(0);
			BigDecimal Mto_total_dscto_bi = new BigDecimal(0);
			BigDecimal Mto_total_igv = new BigDecimal(0);
			BigDecimal Mto_total_dscto_igv = new BigDecimal(0);
    		BigDecimal Mto_total_exonerado = new BigDecimal(0);
			BigDecimal Mto_total_inafecto = new BigDecimal(0);
			BigDecimal Mto_total_isc = new BigDecimal(0);
			BigDecimal Mto_total_bi_ivap = new BigDecimal(0);
			BigDecimal Mto_total_ivap = new BigDecimal(0);
			BigDecimal Mto_total_icbp = new BigDecimal(0);
			BigDecimal Mto_total_otros_trib = new BigDecimal(0);
			BigDecimal Mto_sum_total_cp = new BigDecimal(0);
			
			//Insertamos la cabecera de ajuste posterior
			ajustePost = addCabeceraAjustePosteriorAnterior(numAjustePosterior, numTicket, listAjPostComp.get(0).getPer_periodo_tribu(), "S");
			ajustePosteriorDao.insertar(ajustePost, keyUsu);
			
			//Insertamos el detalle de ajuste posterior
			ajPostCompDAO.insertar(listAjPostComp, keyUsu);
			docuModAjusDAO.insertar(listDocuModAjus, keyUsu);
			
			// Each monetary column is summed over the accepted rows; for example, two rows with
			// IGV 18.00 and 9.00 give Mto_total_igv 27.00.
			for(AjPostComp dato : listAjPostComp) {
				Mto_tot_val_fac_ex = Mto_tot_val_fac_ex.add(dato.getMto_val_fact_expo());
				Mto_tot_bi_gravada = Mto_tot_bi_gravada.add(dato.getMto_bi_gravada());
				Mto_total_dscto_bi = Mto_total_dscto_bi.add(dato.getMto_dscto_bi());
				Mto_total_igv = Mto_total_igv.add(dato.getMto_igv());
				Mto_total_dscto_igv = Mto_total_dscto_igv.add(dato.getMto_dscto_igv());
				Mto_total_exonerado = Mto_total_exonerado.add(dato.getMto_exonerado());
				Mto_total_inafecto = Mto_total_inafecto.add(dato.getMto_inafecto());
				Mto_total_isc = Mto_total_isc.add(dato.getMto_isc());
				Mto_total_bi_ivap = Mto_total_bi_ivap.add(dato.getMto_bii_vap());
				Mto_total_ivap = Mto_total_ivap.add(dato.getMto_ivap());
				Mto_total_icbp = Mto_total_icbp.add(dato.getMto_icbp());
				Mto_total_otros_trib = Mto_total_otros_trib.add(dato.getMto_otros_trib());
				Mto_sum_total_cp = Mto_sum_total_cp.add(dato.getMto_total_cp());
			}

			AjPostCons ajusteCons = new AjPostCons();
			ajusteCons.setNum_ajus_post(String.valueOf(numAjustePosterior));
			ajusteCons.setNum_ruc(keyUsu.getNumRuc());
			ajusteCons.setPer_periodo_tribu(Integer.parseInt(keyUsu.getPerTribu()));
			ajusteCons.setMto_tot_val_fac_ex(Mto_tot_val_fac_ex);
			ajusteCons.setMto_tot_bi_gravada(Mto_tot_bi_gravada);
			ajusteCons.setMto_total_dscto_bi(Mto_total_dscto_bi);
			ajusteCons.setMto_total_igv(Mto_total_igv);
			ajusteCons.setMto_total_dscto_igv(Mto_total_dscto_igv);
			ajusteCons.setMto_total_exonerado(Mto_total_exonerado);
			ajusteCons.setMto_total_inafecto(Mto_total_inafecto);
			ajusteCons.setMto_total_isc(Mto_total_isc);
			ajusteCons.setMto_total_bi_ivap(Mto_total_bi_ivap);
			ajusteCons.setMto_total_ivap(Mto_total_ivap);
			ajusteCons.setMto_total_icbp(Mto_total_icbp);
			ajusteCons.setMto_total_otros_trib(Mto_total_otros_trib);
			ajusteCons.setMto_sum_total_cp(Mto_sum_total_cp);

			// These totals are fixed at zero because the rows built here carry no FOB or
			// free-operation amounts.
			ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
			ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);

			ajusteCons.setCod_usuregis(USUARIO_SOL);
			ajusteCons.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			
			//Insertamos el consolidado de ajuste posterior
			ajPostConsDAO.insertar(keyUsu, ajusteCons);
		}
		
		// State "03" is chosen when at least one inconsistency was collected, otherwise "04"; the
		// list is stored before the state is set.
		if(!listInconsist.isEmpty()) {
			inconsistenciaDao.insertar(keyUsu, listInconsist);
    		procesoMasi.setCod_esta_proceso("03");
    	} else {
    		procesoMasi.setCod_esta_proceso("04");
    	}
		
		ProcMasRes procMasRes = new ProcMasRes();

        procMasRes.setNum_ticket(numTicket);
        procMasRes.setNum_ruc(keyUsu.getNumRuc());
        procMasRes.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
        // Worked counts: 10 rows with 7 accepted and 5 inconsistencies give validated 7, informed
        // 10, errors 5 and rows in error 10 - 7 = 3. Rows skipped for a bad field count also land
        // in the last figure.
        procMasRes.setCnt_filas_validada(listAjPostComp.size());
        procMasRes.setCnt_cp_informados(filas.size());
        procMasRes.setCnt_errores(listInconsist.size());
        procMasRes.setCnt_cp_error(filas.size() - listAjPostComp.size());
        procMasRes.setCod_usuregis(USUARIO_SOL);
        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        
		procesoMasi.setCod_usumodif(USUARIO_SOL);
		procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES SIMPLIFCADO - VENTAS>> ACTUALIZAR PROCESO");
		// The existing process record, matched by numTicket, is updated before the summary row is
		// inserted.
		procMasivoDAO.actualizar(keyUsu, procesoMasi);
		
		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES SIMPLIFCADO - VENTAS>> INSERTAR PROCMASRESUMEN");
		procMasResDAO.insertar(keyUsu, procMasRes);

		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES SIMPLIFCADO - VENTAS>> DESCARGAR REPORTE");
		// The report receives the collected inconsistencies, the accepted count, the zip name and
		// NOM_RUC.
		generalService.descargarArchivoReporteAjusteAnterior(keyUsu, listInconsist, numTicket
				, listAjPostComp.size(), fileExport.getName(), NOM_RUC);

		LOGGER.info("<<AJUSTES POSTERIORES ANTERIORES SIMPLIFCADO - VENTAS>> PROCESO FINALIZADO");

		LocalDateTime horaFin = LocalDateTime.now();
		LOGGER.info("Hora fin = " + horaFin);
	}

	/**
	 * Turns each validation error of one row into an Inconsist, all sharing the row's type, series
	 * and number (null when the row is too short). Nothing is added for a row with an empty error
	 * list.
	 */
	private void addInconsistencias(String codTipocP, String numSerieCp, String numCdp, List<Inconsist> listInconsist
				, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
		
		if (!listErrores.isEmpty()) {
			Inconsist error = null;

			for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
				error = new Inconsist();

				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));

				try {
					// If building the code fails, the error is printed and cod_car stays unset, so
					// that inconsistency is still recorded without it.
					error.setCod_car(generalService.generarCodCar(keyUsu.getNumRuc(), codTipocP, numSerieCp, numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}

				error.setCod_inconsis(itemError.getCod_error());
				error.setCod_tipo_cdp(codTipocP);
				error.setNum_serie_cdp(numSerieCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				// The error's row and column become the operation and record numbers, which lets
				// the report point to the exact field.
				error.setNum_operacion(itemError.getFila());
				error.setNum_registro(itemError.getColumna());
				error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(itemError.getCodClase());
				error.setCod_estado("1");
				error.setCod_origen("4");
				error.setCod_usuregis(USUARIO_SOL);
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

				listInconsist.add(error);
			}
		}
	}

	/**
	 * Validación Universal Ajuste Posterior Anterior para cada N° Fila.
	 * 
	 * @throws Exception
	 */
	private void validaFilaAjusPostAnteriorSimplicado(List<AjPostComp> listaAjustePosteriorTXT, List<Inconsist> listaInconsistencia
						, String numTicket, String[] fila, int numFila
						, List<ValidacionErrores.DetalleValidaciones> listErrores) throws Exception {

		// Rows outside 26 to 43 fields are left unvalidated and get no errors, so they produce
		// neither inconsistencies nor a detail record.
		int totalDatos = fila.length;
		
		if (totalDatos < 26 || totalDatos > 43) {
			return;
		}
		
		// index is incremented before each check, so validators receive a 1-based column number
		// while fila[index-1] is the 0-based field; the 26th check, estado de operación, reads
		// fila[25].
		int index = 0;
		// Fields that later checks depend on are read up front, so a check can compare its field
		// with ones that come after it in the row.
		String periodoComp = fila[0];
		String tipoCDP = fila[5];
		String numSerie = fila[6];
		String nroFinal = fila[8];
		String tipoDocIdentidad = fila[9];
		String valTotalCPString = fila[16];
		String moneda = fila[17];
		String tipoCPMod = fila[20];
		String numSerieMod = fila[21];
		String estadoOp = fila[25];
		String codCar = "";

		//Get Json Validaciones
		ValidacionDataArchivoPlano.cargarJsonValidaciones();

		// Validación Parametricas
		//Periodo
		index++;
		// The period check also depends on keyUsu and on FEC_OBLIGADO from the parameter file.
		ValidacionDataArchivoPlano.validaPeriodoAjusPostAnterior(keyUsu, numFila,index, fila[index-1]
				, listErrores, FEC_OBLIGADO);

		//Cuo
		index++;
		ValidacionDataArchivoPlano.validaCuoAjusPostAnterior(numFila, index, fila[index-1], listErrores);

		//NumCorrVenta
		index++;
		ValidacionDataArchivoPlano.validaNumCorrAjusPostAnterior(numFila, index, fila[index-1], listErrores);

		//FechaEmision
		index++;
		ValidacionDataArchivoPlano.validaFechaEmisionAjusPostAnterior(
				numFila, index, fila[index-1], periodoComp, true, listErrores, keyUsu);

		//FechaVencimiento
		index++;
		ValidacionDataArchivoPlano.validaFechaVctoPagoAjusPostAnterior(
				keyUsu, numFila,index, fila[index-1], periodoComp, tipoCDP, estadoOp, listErrores);

		//Tipo CP
		index++;
		ValidacionDataArchivoPlano.validaTipoComprobante(numFila, index, fila[index-1], false, listErrores);

		//Num Serie
		index++;
		ValidacionDataArchivoPlano.validaNumSerie(numFila, index, fila[index - 1], tipoCDP,
				false, listErrores);

		//Num CP
		index++;
		ValidacionDataArchivoPlano.validaNumCP(numFila, index, fila[index - 1], tipoCDP, numSerie,
				false, listErrores);

		//Nro final
		index++;
		ValidacionDataArchivoPlano.validaNroFinalAjuPostAnterior(numFila, index, fila[index-1], tipoCDP,
				true, listErrores);

		//Tipo Doc Identidad
		index++;
		ValidacionDataArchivoPlano.validaTipoDocIdentidadAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, tipoCPMod,
				estadoOp, null, valTotalCPString, nroFinal, true, listErrores);

		//Num Doc Identidad
		index++;
		ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, index, fila[index - 1], tipoDocIdentidad,
				tipoCDP, true, listErrores);

		//Razon Social Cliente
		index++;
		ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, index, fila[index - 1], tipoDocIdentidad,
				tipoCDP, true, listErrores);

		//MontoBIGravada
		index++;
		ValidacionDataArchivoPlano.validaValorBIGravadaAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, listErrores);

		//IGV
		index++;
		ValidacionDataArchivoPlano.validaValorIGVIPMAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, listErrores);

		//ICBPER
		index++;
		ValidacionDataArchivoPlano.validaValorICBPERAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, listErrores);
		
		//OtrosTrib
		index++;
		ValidacionDataArchivoPlano.validaValorOtrosTributosAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, listErrores);
		
		//MontoTotalCP
		index++;
		ValidacionDataArchivoPlano.validaValorTotalCPAjusPostAnterior(numFila, index, fila[index-1], tipoCDP, listErrores);

		//Moneda
		index++;
		ValidacionDataArchivoPlano.validaMoneda(numFila, index, fila[index-1], listErrores);

		//Tipo Cambio
		index++;
		// The exchange rate is checked against the row's currency and the CONTABILIDAD parameter.
		ValidacionDataArchivoPlano.validaTipoCambio(numFila, index, fila[index-1], moneda, listErrores, CONTABILIDAD);

		//FechaEmision Modifica
		index++;
		ValidacionDataArchivoPlano.validaFechaEmisionModAjusPostAnterior(keyUsu, numFila, index, fila[index-1], tipoCDP,
				periodoComp, estadoOp, true, listErrores);
		
		//Tipo CP Modifica
		index++;
		ValidacionDataArchivoPlano.validaTipoCpModAjusPostAnterior(numFila, index, fila[index-1], true, tipoCDP,
				estadoOp, listErrores);
		
		//Num Serie Modifca
		index++;
		ValidacionDataArchivoPlano.validaNumSerieModAjusPostAnterior(numFila, index, fila[index-1], tipoCPMod,
				true, tipoCDP, estadoOp, listErrores);
		
		//Num CP Modifca
		index++;
		ValidacionDataArchivoPlano.validaNumCPModAjusPostAnterior(numFila, index, fila[index-1], tipoCPMod, numSerieMod,
				true, tipoCDP, estadoOp, listErrores);

		//Indicador Etiqueta
		index++;
		ValidacionDataArchivoPlano.validaEticonAjusPostAnterior(numFila, index, fila[index-1], listErrores);

		//Id Medio Pago
		index++;
		ValidacionDataArchivoPlano.validaIdMedioPagoAjusPostAnterior(numFila, index, fila[index-1], listErrores);
		
		//Estado Operación
		index++;
		ValidacionDataArchivoPlano.validaEstadoOpAjusPostAnterior(numFila, index, fila[index-1], listErrores);
		
		// Any fields after the 26th are free-use columns; with 30 fields, indexes 27 to 30 check
		// fila[26] through fila[29].
		while (index + 1 <= totalDatos) {
			index++;
			//Campos libre uso
			ValidacionDataArchivoPlano.validaCLU(numFila, index, fila[index-1], listErrores);
		}
		
		// The duplicate check runs only for rows with no errors; it uses a code built from the RUC
		// and the row's type, series and number.
		if(listErrores.isEmpty()) {
			codCar = generalService.generarCodCar(keyUsu.getNumRuc(), tipoCDP, fila[6], fila[7]);
			ValidacionDataArchivoPlano.validaDuplicidadAjustePosteriorTXT(keyUsu, listaAjustePosteriorTXT, codCar
					, listaInconsistencia, numTicket);
		}
	}

	/**
	 * Builds the detail record for one row and adds it to listAjPostComp, but only when the row
	 * has 26 to 43 fields and no parametric errors. Errors of other kinds do not block the row;
	 * their count is stored on the record.
	 */
	private void addAjusteComprobantesAnteriorSimplicado(int numAjustePosterior, String[] fila, int numFila, List<AjPostComp> listAjPostComp
						, List<DocuModAjus> listDocuModAjus, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {

		try {
			int totalDatos = fila.length;
			
			if (totalDatos < 26 || totalDatos > 43) {
				return;
			}
			
			//Obtenemos las inconsistencias parametricas encontradas
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e1 -> e1.getTipoInconsistencia()== ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

			//Obtenemos las inconsistencias calculadas
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
					.filter(e1 -> e1.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)!=0).collect(Collectors.toList());
			
			//Si no hay inconsistencias parametricas
			if(listErroresParametricas.isEmpty()) {
				// listDocuModAjus is not touched here; only ajusteComp is filled and added.
				AjPostComp ajusteComp = new AjPostComp();
				DocuModAjus modAjus = new DocuModAjus();
				
				// Built from the same fields as the duplicate check, so both refer to the same
				// document.
				String codCar = generalService.generarCodCar(keyUsu.getNumRuc(), fila[5], fila[6], fila[7]);
				
				ajusteComp.setNum_ajus_post(String.valueOf(numAjustePosterior));
				ajusteComp.setNum_ruc(keyUsu.getNumRuc());
				ajusteComp.setPer_periodo_tribu(Integer.parseInt(keyUsu.getPerTribu()));
				ajusteComp.setCod_car(codCar);
				// "NO" (no es de la propuesta), como lo lee el reporte de ajustes de periodos anteriores
				ajusteComp.setInd_prop_ajuste("NO");
				ajusteComp.setInd_tipo_ajus_post("2");
				ajusteComp.setNum_corr_ac(fila[2]);
				ajusteComp.setCod_tipo_cdp(fila[5]);
				ajusteComp.setNum_serie_cdp(fila[6]);
				ajusteComp.setNum_cdp(fila[7]);
				ajusteComp.setNum_ticket(numTicket);
				ajusteComp.setNum_operacion(numFila);
				ajusteComp.setNum_registro(0);
				ajusteComp.setCod_tipo_carga(2);
				ajusteComp.setCod_estado(1);
				// The emission date is converted from dd/MM/yyyy to yyyy-MM-dd, while the due date
				// below is stored exactly as written, or as null when blank.
				ajusteComp.setFec_emision(Utilitario.formatDate(fila[3], "dd/MM/yyyy", "yyyy-MM-dd"));
				ajusteComp.setFec_vencpag(Utilitario.isNullorEmptyString(fila[4]) ? null : fila[4]);
				ajusteComp.setNum_cdp_rango_fin(fila[8]);
				ajusteComp.setCod_tipo_doc_iden(fila[9]);
				ajusteComp.setNum_doc_iden(fila[10]);
				ajusteComp.setNom_razon_soc_clie(fila[11]);
				ajusteComp.setMto_bi_gravada(new BigDecimal(fila[12]));
				ajusteComp.setMto_igv(new BigDecimal(fila[13]));
				ajusteComp.setMto_icbp(new BigDecimal(fila[14]));
				ajusteComp.setMto_otros_trib(new BigDecimal(fila[15]));
				ajusteComp.setMto_total_cp(new BigDecimal(fila[16]));
				ajusteComp.setCod_moneda(fila[17]);
				// A blank or whitespace-only exchange rate becomes null instead of failing the
				// BigDecimal parse.
				ajusteComp.setMto_tipo_cambio(fila[18].trim().isEmpty() ? null : new BigDecimal(fila[18]));
				ajusteComp.setCod_id_proyecto(null);
				// Only non-parametric errors reach this point, so this is the count of calculated
				// inconsistencies for the row.
				ajusteComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
				ajusteComp.setInd_medio_pago(fila[24]);
				// Free-use fields map by position: a 30-field row fills des_campo_libre_1 to 4
				// from fila[26] to fila[29] and leaves 5 to 17 null.
				ajusteComp.setDes_campo_libre_1(totalDatos >= 27 ? fila[26] : null);
				ajusteComp.setDes_campo_libre_2(totalDatos >= 28 ? fila[27] : null);
				ajusteComp.setDes_campo_libre_3(totalDatos >= 29 ? fila[28] : null);
				ajusteComp.setDes_campo_libre_4(totalDatos >= 30 ? fila[29] : null);
				ajusteComp.setDes_campo_libre_5(totalDatos >= 31 ? fila[30] : null);
				ajusteComp.setDes_campo_libre_6(totalDatos >= 32 ? fila[31] : null);
				ajusteComp.setDes_campo_libre_7(totalDatos >= 33 ? fila[32] : null);
				ajusteComp.setDes_campo_libre_8(totalDatos >= 34 ? fila[33] : null);
				ajusteComp.setDes_campo_libre_9(totalDatos >= 35 ? fila[34] : null);
				ajusteComp.setDes_campo_libre_10(totalDatos >= 36 ? fila[35] : null);
				ajusteComp.setDes_campo_libre_11(totalDatos >= 37 ? fila[36] : null);
				ajusteComp.setDes_campo_libre_12(totalDatos >= 38 ? fila[37] : null);
				ajusteComp.setDes_campo_libre_13(totalDatos >= 39 ? fila[38] : null);
				ajusteComp.setDes_campo_libre_14(totalDatos >= 40 ? fila[39] : null);
				ajusteComp.setDes_campo_libre_15(totalDatos >= 41 ? fila[40] : null);
				ajusteComp.setDes_campo_libre_16(totalDatos >= 42 ? fila[41] : null);
				ajusteComp.setDes_campo_libre_17(totalDatos >= 43 ? fila[42] : null);
				ajusteComp.setCod_usuregis(USUARIO_SOL);
				ajusteComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listAjPostComp.add(ajusteComp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the header that groups the detail records under numAjustePosterior. The caller passes
	 * "S" as tipoAjuste and the period of the first accepted row; the adjustment type "2" matches
	 * the value set on each detail record.
	 */
	private AjustePost addCabeceraAjustePosteriorAnterior(int numAjustePosterior, String numTicket, Integer periodo, String tipoAjuste) {		
		
		AjustePost ajustePost = new AjustePost();
		ajustePost.setNum_ajus_post(String.valueOf(numAjustePosterior));
		ajustePost.setNum_ruc(keyUsu.getNumRuc());
		ajustePost.setPer_periodo_tribu(periodo);
		ajustePost.setNum_ticket(numTicket);
		ajustePost.setInd_enviado_ajus(0);
		ajustePost.setCod_estado_ajus(1);
		ajustePost.setInd_prop_ajus("No");
		ajustePost.setInd_tipo_ajus_post(Integer.parseInt("2"));
		ajustePost.setInd_ajus_post_ple(tipoAjuste);
		ajustePost.setCod_usuregis(USUARIO_SOL);
		ajustePost.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		return ajustePost;
	}
}
