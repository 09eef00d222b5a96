/*
 * Declares data access for preliminary vouchers (CompLibroRCE), their box rows
 * (CompLibroCasillaRCE), modified-document rows (DocuModLibRCE) and book headers (CabRegLbroRCE).
 * It covers filtered paging with a matching count, single and list inserts and edits, deletes
 * keyed by ruc, periodo, estado, car and register type, and String exports. Most methods throw
 * ExceptionBD and ExceptionSinPermiso; some exports add ExceptionArchivos or declare plain
 * Exception, and two update methods declare SQLException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.sql.SQLException;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Count and listing share one filter set: buscar takes the same fifteen Strings as totalRegistros
 * followed by restriccionVista and tamPagina.
 */
public interface IPreliminarRCEDAO {

	
	//CABECERA PRELIMINAR RCE - COMPRA, VENTA, RETENCION, PERCEPCION
	
		//OBTIENE LOS COMPROBANTES PRELIMINAR DE COMPRA, VENTA, RETENCION, PERCEPCION DE LA VISTA VW_COMPVENTATODO - GENERACION REPORTE DE CUMPLIMIENTO (CABECERA PRELIMINAR)
	public List<CompLibroRCE> buscar(String ruc, String periodo, String codLibro, String car, String numeroComprobante, 
			String tipoComprobante, String serie, String fechaEmision, String fechaVencimiento, 
			String codMoneda, String codTipoRegistro, String indMigraInconsis, String codEstado, String fechaDesde, String fechaHasta, int restriccionVista, int tamPagina) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Keyed by estado and car instead of codLibro.
	 */
	public List<CompLibroRCE> listaPreliminar(String ruc, String periodo, String estado, String car) throws ExceptionBD, ExceptionSinPermiso;
	
	//BUSCA LOS COMPROBANTES PRELIMINAR DE COMPRA, VENTA, RETENCION, PERCEPCION DE LA TABLA COMPLIBRO - GENERACION REPORTE DE CUMPLIMIENTO (CABECERA PRELIMINAR)
	public CompLibroRCE compLibroPorCodCAR(String ruc, String periodo, String estado, String car, String pcname, String filtro) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Same arguments as compLibroPorCodCAR except that it takes no filtro.
	 */
	public CompLibroRCE compLibroPorCodCARAjuste(String ruc, String periodo, String estado, String car, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Declares plain Exception; the car argument is named CAR here.
	 */
	public String exportarDescargaCAR(String ruc, String periodo, String CAR, String estado, String pcname) throws Exception ;
	
	/**
	 * Unlike buscar it takes orden but no codTipoRegistro, and it can also raise
	 * ExceptionArchivos.
	 */
	public String exportar(String ruc, String periodo, String codLibro, String orden, String codTipoComprobante,
			String serie, String numeroComprobante, String FechaEmi, String fechaVenci, String codMoneda, String indMigraInco,
			String codEstado, String fechaDesdeSes, String fechaHastaSes, String car) throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos;

	/**
	 * Keyed only by ruc and periodo; like exportar, it also declares ExceptionArchivos.
	 */
	public String exportarValidarPreliminaRCE(String ruc, String periodo)throws ExceptionBD, ExceptionSinPermiso, ExceptionArchivos;
	
	/**
	 * Single-record form; agregarCPMasivo takes a list with the same pcname argument.
	 */
	public boolean agregarCP(CompLibroRCE comprobante, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;
	
	// INSERTA MASIVO O BORRA REGISTROS DE LA TABLA COMPLIBRO |COMPLIBROCASIL
	public boolean agregarCPMasivo(List<CompLibroRCE> comprobantes, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Takes the PresenLibroRCE list type that IPresenLibroRCEDAO.agregarMasivo also takes.
	 */
	public boolean agregarCPMasivoPresenLibroRCE(List<PresenLibroRCE> presenLibroRCE, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Single-record form of editarCPMasivo.
	 */
	public boolean editarCP(CompLibroRCE comprobante, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	public boolean editarCPMasivo(List<CompLibroRCE> comprobantes, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Five-part key: ruc, periodo, codEstado, car and codTipoRegistro, plus pcname.
	 */
	public boolean eliminarCpPorCar(String ruc, String periodo, String codEstado, String car, String codTipoRegistro, String pcname)  throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Same key as eliminarCpPorCar without car, so it covers every car of that estado and register
	 * type.
	 */
	public boolean eliminarMasivo(String ruc, String periodo, String codEstado, String codTipoRegis, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Mirrors eliminarCpPorCar argument for argument, for modified-document rows.
	 */
	public boolean eliminarDocModporCar(String ruc, String periodo, String codEstado, String car, String codTipoRegistro, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Mirrors eliminarMasivo, for modified-document rows.
	 */
	public boolean eliminarDocModMasivo(String ruc, String periodo, String codEstado, String codTipoRegis, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	public boolean agregarDocModMasivo(List<DocuModLibRCE> documento, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Single form; agregarCabRegLbroMasivo takes a list.
	 */
	public boolean agregarCabRegLbro(CabRegLbroRCE cabecera, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	public boolean agregarCabRegLbroMasivo(List<CabRegLbroRCE> cabecera, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Same parameter types as update, a CabRegLbroRCE plus pcname.
	 */
	public boolean editarCabRegLbro( CabRegLbroRCE cabecera, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * A read that still takes pcname, alongside the ruc, periodo, codLibro and car key.
	 */
	public CabRegLbroRCE obtenerCabRegLbro(String ruc, String periodo, String codLibro, String car, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Uses the same key and pcname as obtenerCabRegLbro.
	 */
	public boolean eliminarCabRegLbro(String ruc, String periodo, String codLibro, String car, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Keyed only by ruc, without period or book.
	 */
	public boolean eliminarCabRegLbroMigra(String ruc) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Keyed only by ruc.
	 */
	public boolean eliminarTodoCOMPLIBRO(String ruc) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Count counterpart of buscar; see that method for the matching argument order.
	 */
	public Integer totalRegistros(String ruc, String periodo, String codLibro, String car, String numeroComprobante, 
			String tipoComprobante, String serie, String fechaEmision, String fechaVencimiento, 
			String codMoneda, String codTipoRegistro, String indMigraInconsis, String codEstado,  String fechaDesde, String fechaHasta) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * 
	 * @param ruc ruc del usuario en consulta.
	 * @param periodo periodo el cual se realizara la consulta.
	 * @param codLibro codigo del libro en consulta.
	 * @param usuario usuario que realiza la consulta.
	 * @return lista con el consolidado resumen por tipo de documento.
	 * @throws Exception
	 */
	List<CompLibroRCE> consolidadoResumenPorTipoCDP(String ruc, String periodo, String codLibro, String usuario) throws Exception;
	
	/**
	 * Builds the record from separate key Strings rather than from a bean.
	 */
	public boolean insertar(String ruc, String periodo, String codLibro, String car, String codTipoRegis, String codEstado, String pcName) throws ExceptionBD,  ExceptionSinPermiso ;
	
	/**
	 * Same parameter types as editarCabRegLbro.
	 */
	public boolean update(CabRegLbroRCE cabRegLbroRCE, String pcName) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Single modified-document insert; agregarDocModMasivo takes a list.
	 */
	public boolean agregar(DocuModLibRCE docu, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Single modified-document edit matching agregar.
	 */
	public boolean editar(DocuModLibRCE docu, String pcname) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * 
	 * @param ruc ruc del usuario en consulta.
	 * @param periodo periodo el cual se realizara la consulta.
	 * @param codLibro codigo del libro en consulta.
	 * @param cantDetall cantidad de detalle.
	 * @return resumen de inconsistencias de los comprobantes.
	 * @throws ExceptionBD
	 * @throws ExceptionSinPermiso
	 */
	CompLibroRCE resumenInconsistenciasComprobantes(String ruc, String periodo, String codLibro, Integer cantDetall) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Takes both codEstado and estadoPrelim, and both fecEmisionDesde and fechaEmisionDesde, all
	 * as Strings, so a value in the wrong position still compiles.
	 */
	public String exportarTotalesDetallePreliRCE(String ruc, String periodo, String codEstado, String tipoArchivo, String fechaVencimiento,
			String orden, String codTipoComprobante, String codMoneda, String fecEmisionDesde,
			String estadoPrelim, String numeroComprobate, String indMigraInconsis,
			String fechaEmisionDesde, String fechaEmiHasta) throws Exception ;
	
	/**
	 * Returns void and declares SQLException alongside ExceptionBD.
	 */
	public void updateProByNumInconsisPreliminar(String ruc, String periodo, List<CompLibroRCE> compLibroRCEBean)
			throws ExceptionBD, SQLException;
	
	/**
	 * Single form; insertarMasivoCasillaCP takes a list.
	 */
	public boolean insertarCasillaCP(CompLibroCasillaRCE compLibroCasillaRCE, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;
	
	public boolean insertarMasivoCasillaCP( List<CompLibroCasillaRCE> comprobantes, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Keyed by ruc, periodo, codLibro, car and codregistro, plus pcname.
	 */
	public boolean eliminarCasillaCP(String ruc, String periodo, String codLibro, String car, String codregistro, String pcname)  throws ExceptionBD, ExceptionSinPermiso ;

	/**
	 * Keyed only by ruc.
	 */
	public boolean eliminarTodoCasillaCP(String ruc)  throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * The three updateCodTipoRegis methods share one argument list, so the same five values can be
	 * passed to each of them.
	 */
	public boolean updateCodTipoRegisCompLibro(String ruc, String periodo, String codEstado, String car, String codTipoRegis) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Same arguments as updateCodTipoRegisCompLibro.
	 */
	public boolean updateCodTipoRegisCompLibroCasilla(String ruc, String periodo, String codEstado, String car, String codTipoRegis) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Same arguments as updateCodTipoRegisCompLibro.
	 */
	public boolean updateCodTipoRegisDocumodLib(String ruc, String periodo, String codEstado, String car, String codTipoRegis) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Keyed only by ruc and periodo.
	 */
	public boolean updateIndCotenidoCasillaProp(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;

	/**
	 * Keyed only by ruc, like eliminarTodoCOMPLIBRO.
	 */
	public boolean eliminarTodoDOCUMODLIB(String ruc) throws ExceptionBD, ExceptionSinPermiso;
	
	/**
	 * Returns void and is keyed by ruc and periodo.
	 */
	public void eliminarComprobantesLibrosMasivo2(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;

}
