package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Datos del usuario autenticado, leidos del claim "userdata" del token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioBean implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Claim fields without a matching property are ignored; properties missing from the claim stay
     * null.
     */
    private String login;
    private String numRUC;
    private String usuarioSOL;
    private String nombreCompleto;
    private String correo;

    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getNumRUC() { return numRUC; }
    public void setNumRUC(String numRUC) { this.numRUC = numRUC; }
    public String getUsuarioSOL() { return usuarioSOL; }
    public void setUsuarioSOL(String usuarioSOL) { this.usuarioSOL = usuarioSOL; }
    public String getNombreCompleto() { return nombreCompleto; }
    public void setNombreCompleto(String nombreCompleto) { this.nombreCompleto = nombreCompleto; }
    public String getCorreo() { return correo; }
    public void setCorreo(String correo) { this.correo = correo; }
}
