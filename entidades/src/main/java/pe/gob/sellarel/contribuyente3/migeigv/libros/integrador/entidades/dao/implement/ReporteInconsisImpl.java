/*
 * Serves the inconsistency report and the migration of book inconsistencies by handing each call
 * to the ReporteInconsisDAO singleton. The report queries (operation number, error counts, amount
 * totals, summary detail) obtain their fallback connection for ActInforma. Listing, inserting and
 * exporting InconsLibro rows use InconsLibro, and deletion uses Inconsist, all with "RVIE" and
 * VariablesGlobales.periodo. Most methods accept a caller's connection and fetch one only when it
 * is null, but eliminaInconsistenciasPeriodo always requests its own. Failures are rewrapped as
 * ExceptionBD, and the set of caught types varies from method to method.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.GenerarReporteInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ActInforma;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ReporteInconsisImpl implements Serializable, IReporteInconsisDAO {

	private static final long serialVersionUID = -5205351571529052764L;

	private static final Logger LOGGER = Logger.getLogger(ReporteInconsisImpl.class);
	
	/**
	 * Singleton DAO shared by every method here. The field name differs from its type, but it is
	 * the same ReporteInconsisDAO.INSTANCE.
	 */
	private final ReporteInconsisDAO generacionReporteInconsisDAO = ReporteInconsisDAO.INSTANCE;

	@Override
	public GenerarReporteInconsistencia obtenerNumOperacion(Connection conexion, String numRuc, Integer perTributario,Integer numTicket) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				// The entity class given to the connection manager is ActInforma even though the
				// result is a report bean. The same key is reused by all the report queries below.
				conexion = ManejadorConexion.getInstance().getConexion(	ActInforma.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.obtenerNumOperacion(conexion, numRuc, perTributario, numTicket);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public GenerarReporteInconsistencia obtenerCantErrores(Connection conexion, String numRuc, Integer perTributario,
			Integer numTicket, Integer codTipoReg) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ActInforma.class, "RVIE", VariablesGlobales.periodo);
			}
			// codTipoReg narrows the count to one register type. obtenerCantErroresPorFila below
			// takes the same arguments in the same order.
			return this.generacionReporteInconsisDAO.obtenerCantErrores(conexion, numRuc, perTributario, numTicket,
					codTipoReg);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public GenerarReporteInconsistencia obtenerCantErroresPorFila(Connection conexion, String numRuc, Integer perTributario, Integer numTicket, Integer codTipoReg) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ActInforma.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.obtenerCantErroresPorFila(conexion, numRuc, perTributario, numTicket,
					codTipoReg);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public GenerarReporteInconsistencia obtenerMontoTotalPropuesta(Connection conexion, String numRuc,Integer perTributario, Integer numTicket)throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ActInforma.class, "RVIE",VariablesGlobales.periodo);
			}
			// The proposal total and the CP total below share the same inputs and connection key;
			// only the DAO method called differs.
			return this.generacionReporteInconsisDAO.obtenerMontoTotalPropuesta(conexion, numRuc, perTributario,numTicket);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public GenerarReporteInconsistencia obtenerMontoTotalCP(Connection conexion, String numRuc,	Integer perTributario, Integer numTicket)throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ActInforma.class, "RVIE",VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.obtenerMontoTotalCP(conexion, numRuc, perTributario,numTicket);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public List<GenerarReporteInconsistencia> obtenerResumenDetalle(String numRuc, Integer perTributario, Integer numTicket)	throws ExceptionBD, ExceptionSinPermiso {
		// A null connection makes the overload below fetch one for ActInforma and the global
		// period.
		return obtenerResumenDetalle(null, numRuc, perTributario, numTicket);
	}
	
	@Override
	public List<GenerarReporteInconsistencia> obtenerResumenDetalle(Connection conexion, String numRuc, Integer perTributario, Integer numTicket)	throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(ActInforma.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.obtenerResumenDetalle(conexion, numRuc, perTributario, numTicket);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<InconsLibro> listaMigrarInconsistenciaLibro(String numRuc, String periodo, Connection conexion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(InconsLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			// Here the DAO takes the connection last, unlike the report queries, where it comes
			// first.
			return this.generacionReporteInconsisDAO.listaMigrarInconsistenciaLibro(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
		
	}

	@Override
	public Integer insertar(List<InconsLibro> elementos, Connection conexion) throws ExceptionBD {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(InconsLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.insertar(elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD	| ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer eliminaInconsistenciasPeriodo(String numRuc,	String periodoTributaria) throws ExceptionBD {
		try {
			// There is no connection parameter, so a connection is always requested from the
			// manager for Inconsist and the global period. The caller cannot pass in the
			// connection it used for an earlier insert.
			Connection conexion = ManejadorConexion.getInstance().getConexion(Inconsist.class, "RVIE", VariablesGlobales.periodo);
			return this.generacionReporteInconsisDAO.eliminaInconsistenciasPeriodo(numRuc, periodoTributaria, conexion);
		} catch (ExceptionArchivos | ExceptionBD	| ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<GenerarReporteInconsistencia> exportarInconsistenciaLibro(Connection conexion, String numRuc,	Integer perTributario, Integer codTipoReg)throws ExceptionBD, ExceptionSinPermiso {
		try{
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(InconsLibro.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.generacionReporteInconsisDAO.exportarInconsistenciaLibro(numRuc, perTributario, codTipoReg, conexion);
		}catch(Exception e){
			throw new ExceptionBD(e);
		}
	}

}
