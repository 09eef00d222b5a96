/*
 * Extends the box row with two more text columns, montDDJJ and montDiferenciaPropuestaDDJJ, for a
 * side-by-side view. The difference arrives as a ready-made string and is not computed here from
 * the other amounts, so the caller must keep the three values in step.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReportePropuestaCasillaVistaComparadaProperty {
    private final StringProperty nombCasilla;
    private final StringProperty casilla;
    private final Hyperlink montPreliminar;
    private final Hyperlink montInconsistenciaCasilla;
    private final StringProperty montPropuestaSunat;
    /**
     * These values are stored as given. For example, passing "100.00" and "80.00" with a
     * difference of "15.00" is accepted unchanged.
     */
    private final StringProperty montDDJJ;
    private final StringProperty montDiferenciaPropuestaDDJJ;
    private final StringProperty tipoCasilla;

    /**
     * The eight arguments are matched by position, with the two Hyperlink arguments third and
     * fourth. The String arguments can be swapped without a compile error, and null Strings give
     * properties holding null.
     */
    public ReportePropuestaCasillaVistaComparadaProperty(String nombrCasilla, 
                                            String casilla, 
                                            Hyperlink montPreliminar, 
                                            Hyperlink montInconsistenciaCasilla, 
                                            String montPropuestaSunat, 
                                            String montDDJJ, 
                                            String montDiferenciaPropuestaDDJJ, 
                                            String tipoCasilla) {
        this.nombCasilla = new SimpleStringProperty(nombrCasilla);
        this.casilla = new SimpleStringProperty(casilla);
        this.montPreliminar = montPreliminar;
        this.montInconsistenciaCasilla = montInconsistenciaCasilla;        
        this.montPropuestaSunat = new SimpleStringProperty(montPropuestaSunat);
        this.montDDJJ = new SimpleStringProperty(montDDJJ);
        this.montDiferenciaPropuestaDDJJ = new SimpleStringProperty(montDiferenciaPropuestaDDJJ);
        this.tipoCasilla = new SimpleStringProperty(tipoCasilla);
    }

    public StringProperty getNombCasillaProperty() {
        return nombCasilla;
    }
    public StringProperty getCasillaProperty() {
        return casilla;
    }    
    /**
     * Returns the stored control itself. There is no property wrapper, so changing its text or
     * handler through this reference changes what the table shows.
     */
    public Hyperlink getMontPreliminar() {
        return montPreliminar;
    }
    public Hyperlink getMontInconsistenciaCasilla() {
        return montInconsistenciaCasilla;
    }
    public StringProperty getMontPropuestaSunatProperty() {
        return montPropuestaSunat;
    }
    public StringProperty getMontDDJJProperty() {
        return montDDJJ;
    }    
    public StringProperty getMontDiferenciaPropuestaDDJJProperty() {
        return montDiferenciaPropuestaDDJJ;
    }    
    public StringProperty getTipoCasillaProperty() {
        return tipoCasilla;
    }

    public String getNombCasilla() {
        return nombCasilla.get();
    }
    public String getCasilla() {
        return casilla.get();
    }
    public String getMontPropuestaSunat() { 
        return montPropuestaSunat.get();
    }    
    public String getMontDDJJ() { 
        return montDDJJ.get();
    }      
    public String getMontDiferenciaPropuestaDDJJ() { 
        return montDiferenciaPropuestaDDJJ.get();
    }     
    public String getTipoCasilla() {
        return tipoCasilla.get();
    }    
}
