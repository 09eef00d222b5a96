package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO for adjustment records in the RCE ledger. It relies on inherited helpers
 * from Generic2Dao for building the insert statement and opening the connection.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	/**
	 * The join keeps only modified-document rows with NUM_DOCU_MOD = 1, so each comp row matches
	 * at most that entry; the LEFT JOIN keeps comp rows that have none, with null doc columns.
	 */
	public static final String Q_OBTENER_AP_PAS = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAS comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	public static final String Q_OBTENER_AP_PAG = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	/**
	 * Placeholder tokens replaced by plain string substitution inside the query templates above.
	 */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_COD_CAR = "[COD_CAR]";
	
	public static final String PARAM_PER_PERIODO_TRIB = "[PER_PERIODO_TRIB]";
	/**
	 * Returns the highest NUM_AJUS_POST for one RUC and period, cast to INT so ordering is numeric
	 * rather than textual. MAX yields null when no rows match. The tokens in square brackets are
	 * replaced by text substitution, so values are spliced into the SQL directly.
	 */
	private static final String QUERY_CORRELATIVO_AJUSTE = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a WHERE a.NUM_RUC = '[NUM_RUC]' AND a.PER_PERIODO_TRIBU = [PER_PERIODO_TRIB];";
	private static final String CORRELATIVO = "correlativo";
	//Eliminar por migra
	public static final String Q_ELIMINAR_POR_MIGRA = "DELETE FROM AJUSTEPOST";
	public static final String Q_ELIMINAR_COMPAJUSTEPOST = "DELETE FROM COMPAJUSTPOST";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTND = "DELETE FROM COMPAJUSTPOSTND";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAG = "DELETE FROM COMPAJUSTPOSTPAG";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAS = "DELETE FROM COMPAJUSTPOSTPAS";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAND = "DELETE FROM COMPAJUSTPOSTPAND";

	@Override
	public boolean insertMasivoCompAjusPostPAND(List<CompAjustPostPANDRCE> lista, KeyUsu keyUsu, String usuarioSOL)
            throws Exception {

        String sentencia = this.getSentenceInsert("COMPAJUSTPOSTPAND",
                "num_ajuste_posterior",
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
				"cod_moneda",
				"mto_valor_adquisiciones",
				"mto_otros",
				"mto_total_cp",
				"cod_tipo_cp_cf",
				"num_serie_cp_cf",
				"ann_damdua",
				"num_cp_doc_cf",
				"mto_retencion_igv",
				"mto_tipo_cambio",
				"cod_pais_residencia",
				"des_razonsocial_sujeto",
				"des_domicilio",
				"cod_sujeto",
				"cod_beneficiario",
				"des_razonsocial_beneficiario",
				"cod_pais_beneficiario",
				"des_vinculo",
				"mto_rtabta",
				"mto_deduc_costo",
				"mto_rta_neta",
				"mto_tasa_retencion",
				"mto_impto_retenido",
				"num_convenio",
				"mto_exoneracion_aplicada",
				"cod_tipo_renta",
				"num_mod_serv",
				"des_art76",
				"cod_estado_anot",
				"num_cuo",
				"num_asiento",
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
				"des_campo_libre_33",
				"des_campo_libre_34",
				"des_campo_libre_35",
				"des_campo_libre_36",
				"cod_usuregis",
				"cod_usumodif",
				"fec_regis",
				"fec_modif"
        );

        int contador = 0;
        // Rows per executeBatch call; this bounds how many bound rows sit in the batch before
        // being sent.
        int hilo = 5000;
        // Kept as an Integer and compared with equals against lista.size(), which autoboxes the
        // int, so the comparison is by value rather than by reference.
        Integer ctdEntidades = 0;
        // The statement is closed by try-with-resources; the connection from getConnection is not
        // closed here, so its lifetime belongs to Generic2Dao.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
            for (CompAjustPostPANDRCE obj : lista) {
                int nIndice = 0;
				// Bind order must match the column order passed to getSentenceInsert one for one;
				// the index is pre-incremented so the first placeholder is 1. Adding, removing or
				// reordering a column without the matching setter shifts every later value into
				// the wrong column.
				StatementHelper.setString(++nIndice, ps, obj.getNum_ajuste_posterior());
				StatementHelper.setString(++nIndice, ps, obj.getNum_ruc());
				StatementHelper.setString(++nIndice, ps, obj.getPer_peri_tributa());
				StatementHelper.setString(++nIndice, ps, obj.getCod_libro());
				StatementHelper.setString(++nIndice, ps, obj.getCod_car());
				StatementHelper.setString(++nIndice, ps, obj.getInd_propuesta_ajuste());
				StatementHelper.setString(++nIndice, ps, obj.getInd_tipo_ajuste_posterior());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_cdp());
				StatementHelper.setString(++nIndice, ps, obj.getNum_serie_cdp());
				StatementHelper.setString(++nIndice, ps, obj.getNum_cdp());
				StatementHelper.setString(++nIndice, ps, obj.getNum_ticket());
				StatementHelper.setInt(++nIndice, ps, obj.getNum_operacion());
				StatementHelper.setInt(++nIndice, ps, obj.getNum_registro());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_carga());
				StatementHelper.setString(++nIndice, ps, obj.getCod_estado());
				StatementHelper.setString(++nIndice, ps, obj.getFec_emision());
				StatementHelper.setString(++nIndice, ps, obj.getCod_moneda());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_valor_adquisiciones());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_otros());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_cp());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_cp_cf());
				StatementHelper.setString(++nIndice, ps, obj.getNum_serie_cp_cf());
				// The column is named ann_damdua while the getter is getAnn_dam_dua; the position,
				// not the name, decides where the value lands.
				StatementHelper.setInt(++nIndice, ps, obj.getAnn_dam_dua());
				StatementHelper.setString(++nIndice, ps, obj.getNum_cp_doc_cf());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_retencion_igv());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_tipo_cambio());
                StatementHelper.setString(++nIndice, ps, obj.getCod_pais_residencia());
                StatementHelper.setString(++nIndice, ps, obj.getDes_razonsocial_sujeto());
                StatementHelper.setString(++nIndice, ps, obj.getDes_domicilio());
                StatementHelper.setString(++nIndice, ps, obj.getCod_sujeto());
                StatementHelper.setString(++nIndice, ps, obj.getCod_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getDes_razonsocial_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getCod_pais_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getDes_vinculo());
				// The getter getMto_rta_bta feeds the column mto_rtabta, which sits in the same
				// position in the column list.
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_rta_bta());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_deduc_costo());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_rta_neta());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_tasa_retencion());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_impto_retenido());
				StatementHelper.setString(++nIndice, ps, obj.getNum_convenio());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_exoneracion_aplicada());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_renta());
				StatementHelper.setString(++nIndice, ps, obj.getNum_mod_serv());
				StatementHelper.setString(++nIndice, ps, obj.getDes_art76());
				StatementHelper.setInt(++nIndice, ps, obj.getCod_estado_anot());
				StatementHelper.setString(++nIndice, ps, obj.getNum_cuo());
				StatementHelper.setString(++nIndice, ps, obj.getNum_asiento());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_1());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_2());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_3());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_4());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_5());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_6());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_7());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_8());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_9());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_10());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_11());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_12());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_13());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_14());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_15());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_16());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_17());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_18());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_19());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_20());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_21());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_22());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_23());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_24());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_25());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_26());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_27());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_28());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_29());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_30());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_31());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_32());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_33());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_34());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_35());
				StatementHelper.setString(++nIndice, ps, obj.getDes_campo_libre_36());
				// The same SOL user is written as both registering and modifying user.
				StatementHelper.setString(++nIndice, ps, usuarioSOL);
				StatementHelper.setString(++nIndice, ps, usuarioSOL);
				StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
				StatementHelper.setString(++nIndice, ps, obj.getFec_modif());

                ps.addBatch();
                contador++;
                ctdEntidades++;
                // The batch flushes every 5000 rows and once more when the running total reaches
                // the list size, so the final partial batch is sent. Example: 12,300 rows run
                // executeBatch at 5000, 10000 and 12,300. An empty list never enters the loop, so
                // nothing executes and true is still returned.
                if (contador % hilo == 0 || ctdEntidades.equals(lista.size())) {
                    // Resetting is only needed for the size check's sake; the modulo test would
                    // fire at the same rows without it.
                    contador = 0;
                    LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :" + ctdEntidades);
                    ps.executeBatch();
                }
            }
        }
        // Any failure surfaces as an exception, so the method returns true whenever it returns at
        // all.
        return true;
    }

	@Override
	public boolean insertCabAjustPost(AjustePostRCE obj, KeyUsu keyUsu, String usuarioSOL) throws Exception {

		String sentencia = this.getSentenceInsert("AJUSTEPOST",
				"num_ajus_post",
				"num_ruc",
				"per_periodo_tribu",
				"cod_libro",
				"cod_libro_sle_ple",
				"num_ticket",
				"ind_enviado_ajuste",
				"cod_estado_ajuste",
				"ind_propuesta_ajuste",
				"ind_tipo_ajuste_posterior",
				"ind_ajuste_posterior_ple",
				"cod_situacion",
				"cnt_total_documentos",
				"mto_total_bi_gravada_dg",
				"mto_total_igv_dg",
				"mto_total_bi_gravada_dgng",
				"mto_total_igv_dgng",
				"mto_total_bi_gravada_dng",
				"mto_total_igv_dng",
				"mto_total_valor_adq_qng",
				"mto_total_isc",
				"mto_total_icbp",
				"mto_total_otros_trib",
				"mto_sum_total_cp",
				"mto_total_imb",
				"mto_total_val_adq",
				"mto_total_retencion_igv",
				"mto_total_rta_bta",
				"mto_total_deduc_costo",
				"mto_total_rta_neta",
				"mto_total_imp_retenido",
				"cod_usuregis",
				"cod_usumodif",
				"fec_regis",
				"fec_modif"
		);

		int nIndice = 0;
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
			// Placeholders are filled in the same order as the column list above; the count of
			// setters must equal the count of columns.
			StatementHelper.setString(++nIndice, ps, obj.getNum_ajus_post());
			StatementHelper.setString(++nIndice, ps, obj.getNum_ruc());
			StatementHelper.setString(++nIndice, ps, obj.getPer_periodo_tribu());
			StatementHelper.setString(++nIndice, ps, obj.getCod_libro());
			StatementHelper.setString(++nIndice, ps, obj.getCod_libro_sle_ple());
			StatementHelper.setString(++nIndice, ps, obj.getNum_ticket());
			StatementHelper.setString(++nIndice, ps, obj.getInd_enviado_ajuste());
			StatementHelper.setString(++nIndice, ps, obj.getCod_estado_ajuste());
			StatementHelper.setString(++nIndice, ps, obj.getInd_propuesta_ajuste());
			StatementHelper.setString(++nIndice, ps, obj.getInd_tipo_ajuste_posterior());
			StatementHelper.setString(++nIndice, ps, obj.getInd_ajuste_posterior_ple());
			StatementHelper.setString(++nIndice, ps, obj.getCod_situacion());
			StatementHelper.setInt(++nIndice, ps, obj.getCnt_total_documentos());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_bi_gravada_dg());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_igv_dg());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_bi_gravada_dgng());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_igv_dgng());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_bi_gravada_dng());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_igv_dng());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_valor_adq_qng());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_isc());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_icbp());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_otros_trib());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_sum_total_cp());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_imb());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_val_adq());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_retencion_igv());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_rta_bta());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_deduc_costo());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_rta_neta());
			StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_imp_retenido());
			StatementHelper.setString(++nIndice, ps, usuarioSOL);
			StatementHelper.setString(++nIndice, ps, usuarioSOL);
			StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
			// Both fec_regis and fec_modif receive the registration date from the object.
			StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
			// A single header row is inserted with execute rather than a batch.
			ps.execute();
		}
		return true;
	}

}
