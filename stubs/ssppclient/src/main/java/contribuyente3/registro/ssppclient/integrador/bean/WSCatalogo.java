/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.bean;

/**
 * Elemento de un catalogo (cat_02, cat_06): su codigo.
 */
public class WSCatalogo {

    private String id;

    public String getId() {
        return id;
    }
}
