/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * ENVIO en la base del cliente.
 */
public class EnvioDAO extends DAOSqlite implements IEnvioDAO {

    private static final Mapeo<Envio> MAPEO = rs -> new Envio(rs.getInt("num_envio"), rs.getInt("num_archivo"),
            fecha(rs, "fec_envio"), fecha(rs, "fec_registro"), rs.getString("hash_archivo"), entero(rs, "ind_estado"),
            rs.getString("numero_ticket"));

    @Override
    public Envio existeEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ENVIO WHERE num_archivo = ? ORDER BY num_envio DESC", MAPEO,
                envio.getNum_archivo());
    }

    @Override
    public void agregarEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("INSERT INTO ENVIO (num_archivo, fec_envio, fec_registro, hash_archivo, ind_estado, numero_ticket)"
                + " VALUES (?, ?, ?, ?, ?, ?)", envio.getNum_archivo(), envio.getFec_envio(), envio.getFec_registro(),
                envio.getHashArchivo(), envio.getInd_estado(), envio.getNumeroTicket());
    }

    @Override
    public List<Envio> extraerTodosEnvio() throws ExceptionBD, ExceptionSinPermiso {
        return consultar("SELECT * FROM ENVIO ORDER BY num_envio", MAPEO);
    }

    @Override
    public List<Envio> extraerTodosFechEnvio(String fechaInicio, String fechaFin) throws ExceptionBD, ExceptionSinPermiso {
        return consultar("SELECT * FROM ENVIO WHERE date(fec_envio) BETWEEN ? AND ? ORDER BY num_envio", MAPEO,
                fechaInicio, fechaFin);
    }

    @Override
    public Envio listarPorEstado(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ENVIO WHERE ind_estado = ? ORDER BY num_envio", MAPEO, envio.getInd_estado());
    }

    @Override
    public void actualizarEstadoEnvio(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("UPDATE ENVIO SET ind_estado = ? WHERE num_envio = ?", envio.getInd_estado(), envio.getNum_envio());
    }

    @Override
    public void actualizarEstadoNumTicket(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("UPDATE ENVIO SET ind_estado = ?, numero_ticket = ? WHERE num_envio = ?", envio.getInd_estado(),
                envio.getNumeroTicket(), envio.getNum_envio());
    }

    @Override
    public void eliminar(Envio envio) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("DELETE FROM ENVIO WHERE num_envio = ?", envio.getNum_envio());
    }
}
