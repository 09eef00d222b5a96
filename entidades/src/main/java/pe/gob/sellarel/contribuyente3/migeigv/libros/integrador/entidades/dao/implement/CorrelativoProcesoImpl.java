/*
 * Reads, inserts and updates correlative-number records by passing each call to the shared
 * CorrelativoProcesoDAO singleton. Here the connection is the first argument. When it is null,
 * each method fetches one from ManejadorConexion, keyed by CorrProceso, "RVIE" and the global
 * period in VariablesGlobales. ExceptionArchivos, ExceptionBD and ExceptionSinPermiso are all
 * rewrapped as ExceptionBD without logging, so a caller sees one checked exception type whatever
 * failed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICorrelativoProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CorrelativoProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CorrelativoProcesoImpl implements Serializable, ICorrelativoProcesoDAO{
    private static final long serialVersionUID = -5121561318385686665L;
    private static final Logger LOGGER = Logger.getLogger(CorrelativoProcesoImpl.class);
    private final CorrelativoProcesoDAO correlativoProcesoDAO = CorrelativoProcesoDAO.INSTANCE;

    @Override
    public List<CorrProceso> obtenerActualCorrelativo(Connection conexion,String numRuc, String codTipoCorrel, String numAnio) throws ExceptionBD {
        try {
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        CorrProceso.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            // The argument order matches the DAO: the connection comes first, then the three
            // filters in the same order they were received.
            return correlativoProcesoDAO.obtenerActualCorrelativo(conexion, numRuc, codTipoCorrel, numAnio);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }

    @Override
    public Integer insertar(Connection conexion, CorrProceso corrProceso) throws ExceptionBD {
        try {
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        CorrProceso.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return correlativoProcesoDAO.insertar(conexion,corrProceso);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }

    @Override
    public Integer update(Connection conexion, CorrProceso corrProceso) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(
                        CorrProceso.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return correlativoProcesoDAO.update(conexion, corrProceso);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
}
