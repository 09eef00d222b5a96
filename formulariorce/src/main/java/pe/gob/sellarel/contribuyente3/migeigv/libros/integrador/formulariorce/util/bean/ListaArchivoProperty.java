/*
 * Pairs a file name, held in an observable string property, with a Hyperlink node for that row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ListaArchivoProperty {

	private final StringProperty archivo;
	/**
	 * Kept as the exact node passed in, not wrapped in a property, so it has only a getter.
	 */
	private final Hyperlink descarga;

	public ListaArchivoProperty(String archivo, Hyperlink descarga) {
		this.archivo = new SimpleStringProperty(archivo);
		this.descarga = descarga;
	}

	public String getArchivo() {
		return archivo.get();
	}

	public StringProperty archivoProperty() {
		return archivo;
	}

	public Hyperlink getDescarga() {
		return descarga;
	}


}
