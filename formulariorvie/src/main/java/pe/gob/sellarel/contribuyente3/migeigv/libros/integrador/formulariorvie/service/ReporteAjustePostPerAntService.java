/*
 * Declares two operations over later adjustments for a prior period, both keyed by period and book
 * code and returning AjustePosteriorLibroPerAnt: a paged listing from registroInicio and a
 * download tied to a ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface ReporteAjustePostPerAntService {
	
	/**
	 * Both methods declare the same three checked exceptions, covering permission, database and
	 * file failures, which every caller must catch or propagate.
	 */
	AjustePosteriorLibroPerAnt listarReporteAjustePostPerAnt(String periodo, Integer codigoLibro, int registroInicio, int paginacion)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	AjustePosteriorLibroPerAnt descargarReporteAjustePosteriores(String periodo, Integer codigoLibro, String ticket)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

}
