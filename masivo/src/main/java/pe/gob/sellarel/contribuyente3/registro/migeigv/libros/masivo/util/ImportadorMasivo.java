/*
 * Passes a file path and a KeyUsu to insertBatch on the DAO instance that FabricaServicio caches
 * for the given class.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;

import persistence.api.sqlite.model.KeyUsu;

public class ImportadorMasivo {
    public <T extends Generic2Dao> void cargarArchivoBatch(String ruta, KeyUsu keyUsu, Class<T> clase) throws Exception {
        Generic2Dao generic2Dao = FabricaServicio.instance.getBean(clase);
        generic2Dao.insertBatch(ruta, keyUsu);
    }
}
