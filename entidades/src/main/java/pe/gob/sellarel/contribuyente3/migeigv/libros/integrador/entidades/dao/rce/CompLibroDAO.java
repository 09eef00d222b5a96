/*
 * Declares the same single-method shape as CompLibroCasillaDAO: a document number plus a KeyUsu,
 * throwing any Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import persistence.api.sqlite.model.KeyUsu;

public interface CompLibroDAO {
    public void insertBatchFile(String nroDocumento, KeyUsu usu) throws Exception;
}
