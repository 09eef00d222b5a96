/*
 * Serves the RVIE register listing from one of two sources, chosen on every call. When the static
 * ControladorSeleccionEntorno.SERVIDOR flag is set, a REST client built with the current access
 * token is queried; otherwise the local DescargaRVIEServiceImpl is used. One instance is created
 * by the static initializer and is reached through getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DescargaRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class DescargaRegistroRVIEFacade {

    private static final Logger LOGGER = Logger.getLogger(DescargaRegistroRVIEFacade.class);
    /**
     * Created once with the singleton and shared by every local-mode call.
     */
    private DescargaRVIEService service = new DescargaRVIEServiceImpl();

	/**
	 * Returns the shared instance instead of this object, so a copy handed back through this hook
	 * resolves to the singleton.
	 */
	protected DescargaRegistroRVIEFacade readResolve() {
        return getInstance();
    }

    //INICIO CODIGO SINGLETON
    private static volatile DescargaRegistroRVIEFacade instance = getInstance();
    /**
     * Runs once during static initialization while instance is still null; any later construction,
     * such as through reflection, finds it set and throws.
     */
    private DescargaRegistroRVIEFacade() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    /**
     * The outer null test skips the lock once the instance exists, the inner test stops two
     * threads that both saw null from building two instances, and volatile publishes the reference
     * to all threads.
     */
    public static DescargaRegistroRVIEFacade getInstance() {
        if (instance == null) {
            synchronized (DescargaRegistroRVIEFacade.class) {
                if (instance == null) {
                    instance = new DescargaRegistroRVIEFacade();
                }
            }
        }
        return instance;
    }
    //FIN CODIGO SINGLETON

	/**
	 * Consulta el registro RVIE en el servidor o en la base local, segun el entorno seleccionado.
	 */
	public ResponseConsultarRegistroRVIE listarRVIE(String numRuc, String codLibro,
		String perInicio, String perFin, int page, int perPage) throws Exception {
        // The returned controller is discarded; the call is made just before the SERVIDOR flag is
        // read.
        ControllerFactory.getControladorSeleccion();
        if(ControladorSeleccionEntorno.SERVIDOR) {
            // numRuc is not sent on the remote path, and the access token is read fresh on each
            // call.
            return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarLibroRVIE(codLibro, perInicio, perFin, page, perPage);
        } else {
            return service.listarRVIE(numRuc, codLibro, perInicio, perFin, page, perPage);
        } // fin = if
	} // fin = listarRVIE()
}
