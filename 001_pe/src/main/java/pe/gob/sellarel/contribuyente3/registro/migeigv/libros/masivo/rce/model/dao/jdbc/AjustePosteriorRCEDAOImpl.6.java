package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);	
	@Override
	public boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		// The column order here fixes the parameter positions filled below. Adding, removing or
		// moving a column requires the same change in the setter sequence, or values shift into
		// the wrong columns.
		String sentencia = getSentenceInsert("COMPAJUSTPOSTND", "num_ajuste_posterior", "num_ruc",
				"per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior",
				"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro",
				"cod_tipo_carga", "cod_estado_comprobante", "fec_emision", "cod_moneda", "mto_valor_adquisiciones",
				"mto_otros", "mto_total_cp", "cod_tipo_cpcf", "num_serie_cpcf", "ann_damdua", "num_cp_doccf",
				"mto_retencion_igv", "mto_tipo_cambio", "cod_pais_residencia", "des_ape_nomrazonsocial_sujeto",
				"des_domicilio", "id_sujeto", "id_beneficiario", "des_apenomrazonsocial_beneficiario",
				"cod_pais_beneficiario", "des_vinculo", "mto_rtabta", "mto_deduccosto", "mto_rtaneta",
				"mto_tasa_retencion", "mto_impto_retenido", "num_convenio", "mto_exoneracion_aplicada",
				"cod_tipo_renta", "num_modserv", "des_art76", "des_carorig", "des_campo_libre_1", "des_campo_libre_2",
				"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6",
				"des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "cod_usuregis",
				"cod_usumodif", "fec_regis", "fec_modif");
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			int contador;
			for (CompAjustPostNDRCE obj : lista) {
				// The counter is reset per element so each row binds positions 1 through 59 in the
				// same order as the column list.
				contador = 0;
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
				StatementHelper.setInt(contador, ps, obj.getNum_modserv());
				contador++;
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
				// usuarioSOL fills both cod_usuregis and cod_usumodif, while the two dates come
				// from the element itself.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				// addBatch keeps the current bindings, and the next element overwrites every
				// position before its own addBatch.
				ps.addBatch();

				ctdEntidades++;
				// The batch is flushed every 5000 rows and once more when the last element is
				// reached, so a final partial batch is still sent. With 12000 rows, flushes happen
				// at 5000, 10000 and 12000. Because the check compares against lista.size(), an
				// empty list never executes anything and still returns true.
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
					// This method does not manage transactions. Each executeBatch runs under
					// whatever auto-commit mode the connection currently has.
					ps.executeBatch();
				}
			}

		}

		return true;
	}
	@Override
	public AjustePostRCE calcularTotalesND(KeyUsu keyUsu, String num_ajus_post, String num_ticket,
			String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,
			Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws Exception {
		AjustePostRCE obj = null;
		Connection conexion = this.getConnection(keyUsu);
		try {
			InputStream sqlStream = InconsistenciaRCEDAOImpl.class
					.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_nd_grilla.sql");
			String query = new String(Utilitario.toByteArray(sqlStream));
			// The SQL resource is a format template whose placeholders take the RUC and then the
			// tax period, in that order. Those values are spliced into the text rather than bound
			// as parameters.
			query = String.format(query, keyUsu.getNumRuc(), keyUsu.getPerTribu());
			LOGGER.info("QUERY calcularTotalesND :" + query);
			try (PreparedStatement ps = conexion.prepareStatement(query);
					ResultSet res = ps.executeQuery();) {
				// When the query returns several rows, each one replaces obj, so the totals from
				// the last row win. When it returns no rows, the method returns null.
				while (res.next()) {
					String num_ruc = keyUsu.getNumRuc();
					String per_periodo_tribu = keyUsu.getPerTribu();
					String cod_libro = keyUsu.getCodLibro();
					// A NULL or empty sum from the query becomes zero, so every amount passed to
					// AjustePostRCE is non-null. A non-numeric string would make the BigDecimal
					// constructor throw, and that is rethrown wrapped below.
					BigDecimal mto_total_val_adq = Utilitario.isNullorEmptyString(res.getString("mto_val_adquisiciones"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_val_adquisiciones"));
					BigDecimal mto_total_otros_trib = Utilitario.isNullorEmptyString(res.getString("mto_otros"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_otros"));
					BigDecimal mto_sum_total_cp = Utilitario.isNullorEmptyString(res.getString("mto_total_cp"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_total_cp"));
					BigDecimal mto_total_retencion_igv = Utilitario.isNullorEmptyString(res.getString("mto_retencion"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_retencion"));
					BigDecimal mto_total_rta_bta = Utilitario.isNullorEmptyString(res.getString("mto_renta_bruta"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_renta_bruta"));
					BigDecimal mto_total_deduc_costo = Utilitario.isNullorEmptyString(res.getString("mto_deduc_costo"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_deduc_costo"));
					BigDecimal mto_total_rta_neta = Utilitario.isNullorEmptyString(res.getString("mto_renta_neta"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_renta_neta"));
					BigDecimal mto_total_imp_retenido = Utilitario.isNullorEmptyString(res.getString("mto_impuesto"))
							? BigDecimal.ZERO
							: new BigDecimal(res.getString("mto_impuesto"));
					// Only the eight amounts come from the query. Identity fields come from
					// keyUsu, and every other field is copied from the parameters unchanged.
					obj = new AjustePostRCE(num_ajus_post, num_ruc, per_periodo_tribu, cod_libro, num_ticket,
							ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior,
							ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos, mto_total_val_adq,
							mto_total_otros_trib, mto_sum_total_cp, mto_total_retencion_igv, mto_total_rta_bta,
							mto_total_deduc_costo, mto_total_rta_neta, mto_total_imp_retenido, cod_usuregis, fec_regis);
				}

			}
		} catch (Exception ex) {
			// Any failure, including a missing SQL resource, is wrapped in a plain Exception with
			// the original as its cause.
			throw new Exception(ex);
		}
		return obj;
	}
	@Override
	public Integer correlativo(KeyUsu keyUsu) throws Exception {
		String sentencia = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a"
				+ " WHERE a.NUM_RUC = ? AND a.PER_PERIODO_TRIBU = ?;";
		PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sentencia);
		pstmt.setString(1, keyUsu.getNumRuc());
		pstmt.setString(2, keyUsu.getPerTribu());
		ResultSet rs = pstmt.executeQuery();
		// If no AJUSTEPOST row matches, MAX returns NULL and getInt reads it as 0, so the result
		// is 1. With an existing maximum of 7, the next number is 8. The cast to INT means
		// NUM_AJUS_POST values compare numerically, so "10" ranks above "9".
		Integer total = 1;
		// An aggregate query without GROUP BY yields exactly one row, so this loop runs once.
		while (rs.next()) {
			total = rs.getInt("correlativo") + 1;
		}
		return total;
	}
	@Override
	public boolean eliminarPorMigra(KeyUsu keyUsu) throws Exception {
		LOGGER.info("sentencia:DELETE FROM AJUSTEPOST");
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement("DELETE FROM AJUSTEPOST");) {
			ps.executeUpdate();
		}
		return true;
	}
	@Override
	public boolean insertarMasivoAjustPost(KeyUsu keyUsu, List<AjustePostRCE> lista) throws Exception {

		Connection cn = getConnection(keyUsu);
		try {
			// There are 35 columns, and the setter sequence below must follow this exact order.
			String sentencia = getSentenceInsert("AJUSTEPOST", "num_ajus_post", "num_ruc", "per_periodo_tribu",
					"cod_libro", "cod_libro_sle_ple", "num_ticket", "ind_enviado_ajuste", "cod_estado_ajuste",
					"ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "ind_ajuste_posterior_ple", "cod_situacion",
					"cnt_total_documentos", "mto_total_bi_gravada_dg", "mto_total_igv_dg", "mto_total_bi_gravada_dgng",
					"mto_total_igv_dgng", "mto_total_bi_gravada_dng", "mto_total_igv_dng", "mto_total_valor_adq_qng",
					"mto_total_isc", "mto_total_icbp", "mto_total_otros_trib", "mto_sum_total_cp", "mto_total_imb",
					"mto_total_val_adq", "mto_total_retencion_igv", "mto_total_rta_bta", "mto_total_deduc_costo",
					"mto_total_rta_neta", "mto_total_imp_retenido", "cod_usuregis", "cod_usumodif", "fec_regis",
					"fec_modif");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = cn.prepareStatement(sentencia);) {
				int contador;
				for (AjustePostRCE obj : lista) {
					contador = 0;
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajus_post());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_periodo_tribu());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro_sle_ple());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_enviado_ajuste());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_estado_ajuste());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_ajuste_posterior_ple());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_situacion());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCnt_total_documentos());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dg());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dg());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dgng());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dgng());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dng());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dng());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_valor_adq_qng());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_isc());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_icbp());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_otros_trib());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_sum_total_cp());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imb());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_val_adq());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_retencion_igv());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_bta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_deduc_costo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_neta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imp_retenido());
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
					if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
						// Each chunk of up to 5000 rows runs as its own transaction. A failure
						// rolls back only the open chunk, and chunks committed earlier stay in
						// AJUSTEPOST.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}

			}

		} catch (Exception ex) {
			// Rollback is attempted only when auto-commit is off. That is the case only if the
			// failure happened between setAutoCommit(false) and the commit of the current chunk.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			// The error message names COMPAJUSTPOST, although the rows are inserted into
			// AJUSTEPOST.
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), ex);
		} finally {
			// This restores auto-commit on the shared connection on every path, so later DAO calls
			// on the same KeyUsu connection are not left inside an open transaction.
			cn.setAutoCommit(true);
		}
		return true;
	}
	@Override
	public boolean eliminarTodoCOMPAJUSTPOST(KeyUsu keyUsu, String perPeriodoTributario) throws Exception {
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOST");) {
			LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOST");
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), ex);
		}
		return true;
	}

}
