/*
 * Maps a ticket status reply onto Java objects: a list of Registros, each describing one ticket
 * with its period, process and state, plus a DetalleTicket, report files as Archivos and
 * processing steps as SubProceso. Jackson fills the objects through setters or public fields. The
 * annotations on the outer class cover only its own property, registros, so each nested class
 * needs its own. Accessors return what was stored, so any list may be null when the reply lacks
 * it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Unknown top-level JSON keys are skipped, and a null registros is left out when this object is
 * serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EstadoEnvioTicket {

    /**
     * Null, not an empty list, when the reply carries no registros key.
     */
    private List<Registros> registros;

    /**
     * Repeats ignoreUnknown because the outer class's annotation does not reach nested classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registros{
        /**
         * An int, so it reads 0 whenever the reply omits it.
         */
        private int showReporteDescarga;
        private String perTributario;
        private String numTicket;
        private String fecCargaImportacion;
        private String fecInicioProceso;
        private String codProceso;
        private String desProceso;
        private String codEstadoProceso;
        private String desEstadoProceso;
        private String nomArchivoImportacion;
        /**
         * These three are public as well as having accessors; a null here means the key was absent
         * or null in the reply.
         */
        public DetalleTicket detalleTicket;
        public List<Archivos> archivoReporte;
        public List<SubProceso> subProcesos;

        public String getNomArchivoImportacion() {
            return nomArchivoImportacion;
        }

        public void setNomArchivoImportacion(String nomArchivoImportacion) {
            this.nomArchivoImportacion = nomArchivoImportacion;
        }

        public int getShowReporteDescarga() {
            return showReporteDescarga;
        }
    
        public void setShowReporteDescarga(int showReporteDescarga) {
            this.showReporteDescarga = showReporteDescarga;
        }
        public String getPerTributario() {
            return perTributario;
        }

        public void setPerTributario(String perTributario) {
            this.perTributario = perTributario;
        }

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

        public String getCodProceso() {
            return codProceso;
        }

        public void setCodProceso(String codProceso) {
            this.codProceso = codProceso;
        }

        public String getDesProceso() {
            return desProceso;
        }

        public void setDesProceso(String desProceso) {
            this.desProceso = desProceso;
        }

        public String getCodEstadoProceso() {
            return codEstadoProceso;
        }

        public void setCodEstadoProceso(String codEstadoProceso) {
            this.codEstadoProceso = codEstadoProceso;
        }

        public String getDesEstadoProceso() {
            return desEstadoProceso;
        }

        public void setDesEstadoProceso(String desEstadoProceso) {
            this.desEstadoProceso = desEstadoProceso;
        }

        public List<Archivos> getArchivoReporte() {
            return archivoReporte;
        }

        public void setArchivoReporte(List<Archivos> archivoReporte) {
            this.archivoReporte = archivoReporte;
        }

        public String getFecInicioProceso() {
            return fecInicioProceso;
        }
    
        public void setFecInicioProceso(String fecInicioProceso) {
            this.fecInicioProceso = fecInicioProceso;
        }

        public DetalleTicket getDetalleTicket() {
            return detalleTicket;
        }
    
        public void setDetalleTicket(DetalleTicket detalleTicket) {
            this.detalleTicket = detalleTicket;
        }

        public List<SubProceso> getSubProcesos() {
            return subProcesos;
        }

        public void setSubProcesos(List<SubProceso> subProcesos) {
            this.subProcesos = subProcesos;
        }
    }

    /**
     * Has no ignoreUnknown annotation, so an unexpected key inside a report entry is handled by
     * the mapper's default setting.
     */
    public static class Archivos{
        private String codTipoAchivoReporte;
        private String nomArchivoReporte;
        private String nomArchivoContenido;

        /**
         * Lets Jackson build the object from a JSON object, since otherwise the one-argument
         * constructor below would be the only one.
         */
        public Archivos(){
            //nothing
        }

        /**
         * Sets only the report name; the type code and content name stay null.
         */
        public Archivos(String nomArchivoReporte){
            this.nomArchivoReporte = nomArchivoReporte;
        }

        public String getNomArchivoContenido() {
            return nomArchivoContenido;
        }

        public void setNomArchivoContenido(String nomArchivoContenido) {
            this.nomArchivoContenido = nomArchivoContenido;
        }

        /**
         * The JSON key is matched by the name codTipoAchivoReporte exactly as spelled.
         */
        public String getCodTipoAchivoReporte() {
            return codTipoAchivoReporte;
        }

        public void setCodTipoAchivoReporte(String codTipoAchivoReporte) {
            this.codTipoAchivoReporte = codTipoAchivoReporte;
        }

        public String getNomArchivoReporte() {
            return nomArchivoReporte;
        }

        public void setNomArchivoReporte(String nomArchivoReporte) {
            this.nomArchivoReporte = nomArchivoReporte;
        }
    }

    /**
     * Also lacks ignoreUnknown, and relies on the implicit default constructor for Jackson.
     */
    public static class SubProceso{
        private String codTipoSubProceso;
        private String desTipoSubProceso;
        private String codEstado;
        /**
         * Integer rather than int, so an absent attempt count stays null instead of 0.
         */
        private Integer numIntentos;
        public String getCodTipoSubProceso() {
            return codTipoSubProceso;
        }
        public void setCodTipoSubProceso(String codTipoSubProceso) {
            this.codTipoSubProceso = codTipoSubProceso;
        }
        public String getDesTipoSubProceso() {
            return desTipoSubProceso;
        }
        public void setDesTipoSubProceso(String desTipoSubProceso) {
            this.desTipoSubProceso = desTipoSubProceso;
        }
        public String getCodEstado() {
            return codEstado;
        }
        public void setCodEstado(String codEstado) {
            this.codEstado = codEstado;
        }
        public Integer getNumIntentos() {
            return numIntentos;
        }
        public void setNumIntentos(Integer numIntentos) {
            this.numIntentos = numIntentos;
        }
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Registros> getRegistros() {
        return registros;
    }

    public void setRegistros(List<Registros> registros) {
        this.registros = registros;
    }

}
