/*
 * Declares reading, inserting and updating CorrProcesoRCE correlative records, with every method
 * declaring both ExceptionBD and SQLException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CorrProcesoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface ICorrelativoProcesoRCEDAO {
    
     /**
      * Returns a List rather than one record, so callers must handle empty or multiple results;
      * the book parameter is named CO_LIBRO here.
      */
     List<CorrProcesoRCE>
     obtenerActualCorrelativo(String numRUC, String periodo, String CO_LIBRO, String usuario) throws ExceptionBD, SQLException;
     Integer insertar(CorrProcesoRCE codigoCorrelativo, String usuario) throws ExceptionBD, SQLException;
     Integer update(CorrProcesoRCE codigoCorrelativo, String usuario) throws ExceptionBD, SQLException;
    
    
}
