/*
 * Declares a delete for one KeyUsu that returns an Integer and a save that takes raw text lines;
 * both may throw any Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import java.util.List;

import persistence.api.sqlite.model.KeyUsu;

public interface CasillaPropuestaService {
    
    public Integer eliminarCasillasPropuestasPeriodo(KeyUsu keyUsu) throws Exception;

    public void grabarDatosCasillasPropuesta(KeyUsu keyUsu, List<String> lineasProp) throws Exception;
    
}
