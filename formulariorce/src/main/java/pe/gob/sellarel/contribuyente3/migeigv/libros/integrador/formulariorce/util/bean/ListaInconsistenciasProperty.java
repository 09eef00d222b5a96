/*
 * Holds one inconsistency row of three text values (code, description and value), each in its own
 * JavaFX string property, with a getter for the current text and an accessor for the property
 * itself.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ListaInconsistenciasProperty {

	private final StringProperty colCodigo;
	private final StringProperty colDescripcion;
	private final StringProperty colValor;

	/**
	 * Each argument becomes its property's initial value; a null argument is stored as is, and its
	 * getter then returns null.
	 */
	public ListaInconsistenciasProperty(String colCodigo, String colDescripcion, String colValor) {
		this.colCodigo = new SimpleStringProperty(colCodigo);
		this.colDescripcion = new SimpleStringProperty(colDescripcion);
		this.colValor = new SimpleStringProperty(colValor);
	}

	public String getColCodigo() {
		return colCodigo.get();
	}

	public StringProperty colCodigoProperty() {
		return colCodigo;
	}

	public String getColDescripcion() {
		return colDescripcion.get();
	}

	public StringProperty colDescripcionProperty() {
		return colDescripcion;
	}

	public String getColValor() {
		return colValor.get();
	}

	public StringProperty colValorProperty() {
		return colValor;
	}

}
