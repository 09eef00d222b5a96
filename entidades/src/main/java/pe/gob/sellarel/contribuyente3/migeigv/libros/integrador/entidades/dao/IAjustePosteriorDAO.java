package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjustePost;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad AjustesPosteriores
 *
 */
public interface IAjustePosteriorDAO {

    /**
     * Obtiene el total de los ajustes posteriores
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param tipoCodUnidOpern el tipo de usuario
     * @param usuario el usuario
     * @return el total de los ajustes posteriores
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    int getCountAjPostComprobante(Connection connection, String periodo, String tipoCodUnidOpern, String usuario) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene los ajustes posteriores
     *
     * @param connection la conexion a la Base de Datos
     * @param iniPage la página de inicio
     * @param pageSize el tamaño de la página
     * @param tipoCodUnidOpern el tipo de unidad operativa
     * @param periodo el período
     * @param tipoCodUnidOperu el tipo de usuario
     * @param usuario  el usuario
     * @return los ajustes posteriores
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<AjPostComp> getAjPostComprobante(Connection connection, int iniPage, int pageSize, int tipoCodUnidOpern, String periodo, String tipoCodUnidOperu, String usuario) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la consulta de los ajustes posteriores
     *
     * @param iniPage la página de inicio
     * @param pageSize el tamaño de la página
     * @param tipoCodUnidOpern el tipo de unidad operativa
     * @param periodo el período
     * @param tipoCodUnidOperu el tipo de usuario
     * @param usuario  el usuario
     * @return la consulta de los ajustes posteriores
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    String getAjPostComprobanteQuery(int iniPage, int pageSize, int tipoCodUnidOpern, String periodo, String tipoCodUnidOperu, String usuario) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene un registro de ajuste posterior de tipo consolidado por la
     * unidad operativa
     *
     * @param connection la conexion a la base de datos
     * @param periodo el período
     * @param codUnidOper el código de la unidad operativa
     * @return el ajuste posterior de tipo consolidado, de otro modo no se retorna nada
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    AjPostCons getAjPostConsolidado(Connection connection, String periodo, String codUnidOper) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene una lista de ajustes posteriores
     *
     * @param connection la conexion a la base de datos
     * @param codUnidOper el código de la unidad operativa
     * @param periodo el período
     * @return la lista de ajuste posteriores
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<AjPostCons> getListaAjPostConsolidado(Connection connection, String codUnidOper,String periodo) throws ExceptionBD;

    /**
     * Obtiene la lista los registros consolidados
     *
     * @param connection la conexión a la base de datos
     * @param aPerticip el período
     * @param strDRucRazo el RUC de la razón social
     * @param IcodUnidOper el código de la unidad operativa
     * @param iTipRegistr el tipo de registro
     * @return la lista los registros consolidados
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<Regconsol> getlistadoRegConsol(Connection connection, String aPerticip, String strDRucRazo, Integer IcodUnidOper, String iTipRegistr) throws ExceptionBD;

    /**
     * Inserta un ajuste posterior
     *
     * @param aPostComp el ajuste posterior
     * @param connection la conexión a la base de datos
     * @return NOTIFICATION_INSERT si se ha insertado correctamente; en otro caso, NOTIFICATION_ERROR
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertar(AjustePost aPostComp, Connection connection) throws ExceptionBD;

    /**
     * Obtiene correlativo para la generación de códigos
     *
     * @param periodo el período
     * @param ruc el RUC
     * @param connection la conexión a la Base de Datos
     * @return correlativo para la generación de códigos
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer correlativo(String periodo, String ruc, Connection connection) throws ExceptionBD;

    /**
     * Obtiene listado de ajuste posterior por periodo y codigo unidad operativa
     *
     * @param periodo el período
     * @param IcodUnidOper el código de la unidad operativa
     * @param connection la conexión a la Base de Datos
     * @return listado de ajuste posterior por periodo y codigo unidad operativa
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<AjustePost> migrarAjustePost(String periodo, String IcodUnidOper, Connection connection) throws ExceptionBD;

    /**
     * Elimina el ajuste posterior segun periodo y unidad operativa
     *
     * @param periodo el período
     * @param IcodUnidOper el código de la unidad operativa
     * @param connection la conexión a la Base de Datos
     * @return el estado de eliminacion del registro
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer eliminarAjustesPosterioresPeriodo(String periodo, String IcodUnidOper, Connection connection) throws ExceptionBD, ExceptionSinPermiso;
}
