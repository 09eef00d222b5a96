/*
 * Declares the operations on included proposal records. They count them, query them a page at a
 * time, export them, add or update them, and import or replace them from files. They also save
 * complement data keyed by ruc and periodo, accept a proposal by periodo, and migrate or zip
 * stored data. Several operations hand back a Ticket rather than their data. Every method except
 * validaExistePropuesta declares throws Exception, so callers must handle any checked failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

public interface TabPropuestaIncluidoService {

	int contarIncluidos(RequestRVIEIncluidos requestBean) throws Exception;

	/**
	 * It takes the same RequestRVIEIncluidos type as contarIncluidos, so one request can drive
	 * both the count and the page query, with reg passed beside it.
	 */
	ResponseBusquedaRVIEIncluidos consultarIncluidos(RequestRVIEIncluidos requestBean, int reg)
					throws Exception;

	void eliminarComp(List<EliminarComprobanteRequest> files) throws Exception;

	/**
	 * The export comes back as a Ticket, not as file content, and nothing in the signature limits
	 * the range of typeFile.
	 */
	Ticket exportarIncluido(RequestRVIEIncluidos requestBean, int typeFile) throws Exception;

	void actualizarPropuesta(FormularioComprobantePago data) throws Exception;

	void agregarPropuesta(FormularioComprobantePago data) throws Exception;

	String propuestaImport(File file) throws Exception;

	String propuestaImportCPP(File file) throws Exception;

	/**
	 * Both reemplazar methods take a File and return a Ticket, whereas propuestaImport and
	 * propuestaImportCPP take a File and return a String.
	 */
	Ticket reemplazarPropuesta(File file) throws Exception;

	List<CompMasivoPropuesta> listaComplementoMasivoIncluido(String ruc, String periodo)
					throws Exception;

	void guardarComplementoMasivoPropuesta(String ruc, String periodo, List<CompMasivoPropuesta> data) throws Exception;

	void guardarComplementoIndividualPropuesta(String ruc, String periodo,
					CompIndividualPropuesta data) throws Exception;

	Ticket aceptarPropuesta(String periodo) throws Exception;

	void excluirComprobante(String ruc, String periodo, String action,
					ResponseRVIEIncluidos comprobante) throws Exception;

	boolean migrarPropuestaIncluido(String ruc, String anio , String estado) throws Exception;

	/**
	 * It is the only method here without a checked exception, so it reports its answer only
	 * through the boolean.
	 */
	boolean validaExistePropuesta(String idRviePropuestaBD);

	String zipeaDataPropuestaIncluido(String usuario) throws Exception;

	boolean verificarExistePropuestaModificada() throws Exception;

	/**
	 * Each element is an untyped String array, so the caller and the implementation must agree on
	 * the position of every field.
	 */
	boolean eliminarPropuestaIncluidoFragmento(List<String[]> lstInformacionEliminar)  throws Exception;

	Ticket reemplazarPropuestaCPP(File file) throws Exception;
	
	int obtenerUltimoCodigoProceso() throws Exception;
	
    /**
     * numberCodigoProceso is a boxed Integer, so null can be passed, unlike the int that
     * obtenerUltimoCodigoProceso returns.
     */
    int contarPropuestaIncluidos(String usuario, Integer numberCodigoProceso) throws Exception;

}
