package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Construction goes only through builder(); any field left unset stays null.
 */
@Getter
@Setter
//genera getter y setter
@Builder //Generamos un builder y un constructor de paquete con todos los campos
public class CasillaPropRCE implements Serializable {

	/**
	 * Serial
	 */
	private static final long serialVersionUID = -495145717951124037L;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_prop_casilla;
	private String ind_contenido;
	private String cod_estado;
	private String cod_moneda_cont;
	/**
	 * Integer rather than int, so an unset count is null, not zero.
	 */
	private Integer num_ddjj;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
}
