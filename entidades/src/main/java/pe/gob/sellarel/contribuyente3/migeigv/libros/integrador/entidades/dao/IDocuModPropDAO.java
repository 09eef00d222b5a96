/*
 * Declares the data access operations for DocuModProp records: delete by RUC and period or by
 * characteristic code, add a list, update and remove single records, extract all or by period, a
 * filtered query by load code, a general update and a correlative lookup. The paired operations
 * exist with and without a trailing java.sql.Connection. obtenerDocumentoPropFiltro,
 * listaPorPeriodo, actualizar, correlativo and eliminarXListCodCarMasivo have only the Connection
 * form and declare only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IDocuModPropDAO {
	
	public boolean eliminarPorPeriodo(String ruc, String periodo, Connection con)
																throws ExceptionBD, ExceptionSinPermiso;

	public void eliminarXListCodCarMasivo(String codigoCaracteristica, Connection con) throws ExceptionBD;

	public void agregarListDocuModPropuesta(List<DocuModProp> listS) 
												throws ExceptionBD, ExceptionSinPermiso;
	public void agregarListDocuModPropuesta(List<DocuModProp> listS, Connection con) 
			throws ExceptionBD, ExceptionSinPermiso;
	public void actualizarDocuModPropuesta(DocuModProp doc) 
												throws ExceptionBD, ExceptionSinPermiso;
	public void actualizarDocuModPropuesta(DocuModProp doc, Connection con) 
			throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * 
	 * @param doc
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public void removerDocuModPropuesta(DocuModProp doc) 
											throws ExceptionBD, ExceptionSinPermiso;
	
    public void removerDocuModPropuesta(DocuModProp doc, Connection con) 
    		throws ExceptionBD, ExceptionSinPermiso;
	
	public List<DocuModProp> extraerTodoDocuModPropuesta() 
											throws ExceptionBD, ExceptionSinPermiso;
	public List<DocuModProp> extraerTodoDocuModPropuesta(Connection con) 
			throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * 
	 * @param periodo
	 * @return List<DocuModProp>
	 * @throws ExceptionBD 
	 */
	public List<DocuModProp> extraerPorPeriodo(Integer periodo)  throws ExceptionBD, ExceptionSinPermiso;
	public List<DocuModProp> extraerPorPeriodo(Integer periodo, Connection con)  throws ExceptionBD, ExceptionSinPermiso;
	
	
	/**
	 * codCarga is an Integer here, while IDocuModLibDAO takes the load code as a String.
	 */
	public List<DocuModProp> obtenerDocumentoPropFiltro(Integer codCarga, String indicador, String operacion, Connection con) 
													throws ExceptionBD;
	public List<DocuModProp> listaPorPeriodo(Integer periodo, String codiCar, Connection con)
							throws ExceptionBD;

	public Integer actualizar(DocuModProp documento, Connection conn) 
			throws ExceptionBD;

	/**
	 * Takes codigoCar as an Integer, periodo as a String and the connection last, unlike
	 * IDocuModLibDAO.correlativo, which takes the connection first.
	 */
	public Integer correlativo(Integer codigoCar, String periodo, String codigoOrigen, Connection conn)
			throws ExceptionBD;
}
