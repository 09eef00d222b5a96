package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * There is no no-arg constructor, so tools that need one cannot create this class.
 */
@Getter
@Setter
//genera getter y setter
@Builder //Generamos un builder y un constructor de paquete con todos los campos
public class ControlprocRCE implements Serializable {

	/**
	 * Serial
	 */
	private static final long serialVersionUID = -7594767499504273708L;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_libro;
	private String ind_prop_actualiza;
	/**
	 * Stored as a String with no format check.
	 */
	private String fec_vigencia;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;	
	
}
