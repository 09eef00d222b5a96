package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a  datos de la entidad ConfiguracionApp
 *
 * 
 */
public interface IConfiguracioAppDAO {

    /**
     * Agrega configuración
     *
     * @param configuracion la configuración
     * @param connection    la conexión activa de la base de datos
     * @return la configuración
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp agregarConfiguracion(ConfiguracionApp configuracion, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Agrega configuración
     *
     * @param configuracion la configuración de la aplicación
     * @return la aplicación configurada
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp agregarConfiguracion(ConfiguracionApp configuracion) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la configuración
     *
     * @param codigo identificador de la configuración de la aplicación
     * @return la configuración
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp obtenerConfiguracion(String codigo) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la configuración
     *
     * @param codigo        identificador de la configuración de la aplicación
     * @param connection    la conexión a la base de datos
     * @return la configuración
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp obtenerConfiguracion(String codigo, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Actualiza la configuración
     *
     * @param configuracion la configuración de la aplicación
     * @param connection    la conexión a la base de datos
     * @return la configuración actualiza
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp actualizarConfiguracion(ConfiguracionApp configuracion, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Actualiza la configuración
     *
     * @param configuracion la configuración de la aplicación
     * @return la configuración actualizada
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    ConfiguracionApp actualizarConfiguracion(ConfiguracionApp configuracion) throws ExceptionBD, ExceptionSinPermiso;

}
