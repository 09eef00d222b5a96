/*
 * Declares one operation that takes a document number string and a KeyUsu and may throw any
 * Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import persistence.api.sqlite.model.KeyUsu;

public interface CompLibroCasillaDAO {
    void insertBatchFile(String nroDocumento, KeyUsu usu) throws Exception;
}
