/*
 * Requests the CAR report for a RUC and tax period and returns the resulting Ticket. The request
 * goes to the REST client when ControladorSeleccionEntorno.SERVIDOR is set, and to a local
 * DescargaCARService otherwise. The local service is created in the constructor of the single
 * shared instance that the static field builds when the class loads. Any failure is logged and
 * rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaCARService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DescargaCARServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DescargaCARFacade {
    /**
     * Logger para registrar eventos, errores y la traza de la ejecución del
     * Facade.
     */
    private static final Logger LOGGER =
            Logger.getLogger(DescargaCARFacade.class);

    /**
     * Instancia del patrón singleton.
     */
    private static volatile DescargaCARFacade instance = getInstance();

    /**
     * Servicio asociado a la instancia única del patrón singleton.
     */
    private DescargaCARService descargaCARService;

    // anulación de serialización
    protected DescargaCARFacade readResolve() {
        return getInstance();
    }

    /**
     * Restringe el uso del constructor desde afuera.
     */
    private DescargaCARFacade() {
        if (instance != null) {
            throw new RuntimeException(
                    "Use getInstance() method to get the single instance of this class.");
        }

        descargaCARService = new DescargaCARServiceImpl();
    }

    /**
     * Double-checked creation under this class's lock. In practice the static initializer has
     * already set the field.
     */
    public static DescargaCARFacade getInstance() {
        if (instance == null) {
            synchronized (DescargaCARFacade.class) {
                if (instance == null) {
                    instance = new DescargaCARFacade();
                }
            }
        }

        return instance;
    }

    /**
     * codFase reaches only the local service. The server call sends the desktop origin constant,
     * turned into text with String.valueOf, in its place.
     */
    public Ticket generarReporteCar(String numRuc,
            Integer perPeriodoTributaria, String codFase) throws Exception {
        try {
            ControllerFactory.getControladorSeleccion();
            Ticket ticket;

            if (ControladorSeleccionEntorno.SERVIDOR) {
                ticket =
 ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
                            .exportarReporteCAR(numRuc, perPeriodoTributaria,
                                                String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP));

            } else {
                ticket =
                        descargaCARService.generarReporteCar(numRuc, perPeriodoTributaria,
                                                             codFase);
            }

            return ticket;
        } catch (Exception e) {
            // The original exception is rethrown after logging, so callers see the same type and
            // message.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
