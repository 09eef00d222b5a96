package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Fila de la tabla CORRPROCESO de la base RCE (correlativo de tickets por RUC, a&ntilde;o y tipo).
 */
@Builder
@Getter
@Setter
public class CorrProcesoRCE implements Serializable {
	private static final long serialVersionUID = 1L;
	private String num_ruc;
	private String num_anio;
	private String cod_tipo_correl;
	private String fec_ticket;
	/**
	 * Builder fields left unset stay null; num_correl is an Integer, so unboxing it without a
	 * check throws NullPointerException.
	 */
	private Integer num_correl;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
}
