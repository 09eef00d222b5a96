package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IEstadisticaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Class core de Preliminar
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {

	private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
	private GeneralService generalService = new GeneralServiceImpl();
	private IEstadisticaRCEDAO estadisticaRCEDAO = PersistenciaFactory.crearEstadisticaRCEDAO();
	private ResumenService resumenService = new ResumenServiceImpl();
	private DetCasillaRegisService detalleCasillaService = new DetCasillaRegisServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoRCEDAO();

	private IRegConSolComRCEDAO regConSolCom = PersistenciaFactory.crearRegConSolComRCEDAO();
	private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
	private IInconsistenciaRCEDAO inconsistenciaRCEDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IPropuestaCasillaRCEDAO propuestaCasilla= PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	private InconsistCasillaRegisService inconsisCasilla = new InconsistCasillaRegisServiceImpl();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();

	
	@Override
	public Ticket registrarPreliminar(final String numRuc, final String perPeriodoTributario) throws Exception {
		try {
			
			String numTicket =  generalService.obtenerActualCorrelativo(null,"01",98, "05", perPeriodoTributario);
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			new Thread(() -> {
				try {
					String num_ajuste_posterior = "";
					String cod_libro = "080400";
					String cod_estado = "";
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_anotacion = "2";
					
					String codTipoRegist="1";
					String codLibro="080400";
					String numAjustePosterior="";
					
					Integer totalRegistros = preliminarDAO.totalRegistros(numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario, "", "",
							"","","","","","","","","");
					
					
					// A flag of "1" means the purchase book has at least one record for the
					// period.
					String indContenidoRCE=(totalRegistros > 0)?"1":"0";
					Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "","","","","","","","","","");
					
					// The non-domiciled book is always marked as included in the preliminary,
					// whether or not it has records.
					String indInfoPreliminarND="1";
					preliminarNoDomDao.actualizarInfPreliminar(numRuc, perPeriodoTributario, "080500", indInfoPreliminarND);
					String indContenidoND=(totalRegistrosND > 0)?"1":"0";
					String indContenido1="";
					
					// The combined flag is "1" when either book has content; it is what the book
					// header update receives.
					if(indContenidoRCE.equals("1") || indContenidoND.equals("1")) {
						indContenido1="1";
					}else {
						indContenido1="0";
					}
					// The register type comes from the two content flags: both present gives "2",
					// purchases only "7", non-domiciled only "9", and neither "8".
					String codTipoRegistro="1";
					if(indContenidoRCE.equals("1")) {
						if(indContenidoND.equals("1")) {
							codTipoRegistro="2";
						}else {
							codTipoRegistro="7";
						}
					}else {
						if(indContenidoND.equals("1")) {
							codTipoRegistro="9";
						}else {
							codTipoRegistro="8";
						}
					}
					cod_estado = "1";
					String cod_moneda_cont = ConstantesFormulario.CONTABILIDAD;
					Integer num_ddjj = 0;
					
					/*******************************************************************************************************
					 * LISTA DE TODOS LOS PRELIMINARES COMPRASLIBROS Y COMRPASLIBROSCASILLAS 
					 *******************************************************************************************************/
					List<CompLibroRCE> listadoPreliminarGeneral = new ArrayList<CompLibroRCE>();
					listadoPreliminarGeneral = preliminarDAO.listaPreliminar(numRuc, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					List<CasPropDetRCE> listaCasillaBD = new ArrayList<>();
					List<CompLibroCasillaRCE> listcompLibroCasillas = new ArrayList<>();
					List<CasillaInconsLibro> listaCasillaInconLibro = new ArrayList<>();
					List<CasProIncRCE> listaCasillaInconsisRCE = new ArrayList<>();
					// Each preliminary row adds its declared boxes to the shared box list and
					// records one box link per returned box; inconsistencies are collected into
					// the two shared lists.
					if (listadoPreliminarGeneral.size()>0) {
						for (CompLibroRCE objeto : listadoPreliminarGeneral) {
							List<CasPropDetRCE> listadoCasillasPre = detalleCasillaService.CasillaDeclaradaPreliminar("1", objeto, listaCasillaBD);
							for (CasPropDetRCE item : listadoCasillasPre) {
								listcompLibroCasillas.add(new CompLibroCasillaRCE(item.getNum_ruc(), objeto.getCod_tipo_regist(),
									cod_libro, num_ajuste_posterior, objeto.getPer_peri_tributa(), objeto.getCod_car(), item.getNum_casilla(), cod_usuregis, fec_regis, cod_usuregis, fec_regis));
							}
							inconsisCasilla.InconsistenciasCasillaPreliminar("1",objeto,listaCasillaBD,listaCasillaInconLibro,listaCasillaInconsisRCE);
						}
					}
					// Calculated boxes and the final proposal are applied only after every row has
					// filled the box list, so the totals cover all rows.
					detalleCasillaService.agregarCasillasCalculadasPreliminar("1", listaCasillaBD, numRuc, perPeriodoTributario);
					detalleCasillaService.calculoPropuestaFinalPreliminar(listaCasillaBD);
					
					
					//Insertar
					propuestaCasilla.insertarDetCasillaMasivoPreliminar(listaCasillaBD, ConstantesFormulario.PERIODO);
					
					//Insertar
					preliminarDAO.insertarMasivoCasillaCP(listcompLibroCasillas, perPeriodoTributario);

					//Insertar
					propuestaCasilla.insertarListaCasillaInconLibro(listaCasillaInconLibro, ConstantesFormulario.PERIODO);
					
					//Insertar
					propuestaCasilla.insertarListaInconsistenciasPreliminar(listaCasillaInconsisRCE, ConstantesFormulario.PERIODO);
					
					// The header content flag depends on the detail rows just inserted, so this
					// count has to come after those inserts.
					Integer numReg = propuestaCasilla.totalRegistroCasPropDet(numRuc, perPeriodoTributario, cod_estado);
					String ind_contenido="";
					if(numReg > 0) {						
						ind_contenido="1";
					}else {
						ind_contenido="0";
					}
					/*******************************************************************************************************
					 * CABECERA DE LIBRO 
					 *******************************************************************************************************/	
					CasillaPropRCE cabCasilla = CasillaPropRCE.builder()
							.num_ruc(numRuc)
							.per_peri_tributa(perPeriodoTributario)
							.cod_prop_casilla("FV621")
							.ind_contenido(ind_contenido)
							.cod_estado(cod_estado)
							.cod_moneda_cont(cod_moneda_cont)
							.num_ddjj(num_ddjj)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.cod_usumodif(cod_usumodif)
							.fec_modif(fec_modif)
							.build();
						
					// The header holds this proposal code, the content flag from the count above,
					// and a declaration number of 0.
					propuestaCasilla.insertarCabCasilla(cabCasilla, ConstantesFormulario.PERIODO);
					
					/*******************************************************************************************************
					 * Inconsistencia LIBRO
					 *******************************************************************************************************/		
					inconsistenciaRCEDAO.insertarCasillaInconsLibro(numRuc, perPeriodoTributario, "080400", codTipoRegistro, num_ajuste_posterior, "3");
					
					/*******************************************************************************************************
					 * ACTUALIZAR COMPRASLIBROS
					 *******************************************************************************************************/		
					preliminarDAO.updateCodTipoRegisCompLibro(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					/*******************************************************************************************************
					 *ACTUALIZAR COMRPASLIBROSCASILLAS
					 *******************************************************************************************************/	
					preliminarDAO.updateCodTipoRegisCompLibroCasilla(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					/*******************************************************************************************************
					 *ACTUALIZAR DOCUMODLIB
					 *******************************************************************************************************/		
					preliminarDAO.updateCodTipoRegisDocumodLib(numRuc, codTipoRegistro, cod_libro, num_ajuste_posterior, perPeriodoTributario);
					
					
					updateACabRegLbro(numRuc, codTipoRegistro, indContenido1);
					/*******************************************************************************************************
					 * REGISTRO CASO CON SOLUCION DE COMPLAIMIENTO
					 *******************************************************************************************************/	
					regConSolCom.eliminarRegistro(numRuc, perPeriodoTributario);
					regConSolCom.insertar(numRuc, perPeriodoTributario, cod_libro, codTipoRegistro, cod_usuregis,fec_regis);
					List<EstadisticaRCE> listaEstadistica = new ArrayList<>();
					listaEstadistica = estadisticaRCEDAO.resumenEstadistica(numRuc, perPeriodoTributario, "080400", "");

					// Takes each provider identity document once, keeping the first occurrence,
					// and joins them with commas for the lookup in groups.
					String listadoFiltradoPorRUC = listaEstadistica.stream().filter(
							distinctByKey(p -> p.getNum_doc_identidad_proveedor()))
							.map(p -> p.getNum_doc_identidad_proveedor()).collect(Collectors.joining(","));

					// Splits the joined list into groups of up to 100 so that each lookup call
					// stays bounded.
					List<String> grupos = Utilitario.grupoRucs(listadoFiltradoPorRUC, 100);
					
					for (String subgrupos : grupos) {
						List<ConsultaCiiuResponse> response = generalFacade.consultaCiiu(subgrupos);
						// Copies the activity code and description onto every statistics row whose
						// provider document matches the returned number; rows with no match keep
						// the values they had.
						for (ConsultaCiiuResponse item : response) {
							// The filter calls equals on the provider document, so a row with a
							// null document throws and sends the whole run to the error branch.
							listaEstadistica.stream()
									.filter(p -> p.getNum_doc_identidad_proveedor().equals(item.getNumRuc())).forEach(obj -> {
										obj.setCod_ciiu(item.getCodCiiu());
										obj.setDes_ciiu(item.getDesCiiu());
									});
						}
					}
					
					// Statistics are written only after the activity data is filled in; moving
					// this insert above the lookup loop would store rows without it.
					estadisticaRCEDAO.agregarMasivo(listaEstadistica, perPeriodoTributario);
					
					inconsistenciaRCEDAO.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, num_ajuste_posterior, "3", cod_usuregis, fec_regis);

					// These resume calls receive only a code; the values they use come from
					// outside this method.
					resumenService.generarAgregarResumenComprobante("5");
					resumenService.registrarInconsistenciaResumen(numRuc,perPeriodoTributario, "6");

					// PERMITE SABER CANTIDAD DE COMPROBANTES EN PRELIMINAR
					RegOperacionRCE regOperacion = RegOperacionRCE.builder()
					.num_ruc(numRuc)
					.per_peri_tributa(perPeriodoTributario)
					.cod_tipo_regist(codTipoRegistro)
					.cod_libro(cod_libro)
					.num_ajuste_posterior(num_ajuste_posterior)
					.cod_anotacion(cod_anotacion)
					.cnt_registros(totalRegistros+totalRegistrosND)
					.cnt_registros_rce_rvie(totalRegistros)
					.cnt_registros_nd(totalRegistrosND)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();

					// Delete and then insert, so a rerun replaces the earlier operation record for
					// the period.
					regOperacionRCEDAO.eliminarRegistro(numRuc, perPeriodoTributario);
					regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);

					LOGGER.info("<<REGISTRAR PRELIMINAR>> FINALIZA REGISTRAR PRELIMINAR");
					
					// State "06" on the ticket marks a run that finished. The RUC and period come
					// from the logged-in user and the form constant, not from the method
					// arguments.
					ProcMasivoRCE procesoMasi =ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

					// FIN REGISTRAR PRELIMINAR

				} catch (Exception e) {
					ProcMasivoRCE procesoMasi =ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor("");
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("07");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
					// A failure while saving the error state is only printed, so the ticket can
					// then stay in its earlier state.
					try {
						procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					} catch (ExceptionBD | SQLException e1) {
						e1.printStackTrace();
					}
					LOGGER.info("Error al registrarPreliminares " + e.getMessage());
				}

			}).start();

			// Se actualiza el estado no domiciliado.
			Integer totalRegistrosND = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, 1, "","","","","","","","","","");
			if(totalRegistrosND > 0) {
				generalService.actualizarControlProceso(perPeriodoTributario, "4");
			}
			generalService.actualizarControlProceso(perPeriodoTributario, "5");
			
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Builds a book header for the logged-in user's RUC and the form period, with the update flag
	 * set to "1". Any insert error is only printed, so callers are never told about a failure.
	 */
	private void agregarCabComproLibro(final String indContenido, final String codTipPreliminar, final String codEstadoRegistro,
			final String indInfoPreliminar, final String codEstadoGeneracion, final String codTipoRegist, final String codLibro ) {
		
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
		cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		cabRegLbro.setCod_tipo_regist(codTipoRegist);
		cabRegLbro.setCod_libro(codLibro);
		cabRegLbro.setNum_ajuste_posterior("");
		
		
		cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
		cabRegLbro.setCod_estado_regist(codEstadoRegistro);
		cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
		cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
		
		cabRegLbro.setNum_ajuste_posterior("");
		cabRegLbro.setInd_actualizacion("1");
		cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		cabRegLbro.setFec_regis(fecha);
		try {
			preliminarDAO.agregarCabRegLbro(cabRegLbro,ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
