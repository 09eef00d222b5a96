/*
 * Holds one summary row of counts and amounts for a book code, num_ruc, tax period and summary
 * type code, plus registration and modification audit strings. Instances come from the Lombok
 * no-argument, all-field or builder paths, from a hand-written constructor that takes only the key
 * and figure fields, or from initResumenCero, which gives zeroed figures. Every field has a Lombok
 * getter and setter, and the class is Serializable.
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
@AllArgsConstructor
@Builder
public class InconsistResumenRCE implements Serializable {
    /**
     * Fixed so that serialized instances still deserialize while this value stays the same;
     * changing it makes previously serialized objects fail to load.
     */
    private static final long serialVersionUID = 3414739557767910513L;
	@Getter @Setter		private String cod_libro;
	@Getter @Setter		private String num_ruc;
	@Getter @Setter		private String per_peri_tributa;
	@Getter @Setter		private String cod_tipo_resumen;
	/**
	 * The four counts are Integer and the four amounts are BigDecimal, so a no-argument instance
	 * holds null in each until set.
	 */
	@Getter @Setter		private Integer num_rcf;
	@Getter @Setter		private Integer num_nrcf;
	@Getter @Setter		private Integer num_sin_validaciones;
	@Getter @Setter		private Integer num_total;
	@Getter @Setter		private BigDecimal mto_rcf;
	@Getter @Setter		private BigDecimal mto_nrcf;
	@Getter @Setter		private BigDecimal mto_sin_validaciones;
	@Getter @Setter		private BigDecimal mto_total;
	@Getter @Setter		private String cod_usuregis;
	@Getter @Setter		private String fec_regis;
	@Getter @Setter		private String cod_usumodif;
	@Getter @Setter		private String fec_modif;

    /**
     * Returns a new instance with the four counts at 0 and the four amounts at BigDecimal.ZERO.
     * Key and audit strings stay null for the caller to fill. As a starting point it lets code add
     * to a figure without hitting a null, for example getMto_total().add(x).
     */
    public static InconsistResumenRCE initResumenCero() {
        InconsistResumenRCE reparoResumenRCE = new InconsistResumenRCE();
        reparoResumenRCE.setNum_rcf(0);
        reparoResumenRCE.setNum_nrcf(0);
        reparoResumenRCE.setNum_sin_validaciones(0);
        reparoResumenRCE.setNum_total(0);
        reparoResumenRCE.setMto_rcf(BigDecimal.ZERO);
        reparoResumenRCE.setMto_nrcf(BigDecimal.ZERO);
        reparoResumenRCE.setMto_sin_validaciones(BigDecimal.ZERO);
        reparoResumenRCE.setMto_total(BigDecimal.ZERO);
        return reparoResumenRCE;
    }

    /**
     * Unlike the sixteen-argument Lombok constructor, it takes no audit fields, so cod_usuregis,
     * fec_regis, cod_usumodif and fec_modif stay null.
     */
    public InconsistResumenRCE(String cod_libro, String num_ruc, String per_peri_tributa, String cod_tipo_resumen,
            Integer num_rcf, Integer num_nrcf, Integer num_sin_validaciones, Integer num_total, BigDecimal mto_rcf,
            BigDecimal mto_nrcf, BigDecimal mto_sin_validaciones, BigDecimal mto_total) {
        this.cod_libro = cod_libro;
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_tipo_resumen = cod_tipo_resumen;
        this.num_rcf = num_rcf;
        this.num_nrcf = num_nrcf;
        this.num_sin_validaciones = num_sin_validaciones;
        this.num_total = num_total;
        this.mto_rcf = mto_rcf;
        this.mto_nrcf = mto_nrcf;
        this.mto_sin_validaciones = mto_sin_validaciones;
        this.mto_total = mto_total;
    }
}
