/*
 * Declares the ResumenCP operations: a paged listing by ruc, year and estado, a dashboard of
 * counts and amounts, an export, a consolidated summary, zipping by usuario and ruc, and a total
 * count by year. Every method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;

public interface TabResumenCPService {

	ResumenCP listResumenCP(String ruc, int page, String anio, int tamanioPagina, int estado)
					throws Exception;

	DashboardResumenCP consultaCantidadMonto(String numRuc, int valor, String period)
					throws Exception;

	/**
	 * Here anio is an int with a separate anioPeriodo String, while listResumenCP and
	 * consultaTotalCompro take anio as a String.
	 */
	void exportResumenCP(String ruc, int anio, String anioPeriodo, int formato)
					throws Exception;

	ConsolResumenCP consolidadoResumenCP(String ruc, int anio,
					String anioPeriodo) throws Exception;

	void zipeaDataResumenComprobante(String usuario, String ruc) throws Exception;

	Integer consultaTotalCompro(String anio) throws Exception;

}
