/*
 * Carries the state of one uploaded file or fragment, tied to a ticket number and book code. It
 * holds two integer stage indicators and registration and modification audit strings. No
 * constructor is declared, so @Builder supplies the only way to create one, through a
 * package-private all-argument constructor. Getters come from Lombok, while setters are written by
 * hand.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;

@Builder
public class PersonCargaRCE implements Serializable {

	/**
	 * Keeps serialized instances loadable while it stays unchanged.
	 */
	private static final long serialVersionUID = 7706461687984061399L;

	@Getter private String num_ticket;
	@Getter private String cod_libro;
	@Getter private String nom_archivo;
	@Getter private String ind_tipo_frag;
	@Getter private String num_fragmento;
	/**
	 * Boxed Integer fields: an instance built without them holds null, and unboxing that to int
	 * throws NullPointerException.
	 */
	@Getter private Integer ind_etapa_des;
	@Getter private Integer ind_etapa_car;
	@Getter private String cod_usuregis;
	@Getter private String fec_regis;
	@Getter private String cod_usumodif;
	@Getter private String fec_modif;
	
	/**
	 * Each setter only assigns, with no check or conversion, so a builder-made instance can be
	 * updated field by field afterwards.
	 */
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	public void setNom_archivo(String nom_archivo) {
		this.nom_archivo = nom_archivo;
	}
	public void setInd_tipo_frag(String ind_tipo_frag) {
		this.ind_tipo_frag = ind_tipo_frag;
	}
	public void  setNum_fragmento(String num_fragmento) {
		this.num_fragmento = num_fragmento;
	}
	public void setInd_etapa_des(Integer ind_etapa_des) {
		this.ind_etapa_des = ind_etapa_des;
	}
	public void setInd_etapa_car(Integer ind_etapa_car) {
		this.ind_etapa_car = ind_etapa_car;
	}
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	public void  setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	public void  setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
}
