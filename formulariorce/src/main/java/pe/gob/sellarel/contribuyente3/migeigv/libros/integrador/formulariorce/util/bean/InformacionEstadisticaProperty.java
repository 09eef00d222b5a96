/*
 * Holds one row of summary figures, an amount kept as text and a supplier count, each in a JavaFX
 * property so a view can bind to it while plain getters read the current value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class InformacionEstadisticaProperty {

	private final StringProperty mtoSumTotalCP;
	private final SimpleIntegerProperty cntProveedores;

	public InformacionEstadisticaProperty(String mtoSumTotalCP, int cntProveedores) {
		this.mtoSumTotalCP = new SimpleStringProperty(mtoSumTotalCP);
		this.cntProveedores = new SimpleIntegerProperty(cntProveedores);
	}

	public String getMtoSumTotalCP() {
		return mtoSumTotalCP.get();
	}

	public StringProperty mtoSumTotalCPProperty() {
		return mtoSumTotalCP;
	}
	
	/**
	 * Boxes the int held by the property, so the result is never null.
	 */
	public Integer getCntProveedores() {
		return cntProveedores.get();
	}

	public IntegerProperty cntProveedoresProperty() {
		return cntProveedores;
	}

}
