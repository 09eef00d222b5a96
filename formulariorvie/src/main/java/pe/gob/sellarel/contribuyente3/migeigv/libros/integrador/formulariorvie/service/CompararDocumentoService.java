/*
 * Contract for voucher comparison. It imports and validates a file against a Ticket, runs a
 * comparison for a RUC and period from a file, lists results selected by a filter map, and deletes
 * stored comparison rows, either a given list or with no argument.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;

public interface CompararDocumentoService {

    Ticket archivoImport(File archivo, Ticket ticket) throws Exception;

    Ticket validaArchivoImport(File archivo, Ticket ticket) throws Exception;

    ResponseComprobantesComparacion obtenerListaCompComparacion(Map<String, Object> filterMap) throws Exception;

    void eliminarCompComparacion(List<CompCompara> compComparas) throws Exception;

    /**
     * The period is an Integer here, not a String as in most other services of this package.
     */
    Ticket compararComprobantes(String numRUC, Integer periodo, File archivoCE) throws Exception;

    void eliminarCompComparacion() throws Exception;
}
