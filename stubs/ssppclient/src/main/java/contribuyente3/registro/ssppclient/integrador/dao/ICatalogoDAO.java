/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import contribuyente3.registro.ssppclient.integrador.model.Catalogo;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a CATALOGO.
 */
public interface ICatalogoDAO {

    /** El catalogo de ese codigo, o null. */
    Catalogo existeCatalogo(Catalogo catalogo) throws ExceptionBD, ExceptionSinPermiso;

    /** Guarda el contenido del catalogo (lo crea si no existe). */
    void actualizarCatalogo(Catalogo catalogo) throws ExceptionBD, ExceptionSinPermiso;
}
