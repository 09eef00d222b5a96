/*
 * Forms the root document of the summary tree, stored in MongoDB through the BSON POJO mapping and
 * written as JSON by Jackson. It carries numRuc, perTributario and codLibro values and nests three
 * parallel Datos sections. Each section holds a list of Dias, each Dias a list of TipoDocumento,
 * and each TipoDocumento lists CIIU groups with their Proveedores, plus Adquirientes. No method
 * computes anything; callers fill every level through setters.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;

/**
 * The root name wraps output only when the Jackson mapper has root wrapping enabled.
 */
@JsonRootName(value = "resumenesEstadisticos")
public class ResumenesEstadisticos implements Serializable {

	/**
	 * Fixed serialization version. Keep it unchanged while the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * BsonId maps this field to the document's _id. ToStringSerializer makes Jackson write the
	 * ObjectId as its hex string rather than as a nested object.
	 */
	@BsonId
	@JsonSerialize(using=ToStringSerializer.class)
	private ObjectId id;
	private String numRuc;
	private String nomRazonSocial;

	/**
	 * The field is a plain String, so this class never checks that the value follows the yyyyMM
	 * pattern.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
	private String perTributario;
	private String codLibro;

	private DatosPropuesta datosPropuesta;
	private DatosPreliminar datosPreliminar;
	private DatosPresentados datosPresentados;
	private Auditoria auditoria;

	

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

	public String getNomRazonSocial() {
		return nomRazonSocial;
	}

	public void setNomRazonSocial(String nomRazonSocial) {
		this.nomRazonSocial = nomRazonSocial;
	}

	public String getPerTributario() {
		return perTributario;
	}

	public void setPerTributario(String perTributario) {
		this.perTributario = perTributario;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
	}

	public Auditoria getAuditoria() {
		return auditoria;
	}

	public void setAuditoria(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	public DatosPropuesta getDatosPropuesta() {
		return datosPropuesta;
	}

	public void setDatosPropuesta(DatosPropuesta datosPropuesta) {
		this.datosPropuesta = datosPropuesta;
	}

	public DatosPreliminar getDatosPreliminar() {
		return datosPreliminar;
	}

	public void setDatosPreliminar(DatosPreliminar datosPreliminar) {
		this.datosPreliminar = datosPreliminar;
	}

	public DatosPresentados getDatosPresentados() {
		return datosPresentados;
	}

	public void setDatosPresentados(DatosPresentados datosPresentados) {
		this.datosPresentados = datosPresentados;
	}

	@Override
	public String toString() {
		return "ResumenesEstadisticos{" + "id=" + id + ", numRuc='" + numRuc + '\'' + ", nomRazonSocial='"
				+ nomRazonSocial + '\'' + ", perTributario='" + perTributario + '\'' + ", codLibro='" + codLibro + '\''
				+ ", datosPropuesta=" + datosPropuesta + ", datosPreliminar=" + datosPreliminar + ", datosPresentados="
				+ datosPresentados + ", auditoria=" + auditoria + '}';
	}
}
