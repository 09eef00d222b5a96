/*
 * Holds one text value in a JavaFX StringProperty, with the usual property, getter and setter
 * trio, next to a Hyperlink stored unwrapped and only returned.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReporteListaArchivosProperty {
	
	private final StringProperty archivoCargado ;
	private final Hyperlink botonDescarga;
	
	public ReporteListaArchivosProperty(String archivoCargado, Hyperlink botonDescarga) {
		this.archivoCargado = new SimpleStringProperty(archivoCargado);
		this.botonDescarga = botonDescarga;
		
	}
	
	public StringProperty archivoCargadoProperty() {
		return this.archivoCargado;
	}
	
	public String getArchivoCargado() {
		return this.archivoCargado.get();
	}
	
	public void setArchivoCargado(final String archivoCargado) {
		this.archivoCargado.set(archivoCargado);
	}

	
	/**
	 * Returns the same Hyperlink node passed to the constructor; it cannot be replaced afterwards.
	 */
	public Hyperlink getBotonDescarga() {
		return botonDescarga;
	}

}
