/*
 * Declares inconsistency searches that return lists or response objects, exports that return a
 * Ticket, migration and validation methods that return a boolean, and two void methods. Every
 * method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

public interface InconsistenciaService {

	/**
	 * Takes seven String filters, the same shape and return type as buscarInconsisPorPreliminarCP.
	 */
	List<ListInconsisPorCPResponse> buscarInconsisPorCP(String carui, String numPeriodo, String numcp,
			String tipoComprobantePago, String idProv, String fecha, String codMoneda) throws Exception;

	ListaInconsisPorComproResponse buscarInconsisPorComprobante(BusquedaRCERequest param, String dttm)
			throws Exception;

	Ticket exportarCP(BusquedaRCERequest param, int tipo) throws Exception;

	List<ListaInconPorMontoResponse> buscarInconsisPorMonto(String numcp, String qpvprovee, String numperiodo)
			throws Exception;

	/**
	 * Unlike exportarCP, this method takes plain String identifiers and an opcion instead of a
	 * BusquedaRCERequest.
	 */
	Ticket exportarPorMontos(String idRucReg, String idAdjudicacion, String opcion, int tipo) throws Exception;

	boolean migrarPeriodoInconsistencia(List<String[]> lista) throws Exception;

	List<ListInconsisPorCPResponse> buscarInconsisPorPreliminarCP(String carui, String periodo, String numCP,
			String tipoComprobante, String codProv, String fecha, String codMon) throws Exception;

	/**
	 * Takes four Strings and an int formatoExp, and returns a Ticket.
	 */
	Ticket reporteIncon(String rucregister, String periodo, String comprobantePago, String tipoCompravemta, int formatoExp)
			throws Exception;
	
	/**
	 * These two void methods take only an identifier and one record. The
	 * InconsistCasillaRegisService methods of the same names also take three lists.
	 */
	void InconsistenciasCasillaPropuesta(String rucReg, PropCompAct listaCasillaPropuesta) throws Exception;
	
	void InconsistenciasCasillaPreliminar(String rucReg, CompLibroRCE libroActual) throws Exception;

	/**
	 * The migrarInconsistencia... methods and validarPeriodoInconsistencia each take carui and
	 * periodo plus a third String, and report through a boolean.
	 */
	boolean migrarInconsistenciaCMD(String carui, String periodo, String parametroCaridad) throws Exception;

	boolean migrarInconsistenciaLibroCMD(String carui, String periodo, String compraVenta) throws Exception;
	
	boolean validarPeriodoInconsistencia(String carui, String periodo, String parametroCaridad) throws Exception;
}
