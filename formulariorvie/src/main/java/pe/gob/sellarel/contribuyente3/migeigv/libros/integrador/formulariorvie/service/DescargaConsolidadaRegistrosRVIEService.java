/*
 * Contract for consolidated RVIE records. One method lists them for a RUC and payment period; the
 * other exports the report to a given path and returns a String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;

public interface DescargaConsolidadaRegistrosRVIEService {

    DescargaConsolidada listarConsolidadaRegistros(String numRuc, String perPago, int tipoCarpeta, int indicador) throws Exception;

    String exportarReporteConsolidado(String numRuc, String perPago, String ruta, int indicador) throws Exception;
}
