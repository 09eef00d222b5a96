/*
 * Serializable Lombok value object holding eight strings and one BigDecimal; @Data generates
 * accessors, equals, hashCode and toString over all nine fields, and @Builder gives the
 * construction path.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CasillaListAuxRCE implements Serializable {

	/**
	 * Changing the field set without changing this id can break reading previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -6028115924939252171L;

	private String num_ruc;
	private String per_peri_tributa;
	private String num_casilla;
	private String num_casilla_aux;
	private BigDecimal val_casilla_aux;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Package-private, so outside code builds through the builder; Lombok's build() calls this
	 * constructor in field-declaration order, so parameter order must match.
	 */
	CasillaListAuxRCE(String num_ruc,String per_peri_tributa,String num_casilla,String num_casilla_aux,BigDecimal val_casilla_aux,
	      String cod_usuregis,String cod_usumodif,String fec_regis,String fec_modif) {
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.num_casilla = num_casilla;
		this.num_casilla_aux = num_casilla_aux;
		this.val_casilla_aux = val_casilla_aux;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	
}
