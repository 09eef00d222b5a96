/*
 * Holds one record of three text values and four Integer counts. The constructor turns each count
 * into text once and stores everything in JavaFX StringProperty objects; only plain getters
 * follow, so the stored text never changes afterwards.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ReporteCumplimientoProperty {
	
	private final StringProperty numRuc;
	private final StringProperty nomRuc;
	private final StringProperty ejercicio;
	private final StringProperty numPerPresentados;
	private final StringProperty numPerATiempo;
	private final StringProperty numPerNoATiempo;
	private final StringProperty numPerNoPresentado;
	
	/**
	 * Each Integer is turned into text by string concatenation: 12 becomes "12", and a null
	 * Integer becomes the four-character text "null" rather than throwing or giving an empty
	 * string.
	 */
	public ReporteCumplimientoProperty(String numRuc, String nomRuc, String ejercicio, Integer numPerPresentados, Integer numPerATiempo, Integer numPerNoATiempo, Integer numPerNoPresentado) {
		this.numRuc = new SimpleStringProperty(numRuc);
		this.nomRuc = new SimpleStringProperty(nomRuc);
		this.ejercicio = new SimpleStringProperty(ejercicio);
		this.numPerPresentados = new SimpleStringProperty(numPerPresentados + "");
		this.numPerATiempo = new SimpleStringProperty(numPerATiempo + "");
		this.numPerNoATiempo = new SimpleStringProperty(numPerNoATiempo + "");
		this.numPerNoPresentado = new SimpleStringProperty(numPerNoPresentado + "");
	}

	public String getNumRuc() {
		return numRuc.get();
	}

	public String getNomRuc() {
		return nomRuc.get();
	}

	public String getEjercicio() {
		return ejercicio.get();
	}

	/**
	 * Returns the text made in the constructor, such as "12", not the original Integer; a caller
	 * needing a number must parse it back.
	 */
	public String getNumPerPresentados() {
		return numPerPresentados.get();
	}

	public String getNumPerATiempo() {
		return numPerATiempo.get();
	}

	public String getNumPerNoATiempo() {
		return numPerNoATiempo.get();
	}

	public String getNumPerNoPresentado() {
		return numPerNoPresentado.get();
	}
	
	
}
