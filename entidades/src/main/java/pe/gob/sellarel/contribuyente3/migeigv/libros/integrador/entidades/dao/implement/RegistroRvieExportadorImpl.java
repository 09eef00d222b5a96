/*
 * Forwards insert, delete and list operations for exporter vouchers (CompExporta) to the
 * RegistroRvieExportadorDAO singleton. When the connection argument is null, each method opens one
 * through ManejadorConexion for CompExporta, "RVIE" and VariablesGlobales.periodo.
 * ExceptionArchivos, ExceptionBD and ExceptionSinPermiso become ExceptionBD. Because the methods
 * declare throws Exception, any other exception passes through unwrapped.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieExportadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.RegistroRvieExportadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompExporta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class RegistroRvieExportadorImpl implements Serializable,IRegistroRvieExportadorDAO {

	private static final long serialVersionUID = 3733018870872238494L;
	private static final Logger LOGGER = Logger.getLogger(RegistroRvieExportadorImpl.class);			
	
	private final RegistroRvieExportadorDAO registroRvieExportadorDAO = RegistroRvieExportadorDAO.INSTANCE;

	@Override
	public Integer insertar(List<CompExporta> elementos, Connection conexion)	throws Exception {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CompExporta.class, "RVIE", VariablesGlobales.periodo);
			}
			// Returns whatever Integer the DAO reports for the batch. An empty or null list is
			// handed over with no check here.
			return this.registroRvieExportadorDAO.insertar(elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD	| ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer eliminarComprobantesExportadoresPeriodo(String numRuc, String periodoTributaria, Connection conexion) throws Exception {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CompExporta.class, "RVIE", VariablesGlobales.periodo);
			}
			// Delegates to the DAO method eliminaInconsistenciasPeriodo and passes the period
			// through unchanged as a String.
			return this.registroRvieExportadorDAO.eliminaInconsistenciasPeriodo(numRuc, periodoTributaria, conexion);
		} catch (ExceptionArchivos | ExceptionBD	| ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<CompExporta> listaExportadores(String numRuc, String periodo, Connection conexion) throws Exception {
		try {
			if (conexion == null) {
				// The connection always follows the global period, while the periodo argument only
				// filters the DAO query.
				conexion = ManejadorConexion.getInstance().getConexion(CompExporta.class, "RVIE", VariablesGlobales.periodo);
			}
			return this.registroRvieExportadorDAO.listaExportadores(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD	| ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
