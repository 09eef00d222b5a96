/*
 * Serializable record of one inconsistency amount tied to a casilla, created through the Lombok
 * builder and read or changed through generated getters and setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class CasillaInconsLibro implements Serializable{	
	private static final long serialVersionUID = 1L;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_car;
	private String cod_libro;
	private String cod_tipo_regist;
	private String cod_inconsis;
	private String num_ajuste_posterior;
	private String num_casilla;
	/**
	 * Kept as BigDecimal so decimal amounts avoid binary floating-point rounding.
	 */
	private BigDecimal mto_val_inconsis;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
}
