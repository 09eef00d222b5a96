/*
 * Lists RCE reception certificates page by page, downloads one by name through ExportarUtil, and
 * requests a bulk certificate through the general ClienteRest. All three methods call the REST
 * clients directly with the access token from IntegradorDesktopApp.token and do not consult the
 * server/local flag. None of them catches exceptions; they propagate to the caller. The single
 * instance is built at class load, and its constructor also creates a
 * ConsultaConstanciaRecepcionServiceImpl.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ConsultaConstanciaRecepcionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ConsultaConstanciaRecepcionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class ConsultaConstanciaRecepcionFacade {
    private static final Logger LOGGER = Logger.getLogger(ConsultaConstanciaRecepcionFacade.class);
    
    private ConsultaConstanciaRecepcionService consultaConstanciaRecepcionService;
    /**
     * Initialised through getInstance() while still null, so the constructor guard is passed on
     * the first build.
     */
    private static volatile ConsultaConstanciaRecepcionFacade instance = ConsultaConstanciaRecepcionFacade.getInstance();

    protected ConsultaConstanciaRecepcionFacade readResolve() {
        return getInstance();
    }
    
    public static ConsultaConstanciaRecepcionFacade getInstance() {
        if (instance == null) {
            // The monitor taken is ResumenFacade.class, so this creation shares a lock with any
            // code synchronising on that class.
            synchronized (ResumenFacade.class) {
                if (instance == null) {
                    instance = new ConsultaConstanciaRecepcionFacade();
                }
            }
        }
        return instance;
    }

    private ConsultaConstanciaRecepcionFacade() {
        consultaConstanciaRecepcionService = new ConsultaConstanciaRecepcionServiceImpl();
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * page is shifted by one before the call, so page 0 fetches page 1. The static token must
     * already be set, or getAccess_token() is called on null.
     */
    public ConsultaConstanciaRecepcionRCEResponse obtenerListaConsultaConstanciaRecepcion(final String perIni, final String perFin, final String codLibro, final int page, final int perPage) throws Exception {
        return  ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarConstanciasRecepcion(perIni, perFin, codLibro, page + 1, perPage);
    }
    public void obtenerConstanciaRecepcion(String nomConstanciaRecepcion) throws Exception {
        // Hands the raw Retrofit response and the same name to ExportarUtil, which handles the
        // download. Nothing is returned, so a failure shows up only as an exception.
        Response<ResponseBody> archivo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaRecepcionRCE(nomConstanciaRecepcion);
        ExportarUtil.descargarArchivoResponse(archivo, nomConstanciaRecepcion);
    }
    
    public ResponseConstanciaRecepcionMasivo obtenerConstanciaRecepcionMasivo(final RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo, final String numRuc) throws IOException {
        // Goes through ClienteRest instead of ClienteRestRCE and declares only IOException.
        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaRecepcionMasivo(requestConstanciaRecepcionMasivo, numRuc);
    }
}
