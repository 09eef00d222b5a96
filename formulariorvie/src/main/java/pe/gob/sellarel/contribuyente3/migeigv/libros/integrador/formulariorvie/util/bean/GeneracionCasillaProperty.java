/*
 * Holds one row of casilla data for a JavaFX view: three text values wrapped in StringProperty
 * objects and a caller-supplied Hyperlink, all set once in the constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class GeneracionCasillaProperty {

    private final StringProperty casillas;
    private final StringProperty periodo;
    private final StringProperty indContenido;
    private final Hyperlink detCasilla;

    /**
     * Constructor de GeneracionCasillaProperty para cargar la data al modelo
     * @param casillas String
     * @param periodo String
     * @param indContenido String
     * @param detCasilla Hyperlink
     */
    public GeneracionCasillaProperty(String casillas, String periodo, String indContenido, Hyperlink detCasilla) {
        this.casillas = new SimpleStringProperty(casillas);
        this.periodo = new SimpleStringProperty(periodo);
        this.indContenido = new SimpleStringProperty(indContenido);
        this.detCasilla = detCasilla;
    }

    /**
     * There are no setters. Values change only through the StringProperty objects these accessors
     * return, which are the same instances the plain getters below read. The accessors are named
     * getXxxProperty rather than xxxProperty.
     */
    public StringProperty getCasillasProperty() {
        return casillas;
    }

    public StringProperty getPeriodoProperty() {
        return periodo;
    }

    public StringProperty getIndContenidoProperty() {
        return indContenido;
    }

    public Hyperlink getDetCasilla() {
        return detCasilla;
    }

    public String getCasillas() {
        return casillas.get();
    }

    public String getPeriodo() {
        return periodo.get();
    }

    public String getIndContenido() {
        return indContenido.get();
    }



}
