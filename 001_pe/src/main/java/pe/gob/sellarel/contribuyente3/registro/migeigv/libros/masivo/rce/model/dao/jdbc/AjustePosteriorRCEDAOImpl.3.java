package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * JDBC data access for the posterior adjustment records of the RCE book, writing rows into
 * COMPAJUSTPOSTPAS through the connection chosen by the given KeyUsu.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	
	@Override
	public boolean insertMasivoCompAjusPostPAS(List<CompAjustPostPasRCE> lista,KeyUsu keyUsu,String usuarioSOL) throws Exception {
		// The column list fixes the placeholder order for the whole insert; 76 columns here, each
		// bound once per row in the loop below.
		String sentencia = getSentenceInsert("COMPAJUSTPOSTPAS","num_ajuste_posterior",
				"num_ruc",
				"per_peri_tributa",
				"cod_libro",
				"cod_car",
				"ind_propuesta_ajuste",
				"ind_tipo_ajuste_posterior",
				"cod_tipo_cdp",
				"num_serie_cdp",
				"num_cdp",
				"num_ticket",
				"num_operacion",
				"num_registro",
				"cod_tipo_carga",
				"cod_estado",
				"fec_emision",
				"fec_venc_pag",
				"num_cdp_rango_final",
				"cod_tipodocidentidad_proveedor",
				"num_docidentidad_proveedor",
				"nom_razonsocial_proveedor",
				"cod_moneda",
				"por_tasa_igv",
				"cod_cuo",
				"num_asiento",
				"mto_bi_gravado_dg",
				"mto_igv_ipm_dg",
				"mto_icbp",
				"mto_otros_trib",
				"mto_total_cp",
				"mto_tipo_cambio",
				"fec_dep_detraccion",
				"num_dep_detraccion",
				"cod_cp_reten",
				"cod_clas_bienservc",
				"cod_error_1tc",
				"cod_error_3renexon",
				"cod_medio_pago",
				"cod_estado_comp",
				"cod_error_2nohab",
				"des_campo_libre_1",
				"des_campo_libre_2",
				"des_campo_libre_3",
				"des_campo_libre_4",
				"des_campo_libre_5",
				"des_campo_libre_6",
				"des_campo_libre_7",
				"des_campo_libre_8",
				"des_campo_libre_9",
				"des_campo_libre_10",
				"des_campo_libre_11",
				"des_campo_libre_12",
				"des_campo_libre_13",
				"des_campo_libre_14",
				"des_campo_libre_15",
				"des_campo_libre_16",
				"des_campo_libre_17",
				"des_campo_libre_18",
				"des_campo_libre_19",
				"des_campo_libre_20",
				"des_campo_libre_21",
				"des_campo_libre_22",
				"des_campo_libre_23",
				"des_campo_libre_24",
				"des_campo_libre_25",
				"des_campo_libre_26",
				"des_campo_libre_27",
				"des_campo_libre_28",
				"des_campo_libre_29",
				"des_campo_libre_30",
				"des_campo_libre_31",
				"des_campo_libre_32",
				"cod_usuregis",
				"cod_usumodif",
				"fec_regis",
				"fec_modif"
				);
		
		Integer ctdEntidades=0;
		// The statement is closed by try-with-resources on exit, including when a batch throws, so
		// the exception reaches the caller after any earlier batches have already been executed.
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			int contador;
			for (CompAjustPostPasRCE obj: lista)  {
				// Parameter positions are rebuilt from 1 for every row; the order of the set calls
				// below must match the column order passed to getSentenceInsert exactly, so
				// adding, removing or moving a column means changing both lists in the same place.
				contador =0;
				contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
				contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++; StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
				contador++; StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_cdp());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_ticket());
				// Numeric columns go through setInt and amounts or rates through setBigDecimal;
				// switching a getter's type means switching the helper used here too.
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_operacion());
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_registro());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_estado());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_emision());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_venc_pag()); 
				contador++; StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor()); 
				contador++; StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
				contador++; StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_moneda());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv()); 
				contador++; StatementHelper.setString(contador, ps, obj.getCod_cuo());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_asiento());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dg());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dg()); 
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp()); 
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib()); 
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp()); 
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_dep_detraccion()); 
				contador++; StatementHelper.setString(contador, ps, obj.getNum_dep_detraccion());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_cp_reten());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_clas_bienservc());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_error_1tc());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_error_3renexon());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_medio_pago());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_estado_comp());
				contador++; StatementHelper.setInt(contador, ps, obj.getCod_error_2nohab());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
				contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
				// Both the registering and the modifying user columns take usuarioSOL, so a new
				// row starts with the same user in both.
				contador++; StatementHelper.setString(contador, ps, usuarioSOL); 
				contador++; StatementHelper.setString(contador, ps, usuarioSOL);
				contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
				
				
				
				ps.addBatch();
				// Flush every 5000 rows and once more at the end of the list
				if ((++ctdEntidades % 5000 == 0) || (ctdEntidades == lista.size())) {
					// One log line per executed batch, carrying the running row count.
					LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :"+ctdEntidades);
					ps.executeBatch();
				}
			}

		}

		// Returns true whenever no exception is thrown; failures are reported only by the
		// exception, never by a false result.
		return true;
	
	}
	
	

}
