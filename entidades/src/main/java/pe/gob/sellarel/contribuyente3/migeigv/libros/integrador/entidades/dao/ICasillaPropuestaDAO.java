package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CasillaProp
 *
 *
 */
public interface ICasillaPropuestaDAO {

    /**
     * Obtiene un listado de casillas propuestas cruce de comprobantes
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param tipoRegistro el tipo de registro
     * @param familia la familia
     * @return un listado de casillas propuestas cruce de comprobantes
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CasillaProp> getListCasillasPropuesta(Connection connection, String periodo, Integer ruc, Integer tipoRegistro, String familia) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Inserta un conjunto de comprobantes casillas
     *
     * @param casillas el listado de comprobantes casillas
     * @param connection la conexion a la base de datos
     * @return el identificador del registro insertado
     * @throws java.lang.Exception si existe un error
     */
    Integer insertar(List<CasillasComprobantes> casillas, Connection connection) throws Exception;

    /**
     * Elimina las casillas propuestas
     *
     * @param periodo el período
     * @param IcodUnidOper el código la unidad operativa
     * @param connection la conexion a la base de datos
     * @return la cantidad de registros eliminados
     * @throws java.lang.Exception si existe un error en la base de datos
     */
    Integer eliminarCasillasPropuestasPeriodo(String periodo, String IcodUnidOper, Connection connection) throws Exception;

    /**
     * Elimina las casillas propuestas por periodo y unidad operativa
     *
     * @param periodo      el período
     * @param IcodUnidOper el código la unidad operativa
     * @param connection   la conexion a la base de datos
     * @return la cantidad de registros eliminados
     * @throws java.lang.Exception si existe un error en la base de datos
     */
    Integer eliminarCasillasPropuestasPeriodo2(String periodo, String IcodUnidOper, Connection connection) throws Exception;

}
