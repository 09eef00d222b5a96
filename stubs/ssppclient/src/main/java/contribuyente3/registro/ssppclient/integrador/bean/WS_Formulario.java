/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.bean;

/**
 * Datos del formulario que el cliente abre (id, nombre, inicio de vigencia, version); el resto como en entidades.
 */
public class WS_Formulario extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WS_Formulario {

    private static final long serialVersionUID = 1L;

    public WS_Formulario(String id, String nombre, String fecha_vigencia, String version) {
        super(null, id, nombre, null, null, null, fecha_vigencia, true, version, true, null);
    }
}
