/*
 * Holds six text values for one record as JavaFX string properties created once in the
 * constructor. The property accessors return the live objects for observing or changing a value,
 * and the plain getters read their current value. There are no setters, so values change only
 * through the returned properties.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class CabeceraDetallePreliminarRVIE {
	
    private final StringProperty nroSerie;
    private final StringProperty numero;
    private final StringProperty tipoCDP;
    private final StringProperty fecEmision;
    private final StringProperty ruc;
    private final StringProperty montBase;
    
    public CabeceraDetallePreliminarRVIE(String nroSerie, String numero, String tipoCDP, String fecEmision,
			String ruc, String montBase) {
		super();
		this.nroSerie = new SimpleStringProperty(nroSerie);
		this.numero = new SimpleStringProperty(numero);
		this.tipoCDP = new SimpleStringProperty(tipoCDP);
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.ruc = new SimpleStringProperty(ruc);
		this.montBase = new SimpleStringProperty(montBase);
	}

    /******************** GETTERS ********************/
	public StringProperty getNroSerieProperty() {
		return nroSerie;
	}

	public StringProperty getNumeroProperty() {
		return numero;
	}

	public StringProperty getTipoCDPProperty() {
		return tipoCDP;
	}

	public StringProperty getFecEmisionProperty() {
		return fecEmision;
	}

	public StringProperty getRucProperty() {
		return ruc;
	}
	
	public StringProperty getMontBaseProperty() {
		return montBase;
	}
	
	/**
	 * Returns null if null was passed to the constructor and no set has been made since; the same
	 * holds for the other plain getters.
	 */
	public String getNroSerie() {
		return nroSerie.get();
	}

	public String getNumero() {
		return numero.get();
	}

	public String getTipoCDP() {
		return tipoCDP.get();
	}

	public String getFecEmision() {
		return fecEmision.get();
	}

	public String getRuc() {
		return ruc.get();
	}
	
	public String getMontBase() {
		return montBase.get();
	}
	
    
}
