package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

/**
 * DAO for DocuModAjus adjustment documents. Both methods use a Connection owned by the caller.
 */
public interface IDocuModAjusDAO {

	/**
	 * 
	 * @param documentosModificacion
	 * @param conn
	 * @return
	 * @throws ExceptionBD 
	 */
	public Integer insertar(List<DocuModAjus> documentosModificacion, Connection conn) throws ExceptionBD;

	/**
	 * 
	 * @param ruc
	 * @param codigoLibro
	 * @param con
	 * @return
	 * @throws ExceptionBD 
	 */
	public List<DocuModAjus> migrarDocuModAjus(String ruc, String codigoLibro, Connection con)
	 											throws ExceptionBD;
}
