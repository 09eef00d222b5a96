/*
 * Describes one day in a summary: its issue date, counts, an amount total and a breakdown by
 * TipoDocumento. Instances sit in the lisDias list of the three Datos classes.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Dias {

	/**
	 * Jackson writes this date as text computed at a fixed GMT-5 offset instead of the JVM default
	 * zone, and reads incoming text at that same offset.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", timezone = "GMT-5:00")
	private Date fecEmision;

	/**
	 * The fields are boxed and start as null, but the setters take int, so once set through them
	 * they cannot go back to null.
	 */
	private Integer cntProveedores;

	private Integer cntAdquirientes;

	private BigDecimal mtoSumTotalCP;

	private List<TipoDocumento> lisTipoDocumento;

	public Integer getCntProveedores() {
		return cntProveedores;
	}

	public void setCntProveedores(int cntProveedores) {
		this.cntProveedores = cntProveedores;
	}

	public Integer getCntAdquirientes() {
		return cntAdquirientes;
	}

	public void setCntAdquirientes(int cntAdquirientes) {
		this.cntAdquirientes = cntAdquirientes;
	}

	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}

	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}

	public List<TipoDocumento> getLisTipoDocumento() {
		return lisTipoDocumento;
	}

	public void setLisTipoDocumento(List<TipoDocumento> lisTipoDocumento) {
		this.lisTipoDocumento = lisTipoDocumento;
	}

	public Date getFecEmision() {
		return fecEmision;
	}

	public void setFecEmision(Date fecEmision) {
		this.fecEmision = fecEmision;
	}

	@Override
	public String toString() {
		return "Dias [fecEmision=" + this.fecEmision + ", cntProveedores=" + this.cntProveedores + ", cntAdquirientes="
				+ this.cntAdquirientes + ", mtoSumTotalCP=" + this.mtoSumTotalCP + ", lisTipoDocumento="
				+ lisTipoDocumento + "]";
	}
}
