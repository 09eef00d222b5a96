/*
 * Forwards queries about reception constancias for a RUC to the REST client: a list for a period
 * range, a single constancia by file name, and a bulk request. Each method builds the client from
 * the access token held in IntegradorDesktopApp at the moment of the call. It returns the client's
 * result unchanged, so the next call picks up a refreshed token. One shared instance is created
 * while the class loads, through the static instance field's call to getInstance. A service object
 * is built with it, but no method here uses it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.IOException;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ConsultaConstanciaRecepcionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ConsultaConstanciaRecepcionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class ConsultaConstanciaRecepcionFacade {

    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER = Logger.getLogger(ConsultaConstanciaRecepcionFacade.class);

    /**
     * Servicio asociado a la instancia única del patrón singleton.
     */
    private ConsultaConstanciaRecepcionService consultaConstanciaRecepcionService = new ConsultaConstanciaRecepcionServiceImpl();

    /**
     * Instancia del patrón singleton.
     */
    private static volatile ConsultaConstanciaRecepcionFacade instance = getInstance();

    // anulación de serialización
    protected ConsultaConstanciaRecepcionFacade readResolve() {
        return getInstance();
    }

    /**
     * Double-checked creation: the volatile field is read first without a lock, and it is checked
     * again and set inside the lock only while it is still null. The static initializer has
     * normally set it already, so calls just return the existing object.
     */
    public static ConsultaConstanciaRecepcionFacade getInstance() {
        if (instance == null) {
            synchronized (TabResumenCPFacade.class) {
                if (instance == null) {
                    instance = new ConsultaConstanciaRecepcionFacade();
                }
            }
        }

        return instance;
    }

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private ConsultaConstanciaRecepcionFacade() {
        // The field is still null during the first construction at class load, so that one passes.
        // Any later construction, which a private constructor leaves only to reflection, throws.
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Only numRuc and the two periods reach the client, and the client's result is returned as is.
     * Any exception from the client propagates to the caller.
     */
    public ConsultaConstanciaRecepcion obtenerListaConsultaConstanciaRecepcion(
            String numRuc, String periodoInicio, String periodoFin, int page,
            int perPage) throws Exception {

        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarConstanciasRecepcion(numRuc, periodoInicio, periodoFin);
    }

    public String obtenerConstanciaRecepcion(String numRuc, String nomArchivo)
            throws IOException {

        // The String from the client is returned unchanged, and an IOException from the request
        // propagates.
        return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaRecepcion(numRuc, nomArchivo);

    }

    /**
     * Obtiene las constancias de recepción de forma masiva.
     */
	public ResponseConstanciaRecepcionMasivo obtenerConstanciaRecepcionMasivo(
			RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo, String numRuc)
			throws IOException {

		 // The request body and the RUC are passed through untouched. The response object comes
		 // straight from the client.
		 return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaRecepcionMasivo(requestConstanciaRecepcionMasivo, numRuc);
	}
}
