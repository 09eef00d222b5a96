/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a CDR.
 */
public interface ICdrDAO {

    /** La constancia del envio, o null. */
    Cdr existeCdrPorEnvio(Cdr cdr) throws ExceptionBD, ExceptionSinPermiso;

    void agregarCdr(Cdr cdr) throws ExceptionBD, ExceptionSinPermiso;
}
