/*
 * Holds one result row of a statistical report: buyer and supplier names, issue date, the
 * supplier's activity code, and several totals and a percentage as BigDecimal. Lombok supplies
 * accessors, constructors and a builder, while Jackson ignores unknown JSON properties, so extra
 * fields in a payload do not fail deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReporteEstadisticoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nomRazonSocialAdquiriente;
    private String nomRazonSocialProveedor;
    private String nomRazonSocialProveedorxNotas;
    private String fecEmision;
    /**
     * Maps the JSON key "CIIUproveedor"; without this, Jackson would bind the key "ciiuProveedor".
     */
    @JsonProperty("CIIUproveedor")
    private String ciiuProveedor;
    /**
     * BigDecimal keeps amounts exact, and any total missing from the JSON stays null.
     */
    private BigDecimal mtoTotalCPxRazonSocial;
    private BigDecimal mtoTotalCPxNotasCredDeb;
    private BigDecimal mtoTotalCPxDia;
    private BigDecimal mtoTotalCPxCIIU;
    private BigDecimal mtoPorcTotalC;
}
