/*
 * Holds one row of generation data for a JavaFX view. Text values sit in StringProperty wrappers,
 * the two links are kept as ready-made Hyperlink controls, and selection is a BooleanProperty.
 * Each text value can be read as a plain String through its getter, or taken as the property
 * object itself so a view can bind to it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class GeneracionRegistroProperty {
	private final int index;
	private final StringProperty registro;
	private final StringProperty periodo;
	private final StringProperty indContenido;
	private final Hyperlink detPreliminar;
	private final Hyperlink eliPreliminar;
	private final StringProperty estActual;
	private final StringProperty estGenera;
	/**
	 * Not final, but only the constructor assigns it. The getter, the setter and
	 * seleccionadoProperty() all work on this one object, so listeners attached to it see every
	 * setSeleccionadoProperty call.
	 */
	private BooleanProperty seleccionadoProperty;

	/**
	 * seleccionadoPropertyString must not be null: it is unboxed to boolean for
	 * SimpleBooleanProperty, which throws NullPointerException on null. The String arguments may
	 * be null and are wrapped as given.
	 */
	public GeneracionRegistroProperty(int index, String registro, String periodo, String indContenido,
			Hyperlink detPreliminar, Hyperlink eliPreliminar, String estActual, String estGenera,
			Boolean seleccionadoPropertyString) {
		this.index = index;
		this.registro = new SimpleStringProperty(registro);
		this.periodo = new SimpleStringProperty(periodo);
		this.indContenido = new SimpleStringProperty(indContenido);
		this.detPreliminar = detPreliminar;
		this.eliPreliminar = eliPreliminar;
		this.estActual = new SimpleStringProperty(estActual);
		this.estGenera = new SimpleStringProperty(estGenera);
		this.seleccionadoProperty = new SimpleBooleanProperty(seleccionadoPropertyString);

	}

	/**
	 * A plain int fixed at construction; unlike the text values, it cannot be observed or bound.
	 */
	public int getIndex() {
		return index;
	}

	public String getRegistro() {
		return registro.get();
	}

	public String getPeriodo() {
		return periodo.get();
	}

	public String getIndContenido() {
		return indContenido.get();
	}

	public Hyperlink getDetPreliminar() {
		return detPreliminar;
	}

	public Hyperlink getEliPreliminar() {
		return eliPreliminar;
	}

	public String getEstActual() {
		return estActual.get();
	}

	public String getEstGenera() {
		return estGenera.get();
	}

	public StringProperty getRegistroProrpety() {
		return registro;
	}

	public StringProperty getPeriodoProrpety() {
		return periodo;
	}

	public StringProperty getIndContenidoProrpety() {
		return indContenido;
	}

	public StringProperty getEstActualProrpety() {
		return estActual;
	}

	public StringProperty getEstGeneraProrpety() {
		return estGenera;
	}

	public boolean isSeleccionadoProperty() {
		return seleccionadoProperty.get();
	}

	public BooleanProperty seleccionadoProperty() {
		return seleccionadoProperty;
	}

	public void setSeleccionadoProperty(boolean seleccionadoProperty) {
		this.seleccionadoProperty.set(seleccionadoProperty);
	}

}
