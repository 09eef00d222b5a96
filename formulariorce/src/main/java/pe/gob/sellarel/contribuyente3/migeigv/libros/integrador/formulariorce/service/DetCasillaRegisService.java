/*
 * Declares casilla operations. Queries are keyed by ruc, casilla and usuario. Parallel method
 * pairs exist, one taking PropCompAct or CasillaListRCE input and one taking CompLibroRCE or
 * CasPropDetRCE input. Migrations are fed with String[] rows, and exports either return a Ticket
 * or return void. Every method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

public interface DetCasillaRegisService {

	ListaPeriodosCasillasResponse consultarPeriodosCasillas(String ruc, String casilla, String usuario) throws Exception;

	DetallePreliminarCasillaResponse detallePreliminarCasilla(String ruc, String casilla, String usuario)
			throws Exception;

	List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String ruc, String casilla,
			String usuario) throws Exception;

	DetalleInconsistenciaCasillaResponse detalleInconsistenciaCasilla(String ruc, String casilla, String tipo,
			String usuario) throws Exception;

	/**
	 * Takes a list of CasillaListRCE and returns a list of the same type. Whether the result is
	 * the argument or a new list is up to the implementation, so callers should use the returned
	 * value.
	 */
	List<CasillaListRCE> CasillaDeclaradaPropuesta(String ruc, PropCompAct propCasilla,
			List<CasillaListRCE> casillaListRCE) throws Exception;

	/**
	 * Returns void, so any change it makes reaches the caller only through the list it is given or
	 * through state outside the call.
	 */
	void agregarCasillasCalculadas(String ruc, List<CasillaListRCE> casillasPropuestas, String caracteristica,
			String usuario) throws Exception;

	/**
	 * This is the counterpart of agregarCasillasCalculadas for CasPropDetRCE rows instead of
	 * CasillaListRCE, and the same void-return rule applies.
	 */
	void agregarCasillasCalculadasPreliminar(String ruc, List<CasPropDetRCE> casillasPreliminares,
			String caracteristica, String usuario) throws Exception;

	List<CasPropDetRCE> CasillaDeclaradaPreliminar(String ruc, CompLibroRCE compLibro,
			List<CasPropDetRCE> casPropDetRCE) throws Exception;

	/**
	 * Both migration methods take each row as a String[], and the meaning of each array position
	 * is fixed by the implementation. The boolean result and the declared exception are the only
	 * outcome signals.
	 */
	boolean migrarCasillaPropuesta(List<String[]> lista) throws Exception;

	boolean migrarCasillasComprobantes(List<String[]> datos) throws Exception;

	void exportarDetCasilla(int formato, String ruc, String periodo) throws Exception;

	void exportarDetalleCasillaVistaComparada(String ruc, String codigo, String caracteristica, String usuario)
			throws Exception;

	/**
	 * The ...Ticket export variants take an int tipoExportacion and return a Ticket. By contrast,
	 * exportarDetalleCasillaVistaComparada takes a usuario instead and returns void.
	 */
	Ticket exportarDetalleCasillaVistaComparadaTicket(String ruc, String codigo, String caracteristica,
			int tipoExportacion) throws Exception;

	Ticket exportarDetalleInconsistenciasPorCasillaTicket(String ruc, String codigo, String caracteristica,
			int tipoExportacion) throws Exception;

	void exportarDetalleInconsistenciasPorCasilla(String ruc, String codigo, String caracteristica, int tipoExportacion)
			throws Exception;

	/**
	 * The four actualiza... methods all take a BigDecimal casillaRci and a second String. The
	 * Propuesta pair takes a PropCompAct plus an extra inconsistencia string, the Preliminar pair
	 * takes a CompLibroRCE, and each of the four returns a different entity type.
	 */
	CasillaIncon actualizaPeriodoInconsistenciasPropuesta(BigDecimal casillaRci, String codigo, PropCompAct casilla,
			String inconsistencia) throws Exception;

	CasillaInconsLibro actualizaPeriodoInconsistenciasPreliminar(BigDecimal casillaRci, String codigo,
			CompLibroRCE casilla) throws Exception;

	CasillaListInconsistRCE actualizaListaInconsistenciasPropuesta(BigDecimal casillaRci, String codigo,
			PropCompAct casilla, String inconsistencia) throws Exception;

	CasProIncRCE actualizaListaInconsistenciasPreliminar(BigDecimal casillaRci, String inconsistencia,
			CompLibroRCE casilla) throws Exception;

	List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String ruc, String caracteristica,
			String usuario) throws Exception;
	
	/**
	 * Like calculoPropuestaFinalPreliminar, this method takes only a list and returns void, so any
	 * result is visible only through the list's elements or other shared state.
	 */
	void calculoPropuestaFinal(List<CasillaListRCE> listaCasillaListRCE)  throws Exception;
	
	void calculoPropuestaFinalPreliminar(List<CasPropDetRCE> listaCasPropDetRCE)  throws Exception;
	
	void exportarDetalleInconsistenciasLibro(int tipo, String ruc, String caracteristica)  throws Exception;

	void exportarDetalleInconsistenciasPorCasillaDDJJ(String ruc, String codigo, String caracteristica, int tipoExportacion)
			throws Exception;

}
