package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjConsImport;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * Data access for AjPostComp adjustments and their modified documents. Every method works on a
 * Connection passed in by the caller, so opening, committing and closing it stay with the caller.
 * Note that the ruc argument is typed inconsistently: obtenerListadoAjusteCompXTipoRegist,
 * getListaDocuModi and obtenerListadoAjustePost take it as an Integer, while migrarAjPostComp and
 * calcularAjusteConsolidado take it as a String. Callers must convert it to match each method.
 * insertar receives the whole list in a single call and reports its outcome through the returned
 * Integer status code, not through the exception. calcularAjusteConsolidado is the only method
 * declared to throw plain Exception, so its callers cannot catch ExceptionBD alone and must handle
 * the broader type.
 */
public interface IAjustePosteriorComprobanteDAO {

        /**
         * Obtiene el listado de ajustes
         *
         * @param connection  la conexión a la BAse de Datos
         * @param periodo     el periodo
         * @param ruc         el ruc
         * @param tipoLibro   el tipo de libro
         * @param tipoAjustes el tipo de ajustes
         * @param codigo      el codigo
         * @return la lista de ajustes
         * @throws ExceptionBD si existe un error en la base de datos
         */
        List<AjPostComp> obtenerListadoAjusteCompXTipoRegist(Connection connection, String periodo, Integer ruc, Integer tipoLibro, Integer tipoAjustes, Integer codigo) throws ExceptionBD;

        /**
         * Obtiene el historial de ajustes posteriores
         *
         * @param connection la conexión a la base de datos
         * @param periodo el periodo
         * @param ruc el ruc
         * @param tipoDocumento el tipo de documento
         * @param numero el número del ajuste
         * @return listado de historal de ajustes posteriores
         * @throws ExceptionBD si existe un error en la base de datos
         */
        List<DocuModAjus> getListaDocuModi(Connection connection, String periodo, Integer ruc, String tipoDocumento, String numero) throws ExceptionBD;

        /**
         * Inserta un ajuste posterior
         *
         * @param ajustes el listado o sets de ajuste posterior
         * @param connection la conexión a la base de datos
         * @return NOTIFICATION_INSERT si se ha insertado correctamente; en otro caso, NOTIFICATION_ERROR
         * @throws ExceptionBD si existe un error en la base de datos
         */
        Integer insertar(List<AjPostComp> ajustes, Connection connection) throws ExceptionBD;

        /**
         * Obtiene el listado de ajustes posteriores por periodo y ruc
         *
         * @param periodo  el periodo
         * @param ruc el ruc
         * @param connection la conexión a la base de datos
         * @return el listado de ajustes posteriores por periodo y ruc
         * @throws ExceptionBD si existe un error en la base de datos
         */
        List<AjPostComp> migrarAjPostComp(String periodo, String ruc, Connection connection) throws ExceptionBD;

        /**
         * Obtiene la lista de ajustes consolidados
         *
         * @param periodo      el periodo
         * @param ruc          el ruc
         * @param codUnidOper  codigo unidad operativa
         * @param tipoRegistro el tipo de registro
         * @param connection   la conexión a la Base de Datos
         * @return la lista de ajustes consolidados por periodo, RUC, unidad operativa, tipo de registro
         * @throws Exception si existe un error en la base de datos
         */
        List<AjConsImport> calcularAjusteConsolidado(String periodo, String ruc, String codUnidOper, String tipoRegistro, Connection connection) throws Exception;

        /**
         * Obtiene el listado de ajustes posteriores segun periodo/ruc/unidad operativa/registro/categoria
         *
         * @param connection   la conexión a la Base de Datos
         * @param dPerticip    el periodo
         * @param iRuc         el ruc
         * @param iCodUnidOper el codigo de la unidad operativa
         * @param idRegContrib el identificador del registro
         * @param iCatRegistro la categoria de registro
         * @return la lista de ajustes posteriores
         * @throws ExceptionBD si existe un error en la base de datos
         */
        List<AjPostComp> obtenerListadoAjustePost(Connection connection, String dPerticip, Integer iRuc, Integer iCodUnidOper, Integer idRegContrib, Integer iCatRegistro) throws ExceptionBD;
    }
