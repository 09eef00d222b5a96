/*
 * Holds one CONTROLPROC row as a mutable bean. The constants give the table and column names, and
 * the only constructor passes the table name to Entidad and leaves every field null for the
 * setters to fill. Every field is a String, with no parsing or checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class Controlproc extends Entidad implements Serializable {

	/**
	 * Each column constant holds the lowercase name of its matching field.
	 */
	public static final String NOMBRE_TABLA      = "CONTROLPROC";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_LIBRO = "cod_libro";
	public static final String IND_PROP_ACTUALIZA = "ind_prop_actualiza";
	public static final String FEC_VIGENCIA = "fec_vigencia";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
    private static final long serialVersionUID = -7594767499504273708L;
    private String num_ruc;
    /**
     * Kept as a String here, while CompExporta holds the same column name as an Integer, so moving
     * values between the two needs a conversion.
     */
    private String per_peri_tributa;
    private String cod_libro;
    private String ind_prop_actualiza;
    /**
     * Stored as text, with no date format enforced.
     */
    private String fec_vigencia;

	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
    private String fec_modif;

    
	public Controlproc() {
        super(NOMBRE_TABLA);
    }

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

	/**
	 * Plain accessors: each returns the value exactly as last set, or null if it was never set.
	 */
	public String getInd_prop_actualiza() {
		return ind_prop_actualiza;
	}

	public void setInd_prop_actualiza(String ind_prop_actualiza) {
		this.ind_prop_actualiza = ind_prop_actualiza;
	}

	public String getFec_vigencia() {
		return fec_vigencia;
	}

	public void setFec_vigencia(String fec_vigencia) {
		this.fec_vigencia = fec_vigencia;
	}

}
