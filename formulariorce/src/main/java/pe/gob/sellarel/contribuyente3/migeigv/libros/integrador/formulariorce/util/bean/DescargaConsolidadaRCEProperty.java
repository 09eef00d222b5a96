/*
 * Holds the rows of a consolidated download so a JavaFX view can display them. Each DescargaConRCE
 * row wraps forty-one text columns in their own StringProperty objects, and the outer class
 * carries the ObservableList of those rows. Values enter once through the row constructor in a
 * fixed positional order. After that they can be read as plain strings through the getters, or as
 * live properties that bound controls and listeners can observe. The outer class keeps the list it
 * is given without copying it, so the caller and any control showing the list work on the same
 * instance and see each other's changes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * A thin holder around one observable list. It adds no behaviour beyond storing the reference and
 * handing it back.
 */
public class DescargaConsolidadaRCEProperty {
	/**
	 * A shared reference, never copied. If the object was built or later set with null, it stays
	 * null and the getter returns null.
	 */
	private ObservableList<DescargaConRCE> listaDescargaConso;
	/**
	 * Stores the caller's list as is, so rows the caller adds or removes later show up through
	 * getlistaDescargaConso.
	 */
	public DescargaConsolidadaRCEProperty(ObservableList<DescargaConRCE> detalle) {
		this.listaDescargaConso = detalle;
	
	}
	
    /**
     * Returns the stored instance itself, not a snapshot. Changes made through it fire change
     * events to every listener already attached to that ObservableList.
     */
    public ObservableList<DescargaConRCE> getlistaDescargaConso() {
        return listaDescargaConso;
    }

    /**
     * The parameter is typed as a plain List, but it is cast to ObservableList. At runtime the
     * argument must therefore already be an ObservableList, such as one built with
     * FXCollections.observableArrayList; any other List implementation throws ClassCastException
     * here. Passing null succeeds and stores null.
     */
    public void setListaDetalle(List<DescargaConRCE> listaDescargaConso) {
        this.listaDescargaConso =
                (ObservableList<DescargaConRCE>) listaDescargaConso;
    }

	/**
	 * One row of the consolidated download. Every column is a String held in its own
	 * StringProperty, so a table cell can show it and react to later changes. Dates, numbers and
	 * codes stay as text; nothing here parses, trims or validates them.
	 */
	public static class DescargaConRCE implements Serializable {
	    private static final long serialVersionUID = 1L;
	    /**
	     * Each field is final, so the property object is fixed for the whole life of the row. Its
	     * value can still change through set on the object returned by the matching Property
	     * method, and any listeners or bindings on that object are notified.
	     */
	    private final StringProperty colTipo;
	    private final StringProperty colNroAjuste;
	    private final StringProperty colCarSunat;
	    private final StringProperty colFechaEmision;
	    private final StringProperty colFechaVctoPago;
	    private final StringProperty colTipoCPDoc;
	    private final StringProperty colSerieCDP;
	    private final StringProperty colAnio;
	    private final StringProperty colNroCPInicial;
	    private final StringProperty colNroFinal;
	    private final StringProperty colTipoDocIdent;
	    private final StringProperty colNroDocIdent;
	    private final StringProperty colApellNombRazSocial;
	    private final StringProperty colBiGravadoDG;
	    private final StringProperty colIgvIpmDG;
	    private final StringProperty colBiGravadoDgng;
	    private final StringProperty colIgvIpmDgng;
	    private final StringProperty colBiGravadoDNG;
	    private final StringProperty colIgvIpmDng;
	    private final StringProperty colValorAdqNG;
	    private final StringProperty colISC;
	    private final StringProperty colICBPER;
	    private final StringProperty colOtrosTribCargos;
	    private final StringProperty colTotalCP;
	    private final StringProperty colMoneda;
	    private final StringProperty colTipoCambio;
	    private final StringProperty colFechEmisionDocModif;
	    private final StringProperty colTipoCPModif;
	    private final StringProperty colSerieCPModif;
	    private final StringProperty colCodDAMoDS;
	    private final StringProperty colNroCPModif;
	    private final StringProperty colClasifBssSss;
	    private final StringProperty colIdProyOperPart;
	    private final StringProperty colPorcPart;
	    private final StringProperty colIMB;
	    private final StringProperty colCarOrig;
	    private final StringProperty colDetraccion;
	    private final StringProperty colTipoNota;
	    private final StringProperty colEstComp;
	    private final StringProperty colIncal;
	    private final StringProperty colCLU;
	    
	    
		/**
		 * Takes all forty-one values by position, in the same order as the field declarations.
		 * Because every parameter is a String, swapping two arguments still compiles and silently
		 * puts those values in the wrong columns. Null arguments are accepted and give properties
		 * whose current value is null.
		 */
		public DescargaConRCE(
				String colTipo,
				String colNroAjuste,
				String colCarSunat,				
				String colFechaEmision,
				String fechaVctoPago,
				String colTipoCPDoc,
				String colSerieCDP,
				String colAnio,
				String colNroCPInicial,
				String colNroFinal,
				String colTipoDocIdent,
				String colNroDocIdent,
				String colApellNombRazSocial,
				String colBiGravadoDG,
				String colIgvIpmDG,
				String colBiGravadoDgng,
				String colIgvIpmDgng,
				String colBiGravadoDNG,
				String colIgvIpmDng,
				String colValorAdqNG,
				String colISC,
				String colICBPER,
				String colOtrosTribCargos,
				String colTotalCP,
				String colMoneda,
				String colTipoCambio,
				String colFechEmisionDocModif,
				String colTipoCPModif,
				String colSerieCPModif,
				String colCodDAMoDS,
				String colNroCPModif,
				String colClasifBssSss,
				String colIdProyOperPart,
				String colPorcPart,
				String colIMB,
				String colCarOrig,
				String colDetraccion,
				String colTipoNota,
				String colEstComp,
				String colIncal,
				String colCLU) {
			
			// Each column gets a fresh SimpleStringProperty, so no two rows share a property
			// object. Changing one row's value never affects another row.
			this.colTipo = new SimpleStringProperty(colTipo);
			this.colNroAjuste = new SimpleStringProperty(colNroAjuste);
			this.colCarSunat = new SimpleStringProperty(colCarSunat);
			this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
			// The fifth parameter is named fechaVctoPago, without the col prefix, yet it fills
			// colFechaVctoPago.
			this.colFechaVctoPago = new SimpleStringProperty(fechaVctoPago);
			this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
			this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
			this.colAnio = new SimpleStringProperty(colAnio);
			this.colNroCPInicial = new SimpleStringProperty(colNroCPInicial);
			this.colNroFinal = new SimpleStringProperty(colNroFinal);
			this.colTipoDocIdent = new SimpleStringProperty(colTipoDocIdent);
			this.colNroDocIdent = new SimpleStringProperty(colNroDocIdent);
			this.colApellNombRazSocial = new SimpleStringProperty(colApellNombRazSocial);
			
			// The remaining columns are filled the same way, one property per argument, in
			// declaration order, with each string stored exactly as passed.
			this.colBiGravadoDG = new SimpleStringProperty(colBiGravadoDG);
			this.colIgvIpmDG = new SimpleStringProperty(colIgvIpmDG);
			this.colBiGravadoDgng = new SimpleStringProperty(colBiGravadoDgng);
			this.colIgvIpmDgng = new SimpleStringProperty(colIgvIpmDgng);
			this.colBiGravadoDNG = new SimpleStringProperty(colBiGravadoDNG);
			this.colIgvIpmDng = new SimpleStringProperty(colIgvIpmDng);
			this.colValorAdqNG = new SimpleStringProperty(colValorAdqNG);
			this.colISC = new SimpleStringProperty(colISC);
			this.colICBPER = new SimpleStringProperty(colICBPER);
			this.colOtrosTribCargos = new SimpleStringProperty(colOtrosTribCargos);
			this.colTotalCP = new SimpleStringProperty(colTotalCP);
			this.colMoneda = new SimpleStringProperty(colMoneda);
			this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
			this.colFechEmisionDocModif = new SimpleStringProperty(colFechEmisionDocModif);
			this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
			this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
			this.colCodDAMoDS = new SimpleStringProperty(colCodDAMoDS);
			this.colNroCPModif = new SimpleStringProperty(colNroCPModif);
			this.colClasifBssSss = new SimpleStringProperty(colClasifBssSss);
			this.colIdProyOperPart = new SimpleStringProperty(colIdProyOperPart);
			this.colPorcPart = new SimpleStringProperty(colPorcPart);
			this.colIMB = new SimpleStringProperty(colIMB);
			this.colCarOrig = new SimpleStringProperty(colCarOrig);
			this.colDetraccion = new SimpleStringProperty(colDetraccion);
			this.colTipoNota = new SimpleStringProperty(colTipoNota);
			this.colEstComp = new SimpleStringProperty(colEstComp);
			this.colIncal = new SimpleStringProperty(colIncal);
			this.colCLU = new SimpleStringProperty(colCLU);
		}
		
	    /**
	     * Every getter in this row returns the property's current value, so it reflects any later
	     * set. Every Property method returns the property object itself, which callers bind to or
	     * attach listeners on.
	     */
	    public String getColTipo() { return colTipo.get(); }
	    public StringProperty colTipoProperty() {return colTipo; }	    
	    public String getColNroAjuste() { return colNroAjuste.get(); }
	    public StringProperty colNroAjusteProperty() { return colNroAjuste; }	    
	    public String getColCarSunat() { return colCarSunat.get(); }
	    public StringProperty colCarSunatProperty() { return colCarSunat; }		
		
	    /**
	     * These accessors follow the same pair pattern: the get method unwraps the value, and the
	     * Property method exposes the observable object.
	     */
	    public String getColFechaEmision() { return colFechaEmision.get(); }
	    public StringProperty colFechaEmisionProperty() { return colFechaEmision; }		
	    public String getColFechaVctoPago() { return colFechaVctoPago.get(); }
	    public StringProperty colFechaVctoPagoProperty() { return colFechaVctoPago; }		
	    public String getColTipoCPDoc() { return colTipoCPDoc.get(); }
	    public StringProperty colTipoCPDocProperty() { return colTipoCPDoc; }		
	    public String getColSerieCDP() { return colSerieCDP.get(); }
	    public StringProperty colSerieCDPProperty() { return colSerieCDP; }	    
	    public String getColAnio() { return colAnio.get(); }
	    public StringProperty colAnioProperty() { return colAnio; }	
		
	    /**
	     * Here the property methods are named from the field with Property appended, for example
	     * colNroCPInicialProperty for colNroCPInicial. Code that finds columns by name depends on
	     * this pattern.
	     */
	    public String getColNroCPInicial() { return colNroCPInicial.get(); }
	    public StringProperty colNroCPInicialProperty() { return colNroCPInicial; }	
	    
	    public String getColNroFinal() { return colNroFinal.get(); }
	    public StringProperty colNroFinalProperty() { return colNroFinal; }	
	    
	    public String getColTipoDocIdent() { return colTipoDocIdent.get(); }
	    public StringProperty colTipoDocIdentProperty() { return colTipoDocIdent; }
	    
	    public String getColNroDocIdent() { return colNroDocIdent.get(); }
	    public StringProperty colNroDocIdentProperty() { return colNroDocIdent;}
	    
	    /**
	     * This returns the value exactly as passed to the constructor, or as last set on the
	     * property. It is never split into parts here.
	     */
	    public String getColApellNombRazSocial() { return colApellNombRazSocial.get(); }
	    public StringProperty colApellNombRazSocialProperty() { return colApellNombRazSocial; }
	    
	    public String getColBiGravadoDG() { return colBiGravadoDG.get(); }
	    public StringProperty colBiGravadoDGProperty() { return colBiGravadoDG; }
	    
	    public String getColIgvIpmDG() { return colIgvIpmDG.get(); }
	    public StringProperty colIgvIpmDGProperty() { return colIgvIpmDG; }
	    
	    public String getColBiGravadoDgng() { return colBiGravadoDgng.get(); }
	    public StringProperty colBiGravadoDgngProperty() { return colBiGravadoDgng;}
	    
	    public String getColIgvIpmDgng() { return colIgvIpmDgng.get(); }
	    public StringProperty colIgvIpmDgngProperty() { return colIgvIpmDgng;}
	    
	    public String getColBiGravadoDNG() { return colBiGravadoDNG.get(); }
	    public StringProperty colBiGravadoDNGProperty() { return colBiGravadoDNG; }
	    
	    public String getColIgvIpmDng() { return colIgvIpmDng.get(); }
	    public StringProperty colIgvIpmDngProperty() { return colIgvIpmDng; }
	    
	    /**
	     * Like every other accessor, this reads the current string without converting it. A caller
	     * that needs a number must parse the text itself and handle null or non-numeric values.
	     */
	    public String getColValorAdqNG() { return colValorAdqNG.get(); }
	    public StringProperty colValorAdqNGProperty() { return colValorAdqNG; }
	    
	    public String getColISC() { return colISC.get(); }
	    public StringProperty colISCProperty() { return colISC; }
	    
	    public String getColICBPER() { return colICBPER.get(); }
	    public StringProperty colICBPERProperty() { return colICBPER; }
	    
	    public String getColOtrosTribCargos() { return colOtrosTribCargos.get(); }
	    public StringProperty colOtrosTribCargosProperty() { return colOtrosTribCargos; }
	    
	    /**
	     * Nothing in this row keeps this value consistent with the other amount columns. Whatever
	     * string was supplied is returned unchanged.
	     */
	    public String getColTotalCP() { return colTotalCP.get(); }
	    public StringProperty colTotalCPProperty() { return colTotalCP; }
	    
	    public String getColMoneda() { return colMoneda.get(); }
	    public StringProperty colMonedaProperty() { return colMoneda; }
	    
	    public String getColTipoCambio() { return colTipoCambio.get(); }
	    public StringProperty colTipoCambioProperty() { return colTipoCambio; }
	    
	    public String getColFechEmisionDocModif() { return colFechEmisionDocModif.get(); }
	    public StringProperty colFechEmisionDocModifProperty() { return colFechEmisionDocModif; }
	    
	    public String getColTipoCPModif() { return colTipoCPModif.get(); }
	    public StringProperty colTipoCPModifProperty() { return colTipoCPModif; }
	    
	    public String getColSerieCPModif() { return colSerieCPModif.get(); }
	    public StringProperty colSerieCPModifProperty() { return colSerieCPModif; }
	    
	    public String getColCodDAMoDS() { return colCodDAMoDS.get(); }
	    public StringProperty colCodDAMoDSProperty() { return colCodDAMoDS; }
	    
	    /**
	     * The accessors continue the same get and Property pattern down to colIncal.
	     */
	    public String getColNroCPModif() { return colNroCPModif.get(); }
	    public StringProperty colNroCPModifProperty() { return colNroCPModif; }
	    
	    public String getColClasifBssSss() { return colClasifBssSss.get(); }
	    public StringProperty colClasifBssSssProperty() { return colClasifBssSss; }
	    
	    public String getColIdProyOperPart() { return colIdProyOperPart.get(); }
	    public StringProperty colIdProyOperPartProperty() { return colIdProyOperPart; }
	    
	    public String getColPorcPart() { return colPorcPart.get(); }
	    public StringProperty colPorcPartProperty() { return colPorcPart; }
	    
	    public String getColIMB() { return colIMB.get(); }
	    public StringProperty colIMBProperty() { return colIMB; }
	    
	    public String getColCarOrig() { return colCarOrig.get(); }
	    public StringProperty colCarOrigProperty() { return colCarOrig; }
	    
	    public String getColDetraccion() { return colDetraccion.get(); }
	    public StringProperty colDetraccionProperty() { return colDetraccion; }
	    
	    public String getColTipoNota() { return colTipoNota.get(); }
	    public StringProperty colTipoNotaProperty() { return colTipoNota; }

	    /**
	     * This returns the value last set on the property, not a frozen copy from the constructor.
	     */
	    public String getColEstComp() { return colEstComp.get(); }
	    public StringProperty colEstCompProperty() { return colEstComp; }
	    
	    public String getColIncal() { return colIncal.get(); }
	    public StringProperty colIncalProperty() { return colIncal; }
	    
	    public String getColCLU() { return colCLU.get(); }
	    /**
	     * Unlike every other column, this property method is named colCLUPropertyProperty. Code
	     * that builds the method name by appending Property to colCLU will not find it, and can
	     * reach only the plain value through getColCLU.
	     */
	    public StringProperty colCLUPropertyProperty() { return colCLU; }

	}
}
