package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger
			.getLogger(AjustePosteriorRCEDAO.class);

	public boolean insertMasivoCompAjusPostPAND(Connection conexion,
			List<CompAjustPostPANDRCE> lista) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("COMPAJUSTPOSTPAND",
					"num_ajuste_posterior", "num_ruc", "per_peri_tributa",
					"cod_libro", "cod_car", 
					"ind_propuesta_ajuste",
					"ind_tipo_ajuste_posterior",
					"cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket",
					"num_operacion", "num_registro", "cod_tipo_carga",
					"cod_estado", "fec_emision", "cod_moneda",
					"mto_valor_adquisiciones", "mto_otros", "mto_total_cp",
					"cod_tipo_cp_cf", "num_serie_cp_cf", "ann_damdua",
					"num_cp_doc_cf", "mto_retencion_igv", "mto_tipo_cambio",
					"cod_pais_residencia", "des_razonsocial_sujeto",
					"des_domicilio", "cod_sujeto", "cod_beneficiario",
					"des_razonsocial_beneficiario", "cod_pais_beneficiario",
					"des_vinculo", "mto_rtabta", "mto_deduc_costo",
					"mto_rta_neta", "mto_tasa_retencion", "mto_impto_retenido",
					"num_convenio", "mto_exoneracion_aplicada",
					"cod_tipo_renta", "num_mod_serv", "des_art76",
					"cod_estado_anot", "num_cuo", "num_asiento",
					"des_campo_libre_1", "des_campo_libre_2",
					"des_campo_libre_3", "des_campo_libre_4",
					"des_campo_libre_5", "des_campo_libre_6",
					"des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10",
					"des_campo_libre_11", "des_campo_libre_12",
					"des_campo_libre_13", "des_campo_libre_14",
					"des_campo_libre_15", "des_campo_libre_16",
					"des_campo_libre_17", "des_campo_libre_18",
					"des_campo_libre_19", "des_campo_libre_20",
					"des_campo_libre_21", "des_campo_libre_22",
					"des_campo_libre_23", "des_campo_libre_24",
					"des_campo_libre_25", "des_campo_libre_26",
					"des_campo_libre_27", "des_campo_libre_28",
					"des_campo_libre_29", "des_campo_libre_30",
					"des_campo_libre_31", "des_campo_libre_32",
					"des_campo_libre_33", "des_campo_libre_34",
					"des_campo_libre_35", "des_campo_libre_36", "cod_usuregis",
					"cod_usumodif", "fec_regis", "fec_modif");

			Integer ctdEntidades = 0;

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				for (CompAjustPostPANDRCE obj : lista) {
					int contador = 0;

					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getInd_propuesta_ajuste());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getInd_tipo_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_ticket());
					contador++;
					StatementHelper
							.setInt(contador, ps, obj.getNum_operacion());
					contador++;
					StatementHelper
							.setInt(contador, ps, obj.getNum_registro());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_carga());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_estado());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_moneda());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_valor_adquisiciones());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_otros());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_total_cp());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_cp_cf());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_serie_cp_cf());
					contador++;
					StatementHelper
							.setInt(contador, ps, obj.getAnn_dam_dua());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_cp_doc_cf());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_retencion_igv());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_tipo_cambio());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_pais_residencia());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_razonsocial_sujeto());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_domicilio());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_sujeto());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_razonsocial_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_pais_beneficiario());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_vinculo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_rta_bta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_deduc_costo());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_rta_neta());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_tasa_retencion());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_impto_retenido());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_convenio());
					contador++;
					StatementHelper.setBigDecimal(contador, ps,
							obj.getMto_exoneracion_aplicada());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_tipo_renta());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_mod_serv());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_art76());
					contador++;
					StatementHelper.setInt(contador, ps,
							obj.getCod_estado_anot());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_cuo());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getNum_asiento());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_1());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_2());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_3());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_4());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_5());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_6());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_7());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_8());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_9());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_10());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_11());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_12());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_13());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_14());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_15());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_16());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_17());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_18());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_19());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_20());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_21());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_22());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_23());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_24());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_25());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_26());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_27());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_28());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_29());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_30());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_31());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_32());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_33());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_34());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_35());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getDes_campo_libre_36());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps,
							obj.getFec_modif());

					ps.addBatch();
					ctdEntidades++;
					// run the batch every 5000 rows and after the last row
					if (ctdEntidades % 5000 == 0
							|| ctdEntidades == lista.size()) {
						LOGGER.info("<<insertMasivoCompAjusPostPAND>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Insertando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+ e);
			}
		}
		return true;
	}

	public boolean eliminarDocModAjusPost(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro,String cars) throws ExceptionBD {
		try {

			String strSentencia = "DELETE FROM DOCUMODCOMPAJUST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s) ";
			
			strSentencia = String.format(strSentencia, cars);

			LOGGER.info("SENTENCIA ELIMINAR REGISTROS DOCUMENTO MODIFICADO AJUSTE POSTERIOR : "
					+ strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, indTipoAjustePosterior);
			ps.setString(4, codLibro);

			ps.executeUpdate();

			return true;
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "DOCUMODCOMPAJUST"), e);
		}
	}

	public boolean eliminarCompAjusPostPAG(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {

			String strSentencia = "DELETE FROM COMPAJUSTPOSTPAG WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_CAR IN (%s) ";
			
			strSentencia = String.format(strSentencia, cars);

			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR PAG : "
					+ strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, indTipoAjustePosterior);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}

	public boolean eliminarCompAjusPostPAS(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {

			String strSentencia = "DELETE FROM COMPAJUSTPOSTPAS WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_CUO IN (%s) ";
			
			strSentencia = String.format(strSentencia, cars);

			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR PAS : "
					+ strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, indTipoAjustePosterior);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		}
	}

	public boolean eliminarCompAjusPostPAND(Connection conexion, String numRuc,
			String perPeriodoTributario, String indTipoAjustePosterior,String cars)
			throws ExceptionBD {
		try {

			String strSentencia = "DELETE FROM COMPAJUSTPOSTPAND WHERE NUM_RUC = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND NUM_CUO IN (%s) ";

			strSentencia = String.format(strSentencia, cars);
			
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR PAND : "
					+ strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, indTipoAjustePosterior);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Eliminando datos en la tabla ", "COMPAJUSTPOSTPAND"), e);
		}
	}

	public Integer totalRegistrosCompAjusPostPAG(Connection conexion,
			String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro) throws ExceptionBD {
		try {

			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOSTPAG comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

			PreparedStatement sentencia = conexion
					.prepareStatement(strSentencia);
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR ANTERIOR PAG [RC]: "
					+ strSentencia);
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			return filas;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
		}
	}

	public Integer totalRegistrosCompAjusPostPAS(Connection conexion,
			String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior,String codLibro) throws ExceptionBD {
		try {

			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPAJUSTPOSTPAS comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? ";

			PreparedStatement sentencia = conexion
					.prepareStatement(strSentencia);
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario + "00");
			sentencia.setString(3, indTipoAjustePosterior);
			sentencia.setString(4, codLibro);

			LOGGER.info("SENTENCIA TOTAL REGISTRO AJUSTE POSTERIOR PAS : "
					+ strSentencia);
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			return filas;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido(
					"Buscando datos en la tabla ", "COMPAJUSTPOSTPAS"), e);
		}
	}

}
