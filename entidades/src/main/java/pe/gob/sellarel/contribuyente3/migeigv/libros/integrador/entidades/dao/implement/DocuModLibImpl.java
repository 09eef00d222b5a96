/*
 * Implements IDocuModLibDAO as a thin layer over DocuModLibDAO.INSTANCE for inserting, updating,
 * deleting, querying and numbering DocuModLib rows. Most operations come in pairs. The overload
 * without a Connection passes null to the one with it, which then substitutes a connection from
 * ManejadorConexion using DocuModLib, "RVIE" and the global VariablesGlobales.periodo.
 * ExceptionArchivos and ExceptionBD are wrapped in a new ExceptionBD. ExceptionSinPermiso passes
 * through unchanged, except in correlativo and eliminaDocuModLibMasivoPreliminar, which wrap it
 * too.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DocuModLibImpl implements Serializable,	IDocuModLibDAO {

	private static final long serialVersionUID = 3982421676835293745L;
	private final static Logger LOGGER = Logger.getLogger(DocuModLibImpl.class);
	/**
	 * Shared DAO singleton that every method delegates to; each call reuses this same reference.
	 */
	private final DocuModLibDAO documentoMod = DocuModLibDAO.INSTANCE;

	@Override
	public Integer registrarDocumentoLib(List<DocuModLib> elementos) throws ExceptionBD, ExceptionSinPermiso {
		// A null connection makes the two-argument overload look one up.
		return registrarDocumentoLib(elementos,null);
	}

	@Override
	public Integer registrarDocumentoLib(List<DocuModLib> elementos,
			Connection connection) throws ExceptionBD, ExceptionSinPermiso {
		try {
			// Reassigning the parameter keeps the rest of the method on one variable. A connection
			// supplied by the caller is never replaced.
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
			return  documentoMod.insertarDocuModLib(elementos, connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		} 
	}
	
	@Override
	public Integer actualizarDocuModLib(DocuModLib docuModLib)	throws ExceptionBD, ExceptionSinPermiso {
		return actualizarDocuModLib(null, docuModLib);
	}
	
	@Override
	public Integer actualizarDocuModLib(Connection connection,DocuModLib docuModLib) throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
			// The DAO takes the entity first and the connection last, the reverse of this method's
			// own parameter order.
			return documentoMod.actualizarDocuModLib(docuModLib, connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		} 
	}


	@Override
	public Boolean eliminaDocuModLib(String listaCodCars)	throws ExceptionBD, ExceptionSinPermiso {
		return eliminaDocuModLib(listaCodCars, null);
	}

	@Override
	public Boolean eliminaDocuModLib(String listaCodCars,	Connection connection) throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
			// listaCodCars is a single String passed through unchanged, so any splitting or format
			// rule for it is applied in the DAO or beyond.
			return documentoMod.eliminaDocuModLib(listaCodCars, connection);
		} catch(ExceptionArchivos | ExceptionBD e) { throw new ExceptionBD(e); } 
	}

	
	@Override
	public Boolean eliminaDocuModLibPreliminar(String numRuc, Integer perPeriodoTri,Integer codTipoRegis, String numAjustePos, String listaCodCars) throws ExceptionBD,	ExceptionSinPermiso {
		return eliminaDocuModLibPreliminar(null,numRuc,perPeriodoTri, codTipoRegis, numAjustePos,listaCodCars);
	}

	@Override
	public Boolean eliminaDocuModLibPreliminar(Connection connection,String numRuc, Integer perPeriodoTri,	Integer codTipoRegis, String numAjustePos, String listaCodCars)throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
			// All five filter values go through in the same order, with the connection first as
			// this DAO method expects.
			return documentoMod.eliminaDocuModLibPreliminar(connection,numRuc,perPeriodoTri, codTipoRegis, numAjustePos,listaCodCars);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModLib> listaConsultaDocumentoModi(String numRuc,	Integer perPeriodoTri, Integer codTipoRegis, String codLibro,	String numAjustePos, String codCar) throws ExceptionBD,ExceptionSinPermiso {
		return listaConsultaDocumentoModi(null,numRuc, perPeriodoTri, codTipoRegis,	codLibro, numAjustePos,  codCar);
		}
	
	@Override
	public List<DocuModLib> listaConsultaDocumentoModi(Connection connection,String numRuc,	Integer perPeriodoTri, Integer codTipoRegis, String codLibro,	String numAjustePos, String codCar) throws ExceptionBD,	ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance().getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
			// Here the DAO takes the connection last, unlike in eliminaDocuModLibPreliminar, so
			// keep each call's argument order when editing.
			return documentoMod.listaConsultaDocumentoModi(numRuc,perPeriodoTri, codTipoRegis, codLibro,	numAjustePos, codCar,connection);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<DocuModLib> listaDocuModLibPorPeriodo(Integer periodo,String numRuc) throws ExceptionBD, ExceptionSinPermiso {
		return listaDocuModLibPorPeriodo(null,periodo, numRuc);
	}
	
	@Override
	public List<DocuModLib> listaDocuModLibPorPeriodo(Connection connection,
			Integer periodo, String numRuc) throws ExceptionBD,
			ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;
					// periodo here is the caller's Integer filter, while the connection was still
					// chosen by VariablesGlobales.periodo.
					return documentoMod.listaPorPeriodo(periodo, numRuc, connection);
		} catch(ExceptionArchivos | ExceptionBD e) { throw new ExceptionBD(e); } 		
	}

	/**
	 * Has no connection-less overload, but passing null still works through the lookup below. Its
	 * throws clause lists only ExceptionBD, so an ExceptionSinPermiso from the lookup or the DAO
	 * is caught and wrapped.
	 */
	@Override
	public Integer correlativo(Connection connection, String numRuc, Integer perPeriodoTri, Integer codTipoRegis,String codLibro, String numAjustePos, String codCar)throws ExceptionBD {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE", VariablesGlobales.periodo) : connection;	
			return documentoMod.correlativo(connection, numRuc, perPeriodoTri, codTipoRegis, codLibro, numAjustePos, codCar);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}
	/**
	 * Takes perPeriodoTri and codTipoRegis as Strings, unlike the Integer versions in
	 * eliminaDocuModLibPreliminar. The connection comes last in this signature but first in the
	 * DAO call. ExceptionSinPermiso is wrapped here even though the method still declares it.
	 */
	@Override
	public Boolean eliminaDocuModLibMasivoPreliminar(String numRuc,	String perPeriodoTri, String codTipoRegis, String codLibro,String numAjustePos,Connection connection)throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE",VariablesGlobales.periodo) : connection;		
			return  documentoMod.eliminaDocuModLibMasivoPreliminar(connection, numRuc, perPeriodoTri, codTipoRegis, codLibro, numAjustePos);
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso c) {
			throw new ExceptionBD(c);
		}
	}

	@Override
	public List<DocuModLib> obtenerDocuModLibFiltro(Integer periodo,
			String numRuc, String codCar, String codLibro) throws ExceptionBD,ExceptionSinPermiso {
		return obtenerDocuModLibFiltro(null, periodo, numRuc, codCar, codLibro);
	}
	
	@Override
	public List<DocuModLib> obtenerDocuModLibFiltro(Connection connection,
			Integer periodo, String numRuc, String codCar, String codLibro)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			connection = connection == null ? ManejadorConexion.getInstance()
					.getConexion(DocuModLib.class, "RVIE", VariablesGlobales.periodo) : connection;	

			// The connection goes first in the DAO call, and the filter arguments keep this
			// method's order.
			return documentoMod.obtenerDocuModLibFiltro(connection, periodo, numRuc, codCar, codLibro);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
