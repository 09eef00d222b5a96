/*
 * Holds the detail of one processing ticket: its number, load date and time, process and send
 * states, a report file name and three counters. It is nested inside EstadoEnvioTicket.Registros
 * and read through its getters and setters.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

/**
 * Unlike EstadoEnvioTicket and its Registros class it carries no ignoreUnknown annotation, so an
 * unexpected JSON property here is handled by the mapper's default setting.
 */
public class  DetalleTicket {

    /**
     * These public fields can be written directly or through the setters below; both paths reach
     * the same storage.
     */
    public String numTicket;
    public String fecCargaImportacion;
    public String horaCargaImportacion;
    public String desEstadoProceso;
    /**
     * These three are reachable only through their getters and setters.
     */
    private String codEstadoEnvio;
    private String desEstadoEnvio;
    private String nomArchivoReporte;
    
    /**
     * Primitive counts read 0 when the JSON omits them, so a missing count cannot be told apart
     * from a real zero.
     */
    public int cntFilasvalidada;
    public int cntCPError;
    public int cntCPInformados;

    public String getNumTicket() {
        return numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    public String getFecCargaImportacion() {
        return fecCargaImportacion;
    }

    public void setFecCargaImportacion(String fecCargaImportacion) {
        this.fecCargaImportacion = fecCargaImportacion;
    }

    public String getHoraCargaImportacion() {
        return horaCargaImportacion;
    }

    public void setHoraCargaImportacion(String horaCargaImportacion) {
        this.horaCargaImportacion = horaCargaImportacion;
    }

    public String getDesEstadoProceso() {
        return desEstadoProceso;
    }

    public void setDesEstadoProceso(String desEstadoProceso) {
        this.desEstadoProceso = desEstadoProceso;
    }

    public int getCntFilasvalidada() {
        return cntFilasvalidada;
    }

    public void setCntFilasvalidada(int cntFilasvalidada) {
        this.cntFilasvalidada = cntFilasvalidada;
    }

    public int getCntCPError() {
        return cntCPError;
    }

    public void setCntCPError(int cntCPError) {
        this.cntCPError = cntCPError;
    }

    public int getCntCPInformados() {
        return cntCPInformados;
    }

    public void setCntCPInformados(int cntCPInformados) {
        this.cntCPInformados = cntCPInformados;
    }

    public String getNomArchivoReporte() {
        return nomArchivoReporte;
    }

    public void setNomArchivoReporte(String nomArchivoReporte) {
        this.nomArchivoReporte = nomArchivoReporte;
    }

       
    public String getCodEstadoEnvio() {
        return codEstadoEnvio;
    }

    public void setCodEstadoEnvio(String codEstadoEnvio) {
        this.codEstadoEnvio = codEstadoEnvio;
    }

    public String getDesEstadoEnvio() {
        return desEstadoEnvio;
    }

    public void setDesEstadoEnvio(String desEstadoEnvio) {
        this.desEstadoEnvio = desEstadoEnvio;
    }
}
