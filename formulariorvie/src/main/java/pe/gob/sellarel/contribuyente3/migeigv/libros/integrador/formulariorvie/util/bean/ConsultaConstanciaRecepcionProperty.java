/*
 * JavaFX row model for one listed record: the constructor wraps seven strings in
 * SimpleStringProperty objects and the selection flag in a SimpleBooleanProperty, and it keeps the
 * Hyperlink as given. Most accessors follow the getX, setX, xProperty pattern, so a
 * PropertyValueFactory named ruc or periodo binds to the live property, and a table cell sees
 * changes made through setRuc or setPeriodo.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ConsultaConstanciaRecepcionProperty {

	
	private final StringProperty periodo;
	private final StringProperty correlativo;
	private final StringProperty ruc;
	private final StringProperty nomRazonSocial;	
	private final StringProperty nomRegistro;	
	private final StringProperty fechaGeneracion;
	private final Hyperlink botonConstancia;
	private final StringProperty nomArchivoConstanciaPDF;
	/**
	 * Not final, unlike the other fields, but only its value is set after construction; for the
	 * xProperty lookup its property name is seleccionadoProperty, which matches
	 * seleccionadoPropertyProperty.
	 */
	private BooleanProperty seleccionadoProperty;
	
	/**
	 * seleccionado is unboxed for SimpleBooleanProperty, so passing null throws
	 * NullPointerException; the strings may be null, and the properties then hold null.
	 */
	public ConsultaConstanciaRecepcionProperty(String periodo, String correlativo, String ruc, String nomRazonSocial, String nomRegistro, String fechaGeneracion, Hyperlink botonConstancia, Boolean seleccionado,String NomArchivoConstanciaPDF) {
		super();
		this.periodo = new SimpleStringProperty(periodo);
		this.correlativo = new SimpleStringProperty(correlativo);
		this.ruc = new SimpleStringProperty(ruc);
		this.nomRazonSocial = new SimpleStringProperty(nomRazonSocial);
        this.nomRegistro = new SimpleStringProperty(nomRegistro);        
        this.fechaGeneracion = new SimpleStringProperty(fechaGeneracion);
        this.botonConstancia = botonConstancia;
        this.seleccionadoProperty = new SimpleBooleanProperty(seleccionado);
        this.nomArchivoConstanciaPDF=new SimpleStringProperty(NomArchivoConstanciaPDF);
	}
	
	
	public String getRuc() {
		return ruc.get();
	}

	public StringProperty rucProperty() {
		return ruc;
	}

	public void setRuc(String ruc) {
		this.ruc.set(ruc);
	}
	public String getPeriodo() {
		return periodo.get();
	}

	public StringProperty periodoProperty() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo.set(periodo);
	}
	public String getCorrelativo() {
		return correlativo.get();
	}

	public StringProperty correlativoProperty() {
		return correlativo;
	}

	public void setCorrelativo(String correlativo) {
		this.correlativo.set(correlativo);
	}
	public String getNomRazonSocial() {
		return nomRazonSocial.get();
	}

	public StringProperty nomRazonSocialProperty() {
		return nomRazonSocial;
	}

	public void setNomRazonSocial(String nomRazonSocial) {
		this.nomRazonSocial.set(nomRazonSocial);
	}
	public String getNomRegistro() {
		return nomRegistro.get();
	}

	public StringProperty nomRegistroProperty() {
		return nomRegistro;
	}

	public void setNomRegistro(String nomRegistro) {
		this.nomRegistro.set(nomRegistro);
	}
	public String getFechaGeneracion() {
		return fechaGeneracion.get();
	}

	public StringProperty fechaGeneracionProperty() {
		return fechaGeneracion;
	}

	public void setFechaGeneracion(String fechaGeneracion) {
		this.fechaGeneracion.set(fechaGeneracion);
	}
	public Hyperlink getBotonConstancia() {
		return botonConstancia;
	}
	/**
	 * Reads the selection flag's current value; a check box bound to seleccionadoPropertyProperty
	 * changes what this returns.
	 */
	public boolean isSeleccionadoProperty() {
		return seleccionadoProperty.get();
	}


	public BooleanProperty seleccionadoPropertyProperty() {
		return seleccionadoProperty;
	}


	public void setSeleccionadoProperty(boolean seleccionadoProperty) {
		this.seleccionadoProperty.set(seleccionadoProperty);
	}
	
	/**
	 * Returns the property object rather than its text; call get() on it for the file name, or
	 * bind to it.
	 */
	public StringProperty getNomArchivoConstanciaPDF() {
		return nomArchivoConstanciaPDF;
	}	
	
	
	
}
