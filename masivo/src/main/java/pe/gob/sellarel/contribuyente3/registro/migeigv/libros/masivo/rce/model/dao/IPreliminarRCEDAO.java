package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModLibRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Preliminary book data: purchase entries, modified documents and the register header.
 */
public interface IPreliminarRCEDAO {

	/**
	 * Finds one book entry by CAR and book code; callers should allow for no match.
	 */
	CompLibroRCE compLibroPorCodCARAjuste(KeyUsu keyU, String codCAR, String codJO)throws Exception;

	/**
	 * Elimina un cabecero de registro de libro
	 * @param keyU
	 * @param periodo
	 * @throws Exception
	 */
	void eliminarCabRegLibro(KeyUsu keyU, String periodo) throws Exception;

	/**
	 * Inserta en Libro compra 
	 * @param listaCompLibroRCeJ
	 * @param keyU
	 * @return
	 * @throws Exception
	 */
	boolean agregarCPMasivo(List<CompLibroRCE> listaCompLibroRCeJ, KeyUsu keyU) throws Exception;

	/**
	 * Inserta en Tabla Doc Mod  Libro
	 */

	boolean agregarDocModMasivo(List<DocuModLibRCE> listadocModLibro,KeyUsu keyU) throws Exception;

	/*
	 * Obtiene resumen Inconsistencias de Comprobantes por Codigo
	 */

	CompLibroRCE resumenInconsistenciasComprobantes(KeyUsu key, String Periodo, Integer flag) throws Exception;

	//agrega Masivo a tabla CabRegLbro	

	boolean agregarCabRegLbroMasivo(KeyUsu key, List<CabRegLbroRCE>cabRegLbro,String motra) throws Exception;

	/**
	 * Removes the register header rows for one migra value.
	 */
	boolean eliminarCabRegLbroMigra(KeyUsu keyU, String migra)  throws Exception;

	/**
	 * Insertar un registro en  CABRegLbro
	 * @param keyU
	 * @param cabRegLbro
	 * @return
	 * @throws Exception
	 */
	boolean agregarCabRegLbro(KeyUsu keyU, CabRegLbroRCE cabRegLbro)throws Exception;

	/**
	 * Agrega un masivo de comprobantes del libro
	 * @param keyU
	 * @param compLibroRCEs
	 * @return
	 * @throws Exception
	 */
	boolean agregarMasivo(KeyUsu keyU, List<CompLibroRCE> compLibroRCEs)throws Exception;



	/**
	 * Groups book entries by document type for one book.
	 */
	List<CompLibroRCE> consolidadoResumenPorTipoCDP(KeyUsu keyU,String codLibro)throws Exception;

	/**
	 * Clears COMP_LIBRO for the given period.
	 */
	boolean eliminarTodoCOMPLIBRO(KeyUsu keyU, String perTributario) throws Exception;

	/**
	 * Clears DOCU_MOD_LIB for one migra value.
	 */
	boolean eliminarTodoDOCUMODLIB(KeyUsu keyU, String migra) throws Exception;

	/**
	 * Clears the casilla entries linked to the given motra value.
	 */
	boolean eliminarTodoCasillaCP(KeyUsu keyU, String motra) throws Exception;

	/**
	 * Looks up a header by book, the latest proposal period, list type and migra value.
	 */
	CabRegLbroRCE obtenerCabRegLbro(KeyUsu keyU, String codJO,String codLibro,String strUltimoPeriodoPropActu,String tipoLstCasilla,String migra) throws Exception;
	

}
