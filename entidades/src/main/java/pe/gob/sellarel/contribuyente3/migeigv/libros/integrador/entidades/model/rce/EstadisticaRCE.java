/*
 * Holds one row of purchase statistics built from the fields below. Lombok generates getters,
 * setters and a builder. With @Builder and no declared constructor, there is no public no-argument
 * constructor, so callers create instances through the builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class EstadisticaRCE implements Serializable {

	private static final long serialVersionUID = -1736874222853368868L;

	/**
	 * The date is a plain String, so nothing here checks its format.
	 */
	private String fec_emision;
    private String cod_tipo_cdp;
    private String des_tipo_cdp;
    private String cod_tipo_doc_ident_proveedor;
    private String num_doc_identidad_proveedor;
    private String nom_razsocial_proveedor;
    private String cod_ciiu;
    private String des_ciiu;
    /**
     * This is the only numeric field. BigDecimal keeps the amount exact, and it stays null unless
     * the builder sets it.
     */
    private BigDecimal mto_total_cp;

}
