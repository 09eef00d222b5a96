/*
 * Holds one casilla record as a serializable value object: identifying codes and descriptions as
 * strings, the current value, the proposed value and an inconsistency amount as BigDecimal,
 * document and inconsistency counts as Integer, and user and date audit fields as strings. Callers
 * outside the package can only create instances through the static builder(), because both the
 * all-arguments constructor and the builder's constructor are package-private. Each builder setter
 * stores one value and returns the same builder, and build() passes everything gathered so far, by
 * position, into the constructor. Lombok @Data supplies the instance's getters, setters, equals,
 * hashCode and toString.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class CasillaListRVIE implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
     * the field set stays compatible with it.
     */
    private static final long serialVersionUID = -2761944120921374762L;
    private String num_ruc;
    private String per_peri_tributa;
    private String cod_clas_casilla;
    private String cod_tipo_casilla;
    private String des_clas_casilla;
    private String num_casilla;
    private String des_casilla;
    private BigDecimal val_casilla;
    private BigDecimal val_casilla_propuesta;
    private String cod_estado;
    private BigDecimal mto_inconsistencia;
    private String ind_nivel_casilla;
    /**
     * The counts are boxed, so a field never set on the builder stays null rather than becoming
     * zero.
     */
    private Integer num_documentos;
    private Integer num_inconsistencias;
    private String cod_usuregis;
    private String cod_usumodif;
    /**
     * Dates are kept as plain strings, and no format is checked or parsed here.
     */
    private String fec_regis;
    private String fec_modif;
    CasillaListRVIE(String num_ruc, String per_peri_tributa, String cod_clas_casilla,
    		String cod_tipo_casilla, String des_clas_casilla, String num_casilla,
    		String des_casilla, BigDecimal val_casilla, BigDecimal val_casilla_propuesta,
    		String cod_estado, BigDecimal mto_inconsistencia, String ind_nivel_casilla,
    		Integer num_documentos, Integer num_inconsistencias, String cod_usuregis,
    		String cod_usumodif, String fec_regis, String fec_modif) {
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_clas_casilla = cod_clas_casilla;
        this.cod_tipo_casilla = cod_tipo_casilla;
        this.des_clas_casilla = des_clas_casilla;
        this.num_casilla = num_casilla;
        this.des_casilla = des_casilla;
        this.val_casilla = val_casilla;
        this.val_casilla_propuesta = val_casilla_propuesta;
        this.cod_estado = cod_estado;
        this.mto_inconsistencia = mto_inconsistencia;
        this.ind_nivel_casilla = ind_nivel_casilla;
        this.num_documentos = num_documentos;
        this.num_inconsistencias = num_inconsistencias;
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }

    /**
     * Returns a new builder whose fields all start as null, so build() on an untouched builder
     * gives an instance with every field null.
     */
    public static CasillaListRVIEBuilder builder() {
        return new CasillaListRVIEBuilder();
    }

    /**
     * The builder mirrors the outer fields one for one. Adding a field means changing the outer
     * field list, the constructor, the builder field and its setter, build() and toString
     * together.
     */
    public static class CasillaListRVIEBuilder {
        private String num_ruc;
        private String per_peri_tributa;
        private String cod_clas_casilla;
        private String cod_tipo_casilla;
        private String des_clas_casilla;
        private String num_casilla;
        private String des_casilla;
        private BigDecimal val_casilla;
        private BigDecimal val_casilla_propuesta;
        private String cod_estado;
        private BigDecimal mto_inconsistencia;
        private String ind_nivel_casilla;
        private Integer num_documentos;
        private Integer num_inconsistencias;
        private String cod_usuregis;
        private String cod_usumodif;
        private String fec_regis;
        private String fec_modif;

        CasillaListRVIEBuilder() {
        }

        /**
         * Each setter accepts null without validation. Calling a setter twice keeps only the last
         * value, and returning this allows calls to be chained.
         */
        public CasillaListRVIEBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public CasillaListRVIEBuilder per_peri_tributa(String per_peri_tributa) {
            this.per_peri_tributa = per_peri_tributa;
            return this;
        }

        public CasillaListRVIEBuilder cod_clas_casilla(String cod_clas_casilla) {
            this.cod_clas_casilla = cod_clas_casilla;
            return this;
        }

        public CasillaListRVIEBuilder cod_tipo_casilla(String cod_tipo_casilla) {
            this.cod_tipo_casilla = cod_tipo_casilla;
            return this;
        }

        public CasillaListRVIEBuilder des_clas_casilla(String des_clas_casilla) {
            this.des_clas_casilla = des_clas_casilla;
            return this;
        }

        public CasillaListRVIEBuilder num_casilla(String num_casilla) {
            this.num_casilla = num_casilla;
            return this;
        }

        public CasillaListRVIEBuilder des_casilla(String des_casilla) {
            this.des_casilla = des_casilla;
            return this;
        }

        public CasillaListRVIEBuilder val_casilla(BigDecimal val_casilla) {
            this.val_casilla = val_casilla;
            return this;
        }

        public CasillaListRVIEBuilder val_casilla_propuesta(BigDecimal val_casilla_propuesta) {
            this.val_casilla_propuesta = val_casilla_propuesta;
            return this;
        }

        public CasillaListRVIEBuilder cod_estado(String cod_estado) {
            this.cod_estado = cod_estado;
            return this;
        }

        public CasillaListRVIEBuilder mto_inconsistencia(BigDecimal mto_inconsistencia) {
            this.mto_inconsistencia = mto_inconsistencia;
            return this;
        }

        public CasillaListRVIEBuilder ind_nivel_casilla(String ind_nivel_casilla) {
            this.ind_nivel_casilla = ind_nivel_casilla;
            return this;
        }

        public CasillaListRVIEBuilder num_documentos(Integer num_documentos) {
            this.num_documentos = num_documentos;
            return this;
        }

        public CasillaListRVIEBuilder num_inconsistencias(Integer num_inconsistencias) {
            this.num_inconsistencias = num_inconsistencias;
            return this;
        }

        public CasillaListRVIEBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        public CasillaListRVIEBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public CasillaListRVIEBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public CasillaListRVIEBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        /**
         * The argument order must match the constructor exactly. Most neighbouring parameters are
         * Strings, so swapping two of them still compiles but silently stores values in the wrong
         * fields. Each call creates a new instance, so one builder can produce several objects,
         * and later setter calls do not change objects already built.
         */
        public CasillaListRVIE build() {
            return new CasillaListRVIE(this.num_ruc, this.per_peri_tributa, this.cod_clas_casilla,
            		this.cod_tipo_casilla, this.des_clas_casilla, this.num_casilla, this.des_casilla,
            		this.val_casilla, this.val_casilla_propuesta, this.cod_estado, this.mto_inconsistencia,
            		this.ind_nivel_casilla, this.num_documentos, this.num_inconsistencias,
            		this.cod_usuregis, this.cod_usumodif, this.fec_regis, this.fec_modif);
        }

        @Override
        public String toString() {
            // Prints every builder field, writing unset ones as null. This describes the builder's
            // pending state, not a built instance, whose toString comes from @Data.
            return "CasillaListRVIE.CasillaListRVIEBuilder(num_ruc=" + this.num_ruc + ", per_peri_tributa=" + this.per_peri_tributa + ", "
            		+ "cod_clas_casilla=" + this.cod_clas_casilla + ", cod_tipo_casilla=" + this.cod_tipo_casilla + ", "
            		+ "des_clas_casilla=" + this.des_clas_casilla + ", num_casilla=" + this.num_casilla + ", "
            		+ "des_casilla=" + this.des_casilla + ", val_casilla=" + this.val_casilla + ", "
            		+ "val_casilla_propuesta=" + this.val_casilla_propuesta + ", cod_estado=" + this.cod_estado + ", "
            		+ "mto_inconsistencia=" + this.mto_inconsistencia + ", ind_nivel_casilla=" + this.ind_nivel_casilla + ", "
            		+ "num_documentos=" + this.num_documentos + ", num_inconsistencias=" + this.num_inconsistencias + ", "
            		+ "cod_usuregis=" + this.cod_usuregis + ", cod_usumodif=" + this.cod_usumodif + ", "
            		+ "fec_regis=" + this.fec_regis + ", fec_modif=" + this.fec_modif + ")";
        }
    }
}
