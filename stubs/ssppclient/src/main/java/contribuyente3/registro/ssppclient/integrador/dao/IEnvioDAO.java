/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a ENVIO.
 */
public interface IEnvioDAO {

    /** El ultimo envio del archivo, o null. */
    Envio existeEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso;

    void agregarEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso;

    List<Envio> extraerTodosEnvio() throws ExceptionBD, ExceptionSinPermiso;

    /** Los envios con fecha de envio entre las fechas yyyy-MM-dd (incluidas). */
    List<Envio> extraerTodosFechEnvio(String fechaInicio, String fechaFin) throws ExceptionBD, ExceptionSinPermiso;

    /** Un envio en el estado dado, o null. */
    Envio listarPorEstado(Envio envio) throws ExceptionBD, ExceptionSinPermiso;

    void actualizarEstadoEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso;

    /** Cambia el estado y el ticket ("avance|ticket") del envio. */
    void actualizarEstadoNumTicket(Envio envio) throws ExceptionBD, ExceptionSinPermiso;

    void eliminar(Envio envio) throws ExceptionBD, ExceptionSinPermiso;
}
