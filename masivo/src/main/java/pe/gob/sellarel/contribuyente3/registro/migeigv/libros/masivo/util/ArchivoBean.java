package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of a file's content and descriptive data, with accessors only and no
 * validation. mimeTypePermitidos and tamanioMaximo are stored alongside the file but not checked
 * against desMimeType or cntPesArch here. blob and blobBase64 are independent fields: setting one
 * does not update the other.
 */
public class ArchivoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uuid;
	/**
	 * setBlob stores the caller's array reference and getBlob returns that same reference, so
	 * changes to the array after setting are visible through the bean.
	 */
	private byte[] blob;

	private String desMimeType;
	private String nomArchivo;

	/**
	 * Boxed Double, so an unset size reads as null rather than 0.
	 */
	private Double cntPesArch;
	private String tipo;
	private String fechaCrea;

	private String categoria;

	//Para tema de ECM
	private Long numArc;
	private String numEcm;

	/**
	 * These two constraint fields start as null until set, so callers reading them must handle
	 * null.
	 */
	private List<String> mimeTypePermitidos;
	private Double tamanioMaximo;

	//Base64
	private String blobBase64;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public byte[] getBlob() {
		return blob;
	}

	public void setBlob(byte[] blob) {
		this.blob = blob;
	}

	public String getDesMimeType() {
		return desMimeType;
	}

	public void setDesMimeType(String desMimeType) {
		this.desMimeType = desMimeType;
	}

	public String getNomArchivo() {
		return nomArchivo;
	}

	public void setNomArchivo(String nomArchivo) {
		this.nomArchivo = nomArchivo;
	}

	public Double getCntPesArch() {
		return cntPesArch;
	}

	public void setCntPesArch(Double cntPesArch) {
		this.cntPesArch = cntPesArch;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getFechaCrea() {
		return fechaCrea;
	}

	public void setFechaCrea(String fechaCrea) {
		this.fechaCrea = fechaCrea;
	}

	public List<String> getMimeTypePermitidos() {
		return mimeTypePermitidos;
	}

	public void setMimeTypePermitidos(List<String> mimeTypePermitidos) {
		this.mimeTypePermitidos = mimeTypePermitidos;
	}

	public Double getTamanioMaximo() {
		return tamanioMaximo;
	}

	public void setTamanioMaximo(Double tamanioMaximo) {
		this.tamanioMaximo = tamanioMaximo;
	}

	public String getBlobBase64() {
		return blobBase64;
	}

	public void setBlobBase64(String blobBase64) {
		this.blobBase64 = blobBase64;
	}

	public Long getNumArc() {
		return numArc;
	}

	public void setNumArc(Long numArc) {
		this.numArc = numArc;
	}

	public String getNumEcm() {
		return numEcm;
	}

	public void setNumEcm(String numEcm) {
		this.numEcm = numEcm;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

}
