package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the PROPCOMPACT and PROPCOMPORI tables. The caller supplies each Connection, and
 * the methods here never open one.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	private final static Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);


	/**
	 * Writes the exchange rate from lista into the PROPCOMPACT rows that match RUC, period, CAR,
	 * currency and indicator. It returns true whenever it returns at all, because every failure is
	 * raised as ExceptionBD.
	 */
	public boolean updateTCIndividualMN(String ruc, String periodo, String indIncluExcluCar, TipoCambioIndividualPropuestaMN  lista, Connection conexion) throws ExceptionBD {
		boolean swi = false;
		try {
			// Autocommit is switched off here and turned back on only after a successful update.
			// If anything throws in between, the connection keeps autocommit off, and this method
			// neither commits nor rolls back.
			conexion.setAutoCommit(false);
			final String sentenciaSql = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ?  AND COD_CAR = ? "
					+ "AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ?";
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaSql);) {

				// Bindings follow the placeholder order: the new rate is first because SET comes
				// before WHERE.
				StatementHelper.setBigDecimal(1, ps, lista.getMtoCambioMonedaExtranjera());
				StatementHelper.setString(2, ps, ruc);
				StatementHelper.setString(3, ps, periodo);
				StatementHelper.setString(4, ps, lista.getCodCar());
				StatementHelper.setString(5, ps, lista.getCodMoneda());
				StatementHelper.setString(6, ps, indIncluExcluCar);

				// Only the SQL text is logged; the bound values do not appear.
				LOGGER.info("sentencia:" + sentenciaSql);
				// The affected row count is not checked, so an update that matches no rows still
				// reports true.
				ps.executeUpdate();
			}
			// Under JDBC, turning autocommit back on commits the open transaction. This line is
			// what makes the update permanent; without it the change stays pending on the caller's
			// connection.
			conexion.setAutoCommit(true);
			swi = true;
		} catch (Exception e) {
			// Any exception, including SQL and null-pointer errors from a null argument, is
			// wrapped with a message naming the table.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
		return swi;
	}
	/**
	 * Looks up a PROPCOMPORI row by RUC, period and CAR code, optionally narrowed by the
	 * include/exclude indicator. Every row returned is mapped before the first one is chosen.
	 */
	public PropCompOri propCompOriPorCodCAR(String numRuc, String periodo, String codCar,String indIncluExcluCar, Connection conexion) throws ExceptionBD {
		PropCompOri propCompOri = null;
		try {
			List<PropCompOri> list = new ArrayList<>();
			String sentencia = "SELECT * FROM PROPCOMPORI p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";
			// A null or empty indicator drops the IND_INCLU_EXCLU_CAR condition, so rows with any
			// value in that column can match.
			boolean filtraIndIncluExcluCar = !Util.isNullorEmptyString(indIncluExcluCar);
			if(filtraIndIncluExcluCar) 
				sentencia = sentencia + " AND p.IND_INCLU_EXCLU_CAR = ? ";
			LOGGER.info("sentencia <propCompOriPorCodCAR> ==> " + sentencia);
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
			StatementHelper.setString(1, pstmt, numRuc);
			StatementHelper.setString(2, pstmt, periodo);
			StatementHelper.setString(3, pstmt, codCar);
			// The fourth parameter is bound only when the matching AND clause was added above.
			// Both steps test the same flag, so the number of placeholders and bindings always
			// agree.
			if(filtraIndIncluExcluCar)
				StatementHelper.setString(4, pstmt, indIncluExcluCar);
			ResultSet rs = pstmt.executeQuery();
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
				// These amount columns are parsed from their text form with no null check. A NULL
				// in any of them stops the whole lookup with ExceptionBD instead of leaving that
				// field null.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// Only the three exchange-rate columns may be missing. A NULL or empty value
				// becomes null; any other value must parse as a decimal, such as "3.745".
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt returns 0 for SQL NULL, so a missing value here arrives as 0, not null.
				// The same holds for ind_inclu_exclu_car, num_operacion and num_registro.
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

				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));

				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));

				BigDecimal por_tasa_igv = new BigDecimal(rs.getString("por_tasa_igv"));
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


				list.add(PropCompOri.builder().num_ruc(num_ruc)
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

						.por_tasa_igv(por_tasa_igv)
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
						.build());
			}
			// Only the first mapped row is returned, and null if there was none. The query has no
			// ORDER BY, so when several rows share RUC, period and CAR, the database's row order
			// decides which one is kept.
			propCompOri = list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			// Parse failures from the amount columns end up here too, so a single bad row makes
			// the whole lookup fail.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPORI"), e);
		}
		return propCompOri;
	}
}
