/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

/**
 * Ruta de una vista del formulario; la misma interfaz que la de entidades (getRutaURL, getRutaString).
 */
public interface Rutas extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.Rutas {
}
