/*
 * Declares data access for ResComp, ResConsTipCP, ResConsol and DashResComp records, and every
 * method takes a caller-supplied java.sql.Connection. Most reads are keyed by codigoProceso,
 * codigoEstado and nroTicket and declare ExceptionBD plus ExceptionSinPermiso. The inserta, delete
 * and updateResumenConso methods declare only ExceptionBD. The three per-period lists and the
 * four-argument getResumenComprobante declare the broad Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IResumenComprobanteDao {
	
	public int getCountResumenComprobante(Connection con,int codigoLibro, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * getTotalComprobante and getTotalComprobantes have the same parameters and int return type,
	 * so only the name tells them apart.
	 */
	public int getTotalComprobante(Connection con, String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	public int getTotalComprobantes(Connection con, String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * getResumenComprobante is overloaded by arity. This form adds three int codes and returns a
	 * list of ResConsTipCP, while the four-argument form returns one ResComp and declares
	 * Exception instead.
	 */
	public List<ResConsTipCP> getResumenComprobante(Connection con,int codigoLibro,int codTipoResumen,int codTipoConsulta, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	public List<ResConsTipCP> getValidaResumenComprobante(Connection con, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	public ResConsol getResumenConsolidado(Connection con, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	public List<DashResComp> getDashboardResumenComprobante(Connection con, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	
	public Integer insertaListaResConTip(List<ResConsTipCP> listaResConTip, Connection con) throws ExceptionBD;
	public Integer insertaResComp(ResComp ResComp, Connection con) throws ExceptionBD;
	public Integer insertaResConSol(ResConsol resConSol, Connection con) throws ExceptionBD;
	public Integer deleteResConTip(ResConsTipCP resConTip, Connection con) throws ExceptionBD;
	public Integer deleteResumenComprobantePeriodo(ResConsTipCP resConTip, Connection con) throws ExceptionBD;
	public int getCountResComp(Connection con, String codigoProceso, String codigoEstado,String nroTicket) throws ExceptionBD, ExceptionSinPermiso;
	public Integer updateResumenConso(ResConsol resConsol, Connection con) throws ExceptionBD;
	/**
	 * The per-period lists take numRuc first and the Connection last, while the ticket-keyed reads
	 * put the Connection first.
	 */
	public List<ResComp> listaCabeceraResumenPorPeriodo(String numRuc,String periodo, Connection cn) throws Exception;
	public List<ResConsTipCP> listaDetalleResumenPorPeriodo(String numRuc,String periodo, Connection cn) throws Exception;
	public List<ResConsol> listaConsolidadoResumenPorPeriodo(String numRuc,String periodo, Connection cn) throws Exception;
	public ResComp getResumenComprobante(Connection con, String codigoProceso, String codigoEstado,String nroTicket) throws Exception;
	
}
