/*
 * Manages the main control-process record of a taxpayer's book, along with its detail rows,
 * correlative value and phase values. The class keeps no state besides the shared
 * ControlProcesoRCEDAO reference, so each call opens and releases its own connection through
 * ManejadorConexion. Failures that pass through a catch clause are logged by message and rethrown
 * as ExceptionBD. faseActualProcesoPorPeriodo also declares SQLException, which no catch clause
 * here handles.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ControlprocRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Same open, delegate, close pattern as the adjustment implementation, but for the main control
 * process of a book.
 */
public class ControlProcesoRCEImpl  implements IControlProcesoRCEDAO{

	
	private static final Logger LOGGER = Logger.getLogger(ControlProcesoRCEImpl.class);
	
	/**
	 * Points at the DAO's INSTANCE, so every instance of this class shares the same DAO object.
	 */
	private final ControlProcesoRCEDAO constrolProcesoDAO = ControlProcesoRCEDAO.INSTANCE;
		

	
	@Override
	public Integer insertarProcesoControl(ControlprocRCE controlproc,String periodoTributaria) throws ExceptionBD {
		try{
			// Insert and edit default to 0 when there is no connection, while the detail and phase
			// methods default to null. Callers need to handle both values.
			Integer insertar = 0;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					insertar = constrolProcesoDAO.insertarProcesoControl(controlproc, connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return insertar;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			// ExceptionSinPermiso raised anywhere in the block also becomes ExceptionBD. An
			// ExceptionBD from the DAO gains one more wrapping layer in its cause chain.
			throw new ExceptionBD(e);
		}	
	}

	@Override
	public List<ControlprocRCE> listProcesoControl(String numRuc,String perPeriTributa, String codLibro) throws ExceptionBD {
		try{
			List<ControlprocRCE> lista = new ArrayList<>();
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					// Here the connection is passed last, while the detail-listing and per-period
					// phase calls pass it first. Follow each DAO signature as it stands.
					lista = constrolProcesoDAO.listProcesoControl(numRuc, perPeriTributa, codLibro,connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,perPeriTributa);
			}
			return lista;			
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public Integer editarProcesoControl(ControlprocRCE controlProc,String periodoTributaria) throws ExceptionBD {
		try{
			Integer editar = 0;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					// The DAO's Integer is returned as is. With no connection the caller gets 0,
					// and that may not be distinguishable from a 0 the DAO returns.
					editar = constrolProcesoDAO.editarProcesoControl(controlProc,connection);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return editar;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}	
	}

	/**
	 * This overload takes no book code: only the RUC and the period reach the DAO. The
	 * three-argument overload further down also passes codLibro.
	 */
	@Override
	public List<DetCtrlProcRCE> obtenerDetalleControlProceso(String numRuc, String periodoTributaria) throws ExceptionBD {
		try{
			List<DetCtrlProcRCE> obtener = new ArrayList<>();
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					obtener = constrolProcesoDAO.obtenerDetalleControlProceso(connection, numRuc, periodoTributaria);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodoTributaria);
			}
			return obtener;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public Integer insertarDetalleControl(DetCtrlProcRCE detCtrlProc,String periodoTributaria) throws ExceptionBD {
		try{
			Integer insertar = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					insertar = constrolProcesoDAO.insertarDetalleControl(detCtrlProc, connection);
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

	/**
	 * This overload also filters by book. Its period parameter is named periodo, but it plays the
	 * same two roles: choosing the connection and filtering the query.
	 */
	@Override
	public List<DetCtrlProcRCE> obtenerDetalleControlProceso(String numRuc, String periodo, String codLibro) throws ExceptionBD {
		try{
			List<DetCtrlProcRCE> obtener = new ArrayList<>();
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try{
				if(connection != null){
					obtener = constrolProcesoDAO.obtenerDetalleControlProceso(connection, numRuc, periodo, codLibro);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection,periodo);
			}
			return obtener;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}		
	}

	@Override
	public Integer correlativoDetCtrlProceso(String numRuc, String perPeriTributa,String codLibro) throws ExceptionBD {
		try{
			Integer correlativo = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					correlativo = constrolProcesoDAO.correlativoDetCtrlProceso(numRuc, perPeriTributa, codLibro,connection);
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
	public Integer faseActualProceso(String numRuc, String perPeriTributa,
			String codLibro,Integer codEstado) throws ExceptionBD {
		try{
			// Unlike the adjustment version, no fases argument is taken. Only the RUC, period,
			// book and state reach the DAO.
			Integer fase = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					fase = constrolProcesoDAO.faseActualProceso(numRuc, perPeriTributa, codLibro, codEstado,connection);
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
	
	
	/**
	 * The detail object carries the keys and the new values. Only the expected current state is
	 * passed separately, and the DAO uses it to pick which rows to deactivate.
	 */
	@Override
	public Integer inactivaFaseAnterior(DetCtrlProcRCE detCtrolProc, Integer codEstadoActual,
			String periodoTributaria) throws ExceptionBD {
		try{			
			Integer inactiva = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try{
				if(connection != null){
					// The period is used here only to choose the connection and is not passed to
					// the DAO, so the DAO sees a period only if it reads one from detCtrolProc.
					inactiva = constrolProcesoDAO.inactivaFaseAnterior(detCtrolProc, codEstadoActual, connection);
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

	/**
	 * No state argument is taken, unlike faseActualProceso, so the rule for which phase is
	 * returned lives entirely in the DAO.
	 */
	@Override
	public Integer faseAnteriorProceso(String numRuc, String perPeriTributa,String codLibro) throws ExceptionBD {
		try{
			Integer fase = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					fase = constrolProcesoDAO.faseAnteriorProceso(numRuc, perPeriTributa, codLibro, connection);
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
	public Integer faseActualProcesoPorPeriodo(String numRuc,String perPeriTributa, String codLibro, Integer codigoEstado) throws ExceptionBD, SQLException {
		// SQLException is declared but is not in the catch clause. If one reaches this block it
		// gets neither the log entry nor the ExceptionBD wrapping and goes to the caller as is,
		// though the finally still releases the connection.
		try{
			Integer fase = null;
			Connection connection = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try{
				if(connection != null){
					fase = constrolProcesoDAO.faseActualProcesoPorPeriodo(connection, numRuc, perPeriTributa, codLibro, codigoEstado);
				}
			}finally{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(connection, perPeriTributa);
			}
			return fase;
		}catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}		
		
			
	}

}
