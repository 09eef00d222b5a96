package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Token OAuth2 devuelto por el servicio de autenticacion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {

    /**
     * Field names use underscores to match the OAuth2 JSON keys; renaming them breaks the mapping.
     * expires_in is a Long and is null when absent.
     */
    private String access_token;
    private String token_type;
    private Long expires_in;

    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public String getToken_type() { return token_type; }
    public void setToken_type(String token_type) { this.token_type = token_type; }
    public Long getExpires_in() { return expires_in; }
    public void setExpires_in(Long expires_in) { this.expires_in = expires_in; }
}
