/*
 * Declares the data-access contract for ProcMasivo and ProcMasRes records. Every method takes a
 * java.sql.Connection from the caller and reports failure through the checked ExceptionBD, so the
 * caller keeps control of the connection's lifetime and transaction boundaries. Results are single
 * String, Integer or int values, one ProcMasivo or ProcMasRes, or a list of ProcMasivo; eliminar
 * and createTableScript return nothing. obtenerListadoProcesoMasivo has two overloads: one takes a
 * single String key and the other three String filters, so a call with four arguments binds to the
 * filtered form.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IProcesoMasivoDAO {
	public String obtenerUltimoTicketMigrado(Connection con, String numRuc) throws ExceptionBD;
	public List<ProcMasivo> obtenerListadoProcesoMasivo(Connection con, String numRuc) throws ExceptionBD;
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection con) throws ExceptionBD;
	public List<ProcMasivo> obtenerListadoProcesoMasivoFiltro(Connection con, String numRuc, String codigoProceso, String nroTicket, String estadoProceso) throws ExceptionBD;
	public Integer insertar(Connection con, ProcMasivo proc) throws ExceptionBD;
	public ProcMasRes obtenerProcesoMasivoRes(Connection con, String numRuc, Integer codProceso, String periodo) throws ExceptionBD;
	public ProcMasivo obtenerDetalleArchivoPersonalizado(Connection con, String numRuc, String periodo, String nroTicket) throws ExceptionBD;
	/**
	 * Takes its criteria as a String-to-String map instead of typed parameters, as
	 * actualizarEstadoProcesoMasivo does, so this signature does not fix which keys are read.
	 */
	public ProcMasivo obtenerUltimoTicketPersonalizado(Connection con, Map<String, String> request) throws ExceptionBD;
	public int actualizarEstadoProcesoMasivo(Connection con, Map<String, String> request) throws ExceptionBD;
	/**
	 * The argument order is reversed here: the ProcMasivo comes first and the Connection second,
	 * unlike insertar and the other methods.
	 */
	public Integer actualizarProceso(ProcMasivo proceso, Connection con) throws ExceptionBD;
	public Integer insertarProcMasResumen(Connection con, ProcMasRes procMasRes) throws ExceptionBD;
	public void eliminar(Connection con, String ticket) throws ExceptionBD;

	public void createTableScript(Connection con, String periodo) throws ExceptionBD;
	public String obtenerUltimoCorrelativo(Connection con, String codProceso, Integer codLibro, Integer codEstado) throws ExceptionBD;
	public String obtenerUltimoTicketComparar(Connection con, String codProceso, Integer codLibro) throws ExceptionBD;
	public String obtenerCodigoEstadoProceso(Connection con, String nroTicket) throws ExceptionBD;
	public String obtenerUltimoCodigoEstadoProceso(Connection con) throws ExceptionBD;
	public String obtenerCodigoEstadoProcesoComparar(Connection con, String nroTicket, Integer codigoEstado) throws ExceptionBD;
	public Integer obtenerEstadoPropuesta(Connection con, String periodo, Integer codEstado) throws ExceptionBD;
	public String obtenerUltimoEstadoProceso(Connection con, String periodo) throws ExceptionBD;
	/**
	 * Returns a primitive int, unlike the Integer lookups, so it cannot signal an absent value
	 * with null.
	 */
	public int obtenerUltimoCodigoProceso(Connection con) throws ExceptionBD;
	public List<ProcMasivo> obtenerListadoProcesoMasivo(Connection con, String codigo, String nroTicket, String estadoProceso) throws ExceptionBD;
	public String obtenerUltimoTicketMigradoProceso(Connection con) throws ExceptionBD;
	public Integer obtenerCodTipoPreliminar(Connection con, String periodo, String codLibro) throws ExceptionBD;
	
	
}
