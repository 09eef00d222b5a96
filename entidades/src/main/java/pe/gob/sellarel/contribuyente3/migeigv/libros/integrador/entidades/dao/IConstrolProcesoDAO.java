package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Controlproc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * Data access for Controlproc rows that record process states. insertarProcesoControl and
 * editarProcesoControl both return an Integer status rather than the saved row, so callers must
 * read the state back through listProcesoControl. All three methods run on the Connection supplied
 * by the caller and never open one of their own.
 */
public interface IConstrolProcesoDAO {
    /**
     * Insertar estado de precesos realizados
     *
     * @param controlproc el proceso actual realizado
     * @param connection  la conexión a la base de datos
     * @return el mensaje de error de insersion
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer insertarProcesoControl(Controlproc controlproc, Connection connection) throws ExceptionBD;


    /**
     * Edita estado de precesos realizados
     *
     * @param controlproc el proceso actual realizado
     * @param connection  la conexión a la base de datos
     * @return el mensaje de error de insersion
     * @throws ExceptionBD si existe un error en la base de datos
     */
    Integer editarProcesoControl(Controlproc controlproc, Connection connection) throws ExceptionBD;


    /**
     * Lista de estados de precesos realizados
     *
     * @param periodo     el periodo
     * @param ruc         el ruc
     * @param codUnidOper el codigo de la unidad operativa
     * @param connection  la conexión a la base de datos
     * @return el listado de estados de precesos realizados
     * @throws ExceptionBD si existe un error en la base de datos
     */
    List<Controlproc> listProcesoControl(String periodo, String ruc, String codUnidOper, Connection connection) throws ExceptionBD;
}
