/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.bean;

/**
 * Usuario que inicio sesion en el cliente: RUC, usuario SOL, clave SOL y token; el resto como en entidades.
 */
public class WSUsuario extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WSUsuario {

    private static final long serialVersionUID = 1L;

    private final String ruc;
    private final String usuarioSol;

    public WSUsuario(String ruc, String usuarioSol, String password, String token) {
        super(password, token, null);
        this.ruc = ruc;
        this.usuarioSol = usuarioSol;
    }

    @Override
    public String getRUC() {
        return ruc;
    }

    @Override
    public String getUsuarioSol() {
        return usuarioSol;
    }
}
