/*
 * Contract for a taxpayer's Datos621Response in a period: one lookup, three registrations that
 * each take the whole response, and migration from raw String rows.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;

public interface DatosFV621Service {

	Datos621Response busqueda(String numRuc, String perTributario) throws Exception;

	/**
	 * Takes taxpayer and user but no period argument, beside the full Datos621Response.
	 */
	boolean registrarFactProrrata(String numRuc, String usuario,Datos621Response datos) throws Exception;

	boolean registrarValorRCF(String numRuc, String usuario, Datos621Response datos) throws Exception;

	boolean registrarValorCFE(String numRuc, String usuario, Datos621Response datos) throws Exception;

	boolean migrarDatosFV621(List<String[]> datosFV621) throws Exception;

}
