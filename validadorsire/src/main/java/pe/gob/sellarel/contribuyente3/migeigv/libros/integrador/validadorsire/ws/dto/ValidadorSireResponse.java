/*
 * Jackson-mapped result of a file validation, holding the taxpayer number and name, period, file
 * type and name, validation state and record count, read and written only through plain getters
 * and setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped, so extra fields sent by the server do not make
 * deserialization fail; properties missing from the JSON stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidadorSireResponse implements Serializable {

    /**
     * Set explicitly, so the Java-serialized form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = -935860979289861938L;

    private String numRuc;
    private String nomRazonSocial;
    private String perPeriodoTributario;
    private String tipoArchivo;
    private String nombreArchivo;
    private String estvalidacion;
    /**
     * Boxed Integer, so an absent count stays null instead of becoming 0.
     */
    private Integer cntRegistros;

    public String getNumRuc() {
        return numRuc;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public String getNomRazonSocial() {
        return nomRazonSocial;
    }

    public void setNomRazonSocial(String nomRazonSocial) {
        this.nomRazonSocial = nomRazonSocial;
    }

    public String getPerPeriodoTributario() {
        return perPeriodoTributario;
    }

    public void setPerPeriodoTributario(String perPeriodoTributario) {
        this.perPeriodoTributario = perPeriodoTributario;
    }

    public String getTipoArchivo() {
        return tipoArchivo;
    }

    public void setTipoArchivo(String tipoArchivo) {
        this.tipoArchivo = tipoArchivo;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getEstvalidacion() {
        return estvalidacion;
    }

    public void setEstvalidacion(String estvalidacion) {
        this.estvalidacion = estvalidacion;
    }

    public Integer getCntRegistros() {
        return cntRegistros;
    }

    public void setCntRegistros(Integer cntRegistros) {
        this.cntRegistros = cntRegistros;
    }
}
