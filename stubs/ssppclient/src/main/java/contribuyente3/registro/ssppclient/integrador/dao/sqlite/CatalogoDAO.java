/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.util.Date;

import contribuyente3.registro.ssppclient.integrador.dao.ICatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.model.Catalogo;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * CATALOGO en la base del cliente.
 */
public class CatalogoDAO extends DAOSqlite implements ICatalogoDAO {

    private static final Mapeo<Catalogo> MAPEO = rs -> {
        Catalogo catalogo = new Catalogo(rs.getString("num_catalogo"));
        catalogo.setArc_contenido(rs.getString("arc_contenido"));
        catalogo.setFec_actualizacion(fecha(rs, "fec_actualizacion"));
        return catalogo;
    };

    @Override
    public Catalogo existeCatalogo(Catalogo catalogo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM CATALOGO WHERE num_catalogo = ?", MAPEO, catalogo.getNum_catalogo());
    }

    @Override
    public void actualizarCatalogo(Catalogo catalogo) throws ExceptionBD, ExceptionSinPermiso {
        Date fecha = catalogo.getFec_actualizacion() != null ? catalogo.getFec_actualizacion() : new Date();
        actualizar("INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES (?, ?, ?)"
                + " ON CONFLICT(num_catalogo) DO UPDATE SET arc_contenido = excluded.arc_contenido,"
                + " fec_actualizacion = excluded.fec_actualizacion", catalogo.getNum_catalogo(),
                catalogo.getArc_contenido(), fecha);
    }
}
