package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Un error devuelto por un servicio: codigo y mensaje.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Errors {

    /**
     * cod is an int, so a JSON body without it reads as 0, not null.
     */
    private int cod;
    private String msg;

    /**
     * Jackson needs this no-argument constructor to build the object from JSON.
     */
    public Errors() {
    }

    public Errors(int cod, String msg) {
        this.cod = cod;
        this.msg = msg;
    }

    public int getCod() { return cod; }
    public void setCod(int cod) { this.cod = cod; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
