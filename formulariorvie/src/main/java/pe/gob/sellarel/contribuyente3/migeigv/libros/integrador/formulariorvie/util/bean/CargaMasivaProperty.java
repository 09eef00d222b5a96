/*
 * JavaFX row model that keeps an HBox as given and wraps a date string and a currency string in
 * SimpleStringProperty objects. Only the property getters let these values change after
 * construction.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class CargaMasivaProperty {
	/**
	 * A node has only one parent, so adding this HBox elsewhere detaches it from here.
	 */
	private final HBox container;		
	private final StringProperty fecEmision;	
	private final StringProperty tipoMoneda;
		
	
	public CargaMasivaProperty(HBox container, String fecEmision, String tipoMoneda) {
		super();
		this.container = container;				
		this.fecEmision = new SimpleStringProperty(fecEmision);		
		this.tipoMoneda = new SimpleStringProperty(tipoMoneda);
	}

	public HBox getContainer() {
		return container;
	}

	

	public String getFecEmision() {
		return fecEmision.get();
	}

	public StringProperty getFecEmisionProperty() {
		return fecEmision;
	}

	public String getTipoMoneda() {
		return tipoMoneda.get();
	}

	public StringProperty getTipoMonedaProperty() {
		return tipoMoneda;
	}
    
	
 
}
