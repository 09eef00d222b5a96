/*
 * Models a response that has summary values for one entry plus a nested list of Registros rows.
 * Both levels get Lombok constructors, accessors and builders. Both also ignore unknown JSON
 * properties, so Jackson can read a payload that has extra fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder(builderClassName = "DetalleInconsistenciaCasillaResponseBuilder")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleInconsistenciaCasillaResponse  implements Serializable {

	private static final long serialVersionUID = 4596476249646183748L;
	
	private String numCasilla;
	private String cntCasilla;
	private String valCasilla;
	private String mtoTotal;
	/**
	 * This list stays null, not empty, when the payload omits it or the builder leaves it unset,
	 * so callers must check for null before iterating.
	 */
	private List<Registros> registros;

	@NoArgsConstructor
	@AllArgsConstructor
	@Getter
	@Setter
	@Builder(builderClassName = "RegistrosBuilder")
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registros  implements Serializable {

		private static final long serialVersionUID = -1614271092417248517L;

		private String codTipoCDP;
		private String desTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		private String fecEmision;
		private String numRuc;
		private String mtoValInconsistencia;
		private String codInconsistencia;
		private String desInconsistencia;
	}

}
