/*
 * Declares data access for PropComp records and related DTOs. All but two methods take a
 * caller-supplied java.sql.Connection, usually as the last argument and sometimes the first, and
 * report failures as ExceptionBD; some also declare ExceptionSinPermiso. exportarIncluidoQuery and
 * exportarCPVentasIncluido take no Connection and declare no checked exception. They return a
 * String from the same filter parameters that totalRegistrosIncluido, listaIncluido and
 * exportarIncluido accept. Each method with a Compara suffix has the same signature as its
 * unsuffixed partner.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IPropuestaComprobanteDAO {
	public boolean eliminarPorPeriodo(String numRuc, String periodo, Connection cn) throws ExceptionBD, ExceptionSinPermiso;
	public void insertarIncluido(PropComp itemComprobante, Connection con) throws ExceptionBD, ExceptionSinPermiso ;
	public void insertarMasivoIncluido(List<PropComp> listItemComprobante, Connection con) throws ExceptionBD, ExceptionSinPermiso ;
	public void actualizarIncluido(PropComp itemComprobante, Connection con) throws ExceptionBD, ExceptionSinPermiso;
	public void eliminarIncluido(EliminarComprobanteRequest itemComprobante, Connection con) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Takes the same eleven String filters, in the same order, as listaIncluido and
	 * exportarIncluido. A caller that pairs a count with a list should pass identical values to
	 * both. This method also declares ExceptionSinPermiso, which the other two do not.
	 */
	public Integer totalRegistrosIncluido(String periodo, String ruc, String tipoOperacion, String codCAR, String codCreditoFiscal, String numCorreDH, 
            						String numDocPersona, String estado, String operador, String nroComprobante, String tipoCDP, Connection cn) throws ExceptionBD, ExceptionSinPermiso;
	/**
	 * Adds int bounds inicio and fin after the eleven filters and declares only ExceptionBD, so a
	 * caller handling both this and totalRegistrosIncluido must still catch ExceptionSinPermiso
	 * for the count.
	 */
	public List<PropComp> listaIncluido(String periodo, String ruc, String tipoOperacion, String codCAR, String codCreditoFiscal, String numCorreDH, 
			                                   String numDocPersona, String estado,String operador, String nroComprobante, String tipoCDP,
			                                   int inicio, int fin, Connection cn) throws ExceptionBD;
	public List<PropComp> exportarIncluido(String periodo, String ruc, String tipoOperacion, String codCAR, String codCreditoFiscal, String numCorreDH, 
            								String numDocPersona, String estado,String operador, String nroComprobante, String tipoCDP, Connection cn) throws ExceptionBD;
	/**
	 * Has the filter parameters of exportarIncluido but no Connection and no checked exception, so
	 * it needs no open connection and returns a String instead of PropComp rows.
	 */
	public String exportarIncluidoQuery(String periodo, String ruc, String tipoOperacion, String codCAR, String codCreditoFiscal, String numCorreDH, 
            								String numDocPersona, String estado,String operador, String nroComprobante, String tipoCDP) ;
	public List<PropComp> consolidadoResumenPorTipoCDP(String periodo, String ruc, Connection cn) throws ExceptionBD ;
	public List<CompMasivoPropuesta> listaComplementoMasivoIncluido(String periodo, String ruc, String codLibro, Connection cn) throws ExceptionBD ;
	/**
	 * Takes periodo and ruc with a list of CompMasivoPropuesta, the element type
	 * listaComplementoMasivoIncluido returns, so a list read from that method can be passed back
	 * here. It returns nothing, so the caller gets no count of affected rows.
	 */
	public void actualizarComplementoMasivoIncluido(String periodo, String ruc , List<CompMasivoPropuesta> listComplementoMasivo, Connection cn) throws ExceptionBD ;
	public void actualizarComplementoIndividualIncluido(String periodo, String ruc , CompIndividualPropuesta comprobanteIndividualPropuesta, Connection cn) throws ExceptionBD ;
	public List<PropComp> obtenerListadoPropuestaComprobante(Connection con, String codigo, Integer codLibro)throws ExceptionBD;
	public List<DescargarCar> listaPropuestaDescargaCar(Connection con, String periodo, Integer codLibro) throws ExceptionBD;
	/**
	 * Takes a list of codCAR strings with no periodo or ruc, while listaIncluidoXCodCAR and
	 * propCompPorCodCAR take one codCAR together with periodo and ruc.
	 */
	public List<PropComp> obtenerListadoPropComprXCodCar(Connection con, List<String> codigoCar) throws ExceptionBD;
	public List<PropComp> listaIncluidoXCodCAR(String periodo, String ruc, String codCAR, Connection cn) throws ExceptionBD;
	public PropComp propCompPorCodCAR(String periodo, String ruc, String codCAR, Connection cn) throws ExceptionBD;
	/**
	 * Both variants take the same codigo and Connection. This one returns a Boolean, while
	 * eliminarComprobantesPropMasivo2 returns nothing.
	 */
	public Boolean eliminarComprobantesPropMasivo(String codigo,Connection con) throws ExceptionBD;
	public void eliminarComprobantesPropMasivo2(String codigo,Connection con) throws ExceptionBD;
	public Boolean eliminaDocuModProp(String codCar, String periodo, String codl, Connection con) throws ExceptionBD;
	public List<PropComp> propCompSinMtoTipoCambio(String periodo, String ruc, String codLibro, String codCAR, Connection cn) throws ExceptionBD ;
	public List<PropComp> listaPropuestaInconsistencia115(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public List<PropComp> listaPropuestaInconsistencia103(String periodo, String ruc, Connection cn) throws ExceptionBD;
	/**
	 * The 105 and 108 checks return one Integer or BigDecimal value, while the 103 and 115 checks
	 * return lists of PropComp, all keyed by periodo and ruc.
	 */
	public Integer diferenciaPropuestaInconsistencia105(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public BigDecimal diferenciaPropuestaInconsistencia108(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public List<PropComp> listaPropuestaInconsistencia115Compara(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public List<PropComp> listaPropuestaInconsistencia103Compara(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public Integer diferenciaPropuestaInconsistencia105Compara(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public BigDecimal diferenciaPropuestaInconsistencia108Compara(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public boolean verificarExistePropuestaModificada(String periodo, String ruc, Connection cn) throws ExceptionBD;
	public boolean verificarExistePropuesta(String periodo, Connection cn) throws ExceptionBD;
	
	public Integer contarLineasArchivoTXT(Connection cn) throws ExceptionBD;
	/**
	 * Takes tipoOperacion as a primitive int here, while the filter methods above take it as a
	 * String.
	 */
	public String totalesComprobantes(Connection cn, int tipoOperacion)throws ExceptionBD;
	
	/**
	 * Takes the same eleven String filters as exportarIncluidoQuery and, like it, has no
	 * Connection and no checked exception.
	 */
	public String exportarCPVentasIncluido(String periodo, String ruc, String tipoOperacion, String codCAR, String codCreditoFiscal, String numCorreDH, 
            String numDocPersona, String estado,String operador, String nroComprobante, String tipoCDP);
}
