/*
 * Holds the data of a signed-in user: a password, currency indicators, dependency, agent and
 * location codes, a token, and a UsuarioBean that supplies the RUC, email and SOL user.
 * Constructors set only the password, the token and the bean; datosEstaticos or the setters fill
 * the rest. The three bean-backed getters return null while no bean is set. Equality compares the
 * password, then the bean's RUC and SOL user, and returns false if either side has no bean, while
 * hashCode mixes the password with the separate usuarioBean string.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

public class WSUsuario implements Serializable {


    private String password;

    private String nombreTipoMoneda;
    private String indicadorTipoMoneda;
    private String indicadorSimboloMoneda;

    private String codTipo;
    /*usuario pertenece ddp*/
    private String indiDependencia;
    private String indAgente;
    private String ddpUbigeo;
    private String num_zona;

    private String token;
    /**
     * A plain string, separate from usuarioBeanObjeto; no code here keeps the two in step, and
     * only hashCode reads it.
     */
    private String usuarioBean;
    private UsuarioBean usuarioBeanObjeto;

    private String recursos;
    private String mensaje;
    private static final Logger LOGGER = Logger.getLogger(WSUsuario.class);

    /**
     * Every field other than password and the bean stays null until datosEstaticos or a setter
     * fills it.
     */
    public WSUsuario(String password, UsuarioBean usuario) {
        this.password = password;
        this.usuarioBeanObjeto = usuario;
    }

    public WSUsuario(String password, String token, UsuarioBean usuarioBeanObjeto) {
        this.password = password;
        this.token = token;
        this.usuarioBeanObjeto = usuarioBeanObjeto;
    }

    /**
     * Replaces any password given to a constructor and sets six more fields in one call;
     * nombreTipoMoneda and indicadorSimboloMoneda keep their values, and the final getter call
     * changes no state.
     */
    public void datosEstaticos(String password, String indicadorTipoMoneda, String codTipo, String indiDependencia, String indAgente, String ddpUbigeo, String num_zona) {
        this.password = password;
        this.indicadorTipoMoneda = indicadorTipoMoneda;
        this.codTipo = codTipo;
        this.indiDependencia = indiDependencia;
        this.indAgente = indAgente;
        this.ddpUbigeo = ddpUbigeo;
        this.num_zona = num_zona;
        this.getUsuarioBeanObjeto();
    }

    /**
     * Reads through the bean; with no bean set this returns null rather than throwing, as do
     * getEmail and getUsuarioSol.
     */
    public String getRUC() {
        if (getUsuarioBeanObjeto() != null) {
            return getUsuarioBeanObjeto().getNumRUC();
        }
        return null;
    }

    public String getEmail() {
        if (getUsuarioBeanObjeto() != null) {
            return getUsuarioBeanObjeto().getCorreo();
        }
        return null;
    }

    public String getUsuarioSol() {
        if (getUsuarioBeanObjeto() != null) {
            return getUsuarioBeanObjeto().getUsuarioSOL();
        }
        return null;
    }

    public UsuarioBean getUsuarioBeanObjeto() {
        return usuarioBeanObjeto;
    }

    public void setUsuarioBeanObjeto(UsuarioBean usuarioBeanObjeto) {
        this.usuarioBeanObjeto = usuarioBeanObjeto;
    }

    public String getNombreTipoMoneda() {
        return nombreTipoMoneda;
    }

    public void setNombreTipoMoneda(String nombreTipoMoneda) {
        this.nombreTipoMoneda = nombreTipoMoneda;
    }

    public String getUsuarioBean() {
        return usuarioBean;
    }

    public void setUsuarioBean(String usuarioBean) {
        this.usuarioBean = usuarioBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int hashCode() {
        // Seeds 7 and multiplies by 53 before adding each field's hash, so the field order
        // matters; with both fields null, 53*7+0 = 371, then 53*371+0 = 19663.
        int hash = 7;
        hash = 53 * hash + Objects.hashCode(this.password);
        hash = 53 * hash + Objects.hashCode(this.usuarioBean);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        // If either object has no UsuarioBean, getNumRUC throws NullPointerException; the catch
        // logs it and reports the objects as unequal.
        try {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final WSUsuario other = (WSUsuario) obj;
            // A password mismatch returns early, before the bean is touched.
            if (!Objects.equals(this.password, other.password)) {
                return false;
            }
            // Both the RUC and the SOL user must match; other fields such as the token or the
            // currency data play no part.
            return Objects.equals(this.getUsuarioBeanObjeto().getNumRUC(), other.getUsuarioBeanObjeto().getNumRUC())
                    && Objects.equals(this.getUsuarioBeanObjeto().getUsuarioSOL(), other.getUsuarioBeanObjeto().getUsuarioSOL());
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return false;
        }
    }

    public String getNum_zona() {
        return num_zona;
    }

    public void setNum_zona(String num_zona) {
        this.num_zona = num_zona;
    }

    public String getCodTipo() {
        return codTipo;
    }

    public void setCodTipo(String codTipo) {
        this.codTipo = codTipo;
    }

    public String getIndiDependencia() {
        return indiDependencia;
    }

    public void setIndiDependencia(String indiDependencia) {
        this.indiDependencia = indiDependencia;
    }

    public String getIndAgente() {
        return indAgente;
    }

    public void setIndAgente(String indAgente) {
        this.indAgente = indAgente;
    }

    public String getDdpUbigeo() {
        return ddpUbigeo;
    }

    public void setDdpUbigeo(String ddpUbigeo) {
        this.ddpUbigeo = ddpUbigeo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIndicadorTipoMoneda() {
        return indicadorTipoMoneda;
    }

    public void setIndicadorTipoMoneda(String indicadorTipoMoneda) {
        this.indicadorTipoMoneda = indicadorTipoMoneda;
    }

    public String getIndicadorSimboloMoneda() {
        return indicadorSimboloMoneda;
    }

    public void setIndicadorSimboloMoneda(String indicadorSimboloMoneda) {
        this.indicadorSimboloMoneda = indicadorSimboloMoneda;
    }

    public String getRecursos() {
        return recursos;
    }

    public void setRecursos(String recursos) {
        this.recursos = recursos;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

}
