/*
 * Row model for a table of validation downloads. It holds four text columns as StringProperty
 * objects plus an HBox of option controls that the caller builds and this class only stores and
 * returns.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class DescargaValidacionRCEProperty  {
	
	 private final StringProperty colInformacion;
	 private final StringProperty colNroTicket;
	 private final StringProperty colEstado;
	 private final StringProperty colFecha;
	 private final HBox colOpciones;
		 
	 /**
	  * The argument colroTicket fills colNroTicket. The HBox is stored by reference, not copied. A
	  * JavaFX node has at most one parent, so the same HBox can appear in only one cell at a time.
	  */
	 public DescargaValidacionRCEProperty(String colInformacion, String colroTicket, String colEstado, String colFecha, HBox colOpciones) {
		 this.colInformacion = new SimpleStringProperty(colInformacion);
		 this.colNroTicket = new SimpleStringProperty(colroTicket);
		 this.colEstado = new SimpleStringProperty(colEstado);
		 this.colFecha = new SimpleStringProperty(colFecha);
		 this.colOpciones = colOpciones;
	 }

	public String getColInformacion() {
		return colInformacion.get();
	}

	public StringProperty colInformacionProperty() {
		return colInformacion;
	}

	public String getColNroTicket() {
		return colNroTicket.get();
	}

	public StringProperty colNroTicketProperty() {
		return colNroTicket;
	}

	public String getColEstado() {
		return colEstado.get();
	}

	public StringProperty colEstadoProperty() {
		return colEstado;
	}

	public String getColFecha() {
		return colFecha.get();
	}

	public StringProperty colFechaProperty() {
		return colFecha;
	}

	/**
	 * Returns the stored node itself, so changes made to it, such as adding buttons, show wherever
	 * it is displayed.
	 */
	public HBox getColOpciones() {
		return colOpciones;
	}

}
