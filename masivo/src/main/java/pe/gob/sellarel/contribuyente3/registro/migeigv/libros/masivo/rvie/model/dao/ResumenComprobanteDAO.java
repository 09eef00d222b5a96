/*
 * Declares KeyUsu-scoped writes and a count over comprobante summaries. A ResConsTipCP drives the
 * per-period deletion. The inserts take a single ResComp, a single ResConSol or a whole
 * ResConsTipCP list. getCountResComp returns a primitive int for a tipoComprobante string, while
 * the other methods return Integer.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConSol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConsTipCP;

import persistence.api.sqlite.model.KeyUsu;

public interface ResumenComprobanteDAO {
	Integer deleteResumenComprobantePeriodo(KeyUsu keyUsu, ResConsTipCP resConsTipCP) throws Exception;
	int getCountResComp(KeyUsu keyUsu, String tipoComprobante) throws Exception;
	Integer insertaResComp(KeyUsu keyUsu, ResComp resComp) throws Exception;
	Integer insertaListaResConTip(KeyUsu keyUsu, List<ResConsTipCP> lista) throws Exception;
	Integer insertaResConSol(KeyUsu keyUsu, ResConSol objeto) throws Exception;
}
