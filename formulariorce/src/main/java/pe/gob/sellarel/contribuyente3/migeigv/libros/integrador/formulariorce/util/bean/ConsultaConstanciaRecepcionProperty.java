/*
 * Holds one row for a JavaFX table. It keeps six text values and a file name in observable
 * StringProperty objects, a Hyperlink and a CheckBox as given, and two separate edit markers: a
 * plain boolean and a text property. Getters read the text, while the ...Property methods and
 * getNomArchivoConstanciaPDF return the property objects themselves.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;

public class ConsultaConstanciaRecepcionProperty {
	private final StringProperty periodo;
	private final StringProperty correlativo;
	private final StringProperty ruc;
	private final StringProperty nomRazon;
	private final StringProperty registro;
	private final StringProperty fechaGene;
	/**
	 * The Hyperlink and the CheckBox are stored as passed in, so the caller and this row share the
	 * same controls. A JavaFX node has only one parent at a time, so one instance cannot show in
	 * two cells at once.
	 */
	private final Hyperlink constancia;
	private final StringProperty nomArchivoConstanciaPDF;
	
	/**
	 * This is a plain boolean, not observable, so setIndEditable notifies nothing. It is
	 * independent of indEdit: changing one never changes the other.
	 */
	private boolean indEditable;
	private final StringProperty indEdit;
	
	//Seleccion de Elementos
	private final CheckBox checkCasilla;

	/**
	 * The parameter order differs from the field order: the boolean comes before the PDF file name
	 * and indEdit, and the CheckBox is last. All text arguments are positional Strings, so a swap
	 * still compiles.
	 */
	public ConsultaConstanciaRecepcionProperty(String periodo, String correlativo, String ruc, String nomRazon,
	                                           String registro, String fechaGene, Hyperlink constancia, boolean indEditable, 
                                               String NomArchivoConstanciaPDF, String indEdit, CheckBox checkCasilla) {
		this.periodo = new SimpleStringProperty(periodo);
		this.correlativo = new SimpleStringProperty(correlativo);
		this.ruc = new SimpleStringProperty(ruc);
		this.nomRazon = new SimpleStringProperty(nomRazon);
		this.registro = new SimpleStringProperty(registro);
		this.fechaGene = new SimpleStringProperty(fechaGene);
		this.constancia = constancia;
		this.indEditable = indEditable;
		this.nomArchivoConstanciaPDF = new SimpleStringProperty(NomArchivoConstanciaPDF);
		this.indEdit = new SimpleStringProperty(indEdit);
		this.checkCasilla = checkCasilla;
	}

	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}
	
	public String getPeriodo() {
		return periodo.get();
	}

	public StringProperty PeriodoProperty() {
		return periodo;
	}

	public String getCorrelativo() {
		return correlativo.get();
	}

	public StringProperty CorrelativoProperty() {
		return correlativo;
	}

	public String getRuc() {
		return ruc.get();
	}

	public StringProperty RucProperty() {
		return ruc;
	}

	public String getNomRazon() {
		return nomRazon.get();
	}

	public StringProperty NomRazonProperty() {
		return nomRazon;
	}

	public String getRegistro() {
		return registro.get();
	}

	public StringProperty RegistroProperty() {
		return registro;
	}

	public String getFechaGene() {
		return fechaGene.get();
	}

	public StringProperty FechaGeneProperty() {
		return fechaGene;
	}	
	
	public Hyperlink getConstancia() {
		return constancia;
	}

	public boolean isIndEditable() {
		return indEditable;
	}

	public void setIndEditable(boolean indEditable) {
		this.indEditable = indEditable;
	}
	
	public String getIndEdit() {
		return indEdit.get();
	}
	
	public StringProperty getIndEditProperty() {
		return indEdit;
	}
	
	/**
	 * Unlike the other get methods, this returns the property object rather than its text, so
	 * callers call get() on it to read the name.
	 */
	public StringProperty getNomArchivoConstanciaPDF() {
		return nomArchivoConstanciaPDF;
	}
}
