/*
 * Holds one row of ticket submission data for a JavaFX view. Five text values are wrapped in
 * observable StringProperty objects, and two Hyperlink controls come from the caller. Each text
 * value has a plain getter, a setter and an xxxProperty() accessor, and all three work on the same
 * property object, so a change made through any of them reaches listeners and bound controls. The
 * two hyperlinks are fixed at construction and have only getters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class EstadoEnvioTicketProperty {

    private final StringProperty numTicket;
    private final StringProperty fechaEnvio;
    private final StringProperty nombreArchivo;
    private final StringProperty tipoProceso;
    private final StringProperty estadoProceso;
    private final Hyperlink botonDetalle;
    private final Hyperlink botonReporte;


    public EstadoEnvioTicketProperty(String numTicket, String fechaEnvio, String nombreArchivo, String tipoProceso,
                                     String estadoProceso, Hyperlink botonDetalle, Hyperlink botonReporte) {
        this.numTicket = new SimpleStringProperty( numTicket );
        this.fechaEnvio = new SimpleStringProperty( fechaEnvio );
        this.nombreArchivo = new SimpleStringProperty( nombreArchivo );
        this.tipoProceso = new SimpleStringProperty( tipoProceso );
        this.estadoProceso = new SimpleStringProperty( estadoProceso );
        this.botonDetalle = botonDetalle;

        // nombreArchivo must not be null here, because equals is called on it. The report link is
        // kept only when the file name is non-empty; for example, "" makes getBotonReporte()
        // return null. The choice is made once, so a later setNombreArchivo does not bring the
        // link back or remove it.
        if (!(nombreArchivo.equals(""))) {
            this.botonReporte = botonReporte;
        } else {
            this.botonReporte = null;
        }

    }

    public String getNumTicket() {
        return numTicket.get();
    }

    /**
     * Returns the stored property object itself, so listeners or bindings attached to it see later
     * calls to setNumTicket.
     */
    public StringProperty numTicketProperty() {
        return numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket.set( numTicket );
    }

    public String getFechaEnvio() {
        return fechaEnvio.get();
    }

    public StringProperty fechaEnvioProperty() {
        return fechaEnvio;
    }

    public void setFechaEnvio(String fechaEnvio) {
        this.fechaEnvio.set( fechaEnvio );
    }

    public String getNombreArchivo() {
        return nombreArchivo.get();
    }

    public StringProperty nombreArchivoProperty() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo.set( nombreArchivo );
    }

    public String getEstadoProceso() {
        return estadoProceso.get();
    }

    public StringProperty estadoProcesoProperty() {
        return estadoProceso;
    }

    public void setEstadoProceso(String estadoProceso) {
        this.estadoProceso.set( estadoProceso );
    }

    public Hyperlink getBotonDetalle() {
        return botonDetalle;
    }

    public Hyperlink getBotonReporte() {
        return botonReporte;
    }

    public String getTipoProceso() {
        return tipoProceso.get();
    }

    public StringProperty tipoProcesoProperty() {
        return tipoProceso;
    }

    public void setTipoProceso(String tipoProceso) {
        this.tipoProceso.set( tipoProceso );
    }
}
