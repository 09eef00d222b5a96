/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * CDR en la base del cliente.
 */
public class CdrDAO extends DAOSqlite implements ICdrDAO {

    private static final Mapeo<Cdr> MAPEO = rs -> new Cdr(rs.getInt("num_cdr"), rs.getInt("num_envio"),
            fecha(rs, "fec_fin_proceso"), fecha(rs, "fec_inicio_proceso"), entero(rs, "cnt_errores"),
            entero(rs, "cnt_aceptados"), rs.getString("archivo_cdr"));

    @Override
    public Cdr existeCdrPorEnvio(Cdr cdr) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM CDR WHERE num_envio = ? ORDER BY num_cdr DESC", MAPEO, cdr.getNum_envio());
    }

    @Override
    public void agregarCdr(Cdr cdr) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("INSERT INTO CDR (num_envio, fec_inicio_proceso, fec_fin_proceso, cnt_aceptados, cnt_errores,"
                + " archivo_cdr) VALUES (?, ?, ?, ?, ?, ?)", cdr.getNum_envio(), cdr.getFec_inicio_proceso(),
                cdr.getFec_fin_proceso(), cdr.getCnt_aceptados(), cdr.getCnt_errores(), cdr.getArchivoCdr());
    }
}
