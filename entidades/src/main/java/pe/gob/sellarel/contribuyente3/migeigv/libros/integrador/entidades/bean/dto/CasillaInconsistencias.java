/*
 * Holds one inconsistency record, keyed by codTipoCDP, numSerieCDP and numCDP, with its date, RUC,
 * base amount, inconsistency code and text, and a status code. The accessors do no checks or
 * conversion, so any field may be null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class CasillaInconsistencias {

  private String codTipoCDP;
  private String numSerieCDP;
  private String numCDP;
  
  /**
   * Jackson writes and reads this Date as a "yyyy-MM-dd" string rather than a numeric timestamp.
   * The annotation names no timezone, so the calendar day shown depends on the mapper's timezone
   * setting.
   */
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
  private Date fecEmision;
  private String numRuc;
  /**
   * Stored exactly as given. Unlike the amounts in CompIndividualPropuesta, no scale is set and no
   * rounding is done.
   */
  private BigDecimal mtoBase;
  private String codInconsistencia;
  private String desInconsistencia;
  private String codEstado;
  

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
  public Date getFecEmision() {
    return fecEmision;
  }
  public void setFecEmision(Date fecEmision) {
    this.fecEmision = fecEmision;
  }
  public String getNumRuc() {
    return numRuc;
  }
  public void setNumRuc(String numRuc) {
    this.numRuc = numRuc;
  }
  public BigDecimal getMtoBase() {
    return mtoBase;
  }
  public void setMtoBase(BigDecimal mtoBase) {
    this.mtoBase = mtoBase;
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
  public String getCodEstado() {
    return codEstado;
  }
  public void setCodEstado(String codEstado) {
    this.codEstado = codEstado;
  }
}
