/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * Acceso a ARCHIVO. Cada consulta toma como ejemplo un Archivo con los campos que filtran.
 */
public interface IArchivoDAO {

    /** Un archivo del tipo en el estado dado, o null. */
    Archivo listarPorEstado(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** Los archivos del tipo dado (todos si es null), en orden de registro. */
    List<Archivo> extraerTodosArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** Si el RUC ya tiene un archivo con ese nombre y tipo que paso de pendiente (validando, validado o con errores). */
    boolean existeArchivoBDValidados(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** Si el RUC tiene un archivo con ese nombre y tipo en el estado dado. */
    boolean existeArchivoBD(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    void agregarArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    void eliminar(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** El archivo de ese numero y tipo, o null. */
    Archivo existeArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** El ultimo archivo registrado con ese nombre y tipo, o null. */
    Archivo existeArchivoPorNombre(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;

    /** Los archivos del tipo con fecha de emision entre las fechas yyyy-MM-dd (incluidas). */
    List<Archivo> extraerArchivoFecEmi(String fechaInicio, String fechaFin, String codTip) throws ExceptionBD, ExceptionSinPermiso;

    /** Cambia el estado del archivo de ese numero y tipo. */
    void actualizarArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso;
}
