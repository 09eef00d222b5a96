/*
 * Describes one summary record stored under a MongoDB ObjectId key. It carries string codes, a
 * YearMonth period, a state code, a Cantidad, a Monto, a list of TipoInconsistencia entries and an
 * Auditoria object. Jackson writes id as a hex string and the period as six digits, and the BSON
 * codec maps id to _id. Every field starts null and is filled through setters after the
 * no-argument constructor runs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.time.YearMonth;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;

@JsonRootName("resumenesInconsistencias")
public class ResumenesInconsistencias implements Serializable {
	private static final long serialVersionUID = 3530404539284321748L;
	/**
	 * The two annotations on this field serve different mappings: BsonId is for storage and
	 * JsonSerialize is for JSON, so changing one leaves the other unchanged.
	 */
	@BsonId
	@JsonSerialize(using = ToStringSerializer.class)
	private ObjectId id;
	private String codLibro;
	private String numRuc;
	/**
	 * Uses the same six-digit yyyyMM text as ResumenesComprobantes, so both record types format
	 * the period alike.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
	private YearMonth perTributario;
	private String codTipoResumen;
	private String desTipoResumen;
	private String codEstado;
	private Cantidad cantidad;
	private Monto monto;
	/**
	 * Pins the JSON key to lisDetTipInconsistencias, so renaming the Java field or applying a
	 * global naming strategy does not change the key.
	 */
	@JsonProperty("lisDetTipInconsistencias")
	private List<TipoInconsistencia> lisDetTipInconsistencias;
	private Auditoria auditoria;

	public ResumenesInconsistencias() {
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
	}

	public YearMonth getPerTributario() {
		return perTributario;
	}

	public void setPerTributario(YearMonth perTributario) {
		this.perTributario = perTributario;
	}

	public String getCodTipoResumen() {
		return codTipoResumen;
	}

	public void setCodTipoResumen(String codTipoResumen) {
		this.codTipoResumen = codTipoResumen;
	}

	public String getDesTipoResumen() {
		return desTipoResumen;
	}

	public void setDesTipoResumen(String desTipoResumen) {
		this.desTipoResumen = desTipoResumen;
	}

	public Cantidad getCantidad() {
		return cantidad;
	}

	public void setCantidad(Cantidad cantidad) {
		this.cantidad = cantidad;
	}

	public Monto getMonto() {
		return monto;
	}

	public void setMonto(Monto monto) {
		this.monto = monto;
	}

	public List<TipoInconsistencia> getLisDetTipInconsistencias() {
		return lisDetTipInconsistencias;
	}

	public void setLisDetTipInconsistencias(List<TipoInconsistencia> lisDetTipInconsistencias) {
		this.lisDetTipInconsistencias = lisDetTipInconsistencias;
	}

	public Auditoria getAuditoria() {
		return auditoria;
	}

	public void setAuditoria(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	public String getCodEstado() {
		return codEstado;
	}

	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}

	/**
	 * The list prints through List.toString, which calls toString on each TipoInconsistencia; that
	 * class defines none, so each entry appears as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "ResumenesInconsistencias{" +
				"id=" + id +
				", codLibro='" + codLibro + '\'' +
				", numRuc='" + numRuc + '\'' +
				", perTributario=" + perTributario +
				", codTipoResumen='" + codTipoResumen + '\'' +
				", desTipoResumen='" + desTipoResumen + '\'' +
				", codEstado='" + codEstado + '\'' +
				", cantidad=" + cantidad +
				", monto=" + monto +
				", lisDetTipInconsistencias=" + lisDetTipInconsistencias +
				", auditoria=" + auditoria +
				'}';
	}
}
