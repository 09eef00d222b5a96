package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;

import persistence.api.sqlite.model.KeyUsu;

/**
 * 
 * Interface para la operaciones de BD en la tabla REG_CONSOL_COM_RCE.
 * 
 */
public interface IRegConSolComRCEDAO {

	/**
	 * Inserta masivamente en la tabla REG_CONSOL_COM_RCE
	 * @param keyUsu
	 * @param lisRegConsolCom
	 * @param periodo
	 * @return
	 * @throws Exception
	 */
	public boolean insertarMigra(KeyUsu keyUsu, List<RegConsolCom> lisRegConsolCom, String periodo) throws Exception;
	
	/**
	 * Deletes the rows of REG_CONSOL_COM_RCE for the given user key and period. The key comes
	 * first, as it does in insertarMigra.
	 */
	public boolean eliminarMigra(KeyUsu keyUsu, String periodo) throws Exception;
	
	
}
