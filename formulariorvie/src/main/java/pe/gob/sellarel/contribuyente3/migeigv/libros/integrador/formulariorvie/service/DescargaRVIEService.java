/*
 * Single-method contract that lists RVIE records for a RUC and period, filtered by scenario, state
 * description, type and indicator.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;

public interface DescargaRVIEService {

    ResponseConsultarRegistroRVIE listarRVIE(String numRuc, String periodo, String escenario, String descEstado, int tipo, int indicador) throws Exception;
}
