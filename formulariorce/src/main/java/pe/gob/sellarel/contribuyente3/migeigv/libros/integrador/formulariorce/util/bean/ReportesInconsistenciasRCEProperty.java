/*
 * Describes one row in a list of reports: three text columns held as JavaFX properties, and a
 * descarga Hyperlink stored exactly as passed in.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReportesInconsistenciasRCEProperty {

	private final StringProperty periodo;
	private final StringProperty tipoReporte;
	private final StringProperty fechaGeneracion;
	private final Hyperlink descarga;

	public ReportesInconsistenciasRCEProperty(String periodo, String tipoReporte, String fechaGeneracion,
			Hyperlink descarga) {
		this.periodo = new SimpleStringProperty(periodo);
		this.tipoReporte = new SimpleStringProperty(tipoReporte);
		this.fechaGeneracion = new SimpleStringProperty(fechaGeneracion);
		this.descarga = descarga;
	}

	public String getPeriodo() {
		return periodo.get();
	}

	/**
	 * These accessors are spelled PeriodoProperty, TipoReporteProperty and
	 * FechaGeneracionProperty, with a capital first letter. Code that locates them by name must
	 * use that exact spelling.
	 */
	public StringProperty PeriodoProperty() {
		return periodo;
	}

	public String getTipoReporte() {
		return tipoReporte.get();
	}

	public StringProperty TipoReporteProperty() {
		return tipoReporte;
	}

	public String getFechaGeneracion() {
		return fechaGeneracion.get();
	}

	public StringProperty FechaGeneracionProperty() {
		return fechaGeneracion;
	}

	public Hyperlink getDescarga() {
		return descarga;
	}
}
