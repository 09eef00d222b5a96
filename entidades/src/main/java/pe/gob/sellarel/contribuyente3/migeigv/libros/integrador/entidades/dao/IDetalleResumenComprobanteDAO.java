/*
 * Declares no methods; implementations share only this type name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

public interface IDetalleResumenComprobanteDAO {
}
