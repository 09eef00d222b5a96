/*
 * Declares storage for personalized ticket records (PersonTicketRCE): delete by ruc and periodo,
 * insert and update from a bean, and lookups of a specific or latest ticket. Every method declares
 * only ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;

public interface IPersonalizadoTicketRCEDAO {

	public void eliminar(final String ruc, final String periodo) throws ExceptionBD ;
	
	public Integer insertar(PersonTicketRCE personalizado, String pcname) throws ExceptionBD ;
	
	public Integer actualizar(PersonTicketRCE personalizado, String pcname) throws ExceptionBD ;

	/**
	 * codLibro is an int here, while the other DAOs pass it as String.
	 */
	public PersonTicketRCE obtenerPersonalizadoTicket(String ruc, int codLibro, String ticket) throws ExceptionBD ;

	/**
	 * Narrows the lookup by book, load type and an EnumResultadoCarga value; ruc comes last in the
	 * argument list.
	 */
	public PersonTicketRCE obtenerUltimoTicketPorResultadoCarga(int codLibro, int codTipoCarga, EnumResultadoCarga enumResultadoCarga,
			String ruc) throws ExceptionBD ;
	
	/**
	 * Parameters are final; it takes an operation type code instead of a result enum.
	 */
	public PersonTicketRCE obtenerUltimoPersonTicketGenerado(final int codLibro, final int codTipoOperacion, final String ruc) throws ExceptionBD; 

	/**
	 * Keyed only by ruc and returns the value as a String.
	 */
	public String obtenerUltimaFechaBase(String ruc) throws ExceptionBD;
	
}
