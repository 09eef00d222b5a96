package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.libros;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.time.YearMonth;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DatosFV621;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.MontoTotalConsolidadoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.MontoTotalConsolidadoRVIE;

/**
 * The type Registros libros.
 */
@JsonRootName(value = "registrosLibros")
public class RegistrosLibros implements Serializable {

    /**
     * Fixed version for Java serialization. Changing it makes streams written with the old value
     * unreadable as this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Id.
     */
    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;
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
     * The Cod tipo registro.
     */
    private String codTipoRegistro;
    /**
     * The Des tipo registro.
     */
    private String desTipoRegistro;
    /**
     * The Cod libro.
     */
    private String codLibro;
    /**
     * The Cod tipo preliminar.
     */
    private String codTipoPreliminar;
    /**
     * The Cod estado registro.
     */
    private String codEstadoRegistro;
    /**
     * The Des estado registro.
     */
    private String desEstadoRegistro;
    /**
     * The Ind info preliminar.
     */
    private String indInfoPreliminar;
    /**
     * The Des info preliminar.
     */
    private String desInfoPreliminar;
    /**
     * The Num ajuste posterior.
     */
    private String numAjustePosterior;
    /**
     * The Cod estado generacion.
     */
    private String codEstadoGeneracion;
    /**
     * The Des estado generacion.
     */
    private String desEstadoGeneracion;
    /**
     * The Des correo opcional.
     */
    private String desCorreoOpcional;
    /**
     * The Num peticion.
     */
    private Integer numPeticion;
    /**
     * The ind act
     */
    private String indActualizacion;
    /**
     * ind operacion
     */
    private String indOperacion;
    /**
     * ind contabilidad
     */
    private String indContabilidad;
    /**
     * cod ajuste posterior
     */
    private String codAjustePosterior;
    /**
     * The Operacion.
     */
    private Operacion operacion;
    /**
     * The Montos consolidados totales rvie.
     */
    private MontoTotalConsolidadoRVIE montosConsolidadosTotalesRvie;
    /**
     * The Montos consolidados totales rce.
     */
    private MontoTotalConsolidadoRCE montosConsolidadosTotalesRce;
    /**
     * The Datos FV 621.
     */
    private DatosFV621 datosFV621;
    /**
     * numero correlativo AP
     */
    private int numeroCorrelativoAP;
    /**
     * No BSON or JSON annotation here, so the field is stored under its own name by default
     * mapping.
     */
    private Auditoria auditoria;

    /**
     * Get id object id.
     *
     * @return the object id
     */
    public ObjectId getId() {
        // Returns the same reference held by the field; null until assigned by a setter or a
        // decoder.
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(ObjectId id) {
        this.id = id;
    }

    /**
     * Gets num ruc.
     *
     * @return the num ruc
     */
    public String getNumRuc() {
        return numRuc;
    }

    /**
     * Sets num ruc.
     *
     * @param numRuc the num ruc
     */
    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    /**
     * Gets nom razon social.
     *
     * @return the nom razon social
     */
    public String getNomRazonSocial() {
        return nomRazonSocial;
    }

    /**
     * Sets nom razon social.
     *
     * @param nomRazonSocial the nom razon social
     */
    public void setNomRazonSocial(String nomRazonSocial) {
        this.nomRazonSocial = nomRazonSocial;
    }

    /**
     * Gets per tributario.
     *
     * @return the per tributario
     */
    public YearMonth getPerTributario() {
        // May be null when the period was never set or was absent from the source document.
        return perTributario;
    }

    /**
     * Sets per tributario.
     *
     * @param perTributario the per tributario
     */
    public void setPerTributario(YearMonth perTributario) {
        this.perTributario = perTributario;
    }

    /**
     * Gets cod tipo registro.
     *
     * @return the cod tipo registro
     */
    public String getCodTipoRegistro() {
        return codTipoRegistro;
    }

    /**
     * Sets cod tipo registro.
     *
     * @param codTipoRegistro the cod tipo registro
     */
    public void setCodTipoRegistro(String codTipoRegistro) {
        this.codTipoRegistro = codTipoRegistro;
    }

    /**
     * Gets des tipo registro.
     *
     * @return the des tipo registro
     */
    public String getDesTipoRegistro() {
        return desTipoRegistro;
    }

    /**
     * Sets des tipo registro.
     *
     * @param desTipoRegistro the des tipo registro
     */
    public void setDesTipoRegistro(String desTipoRegistro) {
        this.desTipoRegistro = desTipoRegistro;
    }

    /**
     * Gets cod libro.
     *
     * @return the cod libro
     */
    public String getCodLibro() {
        return codLibro;
    }

    /**
     * Sets cod libro.
     *
     * @param codLibro the cod libro
     */
    public void setCodLibro(String codLibro) {
        this.codLibro = codLibro;
    }

    /**
     * Gets cod tipo preliminar.
     *
     * @return the cod tipo preliminar
     */
    public String getCodTipoPreliminar() {
        return codTipoPreliminar;
    }

    /**
     * Sets cod tipo preliminar.
     *
     * @param codTipoPreliminar the cod tipo preliminar
     */
    public void setCodTipoPreliminar(String codTipoPreliminar) {
        this.codTipoPreliminar = codTipoPreliminar;
    }

    /**
     * Gets cod estado registro.
     *
     * @return the cod estado registro
     */
    public String getCodEstadoRegistro() {
        return codEstadoRegistro;
    }

    /**
     * Sets cod estado registro.
     *
     * @param codEstadoRegistro the cod estado registro
     */
    public void setCodEstadoRegistro(String codEstadoRegistro) {
        this.codEstadoRegistro = codEstadoRegistro;
    }

    /**
     * Gets des estado registro.
     *
     * @return the des estado registro
     */
    public String getDesEstadoRegistro() {
        return desEstadoRegistro;
    }

    /**
     * Sets des estado registro.
     *
     * @param desEstadoRegistro the des estado registro
     */
    public void setDesEstadoRegistro(String desEstadoRegistro) {
        this.desEstadoRegistro = desEstadoRegistro;
    }

    /**
     * Gets ind info preliminar.
     *
     * @return the ind info preliminar
     */
    public String getIndInfoPreliminar() {
        return indInfoPreliminar;
    }

    /**
     * Sets ind info preliminar.
     *
     * @param indInfoPreliminar the ind info preliminar
     */
    public void setIndInfoPreliminar(String indInfoPreliminar) {
        this.indInfoPreliminar = indInfoPreliminar;
    }

    /**
     * Gets des info preliminar.
     *
     * @return the des info preliminar
     */
    public String getDesInfoPreliminar() {
        return desInfoPreliminar;
    }

    /**
     * Sets des info preliminar.
     *
     * @param desInfoPreliminar the des info preliminar
     */
    public void setDesInfoPreliminar(String desInfoPreliminar) {
        this.desInfoPreliminar = desInfoPreliminar;
    }

    /**
     * Gets num ajuste posterior.
     *
     * @return the num ajuste posterior
     */
    public String getNumAjustePosterior() {
        return numAjustePosterior;
    }

    /**
     * Sets num ajuste posterior.
     *
     * @param numAjustePosterior the num ajuste posterior
     */
    public void setNumAjustePosterior(String numAjustePosterior) {
        this.numAjustePosterior = numAjustePosterior;
    }

    /**
     * Gets cod estado generacion.
     *
     * @return the cod estado generacion
     */
    public String getCodEstadoGeneracion() {
        return codEstadoGeneracion;
    }

    /**
     * Sets cod estado generacion.
     *
     * @param codEstadoGeneracion the cod estado generacion
     */
    public void setCodEstadoGeneracion(String codEstadoGeneracion) {
        this.codEstadoGeneracion = codEstadoGeneracion;
    }

    /**
     * Gets des estado generacion.
     *
     * @return the des estado generacion
     */
    public String getDesEstadoGeneracion() {
        return desEstadoGeneracion;
    }

    /**
     * Sets des estado generacion.
     *
     * @param desEstadoGeneracion the des estado generacion
     */
    public void setDesEstadoGeneracion(String desEstadoGeneracion) {
        this.desEstadoGeneracion = desEstadoGeneracion;
    }

    /**
     * Gets des correo opcional.
     *
     * @return the des correo opcional
     */
    public String getDesCorreoOpcional() {
        return desCorreoOpcional;
    }

    /**
     * Sets des correo opcional.
     *
     * @param desCorreoOpcional the des correo opcional
     */
    public void setDesCorreoOpcional(String desCorreoOpcional) {
        this.desCorreoOpcional = desCorreoOpcional;
    }

    /**
     * Gets operacion.
     *
     * @return the operacion
     */
    public Operacion getOperacion() {
        // Returns the nested object itself, so changes made through it change this record.
        return operacion;
    }

    /**
     * Sets operacion.
     *
     * @param operacion the operacion
     */
    public void setOperacion(Operacion operacion) {
        this.operacion = operacion;
    }

    /**
     * Gets montos consolidados totales rvie.
     *
     * @return the montos consolidados totales rvie
     */
    public MontoTotalConsolidadoRVIE getMontosConsolidadosTotalesRvie() {
        // Returns the stored consolidated-totals object itself, not a copy; null when the record
        // has none.
        return montosConsolidadosTotalesRvie;
    }

    /**
     * Sets montos consolidados totales rvie.
     *
     * @param montosConsolidadosTotalesRvie the montos consolidados totales rvie
     */
    public void setMontosConsolidadosTotalesRvie(MontoTotalConsolidadoRVIE montosConsolidadosTotalesRvie) {
        this.montosConsolidadosTotalesRvie = montosConsolidadosTotalesRvie;
    }

    /**
     * Gets montos consolidados totales rce.
     *
     * @return the montos consolidados totales rce
     */
    public MontoTotalConsolidadoRCE getMontosConsolidadosTotalesRce() {
        // Returns the stored consolidated-totals object itself, not a copy; null when the record
        // has none.
        return montosConsolidadosTotalesRce;
    }

    /**
     * Sets montos consolidados totales rce.
     *
     * @param montosConsolidadosTotalesRce the montos consolidados totales rce
     */
    public void setMontosConsolidadosTotalesRce(MontoTotalConsolidadoRCE montosConsolidadosTotalesRce) {
        this.montosConsolidadosTotalesRce = montosConsolidadosTotalesRce;
    }

    /**
     * Gets datos fv 621.
     *
     * @return the datos fv 621
     */
    public DatosFV621 getDatosFV621() {
        // Returns the stored object itself; null when not set.
        return datosFV621;
    }

    /**
     * Sets datos fv 621.
     *
     * @param datosFV621 the datos fv 621
     */
    public void setDatosFV621(DatosFV621 datosFV621) {
        this.datosFV621 = datosFV621;
    }

    /**
     * Gets auditoria.
     *
     * @return the auditoria
     */
    public Auditoria getAuditoria() {
        return auditoria;
    }

    /**
     * Sets auditoria.
     *
     * @param auditoria the auditoria
     */
    public void setAuditoria(Auditoria auditoria) {
        this.auditoria = auditoria;
    }

    /**
     * Reads the same field as getIndActualizacion and returns a String. The "is" prefix does not
     * imply a boolean value here.
     */
    public String isIndActualizacion() {
        return indActualizacion;
    }

    /**
     * Sets the single field read by both isIndActualizacion and getIndActualizacion.
     */
    public void setIndActualizacion(String indActualizacion) {
        this.indActualizacion = indActualizacion;
    }

    /**
     * Returns the same value as isIndActualizacion.
     */
    public String getIndActualizacion() {
        return indActualizacion;
    }

    public String getIndOperacion() {
        return indOperacion;
    }

    public void setIndOperacion(String indOperacion) {
        this.indOperacion = indOperacion;
    }

    public String getIndContabilidad() {
        return indContabilidad;
    }

    public void setIndContabilidad(String indContabilidad) {
        this.indContabilidad = indContabilidad;
    }

    public String getCodAjustePosterior() {
        return codAjustePosterior;
    }

    public void setCodAjustePosterior(String codAjustePosterior) {
        this.codAjustePosterior = codAjustePosterior;
    }

    /**
     * Returns 0 when the counter was never assigned.
     */
    public int getNumeroCorrelativoAP() {
        return numeroCorrelativoAP;
    }

    public void setNumeroCorrelativoAP(int numeroCorrelativoAP) {
        this.numeroCorrelativoAP = numeroCorrelativoAP;
    }

    /**
     * May return null; unboxing it into an int throws NullPointerException.
     */
    public Integer getNumPeticion() {
        return numPeticion;
    }

    public void setNumPeticion(Integer numPeticion) {
        this.numPeticion = numPeticion;
    }

    /**
     * Nested objects are printed through their own toString. numeroCorrelativoAP is not included,
     * so two records differing only in that counter print the same.
     */
    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null prints as 'null' and an empty string
        // as ''. id, perTributario, numPeticion and the nested objects print unquoted.
        return "RegistrosLibros{" +
            "id=" + id +
            ", numRuc='" + numRuc + '\'' +
            ", nomRazonSocial='" + nomRazonSocial + '\'' +
            ", perTributario=" + perTributario +
            ", codTipoRegistro='" + codTipoRegistro + '\'' +
            ", desTipoRegistro='" + desTipoRegistro + '\'' +
            ", codLibro='" + codLibro + '\'' +
            ", codTipoPreliminar='" + codTipoPreliminar + '\'' +
            ", codEstadoRegistro='" + codEstadoRegistro + '\'' +
            ", desEstadoRegistro='" + desEstadoRegistro + '\'' +
            ", indInfoPreliminar='" + indInfoPreliminar + '\'' +
            ", desInfoPreliminar='" + desInfoPreliminar + '\'' +
            ", numAjustePosterior='" + numAjustePosterior + '\'' +
            ", codEstadoGeneracion='" + codEstadoGeneracion + '\'' +
            ", desEstadoGeneracion='" + desEstadoGeneracion + '\'' +
            ", desCorreoOpcional='" + desCorreoOpcional + '\'' +
            ", numPeticion=" + numPeticion +
            ", indActualizacion='" + indActualizacion + '\'' +
            ", indOperacion='" + indOperacion + '\'' +
            ", codAjustePosterior='" + codAjustePosterior + '\'' +
            ", indContabilidad='" + indContabilidad + '\'' +
            ", operacion=" + operacion +
            ", montosConsolidadosTotalesRvie=" + montosConsolidadosTotalesRvie +
            ", montosConsolidadosTotalesRce=" + montosConsolidadosTotalesRce +
            ", datosFV621=" + datosFV621 +
            ", auditoria=" + auditoria +
            '}';
    }
}
