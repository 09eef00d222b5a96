/*
 * Carries one row of a summary table as seven strings, each wrapped in its own
 * SimpleStringProperty at construction. Getters return the current string, and the xxxProperty
 * methods expose the live property so a table column can observe it. The fields are final, so the
 * property objects stay the same for the row's life. Their values can still change through the
 * returned properties.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ReporteCumplimientoResumenProperty {

	private final StringProperty colRuc;
	private final StringProperty colRazonSocial;
	private final StringProperty colPeriodos;
	private final StringProperty colPresentados;
	private final StringProperty colDentroPlazo;
	private final StringProperty colFueraPlazo;
	private final StringProperty colNoGenerados;

	/**
	 * Every value arrives as text, including any the caller holds as numbers. Nothing here parses,
	 * totals or checks the values, so any relation between colPeriodos and the other counts holds
	 * only if the caller built the strings that way. Null is stored as is.
	 */
	public ReporteCumplimientoResumenProperty(String colRuc, String colRazonSocial, String colPeriodos,
			String colPresentados, String colDentroPlazo, String colFueraPlazo, String colNoGenerados) {
		this.colRuc = new SimpleStringProperty(colRuc);
		this.colRazonSocial = new SimpleStringProperty(colRazonSocial);
		this.colPeriodos = new SimpleStringProperty(colPeriodos);
		this.colPresentados = new SimpleStringProperty(colPresentados);
		this.colDentroPlazo = new SimpleStringProperty(colDentroPlazo);
		this.colFueraPlazo = new SimpleStringProperty(colFueraPlazo);
		this.colNoGenerados = new SimpleStringProperty(colNoGenerados);
	}

	public String getColRuc() {
		return colRuc.get();
	}

	public StringProperty colRucProperty() {
		return colRuc;
	}

	public String getColRazonSocial() {
		return colRazonSocial.get();
	}

	public StringProperty colRazonSocialProperty() {
		return colRazonSocial;
	}

	public String getColPeriodos() {
		return colPeriodos.get();
	}

	public StringProperty colPeriodosProperty() {
		return colPeriodos;
	}

	public String getColPresentados() {
		return colPresentados.get();
	}

	public StringProperty colPresentadosProperty() {
		return colPresentados;
	}

	public String getColDentroPlazo() {
		return colDentroPlazo.get();
	}

	public StringProperty colDentroPlazoProperty() {
		return colDentroPlazo;
	}

	public String getColFueraPlazo() {
		return colFueraPlazo.get();
	}

	public StringProperty colFueraPlazoProperty() {
		return colFueraPlazo;
	}

	public String getColNoGenerados() {
		return colNoGenerados.get();
	}

	public StringProperty colNoGeneradosProperty() {
		return colNoGenerados;
	}

}
