/*
 * Moves post-adjustment data between model objects and the AJUSTEPOST header table, the five
 * COMPAJUSTPOST* detail tables and DOCUMODCOMPAJUST, always through the connection returned by
 * getConnection(keyUsu). Inserts come in two families. The overloads that take usuarioSOL stamp
 * that user into both audit user columns and run under whatever commit mode the connection already
 * has. The overloads that take (keyUsu, lista) copy every audit value from the objects and commit
 * each executed chunk in its own transaction. Two readers rebuild one detail row by RUC and
 * cod_car, two more derive a header from totals computed by SQL resources on the classpath, and
 * correlativo yields the next header number. The delete methods empty whole tables, and every
 * insert binds by position, so each column list and its run of binds must stay aligned.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;
import java.math.BigDecimal;
import java.sql.ResultSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import java.io.InputStream;
import java.sql.Connection;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import java.util.Iterator;

/**
 * DAO for adjustment records in the RCE ledger. It relies on inherited helpers
 * from Generic2Dao for building the insert statement and opening the connection.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	/**
	 * Shared by every method to log the SQL text, or the running count of rows each time a batch
	 * is executed.
	 */
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	/**
	 * Template for reading one COMPAJUSTPOSTPAS row joined to its first modified document. The
	 * bracketed tokens are the same strings as PARAM_NUM_RUC and PARAM_COD_CAR and sit inside
	 * single quotes, so text put in their place becomes an SQL string literal.
	 * obtenerCompAjusPostPAS runs its own copy of this SELECT with ? markers in place of the
	 * tokens, so editing one text leaves the other unchanged.
	 */
	public static final String Q_OBTENER_AP_PAS = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAS comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	/**
	 * Same shape as Q_OBTENER_AP_PAS but over COMPAJUSTPOSTPAG. The condition NUM_DOCU_MOD = 1
	 * sits in the ON clause rather than in WHERE, so a detail row with no such document still
	 * comes back, with the four doc columns null.
	 */
	public static final String Q_OBTENER_AP_PAG = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.COD_CAR = '[COD_CAR]' ";
	
	/**
	 * Literal tokens matching the bracketed markers in the template queries. A replacement keyed
	 * on these strings has to match them character for character, brackets included.
	 */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_COD_CAR = "[COD_CAR]";
	
	/**
	 * In QUERY_CORRELATIVO_AJUSTE this token is not quoted, unlike [NUM_RUC], so a period put in
	 * its place lands in the SQL as a bare token rather than a string literal.
	 */
	public static final String PARAM_PER_PERIODO_TRIB = "[PER_PERIODO_TRIB]";
	/**
	 * Template form of the query that correlativo runs with ? markers. CAST(... as INT) makes MAX
	 * compare the stored values as numbers, so stored values 9 and 10 give 10, where a text
	 * comparison would pick 9.
	 */
	private static final String QUERY_CORRELATIVO_AJUSTE = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a WHERE a.NUM_RUC = '[NUM_RUC]' AND a.PER_PERIODO_TRIBU = [PER_PERIODO_TRIB];";
	/**
	 * Alias given to the MAX column in QUERY_CORRELATIVO_AJUSTE. correlativo reads its result
	 * under the same name, written there as a literal.
	 */
	private static final String CORRELATIVO = "correlativo";
	//Eliminar por migra
	public static final String Q_ELIMINAR_POR_MIGRA = "DELETE FROM AJUSTEPOST";
	/**
	 * Like Q_ELIMINAR_POR_MIGRA just above, each of these statements has no WHERE clause and so
	 * removes every row of its table. The eliminar methods below issue the same texts, written
	 * inline.
	 */
	public static final String Q_ELIMINAR_COMPAJUSTEPOST = "DELETE FROM COMPAJUSTPOST";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTND = "DELETE FROM COMPAJUSTPOSTND";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAG = "DELETE FROM COMPAJUSTPOSTPAG";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAS = "DELETE FROM COMPAJUSTPOSTPAS";
	public static final String Q_ELIMINAR_COMPAJUSTEPOSTPAND = "DELETE FROM COMPAJUSTPOSTPAND";

	/**
	 * Appends one COMPAJUSTPOSTPAND row per list element to a single prepared statement and sends
	 * the rows in chunks. Both audit user columns get usuarioSOL, while the two audit dates come
	 * from each object. The connection's commit mode is left as it is. Returns true once the loop
	 * ends. An empty list prepares the statement, executes nothing and still returns true. An
	 * exception from a bind or from executeBatch leaves the method after the rows of earlier
	 * chunks have already been sent.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAND(List<CompAjustPostPANDRCE> lista, KeyUsu keyUsu, String usuarioSOL)
            throws Exception {

        // These 87 names fix placeholder positions 1 to 87, and the binds in the loop walk the
        // same order. A column added or moved here therefore needs its bind at the same position
        // below.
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

        // contador counts the rows in the current chunk and is reset after each flush.
        // ctdEntidades counts the rows over the whole list and detects the final, possibly short,
        // chunk.
        int contador = 0;
        // The chunk size is the shared constant Constantes.CTD_ENTIDADES_BATCH. It is also the
        // divisor in the flush test, so a zero value would make the modulo throw
        // ArithmeticException.
        int filasPorLote = Constantes.CTD_ENTIDADES_BATCH;
        // A boxed Integer that the flush test compares with equals against the autoboxed list
        // size, which compares values. A == between two Integer objects would compare references
        // instead.
        Integer ctdEntidades = 0;
        // Only the statement is in the try-with-resources header, so closing it at the end leaves
        // the connection from getConnection open for later calls.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
            for (CompAjustPostPANDRCE obj : lista) {
                // nIndice restarts at 0 for each object, so ++nIndice gives 1 for the first bind.
                // The same statement object is reused, and every placeholder is overwritten before
                // addBatch.
                int nIndice = 0;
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
				// Numeric identifiers are bound with setInt, amounts with setBigDecimal, and
				// codes, dates and free text with setString.
				StatementHelper.setInt(++nIndice, ps, obj.getNum_operacion());
				StatementHelper.setInt(++nIndice, ps, obj.getNum_registro());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_carga());
				StatementHelper.setString(++nIndice, ps, obj.getCod_estado());
				// fec_emision is bound as text, like every date in this class, so the stored form
				// is whatever string the object holds.
				StatementHelper.setString(++nIndice, ps, obj.getFec_emision());
				StatementHelper.setString(++nIndice, ps, obj.getCod_moneda());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_valor_adquisiciones());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_otros());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_total_cp());
				StatementHelper.setString(++nIndice, ps, obj.getCod_tipo_cp_cf());
				StatementHelper.setString(++nIndice, ps, obj.getNum_serie_cp_cf());
				// The getter is spelled getAnn_dam_dua and the column ann_damdua. Values are
				// paired by position, not by name, so the difference in spelling has no effect.
				StatementHelper.setInt(++nIndice, ps, obj.getAnn_dam_dua());
				StatementHelper.setString(++nIndice, ps, obj.getNum_cp_doc_cf());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_retencion_igv());
				StatementHelper.setBigDecimal(++nIndice, ps, obj.getMto_tipo_cambio());
                // Positions 27 to 34 hold the country, name, address and identifier texts of the
                // subject and of the beneficiary, all bound as strings.
                StatementHelper.setString(++nIndice, ps, obj.getCod_pais_residencia());
                StatementHelper.setString(++nIndice, ps, obj.getDes_razonsocial_sujeto());
                StatementHelper.setString(++nIndice, ps, obj.getDes_domicilio());
                StatementHelper.setString(++nIndice, ps, obj.getCod_sujeto());
                StatementHelper.setString(++nIndice, ps, obj.getCod_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getDes_razonsocial_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getCod_pais_beneficiario());
                StatementHelper.setString(++nIndice, ps, obj.getDes_vinculo());
				// Position 35, column mto_rtabta, is filled from getMto_rta_bta. Again, only the
				// position links the getter to the column.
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
				// cod_estado_anot, at position 45, is bound as an integer, while the columns on
				// either side of it are strings.
				StatementHelper.setInt(++nIndice, ps, obj.getCod_estado_anot());
				StatementHelper.setString(++nIndice, ps, obj.getNum_cuo());
				StatementHelper.setString(++nIndice, ps, obj.getNum_asiento());
				// The 36 free-text columns, des_campo_libre_1 to des_campo_libre_36, fill
				// positions 48 to 83 in ascending order.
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
				// Positions 84 and 85 both take usuarioSOL, so rows inserted through this overload
				// record the same user as registrant and as modifier, whatever the object's own
				// audit fields hold.
				StatementHelper.setString(++nIndice, ps, usuarioSOL);
				StatementHelper.setString(++nIndice, ps, usuarioSOL);
				// The two audit dates, at positions 86 and 87, are copied from the object
				// unchanged. No timestamp is generated here.
				StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
				StatementHelper.setString(++nIndice, ps, obj.getFec_modif());

                // addBatch only queues the current parameter set. Nothing reaches the database
                // until executeBatch runs below.
                ps.addBatch();
                contador++;
                ctdEntidades++;
                // Flushes when the chunk counter reaches a multiple of the batch size, or when the
                // last element has been queued. Example with a batch size of 100 and 250 elements:
                // executeBatch runs after element 100 and element 200, because contador is
                // divisible. It runs again after element 250, because ctdEntidades then equals the
                // size. The three batches send 100, 100 and 50 rows.
                if (contador % filasPorLote == 0 || ctdEntidades.equals(lista.size())) {
                    // Resetting contador keeps it between 1 and the batch size, so it does not
                    // grow with the length of the list.
                    contador = 0;
                    // Logs the running total, not the size of the chunk just sent. For the
                    // 250-element example the messages read 100, 200 and 250.
                    LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :" + ctdEntidades);
                    ps.executeBatch();
                }
            }
        }
        return true;
    }

	/**
	 * Writes a single AJUSTEPOST header row with execute rather than a batch. Its 35 binds follow
	 * the column list in order. Positions 32 and 33 take usuarioSOL, and the remaining audit
	 * positions take dates from the object. No commit handling is done here, and true is returned
	 * once execute returns without throwing.
	 */
	@Override
	public boolean insertCabAjustPost(AjustePostRCE obj, KeyUsu keyUsu, String usuarioSOL) throws Exception {

		// The column order matches insertarMasivoAjustPost: thirteen flag and identifier columns,
		// then eighteen amount totals, then the four audit columns.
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

		// This is a single-row insert, so one counter, declared before the try, serves all 35
		// binds.
		int nIndice = 0;
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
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
			// cnt_total_documentos, at position 13, is the only integer among the header columns.
			// Every column after it, up to position 31, is an amount bound as BigDecimal.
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
			// Positions 32 and 33 both receive usuarioSOL, as the header's registrant and
			// modifier.
			StatementHelper.setString(++nIndice, ps, usuarioSOL);
			StatementHelper.setString(++nIndice, ps, usuarioSOL);
			StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
			StatementHelper.setString(++nIndice, ps, obj.getFec_regis());
			// execute is used rather than executeUpdate. Its boolean result is ignored, and the
			// method reports true whenever no exception was thrown.
			ps.execute();
		}
		return true;
	}
	
	/**
	 * Reads the COMPAJUSTPOSTPAS rows whose NUM_RUC equals numRuc and whose COD_CAR equals cuo,
	 * and turns each row into a CompAjustPostPasRCE. Each row replaces the previous object, so
	 * with several matches the last row read is returned. The query has no ORDER BY, so which row
	 * that is depends on the order the database returns them in. With no match the result is null.
	 * Both values are bound as parameters, not spliced into the SQL text.
	 */
	@Override
	public CompAjustPostPasRCE obtenerCompAjusPostPAS(String numRuc, String cuo, KeyUsu keyUsu, String usuarioSOL) throws Exception{
		try {

			// Starts as null and stays null when no row matches, so callers have to test for it.
			CompAjustPostPasRCE obj = null;

			// The cuo argument is compared with COD_CAR. The LEFT JOIN adds four columns from the
			// modified document with NUM_DOCU_MOD = 1. If more than one such DOCUMODCOMPAJUST row
			// shares the RUC and COD_CAR, the detail row comes back once per match, and the loop
			// keeps the last.
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAS comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);

			// Prepared on the connection that getConnection(keyUsu) returns. Position 1 takes the
			// RUC and position 2 the value compared with COD_CAR.
			PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, cuo);
			// Logs the SQL text with its ? markers. The bound RUC and cuo values do not appear in
			// the message.
			LOGGER.info("SENTENCIA OBTENER AJUSTE POSTERIOR PAS : "+ stb.toString());

			ResultSet rs = sentencia.executeQuery();

			// Columns are read by label, so their order within comp.* does not matter. Every label
			// must exist in the result, though, or the getter throws SQLException.
			while (rs.next()) {
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_libro = rs.getString("cod_libro");
				String cod_car = rs.getString("cod_car");
				String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String num_ticket = rs.getString("num_ticket");
				// JDBC getInt returns 0 for SQL NULL. So num_operacion, num_registro and the other
				// Integer values below come back as 0, never null, when the column is empty.
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_estado = rs.getString("cod_estado");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
				String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
				String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_cuo = rs.getString("cod_cuo");
				String num_asiento = rs.getString("num_asiento");
				// Amounts are read as text and then parsed. When Utilitario.isNullorEmptyString is
				// true for the text, the field is null. Otherwise new BigDecimal(text) keeps the
				// stored digits and scale, so '150.00' becomes 150.00 with scale 2. Text that is
				// not a number throws NumberFormatException, which the catch below turns into a
				// plain Exception.
				BigDecimal mto_bi_gravado_dg = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_icbp = Utilitario.isNullorEmptyString(rs.getString("mto_icbp")) ? null : new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = Utilitario.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null : new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				// These integer codes reach the constructor in the order cod_cp_reten,
				// cod_clas_bienservc, cod_error_1tc, cod_error_3renexon, cod_medio_pago,
				// cod_estado_comp, cod_error_2nohab. That is the same order as their columns in
				// insertMasivoCompAjusPostPAS. An empty column and a stored 0 give the same value.
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
				// This table has only des_campo_libre_1 to des_campo_libre_32, matching the 32
				// free-text columns that insertMasivoCompAjusPostPAS writes.
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				// Both audit fields are read from their own columns in the row.
				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				// The constructor takes its 75 arguments strictly by position, so the order of the
				// arguments here decides which field each column lands in. Swapping two arguments
				// of the same type would compile and silently misplace the values.
				obj = new CompAjustPostPasRCE(num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,
						cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado,fec_emision,fec_venc_pag,num_cdp_rango_final,
						cod_tipodocidentidad_proveedor,num_docidentidad_proveedor,nom_razonsocial_proveedor,cod_moneda,cod_cuo,num_asiento,mto_bi_gravado_dg,mto_igv_ipm_dg,
						mto_icbp,mto_otros_trib,mto_total_cp,mto_tipo_cambio,fec_dep_detraccion,num_dep_detraccion,cod_cp_reten,cod_clas_bienservc,cod_error_1tc,cod_error_3renexon,
						cod_medio_pago,cod_estado_comp,cod_error_2nohab,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,des_campo_libre_5,des_campo_libre_6,
						des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,
						des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,des_campo_libre_21,des_campo_libre_22,
						des_campo_libre_23,des_campo_libre_24,des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,
						des_campo_libre_31,des_campo_libre_32,cod_usuregis,cod_usumodif,fec_regis,fec_modif);

			}
			// Returned after the loop, so it holds the last row read, or null. By this point the
			// ResultSet has been read to its end.
			return obj;
		} catch (Exception e) {
			// Any failure is printed to standard error and replaced by a new Exception with no
			// message and no cause. That includes an SQLException and a NumberFormatException from
			// an amount. Callers therefore learn only that the read failed.
			e.printStackTrace();
			throw new Exception();
		}

	}

	/**
	 * Same lookup as obtenerCompAjusPostPAS, against COMPAJUSTPOSTPAG. RUC and cod_car are bound
	 * parameters, one object is built per row, the last row wins, and the result is null when
	 * nothing matches. The PAG row carries more columns, among them des_cuo, ann_duadsi,
	 * cod_duadsi, three base and tax amount pairs and 42 free-text fields. No SQL text is logged
	 * here.
	 */
	@Override
	public CompAjustPostPagRCE obtenerCompAjusPostPAG(String numRuc, String cuo, KeyUsu keyUsu, String usuarioSOL) throws Exception{

		try {

			CompAjustPostPagRCE obj = null;
			
			// The text is identical to Q_OBTENER_AP_PAG, except that the bracketed tokens are
			// replaced by ? markers bound below.
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";

			StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);

            // Position 1 is the RUC, and position 2 is the value compared with COD_CAR.
            PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            sentencia.setString(2, cuo);
            ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_libro = rs.getString("cod_libro");
				String cod_car = rs.getString("cod_car");
				String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String num_ticket = rs.getString("num_ticket");
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_estado = rs.getString("cod_estado");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
				String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
				String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
				String cod_moneda = rs.getString("cod_moneda");
				// The labels des_cuo and ann_duadsi belong to this table. The PAS reader uses
				// cod_cuo instead and has no ann_duadsi.
				String des_cuo  = rs.getString("des_cuo");
				String num_asiento  = rs.getString("num_asiento");
				// ann_duadsi is read with getInt, so an empty column yields 0.
				Integer ann_duadsi = rs.getInt("ann_duadsi");
				// Seven amounts follow. Each is null when the helper flags its text, and otherwise
				// parsed exactly, so '18.00' becomes 18.00. The dg, dgng and dng pairs are read in
				// the same order in which insertMasivoCompAjusPostPAG writes them.
				BigDecimal mto_bi_gravado_dg = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_bi_gravado_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
				BigDecimal mto_igv_ipm_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));
				BigDecimal mto_bi_gravado_dng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
				BigDecimal mto_igv_ipm_dng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
				BigDecimal mto_valor_adq_ng = Utilitario.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
				String cod_duadsi = rs.getString("cod_duadsi");
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				// The eight integer codes are read with the error codes in the order 1tc, 2nohab,
				// 3renexon, 4provruc. The PAS reader reads cod_error_3renexon before
				// cod_error_2nohab. The constructor arguments below follow the same sequence as
				// these reads.
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				Integer cod_error_4provruc = rs.getInt("cod_error_4provruc");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				// Free-text fields 1 to 42, the same count that insertMasivoCompAjusPostPAG
				// writes.
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");				
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				String des_campo_libre_33 = rs.getString("des_campo_libre_33");
				String des_campo_libre_34 = rs.getString("des_campo_libre_34");
				String des_campo_libre_35 = rs.getString("des_campo_libre_35");
				String des_campo_libre_36 = rs.getString("des_campo_libre_36");
				String des_campo_libre_37 = rs.getString("des_campo_libre_37");
				String des_campo_libre_38 = rs.getString("des_campo_libre_38");
				String des_campo_libre_39 = rs.getString("des_campo_libre_39");
				String des_campo_libre_40 = rs.getString("des_campo_libre_40");
				String des_campo_libre_41 = rs.getString("des_campo_libre_41");
				String des_campo_libre_42 = rs.getString("des_campo_libre_42");
				// As in the PAS method, both audit fields are read from their own columns.
				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				// Positional constructor. des_cuo goes where the PAS version passes cod_cuo, and
				// ann_duadsi follows num_asiento. Shifting one argument would silently put a value
				// in the wrong field wherever the types agree.
				obj = new CompAjustPostPagRCE(num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,
						cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado,fec_emision,fec_venc_pag,num_cdp_rango_final,
						cod_tipodocidentidad_proveedor,num_docidentidad_proveedor,nom_razonsocial_proveedor,cod_moneda,des_cuo,num_asiento,ann_duadsi,mto_bi_gravado_dg,mto_igv_ipm_dg,
						mto_bi_gravado_dgng,mto_igv_ipm_dgng,mto_bi_gravado_dng,mto_igv_ipm_dng,mto_valor_adq_ng,cod_duadsi,fec_dep_detraccion,num_dep_detraccion,cod_cp_reten,cod_clas_bienservc,
						cod_error_1tc,cod_error_2nohab,cod_error_3renexon,cod_error_4provruc,cod_medio_pago,cod_estado_comp,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,
						des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,
						des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,des_campo_libre_21,des_campo_libre_22,des_campo_libre_23,des_campo_libre_24,
						des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,des_campo_libre_31,des_campo_libre_32,des_campo_libre_33,des_campo_libre_34,
						des_campo_libre_35,des_campo_libre_36,des_campo_libre_37,des_campo_libre_38,des_campo_libre_39,des_campo_libre_40,des_campo_libre_41,des_campo_libre_42,cod_usuregis,cod_usumodif,fec_regis,fec_modif);
			}
			
			return obj;
		} catch (Exception e) {
			// Same handling as in the PAS reader: the caught exception goes only to standard
			// error, and a bare Exception is thrown to the caller.
			e.printStackTrace();
			throw new Exception();
		}
	}

	
	/**
	 * Batch insert into COMPAJUSTPOSTPAS, in the usuarioSOL family. Both audit users are set to
	 * usuarioSOL, the dates are taken from each object, and chunks run under the connection's
	 * current commit mode. An empty list leaves the statement prepared but unused, and the result
	 * is true.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAS(List<CompAjustPostPasRCE> lista,KeyUsu keyUsu,String usuarioSOL) throws Exception {
		// 76 columns. por_tasa_igv sits at position 23, between cod_moneda and cod_cuo. The
		// integer codes keep the order cp_reten, clas_bienservc, error_1tc, error_3renexon,
		// medio_pago, estado_comp, error_2nohab, which the binds repeat.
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
		
		// Counts queued rows over the whole list. It is compared with lista.size(), an int, so the
		// Integer is unboxed and the comparison is by value.
		Integer ctdEntidades=0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			// Declared outside the loop but set back to 0 at the top of each iteration, so the
			// first bind of every row is at position 1.
			int contador;
			for (CompAjustPostPasRCE obj: lista)  {
				contador =0;
				// Each line first advances contador and then binds at the new value, giving
				// positions 1, 2, 3 and so on, in column order.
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
				// por_tasa_igv, at position 23, is bound as a BigDecimal rate. The strings cod_cuo
				// and num_asiento follow at positions 24 and 25.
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
				// Positions 73 and 74 take usuarioSOL, as both the registering and the modifying
				// user. Positions 75 and 76 take the object's dates.
				contador++; StatementHelper.setString(contador, ps, usuarioSOL); 
				contador++; StatementHelper.setString(contador, ps, usuarioSOL);
				contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
				
				
				
				// Queues the row. The test below pre-increments ctdEntidades inside its condition,
				// so the count already includes this row when the modulo and size checks run. With
				// a batch size of 100 and 230 rows, executeBatch runs after rows 100, 200 and 230.
				ps.addBatch();
				// Flush every 5000 rows and once more at the end of the list
				if ((++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == lista.size())) {
					LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :"+ctdEntidades);
					ps.executeBatch();
				}
			}

		}

		return true;
	
	}

	/**
	 * Batch insert into COMPAJUSTPOSTPAG, 96 columns per row, stamping usuarioSOL into both audit
	 * user columns. The final modifier on usuarioSOL only stops reassignment inside the method.
	 * Chunks run under the connection's existing commit mode, and true is returned unless an
	 * exception escapes.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAG(List<CompAjustPostPagRCE> lista, KeyUsu keyUsu, final String usuarioSOL) throws Exception {
		// Keep this order in step with the binds. After cod_moneda come por_tasa_igv, des_cuo,
		// num_asiento and ann_duadsi. Then come seven base and tax amounts, then mto_isc,
		// mto_icbp, mto_otros_trib, mto_total_cp and mto_tipo_cambio. The project id, DUA and
		// detraction fields follow, then eight integer codes, 42 free-text fields and the audit
		// columns.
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
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
			for (CompAjustPostPagRCE obj : lista) {
				// A fresh counter per row, declared inside the loop, so each row starts at
				// position 1.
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
				// Position 23 is por_tasa_igv as a BigDecimal. Positions 24 and 25 are des_cuo and
				// num_asiento as text, and ann_duadsi follows as an integer at 26.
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
				// Positions 34 to 38 are mto_isc, mto_icbp, mto_otros_trib, mto_total_cp and
				// mto_tipo_cambio, all bound with setBigDecimal.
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
				// cod_id_proyecto and cod_duadsi, at positions 39 and 40, are strings, although
				// ann_duadsi above is an integer.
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
				// The error codes here follow their numeric suffix order, 1tc, 2nohab, 3renexon,
				// 4provruc, matching this table's column list. The PAS methods use a different
				// order for their three error codes.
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
				// Positions 93 and 94 both get usuarioSOL. Positions 95 and 96 take the object's
				// dates.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());

				// Row queued. ctdEntidades is incremented on the next line, before the flush test,
				// so the first row makes it 1.
				ps.addBatch();
				ctdEntidades++;
				// With a batch size of 50 and 120 rows, batches run after rows 50, 100 and 120.
				// When the list size is itself a multiple, such as 100 rows, the last row
				// satisfies both parts of the test, but executeBatch still runs only once for it.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		}

		return true;
	}

	/**
	 * Batch insert of CompAjustPostRCE rows into COMPAJUSTPOST, 88 columns each. usuarioSOL fills
	 * both audit users, and chunks run in the connection's current commit mode. This overload
	 * includes por_tasa_igv, which the keyUsu-first overload does not. The two therefore put
	 * mto_tipo_cambio at different positions: 24 here and 23 there.
	 */
	@Override
	public boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		// Some names are spelled differently from similar columns elsewhere, such as
		// cod_estado_comprobante and mto_igv_ipmd_gng. The getters follow those spellings, and the
		// binds match by position.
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
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			for (CompAjustPostRCE obj : lista) {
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
				// cod_estado_comprobante, at position 15, stands where the PAS and PAG tables have
				// cod_estado.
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
				// Positions 23 to 25: por_tasa_igv and mto_tipo_cambio as BigDecimal, then
				// ann_dam_dsi as an integer.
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
				// Positions 33 to 38 mix types. cod_dam_dsilc is a string, cod_clasif_bienservic
				// an integer and mto_imb an amount. Then cod_car_orig_indeoi, ind_detraccion and
				// cod_tipo_nota follow as strings.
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
				// por_participacion is a BigDecimal and num_inconsistencias an integer, at
				// positions 44 and 45, just before the 39 free-text columns.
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
				contador++;
				// Positions 85 and 86 receive usuarioSOL. Positions 87 and 88 take the object's
				// dates.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				// Queued only. The batch is sent by the flush test that follows the counter
				// increment.
				ps.addBatch();

				ctdEntidades++;
				// Execute the batch every 5000 rows and after the last one
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		}
		return true;
	}

	/**
	 * Builds an AJUSTEPOST header object without writing it. Its amount totals come from a SQL
	 * resource run for the RUC and period held in keyUsu and for the given ticket. The
	 * identifiers, flags, count and audit values are passed through from the arguments. Each
	 * result row creates a new object and the last one is returned, so a query that returns no row
	 * gives null.
	 */
	@Override
	public AjustePostRCE calcularTotalesRC(KeyUsu keyUsu, String num_ajus_post, String codLibroCabeceraRC,
			String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,
			Integer cnt_total_documentos, String cod_usuregis, String fec_regis, String fec_modif) throws Exception {
		// The connection is fetched before the resource is read, and it is not closed here.
		Connection conexion = this.getConnection(keyUsu);
		// The SQL text is read from the classpath. Its three parameters take the RUC, the tax
		// period and the ticket of the load, whose rows (in its own table) the header sums.
		InputStream url = InconsistenciaRCEDAOImpl.class
				.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_rc.sql");
		// The resource bytes become the query through new String(byte[]), which decodes them with
		// the platform default charset. The lookup path is absolute, so
		// InconsistenciaRCEDAOImpl.class only chooses the class loader, not the folder.
		String query = new String(Utilitario.toByteArray(url));
		// Only the PreparedStatement is managed by try-with-resources. Under JDBC, closing a
		// statement also closes its current ResultSet.
		try (PreparedStatement ps = conexion.prepareStatement(query)) {
			ps.setString(1, keyUsu.getNumRuc());
			ps.setString(2, keyUsu.getPerTribu());
			ps.setString(3, num_ticket);
			ResultSet res = ps.executeQuery();
			AjustePostRCE obj = null;
			while (res.next()) {
				// RUC and period come from keyUsu and the book from codLibroCabeceraRC, not from the result set.
				String num_ruc = keyUsu.getNumRuc();
				String per_periodo_tribu = keyUsu.getPerTribu();
				String cod_libro = codLibroCabeceraRC;
				// Every total reads its column as text. Null or flagged text becomes
				// BigDecimal.ZERO rather than null, unlike in the detail readers above, so header
				// totals are never null. For example, a row with mto_igv_dg = '36.00' and a null
				// mto_isc gives 36.00 and 0.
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
				// The result label mto_valor_adq_ng feeds the variable ending in _qng. getString
				// must match the aliases used in the resource, not the header's column names.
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
				// The header's sum of document totals comes from the label mto_total_cp, and the
				// IMB total from mto_imb.
				BigDecimal mto_sum_total_cp = Utilitario.isNullorEmptyString(res.getString("mto_total_cp")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_total_cp"));
				BigDecimal mto_total_imb = Utilitario.isNullorEmptyString(res.getString("mto_imb")) ? BigDecimal.ZERO
						: new BigDecimal(res.getString("mto_imb"));

				// Twelve amounts go in by position, after the count. The argument list carries no
				// cod_libro_sle_ple and no modifying user. It takes cod_usuregis, fec_regis and
				// fec_modif straight from the parameters.
				obj = new AjustePostRCE(num_ajus_post, num_ruc, per_periodo_tribu, cod_libro, num_ticket,
						ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior,
						ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos, mto_total_bi_gravada_dg,
						mto_total_igv_dg, mto_total_bi_gravada_dgng, mto_total_igv_dgng, mto_total_bi_gravada_dng,
						mto_total_igv_dng, mto_total_valor_adq_qng, mto_total_isc, mto_total_icbp, mto_total_otros_trib,
						mto_sum_total_cp, mto_total_imb, cod_usuregis, fec_regis, fec_modif);
			}
			// Returned from inside the try, so the statement is closed first. null means the query
			// produced no row.
			return obj;
		}
	}


	/**
	 * Batch insert of modified-document links into DOCUMODCOMPAJUST, 14 columns per row.
	 * usuarioSOL is both audit user, and the dates come from each object. Runs in the connection's
	 * current commit mode and returns true when no exception escapes. The PAS and PAG readers join
	 * this table on NUM_RUC and COD_CAR and keep only NUM_DOCU_MOD = 1, so a row with num_docu_mod
	 * 1 is the one those reads see.
	 */
	@Override
	public boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		// Unlike the other tables, the audit columns alternate user and date: cod_usuregis,
		// fec_regis, cod_usumodif, fec_modif. So usuarioSOL goes to positions 11 and 13, and the
		// object's dates to 12 and 14.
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
				// num_docu_mod, at position 5, is the only integer in this row. The value 1 is the
				// one the readers' joins look for.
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
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoDocModAjusPost>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		}
		return true;
	}	
	/**
	 * Batch insert into COMPAJUSTPOSTND, 59 columns per row, with usuarioSOL as both audit user
	 * and each object's dates. Chunks run in the connection's current commit mode. The column set
	 * covers subject, beneficiary and income data and has only ten free-text fields.
	 */
	@Override
	public boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> lista, KeyUsu keyUsu, String usuarioSOL)
			throws Exception {
		// Positions 1 to 17 identify the row, up to cod_moneda. Positions 18 to 26 hold amounts
		// and cp/cf references, 27 to 45 subject, beneficiary and income data, 46 to 55 free text,
		// and 56 to 59 the audit columns.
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
			// Declared once and zeroed at the start of each row, so every row's binds begin at
			// position 1.
			int contador;
			for (CompAjustPostNDRCE obj : lista) {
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
				// num_modserv and des_art76, at positions 43 and 44, are bound with setInt in this
				// table. The PAND methods bind their num_mod_serv and des_art76 with setString.
				StatementHelper.setInt(contador, ps, obj.getNum_modserv());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getDes_art76());
				contador++;
				// des_carorig, at position 45, appears only in this table's column list.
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
				// Positions 56 and 57 take usuarioSOL. Positions 58 and 59 take the object's
				// dates.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				ps.addBatch();

				ctdEntidades++;
				// Same flush rule as the other inserts. For 7 rows and a batch size of 5, the
				// batches are rows 1 to 5 and rows 6 to 7.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
					ps.executeBatch();
				}
			}

		}

		return true;
	}
	/**
	 * Builds a header from totals computed by a second SQL resource for the RUC, period and
	 * ticket. It uses an AjustePostRCE constructor that takes eight amounts and no fec_modif. The
	 * book code comes from keyUsu.getCodLibro(), whereas calcularTotalesRC takes it as a
	 * parameter. Any exception, including one from reading the resource, is wrapped in a new
	 * Exception that keeps it as the cause. The last row wins, and no row gives null.
	 */
	@Override
	public AjustePostRCE calcularTotalesND(KeyUsu keyUsu, String num_ajus_post, String num_ticket,
			String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,
			Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws Exception {
		// Declared outside the try, so the return after the try sees the last value assigned in
		// the loop.
		AjustePostRCE obj = null;
		Connection conexion = this.getConnection(keyUsu);
		try {
			InputStream sqlStream = InconsistenciaRCEDAOImpl.class
					.getResourceAsStream("/rce/ajustepost/consolidado_ajusterce_nd_grilla.sql");
			// Loaded the same way as in calcularTotalesRC: an absolute classpath path, with the
			// bytes decoded in the platform default charset.
			String query = new String(Utilitario.toByteArray(sqlStream));
			// The SQL resource's three parameters take the RUC, the tax period and the ticket of the
			// load, whose rows (in its own table) the header sums.
			LOGGER.info("QUERY calcularTotalesND :" + query);
			try (PreparedStatement ps = conexion.prepareStatement(query)) {
				ps.setString(1, keyUsu.getNumRuc());
				ps.setString(2, keyUsu.getPerTribu());
				ps.setString(3, num_ticket);
				ResultSet res = ps.executeQuery();
				while (res.next()) {
					String num_ruc = keyUsu.getNumRuc();
					String per_periodo_tribu = keyUsu.getPerTribu();
					String cod_libro = keyUsu.getCodLibro();
					// The result labels differ from the header names. mto_val_adquisiciones,
					// mto_otros, mto_retencion, mto_renta_bruta, mto_renta_neta and mto_impuesto
					// feed val_adq, otros_trib, retencion_igv, rta_bta, rta_neta and imp_retenido.
					// Flagged text gives ZERO, so '0', an empty value and NULL all end up as 0.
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
					// Eight amounts go in the order val_adq, otros_trib, sum_total_cp,
					// retencion_igv, rta_bta, deduc_costo, rta_neta, imp_retenido. The dg, dgng,
					// dng, isc, icbp and imb totals are not supplied by this call.
					obj = new AjustePostRCE(num_ajus_post, num_ruc, per_periodo_tribu, cod_libro, num_ticket,
							ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior,
							ind_ajuste_posterior_ple, cod_situacion, cnt_total_documentos, mto_total_val_adq,
							mto_total_otros_trib, mto_sum_total_cp, mto_total_retencion_igv, mto_total_rta_bta,
							mto_total_deduc_costo, mto_total_rta_neta, mto_total_imp_retenido, cod_usuregis, fec_regis);
				}

			}
		} catch (Exception ex) {
			// Wrapping keeps the caught exception as the cause, unlike in the detail readers, so
			// its stack trace stays available to the caller.
			throw new Exception(ex);
		}
		return obj;
	}
	/**
	 * Returns the next header number for the RUC and period in keyUsu: the highest NUM_AJUS_POST,
	 * taken as an integer, plus one. MAX over no rows yields one row holding NULL, getInt maps
	 * that to 0, and the result is 1. With stored values '1', '2' and '10' the result is 11.
	 */
	@Override
	public Integer correlativo(KeyUsu keyUsu) throws Exception {
		// CAST makes the comparison numeric. Compared as text, '9' would rank above '10', and the
		// next number would come out as 10, a value already in use.
		String sentencia = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a"
				+ " WHERE a.NUM_RUC = ? AND a.PER_PERIODO_TRIBU = ?;";
		PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sentencia);
		pstmt.setString(1, keyUsu.getNumRuc());
		pstmt.setString(2, keyUsu.getPerTribu());
		ResultSet rs = pstmt.executeQuery();
		// The start value 1 survives only if the result set has no row at all. With the usual
		// single aggregate row, it is overwritten.
		Integer total = 1;
		while (rs.next()) {
			total = rs.getInt("correlativo") + 1;
		}
		return total;
	}
	/**
	 * Empties AJUSTEPOST completely, for every RUC and period, since the statement has no WHERE
	 * clause. keyUsu only selects the connection. Exceptions propagate as thrown, without the
	 * getLoggerFallido wrapping that the COMPAJUSTPOST* deletes apply.
	 */
	@Override
	public boolean eliminarPorMigra(KeyUsu keyUsu) throws Exception {
		LOGGER.info("sentencia:DELETE FROM AJUSTEPOST");
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement("DELETE FROM AJUSTEPOST");) {
			ps.executeUpdate();
		}
		return true;
	}
	/**
	 * Batch insert of header rows into AJUSTEPOST, taking every value from the objects, audit
	 * users included. Each chunk runs in its own transaction: autocommit is switched off just
	 * before executeBatch, the chunk is committed, and autocommit is switched back on. A failure
	 * rolls back only the chunk in flight. Chunks committed before it stay in the table, and the
	 * exception is rethrown, wrapped with a message from getLoggerFallido.
	 */
	@Override
	public boolean insertarMasivoAjustPost(KeyUsu keyUsu, List<AjustePostRCE> lista) throws Exception {

		// One connection is fetched and kept in cn, so that setAutoCommit, commit and rollback act
		// on the same connection that prepared the statement.
		Connection cn = getConnection(keyUsu);
		try {
			// The same 35 columns, in the same order, as insertCabAjustPost.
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
					// Positions 32 and 33 come from getCod_usuregis and getCod_usumodif, so the
					// objects must carry the audit users. insertCabAjustPost writes usuarioSOL
					// there instead.
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());
					ps.addBatch();

					ctdEntidades++;
					// With a batch size of 500 and 1200 headers, three transactions commit 500,
					// 500 and 200 rows.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
						// Autocommit is off only around executeBatch, so the queued rows are sent
						// and committed as one unit. Rows added with addBatch before this point
						// were only queued, not executed.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						// Switched back on right after commit, so a failure while binding the next
						// row finds autocommit true, and the catch skips the rollback.
						cn.setAutoCommit(true);
					}
				}

			}

		} catch (Exception ex) {
			// Autocommit is false only when the failure happened between setAutoCommit(false) and
			// setAutoCommit(true), that is, in executeBatch or commit. Only then is there an open
			// transaction to roll back.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), ex);
		} finally {
			// Restores autocommit on every exit path, including after a rollback, so the
			// connection leaves this method in autocommit mode.
			cn.setAutoCommit(true);
		}
		return true;
	}
	/**
	 * Deletes every row of COMPAJUSTPOST, whatever the period, returns true on success, and wraps
	 * any failure with a getLoggerFallido message naming the table.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOST(KeyUsu keyUsu, String perPeriodoTributario) throws Exception {
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOST");) {
			LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOST");
			ps.executeUpdate();
		} catch (Exception ex) {
			// getLoggerFallido builds the message from the action text and the table name, and the
			// caught exception is kept as the cause.
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), ex);
		}
		return true;
	}

	/**
	 * Unconditional delete of every row in COMPAJUSTPOSTND. Failures are wrapped with the table
	 * name, just as for COMPAJUSTPOST.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTND(KeyUsu keyUsu,String perPeriodoTributario) throws Exception {
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOSTND")){
		    LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTND");
		    pstmt.executeUpdate();
		    // Returning inside the try still closes the statement before the method exits.
		    return true;
		}catch (Exception e) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ","COMPAJUSTPOSTND"),e);
		}
	}

	/**
	 * Unconditional delete of every row in COMPAJUSTPOSTPAG, with the same return and wrapping
	 * rules as the other detail-table deletes.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAG(KeyUsu keyUsu,String perPeriodoTributario) throws Exception {
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOSTPAG")){
		    LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAG");
		    pstmt.executeUpdate();
		    return true;
		}catch (Exception e) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ","COMPAJUSTPOSTPAG"),e);
		}
	}

	/**
	 * Unconditional delete of every row in COMPAJUSTPOSTPAS, with the same return and wrapping
	 * rules as the other detail-table deletes.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAS(KeyUsu keyUsu,String perPeriodoTributario) throws Exception {
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOSTPAS")){
		    LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAS");
		    pstmt.executeUpdate();
		    return true;
		}catch (Exception e) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ","COMPAJUSTPOSTPAS"),e);
		}
	}

	/**
	 * Unconditional delete of every row in COMPAJUSTPOSTPAND, with the same return and wrapping
	 * rules as the other detail-table deletes.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAND(KeyUsu keyUsu,String perPeriodoTributario) throws Exception {
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOSTPAND")){
		    LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTPAND");
		    pstmt.executeUpdate();
		    return true;
		}catch (Exception e) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ","COMPAJUSTPOSTPAND"),e);
		}
	}

	/**
	 * Transactional batch insert into COMPAJUSTPOST, 87 columns per row. The audit users come from
	 * the objects, and each chunk commits on its own, as in insertarMasivoAjustPost. There is no
	 * por_tasa_igv column here, so every bind from mto_tipo_cambio onward sits one position
	 * earlier than in the usuarioSOL overload.
	 */
	@Override
	public boolean insertMasivoCompAjusPost(KeyUsu keyUsu,List<CompAjustPostRCE> lista) throws Exception {
		Connection cn = getConnection(keyUsu);
		try {

			// 87 names. The only difference from the usuarioSOL overload's list is that
			// por_tasa_igv does not appear between cod_moneda and mto_tipo_cambio.
			String sentencia = getSentenceInsert("COMPAJUSTPOST",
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
					"cod_estado_comprobante",
					"fec_emision",
					"fec_venc_pag",
					"num_cdp_rango_final",
					"cod_tipodocidentidad_proveedor",
					"num_docidentidad_proveedor",
					"nom_razonsocial_proveedor",
					"cod_moneda",
					"mto_tipo_cambio",
					"ann_dam_dsi",
					"mto_bi_gravado_dg",
					"mto_igv_ipm_dg",
					"mto_bi_gravado_dgng",
					"mto_igv_ipmd_gng",
					"mto_bi_gravado_dng",
					"mto_igv_ipm_dng",
					"mto_valor_adq_ng",
					"cod_dam_dsilc",
					"cod_clasif_bienservic",
					"mto_imb",
					"cod_car_orig_indeoi",
					"ind_detraccion",
					"cod_tipo_nota",
					"mto_isc",
					"mto_icbp",
					"mto_otros_trib",
					"mto_total_cp",
					"cod_id_proyecto",
					"por_participacion",
					"num_inconsistencias",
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
					"des_campo_libre_37",
					"des_campo_libre_38",
					"des_campo_libre_39",
					"cod_usuregis",
					"cod_usumodif",
					"fec_regis",
					"fec_modif");

			Integer ctdEntidades = 0;
			try (PreparedStatement pstmt = cn.prepareStatement(sentencia)) {
				// Declared before the loop and reset to 0 for every row, so each row's binds start
				// at position 1.
				int contador = 0;

				for (CompAjustPostRCE obj : lista) {
					contador = 0;
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_ajuste_posterior());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_ruc());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getPer_peri_tributa());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_libro());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_car());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getInd_propuesta_ajuste());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getInd_tipo_ajuste_posterior());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_tipo_cdp());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_serie_cdp());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_cdp());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_ticket());
					contador=contador+1;	StatementHelper.setInt(contador, pstmt,obj.getNum_operacion());
					contador=contador+1;	StatementHelper.setInt(contador, pstmt,obj.getNum_registro());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_tipo_carga());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_estado_comprobante());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_emision());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_venc_pag());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_cdp_rango_final());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_tipodocidentidad_proveedor());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNum_docidentidad_proveedor());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getNom_razonsocial_proveedor());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_moneda());
					// Position 23 is mto_tipo_cambio here, the slot that por_tasa_igv holds in the
					// other overload.
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_tipo_cambio());
					contador=contador+1;	StatementHelper.setInt(contador, pstmt,obj.getAnn_dam_dsi());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_bi_gravado_dg());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_igv_ipm_dg());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_bi_gravado_dgng());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_igv_ipmd_gng());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_bi_gravado_dng());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_igv_ipm_dng());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_valor_adq_ng());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_dam_dsilc());
					contador=contador+1;	StatementHelper.setInt(contador, pstmt,obj.getCod_clasif_bienservic());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_imb());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_car_orig_indeoi());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getInd_detraccion());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_tipo_nota());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_isc());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_icbp());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_otros_trib());
                                        contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getMto_total_cp());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_id_proyecto());
					contador=contador+1;	StatementHelper.setBigDecimal(contador, pstmt,obj.getPor_participacion());
					contador=contador+1;	StatementHelper.setInt(contador, pstmt,obj.getNum_inconsistencias());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_1());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_2());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_3());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_4());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_5());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_6());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_7());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_8());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_9());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_10());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_11());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_12());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_13());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_14());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_15());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_16());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_17());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_18());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_19());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_20());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_21());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_22());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_23());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_24());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_25());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_26());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_27());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_28());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_29());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_30());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_31());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_32());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_33());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_34());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_35());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_36());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_37());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_38());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getDes_campo_libre_39());
					// Positions 84 to 87 copy the object's audit users and dates.
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_usuregis());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_usumodif());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_regis());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_modif());
					
					pstmt.addBatch();
					ctdEntidades++;
					// commit every 5000 rows and at the end of the list
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :"+ctdEntidades);
						// Same per-chunk transaction as in insertarMasivoAjustPost. With a batch
						// size of 1000 and 2001 rows, the commits hold 1000, 1000 and 1 rows.
						cn.setAutoCommit(false);
						pstmt.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Rolls back only when a chunk was being executed or committed. Chunks committed
			// earlier remain in COMPAJUSTPOST after the exception is thrown.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ","COMPAJUSTPOST"),e);
		} finally {
			cn.setAutoCommit(true);
		}
		return true;
	}

	/**
	 * Transactional batch insert into COMPAJUSTPOSTND, with the same 59 columns as the usuarioSOL
	 * overload. The audit users come from each object, and each executed chunk is committed.
	 */
	@Override
	public boolean insertMasivoCompAjusPostND(KeyUsu keyUsu, List<CompAjustPostNDRCE> lista) throws Exception {
		Connection cn = getConnection(keyUsu);
		// sentencia and ctdEntidades are declared before the try, and the SQL is built inside it.
		// So a failure in getSentenceInsert also reaches the catch, where autocommit is still true
		// and no rollback is attempted.
		String sentencia = "";
		Integer ctdEntidades = 0;
		try {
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
					// num_modserv and des_art76 are bound with setInt, as in the usuarioSOL
					// overload for this table.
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
					// Positions 56 to 59 take the object's own audit values.
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// With a batch size of 20 and 45 rows, the commits hold 20, 20 and 5 rows.
					if (((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH) == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Same guard as in the other transactional inserts: rollback only when executeBatch or
			// commit was under way.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTND"), e);
		} finally {
			cn.setAutoCommit(true);
		}

		return true;
	}

	/**
	 * Transactional counterpart of the first method in this class, for COMPAJUSTPOSTPAND. It uses
	 * the same 87 columns in the same order, but takes the audit users from each object instead of
	 * usuarioSOL. Each executed chunk is committed, and the chunk that fails is rolled back.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAND(KeyUsu keyUsu, List<CompAjustPostPANDRCE> lista) throws Exception {
		Connection cn = getConnection(keyUsu);
		String sentencia = "";
		Integer ctdEntidades = 0;
		try {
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
					// num_mod_serv and des_art76, at positions 43 and 44, are strings in this
					// table. cod_estado_anot, at 45, is an integer.
					StatementHelper.setString(contador, ps, obj.getNum_mod_serv());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_art76());
					contador++;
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
					// Positions 84 to 87 hold the object's audit users and dates.
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					if (((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH) == 0) || (ctdEntidades == lista.size())) {
						LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :" + ctdEntidades);
						// Autocommit goes off just for this chunk, so executeBatch and commit form
						// one transaction. Switching it back on at once keeps binding errors in
						// later rows outside any transaction.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Rolls back only the chunk in flight. Chunks already committed remain in
			// COMPAJUSTPOSTPAND.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} finally {
			cn.setAutoCommit(true);
		}

		return true;
	}

    /**
     * Transactional batch insert into COMPAJUSTPOSTPAG, using an explicit Iterator rather than a
     * for-each loop. The 96 columns and their order match the usuarioSOL overload. The audit users
     * come from each object, and each executed chunk is committed separately.
     */
    @Override
    public boolean  insertMasivoCompAjusPostPAG(KeyUsu keyUsu, List<CompAjustPostPagRCE> lista) throws Exception {
        // insercion por lote
        Connection cn = getConnection(keyUsu);
        try {
        	String sentencia = this.getSentenceInsert("COMPAJUSTPOSTPAG", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag", 
        			"num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "por_tasa_igv", 
        			"des_cuo", "num_asiento", "ann_duadsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_bi_gravado_dgng", "mto_igv_ipm_dgng", "mto_bi_gravado_dng", 
        			"mto_igv_ipm_dng", "mto_valor_adq_ng", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_tipo_cambio", "cod_id_proyecto", 
        			"cod_duadsi", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc", "cod_error_1tc", "cod_error_2nohab", 
        			"cod_error_3renexon", "cod_error_4provruc", "cod_medio_pago", "cod_estado_comp", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", 
        			"des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", 
        			"des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", 
        			"des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", 
        			"des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", 
        			"des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", 
        			"des_campo_libre_39", "des_campo_libre_40", "des_campo_libre_41", "des_campo_libre_42", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
            Integer ctdEntidades = 0;
            // obj and contador live outside the loop and are reassigned for every element.
            // contador is reset before the first bind, so ++contador yields 1.
            CompAjustPostPagRCE obj = null;
            int contador = 0;
            try (PreparedStatement ps = cn.prepareStatement(sentencia);) {
                Iterator<CompAjustPostPagRCE> it = lista.iterator();
                while (it.hasNext()) {
                    contador = 0;
                    obj = it.next();
                    // The pre-increment happens inside the call, so the counter is raised before
                    // it is passed. This first bind uses position 1, and the last bind, fec_modif,
                    // uses 96.
                    StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc());
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                    StatementHelper.setString(++contador, ps, obj.getCod_libro());
                    StatementHelper.setString(++contador, ps, obj.getCod_car());
                    StatementHelper.setString(++contador, ps, obj.getInd_propuesta_ajuste());
                    StatementHelper.setString(++contador, ps, obj.getInd_tipo_ajuste_posterior());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_serie_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_ticket());
                    StatementHelper.setInt(++contador, ps, obj.getNum_operacion());
                    StatementHelper.setInt(++contador, ps, obj.getNum_registro());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_carga());
                    StatementHelper.setString(++contador, ps, obj.getCod_estado());
                    StatementHelper.setString(++contador, ps, obj.getFec_emision()); 
                    StatementHelper.setString(++contador, ps, obj.getFec_venc_pag()); 
                    StatementHelper.setString(++contador, ps, obj.getNum_cdp_rango_final());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipodocidentidad_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getNum_docidentidad_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getNom_razonsocial_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getCod_moneda());
                    // Positions 23 to 26 are por_tasa_igv, des_cuo, num_asiento and ann_duadsi,
                    // the same run as in the usuarioSOL overload.
                    StatementHelper.setBigDecimal(++contador, ps, obj.getPor_tasa_igv());
                    StatementHelper.setString(++contador, ps, obj.getDes_cuo());
                    StatementHelper.setString(++contador, ps, obj.getNum_asiento()); 
                    StatementHelper.setInt(++contador, ps, obj.getAnn_duadsi());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dg());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dg());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dgng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dgng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_valor_adq_ng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_isc());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_icbp());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_otros_trib());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_cp());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_tipo_cambio());
                    StatementHelper.setString(++contador, ps, obj.getCod_id_proyecto());
                    StatementHelper.setString(++contador, ps, obj.getCod_duadsi());
                    StatementHelper.setString(++contador, ps, obj.getFec_dep_detraccion());
                    StatementHelper.setString(++contador, ps, obj.getNum_dep_detraccion());
                    StatementHelper.setInt(++contador, ps, obj.getCod_cp_reten());
                    StatementHelper.setInt(++contador, ps, obj.getCod_clas_bienservc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_1tc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_2nohab());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_3renexon());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_4provruc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_medio_pago());
                    StatementHelper.setInt(++contador, ps, obj.getCod_estado_comp());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_1());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_2());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_3());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_4());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_5());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_6());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_7());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_8());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_9());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_10());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_11());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_12());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_13());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_14());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_15());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_16());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_17());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_18());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_19());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_20());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_21());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_22());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_23());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_24());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_25());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_26());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_27());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_28());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_29());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_30());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_31());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_32());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_33());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_34());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_35());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_36());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_37());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_38());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_39());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_40());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_41());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_42());
                    // Positions 93 to 96 come from the object's audit getters.
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                    StatementHelper.setString(++contador, ps, obj.getFec_regis());
                    StatementHelper.setString(++contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades++;
                    // Flush test on the running total. With a batch size of 300 and 301 rows, a
                    // full chunk commits after row 300 and a one-row chunk after row 301.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :" + ctdEntidades);
                        cn.setAutoCommit(false);
                        ps.executeBatch();
                        cn.commit();
                        cn.setAutoCommit(true);
                    }
                }

            }
        } catch (Exception e) {
            // Same rollback guard as in the other transactional inserts, written as a comparison
            // with false.
            if (cn.getAutoCommit() == false) {
                cn.rollback();
            }
            throw new Exception(this.getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
        } finally {
            cn.setAutoCommit(true);

        }
        return true;
    }

    /**
     * Transactional batch insert into COMPAJUSTPOSTPAS, with the 76 columns of the usuarioSOL
     * overload, numbered one by one in the comments between the binds. The audit users and dates
     * come from the objects, and each executed chunk commits on its own.
     */
    @Override
	public boolean insertMasivoCompAjusPostPAS(KeyUsu keyUsu, List<CompAjustPostPasRCE> lista) throws Exception {
		// final only prevents reassigning the local variable. The same connection serves the
		// prepare, commit, rollback and autocommit reset.
		final Connection cn = getConnection(keyUsu);
		try {
			// Built inside the try, so an exception from getSentenceInsert is caught and wrapped
			// like an insert failure.
			final String sentencia = getSentenceInsert("COMPAJUSTPOSTPAS", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag", "num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "por_tasa_igv", "cod_cuo", "num_asiento", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_tipo_cambio", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc", "cod_error_1tc", "cod_error_3renexon", "cod_medio_pago", "cod_estado_comp", "cod_error_2nohab", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
				for (CompAjustPostPasRCE obj : lista) {
					int contador = 0;
//					  1
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
//					  2
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
//					  3
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
//					  4
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
//					  5
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
//					  6
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
//					  7
					contador++;
					StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
//					  8
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
//					  9
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
//					  10
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
//					  11
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
//					  12
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_operacion());
//					  13
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_registro());
//					  14
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
//					  15
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_estado());
//					  16
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_emision());
//					  17
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
//					  18
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
//					  19
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor());
//					  20
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
//					  21
					contador++;
					StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
//					  22
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_moneda());
//					  23
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
//					  24
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_cuo());
//					  25
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_asiento());
//					  26
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravado_dg());
//					  27
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_ipm_dg());
//					  28
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
//					  29
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
//					  30
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
//					  31
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
//					  32
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_dep_detraccion());
//					  33
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_dep_detraccion());
//					  34
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_cp_reten());
//					  35
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_clas_bienservc());
//					  36
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_error_1tc());
//					  37
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_error_3renexon());
//					  38
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_medio_pago());
//					  39
					contador++;
					StatementHelper.setInt(contador, ps, obj.getCod_estado_comp());
//					  40
					contador++;
					// cod_error_2nohab, at position 40, comes after cod_estado_comp, mirroring the
					// column list and obtenerCompAjusPostPAS.
					StatementHelper.setInt(contador, ps, obj.getCod_error_2nohab());
//					  41
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
//					  42
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
//					  43
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
//					  44
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
//					  45
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
//					  46
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
//					  47
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
//					  48
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
//					  49
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
//					  50
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
//					  51
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
//					  52
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
//					  53
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
//					  54
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
//					  55
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
//					  56
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
//					  57
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
//					  58
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
//					  59
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
//					  60
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
//					  61
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
//					  62
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
//					  63
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
//					  64
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
//					  65
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
//					  66
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
//					  67
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
//					  68
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
//					  69
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
//					  70
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
//					  71
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
//					  72
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
//					  73
					contador++;
					// Positions 73 to 76 take the object's own audit values. At 73 and 74 the
					// usuarioSOL overload writes usuarioSOL instead.
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
//					  74
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
//					  75
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
//					  76
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// run and commit the batch every 5000 rows and at the end of the list
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPostPAS>> cantidad :" + ctdEntidades);
						// Each chunk executes and commits in its own transaction. With a batch
						// size of 400 and 1000 rows, the third commit holds 200 rows.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}

				}
			}
		} catch (Exception e) {
			// Rollback happens only for a failure inside executeBatch or commit. Chunks committed
			// before it remain in COMPAJUSTPOSTPAS.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		} finally {
			// Autocommit is restored on every exit, so the connection leaves this method in
			// autocommit mode whether or not the insert succeeded.
			cn.setAutoCommit(true);
		}
		return true;
	}

}
