/*
 * Holds the filter criteria and paging values of a search as one serializable object. Lombok
 * generates accessors, equals, hashCode, toString, a builder and both constructors, so any field
 * left unset stays null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@Data
@AllArgsConstructor
@ToString
@NoArgsConstructor
public class BusquedaRCERequest implements Serializable {
    private static final long serialVersionUID = 7611222957519201450L;

    private String numRuc;
    private String perPeriodoTributario;
    private Integer codOrigenEnvio;
    private Integer codTipoOpe;
    /**
     * Amount bounds and emission dates are held as text, so any parsing or range checking happens
     * wherever these values are read.
     */
    private String montoDesde;
    private String montoHasta;
    private String fecEmisionIni;
    private String fecEmisionFin;
    private String numDocAdquiriente;
    private String numRucAdquiriente;
    private String codCar;
    private String codTipoCDP;
    private String serie;
    private String numCp;
    private String codInconsistencia;
    private String codEstadoComprobante;
    private Integer btnLimpiarMaxPage;
    private Integer btnLimpiarMax;
    /**
     * Paging values are boxed Integers, so an unset page or page size is null rather than zero.
     */
    private Integer page;
    private Integer perPage;

}
