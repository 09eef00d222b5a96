/*
 * Implements IPropuestaCasillaRCEDAO by delegating each call to the same-named method of the
 * PropuestaCasillaRCEDAO singleton, using a per-call user connection. Every method asks the
 * ManejadorConexion singleton for a connection keyed by its tax-period argument, calls the DAO
 * with that connection and the remaining arguments, and returns the connection in a finally block
 * with the same period. When no connection comes back the DAO is skipped and the method returns
 * its starting value: false, null, an empty list or 0. Checked failures are rewrapped as
 * ExceptionBD, except exportar, which wraps everything in plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Holds no per-call state. Its only field is the DAO reference, so one instance can serve repeated
 * calls, and each call obtains and releases its own connection.
 */
public class PropuestaCasillaRCEImpl implements IPropuestaCasillaRCEDAO
{

	/**
	 * Taken from PropuestaCasillaRCEDAO.INSTANCE, so every instance of this class delegates to the
	 * same DAO object.
	 */
	private final PropuestaCasillaRCEDAO propuestaCasillaRCEDAO;

	public PropuestaCasillaRCEImpl()
	{
		propuestaCasillaRCEDAO = PropuestaCasillaRCEDAO.INSTANCE;
	}

	/**
	 * cabecera de la casilla de la cual mostrara los resumenes de sus libros de la
	 * a cada usuario, en el libro rce
	 * 
	 * @param numRuc            numero ruc de la empresa
	 * @param codEstado          estado
	 * @param perTributario periodo tributario
	 * @return List<CasillaPropRCE>
	 */
	@Override
	public List<CasillaPropRCE> obtenerCabCasilla(String numRuc, String perTributario, String codEstado) throws ExceptionBD, ExceptionSinPermiso

	{

		// The outer try covers both the connection lookup and the DAO call, so an
		// ExceptionArchivos or ExceptionBD from either reaches the caller as a new ExceptionBD
		// whose cause is the original.
		try
		{

			// Stays null when no connection is obtained, so callers of this method must handle a
			// null list. The list-returning methods further down start from an empty list instead.
			List<CasillaPropRCE> obj = null;
			// The connection is requested before the inner try. If this call throws, the finally
			// block below never runs, which fits because no connection was handed out.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			// A null connection skips the DAO entirely, and the method then returns the starting
			// value rather than raising an error.
			if (conexion != null)
			{
				obj = propuestaCasillaRCEDAO.obtenerCabCasilla(conexion, numRuc, perTributario, codEstado);

			}
			} finally
			{
				// Runs whether the DAO call succeeds or throws, and also when conexion is null, in
				// which case the close method receives null. The period passed here is the same
				// one used to obtain the connection.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			// The return comes after the finally, so the connection is already released when the
			// caller receives the result.
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			// An incoming ExceptionBD is wrapped again rather than rethrown, so the caller's
			// ExceptionBD can have another ExceptionBD as its cause.
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Inserts the header object on a connection chosen by perPeriodoTributario. The period is not
	 * passed to the DAO, so it only selects the connection, and the object supplies the row data.
	 */
	@Override
	public boolean insertarCabCasilla(CasillaPropRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			// false covers both a missing connection and a DAO result of false, so the returned
			// value alone does not tell the two apart.
			boolean insertarCabCasilla = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try
			{
			if (conexion != null)
			{
				insertarCabCasilla = propuestaCasillaRCEDAO.insertarCabCasilla(conexion, obj);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertarCabCasilla;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same shape as insertarCabCasilla for a single CasillaIncon. Again the period only picks the
	 * connection and is not sent to the DAO.
	 */
	@Override
	public boolean insertarCasillaIncon(CasillaIncon obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarCasillaIncon = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try
			{
			if (conexion != null)
			{
				insertarCasillaIncon = propuestaCasillaRCEDAO.insertarCasillaIncon(conexion, obj);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertarCasillaIncon;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Unlike most methods here, this one handles the DAO's SQLException itself. The stack trace is
	 * printed and the method returns false, so a failed delete and a missing connection give the
	 * same result.
	 */
	@Override
	public boolean eliminarCabCasilla(String numRuc, String perTributario, String codEstado) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarCabCasilla = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				try
				{
					eliminarCabCasilla = propuestaCasillaRCEDAO.eliminarCabCasilla(conexion, numRuc, perTributario, codEstado);
				} catch (SQLException e)
				{
					// Printing is the only handling. The connection is still released by the
					// surrounding finally, and the flag keeps its initial false.
					e.printStackTrace();
				}
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarCabCasilla;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes only the period, which selects the connection. The DAO call receives nothing but the
	 * connection, so no RUC or state filter is passed down from this method.
	 */
	@Override
	public boolean eliminarCabCasillaTodo(String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarCabCasillaTodo = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminarCabCasillaTodo = propuestaCasillaRCEDAO.eliminarCabCasillaTodo(conexion);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarCabCasillaTodo;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	//INICIO de METODOS PARA LA CASILLA DETALLE

	/**
	 * obtenemos el detalle de la casilla
	 * 
	 * @param numRuc            numero ruc de la empresa
	 * @param perTributario periodo tributario
	 * @param codTipoCasilla          tipo de casilla
	 */
	@Override
	public List<CasPropDetRCE> buscarDetCasilla(String numRuc, String perTributario, String codTipoCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			// Starts as an empty list, so a missing connection yields an empty result rather than
			// null. A DAO result replaces this list entirely.
			List<CasPropDetRCE> lista = new ArrayList<>();

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarDetCasilla(conexion, numRuc, perTributario, codTipoCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * insertar de manera masiva
	 * 
	 * @param lista         detalles a insertar
	 * @param perTributario periodo tributario
	 * @return true si se inserto
	 */
	@Override
	public boolean insertarDetCasillaMasivo(List<CasPropDetRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarDetCasillaMasivo = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				// The whole list goes to the DAO in one call on one connection. How the rows are
				// batched or committed is decided inside the DAO.
				insertarDetCasillaMasivo = propuestaCasillaRCEDAO.insertarDetCasillaMasivo(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarDetCasillaMasivo;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The parameter named lista is a single CasillaComprobantesRCE object. It is passed to the DAO
	 * unchanged together with the connection.
	 */
	@Override
	public boolean insertarCasillaComprobantes(CasillaComprobantesRCE lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarCasillaComprobantes = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarCasillaComprobantes = propuestaCasillaRCEDAO.insertarCasillaComprobantes(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarCasillaComprobantes;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CasillaListRCE rows. The local flag reuses the name insertarDetCasillaMasivo
	 * but holds this DAO call's result.
	 */
	@Override
	public boolean insertarDetCasillaMasivoPropuesta(List<CasillaListRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarDetCasillaMasivo = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarDetCasillaMasivo = propuestaCasillaRCEDAO.insertarDetCasillaMasivoPropuesta(conexion, lista);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarDetCasillaMasivo;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CasillaListInconsistRCE rows. The result variable is named after
	 * insertarCasillaComprobantes but holds this call's outcome.
	 */
	@Override
	public boolean insertarListaInconsistencias(List<CasillaListInconsistRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarCasillaComprobantes = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarCasillaComprobantes = propuestaCasillaRCEDAO.insertarListaInconsistencias(conexion, lista);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarCasillaComprobantes;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes CasProIncRCE rows, the same element type as insertarListaCasProIncRCE and
	 * insertarDetCasillaIncMasivo, but routes them to a different DAO method. Choosing among the
	 * three picks the DAO operation, not the row shape.
	 */
	@Override
	public boolean insertarListaInconsistenciasPreliminar(List<CasProIncRCE> lista, String perTributario)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarCasillaComprobantes = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarCasillaComprobantes = propuestaCasillaRCEDAO.insertarListaInconsistenciasPreliminar(conexion,lista);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarCasillaComprobantes;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * List form of insertarCasillaIncon. The whole list is handed to the DAO on one connection
	 * instead of one connection per element.
	 */
	@Override
	public boolean insertarListaCasillaIncon(List<CasillaIncon> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarListaCasillaIncon = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarListaCasillaIncon = propuestaCasillaRCEDAO.insertarListaCasillaIncon(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarListaCasillaIncon;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Same pattern for CasillaInconsLibro rows. That type comes from the shared model package
	 * rather than the rce model package used by most other methods.
	 */
	@Override
	public boolean insertarListaCasillaInconLibro(List<CasillaInconsLibro> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarListaCasillaInconsLibro = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarListaCasillaInconsLibro = propuestaCasillaRCEDAO.insertarListaCasillaInconLibro(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarListaCasillaInconsLibro;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CasProIncRCE rows through the DAO's insertarListaCasProIncRCE. The period
	 * only selects the connection.
	 */
	@Override
	public boolean insertarListaCasProIncRCE(List<CasProIncRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarListaCasProIncRCE = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarListaCasProIncRCE = propuestaCasillaRCEDAO.insertarListaCasProIncRCE(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarListaCasProIncRCE;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Mirrors insertarDetCasillaMasivo with the same CasPropDetRCE element type but calls the
	 * DAO's preliminary variant.
	 */
	@Override
	public boolean insertarDetCasillaMasivoPreliminar(List<CasPropDetRCE> lista, String perTributario)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarDetCasillaMasivoPreliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarDetCasillaMasivoPreliminar = propuestaCasillaRCEDAO.insertarDetCasillaMasivoPreliminar(conexion, lista);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarDetCasillaMasivoPreliminar;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Like eliminarCabCasilla, an SQLException from the DAO is printed and swallowed, leaving the
	 * result false instead of raising ExceptionBD.
	 */
	@Override
	public boolean eliminarDetCasilla(String numRuc, String perTributario, String codTipoCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarDetCasilla = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				try
				{
					eliminarDetCasilla = propuestaCasillaRCEDAO.eliminarDetCasilla(conexion, numRuc, perTributario, codTipoCasilla);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarDetCasilla;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Four-argument delete. The two-argument overload at the end of the class calls a different
	 * DAO overload and catches every Exception, not just the two checked types caught here.
	 */
	@Override
	public boolean eliminarCasillaIncon(String numRuc, String perTributario, String codCar, String codOrigen) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarCasillaIncon = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminarCasillaIncon = propuestaCasillaRCEDAO.eliminarCasillaIncon(conexion, numRuc, perTributario,codCar, codOrigen);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarCasillaIncon;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Passes the three Cdp arguments to the DAO along with RUC and period.
	 * eliminarCasillaListInconsist further down differs by one letter in its name and takes only
	 * RUC and period.
	 */
	@Override
	public boolean eliminarCasillaListInconsis(String numRuc, String perTributario, String codTipoCdp,
			String numSerieCdp, String numCdp) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{

			boolean eliminarCasillaListInconsis = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminarCasillaListInconsis = propuestaCasillaRCEDAO.eliminarCasillaListInconsis(conexion, numRuc,
						perTributario, codTipoCdp, numSerieCdp, numCdp);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarCasillaListInconsis;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	// METODOS PARA LA PREGUNTA DE LA CASILLA

	/**
	 * obtenemos el detalle de la inconsistencia, con el fin de mostrarlo al usuario
	 * 
	 * @param numRuc           numero de ruc
	 * @param perTributario    periodo tributario
	 * @param numCasilla       numero de casilla
	 * @param limite           limite de registros
	 * @return List<CasProIncRCE>
	 */
	@Override
	public List<CasProIncRCE> buscarDetCasillaInc(String numRuc, String perTributario, String numCasilla,
			String limite) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			// Empty list as the no-connection result, replaced by the DAO's list when a connection
			// exists.
			List<CasProIncRCE> lista = new ArrayList<>();

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				// limite is forwarded as a String. Any parsing or bounds handling belongs to the
				// DAO, not to this method.
				lista = propuestaCasillaRCEDAO.buscarDetCasillaInc(conexion, numRuc, perTributario, numCasilla,
						limite);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns a primitive int, unlike the totalRegistro methods further down, which return
	 * Integer, so a missing count has to become a number before returning. With no connection, for
	 * example, the DAO is skipped and 0 comes back.
	 */
	@Override
	public int obtenerCantidadDetCasillaInc(String numRuc, String perTributario, String numCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			// Starts as null, not 0. The return below maps null to 0 and otherwise unboxes it into
			// the int return type.
			Integer obtenerCantidadDetCasillaInc = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				obtenerCantidadDetCasillaInc = propuestaCasillaRCEDAO.obtenerCantidadDetCasillaInc(conexion, numRuc,
						perTributario, numCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return obtenerCantidadDetCasillaInc == null ? 0 : obtenerCantidadDetCasillaInc;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CasProIncRCE rows through the DAO's insertarDetCasillaIncMasivo, using one
	 * connection for the whole list.
	 */
	@Override
	public boolean insertarDetCasillaIncMasivo(List<CasProIncRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarDetCasillaIncMasivo = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarDetCasillaIncMasivo = propuestaCasillaRCEDAO.insertarDetCasillaIncMasivo(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarDetCasillaIncMasivo;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * An SQLException from the DAO is printed and swallowed here as well, so the caller receives
	 * false rather than an exception.
	 */
	@Override
	public boolean eliminarDetCasillaInc(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarDetCasillaInc = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				try
				{
					eliminarDetCasillaInc = propuestaCasillaRCEDAO.eliminarDetCasillaInc(conexion, numRuc, perTributario);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarDetCasillaInc;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns CasPropAuxRCE rows for one casilla. The result is empty, not null, when no
	 * connection is available.
	 */
	@Override
	public List<CasPropAuxRCE> buscarDetCasillaAux(String numRuc, String perTributario, String numCasilla)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			List<CasPropAuxRCE> lista = new ArrayList<>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarDetCasillaAux(conexion, numRuc, perTributario, numCasilla);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CasPropAuxRCE rows. This is the insert counterpart of buscarDetCasillaAux and
	 * eliminarDetCasillaAux.
	 */
	@Override
	public boolean insertarDetCasillaAuxMasivo(List<CasPropAuxRCE> lista, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarDetCasillaAuxMasivo = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				insertarDetCasillaAuxMasivo = propuestaCasillaRCEDAO.insertarDetCasillaAuxMasivo(conexion, lista);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return insertarDetCasillaAuxMasivo;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * SQLException from the DAO is printed and the flag stays false. The outer catch sees only
	 * ExceptionArchivos or ExceptionBD from the lookup or close.
	 */
	@Override
	public boolean eliminarDetCasillaAux(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarDetCasillaAux = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				try
				{
					eliminarDetCasillaAux = propuestaCasillaRCEDAO.eliminarDetCasillaAux(conexion, numRuc, perTributario);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarDetCasillaAux;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns a single CasillaComprobantesRCE, or null when no connection is obtained.
	 */
	@Override
	public CasillaComprobantesRCE obtenerPropuestaCasilla(String numRuc, String perTributario, String codEstado)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			CasillaComprobantesRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				obj = propuestaCasillaRCEDAO.obtenerPropuestaCasilla(conexion, numRuc, perTributario, codEstado);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			return obj;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Lookup by codTipoCasilla that yields CasillaListRCE rows. The result is empty when no
	 * connection is available.
	 */
	@Override
	public List<CasillaListRCE> buscarDetCasillaComprobante(String numRuc, String perTributario, String codTipoCasilla)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			List<CasillaListRCE> lista = new ArrayList<>();

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarDetCasillaComprobante(conexion, numRuc, perTributario, codTipoCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Preliminary counterpart of buscarDetCasillaComprobante. It returns CasPropDetRCE rows
	 * instead of CasillaListRCE.
	 */
	@Override
	public List<CasPropDetRCE> buscarDetCasillaComprobantePreliminar(String numRuc, String perTributario,
			String codTipoCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			List<CasPropDetRCE> lista = new ArrayList<>();

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarDetCasillaComprobantePreliminar(conexion, numRuc, perTributario,
						codTipoCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Passes the registering user and date as strings straight to the DAO, with no format check or
	 * conversion here. The period both selects the connection and is forwarded.
	 */
	@Override
	public boolean insertarACasProp(String numRuc, String perPeriTributa, String codUsuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			boolean insertarACasProp = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				insertarACasProp = propuestaCasillaRCEDAO.insertarACasProp(conexion, numRuc, perPeriTributa,
						codUsuRegis, fecRegis);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return insertarACasProp;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes the same four arguments as insertarACasProp and differs only in the DAO method called.
	 */
	@Override
	public boolean insertarACasPropDet(String numRuc, String perPeriTributa, String codUsuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarACasPropDet = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				insertarACasPropDet = propuestaCasillaRCEDAO.insertarACasPropDet(conexion, numRuc, perPeriTributa,
						codUsuRegis, fecRegis);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return insertarACasPropDet;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Third method of the insertarACasProp family. Each of the three obtains and releases its own
	 * connection through ManejadorConexion, so nothing in this class groups them into one unit.
	 */
	@Override
	public boolean insertarACasPropInc(String numRuc, String perPeriTributa, String codUsuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean insertarACasPropInc = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				insertarACasPropInc = propuestaCasillaRCEDAO.insertarACasPropInc(conexion, numRuc, perPeriTributa,
						codUsuRegis, fecRegis);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return insertarACasPropInc;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Declared to throw plain Exception, and its catch wraps any Exception, ExceptionSinPermiso
	 * included, in a new Exception. Callers therefore cannot tell failure kinds apart by type.
	 */
	@Override
	public String exportar(String numRuc, String perTributario, String codTipoCasilla) throws Exception
	{
		try
		{
		
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				// The DAO export call takes no connection argument. The connection obtained above
				// only decides whether the export runs, and it is released afterward.
				exportar = propuestaCasillaRCEDAO.exportar(numRuc, perTributario, codTipoCasilla);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			return exportar;

		} catch (Exception e)
		{
			// Every failure, including runtime exceptions, becomes a plain Exception whose cause
			// is the original.
			throw new Exception(e);
		}
	}

	/**
	 * Same connection gating as exportar, but only ExceptionArchivos and ExceptionBD are caught
	 * and rewrapped as ExceptionBD.
	 */
	@Override
	public String exportarVistaComparadaComprobantes(String numRuc, String perTributario, String numCasilla)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				// The connection is not passed to the DAO here either. A non-null connection is
				// just the condition for calling it.
				exportar = propuestaCasillaRCEDAO.exportarVistaComparadaComprobantes(numRuc, perTributario, numCasilla);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			return exportar;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Adds codTipoCdp to the export arguments. The connection is checked for null but not passed
	 * to the DAO.
	 */
	@Override
	public String exportarVistaComparadaNotasCredito(String numRuc, String perTributario, String numCasilla,
			String codTipoCdp) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				exportar = propuestaCasillaRCEDAO.exportarVistaComparadaNotasCredito(numRuc, perTributario, numCasilla,
						codTipoCdp);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			return exportar;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Export of inconsistencies for one casilla, with the same gating and the same ExceptionBD
	 * rewrapping as the other two comparison exports.
	 */
	@Override
	public String exportarInconsistenciasCasillas(String numRuc, String perTributario, String numCasilla)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				exportar = propuestaCasillaRCEDAO.exportarInconsistenciasCasillas(numRuc, perTributario, numCasilla);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}

			return exportar;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * perPeriodoTributario only selects the connection. The DAO receives the other six arguments,
	 * none of which is the period.
	 */
	@Override
	public boolean migrarACasillaInconsLibro(String codLibro, String codTipoRegist, String codTipoInconsis,
			String numAjustePosterior, String codUsuRegis, String fecRegis, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			boolean migrarACasillaInconsLibro = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try
			{
			if (conexion != null)
			{
				migrarACasillaInconsLibro = propuestaCasillaRCEDAO.migrarACasillaInconsLibro(conexion, codLibro,
						codTipoRegist, codTipoInconsis, numAjustePosterior, codUsuRegis, fecRegis);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return migrarACasillaInconsLibro;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The period parameter is named periodo here and is used both to select the connection and as
	 * a DAO argument.
	 */
	@Override
	public Integer totalRegistroCasillaList(String numRuc, String periodo, String codEstado) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			// Starts at 0, so a missing connection reports zero records. Otherwise the DAO's
			// Integer is returned as is, with no mapping like the one in
			// obtenerCantidadDetCasillaInc.
			Integer totalRegistroCasillaList = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try
			{
			if (conexion != null)
			{
				totalRegistroCasillaList = propuestaCasillaRCEDAO.totalRegistroCasillaList(conexion, numRuc,periodo, codEstado);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return totalRegistroCasillaList;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same counting pattern as totalRegistroCasillaList, calling a different DAO total with the
	 * same three arguments.
	 */
	@Override
	public Integer totalRegistroCasPropDet(String numRuc, String periodo, String codEstado) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			Integer totalRegistroCasPropDet = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try
			{
			if (conexion != null)
			{
				totalRegistroCasPropDet = propuestaCasillaRCEDAO.totalRegistroCasPropDet(conexion, numRuc ,periodo ,codEstado);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return totalRegistroCasPropDet;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Deletes by RUC, period and state. ExceptionArchivos and ExceptionBD are rewrapped, and the
	 * flag stays false without a connection.
	 */
	@Override
	public boolean eliminarCasillaComprobantes(String numRuc, String perTributario, String codEstado)
			throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminarCasillaComprobantes = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminarCasillaComprobantes = propuestaCasillaRCEDAO.eliminarCasillaComprobantes(conexion, numRuc,perTributario,codEstado);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminarCasillaComprobantes;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * maxPageInconxcasilla is forwarded as a String, so any paging limit is interpreted by the
	 * DAO.
	 */
	@Override
	public List<CompLibroRCE> buscarCasillaDet(String numRuc, String perPeriTributa, String numCasilla, String codTipoCDP, String maxPageInconxcasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			List<CompLibroRCE> lista = new ArrayList<>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarCasillaDet(conexion, numRuc, perPeriTributa, numCasilla, codTipoCDP, maxPageInconxcasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Count per casilla, starting at 0 for the no-connection case. Otherwise the DAO's value is
	 * returned unchanged.
	 */
	@Override
	public Integer totalRegistroXcasilla(String numRuc, String perPeriTributa, String numCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			Integer totalRegistroXcasilla = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				totalRegistroXcasilla = propuestaCasillaRCEDAO.totalRegistroXcasilla(conexion, numRuc, perPeriTributa, numCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return totalRegistroXcasilla;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inconsistency count per casilla, built the same way as totalRegistroXcasilla.
	 */
	@Override
	public Integer totalRegistroXcasillaInconsis(String numRuc, String perPeriTributa, String numCasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			Integer totalRegistroXcasillaInconsis = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try
			{
			if (conexion != null)
			{
				totalRegistroXcasillaInconsis = propuestaCasillaRCEDAO.totalRegistroXcasillaInconsis(conexion, numRuc,perPeriTributa, numCasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
			return totalRegistroXcasillaInconsis;
		} catch (ExceptionArchivos | ExceptionBD e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * From here to the end of the class, each method catches every Exception, not just
	 * ExceptionArchivos and ExceptionBD. A permission or runtime exception raised inside therefore
	 * also arrives as ExceptionBD.
	 */
	@Override
	public List<CasProIncRCE> buscarCasillaIncon(String numRuc, String perTributario, String numCasilla, String maxPageInconxcasilla) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			List<CasProIncRCE> lista = new ArrayList<>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				lista = propuestaCasillaRCEDAO.buscarCasillaIncon(conexion, numRuc, perTributario, numCasilla, maxPageInconxcasilla);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return lista;
		} catch (Exception e)
		{
			// Wraps whatever was thrown, so the declared ExceptionSinPermiso never leaves this
			// method directly.
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Deletes by RUC and period only. The flag stays false when no connection is obtained.
	 */
	@Override
	public boolean eliminarCasillaList(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminado = propuestaCasillaRCEDAO.eliminarCasillaList(conexion, numRuc, perTributario);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminado;
		} catch (Exception e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Two-argument delete whose name differs by one letter from eliminarCasillaListInconsis. That
	 * method narrows by the three Cdp arguments and catches only the two checked types.
	 */
	@Override
	public boolean eliminarCasillaListInconsist(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminado = propuestaCasillaRCEDAO.eliminarCasillaListInconsist(conexion, numRuc, perTributario);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminado;
		} catch (Exception e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same broad-catch delete pattern, applied through the DAO's eliminarCasillaListAux.
	 */
	@Override
	public boolean eliminarCasillaListAux(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminado = propuestaCasillaRCEDAO.eliminarCasillaListAux(conexion, numRuc, perTributario);

			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminado;
		} catch (Exception e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same pattern, calling the DAO's eliminarPropCompActCasilla with RUC and period.
	 */
	@Override
	public boolean eliminarPropCompActCasilla(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
		
			boolean eliminado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminado = propuestaCasillaRCEDAO.eliminarPropCompActCasilla(conexion, numRuc, perTributario);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminado;
		} catch (Exception e)
		{
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Two-argument overload of eliminarCasillaIncon. Which overload runs is chosen at compile time
	 * by argument count, and this one wraps every Exception as ExceptionBD.
	 */
	@Override
	public boolean eliminarCasillaIncon(String numRuc, String perTributario) throws ExceptionBD, ExceptionSinPermiso
	{
		try
		{
			boolean eliminado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try
			{
			if (conexion != null)
			{
				eliminado = propuestaCasillaRCEDAO.eliminarCasillaIncon(conexion, numRuc, perTributario);
			}
			} finally
			{
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return eliminado;
		} catch (Exception e)
		{
			throw new ExceptionBD(e);
		}
	}

}
