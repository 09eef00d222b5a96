/*
 * Each operation on PersonTicket records checks that a connection is present and forwards the call
 * to the shared DAO singleton, returning its result untouched. Writes come as insert, update and
 * delete by ticket. Reads find one ticket by its number and process codes, or the latest ticket
 * for a process pair, optionally filtered by load result. All calls made without a connection
 * depend on VariablesGlobales.periodo already being set, and no call closes the connection it
 * uses.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.PersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Service layer over PersonalizadoTicketDAO.INSTANCE. A null connection is replaced with one from
 * ManejadorConexion for "RVIE" and the current VariablesGlobales.periodo. Every failure is
 * rethrown as ExceptionBD.
 */
public class PersonalizadoTicketImpl implements Serializable, IPersonalizadoTicketDAO {

    /**
     * Fixed stream identifier compared during deserialization; altering it breaks reading
     * instances serialized before the change.
     */
    private static final long serialVersionUID = -132384378540256768L;
    private static final Logger LOGGER = Logger.getLogger(PersonalizadoTicketImpl.class);

    /**
     * Shared singleton DAO. It is final and not transient, so it is part of the serialized form.
     */
    private final PersonalizadoTicketDAO personalizadoTicketDAO = PersonalizadoTicketDAO.INSTANCE;

    /**
     * The delete is keyed by ticket number alone and returns nothing, so callers cannot learn from
     * it how many rows were removed.
     */
    @Override
    public void eliminar(Connection conexion, String numTicket) throws ExceptionBD {
        try {
            // VariablesGlobales.periodo is read at call time and must already be set. A connection
            // obtained here is not closed here.
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            personalizadoTicketDAO.eliminar(conexion, numTicket);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * The DAO's Integer result is passed back unchanged, including a possible null.
     */
    @Override
    public Integer insertar(Connection conexion, PersonTicket personTicket) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonTicket.class, "RVIE",
                		VariablesGlobales.periodo);
            }
            return personalizadoTicketDAO.insertar(conexion, personTicket);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * Same flow as insertar: a connection is obtained only when null is passed, and the DAO's
     * Integer is returned as is.
     */
    @Override
    public Integer actualizar(Connection conexion, PersonTicket personTicket) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonTicket.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoTicketDAO.actualizar(conexion, personTicket);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * Both process codes are primitive ints, so they can never be null, while numTicket is
     * forwarded without a check.
     */
    @Override
    public PersonTicket obtenerPersonalizadoTicket(Connection conexion, String numTicket,
            int codProceso, int codSubProceso) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonTicket.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoTicketDAO.obtenerPersonalizadoTicket(conexion, numTicket, codProceso,
                    codSubProceso);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * resultadoCarga is forwarded to the DAO without a null check; which ticket counts as the
     * latest for the process pair and that result is decided by the DAO.
     */
    @Override
    public PersonTicket obtenerUltimoTicketPorResultadoCarga(Connection conexion, int codProceso,
            int codSubProceso, EnumResultadoCarga resultadoCarga) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonTicket.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoTicketDAO.obtenerUltimoTicketPorResultadoCarga(conexion, codProceso,
                    codSubProceso, resultadoCarga);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * Unlike the previous method, no load result is passed, so the DAO is asked for the latest
     * ticket of the process pair whatever its outcome.
     */
    @Override
    public PersonTicket obtenerUltimoPersonTicketGenerado(Connection conexion, int codProceso,
            int codSubProceso) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonTicket.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoTicketDAO.obtenerUltimoPersonTicketGenerado(conexion, codProceso,
                    codSubProceso);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

}
