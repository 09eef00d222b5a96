/*
 * Holds nine text properties of one record. Each property has its own getter and setter, which
 * store and return the value with no checks, so any property may be null or empty. Instances come
 * either from the no-argument constructor followed by setters, or from the Lombok-generated
 * builder, which passes every property to the full constructor. JSON input with unknown properties
 * is still accepted, and the class supports Java serialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Builder;

/**
 * Makes Jackson skip JSON properties that have no matching setter instead of failing the whole
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PropCompActCasillaRCE implements Serializable {

	/**
	 * Keep this value fixed so that previously serialized instances still deserialize; changing it
	 * makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2869186358807997279L;

	//Propiedades de la Clase
	private String num_ruc;
	private String cod_libro;
	private String cod_car;
	private String per_peri_tributa;
	private String num_casilla;
	private String cod_usuregis;
	/**
	 * Dates are kept as plain strings; nothing here parses them or checks their format.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	//SETTERS
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

	//GETTERS
	public String getNum_ruc() {
		return num_ruc;
	}
 
	public String getCod_libro() {
		return cod_libro;
	}
	
	public String getCod_car() {
		return cod_car;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public String getNum_casilla() {
		return num_casilla;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}
	
	// Builder
	@Builder
	public PropCompActCasillaRCE(String num_ruc, String cod_libro, String cod_car, String per_peri_tributa,
			String num_casilla, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif) {
		// Lombok's builder() returns a builder whose build() calls this constructor, and any
		// property never set on the builder arrives here as null.
		super();
		this.num_ruc = num_ruc;
		this.cod_libro = cod_libro;
		this.cod_car = cod_car;
		this.per_peri_tributa = per_peri_tributa;
		this.num_casilla = num_casilla;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}

	/**
	 * Leaves every property null so that callers can fill it through the setters, which is how
	 * Jackson builds objects by default.
	 */
	public PropCompActCasillaRCE() {
		super();
	}
}
