/*
 * Each operation on PersonCarga rows follows the same two steps: make sure a connection is
 * present, then forward the arguments to the shared DAO and hand its result back unchanged. Apart
 * from the DAO reference, no state is held between calls. A caller that passes one connection to
 * several methods keeps all of that work on that single connection. A call made without a
 * connection depends on VariablesGlobales.periodo already being set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.PersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

/**
 * Service layer over PersonalizadoCargaDAO.INSTANCE. Every method accepts a caller's connection
 * or, when it is null, fetches one for PersonCarga, "RVIE" and the current
 * VariablesGlobales.periodo. It then delegates and reports every failure as ExceptionBD.
 */
public class PersonalizadoCargaImpl implements Serializable, IPersonalizadoCargaDAO {

    /**
     * Fixed stream identifier that deserialization compares against, so changing it makes
     * instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -182384078040255761L;
    private static final Logger LOGGER = Logger.getLogger(PersonalizadoCargaImpl.class);

    /**
     * Shared singleton DAO, so all instances of this class delegate to the same object. The field
     * is final and not transient, so it is part of the serialized form.
     */
    private final PersonalizadoCargaDAO personalizadoCargaDAO = PersonalizadoCargaDAO.INSTANCE;

    /**
     * The Integer from the DAO insert is returned as is, so its meaning and any null value come
     * from the DAO.
     */
    @Override
    public Integer insertar(Connection conexion, PersonCarga personCarga) throws ExceptionBD {
        try {
            // A null connection is replaced with one from ManejadorConexion.
            // VariablesGlobales.periodo is read at call time, so it must already be set. No method
            // here closes the connection it obtained.
            if (conexion == null) {
                // This lookup runs only when the caller passed null, so a caller-supplied
                // connection is never swapped or checked here.
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.insertar(conexion, personCarga);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * The record is looked up by ticket, book code and file name together; this layer adds no
     * check for a missing record and returns whatever the DAO produces.
     */
    @Override
    public PersonCarga obtenerPersonalizadoCarga(Connection conexion, String numTicket, String codLibro,
            String nomArchivoPerson) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.obtenerPersonalizadoCarga(conexion, numTicket, codLibro, nomArchivoPerson);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * Nothing is returned, so at this level a delete that matched rows cannot be told apart from
     * one that matched none.
     */
    @Override
    public void eliminar(Connection conexion, String numTicket) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            personalizadoCargaDAO.eliminar(conexion, numTicket);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * Takes the whole PersonCarga and returns the DAO's Integer untouched; this method and
     * editaIndicadorEtapaCarga differ only in which DAO method they forward to.
     */
    @Override
    public Integer editaIndicadorEtapaDescarga(Connection conexion, PersonCarga personalizadoCarga)
            throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.editaIndicadorEtapaDescarga(conexion, personalizadoCarga);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    @Override
    public Integer editaIndicadorEtapaCarga(Connection conexion, PersonCarga personalizadoCarga) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE", 
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.editaIndicadorEtapaCarga(conexion, personalizadoCarga);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * This overload passes no EnumTipoFragmento, while the next one forwards it; any difference in
     * the rows returned comes from the DAO.
     */
    @Override
    public List<PersonCarga> obtenerListaArchivosPersonalizados(Connection conexion, String numTicket,
            String codLibro) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.obtenerListaArchivosPersonalizados(conexion, numTicket,
                    codLibro);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * tipoDataFragmento is forwarded without a null check, so a null here reaches the DAO as is.
     */
    @Override
    public List<PersonCarga> obtenerListaArchivosPersonalizados(Connection conexion, String numTicket,
            String codLibro, EnumTipoFragmento tipoDataFragmento) throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.obtenerListaArchivosPersonalizados(conexion, numTicket,
                    codLibro, tipoDataFragmento);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

    /**
     * The Integer is returned without unboxing, so a null from the DAO, for example when the
     * ticket has no fragments, reaches the caller as null rather than failing here.
     */
    @Override
    public Integer obtenerNumeroFragmentoMaximoTicket(Connection conexion, String numTicket, String codLibro)
            throws ExceptionBD {
        try {
            if (conexion == null) {
                conexion = ManejadorConexion.getInstance().getConexion(PersonCarga.class, "RVIE",
                        VariablesGlobales.periodo);
            }
            return personalizadoCargaDAO.obtenerNumeroFragmentoMaximoTicket(conexion, numTicket, codLibro);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }

}
