/*
 * Selects which of the three view caches in ContenedorVistasSire a request uses.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory;

public enum TipoFormulario {
    
    RVIE,RCE,VALIDADOR

}
