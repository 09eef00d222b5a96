/*
 * Declares storage for per-file load records of personalized files (PersonCargaRCE) keyed by ruc
 * and periodo, with lookups by status code, file name, fragment type and ticket. Every method
 * declares only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IPersonalizadoCargaRCEDAO {

	/**
	 * Receives only ruc and periodo and returns void.
	 */
	public void eliminar(final String ruc, final String periodo) throws ExceptionBD ;
	
	/**
	 * Returns an Integer rather than a boolean.
	 */
	public Integer insertar(PersonCargaRCE personalizado, String pcname) throws ExceptionBD ;
	
	public PersonCargaRCE obtenerPersonalizadoCarga(String ruc, String periodo, String codEstado, String nombreArchivo) throws ExceptionBD ;

	/**
	 * Takes the whole PersonCargaRCE bean instead of key fields, so the key is read from the bean.
	 */
	public Integer editaIndicadorEtapaDescarga(PersonCargaRCE personalizado, String pcName) throws ExceptionBD ;
	
	/**
	 * Same shape as editaIndicadorEtapaDescarga: bean plus pcname, returning Integer.
	 */
	public Integer editaIndicadorEtapaCarga(PersonCargaRCE personalizado, String pcname) throws ExceptionBD ;
	
	/**
	 * Overloaded: this form filters by codEstado, the other by fragment type and ticket.
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(String ruc, String periodo, String codEstado) throws ExceptionBD ;

	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(final String ruc, final String periodo,
			EnumTipoFragmento enumTipoFragmento, final String ticket) throws ExceptionBD;
	
	/**
	 * Takes ruc, periodo and ticket and returns an Integer.
	 */
	public Integer obtenerNumeroFragmentoMaximoTicket(final String ruc, final String periodo, final String ticket) throws ExceptionBD;
	
}
