/*
 * Declares the data access operations for DocuModLib records: bulk registration, single updates
 * and deletes, preliminary deletes scoped by RUC, period, book and load code, filtered listings
 * and a correlative lookup. Most operations come in pairs, one taking only business arguments and
 * one also taking a java.sql.Connection, so a caller that already holds a connection can run
 * several of them on it. The correlative and the bulk preliminary delete exist only in the
 * Connection form. Every operation declares ExceptionBD, and all but correlativo also declare
 * ExceptionSinPermiso, so callers must handle both.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IDocuModLibDAO {
	/**
	 * 
	 * @param listaDocuModLibro
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public Integer registrarDocumentoLib(List<DocuModLib> listaDocuModLibro) 
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Connection overload of the bulk registration; passing the same connection used by related
	 * calls keeps them on one session.
	 */
	public Integer registrarDocumentoLib(List<DocuModLib> listaDocuModLibro, Connection con) 
			throws ExceptionBD, ExceptionSinPermiso;
	public Integer actualizarDocuModLib(DocuModLib docuModLibro) 
											throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * The connection comes first here but last in the registrarDocumentoLib overload, so the
	 * paired overloads cannot be matched by argument position alone.
	 */
	public Integer actualizarDocuModLib(Connection con, DocuModLib docuModLibro) 
			throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * 
	 * @param codDocumentosModifiLibro
	 * @throws ExceptionBD
	 */
	public Boolean eliminaDocuModLib(String codDocumentosModifiLibro)
											throws ExceptionBD, ExceptionSinPermiso;
	
	public Boolean eliminaDocuModLib(String codDocumentosModifiLibro, Connection con)
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Period and book code are Integers here, while the bulk preliminary delete and other DAOs in
	 * this package take the period as a String.
	 */
	public Boolean eliminaDocuModLibPreliminar(String ruc, Integer periodo, Integer codigoLibro, 
			String codCarga, String tipoOperacion) 
			throws ExceptionBD, ExceptionSinPermiso;

	public Boolean eliminaDocuModLibPreliminar(Connection con, String ruc, Integer periodo, 
			Integer codigoLibro, String codCarga, String tipoOperacion) 
			throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * 
	 * @param indicadorModificacion
	 * @return
	 * @throws ExceptionBD 
	 */
	public List<DocuModLib> listaConsultaDocumentoModi(String indicadorModificacion, 
			Integer codigoLibro, Integer periodo, String codiCarga, 
			String tipoCarga, String tipoOperacion) 
											throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Same filters as the overload above, with the connection as the first argument.
	 */
	public List<DocuModLib> listaConsultaDocumentoModi(Connection con, String indicadorModificacion, 
			Integer codigoLibro, Integer periodo, String codiCarga, 
			String tipoCarga, String tipoOperacion) 
			throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * 
	 * @param periodo
	 * @return
	 * @throws ExceptionBD 
	 * @throws ExceptionSinPermiso 
	 */
	public List<DocuModLib> listaDocuModLibPorPeriodo(Integer periodo, String codiCar) 
											throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * The connection again comes first, as in the other listing overloads of this interface.
	 */
	public List<DocuModLib> listaDocuModLibPorPeriodo(Connection con, Integer periodo, String codiCar) 
			throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * 
	 * @param indicadorModificacion
	 * @param periodo
	 * @param operacion
	 * @param codCarga
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer correlativo(Connection con, String correlativo, Integer operacion, 
			Integer periodo, String codCarga, String tipoCarga,
			String indicadorModificacion) throws ExceptionBD;

	
	/**
	 * Only a Connection form exists, and it takes the connection last; the period is a String
	 * here, unlike eliminaDocuModLibPreliminar.
	 */
	public Boolean eliminaDocuModLibMasivoPreliminar(String correlativo, String periodo, String tipoOperacion, 
			String codCarga, String codCAdena, Connection con)
			throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Filters by book code, modification indicator, load type and operation type only, with no RUC
	 * or period argument.
	 */
	public List<DocuModLib> obtenerDocuModLibFiltro(Integer codigoLibro, String indicadorModificacion,
			String tipoCarga, String tipoOperacion) 
			throws ExceptionBD, ExceptionSinPermiso;
	
	public List<DocuModLib> obtenerDocuModLibFiltro(Connection con, Integer codigoLibro, String indicadorModificacion,
			String tipoCarga, String tipoOperacion) 
			throws ExceptionBD, ExceptionSinPermiso;

}
