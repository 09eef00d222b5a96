/*
 * Extends ResponseCasillaPropuesta.Casilla with two string fields, nomRazonSocial and
 * codTipoPropuestaCasilla. Everything else comes from the parent type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

public class CasillasPropuesta extends ResponseCasillaPropuesta.Casilla {
    private String nomRazonSocial;
    private String codTipoPropuestaCasilla;

    public String getNomRazonSocial() {
        return nomRazonSocial;
    }

    public void setNomRazonSocial(String nomRazonSocial) {
        this.nomRazonSocial = nomRazonSocial;
    }

    public String getCodTipoPropuestaCasilla() {
        return codTipoPropuestaCasilla;
    }

    public void setCodTipoPropuestaCasilla(String codTipoPropuestaCasilla) {
        this.codTipoPropuestaCasilla = codTipoPropuestaCasilla;
    }
}
