/*
 * Declares two lookups that return ComboItem lists for a KeyUsu and process type, one of
 * parameters and one of parametric-error descriptions; both may throw any Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

import persistence.api.sqlite.model.KeyUsu;

public interface ParametrosService {
    
    public List<ComboItem> obtenerListaParametros(KeyUsu keyUsu, String tipoProceso) throws Exception;

    public List<ComboItem> obtenerDescErroresParametricos(KeyUsu keyUsu, String tipoProceso) throws Exception;
    
}
