package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;

/**
 * Declaración de los métodos para el acceso a datos de las casillas propuestas auxiliar
 *
 */
public interface ICasillaPropuestaDetAuxDAO {

    /**
     * Inserta un conjunto de casillas auxiliar del detalle propuestas
     *
     * @param periodo el período
     * @param IcodUnidOper  el código la unidad operativa
     * @param usuario la id usuario
     * @param casillas el listado de casillas propuestas auxiliar
     * @param connection la conexion a la base de datos
     * @return el estado de la insetacion de datos del registro
     * @throws java.lang.Exception si existe un error en la base de datos
     */
    Integer insertar(String periodo, String IcodUnidOper, String usuario, List<CasillaAuxiliar> casillas, Connection connection) throws Exception;
}
