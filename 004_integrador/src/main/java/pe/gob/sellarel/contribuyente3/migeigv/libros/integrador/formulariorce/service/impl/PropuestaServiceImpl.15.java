package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.CompLibroCasillaDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropCompactCasillaDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

import persistence.api.sqlite.model.KeyUsu;

public class PropuestaServiceImpl  implements PropuestaService{
	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	private IPropuestaRCEDAO propuestaDao= PersistenciaFactory.crearPropuestaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private ResumenService resumenService = new ResumenServiceImpl();
	private DetCasillaRegisService detalleCasillaService = new DetCasillaRegisServiceImpl();
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private InconsistCasillaRegisService inconsisCasilla = new InconsistCasillaRegisServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IEstadisticaRCEDAO estadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
	private IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	private IRegConSolComRCEDAO regConSolCom = PersistenciaFactory.crearRegConSolComRCEDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
	private PropCompactCasillaDAO propCompactCasillaDAO = (PropCompactCasillaDAO) FabricaServicio.instance.getBean(PropCompactCasillaDAOImpl.class);
	private CompLibroCasillaDAO compLibroCasillaDAO= (CompLibroCasillaDAO) FabricaServicio.instance.getBean(CompLibroCasillaDAOImpl.class);
	private CompLibroDAO compLibroDAO = (CompLibroDAO) FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
	
	private GeneralService generalService=new GeneralServiceImpl(); 
	@Override
	public Ticket aceptarPropuesta(String numRuc, String perPeriodoTributario,String codOrigenInconsistencia) throws Exception {
		try {	
			KeyUsu key = new KeyUsu(numRuc,"080000",perPeriodoTributario);
			String numTicket =generalService.obtenerActualCorrelativo(null, "01",2,"05", perPeriodoTributario);
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
						
			  String fullPathTicket = ExportarUtil.crearDirectorioTicket(numTicket);
			//lanzamos hilo y devolvemos el ticket
			Thread t = new Thread(()->{
				try {
					LOGGER.info("Inicia HILO Procesamiento Aceptar propuesta");
					String moneda = ConstantesFormulario.CONTABILIDAD;
					String cod_estado = "1";
					Integer totalRegistros = propuestaDao.totalRegistros(numRuc, perPeriodoTributario, 0, "", "", "", "", "", "", "","","","","2");
					String codTipPreliminar = "1";
					String codEstadoRegistro = "3";
					String indInfoPreliminarND = "1"; //Con información: 1 Sin Información: 0
					preliminarNoDomDao.actualizarInfPreliminar(numRuc, perPeriodoTributario, "080500", indInfoPreliminarND);
					String codEstadoGeneracion = "1";
					Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "", "", "", "", "", "", "", "", "", "");
					// Each indicator is "1" when its count is positive and "0" otherwise. The pair
					// selects codTipoRegistro: RCE plus ND is "2", RCE only is "7", ND only is
					// "9", and neither is "8".
					String indContenidoRCE = totalRegistros > 0 ? "1" : "0";
					String indContenidoND = totalRegistrosND > 0 ? "1" : "0";
					
					String codTipoRegistro = "1";	
					if(indContenidoRCE.equals("1")) {
						if(indContenidoND.equals("1")) {
							codTipoRegistro = "2";	//Con información RCE + No Domiciliado)
						}else {
							codTipoRegistro = "7";	//Con información (RCE)
						}
					}else {
						if(indContenidoND.equals("1")) {
							codTipoRegistro = "9"; //Con información No Domiciliado
						}else {
							codTipoRegistro = "8"; //Sin Información (SIN ADQUISICIONES)
						}
					}						
				    final String num_ajuste_posterior ="";
					String cod_libro="080000";
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_anotacion = "1";
					List<PropCompAct> listadoPropuestasGeneral=new ArrayList<>();
					List<CasillaListInconsistRCE> listaCasillaInconsisRCE = new ArrayList<>();
					List<CasillaIncon> listaCasillaIncon = new ArrayList<>();
					List<CasillaListRCE> listaCasillaBD = new ArrayList<>();
					
					int cntTamanioPagina=20000;
					// Multiplying by 1.0 forces floating-point division so that ceil rounds a
					// partial last page up. Integer division would truncate it and drop that page.
					int cntPaginas = (int) Math.ceil((totalRegistros*1.0)/cntTamanioPagina);
					LOGGER.info("Se van a procesar: " + cntPaginas + " páginas");
					List<String> listFilesCasillasxPag = new ArrayList<>();
					// Only pages 1..cntPaginas are queried, so with totalRegistros 0 the loop
					// never runs and no page file exists before the merge below. Example: 45,001
					// records at 20,000 per page gives ceil(2.25) = 3 pages with offsets 0, 20000
					// and 40000.
					for(int numPagina=1;numPagina<=cntPaginas;numPagina++) {
						LOGGER.info("ACEPTAR PROP: inicia Procesamiento página " + numPagina + " de " + cntPaginas);
						
						String filePath=fullPathTicket+File.separator+"casillas_pag_"+numPagina;
						// The path is added to the merge list before the query, so a page that
						// returns no proposals still has its path listed even though no file is
						// written for it.
						listFilesCasillasxPag.add(filePath);
						
						listadoPropuestasGeneral=propuestaDao.listaPropuestaxAceptar(numRuc, perPeriodoTributario,
								"2", cntTamanioPagina, (numPagina-1)*cntTamanioPagina);
						LOGGER.debug("Fin query propuesta paginada. Pag=" + numPagina);
						
						List<PropCompActCasillaRCE> listPropCompActCasillas = new ArrayList<>();
						// Casillas for a page are written to disk only when the page returned
						// proposals. listaCasillaBD, listaCasillaIncon and listaCasillaInconsisRCE
						// are never cleared, so they accumulate across all pages and are persisted
						// once after the loop.
						if(listadoPropuestasGeneral.size()>0) {
							for(PropCompAct propCompAct: listadoPropuestasGeneral) {
								List<CasillaListRCE> listadoCasillasProp =detalleCasillaService.CasillaDeclaradaPropuesta("1", propCompAct, listaCasillaBD);			
								for(CasillaListRCE item:listadoCasillasProp ) {
									listPropCompActCasillas.add(new PropCompActCasillaRCE(item.getNum_ruc(),cod_libro,propCompAct.getCod_car(),item.getPer_peri_tributa(),item.getNum_casilla(),cod_usuregis,fec_regis,cod_usuregis,fec_regis));
								}

								//agregar inconsistencias
								inconsisCasilla.InconsistenciasCasillaPropuesta("1", propCompAct, listaCasillaBD, listaCasillaIncon, listaCasillaInconsisRCE);
							}	
							
							LOGGER.debug("Libreramos/guardamos variable listPropCompActCasillas...Pag=" + numPagina);
							//Guardar en archivo
							descargarListCasillasToFile(listPropCompActCasillas, fullPathTicket + File.separator + "casillas_pag_" + numPagina);
						}						
					}

					LOGGER.info("INICIA Guardar casillas.");
					//Guardar archivo completo de casillas por cada página
					ExportarUtil.mergeSmallFiles(listFilesCasillasxPag,fullPathTicket + File.separator + "casillas_completo");

					//guardamos el archivo en BD
					LOGGER.debug("Inicia guardar por CMD casillas ");
					propCompactCasillaDAO.insertBatchFile(fullPathTicket + File.separator + "casillas_completo", key);
					LOGGER.debug("Finaliza guardar por CMD casillas ");
					LOGGER.info("Finaliza procesamiento paginado.");

					// The calculated casillas and the final proposal must be computed from
					// listaCasillaBD, filled by every page, before the casilla details are
					// inserted on the next lines.
					detalleCasillaService.agregarCasillasCalculadas("1", listaCasillaBD, numRuc, perPeriodoTributario);
					detalleCasillaService.calculoPropuestaFinal(listaCasillaBD);
					propuestaCasillaRCEDAO.insertarDetCasillaMasivoPropuesta(listaCasillaBD, ConstantesFormulario.PERIODO);
					propuestaCasillaRCEDAO.insertarListaCasillaIncon(listaCasillaIncon, ConstantesFormulario.PERIODO);
					propuestaCasillaRCEDAO.insertarListaInconsistencias(listaCasillaInconsisRCE, ConstantesFormulario.PERIODO);
					
					Integer numReg = propuestaCasillaRCEDAO.totalRegistroCasillaList(numRuc, perPeriodoTributario, cod_estado);
					LOGGER.debug("Fin totalRegistroCasillaList()");
					// This reads back the casilla rows with state "1" inserted above, so it has to
					// come after those inserts. The FV621 record then reports "Con Información"
					// only when at least one such row exists.
					String ind_contenido = numReg > 0 ? "1" : "0";
					String des_contenido = numReg > 0 ? "Con Información" : "Sin Información";
					
					final String cod_prop_casilla="FV621", des_prop_casilla="Casilla FV621";
					CasillaComprobantesRCE obj3 = CasillaComprobantesRCE.builder()
									.num_ruc(numRuc)
									.per_peri_tributa(perPeriodoTributario)
									.cod_prop_casilla(cod_prop_casilla)
									.des_prop_casilla(des_prop_casilla)
									.ind_contenido(ind_contenido)
									.des_contenido(des_contenido)
									.cod_estado(cod_estado)
									.cod_moneda_cont(moneda)
									.cod_usuregis(cod_usuregis)
									.fec_regis(fec_regis)
									.build();
					propuestaCasillaRCEDAO.insertarCasillaComprobantes(obj3, perPeriodoTributario);
					LOGGER.debug("Fin insertarCasillaComprobantes()");
					propuestaCasillaRCEDAO.insertarACasProp(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasProp()");
					propuestaCasillaRCEDAO.insertarACasPropDet(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasPropDet()");
					propuestaCasillaRCEDAO.insertarACasPropInc(numRuc, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarACasPropInc()");
					
					LOGGER.debug("Inicia migrarCasillaCP por CMD");
					// The CP casillas are first written to a file under the ticket directory and
					// then loaded in bulk. The file name returned here is the one handed to
					// insertBatchFile.
					String nomArchivoDescargado = descargarCasillasCP(numTicket,numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, cod_usuregis, fec_regis,key,fullPathTicket);
					compLibroCasillaDAO.insertBatchFile(nomArchivoDescargado,key );
					LOGGER.debug("Fin migrarCasillaCP()");
					inconsisDao.insertarCasillaInconsLibro(numRuc, perPeriodoTributario, "080400", codTipoRegistro,num_ajuste_posterior, codOrigenInconsistencia);
					LOGGER.debug("Fin insertarCasillaInconsLibro()");
					docModDao.migrarADocuModLib(codTipoRegistro, num_ajuste_posterior, perPeriodoTributario, cod_usuregis, fec_regis);
					LOGGER.debug("Fin migrarADocuModLib()");
					LOGGER.debug("Inicia migrarPropCompLib por CMD");
					String nomArchivoDescargado2 =descargarPropCompLib(numTicket,numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, cod_usuregis, fec_regis,key,fullPathTicket);
					compLibroDAO.insertBatchFile(nomArchivoDescargado2, key);					
					LOGGER.debug("Fin propuestaDao.insertar()");
					// The literals passed here describe the preliminary: type "1", registry state
					// "3", ND information "1" and generation state "1".
					agregarCabComproLibro(codTipPreliminar, codEstadoRegistro, indInfoPreliminarND, codEstadoGeneracion, codTipoRegistro,"080000"); 							 
					LOGGER.debug("Fin agregarCabComproLibro()");
					// With no RCE records the consolidated row is built here with every total set
					// to zero and a document count of 0. Otherwise the totals come from the other
					// insertar overload.
					if(totalRegistros==0) {
						final String cod_libro_reg = "080400", num_ajuste_posterior_reg = "";
						Integer cnt_total_documentos = 0;
						BigDecimal mto_total_bi_gravada_dg = BigDecimal.ZERO, mto_total_igv_dg = BigDecimal.ZERO, mto_total_bi_gravada_dgng = BigDecimal.ZERO, mto_total_igv_dgng = BigDecimal.ZERO, mto_total_bi_gravada_dng = BigDecimal.ZERO;
						BigDecimal mto_total_igv_dng = BigDecimal.ZERO, mto_total_valor_adq_ng = BigDecimal.ZERO, mto_total_isc = BigDecimal.ZERO, mto_total_icb_per = BigDecimal.ZERO, mto_total_otros_trib = BigDecimal.ZERO;
						BigDecimal mto_sum_total_cp = BigDecimal.ZERO, mto_total_imb = BigDecimal.ZERO;
						
						RegConsolCom obj = RegConsolCom.builder()
								.num_ruc(numRuc).per_peri_tributa(perPeriodoTributario).cod_tipo_regist(codTipoRegistro).cod_libro(cod_libro_reg)
								.num_ajuste_posterior(num_ajuste_posterior_reg).cnt_total_documentos(cnt_total_documentos).mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
								.mto_total_igv_dg(mto_total_igv_dg).mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng).mto_total_igv_dgng(mto_total_igv_dgng)
								.mto_total_bi_gravada_dng(mto_total_bi_gravada_dng).mto_total_igv_dng(mto_total_igv_dng).mto_total_valor_adq_ng(mto_total_valor_adq_ng)
								.mto_total_isc(mto_total_isc).mto_total_icb_per(mto_total_icb_per).mto_total_otros_trib(mto_total_otros_trib).mto_sum_total_cp(mto_sum_total_cp)
								.mto_total_imb(mto_total_imb)
								.cod_usuregis(cod_usuregis).fec_regis(fec_regis)
								.build();
						regConSolCom.insertar(obj, ConstantesFormulario.PERIODO);
					}else {
						regConSolCom.insertar(numRuc, perPeriodoTributario, "080400", codTipoRegistro, cod_usuregis, fec_regis);
						LOGGER.debug("Fin regConSolCom.insertar()");
					}
					inconsisDao.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior,codOrigenInconsistencia, cod_usuregis, fec_regis);
					LOGGER.debug("Fin insertarInconsistLibro()");
					List<EstadisticaRCE> listaEstadistica = new ArrayList<EstadisticaRCE>();
					LOGGER.debug("Inicia resumenEstadistica()");
					listaEstadistica = estadisticaRCEDAO.resumenEstadistica(numRuc, perPeriodoTributario, "080400","");
					LOGGER.debug("Finaliza resumenEstadistica()");
					// distinctByKey keeps only the first entry for each supplier document, so each
					// one appears once in the joined comma-separated list and is looked up only
					// once.
					String listadoFiltradoPorRUC = listaEstadistica
						.stream()
						.filter(distinctByKey(p -> p.getNum_doc_identidad_proveedor()))
						.map(p -> p.getNum_doc_identidad_proveedor())
						.collect(Collectors.joining(","));
				
					// Suppliers are split into groups of 100 so that each CIIU query carries a
					// bounded number of RUCs.
					List<String> grupos = Utilitario.grupoRucs(listadoFiltradoPorRUC, 100);
									
					for(String subgrupos: grupos) {
					
						List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(subgrupos);										
						for(ConsultaCiiuResponse item:response) {
							// One supplier can appear in several statistics entries, so every
							// matching entry receives the same CIIU code and description.
							listaEstadistica.stream().filter(p -> p.getNum_doc_identidad_proveedor().equals(item.getNumRuc())).forEach(obj1 -> {
								obj1.setCod_ciiu(item.getCodCiiu());
								obj1.setDes_ciiu(item.getDesCiiu());
							});					
						}
				
					}		
					estadisticaRCEDAO.agregarMasivo(listaEstadistica, perPeriodoTributario);
					
					resumenService.generarAgregarResumenComprobante("5");
					resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario,"6");
					RegOperacionRCE regOperacion = RegOperacionRCE.builder()
									.num_ruc(numRuc)
									.per_peri_tributa(perPeriodoTributario)
									.cod_tipo_regist(codTipoRegistro)
									.cod_libro(cod_libro)
									.num_ajuste_posterior(num_ajuste_posterior)
									.cod_anotacion(cod_anotacion)
									.cnt_registros(totalRegistros + totalRegistrosND)
									.cnt_registros_rce_rvie(totalRegistros)
									.cnt_registros_nd(totalRegistrosND)
									.cod_usuregis(cod_usuregis)
									.fec_regis(fec_regis)
									.build();					
					regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);	
					LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FINALIZA ACEPTAR PROPUESTA");				 	
					ProcMasivoRCE procesoMasi=ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					// The RUC and the user come from the logged-in user bean rather than from
					// numRuc, and the period comes from ConstantesFormulario.PERIODO rather than
					// perPeriodoTributario.
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setFec_fin_proceso(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");// 06.- Procesado - Aceptado.
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					
						
					//Eliminar todos los archivos temporales cuando termine satisfactoriamente.
					 String filesDeleted = ExportarUtil.eliminarArchivosDeFolder(fullPathTicket,true,Collections.singletonList("*.*"));
					 LOGGER.info("Archivos de trabajo eliminados:::" +  filesDeleted );
					 
					LOGGER.info("Finaliza HILO Procesamiento Aceptar propuesta Correctamente");
				} catch (Exception e) {
					ProcMasivoRCE procesoMasi=ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setFec_fin_proceso(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("07");// 07.- Error.
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// A failure while recording state "07" is only printed, so the cleanup below
					// still runs and the thread ends normally.
					try {
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (ExceptionBD | SQLException e1) {
						e1.printStackTrace();
					}
					//Eliminar todos los archivos temporales tras el error.
					 String filesDeleted = ExportarUtil.eliminarArchivosDeFolder(fullPathTicket,true,Collections.singletonList("*.*"));
					 LOGGER.info("Archivos de trabajo eliminados:::" +  filesDeleted );
					LOGGER.info("Finaliza con Errores HILO Procesamiento Aceptar propuesta");
					// The exception is logged at info level with its message only, and it is not
					// rethrown from the thread.
					LOGGER.info("Error al agregarPropuesta "+e.getMessage());
				}
			});
			t.start();
			// This runs as soon as the thread starts and does not wait for it, so the control
			// process is marked while the acceptance may still be running or may later fail.
			generalService.actualizarControlProceso(perPeriodoTributario, "5");
			return ticket;
			
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
