/*
 * Declares reads that return Regconsol values, singly or as lists, all reporting failure as
 * ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IRegistroRvieConsolidadoDAO {
	public Regconsol obtenerMontosConsolidados(Connection con, String nroTicket, Integer tipoLibro) throws ExceptionBD;
	/**
	 * Only this overload takes no Connection. It is keyed by periodo and codLibro instead of
	 * nroTicket and tipoLibro.
	 */
	public List<Regconsol> obtenerListaMontosConsolidados(String periodo, Integer codLibro) throws ExceptionBD;
	public List<Regconsol> obtenerListaMontosConsolidados(Connection con, String nroTicket, Integer tipoLibro) throws ExceptionBD;
	public Regconsol calcularMontosConsolidados(Connection con) throws ExceptionBD;
}
