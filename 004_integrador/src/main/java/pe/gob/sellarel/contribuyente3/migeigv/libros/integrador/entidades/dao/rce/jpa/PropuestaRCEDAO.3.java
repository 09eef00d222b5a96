package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the RCE purchase proposal table PROPCOMPACT. getLoggerFallido, used when a query
 * fails, is inherited from SentenciasRCE.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {


	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

	
	
	/**
	 * Returns one page of active proposals (COD_SITUACION '1', not free operations) for a RUC,
	 * period and include/exclude flag. Blank filter arguments are skipped. The result is an empty
	 * list when nothing matches, never null.
	 */
	public List<PropCompAct> buscar(Connection conexion, String numRuc,
			String perPeriodoTributario,  int codTipoOpe, 
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente,
			String codCar, String codTipoCDP, String serie, String numCp,
			String codInconsistencia, int page, int perPage,  
			String indIncluExcluCar, String codOrigenInconsistencia) throws ExceptionBD {

		try {

			List<PropCompAct> lista = new ArrayList<>();
			// The CASE yields '0' when the proposal has no inconsistencies. Otherwise it yields
			// the lowest COD_CLASE among active ('1') inconsistencies of types '2' or '3' for the
			// same origin, or NULL if none match. Its placeholder is the first '?' in the text,
			// which is why codOrigenInconsistencia leads the parameter list.
			String strSentencia = "SELECT prop.*, CASE prop.NUM_INCONSISTENCIAS"
					+ " WHEN 0 THEN '0' ELSE"
					+ " (SELECT MIN(i.COD_CLASE) FROM INCONSIST i"
					+ " where i.NUM_RUC = prop.NUM_RUC"
					+ " AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and i.COD_CAR = prop.COD_CAR"
					+ " and i.COD_ORIGEN = ? "
					+ " and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3')) END COD_CLASE"
					 +", doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
					+ " FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on "
					+ " doc.NUM_RUC = prop.NUM_RUC"
					+ " AND doc.COD_LIBRO = prop.COD_LIBRO"
					+ " AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR"
					+ " AND doc.NUM_DOCU_MOD = 1"
					+ " WHERE prop.NUM_RUC = ?"
					+ " AND prop.PER_PERI_TRIBUTA = ?"
					+ " and prop.COD_SITUACION = '1'"
					+ " AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = ? ";
			// The order must match the placeholders as they appear in the text: origin (inside the
			// select list), RUC, period, include/exclude flag. Every filter appended below adds
			// its values after these, in the same order as its '?' marks.
			List<String> parametros = new ArrayList<>(Arrays.asList(codOrigenInconsistencia, numRuc,
					perPeriodoTributario, indIncluExcluCar));
			StringBuilder stb = new StringBuilder();
			// page is zero-based. With page 2 and perPage 20, offset is 40 and the query returns
			// rows 41 to 60.
			Integer offset = page * perPage;
			stb.append(strSentencia);
			// The amount range is applied only when both bounds are present; a single bound is
			// ignored. The same holds for the emission dates below.
			if (!Util.isNullorEmptyString(montoDesde)
					&& !Util.isNullorEmptyString(montoHasta)) {
				// Each appended fragment starts with "and" and ends with a space, so fragments can
				// be chained after the base sentence in any combination.
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}
			if (!Util.isNullorEmptyString(fecEmisionIni)
					&& !Util.isNullorEmptyString(fecEmisionFin)) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}
			if (!Util.isNullorEmptyString(codCar)) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}
			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}
			if (!Util.isNullorEmptyString(codTipoCDP)) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}

			// codInconsistencia is a comma-separated list of codes. "000" and the real codes are
			// OR'ed inside one parenthesised group, so they widen the match instead of narrowing
			// it. For example, "000,A,B" gives "and (prop.NUM_INCONSISTENCIAS = 0 OR EXISTS (...
			// IN(?,?) ... COD_ORIGEN = ?))" and binds A, B, origin.
			if (!Util.isNullorEmptyString(codInconsistencia)) {
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				// "000" selects the records without inconsistencies
				if (tiposObservacion.contains("000")) {
					stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
					// "OR " is added only when other codes follow. A lone "000" closes as
					// "(prop.NUM_INCONSISTENCIAS = 0 )".
					stb.append(tiposObservacion.size() > 1 ? "OR " : "");
				} else {
					stb.append("AND (");
				}
				List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
				if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()) {
					StringBuilder stbto = new StringBuilder();
					// One '?' per code, with the value bound in the same pass, so the placeholders
					// and parametros stay aligned. Three codes give "?,?,?".
					for(int i = 0; i < tiposObservacionSinNI.size(); i++) {
						if (i == 0) {
							stbto.append("?");
						} else if (i > 0) {
							stbto.append(",?");
						}
						parametros.add(tiposObservacionSinNI.get(i));
					}
					stb.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR");
					stb.append(" AND B.COD_INCONSIS IN(" +  stbto + ")");
					stb.append(" AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = ?) ");
					// The origin is bound a second time because the EXISTS has its own COD_ORIGEN
					// placeholder. It comes after the codes because it follows the IN list in the
					// text.
					parametros.add(codOrigenInconsistencia);
				}
				stb.append(") ");
		}
			// LIMIT takes offset first, then row count. Both are concatenated rather than bound,
			// so they are not in parametros. The ORDER BY gives each page a fixed position in the
			// sequence of results.
			stb.append("ORDER BY prop.COD_TIPO_CDP, prop.NUM_SERIE_CDP, prop.NUM_CDP LIMIT " + offset + "," + perPage);

			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			// JDBC parameters are 1-based. Every value, amounts and dates included, is bound as a
			// string, leaving conversion to the database.
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}
			
			// The logged text still holds '?' placeholders; the bound values are not shown.
			LOGGER.info("SENTENCIA BUSCAR PROPUESTA : " + stb.toString());

			ResultSet rs = sentencia.executeQuery();

			while (rs.next()) {
				String num_ruc = rs.getString("num_ruc");
				String cod_car = rs.getString("cod_car");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				// These amount columns are read without a null check, so a NULL or non-numeric
				// value throws and ends up as ExceptionBD. The columns guarded with
				// isNullorEmptyString instead become null.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt returns 0 for SQL NULL, so a missing count reads the same as zero. The
				// same applies to ind_inclu_exclu_car, num_operacion and num_registro.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
				String ind_detraccion = rs.getString("ind_detraccion");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");
				String ann_cdp = rs.getString("ann_cdp");
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal (rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal (rs.getString("mto_imb"));
				String  des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String  des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String  des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String  des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String  des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String  des_campo_libre_6 = rs.getString("des_campo_libre_6");					
				String  des_campo_libre_7 = rs.getString("des_campo_libre_7");					
				String  des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String  des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String  des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String  des_campo_libre_11 = rs.getString("des_campo_libre_11");					
				String  des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String  des_campo_libre_13 = rs.getString("des_campo_libre_13");					
				String  des_campo_libre_14 = rs.getString("des_campo_libre_14");					
				String  des_campo_libre_15 = rs.getString("des_campo_libre_15");					
				String  des_campo_libre_16 = rs.getString("des_campo_libre_16");					
				String  des_campo_libre_17 = rs.getString("des_campo_libre_17");					
				String  des_campo_libre_18 = rs.getString("des_campo_libre_18");					
				String  des_campo_libre_19 = rs.getString("des_campo_libre_19");					
				String  des_campo_libre_20 = rs.getString("des_campo_libre_20");					
				String  des_campo_libre_21 = rs.getString("des_campo_libre_21");					
				String  des_campo_libre_22 = rs.getString("des_campo_libre_22");					
				String  des_campo_libre_23 = rs.getString("des_campo_libre_23");					
				String  des_campo_libre_24 = rs.getString("des_campo_libre_24");					
				String  des_campo_libre_25 = rs.getString("des_campo_libre_25");					
				String  des_campo_libre_26 = rs.getString("des_campo_libre_26");					
				String  des_campo_libre_27 = rs.getString("des_campo_libre_27");					
				String  des_campo_libre_28 = rs.getString("des_campo_libre_28");					
				String  des_campo_libre_29 = rs.getString("des_campo_libre_29");					
				String  des_campo_libre_30 = rs.getString("des_campo_libre_30");					
				String  des_campo_libre_31 = rs.getString("des_campo_libre_31");					
				String  des_campo_libre_32 = rs.getString("des_campo_libre_32");					
				String  des_campo_libre_33 = rs.getString("des_campo_libre_33");					
				String  des_campo_libre_34 = rs.getString("des_campo_libre_34");					
				String  des_campo_libre_35 = rs.getString("des_campo_libre_35");					
				String  des_campo_libre_36 = rs.getString("des_campo_libre_36");					
				String  des_campo_libre_37 = rs.getString("des_campo_libre_37");					
				String  des_campo_libre_38 = rs.getString("des_campo_libre_38");					
				String  des_campo_libre_39 = rs.getString("des_campo_libre_39");
				String  cod_usuregis = rs.getString("cod_usuregis");
				String  cod_usumodif = rs.getString("cod_usumodif");
				String  fec_regis = rs.getString("fec_regis");
				String  fec_modif = rs.getString("fec_modif");
				// Alias produced by the CASE. It is '0', a class code, or null as described above.
				String cod_clase = rs.getString("cod_clase");
				String fec_emision_mod = rs.getString("fec_emision_mod");
				String cod_tipo_cdp_mod = rs.getString("cod_tipo_cdp_mod");
				String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
				String num_cdp_mod = rs.getString("num_cdp_mod");

				lista.add(PropCompAct.builder()
						.num_ruc(num_ruc)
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
						.cod_clase(cod_clase)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.build()
						);

			}

			return lista;
		} catch (Exception e) {
			// Any failure is wrapped as ExceptionBD with the table name. This covers SQL errors as
			// well as number parsing of the amount columns.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
	
}
