/*
 * Holds one purchase-voucher record as a plain mutable bean that the MongoDB POJO codec maps to a
 * BSON document and Jackson maps to JSON under the root name "comprobantesLibrosCompras". The id
 * field is the document key through @BsonId, and codRegistroLibro is a second ObjectId. Both are
 * written to JSON as their hexadecimal text by ToStringSerializer, while BSON keeps them as native
 * ObjectIds. The period and the two dates are formatted as text only on the JSON side. There is no
 * validation or derived state, so every setter stores its argument as given and every getter
 * returns the stored reference.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros.rce;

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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.TipoCambio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rce.MontosRCE;

/**
 * The type Comprobantes libros compras.
 */
@JsonRootName(value = "comprobantesLibrosCompras")
public class ComprobantesLibrosCompras implements Serializable {

    /**
     * The Id.
     */
    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;
    /**
     * The registros libros id.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId codRegistroLibro;
    /**
     * The Num ruc.
     */
    private String numRuc;
    /**
     * The Nom razon social.
     */
    private String nomRazonSocial;
    /**
     * The Per tributario.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
    private YearMonth perTributario;
    /**
     * The Cod car.
     */
    private String codCar;
    /**
     * The Cod tipo cdp.
     */
    private String codTipoCDP;
    /**
     * The Des CDP.
     */
    private String desTipoCDP;
    /**
     * The Num serie cdp.
     */
    private String numSerieCDP;
    /**
     * The Num cdp.
     */
    private String numCDP;
    /**
     * The Cod tipo carga.
     */
    private String codTipoCarga;
    /**
     * The Cod libro.
     */
    private String codLibro;
    /**
     * The Cod situacion.
     */
    private String codSituacion;
    /**
     * The Fec emision.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecEmision;
    /**
     * The Fec venc pag.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecVencPag;
    /**
     * The Num cdp rango final.
     */
    private String numCDPRangoFinal;
    /**
     * The Cod tipo doc identidad proveedor.
     */
    private String codTipoDocIdentidadProveedor;
    /**
     * The Num doc identidad proveedor.
     */
    private String numDocIdentidadProveedor;
    /**
     * The Nom razon social proveedor.
     */
    private String nomRazonSocialProveedor;
    /**
     * The Cod moneda.
     */
    private String codMoneda;
    /**
     * The Cod estado comprobante.
     */
    private String codEstadoComprobante;
    /**
     * The Ind oper. gratuita.
     */
    private String indOperGratuita;
    /**
     * The Num inconsistencias.
     */
    private int numInconsistencias;
    /**
     * The Lis cod inconsistencia.
     */
    private List<String> liscodInconsistencia;
    /**
     * The Ind editable.
     */
    private String indEditable;
    /**
     * The Por tasa igv.
     */
    private BigDecimal porTasaIGV;
    /**
     * The Lis num casilla.
     */
    private List<String> lisNumCasilla;
    /**
     * The ann cdp.
     */
    private String annCDP;
    /**
     * The cod dep aduanera.
     */
    private String codDepAduanera;
    /**
     * The cod bbss.
     */
    private String codBbss;
    /**
     * The Cod id proyecto.
     */
    private String codIdProyecto;
    /**
     * Por participacion
     */
    private BigDecimal porParticipacion;
    /**
     * num car ind ie
     */
    private String numCarIndIE;
    /**
     * ind detraccion
     */
    private String indDetraccion;
    /**
     * cod tip motivo nota
     */
    private String codTipoMotivoNota;
    /**
     * The Tipo cambio.
     */
    private TipoCambio tipoCambio;
    /**
     * The Montos.
     */
    private MontosRCE montos;
    /**
     * The Lis documentos mod.
     */
    private List<DocumentoMod> lisDocumentosMod;
    /**
     * The Campos libres.
     */
    private CamposLibres camposLibres;

    /**
     * The explicit BSON key matches the field name, so the stored key is the same as the codec's
     * default; renaming the Java field would not change the key while this annotation stays.
     */
    @BsonProperty(value = "auditoria")
    private Auditoria auditoria;

    /**
     * Returns the native ObjectId; only the JSON output turns it into text, through the serializer
     * on the field.
     */
    public ObjectId getId() {
        return id;
    }

    /**
     * Accepts null and any ObjectId without checks, and the value becomes the document key when
     * the codec writes this bean.
     */
    public void setId(ObjectId id) {
        this.id = id;
    }

    /**
     * Returns the ObjectId as stored; in JSON it appears as its hexadecimal string, in BSON as an
     * ObjectId value.
     */
    public ObjectId getCodRegistroLibro() {
        return codRegistroLibro;
    }

    /**
     * No check ties this value to any existing document; any ObjectId or null is kept.
     */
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

    /**
     * Returns the YearMonth itself; the JSON form is a four-digit year followed by a two-digit
     * month with no separator, set by the pattern on the field.
     */
    public YearMonth getPerTributario() {
        return perTributario;
    }

    /**
     * Only Jackson reads the yyyyMM pattern, so the BSON encoding of this value depends on the
     * codecs registered with the MongoDB client.
     */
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

    /**
     * The voucher number is kept as text, so leading zeros survive and no numeric range is
     * enforced.
     */
    public String getNumCDP() {
        return numCDP;
    }

    public void setNumCDP(String numCDP) {
        this.numCDP = numCDP;
    }

    public String getCodTipoCarga() {
        return codTipoCarga;
    }

    public void setCodTipoCarga(String codTipoCarga) {
        this.codTipoCarga = codTipoCarga;
    }

    public String getCodLibro() {
        return codLibro;
    }

    public void setCodLibro(String codLibro) {
        this.codLibro = codLibro;
    }

    public String getCodSituacion() {
        return codSituacion;
    }

    public void setCodSituacion(String codSituacion) {
        this.codSituacion = codSituacion;
    }

    /**
     * Returns the LocalDate; the JSON form is the ISO date text produced by the yyyy-MM-dd pattern
     * on the field.
     */
    public LocalDate getFecEmision() {
        return fecEmision;
    }

    public void setFecEmision(LocalDate fecEmision) {
        this.fecEmision = fecEmision;
    }

    public LocalDate getFecVencPag() {
        return fecVencPag;
    }

    /**
     * No ordering against fecEmision is checked, so a due date earlier than the issue date is
     * stored as given.
     */
    public void setFecVencPag(LocalDate fecVencPag) {
        this.fecVencPag = fecVencPag;
    }

    public String getNumCDPRangoFinal() {
        return numCDPRangoFinal;
    }

    /**
     * Kept as text with no comparison to numCDP, so a range end lower than the start number is
     * accepted.
     */
    public void setNumCDPRangoFinal(String numCDPRangoFinal) {
        this.numCDPRangoFinal = numCDPRangoFinal;
    }

    public String getCodTipoDocIdentidadProveedor() {
        return codTipoDocIdentidadProveedor;
    }

    public void setCodTipoDocIdentidadProveedor(String codTipoDocIdentidadProveedor) {
        this.codTipoDocIdentidadProveedor = codTipoDocIdentidadProveedor;
    }

    public String getNumDocIdentidadProveedor() {
        return numDocIdentidadProveedor;
    }

    public void setNumDocIdentidadProveedor(String numDocIdentidadProveedor) {
        this.numDocIdentidadProveedor = numDocIdentidadProveedor;
    }

    public String getNomRazonSocialProveedor() {
        return nomRazonSocialProveedor;
    }

    public void setNomRazonSocialProveedor(String nomRazonSocialProveedor) {
        this.nomRazonSocialProveedor = nomRazonSocialProveedor;
    }

    public String getCodMoneda() {
        return codMoneda;
    }

    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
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

    /**
     * Primitive int, so a record that never had it set reads as zero, never null.
     */
    public int getNumInconsistencias() {
        return numInconsistencias;
    }

    /**
     * Nothing keeps this count equal to the size of liscodInconsistencia; callers must set both
     * together when they change.
     */
    public void setNumInconsistencias(int numInconsistencias) {
        this.numInconsistencias = numInconsistencias;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this record; it is null
     * until a list is set.
     */
    public List<String> getLiscodInconsistencia() {
        return liscodInconsistencia;
    }

    public void setLiscodInconsistencia(List<String> liscodInconsistencia) {
        this.liscodInconsistencia = liscodInconsistencia;
    }

    public String getIndEditable() {
        return indEditable;
    }

    public void setIndEditable(String indEditable) {
        this.indEditable = indEditable;
    }

    /**
     * The rate is a BigDecimal, so its scale is kept as given and no rounding happens here.
     */
    public BigDecimal getPorTasaIGV() {
        return porTasaIGV;
    }

    public void setPorTasaIGV(BigDecimal porTasaIGV) {
        this.porTasaIGV = porTasaIGV;
    }

    /**
     * Same sharing as the other list getters: the caller receives the live list, or null when none
     * was set.
     */
    public List<String> getLisNumCasilla() {
        return lisNumCasilla;
    }

    public void setLisNumCasilla(List<String> lisNumCasilla) {
        this.lisNumCasilla = lisNumCasilla;
    }

    /**
     * Returns the nested exchange-rate object by reference; it is encoded as an embedded document
     * and JSON object.
     */
    public TipoCambio getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(TipoCambio tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    /**
     * Returns the nested amounts object by reference, so edits through it change this record's
     * amounts.
     */
    public MontosRCE getMontos() {
        return montos;
    }

    public void setMontos(MontosRCE montos) {
        this.montos = montos;
    }

    /**
     * The live list of DocumentoMod entries is returned; it stays null if no setter call supplied
     * one.
     */
    public List<DocumentoMod> getLisDocumentosMod() {
        return lisDocumentosMod;
    }

    public void setLisDocumentosMod(List<DocumentoMod> lisDocumentosMod) {
        this.lisDocumentosMod = lisDocumentosMod;
    }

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

    public String getAnnCDP() {
        return annCDP;
    }

    public void setAnnCDP(String annCDP) {
        this.annCDP = annCDP;
    }

    public String getCodDepAduanera() {
        return codDepAduanera;
    }

    public void setCodDepAduanera(String codDepAduanera) {
        this.codDepAduanera = codDepAduanera;
    }

    public String getCodBbss() {
        return codBbss;
    }

    public void setCodBbss(String codBbss) {
        this.codBbss = codBbss;
    }

    public String getCodIdProyecto() {
        return codIdProyecto;
    }

    public void setCodIdProyecto(String codIdProyecto) {
        this.codIdProyecto = codIdProyecto;
    }

    /**
     * No bounds are checked on this percentage, so negative values or values above any limit are
     * stored unchanged.
     */
    public BigDecimal getPorParticipacion() {
        return porParticipacion;
    }

    public void setPorParticipacion(BigDecimal porParticipacion) {
        this.porParticipacion = porParticipacion;
    }

    public String getNumCarIndIE() {
        return numCarIndIE;
    }

    public void setNumCarIndIE(String numCarIndIE) {
        this.numCarIndIE = numCarIndIE;
    }

    public String getIndDetraccion() {
        return indDetraccion;
    }

    public void setIndDetraccion(String indDetraccion) {
        this.indDetraccion = indDetraccion;
    }

    public String getCodTipoMotivoNota() {
        return codTipoMotivoNota;
    }

    public void setCodTipoMotivoNota(String codTipoMotivoNota) {
        this.codTipoMotivoNota = codTipoMotivoNota;
    }

    /**
     * Concatenates every field in a fixed order, with text fields wrapped in single quotes and
     * nested objects rendered by their own toString; a null text field prints as 'null', for
     * example numRuc='null', and a null object prints as null.
     */
    @Override
    public String toString() {
        // Lists and nested objects are appended through string concatenation, so each contributes
        // its own toString output; one with a very large list produces an equally long string.
        return "ComprobantesLibrosCompras{" +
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
            ", codTipoCarga='" + codTipoCarga + '\'' +
            ", codLibro='" + codLibro + '\'' +
            ", codSituacion='" + codSituacion + '\'' +
            ", fecEmision=" + fecEmision +
            ", fecVencPag=" + fecVencPag +
            ", numCDPRangoFinal=" + numCDPRangoFinal +
            ", codTipoDocIdentidadProveedor='" + codTipoDocIdentidadProveedor + '\'' +
            ", numDocIdentidadProveedor='" + numDocIdentidadProveedor + '\'' +
            ", nomRazonSocialProveedor='" + nomRazonSocialProveedor + '\'' +
            ", codMoneda='" + codMoneda + '\'' +
            ", codEstadoComprobante='" + codEstadoComprobante + '\'' +
            ", indOperGratuita='" + indOperGratuita + '\'' +
            ", numInconsistencias=" + numInconsistencias +
            ", liscodInconsistencia=" + liscodInconsistencia +
            ", indEditable='" + indEditable + '\'' +
            ", porTasaIGV=" + porTasaIGV +
            ", lisNumCasilla=" + lisNumCasilla +
            ", annCDP='" + annCDP + '\'' +
            ", codDepAduanera='" + codDepAduanera + '\'' +
            ", codBbss='" + codBbss + '\'' +
            ", codIdProyecto='" + codIdProyecto + '\'' +
            ", porParticipacion=" + porParticipacion +
            ", numCarIndIE='" + numCarIndIE + '\'' +
            ", indDetraccion='" + indDetraccion + '\'' +
            ", codTipoMotivoNota='" + codTipoMotivoNota + '\'' +
            ", tipoCambio=" + tipoCambio +
            ", montos=" + montos +
            ", lisDocumentosMod=" + lisDocumentosMod +
            ", camposLibres=" + camposLibres +
            ", auditoria=" + auditoria +
            '}';
    }
}
