package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * JDBC access for the post-adjustment tables of the RCE book. Every method takes its connection
 * from getConnection(keyUsu); statements are closed here, but the connection itself is not.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

	/**
	 * Empties the whole COMPAJUSTPOSTND table. perPeriodoTributario is not used, so rows of every
	 * period are removed. Returns true on success; any failure is rethrown with a message naming
	 * the table.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTND(KeyUsu keyUsu,String perPeriodoTributario) throws Exception {
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement("DELETE FROM COMPAJUSTPOSTND")){
		    LOGGER.info("sentencia:DELETE FROM COMPAJUSTPOSTND");
		    pstmt.executeUpdate();
		    return true;
		}catch (Exception e) {
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ","COMPAJUSTPOSTND"),e);
		}
	}

	/**
	 * Empties the whole COMPAJUSTPOSTPAG table regardless of perPeriodoTributario, which is not
	 * used. Returns true on success, otherwise rethrows with the table name.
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
	 * Empties the whole COMPAJUSTPOSTPAS table regardless of perPeriodoTributario, which is not
	 * used. Returns true on success, otherwise rethrows with the table name.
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
	 * Empties the whole COMPAJUSTPOSTPAND table regardless of perPeriodoTributario, which is not
	 * used. Returns true on success, otherwise rethrows with the table name.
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
	 * Batch-inserts every element of lista into COMPAJUSTPOST, committing in chunks of 5000.
	 * Returns true once all chunks are committed; on failure the open chunk is rolled back and an
	 * exception is thrown.
	 */
	@Override
	public boolean insertMasivoCompAjusPost(KeyUsu keyUsu,List<CompAjustPostRCE> lista) throws Exception {
		Connection cn = getConnection(keyUsu);
		try {

			// Column list for the insert, 87 columns in total; each needs exactly one matching
			// setter in the loop below, in the same position.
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

			// Counts rows added to the batch so far across the whole list; it drives the chunk
			// flushes below.
			Integer ctdEntidades = 0;
			try (PreparedStatement pstmt = cn.prepareStatement(sentencia)) {
				int contador = 0;

				for (CompAjustPostRCE obj : lista) {
					// The parameter index restarts at zero for each row. The order of the setters
					// below must match the column order passed to getSentenceInsert one for one;
					// inserting or moving a column in only one of the two places shifts every
					// later value into the wrong column.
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
					// Numeric fields such as operation, record, year, classification and
					// inconsistency count are bound as integers and amounts as BigDecimal, so the
					// getter types must stay in step with these setter calls.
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
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_usuregis());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getCod_usumodif());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_regis());
					contador=contador+1;	StatementHelper.setString(contador, pstmt,obj.getFec_modif());
					
					pstmt.addBatch();
					ctdEntidades++;
					// commit every 5000 rows and at the end of the list
					if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :"+ctdEntidades);
						// Autocommit is switched off just around each flush so that one chunk of
						// up to 5000 rows is committed as a unit; chunks already committed stay in
						// the table if a later chunk fails.
						cn.setAutoCommit(false);
						pstmt.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {
			// Rollback only runs when a failure hit between setAutoCommit(false) and commit;
			// earlier failures leave autocommit on, so nothing is pending and no rollback is
			// attempted.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			// The original exception is kept as the cause; callers only see the generic message
			// from getLoggerFallido plus that cause.
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ","COMPAJUSTPOST"),e);
		} finally {
			// Restores autocommit on every exit path, so the shared connection returned by
			// getConnection is not left in manual-commit mode for later callers.
			cn.setAutoCommit(true);
		}
		return true;
	}

}
