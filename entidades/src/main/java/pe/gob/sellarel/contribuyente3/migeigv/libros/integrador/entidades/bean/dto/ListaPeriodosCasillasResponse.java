/*
 * Holds a serializable response listing a taxpayer's period data with two groups of ventas and
 * compras boxes: template entries (DetCasilla) and detailed entries (DetalleCasilla) that can
 * carry auxiliary values (CasillaAuxiliar). Lombok generates getters, setters, both constructors
 * and a builder for each class, and Jackson skips unknown JSON properties, so extra fields in
 * incoming payloads do not break deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaPeriodosCasillasResponse implements  Serializable {
    /**
     * Fixing this value keeps previously serialized instances readable; changing it makes Java
     * serialization reject them with an InvalidClassException.
     */
    private static final long serialVersionUID = 4672586654451813223L;

    private String numRuc;
    private String perPeriodoTributario;
    private String codPropuestaCasilla;
    private String desPropuestaCasilla;
    private String indContenido;
    private String desContenido;
    private String codEstado;
    private String codMonedaContabilidad;
    /**
     * Being a boxed Integer, this stays null when absent rather than defaulting to zero.
     */
    private Integer numddjj;

    /**
     * No list has a builder default or initializer, so any list missing from the input or the
     * builder is null, not empty.
     */
    private List<DetCasilla> plantillaVentas;
    private List<DetCasilla> plantillaCompras;

    private List<DetalleCasilla> lisCasillasVentas;
    private List<DetalleCasilla> lisCasillasCompras;


    /**
     * Like its neighbours, this class implements Serializable.
     */
    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CasillaAuxiliar implements Serializable {
        /**
         * Here numCasilla is an Integer, while the other nested classes keep it as a String, so
         * matching them needs a conversion.
         */
        private Integer numCasilla;
        private String valCasilla;
    }

    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetCasilla implements Serializable {
        private static final long serialVersionUID = -1505118567804915718L;
        private String desCasilla;
        private String numCasilla;
        private String indNivelCasilla;
        private String indLinkPreliminar;
        private String indLinkInconsistencia;
        private String indVacioPreliminar;
        private String indVacioInconsistencia;
        private String ordenCasilla;
    }

    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetalleCasilla implements  Serializable {
        private static final long serialVersionUID = 8981114770274452132L;
        private String codTipoCasilla;
        private String desTipoCasilla;
        private String codClaCasilla;
        private String desClaCasilla;
        private String numCasilla;
        private String desCasilla;

        private String valCasilla;
        private String codEstado;
        private String casillaPropuestaSunat;
        private String MontoInconsistencias;
        private String MontodeclaradoDDJJ;
        private String difPropuestaDecla;
        private List<CasillaAuxiliar> lisCasAuxiliar;
    }

}
