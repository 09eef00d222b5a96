/*
 * Serializable data holder whose Lombok annotations generate a builder, getters and setters;
 * instances are built through builder(), because the only constructor Lombok generates here is
 * package-private.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder @Getter @Setter
public class DocuModCompAjustRCE implements Serializable {
	
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private String num_ajus_post;
	private String num_ruc; 
	private String cod_libro;
	private String ind_tipo_ajuste_posterior;
	private String cod_car;
	private Integer num_docu_mod; 
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	private String cod_usuregis; 
	private String fec_regis; 
	private String cod_usumodif;
	private String fec_modif;

}
