/*
 * Declares the data access operations for PersonTicket records: delete by user, insert, update,
 * lookup by user, and two lookups named for the last ticket by document and book type, one
 * narrowed by an EnumResultadoCarga. Every method takes the caller's java.sql.Connection first and
 * declares only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IPersonalizadoTicketDAO {

	public void eliminar(Connection conn, String usuario) throws ExceptionBD;

	public Integer insertar(Connection conn, PersonTicket personalizadoTicket) throws ExceptionBD;

	public Integer actualizar(Connection conn, PersonTicket personalizadoTicket) throws ExceptionBD;

	/**
	 * Document and book types are ints here, while IPersonalizadoCargaDAO takes them as Strings.
	 */
	public PersonTicket obtenerPersonalizadoTicket(Connection conn, String usuario, int tipoDocumento,
			int tipoLibro) throws ExceptionBD;
	
	public PersonTicket obtenerUltimoTicketPorResultadoCarga(Connection conn, 
			int tipoDocumento, int tipoLibro, EnumResultadoCarga resultadoCarga) throws ExceptionBD;

	public PersonTicket obtenerUltimoPersonTicketGenerado(Connection conn, int tipoDocumento, int tipoLibro)
			throws ExceptionBD;
}
