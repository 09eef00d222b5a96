/*
 * Declares delete, insert and lookup by RUC number for Autenticador records; each method may throw
 * any checked exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.Autenticador;

public interface AutenticadorDAO {


     public Boolean eliminar(String numRuc) throws Exception;
     public Boolean insertar(Autenticador auten) throws Exception;
     public Autenticador findById(String numRuc) throws Exception;



}
