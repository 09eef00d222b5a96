/*
 * Routes each proposal operation of the RCE register to the shared PropuestaRCEDAO: searches,
 * counts, inserts, edits, deletes, exchange-rate updates and text exports. Every method asks
 * ManejadorConexion for a user connection keyed by its period argument and runs the DAO call
 * inside an inner try. That try's finally releases the connection with the same period, so each
 * connection that is handed out is matched by one close. An outer try maps checked failures,
 * mostly to ExceptionBD, while the export-style methods rewrap every failure as a plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * This class is a DAO facade over the shared PropuestaRCEDAO singleton. Each method gets a user
 * connection for the given tax period, delegates to the DAO, closes that connection, and
 * translates checked exceptions. When no connection is obtained, the method returns its neutral
 * default (an empty list, false, 0, ZERO or null) instead of failing.
 */
public class PropuestaRCEImpl implements IPropuestaRCEDAO {

    /**
     * Only listaPropuestaxAceptar writes to this logger.
     */
    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEImpl.class);
    /**
     * This field holds the singleton instance, so all PropuestaRCEImpl objects share one DAO. The
     * class keeps no per-instance state beyond this reference.
     */
    private final PropuestaRCEDAO propuestaRCEDAO;
    
    /**
     * The constructor binds to PropuestaRCEDAO.INSTANCE instead of creating a DAO, which keeps
     * every facade on the same underlying instance.
     */
    public PropuestaRCEImpl() {
        // The field is final and assigned only here, so a facade never switches DAO during its
        // life, and building several facades only copies this one reference.
        this.propuestaRCEDAO = PropuestaRCEDAO.INSTANCE;
    }
    
    /**
     * Runs a filtered, paged search of current proposal records and returns the DAO's list as is.
     * No amount, date or code is parsed or checked here, so montoDesde, fecEmisionIni and the
     * others reach the DAO exactly as the caller passed them. page and perPage are forwarded
     * untouched, so their base and limits are set by the DAO.
     */
    @Override
    public List<PropCompAct> buscar(
        String numRuc,
        String perPeriodoTributario,
        int codTipoOpe,
        String montoDesde,
        String montoHasta,
        String fecEmisionIni,
        String fecEmisionFin,
        String numDocAdquiriente,
        String codCar,
        String codTipoCDP,
        String serie,
        String numCp,
        String codInconsistencia,
        int page,
        int perPage,
        String indIncluExcluCar,
        String codOrigenInconsistencia
    ) throws ExceptionBD, ExceptionSinPermiso {
        // The outer try covers getting the connection, the DAO call and the close, so an
        // ExceptionArchivos or ExceptionBD from any of the three leaves as ExceptionBD.
        // ExceptionSinPermiso is not caught and reaches the caller as thrown.
        try {
            // A fresh ArrayList rather than null, so the no-connection path hands back an empty
            // list that callers can iterate without a null check.
            List<PropCompAct> lista = new ArrayList<>();
            // The connection is chosen by tax period, so perPeriodoTributario must be the same
            // value the DAO later filters on.
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            // When the connection is null, the DAO is skipped and the empty list is returned.
            // Callers cannot tell "no connection" from "no matching rows".
            try {
            // The inner try opens only after obtenerConexionUsuario has returned. If that call
            // throws, the finally below is not entered and no close is attempted for a connection
            // that was never handed out.
            if(conexion != null){
                // The DAO takes the connection first, then the arguments in this method's own
                // order. Most of them are adjacent Strings, so a swapped pair would still compile;
                // keep the order aligned with the DAO signature when editing either side.
                lista = propuestaRCEDAO.buscar(
                    conexion,
                    numRuc,
                    perPeriodoTributario,
                    codTipoOpe,
                    montoDesde,
                    montoHasta,
                    fecEmisionIni,
                    fecEmisionFin,
                    numDocAdquiriente,
                    codCar,
                    codTipoCDP,
                    serie,
                    numCp,
                    codInconsistencia,
                    page,
                    perPage,
                    indIncluExcluCar,
                    codOrigenInconsistencia
                );
            }
            } finally {
                // This close is called even when the connection is null, so
                // cerrarConexionUsuarioAlternativo receives null in that case.
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            // The finally block has already run at this point, so the connection is released
            // before the list reaches the caller.
            return lista;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            // Both caught types go into a new ExceptionBD, so an ExceptionBD thrown by the DAO
            // arrives wrapped one level deeper than it was thrown.
            throw new ExceptionBD(ex);
        }
    }

    /**
     * Inserts one current proposal record. The connection's period comes from
     * perPeriodoTributario, not from obj, so the caller decides which period's connection receives
     * the row.
     */
    @Override
    public boolean agregar(PropCompAct obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            // false is returned both when there is no connection and when the DAO reports false,
            // so a false result alone does not say which case happened.
            boolean agregar = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                agregar = propuestaRCEDAO.agregar(conexion, obj);
            }
            } finally {
                // The close runs in finally, so an exception it throws replaces any exception
                // already in flight from the DAO. Either kind, if it is ExceptionArchivos or
                // ExceptionBD, then leaves through the outer catch as ExceptionBD.
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return agregar;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * Hands the whole list to the DAO in one call on one connection. How many rows go in, and what
     * happens to a partial batch, is decided by PropuestaRCEDAO.agregarMasivo. An empty or null
     * list is forwarded as is.
     */
    @Override
    public boolean agregarMasivo(List<PropCompAct> objs, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean agregarMasivo = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                agregarMasivo = propuestaRCEDAO.agregarMasivo(conexion, objs);
            }
            } finally {
                // Close receives the same period used to obtain the connection; every method in
                // this class passes its own period variable to both calls.
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return agregarMasivo;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * Bulk insert for the original proposal records (PropCompOri), with the same connection
     * handling and the same false-on-no-connection result as agregarMasivo.
     */
    @Override
    public boolean agregarMasivoPropOri(List<PropCompOri> objs, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean agregarMasivoPropOri = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                agregarMasivoPropOri = propuestaRCEDAO.agregarMasivoPropOri(conexion, objs);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return agregarMasivoPropOri;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }

    /**
     * Updates one current proposal record. Which row matches is decided by the DAO from obj; this
     * method only supplies the connection for perPeriodoTributario and reports the DAO's boolean.
     */
    @Override
    public boolean editar(PropCompAct obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean editar = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                editar = propuestaRCEDAO.editar(conexion, obj);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return editar;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }

    /**
     * cars is one String passed unchanged to the DAO. Its format is defined by
     * PropuestaRCEDAO.eliminar.
     */
    @Override
    public boolean eliminar(String numRuc, String perPeriodoTributario, String cars) throws ExceptionBD, ExceptionSinPermiso {
        // ExceptionSinPermiso stays outside this catch. A permission failure while getting the
        // connection therefore reaches the caller as ExceptionSinPermiso, unlike the exchange-rate
        // and lookup methods, which fold it into ExceptionBD.
        try {
            boolean eliminar = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // perPeriodoTributario is used twice: it picks the connection and it is sent to
                // the DAO as the period to delete from, so both always refer to the same period.
                eliminar = propuestaRCEDAO.eliminar(conexion, numRuc, perPeriodoTributario, cars);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return eliminar;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }

    /**
     * The filter arguments match buscar without page and perPage, so both calls should receive the
     * same filters for the count to agree with the pages. The method returns 0 when no connection
     * is obtained.
     */
    @Override
    public Integer totalRegistros(
            String numRuc,
            String perPeriodoTributario,
            int codTipoOpe,
            String montoDesde,
            String montoHasta,
            String fecEmisionIni,
            String fecEmisionFin,
            String numDocAdquiriente,
            String codCar,
            String codTipoCDP,
            String serie,
            String numCp,
            String codInconsistencia,
            String indIncluExcluCar
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            // The result starts at a boxed 0, so the no-connection case returns 0 rather than
            // null. A caller paging with this count then sees 0 records, the same as a filter with
            // no matches.
            Integer totalRegistros = 0;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // Forwards the same filters as buscar, in the same order, ending with
                // indIncluExcluCar. codOrigenInconsistencia, which buscar accepts, has no
                // counterpart here, so the count is not narrowed by it.
                totalRegistros = propuestaRCEDAO.totalRegistros(
                    conexion,
                    numRuc,
                    perPeriodoTributario,
                    codTipoOpe,
                    montoDesde,
                    montoHasta,
                    fecEmisionIni,
                    fecEmisionFin,
                    numDocAdquiriente,
                    codCar,
                    codTipoCDP,
                    serie,
                    numCp,
                    codInconsistencia,
                    indIncluExcluCar
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return totalRegistros;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }

    /**
     * This method updates the inclusion indicator for a single codCar. fecModif is a String
     * supplied by the caller and is not computed here.
     */
    @Override
    public boolean editarPorindIncluExcluCar(
        String indIncluExcluCar,
        String codUsuModif, 
        String fecModif, 
        String numRuc, 
        String perPeriodoTributario, 
        String codCar
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            // false covers both a missing connection and a DAO update that returned false.
            boolean editarPorindIncluExcluCar = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // The DAO method spells IndIncluExcluCar with a capital I, unlike this method's
                // name. The parameters keep the caller's order, with the connection first.
                editarPorindIncluExcluCar = propuestaRCEDAO.editarPorIndIncluExcluCar(
                    conexion,
                    indIncluExcluCar,
                    codUsuModif,
                    fecModif,
                    numRuc, 
                    perPeriodoTributario, 
                    codCar
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return editarPorindIncluExcluCar;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * The export needs a non-null user connection to run, but propuestaRCEDAO.exportar is not
     * given that connection. It is still opened and closed around the call. A null connection
     * makes this method return null.
     */
    @Override
    public String exportar(
            String numRuc,
            String perPeriodoTributario,
            int codTipoOpe,
            String montoDesde,
            String montoHasta,
            String fecEmisionIni,
            String fecEmisionFin,
            String numDocAdquiriente,
            String codCar,
            String codTipoCDP,
            String serie,
            String numCp,
            String codInconsistencia,
            String indIncluExcluCar
    ) throws Exception {
        // Unlike the ExceptionBD methods, the outer catch here takes every Exception.
        // ExceptionSinPermiso, ExceptionBD and runtime exceptions all leave as a plain Exception
        // whose cause is the original.
        try {
            String exportar = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
               // The fourteen filters are the same as in totalRegistros and are passed in the same
               // order; only the connection is left out of the call.
               exportar = propuestaRCEDAO.exportar(
                    numRuc,
                    perPeriodoTributario,
                    codTipoOpe,
                    montoDesde,
                    montoHasta,
                    fecEmisionIni,
                    fecEmisionFin,
                    numDocAdquiriente,
                    codCar,
                    codTipoCDP,
                    serie,
                    numCp,
                    codInconsistencia,
                    indIncluExcluCar 
               ); 
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportar;
        } catch (Exception ex) {
            // Wrapping in a new Exception adds one level even when ex is already a plain
            // Exception. A caller looking for the DAO's own exception has to unwrap getCause().
            throw new Exception(ex);
        }
    }

    /**
     * This method declares throws Exception but catches only ExceptionArchivos and ExceptionBD.
     * Anything else, including ExceptionSinPermiso, propagates as thrown.
     */
    @Override
    public List<PropCompAct> consolidadoResumenPorTipoCDP(
        String numRuc, 
        String perPeriodoTributario,
        String indIncluExcluCar
    ) throws Exception {
        try {
            // When no connection is obtained, this empty list is what comes back, so an empty
            // summary can mean either no data or no connection.
            List<PropCompAct> lista = new ArrayList<>();
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
               // The DAO's list is returned unchanged; no totals or grouping are computed in this
               // class.
               lista = propuestaRCEDAO.consolidadoResumenPorTipoCDP(
                    conexion,
                    numRuc, 
                    perPeriodoTributario,
                    indIncluExcluCar
               ); 
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return lista;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This works the same way as exportar. The connection only gates the call, the DAO method
     * takes no connection, and null comes back when no connection is available.
     */
    @Override
    public String exportarDescargaCAR(
        String numRuc, 
        String perPeriodoTributario,
        String indIncluExcluCar
    ) throws Exception {
        // Same catch-all as exportar: any failure, including ExceptionSinPermiso and runtime
        // exceptions, becomes a plain Exception wrapping it.
        try {
            String exportarDescargaCAR = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
                // Only numRuc, the period and indIncluExcluCar reach the DAO; this download has no
                // amount, date or document filters.
                exportarDescargaCAR = propuestaRCEDAO.exportarDescargaCAR(
                    numRuc, 
                    perPeriodoTributario,
                    indIncluExcluCar
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportarDescargaCAR;
        } catch (Exception ex) {
            throw new Exception(ex);
        }
    }
    
    /**
     * This method declares only ExceptionBD, so ExceptionSinPermiso from the connection manager is
     * folded into ExceptionBD. Note that the connection is the last DAO argument here, unlike
     * buscar.
     */
    @Override
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoMN(String numRuc, String periodo, String codMoneda) 
            throws ExceptionBD {
        // periodo plays the role that perPeriodoTributario plays elsewhere. It selects the
        // connection and is also sent to the DAO, so both sides see the same period.
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = new ArrayList<>();
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // codMoneda is forwarded without checking; which currency codes are accepted is
                // left to the DAO.
                lista = propuestaRCEDAO.listaTipoCambioMasivoMN(numRuc, periodo, codMoneda, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return lista;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            // All three checked types end as ExceptionBD, matching the single ExceptionBD in the
            // throws clause, so callers need only that catch for checked failures.
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This is the foreign-currency counterpart of listaTipoCambioMasivoMN, with the same
     * connection order and the same exception folding.
     */
    @Override
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoME(String numRuc, String periodo, String codMoneda) 
            throws ExceptionBD {
        // This method matches listaTipoCambioMasivoMN line for line, apart from the DAO method it
        // calls.
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = new ArrayList<>();
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                lista = propuestaRCEDAO.listaTipoCambioMasivoME(numRuc, periodo, codMoneda, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return lista;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * Unlike most methods, this one does not check the connection for null before calling the DAO.
     * A null connection is passed straight to updateTCIndividualMN.
     */
    @Override
    public void actualizarTCIndividualMN(
            String numRuc, 
            String periodo, 
            String indIncluExcluCar,
            TipoCambioIndividualPropuestaMN lista
    ) throws ExceptionBD{
    // With no return value, success is shown only by the absence of an exception, and every
    // checked failure, the permission case included, arrives as ExceptionBD.
    try{
             Connection conexion=ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
             try {
             // The single TipoCambioIndividualPropuestaMN object is passed with the connection
             // last, the same position the list-reading exchange-rate methods use.
             propuestaRCEDAO.updateTCIndividualMN(numRuc,periodo,indIncluExcluCar,lista,conexion);
             } finally {
                 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
             }
        } catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }
    
    /**
     * This method passes the connection to the DAO without a null check. It declares SQLException,
     * which is not caught here, so that exception reaches the caller unwrapped.
     */
    @Override
    public void actualizarTCMasivoMN(
            String numRuc, 
            String periodo, 
            String indIncluExcluCar,
            List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> lista
    ) throws ExceptionBD, SQLException {
    // The list of exchange-rate entries goes to the DAO in one call on one connection. Whether
    // entries are applied one by one or together is up to updateTCMasivoMN.
    try{
             Connection conexion=ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
             try {
             // The argument order mirrors actualizarTCIndividualMN, with a list in place of the
             // single object.
             propuestaRCEDAO.updateTCMasivoMN(numRuc,periodo,indIncluExcluCar,lista,conexion);
             } finally {
                 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
             }
        } catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }
    
    
    /**
     * This method has the same shape as actualizarTCMasivoMN. The connection goes to the DAO
     * unchecked, the connection is passed first in the argument list, and SQLException is left for
     * the caller.
     */
    @Override
    public void updateProByNumInconsis(
            String numRuc, 
            String perTributario, 
            List<PropCompAct> lista
    ) throws ExceptionBD, SQLException{
      // perTributario is the period for both the connection and the DAO update.
      try{
             Connection conexion=ManejadorConexion.getInstance().obtenerConexionUsuario(perTributario);
             try {
             // The whole PropCompAct list goes in one call; how each element is applied is decided
             // by the DAO.
             propuestaRCEDAO.updateProByNumInconsis(conexion,numRuc,perTributario,lista);
             } finally {
                 ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perTributario);
             }
        } catch(ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            // Checked failures other than SQLException, a permission failure from the connection
            // manager included, leave as ExceptionBD.
            throw new ExceptionBD(e);
        }  
    }
    
    /**
     * This method returns null when there is no connection or when the DAO finds nothing for
     * codCar.
     */
    @Override
    public PropCompAct propCompActPorCodCAR(
            String numRuc, 
            String periodo, 
            String codCar, 
            String indIncluExcluCar
    ) throws ExceptionBD {
        try {
            PropCompAct obj = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // The connection is passed last here, after indIncluExcluCar, while the
                // PropCompAct write methods take it first.
                obj = propuestaRCEDAO.propCompActPorCodCAR(numRuc, periodo, codCar, indIncluExcluCar, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return obj;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            // Every checked failure becomes ExceptionBD, ExceptionSinPermiso included, even though
            // it is not in the throws clause.
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This is the same as propCompActPorCodCAR, but it reads the original proposal record
     * (PropCompOri).
     */
    @Override
    public PropCompOri propCompOriPorCodCAR(
            String numRuc, 
            String periodo, 
            String codCar, 
            String indIncluExcluCar
    ) throws ExceptionBD {
        try {
            PropCompOri obj = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // The argument list matches propCompActPorCodCAR exactly, so the same values can
                // be used to fetch both the current and the original record for one codCar.
                obj = propuestaRCEDAO.propCompOriPorCodCAR(numRuc, periodo, codCar, indIncluExcluCar, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return obj;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * The connection only gates the call, and the DAO method takes no connection. This method
     * returns null when obtenerConexionUsuario gives null.
     */
    @Override
    public String exportarTipoCambioMasivo(
        String numRuc, 
        String perPeriodoTributario,
        String codMoneda
    ) throws Exception {
        // Any failure, including ExceptionSinPermiso and runtime exceptions, is caught below and
        // rethrown as a plain Exception wrapping it.
        try {
            String exportarTipoCambioMasivo = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
                // codMoneda is the only filter beyond the taxpayer and period, and it is forwarded
                // as given.
                exportarTipoCambioMasivo = propuestaRCEDAO.exportarTipoCambioMasivo(
                    numRuc, 
                    perPeriodoTributario,
                    codMoneda
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportarTipoCambioMasivo;
        } catch (Exception ex) {
            throw new Exception(ex);
        }
    }
    
    /**
     * This is the "Nota" variant of exportarTipoCambioMasivo, with the same gating and the same
     * plain Exception wrapping.
     */
    @Override
    public String exportarTipoCambioMasivoNota(
        String numRuc, 
        String perPeriodoTributario,
        String codMoneda
    ) throws Exception {
        try {
            String exportarTipoCambioMasivoNota = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
                // The parameters are identical to exportarTipoCambioMasivo, so the same call
                // values reach the Nota DAO method.
                exportarTipoCambioMasivoNota = propuestaRCEDAO.exportarTipoCambioMasivoNota(
                    numRuc, 
                    perPeriodoTributario,
                    codMoneda
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportarTipoCambioMasivoNota;
        } catch (Exception ex) {
            throw new Exception(ex);
        }
    }
    
     /**
      * The bulk edit runs through one connection. The method returns false when no connection is
      * obtained.
      */
     @Override
    public boolean editarMasivo(List<PropCompAct> objs, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean editarMasivo = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // The entire list is updated through this single DAO call; per-element success is
                // not reported back, only the DAO's one boolean.
                editarMasivo = propuestaRCEDAO.editarMasivo(conexion, objs);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return editarMasivo;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This method uses the same local name and flow as editarMasivo, but it delegates to
     * editarMasivoIncluirExcluir.
     */
    @Override
    public boolean editarMasivoIncluirExcluir(List<PropCompAct> objs, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean editarMasivo = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // Only the DAO target differs from editarMasivo; the list and the connection are
                // forwarded in the same way.
                editarMasivo = propuestaRCEDAO.editarMasivoIncluirExcluir(conexion, objs);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return editarMasivo;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    

    /**
     * fecEmision is forwarded as given, with no parsing here. The method returns an empty list
     * when there is no connection.
     */
    @Override
    public List<PropCompAct> listaTipoCambioMasivoVacioMN(String numRuc, String periodo, String codMoneda, String fecEmision) 
            throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // The connection is last, after fecEmision, matching the other exchange-rate
                // readers.
                lista = propuestaRCEDAO.listaTipoCambioMasivoVacioMN(numRuc, periodo, codMoneda, fecEmision, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return lista;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This is the foreign-currency counterpart of listaTipoCambioMasivoVacioMN.
     */
    @Override
    public List<PropCompAct> listaTipoCambioMasivoVacioME(String numRuc, String periodo, String codMoneda, String fecEmision) 
            throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // This mirrors the MN reader with the same parameter list, so the same codMoneda
                // and fecEmision values can be sent to either.
                lista = propuestaRCEDAO.listaTipoCambioMasivoVacioME(numRuc, periodo, codMoneda, fecEmision, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return lista;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * The connection is keyed on perPeriTributa, which is also the period passed to the DAO
     * insert.
     */
    @Override
    public boolean insertar(
        String numRuc, 
        String perPeriTributa, 
        String codTipoRegist,
        String numAjustePosterior, 
        String codUsuRegis, 
        String fecRegis
    ) throws ExceptionBD, ExceptionSinPermiso {
        // perPeriTributa has the same role here as perPeriodoTributario elsewhere: it opens the
        // connection and is passed on as the period.
        try {
            boolean insertar = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // codUsuRegis and fecRegis come from the caller; no user or timestamp is looked up
                // in this class.
                insertar = propuestaRCEDAO.insertar(
                    conexion, 
                    numRuc, 
                    perPeriTributa, 
                    codTipoRegist, 
                    numAjustePosterior, 
                    codUsuRegis, 
                    fecRegis
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return insertar;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }

    /**
     * The result starts at 0, so a missing connection reads as a zero difference.
     */
    @Override
    public Integer diferenciaPropuestaInconsistencia331(
        String numRuc, 
        String perPeriTributa,
        String codTipoRegist,
        String codLibro, 
        String numAjustePosterior
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            Integer diferenciaPropuestaInconsistencia331 = 0;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // The figure comes entirely from the DAO. It is an Integer here, while the
                // otherwise identical 334 method returns a BigDecimal.
                diferenciaPropuestaInconsistencia331 = propuestaRCEDAO.diferenciaPropuestaInconsistencia331(
                    conexion,
                    numRuc, 
                    perPeriTributa,
                    codTipoRegist,
                    codLibro, 
                    numAjustePosterior
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return diferenciaPropuestaInconsistencia331;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * The result starts at BigDecimal.ZERO, so a missing connection reads as a zero amount, not
     * null.
     */
    @Override
    public BigDecimal diferenciaPropuestaInconsistencia334(
        String numRuc, 
        String perPeriTributa,
        String codTipoRegist,
        String codLibro,
        String numAjustePosterior
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            BigDecimal diferenciaPropuestaInconsistencia334 = BigDecimal.ZERO;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // The arguments are the same as in diferenciaPropuestaInconsistencia331 and in the
                // same order; only the DAO method and the result type differ.
                diferenciaPropuestaInconsistencia334 = propuestaRCEDAO.diferenciaPropuestaInconsistencia334(
                    conexion,
                    numRuc, 
                    perPeriTributa,
                    codTipoRegist,
                    codLibro, 
                    numAjustePosterior
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return diferenciaPropuestaInconsistencia334;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * numInconsistencias and indIncluExcluCar are Integer here, so null can be passed through to
     * the DAO. The method returns null when there is no connection.
     */
    @Override
    public PropCompAct resumenInconsistenciasComprobantes(
        String numRuc, 
        String perPeriodoTributario,
        Integer numInconsistencias,
        Integer indIncluExcluCar
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            PropCompAct obj = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                obj = propuestaRCEDAO.resumenInconsistenciasComprobantes(
                    conexion,
                    numRuc, 
                    perPeriodoTributario,
                    numInconsistencias,
                    indIncluExcluCar
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return obj;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            // ExceptionSinPermiso is not in this catch and leaves unchanged, as the throws clause
            // allows.
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * indIncluExcluCAR is an int here, while most other methods take a String indicator.
     */
    @Override
    public boolean eliminarPorMigra(
        String numRuc, 
        String codLibro,
        String perPeriTributa,
        int indIncluExcluCAR
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean eliminarPorMigra = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // codLibro is passed before perPeriTributa, matching this method's own parameter
                // order, with the connection first.
                eliminarPorMigra = propuestaRCEDAO.eliminarPorMigra(conexion, numRuc, codLibro, perPeriTributa, indIncluExcluCAR);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return eliminarPorMigra;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
        /**
         * This mirrors eliminarPorMigra for the original proposal records.
         */
        @Override
    public boolean eliminarPorMigraPropuestaOri(
        String numRuc, 
        String codLibro,
        String perPeriTributa,
        int indIncluExcluCAR
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean eliminarPorMigraPropuestaOri = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // The arguments and their order are the same as in eliminarPorMigra, sent to the
                // DAO method for original records.
                eliminarPorMigraPropuestaOri = propuestaRCEDAO.eliminarPorMigraPropuestaOri(
                    conexion, 
                    numRuc, 
                    codLibro, 
                    perPeriTributa, 
                    indIncluExcluCAR
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return eliminarPorMigraPropuestaOri;
        } catch (ExceptionArchivos | ExceptionBD ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * The connection only gates the call, and the DAO method takes no connection. codEstado is
     * passed through unchanged.
     */
    @Override
    public String exportarDescargaCARNoDomic(
        String numRuc, 
        String perPeriodoTributario,
        String codLibro,
        int codEstado
    ) throws Exception {
        try {
            String exportarDescargaCARNoDomic = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
                // codEstado is a primitive int, so it always carries a value, and the DAO receives
                // it after codLibro.
                exportarDescargaCARNoDomic = propuestaRCEDAO.exportarDescargaCARNoDomic(
                    numRuc, 
                    perPeriodoTributario,
                    codLibro,
                    codEstado
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportarDescargaCARNoDomic;
        } catch (Exception ex) {
            // Any failure becomes a plain Exception wrapping the original, as in the other export
            // methods.
            throw new Exception(ex);
        }
    }
    
    /**
     * This method returns null when there is no connection or when no modified document is found
     * for codCar.
     */
    @Override
    public DocModPropAct docuModPropCompActPorCodCAR(
            String numRuc, 
            String periodo, 
            String codCar
    ) throws ExceptionBD {
        try {
            DocModPropAct obj = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(periodo);
            try {
            if(conexion != null) {
                // The connection is last, as in the other lookup-by-codCar methods.
                obj = propuestaRCEDAO.docuModPropCompActPorCodCAR(numRuc, periodo, codCar, conexion);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, periodo);
            }
            return obj;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * ExceptionSinPermiso is folded into ExceptionBD here, even though the method also declares
     * it.
     */
    @Override
    public boolean insertarCasillaCP(PropCompActCasillaRCE obj, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean insertarCasillaCP = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // Only the single PropCompActCasillaRCE object is passed. Any period it holds is
                // separate from the perPeriodoTributario used to pick the connection.
                insertarCasillaCP = propuestaRCEDAO.insertarCasillaCP(conexion, obj);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return insertarCasillaCP;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
     /**
      * The whole list is inserted on one connection. The method returns false when no connection
      * is obtained.
      */
     @Override
    public boolean insertarMasivoCasillaCP(List<PropCompActCasillaRCE> lista, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean insertarMasivoCasillaCP = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // One DAO call handles the whole list; how an empty list is treated is up to
                // insertarMasivoCasillaCP.
                insertarMasivoCasillaCP = propuestaRCEDAO.insertarMasivoCasillaCP(conexion, lista);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return insertarMasivoCasillaCP;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
        /**
         * listaCar is a single String passed unchanged to the DAO.
         */
        @Override
    public boolean eliminarCasillaCP(String numRuc, String perPeriodoTributario, String listaCar) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean eliminarCasillaCP = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null){
                // perPeriodoTributario both opens the connection and goes to the DAO with
                // listaCar, as in eliminar.
                eliminarCasillaCP = propuestaRCEDAO.eliminarCasillaCP(conexion, numRuc, perPeriodoTributario, listaCar);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return eliminarCasillaCP;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This method takes the same parameters as insertar and follows the same connection handling.
     */
    @Override
    public boolean migrarCasillaCP(
        String numRuc,
        String perPeriTributa,
        String codTipoRegist,
        String numAjustePosterior, 
        String codUsuRegis, 
        String fecRegis
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            boolean migrarCasillaCP = false;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriTributa);
            try {
            if(conexion != null){
                // Arguments reach the DAO in the same order as insertar's: connection, numRuc,
                // period, codTipoRegist, numAjustePosterior, codUsuRegis, fecRegis.
                migrarCasillaCP = propuestaRCEDAO.migrarCasillaCP(
                        conexion,
                        numRuc, 
                        perPeriTributa,
                        codTipoRegist,
                        numAjustePosterior,
                        codUsuRegis, 
                        fecRegis
                );
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriTributa);
            }
            return migrarCasillaCP;
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso ex) {
            // Unlike insertar, this catch also folds ExceptionSinPermiso into ExceptionBD.
            throw new ExceptionBD(ex);
        }
    }
    
    /**
     * This method returns the full proposal list with no paging. listaPropuestaxAceptar is the
     * paged variant.
     */
    @Override
    public List<PropCompAct> listaPropuesta(
        String numRuc, 
        String perPeriodoTributario, 
        String indIncluExcluCar
    ) throws ExceptionBD, ExceptionSinPermiso{
    // The outer catch leaves ExceptionSinPermiso uncaught, so it reaches the caller as declared.
    try{
        List<PropCompAct> lista=new ArrayList<>();
        Connection conexion=ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
        try {
        if(conexion!=null){
            // Returns whatever list the DAO gives. No limit is applied here, so the size depends
            // only on the stored data for numRuc, the period and indIncluExcluCar.
            lista=propuestaRCEDAO.listaPropuesta(conexion,numRuc,perPeriodoTributario,indIncluExcluCar);
        }
        } finally {
            ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
        }
        return lista;
        } catch(ExceptionArchivos | ExceptionBD e){
            throw new ExceptionBD(e);
        }
    }
    
   /**
    * Unlike the other methods, this one declares the list before the try, logs the size of a
    * non-empty result, and turns every exception into an ExceptionBD with a prefixed message. It
    * calls cerrarConexionUsuarioAlternativo in a finally block.
    */
   @Override
    public List<PropCompAct> listaPropuestaxAceptar(
            String numRuc, 
            String perPeriodoTributario, 
            String indIncluExcluCar, 
            Integer limit, 
            Integer offset
    ) throws ExceptionBD, ExceptionSinPermiso {
        // When no connection is obtained, this empty list is what comes back.
        List<PropCompAct> lista = new ArrayList<>();

        try {
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);

            try {
                if (conexion != null) {
                    // limit and offset are Integer and forwarded without checks, so null or
                    // negative values reach the DAO as given; for example limit 50 and offset 100
                    // arrive there as exactly 50 and 100.
                    lista = propuestaRCEDAO.listaPropuestaxAceptar(conexion, numRuc, perPeriodoTributario, indIncluExcluCar, limit, offset);

                    // The size check dereferences the DAO result, so a null list would raise
                    // NullPointerException here, which the last catch below turns into ExceptionBD
                    // with its unexpected-error prefix.
                    if (!lista.isEmpty()) {
                        // Info is logged only when the page has elements; an empty page writes
                        // nothing.
                        LOGGER.info("La lista propuesta no está vacía. Número de elementos: " + lista.size());
                    }
                }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return lista;
        } catch (ExceptionArchivos ex) {
            // The message is prefixed with the kind of failure, and the original is passed as the
            // second constructor argument, so the text alone shows which layer failed.
            throw new ExceptionBD("Error de archivos: " + ex.getMessage(), ex);
        } catch (ExceptionBD ex) {
            throw new ExceptionBD("Error de base de datos: " + ex.getMessage(), ex);
        } catch (Exception ex) {
            // The catch order is required: the two specific types come before Exception, which
            // then takes everything else thrown in the try, runtime exceptions included.
            throw new ExceptionBD("Error inesperado: " + ex.getMessage(), ex);
        }
    }
   
   /**
    * The method returns void, so a missing connection silently skips the deletion.
    */
   @Override
    public void eliminarComprobantesPropMasivo2(
            String listaCodCars, 
            String perPeriodoTributario
    ) throws ExceptionBD, ExceptionSinPermiso {
        try {
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if (conexion != null) {
                // listaCodCars is forwarded as one String before the period, and its format is set
                // by the DAO.
                propuestaRCEDAO.eliminarComprobantesPropMasivo2(conexion, listaCodCars, perPeriodoTributario);
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
        } catch (ExceptionArchivos | ExceptionBD ex) {
            // ExceptionSinPermiso stays outside this catch and reaches the caller as declared.
            throw new ExceptionBD(ex);
        }
    }
   
    /**
     * The DAO validarPropuesta receives no connection, so the one opened here only decides whether
     * validation runs. The method returns null when no connection is obtained.
     */
    @Override
    public String validarPropuesta(
        String numRuc, 
        String perPeriodoTributario,
        String indIncluExcluCar 
    ) throws Exception {
        try {
            // The local is named exportar, but it holds the validation result string returned by
            // the DAO.
            String exportar = null;
            Connection conexion = ManejadorConexion.getInstance().obtenerConexionUsuario(perPeriodoTributario);
            try {
            if(conexion != null) {
               exportar = propuestaRCEDAO.validarPropuesta(numRuc, perPeriodoTributario, indIncluExcluCar); 
            }
            } finally {
                ManejadorConexion.getInstance().cerrarConexionUsuarioAlternativo(conexion, perPeriodoTributario);
            }
            return exportar;
        } catch (Exception ex) {
            // Every failure becomes a plain Exception, so callers of this method never receive
            // ExceptionBD directly, only as a cause.
            throw new Exception(ex);
        }
    }
    
}
