/*
 * Declares three operations on CompExporta, all on a caller-supplied Connection. Each throws the
 * broad java.lang.Exception instead of ExceptionBD, so callers must catch or propagate Exception
 * itself.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompExporta;

public interface IRegistroRvieExportadorDAO {
	public Integer insertar(List<CompExporta> listaExporta, Connection con) throws Exception;
	public Integer eliminarComprobantesExportadoresPeriodo(String periodo, String ruc, Connection con) throws Exception;
	public List<CompExporta> listaExportadores(String periodo, String ruc, Connection con) throws Exception;
}
