/*
 * Declares the data-access contract for proposal comprobantes: paged search with matching counts,
 * exports returned as a String, single and batch edits, exchange-rate reads and updates, and
 * casilla links. Most methods lead with usuario and ruc. The search, count and export methods
 * share one long filter list, so a page, its total and an export can be requested with the same
 * criteria. Declared exceptions vary: most use ExceptionBD and ExceptionSinPermiso, the
 * exchange-rate and by-code lookups declare ExceptionBD, and the exports and a few summaries
 * declare plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IPropuestaRCEDAO {

	/**
	 * The whole filter arrives as a single String, unlike buscar, which splits its criteria into
	 * separate parameters.
	 */
	List<PropCompAct> listaPropuesta(String usuario, String ruc, String filtro) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * inicio and cantidad are boxed Integers here but primitive ints in buscar, so this signature
	 * accepts null for them.
	 */
	List<PropCompAct> listaPropuestaxAceptar(String usuario, String ruc, String periodo, Integer inicio, Integer cantidad) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Pairs with totalRegistros, which takes the same filters in the same order minus inicio,
	 * cantidad and orden. A paged screen calls both with identical criteria; for example, a total
	 * of 45 with cantidad 20 gives three pages.
	 */
	List<PropCompAct> buscar(String usuario, String ruc, int flgRegistro, String periodo, String tipoCDP, String nroSerie, String nroCDP, String tipoDoc, String nroDoc, String nroIdentiDomiciliado, String nombresApellidos, String tipoMoneda, String estado, int inicio, int cantidad, String orden, String incluir) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes the buscar filters without inicio, cantidad and orden, so its String result is not
	 * split into pages.
	 */
	String exportar(String usuario, String ruc, int flgRegistro, String periodo, String tipoCDP, String nroSerie, String nroCDP, String tipoDoc, String nroDoc, String nroIdentiDomiciliado, String nombresApellidos, String tipoMoneda, String estado, String incluir)throws Exception;
	String validarPropuesta(String usuario, String ruc, String flg)throws Exception;
	boolean agregar(PropCompAct propuesta, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean agregarMasivo(List<PropCompAct> propuesta, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes PropCompOri rather than PropCompAct, so the original and active proposal models are
	 * loaded through separate batch methods.
	 */
	boolean agregarMasivoPropOri(List<PropCompOri> propuesta, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean editar(PropCompAct propuesta, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The two batch edits share one signature and differ only by name, so a caller picks the
	 * variant by method, not by argument types.
	 */
	boolean editarMasivo(List<PropCompAct> propuestaCompAct, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean editarMasivoIncluirExcluir(List<PropCompAct> propuestaCompAct, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Keyed by usuario, periodo and idComprobante with no ruc parameter.
	 */
	boolean eliminar(String usuario, String periodo, String idComprobante) throws ExceptionBD, ExceptionSinPermiso;
	boolean editarPorindIncluExcluCar(String usuario, String ruc, String periodo, String id, String tipoCar, String comentarioInconsis) throws ExceptionBD, ExceptionSinPermiso;
	Integer totalRegistros(String usuario, String ruc, int flgRegistro, String periodo, String tipoCDP, String nroSerie, String nroCDP, String tipoDoc, String nroDoc, String nroIdentiDomiciliado, String nombresApellidos, String tipoMoneda, String estado, String incluir) throws ExceptionBD, ExceptionSinPermiso;
	List<PropCompAct> consolidadoResumenPorTipoCDP(String usuario, String ruc, String periodo )  throws Exception;
	String exportarDescargaCAR(String rucEmpresa, String periodo, String usuario )  throws Exception;
	/**
	 * The MN and ME list methods return ListaTipoCambioResponse.ListTipoCambioMasivos.
	 * actualizarTCMasivoMN takes TipoCambioMasivoPropuesta.ListTipoCambioMasivos, a different
	 * nested type, so listed rows must be converted before they are passed back for update.
	 */
	List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoMN(String usuario, String ruc, String periodo) throws ExceptionBD;
	/**
	 * These update methods return void, so failures reach the caller only as exceptions; the batch
	 * variant also declares SQLException.
	 */
	void actualizarTCIndividualMN(String usuario, String ruc, String periodo, TipoCambioIndividualPropuestaMN tipoCambio) throws ExceptionBD;
	void actualizarTCMasivoMN(String usuario, String ruc, String periodo, List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> tipoCambio) throws ExceptionBD, SQLException;
	/**
	 * Lookups by id and tipoCar return one object rather than a list, while
	 * docuModPropCompActPorCodCAR takes no tipoCar.
	 */
	PropCompAct propCompActPorCodCAR(String usuario, String ruc, String id, String tipoCar) throws ExceptionBD;
	PropCompOri propCompOriPorCodCAR(String usuario, String ruc, String id, String tipoCar) throws ExceptionBD;
	DocModPropAct docuModPropCompActPorCodCAR(String usuario, String ruc, String id) throws ExceptionBD;
	String exportarTipoCambioMasivoNota(String usuario, String ruc, String periodo)throws Exception;
	String exportarTipoCambioMasivo(String usuario, String ruc, String periodo)throws Exception;
	/**
	 * The comp String narrows the list of comprobantes with an empty exchange rate, with separate
	 * MN and ME variants.
	 */
	List<PropCompAct> listaTipoCambioMasivoVacioMN(String usuario, String ruc, String periodo, String comp) throws ExceptionBD;
	List<PropCompAct> listaTipoCambioMasivoVacioME(String usuario, String ruc, String periodo, String comp) throws ExceptionBD;
	List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoME(String usuario, String ruc, String periodo) throws ExceptionBD;
	boolean insertar(String usuario, String ruc, String tipoElemento, String comprobante, String periodo, String estado ) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Both inconsistency difference methods take the same five Strings, but the 331 variant
	 * returns an Integer and the 334 variant a BigDecimal.
	 */
	Integer diferenciaPropuestaInconsistencia331( String usuario, String ruc, String tipoInconsistencia, String tipoComprobante, String estadoComprobante )  throws ExceptionBD, ExceptionSinPermiso;
	BigDecimal diferenciaPropuestaInconsistencia334( String usuario, String ruc, String tipoInconsistencia, String tipoComprobante, String estadoComprobante )  throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Unlike most methods here, the inconsistency number and total are passed as Integers rather
	 * than Strings.
	 */
	PropCompAct resumenInconsistenciasComprobantes( String usuario, String ruc, Integer numeroInconsistencia, Integer totalRegistro )  throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * tipo is an int, and there are parallel variants for the active and the original proposal
	 * tables.
	 */
	boolean eliminarPorMigra(String usuario, String ruc, String periodo, int tipo) throws ExceptionBD, ExceptionSinPermiso;
	boolean eliminarPorMigraPropuestaOri(String usuario, String ruc, String periodo, int tipo) throws ExceptionBD, ExceptionSinPermiso;
	String exportarDescargaCARNoDomic(String rucEmpresa, String periodo, String usuario,  int tipoComprobante)  throws Exception;
	/**
	 * Returns void and declares SQLException beside ExceptionBD, so a batch update failure comes
	 * as either type.
	 */
	public void updateProByNumInconsis(String usuario, String ruc, List<PropCompAct> prop) throws ExceptionBD, SQLException;
	boolean insertarCasillaCP (PropCompActCasillaRCE propCompActCasillaRCE, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean insertarMasivoCasillaCP (List<PropCompActCasillaRCE> propCompActCasillaRCE, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The casilla deletes are keyed by tipo and cod plus usuario, with no ruc or periodo.
	 */
	boolean eliminarCasillaCP(String tipo, String cod, String usuario) throws ExceptionBD, ExceptionSinPermiso;
	boolean migrarCasillaCP(String periodo, String ruc, String tipoC, String tipoOper, String tipoDoc, String usuario)throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Returns void, keyed by rucEmpresa and periodo only, with no usuario.
	 */
	void eliminarComprobantesPropMasivo2(String rucEmpresa, String periodo) throws ExceptionBD, ExceptionSinPermiso;
}
