/*
 * Plain mutable response bean that groups header strings for one record with two lists of line
 * items, one of VentasCasillasVO and one of ComprasCasillasVO. Nothing is computed: each setter
 * stores its argument as given and each getter returns the stored reference, so the lists are
 * shared with the caller rather than copied. All fields start null, and nothing links the two
 * lists to each other or to the header fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.util.List;

public class CasillasPropuestasDescargaResponseVO {

    private String numRuc;
    private String nomrazonSocial;
    private String perTributario;
    private String codPropuestaCasilla;
    private String desPropuestaCasilla; 
    private String indContenido;     
    private String desContenido;
    private String codEstado;
    private String codMonedaContabilidad;
    /**
     * The property name keeps the digit zero in V0s, matching getLsVentasCasillasV0s and
     * setLsVentasCasillasV0s, so any name-based mapping must use that exact spelling.
     */
    private List<VentasCasillasVO> lsVentasCasillasV0s;
    /**
     * Entries are ComprasCasillasVO, whose BigDecimal setters round to zero decimal places with
     * HALF_UP, so an amount of 12.5 is stored as 13 before it reaches this list.
     */
    private List<ComprasCasillasVO> lsComprasCasillasVOs;
    
    public List<VentasCasillasVO> getLsVentasCasillasV0s() {
        return lsVentasCasillasV0s;
    }

    public void setLsVentasCasillasV0s(List<VentasCasillasVO> lsVentasCasillasV0s) {
        this.lsVentasCasillasV0s = lsVentasCasillasV0s;
    }

    public List<ComprasCasillasVO> getLsComprasCasillasVOs() {
        return lsComprasCasillasVOs;
    }

    public void setLsComprasCasillasVOs(List<ComprasCasillasVO> lsComprasCasillasVOs) {
        this.lsComprasCasillasVOs = lsComprasCasillasVOs;
    }

    public String getNomrazonSocial() {
        return nomrazonSocial;
    }

    public void setNomrazonSocial(String nomrazonSocial) {
        this.nomrazonSocial = nomrazonSocial;
    }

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

    public String getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    public String getCodMonedaContabilidad() {
        return codMonedaContabilidad;
    }

    public void setCodMonedaContabilidad(String codMonedaContabilidad) {
        this.codMonedaContabilidad = codMonedaContabilidad;
    }
    
}
