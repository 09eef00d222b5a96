package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Service contract for ticket send status, emission-date deadline checks and report file
 * downloads; callers must handle the three checked exception types, which separate permission,
 * database and file failures.
 */
public interface EstadoEnvioTicketService {
	/**
	 * Obtiene la lista del estados de envio por ticket
	 * 
	 * @param datos Mapa con valores
	 * 
	 * @return Objeto con la lista del estados de envio por ticket
	 * @throws ExceptionSinPermiso 
	 * @throws ExceptionArchivos 
	 * @throws ExceptionBD 
	 */
	EstadoEnvioTicket obtenerListaEstadoEnvioTicket(Map<String, String> datos) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;
	/**
	 * Permite validar el plazo para la fecha Emision
	 * 
	 * @param periodo Periodo 
	 * @param fechaEmision Fecha de emisión
	 * @param codigoLibro Código de libro
	 * @return Mapa de valores
	 * @throws ExceptionSinPermiso 
	 * @throws ExceptionArchivos 
	 * @throws ExceptionBD 
	 */
	Map<String, Object> validarPlazoFechaEmision(String periodo, String fechaEmision,String codigoLibro) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos;
	
	/**
	 * Método para descargar el archivo por nombre
	 * 
	 * @param nombre Nombre archivo
	 * @param ticket Número de ticket
	 */
	void descargarArchivoXNombre(String nombre, String ticket) throws Exception;
	
	/**
	 * Método para listar el archivo reporte
	 * 
	 * @param nombre Nombre del archivo reporte
	 * @return Objeto con el archivo reporte
	 */
	ArchivoReporte listarArchivoReporte(String nombre);
	
	/**
	 * Método para descargarArchivoXNombre
	 * 
	 * @param nombre  Nombre archivo
	 * @param ticket  Número del ticket
	 * @param tipoArchivoUtilizado Tipo de archivo utilizado
	 * @throws Exception Excepción
	 */
	void descargarArchivoXNombre(String nombre, String ticket,
			String tipoArchivoUtilizado) throws Exception;
			
	/**
	 * Método para obtenerProcesosMasivosPorCodigo
	 * 
	 * @param tipoProceso  Nombre tipo proceso
	 * @param periodo  Periodo
	 * @param estado  Estado
	 * @return Lista de ProcMasivo
	 * @throws Exception Excepción
	 */
	List<ProcMasivo> obtenerProcesosMasivosPorCodigo(String tipoProceso,
			String periodo, String estado) throws Exception;

}
