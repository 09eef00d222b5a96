/*
 * Holds one summary row as a serializable value object. It carries four identifying strings, four
 * Integer counters, four BigDecimal amounts and four audit strings, sixteen fields in all.
 * Instances come from builder(): the builder collects values, and build() fills any counter or
 * amount that was never set with zero before calling the package-private constructor. After that,
 * the public setters can change any field. Nothing here validates or derives values, so num_total
 * and mto_total are stored as given and are not computed from the other counters or amounts.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

public class InconsistResumenRCE implements Serializable {
  
  /**
   * A fixed serialVersionUID keeps serialized instances readable after this class is recompiled;
   * changing the number makes Java serialization reject data written under the old one with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = 3414739557767910513L;
  
  private String cod_libro;
  private String num_ruc;
  private String per_peri_tributa;
  private String cod_tipo_resumen;
  /**
   * Counters are Integer rather than int, so they can hold null; that happens through a setter or
   * through a builder method called with null.
   */
  private Integer num_rcf;
  private Integer num_nrcf;
  private Integer num_sin_validaciones;
  private Integer num_total;
  /**
   * Amounts are exact decimals, but BigDecimal.equals also compares scale: the default
   * BigDecimal.ZERO (scale 0) is not equals to a value like 0.00, so compare amounts with
   * compareTo.
   */
  private BigDecimal mto_rcf;
  private BigDecimal mto_nrcf;
  private BigDecimal mto_sin_validaciones;
  private BigDecimal mto_total;
  private String cod_usuregis;
  /**
   * Dates are kept as plain strings with no parsing or format check, so each holds whatever text
   * the caller supplied.
   */
  private String fec_regis;
  private String cod_usumodif;
  private String fec_modif;

  /**
   * build() calls these default helpers only when the matching builder method was never called, so
   * changing a return value here changes what every such build() produces.
   */
  private static Integer defaultNumRcf() {
    return 0;
  }

  private static Integer defaultNumNrcf() {
    return 0;
  }

  private static Integer defaultNumSinValidaciones() {
    return 0;
  }

  private static Integer defaultNumTotal() {
    return 0;
  }

  /**
   * The shared BigDecimal.ZERO constant can be handed to every instance because BigDecimal is
   * immutable.
   */
  private static BigDecimal defaultMtoRcf() {
    return BigDecimal.ZERO;
  }

  private static BigDecimal defaultMtoNrcf() {
    return BigDecimal.ZERO;
  }

  private static BigDecimal defaultMtoSinValidaciones() {
    return BigDecimal.ZERO;
  }

  private static BigDecimal defaultMtoTotal() {
    return BigDecimal.ZERO;
  }

  /**
   * Arguments are positional and follow field order, so swapping two of the same type, for example
   * num_rcf and num_nrcf, still compiles and silently stores them in the wrong fields. Being
   * package-private, code in other packages has to go through builder().
   */
  InconsistResumenRCE(String cod_libro, String num_ruc, String per_peri_tributa, String cod_tipo_resumen, Integer num_rcf, Integer num_nrcf, Integer num_sin_validaciones, Integer num_total, BigDecimal mto_rcf, BigDecimal mto_nrcf, BigDecimal mto_sin_validaciones, BigDecimal mto_total, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif) {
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
    this.cod_usuregis = cod_usuregis;
    this.fec_regis = fec_regis;
    this.cod_usumodif = cod_usumodif;
    this.fec_modif = fec_modif;
  }

  /**
   * Returns a new builder on each call, so two builders never share state.
   */
  public static InconsistResumenRCEBuilder builder() {
    return new InconsistResumenRCEBuilder();
  }

  public String getCod_libro() {
    return this.cod_libro;
  }

  public String getNum_ruc() {
    return this.num_ruc;
  }

  public String getPer_peri_tributa() {
    return this.per_peri_tributa;
  }

  public String getCod_tipo_resumen() {
    return this.cod_tipo_resumen;
  }

  public Integer getNum_rcf() {
    return this.num_rcf;
  }

  public Integer getNum_nrcf() {
    return this.num_nrcf;
  }

  public Integer getNum_sin_validaciones() {
    return this.num_sin_validaciones;
  }

  public Integer getNum_total() {
    return this.num_total;
  }

  public BigDecimal getMto_rcf() {
    return this.mto_rcf;
  }

  public BigDecimal getMto_nrcf() {
    return this.mto_nrcf;
  }

  public BigDecimal getMto_sin_validaciones() {
    return this.mto_sin_validaciones;
  }

  public BigDecimal getMto_total() {
    return this.mto_total;
  }

  public String getCod_usuregis() {
    return this.cod_usuregis;
  }

  public String getFec_regis() {
    return this.fec_regis;
  }

  public String getCod_usumodif() {
    return this.cod_usumodif;
  }

  public String getFec_modif() {
    return this.fec_modif;
  }

  public void setCod_libro(String cod_libro) {
    this.cod_libro = cod_libro;
  }

  public void setNum_ruc(String num_ruc) {
    this.num_ruc = num_ruc;
  }

  public void setPer_peri_tributa(String per_peri_tributa) {
    this.per_peri_tributa = per_peri_tributa;
  }

  public void setCod_tipo_resumen(String cod_tipo_resumen) {
    this.cod_tipo_resumen = cod_tipo_resumen;
  }

  /**
   * Setters apply no default: setNum_rcf(null) leaves the counter null, while a builder that never
   * had num_rcf called gives zero.
   */
  public void setNum_rcf(Integer num_rcf) {
    this.num_rcf = num_rcf;
  }

  public void setNum_nrcf(Integer num_nrcf) {
    this.num_nrcf = num_nrcf;
  }

  public void setNum_sin_validaciones(Integer num_sin_validaciones) {
    this.num_sin_validaciones = num_sin_validaciones;
  }

  public void setNum_total(Integer num_total) {
    this.num_total = num_total;
  }

  public void setMto_rcf(BigDecimal mto_rcf) {
    this.mto_rcf = mto_rcf;
  }

  public void setMto_nrcf(BigDecimal mto_nrcf) {
    this.mto_nrcf = mto_nrcf;
  }

  public void setMto_sin_validaciones(BigDecimal mto_sin_validaciones) {
    this.mto_sin_validaciones = mto_sin_validaciones;
  }

  public void setMto_total(BigDecimal mto_total) {
    this.mto_total = mto_total;
  }

  public void setCod_usuregis(String cod_usuregis) {
    this.cod_usuregis = cod_usuregis;
  }

  public void setFec_regis(String fec_regis) {
    this.fec_regis = fec_regis;
  }

  public void setCod_usumodif(String cod_usumodif) {
    this.cod_usumodif = cod_usumodif;
  }

  public void setFec_modif(String fec_modif) {
    this.fec_modif = fec_modif;
  }

  /**
   * Keeps an _asignado flag next to each counter and amount, so build() can tell "never called" from
   * "called with null". An explicit null is kept as null, and only a field never called gets zero.
   */
  public static class InconsistResumenRCEBuilder {
    private String cod_libro;
    private String num_ruc;
    private String per_peri_tributa;
    private String cod_tipo_resumen;
    /**
     * Each _asignado flag starts false, so a counter or amount left untouched reads as unset when
     * build() runs.
     */
    private boolean num_rcf_asignado;
    private Integer num_rcf;
    private boolean num_nrcf_asignado;
    private Integer num_nrcf;
    private boolean num_sin_validaciones_asignado;
    private Integer num_sin_validaciones;
    private boolean num_total_asignado;
    private Integer num_total;
    private boolean mto_rcf_asignado;
    private BigDecimal mto_rcf;
    private boolean mto_nrcf_asignado;
    private BigDecimal mto_nrcf;
    private boolean mto_sin_validaciones_asignado;
    private BigDecimal mto_sin_validaciones;
    private boolean mto_total_asignado;
    private BigDecimal mto_total;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;

    /**
     * Package-private, so code in other packages obtains a builder through
     * InconsistResumenRCE.builder().
     */
    InconsistResumenRCEBuilder() {
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder cod_libro(String cod_libro) {
      this.cod_libro = cod_libro;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder num_ruc(String num_ruc) {
      this.num_ruc = num_ruc;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder per_peri_tributa(String per_peri_tributa) {
      this.per_peri_tributa = per_peri_tributa;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder cod_tipo_resumen(String cod_tipo_resumen) {
      this.cod_tipo_resumen = cod_tipo_resumen;
      return this;
    }

    /**
     * Setting the flag is what makes build() keep this value, even null. If the method is called
     * twice, the last value wins.
     */
    public InconsistResumenRCE.InconsistResumenRCEBuilder num_rcf(Integer num_rcf) {
      this.num_rcf = num_rcf;
      this.num_rcf_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder num_nrcf(Integer num_nrcf) {
      this.num_nrcf = num_nrcf;
      this.num_nrcf_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder num_sin_validaciones(Integer num_sin_validaciones) {
      this.num_sin_validaciones = num_sin_validaciones;
      this.num_sin_validaciones_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder num_total(Integer num_total) {
      this.num_total = num_total;
      this.num_total_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder mto_rcf(BigDecimal mto_rcf) {
      this.mto_rcf = mto_rcf;
      this.mto_rcf_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder mto_nrcf(BigDecimal mto_nrcf) {
      this.mto_nrcf = mto_nrcf;
      this.mto_nrcf_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder mto_sin_validaciones(BigDecimal mto_sin_validaciones) {
      this.mto_sin_validaciones = mto_sin_validaciones;
      this.mto_sin_validaciones_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder mto_total(BigDecimal mto_total) {
      this.mto_total = mto_total;
      this.mto_total_asignado = true;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder cod_usuregis(String cod_usuregis) {
      this.cod_usuregis = cod_usuregis;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder fec_regis(String fec_regis) {
      this.fec_regis = fec_regis;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder cod_usumodif(String cod_usumodif) {
      this.cod_usumodif = cod_usumodif;
      return this;
    }

    public InconsistResumenRCE.InconsistResumenRCEBuilder fec_modif(String fec_modif) {
      this.fec_modif = fec_modif;
      return this;
    }

    /**
     * build() reads the builder's fields into locals and does not reset anything, so the same
     * builder can build again. Each instance gets the same String and BigDecimal references.
     * Example: builder().num_rcf(5).build() gives num_rcf 5, num_nrcf 0, num_total 0, mto_total 0,
     * and null for all eight string fields.
     */
    public InconsistResumenRCE build() {
      // Counters and amounts never set on the builder fall back to zero
      Integer num_rcf = this.num_rcf;
      if (!this.num_rcf_asignado)
        num_rcf = InconsistResumenRCE.defaultNumRcf();
      Integer num_nrcf = this.num_nrcf;
      if (!this.num_nrcf_asignado)
        num_nrcf = InconsistResumenRCE.defaultNumNrcf();
      Integer num_sin_validaciones = this.num_sin_validaciones;
      if (!this.num_sin_validaciones_asignado)
        num_sin_validaciones = InconsistResumenRCE.defaultNumSinValidaciones();
      Integer num_total = this.num_total;
      if (!this.num_total_asignado)
        num_total = InconsistResumenRCE.defaultNumTotal();
      BigDecimal mto_rcf = this.mto_rcf;
      if (!this.mto_rcf_asignado)
        mto_rcf = InconsistResumenRCE.defaultMtoRcf();
      BigDecimal mto_nrcf = this.mto_nrcf;
      if (!this.mto_nrcf_asignado)
        mto_nrcf = InconsistResumenRCE.defaultMtoNrcf();
      BigDecimal mto_sin_validaciones = this.mto_sin_validaciones;
      if (!this.mto_sin_validaciones_asignado)
        mto_sin_validaciones = InconsistResumenRCE.defaultMtoSinValidaciones();
      BigDecimal mto_total = this.mto_total;
      if (!this.mto_total_asignado)
        mto_total = InconsistResumenRCE.defaultMtoTotal();
      // String fields are passed through unchanged, so any not set on the builder arrive as null.
      return new InconsistResumenRCE(cod_libro, num_ruc, per_peri_tributa, cod_tipo_resumen, num_rcf, num_nrcf, num_sin_validaciones, num_total, mto_rcf, mto_nrcf, mto_sin_validaciones, mto_total, cod_usuregis, fec_regis, cod_usumodif, fec_modif);
    }

    /**
     * Prints the raw value fields, so unset counters and amounts show as null here even though
     * build() would give them zero.
     */
    public String toString() {
      // The "$value" suffix appears only on the eight fields that build() may replace with a
      // default.
      return "InconsistResumenRCE.InconsistResumenRCEBuilder(cod_libro=" + this.cod_libro + ", num_ruc=" + this.num_ruc + ", per_peri_tributa=" + this.per_peri_tributa + ", cod_tipo_resumen=" + this.cod_tipo_resumen + ", num_rcf$value=" + this.num_rcf + ", num_nrcf$value=" + this.num_nrcf + ", num_sin_validaciones$value=" + this.num_sin_validaciones + ", num_total$value=" + this.num_total + ", mto_rcf$value=" + this.mto_rcf + ", mto_nrcf$value=" + this.mto_nrcf + ", mto_sin_validaciones$value=" + this.mto_sin_validaciones + ", mto_total$value=" + this.mto_total + ", cod_usuregis=" + this.cod_usuregis + ", fec_regis=" + this.fec_regis + ", cod_usumodif=" + this.cod_usumodif + ", fec_modif=" + this.fec_modif + ")";
    }
  }
}
