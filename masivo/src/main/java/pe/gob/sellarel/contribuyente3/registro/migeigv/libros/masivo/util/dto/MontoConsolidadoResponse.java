/*
 * Carries one consolidated result: a document count, a set of BigDecimal amounts and two summary
 * objects. Lombok generates getters, setters, a builder and both constructors, so any field left
 * unset stays null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor

public class MontoConsolidadoResponse implements Serializable {
	/**
	 * Fixed serialization id; changing it stops previously serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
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
	/**
	 * These two objects are serialized along with this class, so when set their types must also be
	 * Serializable or writing fails.
	 */
	private ResumenesComprobantes resumenComprobantes;
	private ResumenesInconsistencias resumenInconsistencias;
	
}
