/*
 * Wraps each PreliminarRCEDAO operation in connection handling. A method asks ManejadorConexion
 * for a connection keyed by its period argument, normally calls the DAO only when that connection
 * is non-null, and releases it in a finally block using the same key. The DAO's result passes back
 * unchanged, while a missing connection yields the method's default: an empty list, false, zero or
 * null. Most methods rewrap ExceptionArchivos and ExceptionBD as a new ExceptionBD and let
 * ExceptionSinPermiso through; the export methods and updateProByNumInconsisPreliminar use their
 * own catch rules. The only state shared across calls is the DAO reference.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Each method obtains its own connection keyed by the tax period, delegates to the shared
 * PreliminarRCEDAO instance, then hands the connection back through
 * cerrarConexionUsuarioAlternativo. No connection is kept between calls, so each public method is
 * a separate unit of work with respect to the connection it uses.
 */
public class PreliminarRCEImpl implements IPreliminarRCEDAO {

	/**
	 * Holds the static PreliminarRCEDAO.INSTANCE, so every PreliminarRCEImpl object delegates to
	 * the same DAO object, and any state that DAO keeps is seen by all callers of this class at
	 * once. Being final and assigned at construction, it cannot be swapped per instance.
	 */
	private final PreliminarRCEDAO preliminarRCEDAO = PreliminarRCEDAO.INSTANCE;

	/**
	 * Returns what the DAO produces for fifteen String filters plus page and perPage. They are
	 * forwarded in the same order as this signature, with the connection prepended. Amounts and
	 * dates arrive as strings, so any parsing or handling of empty values happens in the DAO, not
	 * here.
	 */
	@Override
	public List<CompLibroRCE> buscar(
	        String numRuc,
	        String codTipoRegist,
	        String codLibro,
	        String numAjustePosterior,
	        String perPeriodoTributario,
	        String montoDesde,
	        String montoHasta,
	        String fecEmisionIni,
	        String fecEmisionFin,
	        String numDocAdquiriente,
	        String codCar,
	        String codTipoCDP,
	        String serie,
	        String numCp,
	        String codInconsistencia,
	        int page, int perPage)
	        throws ExceptionBD, ExceptionSinPermiso {

	    // The outer try also covers obtaining and closing the connection. An ExceptionArchivos or
	    // ExceptionBD from ManejadorConexion is therefore rewrapped just like one from the DAO.
	    // ExceptionSinPermiso is not caught and reaches the caller as thrown.
	    try {
	        // Starts as an empty list so that a missing connection returns an empty list rather
	        // than null.
	        List<CompLibroRCE> buscar = new ArrayList<>();

	        // The connection is chosen by tax period, so perPeriodoTributario must identify a
	        // period the connection manager can resolve. A null connection is tolerated and
	        // produces an empty result, not an error.
	        Connection conexion = ManejadorConexion.getInstance()
	                .obtenerConexionUsuario(perPeriodoTributario);

	        // If the DAO call throws, the finally block closes the connection before the exception
	        // reaches the outer catch. For example, an ExceptionArchivos from the DAO ends up as
	        // an ExceptionBD whose cause is that ExceptionArchivos, after the connection was
	        // released. Under Java rules, an exception thrown by the close itself would replace
	        // the one in flight.
	        try {
	            if (conexion != null) {
	                // The page and perPage values are passed through unchanged, so any paging bounds
	                // are enforced only by the DAO.
	                buscar = preliminarRCEDAO.buscar(
	                        conexion,
	                        numRuc,
	                        codTipoRegist,
	                        codLibro,
	                        numAjustePosterior,
	                        perPeriodoTributario,
	                        montoDesde,
	                        montoHasta,
	                        fecEmisionIni,
	                        fecEmisionFin,
	                        numDocAdquiriente,
	                        codCar,
	                        codTipoCDP,
	                        serie,
	                        numCp,
	                        codInconsistencia,
	                        page, perPage);
	            }
	        } finally {
	            // Closing happens on both the success and the failure path. The close is also reached
	            // with a null connection when none was obtained.
	            ManejadorConexion.getInstance()
	                    .cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
	        }

	        // The empty-list default only covers the missing-connection case; whatever the DAO
	        // returns, null included, is returned as is.
	        return buscar;

	    } catch (ExceptionArchivos | ExceptionBD e) {
	        // A caught ExceptionBD is not rethrown directly but wrapped in a new one, so callers
	        // find the original one level down as the cause.
	        throw new ExceptionBD(e);
	    }
	}

	/**
	 * Takes the same fifteen filter strings as buscar but no paging, and returns the DAO's string
	 * unchanged.
	 */
	@Override
	public String exportar(String numRuc,
			String codTipoRegist,
			String codLibro,
			String numAjustePosterior,
			String perPeriodoTributario,
			String montoDesde,
			String montoHasta,
			String fecEmisionIni,
			String fecEmisionFin,
			String numDocAdquiriente,
			String codCar,
			String codTipoCDP,
			String serie,
			String numCp,
			String codInconsistencia)

					throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos {
		// Only ExceptionBD is caught and rewrapped here. An ExceptionArchivos from the connection
		// manager or the DAO therefore propagates as thrown, matching its place in this method's
		// throws clause.
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			// When no connection is obtained, the method returns null rather than throwing.
			try {
				if (conexion != null) {
					// The connection obtained above is not passed to this DAO call; it only gates
					// whether the export runs and is then closed.
					exportar = preliminarRCEDAO.exportar(numRuc, codTipoRegist, codLibro, numAjustePosterior,
							perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin,
							numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;

		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}



	/**
	 * Inserts one record and returns the DAO's boolean. The period only picks and releases the
	 * connection; obj is forwarded without checks, so a null obj reaches the DAO.
	 */
	@Override
	public boolean agregarCP(CompLibroRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to false, so a missing connection reads the same as an insert the DAO
			// reported as unsuccessful.
			boolean agregarCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					// PreliminarRCEDAO.agregar is also called further down with a DocuModLibRCE
					// and the connection in the opposite order. The argument types decide which
					// overload runs here.
					agregarCP = preliminarRCEDAO.agregar(conexion, obj);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Sends the whole list to the DAO in one call on a single connection. The one boolean returned
	 * is the DAO's answer for the batch, not a per-element result.
	 */
	@Override
	public boolean agregarCPMasivo(List<CompLibroRCE> objs, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// With no connection, false is returned without calling the DAO. An empty or null list
			// is handed to the DAO as is.
			boolean agregarCPMasivo = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					agregarCPMasivo = preliminarRCEDAO.agregarMasivo(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarCPMasivo;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Only the connection and obj reach editarCP, so the row to change is identified solely from
	 * obj's contents. The period takes no part in the DAO call itself.
	 */
	@Override
	public boolean editarCP(CompLibroRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// With no connection, false is returned and no update is attempted.
			boolean editarCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					editarCP = preliminarRCEDAO.editarCP(conexion, obj);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return editarCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Batch form of editarCP: the list goes to editarCPMasivo in one call on one connection. The
	 * local flag reuses the name editarCP but holds the batch result.
	 */
	@Override
	public boolean editarCPMasivo(List<CompLibroRCE> objs, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean editarCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					editarCP = preliminarRCEDAO.editarCPMasivo(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return editarCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Forwards numRuc, codTipoRegist, codLibro, numAjustePosterior, the period and codCar to the
	 * DAO in signature order, after the connection. The period is used both as the connection key
	 * and as a filter.
	 */
	@Override
	public boolean eliminarCpPorCar(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario, String codCar) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to false. A missing connection cannot be told apart from a delete that
			// affected nothing.
			boolean eliminarCpPorCar = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					eliminarCpPorCar = preliminarRCEDAO.eliminarCpPorCar(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario, codCar);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarCpPorCar;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes the same identifying strings as eliminarCpPorCar but no codCar. The DAO therefore
	 * receives no per-record filter, and what it removes depends on its use of the five
	 * identifiers.
	 */
	@Override
	public boolean eliminarMasivo(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to false when no connection is available.
			boolean eliminarMasivo = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					eliminarMasivo = preliminarRCEDAO.eliminarMasivo(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarMasivo;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Takes the same five identifying strings as eliminarCpPorCar, with a cars value in place of
	 * codCar. That value is passed to eliminarDocModporCar right after the period.
	 */
	@Override
	public boolean eliminarDocModporCar(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario, String cars) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// The cars string is forwarded unchanged; its format is whatever the DAO expects.
			boolean eliminarDocModporCar = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					eliminarDocModporCar = preliminarRCEDAO.eliminarDocModporCar(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario, cars);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarDocModporCar;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Counterpart of eliminarDocModporCar without the cars filter. Because the flag stays false
	 * when no connection is obtained, false alone does not show whether the DAO ran.
	 */
	@Override
	public boolean eliminarDocModMasivo(String numRuc, String codTipoRegist, String codLibro,
			String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminarDocModMasivo = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					eliminarDocModMasivo = preliminarRCEDAO.eliminarDocModMasivo(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarDocModMasivo;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inserts DocuModLibRCE items in a single DAO call. The list reference is passed straight
	 * through, so the DAO works on the caller's own list object.
	 */
	@Override
	public boolean agregarDocModMasivo(List<DocuModLibRCE> docs, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {

		try {
			// Defaults to false when no connection is available.
			boolean agregarDocModMasivo = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					agregarDocModMasivo = preliminarRCEDAO.agregarDocModMasivo(conexion, docs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarDocModMasivo;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Only the header object and the connection reach agregarCabRegLbro; the period serves solely
	 * to pick and release the connection.
	 */
	@Override
	public boolean agregarCabRegLbro(CabRegLbroRCE cabRegLbro, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {

		try {
			boolean agregarCabRegLbro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					agregarCabRegLbro = preliminarRCEDAO.agregarCabRegLbro(conexion, cabRegLbro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarCabRegLbro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same shape as agregarCabRegLbro but calls editarCabRegLbro. Compare update further down,
	 * which also takes a CabRegLbroRCE but calls a different DAO method with the object first.
	 */
	@Override
	public boolean editarCabRegLbro(CabRegLbroRCE cabRegLbro, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean editarCabRegLbro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					editarCabRegLbro = preliminarRCEDAO.editarCabRegLbro(conexion, cabRegLbro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return editarCabRegLbro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Reads one CabRegLbroRCE by numRuc, codTipoRegist, codLibro, numAjustePosterior and the
	 * period, all forwarded after the connection. The object the DAO returns is handed back
	 * unchanged.
	 */
	@Override
	public CabRegLbroRCE obtenerCabRegLbro(String numRuc, String codTipoRegist, String codLibro,
			String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Stays null both when no connection is obtained and when the DAO finds no header, so
			// callers must handle null.
			CabRegLbroRCE obj = null;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					obj = preliminarRCEDAO.obtenerCabRegLbro(conexion, numRuc, codTipoRegist, codLibro, numAjustePosterior,
							perPeriodoTributario);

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
	 * Deletes using the same five identifying strings that obtenerCabRegLbro reads by, and returns
	 * the DAO's boolean.
	 */
	@Override
	public boolean eliminarCabRegLbro(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminarCabRegLbro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					eliminarCabRegLbro = preliminarRCEDAO.eliminarCabRegLbro(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarCabRegLbro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes the same fifteen filter strings as buscar, in the same order, without page and
	 * perPage. A caller can therefore count with exactly the filters it pages with.
	 */
	@Override
	public Integer totalRegistros(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni,
			String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie,
			String numCp, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to 0, so a missing connection reports zero records, the same as an empty
			// result.
			Integer totalRegistros = 0;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					// The result is an Integer, so a null from the DAO is returned as null, and a
					// caller that unboxes it to int would get a NullPointerException.
					totalRegistros = preliminarRCEDAO.totalRegistros(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin,
							numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);

				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return totalRegistros;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Declares throws Exception, yet only ExceptionArchivos and ExceptionBD are rewrapped. Any
	 * other exception from the connection manager or the DAO leaves this method unwrapped.
	 */
	@Override
	public List<CompLibroRCE> consolidadoResumenPorTipoCDP(String numRuc, String codLibro, String numAjustePosterior,
			String perPeriodoTributario) throws Exception {
		try {
			// Empty list on a missing connection, never null from this layer.
			List<CompLibroRCE> lista = new ArrayList<CompLibroRCE>();

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					lista = preliminarRCEDAO.consolidadoResumenPorTipoCDP(conexion, numRuc, codLibro, numAjustePosterior,
							perPeriodoTributario);

				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return lista;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The period is the second parameter here, ahead of codTipoRegist, unlike most methods in this
	 * class. Since all the parameters are Strings, a call written in the usual order still
	 * compiles but keys the connection and the filters with the wrong values.
	 */
	@Override
	public CompLibroRCE compLibroPorCodCAR(String numRuc, String perPeriodoTributario, String codTipoRegist,
			String codLibro, String numAjustePosterior, String codCar) throws ExceptionBD, ExceptionSinPermiso {

		try {
			// Stays null when no connection is obtained or no record matches the given codCar.
			CompLibroRCE obj = null;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					obj = preliminarRCEDAO.compLibroPorCodCAR(conexion, numRuc, perPeriodoTributario, codTipoRegist,
							codLibro, numAjustePosterior, codCar);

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
	 * Same lookup as compLibroPorCodCAR but without codTipoRegist, calling
	 * compLibroPorCodCARAjuste. It keeps the period-second parameter order and forwards the values
	 * in that order.
	 */
	@Override
	public CompLibroRCE compLibroPorCodCARAjuste(String numRuc, String perPeriodoTributario, String codLibro,
			String numAjustePosterior, String codCar) throws ExceptionBD, ExceptionSinPermiso {

		try {
			// Null when no connection is obtained or the DAO returns none.
			CompLibroRCE obj = null;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					obj = preliminarRCEDAO.compLibroPorCodCARAjuste(conexion, numRuc, perPeriodoTributario, codLibro,
							numAjustePosterior, codCar);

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
	 * Parameter order here is numRuc, period, codLibro, codTipoRegist, numAjustePosterior, with
	 * codLibro ahead of codTipoRegist. The values are forwarded to exportarDescargaCAR in the same
	 * order.
	 */
	@Override
	public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String codLibro, String codTipoRegist,
			String numAjustePosterior) throws Exception {
		try {

			String exportarDescargaCAR = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					// As in exportar, the DAO call takes no connection; the connection obtained above
					// only decides whether the export is attempted.
					exportarDescargaCAR = preliminarRCEDAO.exportarDescargaCAR(numRuc, perPeriodoTributario, codLibro,
							codTipoRegist, numAjustePosterior);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return exportarDescargaCAR;

		} catch (Exception e) {
			// Every Exception is rethrown as a plain Exception with the original as its cause.
			// Callers therefore cannot catch ExceptionBD or ExceptionSinPermiso directly from this
			// method and must inspect getCause.
			throw new Exception(e);
		}

	}

	/**
	 * Forwards seven strings, including codUsuRegis and fecRegis, to the DAO after the connection.
	 * fecRegis is never parsed or checked here.
	 */
	@Override
	public boolean insertar(String numRuc, String perPeriTributa, String codTipoRegist, String codLibro,
			String numAjustePosterior, String codUsuRegis, String fecRegis) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertar = false;

			// This method and the following ones use perPeriTributa or perPeriTributario as the
			// key for both opening and closing the connection. The same value must be used for
			// both calls.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);

			try {
				if (conexion != null) {

					insertar = preliminarRCEDAO.insertar(conexion, numRuc, perPeriTributa, codTipoRegist, codLibro,
							numAjustePosterior, codUsuRegis, fecRegis);

				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
			}

			return insertar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Writes a CabRegLbroRCE through preliminarRCEDAO.update and returns the DAO's boolean. Its
	 * period parameter is named perPeriTributario but plays the same connection-key role as
	 * elsewhere, and it is not passed to the DAO.
	 */
	@Override
	public boolean update(CabRegLbroRCE obj, String perPeriTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean update = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributario);

			try {
				if (conexion != null) {

					// The argument order here is (obj, conexion), the reverse of most other DAO calls.
					update = preliminarRCEDAO.update(obj, conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributario);
			}

			return update;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inserts one DocuModLibRCE through the agregar overload that takes the object first.
	 * agregarDocModMasivo is the list form that does the same on one connection.
	 */
	@Override
	public boolean agregar(DocuModLibRCE docs, String perPeriTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregar = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributario);

			try {
				if (conexion != null) {

					// The argument order is (docs, conexion), while editar below passes (conexion,
					// docs).
					agregar = preliminarRCEDAO.agregar(docs, conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributario);
			}

			return agregar;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Updates one DocuModLibRCE through editar. Only the object and the connection reach the DAO;
	 * the period just keys the connection.
	 */
	@Override
	public boolean editar(DocuModLibRCE docs, String perPeriTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean editar = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributario);

			try {
				if (conexion != null) {

					editar = preliminarRCEDAO.editar(conexion, docs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributario);
			}

			return editar;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * numInconsistencias is an Integer, so the signature allows null, and the value is forwarded
	 * to the DAO as is. The result object comes straight from resumenInconsistenciasComprobantes.
	 */
	@Override
	public CompLibroRCE resumenInconsistenciasComprobantes(String numRuc, String perPeriodoTributario,
			String numAjustePosterior, Integer numInconsistencias) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Null when no connection is obtained.
			CompLibroRCE obj = null;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					obj = preliminarRCEDAO.resumenInconsistenciasComprobantes(conexion, numRuc, perPeriodoTributario,
							numAjustePosterior, numInconsistencias);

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
	 * Inserts one CompLibroCasillaRCE through insertarCasillaCP. Only the object and the
	 * connection are passed.
	 */
	@Override
	public boolean insertarCasillaCP(CompLibroCasillaRCE obj, String perPeriTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertarCasillaCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributario);

			try {
				if (conexion != null) {

					insertarCasillaCP = preliminarRCEDAO.insertarCasillaCP(conexion, obj);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributario);
			}

			return insertarCasillaCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inserts CompLibroCasillaRCE items in one DAO call. As in the other batch methods, a single
	 * connection serves the whole list.
	 */
	@Override
	public boolean insertarMasivoCasillaCP(List<CompLibroCasillaRCE> lista, String perPeriTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean insertarMasivoCasillaCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributario);

			try {
				if (conexion != null) {

					insertarMasivoCasillaCP = preliminarRCEDAO.insertarMasivoCasillaCP(conexion, lista);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributario);
			}

			return insertarMasivoCasillaCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * listaCar is one String forwarded unchanged, in the same position that cars takes in
	 * eliminarDocModporCar, after the five identifying strings.
	 */
	@Override
	public boolean eliminarCasillaCP(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
			String perPeriodoTributario, String listaCar) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminarCasillaCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					eliminarCasillaCP = preliminarRCEDAO.eliminarCasillaCP(conexion, numRuc, codTipoRegist, codLibro,
							numAjustePosterior, perPeriodoTributario, listaCar);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarCasillaCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarTodoCasillaCP(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Only the tax period selects the connection. The DAO call receives no RUC or book
			// filter, so its scope is decided entirely by the DAO and the connection.
			boolean eliminarTodoCasillaCP = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {

					eliminarTodoCasillaCP = preliminarRCEDAO.eliminarTodoCasillaCP(conexion);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarTodoCasillaCP;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Forwards the five identifying strings to updateCodTipoRegisCompLibro. The two methods after
	 * it take the same arguments and call sibling DAO updates. A caller needing all three makes
	 * three calls, each obtaining and releasing its own connection.
	 */
	@Override
	public boolean updateCodTipoRegisCompLibro(String numRuc, String codTipoRegist, String codLibro,
			String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean updateCodTipoRegisCompLibro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					updateCodTipoRegisCompLibro = preliminarRCEDAO.updateCodTipoRegisCompLibro(conexion, numRuc,
							codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return updateCodTipoRegisCompLibro;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same arguments as updateCodTipoRegisCompLibro, sent to updateCodTipoRegisCompLibroCasilla
	 * instead.
	 */
	@Override
	public boolean updateCodTipoRegisCompLibroCasilla(String numRuc, String codTipoRegist, String codLibro,
			String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean updateCodTipoRegisCompLibroCasilla = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					updateCodTipoRegisCompLibroCasilla = preliminarRCEDAO.updateCodTipoRegisCompLibroCasilla(conexion,
							numRuc, codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return updateCodTipoRegisCompLibroCasilla;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same arguments again, sent to updateCodTipoRegisDocumodLib.
	 */
	@Override
	public boolean updateCodTipoRegisDocumodLib(String numRuc, String codTipoRegist, String codLibro,
			String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean updateCodTipoRegisDocumodLib = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					updateCodTipoRegisDocumodLib = preliminarRCEDAO.updateCodTipoRegisDocumodLib(conexion, numRuc,
							codTipoRegist, codLibro, numAjustePosterior, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return updateCodTipoRegisDocumodLib;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes only numRuc and the period, and both reach the DAO after the connection; no book or
	 * adjustment filter is passed.
	 */
	@Override
	public boolean updateIndCotenidoCasillaProp(String numRuc, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {

			boolean updateIndCotenidoCasillaProp = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {
					updateIndCotenidoCasillaProp = preliminarRCEDAO.updateIndCotenidoCasillaProp(conexion, numRuc,
							perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return updateIndCotenidoCasillaProp;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Lists records for numRuc, codLibro, numAjustePosterior and the period. Whatever the DAO
	 * returns, null included, replaces the empty-list default.
	 */
	@Override
	public List<CompLibroRCE> listaPreliminar(String numRuc, String codLibro, String numAjustePosterior,
			String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {

			// Empty list on a missing connection.
			List<CompLibroRCE> lista = new ArrayList<CompLibroRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					lista = preliminarRCEDAO.listaPreliminar(conexion, numRuc, codLibro, numAjustePosterior,
							perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return lista;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes fourteen filter strings: the fifteen buscar filters minus codTipoRegist, passed in the
	 * same relative order.
	 */
	@Override
	public String exportarTotalesDetallePreliRCE(String numRuc, String codLibro, String numAjustePosterior,
			String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni,
			String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie,
			String numCp, String codInconsistencia)
			throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					// The DAO call receives no connection; the connection here only gates the call.
					exportar = preliminarRCEDAO.exportarTotalesDetallePreliRCE(numRuc, codLibro, numAjustePosterior,
							perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
							codCar, codTipoCDP, serie, numCp, codInconsistencia);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}
			return exportar;

		} catch (Exception e) {
			// Every Exception, runtime ones and ExceptionSinPermiso included, comes out as
			// ExceptionBD here. A caller can only tell a permission failure from a database one by
			// reading the cause.
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inserts PresenLibroRCE objects in one DAO call. The local flag is named agregarCPMasivo but
	 * holds this method's own DAO result.
	 */
	@Override
	public boolean agregarCPMasivoPresenLibroRCE(List<PresenLibroRCE> objs, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregarCPMasivo = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					agregarCPMasivo = preliminarRCEDAO.agregarCPMasivoPresenLibroRCE(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarCPMasivo;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes only the period, which both picks the connection and is passed to
	 * eliminarCabRegLbroMigra as its only argument besides the connection.
	 */
	@Override
	public boolean eliminarCabRegLbroMigra(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to false when no connection is available.
			boolean eliminarCabRegLbro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {

					eliminarCabRegLbro = preliminarRCEDAO.eliminarCabRegLbroMigra(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarCabRegLbro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Same shape as eliminarCabRegLbroMigra, calling eliminarTodoDOCUMODLIB with the period as its
	 * only argument besides the connection.
	 */
	@Override
	public boolean eliminarTodoDOCUMODLIB(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Defaults to false when no connection is available.
			boolean eliminarTodoDOCUMODLIB = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {

					eliminarTodoDOCUMODLIB = preliminarRCEDAO.eliminarTodoDOCUMODLIB(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarTodoDOCUMODLIB;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Inserts a list of CabRegLbroRCE headers in a single DAO call. agregarCabRegLbro is the
	 * single-object form.
	 */
	@Override
	public boolean agregarCabRegLbroMasivo(List<CabRegLbroRCE> objs, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregarCabRegLbro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {

					agregarCabRegLbro = preliminarRCEDAO.agregarCabRegLbroMasivo(conexion, objs);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return agregarCabRegLbro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Period-only delete through eliminarTodoCOMPLIBRO. The period is both the connection key and
	 * the DAO's argument.
	 */
	@Override
	public boolean eliminarTodoCOMPLIBRO(String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {

			// Defaults to false when no connection is available.
			boolean eliminarTodoCompLibro = false;

			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {

					eliminarTodoCompLibro = preliminarRCEDAO.eliminarTodoCOMPLIBRO(conexion, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return eliminarTodoCompLibro;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * listaCodCars is a single String, forwarded to the DAO without splitting or checks. The
	 * period follows it and also keys the connection.
	 */
	@Override
	public void eliminarComprobantesLibrosMasivo2(String listaCodCars, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// There is no return value, so the caller gets no signal when the work was skipped
			// because no connection was obtained.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
			try {
				if (conexion != null) {

					preliminarRCEDAO.eliminarComprobantesLibrosMasivo2(conexion, listaCodCars,
							perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return;

		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	/**
	 * Builds a string from numRuc and the period alone. As in exportar, only ExceptionBD is
	 * rewrapped, so an ExceptionArchivos propagates as thrown.
	 */
	@Override
	public String exportarValidarPreliminaRCE(String numRuc, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos {

		try {
			String exportar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

			try {
				if (conexion != null) {
					// The connection is not passed to the DAO; it only gates the call. A null
					// connection yields a null result.
					exportar = preliminarRCEDAO.exportarValidarPreliminaRCE(numRuc, perPeriodoTributario);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
			}

			return exportar;

		} catch (ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}


	/**
	 * SQLException is declared and not caught, so it reaches the caller directly.
	 * ExceptionSinPermiso, by contrast, is caught here and rewrapped as ExceptionBD, the reverse
	 * of most methods in this class.
	 */
	@Override
	public void updateProByNumInconsisPreliminar(String numRuc, String perTributario, List<CompLibroRCE> lista)
			throws ExceptionBD, SQLException {
		try {
			// Unlike every other method here, the connection is not checked for null before it is
			// passed to the DAO, so the DAO call runs even when no connection was obtained.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
			try {
				// The period, named perTributario here, keys both the connection and the close,
				// and is also passed to the DAO along with the caller's list.
				preliminarRCEDAO.updateProByNumInconsisPreliminar(conexion, numRuc, perTributario, lista);
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
			}
			return;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
