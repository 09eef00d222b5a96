/*
 * Serializable holder of twelve String fields with a Lombok builder, getters and setters. With
 * @Builder and no other constructor, Lombok generates only an all-argument constructor, which the
 * builder uses.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class CasillaComprobantesRCE implements Serializable {
	private static final long serialVersionUID = 108809034278885736L;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_prop_casilla;
	private String des_prop_casilla;
	private String ind_contenido;
	private String des_contenido;
	private String cod_moneda_cont;
	private String cod_estado;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * fec_regis and fec_modif are plain strings, so no format is checked when they are set.
	 */
	private String fec_regis;
	private String fec_modif;
}
