/*
 * Holds one economic activity row returned by the consultaCiiu endpoint, filled by Jackson through
 * the setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON fields are skipped, so extra properties sent by the service do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultaCiiuResponse implements Serializable{

	private static final long serialVersionUID = 5194351728521451282L;
private String numRuc;
private String codTipoActividad;
/**
 * Boxed Integer, so an absent version stays null instead of defaulting to zero.
 */
private Integer numVersionCiiu;
private String codCiiu;
private String desCiiu;

public String getNumRuc() {
	return numRuc;
}
public void setNumRuc(String numRuc) {
	this.numRuc = numRuc;
}
public String getCodTipoActividad() {
	return codTipoActividad;
}
public void setCodTipoActividad(String codTipoActividad) {
	this.codTipoActividad = codTipoActividad;
}
public Integer getNumVersionCiiu() {
	return numVersionCiiu;
}
public void setNumVersionCiiu(Integer numVersionCiiu) {
	this.numVersionCiiu = numVersionCiiu;
}
public String getCodCiiu() {
	return codCiiu;
}
public void setCodCiiu(String codCiiu) {
	this.codCiiu = codCiiu;
}
public String getDesCiiu() {
	return desCiiu;
}
public void setDesCiiu(String desCiiu) {
	this.desCiiu = desCiiu;
}


}
