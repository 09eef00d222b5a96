/*
 * Implements IDocuModNoInclDAO by delegating add, update, remove, bulk and filtered reads, and
 * deletes by period or code list to DocuModNoInclDAO.INSTANCE. Overloads without a Connection pass
 * null, and the connected versions then fetch one from ManejadorConexion using the "RVIE" key and
 * the global VariablesGlobales.periodo, so that global decides which connection a lookup returns.
 * The add, update and remove methods return void, so callers learn of failure only through
 * exceptions. ExceptionArchivos and ExceptionBD become a new ExceptionBD, and ExceptionSinPermiso
 * is wrapped only in eliminarPorPeriodo and eliminarXListCodCarMasivo.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModNoInclDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DocuModNoInclDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DocuModNoInclImpl implements Serializable, IDocuModNoInclDAO {

	private static final long serialVersionUID = 8231459323970725268L;
	private final static Logger LOGGER = Logger.getLogger(DocuModPropuestaImpl.class);
	/**
	 * Every method forwards to this one shared DAO instance.
	 */
	private final DocuModNoInclDAO docuModNoInclDAO = DocuModNoInclDAO.INSTANCE;

	@Override
	public void agregarListDocuModNoIncl(List<DocuModNoIncl> listDocuModNoIncl)	throws ExceptionBD, ExceptionSinPermiso {
		// Passing null makes the two-argument overload obtain the connection itself.
		agregarListDocuModNoIncl(listDocuModNoIncl,null);
	}

	@Override
	public void agregarListDocuModNoIncl(List<DocuModNoIncl> listDocuModNoIncl, Connection connection) throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;
			// The whole list goes to the DAO in one call. How an empty or null list is handled is
			// decided by DocuModNoInclDAO.insertar.
			docuModNoInclDAO.insertar(listDocuModNoIncl,connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public void actualizarDocuModNoIncl(DocuModNoIncl docuModNoIncl) throws ExceptionBD, ExceptionSinPermiso {
		// Delegates with a null connection, like the other single-argument overloads.
		actualizarDocuModNoIncl( docuModNoIncl,null);
	}

	@Override
	public void actualizarDocuModNoIncl(DocuModNoIncl docuModNoIncl,Connection connection) throws ExceptionBD, ExceptionSinPermiso {

		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;
			docuModNoInclDAO.actualizar(docuModNoIncl,connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public void removerDocuModNoIncl(DocuModNoIncl docuModNoIncl)
			throws ExceptionBD, ExceptionSinPermiso {
		removerDocuModNoIncl(docuModNoIncl,null);
	}
	
	@Override
	public void removerDocuModNoIncl(DocuModNoIncl docuModNoIncl,Connection connection)throws ExceptionBD, ExceptionSinPermiso {
		try {		
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;	
			// Removal passes the whole entity, so which of its fields select the row is decided in
			// the DAO.
			docuModNoInclDAO.eliminarDocuModNoIncl(docuModNoIncl,connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModNoIncl> extraerTodoDocuModNoIncl() throws ExceptionBD, ExceptionSinPermiso {
		return extraerTodoDocuModNoIncl(null);
	}
	@Override
	public List<DocuModNoIncl> extraerTodoDocuModNoIncl(Connection connection)throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;			
					// Reads with no filter at all. The only input is the connection, whose lookup
					// still depends on VariablesGlobales.periodo.
					return docuModNoInclDAO.extraerTodoDocuModNoIncl(connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}

	}

	@Override
	public List<DocuModNoIncl> extraerDocuModNoInclFiltro(Integer periodo, String numRuc, String codCar)throws ExceptionBD, ExceptionSinPermiso {
		return extraerDocuModNoInclFiltro(null,periodo,numRuc,codCar);
	}
	
	@Override
	public List<DocuModNoIncl> extraerDocuModNoInclFiltro(Connection connection,Integer periodo, String numRuc, String codCar)throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;			
			// Filters by periodo, numRuc and codCar, passed in that order after the connection.
			return docuModNoInclDAO.obtenerDocuModNoInclFiltro(connection,periodo, numRuc, codCar);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModNoIncl> listaDocuModNoInclPorPeriodo(
			Integer periodo, String numRuc) throws ExceptionBD,
			ExceptionSinPermiso {
		return listaDocuModNoInclPorPeriodo(null,periodo, numRuc);
	}
	@Override
	public List<DocuModNoIncl> listaDocuModNoInclPorPeriodo(
			Connection connection, Integer periodo, String numRuc)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;			
					// The Integer periodo is only a query filter and is independent of the global
					// period used for the lookup.
					return docuModNoInclDAO.listaPorPeriodo(connection,periodo, numRuc);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}
	
	@Override
	public boolean eliminarPorPeriodo(String numRuc,String periodo,Connection connection)	throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModNoIncl.class, "RVIE",VariablesGlobales.periodo) : connection;
			return docuModNoInclDAO.eliminarPorPeriodo(periodo, numRuc,connection);
		} catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) { throw new ExceptionBD(e); }
	}

	/**
	 * Takes the code list as one String. When no connection is given, it requests one with
	 * PropComp as the class key rather than DocuModNoIncl. Only ExceptionBD is declared, so
	 * ExceptionSinPermiso is wrapped.
	 */
	@Override
	public void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion)
			throws ExceptionBD {
		try {
			conexion = conexion == null ? ManejadorConexion.getInstance()
					.getConexion(PropComp.class, "RVIE", VariablesGlobales.periodo) : conexion;	
			docuModNoInclDAO.eliminarXListCodCarMasivo(listaCodCars,conexion);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
		
	}
}
