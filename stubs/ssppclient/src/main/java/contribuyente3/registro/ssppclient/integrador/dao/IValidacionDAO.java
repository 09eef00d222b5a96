/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a VALIDACION.
 */
public interface IValidacionDAO {

    void agregarValidacion(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso;

    /** Borra las validaciones del archivo. */
    void eliminar(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso;

    /** Las validaciones del archivo, la ultima primero. */
    List<Validacion> extraerPorCodArchivo(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso;
}
