package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Fila de la tabla COMPLIBROCASILLA de la base RCE (casillas de cada comprobante del registro).
 */
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CompLibroCasillaRCE implements Serializable {
	/**
	 * The all-args constructor takes the fields in declaration order, and nearly all are String,
	 * so reordering fields silently swaps arguments at existing call sites.
	 */
	private static final long serialVersionUID = 1L;
	private String num_ruc;
	private String cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String per_peri_tributa;
	private String cod_car;
	private String num_casilla;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
}
