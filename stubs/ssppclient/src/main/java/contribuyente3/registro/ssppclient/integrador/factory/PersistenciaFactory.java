/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.factory;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.ArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.CatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.CdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.EnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.ErrorDAO;
import contribuyente3.registro.ssppclient.integrador.dao.sqlite.ValidacionDAO;

/**
 * Crea los DAO de la base local del cliente (SQLite).
 */
public final class PersistenciaFactory {

    private PersistenciaFactory() {
    }

    public static IArchivoDAO crearArchivoDAO() {
        return new ArchivoDAO();
    }

    public static IEnvioDAO crearEnvioDAO() {
        return new EnvioDAO();
    }

    public static IErrorDAO crearErrorDAO() {
        return new ErrorDAO();
    }

    public static ICdrDAO crearCdrDAO() {
        return new CdrDAO();
    }

    public static IValidacionDAO crearValidacionDAO() {
        return new ValidacionDAO();
    }

    public static ICatalogoDAO crearCatalogoDAO() {
        return new CatalogoDAO();
    }
}
