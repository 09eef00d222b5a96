/*
 * Declares process-control detail operations over DetCtrlProcAjusteRCE keyed by RUC, period and
 * book. It covers inserting a detail, reading the next correlative, reading and deactivating
 * phases, and listing details. Each method declares only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcAjusteRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IControlProcesoAjusteRCEDAO {

	public Integer insertarDetalleControl(DetCtrlProcAjusteRCE listaControlDetalle, String usuario)
			throws ExceptionBD;

	public Integer correlativoDetCtrlProceso(String strNumeroRuc, String strPeriodo, String strCoLibro)
			throws ExceptionBD;

	/**
	 * Unlike the method of the same name in IControlProcesoRCEDAO, this one takes usuario, and the
	 * phase is an Integer despite its str prefix.
	 */
	public Integer faseActualProceso(String strNumeroRuc, String strPeriodo, String strCoLibro, String strUsuario,
			Integer strIdfaseSelect) throws ExceptionBD;

	/**
	 * Takes the key triple, a phase and an explicit Integer correlativo to select what is
	 * deactivated.
	 */
	public Integer inactivaFaseAnterior(String strNumeroRuc, String strPeriodo, String strCoLibro, Integer strIdfaseSelect,
			Integer correlativo, String strUsuario) throws ExceptionBD;

	public List<DetCtrlProcAjusteRCE> obtenerDetalleControlProceso(String numeroRuc, String periodo, String coLibro)
			throws ExceptionBD;
}
