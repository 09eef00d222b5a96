/*
 * Mutable bean for one PERSONCARGA row holding num_ticket, cod_libro, nom_archivo, two fragment
 * fields, two int stage indicators and audit users with String dates. Each field has a column-name
 * constant of the same spelling, and both constructors pass the table name to Entidad. toString
 * renders every field as a brace-wrapped list of name=value pairs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * <p>
 * Esta Clase contiene los campos de la tabla PERSONCARGA
 * </p>
 * 
 * 
 */
public class PersonCarga extends Entidad implements Serializable{

	private static final long serialVersionUID = -1024573055939076218L;

	public static final String NOMBRE_TABLA="PERSONCARGA";

	public static final String NUM_TICKET = "num_ticket";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NOM_ARCHIVO = "nom_archivo";
	public static final String IND_TIPO_FRAG = "ind_tipo_frag";
	public static final String NUM_FRAGMENTO = "num_fragmento";
	public static final String IND_ETAPA_DES = "ind_etapa_des";
	public static final String IND_ETAPA_CAR = "ind_etapa_car";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
			
	private String num_ticket;
	private String cod_libro;
	private String nom_archivo;
	private String ind_tipo_frag;
	private String num_fragmento; 
	/**
	 * The stage indicators are primitive ints, so after the no-arg constructor they read 0, not
	 * null, and a stored 0 cannot be told apart from a value never set.
	 */
	private int ind_etapa_des;
	private int ind_etapa_car;
	private String cod_usuregis;
	/**
	 * Audit dates are plain Strings here, stored without parsing or format checks.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	/**
	 * Constructor
	 */
	public PersonCarga() {
		// Leaves every String null and both stage indicators at 0.
		super(PersonCarga.NOMBRE_TABLA);
	}
	
	/**
	 * Constructor
	 * @param num_ticket
	 * @param cod_libro
	 * @param nom_archivo
	 * @param ind_tipo_frag
	 * @param num_fragmento
	 * @param ind_etapa_des
	 * @param ind_etapa_car
	 * @param cod_usuregis
	 * @param fec_regis
	 * @param cod_usumodif
	 * @param fec_modif
	 */
	public PersonCarga(String num_ticket, String cod_libro, String nom_archivo, String ind_tipo_frag,
			String num_fragmento, int ind_etapa_des, int ind_etapa_car, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {
		// Arguments are assigned one-to-one in parameter order. Because most of them are Strings,
		// swapping two neighbours such as cod_libro and nom_archivo still compiles and stores each
		// value in the other's field.
		super(PersonCarga.NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.cod_libro = cod_libro;
		this.nom_archivo = nom_archivo;
		this.ind_tipo_frag = ind_tipo_frag;
		this.num_fragmento = num_fragmento;
		this.ind_etapa_des = ind_etapa_des;
		this.ind_etapa_car = ind_etapa_car;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}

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
	
	@Override
	public String toString() {
		// Every value is wrapped in single quotes except fec_regis and fec_modif, and the int
		// indicators are quoted too. With ticket "T1", ind_etapa_des 2 and no dates, the output
		// starts PersonCarga{num_ticket='T1' and contains ind_etapa_des='2' and fec_regis=null. A
		// null String prints as the text null, for example cod_libro='null'.
		final StringBuffer sb = new StringBuffer("PersonCarga{");
		sb.append("num_ticket='").append(num_ticket).append('\'');
		sb.append(", cod_libro='").append(cod_libro).append('\'');
		sb.append(", nom_archivo='").append(nom_archivo).append('\'');
		sb.append(", ind_tipo_frag='").append(ind_tipo_frag).append('\'');
		sb.append(", num_fragmento='").append(num_fragmento).append('\'');
		sb.append(", ind_etapa_des='").append(ind_etapa_des).append('\'');
		sb.append(", ind_etapa_car='").append(ind_etapa_car).append('\'');
		sb.append(", cod_usuregis='").append(cod_usuregis).append('\'');
		sb.append(", fec_regis=").append(fec_regis);
		sb.append(", cod_usumodif='").append(cod_usumodif).append('\'');
		sb.append(", fec_modif=").append(fec_modif);
		sb.append('}');
		return sb.toString();
	}
}
