/*
 * Row model pairing a file name, exposed as a StringProperty for binding, with a Hyperlink control
 * supplied by the caller; the link is stored as given and not wrapped in a property.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ListaArchivoProperty {
	private final StringProperty archivo;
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
