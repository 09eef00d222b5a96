/*
 * Row model for a table that tracks submitted tickets. It holds five text columns as
 * StringProperty objects, exposed through value getters and live ...Property() accessors. It also
 * holds two Hyperlink nodes that the caller creates and this class only stores and returns.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class EstadoEnvioTicketRCEProperty {

    private final StringProperty colNumTicket;
    private final StringProperty colFechaEnvio;
    private final StringProperty colNombreArchivo;
    private final StringProperty colTipoProceso;
    private final StringProperty colEstadoProceso;
    /**
     * Both Hyperlink fields are kept by reference and have no property accessor. Because a JavaFX
     * node has one parent at most, each link object should be placed in a single cell.
     */
    private final Hyperlink colDetalleTicket;
    private final Hyperlink colReporteyDescarga;

    /**
     * Null strings are accepted and read back as null. Null links are stored as null and returned
     * unchanged by the two link getters.
     */
    public EstadoEnvioTicketRCEProperty(String colNumTicket,
                                        String colFechaEnvio,
                                        String colNombreArchivo,
                                        String colTipoProceso,
                                        String colEstadoProceso,
                                        Hyperlink colDetalleTicket,
                                        Hyperlink colReporteyDescarga) {
        this.colNumTicket = new SimpleStringProperty(colNumTicket);
        this.colFechaEnvio = new SimpleStringProperty(colFechaEnvio);
        this.colNombreArchivo = new SimpleStringProperty(colNombreArchivo);
        this.colTipoProceso = new SimpleStringProperty(colTipoProceso);
        this.colEstadoProceso = new SimpleStringProperty(colEstadoProceso);
        this.colDetalleTicket = colDetalleTicket;
        this.colReporteyDescarga = colReporteyDescarga;
    }

    /**
     * Each get... reads the current value of its property, so a change made through the matching
     * ...Property() accessor shows in the next call.
     */
    public String getColNumTicket() {
        return colNumTicket.get();
    }

    public StringProperty colNumTicketProperty() {
        return colNumTicket;
    }

    public String getColFechaEnvio() {
        return colFechaEnvio.get();
    }

    public StringProperty colFechaEnvioProperty() {
        return colFechaEnvio;
    }

    public String getColNombreArchivo() {
        return colNombreArchivo.get();
    }

    public StringProperty colNombreArchivoProperty() {
        return colNombreArchivo;
    }

    public String getColTipoProceso() {
        return colTipoProceso.get();
    }

    public StringProperty colTipoProcesoProperty() {
        return colTipoProceso;
    }

    public String getColEstadoProceso() {
        return colEstadoProceso.get();
    }

    public StringProperty colEstadoProcesoProperty() {
        return colEstadoProceso;
    }

    public Hyperlink getColDetalleTicket() {
        return colDetalleTicket;
    }

    public Hyperlink getColReporteyDescarga() {
        return colReporteyDescarga;
    }

}
