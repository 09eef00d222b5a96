/*
 * Reads and writes the detail records of an adjustment control process for a taxpayer's book. Each
 * method borrows the per-period user connection from ManejadorConexion and calls the method of the
 * same name on the shared ControlProcesoAjusteRCEDAO. It then releases the connection in a finally
 * block, whether or not the DAO succeeds. ExceptionSinPermiso is caught along with
 * ExceptionArchivos and ExceptionBD, so every failure that passes through a catch clause reaches
 * the caller as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcAjusteRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Wraps access to the adjustment control-process detail in the per-period user connection. Each
 * failure is logged as its message only and then rethrown wrapped as ExceptionBD.
 */
public class ControlProcesoAjusteRCEImpl implements Serializable, IControlProcesoAjusteRCEDAO {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(ControlProcesoAjusteRCEImpl.class);	
	
	/**
	 * The field is not transient, so Java serialization writes this reference along with the
	 * object, and that only succeeds if the DAO type can itself be serialized.
	 */
	private final ControlProcesoAjusteRCEDAO controlProcesoAjusteDAO = ControlProcesoAjusteRCEDAO.INSTANCE;

	
	
	@Override
	public List<DetCtrlProcAjusteRCE> obtenerDetalleControlProceso(String numRuc, String periodo, String codLibro) throws ExceptionBD {
		try{
			List<DetCtrlProcAjusteRCE> obtener = new ArrayList<>();
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try{
				if(connection != null){
					obtener = controlProcesoAjusteDAO.obtenerDetalleControlProceso(connection, numRuc, periodo, codLibro);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodo);
			}
			return obtener;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			// An ExceptionBD that comes from the DAO is wrapped once more. A caller that walks the
			// cause chain therefore meets an extra ExceptionBD layer before it reaches the
			// original.
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public Integer insertarDetalleControl(DetCtrlProcAjusteRCE detCtrlProc, String periodoTributaria) throws ExceptionBD {
		try{
			// Stays null when there is no connection, so callers must null-check before unboxing
			// the result.
			Integer insertar = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					insertar = controlProcesoAjusteDAO.insertarDetalleControl(detCtrlProc, connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return insertar;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public Integer correlativoDetCtrlProceso(String numRuc, String perPeriTributa, String codLibro) throws ExceptionBD {
		try{
			Integer correlativo = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					// This DAO method takes the connection last, whereas
					// obtenerDetalleControlProceso takes it first. Match each DAO signature when
					// you edit a call.
					correlativo = controlProcesoAjusteDAO.correlativoDetCtrlProceso(numRuc, perPeriTributa, codLibro,connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection, perPeriTributa);
			}
			return correlativo;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public Integer faseActualProceso(String fases, String numRuc, String perPeriTributa, String codLibro,Integer codEstado) throws ExceptionBD {
		try{
			// Null means no connection was obtained. If the DAO can also return null, callers
			// cannot tell the two cases apart.
			Integer fase = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					// The fases value is passed first to the DAO, which holds the query logic for it.
					fase = controlProcesoAjusteDAO.faseActualProceso(fases, numRuc, perPeriTributa, codLibro, codEstado,connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,perPeriTributa);
			}
			return fase;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}				
	}

	@Override
	public Integer inactivaFaseAnterior(String codFases, String codUsuModif,
			String codFecModif, Integer codEstadoActual, Integer codEstadoNuevo,
			String periodoTributaria) throws ExceptionBD {
		// Unlike the main-process version, the keys and new values arrive as separate arguments
		// rather than as a detail object. The period is used both to choose the connection and as
		// a DAO argument.
		try{			
			Integer inactiva = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					// The DAO takes the new state before the current one, which is the reverse of this
					// method's parameter order. Keep that order when changing either signature.
					inactiva = controlProcesoAjusteDAO.inactivaFaseAnterior(codFases, codUsuModif, codFecModif, codEstadoNuevo, codEstadoActual,periodoTributaria,connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return inactiva;			
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}			
	}

}
