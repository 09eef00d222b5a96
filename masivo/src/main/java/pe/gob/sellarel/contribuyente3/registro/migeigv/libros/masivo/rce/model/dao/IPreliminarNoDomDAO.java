package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Lookup by CAR only; the RCE variant also filters by book and period.
 */
public interface IPreliminarNoDomDAO {
	
	/**
	 * Obtiene una clase No domicialido por CAR
	 * @param keyU
	 * @param codCAR
	 * @return
	 * @throws Exception
	 */
	NoDomiciliados noDomiciliadoPorCodCAR(KeyUsu keyU,String codCAR)throws Exception;

}
