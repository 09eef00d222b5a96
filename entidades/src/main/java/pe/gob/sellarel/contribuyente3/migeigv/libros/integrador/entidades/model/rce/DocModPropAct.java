/*
 * Holds one record of thirteen values as a mutable, serializable object: num_ruc, cod_libro,
 * cod_car, a period, num_docu_mod, and an emission date, type, series and number with the _mod
 * suffix, plus registration and modification user and date stamps. Callers start with builder(),
 * chain one fluent call per value on DocModPropActBuilder, and finish with build(), which hands
 * the values by position to the package-private constructor. Built instances can then be changed
 * freely through the setters. None of the steps check values, so nulls and free-form date text
 * pass straight through.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

public class DocModPropAct implements Serializable {
    /**
     * Serialization id fixed at 1. Serialized forms stay readable only while it and the field
     * layout remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String num_ruc;
    private String cod_libro;
    private String cod_car;
    private String per_peri_tributa;
    /**
     * num_docu_mod is the only Integer field and may be null, so callers must check for null
     * before unboxing it.
     */
    private Integer num_docu_mod;
    /**
     * fec_emision_mod, fec_regis and fec_modif are stored as raw strings, so date order or
     * validity is not enforced here.
     */
    private String fec_emision_mod;
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;

    /**
     * Reachable only from this package, in practice through build(). Argument order is num_ruc,
     * cod_libro, cod_car, per_peri_tributa, and it differs from DocModPropOri, which has no
     * cod_libro and places cod_usumodif before fec_regis. Copying values between the two types
     * must go by name, not by position.
     */
    DocModPropAct(String num_ruc, String cod_libro, String cod_car, String per_peri_tributa, Integer num_docu_mod, String fec_emision_mod, String cod_tipo_cdp_mod, String num_serie_cdp_mod, String num_cdp_mod, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif) {
        this.num_ruc = num_ruc;
        this.cod_libro = cod_libro;
        this.cod_car = cod_car;
        this.per_peri_tributa = per_peri_tributa;
        this.num_docu_mod = num_docu_mod;
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public String getCod_libro() {
        return cod_libro;
    }

    public String getCod_car() {
        return cod_car;
    }

    public String getPer_peri_tributa() {
        return per_peri_tributa;
    }

    public Integer getNum_docu_mod() {
        return num_docu_mod;
    }

    public String getFec_emision_mod() {
        return fec_emision_mod;
    }

    public String getCod_tipo_cdp_mod() {
        return cod_tipo_cdp_mod;
    }

    public String getNum_serie_cdp_mod() {
        return num_serie_cdp_mod;
    }

    public String getNum_cdp_mod() {
        return num_cdp_mod;
    }

    public String getCod_usuregis() {
        return cod_usuregis;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public String getFec_modif() {
        return fec_modif;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }

    public void setCod_car(String cod_car) {
        this.cod_car = cod_car;
    }

    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }

    public void setNum_docu_mod(Integer num_docu_mod) {
        this.num_docu_mod = num_docu_mod;
    }

    public void setFec_emision_mod(String fec_emision_mod) {
        this.fec_emision_mod = fec_emision_mod;
    }

    public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
    }

    public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
        this.num_serie_cdp_mod = num_serie_cdp_mod;
    }

    public void setNum_cdp_mod(String num_cdp_mod) {
        this.num_cdp_mod = num_cdp_mod;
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
     * Each call returns an independent builder, so records can be prepared in parallel without
     * sharing values.
     */
    public static DocModPropActBuilder builder() {
        return new DocModPropActBuilder();
    }

    /**
     * Values collected here are held until build(). An unset value is null in the entity, and a
     * repeated call overwrites the earlier value rather than adding to it.
     */
    public static class DocModPropActBuilder {
        private String num_ruc;
        private String cod_libro;
        private String cod_car;
        private String per_peri_tributa;
        private Integer num_docu_mod;
        private String fec_emision_mod;
        private String cod_tipo_cdp_mod;
        private String num_serie_cdp_mod;
        private String num_cdp_mod;
        private String cod_usuregis;
        private String fec_regis;
        private String cod_usumodif;
        private String fec_modif;

        DocModPropActBuilder() {
        }

        public DocModPropActBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public DocModPropActBuilder cod_libro(String cod_libro) {
            this.cod_libro = cod_libro;
            return this;
        }

        public DocModPropActBuilder cod_car(String cod_car) {
            this.cod_car = cod_car;
            return this;
        }

        public DocModPropActBuilder per_peri_tributa(String per_peri_tributa) {
            this.per_peri_tributa = per_peri_tributa;
            return this;
        }

        public DocModPropActBuilder num_docu_mod(Integer num_docu_mod) {
            this.num_docu_mod = num_docu_mod;
            return this;
        }

        public DocModPropActBuilder fec_emision_mod(String fec_emision_mod) {
            this.fec_emision_mod = fec_emision_mod;
            return this;
        }

        public DocModPropActBuilder cod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
            this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
            return this;
        }

        public DocModPropActBuilder num_serie_cdp_mod(String num_serie_cdp_mod) {
            this.num_serie_cdp_mod = num_serie_cdp_mod;
            return this;
        }

        public DocModPropActBuilder num_cdp_mod(String num_cdp_mod) {
            this.num_cdp_mod = num_cdp_mod;
            return this;
        }

        public DocModPropActBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        public DocModPropActBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public DocModPropActBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public DocModPropActBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        /**
         * Builds a new entity from whatever values the builder holds at the moment. No required
         * field is enforced, so calling build() on a fresh builder gives an entity whose thirteen
         * fields are all null. Repeated calls give separate objects.
         */
        public DocModPropAct build() {
            return new DocModPropAct(num_ruc, cod_libro, cod_car, per_peri_tributa, num_docu_mod, fec_emision_mod, cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, cod_usuregis, fec_regis, cod_usumodif, fec_modif);
        }

        /**
         * Lists every builder value, with null printed as "null", which helps show a half-filled
         * builder. The built DocModPropAct does not override toString, equals or hashCode, so it
         * compares by identity.
         */
        public String toString() {
            return "DocModPropAct.DocModPropActBuilder(num_ruc=" + num_ruc + ", cod_libro=" + cod_libro + ", cod_car=" + cod_car + ", per_peri_tributa=" + per_peri_tributa + ", num_docu_mod=" + num_docu_mod + ", fec_emision_mod=" + fec_emision_mod + ", cod_tipo_cdp_mod=" + cod_tipo_cdp_mod + ", num_serie_cdp_mod=" + num_serie_cdp_mod + ", num_cdp_mod=" + num_cdp_mod + ", cod_usuregis=" + cod_usuregis + ", fec_regis=" + fec_regis + ", cod_usumodif=" + cod_usumodif + ", fec_modif=" + fec_modif + ")";
        }
    }
}
