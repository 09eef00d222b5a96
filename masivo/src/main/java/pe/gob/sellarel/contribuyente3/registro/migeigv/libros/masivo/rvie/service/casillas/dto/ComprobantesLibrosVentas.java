/*
 * Carries one document record as a plain data holder, with a getter and setter for each field and
 * no other logic. Its fields cover identifying data, type and numbering, two dates, the customer's
 * identity, status codes, lists of codes, nested amounts, referenced documents, free fields and
 * audit data. Jackson annotations shape its JSON form. The constructor and the field initializers
 * create every list and nested object in advance, so a fresh instance returns none of them as
 * null. The setters replace those defaults with whatever is passed in.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;

/**
 * Because unknown properties are ignored, extra keys in incoming JSON are dropped quietly instead
 * of failing the read. Because of NON_NULL, any field still null is absent from written JSON, but
 * the empty lists created in the constructor are not null and are still written, as [].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ComprobantesLibrosVentas {
	/**
	 * Typed as a BSON ObjectId rather than a String, so callers must build and compare it as an
	 * ObjectId.
	 */
	private ObjectId codRegistroLibro;
	private String numRuc;
	private String nomRazonSocial;
	private String perTributario;
	private String codCar;
	private String codTipoCDP;
	private String desTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	private String numTicket;
	/**
	 * Integer rather than int, so an unset value stays null and NON_NULL leaves it out of written
	 * JSON.
	 */
	private Integer numOperacion;
	private Integer numRegistro;
	private String codTipoCarga;
	private String codSituacion;
	/**
	 * Read and written as a string of day, month and four-digit year separated by slashes, and
	 * fecVencPag below uses the same form; text in another layout does not match this pattern.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
	private LocalDate fecEmision;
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
	/**
	 * Stored on its own; nothing in this class keeps it in step with the size of inconsis or
	 * liscodInconsistencia.
	 */
	private Integer numInconsistencias;
	private String numCDPAsocDam;
	private String codTipoMotivoNota;
	private String desTipoMotivoNota;
	private String indEditable;
	private BigDecimal porTasaIGV;
	private List<String> lisNumCasilla;
	/**
	 * montos, camposLibres and auditoria start as new instances from their no-argument
	 * constructors, so a new object can be filled through getMontos() and the like without a null
	 * check; their setters can still replace them with null.
	 */
	private MontosRVIE montos = new MontosRVIE();
	private List<DocumentoMod> lisDocumentosMod;
	private CamposLibres camposLibres = new CamposLibres();
	private Auditoria auditoria = new Auditoria();



	/**
	 * Holds InconsistenciaData objects, while liscodInconsistencia below holds plain strings; the
	 * class never derives one list from the other, so callers must fill each one they need.
	 */
	private List<InconsistenciaData> inconsis;

	private List<String> liscodInconsistencia;

	/**
	 * Creates all four lists empty up front, so each list getter on a new object returns a list
	 * ready for add rather than null.
	 */
	public ComprobantesLibrosVentas() {
		this.lisDocumentosMod = new ArrayList<>();
		this.liscodInconsistencia = new ArrayList<>();
		this.lisNumCasilla =  new ArrayList<>();
		this.inconsis = new ArrayList<InconsistenciaData>();

	}


	public ObjectId getCodRegistroLibro() {
		return codRegistroLibro;
	}

	public void setCodRegistroLibro(ObjectId codRegistroLibro) {
		this.codRegistroLibro = codRegistroLibro;
	}


	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes this object
	 * directly; every list getter here works the same way.
	 */
	public List<String> getLiscodInconsistencia() {
		return liscodInconsistencia;
	}

	/**
	 * Keeps the reference it is given, so the caller's later changes to that list show up here,
	 * and a null argument replaces the empty default; the other list setters behave alike.
	 */
	public void setLiscodInconsistencia(List<String> liscodInconsistencia) {
		this.liscodInconsistencia = liscodInconsistencia;
	}


	public List<InconsistenciaData> getInconsis() {
		return inconsis;
	}

	public void setInconsis(List<InconsistenciaData> inconsis) {
		this.inconsis = inconsis;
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

	/**
	 * No scale or rounding is applied; the value is stored and returned exactly as given.
	 */
	public BigDecimal getPorTasaIGV() {
		return porTasaIGV;
	}

	public void setPorTasaIGV(BigDecimal porTasaIGV) {
		this.porTasaIGV = porTasaIGV;
	}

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

	/**
	 * Builds one line of most fields for logs: most string fields are wrapped in single quotes,
	 * nulls print as null, and lists and nested objects use their own toString.
	 */
	@Override
	public String toString() {
		// codRegistroLibro, inconsis and liscodInconsistencia are not part of this text, so they
		// must be logged separately when needed.
		return "ComprobantesLibrosVentas{" +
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
