/*
 * Represents one row of a JavaFX table as a set of observable string cells, plus a CheckBox, a
 * Button and a Hyperlink that the caller supplies. The constructor takes every value by position
 * and wraps each string in a new SimpleStringProperty, while the three controls are stored as
 * given. After construction the row exposes two kinds of accessor. Each getX method returns the
 * cell's current string. Each xProperty method returns the live property object, so listeners or
 * bindings see later changes. Nothing in the class computes or validates data; it only holds what
 * it was built with and what is later set through the returned properties.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;

/**
 * Every field except indEditable is final, so a row keeps the same property objects and controls
 * for its whole life. Cell contents can still change, but only by calling set on a property
 * returned from an xProperty method. Code that holds a property reference therefore stays attached
 * to this row's cell even after edits.
 */
public class PropuestaExcluidosProperty {
	/**
	 * Holds the exact CheckBox instance passed to the constructor; the row never creates one. Its
	 * selected state and listeners belong to whoever built it, and changes made there are visible
	 * through getCheckCasilla.
	 */
	private final CheckBox checkCasilla;
	/**
	 * This is a plain boolean, not a property, so setIndEditable notifies no listener or binding.
	 * It is also independent of the indEdit string property further down, and this class keeps no
	 * rule tying the two together.
	 */
	private boolean indEditable;
	/**
	 * Stored by reference like checkCasilla; any handler wiring happens outside this class.
	 */
	private final Button btnCasilla;
	/**
	 * Each string cell is held as a StringProperty created once in the constructor. The field
	 * cannot be reassigned, but its value can be replaced through the property, so
	 * getColFecEmision returns whatever was last set rather than the constructor argument.
	 */
	private final StringProperty colFecEmision;
	private final StringProperty  colFecVctoPago;
	private final StringProperty colTipoCPDoc;
	private final StringProperty colSerieCDP;
	private final StringProperty colAnio;
	private final StringProperty colNroCPDocNroIni;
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
	 * Unlike its neighbours this cell is a Hyperlink control, not a StringProperty. It has a
	 * getter but no property accessor, so its text can only be read or changed through the control
	 * itself.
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
	 * This string-valued flag is separate from the boolean indEditable. The constructor fills the
	 * two from different arguments, and updating one leaves the other unchanged.
	 */
	private final StringProperty indEdit;
	
	/**
	 * This field and colIndOrigen follow the same pattern as the fields above: final
	 * StringProperty fields with a getter and a property accessor each.
	 */
	private final StringProperty colCodTipoCarga;
	private final StringProperty colIndOrigen;
	/**
	 * colCLU1 through colCLU39 form a numbered run of thirty-nine string cells. Each has a
	 * getcolCLUn getter and a colCLUnProperty accessor, and each is filled from the constructor
	 * argument with the same number.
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
	 * Arguments are matched purely by position, and almost all of them are Strings. Swapping two
	 * values therefore still compiles and silently fills the wrong cell; for example, passing the
	 * series before the year puts the series text into colAnio. A null string is accepted and
	 * stored as the property's value, so the matching getter returns null. A null control is
	 * stored as-is, and only code that later uses the control would be affected.
	 */
	public PropuestaExcluidosProperty(CheckBox checkCasilla, boolean indEditable,Button btnCasilla, String colFecEmision, String colFecVctoPago, String colTipoCPDoc,
			String colSerieCDP, String colAnio, String colNroCPDocNroIni, String colNroFinal,
			String colTipoDocIdentidad, String colNroDocIdentidad, String colApeNomRazonSocial, String colBIGravado,
			String colIGVIPM, String colBIGravadoDGNG, String colIGVDGNG, String colBIGravadoDNG, String colIGVDNG,
			String colValorNG, String colISC, String colICBPER, String colOtrosTrib, String colTotalCP,
			String colMoneda, Hyperlink colTipoCambio, String colFecEmiDocModif, String colTipoCPModif,
			String colSerieCPModif, String colCODDAM, String colNroCP, String colClasif, String colIDProyecto,
			String colPorcPart, String colIMB, String colCAROrig, String colDetraccion, String colTipoNota,
			String colEstComp, String colIncal, String colCARSUNAT, String indEdit, String colCodTipoCarga,String colIndOrigen,
			String colCLU1,String colCLU2,String colCLU3,String colCLU4,String colCLU5,String colCLU6,String colCLU7,String colCLU8,String colCLU9,String colCLU10,
			String colCLU11,String colCLU12,String colCLU13,String colCLU14,String colCLU15,String colCLU16,String colCLU17,String colCLU18,String colCLU19,String colCLU20,
			String colCLU21,String colCLU22,String colCLU23,String colCLU24,String colCLU25,String colCLU26,String colCLU27,String colCLU28,String colCLU29,String colCLU30,
			String colCLU31,String colCLU32,String colCLU33,String colCLU34,String colCLU35,String colCLU36,String colCLU37,String colCLU38,String colCLU39) {
		// This is the implicit Object constructor and has no effect on state.
		super();
		this.checkCasilla = checkCasilla;
		this.indEditable = indEditable;
		this.btnCasilla = btnCasilla;
		// Each SimpleStringProperty here is created with only an initial value and no bean or
		// name. The row's identity therefore is not recorded in the property, and listeners
		// receive only the property and its values.
		this.colFecEmision = new SimpleStringProperty(colFecEmision);
		this.colFecVctoPago = new SimpleStringProperty(colFecVctoPago);
		this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
		this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
		this.colAnio = new SimpleStringProperty(colAnio);
		this.colNroCPDocNroIni = new SimpleStringProperty(colNroCPDocNroIni);
		this.colNroFinal = new SimpleStringProperty(colNroFinal);
		this.colTipoDocIdentidad = new SimpleStringProperty(colTipoDocIdentidad);
		this.colNroDocIdentidad = new SimpleStringProperty(colNroDocIdentidad);
		this.colApeNomRazonSocial = new SimpleStringProperty(colApeNomRazonSocial);
		this.colBIGravado = new SimpleStringProperty(colBIGravado);
		this.colIGVIPM = new SimpleStringProperty(colIGVIPM);
		this.colBIGravadoDGNG = new SimpleStringProperty(colBIGravadoDGNG);
		this.colIGVDGNG = new SimpleStringProperty(colIGVDGNG);
		this.colBIGravadoDNG = new SimpleStringProperty(colBIGravadoDNG);
		this.colIGVDNG = new SimpleStringProperty(colIGVDNG);
		this.colValorNG = new SimpleStringProperty(colValorNG);
		this.colISC = new SimpleStringProperty(colISC);
		this.colICBPER = new SimpleStringProperty(colICBPER);
		this.colOtrosTrib = new SimpleStringProperty(colOtrosTrib);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colMoneda = new SimpleStringProperty(colMoneda);
		// The Hyperlink is kept as the same instance the caller passed in, not copied into a
		// property. Its text and click handling stay under the caller's control.
		this.colTipoCambio = colTipoCambio;
		this.colFecEmiDocModif = new SimpleStringProperty(colFecEmiDocModif);
		this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
		this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
		this.colCODDAM = new SimpleStringProperty(colCODDAM);
		this.colNroCP = new SimpleStringProperty(colNroCP);
		this.colClasif = new SimpleStringProperty(colClasif);
		this.colIDProyecto = new SimpleStringProperty(colIDProyecto);
		this.colPorcPart = new SimpleStringProperty(colPorcPart);
		this.colIMB = new SimpleStringProperty(colIMB);
		this.colCAROrig = new SimpleStringProperty(colCAROrig);
		this.colDetraccion = new SimpleStringProperty(colDetraccion);
		this.colTipoNota = new SimpleStringProperty(colTipoNota);
		this.colEstComp = new SimpleStringProperty(colEstComp);
		this.colIncal = new SimpleStringProperty(colIncal);
		this.colCARSUNAT = new SimpleStringProperty(colCARSUNAT);
		// This wraps the indEdit string argument independently of the indEditable boolean that was
		// stored earlier from a separate argument.
		this.indEdit = new SimpleStringProperty(indEdit);
		
		// The two fields that follow the indEdit group get the arguments that come directly after
		// indEdit in the parameter list.
		this.colCodTipoCarga = new SimpleStringProperty(colCodTipoCarga);
		this.colIndOrigen = new SimpleStringProperty(colIndOrigen);
		// The numbered cells are filled in order, with argument colCLUn going into field colCLUn
		// for n from 1 to 39. Keep this mapping in step with the parameter list if a cell is added
		// or removed.
		this.colCLU1 = new SimpleStringProperty(colCLU1);
		this.colCLU2 = new SimpleStringProperty(colCLU2);
		this.colCLU3 = new SimpleStringProperty(colCLU3);
		this.colCLU4 = new SimpleStringProperty(colCLU4);
		this.colCLU5 = new SimpleStringProperty(colCLU5);
		this.colCLU6 = new SimpleStringProperty(colCLU6);
		this.colCLU7 = new SimpleStringProperty(colCLU7);
		this.colCLU8 = new SimpleStringProperty(colCLU8);
		this.colCLU9 = new SimpleStringProperty(colCLU9);
		this.colCLU10 = new SimpleStringProperty(colCLU10);
		this.colCLU11 = new SimpleStringProperty(colCLU11);
		this.colCLU12 = new SimpleStringProperty(colCLU12);
		this.colCLU13 = new SimpleStringProperty(colCLU13);
		this.colCLU14 = new SimpleStringProperty(colCLU14);
		this.colCLU15 = new SimpleStringProperty(colCLU15);
		this.colCLU16 = new SimpleStringProperty(colCLU16);
		this.colCLU17 = new SimpleStringProperty(colCLU17);
		this.colCLU18 = new SimpleStringProperty(colCLU18);
		this.colCLU19 = new SimpleStringProperty(colCLU19);
		this.colCLU20 = new SimpleStringProperty(colCLU20);
		this.colCLU21 = new SimpleStringProperty(colCLU21);
		this.colCLU22 = new SimpleStringProperty(colCLU22);
		this.colCLU23 = new SimpleStringProperty(colCLU23);
		this.colCLU24 = new SimpleStringProperty(colCLU24);
		this.colCLU25 = new SimpleStringProperty(colCLU25);
		this.colCLU26 = new SimpleStringProperty(colCLU26);
		this.colCLU27 = new SimpleStringProperty(colCLU27);
		this.colCLU28 = new SimpleStringProperty(colCLU28);
		this.colCLU29 = new SimpleStringProperty(colCLU29);
		this.colCLU30 = new SimpleStringProperty(colCLU30);
		this.colCLU31 = new SimpleStringProperty(colCLU31);
		this.colCLU32 = new SimpleStringProperty(colCLU32);
		this.colCLU33 = new SimpleStringProperty(colCLU33);
		this.colCLU34 = new SimpleStringProperty(colCLU34);
		this.colCLU35 = new SimpleStringProperty(colCLU35);
		this.colCLU36 = new SimpleStringProperty(colCLU36);
		this.colCLU37 = new SimpleStringProperty(colCLU37);
		this.colCLU38 = new SimpleStringProperty(colCLU38);
		// This is the last positional argument. Any caller building a row must supply all
		// thirty-nine numbered values even when they are unused.
		this.colCLU39 = new SimpleStringProperty(colCLU39);
				
	}
	/**
	 * Returns the shared CheckBox instance, not a copy. Toggling it through the returned reference
	 * changes the same control held by the row.
	 */
	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}
	/**
	 * Reports the boolean flag as last stored by the constructor or by setIndEditable.
	 */
	public boolean isIndEditable() {
		return indEditable;
	}
	/**
	 * Overwrites the plain flag immediately, with no event. Anything that decides editability from
	 * this value must read it again after the change.
	 */
	public void setIndEditable(boolean indEditable) {
		this.indEditable = indEditable;
	}
	/**
	 * The lowercase b in the name breaks the usual bean getter spelling. Code that locates getters
	 * by JavaBean naming would look for getBtnCasilla rather than this method.
	 */
	public Button getbtnCasilla() {
		return btnCasilla;
	}
	/**
	 * Each getter in the pairs below returns a snapshot of the current string. A later set on the
	 * property does not alter a String already returned, so callers that need to track changes
	 * should listen on the matching property instead.
	 */
	public String getColFecEmision() {
		return colFecEmision.get();
	}
	/**
	 * Returns the live property object, not a copy. Setting a value on it changes what
	 * getColFecEmision returns, and it notifies every listener attached to it.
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
	public String getColSerieCDP() {
		return colSerieCDP.get();
	}
	public StringProperty colSerieCDPProperty() {
		return colSerieCDP;
	}
	public String getColAnio() {
		return colAnio.get();
	}
	public StringProperty colAnioProperty() {
		return colAnio;
	}
	public String getColNroCPDocNroIni() {
		return colNroCPDocNroIni.get();
	}
	public StringProperty colNroCPDocNroIniProperty() {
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
	/**
	 * These pairs follow the same getter and property shape as above, one pair per string cell, in
	 * the same order as the fields.
	 */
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
	public String getColTotalCP() {
		return colTotalCP.get();
	}
	public StringProperty colTotalCPProperty() {
		return colTotalCP;
	}
	/**
	 * Reads the currency cell as stored. No parsing or checking is done here, and the other
	 * monetary cells are held only as strings.
	 */
	public String getColMoneda() {
		return colMoneda.get();
	}
	public StringProperty colMonedaProperty() {
		return colMoneda;
	}
	/**
	 * Returns the Hyperlink control itself. There is no string getter for this cell, so its text
	 * is read from the control.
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
	/**
	 * Despite the name this value is held only as a string. Any numeric meaning is left to the
	 * caller, and nothing is parsed or range-checked here.
	 */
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
	 * Returns the current value of the string flag, not the boolean returned by isIndEditable.
	 */
	public String getIndEdit() {
		return indEdit.get();
	}
	/**
	 * Unlike the other accessors, this returns the property through a method named with a get
	 * prefix and a Property suffix. Lookups that expect the indEditProperty spelling will not find
	 * it.
	 */
	public StringProperty getIndEditProperty() {
		return indEdit;
	}
	
	
	/**
	 * Same getter and property pair shape as the other string cells.
	 */
	public String getColCodTipoCarga() {
		return colCodTipoCarga.get();
	}
	public StringProperty colCodTipoCargaProperty() {
		return colCodTipoCarga;
	}
	
	/**
	 * Same shape as colCodTipoCarga; both were filled from the arguments that follow indEdit.
	 */
	public String getColIndOrigen() {
		return colIndOrigen.get();
	}
	public StringProperty colIndOrigenProperty() {
		return colIndOrigen;
	}
	
	/**
	 * The numbered getters begin with a lowercase c after get, so getcolCLU1 rather than
	 * getColCLU1. Each one returns the current value of the cell with the same number.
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
	
	/**
	 * Like the rest of this run, it only reads the current value, and it returns null if null was
	 * passed or set.
	 */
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
	
	/**
	 * This is the last numbered getter. The property accessors for the same thirty-nine cells
	 * follow in one separate block.
	 */
	public String getcolCLU39() {
		return colCLU39.get();
	}
	
	/**
	 * Each colCLUnProperty method returns the live property for cell n. Values set through it are
	 * what the matching getcolCLUn returns afterwards.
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
	/**
	 * The same pattern continues for the numbered cells; nothing in this class treats any of them
	 * differently from the others.
	 */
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
	/**
	 * This is the last accessor in the class. Adding a fortieth numbered cell would need a field,
	 * a constructor parameter and assignment, a getter and a property method, all kept in the same
	 * numbered order.
	 */
	public StringProperty colCLU39Property() {
		return colCLU39;
	}
}
