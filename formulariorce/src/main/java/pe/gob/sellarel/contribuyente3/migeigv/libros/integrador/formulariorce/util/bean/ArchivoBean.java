/*
 * Carries a file's content and metadata as a serializable JavaBean, with a getter and setter for
 * every field and no other logic. Content can be held both as raw bytes and as a Base64 string,
 * and the allowed MIME types and maximum size travel with it. Nothing here checks the content
 * against those limits or keeps the two content forms in step.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

public class ArchivoBean implements Serializable {
	
	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String uuid;
	/**
	 * getBlob and setBlob pass this array reference through without copying, so a caller's later
	 * changes to the array show up in the bean.
	 */
	private byte[] blob;
	private String desMimeType;
	private String nomArchivo;
	private Double cntPesArch;
	private String tipo;
	private String fechaCrea;
	private String categoria;
	private Long numArc;
	private String numEcm;
	
	private List<String> mimeTypePermitidos;
	private Double tamanioMaximo;
	/**
	 * Independent of blob: setting one leaves the other as it was.
	 */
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
