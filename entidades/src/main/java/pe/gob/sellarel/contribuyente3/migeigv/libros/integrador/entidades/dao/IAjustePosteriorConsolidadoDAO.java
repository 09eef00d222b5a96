package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * Declaración de los métodos para el acceso a datos de la entidad AjusteConsolidado
 *
 */
public interface IAjustePosteriorConsolidadoDAO {
    /**
     * Inserta un ajuste consolidado
     *
     * @param ajuste el ajuste consolidado
     * @param connection la conexion a la BD
     * @return NOTIFICACION_INSERT si el ajuste se insertó correctamente, de otro modo NOTIFICACION_ERROR
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertar(AjPostCons ajuste, Connection connection) throws ExceptionBD;

    /**
     * Obtiene el listado de ajustes consolidados por periodo y ruc
     *
     * @param periodo      el periodo
     * @param ruc          el ruc
     * @param connection   la conexión a la Base de Datos
     * @return el listado de ajustes consolidados por periodo y ruc
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<AjPostCons> migrarAjPostCons(String periodo, String ruc, Connection connection) throws ExceptionBD;

    /**
     * Elimina el listado de ajustes consolidados por periodo y ruc
     *
     * @param periodo     el periodo
     * @param ruc         el ruc
     * @param connection  la conexión a la Base de Datos
     * @return el estado de eliminacion del registro
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer eliminar(String periodo, String ruc, Connection connection) throws ExceptionBD;
}
