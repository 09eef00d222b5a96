package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Grupo de parametros generales devuelto por el servicio de parametros.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParametroRest {

    /**
     * Stays null when the JSON has no list, so callers check for null as well as empty.
     */
    private List<listParametros> listParametros;

    public List<listParametros> getListParametros() { return listParametros; }
    public void setListParametros(List<listParametros> listParametros) { this.listParametros = listParametros; }

    /**
     * Un parametro: codigo y descripcion.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class listParametros {

        /**
         * desParametro holds "|"-separated fields. VersionamientoUtil reads the component name,
         * delete-data flag, version and URL from positions 0 to 3.
         */
        private String codParametro;
        private String desParametro;

        public String getCodParametro() { return codParametro; }
        public void setCodParametro(String codParametro) { this.codParametro = codParametro; }
        public String getDesParametro() { return desParametro; }
        public void setDesParametro(String desParametro) { this.desParametro = desParametro; }
    }
}
