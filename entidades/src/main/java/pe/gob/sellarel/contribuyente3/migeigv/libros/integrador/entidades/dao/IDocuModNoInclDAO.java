/*
 * Declares the data access operations for DocuModNoIncl records: delete by RUC and period, add a
 * list, update and remove single records, extract all, filter by period, modification indicator
 * and operation, list by period and ticket, and bulk delete by characteristic code. Apart from the
 * two deletes, which exist only with a Connection, each operation comes as a pair: one without a
 * connection and one taking the caller's java.sql.Connection. All methods except
 * eliminarXListCodCarMasivo declare ExceptionSinPermiso as well as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IDocuModNoInclDAO {

	/**
	 * RUC and period are both Strings here, while the listing methods below take the period as an
	 * Integer.
	 */
	public boolean eliminarPorPeriodo(String ruc, String periodo, Connection con)
																throws ExceptionBD, ExceptionSinPermiso;


	/**
	 * 
	 * @param listS
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public void agregarListDocuModNoIncl(List<DocuModNoIncl> listS) 
												throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Connection overload of the list insert; the connection goes last, as in the update and
	 * remove overloads.
	 */
	public void agregarListDocuModNoIncl(List<DocuModNoIncl> listS, Connection con)
			throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * 
	 * @param doc
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public void actualizarDocuModNoIncl(DocuModNoIncl doc) 
												throws ExceptionBD, ExceptionSinPermiso;

	public void actualizarDocuModNoIncl(DocuModNoIncl doc, Connection con)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param doc
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public void removerDocuModNoIncl(DocuModNoIncl doc) 
											throws ExceptionBD, ExceptionSinPermiso;
	
    public void removerDocuModNoIncl(DocuModNoIncl doc, Connection con)
                                        throws ExceptionBD, ExceptionSinPermiso;

        /**
	 * 
	 * @return
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso 
	 */
	public List<DocuModNoIncl> extraerTodoDocuModNoIncl() 
											throws ExceptionBD, ExceptionSinPermiso;

	public List<DocuModNoIncl> extraerTodoDocuModNoIncl(Connection con)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param periodo
	 * @param indicadorModificacion
	 * @param operacion
	 * @return List<DocuModNoIncl>
	 * @throws ExceptionBD 
	 */
	public List<DocuModNoIncl> extraerDocuModNoInclFiltro(Integer periodo, 
															String indicadorModificacion, 
															String operacion) 
															throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The connection comes first in this overload, unlike the add, update and remove overloads,
	 * where it comes last.
	 */
	public List<DocuModNoIncl> extraerDocuModNoInclFiltro(Connection con, Integer periodo, 
			String indicadorModificacion, 
			String operacion) 
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param periodo
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public List<DocuModNoIncl> listaDocuModNoInclPorPeriodo(Integer periodo, String ticket)
													throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Connection-first overload of the per-period listing, filtered by the same Integer period and
	 * ticket String.
	 */
	public List<DocuModNoIncl> listaDocuModNoInclPorPeriodo(Connection con, Integer periodo, String ticket)
			throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * 
	 * @param codigoCaracteristica
	 * @param con
	 * @throws ExceptionBD 
	 */
	public void eliminarXListCodCarMasivo(String codigoCaracteristica, Connection con) 
												throws ExceptionBD;
	
}
