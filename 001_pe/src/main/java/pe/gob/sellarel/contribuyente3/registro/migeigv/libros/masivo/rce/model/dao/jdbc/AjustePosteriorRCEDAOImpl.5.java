package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Writes the post-adjustment receipts and their modified documents in batches, and builds the
 * header totals from a consolidation query on the same per-user connection.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	@Override
	public boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		String sentencia = this.getSentenceInsert("COMPAJUSTPOST", "num_ajuste_posterior", "num_ruc",
				"per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior",
				"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro",
				"cod_tipo_carga", "cod_estado_comprobante", "fec_emision", "fec_venc_pag", "num_cdp_rango_final",
				"cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor",
				"cod_moneda", "por_tasa_igv", "mto_tipo_cambio", "ann_dam_dsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg",
				"mto_bi_gravado_dgng", "mto_igv_ipmd_gng", "mto_bi_gravado_dng", "mto_igv_ipm_dng", "mto_valor_adq_ng",
				"cod_dam_dsilc", "cod_clasif_bienservic", "mto_imb", "cod_car_orig_indeoi", "ind_detraccion",
				"cod_tipo_nota", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_id_proyecto",
				"por_participacion", "num_inconsistencias", "des_campo_libre_1", "des_campo_libre_2",
				"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7",
				"des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11",
				"des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15",
				"des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19",
				"des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23",
				"des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27",
				"des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31",
				"des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35",
				"des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis",
				"cod_usumodif", "fec_regis", "fec_modif");
		// Counts rows queued so far. It is compared with lista.size() to detect the last row, so
		// the list must not change size while this runs.
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			// Each row binds 85 parameters. The order of the setters must match the column list
			// passed to getSentenceInsert exactly: adding, removing or moving a column in one
			// place without the other shifts every later value into the wrong column.
			for (CompAjustPostRCE obj : lista) {
				// Reset per row because parameter positions start at 1 for every row added to the
				// batch.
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
				// Numeric columns go through setInt or setBigDecimal rather than setString. Keep
				// the helper type matched to the getter when the model changes.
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
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getAnn_dam_dsi());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dgng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipmd_gng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_dam_dsilc());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getCod_clasif_bienservic());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_car_orig_indeoi());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_detraccion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getPor_participacion());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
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
				// The registering user and the modifying user are both the caller's usuarioSOL,
				// not values from the row. Only the two timestamps come from the model.
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				ps.addBatch();

				ctdEntidades++;
				// Execute the batch every 5000 rows and after the last one
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		}
		// Always true when it returns. A failed bind or batch surfaces as an exception instead of
		// a false result.
		return true;
	}

	/**
	 * Builds one AjustePostRCE holding the summed amounts for the taxpayer and period in keyUsu.
	 * The remaining fields are copied unchanged from the parameters.
	 */
	@Override
	public AjustePostRCE calcularTotalesRC(KeyUsu keyUsu, String num_ajus_post, String codLibroCabeceraRC,
			String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,
			Integer cnt_total_documentos, String cod_usuregis, String fec_regis, String fec_modif) throws Exception {
		Connection conexion = this.getConnection(keyUsu);
		// The SQL text is read from the classpath. Its placeholders are filled positionally by
		// String.format, first with the RUC and then with the tax period, so the file must keep
		// that placeholder order.
		InputStream url = InconsistenciaRCEDAOImpl.class
				.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_rc.sql");
		String query = new String(Utilitario.toByteArray(url));
		query = String.format(query, keyUsu.getNumRuc(), keyUsu.getPerTribu());
		try (PreparedStatement ps = conexion.prepareStatement(query)) {
			ResultSet res = ps.executeQuery();
			// Stays null when the query returns no rows, and null is then what the caller
			// receives.
			AjustePostRCE obj = null;
			// If several rows come back, each one replaces the previous object, so only the last
			// row's totals are returned.
			while (res.next()) {
				// RUC, period and book code come from keyUsu, not from the result set.
				String num_ruc = keyUsu.getNumRuc();
				String per_periodo_tribu = keyUsu.getPerTribu();
				String cod_libro = keyUsu.getCodLibro();
				// A null or empty column becomes BigDecimal.ZERO so that absent sums read as zero.
				// Any other text must be a valid decimal, or new BigDecimal throws
				// NumberFormatException and the whole call fails.
				BigDecimal mto_total_bi_gravada_dg = Utilitario.isNullorEmptyString(res.getString("mto_bi_gravada_dg"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dg"));
				BigDecimal mto_total_igv_dg = Utilitario.isNullorEmptyString(res.getString("mto_igv_dg")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dg"));
				BigDecimal mto_total_bi_gravada_dgng = Utilitario.isNullorEmptyString(res.getString("mto_bi_gravada_dgng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_total_igv_dgng = Utilitario.isNullorEmptyString(res.getString("mto_igv_dgng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dgng"));
				BigDecimal mto_total_bi_gravada_dng = Utilitario.isNullorEmptyString(res.getString("mto_bi_gravada_dng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_bi_gravada_dng"));
				BigDecimal mto_total_igv_dng = Utilitario.isNullorEmptyString(res.getString("mto_igv_dng")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_igv_dng"));
				// The column read is mto_valor_adq_ng. The local variable's name differs only in
				// this code.
				BigDecimal mto_total_valor_adq_qng = Utilitario.isNullorEmptyString(res.getString("mto_valor_adq_ng"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_valor_adq_ng"));
				BigDecimal mto_total_isc = Utilitario.isNullorEmptyString(res.getString("mto_isc")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_isc"));
				BigDecimal mto_total_icbp = Utilitario.isNullorEmptyString(res.getString("mto_icbp")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_icbp"));
				BigDecimal mto_total_otros_trib = Utilitario.isNullorEmptyString(res.getString("mto_otros_trib"))
						? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_otros_trib"));
				BigDecimal mto_sum_total_cp = Utilitario.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_total_cp"));
				BigDecimal mto_total_imb = Utilitario.isNullorEmptyString(res.getString("mto_imb")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_imb"));

				// Constructor arguments are positional. Several neighbours share the BigDecimal
				// type, so a swapped pair would still compile while mixing up the totals.
				obj = new AjustePostRCE(num_ajus_post, num_ruc, per_periodo_tribu, cod_libro, num_ticket,
						ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior,
						ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos, mto_total_bi_gravada_dg,
						mto_total_igv_dg, mto_total_bi_gravada_dgng, mto_total_igv_dgng, mto_total_bi_gravada_dng,
						mto_total_igv_dng, mto_total_valor_adq_qng, mto_total_isc, mto_total_icbp, mto_total_otros_trib,
						mto_sum_total_cp, mto_total_imb, cod_usuregis, fec_regis, fec_modif);
			}
			return obj;
		}
	}


	/**
	 * Same batching scheme as insertMasivoCompAjusPost, applied to the documents modified by each
	 * adjusted receipt. The 14 setters must follow the column list order.
	 */
	@Override
	public boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		// Here cod_usuregis and fec_regis come before cod_usumodif and fec_modif. This order
		// differs from the COMPAJUSTPOST insert, and the setters below follow it.
		String sentencia = this.getSentenceInsert("DOCUMODCOMPAJUST", "num_ajus_post", "num_ruc", "cod_libro",
				"cod_car", "num_docu_mod", "fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod",
				"ind_tipo_ajuste_posterior", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			for (DocuModCompAjustRCE obj : lista) {
				int contador = 0;
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ajus_post());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ruc());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_libro());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++;
				// num_docu_mod is bound as an integer and every other column as text.
				StatementHelper.setInt(contador, ps, obj.getNum_docu_mod());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_emision_mod());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp_mod());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_serie_cdp_mod());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_cdp_mod());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
				// usuarioSOL fills both the registering-user and modifying-user positions, around
				// the row's fec_regis.
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				ps.addBatch();

				ctdEntidades++;
				// Execute the batch every 5000 rows and after the last one
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoDocModAjusPost>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		}
		// Reached only when every batch has run without throwing.
		return true;
	}

}
