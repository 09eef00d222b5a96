/*
 * Backs RVIE book downloads: a paged listing and two report exports. Each is sent to the REST
 * client when ControladorSeleccionEntorno.SERVIDOR is set, or to a local
 * ReporteDescargaRVIEService otherwise. The two paths filter the listing differently: the server
 * takes one tax period and an origin code, the local service a period range. Exports return the
 * server's map unchanged, or locally a new map with only the ticket number under "numTicket". The
 * single shared instance is built while the class loads, and it creates the local service.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteDescargaRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ReporteDescargaRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DescargaRVIEFacade {

    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER =
            Logger.getLogger(DescargaRVIEFacade.class);

    /**
     * Servicio asociado a la instancia única del patrón singleton.
     */
    private ReporteDescargaRVIEService service;

    /**
     * Instancia del patrón singleton.
     */
    private static volatile DescargaRVIEFacade instance =
            getInstance();


    /**
     *  Instancia del Facade general
     */
    private static volatile GeneralFacade generalFacade =
     GeneralFacade.getInstance();

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private DescargaRVIEFacade() {
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }

        this.service = new ReporteDescargaRVIEServiceImpl();
    }

    /**
     * Double-checked creation under this class's lock. The static initializer normally creates the
     * instance first.
     */
    public static DescargaRVIEFacade getInstance() {
        if (instance == null) {
            synchronized (DescargaRVIEFacade.class) {
                if (instance == null) {
                    instance = new DescargaRVIEFacade();
                }
            }
        }

        return instance;
    }


    /**
     * Callers count pages from zero: page 2 reaches the server as 3 and the local service as 2.
     * perTributario and codOrigen are used only by the server, and periodoInicio and periodoFin
     * only locally.
     */
    public DescargaRVIE DescargaRVIE(String numRuc, String perTributario,
            int page, int perPage, String codOrigen, String periodoInicio,
            String periodoFin) throws Exception {
        ControllerFactory.getControladorSeleccion();

        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .descargarLibroRVIE(numRuc, perTributario,
                                                  page + 1, perPage,
                                                  codOrigen);
        }

        return service.listarReporteDescargaRVIE(numRuc,
                periodoInicio,
                periodoFin,
                page,
                perPage);
    }

    public Map<String, Object>
        generarReporteLibro(String numRuc,
                String perPeriodoTributario,  String codProceso,
                Integer codTipoArc) throws Exception {
        Map<String, Object> salida = new HashMap<>();

        ControllerFactory.getControladorSeleccion();
        // codTipoArc is not sent on the server path, and the client's map is returned as is.
        if (ControladorSeleccionEntorno.SERVIDOR) {
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                              .descargarReporteLibroRVIE(numRuc,
                                                         perPeriodoTributario,
                                                         codProceso);
        }

        // The local service returns only a ticket number, which is wrapped under "numTicket" so
        // callers read one key.
        String numTicket = service.exportarReporteLibroRVIE(numRuc, perPeriodoTributario, codProceso, codTipoArc);
        salida.put("numTicket", numTicket);
        return salida;
    }
    
    /**
     * On the server path, codTipoArc must be non-null because toString() is called on it. Locally
     * this repeats generarReporteLibro, so codOrigenEnvio has no effect there.
     */
    public Map<String, Object>
    generarReporteLibroDescargar(String numRuc, String perPeriodoTributario,
    		String codProceso, Integer codTipoArc,String codOrigenEnvio) throws Exception {
        Map<String, Object> salida = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        
        ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // Both entries are fixed literals; the codOrigenEnvio argument is passed to the client
            // separately.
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

        String numTicket = service.exportarReporteLibroRVIE(numRuc, perPeriodoTributario, codProceso, codTipoArc);
        salida.put("numTicket", numTicket);
        return salida;
}

}
