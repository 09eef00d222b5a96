/*
 * Holds the filters for a statistical report request as plain strings: taxpayer and period, a date
 * range, supplier and buyer document filters, and codes selecting file type, report type and book.
 * Lombok generates accessors, equals/hashCode, toString, both constructors and a builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ReporteEstadisticoRceRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String numRuc;
    private String perTributario;
    /**
     * Dates are kept as strings, so no format or ordering against fechaFin is checked here.
     */
    private String fechaIni;
    private String fechaFin;
    private String numRucProveedor;
    private String numDocIdentidadAdquiriente;
    private String codTipoCDP;
    private String codTipoDocIdentidadAdquiriente;

    private String codTipoArchivo;
    private String codTipoReporte;
    private String codLibro;
}
