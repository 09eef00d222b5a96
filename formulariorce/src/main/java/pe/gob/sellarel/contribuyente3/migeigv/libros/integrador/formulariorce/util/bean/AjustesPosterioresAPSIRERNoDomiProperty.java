/*
 * Holds one record of adjustment data as a set of JavaFX string properties, plus a selection
 * CheckBox and an edit flag. The constructor wraps each incoming String in its own
 * SimpleStringProperty and never replaces it afterwards. Each value can be read through a plain
 * getter that returns the property's current value. It can also be observed or changed through the
 * matching property accessor, which returns the property object itself. Because both read the same
 * instance, a change made through a property object is seen by the plain getter. Only the edit
 * flag has a setter; no String value has one.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

public class AjustesPosterioresAPSIRERNoDomiProperty {
	/**
	 * Stored as passed in and returned unchanged by getColSeleccionar, so the record and its
	 * caller share the same control instance. Being final, it cannot be swapped for another
	 * control after construction.
	 */
	private final CheckBox colSeleccionar;
	/**
	 * A plain boolean rather than a property, so setEditarEliminar changes it without notifying
	 * any listener; code that must react to it has to call isEditarEliminar again.
	 */
	private boolean isEditarEliminar;
	
    /**
     * Each property below is final: the object created in the constructor lives as long as the
     * record, so a listener or binding attached to it keeps working while its value changes.
     */
    private final StringProperty colFecEmision;
    private final StringProperty colTipoCPDoc;
    private final StringProperty colSerieCDP;
    private final StringProperty colNroCDP;
    private final StringProperty colValAdquisiciones;
    private final StringProperty colOtros;
    private final StringProperty colTotalCP;
    private final StringProperty colTipoCPCF;
    private final StringProperty colSerieCPCF;
    private final StringProperty colAnio;
    private final StringProperty colNroCPDocCF;
    private final StringProperty colMontoRet;
    private final StringProperty colMoneda;
    private final StringProperty colTipoCambio;
    private final StringProperty colPais;
    private final StringProperty colApeNomRazonSocial;
    private final StringProperty colDomicilio;
    private final StringProperty colIdSujeto;
    private final StringProperty colIdBenef;
    private final StringProperty colApeNombRazSocialBenef;
    private final StringProperty colPaisBenef;
    private final StringProperty colVinculo;
    private final StringProperty colRtaBta;
    private final StringProperty colDeducCosto;
    private final StringProperty colRtaNeta;
    private final StringProperty colTasa;
    private final StringProperty colImpto;
    private final StringProperty colConvenio;
    private final StringProperty colExon;
    private final StringProperty colTipoRta;
    private final StringProperty colModServ;
    private final StringProperty colArt76;
    private final StringProperty colCarOrig;
    private final StringProperty colCARSUNAT;
    /**
     * Ten generic text fields numbered 36 to 45, filled from the constructor parameters of the
     * same names and exposed through the DesCampoLibreNNPropyecty accessors.
     */
    private final StringProperty desCampoLibre36;
    private final StringProperty desCampoLibre37;
    private final StringProperty desCampoLibre38;
    private final StringProperty desCampoLibre39;
    private final StringProperty desCampoLibre40;
    private final StringProperty desCampoLibre41;
    private final StringProperty desCampoLibre42;
    private final StringProperty desCampoLibre43;
    private final StringProperty desCampoLibre44;
    private final StringProperty desCampoLibre45;
    /**
     * These fields are kept as text like every other value here, so no parsing or checking happens
     * in this class.
     */
    private final StringProperty indEditable;
    private final StringProperty codAjustePosterior;
    private final StringProperty indEnviadoAjuste;
    private final StringProperty id;
    private final StringProperty codTipoCarga;
    
    /**
     * Parameter order matters because all but the first two parameters are Strings. The tail runs
     * indEditable, codAjustePosterior, id, indEnviadoAjuste, codTipoCarga, which differs from the
     * field order where indEnviadoAjuste precedes id, so a caller following the field list would
     * silently swap those two values. Nothing is validated, and a null argument yields a property
     * whose value is null.
     */
    public AjustesPosterioresAPSIRERNoDomiProperty(CheckBox colSeleccionar, boolean isEditarEliminar,String colFecEmision, String colTipoCPDoc, String colSerieCDP, String colNroCDP,
			String colValAdquisiciones, String colOtros, String colTotalCP, String colTipoCPCF, String colSerieCPCF,
			String colAnio, String colNroCPDocCF, String colMontoRet, String colMoneda, String colTipoCambio,
			String colPais, String colApeNomRazonSocial, String colDomicilio, String colIdSujeto, String colIdBenef,
			String colApeNombRazSocialBenef, String colPaisBenef, String colVinculo, String colRtaBta,
			String colDeducCosto, String colRtaNeta, String colTasa, String colImpto, String colConvenio,
			String colExon, String colTipoRta, String colModServ, String colArt76, String colCarOrig, String colCARSUNAT, 
			String desCampoLibre36, String desCampoLibre37, String desCampoLibre38, String desCampoLibre39, String desCampoLibre40, String desCampoLibre41,
			String desCampoLibre42, String desCampoLibre43, String desCampoLibre44, String desCampoLibre45, String indEditable, String codAjustePosterior, String id, String indEnviadoAjuste, String codTipoCarga) {
		super();
		// The CheckBox and the boolean are stored directly; only the String arguments are wrapped
		// in properties.
		this.colSeleccionar = colSeleccionar;
		this.isEditarEliminar = isEditarEliminar;
		// Each String becomes the initial value of a new SimpleStringProperty. For example,
		// passing "abc" here makes getColFecEmision return "abc" until set is called on the object
		// returned by getColFecEmisionProperty.
		this.colFecEmision = new SimpleStringProperty(colFecEmision);
		this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
		this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
		this.colNroCDP = new SimpleStringProperty(colNroCDP);
		this.colValAdquisiciones = new SimpleStringProperty(colValAdquisiciones);
		this.colOtros = new SimpleStringProperty(colOtros);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colTipoCPCF = new SimpleStringProperty(colTipoCPCF);
		this.colSerieCPCF = new SimpleStringProperty(colSerieCPCF);
		this.colAnio = new SimpleStringProperty(colAnio);
		this.colNroCPDocCF = new SimpleStringProperty(colNroCPDocCF);
		this.colMontoRet = new SimpleStringProperty(colMontoRet);
		this.colMoneda = new SimpleStringProperty(colMoneda);
		this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
		this.colPais = new SimpleStringProperty(colPais);
		this.colApeNomRazonSocial = new SimpleStringProperty(colApeNomRazonSocial);
		this.colDomicilio = new SimpleStringProperty(colDomicilio);
		this.colIdSujeto = new SimpleStringProperty(colIdSujeto);
		this.colIdBenef = new SimpleStringProperty(colIdBenef);
		this.colApeNombRazSocialBenef = new SimpleStringProperty(colApeNombRazSocialBenef);
		this.colPaisBenef = new SimpleStringProperty(colPaisBenef);
		this.colVinculo = new SimpleStringProperty(colVinculo);
		this.colRtaBta = new SimpleStringProperty(colRtaBta);
		this.colDeducCosto = new SimpleStringProperty(colDeducCosto);
		this.colRtaNeta = new SimpleStringProperty(colRtaNeta);
		this.colTasa = new SimpleStringProperty(colTasa);
		this.colImpto = new SimpleStringProperty(colImpto);
		this.colConvenio = new SimpleStringProperty(colConvenio);
		this.colExon = new SimpleStringProperty(colExon);
		this.colTipoRta = new SimpleStringProperty(colTipoRta);
		this.colModServ = new SimpleStringProperty(colModServ);
		this.colArt76 = new SimpleStringProperty(colArt76);
		this.colCarOrig = new SimpleStringProperty(colCarOrig);
		this.colCARSUNAT = new SimpleStringProperty(colCARSUNAT);
		this.desCampoLibre36 = new SimpleStringProperty(desCampoLibre36);
		this.desCampoLibre37 = new SimpleStringProperty(desCampoLibre37);
		this.desCampoLibre38 = new SimpleStringProperty(desCampoLibre38);
		this.desCampoLibre39 = new SimpleStringProperty(desCampoLibre39);
		this.desCampoLibre40 = new SimpleStringProperty(desCampoLibre40);
		this.desCampoLibre41 = new SimpleStringProperty(desCampoLibre41);
		this.desCampoLibre42 = new SimpleStringProperty(desCampoLibre42);
		this.desCampoLibre43 = new SimpleStringProperty(desCampoLibre43);
		this.desCampoLibre44 = new SimpleStringProperty(desCampoLibre44);
		this.desCampoLibre45 = new SimpleStringProperty(desCampoLibre45);
		this.indEditable = new SimpleStringProperty(indEditable);
		this.codAjustePosterior = new SimpleStringProperty(codAjustePosterior);
		// id is assigned before indEnviadoAjuste, matching the constructor's parameter order
		// rather than the field declaration order.
		this.id = new SimpleStringProperty(id);
		this.indEnviadoAjuste = new SimpleStringProperty(indEnviadoAjuste);
		this.codTipoCarga = new SimpleStringProperty(codTipoCarga);
	}
	
	/******************** GETTERS Y SETTERS ********************/
	
	public CheckBox getColSeleccionar() {
		// Returns the stored control itself, so a selection made on it anywhere is the state every
		// holder of this record sees.
		return colSeleccionar;
	}

	public String getColFecEmision() {
		// Reads the property's current value, which is null if null was passed to the constructor
		// and nothing has set it since.
		return colFecEmision.get();
	}

	/**
	 * Named without the get prefix and, unlike the String getters, backed by a plain field instead
	 * of a property.
	 */
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}

	/**
	 * Replaces the flag in place and fires no change event; the CheckBox is not touched, so the
	 * flag and the selection state are independent.
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		this.isEditarEliminar = isEditarEliminar;
	}

	/**
	 * Property accessors such as this one return the live object, not a copy, so calling set on
	 * the result changes what the plain getter returns.
	 */
	public StringProperty getColFecEmisionProperty() {
		return colFecEmision;
	}

	public String getColTipoCPDoc() {
		return colTipoCPDoc.get();
	}

	public StringProperty getColTipoCPDocProperty() {
		return colTipoCPDoc;
	}

	public String getColSerieCDP() {
		return colSerieCDP.get();
	}

	public StringProperty getColSerieCDPProperty() {
		return colSerieCDP;
	}

	public String getColNroCDP() {
		return colNroCDP.get();
	}

	/**
	 * Returns the colNroCDP property under this exact name, which has one more P than
	 * getColNroCDP; callers must use it as spelled.
	 */
	public StringProperty getColNroCDPPProperty() {
		return colNroCDP;
	}

	public String getColValAdquisiciones() {
		return colValAdquisiciones.get();
	}

	public StringProperty getColValAdquisicionesProperty() {
		return colValAdquisiciones;
	}

	public String getColOtros() {
		return colOtros.get();
	}

	public StringProperty getColOtrosProperty() {
		return colOtros;
	}

	public String getColTotalCP() {
		return colTotalCP.get();
	}

	public StringProperty getColTotalCPProperty() {
		return colTotalCP;
	}

	public String getColTipoCPCF() {
		return colTipoCPCF.get();
	}

	public StringProperty getColTipoCPCFProperty() {
		return colTipoCPCF;
	}

	public String getColSerieCPCF() {
		return colSerieCPCF.get();
	}

	public StringProperty getColSerieCPCFProperty() {
		return colSerieCPCF;
	}

	public String getColAnio() {
		return colAnio.get();
	}

	public StringProperty getColAnioProperty() {
		return colAnio;
	}

	public String getColNroCPDocCF() {
		return colNroCPDocCF.get();
	}

	public StringProperty getColNroCPDocCFProperty() {
		return colNroCPDocCF;
	}

	public String getColMontoRet() {
		return colMontoRet.get();
	}

	public StringProperty getColMontoRetProperty() {
		return colMontoRet;
	}

	public String getColMoneda() {
		return colMoneda.get();
	}

	public StringProperty getColMonedaProperty() {
		return colMoneda;
	}

	public String getColTipoCambio() {
		return colTipoCambio.get();
	}

	public StringProperty getColTipoCambioProperty() {
		return colTipoCambio;
	}

	public String getColPais() {
		return colPais.get();
	}

	public StringProperty getColPaisProperty() {
		return colPais;
	}

	public String getColApeNomRazonSocial() {
		return colApeNomRazonSocial.get();
	}

	public StringProperty getColApeNomRazonSocialProperty() {
		return colApeNomRazonSocial;
	}

	public String getColDomicilio() {
		return colDomicilio.get();
	}

	public StringProperty getColDomicilioProperty() {
		return colDomicilio;
	}

	public String getColIdSujeto() {
		return colIdSujeto.get();
	}

	public StringProperty getColIdSujetoProperty() {
		return colIdSujeto;
	}

	public String getColIdBenef() {
		return colIdBenef.get();
	}

	public StringProperty getColIdBenefProperty() {
		return colIdBenef;
	}

	public String getColApeNombRazSocialBenef() {
		return colApeNombRazSocialBenef.get();
	}

	public StringProperty getColApeNombRazSocialBenefProperty() {
		return colApeNombRazSocialBenef;
	}

	public String getColPaisBenef() {
		return colPaisBenef.get();
	}

	public StringProperty getColPaisBenefProperty() {
		return colPaisBenef;
	}

	public String getColVinculo() {
		return colVinculo.get();
	}

	public StringProperty getColVinculoProperty() {
		return colVinculo;
	}

	public String getColRtaBta() {
		return colRtaBta.get();
	}

	public StringProperty getColRtaBtaProperty() {
		return colRtaBta;
	}

	public String getColDeducCosto() {
		return colDeducCosto.get();
	}

	public StringProperty getColDeducCostoProperty() {
		return colDeducCosto;
	}

	public String getColRtaNeta() {
		return colRtaNeta.get();
	}

	public StringProperty getColRtaNetaProperty() {
		return colRtaNeta;
	}

	public String getColTasa() {
		return colTasa.get();
	}

	public StringProperty getColTasaProperty() {
		return colTasa;
	}

	public String getColImpto() {
		return colImpto.get();
	}

	public StringProperty getColImptoProperty() {
		return colImpto;
	}

	public String getColConvenio() {
		return colConvenio.get();
	}

	public StringProperty getColConvenioProperty() {
		return colConvenio;
	}

	public String getColExon() {
		return colExon.get();
	}

	public StringProperty getColExonProperty() {
		return colExon;
	}

	public String getColTipoRta() {
		return colTipoRta.get();
	}

	public StringProperty getColTipoRtaProperty() {
		return colTipoRta;
	}

	public String getColModServ() {
		return colModServ.get();
	}

	public StringProperty getColModServProperty() {
		return colModServ;
	}

	public String getColArt76() {
		return colArt76.get();
	}

	public StringProperty getColArt76Property() {
		return colArt76;
	}

	public String getColCarOrig() {
		return colCarOrig.get();
	}

	public StringProperty getColCarOrigProperty() {
		return colCarOrig;
	}

	public String getColCARSUNAT() {
		return colCARSUNAT.get();
	}

	public StringProperty getColCARSUNATProperty() {
		return colCARSUNAT;
	}

	public String getDesCampoLibre36() {
		return desCampoLibre36.get();
	}

	/**
	 * All ten free fields, 36 to 45, use this DesCampoLibreNNPropyecty form, with a capital first
	 * letter and no get prefix; each returns the live property.
	 */
	public StringProperty DesCampoLibre36Propyecty() {
		return desCampoLibre36;
	}

	public String getDesCampoLibre37() {
		return desCampoLibre37.get();
	}

	public StringProperty DesCampoLibre37Propyecty() {
		return desCampoLibre37;
	}

	public String getDesCampoLibre38() {
		return desCampoLibre38.get();
	}

	public StringProperty DesCampoLibre38Propyecty() {
		return desCampoLibre38;
	}

	public String getDesCampoLibre39() {
		return desCampoLibre39.get();
	}

	public StringProperty DesCampoLibre39Propyecty() {
		return desCampoLibre39;
	}

	public String getDesCampoLibre40() {
		return desCampoLibre40.get();
	}

	public StringProperty DesCampoLibre40Propyecty() {
		return desCampoLibre40;
	}

	public String getDesCampoLibre41() {
		return desCampoLibre41.get();
	}

	public StringProperty DesCampoLibre41Propyecty() {
		return desCampoLibre41;
	}

	public String getDesCampoLibre42() {
		return desCampoLibre42.get();
	}

	public StringProperty DesCampoLibre42Propyecty() {
		return desCampoLibre42;
	}

	public String getDesCampoLibre43() {
		return desCampoLibre43.get();
	}

	public StringProperty DesCampoLibre43Propyecty() {
		return desCampoLibre43;
	}

	public String getDesCampoLibre44() {
		return desCampoLibre44.get();
	}

	public StringProperty DesCampoLibre44Propyecty() {
		return desCampoLibre44;
	}

	public String getDesCampoLibre45() {
		return desCampoLibre45.get();
	}

	public StringProperty DesCampoLibre45Propyecty() {
		return desCampoLibre45;
	}

	/**
	 * Returns text, unlike isEditarEliminar, which returns a boolean; the two are stored
	 * separately and neither one updates the other.
	 */
	public String getIndEditable() {
		return indEditable.get();
	}

	/**
	 * From here on the accessors use the lower-case nameProperty() form instead of the
	 * getNameProperty() form used above.
	 */
	public StringProperty indEditableProperty() {
		return indEditable;
	}

	public String getCodAjustePosterior() {
		return codAjustePosterior.get();
	}
	
	public StringProperty codAjustePosteriorProperty() {
		return codAjustePosterior;
	}

	public String getId() {
		return id.get();
	}

	/**
	 * The final modifier only fixes which property object is held, so id can still be changed
	 * through the object returned here.
	 */
	public StringProperty idProperty() {
		return id;
	}

	public String getIndEnviadoAjuste() {
		return indEnviadoAjuste.get();
	}

	public StringProperty indEnviadoAjusteProperty() {
		return indEnviadoAjuste;
	}

	public String getCodTipoCarga() {
		return codTipoCarga.get();
	}
	
	/**
	 * Last of the property accessors; codTipoCarga is filled from the final constructor parameter.
	 */
	public StringProperty codTipoCargaProperty() {
		return codTipoCarga;
	}
}
