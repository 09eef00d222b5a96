/*
 * Reads, counts and deletes rows of the PROPCOMPACT table, and reads single rows of PROPCOMPORI,
 * for a RUC, a tax period and a COD_CAR value. Every method gets its connection from the inherited
 * getConnection(keyUsu), runs one statement, maps the rows and returns. Plain-text queries are
 * built by replacing bracketed placeholders in the template constants. Lookups that take
 * parameters bind them with setString. The class holds no state of its own, so the calls can come
 * in any order.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.PropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Each statement and result set is closed by try-with-resources, but the connection returned by
 * the inherited getConnection(keyUsu) is never closed here.
 */
public class PropuestaDAORCEImpl extends GenericDao implements PropuestaRCEDAO{
	
	/**
	 * Must match the alias in the COUNT query of obtenerCantidadPropuesta, since the count is read
	 * by this column name.
	 */
	public static final String COL_CANTIDAD = "CANTIDAD";
	
	/**
	 * [TABLA] is filled in by totalesComprobantes. IFNULL turns the NULL sum of an empty table
	 * into 0, so an empty table yields MTO_TOTAL 0 and CANT_TOTAL 0.
	 */
	public static final String Q_TOTALES_PROPUESTA =
			"SELECT IFNULL(sum(MTO_TOTAL_CP),0) MTO_TOTAL,count(*) CANT_TOTAL FROM [TABLA]";
			
	/**
	 * Text values go inside quotes in the template, while PER_PERI_TRIBUTA is inserted unquoted.
	 * The callers double any single quotes in COD_CAR before substituting it.
	 */
	public static final String Q_OBTENER_CP_POR_CODCAR =
	        "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' " +
	        "AND p.COD_LIBRO = '[COD_LIBRO]' " +
	        "AND p.COD_CAR = '[COD_CAR]' " +
	        "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";
	
	
	public static final String Q_OBTENER_CP_ORI_POR_CODCAR =
	        "SELECT * FROM PROPCOMPORI p WHERE p.NUM_RUC = '[NUM_RUC]' " +
	        "AND p.COD_LIBRO = '[COD_LIBRO]' " +
	        "AND p.COD_CAR = '[COD_CAR]' " +
	        "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";

	@Override
	public List<PropCompAct> obtenerPropuesta(KeyUsu keyUsu, String codCar) throws Exception {

		// Builds one PropCompAct per matching row, filled only with COD_CAR, so duplicate rows
		// give duplicate entries. No match gives an empty list.
		List<PropCompAct> lista = new ArrayList<PropCompAct>();

		String sentencia = "SELECT COD_CAR FROM PROPCOMPACT "
				+ "WHERE COD_CAR = ? ";

		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia)) {
			pstmt.setString(1, codCar);
			try (ResultSet result = pstmt.executeQuery()) {
				while (result.next()) {
					lista.add(new PropCompAct(result.getString("COD_CAR")));
				}
			}
		}
		return lista;
	}
	
	@Override
	public Integer obtenerCantidadPropuesta(KeyUsu keyUsu) throws Exception {

		String sentencia = "SELECT COUNT(*) as CANTIDAD FROM PROPCOMPACT";
		// COUNT(*) always returns exactly one row, so the loop runs once and the default of 0 is
		// only a fallback.
		Integer cantidadPropuesta = 0;

		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet rs = pstmt.executeQuery()) {
		
			while (rs.next()) {
				cantidadPropuesta = rs.getInt(COL_CANTIDAD);
			}
		}
		return cantidadPropuesta;
	}
	
	@Override
	public String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception {

		String sentencia = "";
		// Only tipo 1 reads PROPCOMPACT; any other value, including 0 or negatives, totals
		// COMPLIBRO.
		if (tipo == 1) {
			sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "PROPCOMPACT");
		} else {
			sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "COMPLIBRO");
		}

		// Result is "sum|count". For example, two rows with MTO_TOTAL_CP 100.5 and 50 give the sum
		// followed by "|2". The aggregate always returns a row, so this default is replaced
		// whenever the query succeeds.
		String val = "0.0|0";
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet result = pstmt.executeQuery()) {
			while (result.next()) {
				val = result.getString("MTO_TOTAL") + "|";
				val += result.getString("CANT_TOTAL");
			}
		}
		return val;
	}
	
	@Override
	public boolean validaExistenciaComprobantePropuestaBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		// re keeps only the NUM_CDP of the last row read, so the answer depends on that row alone:
		// a NULL there gives false even if earlier rows matched.
		String re = null;

		String sentencia = "SELECT NUM_CDP " + "FROM PROPCOMPACT " + "WHERE NUM_RUC = ? "
				+ "AND PER_PERI_TRIBUTA = ? " + "AND COD_CAR = ?";

		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					re = result.getString("NUM_CDP");
				}
			}
		}

		if (re != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 
	 * @see PropuestaRCEDAO#propCompActPorCodCAR(KeyUsu,
	 *      String,String)
	 * */
	@Override
	public PropCompAct propCompActPorCodCAR(KeyUsu keyUsu, String codCar, String indIncluExcluCar) throws Exception {
		List<PropCompAct> lista = new ArrayList<PropCompAct>();
		
		// Values are substituted as text rather than bound. COD_CAR and the inclusion indicator
		// have each single quote doubled, so O'X becomes O''X and stays inside its SQL literal.
		// The RUC and period from keyUsu are inserted as they are.
		String sentencia = Q_OBTENER_CP_POR_CODCAR
				.replace("[NUM_RUC]", keyUsu.getNumRuc())
			    .replace("[COD_LIBRO]", "080400")
			    .replace("[COD_CAR]", codCar.replace("'", "''"))
			    .replace("[PER_PERI_TRIBUTA]", keyUsu.getPerTribu());

		// The inclusion/exclusion filter is added only when the indicator is neither null nor
		// empty. Otherwise rows match regardless of that column.
		if (!Utilitario.isNullorEmptyString(indIncluExcluCar)) {
			sentencia += " AND p.IND_INCLU_EXCLU_CAR = '"+indIncluExcluCar.replace("'", "''")+"' ";
		}
		
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia); ResultSet rs = pstmt.executeQuery()) {

			while (rs.next()) {
				// Each of these amount columns must hold numeric text. A NULL makes new
				// BigDecimal(null) throw NullPointerException, and non-numeric text throws
				// NumberFormatException.
				BigDecimal mto_igv_dg          = new BigDecimal(rs.getString("mto_igv_dg")); //TOTAL DE IGV GRAVADO PARA DET
				BigDecimal mto_igv_dgng        = new BigDecimal(rs.getString("mto_igv_dgng")); //TOTAL DE IGV NO GRAVADO PARA DET
				BigDecimal mto_igv_dng         = new BigDecimal(rs.getString("mto_igv_dng")); //TOTAL IGV DESTINADO NO GRAVADO
				BigDecimal mto_valor_adq_ng    = new BigDecimal(rs.getString("mto_valor_adq_ng")); // TOTAL DE VALOR DE ADQUISICION NO GRAVADO
				BigDecimal mto_total_cp        = new BigDecimal(rs.getString("mto_total_cp")); //TOTAL DEL COMPROBANTE 
				
				BigDecimal mto_bi_gravada_dg   = new BigDecimal(rs.getString("mto_bi_gravada_dg")); //TOTAL DE LA BASE IMPONIBLE GRAVADA
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng")); //TOTAL DE LA BASE IMPONIBLE GRAVADA QUE NO ESTA DESTINADA A ACTIVIDAD ECONOMICA
				BigDecimal mto_bi_gravada_dng  = new BigDecimal(rs.getString("mto_bi_gravada_dng")); //TOTAL DE LA BASE IMPONIBLE GRAVADA QUE NO DA DERECHO A CREDITO FISCAL
				
				PropCompAct prop = new PropCompAct();
				prop.setCod_estado_comprobante(rs.getString("cod_estado_comprobante"));
				prop.setAnn_cdp(rs.getString("ann_cdp"));
				prop.setCod_tipo_doc_ident_proveedor(rs.getString("cod_tipo_doc_ident_proveedor"));
				prop.setNum_doc_identidad_proveedor(rs.getString("num_doc_identidad_proveedor"));
				prop.setMto_igv_dg(mto_igv_dg);        
				prop.setMto_igv_dgng(mto_igv_dgng);      
				prop.setMto_igv_dng(mto_igv_dng);       
				prop.setMto_valor_adq_ng(mto_valor_adq_ng);  
				prop.setCod_tipo_carga(rs.getString("cod_tipo_carga"));
				prop.setMto_total_cp(mto_total_cp);   
				prop.setMto_bi_gravada_dg(mto_bi_gravada_dg); 
				prop.setMto_bi_gravada_dgng(mto_bi_gravada_dgng);
				prop.setMto_bi_gravada_dng(mto_bi_gravada_dng);

				// Returns on the first row, so only the first match is mapped. Any later rows are
				// ignored, and no match falls through to null.
				return prop;
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @see PropuestaRCEDAO#propCompOriPorCodCAR(KeyUsu,
	 *      String,String)
	 * */
	@Override
	public PropCompOri propCompOriPorCodCAR(KeyUsu keyUsu, String codCar, String indIncluExcluCar) throws Exception {
		List<PropCompOri> lista = new ArrayList<PropCompOri>();
		
		// Unlike the PROPCOMPACT lookup, the book code here comes from keyUsu instead of a fixed
		// value.
		String sentencia = Q_OBTENER_CP_ORI_POR_CODCAR
				.replace("[NUM_RUC]", keyUsu.getNumRuc())
			    .replace("[COD_LIBRO]", keyUsu.getCodLibro())
			    .replace("[COD_CAR]", codCar.replace("'", "''"))
			    .replace("[PER_PERI_TRIBUTA]", keyUsu.getPerTribu());

		if (!Utilitario.isNullorEmptyString(indIncluExcluCar)) {
			sentencia += " AND p.IND_INCLU_EXCLU_CAR = '"+indIncluExcluCar.replace("'", "''")+"' ";
		}
		
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia); ResultSet rs = pstmt.executeQuery()) {

			while (rs.next()) {
				PropCompOri pro = new PropCompOri();
				
				BigDecimal mto_bi_gravada_dg   = new BigDecimal(rs.getString("mto_bi_gravada_dg")); //TOTAL DE LA BASE IMPONIBLE GRAVADA
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng")); //TOTAL DE LA BASE IMPONIBLE GRAVADA QUE NO ESTA DESTINADA A ACTIVIDAD ECONOMICA
				BigDecimal mto_bi_gravada_dng  = new BigDecimal(rs.getString("mto_bi_gravada_dng")); //TOTAL DE LA BASE IMPONIBLE GRAVADA QUE NO DA DERECHO A CREDITO FISCAL

				// The exchange rate is the only amount allowed to be NULL or empty, and it maps to
				// a null field. The other amounts still need numeric text.
				BigDecimal mto_tipo_cambio = (Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")))? null:new BigDecimal(rs.getString("mto_tipo_cambio")); 
				BigDecimal mto_total_cp    = new BigDecimal(rs.getString("mto_total_cp")); //TOTAL DEL COMPROBANTE 
				
				pro.setMto_tipo_cambio(mto_tipo_cambio);
				pro.setMto_bi_gravada_dg(mto_bi_gravada_dg); 
				pro.setMto_bi_gravada_dgng(mto_bi_gravada_dgng);
				pro.setMto_bi_gravada_dng(mto_bi_gravada_dng);
				pro.setMto_total_cp(mto_total_cp);

				pro.setCod_moneda(rs.getString("cod_moneda"));
				
				// Same first-row-wins rule as propCompActPorCodCAR: one match or null.
				return pro;
			}
		}
		return null;
	}
	
	@Override
	public boolean validaBorradoComprobantePROPCOMPACT(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		String sentencia = "DELETE FROM PROPCOMPACT " +
	               "WHERE NUM_RUC = ? " +
	               "AND PER_PERI_TRIBUTA = ? " +
	               "AND COD_CAR = ?";
	    // Deletes every row matching the three keys, not just one. Any exception, including a
	    // failure to get the connection, is caught and printed and turns into false. So false
	    // means either no row matched or the delete failed.
	    try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
	        sqlQuery.setString(1, numRuc);
	        sqlQuery.setString(2, periodo);
	        sqlQuery.setString(3, codCar);
	        int rowsAffected = sqlQuery.executeUpdate();
	        return rowsAffected > 0; // Devuelve true si se afectaron filas, lo cual indica que se borró el registro
	    } catch (Exception e) {
	        e.printStackTrace(); // Loguear el error
	        return false; // Si hubo un error, se devuelve false
	    }
	}
	
	@Override
	public boolean validaEstadoComprobantePropuestaBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		String re = null;

		// True when a matching row has COD_ESTADO_COMPROBANTE in the listed set. As in
		// validaExistenciaComprobantePropuestaBD, only the last row's value decides the result.
		// That value can be NULL only if the column is NULL, which the IN filter already excludes.
		String sentencia = "SELECT COD_ESTADO_COMPROBANTE " + "FROM PROPCOMPACT " + "WHERE NUM_RUC = ? "
				+ "AND PER_PERI_TRIBUTA = ? " + "AND COD_CAR = ? "+ "AND COD_ESTADO_COMPROBANTE IN (2, 3, 4, 6);";

		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					re = result.getString("COD_ESTADO_COMPROBANTE");
				}
			}
		}

		if (re != null) {
			return true;
		} else {
			return false;
		}
	}
}
