package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for post-adjustment records in the RCE tables. Every public method takes the
 * caller's connection and never closes it, and every failure is rethrown as ExceptionBD.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

	/**
	 * Returns how many COMPAJUSTPOSTND rows match all four filters. All four values are bound as
	 * strings, in the order the placeholders appear.
	 */
	public Integer totalRegistrosCompAjusPostND(Connection conexion, String numRuc, String perPeriodoTributario,
																String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
		try {
			String strSentencia = "SELECT COUNT(1) ROW_COUNT "
					+ "FROM COMPAJUSTPOSTND comp "
					+ "WHERE comp.NUM_RUC = ? "
					+ "AND comp.PER_PERI_TRIBUTA = ? "
					+ "AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? "
					+ "AND comp.COD_LIBRO = ? ";

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR NO DOMICILIADO : " + strSentencia);

			// Stays 0 if the result set has no row. COUNT(1) always returns exactly one row, so
			// the loop reads a single value.
			int filasCantidad = 0;

			try (PreparedStatement sentencia = conexion.prepareStatement(strSentencia)) {
				sentencia.setString(1, numRuc);
				sentencia.setString(2, perPeriodoTributario);
				sentencia.setString(3, indTipoAjustePosterior);
				sentencia.setString(4, codLibro);
				try (ResultSet rsult = sentencia.executeQuery()) {
					while (rsult.next()) {
						filasCantidad = rsult.getInt("ROW_COUNT");
					}
					return filasCantidad;
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTND"), e);
		}
	}

	/**
	 * Deletes the COMPAJUSTPOSTND rows matching the four fixed filters whose COD_CAR is one of the
	 * values in cars. It returns true whenever no exception is thrown, whether or not any row was
	 * removed.
	 */
	public boolean eliminarCompAjusPostND(Connection conexion, String numRuc, String perPeriodoTributario,
																				String indTipoAjustePosterior, String codLibro, String cars) throws ExceptionBD {
		try {
			// cars is the already formatted list of COD_CAR values; each value is bound to its own placeholder in the IN clause
			List<String> valoresCar = valoresListaIn(cars);
			String strSentencia = "DELETE FROM COMPAJUSTPOSTND"
					+ " WHERE NUM_RUC = ?"
					+ " AND PER_PERI_TRIBUTA = ?"
					+ " AND IND_TIPO_AJUSTE_POSTERIOR = ?"
					+ " AND COD_LIBRO = ?"
					+ " AND COD_CAR IN (%s) ";

			// Builds one placeholder per parsed value, so the SQL text never contains the values
			// themselves. For example, three values give "COD_CAR IN (?,?,?)".
			strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(valoresCar.size(), "?")));

			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR NO DOMICILIADO : " + strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, indTipoAjustePosterior);
			ps.setString(4, codLibro);
			// Placeholders 1 to 4 are the fixed filters, so the IN values start at index 5. With
			// three values they take indices 5, 6 and 7, and the loop must follow the order of
			// valoresCar.
			int indice = 5;
			for (String valorCar : valoresCar) {
				ps.setString(indice++, valorCar);
			}
			ps.executeUpdate();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		}
		return true;
	}

	/**
	 * Splits a comma-separated list into plain values. Commas and whitespace between items are
	 * skipped. A value in single quotes keeps its inner spaces and commas, and a doubled quote
	 * inside it stands for one quote. An unquoted value runs up to the next comma and is trimmed.
	 * For example, "'A', 'B''C', D ,E" gives [A, B'C, D, E]. An empty or blank string gives an
	 * empty list. A null string throws NullPointerException, which the caller wraps in
	 * ExceptionBD.
	 */
	private static List<String> valoresListaIn(String lista) {
		List<String> valores = new ArrayList<>();
		int i = 0;
		int n = lista.length();
		while (i < n) {
			char c = lista.charAt(i);
			if (Character.isWhitespace(c) || c == ',') {
				i++;
				continue;
			}
			StringBuilder valor = new StringBuilder();
			// An opening quote is consumed here and is not part of the value.
			if (c == '\'') {
				i++;
				while (i < n) {
					char d = lista.charAt(i++);
					if (d != '\'') {
						valor.append(d);
					} else if (i < n && lista.charAt(i) == '\'') {
						valor.append('\'');
						i++;
					} else {
						break;
					}
				}
				// Characters after a closing quote and before the next comma are read on the next
				// pass as a separate unquoted value.
				valores.add(valor.toString());
			} else {
				while (i < n && lista.charAt(i) != ',') {
					valor.append(lista.charAt(i++));
				}
				valores.add(valor.toString().trim());
			}
		}
		return valores;
	}

	/**
	 * Bulk insert into DOCUMODCOMPAJUST. It returns true when no exception is thrown, and an empty
	 * list executes nothing.
	 */
	public boolean insertMasivoDocModAjusPost(Connection conexion, List<DocuModCompAjustRCE> lista)throws ExceptionBD{	
		try {
			// Auto-commit is turned off so the batches are not committed one statement at a time.
			// The finally block turns it back on, and under JDBC that change commits any work
			// still pending on this connection.
			conexion.setAutoCommit(false);
			String sentencia =
					getSentenceInsert	(
							"DOCUMODCOMPAJUST",
							"num_ajus_post","num_ruc","cod_libro","cod_car",
							"num_docu_mod","fec_emision_mod","cod_tipo_cdp_mod","num_serie_cdp_mod","num_cdp_mod",
							"ind_tipo_ajuste_posterior","cod_usuregis","fec_regis","cod_usumodif","fec_modif");
			Integer ctdEntidades=0;
			try(PreparedStatement ps= conexion.prepareStatement(sentencia);){
				for(DocuModCompAjustRCE obj: lista){
					// contador restarts at 1 for every object. The order of the setter calls must
					// match the column order passed to getSentenceInsert exactly: 14 columns and
					// 14 bindings here. Inserting or moving a column in only one of the two lists
					// shifts every later value into the wrong column.
					int contador=0;
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ajus_post());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_libro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_car());
					// num_docu_mod is bound as an integer. Every other column of this table is
					// bound as a string, dates included.
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_docu_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_emision_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_serie_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp_mod());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_tipo_ajuste_posterior());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// Sends the batch every 5000 rows and once more after the last object, so no
					// rows are left unsent. For example, 12000 objects flush at 5000, 10000 and
					// 12000. For 10000 objects the final flush happens at the 5000 boundary.
					if(ctdEntidades % 5000 == 0 || ctdEntidades==lista.size()) {
						LOGGER.info("<<insertMasivoDocModAjusPost>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		}catch(Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DOCUMODCOMPAJUST"), e);
		}finally{
			try {
				// Runs on both success and failure so the caller gets the connection back with
				// auto-commit on. A failure here is only logged, so it cannot hide the original
				// exception.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}

		return true;
	}

	/**
	 * Bulk insert into COMPAJUSTPOSTPAG, with the same batching, auto-commit handling and return
	 * rules as insertMasivoDocModAjusPost.
	 */
	public boolean insertMasivoCompAjusPostPAG(Connection conexion, List<CompAjustPostPagRCE> lista)throws ExceptionBD{
		try {
			conexion.setAutoCommit(false);
			String sentencia =
					getSentenceInsert	(
							"COMPAJUSTPOSTPAG",
							"num_ajuste_posterior","num_ruc","per_peri_tributa","cod_libro","cod_car",
							"ind_propuesta_ajuste","ind_tipo_ajuste_posterior","cod_tipo_cdp","num_serie_cdp",
							"num_cdp","num_ticket","num_operacion","num_registro","cod_tipo_carga",
							"cod_estado","fec_emision","fec_venc_pag","num_cdp_rango_final","cod_tipodocidentidad_proveedor","num_docidentidad_proveedor",
							"nom_razonsocial_proveedor","cod_moneda","por_tasa_igv","des_cuo","num_asiento",
							"ann_duadsi","mto_bi_gravado_dg","mto_igv_ipm_dg","mto_bi_gravado_dgng","mto_igv_ipm_dgng",
							"mto_bi_gravado_dng","mto_igv_ipm_dng","mto_valor_adq_ng","mto_isc","mto_icbp", 
							"mto_otros_trib","mto_total_cp","mto_tipo_cambio","cod_id_proyecto","cod_duadsi", 
							"fec_dep_detraccion","num_dep_detraccion","cod_cp_reten","cod_clas_bienservc",
							"cod_error_1tc","cod_error_2nohab","cod_error_3renexon","cod_error_4provruc",
							"cod_medio_pago","cod_estado_comp",
							"des_campo_libre_1","des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5",
							"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9","des_campo_libre_10",
							"des_campo_libre_11","des_campo_libre_12","des_campo_libre_13","des_campo_libre_14","des_campo_libre_15",
							"des_campo_libre_16","des_campo_libre_17","des_campo_libre_18","des_campo_libre_19","des_campo_libre_20",
							"des_campo_libre_21","des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25",
							"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29","des_campo_libre_30",
							"des_campo_libre_31","des_campo_libre_32","des_campo_libre_33","des_campo_libre_34","des_campo_libre_35",
							"des_campo_libre_36","des_campo_libre_37","des_campo_libre_38","des_campo_libre_39","des_campo_libre_40",
							"des_campo_libre_41","des_campo_libre_42",
							"cod_usuregis","cod_usumodif","fec_regis","fec_modif"
					);
			Integer ctdEntidades=0;
			try(PreparedStatement ps= conexion.prepareStatement(sentencia);){
				for(CompAjustPostPagRCE obj: lista){
					// The 96 bindings below must follow the 96 columns above one for one. Note
					// that the audit columns are listed as cod_usuregis, cod_usumodif, fec_regis,
					// fec_modif, which differs from the order used for DOCUMODCOMPAJUST.
					int contador=0;
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ajuste_posterior());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_libro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_car());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_propuesta_ajuste());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getInd_tipo_ajuste_posterior());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_ticket());
					// num_operacion, num_registro, ann_duadsi and the code columns from
					// cod_cp_reten to cod_estado_comp are bound as integers. The rate and amount
					// columns are bound as BigDecimal, and everything else is bound as a string.
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_operacion());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getNum_registro());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipo_carga());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_emision());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_venc_pag());					
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_cdp_rango_final());					
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_tipodocidentidad_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_docidentidad_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNom_razonsocial_proveedor());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_moneda());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getPor_tasa_igv());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_cuo());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_asiento());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getAnn_duadsi());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dg());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dg());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dgng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dgng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravado_dng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_ipm_dng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_valor_adq_ng());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_isc());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_icbp());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_otros_trib());					
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_total_cp());
					contador=contador+1;StatementHelper.setBigDecimal(contador,ps, obj.getMto_tipo_cambio());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_id_proyecto());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_duadsi());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_dep_detraccion());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getNum_dep_detraccion());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_cp_reten());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_clas_bienservc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_1tc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_2nohab());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_3renexon());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_error_4provruc());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_medio_pago());
					contador=contador+1;StatementHelper.setInt(contador,ps, obj.getCod_estado_comp());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_1());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_2());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_3());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_4());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_5());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_6());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_7());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_8());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_9());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_10());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_11());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_12());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_13());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_14());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_15());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_16());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_17());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_18());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_19());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_20());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_21());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_22());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_23());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_24());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_25());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_26());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_27());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_28());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_29());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_30());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_31());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_32());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_33());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_34());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_35());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_36());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_37());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_38());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_39());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_40());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_41());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getDes_campo_libre_42());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador=contador+1;StatementHelper.setString(contador,ps, obj.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Flushes every 5000 rows and after the last object. For example, 7500 objects
					// are sent in two executions, of 5000 rows and then 2500 rows.
					if(ctdEntidades % 5000 == 0 || ctdEntidades==lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		}catch(Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}finally{
			try {
				// Restores auto-commit, which under JDBC commits the pending batches. A failure
				// here is logged and does not replace any exception already thrown.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}

		return true;
	}

}
