package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import java.util.List;
import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Implementations return one map per active IGV row; the shown implementation fills keys named
 * after the upper-case column names and never returns null, only an empty list.
 */
public interface ParametroRCEDAO {

    /**
     * Obtiene todos los datos de IGV activos y 
     * los almacena en Mapas
     * 
     * @param keyUsu KeyUsu
     * @return List<Map<String, Object>>
     * @throws Exception
     */
    List<Map<String, Object>> consultarIGV(KeyUsu keyUsu) throws Exception;
}
