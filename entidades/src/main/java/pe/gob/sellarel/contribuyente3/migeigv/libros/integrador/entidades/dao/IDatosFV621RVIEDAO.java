package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * DAO for DatosFV621 records, keyed by RUC, book code and a correlative number. Every operation
 * can fail with ExceptionBD for database errors or ExceptionSinPermiso when access is denied.
 */
public interface IDatosFV621RVIEDAO {
	/**
	 * 
	 * @param ruc
	 * @param codigoLibro
	 * @param numCorre
	 * @return
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public DatosFV621 obtenerDatosFV621(String ruc, String codigoLibro, String numCorre)
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param datos
	 * @param usuario
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public boolean editarDatosFV621(DatosFV621 datos, String usuario)
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param datos
	 * @param usuario
	 * @return
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public boolean agregarDatosFV621(DatosFV621 datos, String usuario) 
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param codigoMigra
	 * @return
	 * @throws ExceptionBD, ExceptionSinPermiso
	 */
	public boolean eliminarPorMigra(String codigoMigra, String periodo, String ruc)
												throws ExceptionBD, ExceptionSinPermiso;
}
