/*
 * Collects shared operations: generating and migrating a codCar, creating and updating
 * process-control state, reading parameter combos, resolving the active phase, fetching
 * correlatives and tickets, and writing observation and inconsistency report files. Several names
 * are overloaded, so the number and types of the arguments a caller passes pick the variant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public interface GeneralService {
	
	String generarCodCar(String periodo , String tipoArchivo , String codigoLibro , String ruc) throws Exception;
	void actualizarControlProceso(String periodo)throws Exception;
	public List<ComboItem> getParametros(Map<String, String> parametros) throws Exception;
	void crearControlProceso() throws Exception;
	/**
	 * Overloaded by the confRegCMP variant below; both take three arguments, so a bare null as the
	 * second argument is ambiguous at compile time and callers must cast it to Integer or String.
	 */
	String obtenerFaseActiva(String periodo, Integer tipoSistema, String ticket) throws Exception;
	/**
	 * The report download methods from here through descargarArchivoReporteParamCMP declare no
	 * checked exceptions, so the compiler does not force callers to handle their failures.
	 */
	void descargarArchivoReporteObs(List<Inconsist> listaObservaciones, String codCar, String ruc);
	void descargarArchivoReporteObs(String codCar, String ticket, String nombreReporte, Integer faseP, Integer tipoSistema,
            Integer formato);
	void descargarArchivoReporteObsPreliminar(String perGen, String ruc, String ticket);
	void descargarArchivoReporteObsReemplazar(List<Inconsist> listObservaciones,
            String codCar, String nombreReporte, Integer faseP,
            Integer tipoSistema,  Integer formato,
            Integer flagPreliminar, BigDecimal impCmp, BigDecimal impTotal,
            BigDecimal impFalso);
	void descargarArchivoReporteObsReemplazar(String periodoEmisor,
                List<Inconsist> listObservaciones, String rucEmisor,
                String idTicket, String confRegCMP, String tipoSistema,
                Integer flagPreliminar, Integer descargaFinal);
	void descargarArchivoReporteParamCMP(Integer tipoFormato, Integer codLibro,
                String confRegCMP, String idTicket, String idRef);
	String migrarControlProceso(String codCar) throws Exception;
	/**
	 * Both the correlative and ticket lookups declare only ExceptionBD rather than the broader
	 * Exception used by most methods here, and obtenerActualCorrelativo below declares none.
	 */
	String obtenerUltimoCorrelativo(String cbPeriodo, Integer cbTipoArchivo, Integer tipoFormato) throws ExceptionBD;
	String obtenerUltimoTicketComparar(String codCar, Integer tipoFormato) throws ExceptionBD;
	String obtenerActualCorrelativo(String correlativoActual, String nroRegistros, Integer codigoLibro, String nombreLibro, String nombreReporte);
	String obtenerFaseActiva(String periodo, String confRegCMP, String idTicket) throws Exception;
	void descargarArchivoReporteInconsis(List<InconsistRCE> listaObservaciones, String codCar, String confRegCMP, String ticket) throws Exception;
	/**
	 * Together with the one-argument form above, the two- and three-argument process-control
	 * updates are told apart by arity alone.
	 */
	void actualizarControlProceso(String periodo, String confRegCMP) throws Exception;
	void actualizarControlProcesoAjuste(String periodo, String confRegCMP, String idTicket) throws Exception;
	void descargarArchivoReporteInconsisLibro(List<InconsLibroRCE> listaObservaciones , String codCar , String ruc) throws Exception;
}
