/*
 * Declares statistics operations over EstadisticaRCE. It covers RUC-wide aggregates, ranked lists
 * by several groupings, a per-period summary, and bulk add and delete of statistic rows. Every
 * method declares ExceptionBD and ExceptionSinPermiso.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IEstadisticaRCEDAO {

	/**
	 * Keyed by numeroRuc alone, so the sum and the supplier count are not limited to a period or
	 * book.
	 */
	public BigDecimal sumMtoTotalCp(String numeroRuc) throws ExceptionBD,
			ExceptionSinPermiso;

	public Integer totalProveedores(String numeroRuc) throws ExceptionBD,
			ExceptionSinPermiso;

	/**
	 * Here inicio and fin are Strings, unlike the int paging bounds used in the other DAOs, and
	 * the key parameters are named numRuc and libro.
	 */
	List<EstadisticaRCE> topEstadisticaPorFecEmision(String numRuc, String periodo, String libro, String inicio, String fin) throws ExceptionBD,
			ExceptionSinPermiso;

	List<EstadisticaRCE> topEstadisticaPorProveedor(String numRuc, String periodo, String libro, String inicio, String fin) throws ExceptionBD,
			ExceptionSinPermiso;

	List<EstadisticaRCE> topEstadisticaPorCiiu(String numRuc, String periodo, String libro, String inicio, String fin) throws ExceptionBD,
			ExceptionSinPermiso;

	List<EstadisticaRCE> topEstadisticaPorNota(String numRuc, String periodo, String libro, String inicio, String fin) throws ExceptionBD,
			ExceptionSinPermiso;

	/**
	 * Only the summary method takes usuario among the read methods.
	 */
	public List<EstadisticaRCE> resumenEstadistica(String numeroRuc, String periodo, String coLibro, String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Deletes by numeroRuc alone, the same scope as agregarMasivo's input is not limited to.
	 */
	public boolean eliminar(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	boolean agregarMasivo(List<EstadisticaRCE> listaEstadisticaRegistro,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;
        
	
}
