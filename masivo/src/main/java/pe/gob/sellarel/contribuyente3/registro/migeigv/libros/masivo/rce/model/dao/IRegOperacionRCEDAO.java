package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;

import persistence.api.sqlite.model.KeyUsu;

public interface IRegOperacionRCEDAO {

	/**
	 * Inserts the whole list of operations for the given book user in one call. The list is not
	 * the first parameter here, unlike the insert methods of IResumenComprobanteRCEDAO.
	 */
	public boolean insertarMasivo(KeyUsu keyUsu, List<RegOperacionRCE> lOperacion, String usuremotolibro) throws Exception;
	
	/**
	 * ELIMINA DATOS PREVIOS DE MIGRACION DE LA TABLA REG_OPERACION_RCE
	 * 
	 * @param keyUsu
	 * @param usuremotolibro
	 * @return
	 * @throws Exception
	 */
	public boolean eliminarMigra(KeyUsu keyUsu, String usuremotolibro) throws Exception;
}
