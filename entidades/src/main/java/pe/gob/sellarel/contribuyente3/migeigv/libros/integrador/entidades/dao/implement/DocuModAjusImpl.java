/*
 * Implements IDocuModAjusDAO by forwarding each call to the shared DocuModAjusDAO.INSTANCE. Both
 * methods take an optional JDBC connection. When it is null, they fetch one from the
 * ManejadorConexion singleton using DocuModAjus, the "RVIE" key and the global
 * VariablesGlobales.periodo, so that global must be set before calling without a connection.
 * ExceptionArchivos, ExceptionBD and ExceptionSinPermiso are all rethrown wrapped in a new
 * ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DocuModAjusImpl implements Serializable,
		IDocuModAjusDAO {

	private static final long serialVersionUID = 6881253627420471616L;

	private final static Logger LOGGER = Logger.getLogger(DocuModAjusImpl.class);

	private final DocuModAjusDAO docuModAjusDAO = DocuModAjusDAO.INSTANCE;

	@Override
	public Integer insertar(List<DocuModAjus> elementos,	Connection conexion) throws ExceptionBD {
		try {
			// A connection passed by the caller is used as is. The lookup runs only on null, and
			// its result is stored back in the parameter for the DAO call.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModAjus.class, "RVIE",VariablesGlobales.periodo) : conexion;
			return docuModAjusDAO.insertar(elementos, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public List<DocuModAjus> migrarDocuModAjus(String numRuc,String periodo,	Connection conexion) throws ExceptionBD {
		try {
			// The connection is chosen by VariablesGlobales.periodo, not by the periodo argument.
			// That argument only goes to the DAO query, so the two can refer to different periods.
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModAjus.class, "RVIE",VariablesGlobales.periodo) : conexion;
			return docuModAjusDAO.migrarDocuModAjus(numRuc, periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
