/*
 * Holds one voucher record with its identifiers, taxpayer and client data, period, dates, codes,
 * amounts and audit data. It is mapped both to a MongoDB document (BSON annotations) and to JSON
 * (Jackson annotations). It has no logic of its own: each setter stores the given reference as is,
 * and each getter returns it. Callers therefore share any list or nested object they pass in.
 * Nothing checks a field for null, so any field may be absent. No field depends on another, and
 * the setters may be called in any order.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.rvie;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.codecs.pojo.annotations.BsonProperty;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rvie.MontosRVIE;

/**
 * The root name only takes effect when the ObjectMapper enables root wrapping or unwrapping;
 * otherwise the JSON is a plain object of these properties. Java serialization of an instance also
 * needs every non-null nested object to be Serializable, since Serializable does not reach into
 * those objects' own types.
 */
@JsonRootName("comprobantesLibrosVentas")
public class ComprobantesLibrosVentas implements Serializable {

    /**
     * In MongoDB this field is the document's _id. In JSON, ToStringSerializer writes it through
     * ObjectId.toString(), the 24-character hex form, instead of an object. That annotation only
     * shapes output; reading the string back depends on how the mapper is set up.
     */
    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;

    /**
     * Kept as an ObjectId in the stored document but written to JSON as its hex string, the same
     * way as id.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId codRegistroLibro;

    private String numRuc;
    private String nomRazonSocial;

    /**
     * The period is written as four year digits then two month digits with no separator, and input
     * must match exactly. A value with a dash or a one-digit month fails to parse. YearMonth needs
     * the Jackson Java time module registered on the mapper.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
    private YearMonth perTributario;

    private String codCar;

    private String codTipoCDP;

    private String desTipoCDP;

    private String numSerieCDP;
    private String numCDP;
    private String numTicket;
    private Integer numOperacion;
    private Integer numRegistro;
    private String codTipoCarga;

    private String codSituacion;

    /**
     * A text date in day/month/four-digit-year form with slashes. LocalDate holds no time or
     * offset, so the date is written as stored. The same Java time module requirement applies.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
    private LocalDate fecEmision;

    /**
     * Same format and rules as the issue date. Null stays null in both JSON and the stored
     * document.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
    private LocalDate fecVencPag;

    private String numCDPRangoFinal;

    private String codTipoDocIdentidad;

    private String numDocIdentidad;
    private String nomRazonSocialCliente;

    private String codMoneda;

    private String codIdProyecto;

    private String codEstadoComprobante;

    private String indOperGratuita;

    private String indTipoOperacion;

    private Integer numInconsistencias;


    private String numCDPAsocDam;


    private String codTipoMotivoNota;

    private String desTipoMotivoNota;

    private String indEditable;

    /**
     * BigDecimal keeps its scale, so values that differ only in trailing zeros compare unequal
     * with equals. Compare them with compareTo instead.
     */
    private BigDecimal porTasaIGV;

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through this
     * object.
     */
    private List<String> lisNumCasilla;

    /**
     * The lowercase 'c' comes from the getter name, so the JSON key is "liscodInconsistencia".
     * Renaming the getter or field changes the key that clients read.
     */
    private List<String> liscodInconsistencia;

    /**
     * Jackson writes this nested object under the key "montos", and null passes through unchanged.
     */
    private MontosRVIE montos;

    private List<DocumentoMod> lisDocumentosMod;

    private CamposLibres camposLibres;

    /**
     * The explicit key is the same as the field name. It pins the stored key, so renaming the Java
     * field does not change documents already in the collection.
     */
    @BsonProperty("auditoria")
    private Auditoria auditoria;

    /**
     * This getter and setter pair sits before the others but behaves like the rest: it stores and
     * returns the same reference with no copying.
     */
    public List<String> getLiscodInconsistencia() {
        return liscodInconsistencia;
    }

    public void setLiscodInconsistencia(List<String> liscodInconsistencia) {
        this.liscodInconsistencia = liscodInconsistencia;
    }


    /**
     * Set to null before an insert, the driver normally generates the _id when the document is
     * written. Once set, it identifies the stored document.
     */
    public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public ObjectId getCodRegistroLibro() {
        return codRegistroLibro;
    }

    public void setCodRegistroLibro(ObjectId codRegistroLibro) {
        this.codRegistroLibro = codRegistroLibro;
    }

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

    public YearMonth getPerTributario() {
        return perTributario;
    }

    public void setPerTributario(YearMonth perTributario) {
        this.perTributario = perTributario;
    }

    public String getCodCar() {
        return codCar;
    }

    public void setCodCar(String codCar) {
        this.codCar = codCar;
    }

    public String getCodTipoCDP() {
        return codTipoCDP;
    }

    public void setCodTipoCDP(String codTipoCDP) {
        this.codTipoCDP = codTipoCDP;
    }

    public String getNumSerieCDP() {
        return numSerieCDP;
    }

    public void setNumSerieCDP(String numSerieCDP) {
        this.numSerieCDP = numSerieCDP;
    }

    public String getNumCDP() {
        return numCDP;
    }

    public void setNumCDP(String numCDP) {
        this.numCDP = numCDP;
    }

    public String getNumTicket() {
        return numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    /**
     * Boxed, so it may be null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getNumOperacion() {
        return numOperacion;
    }

    public void setNumOperacion(Integer numOperacion) {
        this.numOperacion = numOperacion;
    }

    /**
     * Boxed like numOperacion, and nothing here assigns it. Its value comes only from whoever
     * calls the setter or from the decoded document.
     */
    public Integer getNumRegistro() {
        return numRegistro;
    }

    public void setNumRegistro(Integer numRegistro) {
        this.numRegistro = numRegistro;
    }

    public String getCodTipoCarga() {
        return codTipoCarga;
    }

    public void setCodTipoCarga(String codTipoCarga) {
        this.codTipoCarga = codTipoCarga;
    }

    public String getCodSituacion() {
        return codSituacion;
    }

    public void setCodSituacion(String codSituacion) {
        this.codSituacion = codSituacion;
    }

    public LocalDate getFecEmision() {
        return fecEmision;
    }

    public void setFecEmision(LocalDate fecEmision) {
        this.fecEmision = fecEmision;
    }

    public LocalDate getFecVencPag() {
        return fecVencPag;
    }

    public void setFecVencPag(LocalDate fecVencPag) {
        this.fecVencPag = fecVencPag;
    }

    public String getNumCDPRangoFinal() {
        return numCDPRangoFinal;
    }

    public void setNumCDPRangoFinal(String numCDPRangoFinal) {
        this.numCDPRangoFinal = numCDPRangoFinal;
    }

    public String getCodTipoDocIdentidad() {
        return codTipoDocIdentidad;
    }

    public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
        this.codTipoDocIdentidad = codTipoDocIdentidad;
    }

    public String getNumDocIdentidad() {
        return numDocIdentidad;
    }

    public void setNumDocIdentidad(String numDocIdentidad) {
        this.numDocIdentidad = numDocIdentidad;
    }

    public String getNomRazonSocialCliente() {
        return nomRazonSocialCliente;
    }

    public void setNomRazonSocialCliente(String nomRazonSocialCliente) {
        this.nomRazonSocialCliente = nomRazonSocialCliente;
    }

    public String getCodMoneda() {
        return codMoneda;
    }

    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
    }

    public String getCodIdProyecto() {
        return codIdProyecto;
    }

    public void setCodIdProyecto(String codIdProyecto) {
        this.codIdProyecto = codIdProyecto;
    }

    public String getCodEstadoComprobante() {
        return codEstadoComprobante;
    }

    public void setCodEstadoComprobante(String codEstadoComprobante) {
        this.codEstadoComprobante = codEstadoComprobante;
    }

    public String getIndOperGratuita() {
        return indOperGratuita;
    }

    public void setIndOperGratuita(String indOperGratuita) {
        this.indOperGratuita = indOperGratuita;
    }

    public String getIndTipoOperacion() {
        return indTipoOperacion;
    }

    public void setIndTipoOperacion(String indTipoOperacion) {
        this.indTipoOperacion = indTipoOperacion;
    }

    /**
     * Nothing ties this count to the size of liscodInconsistencia. Setting either one leaves the
     * other unchanged, so a caller that changes the list must update the count itself.
     */
    public Integer getNumInconsistencias() {
        return numInconsistencias;
    }

    public void setNumInconsistencias(Integer numInconsistencias) {
        this.numInconsistencias = numInconsistencias;
    }

    public String getNumCDPAsocDam() {
        return numCDPAsocDam;
    }

    public void setNumCDPAsocDam(String numCDPAsocDam) {
        this.numCDPAsocDam = numCDPAsocDam;
    }

    public String getCodTipoMotivoNota() {
        return codTipoMotivoNota;
    }

    public void setCodTipoMotivoNota(String codTipoMotivoNota) {
        this.codTipoMotivoNota = codTipoMotivoNota;
    }

    public String getDesTipoMotivoNota() {
        return desTipoMotivoNota;
    }

    public void setDesTipoMotivoNota(String desTipoMotivoNota) {
        this.desTipoMotivoNota = desTipoMotivoNota;
    }

    public String getIndEditable() {
        return indEditable;
    }

    public void setIndEditable(String indEditable) {
        this.indEditable = indEditable;
    }

    public BigDecimal getPorTasaIGV() {
        return porTasaIGV;
    }

    public void setPorTasaIGV(BigDecimal porTasaIGV) {
        this.porTasaIGV = porTasaIGV;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this record.
     */
    public List<String> getLisNumCasilla() {
        return lisNumCasilla;
    }

    public void setLisNumCasilla(List<String> lisNumCasilla) {
        this.lisNumCasilla = lisNumCasilla;
    }

    public MontosRVIE getMontos() {
        return montos;
    }

    public void setMontos(MontosRVIE montos) {
        this.montos = montos;
    }

    /**
     * Each element is a DocumentoMod whose own mapping decides its JSON and stored shape. The list
     * may be null or empty, and the two are not treated alike when serialized.
     */
    public List<DocumentoMod> getLisDocumentosMod() {
        return lisDocumentosMod;
    }

    public void setLisDocumentosMod(List<DocumentoMod> lisDocumentosMod) {
        this.lisDocumentosMod = lisDocumentosMod;
    }

    /**
     * Returned by reference, so changes made through it go straight into this record's data.
     */
    public CamposLibres getCamposLibres() {
        return camposLibres;
    }

    public void setCamposLibres(CamposLibres camposLibres) {
        this.camposLibres = camposLibres;
    }

    public Auditoria getAuditoria() {
        return auditoria;
    }

    public void setAuditoria(Auditoria auditoria) {
        this.auditoria = auditoria;
    }


    public String getDesTipoCDP() {
        return desTipoCDP;
    }

    public void setDesTipoCDP(String desTipoCDP) {
        this.desTipoCDP = desTipoCDP;
    }

    /**
     * Builds one line with each field in the order they are declared. String fields are wrapped in
     * single quotes, while numbers, dates, lists and nested objects use their own toString. A null
     * prints as the word null, without quotes, so a missing field and the text "null" look
     * different.
     */
    @Override
    public String toString() {
        return "ComprobantesLibrosVentas{" +
                "id=" + id +
                ", codRegistroLibro=" + codRegistroLibro +
                ", numRuc='" + numRuc + '\'' +
                ", nomRazonSocial='" + nomRazonSocial + '\'' +
                ", perTributario=" + perTributario +
                ", codCar='" + codCar + '\'' +
                ", codTipoCDP='" + codTipoCDP + '\'' +
                ", desTipoCDP='" + desTipoCDP + '\'' +
                ", numSerieCDP='" + numSerieCDP + '\'' +
                ", numCDP='" + numCDP + '\'' +
                ", numTicket='" + numTicket + '\'' +
                ", numOperacion=" + numOperacion +
                ", numRegistro=" + numRegistro +
                ", codTipoCarga='" + codTipoCarga + '\'' +
                ", codSituacion='" + codSituacion + '\'' +
                ", fecEmision=" + fecEmision +
                ", fecVencPag=" + fecVencPag +
                ", numCDPRangoFinal='" + numCDPRangoFinal + '\'' +
                ", codTipoDocIdentidad='" + codTipoDocIdentidad + '\'' +
                ", numDocIdentidad='" + numDocIdentidad + '\'' +
                ", nomRazonSocialCliente='" + nomRazonSocialCliente + '\'' +
                ", codMoneda='" + codMoneda + '\'' +
                ", codIdProyecto='" + codIdProyecto + '\'' +
                ", codEstadoComprobante='" + codEstadoComprobante + '\'' +
                ", indOperGratuita='" + indOperGratuita + '\'' +
                ", indTipoOperacion='" + indTipoOperacion + '\'' +
                ", numInconsistencias=" + numInconsistencias +
                ", numCDPAsocDam='" + numCDPAsocDam + '\'' +
                ", codTipoMotivoNota='" + codTipoMotivoNota + '\'' +
                ", desTipoMotivoNota='" + desTipoMotivoNota + '\'' +
                ", indEditable='" + indEditable + '\'' +
                ", porTasaIGV=" + porTasaIGV +
                ", lisNumCasilla=" + lisNumCasilla +
                ", montos=" + montos +
                ", lisDocumentosMod=" + lisDocumentosMod +
                ", camposLibres=" + camposLibres +
                ", auditoria=" + auditoria +
                '}';
    }
}
