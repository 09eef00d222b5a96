/*
 * Declares an interface with no members, so an implementing class needs to define no methods.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

public interface IRegistroriveComprobanteDAO {
}
