/*
 * Models a paged listing of adjustment rows: a Paginacion object paired with a list of registro
 * entries, each a flat mutable bean of identifiers, codes, dates and amounts. Amounts and the
 * exchange rate are BigDecimal and start as null, with no default or rounding; most other registro
 * fields are text. Each registro can also carry a nested DocumentoMod and a CamposLibres object,
 * so modified-document data exists twice, once as flat String fields on registro and once inside
 * DocumentoMod, and nothing here copies values between the two. DocumentoMod exposes public fields
 * alongside its accessors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;

public class AjustePosteriorLibroPerAnt  {
   /**
    * Nothing here checks that this paging data agrees with the size of registros.
    */
   private Paginacion paginacion;
   /**
    * Null until setRegistros is called; getRegistros returns this same list reference, so a caller
    * that changes the list changes this object.
    */
   private List<registro> registros;

    public Paginacion getPaginacion() {
        return paginacion;
    }

    public void setPaginacion(Paginacion paginacion) {
        this.paginacion = paginacion;
    }

    public List<registro> getRegistros() {
        return registros;
    }

    public void setRegistros(List<registro> registros) {
        this.registros = registros;
    }

    /**
     * Static, so instances are created without an outer object, as new
     * AjustePosteriorLibroPerAnt.registro(); with only the implicit no-arg constructor, every
     * field starts null until its setter runs.
     */
    public static class registro{
    /**
     * Held as text here, while AjConsImport keeps the period as an Integer; any conversion between
     * the two happens outside this class.
     */
    private String perTributario;
    private String numAjustePosterior;
    private String numCorrAC;
    private String fecEmision;
    private String fecVencPag;
    private String codTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    /**
     * Stored apart from numCDP with no check between them, so a final range number below the
     * starting one is accepted.
     */
    private String numCDPRangoFinal;
    private String codTipoDocIdentidad;
    private String numDocIdentidad;
    private String nomRazonSocialCliente;
    private String indTipoOperacion;
    private String codEstadoAjuste;
    private String codSituacion;
    private String indTipoAjustePosterior;
    private String codEstadoComprobante;
    private String desCampoLibre1;
    /**
     * Amounts from here on start null; unlike AjConsImport nothing substitutes zero or sets a
     * scale, so code that adds them up must handle null.
     */
    private BigDecimal mtoValFactExpo;
    private BigDecimal mtoBIGravada;
    private BigDecimal mtoIGV;
    private BigDecimal mtoDsctoBI;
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
    /**
     * Held as given; no amount in this class is converted with it.
     */
    private BigDecimal mtoTipoCambio;
    /**
     * This field and the next three share names with DocumentoMod fields but are separate storage;
     * here fecEmisionMod is a String, whereas DocumentoMod holds a java.util.Date.
     */
    private String fecEmisionMod;
    private String codTipoCDPMod;
    private String numSerieCDPMod;
    private String numCDPMod;
    private String codIdProyecto;
    /**
     * A String here but an int in DocumentoMod, so moving the value between the two needs parsing
     * one way and formatting the other.
     */
    private String numIncTC;
    private String indMedioPago;
    private String codCar;
    private String codAnotacion;

    public String getIndTipoOperacion() {
        return indTipoOperacion;
    }

    public void setIndTipoOperacion(String indTipoOperacion) {
        this.indTipoOperacion = indTipoOperacion;
    }

    public String getCodEstadoAjuste() {
        return codEstadoAjuste;
    }

    public String getDesCampoLibre1() {
        return desCampoLibre1;
    }

    public void setDesCampoLibre1(String desCampoLibre1) {
        this.desCampoLibre1 = desCampoLibre1;
    }

    public void setCodEstadoAjuste(String codEstadoAjuste) {
        this.codEstadoAjuste = codEstadoAjuste;
    }

    public String getCodSituacion() {
        return codSituacion;
    }

    public void setCodSituacion(String codSituacion) {
        this.codSituacion = codSituacion;
    }

    public String getIndTipoAjustePosterior() {
        return indTipoAjustePosterior;
    }

    public void setIndTipoAjustePosterior(String indTipoAjustePosterior) {
        this.indTipoAjustePosterior = indTipoAjustePosterior;
    }

    public String getCodEstadoComprobante() {
        return codEstadoComprobante;
    }

    public void setCodEstadoComprobante(String codEstadoComprobante) {
        this.codEstadoComprobante = codEstadoComprobante;
    }

    public BigDecimal getMtoValFactExpo() {
        return mtoValFactExpo;
    }

    public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
        this.mtoValFactExpo = mtoValFactExpo;
    }

    /**
     * Returns null until setDocumentoMod is called; setting the flat *Mod fields does not fill
     * this object.
     */
    public DocumentoMod getDocumentoMod() {
        return documentoMod;
    }

    public String getNumAjustePosterior() {
        return numAjustePosterior;
    }

    public void setNumAjustePosterior(String numAjustePosterior) {
        this.numAjustePosterior = numAjustePosterior;
    }

    public void setDocumentoMod(DocumentoMod documentoMod) {
        this.documentoMod = documentoMod;
    }

    /**
     * Declared among the methods; with no initialiser, its position has no effect and it starts
     * null like the other fields.
     */
    private DocumentoMod documentoMod;
    /**
     * Any string is accepted; no value is checked against a fixed set here.
     */
    private String codTipoFila;

    public String getCodTipoFila() {
        return codTipoFila;
    }

    public String getPerTributario() {
        return perTributario;
    }

    public void setPerTributario(String perTributario) {
        this.perTributario = perTributario;
    }

    public String getNumCorrAC() {
        return numCorrAC;
    }

    public void setNumCorrAC(String numCorrAC) {
        this.numCorrAC = numCorrAC;
    }

    public String getFecEmision() {
        return fecEmision;
    }

    public void setFecEmision(String fecEmision) {
        this.fecEmision = fecEmision;
    }

    public String getFecVencPag() {
        return fecVencPag;
    }

    public void setFecVencPag(String fecVencPag) {
        this.fecVencPag = fecVencPag;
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

    public BigDecimal getMtoBIGravada() {
        return mtoBIGravada;
    }

    public void setMtoBIGravada(BigDecimal mtoBIGravada) {
        this.mtoBIGravada = mtoBIGravada;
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

    public String getFecEmisionMod() {
        return fecEmisionMod;
    }

    public void setFecEmisionMod(String fecEmisionMod) {
        this.fecEmisionMod = fecEmisionMod;
    }

    public String getCodTipoCDPMod() {
        return codTipoCDPMod;
    }

    public void setCodTipoCDPMod(String codTipoCDPMod) {
        this.codTipoCDPMod = codTipoCDPMod;
    }

    public String getNumSerieCDPMod() {
        return numSerieCDPMod;
    }

    public void setNumSerieCDPMod(String numSerieCDPMod) {
        this.numSerieCDPMod = numSerieCDPMod;
    }

    public String getNumCDPMod() {
        return numCDPMod;
    }

    public void setNumCDPMod(String numCDPMod) {
        this.numCDPMod = numCDPMod;
    }

    public String getCodIdProyecto() {
        return codIdProyecto;
    }

    public void setCodIdProyecto(String codIdProyecto) {
        this.codIdProyecto = codIdProyecto;
    }

    public String getNumIncTC() {
        return numIncTC;
    }

    public void setNumIncTC(String numIncTC) {
        this.numIncTC = numIncTC;
    }

    public String getIndMedioPago() {
        return indMedioPago;
    }

    public void setIndMedioPago(String indMedioPago) {
        this.indMedioPago = indMedioPago;
    }

    public String getCodCar() {
        return codCar;
    }

    public void setCodCar(String codCar) {
        this.codCar = codCar;
    }

    public String getCodAnotacion() {
        return codAnotacion;
    }

    public void setCodAnotacion(String codAnotacion) {
        this.codAnotacion = codAnotacion;
    }

    /**
     * Reuses a nested type of AjustePostAntSireNDGeneraResponse; the reference is stored and
     * returned as given and is null until set.
     */
    public AjustePostAntSireNDGeneraResponse.CamposLibres getCamposLibres() {
        return camposLibres;
    }

    public void setCamposLibres(AjustePostAntSireNDGeneraResponse.CamposLibres camposLibres) {
        this.camposLibres = camposLibres;
    }

    /**
     * Declared after its accessors; like documentoMod it has no initialiser, so its position does
     * not matter.
     */
    private AjustePostAntSireNDGeneraResponse.CamposLibres camposLibres;

    public void setCodTipoFila(String codTipoFila) {
        this.codTipoFila = codTipoFila;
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
}
/**
 * Static nested in the outer class, not in registro, though registro is its only user shown; its
 * public fields can be read and written directly, and the accessors add nothing beyond plain get
 * and set.
 */
public static class DocumentoMod{
	/**
	 * A mutable java.util.Date; the getter returns this same instance, so changing the returned
	 * Date changes this object.
	 */
	public Date fecEmisionMod;
	public String codTipoCDPMod;
	public String numSerieCDPMod;
	public String numCDPMod;
	/**
	 * Has no flat counterpart on registro, so this reason text exists only inside DocumentoMod.
	 */
	public String desTipoMotivoNota;
	/**
	 * A primitive int that defaults to 0, so an unset value cannot be told apart from an explicit
	 * 0, unlike the String on registro, which is null when unset.
	 */
	public int numIncTC;
	public String indMedioPago;
	public String codAnotacion;
	public Date getFecEmisionMod() {
		return fecEmisionMod;
	}
	public void setFecEmisionMod(Date fecEmisionMod) {
		this.fecEmisionMod = fecEmisionMod;
	}
	public String getCodTipoCDPMod() {
		return codTipoCDPMod;
	}
	public void setCodTipoCDPMod(String codTipoCDPMod) {
		this.codTipoCDPMod = codTipoCDPMod;
	}
	public String getNumSerieCDPMod() {
		return numSerieCDPMod;
	}
	public void setNumSerieCDPMod(String numSerieCDPMod) {
		this.numSerieCDPMod = numSerieCDPMod;
	}
	public String getNumCDPMod() {
		return numCDPMod;
	}
	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod = numCDPMod;
	}
	public String getDesTipoMotivoNota() {
		return desTipoMotivoNota;
	}
	public void setDesTipoMotivoNota(String desTipoMotivoNota) {
		this.desTipoMotivoNota = desTipoMotivoNota;
	}
	public int getNumIncTC() {
		return numIncTC;
	}
	public void setNumIncTC(int numIncTC) {
		this.numIncTC = numIncTC;
	}
	public String getIndMedioPago() {
		return indMedioPago;
	}
	public void setIndMedioPago(String indMedioPago) {
		this.indMedioPago = indMedioPago;
	}
	public String getCodAnotacion() {
		return codAnotacion;
	}
	public void setCodAnotacion(String codAnotacion) {
		this.codAnotacion = codAnotacion;
	}
	
}
}
