/*
 * Declares the data access operations for PersonCarga records: delete by user, insert, lookup by
 * user, document type and book type, edits of the load and download stage indicators, listings by
 * ticket number and book type, optionally narrowed by an EnumTipoFragmento, and the highest
 * fragment number for a ticket. Every method takes the caller's java.sql.Connection first and
 * declares only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IPersonalizadoCargaDAO {

	public void eliminar(Connection conn, String usuario) throws ExceptionBD;

	public Integer insertar(Connection conn, PersonCarga personalizadoCarga) throws ExceptionBD;

	public PersonCarga obtenerPersonalizadoCarga(Connection conn, String usuario, String tipoDocumento, String tipoLibro)
			throws ExceptionBD;

	public Integer editaIndicadorEtapaDescarga(Connection conn, PersonCarga personalizadoCarga)
			throws ExceptionBD;

	public Integer editaIndicadorEtapaCarga(Connection conn, PersonCarga personalizadoCarga) throws ExceptionBD;

	public List<PersonCarga> obtenerListaArchivosPersonalizados(Connection conn, String nroTicket, String tipoLibro)
			throws ExceptionBD;

	public List<PersonCarga> obtenerListaArchivosPersonalizados(Connection conn, String nroTicket, String tipoLibro,
			EnumTipoFragmento tipoFragmentoEnum) throws ExceptionBD;

	/**
	 * Takes a ticket number and a codPregunta and returns an Integer.
	 */
	public Integer obtenerNumeroFragmentoMaximoTicket(Connection conn, String nroTicket, String codPregunta)
			throws ExceptionBD;
}
