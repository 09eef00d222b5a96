/*
 * JavaFX table row for one record: the constructor wraps nine strings in SimpleStringProperty
 * objects and keeps two HBox nodes as given. The fields are final and there are no setters. Each
 * get...Property method still returns the live property, so a value can change through it and
 * bound controls follow.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class CargaIndividualProperty {

	/**
	 * A JavaFX node has at most one parent, so showing this same HBox in a second place removes it
	 * from the first.
	 */
	private final HBox desc;
	private final HBox descExt;
	private final StringProperty codCar;
	private final StringProperty ruc;
	private final StringProperty fecEmision;
	private final StringProperty fecVctoPag;
	private final StringProperty tipoCPDoc;
	private final StringProperty serieDam;
	private final StringProperty numero;
	private final StringProperty monto;
	private final StringProperty tipoMoneda;
	
	
	
	public CargaIndividualProperty(String codCar, String ruc, String fecEmision, String fecVctoPag,
			String tipoCPDoc, String serieDam, String numero, String monto, String tipoMoneda, HBox desc, HBox descExt) {
		super();
		this.codCar = new SimpleStringProperty(codCar);
		this.ruc = new SimpleStringProperty(ruc);
		this.fecEmision = new SimpleStringProperty(fecEmision);		
		this.fecVctoPag = new SimpleStringProperty(fecVctoPag);
		this.tipoCPDoc = new SimpleStringProperty(tipoCPDoc);
		this.serieDam = new SimpleStringProperty(serieDam);
		this.numero = new SimpleStringProperty(numero);
		this.monto = new SimpleStringProperty(monto);
		this.tipoMoneda = new SimpleStringProperty(tipoMoneda);
		this.desc = desc;
		this.descExt = descExt;
	}
	
	
	
	public HBox getDesc() {
		return desc;
	}
	public HBox getDescExt() {
		return descExt;
	}



	public String getCodCar() {
		return codCar.get();
	}
	/**
	 * Named get...Property rather than codCarProperty, so a PropertyValueFactory given the name
	 * codCar does not find it. It falls back to getCodCar and wraps the result as a read-only
	 * value that does not track later changes; the same holds for each pair below.
	 */
	public StringProperty getCodCarProperty() {
		return codCar;
	}
	public String getRuc() {
		return ruc.get();
	}
	public StringProperty getRucProperty() {
		return ruc;
	}
	public String getFecEmision() {
		return fecEmision.get();
	}
	public StringProperty getFecEmisionProperty() {
		return fecEmision;
	}
	public String getFecVctoPag() {
		return fecVctoPag.get();
	}
	public StringProperty getFecVctoPagProperty() {
		return fecVctoPag;
	}
	public String getTipoCPDoc() {
		return tipoCPDoc.get();
	}
	public StringProperty getTipoCPDocProperty() {
		return tipoCPDoc;
	}
	public String getSerieDam() {
		return serieDam.get();
	}
	public StringProperty getSerieDamProperty() {
		return serieDam;
	}
	public String getNumero() {
		return numero.get();
	}
	public StringProperty getNumeroProperty() {
		return numero;
	}
	/**
	 * Returned as text exactly as given; no numeric parsing or currency handling happens here.
	 */
	public String getMonto() {
		return monto.get();		
	}
	public StringProperty getMontoProperty() {
		return monto;
	}
	public String getTipoMoneda() {
		return tipoMoneda.get();
	}
	public StringProperty getTipoMonedaProperty() {
		return tipoMoneda;
	}
	
	
	
}
