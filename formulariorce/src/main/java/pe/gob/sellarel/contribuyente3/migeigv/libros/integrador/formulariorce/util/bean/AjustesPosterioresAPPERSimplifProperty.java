/*
 * Holds the values of one table row as JavaFX observable string properties, alongside a CheckBox
 * control and a plain edit/remove flag. The constructor takes every value by position. It wraps
 * each string once in a SimpleStringProperty and stores the CheckBox reference as given, and
 * afterwards no field except the boolean flag is ever reassigned. Each string column is read
 * through two methods: one returns the live StringProperty, which a caller can bind, listen to or
 * set, and the other returns that property's current String. The class has no validation,
 * computation or required call order beyond building it with all 67 arguments.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

/**
 * Nothing here is static, so instances share no state unless a caller passes the same CheckBox to
 * several rows or keeps a returned property object. The string fields are final but exposed as
 * StringProperty, so a row's values can still change after construction through set on a returned
 * property, even though the class declares no String setters.
 */
public class AjustesPosterioresAPPERSimplifProperty {

	// @formatter:OFF
	private final CheckBox colSeleccionarSimplif;
	/**
	 * This is the only non-final field and the only one that is not observable. Changes made
	 * through setEditarEliminarSimplif reach no listener or binding, so code that must react to it
	 * has to read it again with isEditarEliminarSimplif.
	 */
	private boolean isEditarEliminarSimplif;
	/**
	 * The sixty-five string fields from here down to indEditableSimplif are declared in the same
	 * order as the constructor parameters that fill them. Each is final, so a row keeps one
	 * property object for its whole life. Any binding or listener attached to that object
	 * therefore stays attached, while only the value inside it changes.
	 */
	private final StringProperty colPeriodoSimplif;
	private final StringProperty colFecEmisionSimplif;
	private final StringProperty colFecVctoPagoSimplif;
	private final StringProperty colTipoCPSimplif;
	private final StringProperty colSerieCDPSimplif;
	private final StringProperty colNroIniSimplif;
	private final StringProperty colNroFinalSimplif;
	private final StringProperty colTipoDocIdentSimplif;
	private final StringProperty colNroDocIdentSimplif;
	private final StringProperty colApeNombRazonSocialSimplif;
	private final StringProperty colBIGravadoDGSimplif;
	private final StringProperty colIgvImDgSimplif;
	private final StringProperty colIcbPerSimplif;
	private final StringProperty colOtrosTribCargosSimplif;
	private final StringProperty colTotalCPSimplif;
	private final StringProperty colMonedaSimplif;
	private final StringProperty colTipoCambioSimplif;
	private final StringProperty colFecEmisionDocModifSimplif;
	private final StringProperty colTipoCPModifSimplif;
	private final StringProperty colSerieCPModifSimplif;
	private final StringProperty colNroCPModifSimplif;
	private final StringProperty colFecDetSimplif;
	private final StringProperty colNumDetSimplif;
	private final StringProperty colCpRetenSimplif;
	private final StringProperty colClasifBssSssSimplif;
	private final StringProperty colError1TCSimplif;
	private final StringProperty colError2NoHabSimplif;
	private final StringProperty colError3RenExonSimplif;
	private final StringProperty colMPagoSimplif;
	private final StringProperty colEstCompSimplif;
	private final StringProperty colCUOSimplif;
	private final StringProperty colNumAsientoSimplif;
	/**
	 * desCampoLibre33 through desCampoLibre64 are thirty-two fields numbered consecutively with no
	 * gaps. Nothing in the class loops over them, so each one is declared, assigned and exposed
	 * individually.
	 */
	private final StringProperty desCampoLibre33;
	private final StringProperty desCampoLibre34;
	private final StringProperty desCampoLibre35;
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
	private final StringProperty desCampoLibre46;
	private final StringProperty desCampoLibre47;
	private final StringProperty desCampoLibre48;
	private final StringProperty desCampoLibre49;
	private final StringProperty desCampoLibre50;
	private final StringProperty desCampoLibre51;
	private final StringProperty desCampoLibre52;
	private final StringProperty desCampoLibre53;
	private final StringProperty desCampoLibre54;
	private final StringProperty desCampoLibre55;
	private final StringProperty desCampoLibre56;
	private final StringProperty desCampoLibre57;
	private final StringProperty desCampoLibre58;
	private final StringProperty desCampoLibre59;
	private final StringProperty desCampoLibre60;
	private final StringProperty desCampoLibre61;
	private final StringProperty desCampoLibre62;
	private final StringProperty desCampoLibre63;
	private final StringProperty desCampoLibre64;
	/**
	 * This flag is stored as a String property like the other columns, not as a boolean, and the
	 * class never reads or interprets its contents. It is separate from the primitive
	 * isEditarEliminarSimplif flag, which is passed and changed independently.
	 */
	private final StringProperty indEditableSimplif;
	// @formatter:ON

	public AjustesPosterioresAPPERSimplifProperty(CheckBox colSeleccionarSimplifNew,
			Boolean isEditarEliminarSimplifNew, String colPeriodoSimplifNew, String colFecEmisionSimplifNew,
			String colFecVctoPagoSimplifNew, String colTipoCPSimplifNew, String colSerieCDPSimplifNew,
			String colNroIniSimplifNew, String colNroFinalSimplifNew, String colTipoDocIdentSimplifNew,
			String colNroDocIdentSimplifNew, String colApeNombRazonSocialSimplifNew,
			String colBIGravadoDGSimplifNew, String colIgvImDgSimplifNew, String colIcbPerSimplifNew,
			String colOtrosTribCargosSimplifNew, String colTotalCPSimplifNew, String colMonedaSimplifNew,
			String colTipoCambioSimplifNew, String colFecEmisionDocModifSimplifNew,
			String colTipoCPModifSimplifNew, String colSerieCPModifSimplifNew, String colNroCPModifSimplifNew,
			String colFecDetSimplifNew, String colNumDetSimplifNew, String colCpRetenSimplifNew,
			String colClasifBssSssSimplifNew, String colError1TCSimplifNew, String colError2NoHabSimplifNew,
			String colError3RenExonSimplifNew, String colMPagoSimplifNew, String colEstCompSimplifNew,
			String colCUOSimplifNew, String colNumAsientoSimplifNew, String desCampoLibre33New,
			String desCampoLibre34New, String desCampoLibre35New, String desCampoLibre36New,
			String desCampoLibre37New, String desCampoLibre38New, String desCampoLibre39New,
			String desCampoLibre40New, String desCampoLibre41New, String desCampoLibre42New,
			String desCampoLibre43New, String desCampoLibre44New, String desCampoLibre45New,
			String desCampoLibre46New, String desCampoLibre47New, String desCampoLibre48New,
			String desCampoLibre49New, String desCampoLibre50New, String desCampoLibre51New,
			String desCampoLibre52New, String desCampoLibre53New, String desCampoLibre54New,
			String desCampoLibre55New, String desCampoLibre56New, String desCampoLibre57New,
			String desCampoLibre58New, String desCampoLibre59New, String desCampoLibre60New,
			String desCampoLibre61New, String desCampoLibre62New, String desCampoLibre63New,
			String desCampoLibre64New, String indEditableSimplifNew) {

		// @formatter:OFF
		colSeleccionarSimplif = colSeleccionarSimplifNew;
		// The parameter is a boxed Boolean assigned to a primitive field, so it is unboxed here.
		// Passing null throws NullPointerException and the row is never built, whereas null is
		// accepted for every String parameter.
		isEditarEliminarSimplif = isEditarEliminarSimplifNew;
		// Each String argument is wrapped in a new SimpleStringProperty whose initial value is
		// exactly the argument, with no trimming, parsing or defaulting. A null argument gives a
		// property whose get returns null, and an empty string stays empty. The plain getters
		// below therefore return whatever was passed in until someone calls set on the property.
		colPeriodoSimplif = new SimpleStringProperty(colPeriodoSimplifNew);
		colFecEmisionSimplif = new SimpleStringProperty(colFecEmisionSimplifNew);
		colFecVctoPagoSimplif = new SimpleStringProperty(colFecVctoPagoSimplifNew);
		colTipoCPSimplif = new SimpleStringProperty(colTipoCPSimplifNew);
		colSerieCDPSimplif = new SimpleStringProperty(colSerieCDPSimplifNew);
		colNroIniSimplif = new SimpleStringProperty(colNroIniSimplifNew);
		colNroFinalSimplif = new SimpleStringProperty(colNroFinalSimplifNew);
		colTipoDocIdentSimplif = new SimpleStringProperty(colTipoDocIdentSimplifNew);
		colNroDocIdentSimplif = new SimpleStringProperty(colNroDocIdentSimplifNew);
		colApeNombRazonSocialSimplif = new SimpleStringProperty(colApeNombRazonSocialSimplifNew);
		colBIGravadoDGSimplif = new SimpleStringProperty(colBIGravadoDGSimplifNew);
		colIgvImDgSimplif = new SimpleStringProperty(colIgvImDgSimplifNew);
		colIcbPerSimplif = new SimpleStringProperty(colIcbPerSimplifNew);
		colOtrosTribCargosSimplif = new SimpleStringProperty(colOtrosTribCargosSimplifNew);
		colTotalCPSimplif = new SimpleStringProperty(colTotalCPSimplifNew);
		colMonedaSimplif = new SimpleStringProperty(colMonedaSimplifNew);
		colTipoCambioSimplif = new SimpleStringProperty(colTipoCambioSimplifNew);
		colFecEmisionDocModifSimplif = new SimpleStringProperty(colFecEmisionDocModifSimplifNew);
		colTipoCPModifSimplif = new SimpleStringProperty(colTipoCPModifSimplifNew);
		colSerieCPModifSimplif = new SimpleStringProperty(colSerieCPModifSimplifNew);
		colNroCPModifSimplif = new SimpleStringProperty(colNroCPModifSimplifNew);
		colFecDetSimplif = new SimpleStringProperty(colFecDetSimplifNew);
		colNumDetSimplif = new SimpleStringProperty(colNumDetSimplifNew);
		colCpRetenSimplif = new SimpleStringProperty(colCpRetenSimplifNew);
		colClasifBssSssSimplif = new SimpleStringProperty(colClasifBssSssSimplifNew);
		colError1TCSimplif = new SimpleStringProperty(colError1TCSimplifNew);
		colError2NoHabSimplif = new SimpleStringProperty(colError2NoHabSimplifNew);
		colError3RenExonSimplif = new SimpleStringProperty(colError3RenExonSimplifNew);
		colMPagoSimplif = new SimpleStringProperty(colMPagoSimplifNew);
		colEstCompSimplif = new SimpleStringProperty(colEstCompSimplifNew);
		colCUOSimplif = new SimpleStringProperty(colCUOSimplifNew);
		colNumAsientoSimplif = new SimpleStringProperty(colNumAsientoSimplifNew);
		// Every parameter from here on is a String, so the compiler cannot catch two arguments
		// passed in swapped positions. CheckBox is argument 1, the flag argument 2,
		// colPeriodoSimplifNew argument 3 and colNumAsientoSimplifNew argument 34. So
		// desCampoLibreN takes argument N + 2: desCampoLibre33 is argument 35, desCampoLibre64 is
		// argument 66, and indEditableSimplifNew is argument 67.
		desCampoLibre33 = new SimpleStringProperty(desCampoLibre33New);
		desCampoLibre34 = new SimpleStringProperty(desCampoLibre34New);
		desCampoLibre35 = new SimpleStringProperty(desCampoLibre35New);
		desCampoLibre36 = new SimpleStringProperty(desCampoLibre36New);
		desCampoLibre37 = new SimpleStringProperty(desCampoLibre37New);
		desCampoLibre38 = new SimpleStringProperty(desCampoLibre38New);
		desCampoLibre39 = new SimpleStringProperty(desCampoLibre39New);
		desCampoLibre40 = new SimpleStringProperty(desCampoLibre40New);
		desCampoLibre41 = new SimpleStringProperty(desCampoLibre41New);
		desCampoLibre42 = new SimpleStringProperty(desCampoLibre42New);
		desCampoLibre43 = new SimpleStringProperty(desCampoLibre43New);
		desCampoLibre44 = new SimpleStringProperty(desCampoLibre44New);
		desCampoLibre45 = new SimpleStringProperty(desCampoLibre45New);
		desCampoLibre46 = new SimpleStringProperty(desCampoLibre46New);
		desCampoLibre47 = new SimpleStringProperty(desCampoLibre47New);
		desCampoLibre48 = new SimpleStringProperty(desCampoLibre48New);
		desCampoLibre49 = new SimpleStringProperty(desCampoLibre49New);
		desCampoLibre50 = new SimpleStringProperty(desCampoLibre50New);
		desCampoLibre51 = new SimpleStringProperty(desCampoLibre51New);
		desCampoLibre52 = new SimpleStringProperty(desCampoLibre52New);
		desCampoLibre53 = new SimpleStringProperty(desCampoLibre53New);
		desCampoLibre54 = new SimpleStringProperty(desCampoLibre54New);
		desCampoLibre55 = new SimpleStringProperty(desCampoLibre55New);
		desCampoLibre56 = new SimpleStringProperty(desCampoLibre56New);
		desCampoLibre57 = new SimpleStringProperty(desCampoLibre57New);
		desCampoLibre58 = new SimpleStringProperty(desCampoLibre58New);
		desCampoLibre59 = new SimpleStringProperty(desCampoLibre59New);
		desCampoLibre60 = new SimpleStringProperty(desCampoLibre60New);
		desCampoLibre61 = new SimpleStringProperty(desCampoLibre61New);
		desCampoLibre62 = new SimpleStringProperty(desCampoLibre62New);
		desCampoLibre63 = new SimpleStringProperty(desCampoLibre63New);
		desCampoLibre64 = new SimpleStringProperty(desCampoLibre64New);
		// After this last assignment every final field has been set exactly once, and the compiler
		// enforces that. Removing a parameter or forgetting an assignment for a new final field
		// fails to compile rather than leaving a field unset.
		indEditableSimplif = new SimpleStringProperty(indEditableSimplifNew);
		// @formatter:ON
	}

	/**
	 * @return the colSeleccionarSimplif
	 */
	public CheckBox getColSeleccionarSimplif() {
		// Returns the same control instance the constructor received, not a copy, so checking or
		// unchecking it anywhere is seen by every holder of this row. A JavaFX node can have only
		// one parent in a scene graph at a time, so rows shown at once cannot share one CheckBox
		// instance.
		return colSeleccionarSimplif;
	}

	/**
	 * @return the isEditarEliminarSimplif
	 */
	public boolean isEditarEliminarSimplif() {
		// The getter and setter use the is/set prefixes on EditarEliminarSimplif, so JavaBeans
		// introspection derives the property name editarEliminarSimplif, not the field name
		// isEditarEliminarSimplif.
		return isEditarEliminarSimplif;
	}

	/**
	 * @param isEditarEliminarSimplif
	 *            the isEditarEliminarSimplif to set
	 */
	public void setEditarEliminarSimplif(boolean isEditarEliminarSimplif) {
		// Overwrites the flag in place with no notification. It is the only setter the class
		// declares, so it is the only way to change this field after construction.
		this.isEditarEliminarSimplif = isEditarEliminarSimplif;
	}

	/**
	 * @return the colPeriodoSimplif
	 */
	public StringProperty getColPeriodoSimplifProperty() {
		// Returns the live property itself, so a caller may bind it, add listeners or call set.
		// The companion getColPeriodoSimplif and every other reader of this row then see that
		// change. The same pairing of a property accessor and a plain getter repeats for every
		// string column below.
		return colPeriodoSimplif;
	}

	/**
	 * Unwraps the property's current value on each call, so the result reflects any set made
	 * through the property object since construction rather than the original constructor
	 * argument.
	 */
	public String getColPeriodoSimplif() {
		return colPeriodoSimplif.get();
	}

	/**
	 * @return the colFecEmisionSimplif
	 */
	public StringProperty getColFecEmisionSimplifProperty() {
		return colFecEmisionSimplif;
	}

	public String getColFecEmisionSimplif() {
		return colFecEmisionSimplif.get();
	}

	/**
	 * @return the colFecVctoPagoSimplif
	 */
	public StringProperty getColFecVctoPagoSimplifProperty() {
		return colFecVctoPagoSimplif;
	}

	public String getColFecVctoPagoSimplif() {
		return colFecVctoPagoSimplif.get();
	}

	/**
	 * @return the colTipoCPSimplif
	 */
	public StringProperty getColTipoCPSimplifProperty() {
		return colTipoCPSimplif;
	}

	public String getColTipoCPSimplif() {
		return colTipoCPSimplif.get();
	}

	/**
	 * @return the colSerieCDPSimplif
	 */
	public StringProperty getColSerieCDPSimplifProperty() {
		return colSerieCDPSimplif;
	}

	public String getColSerieCDPSimplif() {
		return colSerieCDPSimplif.get();
	}

	/**
	 * @return the colNroIniSimplif
	 */
	public StringProperty getColNroIniSimplifProperty() {
		return colNroIniSimplif;
	}

	public String getColNroIniSimplif() {
		return colNroIniSimplif.get();
	}

	/**
	 * @return the colNroFinalSimplif
	 */
	public StringProperty getColNroFinalSimplifProperty() {
		return colNroFinalSimplif;
	}

	public String getColNroFinalSimplif() {
		return colNroFinalSimplif.get();
	}

	/**
	 * @return the colTipoDocIdentSimplif
	 */
	public StringProperty getColTipoDocIdentSimplifProperty() {
		return colTipoDocIdentSimplif;
	}

	public String getColTipoDocIdentSimplif() {
		return colTipoDocIdentSimplif.get();
	}

	/**
	 * @return the colNroDocIdentSimplif
	 */
	public StringProperty getColNroDocIdentSimplifProperty() {
		return colNroDocIdentSimplif;
	}

	public String getColNroDocIdentSimplif() {
		return colNroDocIdentSimplif.get();
	}

	/**
	 * @return the colApeNombRazonSocialSimplif
	 */
	public StringProperty getColApeNombRazonSocialSimplifProperty() {
		return colApeNombRazonSocialSimplif;
	}

	public String getColApeNombRazonSocialSimplif() {
		return colApeNombRazonSocialSimplif.get();
	}

	/**
	 * @return the colBIGravadoDGSimplif
	 */
	public StringProperty getColBIGravadoDGSimplifProperty() {
		return colBIGravadoDGSimplif;
	}

	public String getColBIGravadoDGSimplif() {
		return colBIGravadoDGSimplif.get();
	}

	/**
	 * @return the colIgvImDgSimplif
	 */
	public StringProperty getColIgvImDgSimplifProperty() {
		return colIgvImDgSimplif;
	}

	public String getColIgvImDgSimplif() {
		return colIgvImDgSimplif.get();
	}

	/**
	 * @return the colIcbPerSimplif
	 */
	public StringProperty getColIcbPerSimplifProperty() {
		return colIcbPerSimplif;
	}

	public String getColIcbPerSimplif() {
		return colIcbPerSimplif.get();
	}

	/**
	 * @return the colOtrosTribCargosSimplif
	 */
	public StringProperty getColOtrosTribCargosSimplifProperty() {
		return colOtrosTribCargosSimplif;
	}

	public String getColOtrosTribCargosSimplif() {
		return colOtrosTribCargosSimplif.get();
	}

	/**
	 * @return the colTotalCPSimplif
	 */
	public StringProperty getColTotalCPSimplifProperty() {
		return colTotalCPSimplif;
	}

	public String getColTotalCPSimplif() {
		return colTotalCPSimplif.get();
	}

	/**
	 * @return the colMonedaSimplif
	 */
	public StringProperty getColMonedaSimplifProperty() {
		return colMonedaSimplif;
	}

	public String getColMonedaSimplif() {
		return colMonedaSimplif.get();
	}

	/**
	 * @return the colTipoCambioSimplif
	 */
	public StringProperty getColTipoCambioSimplifProperty() {
		return colTipoCambioSimplif;
	}

	public String getColTipoCambioSimplif() {
		return colTipoCambioSimplif.get();
	}

	/**
	 * @return the colFecEmisionDocModifSimplif
	 */
	public StringProperty getColFecEmisionDocModifSimplifProperty() {
		return colFecEmisionDocModifSimplif;
	}

	public String getColFecEmisionDocModifSimplif() {
		return colFecEmisionDocModifSimplif.get();
	}

	/**
	 * @return the colTipoCPModifSimplif
	 */
	public StringProperty getColTipoCPModifSimplifProperty() {
		return colTipoCPModifSimplif;
	}

	public String getColTipoCPModifSimplif() {
		return colTipoCPModifSimplif.get();
	}

	/**
	 * @return the colSerieCPModifSimplif
	 */
	public StringProperty getColSerieCPModifSimplifProperty() {
		return colSerieCPModifSimplif;
	}

	public String getColSerieCPModifSimplif() {
		return colSerieCPModifSimplif.get();
	}

	/**
	 * @return the colNroCPModifSimplif
	 */
	public StringProperty getColNroCPModifSimplifProperty() {
		return colNroCPModifSimplif;
	}

	public String getColNroCPModifSimplif() {
		return colNroCPModifSimplif.get();
	}

	/**
	 * @return the colFecDetSimplif
	 */
	public StringProperty getColFecDetSimplifProperty() {
		return colFecDetSimplif;
	}

	public String getColFecDetSimplif() {
		return colFecDetSimplif.get();
	}

	/**
	 * @return the colNumDetSimplif
	 */
	public StringProperty getColNumDetSimplifProperty() {
		return colNumDetSimplif;
	}

	public String getColNumDetSimplif() {
		return colNumDetSimplif.get();
	}

	/**
	 * @return the colCpRetenSimplif
	 */
	public StringProperty getColCpRetenSimplifProperty() {
		return colCpRetenSimplif;
	}

	public String getColCpRetenSimplif() {
		return colCpRetenSimplif.get();
	}

	/**
	 * @return the colClasifBssSssSimplif
	 */
	public StringProperty getColClasifBssSssSimplifProperty() {
		return colClasifBssSssSimplif;
	}

	public String getColClasifBssSssSimplif() {
		return colClasifBssSssSimplif.get();
	}

	/**
	 * @return the colError1TCSimplif
	 */
	public String getColError1TCSimplif() {
		// Here the plain getter comes before the property accessor, the reverse of the
		// neighbouring columns. Declaration order has no effect, and both methods still reach the
		// same colError1TCSimplif field.
		return colError1TCSimplif.get();
	}

	public StringProperty getColError1TCSimplifProperty() {
		return colError1TCSimplif;
	}

	/**
	 * @return the colError2NoHabSimplif
	 */
	public StringProperty getColError2NoHabSimplifProperty() {
		return colError2NoHabSimplif;
	}

	/**
	 * Like every plain getter here, this one caches nothing. Each call performs a fresh get on the
	 * property, so two calls can differ if something set the property in between.
	 */
	public String getColError2NoHabSimplif() {
		return colError2NoHabSimplif.get();
	}

	/**
	 * @return the colError3RenExonSimplif
	 */
	public StringProperty getColError3RenExonSimplifProperty() {
		return colError3RenExonSimplif;
	}

	public String getColError3RenExonSimplif() {
		return colError3RenExonSimplif.get();
	}

	/**
	 * @return the colMPagoSimplif
	 */
	public StringProperty getColMPagoSimplifProperty() {
		return colMPagoSimplif;
	}

	public String getColMPagoSimplif() {
		return colMPagoSimplif.get();
	}

	/**
	 * @return the colEstCompSimplif
	 */
	public StringProperty getColEstCompSimplifProperty() {
		return colEstCompSimplif;
	}

	public String getColEstCompSimplif() {
		return colEstCompSimplif.get();
	}

	/**
	 * @return the colCUOSimplif
	 */
	public StringProperty getColCUOSimplifProperty() {
		return colCUOSimplif;
	}

	public String getColCUOSimplif() {
		return colCUOSimplif.get();
	}

	/**
	 * @return the colNumAsientoSimplif
	 */
	public StringProperty getColNumAsientoSimplifProperty() {
		return colNumAsientoSimplif;
	}

	public String getColNumAsientoSimplif() {
		// colNumAsientoSimplif is the last of the thirty-two colXxxSimplif string columns that
		// come before the desCampoLibre block. Like all the others, its value is kept and returned
		// as text with no numeric or date conversion.
		return colNumAsientoSimplif.get();
	}

	/**
	 * @return the DesCampoLibre33
	 */
	public StringProperty getDesCampoLibre33Property() {
		// From desCampoLibre33 to desCampoLibre47 the property accessors keep the getXxxProperty
		// naming of the earlier columns. Code that looks these methods up by name must use that
		// exact spelling.
		return desCampoLibre33;
	}

	public String getDesCampoLibre33() {
		return desCampoLibre33.get();
	}

	/**
	 * @return the DesCampoLibre34
	 */
	public StringProperty getDesCampoLibre34Property() {
		return desCampoLibre34;
	}

	public String getDesCampoLibre34() {
		return desCampoLibre34.get();
	}

	/**
	 * @return the DesCampoLibre35
	 */
	public StringProperty getDesCampoLibre35Property() {
		return desCampoLibre35;
	}

	public String getDesCampoLibre35() {
		return desCampoLibre35.get();
	}

	/**
	 * @return the DesCampoLibre36
	 */
	public StringProperty getDesCampoLibre36Property() {
		return desCampoLibre36;
	}

	public String getDesCampoLibre36() {
		return desCampoLibre36.get();
	}

	/**
	 * @return the DesCampoLibre37
	 */
	public StringProperty getDesCampoLibre37Property() {
		return desCampoLibre37;
	}

	public String getDesCampoLibre37() {
		return desCampoLibre37.get();
	}

	/**
	 * @return the DesCampoLibre38
	 */
	public StringProperty getDesCampoLibre38Property() {
		return desCampoLibre38;
	}

	public String getDesCampoLibre38() {
		return desCampoLibre38.get();
	}

	/**
	 * @return the DesCampoLibre39
	 */
	public StringProperty getDesCampoLibre39Property() {
		return desCampoLibre39;
	}

	public String getDesCampoLibre39() {
		return desCampoLibre39.get();
	}

	/**
	 * @return the DesCampoLibre40
	 */
	public StringProperty getDesCampoLibre40Property() {
		return desCampoLibre40;
	}

	public String getDesCampoLibre40() {
		return desCampoLibre40.get();
	}

	/**
	 * @return the DesCampoLibre41
	 */
	public StringProperty getDesCampoLibre41Property() {
		return desCampoLibre41;
	}

	public String getDesCampoLibre41() {
		return desCampoLibre41.get();
	}

	/**
	 * @return the DesCampoLibre42
	 */
	public StringProperty getDesCampoLibre42Property() {
		return desCampoLibre42;
	}

	public String getDesCampoLibre42() {
		return desCampoLibre42.get();
	}

	/**
	 * @return the DesCampoLibre43
	 */
	public StringProperty getDesCampoLibre43Property() {
		return desCampoLibre43;
	}

	public String getDesCampoLibre43() {
		return desCampoLibre43.get();
	}

	/**
	 * @return the DesCampoLibre44
	 */
	public StringProperty getDesCampoLibre44Property() {
		return desCampoLibre44;
	}

	public String getDesCampoLibre44() {
		return desCampoLibre44.get();
	}

	/**
	 * @return the DesCampoLibre45
	 */
	public StringProperty getDesCampoLibre45Property() {
		return desCampoLibre45;
	}

	public String getDesCampoLibre45() {
		return desCampoLibre45.get();
	}

	/**
	 * @return the DesCampoLibre46
	 */
	public StringProperty getDesCampoLibre46Property() {
		return desCampoLibre46;
	}

	public String getDesCampoLibre46() {
		return desCampoLibre46.get();
	}

	/**
	 * @return the DesCampoLibre47
	 */
	public StringProperty getDesCampoLibre47Property() {
		return desCampoLibre47;
	}

	public String getDesCampoLibre47() {
		return desCampoLibre47.get();
	}

	/**
	 * From desCampoLibre48 on, the naming changes. The plain getter keeps the getDesCampoLibreN
	 * form, while the property accessor drops the get prefix and starts with an uppercase letter,
	 * as DesCampoLibreNProperty. Code that finds these methods by reflection or by a string name
	 * has to use each range's spelling separately.
	 */
	public String getDesCampoLibre48() {
		return desCampoLibre48.get();
	}

	/**
	 * Returns the same final property object on every call. Because the name has no get or is
	 * prefix, JavaBeans introspection does not treat it as a read method, so desCampoLibre48 is
	 * visible to bean tools only through the String getter above.
	 */
	public StringProperty DesCampoLibre48Property() {
		return desCampoLibre48;
	}

	public String getDesCampoLibre49() {
		return desCampoLibre49.get();
	}

	public StringProperty DesCampoLibre49Property() {
		return desCampoLibre49;
	}

	public String getDesCampoLibre50() {
		return desCampoLibre50.get();
	}

	public StringProperty DesCampoLibre50Property() {
		return desCampoLibre50;
	}

	public String getDesCampoLibre51() {
		return desCampoLibre51.get();
	}

	public StringProperty DesCampoLibre51Property() {
		return desCampoLibre51;
	}

	public String getDesCampoLibre52() {
		return desCampoLibre52.get();
	}

	public StringProperty DesCampoLibre52Property() {
		return desCampoLibre52;
	}

	public String getDesCampoLibre53() {
		return desCampoLibre53.get();
	}

	public StringProperty DesCampoLibre53Property() {
		return desCampoLibre53;
	}

	public String getDesCampoLibre54() {
		return desCampoLibre54.get();
	}

	public StringProperty DesCampoLibre54Property() {
		return desCampoLibre54;
	}

	public String getDesCampoLibre55() {
		return desCampoLibre55.get();
	}

	public StringProperty DesCampoLibre55Property() {
		return desCampoLibre55;
	}

	public String getDesCampoLibre56() {
		return desCampoLibre56.get();
	}

	public StringProperty DesCampoLibre56Property() {
		return desCampoLibre56;
	}

	public String getDesCampoLibre57() {
		return desCampoLibre57.get();
	}

	public StringProperty DesCampoLibre57Property() {
		return desCampoLibre57;
	}

	public String getDesCampoLibre58() {
		return desCampoLibre58.get();
	}

	public StringProperty DesCampoLibre58Property() {
		return desCampoLibre58;
	}

	public String getDesCampoLibre59() {
		return desCampoLibre59.get();
	}

	public StringProperty DesCampoLibre59Property() {
		return desCampoLibre59;
	}

	public String getDesCampoLibre60() {
		return desCampoLibre60.get();
	}

	public StringProperty DesCampoLibre60Property() {
		return desCampoLibre60;
	}

	public String getDesCampoLibre61() {
		return desCampoLibre61.get();
	}

	public StringProperty DesCampoLibre61Property() {
		return desCampoLibre61;
	}

	public String getDesCampoLibre62() {
		return desCampoLibre62.get();
	}

	public StringProperty DesCampoLibre62Property() {
		return desCampoLibre62;
	}

	public String getDesCampoLibre63() {
		return desCampoLibre63.get();
	}

	public StringProperty DesCampoLibre63Property() {
		return desCampoLibre63;
	}

	/**
	 * This closes the numbered run at 64. Adding another number needs a field, a constructor
	 * parameter placed before indEditableSimplifNew, an assignment and both accessors, because
	 * nothing here iterates over these fields.
	 */
	public String getDesCampoLibre64() {
		return desCampoLibre64.get();
	}

	public StringProperty DesCampoLibre64Property() {
		return desCampoLibre64;
	}

	/**
	 * Returns the stored String unchanged, including null if null was passed to the constructor.
	 * This class never compares, converts or checks it, so any meaning of its values belongs to
	 * the callers.
	 */
	public String getIndEditableSimplif() {
		return indEditableSimplif.get();
	}

	/**
	 * Unlike the other accessors, this one follows the lowercase-name-plus-Property pattern that
	 * JavaFX reflection helpers such as PropertyValueFactory try first. A lookup by the name
	 * indEditableSimplif therefore reaches this live property. Renaming the method would make such
	 * a lookup fall back to getIndEditableSimplif, which yields only a snapshot of the String.
	 */
	public StringProperty indEditableSimplifProperty() {
		return indEditableSimplif;
	}

}
