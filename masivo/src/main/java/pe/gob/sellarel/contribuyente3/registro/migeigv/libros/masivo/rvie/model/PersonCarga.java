/*
 * Holds one record of String fields plus two int fields, exposed through plain getters and
 * setters. The class does no validation and derives no values.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class PersonCarga {
	private String num_ticket;
	private String cod_libro;
	private String nom_archivo;
	private String ind_tipo_frag;
	private String num_fragmento;
	/**
	 * ind_etapa_des and ind_etapa_car are primitive ints, unlike every other field. A new instance
	 * therefore reports 0 for both rather than null, and neither can ever hold null.
	 */
	private int ind_etapa_des;
	private int ind_etapa_car;
	private String cod_usuregis;
	/**
	 * fec_regis and fec_modif are Strings here, while Parametro types its fields of the same names
	 * as Date. Moving a value between the two classes needs an explicit conversion.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getNom_archivo() {
		return nom_archivo;
	}

	public void setNom_archivo(String nom_archivo) {
		this.nom_archivo = nom_archivo;
	}

	public String getInd_tipo_frag() {
		return ind_tipo_frag;
	}

	public void setInd_tipo_frag(String ind_tipo_frag) {
		this.ind_tipo_frag = ind_tipo_frag;
	}

	public String getNum_fragmento() {
		return num_fragmento;
	}

	public void setNum_fragmento(String num_fragmento) {
		this.num_fragmento = num_fragmento;
	}

	public int getInd_etapa_des() {
		return ind_etapa_des;
	}

	/**
	 * Takes an int, so passing an Integer that is null unboxes it and throws NullPointerException
	 * before the assignment. The same holds for setInd_etapa_car.
	 */
	public void setInd_etapa_des(int ind_etapa_des) {
		this.ind_etapa_des = ind_etapa_des;
	}

	public int getInd_etapa_car() {
		return ind_etapa_car;
	}

	public void setInd_etapa_car(int ind_etapa_car) {
		this.ind_etapa_car = ind_etapa_car;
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
