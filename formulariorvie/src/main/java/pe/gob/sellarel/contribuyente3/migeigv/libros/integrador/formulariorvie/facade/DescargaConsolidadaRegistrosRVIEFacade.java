/*
 * Backs the consolidated RVIE download: a paged listing of consolidated records and two report
 * exports. Each is sent to the REST client when ControladorSeleccionEntorno.SERVIDOR is set, and
 * to a local DescargaConsolidadaRegistrosRVIEService otherwise. Callers count pages from zero, and
 * only the server path shifts the page to start at one. The export methods return the server's
 * response map as is. Locally they return a new map holding only the ticket number under
 * "numTicket", so callers must read both shapes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaConsolidadaRegistrosRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DescargaConsolidadaRegistrosRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DescargaConsolidadaRegistrosRVIEFacade {

    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER =
            Logger.getLogger(DescargaConsolidadaRegistrosRVIEFacade.class);

    /**
     * Servicio asociado a la instancia única del patrón singleton.
     */
    private DescargaConsolidadaRegistrosRVIEService service;

    /**
     * Instancia del patrón singleton.
     */
    private static volatile DescargaConsolidadaRegistrosRVIEFacade instance =
            getInstance();


    /**
     *  Instancia del Facade general
     */
    private static volatile GeneralFacade generalFacade =
     GeneralFacade.getInstance();

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private DescargaConsolidadaRegistrosRVIEFacade() {
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }

        this.service = new DescargaConsolidadaRegistrosRVIEServiceImpl();
    }

    /**
     * Double-checked creation under this class's lock. The static initializer normally has the
     * instance ready before any caller.
     */
    public static DescargaConsolidadaRegistrosRVIEFacade getInstance() {
        if (instance == null) {
            synchronized (DescargaConsolidadaRegistrosRVIEFacade.class) {
                if (instance == null) {
                    instance = new DescargaConsolidadaRegistrosRVIEFacade();
                }
            }
        }

        return instance;
    }


    /**
     * Example: page 0 with perPage 20 reaches the server as page 1 and perPage 20, but the local
     * service as page 0. codOrigen is sent only to the server.
     */
    public DescargaConsolidada DescargaConsolidadaRegistrosRVIE(String numRuc,
            String perPeriTributario, int page, int perPage,
            String codOrigen) throws Exception {
        ControllerFactory.getControladorSeleccion();

        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .consultarDescargaConsolidadoRVIE(numRuc,
                                                                perPeriTributario,
                                                                page + 1,
                                                                perPage,
                                                                codOrigen);
        }

        return service.listarConsolidadaRegistros(numRuc,
                                                   perPeriTributario,

                                                   page, perPage);
    }

    public Map<String, Object>
        generarReporteConsolidado(String numRuc,
                String perPeriodoTributario,  String codProceso,
                Integer codTipoArc) throws Exception {
        Map<String, Object> salida = new HashMap<>();

        ControllerFactory.getControladorSeleccion();
        // On the server path the client's map is returned directly and codTipoArc is not used.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .descargarReporteLibroRVIE(numRuc,
                                                         perPeriodoTributario,
                                                         codProceso);
        }

        // The local service gives back only a ticket number, which is stored under "numTicket".
        String numTicket = service.exportarReporteConsolidado(numRuc, perPeriodoTributario, codProceso, codTipoArc);
        salida.put("numTicket", numTicket);
        return salida;
    }
    
    /**
     * The server path calls descargarReporteLibro with a parameter map and the file type, where
     * generarReporteConsolidado uses descargarReporteLibroRVIE. The local path makes the same
     * service call as generarReporteConsolidado, so codOrigenEnvio plays no part there.
     */
    public Map<String, Object>
    generarReporteLibroDescargar(String numRuc,String perPeriodoTributario,  String codProceso,
    		Integer codTipoArc,String codOrigenEnvio) throws Exception {
        Map<String, Object> salida = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        
        ControllerFactory.getControladorSeleccion();
        
        
        if (ControladorSeleccionEntorno.SERVIDOR) {
        	
            // Both map values are fixed literals, and the codOrigenEnvio argument is also passed
            // on its own. codTipoArc must be non-null on this path, because toString() is called
            // on it.
            params.put("codLibro", "140000");
            params.put("codOrigenEnvio", "4");
            
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .descargarReporteLibro(params,
                                                         perPeriodoTributario,
                                                         numRuc,
                                                         codOrigenEnvio,
                                                         codTipoArc.toString(),
                                                         codProceso);
        }

        // Same local export as in generarReporteConsolidado, wrapped the same way under
        // "numTicket".
        String numTicket = service.exportarReporteConsolidado(numRuc, perPeriodoTributario, codProceso, codTipoArc);
        salida.put("numTicket", numTicket);
        return salida;
}
}
