/*
 * Represents one row of a table keyed by casilla. Four text columns are held as StringProperty,
 * and two cells are Hyperlink controls built by the caller. Here the property accessors are named
 * getXxxProperty, while the plain getters return the current strings.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReportePropuestaCasillaProperty {

	private final StringProperty nombCasilla;
	private final StringProperty casilla;
	private final Hyperlink montPreliminar;
	private final Hyperlink montInconsistenciaCasilla;
	private final StringProperty montPropuestaSunat;
	private final StringProperty tipoCasilla;

	/**
	 * The first parameter is named nombrCasilla and fills the nombCasilla field. Both Hyperlinks
	 * are stored as given, so their text and any click handler come from the caller. Each row
	 * needs its own instances, because a node sits in only one parent.
	 */
	public ReportePropuestaCasillaProperty(String nombrCasilla, String casilla, Hyperlink montPreliminar,
			Hyperlink montInconsistenciaCasilla, String montPropuestaSunat, String tipoCasilla) {
		this.nombCasilla = new SimpleStringProperty(nombrCasilla);
		this.casilla = new SimpleStringProperty(casilla);
		this.montPreliminar = montPreliminar;
		this.montInconsistenciaCasilla = montInconsistenciaCasilla;
		this.montPropuestaSunat = new SimpleStringProperty(montPropuestaSunat);
		this.tipoCasilla = new SimpleStringProperty(tipoCasilla);
	}

	public StringProperty getNombCasillaProperty() {
		return nombCasilla;
	}

	public StringProperty getCasillaProperty() {
		return casilla;
	}

	public Hyperlink getMontPreliminar() {
		return montPreliminar;
	}

	public Hyperlink getMontInconsistenciaCasilla() {
		return montInconsistenciaCasilla;
	}

	public StringProperty getMontPropuestaSunatProperty() {
		return montPropuestaSunat;
	}

	public StringProperty getTipoCasillaProperty() {
		return tipoCasilla;
	}

	public String getNombCasilla() {
		return nombCasilla.get();
	}

	public String getCasilla() {
		return casilla.get();
	}

	public String getMontPropuestaSunat() {
		return montPropuestaSunat.get();
	}

	public String getTipoCasilla() {
		return tipoCasilla.get();
	}

}
