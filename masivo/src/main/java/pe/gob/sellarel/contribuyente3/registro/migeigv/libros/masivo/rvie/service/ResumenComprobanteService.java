/*
 * Declares one operation that builds and adds a receipt summary for a KeyUsu and book code.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import persistence.api.sqlite.model.KeyUsu;

public interface ResumenComprobanteService {

    public void generarAgregarResumenComprobante(KeyUsu keyUsu,String codLibro) throws Exception;
}
