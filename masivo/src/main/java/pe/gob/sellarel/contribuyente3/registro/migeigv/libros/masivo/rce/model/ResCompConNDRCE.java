/*
 * Serializable data holder for one record: identifying codes, a document count, monetary amounts
 * held as BigDecimal, and user and date audit fields, with Lombok generating accessors, a builder
 * and both constructors.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter  
@Builder
@AllArgsConstructor
public class ResCompConNDRCE implements Serializable { 

	
	private static final long serialVersionUID = 3414739557767910513L; 

	private String cod_libro;
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private String per_periodo_trib;
	private Integer cnt_documentos;
	private BigDecimal mto_val_adquisiones;
	private BigDecimal mto_otros;
	private BigDecimal mto_total_cp;
	private BigDecimal mto_retencion;
	private BigDecimal mto_renta_bruta;
	private BigDecimal mto_deduc_costo;
	private BigDecimal mto_renta_neta;
	private BigDecimal mto_impuesto;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are kept as plain strings, and no format is checked here.
	 */
	private String fec_regis;
	private String fec_modif;

}
