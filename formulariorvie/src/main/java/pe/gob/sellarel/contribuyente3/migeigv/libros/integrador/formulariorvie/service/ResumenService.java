/*
 * Declares RCE summary operations keyed by idRef, idTicket, confReg and ticket: ND consolidation,
 * summary listing, inconsistency dashboard, an export by unit and table code, generating
 * comprobante summaries, and migrations and registration that report their outcome as a boolean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;

public interface ResumenService {

	/**
	 * Permite obtener el total de registros de ticketConsolND
	 *
	 * @param confReg
	 * @param idTicket
	 * @param idRef
	 * @param ticket
	 * @return
	 * @throws Exception
	 */
	public ResumenNDResponse resumenConsolND(String confReg, String idTicket, String idRef, String ticket)
			throws Exception;

	/**
	 * Interface methods are implicitly public and abstract, so these modifiers change nothing and
	 * this method behaves like its neighbours.
	 */
	public abstract ResumenResponse listaResumenRCE(String idRef, String confReg, String idTicket, String ticket)
			throws Exception;

	public DashboardResumenCPRCE resumenIncosistenciaRCE(String confReg, String idTicket, String idRef, String ticket)
			throws Exception;

	public void exportarResumenRCE(String idUnidad, String idRef, String idTicket, String confRegCMP, int codTabla)
			throws Exception;

	public void generarAgregarResumenComprobante(String idRef) throws Exception;

	/**
	 * Both migrations take raw string-array rows and return a primitive boolean for success, while
	 * any failure surfaces as an Exception.
	 */
	public boolean migrarResumenComprobante(List<String[]> registros) throws Exception;

	public boolean migrarResumenInconsistencias(List<String[]> registros) throws Exception;
	
	public boolean registrarInconsistenciaResumen(String idRef, String idTicket, String confRegCMP) throws Exception;

}
