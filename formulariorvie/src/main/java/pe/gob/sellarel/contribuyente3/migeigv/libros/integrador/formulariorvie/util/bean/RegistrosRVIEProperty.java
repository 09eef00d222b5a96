/*
 * Holds one selectable record in two forms. Five observable display strings have getters, setters
 * and xProperty accessors. Four plain final strings are read-only, and a boolean property holds
 * the selection state. The property accessors follow the xProperty naming that
 * PropertyValueFactory looks up, so table columns bound by name follow later set calls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class RegistrosRVIEProperty {

	private final StringProperty valPeriodo;
	private final StringProperty valRuc;
	private final StringProperty valRazonSocial;
	private final StringProperty valNombreRegistro;
	private final StringProperty valFechaGeneracion;

	/**
	 * Plain final strings rather than properties, with getters only, so these keep the constructor
	 * values for the object's whole life and nothing can listen for changes to them.
	 */
	private final String ruc;
	private final String codTipReg;
	private final String periodo;
	private final String numAjustePosterior;

	/**
	 * Not final, but only the constructor assigns it; the setter changes the value inside the same
	 * property object, so bindings to it stay attached.
	 */
	private BooleanProperty seleccionadoProperty;

	/**
	 * The last argument is a Boolean object that gets unboxed for SimpleBooleanProperty, so
	 * passing null throws NullPointerException; the string arguments may be null.
	 */
	public RegistrosRVIEProperty(String valPeriodo, String valRuc, String valRazonSocial, String valNombreRegistro,
			String valFechaGeneracion, String ruc, String codTipReg, String periodo, String numAjustePosterior,
			Boolean seleccionadoProperty) {
		this.valPeriodo = new SimpleStringProperty(valPeriodo);
		this.valRuc = new SimpleStringProperty(valRuc);
		this.valRazonSocial = new SimpleStringProperty(valRazonSocial);
		this.valNombreRegistro = new SimpleStringProperty(valNombreRegistro);
		this.valFechaGeneracion = new SimpleStringProperty(valFechaGeneracion);
		this.ruc = ruc;
		this.codTipReg = codTipReg;
		this.periodo = periodo;
		this.numAjustePosterior = numAjustePosterior;
		this.seleccionadoProperty = new SimpleBooleanProperty(seleccionadoProperty);
	}

	public String getValPeriodo() {
		return valPeriodo.get();
	}

	/**
	 * Returns the same object each call, so a column or listener bound here sees every later
	 * setValPeriodo.
	 */
	public StringProperty valPeriodoProperty() {
		return valPeriodo;
	}

	public void setValPeriodo(String valPeriodo) {
		this.valPeriodo.set(valPeriodo);
	}

	public String getValRuc() {
		return valRuc.get();
	}

	public StringProperty valRucProperty() {
		return valRuc;
	}

	public void setValRuc(String valRuc) {
		this.valRuc.set(valRuc);
	}

	public String getValRazonSocial() {
		return valRazonSocial.get();
	}

	public StringProperty valRazonSocialProperty() {
		return valRazonSocial;
	}

	public void setValRazonSocial(String valRazonSocial) {
		this.valRazonSocial.set(valRazonSocial);
	}

	public String getValNombreRegistro() {
		return valNombreRegistro.get();
	}

	public StringProperty valNombreRegistroProperty() {
		return valNombreRegistro;
	}

	public void setValNombreRegistro(String valNombreRegistro) {
		this.valNombreRegistro.set(valNombreRegistro);
	}

	public String getValFechaGeneracion() {
		return valFechaGeneracion.get();
	}

	public StringProperty valFechaGeneracionProperty() {
		return valFechaGeneracion;
	}

	public void setValFechaGeneracion(String valFechaGeneracion) {
		this.valFechaGeneracion.set(valFechaGeneracion);
	}

	public String getRuc() {
		return ruc;
	}

	public String getCodTipReg() {
		return codTipReg;
	}

	public String getPeriodo() {
		return periodo;
	}

	public boolean isSeleccionadoProperty() {
		return seleccionadoProperty.get();
	}

	/**
	 * The doubled suffix comes from the field name; a PropertyValueFactory looks this up under the
	 * name "seleccionadoProperty".
	 */
	public BooleanProperty seleccionadoPropertyProperty() {
		return seleccionadoProperty;
	}

	/**
	 * Sets the value in place, which fires change listeners only when the new value differs from
	 * the current one.
	 */
	public void setSeleccionadoProperty(boolean seleccionadoProperty) {
		this.seleccionadoProperty.set(seleccionadoProperty);
	}

	/**
	 * Returns the constructor value unchanged, since this field has no setter.
	 */
	public String getNumAjustePosterior() {
		return numAjustePosterior;
	}


}
