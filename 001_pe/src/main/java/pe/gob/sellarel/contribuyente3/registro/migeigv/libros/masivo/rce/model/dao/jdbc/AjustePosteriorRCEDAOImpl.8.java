package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {
	
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	@Override
	public boolean insertMasivoCompAjusPostND(KeyUsu keyUsu, List<CompAjustPostNDRCE> lista) throws Exception {
		// The connection is never closed in this method. Only the PreparedStatement is closed, by
		// try-with-resources.
		Connection cn = getConnection(keyUsu);
		String sentencia = "";
		Integer ctdEntidades = 0;
		try {
			// The statement's placeholders follow the order of this column list, 59 columns in
			// all: 10 free-text fields plus the audit columns at the end.
			sentencia = getSentenceInsert("COMPAJUSTPOSTND", "num_ajuste_posterior", "num_ruc",
					"per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste",
					"ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp",
					"num_ticket", "num_operacion", "num_registro", "cod_tipo_carga",
					"cod_estado_comprobante", "fec_emision", "cod_moneda", "mto_valor_adquisiciones", "mto_otros",
					"mto_total_cp", "cod_tipo_cpcf", "num_serie_cpcf", "ann_damdua", "num_cp_doccf",
					"mto_retencion_igv", "mto_tipo_cambio", "cod_pais_residencia", "des_ape_nomrazonsocial_sujeto",
					"des_domicilio", "id_sujeto", "id_beneficiario", "des_apenomrazonsocial_beneficiario",
					"cod_pais_beneficiario", "des_vinculo", "mto_rtabta", "mto_deduccosto",
					"mto_rtaneta", "mto_tasa_retencion", "mto_impto_retenido", "num_convenio",
					"mto_exoneracion_aplicada", "cod_tipo_renta", "num_modserv", "des_art76", "des_carorig",
					"des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4",
					"des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10", "cod_usuregis", "cod_usumodif",
					"fec_regis", "fec_modif");
			try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
				for (CompAjustPostNDRCE obj : lista) {
					// Parameter positions are 1-based and must follow the exact order of the
					// column names passed to getSentenceInsert. Adding, removing or reordering a
					// column means changing both lists together, or values land in the wrong
					// columns.
					int contador = 0;

					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_operacion());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_registro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_moneda());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adquisiciones());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cpcf());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cpcf());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getAnn_damdua());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cp_doccf());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_retencion_igv());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_pais_residencia());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_ape_nomrazonsocial_sujeto());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_domicilio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getId_sujeto());
					contador++;
					StatementHelper.setString(contador, ps, obj.getId_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_apenomrazonsocial_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_pais_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_vinculo());

					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtabta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_deduccosto());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtaneta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tasa_retencion());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_impto_retenido());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_convenio());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_exoneracion_aplicada());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_renta());
					contador++;
					// num_modserv is bound as an int in this table. The PAND table binds
					// num_mod_serv as a string.
					StatementHelper.setInt(contador, ps, obj.getNum_modserv());
					contador++;
					// The value for des_art76 is bound with setInt here, while the PAND insert
					// binds the same column name as a string.
					StatementHelper.setInt(contador, ps, obj.getDes_art76());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_carorig());
					
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
					
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// Flushes every 5000 rows, and once more when the count reaches the list size.
					// For example, 12,000 rows give three executeBatch calls: at 5000, at 10000,
					// and a final one of 2000 at 12000. An empty list never enters the loop, so
					// nothing is executed and the method still returns true. Rows already
					// committed by an earlier flush stay in the table if a later flush fails.
					if (((ctdEntidades % 5000) == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
						// Auto-commit is switched off only around the execute and commit. Each
						// flush is therefore its own transaction, and the batched rows are
						// buffered on the statement rather than held in an open transaction.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Rollback runs only if the failure happened while auto-commit was off, which means
			// inside a flush. A failure while binding parameters happens with auto-commit on, and
			// there is nothing pending to roll back.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			// The original exception is kept as the cause, so the driver's batch error stays
			// reachable through getCause.
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTND"), e);
		} finally {
			// Restores auto-commit on every exit path, so the connection from getConnection is
			// never handed back in manual-commit mode after a failed flush.
			cn.setAutoCommit(true);
		}

		return true;
	}

	@Override
	public boolean insertMasivoCompAjusPostPAND(KeyUsu keyUsu, List<CompAjustPostPANDRCE> lista) throws Exception {
		Connection cn = getConnection(keyUsu);
		String sentencia = "";
		Integer ctdEntidades = 0;
		try {
			// Several column names differ from the ND table, for example cod_estado,
			// cod_tipo_cp_cf and mto_deduc_costo, so this list cannot be shared with the ND
			// insert.
			sentencia = getSentenceInsert("COMPAJUSTPOSTPAND", "num_ajuste_posterior", "num_ruc",
					"per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste",
					"ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro",
					"cod_tipo_carga", "cod_estado", "fec_emision", "cod_moneda", "mto_valor_adquisiciones", "mto_otros",
					"mto_total_cp", "cod_tipo_cp_cf", "num_serie_cp_cf", "ann_damdua", "num_cp_doc_cf",
					"mto_retencion_igv", "mto_tipo_cambio", "cod_pais_residencia", "des_razonsocial_sujeto",
					"des_domicilio", "cod_sujeto", "cod_beneficiario", "des_razonsocial_beneficiario", "cod_pais_beneficiario", "des_vinculo",
					"mto_rtabta", "mto_deduc_costo", "mto_rta_neta", "mto_tasa_retencion", "mto_impto_retenido", "num_convenio", "mto_exoneracion_aplicada", "cod_tipo_renta",
					"num_mod_serv", "des_art76", "cod_estado_anot", "num_cuo", "num_asiento", "des_campo_libre_1",
					"des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6",
					"des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10",
					"des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18",
					"des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22",
					"des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26",
					"des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30",
					"des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34",
					"des_campo_libre_35", "des_campo_libre_36", "cod_usuregis", "cod_usumodif",
					"fec_regis", "fec_modif");
			try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
				for (CompAjustPostPANDRCE obj : lista) {
					// Positions must match the column list above in the same order, 87 parameters
					// per row. The counter restarts for each row because the statement's
					// parameters are rebound for every batch entry.
					int contador = 0;

					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_operacion());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_registro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_estado());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_moneda());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adquisiciones());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cp_cf());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cp_cf());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getAnn_dam_dua());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cp_doc_cf());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_retencion_igv());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_pais_residencia());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_razonsocial_sujeto());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_domicilio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_sujeto());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_razonsocial_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_pais_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_vinculo());

					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_rta_bta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_deduc_costo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_rta_neta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tasa_retencion());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_impto_retenido());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_convenio());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_exoneracion_aplicada());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_renta());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_mod_serv());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_art76());
					contador++;
					// cod_estado_anot is bound as an int, unlike the string columns around it.
					StatementHelper.setInt(contador, ps, obj.getCod_estado_anot());
					
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cuo());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_asiento());
					
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
					
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// Same flush rule as the ND insert: a flush every 5000 rows, plus one for the
					// remaining rows when the last element is added.
					if (((ctdEntidades % 5000) == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :" + ctdEntidades);
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Rolls back only a flush that was in progress. Earlier chunks were already committed
			// and remain in the table.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} finally {
			// Ensures the connection always leaves this method with auto-commit back on.
			cn.setAutoCommit(true);
		}

		return true;
	}

}
