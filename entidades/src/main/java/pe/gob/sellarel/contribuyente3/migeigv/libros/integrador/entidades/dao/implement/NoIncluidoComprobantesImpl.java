/*
 * Passes operations on NoInclComp records through to one shared DAO instance, supplying a database
 * connection whenever the caller gives none. Each overload without a Connection passes null to its
 * fuller sibling. Apart from the empty update, that sibling opens a connection from
 * ManejadorConexion, keyed by an entity class, the "RVIE" book code and the global
 * VariablesGlobales.periodo, and then hands the work to the DAO. Failures from the connection
 * manager or the DAO reach callers as ExceptionBD. Two export methods skip the connection step and
 * return text built by the DAO.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.NoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Facade over the NoIncluidoComprobantesDAO singleton: every method with a Connection parameter
 * opens its own connection when that argument is null, and overloads without one pass null to get
 * that behaviour.
 */
public class NoIncluidoComprobantesImpl implements Serializable, INoIncluidoComprobantesDAO {

	private static final long serialVersionUID = 3156917491597437377L;
	private static final Logger LOGGER = Logger.getLogger(NoIncluidoComprobantesImpl.class);
	/**
	 * Every instance shares the same DAO singleton, so this class keeps no per-instance state
	 * beyond the reference.
	 */
	private final NoIncluidoComprobantesDAO noIncluidoComprobantesDAO = NoIncluidoComprobantesDAO.INSTANCE;

	@Override
	public void agregarListNoIncluidoComprobantes(List<NoInclComp> listNoIncluidosComprobantes)throws ExceptionBD,ExceptionSinPermiso {
		// Passing null makes the two-argument overload open its own connection, so a caller that
		// already holds a connection should call that overload directly.
		this.agregarListNoIncluidoComprobantes(listNoIncluidosComprobantes,null);		
	}

	@Override
	public void agregarListNoIncluidoComprobantes(List<NoInclComp> listNoIncluidosComprobantes,Connection conexion)
			throws ExceptionBD,ExceptionSinPermiso {
		// The connection is opened inside the try so that an ExceptionArchivos from the connection
		// manager is converted just like a failure from the DAO.
		try{
			// The connection is always requested for the "RVIE" book and the global
			// VariablesGlobales.periodo, not for any period passed as an argument.
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// The whole list goes to the DAO in one call over one connection, so batching and the
			// handling of an empty or null list are decided by insertar.
			noIncluidoComprobantesDAO.insertar(listNoIncluidosComprobantes,conexion);
		}
		catch(ExceptionArchivos | ExceptionBD ex){
			// Even an ExceptionBD from the DAO is caught and replaced by a new ExceptionBD built
			// from it. ExceptionSinPermiso is not caught here and reaches the caller unchanged.
			throw new ExceptionBD(ex);
		}
	}

	@Override
	public void actualizarNoIncluidoComprobantes(NoInclComp noInclComp)
			throws ExceptionBD, ExceptionSinPermiso {
		this.actualizarNoIncluidoComprobantes(noInclComp, null);
	}

	/**
	 * Empty body: this overload, and the one-argument overload that delegates to it, return
	 * without touching the database.
	 */
	@Override
	public void actualizarNoIncluidoComprobantes(NoInclComp noInclComp,Connection conexion)throws ExceptionBD, ExceptionSinPermiso {
		
	}

	@Override
	public void removerNoIncluidoComprobantes(NoInclComp noInclComp)
			throws ExceptionBD, ExceptionSinPermiso {
		this.removerNoIncluidoComprobantes(noInclComp, null);
	}

	@Override
	public void removerNoIncluidoComprobantes(NoInclComp noInclComp,Connection conexion)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// The entity comes first and the connection second, as in insertar, while the query
			// methods below take the connection as their first argument.
			noIncluidoComprobantesDAO.eliminar(noInclComp,conexion);
		}
		catch(ExceptionArchivos| ExceptionBD sin){
			// Same conversion as in the insert: connection and DAO failures become a new
			// ExceptionBD, and a permission exception passes through untouched.
			throw new ExceptionBD(sin);
		}
	}
	
	@Override
	public List<NoInclComp> extraerPorPeriodoSeleccionado(String periodo) throws ExceptionBD, ExceptionSinPermiso {
		return this.extraerPorPeriodoSeleccionado(null, periodo);
	}

	@Override
	public List<NoInclComp> extraerPorPeriodoSeleccionado(Connection conexion, String periodo)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// periodo only filters what the DAO reads and does not choose the connection. With the
			// global set to period A and the argument set to period B, the connection belongs to A
			// while the DAO filters on B.
			return noIncluidoComprobantesDAO.extraerPorPeriodo(conexion, periodo);
		}
		catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}		
	}

	@Override
	public List<NoInclComp> extraerTodosNoIncluidoComprobantes()
			throws ExceptionBD, ExceptionSinPermiso {
		return this.extraerTodosNoIncluidoComprobantes(null);
	}

	@Override
	public List<NoInclComp> extraerTodosNoIncluidoComprobantes(Connection conexion)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// No filter is applied in this class, so the result is whatever extraerTodo returns
			// for that connection.
			return noIncluidoComprobantesDAO.extraerTodo(conexion);
		}
		catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}
	}

	/**
	 * Only a form that takes a connection exists, so callers without one pass null. The period
	 * arrives as an Integer, unlike the String periods elsewhere in this class, and is forwarded
	 * unchanged.
	 */
	@Override
	public List<NoInclComp> obtenerListaNoIncluidoCompro(Connection conexion,String numRuc, Integer periodoTributaria)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			return noIncluidoComprobantesDAO.obtenerListaNoIncluidoCompro(conexion,numRuc,periodoTributaria);
		}
		catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}
	}

	@Override
	public List<NoInclComp> exportarNoIncluido(String numRuc, String periodo,String mtoTotalDesde, String mtoTotalHasta,String fecEmisionDesde, String fecEmisionHasta,String numDocIdentidad, 
					String codCar, String codTipoCDP,String codInconsistencia)throws ExceptionBD, ExceptionSinPermiso {
		// Takes the same ten filters as the paged list but no page or rows, so the DAO export
		// receives no paging arguments.
		return this.exportarNoIncluido(null, numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
	}

	@Override
	public List<NoInclComp> exportarNoIncluido(Connection conexion, String numRuc, String periodo, String mtoTotalDesde,String mtoTotalHasta, String fecEmisionDesde,
									String fecEmisionHasta, String numDocIdentidad, String codCar,String codTipoCDP,String codInconsistencia)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			}
			// All ten filters, including the amount and emission-date bounds, travel as Strings.
			// Parsing them, treating empty values and checking that a lower bound does not exceed
			// its upper bound all happen in the DAO.
			return noIncluidoComprobantesDAO.exportarNoIncluido(conexion,numRuc,periodo,mtoTotalDesde,mtoTotalHasta,fecEmisionDesde,fecEmisionHasta,numDocIdentidad,codCar,codTipoCDP,codInconsistencia);
			
		}catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}
	}
	
	/**
	 * Unlike the other exports this neither opens a connection nor wraps exceptions; it only
	 * returns the text built by the DAO.
	 */
	@Override
	public String exportarNoIncluidoQuery(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia)throws ExceptionBD, ExceptionSinPermiso {
		// Any ExceptionBD or ExceptionSinPermiso thrown here comes straight from the DAO, with no
		// conversion, because this method has no try block.
		return noIncluidoComprobantesDAO.exportarNoIncluidoQuery(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
	}

	/**
	 * Returns a String from the DAO with no connection, like exportarNoIncluidoQuery.
	 */
	@Override
	public String exportarNoIncluidoVentasCP(String numRuc, String periodo,String mtoTotalDesde, String mtoTotalHasta,String fecEmisionDesde, String fecEmisionHasta,
			String numDocIdentidad, String codCar,	String codTipoCDP,String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso {
		// No filter is checked or changed before the call, so the text returned is exactly what
		// the DAO assembles from these ten values.
		return noIncluidoComprobantesDAO.exportarNoIncluidoVentasCP(numRuc, periodo, 
																mtoTotalDesde, mtoTotalHasta, 
																fecEmisionDesde,
																fecEmisionHasta, 
																numDocIdentidad, 
																codCar, codTipoCDP, 
																codInconsistencia);
	}
	
	/**
	 * Takes the same ten filters as listaNoIncluido, so a count and a page can be asked for with
	 * one set of criteria.
	 */
	@Override
	public Integer totalRegistrosNoIncluido(String numRuc, String periodo,String mtoTotalDesde, String mtoTotalHasta,String fecEmisionDesde, String fecEmisionHasta,String numDocIdentidad, 
					String codCar, String codTipoCDP,String codInconsistencia)throws ExceptionBD, ExceptionSinPermiso {
		return this.totalRegistrosNoIncluido(null, numRuc, periodo, mtoTotalDesde,mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar,codTipoCDP, codInconsistencia);
	}

	/**
	 * To count and page over the same connection, pass one connection to both this method and the
	 * connection form of listaNoIncluido.
	 */
	@Override
	public Integer totalRegistrosNoIncluido(Connection conexion, String numRuc, String periodo, String mtoTotalDesde,String mtoTotalHasta,
						String fecEmisionDesde,String fecEmisionHasta, String numDocIdentidad, String codCar,String codTipoCDP, String codInconsistencia)throws ExceptionBD, ExceptionSinPermiso {
		try{
		if(conexion==null)
			conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
		// The Integer from the DAO is returned unchanged, so any null or zero result is the DAO's
		// answer for the given filters.
		return noIncluidoComprobantesDAO.totalRegistros(conexion, numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
		}catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}
	}


	/**
	 * page and rows are handed to the DAO unchanged; their range and whether page starts at zero
	 * or one are decided there.
	 */
	@Override
	public List<NoInclComp> listaNoIncluido(String numRuc, String periodo,String mtoTotalDesde, String mtoTotalHasta,String fecEmisionDesde, String fecEmisionHasta,String numDocIdentidad, 
								String codCar, String codTipoCDP,String codInconsistencia,int page,int rows) throws ExceptionBD, ExceptionSinPermiso {
		return listaNoIncluido(null,numRuc,periodo,mtoTotalDesde,mtoTotalHasta,fecEmisionDesde,fecEmisionHasta,numDocIdentidad,codCar,codTipoCDP,codInconsistencia,page,rows);
	}

	@Override
	public List<NoInclComp> listaNoIncluido(Connection conexion, String numRuc,	String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde,
							String fecEmisionHasta, String numDocIdentidad,	String codCar, String codTipoCDP, String codInconsistencia, int page, int rows) throws ExceptionBD, ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// page and rows follow the same ten filters that totalRegistros receives, in the same
			// order.
			return noIncluidoComprobantesDAO.listaNoIncluido(conexion, numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, page, rows);
		}catch(ExceptionArchivos | ExceptionBD sin){
			throw new ExceptionBD(sin);
		}
	}
	
	
	@Override
	public List<NoInclComp> listaNoIncluidoXCodCars(Connection conexion, String listadoCodcars) throws ExceptionBD{
		// Stays null only if an exception is thrown, and then the method never reaches the return.
		List<NoInclComp> listaNoInclComp = null;
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// listadoCodcars is a single String rather than a list, and how the codes inside it
			// are separated is up to the DAO.
			listaNoInclComp =  noIncluidoComprobantesDAO.listaNoIncluidoXCodCars(conexion, listadoCodcars);
		}catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso sin){
			// ExceptionSinPermiso is caught here as well, which is why this method declares only
			// ExceptionBD. A permission failure therefore reaches the caller as an ExceptionBD.
			throw new ExceptionBD(sin);
		}
		return listaNoInclComp;
	}
	
	@Override
	public Boolean eliminaNoIncluidoComprob(String listaCodCars, Connection conexion) throws ExceptionBD {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// The DAO's Boolean is returned directly, and this class adds no meaning of its own to
			// true or false.
			return noIncluidoComprobantesDAO.eliminaNoIncluidoComprob(listaCodCars, conexion);
		}catch( ExceptionArchivos | ExceptionBD | ExceptionSinPermiso sin){
			// As in listaNoIncluidoXCodCars, permission, file and database failures all leave as a
			// single ExceptionBD.
			throw new ExceptionBD(sin);
		}
	}
	
	@Override
	public Boolean eliminaNoIncluidoDocuModNoIncl(String listaCodCars, Connection conexion) throws ExceptionBD {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			// Connection and exception handling are the same as in eliminaNoIncluidoComprob, but
			// this calls a different DAO delete with the same code-list argument.
			return noIncluidoComprobantesDAO.eliminaNoIncluidoDocuModNoIncl(listaCodCars, conexion);
		}catch( ExceptionArchivos | ExceptionBD | ExceptionSinPermiso sin){
			throw new ExceptionBD(sin);
		}
	}

	@Override
	public boolean eliminarNoIncluidoPorPeriodo(String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso {
		// null asks the three-argument overload to open the connection for the global period,
		// whatever periodo is passed here.
		return this.eliminarNoIncluidoPorPeriodo(null, numRuc, periodo);
	}

	@Override
	public boolean eliminarNoIncluidoPorPeriodo(Connection conexion, String numRuc, String periodo) throws ExceptionBD,
			ExceptionSinPermiso {
		try{
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(NoInclComp.class, "RVIE", VariablesGlobales.periodo);
			return noIncluidoComprobantesDAO.eliminarPorPeriodo(conexion, numRuc, periodo);
		}catch( ExceptionArchivos | ExceptionBD | ExceptionSinPermiso sin){
			// ExceptionSinPermiso is caught inside the try and converted, so although the throws
			// clause lists it, no ExceptionSinPermiso from the connection or DAO step leaves this
			// method.
			throw new ExceptionBD(sin);
		}
	}
	
	@Override
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion)  throws ExceptionBD {
		try{
			// Unlike every other method here, the fallback connection is requested with
			// PropComp.class as the entity type rather than NoInclComp.class.
			if(conexion==null)
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo);
			// Returns nothing, so the caller cannot learn from this method how many rows were
			// removed. Only an ExceptionBD signals a failure.
			noIncluidoComprobantesDAO.eliminarXListCodCarMasivo(listaCodCars, conexion);
		}catch( ExceptionArchivos | ExceptionBD | ExceptionSinPermiso sin){
			throw new ExceptionBD(sin);
		}
		
	}



}
