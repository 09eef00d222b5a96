/*
 * Serves inconsistency-report queries and exports from either the remote REST service or a local
 * service, choosing on each call. Each method first calls
 * ControllerFactory.getControladorSeleccion and then reads the static flag
 * ControladorSeleccionEntorno.SERVIDOR. When the flag is true the request goes through ClienteRest
 * with the current access token; when it is false it runs on the local
 * ReporteInconsistenciasService. Failures in either branch are logged and rethrown unchanged. One
 * instance is shared through getInstance, and readResolve maps a deserialized copy back to it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteInconsistenciasService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ReporteInconsistenciasServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

@Singleton
public class ReporteInconsistenciasFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteInconsistenciasFacade.class);
	private ReporteInconsistenciasService service = new ReporteInconsistenciasServiceImpl();
	private static volatile ReporteInconsistenciasFacade instance = ReporteInconsistenciasFacade.getInstance();

	/**
	 * Returning the shared instance keeps deserialization from producing a second facade.
	 */
	protected ReporteInconsistenciasFacade readResolve() {
		return ReporteInconsistenciasFacade.getInstance();
	}

	private ReporteInconsistenciasFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static ReporteInconsistenciasFacade getInstance() {
		if (instance == null) {
			synchronized (ReporteInconsistenciasFacade.class) {
				if (instance == null) {
					instance = new ReporteInconsistenciasFacade();
				}
			}
		}
		return instance;
	}

	public RegistroInconsistencias consultarReportesInconsistencias(String numRuc, int perIniPeriodo, int perFinPeriodo, int page, int perPage) throws Exception {
		try {
			// The returned controller is not kept, but the call always runs before SERVIDOR is
			// read.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// The remote call takes strings and counts pages from one, so a zero-based page 0
				// is sent as "1"; the local branch keeps the zero-based value.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarReportesInconsistencias(numRuc, Integer.toString(perIniPeriodo),
						Integer.toString(perFinPeriodo), Integer.toString(page + 1), Integer.toString(perPage));
			} else {
				return service.consultarReportesInconsistencias(numRuc, perIniPeriodo, perFinPeriodo, page, perPage);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public Ticket exportarReporteInconsistencias(String numRuc, RegistroInconsistencias.Registros registros) throws Exception {
		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				// Remotely only the record's codRegistroLibro and the desktop origin code are
				// sent, while the local branch receives numRuc and the whole record.
				return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).exportarReporteInconsistencias(registros.getCodRegistroLibro(),
						ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString());
			} else {
				return service.generarReporteInconsistencias(numRuc, registros);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
