/*
 * Declares later-adjustment operations for a book: listing by period and operation range,
 * consolidated amounts, export, importing a File with a command string, sending, migrating two CSV
 * row lists, deletion by idRef and idTicket, and a process-state lookup by ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

public interface TabAjustePosterioresService {

	public AjustePosteriores listAjustePosteriores(String periodoInicio, int idLibro, String periodoFin,
			int operacionInicio, int operacionFin) throws Exception;

	public ConsolAjustePosteriores.MontosConsolidados consolidadoAjustePosteriores(String idRef, int idLibro)
			throws Exception;

	public Ticket listAjustePosterioresExport(String periodo, int idLibro, String ruc, int idUnidad) throws Exception;

	/**
	 * Overloaded by a three-argument form that also takes idTicket; both variants return a Ticket.
	 */
	public Ticket ajustePosterioresImport(File archivo, String cmd) throws Exception;

	/**
	 * Has a four-argument overload that also carries the File and command, so a send can bundle
	 * them with idRef and idTicket.
	 */
	public Ticket enviarAjustePosterior(String idRef, String idTicket) throws Exception;

	public void migrarAjustesPosteriores(List<String[]> csvFile, List<String[]> csvFile2) throws Exception;

	public Integer eliminarAjustesPosterioresMigracionPeriodo(String idRef, String idTicket) throws Exception;

	
	public Ticket ajustePosterioresImport(File archivo, String cmd, String idTicket) throws Exception;

	public Ticket enviarAjustePosterior(File archivo, String idRef, String idTicket, String cmd) throws Exception;
	
	public String obtenerCodigoEstadoProceso(String idTicket) throws Exception;
	
}
