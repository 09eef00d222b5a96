/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.model.Error;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a ERROR.
 */
public interface IErrorDAO {

    void agregarError(Error error) throws ExceptionBD, ExceptionSinPermiso;

    /** Los errores del envio con el indicador dado, el ultimo primero; null si no hay. */
    List<Error> buscarPorNumEnvio(Error error) throws ExceptionBD, ExceptionSinPermiso;

    void eliminarPorNumEnvio(Error error) throws ExceptionBD, ExceptionSinPermiso;
}
