/*
 * Declares operations on DocModPropAct records: delete by RUC, period and book; single and bulk
 * add or edit; and two ways to move data into DocuModLib. Each method returns a boolean and
 * declares ExceptionBD and ExceptionSinPermiso.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IDocModPropActDAO {

	public boolean eliminar(String numeroRuc, String periodo, String coLibro)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean agregarMasivo(List<DocModPropAct> listaDocModPropAct,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public boolean editarMasivo(List<DocModPropAct> listaDocModPropAct,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	public boolean agregar(DocModPropAct objDocModPropAct, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	public boolean editar(DocModPropAct objDocModPropAct, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Works on one DocModPropAct object, while migrarADocuModLib below works on a whole key.
	 */
	public boolean insertarADocuModLib(DocModPropAct objDocModPropAct,
			String usuario) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Adds coMotivoCambio to the usual key and usuario.
	 */
	public boolean migrarADocuModLib(String numeroRuc, String periodo, String coLibro, String coMotivoCambio, String usuario)
			throws ExceptionBD, ExceptionSinPermiso;
	
}
