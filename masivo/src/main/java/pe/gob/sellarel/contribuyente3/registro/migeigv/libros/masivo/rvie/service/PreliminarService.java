/*
 * Declares deleting and saving a book header for a KeyUsu; saving is overloaded to take explicit
 * header fields, no fields, or a later-adjustment book code, and every method may throw.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import persistence.api.sqlite.model.KeyUsu;

public interface PreliminarService {

    public void eliminarDatosCabeceraLibro(KeyUsu keyUsu) throws Exception;

    public void grabarDatosCabeceraLibro(KeyUsu keyUsu, String[] cabecera) throws Exception;

    public void grabarDatosCabeceraLibro(KeyUsu keyUsu) throws Exception;

    public void grabarDatosCabeceraLibroAjustePosterior(KeyUsu keyUsu,String codLibroPosterior) throws Exception;

}
