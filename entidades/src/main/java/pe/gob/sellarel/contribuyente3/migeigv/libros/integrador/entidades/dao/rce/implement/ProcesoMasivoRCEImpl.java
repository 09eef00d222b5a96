/*
 * Runs mass-process DAO calls for RCE inside a connection lifecycle. A tax period picks a user
 * connection from the shared ManejadorConexion singleton. The query runs on
 * ProcesoMasivoRCEDAO.INSTANCE only when that connection is non-null, and a finally block hands
 * the connection back with the same period. Without a connection, each method returns a fallback
 * instead of failing: an empty list, null, false, 0 or an empty string. upsertProcMasResumen
 * chains a read and a write on one connection, and obtenerListadoArchivoPersonalizado is the only
 * method that can work on a connection the caller supplies.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.ProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Facade over ProcesoMasivoRCEDAO. Each method opens a user connection chosen by the period
 * argument, delegates to the DAO, then closes it with the same period, so that period must be the
 * one used to open it.
 */
public class ProcesoMasivoRCEImpl extends Sentencias<ProcMasivo> implements IProcesoMasivoRCEDAO, Serializable {
	private static final long serialVersionUID = 1274516333209950922L;
	private static final Logger LOGGER = Logger.getLogger(ProcesoMasivoRCEImpl.class);

	/**
	 * Shared DAO singleton that holds the queries; this class keeps no per-call state in fields,
	 * and every DAO call receives its connection as an argument.
	 */
	private final ProcesoMasivoRCEDAO procesoMasivoDAO;

	public ProcesoMasivoRCEImpl() {
		// Hands the Sentencias base a new ProcMasivo instance, although most methods here exchange
		// ProcMasivoRCE and ProcMasResRCE beans.
		super(new ProcMasivo());
		this.procesoMasivoDAO = ProcesoMasivoRCEDAO.INSTANCE;
	}

	@Override
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivo(String numRuc, String periodoTributaria) throws ExceptionBD {
		try {
			// Starts as an empty mutable list so the no-connection path returns empty rather than
			// null; the DAO's list replaces this object rather than filling it.
			List<ProcMasivoRCE> lista = new ArrayList<>();
			// If no connection is obtained, the DAO is skipped and the empty list is returned
			// instead of an error.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			// The inner try exists only to guarantee the close; exceptions raised inside still
			// reach the outer catch to be wrapped.
			try {
				if (conexion != null) {
					lista = procesoMasivoDAO.obtenerListadoProcesoMasivo(conexion, numRuc, periodoTributaria);
				}
			} finally {
				// The close call runs with the same period even when conexion is null, and also
				// when the DAO throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// ExceptionArchivos and ExceptionSinPermiso are all rewrapped as ExceptionBD, so
			// callers see a single exception type.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<ProcMasivoRCE> obtenerListadoProcesoMasivoFiltro(String numRuc, String iniPeriodo, String finPeriodo,
			String numTicket) throws ExceptionBD, SQLException {
		try {
			List<ProcMasivoRCE> lista = new ArrayList<>();
			// The connection comes from iniPeriodo only, so a range from iniPeriodo to finPeriodo
			// is read through the start period's connection.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(iniPeriodo);
			try {
				if (conexion != null) {
					lista = procesoMasivoDAO.obtenerListadoProcesoMasivoFiltro(conexion, numRuc, iniPeriodo, finPeriodo,
							numTicket);
				}
			} finally {
				// Closes with iniPeriodo to match the period that opened the connection;
				// finPeriodo plays no part in the connection lifecycle.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, iniPeriodo);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer insertar(ProcMasivoRCE procMasivo, String periodo) throws ExceptionBD, SQLException {
		try {
			// Stays null when no connection is available; callers must handle a null count.
			Integer insertar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					insertar = procesoMasivoDAO.insertar(conexion, procMasivo);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}

	}

	@Override
	public ProcMasResRCE obtenerProcesoMasivoRes(String numRuc, String periodo, String numTicket) throws ExceptionBD {
		try {
			ProcMasResRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obj = procesoMasivoDAO.obtenerProcesoMasivoRes(conexion, numRuc, periodo, numTicket);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public ProcMasivoRCE obtenerEstadoArchivoPersonalizado(String numRuc, String numTicket, String periodoTributario)
			throws ExceptionBD {
		try {
			ProcMasivoRCE obj = null;
			// The period picks the connection but is not passed to the DAO query, which filters
			// only by RUC and ticket.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributario);
			try {
				if (conexion != null) {
					obj = procesoMasivoDAO.obtenerEstadoArchivoPersonalizado(conexion, numRuc, numTicket);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer actualizarProceso(ProcMasivoRCE procMasivo, String periodo) throws ExceptionBD, SQLException {
		try {
			Integer actualizarProceso = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// The DAO takes the bean first and the connection second here, the reverse of
					// the other DAO calls in this class.
					actualizarProceso = procesoMasivoDAO.actualizarProceso(procMasivo, conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return actualizarProceso;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer insertarProcMasResumen(ProcMasResRCE procMasRes, String perPeriodoTributario) throws ExceptionBD {
		try {
			Integer insertarProcMasResumen = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertarProcMasResumen = procesoMasivoDAO.insertarProcMasResumen(conexion, procMasRes);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertarProcMasResumen;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public ProcMasivoRCE obtenerProcesoPersonalizado(String codLibro, String numRuc, String periodo, String codProceso)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			ProcMasivoRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obj = procesoMasivoDAO.obtenerProcesoPersonalizado(conexion, codLibro, numRuc, periodo, codProceso);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// Although ExceptionSinPermiso is in the throws clause, one raised while connecting or
			// querying reaches the caller wrapped as ExceptionBD.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarProcesoPersonalizado(String codLibro, String numRuc, String periodo, String codProceso)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// False covers both "nothing deleted" and "no connection".
			boolean eliminarProcesoPersonalizado = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					eliminarProcesoPersonalizado = procesoMasivoDAO.eliminarProcesoPersonalizado(conexion, codLibro,
							numRuc, periodo, codProceso);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return eliminarProcesoPersonalizado;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<ProcMasivoRCE> obtenerPorProceso(String numRuc, String periodo, String codProceso) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// The empty list again stands for no connection; with a connection, the DAO's list is
			// returned directly.
			List<ProcMasivoRCE> lista = new ArrayList<>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					lista = procesoMasivoDAO.obtenerPorProceso(conexion, numRuc, periodo, codProceso);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public String obtenerUltimoTicketMigrado(String perPeriodoTributario) throws ExceptionBD {
		try {
			// An empty string means no connection; callers cannot tell it apart from a DAO result
			// that is empty.
			String ticket = "";
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// The DAO query receives no period or RUC; the period only decides which
					// connection's data is read.
					ticket = procesoMasivoDAO.obtenerUltimoTicketMigrado(conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return ticket;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public String obtenerUltimoTicketMigradoPorProceso(String perPeriodoTributario, String codProceso)
			throws ExceptionBD {
		try {
			// Same empty-string fallback as obtenerUltimoTicketMigrado; codProceso is the only
			// value passed to the DAO besides the connection.
			String ticket = "";
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					ticket = procesoMasivoDAO.obtenerUltimoTicketMigradoPorProceso(conexion, codProceso);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return ticket;
		} catch (Exception e) {
			// Unlike the other methods, this catches every Exception, runtime ones included, and
			// wraps it with a message built by the inherited getLoggerFallido; an ExceptionBD
			// thrown inside is wrapped a second time.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	@Override
	public String obtenerUltimoTicketValidado(String perPeriodoTributario) throws ExceptionBD {
		try {
			String ticket = "";
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// Mirrors obtenerUltimoTicketMigrado but calls a different DAO query; with no
					// connection the empty string is returned.
					ticket = procesoMasivoDAO.obtenerUltimoTicketValidado(conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return ticket;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public int actualizarEstadoProcesoMasivo(Map<String, String> queryString) throws ExceptionBD {
		try {
			// 0 is also the no-connection result, so a 0 return does not by itself show that the
			// update ran.
			int actualizar = 0;
			// The period is read from the map under the key "perPeriodoTributario"; if that key is
			// missing, null is passed to the connection lookup.
			String perPeriodoTributario = queryString.get("perPeriodoTributario");
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// The whole map, period key included, goes to the DAO; a null map throws a
					// NullPointerException at the get above, which is outside the caught types.
					actualizar = procesoMasivoDAO.actualizarEstadoProcesoMasivo(conexion, queryString);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return actualizar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public ProcMasivoRCE obtenerDetalleArchivoPersonalizado(String numRuc, String perTributario, String numTicket)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			ProcMasivoRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				if (conexion != null) {
					// Unlike obtenerEstadoArchivoPersonalizado, the period here is passed to the
					// DAO as well, alongside RUC and ticket.
					obj = procesoMasivoDAO.obtenerDetalleArchivoPersonalizado(conexion, numRuc, perTributario, numTicket);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public ProcMasivoRCE obtenerProcesoEnvioPortal(String numRuc, String perTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			ProcMasivoRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				if (conexion != null) {
					// Selection is by RUC and period only; with no ticket or process code, any
					// choice among several matching rows is made by the DAO.
					obj = procesoMasivoDAO.obtenerProcesoEnvioPortal(conexion, numRuc, perTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public ProcMasivoRCE obtenerProcesoEnvioPortal_AjustePosterior(String numRuc, String perTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			ProcMasivoRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				if (conexion != null) {
					// Takes the same inputs as obtenerProcesoEnvioPortal but runs a separate DAO
					// query, so results can differ for identical arguments.
					obj = procesoMasivoDAO.obtenerProcesoEnvioPortal_AjustePosterior(conexion, numRuc, perTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Read-then-write on a single connection: inserts the summary when no row exists for RUC,
	 * period and ticket, otherwise updates the imported receipts. The two steps are separate
	 * calls, so concurrent callers can both see no row.
	 */
	@Override
	public Integer upsertProcMasResumen(ProcMasResRCE procMasRes) throws ExceptionBD {
		try {
			// A null procMasRes fails with a NullPointerException at the period lookup below; it
			// is not among the caught types and propagates unwrapped.
			Integer result = null;
			// The connection period is taken from the bean itself, so per_peri_tributa must be set
			// before calling.
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuario(procMasRes.getPer_peri_tributa());
			try {
				if (conexion != null) {
					// The lookup and the write share this one connection, and the key for the
					// lookup comes entirely from the bean: RUC, period and ticket.
					ProcMasResRCE existente = procesoMasivoDAO.obtenerProcesoMasivoRes(conexion,
							procMasRes.getNum_ruc(), procMasRes.getPer_peri_tributa(),
							procMasRes.getNum_ticket());

					// existente is only tested for null; its contents are never merged into
					// procMasRes, so the update is built from the caller's bean values.
					if (existente == null) {
						result = procesoMasivoDAO.insertarProcMasResumen(conexion, procMasRes);
					} else {
						// The update result goes into the same variable as the insert count, so
						// the caller gets the count of whichever DAO call ran.
						result = procesoMasivoDAO.actualizarComprobantesImportadosPersonalizado(conexion,
								procMasRes);
					}
				}
			} finally {
				// The period is read from the bean again at close time, so per_peri_tributa must
				// stay unchanged while the DAO calls run for the close to match the open.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion,
						procMasRes.getPer_peri_tributa());
			}
			return result;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Uses the caller's connection when one is given and never closes it. When null, it opens one
	 * for "RVIE" with the global period; that connection is not closed here either.
	 */
	@Override
	public List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection conexion) throws ExceptionBD {
		try {
			// A null argument makes the method obtain its own connection, keyed by ProcMasivo,
			// "RVIE" and the static VariablesGlobales.periodo, so the result depends on that
			// shared global being set first.
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ProcMasivo.class, "RVIE",
						VariablesGlobales.periodo);
			}
			// No null check follows, so whatever getConexion returns, including null, is handed to
			// the DAO as is.
			return procesoMasivoDAO.obtenerListadoArchivoPersonalizado(conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
