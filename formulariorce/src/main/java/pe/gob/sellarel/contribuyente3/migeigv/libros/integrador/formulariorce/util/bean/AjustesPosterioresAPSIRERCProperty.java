/*
 * Holds one row of the adjustments table as a JavaFX row model. The constructor takes every value
 * as a plain String and wraps each in its own SimpleStringProperty, next to a selection CheckBox
 * and a mutable edit/delete flag. Callers build one instance per record, hand it to the table, and
 * then read values back either as plain strings through the get methods or as observable property
 * objects through the property accessors. Because the property fields are final, the objects a
 * column or listener attaches to stay the same for the life of the row; only their contents
 * change, through set on the returned property. The class does no validation, parsing or
 * conversion, so nulls, empty strings and unformatted amounts pass straight through to whatever
 * displays them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

/**
 * Clase que contiene el modelo para trasladar los datos a la tabla de la interfaz de usuario de ajustes posteriores.
 */
public class AjustesPosterioresAPSIRERCProperty {
	/**
	 * The selection control for this row, kept as the control itself rather than as a boolean, so
	 * the checked state lives in the CheckBox and is read from it with isSelected. A JavaFX Node
	 * can have only one parent in the scene graph, so each row needs its own CheckBox instance;
	 * sharing one between rows would make it appear in only one cell.
	 */
	private final CheckBox colSeleccionar;
	/**
	 * The only plain, non-final field. Unlike the StringProperty fields it is not observable, so
	 * changing it through setEditarEliminar notifies no listener, and a cell that already rendered
	 * from it keeps its old look until it is redrawn.
	 */
	private boolean isEditarEliminar; 
	/**
	 * The col fields mirror the visible columns one to one. Each holds its own property object,
	 * created once in the constructor and never replaced, so anything bound to it keeps working
	 * for as long as the row exists.
	 */
	private final StringProperty colFecEmision;
	private final StringProperty colFecVctoPago;
	private final StringProperty colTipoCPDoc;
	private final StringProperty colSerieCDP;
	private final StringProperty colAnio;
	private final StringProperty colNroIni;
	private final StringProperty colNroFinal;
	private final StringProperty colTipoDocIdentidad;
	private final StringProperty colNroDocIdentidad;
	private final StringProperty colApeNomRazonSocial;
	/**
	 * Amounts such as tax bases, taxes, totals, percentages and exchange rates are stored as text
	 * like every other column. Nothing here parses them, so a value such as "1500.00" is shown
	 * exactly as the caller formatted it, and any arithmetic on them has to convert the string
	 * first.
	 */
	private final StringProperty colBIGravadoDG;
	private final StringProperty colIgvIpmDG;
	private final StringProperty colBIGravadoDGNG;
	private final StringProperty colIgvIpmDGNG;
	private final StringProperty colBIGravadoDNG;
	private final StringProperty colIgvIpmDNG;
	private final StringProperty colValorAdqNG;
	private final StringProperty colISC;
	private final StringProperty colICBPER;
	private final StringProperty colOtrosTrib;
	private final StringProperty colTotalCP;
	private final StringProperty colMoneda;
	private final StringProperty colTipoCambio;
	private final StringProperty colFecEmisionDocModif;
	private final StringProperty colTipoCPModif;
	private final StringProperty colSerieCPModif;
	private final StringProperty colCodDAMDSI;
	private final StringProperty colNroCPModif;
	private final StringProperty colClasifBssSss;
	private final StringProperty colIDProyOperadParticipes;
	private final StringProperty colPorcPart;
	private final StringProperty colIMB;
	private final StringProperty colCAROrigIndEoI;
	private final StringProperty colDetraccion;
	private final StringProperty colTipoNota;
	private final StringProperty colEstComp;
	private final StringProperty colIncal;
	private final StringProperty colCARSUNAT;
	private final StringProperty colCodTipoCarga;
	/**
	 * The numbered free fields, from 1 to 39, each wrap one constructor argument of the same
	 * number. They hold text with no meaning imposed by this class.
	 */
	private final StringProperty desCampoLibre1;
	private final StringProperty desCampoLibre2;
	private final StringProperty desCampoLibre3;
	private final StringProperty desCampoLibre4;
	private final StringProperty desCampoLibre5;	
	private final StringProperty desCampoLibre6;
	private final StringProperty desCampoLibre7;
	private final StringProperty desCampoLibre8;	
	private final StringProperty desCampoLibre9;
	private final StringProperty desCampoLibre10;	
	private final StringProperty desCampoLibre11;
	private final StringProperty desCampoLibre12;
	private final StringProperty desCampoLibre13;
	private final StringProperty desCampoLibre14;
	private final StringProperty desCampoLibre15;
	private final StringProperty desCampoLibre16;
	private final StringProperty desCampoLibre17;
	private final StringProperty desCampoLibre18;
	private final StringProperty desCampoLibre19;
	private final StringProperty desCampoLibre20;	
	private final StringProperty desCampoLibre21;
	private final StringProperty desCampoLibre22;
	private final StringProperty desCampoLibre23;
	private final StringProperty desCampoLibre24;
	private final StringProperty desCampoLibre25;
	private final StringProperty desCampoLibre26;
	private final StringProperty desCampoLibre27;
	private final StringProperty desCampoLibre28;
	private final StringProperty desCampoLibre29;
	private final StringProperty desCampoLibre30;
	private final StringProperty desCampoLibre31;
	private final StringProperty desCampoLibre32;
	private final StringProperty desCampoLibre33;
	private final StringProperty desCampoLibre34;
	private final StringProperty desCampoLibre35;
	private final StringProperty desCampoLibre36;
	private final StringProperty desCampoLibre37;
	private final StringProperty desCampoLibre38;
	private final StringProperty desCampoLibre39;
	/**
	 * Row-level indicators and keys sit after the free fields. The constructor stores them without
	 * interpreting them; indEditable, codAjustePosterior, id and indEnviadoAjuste are only read
	 * back through their getters and property accessors.
	 */
	private final StringProperty indEditable;
	private final StringProperty codAjustePosterior;
	private final StringProperty indEnviadoAjuste;
	/**
	 * Declared before indEnviadoAjuste here, but the constructor receives id before
	 * indEnviadoAjuste as well. The declaration order of the fields has no effect on which
	 * argument lands where, since only the parameter names matter.
	 */
	private final StringProperty id;
	
	 

	/**
	 * Takes 83 arguments purely by position: the CheckBox, the edit/delete flag, then 81 strings.
	 * Many neighbouring parameters share the String type, so swapping two arguments at a call site
	 * compiles without complaint and silently puts a value in the wrong column. For example,
	 * passing the emission date and the payment due date in reverse order shows each date under
	 * the other's heading. The last four are indEditable, codAjustePosterior, id and
	 * indEnviadoAjuste, in that order.
	 */
	public AjustesPosterioresAPSIRERCProperty(CheckBox fxID_colSeleccionar,
			boolean fxID_isEditarEliminar,
			String colFecEmision,
			String colFecVctoPago,
			String colTipoCPDoc,
			String colSerieCDP,
			String colAnio,
			String colNroIni, 
			String colNroFinal, 
			String colTipoDocIdentidad,
			String colNroDocIdentidad,
			String colApeNomRazonSocial,
			String colBIGravadoDG,
			String colIgvIpmDG,
			String colBIGravadoDGNG,
			String colIgvIpmDGNG,
			String colBIGravadoDNG,
			String colIgvIpmDNG,
			String colValorAdqNG,
			String colISC,
			String colICBPER,
			String colOtrosTrib,
			String colTotalCP,
			String colMoneda,
			String colTipoCambio,
			String colFecEmisionDocModif,
			String colTipoCPModif,
			String colSerieCPModif,
			String colCodDAMDSI,
			String colNroCPModif,
		    String colClasifBssSss,
			String colIDProyOperadParticipes,
			String colPorcPart,
			String colIMB,
			String colCAROrigIndEoI,
			String colDetraccion,
			String colTipoNota,
			String colEstComp,
			String colIncal,
			String colCARSUNAT,
			String colCodTipoCarga,
			String desCampoLibre1,
			String desCampoLibre2,
			String desCampoLibre3,
			String desCampoLibre4,
			String desCampoLibre5,
			String desCampoLibre6,
			String desCampoLibre7,
			String desCampoLibre8,
			String desCampoLibre9,
			String desCampoLibre10,
			String desCampoLibre11,
			String desCampoLibre12,
			String desCampoLibre13,
			String desCampoLibre14,
			String desCampoLibre15,
			String desCampoLibre16,
			String desCampoLibre17,
			String desCampoLibre18,
			String desCampoLibre19,
			String desCampoLibre20,			
			String desCampoLibre21,
			String desCampoLibre22,
			String desCampoLibre23,
			String desCampoLibre24,
			String desCampoLibre25,
			String desCampoLibre26,
			String desCampoLibre27,
			String desCampoLibre28,
			String desCampoLibre29,
			String desCampoLibre30,
			String desCampoLibre31,
			String desCampoLibre32,
			String desCampoLibre33,
			String desCampoLibre34,
			String desCampoLibre35,
			String desCampoLibre36,
			String desCampoLibre37,
			String desCampoLibre38,
			String desCampoLibre39,
			String indEditable,	
			String codAjustePosterior,
			String id,
			String indEnviadoAjuste) {
		// Stores the caller's CheckBox instance itself, not a copy. Any change the caller later
		// makes to that control, such as checking it or wiring an action, is seen through
		// getColSeleccionar.
		this.colSeleccionar = fxID_colSeleccionar;
		// Copies the flag as given. No property is created for it, so it cannot be bound the way
		// the string columns can.
		this.isEditarEliminar = fxID_isEditarEliminar;		
		// From here on, each string argument becomes a new SimpleStringProperty holding that
		// value. A null argument is accepted and simply makes get return null, so getters in this
		// class can return null when the caller passed null.
		this.colFecEmision = new SimpleStringProperty(colFecEmision);
		this.colFecVctoPago = new SimpleStringProperty(colFecVctoPago);
		this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
		this.colSerieCDP = new SimpleStringProperty(colSerieCDP);
		this.colAnio = new SimpleStringProperty(colAnio);
		this.colNroIni = new SimpleStringProperty(colNroIni);
		this.colNroFinal = new SimpleStringProperty(colNroFinal);
		this.colTipoDocIdentidad = new SimpleStringProperty(colTipoDocIdentidad);
		this.colNroDocIdentidad = new SimpleStringProperty(colNroDocIdentidad);
		this.colApeNomRazonSocial = new SimpleStringProperty(colApeNomRazonSocial);
		this.colBIGravadoDG = new SimpleStringProperty(colBIGravadoDG);
		this.colIgvIpmDG = new SimpleStringProperty(colIgvIpmDG);
		this.colBIGravadoDGNG = new SimpleStringProperty(colBIGravadoDGNG);
		this.colIgvIpmDGNG = new SimpleStringProperty(colIgvIpmDGNG);
		this.colBIGravadoDNG = new SimpleStringProperty(colBIGravadoDNG);
		this.colIgvIpmDNG = new SimpleStringProperty(colIgvIpmDNG);
		this.colValorAdqNG = new SimpleStringProperty(colValorAdqNG);
		this.colISC = new SimpleStringProperty(colISC);
		this.colICBPER = new SimpleStringProperty(colICBPER);
		this.colOtrosTrib = new SimpleStringProperty(colOtrosTrib);
		this.colTotalCP = new SimpleStringProperty(colTotalCP);
		this.colMoneda = new SimpleStringProperty(colMoneda);
		this.colTipoCambio = new SimpleStringProperty(colTipoCambio);
		this.colFecEmisionDocModif = new SimpleStringProperty(colFecEmisionDocModif);
		this.colTipoCPModif = new SimpleStringProperty(colTipoCPModif);
		this.colSerieCPModif = new SimpleStringProperty(colSerieCPModif);
		this.colCodDAMDSI = new SimpleStringProperty(colCodDAMDSI);		
		this.colNroCPModif = new SimpleStringProperty(colNroCPModif);
		this.colClasifBssSss = new SimpleStringProperty(colClasifBssSss);
		this.colIDProyOperadParticipes = new SimpleStringProperty(colIDProyOperadParticipes);
		this.colPorcPart = new SimpleStringProperty(colPorcPart);
		this.colIMB = new SimpleStringProperty(colIMB);
		this.colCAROrigIndEoI = new SimpleStringProperty(colCAROrigIndEoI);
		this.colDetraccion = new SimpleStringProperty(colDetraccion);
		this.colTipoNota = new SimpleStringProperty(colTipoNota);
		this.colEstComp = new SimpleStringProperty(colEstComp);
		this.colIncal = new SimpleStringProperty(colIncal);
		this.colCARSUNAT = new SimpleStringProperty(colCARSUNAT);
		this.colCodTipoCarga = new SimpleStringProperty(colCodTipoCarga);
		// The numbering of each desCampoLibre field matches the parameter with the same number.
		// For example, argument desCampoLibre7 ends up in field desCampoLibre7, which
		// getdesCampoLibre7 returns.
		this.desCampoLibre1 = new SimpleStringProperty(desCampoLibre1);
		this.desCampoLibre2 = new SimpleStringProperty(desCampoLibre2);
		this.desCampoLibre3 = new SimpleStringProperty(desCampoLibre3);
		this.desCampoLibre4 = new SimpleStringProperty(desCampoLibre4);
		this.desCampoLibre5 = new SimpleStringProperty(desCampoLibre5);
		this.desCampoLibre6 = new SimpleStringProperty(desCampoLibre6);
		this.desCampoLibre7 = new SimpleStringProperty(desCampoLibre7);
		this.desCampoLibre8 = new SimpleStringProperty(desCampoLibre8);
		this.desCampoLibre9 = new SimpleStringProperty(desCampoLibre9);
		this.desCampoLibre10 = new SimpleStringProperty(desCampoLibre10);
		this.desCampoLibre11 = new SimpleStringProperty(desCampoLibre11);
		this.desCampoLibre12 = new SimpleStringProperty(desCampoLibre12);
		this.desCampoLibre13 = new SimpleStringProperty(desCampoLibre13);
		this.desCampoLibre14 = new SimpleStringProperty(desCampoLibre14);
		this.desCampoLibre15 = new SimpleStringProperty(desCampoLibre15);
		this.desCampoLibre16 = new SimpleStringProperty(desCampoLibre16);
		this.desCampoLibre17 = new SimpleStringProperty(desCampoLibre17);
		this.desCampoLibre18 = new SimpleStringProperty(desCampoLibre18);
		this.desCampoLibre19 = new SimpleStringProperty(desCampoLibre19);
		this.desCampoLibre20 = new SimpleStringProperty(desCampoLibre20);
		this.desCampoLibre21 = new SimpleStringProperty(desCampoLibre21);
		this.desCampoLibre22 = new SimpleStringProperty(desCampoLibre22);
		this.desCampoLibre23 = new SimpleStringProperty(desCampoLibre23);
		this.desCampoLibre24 = new SimpleStringProperty(desCampoLibre24);
		this.desCampoLibre25 = new SimpleStringProperty(desCampoLibre25);
		this.desCampoLibre26 = new SimpleStringProperty(desCampoLibre26);
		this.desCampoLibre27 = new SimpleStringProperty(desCampoLibre27);
		this.desCampoLibre28 = new SimpleStringProperty(desCampoLibre28);
		this.desCampoLibre29 = new SimpleStringProperty(desCampoLibre29);
		this.desCampoLibre30 = new SimpleStringProperty(desCampoLibre30);
		this.desCampoLibre31 = new SimpleStringProperty(desCampoLibre31);
		this.desCampoLibre32 = new SimpleStringProperty(desCampoLibre32);
		this.desCampoLibre33 = new SimpleStringProperty(desCampoLibre33);
		this.desCampoLibre34 = new SimpleStringProperty(desCampoLibre34);
		this.desCampoLibre35 = new SimpleStringProperty(desCampoLibre35);
		this.desCampoLibre36 = new SimpleStringProperty(desCampoLibre36);
		this.desCampoLibre37 = new SimpleStringProperty(desCampoLibre37);
		this.desCampoLibre38 = new SimpleStringProperty(desCampoLibre38);
		this.desCampoLibre39 = new SimpleStringProperty(desCampoLibre39);
		// The four row indicators are wrapped last. Here id is assigned before indEnviadoAjuste,
		// following the parameter list rather than the field declarations.
		this.indEditable = new SimpleStringProperty(indEditable);
		this.codAjustePosterior = new SimpleStringProperty(codAjustePosterior);		
		this.id = new SimpleStringProperty(id);
		this.indEnviadoAjuste = new SimpleStringProperty(indEnviadoAjuste);
	}

	/**
	 * Returns the stored control itself, so a table cell can place it directly in the row and the
	 * code that collects selected rows can query it.
	 */
	public CheckBox getColSeleccionar() {
		return colSeleccionar;
	}

	/**
	 * Each plain getter calls get on the wrapped property, returning the current value. If the
	 * property was changed through its accessor after construction, the getter returns the new
	 * value, not the constructor argument.
	 */
	public String getColFecEmision() {
		return colFecEmision.get();
	}
	
	/**
	 * Reports the flag last set by the constructor or by setEditarEliminar; no other code in this
	 * class changes it.
	 */
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}

	/**
	 * Overwrites the flag in place. Because the field is not observable, callers that need the
	 * table to reflect the change must trigger a refresh themselves.
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		this.isEditarEliminar = isEditarEliminar;
	}

	/**
	 * Returns the property object itself rather than its value. A column bound to it, or a
	 * listener added to it, reacts to set calls on this same object, and since the field is final
	 * every call returns the same instance.
	 */
	public StringProperty getColFecEmisionProperty() {
		return this.colFecEmision;
	}

	public String getColFecVctoPago() {
		return colFecVctoPago.get();
	}

	public StringProperty getColFecVctoPagoProperty() {
		return this.colFecVctoPago;
	}

	public String getColTipoCPDoc() {
		return colTipoCPDoc.get();
	}

	public StringProperty getColTipoCPDocProperty() {
		return this.colTipoCPDoc;
	}

	public String getColSerieCDP() {
		return colSerieCDP.get();
	}

	public StringProperty getColSerieCDPProperty() {
		return this.colSerieCDP;
	}

	public String getColAnio() {
		return colAnio.get();
	}

	public StringProperty getColAnioProperty() {
		return this.colAnio;
	}

	public String getColNroIni() {
		return colNroIni.get();
	}
	
	public StringProperty getColNroIniProperty() {
		return this.colNroIni;
	}

	public String getColNroFinal() {
		return colNroFinal.get();
	}

	public StringProperty getColNroFinalProperty() {
		return this.colNroFinal;
	}

	public String getColTipoDocIdentidad() {
		return colTipoDocIdentidad.get();
	}

	public StringProperty getColTipoDocIdentidadProperty() {
		return this.colTipoDocIdentidad;
	}

	public String getColNroDocIdentidad() {
		return colNroDocIdentidad.get();
	}

	public StringProperty getColNroDocIdentidadProperty() {
		return this.colNroDocIdentidad;
	}

	public String getColApeNomRazonSocial() {
		return colApeNomRazonSocial.get();
	}

	public StringProperty getColApeNomRazonSocialProperty() {
		return this.colApeNomRazonSocial;
	}

	/**
	 * The amount columns follow the same pattern: the getter reads the current string and the
	 * Property method exposes the live object. Whatever text was given, for example "0.00" or an
	 * empty string, comes back unchanged.
	 */
	public String getColBIGravadoDG() {
		return colBIGravadoDG.get();
	}

	public StringProperty getColBIGravadoDGProperty() {
		return this.colBIGravadoDG;
	}

	public String getColIgvIpmDG() {
		return colIgvIpmDG.get();
	}

	public StringProperty getColIgvIpmDGProperty() {
		return this.colIgvIpmDG;
	}

	public String getColBIGravadoDGNG() {
		return colBIGravadoDGNG.get();
	}

	public StringProperty getColBIGravadoDGNGProperty() {
		return this.colBIGravadoDGNG;
	}

	public String getColIgvIpmDGNG() {
		return colIgvIpmDGNG.get();
	}

	public StringProperty getColIgvIpmDGNGProperty() {
		return this.colIgvIpmDGNG;
	}

	public String getColBIGravadoDNG() {
		return colBIGravadoDNG.get();
	}

	public StringProperty getColBIGravadoDNGProperty() {
		return this.colBIGravadoDNG;
	}

	public String getColIgvIpmDNG() {
		return colIgvIpmDNG.get();
	}

	public StringProperty getColIgvIpmDNGProperty() {
		return this.colIgvIpmDNG;
	}

	public String getColValorAdqNG() {
		return colValorAdqNG.get();
	}

	public StringProperty getColValorAdqNGProperty() {
		return this.colValorAdqNG;
	}

	/**
	 * Same value and property pair for the remaining tax columns; there is no rounding or
	 * formatting on the way in or out.
	 */
	public String getColISC() {
		return colISC.get();
	}

	public StringProperty getColISCProperty() {
		return this.colISC;
	}
	public String getColICBPER() {
		return colICBPER.get();
	}

	public StringProperty getColICBPERProperty() {
		return this.colICBPER;
	}

	public String getColOtrosTrib() {
		return colOtrosTrib.get();
	}

	public StringProperty getColOtrosTribProperty() {
		return this.colOtrosTrib;
	}

	public String getColTotalCP() {
		return colTotalCP.get();
	}

	public StringProperty getColTotalCPProperty() {
		return this.colTotalCP;
	}

	/**
	 * Currency and exchange rate are kept as two independent strings. Nothing here relates them,
	 * so a row can carry a rate without a currency or the other way round.
	 */
	public String getColMoneda() {
		return colMoneda.get();
	}

	public StringProperty getColMonedaProperty() {
		return this.colMoneda;
	}

	public String getColTipoCambio() {
		return colTipoCambio.get();
	}

	public StringProperty getColTipoCambioProperty() {
		return this.colTipoCambio;
	}

	/**
	 * The columns for the modified document follow, each with the same getter and property pair as
	 * the rest.
	 */
	public String getColFecEmisionDocModif() {
		return colFecEmisionDocModif.get();
	}

	public StringProperty getColFecEmisionDocModifProperty() {
		return this.colFecEmisionDocModif;
	}

	public String getColTipoCPModif() {
		return colTipoCPModif.get();
	}

	public StringProperty getColTipoCPModifProperty() {
		return this.colTipoCPModif;
	}

	public String getColSerieCPModif() {
		return colSerieCPModif.get();
	}

	public StringProperty getColSerieCPModifProperty() {
		return this.colSerieCPModif;
	}

	public String getColCodDAMDSI() {
		return colCodDAMDSI.get();
	}

	public StringProperty getColCodDAMDSIProperty() {
		return this.colCodDAMDSI;
	}

	public String getColNroCPModif() {
		return colNroCPModif.get();
	}

	public StringProperty getColNroCPModifProperty() {
		return this.colNroCPModif;
	}

	public String getColClasifBssSss() {
		return colClasifBssSss.get();
	}

	public StringProperty getColClasifBssSssProperty() {
		return this.colClasifBssSss;
	}

	public String getColIDProyOperadParticipes() {
		return colIDProyOperadParticipes.get();
	}

	public StringProperty getColIDProyOperadParticipesProperty() {
		return this.colIDProyOperadParticipes;
	}

	public String getColPorcPart() {
		return colPorcPart.get();
	}

	public StringProperty getColPorcPartProperty() {
		return this.colPorcPart;
	}

	public String getColIMB() {
		return colIMB.get();
	}

	public StringProperty getColIMBProperty() {
		return this.colIMB;
	}

	/**
	 * Returns the stored text as given; it is not checked against any other column.
	 */
	public String getColCAROrigIndEoI() {
		return colCAROrigIndEoI.get();
	}

	public StringProperty getColCAROrigIndEoIProperty() {
		return this.colCAROrigIndEoI;
	}

	public String getColDetraccion() {
		return colDetraccion.get();
	}

	public StringProperty getColDetraccionProperty() {
		return this.colDetraccion;
	}

	public String getColTipoNota() {
		return colTipoNota.get();
	}

	public StringProperty getColTipoNotaProperty() {
		return this.colTipoNota;
	}

	public String getColEstComp() {
		return colEstComp.get();
	}

	public StringProperty getColEstCompProperty() {
		return this.colEstComp;
	}

	public String getColIncal() {
		return colIncal.get();
	}

	public StringProperty getColIncalProperty() {
		return this.colIncal;
	}

	/**
	 * Read back unchanged; this class does not compare it with colCAROrigIndEoI or derive one from
	 * the other.
	 */
	public String getColCARSUNAT() {
		return colCARSUNAT.get();
	}

	public StringProperty getColCARSUNATProperty() {
		return this.colCARSUNAT;
	}

	public String getColCodTipoCarga() {
		return colCodTipoCarga.get();
	}

	public StringProperty getColCodTipoCargaProperty() {
		return this.colCodTipoCarga;
	}

	/**
	 * The free-field getters use the name getdesCampoLibreN with a lowercase d, and their property
	 * accessors end in Propyecty. Code that looks these methods up by name, through reflection or
	 * through a cell factory given a property name, has to use these exact spellings.
	 */
	public String getdesCampoLibre1() {
		return desCampoLibre1.get();
	}

	/**
	 * Returns the live property for the first free field. Calling set on the returned object
	 * changes what getdesCampoLibre1 returns afterwards and updates anything bound to it.
	 */
	public StringProperty desCampoLibre1Propyecty() {
		return this.desCampoLibre1;
	}

	public String getdesCampoLibre2() {
		return desCampoLibre2.get();
	}

	public StringProperty desCampoLibre2Propyecty() {
		return this.desCampoLibre2;
	}

	public String getdesCampoLibre3() {
		return desCampoLibre3.get();
	}

	public StringProperty desCampoLibre3Propyecty() {
		return this.desCampoLibre3;
	}

	public String getdesCampoLibre4() {
		return desCampoLibre4.get();
	}

	public StringProperty desCampoLibre4Propyecty() {
		return this.desCampoLibre4;
	}

	public String getdesCampoLibre5() {
		return desCampoLibre5.get();
	}

	public StringProperty desCampoLibre5Propyecty() {
		return this.desCampoLibre5;
	}

	public String getdesCampoLibre6() {
		return desCampoLibre6.get();
	}

	public StringProperty desCampoLibre6Propyecty() {
		return this.desCampoLibre6;
	}
	
	public String getdesCampoLibre7() {
		return desCampoLibre7.get();
	}

	public StringProperty desCampoLibre7Propyecty() {
		return this.desCampoLibre7;
	}
	public String getdesCampoLibre8() {
		return desCampoLibre8.get();
	}

	public StringProperty desCampoLibre8Propyecty() {
		return this.desCampoLibre8;
	}	

	/**
	 * The same getter and property pair continues up to free field 39, each member touching only
	 * its own field.
	 */
	public String getdesCampoLibre9() {
		return desCampoLibre9.get();
	}

	public StringProperty desCampoLibre9Propyecty() {
		return this.desCampoLibre9;
	}

	public String getdesCampoLibre10() {
		return desCampoLibre10.get();
	}

	public StringProperty desCampoLibre10Propyecty() {
		return this.desCampoLibre10;
	}
	
	public String getdesCampoLibre11() {
		return desCampoLibre11.get();
	}

	public StringProperty desCampoLibre11Propyecty() {
		return this.desCampoLibre11;
	}	

	public String getdesCampoLibre12() {
		return desCampoLibre12.get();
	}

	public StringProperty desCampoLibre12Propyecty() {
		return this.desCampoLibre12;
	}

	public String getdesCampoLibre13() {
		return desCampoLibre13.get();
	}

	public StringProperty desCampoLibre13Propyecty() {
		return this.desCampoLibre13;
	}
	
	public String getdesCampoLibre14() {
		return desCampoLibre14.get();
	}

	public StringProperty desCampoLibre14Propyecty() {
		return this.desCampoLibre14;
	}	

	public String getdesCampoLibre15() {
		return desCampoLibre15.get();
	}

	public StringProperty desCampoLibre15Propyecty() {
		return this.desCampoLibre15;
	}

	public String getdesCampoLibre16() {
		return desCampoLibre16.get();
	}

	public StringProperty desCampoLibre16Propyecty() {
		return this.desCampoLibre16;
	}
	
	public String getdesCampoLibre17() {
		return desCampoLibre17.get();
	}

	public StringProperty desCampoLibre17Propyecty() {
		return this.desCampoLibre17;
	}	

	public String getdesCampoLibre18() {
		return desCampoLibre18.get();
	}

	public StringProperty desCampoLibre18Propyecty() {
		return this.desCampoLibre18;
	}

	public String getdesCampoLibre19() {
		return desCampoLibre19.get();
	}

	public StringProperty desCampoLibre19Propyecty() {
		return this.desCampoLibre19;
	}
	
	public String getdesCampoLibre20() {
		return desCampoLibre20.get();
	}

	public StringProperty desCampoLibre20Propyecty() {
		return this.desCampoLibre20;
	}	

	/**
	 * Free fields 21 to 39 have no behaviour of their own beyond this pair; a null passed to the
	 * constructor comes back as null here.
	 */
	public String getdesCampoLibre21() {
		return desCampoLibre21.get();
	}

	public StringProperty desCampoLibre21Propyecty() {
		return this.desCampoLibre21;
	}

	public String getdesCampoLibre22() {
		return desCampoLibre22.get();
	}

	public StringProperty desCampoLibre22Propyecty() {
		return this.desCampoLibre22;
	}
	
	public String getdesCampoLibre23() {
		return desCampoLibre23.get();
	}

	public StringProperty desCampoLibre23Propyecty() {
		return this.desCampoLibre23;
	}	

	public String getdesCampoLibre24() {
		return desCampoLibre24.get();
	}

	public StringProperty desCampoLibre24Propyecty() {
		return this.desCampoLibre24;
	}

	public String getdesCampoLibre25() {
		return desCampoLibre25.get();
	}

	public StringProperty desCampoLibre25Propyecty() {
		return this.desCampoLibre25;
	}
	
	public String getdesCampoLibre26() {
		return desCampoLibre26.get();
	}

	public StringProperty desCampoLibre26Propyecty() {
		return this.desCampoLibre26;
	}	

	public String getdesCampoLibre27() {
		return desCampoLibre27.get();
	}

	public StringProperty desCampoLibre27Propyecty() {
		return this.desCampoLibre27;
	}

	public String getdesCampoLibre28() {
		return desCampoLibre28.get();
	}

	public StringProperty desCampoLibre28Propyecty() {
		return this.desCampoLibre28;
	}
	
	public String getdesCampoLibre29() {
		return desCampoLibre29.get();
	}

	public StringProperty desCampoLibre29Propyecty() {
		return this.desCampoLibre29;
	}	

	public String getdesCampoLibre30() {
		return desCampoLibre30.get();
	}

	public StringProperty desCampoLibre30Propyecty() {
		return this.desCampoLibre30;
	}

	public String getdesCampoLibre31() {
		return desCampoLibre31.get();
	}

	public StringProperty desCampoLibre31Propyecty() {
		return this.desCampoLibre31;
	}
	
	public String getdesCampoLibre32() {
		return desCampoLibre32.get();
	}

	public StringProperty desCampoLibre32Propyecty() {
		return this.desCampoLibre32;
	}	

	public String getdesCampoLibre33() {
		return desCampoLibre33.get();
	}

	public StringProperty desCampoLibre33Propyecty() {
		return this.desCampoLibre33;
	}

	public String getdesCampoLibre34() {
		return desCampoLibre34.get();
	}

	public StringProperty desCampoLibre34Propyecty() {
		return this.desCampoLibre34;
	}
	
	public String getdesCampoLibre35() {
		return desCampoLibre35.get();
	}

	public StringProperty desCampoLibre35Propyecty() {
		return this.desCampoLibre35;
	}	

	public String getdesCampoLibre36() {
		return desCampoLibre36.get();
	}

	public StringProperty desCampoLibre36Propyecty() {
		return this.desCampoLibre36;
	}

	public String getdesCampoLibre37() {
		return desCampoLibre37.get();
	}

	public StringProperty desCampoLibre37Propyecty() {
		return this.desCampoLibre37;
	}
	
	public String getdesCampoLibre38() {
		return desCampoLibre38.get();
	}

	public StringProperty desCampoLibre38Propyecty() {
		return this.desCampoLibre38;
	}

	public String getdesCampoLibre39() {
		return desCampoLibre39.get();
	}

	/**
	 * Last free-field accessor; like the others it returns the same final property instance on
	 * every call.
	 */
	public StringProperty desCampoLibre39Propyecty() {
		return this.desCampoLibre39;
	}
	
	/**
	 * Returns the stored indicator text as is. Any test of whether the row may be edited has to
	 * compare this string itself, because the class holds no boolean for it.
	 */
	public String getIndEditable() {
		return indEditable.get();
	} 
	
	public StringProperty indEditableProperty() {
		return this.indEditable;
	}
	
	/**
	 * Returns the stored adjustment code text; the class uses it for nothing else.
	 */
	public String getCodAjustePosterior() {
		return codAjustePosterior.get();
	}

	public StringProperty codAjustePosteriorProperty() {
		return this.codAjustePosterior;
	}
	
	/**
	 * Returns the identifier text given to the constructor. It is not checked for uniqueness, so
	 * two rows built with the same id are indistinguishable through this value.
	 */
	public String getId() {
		return id.get();
	}

	public StringProperty idProperty() {
		return this.id;
	}

	/**
	 * Returns the sent indicator as stored. It is independent of isEditarEliminar; setting one
	 * does not change the other.
	 */
	public String getIndEnviadoAjuste() {
		return indEnviadoAjuste.get();
	}

	/**
	 * Returns the live property for the sent indicator, the last member of the class, so code
	 * outside can mark a row as sent with set without rebuilding the row.
	 */
	public StringProperty indEnviadoAjusteProperty() {
		return this.indEnviadoAjuste;
	}
}
