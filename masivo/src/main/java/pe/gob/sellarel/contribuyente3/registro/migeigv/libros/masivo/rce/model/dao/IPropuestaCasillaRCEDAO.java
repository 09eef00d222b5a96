package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Proposal boxes: one header table plus the detail, auxiliary and inconsistency tables, all keyed
 * by CAR and book.
 */
public interface IPropuestaCasillaRCEDAO {

	/**
	 * obtiene una cabecera de casilla para la tabla CasillaProp.
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @param periodo
	 * @return bean de propuestaCasilla
	 * @throws Exception
	 */
	public CasillaPropRCE obtenerCabCasilla(KeyUsu keyU,String codCAR,String codJO,String periodo)throws Exception;
	
	/**
	 * Busca una lista en la tabla CasPropDet
	 * @param key
	 * @param codCAR Codigo CAR
	 * @param codJO COdigo Libro
	 * @return lista de CasPropDet que coincidad con codCAR y codJO
	 * @throws Exception
	 */
	List<CasPropDetRCE> buscarDetCasilla(KeyUsu key,String codCAR,String codJO)throws Exception;
	
	/**
	 * Busca una lista en la tabla CasPropAux
	 * @param key
	 * @param codCAR Codigo CAR
	 * @param codJO COdigo Libro
	 * @return Lista de CasPropAux que coincidad con codCAR y codJO
	 * @throws Exception
	 */
	List<CasPropAuxRCE> buscarDetCasillaAux(KeyUsu key,String codCAR,String codJO,String periodo)throws Exception;
	/**
	 * Busca una lista en la tabla CasProInc
	 * @param key
	 * @param codCAR Codigo CAR
	 * @param codJO COdigo Libro
	 * @return lista de CasProInc que coincidad con codCAR y codJO
	 * @throws Exception
	 */
	List<CasProIncRCE> buscarDetCasillaInc(KeyUsu key,String codCAR,String codJO,String periodo)throws Exception;
	
	/**
	 * Elimina una fila de la tabla CasillaProp
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @param periodo
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean eliminarCabCasilla(KeyUsu keyU,String codCAR,String codJO,String periodo)throws Exception;
	/**
	 * Elimina una fila de la tabla CasillaProp
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean eliminarCabCasillaSinEstado(KeyUsu keyU,String codCAR,String codJO)throws Exception;
	/**
	 * Elimina una fila de la tabla CasPropDet
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @param periodo
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean eliminarDetCasilla(KeyUsu keyU,String codCAR,String codJO,String periodo)throws Exception;
	/**
	 * Elimina una fila de la tabla CasProInc
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean eliminarDetCasillaInc(KeyUsu keyU,String codCAR,String codJO)throws Exception;
	/**
	 * Elimina una fila de la tabla CasPropAux
	 * @param keyU
	 * @param codCAR codigo CAR
	 * @param codJO codigo Libro
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean eliminarDetCasillaAux(KeyUsu keyU,String codCAR,String codJO)throws Exception;
	/**
	 * insertar un beam a la tabla CasillaProp
	 * @param keyU
	 * @param casillaPropPrev
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean insertarCabCasilla(KeyUsu keyU,CasillaPropRCE casillaPropPrev)throws Exception;
	/**
	 * Inserta masivo a la tabla CasPropDet
	 * @param keyU
	 * @param detPrev lista masiva
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean insertarDetCasillaMasivo(KeyUsu keyU,List<CasPropDetRCE> detPrev)throws Exception;
	/**
	 * Inserta masivo a la tabla CasPropAux
	 * @param keyU
	 * @param detAuxPrev lista masiva
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean insertarDetCasillaAuxMasivo(KeyUsu keyU,List<CasPropAuxRCE> detAuxPrev)throws Exception;
	/**
	 * Inserta masivo a la tabla CasProInc
	 * @param keyU
	 * @param detIncPrev lista masiva
	 * @return boolean que resume el exito o fracaso
	 * @throws Exception
	 */
	boolean insertarDetCasillaIncMasivo(KeyUsu keyU,List<CasProIncRCE> detIncPrev)throws Exception;
	
}
