package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * DAO del preliminar de no domiciliados (NODOMICILIADOS) de la base RCE; lo implementa PreliminarNoDomImpl.
 */
public interface IPreliminarNoDomDAO {

	/**
	 * Filters arrive as text, amounts and dates included, and codTipoOpe is the only int among
	 * them. Because most are adjacent Strings, a swapped pair still compiles. page and perPage
	 * come last.
	 */
	List<NoDomiciliados> buscar(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia, int page, int perPage) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Takes the same filters in the same order as buscar, without paging. Keep the two lists in
	 * step when adding a filter.
	 */
	Integer totalRegistros(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws ExceptionBD, ExceptionSinPermiso;

	boolean eliminar(String numRuc, String perPeriodoTributario, String codCar) throws ExceptionBD, ExceptionSinPermiso;

	boolean eliminarTodo(String numRuc, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso;

	boolean agregarMasivo(List<NoDomiciliados> objs, String perPeriodoTributario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Shares buscar's filter list and order. It declares plain Exception, so callers must catch
	 * broadly.
	 */
	String exportar(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws Exception;

	NoDomiciliados noDomiciliadoPorCodCAR(String numRuc, String periodo, String codCar) throws ExceptionBD;

	String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String codLibro, int codEstado) throws Exception;

	List<ResCompTipCPRCE> obtenerCodTipoCP(String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD;

	boolean actualizarInfPreliminar(String numRuc, String perPeriodoTributario, String codLibro, String indInfPreliminar) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Same filter list and order as exportar and buscar.
	 */
	String exportarTotalesPorComprobante(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat, String codTipoCDP, String serie, String numCp, String codTipoInconsistencia) throws Exception;

	String exportarValidarND(String numRuc, String perPeriodoTributario) throws Exception;

	/**
	 * The only method here that lets SQLException through alongside ExceptionBD.
	 */
	void updateProByNumInconsisPreliminarNoDom(String numRuc, String perTributario, List<NoDomiciliados> lista) throws ExceptionBD, SQLException;
}

