/*
 * Holds the data of one modified document for a taxpayer, book and period: its issue date, type,
 * series and number, plus audit fields. Lombok supplies the accessors and the builder used to
 * create instances.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class DocModPropAct implements Serializable {
    private static final long serialVersionUID = 1L;
    private String num_ruc;
	private String cod_libro;
	private String cod_car;
	private String per_peri_tributa;
	/**
	 * This counter is the only numeric field; the other identifiers are Strings.
	 */
	private Integer num_docu_mod;
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

}
