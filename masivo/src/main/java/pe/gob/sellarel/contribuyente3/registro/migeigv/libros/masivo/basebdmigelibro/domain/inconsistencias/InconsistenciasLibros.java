/*
 * Holds one inconsistency found for a book record: taxpayer and period identifiers, the
 * inconsistency's codes and descriptions, its amount, counterpart data, an embedded comprobante, a
 * list of Casilla entries and an Auditoria block. The same object is mapped two ways. The BSON
 * POJO codec uses id as the document key, and Jackson annotations shape the JSON form: a root
 * name, the ObjectId as text, and the period as a compact year-month string. Every field is a
 * plain mutable property with no checks, filled through setters and read back through getters, and
 * toString flattens every field, nested objects included, into one line.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.ComprobanteRvieRce;

/**
 * When the ObjectMapper has root wrapping enabled, the JSON is nested under the key
 * inconsistenciasLibros; otherwise this name has no effect.
 */
@JsonRootName(value = "inconsistenciasLibros")
public class InconsistenciasLibros implements Serializable {

    /**
     * Fixed version id, so Java serialization does not derive one from the class shape; streams
     * written before a field change stay readable only if the change is compatible.
     */
    private static final long serialVersionUID = 5357879887020315129L;

    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;
    /**
     * A second ObjectId without the string serializer, so its JSON form is whatever the mapper
     * uses for ObjectId by default.
     */
    private ObjectId codRegistroLibro;
    private String numRuc;
    private String nomRazonSocial;
    /**
     * Written and parsed as four year digits followed by two month digits with no separator, so a
     * period in month 7 ends in 07; input in another layout fails to parse.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
    private YearMonth perTributario;
    private String codCar;
    private String numTicket;
    private String codLibro;
    /**
     * Boxed Integer, so null means not set, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer numOperacion;
    private Integer numRegistro;
    private String codTipoRegistro;
    /**
     * Each cod field here has a des partner holding its description text; the two are set
     * independently, so nothing keeps them in step.
     */
    private String codTipoInconsistencia;
    private String desTipoInconsistencia;
    private String codInconsistencia;
    private String desInconsistencia;
    /**
     * Exact decimal amount; Casilla carries a field of the same name for each entry.
     */
    private BigDecimal mtoValInconsistencia;
    private String codClase;
    private String codEstado;
    private String codOrigen;
    private String numAjustePosterior;
    /**
     * Counterpart identity is kept as three separate strings (document number, its type code and
     * name) with no cross-check between them.
     */
    private String numDocIdentidadClienteProveedor;
    private String codTipoDocIdentidadClienteProveedor;
    private String nomRazonSocialClienteProveedor;
    private String codMoneda;
    /**
     * Nested comprobante object that the codec embeds in the same document rather than referencing
     * by id, unlike codRegistroLibro.
     */
    private ComprobanteRvieRce comprobante;
    /**
     * The setter stores the caller's list itself and the getter returns that same reference, so
     * changes made through either are seen by this object; it stays null until set.
     */
    private List<Casilla> lisCasillas;
    /**
     * Audit block, also embedded, and printed last by toString.
     */
    private Auditoria auditoria;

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

    public String getNumTicket() {
        return numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    public String getCodLibro() {
        return codLibro;
    }

    public void setCodLibro(String codLibro) {
        this.codLibro = codLibro;
    }

    public Integer getNumOperacion() {
        return numOperacion;
    }

    public void setNumOperacion(Integer numOperacion) {
        this.numOperacion = numOperacion;
    }

    public Integer getNumRegistro() {
        return numRegistro;
    }

    public void setNumRegistro(Integer numRegistro) {
        this.numRegistro = numRegistro;
    }

    public String getCodTipoRegistro() {
        return codTipoRegistro;
    }

    public void setCodTipoRegistro(String codTipoRegistro) {
        this.codTipoRegistro = codTipoRegistro;
    }

    public String getCodTipoInconsistencia() {
        return codTipoInconsistencia;
    }

    public void setCodTipoInconsistencia(String codTipoInconsistencia) {
        this.codTipoInconsistencia = codTipoInconsistencia;
    }

    public String getDesTipoInconsistencia() {
        return desTipoInconsistencia;
    }

    public void setDesTipoInconsistencia(String desTipoInconsistencia) {
        this.desTipoInconsistencia = desTipoInconsistencia;
    }

    public String getCodInconsistencia() {
        return codInconsistencia;
    }

    public void setCodInconsistencia(String codInconsistencia) {
        this.codInconsistencia = codInconsistencia;
    }

    public String getDesInconsistencia() {
        return desInconsistencia;
    }

    public void setDesInconsistencia(String desInconsistencia) {
        this.desInconsistencia = desInconsistencia;
    }

    public BigDecimal getMtoValInconsistencia() {
        return mtoValInconsistencia;
    }

    public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
        this.mtoValInconsistencia = mtoValInconsistencia;
    }

    public String getCodClase() {
        return codClase;
    }

    public void setCodClase(String codClase) {
        this.codClase = codClase;
    }

    public String getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    public String getCodOrigen() {
        return codOrigen;
    }

    public void setCodOrigen(String codOrigen) {
        this.codOrigen = codOrigen;
    }

    public String getNumAjustePosterior() {
        return numAjustePosterior;
    }

    public void setNumAjustePosterior(String numAjustePosterior) {
        this.numAjustePosterior = numAjustePosterior;
    }

    public String getNumDocIdentidadClienteProveedor() {
        return numDocIdentidadClienteProveedor;
    }

    public void setNumDocIdentidadClienteProveedor(String numDocIdentidadClienteProveedor) {
        this.numDocIdentidadClienteProveedor = numDocIdentidadClienteProveedor;
    }

    public String getCodTipoDocIdentidadClienteProveedor() {
        return codTipoDocIdentidadClienteProveedor;
    }

    public void setCodTipoDocIdentidadClienteProveedor(String codTipoDocIdentidadClienteProveedor) {
        this.codTipoDocIdentidadClienteProveedor = codTipoDocIdentidadClienteProveedor;
    }

    public String getNomRazonSocialClienteProveedor() {
        return nomRazonSocialClienteProveedor;
    }

    public void setNomRazonSocialClienteProveedor(String nomRazonSocialClienteProveedor) {
        this.nomRazonSocialClienteProveedor = nomRazonSocialClienteProveedor;
    }

    public String getCodMoneda() {
        return codMoneda;
    }

    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
    }

    public ComprobanteRvieRce getComprobante() {
        return comprobante;
    }

    public void setComprobante(ComprobanteRvieRce comprobante) {
        this.comprobante = comprobante;
    }

    public List<Casilla> getLisCasillas() {
        return lisCasillas;
    }

    public void setLisCasillas(List<Casilla> lisCasillas) {
        this.lisCasillas = lisCasillas;
    }

    public Auditoria getAuditoria() {
        return auditoria;
    }

    public void setAuditoria(Auditoria auditoria) {
        this.auditoria = auditoria;
    }

    /**
     * Builds the text by string concatenation, so null fields print as null, and nested objects
     * and the list contribute their own toString output; most string fields are wrapped in single
     * quotes, while numbers, periods and nested objects are not.
     */
    @Override
    public String toString() {
        return "InconsistenciasLibros{"
                + "id=" + id
                + ", codRegistroLibro='" + codRegistroLibro + '\''
                + ", numRuc='" + numRuc + '\''
                + ", nomRazonSocial='" + nomRazonSocial + '\''
                + ", perTributario=" + perTributario
                + ", codCar='" + codCar + '\''
                + ", numTicket='" + numTicket + '\''
                + ", codLibro='" + codLibro + '\''
                + ", numOperacion=" + numOperacion
                + ", numRegistro=" + numRegistro
                + ", codTipoRegistro='" + codTipoRegistro + '\''
                + ", codTipoInconsistencia='" + codTipoInconsistencia + '\''
                + ", desTipoInconsistencia='" + desTipoInconsistencia + '\''
                + ", codInconsistencia='" + codInconsistencia + '\''
                + ", desInconsistencia='" + desInconsistencia + '\''
                + ", mtoValInconsistencia=" + mtoValInconsistencia
                + ", codClase='" + codClase + '\''
                + ", codEstado='" + codEstado + '\''
                + ", codOrigen='" + codOrigen + '\''
                + ", numAjustePosterior=" + numAjustePosterior
                + ", numDocIdentidadClienteProveedor='" + numDocIdentidadClienteProveedor + '\''
                + ", codTipoDocIdentidadClienteProveedor='" + codTipoDocIdentidadClienteProveedor + '\''
                + ", nomRazonSocialClienteProveedor='" + nomRazonSocialClienteProveedor + '\''
                + ", codMoneda='" + codMoneda + '\''
                + ", comprobante=" + comprobante
                + ", lisCasillas=" + lisCasillas
                + ", auditoria=" + auditoria
                + '}';
    }
}
