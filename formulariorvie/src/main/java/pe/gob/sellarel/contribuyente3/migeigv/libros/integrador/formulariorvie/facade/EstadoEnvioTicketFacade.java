/*
 * Serves ticket status lists, emission-date checks, report file listings and downloads, and
 * bulk-process queries. Each call chooses between REST clients and a local
 * EstadoEnvioTicketService by the static ControladorSeleccionEntorno.SERVIDOR flag, read after
 * ControllerFactory.getControladorSeleccion(). In server mode the ticket list is post-processed:
 * each record gets a reformatted load timestamp and a shortened import file name. Some server-mode
 * branches answer without a request: date validation returns a fixed code of "1" and the
 * bulk-process query returns null. One instance, created during class loading, is shared through
 * getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.EstadoEnvioTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.EstadoEnvioTicketServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class EstadoEnvioTicketFacade {
    private static final Logger LOGGER = Logger.getLogger(EstadoEnvioTicketFacade.class);

    private EstadoEnvioTicketService estadoEnvioTicketService;
    /**
     * Set while the class initialises, by calling getInstance(). The constructor runs with this
     * field still null, so its guard passes only for that first creation.
     */
    private static volatile EstadoEnvioTicketFacade instance = getInstance();

    protected EstadoEnvioTicketFacade readResolve()
    {
        return EstadoEnvioTicketFacade.getInstance();
    }

    private EstadoEnvioTicketFacade()
    {
        estadoEnvioTicketService = new EstadoEnvioTicketServiceImpl();
        if (instance != null)
        {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static EstadoEnvioTicketFacade getInstance()
    {
        if (instance == null)
        {
            synchronized (TabResumenCPFacade.class)
            {
                // The second null check inside the lock keeps two threads that both saw null from
                // each building an instance.
                if (instance == null)
                {
                    instance = new EstadoEnvioTicketFacade();
                }
            }
        }
        return instance;
    }
    
    public EstadoEnvioTicket obtenerListaEstadoEnvioTicket(Map<String, String> queryString, int pag) throws Exception
    {
    	ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR)
        {
        	// The server pages from 1 and the local service from 0, so pag 0 is sent as "1" here
        	// and as "0" in the local branch below. The caller's map is modified in place.
        	queryString.put("page", String.valueOf(pag + 1));
            // The RUC comes from the current user bean, not from the query map.
            EstadoEnvioTicket es = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerListaEstadoEnvioTicket(queryString, Utilitario.obtenerUsuarioBean().getNumRUC());
            // Post-processing runs only for a non-null, non-empty list; otherwise the response is
            // returned as received.
            if (es.getRegistros() != null && es.getRegistros().size() > 0) {
            	DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            	for (EstadoEnvioTicket.Registros reg : es.getRegistros()) {
            		// Date and time are joined with a space and must together match yyyy-MM-dd
            		// HH:mm:ss. Otherwise parse throws DateTimeParseException, which reaches the
            		// caller because this method has no catch.
            		String fechHora = reg.getDetalleTicket().getFecCargaImportacion()+ " " + reg.getDetalleTicket().getHoraCargaImportacion();
        			LocalDateTime dateTime = LocalDateTime.parse(fechHora, formatter);
            		reg.setFecCargaImportacion(dateTime.format(formatter));
            		// Only the first report file of a record gives the import file name; records
            		// without report files are left unchanged.
            		if(reg.archivoReporte != null && reg.archivoReporte.size() > 0){
                        String nombreArchivo = reg.archivoReporte.get(0).getNomArchivoReporte();
                        // salvo en esos procesos, se quita el prefijo del nombre hasta el primer guion bajo
                        if (!"24|25|26|109|110".contains(reg.getCodProceso()) && reg.archivoReporte.get(0).getNomArchivoReporte().contains("_")) {
                            // The cut starts two characters past the first underscore, dropping
                            // the underscore and the character after it. Example: in
                            // "AB_XName.txt" the underscore is at index 2, so i is 4 and the
                            // stored name is "Name.txt". A process code is skipped when it appears
                            // anywhere in the text "24|25|26|109|110".
                            int i = reg.archivoReporte.get(0).getNomArchivoReporte().indexOf("_") + 2;
                            nombreArchivo = reg.archivoReporte.get(0).getNomArchivoReporte().substring(i, reg.archivoReporte.get(0).getNomArchivoReporte().length());
                        }
                        reg.setNomArchivoImportacion(nombreArchivo);
            		}
            	}
            }
            return es;
        }
        // The local page number is passed as given, without the +1 shift.
        queryString.put("page", String.valueOf(pag));
        
       return estadoEnvioTicketService.obtenerListaEstadoEnvioTicket(queryString);
    }
    
    public Map<String,Object> validarFechaEmision(String periodoIni, String periodoFin,String numTicket) throws Exception
    {
    	Map<String, Object> valida = new HashMap<>();
        
    	ControllerFactory.getControladorSeleccion();
        if (ControladorSeleccionEntorno.SERVIDOR)
        {
        	// Server mode skips validation and returns a map holding only codigoValidacion = "1";
        	// in local mode the service's map is returned as built.
        	valida.put("codigoValidacion", "1");
            return valida;
        }
        return estadoEnvioTicketService.validarPlazoFechaEmision(periodoIni, periodoFin,numTicket);
    }
    
    public ArchivoReporte listarArchivosReporte(String numTicket,String numRuc) throws Exception {
    	
    	ControllerFactory.getControladorSeleccion();
    	if (ControladorSeleccionEntorno.SERVIDOR) {
    		// Server mode sends the ticket number in a request map. numRuc is used only here,
    		// since the local service takes the ticket alone.
    		Map<String, String> datos = new HashMap<>();
    		datos.put("numTicket", numTicket);
    		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarListarArchReporte(datos,numRuc);
    	}
    	
		return estadoEnvioTicketService.listarArchivoReporte(numTicket);
    	
    }
    
    public Response<ResponseBody> descargarArchivoReporte(String nombreArchivo, String numRuc, String numTicket) throws Exception {
		ControllerFactory.getControladorSeleccion();
		if (ControladorSeleccionEntorno.SERVIDOR)
		{
			Map<String,String> datos = new HashMap<>();
			datos.put("nomArchivoReporte", nombreArchivo);
			// Returns the raw response for the caller to save; the third argument is always false
			// here.
			return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporte(datos, numRuc,false);			
		}
		// Locally the file is fetched through the service by name and ticket, and null is returned
		// in place of a response.
		estadoEnvioTicketService.descargarArchivoXNombre(nombreArchivo, numTicket);
    	return null;
	}
    
    public Response<ResponseBody> descargarArchivoReporte(String periodo,
			 String codTipoArchivoReporte, String nombreArchivo, String numTicket, String codLibro) throws Exception {

		try {
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// This overload goes through the RCE client, sending report type, file name and
				// book code. periodo and numTicket are used only by the local service.
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporte(
						codTipoArchivoReporte, nombreArchivo, codLibro);
			}
			estadoEnvioTicketService.descargarArchivoXNombre(periodo, nombreArchivo, numTicket);

		}catch (Exception e) {
			// Logs the message only, without printing the trace, and rethrows the same exception.
			LOGGER.error(e.getMessage());
			throw e;
		}		
		return null;
	}
    
    
    public List<ProcMasivo> consultaProcesoMasivo(String numRuc, String perTributario, String codProceso) throws Exception
	{
		try
		{
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR)
			{
				// Server mode returns null without any request; only the local service looks up
				// bulk processes by code.
				return null;
			}
			return estadoEnvioTicketService.obtenerProcesosMasivosPorCodigo(numRuc, perTributario,codProceso);			
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}		
	}
}
