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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

	/**
	 * Returns one page of active rows (COD_SITUACION '1') from COMPLIBRO for one RUC, period, book
	 * and adjustment number, narrowed by whichever optional filters are non-empty. page is
	 * zero-based, and any failure is rethrown as ExceptionBD.
	 */
	public List<CompLibroRCE> buscar(Connection conexion, String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior, String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie, String numCp,String codInconsistencia, int page, int perPage ) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();

			// Origin code used both in the COD_CLASE subquery and in the EXISTS filter on
			// INCONSIST, so the two always look at the same origin.
			String codOrigen = "3";

			// Values bound to the '?' placeholders, in order of appearance
			List<String> parametros = new ArrayList<>();

			// COD_CLASE is '0' for rows with no inconsistencies; otherwise it is the lowest
			// COD_CLASE among active type 2 or 3 inconsistencies of this origin. The left join
			// keeps rows that have no DOCUMODLIB entry with NUM_DOCU_MOD = 1, leaving the *_MOD
			// columns null.
			String strSentencia = ("SELECT prop.*, " +
					 				"       CASE prop.NUM_INCONSISTENCIAS " +
									"              WHEN 0 THEN '0' " +
									"              ELSE (SELECT MIN(i.COD_CLASE) " +
									"                    FROM INCONSIST i " +
									"                    where i.NUM_RUC = prop.NUM_RUC " +
									"                    AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA " +
									"                    and i.COD_CAR = prop.COD_CAR " +
									"                    and i.COD_ORIGEN = '[COD_ORIGEN]'  " +
									"                    and i.COD_ESTADO = '1' " +
									"                    and i.COD_TIPO_INCONSIS in ('2','3')) " +
									"        END COD_CLASE, " +
									"        doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD " +
									"        FROM COMPLIBRO prop " +
									"        left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR " +
									"        							and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST and doc.COD_LIBRO = prop.COD_LIBRO and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR " +
									"                                    and doc.NUM_DOCU_MOD = 1 " +
									"        WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? ")
					.replace("[COD_ORIGEN]", codOrigen)
					.replace("[COD_TIPO_REGIST]", codTipoRegist);
			// The first four values must match the four '?' in the fixed WHERE, in this order.
			// Every clause appended below adds its values right after its own SQL so positions
			// stay aligned.
			parametros.add(numRuc);
			parametros.add(perPeriodoTributario);
			parametros.add(codLibro);
			parametros.add(numAjustePosterior);

			StringBuilder stb = new StringBuilder();
			// Zero-based paging, for example page 2 with perPage 20 gives offset 40 and LIMIT
			// 40,20 (rows 41 to 60).
			Integer offset = page * perPage;

			stb.append(strSentencia);

			// Range filters apply only when both ends are given. A single bound is ignored rather
			// than treated as open-ended. Bounds are bound as strings and compared by the
			// database.
			if ( montoDesde != null && !montoDesde.isEmpty() &&
				 montoHasta != null && !montoHasta.isEmpty() ) {
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}

			if ( fecEmisionIni != null && !fecEmisionIni.isEmpty() &&
				 fecEmisionFin != null && !fecEmisionFin.isEmpty() ) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			if ( codCar != null && !codCar.isEmpty()) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}

			// The numDocAdquiriente value filters on the provider identity column.
			if ( numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}

			if ( codTipoCDP != null && !codTipoCDP.isEmpty()) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}

			if ( serie != null && !serie.isEmpty()) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}

			if ( numCp != null && !numCp.isEmpty()) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}

			// codInconsistencia is a comma-separated list of codes, where "000" means rows with no
			// inconsistencies. For "000,101" the SQL becomes "and (prop.NUM_INCONSISTENCIAS = 0 OR
			// EXISTS(... IN(?) ...))". For "101,102" it is "AND EXISTS(... IN(?,?) ...)". For
			// "000" alone it is "and (prop.NUM_INCONSISTENCIAS = 0 )".
			if (!Util.isNullorEmptyString(codInconsistencia)) {
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				// The opening parenthesis here is closed at the check below on the same condition,
				// so both checks must stay in step.
				if (tiposObservacion.contains("000")){
					stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
					stb.append(tiposObservacion.size() > 1 ? "OR " : "");
				} else {
					stb.append("AND ");
				}

				// Codes other than "000" become one placeholder each, and their values are added
				// in list order after all earlier filter values.
				List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
				if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()){
					StringBuilder stbto = new StringBuilder();

					for (int i = 0; i < tiposObservacionSinNI.size(); i++){
						if (i == 0){
							stbto.append("?");
						}else if(i > 0){
							stbto.append(",?");
						}
						parametros.add(tiposObservacionSinNI.get(i));
					}
					stb.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC " +
							"AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR " +
							"AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '"+ codOrigen +"') ");
				}
				// Closes the group opened when "000" was present so the OR does not escape into
				// the rest of the WHERE.
				if (tiposObservacion.contains("000")){
					stb.append(") ");
				}
			}

			// NUM_CDP is cast to INTEGER so numbers order numerically, for example "9" before
			// "10". Offset and page size are appended as text, not bound.
			stb.append(" ORDER BY COD_TIPO_CDP, NUM_SERIE_CDP, CAST(NUM_CDP AS INTEGER) LIMIT "+ offset +","+ perPage);
			LOGGER.info("SENTENCIA BUSCAR PRELIMINAR : " + stb.toString());
			// Placeholders are numbered from 1, so value i of parametros goes to position i + 1.
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}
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
				// These amount columns are read as text and parsed. A null value makes the
				// BigDecimal constructor throw, and that error reaches the caller as ExceptionBD.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// The exchange rate may be null or empty, and then it stays null instead of being
				// parsed.
				BigDecimal mto_tipo_cambio =  Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable =  rs.getString("ind_editable");
				String per_peri_tributa =  rs.getString("per_peri_tributa");
				// getInt yields 0 for SQL NULL, so a missing count reads the same as no
				// inconsistencies.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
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

				// Both foreign-currency amounts are optional and stay null when empty, unlike the
				// IGV and base amounts that follow.
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb  = new BigDecimal(rs.getString("mto_imb"));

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

				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");
				// Comes from the CASE expression in the SELECT, not from a COMPLIBRO column.
				String cod_clase = rs.getString("cod_clase");
				String cod_libro = rs.getString("cod_libro");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				// These come from the left-joined DOCUMODLIB row and are null when the row has no
				// modified document number 1.
				String fec_emision_mod = rs.getString("fec_emision_mod");
				String cod_tipo_cdp_mod = rs.getString("cod_tipo_cdp_mod");
				String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
				String num_cdp_mod = rs.getString("num_cdp_mod");

				lista.add(CompLibroRCE.builder()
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
						.cod_clase(cod_clase)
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
						.fec_modif(fec_modif)
						.cod_libro(cod_libro)
						.cod_tipo_regist(cod_tipo_regist)
						.num_ajuste_posterior(num_ajuste_posterior)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.build());
			}

			return lista;
		}catch (Exception e) {
			// Every exception, including SQL and parsing errors, is wrapped with a message naming
			// COMPLIBRO.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
}
