/*
 * Serializable holder for a modified-document record, shaped like DocuModCompAjustRCE but also
 * carrying per_peri_tributa and cod_tipo_regist; Lombok generates its builder and accessors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder @Getter @Setter
public class DocuModLibRCE implements Serializable {

	/**
	 * Changing this fixed value breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -6482579112829078233L;

	private String num_ruc;
	private String per_peri_tributa;
	private String cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_car;
	/**
	 * A boxed Integer, so a builder that never sets it leaves null, not 0.
	 */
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
