/*
 * Contract for custom downloads kept in the local database. It records and updates tickets in the
 * mass process, custom ticket and custom load tables, and it reads back the latest ticket by RUC,
 * by operation or by load result. It also lists downloaded files by RUC and period, optionally by
 * fragment type. Parameters come either as String maps or as PersonTicket, PersonCarga and
 * ProcMasivo records. Three ticket lookups declare ExceptionSinPermiso, ExceptionBD and
 * ExceptionArchivos, so callers can tell permission, database and file failures apart; the rest
 * declare plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Servicios para Descarga Personalizada.
 */

public interface DescargasPersonalizadasService {

	/**
	 * Values arrive as a String map, so the expected keys are fixed by the implementation and not
	 * by this signature.
	 */
	void grabarDatosDescargaPersonalizado(Map<String, String> parametros) throws Exception;

	String obtenerUltimoTicketMigrado(String numRuc) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	/**
	 * Identifies the ticket only by its code, without a RUC or period.
	 */
	void eliminarTicketLocal(String codTicketOWS) throws Exception;

	ProcMasivo obtenerEstadoArchivoPersonalizadoLocal(String numRucUsuario, String periodoPago, String numTicket) throws Exception;

	EstadoEnvioTicket obtenerUltimoTicketPersonalizado(Map<String, String> parametros) throws Exception;

	/**
	 * Metodo para insertar nuevo registro en bd id_proceso_masivo.
	 */
	int agregarTicketProcesoMasivo(Map<String, String> parametros, EstadoEnvioTicket estadoEnvio) throws Exception;

	/**
	 * Agrega nuevo registro en gt_personalizado_ticket.
	 */
	int agregarPersonalizadoTicketDetalle(PersonTicket gtPersTicket) throws Exception;

	/**
	 * Actualiza datos gt_personalizado_ticket.
	 */
	int actualizarPersonalizadoTicketDetalle(PersonTicket gtPersTicket) throws Exception;

	/**
	 * Metodo para actualizar nuevo registro en id_proceso_masivo.
	 */
	int actualizarEstadoProcesoMasivo(Map<String, String> parametros) throws Exception;

	/**
	 * Metodo para obtener ultima fecha generacion propuesta de un descargado.
	 */
	Date obtenerFechaUltimaPropuestaDescargada(Map<String, String> parametros) throws Exception;

	/**
	 * obtiene un registro de gt_personalizado_carga.
	 */
	PersonCarga obtenerPersonalizadoCarga(String numRucUsuario, String periodoPago, String numTicketDescargado)
			throws Exception;

	/**
	 * obtiene un registro de gt_personalizado_ticket.
	 */
	PersonTicket obtenerPersonalizadoTicket(String numRucUsuario, int idCodOperacion, int idCodTipoArchivo)
			throws Exception;

	/**
	 * Accepts any EnumResultadoCarga value as the filter, not only a pending one.
	 */
	PersonTicket obtenerUltimoTicketPorResultadoCarga(int idCodOperacion, int idCodTipoArchivo,
			EnumResultadoCarga pendienteCarga) throws Exception;

	/**
	 * Same lookup keys as the previous method, without the load result filter.
	 */
	PersonTicket obtenerUltimoPersonTicketGenerado(int idCodOperacion, int idCodTipoArchivo) throws Exception;

	List<PersonCarga> obtenerListaArchivosPersonalizados(String numRUC, String periodo) throws Exception;

	/**
	 * Overload that adds a fragment type filter to the RUC and period listing.
	 */
	List<PersonCarga> obtenerListaArchivosPersonalizados(String numRUC, String periodo,
			EnumTipoFragmento tipoFragmento) throws Exception;

	/**
	 * The three PersonCarga writers return an Integer, while the ticket writers above return a
	 * primitive int.
	 */
	Integer agregarPersonalizadoCargaArchivo(PersonCarga gtPersonalozadoCarga) throws Exception;

	Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCarga personCarga) throws Exception;

	Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCarga gtPersonalozadoCarga) throws Exception;

	/**
	 * Returns the highest fragment number recorded for one downloaded ticket of a RUC.
	 */
	Integer obtenerNumeroFragmentoMaximoTicket(String numRucUsuario, String numTicketDescargado) throws Exception;

	/**
	 * obtenerUltimoTicketMigrado returns a String; this method returns the whole ProcMasivo record
	 * for the RUC.
	 */
	ProcMasivo obtenerUltimoTicket(String numUsuarioRUC)throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	String obtenerCodigoEstadoProceso(String numTicket)throws Exception;

	Integer obtenerEstadoPropuesta(String numUsuarioRUC, String periodoPago)throws Exception;

	/**
	 * Takes no RUC, so the signature applies no user filter to the listing.
	 */
	public List<ProcMasivo> obtenerListaTicketPersonalizado ()throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;

	/**
	 * No-argument counterpart of obtenerUltimoTicketMigrado that declares plain Exception instead
	 * of the three specific exceptions.
	 */
	String obtenerUltimoTicketMigradoProceso()throws Exception;

	Integer obtenerCodTipoPreliminar(String numUsuarioRUC, String periodoPago)throws Exception;

	void limpiarCambioBasedatos() throws Exception;
}
