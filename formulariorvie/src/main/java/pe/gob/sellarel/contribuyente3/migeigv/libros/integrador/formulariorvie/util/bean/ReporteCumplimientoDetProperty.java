/*
 * Holds one record of eight text values, each wrapped in a JavaFX StringProperty, plus a Hyperlink
 * that is stored without wrapping. Values are set once in the constructor and only read back
 * through plain getters, so nothing in the record can be changed after construction.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReporteCumplimientoDetProperty {
	
	private final StringProperty correlativo;
	private final StringProperty numRuc;
	private final StringProperty nomRazonSocial;
	private final StringProperty perPeriodoTributario;
	private final StringProperty nomRegistro;
	private final StringProperty fecTransaccion;
	private final StringProperty fecVencimiento;
	private final StringProperty estado;
	/**
	 * Kept as the caller's own Hyperlink object rather than a property, so any handler or text
	 * already set on it stays in place.
	 */
	private final Hyperlink constancia;
	
	/**
	 * Parameter order differs from field order: constancia comes between nomRegistro and
	 * fecTransaccion. All other arguments are String, so a misplaced string compiles without
	 * error.
	 */
	public ReporteCumplimientoDetProperty(String correlativo, String numRuc, String nomRazonSocial, String perPeriodoTributario, String nomRegistro, Hyperlink constancia, String fecTransaccion, String fecVencimiento, String estado) {
		this.correlativo = new SimpleStringProperty(correlativo);
		this.numRuc = new SimpleStringProperty(numRuc);
		this.nomRazonSocial = new SimpleStringProperty(nomRazonSocial);
		this.perPeriodoTributario = new SimpleStringProperty(perPeriodoTributario);
		this.nomRegistro = new SimpleStringProperty(nomRegistro);
		this.constancia = constancia;
		this.fecTransaccion = new SimpleStringProperty(fecTransaccion);
		this.fecVencimiento = new SimpleStringProperty(fecVencimiento);
		this.estado = new SimpleStringProperty(estado);
	}
	
	public String getCorrelativo() {
		return correlativo.get();
	}

	public String getNumRuc() {
		return numRuc.get();
	}

	public String getNomRazonSocial() {
		return nomRazonSocial.get();
	}

	public String getPerPeriodoTributario() {
		return perPeriodoTributario.get();
	}

	public String getNomRegistro() {
		return nomRegistro.get();
	}

	public String getFecTransaccion() {
		return fecTransaccion.get();
	}

	public String getFecVencimiento() {
		return fecVencimiento.get();
	}

	public String getEstado() {
		return estado.get();
	}

	/**
	 * Returns the same Hyperlink node passed in. A JavaFX node can sit in only one parent at a
	 * time, so placing it in a second container moves it out of the first.
	 */
	public Hyperlink getConstancia() {
		return constancia;
	}

}
