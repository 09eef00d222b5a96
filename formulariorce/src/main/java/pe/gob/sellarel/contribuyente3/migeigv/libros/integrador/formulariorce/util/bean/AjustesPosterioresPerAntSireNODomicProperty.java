/*
 * Holds one record of 78 text values, a selection CheckBox and a boolean edit/delete flag, in a
 * form a JavaFX table can bind to. The constructor receives every value by position and wraps each
 * String in its own SimpleStringProperty, so each column has a distinct observable object from the
 * start. Each text value has two getters: one returns the property object itself so a cell or
 * listener can observe it, and one returns its current String through get(). Only the boolean flag
 * has a setter; the text values change only through the returned property objects, and no value is
 * parsed, checked or converted here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

/**
 * No equals, hashCode or toString is declared, so Object's identity-based versions apply: two rows
 * built from identical arguments are still unequal in any collection or lookup.
 */
public class AjustesPosterioresPerAntSireNODomicProperty {
	
	/**
	 * The row keeps the CheckBox control itself rather than a boolean property, so whether the row
	 * is ticked is read from this control. As a JavaFX Node it can be attached to only one parent
	 * at a time, so showing it in more than one cell at once would need separate instances.
	 */
	private final CheckBox colSeleccionarNoDomi;
	/**
	 * Plain boolean, not an observable property: changing it through setEditarEliminar informs no
	 * listener. Sharing its name with the accessor isEditarEliminar() compiles because Java keeps
	 * fields and methods in separate namespaces.
	 */
	private boolean isEditarEliminar;
	/**
	 * Each of these fields is final, so the reference to its property object never changes after
	 * construction. The text inside can still be replaced through set() on the object returned by
	 * the matching ...Property getter, and anything bound to that object sees the change.
	 */
	private final StringProperty colPeriodoNoDomi;
	private final StringProperty colFecEmisionNoDomi;
	private final StringProperty colTipoCPDocNoDomi;
	private final StringProperty colSerieCPNoDomi;
	private final StringProperty colNroCPNoDomi;
	private final StringProperty colValAdquisicionesNoDomi;
	private final StringProperty colOtrosNoDomi;
	private final StringProperty colTotalCPNoDomi;
	private final StringProperty colTipoCPCFNoDomi;
	private final StringProperty colSerieCPCFNoDomi;
	private final StringProperty colAnioNoDomi;
	private final StringProperty colNroCPCFNoDomi;
	private final StringProperty colMontoRetNoDomi;
	private final StringProperty colMonedaNoDomi;
	private final StringProperty colTipoCambioNoDomi;
	private final StringProperty colPaisNoDomi;
	private final StringProperty colRazonSocialSujetoNoDomi;
	private final StringProperty colDomicilioNoDomi;	
	private final StringProperty colIDSujetoNoDomi;
	private final StringProperty colIDBeneficiarioNoDomi;
	private final StringProperty colRazonSocialBeneficiarioNoDomi;
	private final StringProperty colPaisBeneficiarioNoDomi;
	private final StringProperty colVinculoNoDomi;
	private final StringProperty colRtaBtaNoDomi;
	private final StringProperty colDeducNoDomi;
	private final StringProperty colRtaNetaNoDomi;
	private final StringProperty colTasaNoDomi;
	private final StringProperty colImptoNoDomi;
	private final StringProperty colConvenioNoDomi;
	private final StringProperty colExonNoDomi;
	private final StringProperty colTipoRtaNoDomi;
	private final StringProperty colModServNoDomi;
	private final StringProperty colArt76NoDomi;
	private final StringProperty colEstadoAnotNoDomi;
	private final StringProperty colCuoNoDomi;
	private final StringProperty colNumAsientoNoDomi;
	/**
	 * The numbered CLU fields run from 1 to 36 with no gaps. The constructor fills them in numeric
	 * order, and the getter pairs expose them in the same order.
	 */
	private final StringProperty colCLU1NoDomi;
	private final StringProperty colCLU2NoDomi;
	private final StringProperty colCLU3NoDomi;
	private final StringProperty colCLU4NoDomi;
	private final StringProperty colCLU5NoDomi;
	private final StringProperty colCLU6NoDomi;
	private final StringProperty colCLU7NoDomi;	
	private final StringProperty colCLU8NoDomi;
	private final StringProperty colCLU9NoDomi;
	private final StringProperty colCLU10NoDomi;
	private final StringProperty colCLU11NoDomi;
	private final StringProperty colCLU12NoDomi;
	private final StringProperty colCLU13NoDomi;
	private final StringProperty colCLU14NoDomi;
	private final StringProperty colCLU15NoDomi;
	private final StringProperty colCLU16NoDomi;
	private final StringProperty colCLU17NoDomi;	
	private final StringProperty colCLU18NoDomi;
	private final StringProperty colCLU19NoDomi;
	private final StringProperty colCLU20NoDomi;
	private final StringProperty colCLU21NoDomi;
	private final StringProperty colCLU22NoDomi;
	private final StringProperty colCLU23NoDomi;
	private final StringProperty colCLU24NoDomi;	
	private final StringProperty colCLU25NoDomi;
	private final StringProperty colCLU26NoDomi;
	private final StringProperty colCLU27NoDomi;
	private final StringProperty colCLU28NoDomi;
	private final StringProperty colCLU29NoDomi;
	private final StringProperty colCLU30NoDomi;
	private final StringProperty colCLU31NoDomi;	
	private final StringProperty colCLU32NoDomi;
	private final StringProperty colCLU33NoDomi;
	private final StringProperty colCLU34NoDomi;
	private final StringProperty colCLU35NoDomi;
	private final StringProperty colCLU36NoDomi;	
    /**
     * These six values take the last six constructor slots, after the 36 numbered values, in the
     * order indEditable, colCARSUNAT, colCodTipoCarga, codAjustePosterior, indEnviadoAjuste, id.
     */
    private final StringProperty indEditable;
    private final StringProperty colCARSUNAT;
    private final StringProperty colCodTipoCarga;
    private final StringProperty codAjustePosterior;
    private final StringProperty indEnviadoAjuste;
    /**
     * id is kept as text like every other value, so any comparison or lookup by it is a String
     * comparison; for example "7" and "07" count as different ids.
     */
    private final StringProperty id;	

	/**
	 * Takes 80 arguments: the CheckBox, the Boolean flag, then 78 Strings in the order the fields
	 * are declared. Because 78 of them share the type String, two values passed in swapped
	 * positions compile and run without error and simply appear under the wrong column. A new
	 * column must therefore go in at matching positions in the parameter list, the field list and
	 * every caller. Null strings are accepted and kept as the property value.
	 */
	public AjustesPosterioresPerAntSireNODomicProperty(	CheckBox colSeleccionarNoDomi, Boolean isEditarEliminar, String colPeriodoNoDomi,
														String colFecEmisionNoDomi, String colTipoCPDocNoDomi, String colSerieCPNoDomi, 
														String colNroCPNoDomi, String colValAdquisicionesNoDomi, String colOtrosNoDomi, 
														String colTotalCPNoDomi, String colTipoCPCFNoDomi,
														String colSerieCPCFNoDomi, String colAnioNoDomi, String colNroCPCFNoDomi, 
														String colMontoRetNoDomi, String colMonedaNoDomi, String colTipoCambioNoDomi, 
														String colPaisNoDomi, String colRazonSocialSujetoNoDomi, String colDomicilioNoDomi,
														String colIDSujetoNoDomi, String colIDBeneficiarioNoDomi , String colRazonSocialBeneficiarioNoDomi,  
														String colPaisBeneficiarioNoDomi, String colVinculoNoDomi,
														String colRtaBtaNoDomi, String colDeducNoDomi , String colRtaNetaNoDomi,  
														String colTasaNoDomi, String colImptoNoDomi, String colConvenioNoDomi,
														String colExonNoDomi, String colTipoRtaNoDomi , String colModServNoDomi,  
														String colArt76NoDomi, String colEstadoAnotNoDomi, String colCuoNoDomi,
														String colNumAsientoNoDomi,
														String colCLU1NoDomi, String colCLU2NoDomi, String colCLU3NoDomi, String colCLU4NoDomi, String colCLU5NoDomi, String colCLU6NoDomi,
														String colCLU7NoDomi, String colCLU8NoDomi, String colCLU9NoDomi, String colCLU10NoDomi, String colCLU11NoDomi, String colCLU12NoDomi,
														String colCLU13NoDomi, String colCLU14NoDomi, String colCLU15NoDomi, String colCLU16NoDomi, String colCLU17NoDomi, String colCLU18NoDomi,
														String colCLU19NoDomi, String colCLU20NoDomi, String colCLU21NoDomi, String colCLU22NoDomi, String colCLU23NoDomi, String colCLU24NoDomi,
														String colCLU25NoDomi, String colCLU26NoDomi, String colCLU27NoDomi, String colCLU28NoDomi, String colCLU29NoDomi, String colCLU30NoDomi,
														String colCLU31NoDomi, String colCLU32NoDomi, String colCLU33NoDomi, String colCLU34NoDomi, String colCLU35NoDomi, String colCLU36NoDomi, 
														String indEditable,
														String colCARSUNAT, String colCodTipoCarga, String codAjustePosterior, String indEnviadoAjuste, String id) {	
	
		// The CheckBox reference is stored as given, with no copy and no null check, so a null
		// here makes getColSeleccionarNoDomi() return null.
		this.colSeleccionarNoDomi =colSeleccionarNoDomi;
		// The Boolean parameter is unboxed into the primitive field. Passing null throws a
		// NullPointerException at this line and no object is created; Boolean.TRUE and
		// Boolean.FALSE both pass.
		this.isEditarEliminar= isEditarEliminar;
		// Each wrapper starts with the argument as its value and has no owning bean or name, so a
		// listener cannot tell columns apart from the property alone. For example, a null
		// colPeriodoNoDomi gives a non-null property whose get() returns null.
		this.colPeriodoNoDomi= new SimpleStringProperty(colPeriodoNoDomi);
		this.colFecEmisionNoDomi= new SimpleStringProperty(colFecEmisionNoDomi);
		this.colTipoCPDocNoDomi= new SimpleStringProperty(colTipoCPDocNoDomi);
		this.colSerieCPNoDomi= new SimpleStringProperty(colSerieCPNoDomi);
		this.colNroCPNoDomi= new SimpleStringProperty(colNroCPNoDomi);
		this.colValAdquisicionesNoDomi= new SimpleStringProperty(colValAdquisicionesNoDomi);
		this.colOtrosNoDomi= new SimpleStringProperty(colOtrosNoDomi);
		this.colTotalCPNoDomi= new SimpleStringProperty(colTotalCPNoDomi);
		this.colTipoCPCFNoDomi= new SimpleStringProperty(colTipoCPCFNoDomi);
		this.colSerieCPCFNoDomi= new SimpleStringProperty(colSerieCPCFNoDomi);
		this.colAnioNoDomi= new SimpleStringProperty(colAnioNoDomi);
		this.colNroCPCFNoDomi= new SimpleStringProperty(colNroCPCFNoDomi);
		this.colMontoRetNoDomi= new SimpleStringProperty(colMontoRetNoDomi);
		this.colMonedaNoDomi= new SimpleStringProperty(colMonedaNoDomi);
		this.colTipoCambioNoDomi= new SimpleStringProperty(colTipoCambioNoDomi);		
		this.colPaisNoDomi= new SimpleStringProperty(colPaisNoDomi);
		this.colRazonSocialSujetoNoDomi= new SimpleStringProperty(colRazonSocialSujetoNoDomi);
		this.colDomicilioNoDomi= new SimpleStringProperty(colDomicilioNoDomi);
		this.colIDSujetoNoDomi= new SimpleStringProperty(colIDSujetoNoDomi);
		this.colIDBeneficiarioNoDomi= new SimpleStringProperty(colIDBeneficiarioNoDomi);
		this.colRazonSocialBeneficiarioNoDomi= new SimpleStringProperty(colRazonSocialBeneficiarioNoDomi);
		this.colPaisBeneficiarioNoDomi= new SimpleStringProperty(colPaisBeneficiarioNoDomi);
		this.colVinculoNoDomi= new SimpleStringProperty(colVinculoNoDomi);
		this.colRtaBtaNoDomi= new SimpleStringProperty(colRtaBtaNoDomi);
		this.colDeducNoDomi= new SimpleStringProperty(colDeducNoDomi);
		this.colRtaNetaNoDomi= new SimpleStringProperty(colRtaNetaNoDomi);
		this.colTasaNoDomi= new SimpleStringProperty(colTasaNoDomi);
		this.colImptoNoDomi= new SimpleStringProperty(colImptoNoDomi);
		this.colConvenioNoDomi= new SimpleStringProperty(colConvenioNoDomi);
		this.colExonNoDomi= new SimpleStringProperty(colExonNoDomi);
		this.colTipoRtaNoDomi= new SimpleStringProperty(colTipoRtaNoDomi);
		this.colModServNoDomi= new SimpleStringProperty(colModServNoDomi);
		this.colArt76NoDomi= new SimpleStringProperty(colArt76NoDomi);
		this.colEstadoAnotNoDomi= new SimpleStringProperty(colEstadoAnotNoDomi);
		this.colCuoNoDomi= new SimpleStringProperty(colCuoNoDomi);	
		this.colNumAsientoNoDomi= new SimpleStringProperty(colNumAsientoNoDomi);
		// The numbered values are wrapped the same way, CLU1 through CLU36 in order. An empty
		// string stays empty and is not turned into null.
		this.colCLU1NoDomi= new SimpleStringProperty(colCLU1NoDomi);
		this.colCLU2NoDomi= new SimpleStringProperty(colCLU2NoDomi);
		this.colCLU3NoDomi= new SimpleStringProperty(colCLU3NoDomi);
		this.colCLU4NoDomi= new SimpleStringProperty(colCLU4NoDomi);
		this.colCLU5NoDomi= new SimpleStringProperty(colCLU5NoDomi);
		this.colCLU6NoDomi= new SimpleStringProperty(colCLU6NoDomi);
		this.colCLU7NoDomi= new SimpleStringProperty(colCLU7NoDomi);
		this.colCLU8NoDomi= new SimpleStringProperty(colCLU8NoDomi);
		this.colCLU9NoDomi= new SimpleStringProperty(colCLU9NoDomi);
		this.colCLU10NoDomi= new SimpleStringProperty(colCLU10NoDomi);
		this.colCLU11NoDomi= new SimpleStringProperty(colCLU11NoDomi);
		this.colCLU12NoDomi= new SimpleStringProperty(colCLU12NoDomi);
		this.colCLU13NoDomi= new SimpleStringProperty(colCLU13NoDomi);
		this.colCLU14NoDomi= new SimpleStringProperty(colCLU14NoDomi);
		this.colCLU15NoDomi= new SimpleStringProperty(colCLU15NoDomi);
		this.colCLU16NoDomi= new SimpleStringProperty(colCLU16NoDomi);
		this.colCLU17NoDomi= new SimpleStringProperty(colCLU17NoDomi);
		this.colCLU18NoDomi= new SimpleStringProperty(colCLU18NoDomi);
		this.colCLU19NoDomi= new SimpleStringProperty(colCLU19NoDomi);
		this.colCLU20NoDomi= new SimpleStringProperty(colCLU20NoDomi);
		this.colCLU21NoDomi= new SimpleStringProperty(colCLU21NoDomi);
		this.colCLU22NoDomi= new SimpleStringProperty(colCLU22NoDomi);
		this.colCLU23NoDomi= new SimpleStringProperty(colCLU23NoDomi);
		this.colCLU24NoDomi= new SimpleStringProperty(colCLU24NoDomi);
		this.colCLU25NoDomi= new SimpleStringProperty(colCLU25NoDomi);
		this.colCLU26NoDomi= new SimpleStringProperty(colCLU26NoDomi);
		this.colCLU27NoDomi= new SimpleStringProperty(colCLU27NoDomi);
		this.colCLU28NoDomi= new SimpleStringProperty(colCLU28NoDomi);
		this.colCLU29NoDomi= new SimpleStringProperty(colCLU29NoDomi);
		this.colCLU30NoDomi= new SimpleStringProperty(colCLU30NoDomi);
		this.colCLU31NoDomi= new SimpleStringProperty(colCLU31NoDomi);
		this.colCLU32NoDomi= new SimpleStringProperty(colCLU32NoDomi);
		this.colCLU33NoDomi= new SimpleStringProperty(colCLU33NoDomi);
		this.colCLU34NoDomi= new SimpleStringProperty(colCLU34NoDomi);
		this.colCLU35NoDomi= new SimpleStringProperty(colCLU35NoDomi);
		this.colCLU36NoDomi= new SimpleStringProperty(colCLU36NoDomi);
		// Each of the six remaining values gets its own property, even when two arguments hold the
		// same text, so calling set() on one never changes another.
		this.indEditable = new SimpleStringProperty(indEditable);		
		this.colCARSUNAT = new SimpleStringProperty(colCARSUNAT);
		this.colCodTipoCarga = new SimpleStringProperty(colCodTipoCarga);
		this.codAjustePosterior = new SimpleStringProperty(codAjustePosterior);
		this.indEnviadoAjuste = new SimpleStringProperty(indEnviadoAjuste);
		// id is wrapped last. After this line every final field has been assigned, which Java
		// requires before the constructor can return.
		this.id = new SimpleStringProperty(id);
	}
	
	/**
	 * Returns the same control instance on every call, so a tick made in the table and a later
	 * isSelected() read through this getter see the same state.
	 */
	public CheckBox getColSeleccionarNoDomi() {
		return colSeleccionarNoDomi;
	}
	
	/**
	 * Returns the value set by the constructor or by the latest setEditarEliminar call; nothing
	 * else in the class changes it.
	 */
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}


	/**
	 * Overwrites the flag with no check and no event. For example, a row built with Boolean.TRUE
	 * reports false from isEditarEliminar() after setEditarEliminar(false), and no listener is
	 * told.
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		this.isEditarEliminar = isEditarEliminar;
	}


	/**
	 * Returns the live property rather than a snapshot. A cell bound to it updates when set() is
	 * called on it, and code holding this reference keeps seeing the current colPeriodoNoDomi
	 * value.
	 */
	public StringProperty getColPeriodoNoDomiProperty() {
		return colPeriodoNoDomi;
	}
	
	/**
	 * Reads the value at call time, so it reflects any earlier set() on the property. For example,
	 * after getColPeriodoNoDomiProperty().set("X") this returns "X".
	 */
	public String getColPeriodoNoDomi() {
		return colPeriodoNoDomi.get();
	}
	
	/**
	 * The getter pairs do not follow declaration order: colCuoNoDomi and colNumAsientoNoDomi are
	 * listed right after the period pair, although their fields and constructor slots come just
	 * before the numbered CLU values.
	 */
	public StringProperty getColCuoNoDomiProperty() {
		return colCuoNoDomi;
	}
	
	public String getColCuoNoDomi() {
		return colCuoNoDomi.get();
	}
	
	public StringProperty getColNumAsientoNoDomiProperty() {
		return colNumAsientoNoDomi;
	}
	
	public String getColNumAsientoNoDomi() {
		return colNumAsientoNoDomi.get();
	}
	
	public StringProperty getColFecEmisionNoDomiProperty() {
		return colFecEmisionNoDomi;
	}
	
	public String getColFecEmisionNoDomi() {
		return colFecEmisionNoDomi.get();
	}
	
	public StringProperty getColTipoCPDocNoDomiProperty() {
		return colTipoCPDocNoDomi;
	}
	
	public String getColTipoCPDocNoDomi() {
		return colTipoCPDocNoDomi.get();
	}
	
	public StringProperty getColSerieCPNoDomiProperty() {
		return colSerieCPNoDomi;
	}
	
	public String getColSerieCPNoDomi() {
		return colSerieCPNoDomi.get();
	}
	
	public StringProperty getColNroCPNoDomiProperty() {
		return colNroCPNoDomi;
	}
	
	public String getColNroCPNoDomi() {
		return colNroCPNoDomi.get();
	}
	
	public StringProperty getColValAdquisicionesNoDomiProperty() {
		return colValAdquisicionesNoDomi;
	}
	
	/**
	 * Values are returned exactly as they were stored, with no parsing or formatting. For example,
	 * "1,000.00" and "1000" come back unchanged and are not treated as equal.
	 */
	public String getColValAdquisicionesNoDomi() {
		return colValAdquisicionesNoDomi.get();
	}
	
	public StringProperty getColOtrosNoDomiProperty() {
		return colOtrosNoDomi;
	}
	
	public String getColOtrosNoDomi() {
		return colOtrosNoDomi.get();
	}
	
	public StringProperty getColTotalCPNoDomiProperty() {
		return colTotalCPNoDomi;
	}
	
	public String getColTotalCPNoDomi() {
		return colTotalCPNoDomi.get();
	}
	
	public StringProperty getColTipoCPCFNoDomiProperty() {
		return colTipoCPCFNoDomi;
	}
	
	public String getColTipoCPCFNoDomi() {
		return colTipoCPCFNoDomi.get();
	}
	
	public StringProperty getColSerieCPCFNoDomiProperty() {
		return colSerieCPCFNoDomi;
	}
	
	public String getColSerieCPCFNoDomi() {
		return colSerieCPCFNoDomi.get();
	}
	
	/**
	 * colAnioNoDomi sits in the constructor between colSerieCPCFNoDomi and colNroCPCFNoDomi, so
	 * those three values must be passed in that order.
	 */
	public StringProperty getColAnioNoDomiProperty() {
		return colAnioNoDomi;
	}
	
	public String getColAnioNoDomi() {
		return colAnioNoDomi.get();
	}
	
	public StringProperty getColNroCPCFNoDomiProperty() {
		return colNroCPCFNoDomi;
	}
	
	public String getColNroCPCFNoDomi() {
		return colNroCPCFNoDomi.get();
	}
	
	public StringProperty getColMontoRetNoDomiProperty() {
		return colMontoRetNoDomi;
	}
	
	public String getColMontoRetNoDomi() {
		return colMontoRetNoDomi.get();
	}
	
	public StringProperty getColMonedaNoDomiProperty() {
		return colMonedaNoDomi;
	}
	
	public String getColMonedaNoDomi() {
		return colMonedaNoDomi.get();
	}
	
	public StringProperty getColTipoCambioNoDomiProperty() {
		return colTipoCambioNoDomi;
	}
	
	public String getColTipoCambioNoDomi() {
		return colTipoCambioNoDomi.get();
	}

	public StringProperty getColPaisNoDomiProperty() {
		return colPaisNoDomi;
	}
	
	public String getColPaisNoDomi() {
		return colPaisNoDomi.get();
	}
	
	public StringProperty getColRazonSocialSujetoNoDomiProperty() {
		return colRazonSocialSujetoNoDomi;
	}
	
	public String getColRazonSocialSujetoNoDomi() {
		return colRazonSocialSujetoNoDomi.get();
	}
	
	public StringProperty getColDomicilioNoDomiProperty() {
		return colDomicilioNoDomi;
	}
	
	public String getColDomicilioNoDomi() {
		return colDomicilioNoDomi.get();
	}
	
	public StringProperty getColIDSujetoNoDomiProperty() {
		return colIDSujetoNoDomi;
	}
	
	public String getColIDSujetoNoDomi() {
		return colIDSujetoNoDomi.get();
	}
	
	public StringProperty getColIDBeneficiarioNoDomiProperty() {
		return colIDBeneficiarioNoDomi;
	}
	
	public String getColIDBeneficiarioNoDomi() {
		return colIDBeneficiarioNoDomi.get();
	}
	
	public StringProperty getColRazonSocialBeneficiarioNoDomiProperty() {
		return colRazonSocialBeneficiarioNoDomi;
	}
	
	public String getColRazonSocialBeneficiarioNoDomi() {
		return colRazonSocialBeneficiarioNoDomi.get();
	}
	
	public StringProperty getColPaisBeneficiarioNoDomiProperty() {
		return colPaisBeneficiarioNoDomi;
	}
	
	public String getColPaisBeneficiarioNoDomi() {
		return colPaisBeneficiarioNoDomi.get();
	}
	
	public StringProperty getColVinculoNoDomiProperty() {
		return colVinculoNoDomi;
	}
	
	public String getColVinculoNoDomi() {
		return colVinculoNoDomi.get();
	}
	
	public StringProperty getColRtaBtaNoDomiProperty() {
		return colRtaBtaNoDomi;
	}
	
	public String getColRtaBtaNoDomi() {
		return colRtaBtaNoDomi.get();
	}
	
	public StringProperty getColDeducNoDomiProperty() {
		return colDeducNoDomi;
	}
	
	public String getColDeducNoDomi() {
		return colDeducNoDomi.get();
	}
	
	public StringProperty getColRtaNetaNoDomiProperty() {
		return colRtaNetaNoDomi;
	}
	
	public String getColRtaNetaNoDomi() {
		return colRtaNetaNoDomi.get();
	}
	
	public StringProperty getColTasaNoDomiProperty() {
		return colTasaNoDomi;
	}
	
	public String getColTasaNoDomi() {
		return colTasaNoDomi.get();
	}
	
	public StringProperty getColImptoNoDomiProperty() {
		return colImptoNoDomi;
	}
	
	public String getColImptoNoDomi() {
		return colImptoNoDomi.get();
	}
	
	public StringProperty getColConvenioNoDomiProperty() {
		return colConvenioNoDomi;
	}
	
	public String getColConvenioNoDomi() {
		return colConvenioNoDomi.get();
	}
	
	public StringProperty getColExonNoDomiProperty() {
		return colExonNoDomi;
	}
	
	public String getColExonNoDomi() {
		return colExonNoDomi.get();
	}
	
	public StringProperty getColTipoRtaNoDomiProperty() {
		return colTipoRtaNoDomi;
	}
	
	public String getColTipoRtaNoDomi() {
		return colTipoRtaNoDomi.get();
	}
	
	public StringProperty getColModServNoDomiProperty() {
		return colModServNoDomi;
	}
	
	public String getColModServNoDomi() {
		return colModServNoDomi.get();
	}
	
	public StringProperty getColArt76NoDomiProperty() {
		return colArt76NoDomi;
	}
	
	public String getColArt76NoDomi() {
		return colArt76NoDomi.get();
	}
	
	public StringProperty getColEstadoAnotNoDomiProperty() {
		return colEstadoAnotNoDomi;
	}
	
	public String getColEstadoAnotNoDomi() {
		return colEstadoAnotNoDomi.get();
	}
	
	/**
	 * The numbered pairs from CLU1 to CLU36 all follow one pattern: the Property getter returns
	 * the field and the plain getter returns its get(). A new numbered column needs a field, a
	 * constructor slot, an assignment and both getters.
	 */
	public StringProperty getColCLU1NoDomiProperty() {
		return colCLU1NoDomi;
	}
	
	public String getColCLU1NoDomi() {
		return colCLU1NoDomi.get();
	}
	
	public StringProperty getColCLU2NoDomiProperty() {
		return colCLU2NoDomi;
	}
	
	public String getColCLU2NoDomi() {
		return colCLU2NoDomi.get();
	}
	
	public StringProperty getColCLU3NoDomiProperty() {
		return colCLU3NoDomi;
	}
	
	public String getColCLU3NoDomi() {
		return colCLU3NoDomi.get();
	}
	
	public StringProperty getColCLU4NoDomiProperty() {
		return colCLU4NoDomi;
	}
	
	public String getColCLU4NoDomi() {
		return colCLU4NoDomi.get();
	}
	
	public StringProperty getColCLU5NoDomiProperty() {
		return colCLU5NoDomi;
	}
	
	public String getColCLU5NoDomi() {
		return colCLU5NoDomi.get();
	}
	
	public StringProperty getColCLU6NoDomiProperty() {
		return colCLU6NoDomi;
	}
	
	public String getColCLU6NoDomi() {
		return colCLU6NoDomi.get();
	}
	
	public StringProperty getColCLU7NoDomiProperty() {
		return colCLU7NoDomi;
	}
	
	public String getColCLU7NoDomi() {
		return colCLU7NoDomi.get();
	}
	
	public StringProperty getColCLU8NoDomiProperty() {
		return colCLU8NoDomi;
	}
	
	public String getColCLU8NoDomi() {
		return colCLU8NoDomi.get();
	}
	
	public StringProperty getColCLU9NoDomiProperty() {
		return colCLU9NoDomi;
	}
	
	public String getColCLU9NoDomi() {
		return colCLU9NoDomi.get();
	}
	
	public StringProperty getColCLU10NoDomiProperty() {
		return colCLU10NoDomi;
	}
	
	public String getColCLU10NoDomi() {
		return colCLU10NoDomi.get();
	}
	
	public StringProperty getColCLU11NoDomiProperty() {
		return colCLU11NoDomi;
	}
	
	public String getColCLU11NoDomi() {
		return colCLU11NoDomi.get();
	}
	
	public StringProperty getColCLU12NoDomiProperty() {
		return colCLU12NoDomi;
	}
	
	public String getColCLU12NoDomi() {
		return colCLU12NoDomi.get();
	}
	
	public StringProperty getColCLU13NoDomiProperty() {
		return colCLU13NoDomi;
	}
	
	public String getColCLU13NoDomi() {
		return colCLU13NoDomi.get();
	}
	
	public StringProperty getColCLU14NoDomiProperty() {
		return colCLU14NoDomi;
	}
	
	public String getColCLU14NoDomi() {
		return colCLU14NoDomi.get();
	}
	
	public StringProperty getColCLU15NoDomiProperty() {
		return colCLU15NoDomi;
	}
	
	public String getColCLU15NoDomi() {
		return colCLU15NoDomi.get();
	}
	
	public StringProperty getColCLU16NoDomiProperty() {
		return colCLU16NoDomi;
	}
	
	public String getColCLU16NoDomi() {
		return colCLU16NoDomi.get();
	}
	
	public StringProperty getColCLU17NoDomiProperty() {
		return colCLU17NoDomi;
	}
	
	public String getColCLU17NoDomi() {
		return colCLU17NoDomi.get();
	}
	
	public StringProperty getColCLU18NoDomiProperty() {
		return colCLU18NoDomi;
	}
	
	public String getColCLU18NoDomi() {
		return colCLU18NoDomi.get();
	}
	
	public StringProperty getColCLU19NoDomiProperty() {
		return colCLU19NoDomi;
	}
	
	public String getColCLU19NoDomi() {
		return colCLU19NoDomi.get();
	}
	
	public StringProperty getColCLU20NoDomiProperty() {
		return colCLU20NoDomi;
	}
	
	public String getColCLU20NoDomi() {
		return colCLU20NoDomi.get();
	}
	
	public StringProperty getColCLU21NoDomiProperty() {
		return colCLU21NoDomi;
	}
	
	public String getColCLU21NoDomi() {
		return colCLU21NoDomi.get();
	}
	
	public StringProperty getColCLU22NoDomiProperty() {
		return colCLU22NoDomi;
	}
	
	public String getColCLU22NoDomi() {
		return colCLU22NoDomi.get();
	}
	
	public StringProperty getColCLU23NoDomiProperty() {
		return colCLU23NoDomi;
	}
	
	public String getColCLU23NoDomi() {
		return colCLU23NoDomi.get();
	}
	
	public StringProperty getColCLU24NoDomiProperty() {
		return colCLU24NoDomi;
	}
	
	public String getColCLU24NoDomi() {
		return colCLU24NoDomi.get();
	}
	
	public StringProperty getColCLU25NoDomiProperty() {
		return colCLU25NoDomi;
	}
	
	public String getColCLU25NoDomi() {
		return colCLU25NoDomi.get();
	}
	
	public StringProperty getColCLU26NoDomiProperty() {
		return colCLU26NoDomi;
	}
	
	public String getColCLU26NoDomi() {
		return colCLU26NoDomi.get();
	}
	
	public StringProperty getColCLU27NoDomiProperty() {
		return colCLU27NoDomi;
	}
	
	public String getColCLU27NoDomi() {
		return colCLU27NoDomi.get();
	}
	
	public StringProperty getColCLU28NoDomiProperty() {
		return colCLU28NoDomi;
	}
	
	public String getColCLU28NoDomi() {
		return colCLU28NoDomi.get();
	}
	
	public StringProperty getColCLU29NoDomiProperty() {
		return colCLU29NoDomi;
	}
	
	public String getColCLU29NoDomi() {
		return colCLU29NoDomi.get();
	}
	
	public StringProperty getColCLU30NoDomiProperty() {
		return colCLU30NoDomi;
	}
	
	public String getColCLU30NoDomi() {
		return colCLU30NoDomi.get();
	}
	
	public StringProperty getColCLU31NoDomiProperty() {
		return colCLU31NoDomi;
	}
	
	public String getColCLU31NoDomi() {
		return colCLU31NoDomi.get();
	}
	
	public StringProperty getColCLU32NoDomiProperty() {
		return colCLU32NoDomi;
	}
	
	public String getColCLU32NoDomi() {
		return colCLU32NoDomi.get();
	}
	
	public StringProperty getColCLU33NoDomiProperty() {
		return colCLU33NoDomi;
	}
	
	public String getColCLU33NoDomi() {
		return colCLU33NoDomi.get();
	}
	
	public StringProperty getColCLU34NoDomiProperty() {
		return colCLU34NoDomi;
	}
	
	public String getColCLU34NoDomi() {
		return colCLU34NoDomi.get();
	}
	
	public StringProperty getColCLU35NoDomiProperty() {
		return colCLU35NoDomi;
	}
	
	public String getColCLU35NoDomi() {
		return colCLU35NoDomi.get();
	}
	
	/**
	 * CLU36 is the last numbered pair. In the constructor the parameter after it is indEditable.
	 */
	public StringProperty getColCLU36NoDomiProperty() {
		return colCLU36NoDomi;
	}
	
	public String getColCLU36NoDomi() {
		return colCLU36NoDomi.get();
	}
	
	/**
	 * indEditable is a String, not a boolean, and whatever text the caller passed comes back
	 * unchanged. Nothing in this class links it to the isEditarEliminar flag, so the two can
	 * disagree.
	 */
	public StringProperty getIndEditableProperty() {
		return indEditable;
	}
	
	public String getIndEditable() {
		return indEditable.get();
	}
	
	/**
	 * The property object is shared, not copied, so code holding it can change what
	 * getColCARSUNAT() returns later.
	 */
	public StringProperty getColCARSUNATProperty() {
		return colCARSUNAT;
	}
	
	public String getColCARSUNAT() {
		return colCARSUNAT.get();
	}
	
	public StringProperty getColCodTipoCargaProperty() {
		return colCodTipoCarga;
	}
	
	public String getColCodTipoCarga() {
		return colCodTipoCarga.get();
	}
	
	/**
	 * codAjustePosterior has no setter of its own. It changes only through set() on this property,
	 * and getCodAjustePosterior() then shows the new value.
	 */
	public StringProperty getCodAjustePosteriorProperty() {
		return codAjustePosterior;
	}
	
	public String getCodAjustePosterior() {
		return codAjustePosterior.get();
	}
	
	/**
	 * This name has a lowercase i after get, unlike getIndEnviadoAjuste below. Callers that look
	 * the method up by its exact name must use this spelling.
	 */
	public StringProperty getindEnviadoAjusteProperty() {
		return indEnviadoAjuste;
	}
	
	public String getIndEnviadoAjuste() {
		return indEnviadoAjuste.get();
	}
	
	/**
	 * Returns the id property. A listener added to it fires whenever set() is called on that
	 * object with a different value.
	 */
	public StringProperty getIdProperty() {
		return id;
	}
	
	/**
	 * Returns the current id text, which is null when the constructor received null and nothing
	 * has set it since.
	 */
	public String getId() {
		return id.get();
	}
}
