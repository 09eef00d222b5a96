/*
 * Fetches compliance-report data and its certificates from the remote service through REST
 * clients, and keeps no state beyond the singleton. Each method builds its client at call time
 * from the access token in IntegradorDesktopApp.token, so that token must be set before any call.
 * The static field is filled by getInstance while the class initializes, so the public constructor
 * throws once an instance exists.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.io.IOException;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ReporteCumplimientoFacade {
	private static final Logger LOGGER = Logger.getLogger(ReporteCumplimientoFacade.class);
	/**
	 * This runs getInstance while the field is still null, so the first construction passes the
	 * constructor check and any later direct call to new fails.
	 */
	private static volatile ReporteCumplimientoFacade instance = ReporteCumplimientoFacade.getInstance();

	public ReporteCumplimientoFacade() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	public static ReporteCumplimientoFacade getInstance() {
		if (instance == null) {
			synchronized (ReporteCumplimientoFacade.class) {
				if (instance == null) {
					instance = new ReporteCumplimientoFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * The period comes from ConstantesFormulario.PERIODO rather than from a parameter, so every
	 * call asks for the same period.
	 */
	public ReporteCumplimiento obtenerDatosReporteCumplimiento() throws Exception {
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
				.obtenerDatosReporteCumplimiento(ConstantesFormulario.PERIODO);
	}

	public String obtenerConstanciaReporteCumplimiento(String nomArchivo) throws IOException {
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaReporteCumplimiento(nomArchivo);			
	}

	public ResponseConstanciaRecepcionMasivo obtenerConstanciaRecepcionMasivo(RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo) throws IOException {
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerConstanciaReporteCumplimientoZip(requestConstanciaRecepcionMasivo);
	}
	
	public ListaDetalleReportCumpliResponse buscarDetalleReportCumpli(String numRuc, String perObligado,String codLibro) throws Exception {
		try {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDetalleReporteCumpli(numRuc, perObligado, codLibro);
		} catch (Exception e) {
			// Logs only the message, prints the trace, then rethrows the same exception so the
			// caller still has to handle it.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
}
