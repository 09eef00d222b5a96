/*
 * Mirrors ReportePropuestaCasillaProperty field for field and adds two text columns, montDDJJ and
 * montDiferenciaPropuestaDDJJ. It uses the same storage pattern: strings are wrapped in
 * SimpleStringProperty, the two Hyperlinks are kept as passed, and accessors come as
 * getXxxProperty plus plain getters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReportePropuestaCasillaVistaComparadaProperty {

	private final StringProperty nombCasilla;
	private final StringProperty casilla;
	private final Hyperlink montPreliminar;
	private final Hyperlink montInconsistenciaCasilla;
	private final StringProperty montPropuestaSunat;
	private final StringProperty montDDJJ;
	/**
	 * montDiferenciaPropuestaDDJJ arrives as a finished string. This class derives nothing from
	 * montPropuestaSunat or montDDJJ, so any value relating them must be computed and formatted by
	 * the caller.
	 */
	private final StringProperty montDiferenciaPropuestaDDJJ;
	private final StringProperty tipoCasilla;

	/**
	 * Takes eight positional parameters, two of them Hyperlink. The six strings are wrapped in new
	 * properties, while the links are kept as the very same objects. A Hyperlink shown in one row
	 * therefore should not be handed to another.
	 */
	public ReportePropuestaCasillaVistaComparadaProperty(String nombrCasilla, String casilla, Hyperlink montPreliminar,
			Hyperlink montInconsistenciaCasilla, String montPropuestaSunat, String montDDJJ,
			String montDiferenciaPropuestaDDJJ, String tipoCasilla) {
		this.nombCasilla = new SimpleStringProperty(nombrCasilla);
		this.casilla = new SimpleStringProperty(casilla);
		this.montPreliminar = montPreliminar;
		this.montInconsistenciaCasilla = montInconsistenciaCasilla;
		this.montPropuestaSunat = new SimpleStringProperty(montPropuestaSunat);
		this.montDDJJ = new SimpleStringProperty(montDDJJ);
		this.montDiferenciaPropuestaDDJJ = new SimpleStringProperty(montDiferenciaPropuestaDDJJ);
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

	public StringProperty getMontDDJJProperty() {
		return montDDJJ;
	}

	public StringProperty getMontDiferenciaPropuestaDDJJProperty() {
		return montDiferenciaPropuestaDDJJ;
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

	public String getMontDDJJ() {
		return montDDJJ.get();
	}

	public String getMontDiferenciaPropuestaDDJJ() {
		return montDiferenciaPropuestaDDJJ.get();
	}

	public String getTipoCasilla() {
		return tipoCasilla.get();
	}

}
