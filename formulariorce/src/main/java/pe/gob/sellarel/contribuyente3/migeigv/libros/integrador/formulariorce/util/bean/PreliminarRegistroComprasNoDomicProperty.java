/*
 * Holds one row of text values as JavaFX string properties, one per column field, so each value
 * can be read as a plain String or observed and bound through its property object. The constructor
 * takes every value by position and wraps each one in its own SimpleStringProperty. After that the
 * property references never change, but anyone holding a property can rewrite its contents. Each
 * field has a getter that reads the current value and a property method that hands out the live,
 * shared property object. No parsing, validation or conversion is done, so amounts, dates and
 * codes stay as the caller's text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * The class has no setters, so all writes go through the property objects returned by the property
 * methods. A change made there shows up in the matching getter at once, because both read the same
 * field.
 */
public class PreliminarRegistroComprasNoDomicProperty {
	
	/**
	 * Every field is final and assigned exactly once in the constructor. Adding a column means
	 * adding a field, a constructor parameter, an assignment and the accessor pair together; a
	 * final field left unassigned will not compile.
	 */
	private final StringProperty colFechaEmision;
	private final StringProperty colTipoCPDoc;
	private final StringProperty colSerieCDP;
	private final StringProperty colNroCP;
	/**
	 * Amount-like columns such as this one are kept as String, not as numbers. Any comparison of
	 * the getter values is therefore a text comparison: "10.5" sorts before "9" because '1' comes
	 * before '9'.
	 */
	private final StringProperty colValAdquisiciones;
	private final StringProperty colOtros;
	private final StringProperty colTotalCP;
	private final StringProperty colTipoCPCF;
	private final StringProperty colSerieCPCF;
	private final StringProperty colAnio;
	private final StringProperty colNroCPCF;
	private final StringProperty colMontoRet;	
	private final StringProperty colMoneda;
	private final StringProperty colTipoCambio;	
	private final StringProperty colPais;
	private final StringProperty colApellNombRazSocialSujeto;
	private final StringProperty colDomicilio;
	private final StringProperty colIdSujeto;
	private final StringProperty colIdBeneficiario;
	private final StringProperty colApellNombRazSocialBeneficiario;
	private final StringProperty colPaisBeneficiario;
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
	private final StringProperty colCarSunat;
	/**
	 * The ten colClu fields follow the same pattern as the rest. They are also the last ten
	 * constructor arguments, in order 01 to 10.
	 */
	private final StringProperty colClu01;
	private final StringProperty colClu02;
	private final StringProperty colClu03;
	private final StringProperty colClu04;	
	private final StringProperty colClu05;
	private final StringProperty colClu06;
	private final StringProperty colClu07;
	private final StringProperty colClu08;
	private final StringProperty colClu09;	
	private final StringProperty colClu10;

	/**
	 * All 44 parameters are Strings bound by position, so two arguments swapped at a call site
	 * still compile and silently land in the wrong columns. Keep the argument order in step with
	 * this list. A null argument is accepted and stored as a null value, which the getter then
	 * returns as null rather than as an empty string.
	 */
	public PreliminarRegistroComprasNoDomicProperty(
			String colFechaEmision,
			String colTipoCPDoc,
			String colSerieCDP,
			String colNroCP,
			String colValAdquisiciones,
			String colOtros,
			String colTotalCP,
			String colTipoCPCF,
			String colSerieCPCF,
			String colAnio,
			String colNroCPCF,
			String colMontoRet, 
			String colMoneda,
			String colTipoCambio, 
			String colPais,
			String colApellNombRazSocialSujeto,
		    String colDomicilio,
		    String colIdSujeto,
		    String colIdBeneficiario,
		    String colApellNombRazSocialBeneficiario,
		    String colPaisBeneficiario,
		    String colVinculo,
		    String colRtaBta,
		    String colDeducCosto,
		    String colRtaNeta,
		    String colTasa,
		    String colImpto, 
		    String colConvenio,	    
		    String colExon,
		    String colTipoRta,
		    String colModServ,
		    String colArt76,
		    String colCarOrig, 
		    String colCarSunat,
		    String colClu01,
		    String colClu02,
		    String colClu03,
		    String colClu04, 
		    String colClu05,
		    String colClu06,
		    String colClu07,
		    String colClu08,
		    String colClu09, 
		    String colClu10) {
				// Each assignment creates a new SimpleStringProperty seeded with the argument. The
				// one-argument constructor is used, so the property carries no owning bean or
				// name, and a listener cannot tell from the property alone which row or column
				// fired.
				this.colFechaEmision =new SimpleStringProperty(colFechaEmision);
				this.colTipoCPDoc =new SimpleStringProperty(colTipoCPDoc);
				this.colSerieCDP =new SimpleStringProperty(colSerieCDP);
				this.colNroCP =new SimpleStringProperty(colNroCP);
				this.colValAdquisiciones =new SimpleStringProperty(colValAdquisiciones);
				this.colOtros =new SimpleStringProperty(colOtros);
				this.colTotalCP =new SimpleStringProperty(colTotalCP);
				this.colTipoCPCF =new SimpleStringProperty(colTipoCPCF);
				this.colSerieCPCF =new SimpleStringProperty(colSerieCPCF);
				this.colAnio =new SimpleStringProperty(colAnio);
				this.colNroCPCF =new SimpleStringProperty(colNroCPCF);
				this.colMontoRet = new SimpleStringProperty(colMontoRet);
				this.colMoneda = new SimpleStringProperty(colMoneda);
				this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
                this.colPais = new SimpleStringProperty(colPais);			
                this.colApellNombRazSocialSujeto = new SimpleStringProperty(colApellNombRazSocialSujeto);
				this.colDomicilio = new SimpleStringProperty(colDomicilio);
				this.colIdSujeto =new SimpleStringProperty(colIdSujeto);
				this.colIdBeneficiario =new SimpleStringProperty(colIdBeneficiario);
				this.colApellNombRazSocialBeneficiario =new SimpleStringProperty(colApellNombRazSocialBeneficiario);
				this.colPaisBeneficiario =new SimpleStringProperty(colPaisBeneficiario);
				this.colVinculo =new SimpleStringProperty(colVinculo);
				this.colRtaBta =new SimpleStringProperty(colRtaBta);
				this.colDeducCosto = new SimpleStringProperty(colDeducCosto);
				this.colRtaNeta =new SimpleStringProperty(colRtaNeta);
				this.colTasa =new SimpleStringProperty(colTasa);
				this.colImpto =new SimpleStringProperty(colImpto);
				this.colConvenio =new SimpleStringProperty(colConvenio);
				this.colExon =new SimpleStringProperty(colExon);
				this.colTipoRta =new SimpleStringProperty(colTipoRta);
				this.colModServ =new SimpleStringProperty(colModServ);
                this.colArt76 =new SimpleStringProperty(colArt76);
				this.colCarOrig =new SimpleStringProperty(colCarOrig);
				this.colCarSunat =new SimpleStringProperty(colCarSunat);
				this.colClu01 =new SimpleStringProperty(colClu01);
				this.colClu02 =new SimpleStringProperty(colClu02);
				this.colClu03 =new SimpleStringProperty(colClu03);
				this.colClu04 =new SimpleStringProperty(colClu04);
				this.colClu05 =new SimpleStringProperty(colClu05);
				this.colClu06 =new SimpleStringProperty(colClu06);
				this.colClu07 =new SimpleStringProperty(colClu07);
				this.colClu08 =new SimpleStringProperty(colClu08);
				this.colClu09 =new SimpleStringProperty(colClu09);
				// Once the constructor returns, every property object exists even when its value
				// is null. The accessors therefore never fail for a missing value; they only pass
				// the null along.
				this.colClu10 =new SimpleStringProperty(colClu10);
	 }
	
	/**
	 * Each getter delegates to get() on its property, so it returns the latest value, including
	 * changes made through the property object after construction.
	 */
	public String getColFechaEmision() { 
		return colFechaEmision.get(); 
	}
    /**
     * Returns the same property instance on every call, not a copy. Listeners or bindings attached
     * to it see later changes, and setting its value changes what getColFechaEmision returns.
     */
    public StringProperty colFechaEmisionProperty() { 
    	return colFechaEmision; 
    }	
    
    public String getColTipoCPDoc() { 
		return colTipoCPDoc.get(); 
	}
    public StringProperty colTipoCPDocProperty() { 
    	return colTipoCPDoc; 
    }
    
    public String getColSerieCDP() { 
		return colSerieCDP.get(); 
	}
    public StringProperty colSerieCDPProperty() { 
    	return colSerieCDP; 
    }
    
    public String getColNroCP() { 
		return colNroCP.get(); 
	}
    public StringProperty colNroCPProperty() { 
    	return colNroCP; 
    }    
    
    /**
     * The amount comes back exactly as it was passed in or last set, with no rounding or
     * formatting applied here.
     */
    public String getColValAdquisiciones() { 
		return colValAdquisiciones.get(); 
	}
    public StringProperty colValAdquisicionesProperty() { 
    	return colValAdquisiciones; 
    }
    
    public String getColOtros() { 
		return colOtros.get(); 
	}
    public StringProperty colOtrosProperty() { 
    	return colOtros; 
    }
    
    public String getColTotalCP() { 
		return colTotalCP.get(); 
	}
    public StringProperty colTotalCPProperty() { 
    	return colTotalCP; 
    }    
    
    public String getColTipoCPCF() { 
		return colTipoCPCF.get(); 
	}
    public StringProperty colTipoCPCFProperty() { 
    	return colTipoCPCF; 
    }
    
    public String getColSerieCPCF() { 
		return colSerieCPCF.get(); 
	}
    public StringProperty colSerieCPCFProperty() { 
    	return colSerieCPCF; 
    }
    
    public String getColAnio() { 
		return colAnio.get(); 
	}
    public StringProperty colAnioProperty() { 
    	return colAnio; 
    }
    
    public String getColNroCPCF() { 
		return colNroCPCF.get(); 
	}
    public StringProperty colNroCPCFProperty() { 
    	return colNroCPCF; 
    }    
	
	/**
	 * From here on, each accessor pair repeats the same two-method shape for the remaining fields.
	 * Only the field read differs, and no pair depends on any other field.
	 */
	public String getColMontoRet() { 
		return colMontoRet.get(); 
	}
	public StringProperty colMontoRetProperty() { 
    	return colMontoRet; 
	}
	
    public String getColMoneda() { 
		return colMoneda.get(); 
	}
	public StringProperty colMonedaProperty() { 
    	return colMoneda; 
	}
	
    /**
     * The rate is held as text, so its precision is kept exactly as given. For example, "3.7520"
     * comes back with all four decimals, because nothing parses or reformats it.
     */
    public String getColTipoCambio() { 
		return colTipoCambio.get(); 
	}
	public StringProperty colTipoCambioProperty() { 
    	return colTipoCambio; 
	}

	public String getColPais() { 
		return colPais.get(); 
	}
    public StringProperty colPaisProperty() { 
    	return colPais; 
    }
	
	public String getColApellNombRazSocialSujeto() { 
		return colApellNombRazSocialSujeto.get(); 
	}
	public StringProperty colApellNombRazSocialSujetoProperty() { 
    	return colApellNombRazSocialSujeto; 
	}
	
	public String getColDomicilio() { 
		return colDomicilio.get(); 
	}
	public StringProperty colDomicilioProperty() { 
    	return colDomicilio; 
	}
	
	public String getColIdSujeto() { 
		return colIdSujeto.get(); 
	}
 	/**
 	 * Like every property method, this exposes the writable StringProperty. A caller can bind it
 	 * bidirectionally to an editable control's text property, and edits then flow straight into
 	 * this row.
 	 */
 	public StringProperty colIdSujetoProperty() { 
    	return colIdSujeto; 
 	}
	
	public String getColIdBeneficiario() { 
		return colIdBeneficiario.get(); 
	}
	public StringProperty colIdBeneficiarioProperty() { 
    	return colIdBeneficiario; 
	}
	
	public String getColApellNombRazSocialBeneficiario() { 
		return colApellNombRazSocialBeneficiario.get(); 
	}
	public StringProperty colApellNombRazSocialBeneficiarioProperty() { 
    	return colApellNombRazSocialBeneficiario; 
	}
	
	public String getColPaisBeneficiario() { 
		return colPaisBeneficiario.get(); 
	}
	public StringProperty colPaisBeneficiarioProperty() { 
    	return colPaisBeneficiario; 
	}
	
	public String getColVinculo() { 
		return colVinculo.get(); 
	}
	public StringProperty colVinculoProperty() { 
    	return colVinculo; 
	}
	
	public String getColRtaBta() { 
		return colRtaBta.get(); 
	}
	public StringProperty colRtaBtaProperty() { 
    	return colRtaBta; 
	}
	
	public String getColDeducCosto() { 
		return colDeducCosto.get(); 
	}
	public StringProperty colDeducCostoProperty() { 
    	return colDeducCosto; 
	}
	
	/**
	 * The class keeps no link between this value and the other amount columns. Nothing here
	 * computes one from another, so each stays whatever text it was given.
	 */
	public String getColRtaNeta() { 
		return colRtaNeta.get(); 
	}
	public StringProperty colRtaNetaProperty() { 
    	return colRtaNeta; 
	}
	
	public String getColTasa() { 
		return colTasa.get(); 
	}
	public StringProperty colTasaProperty() { 
    	return colTasa; 
	}
	
	public String getColImpto() { 
		return colImpto.get(); 
	}
	public StringProperty colImptoProperty() { 
    	return colImpto; 
	}
	
	public String getColConvenio() { 
		return colConvenio.get(); 
	}
	public StringProperty colConvenioProperty() { 
    	return colConvenio; 
	}
	
	public String getColExon() { 
		return colExon.get(); 
	}
	public StringProperty colExonProperty() { 
    	return colExon; 
	}
	
	public String getColTipoRta() { 
		return colTipoRta.get(); 
	}
	public StringProperty colTipoRtaProperty() { 
    	return colTipoRta; 
	}
	
	public String getColModServ() { 
		return colModServ.get(); 
	}
	public StringProperty colModServProperty() { 
    	return colModServ; 
	}
	
	public String getColArt76() { 
		return colArt76.get(); 
	}
	public StringProperty colArt76Property() { 
    	return colArt76; 
	}
	
	public String getColCarOrig() { 
		return colCarOrig.get(); 
	}
	public StringProperty ColCarOrigProperty() { 
    	return colCarOrig; 
	}
	
	public String getColCarSunat() { 
		return colCarSunat.get(); 
	}
	public StringProperty colCarSunatProperty() { 
    	return colCarSunat; 
	}
	
	/**
	 * The colClu getters mirror the earlier ones. Each reads only its own field.
	 */
	public String getColClu01() { 
		return colClu01.get(); 
	}
	public StringProperty ColClu01Property() { 
    	return colClu01; 
	}
	
	public String getColClu02() { 
		return colClu02.get(); 
	}
	public StringProperty ColClu02Property() { 
    	return colClu02; 
	}
	
	public String getColClu03() { 
		return colClu03.get(); 
	}
	public StringProperty ColClu03Property() { 
    	return colClu03; 
	}
	
	public String getColClu04() { 
		return colClu04.get(); 
	}
	public StringProperty ColClu04Property() { 
    	return colClu04; 
	}
	
	public String getColClu05() { 
		return colClu05.get(); 
	}
	public StringProperty ColClu05Property() { 
    	return colClu05; 
	}
	
	public String getColClu06() { 
		return colClu06.get(); 
	}
	public StringProperty ColClu06Property() { 
    	return colClu06; 
	}
	
	 
	public String getColClu07() { 
		return colClu07.get(); 
	}
	public StringProperty ColClu07Property() { 
    	return colClu07; 
	}
	
	public String getColClu08() { 
		return colClu08.get(); 
	}
	public StringProperty ColClu08Property() { 
    	return colClu08; 
	}
	
	public String getColClu09() { 
		return colClu09.get(); 
	}
	public StringProperty ColClu09Property() { 
    	return colClu09; 
	}
	
	/**
	 * Like all the others, this getter returns null when null was passed for its argument and
	 * nothing has set the property since.
	 */
	public String getColClu10() { 
		return colClu10.get(); 
	}
	public StringProperty ColClu10Property() { 
    	return colClu10; 
	}
	


}
