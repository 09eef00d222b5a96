/*
 * Carries consolidated totals: a document count, twelve BigDecimal amount totals and two summary
 * objects. Lombok generates getters, setters, a no-args constructor, an all-args constructor and a
 * builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;

/**
 * The builder sets no defaults, so any total or summary left out of a build stays null rather than
 * zero.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MontoConsolidadoResponse implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Boxed Integer, so an unset count is null, not 0.
     */
    private Integer cntTotalDocumentos;
    
    private BigDecimal mtoTotalBIGravadaDG;
    
    private BigDecimal mtoTotalIGVDG;
    
    private BigDecimal mtoTotalBIGravadaDGNG;
    
    private BigDecimal mtoTotalIGVDGNG;
    
    private BigDecimal mtoTotalBIGravadaDNG;
    
    private BigDecimal mtoTotalIGVDNG;
    
    private BigDecimal mtoTotalValorAdqNG;
    
    private BigDecimal mtoTotalISC;
    
    private BigDecimal mtoTotalICPBP;
    
    private BigDecimal mtoTotalOtrosTrib;
    
    private BigDecimal mtoSumTotalCP;
    
    private BigDecimal mtoTotalIMB;
    
    private ResumenesComprobantes resumenComprobantes;
    
    private ResumenesInconsistencias resumenInconsistencias;

}
