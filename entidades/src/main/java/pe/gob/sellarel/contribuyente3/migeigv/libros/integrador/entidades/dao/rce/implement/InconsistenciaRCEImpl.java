/*
 * Lets callers use the inconsistency DAO without handling connections. Each public method obtains
 * a user Connection from ManejadorConexion keyed by its period argument, calls the matching
 * InconsistenciaRCEDAO method when that connection is non-null, and closes the connection in a
 * finally block with the same period. The only state is the shared DAO reference, so no method
 * here needs another to run first. When no connection comes back, each non-void method returns its
 * starting value unchanged: 0, false, null or an empty list, depending on the method. Failures are
 * rethrown as ExceptionBD. Some methods catch only ExceptionArchivos and ExceptionBD, while others
 * catch every Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.InconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Facade over the singleton InconsistenciaRCEDAO. Every method opens a user connection chosen by
 * the tax period, delegates one call, closes that connection with the same period, and rethrows
 * checked failures as ExceptionBD.
 */
public class InconsistenciaRCEImpl implements IInconsistenciaRCEDAO {

	/**
	 * Set once in the constructor and only read afterwards. Every method below routes its single
	 * database call through this reference, including the export methods that pass no connection
	 * to it.
	 */
	private InconsistenciaRCEDAO inconsistenciaRCEDAO;

	/**
	 * Holds the shared DAO instance, so all facades of this type delegate to the same object.
	 */
	public InconsistenciaRCEImpl() {
		// INSTANCE is read on each construction, so facades created at different times share one
		// DAO object, and this class keeps no other per-instance data.
		inconsistenciaRCEDAO = InconsistenciaRCEDAO.INSTANCE;
	}

	/**
	 * Counts inconsistencies that match the filters. Returns 0 when no connection is obtained for
	 * the period, so callers cannot tell "no rows" from "no connection".
	 */
	@Override
	public Integer totalListadoInconsistencias(String numRuc, String periodoTributaria, String fechaInicioEmision,
			String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente, String codTipoCdp,
			String numSerie, String numCdp, String codCar, String origen) throws ExceptionBD, ExceptionSinPermiso {
		// Starts as 0 rather than null, so the Integer returned is non-null unless the DAO call
		// itself returns null.
		Integer total = 0;
		// Declared outside both try blocks so the finally can reach it. If obtenerConexionUsuario
		// throws, the inner try is never entered and no close is attempted.
		Connection conexion = null;
		try {
			// The period picks which user connection is opened. The same period must be passed
			// when closing, or the close may target a different connection.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			// The inner try opens only after the connection request has returned. The finally
			// therefore pairs one close with each completed obtain, even one that returned null.
			try {
				// When the manager returns null the DAO is skipped, but the finally still calls
				// the close, with a null connection and the same period.
				if (conexion != null) {
					total = inconsistenciaRCEDAO.totalListadoInconsistencias(conexion, numRuc, periodoTributaria,
							fechaInicioEmision, fechaFinEmision, codIncons, nroDocumentoAdquiriente, codTipoCdp, numSerie,
							numCdp, codCar, origen);
				}
			} finally {
				// The close runs whether the DAO call returns normally or throws.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			// ExceptionArchivos and ExceptionBD are both wrapped, so callers only see ExceptionBD
			// or ExceptionSinPermiso.
			throw new ExceptionBD(e);
		}
		// ExceptionSinPermiso is not in this method's catch, so it propagates unchanged, and so do
		// unchecked exceptions. Only ExceptionArchivos and ExceptionBD are rewrapped before this
		// line is reached.
		return total;
	}

	/**
	 * Returns whatever String the DAO builds from the filters. Stays null when no connection is
	 * obtained.
	 */
	@Override
	public String exportarListadoInconsistenciasQuery(String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCompro, String numSerie, String numCdp) throws ExceptionBD, ExceptionSinPermiso {
		// Unlike the count method, which falls back to 0, this String has no non-null default.
		// Code that consumes the export must handle null.
		String exportar = null;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Passes codTipoCompro in the slot where the listing methods pass codTipoCdp.
					// It has no codCar or origen filters, so the argument list ends at numCdp.
					exportar = inconsistenciaRCEDAO.exportarListadoInconsistenciasQuery(conexion, numRuc, periodoTributaria,
							fechaInicioEmision, fechaFinEmision, codIncons, nroDocumentoAdquiriente, codTipoCompro,
							numSerie, numCdp);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			// An ExceptionBD raised by the DAO is wrapped again, so the original becomes the cause
			// of a new ExceptionBD, one level deeper.
			throw new ExceptionBD(e);
		}
		// Whatever String the DAO built is returned unchanged. This method neither checks nor
		// trims it.
		return exportar;
	}

	/**
	 * Paged listing. pag and rows are passed through untouched. Returns an empty list, never null,
	 * when no connection is obtained.
	 */
	@Override
	public List<InconsistRCE> obtenerListadoInconsistencias(String numRuc, String periodoTributaria,
			String fechaInicioEmision, String fechaFinEmision, String codIncons, String nroDocumentoAdquiriente,
			String codTipoCdp, String numSerie, String numCdp, String codCar, String origen, int pag, int rows)
			throws ExceptionBD, ExceptionSinPermiso {
		// This fresh empty ArrayList is replaced by the DAO's list when a connection exists. The
		// caller then receives the DAO's own list object, because this method makes no copy.
		List<InconsistRCE> obtener = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Example: pag 2 and rows 20 reach the DAO as 2 and 20. No offset or bounds
					// check is computed in this method, so zero or negative values pass through as
					// well.
					obtener = inconsistenciaRCEDAO.obtenerListadoInconsistencias(conexion, numRuc, periodoTributaria,
							fechaInicioEmision, fechaFinEmision, codIncons, nroDocumentoAdquiriente, codTipoCdp, numSerie,
							numCdp, codCar, origen, pag, rows);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		// If the DAO returns null, null is returned here despite the empty-list start value.
		return obtener;
	}

	/**
	 * Deletes inconsistencies for the CARs in listaCodCars, a single String passed as is. Returns
	 * false when no connection is obtained.
	 */
	@Override
	public boolean eliminarInconsitencia(String numRuc, String periodoTributaria, String listaCodCars,
			String codInconsistencia, String numTicket, String codOrigen) throws ExceptionBD, ExceptionSinPermiso {
		// Stays false unless the DAO reports true, so false covers both a DAO false and a call
		// that was skipped.
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// listaCodCars, codInconsistencia, numTicket and codOrigen reach the DAO in
					// the order received. The CAR list is not split or validated here.
					eliminar = inconsistenciaRCEDAO.eliminarInconsitencia(conexion, numRuc, periodoTributaria, listaCodCars,
							codInconsistencia, numTicket, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Bulk insert of the given elements on one connection. Returns false when no connection is
	 * obtained.
	 */
	@Override
	public boolean agregarMasivo(List<InconsistRCE> elementos, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean agregar = false;
		Connection conexion = null;
		try {
			// Only the period selects the connection. The elements are not inspected, so an empty
			// or null list is still handed to the DAO unchanged.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// The whole list goes through one DAO call on one connection. This method
					// issues no commit or rollback of its own.
					agregar = inconsistenciaRCEDAO.agregarMasivo(conexion, elementos);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return agregar;
	}

	/**
	 * Moves rows of one CAR from codOrigenActual to codOrigenNuevo, stamping the editing user and
	 * date.
	 */
	@Override
	public boolean editaCodOrigenPorCar(String numRuc, String periodoTributaria, String codCar, String codOrigenActual,
			String codOrigenNuevo, String userEdit, String fecUserEdit) throws ExceptionBD, ExceptionSinPermiso {
		boolean editar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// userEdit and fecUserEdit are forwarded as plain Strings, with no parsing or
					// format check of the date in this method.
					editar = inconsistenciaRCEDAO.editaCodOrigenPorCar(conexion, numRuc, periodoTributaria, codCar,
							codOrigenActual, codOrigenNuevo, userEdit, fecUserEdit);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return editar;
	}

	/**
	 * Returns an empty list, not null, when no connection is obtained.
	 */
	@Override
	public List<InconsistRCE> buscarPorCar(String numRuc, String periodoTributaria, String codOrigen, String codCar)
			throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> buscar = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// The DAO receives codOrigen before codCar, the same order as this method's
					// own parameters, so no reordering is involved.
					buscar = inconsistenciaRCEDAO.buscarPorCar(conexion, numRuc, periodoTributaria, codOrigen, codCar);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * Paged search. page and perPage go straight to the DAO.
	 */
	@Override
	public List<InconsistRCE> buscarPorComprobante(String numRuc, String periodoTributaria, String codOrigen,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante,
			int page, int perPage) throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> buscar = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Thirteen String filters plus page and perPage are forwarded in declaration
					// order. montoDesde and montoHasta stay Strings, so no numeric range check
					// happens before the DAO.
					buscar = inconsistenciaRCEDAO.buscarPorComprobante(conexion, numRuc, periodoTributaria, codOrigen,
							montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente,
							codTipoCDP, serie, numCp, codEstadoComprobante, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * Same filters as buscarPorComprobante but without codOrigen, and returns InconsLibroRCE rows.
	 */
	@Override
	public List<InconsLibroRCE> buscarPorComprobanteLibro(String numRuc, String periodoTributaria, String montoDesde,
			String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante,
			int page, int perPage) throws ExceptionBD, ExceptionSinPermiso {
		List<InconsLibroRCE> buscar = new ArrayList<InconsLibroRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// The argument order matches this method's own parameters. Unlike
					// totalRegistros there is no codOrigen to move, because this variant takes
					// none.
					buscar = inconsistenciaRCEDAO.buscarPorComprobanteLibro(conexion, numRuc, periodoTributaria, montoDesde,
							montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP,
							serie, numCp, codEstadoComprobante, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * Deletes by the CAR list and origin.
	 */
	@Override
	public boolean eliminarInconsitenciaPorCar(String numRuc, String periodoTributaria, String listaCodCars,
			String codOrigen) throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Unlike eliminarInconsitencia, no codInconsistencia or numTicket is passed.
					// The DAO is filtered only by taxpayer, period, the CAR list and origin.
					eliminar = inconsistenciaRCEDAO.eliminarInconsitenciaPorCar(conexion, numRuc, periodoTributaria,
							listaCodCars, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Deletes casilla rows by the CAR list and origin.
	 */
	@Override
	public boolean eliminarCasillaInconsPorCar(String numRuc, String periodoTributaria, String listaCodCars,
			String codOrigen) throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Takes the same arguments as eliminarInconsitenciaPorCar. Each of the two
					// methods obtains and closes its own connection, and this class offers no call
					// that runs both on one connection.
					eliminar = inconsistenciaRCEDAO.eliminarCasillaInconsPorCar(conexion, numRuc, periodoTributaria,
							listaCodCars, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Updates the origin of one CAR and records the modifying user and date.
	 */
	@Override
	public boolean editarPorOrigen(String numRuc, String periodoTributaria, String codCar, String codOrigen,
			String codUsuModif, String fecModif) throws ExceptionBD, ExceptionSinPermiso {
		boolean editar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// codUsuModif and fecModif are forwarded unchanged. Unlike
					// editaCodOrigenPorCar, this takes a single codOrigen rather than a current
					// and a new one.
					editar = inconsistenciaRCEDAO.editarPorOrigen(conexion, numRuc, periodoTributaria, codCar, codOrigen,
							codUsuModif, fecModif);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return editar;
	}

	/**
	 * Deletes every inconsistency of the taxpayer and period for one origin.
	 */
	@Override
	public boolean eliminarInconsitenciaPorOrigen(String numRuc, String periodoTributaria, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Only taxpayer, period and codOrigen scope this delete. No CAR list narrows
					// it.
					eliminar = inconsistenciaRCEDAO.eliminarInconsitenciaPorOrigen(conexion, numRuc, periodoTributaria,
							codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * The DAO takes codOrigen ahead of montoDesde, which differs from this method's own parameter
	 * order. Keep that order when editing the call.
	 */
	@Override
	public Integer totalRegistros(String numRuc, String periodoTributaria, String montoDesde, String montoHasta,
			String codOrigen, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws ExceptionBD, ExceptionSinPermiso {
		// Stays 0 when the connection is missing, so a zero count does not by itself show that the
		// query ran.
		Integer total = 0;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				// Example: totalRegistros(ruc, per, "10", "50", "X", ...) reaches the DAO as
				// (conexion, ruc, per, "X", "10", "50", ...). Passing the arguments in this
				// method's own order would send the origin in the minimum-amount slot.
				if (conexion != null) {
					// Arguments are reordered here, so codOrigen comes before montoDesde.
					total = inconsistenciaRCEDAO.totalRegistros(conexion, numRuc, periodoTributaria, codOrigen, montoDesde,
							montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP,
							serie, numCp, codEstadoComprobante);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return total;
	}

	/**
	 * Counterpart of totalRegistros without codOrigen.
	 */
	@Override
	public Integer totalRegistrosLibro(String numRuc, String periodoTributaria, String montoDesde, String montoHasta,
			String fecEmisionIni, String fecEmisionFin, String codInconsistencia, String numDocAdquiriente,
			String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws ExceptionBD, ExceptionSinPermiso {
		// Same 0 fallback as totalRegistros, which covers both a missing connection and a DAO
		// count of zero.
		Integer total = 0;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// With no codOrigen, the arguments follow this method's parameter order
					// exactly, so no reordering applies here.
					total = inconsistenciaRCEDAO.totalRegistrosLibro(conexion, numRuc, periodoTributaria, montoDesde,
							montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP,
							serie, numCp, codEstadoComprobante);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return total;
	}

	/**
	 * Lists all inconsistencies of the period for one origin.
	 */
	@Override
	public List<InconsistRCE> listaInconsistenciaPorPeriodo(String numRuc, String periodoTributaria, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> listar = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// No paging arguments are passed, so the DAO's whole result for the period and
					// origin comes back as one list.
					listar = inconsistenciaRCEDAO.listaInconsistenciaPorPeriodo(conexion, numRuc, periodoTributaria,
							codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return listar;
	}

	/**
	 * Declared to throw Exception, but the catch below wraps any Exception, runtime ones included,
	 * into ExceptionBD.
	 */
	@Override
	public String exportarPorComprobante(String numRuc, String periodoTributaria, String codOrigen, String montoDesde,
			String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws Exception {
		String exportar = null;
		Connection conexion = null;
		try {
			// The connection is still obtained and checked for null. That check decides whether
			// the export runs at all, even though the DAO call below does not receive the
			// connection.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// This DAO method is called without the connection. The connection opened above is
					// only obtained and then closed around the call.
					exportar = inconsistenciaRCEDAO.exportarPorComprobante(numRuc, periodoTributaria, codOrigen, montoDesde,
							montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP,
							serie, numCp, codEstadoComprobante);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			// An exception from the close in the finally also lands here and is wrapped. If the
			// DAO call had already thrown, the close's exception is the one that arrives.
			throw new ExceptionBD(e);
		}
		return exportar;
	}

	/**
	 * Same wrapping as exportarPorComprobante: any Exception leaves as ExceptionBD.
	 */
	@Override
	public String exportarTotalesPorComprobante(String numRuc, String periodoTributaria, String codOrigen,
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String codInconsistencia,
			String numDocAdquiriente, String codTipoCDP, String serie, String numCp, String codEstadoComprobante)
			throws Exception {
		String exportar = null;
		Connection conexion = null;
		try {
			// Takes the same thirteen String filters as exportarPorComprobante in the same order.
			// Only the DAO method called differs.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Called without the connection, like exportarPorComprobante.
					exportar = inconsistenciaRCEDAO.exportarTotalesPorComprobante(numRuc, periodoTributaria, codOrigen,
							montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente,
							codTipoCDP, serie, numCp, codEstadoComprobante);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
		return exportar;
	}

	/**
	 * Catches every Exception, so runtime errors from the DAO also reach callers as ExceptionBD.
	 */
	@Override
	public List<InconsLibroRCE> buscarInconsisLibro(String numRuc, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		List<InconsLibroRCE> buscar = new ArrayList<InconsLibroRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Only taxpayer and period are passed, with no origin or paging filter.
					buscar = inconsistenciaRCEDAO.buscarInconsisLibro(conexion, numRuc, periodoTributaria);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			// ExceptionSinPermiso falls under this catch, so it leaves as ExceptionBD even though
			// the throws clause also names it.
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * The DAO call receives no connection. Any Exception is rethrown as ExceptionBD.
	 */
	@Override
	public String exportarPorMonto(String numRuc, String periodoTributaria, String codLibro) throws Exception {
		String exportar = null;
		Connection conexion = null;
		try {
			// If the manager returns null, exportar stays null and the DAO export is not
			// attempted.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// codLibro is the only filter beyond taxpayer and period, and no connection is
					// handed over.
					exportar = inconsistenciaRCEDAO.exportarPorMonto(numRuc, periodoTributaria, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
		return exportar;
	}

	/**
	 * Same shape as exportarPorMonto, for totals.
	 */
	@Override
	public String exportarTotalesPorMonto(String numRuc, String periodoTributaria, String codLibro) throws Exception {
		String exportar = null;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Uses the same three Strings as exportarPorMonto and likewise gives the DAO
					// no connection.
					exportar = inconsistenciaRCEDAO.exportarTotalesPorMonto(numRuc, periodoTributaria, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
		return exportar;
	}

	/**
	 * The connection and the close use perPeriTributa as the period.
	 */
	@Override
	public boolean insertarInconsistLibro(String numRuc, String perPeriTributa, String codTipoRegist,
			String numAjustePosterior, String codOrigen, String codUsuRegis, String fecRegis)
			throws ExceptionBD, ExceptionSinPermiso {
		// false is returned both when no connection is obtained and when the DAO reports false.
		boolean insertar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
				if (conexion != null) {
					// codTipoRegist is not among the values passed to the DAO here.
					insertar = inconsistenciaRCEDAO.insertarInconsistLibro(conexion, numRuc, perPeriTributa,
							numAjustePosterior, codOrigen, codUsuRegis, fecRegis);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return insertar;
	}

	/**
	 * Returns an empty list when no connection is obtained.
	 */
	@Override
	public List<InconsistRCE> buscarPorMonto(String numRuc, String periodoTributaria, String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> buscar = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Read counterpart of exportarPorMonto with the same three filters, except
					// that this call does pass the connection to the DAO.
					buscar = inconsistenciaRCEDAO.buscarPorMonto(conexion, numRuc, periodoTributaria, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * Delegates to eliminarPorOrigenInconsLibro. The DAO method name differs from this one.
	 */
	@Override
	public boolean eliminarpPorCodOrigenInconsLibro(String numRuc, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Only numRuc and periodoTributaria scope this call. No origin value is passed
					// to the DAO.
					eliminar = inconsistenciaRCEDAO.eliminarPorOrigenInconsLibro(conexion, numRuc, periodoTributaria);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * listaCodCars and listaCodInconsistencia are Strings handed to the DAO as is.
	 */
	@Override
	public boolean eliminarInconsitenciaPorCodInconsistencia(String numRuc, String periodoTributaria,
			String listaCodCars, String listaCodInconsistencia, String numTicket, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Matches eliminarInconsitencia except that a list of inconsistency codes
					// replaces the single code. The argument order is otherwise the same.
					eliminar = inconsistenciaRCEDAO.eliminarInconsitenciaPorCodInconsistencia(conexion, numRuc,
							periodoTributaria, listaCodCars, listaCodInconsistencia, numTicket, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Bulk insert of casilla rows. Returns false when no connection is obtained.
	 */
	@Override
	public boolean insertMasivoCasillaIncosis(List<CasillaIncon> lista, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean insertar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// As with agregarMasivo, only the connection and the list reach the DAO. The
					// period is used just to open and close.
					insertar = inconsistenciaRCEDAO.insertMasivoCasillaIncosis(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return insertar;
	}

	/**
	 * Deletes by period and codLibro.
	 */
	@Override
	public boolean eliminarPorMigraInconsis(String numRuc, String perPeriTributa, String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
				if (conexion != null) {
					// codLibro narrows the delete besides taxpayer and period.
					eliminar = inconsistenciaRCEDAO.eliminarPorMigraInconsis(conexion, numRuc, perPeriTributa, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Deletes casilla rows by taxpayer and period.
	 */
	@Override
	public boolean eliminarPorMigraCasillaInconsis(String numRuc, String perPeriTributa)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
				if (conexion != null) {
					// Unlike eliminarPorMigraInconsis there is no book code, so the scope is
					// taxpayer and period only.
					eliminar = inconsistenciaRCEDAO.eliminarPorMigraCasillaInconsis(conexion, numRuc, perPeriTributa);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * The Connection parameter is required by the interface. The body works on a connection it
	 * opens itself.
	 */
	@Override
	public List<InconsistRCE> listaInconsistenciaPorTipo(Connection conexion, String numRuc, String periodoTributaria,
			String tipoInconsistencia, String origen) throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> listar = new ArrayList<InconsistRCE>();
		try {
			// the connection received is replaced by one opened for the period
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					listar = inconsistenciaRCEDAO.listaInconsistenciaPorTipo(conexion, numRuc, periodoTributaria,
							tipoInconsistencia, origen);
				}
			} finally {
				// The close receives the connection opened above, not the one the caller passed.
				// The caller's connection is not closed by this method.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return listar;
	}

	/**
	 * Bulk origin update for the whole list, on one connection.
	 */
	@Override
	public boolean editarPorOrigenMasivo(List<InconsistRCE> listaInconsistencias, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean editar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// No RUC or period is passed alongside the list. The DAO gets only the
					// connection and the elements, and no commit or rollback is issued here.
					editar = inconsistenciaRCEDAO.editarPorOrigenMasivo(conexion, listaInconsistencias);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return editar;
	}

	/**
	 * Wraps any Exception, runtime ones included, into ExceptionBD.
	 */
	@Override
	public List<InconsistRCE> buscarInconsisReporte(String numRuc, String periodoTributaria, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		List<InconsistRCE> buscar = new ArrayList<InconsistRCE>();
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Uses the same three filters as listaInconsistenciaPorPeriodo, but this
					// method's catch takes every Exception.
					buscar = inconsistenciaRCEDAO.buscarInconsisReporte(conexion, numRuc, periodoTributaria, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
		return buscar;
	}

	/**
	 * The DAO receives only the connection. The period serves just to choose which connection to
	 * open.
	 */
	@Override
	public boolean eliminarCasillaInconsLibro(String perPeriTributa) throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
				if (conexion != null) {
					// The result stays false when no connection is obtained, the same outcome as a
					// DAO false.
					eliminar = inconsistenciaRCEDAO.eliminarCasillaInconsLibro(conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * Inserts one casilla row for the taxpayer, period, book and adjustment number.
	 */
	@Override
	public boolean insertarCasillaInconsLibro(String numRuc, String perPeriTributa, String codLibro,
			String codTipoRegist, String numAjustePosterior, String codOrigen)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean insertar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
			try {
				if (conexion != null) {
					// Unlike insertarInconsistLibro, codLibro and codTipoRegist are both forwarded
					// here, and no user or date is passed.
					insertar = inconsistenciaRCEDAO.insertarCasillaInconsLibro(conexion, numRuc, perPeriTributa, codLibro,
							codTipoRegist, numAjustePosterior, codOrigen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return insertar;
	}

	/**
	 * Bulk migration of the given elements on one connection.
	 */
	@Override
	public boolean migrarInconsistencia(List<InconsistRCE> elementos, String periodoTributaria)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean agregar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// Follows the same pattern as agregarMasivo: one connection and one DAO call
					// for the whole list, with no commit or rollback issued here.
					agregar = inconsistenciaRCEDAO.migrarInconsistencia(conexion, elementos);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		return agregar;
	}

	/**
	 * Returns nothing, so a caller cannot tell whether the deletion ran when no connection is
	 * obtained.
	 */
	@Override
	public void eliminarComprobantesInconsis2(String listaCodCars, String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// periodo is used three times: to open the connection, as a DAO argument and
					// to close. No RUC is part of this call.
					inconsistenciaRCEDAO.eliminarComprobantesInconsis2(conexion, listaCodCars, periodo);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Catches every Exception and rethrows it as ExceptionBD.
	 */
	@Override
	public boolean eliminarPorCodEstadoCalculadaIncosis(String numRuc, String periodoTributaria, String codEstado)
			throws ExceptionBD, ExceptionSinPermiso {
		boolean eliminar = false;
		Connection conexion = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// codEstado is the only filter besides taxpayer and period.
					eliminar = inconsistenciaRCEDAO.eliminarPorCodEstadoCalculadaIncosis(conexion, numRuc,
							periodoTributaria, codEstado);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
		return eliminar;
	}

	/**
	 * ExceptionSinPermiso is also wrapped into ExceptionBD here, so this method throws only
	 * ExceptionBD or SQLException.
	 */
	@Override
	public void updateByCodEstadoInconsis(String numRuc, String periodoTributaria, List<InconsistRCE> lista)
			throws ExceptionBD, SQLException {
		Connection conexion = null;
		try {
			// Any SQLException raised in these calls falls outside the catch below and leaves
			// unwrapped, as the throws clause allows.
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodoTributaria);
			try {
				if (conexion != null) {
					// The whole list is sent in one DAO call with RUC and period. Nothing is
					// returned, so success shows only as the absence of an exception.
					inconsistenciaRCEDAO.updateByCodEstadoInconsis(conexion, numRuc, periodoTributaria, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodoTributaria);
			}
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		// This explicit return has no effect in a void method.
		return;
	}

	/**
	 * Returns null, not an empty list, when no connection is obtained. Callers must check for
	 * null.
	 */
	@Override
	public List<TipoInconsistencia> consolidarInconsistenciasParaResumen(String tipoResumen, String perTributario)
			throws ExceptionBD {
		Connection conexion = null;
		List<TipoInconsistencia> resumido = null;
		try {
			conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				if (conexion != null) {
					// Calls the DAO's resumirInconsistencias. No RUC is involved: only tipoResumen
					// and the connection chosen by perTributario reach it.
					resumido = inconsistenciaRCEDAO.resumirInconsistencias(conexion, tipoResumen);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// ExceptionSinPermiso is wrapped here as well, which is why the throws clause lists
			// only ExceptionBD.
			throw new ExceptionBD(e);
		}
		return resumido;
	}
}
