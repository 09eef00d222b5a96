/*
 * Carries a taxpayer number and tax period, built through a hand-written builder: builder()
 * returns a fresh DeltaRequestBuilder, its chained setters record the values, and build() passes
 * them to the package-private constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

public class DeltaRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    private String numRuc;
    private String perPeriodoTributario;

    /**
     * Package-private, so code outside this package must go through builder(); there is no
     * no-argument constructor, so tools that need one cannot create instances unaided.
     */
    DeltaRequest(String numRuc, String perPeriodoTributario) {
        this.numRuc = numRuc;
        this.perPeriodoTributario = perPeriodoTributario;
    }

    public static DeltaRequest.DeltaRequestBuilder builder() {
        return new DeltaRequest.DeltaRequestBuilder();
    }

    public String getNumRuc() {
        return this.numRuc;
    }

    public String getPerPeriodoTributario() {
        return this.perPeriodoTributario;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public void setPerPeriodoTributario(String perPeriodoTributario) {
        this.perPeriodoTributario = perPeriodoTributario;
    }

    /**
     * Fields left unset stay null, and build() does no checking; the builder can be reused, and
     * each build() call gives a new DeltaRequest holding its current values.
     */
    public static class DeltaRequestBuilder {
        private String numRuc;
        private String perPeriodoTributario;

        DeltaRequestBuilder() {
        }

        public DeltaRequest.DeltaRequestBuilder numRuc(String numRuc) {
            this.numRuc = numRuc;
            return this;
        }
        public DeltaRequest.DeltaRequestBuilder perPeriodoTributario(String perPeriodoTributario) {
            this.perPeriodoTributario = perPeriodoTributario;
            return this;
        }

        public DeltaRequest build() {
            return new DeltaRequest(this.numRuc, this.perPeriodoTributario);
        }

        public String toString() {
            return "DeltaRequest.DeltaRequestBuilder(numRuc=" + this.numRuc + ", perPeriodoTributario=" + this.perPeriodoTributario + ")";
        }
    }
}
