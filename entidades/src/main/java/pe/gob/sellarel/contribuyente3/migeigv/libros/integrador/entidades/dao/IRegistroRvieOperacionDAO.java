/*
 * Declares RegOperacion data access. insertarRegOperacion, actualizarRegOperacion and
 * eliminarRegOperacion each come as two overloads, one with a caller-supplied Connection and one
 * without, while both getListRegOperacion forms and getTotalListRegOperacion always require a
 * Connection. Every method declares both ExceptionBD and ExceptionSinPermiso.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IRegistroRvieOperacionDAO {
	
	public void insertarRegOperacion(List<RegOperacion> listaOperacion) throws ExceptionBD, ExceptionSinPermiso;
	public void insertarRegOperacion(Connection con, List<RegOperacion> listaOperacion) throws ExceptionBD, ExceptionSinPermiso;
	public void actualizarRegOperacion(RegOperacion operacion) throws ExceptionBD, ExceptionSinPermiso;
	public void actualizarRegOperacion(Connection con, RegOperacion operacion) throws ExceptionBD, ExceptionSinPermiso;
	public void eliminarRegOperacion(RegOperacion operacion) throws ExceptionBD, ExceptionSinPermiso;
	public void eliminarRegOperacion(Connection con, RegOperacion operacion) throws ExceptionBD, ExceptionSinPermiso;
	
	public List<RegOperacion> getListRegOperacion(Connection con, String nroTicket,Integer tipoLibro, Integer errorOperacion) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Adds codError and int bounds inicio and fin to the four-argument form.
	 * getTotalListRegOperacion takes the same filters without the bounds, so a caller can pair a
	 * total with a bounded list by passing identical filter values to both.
	 */
	public List<RegOperacion> getListRegOperacion(Connection con, String nroTicket,Integer tipoLibro, Integer errorOperacion, Integer codError, int inicio, int fin) throws ExceptionBD, ExceptionSinPermiso;
	public Integer getTotalListRegOperacion(Connection con, String nroTicket,Integer tipoLibro, Integer errorOperacion, Integer codError) throws ExceptionBD, ExceptionSinPermiso;
}
