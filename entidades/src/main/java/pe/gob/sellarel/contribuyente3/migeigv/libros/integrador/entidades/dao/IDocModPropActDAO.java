package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * DAO for DocModPropAct documents. It offers single and bulk add or edit, deletion by RUC, period
 * and load code, and moving rows into DocuModLib.
 */
public interface IDocModPropActDAO {
	
	/**
	 * 
	 * @param ruc
	 * @param periodo
	 * @param codCarga
	 * @return
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public boolean eliminar(String ruc, String periodo, String codCarga) throws ExceptionBD, ExceptionSinPermiso;
		
	/**
	 * 
	 * @param docs
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean agregarMasivo(List<DocModPropAct> docs, String usuario) 
														throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param docs
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean editarMasivo(List<DocModPropAct> docs, String usuario) 
														throws ExceptionBD, ExceptionSinPermiso;

	/**
	 *
	 * @param doc
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean agregar(DocModPropAct doc, String usuario)
														throws ExceptionBD, ExceptionSinPermiso;

	/**
	 *
	 * @param doc
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean editar(DocModPropAct doc, String usuario) 
																							throws ExceptionBD, ExceptionSinPermiso;

	/**
	 *
	 * @param doc
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean insertarADocuModLib(DocModPropAct doc, String usuario)
																				throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Moves the rows for the given RUC, period and load code into DocuModLib. The caller passes
	 * estadoMigra as the state value used for the move.
	 */
	public boolean migrarADocuModLib(String ruc, String periodo, String codCar, String usuario, String estadoMigra )
																				throws ExceptionBD, ExceptionSinPermiso;
}
