/*
 * Holds one row of text values for a JavaFX view, with each of its 38 values wrapped in its own
 * observable StringProperty. The constructor takes every value as a String in one fixed positional
 * order and wraps it. After that each value can be read two ways: a plain getter that reads the
 * current text, and a ...Property accessor that returns the property object itself. Both read the
 * same object, so a change made through a bound control or listener shows up in the getter; the
 * class has no setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * No parsing, validation or comparison happens here, so every value is kept and shown exactly as
 * the caller's text, including those whose names suggest dates, amounts or codes.
 */
public class CompararDocumentoProperty {

	/**
	 * These fields are never reassigned after the constructor, so each property object keeps its
	 * identity for the life of the row and bindings made to it stay valid.
	 */
	private StringProperty colFecEmision;
	private StringProperty colFecVencPag;
	private StringProperty colCodTipoCDP;    
    private StringProperty colNumSerieCDP;
    private StringProperty colAnio;
    private StringProperty colNumCDP;
    private StringProperty colNumCDPRangoFinal;
    private StringProperty colCodTipoDocIdentidad;
    private StringProperty colNumDocIdentidad;
    private StringProperty colNomRazonSocial;
    /**
     * These values are held as text rather than numbers, so a caller that needs to add or compare
     * them must parse the string itself; an empty or null string is kept as it is.
     */
    private StringProperty colBIDG;
    private StringProperty colIGVDG;        
    private StringProperty colBIDGNG;
    private StringProperty colIGVDGNG;
    private StringProperty colBIDNG;
    private StringProperty colIGVDNG;
    private StringProperty colValorNG;
    private StringProperty colMtoISC;
    private StringProperty colMtoIcbp;
    private StringProperty colMtoOtrosTrib;
    private StringProperty colMtoTotalCP;
    private StringProperty colCodMoneda;
    private StringProperty colMtoTipoCambio;
    private StringProperty colFecEmisionMod;
    private StringProperty colCodTipoCDPMod;
    private StringProperty colNumSerieCDPMod;    
    private StringProperty colCodDamDsi;
    private StringProperty colNroModificado;
    private StringProperty colClasifBss;
    private StringProperty colIDParticipes;
    private StringProperty colPorcBart;
    private StringProperty colIMB;
    private StringProperty colCarOrig;    
    private StringProperty colDetraccion;
    private StringProperty colTipoNota;
    private StringProperty colEstComp;
    private StringProperty colIncal;
    private StringProperty colCLU;


    //Constructor

    public CompararDocumentoProperty(String colFecEmision, String colFecVencPag, String colCodTipoCDP, String colNumSerieCDP,
								     String colAnio, String colNumCDP, String colNumCDPRangoFinal, String colCodTipoDocIdentidad,
                                     String colNumDocIdentidad, String colNomRazonSocial, String colBIDG, String colIGVDG, 
                                     String colBIDGNG, String colIGVDGNG, String colBIDNG, String colIGVDNG, String colValorNG,
                                     String colMtoISC, String colMtoIcbp, String colMtoOtrosTrib, String colMtoTotalCP,
                                     String colCodMoneda, String colMtoTipoCambio, String colFecEmisionMod, String colCodTipoCDPMod,
                                     String colNumSerieCDPMod, String colCodDamDsi, String colNroModificado, String colClasifBss,
                                     String colIDParticipes, String colPorcBart, String colIMB, String colCarOrig, 
                                     String colDetraccion, String colTipoNota, String colEstComp, String colIncal, String colCLU) {
                                            	
		// Each argument is wrapped in the same order as the parameter list. Since all 38
		// parameters are Strings, swapping two arguments at a call site still compiles and only
		// shows up as values in the wrong columns. A null argument is accepted and gives a
		// property whose value is null.
		this.colFecEmision = new SimpleStringProperty(colFecEmision);
        this.colFecVencPag = new SimpleStringProperty(colFecVencPag);
        this.colCodTipoCDP = new SimpleStringProperty(colCodTipoCDP);		
        this.colNumSerieCDP = new SimpleStringProperty(colNumSerieCDP);
        this.colAnio = new SimpleStringProperty(colAnio);
		this.colNumCDP = new SimpleStringProperty(colNumCDP);
		this.colNumCDPRangoFinal = new SimpleStringProperty(colNumCDPRangoFinal);
		this.colCodTipoDocIdentidad = new SimpleStringProperty(colCodTipoDocIdentidad);
		this.colNumDocIdentidad = new SimpleStringProperty(colNumDocIdentidad);                
        this.colNomRazonSocial = new SimpleStringProperty(colNomRazonSocial);
        this.colBIDG = new SimpleStringProperty(colBIDG);
		this.colIGVDG = new SimpleStringProperty(colIGVDG);		
        this.colBIDGNG = new SimpleStringProperty(colBIDGNG);
        this.colIGVDGNG = new SimpleStringProperty(colIGVDGNG);
		this.colBIDNG = new SimpleStringProperty(colBIDNG);
		this.colIGVDNG = new SimpleStringProperty(colIGVDNG);
		this.colValorNG = new SimpleStringProperty(colValorNG);                
        this.colMtoISC = new SimpleStringProperty(colMtoISC);
        this.colMtoIcbp = new SimpleStringProperty(colMtoIcbp);
		this.colMtoOtrosTrib = new SimpleStringProperty(colMtoOtrosTrib);
		this.colMtoTotalCP = new SimpleStringProperty(colMtoTotalCP);
		this.colCodMoneda = new SimpleStringProperty(colCodMoneda);		
        this.colMtoTipoCambio = new SimpleStringProperty(colMtoTipoCambio);
        this.colFecEmisionMod = new SimpleStringProperty(colFecEmisionMod);
		this.colCodTipoCDPMod = new SimpleStringProperty(colCodTipoCDPMod);
        this.colNumSerieCDPMod = new SimpleStringProperty(colNumSerieCDPMod);        
        this.colCodDamDsi = new SimpleStringProperty(colCodDamDsi);    
        this.colNroModificado  = new SimpleStringProperty(colNroModificado);         
        this.colClasifBss = new SimpleStringProperty(colClasifBss);        		
		this.colIDParticipes = new SimpleStringProperty(colIDParticipes);
		this.colPorcBart = new SimpleStringProperty(colPorcBart);
		this.colIMB = new SimpleStringProperty(colIMB);
        this.colCarOrig = new SimpleStringProperty(colCarOrig);        
		this.colDetraccion = new SimpleStringProperty(colDetraccion);
		this.colTipoNota = new SimpleStringProperty(colTipoNota);
		this.colEstComp = new SimpleStringProperty(colEstComp);
        this.colIncal = new SimpleStringProperty(colIncal);        		
		// Adding a value means adding the field, the parameter, one assignment here, a getter and
		// a Property accessor together, or the new column has nothing to read.
		this.colCLU = new SimpleStringProperty(colCLU);
	}

	//getters
    public String getColFecEmision(){return colFecEmision.get();}
	/**
	 * Each getter reads the property's current value through get(), so after construction it
	 * returns whatever was last set on the property, which may differ from the constructor
	 * argument; for a null value it returns null.
	 */
	public String getColFecVencPag(){return colFecVencPag.get();}			
	public String getColCodTipoCDP(){return colCodTipoCDP.get();}
    public String getColNumSerieCDP(){return colNumSerieCDP.get();}
    public String getColAnio(){return colAnio.get();}
	public String getColNumCDP(){return colNumCDP.get();}
	public String getColNumCDPRangoFinal(){return colNumCDPRangoFinal.get();}
	public String getColCodTipoDocIdentidad(){return colCodTipoDocIdentidad.get();}    
    public String getColNumDocIdentidad(){return colNumDocIdentidad.get();}
    public String getColNomRazonSocial(){return colNomRazonSocial.get();}
	/**
	 * Nothing ties related values together: this getter and the one for colIGVDG read separate
	 * properties, so updating one never recomputes the other.
	 */
	public String getColBIDG(){return colBIDG.get();}
	public String getColIGVDG(){return colIGVDG.get();}        
    public String getColBIDGNG(){return colBIDGNG.get();}
    public String getColIGVDGNG(){return colIGVDGNG.get();}
    public String getColBIDNG(){return colBIDNG.get();}
    public String getColIGVDNG(){return colIGVDNG.get();}
    public String getColValorNG(){return colValorNG.get();}
    public String getColMtoISC(){return colMtoISC.get();}
    public String getColMtoIcbp(){return colMtoIcbp.get();}
	public String getColMtoOtrosTrib(){return colMtoOtrosTrib.get();}
	public String getColMtoTotalCP(){return colMtoTotalCP.get();}
	public String getColCodMoneda(){return colCodMoneda.get();}
    public String getColMtoTipoCambio(){return colMtoTipoCambio.get();}
    public String getColFecEmisionMod(){return colFecEmisionMod.get();}
	public String getColCodTipoCDPMod(){return colCodTipoCDPMod.get();}
    public String getColNumSerieCDPMod(){return colNumSerieCDPMod.get();}
    public String getColCodDamDsi(){return colCodDamDsi.get();}
    public String getColNroModificado(){return colNroModificado.get();}
    public String getColClasifBss(){return colClasifBss.get();}
	public String getColIDParticipes(){return colIDParticipes.get();}
	public String getColPorcBart(){return colPorcBart.get();}
	public String getColIMB(){return colIMB.get();}
    public String getColCarOrig(){return colCarOrig.get();}    
	public String getColDetraccion(){return colDetraccion.get();}
	public String getColTipoNota(){return colTipoNota.get();}
	public String getColEstComp(){return colEstComp.get();}
    public String getColIncal(){return colIncal.get();}
	/**
	 * The getter and accessor names follow the JavaFX pattern getX and xProperty for the key colX,
	 * which lookups by name such as PropertyValueFactory rely on; renaming one without the other
	 * breaks that match.
	 */
	public String getColCLU(){return colCLU.get();}
    

	//FX PROPERTIES
	public StringProperty colFecEmisionProperty(){return colFecEmision;}
	/**
	 * Each accessor returns the stored property object itself, not a copy, so listeners and
	 * bindings attached to it follow later changes, and anything set on it is what the getters
	 * above return.
	 */
	public StringProperty colFecVencPagProperty(){return colFecVencPag;}
	public StringProperty colCodTipoCDPProperty(){return colCodTipoCDP;}
    public StringProperty colNumSerieCDPProperty(){return colNumSerieCDP;}
    public StringProperty colAnioProperty(){return colAnio;}
	public StringProperty colNumCDPProperty(){return colNumCDP;}
	public StringProperty colNumCDPRangoFinalProperty(){return colNumCDPRangoFinal;}
	public StringProperty colCodTipoDocIdentidadProperty(){return colCodTipoDocIdentidad;}
	public StringProperty colNumDocIdentidadProperty(){return colNumDocIdentidad;}
    public StringProperty colNomRazonSocialProperty(){return colNomRazonSocial;}
	public StringProperty colBIDGProperty(){return colBIDG;}
	public StringProperty colIGVDGProperty(){return colIGVDG;}
    public StringProperty colBIDGNGProperty(){return colBIDGNG;}
    public StringProperty colIGVDGNGProperty(){return colIGVDGNG;}
	public StringProperty colBIDNGProperty(){return colBIDNG;}
	public StringProperty colIGVDNGProperty(){return colIGVDNG;}
	public StringProperty colValorNGProperty(){return colValorNG;}
    public StringProperty colMtoISCProperty(){return colMtoISC;}
    public StringProperty colMtoIcbpProperty(){return colMtoIcbp;}
	public StringProperty colMtoOtrosTribProperty(){return colMtoOtrosTrib;}
	public StringProperty colMtoTotalCPProperty(){return colMtoTotalCP;}    
    public StringProperty colCodMonedaProperty(){return colCodMoneda;}
    public StringProperty colMtoTipoCambioProperty(){return colMtoTipoCambio;}
	public StringProperty colFecEmisionModProperty(){return colFecEmisionMod;}
	public StringProperty colCodTipoCDPModProperty(){return colCodTipoCDPMod;}
    public StringProperty colNumSerieCDPModProperty(){return colNumSerieCDPMod;}
    public StringProperty colCodDamDsiProperty(){return colCodDamDsi;}
    public StringProperty colNroModificadoProperty(){return colNroModificado;}
	public StringProperty colClasifBssProperty(){return colClasifBss;}
	public StringProperty colIDParticipesProperty(){return colIDParticipes;}
	public StringProperty colPorcBartProperty(){return colPorcBart;}
	public StringProperty colIMBProperty(){return colIMB;}
	public StringProperty colCarOrigProperty(){return colCarOrig;}
	public StringProperty colDetraccionProperty(){return colDetraccion;}
    public StringProperty colTipoNotaProperty(){return colTipoNota;}
	public StringProperty colEstCompProperty(){return colEstComp;}
	public StringProperty colIncalProperty(){return colIncal;}
    /**
     * As with the others, calling this twice returns the same instance, so binding controls to it
     * more than once attaches them to one shared value rather than to separate ones.
     */
    public StringProperty colCLUProperty(){return colCLU;}
       
}
