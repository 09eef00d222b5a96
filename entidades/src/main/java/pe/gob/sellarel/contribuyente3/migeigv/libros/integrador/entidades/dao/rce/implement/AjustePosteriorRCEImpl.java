/*
 * Each method except updateCabAjustPost opens a user connection for the given tax period through
 * ManejadorConexion, passes it with its filters to the shared AjustePosteriorRCEDAO singleton, and
 * closes it in a finally block, so no connection is held between calls. If no connection is
 * obtained, the DAO is skipped and the method returns a preset default: an empty list, zero, false
 * or null. The connection-based methods turn ExceptionArchivos and ExceptionBD into a new
 * ExceptionBD. The export methods declare Exception and either print and rethrow the caught
 * exception or wrap it in a plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.AjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Implements IAjustePosteriorRCEDAO by delegation only: no SQL is built here, and the period
 * argument decides which user connection is opened and later closed.
 */
public class AjustePosteriorRCEImpl implements IAjustePosteriorRCEDAO {
	/**
	 * The DAO is reached through its INSTANCE constant, so all objects of this class share one
	 * DAO; the connection travels as an argument on each call instead of being kept in a field
	 * here.
	 */
	private final AjustePosteriorRCEDAO ajustePosteriorRCEDAO = AjustePosteriorRCEDAO.INSTANCE;

	/**
	 * Returns one page of CompAjustPostRCE rows for the RUC, period, adjustment type and book;
	 * page and perPage go to the DAO unchanged, so their base and bounds are whatever the DAO
	 * applies.
	 */
	@Override
	public List<CompAjustPostRCE> busquedaCompAjusPost(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int page, int perPage)
			throws ExceptionBD, ExceptionSinPermiso {

		// The outer try only translates checked errors: ExceptionArchivos or ExceptionBD from
		// obtaining, using or closing the connection leaves as a new ExceptionBD built from the
		// original, and other exceptions are not caught here.
		try {
			// The empty list is preset so that a missing connection gives an empty page rather
			// than null.
			List<CompAjustPostRCE> busqueda = new ArrayList<CompAjustPostRCE>();
			// If obtaining the connection throws, conexion is never assigned and the inner finally
			// is never entered, so no close is attempted for it.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				// A null connection skips the query entirely, and the caller cannot tell this
				// apart from a search that matched nothing.
				if (conexion != null) {
					busqueda = ajustePosteriorRCEDAO.busquedaCompAjusPost(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, page, perPage);
				}
			} finally {
				// Runs on success, on a DAO exception and on a null connection alike, so the close
				// method is handed null in the last case; keeping it in finally means a failing
				// query still releases the connection.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			// Returned only after the close; whatever the DAO gave back, null included, is passed
			// through unchanged.
			return busqueda;

		} catch (ExceptionArchivos | ExceptionBD e) {
			// Both file and database failures reach the caller as ExceptionBD, with the original
			// exception handed to its constructor.
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Counts rows for the same four filters that busquedaCompAjusPost takes, but without paging.
	 */
	@Override
	public Integer totalRegistrosCompAjusPost(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro) throws ExceptionBD, ExceptionSinPermiso {

		try {
			// Boxed zero default: a missing connection reports zero rows, while a null Integer
			// from the DAO would be returned as null.
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = ajustePosteriorRCEDAO.totalRegistrosCompAjusPost(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Inserts one header; false comes back either from the DAO or because no connection was
	 * obtained, so false alone does not show that the DAO rejected the row.
	 */
	@Override
	public boolean insertCabAjustPost(AjustePostRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar = ajustePosteriorRCEDAO.insertCabAjustPost(conexion, obj);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert over a single connection; the list, whether empty or null, is handed to the DAO
	 * as is, and any splitting or batching happens there.
	 */
	@Override
	public boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar = ajustePosteriorRCEDAO.insertMasivoCompAjusPost(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean updateCabAjustPost(AjustePostRCE obj) throws ExceptionBD, ExceptionSinPermiso {
		return false;
	}

	/**
	 * Deletes the records matching RUC, period, adjustment type and book, narrowed by cars, which
	 * is forwarded as an unparsed string for the DAO to interpret.
	 */
	@Override
	public boolean eliminarCompAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro, String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarCompAjusPost(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The DAO export call receives only the four filters and not the connection opened here; a
	 * null connection still stops the export and leaves the result null.
	 */
	@Override
	public String exportarAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Bulk insert of CompAjustPostNDRCE rows over one connection; false when no connection was
	 * obtained.
	 */
	@Override
	public boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar =  ajustePosteriorRCEDAO.insertMasivoCompAjusPostND(conexion, lista);
					
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged search for CompAjustPostNDRCE rows, using the same filters and paging arguments as
	 * busquedaCompAjusPost; empty list without a connection.
	 */
	@Override
	public List<CompAjustPostNDRCE> busquedaCompAjusPostND(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int page, int perPage)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<CompAjustPostNDRCE> busqueda = new ArrayList<CompAjustPostNDRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					busqueda = ajustePosteriorRCEDAO.busquedaCompAjusPostND(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return busqueda;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same shape as exportarAjusPost: the connection only decides whether the filter-only DAO
	 * export runs, and exceptions are printed and rethrown unchanged.
	 */
	@Override
	public String exportarCompAjusPostND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarCompAjusPostND(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Row count for the ND search with the same four filters; zero when no connection is
	 * available.
	 */
	@Override
	public Integer totalRegistrosCompAjusPostND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostND(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * ND counterpart of eliminarCompAjusPost, with the same five arguments including cars.
	 */
	@Override
	public boolean eliminarCompAjusPostND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro, String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarCompAjusPostND(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of DocuModCompAjustRCE rows; false either from the DAO or when no connection was
	 * obtained.
	 */
	@Override
	public boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar =  ajustePosteriorRCEDAO.insertMasivoDocModAjusPost(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Deletes DocuModCompAjustRCE rows with the same RUC, period, adjustment type, book and cars
	 * filter as the other deletes.
	 */
	@Override
	public boolean eliminarDocModAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro, String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarDocModAjusPost(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Bulk insert of CompAjustPostPagRCE rows over one connection; false if none was obtained.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAG(List<CompAjustPostPagRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar =  ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAG(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Bulk insert of CompAjustPostPasRCE rows; same connection handling and defaults as the PAG
	 * insert.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAS(List<CompAjustPostPasRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar = ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAS(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Bulk insert of CompAjustPostPANDRCE rows; same connection handling and defaults as the PAG
	 * insert.
	 */
	@Override
	public boolean insertMasivoCompAjusPostPAND(List<CompAjustPostPANDRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar =  ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAND(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	

	/**
	 * Unlike the main and ND deletes, this takes no book code: the DAO receives only RUC, period,
	 * adjustment type and cars.
	 */
	@Override
	public boolean eliminarCompAjusPostPAG(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarCompAjusPostPAG(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * PAS delete with the same four arguments and no book code, like the PAG delete.
	 */
	@Override
	public boolean eliminarCompAjusPostPAS(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarCompAjusPostPAS(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * PAND delete with the same four arguments and no book code; here the period is still
	 * forwarded to the DAO.
	 */
	@Override
	public boolean eliminarCompAjusPostPAND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String cars) throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarCompAjusPostPAND(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Row count for PAG records by RUC, period, adjustment type and book; zero without a
	 * connection.
	 */
	@Override
	public Integer totalRegistrosCompAjusPostPAG(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAG(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Row count for PAS records with the same filters; zero without a connection.
	 */
	@Override
	public Integer totalRegistrosCompAjusPostPAS(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAS(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The parameter order differs here, with the period last; the period only selects and closes
	 * the connection, and the DAO count receives RUC, adjustment type and book without it.
	 */
	@Override
	public Integer totalRegistrosCompAjusPostPAND(String numRuc, String indTipoAjustePosterior,
			String codLibro, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					total = ajustePosteriorRCEDAO.totalRegistrosCompAjusPostPAND(conexion, numRuc, indTipoAjustePosterior,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * PAG export: the connection is opened and closed around a DAO call that receives only the
	 * filters; exceptions are printed and rethrown as is.
	 */
	@Override
	public String exportarCompAjusPostPAG(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarCompAjusPostPAG(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * PAS export with the same handling as the PAG export.
	 */
	@Override
	public String exportarCompAjusPostPAS(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarCompAjusPostPAS(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * PAND export; unlike the PAND count and search, it takes the period second and forwards it to
	 * the DAO.
	 */
	@Override
	public String exportarCompAjusPostPAND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarCompAjusPostPAND(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Paged PAG search with the same argument order as busquedaCompAjusPost; empty list without a
	 * connection.
	 */
	@Override
	public List<CompAjustPostPagRCE> busquedaCompAjusPostPAG(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int page, int perPage)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<CompAjustPostPagRCE> busqueda = new ArrayList<CompAjustPostPagRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					busqueda = ajustePosteriorRCEDAO.busquedaCompAjusPostPAG(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return busqueda;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Paged PAS search with the same argument order as busquedaCompAjusPost; empty list without a
	 * connection.
	 */
	@Override
	public List<CompAjustPostPasRCE> busquedaCompAjusPostPAS(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int page, int perPage)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<CompAjustPostPasRCE> busqueda = new ArrayList<CompAjustPostPasRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					busqueda = ajustePosteriorRCEDAO.busquedaCompAjusPostPAS(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return busqueda;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * As in the PAND count, the period sits fourth and is used only for the connection, so the DAO
	 * search gets RUC, adjustment type, book and paging but no period.
	 */
	@Override
	public List<CompAjustPostPANDRCE> busquedaCompAjusPostPAND(String numRuc,
			String indTipoAjustePosterior, String codLibro, String perPeriodoTributario, int page, int perPage)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<CompAjustPostPANDRCE> busqueda = new ArrayList<CompAjustPostPANDRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					busqueda = ajustePosteriorRCEDAO.busquedaCompAjusPostPAND(conexion, numRuc,
							indTipoAjustePosterior, codLibro, page, perPage);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return busqueda;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Unlike the print-and-rethrow exports, this wraps any exception in a new plain Exception, so
	 * even an ExceptionBD reaches the caller only as the cause; nothing is printed.
	 */
	@Override
	public String exportarDescargaCARAjustPostNoDomic(String numRuc, String perPeriodoTributario,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarDescargaCARAjustPostNoDomic(numRuc, perPeriodoTributario,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Domiciled variant of the previous export, with the same wrapping into a plain Exception and
	 * the same null result without a connection.
	 */
	@Override
	public String exportarDescargaCARAjustPost(String numRuc, String perPeriodoTributario,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarDescargaCARAjustPost(numRuc, perPeriodoTributario,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	/**
	 * Same handling as the two exports above; the period and book go to the DAO, and no adjustment
	 * type is taken.
	 */
	@Override
	public String exportarDescargaCARAjusPostPA(String numRuc, String perPeriodoTributario,
			String codLibro) throws Exception {

		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarDescargaCARAjustPostPA(numRuc, perPeriodoTributario,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Same handling as the other exportarDescarga methods: exceptions are wrapped, and the result
	 * is null without a connection.
	 */
	@Override
	public String exportarDescargaCARAjusPostPANoDomic(String numRuc, String perPeriodoTributario,
			String codLibro) throws Exception {

		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarDescargaCARAjusPostPANoDomic(numRuc, perPeriodoTributario,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Fetches one PAG record by RUC and cuo; the period only picks the connection, and null comes
	 * back both with no connection and whenever the DAO finds nothing and returns null.
	 */
	@Override
	public CompAjustPostPagRCE obtenerCompAjusPostPAG(String numRuc, String cuo, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostPagRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.obtenerCompAjusPostPAG(conexion, numRuc, cuo);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	
	/**
	 * PAS single-record lookup with the same RUC and cuo key and the same null outcomes as the PAG
	 * lookup.
	 */
	@Override
	public CompAjustPostPasRCE obtenerCompAjusPostPAS(String numRuc, String cuo, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostPasRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.obtenerCompAjusPostPAS(conexion, numRuc, cuo);
					
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * List form of insertCabAjustPost: every header goes to the DAO over one connection, and the
	 * single boolean gives no per-row result.
	 */
	@Override
	public boolean insertarMasivoAjustPost(List<AjustePostRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					insertar =  ajustePosteriorRCEDAO.insertarMasivoAjustPost(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The only filter is the period, which opens the connection; the DAO delete receives the
	 * connection and nothing else.
	 */
	@Override
	public boolean eliminarPorMigra(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					// This inner catch absorbs any exception from the DAO after printing it, so a
					// failed delete returns false instead of throwing, and the finally still
					// closes the connection; only failures in getting or closing the connection
					// reach the outer catch.
					try {
						eliminar = ajustePosteriorRCEDAO.eliminarPorMigra(conexion);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes book before adjustment type, the reverse of the search and count methods, and forwards
	 * them in that order; swapping the two strings at a call site compiles without complaint.
	 */
	@Override
	public CompAjustPostNDRCE totalConsolidadoAjusteND(String numRuc, String perPeriodoTributario, String codLibro,
			String indTipoAjustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostNDRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.totalConsolidadoAjusteND(conexion, numRuc, perPeriodoTributario,
							codLibro, indTipoAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Consolidated totals as a CompAjustPostRCE for the RUC and period, with book before
	 * adjustment type as in totalConsolidadoAjusteND; null without a connection.
	 */
	@Override
	public CompAjustPostRCE totalConsolidadoAjusteRC(String numRuc, String perPeriodoTributario, String codLibro, String indTipoAjustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.totalConsolidadoAjusteRC(conexion, numRuc, perPeriodoTributario,
							codLibro, indTipoAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns the consolidated result typed as CompAjustPostPagRCE; it uses the same
	 * book-then-type order and returns null without a connection.
	 */
	@Override
	public CompAjustPostPagRCE totalConsolidadoAjustePostAntRC(String numRuc, String perPeriodoTributario, String codLibro, String indTipoAjustePosterior)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostPagRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.totalConsolidadoAjustePostAntRC(conexion, numRuc, perPeriodoTributario, codLibro,
							indTipoAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Same as the previous method, but the result is typed CompAjustPostPasRCE.
	 */
	@Override
	public CompAjustPostPasRCE totalConsolidadoAjustePostAntSimpliRC(String numRuc, String perPeriodoTributario, String codLibro, String indTipoAjustePosterior)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostPasRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.totalConsolidadoAjustePostAntSimpliRC(conexion, numRuc, perPeriodoTributario, codLibro,
							indTipoAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The period is the only argument, used both to open the connection and as the DAO filter, so
	 * no RUC, book or type narrows the delete.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOST(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarTodoCOMPAJUSTPOST(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Period-only delete for the ND variant, with the same scope and defaults as
	 * eliminarTodoCOMPAJUSTPOST.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTND(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarTodoCOMPAJUSTPOSTND(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Period-only delete for the PAG variant; false when no connection is available.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAG(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarTodoCOMPAJUSTPOSTPAG(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Period-only delete for the PAS variant; false when no connection is available.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAS(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarTodoCOMPAJUSTPOSTPAS(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Period-only delete for the PAND variant; false when no connection is available.
	 */
	@Override
	public boolean eliminarTodoCOMPAJUSTPOSTPAND(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					eliminar = ajustePosteriorRCEDAO.eliminarTodoCOMPAJUSTPOSTPAND(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * PAND consolidated totals, with book before adjustment type; unlike the PAND search and
	 * count, the period here is also forwarded to the DAO.
	 */
	@Override
	public CompAjustPostPANDRCE totalConsolidadoAjustePostPAND(String numRuc, String perPeriodoTributario, String codLibro,
			String indTipoAjustePosterior) throws ExceptionBD, ExceptionSinPermiso {
		try {
			CompAjustPostPANDRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					obj = ajustePosteriorRCEDAO.totalConsolidadoAjustePostPAND(conexion, numRuc, perPeriodoTributario,
							codLibro, indTipoAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Filter-only DAO export; failures are wrapped in a plain Exception, and the result is null
	 * without a connection.
	 */
	@Override
	public String exportarTotalesPorComprobante(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarTotalesPorComprobante(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Passes thirteen values after the connection to the DAO in declared order and returns the
	 * AjustePostRCE it builds, or null without a connection; all are Strings except the Integer
	 * document count, so a positional mix-up compiles, and fec_regis is a String whose format is
	 * left to the DAO.
	 */
	@Override
	public AjustePostRCE calcularTotalesRC(String numRuc, String perPeriodoTributario,
			String num_ajuste_posterior, String codLibroCabeceraRC, String numTicket, String ind_enviado_ajuste,
			String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior,
			String ind_ajuste_posterior_ple, Integer cnt_total_documentos, String cod_usuregis, String fec_regis ) throws ExceptionBD,ExceptionSinPermiso{
		try {
			AjustePostRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
			if (conexion != null) {

				obj = ajustePosteriorRCEDAO.calcularTotalesRC(conexion, numRuc, perPeriodoTributario, num_ajuste_posterior, 
						codLibroCabeceraRC, numTicket, ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste,
						ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple, cnt_total_documentos, cod_usuregis, fec_regis);
			}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * ND counterpart of calcularTotalesRC, with the identical thirteen-value signature and the
	 * same null result when no connection is obtained.
	 */
	@Override
	public AjustePostRCE calcularTotalesND(String numRuc, String perPeriodoTributario,  
			String num_ajuste_posterior, String codLibroCabeceraRC, String numTicket, String ind_enviado_ajuste,
			String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior,
			String ind_ajuste_posterior_ple, Integer cnt_total_documentos, String cod_usuregis, String fec_regis) throws ExceptionBD,ExceptionSinPermiso{
		
		try {
			AjustePostRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					
					obj =  ajustePosteriorRCEDAO.calcularTotalesND(conexion, numRuc, perPeriodoTributario,
							num_ajuste_posterior, codLibroCabeceraRC, numTicket, ind_enviado_ajuste, cod_estado_ajuste,
							ind_propuesta_ajuste, ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple,
							cnt_total_documentos, cod_usuregis, fec_regis);
					}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return obj;
			} catch (ExceptionArchivos | ExceptionBD e) {
				throw new ExceptionBD(e);
			}
	}

	/**
	 * Filter-only DAO export for the simplified totals, with failures wrapped in a plain
	 * Exception.
	 */
	@Override
	public String exportarTotalesAntSireRCPorSimplificado(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorSimplificado(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Filter-only DAO export for the general totals, with the same wrapping and null default as
	 * the simplified variant.
	 */
	@Override
	public String exportarTotalesAntSireRCPorGeneral(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					exportar = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorGeneral(numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Looks up a ticket number for the RUC, period, type, book and cars filter; null both without
	 * a connection and when the DAO returns none.
	 */
	@Override
	public String busquedaNumTicketCompAjusPost(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, String cars)
					throws ExceptionBD, ExceptionSinPermiso {
	      		
		try {
			String numTicket = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					numTicket = ajustePosteriorRCEDAO.busquedaNumTicketCompAjusPost(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro,cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return numTicket;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Forwards the ticket with the four filters to the DAO update; false either from the DAO or
	 * when no connection was obtained.
	 */
	@Override
	public boolean actualizarCodSituacionCabAjusPost(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, String numTicket)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean actualizarCodSituacion = false;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					actualizarCodSituacion = ajustePosteriorRCEDAO.actualizarCodSituacionCabAjusPost(conexion, numRuc,
							perPeriodoTributario, indTipoAjustePosterior, codLibro, numTicket);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return actualizarCodSituacion;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public String obtenerUltimoCabAjustPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
			String codLibro) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Despite its name, this local holds the String returned by obtenerUltimoCabAjustPost
			// and not an update flag; it stays null without a connection.
			String actualizarCodSituacion = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					actualizarCodSituacion = ajustePosteriorRCEDAO.obtenerUltimoCabAjustPost(conexion, numRuc,
							perPeriodoTributario, indTipoAjustePosterior, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return actualizarCodSituacion;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * ND counterpart of busquedaNumTicketCompAjusPost, with the same five filters and the same
	 * null cases.
	 */
	@Override
	public String busquedaNumTicketCompAjusPostND(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, String cars)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			String numTicket = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					numTicket = ajustePosteriorRCEDAO.busquedaNumTicketCompAjusPostND(conexion, numRuc, perPeriodoTributario,
							indTipoAjustePosterior, codLibro,cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return numTicket;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
