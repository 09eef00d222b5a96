/*
 * Serializable row for one document-level inconsistency under a casilla, created through the
 * Lombok builder, with generated accessors, equality and string form.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class CasillaListInconsistRVIE  implements Serializable{

	private static final long serialVersionUID = 8318912707686560056L;

	
		private String num_ruc;
		private String per_peri_tributa;
		private String num_casilla;
		private String cod_tipo_cdp;
		private String num_serie_cdp;
		private String num_cdp;
		private String fec_emision;
		private String ruc_cliente_proveedor;
		/**
		 * Equality compares this field with BigDecimal.equals, so rows holding 10.0 and 10.00 are
		 * unequal.
		 */
		private BigDecimal mto_base;
		private String cod_inconsis;
		private String cod_usuregis;
		private String cod_usumodif;
		private  String fec_regis;
		private String fec_modif;
		
		
}
