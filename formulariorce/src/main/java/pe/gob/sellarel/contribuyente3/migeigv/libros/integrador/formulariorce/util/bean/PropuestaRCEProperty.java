/*
 * Holds one record's values for display as a row of JavaFX controls and observable text. It keeps
 * 77 text values, each wrapped in its own SimpleStringProperty, plus a CheckBox, a Button and
 * three Hyperlinks. The controls are the very objects the caller passes in, and a plain boolean
 * flag sits beside them. Everything is set once by the single 83-argument constructor; after that,
 * text changes only through the property objects, which the xxxProperty() accessors hand out and
 * the getX() methods read. Because each accessor returns the same property instance every time,
 * anything bound to it sees later set calls, and the matching getter returns the new value. The
 * class does no parsing, checking or formatting of any value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;

/**
 * Fields are final, so the property and control references cannot be replaced after construction;
 * only indEditable can be reassigned, and otherwise only the values inside the properties and
 * controls can change.
 */
public class PropuestaRCEProperty {
	/**
	 * Row checkbox, stored by reference and not copied; a JavaFX Node can sit in only one place in
	 * a scene graph, so each instance needs its own CheckBox rather than one shared across rows.
	 */
	private final CheckBox checkCasilla;
	/**
	 * Plain boolean with no change notification: flipping it through setIndEditable does not alert
	 * listeners, unlike the StringProperty fields. It is separate from indEdit, and nothing in
	 * this class keeps the two in agreement.
	 */
	private boolean indEditable;
	/**
	 * Row button held by reference like checkCasilla; any action handler on it is whatever the
	 * caller set before passing it in.
	 */
	private final Button btnCasilla;
    /**
     * Each StringProperty field is created once in the constructor and never replaced, so bindings
     * made against it stay attached for the life of the object.
     */
    private final StringProperty colFecEmision;
    private final StringProperty colFecVctoPago;
    private final StringProperty colTipoCPDoc;
    /**
     * Stored as a Hyperlink control rather than a StringProperty, so there is no
     * colSerieCDPProperty accessor; its text and click handling come from the caller that built
     * it.
     */
    private final Hyperlink colSerieCDP;
    private final StringProperty colAnio;
    private final Hyperlink colNroCPDocNroIni;
    private final StringProperty colNroFinal;
    private final StringProperty colTipoDocIdentidad;
    private final StringProperty colNroDocIdentidad;
    private final StringProperty colApeNomRazonSocial;
    private final StringProperty colBIGravado;
    private final StringProperty colIGVIPM;
    private final StringProperty colBIGravadoDGNG;
	private final StringProperty colIGVDGNG;
	private final StringProperty colBIGravadoDNG;
	private final StringProperty colIGVDNG;
	private final StringProperty colValorNG;
	private final StringProperty colISC;
	private final StringProperty colICBPER;
	private final StringProperty colOtrosTrib;
	private final StringProperty colTotalCP;
	private final StringProperty colMoneda;
    /**
     * Third of the three Hyperlink fields, handled the same way as colSerieCDP and
     * colNroCPDocNroIni.
     */
    private final Hyperlink colTipoCambio;
    private final StringProperty colFecEmiDocModif;
    private final StringProperty colTipoCPModif;
    private final StringProperty colSerieCPModif;
    private final StringProperty colCODDAM;
    private final StringProperty colNroCP;
    private final StringProperty colClasif;
    private final StringProperty colIDProyecto;
    private final StringProperty colPorcPart;
    private final StringProperty colIMB;
    private final StringProperty colCAROrig;
    private final StringProperty colDetraccion;
    private final StringProperty colTipoNota;
    private final StringProperty colEstComp;
    private final StringProperty colIncal;
    private final StringProperty colCARSUNAT;
    /**
     * colCLU1 through colCLU39 are 39 text properties, built and exposed in the same way as the
     * named columns and in numeric order.
     */
    private final StringProperty colCLU1;
	private final StringProperty colCLU2;
	private final StringProperty colCLU3;
	private final StringProperty colCLU4;
	private final StringProperty colCLU5;
	private final StringProperty colCLU6;
	private final StringProperty colCLU7;
	private final StringProperty colCLU8;
	private final StringProperty colCLU9;
	private final StringProperty colCLU10;
	private final StringProperty colCLU11;
	private final StringProperty colCLU12;
	private final StringProperty colCLU13;
	private final StringProperty colCLU14;
	private final StringProperty colCLU15;
	private final StringProperty colCLU16;
	private final StringProperty colCLU17;
	private final StringProperty colCLU18;
	private final StringProperty colCLU19;
	private final StringProperty colCLU20;
	private final StringProperty colCLU21;
	private final StringProperty colCLU22;
	private final StringProperty colCLU23;
	private final StringProperty colCLU24;
	private final StringProperty colCLU25;
	private final StringProperty colCLU26;
	private final StringProperty colCLU27;
	private final StringProperty colCLU28;
	private final StringProperty colCLU29;
	private final StringProperty colCLU30;
	private final StringProperty colCLU31;
	private final StringProperty colCLU32;
	private final StringProperty colCLU33;
	private final StringProperty colCLU34;
	private final StringProperty colCLU35;
	private final StringProperty colCLU36;
	private final StringProperty colCLU37;
	private final StringProperty colCLU38;
	private final StringProperty colCLU39;
	/**
	 * Text flag kept apart from the boolean indEditable; both are filled from separate constructor
	 * arguments.
	 */
	private final StringProperty indEdit;
	private final StringProperty colTipoCarga;
	private final StringProperty colIndOrigen;
	
	/**
	 * Parameters are positional, and 77 of the 83 are Strings, so two swapped text arguments
	 * compile without error and land in the wrong properties. For example, argument 42 fills
	 * colCLU1 and argument 80 fills colCLU39, with indEdit, colTipoCarga and colIndOrigen as
	 * arguments 81 to 83. Callers must follow this exact order.
	 */
	public PropuestaRCEProperty(CheckBox checkCasilla, 
			boolean indEditable,
			Button btnCasilla,
			final String colFecEmision,
	         final String colFecVctoPago,
	         final String colTipoCPDoc,
	         final Hyperlink colSerieCDP,
	         final String colAnio,
	         final Hyperlink colNroCPDocNroIni,
	         final String colNroFinal,
	         final String colTipoDocIdentidad,
	         final String colNroDocIdentidad,
	         final String colApeNomRazonSocial,
	         final String colBIGravado,
	         final String colIGVIPM,
	         final String colBIGravadoDGNG, 
	         final String colIGVDGNG,
	         final String colBIGravadoDNG,
	         final String colIGVDNG,
	         final String colValorNG,
	         final String colISC,
	         final String colICBPER,
	         final String colOtrosTrib,
	         final String colTotalCP,
	         final String colMoneda,
	         final Hyperlink colTipoCambio,
	         final String colFecEmiDocModif,
	         final String colTipoCPModif,
	         final String colSerieCPModif,
	         final String colCODDAM,
	         final String colNroCP,
	         final String colClasif,
	         final String colIDProyecto,
	         final String colPorcPart,
	         final String colIMB,
	         final String colCAROrig,
	         final String colDetraccion,
	         final String colTipoNota,
	         final String colEstComp,
	         final String colIncal,
	         final String colCARSUNAT,final String colCLU1, final String colCLU2, final String colCLU3, final String colCLU4,
			final String colCLU5, final String colCLU6, final String colCLU7, final String colCLU8, final String colCLU9,
			final String colCLU10, final String colCLU11, final String colCLU12, final String colCLU13, final String colCLU14,
			final String colCLU15, final String colCLU16, final String colCLU17, final String colCLU18, final String colCLU19,
			final String colCLU20, final String colCLU21, final String colCLU22, final String colCLU23, final String colCLU24,
			final String colCLU25, final String colCLU26, final String colCLU27, final String colCLU28, final String colCLU29,
			final String colCLU30, final String colCLU31, final String colCLU32, final String colCLU33, final String colCLU34,
			final String colCLU35,final String colCLU36, final String colCLU37, final String colCLU38, final String colCLU39, 
			final String indEdit,
			final String colTipoCarga,
			final String colIndOrigen) {
		 // Controls and the flag are assigned as given, with no null check; a null here shows up
		 // only later, when a caller uses the returned control.
		 this.checkCasilla=checkCasilla;
		 this.indEditable=indEditable;
	     this.btnCasilla=btnCasilla;
	     // SimpleStringProperty accepts a null initial value, so passing null leaves the property
	     // holding null, and the matching getter returns null rather than an empty string.
	     this.colFecEmision = new SimpleStringProperty(colFecEmision);
	     this.colFecVctoPago = new SimpleStringProperty(colFecVctoPago);
	     this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
	     // Hyperlink arguments are kept by reference, so later changes the caller makes to these
	     // controls show through getColSerieCDP and getColNroCPDocNroIni.
	     this.colSerieCDP = colSerieCDP;
	     this.colAnio = new SimpleStringProperty(colAnio);
	     this.colNroCPDocNroIni = colNroCPDocNroIni;
	     this.colNroFinal = new SimpleStringProperty(colNroFinal);
	     this.colTipoDocIdentidad = new SimpleStringProperty(colTipoDocIdentidad);
	     this.colNroDocIdentidad  = new SimpleStringProperty(colNroDocIdentidad);
	     this.colApeNomRazonSocial  = new SimpleStringProperty(colApeNomRazonSocial);
	     this.colBIGravado = new SimpleStringProperty(colBIGravado);
	     this.colIGVIPM = new SimpleStringProperty(colIGVIPM);
	     this.colBIGravadoDGNG = new SimpleStringProperty(colBIGravadoDGNG);
	 	 this.colIGVDGNG= new SimpleStringProperty(colIGVDGNG);
	 	 this.colBIGravadoDNG = new SimpleStringProperty(colBIGravadoDNG);
		 this.colIGVDNG= new SimpleStringProperty(colIGVDNG);
		 this.colValorNG= new SimpleStringProperty(colValorNG);
		 this.colISC= new SimpleStringProperty(colISC);
		 this.colICBPER= new SimpleStringProperty(colICBPER);
		 this.colOtrosTrib= new SimpleStringProperty(colOtrosTrib);
		 this.colTotalCP= new SimpleStringProperty(colTotalCP);
		 // Like every other text column here, the value is kept exactly as passed; nothing
		 // converts, trims or validates it.
		 this.colMoneda = new SimpleStringProperty(colMoneda);
		 this.colTipoCambio = colTipoCambio;
		 this.colFecEmiDocModif= new SimpleStringProperty(colFecEmiDocModif);
		 this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
		 this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
		 this.colCODDAM= new SimpleStringProperty(colCODDAM);
		 this.colNroCP= new SimpleStringProperty(colNroCP);
		 this.colClasif= new SimpleStringProperty(colClasif);
		 this.colIDProyecto= new SimpleStringProperty(colIDProyecto);
		 this.colPorcPart= new SimpleStringProperty(colPorcPart);
		 this.colIMB= new SimpleStringProperty(colIMB);
		 this.colCAROrig= new SimpleStringProperty(colCAROrig);
		 this.colDetraccion= new SimpleStringProperty(colDetraccion);
		 this.colTipoNota= new SimpleStringProperty(colTipoNota);
		 this.colEstComp= new SimpleStringProperty(colEstComp);
		 this.colIncal= new SimpleStringProperty(colIncal);
		 this.colCARSUNAT= new SimpleStringProperty(colCARSUNAT);
		 // The 39 numbered values are wrapped in the same order as their parameters, so colCLU1
		 // takes constructor argument 42 and each following number takes the next argument.
		 this.colCLU1= new SimpleStringProperty(colCLU1);
		 this.colCLU2= new SimpleStringProperty(colCLU2);
		 this.colCLU3= new SimpleStringProperty(colCLU3);
		 this.colCLU4= new SimpleStringProperty(colCLU4);
		 this.colCLU5= new SimpleStringProperty(colCLU5);
		 this.colCLU6= new SimpleStringProperty(colCLU6);
		 this.colCLU7= new SimpleStringProperty(colCLU7);
		 this.colCLU8= new SimpleStringProperty(colCLU8);
		 this.colCLU9= new SimpleStringProperty(colCLU9	);
		 this.colCLU10= new SimpleStringProperty(colCLU10);
		 this.colCLU11= new SimpleStringProperty(colCLU11);
		 this.colCLU12= new SimpleStringProperty(colCLU12);
		 this.colCLU13= new SimpleStringProperty(colCLU13);
		 this.colCLU14= new SimpleStringProperty(colCLU14);
		 this.colCLU15= new SimpleStringProperty(colCLU15);
		 this.colCLU16= new SimpleStringProperty(colCLU16);
		 this.colCLU17= new SimpleStringProperty(colCLU17);
		 this.colCLU18= new SimpleStringProperty(colCLU18);
		 this.colCLU19= new SimpleStringProperty(colCLU19);
		 this.colCLU20= new SimpleStringProperty(colCLU20);
		 this.colCLU21= new SimpleStringProperty(colCLU21);
		 this.colCLU22= new SimpleStringProperty(colCLU22);
		 this.colCLU23= new SimpleStringProperty(colCLU23);
		 this.colCLU24= new SimpleStringProperty(colCLU24);
		 this.colCLU25= new SimpleStringProperty(colCLU25);
		 this.colCLU26= new SimpleStringProperty(colCLU26);
		 this.colCLU27= new SimpleStringProperty(colCLU27);
		 this.colCLU28= new SimpleStringProperty(colCLU28);
		 this.colCLU29= new SimpleStringProperty(colCLU29);
		 this.colCLU30= new SimpleStringProperty(colCLU30);
		 this.colCLU31= new SimpleStringProperty(colCLU31);
		 this.colCLU32= new SimpleStringProperty(colCLU32);
		 this.colCLU33= new SimpleStringProperty(colCLU33);
		 this.colCLU34= new SimpleStringProperty(colCLU34);
		 this.colCLU35= new SimpleStringProperty(colCLU35);
		 this.colCLU36= new SimpleStringProperty(colCLU36);
		 this.colCLU37= new SimpleStringProperty(colCLU37);
		 this.colCLU38= new SimpleStringProperty(colCLU38);
		 this.colCLU39= new SimpleStringProperty(colCLU39);
		 // indEdit is wrapped independently of the indEditable boolean assigned above; a value of
		 // "N" here does not change that boolean, nor the other way round.
		 this.indEdit= new SimpleStringProperty(indEdit);
		 this.colTipoCarga= new SimpleStringProperty(colTipoCarga);
		 this.colIndOrigen= new SimpleStringProperty(colIndOrigen);
	}

	/**
	 * Returns the current value, which reflects any set made through colIndOrigenProperty since
	 * construction.
	 */
	public String getColIndOrigen() {
		return colIndOrigen.get();
	}


	/**
	 * Returns the live property, not a copy; calling set("B") on it and then getColIndOrigen()
	 * gives "B".
	 */
	public StringProperty colIndOrigenProperty() {
		return colIndOrigen;
	}

	public String getColTipoCarga() {
		return colTipoCarga.get();
	}



	public StringProperty colTipoCargaProperty() {
		return colTipoCarga;
	}



	/**
	 * Returns the same CheckBox passed to the constructor, so its selected state is read from the
	 * control itself; this class keeps no separate record of it.
	 */
	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}



	/**
	 * Reads the plain field; there is no property form of this flag to observe or bind.
	 */
	public boolean isIndEditable() {
		return indEditable;
	}

	/**
	 * The only setter in the class; it changes the boolean but not indEdit, and no listener is
	 * notified.
	 */
	public void setIndEditable(boolean indEditable) {
		this.indEditable = indEditable;
	}

	/**
	 * Returns the Button instance given to the constructor, not a new one.
	 */
	public Button getbtnCasilla() {
		return btnCasilla;
	}

	/**
	 * Reads through the property on each call, so a value replaced by set on colFecEmisionProperty
	 * is seen here.
	 */
	public String getColFecEmision() {
		return colFecEmision.get();
	}

	/**
	 * Property accessors follow the JavaFX xxxProperty naming, which PropertyValueFactory tries
	 * first when given the name without the suffix.
	 */
	public StringProperty colFecEmisionProperty() {
		return colFecEmision;
	}

	public String getColFecVctoPago() {
		return colFecVctoPago.get();
	}

	public StringProperty colFecVctoPagoProperty() {
		return colFecVctoPago;
	}

	public String getColTipoCPDoc() {
		return colTipoCPDoc.get();
	}

	public StringProperty colTipoCPDocProperty() {
		return colTipoCPDoc;
	}

	/**
	 * Returns the control itself; read its text with getText on the Hyperlink, since this class
	 * keeps no separate string for it.
	 */
	public Hyperlink getColSerieCDP() {
		return colSerieCDP;
	}

	public String getColAnio() {
		return colAnio.get();
	}
	
	public StringProperty colAnioProperty() {
		return colAnio;
	}

	/**
	 * Like getColSerieCDP, returns the Hyperlink given at construction.
	 */
	public Hyperlink getColNroCPDocNroIni() {
		return colNroCPDocNroIni;
	}

	public String getColNroFinal() {
		return colNroFinal.get();
	}

	public StringProperty colNroFinalProperty() {
		return colNroFinal;
	}

	public String getColTipoDocIdentidad() {
		return colTipoDocIdentidad.get();
	}

	public StringProperty colTipoDocIdentidadProperty() {
		return colTipoDocIdentidad;
	}

	public String getColNroDocIdentidad() {
		return colNroDocIdentidad.get();
	}

	public StringProperty colNroDocIdentidadProperty() {
		return colNroDocIdentidad;
	}

	public String getColApeNomRazonSocial() {
		return colApeNomRazonSocial.get();
	}

	public StringProperty colApeNomRazonSocialProperty() {
		return colApeNomRazonSocial;
	}

	public String getColBIGravado() {
		return colBIGravado.get();
	}
	
	public StringProperty colBIGravadoProperty() {
		return colBIGravado;
	}

	public String getColIGVIPM() {
		return colIGVIPM.get();
	}
	
	public StringProperty colIGVIPMProperty() {
		return colIGVIPM;
	}

	public String getColBIGravadoDGNG() {
		return colBIGravadoDGNG.get();
	}
	
	public StringProperty colBIGravadoDGNGProperty() {
		return colBIGravadoDGNG;
	}

	public String getColIGVDGNG() {
		return colIGVDGNG.get();
	}
	
	public StringProperty colIGVDGNGProperty() {
		return colIGVDGNG;
	}

	public String getColBIGravadoDNG() {
		return colBIGravadoDNG.get();
	}
	
	public StringProperty colBIGravadoDNGProperty() {
		return colBIGravadoDNG;
	}

	public String getColIGVDNG() {
		return colIGVDNG.get();
	}
	
	public StringProperty colIGVDNGProperty() {
		return colIGVDNG;
	}

	public String getColValorNG() {
		return colValorNG.get();
	}
	
	public StringProperty colValorNGProperty() {
		return colValorNG;
	}

	public String getColISC() {
		return colISC.get();
	}
	
	public StringProperty colISCProperty() {
		return colISC;
	}
	
	public String getColICBPER() {
		return colICBPER.get();
	}
	
	public StringProperty colICBPERProperty() {
		return colICBPER;
	}

	public String getColOtrosTrib() {
		return colOtrosTrib.get();
	}
	
	public StringProperty colOtrosTribProperty() {
		return colOtrosTrib;
	}

	/**
	 * Returns the text as passed or later set; no total is computed from the other columns here.
	 */
	public String getColTotalCP() {
		return colTotalCP.get();
	}

	public StringProperty colTotalCPProperty() {
		return colTotalCP;
	}

	public String getColMoneda() {
		return colMoneda.get();
	}

	public StringProperty colMonedaProperty() {
		return colMoneda;
	}

	/**
	 * Returns the Hyperlink given at construction; unlike colMoneda, nothing here exposes its
	 * value as a property.
	 */
	public Hyperlink getColTipoCambio() {
		return colTipoCambio;
	}


	public String getColFecEmiDocModif() {
		return colFecEmiDocModif.get();
	}

	public StringProperty colFecEmiDocModifProperty() {
		return colFecEmiDocModif;
	}

	public String getColTipoCPModif() {
		return colTipoCPModif.get();
	}

	public StringProperty colTipoCPModifProperty() {
		return colTipoCPModif;
	}

	public String getColSerieCPModif() {
		return colSerieCPModif.get();
	}

	public StringProperty colSerieCPModifProperty() {
		return colSerieCPModif;
	}

	public String getColCODDAM() {
		return colCODDAM.get();
	}

	public StringProperty colCODDAMProperty() {
		return colCODDAM;
	}

	public String getColNroCP() {
		return colNroCP.get();
	}

	public StringProperty colNroCPProperty() {
		return colNroCP;
	}

	public String getColClasif() {
		return colClasif.get();
	}

	public StringProperty colClasifProperty() {
		return colClasif;
	}

	public String getColIDProyecto() {
		return colIDProyecto.get();
	}

	public StringProperty colIDProyectoProperty() {
		return colIDProyecto;
	}

	public String getColPorcPart() {
		return colPorcPart.get();
	}

	public StringProperty colPorcPartProperty() {
		return colPorcPart;
	}

	public String getColIMB() {
		return colIMB.get();
	}

	public StringProperty colIMBProperty() {
		return colIMB;
	}

	public String getColCAROrig() {
		return colCAROrig.get();
	}

	public StringProperty colCAROrigProperty() {
		return colCAROrig;
	}

	public String getColDetraccion() {
		return colDetraccion.get();
	}

	public StringProperty colDetraccionProperty() {
		return colDetraccion;
	}

	public String getColTipoNota() {
		return colTipoNota.get();
	}

	public StringProperty colTipoNotaProperty() {
		return colTipoNota;
	}

	public String getColEstComp() {
		return colEstComp.get();
	}

	public StringProperty colEstCompProperty() {
		return colEstComp;
	}

	public String getColIncal() {
		return colIncal.get();
	}

	public StringProperty colIncalProperty() {
		return colIncal;
	}

	public String getColCARSUNAT() {
		return colCARSUNAT.get();
	}

	public StringProperty colCARSUNATProperty() {
		return colCARSUNAT;
	}

	/**
	 * The numbered getters begin with getcol in lower case; each returns the current value of its
	 * property, or null if null was passed and never replaced.
	 */
	public String getcolCLU1() {
		return colCLU1.get();
	}
	
	public String getcolCLU2() {
		return colCLU2.get();
	}
	
	public String getcolCLU3() {
		return colCLU3.get();
	}

	public String getcolCLU4() {
		return colCLU4.get();
	}

	public String getcolCLU5() {
		return colCLU5.get();
	}

	public String getcolCLU6() {
		return colCLU6.get();
	}

	public String getcolCLU7() {
		return colCLU7.get();
	}

	public String getcolCLU8() {
		return colCLU8.get();
	}

	public String getcolCLU9() {
		return colCLU9.get();
	}

	public String getcolCLU10() {
		return colCLU10.get();
	}

	public String getcolCLU11() {
		return colCLU11.get();
	}

	public String getcolCLU12() {
		return colCLU12.get();
	}

	public String getcolCLU13() {
		return colCLU13.get();
	}

	public String getcolCLU14() {
		return colCLU14.get();
	}

	public String getcolCLU15() {
		return colCLU15.get();
	}

	public String getcolCLU16() {
		return colCLU16.get();
	}

	public String getcolCLU17() {
		return colCLU17.get();
	}

	public String getcolCLU18() {
		return colCLU18.get();
	}

	public String getcolCLU19() {
		return colCLU19.get();
	}

	public String getcolCLU20() {
		return colCLU20.get();
	}

	public String getcolCLU21() {
		return colCLU21.get();
	}

	public String getcolCLU22() {
		return colCLU22.get();
	}

	public String getcolCLU23() {
		return colCLU23.get();
	}

	public String getcolCLU24() {
		return colCLU24.get();
	}

	public String getcolCLU25() {
		return colCLU25.get();
	}

	public String getcolCLU26() {
		return colCLU26.get();
	}

	public String getcolCLU27() {
		return colCLU27.get();
	}

	public String getcolCLU28() {
		return colCLU28.get();
	}

	public String getcolCLU29() {
		return colCLU29.get();
	}

	public String getcolCLU30() {
		return colCLU30.get();
	}

	public String getcolCLU31() {
		return colCLU31.get();
	}

	public String getcolCLU32() {
		return colCLU32.get();
	}

	public String getcolCLU33() {
		return colCLU33.get();
	}

	public String getcolCLU34() {
		return colCLU34.get();
	}

	public String getcolCLU35() {
		return colCLU35.get();
	}

	public String getcolCLU36() {
		return colCLU36.get();
	}

	public String getcolCLU37() {
		return colCLU37.get();
	}

	public String getcolCLU38() {
		return colCLU38.get();
	}

	public String getcolCLU39() {
		return colCLU39.get();
	}

	/**
	 * Numbered property accessors follow all the numbered getters; each returns the same instance
	 * on every call, so bindings on it follow later changes.
	 */
	public StringProperty colCLU1Property() {
		return colCLU1;
	}
	
	public StringProperty colCLU2Property() {
		return colCLU2;
	}
	
	public StringProperty colCLU3Property() {
		return colCLU3;
	}
	
	public StringProperty colCLU4Property() {
		return colCLU4;
	}
	
	public StringProperty colCLU5Property() {
		return colCLU5;
	}
	
	public StringProperty colCLU6Property() {
		return colCLU6;
	}
	
	public StringProperty colCLU7Property() {
		return colCLU7;
	}
	
	public StringProperty colCLU8Property() {
		return colCLU8;
	}
	
	public StringProperty colCLU9Property() {
		return colCLU9;
	}
	
	public StringProperty colCLU10Property() {
		return colCLU10;
	}
	
	public StringProperty colCLU11Property() {
		return colCLU11;
	}
	
	public StringProperty colCLU12Property() {
		return colCLU12;
	}
	
	public StringProperty colCLU13Property() {
		return colCLU13;
	}
	
	public StringProperty colCLU14Property() {
		return colCLU14;
	}
	
	public StringProperty colCLU15Property() {
		return colCLU15;
	}
	
	public StringProperty colCLU16Property() {
		return colCLU16;
	}
	
	public StringProperty colCLU17Property() {
		return colCLU17;
	}
	
	public StringProperty colCLU18Property() {
		return colCLU18;
	}
	
	public StringProperty colCLU19Property() {
		return colCLU19;
	}
	
	public StringProperty colCLU20Property() {
		return colCLU20;
	}
	
	public StringProperty colCLU21Property() {
		return colCLU21;
	}
	
	public StringProperty colCLU22Property() {
		return colCLU22;
	}
	
	public StringProperty colCLU23Property() {
		return colCLU23;
	}
	
	public StringProperty colCLU24Property() {
		return colCLU24;
	}
	
	public StringProperty colCLU25Property() {
		return colCLU25;
	}
	
	public StringProperty colCLU26Property() {
		return colCLU26;
	}
	
	public StringProperty colCLU27Property() {
		return colCLU27;
	}
	
	public StringProperty colCLU28Property() {
		return colCLU28;
	}
	
	public StringProperty colCLU29Property() {
		return colCLU29;
	}
	
	public StringProperty colCLU30Property() {
		return colCLU30;
	}
	
	public StringProperty colCLU31Property() {
		return colCLU31;
	}
	
	public StringProperty colCLU32Property() {
		return colCLU32;
	}
	
	public StringProperty colCLU33Property() {
		return colCLU33;
	}
	
	public StringProperty colCLU34Property() {
		return colCLU34;
	}
	
	public StringProperty colCLU35Property() {
		return colCLU35;
	}
	
	public StringProperty colCLU36Property() {
		return colCLU36;
	}
	
	public StringProperty colCLU37Property() {
		return colCLU37;
	}
	
	public StringProperty colCLU38Property() {
		return colCLU38;
	}
	
	public StringProperty colCLU39Property() {
		return colCLU39;
	}

	/**
	 * Returns the text flag's value, which can disagree with isIndEditable because the two are
	 * stored and changed separately.
	 */
	public String getIndEdit() {
		return indEdit.get();
	}


	/**
	 * Returns the live indEdit property; its name carries a get prefix, unlike the other property
	 * accessors in this class.
	 */
	public StringProperty getIndEditProperty() {
		return indEdit;
	}
}
