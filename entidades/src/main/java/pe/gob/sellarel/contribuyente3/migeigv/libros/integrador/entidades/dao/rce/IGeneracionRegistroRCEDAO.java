/*
 * Declares one lookup returning CabRegLbroRCE rows for a RUC, period and book.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IGeneracionRegistroRCEDAO {

	/**
	 * Declares four checked exception types, including SQLException and ExceptionArchivos, which
	 * callers must handle or rethrow.
	 */
	List<CabRegLbroRCE>
	getBuscarRegisros(String numeroRuc, String periodo, String coLibro) throws ExceptionBD, ExceptionSinPermiso, SQLException, ExceptionArchivos;

}
