/*
 * Declares observation-tab operations: listing inconsistencies for a period request and unit,
 * obtaining a ticket number, generating and exporting an inconsistency report, validating the
 * emission-date deadline, zipping a period's inconsistency data, and editing origin codes for an
 * idRef and idTicket. Results come back as DTOs, a Map of named values or an Integer.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.EmitirTicketBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestPeriodoIncidencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseExportarObservacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;

public interface TabObservacionesService {
	/**
	 * The first four methods declare specific checked exceptions for permission, database and file
	 * failures, while the later ones declare plain Exception.
	 */
	PeriodoInconsistencia obtenerListadoInconsistencias(RequestPeriodoIncidencia requestPeriodoIncidencia,
			Integer unidad) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	Map<String, Object> obtenerNumeroTicket(EmitirTicketBody body) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	ResponseExportarObservacion generarReporteInconsistencia(Map<String, String> datos, String nombreReporte)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	Map<String, Object> validarPlazoFechaEmision(RequestPeriodoIncidencia datos) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	Map<String, Object> exportarInconsistencia(String periodo, Map<String, String> datos, String ticket, Archivo file) throws Exception;

	public void zipeaDataInconsistencia(String periodo) throws Exception;
	/**
	 * The filters match those of buscarListaPreliminar: comprobante indicator, period range, order
	 * and comprobante type all arrive as Strings.
	 */
	public Integer editarCodOrigenInconsisPorCar(String idRef, String idTicket, String indComprobante, String perCompInicio, String perCompFin, String orden, 
			String tipoComprobante) throws Exception;
}
