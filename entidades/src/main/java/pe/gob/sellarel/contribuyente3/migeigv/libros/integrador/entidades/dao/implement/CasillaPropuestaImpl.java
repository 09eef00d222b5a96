/*
 * Fronts the proposed-box DAO for the RVIE store. Each method takes an optional JDBC connection;
 * when the caller passes null, it opens one through the ManejadorConexion singleton, keyed by an
 * entity class, "RVIE" and the global VariablesGlobales.periodo. It then forwards to the shared
 * CasillaPropuestaDAO.INSTANCE and returns that result untouched. File and database failures from
 * either step reach the caller re-wrapped as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasillaPropuestaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasillaPropuestaImpl implements Serializable, ICasillaPropuestaDAO
{
	private static final long serialVersionUID = 6753143833489204280L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropuestaImpl.class);
	
	/**
	 * Every method forwards to this one shared instance, so this class keeps no state of its own
	 * beyond the reference.
	 */
	private final CasillaPropuestaDAO casillaPropuestaDAO = CasillaPropuestaDAO.INSTANCE;
	
	@Override
    public List<CasillaProp> getListCasillasPropuesta(Connection conexion, String numRuc, Integer perIni, Integer perFin,
    		String codEstado) throws ExceptionBD, ExceptionSinPermiso
	{
        try
        {
            // Null means the caller has no connection to share. Reassigning the parameter leaves
            // the caller's variable untouched, so a connection opened here stays local to this
            // call.
            if(conexion == null)
            {
            	// The connection is keyed by CasillasComprobantes.class here, whereas the insert
            	// and delete methods key theirs by CasillaProp.class.
            	conexion = ManejadorConexion.getInstance().getConexion(CasillasComprobantes.class,
                        "RVIE", VariablesGlobales.periodo);
            }
            return casillaPropuestaDAO.getListCasillasPropuesta(conexion, numRuc, perIni, perFin, codEstado);
        }
        catch(ExceptionArchivos | ExceptionBD e)
        {
        	// An ExceptionBD is wrapped once more rather than rethrown as is. ExceptionSinPermiso
        	// is not caught, so it reaches the caller unchanged under its own type.
        	throw new ExceptionBD(e);
        }
    }
	
	@Override
    public Integer insertar(List<CasillasComprobantes> elementos, Connection conexion) throws Exception
	{
        try
        {
            if(conexion == null)
            {
            	conexion = ManejadorConexion.getInstance().getConexion(CasillaProp.class,
                        "RVIE", VariablesGlobales.periodo);
            }
            // The DAO's Integer is returned as is. Because the method declares throws Exception,
            // any checked failure other than the two caught ones passes through unwrapped.
            return casillaPropuestaDAO.insertar(elementos, conexion);
        }
        catch(ExceptionArchivos | ExceptionBD e)
        {
        	throw new ExceptionBD(e);
        }
    }
	
	@Override
	public Integer eliminarCasillasPropuestasPeriodo(String numRuc, String periodoTributaria, Connection conexion) throws Exception
    {
		try
        {
            if(conexion == null)
            {
            	conexion = ManejadorConexion.getInstance().getConexion(CasillaProp.class,
                        "RVIE", VariablesGlobales.periodo);
            }
            return casillaPropuestaDAO.eliminarCasillasPropuestasPeriodo(numRuc, periodoTributaria, conexion);
        }
        catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e)
        {
        	// Unlike the list query, a permission failure here is also converted to ExceptionBD,
        	// so callers cannot tell it from a database error by its type.
        	throw new ExceptionBD(e);
        }
    }
	
	@Override
	public Integer eliminarCasillasPropuestasPeriodo2(String numRuc, String periodoTributaria, Connection conexion) throws Exception
    {
		try
        {
            if(conexion == null)
            {
            	conexion = ManejadorConexion.getInstance().getConexion(CasillaProp.class,
                        "RVIE", VariablesGlobales.periodo);
            }
            // Same connection handling and wrapping as eliminarCasillasPropuestasPeriodo; only the
            // DAO method called differs.
            return casillaPropuestaDAO.eliminarCasillasPropuestasPeriodo2(numRuc, periodoTributaria, conexion);
        }
        catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e)
        {
        	throw new ExceptionBD(e);
        }
    }
	
}
