package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Writes book submission rows in bulk.
 */
public interface IPresenLibroRCEDAO {

	/**
	 * Agrega un masivo en tabla BASE_CORPORATIVA.LBRODEC
	 * Devuelve si se realizo con exito o no
	 * @param keyU
	 * @param presenLibroRCEs
	 * @return
	 * @throws Exception
	 */
	boolean agregarMasivo(KeyUsu keyU, List<PresenLibroRCE> presenLibroRCEs)throws Exception;

	/**
	 * The KeyUsu parameter is named string here; it is still the user key.
	 */
	boolean eliminarPorMigra(KeyUsu string, String migra)throws Exception;
}
