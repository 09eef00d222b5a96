/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.bean;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Respuesta del servicio de actualizacion del cliente: los parametros del modulo pedido.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WSActualizarCliente {

    private List<Parametro> lstParametros;

    public List<Parametro> getLstParametros() {
        return lstParametros;
    }

    public void setLstParametros(List<Parametro> lstParametros) {
        this.lstParametros = lstParametros;
    }

    /**
     * Parametro: nombre (p. ej. diasPermitidos), tipo (BN, AF) y valor.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Parametro {

        private String nomParametro;
        private String codTipoParametro;
        private String valParametro;

        public String getNomParametro() {
            return nomParametro;
        }

        public void setNomParametro(String nomParametro) {
            this.nomParametro = nomParametro;
        }

        public String getCodTipoParametro() {
            return codTipoParametro;
        }

        public void setCodTipoParametro(String codTipoParametro) {
            this.codTipoParametro = codTipoParametro;
        }

        public String getValParametro() {
            return valParametro;
        }

        public void setValParametro(String valParametro) {
            this.valParametro = valParametro;
        }
    }
}
