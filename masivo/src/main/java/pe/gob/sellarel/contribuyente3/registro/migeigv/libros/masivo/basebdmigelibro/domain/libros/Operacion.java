/*
 * Mutable bean for one operation on a book: an annotation code and description, record counts, an
 * operation number, a transaction timestamp, and the names of the files it produced, several of
 * them paired with a hash string. Fields are independent properties with no checks or defaults, so
 * any of them can be null until a caller sets it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

public class Operacion implements Serializable {

    /**
     * Fixed at 1, so the serialized form does not depend on an id computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String codAnotacion;
    private String desAnotacion;
    /**
     * Three separate counts are kept: this total, cntRegistrosRceRvie and cntRegistrosND; the
     * class does not relate or sum them. All three are boxed, so null means unset, and unboxing
     * null throws.
     */
    private Integer cntRegistros;
    /**
     * Kept as text here, whereas InconsistenciasLibros stores numOperacion as an Integer, so
     * moving a value between them needs parsing or formatting.
     */
    private String numOperacion;
    /**
     * The JSON form is the date, a literal T, then the time to the second; any fraction of a
     * second is dropped on write, and the value carries no time zone or offset.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private LocalDateTime fecTransaccion;
    /**
     * Seven file names are held. The RvieRce, Inconsistencias, Exportadores and ND names each have
     * a matching desHash field, while Casillas and the two Constancia files have none.
     */
    private String nomArchivoRvieRce;
    private String nomArchivoInconsistencias;
    private String nomArchivoExportadores;
    private String nomArchivoCasillas;
    private String nomArchivoConstanciaXml;
    private String nomArchivoConstanciaPdf;
    /**
     * Hash strings are stored as given; nothing here computes them or checks them against the
     * named files.
     */
    private String desHashArchivoRvieRce;
    private String desHashArchivoInconsistencias;
    private String desHashArchivoExportadores;
    private Integer cntRegistrosRceRvie;
    /**
     * ND entries carry their own count, file name and hash, the same three values kept for
     * RvieRce.
     */
    private Integer cntRegistrosND;
    private String nomArchivoND;
    private String desHashArchivoND;



    public String getCodAnotacion() {
        return codAnotacion;
    }

    public void setCodAnotacion(String codAnotacion) {
        this.codAnotacion = codAnotacion;
    }

    public String getDesAnotacion() {
        return desAnotacion;
    }

    public void setDesAnotacion(String desAnotacion) {
        this.desAnotacion = desAnotacion;
    }

    public Integer getCntRegistros() {
        return cntRegistros;
    }

    public void setCntRegistros(Integer cntRegistros) {
        this.cntRegistros = cntRegistros;
    }

    public String getNumOperacion() {
        return numOperacion;
    }

    public void setNumOperacion(String numOperacion) {
        this.numOperacion = numOperacion;
    }

    public LocalDateTime getFecTransaccion() {
        return fecTransaccion;
    }

    public void setFecTransaccion(LocalDateTime fecTransaccion) {
        this.fecTransaccion = fecTransaccion;
    }

    public String getNomArchivoRvieRce() {
        return nomArchivoRvieRce;
    }

    public void setNomArchivoRvieRce(String nomArchivoRvieRce) {
        this.nomArchivoRvieRce = nomArchivoRvieRce;
    }

    public String getNomArchivoInconsistencias() {
        return nomArchivoInconsistencias;
    }

    public void setNomArchivoInconsistencias(String nomArchivoInconsistencias) {
        this.nomArchivoInconsistencias = nomArchivoInconsistencias;
    }

    public String getNomArchivoExportadores() {
        return nomArchivoExportadores;
    }

    public void setNomArchivoExportadores(String nomArchivoExportadores) {
        this.nomArchivoExportadores = nomArchivoExportadores;
    }

    public String getNomArchivoCasillas() {
        return nomArchivoCasillas;
    }

    public void setNomArchivoCasillas(String nomArchivoCasillas) {
        this.nomArchivoCasillas = nomArchivoCasillas;
    }

    public String getDesHashArchivoRvieRce() {
        return desHashArchivoRvieRce;
    }

    public void setDesHashArchivoRvieRce(String desHashArchivoRvieRce) {
        this.desHashArchivoRvieRce = desHashArchivoRvieRce;
    }

    public String getDesHashArchivoInconsistencias() {
        return desHashArchivoInconsistencias;
    }

    public void setDesHashArchivoInconsistencias(String desHashArchivoInconsistencias) {
        this.desHashArchivoInconsistencias = desHashArchivoInconsistencias;
    }

    public String getDesHashArchivoExportadores() {
        return desHashArchivoExportadores;
    }

    public void setDesHashArchivoExportadores(String desHashArchivoExportadores) {
        this.desHashArchivoExportadores = desHashArchivoExportadores;
    }

    public String getNomArchivoConstanciaXml() {
        return nomArchivoConstanciaXml;
    }

    public void setNomArchivoConstanciaXml(String nomArchivoConstanciaXml) {
        this.nomArchivoConstanciaXml = nomArchivoConstanciaXml;
    }

    public String getNomArchivoConstanciaPdf() {
        return nomArchivoConstanciaPdf;
    }

    public void setNomArchivoConstanciaPdf(String nomArchivoConstanciaPdf) {
        this.nomArchivoConstanciaPdf = nomArchivoConstanciaPdf;
    }

    public Integer getCntRegistrosRceRvie() {
        return cntRegistrosRceRvie;
    }

    public void setCntRegistrosRceRvie(Integer cntRegistrosRceRvie) {
        this.cntRegistrosRceRvie = cntRegistrosRceRvie;
    }

    public Integer getCntRegistrosND() {
        return cntRegistrosND;
    }

    public void setCntRegistrosND(Integer cntRegistrosND) {
        this.cntRegistrosND = cntRegistrosND;
    }

    public String getNomArchivoND() {
        return nomArchivoND;
    }

    public void setNomArchivoND(String nomArchivoND) {
        this.nomArchivoND = nomArchivoND;
    }

    public String getDesHashArchivoND() {
        return desHashArchivoND;
    }

    public void setDesHashArchivoND(String desHashArchivoND) {
        this.desHashArchivoND = desHashArchivoND;
    }
}
