package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean;

import java.io.Serializable;

/**
 * Uses primitive ints, so a missing file or line number reads as 0 rather than null, and 0 cannot
 * be told apart from an unset value.
 */
public class WSValidacion implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * num_archivo and num_linea stay 0 unless a constructor or setter assigns them.
	 */
	private int num_archivo;
	
	private int num_linea;
	
	private String cod_error;
	
	private String desc_comprobante;

	/**
	 * Columna del error en la linea (1 a 18); 0 si no corresponde a una columna.
	 */
	private int col_error;
	
	/**
	 * Leaves both ints and col_error at 0 and both Strings null. A reader cannot tell this from a
	 * record built with real zeros.
	 */
	public WSValidacion () {
		
	}

	public WSValidacion(int num_archivo, int num_linea, String cod_error, String desc_comprobante) {
		this.num_archivo = num_archivo;
		this.num_linea = num_linea;
		this.cod_error = cod_error;
		this.desc_comprobante = desc_comprobante;
	}

	/**
	 * The four-argument constructor runs first, so col_error is the only field this one adds.
	 * Records built any other way keep col_error at 0.
	 */
	public WSValidacion(int num_archivo, int num_linea, String cod_error, String desc_comprobante, int col_error) {
		this(num_archivo, num_linea, cod_error, desc_comprobante);
		this.col_error = col_error;
	}

	public int getNum_archivo() {
		return num_archivo;
	}

	public void setNum_archivo(int num_archivo) {
		this.num_archivo = num_archivo;
	}

	public int getNum_linea() {
		return num_linea;
	}

	public void setNum_linea(int num_linea) {
		this.num_linea = num_linea;
	}

	public String getCod_error() {
		return cod_error;
	}

	public void setCod_error(String cod_error) {
		this.cod_error = cod_error;
	}

	public String getDesc_comprobante() {
		return desc_comprobante;
	}

	public void setDesc_comprobante(String desc_comprobante) {
		this.desc_comprobante = desc_comprobante;
	}

	/**
	 * There is no setter for col_error, so only the five-argument constructor can give it a value
	 * other than 0.
	 */
	public int getCol_error() {
		return col_error;
	}
	
}
