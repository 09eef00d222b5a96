package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CorrProceso
 *
 * 
 */
public interface ICorrelativoProcesoDAO {

    /**
     * Obtiene el valor actual correlativo
     *
     * @param connection  la conexión a la BBDD
     * @param periodo     el periodo
     * @param ruc         el ruc
     * @param codUnidOper el código de la unidad operativa
     * @return el valor actual correlativo
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CorrProceso> obtenerActualCorrelativo(Connection connection, String periodo, String ruc, String codUnidOper) throws ExceptionBD;

    /**
     * Inserta un nuevo correlativo
     *
     * @param connection  la conexion a la BBDD
     * @param correlativo el correlativo
     * @return el resultado de la inserción
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertar(Connection connection, CorrProceso correlativo) throws ExceptionBD;

    /**
     * Actualiza el correlativo
     *
     * @param connection  la conexion a la BBDD
     * @param correlativo el correlativo
     * @return el resultado de la actualización
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer update(Connection connection, CorrProceso correlativo) throws ExceptionBD;

}
