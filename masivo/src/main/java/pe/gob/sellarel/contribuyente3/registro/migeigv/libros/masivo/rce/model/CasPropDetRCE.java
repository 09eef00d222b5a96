/*
 * Holds one row of values as a mutable, serializable object; Lombok generates getters, setters and
 * a builder, and any field the builder leaves unset stays null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
//genera getter y setter
@Builder //Generamos un builder y un constructor de paquete con todos los campos
public class CasPropDetRCE implements Serializable {
	/**
	 * Serial
	 */
	private static final long serialVersionUID = -1280709777446777280L;
	private String num_ruc;
	private String per_peri_tributa;
	private String num_casilla;
	private String cod_tipo_casilla;	
	private String cod_clas_casilla;
	private String cod_estado;
	/**
	 * Amounts use BigDecimal, so compare them with compareTo; equals also checks scale, making 1.0
	 * and 1.00 unequal.
	 */
	private BigDecimal val_casilla;
	private BigDecimal mto_casilla_prop;
	private BigDecimal mto_inconsistencia;
	private BigDecimal mto_declarado_ddjj;
	private String ind_nivel_casilla;
	private Integer num_documentos;		
	private Integer num_inconsistencias;	
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are kept as plain strings, and no format is checked here.
	 */
	private String fec_regis;
	private String fec_modif;	
}
