/*
 * Describes one row of a list of processing requests shown in a JavaFX table. The row has six text
 * columns wrapped in StringProperty objects, plus an HBox of option controls stored directly. The
 * strings can be read as plain values or as live properties, while the HBox is returned as the
 * same node passed to the constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class DescargaPersonalizadaRCEProperty {
	private final  StringProperty colcodProceso;
	private final  StringProperty colInformacion;
	private final  StringProperty colNumeroTicket;
	private final  StringProperty colEstado;
	private final  StringProperty coldesEstado;
	private final  StringProperty colFechaActualizacion;
	/**
	 * This is a scene-graph node rather than a property. A JavaFX node can have only one parent,
	 * so the same HBox cannot be shown in two places at once.
	 */
	private final  HBox colOpciones;


	public  DescargaPersonalizadaRCEProperty(
			String colcodProceso,
			String colInformacion,
			String colNumeroTicket,
			String colEstado,
			String coldesEstado,
			String colFechaActualizacion,
			HBox colOpciones) {
		this.colcodProceso = new SimpleStringProperty(colcodProceso);
		this.colInformacion = new SimpleStringProperty(colInformacion);
		this.colNumeroTicket = new SimpleStringProperty(colNumeroTicket);		
		this.colEstado = new SimpleStringProperty(colEstado);
		this.coldesEstado = new SimpleStringProperty(coldesEstado);
		this.colFechaActualizacion = new SimpleStringProperty(colFechaActualizacion);
		this.colOpciones = colOpciones;
	}
	
    public String getColcodProceso() { return colcodProceso.get(); }
    /**
     * The property method capitalises Cod, while the field and getter use cod. Name-based lookups
     * must use colCodProceso for the property and getColcodProceso for the value.
     */
    public StringProperty colCodProcesoProperty() {return colcodProceso; }

    public String getColInformacion() { return colInformacion.get(); }
    public StringProperty colInformacionProperty() {return colInformacion; }
    
    public String getColNumeroTicket() { return colNumeroTicket.get(); }
    public StringProperty colNumeroTicketProperty() { return colNumeroTicket; }
    
    public String getColDesEstado() { return coldesEstado.get(); }    
    public String getColEstado() { return colEstado.get(); }
    public StringProperty colEstadoProperty() { return colEstado; }
    public StringProperty colDesEstadoProperty() { return coldesEstado; }
    
    public String getColFechaActualizacion() { return colFechaActualizacion.get(); }
    public StringProperty colFechaActualizacionProperty() { return colFechaActualizacion; }

    public HBox getColOpciones() { return colOpciones; }
    
}
