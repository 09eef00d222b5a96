/*
 * Works on the database chosen from a KeyUsu in two ways. It checks whether a COD_CAR is present
 * in NODOMICILIADOS for the key's own taxpayer number and tax period. It also bulk-loads a file's
 * rows as CompAjustPostND records over a dedicated dbmasivo connection that it opens and closes
 * around the GenericDao load.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostND;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.CompAjustPostNDRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompAjustPostNDDAORCEImpl extends GenericDao implements CompAjustPostNDRCEDAO {
	
	/**
	 * Unlike the prior-adjustment lookups, the taxpayer number and period here are taken from
	 * keyUsu, and only the COD_CAR is a separate argument.
	 */
	public boolean validaExistenciaComprobanteAjustePosteriorNoDomBD(KeyUsu keyUsu, String codCar) throws Exception {
		String re = null;
		String sentencia = "SELECT COD_CAR FROM NODOMICILIADOS WHERE NUM_RUC = ? " + 
		"AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		
        // Try-with-resources closes only the statement and the result set; the connection from
        // getConnection is not a resource here, so it is left open.
        try ( 
        	PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
            ) {
        	sqlQuery.setString(1, keyUsu.getNumRuc());
        	sqlQuery.setString(2, keyUsu.getPerTribu());
        	sqlQuery.setString(3, codCar);
            try ( 
            	ResultSet result = sqlQuery.executeQuery();
                ) { 
            	// The loop keeps the last COD_CAR it sees. Because of the equality filter, every
            	// matched value is non-null, and a null codCar matches no rows.
            	while (result.next()) {
                    re = result.getString("COD_CAR");
                }
            } 
        }
       
        // For example, zero matching rows leave re null and give false, while one or more rows
        // give true.
        if(re!=null) return true;
		
		return false;
	}
	
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// The same static flag and dbmasivo connection name are used by every bulk load in these
		// classes.
		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, CompAjustPostND.class);
		DBConex.getInstance().closeConexion("dbmasivo");
	}
	
	

}
