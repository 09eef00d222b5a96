/*
 * Serializable value holder for one row tying a taxpayer, period and box to a document's type,
 * series, number, date, counterpart, base amount and inconsistency code, with audit users and
 * dates.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CasillaListInconsistRCE implements Serializable {


	private static final long serialVersionUID = 8318912707686560056L;
	private String 		num_ruc;
	private String 		per_peri_tributa;
	private String 		num_casilla;
	private String 		cod_tipo_cdp;
	private String 		num_serie_cdp;
	private String 		num_cdp;
	private String 		fec_emision;
	private String 		ruc_cliente_proveedor;
	/**
	 * The only non-text field; BigDecimal keeps the amount exact, while dates stay unparsed
	 * strings.
	 */
	private BigDecimal	mto_base;
	private String 		cod_inconsis;
	private String 		cod_usuregis;
	private String 		cod_usumodif;
	private String 		fec_regis;
	private String 		fec_modif;



}
