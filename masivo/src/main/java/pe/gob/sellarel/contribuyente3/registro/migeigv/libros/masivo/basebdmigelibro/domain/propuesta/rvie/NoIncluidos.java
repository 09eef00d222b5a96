/*
 * Holds one record as flat fields that map to a MongoDB document through the BSON POJO annotation
 * on id, and to JSON through the Jackson annotations. Text keys, integer counters and two dates
 * sit beside the same eighteen BigDecimal amounts that MontosRVIE carries, under the same names,
 * together with inconsistency data, a list of DocumentoMod, CamposLibres and Auditoria. Each
 * accessor is a bare get or set, so every field stays null until a setter or a mapper fills it. No
 * code in the class keeps counts, lists, dates or amounts consistent with one another. toString is
 * the only method that does more than return or store a field.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rvie;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.DocumentoMod;

/**
 * The root name is used only when Jackson's root-wrapping features are enabled; then output
 * becomes {"noIncluidos": {...}} and input must carry the same wrapper key, so renaming it breaks
 * payloads written or read in that mode.
 */
@JsonRootName (value = "noIncluidos")
public class NoIncluidos {
    // @BsonId makes this field the _id of the stored document. ToStringSerializer writes the
    // ObjectId in JSON as its hex string rather than as an object of its parts.
    @BsonId
    @JsonSerialize(using = ToStringSerializer.class)
    private ObjectId id;
    // Keys are kept as String rather than numbers, so a value such as "0001" keeps its leading
    // zeros, which an integer type would drop.
    private String numRuc;
    private String nomRazonSocial;
    private String perTributario;
    private String codCar;
    private String codTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    private String numTicket;
    // Integer rather than int lets null stand for "not set", distinct from 0; unboxing a null here
    // into an int throws NullPointerException.
    private Integer numOperacion;
    private Integer numRegistro;
    private String codTipoCarga;
    private String codSituacion;
    
	// Jackson writes this date as a string in the yyyy-MM-dd pattern and parses input with the
	// same pattern, so text in another layout fails to parse. Jackson annotations have no effect
	// on the BSON mapping.
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	private LocalDate fecEmision;
	
	// Same string format as fecEmision; nothing here checks how this date relates to fecEmision.
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	private LocalDate fecVencPag;
	
	private String numCDPRangoFinal;
	private String codTipoDocIdentidad;
	private String numDocIdentidad;
	private String nomRazonSocialCliente;
	// This block holds the same amount names and types as MontosRVIE. BigDecimal keeps decimals
	// exact, so 0.10 plus 0.20 gives exactly 0.30. None of these values, mtoTotalCP included, is
	// computed from the others in this class.
	private BigDecimal mtoValFactExpo;
	private BigDecimal mtoBIGravada;
	private BigDecimal mtoDsctoBI;
	private BigDecimal mtoIGV;
	private BigDecimal mtoDsctoIGV;
	private BigDecimal mtoExonerado;
	private BigDecimal mtoInafecto;
	private BigDecimal mtoISC;
	private BigDecimal mtoBIIvap;
	private BigDecimal mtoIvap;
	private BigDecimal mtoIcbp;
	private BigDecimal mtoOtrosTrib;
	private BigDecimal mtoTotalCP;
	private String codMoneda;
	// Stored independently of mtoCambio further down; nothing here derives one from the other.
	private BigDecimal mtoTipoCambio;
	private String codIdProyecto;
	private String codEstadoComprobante;
	private String indOperGratuita;
	private BigDecimal mtoValorOpGratuitas;
	private BigDecimal mtoValorFob;
	private String indTipoOperacion;
	// A stored count, not derived from liscodInconsistencia: a list holding three codes can sit
	// beside a count of 0 unless the caller sets both fields.
	private Integer numInconsistencias;
	// The setter keeps the caller's list reference, so later changes to that list show through
	// this getter, and the reverse.
	private List<String> liscodInconsistencia;
	private String numCDPAsocDam;
	private BigDecimal mtoPorcParticipacion;
	private BigDecimal mtoValorFobDolar;
	private String codTipoMotivoNota;
	private String desTipoMotivoNota;
	private String indEditable;
	private BigDecimal porTasaIGV;
	// Held by reference like the code list; cntDocumentos is a separate field and is never updated
	// from this list's size.
	private List<DocumentoMod> lisDocumentosMod;
	private CamposLibres camposLibres;
	private Auditoria auditoria;
	private BigDecimal mtoCambio;
	// Independent of lisDocumentosMod; a null here is not the same as 0.
	private Integer cntDocumentos;
	

	// Returns null until the id is set by a caller or filled by a mapper.
	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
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
	
	public String getPerTributario() {
		return perTributario;
	}
	
	public void setPerTributario(String perTributario) {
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

	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}

	public BigDecimal getMtoBIGravada() {
		return mtoBIGravada;
	}

	public void setMtoBIGravada(BigDecimal mtoBIGravada) {
		this.mtoBIGravada = mtoBIGravada;
	}

	public BigDecimal getMtoDsctoBI() {
		return mtoDsctoBI;
	}

	public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
		this.mtoDsctoBI = mtoDsctoBI;
	}

	public BigDecimal getMtoIGV() {
		return mtoIGV;
	}

	public void setMtoIGV(BigDecimal mtoIGV) {
		this.mtoIGV = mtoIGV;
	}

	public BigDecimal getMtoDsctoIGV() {
		return mtoDsctoIGV;
	}

	public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
		this.mtoDsctoIGV = mtoDsctoIGV;
	}

	public BigDecimal getMtoExonerado() {
		return mtoExonerado;
	}

	public void setMtoExonerado(BigDecimal mtoExonerado) {
		this.mtoExonerado = mtoExonerado;
	}

	public BigDecimal getMtoInafecto() {
		return mtoInafecto;
	}

	public void setMtoInafecto(BigDecimal mtoInafecto) {
		this.mtoInafecto = mtoInafecto;
	}

	public BigDecimal getMtoISC() {
		return mtoISC;
	}

	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
	}

	public BigDecimal getMtoBIIvap() {
		return mtoBIIvap;
	}

	public void setMtoBIIvap(BigDecimal mtoBIIvap) {
		this.mtoBIIvap = mtoBIIvap;
	}

	public BigDecimal getMtoIvap() {
		return mtoIvap;
	}

	public void setMtoIvap(BigDecimal mtoIvap) {
		this.mtoIvap = mtoIvap;
	}

	public BigDecimal getMtoIcbp() {
		return mtoIcbp;
	}

	public void setMtoIcbp(BigDecimal mtoIcbp) {
		this.mtoIcbp = mtoIcbp;
	}

	public BigDecimal getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}

	public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
		this.mtoOtrosTrib = mtoOtrosTrib;
	}

	public BigDecimal getMtoTotalCP() {
		return mtoTotalCP;
	}

	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}
	
	public String getCodMoneda() {
		return codMoneda;
	}
	
	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}
	
	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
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

	public BigDecimal getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}

	public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}

	public BigDecimal getMtoValorFob() {
		return mtoValorFob;
	}

	public void setMtoValorFob(BigDecimal mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
	}

	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}

	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion = indTipoOperacion;
	}

	public Integer getNumInconsistencias() {
		return numInconsistencias;
	}
	
	// Stores the count as given; it does not touch liscodInconsistencia.
	public void setNumInconsistencias(Integer numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}

	public List<String> getLiscodInconsistencia() {
		return liscodInconsistencia;
	}
	
	// No copy or null check is made, so passing null clears the list, and the count in
	// numInconsistencias stays as it was.
	public void setLiscodInconsistencia(List<String> liscodInconsistencia) {
		this.liscodInconsistencia = liscodInconsistencia;
	}

	public String getNumCDPAsocDam() {
		return numCDPAsocDam;
	}

	public void setNumCDPAsocDam(String numCDPAsocDam) {
		this.numCDPAsocDam = numCDPAsocDam;
	}

	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}

	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}

	public BigDecimal getMtoValorFobDolar() {
		return mtoValorFobDolar;
	}

	public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
		this.mtoValorFobDolar = mtoValorFobDolar;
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

	public List<DocumentoMod> getLisDocumentosMod() {
		return lisDocumentosMod;
	}

	// Keeps the given reference without copying; cntDocumentos is left unchanged.
	public void setLisDocumentosMod(List<DocumentoMod> lisDocumentosMod) {
		this.lisDocumentosMod = lisDocumentosMod;
	}

	public Auditoria getAuditoria() {
		return auditoria;
	}

	// Stores the Auditoria reference as given; nothing here fills or updates it.
	public void setAuditoria(Auditoria auditoria) {
		this.auditoria = auditoria;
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

    public CamposLibres getCamposLibres() {
        return camposLibres;
    }

    public void setCamposLibres(CamposLibres camposLibres) {
        this.camposLibres = camposLibres;
    }
    
    // This setter comes before its getter, unlike the other pairs; the order has no effect on the
    // mappers, which match accessors by name.
    public void setMtoCambio(BigDecimal mtoCambio) {
		this.mtoCambio = mtoCambio;
    }

    public BigDecimal getMtoCambio() {
        return mtoCambio;
    }
    
	public Integer getCntDocumentos() {
		return cntDocumentos;
	}

	public void setCntDocumentos(Integer cntDocumentos) {
		this.cntDocumentos = cntDocumentos;
	}
	
	// Like the amounts, porTasaIGV stays null until set, and no amount in this class is calculated
	// from it.
	public BigDecimal getPorTasaIGV() {
		return porTasaIGV;
	}

	public void setPorTasaIGV(BigDecimal porTasaIGV) {
		this.porTasaIGV = porTasaIGV;
	}

    // Lists each field in declaration order, except liscodInconsistencia. String fields are
    // wrapped in single quotes and numbers, dates and objects are not, so with numRuc and
    // numOperacion both null the output reads numRuc='null', numOperacion=null. The nested list,
    // CamposLibres and Auditoria appear as their own toString results, so how they look depends on
    // those types.
    @Override
    public String toString() {
        return "NoIncluidos{" +
                "id=" + id +
                ", numRuc='" + numRuc + '\'' +
                ", nomRazonSocial='" + nomRazonSocial + '\'' +
                ", perTributario='" + perTributario + '\'' +
                ", codCar='" + codCar + '\'' +
                ", codTipoCDP='" + codTipoCDP + '\'' +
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
                ", mtoValFactExpo=" + mtoValFactExpo +
                ", mtoBIGravada=" + mtoBIGravada +
                ", mtoDsctoBI=" + mtoDsctoBI +
                ", mtoIGV=" + mtoIGV +
                ", mtoDsctoIGV=" + mtoDsctoIGV +
                ", mtoExonerado=" + mtoExonerado +
                ", mtoInafecto=" + mtoInafecto +
                ", mtoISC=" + mtoISC +
                ", mtoBIIvap=" + mtoBIIvap +
                ", mtoIvap=" + mtoIvap +
                ", mtoIcbp=" + mtoIcbp +
                ", mtoOtrosTrib=" + mtoOtrosTrib +
                ", mtoTotalCP=" + mtoTotalCP +
                ", codMoneda='" + codMoneda + '\'' +
                ", mtoTipoCambio=" + mtoTipoCambio +
                ", codIdProyecto='" + codIdProyecto + '\'' +
                ", codEstadoComprobante='" + codEstadoComprobante + '\'' +
                ", indOperGratuita='" + indOperGratuita + '\'' +
                ", mtoValorOpGratuitas=" + mtoValorOpGratuitas +
                ", mtoValorFob=" + mtoValorFob +
                ", indTipoOperacion='" + indTipoOperacion + '\'' +
                ", numInconsistencias=" + numInconsistencias +
                ", numCDPAsocDam='" + numCDPAsocDam + '\'' +
                ", mtoPorcParticipacion=" + mtoPorcParticipacion +
                ", mtoValorFobDolar=" + mtoValorFobDolar +
                ", codTipoMotivoNota='" + codTipoMotivoNota + '\'' +
                ", desTipoMotivoNota='" + desTipoMotivoNota + '\'' +
                ", indEditable='" + indEditable + '\'' +
				", porTasaIGV=" + porTasaIGV +
                ", lisDocumentosMod=" + lisDocumentosMod +
                ", camposLibres=" + camposLibres +
                ", auditoria=" + auditoria +
                ", mtoCambio=" + mtoCambio +
                ", cntDocumentos=" + cntDocumentos +
                '}';
    }
}
