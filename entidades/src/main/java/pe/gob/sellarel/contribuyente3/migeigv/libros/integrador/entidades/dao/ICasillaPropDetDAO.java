package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CasPropDet
 *
 */
public interface ICasillaPropDetDAO {

    /**
     * Inserta las casillas propuestas
     *
     * @param connection la conexion a la BD
     * @param casillas la lista de casillas
     * @param periodo el período
     * @param usuario el usuario
     * @return el identificador del registro insertado
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer insertar(Connection connection, List<Casilla> casillas, String periodo, String usuario) throws ExceptionBD, ExceptionSinPermiso;

}
