/*
 * Fetches the inconsistencies recorded for a single comprobante, sending the identifying fields
 * either to ClienteRest with the current access token or to VistaObservacionService. The choice
 * depends on ControladorSeleccionEntorno.SERVIDOR, read after
 * ControllerFactory.getControladorSeleccion() runs. Failures are logged and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.VistaObservacionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.VistaObservacionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Unlike the other facades, this class has no private constructor, so getInstance is the usual
 * route to an instance but not an enforced one.
 */
public class VistaObservacionesFacade {
	private static final Logger LOGGER = Logger.getLogger(VistaObservacionesFacade.class);

	/**
	 * Created during class initialization through getInstance; the field is volatile so the
	 * double-checked locking publishes a complete object.
	 */
	private static volatile VistaObservacionesFacade instance = getInstance();

	protected VistaObservacionesFacade readResolve() {
		return getInstance();
	}

	private VistaObservacionService vistaObservacionService = new VistaObservacionServiceImpl();

	public static VistaObservacionesFacade getInstance() {
		if (instance == null) {
			// The lock is taken on TabResumenCPFacade.class, so first-time creation here contends
			// with TabResumenCPFacade's own creation for the same monitor.
			synchronized (TabResumenCPFacade.class) {
				if (instance == null) {
					instance = new VistaObservacionesFacade();
				}
			}
		}
		return instance;
	}

	public List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobante(String numRuc,
			String perPeriodoTributario, String codTipoCDP, String numSerieCDP, String numCDP, String codCar, String flagOrigen)
			throws Exception {
		// The empty list is always replaced by the result of one of the two branches, so what is
		// returned is whatever that source returns.
		List<ResponseInconsistenciasPorComprobante> response = new ArrayList<ResponseInconsistenciasPorComprobante>();
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				response = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.consultarInconsistenciasPorComprobante(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP,
								numCDP, codCar, flagOrigen);
			} else {
				response = vistaObservacionService.consultarInconsistenciasPorComprobante(numRuc,
						perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP,codCar, flagOrigen);
			}
			return response;
		} catch (Exception e) {
			// Only the message is logged, without the stack trace. The exception is then rethrown
			// so callers still see the failure.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

}
