/*
 * Reads and writes proposal rows keyed by RUC, period and CAR: single-row lookups in PROPCOMPACT,
 * PROPCOMPORI and COMPLIBRO, count and amount comparisons between PROPCOMPACT and COMPLIBRO,
 * per-document-type summaries, and bulk writes to PROPCOMPACT. Every method takes its connection
 * from the inherited getConnection(keyUsu), and most also take RUC and period from that same
 * KeyUsu, so the caller's KeyUsu picks both where the data lives and which rows are touched. The
 * read methods bind their values, map the first or the aggregate row into the model classes, and
 * return null, zero or an empty list when nothing matches. The four bulk methods each build one
 * statement through the inherited getSentenceReplace or getSentenceUpdate, bind every object's
 * values in that statement's exact column order, and flush the JDBC batch every
 * CTD_ENTIDADES_BATCH rows and at the last row. The class declares no fields other than constants.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * JDBC access to the proposal tables PROPCOMPACT and PROPCOMPORI and to COMPLIBRO, using the
 * connection that Generic2Dao provides for each KeyUsu.
 */
public class PropuestaRCEDAOImpl extends Generic2Dao implements IPropuestaRCEDAO {

	/**
	 * Number of rows queued before each executeBatch in the bulk insert and update methods.
	 */
	public static final int CTD_ENTIDADES_BATCH = 5000;

	/**
	 * Placeholder order is RUC, book, CAR, period. propCompActPorCodCAR binds them in that order
	 * and may append one more AND condition after the last placeholder. SELECT * is used, so the
	 * mapper reads columns by name, and a renamed column fails at read time rather than when the
	 * query is prepared.
	 */
	public static final String Q_OBTENER_CP_POR_CODCAR = "SELECT * FROM PROPCOMPACT p "
			+ "WHERE p.NUM_RUC = ? AND p.COD_LIBRO = ? AND p.COD_CAR = ? AND p.PER_PERI_TRIBUTA = ?";

	/**
	 * Same shape and placeholder order as the PROPCOMPACT lookup, run against PROPCOMPORI by
	 * propCompOriPorCodCAR. The optional include/exclude condition is appended to the end of this
	 * text, so nothing may follow the period placeholder.
	 */
	public static final String Q_OBTENER_CP_ORI_POR_CODCAR = "SELECT * FROM PROPCOMPORI p "
			+ "WHERE p.NUM_RUC = ? AND p.COD_LIBRO = ? AND p.COD_CAR = ? AND p.PER_PERI_TRIBUTA = ?";

	/**
	 * Unlike the two proposal lookups, this one has no book condition, and its placeholder order
	 * is RUC, period, CAR. compLibroPorCodCAR binds in exactly that order. The trailing space
	 * keeps any appended text from running into the last placeholder.
	 */
	public static final String Q_OBTENER_CP_COMPLIBRO_POR_CODCAR = "SELECT * FROM COMPLIBRO p "
			+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";

	/**
	 * Parameter order is RUC, period and book for PROPCOMPACT, then RUC, period, register type,
	 * book and adjustment number for COMPLIBRO. The callers bind exactly these eight values in
	 * this order. ABS makes the result the size of the gap, without sign.
	 */
	public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_331 = "SELECT ABS("
			+ "(SELECT COUNT(*) FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_LIBRO = ?) "
			+ " - (SELECT COUNT(*) FROM COMPLIBRO c WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) AS DIFERENCIA";

	/**
	 * The CASE turns an empty set into 0 instead of the NULL that SUM gives on no rows, so the
	 * difference is always a number. For example, 3 proposals totalling 150.00 against no
	 * COMPLIBRO rows gives 150.00.
	 */
	public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_334 = "SELECT ABS("
			+ "(SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_LIBRO = ?) "
			+ "- (SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPLIBRO c WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) AS 'DIFERENCIA_TOTAL_CP'";

	/**
	 * Result alias of the count comparison query. It must match the AS name written in
	 * Q_LISTA_PROPUESTA_INCONSISTENCIA_331, because diferenciaPropuestaInconsistencia331 reads the
	 * value by this label.
	 */
	public static final String COL_DIFERENCIA = "DIFERENCIA";
	/**
	 * Label read by diferenciaPropuestaInconsistencia334. It has to match the alias text at the
	 * end of Q_LISTA_PROPUESTA_INCONSISTENCIA_334, which is written there in quotes.
	 */
	public static final String COL_DIFERENCIA_TOTAL_CP = "DIFERENCIA_TOTAL_CP";
	
	/**
	 * Sums only rows with COD_SITUACION '1' that are not free operations, filtered by the
	 * include/exclude flag and grouped per document type. One element is returned per type.
	 */
	public static final String Q_RESUMEN_CP = "SELECT COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, "
			+ "SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, "
			+ "SUM(MTO_IGV_DG) MTO_IGV_DG, "
			+ "SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, "
			+ "SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, "
			+ "SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, "
			+ "SUM(MTO_IGV_DNG) MTO_IGV_DNG, "
			+ "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, "
			+ "SUM(MTO_ISC) MTO_ISC, "
			+ "SUM(MTO_ICBP) MTO_ICBP, "
			+ "SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
			+ "SUM(MTO_IMB) MTO_IMB, "
			+ "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP "
			+ "FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_SITUACION= '1' AND IND_OPER_GRATUITA <> '1' AND IND_INCLU_EXCLU_CAR = ? GROUP BY COD_TIPO_CDP";
	
	/**
	 * The CASE keeps MONTO at 0 when no rows match, so COUNT and MONTO always parse.
	 */
	public static final String Q_RESUMEN_INCONSIST_COMPROB = "SELECT COUNT(1) CANTIDAD, "
			+ "CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO FROM PROPCOMPACT "
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND  COD_SITUACION = '1' AND IND_OPER_GRATUITA <> '1' ";
	
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";

	/**
	 * Label of the document count in Q_RESUMEN_INCONSIST_COMPROB, read with getInt by
	 * resumenInconsistenciasComprobantes.
	 */
	public static final String COL_CANTIDAD = "CANTIDAD";
	/**
	 * Label of the CASE-protected total in Q_RESUMEN_INCONSIST_COMPROB. It is read as text and
	 * parsed into the BigDecimal stored on the returned PropCompAct.
	 */
	public static final String COL_MONTO = "MONTO";

	// Prepara la sentencia y asigna los parametros en el orden indicado
	private PreparedStatement prepararSentencia(KeyUsu keyUsu, String sql, String... parametros) throws Exception {
		// Every value is bound with setString, so numeric parameters are passed as text.
		PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sql);
		// If binding throws, the statement is closed here before the exception is rethrown. Until
		// this method returns, the caller's try-with-resources has not taken it over. On success,
		// ownership passes to the caller, which must close it.
		try {
			// JDBC parameter positions start at 1, so array element i goes to position i + 1. The
			// caller must pass exactly one value per ? in sql, in the order the placeholders
			// appear in the text.
			for (int i = 0; i < parametros.length; i++) {
				pstmt.setString(i + 1, parametros[i]);
			}
		} catch (Exception e) {
			pstmt.close();
			throw e;
		}
		// The returned statement is bound but not yet executed. Each caller runs executeQuery
		// inside its own try-with-resources.
		return pstmt;
	}
	
	/**
	 * Returns the original copy stored in PROPCOMPORI for one CAR under the session's RUC and
	 * period, or null. When indIncluExcluCar is empty, rows with any flag value match, and the
	 * first row the database yields is the one mapped.
	 */
	@Override
	public PropCompOri propCompOriPorCodCAR(KeyUsu keyUsu, String codCar,String indIncluExcluCar) throws Exception {
		String sentencia = "";
		final List<PropCompOri> proCompOri = new ArrayList<PropCompOri>();
		sentencia = Q_OBTENER_CP_ORI_POR_CODCAR;
		// A list is used instead of a fixed array because the parameter count is 4 or 5, depending
		// on whether the optional flag condition is appended below.
		final List<String> parametros = new ArrayList<String>();
		// Position 1, NUM_RUC. The session's RUC always limits the lookup, whatever codCar is
		// passed.
		parametros.add(keyUsu.getNumRuc());
		// The original copy is stored under the proposal's book code, as in propCompActPorCodCAR.
		parametros.add("080400");
		// Position 3, COD_CAR. The CAR comes from the caller and is the only per-row key of this
		// lookup.
		parametros.add(codCar);
		// Position 4, PER_PERI_TRIBUTA, taken from the session like the RUC.
		parametros.add(keyUsu.getPerTribu());
				// The optional filter is appended after the four base conditions, and its value is
				// added last, keeping placeholder and parameter order aligned. Null or empty means
				// no filter.
				if (!Utilitario.isNullorEmptyString(indIncluExcluCar)) {
					sentencia = sentencia + " AND p.IND_INCLU_EXCLU_CAR = ? ";
					parametros.add(indIncluExcluCar);
				}
		// The list is turned into the varargs array that prepararSentencia binds with setString.
		// Both the statement and the result set are closed when the block exits, including through
		// the early return inside it.
		try (PreparedStatement pstmt = prepararSentencia(keyUsu, sentencia, parametros.toArray(new String[0]));
				ResultSet rs = pstmt.executeQuery()) {
			// Only the first matching row is mapped. Any further rows are ignored, and no match
			// returns null.
			if (rs.next()) {
				// The object is created before any amount is parsed. If a parse fails, the
				// exception propagates and the half-filled object is discarded.
				PropCompOri pro = new PropCompOri();
				// These amount columns must be non-null, because new BigDecimal rejects a null
				// string. Only mto_tipo_cambio accepts null or empty, which is mapped to null.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(
						rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(
						rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(
						rs.getString("mto_bi_gravada_dng"));
				// getString is called twice on the same column, once for the test and once to
				// parse. For example, a stored NULL or an empty string gives null, while 3.750
				// gives a BigDecimal of scale 3 with the trailing zero kept.
				BigDecimal mto_tipo_cambio = (Utilitario.isNullorEmptyString(rs
						.getString("mto_tipo_cambio"))) ? null : new BigDecimal(
						rs.getString("mto_tipo_cambio"));
				BigDecimal mto_total_cp = new BigDecimal(
						rs.getString("mto_total_cp"));

				// Setter order is free here; only the parsing above can fail.
				pro.setMto_tipo_cambio(mto_tipo_cambio);
				pro.setMto_bi_gravada_dg(mto_bi_gravada_dg);
				pro.setMto_bi_gravada_dgng(mto_bi_gravada_dgng);
				pro.setMto_bi_gravada_dng(mto_bi_gravada_dng);
				pro.setMto_total_cp(mto_total_cp);
				// cod_moneda is copied as read, so a NULL column arrives as a null field.
				pro.setCod_moneda(rs.getString("cod_moneda")); 
				// The complementary-data checks also read these fields of the original.
				pro.setMto_igv_dg(new BigDecimal(rs.getString("mto_igv_dg")));
				// These identifying and supplier fields are plain strings copied without
				// conversion. Nulls pass through unchanged.
				pro.setCod_car(rs.getString("cod_car"));
				pro.setCod_tipo_cdp(rs.getString("cod_tipo_cdp"));
				pro.setCod_id_proyecto(rs.getString("cod_id_proyecto"));
				pro.setAnn_cdp(rs.getString("ann_cdp"));
				pro.setCod_tipo_doc_ident_proveedor(rs.getString("cod_tipo_doc_ident_proveedor"));
				pro.setNum_doc_identidad_proveedor(rs.getString("num_doc_identidad_proveedor"));
				// Returning inside the try still runs the resource closing, so the statement and
				// result set are released before the caller gets the object.
				return pro;
			}
			
			// Reached when the result set is empty, either because no CAR matched or because the
			// flag condition excluded every row.
			return null;
		}
		
		
	}

	/**
	 * Returns a partial PropCompAct for one CAR of the session's RUC and period. Only status,
	 * year, supplier identity, the three IGV amounts, the non-taxed value, the load type and the
	 * CAR are set. Other fields are not read from the row, so callers must not rely on them.
	 */
	@Override
	public PropCompAct propCompActPorCodCAR(KeyUsu keyUsu, String codCar,String indIncluExcluCar) throws Exception {
		String sentencia = "";
		sentencia = Q_OBTENER_CP_POR_CODCAR;
		// Holds 4 or 5 values, depending on the optional flag below, bound in the order RUC, book,
		// CAR, period and then flag.
		final List<String> parametros = new ArrayList<String>();
		parametros.add(keyUsu.getNumRuc());
		// The book code is fixed here rather than taken from keyUsu as in the other lookups.
		parametros.add("080400");
		parametros.add(codCar);
		parametros.add(keyUsu.getPerTribu());
				
				// Same optional filter as the original-proposal lookup, bound last.
				if (!Utilitario.isNullorEmptyString(indIncluExcluCar)) {
					sentencia = sentencia + " AND p.IND_INCLU_EXCLU_CAR = ? ";
					parametros.add(indIncluExcluCar);
				}
		
		// Statement and result set are both closed on exit. A parse failure inside the block still
		// closes them before the exception leaves the method.
		try (PreparedStatement pstmt = prepararSentencia(keyUsu, sentencia, parametros.toArray(new String[0]));
				ResultSet rs = pstmt.executeQuery()) {
			// First row only. Null is returned when nothing matches.
			if (rs.next()) {
				// The four amounts are parsed with new BigDecimal directly, so a NULL in any of
				// them throws NullPointerException instead of producing a null field. The row is
				// then lost for the caller.
				BigDecimal mto_igv_dg = new BigDecimal(
						rs.getString("mto_igv_dg"));
				BigDecimal mto_igv_dgng = new BigDecimal(
						rs.getString("mto_igv_dgng"));
				BigDecimal mto_igv_dng = new BigDecimal(
						rs.getString("mto_igv_dng"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(
						rs.getString("mto_valor_adq_ng"));
				
				// Built only after all four amounts have parsed, so a failure never leaves a
				// partially filled object behind.
				PropCompAct prop = new PropCompAct();
				// cod_estado_comprobante is copied as text. Null passes through unchanged.
				prop.setCod_estado_comprobante(rs
						.getString("cod_estado_comprobante"));
				prop.setAnn_cdp(rs.getString("ann_cdp"));
				prop.setCod_tipo_doc_ident_proveedor(rs
						.getString("cod_tipo_doc_ident_proveedor"));
				prop.setNum_doc_identidad_proveedor(rs
						.getString("num_doc_identidad_proveedor"));
				prop.setMto_igv_dg(mto_igv_dg);
				prop.setMto_igv_dgng(mto_igv_dgng);
				prop.setMto_igv_dng(mto_igv_dng);
				prop.setMto_valor_adq_ng(mto_valor_adq_ng);
				// The load type is copied as read.
				prop.setCod_tipo_carga(rs.getString("cod_tipo_carga"));
				// The duplicate check of the complementary load compares rows by CAR.
				prop.setCod_car(rs.getString("cod_car"));

				// Only the first matching row is ever returned. Duplicates with the same key are
				// not detected here.
				return prop;
			}
		}

		// Returned when the query yields no rows.
		return null;
	}

	/**
	 * Returns the first COMPLIBRO row for the CAR under the session's RUC and period, across every
	 * book and register type, or null. Only seven identifying strings are mapped, and no amount
	 * column is read, so the result is meant for existence and identity checks.
	 */
	@Override
	public CompLibroRCE compLibroPorCodCAR(KeyUsu keyUsu, String codCar)
			throws Exception {
		String sentencia = "";
		sentencia = Q_OBTENER_CP_COMPLIBRO_POR_CODCAR;

		// Bound in the order RUC, period, cod_car to match the query text.
		try (PreparedStatement pstmt = prepararSentencia(keyUsu, sentencia,
				keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
				ResultSet rs = pstmt.executeQuery()) {
			// Maps only identifying fields of the first row found, or returns null.
			if (rs.next()) {
				// Fields not set below keep whatever CompLibroRCE gives them on construction.
				CompLibroRCE prop = new CompLibroRCE();
				prop.setNum_ruc(rs.getString("num_ruc"));
				prop.setCod_tipo_regist(rs.getString("cod_tipo_regist"));
				prop.setCod_libro(rs.getString("cod_libro"));
				prop.setCod_car(rs.getString("cod_car"));
				prop.setNum_doc_identidad_proveedor(rs
						.getString("num_doc_identidad_proveedor"));
				prop.setPer_peri_tributa(rs.getString("per_peri_tributa"));
				// The ticket number is copied so the caller can see which load produced the stored
				// row.
				prop.setNum_ticket(rs.getString("num_ticket"));
				return prop;
			}
		}
		// Null signals that the CAR has no stored row for this RUC and period.
		return null;

	}

	/**
	 * Compares the proposal count for the session's RUC, period and book with the COMPLIBRO count
	 * for the same keys plus codTipoRegist and numAjustePosterior. Because of ABS, 120 proposals
	 * against 118 stored rows gives 2, and 118 against 120 also gives 2, so the result shows the
	 * size of the gap but not which side is larger.
	 */
	@Override
	public Integer diferenciaPropuestaInconsistencia331(KeyUsu keyUsu,
			String codTipoRegist,String numAjustePosterior) throws Exception {
		String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_331;
		// Boxed and set to 0, so the method never returns null even if the loop does not run.
		Integer diferencia = 0;
		
		// Eight values in total. RUC, period and book for the PROPCOMPACT subquery, then RUC,
		// period, codTipoRegist, book and numAjustePosterior for the COMPLIBRO subquery, matching
		// the order of the conditions in the query text.
		try (PreparedStatement pstmt = prepararSentencia(keyUsu, sentencia,
				keyUsu.getNumRuc(), keyUsu.getPerTribu(), keyUsu.getCodLibro(),
				keyUsu.getNumRuc(), keyUsu.getPerTribu(), codTipoRegist, keyUsu.getCodLibro(), numAjustePosterior);
				ResultSet rs = pstmt.executeQuery()) {
			// An aggregate SELECT yields exactly one row. The initial 0 is returned only if no row
			// comes back.
			while (rs.next()) {
				// getInt returns 0 for an SQL NULL, so a null difference also reads as 0.
				diferencia = rs.getInt(COL_DIFERENCIA);				
			}
		}
		
		// Zero means the two counts are equal, or the query returned no row.
		return diferencia;
	}

	/**
	 * Compares the summed MTO_TOTAL_CP of the proposals with that of the matching COMPLIBRO rows,
	 * using the same eight-value binding order as the count comparison. For example, proposals
	 * totalling 1000.50 against stored rows totalling 1000.00 give 0.50.
	 */
	@Override
	public BigDecimal diferenciaPropuestaInconsistencia334(KeyUsu keyUsu,
			String codTipoRegist,String numAjustePosterior) throws Exception {
		String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_334;

		// Starts as "0", so a result with no row still parses into a BigDecimal.
		String diferencia = BigDecimal.ZERO.toString();
		// Same binding as diferenciaPropuestaInconsistencia331. keyUsu supplies RUC, period and
		// book twice, and the two caller values fill the register type and adjustment positions.
		try (PreparedStatement pstmt = prepararSentencia(keyUsu, sentencia,
				keyUsu.getNumRuc(), keyUsu.getPerTribu(), keyUsu.getCodLibro(),
				keyUsu.getNumRuc(), keyUsu.getPerTribu(), codTipoRegist, keyUsu.getCodLibro(), numAjustePosterior);
				ResultSet rs = pstmt.executeQuery()) {
			// The query is a single aggregate row. The loop keeps the last value read.
			while (rs.next()) {
				// Read as text and parsed after the loop. The parse happens once, on the last
				// value read or on the default "0".
				diferencia = rs.getString(COL_DIFERENCIA_TOTAL_CP);
			}
		}

		// Rounds to cents. For example, 12.345 becomes 12.35 and the default "0" becomes 0.00.
		return new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Returns one PropCompAct per COD_TIPO_CDP group of the session's RUC and period, each holding
	 * the group's document count and column sums. The query has no ORDER BY, so the list follows
	 * whatever order the database returns the groups in. Unlike the other readers, this method
	 * prepares Q_RESUMEN_CP directly instead of going through prepararSentencia.
	 */
	@Override
    public List<PropCompAct> consolidadoResumenPorTipoCDP(KeyUsu keyUsu,String indIncluExcluCar) throws Exception {
        // Returned empty when no row passes the situation, free-operation and flag filters.
        final List<PropCompAct> lista = new ArrayList<PropCompAct>();
        
        // Only the statement is in the try-with-resources header. It is closed on exit, whether
        // the method returns normally or throws.
        try(PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(Q_RESUMEN_CP)) {
        	// Positions 1 to 3 follow the query text: RUC, period, then the include/exclude flag.
        	ps.setString(1, keyUsu.getNumRuc());
            ps.setString(2, keyUsu.getPerTribu());
            // A null flag compares as SQL NULL and matches no rows, giving an empty list.
            ps.setString(3, indIncluExcluCar);
            
            // Not declared as a resource. JDBC closes a statement's current result set when the
            // statement itself is closed, and that happens at the end of the enclosing try.
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // JDBC matches column labels without regard to case, so these lowercase names find
                // the uppercase aliases of Q_RESUMEN_CP.
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                // The COUNT(1) column is never null, so getInt always gives the real document
                // count of the group.
                Integer cnt_documentos = rs.getInt("cnt_documentos");
				// A group where every value of a column is null makes the SUM null, which is read
				// as zero.
				BigDecimal mto_bi_gravada_dg = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dg"));
                BigDecimal mto_bi_gravada_dgng = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_bi_gravada_dng = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dg = Utilitario.mtoVacioCero(rs.getString("mto_igv_dg"));
                BigDecimal mto_igv_dgng = Utilitario.mtoVacioCero(rs.getString("mto_igv_dgng"));
                BigDecimal mto_igv_dng = Utilitario.mtoVacioCero(rs.getString("mto_igv_dng"));
                BigDecimal mto_valor_adq_ng = Utilitario.mtoVacioCero(rs.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc = Utilitario.mtoVacioCero(rs.getString("mto_isc"));
                BigDecimal mto_icbp = Utilitario.mtoVacioCero(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib = Utilitario.mtoVacioCero(rs.getString("mto_otros_trib"));
                BigDecimal mto_imb = Utilitario.mtoVacioCero(rs.getString("mto_imb"));
                // For example, a group of 3 documents with totals 100.00, 50.00 and 25.50 gives
                // cnt_documentos 3 and mto_total_cp 175.50.
                BigDecimal mto_total_cp = Utilitario.mtoVacioCero(rs.getString("mto_total_cp"));
                
                // The constructor's argument order differs from the query's column order. Check it
                // against PropCompAct before reordering.
                lista.add(new PropCompAct(cod_tipo_cdp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
                		mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, mto_icbp, mto_otros_trib, mto_total_cp, mto_isc, mto_imb, cnt_documentos));
            }        
        }
        // One element per document type, or an empty list.
        return lista;        
    }
	
	/**
	 * Counts and totals the PROPCOMPACT rows of the session's RUC and period with situation '1'
	 * that are not free operations, optionally only those with a given inconsistency count and
	 * always only one flag value. The result is a PropCompAct carrying only the total and the
	 * count. For example, 4 documents of 25.00 each give count 4 and amount 100.00.
	 */
	@Override
	public PropCompAct resumenInconsistenciasComprobantes(KeyUsu keyUsu,
			Integer numInconsistencias, Integer indIncluExcluCar) throws Exception {  
		// Stays null only if the aggregate query returns no row at all.
		PropCompAct lista = null;
		String strSentencia = Q_RESUMEN_INCONSIST_COMPROB;
		StringBuilder stb = new StringBuilder();
		// The base query already ends with a condition, so each appended piece starts with " and "
		// to extend the WHERE clause.
		stb.append(strSentencia);

		// A null numInconsistencias drops that filter and counts all qualifying rows. The value is
		// written into the SQL text, not bound.
		if (numInconsistencias != null) {
			// For example, numInconsistencias 2 appends " and NUM_INCONSISTENCIAS =  2 ". The
			// number becomes part of the SQL text, so the statement text differs for each value.
			stb.append(" and NUM_INCONSISTENCIAS =  " + numInconsistencias + " ");
		}		
		// The flag is always appended as a literal condition after the optional inconsistency
		// filter.
		stb.append(" and IND_INCLU_EXCLU_CAR =  " + indIncluExcluCar + "  ");
		// Only the two base placeholders, RUC and period, are bound. A null indIncluExcluCar is
		// written into the text as null, and a comparison with null is never true in SQL, so both
		// count and amount then come back as 0.
		try (PreparedStatement sentencia = prepararSentencia(keyUsu, stb.toString(),
				keyUsu.getNumRuc(), keyUsu.getPerTribu());
				ResultSet rs = sentencia.executeQuery()) {
			// The aggregate gives one row, and the object is built from it.
			while (rs.next()) {
				// CANTIDAD is COUNT(1), so it is 0 or more and never null.
				Integer cntDocumentos = rs.getInt(COL_CANTIDAD);
				// The CASE in the query makes MONTO 0 when no row matches, so the parse below has
				// a number even for an empty selection.
				BigDecimal mto_total_cp = new BigDecimal(
						rs.getString(COL_MONTO));
				// The aggregate always yields one row, so null is returned only if the query
				// returns none.
				lista = new PropCompAct(mto_total_cp, cntDocumentos);
			}
		}
		// Holds the count and total of the selected rows. It is null only when the query returned
		// no row.
		return lista;
	}
	
	
	
	
	/**
	 * Writes all objects in batches on a single prepared statement. Any batch failure propagates
	 * as an exception, so true is the only value ever returned.
	 */
	@Override
	public boolean agregarMasivo(List<PropCompAct> objs, KeyUsu keyUsu,String usuarioSOL) throws Exception {

        // Builds one REPLACE-style statement over PROPCOMPACT. The list order here fixes the
        // parameter positions used in the loop below.
        String sentencia = getSentenceReplace("PROPCOMPACT","num_ruc","cod_libro"
        		, "cod_car","cod_tipo_cdp","num_serie_cdp"
        		, "num_cdp","per_peri_tributa","fec_emision"
        		, "fec_venc_pag","num_cpd_rang_final","cod_tipo_doc_ident_proveedor"
        		, "num_doc_identidad_proveedor","nom_razsocial_proveedor","cod_tipo_carga"
        		, "cod_situacion","cod_moneda","cod_estado_comprobante"
        		, "ind_oper_gratuita","cod_tipo_nota","ind_editable"
        		, "num_inconsistencias","ind_inf_incompleta","ind_modificado_contribuyente"
        		, "plazo_visualizacion","ind_detraccion","cod_ciiu"
        		, "des_ciiu","ind_inclu_exclu_car","porc_participacion"
        		, "cod_bbss","cod_id_proyecto","ann_cdp"
        		, "cod_dep_aduanera","ind_fuente_cp","lis_num_casilla"
        		, "por_tasa_retencion","num_ticket","num_operacion","num_registro","nom_archivo","des_mensaje"
        		, "ind_carga_tipo_cambio","mto_cambio_moneda_extranjera","mto_cambio_moneda_dolares"
        		,"mto_tipo_cambio","mto_bi_gravada_dg","mto_igv_dg"
        		,"mto_bi_gravada_dgng","mto_igv_dgng","mto_bi_gravada_dng"
        		,"mto_igv_dng","mto_valor_adq_ng","mto_icbp"
        		,"mto_otros_trib","mto_total_cp","mto_isc","mto_imb","por_tasa_igv"
        		,"des_campo_libre_1","des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5"
        		,"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9","des_campo_libre_10"
        		,"des_campo_libre_11","des_campo_libre_12","des_campo_libre_13","des_campo_libre_14","des_campo_libre_15"
        		,"des_campo_libre_16","des_campo_libre_17","des_campo_libre_18","des_campo_libre_19","des_campo_libre_20"
        		,"des_campo_libre_21","des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25"
        		,"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29","des_campo_libre_30"
        		,"des_campo_libre_31","des_campo_libre_32","des_campo_libre_33","des_campo_libre_34","des_campo_libre_35"
        		,"des_campo_libre_36","des_campo_libre_37","des_campo_libre_38","des_campo_libre_39"
        		 ,"cod_usuregis","cod_usumodif","fec_regis","fec_modif");

        // Counts queued rows so the flush test below can compare against both the batch size and
        // objs.size().
        Integer ctdEntidades = 0;
        // A single prepared statement is reused for every object. Rows queue in its JDBC batch
        // until executeBatch runs, and the statement is closed when the block exits, including
        // when an exception is thrown.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
        // objs must not be null, since the enhanced for loop dereferences it at once. An empty
        // list skips the loop and queues nothing.
        for (final PropCompAct obj : objs) {
        	// contador restarts at 0 for every object and ends at 101, one position per column
        	// passed to getSentenceReplace: 42 leading columns, 16 amounts, 39 free fields and 4
        	// audit columns.
        	int contador = 0;
            // The order of these calls must match the column order given to getSentenceReplace
            // above, one placeholder per column. Inserting or moving a column in one place and not
            // the other shifts every later value into the wrong column.
            contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_cdp());
            // Position 7, per_peri_tributa, again from the object. Together with RUC, book and
            // CAR, it identifies the row being replaced.
            contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_emision());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
            contador++; StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_situacion());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_moneda());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_editable());
            // Position 21. num_inconsistencias, num_operacion, num_registro and
            // ind_inclu_exclu_car go through setInt, amounts through setBigDecimal and every other
            // value through setString. Changing the helper on one line changes how that column's
            // value is bound.
            contador++; StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
            contador++; StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_detraccion());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_ciiu());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_ciiu());
            // Position 28. The flag is bound as an integer here, whereas propCompActPorCodCAR,
            // propCompOriPorCodCAR and consolidadoResumenPorTipoCDP pass their flag value through
            // setString.
            contador++; StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
            contador++; StatementHelper.setString(contador, ps, obj.getPorc_participacion());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_bbss());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
            contador++; StatementHelper.setString(contador, ps, obj.getAnn_cdp());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
            contador++; StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
            contador++; StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_ticket());
            // Positions 38 and 39 carry the operation and record numbers of the load that produced
            // the row, bound as integers.
            contador++; StatementHelper.setInt(contador, ps, obj.getNum_operacion());
            contador++; StatementHelper.setInt(contador, ps, obj.getNum_registro());
            contador++; StatementHelper.setString(contador, ps, obj.getNom_archivo());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_mensaje());
            contador++; StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
            // Positions 43 to 58 are the sixteen BigDecimal values, from
            // mto_cambio_moneda_extranjera to por_tasa_igv, in the same order as the amount
            // columns of the REPLACE list.
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
            contador++; StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
            // Positions 59 to 97 hold des_campo_libre_1 to des_campo_libre_39, in numeric order.
            // Their order must match the column list exactly, because nothing else separates them.
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
            contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
            // The same user is written as both the registering user (cod_usuregis) and the
            // modifying user (cod_usumodif).
            contador++; StatementHelper.setString(contador, ps, usuarioSOL);
            // Position 99, cod_usumodif. The preceding position, 98, is cod_usuregis.
            contador++; StatementHelper.setString(contador, ps, usuarioSOL);
            // Positions 100 and 101 copy the registration and modification dates from the object
            // as text. No timestamp is generated here.
            contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            // Every one of the 101 positions is set before each addBatch, so no value from the
            // previous object is carried into this row.
            ps.addBatch();
            // ctdEntidades counts queued rows across the whole list, not per batch. That lets the
            // size comparison below detect the final element.
            ctdEntidades++;
			// Flushes every 5000 queued rows and once more on the last element, so nothing is left
			// pending. For 12000 objects the batch runs at 5000, 10000 and 12000. An empty list
			// never executes a batch and still returns true.
			if ((ctdEntidades % CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
				// An exception here leaves the method at once. The method manages no transaction
				// itself, so whether earlier flushed batches persist after a later failure depends
				// on the connection's commit mode.
				ps.executeBatch();// ejecuta todo el bloque de queries.
			}
        }
        }
		// The boolean carries no information, because every failure is reported by an exception
		// instead.
		return true;
	}

	/**
	 * Rewrites every editable column of each matching PROPCOMPACT row, batched like agregarMasivo.
	 */
	@Override
	public boolean editarMasivo(List<PropCompAct> objs, KeyUsu keyUsu,String usuarioSOL) throws Exception {

        // Counts rows across the whole list, for the same flush test as agregarMasivo.
        Integer ctdEntidades = 0;
        // 97 SET entries: every column of the agregarMasivo list except num_ruc, cod_libro,
        // cod_car and per_peri_tributa, in the same relative order. Those four are never changed
        // by this update, and three of them form the WHERE key.
        SentenciaSet[] sentenciaSets = new SentenciaSet[] { 
        		SentenciaSet.getNew("cod_tipo_cdp",ComparadorSet.IGUAL,"?"),
        		SentenciaSet.getNew("num_serie_cdp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_cdp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_emision",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_venc_pag",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_cpd_rang_final",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_tipo_doc_ident_proveedor",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_doc_identidad_proveedor",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("nom_razsocial_proveedor",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_tipo_carga",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_situacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_moneda",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_estado_comprobante",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_oper_gratuita",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_tipo_nota",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_editable",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_inconsistencias",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_inf_incompleta",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_modificado_contribuyente",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("plazo_visualizacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_detraccion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_ciiu",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_ciiu",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_inclu_exclu_car",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("porc_participacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_bbss",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_id_proyecto",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ann_cdp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_dep_aduanera",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_fuente_cp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("lis_num_casilla",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("por_tasa_retencion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_ticket",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_operacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_registro",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("nom_archivo",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_mensaje",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_carga_tipo_cambio",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_cambio_moneda_extranjera",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_cambio_moneda_dolares",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_tipo_cambio",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dg",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dg",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dgng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dgng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_valor_adq_ng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_icbp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_otros_trib",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_total_cp",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_isc",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_imb",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("por_tasa_igv",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_1",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_2",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_3",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_4",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_5",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_6",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_7",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_8",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_9",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_10",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_11",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_12",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_13",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_14",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_15",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_16",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_17",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_18",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_19",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_20",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_21",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_22",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_23",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_24",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_25",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_26",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_27",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_28",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_29",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_30",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_31",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_32",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_33",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_34",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_35",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_36",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_37",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_38",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_39",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_usuregis",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_usumodif",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_regis",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_modif",ComparadorSet.IGUAL,"?")
        		};

        // The three WHERE placeholders come after all SET placeholders, in the order cod_car,
        // per_peri_tributa, num_ruc. The binding loop relies on this order.
        String sentencia = getSentenceUpdate("PROPCOMPACT",sentenciaSets
        		, SentenciaWhere.getNew("cod_car",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("per_peri_tributa",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("num_ruc",ComparadorWhere.IGUAL,"?"));

        // One statement serves the whole list, and every object adds one UPDATE to its batch.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
        for (final PropCompAct obj : objs) {
        	// contador ends at 100 for each row: 97 SET values, then the 3 WHERE values.
        	int contador = 0;
        	// Bind order must follow the sentenciaSets array exactly, then the three WHERE values.
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());        	
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
        	// Positions 2 to 16 continue the SET list with string values. Each getter must match
        	// the column named at the same index of sentenciaSets.
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_cdp());
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_emision());
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
        	contador++; StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_situacion());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_moneda());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_editable());
        	// Position 17, num_inconsistencias, bound through setInt as in the insert.
        	contador++; StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
        	contador++; StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_detraccion());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_ciiu());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_ciiu());
        	// Position 24, the flag, bound as an integer like in agregarMasivo.
        	contador++; StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
        	contador++; StatementHelper.setString(contador, ps, obj.getPorc_participacion());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_bbss());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
        	contador++; StatementHelper.setString(contador, ps, obj.getAnn_cdp());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
        	contador++; StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
        	contador++; StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_ticket());
        	// Positions 34 and 35, the load's operation and record numbers, bound as integers.
        	contador++; StatementHelper.setInt(contador, ps, obj.getNum_operacion());
        	contador++; StatementHelper.setInt(contador, ps, obj.getNum_registro());
        	contador++; StatementHelper.setString(contador, ps, obj.getNom_archivo());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_mensaje());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
        	// Positions 39 to 54 are the sixteen amounts, in the same order as in the insert.
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
        	// Positions 55 to 93 are the 39 free-text fields.
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
        	// As in the insert, usuarioSOL fills both cod_usuregis and cod_usumodif.
        	contador++; StatementHelper.setString(contador, ps, usuarioSOL);
        	// Position 95, cod_usumodif. Position 94, cod_usuregis, is on the line before.
        	contador++; StatementHelper.setString(contador, ps, usuarioSOL);
        	// Position 96. Whatever registration date the object holds replaces the stored one, so
        	// the object must already carry the value the row should keep.
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            // Only cod_car is taken from the object. Period and RUC come from keyUsu, so every row
            // in the list is updated under the session's period and RUC, whatever the object
            // holds.
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            // Position 99. Because the period and RUC come from keyUsu, an object whose cod_car
            // exists only under another period updates no row.
            contador++; StatementHelper.setString(contador, ps, keyUsu.getPerTribu()); 
            contador++; StatementHelper.setString(contador, ps, keyUsu.getNumRuc());    
            

            // Queues this UPDATE with its 100 bound values. Nothing reaches the database until the
            // next executeBatch.
            ps.addBatch();

            // After the increment, ctdEntidades equals the 1-based index of the current object.
            ctdEntidades++;
            // Same flush rule as the insert: every 5000 rows and at the last one.
            if ((ctdEntidades % CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size()))
            {
            	// The update counts returned by executeBatch are not read, so a CAR that matches
            	// no row updates nothing and raises no error.
            	ps.executeBatch();// ejecuta todo el bloque de queries.
            }
        }
        }
		// Always true. Failures arrive as exceptions.
		return true;
	}
	
	/**
	 * Updates only the subset of columns listed below, leaving the others as stored.
	 */
	@Override
	public boolean editarMasivoComplementario(List<PropCompAct> objs, KeyUsu keyUsu,String usuarioSOL) throws Exception {

        // Row counter for the flush test, shared across the whole list.
        Integer ctdEntidades = 0;
        // 57 SET entries: seven status and classification fields, mto_tipo_cambio, eight amounts,
        // 39 free fields, cod_usumodif and fec_modif. mto_total_cp, mto_valor_adq_ng, mto_icbp and
        // mto_otros_trib are not in the list, so the stored total stays as it was even when the
        // amounts change.
        SentenciaSet[] sentenciaSets = new SentenciaSet[] { 
        		
        		SentenciaSet.getNew("cod_estado_comprobante",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_tipo_nota",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_detraccion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("porc_participacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_bbss",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_id_proyecto",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("ind_carga_tipo_cambio",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_tipo_cambio",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dg",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dg",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dgng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dgng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_bi_gravada_dng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_igv_dng",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_isc",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("mto_imb",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_1",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_2",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_3",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_4",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_5",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_6",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_7",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_8",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_9",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_10",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_11",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_12",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_13",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_14",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_15",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_16",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_17",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_18",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_19",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_20",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_21",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_22",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_23",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_24",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_25",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_26",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_27",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_28",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_29",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_30",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_31",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_32",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_33",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_34",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_35",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_36",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_37",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_38",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("des_campo_libre_39",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_usumodif",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_modif",ComparadorSet.IGUAL,"?")
        		};

        // Same WHERE shape as editarMasivo, making 60 placeholders per row: 57 SET values and then
        // CAR, period and RUC.
        String sentencia = getSentenceUpdate("PROPCOMPACT",sentenciaSets
        		, SentenciaWhere.getNew("cod_car",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("per_peri_tributa",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("num_ruc",ComparadorWhere.IGUAL,"?"));

        // One statement serves the whole list, with one batched UPDATE per object.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
        for (final PropCompAct obj : objs) {
        	// contador ends at 60 for each object.
        	int contador = 0;
        	// Positions follow sentenciaSets: the 55 SET values, then cod_usumodif and fec_modif,
        	// then the WHERE key.
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_detraccion());
        	contador++; StatementHelper.setString(contador, ps, obj.getPorc_participacion());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_bbss());
        	contador++; StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
        	contador++; StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
        	// Position 8, the exchange rate, followed by the eight amounts at positions 9 to 16.
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
        	// Positions 15 and 16, mto_isc and mto_imb, close the amount block before the free
        	// fields start.
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
        	contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
        	// Positions 17 to 55 are des_campo_libre_1 to des_campo_libre_39.
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
        	contador++; StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
        	// Position 56. usuarioSOL fills only cod_usumodif here; cod_usuregis is not in this
        	// SET list and keeps its stored value.
        	contador++; StatementHelper.setString(contador, ps, usuarioSOL);
        	// Position 57, the modification date, copied from the object as text.
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            // Unlike editarMasivo, the key here comes entirely from the object (cod_car, period,
            // RUC), so each row can target a different period or RUC.
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            // Position 59. Because the period comes from the object, a null period in the object
            // matches no row.
            contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());  
            

            // Queues this row's 60 bound values.
            ps.addBatch();

            // Counts queued rows to detect every 5000th row and the final one.
            ctdEntidades++;
            // Flushes at multiples of 5000 and at the last element.
            if ((ctdEntidades % CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size()))
            {
            	// Update counts are discarded, so an unmatched key is not reported.
            	ps.executeBatch();// ejecuta todo el bloque de queries.
            }
        }
        }
		// Always true. Errors surface as exceptions.
		return true;
	}
	
	/**
	 * Changes only the include/exclude flag and its load trace fields (ticket, operation, record,
	 * file) plus audit columns.
	 */
	@Override
	public boolean editarMasivoIncluirExcluir(List<PropCompAct> objs, KeyUsu keyUsu,String usuarioSOL) throws Exception {

        // Counts queued rows for the flush test.
        Integer ctdEntidades = 0;
        // Seven SET entries plus the three WHERE values make 10 placeholders per row. Amounts,
        // free fields and registration audit columns are left untouched.
        SentenciaSet[] sentenciaSets = new SentenciaSet[] { 
        		
        		 SentenciaSet.getNew("ind_inclu_exclu_car",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_ticket",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_operacion",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("num_registro",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("nom_archivo",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("cod_usumodif",ComparadorSet.IGUAL,"?")
        		,SentenciaSet.getNew("fec_modif",ComparadorSet.IGUAL,"?")
        		
        		};

        // Same WHERE key as the other updates: CAR, then period, then RUC.
        String sentencia = getSentenceUpdate("PROPCOMPACT",sentenciaSets
        		, SentenciaWhere.getNew("cod_car",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("per_peri_tributa",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND)
        		,SentenciaWhere.getNew("num_ruc",ComparadorWhere.IGUAL,"?"));

        // One statement serves every object in the list.
        try (PreparedStatement ps = this.getConnection(keyUsu).prepareStatement(sentencia)) {
        for (final PropCompAct obj : objs) {
        	// contador ends at 10 for each object.
        	int contador = 0;
        	// Position 1. The flag is bound as an integer, as in agregarMasivo and editarMasivo.
        	contador++; StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
        	// Positions 2 to 5 record the ticket, operation, record and file of the load that
        	// changed the flag.
        	contador++; StatementHelper.setString(contador, ps, obj.getNum_ticket());
        	contador++; StatementHelper.setInt(contador, ps, obj.getNum_operacion());
        	contador++; StatementHelper.setInt(contador, ps, obj.getNum_registro());
        	contador++; StatementHelper.setString(contador, ps, obj.getNom_archivo());
        	// Position 6, cod_usumodif. cod_usuregis is not part of this update.
        	contador++; StatementHelper.setString(contador, ps, usuarioSOL);
        	contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            // As in editarMasivo, period and RUC are taken from keyUsu, not from the object.
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            // Position 9. Because period and RUC come from the session, objects from another
            // period match no row under this key.
            contador++; StatementHelper.setString(contador, ps, keyUsu.getPerTribu()); 
            contador++; StatementHelper.setString(contador, ps, keyUsu.getNumRuc());    
            

            // Queues this row's 10 bound values.
            ps.addBatch();

            // Counts the rows queued so far, across the whole list.
            ctdEntidades++;
            // Flushes at multiples of 5000 and at the last element.
            if ((ctdEntidades % CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size()))
            {
            	// Update counts are not inspected, so a CAR with no row in the session's period is
            	// silently skipped.
            	ps.executeBatch();// ejecuta todo el bloque de queries.
            }
        }
        }
		// Always true. Any failure is thrown instead.
		return true;
	}
	
	
}
