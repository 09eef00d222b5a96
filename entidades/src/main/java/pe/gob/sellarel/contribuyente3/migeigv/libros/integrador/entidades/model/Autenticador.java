/*
 * Models one row of the autenticador table: a numeric key, a text content, a registration date and
 * a one-character state. Each constructor hands the table name to Entidad and fills only the
 * fields it takes, leaving the rest at their defaults. The getters and setters then read or change
 * any of them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class Autenticador extends Entidad implements Serializable {

	/**
	 * Every constructor passes this name to super. The four column constants below spell the
	 * columns whose text equals the matching field names.
	 */
	public static final String NOMBRE_TABLA = "autenticador";
	public static final String NUM_AUTENTICADOR_COL = "num_autenticador";
	public static final String ARC_CONTENIDO_COL = "arc_contenido";
	public static final String FEC_REGISTRO_COL = "fec_registro";
	public static final String IND_ESTADO_COL = "ind_estado";

	private static final long serialVersionUID = 1L;
	private Integer num_autenticador;
	private String arc_contenido;
	private Date fec_registro;
	/**
	 * This is a primitive char, so constructors that skip it leave it as the char value zero
	 * instead of null. Code looking for an unset state must test for that value.
	 */
	private char ind_estado;

	public Autenticador(Integer aut_id) {
		super(NOMBRE_TABLA);
		this.num_autenticador = aut_id;
	}

	/**
	 * Builds a row without a key: num_autenticador stays null until setNum_autenticador is called.
	 */
	public Autenticador(String val_contenido, Date fec_registro,
			char num_estado) {
		super(NOMBRE_TABLA);
		this.arc_contenido = val_contenido;
		this.fec_registro = fec_registro;
		this.ind_estado = num_estado;
	}

	public Autenticador(Integer cod_autenticador, String val_contenido) {
		super(NOMBRE_TABLA);
		this.num_autenticador = cod_autenticador;
		this.arc_contenido = val_contenido;
	}

	/***
	 * Constructor
	 * 
	 * @param cod_autenticador
	 * @param val_contenido
	 * @param fec_registro
	 * @param numestado
	 */
	public Autenticador(Integer cod_autenticador, String val_contenido,
			Date fec_registro, char numestado) {
		super(NOMBRE_TABLA);
		this.num_autenticador = cod_autenticador;
		this.arc_contenido = val_contenido;
		this.fec_registro = fec_registro;
		this.ind_estado = numestado;
	}

	/***
	 * Constructor
	 * 
	 * @param val_contenido
	 */
	public Autenticador(String val_contenido) {
		super(NOMBRE_TABLA);
		this.arc_contenido = val_contenido;
	}

	public Integer getNum_autenticador() {
		return num_autenticador;
	}

	public void setNum_autenticador(Integer num_autenticador) {
		this.num_autenticador = num_autenticador;
	}

	public String getArc_contenido() {
		return arc_contenido;
	}

	public void setArc_contenido(String arc_contenido) {
		this.arc_contenido = arc_contenido;
	}

	public Date getFec_registro() {
		return fec_registro;
	}

	public void setFec_registro(Date fec_registro) {
		this.fec_registro = fec_registro;
	}

	public char getInd_estado() {
		return ind_estado;
	}

	public void setInd_estado(char ind_estado) {
		this.ind_estado = ind_estado;
	}
	
}
