/*
 * Handles exchange-rate proposals for individual and bulk records through one shared instance,
 * with paired local-currency (MN) and foreign-currency (ME) methods. The save and list methods
 * call ControllerFactory.getControladorSeleccion() and then branch on
 * ControladorSeleccionEntorno.SERVIDOR. Server mode goes to ClienteRestRCE, built with the
 * IntegradorDesktopApp.token access token, and local mode goes to TipoCambioService. Export and
 * import always use the local service, whatever the mode. importarTipoCambio returns an
 * ImportarTipoCambio, the type that exportarReporteInconsistenciasTC takes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.TipoCambioService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.TipoCambioServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ImportarTipoCambio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class TipoCambioFacade {

    private static final Logger LOGGER = Logger.getLogger(TipoCambioFacade.class);

    /**
     * Same pattern as in getInstance: the field is set during class loading while still null, so
     * the constructor guard passes. Volatile lets the unsynchronized check in getInstance see a
     * complete object.
     */
    private static volatile TipoCambioFacade instance = getInstance();

    private TipoCambioService service;

    protected TipoCambioFacade readResolve() {
        return getInstance();
    }

    /**
     * Double-checked locking: the inner check under the class lock keeps two threads that both saw
     * null from creating two instances.
     */
    public static TipoCambioFacade getInstance() {
        if(instance == null) {
            synchronized (TipoCambioFacade.class) {
                if(instance == null) {
                    instance = new TipoCambioFacade();
                }
            }
        }
        return instance;
    }

    private TipoCambioFacade() {
        service = new TipoCambioServiceImpl();
        // Runs after service is created; because instance is assigned only when the first
        // construction returns, only a later construction, such as one through reflection, throws.
        if(instance !=null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Returns the success flag reported by the client or the service. In server mode numRuc and
     * indc are unused, and only the proposal and period are sent.
     */
    public boolean guardarTipoCambioIndividualPropuesta(String numRuc,
                                                        String periodo,
                                                        TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String indc) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
               return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .actualizarTipoCambioIndividual(tipoCambioIndividualPropuestaMN, periodo);
            } else {
                return service.guardarPropuestaIndividualMN(numRuc, periodo, tipoCambioIndividualPropuestaMN, indc);
            }

        } catch (Exception e) {
            // Logs only the message, prints the trace and rethrows, so the caller still receives
            // the original exception.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * The server branch makes the same actualizarTipoCambioIndividual call as the MN method, so MN
     * and ME differ only in local mode, where guardarPropuestaIndividualME is used.
     */
    public boolean guardarTipoCambioIndividualPropuestaME(String numRuc,
                                                        String periodo,
                                                        TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String indc) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .actualizarTipoCambioIndividual(tipoCambioIndividualPropuestaMN, periodo);
            } else {
                return service.guardarPropuestaIndividualME(numRuc, periodo, tipoCambioIndividualPropuestaMN, indc);
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * In server mode codMoneda and codLibro are ignored and the fixed code "080000" is sent; in
     * local mode codLibro is ignored and codMoneda goes to the service.
     */
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoMN(String numRuc,
                                                          String periodo,
                                                          String codMoneda,
                                                          String codLibro) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .listarTipoCambio(periodo, "080000");
            } else {
                return service.tipoCambioMasivoMN(numRuc, periodo, codMoneda);
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Unlike the MN variant, server mode passes the caller's codLibro rather than "080000".
     */
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoME(String numRuc,
                                                          String periodo,
                                                          String codMoneda,
                                                          String codLibro) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .listarTipoCambio(periodo, codLibro);
            } else {
                return service.tipoCambioMasivoME(numRuc, periodo, codMoneda);
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Runs on the local service in both modes and takes the same list type that tipoCambioMasivoMN
     * returns.
     */
    public void exportTCMasivoMN(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) throws Exception {

        try {
            service.exportarTipoCambioMasivoMN(listaRegistros);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    public void exportTCMasivoME(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaRegistros) throws Exception {

        try {
            service.exportarTipoCambioMasivoME(listaRegistros);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * The only method here with no catch block, so exceptions reach the caller without being
     * logged.
     */
    public void exportarReporteInconsistenciasTC(ImportarTipoCambio lista) throws Exception {
        service.exportarReporteInconsistenciasTC(lista);
    }

    /**
     * Server mode returns the number of the Ticket from actualizarTipoCambioMasivo; local mode
     * returns whatever string the service produces.
     */
    public String guardarTipoCambioMasivoMN(String numRuc,
                                          String periodo,
                                          TipoCambioMasivoPropuesta tipoCambioMasivoPropuesta) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .actualizarTipoCambioMasivo(tipoCambioMasivoPropuesta, periodo);
                return  ticket.getNumTicket();
            } else {
               return service.guardarTipoCambioMasivoMN(numRuc, periodo, tipoCambioMasivoPropuesta);
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Shares the server call with guardarTipoCambioMasivoMN; only the local branch differs.
     */
    public String guardarTipoCambioMasivoME(String numRuc,
                                            String periodo,
                                            TipoCambioMasivoPropuesta tipoCambioMasivoPropuesta) throws Exception {

        try {
            ControllerFactory.getControladorSeleccion();
            if (ControladorSeleccionEntorno.SERVIDOR) {
                Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .actualizarTipoCambioMasivo(tipoCambioMasivoPropuesta, periodo);
                return  ticket.getNumTicket();
            } else {
                return service.guardarTipoCambioMasivoME(numRuc, periodo, tipoCambioMasivoPropuesta);
            }

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Always handled by the local service, in either mode, with the file and record list passed on
     * unchanged.
     */
    public ImportarTipoCambio importarTipoCambio(File archivo, List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista) throws Exception {
        try {
            return service.importarTipoCambio(archivo, lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
