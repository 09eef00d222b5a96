/*
 * Carries the data of an inconsistency report in one Serializable object. An instance can hold
 * header totals, one observation row, or both. Five constructors fill different subsets: the long
 * one sets header and row fields together, the ten-argument one only header fields, the
 * thirteen-argument one only row fields, the one-argument one only num_fila, and the no-argument
 * one nothing. des_tipo_inconsis and semaforo are never set by a constructor and need their
 * setters. Every value is a String, and the class does no arithmetic or validation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

/**
 * Because of the explicit serialVersionUID, Java's serialization treats streams written by
 * compatible versions of the class as the same class. Every field is a String, so an instance
 * serializes without extra handling.
 */
public class GenerarReporteInconsistencia implements Serializable {

	private static final long serialVersionUID = 4781150623110821159L;
	
	/**
	 * These keys do not all match the field they seem to pair with. NOM_RAZSOCIAL_CLIEN is
	 * "nom_razsocial_clien" while the field is nombre_raz_social, COD_INCONSIS stands beside
	 * cod_tipo_inconsis, MTO_VAL_INCONSIS beside mont_valor_Inconsis, and COD_TIPO_DOC_IDENT
	 * beside tipo_doc_cliente. A key therefore cannot be built from a field name, or the other way
	 * round.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";
	public static final String CANT_FILAS = "cant_filas";
	public static final String CANT_ERROR = "cant_error";
	public static final String CANT_TOTAL_CP_PROPUEST = "cant_total_cp_propuesta";
	public static final String CANT_TOTAL_CP_CARG = "cant_total_cp_cargados";
	public static final String DIFERENCIA_105 = "diferencia_105";
	public static final String MTO_TOTAL_CP_PROPUEST = "mto_total_cp_propuesta";
	public static final String MTO_TOTAL_CP_CARG = "mto_total_cp_cargados";
	public static final String DIFERENCIA_108 = "diferencia_108";
	/**
	 * CANTIDAD, NUMERO_OPERACION and CAMPO_REGISTRO are named differently from their values
	 * ("cant_obs_por_codigo", "num_fila", "num_columna"). Match keys by the value, not the
	 * constant name.
	 */
	public static final String CANTIDAD = "cant_obs_por_codigo";
	public static final String NUMERO_OPERACION = "num_fila";
	public static final String CAMPO_REGISTRO = "num_columna";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String NUM_SERIE = "num_serie";
	public static final String NUM_CP = "num_cdp";
	public static final String FECHA_EMISION = "fecha_emision";
	public static final String COD_TIPO_DOC_IDENT = "cod_tipo_doc_ident";
	public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";
	public static final String APE_NOM_RAZSOCIAL_CLIENT = "apellidos_nombres_o_razon_socialClient";
	public static final String COD_INCONSIS = "cod_inconsis";
	public static final String DES_TIPO_INCONSIS = "des_tipo_inconsis";
	public static final String MTO_VAL_INCONSIS = "mto_val_inconsis";
	public static final String COD_CLASE = "cod_clase";
	public static final String SEMAFORO = "semaforo";
	

	//Encabezados
	
	private String num_ruc;
	private String nombre_raz_social;
	private String cant_filas;
	private String cant_error ;
	private String cant_total_cp_propuesta;
	private String cant_total_cp_cargados;
	/**
	 * diferencia_105 and diferencia_108 are stored as given. Nothing here derives them from the
	 * totals beside them, so a caller that changes a total must set the matching difference too.
	 */
	private String diferencia_105;
	private String mto_total_cp_propuesta;
	private String mto_total_cp_cargados;
	private String diferencia_108;
	
	// Lista de observaciones
	
	private String cant_obs_por_codigo;
	private String num_fila;
	private String num_columna;
	private String cod_tipo_cdp;
	private String num_serie;
	private String num_cdp;
	private String fecha_emision;
	private String tipo_doc_cliente;
	private String num_doc_cliente;
	private String apellidos_nombres_o_razon_socialClient;
	/**
	 * Filled only by setDes_tipo_inconsis, since no constructor takes this value.
	 */
	private String des_tipo_inconsis;

	private String cod_tipo_inconsis;
	private String mont_valor_Inconsis;
	private String cod_clase;
	/**
	 * Set only through setSemaforo and null otherwise.
	 */
	private String semaforo;
	
		
	/**
	 * Sets every field except des_tipo_inconsis and semaforo. All 23 parameters are Strings, so
	 * the compiler cannot catch two arguments passed in the wrong order. The tail must be
	 * cod_tipo_inconsis, then mont_valor_Inconsis, then cod_clase.
	 */
	public GenerarReporteInconsistencia(String num_ruc, String nombre_raz_social, String cant_filas,
			String cant_error, String cant_total_cp_propuesta,
			String cant_total_cp_cargados, String diferencia_105, String mto_total_cp_propuesta,
			String mto_total_cp_cargados, String diferencia_108, String cant_obs_por_codigo, String num_fila, String num_columna,
			String cod_tipo_cdp, String num_serie, String num_cdp, String fecha_emision, String tipo_doc_cliente, 
			String num_doc_cliente, String apellidos_nombres_o_razon_socialClient,
			String cod_tipo_inconsis, String mont_valor_Inconsis, String cod_clase) {
		
		super();
		
		this.num_ruc = num_ruc;
		this.nombre_raz_social = nombre_raz_social;
		this.cant_filas = cant_filas;
		this.cant_error = cant_error;
		
		this.cant_total_cp_propuesta = cant_total_cp_propuesta;
		this.cant_total_cp_cargados = cant_total_cp_cargados;
		this.diferencia_105 = diferencia_105;
		
		this.mto_total_cp_propuesta = mto_total_cp_propuesta;
		this.mto_total_cp_cargados = mto_total_cp_cargados;
		this.diferencia_108 = diferencia_108;
		
		this.cant_obs_por_codigo = cant_obs_por_codigo;
		this.num_fila = num_fila;
		this.num_columna = num_columna;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie = num_serie;
		this.num_cdp = num_cdp;
		this.fecha_emision = fecha_emision;
		this.tipo_doc_cliente = tipo_doc_cliente;
		this.num_doc_cliente = num_doc_cliente;
		this.apellidos_nombres_o_razon_socialClient = apellidos_nombres_o_razon_socialClient;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		this.mont_valor_Inconsis = mont_valor_Inconsis;
		this.cod_clase = cod_clase;
	}
	
	/**
	 * Header-only form: the ten header fields are set, and every observation field stays null.
	 */
	public GenerarReporteInconsistencia(String num_ruc, String nombre_raz_social, String cant_filas,
			String cant_error, String cant_total_cp_propuesta,
			String cant_total_cp_cargados, String diferencia_105, String mto_total_cp_propuesta,
			String mto_total_cp_cargados, String diferencia_108) {
		
		super();
		
		this.num_ruc = num_ruc;
		this.nombre_raz_social = nombre_raz_social;
		this.cant_filas = cant_filas;
		this.cant_error = cant_error;
		
		this.cant_total_cp_propuesta = cant_total_cp_propuesta;
		this.cant_total_cp_cargados = cant_total_cp_cargados;
		this.diferencia_105 = diferencia_105;
		
		this.mto_total_cp_propuesta = mto_total_cp_propuesta;
		this.mto_total_cp_cargados = mto_total_cp_cargados;
		this.diferencia_108 = diferencia_108;
	}
	
	
	/**
	 * Row-only form, taking the same thirteen trailing parameters in the same order as the long
	 * constructor. Header fields such as num_ruc stay null.
	 */
	public GenerarReporteInconsistencia(String cant_obs_por_codigo, String num_fila, String num_columna,
			String cod_tipo_cdp, String num_serie, String num_cdp, String fecha_emision, String tipo_doc_cliente, 
			String num_doc_cliente, String apellidos_nombres_o_razon_socialClient,
			String cod_tipo_inconsis, String mont_valor_Inconsis, String cod_clase) {
		
		super();
		
		
		this.cant_obs_por_codigo = cant_obs_por_codigo;
		this.num_fila = num_fila;
		this.num_columna = num_columna;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie = num_serie;
		this.num_cdp = num_cdp;
		this.fecha_emision = fecha_emision;
		this.tipo_doc_cliente = tipo_doc_cliente;
		this.num_doc_cliente = num_doc_cliente;
		this.apellidos_nombres_o_razon_socialClient = apellidos_nombres_o_razon_socialClient;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		this.mont_valor_Inconsis = mont_valor_Inconsis;
		this.cod_clase = cod_clase;
	}
	
	public String getDes_tipo_inconsis() {
		return des_tipo_inconsis;
	}

	public void setDes_tipo_inconsis(String des_tipo_inconsis) {
		this.des_tipo_inconsis = des_tipo_inconsis;
	}

	/**
	 * Sets only num_fila; every other field, including the header totals, remains null.
	 */
	public GenerarReporteInconsistencia(String num_fila) {
		
		super();
		
		this.num_fila = num_fila;

		}

	/**
	 * Leaves every field null, so all values must then come through the setters.
	 */
	public GenerarReporteInconsistencia() {}
	


	public String getNum_ruc() {
		return num_ruc;
	}


	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}


	public String getNombre_raz_social() {
		return nombre_raz_social;
	}


	public void setNombre_raz_social(String nombre_raz_social) {
		this.nombre_raz_social = nombre_raz_social;
	}


	public String getCant_filas() {
		return cant_filas;
	}


	public void setCant_filas(String cant_filas) {
		this.cant_filas = cant_filas;
	}


	public String getCant_error() {
		return cant_error;
	}


	public void setCant_error(String cant_error) {
		this.cant_error = cant_error;
	}


	public String getCant_total_cp_propuesta() {
		return cant_total_cp_propuesta;
	}


	public void setCant_total_cp_propuesta(String cant_total_cp_propuesta) {
		this.cant_total_cp_propuesta = cant_total_cp_propuesta;
	}


	public String getCant_total_cp_cargados() {
		return cant_total_cp_cargados;
	}


	public void setCant_total_cp_cargados(String cant_total_cp_cargados) {
		this.cant_total_cp_cargados = cant_total_cp_cargados;
	}


	/**
	 * Returns the stored text as is; cant_total_cp_propuesta and cant_total_cp_cargados are never
	 * compared here.
	 */
	public String getDiferencia_105() {
		return diferencia_105;
	}


	public void setDiferencia_105(String diferencia_105) {
		this.diferencia_105 = diferencia_105;
	}


	public String getMto_total_cp_propuesta() {
		return mto_total_cp_propuesta;
	}


	public void setMto_total_cp_propuesta(String mto_total_cp_propuesta) {
		this.mto_total_cp_propuesta = mto_total_cp_propuesta;
	}


	public String getMto_total_cp_cargados() {
		return mto_total_cp_cargados;
	}


	public void setMto_total_cp_cargados(String mto_total_cp_cargados) {
		this.mto_total_cp_cargados = mto_total_cp_cargados;
	}


	/**
	 * Returns whatever the caller set; it is not recomputed from mto_total_cp_propuesta and
	 * mto_total_cp_cargados.
	 */
	public String getDiferencia_108() {
		return diferencia_108;
	}


	public void setDiferencia_108(String diferencia_108) {
		this.diferencia_108 = diferencia_108;
	}


	public String getCant_obs_por_codigo() {
		return cant_obs_por_codigo;
	}


	public void setCant_obs_por_codigo(String cant_obs_por_codigo) {
		this.cant_obs_por_codigo = cant_obs_por_codigo;
	}


	public String getNum_fila() {
		return num_fila;
	}


	public void setNum_fila(String num_fila) {
		this.num_fila = num_fila;
	}


	public String getNum_columna() {
		return num_columna;
	}


	public void setNum_columna(String num_columna) {
		this.num_columna = num_columna;
	}


	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}


	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}


	public String getNum_serie() {
		return num_serie;
	}


	public void setNum_serie(String num_serie) {
		this.num_serie = num_serie;
	}


	public String getNum_cdp() {
		return num_cdp;
	}


	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}


	public String getFecha_emision() {
		return fecha_emision;
	}


	public void setFecha_emision(String fecha_emision) {
		this.fecha_emision = fecha_emision;
	}


	public String getTipo_doc_cliente() {
		return tipo_doc_cliente;
	}


	public void setTipo_doc_cliente(String tipo_doc_cliente) {
		this.tipo_doc_cliente = tipo_doc_cliente;
	}


	public String getNum_doc_cliente() {
		return num_doc_cliente;
	}


	public void setNum_doc_cliente(String num_doc_cliente) {
		this.num_doc_cliente = num_doc_cliente;
	}


	public String getApellidos_nombres_o_razon_socialClient() {
		return apellidos_nombres_o_razon_socialClient;
	}


	public void setApellidos_nombres_o_razon_socialClient(
			String apellidos_nombres_o_razon_socialClient) {
		this.apellidos_nombres_o_razon_socialClient = apellidos_nombres_o_razon_socialClient;
	}


	public String getCod_tipo_inconsis() {
		return cod_tipo_inconsis;
	}


	public void setCod_tipo_inconsis(String cod_tipo_inconsis) {
		this.cod_tipo_inconsis = cod_tipo_inconsis;
	}


	/**
	 * The amount is kept as a String, so formatting and parsing belong to the caller.
	 */
	public String getMont_valor_Inconsis() {
		return mont_valor_Inconsis;
	}


	public void setMont_valor_Inconsis(String mont_valor_Inconsis) {
		this.mont_valor_Inconsis = mont_valor_Inconsis;
	}


	public String getCod_clase() {
		return cod_clase;
	}


	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}
	
	/**
	 * Returns null unless setSemaforo was called, since no constructor assigns this field.
	 */
	public String getSemaforo() {
		return semaforo;
	}

	public void setSemaforo(String semaforo) {
		this.semaforo = semaforo;
	}

}
