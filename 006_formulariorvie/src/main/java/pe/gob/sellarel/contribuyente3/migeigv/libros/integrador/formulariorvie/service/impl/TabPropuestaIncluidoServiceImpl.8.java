package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.personalizado.DepuradorPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();

	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();

	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();

	private IDocuModPropDAO docuModPropDAO = PersistenciaFactory.crearDocuModPropDAO();

	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

	private GeneralService generalService = new GeneralServiceImpl();

	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();

	private IAjustePosteriorDAO iAjustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorDAO();

	private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();

	private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();

	/**
	 * Keeps a single consolidated row per RUC, period, RVIE register type and book "140000": it
	 * updates when one already exists and inserts otherwise. Exceptions are only printed, so
	 * callers are never told the write failed.
	 */
	private void insertOrUpdateRegConsol(Regconsol regconsol) {
		try {
			List<Regconsol> listRegConsol = iAjustePosteriorDAO.getlistadoRegConsol(
					null, Utilitario.obtenerUsuarioBean()
							.getNumRUC(), Utilitario.obtenerPeriodo(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE,
					"140000");

			if (listRegConsol != null && !listRegConsol.isEmpty()) {
				BigDecimal mtoSumTotalCP = regconsol.getMto_sum_total_cp();
				BigDecimal mtoTotalBIGravada = regconsol.getMto_tot_bi_gravada();
				BigDecimal mtoTotalBIIvap = regconsol.getMto_total_bi_ivap();
				BigDecimal mtoTotalDsctoBI = regconsol.getMto_total_dscto_bi();
				BigDecimal mtoTotalDsctoIGV = regconsol.getMto_total_dscto_igv();
				BigDecimal mtoTotalExonerado = regconsol.getMto_total_exonerado();
				BigDecimal mtoTotalIGV = regconsol.getMto_total_igv();
				BigDecimal mtoTotalISC = regconsol.getMto_total_isc();
				BigDecimal mtoTotalIcbp = regconsol.getMto_total_icbp();
				BigDecimal mtoTotalInafecto = regconsol.getMto_total_inafecto();
				BigDecimal mtoTotalIvap = regconsol.getMto_total_ivap();
				BigDecimal mtoTotalOtrosTrib = regconsol.getMto_total_otros_trib();
				BigDecimal mtoTotalValFactExpo = regconsol.getMto_tot_val_fac_ex();
				BigDecimal mtoTotalValorFob = regconsol.getMto_total_valor_fob();
				BigDecimal mtoTotalValorRefOperGratuitas = regconsol.getMto_tot_valref_opg();
				regconsol.setMto_sum_total_cp(mtoSumTotalCP);
				regconsol.setMto_tot_bi_gravada(mtoTotalBIGravada);
				regconsol.setMto_total_ivap(mtoTotalBIIvap);
				regconsol.setMto_total_dscto_bi(mtoTotalDsctoBI);
				regconsol.setMto_total_dscto_igv(mtoTotalDsctoIGV);
				regconsol.setMto_total_exonerado(mtoTotalExonerado);
				regconsol.setMto_total_igv(mtoTotalIGV);
				regconsol.setMto_total_isc(mtoTotalISC);
				regconsol.setMto_total_icbp(mtoTotalIcbp);
				regconsol.setMto_total_inafecto(mtoTotalInafecto);
				regconsol.setMto_total_ivap(mtoTotalIvap);
				regconsol.setMto_total_otros_trib(mtoTotalOtrosTrib);
				regconsol.setMto_tot_val_fac_ex(mtoTotalValFactExpo);
				regconsol.setMto_total_valor_fob(mtoTotalValorFob);
				regconsol.setMto_tot_valref_opg(mtoTotalValorRefOperGratuitas);
				comprobanteLibroDAO.actualizarRegConSol(regconsol, null);
			} else {
				listRegConsol.add(regconsol);
				comprobanteLibroDAO.insertarListadoRegConSol(listRegConsol, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns one split file row into a CompLibro plus, optionally, its modified-document record.
	 * Rows whose column count is outside 33..50 are dropped without any error being recorded.
	 */
	private void addPreliminarRvi(String[] fila, int numFila, List<CompLibro> listaCompro,
			List<ValidacionErrores.DetalleValidaciones> listErrores, List<DocuModLib> listaDocumentoMod,
			String numTicket) {

		int totalDatos = fila.length;
		// Columns 0..32 are mandatory. Columns 33..49 are optional free-text fields, up to 17 of
		// them.
		if (totalDatos >= 33 && totalDatos <= 50) {
			// Any parametric inconsistency rejects the row entirely. Every other kind of
			// inconsistency only adds to num_inconsistencia, and the row is still loaded.
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas =
					listErrores.stream().filter(p -> p.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas =
					listErrores.stream().filter(p -> p.getTipoInconsistencia()
							.compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
					.collect(Collectors.toList());

			// This count is stored at line 179 so the UI can show how many non-blocking
			// observations the row carries.
			Integer cantidadFuncionales = listErroresFuncionesCalculadas.size();
			if (listErroresParametricas.isEmpty()) {
				CompLibro compLibro = new CompLibro();
				compLibro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				compLibro.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				compLibro.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
				compLibro.setCod_libro("140000");
				compLibro.setNum_ajuste_posterior("");
				// Columns 6, 7 and 8 (type, series, number) identify the document and feed the
				// cod_car generation below.
				String codTipoCP = fila[6];
				compLibro.setCod_tipo_cdp(codTipoCP);
				compLibro.setNum_serie_cdp(fila[7]);
				compLibro.setNum_cdp(fila[8]);
				compLibro.setNum_ticket(numTicket);
				compLibro.setNum_operacion(numFila);
				try {
					// cod_car is built from RUC, type, series and number. If generation throws,
					// cod_car stays unset and the row is still added, with no modified-document
					// link.
					compLibro.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
							compLibro.getCod_tipo_cdp(), compLibro.getNum_serie_cdp(), compLibro.getNum_cdp()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Fixed values for a row loaded from a file: load type 2, situation 1, editable 1.
				compLibro.setNum_registro(0);
				compLibro.setCod_tipo_carga(2);
				compLibro.setCod_situacion(Integer.parseInt("1"));
				compLibro.setFec_emision(fila[4]);
				compLibro.setFec_venc_pag(fila[5]);
				compLibro.setNum_cpd_rang_final(fila[9]);
				compLibro.setCod_tipo_doc_ident(fila[10]);
				compLibro.setNom_razsocial_clien(fila[12].toUpperCase());
				compLibro.setNum_doc_identidad(fila[11]);
				// Columns 13..25 are amounts and column 27 is the exchange rate. Each goes through
				// validaMonto or validaMontoTipoCambio before new BigDecimal, which throws on text
				// it cannot parse.
				compLibro.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
				compLibro.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
				compLibro.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
				compLibro.setMto_igv(new BigDecimal(validaMonto(fila[16])));
				compLibro.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));
				compLibro.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
				compLibro.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
				compLibro.setMto_isc(new BigDecimal(validaMonto(fila[20])));
				compLibro.setMto_bi_ivap(new BigDecimal(validaMonto(fila[21])));
				compLibro.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
				compLibro.setMto_icbp(new BigDecimal(validaMonto(fila[23])));
				compLibro.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
				compLibro.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
				compLibro.setCod_moneda(fila[26]);
				compLibro.setMto_tipo_cambio(new BigDecimal(validaMontoTipoCambio(fila[27])));
				compLibro.setCod_id_proyecto(fila[32]);
				compLibro.setCod_estado_comprobante("1");
				compLibro.setInd_oper_gratuita(null);
				compLibro.setMto_valor_op_gratuitas(new BigDecimal(0));
				compLibro.setMto_valor_fob(new BigDecimal(0));
				compLibro.setInd_tipo_operacion(null);
				compLibro.setNum_cdp_asoc_dam(null);
				compLibro.setMto_porc_participa(new BigDecimal(0));
				compLibro.setMto_val_fob_dolar(new BigDecimal(0));
				compLibro.setCod_tipo_motivo_nota(null);
				compLibro.setNum_inconsistencia(cantidadFuncionales);
				compLibro.setInd_editable(1);
				// Column i maps to free field i-32. For example, a 40-column row fills fields 1..7
				// from columns 33..39 and leaves fields 8..17 null.
				compLibro.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
				compLibro.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
				compLibro.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
				compLibro.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
				compLibro.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
				compLibro.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
				compLibro.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
				compLibro.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
				compLibro.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
				compLibro.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
				compLibro.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
				compLibro.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
				compLibro.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
				compLibro.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
				compLibro.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
				compLibro.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
				compLibro.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
				compLibro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				compLibro.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listaCompro.add(compLibro);
				// This must run after cod_car is set, because the modified-document record is
				// keyed by the comprobante's cod_car.
				addDocuModLibRvi(fila, listaDocumentoMod, compLibro);
			}
		}
	}

	/**
	 * Builds a DocuModLib from columns 28..31 (issue date, type, series, number of the modified
	 * document).
	 */
	private void addDocuModLibRvi(String[] fila, List<DocuModLib> listaDocumentoMod, CompLibro comproLib) {
		DocuModLib docuModi = new DocuModLib();
		String fechaEmision = fila[28];
		String tipocpModi = fila[29];
		String serieModifi = fila[30];
		String nroCpModifi = fila[31];
		// The record is created when at least one of the four columns is non-empty. A row with all
		// four empty adds nothing.
		if (!Utilitario.isNullorEmptyString(fechaEmision) || !Utilitario.isNullorEmptyString(tipocpModi) ||
				!Utilitario.isNullorEmptyString(serieModifi) || !Utilitario.isNullorEmptyString(nroCpModifi)) {
			int numDocuMod = 0;
			try {
				// The sequence number is scoped to RUC, period, register type, book and cod_car.
				// If the lookup throws, numDocuMod stays 0.
				numDocuMod = docuModLibDAO.correlativo(null, Utilitario.obtenerUsuarioBean()
								.getNumRUC(), Utilitario.obtenerPeriodoEntero(),
						ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "140000", "", comproLib.getCod_car());
			} catch (Exception e) {
				e.printStackTrace();
			}
			docuModi.setNum_ruc(comproLib.getNum_ruc());
			docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModi.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			docuModi.setCod_libro("140000");
			docuModi.setCod_car(comproLib.getCod_car());
			docuModi.setNum_docu_mod(numDocuMod);
			docuModi.setNum_ajuste_posterior("");
			docuModi.setFec_emision_mod(fechaEmision);
			docuModi.setCod_tipo_cdp_mod(tipocpModi);
			docuModi.setNum_serie_cdp_mod(serieModifi);
			docuModi.setNum_cdp_mod(nroCpModifi);
			docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			listaDocumentoMod.add(docuModi);
		}
	}

	/**
	 * Moves an included document to the not-included list. The order matters: it is copied to the
	 * not-included side first, then its observations are re-tagged from origin "1" to "2". Its
	 * modified-document rows are removed before the document itself. Only then are the summary
	 * regenerated and the RVIE change flag set. Any failure is rethrown after printing.
	 */
	@Override
	public void excluirComprobante(String numRuc, String periodo, String codCar, ResponseRVIEIncluidos incluido)
			throws Exception {
		try {
			// The editing user recorded here is the RUC of the session bean.
			String userEdit = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
			String fecEdit = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			tabPropuestaNoIncluidoService.agregarNoIncluido(incluido);
			tabObservacionesService.editarCodOrigenInconsisPorCar(numRuc, periodo, codCar, "1", "2", userEdit, fecEdit);
			EliminarComprobanteRequest item = new EliminarComprobanteRequest();
			DocuModProp docuModProp = new DocuModProp();
			docuModProp.setCod_car(codCar);
			docuModPropDAO.removerDocuModPropuesta(docuModProp);
			item.setCodCar(codCar);
			propComprobanteDAO.eliminarIncluido(item, null);
			resumenComprobanteService.generarAgregarResumenComprobante("1");
			parametroDAO.actualizarParametroCambioBD("1", "RVIE");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public boolean migrarPropuestaIncluido(String rutaArchivo, String ticket, String tipoDelta) throws Exception {
		try {
			LOGGER.info("INICIA migrarPropuestaIncluido()..." + rutaArchivo);
			boolean sw = true;

			File carpeta = new File(rutaArchivo);
			// Only zip files whose name contains "propuestas" are merged. They are concatenated
			// into propuesta.txt and then split into propuesta2.txt (documents) and propMod.txt
			// (modified documents).
			File[] names = carpeta.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.contains("propuestas") && name.endsWith(".zip");
				}
			});
			if (names.length > 0) {
				ZipUtility.uniArchivosZip(names, new File(rutaArchivo.concat("propuesta.txt")), false);
				LOGGER.info("inicio de la creacion de propuesta2.txt y propMod.txt");
				ZipUtility.convertirLineaPropuesta(rutaArchivo.concat("propuesta.txt"),
						new File(rutaArchivo.concat("propuesta2.txt")),
						new File(rutaArchivo.concat("propMod.txt")));
				// "D" loads through the generic import script and then retries the failed lines.
				// Any other value uses the table-specific scripts and removes duplicates instead.
				if (tipoDelta.equals("D")) {
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt"),
							ticket, "PROPCOMP", "/sql/import.sql", "csv");

					// ExecuteComand.RESPONSE holds the output of the last cargarArchivoPorCMD
					// call, so it must be read right after each load, before the next one
					// overwrites it.
					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					// Each error line is expected to carry the failing line number after its first
					// ':'. The numbers are joined with '|'. For example, "err:12\nerr:15" becomes
					// "12|15|". A line with no ':' throws ArrayIndexOutOfBoundsException.
					if(ExecuteComand.RESPONSE.length()>0){
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						for(String l:lineaErr){
							lineasCaidos=lineasCaidos+l.split(":")[1]+"|";
						}
						// The document file is comma-separated, hence ",". The failed lines are
						// taken out of the file, their already loaded documents are deleted in
						// bulk, and the remaining lines in the ".inc" file are loaded again.
						String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo.concat("propuesta2.txt"), lineasCaidos, ",");
						if(listCaidos.length()>0){
							propComprobanteDAO.eliminarComprobantesPropMasivo2(listCaidos,null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt.inc"),
									ticket, "PROPCOMP", "/sql/import.sql", "csv");
						}
					}
					// The modified-document file is loaded after the documents, and its retry
					// below uses '|' as the field delimiter, matching the "list" format.
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt"),
							ticket, "DOCUMODPROP", "/sql/import.sql", "list");

					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					if(ExecuteComand.RESPONSE.length()>0){
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						for(String l:lineaErr){
							lineasCaidos=lineasCaidos+l.split(":")[1]+"|";
						}
						String listCaidos=ZipUtility.bajarLineaPropuesta(rutaArchivo.concat("propMod.txt"), lineasCaidos, "|");
						if(listCaidos.length()>0){
							// The same bulk delete as for documents is applied to the keys
							// returned for the failed modified-document lines before the ".inc"
							// reload.
							propComprobanteDAO.eliminarComprobantesPropMasivo2(listCaidos,null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt.inc"),
									ticket, "DOCUMODPROP", "/sql/import.sql", "list");
						}
					}


				}  else {
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propuesta2.txt"),
							ticket, "PROPCOMP", "/sql/importPROPCOMP.sql", "");
					// In the non-delta path, duplicate rows reported in the command output of the
					// document load are purged before the modified documents are loaded.
					DepuradorPersonalizado depurador = new DepuradorPersonalizado();
					depurador.depurarDuplicados(rutaArchivo.concat("propuesta2.txt"), ExecuteComand.commandOutput);
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo.concat("propMod.txt"),
							ticket, "DOCUMODPROP", "/sql/importDOCUMODPROP.sql", "");
				}
			}

			LOGGER.info("Finaliza migrarPropuestaIncluido...".concat(rutaArchivo));
			// Returns true in every path that does not throw, including when no matching zip was
			// found. Failures surface only as the rethrown exception.
			return sw;
		} catch (Exception e) {
			LOGGER.error("<migrarPropuestaIncluido> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
