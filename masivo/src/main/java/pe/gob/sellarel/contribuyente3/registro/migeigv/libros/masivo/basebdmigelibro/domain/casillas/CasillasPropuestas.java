/*
 * A serializable data holder for one proposal of casillas for a taxpayer and tax period. It
 * carries the RUC number, business name, period, proposal code and description, content indicator,
 * accounting currency, numDdjj, status, the list of Casilla entries and an Auditoria block. BSON
 * POJO annotations map it to a document whose id is the ObjectId, and Jackson annotations shape
 * its JSON form. Callers fill it through the zero-argument constructor and setters; nothing here
 * checks that fields are consistent with each other.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;

/**
 * Model para Propuesta de Casillas
 */
@JsonRootName("casillasPropuestas")
public class CasillasPropuestas implements Serializable {

    /**
     * Fixed so that Java-serialized instances stay readable after compatible changes to the class;
     * changing the value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 4802727543963823230L;

    /**
     * Marked as the document identifier for the BSON codec, while Jackson writes it through
     * toString, so JSON gets the ObjectId's hex string instead of a nested object with its
     * internal parts.
     */
    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;

    private String numRuc;

    private String nomRazonSocial;

    /**
     * Jackson writes and parses the period as a string of four-digit year followed by two-digit
     * month with no separator; input in any other layout fails to parse.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyyMM")
    private YearMonth perTributario;

    private String codPropuestaCasilla;

    private String desPropuestaCasilla;

    private String indContenido;

    private String desContenido;

    private String codMonedaContabilidad;

    private Integer numDdjj;

    private String codEstado;

    /**
     * Starts as an empty list so a freshly built object returns an empty list rather than null; a
     * later setLisCasillas(null) can still make it null.
     */
    private List<Casilla> lisCasillas = new ArrayList<>();

    private Auditoria auditoria;

    /**
     * Zero-args constructor, required by POJO classes.
     */
    public CasillasPropuestas() {
    }

    /**
     * @return The id
     */
    public ObjectId getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(ObjectId id) {
        this.id = id;
    }

    /**
     * @return The numRuc
     */
    public String getNumRuc() {
        return numRuc;
    }

    /**
     * @param numRuc The numRuc
     */
    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    /**
     * @return The nomRazonSocial
     */
    public String getNomRazonSocial() {
        return nomRazonSocial;
    }

    /**
     * @param nomRazonSocial The nomRazonSocial
     */
    public void setNomRazonSocial(String nomRazonSocial) {
        this.nomRazonSocial = nomRazonSocial;
    }

    /**
     * @return The perTributario
     */
    public YearMonth getPerTributario() {
        return perTributario;
    }

    /**
     * @param perTributario The perTributario
     */
    public void setPerTributario(YearMonth perTributario) {
        this.perTributario = perTributario;
    }

    /**
     * @return The codPropuestaCasilla
     */
    public String getCodPropuestaCasilla() { return codPropuestaCasilla; }

    /**
     * @param codPropuestaCasilla The codPropuestaCasilla
     */
    public void setCodPropuestaCasilla(String codPropuestaCasilla) { this.codPropuestaCasilla = codPropuestaCasilla; }

    /**
     * @return The desPropuestaCasilla
     */
    public String getDesPropuestaCasilla() {
        return desPropuestaCasilla;
    }

    /**
     * @param desPropuestaCasilla The desPropuestaCasilla
     */
    public void setDesPropuestaCasilla(String desPropuestaCasilla) {
        this.desPropuestaCasilla = desPropuestaCasilla;
    }

    /**
     * @return The indContenido
     */
    public String getIndContenido() { return indContenido; }

    /**
     * @param indContenido The indContenido
     */
    public void setIndContenido(String indContenido) { this.indContenido = indContenido; }

    /**
     * @return The desContenido
     */
    public String getDesContenido() { return desContenido; }
    /**
     * @param desContenido The desContenido
     */
    public void setDesContenido(String desContenido) { this.desContenido = desContenido; }

    /**
     * @return The codMonedaContabilidad
     */
    public String getCodMonedaContabilidad() {
        return codMonedaContabilidad;
    }

    /**
     * @param codMonedaContabilidad The codMonedaContabilidad
     */
    public void setCodMonedaContabilidad(String codMonedaContabilidad) {
        this.codMonedaContabilidad = codMonedaContabilidad;
    }

    /**
     * @return The numDdjj
     */
    public Integer getNumDdjj() {
        return numDdjj;
    }

    /**
     * @param numDdjj The numDdjj
     */
    public void setNumDdjj(Integer numDdjj) {
        // A null argument is stored as 0, so after any call to this setter the getter never
        // returns null. Before the setter runs the field keeps its default null, so getNumDdjj can
        // still return null on a new object.
        this.numDdjj = numDdjj == null ? 0 : numDdjj;
    }

    /**
     * @return The codEstado
     */
    public String getCodEstado() {
        return codEstado;
    }

    /**
     * @param codEstado The codEstado
     */
    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    /**
     * @return The lisCasillas
     */
    public List<Casilla> getLisCasillas() {
        // Returns the stored list itself, so adding or removing entries through the result changes
        // this object.
        return lisCasillas;
    }

    /**
     * @param lisCasillas The lisCasillas
     */
    public void setLisCasillas(List<Casilla> lisCasillas) {
        // Keeps the caller's list reference as given, without copying; later changes the caller
        // makes to that list show up here, and null is accepted.
        this.lisCasillas = lisCasillas;
    }

    /**
     * @return The auditoria
     */
    public Auditoria getAuditoria() {
        return auditoria;
    }

    /**
     * @param auditoria The auditoria
     */
    public void setAuditoria(Auditoria auditoria) {
        this.auditoria = auditoria;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so the output includes every Casilla in
        // the list and the Auditoria; numDdjj is wrapped in quotes even though it is an Integer.
        return "CasillasPropuestas{" +
                "id=" + id +
                ", numRuc='" + numRuc + '\'' +
                ", nomRazonSocial='" + nomRazonSocial + '\'' +
                ", perTributario=" + perTributario +
                ", codPropuestaCasilla='" + codPropuestaCasilla + '\'' +
                ", desPropuestaCasilla='" + desPropuestaCasilla + '\'' +
                ", indContenido='" + indContenido + '\'' +
                ", desContenido='" + desContenido + '\'' +
                ", codMonedaContabilidad='" + codMonedaContabilidad + '\'' +
                ", numDdjj='" + numDdjj + '\'' +
                ", codEstado='" + codEstado + '\'' +
                ", lisCasillas=" + lisCasillas +
                ", auditoria=" + auditoria +
                '}';
    }
}
