/*
 * Serializable holder of string fields with a Lombok builder, getters and setters. Lombok names
 * the accessors from the field names as they stand, so num_ruc is read with getNum_ruc().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class CasillaComdcpAct implements Serializable {
	private static final long serialVersionUID = 1L;

	private String num_ruc;
	private String per_peri_tributa;
	private String cod_car;
	private String num_casilla;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	

}
