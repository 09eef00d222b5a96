/*
 * Holds one row of post-adjustment purchase data as JavaFX observable string properties, so that a
 * table or form can show, bind and listen to each column. The constructor takes every column value
 * by position and wraps each String in its own SimpleStringProperty. The selection CheckBox is
 * kept as the same object passed in, and the edit/delete flag is kept as a plain boolean. Fields
 * are final, so the property objects never change; only their values do, through set on the
 * property returned by a ...Property accessor, and each plain getter reads whatever value is
 * current. No validation, conversion or defaulting happens anywhere, so null or empty input is
 * stored and returned unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

/**
 * Every value column follows one pattern: a final StringProperty field, a constructor parameter in
 * a fixed position, a wrapping assignment, and a pair of accessors, one returning the String and
 * one the property itself. Adding or removing a column means touching all of these together, with
 * the constructor parameter placed in the matching position.
 */
public class AjustesPosterioresAPPERComprasProperty {
    // Campos de columnas SELECCIONAR, OPCION
    private final StringProperty colIndTipoAjustePosterior;
    /**
     * Kept as the exact CheckBox instance supplied rather than wrapped in a property. Any
     * selection state lives in that control's own selectedProperty, and nothing in the class can
     * replace the control after construction.
     */
    private final CheckBox colSeleccionarCompras;
    /**
     * This is the only non-final field in the class. Changing it through setEditarEliminarCompras
     * notifies no listener, so a view that displays it is not refreshed by the change itself.
     */
    private boolean isEditarEliminarCompras;

    // Campos de columnas COMPRAS
    private final StringProperty colPeriodoCompras;
    private final StringProperty colFecEmisionCompras;
    private final StringProperty colFecVctoPagoCompras;
    private final StringProperty colTipoCPDocCompras;
    private final StringProperty colSerieCDPCompras;
    private final StringProperty colAnioCompras;
    private final StringProperty colNroIniCompras;
    private final StringProperty colNroFinalCompras;
    private final StringProperty colTipoDocIdentCompras;
    private final StringProperty colNroDocIdentCompras;
    private final StringProperty colApeNombRazonSocialCompras;
    /**
     * The amount columns from here through the total are kept as Strings like every other column.
     * This class never parses, sums or rounds them, so number formatting and numeric checks belong
     * to the code that builds or reads the row.
     */
    private final StringProperty colBIGravadoDGCompras;
    private final StringProperty colIgvIpmDgCompras;
    private final StringProperty colBIGravadoDGNGCompras;
    private final StringProperty colIgvIpmDGNGCompras;
    private final StringProperty colBIGravadoDNGCompras;
    private final StringProperty colIgvIpmDNGCompras;
    private final StringProperty colValorAdqNGCompras;
    private final StringProperty colISCCompras;
    private final StringProperty colICBPERCompras;
    private final StringProperty colOtrosTribCargosCompras;
    /**
     * The total is an independent property with no link to the amount columns above it. Setting,
     * say, the base amount through its property leaves this value exactly as it was.
     */
    private final StringProperty colTotalCPCompras;
    private final StringProperty colMonedaCompras;
    /**
     * Stored as text next to the currency column. No amount in this row is converted with it here.
     */
    private final StringProperty colTipoCambioCompras;
    private final StringProperty colFecEmisionDocModifCompras;
    private final StringProperty colTipoCPModifCompras;
    private final StringProperty colSerieCPModifCompras;
    private final StringProperty colCodDuaDsiCompras;
    private final StringProperty colNroCPModifCompras;
    private final StringProperty colFecDetCompras;
    private final StringProperty colNumDetCompras;
    private final StringProperty colCPRetenCompras;
    private final StringProperty colClasifBssSssCompras;
    private final StringProperty colIdProyOperCompras;
    /**
     * The four error columns are separate properties filled only from constructor arguments. The
     * class never derives them from other columns, and setting one leaves the others and the edit
     * flag untouched.
     */
    private final StringProperty colError1TCCompras;
    private final StringProperty colError2NoHabCompras;
    private final StringProperty colError3RenExonCompras;
    private final StringProperty colError4ProvRucCompras;
    private final StringProperty colMPagoCompras;
    private final StringProperty colEstCompCompras;
    private final StringProperty colCUOCompras;
    private final StringProperty colNumAsientoCompras;

    // Campos de columnas Campos Libres
    private final StringProperty desCampoLibre43;
    /**
     * The free fields run from 43 to 84 without a gap, 42 in all, one more than the 41 numbered
     * purchase fields above plus the period field. The number is part of each field, parameter and
     * accessor name, so renumbering one free field means renaming it in every one of those places.
     */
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
    private final StringProperty desCampoLibre65;
    private final StringProperty desCampoLibre66;
    private final StringProperty desCampoLibre67;
    private final StringProperty desCampoLibre68;
    private final StringProperty desCampoLibre69;
    private final StringProperty desCampoLibre70;
    private final StringProperty desCampoLibre71;
    private final StringProperty desCampoLibre72;
    private final StringProperty desCampoLibre73;
    private final StringProperty desCampoLibre74;
    private final StringProperty desCampoLibre75;
    private final StringProperty desCampoLibre76;
    private final StringProperty desCampoLibre77;
    private final StringProperty desCampoLibre78;
    private final StringProperty desCampoLibre79;
    private final StringProperty desCampoLibre80;
    private final StringProperty desCampoLibre81;
    private final StringProperty desCampoLibre82;
    private final StringProperty desCampoLibre83;
    private final StringProperty desCampoLibre84;

    // Campos Adicionales
    private final StringProperty indEditableCompras;
    private final StringProperty codAjustePosterior;
    /**
     * The row identifier is text like the rest. Nothing here checks that it is unique across rows
     * or that it is non-null.
     */
    private final StringProperty id;
    private final StringProperty codCar;
    private final StringProperty codTipoCarga;
    /**
     * A String indicator with no boolean view. Callers compare its text themselves, and a row
     * built with null returns null.
     */
    private final StringProperty indEnviadoAjuste;

    /**
     * Arguments are positional. The first three are the type indicator, the selection CheckBox and
     * the edit/delete flag. Then come the 42 purchase columns in field order, the free fields 43
     * to 84, and the six additional fields, ending with codTipoCarga and then indEnviadoAjuste.
     * All but two parameters are Strings, so a swapped or shifted pair compiles and silently lands
     * in the wrong column.
     */
    public AjustesPosterioresAPPERComprasProperty(String colIndTipoAjustePosterior, CheckBox colSeleccionarCompras, Boolean isEditarEliminarCompras,
                                          String colPeriodoCompras, String colFecEmisionCompras, String colFecVctoPagoCompras, String colTipoCPDocCompras, String colSerieCDPCompras,
                                          String colAnioCompras, String colNroIniCompras, String colNroFinalCompras, String colTipoDocIdentCompras, String colNroDocIdentCompras,
                                          String colApeNombRazonSocialCompras, String colBIGravadoDGCompras, String colIgvIpmDgCompras, String colBIGravadoDGNGCompras,
                                          String colIgvIpmDGNGCompras, String colBIGravadoDNGCompras, String colIgvIpmDNGCompras, String colValorAdqNGCompras, String colISCCompras,
                                          String colICBPERCompras, String colOtrosTribCargosCompras, String colTotalCPCompras, String colMonedaCompras, String colTipoCambioCompras,
                                          String colFecEmisionDocModifCompras, String colTipoCPModifCompras, String colSerieCPModifCompras, String colCodDuaDsiCompras, String colNroCPModifCompras,
                                          String colFecDetCompras, String colNumDetCompras, String colCPRetenCompras, String colClasifBssSssCompras, String colIdProyOperCompras,
                                          String colError1TCCompras, String colError2NoHabCompras, String colError3RenExonCompras, String colError4ProvRucCompras,
                                          String colMPagoCompras, String colEstCompCompras, String colCUOCompras, String colNumAsientoCompras, String desCampoLibre43,
                                          String desCampoLibre44, String desCampoLibre45, String desCampoLibre46, String desCampoLibre47,
                                          String desCampoLibre48, String desCampoLibre49, String desCampoLibre50, String desCampoLibre51,
                                          String desCampoLibre52, String desCampoLibre53, String desCampoLibre54, String desCampoLibre55,
                                          String desCampoLibre56, String desCampoLibre57, String desCampoLibre58, String desCampoLibre59,
                                          String desCampoLibre60, String desCampoLibre61, String desCampoLibre62, String desCampoLibre63,
                                          String desCampoLibre64, String desCampoLibre65, String desCampoLibre66, String desCampoLibre67,
                                          String desCampoLibre68, String desCampoLibre69, String desCampoLibre70, String desCampoLibre71,
                                          String desCampoLibre72, String desCampoLibre73, String desCampoLibre74, String desCampoLibre75,
                                          String desCampoLibre76, String desCampoLibre77, String desCampoLibre78, String desCampoLibre79,
                                          String desCampoLibre80, String desCampoLibre81, String desCampoLibre82, String desCampoLibre83,
                                          String desCampoLibre84, String indEditableCompras, String codAjustePosterior, String id, String codCar, String codTipoCarga, String indEnviadoAjuste) {

        // SimpleStringProperty accepts null. A missing value therefore becomes a property whose
        // get() returns null, not an empty string.
        this.colIndTipoAjustePosterior = new SimpleStringProperty(colIndTipoAjustePosterior);
        // The reference is copied as-is, so the caller and this row share one CheckBox. Ticking it
        // in a table cell is visible through getColSeleccionarCompras, and a null argument leaves
        // that getter returning null.
        this.colSeleccionarCompras = colSeleccionarCompras;
        // Auto-unboxing from Boolean to boolean happens here. A null isEditarEliminarCompras
        // argument throws NullPointerException at this point, before any of the purchase, free or
        // additional properties are created, so callers must pass a non-null value.
        this.isEditarEliminarCompras = isEditarEliminarCompras;

        // Campos de columnas COMPRAS
        this.colPeriodoCompras = new SimpleStringProperty(colPeriodoCompras);
        this.colFecEmisionCompras = new SimpleStringProperty(colFecEmisionCompras);
        this.colFecVctoPagoCompras = new SimpleStringProperty(colFecVctoPagoCompras);
        this.colTipoCPDocCompras = new SimpleStringProperty(colTipoCPDocCompras);
        this.colSerieCDPCompras = new SimpleStringProperty(colSerieCDPCompras);
        this.colAnioCompras = new SimpleStringProperty(colAnioCompras);
        this.colNroIniCompras = new SimpleStringProperty(colNroIniCompras);
        this.colNroFinalCompras = new SimpleStringProperty(colNroFinalCompras);
        this.colTipoDocIdentCompras = new SimpleStringProperty(colTipoDocIdentCompras);
        this.colNroDocIdentCompras = new SimpleStringProperty(colNroDocIdentCompras);
        this.colApeNombRazonSocialCompras = new SimpleStringProperty(colApeNombRazonSocialCompras);
        // Each wrap creates a fresh property owned by this row. Two rows built from the same
        // String never share a property, and a listener attached to one row's column does not fire
        // when another row changes.
        this.colBIGravadoDGCompras = new SimpleStringProperty(colBIGravadoDGCompras);
        this.colIgvIpmDgCompras = new SimpleStringProperty(colIgvIpmDgCompras);
        this.colBIGravadoDGNGCompras = new SimpleStringProperty(colBIGravadoDGNGCompras);
        this.colIgvIpmDGNGCompras = new SimpleStringProperty(colIgvIpmDGNGCompras);
        this.colBIGravadoDNGCompras = new SimpleStringProperty(colBIGravadoDNGCompras);
        this.colIgvIpmDNGCompras = new SimpleStringProperty(colIgvIpmDNGCompras);
        this.colValorAdqNGCompras = new SimpleStringProperty(colValorAdqNGCompras);
        this.colISCCompras = new SimpleStringProperty(colISCCompras);
        this.colICBPERCompras = new SimpleStringProperty(colICBPERCompras);
        this.colOtrosTribCargosCompras = new SimpleStringProperty(colOtrosTribCargosCompras);
        this.colTotalCPCompras = new SimpleStringProperty(colTotalCPCompras);
        this.colMonedaCompras = new SimpleStringProperty(colMonedaCompras);
        this.colTipoCambioCompras = new SimpleStringProperty(colTipoCambioCompras);
        this.colFecEmisionDocModifCompras = new SimpleStringProperty(colFecEmisionDocModifCompras);
        this.colTipoCPModifCompras = new SimpleStringProperty(colTipoCPModifCompras);
        this.colSerieCPModifCompras = new SimpleStringProperty(colSerieCPModifCompras);
        this.colCodDuaDsiCompras = new SimpleStringProperty(colCodDuaDsiCompras);
        this.colNroCPModifCompras = new SimpleStringProperty(colNroCPModifCompras);
        this.colFecDetCompras = new SimpleStringProperty(colFecDetCompras);
        this.colNumDetCompras = new SimpleStringProperty(colNumDetCompras);
        this.colCPRetenCompras = new SimpleStringProperty(colCPRetenCompras);
        this.colClasifBssSssCompras = new SimpleStringProperty(colClasifBssSssCompras);
        this.colIdProyOperCompras = new SimpleStringProperty(colIdProyOperCompras);
        this.colError1TCCompras = new SimpleStringProperty(colError1TCCompras);
        this.colError2NoHabCompras = new SimpleStringProperty(colError2NoHabCompras);
        this.colError3RenExonCompras = new SimpleStringProperty(colError3RenExonCompras);
        this.colError4ProvRucCompras = new SimpleStringProperty(colError4ProvRucCompras);
        this.colMPagoCompras = new SimpleStringProperty(colMPagoCompras);
        this.colEstCompCompras = new SimpleStringProperty(colEstCompCompras);
        this.colCUOCompras = new SimpleStringProperty(colCUOCompras);
        this.colNumAsientoCompras = new SimpleStringProperty(colNumAsientoCompras);


        // Campos de columnas Libres
        this.desCampoLibre43 = new SimpleStringProperty(desCampoLibre43);
        // Free fields are wrapped exactly like the purchase columns. An absent free field is
        // simply a property holding null, and no default text is put in its place.
        this.desCampoLibre44 = new SimpleStringProperty(desCampoLibre44);
        this.desCampoLibre45 = new SimpleStringProperty(desCampoLibre45);
        this.desCampoLibre46 = new SimpleStringProperty(desCampoLibre46);
        this.desCampoLibre47 = new SimpleStringProperty(desCampoLibre47);
        this.desCampoLibre48 = new SimpleStringProperty(desCampoLibre48);
        this.desCampoLibre49 = new SimpleStringProperty(desCampoLibre49);
        this.desCampoLibre50 = new SimpleStringProperty(desCampoLibre50);
        this.desCampoLibre51 = new SimpleStringProperty(desCampoLibre51);
        this.desCampoLibre52 = new SimpleStringProperty(desCampoLibre52);
        this.desCampoLibre53 = new SimpleStringProperty(desCampoLibre53);
        this.desCampoLibre54 = new SimpleStringProperty(desCampoLibre54);
        this.desCampoLibre55 = new SimpleStringProperty(desCampoLibre55);
        this.desCampoLibre56 = new SimpleStringProperty(desCampoLibre56);
        this.desCampoLibre57 = new SimpleStringProperty(desCampoLibre57);
        this.desCampoLibre58 = new SimpleStringProperty(desCampoLibre58);
        this.desCampoLibre59 = new SimpleStringProperty(desCampoLibre59);
        this.desCampoLibre60 = new SimpleStringProperty(desCampoLibre60);
        this.desCampoLibre61 = new SimpleStringProperty(desCampoLibre61);
        this.desCampoLibre62 = new SimpleStringProperty(desCampoLibre62);
        this.desCampoLibre63 = new SimpleStringProperty(desCampoLibre63);
        this.desCampoLibre64 = new SimpleStringProperty(desCampoLibre64);
        this.desCampoLibre65 = new SimpleStringProperty(desCampoLibre65);
        this.desCampoLibre66 = new SimpleStringProperty(desCampoLibre66);
        this.desCampoLibre67 = new SimpleStringProperty(desCampoLibre67);
        this.desCampoLibre68 = new SimpleStringProperty(desCampoLibre68);
        this.desCampoLibre69 = new SimpleStringProperty(desCampoLibre69);
        this.desCampoLibre70 = new SimpleStringProperty(desCampoLibre70);
        this.desCampoLibre71 = new SimpleStringProperty(desCampoLibre71);
        this.desCampoLibre72 = new SimpleStringProperty(desCampoLibre72);
        this.desCampoLibre73 = new SimpleStringProperty(desCampoLibre73);
        this.desCampoLibre74 = new SimpleStringProperty(desCampoLibre74);
        this.desCampoLibre75 = new SimpleStringProperty(desCampoLibre75);
        this.desCampoLibre76 = new SimpleStringProperty(desCampoLibre76);
        this.desCampoLibre77 = new SimpleStringProperty(desCampoLibre77);
        this.desCampoLibre78 = new SimpleStringProperty(desCampoLibre78);
        this.desCampoLibre79 = new SimpleStringProperty(desCampoLibre79);
        this.desCampoLibre80 = new SimpleStringProperty(desCampoLibre80);
        this.desCampoLibre81 = new SimpleStringProperty(desCampoLibre81);
        this.desCampoLibre82 = new SimpleStringProperty(desCampoLibre82);
        this.desCampoLibre83 = new SimpleStringProperty(desCampoLibre83);
        this.desCampoLibre84 = new SimpleStringProperty(desCampoLibre84);

        // Campos adicionales
        this.indEditableCompras = new SimpleStringProperty(indEditableCompras);
        this.codAjustePosterior = new SimpleStringProperty(codAjustePosterior);
        this.id = new SimpleStringProperty(id);
        this.codCar = new SimpleStringProperty(codCar);
        this.codTipoCarga = new SimpleStringProperty(codTipoCarga);
        this.indEnviadoAjuste = new SimpleStringProperty(indEnviadoAjuste);
    }

    /**
     * Returns the live control rather than a value, so reading the selection means calling
     * isSelected() on the result. There is no setter, so the row keeps the CheckBox it was built
     * with.
     */
    public CheckBox getColSeleccionarCompras() {
        return colSeleccionarCompras;
    }

    /**
     * Reads the plain flag at call time. Because it is not observable, anything displaying it
     * shows the value from whenever it was last read.
     */
    public boolean isEditarEliminarCompras() {
        return isEditarEliminarCompras;
    }

    /**
     * The only setter in the class. It replaces the flag in place and fires no change event,
     * unlike set on any of the StringProperty fields.
     */
    public void setEditarEliminarCompras(boolean editarEliminarCompras) {
        isEditarEliminarCompras = editarEliminarCompras;
    }

    /**
     * The get...Property spelling differs from the JavaFX convention
     * colIndTipoAjustePosteriorProperty(). A PropertyValueFactory keyed on
     * colIndTipoAjustePosterior therefore falls back to the String getter and yields a one-time
     * snapshot, so a cell value factory that wants live updates calls this method directly.
     */
    public StringProperty getColIndTipoAjustePosteriorProperty() {
        return colIndTipoAjustePosterior;
    }

    /**
     * Returns the property object itself. Calling set on the result changes what
     * getColPeriodoCompras returns and notifies every listener and binding attached to it.
     */
    public StringProperty getColPeriodoComprasProperty() {
        return colPeriodoCompras;
    }

    /**
     * Reads the current value at call time, so after a set through the property accessor this
     * returns the new text. It returns null when the row was built with null.
     */
    public String getColPeriodoCompras() {
        return colPeriodoCompras.get();
    }

    public StringProperty getColFecEmisionComprasProperty() {
        return colFecEmisionCompras;
    }

    /**
     * Reads the same property exposed by getColIndTipoAjustePosteriorProperty, whose value comes
     * from the first constructor argument. There is no setter, so changes go through that
     * property.
     */
    public String getColIndTipoAjustePosterior() {
        return colIndTipoAjustePosterior.get();
    }

    public String getColFecEmisionCompras() {
        return colFecEmisionCompras.get();
    }

    public StringProperty getColFecVctoPagoComprasProperty() {
        return colFecVctoPagoCompras;
    }

    public String getColFecVctoPagoCompras() {
        return colFecVctoPagoCompras.get();
    }

    public StringProperty getColTipoCPDocComprasProperty() {
        return colTipoCPDocCompras;
    }

    public String getColTipoCPDocCompras() {
        return colTipoCPDocCompras.get();
    }

    public StringProperty getColSerieCDPComprasProperty() {
        return colSerieCDPCompras;
    }

    public String getColSerieCDPCompras() {
        return colSerieCDPCompras.get();
    }

    public StringProperty getColAnioComprasProperty() {
        return colAnioCompras;
    }

    public String getColAnioCompras() {
        return colAnioCompras.get();
    }

    /**
     * The start and end numbers are independent properties. The class keeps no relation between
     * them, so setting one never adjusts the other.
     */
    public StringProperty getColNroIniComprasProperty() {
        return colNroIniCompras;
    }

    public String getColNroIniCompras() {
        return colNroIniCompras.get();
    }

    /**
     * Here the String reader comes before the property accessor, the reverse of the neighbouring
     * columns. The order of methods has no effect on behaviour.
     */
    public String getColNroFinalCompras() {
        return colNroFinalCompras.get();
    }

    public StringProperty getColNroFinalComprasProperty() {
        return colNroFinalCompras;
    }

    public StringProperty getColTipoDocIdentComprasProperty() {
        return colTipoDocIdentCompras;
    }

    public String getColTipoDocIdentCompras() {
        return colTipoDocIdentCompras.get();
    }

    public StringProperty getColNroDocIdentComprasProperty() {
        return colNroDocIdentCompras;
    }

    public String getColNroDocIdentCompras() {
        return colNroDocIdentCompras.get();
    }

    public StringProperty getColApeNombRazonSocialComprasProperty() {
        return colApeNombRazonSocialCompras;
    }

    public String getColApeNombRazonSocialCompras() {
        return colApeNombRazonSocialCompras.get();
    }

    /**
     * Both accessors hand out raw text. A caller adding base and tax columns must parse each one,
     * and a value that was null at construction reaches the parser as null.
     */
    public StringProperty getColBIGravadoDGComprasProperty() {
        return colBIGravadoDGCompras;
    }

    public String getColBIGravadoDGCompras() {
        return colBIGravadoDGCompras.get();
    }

    public StringProperty getColIgvIpmDgComprasProperty() {
        return colIgvIpmDgCompras;
    }

    public String getColIgvIpmDgCompras() {
        return colIgvIpmDgCompras.get();
    }

    public StringProperty getColBIGravadoDGNGComprasProperty() {
        return colBIGravadoDGNGCompras;
    }

    public String getColBIGravadoDGNGCompras() {
        return colBIGravadoDGNGCompras.get();
    }

    public StringProperty getColIgvIpmDGNGComprasProperty() {
        return colIgvIpmDGNGCompras;
    }

    public String getColIgvIpmDGNGCompras() {
        return colIgvIpmDGNGCompras.get();
    }

    public StringProperty getColBIGravadoDNGComprasProperty() {
        return colBIGravadoDNGCompras;
    }

    public String getColBIGravadoDNGCompras() {
        return colBIGravadoDNGCompras.get();
    }

    public StringProperty getColIgvIpmDNGComprasProperty() {
        return colIgvIpmDNGCompras;
    }

    public String getColIgvIpmDNGCompras() {
        return colIgvIpmDNGCompras.get();
    }

    public StringProperty getColValorAdqNGComprasProperty() {
        return colValorAdqNGCompras;
    }

    public String getColValorAdqNGCompras() {
        return colValorAdqNGCompras.get();
    }

    public StringProperty getColISCComprasProperty() {
        return colISCCompras;
    }

    public String getColISCCompras() {
        return colISCCompras.get();
    }

    public StringProperty getColICBPERComprasProperty() {
        return colICBPERCompras;
    }

    public String getColICBPERCompras() {
        return colICBPERCompras.get();
    }

    public StringProperty getColOtrosTribCargosComprasProperty() {
        return colOtrosTribCargosCompras;
    }

    public String getColOtrosTribCargosCompras() {
        return colOtrosTribCargosCompras.get();
    }

    /**
     * The live property, for a column that should track edits to the total. Because it is
     * independent of the amount columns, a view showing both must update them separately.
     */
    public StringProperty getColTotalCPComprasProperty() {
        return colTotalCPCompras;
    }

    public String getColTotalCPCompras() {
        return colTotalCPCompras.get();
    }

    public StringProperty getColMonedaComprasProperty() {
        return colMonedaCompras;
    }

    public String getColMonedaCompras() {
        return colMonedaCompras.get();
    }

    /**
     * Exposes the exchange rate as a settable property. Changing it here does not recalculate the
     * amounts or the total stored in the same row.
     */
    public StringProperty getColTipoCambioComprasProperty() {
        return colTipoCambioCompras;
    }

    public String getColTipoCambioCompras() {
        return colTipoCambioCompras.get();
    }

    public StringProperty getColFecEmisionDocModifComprasProperty() {
        return colFecEmisionDocModifCompras;
    }

    public String getColFecEmisionDocModifCompras() {
        return colFecEmisionDocModifCompras.get();
    }

    public StringProperty getColTipoCPModifComprasProperty() {
        return colTipoCPModifCompras;
    }

    public String getColTipoCPModifCompras() {
        return colTipoCPModifCompras.get();
    }

    public StringProperty getColSerieCPModifComprasProperty() {
        return colSerieCPModifCompras;
    }

    public String getColSerieCPModifCompras() {
        return colSerieCPModifCompras.get();
    }

    public StringProperty getColCodDuaDsiComprasProperty() {
        return colCodDuaDsiCompras;
    }

    public String getColCodDuaDsiCompras() {
        return colCodDuaDsiCompras.get();
    }

    public StringProperty getColNroCPModifComprasProperty() {
        return colNroCPModifCompras;
    }

    public String getColNroCPModifCompras() {
        return colNroCPModifCompras.get();
    }

    public StringProperty getColFecDetComprasProperty() {
        return colFecDetCompras;
    }

    public String getColFecDetCompras() {
        return colFecDetCompras.get();
    }

    public StringProperty getColNumDetComprasProperty() {
        return colNumDetCompras;
    }

    public String getColNumDetCompras() {
        return colNumDetCompras.get();
    }

    public StringProperty getColCPRetenComprasProperty() {
        return colCPRetenCompras;
    }

    public String getColCPRetenCompras() {
        return colCPRetenCompras.get();
    }

    public StringProperty getColClasifBssSssComprasProperty() {
        return colClasifBssSssCompras;
    }

    public String getColClasifBssSssCompras() {
        return colClasifBssSssCompras.get();
    }

    public StringProperty getColIdProyOperComprasProperty() {
        return colIdProyOperCompras;
    }

    public String getColIdProyOperCompras() {
        return colIdProyOperCompras.get();
    }

    /**
     * The error columns are exposed like any other column. Setting one through its property
     * changes only that column, and no other state in the row reacts to it.
     */
    public StringProperty getColError1TCComprasProperty() {
        return colError1TCCompras;
    }

    public String getColError1TCCompras() {
        return colError1TCCompras.get();
    }

    /**
     * Again the String reader precedes the property accessor. Both read the same field, so their
     * order does not matter.
     */
    public String getColError2NoHabCompras() {
        return colError2NoHabCompras.get();
    }

    public StringProperty getColError2NoHabComprasProperty() {
        return colError2NoHabCompras;
    }

    public StringProperty getColError3RenExonComprasProperty() {
        return colError3RenExonCompras;
    }

    public String getColError3RenExonCompras() {
        return colError3RenExonCompras.get();
    }

    public StringProperty getColError4ProvRucComprasProperty() {
        return colError4ProvRucCompras;
    }

    public String getColError4ProvRucCompras() {
        return colError4ProvRucCompras.get();
    }

    public StringProperty getColMPagoComprasProperty() {
        return colMPagoCompras;
    }

    public String getColMPagoCompras() {
        return colMPagoCompras.get();
    }

    public StringProperty getColEstCompComprasProperty() {
        return colEstCompCompras;
    }

    public String getColEstCompCompras() {
        return colEstCompCompras.get();
    }

    /**
     * Returns the current text of the column, or null if the row was built with null. Nothing here
     * trims or checks its format.
     */
    public String getColCUOCompras() {
        return colCUOCompras.get();
    }

    public StringProperty getColCUOComprasProperty() {
        return colCUOCompras;
    }

    public StringProperty getColNumAsientoComprasProperty() {
        return colNumAsientoCompras;
    }

    public String getColNumAsientoCompras() {
        return colNumAsientoCompras.get();
    }

    /**
     * Reads the first free field. Like the purchase getters, it returns whatever the property
     * holds at the moment of the call.
     */
    public String getDesCampoLibre43() {
        return desCampoLibre43.get();
    }

    /**
     * Free-field property accessors use a capitalised DesCampoLibre43Property spelling. This
     * matches neither the lower-case JavaFX naming nor the get...Property style of the purchase
     * columns, so code that reaches them by name must use this exact form, and a
     * PropertyValueFactory keyed on desCampoLibre43 gets a snapshot from the String getter.
     */
    public StringProperty DesCampoLibre43Property() {
        return desCampoLibre43;
    }


    public String getDesCampoLibre44() {
        return desCampoLibre44.get();
    }

    /**
     * From 44 onward the accessors write this.desCampoLibre..., which refers to the same field as
     * the bare name used for 43. The result is the same live property.
     */
    public StringProperty DesCampoLibre44Property() {
        return this.desCampoLibre44;
    }

    public String getDesCampoLibre45() {
        return desCampoLibre45.get();
    }

    public StringProperty DesCampoLibre45Property() {
        return this.desCampoLibre45;
    }

    public String getDesCampoLibre46() {
        return desCampoLibre46.get();
    }

    public StringProperty DesCampoLibre46Property() {
        return this.desCampoLibre46;
    }

    public String getDesCampoLibre47() {
        return desCampoLibre47.get();
    }

    public StringProperty DesCampoLibre47Property() {
        return this.desCampoLibre47;
    }

    public String getDesCampoLibre48() {
        return desCampoLibre48.get();
    }

    public StringProperty DesCampoLibre48Property() {
        return this.desCampoLibre48;
    }

    public String getDesCampoLibre49() {
        return desCampoLibre49.get();
    }

    public StringProperty DesCampoLibre49Property() {
        return this.desCampoLibre49;
    }

    /**
     * Free field 50 follows the same pair of accessors as every other free field. The value stays
     * null unless the constructor received text.
     */
    public String getDesCampoLibre50() {
        return desCampoLibre50.get();
    }

    public StringProperty DesCampoLibre50Property() {
        return this.desCampoLibre50;
    }

    public String getDesCampoLibre51() {
        return desCampoLibre51.get();
    }

    public StringProperty DesCampoLibre51Property() {
        return this.desCampoLibre51;
    }

    public String getDesCampoLibre52() {
        return desCampoLibre52.get();
    }

    public StringProperty DesCampoLibre52Property() {
        return this.desCampoLibre52;
    }

    public String getDesCampoLibre53() {
        return desCampoLibre53.get();
    }

    public StringProperty DesCampoLibre53Property() {
        return this.desCampoLibre53;
    }

    public String getDesCampoLibre54() {
        return desCampoLibre54.get();
    }

    public StringProperty DesCampoLibre54Property() {
        return this.desCampoLibre54;
    }

    public String getDesCampoLibre55() {
        return desCampoLibre55.get();
    }

    public StringProperty DesCampoLibre55Property() {
        return this.desCampoLibre55;
    }

    public String getDesCampoLibre56() {
        return desCampoLibre56.get();
    }

    public StringProperty DesCampoLibre56Property() {
        return this.desCampoLibre56;
    }

    public String getDesCampoLibre57() {
        return desCampoLibre57.get();
    }

    public StringProperty DesCampoLibre57Property() {
        return this.desCampoLibre57;
    }

    public String getDesCampoLibre58() {
        return desCampoLibre58.get();
    }

    public StringProperty DesCampoLibre58Property() {
        return this.desCampoLibre58;
    }

    /**
     * Setting this property updates the row in place. Views bound to it refresh, while plain
     * getter results already taken by callers stay as they were.
     */
    public String getDesCampoLibre59() {
        return desCampoLibre59.get();
    }

    public StringProperty DesCampoLibre59Property() {
        return this.desCampoLibre59;
    }

    public String getDesCampoLibre60() {
        return desCampoLibre60.get();
    }

    public StringProperty DesCampoLibre60Property() {
        return this.desCampoLibre60;
    }

    public String getDesCampoLibre61() {
        return desCampoLibre61.get();
    }

    public StringProperty DesCampoLibre61Property() {
        return this.desCampoLibre61;
    }

    public String getDesCampoLibre62() {
        return desCampoLibre62.get();
    }

    public StringProperty DesCampoLibre62Property() {
        return this.desCampoLibre62;
    }

    public String getDesCampoLibre63() {
        return desCampoLibre63.get();
    }

    public StringProperty DesCampoLibre63Property() {
        return this.desCampoLibre63;
    }

    public String getDesCampoLibre64() {
        return desCampoLibre64.get();
    }

    public StringProperty DesCampoLibre64Property() {
        return this.desCampoLibre64;
    }

    public String getDesCampoLibre65() {
        return desCampoLibre65.get();
    }

    public StringProperty DesCampoLibre65Property() {
        return this.desCampoLibre65;
    }

    public String getDesCampoLibre66() {
        return desCampoLibre66.get();
    }

    public StringProperty DesCampoLibre66Property() {
        return this.desCampoLibre66;
    }

    public String getDesCampoLibre67() {
        return desCampoLibre67.get();
    }

    public StringProperty DesCampoLibre67Property() {
        return this.desCampoLibre67;
    }

    public String getDesCampoLibre68() {
        return desCampoLibre68.get();
    }

    public StringProperty DesCampoLibre68Property() {
        return this.desCampoLibre68;
    }

    public String getDesCampoLibre69() {
        return desCampoLibre69.get();
    }

    /**
     * Each free-field property belongs to this row alone. Binding it to another property ties only
     * this row's value.
     */
    public StringProperty DesCampoLibre69Property() {
        return this.desCampoLibre69;
    }

    public String getDesCampoLibre70() {
        return desCampoLibre70.get();
    }

    public StringProperty DesCampoLibre70Property() {
        return this.desCampoLibre70;
    }

    public String getDesCampoLibre71() {
        return desCampoLibre71.get();
    }

    public StringProperty DesCampoLibre71Property() {
        return this.desCampoLibre71;
    }

    public String getDesCampoLibre72() {
        return desCampoLibre72.get();
    }

    public StringProperty DesCampoLibre72Property() {
        return this.desCampoLibre72;
    }

    public String getDesCampoLibre73() {
        return desCampoLibre73.get();
    }

    public StringProperty DesCampoLibre73Property() {
        return this.desCampoLibre73;
    }

    public String getDesCampoLibre74() {
        return desCampoLibre74.get();
    }

    public StringProperty DesCampoLibre74Property() {
        return this.desCampoLibre74;
    }

    public String getDesCampoLibre75() {
        return desCampoLibre75.get();
    }

    public StringProperty DesCampoLibre75Property() {
        return this.desCampoLibre75;
    }

    public String getDesCampoLibre76() {
        return desCampoLibre76.get();
    }

    public StringProperty DesCampoLibre76Property() {
        return this.desCampoLibre76;
    }

    public String getDesCampoLibre77() {
        return desCampoLibre77.get();
    }

    public StringProperty DesCampoLibre77Property() {
        return this.desCampoLibre77;
    }

    public String getDesCampoLibre78() {
        return desCampoLibre78.get();
    }

    public StringProperty DesCampoLibre78Property() {
        return this.desCampoLibre78;
    }

    public String getDesCampoLibre79() {
        return desCampoLibre79.get();
    }

    public StringProperty DesCampoLibre79Property() {
        return this.desCampoLibre79;
    }

    /**
     * Free field 80, read at call time like the others. A row built with an empty string returns
     * an empty string, and one built with null returns null.
     */
    public String getDesCampoLibre80() {
        return desCampoLibre80.get();
    }

    public StringProperty DesCampoLibre80Property() {
        return this.desCampoLibre80;
    }

    public String getDesCampoLibre81() {
        return desCampoLibre81.get();
    }

    public StringProperty DesCampoLibre81Property() {
        return this.desCampoLibre81;
    }

    public String getDesCampoLibre82() {
        return desCampoLibre82.get();
    }

    public StringProperty DesCampoLibre82Property() {
        return this.desCampoLibre82;
    }

    public String getDesCampoLibre83() {
        return desCampoLibre83.get();
    }

    public StringProperty DesCampoLibre83Property() {
        return this.desCampoLibre83;
    }

    public String getDesCampoLibre84() {
        return desCampoLibre84.get();
    }

    /**
     * The last free field in the sequence. No accessor exists for a number above 84, and none
     * below 43.
     */
    public StringProperty DesCampoLibre84Property() {
        return this.desCampoLibre84;
    }

    /**
     * This editable indicator is a String separate from the boolean edit/delete flag. The class
     * never keeps the two in step, so a caller that changes one must change the other itself.
     */
    public String getIndEditableCompras() {
        return indEditableCompras.get();
    }

    /**
     * From here the additional-field accessors follow the lower-case ...Property() convention. A
     * PropertyValueFactory keyed on indEditableCompras therefore binds this live property rather
     * than a snapshot.
     */
    public StringProperty indEditableComprasProperty() {
        return this.indEditableCompras;
    }

    public String getCodAjustePosterior() {
        return codAjustePosterior.get();
    }

    public StringProperty codAjustePosteriorProperty() {
        return this.codAjustePosterior;
    }

    /**
     * Returns the identifier text as it is now. Because idProperty allows set, this can differ
     * from the value given at construction.
     */
    public String getId() {
        return id.get();
    }

    /**
     * Handing out the property lets callers rewrite the identifier. Anything that looked this row
     * up by an earlier value does not follow the change.
     */
    public StringProperty idProperty() {
        return this.id;
    }

    public String getCodCar() {
        return codCar.get();
    }

    /**
     * Lower-case ...Property() naming like the other additional fields. Bindings and reflective
     * lookups by the name codCar reach this live property.
     */
    public StringProperty codCarProperty() {
        return this.codCar;
    }

    /**
     * Reads the sent indicator as text. Interpreting its value is left to the caller, and null
     * comes back unchanged when the row was built with null.
     */
    public String getIndEnviadoAjuste() {
        return indEnviadoAjuste.get();
    }

    public StringProperty indEnviadoAjusteProperty() {
        return this.indEnviadoAjuste;
    }

    /**
     * Declared and passed before indEnviadoAjuste but listed after it among the accessors. Only
     * the constructor order matters to callers, and there codTipoCarga is the second-to-last
     * argument.
     */
    public String getCodTipoCarga() {
        return codTipoCarga.get();
    }

    /**
     * The last accessor of the row. Like every other StringProperty here, it returns the same
     * object on every call, so listeners added once stay attached for the life of the row.
     */
    public StringProperty codTipoCargaProperty() {
        return this.codTipoCarga;
    }
}
