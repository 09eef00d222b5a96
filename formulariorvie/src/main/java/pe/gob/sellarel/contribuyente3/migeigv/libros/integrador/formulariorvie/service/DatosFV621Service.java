/*
 * Contract for form 621 data. A search by RUC and description returns a Datos621Response, and
 * three registrar methods store values taken from such a response and report success as a boolean.
 * migrarDatosFV621 loads raw rows given as string arrays.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;

public interface DatosFV621Service {

	Datos621Response busqueda(String numRuc,String descripcion) throws Exception;
	
	/**
	 * Unlike the other two registrar methods, this one takes a period type instead of a RUC.
	 */
	boolean registrarFactProrrata(String tipoPeriodo,String periodo,Datos621Response tab4) throws Exception;
	
	boolean registrarValorRCF(String numRuc,String numPeriodo,Datos621Response tab4) throws Exception;
    
	boolean registrarValorCFE(String numRuc,String numPeriodo,Datos621Response tab4) throws Exception;
    
    boolean migrarDatosFV621(List<String[]> listaDatos) throws Exception;
}
