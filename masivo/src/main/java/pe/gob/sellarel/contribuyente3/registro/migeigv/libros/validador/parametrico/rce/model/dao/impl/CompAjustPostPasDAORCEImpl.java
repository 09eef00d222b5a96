/*
 * Checks whether COMPAJUSTPOSTPAS holds a row for a given taxpayer number and COD_CAR, and
 * bulk-loads a file's rows as CompAjustPostPas records. The lookup runs on the connection chosen
 * by keyUsu, while its row filter uses the explicit numRuc argument. The load opens a dedicated
 * dbmasivo connection, delegates to GenericDao, and then closes it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostPas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.CompAjustPostPasRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompAjustPostPasDAORCEImpl extends GenericDao implements CompAjustPostPasRCEDAO {
	
	/**
	 * The periodo argument is accepted but never bound, so the result is the same for any period.
	 */
	public boolean validaExistenciaComprobanteAjustPostAnteriorBD(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) throws Exception {
			String re = null;
			// Because this is a LEFT JOIN selecting only comp columns, it never removes rows, and
			// the outcome does not depend on DOCUMODCOMPAJUST. Several documents with NUM_DOCU_MOD
			// = 1 only repeat a row.
			String sentencia = "SELECT comp.COD_CAR FROM COMPAJUSTPOSTPAS comp " +
					"LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
					"WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ?";
			
	        try ( 
	        	PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
	            ) {
	        	sqlQuery.setString(1, numRuc);
	        	sqlQuery.setString(2, codCar);
	            try ( 
	            	ResultSet result = sqlQuery.executeQuery();
	                ) { 
	            	// Repeated rows from the join are harmless, because only the last COD_CAR is
	            	// kept, and it equals codCar whenever any row matched.
	            	while (result.next()) {
	                    re = result.getString("COD_CAR");
	                }
	            } 
	        }
	       
	        if(re!=null) return true;
			
			return false;
		}
	
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// The flag is set before the connection is opened and is not reset afterwards.
		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, CompAjustPostPas.class);
		DBConex.getInstance().closeConexion("dbmasivo");
	}
	
	

}
