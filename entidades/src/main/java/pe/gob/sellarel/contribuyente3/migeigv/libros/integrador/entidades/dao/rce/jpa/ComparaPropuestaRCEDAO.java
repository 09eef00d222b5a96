/*
 * Reads, counts, bulk-inserts and deletes rows of the COMPCOMPARA table over a JDBC Connection
 * supplied by the caller. The caller owns the connection; only agregarMasivo changes its
 * auto-commit mode, and it always turns auto-commit back on before returning. The three filtered
 * SQL templates carry quoted bracket tokens that each method swaps for JDBC "?" markers, then
 * binds taxpayer number, tax period and book code in that order. A caller can pair totalRegistros
 * with buscar to page through the rows that are in situation '1'. Every failure is rethrown as
 * ExceptionBD, wrapping the original exception.
 */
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Holds no per-call state of its own: each method works only from its arguments and the constants
 * below, so one shared instance can serve every caller.
 */
public class ComparaPropuestaRCEDAO extends SentenciasRCE implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(ComparaPropuestaRCEDAO.class);

	private static final long serialVersionUID = 3970657406177262767L;
	/**
	 * Paged read template. The three quoted bracket tokens are placeholders, not values, and
	 * appear in the order NUM_RUC, PER_PERI_TRIBUTA, COD_LIBRO, which is the bind order buscar
	 * relies on. The text ends with a space so that buscar can append a LIMIT clause directly.
	 */
	public static final String Q_BUSQUEDA_CP = "SELECT prop.* "
			+ "FROM COMPCOMPARA prop " + "WHERE prop.NUM_RUC = '[NUM_RUC]' "
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'" + " and prop.COD_SITUACION = '1' "
			+ "and prop.COD_LIBRO = '[COD_LIBRO]' ";
	/**
	 * Unlike the read and count templates, this delete has no COD_SITUACION filter, so it removes
	 * rows in every situation for the given taxpayer, period and book.
	 */
	public static final String Q_ELIMINAR_CP = "DELETE FROM COMPCOMPARA " + "WHERE NUM_RUC = '[NUM_RUC]' "
			+ "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'" + " AND COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * Uses the same WHERE clause as Q_BUSQUEDA_CP, so the count matches the full set of rows that
	 * buscar pages through. The single result column is aliased ROW_COUNT, which is the name
	 * totalRegistros reads.
	 */
	public static final String Q_COUNT_CP = "SELECT COUNT(1) ROW_COUNT "
			+ "FROM COMPCOMPARA prop " + "WHERE prop.NUM_RUC = '[NUM_RUC]' "
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'" + " and prop.COD_SITUACION = '1' "
			+ "and prop.COD_LIBRO = '[COD_LIBRO]' ";

	/**
	 * A DELETE with no WHERE clause: it empties the whole table for every taxpayer, period and
	 * book.
	 */
	public static final String Q_TRUNCAR_CP = "DELETE FROM COMPCOMPARA";

	/**
	 * Each token is matched together with its surrounding single quotes (for example '[NUM_RUC]'),
	 * so the whole quoted literal becomes a bare "?" marker.
	 */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";

	/**
	 * Shared instance; callers can use it instead of creating their own.
	 */
	public static final ComparaPropuestaRCEDAO INSTANCE = new ComparaPropuestaRCEDAO();

	/**
	 * Returns one page of rows in situation '1' for a taxpayer, period and book, mapping every
	 * column into a CompComparaRCE through its builder. page is zero-based and perPage is the page
	 * size.
	 */
	public List<CompComparaRCE> buscar(Connection conexion, String numRuc, String perPeriodoTributario,
			String codLibro, int page, int perPage) throws ExceptionBD {
		try {
			List<CompComparaRCE> lista = new ArrayList<>();

			// The order of the replace calls does not matter, because each one only turns a token
			// into "?"; the bind positions follow where the tokens sit in the query text.
			String strSentencia = Q_BUSQUEDA_CP.replace("'" + PARAM_COD_LIBRO + "'", "?")
					.replace("'" + PARAM_NUM_RUC + "'", "?")
					.replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?");

			StringBuilder stb = new StringBuilder();
			// Rows skipped before this page. Example: page 2 and perPage 50 give offset 100, so
			// rows 101 to 150 of the result are returned. Page 0 starts at offset 0.
			Integer offset = page * perPage;
			stb.append(strSentencia);
			// Appends the two-argument "LIMIT offset,count" form, for example "LIMIT 100,50". The
			// numbers are added as text rather than bound as parameters, so only the three filter
			// values are "?" markers.
			stb.append("LIMIT " + offset + "," + perPage);
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			// Parameter positions 1 to 3 follow the token order in Q_BUSQUEDA_CP: taxpayer number,
			// then tax period, then book code.
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, codLibro);
			ResultSet rs = sentencia.executeQuery();

			// If no row matches, the loop never runs and an empty list is returned rather than
			// null.
			while (rs.next()) {

				String num_ruc = rs.getString("num_ruc");
				String cod_libro = rs.getString("cod_libro");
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
				// ResultSet.getInt yields 0 for SQL NULL, so a missing count here and in the other
				// integer columns below reaches the bean as 0, never as null.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String ind_detraccion = rs.getString("ind_detraccion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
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

				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");

				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");

				// The three exchange-rate amounts become null when Util.isNullorEmptyString
				// accepts the column text; otherwise the text is parsed as a BigDecimal. Each
				// column is fetched twice, once for the test and once for the parse.
				BigDecimal mto_cambio_moneda_extranjera = Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio"));

				// The twelve amounts below are parsed with no null test. If a column is NULL, new
				// BigDecimal throws, and the catch at the end of the method turns that into
				// ExceptionBD, so the whole page fails rather than just that row.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));

				// The thirty-nine free-text columns are copied as text, without any conversion.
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

				String fec_emision_mod = rs.getString("fec_emision_mod");
				String cod_tipo_cdp_mod = rs.getString("cod_tipo_cdp_mod");
				String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
				String num_cdp_mod = rs.getString("num_cdp_mod");

				String cod_usuregis = rs.getString("cod_usuregis");
				String fec_regis = rs.getString("fec_regis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_modif = rs.getString("fec_modif");

				// Builds the bean in one chain. A few setters, such as cod_situacion and
				// per_peri_tributa, are called twice with the same local value; the later call
				// wins, and it receives the same value.
				lista.add(CompComparaRCE.builder().num_ruc(num_ruc).cod_libro(cod_libro)
						.per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket)
						.num_operacion(num_operacion).num_registro(num_registro).cod_situacion(cod_situacion)
						.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion).cod_moneda(cod_moneda)
						.cod_estado_comprobante(cod_estado_comprobante).ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota).ind_editable(ind_editable).per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias).ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).cod_ciiu(cod_ciiu).des_ciiu(des_ciiu)
						.ind_inclu_exclu_car(ind_inclu_exclu_car).ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).ind_fuente_cp(ind_fuente_cp)
						.list_cod_inconsistencias(list_cod_inconsistencias).lis_num_casilla(lis_num_casilla)
						.por_tasa_retencion(por_tasa_retencion).num_ticket(num_ticket).num_operacion(num_operacion)
						.num_registro(num_registro).nom_archivo(nom_archivo).des_mensaje(des_mensaje)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						.mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).mto_isc(mto_isc).mto_imb(mto_imb)

						.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
						.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
						.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
						.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
						.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
						.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16)
						.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
						.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20)
						.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
						.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
						.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
						.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
						.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
						.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
						.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
						.des_campo_libre_39(des_campo_libre_39)

						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)

						.fec_emision_mod(fec_emision_mod).cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod).num_cdp_mod(num_cdp_mod).build());
			}
			return lista;
		} catch (Exception e) {
			// Any SQLException, parse error or mapping error is wrapped, so callers only need to
			// handle ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPCOMPARA"), e);
		}
	}

	/**
	 * Counts the rows in situation '1' for the taxpayer, period and book, so that a caller can
	 * work out the number of pages for buscar. For example, 230 rows with perPage 50 means pages 0
	 * to 4.
	 */
	public Integer totalRegistros(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro)
			throws ExceptionBD {
		try {
			// The same token-to-marker swap as in buscar. Positions 1 to 3 again follow the token
			// order in Q_COUNT_CP.
			String strSentencia = Q_COUNT_CP.replace("'" + PARAM_NUM_RUC + "'", "?")
					.replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?").replace("'" + PARAM_COD_LIBRO + "'", "?");
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, codLibro);
			ResultSet rs = sentencia.executeQuery();
			// Starts at 0, so if the driver returns no row the method reports zero instead of
			// failing.
			int filas = 0;
			// A COUNT query returns a single row. The loop reads it, and if more rows came back,
			// the last one would win.
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}
			return filas;
		} catch (Exception e) {
			// Any failure is wrapped in ExceptionBD with the same message that buscar uses.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPCOMPARA"), e);
		}
	}

	/**
	 * Inserts every bean in objs through one prepared statement, sending it to the database in
	 * batches. It returns true when all batches ran; otherwise it throws ExceptionBD after rolling
	 * back. An empty list sends nothing and still returns true.
	 */
	public boolean agregarMasivo(Connection conexion, List<CompComparaRCE> objs) throws ExceptionBD {
		try {
			// Turning auto-commit off makes all the batches part of one transaction. Because of
			// this, the rollback in the catch block can undo batches that were already sent.
			conexion.setAutoCommit(false);
			// The column names are passed to getSentenceReplace in the exact order of the bind
			// indexes 1 to 105 below. Adding, removing or reordering a column means changing both
			// lists together, or values land in the wrong columns.
			String sentencia = getSentenceReplace("COMPCOMPARA", "num_ruc", "cod_libro", "cod_car", "cod_tipo_cdp",
					"num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag", "num_cpd_rang_final",
					"cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor",
					"cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita",
					"cod_tipo_nota", "ind_editable", "per_peri_tributa", "num_inconsistencias",
					"ind_inf_incompleta", "ind_modificado_contribuyente", "plazo_visualizacion",
					"ind_detraccion", "cod_ciiu", "des_ciiu", "ind_inclu_exclu_car", "porc_participacion", "cod_bbss",
					"cod_id_proyecto", "ann_cdp", "cod_dep_aduanera", "ind_fuente_cp", "list_cod_inconsistencias",
					"lis_num_casilla", "por_tasa_retencion", "num_ticket", "num_operacion", "num_registro",
					"nom_archivo", "des_mensaje", "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera",
					"mto_cambio_moneda_dolares", "mto_tipo_cambio",

					"mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng",
					"mto_igv_dng", "mto_valor_adq_ng", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_isc",
					"mto_imb",

					"des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4",
					"des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
					"des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12",
					"des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16",
					"des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20",
					"des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24",
					"des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28",
					"des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32",
					"des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36",
					"des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39",

					"fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod", "cod_usuregis",
					"cod_usumodif", "fec_regis", "fec_modif");

			// Counts the rows added so far. The flush test below uses it to decide when to send
			// the pending batch.
			Integer ctdEntidades = 0;
			// try-with-resources closes the statement once every batch has run, or when one of
			// them throws.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (CompComparaRCE elemento : objs) {

					// Each bean is bound through StatementHelper in the same order as the column
					// list: identifiers and supplier data first, then indicators, then amounts,
					// free-text fields, the modified-document fields and the audit fields.
					StatementHelper.setString(1, ps, elemento.getNum_ruc());
					StatementHelper.setString(2, ps, elemento.getCod_libro());
					StatementHelper.setString(3, ps, elemento.getCod_car());
					StatementHelper.setString(4, ps, elemento.getCod_tipo_cdp());
					StatementHelper.setString(5, ps, elemento.getNum_serie_cdp());
					StatementHelper.setString(6, ps, elemento.getNum_cdp());
					StatementHelper.setString(7, ps, elemento.getFec_emision());
					StatementHelper.setString(8, ps, elemento.getFec_venc_pag());
					StatementHelper.setString(9, ps, elemento.getNum_cpd_rang_final());
					StatementHelper.setString(10, ps, elemento.getCod_tipo_doc_ident_proveedor());
					StatementHelper.setString(11, ps, elemento.getNum_doc_identidad_proveedor());
					StatementHelper.setString(12, ps, elemento.getNom_razsocial_proveedor());
					StatementHelper.setString(13, ps, elemento.getCod_tipo_carga());
					StatementHelper.setString(14, ps, elemento.getCod_situacion());
					StatementHelper.setString(15, ps, elemento.getCod_moneda());
					StatementHelper.setString(16, ps, elemento.getCod_estado_comprobante());
					StatementHelper.setString(17, ps, elemento.getInd_oper_gratuita());
					StatementHelper.setString(18, ps, elemento.getCod_tipo_nota());
					StatementHelper.setString(19, ps, elemento.getInd_editable());
					StatementHelper.setString(20, ps, elemento.getPer_peri_tributa());
					// The integer fields (21, 28, 39 and 40) are bound with setInt; everything
					// else is bound as text or BigDecimal.
					StatementHelper.setInt(21, ps, elemento.getNum_inconsistencias());
					StatementHelper.setString(22, ps, elemento.getInd_inf_incompleta());
					StatementHelper.setString(23, ps, elemento.getInd_modificado_contribuyente());
					StatementHelper.setString(24, ps, elemento.getPlazo_visualizacion());
					StatementHelper.setString(25, ps, elemento.getInd_detraccion());
					StatementHelper.setString(26, ps, elemento.getCod_ciiu());
					StatementHelper.setString(27, ps, elemento.getDes_ciiu());
					StatementHelper.setInt(28, ps, elemento.getInd_inclu_exclu_car());
					StatementHelper.setString(29, ps, elemento.getPorc_participacion());
					StatementHelper.setString(30, ps, elemento.getCod_bbss());
					StatementHelper.setString(31, ps, elemento.getCod_id_proyecto());
					StatementHelper.setString(32, ps, elemento.getAnn_cdp());
					StatementHelper.setString(33, ps, elemento.getCod_dep_aduanera());
					StatementHelper.setString(34, ps, elemento.getInd_fuente_cp());
					StatementHelper.setString(35, ps, elemento.getList_cod_inconsistencias());
					StatementHelper.setString(36, ps, elemento.getLis_num_casilla());
					StatementHelper.setString(37, ps, elemento.getPor_tasa_retencion());
					StatementHelper.setString(38, ps, elemento.getNum_ticket());
					// Position 39 is num_operacion and 40 is num_registro, following num_ticket at
					// 38, just as in the column list.
					StatementHelper.setInt(39, ps, elemento.getNum_operacion());
					StatementHelper.setInt(40, ps, elemento.getNum_registro());
					StatementHelper.setString(41, ps, elemento.getNom_archivo());
					StatementHelper.setString(42, ps, elemento.getDes_mensaje());

					// Positions 43 to 46 are the exchange-rate group, in the same order as buscar
					// reads those columns.
					StatementHelper.setString(43, ps, elemento.getInd_carga_tipo_cambio());
					StatementHelper.setBigDecimal(44, ps, elemento.getMto_cambio_moneda_extranjera());
					StatementHelper.setBigDecimal(45, ps, elemento.getMto_cambio_moneda_dolares());
					StatementHelper.setBigDecimal(46, ps, elemento.getMto_tipo_cambio());

					// Positions 47 to 58 are the twelve amounts, in column-list order.
					StatementHelper.setBigDecimal(47, ps, elemento.getMto_bi_gravada_dg());
					StatementHelper.setBigDecimal(48, ps, elemento.getMto_igv_dg());
					StatementHelper.setBigDecimal(49, ps, elemento.getMto_bi_gravada_dgng());
					StatementHelper.setBigDecimal(50, ps, elemento.getMto_igv_dgng());
					StatementHelper.setBigDecimal(51, ps, elemento.getMto_bi_gravada_dng());
					StatementHelper.setBigDecimal(52, ps, elemento.getMto_igv_dng());
					StatementHelper.setBigDecimal(53, ps, elemento.getMto_valor_adq_ng());
					StatementHelper.setBigDecimal(54, ps, elemento.getMto_icbp());
					StatementHelper.setBigDecimal(55, ps, elemento.getMto_otros_trib());
					StatementHelper.setBigDecimal(56, ps, elemento.getMto_total_cp());
					StatementHelper.setBigDecimal(57, ps, elemento.getMto_isc());
					StatementHelper.setBigDecimal(58, ps, elemento.getMto_imb());

					// Positions 59 to 97 are the free-text fields 1 to 39. Each field number is
					// always the bind index minus 58.
					StatementHelper.setString(59, ps, elemento.getDes_campo_libre_1());
					StatementHelper.setString(60, ps, elemento.getDes_campo_libre_2());
					StatementHelper.setString(61, ps, elemento.getDes_campo_libre_3());
					StatementHelper.setString(62, ps, elemento.getDes_campo_libre_4());
					StatementHelper.setString(63, ps, elemento.getDes_campo_libre_5());
					StatementHelper.setString(64, ps, elemento.getDes_campo_libre_6());
					StatementHelper.setString(65, ps, elemento.getDes_campo_libre_7());
					StatementHelper.setString(66, ps, elemento.getDes_campo_libre_8());
					StatementHelper.setString(67, ps, elemento.getDes_campo_libre_9());
					StatementHelper.setString(68, ps, elemento.getDes_campo_libre_10());
					StatementHelper.setString(69, ps, elemento.getDes_campo_libre_11());
					StatementHelper.setString(70, ps, elemento.getDes_campo_libre_12());
					StatementHelper.setString(71, ps, elemento.getDes_campo_libre_13());
					StatementHelper.setString(72, ps, elemento.getDes_campo_libre_14());
					StatementHelper.setString(73, ps, elemento.getDes_campo_libre_15());
					StatementHelper.setString(74, ps, elemento.getDes_campo_libre_16());
					StatementHelper.setString(75, ps, elemento.getDes_campo_libre_17());
					StatementHelper.setString(76, ps, elemento.getDes_campo_libre_18());
					StatementHelper.setString(77, ps, elemento.getDes_campo_libre_19());
					StatementHelper.setString(78, ps, elemento.getDes_campo_libre_20());
					StatementHelper.setString(79, ps, elemento.getDes_campo_libre_21());
					StatementHelper.setString(80, ps, elemento.getDes_campo_libre_22());
					StatementHelper.setString(81, ps, elemento.getDes_campo_libre_23());
					StatementHelper.setString(82, ps, elemento.getDes_campo_libre_24());
					StatementHelper.setString(83, ps, elemento.getDes_campo_libre_25());
					StatementHelper.setString(84, ps, elemento.getDes_campo_libre_26());
					StatementHelper.setString(85, ps, elemento.getDes_campo_libre_27());
					StatementHelper.setString(86, ps, elemento.getDes_campo_libre_28());
					StatementHelper.setString(87, ps, elemento.getDes_campo_libre_29());
					StatementHelper.setString(88, ps, elemento.getDes_campo_libre_30());
					StatementHelper.setString(89, ps, elemento.getDes_campo_libre_31());
					StatementHelper.setString(90, ps, elemento.getDes_campo_libre_32());
					StatementHelper.setString(91, ps, elemento.getDes_campo_libre_33());
					StatementHelper.setString(92, ps, elemento.getDes_campo_libre_34());
					StatementHelper.setString(93, ps, elemento.getDes_campo_libre_35());
					StatementHelper.setString(94, ps, elemento.getDes_campo_libre_36());
					StatementHelper.setString(95, ps, elemento.getDes_campo_libre_37());
					StatementHelper.setString(96, ps, elemento.getDes_campo_libre_38());
					StatementHelper.setString(97, ps, elemento.getDes_campo_libre_39());

					// Positions 98 to 101 are the modified-document fields, and 102 to 105 are the
					// audit fields. Note that the order here is usuregis, usumodif, regis, modif.
					StatementHelper.setString(98, ps, elemento.getFec_emision_mod());
					StatementHelper.setString(99, ps, elemento.getCod_tipo_cdp_mod());
					StatementHelper.setString(100, ps, elemento.getNum_serie_cdp_mod());
					StatementHelper.setString(101, ps, elemento.getNum_cdp_mod());

					StatementHelper.setString(102, ps, elemento.getCod_usuregis());
					StatementHelper.setString(103, ps, elemento.getCod_usumodif());
					StatementHelper.setString(104, ps, elemento.getFec_regis());
					StatementHelper.setString(105, ps, elemento.getFec_modif());

					// Adds the current bindings to the batch. The same statement object is then
					// rebound for the next bean.
					ps.addBatch();
					ctdEntidades++;
					// Flushes whenever the count reaches a multiple of
					// Constantes.CTD_ENTIDADES_BATCH, and also at the last element so that a
					// partial batch is not left unsent. Example: if the constant were 1000 and
					// objs held 2500 beans, batches would run at 1000, 2000 and 2500.
					if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
						LOGGER.info("<<agregarMasivo - CompComparaRCE>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			// Any failure in preparing, binding or executing is reported as ExceptionBD. Batches
			// sent before the failure are rolled back before auto-commit is turned back on.
			try {
				// Undoes the batches already sent in this transaction. If the rollback itself
				// fails, the error is only logged, so the original cause is still the one wrapped
				// and thrown below.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPCOMPARA"), e);
		} finally {
			try {
				// This runs on success and on failure, so the caller gets the connection back with
				// auto-commit on. In JDBC, switching auto-commit back on during an open
				// transaction commits that transaction, which is how the successful batches become
				// permanent.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Reached only when no exception was thrown, so a returned value is always true.
		return true;
	}

	/**
	 * Deletes every row for the taxpayer, period and book, whatever their situation. It returns
	 * true when the statement runs without error, even if no row matched.
	 */
	public boolean eliminarMasivo(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro)
			throws ExceptionBD {
		try {

			// The tokens are replaced with "?" in the order they appear in Q_ELIMINAR_CP, which is
			// the order the three setString calls below expect.
			String strSentencia = Q_ELIMINAR_CP.replace("'" + PARAM_NUM_RUC + "'", "?")
					.replace("'" + PARAM_PER_PERI_TRIBUTA + "'", "?").replace("'" + PARAM_COD_LIBRO + "'", "?");
			// The logged text contains only "?" markers, so the bound values do not appear in the
			// log.
			LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR : " + strSentencia);

			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codLibro);
			// The number of deleted rows is not checked, so deleting zero rows is treated the same
			// as deleting many.
			ps.executeUpdate();

			return true;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
		}
	}

	/**
	 * Removes every row from COMPCOMPARA. It takes no filter, so data for all taxpayers, periods
	 * and books is lost.
	 */
	public boolean eliminarDatosTabla(Connection conexion) throws ExceptionBD {
		try {
			// Q_TRUNCAR_CP has no format specifiers, so String.format returns the same text.
			String sentencia = String.format(Q_TRUNCAR_CP);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				LOGGER.info("sentencia:" + Q_TRUNCAR_CP);
				// Runs under whatever auto-commit mode the connection currently has; this method
				// neither commits nor rolls back.
				ps.executeUpdate();
			}

			return true;
		} catch (Exception e) {
			// Failures are wrapped in ExceptionBD. The statement is already closed by
			// try-with-resources by the time this runs.
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPCOMPARA"), e);
		}
	}
}
