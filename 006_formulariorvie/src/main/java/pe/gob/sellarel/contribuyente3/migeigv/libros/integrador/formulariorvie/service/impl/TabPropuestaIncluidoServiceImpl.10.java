package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService{
	
	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);
	
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO =PersistenciaFactory.crearProcesoMasivoDAO();

	/**
	 * Builds a new PropComp field by field from pi, so later setter calls on the copy leave pi's
	 * own fields unchanged. Any field added to PropComp is not copied unless a line is added here.
	 */
	private PropComp clonarComprobante(PropComp pi) {
		PropComp pf = new PropComp();
		// Values are passed as returned by the getters, so any mutable object they return is
		// shared between pi and the copy.
		pf.setCntDocumentos(pi.getCntDocumentos());
		pf.setCod_car(pi.getCod_car());
		pf.setCod_estado_comprobante(pi.getCod_estado_comprobante());
		pf.setCod_id_proyecto(pi.getCod_id_proyecto());
		pf.setCod_moneda(pi.getCod_moneda());
		pf.setCod_situacion(pi.getCod_situacion());
		pf.setCod_tipo_carga(pi.getCod_tipo_carga());
		pf.setCod_tipo_cdp(pi.getCod_tipo_cdp());
		pf.setCod_tipo_cdp_mod(pi.getCod_tipo_cdp_mod());
		pf.setCod_tipo_doc_ident(pi.getCod_tipo_doc_ident());
		pf.setCod_tipo_motivo_nota(pi.getCod_tipo_motivo_nota());
		pf.setDes_campo_libre_1(pi.getDes_campo_libre_1());
		pf.setDes_campo_libre_2(pi.getDes_campo_libre_2());
		pf.setDes_campo_libre_3(pi.getDes_campo_libre_3());
		pf.setDes_campo_libre_4(pi.getDes_campo_libre_4());
		pf.setDes_campo_libre_5(pi.getDes_campo_libre_5());
		pf.setDes_campo_libre_6(pi.getDes_campo_libre_6());
		pf.setDes_campo_libre_7(pi.getDes_campo_libre_7());
		pf.setDes_campo_libre_8(pi.getDes_campo_libre_8());
		pf.setDes_campo_libre_9(pi.getDes_campo_libre_9());
		pf.setDes_campo_libre_10(pi.getDes_campo_libre_10());
		pf.setDes_campo_libre_11(pi.getDes_campo_libre_11());
		pf.setDes_campo_libre_12(pi.getDes_campo_libre_12());
		pf.setDes_campo_libre_13(pi.getDes_campo_libre_13());
		pf.setDes_campo_libre_14(pi.getDes_campo_libre_14());
		pf.setDes_campo_libre_15(pi.getDes_campo_libre_15());
		pf.setDes_campo_libre_16(pi.getDes_campo_libre_16());
		pf.setDes_campo_libre_17(pi.getDes_campo_libre_17());
		pf.setFec_emision(pi.getFec_emision());
		pf.setFec_emision_mod(pi.getFec_emision_mod());
		pf.setFec_venc_pag(pi.getFec_venc_pag());
		pf.setInd_editable(pi.getInd_editable());
		pf.setInd_oper_gratuita(pi.getInd_oper_gratuita());
		pf.setInd_tipo_operacion(pi.getInd_tipo_operacion());
		pf.setMto_bi_gravada(pi.getMto_bi_gravada());
		pf.setMto_bi_ivap(pi.getMto_bi_ivap());
		pf.setMto_dscto_bi(pi.getMto_dscto_bi());
		pf.setMto_dscto_igv(pi.getMto_dscto_igv());
		pf.setMto_exonerado(pi.getMto_exonerado());
		pf.setMto_icbp(pi.getMto_icbp());
		pf.setMto_igv(pi.getMto_igv());
		pf.setMto_inafecto(pi.getMto_inafecto());
		pf.setMto_isc(pi.getMto_isc());
		pf.setMto_ivap(pi.getMto_bi_ivap());
		pf.setMto_otros_trib(pi.getMto_otros_trib());
		pf.setMto_porc_participa(pi.getMto_porc_participa());
		pf.setMto_tipo_cambio(pi.getMto_tipo_cambio());
		pf.setMto_total_cp(pi.getMto_total_cp());
		pf.setMto_val_fact_expo(pi.getMto_val_fact_expo());
		pf.setMto_val_fob_dolar(pi.getMto_val_fob_dolar());
		pf.setMto_valor_fob(pi.getMto_valor_fob());
		pf.setMto_valor_op_gratuitas(pi.getMto_valor_op_gratuitas());
		pf.setNom_razsocial_clien(pi.getNom_razsocial_clien());
		pf.setNum_cdp(pi.getNum_cdp());
		pf.setNum_cdp_asoc_dam(pi.getNum_cdp_asoc_dam());
		pf.setNum_cdp_mod(pi.getNum_cdp_mod());
		pf.setNum_cpd_rang_final(pi.getNum_cpd_rang_final());
		pf.setNum_doc_identidad(pi.getNum_doc_identidad());
		pf.setNum_inconsistencia(pi.getNum_inconsistencia());
		pf.setNum_operacion(pi.getNum_operacion());
		pf.setNum_registro(pi.getNum_registro());
		pf.setNum_ruc(pi.getNum_ruc());
		pf.setNum_serie_cdp(pi.getNum_serie_cdp());
		pf.setNum_serie_cdp_mod(pi.getNum_serie_cdp_mod());
		pf.setNum_ticket(pi.getNum_ticket());
		pf.setPer_peri_tributa(pi.getPer_peri_tributa());
		pf.setPorTasaIGV(pi.getPorTasaIGV());
		pf.setSemaforo(pi.getSemaforo());
		return pf;
	}
	
	@Override
	public int obtenerUltimoCodigoProceso() throws Exception {
		// Passes null as the only argument. The returned code is handed back unchanged.
		int codProceso = iProcesoMasivoDAO.obtenerUltimoCodigoProceso(null);
		return codProceso;
	}
	
	@Override
	public int contarPropuestaIncluidos(String numRuc, Integer periodo) throws Exception {
		// Only numRuc, the period and the "1" argument vary. Every other filter is sent as an
		// empty string, and the last argument is null. The period is sent as its decimal text, so
		// 202301 becomes "202301".
		Integer cantRegistros = propComprobanteDAO.totalRegistrosIncluido(numRuc, 
				periodo.toString(), "", "", "", "", "", 
				"", "", "", "1",null);
		// The log tag reads consultarIncluidos, not the method name, so search the logs by that
		// tag.
		LOGGER.info("<<consultarIncluidos>> CANTIDAD " + cantRegistros);
		// The Integer is auto-unboxed to int here, so a null count from the DAO throws
		// NullPointerException instead of returning zero.
		return cantRegistros;
	}
	
}
