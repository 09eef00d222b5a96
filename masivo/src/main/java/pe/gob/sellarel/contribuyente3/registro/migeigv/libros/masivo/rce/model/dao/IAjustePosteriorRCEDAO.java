package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModCompAjustRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Data access for the later-adjustment tables; most writes take a KeyUsu plus an origin or migra
 * string naming the slice of rows they act on.
 */
public interface IAjustePosteriorRCEDAO {


	/**
	 * Bulk insert returning a boolean for success; failures may also surface as an Exception, so
	 * callers should handle both.
	 */
	boolean insertMasivoCompAjusPostPAS(List<CompAjustPostPasRCE> compAjusPostPas, KeyUsu key, String origen) throws Exception;

	/**
	 * Inserta un registro en una tabla
	 * @param ajustePostRceJ
	 * @param key
	 * @param motra
	 * @return
	 * @throws Exception 
	 */
	boolean insertCabAjustPost(AjustePostRCE ajustePostRceJ, KeyUsu key,String motra) throws Exception;

	/**
	 * The third parameter, origen, plays the same role as in the sibling bulk inserts.
	 */
	boolean insertMasivoCompAjusPostPAND(
			List<CompAjustPostPANDRCE> compAjusPostPand, KeyUsu key,
			String origen)throws Exception;

	/**
	 * Same shape as the other bulk inserts: list, key and an origin string, with a boolean result.
	 */
	boolean insertMasivoCompAjusPostPAG(List<CompAjustPostPagRCE> compAjusPAGJ,
			KeyUsu key, String origen) throws Exception;

	/**
	 * Looks up one row by RUC and CUO; the return may be null when nothing
	 * matches, so callers should check.
	 */
	CompAjustPostPagRCE obtenerCompAjusPostPAG(String numRuc, String cuo, KeyUsu key, String usuarioSOL)throws Exception;

	/**
	 * Same lookup as obtenerCompAjusPostPAG, but for the PAS table.
	 */
	CompAjustPostPasRCE obtenerCompAjusPostPAS(String numRuc, String cuo, KeyUsu key, String usuarioSOL)throws Exception;

	/**
	 * Inserta un masivo en una tabla
	 * @param compAjusPostJ
	 * @param key
	 * @param origen
	 * @throws Exception 
	 */
	boolean insertMasivoCompAjusPost(
			List<CompAjustPostRCE> compAjusPostJ, KeyUsu key, String origen)throws Exception;

	/**
	 * Header values are passed in as strings and cnt_total_documentos as a nullable Integer.
	 */
	AjustePostRCE calcularTotalesRC(KeyUsu key, String num_ajus_post, String codLibroCabeceraRC,
			String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,Integer cnt_total_documentos,
			String cod_usuregis,String fec_regis,String fec_modif) throws Exception;

	/**
	 * Inserts the modified documents linked to adjustments, keyed by origin like the other bulk
	 * inserts.
	 */
	boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> dmCompAjustPostJ,
			KeyUsu key, String origen)throws Exception;

	/**
	 * ND variant of the bulk insert; it takes its list before the key, unlike the overload further
	 * down.
	 */
	boolean insertMasivoCompAjusPostND(
			List<CompAjustPostNDRCE> compAjusPostNdJ, KeyUsu key, String origen) throws Exception;

	/**
	 * ND counterpart of calcularTotalesRC, without the codLibroCabeceraRC and fec_modif
	 * arguments.
	 */
	AjustePostRCE calcularTotalesND(KeyUsu key, String num_ajus_post, String num_ticket,
			String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste,
			String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion,
			Integer cnt_total_documentos, String cod_usuregis,String fec_regis)throws Exception;

	/**
	 * metodos de eliminacion
	 */

	boolean eliminarTodoCOMPAJUSTPOSTPAS(KeyUsu keyU, String perTributario) throws Exception;

	/**
	 * Clears the PAG table for the given key and period; the boolean reports the outcome.
	 */
	boolean eliminarTodoCOMPAJUSTPOSTPAG(KeyUsu keyU, String perTributario) throws Exception;

	/**
	 * Clears the PAND table; its parameter order matches the other eliminarTodo methods.
	 */
	boolean eliminarTodoCOMPAJUSTPOSTPAND(KeyUsu keyU, String perTributario) throws Exception;


	/**
	 * Clears the ND table for one migra value.
	 */
	boolean eliminarTodoCOMPAJUSTPOSTND(KeyUsu keyU, String migra) throws Exception;

	/**
	 * Clears the main adjustment table for one migra value.
	 */
	boolean eliminarTodoCOMPAJUSTPOST(KeyUsu keyU, String migra) throws Exception;




	/**
	 * Inserta masivos en las tablas de ajuste posterior
	 * @param listaAjustePostRceJ
	 * @param keyU
	 * @return
	 * @throws Exception
	 */
	boolean insertarMasivoAjustPost(KeyUsu keyU, List<AjustePostRCE> listaAjustePostRceJ)throws Exception;


	/**
	 * Overload with the key first and no origin, so it cannot be told apart by origin from the
	 * list-first version.
	 */
	boolean insertMasivoCompAjusPost(KeyUsu keyU, List<CompAjustPostRCE> listaCompAjustPostRceJ)throws Exception;


	/**
	 * Key-first overload of the ND bulk insert; it has no origin argument.
	 */
	boolean insertMasivoCompAjusPostND(KeyUsu keyU, List<CompAjustPostNDRCE> listaCompAjustPostNDRceJ)throws Exception;


	/**
	 * Key-first overload of the PAND bulk insert.
	 */
	boolean insertMasivoCompAjusPostPAND(KeyUsu keyU, List<CompAjustPostPANDRCE> listaCompAjustPostPANDRceJ)throws Exception;


	/**
	 * Key-first overload of the PAG bulk insert.
	 */
	boolean insertMasivoCompAjusPostPAG(KeyUsu keyU, List<CompAjustPostPagRCE> listaCompAjustPostPAGRceJ)throws Exception;


	/**
	 * Key-first overload of the PAS bulk insert.
	 */
	boolean insertMasivoCompAjusPostPAS(KeyUsu keyU, List<CompAjustPostPasRCE> listaCompAjustPostPastRceJ)throws Exception;

	/**
	 * Elimina todas las filas de una tabla ajuste post por columna migra
	 * @param keyU
	 * @return
	 * @throws Exception
	 */
	boolean eliminarPorMigra(KeyUsu keyU)throws Exception;

	/**
	 * Obtiene el numero correlativo para la tabla, este debe ser secuencial
	 * @param keyU
	 * @return
	 * @throws Exception
	 */
	Integer correlativo(KeyUsu keyU) throws Exception;

	
}
