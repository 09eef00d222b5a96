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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Reads and updates PROPCOMPACT rows on a connection owned by the caller. Failures are rethrown as
 * ExceptionBD, with the inherited getLoggerFallido message and the cause attached.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

	/**
	 * Lists the rows of one RUC, period and currency that still lack an exchange rate for the
	 * given emission date. The list is empty when nothing matches.
	 */
	public List<PropCompAct> listaTipoCambioMasivoVacioMN(String numRuc, String periodo, String codMoneda,
			String fecEmision, Connection conexion) throws ExceptionBD {

		try {
			List<PropCompAct> list = new ArrayList<PropCompAct>();
			// Rows of any type other than 07 and 87 match on their own FEC_EMISION. Types 07 and
			// 87 match on FEC_EMISION_MOD in DOCUMODPROPACT instead. That join ties only RUC and
			// period, so such a row comes back once for each DOCUMODPROPACT row of that RUC and
			// period carrying the date.
			String sentencia = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA = ? AND p.FEC_EMISION = ? AND P.COD_TIPO_CDP NOT IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') UNION ALL SELECT p.* FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA = ? AND d.FEC_EMISION_MOD = ? AND P.COD_TIPO_CDP IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') AND d.FEC_EMISION_MOD IS NOT NULL";

			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			// the same filters are bound for both halves of the UNION
			StatementHelper.setString(1, pstmt, numRuc);
			StatementHelper.setString(2, pstmt, periodo);
			StatementHelper.setString(3, pstmt, codMoneda);
			StatementHelper.setString(4, pstmt, fecEmision);
			StatementHelper.setString(5, pstmt, numRuc);
			StatementHelper.setString(6, pstmt, periodo);
			StatementHelper.setString(7, pstmt, codMoneda);
			StatementHelper.setString(8, pstmt, fecEmision);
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
				// This column and the other amounts built straight from getString must be non-null
				// and numeric in every returned row; new BigDecimal throws on null or bad text,
				// and one such row fails the whole call through the catch below.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));// BigDecimal
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));// BigDecimal
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));// BigDecimal
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));// BigDecimal
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));// BigDecimal
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));// BigDecimal
				String cod_moneda = rs.getString("cod_moneda");
				// The query returns only rows whose rate is null or empty, the case this guard
				// maps to null instead of parsing.
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio"));// BigDecimal
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt returns 0 for SQL NULL, so a missing count arrives as 0 rather than null.
				// The same applies to the other getInt fields.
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
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null
						: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null
						: new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));// BigDecimal
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));// BigDecimal
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));// BigDecimal
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));// BigDecimal
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));// BigDecimal
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));// BigDecimal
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
				String cod_libro = rs.getString("cod_libro");
				String list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				String des_mensaje_original = rs.getString("des_mensaje_original");
				Integer num_correlativo = rs.getInt("num_correlativo");
				BigDecimal por_tasa_igv = new BigDecimal(rs.getString("por_tasa_igv"));// BigDecimal

				list.add(PropCompAct.builder().num_ruc(num_ruc).cod_libro(cod_libro).list_cod_inconsistencias(list_cod_inconsistencias)
						.des_mensaje_original(des_mensaje_original).num_correlativo(num_correlativo).por_tasa_igv(por_tasa_igv)
						.per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro)
						.cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda).cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita).cod_tipo_nota(cod_tipo_nota).ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa).num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta).ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).cod_ciiu(cod_ciiu).des_ciiu(des_ciiu)
						.ind_inclu_exclu_car(ind_inclu_exclu_car).ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion).num_ticket(num_ticket)
						.num_operacion(num_operacion).num_registro(num_registro).nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares).mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp).mto_isc(mto_isc).mto_imb(mto_imb).des_campo_libre_1(des_campo_libre_1)
						.des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
						.des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
						.des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
						.des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
						.des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
						.des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
						.des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
						.des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
						.des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
						.des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
						.des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36).des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39)
						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis)
						.fec_modif(fec_modif).build());
			}
			return list;
		} catch (Exception e) {
			// The message names the table, and the original exception stays attached as the cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Fills the missing exchange rate for each date and currency in the list and returns true on
	 * success. Any failure is thrown instead of returning false.
	 */
	public boolean updateTCMasivoMN(String ruc, String periodo, String indIncluExcluCar,
			List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> lista, Connection conexion) throws ExceptionBD, SQLException {
		// Auto-commit is off so every batch runs in one transaction until the finally block.
		conexion.setAutoCommit(false);

		Integer ctdEntidades = 0;
		// Only rows whose rate is SQL NULL are filled, while the listing above also returns rows
		// with an empty rate. Rows that already have a rate are never overwritten. If the list
		// repeats a date and currency, the first entry fills the rows and later ones find nothing
		// left to update.
		try (PreparedStatement ps = conexion.prepareStatement("UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND FEC_EMISION = ? AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ? AND MTO_TIPO_CAMBIO IS NULL")) {
			for (TipoCambioMasivoPropuesta.ListTipoCambioMasivos elemento : lista) {
				// The rate written is the element's foreign-currency amount, applied to every row
				// matching its date and currency.
				StatementHelper.setBigDecimal(1, ps, elemento.getMtoCambioMonedaExtranjera());
				StatementHelper.setString(2, ps, ruc);
				StatementHelper.setString(3, ps, periodo);
				StatementHelper.setString(4, ps, elemento.getFecEmision());
				StatementHelper.setString(5, ps, elemento.getCodMoneda());
				StatementHelper.setString(6, ps, indIncluExcluCar);

				ps.addBatch();
				ctdEntidades += 1;

				// The batch is sent every 5000 entries and once more at the last one. For example,
				// 12000 entries are sent at 5000, 10000 and 12000. An empty list sends nothing and
				// still returns true.
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<actualizarMasivo - TipoMonedaMasivo>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Under JDBC, switching auto-commit back on commits the open transaction, so this
				// is where the batched updates become permanent.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}

	/**
	 * For each element, adds its num_inconsistencias to the stored count of the row with the same
	 * COD_CAR under this RUC and period. Repeated COD_CAR values add up, so 3 plus 2 plus 1 gives
	 * 6.
	 */
	public boolean updateProByNumInconsis(Connection conexion, String numRuc, String perTributario, List<PropCompAct> lista) throws ExceptionBD, SQLException {
		conexion.setAutoCommit(false);

		Integer ctdEntidades = 0;

		try {
			PreparedStatement ps = null;
			for (PropCompAct elemento : lista) {

				// The increment is pasted into the SQL text rather than bound, so the statement
				// differs per element. For example, a stored 3 plus an element count of 2 gives 5.
				// A null count is written as the text null, and the SQL sum then becomes NULL.
				String query = "UPDATE PROPCOMPACT set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? ".replace("[NUM_INCONSISTENCIAS]", String.valueOf(elemento.getNum_inconsistencias()));
				ps = conexion.prepareStatement(query);
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, perTributario);
				StatementHelper.setString(3, ps, elemento.getCod_car());
				ps.addBatch();
				// every row has its own statement, so it is run right away
				ps.executeBatch();
				ps.close();
				ctdEntidades += 1;

				// Nothing is batched across rows here, so this only logs progress every 5000 rows
				// and at the last one.
				if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<updateProByNumInconsis - updateProByNumInconsis>> cantidad :" + ctdEntidades);
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Restoring auto-commit here is also what commits the per-row updates made above.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}

}
