package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for preliminary RCE purchase records held in COMPLIBRO. Failure messages come from
 * getLoggerFallido inherited from SentenciasRCE.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

	/**
	 * Looks up one COMPLIBRO row for a taxpayer, period and CAR code and maps every column into a
	 * CompLibroRCE. Any failure, including a parse error in an amount column, is rethrown as
	 * ExceptionBD.
	 */
	public CompLibroRCE compLibroPorCodCARAjuste(Connection conexion, String numRuc, String perPeriodoTributario,
			String codLibro, String numAjustePosterior, String codCar) throws ExceptionBD {
		try {
			List<CompLibroRCE> list = new ArrayList<>();
			// Only the RUC, tax period and CAR code are bound as parameters. The codLibro and
			// numAjustePosterior arguments do not narrow this query.
			String sentencia = ("SELECT *  FROM COMPLIBRO c WHERE c.NUM_RUC=? AND c.PER_PERI_TRIBUTA = ? AND c.COD_CAR = ?");

			LOGGER.info("sentencia <compLibroPorCodCARAjuste> ==>" + sentencia);
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);
			pstmt.setString(3, codCar);
			ResultSet rs = pstmt.executeQuery();
			// Every matching row is fully mapped and kept, even though only the first one is used
			// at the end.
			while (rs.next()) {

				String num_ruc = rs.getString("num_ruc");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				String cod_libro = rs.getString("cod_libro");
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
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
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt returns 0 for a SQL NULL, so a missing count arrives as 0, not null, even
				// though the field is an Integer.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String ind_detraccion = rs.getString("ind_detraccion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");
				String ann_cdp = rs.getString("ann_cdp");
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				// Same as above: a NULL operation or record number becomes 0.
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				// Monetary columns are read as text and turned into BigDecimal. A null or empty
				// value stays null rather than becoming zero, so callers must expect null amounts.
				// The scale of the text is kept, so "18.00" gives a BigDecimal of scale 2 that is
				// not equals() to "18". Text that is not a number throws NumberFormatException,
				// which the catch below wraps in ExceptionBD.
				BigDecimal mto_cambio_moneda_extranjera = (Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera")));
				BigDecimal mto_cambio_moneda_dolares = (Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_dolares")));
				BigDecimal mto_tipo_cambio = (Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio")));
				BigDecimal mto_bi_gravada_dg = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dg")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dg")));
				BigDecimal mto_igv_dg = (Util.isNullorEmptyString(rs.getString("mto_igv_dg")) ? null
						: new BigDecimal(rs.getString("mto_igv_dg")));
				BigDecimal mto_bi_gravada_dgng = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dgng")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dgng")));
				BigDecimal mto_igv_dgng = (Util.isNullorEmptyString(rs.getString("mto_igv_dgng")) ? null
						: new BigDecimal(rs.getString("mto_igv_dgng")));
				BigDecimal mto_bi_gravada_dng = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dng")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dng")));
				BigDecimal mto_igv_dng = (Util.isNullorEmptyString(rs.getString("mto_igv_dng")) ? null
						: new BigDecimal(rs.getString("mto_igv_dng")));
				BigDecimal mto_valor_adq_ng = (Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null
						: new BigDecimal(rs.getString("mto_valor_adq_ng")));
				BigDecimal mto_icbp = (Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null
						: new BigDecimal(rs.getString("mto_icbp")));
				BigDecimal mto_otros_trib = (Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null
						: new BigDecimal(rs.getString("mto_otros_trib")));
				BigDecimal mto_total_cp = (Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null
						: new BigDecimal(rs.getString("mto_total_cp")));
				BigDecimal mto_isc = (Util.isNullorEmptyString(rs.getString("mto_isc")) ? null
						: new BigDecimal(rs.getString("mto_isc")));
				BigDecimal mto_imb = (Util.isNullorEmptyString(rs.getString("mto_imb")) ? null
						: new BigDecimal(rs.getString("mto_imb")));
				BigDecimal por_tasa_igv = (Util.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null
						: new BigDecimal(rs.getString("por_tasa_igv")));
				String desCampoLibre1 = rs.getString("des_campo_libre_1");
				String desCampoLibre2 = rs.getString("des_campo_libre_2");
				String desCampoLibre3 = rs.getString("des_campo_libre_3");
				String desCampoLibre4 = rs.getString("des_campo_libre_4");
				String desCampoLibre5 = rs.getString("des_campo_libre_5");
				String desCampoLibre6 = rs.getString("des_campo_libre_6");
				String desCampoLibre7 = rs.getString("des_campo_libre_7");
				String desCampoLibre8 = rs.getString("des_campo_libre_8");
				String desCampoLibre9 = rs.getString("des_campo_libre_9");
				String desCampoLibre10 = rs.getString("des_campo_libre_10");
				String desCampoLibre11 = rs.getString("des_campo_libre_11");
				String desCampoLibre12 = rs.getString("des_campo_libre_12");
				String desCampoLibre13 = rs.getString("des_campo_libre_13");
				String desCampoLibre14 = rs.getString("des_campo_libre_14");
				String desCampoLibre15 = rs.getString("des_campo_libre_15");
				String desCampoLibre16 = rs.getString("des_campo_libre_16");
				String desCampoLibre17 = rs.getString("des_campo_libre_17");
				String desCampoLibre18 = rs.getString("des_campo_libre_18");
				String desCampoLibre19 = rs.getString("des_campo_libre_19");
				String desCampoLibre20 = rs.getString("des_campo_libre_20");
				String desCampoLibre21 = rs.getString("des_campo_libre_21");
				String desCampoLibre22 = rs.getString("des_campo_libre_22");
				String desCampoLibre23 = rs.getString("des_campo_libre_23");
				String desCampoLibre24 = rs.getString("des_campo_libre_24");
				String desCampoLibre25 = rs.getString("des_campo_libre_25");
				String desCampoLibre26 = rs.getString("des_campo_libre_26");
				String desCampoLibre27 = rs.getString("des_campo_libre_27");
				String desCampoLibre28 = rs.getString("des_campo_libre_28");
				String desCampoLibre29 = rs.getString("des_campo_libre_29");
				String desCampoLibre30 = rs.getString("des_campo_libre_30");
				String desCampoLibre31 = rs.getString("des_campo_libre_31");
				String desCampoLibre32 = rs.getString("des_campo_libre_32");
				String desCampoLibre33 = rs.getString("des_campo_libre_33");
				String desCampoLibre34 = rs.getString("des_campo_libre_34");
				String desCampoLibre35 = rs.getString("des_campo_libre_35");
				String desCampoLibre36 = rs.getString("des_campo_libre_36");
				String desCampoLibre37 = rs.getString("des_campo_libre_37");
				String desCampoLibre38 = rs.getString("des_campo_libre_38");
				String desCampoLibre39 = rs.getString("des_campo_libre_39");

				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				// Every column read above must also be passed to the builder here, or that field
				// is left unset on the entity.
				list.add(CompLibroRCE.builder().num_ruc(num_ruc).cod_tipo_regist(cod_tipo_regist).cod_libro(cod_libro)
						.num_ajuste_posterior(num_ajuste_posterior).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion).cod_moneda(cod_moneda).por_tasa_igv(por_tasa_igv)
						.cod_estado_comprobante(cod_estado_comprobante).ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota).ind_editable(ind_editable).per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias).ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).ind_detraccion(ind_detraccion).cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu).porc_participacion(porc_participacion).cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto).ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp).list_cod_inconsistencias(list_cod_inconsistencias)
						.lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion).num_ticket(num_ticket)
						.num_operacion(num_operacion).num_registro(num_registro).nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares).mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp).mto_isc(mto_isc).mto_imb(mto_imb).des_campo_libre_1(desCampoLibre1)
						.des_campo_libre_2(desCampoLibre2).des_campo_libre_3(desCampoLibre3)
						.des_campo_libre_4(desCampoLibre4).des_campo_libre_5(desCampoLibre5)
						.des_campo_libre_6(desCampoLibre6).des_campo_libre_7(desCampoLibre7)
						.des_campo_libre_8(desCampoLibre8).des_campo_libre_9(desCampoLibre9)
						.des_campo_libre_10(desCampoLibre10).des_campo_libre_11(desCampoLibre11)
						.des_campo_libre_12(desCampoLibre12).des_campo_libre_13(desCampoLibre13)
						.des_campo_libre_14(desCampoLibre14).des_campo_libre_15(desCampoLibre15)
						.des_campo_libre_16(desCampoLibre16).des_campo_libre_17(desCampoLibre17)
						.des_campo_libre_18(desCampoLibre18).des_campo_libre_19(desCampoLibre19)
						.des_campo_libre_20(desCampoLibre20).des_campo_libre_21(desCampoLibre21)
						.des_campo_libre_22(desCampoLibre22).des_campo_libre_23(desCampoLibre23)
						.des_campo_libre_24(desCampoLibre24).des_campo_libre_25(desCampoLibre25)
						.des_campo_libre_26(desCampoLibre26).des_campo_libre_27(desCampoLibre27)
						.des_campo_libre_28(desCampoLibre28).des_campo_libre_29(desCampoLibre29)
						.des_campo_libre_30(desCampoLibre30).des_campo_libre_31(desCampoLibre31)
						.des_campo_libre_32(desCampoLibre32).des_campo_libre_33(desCampoLibre33)
						.des_campo_libre_34(desCampoLibre34).des_campo_libre_35(desCampoLibre35)
						.des_campo_libre_36(desCampoLibre36).des_campo_libre_37(desCampoLibre37)
						.des_campo_libre_38(desCampoLibre38).des_campo_libre_39(desCampoLibre39)
						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)
						.build());
			}
			// Only the first row read is returned, and null when nothing matches. The statement
			// has no ORDER BY, so when several rows share the same RUC, period and CAR, which one
			// comes back depends on the database.
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			// All errors are wrapped with the table name so the caller sees one exception type for
			// this lookup.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}

	/**
	 * Builds SQL text for a CAR download but does not run it. The caller must fill in the column
	 * list and execute the result. All five filters are written in as quoted literals, not bound
	 * parameters.
	 */
	public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoRegist, String numAjustePosterior) throws ExceptionBD {
		try {
			// "#{campos}" is left in place for the caller to replace with the column list. Each
			// bracketed marker is replaced with an escaped value, so no marker text remains in the
			// result. A null argument makes literalSql throw NullPointerException, which the catch
			// turns into ExceptionBD.
			String strSentencia = "SELECT #{campos} FROM COMPLIBRO c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' AND c.COD_TIPO_REGIST = '[COD_TIPO_REGIST]' AND c.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' "
					.replace("[NUM_RUC]", literalSql(numRuc))
					.replace("[PER_PERI_TRIBUTA]", literalSql(perPeriodoTributario))
					.replace("[COD_LIBRO]", literalSql(codLibro))
					.replace("[COD_TIPO_REGIST]", literalSql(codTipoRegist))
					.replace("[NUM_AJUSTE_POSTERIOR]", literalSql(numAjustePosterior));
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			return stb.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted SQL literal by doubling each quote, so "A'B"
	 * becomes "A''B" and the literal still ends where the template expects. The value must not be
	 * null.
	 */
	private static String literalSql(String valor) {
		return valor.replace("'", "''");
	}
}
