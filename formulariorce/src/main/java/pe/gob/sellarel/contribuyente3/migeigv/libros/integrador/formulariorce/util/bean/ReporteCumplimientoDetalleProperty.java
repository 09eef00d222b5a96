/*
 * Holds one row of a detail table as eight JavaFX string properties plus a Hyperlink kept as the
 * control itself. The constructor wraps each given string once. Each getter reads the current
 * value of its property. Each xxxProperty method returns that same property object, so a table
 * cell bound to it sees any later set made through it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReporteCumplimientoDetalleProperty {

	private final StringProperty colDetalleCorre;
	private final StringProperty colDetalleRUC;
	private final StringProperty colNombre;
	private final StringProperty colPeriodo;
	private final StringProperty colRegistro;
	/**
	 * This column is a control, not a property, and has no property accessor. A JavaFX node sits
	 * in at most one parent at a time, so each row needs its own Hyperlink instance or the link
	 * moves between cells.
	 */
	private final Hyperlink colConstancia;
	private final StringProperty colFechaGene;
	private final StringProperty colFechaVenci;
	private final StringProperty colEstadoGene;

	/**
	 * Any argument may be null: SimpleStringProperty then holds null, and the matching getter
	 * returns null. Nothing is trimmed or validated.
	 */
	public ReporteCumplimientoDetalleProperty(String colDetalleCorre, String colDetalleRUC, String colNombre,
			String colPeriodo, String colRegistro, Hyperlink colConstancia, String colFechaGene, String colFechaVenci,
			String colEstadoGene) {
		this.colDetalleCorre = new SimpleStringProperty(colDetalleCorre);
		this.colDetalleRUC = new SimpleStringProperty(colDetalleRUC);
		this.colNombre = new SimpleStringProperty(colNombre);
		this.colPeriodo = new SimpleStringProperty(colPeriodo);
		this.colRegistro = new SimpleStringProperty(colRegistro);
		this.colConstancia = colConstancia;
		this.colFechaGene = new SimpleStringProperty(colFechaGene);
		this.colFechaVenci = new SimpleStringProperty(colFechaVenci);
		this.colEstadoGene = new SimpleStringProperty(colEstadoGene);
	}

	public String getColDetalleCorre() {
		return colDetalleCorre.get();
	}

	public StringProperty colDetalleCorreProperty() {
		return colDetalleCorre;
	}

	public String getColDetalleRUC() {
		return colDetalleRUC.get();
	}

	public StringProperty colDetalleRUCProperty() {
		return colDetalleRUC;
	}

	public String getColNombre() {
		return colNombre.get();
	}

	public StringProperty colNombreProperty() {
		return colNombre;
	}

	public String getColPeriodo() {
		return colPeriodo.get();
	}

	public StringProperty colPeriodoProperty() {
		return colPeriodo;
	}

	public String getColRegistro() {
		return colRegistro.get();
	}

	public StringProperty colRegistroProperty() {
		return colRegistro;
	}

	public Hyperlink getColConstancia() {
		return colConstancia;
	}

	public String getColFechaGene() {
		return colFechaGene.get();
	}

	public StringProperty colFechaGeneProperty() {
		return colFechaGene;
	}

	public String getColFechaVenci() {
		return colFechaVenci.get();
	}

	public StringProperty colFechaVenciProperty() {
		return colFechaVenci;
	}

	public String getColEstadoGene() {
		return colEstadoGene.get();
	}

	public StringProperty colEstadoGeneProperty() {
		return colEstadoGene;
	}

}
