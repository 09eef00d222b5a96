/*
 * Manages PersonCargaRCE records through the PersonalizadoCargaRCEDAO singleton, using the ticket
 * number, book code and, in some calls, a file name or fragment type as keys. Each method obtains
 * a connection from ManejadorConexion for the given period and makes exactly one DAO call, only
 * when that connection is not null. It then closes the connection in a finally block with the same
 * period, so no connection is carried from one call to the next. Results come back from the DAO
 * unchanged, and a fixed default is returned when no connection was obtained.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Every method takes the period only to pick and release the connection, and turns file, database
 * and permission exceptions into ExceptionBD.
 */
public class PersonalizadoCargaRCEImpl implements IPersonalizadoCargaRCEDAO {

	/**
	 * Public and final, so other classes can read this DAO reference through any instance but
	 * cannot replace it.
	 */
	public final PersonalizadoCargaRCEDAO personalizadoCargaRCEDAO = PersonalizadoCargaRCEDAO.INSTANCE;

	@Override
	public void eliminar(String numTicket, String periodo) throws ExceptionBD {
		// The multi-catch covers the whole try, so any of the three exceptions becomes
		// ExceptionBD, whether it comes from opening the connection, from the DAO call or from the
		// close in finally.
		try {
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			// Without a connection the delete is silently skipped and the method returns normally.
			try {
				if (conexion != null) {
					personalizadoCargaRCEDAO.eliminar(conexion, numTicket);
				}
			} finally {
				// This runs even when obtenerConexionUsuario returned null, so the close method is
				// then called with a null connection.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}

	}

	@Override
	public Integer insertar(PersonCargaRCE personCarga, String periodo) throws ExceptionBD {
		try {
			// Defaults to 0 here, while the edit methods below default to null, so a missing
			// connection looks different depending on the call.
			Integer agregar = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// The DAO's Integer replaces the 0 default, so a 0 seen by the caller may come
					// from the DAO as well as from a missing connection.
					agregar = personalizadoCargaRCEDAO.insertar(conexion, personCarga);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return agregar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public PersonCargaRCE obtenerPersonalizadoCarga(String numTicket, String codLibro, String nomArchivoPerson,
			String periodo) throws ExceptionBD {
		try {
			// Stays null both when there is no connection and when the DAO finds nothing.
			PersonCargaRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// The lookup combines ticket, book code and file name; the period is not
					// passed to the DAO.
					obj = personalizadoCargaRCEDAO.obtenerPersonalizadoCarga(conexion, numTicket, codLibro,
							nomArchivoPerson);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer editaIndicadorEtapaDescarga(PersonCargaRCE personCarga, String periodo) throws ExceptionBD {
		try {
			// Null means no connection was obtained; any other value comes straight from the DAO.
			Integer editar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					editar = personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(conexion, personCarga);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return editar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer editaIndicadorEtapaCarga(PersonCargaRCE personCarga, String periodo) throws ExceptionBD {
		try {
			// This has the same null default as editaIndicadorEtapaDescarga; the two methods
			// differ only in which DAO update they call, and both pass the whole PersonCargaRCE.
			Integer editar = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					editar = personalizadoCargaRCEDAO.editaIndicadorEtapaCarga(conexion, personCarga);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return editar;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String codLibro, String periodo)
			throws ExceptionBD {
		try {
			// The list starts empty, so a missing connection gives a list the caller can iterate
			// without a null check; when connected, the DAO's list replaces it.
			List<PersonCargaRCE> lista = new ArrayList<PersonCargaRCE>();
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					lista = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(conexion, numTicket, codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Overload that also filters by fragment type; the connection handling is the same as the
	 * two-key version.
	 */
	@Override
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String codLibro,
			EnumTipoFragmento tipoDataFragmento, String periodo) throws ExceptionBD {
		try {
			List<PersonCargaRCE> lista = new ArrayList<PersonCargaRCE>();
			// This has the same empty-list default as the two-key overload, so an unavailable
			// connection yields an empty list here too.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					lista = personalizadoCargaRCEDAO.obtenerListaArchivosPersonalizados(conexion, numTicket, codLibro,
							tipoDataFragmento);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return lista;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public Integer obtenerNumeroFragmentoMaximoTicket(String numTicket, String codLibro, String periodo)
			throws ExceptionBD {
		try {
			// Null when no connection is available, so callers must not unbox this result without
			// checking.
			Integer obtenerTicket = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// Ticket and book code are the only query keys, and the DAO's value is
					// returned with no default applied.
					obtenerTicket = personalizadoCargaRCEDAO.obtenerNumeroFragmentoMaximoTicket(conexion, numTicket,
							codLibro);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obtenerTicket;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
