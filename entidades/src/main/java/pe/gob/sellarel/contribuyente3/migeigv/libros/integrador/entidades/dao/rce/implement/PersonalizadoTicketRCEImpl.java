/*
 * Stores and reads PersonTicketRCE records. It can delete by ticket number, insert, update, fetch
 * by ticket and sub-process, fetch the latest record for a process and sub-process either by load
 * result or as last generated, and read a last base date. Each method gets a connection from the
 * connection manager singleton keyed by the given period, makes one call on the shared
 * PersonalizadoTicketRCEDAO instance, and closes the connection in a finally block. All three
 * checked exception types are folded into ExceptionBD, so ExceptionBD is the only checked
 * exception a caller must handle.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPersonalizadoTicketRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PersonalizadoTicketRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public class PersonalizadoTicketRCEImpl implements IPersonalizadoTicketRCEDAO {

	private final PersonalizadoTicketRCEDAO personalizadoTicketRCEDAO = PersonalizadoTicketRCEDAO.INSTANCE;

	@Override
	public void eliminar(String numTicket, String periodo) throws ExceptionBD {
		try {
			// The period picks the connection only and is not sent to the delete itself.
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				// With no connection the delete does nothing and the method returns normally,
				// giving the caller no sign that nothing was removed.
				if (conexion != null){
					personalizadoTicketRCEDAO.eliminar(conexion, numTicket);
				}
			} finally {
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			// ExceptionArchivos, ExceptionBD and ExceptionSinPermiso are all rebuilt as
			// ExceptionBD, so a missing permission reaches the caller as a database error.
			throw new ExceptionBD(e);
		}

	}

	@Override
	public Integer insertar(PersonTicketRCE personTicket, String periodo) throws ExceptionBD {
		try {
			// Defaults to 0 when no connection is available, so a result of 0 can come from a
			// skipped insert as well as from the DAO.
			Integer agregar = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					agregar = personalizadoTicketRCEDAO.insertar(conexion, personTicket);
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
	public Integer actualizar(PersonTicketRCE personTicket, String periodo) throws ExceptionBD {
		try {
			// Has the same default of 0 as insertar, so a caller cannot tell a skipped update from
			// a DAO result of 0.
			Integer agregar = 0;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					agregar = personalizadoTicketRCEDAO.actualizar(conexion, personTicket);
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
	public PersonTicketRCE obtenerPersonalizadoTicket(String numTicket, int codSubProceso, String periodo)
			throws ExceptionBD {
		try {
			// Stays null when no connection is obtained, so callers must be ready for a null
			// record.
			PersonTicketRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obj = personalizadoTicketRCEDAO.obtenerPersonalizadoTicket(conexion, numTicket, codSubProceso);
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
	public PersonTicketRCE obtenerUltimoTicketPorResultadoCarga(int codProceso, int codSubProceso,
			EnumResultadoCarga resultadoCarga, String periodo) throws ExceptionBD {
		try {
			// Also null when there is no connection. resultadoCarga is passed to the DAO as given.
			PersonTicketRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					obj = personalizadoTicketRCEDAO.obtenerUltimoTicketPorResultadoCarga(conexion, codProceso,
							codSubProceso, resultadoCarga);
				}
			} finally {
				// The close runs even if the query throws, and it finishes before the outer catch
				// wraps the exception.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return obj;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

	@Override
	public PersonTicketRCE obtenerUltimoPersonTicketGenerado(int codProceso, int codSubProceso, String periodo)
			throws ExceptionBD {
		try {
			PersonTicketRCE obj = null;
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// codProceso and codSubProceso are forwarded as given, and the period only
					// selects the connection.
					obj = personalizadoTicketRCEDAO.obtenerUltimoPersonTicketGenerado(conexion, codProceso, codSubProceso);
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
	public String obtenerUltimaFechaBase(String periodo) throws ExceptionBD {
		try {
			// An empty string, not null, is returned when there is no connection.
			String sincronizacion = "";
			Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
			try {
				if (conexion != null) {
					// The period is used twice: once to choose the connection and again as an
					// argument to the query.
					sincronizacion = personalizadoTicketRCEDAO.obtenerUltimaFechaBase(conexion, periodo);
				}
			} finally {
				// Releases the connection before the result or a wrapped exception leaves the
				// method.
				ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
			}
			return sincronizacion;
		} catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
			throw new ExceptionBD(e);
		}
	}

}
