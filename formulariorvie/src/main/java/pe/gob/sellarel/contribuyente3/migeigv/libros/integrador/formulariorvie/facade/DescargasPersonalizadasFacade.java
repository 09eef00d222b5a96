/*
 * Routes the personalized-download operations either to the local database service or to remote
 * REST clients. Most record-keeping methods call ControllerFactory.getControladorSeleccion() and
 * then test ControladorSeleccionEntorno.SERVIDOR. In local mode they delegate to the shared
 * DescargasPersonalizadasServiceImpl, and in server mode they return a neutral value (0, null or
 * an empty list) without touching storage. Report, status and file requests go to
 * ClienteRestDesktop or ClienteRest with the current access token whatever the mode, and some
 * service calls also run without the mode check. A single instance, created eagerly and reached
 * through getInstance(), holds the service.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Registros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargasPersonalizadasService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DescargasPersonalizadasServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class DescargasPersonalizadasFacade {

    private static final Logger LOGGER = Logger.getLogger(DescargasPersonalizadasFacade.class);

	/**
	 * Held by the singleton, so all callers share one service object for local storage.
	 */
	private DescargasPersonalizadasService descargasPersonalizadasService = new DescargasPersonalizadasServiceImpl();

	/**
	 * Returns the shared instance instead of this object, so a copy handed back through this hook
	 * resolves to the singleton.
	 */
	protected DescargasPersonalizadasFacade readResolve() {
        return getInstance();
    }

    //INICIO CODIGO SINGLETON
    private static volatile DescargasPersonalizadasFacade instance = getInstance();
    /**
     * Runs once from the static initializer, while instance is still null; a second construction
     * finds it set and throws.
     */
    private DescargasPersonalizadasFacade() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    /**
     * The outer null check avoids locking once the instance exists, the inner check under the
     * class lock prevents a second instance when two threads race, and volatile makes the assigned
     * reference visible everywhere.
     */
    public static DescargasPersonalizadasFacade getInstance() {
        if (instance == null) {
            synchronized (DescargasPersonalizadasFacade.class) {
                if (instance == null) {
                    instance = new DescargasPersonalizadasFacade();
                }
            }
        }
        return instance;
    }
    //FIN CODIGO SINGLETON

	/**
	 * <b>Descripcion:</b> Metodo que registra los datos de una descarga personalizada<br>
	 *
	 * @param params
	 * @throws Exception 
	 */
	public void grabarDatosDescargaPersonalizado(Map<String,String> params) throws Exception {
		// Delegates without checking the environment flag, so it also reaches the local service in
		// server mode.
		descargasPersonalizadasService.grabarDatosDescargaPersonalizado(params);
	} // fin = grabarDatosDescargaPersonalizado()
	
	/**
	 * <b>Descripcion:</b> Metodo que elimina datos de descarga personalizada por cambio de base de datos<br>
	 * 
	 * @throws Exception 
	 */
	public void limpiarCambioBasedatos() throws Exception {
		// Runs against the local service regardless of the SERVIDOR flag.
		descargasPersonalizadasService.limpiarCambioBasedatos();
	}
	
	/**
	 * Metodo que permite obtener el utlimo ticked generado en Local de un proceso
	 * @param codProceso
	 * @return
	 * @throws Exception
	 */
	public ProcMasivo obtenerUltimoTicketPersonalizado(String codProceso) throws Exception {
		LOGGER.debug("obtenerUltimoTicketPersonalizado() : " + codProceso);
		// Reads the local store even in server mode; there is no SERVIDOR check here.
		return descargasPersonalizadasService.obtenerUltimoTicket(codProceso);
	} // fin = obtenerUltimoTicketPersonalizado()

	/**
	 * Metodo que permite obtener la lista de tickets personalizados registrados en Local
	 * @return
	 * @throws Exception
	 */
	public List<ProcMasivo> obtenerListaTicketPersonalizado() throws Exception{
		return descargasPersonalizadasService.obtenerListaTicketPersonalizado();
	} // fin = obtenerListaTicketPersonalizado()
	
	/**
	 * In server mode no local migration record is consulted, and the method returns null; callers
	 * must handle that null.
	 */
	public String obtenerUltimoTicketMigrado(String codProceso) throws Exception{

        // The returned controller is discarded; the call precedes the read of the SERVIDOR flag.
        ControllerFactory.getControladorSeleccion();
        if(ControladorSeleccionEntorno.SERVIDOR) {
            return null;
        } else {
        	return descargasPersonalizadasService.obtenerUltimoTicketMigrado(codProceso);
        } // fin = if
	} // fin = obtenerUltimoTicketMigrado()

	/**
	 * Metodo que guarda la informacion del objeto ProcMasivo en la base de datos
	 * @param queryString
	 * @param estadoEnvioTicket
	 * @return
	 */
	public int agregarTicketProcesoMasivo(Map<String,String> queryString, EstadoEnvioTicket estadoEnvioTicket) throws Exception{
		LOGGER.debug("agregarTicketProcesoMasivo() : " + queryString + estadoEnvioTicket );
		// Stays 0 and is returned unchanged in server mode, meaning nothing was stored.
		int cntAgregados = 0;
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			// The same query map serves both to look up an existing ticket and to register the new
			// one, so it must carry numTicket for the deletion step.
			EstadoEnvioTicket ti = descargasPersonalizadasService.obtenerUltimoTicketPersonalizado(queryString);
			// si el ticket ya existe en local, se elimina antes de registrarlo de nuevo
			if (ti != null && ti.getRegistros().size() > 0) {
				descargasPersonalizadasService.eliminarTicketLocal(queryString.get("numTicket"));
			}
			// Example: if the lookup finds a ticket with 3 registros, the local copy named by
			// numTicket is deleted and then re-registered; if it has none or is null, the insert
			// runs directly. The service's count is returned.
			return descargasPersonalizadasService.agregarTicketProcesoMasivo(queryString, estadoEnvioTicket);
		}
		return cntAgregados;
	} // fin = agregarTicketProcesoMasivo()

	public int agregarPersonalizadoTicketDetalle(PersonTicket personTicket) throws Exception{
		LOGGER.debug("agregarPersonalizadoTicketDetalle() : " + personTicket);
		// Returned as 0 when SERVIDOR is set, since detail rows are kept only locally.
		int cntAgregados = 0;
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.agregarPersonalizadoTicketDetalle(personTicket);
		}
		return cntAgregados;
	} // fin = agregarPersonalizadoTicketDetalle()

	public int actualizarPersonalizadoTicketDetalle(PersonTicket personTicket) throws Exception{
		LOGGER.debug("actualizarPersonalizadoTicketDetalle() : " + personTicket);
		// Remains 0 in server mode; in local mode the service's own count is returned instead.
		int cntAgregados = 0;
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.actualizarPersonalizadoTicketDetalle(personTicket);
		}
		return cntAgregados;
	} // fin = actualizarPersonalizadoTicketDetalle()

	/**
	 * Metodo para actualizar el estado del ProcMasivo por un ticket
	 * @param queryString
	 * @return
	 */
	public int actualizarEstadoProcesoMasivo(Map<String,String> queryString) throws Exception{
		LOGGER.debug("actualizarEstadoProcesoMasivo() : " + queryString);
		// Left at 0 in server mode, where no local state update happens.
		int cntAgregados = 0;
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.actualizarEstadoProcesoMasivo(queryString);
		}
		return cntAgregados;
	} // fin = actualizarEstadoProcesoMasivo()

	/**
	 * Metodo que permite consultar la ultima fecha que se descargo una propuesta de los libros
	 * @param queryString
	 * @return
	 */
	public java.util.Date obtenerFechaUltimaPropuestaDescargada(Map<String,String> queryString) throws Exception {
		LOGGER.debug("obtenerFechaUltimaPropuestaDescargada() : " + queryString);
		// Queries the local service without checking the environment flag.
		return descargasPersonalizadasService.obtenerFechaUltimaPropuestaDescargada(queryString);
	} // fin = obtenerFechaUltimaPropuestaDescargada()
	
	public Ticket obtenerReportePersonalizado(Map<String, String> query, String perPeriodoTributario,
			String codProceso) throws Exception {
		LOGGER.info("obtenerReportePersonalizado : " + query);
		// Always remote: uses the desktop REST client with the current token, independent of the
		// SERVIDOR flag.
		return ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
				.obtenerReportePersonalizado(query, perPeriodoTributario, codProceso);
	} // fin = obtenerReportePersonalizado()

	/**
	 * Writes perIni, perFin, perPage and page into the caller's map before the request, so any
	 * values already under those keys are overwritten and the caller sees the changes.
	 */
	public EstadoEnvioTicket obtenerListaEstadoEnvioTicket(Map<String, String> queryString, String numRuc) throws Exception{
		LOGGER.info("obtenerListaEstadoEnvioTicket : " + queryString);
		queryString.put("perIni", ConstantesFormulario.PERIODO);
		queryString.put("perFin", ConstantesFormulario.PERIODO);
		// Requests the first page with up to 50 entries per page.
		queryString.put("perPage", String.valueOf(50));
		queryString.put("page", String.valueOf(1));
		return ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerListaEstadoEnvioTicket(queryString, numRuc);		
	}

	public Registros obtenerEstadoArchivoPersonalizado(String numRuc, String numTicket) throws Exception{
		LOGGER.info("obtenerEstadoArchivoPersonalizado : " + numTicket);
		// Remote status lookup, made whatever the local/server setting.
		return ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).obtenerEstadoArchivoPersonalizado(numRuc, numTicket);		
	}

	public ProcMasivo obtenerEstadoArchivoPersonalizadoLocal(String numRuc, String perTributario, String numTicket) throws Exception{
		LOGGER.info("obtenerEstadoArchivoPersonalizadoLocal : " + numTicket);
		// Local lookup done without the SERVIDOR check.
		return descargasPersonalizadasService.obtenerEstadoArchivoPersonalizadoLocal(numRuc, perTributario, numTicket);		
	}
	
	public Response<ResponseBody> descargarArchivoReporte(String nombreArchivo, String numRuc, String numTicket) throws Exception{
		LOGGER.info("descargarArchivoReporte : " + nombreArchivo);
		// The file name travels to the REST client under the key nomArchivoReporte; numTicket is
		// only part of the signature here.
		Map<String, String> datos = new HashMap<>();
		datos.put("nomArchivoReporte", nombreArchivo);
		
		// Uses ClienteRest rather than ClienteRestDesktop and passes true as its third argument;
		// the raw Response is returned so the caller can read the body stream.
		return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporte(datos, numRuc, true);
		
	}

	public PersonCarga obtenerPersonalizadoCarga(String numTicket, String codLibro, String nomArchivoPerson) throws Exception{
		LOGGER.debug("obtenerPersonalizadoCarga() : " + numTicket + " - " + codLibro + " - " + nomArchivoPerson);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerPersonalizadoCarga(numTicket, codLibro, nomArchivoPerson);
		}
		// In server mode, null means no local load record is kept, not that the file is absent
		// remotely.
		return null;
	} // fin = obtenerPersonalizadoCarga()

	public PersonTicket obtenerPersonalizadoTicket(String numTicket, int codProceso, int codSubProceso) throws Exception{
		LOGGER.debug("obtenerPersonalizadoTicket() : " + numTicket + " - " + codProceso + " - " + codSubProceso);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerPersonalizadoTicket(numTicket, codProceso, codSubProceso);
		}
		// Server mode yields null instead of querying the local ticket tables.
		return null;
	} // fin = obtenerPersonalizadoTicket()

	/**
	 * The log text names a different operation and prints a literal 0, matching the fixed 0 passed
	 * to the service below.
	 */
	public PersonTicket obtenerUltimoTicketPorResultadoCarga(int codProceso, EnumResultadoCarga resultadoCarga) throws Exception {
		LOGGER.debug("obtenerUltimoTicketCargadoOK() : " + " - " + codProceso + " - " + 0);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			// The service's second argument is fixed at 0; only codProceso and resultadoCarga
			// vary.
			return descargasPersonalizadasService.obtenerUltimoTicketPorResultadoCarga(codProceso, 0, resultadoCarga);
		}
		return null;
	}

	public PersonTicket obtenerUltimoPersonTicketGenerado(int codProceso) throws Exception {
		// Log message reuses the text of the previous method; the 0 printed is the same constant
		// sent to the service.
		LOGGER.debug("obtenerUltimoTicketCargadoOK() : " + " - " + codProceso + " - " + 0);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerUltimoPersonTicketGenerado(codProceso, 0);
		}
		return null;
	}

	public List<PersonCarga> obtenerListaArchivosPersonalizados(String numTicket, String tipoLibro) throws Exception {
		LOGGER.debug("obtenerListaArchivosPersonalizados() : " + numTicket + " - " + tipoLibro);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerListaArchivosPersonalizados(numTicket, tipoLibro);
		}
		// Returns a new empty mutable list in server mode, so callers can iterate or add without a
		// null check.
		return new ArrayList<PersonCarga>();
	} // fin = obtenerListaArchivosPersonalizados()

	/**
	 * Same as the two-argument overload, but the service also filters by fragment type; in server
	 * mode it returns an empty list.
	 */
	public List<PersonCarga> obtenerListaArchivosPersonalizados(String numTicket,
		String tipoLibro, EnumTipoFragmento tipoDataFragmento) throws Exception {
		LOGGER.debug("obtenerListaArchivosPersonalizados() : " + numTicket + " - " + tipoLibro);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerListaArchivosPersonalizados(
				numTicket, tipoLibro, tipoDataFragmento);
		}
		return new ArrayList<PersonCarga>();
	} // fin = obtenerListaArchivosPersonalizados()

	/**
	 * <b>Descripcion:</b> Metodo que registra un archivo personalizado de carga<br>
	 *
	 * @param personCarga
	 * @return
	 * @throws Exception
	 */
	public Integer agregarArchivoPersonalizadoCarga(PersonCarga personCarga) throws Exception {
		LOGGER.debug("agregarArchivoPersonalizadoCarga() : " + personCarga);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.agregarPersonalizadoCargaArchivo(personCarga);
		}
		// Autoboxed 0 signals that nothing was inserted when SERVIDOR is set.
		return 0;
	} // fin = agregarArchivoPersonalizadoCarga()

	/**
	 * <b>Descripcion:</b> Metodo que actualiza el indicador de etapa de descarga de un archivo personalizado<br>
	 *
	 * @param personCarga
	 * @return
	 * @throws Exception
	 */
	public Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCarga personCarga) throws Exception {
		LOGGER.debug("actualizarIndicadorEtapaDescargaPersonalizado() : " + personCarga);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.actualizarIndicadorEtapaDescargaPersonalizado(personCarga);
		}
		// Returns 0 in server mode; in local mode the service's result is passed through.
		return 0;
	} // fin = actualizarIndicadorEtapaDescargaPersonalizado()

	/**
	 * <b>Descripcion:</b> Metodo que actualiza el indicador de etapa de carga de un archivo personalizado<br>
	 *
	 * @param personCarga
	 * @return
	 * @throws Exception
	 */
	public Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCarga personCarga) throws Exception {
		LOGGER.debug("actualizarIndicadorEtapaCargaPersonalizado() : " + personCarga);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
		}
		// 0 in server mode, meaning no local row changed.
		return 0;
	} // fin = actualizarIndicadorEtapaCargaPersonalizado()

	public Integer obtenerNumeroFragmentoMaximoTicket(String numTicket, String codLibro) throws Exception {
		LOGGER.debug("obtenerNumeroFragmentoMaximoTicket() : " + numTicket);
        ControllerFactory.getControladorSeleccion();
		if (!ControladorSeleccionEntorno.SERVIDOR) {
			return descargasPersonalizadasService.obtenerNumeroFragmentoMaximoTicket(numTicket, codLibro);
		}
		// 0 in server mode, which callers cannot tell apart from a ticket whose maximum fragment
		// number is 0.
		return 0;
	}

	public String obtenerCodigoEstadoProceso(String numTicket) throws Exception {

		// Reads the local service without any SERVIDOR check.
		return descargasPersonalizadasService.obtenerCodigoEstadoProceso(numTicket);
	}

	public String obtenerUltimoTicketMigradoProceso() throws Exception {
		// Unlike obtenerUltimoTicketMigrado, this variant takes no process code and has no
		// server-mode short-circuit.
		return descargasPersonalizadasService.obtenerUltimoTicketMigradoProceso();
	}
	
	public Integer obtenerCodTipoPreliminar(String numRuc, String periodo) throws Exception {

		// Delegates directly to the local service regardless of the environment setting.
		return descargasPersonalizadasService.obtenerCodTipoPreliminar(numRuc, periodo);
	}
}
