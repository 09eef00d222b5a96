/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * VALIDACION en la base del cliente.
 */
public class ValidacionDAO extends DAOSqlite implements IValidacionDAO {

    private static final Mapeo<Validacion> MAPEO = rs -> new Validacion(rs.getInt("num_validacion"),
            rs.getInt("num_archivo"), rs.getString("arc_contenido"), fecha(rs, "fec_validacion"),
            entero(rs, "ind_validacion"));

    @Override
    public void agregarValidacion(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("INSERT INTO VALIDACION (num_archivo, arc_contenido, fec_validacion, ind_validacion)"
                + " VALUES (?, ?, ?, ?)", validacion.getNum_archivo(), validacion.getArc_contenido(),
                validacion.getFec_validacion(), validacion.getInd_validacion());
    }

    @Override
    public void eliminar(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("DELETE FROM VALIDACION WHERE num_archivo = ?", validacion.getNum_archivo());
    }

    @Override
    public List<Validacion> extraerPorCodArchivo(Validacion validacion) throws ExceptionBD, ExceptionSinPermiso {
        return consultar("SELECT * FROM VALIDACION WHERE num_archivo = ? ORDER BY num_validacion DESC", MAPEO,
                validacion.getNum_archivo());
    }
}
