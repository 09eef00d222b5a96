/*
 * Declares queries and loads over PropComp for a KeyUsu, on top of what IGenericDao supplies. Some
 * methods return lists of PropComp, while others return a single Integer, BigDecimal or String
 * aggregate; actualizarComprobante takes both a row number and a column list as strings. Three
 * methods load rows from a CSV path: a plain insert, an insert with an Integer limit, and an
 * upsert.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

public interface PropCompDAO extends IGenericDao {
	String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception;
	List<PropComp> listaPropuestaInconsistencia115Compara(KeyUsu keyUsu) throws Exception;
	List<PropComp> listaPropuestaInconsistencia103Compara(KeyUsu keyUsu) throws Exception;
	Integer diferenciaPropuestaInconsistencia105Compara(KeyUsu keyUsu) throws Exception;
	BigDecimal diferenciaPropuestaInconsistencia108Compara(KeyUsu keyUsu) throws Exception;
	Integer totalesComprobantesAjustes(KeyUsu keyUsu) throws Exception;
	Integer actualizarComprobante(KeyUsu keyUsu,String numFila, String listaColumnas) throws Exception;
	void insertBatchFile(String csvPathToLoad, KeyUsu keyUsu) throws Exception;
	void insertBatchFile(String csvPathToLoad, KeyUsu keyUsu, Integer limit) throws Exception;
	void upsertBatchFile(String csvPathToLoad, KeyUsu keyUsu) throws Exception;
}
