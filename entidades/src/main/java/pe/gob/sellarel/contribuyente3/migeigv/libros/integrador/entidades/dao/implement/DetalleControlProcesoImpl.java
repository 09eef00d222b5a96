/*
 * Reads and writes process-control detail rows, and asks the DAO for correlative numbers and
 * process phases, by passing each call to the shared DetalleControlProcesoDAO singleton. Every
 * method accepts a connection that may be null. In that case it fetches one from
 * ManejadorConexion, keyed by DetCtrlProc, "RVIE" and the global period in VariablesGlobales, not
 * by any period argument of the call. The DAO's list or Integer is returned as it comes. Any
 * ExceptionArchivos, ExceptionBD or ExceptionSinPermiso has its message logged through log4j and
 * is thrown again wrapped in ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DetalleControlProcesoImpl implements Serializable, IDetalleControlProcesoDAO
{
    private static final long serialVersionUID = -7061445667647216350L;
    private static final Logger LOGGER = Logger.getLogger(DetalleControlProcesoImpl.class);
    /**
     * A single shared DAO instance backs all six methods.
     */
    private final DetalleControlProcesoDAO detalleControlProcesoDAO = DetalleControlProcesoDAO.INSTANCE;

    @Override
    public List<DetCtrlProc> obtenerDetalleControlProceso(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD
    {
        try{
            if(conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.obtenerDetalleControlProceso(conexion,numRuc,periodoTributaria);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }

    @Override
    public Integer insertarDetalleControl(DetCtrlProc detCtrlProc, Connection conexion) throws ExceptionBD {
        try{
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.insertarDetalleControl(detCtrlProc,conexion);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }

    @Override
    public List<DetCtrlProc> obtenerDetalleControlProceso(Connection conexion, String numRuc, String periodo, String codLibro) throws ExceptionBD {
        try{
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.obtenerDetalleControlProceso(conexion,numRuc,periodo,codLibro);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }

    @Override
    public Integer correlativoDetCtrlProceso(String numRuc, String perPeriTributa, String codLibro,
                                             Connection conexion) throws ExceptionBD {
        try{
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.correlativoDetCtrlProceso(numRuc, perPeriTributa, codLibro, conexion);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }

    @Override
    public Integer faseActualProceso(String numRuc, String perPeriTributa, String codLibro, Integer codEstado,
                                     Connection conexion) throws ExceptionBD {
        try{
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.faseActualProceso(numRuc, perPeriTributa,
                    codLibro, codEstado, conexion);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }

    @Override
    public Integer inactivaFaseAnterior(DetCtrlProc detCtrolProc, Integer codEstadoActual, Connection conexion) throws ExceptionBD {
        try{
            if(conexion == null){
                conexion = ManejadorConexion.getInstance().getConexion(
                        DetCtrlProc.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            return detalleControlProcesoDAO.inactivaFaseAnterior(detCtrolProc, codEstadoActual, conexion);
        }catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e){
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(e);
        }
    }
}
