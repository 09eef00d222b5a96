package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * DAO de los comprobantes no incluidos (NOINCLCOMP) de la base RVIE; lo implementa NoIncluidoComprobantesImpl.
 */
public interface INoIncluidoComprobantesDAO {

	/**
	 * Most operations come in pairs. One form takes a Connection, so the caller can run several
	 * calls on its own connection; the other form leaves getting a connection to the
	 * implementation.
	 */
	void agregarListNoIncluidoComprobantes(List<NoInclComp> listNoIncluidosComprobantes) throws ExceptionBD, ExceptionSinPermiso;

	void agregarListNoIncluidoComprobantes(List<NoInclComp> listNoIncluidosComprobantes, Connection conexion) throws ExceptionBD, ExceptionSinPermiso;

	void actualizarNoIncluidoComprobantes(NoInclComp noInclComp) throws ExceptionBD, ExceptionSinPermiso;

	void actualizarNoIncluidoComprobantes(NoInclComp noInclComp, Connection conexion) throws ExceptionBD, ExceptionSinPermiso;

	void removerNoIncluidoComprobantes(NoInclComp noInclComp) throws ExceptionBD, ExceptionSinPermiso;

	void removerNoIncluidoComprobantes(NoInclComp noInclComp, Connection conexion) throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> extraerPorPeriodoSeleccionado(String periodo) throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> extraerPorPeriodoSeleccionado(Connection conexion, String periodo) throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> extraerTodosNoIncluidoComprobantes() throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> extraerTodosNoIncluidoComprobantes(Connection conexion) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * periodoTributaria is an Integer here, while the other lookups take the period as a String.
	 */
	List<NoInclComp> obtenerListaNoIncluidoCompro(Connection conexion, String numRuc, Integer periodoTributaria) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Every filter is passed as a String, including amounts and dates. Parsing and the handling of
	 * empty or null filters are left to the implementation.
	 */
	List<NoInclComp> exportarNoIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> exportarNoIncluido(Connection conexion, String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Takes the same filters as exportarNoIncluido but returns a single String rather than
	 * records.
	 */
	String exportarNoIncluidoQuery(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	String exportarNoIncluidoVentasCP(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	Integer totalRegistrosNoIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	Integer totalRegistrosNoIncluido(Connection conexion, String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * page and rows are primitive ints and must always be supplied. totalRegistrosNoIncluido with
	 * the same filters gives the count to page over.
	 */
	List<NoInclComp> listaNoIncluido(String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, int page, int rows) throws ExceptionBD, ExceptionSinPermiso;

	List<NoInclComp> listaNoIncluido(Connection conexion, String numRuc, String periodo, String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, int page, int rows) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The code list is passed as a single String. This method and the deletions below have no form
	 * without a Connection and declare only ExceptionBD.
	 */
	List<NoInclComp> listaNoIncluidoXCodCars(Connection conexion, String listadoCodcars) throws ExceptionBD;

	Boolean eliminaNoIncluidoComprob(String listaCodCars, Connection conexion) throws ExceptionBD;

	Boolean eliminaNoIncluidoDocuModNoIncl(String listaCodCars, Connection conexion) throws ExceptionBD;

	/**
	 * The primitive boolean here cannot be null, unlike the boxed Boolean of the deletions above.
	 */
	boolean eliminarNoIncluidoPorPeriodo(String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso;

	boolean eliminarNoIncluidoPorPeriodo(Connection conexion, String numRuc, String periodo) throws ExceptionBD, ExceptionSinPermiso;

	void eliminarXListCodCarMasivo(String listaCodCars, Connection conexion) throws ExceptionBD;
}

