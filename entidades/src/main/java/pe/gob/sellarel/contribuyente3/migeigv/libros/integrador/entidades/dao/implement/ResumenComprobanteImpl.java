/*
 * Passes each summary-of-receipts query, insert, update and delete straight to the shared
 * ResumenComprobanteDAO instance, with one method per operation. Every method takes a JDBC
 * connection from the caller. Only when that connection is null does it ask the ManejadorConexion
 * singleton for one, keyed by a model class, the "RVIE" label and the global
 * VariablesGlobales.periodo. So the period used to pick that connection is the global one even
 * when a periodo argument is also passed. No connection is closed anywhere in this class. File and
 * database failures leave as a new ExceptionBD that carries the original as its cause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ResumenComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Implements IResumenComprobanteDao. The read methods log the failure message before wrapping it,
 * while the insert and delete methods wrap it without logging.
 */
public class ResumenComprobanteImpl implements IResumenComprobanteDao,Serializable{

	private static final long serialVersionUID = -8303839900271059996L;

	private static final Logger LOGGER = Logger.getLogger(ResumenComprobanteImpl.class);
	
	/**
	 * Refers to the DAO's INSTANCE, so every ResumenComprobanteImpl shares one DAO object, and all
	 * query work happens there.
	 */
	private final ResumenComprobanteDAO resumenComprobanteDAO = ResumenComprobanteDAO.INSTANCE;
	
	/**
	 * Returns the DAO's count unchanged. ExceptionSinPermiso is not caught here, so it reaches the
	 * caller unwrapped, unlike ExceptionArchivos and ExceptionBD.
	 */
	@Override
	public int getCountResumenComprobante(Connection conexion, int tipo, String tipoResumen, String numRuc, String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// A caller that already holds a connection, for example inside a transaction, gets the
			// query run on it. Null means asking ManejadorConexion for one keyed to ResConsTipCP.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.getCountResumenComprobante(conexion, tipoResumen, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Only the message is logged, so the stack trace survives only as the cause of the
			// ExceptionBD thrown next.
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Takes only the summary type, with no RUC or period, so the DAO receives just tipoResumen
	 * plus the connection.
	 */
	@Override
	public int getTotalComprobante(Connection conexion,String tipoResumen) throws ExceptionBD,ExceptionSinPermiso{
		
		try {
			
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
			}
			
			return resumenComprobanteDAO.getTotalComprobante(conexion,tipoResumen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
		
	}
	
	/**
	 * Differs from getTotalComprobante only in which DAO method it calls; both pass the same two
	 * arguments.
	 */
	@Override
	public int getTotalComprobantes(Connection conexion,String tipoResumen) throws ExceptionBD,ExceptionSinPermiso{
		
		try {
			
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
			}
			
			return resumenComprobanteDAO.getTotalComprobantes(conexion,tipoResumen);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
		
	}
	
	/**
	 * pag and rows go to the DAO untouched; this method neither checks them nor turns them into an
	 * offset.
	 */
	@Override
	public List<ResConsTipCP> getResumenComprobante(Connection conexion, int tipo, int pag, int rows, String tipoResumen,
			String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class, "RVIE",
						VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.getResumenComprobante(conexion, tipo, pag, rows, tipoResumen, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Returns a list of ResConsTipCP for the given summary type, RUC and period, and its fallback
	 * connection is keyed like the paged listing.
	 */
	@Override
	public List<ResConsTipCP> getValidaResumenComprobante(Connection conexion,String tipoResumen,String numRuc,String periodo) throws ExceptionBD, ExceptionSinPermiso{
		
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
																
			}
			
			return resumenComprobanteDAO.getValidaResumenComprobante(conexion,tipoResumen,numRuc,periodo);
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
		
	}
	
	/**
	 * Returns a single consolidated record. Its fallback connection is keyed to ResConsol rather
	 * than ResConsTipCP.
	 */
	@Override
	public ResConsol getResumenConsolidado(Connection conexion,String tipoResumen,String numRuc,String periodo) throws ExceptionBD, ExceptionSinPermiso{
		
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
																
			}
			
			return resumenComprobanteDAO.getResumenConsolidado(conexion,tipoResumen,numRuc,periodo);
			
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Keys its fallback connection to ResConsol, the same as getResumenConsolidado, even though it
	 * returns DashResComp beans.
	 */
	@Override
	public List<DashResComp> getDashboardResumenComprobante(Connection conexion,String tipoResumen,String numRuc,String periodo) throws ExceptionBD, ExceptionSinPermiso{
		
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
																
			}
			
			return resumenComprobanteDAO.getDashboardResumenComprobante(conexion,tipoResumen,numRuc,periodo);
			
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Sends the whole list to the DAO in one call and returns the DAO's Integer result as is.
	 */
	@Override
	public Integer insertaListaResConTip(List<ResConsTipCP> elementos, Connection conexion) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.insertaListaResConTip(elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// The write methods also catch ExceptionSinPermiso, so their callers see only
			// ExceptionBD, and nothing is logged before it is thrown.
			throw new ExceptionBD(e);
		}
	}
	
	
	@Override
	public Integer insertaResComp(ResComp resComp, Connection conexion) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResComp.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.insertaResComp(resComp, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public Integer insertaResConSol(ResConsol resConsol, Connection conexion) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.insertaResConSol(resConsol, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	
	/**
	 * Both delete methods take a ResConsTipCP and differ only in the DAO method they reach.
	 */
	@Override
	public Integer deleteResConTip(ResConsTipCP resConsTipCP, Connection conexion) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.deleteResConTip(resConsTipCP, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public Integer deleteResumenComprobantePeriodo(ResConsTipCP resConsTipCP, Connection conexion) throws ExceptionBD{
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.deleteResumenComprobantePeriodo(resConsTipCP, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Counts ResComp rows, so its fallback connection is keyed to ResComp.
	 */
	@Override
	public int getCountResComp(Connection conexion, String tipoResumen, String numRuc, String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ResComp.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.getCountResComp(conexion, tipoResumen, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionBD e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The only write method in this class that logs the message before wrapping it.
	 */
	@Override
	public Integer updateResumenConso(ResConsol resConsol,Connection conexion) throws ExceptionBD{
		
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.updateResumenConso(resConsol,conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	
	/**
	 * Declares throws Exception, but anything it catches still leaves as ExceptionBD, and other
	 * runtime errors pass through untouched. The fallback connection uses the ResConsol key even
	 * though the result is a list of ResComp.
	 */
	@Override
	public List<ResComp> listaCabeceraResumenPorPeriodo(String numRuc, String periodo,Connection conexion) throws Exception {
		
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.listaCabeceraResumenPorPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	
	
	/**
	 * Returns the detail rows, with its fallback connection keyed to ResConsTipCP.
	 */
	@Override
	public List<ResConsTipCP> listaDetalleResumenPorPeriodo(String numRuc, String periodo,Connection conexion) throws Exception {
		
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsTipCP.class,"RVIE", VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.listaDetalleResumenPorPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public List<ResConsol> listaConsolidadoResumenPorPeriodo(String numRuc, String periodo,Connection conexion) throws Exception {
		
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResConsol.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.listaConsolidadoResumenPorPeriodo(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	
	
	/**
	 * Overloads the paged getResumenComprobante. Without tipo, pag and rows it returns one ResComp
	 * instead of a list, and its fallback connection is keyed to ResComp.
	 */
	@Override
	public ResComp getResumenComprobante(Connection conexion, String tipoResumen, String numRuc,String periodo) throws Exception {
		
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ResComp.class,"RVIE",VariablesGlobales.periodo);
			}
			return resumenComprobanteDAO.getResumenComprobante(conexion, tipoResumen, numRuc, periodo);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(e);
		}
	}
	

}
