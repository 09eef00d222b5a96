/*
 * Declares writes for RegConsolCom records: an insert from a model or from key Strings, deletes by
 * full key or by ruc, and a batch insert, each reporting a boolean and declaring ExceptionBD and
 * ExceptionSinPermiso.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IRegConSolComRCEDAO {

	boolean insertar(RegConsolCom regOperacion, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * This overload of insertar takes the keys and estado as six Strings; argument types choose it
	 * over the model form.
	 */
	boolean insertar(String usuario, String ruc, String periodo, String codRegistro, String nroRegistro, String estado ) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminar(String usuario, String ruc, String periodo, String codRegistro, String nroRegistro ) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarRegistro(String usuario, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes only rucEmpresa, with no usuario or periodo.
	 */
	boolean eliminarMigra(String rucEmpresa) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarMigra(List<RegConsolCom> regis, String usuario) throws ExceptionBD, ExceptionSinPermiso;
}
