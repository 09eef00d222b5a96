/*
 * Contract for box (casilla) details of the registers. It lists periods that have boxes and
 * returns preliminary and inconsistency detail per box. It handles declared and calculated box
 * values for proposals and preliminaries, migrates box rows from string arrays and recalculates
 * final proposals. It exports details either directly or through a returned Ticket. Proposal
 * methods work on CasillaListRCE and PropCompAct, their preliminary counterparts on CasPropDetRCE
 * and CompLibroRCE, so several operations come in such pairs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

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

    ListaPeriodosCasillasResponse consultarPeriodosCasillas(String numRUC, String tipLibro, String estado) throws Exception;

    DetallePreliminarCasillaResponse detallePreliminarCasilla(String numRUC, String tipLibro, String nomCasilla) throws Exception;

    /**
     * The general detail returns a list, while the per-box variant below returns a single response
     * for one box name.
     */
    List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRUC, String anioPeriodo, String indActivacion) throws Exception;

    DetalleInconsistenciaCasillaResponse detalleInconsistenciaCasilla(String numRUC, String anioPeriodo, String nomCasilla, String indActivacion) throws Exception;

    /**
     * Takes a box list for the given proposal and returns a list of the same type.
     */
    List<CasillaListRCE> CasillaDeclaradaPropuesta(String numRUC, PropCompAct propuest, List<CasillaListRCE> listCasillas) throws Exception;

    /**
     * Returns nothing, so any calculated boxes can only take effect through the list passed in or
     * through other state.
     */
    void agregarCasillasCalculadas(String numRUC, List<CasillaListRCE> casillas, String tipLibro, String anioPeriodo) throws Exception;

    void agregarCasillasCalculadasPreliminar(String numRUC, List<CasPropDetRCE> casPropuesta, String perPago, String indPropuesta) throws Exception;

    List<CasPropDetRCE> CasillaDeclaradaPreliminar(String numRUC, CompLibroRCE compLibroRCE, List<CasPropDetRCE> listCasillas) throws Exception;

    /**
     * The migration methods take raw rows as String arrays and report the outcome as a boolean.
     */
    boolean migrarCasillaPropuesta(List<String[]> registros) throws Exception;

    boolean migrarCasillasComprobantes(List<String[]> registros) throws Exception;

    /**
     * The export methods without Ticket in their name return nothing, while the Ticket variants
     * hand a Ticket back to the caller.
     */
    void exportarDetCasilla(int tipo, String anioPeriodo, String nomCasilla) throws Exception;

    void exportarDetalleCasillaVistaComparada(String numRUC, String anioPeriodo, String nomCasilla, String tipLibro) throws Exception;

    Ticket exportarDetalleCasillaVistaComparadaTicket(String numRUC, String anioPeriodo, String nomCasilla, int tipo) throws Exception;

    Ticket exportarDetalleInconsistenciasPorCasillaTicket(String numRUC, String anioPeriodo, String nomCasilla, int tipo) throws Exception;

    /**
     * Takes the period before the RUC, the reverse of the Ticket variant above. Both are Strings,
     * so swapped arguments still compile.
     */
    void exportarDetalleInconsistenciasPorCasilla(String anioPeriodo, String numRUC, String nomCasilla, int tipo) throws Exception;

    /**
     * Each actualiza method takes the RCE amount as a BigDecimal together with the box name and
     * returns an inconsistency record. The record type differs between proposal and preliminary,
     * and between period and list.
     */
    CasillaIncon actualizaPeriodoInconsistenciasPropuesta(BigDecimal importeRCE, String nomCasilla, PropCompAct propCompActComp, String tipLibro) throws Exception;

    CasillaInconsLibro actualizaPeriodoInconsistenciasPreliminar(BigDecimal importeRCE, String nomCasilla, CompLibroRCE compLibroRCE) throws Exception;

    CasillaListInconsistRCE actualizaListaInconsistenciasPropuesta(BigDecimal importeRCE, String nomCasilla, PropCompAct propCompActComp, String perPago) throws Exception;

    CasProIncRCE actualizaListaInconsistenciasPreliminar(BigDecimal importeRCE, String nomCasilla, CompLibroRCE compLibroRCE) throws Exception;

    List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String numRUC, String perPago, String tipoOpcion) throws Exception;

    /**
     * Both calculation methods return nothing, so their results can only appear in the list passed
     * in or in other state.
     */
    void calculoPropuestaFinal(List<CasillaListRCE> listCasillas) throws Exception;

    void calculoPropuestaFinalPreliminar(List<CasPropDetRCE> listCasillas) throws Exception;

    void exportarDetalleInconsistenciasLibro(int tipo, String perPago, String tipLibro) throws Exception;

    /**
     * Like the non-Ticket variant above, the period comes before the RUC.
     */
    void exportarDetalleInconsistenciasPorCasillaDDJJ(String perPago, String numRUC, String nomCasilla, int tipo) throws Exception;
}
