/*
 * Declares a detail query keyed by ruc, period and indicador, and a migration of String[] rows
 * that reports its outcome as a boolean; both declare throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;

public interface ReporteCumplimientoService {

	ListaDetalleReportCumpliResponse consultaDetalleReporteCumpli(String ruc, String anioMesPeriodo, String indicador) throws Exception;

	boolean migrarOmisos(List<String[]> lista) throws Exception;


}
