/*
 * Carries a summary type's code and description keyed by book, taxpayer and period, plus audit
 * fields, with no amounts.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResCompRCE implements Serializable {
	/**
	 * Unlike its totals counterpart, this uses a fixed version of 1.
	 */
	private static final long serialVersionUID = 1L;
	private String cod_libro;
	private String cod_tipo_resumen;
	private String des_tipo_resumen;
	private String num_ruc;
	private String per_periodo_trib;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
}
