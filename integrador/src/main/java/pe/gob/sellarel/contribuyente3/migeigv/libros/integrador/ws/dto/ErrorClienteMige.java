package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Cuerpo de error (HTTP 422) de los servicios: codigo, mensaje, excepcion y lista de errores.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorClienteMige {

    /**
     * Unknown JSON fields are ignored, so the server can add fields without breaking parsing;
     * errors stays null when the body has no list.
     */
    private String cod;
    private String msg;
    private String exc;
    private List<Errors> errors;

    public String getCod() { return cod; }
    public void setCod(String cod) { this.cod = cod; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getExc() { return exc; }
    public void setExc(String exc) { this.exc = exc; }
    public List<Errors> getErrors() { return errors; }
    public void setErrors(List<Errors> errors) { this.errors = errors; }
}
