package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Declaración de los métodos para el acceso a datos de la entidad CompLibro
 *
 */
public interface IComprobanteLibroDAO {

    /**
     * Agrega una misma propuesta a varios registros
     *
     * @param comprobante la propuesta
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha proevisto el caso en la base de datos
     */
    void agregarPropuesta(CompLibro comprobante) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Agrega una lista de comprobantes(libro)
     * 
     * @param comprobantes la lista de comprobantes
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */

    void agregarListComprobanteLibro(List<CompLibro> comprobantes) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Agrega una lista de comprobantes(libro)
     *
     * @param comprobantes la lista de comprobantes
     * @param connection la conexion a la base de datos
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    void agregarListComprobanteLibro(List<CompLibro> comprobantes,Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Actualiza un comprobante
     *
     * @param comprobante el comprobante
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso la base de datos
     */
    void actualizarComprobanteLibro(CompLibro comprobante) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Actualiza un comprobante
     *
     * @param comprobante el comprobante
     * @param connection la conexion a la base de datos
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso la base de datos
     */
    void actualizarComprobanteLibro(CompLibro comprobante,Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Borra un comprobante
     *
     * @param comprobante el comprobante
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso desde la base de datos
     */
    void removerComprobanteLibro(CompLibro comprobante) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Borra un comprobante
     *
     * @param comprobante el comprobante
     * @param connection la conexion a la base de datos
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso desde la base de datos
     */
    void removerComprobanteLibro(CompLibro comprobante,Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene una lista de comprobantes consolidados por el periodo
     *
     * @param periodo el periodo
     * @return la lista de comprobantes consolidados por el periodo
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> extraerPorPeriodoSeleccionado(String periodo) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene una lista de comprobantes consolidados por el periodo
     *
     * @param connection la conexion a la base de datos
     * @param periodo el periodo
     * @return la lista de comprobantes consolidados por el periodo
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> extraerPorPeriodoSeleccionado(Connection connection, String periodo) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene una lista de comprobantes consolidados
     *
     * @return la lista de comprobantes consolidados
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ah previsto el caso en la base de datos
     */
    List<CompLibro> extraerTodoComprobanteLibro() throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene la cantidad de comprobantes consolidados
     *
     * @param connection la conexion a la base de datos
     * @return la cantidad de comprobantes consolidados
     * @throws ExceptionBD si existe un error
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    Integer totalExtraerTodoComprobanteLibro(Connection connection) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene una lista de comprobantes consolidados
     *
     * @param connection la conexion a la base de datos
     * @param iniPage el número de la página
     * @param pageSize el tamaño de la página
     * @return una lista de comprobantes consolidados
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> extraerTodoComprobanteLibro(Connection connection, int iniPage, int pageSize) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene un listado de comprobantes como vista previa por periodo/ruc
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip periodo
     * @param iRuc  ruc
     * @return un listado de comprobantes como vista previa
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibro> obtenerListadoComprobante(Connection connection, String dPerticip, Integer iRuc) throws ExceptionBD;

    /**
     * Comprobantes del registro del periodo que suman en la casilla (100, 154 o, en el regimen de la Amazonia, 160)
     *
     * @param connection la conexion a la BD; null toma la del periodo
     * @return los comprobantes con su tipo, serie, numero, fecha de emision, documento y base imponible
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibroRCE> buscarCasillaDet(Connection connection, String numRuc, String periodo, String numCasilla, boolean esAmazonia) throws ExceptionBD;

    /**
     * Obtiene total de comprobantes preliminar
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip periodo
     * @param iRuc  ruc
     * @param tipoDocu   tipo de documento
     * @param serie serie
     * @param numero número
     * @param fechaIn   fecha inicial
     * @param fechaFi   fecha final
     * @param coMon   estado de moneda
     * @param estado el estado
     * @param usuario nombre de usuario
     * @return total de comprobantes preliminar
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer totalObtenerListadoPreliminar(Connection connection, String dPerticip, Integer iRuc, String tipoDocu, String serie, String numero, String fechaIn, String fechaFi, String coMon, String estado, String usuario) throws ExceptionBD;

    /**
     * Obtiene un listado de comprobantes preliminar
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip periodo
     * @param iRuc  ruc
     * @param tipoDocu tipo de documento
     * @param serie serie
     * @param numero número
     * @param fechaIn fecha inicial
     * @param fechaFi fecha final
     * @param coMon moneda
     * @param idRegContac  identificador del registro de la compra
     * @param codUnidOper código de la unidad operativa
     * @param numZise  tamaño de numero
     * @param numPagina  número de página
     * @return un listado de comprobantes preliminar
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibro> obtenerListadoPreliminar(Connection connection, String dPerticip, Integer iRuc, String tipoDocu, String serie, String numero, String fechaIn, String fechaFi, String coMon, String idRegContac, String codUnidOper, Integer numZise, Integer numPagina) throws ExceptionBD;

    /**
     * Obtiene un listado de comprobantes preliminar
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip periodo
     * @param iRuc  ruc
     * @param tipoDocu tipo de documento
     * @param serie serie
     * @param numero número
     * @param fechaIn fecha inicial
     * @param fechaFi fecha final
     * @param coMon moneda
     * @param idRegContac  identificador del registro de la compra
     * @param codUnidOper código de la unidad operativa
     * @return un listado de comprobantes preliminar
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibro> exportarListadoPreliminar(Connection connection, String dPerticip, Integer iRuc, String tipoDocu, String serie, String numero, String fechaIn, String fechaFi, String coMon, String idRegContac, String codUnidOper) throws ExceptionBD;

    /**
     * Obtiene la consulta del listado de comprobantes preliminar
     *
     * @param dPerticip periodo
     * @param iRuc ruc
     * @param tipoDocu  tipo de documento
     * @param serie serie
     * @param numero número
     * @param fechaIn fecha inicial
     * @param fechaFi fecha final
     * @param coMon moneda
     * @param idRegContac  identificador del registro de la compra
     * @param codUnidOper código de la unidad operativa
     * @return la consulta del listado de comprobantes preliminar
     * @throws ExceptionBD si existe un error en la base de datos
     */
    String exportarListadoPreliminarQuery(String dPerticip, Integer iRuc, String tipoDocu, String serie, String numero, String fechaIn, String fechaFi, String coMon, String idRegContac, String codUnidOper) throws ExceptionBD;

    /**
     * Obtiene un listado de comprobantes registro de libros
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo período
     * @param iRuc ruc
     * @param tipoRegis  tipo de registro
     * @param codUnidOperant  código unidad operativa anterior
     * @return un listado de comprobantes registro de libros
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibro> obtenerListadoComprobanteLibroXTipoRegist(Connection connection, String periodo, Integer iRuc, Integer tipoRegis, String codUnidOperant) throws ExceptionBD;

    /**
     *  Obtiene el listado de comprobantes Consolidados por periodo y ruc en la unidad de sunat
     *
     * @param periodo  el período
     * @param ruc el ruc
     * @return el listado de comprobantes Consolidados por periodo y ruc en la unidad de sunat
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> obtenerTotalListadoConsolidado(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de comprobantes consolidados por periodo y ruc en la unidad de sunat
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo  el período
     * @param ruc el ruc
     * @return el listado de comprobantes consolidados por periodo y ruc en la unidad de sunat
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> obtenerTotalListadoConsolidado(Connection connection, String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Obtiene el listado de comprobantes consolidados
     *
     * @param connection la conexion a la Base de Datos
     * @param periodo el período
     * @param ruc el ruc
     * @param numPagina número de la página
     * @param numZise tamaño del número
     * @return el listado de comprobantes consolidados
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> obtenerListadoConsolidado(Connection connection, String periodo, String ruc, int numPagina, int numZise) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Consulta comprobantes
     *
     * @param periodo periodo
     * @param iRuc  ruc
     * @param codUnidOper  unidad operativa
     * @param tipoDocumen tipo de documento
     * @param dSerie serie
     * @param iNumero número
     * @param fechaIn fecha inicial
     * @param fechaFi fecha final
     * @param coMone moneda
     * @param numPagina número de página
     * @param numZise tamaño de número
     * @return la lista de comprobantes
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> consultarComprobantes(String periodo, String iRuc, String codUnidOper, String tipoDocumen, String dSerie, Integer iNumero, String fechaIn, String fechaFi, String coMone, int numPagina, int numZise) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Consulta comprobantes
     *
     * @param connection la conexion a la base de datos
     * @param periodo período
     * @param iRuc ruc
     * @param codUnidOper código de la unidad operativa
     * @param tipoDocumen tipo de documento
     * @param dSerie serie
     * @param iNumero número
     * @param fechaIn fecha inicial
     * @param fechaFin fecha fin
     * @param coMone tipo de moneda
     * @param numPagina número de página
     * @param numZise tamaño del número
     * @return la lista de comprobantes
     * @throws ExceptionBD si existe un error en la base de datos
     * @throws ExceptionSinPermiso si no se ha previsto el caso en la base de datos
     */
    List<CompLibro> consultarComprobantes(Connection connection, String periodo, String iRuc, String codUnidOper, String tipoDocumen, String dSerie, Integer iNumero, String fechaIn, String fechaFin, String coMone, int numPagina, int numZise) throws ExceptionBD, ExceptionSinPermiso;

    /**
     * Actualiza un registro de comprobante
     *
     * @param comprobante el comprobante
     * @param connection la conexion a la Base de Datos
     * @return el mensaje de actualización de estado
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer actualizar(CompLibro comprobante, Connection connection) throws ExceptionBD;

    /**
     * Borra un conjunto de comprobantes
     *
     * @param comprobantes el listado de comprobantes
     * @param connection la conexion a la Base de Datos
     * @return el estado de eliminación del registro
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Boolean eliminarComprobantes(List<CompLibro> comprobantes, Connection connection) throws ExceptionBD;

    /**
     * Inserta un conjunto de registros consolidados
     *
     * @param registros  el conjunto de registros
     * @param connection la conexion a la Base de Datos
     * @return el estado de insersión
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertarListadoRegConSol(List<Regconsol> registros, Connection connection) throws ExceptionBD;

    /**
     * Actualiza un registro consolidado
     *
     * @param registros el registro consolidado a actualizar
     * @param connection la conexion a la base de datos
     * @return el estado de actualización del registro
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer actualizarRegConSol(Regconsol registros, Connection connection) throws ExceptionBD;

    /**
     * Elimina comprobantes masivos
     *
     * @param idRegContac identificador del registro de la compra
     * @param connection la conexion a la base de datos
     * @return el estado de la eliminación
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Boolean eliminarComprobantesMasivo(String idRegContac, Connection connection) throws ExceptionBD;

    /**
     * Obtiene un lista de comprobantes por el codigo de carga
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCateRegis categoria de registro
     * @param codUnidOper código la unidad operativa
     * @param dCodCargu código de la carga
     * @return la lista de comprobantes
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<CompLibro> obtenerListadoComproXCodCar(Connection connection, String dPerticip, Integer iRuc, Integer iCateRegis, String codUnidOper, String dCodCargu) throws ExceptionBD;



    /**
     *  Obtiene un listado de comprobantes de parador del archivo CAR
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCateRegis categoria de registro
     * @return un listado de comprobantes de parador del archivo CAR
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<DescargarCar> listaComprobanteLibroDescargaCar(Connection connection, String dPerticip, Integer iRuc, Integer iCateRegis) throws ExceptionBD;

    /**
     * Inserta un registro de cabecera de libro
     *
     * @param cabecera la cabecera
     * @param connection la conexión a la base de datos
     * @return el estado de inserción
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertarCabeceraLibro(CabRegLbro cabecera, Connection connection) throws ExceptionBD;

    /**
     * Elimina la cabecera de un comprobante
     *
     * @param cabecera la cabecera
     * @param connection la conexion a la base de datos
     * @return el estado de la eliminación
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Boolean eliminarCompCabecera(CabRegLbro cabecera, Connection connection) throws ExceptionBD;


    /**
     * Elimina multiples comprobantes
     *
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param codUnidOper el código la unidad operativa
     * @param idRegContac identificador del registro de la compra
     * @param iCodCarg   código de la carga
     * @param connection la conexion a la base de datos
     * @return el estado de la eliminación
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Boolean eliminarComprobantesMasivoPreliminar(String dPerticip, String iRuc, String codUnidOper, String idRegContac, String iCodCarg, Connection connection) throws ExceptionBD;

    /**
     * Obtiene comprobantes preliminar por código
     *
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCodCarg  código de la carga
     * @return comprobante preliminar por código
     * @throws ExceptionBD si existe un error en la base de datos
     */
    CompLibro obtenerPreliminarPorCodCar(String dPerticip, Integer iRuc, String iCodCarg) throws ExceptionBD;

    /**
     * Obtiene comprobantes preliminar por código
     *
     * @param connection la conexion a la Base de Datos
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCodCarg  código de la carga
     * @return comprobante preliminar por código
     * @throws ExceptionBD si existe un error en la base de datos
     */
    CompLibro obtenerPreliminarPorCodCar(Connection connection, String dPerticip, Integer iRuc, String iCodCarg) throws ExceptionBD;

    /**
     * Borra registros consolidados
     *
     * @param dPerticip el período
     * @param iRuc el ruc
     * @param iCateRegistr categoria de registro
     * @param iCodUnidOper código de la unidad operativa
     * @param dCodCargu código de la carga
     * @param connection la conexion a la base de datos
     * @return el estado de la eliminación
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Boolean eliminarRegConsol(String dPerticip, String iRuc, String iCateRegistr, String iCodUnidOper, String dCodCargu, Connection connection) throws ExceptionBD;
}
