package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * The type Ws usuario.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class WSUsuario implements Serializable {

    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = -4620163581688808929L;
    
       /**
        * Declared but never used by this class.
        */
       private static final Logger LOGGER = Logger.getLogger(WSUsuario.class);

    
    /**
     * Num ruc obtenida para el RUC del Cliente.
     */
    private String numRuc;

    /**
     * Password del Cliente.
     */
    private String password;

    /**
     * Usuario Cliente.
     */
    private String usuario;
    /**
     * Token del usuario.
     */
    private String token;
    
    /**
     * Set only by the one-argument constructor or its setter; the other constructors leave it
     * null.
     */
    private UsuarioBean usuarioBeanObjeto;

  
    /**
     * Instantiates a new Ws usuario.
     */
    public WSUsuario() {
        super();
    }
    
    
    /**
     * Only the bean is stored; numRuc, usuario, password and token stay null.
     */
    public WSUsuario(UsuarioBean usuario) {
       this.usuarioBeanObjeto=usuario;
    }

    /**
     * Instantiates a new Ws usuario.
     *
     * @param numRuc  the num ruc
     * @param usuario the usuario
     * @param password  the password
     */
    public WSUsuario(String numRuc, String usuario, String password) {
        super();
        this.numRuc = numRuc;
        this.usuario = usuario;
        this.password = password;
    }

    /**
     * Gets num ruc.
     *
     * @return the num ruc
     */
    public String getNumRuc() {
        return numRuc;
    }

    /**
     * Sets num ruc.
     *
     * @param numRuc the num ruc
     */
    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    /**
     * Gets password.
     *
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets password.
     *
     * @param password the password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets usuario.
     *
     * @return the usuario
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Sets usuario.
     *
     * @param usuario the usuario
     */
    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Get usuario bean objeto usuario bean.
     *
     * @return the usuario bean
     */
    public UsuarioBean getUsuarioBeanObjeto() {
        return usuarioBeanObjeto;
    }

    /**
     * Sets usuario bean objeto.
     *
     * @param usuarioBeanObjeto the usuario bean objeto
     */
    public void setUsuarioBeanObjeto(UsuarioBean usuarioBeanObjeto) {
        this.usuarioBeanObjeto = usuarioBeanObjeto;
    }

}
