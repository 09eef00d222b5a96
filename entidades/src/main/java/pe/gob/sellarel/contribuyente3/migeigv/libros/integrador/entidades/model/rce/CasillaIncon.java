package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Fila de la tabla CASILLAINCON (inconsistencia de un comprobante asignada a una casilla).
 */
@Builder
@Getter
@Setter
public class CasillaIncon implements Serializable {
	/**
	 * Serializable matters because Util.clonarLista copies each list element through Java
	 * serialization; a field that cannot be serialized would make that copy fail.
	 */
	private static final long serialVersionUID = 1L;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_car;
	private String num_ticket;
	private Integer num_operacion;
	private Integer num_registro;
	private String cod_inconsis;
	private String cod_origen;
	private String num_casilla;
	private BigDecimal mto_val_inconsis;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
}
