/*
 * Serializable value holder whose Lombok builder, getters and setters all come from the fields
 * below. Instances are built with builder() and can still be changed afterwards.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class CasPropDetRCE implements Serializable {
	private static final long serialVersionUID = -1280709777446777280L;
	private String num_ruc;
	private String per_peri_tributa;
	private String num_casilla; 
	private String cod_tipo_casilla;
	private String cod_clas_casilla;
	private String cod_estado;
	/**
	 * The four decimal fields use BigDecimal and the two counts use boxed Integer, so any field
	 * not set on the builder stays null.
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
	private String fec_regis;
	private String fec_modif;
}
