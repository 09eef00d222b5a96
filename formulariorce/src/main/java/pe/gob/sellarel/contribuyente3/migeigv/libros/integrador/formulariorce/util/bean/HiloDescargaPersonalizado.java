/*
 * Runnable worker that drains a shared queue of PersonCargaRCE entries, downloading each pending
 * personalized file through ArchivoPersonalizadoFacade. It writes the file with ExportarUtil. It
 * records the result as a download-stage code on the entry, then saves the entry back through the
 * facade. The queue is consumed with poll, so each entry polled by this worker is handled once.
 * The worker stops when the queue is empty.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.util.Queue;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;

import retrofit2.Response;

public class HiloDescargaPersonalizado implements Runnable{
	
	private static final Logger LOGGER = Logger.getLogger(HiloDescargaPersonalizado.class);	
	private ArchivoPersonalizadoFacade archivoPersonalizadoFacade;
	private Queue<PersonCargaRCE> colaDescarga;
	private String codProceso;
	
	public HiloDescargaPersonalizado(Queue<PersonCargaRCE> colaDescarga, String codProceso) {
		this.colaDescarga = colaDescarga;
		this.codProceso = codProceso;
		// The facade is obtained through getInstance, and the same instance serves both the
		// download and the stage update.
		archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
	}

	@Override
	public void run() {
		PersonCargaRCE  personCarga = null;
		// poll returns null once the queue is empty, which ends the loop. Entries added later are
		// not waited for.
		while((personCarga = colaDescarga.poll()) != null) {
			LOGGER.info("Inicia descarga personalizado::"+personCarga.getNom_archivo());
			 try {
				 // Entries whose stage code is already at or past DESCARGADO_OK are skipped and
				 // only logged. If the queue holds one entry already at DESCARGADO_OK and one
				 // below it, only the second is downloaded and updated.
				 if (personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {					
					if (descargarArchivoPersonalizado(codProceso, personCarga.getNom_archivo(), Utilitario.obtenerUsuarioBean().getNumRUC(), personCarga.getNum_ticket())) {
						personCarga.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
					} else {
						personCarga.setInd_etapa_des(EnumEstadosDescarga.ERROR_DESCARGA.getCodigo());
					}
					// The stage and the modifying user are saved after every attempt, success or
					// failure. A failed entry is marked ERROR_DESCARGA, which is below
					// DESCARGADO_OK, so a later pass would try it again.
					personCarga.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					this.archivoPersonalizadoFacade.actualizarIndicadorEtapaDescargaPersonalizado(personCarga);
					
					
				}
				 LOGGER.info("Finaliza descarga personalizado::::"+personCarga.getNom_archivo());
			} catch (Exception e) {
				 LOGGER.error("ERROR generarDescarga()::"+personCarga.getNom_archivo()+"\n"+e);
			}
		}
		LOGGER.info("HiloDescargaPersonalizado::FIN::"+Thread.currentThread().getName());
	}

	/**
	 * Returns true only if both the facade download and ExportarUtil's write finish without
	 * throwing. Any exception is logged and turned into false, so run marks the entry
	 * ERROR_DESCARGA instead of stopping.
	 */
	private boolean descargarArchivoPersonalizado(String codProceso, String nombreArchivo, String numRuc,String numTicket) {
        boolean exitoDescarga = false;
        try {
            Response<ResponseBody> responseBody = archivoPersonalizadoFacade.descargarPerzonalizado(codProceso, nombreArchivo);
            ExportarUtil.descargarArchivoPersonalizadoResponse(responseBody, nombreArchivo,numTicket);
            exitoDescarga = true;
        } catch (Exception e) {
            LOGGER.error(String.format("Error al descargar archivo '%s' desde SUNAT.%n %s", nombreArchivo, e.getMessage()));
            e.printStackTrace();
        }

        return exitoDescarga;
    }
	
	

}
