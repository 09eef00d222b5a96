/*
 * Wraps one Registro, which holds the identifiers and indicator flags of a later adjustment and
 * points to a MontosConsolidados of totals. Data flows one way: the outer object reaches the
 * Registro, and the Registro reaches the totals. None of the three types computes, checks or
 * rounds anything. All three are Serializable with fixed serialVersionUIDs, so Java serialization
 * writes the whole tree in one pass.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class ConsolAjustePosteriores implements Serializable {
  
  /**
   * The outer class and each nested class have their own serialVersionUID. Changing any one of
   * them breaks reading previously serialized data of that type.
   */
  private static final long serialVersionUID = 4464165594308285766L;
  
  /**
   * Only a single Registro is held here, not a collection. Null is allowed and simply leaves
   * nothing below it.
   */
  private Registro registros;
  
  public Registro getRegistros() {
    return registros;
  }

  public void setRegistros(Registro registros) {
    this.registros = registros;
  }
  
/**
 * Declared static, so a Registro can be created and serialized on its own, without an enclosing
 * ConsolAjustePosteriores instance.
 */
public static class Registro implements Serializable {
    
    private static final long serialVersionUID = 7238670478069756983L;
    
    /**
     * The ticket number, adjustment number and the four ind fields are free strings. No allowed
     * values or formats are enforced here, so any checking has to happen in the code that fills
     * them.
     */
    private String numAjustePosterior;
    private String numTicket;
    private String indEnviadoAjuste;
    private String indPropuestaAjuste;
    private String indTipoAjustePosterior;       
    private String indAjustePosteriorPle;
    /**
     * Serialization follows this reference. A null value is written as null, and a non-null one
     * brings its full set of totals along.
     */
    private MontosConsolidados montosConsolidados;

    public String getNumAjustePosterior() {
      return numAjustePosterior;
    }

    public void setNumAjustePosterior(String numAjustePosterior) {
      this.numAjustePosterior = numAjustePosterior;
    }

    public String getNumTicket() {
      return numTicket;
    }

    public void setNumTicket(String numTicket) {
      this.numTicket = numTicket;
    }

    public String getIndEnviadoAjuste() {
      return indEnviadoAjuste;
    }

    public void setIndEnviadoAjuste(String indEnviadoAjuste) {
      this.indEnviadoAjuste = indEnviadoAjuste;
    }

    public String getIndPropuestaAjuste() {
      return indPropuestaAjuste;
    }

    public void setIndPropuestaAjuste(String indPropuestaAjuste) {
      this.indPropuestaAjuste = indPropuestaAjuste;
    }

    public String getIndTipoAjustePosterior() {
      return indTipoAjustePosterior;
    }

    public void setIndTipoAjustePosterior(String indTipoAjustePosterior) {
      this.indTipoAjustePosterior = indTipoAjustePosterior;
    }

    public String getIndAjustePosteriorPle() {
      return indAjustePosteriorPle;
    }

    public void setIndAjustePosteriorPle(String indAjustePosteriorPle) {
      this.indAjustePosteriorPle = indAjustePosteriorPle;
    }

    public MontosConsolidados getMontosConsolidados() {
      return montosConsolidados;
    }

    public void setMontosConsolidados(MontosConsolidados montosConsolidados) {
      this.montosConsolidados = montosConsolidados;
    }
    
  }

/**
 * Static nested holder of fifteen BigDecimal totals. Each is stored and returned exactly as given,
 * keeping the caller's scale, and each may be null.
 */
public static class MontosConsolidados implements Serializable {

    /**
     * A negative serialVersionUID is valid. Only equality with the value used when the data was
     * written matters.
     */
    private static final long serialVersionUID = -6134147108275578073L;
    
    private BigDecimal mtoTotalValFactExpo;
    private BigDecimal mtoTotalBIGravada;
    private BigDecimal mtoTotalDsctoBI;
    private BigDecimal mtoTotalIGV;
    private BigDecimal mtoTotalDsctoIGV;
    private BigDecimal mtoTotalExonerado;
    private BigDecimal mtoTotalInafecto;
    private BigDecimal mtoTotalISC;
    private BigDecimal mtoTotalBIIvap;
    private BigDecimal mtoTotalIvap;
    private BigDecimal mtoTotalIcbp;
    private BigDecimal mtoTotalOtrosTrib;
    /**
     * Stored independently like every other total here. Nothing in this class adds the other
     * amounts into it or checks it against them.
     */
    private BigDecimal mtoSumTotalCP;
    private BigDecimal mtoTotalValorFob;
    private BigDecimal mtoTotalValorRefOperGratuitas;

    public BigDecimal getMtoTotalValFactExpo() {
      return mtoTotalValFactExpo;
    }
    public void setMtoTotalValFactExpo(BigDecimal mtoTotalValFactExpo) {
      this.mtoTotalValFactExpo = mtoTotalValFactExpo;
    }
    public BigDecimal getMtoTotalBIGravada() {
      return mtoTotalBIGravada;
    }
    public void setMtoTotalBIGravada(BigDecimal mtoTotalBIGravada) {
      this.mtoTotalBIGravada = mtoTotalBIGravada;
    }
    public BigDecimal getMtoTotalDsctoBI() {
      return mtoTotalDsctoBI;
    }
    public void setMtoTotalDsctoBI(BigDecimal mtoTotalDsctoBI) {
      this.mtoTotalDsctoBI = mtoTotalDsctoBI;
    }
    public BigDecimal getMtoTotalIGV() {
      return mtoTotalIGV;
    }
    public void setMtoTotalIGV(BigDecimal mtoTotalIGV) {
      this.mtoTotalIGV = mtoTotalIGV;
    }
    public BigDecimal getMtoTotalDsctoIGV() {
      return mtoTotalDsctoIGV;
    }
    public void setMtoTotalDsctoIGV(BigDecimal mtoTotalDsctoIGV) {
      this.mtoTotalDsctoIGV = mtoTotalDsctoIGV;
    }
    public BigDecimal getMtoTotalExonerado() {
      return mtoTotalExonerado;
    }
    public void setMtoTotalExonerado(BigDecimal mtoTotalExonerado) {
      this.mtoTotalExonerado = mtoTotalExonerado;
    }
    public BigDecimal getMtoTotalInafecto() {
      return mtoTotalInafecto;
    }
    public void setMtoTotalInafecto(BigDecimal mtoTotalInafecto) {
      this.mtoTotalInafecto = mtoTotalInafecto;
    }
    public BigDecimal getMtoTotalISC() {
      return mtoTotalISC;
    }
    public void setMtoTotalISC(BigDecimal mtoTotalISC) {
      this.mtoTotalISC = mtoTotalISC;
    }
    public BigDecimal getMtoTotalBIIvap() {
      return mtoTotalBIIvap;
    }
    public void setMtoTotalBIIvap(BigDecimal mtoTotalBIIvap) {
      this.mtoTotalBIIvap = mtoTotalBIIvap;
    }
    public BigDecimal getMtoTotalIvap() {
      return mtoTotalIvap;
    }
    public void setMtoTotalIvap(BigDecimal mtoTotalIvap) {
      this.mtoTotalIvap = mtoTotalIvap;
    }
    public BigDecimal getMtoTotalIcbp() {
      return mtoTotalIcbp;
    }
    public void setMtoTotalIcbp(BigDecimal mtoTotalIcbp) {
      this.mtoTotalIcbp = mtoTotalIcbp;
    }
    public BigDecimal getMtoTotalOtrosTrib() {
      return mtoTotalOtrosTrib;
    }
    public void setMtoTotalOtrosTrib(BigDecimal mtoTotalOtrosTrib) {
      this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
    }
    public BigDecimal getMtoSumTotalCP() {
      return mtoSumTotalCP;
    }
    public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
      this.mtoSumTotalCP = mtoSumTotalCP;
    }
    public BigDecimal getMtoTotalValorFob() {
      return mtoTotalValorFob;
    }
    public void setMtoTotalValorFob(BigDecimal mtoTotalValorFob) {
      this.mtoTotalValorFob = mtoTotalValorFob;
    }
    public BigDecimal getMtoTotalValorRefOperGratuitas() {
      return mtoTotalValorRefOperGratuitas;
    }
    public void setMtoTotalValorRefOperGratuitas(BigDecimal mtoTotalValorRefOperGratuitas) {
      // The setter only assigns. Totals that need a fixed scale or non-null values must be
      // prepared before they reach this object.
      this.mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas;
    }
    
  }
  
}
