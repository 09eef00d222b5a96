package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);


	public boolean editarMasivoIncluirExcluir(final Connection conexion, List<PropCompAct> objs)
			throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			Integer ctdEntidades = 0;
			SentenciaSet[] sentenciaSets = {SentenciaSet.getNew("ind_inclu_exclu_car", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")};
			String update = getSentenceUpdate("PROPCOMPACT",
					sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
			);
			PreparedStatement ps = conexion.prepareStatement(update);
			for (PropCompAct obj : objs) {
				int contador = 0;
				contador++;
				StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ticket());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_operacion());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_registro());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNom_archivo());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_usumodif());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ruc());
				ps.addBatch();
				ctdEntidades++;
				if (ctdEntidades % 5000 == 0 || ctdEntidades == objs.size()) {
					LOGGER.info("<<editarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	public String exportarTipoCambioMasivo(String numRuc, String perPeriodoTributario, String codMoneda) throws Exception {
		try {
			String sentencia = String.format("SELECT DISTINCT #{campos} " +
					"FROM PROPCOMPACT p " +
					"WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s " +
					"AND p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL", numRuc, perPeriodoTributario, codMoneda);
			return sentencia;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	public String exportarTipoCambioMasivoNota(String numRuc, String perPeriodoTributario, String codMoneda) throws Exception {
		try {
			String sentencia = String.format("SELECT DISTINCT #{campos} "
							+ "FROM PROPCOMPACT p "
							+ "left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
							+ "WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s "
							+ "AND p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL",
					numRuc, perPeriodoTributario, codMoneda);
			return sentencia;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
	public List<PropCompAct> listaTipoCambioMasivoVacioME(
			String numRuc, String periodo, String codMoneda, String fecEmision,
			final Connection conexion) throws ExceptionBD {
		try {
			List<PropCompAct> list = new ArrayList<>();
			String sentencia = "SELECT * FROM PROPCOMPACT p "
					+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
							+ "AND p.COD_MONEDA = ? AND p.FEC_EMISION = ? "
									+ "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL "
									+ "AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL "
									+ "UNION ALL "
									+ "SELECT p.* FROM PROPCOMPACT p "
									+ "left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC "
									+ "AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
									+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
									+ "AND p.COD_MONEDA = ? AND d.FEC_EMISION_MOD = ? "
									+ "AND P.COD_TIPO_CDP IN('07','87') "
									+ "AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL "
									+ "AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL "
									+ "AND p.MTO_TIPO_CAMBIO IS NULL "
									+ "AND d.FEC_EMISION_MOD IS NOT NULL";
			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			// the same four values are bound in each branch of the UNION
			pstmt.setString(1, numRuc);
			pstmt.setString(2, periodo);
			pstmt.setString(3, codMoneda);
			pstmt.setString(4, fecEmision);
			pstmt.setString(5, numRuc);
			pstmt.setString(6, periodo);
			pstmt.setString(7, codMoneda);
			pstmt.setString(8, fecEmision);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				String num_ruc      = rs.getString("num_ruc");
				String cod_car      = rs.getString("cod_car");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp       = rs.getString("num_cdp");
				String fec_emision   = rs.getString("fec_emision");
				String fec_venc_pag   = rs.getString("fec_venc_pag");
				String num_cpd_rang_final       = rs.getString("num_cpd_rang_final");
				String cod_tipo_doc_ident_proveedor       = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor       = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor       = rs.getString("nom_razsocial_proveedor");
				BigDecimal mto_bi_gravada_dg       = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng       = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc       = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp       = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib       = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp       = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda       = rs.getString("cod_moneda");
				BigDecimal mto_tipo_cambio       = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))
						? null:new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga       = rs.getString("cod_tipo_carga");
				String cod_situacion       = rs.getString("cod_situacion");
				String cod_estado_comprobante       = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita       = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota       = rs.getString("cod_tipo_nota");
				String ind_editable       = rs.getString("ind_editable");
				String per_peri_tributa      = rs.getString("per_peri_tributa");
				Integer num_inconsistencias       = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta       = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente       = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion       = rs.getString("plazo_visualizacion");
				String cod_ciiu     = rs.getString("cod_ciiu");
				String des_ciiu     = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
				String ind_detraccion       = rs.getString("ind_detraccion");
				String porc_participacion       = rs.getString("porc_participacion");
				String cod_bbss       = rs.getString("cod_bbss");
				String cod_id_proyecto       = rs.getString("cod_id_proyecto");
				String ann_cdp       = rs.getString("ann_cdp");
				String cod_dep_aduanera       = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp       = rs.getString("ind_fuente_cp");
				String lis_num_casilla       = rs.getString("lis_num_casilla");
				String por_tasa_retencion       = rs.getString("por_tasa_retencion");
				String num_ticket       = rs.getString("num_ticket");
				Integer num_operacion       = rs.getInt("num_operacion");
				Integer num_registro       = rs.getInt("num_registro");
				String nom_archivo       = rs.getString("nom_archivo");
				String des_mensaje       = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio       = rs.getString("ind_carga_tipo_cambio");
				BigDecimal mto_cambio_moneda_extranjera       = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))
						? null:new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares       = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))
						? null:new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg       = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng       = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng       = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng       = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng       = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb       = new BigDecimal(rs.getString("mto_imb"));
			
				String des_campo_libre_1     = rs.getString("des_campo_libre_1");
				String des_campo_libre_2     = rs.getString("des_campo_libre_2");
				String des_campo_libre_3     = rs.getString("des_campo_libre_3");
				String des_campo_libre_4     = rs.getString("des_campo_libre_4");
				String des_campo_libre_5     = rs.getString("des_campo_libre_5");
				String des_campo_libre_6     = rs.getString("des_campo_libre_6");
				String des_campo_libre_7     = rs.getString("des_campo_libre_7");
				String des_campo_libre_8     = rs.getString("des_campo_libre_8");
				String des_campo_libre_9     = rs.getString("des_campo_libre_9");
				
				String des_campo_libre_10    = rs.getString("des_campo_libre_10");
				String des_campo_libre_11    = rs.getString("des_campo_libre_11");
				String des_campo_libre_12    = rs.getString("des_campo_libre_12");
				String des_campo_libre_13    = rs.getString("des_campo_libre_13");
				String des_campo_libre_14    = rs.getString("des_campo_libre_14");
				String des_campo_libre_15    = rs.getString("des_campo_libre_15");
				String des_campo_libre_16    = rs.getString("des_campo_libre_16");
				String des_campo_libre_17    = rs.getString("des_campo_libre_17");
				String des_campo_libre_18    = rs.getString("des_campo_libre_18");
				String des_campo_libre_19    = rs.getString("des_campo_libre_19");
				
				String des_campo_libre_20    = rs.getString("des_campo_libre_20");
				String des_campo_libre_21    = rs.getString("des_campo_libre_21");
				String des_campo_libre_22    = rs.getString("des_campo_libre_22");
				String des_campo_libre_23    = rs.getString("des_campo_libre_23");
				String des_campo_libre_24    = rs.getString("des_campo_libre_24");
				String des_campo_libre_25    = rs.getString("des_campo_libre_25");
				String des_campo_libre_26    = rs.getString("des_campo_libre_26");
				String des_campo_libre_27    = rs.getString("des_campo_libre_27");
				String des_campo_libre_28    = rs.getString("des_campo_libre_28");
				String des_campo_libre_29    = rs.getString("des_campo_libre_29");
				
				String des_campo_libre_30    = rs.getString("des_campo_libre_30");
				String des_campo_libre_31    = rs.getString("des_campo_libre_31");
				String des_campo_libre_32    = rs.getString("des_campo_libre_32");
				String des_campo_libre_33    = rs.getString("des_campo_libre_33");
				String des_campo_libre_34    = rs.getString("des_campo_libre_34");
				String des_campo_libre_35    = rs.getString("des_campo_libre_35");
				String des_campo_libre_36    = rs.getString("des_campo_libre_36");
				String des_campo_libre_37    = rs.getString("des_campo_libre_37");
				String des_campo_libre_38    = rs.getString("des_campo_libre_38");
				String des_campo_libre_39    = rs.getString("des_campo_libre_39");
				String cod_usuregis     = rs.getString("cod_usuregis");
				String cod_usumodif     = rs.getString("cod_usumodif");
				String fec_regis        = rs.getString("fec_regis");
				String fec_modif        = rs.getString("fec_modif");
				list.add(PropCompAct.builder().num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_situacion(cod_situacion)
						.fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag)
						.num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda)
						.cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota)
						.ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)
						.ind_inclu_exclu_car(ind_inclu_exclu_car)
						.ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion)
						.cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp)
						.cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla)
						.por_tasa_retencion(por_tasa_retencion)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						.mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng)
						.mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp)
						.mto_isc(mto_isc)
						.mto_imb(mto_imb)
						
						.des_campo_libre_1(des_campo_libre_1)
						.des_campo_libre_2(des_campo_libre_2)
						.des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4)
						.des_campo_libre_5(des_campo_libre_5)
						.des_campo_libre_6(des_campo_libre_6)
						.des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8)
						.des_campo_libre_9(des_campo_libre_9)
						
						.des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11)
						.des_campo_libre_12(des_campo_libre_12)
						.des_campo_libre_13(des_campo_libre_13)
						.des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15)
						.des_campo_libre_16(des_campo_libre_16)
						.des_campo_libre_17(des_campo_libre_17)
						.des_campo_libre_18(des_campo_libre_18)
						.des_campo_libre_19(des_campo_libre_19)
						
						.des_campo_libre_20(des_campo_libre_20)
						.des_campo_libre_21(des_campo_libre_21)
						.des_campo_libre_22(des_campo_libre_22)
						.des_campo_libre_23(des_campo_libre_23)
						.des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25)
						.des_campo_libre_26(des_campo_libre_26)
						.des_campo_libre_27(des_campo_libre_27)
						.des_campo_libre_28(des_campo_libre_28)
						.des_campo_libre_29(des_campo_libre_29)
						
						.des_campo_libre_30(des_campo_libre_30)
						.des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32)
						.des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34)
						.des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38)
						.des_campo_libre_39(des_campo_libre_39)
												
						.cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif).build());
			}
			return list;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

}
