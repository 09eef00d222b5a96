package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Proposal entries, scoped by migra value, plus lookups that compare the proposal with its
 * inconsistencies.
 */
public interface IPropuestaRCEDAO {

	boolean agregarMasivo(List<PropCompAct> compOriginales, KeyUsu keyU,String migra)throws Exception;

	/**
	 * Edita a un masivo
	 * @param compActuales
	 * @param keyU
	 * @param migra
	 * @return si se realizo con exito o no
	 * @throws Exception 
	 */
	boolean editarMasivo(List<PropCompAct> compActuales, KeyUsu keyU, String migra)throws Exception;

	/**
	 * Bulk edit used for including and excluding entries.
	 */
	boolean editarMasivoIncluirExcluir(List<PropCompAct> compProp, KeyUsu keyU,String migra)throws Exception;

	/**
	 * Bulk edit used for complementary entries.
	 */
	boolean editarMasivoComplementario(List<PropCompAct> compProp, KeyUsu keyU, String migra)throws Exception;

	/**
	 * Obtiene una clase de tipo PropCompOri por codigo CAR 
	 * @param KeyU
	 * @param codCAR , codigoCAR
	 * @return PropCompOri
	 * @throws Exception
	 */
	PropCompOri propCompOriPorCodCAR(KeyUsu KeyU,String codCAR,String migra)throws Exception;
	/**
	 * Obtiene una clase del tipo PropCompAct por codCAR
	 * @param KeyU
	 * @param codCAR
	 * @return PropCompAct
	 * @throws Exception
	 */
	PropCompAct propCompActPorCodCAR(KeyUsu KeyU,String codCAR,String migra)throws Exception;
	
	/**
	 * Finds a book entry by CAR alone, without a migra argument.
	 */
	CompLibroRCE compLibroPorCodCAR(KeyUsu KeyU, String codCAR)throws Exception;
	
	/**
	 * Returns an Integer difference for inconsistency 331, scoped by CAR and period.
	 */
	Integer diferenciaPropuestaInconsistencia331(KeyUsu KeyU, String codCar,String periodo)throws Exception;
	/**
	 * Returns a BigDecimal for inconsistency 334, so it is an amount rather than a count.
	 */
	BigDecimal diferenciaPropuestaInconsistencia334(KeyUsu KeyU,String codCar,String periodo)throws Exception;

	/**
	 * Groups proposal entries by document type.
	 */
	List<PropCompAct> consolidadoResumenPorTipoCDP(KeyUsu keyU,String tipoCDP)throws Exception;

	/**
	 * Summarises inconsistencies by document type and an index.
	 */
	PropCompAct resumenInconsistenciasComprobantes(KeyUsu key, Integer cdpTipo,Integer indice)throws Exception;
	

}
