/*
 * Holds one ticket record as a serializable bean: a ticket number, process and subprocess codes,
 * fragment and delta bounds, a load flag, and registration and modification audit fields. Lombok
 * generates the getters, setters and a builder, so instances are usually built with
 * PersonTicketRCE.builder(). Dates are kept as plain strings, and any field left unset stays null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Class PersonTicketRCE - Ticket de persona.
 */
@Getter
@Setter
@Builder
public class PersonTicketRCE implements Serializable {

	/**
	 * The fixed version id lets serialized instances still deserialize after a recompile. Changing
	 * it makes streams written earlier fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8927314239316050303L;
	
	/**
	 * NUM_TICKET
	 * */
	private String num_ticket;
	
	/**
	 * cod_proceso.
	 * */
	private Integer cod_proceso;
	
	/**
	 * cod_subproceso.
	 * */
	private Integer cod_subproceso;
	
	/**
	 * ind_tipo_delta.
	 * */
	private String ind_tipo_delta;
	
	/**
	 * num_fragmento_base.
	 * */
	private Integer num_fragmento_base;
	
	/**
	 * num_fragmento_final.
	 * */
	private Integer num_fragmento_final;
	
	/**
	 * fec_delta_base.
	 * */
	private String fec_delta_base;
	
	/**
	 * fec_delta_final.
	 * */
	private String fec_delta_final;
	
	/**
	 * ind_cargado_ok.
	 * */
	private String ind_cargado_ok;
	
	/**
	 * cod_usuregis.
	 * */
	private String cod_usuregis;
	
	/**
	 * fec_regis.
	 * */
	private String fec_regis;
	
	/**
	 * cod_usumodif.
	 * */
	private String cod_usumodif;
	
	/**
	 * fec_modif.
	 * */
	private String fec_modif;

}
