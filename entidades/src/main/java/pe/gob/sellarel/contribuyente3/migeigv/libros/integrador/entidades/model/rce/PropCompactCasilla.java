/*
 * Carries the same nine text properties as PropCompActCasillaRCE as a plain mutable bean. It is
 * created only through the implicit no-argument constructor, so every property starts as null, and
 * its setters store values exactly as given. Unlike that class it has no builder and no Jackson
 * annotation, and it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

public class PropCompactCasilla {

	//Propiedades de la Clase
	private String num_ruc;
	private String cod_libro;
	private String cod_car;
	private String per_peri_tributa;
	private String num_casilla;
	private String cod_usuregis;
	/**
	 * As in the other record classes, dates are plain strings with no parsing or format check.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	//GETTERS Y SETTERS
	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
 
	public String getCod_libro() {
		return cod_libro;
	}
 
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	 
	public String getCod_car() {
		return cod_car;
	}
	
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
 
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
 
	public String getNum_casilla() {
		return num_casilla;
	}
 
	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
	}
 
	public String getCod_usuregis() {
		return cod_usuregis;
	}
 
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
 
	public String getFec_regis() {
		return fec_regis;
	}
	
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	 
	public String getCod_usumodif() {
		return cod_usumodif;
	}
 
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}
 
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

}
