/*
 * Worker that empties a queue of personalized download records, fetching each file over REST,
 * saving it, and storing the resulting download stage. The run method polls the queue until it is
 * empty. Each record whose stage is below DESCARGADO_OK goes to descargarArchivoPersonalizado. The
 * record is then set to DESCARGADO_OK or ERROR_DESCARGA, stamped with the SOL user and persisted
 * through the DAO. Records already at or past DESCARGADO_OK are only logged and are not updated.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.util.Queue;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PersonalizadoCargaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;

import persistence.api.sqlite.model.KeyUsu;

import retrofit2.Response;

public class HiloDescargaPersonalizado implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(HiloDescargaPersonalizado.class);

    private Queue<PersonCargaRCE> colaDescarga;
    private String codProceso;
    private String numRuc;
    private String usuarioSOL;
    private String perTributario;

    /**
     * Taken from FabricaServicio when the object is built; here it is used only to save the stage
     * indicator.
     */
    private PersonalizadoCargaRCEDAO personalizadoCargaRCEDAO = FabricaServicio.instance
	    .getBean(PersonalizadoCargaRCEDAO.class);

    /**
     *
     * Constructor de la clase
     *
     * @param colaDescarga       Cola  con los archivos personalizados a descargar
     * @param codProceso         Código de proceso
     * @param numRuc             Número de RUC
     * @param usuarioSOL         Usuario SOL
     * @param perTributario      Período tributario
     */
    public HiloDescargaPersonalizado(Queue<PersonCargaRCE> colaDescarga, String codProceso, String numRuc,
	    String usuarioSOL, String perTributario) {

	this.colaDescarga = colaDescarga;
	this.codProceso = codProceso;
	this.numRuc = numRuc;
	this.usuarioSOL = usuarioSOL;
	this.perTributario = perTributario;
    }

    @Override
    public void run() {
	PersonCargaRCE personCarga = null;
	// poll removes each record from the queue handed to the constructor and returns null once it
	// is empty, which ends the loop.
	while((personCarga = colaDescarga.poll()) != null) {

	    LOGGER.info("Inicia descarga personalizado::" + personCarga.getNom_archivo());

	    // Built for each record from the RUC, the fixed code and the period; the DAO update uses
	    // it.
	    KeyUsu keyUsu = new KeyUsu(numRuc, "080000", perTributario);

	    try {

		// Validamos si descargar el archivo
		if (personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {

		    // A failed download does not throw here; it returns false, so the record still gets
		    // ERROR_DESCARGA and is saved.
		    if (descargarArchivoPersonalizado(codProceso, personCarga.getNom_archivo(),
			    numRuc, personCarga.getNum_ticket())) {
			personCarga.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
		    } else {

			personCarga.setInd_etapa_des(EnumEstadosDescarga.ERROR_DESCARGA.getCodigo());

		    }

		    personCarga.setCod_usumodif(usuarioSOL);
		    // Runs after either outcome, so failures are recorded as well as successes.
		    personalizadoCargaRCEDAO.editaIndicadorEtapaDescarga(keyUsu, personCarga);
		}

		LOGGER.info("Finaliza descarga personalizado::::" + personCarga.getNom_archivo());

	    } catch (Exception e) {
		// The record's stage may already be changed in memory without being saved; the loop moves
		// on to the next record.
		LOGGER.error("ERROR generarDescarga()::" +
			personCarga.getNom_archivo() + "\n" + e);

	    }

	}
	LOGGER.info("HiloDescargaPersonalizado::FIN::" + Thread.currentThread().getName());
    }

    /**
     *
     * Metodo que descarga el archivo personalizado del API Rest
     *
     * @param codProceso       Código de proceso
     * @param nomArchivo       Nombre de archivo a descargar
     * @param numRuc           Número de RUC
     * @param numTicket        Ticket de envío
     * @return                 Flag de éxito
     */
    private boolean descargarArchivoPersonalizado(String codProceso, String nomArchivo, String numRuc, String numTicket){

	// Stays false unless both the REST call and the save finish without an exception.
	boolean exitoDescarga = false;

	try {
	    Response<ResponseBody> responseBody = ClienteRest.getInstance()
		    .descargarPerzonalizado(
			    "00", nomArchivo, "080000", codProceso);

	    // Success rests only on the absence of an exception; the response status is not checked in
	    // this method.
	    ExportarUtil.descargarArchivoPersonalizadoResponse(responseBody, nomArchivo, numTicket, 
		    numRuc, "080000", perTributario);

	    exitoDescarga = true;
	} catch (Exception e) {
	    // The exception is logged and swallowed, so the caller only sees false.
	    LOGGER.error(String.format("Error al descargar archivo '%s' desde SUNAT.%n %s",
		    nomArchivo, e.getMessage()));
	    e.printStackTrace();
	}

	return exitoDescarga;
    }
}
