package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the PROPCOMPACT table: batch insertion of rows, update of
 * the inclusion/exclusion indicator and construction of the export query.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

	
	/**
	 * Queues one insert per element on a single prepared statement and runs them in batches with
	 * auto-commit off. An empty list runs no statement and still returns true.
	 */
	public boolean agregarMasivo(Connection conexion, List<PropCompAct> objs)throws ExceptionBD{
		try{
			// set autocommit to false
			conexion.setAutoCommit(false);
			
			// The column order here is the bind order below: positions 1 to 101, with mto_total_cp
			// at 55 and the four audit columns at 98 to 101. Adding, removing or moving a column
			// means changing both lists the same way.
			String sentencia = getSentenceReplace("PROPCOMPACT", "num_ruc","cod_libro","cod_car","cod_tipo_cdp","num_serie_cdp","num_cdp",
					"per_peri_tributa","fec_emision","fec_venc_pag","num_cpd_rang_final","cod_tipo_doc_ident_proveedor","num_doc_identidad_proveedor",
					"nom_razsocial_proveedor","cod_tipo_carga","cod_situacion","cod_moneda","cod_estado_comprobante",
					"ind_oper_gratuita","cod_tipo_nota","ind_editable","num_inconsistencias","ind_inf_incompleta",
					"ind_modificado_contribuyente","plazo_visualizacion","ind_detraccion","cod_ciiu",
					"des_ciiu","ind_inclu_exclu_car","porc_participacion","cod_bbss","cod_id_proyecto","ann_cdp",
					"cod_dep_aduanera","ind_fuente_cp","lis_num_casilla","por_tasa_retencion","num_ticket","num_operacion","num_registro",
					"nom_archivo","des_mensaje","ind_carga_tipo_cambio","mto_cambio_moneda_extranjera",
					"mto_cambio_moneda_dolares","mto_tipo_cambio",
					"mto_bi_gravada_dg","mto_igv_dg","mto_bi_gravada_dgng","mto_igv_dgng","mto_bi_gravada_dng",
					"mto_igv_dng","mto_valor_adq_ng","mto_icbp","mto_otros_trib",
					"mto_total_cp","mto_isc","mto_imb","por_tasa_igv",
					
					"des_campo_libre_1","des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5",
					"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9","des_campo_libre_10",
					"des_campo_libre_11","des_campo_libre_12","des_campo_libre_13","des_campo_libre_14","des_campo_libre_15",
					"des_campo_libre_16","des_campo_libre_17","des_campo_libre_18","des_campo_libre_19","des_campo_libre_20",
					"des_campo_libre_21","des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25",
					"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29","des_campo_libre_30",
					"des_campo_libre_31","des_campo_libre_32","des_campo_libre_33","des_campo_libre_34","des_campo_libre_35",
					"des_campo_libre_36","des_campo_libre_37","des_campo_libre_38","des_campo_libre_39",
					
					"cod_usuregis","cod_usumodif","fec_regis","fec_modif");


		// Counts queued rows across the whole list. It is compared with objs.size() to find the
		// last row.
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

			for (PropCompAct obj : objs) {
				
				// Each row binds again from parameter 1. Every one of the 101 positions is
				// overwritten, so no value carries over from the previous row.
				int contador = 0;
				
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ruc());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_libro());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_cdp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_emision());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_situacion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_moneda());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
				
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_editable());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_detraccion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_ciiu());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_ciiu());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPorc_participacion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_bbss());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
				contador++;
				StatementHelper.setString(contador, ps, obj.getAnn_cdp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
				contador++;
				StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
				contador++;
				StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ticket());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_operacion());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_registro());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNom_archivo());
				contador++;
				StatementHelper.setString(contador, ps, obj.getDes_mensaje());
				contador++;
				
				StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
				
				
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
				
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
				StatementHelper.setString(contador, ps, obj.getCod_usuregis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_usumodif());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());

				// Queues the row only. Nothing reaches the database until executeBatch below.
				ps.addBatch();

				ctdEntidades++;
				// Sends the batch every 5000 rows and once more at the last row. For example,
				// 12,000 rows are sent at 5000, 10000 and 12000. Without the size check, a final
				// partial batch would never be executed.
				if (ctdEntidades % 5000 == 0 || ctdEntidades == objs.size()) {
					LOGGER.info("<<agregarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
					
					//executing the statement  
					ps.executeBatch();
				}
			}
			
		}
			
		}catch(Exception e){
			// Any failure, including one in the middle of the list, ends the loop and reaches the
			// caller as ExceptionBD. Rows after the failing one are not queued.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Restores auto-commit whether or not the inserts succeeded. Under JDBC, switching
				// auto-commit back on during an open transaction commits that transaction. An
				// error here is only logged, so it does not hide an exception already being
				// thrown.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Success is reported as true. Failures are reported only through ExceptionBD.
		return true;
	}
	

	
	/**
	 * Sets the inclusion/exclusion indicator and the audit fields on every PROPCOMPACT row for the
	 * given RUC, period and CAR. All six values are bound as text, in the order of the
	 * placeholders.
	 */
	public boolean editarPorIndIncluExcluCar(Connection conexion, String indIncluExcluCar, String codUsuModif, String fecModif, 
    		String numRuc, String perPeriodoTributario, String codCar)throws ExceptionBD{
		try(PreparedStatement ps = conexion.prepareStatement("UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?")){		
			StatementHelper.setString(1, ps,indIncluExcluCar);
			StatementHelper.setString(2, ps,codUsuModif);
			StatementHelper.setString(3, ps,fecModif);
			
			StatementHelper.setString(4, ps,numRuc);
			StatementHelper.setString(5, ps,perPeriodoTributario);
			StatementHelper.setString(6, ps,codCar);
			LOGGER.info("sentencia:"+"UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?");
			// The affected-row count is not read, so the method returns true even when no row
			// matched.
			ps.executeUpdate();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
		return true;
	}
	
	/**
	 * Builds and returns the SELECT text for the export; it does not run it. The #{campos} token
	 * stays in the text for the caller to fill. numRuc, perPeriodoTributario and indIncluExcluCar
	 * are dereferenced unconditionally, so a null in any of them ends as ExceptionBD.
	 */
	public String exportar(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin,
			String numDocAdquiriente, String codCar, String codTipoCDP, String serie, String numCp, String codInconsistencia, String indIncluExcluCar) throws ExceptionBD{
		try{
			// An indicator of "1" selects inconsistency origin "2". Any other value selects origin
			// "1". This value is used only in the EXISTS filter below.
			String codOrigen = indIncluExcluCar.equals("1") ? "2" : "1";
			// quoted values have their single quotes doubled so they stay literals in the SQL text
			String strSentencia = "SELECT #{campos} FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' "
					.replace("[COD_ORIGEN]", codOrigen)
					.replace("[NUM_RUC]", numRuc.replace("'", "''"))
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario.replace("'", "''"))
					.replace("[IND_INCLU_EXCLU_CAR]", indIncluExcluCar.replace("'", "''"));

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			

			// The range applies only when both bounds are non-empty. With one bound missing, no
			// amount filter is added.
			if ( montoDesde != null && !montoDesde.isEmpty()
					&& montoHasta != null && !montoHasta.isEmpty()) {
				// amounts go unquoted into the SQL text, so only numeric values are accepted
				String desde = new BigDecimal(montoDesde.trim()).toPlainString();
				// new BigDecimal throws on non-numeric text, and that ends as ExceptionBD.
				// toPlainString drops exponent notation, so "1E+3" is written as 1000.
				String hasta = new BigDecimal(montoHasta.trim()).toPlainString();
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN "+desde+"    and "+hasta+"  ");
			}

			// The date range likewise needs both ends. The dates are compared as quoted literals
			// in whatever format the caller sends.
			if ( fecEmisionIni != null && !fecEmisionIni.isEmpty()
					&& fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
				stb.append("and prop.FEC_EMISION  BETWEEN '"+fecEmisionIni.replace("'", "''")+"'    and '"+fecEmisionFin.replace("'", "''")+"'  ");
			}
				
			// Each optional filter starts with "and" and ends with spaces. The fixed text ends
			// with a space, so the filters can be appended in any order.
			if ( codCar != null && !codCar.isEmpty()) {
				stb.append("and prop.COD_CAR = '"+codCar.replace("'", "''")+"'  ");
			}
			if ( numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = '"+numDocAdquiriente.replace("'", "''")+"'  ");

			}
			if ( codTipoCDP != null && !codTipoCDP.isEmpty()) {
				stb.append("and prop.COD_TIPO_CDP = '"+codTipoCDP.replace("'", "''")+"'  ");
			}
			if ( serie != null && !serie.isEmpty()) {
				stb.append("and prop.NUM_SERIE_CDP = '"+serie.replace("'", "''")+"'  ");
			}
			if ( numCp != null && !numCp.isEmpty()) {
				stb.append("and prop.NUM_CDP = '"+numCp.replace("'", "''")+"'  ");
			}		
			
			if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
				 // Codes are separated by commas and are not trimmed, so "01, 02" yields '01' and
				 // ' 02'. A value of only commas splits into an empty list, and then no
				 // inconsistency filter is added.
				 List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));

				 if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
					 
					StringBuilder stbto = new StringBuilder(); 
					// Quotes each code and puts a comma before every code except the first. For
					// example, "01,02" becomes '01','02'.
					for (int i = 0; i < tiposObservacion.size(); i++) {
						if ( i == 0) {
							stbto.append("'" + tiposObservacion.get(i).replace("'", "''") + "'");
						} else if ( i > 0) {
							stbto.append(",'" + tiposObservacion.get(i).replace("'", "''") + "'");
						}
					}
					
					// Keeps only rows that have at least one active inconsistency (COD_ESTADO '1')
					// among the requested codes and of the origin chosen from the indicator.
					stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B "
							+ "WHERE prop.NUM_RUC = B.NUM_RUC "
									
									+ "AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA "
											
									+ "AND prop.COD_CAR = B.COD_CAR "
											
									+ "AND B.COD_INCONSIS IN("+ stbto +") "
											
									+ "AND B.COD_ESTADO = '1' "
											
									+ "AND B.COD_ORIGEN = '"+codOrigen+"') "
									);

				}
			}

			// The filters follow the order in which they were appended, and each ends with
			// trailing spaces.
			return  stb.toString();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}


}
