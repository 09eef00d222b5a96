/*
 * Declares the data-access contract for comprobante summaries and inconsistency summaries:
 * consolidated totals, per-type breakdowns, dashboard figures and their inserts, updates and
 * deletes. Most methods lead with usuario, ruc and periodo. Writes take a model object plus
 * usuario and report a boolean. Most methods declare ExceptionBD and ExceptionSinPermiso, while
 * exportarResumenConsolidado declares plain Exception and calcularResumenInconsistencias declares
 * only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IResumenComprobanteRCEDAO {

	ResCompConRCE obtenerResumenConsolidado(String usuario, String ruc, String periodo, String tipoDoc) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Filters by tipoDocTabla10, where the related read method takes tipoDoc, and returns the
	 * export as a String.
	 */
	String exportarResumenConsolidado(String usuario, String ruc, String periodo, String tipoDocTabla10) throws Exception;
	ResCompConNDRCE obtenerResumenConsolidadoND(String usuario, String ruc, String periodo, String tipo) throws ExceptionBD, ExceptionSinPermiso;
	List<ResCompTipCPRCE> obtenerResumenTipoCp(String usuario, String ruc, String periodo, String tipoDoc) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The code lookups take no periodo. The flag is flgInclExc for the tipo CP lookup and
	 * flgRegAct for the estado lookup.
	 */
	List<ResCompTipCPRCE> obtenerCodTipoCP(String usuario, String ruc, String tipoComprobante, String flgInclExc) throws ExceptionBD, ExceptionSinPermiso;
	List<ResCompTipCPRCE> obtenerCodEstadoCP(String usuario, String ruc, String tipoComprobante, String flgRegAct) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Returns one InconsistResumenRCE for a tipoCp, the same type that
	 * insertarResumenInconsistencia and insertarInconsistResumen accept.
	 */
	InconsistResumenRCE getDashboardResumenComprobante(String usuario, String ruc, String periodo, String tipoCp)throws ExceptionBD, ExceptionSinPermiso;
	
	boolean insertarResumenInconsistencia(InconsistResumenRCE inconsistResumen, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarResCompCon(ResCompConRCE resumenCons, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean updateResCompCon(ResCompConRCE resumenCons, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarResComp(ResCompRCE resumen, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Builds its row from six Strings, including flgNota and tipoDocumento, rather than from a
	 * ResCompConNDRCE model, although the matching delete takes that model.
	 */
	boolean insertarResCompConND(String usuario, String ruc, String periodo, String tipo, String flgNota, String tipoDocumento) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarListaResCompTipCP(List<ResCompTipCPRCE> resCompTipCP, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarInconsistResumen(InconsistResumenRCE inconsistencia, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Deletes keyed by a ResCompTipCPRCE model rather than by separate Strings, so the caller
	 * fills the key fields on that object.
	 */
	boolean eliminarResumenComprobantePeriodo(ResCompTipCPRCE resCompTipCP, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarResCompTipCP(ResCompTipCPRCE resCompTipCP, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarResCompCon(ResCompConRCE resumenCons, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarInconsistResumen(InconsistResumenRCE inconsistencia, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Returns a primitive int count, so it cannot signal absence with null.
	 */
	int getCountResComp(String usuario, String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarResCompConNDRCE (ResCompConNDRCE resCompND, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	List<InconsistRCE> resumenInconsistencia(String usuario, String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Adds a libro parameter to the usuario, ruc and periodo keys and returns InconsLibroRCE rows,
	 * which agregarMasivoResumenLibro accepts as a batch.
	 */
	List<InconsLibroRCE> resumenInconsistenciaLibro(String usuario, String ruc, String periodo, String libro) throws ExceptionBD, ExceptionSinPermiso;
	boolean agregarMasivoResumen(List<InconsistResumenRCE> resumenInconsis, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean agregarMasivoResumenLibro(List<InconsLibroRCE> resumenInconsis, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarInconsisResumen(String usuario, String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Narrows the period delete with a tipo String, while eliminarInconsisResumen takes only
	 * usuario, ruc and periodo.
	 */
	boolean eliminarResumenPorTipo(String usuario, String ruc, String periodo, String tipo) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Declares only ExceptionBD, not ExceptionSinPermiso.
	 */
	InconsistResumenRCE calcularResumenInconsistencias(String usuario, String ruc, String periodo)	throws ExceptionBD;
}
