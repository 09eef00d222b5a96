/*
 * Serializable bean that carries a file's content and descriptive data through plain getters and
 * setters. It has no validation, conversion or derived values. Every field starts as null until
 * its setter is called.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.bean;

import java.io.Serializable;
import java.util.List;

public class ArchivoBean implements Serializable {

	/**
	 * Serialized forms stay compatible across builds only while this number is left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String uuid;

	/**
	 * Setting blob does not change blobBase64, or the other way round, so callers must keep the
	 * two consistent themselves.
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
	
	
	/**
	 * The list is stored and returned by reference, like blob, so changes a caller makes to it
	 * after the call are seen through the bean. Nothing here compares it with desMimeType or
	 * compares tamanioMaximo with cntPesArch.
	 */
	private List<String> mimeTypePermitidos;
	
	private Double tamanioMaximo;
	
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
