/*
 * Declares the data-access contract for RCE inconsistency records and their box-level (casilla)
 * counterparts: filtered counts, paged listings and String exports, deletions keyed by narrowing
 * subsets of ruc, periodo, codLibro, car and origin code, bulk inserts from lists, and origin-code
 * edits. Several listings pair with a count method whose filter arguments match position for
 * position, so a caller sizes a grid with the count and then fetches pages using the same values.
 * Most methods throw ExceptionBD and ExceptionSinPermiso; four export methods declare plain
 * Exception, so their callers must catch Exception itself.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Every filter, including dates and the grid level count, is typed as String, so callers pass
 * already formatted text and an implementation receives no typed validation from the signature.
 */
public interface IInconsistenciaRCEDAO {
	
	/**
	 * Count counterpart of obtenerListadoInconsistencias: it takes the same eleven String filters
	 * in the same order, minus inicio and tamPagina, so one set of filter values serves both
	 * calls.
	 */
	public Integer totalListadoInconsistencias(String ruc, String periodo, String codLibro, String codTipoInconsistencia, 
			String codEstado, String fechaDesde, String fechaHasta, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion) throws ExceptionBD, ExceptionSinPermiso ;	
	
	/**
	 * Takes neither correlativo nor codFuenteInconsistencia, so an export built from this method
	 * cannot carry those two listing filters; the result comes back as a String rather than a
	 * list.
	 */
	public String exportarListadoInconsistenciasQuery(String ruc, String periodo, String codLibro, String codTipoInconsistencia, 
			String codEstado, String fechaDesde, String fechaHasta, String cantidadDeNivelesEnGrilla, String agrupacion) throws ExceptionBD, ExceptionSinPermiso ;	
	
	/**
	 * inicio and tamPagina are primitive ints and cannot be null; with a total of 95 from the
	 * count method and tamPagina 20, a grid needs five pages to show every row.
	 */
	public List<InconsistRCE> obtenerListadoInconsistencias(String ruc, String periodo, String codLibro, String codTipoInconsistencia, 
			String codEstado, String fechaDesde, String fechaHasta, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, int inicio, int tamPagina) throws ExceptionBD, ExceptionSinPermiso ;	
	
	/**
	 * Shares its exact six-argument list with eliminarInconsitenciaPorCodInconsistencia, so the
	 * compiler cannot catch a call to the wrong one; choose by name.
	 */
	public boolean eliminarInconsitencia(String ruc, String periodo, String codLibro, String car, String codOrigen, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso ;
	
	public boolean eliminarInconsitenciaPorCodInconsistencia(String ruc, String periodo, String codLibro, String car, String codOrigen,String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Keyed only by ruc, periodo, codLibro and car, without origin or inconsistency code, so it
	 * covers more rows than the two six-argument deletes above.
	 */
	public boolean eliminarInconsitenciaPorCar(String ruc, String periodo, String codLibro, String car) throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Uses the same four-part key as eliminarInconsitenciaPorCar, letting a caller remove the
	 * casilla rows with the same values it used for the inconsistency rows.
	 */
	public boolean eliminarCasillaInconsPorCar(String ruc, String periodo, String codLibro, String car) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Drops codLibro and car from the key, so it applies across every book and car of the period
	 * for that origin.
	 */
	public boolean eliminarInconsitenciaPorOrigen(String ruc, String periodo, String codOrigen) throws ExceptionBD, ExceptionSinPermiso ;

	public boolean agregarMasivo(List<InconsistRCE> inconsistencias, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Same signature as agregarMasivo: a list of InconsistRCE plus pcname, returning boolean.
	 */
	public boolean migrarInconsistencia(List<InconsistRCE> inconsistencias, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Needs both the new and the old origin code, so the caller must know the current value before
	 * changing it.
	 */
	public boolean editaCodOrigenPorCar(String ruc, String periodo, String codLibro, String car,  String codOrigenNuevo, String codOrigenViejo, String pcname) throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Lookup using the same four-part key as eliminarInconsitenciaPorCar.
	 */
	public List<InconsistRCE> buscarPorCar(String ruc, String periodo, String codLibro, String car) throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Its count counterpart is totalRegistros, which takes these thirteen String arguments up to
	 * car; restriccionVista and tamPagina are extra int arguments.
	 */
	public List<InconsistRCE> buscarPorComprobante(String ruc, String periodo, String codLibro, String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, String car, int restriccionVista, int tamPagina) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Takes only ruc, periodo and codLibro, the same key as exportarPorMonto and
	 * exportarTotalesPorMonto.
	 */
	public List<InconsistRCE> buscarPorMonto(String ruc, String periodo, String codLibro) throws ExceptionBD, ExceptionSinPermiso ;	
	
	public List<InconsistRCE> listaInconsistenciaPorPeriodo(String ruc, String periodo, String codLibro) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Argument list matches buscarPorComprobante without the two trailing ints, and it is also the
	 * exact list of both exportarPorComprobante methods.
	 */
	public Integer totalRegistros(String ruc, String periodo, String codLibro, String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, String car) throws ExceptionBD, ExceptionSinPermiso ; 
	
	/**
	 * Same as totalRegistros without car; its arguments line up with the String filters of
	 * buscarPorComprobanteLibro.
	 */
	public Integer totalRegistrosLibro(String ruc, String periodo, String codLibro, String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion) throws ExceptionBD, ExceptionSinPermiso ; 
	
	/**
	 * Declares plain Exception rather than ExceptionBD and ExceptionSinPermiso.
	 */
	public String exportarPorComprobante(String ruc, String periodo, String codLibro, String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, String car) throws Exception;
	
	/**
	 * Same thirteen arguments as exportarPorComprobante, returning a String.
	 */
	public String exportarTotalesPorComprobante(String ruc, String periodo, String codLibro, String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, String car) throws Exception;
	
	//OBTIENE TODOS LAS inconsistencias DE NIVEL LIBRO 
	//DE LA VISTA VW_INCONSISLIBRO - Generacion Reporte de Cumplimiento
	public List<InconsLibroRCE> buscarInconsisLibro(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso ;
	
	//OBTIENE TODOS LAS INCONSISTENCIAS DE ACUERDO A LOS SIGUIENTES PARAMETROS DE FILTRO - Generacion Reporte de Cumplimiento
	//DE LA VISTA VW_INCONSIS - Generacion Reporte de Cumplimiento
	//BUSQUEDA PARA LA TABLA COMPLIBROCASIL (inconsistencias)
	public List<InconsistRCE> buscarInconsisReporte(String ruc, String periodo, String codLibro) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Same three-argument key as buscarPorMonto.
	 */
	public String exportarPorMonto(String ruc, String periodo, String codLibro) throws Exception;
	
	/**
	 * Declares plain Exception, like exportarPorMonto.
	 */
	public String exportarTotalesPorMonto(String ruc, String periodo, String codLibro) throws Exception;
	
	
	//ACTUALIZA LA INCONSISTENCIA
	//SE ACTUALIZA TODAS LAS INCONSISTENCIAS A UNA NUEVA 
	public boolean editarPorOrigen(String ruc, String periodo, String codLibro, String car,  String codOrigen, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	//INSERTA UN REGISTRO A LA TABLA INCONSISLIBRO - AGREGAR INCONSISTENCIAS DESDE TODOS LAS INCONSISTENCIAS DEL LIBRO
	//DE GENERACION REPORTE CUMPLIMIENTO
	public boolean insertarInconsistLibro(String ruc, String periodo, String codLibro, String codEstado, String codRegistro, String codOrigen, String pcName) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Same arguments as insertarInconsistLibro except that codOrigen is absent.
	 */
	public boolean insertarCasillaInconsLibro(String ruc, String periodo, String codLibro, String codEstado, String codRegistro, String pcName) throws ExceptionBD, ExceptionSinPermiso;
	
	
	//ELIMINA LA INCONSISTENCIA DE LA TABLA INCONSISLIBRO
	//AL MOMENTO DE SETEAR LAS INCONSISTENCIAS 
	public boolean eliminarpPorCodOrigenInconsLibro(String codRegistro,  String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	
	//INSERTA MASIVO UN REGISTRO A LA TABLA INCONSISTCASIL
	public boolean insertMasivoCasillaIncosis(List<CasillaIncon> casillaIncon, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;
	
	//ELIMINA LA INFORMACION DE LAS TABLAS : INCONSISTLIBRO(NIVEL LIBRO) E INCONSIS (NIVEL COMPROBANTE)
	// PARA RECARGAR LAS INCONSISTENCIAS A NIVEL LIBRO Y A NIVEL COMRPROBANTE
	public boolean eliminarPorMigraInconsis(String ruc, String periodo, String codLibro)throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Keyed by ruc, periodo and an estado code, with no codLibro.
	 */
	public boolean eliminarPorCodEstadoCalculadaIncosis(String ruc, String periodo, String codEstado)throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Keyed only by ruc and periodo, so it spans every book of the period.
	 */
	public boolean eliminarPorMigraCasillaInconsis(String ruc, String periodo)throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * The only method here that receives a java.sql.Connection from the caller; it is declared
	 * without public, which changes nothing since interface methods are implicitly public.
	 */
	List<InconsistRCE> listaInconsistenciaPorTipo(Connection myCon, String ruc, String periodo, String codLibro, String codTipoInconsistencia) throws ExceptionBD, ExceptionSinPermiso ;
	
	
	//ACTUALIZA LA INCONSISTENCIA
	//SE ACTUALIZA TODAS LAS INCONSISTENCIAS A UNA NUEVA 
	public boolean editarPorOrigenMasivo(List<InconsistRCE> inconsistencia, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Takes only codRegistro and, unlike eliminarpPorCodOrigenInconsLibro, no pcname.
	 */
	public boolean eliminarCasillaInconsLibro(String codRegistro)   throws ExceptionBD, ExceptionSinPermiso ;
	
	
	// BORRA REGISTROS DE LA TABLA COMPLIBRO Y COMPLIBROCASIL
	public void eliminarComprobantesInconsis2(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Returns InconsLibroRCE rather than InconsistRCE and takes no car argument.
	 */
	public List<InconsLibroRCE> buscarPorComprobanteLibro(String ruc, String periodo, String codLibro,String codTipoInconsistencia, String codEstado, String fechaDesde, String fechaHasta, String orden, 
			String correlativo, String codFuenteInconsistencia, String cantidadDeNivelesEnGrilla, String agrupacion, int restriccionVista, int tamPagina) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Returns void and declares SQLException instead of ExceptionSinPermiso, so callers handle a
	 * raw SQLException here.
	 */
	public void updateByCodEstadoInconsis(String ruc, String periodo, List<InconsistRCE> inconsistRCEBean) throws ExceptionBD, SQLException;
	
	/**
	 * Parameters are final and only ExceptionBD is declared; it returns TipoInconsistencia items
	 * from the masivo domain package.
	 */
	public List<TipoInconsistencia> consolidarInconsistenciasParaResumen(final String ruc,final String periodo) throws ExceptionBD;
	
}
