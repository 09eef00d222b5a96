/*
 * Carries out persistence operations for DocuModProp records by handing each call to the shared
 * DocuModPropuestaDAO singleton. Every method that takes a Connection uses the caller's connection
 * when one is given. Otherwise it asks ManejadorConexion for a connection keyed by an entity
 * class, the "RVIE" label and the global VariablesGlobales.periodo. The overloads without a
 * Connection pass null to reach that fallback. Archive, database and permission exceptions from
 * the lookup or the DAO are rethrown as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DocuModPropuestaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DocuModPropuestaImpl implements Serializable, IDocuModPropDAO {

	private static final long serialVersionUID = 57352066938284406L;

	private static final Logger LOGGER = Logger
			.getLogger(DocuModPropuestaImpl.class);

	/**
	 * Each instance of this class reaches the same DAO object, and the field is never reassigned.
	 */
	private  final DocuModPropuestaDAO docuModPropuestaDAO = DocuModPropuestaDAO.INSTANCE;

	@Override
	public void agregarListDocuModPropuesta(List<DocuModProp> listDocuModProp)
			throws ExceptionBD, ExceptionSinPermiso {
		// Passing null makes the two-argument overload open its own connection through
		// ManejadorConexion.
		agregarListDocuModPropuesta(listDocuModProp, null);
	}

	@Override
	public void agregarListDocuModPropuesta(List<DocuModProp> listDocuModProp, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Reassigning the parameter only changes this call's local copy, so a caller-supplied
			// connection is used as given and can be shared across several operations.
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			this.docuModPropuestaDAO.insertar(listDocuModProp, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			// ExceptionBD is caught here as well, so an original ExceptionBD ends up as the cause
			// of a new one rather than passing through unchanged.
			throw new ExceptionBD(e);
		}
	}

	@Override
	public void actualizarDocuModPropuesta(DocuModProp docuModProp)
			throws ExceptionBD, ExceptionSinPermiso {
		actualizarDocuModPropuesta(docuModProp, null);
	}

	@Override
	public void actualizarDocuModPropuesta(DocuModProp docuModProp, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		// No se implemento metodo
	}

	@Override
	public void removerDocuModPropuesta(DocuModProp docuModProp)
			throws ExceptionBD, ExceptionSinPermiso {
		removerDocuModPropuesta(docuModProp, null);
	}

	@Override
	public void removerDocuModPropuesta(DocuModProp docuModProp, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			// The DAO gets the whole DocuModProp and decides which row to delete from it.
			this.docuModPropuestaDAO.eliminarDocuModPropuesta(docuModProp, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModProp> extraerTodoDocuModPropuesta()
			throws ExceptionBD, ExceptionSinPermiso {
		return extraerTodoDocuModPropuesta(null);
	}

	@Override
	public List<DocuModProp> extraerTodoDocuModPropuesta(Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			// The DAO's list is returned as is, without filtering or copying here.
			return this.docuModPropuestaDAO.extraerTodoDocuModPropuesta(conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModProp> extraerPorPeriodo(Integer periodo) throws ExceptionBD, ExceptionSinPermiso {
		return extraerPorPeriodo(periodo, null);
	}

	@Override
	public List<DocuModProp> extraerPorPeriodo(Integer periodo, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if(conexion==null){
				// The connection is chosen by the global VariablesGlobales.periodo, not by the
				// periodo argument, which only goes to the DAO query; for example, periodo 202301
				// with a global period of 202212 queries 202301 over the 202212 connection.
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			return this.docuModPropuestaDAO.extraerPorPeriodo(periodo, conexion);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModProp> obtenerDocumentoPropFiltro(Integer periodo, String numRuc, String codCar,
			Connection conexion) throws ExceptionBD {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			return this.docuModPropuestaDAO.obtenerDocumentoPropFiltro(periodo, numRuc, codCar, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer actualizar(DocuModProp docuModProp, Connection conexion) throws ExceptionBD {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			// The Integer from the DAO update is returned unchanged.
			return this.docuModPropuestaDAO.actualizar(docuModProp, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModProp> listaPorPeriodo(Integer periodo, String numRuc, Connection conexion) throws ExceptionBD {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			return this.docuModPropuestaDAO.listaPorPeriodo(periodo, numRuc, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public boolean eliminarPorPeriodo(String numRuc, String periodo, Connection conexion) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			// The DAO receives periodo before numRuc, the reverse of this method's parameter
			// order, and its boolean result is returned directly.
			return this.docuModPropuestaDAO.eliminarPorPeriodo(periodo, numRuc, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer correlativo(Integer periodo, String numRuc, String codCar,
			Connection conexion) throws ExceptionBD {
		try {
			if(conexion==null){
				conexion = ManejadorConexion.getInstance().getConexion(DocuModProp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			// The DAO takes the connection first, then numRuc, periodo and codCar, in a different
			// order from this method's parameters.
			return this.docuModPropuestaDAO.correlativo(conexion, numRuc, periodo, codCar);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}


	@Override
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
		try {
			if(conexion==null){
				// Unlike the other methods, the fallback connection here is requested for
				// PropComp.class.
				conexion = ManejadorConexion.getInstance().getConexion(PropComp.class, 
						"RVIE", VariablesGlobales.periodo);
			}
			 // listaCodCars is passed to the DAO as a single string and is not split or checked
			 // here.
			 this.docuModPropuestaDAO.eliminarXListCodCarMasivo(listaCodCars, conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	
	

}
