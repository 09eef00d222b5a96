/*
 * Declares storage operations for CompComparaRCE rows keyed by numeroRuc, periodo and coLibro. It
 * covers a bulk add, a paged search with int inicio and fin, a count over the same key, a delete
 * for one key and a delete for a whole RUC.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompComparaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IComparaPropuestaRCEDAO {

	public boolean agregarMasivo(List<CompComparaRCE> listaCompCompara,
			String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The search key has no usuario, unlike agregarMasivo.
	 */
	public List<CompComparaRCE> buscar(String numeroRuc, String periodo,
			String coLibro, int inicio, int fin) throws ExceptionBD,
			ExceptionSinPermiso;

	public boolean eliminarMasivo(String numeroRuc, String periodo,
			String coLibro) throws ExceptionBD, ExceptionSinPermiso;

	Integer totalRegistros(String numeroRuc, String periodo, String coLibro)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Takes only numeroRuc, so it is broader than eliminarMasivo, which also filters by periodo
	 * and coLibro.
	 */
	public boolean eliminarDatosTabla(String numeroRuc) throws ExceptionBD,
			ExceptionSinPermiso;
}
