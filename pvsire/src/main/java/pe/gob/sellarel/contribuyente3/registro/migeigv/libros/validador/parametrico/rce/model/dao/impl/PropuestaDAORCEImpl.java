/*
 * Reads, checks and deletes proposal receipts through the connection that GenericDao.getConnection
 * returns for the given KeyUsu. Each method prepares its own statement and closes it when done.
 * Query templates contain bracketed placeholders. Each placeholder is either replaced by a table
 * name or turned into a JDBC parameter before the statement is prepared. The two by-COD_CAR
 * lookups take RUC, book code and period from the KeyUsu, while the existence, state and delete
 * checks take them as arguments. Results come back as a count, a "total|count" string, booleans,
 * or maps keyed by COD_CAR whose values map column names to values.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.PropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class PropuestaDAORCEImpl extends GenericDao implements PropuestaRCEDAO {

    /**
     * Alias read back by obtenerCantidadPropuesta, so it must match the AS name in that query.
     */
    public static final String COL_CANTIDAD = "CANTIDAD";
	
    /**
     * [TABLA] is swapped for a table name in totalesComprobantes. The aggregate always yields one
     * row, and IFNULL makes an empty table report 0 instead of NULL.
     */
    public static final String Q_TOTALES_PROPUESTA = "SELECT IFNULL(sum(MTO_TOTAL_CP),0) MTO_TOTAL,count(*) CANT_TOTAL FROM [TABLA]";
    
    /**
     * propCompActPorCodCAR replaces the quoted placeholders, quotes included, with bare ? markers.
     * The period placeholder has no quotes and is replaced as is.
     */
    public static final String Q_OBTENER_CP_POR_CODCAR = 	"SELECT " + 
															    "COD_CAR, " + 
															    "COD_ESTADO_COMPROBANTE, " + 
															    "ANN_CDP, " + 
															    "COD_TIPO_DOC_IDENT_PROVEEDOR, " + 
															    "NUM_DOC_IDENTIDAD_PROVEEDOR, " + 
															    "COD_TIPO_CARGA, " + 
															    "MTO_IGV_DG, " + 
															    "MTO_IGV_DGNG, " + 
															    "MTO_IGV_DNG, " + 
															    "MTO_VALOR_ADQ_NG, " + 
															    "MTO_TOTAL_CP, " + 
															    "MTO_BI_GRAVADA_DG, " + 
															    "MTO_BI_GRAVADA_DGNG, " + 
															    "MTO_BI_GRAVADA_DNG " + 
															"FROM PROPCOMPACT p " +
															"WHERE p.NUM_RUC = '[NUM_RUC]' " +
															"AND p.COD_LIBRO = '[COD_LIBRO]' " +
															"AND p.COD_CAR = '[COD_CAR]' " +
															"AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";
    
    /**
     * Uses the same placeholder scheme as the PROPCOMPACT query, but reads original amounts,
     * exchange rate and currency code from PROPCOMPORI.
     */
    public static final String Q_OBTENER_CP_ORI_POR_CODCAR = 
													"SELECT " + 
													    "COD_CAR, " + 
													    "MTO_BI_GRAVADA_DG, " + 
													    "MTO_BI_GRAVADA_DGNG, " +
													    "MTO_BI_GRAVADA_DNG, " + 
													    "MTO_TIPO_CAMBIO, " + 
													    "MTO_TOTAL_CP, " + 
													    "COD_MONEDA " + 
													"FROM PROPCOMPORI p " +
													"WHERE p.NUM_RUC = '[NUM_RUC]' " +
													"AND p.COD_LIBRO = '[COD_LIBRO]' " +
													"AND p.COD_CAR = '[COD_CAR]' " +
													"AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA]";
    
    public PropuestaDAORCEImpl() {
       super();
    }
    

    @Override
    public Integer obtenerCantidadPropuesta(KeyUsu keyUsu) throws Exception {
    	// Counts every row of PROPCOMPACT, with no RUC, book or period condition.
    	String sqlCantidadPropuesta = "SELECT COUNT(*) as CANTIDAD FROM PROPCOMPACT";
    	Integer cantidadPropuesta = 0;
        try(PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sqlCantidadPropuesta);
	        ResultSet rs = pstmt.executeQuery();
        ){
	        // COUNT returns a single row, so the loop sets the value once; 0 stays only if no row
	        // comes back.
	        while(rs.next()){
	            cantidadPropuesta = rs.getInt(COL_CANTIDAD);
	        };
        }
        return cantidadPropuesta;
    }
    

	@Override
	public String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception {
		String sql="";
		// Any tipo other than 1, such as 0, 2 or a negative value, totals COMPLIBRO instead.
		if(tipo==1){
			sql = Q_TOTALES_PROPUESTA.replace("[TABLA]", "PROPCOMPACT");
		}else{
			sql = Q_TOTALES_PROPUESTA.replace("[TABLA]", "COMPLIBRO");
		}
		
		// Kept only if no row is returned. Otherwise it becomes the sum text, a pipe and the
		// count, so an empty table gives "0|0" through IFNULL.
		String Totales="0.0|0";
		//NOTA Valor|Cantidad
		
		try(PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sql);
	        ResultSet result = pstmt.executeQuery();
        ){
        	while(result.next()){
        		Totales=result.getString("MTO_TOTAL")+"|";
        		Totales+=result.getString("CANT_TOTAL");
        	}
        }
		return Totales;
	}


	@Override
	public boolean validaExistenciaComprobantePropuestaBD (KeyUsu keyUsu, String numRuc, String periodo, String codCar) throws Exception {
		String numCdp = null;
		String sqlQuery = "SELECT NUM_CDP FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";

		try (PreparedStatement sqlQryPS = this.getConnection(keyUsu).prepareStatement(sqlQuery);
        ){
			sqlQryPS.setString(1, numRuc);
			sqlQryPS.setString(2, periodo);
			sqlQryPS.setString(3, codCar);
			try (ResultSet result = sqlQryPS.executeQuery()) {
	        	// Each row overwrites numCdp, so the last row read decides the answer, and a row
	        	// whose NUM_CDP is NULL counts as not found.
	        	while(result.next()){
	        		numCdp=result.getString("NUM_CDP");
	        	}
			}
        	
        	if(numCdp!=null){
        		/* El CDP SI existe */
        		return true;
        	}else{
        		/* El CDP NO existe */
        		return false;
        	}
        }
	}
	

	@Override
	public Map<String,Object> propCompActPorCodCAR(KeyUsu keyUsu,String codCar,String indIncluExcluCar) throws Exception {
		
		Map<String,Object> mapa = new HashMap<String,Object>();
		// Replacing the quoted forms leaves four parameters in WHERE order: RUC, book, COD_CAR and
		// period, which the setString calls below must follow.
		String sqlConsulta = Q_OBTENER_CP_POR_CODCAR.replace("'[NUM_RUC]'", "?").
																			 replace("'[COD_LIBRO]'", "?").
																			 replace("'[COD_CAR]'", "?").
																			 replace("[PER_PERI_TRIBUTA]", "?");
		
		//Filtro por indIncluExcluCar
		boolean filtrarIndicador = !Utilitario.isNullorEmptyString(indIncluExcluCar);
		// Only a non-null, non-empty indicator adds a fifth condition and parameter; otherwise
		// rows with any indicator value match.
		if (filtrarIndicador) {
			sqlConsulta = sqlConsulta + " AND p.IND_INCLU_EXCLU_CAR = ? ";
		}
		
		try (PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sqlConsulta);
        ){
			// RUC, book code and period come from keyUsu, not from the method arguments, so the
			// caller's KeyUsu must already carry them.
			pstmt.setString(1, keyUsu.getNumRuc());
			pstmt.setString(2, keyUsu.getCodLibro());
			pstmt.setString(3, codCar);
			pstmt.setString(4, keyUsu.getPerTribu());
			if (filtrarIndicador) {
				pstmt.setString(5, indIncluExcluCar);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
               while(rs.next()){   
            	   Map<String,Object> datos = new HashMap<String,Object>();
            	   datos.put("COD_ESTADO_COMPROBANTE", rs.getString("cod_estado_comprobante"));
            	   datos.put("ANN_CDP", rs.getString("ann_cdp"));
            	   datos.put("COD_TIPO_DOC_IDENT_PROVEEDOR", rs.getString("cod_tipo_doc_ident_proveedor"));
            	   datos.put("NUM_DOC_IDENTIDAD_PROVEEDOR", rs.getString("num_doc_identidad_proveedor"));
            	   datos.put("COD_TIPO_CARGA", rs.getString("cod_tipo_carga"));
            	   // Amounts are parsed from their text form. A NULL column would make the
            	   // BigDecimal constructor throw, which aborts the whole lookup.
            	   datos.put("MTO_IGV_DG", new BigDecimal(rs.getString("mto_igv_dg")));
            	   datos.put("MTO_IGV_DGNG", new BigDecimal(rs.getString("mto_igv_dgng")));
            	   datos.put("MTO_IGV_DNG", new BigDecimal(rs.getString("mto_igv_dng")));
            	   datos.put("MTO_VALOR_ADQ_NG", new BigDecimal(rs.getString("mto_valor_adq_ng")));
            	   datos.put("MTO_TOTAL_CP", new BigDecimal(rs.getString("mto_total_cp")));
            	   datos.put("MTO_BI_GRAVADA_DG", new BigDecimal(rs.getString("mto_bi_gravada_dg")));
            	   datos.put("MTO_BI_GRAVADA_DGNG", new BigDecimal(rs.getString("mto_bi_gravada_dgng")));
            	   datos.put("MTO_BI_GRAVADA_DNG", new BigDecimal(rs.getString("mto_bi_gravada_dng")));
            	   
            	   // The query filters on a single COD_CAR, so the map holds at most one entry,
            	   // and a later duplicate row replaces an earlier one.
            	   String codCar_Key = rs.getString("COD_CAR");
            	   mapa.put(codCar_Key, datos);
            		   
               }
			}
        }
        return mapa;
	};
	
	
	@Override
	public Map<String, Object> propCompOriPorCodCAR(KeyUsu keyUsu, String codCar, String indIncluExcluCar) throws Exception {
		Map<String,Object> mapa = new HashMap<String,Object>();
		
		// Parameter order matches propCompActPorCodCAR: RUC, book and period come from keyUsu,
		// COD_CAR from the argument, then the optional indicator.
		String sqlConsulta = Q_OBTENER_CP_ORI_POR_CODCAR.replace("'[NUM_RUC]'", "?").
																			 replace("'[COD_LIBRO]'", "?").
																			 replace("'[COD_CAR]'", "?").
																			 replace("[PER_PERI_TRIBUTA]", "?");
		
		//Filtro por indIncluExcluCar
		boolean filtrarIndicador = !Utilitario.isNullorEmptyString(indIncluExcluCar);
		if (filtrarIndicador) {
			sqlConsulta = sqlConsulta + " AND p.IND_INCLU_EXCLU_CAR = ? ";
		}
		
		try (PreparedStatement pstmt = this.getConnection(keyUsu).prepareStatement(sqlConsulta);
        ){
			pstmt.setString(1, keyUsu.getNumRuc());
			pstmt.setString(2, keyUsu.getCodLibro());
			pstmt.setString(3, codCar);
			pstmt.setString(4, keyUsu.getPerTribu());
			if (filtrarIndicador) {
				pstmt.setString(5, indIncluExcluCar);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
               while(rs.next()){
            	   // Each row is a map with the same keys as propCompActPorCodCAR, which the
            	   // functional checks read.
            	   Map<String,Object> datos = new HashMap<String,Object>();
            	   datos.put("MTO_BI_GRAVADA_DG", new BigDecimal(rs.getString("mto_bi_gravada_dg")));
            	   datos.put("MTO_BI_GRAVADA_DGNG", new BigDecimal(rs.getString("mto_bi_gravada_dgng")));
            	   datos.put("MTO_BI_GRAVADA_DNG", new BigDecimal(rs.getString("mto_bi_gravada_dng")));
            	   // The exchange rate is the one amount allowed to be missing: null or empty text
            	   // stores null instead of being parsed.
            	   datos.put("MTO_TIPO_CAMBIO", Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio")));
            	   datos.put("MTO_TOTAL_CP", new BigDecimal(rs.getString("mto_total_cp")));
            	   datos.put("COD_MONEDA", rs.getString("cod_moneda"));
            	   // Keyed by COD_CAR like the other lookup, so at most one entry results and
            	   // duplicate rows overwrite.
            	   mapa.put(rs.getString("cod_car"), datos);
               }
			}
        }
        return mapa;
	}
	

	@Override
	public boolean validaBorradoComprobantePROPCOMPACT(KeyUsu keyUsu, String numRuc, String periodo, String codCar) throws Exception {
		// Removes every row matching RUC, period and COD_CAR; book code is not part of the
		// condition.
		String sqlQuery = "DELETE FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		
		try {
			try (PreparedStatement sqlQryPS = this.getConnection(keyUsu).prepareStatement(sqlQuery);            
            ){                
				sqlQryPS.setString(1, numRuc);
				sqlQryPS.setString(2, periodo);
				sqlQryPS.setString(3, codCar);

				// Ejecutar la sentencia SQL.
				int rowsAffected = sqlQryPS.executeUpdate();

				// Si la sentencia se ejecuta (rowsAffected > 0), significa que se borraron los registros.
				if (rowsAffected > 0) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception ex) {
			// Any failure, including in getConnection, is printed and reported as false. False
			// therefore means either that nothing matched or that the delete failed.
			ex.printStackTrace();
			return false;
		}
	}
	
	
	@Override
	public boolean validaEstadoComprobantePropuestaBD (KeyUsu keyUsu, String numRuc, String periodo, String codCar) throws Exception {
		String codEstado = null;
		
		// Only rows whose state code is one of the four listed values are selected, so any other
		// state answers false.
		String sqlQuery = "SELECT COD_ESTADO_COMPROBANTE FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ? AND COD_ESTADO_COMPROBANTE IN (2, 3, 4, 6);";

		try (PreparedStatement sqlQryPS = this.getConnection(keyUsu).prepareStatement(sqlQuery);
        ) {
			sqlQryPS.setString(1, numRuc);
			sqlQryPS.setString(2, periodo);
			sqlQryPS.setString(3, codCar);
			try (ResultSet result = sqlQryPS.executeQuery()) {
	        	// As in the existence check, the last row read decides, and a NULL code there
	        	// yields false.
	        	while(result.next()){
	        		codEstado=result.getString("COD_ESTADO_COMPROBANTE");
	        	}
			}
        	
        	if(codEstado!=null){
        		/* El CDP existe en uno de los estados indicados */
        		return true;
        	}else{
        		/* El CDP no existe en esos estados */
        		return false;
        	}
        }
	}
}
