/*
 * Checks, off the JavaFX thread, whether the proposal for a period changed after the last
 * download, then passes the answer to the main screen and sets up the novelty section's request.
 * The remote service is asked only when there is internet and the last personalized-proposal
 * ticket for the RUC and period exists and has reached at least the TERMINADO state. Every other
 * online case, and every failure, reports false. With no internet, nothing is posted to the UI.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.hilo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javafx.application.Platform;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public class VerificadorPropuestaModificadaTask implements Runnable {
	private static final Logger LOGGER = Logger.getLogger(VerificadorPropuestaModificadaTask.class);

	private IProcesoMasivoDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private String perTributario;
	private String codTipoLibro;
	private Date fecUltimaDesc;

	public VerificadorPropuestaModificadaTask(String perTributario, String codTipoLibro, Date fecUltimaDesc) {
		this.perTributario = perTributario;
		this.codTipoLibro = codTipoLibro;
		this.fecUltimaDesc = fecUltimaDesc;
	}

	@Override
	public void run() {
		// The check, REST call included, runs on this thread; only the UI update is passed to the
		// JavaFX thread.
		try {
			verificarPropuestaModificadaEnSUNAT();
		} catch (Exception e) {
			LOGGER.error("No se pudo iniciar el hilo VERIFICAR PROPUESTA MODIFICADA:"
					+ Utilitarios.getStackTraceFromException(e));

		}
	}

	private void verificarPropuestaModificadaEnSUNAT() {
		boolean existePropuestaModif = false;
		// Formats the same instant twice: the ISO 8601 form goes to the service, and the 12-hour
		// day/month/year form is shown to the user.
		String fecUltimoTicketParam = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_ISO8601.convertirFechaToString(fecUltimaDesc);
		String fecUltimoTicketUser =  FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS.convertirFechaToString(fecUltimaDesc);
		
		if (IntegradorDesktopApp.hayInternet) {
			LOGGER.debug("verificando si la propuesta fue modificada: " + fecUltimoTicketParam);
			Map<String, String> queryString = new HashMap<String, String>();
			try {
				queryString.put("numRuc", IntegradorDesktopApp.numRuc);
			    queryString.put("perPeriodoTributario", this.perTributario);
    			queryString.put("codProceso",String.valueOf(EnumProcesos.GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA.getCodigo()));
				ProcMasivo procMasivo = procesoMasivoDAO.obtenerUltimoTicketPersonalizado(null, queryString);
				if (Objects.nonNull(procMasivo)
					&& Integer.parseInt(procMasivo.getCod_esta_proceso()) >= Integer.parseInt(EnumEstadosProceso.TERMINADO.getCodigo())) {
					String res = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarExistePropuestaModificada(perTributario,
						codTipoLibro, 0, fecUltimoTicketParam);
					// Only SI, in any letter case, counts as modified; any other answer gives
					// false.
					existePropuestaModif = res.equalsIgnoreCase("SI");
				}
			} catch (Exception e) {
				LOGGER.error("Error en: verificarPropuestaModificadaEnSUNAT() " + e.getMessage());
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike. The lambda and the callable share this map,
				// so the callable's queryString also carries fecUltimoTicket.
				queryString.put("fecUltimoTicket", fecUltimoTicketUser);
				// The lambda can only capture an effectively final variable, hence this copy of
				// the flag.
				final boolean existeModif = existePropuestaModif;
				Platform.runLater(() -> {
					ControllerFactory.getControladorPrincipal().actualizarSeccionNovedades(existeModif,queryString);
					// Sets up the callable for the next request, with the RUC, period and process checked here.
					ControllerFactory.getControladorSeccionNovedades().setEventoSolicitar(
						new SolicitarTicketPersonalizadoCallable(queryString));
				});
			}
		} else {
			LOGGER.debug("No se consulta a SUNAT Propuesta modificada: No hay internet");
		}
		LOGGER.debug("Propuesta modificada en SUNAT: " + existePropuestaModif);

	}

}
