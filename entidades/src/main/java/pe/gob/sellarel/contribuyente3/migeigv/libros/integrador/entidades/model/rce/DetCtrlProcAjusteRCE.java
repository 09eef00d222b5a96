package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Fila de la tabla DETCTRLPROCAJUSTE de la base RCE (fases del control de proceso de ajustes).
 */
@Builder
@Getter
@Setter
public class DetCtrlProcAjusteRCE implements Serializable {
	private static final long serialVersionUID = 1L;
	private String num_ruc;
	private String per_periodo_tribu;
	private String cod_libro;
	/**
	 * num_fase, cod_fase and cod_estado are Integer and stay null when the builder does not set
	 * them, so check before unboxing.
	 */
	private Integer num_fase;
	private Integer cod_fase;
	private String fec_fase;
	private Integer cod_estado;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
}
