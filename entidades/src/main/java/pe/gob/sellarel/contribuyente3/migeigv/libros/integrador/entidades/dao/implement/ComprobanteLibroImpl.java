/*
 * Each public operation here hands one bookkeeping task for CompLibro, Regconsol or CabRegLbro
 * records to the shared ComprobanteLibroDAO instance, after making sure a JDBC Connection is
 * available. When the caller passes a null Connection, or the method takes none, a connection is
 * looked up through ManejadorConexion.getInstance().getConexion with the entity class, the literal
 * "RVIE" and the global VariablesGlobales.periodo. Overloads without a Connection parameter
 * forward null, which sends control to that lookup. Failures from the lookup or the DAO are mostly
 * rewrapped as a new ExceptionBD. None of the methods shown closes, commits or rolls back a
 * connection it obtains.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Implements IComprobanteLibroDAO by delegation only; apart from the empty update overload, every
 * method either forwards to a sibling overload or calls comprobanteLibroDAO. Its instance fields
 * are limited to the one final DAO reference, so instances do not differ in any state of their
 * own.
 */
public class ComprobanteLibroImpl implements Serializable, IComprobanteLibroDAO {
	private static final long serialVersionUID = -8303839900271059996L;
	
	private final static Logger LOGGER = Logger
			.getLogger(ComprobanteLibroImpl.class);

	/**
	 * Every delegating method in the class calls this single reference, taken once from
	 * ComprobanteLibroDAO.INSTANCE when the instance is built; changes to the DAO's behaviour
	 * therefore reach all operations here at once.
	 */
	private final ComprobanteLibroDAO comprobanteLibroDAO = ComprobanteLibroDAO.INSTANCE;

	/**
	 * @throws ExceptionSinPermiso
	 * 
	 */
	@Override
	public void agregarPropuesta(CompLibro listCompLibro) throws ExceptionBD, ExceptionSinPermiso {
		// Unlike most methods, this one never accepts a caller's connection: it always asks
		// ManejadorConexion for one and passes it straight into insertarPreeliminar.
		// ExceptionArchivos and ExceptionBD are wrapped, while ExceptionSinPermiso is not caught
		// and reaches the caller as thrown.
		try {
			comprobanteLibroDAO.insertarPreeliminar(listCompLibro,
											ManejadorConexion.getInstance()
											.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo));
		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			throw new ExceptionBD(excepcion);
		}
	}

	@Override
	public void agregarListComprobanteLibro(List<CompLibro> listCompLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		// Passing null makes the two-argument overload look up its own connection, so callers
		// without a connection and callers inside a shared connection reach the same insertar
		// call.
		agregarListComprobanteLibro(listCompLibro, null);
	}	
	
	@Override
	public void agregarListComprobanteLibro(List<CompLibro> listCompLibro, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// The null test is the only branch. A caller-supplied connection is used as given, so
			// a caller that needs several inserts on one connection must pass that connection
			// every time.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance()
						.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			
			comprobanteLibroDAO.insertar(listCompLibro, conexion);

		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			// A caught ExceptionBD is wrapped again rather than rethrown, so code that inspects
			// the cause must look one level deeper than the exception thrown by the DAO.
			throw new ExceptionBD(excepcion);
		}
	}

	@Override
	public void actualizarComprobanteLibro(CompLibro compLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		actualizarComprobanteLibro(compLibro, null);
	}		
	
	@Override
	public void actualizarComprobanteLibro(CompLibro compLibro, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
	}
	
	@Override
	public void removerComprobanteLibro(CompLibro compLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		removerComprobanteLibro(compLibro, null);
	}	
	
	@Override
	public void removerComprobanteLibro(CompLibro compLibro, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance()
						.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			
			comprobanteLibroDAO.eliminarComprobante(compLibro, conexion);

		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			throw new ExceptionBD(excepcion);
		}
	}
	
	@Override
	public List<CompLibro> extraerPorPeriodoSeleccionado(String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		// The argument order flips here: the connection comes first and the period second in the
		// overload, and a null connection triggers the lookup there.
		return extraerPorPeriodoSeleccionado(null, periodo);
	}	
	
	@Override
	public List<CompLibro> extraerPorPeriodoSeleccionado(Connection conexion, String periodo)
			throws ExceptionBD, ExceptionSinPermiso {

		try {
			// The connection lookup uses the global VariablesGlobales.periodo, not the periodo
			// argument; the argument reaches only extraerPorPeriodo, so the two values can differ
			// if the global was set for another period.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance()
						.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			
			return comprobanteLibroDAO.extraerPorPeriodo(conexion, periodo);
		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			throw new ExceptionBD(excepcion);
		}
	}
	
	@Override
	public List<CompLibro> extraerTodoComprobanteLibro()
			throws ExceptionBD, ExceptionSinPermiso {
		 
		try {
			// No overload takes a connection for this listing, so each call fetches one and hands
			// it to the unpaged extraerTodo.
			Connection conexion = ManejadorConexion.getInstance()
											.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			
			return comprobanteLibroDAO.extraerTodo(conexion);
		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			throw new ExceptionBD(excepcion);
		}
		 
	}
	
	@Override
	public Integer totalExtraerTodoComprobanteLibro(Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		 
		// Only the connection lookup sits inside this try, and only ExceptionArchivos is caught.
		// An ExceptionBD from getConexion, and any ExceptionBD or ExceptionSinPermiso from
		// totalExtraerTodo, reach the caller unwrapped, unlike the other methods.
		try {
			
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance()
						.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			
		} catch (ExceptionArchivos excepcion) {
			throw new ExceptionBD(excepcion);
		}
		
		// The count is returned exactly as the DAO produces it, with no null or zero handling
		// here.
		return comprobanteLibroDAO.totalExtraerTodo(conexion);
	}
	
	
	@Override
	public List<CompLibro> extraerTodoComprobanteLibro(Connection conexion, int page, int per_page)
			throws ExceptionBD, ExceptionSinPermiso {
		 
		try {
			
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance()
						.getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			
			// page and per_page are forwarded unchanged; whether page counts from zero or one, and
			// how they become a row range, is decided inside the DAO.
			return comprobanteLibroDAO.extraerTodo(conexion, page, per_page);
		} catch (ExceptionArchivos | ExceptionBD excepcion) {
			throw new ExceptionBD(excepcion);
		}
		 
	}
	
			
		
	@Override
    public List<CompLibro> obtenerListadoComprobante(Connection con, String numRuc,Integer perTributario) throws ExceptionBD {
		 
		 
		// This interface method declares only ExceptionBD, so ExceptionSinPermiso from the lookup
		// or the DAO is also caught and turned into ExceptionBD.
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
		
			return comprobanteLibroDAO.obtenerListadoComprobante(con,numRuc,perTributario);
		
		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
		
	}
	
	@Override
	public List<CompLibroRCE> buscarCasillaDet(Connection con, String numRuc, String periodo, String numCasilla,
			boolean esAmazonia) throws ExceptionBD {
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			// The result type is CompLibroRCE, yet the connection is still looked up with
			// CompLibro.class; the esAmazonia flag is passed to the DAO untouched.
			return comprobanteLibroDAO.buscarCasillaDet(con, numRuc, periodo, numCasilla, esAmazonia);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
	}

	/**
	 * Takes the same filter list as obtenerListadoPreliminar, minus offset and rowsPerPage, and
	 * forwards every filter in the same order; a filter added to one of the two methods has to be
	 * added to the other to keep the count and the rows consistent.
	 */
	@Override
	public Integer totalObtenerListadoPreliminar(Connection con,
												String numRuc, Integer perTributario, String montoInicial, String montoFinal,
												String fechaInicio, String fechaFin, String rucAdquiriente, String cod_car, 
												String tipDocumento, String tipcomprobante) throws ExceptionBD {
		 
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
		
			return comprobanteLibroDAO.totalObtenerListadoPreliminar(con, numRuc,perTributario,montoInicial,montoFinal,
																	fechaInicio,fechaFin,rucAdquiriente,cod_car,
																	tipDocumento, tipcomprobante);
		
		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
		
	}
	
	/**
	 * offset and rowsPerPage are Integer objects forwarded without checks, so a null from the
	 * caller reaches the DAO as null.
	 */
	@Override
	public List<CompLibro> obtenerListadoPreliminar(Connection con,
												String numRuc, Integer perTributario, String montoInicial, String montoFinal,
												String fechaInicio, String fechaFin, String rucAdquiriente, String cod_car, 
												String tipDocumento, String tipcomprobante, Integer offset, Integer rowsPerPage) throws ExceptionBD { 
		 
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
		
			return comprobanteLibroDAO.obtenerListadoPreliminar(con, numRuc, perTributario,montoInicial,montoFinal,
																	fechaInicio,fechaFin,rucAdquiriente,cod_car,
																	tipDocumento, tipcomprobante, offset, rowsPerPage);
		
		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
		
	}
	
	/**
	 * idTipoRegis and codEstadoGenerado are passed through unchanged after the usual
	 * null-connection lookup.
	 */
	@Override
    public List<CompLibro> obtenerListadoComprobanteLibroXTipoRegist(Connection con, String numRuc,Integer perTributario,
    																 Integer idTipoRegis, String codEstadoGenerado) throws ExceptionBD {
		 
		 
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}		
		
			return comprobanteLibroDAO.obtenerListadoComprobanteLibroXTipoRegist(con,numRuc,perTributario,idTipoRegis,codEstadoGenerado);
		
		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
		
	}
	
    @Override
    public List<CompLibro> obtenerTotalListadoConsolidado(String ruc,String periodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        
		// Forwards a null connection so the three-argument overload performs the lookup;
		// periodoTributario here is a String, unlike the Integer period used by several other
		// methods.
		return obtenerTotalListadoConsolidado(null, ruc, periodoTributario);

	}
	
    @Override
    public List<CompLibro> obtenerTotalListadoConsolidado(Connection conexion,String ruc,String periodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        
       try {
		   
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}

		  // The DAO result is returned directly, so an empty or null list from the DAO reaches the
		  // caller unchanged.
		  return comprobanteLibroDAO.obtenerTotalListadoConsolidado(conexion,ruc,periodoTributario);
		  
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
        	throw new ExceptionBD(excepcion);
		 }

 
    }
    
    
    /**
     * This paged listing takes a page number, while obtenerListadoPreliminar takes an offset; both
     * values are forwarded as received, so callers must supply the form each DAO method expects.
     */
    @Override
    public List<CompLibro> obtenerListadoConsolidado(Connection conexion, String ruc,String periodoTributario, int page, int rowsPerPage) throws ExceptionBD, ExceptionSinPermiso {
        
       try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}

		  return comprobanteLibroDAO.obtenerListadoConsolidado(conexion,ruc,periodoTributario, page, rowsPerPage);
		  
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
        	throw new ExceptionBD(excepcion);
		 }
       
 
    }
    
    @Override
    public List<CompLibro> consultarComprobantes(String montoInicial,String montoFin,String fechaInicio, String fechaFin, String rucProveedor,
			Integer ejercicio, String cod_car,String tipoCP, String estado, int page, int rowsPerPage)
			throws ExceptionBD, ExceptionSinPermiso {
        
		// Forwards null as the connection, with all eleven filter and paging arguments in the same
		// order as the overload's parameters.
		return consultarComprobantes(null, montoInicial, montoFin, fechaInicio, fechaFin, rucProveedor, ejercicio, cod_car, tipoCP, estado, page, rowsPerPage);

	}
	
    @Override
    public List<CompLibro> consultarComprobantes(Connection con, String montoInicial,String montoFin,String fechaInicio, String fechaFin, 
    									String rucProveedor, Integer ejercicio, String cod_car,String tipoCP, String estado, int page, 
    									int rowsPerPage) throws ExceptionBD, ExceptionSinPermiso {
        
		 try {
		   
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}

			// The DAO method is consultaComprobantes, not consultarComprobantes. The Integer
			// ejercicio is passed as is, so a null year reaches the DAO.
			return comprobanteLibroDAO.consultaComprobantes(con, montoInicial, montoFin, fechaInicio, fechaFin, rucProveedor, ejercicio, cod_car, tipoCP, estado, page, rowsPerPage);
			
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
        	throw new ExceptionBD(e);
		}
       
 
    }
    
    /**
	 * Metodo que actualiza campos 
	 * 
	 * @param compLibro
	 *            {@link CompLibro}
	 * @param con
	 *            {@link Connection}
	 * @return {@link Integer}
	 * @throws ExceptionBD 
	 */ 	
    @Override
	public Integer actualizar(CompLibro compLibro, Connection con) throws ExceptionBD {
    	 try {
 		   
    		if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		// The Integer returned by the DAO is passed back without interpretation; its meaning,
    		// for instance a count of updated rows, is defined there.
    		return comprobanteLibroDAO.actualizar(compLibro, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    /**
   	 * Metodo que elimina comprobantes 
   	 * 
   	 * @param compLibroList
   	 *            {@link List}
   	 * @param con
   	 *            {@link Connection}
   	 * @return {@link Boolean}
   	 * @throws ExceptionBD 
   	 */ 	
    @Override
	public Boolean eliminarComprobantes(List<CompLibro> compLibroList , Connection con) throws ExceptionBD {
    	 try {
 		   
    		if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		// The whole list goes to the DAO in one call on a single connection; an empty list is
    		// not short-circuited here.
    		return comprobanteLibroDAO.eliminarComprobantes(compLibroList, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    /**
  	 * Metodo que inserta una lista de regconsol
  	 * 
  	 * @param elementos
  	 *            {@link List}
  	 * @param con
  	 *            {@link Connection}
  	 * @return {@link Integer}
  	 * @throws ExceptionBD 
  	 */ 	
    
    @Override
	public Integer insertarListadoRegConSol(List<Regconsol> elementos , Connection con) throws ExceptionBD {
   	 try {
		   
   		if (con == null) {
				// Regconsol operations key the connection lookup by Regconsol.class instead of
				// CompLibro.class, so ManejadorConexion may resolve a different connection for
				// them.
				con = ManejadorConexion.getInstance().getConexion(Regconsol.class, "RVIE", VariablesGlobales.periodo);
			}
		  
   		return comprobanteLibroDAO.insertarListadoRegConSol(elementos, con);

        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
        	throw new ExceptionBD(e);
		}
	}
    
    /**
	 * Metodo que actualiza campos de Regconsol
	 * 
	 * @param regconsol
	 *            {@link Regconsol}
	 * @param con
	 *            {@link Connection}
	 * @return {@link Integer}
	 * @throws ExceptionBD 
	 */ 	
    @Override
	public Integer actualizarRegConSol(Regconsol regconsol, Connection con) throws ExceptionBD {
    	 try {
 		   
    		if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(Regconsol.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		// As with insertarListadoRegConSol, a null connection is resolved with Regconsol.class
    		// before the update is delegated.
    		return comprobanteLibroDAO.actualizarRegConSol(regconsol, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    /**
   	 * Metodo que elimina un listado de comprobantes
   	 * 
   	 * @param listaCodCars
   	 *            {@link String}
   	 * @param con
   	 *            {@link Connection}
   	 * @return {@link Boolean}
   	 * @throws ExceptionBD 
   	 */ 	
    @Override
	public Boolean eliminarComprobantesMasivo(String listaCodCars , Connection con) throws ExceptionBD {
    	 try {
 		   
    		if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		// listaCodCars is one String rather than a list; its format is parsed by the DAO, and
    		// this method does not check it.
    		return comprobanteLibroDAO.eliminarComprobantesMasivo(listaCodCars, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    @Override
    public List<CompLibro> obtenerListadoComproXCodCar(Connection con, String numRuc,Integer perTributario,
													 Integer idTipoRegis, String codEstadoGenerado, String listadoCodcars) throws ExceptionBD {
	 
	 
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}
		
			// listadoCodcars is forwarded as a single String together with the registration type
			// and state filters.
			return comprobanteLibroDAO.obtenerListadoComproXCodCar(con,numRuc,perTributario,idTipoRegis,codEstadoGenerado,listadoCodcars);
		
	
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
	
    }
    
    @Override
    public List<DescargarCar> listaComprobanteLibroDescargaCar(Connection con, String numRuc, Integer perTributario,
    															Integer idTipoRegis) throws ExceptionBD {
	 
	 
		try {
			if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
			}		
			
			// Returns DescargarCar DTOs rather than entities; the connection is still resolved
			// with CompLibro.class.
			return comprobanteLibroDAO.listaComprobanteLibroDescargaCar(con,numRuc,perTributario,idTipoRegis);
		
		
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
			throw new ExceptionBD(excepcion);
		}
	
    }
    
    @Override
	public Integer insertarCabeceraLibro(CabRegLbro cabRegLibro , Connection con) throws ExceptionBD {

    	 try {
 		   
    		if (con == null) {
				// Header records use CabRegLbro.class as the lookup key, matching
				// eliminarCompCabecera below.
				con = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		return comprobanteLibroDAO.insertarCabeceraLibro(cabRegLibro, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    @Override
	public Boolean eliminarCompCabecera(CabRegLbro cabRegLibro , Connection con) throws ExceptionBD {
    	 try {
 		   
    		if (con == null) {
				con = ManejadorConexion.getInstance().getConexion(CabRegLbro.class, "RVIE", VariablesGlobales.periodo);
			}
 		  
    		// The Boolean result is returned unchanged from the DAO, so a null would reach the
    		// caller as null.
    		return comprobanteLibroDAO.eliminarCompCabecera(cabRegLibro, con);

         } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
         	throw new ExceptionBD(e);
 		}
	}
    
    @Override
	public List<CompLibro> exportarListadoPreliminar(Connection con,
			String numRuc, Integer perTributario, String montoInicial, String montoFinal,
			String fechaInicio, String fechaFin, String rucAdquiriente, String cod_car, 
			String tipDocumento, String tipcomprobante) throws ExceptionBD { 

	    try {

		    if (con == null) {
		        con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
		    }

		    // Takes the same eleven filters as totalObtenerListadoPreliminar and forwards them in
		    // the same order, but has no offset or page size, so it returns an unpaged result.
		    return comprobanteLibroDAO.exportarListadoPreliminar(con, numRuc, perTributario,montoInicial,montoFinal,
	                                                            fechaInicio,fechaFin,rucAdquiriente,cod_car,
	                                                            tipDocumento, tipcomprobante);
		
		
	    } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
	        throw new ExceptionBD(excepcion);
	    }
    
     
	}
    
    @Override
	public String exportarListadoPreliminarQuery(String numRuc, Integer perTributario, String montoInicial, String montoFinal,
			String fechaInicio, String fechaFin, String rucAdquiriente, String cod_car, 
			String tipDocumento, String tipcomprobante) throws ExceptionBD { 

	   // Needs no connection and has no try block: the DAO builds and returns a String, and any
	   // ExceptionBD it throws reaches the caller without being wrapped.
	   return comprobanteLibroDAO.exportarListadoPreliminarQuery(numRuc, perTributario,montoInicial,montoFinal,
	                                                            fechaInicio,fechaFin,rucAdquiriente,cod_car,
	                                                            tipDocumento, tipcomprobante);

	}
    
    
    @Override
	public Boolean eliminarComprobantesMasivoPreliminar(String numRuc, String perTributario, String idTipoRegis,
	    											String codEstaGenerado,String codPropuesta , Connection con) throws ExceptionBD {

    	 try {
		    if (con == null) {
		        con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
		    }

		   // perTributario, idTipoRegis and the state and proposal codes arrive as Strings here,
		   // and the connection is passed last, after the filters.
		   return comprobanteLibroDAO.eliminarComprobantesMasivoPreliminar(numRuc,perTributario,idTipoRegis,codEstaGenerado,codPropuesta,con);

        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
        	throw new ExceptionBD(e);
		}
	}
    
  @Override
  public CompLibro obtenerPreliminarPorCodCar(String numRuc, Integer perTributario, String idCodCar) throws ExceptionBD {
	        
        // Forwards null so the four-argument overload looks up the connection before calling
        // obtenerPreliminarPorCodCar.
        return obtenerPreliminarPorCodCar(null, numRuc, perTributario, idCodCar);

  }
	
  @Override
  public CompLibro obtenerPreliminarPorCodCar(Connection con, String numRuc, Integer perTributario, String idCodCar) throws ExceptionBD {
  
     try {
		if (con == null) {
			con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
		}

		// A single CompLibro is returned directly from the DAO; whatever it returns when no row
		// matches idCodCar is passed straight through.
		return comprobanteLibroDAO.obtenerPreliminarPorCodCar(con, numRuc, perTributario, idCodCar);
	  
     } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso excepcion) {
        	throw new ExceptionBD(excepcion);
	}

  
 }
  
  /**
   * Although it removes Regconsol data, this method resolves a null connection with
   * CompLibro.class, unlike insertarListadoRegConSol and actualizarRegConSol, which use
   * Regconsol.class.
   */
  @Override
	public Boolean eliminarRegConsol(String numRuc, String perTributario, String idTipoRegis,
			 					String codEstaGenerado , String codPropuesta , Connection con) throws ExceptionBD {

		 try {
		    if (con == null) {
		        con = ManejadorConexion.getInstance().getConexion(CompLibro.class, "RVIE", VariablesGlobales.periodo);
		    }

			return comprobanteLibroDAO.eliminarRegConsol(numRuc,perTributario,idTipoRegis,codEstaGenerado,codPropuesta,con);
		
		 } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			 throw new ExceptionBD(e);
		}
	}

}
