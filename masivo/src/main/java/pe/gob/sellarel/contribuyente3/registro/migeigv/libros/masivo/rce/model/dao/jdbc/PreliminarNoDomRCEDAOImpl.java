/*
 * Persists and reads rows of the NODOMICILIADOS table over JDBC connections obtained from the
 * inherited getConnection(keyUsu). agregarMasivo batch-inserts a list of NoDomiciliados,
 * noDomiciliadoPorCodCAR rebuilds one record from the row keyed by NUM_RUC, PER_PERI_TRIBUTA and
 * COD_CAR, and eliminarTodo deletes every row of one NUM_RUC and period. Apart from
 * Q_ELIMINAR_TODO, which eliminarTodo binds with two ? parameters, these methods do not use the
 * public query constants; those carry bracketed tokens, #{campos} or %s slots that have to be
 * filled in as text before they can run. No method here closes the connection it gets; only
 * statements and result sets are closed.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarNoDomRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO for NODOMICILIADOS built on Generic2Dao, which supplies getConnection, getSentenceInsert and
 * getLoggerFallido.
 */
public class PreliminarNoDomRCEDAOImpl extends Generic2Dao implements IPreliminarNoDomRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(PreliminarNoDomRCEDAOImpl.class);

	/**
	 * These tokens sit inside the query strings below, mostly between single quotes, so whatever
	 * replaces them becomes part of the SQL text itself; nothing in this class performs the
	 * replacement.
	 */
	public final static String PARAM_NUM_RUC = "[NUM_RUC]";
	public final static String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public final static String PARAM_COD_CAR = "[COD_CAR]";
	public final static String PARAM_COD_LIBRO = "[COD_LIBRO]";
	public final static String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";

	/**
	 * Used only by Q_EXPORTAR_DESCARGA_CAR, where the state is compared as a quoted value, while
	 * the other queries filter with the bare literal COD_ESTADO = 1.
	 */
	public final static String PARAM_COD_ESTADO = "[COD_ESTADO]";

	/**
	 * Lists active rows (COD_ESTADO = 1) of one NUM_RUC and period and adds COD_CLASE: '0' when
	 * NUM_INCONSISTENCIAS is 0, otherwise the smallest COD_CLASE among INCONSIST rows with the
	 * same NUM_RUC, period and COD_CAR, COD_ORIGEN '6', COD_ESTADO '1' and COD_TIPO_INCONSIS '2'
	 * or '3'. If no INCONSIST row matches, MIN yields NULL, so a row with a nonzero count can
	 * still come back with a null COD_CLASE.
	 */
	public static final String Q_BUSQUEDA = "select nd.*, CASE nd.NUM_INCONSISTENCIAS WHEN 0 THEN '0' ELSE (SELECT MIN(i.COD_CLASE) FROM INCONSIST i where i.NUM_RUC = nd.NUM_RUC AND i.PER_PERI_TRIBUTA = nd.PER_PERI_TRIBUTA and i.COD_CAR = nd.COD_CAR and i.COD_ORIGEN = '6' and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3'))END COD_CLASE from NODOMICILIADOS nd WHERE nd.NUM_RUC = '"
			+ PARAM_NUM_RUC + "' AND nd.PER_PERI_TRIBUTA = '" + PARAM_PER_PERI_TRIBUTA + "' and nd.COD_ESTADO = 1 ";
	/**
	 * #{campos} is a slot for the selected column list; the filter is the same NUM_RUC, period and
	 * active-state condition as Q_BUSQUEDA.
	 */
	public static final String Q_EXPORTAR = "select #{campos} from NODOMICILIADOS nd WHERE nd.NUM_RUC = '"
			+ PARAM_NUM_RUC + "' AND nd.PER_PERI_TRIBUTA = '" + PARAM_PER_PERI_TRIBUTA + "'and nd.COD_ESTADO = 1 ";
	public static final String Q_VALIDAR_PRELIMINARND = "select #{campos} from NODOMICILIADOS nd WHERE nd.NUM_RUC = '"
			+ PARAM_NUM_RUC + "' AND nd.PER_PERI_TRIBUTA = '" + PARAM_PER_PERI_TRIBUTA + "'and nd.COD_ESTADO = 1 ";
	/**
	 * Counts, under the alias ROW_COUNT, the rows Q_BUSQUEDA would return, since both share the
	 * same WHERE condition.
	 */
	public static final String Q_COUNT_BUSQUEDA = "select count(1) ROW_COUNT from NODOMICILIADOS nd WHERE nd.NUM_RUC = '"
			+ PARAM_NUM_RUC + "' AND nd.PER_PERI_TRIBUTA = '" + PARAM_PER_PERI_TRIBUTA + "'and nd.COD_ESTADO = 1 ";
	/**
	 * Mixes two styles: the two ? are bound as JDBC parameters, while %s has to be replaced with
	 * the contents of the IN list before the statement is prepared, because an IN list cannot be
	 * bound as a single parameter.
	 */
	public static final String Q_ELIMINAR_CP = "DELETE FROM NODOMICILIADOS WHERE NUM_RUC= ? "
			+ " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";
	/**
	 * Removes every row of one NUM_RUC and period, whatever its COD_CAR or COD_ESTADO.
	 */
	public static final String Q_ELIMINAR_TODO = "DELETE FROM NODOMICILIADOS WHERE NUM_RUC= ? "
			+ " AND PER_PERI_TRIBUTA = ? ";

	public static final String Q_OBTENER_CP_POR_CODCAR = "SELECT * FROM NODOMICILIADOS nd "
			+ "WHERE nd.NUM_RUC = '" + PARAM_NUM_RUC + "' AND nd.PER_PERI_TRIBUTA = " + PARAM_PER_PERI_TRIBUTA
			+ " AND nd.COD_CAR= '" + PARAM_COD_CAR + "' ";

	/**
	 * Unlike the other export queries, this one also filters by COD_LIBRO and takes the state from
	 * the [COD_ESTADO] token instead of fixing it at 1.
	 */
	public static final String Q_EXPORTAR_DESCARGA_CAR = "SELECT #{campos} FROM NODOMICILIADOS c WHERE c.NUM_RUC = '"
			+ PARAM_NUM_RUC + "' AND c.PER_PERI_TRIBUTA ='" + PARAM_PER_PERI_TRIBUTA + "' AND c.COD_LIBRO = '"
			+ PARAM_COD_LIBRO + "' AND c.COD_ESTADO = '" + PARAM_COD_ESTADO + "' ";

	/**
	 * [NUM_INCONSISTENCIAS] is spliced in as text and added to the stored count, so updates
	 * accumulate: a row holding 2 updated with 3 ends at 5. The three ? bind NUM_RUC, period and
	 * COD_CAR in that order.
	 */
	public static final String Q_UPDATE_INCONS_MASIVO_PRELIMINAR_NO_DOM = "UPDATE NODOMICILIADOS "
			+ "set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] " + "where NUM_RUC = ? "
			+ "and PER_PERI_TRIBUTA = ? " + "and COD_CAR = ? ";

	/**
	 * Inserts all objs in JDBC batches on one prepared statement and returns true once every batch
	 * has run; any exception from binding or executing propagates to the caller. An empty list
	 * prepares the statement but never executes a batch. cod_usuregis and cod_usumodif both
	 * receive usuarioSOL, while the two timestamps come from each element.
	 */
	@Override
	public boolean agregarMasivo(KeyUsu keyUsu, List<NoDomiciliados> objs,
			String usuarioSOL) throws Exception {
		// The column order here fixes the parameter positions, and the setters in the loop must
		// follow it one for one, so adding or moving a column means adding or moving its setter at
		// the same position.
		String sentencia = getSentenceInsert("NODOMICILIADOS", "cod_libro", "num_ruc", "per_peri_tributa", "cod_car",
				"num_ticket", "cod_tipo_carga", "cod_estado", "cod_tipo_doc_identidad_proveedor",
				"num_doc_identidad_proveedor", "nom_razon_social_proveedor", "anio", "cod_moneda",
				"cod_pais_residencia", "razon_social_sujeto", "domicilio", "cod_sujeto", "cod_beneficiario",
				"nom_razsocial_benef", "cod_pais_beneficiario", "vinculo", "tasa_retencion", "convenio",
				"exoneracion_aplic", "cod_tipo_renta", "mod_serv", "cod_articulo", "car_orig", "cod_tipo_cdp",
				"num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag", "num_cdp_rango_final", "cod_tipo_cpcf",
				"num_serie_cpcf", "num_cp_fiscal", "mto_renta_bruta", "mto_deduc_costo", "mto_renta_neta",
				"mto_impuesto", "mto_retencion", "mto_tipo_cambio", "mto_val_adquisiciones", "mto_otros", "mto_total_cp",
				"num_inconsistencias", "por_tasa_igv", "ind_info_preliminar", "des_campo_libre_1", "des_campo_libre_2",
				"des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7",
				"des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "cod_usuregis", "fec_regis",
				"cod_usumodif", "fec_modif");

		// Counts the rows added to the batch across the whole list, unlike contador, which
		// restarts for every element.
		Integer ctdEntidades = 0;
		// Try-with-resources closes only the statement; the connection from getConnection stays
		// open.
		try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
			for (NoDomiciliados elemento : objs) {
				// Restarting at 0 and incrementing before each setter makes the first index 1, as
				// JDBC requires.
				int contador = 0;
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_libro());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_ruc());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_car());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_ticket());
				contador++;
				StatementHelper.setInt(contador, ps,elemento.getCod_tipo_carga());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getCod_estado());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_tipo_doc_identidad_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_doc_identidad_proveedor());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNom_razon_social_proveedor());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getAnio());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_moneda());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_pais_residencia());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getRazon_social_sujeto());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDomicilio());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_sujeto());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_beneficiario());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNom_razsocial_benef());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_pais_beneficiario());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getVinculo());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getTasa_retencion());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getConvenio());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getExoneracion_aplic());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_tipo_renta());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getMod_serv());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getCod_articulo());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCar_orig());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_cdp());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getFec_emision());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getFec_venc_pag());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_cdp_rango_final());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getCod_tipo_cpcf());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_serie_cpcf());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getNum_cp_fiscal());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_renta_bruta());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_deduc_costo());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_renta_neta());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_impuesto());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_retencion());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_tipo_cambio());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_adquisiciones());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_otros());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total_cp());
				contador++;
				StatementHelper.setInt(contador, ps, elemento.getNum_inconsistencias());
				contador++;
				StatementHelper.setBigDecimal(contador, ps, elemento.getPor_tasa_igv());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getInd_info_preliminar());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_1());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_2());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_3());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_4());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_5());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_6());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_7());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_8());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_9());
				contador++;
				StatementHelper.setString(contador, ps, elemento.getDes_campo_libre_10());
				contador++;
				// The current user is recorded as the registering user here and again as the
				// modifying user two positions later.
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, elemento.getFec_regis());
				contador++;
				StatementHelper.setString(contador, ps, usuarioSOL);
				contador++;
				StatementHelper.setString(contador, ps, elemento.getFec_modif());
				ps.addBatch();
				ctdEntidades++;
				// flush every 5000 rows and after the last one
				if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
					// Worked example: with batch size B and 2B + 3 elements, batches run after
					// rows B, 2B and 2B + 3. When the size is an exact multiple of B, both tests
					// are true at the last row, but executeBatch runs once. Without the size test,
					// a final partial batch would never be executed before the statement closes.
					ps.executeBatch();
				}
			}
		}
		// Reached whenever no exception was thrown; the per-row update counts returned by
		// executeBatch are not inspected.
		return true;
	}

	/**
	 * Finds the row of one NUM_RUC, period and COD_CAR and maps it to a NoDomiciliados. Returns
	 * null when none matches, and the first row read when several do; no ORDER BY fixes which row
	 * that is.
	 */
	@Override
	public NoDomiciliados noDomiciliadoPorCodCAR(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		Connection conexion = getConnection(keyUsu);
		String sentencia = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			List<NoDomiciliados> list = new ArrayList<NoDomiciliados>();
			// All three keys are bound as ? parameters, so this lookup does not go through
			// Q_OBTENER_CP_POR_CODCAR and its text tokens.
			sentencia = "SELECT * FROM NODOMICILIADOS nd WHERE nd.NUM_RUC = ? AND nd.PER_PERI_TRIBUTA = ? AND nd.COD_CAR= ? ";

			pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, periodo);
			pstmt.setString(3, codCar);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				String cod_libro = rs.getString("cod_libro");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_car = rs.getString("cod_car");
				String num_ticket = rs.getString("num_ticket");
				// getInt yields 0 for SQL NULL, so the Integer fields read this way are never
				// null; a missing cod_tipo_carga reads as 0.
				Integer cod_tipo_carga = rs.getInt("cod_tipo_carga");
				Integer cod_estado = rs.getInt("cod_estado");
				String cod_tipo_doc_identidad_proveedor = rs.getString("cod_tipo_doc_identidad_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razon_social_proveedor = rs.getString("nom_razon_social_proveedor");
				Integer anio = rs.getInt("anio");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_pais_residencia = rs.getString("cod_pais_residencia");
				String razon_social_sujeto = rs.getString("razon_social_sujeto");
				String domicilio = rs.getString("domicilio");
				String cod_sujeto = rs.getString("cod_sujeto");
				String cod_beneficiario = rs.getString("cod_beneficiario");
				String nom_razsocial_benef = rs.getString("nom_razsocial_benef");
				String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
				String vinculo = rs.getString("vinculo");
				// Decimal columns are read as text. When Utilitario.isNullorEmptyString accepts
				// that text, the field stays null; otherwise new BigDecimal parses it. Text that
				// is not a number throws NumberFormatException, which the catch below turns into a
				// plain Exception.
				BigDecimal tasa_retencion = Utilitario.isNullorEmptyString(rs.getString("tasa_retencion")) ? null
						: new BigDecimal(rs.getString("tasa_retencion"));
				String convenio = rs.getString("convenio");
				Integer exoneracion_aplic = rs.getInt("exoneracion_aplic");
				String cod_tipo_renta = rs.getString("cod_tipo_renta");
				Integer mod_serv = rs.getInt("mod_serv");
				Integer cod_articulo = rs.getInt("cod_articulo");
				String car_orig = rs.getString("car_orig");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
				String num_serie_cpcf = rs.getString("num_serie_cpcf");
				String num_cp_fiscal = rs.getString("num_cp_fiscal");
				BigDecimal mto_renta_bruta = Utilitario.isNullorEmptyString(rs.getString("mto_renta_bruta")) ? null
						: new BigDecimal(rs.getString("mto_renta_bruta"));
				BigDecimal mto_deduc_costo = Utilitario.isNullorEmptyString(rs.getString("mto_deduc_costo")) ? null
						: new BigDecimal(rs.getString("mto_deduc_costo"));
				BigDecimal mto_renta_neta = Utilitario.isNullorEmptyString(rs.getString("mto_renta_neta")) ? null
						: new BigDecimal(rs.getString("mto_renta_neta"));
				BigDecimal mto_impuesto = Utilitario.isNullorEmptyString(rs.getString("mto_impuesto")) ? null
						: new BigDecimal(rs.getString("mto_impuesto"));
				BigDecimal mto_retencion = Utilitario.isNullorEmptyString(rs.getString("mto_retencion")) ? null
						: new BigDecimal(rs.getString("mto_retencion"));
				BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio"));
				BigDecimal mto_val_adquisiciones = Utilitario.isNullorEmptyString(rs.getString("mto_val_adquisiciones"))
						? null : new BigDecimal(rs.getString("mto_val_adquisiciones"));
				BigDecimal mto_otros = Utilitario.isNullorEmptyString(rs.getString("mto_otros")) ? null
						: new BigDecimal(rs.getString("mto_otros"));
				BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(rs.getString("mto_total_cp")) ? null
						: new BigDecimal(rs.getString("mto_total_cp"));
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				BigDecimal por_tasa_igv = Utilitario.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null
						: new BigDecimal(rs.getString("por_tasa_igv"));
				String ind_info_preliminar = rs.getString("ind_info_preliminar");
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
				String cod_usuregis = rs.getString("cod_usuregis");
				String fec_regis = rs.getString("fec_regis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_modif = rs.getString("fec_modif");

				// Arguments go to the constructor by position, so their order must match the
				// NoDomiciliados constructor exactly; swapping two arguments of the same type
				// still compiles.
				list.add(new NoDomiciliados(cod_libro, num_ruc, per_peri_tributa, cod_car, num_ticket, cod_tipo_carga,
						cod_estado, cod_tipo_doc_identidad_proveedor, num_doc_identidad_proveedor,
						nom_razon_social_proveedor, anio, cod_moneda, cod_pais_residencia, razon_social_sujeto,
						domicilio, cod_sujeto, cod_beneficiario, nom_razsocial_benef, cod_pais_beneficiario, vinculo,
						tasa_retencion, convenio, exoneracion_aplic, cod_tipo_renta, mod_serv, cod_articulo, car_orig,
						cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, num_cdp_rango_final,
						cod_tipo_cpcf, num_serie_cpcf, num_cp_fiscal, mto_renta_bruta, mto_deduc_costo,
						mto_renta_neta, mto_impuesto, mto_retencion, mto_tipo_cambio, mto_val_adquisiciones, mto_otros,
						mto_total_cp, num_inconsistencias, por_tasa_igv, ind_info_preliminar, des_campo_libre_1,
						des_campo_libre_2, des_campo_libre_3, des_campo_libre_4, des_campo_libre_5, des_campo_libre_6,
						des_campo_libre_7, des_campo_libre_8, des_campo_libre_9, des_campo_libre_10, cod_usuregis,
						fec_regis, cod_usumodif, fec_modif));
			}

			// Rows after the first are built but discarded.
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception ex) {
			// The rethrown Exception carries no message and no cause, so the original error
			// appears only in this printed stack trace.
			ex.printStackTrace();
			throw new Exception();
		} finally {
			// The result set is closed before its statement; the connection is not closed here.
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}

	}

	/**
	 * Deletes every NODOMICILIADOS row of the given NUM_RUC and period and returns true. The count
	 * of deleted rows is not checked, so zero matches also returns true.
	 */
	@Override
	public boolean eliminarTodo(KeyUsu keyUsu, String numRuc, String perPeriodoTributario)
			throws Exception {
		try {
			// Inputs and the statement are logged at info level before preparing, so they appear
			// in the log even when the delete fails.
			LOGGER.info("<<<<<<< INGRESO VALOR NUMRUC>>>>>:" + numRuc);
			LOGGER.info("<<<<<<< INGRESO VALOR PERPERIODOTRIBUTARIO>>>>>:" + perPeriodoTributario);
			LOGGER.info("<<<<<<< SENTENCIA ELIMINAR TODO>>>>>:" + Q_ELIMINAR_TODO);
			try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(Q_ELIMINAR_TODO)) {
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, perPeriodoTributario);
				LOGGER.info("sentencia:" + Q_ELIMINAR_TODO);
				ps.executeUpdate();
			}
		} catch (Exception e) {
			// Any failure, including one from getConnection, is wrapped with a message from
			// getLoggerFallido, and the original exception is kept as the cause.
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ", "NODOMICILIADOS"), e);
		}
		return true;
	}

}
