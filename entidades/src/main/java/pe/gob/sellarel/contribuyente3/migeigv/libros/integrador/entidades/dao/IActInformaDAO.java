package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ActInforma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad ActInforma
 *
 */
public interface IActInformaDAO {

    /**
     * Obtiene la lista de las descargas personalizadas
     *
     * @param connection    la conexion a la BBDD
     * @param periodo       el periodo
     * @param usuario       el usuario
     * @param tipoRegistro  el tipo de registro
     * @return la lista de las descargas personalizadas
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la BBDD
     */
    List<ActInforma> getDescargasPersonalizadas(Connection connection, String periodo, Integer usuario, Integer tipoRegistro) throws ExceptionBD, ExceptionSinPermiso;
}
