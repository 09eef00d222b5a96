/*
 * Declares access to RegOperacionRCE records: lookup of one operation, single and batch inserts,
 * deletes by key or by ruc, and a paged listing with its total count.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IRegOperacionRCEDAO {

	/**
	 * Takes descPeriodo in addition to periodo, so both forms of the period are passed in.
	 */
	RegOperacionRCE obtenerOperacion(String usuario, String ruc, String periodo, String tipoOperacion, String descPeriodo)
			throws ExceptionBD, ExceptionSinPermiso;
	boolean insertar(RegOperacionRCE regOperacion, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminar(String usuario, String ruc, String periodo, String codRegistro, String codOperacion ) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarMigra(String rucEmpresa) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarMasivo(List<RegOperacionRCE> regis, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The total and the page list share usuario, ruc and periodo, so a caller sizes pages with
	 * limite; for example, 25 records with limite 10 span three pages.
	 */
	Integer getTotalListRegOperacion(String usuario, String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;
	List<RegOperacionRCE> getListRegOperacion(String usuario, String ruc, String periodo, int limite, int pagina) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarRegistro(String usuario, String ruc) throws ExceptionBD, ExceptionSinPermiso;
}
