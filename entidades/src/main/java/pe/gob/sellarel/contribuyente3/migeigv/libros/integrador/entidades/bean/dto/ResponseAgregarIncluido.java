package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;

/**
 * Response DTO bound by Jackson: every field except type and documentoMod takes its JSON key from
 * its getter and setter name, so renaming an accessor pair renames the key in the JSON. Java
 * serialization stores all non-static fields, including the documentoMod list and its elements, so
 * those elements must be serializable too.
 */
public class ResponseAgregarIncluido implements Serializable {
    /**
     * Fixed so serialized instances stay compatible across builds; changing it makes older
     * serialized copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8257272106716401954L;
    @JsonProperty("@type")
    private String type;
    /**
     * Integer rather than int, so a missing JSON value stays null. Callers that unbox it without a
     * null check get a NullPointerException.
     */
    private Integer flagObs;
    private String id;
    private String numRuc;
    private String nomRazonSocial;
    private String perPeriodoTributario;
    private String codCar;
    private String codTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    private String numTicket;
    private String codTipoCarga;
    private String codSituacion;
    private String fecEmision;
    private String fecVencPag;
    private String numCDPRangoFinal;
    private String codTipoDocIdentidad;
    private String numDocIdentidad;
    private String nomRazonSocialCliente;
    /**
     * Amounts are kept as the exact strings received, with no parsing or rounding here. Any
     * arithmetic or comparison must convert them first and handle null or empty values.
     */
    private String mtoValFactExpo;
    private String mtoBIGravada;
    private String mtoDsctoBI;
    private String mtoIGV;
    private String mtoDsctoIGV;
    private String mtoExonerado;
    private String mtoInafecto;
    private String mtoISC;
    private String mtoBIIvap;
    private String mtoIvap;
    private String mtoIcbp;
    private String mtoOtrosTrib;
    private String mtoTotalCP;
    private String codMoneda;
    private String mtoTipoCambio;
    private String codIdProyecto;
    private String codEstadoComprobante;
    private String indOperGratuita;
    private String mtoValorOpGratuitas;
    private String mtoValorFob;
    private String indTipoOperacion;
    /**
     * Boxed for the same reason as flagObs: null means the value was absent, not zero.
     */
    private Integer numInconsistencias;
    private String numCDPAsocDam;
    private String mtoPorcParticipacion;
    private String mtoValorFobDolar;
    private String codTipoMotivoNota;
    private String desTipoMotivoNota;
    private String indEditable;
    /**
     * The seventeen desCampoLibre fields are plain pass-through strings with no rule applied
     * between them.
     */
    private String desCampoLibre1;
    private String desCampoLibre2;
    private String desCampoLibre3;
    private String desCampoLibre4;
    private String desCampoLibre5;
    private String desCampoLibre6;
    private String desCampoLibre7;
    private String desCampoLibre8;
    private String desCampoLibre9;
    private String desCampoLibre10;
    private String desCampoLibre11;
    private String desCampoLibre12;
    private String desCampoLibre13;
    private String desCampoLibre14;
    private String desCampoLibre15;
    private String desCampoLibre16;
    private String desCampoLibre17;
    private String semaforo;
    
    /**
     * Documento modificado por Nota de Debito/Credito
     */
    @JsonProperty("documentoMod")
    public List<ResponseDocumentoMod> documentoMod;

    /**
     * @return the type
     */
    public String getType() {
        return this.type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        // Stores the value as given, with no check on its content; the same holds for every setter
        // in this class.
        this.type = type;
    }

    /**
     * @return the flagObs
     */
    public Integer getFlagObs() {
        return this.flagObs;
    }

    /**
     * @param flagObs
     *            the flagObs to set
     */
    public void setFlagObs(Integer flagObs) {
        this.flagObs = flagObs;
    }

    /**
     * @return the numRuc
     */
    public String getNumRuc() {
        return this.numRuc;
    }

    /**
     * @param numRuc
     *            the numRuc to set
     */
    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    /**
     * @return the nomRazonSocial
     */
    public String getNomRazonSocial() {
        return this.nomRazonSocial;
    }

    /**
     * @param nomRazonSocial
     *            the nomRazonSocial to set
     */
    public void setNomRazonSocial(String nomRazonSocial) {
        this.nomRazonSocial = nomRazonSocial;
    }

    /**
     * @return the perPeriodoTributario
     */
    public String getPerPeriodoTributario() {
        return this.perPeriodoTributario;
    }

    /**
     * @param perPeriodoTributario
     *            the perPeriodoTributario to set
     */
    public void setPerPeriodoTributario(String perPeriodoTributario) {
        this.perPeriodoTributario = perPeriodoTributario;
    }

    /**
     * @return the codCar
     */
    public String getCodCar() {
        return this.codCar;
    }

    /**
     * @param codCar
     *            the codCar to set
     */
    public void setCodCar(String codCar) {
        this.codCar = codCar;
    }

    /**
     * @return the codTipoCDP
     */
    public String getCodTipoCDP() {
        return this.codTipoCDP;
    }

    /**
     * @param codTipoCDP
     *            the codTipoCDP to set
     */
    public void setCodTipoCDP(String codTipoCDP) {
        this.codTipoCDP = codTipoCDP;
    }

    /**
     * @return the numSerieCDP
     */
    public String getNumSerieCDP() {
        return this.numSerieCDP;
    }

    /**
     * @param numSerieCDP
     *            the numSerieCDP to set
     */
    public void setNumSerieCDP(String numSerieCDP) {
        this.numSerieCDP = numSerieCDP;
    }

    /**
     * @return the numCDP
     */
    public String getNumCDP() {
        return this.numCDP;
    }

    /**
     * @return the id
     */
    public String getId() {
        return this.id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param numCDP
     *            the numCDP to set
     */
    public void setNumCDP(String numCDP) {
        this.numCDP = numCDP;
    }

    /**
     * @return the numTicket
     */
    public String getNumTicket() {
        return this.numTicket;
    }

    /**
     * @param numTicket
     *            the numTicket to set
     */
    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    /**
     * @return the codTipoCarga
     */
    public String getCodTipoCarga() {
        return this.codTipoCarga;
    }

    /**
     * @param codTipoCarga
     *            the codTipoCarga to set
     */
    public void setCodTipoCarga(String codTipoCarga) {
        this.codTipoCarga = codTipoCarga;
    }

    /**
     * @return the codSituacion
     */
    public String getCodSituacion() {
        return this.codSituacion;
    }

    /**
     * @param codSituacion
     *            the codSituacion to set
     */
    public void setCodSituacion(String codSituacion) {
        this.codSituacion = codSituacion;
    }

    /**
     * @return the fecEmision
     */
    public String getFecEmision() {
        return this.fecEmision;
    }

    /**
     * @param fecEmision
     *            the fecEmision to set
     */
    public void setFecEmision(String fecEmision) {
        this.fecEmision = fecEmision;
    }

    /**
     * @return the fecVencPag
     */
    public String getFecVencPag() {
        return this.fecVencPag;
    }

    /**
     * @param fecVencPag
     *            the fecVencPag to set
     */
    public void setFecVencPag(String fecVencPag) {
        this.fecVencPag = fecVencPag;
    }

    /**
     * @return the numCDPRangoFinal
     */
    public String getNumCDPRangoFinal() {
        return this.numCDPRangoFinal;
    }

    /**
     * @param numCDPRangoFinal
     *            the numCDPRangoFinal to set
     */
    public void setNumCDPRangoFinal(String numCDPRangoFinal) {
        this.numCDPRangoFinal = numCDPRangoFinal;
    }

    /**
     * @return the codTipoDocIdentidad
     */
    public String getCodTipoDocIdentidad() {
        return this.codTipoDocIdentidad;
    }

    /**
     * @param codTipoDocIdentidad
     *            the codTipoDocIdentidad to set
     */
    public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
        this.codTipoDocIdentidad = codTipoDocIdentidad;
    }

    /**
     * @return the numDocIdentidad
     */
    public String getNumDocIdentidad() {
        return this.numDocIdentidad;
    }

    /**
     * @param numDocIdentidad
     *            the numDocIdentidad to set
     */
    public void setNumDocIdentidad(String numDocIdentidad) {
        this.numDocIdentidad = numDocIdentidad;
    }

    /**
     * @return the nomRazonSocialCliente
     */
    public String getNomRazonSocialCliente() {
        return this.nomRazonSocialCliente;
    }

    /**
     * @param nomRazonSocialCliente
     *            the nomRazonSocialCliente to set
     */
    public void setNomRazonSocialCliente(String nomRazonSocialCliente) {
        this.nomRazonSocialCliente = nomRazonSocialCliente;
    }

    /**
     * @return the mtoValFactExpo
     */
    public String getMtoValFactExpo() {
        return this.mtoValFactExpo;
    }

    /**
     * @param mtoValFactExpo
     *            the mtoValFactExpo to set
     */
    public void setMtoValFactExpo(String mtoValFactExpo) {
        this.mtoValFactExpo = mtoValFactExpo;
    }

    /**
     * @return the mtoBIGravada
     */
    public String getMtoBIGravada() {
        return this.mtoBIGravada;
    }

    /**
     * @param mtoBIGravada
     *            the mtoBIGravada to set
     */
    public void setMtoBIGravada(String mtoBIGravada) {
        this.mtoBIGravada = mtoBIGravada;
    }

    /**
     * @return the mtoDsctoBI
     */
    public String getMtoDsctoBI() {
        return this.mtoDsctoBI;
    }

    /**
     * @param mtoDsctoBI
     *            the mtoDsctoBI to set
     */
    public void setMtoDsctoBI(String mtoDsctoBI) {
        this.mtoDsctoBI = mtoDsctoBI;
    }

    /**
     * @return the mtoIGV
     */
    public String getMtoIGV() {
        return this.mtoIGV;
    }

    /**
     * @param mtoIGV
     *            the mtoIGV to set
     */
    public void setMtoIGV(String mtoIGV) {
        this.mtoIGV = mtoIGV;
    }

    /**
     * @return the mtoDsctoIGV
     */
    public String getMtoDsctoIGV() {
        return this.mtoDsctoIGV;
    }

    /**
     * @param mtoDsctoIGV
     *            the mtoDsctoIGV to set
     */
    public void setMtoDsctoIGV(String mtoDsctoIGV) {
        this.mtoDsctoIGV = mtoDsctoIGV;
    }

    /**
     * @return the mtoExonerado
     */
    public String getMtoExonerado() {
        return this.mtoExonerado;
    }

    /**
     * @param mtoExonerado
     *            the mtoExonerado to set
     */
    public void setMtoExonerado(String mtoExonerado) {
        this.mtoExonerado = mtoExonerado;
    }

    /**
     * @return the mtoInafecto
     */
    public String getMtoInafecto() {
        return this.mtoInafecto;
    }

    /**
     * @param mtoInafecto
     *            the mtoInafecto to set
     */
    public void setMtoInafecto(String mtoInafecto) {
        this.mtoInafecto = mtoInafecto;
    }

    /**
     * @return the mtoISC
     */
    public String getMtoISC() {
        return this.mtoISC;
    }

    /**
     * @param mtoISC
     *            the mtoISC to set
     */
    public void setMtoISC(String mtoISC) {
        this.mtoISC = mtoISC;
    }

    /**
     * @return the mtoBIIvap
     */
    public String getMtoBIIvap() {
        return this.mtoBIIvap;
    }

    /**
     * @param mtoBIIvap
     *            the mtoBIIvap to set
     */
    public void setMtoBIIvap(String mtoBIIvap) {
        this.mtoBIIvap = mtoBIIvap;
    }

    /**
     * @return the mtoIvap
     */
    public String getMtoIvap() {
        return this.mtoIvap;
    }

    /**
     * @param mtoIvap
     *            the mtoIvap to set
     */
    public void setMtoIvap(String mtoIvap) {
        this.mtoIvap = mtoIvap;
    }

    /**
     * @return the mtoIcbp
     */
    public String getMtoIcbp() {
        return this.mtoIcbp;
    }

    /**
     * @param mtoIcbp
     *            the mtoIcbp to set
     */
    public void setMtoIcbp(String mtoIcbp) {
        this.mtoIcbp = mtoIcbp;
    }

    /**
     * @return the mtoOtrosTrib
     */
    public String getMtoOtrosTrib() {
        return this.mtoOtrosTrib;
    }

    /**
     * @param mtoOtrosTrib
     *            the mtoOtrosTrib to set
     */
    public void setMtoOtrosTrib(String mtoOtrosTrib) {
        this.mtoOtrosTrib = mtoOtrosTrib;
    }

    /**
     * @return the mtoTotalCP
     */
    public String getMtoTotalCP() {
        return this.mtoTotalCP;
    }

    /**
     * @param mtoTotalCP
     *            the mtoTotalCP to set
     */
    public void setMtoTotalCP(String mtoTotalCP) {
        this.mtoTotalCP = mtoTotalCP;
    }

    /**
     * @return the codMoneda
     */
    public String getCodMoneda() {
        return this.codMoneda;
    }

    /**
     * @param codMoneda
     *            the codMoneda to set
     */
    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
    }

    /**
     * @return the mtoTipoCambio
     */
    public String getMtoTipoCambio() {
        return this.mtoTipoCambio;
    }

    /**
     * @param mtoTipoCambio
     *            the mtoTipoCambio to set
     */
    public void setMtoTipoCambio(String mtoTipoCambio) {
        this.mtoTipoCambio = mtoTipoCambio;
    }

    /**
     * @return the codIdProyecto
     */
    public String getCodIdProyecto() {
        return this.codIdProyecto;
    }

    /**
     * @param codIdProyecto
     *            the codIdProyecto to set
     */
    public void setCodIdProyecto(String codIdProyecto) {
        this.codIdProyecto = codIdProyecto;
    }

    /**
     * @return the codEstadoComprobante
     */
    public String getCodEstadoComprobante() {
        return this.codEstadoComprobante;
    }

    /**
     * @param codEstadoComprobante
     *            the codEstadoComprobante to set
     */
    public void setCodEstadoComprobante(String codEstadoComprobante) {
        this.codEstadoComprobante = codEstadoComprobante;
    }

    /**
     * @return the indOperGratuita
     */
    public String getIndOperGratuita() {
        return this.indOperGratuita;
    }

    /**
     * @param indOperGratuita
     *            the indOperGratuita to set
     */
    public void setIndOperGratuita(String indOperGratuita) {
        this.indOperGratuita = indOperGratuita;
    }

    /**
     * @return the mtoValorOpGratuitas
     */
    public String getMtoValorOpGratuitas() {
        return this.mtoValorOpGratuitas;
    }

    /**
     * @param mtoValorOpGratuitas
     *            the mtoValorOpGratuitas to set
     */
    public void setMtoValorOpGratuitas(String mtoValorOpGratuitas) {
        this.mtoValorOpGratuitas = mtoValorOpGratuitas;
    }

    /**
     * @return the mtoValorFob
     */
    public String getMtoValorFob() {
        return this.mtoValorFob;
    }

    /**
     * @param mtoValorFob
     *            the mtoValorFob to set
     */
    public void setMtoValorFob(String mtoValorFob) {
        this.mtoValorFob = mtoValorFob;
    }

    /**
     * @return the indTipoOperacion
     */
    public String getIndTipoOperacion() {
        return this.indTipoOperacion;
    }

    /**
     * @param indTipoOperacion
     *            the indTipoOperacion to set
     */
    public void setIndTipoOperacion(String indTipoOperacion) {
        this.indTipoOperacion = indTipoOperacion;
    }

    /**
     * @return the numInconsistencias
     */
    public Integer getNumInconsistencias() {
        return this.numInconsistencias;
    }

    /**
     * @param numInconsistencias
     *            the numInconsistencias to set
     */
    public void setNumInconsistencias(Integer numInconsistencias) {
        this.numInconsistencias = numInconsistencias;
    }

    /**
     * @return the numCDPAsocDam
     */
    public String getNumCDPAsocDam() {
        return this.numCDPAsocDam;
    }

    /**
     * @param numCDPAsocDam
     *            the numCDPAsocDam to set
     */
    public void setNumCDPAsocDam(String numCDPAsocDam) {
        this.numCDPAsocDam = numCDPAsocDam;
    }

    /**
     * @return the mtoPorcParticipacion
     */
    public String getMtoPorcParticipacion() {
        return this.mtoPorcParticipacion;
    }

    /**
     * @param mtoPorcParticipacion
     *            the mtoPorcParticipacion to set
     */
    public void setMtoPorcParticipacion(String mtoPorcParticipacion) {
        this.mtoPorcParticipacion = mtoPorcParticipacion;
    }

    /**
     * @return the mtoValorFobDolar
     */
    public String getMtoValorFobDolar() {
        return this.mtoValorFobDolar;
    }

    /**
     * @param mtoValorFobDolar
     *            the mtoValorFobDolar to set
     */
    public void setMtoValorFobDolar(String mtoValorFobDolar) {
        this.mtoValorFobDolar = mtoValorFobDolar;
    }

    /**
     * @return the codTipoMotivoNota
     */
    public String getCodTipoMotivoNota() {
        return this.codTipoMotivoNota;
    }

    /**
     * @param codTipoMotivoNota
     *            the codTipoMotivoNota to set
     */
    public void setCodTipoMotivoNota(String codTipoMotivoNota) {
        this.codTipoMotivoNota = codTipoMotivoNota;
    }

    /**
     * @return the desTipoMotivoNota
     */
    public String getDesTipoMotivoNota() {
        return this.desTipoMotivoNota;
    }

    /**
     * @param desTipoMotivoNota
     *            the desTipoMotivoNota to set
     */
    public void setDesTipoMotivoNota(String desTipoMotivoNota) {
        this.desTipoMotivoNota = desTipoMotivoNota;
    }

    /**
     * @return the indEditable
     */
    public String getIndEditable() {
        return this.indEditable;
    }

    /**
     * @param indEditable
     *            the indEditable to set
     */
    public void setIndEditable(String indEditable) {
        this.indEditable = indEditable;
    }

    /**
     * @return the desCampoLibre1
     */
    public String getDesCampoLibre1() {
        return this.desCampoLibre1;
    }

    /**
     * @param desCampoLibre1
     *            the desCampoLibre1 to set
     */
    public void setDesCampoLibre1(String desCampoLibre1) {
        this.desCampoLibre1 = desCampoLibre1;
    }

    /**
     * @return the desCampoLibre2
     */
    public String getDesCampoLibre2() {
        return this.desCampoLibre2;
    }

    /**
     * @param desCampoLibre2
     *            the desCampoLibre2 to set
     */
    public void setDesCampoLibre2(String desCampoLibre2) {
        this.desCampoLibre2 = desCampoLibre2;
    }

    /**
     * @return the desCampoLibre3
     */
    public String getDesCampoLibre3() {
        return this.desCampoLibre3;
    }

    /**
     * @param desCampoLibre3
     *            the desCampoLibre3 to set
     */
    public void setDesCampoLibre3(String desCampoLibre3) {
        this.desCampoLibre3 = desCampoLibre3;
    }

    /**
     * @return the desCampoLibre4
     */
    public String getDesCampoLibre4() {
        return this.desCampoLibre4;
    }

    /**
     * @param desCampoLibre4
     *            the desCampoLibre4 to set
     */
    public void setDesCampoLibre4(String desCampoLibre4) {
        this.desCampoLibre4 = desCampoLibre4;
    }

    /**
     * @return the desCampoLibre5
     */
    public String getDesCampoLibre5() {
        return this.desCampoLibre5;
    }

    /**
     * @param desCampoLibre5
     *            the desCampoLibre5 to set
     */
    public void setDesCampoLibre5(String desCampoLibre5) {
        this.desCampoLibre5 = desCampoLibre5;
    }

    /**
     * @return the desCampoLibre6
     */
    public String getDesCampoLibre6() {
        return this.desCampoLibre6;
    }

    /**
     * @param desCampoLibre6
     *            the desCampoLibre6 to set
     */
    public void setDesCampoLibre6(String desCampoLibre6) {
        this.desCampoLibre6 = desCampoLibre6;
    }

    /**
     * @return the desCampoLibre7
     */
    public String getDesCampoLibre7() {
        return this.desCampoLibre7;
    }

    /**
     * @param desCampoLibre7
     *            the desCampoLibre7 to set
     */
    public void setDesCampoLibre7(String desCampoLibre7) {
        this.desCampoLibre7 = desCampoLibre7;
    }

    /**
     * @return the desCampoLibre8
     */
    public String getDesCampoLibre8() {
        return this.desCampoLibre8;
    }

    /**
     * @param desCampoLibre8
     *            the desCampoLibre8 to set
     */
    public void setDesCampoLibre8(String desCampoLibre8) {
        this.desCampoLibre8 = desCampoLibre8;
    }

    /**
     * @return the desCampoLibre9
     */
    public String getDesCampoLibre9() {
        return this.desCampoLibre9;
    }

    /**
     * @param desCampoLibre9
     *            the desCampoLibre9 to set
     */
    public void setDesCampoLibre9(String desCampoLibre9) {
        this.desCampoLibre9 = desCampoLibre9;
    }

    /**
     * @return the desCampoLibre10
     */
    public String getDesCampoLibre10() {
        return this.desCampoLibre10;
    }

    /**
     * @param desCampoLibre10
     *            the desCampoLibre10 to set
     */
    public void setDesCampoLibre10(String desCampoLibre10) {
        this.desCampoLibre10 = desCampoLibre10;
    }

    /**
     * @return the desCampoLibre11
     */
    public String getDesCampoLibre11() {
        return this.desCampoLibre11;
    }

    /**
     * @param desCampoLibre11
     *            the desCampoLibre11 to set
     */
    public void setDesCampoLibre11(String desCampoLibre11) {
        this.desCampoLibre11 = desCampoLibre11;
    }

    /**
     * @return the desCampoLibre12
     */
    public String getDesCampoLibre12() {
        return this.desCampoLibre12;
    }

    /**
     * @param desCampoLibre12
     *            the desCampoLibre12 to set
     */
    public void setDesCampoLibre12(String desCampoLibre12) {
        this.desCampoLibre12 = desCampoLibre12;
    }

    /**
     * @return the desCampoLibre13
     */
    public String getDesCampoLibre13() {
        return this.desCampoLibre13;
    }

    /**
     * @param desCampoLibre13
     *            the desCampoLibre13 to set
     */
    public void setDesCampoLibre13(String desCampoLibre13) {
        this.desCampoLibre13 = desCampoLibre13;
    }

    /**
     * @return the desCampoLibre14
     */
    public String getDesCampoLibre14() {
        return this.desCampoLibre14;
    }

    /**
     * @param desCampoLibre14
     *            the desCampoLibre14 to set
     */
    public void setDesCampoLibre14(String desCampoLibre14) {
        this.desCampoLibre14 = desCampoLibre14;
    }

    /**
     * @return the desCampoLibre15
     */
    public String getDesCampoLibre15() {
        return this.desCampoLibre15;
    }

    /**
     * @param desCampoLibre15
     *            the desCampoLibre15 to set
     */
    public void setDesCampoLibre15(String desCampoLibre15) {
        this.desCampoLibre15 = desCampoLibre15;
    }

    /**
     * @return the desCampoLibre16
     */
    public String getDesCampoLibre16() {
        return this.desCampoLibre16;
    }

    /**
     * @param desCampoLibre16
     *            the desCampoLibre16 to set
     */
    public void setDesCampoLibre16(String desCampoLibre16) {
        this.desCampoLibre16 = desCampoLibre16;
    }

    /**
     * @return the desCampoLibre17
     */
    public String getDesCampoLibre17() {
        return this.desCampoLibre17;
    }

    /**
     * @param desCampoLibre17
     *            the desCampoLibre17 to set
     */
    public void setDesCampoLibre17(String desCampoLibre17) {
        this.desCampoLibre17 = desCampoLibre17;
    }

    /**
     * @return the documentoMod
     */
    public List<ResponseDocumentoMod> getDocumentoMod() {
        // Returns the held list itself, so changes made by the caller are visible through this
        // object.
        return this.documentoMod;
    }

    /**
     * @param documentoMod
     *            the documentoMod to set
     */
    public void setDocumentoMod(List<ResponseDocumentoMod> documentoMod) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up here.
        this.documentoMod = documentoMod;
    }

    /**
     * @return the semaforo
     */
    public String getSemaforo() {
        return semaforo;
    }

    /**
     * @param semaforo
     *            the semaforo to set
     */
    public void setSemaforo(String semaforo) {
        this.semaforo = semaforo;
    }
}
