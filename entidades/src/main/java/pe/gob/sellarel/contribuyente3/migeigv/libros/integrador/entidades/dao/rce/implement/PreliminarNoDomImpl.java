/*
 * Serves the preliminary non-domiciled records of the RCE by passing each search, count, delete,
 * bulk insert, update and export to the shared PreliminarNoDomDAO singleton. Each method first
 * asks ManejadorConexion for an alternative-user connection keyed by the tax period. Every method
 * except the last calls the DAO only when that connection is non-null, and otherwise returns an
 * empty list, zero, false or null. The class holds no state of its own beyond the DAO reference,
 * so calls do not depend on each other or on their order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Implementacion del DAO para el registro preliminar de no domiciliados del
 * RCE.
 * 
 */
public class PreliminarNoDomImpl implements IPreliminarNoDomDAO {

	/**
	 * Points at the DAO's INSTANCE, so every PreliminarNoDomImpl object delegates to the same DAO
	 * object.
	 */
	private final PreliminarNoDomDAO preliminarNoDomDAO = PreliminarNoDomDAO.INSTANCE;

	/**
	 * Returns one page of filtered records, with page and perPage passed to the DAO unchanged.
	 * With a null connection the result is a new empty list rather than null, so callers can
	 * iterate it without a check.
	 */
	@Override
	public List<NoDomiciliados> buscar(String numRuc,
			String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta,
			String fecDocumentoDesde, String fecDocumentoHasta,
			String numRucAdquiriente, String numCarSunat,
			String codTipoCDP, String serie, String numCp,
			String codTipoInconsistencia, int page, int perPage) throws ExceptionBD, ExceptionSinPermiso {
		try {
			List<NoDomiciliados> lista = new ArrayList<NoDomiciliados>();
			// The connection is selected by the period argument, while numRuc is only passed to
			// the DAO as a filter; the same holds in every method below.
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				lista = preliminarNoDomDAO.buscar(conexion, numRuc,
						perPeriodoTributario, codTipoOpe, montoDesde, montoHasta,
						fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente,
						numCarSunat, codTipoCDP, serie, numCp,
						codTipoInconsistencia, page, perPage);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD e) {
			// Both caught exceptions are rewrapped as a new ExceptionBD, so an ExceptionBD from
			// the DAO reaches callers as the cause one level down. ExceptionSinPermiso is not
			// caught here and propagates unchanged.
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Takes the same filter arguments as buscar, minus page and perPage. Returns 0 when no
	 * connection is obtained, otherwise the DAO's count.
	 */
	@Override
	public Integer totalRegistros(String numRuc,
			String perPeriodoTributario, int codTipoOpe, String montoDesde,
			String montoHasta, String fecDocumentoDesde,
			String fecDocumentoHasta, String numRucAdquiriente,
			String numCarSunat, String codTipoCDP, String serie,
			String numCp, String codTipoInconsistencia) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			Integer total = 0;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				total = preliminarNoDomDAO.totalRegistros(conexion, numRuc,
						perPeriodoTributario, codTipoOpe, montoDesde, montoHasta,
						fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente,
						numCarSunat, codTipoCDP, serie, numCp,
						codTipoInconsistencia);
			}
			return total;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Deletes the record identified by codCar for the given RUC and period. Returns false when no
	 * connection is available, otherwise whatever the DAO reports.
	 */
	@Override
	public boolean eliminar(String numRuc, String perPeriodoTributario,
			String codCar) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminar = false;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				eliminar = preliminarNoDomDAO.eliminar(conexion, numRuc,
						perPeriodoTributario, codCar);
			}
			return eliminar;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Works like eliminar but without codCar, so the DAO receives only the RUC and the period.
	 */
	@Override
	public boolean eliminarTodo(String numRuc, String perPeriodoTributario)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean eliminarTodo = false;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				eliminarTodo = preliminarNoDomDAO.eliminarTodo(conexion, numRuc,
						perPeriodoTributario);
			}
			return eliminarTodo;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * The period is used only to pick the connection and is not passed to the DAO along with objs.
	 */
	@Override
	public boolean agregarMasivo(List<NoDomiciliados> objs,
			String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean agregarMasivo = false;
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				agregarMasivo = preliminarNoDomDAO.agregarMasivo(conexion,
						objs);
			}
			return agregarMasivo;
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Returns the export produced by the DAO as a String, or null when no connection is obtained.
	 */
	@Override
	public String exportar(String numRuc, String perPeriodoTributario,
			int codTipoOpe, String montoDesde, String montoHasta,
			String fecDocumentoDesde, String fecDocumentoHasta,
			String numRucAdquiriente, String numCarSunat,
			String codTipoCDP, String serie, String numCp,
			String codTipoInconsistencia) throws Exception {
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			// The connection only gates this call, because this DAO method takes no connection
			// argument.
			if (conexion != null) {
				exportar = preliminarNoDomDAO.exportar(numRuc,
						perPeriodoTributario, codTipoOpe,
						montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta,
						numRucAdquiriente, numCarSunat, codTipoCDP,
						serie, numCp, codTipoInconsistencia);
			}
			return exportar;
		} catch (Exception e) {
			// Any exception, checked or runtime, is wrapped in a plain Exception, so callers see
			// the original only as its cause.
			throw new Exception(e);
		}
	}

	/**
	 * ExceptionSinPermiso raised while obtaining the connection is folded into ExceptionBD here,
	 * which fits the narrower throws clause. Returns null when there is no connection.
	 */
	@Override
	public NoDomiciliados noDomiciliadoPorCodCAR(String numRuc,
			String periodo, String codCar) throws ExceptionBD {
		try {
			NoDomiciliados obj = null;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							periodo);
			if (conexion != null) {
				// This DAO method takes the connection as its last argument, unlike the other
				// calls in this class.
				obj = preliminarNoDomDAO.noDomiciliadoPorCodCAR(numRuc,
						periodo, codCar, conexion);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Is keyed by codLibro and codEstado instead of the record filters. As in exportar, the
	 * connection is checked but not passed on.
	 */
	@Override
	public String exportarDescargaCAR(String numRuc,
			String perPeriodoTributario, String codLibro, int codEstado)
			throws Exception {
		try {
			String exportarDescargarCar = null;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				exportarDescargarCar = preliminarNoDomDAO.exportarDescargaCAR(numRuc,
						perPeriodoTributario, codLibro, codEstado);
			}
			return exportarDescargarCar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Returns an empty list when there is no connection. All three checked exceptions become
	 * ExceptionBD.
	 */
	@Override
	public List<ResCompTipCPRCE> obtenerCodTipoCP(String numRuc,
			String perPeriodoTributario, String codLibro) throws ExceptionBD {
		try {
			List<ResCompTipCPRCE> lista = new ArrayList<ResCompTipCPRCE>();
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				lista = preliminarNoDomDAO.obtenerCodTipoCP(conexion, 
						numRuc, perPeriodoTributario, codLibro);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Passes indInfPreliminar through to the DAO. Although ExceptionSinPermiso is declared, it is
	 * caught below and rethrown as ExceptionBD, so callers never receive it from this method.
	 */
	@Override
	public boolean actualizarInfPreliminar(String numRuc,
			String perPeriodoTributario, String codLibro, String indInfPreliminar) 
					throws ExceptionBD, ExceptionSinPermiso {
		try {
			boolean actualizarInfPreliminar = false;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				actualizarInfPreliminar = preliminarNoDomDAO.actualizarInfPreliminar
						(conexion, numRuc, perPeriodoTributario, codLibro, indInfPreliminar);
			}
			return actualizarInfPreliminar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Uses the same filters as exportar, but any failure surfaces as ExceptionBD rather than a
	 * plain Exception.
	 */
	@Override
	public String exportarTotalesPorComprobante(String numRuc,
			String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta,
			String fecDocumentoDesde, String fecDocumentoHasta,String numRucAdquiriente,
			String numCarSunat, String codTipoCDP, String serie, String numCp,
			String codTipoInconsistencia)throws Exception{
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				exportar = preliminarNoDomDAO.exportarTotalesPorComprobante(numRuc,
						perPeriodoTributario, codTipoOpe,
						montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta,
						numRucAdquiriente, numCarSunat, codTipoCDP,
						serie, numCp, codTipoInconsistencia);
			}
			return exportar;
		} catch (Exception e) {
			throw new ExceptionBD(e);
		}
	}
	
	/**
	 * Returns null when no connection is obtained, otherwise the DAO's export for the RUC and
	 * period.
	 */
	@Override
	public String exportarValidarND(String numRuc, String perPeriodoTributario) throws Exception{
		try {
			String exportar = null;
			Connection conexion = ManejadorConexion
					.getInstance().obtenerConexionUsuarioAlternativo(
							perPeriodoTributario);
			if (conexion != null) {
				exportar = preliminarNoDomDAO.exportarValidarND(numRuc,
						perPeriodoTributario);
			}
			return exportar;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Unlike every other method here, there is no null check, so the DAO is called with whatever
	 * connection ManejadorConexion returns. SQLException is declared and not caught here, so it
	 * reaches the caller as is.
	 */
	@Override
	public void updateProByNumInconsisPreliminarNoDom(String numRuc,
			String perTributario, List<NoDomiciliados> lista)
			throws ExceptionBD, SQLException {
		try {
			Connection conexion = ManejadorConexion.getInstance()
					.obtenerConexionUsuarioAlternativo(perTributario);
			preliminarNoDomDAO.updateProByNumInconsisPreliminarNoDom(conexion,
					numRuc, perTributario, lista);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
}
