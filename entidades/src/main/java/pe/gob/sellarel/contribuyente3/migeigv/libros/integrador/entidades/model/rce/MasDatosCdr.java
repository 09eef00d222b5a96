/*
 * Holds one serializable record with identifying strings for book, ticket, taxpayer number and
 * period, three hash descriptors, a CDR file name and four audit strings. Its builder has no
 * defaults: build() passes each of the twelve stored values straight to the package-private
 * constructor, so anything not set stays null. Setters allow changes afterward, and getters return
 * the stored references. Unlike InconsistResumenRCE, the audit fields are declared and passed
 * modifier-first, then registration.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

public class MasDatosCdr implements Serializable {
  /**
   * Changing this serialVersionUID makes Java serialization reject instances written with the
   * previous value.
   */
  private static final long serialVersionUID = -4024575055949076212L;
  
  private String cod_libro;
  private String num_ticket;
  private String num_ruc;
  private String per_peri_tributa;
  /**
   * des_hash_arch_cargado is typed Integer while the other two hash fields are String; the getter,
   * setter and builder method all use Integer as well.
   */
  private Integer des_hash_arch_cargado;
  private String des_hash_arch_parametrico;
  private String des_hash_arch_funcional;
  private String nom_arch_cdr;
  /**
   * Audit fields run modifier user, registration user, modifier date, registration date. All are
   * Strings, so passing arguments in InconsistResumenRCE's registration-first order compiles but
   * swaps them.
   */
  private String cod_usumodif;
  private String cod_usuregis;
  private String fec_modif;
  private String fec_regis;

  /**
   * Package-private with twelve positional arguments in field order, so code in other packages
   * builds instances through builder().
   */
  MasDatosCdr(String cod_libro, String num_ticket, String num_ruc, String per_peri_tributa, Integer des_hash_arch_cargado, String des_hash_arch_parametrico, String des_hash_arch_funcional, String nom_arch_cdr, String cod_usumodif, String cod_usuregis, String fec_modif, String fec_regis) {
    this.cod_libro = cod_libro;
    this.num_ticket = num_ticket;
    this.num_ruc = num_ruc;
    this.per_peri_tributa = per_peri_tributa;
    this.des_hash_arch_cargado = des_hash_arch_cargado;
    this.des_hash_arch_parametrico = des_hash_arch_parametrico;
    this.des_hash_arch_funcional = des_hash_arch_funcional;
    this.nom_arch_cdr = nom_arch_cdr;
    this.cod_usumodif = cod_usumodif;
    this.cod_usuregis = cod_usuregis;
    this.fec_modif = fec_modif;
    this.fec_regis = fec_regis;
  }

  /**
   * Returns a fresh builder on each call, so separate builders never share values.
   */
  public static MasDatosCdrBuilder builder() {
    return new MasDatosCdrBuilder();
  }

  public String getCod_libro() {
    return this.cod_libro;
  }

  public String getNum_ticket() {
    return this.num_ticket;
  }

  public String getNum_ruc() {
    return this.num_ruc;
  }

  public String getPer_peri_tributa() {
    return this.per_peri_tributa;
  }

  public Integer getDes_hash_arch_cargado() {
    return this.des_hash_arch_cargado;
  }

  public String getDes_hash_arch_parametrico() {
    return this.des_hash_arch_parametrico;
  }

  public String getDes_hash_arch_funcional() {
    return this.des_hash_arch_funcional;
  }

  public String getNom_arch_cdr() {
    return this.nom_arch_cdr;
  }

  public String getCod_usumodif() {
    return this.cod_usumodif;
  }

  public String getCod_usuregis() {
    return this.cod_usuregis;
  }

  public String getFec_modif() {
    return this.fec_modif;
  }

  public String getFec_regis() {
    return this.fec_regis;
  }

  public void setCod_libro(String cod_libro) {
    this.cod_libro = cod_libro;
  }

  public void setNum_ticket(String num_ticket) {
    this.num_ticket = num_ticket;
  }

  public void setNum_ruc(String num_ruc) {
    this.num_ruc = num_ruc;
  }

  public void setPer_peri_tributa(String per_peri_tributa) {
    this.per_peri_tributa = per_peri_tributa;
  }

  /**
   * Accepts null like every setter here; nothing is checked or converted.
   */
  public void setDes_hash_arch_cargado(Integer des_hash_arch_cargado) {
    this.des_hash_arch_cargado = des_hash_arch_cargado;
  }

  public void setDes_hash_arch_parametrico(String des_hash_arch_parametrico) {
    this.des_hash_arch_parametrico = des_hash_arch_parametrico;
  }

  public void setDes_hash_arch_funcional(String des_hash_arch_funcional) {
    this.des_hash_arch_funcional = des_hash_arch_funcional;
  }

  public void setNom_arch_cdr(String nom_arch_cdr) {
    this.nom_arch_cdr = nom_arch_cdr;
  }

  public void setCod_usumodif(String cod_usumodif) {
    this.cod_usumodif = cod_usumodif;
  }

  public void setCod_usuregis(String cod_usuregis) {
    this.cod_usuregis = cod_usuregis;
  }

  public void setFec_modif(String fec_modif) {
    this.fec_modif = fec_modif;
  }

  public void setFec_regis(String fec_regis) {
    this.fec_regis = fec_regis;
  }

  public static class MasDatosCdrBuilder {
    private String cod_libro;
    private String num_ticket;
    private String num_ruc;
    private String per_peri_tributa;
    private Integer des_hash_arch_cargado;
    private String des_hash_arch_parametrico;
    private String des_hash_arch_funcional;
    private String nom_arch_cdr;
    private String cod_usumodif;
    private String cod_usuregis;
    private String fec_modif;
    private String fec_regis;

    /**
     * Package-private, so code in other packages gets a builder only via MasDatosCdr.builder().
     */
    MasDatosCdrBuilder() {
    }

    public MasDatosCdr.MasDatosCdrBuilder cod_libro(String cod_libro) {
      this.cod_libro = cod_libro;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder num_ticket(String num_ticket) {
      this.num_ticket = num_ticket;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder num_ruc(String num_ruc) {
      this.num_ruc = num_ruc;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder per_peri_tributa(String per_peri_tributa) {
      this.per_peri_tributa = per_peri_tributa;
      return this;
    }

    /**
     * Takes an Integer, so a textual hash value has to be converted by the caller before it can be
     * stored here.
     */
    public MasDatosCdr.MasDatosCdrBuilder des_hash_arch_cargado(Integer des_hash_arch_cargado) {
      this.des_hash_arch_cargado = des_hash_arch_cargado;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder des_hash_arch_parametrico(String des_hash_arch_parametrico) {
      this.des_hash_arch_parametrico = des_hash_arch_parametrico;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder des_hash_arch_funcional(String des_hash_arch_funcional) {
      this.des_hash_arch_funcional = des_hash_arch_funcional;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder nom_arch_cdr(String nom_arch_cdr) {
      this.nom_arch_cdr = nom_arch_cdr;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder cod_usumodif(String cod_usumodif) {
      this.cod_usumodif = cod_usumodif;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder cod_usuregis(String cod_usuregis) {
      this.cod_usuregis = cod_usuregis;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder fec_modif(String fec_modif) {
      this.fec_modif = fec_modif;
      return this;
    }

    public MasDatosCdr.MasDatosCdrBuilder fec_regis(String fec_regis) {
      this.fec_regis = fec_regis;
      return this;
    }

    /**
     * No field has a default: builder().num_ticket("T").build() yields num_ticket "T" and null for
     * the other eleven fields. The builder is not reset, so it can be reused, and each built
     * instance holds the same String and Integer references.
     */
    public MasDatosCdr build() {
      return new MasDatosCdr (cod_libro, num_ticket, num_ruc, per_peri_tributa, des_hash_arch_cargado, des_hash_arch_parametrico, des_hash_arch_funcional, nom_arch_cdr, cod_usumodif, cod_usuregis, fec_modif, fec_regis);
    }

    public String toString() {
      // Prints the raw builder fields. Because build() applies no defaults, this matches exactly
      // what a build() call would store.
      return "MasDatosCdr.MasDatosCdrBuilder(cod_libro=" + this.cod_libro + ", num_ticket=" + this.num_ticket + ", num_ruc=" + this.num_ruc + ", per_peri_tributa=" + this.per_peri_tributa + ", des_hash_arch_cargado=" + this.des_hash_arch_cargado + ", des_hash_arch_parametrico=" + this.des_hash_arch_parametrico + ", des_hash_arch_funcional=" + this.des_hash_arch_funcional + ", nom_arch_cdr=" + this.nom_arch_cdr + ", cod_usumodif=" + this.cod_usumodif + ", cod_usuregis=" + this.cod_usuregis + ", fec_modif=" + this.fec_modif + ", fec_regis=" + this.fec_regis + ")";
    }
  }
}
