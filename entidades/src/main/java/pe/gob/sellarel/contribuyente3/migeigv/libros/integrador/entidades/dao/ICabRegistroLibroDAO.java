package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CabRegistroLibro
 *
 */
public interface ICabRegistroLibroDAO {

    /**
     * Obtiene el número total de registros librar
     *
     * @param connection  la conexion a la Base de Datos
     * @param periodo     el período
     * @param ruc         el ruc
     * @param IcodUnidOpe el id del código de la unidad operativa
     * @param IdRegConta  el id del registro de la compra
     * @return el numero total de registros libras
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha prevsito el caso en la base de datos
     */
    Integer getTotalListRegistros(Connection connection, String periodo, String ruc,String IcodUnidOpe,String IdRegConta) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de registros librar
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param IcodUnidOpe el id del código de la unidad operativa
     * @param IdRegContab el id del registro de la compra
     * @param page la página de inicio
     * @param pagesize el tamaño de la página
     * @return el listado de registros libras
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistros(Connection connection, String periodo, String ruc, String IcodUnidOpe, String IdRegContab,Integer page, Integer pagesize) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de registros librar para generar un libro en formato TXT
     *
     * @param periodo el período
     * @param tipoRegistro el tipo de registro
     * @return el listado de registros libras
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistrosTxt(String periodo,Integer tipoRegistro) throws ExceptionBD, ExceptionSinPermiso;


    /**
     * Obtiene el listado de registros librar para generar un libro en formato TXT
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param tipoRegistro el tipo de registro
     * @return el listado de registros libras
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistrosTxt(Connection connection, String periodo,Integer tipoRegistro) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el número total de registros librar exportadores de servicios
     *
     * @param connection la conexion a la Base de Datos
     * @param triPrsont el período
     * @param iRuc el ruc
     * @param tipoRegistro el tipo de registro
     * @return el número total de registros librar exportadores de servicios
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer getTotalListRegistrosExportadores(Connection connection, String triPrsont, Integer iRuc, Integer tipoRegistro) throws ExceptionBD, ExceptionSinPermiso;

    /**
     *  Obtiene el listado de registros librar exportadores de servicios
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param tipoRegistro el tipo de registro
     * @param page la página de inicio
     * @param pageSize el tamaño de la página
     * @return  el listado de registros librar exportadores de servicios
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistrosExportadores(Connection connection, String periodo, Integer ruc, Integer tipoRegistro, int page, int pageSize) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el número total de cabeceras de registros librar
     *
     * @param connection la conexion a la BBDD
     * @param periodo el período
     * @param ruc el ruc
     * @param codUnidOper el codgo de la unidad operativa
     * @param idRegistroContable el identificador del registro de la compra
     * @return el número total de cabeceras de registros librar
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer getTotalListRegistroLibro(Connection connection, String periodo, String ruc, String codUnidOper, Integer idRegistroContable) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de cabeceras de registros librar
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param codUnidOper el codigo de la unidad operativa
     * @param idRegistroContable el identificador del registro de la compra
     * @param numZise  tamaño del número
     * @param numPagina  número  de la página
     * @return el listado de cabeceras de registros librar
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistroLibro(Connection connection, String periodo, String ruc, String codUnidOper, Integer idRegistroContable, Integer numZise, int numPagina) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el estado de la cabecera del registro de libro
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCateRegistr el identificador del registro de la compra
     * @param numZise tamaño del número
     * @param numPagina número de la página
     * @return el estado de la cabecera del registro de libro
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistrosInconsistencias(Connection connection, String dPerticip, Integer iRuc, Integer iCateRegistr, int numZise, int numPagina) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el número total del estado de la cabecera del registro de libro
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCateRegistr el identificador del registro de la compra
     * @return el número total del estado de la cabecera del registro de libro
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer getTotalListRegistrosInconsistencias(Connection connection, String dPerticip, Integer iRuc, Integer iCateRegistr) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene un listado de cabeceras de registros librar
     *
     * @param connection la conexion a la Base de Datos
     * @param triPrsont el período
     * @param iRuc el ruc
     * @param iCateRegistr el identificador del registro de la compra
     * @param estReg el estado de registro
     * @param codUnidOperant  el codigo de la unidad operativa anterior
     * @return un listado de cabeceras de registros librar
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistroLibroTipoRegistro(Connection connection, String triPrsont, Integer iRuc, Integer iCateRegistr, Integer estReg,String codUnidOperant) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Elimina los libros disponibles, elimina los libros por mes, anual a partir del periodo y la unidad operativa
     *
     * @param periodo el período
     * @param IcodUnidOper el código de la unidad operativa
     * @param connection la conexion al a Base de Datos
     * @return el número de libros eliminados
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer eliminarLibrosPeriodo(String periodo, String IcodUnidOper, Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * actualiza las cabeceras de registros de libros
     *
     * @param registro cabecera de registro de libro
     * @return  true si la actualización fue satisfactoria, de otro modo false
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    boolean update(CabRegLbroRCE registro) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de cabeceras de registros librar para libros de reporte de compras
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param contribuyente el nombre del contribuyente
     * @return el listado de cabeceras de registros librar para libros de reporte de compras
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CabRegLbro> getListRegistroLibroReporte(Connection connection, String periodo, String ruc, String contribuyente) throws ExceptionBD, ExceptionSinPermiso;
}
