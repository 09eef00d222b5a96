/*
 * Mutable row bean holding six text values and one JavaFX HBox, each read and written through a
 * plain getter and setter. Nothing is initialised, so every field stays null until its setter
 * runs, and no value is checked or converted on the way in.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.scene.layout.HBox;

public class RegistrosPersonProperty {
    private String desFase;
    private String numTicket;
    private String desEstado;
    private String tipDesc;
    private String fecIni;
    private String fecFin;
    private HBox opciones;


    /**
     * Returns the same HBox instance that was set, not a copy. A JavaFX node has at most one
     * parent, so placing this box in a second container removes it from the first.
     */
    public HBox getOpciones() {
        return opciones;
    }

    public String getDesFase() {
        return desFase;
    }

    public void setDesFase(String desFase) {
        this.desFase = desFase;
    }

    public String getNumTicket()
    {
        return numTicket;
    }

    public void setNumTicket(String numTicket)
    {
        this.numTicket = numTicket;
    }

    public String getDesEstado() {
        return desEstado;
    }

    public void setDesEstado(String desEstado) {
        this.desEstado = desEstado;
    }

    public String getTipDesc() {
        return tipDesc;
    }

    public void setTipDesc(String tipDesc) {
        this.tipDesc = tipDesc;
    }

    public String getFecIni() {
        return fecIni;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public String getFecFin() {
        return fecFin;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setOpciones(HBox opciones) {
        this.opciones = opciones;
    }

}
