/*
 * Serializable pair of a description and an Integer count. The no-argument constructor leaves both
 * null, so unboxing getCantTipoDocumento into an int before a count is set throws
 * NullPointerException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;

public class DatosTipoDocumento implements Serializable{

	/**
	 * An explicit ID keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	private String descripTipoDocumento;
	private Integer cantTipoDocumento;
	
	
	public DatosTipoDocumento() {
	}
	

	public DatosTipoDocumento(String descripTipoDocumento, Integer cantTipoDocumento) {
		super();
		this.descripTipoDocumento = descripTipoDocumento;
		this.cantTipoDocumento = cantTipoDocumento;
	}


	public String getDescripTipoDocumento() {
		return descripTipoDocumento;
	}

	public void setDescripTipoDocumento(String descripTipoDocumento) {
		this.descripTipoDocumento = descripTipoDocumento;
	}

	public Integer getCantTipoDocumento() {
		return cantTipoDocumento;
	}

	public void setCantTipoDocumento(Integer cantTipoDocumento) {
		this.cantTipoDocumento = cantTipoDocumento;
	}

	
	
	
	
}
