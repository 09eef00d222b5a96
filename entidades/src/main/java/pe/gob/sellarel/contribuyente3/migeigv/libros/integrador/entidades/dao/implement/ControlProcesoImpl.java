/*
 * Inserts, lists and edits process-control records by passing each call to the shared
 * ConstrolProcesoDAO singleton. A null connection argument makes each method fetch one from
 * ManejadorConexion, keyed by Controlproc, "RVIE" and the global period in VariablesGlobales.
 * Whatever the DAO returns, an Integer or a list, is handed back unchanged. Unlike the
 * configuration class, ExceptionSinPermiso is caught here as well. Each caught exception's message
 * is logged through log4j, and the exception is then thrown again wrapped in ExceptionBD, so
 * callers only ever see ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IConstrolProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ConstrolProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Controlproc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ControlProcesoImpl implements Serializable, IConstrolProcesoDAO {
    private static final long serialVersionUID = 50204909872809496L;
    private static final Logger LOGGER = Logger.getLogger(ControlProcesoImpl.class);
    /**
     * One shared DAO instance serves every method and every instance of this class.
     */
    private final ConstrolProcesoDAO constrolProcesoDAO = ConstrolProcesoDAO.INSTANCE;

    @Override
    public Integer insertarProcesoControl(Controlproc controlproc, Connection conexion) throws ExceptionBD
    {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(
                        Controlproc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return constrolProcesoDAO.insertarProcesoControl(controlproc,conexion);
        }catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex){
            // Only the message is logged, not the stack trace; the full exception travels on as
            // the cause of the new ExceptionBD.
            LOGGER.error(ex.getMessage());
            throw new ExceptionBD(ex);
        }
    }

    @Override
    public List<Controlproc> listProcesoControl(String numRuc, String perPeriTributa, String codLibro, Connection conexion) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(
                        Controlproc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return constrolProcesoDAO.listProcesoControl(numRuc,perPeriTributa,codLibro,conexion);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            LOGGER.error(ex.getMessage());
            throw new ExceptionBD(ex);
        }
    }

    @Override
    public Integer editarProcesoControl(Controlproc controlProc, Connection conexion) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(
                        Controlproc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return constrolProcesoDAO.editarProcesoControl(controlProc, conexion);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            LOGGER.error(ex.getMessage());
            throw new ExceptionBD(ex);
        }
    }
}
