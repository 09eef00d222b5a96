/*
 * Declares one KeyUsu-scoped query, consolidadoResumenPorTipoCDP, which returns a list of
 * ResConsTipCP records.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConsTipCP;

import persistence.api.sqlite.model.KeyUsu;

public interface ResConsTipCpDAO {
	List<ResConsTipCP> consolidadoResumenPorTipoCDP(KeyUsu keyUsu) throws Exception;
}
