/*
 * Declares one lookup of InconsLibro rows on the caller's java.sql.Connection, filtered by RUC,
 * period, book code, a code, a detail code and a type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IDetalleInconsistenciaLibroDAO {
	public List<InconsLibro> obtenerInconsitenciasLibro(Connection con,String codigoRUC,String periodo,String codigoLibro,
			String codigo, String coigoDetalle, String tipo)
																throws ExceptionBD;
}
