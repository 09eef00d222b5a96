/*
 * Reads, inserts and deletes summary and inconsistency records for a taxpayer number and tax
 * period by forwarding each call to the shared ResumenComprobanteRCEDAO singleton over a
 * connection opened for that call. Every method follows one pattern: ask the ManejadorConexion
 * singleton for a user connection keyed by the period, call the DAO only when that connection is
 * non-null, release it in a finally block, and return the DAO result. When no connection is
 * obtained, the method returns its starting value instead: null, false, zero or an empty list.
 * ExceptionArchivos and ExceptionBD are rethrown as a new ExceptionBD built from the caught
 * exception, while exportarResumenConsolidado wraps any exception in a plain Exception. The class
 * keeps no state besides the DAO reference, so its calls need no particular order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Each method opens and releases its own connection, so one instance can serve successive or
 * unrelated calls without carrying a connection or transaction from one call to the next.
 */
public class ResumenComprobanteRCEImpl implements IResumenComprobanteRCEDAO, Serializable  {
		
	/**
	 * El serial para la conversión de datos
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ResumenComprobanteRCEDAO: instancia del DAO con los métodos de consulta 
	 */
	private final ResumenComprobanteRCEDAO resumenComprobanteRCEDAO = ResumenComprobanteRCEDAO.INSTANCE;
	
	/**
	 * obtiene el resumen consolidado
	 **/	
	@Override
	public ResCompConRCE obtenerResumenConsolidado(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws ExceptionBD, ExceptionSinPermiso {
		
		// The outer try exists only to translate checked exceptions; it also covers obtaining the
		// connection, so a failure while opening is rethrown as ExceptionBD too.
		try {
			// Stays null when no connection is available, so a null result can mean either that no
			// connection was obtained or that the DAO itself returned null.
			ResCompConRCE obtener = null;
			// Obtained before the inner try, so if this call throws, the finally below is skipped
			// and no release is attempted for a connection that never existed.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Skipping the DAO call on a null connection keeps a null connection out of the
				// DAO; the method then falls through and returns its initial value.
				if(conexion != null)
					obtener = resumenComprobanteRCEDAO.getResumenConsolidado(conexion, numRuc, perPeriodoTributario, codLibro,codTipoResumen);	
			
			} finally {
				// Close is called whether or not a connection was obtained, so a null connection is
				// passed through with the same period. The period must match the one used to open the
				// connection. It also runs when the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion,perPeriodoTributario);
			}
			// Returned after the finally block has run, so the connection is already released when
			// the caller receives the object.
			return obtener;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			// A caught ExceptionBD is wrapped in a new one rather than rethrown as is, so callers
			// find the original one level deeper; ExceptionSinPermiso is not among the caught
			// types here and leaves the method unchanged.
			throw new ExceptionBD(e);
		}
		
	}

	/**
	 * obtiene los resumenes por tipo de CP
	 */
	@Override
	public List<ResCompTipCPRCE> obtenerResumenTipoCp(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// Starts as an empty list so callers can iterate the result without a null check; the
			// DAO's list replaces it only when a connection exists.
			List<ResCompTipCPRCE> listar = new ArrayList<ResCompTipCPRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Example: with a null connection the method returns the empty list created above,
				// size 0, and the DAO is never consulted.
				if(conexion != null)
					listar = resumenComprobanteRCEDAO.getResumenTipCp(conexion, numRuc, perPeriodoTributario, codLibro,codTipoResumen);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);	
			}
			return listar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * insertar resumen consolidado
	 */
	@Override
	public boolean insertarResCompCon(ResCompConRCE resCompCon, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// False is both the no-connection result and whatever false means to the DAO, so a
			// caller cannot tell the two apart from the return value alone.
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Insert and delete calls on the DAO take the object first and the connection
				// last, unlike the query calls, which take the connection first.
				if(conexion != null)
					insertar = resumenComprobanteRCEDAO.insertResCompCon(resCompCon, conexion);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);	
			}
			return insertar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * update resumen consolidado
	 */
	@Override
	public boolean updateResCompCon(ResCompConRCE resCompCon, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// Becomes true only if the DAO's update call returns true; it stays false when no
			// connection is obtained.
			boolean update = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					update = resumenComprobanteRCEDAO.updateResCompCon(resCompCon, conexion);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);	
			}
			return update;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * insertar el resumen de comprobantes
	 */
	@Override
	public boolean insertarResComp(ResCompRCE resComp, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Stores the ResCompRCE record, not the consolidated ResCompConRCE one handled by
				// insertarResCompCon; the two go to different DAO methods.
				if(conexion != null)
					insertar = resumenComprobanteRCEDAO.insertResComp(resComp, conexion);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);	
			}
			return insertar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	
	/**
	 * Insertar una lista de resumenes por tipo de CP
	 */
	@Override
	public boolean insertarListaResCompTipCP(List<ResCompTipCPRCE> elementos, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// Remains false if no connection is obtained, even when the list holds elements to
			// insert.
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// The whole list goes to the DAO in one call over one connection; this method does
				// not check the list for null or emptiness before passing it on.
				if(conexion != null)
					insertar = resumenComprobanteRCEDAO.insertListaResCompTipCP(elementos, conexion);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Insertar un resumen sin datos para el libro y tipo de resumen
	 */
	@Override
	public boolean insertarResCompConND(String numRuc, String periodo, String codLibro, String codTipoResumen, String usuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean insertar = false;
			// The period parameter is named periodo here; it keys the connection, the DAO insert
			// and the release call alike.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
			
				if(conexion != null) {
					// The record is built from the separate key fields plus the registering user
					// and date passed in, rather than from a ready DTO as in the other inserts.
					insertar = resumenComprobanteRCEDAO.insertResCompConND(conexion, numRuc, periodo, codLibro, codTipoResumen, usuRegis, fecRegis);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	
	/**
	 * Stores one InconsistResumenRCE through the DAO on a connection for the given period,
	 * returning the DAO's flag, or false when no connection is obtained.
	 */
	@Override
	public boolean insertarInconsistResumen(InconsistResumenRCE inconsistResumenRCE, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					insertar = resumenComprobanteRCEDAO.insertInconsistResumen(inconsistResumenRCE, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	}
	
	/**
	 * Eliminar el resumen de comprobantes del periodo
	 */
	@Override
	public boolean eliminarResumenComprobantePeriodo(ResCompTipCPRCE resCompTipCP, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// The delete is driven by the fields carried in the ResCompTipCPRCE argument; this
				// method passes the object through without reading or checking it.
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.deleteResumenComprobantePeriodo(resCompTipCP, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Eliminar un resumen por tipo de CP
	 */
	@Override
	public boolean eliminarResCompTipCP(ResCompTipCPRCE resCompTipCP, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Same argument type as eliminarResumenComprobantePeriodo but a different DAO
				// delete, so the two methods are not interchangeable even though their signatures
				// match.
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.deleteResCompTipCP(resCompTipCP, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Eliminar el resumen consolidado
	 */
	@Override
	public boolean eliminarResCompCon(ResCompConRCE resCompCon, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Returns the DAO's flag for removing the consolidated record, or false when no
				// connection is obtained, without touching any per-type rows in this layer.
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.deleteResCompCon(resCompCon, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/***
	 * Eliminar el resumen de inconsistencias
	 */
	@Override
	public boolean eliminarInconsistResumen(InconsistResumenRCE inconsistResumen, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Deletes through the DAO using the InconsistResumenRCE passed in;
				// eliminarInconsisResumen below deletes by key fields instead of by object.
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.deleteInconsistResumen(inconsistResumen, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * obtiene el resumen de comprobantes para el dashboard
	 */
	@Override
	public InconsistResumenRCE getDashboardResumenComprobante(String codLibro, String codTipoResumen, String numRuc, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			InconsistResumenRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Parameters arrive as codLibro, codTipoResumen, numRuc, period, unlike the
				// numRuc-first order of the other queries, and the DAO call keeps that order, so
				// swapping arguments at a call site would query a different key without any error.
				if(conexion != null)
					obj = resumenComprobanteRCEDAO.getDashboardResumenComprobante(conexion,codLibro,codTipoResumen,numRuc,perPeriodoTributario);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * obtiene el resumen de comprobante como un objeto ResCompConND
	 * @param numRuc, perPeriodoTributario, codLibro, codTipoResumen
	 * @return ResCompConNDRCE, exceptionBD, exception SinPermiso
	 */
	@Override
	public ResCompConNDRCE obtenerResumenConsolidadoND(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// Stays null when no connection is available; otherwise it holds whatever
			// ResCompConNDRCE the DAO returns for the four key values.
			ResCompConNDRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					obj = resumenComprobanteRCEDAO.obtenerResumenConsolidadoND(conexion, numRuc, perPeriodoTributario, codLibro,codTipoResumen);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * obtener la información del resumen para exportar
	 * @param numRuc, perPeriodoTributario, codLibro y tipResumen
	 * @return String con el resumen, excepcion o exception 
	 * */
	@Override
	public String exportarResumenConsolidado(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws Exception {
		
		// Unlike the other methods, this one catches every Exception, including
		// ExceptionSinPermiso and runtime exceptions, and rethrows it wrapped in a plain
		// Exception, so callers see only the checked type Exception.
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// The DAO export call receives only the key values, not the opened connection; the
				// connection is still opened, tested for null and released around it, so a null
				// connection skips the export and yields null.
				if(conexion != null)
					exportar = resumenComprobanteRCEDAO.exportarResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
			
		} catch (Exception e) {
			// Example: an ExceptionBD thrown by the release call reaches the caller as an
			// Exception whose cause is that ExceptionBD.
			throw new Exception(e);
		}
	}

	/**
	 * obtiene los elementos por tipo de CP desde la base de datos
	 * @param numRuc, perPeriodoTributario, codLibro, codTipoResumen
	 * @return Lista de ResCompTipCPRCE, exceptionBD, exception SinPermiso
	 */
	@Override
	public List<ResCompTipCPRCE> obtenerCodTipoCP(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			List<ResCompTipCPRCE>  listar = new ArrayList<ResCompTipCPRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// With a null connection the empty list from above is returned; otherwise the
				// DAO's list is returned as received.
				if(conexion != null)
					listar = resumenComprobanteRCEDAO.obtenerCodTipoCP(conexion, numRuc, perPeriodoTributario, codLibro,codTipoResumen);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return listar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * obtiene los elementos por estado desde la base de datos
	 * @param numRuc, perPeriodoTributario, codLibro, codTipoResumen
	 * @return Lista de ResCompTipCPRCE, exceptionBD, exception SinPermiso
	 */
	@Override
	public List<ResCompTipCPRCE> obtenerCodEstadoCP(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			List<ResCompTipCPRCE>  listar = new ArrayList<ResCompTipCPRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Same arguments and element type as obtenerCodTipoCP; only the DAO query differs,
				// so results of both can feed the same ResCompTipCPRCE consumers.
				if(conexion != null)
					listar = resumenComprobanteRCEDAO.obtenerCodEstadoCP(conexion, numRuc, perPeriodoTributario, codLibro,codTipoResumen);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return listar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Obtiene el total de filas del resumen de comprobante
	 */
	@Override
	public int getCountResComp(String tipoResumen, String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			// Example: with a null connection the count stays 0, so a 0 result does not by itself
			// show that the DAO found no rows.
			int count = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
			
				// Arguments go to the DAO as type, RUC, period, matching this method's own order,
				// which differs from the RUC-first order of the other queries.
				if(conexion != null)
					count = resumenComprobanteRCEDAO.getCountResComp(conexion, tipoResumen, numRuc, periodo);	
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return count;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Deletes the given ResCompConNDRCE through the DAO on a connection for the period, returning
	 * the DAO's flag, or false when no connection is obtained.
	 */
	@Override
	public boolean eliminarResCompConNDRCE(ResCompConNDRCE resCompConNDRCE, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.deleteResCompConNDRCE(resCompConNDRCE, conexion);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	
	}

	/**
	 * Insertar el resumen con todos sus datos mediante un objeto
	 */
	@Override
	public boolean insertarResumenInconsistencia(InconsistResumenRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// Here the connection is the DAO's first argument, while insertInconsistResumen,
				// used by insertarInconsistResumen, takes it last; both store an
				// InconsistResumenRCE.
				if(conexion != null)
					insertar = resumenComprobanteRCEDAO.insertarResumenInconsistencia(conexion, obj);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Lists InconsistRCE records for an origin code, RUC and period; the empty list created below
	 * is returned when no connection is obtained.
	 */
	@Override
	public List<InconsistRCE> resumenInconsistencia(String codOrigen, String numRuc, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			List<InconsistRCE> listar = new ArrayList<InconsistRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					listar = resumenComprobanteRCEDAO.resumenInconsistencias(conexion,codOrigen, numRuc,perPeriodoTributario);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return listar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	
	}

	/**
	 * devuelve la lista del reporte de inconsistencias por libro
	 */
	@Override
	public List<InconsLibroRCE> resumenInconsistenciaLibro(String numRuc, String perPeriodoTributario, String numAjustePosterior, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			List<InconsLibroRCE> listar = new ArrayList<InconsLibroRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				// numAjustePosterior passes straight through as a query value; this layer applies
				// no default or check when it is null or empty.
				if(conexion != null)
					listar = resumenComprobanteRCEDAO.resumenInconsistenciaLibro(conexion,numRuc,perPeriodoTributario,numAjustePosterior,codLibro);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return listar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	
	}

	/**
	 * Inserts a list of InconsistResumenRCE in one DAO call over a single connection and returns
	 * the DAO's flag, or false if no connection is obtained; the list is not checked here for null
	 * or emptiness.
	 */
	@Override
	public boolean agregarMasivoResumen(List<InconsistResumenRCE> elementos, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					agregar = resumenComprobanteRCEDAO.agregarMasivoResumen(conexion, elementos);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return agregar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
		
	}
	
	/**
	 * Batch insert for InconsLibroRCE rows, the same type that resumenInconsistenciaLibro returns,
	 * so a list read there can be passed here unchanged.
	 */
	@Override
	public boolean agregarMasivoResumenLibro(List<InconsLibroRCE> elementos, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean agregar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					agregar = resumenComprobanteRCEDAO.agregarMasivoResumenLibro(conexion, elementos);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return agregar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
	
	}

	/**
	 * Deletes by RUC, period and book code; the period parameter, named perPeriTributa here, keys
	 * both the connection and the DAO delete.
	 */
	@Override
	public boolean eliminarInconsisResumen(String numRuc, String perPeriTributa, String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
			
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.eliminarInconsisResumen(conexion, numRuc, perPeriTributa, codLibro);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
		
	}

	/**
	 * Passes two type codes, tipoResumen and tipoResumenInconsistencia, to a single DAO delete on
	 * one connection, together with the RUC and period.
	 */
	@Override
	public boolean eliminarResumenPorTipo(String numRuc, String perPeriodoTributario, String tipoResumen, String tipoResumenInconsistencia) throws ExceptionBD, ExceptionSinPermiso {
		
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			
				if(conexion != null)
					eliminar = resumenComprobanteRCEDAO.eliminarResumenPorTipo(conexion, numRuc, perPeriodoTributario, tipoResumen, tipoResumenInconsistencia);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
			
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}	
		
	}

	/**
	 * Asks the DAO to compute an InconsistResumenRCE for a RUC, period and summary type and
	 * returns it, or null without a connection. It declares only ExceptionBD, so it is the one
	 * method here that also catches ExceptionSinPermiso and rethrows it as ExceptionBD.
	 */
	@Override
	public InconsistResumenRCE calcularResumenInconsistencias(String numRuc, String perTributario, String codTipoResumen) throws ExceptionBD {
		
		try {
			InconsistResumenRCE resumen = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
			
				if(conexion != null)
					resumen = resumenComprobanteRCEDAO.calcularResumenInconsistencias(conexion, numRuc, perTributario, codTipoResumen);
			
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return resumen;
			
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// Example: an ExceptionSinPermiso raised in the try reaches the caller as an
			// ExceptionBD built from it, so callers must look inside that ExceptionBD to recognise
			// a permission failure.
			throw new ExceptionBD(e);
		}	
	}

}
