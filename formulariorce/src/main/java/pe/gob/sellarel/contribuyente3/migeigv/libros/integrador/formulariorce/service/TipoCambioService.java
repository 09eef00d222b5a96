/*
 * Declares paired operations for two variants, MN and ME. Each variant has an individual lookup
 * and save, a list query, a list export and a guardar method that takes a
 * TipoCambioMasivoPropuesta. The list type returned by tipoCambioMasivoMN and tipoCambioMasivoME
 * is the one the export methods and importarTipoCambio accept. The ImportarTipoCambio returned by
 * importarTipoCambio is the type exportarReporteInconsistenciasTC takes, so an import result can
 * go straight into that report. All methods declare throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ImportarTipoCambio;

public interface TipoCambioService {

	TipoCambioIndividualPropuestaMN tipoCambioIndividual(String ruc, String anioMesPeriodo, String tCP, String indicador)
			throws Exception;
	
	boolean guardarPropuestaIndividualMN(String ruc,String anioMesPeriodo, TipoCambioIndividualPropuestaMN tipoCambioIndividualMN, String user) throws Exception;

	List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoMN(String ruc, String anioMesPeriodo, String tCP) throws Exception;

	void exportarTipoCambioMasivoMN(List<ListaTipoCambioResponse.ListTipoCambioMasivos> riActiveTipoReponse) throws Exception;

	/**
	 * Takes a list of nested TipoCambioMasivoPropuesta items and returns a boolean, whereas both
	 * guardarTipoCambioMasivo methods take the whole TipoCambioMasivoPropuesta and return a
	 * String.
	 */
	boolean agregarTipoCambioMasivoMN(String ruc, String anioMesPeriodo,List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos > listaTipoC) throws Exception;

	/**
	 * Takes, next to the File, a list of the same type that tipoCambioMasivoMN and
	 * tipoCambioMasivoME return.
	 */
	ImportarTipoCambio importarTipoCambio(File archivo, List<ListaTipoCambioResponse.ListTipoCambioMasivos> list) throws Exception;

	void exportarTipoCambioMasivoME(List<ListaTipoCambioResponse.ListTipoCambioMasivos> riActiveTipoReponse) throws Exception;

	String guardarTipoCambioMasivoME(String ruc, String anioMesPeriodo, TipoCambioMasivoPropuesta tipoCambioMasivoMN) throws Exception;

	List<ListaTipoCambioResponse.ListTipoCambioMasivos> tipoCambioMasivoME(String ruc, String anioMesPeriodo, String tCP) throws Exception;

	void exportarReporteInconsistenciasTC(ImportarTipoCambio tipoCambio) throws Exception;

	boolean guardarPropuestaIndividualME(String ruc, String anioMesPeriodo, TipoCambioIndividualPropuestaMN tipoCambioIndividual, String usuario) throws Exception;

	String guardarTipoCambioMasivoMN(String ruc, String anioMesPeriodo, TipoCambioMasivoPropuesta tipoCambioMasivoMN) throws Exception;
	
	
}
