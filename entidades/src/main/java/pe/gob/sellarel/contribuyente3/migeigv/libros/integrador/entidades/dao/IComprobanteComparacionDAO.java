package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CompCompara
 *
 * 
 */
public interface IComprobanteComparacionDAO {

    /**
     * Agrega una lista registros cruces
     *
     * @param comprobantes la lista de comprobantes cruces
     * @param connection la conexiòn a la Base de Datos
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha prevsito el caso en la base de datos
     */
    void agregarListComprobantesComparacion(List<CompCompara> comprobantes, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la lista de comprobantes cruces
     *
     * @param parametros el parametro
     * @param connection la conexion a la Base de Datos
     * @return la lista de comprobantes cruces
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompCompara> extraerTodosComprobantes(Map<String, Object> parametros, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la lista de comprobantes cruces por periodo
     *
     * @param periodo el perìodo
     * @param ruc el RUC
     * @param connection la conexiòn a la Base de Datos
     * @return la lista de comprobantes cruces por periodo
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompCompara> extraerTodosComprobantes(String periodo, Integer ruc, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el total de los comprobantes cruces
     *
     * @param parametros los parametros
     * @param connection la conexion a la Base de Datos
     * @return el toatl de comprobantes cruces, de otro modo nulo
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer totalExtraerTodosComprobantes(Map<String, Object> parametros, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Borra un registro de comprobante cruce
     *
     * @param periodo el periodo
     * @param IcodUnidOper el código de la unidad operativa
     * @param connection la conexion a la base de datos
     * @throws ExceptionBD si existe un error en la base de datos
     */
    void eliminar(String periodo, Integer IcodUnidOper, Connection connection) throws ExceptionBD;

    /**
     * Devuelve el correlativo para la generación de códigos
     *
     * @param periodo el período
     * @param IcodUnidOper el código de la unidad operativa
     * @param connection la conexion a la base de datos
     * @return el correlativo para la generación de códigos
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer correlativo(String periodo, Integer IcodUnidOper, Connection connection) throws ExceptionBD;
}
