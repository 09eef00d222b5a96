/*
 * Provides one shared object that splits work by method rather than by environment. Requests for
 * files, fragment lists and deltas go straight to the REST client built with the desktop app's
 * access token, while process-status queries, ticket and fragment bookkeeping and book loading go
 * to a locally created service. Two methods chain both sides in a fixed order, passing a result
 * from one to the other. The methods wrapped in try/catch log, and most also print, the exception
 * before rethrowing it; the plain delegating methods from obtenerPersonalizadoTicket through
 * obtenerListaTicketPersonalizado let exceptions pass through untouched.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaDeltaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DeltaRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ArchivoPersonalizadoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ArchivoPersonalizadoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;

@Singleton
public class ArchivoPersonalizadoFacade {

	private final static Logger LOGGER = Logger.getLogger(ArchivoPersonalizadoFacade.class);
	/**
	 * Created through getInstance while the class loads, when the field is still null, so the
	 * constructor guard does not fire for this first instance.
	 */
	private static volatile ArchivoPersonalizadoFacade instance = getInstance();
	private ArchivoPersonalizadoService service;

	protected ArchivoPersonalizadoFacade readResolve() {
		return getInstance();
	}

	/**
	 * Singleton
	 */
	public static ArchivoPersonalizadoFacade getInstance() {

		// Double-checked locking on the class object; the volatile field ensures a thread that
		// skips the lock sees a fully built instance.
		if (instance == null) {
			synchronized (ArchivoPersonalizadoFacade.class) {
				if (instance == null) {
					instance = new ArchivoPersonalizadoFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * Constructor
	 */
	private ArchivoPersonalizadoFacade() {

		this.service = new ArchivoPersonalizadoServiceImpl();

		// Rejects any later construction attempt, such as through reflection, once the shared
		// instance is set.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * A codProceso of "77", "78" or "79" is fetched through the report download with the fixed
	 * codes "00" and "080000". Any other value, including null (contains returns false), uses the
	 * personalized download by file name alone.
	 */
	public Response<ResponseBody> descargarPerzonalizado(String codProceso, String nomArchivo) throws Exception {
		try {
			if (Arrays.asList("77", "78", "79").contains(codProceso)) {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).descargarArchivoReporte("00",
						nomArchivo, "080000");
			} else {
				return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
						.descargaPersonalizado(nomArchivo);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Always goes to the REST client, whatever the environment.
	 */
	public ListFragmentoPersonalizadoResponse listaFragmentoPersonalizado(String numTicket) throws Exception {
		try {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.listaFragmentoPerzonalizado(numTicket);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Served entirely by the local service, with page and perPage passed unchanged.
	 */
	public EstadoProcesoMasivoResponse consultarEstadoProcesoMasivo(String perIni, String perFin, Integer page,
			Integer perPage) throws Exception {
		try {
			return this.service.consultarEstadoProcesoMasivo(perIni, perFin, page, perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public EstadoProcesoMasivoResponse consultarEstadoValidacion(String perIni, String perFin, Integer page,
			Integer perPage) throws Exception {
		try {
			return this.service.consultarEstadoValidacion(perIni, perFin, page, perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Takes numRuc in addition to the period range, unlike the status query, and returns nothing,
	 * so a failure is reported only by exception.
	 */
	public void refrescarEstadoProcesoMasivo(String numRuc, String perIni, String perFin, Integer page, Integer perPage)
			throws Exception {
		try {
			this.service.refrescarEstadoProcesoMasivo(numRuc, perIni, perFin, page, perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	public void refrescarEstadoProcesoMasivoValidar(String numRuc, String perIni, String perFin, Integer page,
			Integer perPage) throws Exception {
		try {
			this.service.refrescarEstadoProcesoMasivoValidar(numRuc, perIni, perFin, page, perPage);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Order matters: the server must issue the ticket first, because the local service records it
	 * along with the request. If that local step fails, the exception propagates and the
	 * already-issued ticket is not returned to the caller.
	 */
	public Ticket solicitarPersonalizado(SolicitarPersonalizadoRequest request, String tipoDescargaPerson)
			throws Exception {
		try {
			Ticket ticket = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.solicitarPersonalizado(request);
			this.service.solicitarPersonalizado(request, ticket, tipoDescargaPerson);
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

		/**
		 * Unlike solicitarPersonalizado, this makes no REST call; the ticket comes from the local
		 * service, which receives the request together with codProceso, numRuc and periodo.
		 */
		public Ticket solicitarValidacion(SolicitarPersonalizadoRequest request, String tipoDescargaPerson, String codProceso, String numRuc, String periodo)
			throws Exception {
		try {
			return this.service.solicitarValidacion(request, tipoDescargaPerson, codProceso,numRuc,periodo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * The only wrapped method that logs the message without printing the stack trace before
	 * rethrowing.
	 */
	public DeltaRequest consultarDeltas(String numRuc, String perPeriodoTributario) throws Exception {
		try {
			return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarDeltas(numRuc, perPeriodoTributario);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * codProceso appears only in the debug log; the service lookup uses numTicket and
	 * codSubProceso.
	 */
	public PersonTicketRCE obtenerPersonalizadoTicket(String numTicket, int codProceso, int codSubProceso) throws Exception {

		LOGGER.debug("obtenerPersonalizadoTicket() : " + numTicket +" - "+codProceso+" - "+codSubProceso);

		return this.service.obtenerPersonalizadoTicket(numTicket, codSubProceso);

	}

	/**
	 * Two overloads: this one takes no process filter, and the other passes codProceso to the
	 * service.
	 */
	public String obtenerUltimoTicketMigrado() throws Exception {

		return this.service.obtenerUltimoTicketMigrado();

	}
	
	public String obtenerUltimoTicketMigrado(String codProceso) throws Exception {

		return this.service.obtenerUltimoTicketMigrado(codProceso);

	}

	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String tipoLibro) throws Exception {

		LOGGER.debug("obtenerListaArchivosPersonalizados() : " + numTicket +" - "+tipoLibro);

		return this.service.obtenerListaArchivosPersonalizados(numTicket, tipoLibro);

	}

	/**
	 * Same as the two-argument overload but also passes the fragment type; the debug line logs
	 * only the ticket and book.
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numTicket, String tipoLibro, EnumTipoFragmento tipoDataFragmento) throws Exception {

		LOGGER.debug("obtenerListaArchivosPersonalizados() : " + numTicket +" - "+tipoLibro);

		return this.service.obtenerListaArchivosPersonalizados(numTicket, tipoLibro, tipoDataFragmento);

	}

	public Integer agregarArchivoPersonalizadoCarga(PersonCargaRCE personCarga) throws Exception {

		LOGGER.debug("agregarArchivoPersonalizadoCarga() : " + personCarga);

		return this.service.agregarPersonalizadoCargaArchivo(personCarga);

	}

	/**
	 * Logs the whole query map and returns the service's int result unchanged.
	 */
	public int actualizarEstadoProcesoMasivo(Map<String, String> queryString) throws Exception {

		LOGGER.debug("actualizarEstadoProcesoMasivo() : " + queryString);

		return this.service.actualizarEstadoProcesoMasivo(queryString);

	}

	public Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCargaRCE personCarga) throws Exception {

		LOGGER.debug("actualizarIndicadorEtapaDescargaPersonalizado() : " + personCarga);

		return this.service.actualizarIndicadorEtapaDescargaPersonalizado(personCarga);

	}

	/**
	 * Logged at info level, unlike the debug logging of its neighbours.
	 */
	public ProcMasivoRCE obtenerEstadoArchivoPersonalizadoLocal(String numRuc, String perTributario, String numTicket) throws Exception {

		LOGGER.info("obtenerEstadoArchivoPersonalizadoLocal : " + numTicket);

		return this.service.obtenerEstadoArchivoPersonalizadoLocal(numRuc, perTributario, numTicket);

	}

	public Integer obtenerNumeroFragmentoMaximoTicket(String numTicket, String codLibro) throws Exception {

		LOGGER.debug("obtenerNumeroFragmentoMaximoTicket() : " + numTicket);

		return this.service.obtenerNumeroFragmentoMaximoTicket(numTicket, codLibro);

	}

	public Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCargaRCE personCarga) throws Exception {

		LOGGER.debug("actualizarIndicadorEtapaCargaPersonalizado() : " + personCarga);

		return this.service.actualizarIndicadorEtapaCargaPersonalizado(personCarga);

	}

	public int actualizarPersonalizadoTicketDetalle(PersonTicketRCE personTicket) throws Exception {

		LOGGER.debug("actualizarPersonalizadoTicketDetalle() : " + personTicket);

		return this.service.actualizarPersonalizadoTicketDetalle(personTicket);

	}

	/**
	 * The local service supplies the last synchronization date for the period, which must be read
	 * first because the REST delta query is sent with it.
	 */
	public ConsultaDeltaResponse consultaDelta(String periodo) throws Exception {

		String fechaSincronizacion = this.service.fechaSincronizacionPersonalizado(periodo);

		return ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaDeltaPersonalizado(periodo, fechaSincronizacion);
	}

	/**
	 * Passes null to the service as its argument and declares only the three checked exception
	 * types the service call allows.
	 */
	public List<ProcMasivo> obtenerListaTicketPersonalizado() throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

		return this.service.obtenerListadoArchivoPersonalizado(null);

	}

	/**
	 * Handled entirely by the local service, with the same log, print and rethrow as the other
	 * wrapped calls.
	 */
	public void cargarCabCompraLibro(String numRuc, String periodo, String codLibro) throws Exception {
		try {
			this.service.cargarCabCompraLibro(numRuc, periodo, codLibro);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

}
