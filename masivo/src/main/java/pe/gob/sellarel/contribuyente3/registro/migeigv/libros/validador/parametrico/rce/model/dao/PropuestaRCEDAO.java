/*
 * Declares the read side for proposal records: a filtered list and a count of PropCompAct rows,
 * indexed totals returned as text, and three yes/no checks keyed by taxpayer number, period and
 * COD_CAR. Single-record lookups by COD_CAR return either the current PropCompAct or the
 * PropCompOri form.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;

import persistence.api.sqlite.model.KeyUsu;

public interface PropuestaRCEDAO {

	List<PropCompAct> obtenerPropuesta(KeyUsu keyUsu, String filtro) throws Exception;
	Integer obtenerCantidadPropuesta(KeyUsu keyUsu) throws Exception;
	String totalesComprobantes(KeyUsu key, int indice) throws Exception;
	boolean validaExistenciaComprobantePropuestaBD(KeyUsu keyUsu, String numRUC, String periodo, String codCAR) throws Exception;
	boolean validaEstadoComprobantePropuestaBD(KeyUsu key, String numRUC, String periodo, String codCAR) throws Exception;
	boolean validaBorradoComprobantePROPCOMPACT(KeyUsu keyUsu, String numRUC, String periodo, String codCAR) throws Exception;
	/**
	 * The user code is a separate argument here rather than being read from keyUsu, so the caller
	 * decides which user's record is fetched.
	 */
	PropCompAct propCompActPorCodCAR(KeyUsu keyUsu, String codusu, String codCAR) throws Exception;
	PropCompOri propCompOriPorCodCAR(KeyUsu keyUsu, String codusu, String codCAR) throws Exception;
}
