/*
 * Declares the data-access contract for the ajuste posterior records, split into parallel families
 * by model type: CompAjustPostRCE, CompAjustPostNDRCE, CompAjustPostPagRCE, CompAjustPostPasRCE,
 * CompAjustPostPANDRCE, the AjustePostRCE header and DocuModCompAjustRCE. Most operations are
 * keyed by the same numeroRuc, periodo and coLibro strings, often followed by usuario. Each family
 * repeats a pattern of consolidated totals, paged search, record count, bulk insert, delete by
 * numCorrelativo and export to a String. Database-style operations declare ExceptionBD and
 * ExceptionSinPermiso, while the export methods declare plain Exception, so callers need separate
 * handling for the two groups.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IAjustePosteriorRCEDAO {

	/**
	 * The consolidated-total methods return a single model object rather than a list, and each one
	 * fixes which family it belongs to.
	 */
	public CompAjustPostRCE totalConsolidadoAjusteRC(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Despite its name, this method returns the PAG model type, and the Simpli variant below
	 * returns the PAS type.
	 */
	public CompAjustPostPagRCE totalConsolidadoAjustePostAntRC(String numeroRuc, String periodo, String coLibro,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public CompAjustPostPasRCE totalConsolidadoAjustePostAntSimpliRC(String numeroRuc, String periodo, String coLibro,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public CompAjustPostNDRCE totalConsolidadoAjusteND(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public CompAjustPostPANDRCE totalConsolidadoAjustePostPAND(String numeroRuc, String periodo, String coLibro,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * inicio and fin are int bounds for a paged read; totalRegistrosCompAjusPost takes the same
	 * key without them and can size the paging.
	 */
	public List<CompAjustPostRCE> busquedaCompAjusPost(String numeroRuc, String periodo, String coLibro, String usuario,
			int inicio, int fin) throws ExceptionBD, ExceptionSinPermiso;

	public Integer totalRegistrosCompAjusPost(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Header operations take a whole AjustePostRCE instead of key strings, and updateCabAjustPost
	 * takes no usuario.
	 */
	public boolean insertCabAjustPost(AjustePostRCE ajustePost, String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> listaCompAjusPost, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean updateCabAjustPost(AjustePostRCE ajustePost) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Rows are addressed by the key triple plus numCorrelativo, passed as a String.
	 */
	public boolean eliminarCompAjusPost(String numeroRuc, String periodo, String coLibro, String numCorrelativo,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Returns the exported content or its reference as a String; the declared Exception is broader
	 * than the search methods' exceptions.
	 */
	public String exportarAjusPost(String numeroRuc, String periodo, String coLibro, String usuario) throws Exception;

	/**
	 * Argument order here is coLibro, periodo, numeroRuc, the reverse of most methods, so
	 * positional String arguments are easy to swap without a compile error.
	 */
	public String exportarDescargaCARAjustPost(String coLibro, String periodo, String numeroRuc) throws Exception;

	public boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> listaCompAjusPost, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public List<CompAjustPostNDRCE> busquedaCompAjusPostND(String numeroRuc, String periodo, String coLibro,
			String usuario, int inicio, int fin) throws ExceptionBD, ExceptionSinPermiso;

	public String exportarCompAjusPostND(String numeroRuc, String periodo, String coLibro, String usuario)
			throws Exception;

	public Integer totalRegistrosCompAjusPostND(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarCompAjusPostND(String numeroRuc, String periodo, String coLibro, String numCorrelativo,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * DocuModCompAjustRCE rows have their own bulk insert and delete, keyed like the other
	 * families.
	 */
	public boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> listaDocModAjustPost, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarDocModAjusPost(String numeroRuc, String periodo, String coLibro, String numCorrelativo,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Uses the same reversed coLibro, periodo, numeroRuc order as exportarDescargaCARAjustPost.
	 */
	public String exportarDescargaCARAjustPostNoDomic(String coLibro, String periodo, String numeroRuc)
			throws Exception;

	/**
	 * Both ticket lookups filter by codSituacion in addition to the usual key and return a String.
	 */
	public String busquedaNumTicketCompAjusPost(String numeroRuc, String periodo, String coLibro, String codSituacion,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Takes the same key and codSituacion arguments as the ticket lookups, so a caller can read by
	 * one situation code and then set another.
	 */
	public boolean actualizarCodSituacionCabAjusPost(String numeroRuc, String periodo, String coLibro,
			String codSituacion, String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public String obtenerUltimoCabAjustPost(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public String busquedaNumTicketCompAjusPostND(String numeroRuc, String periodo, String coLibro, String codSituacion,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public boolean insertMasivoCompAjusPostPAG(List<CompAjustPostPagRCE> listaCompAjusPostPAG, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean insertMasivoCompAjusPostPAS(List<CompAjustPostPasRCE> listaCompAjusPostPAS, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean insertMasivoCompAjusPostPAND(List<CompAjustPostPANDRCE> listaCompAjusPostPAND, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Unlike eliminarCompAjusPost and eliminarCompAjusPostND, the PAG, PAS and PAND deletes take
	 * no usuario argument.
	 */
	public boolean eliminarCompAjusPostPAG(String numeroRuc, String periodo, String coLibro, String numCorrelativo)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarCompAjusPostPAS(String numeroRuc, String periodo, String coLibro, String numCorrelativo)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarCompAjusPostPAND(String numeroRuc, String periodo, String coLibro, String numCorrelativo)
			throws ExceptionBD, ExceptionSinPermiso;

	public Integer totalRegistrosCompAjusPostPAG(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public Integer totalRegistrosCompAjusPostPAS(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public Integer totalRegistrosCompAjusPostPAND(String numeroRuc, String periodo, String coLibro, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public String exportarCompAjusPostPAG(String numeroRuc, String periodo, String coLibro, String usuario)
			throws Exception;

	public String exportarCompAjusPostPAS(String numeroRuc, String periodo, String coLibro, String usuario)
			throws Exception;

	public String exportarCompAjusPostPAND(String numeroRuc, String periodo, String coLibro, String usuario)
			throws Exception;

  public List<CompAjustPostPagRCE> busquedaCompAjusPostPAG(String numeroRuc, String periodo, String coLibro, String usuario, int inicio, int fin)
    throws ExceptionBD, ExceptionSinPermiso;

  public List<CompAjustPostPasRCE> busquedaCompAjusPostPAS(String numeroRuc, String periodo, String coLibro, String usuario, int inicio, int fin) throws ExceptionBD, ExceptionSinPermiso;

  /**
   * Single-row reads key on numeroRuc, periodo and codCorrelativo only; coLibro is not part of the
   * lookup.
   */
  public CompAjustPostPagRCE obtenerCompAjusPostPAG(String numeroRuc, String periodo, String codCorrelativo)
    throws ExceptionBD, ExceptionSinPermiso;

  public CompAjustPostPasRCE obtenerCompAjusPostPAS(String numeroRuc, String periodo, String codCorrelativo) throws ExceptionBD, ExceptionSinPermiso;

  public List<CompAjustPostPANDRCE> busquedaCompAjusPostPAND(String numeroRuc, String periodo, String coLibro, String usuario, int inicio, int fin) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Order here is numeroRuc, periodo, coLibro, while the NoDomic variant on the next declaration
	 * reverses it.
	 */
	public String exportarDescargaCARAjusPostPA(String numeroRuc, String periodo, String coLibro) throws Exception;

	public String exportarDescargaCARAjusPostPANoDomic(String coLibro, String periodo, String numeroRuc)
			throws Exception;

	/**
	 * Bulk insert of AjustePostRCE headers, in contrast to insertCabAjustPost, which takes one
	 * header.
	 */
	public boolean insertarMasivoAjustPost(List<AjustePostRCE> listaAjustPost, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * These whole-taxpayer deletes take only numeroRuc, so they cover every period and book for
	 * that RUC, one method per family.
	 */
	public boolean eliminarPorMigra(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarTodoCOMPAJUSTPOST(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarTodoCOMPAJUSTPOSTND(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarTodoCOMPAJUSTPOSTPAG(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarTodoCOMPAJUSTPOSTPAS(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	public boolean eliminarTodoCOMPAJUSTPOSTPAND(String numeroRuc) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * desCampo is an extra String selector passed alongside the reversed coLibro, periodo,
	 * numeroRuc order.
	 */
	public String exportarTotalesPorComprobante(String coLibro, String periodo, String numeroRuc, String desCampo)
			throws Exception;

	/**
	 * Totals arrive as Strings, plus an Integer count, tipoCambio and otroCargo, and come back as
	 * an AjustePostRCE; calcularTotalesND has an identical parameter list.
	 */
	public AjustePostRCE calcularTotalesRC(String numeroRuc, String periodo, String coLibro, String usuario,
			String stTotalBI1, String stTotalIgv1, String stTotalExonerado, String stTotalNoGravadas,
			String stTotalISC, String stTotalPropina, Integer total, String tipoCambio, String otroCargo)
			throws ExceptionBD, ExceptionSinPermiso;

	public AjustePostRCE calcularTotalesND(String numeroRuc, String periodo, String coLibro, String usuario,
			String stTotalBI1, String stTotalIgv1, String stTotalExonerado, String stTotalNoGravadas,
			String stTotalISC, String stTotalPropina, Integer total, String tipoCambio, String otroCargo)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Both totals exports share the reversed argument order and the desCampo selector of
	 * exportarTotalesPorComprobante.
	 */
	public String exportarTotalesAntSireRCPorSimplificado(String coLibro, String periodo, String numeroRuc, String desCampo)
			throws Exception;

	public String exportarTotalesAntSireRCPorGeneral(String coLibro, String periodo, String numeroRuc, String desCampo)
			throws Exception;
}
