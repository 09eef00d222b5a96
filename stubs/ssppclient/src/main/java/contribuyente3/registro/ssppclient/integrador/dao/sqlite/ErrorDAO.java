/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.model.Error;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * ERROR en la base del cliente.
 */
public class ErrorDAO extends DAOSqlite implements IErrorDAO {

    private static final Mapeo<Error> MAPEO = rs -> new Error(rs.getInt("num_error"), rs.getInt("num_envio"),
            rs.getString("arc_contenido"), fecha(rs, "fec_error"), entero(rs, "ind_error"));

    @Override
    public void agregarError(Error error) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("INSERT INTO ERROR (num_envio, arc_contenido, fec_error, ind_error) VALUES (?, ?, ?, ?)",
                error.getNum_envio(), error.getArc_contenido(), error.getFec_error(), error.getInd());
    }

    @Override
    public List<Error> buscarPorNumEnvio(Error error) throws ExceptionBD, ExceptionSinPermiso {
        List<Error> lista = consultar("SELECT * FROM ERROR WHERE num_envio = ? AND ind_error = ? ORDER BY num_error DESC",
                MAPEO, error.getNum_envio(), error.getInd());
        return lista.isEmpty() ? null : lista;
    }

    @Override
    public void eliminarPorNumEnvio(Error error) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("DELETE FROM ERROR WHERE num_envio = ?", error.getNum_envio());
    }
}
