/*
 * Describes one summary record stored under a MongoDB ObjectId key. It carries string codes and
 * names, a YearMonth period, a state code, an Auditoria object and two nested summaries, rvie and
 * rce. Its annotations set two mappings: the BSON POJO codec maps id to the document _id, and
 * Jackson writes id as a string and the period as six digits, year then month. Nothing here
 * requires either nested summary or forbids setting both.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.time.YearMonth;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;

@JsonRootName("resumenesComprobantes")
public class ResumenesComprobantes implements Serializable {
	private static final long serialVersionUID = -4521941985416470449L;

	/**
	 * ToStringSerializer emits the ObjectId through its toString, a 24-character hex string,
	 * instead of an object built from its getters.
	 */
	@BsonId
	@JsonSerialize(using = ToStringSerializer.class)
	private ObjectId id;
	private String codLibro;
	private String codTipoResumen;
	private String desTipoResumen;
	private String numRuc;
	private String nomRazonSocial;
	/**
	 * The yyyyMM pattern gives six digits with no separator and no day, so JSON input in any other
	 * layout will not match it.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
	private YearMonth perTributario;
	private String codEstado;
	private ResumenComprobanteRVIE rvie;
	private ResumenComprobanteRCE rce;
	private Auditoria auditoria;

	/**
	 * The empty constructor lets mappers create the object before filling it through setters.
	 */
	public ResumenesComprobantes() {
	}

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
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

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getNomRazonSocial() {
		return nomRazonSocial;
	}

	public void setNomRazonSocial(String nomRazonSocial) {
		this.nomRazonSocial = nomRazonSocial;
	}

	public YearMonth getPerTributario() {
		return perTributario;
	}

	public void setPerTributario(YearMonth perTributario) {
		this.perTributario = perTributario;
	}

	public ResumenComprobanteRVIE getRvie() {
		return rvie;
	}

	public void setRvie(ResumenComprobanteRVIE rvie) {
		this.rvie = rvie;
	}

	public ResumenComprobanteRCE getRce() {
		return rce;
	}

	public void setRce(ResumenComprobanteRCE rce) {
		this.rce = rce;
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
	 * String fields are wrapped in single quotes, so a null shows as 'null', and the nested
	 * objects print through their own toString.
	 */
	@Override
	public String toString() {
		return "ResumenesComprobantes{" +
				"id=" + id +
				", codLibro='" + codLibro + '\'' +
				", codTipoResumen='" + codTipoResumen + '\'' +
				", desTipoResumen='" + desTipoResumen + '\'' +
				", numRuc='" + numRuc + '\'' +
				", nomRazonSocial='" + nomRazonSocial + '\'' +
				", perTributario=" + perTributario +
				", codEstado='" + codEstado + '\'' +
				", rvie=" + rvie +
				", rce=" + rce +
				", auditoria=" + auditoria +
				'}';
	}


}
