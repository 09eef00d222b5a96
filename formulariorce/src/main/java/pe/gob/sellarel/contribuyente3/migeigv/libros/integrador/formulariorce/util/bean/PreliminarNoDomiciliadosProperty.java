/*
 * Holds one row of data for a JavaFX view: a CheckBox and a Button kept as the controls
 * themselves, one mutable boolean flag, and forty-five text values, each wrapped in a
 * StringProperty. The constructor takes every value by position and wraps each string in a new
 * SimpleStringProperty. After that the property objects never change, but their contents can. Each
 * text value has a plain getter that reads the current string and a second accessor that returns
 * the StringProperty itself, so bindings and listeners see later changes. Apart from the
 * constructor, each method touches a single field, and no call order is needed after construction.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;

/**
 * Every field except the boolean flag is final, so a row always keeps the same control and
 * property instances. Code that changes a text value must call set on the property returned by the
 * matching accessor; there are no setters for the strings.
 */
public class PreliminarNoDomiciliadosProperty {

	/**
	 * The CheckBox is kept and returned as the same instance that was passed in. A JavaFX node can
	 * have only one parent, so this row effectively owns the control shown for it.
	 */
	private final CheckBox checkCasilla;
	/**
	 * This is the only field that can be replaced through a setter. Because it is a plain boolean
	 * and not a property, changing it notifies no listener or binding.
	 */
	private boolean isEditarEliminar;
	/**
	 * Like the CheckBox, this Button is the same instance the caller supplied. It is returned as
	 * is, without being copied or wrapped.
	 */
	private final Button codIncon;
	/**
	 * Each text field holds whatever string was passed in, null included. SimpleStringProperty
	 * accepts a null initial value, and get then returns null, so callers must handle null as well
	 * as the empty string.
	 */
	private final StringProperty fecEmision;
	private final StringProperty codTipoCP;
	private final StringProperty sSerieCP;
	private final StringProperty nroCP;
	private final StringProperty valAdquisiciones;
	private final StringProperty mtoOtros;
	private final StringProperty mtoTotalCp;
	private final StringProperty mtoTipoCPCF;
	private final StringProperty serieCP;
	private final StringProperty anio;
	private final StringProperty nroCPCF;
	private final StringProperty montoRet;
	private final StringProperty moneda;
	private final StringProperty mtoTipoCambio;
	private final StringProperty pais;
	private final StringProperty razonSocialSujeto;
	private final StringProperty domicilio;
	private final StringProperty codIdSujeto;
	private final StringProperty codIdBeneficiario;
	private final StringProperty razonSocialBenef;
	private final StringProperty paisBenef;
	private final StringProperty vinculo;
	private final StringProperty mtortaBta;
	private final StringProperty mtodeducCosto;
	private final StringProperty mtortaNeta;
	private final StringProperty mtotasa;
	private final StringProperty mtoimpto;
	private final StringProperty convenio;
	private final StringProperty mtoExon;
	private final StringProperty mtoTipoRta;
	private final StringProperty modServ;
	private final StringProperty art76;
	private final StringProperty carOrig;
	private final StringProperty carSunat;
	/**
	 * The ten colCLU fields follow the same pattern as the fields above. Each has a getter and a
	 * property accessor whose name starts with the lowercase field name.
	 */
	private final StringProperty colCLU;
	private final StringProperty colCLU2;
	private final StringProperty colCLU3;
	private final StringProperty colCLU4;
	private final StringProperty colCLU5;
	private final StringProperty colCLU6;
	private final StringProperty colCLU7;
	private final StringProperty colCLU8;
	private final StringProperty colCLU9;
	private final StringProperty colCLU10;
	/**
	 * This is the last positional value taken by the constructor.
	 */
	private final StringProperty indEdit;

	
	/**
	 * All forty-five text parameters are Strings, so if two arguments are swapped the code still
	 * compiles and the values land silently in the wrong fields. The arguments must follow exactly
	 * the order of the field declarations: the CheckBox, the flag and the Button first, then the
	 * strings from fecEmision to indEdit.
	 */
	public PreliminarNoDomiciliadosProperty(CheckBox checkCasilla, boolean isEditarEliminar,
			Button codIncon, String fecEmision, String codTipoCP,
			String sSerieCP, String nroCP, String valAdquisiciones, String mtoOtros, String mtoTotalCp, String mtoTipoCPCF,
			String serieCP, String anio, String nroCPCF, String montoRet, String moneda, String mtoTipoCambio,
			String pais, String razonSocialSujeto, String domicilio, String codIdSujeto,
			String codIdBeneficiario, String razonSocialBenef, String paisBenef, String vinculo, String mtortaBta, String mtodeducCosto,
			String mtortaNeta, String mtotasa, String mtoimpto, String convenio, String mtoExon, String mtoTipoRta,String modServ,
			String art76, String carOrig, String carSunat,String colCLU,String colCLU2,String colCLU3,
			String colCLU4,String colCLU5,String colCLU6,String colCLU7,String colCLU8,String colCLU9,
			String colCLU10,String indEdit) {

		// The two controls and the flag are stored by reference and value, unwrapped. Only the
		// String arguments below are placed in observable properties.
		this.checkCasilla = checkCasilla;
		this.isEditarEliminar = isEditarEliminar;
		this.codIncon = codIncon;
		// Each assignment creates a new property with no bean or name attached. Its only link to
		// this row is the field that holds it.
		this.fecEmision = new SimpleStringProperty(fecEmision);;
		this.codTipoCP = new SimpleStringProperty(codTipoCP);
		this.sSerieCP = new SimpleStringProperty(sSerieCP);
		this.nroCP = new SimpleStringProperty(nroCP);;
		this.valAdquisiciones = new SimpleStringProperty(valAdquisiciones);
		this.mtoOtros = new SimpleStringProperty(mtoOtros);
		this.mtoTotalCp = new SimpleStringProperty(mtoTotalCp);;
		this.mtoTipoCPCF = new SimpleStringProperty(mtoTipoCPCF);
		this.serieCP = new SimpleStringProperty(serieCP);
		this.anio = new SimpleStringProperty(anio);;
		this.nroCPCF = new SimpleStringProperty(nroCPCF);
		this.montoRet = new SimpleStringProperty(montoRet);
		this.moneda = new SimpleStringProperty(moneda);;
		this.mtoTipoCambio = new SimpleStringProperty(mtoTipoCambio);
		this.pais = new SimpleStringProperty(pais);
		this.razonSocialSujeto = new SimpleStringProperty(razonSocialSujeto);;
		this.domicilio = new SimpleStringProperty(domicilio);
		this.codIdSujeto = new SimpleStringProperty(codIdSujeto);
		this.codIdBeneficiario = new SimpleStringProperty(codIdBeneficiario);;
		this.razonSocialBenef = new SimpleStringProperty(razonSocialBenef);
		this.paisBenef = new SimpleStringProperty(paisBenef);
		this.vinculo = new SimpleStringProperty(vinculo);;
		this.mtortaBta = new SimpleStringProperty(mtortaBta);
		this.mtodeducCosto = new SimpleStringProperty(mtodeducCosto);
		this.mtortaNeta = new SimpleStringProperty(mtortaNeta);;
		this.mtotasa = new SimpleStringProperty(mtotasa);
		this.mtoimpto = new SimpleStringProperty(mtoimpto);
		this.convenio = new SimpleStringProperty(convenio);;
		this.mtoExon = new SimpleStringProperty(mtoExon);
		this.mtoTipoRta = new SimpleStringProperty(mtoTipoRta);
		this.modServ = new SimpleStringProperty(modServ);;
		this.art76 = new SimpleStringProperty(art76);
		this.carOrig = new SimpleStringProperty(carOrig);
		this.carSunat = new SimpleStringProperty(carSunat);;
		
		// These ten values are wrapped the same way. A null argument gives a property whose value
		// is null rather than an empty string.
		this.colCLU = new SimpleStringProperty(colCLU);
		this.colCLU2 = new SimpleStringProperty(colCLU2);
		this.colCLU3 = new SimpleStringProperty(colCLU3);
		this.colCLU4 = new SimpleStringProperty(colCLU4);;
		this.colCLU5= new SimpleStringProperty(colCLU5);
		this.colCLU6 = new SimpleStringProperty(colCLU6);
		this.colCLU7 = new SimpleStringProperty(colCLU7);;
		this.colCLU8 = new SimpleStringProperty(colCLU8);
		this.colCLU9 = new SimpleStringProperty(colCLU9);
		this.colCLU10 = new SimpleStringProperty(colCLU10);
		this.indEdit = new SimpleStringProperty(indEdit);;

	}

	/**
	 * The flag is read straight from the field and is not derived from indEdit or from any other
	 * value.
	 */
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}


	/**
	 * This overwrites the flag set by the constructor. Nothing else in the class reads it, so any
	 * effect depends on the callers.
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		this.isEditarEliminar = isEditarEliminar;
	}


	/**
	 * The getter returns the stored reference unchanged, or null if null was passed to the
	 * constructor.
	 */
	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}

	public Button getCodIncon() {
		return codIncon;
	}
	/**
	 * This returns the property's current value rather than the constructor argument, so it
	 * reflects any later set call made through FecEmisionProperty.
	 */
	public String getFecEmision() {
		return fecEmision.get();
	}

	/**
	 * The accessor returns the same StringProperty instance on every call, so a binding or
	 * listener attached once stays valid for the life of the row. The name keeps the capital
	 * letter, and callers must use that exact spelling.
	 */
	public StringProperty FecEmisionProperty() {
		return fecEmision;
	}
	public String getCodTipoCP() {
		return codTipoCP.get();
	}

	public StringProperty CodTipoCPProperty() {
		return codTipoCP;
	}

	/**
	 * The name mirrors the field sSerieCP with a lowercase prefix. It is separate from getSerieCP,
	 * which reads the serieCP field.
	 */
	public String getsSerieCP() {
		return sSerieCP.get();
	}

	/**
	 * Unlike most accessors above, this one begins with a lowercase letter, matching the field
	 * name exactly.
	 */
	public StringProperty sSerieCPProperty() {
		return sSerieCP;
	}

	public String getNroCP() {
		return nroCP.get();
	}

	public StringProperty NroCPProperty() {
		return nroCP;
	}

	public String getValAdquisiciones() {
		return valAdquisiciones.get();
	}

	public StringProperty ValAdquisicionesProperty() {
		return valAdquisiciones;
	}

	public String getMtoOtros() {
		return mtoOtros.get();
	}

	public StringProperty MtoOtrosProperty() {
		return mtoOtros;
	}
	
	public String getMtoTotalCp() {
		return mtoTotalCp.get();
	}

	public StringProperty MtoTotalCpProperty() {
		return mtoTotalCp;
	}
	public String getMtoTipoCPCF() {
		return mtoTipoCPCF.get();
	}

	public StringProperty MtoTipoCPCFProperty() {
		return mtoTipoCPCF;
	}

	public String getSerieCP() {
		return serieCP.get();
	}

	public StringProperty SerieCPProperty() {
		return serieCP;
	}
	
	public String getAnio() {
		return anio.get();
	}

	public StringProperty AnioProperty() {
		return anio;
	}
	
	public String getNroCPCF() {
		return nroCPCF.get();
	}

	public StringProperty NroCPCFProperty() {
		return nroCPCF;
	}

	public String getMontoRet() {
		return montoRet.get();
	}

	public StringProperty MontoRetProperty() {
		return montoRet;
	}

	public String getMoneda() {
		return moneda.get();
	}

	public StringProperty MonedaProperty() {
		return moneda;
	}
	
	public String getMtoTipoCambio() {
		return mtoTipoCambio.get();
	}

	public StringProperty MtoTipoCambioProperty() {
		return mtoTipoCambio;
	}

	public String getPais() {
		return pais.get();
	}

	public StringProperty PaisProperty() {
		return pais;
	}

	public String getRazonSocialSujeto() {
		return razonSocialSujeto.get();
	}

	public StringProperty RazonSocialSujetoProperty() {
		return razonSocialSujeto;
	}
	
	public String getDomicilio() {
		return domicilio.get();
	}

	public StringProperty DomicilioProperty() {
		return domicilio;
	}
	
	public String getCodIdSujeto() {
		return codIdSujeto.get();
	}

	public StringProperty CodIdSujetoProperty() {
		return codIdSujeto;
	}
	
	public String getCodIdBeneficiario() {
		return codIdBeneficiario.get();
	}

	public StringProperty CodIdBeneficiarioProperty() {
		return codIdBeneficiario;
	}
	
	public String getRazonSocialBenef() {
		return razonSocialBenef.get();
	}

	public StringProperty RazonSocialBenefProperty() {
		return razonSocialBenef;
	}
	
	public String getPaisBenef() {
		return paisBenef.get();
	}

	public StringProperty PaisBenefProperty() {
		return paisBenef;
	}
	
	public String getVinculo() {
		return vinculo.get();
	}

	public StringProperty VinculoProperty() {
		return vinculo;
	}
	
	public String getMtortaBta() {
		return mtortaBta.get();
	}

	public StringProperty MtortaBtaProperty() {
		return mtortaBta;
	}
	
	public String getMtodeducCosto() {
		return mtodeducCosto.get();
	}

	public StringProperty MtodeducCostoProperty() {
		return mtodeducCosto;
	}
	
	public String getMtortaNeta() {
		return mtortaNeta.get();
	}

	public StringProperty MtortaNetaProperty() {
		return mtortaNeta;
	}
	
	public String getMtotasa() {
		return mtotasa.get();
	}

	public StringProperty MtotasaProperty() {
		return mtotasa;
	}
	
	public String getMtoimpto() {
		return mtoimpto.get();
	}

	public StringProperty MtoimptoProperty() {
		return mtoimpto;
	}
	
	public String getConvenio() {
		return convenio.get();
	}

	public StringProperty ConvenioProperty() {
		return convenio;
	}
	
	public String getMtoExon() {
		return mtoExon.get();
	}

	public StringProperty MtoExonProperty() {
		return mtoExon;
	}
	
	public String getMtoTipoRta() {
		return mtoTipoRta.get();
	}

	public StringProperty MtoTipoRtaProperty() {
		return mtoTipoRta;
	}
	
	public String getModServ() {
		return modServ.get();
	}

	public StringProperty ModServProperty() {
		return modServ;
	}
	
	public String getArt76() {
		return art76.get();
	}

	public StringProperty Art76Property() {
		return art76;
	}
	
	public String getCarOrig() {
		return carOrig.get();
	}

	public StringProperty CarOrigProperty() {
		return carOrig;
	}
	
	public String getCarSunat() {
		return carSunat.get();
	}

	public StringProperty CarSunatProperty() {
		return carSunat;
	}
	
	
	/**
	 * The colCLU getters read their property the same way as the getters above; a null value comes
	 * back as null.
	 */
	public String getColCLU() {
		return colCLU.get();
	}

	/**
	 * The colCLU accessors use lowercase names, unlike the capitalized accessors for the earlier
	 * fields.
	 */
	public StringProperty colCLUProperty() {
		return colCLU;
	}
	public String getColCLU2() {
		return colCLU2.get();
	}

	public StringProperty colCLU2Property() {
		return colCLU2;
	}
	public String getColCLU3() {
		return colCLU3.get();
	}

	public StringProperty colCLU3Property() {
		return colCLU3;
	}
	public String getColCLU4() {
		return colCLU4.get();
	}

	public StringProperty colCLU4Property() {
		return colCLU4;
	}
	public String getColCLU5() {
		return colCLU5.get();
	}

	public StringProperty colCLU5Property() {
		return colCLU5;
	}
	public String getColCLU6() {
		return colCLU6.get();
	}

	public StringProperty colCLU6Property() {
		return colCLU6;
	}
	
	public String getColCLU7() {
		return colCLU7.get();
	}

	public StringProperty colCLU7Property() {
		return colCLU7;
	}
	public String getColCLU8() {
		return colCLU8.get();
	}

	public StringProperty colCLU8Property() {
		return colCLU8;
	}
	public String getColCLU9() {
		return colCLU9.get();
	}

	public StringProperty colCLU9Property() {
		return colCLU9;
	}
	
	public String getColCLU10() {
		return colCLU10.get();
	}

	public StringProperty colCLU10Property() {
		return colCLU10;
	}
	
	/**
	 * This returns the current text of indEdit. The class never compares this text with the
	 * boolean flag.
	 */
	public String getIndEdit() {
		return indEdit.get();
	}

	/**
	 * Unlike the other accessors, this one carries a get prefix and returns the StringProperty
	 * itself rather than its string value.
	 */
	public StringProperty getIndEditProperty() {
		return indEdit;
	}

}
