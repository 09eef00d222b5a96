package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Respuesta de los servicios REST: estado, codigo HTTP, datos y mensaje.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseData {

    /**
     * These defaults stay when the JSON omits status or code, so such a body reads as success with
     * 200.
     */
    private boolean status = true;
    private int code = 200;
    private Object data;
    private String msg;

    public ResponseData() {
    }

    public ResponseData(boolean status, int code, Object data) {
        this.status = status;
        this.code = code;
        this.data = data;
    }

    /**
     * Adds a message to the three-argument form.
     */
    public ResponseData(boolean status, int code, Object data, String msg) {
        this(status, code, data);
        this.msg = msg;
    }

    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
