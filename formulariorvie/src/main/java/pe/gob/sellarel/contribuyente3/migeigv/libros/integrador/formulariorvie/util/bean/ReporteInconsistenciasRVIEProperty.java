/*
 * Holds one record of three text values in JavaFX StringProperty objects, plus a Hyperlink stored
 * as is. Each text value has the standard JavaFX trio of xxxProperty, getter and setter, all
 * working on the same property object, so a value set through the setter is seen by anything bound
 * to that property.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReporteInconsistenciasRVIEProperty {
	
	
	private final StringProperty valPeriodo ;
	private final StringProperty valTipoReporte;
	private final StringProperty valFechaGeneracion;
	private final Hyperlink botonDescarga;
	
	public ReporteInconsistenciasRVIEProperty(String valPeriodo, String valTipoReporte, String valFechaGeneracion, Hyperlink botonDescarga) {
		this.valPeriodo = new SimpleStringProperty(valPeriodo);
		this.valTipoReporte = new SimpleStringProperty(valTipoReporte);
		this.valFechaGeneracion = new SimpleStringProperty(valFechaGeneracion);
		this.botonDescarga = botonDescarga;
		
	}
	
	/**
	 * Named in the JavaFX xxxProperty form, unlike the get...Property accessors of the other
	 * record classes; it returns the stored object itself, not a copy.
	 */
	public StringProperty valPeriodoProperty() {
		return this.valPeriodo;
	}
	
	public String getValPeriodo() {
		return this.valPeriodo.get();
	}
	
	/**
	 * Sets the value inside the existing property instead of replacing it, so listeners and
	 * bindings on that property are notified and keep working.
	 */
	public void setValPeriodo(final String valPeriodo) {
		this.valPeriodo.set(valPeriodo);
	}
	
	public StringProperty valTipoReporteProperty() {
		return this.valTipoReporte;
	}
	
	public String getValTipoReporte() {
		return this.valTipoReporte.get();
	}
	
	public void setValTipoReporte(final String valTipoReporte) {
		this.valTipoReporte.set(valTipoReporte);
	}
	
	public StringProperty valFechaGeneracionProperty() {
		return this.valFechaGeneracion;
	}
	
	public String getValFechaGeneracion() {
		return this.valFechaGeneracion.get();
	}
	
	public void setValFechaGeneracion(final String valFechaGeneracion) {
		this.valFechaGeneracion.set(valFechaGeneracion);
	}

	/**
	 * There is no setter or property for the Hyperlink: the node given to the constructor is the
	 * one returned for the life of the record.
	 */
	public Hyperlink getBotonDescarga() {
		return botonDescarga;
	}

}
