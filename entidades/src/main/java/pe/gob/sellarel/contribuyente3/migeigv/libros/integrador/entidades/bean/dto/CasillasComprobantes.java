/*
 * Carries one RUC and period's proposal data: codes and descriptions, a content indicator, the
 * accounting currency and a status code. It also holds the list of Casilla entries and an
 * Auditoria object. Jackson builds it from JSON through the setters, and Java serialization
 * carries it as a whole. No accessor checks, copies or derives anything.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;

/**
 * When Jackson reads JSON into this class, properties with no matching field are skipped instead
 * of failing the read. Extra fields from a wider payload are therefore tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class CasillasComprobantes implements Serializable {

  /**
   * This value is fixed, so instances serialized earlier still deserialize after compatible field
   * changes. Changing it makes those older streams unreadable.
   */
  private static final long serialVersionUID = 7860127894951448223L;

  private String numRuc;
  private String perTributario;
  private String codPropuestaCasilla;
  private String desPropuestaCasilla;
  private String indContenido;
  private String desContenido;
  private String codMonedaContabilidad;
  private String codEstado;
  /**
   * The setter stores the caller's list and the getter hands back that same reference. Changes
   * made through either side are shared, and a null list stays null.
   */
  private List<Casilla> lisCasillas;
  /**
   * Java serialization of this object also writes this Auditoria and every element of lisCasillas.
   * It succeeds only if those types are serializable too.
   */
  private Auditoria auditoria;

  public String getNumRuc() {
    return numRuc;
  }

  public void setNumRuc(String numRuc) {
    this.numRuc = numRuc;
  }

  public String getPerTributario() {
    return perTributario;
  }

  public void setPerTributario(String perTributario) {
    this.perTributario = perTributario;
  }

  public String getCodPropuestaCasilla() {
    return codPropuestaCasilla;
  }

  public void setCodPropuestaCasilla(String codPropuestaCasilla) {
    this.codPropuestaCasilla = codPropuestaCasilla;
  }

  public String getDesPropuestaCasilla() {
    return desPropuestaCasilla;
  }

  public void setDesPropuestaCasilla(String desPropuestaCasilla) {
    this.desPropuestaCasilla = desPropuestaCasilla;
  }

  public String getIndContenido() {
    return indContenido;
  }

  public void setIndContenido(String indContenido) {
    this.indContenido = indContenido;
  }

  public String getDesContenido() {
    return desContenido;
  }

  public void setDesContenido(String desContenido) {
    this.desContenido = desContenido;
  }

  public String getCodMonedaContabilidad() {
    return codMonedaContabilidad;
  }

  public void setCodMonedaContabilidad(String codMonedaContabilidad) {
    this.codMonedaContabilidad = codMonedaContabilidad;
  }

  public String getCodEstado() {
    return codEstado;
  }

  public void setCodEstado(String codEstado) {
    this.codEstado = codEstado;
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
}
