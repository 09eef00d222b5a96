/*
 * Contract for batch-inserting a typed list over a given connection and reading its load
 * percentage.
 */
package persistence.api.sqlite.model.util;

import java.sql.Connection;
import java.util.List;

public interface IGenericDao {
    public <T>void insertBatchList(List<T> lista, Connection con, Class<T> clazz, boolean porcentaje) throws Exception;
    
    /**
     * GenericDao sets this to 100 once an insert ends, even after a failure.
     */
    public Integer getPorcentajeCargaBatch();
}
