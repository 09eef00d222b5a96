/*
 * Declares a bulk add of EstadosOmisosRCE rows, taking a list and usuario and returning a boolean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadosOmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IEstadosOmisosRCEDAO {
	
	public boolean agregarMasivoEstadosOmisos(List<EstadosOmisosRCE> listaEstadoOmiso, 
			String usuario) throws ExceptionBD, ExceptionSinPermiso;
}
