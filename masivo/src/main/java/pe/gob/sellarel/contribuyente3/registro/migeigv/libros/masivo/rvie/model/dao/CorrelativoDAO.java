/*
 * Declares three Integer-returning operations. obtenerActualCorrelativo looks up by ruc and by
 * fechaProceso passed as a String, while insertar and update each take a CorrProceso.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CorrProceso;

import persistence.api.sqlite.model.KeyUsu;

public interface CorrelativoDAO {

	public Integer obtenerActualCorrelativo(KeyUsu dbConnectionKey, String ruc, String fechaProceso) throws Exception;
	public Integer insertar(KeyUsu dbConnectionKey, CorrProceso corrProceso) throws Exception;
	public Integer update(KeyUsu dbConnectionKey, CorrProceso corrProceso) throws Exception;
}
