/*
 * Holds one record of thirteen values as a mutable, serializable object: a num_ruc, a period, a
 * book code, phase number and code, phase date, state code, and registration and modification user
 * and date stamps. Instances are made through builder(). Each fluent method on
 * DetCtrlProcRCEBuilder stores one value and returns the same builder, and build() passes all
 * thirteen values in order to the package-private constructor. After that, the public getters and
 * setters read and replace fields directly, with no checks, so any field may be null and dates are
 * kept as unparsed text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

public class DetCtrlProcRCE implements Serializable {
    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException, so keep it as is when adding compatible fields.
     */
    private static final long serialVersionUID = 337396062915280496L;
    private String num_ruc;
    private String per_periodo_tribu;
    private String cod_libro;
    /**
     * num_fase, cod_fase and cod_estado are boxed Integer, so they stay null when the builder
     * never set them. A caller that unboxes one into an int then gets a NullPointerException.
     */
    private Integer num_fase;
    private Integer cod_fase;
    /**
     * Date-like values are plain String and no format is checked anywhere in this class, so
     * whatever text the builder or a setter receives is stored unchanged.
     */
    private String fec_fase;
    private Integer cod_estado;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;
    private String ind_prop_actualiza;
    private String fec_vigencia;


    /**
     * Package-private, so code outside this package can only create instances through builder().
     * The parameters are positional and most are String, so two swapped arguments still compile.
     * The order here must match the call in build() exactly.
     */
    DetCtrlProcRCE(String num_ruc, String per_periodo_tribu, String cod_libro, Integer num_fase, Integer cod_fase, String fec_fase, Integer cod_estado, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif, String ind_prop_actualiza, String fec_vigencia) {
        this.num_ruc = num_ruc;
        this.per_periodo_tribu = per_periodo_tribu;
        this.cod_libro = cod_libro;
        this.num_fase = num_fase;
        this.cod_fase = cod_fase;
        this.fec_fase = fec_fase;
        this.cod_estado = cod_estado;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
        this.ind_prop_actualiza = ind_prop_actualiza;
        this.fec_vigencia = fec_vigencia;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public String getPer_periodo_tribu() {
        return per_periodo_tribu;
    }

    public String getCod_libro() {
        return cod_libro;
    }

    public Integer getNum_fase() {
        return num_fase;
    }

    public Integer getCod_fase() {
        return cod_fase;
    }

    public String getFec_fase() {
        return fec_fase;
    }

    public Integer getCod_estado() {
        return cod_estado;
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

    public String getInd_prop_actualiza() {
        return ind_prop_actualiza;
    }

    public String getFec_vigencia() {
        return fec_vigencia;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public void setPer_periodo_tribu(String per_periodo_tribu) {
        this.per_periodo_tribu = per_periodo_tribu;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }

    public void setNum_fase(Integer num_fase) {
        this.num_fase = num_fase;
    }

    public void setCod_fase(Integer cod_fase) {
        this.cod_fase = cod_fase;
    }

    public void setFec_fase(String fec_fase) {
        this.fec_fase = fec_fase;
    }

    public void setCod_estado(Integer cod_estado) {
        this.cod_estado = cod_estado;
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

    public void setInd_prop_actualiza(String ind_prop_actualiza) {
        this.ind_prop_actualiza = ind_prop_actualiza;
    }

    public void setFec_vigencia(String fec_vigencia) {
        this.fec_vigencia = fec_vigencia;
    }

    /**
     * Returns a new builder on each call, so two callers building records never share pending
     * values.
     */
    public static DetCtrlProcRCEBuilder builder() {
        return new DetCtrlProcRCEBuilder();
    }


    /**
     * Each builder field mirrors an entity field and starts as null, and any value not set before
     * build() stays null in the result. Calling the same method twice keeps only the last value.
     * The builder itself does not implement Serializable, only the built entity does.
     */
    public static class DetCtrlProcRCEBuilder {
        private String num_ruc;
        private String per_periodo_tribu;
        private String cod_libro;
        private Integer num_fase;
        private Integer cod_fase;
        private String fec_fase;
        private Integer cod_estado;
        private String cod_usuregis;
        private String fec_regis;
        private String cod_usumodif;
        private String fec_modif;
        private String ind_prop_actualiza;
        private String fec_vigencia;

        DetCtrlProcRCEBuilder() {
        }

        public DetCtrlProcRCEBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public DetCtrlProcRCEBuilder per_periodo_tribu(String per_periodo_tribu) {
            this.per_periodo_tribu = per_periodo_tribu;
            return this;
        }

        public DetCtrlProcRCEBuilder cod_libro(String cod_libro) {
            this.cod_libro = cod_libro;
            return this;
        }

        public DetCtrlProcRCEBuilder num_fase(Integer num_fase) {
            this.num_fase = num_fase;
            return this;
        }

        public DetCtrlProcRCEBuilder cod_fase(Integer cod_fase) {
            this.cod_fase = cod_fase;
            return this;
        }

        public DetCtrlProcRCEBuilder fec_fase(String fec_fase) {
            this.fec_fase = fec_fase;
            return this;
        }

        public DetCtrlProcRCEBuilder cod_estado(Integer cod_estado) {
            this.cod_estado = cod_estado;
            return this;
        }

        public DetCtrlProcRCEBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        public DetCtrlProcRCEBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public DetCtrlProcRCEBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public DetCtrlProcRCEBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        public DetCtrlProcRCEBuilder ind_prop_actualiza(String ind_prop_actualiza) {
            this.ind_prop_actualiza = ind_prop_actualiza;
            return this;
        }

        public DetCtrlProcRCEBuilder fec_vigencia(String fec_vigencia) {
            this.fec_vigencia = fec_vigencia;
            return this;
        }

        /**
         * Makes a new entity on every call from the builder's current values. The builder keeps
         * those values afterwards, so calling build() again gives a second, separate instance with
         * the same contents. Changing a setter between calls alters only later instances.
         */
        public DetCtrlProcRCE build() {
            return new DetCtrlProcRCE(num_ruc, per_periodo_tribu, cod_libro, num_fase, cod_fase, fec_fase, cod_estado, cod_usuregis, fec_regis, cod_usumodif, fec_modif, ind_prop_actualiza, fec_vigencia);
        }

        /**
         * Only the builder overrides toString. The built entity keeps Object's toString, equals
         * and hashCode, so two entities holding identical values compare unequal and print only
         * their identity hash.
         */
        public String toString() {
            return "DetCtrlProcRCE.DetCtrlProcRCEBuilder(num_ruc=" + num_ruc + ", per_periodo_tribu=" + per_periodo_tribu + ", cod_libro=" + cod_libro + ", num_fase=" + num_fase + ", cod_fase=" + cod_fase + ", fec_fase=" + fec_fase + ", cod_estado=" + cod_estado + ", cod_usuregis=" + cod_usuregis + ", fec_regis=" + fec_regis + ", cod_usumodif=" + cod_usumodif + ", fec_modif=" + fec_modif + ", ind_prop_actualiza=" + ind_prop_actualiza + ", fec_vigencia=" + fec_vigencia + ")";
        }
    }
}
