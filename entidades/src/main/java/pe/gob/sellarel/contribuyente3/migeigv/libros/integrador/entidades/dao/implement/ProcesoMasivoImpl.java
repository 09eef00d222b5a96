/*
 * Delegates bulk-process (ProcMasivo), summary (ProcMasRes) and ticket queries and updates to the
 * shared ProcesoMasivoDAO instance, as the IProcesoMasivoDAO implementation. Each public method
 * follows the same three steps. If the caller passes a null Connection, it asks the
 * ManejadorConexion singleton for one to the "RVIE" source, keyed by an entity class and the
 * global VariablesGlobales.periodo. It then forwards its other arguments unchanged to a DAO
 * method. Finally, it turns any ExceptionArchivos, ExceptionBD or ExceptionSinPermiso raised along
 * the way into a new ExceptionBD. The only state shared between calls is the DAO singleton and the
 * global period read when a connection is opened.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Holds no per-call state, so one instance can serve any number of calls. No method here commits,
 * rolls back or closes a Connection, so callers that pass their own connection keep control of its
 * transaction and lifetime.
 */
public class ProcesoMasivoImpl implements Serializable,IProcesoMasivoDAO{
	 
	private static final long serialVersionUID = -602384078040255766L;
	private static final Logger LOGGER = Logger.getLogger(ProcesoMasivoImpl.class);
	/**
	 * Bound to the static ProcesoMasivoDAO.INSTANCE, so every instance of this class shares the
	 * same DAO object.
	 */
	private final ProcesoMasivoDAO procesoMasivoDAO = ProcesoMasivoDAO.INSTANCE;

	
	/**
	 * Forwards the ticket to the DAO's eliminar and returns nothing, so success is known only by
	 * the absence of an exception. This is the only method that requests a fallback connection
	 * keyed by PersonCarga rather than ProcMasivo or ProcMasRes.
	 */
	@Override
	public void eliminar(Connection conexion,String num_ticket) throws ExceptionBD{
		try {

			// Reassigning the parameter only changes the local reference, and a connection opened
			// here is used for this one DAO call and is not handed back to the caller. Its target
			// depends on VariablesGlobales.periodo at call time, so the same call can reach a
			// different connection after that global changes.
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class,"RVIE",  VariablesGlobales.periodo);

			}
			
		 procesoMasivoDAO.eliminar(conexion,num_ticket);			
			
		} catch (ExceptionArchivos e) {
			// Every checked failure is wrapped rather than rethrown, so callers only need to
			// handle ExceptionBD. An ExceptionBD from the DAO comes back wrapped inside a second
			// ExceptionBD, so code that inspects the cause must unwrap one extra level.
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}
		
	}	
		
	
	/**
	 * Returns whatever ticket string the DAO finds for the process code, including null if the DAO
	 * returns null. The local default of null is never returned on failure, because every failure
	 * path throws.
	 */
	@Override
	public String obtenerUltimoTicketMigrado(Connection conexion,String codProceso) throws ExceptionBD {
		
		String ticket = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			ticket = procesoMasivoDAO.obtenerUltimoTicketMigrado(conexion,codProceso);

			return ticket;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}

	/**
	 * Works like the method above but without a process code argument, so the selection of the
	 * ticket is left entirely to the DAO.
	 */
	@Override
	public String obtenerUltimoTicketMigradoProceso(Connection conexion) throws ExceptionBD {
		
		String ticket = null;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			ticket = procesoMasivoDAO.obtenerUltimoTicketMigradoProceso(conexion);
			
			return ticket;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}	
	
	/**
	 * Two-argument overload: filters only by process code through the DAO method of the same name.
	 * The four-argument overload further down goes to listarProcesosMasivosPorCodigo instead.
	 */
	@Override
	public List<ProcMasivo> obtenerListadoProcesoMasivo(Connection conexion, String codProceso) throws ExceptionBD {
		
		List<ProcMasivo> listado = null;
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			listado = procesoMasivoDAO.obtenerListadoProcesoMasivo(conexion, codProceso);			

			return listado;
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}		
		
	}
	

	
	
	/**
	 * Takes no filter; the list returned is exactly the DAO's result, with no copying or sorting
	 * here.
	 */
	@Override
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD {

		List<ProcMasivo> listado = null;

		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			listado = procesoMasivoDAO.obtenerListadoArchivoPersonalizado(conexion);			
		
			return listado;
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}		
	}
	

	
	
	/**
	 * All four filter values are passed through as strings without validation or trimming, so the
	 * format of RUC, period bounds and ticket, and the meaning of a null filter, are decided by
	 * the DAO.
	 */
	@Override
	public List<ProcMasivo> obtenerListadoProcesoMasivoFiltro(Connection conexion, String num_ruc, String ini_periodo, String fin_periodo, String num_ticket) throws ExceptionBD {
		
		
		List<ProcMasivo> listado = null;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			listado = procesoMasivoDAO.obtenerListadoProcesoMasivoFiltro(conexion, num_ruc,ini_periodo,fin_periodo,num_ticket);			
		
			return listado;
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}	
		
	}

	/**
	 * Returns the DAO's Integer result for the insert. The initial value 0 is overwritten on
	 * success and never reaches the caller on failure, since each catch throws.
	 */
	@Override
	public Integer insertar(Connection conexion, ProcMasivo procMasivo) throws ExceptionBD {
		
		
		Integer val = 0;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			val = procesoMasivoDAO.insertar(conexion, procMasivo);
			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}	
		return val;
	}

	
	/**
	 * Unlike most methods here, a missing connection is requested with ProcMasRes as the entity
	 * class, matching the summary type this call returns. The period is an Integer here, while
	 * several other lookups take it as a String.
	 */
	@Override
	public ProcMasRes obtenerProcesoMasivoRes(Connection conexion,String num_ruc,Integer periodo, String num_ticket) throws ExceptionBD {
		
		ProcMasRes procMasRes = null;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasRes.class,"RVIE",  VariablesGlobales.periodo);

			}	
			procMasRes = procesoMasivoDAO.obtenerProcesoMasivoRes(conexion, num_ruc,periodo,num_ticket);			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}	
		
		return procMasRes;
		
	}
	
	/**
	 * Fetches one ProcMasivo for a RUC, tax period and ticket; a null from the DAO is returned to
	 * the caller as is.
	 */
	@Override
	public ProcMasivo obtenerDetalleArchivoPersonalizado(Connection conexion, String num_ruc, String per_tributario,
			String num_ticket) throws ExceptionBD {
		
		ProcMasivo procMasivo= null;
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			procMasivo = procesoMasivoDAO.obtenerDetalleArchivoPersonalizado(conexion,  num_ruc, per_tributario, num_ticket);;			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
		return procMasivo;
	}

	
	/**
	 * Filter values arrive as a string map and are passed to the DAO untouched, so the expected
	 * keys are defined by the DAO, not here.
	 */
	@Override
	public ProcMasivo obtenerUltimoTicketPersonalizado(Connection conexion, Map<String, String> queryString) throws ExceptionBD {
		
		ProcMasivo procMasivo = null;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			procMasivo = procesoMasivoDAO.obtenerUltimoTicketPersonalizado(conexion, queryString);			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
		return procMasivo;
		
	}	
	
	
	
	/**
	 * Returns the int the DAO reports for the state update, driven by the same kind of string map
	 * as the query above.
	 */
	@Override
	public int actualizarEstadoProcesoMasivo(Connection conexion, Map<String, String> queryString) throws ExceptionBD {
		int actualizar = 0 ;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			actualizar = procesoMasivoDAO.actualizarEstadoProcesoMasivo(conexion, queryString);			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
		return actualizar;
				
	}
	
	
	
	/**
	 * Parameter order is reversed compared with the other methods (entity first, connection
	 * second), and the DAO call keeps that order. Swapping them at a call site will not compile,
	 * because the two types differ.
	 */
	@Override
	public Integer actualizarProceso(ProcMasivo procMasivo, Connection conexion) throws ExceptionBD {
		
		Integer estado = 0 ;
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			estado = procesoMasivoDAO.actualizarProceso(procMasivo, conexion);			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
		return estado;
	}

	/**
	 * Passes a table name to the DAO; no check on the name happens in this class, so it reaches
	 * the DAO exactly as given.
	 */
	@Override
	public void createTableScript(Connection conexion, String nomTabla) throws ExceptionBD {
		
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
			procesoMasivoDAO.createTableScript(conexion,  nomTabla);
			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}

	
	/**
	 * Inserts a summary record and, like obtenerProcesoMasivoRes, opens a fallback connection
	 * keyed by ProcMasRes instead of ProcMasivo.
	 */
	@Override
	public Integer insertarProcMasResumen(Connection conexion, ProcMasRes procMasRes) throws ExceptionBD {
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasRes.class,"RVIE",  VariablesGlobales.periodo);

			}	
		Integer result = procesoMasivoDAO.insertarProcMasResumen(conexion, procMasRes);
				
		return result;
			
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}

	/**
	 * Returns the correlative as a String even though the period and process code are passed as
	 * Integers, so any formatting of the value is left to the DAO.
	 */
	@Override
	public String obtenerUltimoCorrelativo(Connection conexion, String num_ruc, Integer periodoTributaria,Integer codProceso) throws ExceptionBD {
		try {

			if(conexion == null){
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}	
		String result = procesoMasivoDAO.obtenerUltimoCorrelativo(conexion, num_ruc,periodoTributaria,codProceso);
		    
		return result;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}		
	}

	/**
	 * Looks up a ticket by RUC and Integer tax period only; obtenerCodigoEstadoProcesoComparar
	 * takes the same pair of arguments.
	 */
	@Override
	public String obtenerUltimoTicketComparar(Connection conexion, String num_ruc, Integer periodoTributaria) throws ExceptionBD {
		String ticket = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			ticket = procesoMasivoDAO.obtenerUltimoTicketComparar(conexion,num_ruc,periodoTributaria);

			return ticket;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}


	/**
	 * Returns the status code the DAO reports for a single ticket, or null if the DAO yields null.
	 */
	@Override
	public String obtenerCodigoEstadoProceso(Connection conexion, String num_ticket) throws ExceptionBD {
		String codigo = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			codigo = procesoMasivoDAO.obtenerCodigoEstadoProceso(conexion,num_ticket);

			return codigo;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}

	

	/**
	 * Keyed by a process code string, in contrast to obtenerUltimoCodigoEstadoProceso, which takes
	 * no argument besides the connection.
	 */
	@Override
	public String obtenerUltimoEstadoProceso(Connection conexion, String codigo_proceso) throws ExceptionBD {
		String estado = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			estado = procesoMasivoDAO.obtenerUltimoEstadoProceso(conexion,codigo_proceso);

			return estado;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}

	@Override
	public String obtenerCodigoEstadoProcesoComparar(Connection conexion, String num_ruc, Integer periodoTributaria) throws ExceptionBD {
		
		String codigo = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			codigo = procesoMasivoDAO.obtenerCodigoEstadoProcesoComparar(conexion,num_ruc,periodoTributaria);

			return codigo;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}

	/**
	 * With no filter, the choice of which status counts as the latest belongs wholly to the DAO.
	 */
	@Override
	public String obtenerUltimoCodigoEstadoProceso(Connection conexion) throws ExceptionBD {
		String codigo = null;
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			codigo = procesoMasivoDAO.obtenerUltimoCodigoEstadoProceso(conexion);

			return codigo;
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}
	
	
	@Override
	public Integer obtenerEstadoPropuesta(Connection conexion, String numRuc,Integer perPeriTributa) throws ExceptionBD {
		
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			// The fixed code "140000" is always sent as the DAO's fourth argument, so callers
			// cannot query a different code through this method.
			return procesoMasivoDAO.obtenerEstadoPropuesta(conexion,numRuc,perPeriTributa,"140000");
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}	
	}

	/**
	 * Returns the DAO's value as a primitive int. There is no local default, so every result comes
	 * either from the DAO or as a thrown ExceptionBD.
	 */
	@Override
	public int obtenerUltimoCodigoProceso(Connection conexion) throws ExceptionBD {
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			return procesoMasivoDAO.obtenerUltimoCodigoProceso(conexion);
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}		
	}

	/**
	 * Metodo para obtener el listado de procesos masivos segun la filtrado
	 * por ruc, periodo tributario y codigo de proceso
	 * @param conexion : conexion fisica a la BBDD RVIE
	 * @param num_ruc : numero de ruc para el filtro de procesos
	 * @param per_tributario : periodo tributario para el filtro de procesos
	 * @param codProceso : codigo de proceso para el filtro de procesos
	 * @return listado de procesos masivos
	 * @throws ExceptionBD
	 */
	@Override
	public List<ProcMasivo> obtenerListadoProcesoMasivo(Connection conexion, 
			String num_ruc, String per_tributario, String codProceso) throws ExceptionBD {	
		List<ProcMasivo> listado = null;
		try {
			if(conexion == null){
				conexion = ManejadorConexion.getInstance().
						getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);
			}	
			// This overload maps to the DAO's listarProcesosMasivosPorCodigo, not to the DAO
			// method named obtenerListadoProcesoMasivo, so filtering changes for this call belong
			// there.
			listado = procesoMasivoDAO.listarProcesosMasivosPorCodigo(
					conexion, num_ruc,per_tributario, codProceso);			
		
			return listado;
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}		
	}

	/**
	 * Obtenemos el codigo de tipo preliminar
	 * para periodo preliminar
	 * @param conexion : conexion fisica a la BBDD
	 * @param num_ruc : ruc para realizar el filtro
	 * @param perPeriTributa : periodo tributario para realizar el filtro
	 * @return codigo de tipo preliminar
	 * @throws ExceptionBD
	 */
	@Override
	public Integer obtenerCodTipoPreliminar(Connection conexion,String num_ruc,
			String perPeriTributa) throws ExceptionBD {
			
		try {

			if(conexion == null){
			conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class,"RVIE",  VariablesGlobales.periodo);

			}
			
			// The tax period is taken here as a String and sent unchanged, while
			// obtenerEstadoPropuesta takes the same kind of value as an Integer.
			return procesoMasivoDAO.obtenerCodTipoPreliminar(
					conexion,num_ruc,perPeriTributa);
			
		} catch (ExceptionArchivos e) {
			throw new ExceptionBD(e);
		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		} catch (ExceptionSinPermiso e) {
			throw new ExceptionBD(e);			
		}	}


}
