package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TusClientRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private IRegistroRvieConsolidadoDAO iRegistroRvieConsolidadoDAO = PersistenciaFactory.crearRegistroRvieConsolidadoDAO();
	private IPersonalizadoCargaDAO personalizadoCargaDAO = PersistenciaFactory.crearPersonalizadoCargaDAO();
	private IPersonalizadoTicketDAO personalizadoTicketDAO = PersistenciaFactory.crearPersonalizadoTicketDAO();
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();
	private IDocuModPropDAO docuModPropDAO = PersistenciaFactory.crearDocuModPropDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();
	private IAjustePosteriorDAO iAjustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorDAO();
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO = PersistenciaFactory
			.crearNoIncluidoComprobantesDAO();
	private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
	private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();

	private TusClientRVI tusClientRVI = new TusClientRVIImpl();

    private static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";
    OpenModal openM = new OpenModal();

    private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();

    private TabResumenCPService tabResumenCPService = new TabResumenCPServiceImpl();


	/**
	 * Export column list with display headers for the proposal; amounts are printed to two
	 * decimals and the exchange rate to three through printf, and the modified-document columns
	 * use COALESCE so missing values come out as empty text instead of NULL.
	 */
	private static String campoPropuesta=" a.NUM_RUC as 'Ruc',"
			+       "'s%' as 'Razón Social', "
			+ "a.PER_PERI_TRIBUTA as 'Periodo', "
			+ "a.COD_CAR as 'CAR SUNAT',"
			+ "FEC_EMISION as 'Fecha de emisión',"
			+ "FEC_VENC_PAG as 'Fecha Vcto/Pago',"
			+ "COD_TIPO_CDP as 'Tipo CP/Doc.',"
			+ "NUM_SERIE_CDP as 'Serie del CDP', "
			+ "NUM_CDP as 'Nro CP o Doc. Nro Inicial (Rango)',"
			+ "NUM_CPD_RANG_FINAL as 'Nro Final (Rango)',"
			+ "COD_TIPO_DOC_IDENT as 'Tipo Doc Identidad',  "
			+ "NUM_DOC_IDENTIDAD as 'Nro Doc Identidad', "
			+ "NOM_RAZSOCIAL_CLIEN as 'Apellidos Nombres/ Razón  Social', "
			+ "printf('%.2f', MTO_VAL_FACT_EXPO) as 'Valor Facturado Exportación', "
			+ "printf('%.2f', MTO_BI_GRAVADA) as 'BI Gravada', "
			+ "printf('%.2f', MTO_DSCTO_BI) as 'Dscto BI',"
			+ "printf('%.2f', MTO_IGV) as 'IGV / IPM', "
			+ "printf('%.2f', MTO_DSCTO_IGV) as 'Dscto IGV / IPM',"
			+ "printf('%.2f', MTO_EXONERADO) as 'Mto Exonerado', "
			+ "printf('%.2f', MTO_INAFECTO) as 'Mto Inafecto', "
			+ "printf('%.2f', MTO_ISC) as 'ISC', "
			+ "printf('%.2f', MTO_BI_IVAP) as 'BI Grav IVAP', "
			+ "printf('%.2f', MTO_IVAP) as 'IVAP', "
			+ "printf('%.2f', MTO_ICBP) as 'ICBPER',"
			+ "printf('%.2f', MTO_OTROS_TRIB) as 'Otros Tributos', "
			+ "printf('%.2f', MTO_TOTAL_CP) as 'Total CP',"
			+ "COD_MONEDA as 'Moneda', "
			+ "printf('%.3f',MTO_TIPO_CAMBIO) as 'Tipo Cambio',"
			+ "COALESCE(FEC_EMISION_MOD, '') as 'Fecha Emisión Doc Modificado',"
			+ "COALESCE(COD_TIPO_CDP_MOD,'') as 'Tipo CP Modificado',"
			+ "COALESCE(NUM_SERIE_CDP_MOD,'') as 'Serie CP Modificado',"
			+ "COALESCE(NUM_CDP_MOD,'') as 'Nro CP Modificado',"
			+ "COD_ID_PROYECTO as 'ID Proyecto Operadores Atribución',"
			+ "COD_TIPO_MOTIVO_NOTA as 'Tipo de Nota',"
			+ "COD_ESTADO_COMPROBANTE as 'Est. Comp', "
			+ "printf('%.2f',MTO_VALOR_FOB) as 'Valor FOB Embarcado', "
			+ "printf('%.2f',MTO_VALOR_OP_GRATUITAS) as 'Valor OP Gratuitas',"
			+ "IND_TIPO_OPERACION as 'Tipo Operación', "
			+ "NUM_CDP_ASOC_DAM as 'DAM / CP',"
			+ "DES_CAMPO_LIBRE_1 as 'CLU' ";
	
	/**
	 * Selects COMPTXT rows whose CAR already exists in PROPCOMP or NOINCLCOMP, filling the
	 * remaining columns with fixed literal values; QUERY_DIFERECIA below is its complement.
	 */
	private static String QUERY_INTERSECTADOS = " SELECT NUM_RUC,PER_PERI_TRIBUTA, COD_CAR, '222',COD_TIPO_CDP,NUM_SERIE_CDP, "
			+ "NUM_CDP,'TICKET','2',ID,'0','1','0','0','','1','','','','' FROM COMPTXT a "
			+ "WHERE EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)\r\n"
			+ " OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) ";

	/**
	 * Rows of COMPTXT whose CAR appears in neither PROPCOMP nor NOINCLCOMP, ordered by CAR;
	 * together with QUERY_INTERSECTADOS_REEMPLAZO it splits COMPTXT into two disjoint sets.
	 */
	private static String QUERY_DIFERECIA = " SELECT * FROM COMPTXT a "
			+  "WHERE NOT EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR) "
			+ " AND NOT EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) ORDER BY COD_CAR";
	
	private static String QUERY_INTERSECTADOS_REEMPLAZO = "SELECT * FROM COMPTXT a " + 
			" "+
			" WHERE"+
			" EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)  "+ 
			" OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) "   ;
	
	private static String QUERY_TOTAL_REEMPLAZO = "SELECT * FROM COMPTXT ";

	private static final String razon = "'s%'";
	private IResumenComprobanteDao resumenComprobanteDao	=  PersistenciaFactory.crearResumenComprobanteDAO();



	/**
	 * Counts included vouchers with the same filters as the listing; null amount bounds are sent
	 * as empty strings.
	 */
	@Override
	public int contarIncluidos(RequestRVIEIncluidos requestRVIEIncluidos) throws Exception {
		String numRuc = requestRVIEIncluidos.getNumRuc();
		String perPeriodoTributario = requestRVIEIncluidos.getPerPeriodoTributario();
		// A null amount bound becomes an empty string rather than null, so the DAO receives "" for
		// an absent filter; the amount is turned into text with plain string concatenation.
		String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null? "": requestRVIEIncluidos.getMtoDesde() +"";
		String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null? "": requestRVIEIncluidos.getMtoHasta() +"";
		String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
		String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
		String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
		String codCar = requestRVIEIncluidos.getCodCar();
		String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
		String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();

		// The literal "1" and the trailing null are passed the same way in consultarIncluidos, so
		// the count and the listing filter on the same values.
		Integer cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
		LOGGER.info("<<consultarIncluidos>> CANTIDAD "+cantRegistros);
		return cantRegistros;
	}

	/**
	 *
	 * Consulta los comprobantes incluidos de forma paginada y arma los registros de respuesta
	 * con los campos formateados y el documento modificado de cada comprobante.
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService#consultarIncluidos(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos, int)
	 */
	@Override
	public ResponseBusquedaRVIEIncluidos consultarIncluidos(RequestRVIEIncluidos requestRVIEIncluidos,int tot) throws Exception {

		ResponseBusquedaRVIEIncluidos response = new ResponseBusquedaRVIEIncluidos();
		LOGGER.info("<<consultarIncluidos>> INICIA");
		/*CAMPOS DE BUSQUEDA */
		String numRuc = requestRVIEIncluidos.getNumRuc();
		String perPeriodoTributario = requestRVIEIncluidos.getPerPeriodoTributario();
		String mtoTotalDesde = requestRVIEIncluidos.getMtoDesde() == null? "": requestRVIEIncluidos.getMtoDesde() +"";
		String mtoTotalHasta = requestRVIEIncluidos.getMtoHasta() == null? "": requestRVIEIncluidos.getMtoHasta() +"";
		String fecEmisionDesde = requestRVIEIncluidos.getFecEmisionIni();
		String fecEmisionHasta = requestRVIEIncluidos.getFecEmisionFin();
		String numDocIdentidad = requestRVIEIncluidos.getNumDocAdquiriente();
		String codCar = requestRVIEIncluidos.getCodCar();
		String codTipoCDP = requestRVIEIncluidos.getCodTipoCDP();
		String codInconsistencia = requestRVIEIncluidos.getCodInconsistencia();
		// paginación de la consulta
		int page = requestRVIEIncluidos.getPage() == null? 1 : requestRVIEIncluidos.getPage() ;
		int rows = requestRVIEIncluidos.getPerPage() == null? 20 : requestRVIEIncluidos.getPerPage() ;

		Integer cantRegistros = 0;
		// When tot is 0 the total comes from the summary table with no filters applied, so it can
		// differ from the filtered page below; any other tot value counts with the same filters as
		// the listing.
		if(tot == 0) {
			cantRegistros = resumenComprobanteDao.getTotalComprobante(null,"1");
		}else {
			/*Consultamos la cantidad de registros*/
			cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
		}

		LOGGER.info("<<consultarIncluidos>> CANTIDAD "+cantRegistros);

		// The listing reuses the same filters and the same "1" argument as the count, so the
		// reported total and the returned rows stay consistent only while these two calls receive
		// matching arguments.
		List<PropComp> listaIncluido = propComprobanteDAO.listaIncluido(numRuc, perPeriodoTributario, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", page, rows,null);
		LOGGER.info("<<consultarIncluidos>> listIncluido "+listaIncluido.size());
		List<ResponseRVIEIncluidos> listIncluido = new ArrayList<>();
		// An empty page skips the loop and still returns pagination with the total computed above,
		// so the caller can get zero rows together with a non-zero total.
		if(!listaIncluido.isEmpty()) {
			for(PropComp propComp : listaIncluido) {
				ResponseRVIEIncluidos registro = new ResponseRVIEIncluidos();
				registro.setNumRuc(propComp.getNum_ruc());
				registro.setNomRazonSocial(propComp.getNom_razsocial_clien());
				// These toString calls, along with those on tipo carga, situacion, porc participa,
				// fob dolar and editable below, throw a NullPointerException if the stored value
				// is null, which aborts the whole page.
				registro.setPerPeriodoTributario(propComp.getPer_peri_tributa().toString());
				registro.setCodTipoCDP(propComp.getCod_tipo_cdp());
				registro.setNumSerieCDP(propComp.getNum_serie_cdp());
				registro.setNumCDP(propComp.getNum_cdp());
				registro.setNumTicket(propComp.getNum_ticket());
				registro.setCodTipoCarga(propComp.getCod_tipo_carga().toString());
				registro.setCodSituacion(propComp.getCod_situacion().toString());
				registro.setFecEmision(propComp.getFec_emision());
				registro.setFecVencPag(propComp.getFec_venc_pag());
				// Tipo, serie and numero were already set a few lines above; setting them again
				// leaves the same values.
				registro.setCodTipoCDP(propComp.getCod_tipo_cdp());
				registro.setNumSerieCDP(propComp.getNum_serie_cdp());
				registro.setNumCDP(propComp.getNum_cdp());
				registro.setNumCDPRangoFinal(propComp.getNum_cpd_rang_final());
				registro.setCodTipoDocIdentidad(propComp.getCod_tipo_doc_ident());
				registro.setNumDocIdentidad(propComp.getNum_doc_identidad());
				registro.setNomRazonSocialCliente(propComp.getNom_razsocial_clien());
				// Each amount passes through validaMonto before it is set on the response.
				registro.setMtoValFactExpo(validaMonto(propComp.getMto_val_fact_expo()));
				registro.setMtoBIGravada(validaMonto(propComp.getMto_bi_gravada()));
				registro.setMtoDsctoBI(validaMonto(propComp.getMto_dscto_bi()));
				registro.setMtoIGV(validaMonto(propComp.getMto_igv()));
				registro.setMtoDsctoIGV(validaMonto(propComp.getMto_dscto_igv()));
				registro.setMtoExonerado(validaMonto(propComp.getMto_exonerado()));
				registro.setMtoInafecto(validaMonto(propComp.getMto_inafecto()));
				registro.setMtoISC(validaMonto(propComp.getMto_isc()));
				registro.setMtoBIIvap(validaMonto(propComp.getMto_bi_ivap()));
				registro.setMtoIvap(validaMonto(propComp.getMto_ivap()));
				registro.setMtoIcbp(validaMonto(propComp.getMto_icbp()));
				registro.setMtoOtrosTrib(validaMonto(propComp.getMto_otros_trib()));
				registro.setMtoTotalCP(validaMonto(propComp.getMto_total_cp()));
				registro.setCodMoneda(propComp.getCod_moneda());
				registro.setMtoTipoCambio(validaMonto(propComp.getMto_tipo_cambio()));
				registro.setCodIdProyecto(propComp.getCod_id_proyecto());
				registro.setCodTipoMotivoNota(propComp.getCod_tipo_motivo_nota());
				registro.setCodEstadoComprobante(propComp.getCod_estado_comprobante());
				registro.setMtoValorFob(validaMonto(propComp.getMto_valor_fob()));
				registro.setNumInconsistencias(propComp.getNum_inconsistencia());
				registro.setMtoValorOpGratuitas(validaMonto(propComp.getMto_valor_op_gratuitas()));
				registro.setIndTipoOperacion(propComp.getInd_tipo_operacion());
				registro.setNumCDPAsocDam(propComp.getNum_cdp_asoc_dam());
				registro.setMtoPorcParticipacion(propComp.getMto_porc_participa().toString());
				registro.setMtoValorFobDolar(propComp.getMto_val_fob_dolar().toString());
				registro.setIndEditable(propComp.getInd_editable().toString());
				registro.setDesCampoLibre1(propComp.getDes_campo_libre_1());
				registro.setDesCampoLibre2(propComp.getDes_campo_libre_2());
				registro.setDesCampoLibre3(propComp.getDes_campo_libre_3());
				registro.setDesCampoLibre4(propComp.getDes_campo_libre_4());
				registro.setDesCampoLibre5(propComp.getDes_campo_libre_5());
				registro.setDesCampoLibre6(propComp.getDes_campo_libre_6());
				registro.setDesCampoLibre7(propComp.getDes_campo_libre_7());
				registro.setDesCampoLibre8(propComp.getDes_campo_libre_8());
				registro.setDesCampoLibre9(propComp.getDes_campo_libre_9());
				registro.setDesCampoLibre10(propComp.getDes_campo_libre_10());
				registro.setDesCampoLibre11(propComp.getDes_campo_libre_11());
				registro.setDesCampoLibre12(propComp.getDes_campo_libre_12());
				registro.setDesCampoLibre13(propComp.getDes_campo_libre_13());
				registro.setDesCampoLibre14(propComp.getDes_campo_libre_14());
				registro.setDesCampoLibre15(propComp.getDes_campo_libre_15());
				registro.setDesCampoLibre16(propComp.getDes_campo_libre_16());
				registro.setDesCampoLibre17(propComp.getDes_campo_libre_17());
				registro.setCodCar(propComp.getCod_car());

				//DOCUMENTO_MODIFICADO por periodo, RUC y CAR
				List<DocuModProp> listaDoc = docuModPropDAO.obtenerDocumentoPropFiltro(Utilitario.obtenerPeriodoEntero(),
						Utilitario.obtenerUsuarioBean().getNumRUC(), registro.getCodCar(), null);

				List<ResponseDocumentoMod> responseDocument = new ArrayList<ResponseDocumentoMod>();
				// Only the first matching modified document is returned, wrapped in a one-element
				// list; when there is none the field is set to null explicitly rather than to an
				// empty list.
				if(listaDoc != null && !listaDoc.isEmpty()) {
					ResponseDocumentoMod responseDocumentoMod = new ResponseDocumentoMod();
					responseDocumentoMod.setFecEmisionMod(listaDoc.get(0).getFec_emision_mod());
					responseDocumentoMod.setNumSerieCDPMod(listaDoc.get(0).getNum_serie_cdp_mod());
					responseDocumentoMod.setNumCDPMod(listaDoc.get(0).getNum_cdp_mod());
					responseDocumentoMod.setCodTipoCDPMod(listaDoc.get(0).getCod_tipo_cdp_mod());
					responseDocument.add(responseDocumentoMod);
					registro.setDocumentoMod(responseDocument);
				}else {
					registro.setDocumentoMod(null);
				}


				//SEMAFORO
				if(propComp.getNum_inconsistencia() != null && propComp.getNum_inconsistencia() > 0) {
					registro.setSemaforo(propComp.getSemaforo());
				}

				listIncluido.add(registro);
			}
		}

		// Pagination echoes the requested page and size with the total chosen above, and does not
		// check that the page falls within that total.
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(rows);
		paginacion.setTotalRegistros(cantRegistros);

		response.setRegistros(listIncluido);
		response.setPaginacion(paginacion);
		LOGGER.info("<<consultarIncluidos>> FINALIZA ");
		return response;
	}

}
