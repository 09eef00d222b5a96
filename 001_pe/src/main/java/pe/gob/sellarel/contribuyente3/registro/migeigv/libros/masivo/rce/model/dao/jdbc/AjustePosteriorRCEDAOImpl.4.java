package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Batch insert of adjustment records for the RCE ledger: builds the insert
 * statement, binds each record's fields in column order, and executes the
 * batch in chunks of 5000 rows.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	/**
	 * Used only to log the running row count each time a chunk is executed.
	 */
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	@Override
	public boolean insertMasivoCompAjusPostPAG(List<CompAjustPostPagRCE> lista, KeyUsu keyUsu, final String usuarioSOL) throws Exception {
		// The column order here is the bind order below. Adding, removing or moving a column means
		// changing the matching bind at the same position, or values land in the wrong columns or
		// the parameter count no longer matches.
		String sentencia = getSentenceInsert("COMPAJUSTPOSTPAG", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car",
				"ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion",
				"num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag", "num_cdp_rango_final",
				"cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "por_tasa_igv",
				"des_cuo", "num_asiento", "ann_duadsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_bi_gravado_dgng", "mto_igv_ipm_dgng",
				"mto_bi_gravado_dng", "mto_igv_ipm_dng", "mto_valor_adq_ng", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp",
				"mto_tipo_cambio", "cod_id_proyecto", "cod_duadsi", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten",
				"cod_clas_bienservc", "cod_error_1tc", "cod_error_2nohab", "cod_error_3renexon", "cod_error_4provruc", "cod_medio_pago",
				"cod_estado_comp", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5",
				"des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11",
				"des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16",
				"des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21",
				"des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26",
				"des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31",
				"des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36",
				"des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "des_campo_libre_40", "des_campo_libre_41",
				"des_campo_libre_42", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
		// Counts the rows added to the batch so far. It is compared against lista.size() to detect
		// the last row, so it must be incremented once per addBatch and never reset inside the
		// loop.
		Integer ctdEntidades = 0;
		// The statement is closed by try-with-resources even if a bind or a batch execution
		// throws. The connection comes from keyUsu, and this method neither commits nor closes it.
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
			for (CompAjustPostPagRCE obj : lista) {
				// The parameter index restarts at 0 for each record and is incremented before
				// every bind, so the first placeholder gets index 1, as JDBC requires. Each row
				// binds 99 values, one per column listed in the insert statement.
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
				// Integer-typed fields such as this one are bound with setInt, amounts with
				// setBigDecimal, and the rest with setString. How null values are bound is decided
				// by StatementHelper.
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
				StatementHelper.setString(contador, ps, obj.getFec_venc_pag());

				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_moneda());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_cuo());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_asiento());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getAnn_duadsi());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dgng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dgng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_duadsi());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_dep_detraccion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_dep_detraccion());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_cp_reten());

				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_clas_bienservc());

				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_error_1tc());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_error_2nohab());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_error_3renexon());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_error_4provruc());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_medio_pago());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_estado_comp());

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
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_40());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_41());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_campo_libre_42());

				contador++;
				// Both the registering user and the modifying user are taken from usuarioSOL
				// rather than from the record, so every inserted row carries the caller's user in
				// both columns.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				// The registration and modification dates come from the record and are bound as
				// strings, like the other date fields, so their format must be one the database
				// column accepts.
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());

				ps.addBatch();
				ctdEntidades++;
				// Flushes every 5000 rows and once more on the last row, so a final partial chunk
				// is sent too. For example, 12000 rows execute at 5000, 10000 and 12000. The
				// last-row check depends on ctdEntidades counting exactly the elements of lista,
				// so lista must not change size while the loop runs.
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :" + ctdEntidades);
					// Rows flushed by earlier chunks stay sent if a later chunk fails. Whether
					// they persist depends on the connection's commit mode, which is set outside
					// this method.
					ps.executeBatch();
				}
			}
		}

		// Returns true whenever no exception is thrown, including when lista is empty. In that
		// case nothing is bound, no batch is executed and no row is inserted. Failures are
		// reported only as exceptions, never as false.
		return true;
	}

}
