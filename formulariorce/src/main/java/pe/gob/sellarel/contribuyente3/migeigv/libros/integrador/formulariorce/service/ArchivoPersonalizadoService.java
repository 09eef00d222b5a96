/*
 * Contract for requesting, tracking and storing files through PersonTicketRCE tickets and
 * PersonCargaRCE fragments. A request or a validation is sent, and the bulk-process state is
 * queried and refreshed over an id range. The resulting fragments are recorded as PersonCargaRCE
 * rows whose stage indicators are updated for load and download. Other calls read the last
 * migrated ticket, a ticket's highest fragment number and the sync date. They also validate a
 * summary from raw rows and load the purchase header for a ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * @Descripcion: Interfaz que define los metodos que utilizaran de base para
 *               acceder a la logica del servicio.
 */
public interface ArchivoPersonalizadoService {

	EstadoProcesoMasivoResponse consultarEstadoProcesoMasivo(String numeroRuc, String periodoTributario, Integer idInicio, Integer idFin) throws Exception;

	EstadoProcesoMasivoResponse consultarEstadoValidacion(String numeroRuc, String periodoTributario, Integer idInicio, Integer idFin) throws Exception;

	/**
	 * Returns nothing, so the Ticket passed in is the only link to the request;
	 * solicitarValidacion instead returns a new Ticket.
	 */
	void solicitarPersonalizado(SolicitarPersonalizadoRequest request, Ticket ticket, String usuario) throws Exception;

	Ticket solicitarValidacion(SolicitarPersonalizadoRequest request, String numeroRuc, String periodoTributario,
			String tipoOperacion, String usuario) throws Exception;

	/**
	 * Takes an id range, while refrescarEstadoProcesoMasivoValidar below takes a single process id
	 * and a state id.
	 */
	void refrescarEstadoProcesoMasivo(String usuario, String periodoTributario, String tipoOperacion, Integer idInicio, Integer idFin) throws Exception;

	PersonTicketRCE obtenerPersonalizadoTicket(String numeroTicket, int indEtapa) throws Exception;

	/**
	 * Overloaded: this version takes no arguments, the next one filters by taxpayer number.
	 */
	String obtenerUltimoTicketMigrado() throws Exception;
	
	String obtenerUltimoTicketMigrado(String numeroRuc) throws Exception;

	/**
	 * Overloaded with the version below, which selects by user, operation and EnumTipoFragmento
	 * instead of ticket and flow.
	 */
	List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String numeroTicket, String flujo) throws Exception;

	Integer agregarPersonalizadoCargaArchivo(PersonCargaRCE personal) throws Exception;

	/**
	 * Values arrive as a string map, so the key names are the only contract between caller and
	 * implementation.
	 */
	int actualizarEstadoProcesoMasivo(Map<String, String> parametros) throws Exception;

	Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCargaRCE personal) throws Exception;

	ProcMasivoRCE obtenerEstadoArchivoPersonalizadoLocal(String numeroRuc, String periodoTributario,
			String tipoOperacion) throws Exception;

	List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String usuario, String tipoOperacion,	EnumTipoFragmento archivoCuadre) throws Exception;

	Integer obtenerNumeroFragmentoMaximoTicket(String numeroTicket, String rucUsuario) throws Exception;

	Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCargaRCE personal) throws Exception;

	int actualizarPersonalizadoTicketDetalle(PersonTicketRCE personalTicket) throws Exception;

	String fechaSincronizacionPersonalizado(String parameter) throws Exception;

	boolean archivoValidarResumen(List<String[]> datosValidaRCE, String periodoTributario) throws Exception;

	void refrescarEstadoProcesoMasivoValidar(String usuario, String periodoTributario, String tipoOperacion, Integer idProceso, Integer idEstado) throws Exception;

	/**
	 * The only method here that takes the caller's Connection and throws ExceptionBD rather than
	 * Exception.
	 */
	List<ProcMasivo> obtenerListadoArchivoPersonalizado(Connection connection) throws ExceptionBD;

	void cargarCabCompraLibro(String usuario,String periodoTributario, String numTicket) throws Exception;

}
