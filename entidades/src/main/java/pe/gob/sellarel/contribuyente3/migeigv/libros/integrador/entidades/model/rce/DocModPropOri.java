/*
 * Holds one record of twelve values as a mutable, serializable object: num_ruc, a period, cod_car,
 * num_docu_mod, the emission date, type, series and number with the _mod suffix, and registration
 * and modification stamps. It carries the same values as DocModPropAct except cod_libro. The flow
 * is the same: builder() gives a DocModPropOriBuilder, chained calls each store one value, and
 * build() passes them by position to the package-private constructor. Setters on the built object
 * replace values afterwards without any checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

public class DocModPropOri implements Serializable {
    /**
     * Fixed serialization id. Altering it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = 1L;
    private String num_ruc;
    private String per_peri_tributa;
    private String cod_car;
    /**
     * Boxed Integer, so num_docu_mod can be null when never set, and unboxing it then throws
     * NullPointerException.
     */
    private Integer num_docu_mod;
    private String fec_emision_mod;
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;
    private String cod_usuregis;
    /**
     * In this class cod_usumodif comes before fec_regis in both fields and constructor arguments.
     * Both are String, so mixing this order up with DocModPropAct's still compiles.
     */
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;

    /**
     * Package-private, so outside the package the only way in is the builder. The twelve arguments
     * must stay in the same order as the call in build(), since swapped Strings are not caught by
     * the compiler.
     */
    DocModPropOri(String num_ruc, String per_peri_tributa, String cod_car, Integer num_docu_mod, String fec_emision_mod, String cod_tipo_cdp_mod, String num_serie_cdp_mod, String num_cdp_mod, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_car = cod_car;
        this.num_docu_mod = num_docu_mod;
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public String getPer_peri_tributa() {
        return per_peri_tributa;
    }

    public String getCod_car() {
        return cod_car;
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

    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public String getFec_modif() {
        return fec_modif;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }

    public void setCod_car(String cod_car) {
        this.cod_car = cod_car;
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

    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }

    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }

    /**
     * Returns a fresh builder per call, with all pending values null.
     */
    public static DocModPropOriBuilder builder() {
        return new DocModPropOriBuilder();
    }


    /**
     * Every builder value starts as null and stays null in the entity unless set. Setting one
     * twice keeps only the later value.
     */
    public static class DocModPropOriBuilder {
        private String num_ruc;
        private String per_peri_tributa;
        private String cod_car;
        private Integer num_docu_mod;
        private String fec_emision_mod;
        private String cod_tipo_cdp_mod;
        private String num_serie_cdp_mod;
        private String num_cdp_mod;
        private String cod_usuregis;
        private String cod_usumodif;
        private String fec_regis;
        private String fec_modif;

        DocModPropOriBuilder() {
        }

        public DocModPropOriBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public DocModPropOriBuilder per_peri_tributa(String per_peri_tributa) {
            this.per_peri_tributa = per_peri_tributa;
            return this;
        }

        public DocModPropOriBuilder cod_car(String cod_car) {
            this.cod_car = cod_car;
            return this;
        }

        public DocModPropOriBuilder num_docu_mod(Integer num_docu_mod) {
            this.num_docu_mod = num_docu_mod;
            return this;
        }

        public DocModPropOriBuilder fec_emision_mod(String fec_emision_mod) {
            this.fec_emision_mod = fec_emision_mod;
            return this;
        }

        public DocModPropOriBuilder cod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
            this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
            return this;
        }

        public DocModPropOriBuilder num_serie_cdp_mod(String num_serie_cdp_mod) {
            this.num_serie_cdp_mod = num_serie_cdp_mod;
            return this;
        }

        public DocModPropOriBuilder num_cdp_mod(String num_cdp_mod) {
            this.num_cdp_mod = num_cdp_mod;
            return this;
        }

        public DocModPropOriBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        public DocModPropOriBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public DocModPropOriBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public DocModPropOriBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        /**
         * Produces a new entity from the builder's current values on each call. The builder is not
         * reset afterwards, so repeated calls give distinct objects with equal contents.
         */
        public DocModPropOri build() {
            return new DocModPropOri(num_ruc, per_peri_tributa, cod_car, num_docu_mod, fec_emision_mod, cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, cod_usuregis, cod_usumodif, fec_regis, fec_modif);
        }

        /**
         * Only the builder prints its values. DocModPropOri keeps Object's toString, equals and
         * hashCode, so equal contents do not make two instances equal.
         */
        public String toString() {
            return "DocModPropOri.DocModPropOriBuilder(num_ruc=" + num_ruc + ", per_peri_tributa=" + per_peri_tributa + ", cod_car=" + cod_car + ", num_docu_mod=" + num_docu_mod + ", fec_emision_mod=" + fec_emision_mod + ", cod_tipo_cdp_mod=" + cod_tipo_cdp_mod + ", num_serie_cdp_mod=" + num_serie_cdp_mod + ", num_cdp_mod=" + num_cdp_mod + ", cod_usuregis=" + cod_usuregis + ", cod_usumodif=" + cod_usumodif + ", fec_regis=" + fec_regis + ", fec_modif=" + fec_modif + ")";
        }
    }
}
