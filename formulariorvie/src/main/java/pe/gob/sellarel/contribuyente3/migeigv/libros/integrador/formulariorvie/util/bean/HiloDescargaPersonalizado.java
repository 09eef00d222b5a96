/*
 * Downloads pending personalized reports as a Runnable. run takes PersonCarga entries one at a
 * time from the queue given to the constructor, downloads each through the facade and
 * ExportarUtil, and records the resulting stage back through the facade. The loop stops when poll
 * returns null, so the worker ends once the queue is empty.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.util.Queue;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;

import retrofit2.Response;

public class HiloDescargaPersonalizado implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(HiloDescargaPersonalizado.class);
	private DescargasPersonalizadasFacade descPersonalizadasFacade;
	private Queue<PersonCarga> colaDescarga;

	public HiloDescargaPersonalizado(Queue<PersonCarga> colaDescarga) {
		this.colaDescarga = colaDescarga;
		// The facade is taken from getInstance() once, at construction; both run and the download
		// helper use it.
		this.descPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();
	}

	@Override
	public void run() {
		PersonCarga personCarga = null;
		// poll removes the head, so this worker handles each entry once and never returns it to
		// the queue on failure.
		while ((personCarga = colaDescarga.poll()) != null) {
			LOGGER.info("Inicia descarga personalizado::" + personCarga.getNom_archivo());
			try {
				// Entries already at or past the DESCARGADO_OK code are skipped without a request;
				// only entries at lower stages are downloaded and then updated.
				if (personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
					if (descargarArchivoPersonalizado(personCarga.getNom_archivo(),
							Utilitario.obtenerUsuarioBean().getNumRUC(), personCarga.getNum_ticket())) {
						personCarga.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
					} else {
						personCarga.setInd_etapa_des(EnumEstadosDescarga.ERROR_DESCARGA.getCodigo());
					}
					// The stage and modifying user are saved whether the download succeeded or
					// not, so a failed item is recorded as ERROR_DESCARGA rather than left
					// pending.
					personCarga.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					descPersonalizadasFacade.actualizarIndicadorEtapaDescargaPersonalizado(personCarga);
				}
				LOGGER.info("Finaliza descarga personalizado::::" + personCarga.getNom_archivo());
			} catch (Exception e) {
				LOGGER.error("ERROR generarDescarga()::" + personCarga.getNom_archivo() + "\n" + e);
			}
		}
		LOGGER.info("HiloDescargaPersonalizado::FIN::" + Thread.currentThread().getName());
	}

	/**
	 * Descarga el reporte personalizado.
	 * 
	 * @param nombreArchivo nombre con el que se grabo el reporte
	 * @param numRuc        número de RUC del contribuyente
	 * @param numTicket     número del ticket del reporte
	 * @return true si la descarga fue exitosa
	 */
	private boolean descargarArchivoPersonalizado(String nombreArchivo, String numRuc, String numTicket) {
		boolean exitoDescarga = false;
		try {
			Response<ResponseBody> responseBody = descPersonalizadasFacade.descargarArchivoReporte(nombreArchivo,
					numRuc, numTicket);
			ExportarUtil.descargarArchivoPersonalizadoResponse(responseBody, nombreArchivo, numTicket);
			// Success here means only that neither the request nor the ExportarUtil call threw.
			// Any exception becomes false plus a logged error.
			exitoDescarga = true;
		} catch (Exception e) {
			LOGGER.error(String.format("Error al descargar archivo '%s' desde SUNAT.%n %s", nombreArchivo,
					e.getMessage()));
			e.printStackTrace();
		}

		return exitoDescarga;
	}

}
