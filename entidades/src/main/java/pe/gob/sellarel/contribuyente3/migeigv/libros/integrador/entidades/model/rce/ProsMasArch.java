/*
 * Holds eleven properties of one record: ten are text and cod_archivo is an Integer. Each property
 * has a getter and a setter that store and return values unchanged. The only constructor is
 * package-private and annotated with Lombok's @Builder, so code in other packages creates
 * instances through ProsMasArch.builder() and build(), and there is no no-argument constructor.
 * Because the setters can change every property after building, a built instance is not fixed. The
 * class implements Serializable with an explicit serialVersionUID.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;

public class ProsMasArch implements Serializable {

	/**
	 * Keep this value unchanged so that previously serialized instances still deserialize; a
	 * different value makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4024575055949076212L;

	//Propiedades de la Clase
	private String cod_libro;
	private String num_ticket;
	private String num_ruc;
	private String per_peri_tributa;
	/**
	 * This field is boxed, so it may be null; unboxing it to int while it is null throws
	 * NullPointerException.
	 */
	private Integer cod_archivo;
	private String cod_tipo_arch_repo;
	private String nom_arch_reporte;
	private String cod_usumodif;
	private String cod_usuregis;
	private String fec_modif;
	private String fec_regis;

	// Builder
	@Builder
	ProsMasArch(String cod_libro, String num_ticket, String num_ruc, String per_peri_tributa,
			Integer cod_archivo, String cod_tipo_arch_repo, String nom_arch_reporte, String cod_usumodif,
			String cod_usuregis, String fec_modif, String fec_regis) {
		// Copies each argument as given; any property not set on the builder reaches here as null,
		// cod_archivo included.
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_archivo = cod_archivo;
		this.cod_tipo_arch_repo = cod_tipo_arch_repo;
		this.nom_arch_reporte = nom_arch_reporte;
		this.cod_usumodif = cod_usumodif;
		this.cod_usuregis = cod_usuregis;
		this.fec_modif = fec_modif;
		this.fec_regis = fec_regis;
	}

	//GETTERS
	public String getCod_libro() {
		return cod_libro;
	}

	public String getNum_ticket() {
		return num_ticket;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public Integer getCod_archivo() {
		return cod_archivo;
	}

	public String getCod_tipo_arch_repo() {
		return cod_tipo_arch_repo;
	}

	public String getNom_arch_reporte() {
		return nom_arch_reporte;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	//SETTERS
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	/**
	 * Accepts null, which clears the value.
	 */
	public void setCod_archivo(Integer cod_archivo) {
		this.cod_archivo = cod_archivo;
	}

	public void setCod_tipo_arch_repo(String cod_tipo_arch_repo) {
		this.cod_tipo_arch_repo = cod_tipo_arch_repo;
	}

	public void setNom_arch_reporte(String nom_arch_reporte) {
		this.nom_arch_reporte = nom_arch_reporte;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

}
