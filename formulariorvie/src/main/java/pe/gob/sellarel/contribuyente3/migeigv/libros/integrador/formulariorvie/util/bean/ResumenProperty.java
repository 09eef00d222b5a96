/*
 * Holds one summary row as fifteen JavaFX string properties: the tipDoc text column followed by
 * fourteen val columns kept as strings. There are no setters, so after construction a value
 * changes only through set on the property returned by a getXxxProperty accessor. Each column has
 * a plain getter for its current value and an accessor for binding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ResumenProperty {
    /**
     * The fields are final, so each accessor always returns the same property object for the row's
     * lifetime, and a binding made once stays valid.
     */
    private final StringProperty tipDoc;
    /**
     * No val field is checked against another. valTotalDoc and valImpTotalCp are taken as given
     * rather than summed from the other columns, so the caller must supply totals that agree.
     */
    private final StringProperty valTotalDoc;
    private final StringProperty valFacExp;
    private final StringProperty valBasImpOpeGrav;
    private final StringProperty valDescBasImp;
    private final StringProperty valMtoTotalIgvIpm;
    private final StringProperty valDescIgvIpm;
    private final StringProperty valImpTotalOpeExo;
    private final StringProperty valImpTotalOpeInf;
    private final StringProperty valImpTotalIsc;
    private final StringProperty valBaseArroz;
    private final StringProperty valImpuestoArroz;
    private final StringProperty valImpTotalIcbp;
    private final StringProperty valOtrosImp;
    private final StringProperty valImpTotalCp;

    /**
     * The fifteen positional String parameters map in order to the fifteen fields. Because they
     * share one type, swapping two arguments compiles and silently moves a value into the wrong
     * column. The parameter ValImpuestoArroz, with its capital letter, is the one stored in
     * valImpuestoArroz.
     */
    public ResumenProperty(String tipDoc, String valTotalDoc, String valFacExp, String valBasImpOpeGrav, 
        String valDescBasImp, String valMtoTotalIgvIpm, String valDescIgvIpm, String valImpTotalOpeExo, 
        String valImpTotalOpeInf, String valImpTotalIsc, String valBaseArroz, String ValImpuestoArroz, 
        String valImpTotalIcbp, String valOtrosImp, String valImpTotalCp) {


        // A null argument gives a property holding null, and the matching getter then returns
        // null; no default is substituted.
        this.tipDoc = new SimpleStringProperty(tipDoc);
        this.valTotalDoc = new SimpleStringProperty(valTotalDoc);
        this.valFacExp = new SimpleStringProperty(valFacExp);
        this.valBasImpOpeGrav = new SimpleStringProperty(valBasImpOpeGrav);
        this.valDescBasImp = new SimpleStringProperty(valDescBasImp);
        this.valMtoTotalIgvIpm = new SimpleStringProperty(valMtoTotalIgvIpm);
        this.valDescIgvIpm = new SimpleStringProperty(valDescIgvIpm);
        this.valImpTotalOpeExo = new SimpleStringProperty(valImpTotalOpeExo);
        this.valImpTotalOpeInf = new SimpleStringProperty(valImpTotalOpeInf);            
        this.valImpTotalIsc = new SimpleStringProperty(valImpTotalIsc);    
        this.valBaseArroz = new SimpleStringProperty(valBaseArroz);    
        this.valImpuestoArroz = new SimpleStringProperty(ValImpuestoArroz); 
        this.valImpTotalIcbp = new SimpleStringProperty(valImpTotalIcbp);  
        this.valOtrosImp = new SimpleStringProperty(valOtrosImp);       
        this.valImpTotalCp = new SimpleStringProperty(valImpTotalCp);
    }

    // tipDoc
    public String getTipDoc() {
        return tipDoc.get();
    }

    /**
     * Unlike getTipDoc, which returns the String at the moment of the call, this returns the live
     * property. A cell bound to it updates if someone later calls set on it.
     */
    public StringProperty getTipDocProperty() {
        return tipDoc;
    }    

    // valTotalDoc
    public String getValTotalDoc() {
        return valTotalDoc.get();
    }

    public StringProperty getValTotalDocProperty() {
        return valTotalDoc;
    }    

    // valFacExp
    public String getValFacExp() {
        return valFacExp.get();
    }
    public StringProperty getValFacExpProperty() {
        return valFacExp;
    }
    
    // valBasImpOpeGrav
    public String getValBasImpOpeGrav() {
        return valBasImpOpeGrav.get();
    }
    public StringProperty getValBasImpOpeGravProperty() {
        return valBasImpOpeGrav;
    }

    // valDescBasImp
    public String getValDescBasImp() {
        return valDescBasImp.get();
    }
    public StringProperty getValDescBasImpProperty() {
        return valDescBasImp;
    }

    // valMtoTotalIgvIpm
    public String getValMtoTotalIgvIpm() {
        return valMtoTotalIgvIpm.get();
    }
    public StringProperty getValMtoTotalIgvIpmProperty() {
        return valMtoTotalIgvIpm;
    }

    // valDescIgvIpm
    public String getValDescIgvIpm() {
        return valDescIgvIpm.get();
    }
    public StringProperty getValDescIgvIpmProperty() {
        return valDescIgvIpm;
    }

    // valImpTotalOpeExo
    public String getValImpTotalOpeExo() {
        return valImpTotalOpeExo.get();
    }
    public StringProperty getValImpTotalOpeExoProperty() {
        return valImpTotalOpeExo;
    }        
    
    // valImpTotalOpeInf
    public String getValImpTotalOpeInf() {
        return valImpTotalOpeInf.get();
    }
    public StringProperty getValImpTotalOpeInfProperty() {
        return valImpTotalOpeInf;
    }

    // valImpTotalIsc
    public String getValImpTotalIsc() {
        return valImpTotalIsc.get();
    }
    public StringProperty getValImpTotalIscProperty() {
        return valImpTotalIsc;
    }

    // valBaseArroz
    public String getValBaseArroz() {
        return valBaseArroz.get();
    }
    public StringProperty getValBaseArrozProperty() {
        return valBaseArroz;
    }
    
    // valImpuestoArroz
    public String getValImpuestoArroz() {
        return valImpuestoArroz.get();
    }
    public StringProperty getValImpuestoArrozProperty() {
        return valImpuestoArroz;
    }
    
    // valImpTotalIcbp
    public String getValImpTotalIcbp() {
        return valImpTotalIcbp.get();
    }
    public StringProperty getValImpTotalIcbpProperty() {
        return valImpTotalIcbp;
    }  
    
    // valOtrosImp
    public String getValOtrosImp() {
        return valOtrosImp.get();
    }
    public StringProperty getValOtrosImpProperty() {
        return valOtrosImp;
    }
    
    // valImpTotalCp
    public String getValImpTotalCp() {
        // Like every getter here, this reads the property's value at the moment of the call, so a
        // caller who keeps the returned String does not see later changes.
        return valImpTotalCp.get();
    }
    public StringProperty getValImpTotalCpProperty() {
        return valImpTotalCp;
    }  
}
