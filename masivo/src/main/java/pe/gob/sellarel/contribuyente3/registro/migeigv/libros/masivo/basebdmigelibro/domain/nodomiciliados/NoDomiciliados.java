/*
 * Holds one record as a bean that is mapped both to a BSON document, through the BSON POJO codec
 * annotations, and to JSON, through Jackson, with a getter and setter for each field and no other
 * logic. The id is the document's _id and goes to JSON as a string, and the year-month period goes
 * to JSON as six digits. Setters store whatever they receive, including null, and getters return
 * it unchanged, so any rule about the values must be kept by the callers. toString prints every
 * field for logs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.nodomiciliados;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.List;

import org.bson.codecs.pojo.annotations.BsonId;
import org.bson.codecs.pojo.annotations.BsonProperty;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.CamposLibres;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.ComprobanteRCE;

/**
 * This root name is used only when the Jackson mapper has root wrapping enabled, and then the
 * object is written inside a single "noDomiciliados" key; without that feature the JSON is the
 * bare object.
 */
@JsonRootName("noDomiciliados")
public class NoDomiciliados implements Serializable {
	/**
	 * Fixed version id for Java serialization: changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@BsonId
	@JsonSerialize(using = ToStringSerializer.class)
	private ObjectId id;
	private String codLibro;
	private String numRuc;
	private String nomRazonSocial;
	/**
	 * The numeric fields use Integer rather than int, so an unset value stays null and is distinct
	 * from 0; unboxing a null one into an int throws NullPointerException.
	 */
	private Integer flagObs;
	/**
	 * In JSON the period is written and parsed as four year digits followed by a zero-padded
	 * two-digit month, so a period in month 7 ends in 07; a string in another shape, such as one
	 * with a dash between year and month, fails to parse.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyyMM")
	private YearMonth perTributario;
	private String codCar;
	private String numTicket;
	private Integer codTipoCarga;
	private Integer codEstado;
	private String codTipoDocIdentidadProveedor;
	private String numDocIdentidadProveedor;
	private String nomRazonSocialProveedor;
	/**
	 * Nothing in this class ties anio to the year of perTributario, so the two can disagree unless
	 * callers set them together.
	 */
	private Integer anio;
	private String codMoneda;
	private String codPaisResidencia;
	private String razonSocialSujeto;
	private String domicilio;
    private String codSujeto;
    private String codBeneficiario;
    private String razonSocialBeneficiario;
    private String codPaisBeneficiario;
    private String vinculo;
    /**
     * BigDecimal keeps the exact decimal and its scale, so 0.30 and 0.3 are not equal under equals
     * but compare as 0 under compareTo.
     */
    private BigDecimal tasaRetencion;
    private String convenio;
    private Integer exoneracionAplic;
    private String codTipRenta;
    private Integer modServ;
    private Integer codArticulo;
	private String carOrig;
	/**
	 * The count and the code list are set independently, and nothing here keeps numInconsistencias
	 * equal to the size of liscodInconsistencia.
	 */
	private Integer numInconsistencias;
	/**
	 * Stays null until setLiscodInconsistencia is called, so callers must check for null before
	 * iterating.
	 */
	private List<String> liscodInconsistencia;
	private BigDecimal porTasaIGV;
	private String indInfoPreliminar;
	private String desInfoPreliminar;
	/**
	 * Java serialization of this object also needs comprobantes, camposLibres and auditoria to be
	 * Serializable whenever they are non-null, or writing the object throws
	 * NotSerializableException.
	 */
	private ComprobanteRCE comprobantes;
	private CamposLibres camposLibres;
	/**
	 * The explicit property name fixes the stored key as "auditoria", so renaming the Java field
	 * would not change the key in existing documents.
	 */
	@BsonProperty("auditoria")
	private Auditoria auditoria;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getCodLibro() {
		return codLibro;
	}

	public void setCodLibro(String codLibro) {
		this.codLibro = codLibro;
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

	public Integer getFlagObs() {
		return flagObs;
	}

	public void setFlagObs(Integer flagObs) {
		this.flagObs = flagObs;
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
	
	public Integer getCodTipoCarga() {
		return codTipoCarga;
	}

	public void setCodTipoCarga(Integer codTipoCarga) {
		this.codTipoCarga = codTipoCarga;
	}

	public Integer getCodEstado() {
		return codEstado;
	}

	public void setCodEstado(Integer codEstado) {
		this.codEstado = codEstado;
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

	public Integer getAnio() {
		return anio;
	}

	public void setAnio(Integer anio) {
		this.anio = anio;
	}

	public String getCodMoneda() {
		return codMoneda;
	}

	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}

	public String getCodPaisResidencia() {
		return codPaisResidencia;
	}

	public void setCodPaisResidencia(String codPaisResidencia) {
		this.codPaisResidencia = codPaisResidencia;
	}

	public String getRazonSocialSujeto() {
		return razonSocialSujeto;
	}

	public void setRazonSocialSujeto(String razonSocialSujeto) {
		this.razonSocialSujeto = razonSocialSujeto;
	}
	
	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}
	
	public String getCodSujeto() {
		return codSujeto;
	}

	public void setCodSujeto(String codSujeto) {
		this.codSujeto = codSujeto;
	}

	public String getCodBeneficiario() {
		return codBeneficiario;
	}

	public void setCodBeneficiario(String codBeneficiario) {
		this.codBeneficiario = codBeneficiario;
	}

	public String getRazonSocialBeneficiario() {
		return razonSocialBeneficiario;
	}

	public void setRazonSocialBeneficiario(String razonSocialBeneficiario) {
		this.razonSocialBeneficiario = razonSocialBeneficiario;
	}
	
	public String getCodPaisBeneficiario() {
		return codPaisBeneficiario;
	}

	public void setCodPaisBeneficiario(String codPaisBeneficiario) {
		this.codPaisBeneficiario = codPaisBeneficiario;
	}

	public String getVinculo() {
		return vinculo;
	}

	public void setVinculo(String vinculo) {
		this.vinculo = vinculo;
	}

	public BigDecimal getTasaRetencion() {
		return tasaRetencion;
	}

	public void setTasaRetencion(BigDecimal tasaRetencion) {
		this.tasaRetencion = tasaRetencion;
	}

	public String getConvenio() {
		return convenio;
	}

	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	public Integer getExoneracionAplic() {
		return exoneracionAplic;
	}

	public void setExoneracionAplic(Integer exoneracionAplic) {
		this.exoneracionAplic = exoneracionAplic;
	}
	
	public String getCodTipRenta() {
		return codTipRenta;
	}

	public void setCodTipRenta(String codTipRenta) {
		this.codTipRenta = codTipRenta;
	}

	public Integer getModServ() {
		return modServ;
	}

	public void setModServ(Integer modServ) {
		this.modServ = modServ;
	}

	public Integer getCodArticulo() {
		return codArticulo;
	}

	public void setCodArticulo(Integer codArticulo) {
		this.codArticulo = codArticulo;
	}

	public String getCarOrig() {
		return carOrig;
	}

	public void setCarOrig(String carOrig) {
		this.carOrig = carOrig;
	}

	public Integer getNumInconsistencias() {
		return numInconsistencias;
	}

	public void setNumInconsistencias(Integer numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}

	public List<String> getLiscodInconsistencia() {
		return liscodInconsistencia;
	}

	/**
	 * Stores the given list reference itself, so later changes made through the caller's list, or
	 * through the list returned by the getter, are seen by this object.
	 */
	public void setLiscodInconsistencia(List<String> liscodInconsistencia) {
		this.liscodInconsistencia = liscodInconsistencia;
	}
		
	public BigDecimal getPorTasaIGV() {
		return porTasaIGV;
	}

	public void setPorTasaIGV(BigDecimal porTasaIGV) {
		this.porTasaIGV = porTasaIGV;
	}
				
	public String getIndInfoPreliminar() {
		return indInfoPreliminar;
	}

	public void setIndInfoPreliminar(String indInfoPreliminar) {
		this.indInfoPreliminar = indInfoPreliminar;
	}

	public String getDesInfoPreliminar() {
		return desInfoPreliminar;
	}

	public void setDesInfoPreliminar(String desInfoPreliminar) {
		this.desInfoPreliminar = desInfoPreliminar;
	}	
	
	public ComprobanteRCE getComprobantes() {
		return comprobantes;
	}

	public void setComprobantes(ComprobanteRCE comprobantes) {
		this.comprobantes = comprobantes;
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

	/**
	 * Builds one line with every field in declaration order. Null fields print as "null", the list
	 * prints in brackets, and the nested objects print through their own toString.
	 */
	@Override
	public String toString() {
		return "NoDomiciliados [id=" + id + ", codLibro=" + codLibro + ", numRuc=" + numRuc + ", nomRazonSocial="
				+ nomRazonSocial + ", flagObs=" + flagObs + ", perTributario=" + perTributario + ", codCar=" + codCar
				+ ", numTicket=" + numTicket + ", codTipoCarga=" + codTipoCarga + ", codEstado=" + codEstado
				+ ", codTipoDocIdentidadProveedor=" + codTipoDocIdentidadProveedor + ", numDocIdentidadProveedor="
				+ numDocIdentidadProveedor + ", nomRazonSocialProveedor=" + nomRazonSocialProveedor + ", anio=" + anio
				+ ", codMoneda=" + codMoneda + ", codPaisResidencia=" + codPaisResidencia + ", razonSocialSujeto="
				+ razonSocialSujeto + ", domicilio=" + domicilio + ", codSujeto=" + codSujeto + ", codBeneficiario="
				+ codBeneficiario + ", razonSocialBeneficiario=" + razonSocialBeneficiario + ", codPaisBeneficiario="
				+ codPaisBeneficiario + ", vinculo=" + vinculo + ", tasaRetencion=" + tasaRetencion + ", convenio="
				+ convenio + ", exoneracionAplic=" + exoneracionAplic + ", codTipRenta=" + codTipRenta + ", modServ="
				+ modServ + ", codArticulo=" + codArticulo + ", carOrig=" + carOrig + ", numInconsistencias="
				+ numInconsistencias + ", liscodInconsistencia=" + liscodInconsistencia + ", porTasaIGV=" + porTasaIGV
				+ ", indInfoPreliminar=" + indInfoPreliminar + ", desInfoPreliminar=" + desInfoPreliminar
				+ ", comprobantes=" + comprobantes + ", camposLibres=" + camposLibres + ", auditoria=" + auditoria
				+ "]";
	}
	
}
