/*
 * Declares read, edit, add and delete operations for a single DatosFV621 record per numeroRuc,
 * periodo and coLibro.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IDatosFV621RCEDAO {

	/**
	 * Returns one object, not a list, for the key that eliminarPorMigra also uses.
	 */
	public DatosFV621 obtenerDatosFV621(String numeroRuc, String periodo, String coLibro)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Edit and add take the whole DatosFV621 plus usuario instead of separate key strings.
	 */
	public boolean editarDatosFV621(DatosFV621 dato, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean agregarDatosFV621(DatosFV621 dato, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarPorMigra(String numeroRuc, String periodo, String coLibro)
			throws ExceptionBD, ExceptionSinPermiso;
}
