/*
 * JavaFX row model for one listed entry, holding seven string values in SimpleStringProperty
 * objects and a Hyperlink kept as given. Each string has a getX, setX and xProperty method, so
 * PropertyValueFactory columns bind to the live properties and the setters update the cells on
 * display.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ConsultasProperty {

	
	private final StringProperty numTicket;
	private final StringProperty codEstado;
	private final StringProperty fecRecepcion;
	private final StringProperty fecFinaliza;	
	private final StringProperty desNombreArchivo;	
	private final StringProperty codTipoEnvio;
	private final StringProperty codError;
	/**
	 * Final and set only by the constructor, so a row's link cannot be swapped later; change its
	 * text or handler on the Hyperlink itself.
	 */
	private final Hyperlink boton;
	
	/**
	 * Delegates with eight nulls, so every property starts out holding null and boton stays null;
	 * getBoton on such a row returns null, and a cell that shows it must handle that.
	 */
	public ConsultasProperty() {
		this(null,null,null,null,null,null,null,null);
	}
	
	/**
	 * The properties are created once here and never replaced, so a binding made to one of them
	 * stays valid for the row's lifetime; only their values change, through the setters.
	 */
	public ConsultasProperty(String numTicket, String codEstado, String fecRecepcion, String fecFinaliza, String desNombreArchivo, String codTipoEnvio, String codError, Hyperlink boton) {
		super();
		this.numTicket = new SimpleStringProperty(numTicket);
		this.codEstado = new SimpleStringProperty(codEstado);
		this.fecRecepcion = new SimpleStringProperty(fecRecepcion);
		this.fecFinaliza = new SimpleStringProperty(fecFinaliza);
        this.desNombreArchivo = new SimpleStringProperty(desNombreArchivo);        
        this.codTipoEnvio = new SimpleStringProperty(codTipoEnvio);
        this.codError = new SimpleStringProperty(codError);
        this.boton = boton;
	}
	
	
	public String getNumTicket() {
		return numTicket.get();
	}

	public void setNumTicket(String numTicket) {
		this.numTicket.set(numTicket);
	}

	public StringProperty numTicketProperty() {
		return numTicket;
	}
	public String getCodEstado() {
		return codEstado.get();
	}

	public void setCodEstado(String codEstado) {
		this.codEstado.set(codEstado);
	}

	public StringProperty codEstadoProperty() {
		return codEstado;
	}
	public String getFecRecepcion() {
		return fecRecepcion.get();
	}

	public void setFecRecepcion(String fecRecepcion) {
		this.fecRecepcion.set(fecRecepcion);
	}

	public StringProperty fecRecepcionProperty() {
		return fecRecepcion;
	}
	public String getFecFinaliza() {
		return fecFinaliza.get();
	}

	public void setFecFinaliza(String fecFinaliza) {
		this.fecFinaliza.set(fecFinaliza);
	}

	public StringProperty fecFinalizaProperty() {
		return fecFinaliza;
	}
	public String getDesNombreArchivo() {
		return desNombreArchivo.get();
	}

	public void setDesNombreArchivo(String desNombreArchivo) {
		this.desNombreArchivo.set(desNombreArchivo);
	}

	public StringProperty desNombreArchivoProperty() {
		return desNombreArchivo;
	}
	public String getCodTipoEnvio() {
		return codTipoEnvio.get();
	}

	public void setCodTipoEnvio(String codTipoEnvio) {
		this.codTipoEnvio.set(codTipoEnvio);
	}

	public StringProperty codTipoEnvioProperty() {
		return codTipoEnvio;
	}
	public String getCodError() {
		return codError.get();
	}

	public void setCodError(String codError) {
		this.codError.set(codError);
	}

	public StringProperty codErrorProperty() {
		return codError;
	}
	
	public Hyperlink getBoton() {
		return boton;
	}	
	
	
}
