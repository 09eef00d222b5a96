/*
 * Declares the data-access contract for RCE casilla proposal records, keyed in most methods by the
 * three Strings periodo, ruc and casilla. Lookups return model lists or counts, writes return a
 * boolean, and each batch method takes a list plus the acting usuario. Every method declares the
 * checked ExceptionBD and ExceptionSinPermiso, except exportar, which declares plain Exception, so
 * callers need handlers for both. The interface fixes no order of calls, so any sequencing, such
 * as deleting before reinserting, is left to callers and implementations.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IPropuestaCasillaRCEDAO {

	/**
	 * Returns a list rather than a single header, so a caller has to handle zero or several
	 * matches for one periodo, ruc and casilla combination.
	 */
	List<CasillaPropRCE> obtenerCabCasilla(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;

	boolean insertarCabCasilla(CasillaPropRCE casillaProp, String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The return is a boxed Integer, unlike the primitive int of obtenerCantidadDetCasillaInc, so
	 * the type allows a null that a caller must check before unboxing it into arithmetic.
	 */
	Integer totalRegistroCasPropDet(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;

	boolean insertarCasillaIncon(CasillaIncon casillaIncon, String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The header, comprobante and detail deletes share the same three-key signature;
	 * eliminarCabCasillaTodo below narrows its key to ruc alone, with no periodo or casilla
	 * parameter to limit it.
	 */
	boolean eliminarCabCasilla(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarCabCasillaTodo(String ruc) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarCasillaComprobantes(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The three detail searches return two element types: CasPropDetRCE for the plain and
	 * preliminar searches, and CasillaListRCE for the comprobante search. The batch inserts that
	 * follow take lists of the same types, so a search result can be handed to the insert of
	 * matching type without conversion.
	 */
	List<CasPropDetRCE> buscarDetCasilla(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	List<CasillaListRCE> buscarDetCasillaComprobante(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	List<CasPropDetRCE> buscarDetCasillaComprobantePreliminar(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Each batch insert takes the whole list with one usuario for all of it and reports a single
	 * boolean for the batch, not one result per element.
	 */
	boolean insertarDetCasillaMasivo(List<CasPropDetRCE> casPropDet, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarDetCasillaMasivoPropuesta(List<CasillaListRCE> casPropDet, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarDetCasillaMasivoPreliminar(List<CasPropDetRCE> casPropDet, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarCasillaComprobantes(CasillaComprobantesRCE casillaComp, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	Integer totalRegistroCasillaList(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarDetCasilla(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Narrows the three-key delete with codInconsistencia. It is overloaded by the two-argument
	 * eliminarCasillaIncon, which takes only periodo and ruc, so the number of arguments picks the
	 * variant.
	 */
	boolean eliminarCasillaIncon(String periodo, String ruc, String casilla, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Adds idDocumento to the inconsistency key, targeting one document inside a casilla and
	 * inconsistency code rather than the whole code.
	 */
	boolean eliminarCasillaListInconsis(String periodo, String ruc, String casilla, String codInconsistencia, String idDocumento) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The inconsistency number is passed as a String here, while other methods call the same
	 * filter codInconsistencia.
	 */
	List<CasProIncRCE> buscarDetCasillaInc(String periodo, String ruc, String casilla, String numInconsistencia) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Returns a primitive int, so unlike the Integer counters it cannot signal absence with null.
	 */
	int obtenerCantidadDetCasillaInc(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarDetCasillaIncMasivo(List<CasProIncRCE> casProIncRCE, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes only periodo and ruc, although buscarDetCasillaInc also filters by casilla, so its
	 * signature cannot limit the delete to one casilla; eliminarDetCasillaAux has the same two-key
	 * shape.
	 */
	boolean eliminarDetCasillaInc(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	List<CasPropAuxRCE> buscarDetCasillaAux (String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarDetCasillaAuxMasivo (List<CasPropAuxRCE> detCasillaAux, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarDetCasillaAux (String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Breaks the periodo, ruc, casilla pattern: the third String is usuario. Because all three are
	 * Strings, swapping arguments still compiles.
	 */
	CasillaComprobantesRCE obtenerPropuestaCasilla(String periodo, String ruc, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * These three inserts carry no model object; their only inputs are periodo, ruc, codCasilla
	 * and usuario.
	 */
	boolean insertarACasProp (String periodo, String ruc, String codCasilla, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarACasPropDet (String periodo, String ruc, String codCasilla, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarACasPropInc (String periodo, String ruc, String codCasilla, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Parameter order is usuario, periodo, ruc, unlike the neighbouring exports that start with
	 * periodo. It returns its result as a String and declares plain Exception.
	 */
	String exportar(String usuario, String periodo, String ruc)throws Exception;
	String exportarVistaComparadaComprobantes(String periodo, String ruc, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	String exportarInconsistenciasCasillas(String periodo, String ruc, String codigoTipoCasilla)throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Adds codigoTipoCasilla to the periodo, ruc and usuario keys used by the comprobante export.
	 */
	String exportarVistaComparadaNotasCredito(String periodo, String ruc, String usuario, String codigoTipoCasilla) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes seven Strings and no model, so the order of casilla, id, comprobante, usuario and
	 * inconsistencia must be matched by position.
	 */
	boolean migrarACasillaInconsLibro(String periodo, String ruc, String casilla, String id, String comprobante, String usuario, String inconsistencia )throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The list inserts each take a different element type. CasProIncRCE is accepted here by
	 * insertarListaInconsistenciasPreliminar, and also by insertarDetCasillaIncMasivo and
	 * insertarListaCasProIncRCE, which share the same parameter types.
	 */
	boolean insertarListaInconsistencias (List<CasillaListInconsistRCE> listaInconsistencias, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarListaInconsistenciasPreliminar (List<CasProIncRCE> listaInconsistencias, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarListaCasillaIncon (List<CasillaIncon> listaCasillaIncon, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarListaCasillaInconLibro (List<CasillaInconsLibro> listaCasillaIncon, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarListaCasProIncRCE(List<CasProIncRCE> listaCasIncon, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Starts with usuario instead of ruc and takes cantidad and inicio as Strings, so paging
	 * values reach it as text rather than numbers.
	 */
	List<CompLibroRCE>buscarCasillaDet(String usuario, String periodo, String codCasilla, String cantidad, String inicio) throws ExceptionBD, ExceptionSinPermiso;
	Integer totalRegistroXcasilla(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	Integer totalRegistroXcasillaInconsis(String periodo, String ruc, String casilla) throws ExceptionBD, ExceptionSinPermiso;
	List<CasProIncRCE> buscarCasillaIncon(String periodo, String ruc, String casilla, String codInconsistencia) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * These two-key deletes take only periodo and ruc and so cannot be narrowed to a single
	 * casilla.
	 */
	boolean eliminarCasillaList(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarCasillaListInconsist(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarCasillaListAux(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarPropCompActCasilla(String periodo, String ruc) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarCasillaIncon(String periodo, String ruc)throws ExceptionBD, ExceptionSinPermiso;
}
