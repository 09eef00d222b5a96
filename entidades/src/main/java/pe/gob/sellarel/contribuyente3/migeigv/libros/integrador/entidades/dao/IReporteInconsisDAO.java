/*
 * Declares lookups that return GenerarReporteInconsistencia results, plus operations on
 * InconsLibro lists. Most lookups are keyed by nroTicket with Integer codOperacion and
 * codInciencia codes, some adding codLibro, and declare both ExceptionBD and ExceptionSinPermiso.
 * insertar and eliminaInconsistenciasPeriodo declare only ExceptionBD. obtenerResumenDetalle has
 * two overloads, one with a caller-supplied Connection and one without.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.GenerarReporteInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IReporteInconsisDAO {
	public GenerarReporteInconsistencia obtenerNumOperacion(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes the parameters of obtenerNumOperacion plus codLibro. obtenerCantErroresPorFila has
	 * exactly this signature.
	 */
	public GenerarReporteInconsistencia obtenerCantErrores(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia, Integer codLibro) throws ExceptionBD, ExceptionSinPermiso;
	public GenerarReporteInconsistencia obtenerCantErroresPorFila(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia, Integer codLibro) throws ExceptionBD, ExceptionSinPermiso;
	public GenerarReporteInconsistencia obtenerMontoTotalPropuesta(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia) throws ExceptionBD, ExceptionSinPermiso;
	public GenerarReporteInconsistencia obtenerMontoTotalCP(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia) throws ExceptionBD, ExceptionSinPermiso;
	public List<GenerarReporteInconsistencia> obtenerResumenDetalle(String nroTicket, Integer codOperacion, Integer codInciencia) throws ExceptionBD, ExceptionSinPermiso;
	public List<GenerarReporteInconsistencia> obtenerResumenDetalle(Connection con, String nroTicket, Integer codOperacion, Integer codInciencia) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes codigo, proceso and inconsistencia instead of the nroTicket, codOperacion and
	 * codInciencia used by the lookups above.
	 */
	public List<GenerarReporteInconsistencia> exportarInconsistenciaLibro(Connection con, String codigo, Integer proceso, Integer inconsistencia) throws ExceptionBD, ExceptionSinPermiso;
	public List<InconsLibro> listaMigrarInconsistenciaLibro(String periodo, String ruc, Connection cn) throws ExceptionBD, ExceptionSinPermiso;
	
	public Integer insertar(List<InconsLibro> listaInconsistencia, Connection con) throws ExceptionBD;
	/**
	 * Unlike insertar, this takes no Connection and is keyed only by periodo and ruc.
	 */
	public Integer eliminaInconsistenciasPeriodo(String periodo, String ruc) throws ExceptionBD;
}
