/*
 * Holds one row of thirteen text values for a JavaFX view, each in its own StringProperty so that
 * table columns or other bindings can observe it. The constructor fills every property at once.
 * Callers then read a plain value through the get methods or take the live property through the
 * matching Property method. Nothing here is parsed or summed, so any amount arrives already
 * formatted and is shown as given.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ResumenRCEProperty {

    /**
     * Final only fixes which property object each field refers to. The bean has no setters of its
     * own, yet the text can still change through set on the property handed out below.
     */
    private final StringProperty colTipoDocu;
    private final StringProperty colTotalDocu;
    private final StringProperty colBiDg;
    private final StringProperty colIgvDg;
    private final StringProperty colBiDgng;
    private final StringProperty colIgvDgng;
    private final StringProperty colBiDng;
    private final StringProperty colIgvDng;
    private final StringProperty colValorNg;
    private final StringProperty colIsc;
    private final StringProperty colIcbper;
    private final StringProperty colOtros;
    private final StringProperty colTotalCp;

    /**
     * Arguments map one to one, in order, onto the thirteen fields. A null argument is stored as a
     * null value rather than rejected, and its getter then returns null.
     */
    public ResumenRCEProperty(String colTipoDocu, String colTotalDocu, String colBiDg, String colIgvDg, String colBiDgng, String colIgvDgng, String colBiDng, String colIgvDng, String colValorNg, String colIsc, String colIcbper, String colOtros, String colTotalCp) {
        this.colTipoDocu = new SimpleStringProperty(colTipoDocu);
        this.colTotalDocu = new SimpleStringProperty(colTotalDocu);
        this.colBiDg = new SimpleStringProperty(colBiDg);
        this.colIgvDg = new SimpleStringProperty(colIgvDg);
        this.colBiDgng = new SimpleStringProperty(colBiDgng);
        this.colIgvDgng = new SimpleStringProperty(colIgvDgng);
        this.colBiDng = new SimpleStringProperty(colBiDng);
        this.colIgvDng = new SimpleStringProperty(colIgvDng);
        this.colValorNg = new SimpleStringProperty(colValorNg);
        this.colIsc = new SimpleStringProperty(colIsc);
        this.colIcbper = new SimpleStringProperty(colIcbper);
        this.colOtros = new SimpleStringProperty(colOtros);
        this.colTotalCp = new SimpleStringProperty(colTotalCp);
    }

    public String getColTipoDocu() {
        return colTipoDocu.get();
    }

    /**
     * Returns the stored property itself, not a copy, so a binding made on it follows later
     * changes and a set through it alters this row. The name carries the Property suffix that
     * JavaFX uses to find a property by its name.
     */
    public StringProperty colTipoDocuProperty() {
        return colTipoDocu;
    }

    public String getColTotalDocu() {
        return colTotalDocu.get();
    }

    public StringProperty colTotalDocuProperty() {
        return colTotalDocu;
    }

    public String getColBiDg() {
        return colBiDg.get();
    }

    public StringProperty colBiDgProperty() {
        return colBiDg;
    }

    public String getColIgvDg() {
        return colIgvDg.get();
    }

    public StringProperty colIgvDgProperty() {
        return colIgvDg;
    }

    public String getColBiDgng() {
        return colBiDgng.get();
    }

    public StringProperty colBiDgngProperty() {
        return colBiDgng;
    }

    public String getColIgvDgng() {
        return colIgvDgng.get();
    }

    public StringProperty colIgvDgngProperty() {
        return colIgvDgng;
    }

    public String getColBiDng() {
        return colBiDng.get();
    }

    public StringProperty colBiDngProperty() {
        return colBiDng;
    }

    public String getColIgvDng() {
        return colIgvDng.get();
    }

    public StringProperty colIgvDngProperty() {
        return colIgvDng;
    }

    public String getColValorNg() {
        return colValorNg.get();
    }

    public StringProperty colValorNgProperty() {
        return colValorNg;
    }

    public String getColIsc() {
        return colIsc.get();
    }

    public StringProperty colIscProperty() {
        return colIsc;
    }

    public String getColIcbper() {
        return colIcbper.get();
    }

    public StringProperty colIcbperProperty() {
        return colIcbper;
    }

    public String getColOtros() {
        return colOtros.get();
    }

    public StringProperty colOtrosProperty() {
        return colOtros;
    }

    public String getColTotalCp() {
        return colTotalCp.get();
    }

    /**
     * Like every other accessor here, each call returns the same instance the constructor created.
     */
    public StringProperty colTotalCpProperty() {
        return colTotalCp;
    }

}
