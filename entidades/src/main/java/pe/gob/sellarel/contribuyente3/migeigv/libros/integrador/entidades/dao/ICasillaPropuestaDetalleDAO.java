package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CasilladPropuesta
 *
 */
public interface ICasillaPropuestaDetalleDAO {

    /**
     * Obtiene el listado de casillas propuestas de detalle
     *
     * @param connection la conexion a la base de datos
     * @param triPrsont el período
     * @param iRuc el RUC
     * @param codUnidOper el código la unidad operativa
     * @return el listado de casillas propuestas de detalle
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CasPropDet> getListCasPropuestasDetalle(Connection connection, String triPrsont, Integer iRuc, String codUnidOper) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Inserta un conjunto de registros de casillas propuestas de detalle
     *
     * @param connection la conexion a la base de datos
     * @param casillas el listado de casillas propuestas de detalle
     * @return el estado de la insetacion de datos del registro
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer insertar(Connection connection, List<CasPropDet> casillas) throws ExceptionBD, ExceptionSinPermiso;

}
