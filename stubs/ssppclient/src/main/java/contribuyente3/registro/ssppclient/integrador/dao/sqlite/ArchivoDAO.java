/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.dao.sqlite;

import java.util.List;

import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

/**
 * ARCHIVO en la base del cliente.
 */
public class ArchivoDAO extends DAOSqlite implements IArchivoDAO {

    private static final Mapeo<Archivo> MAPEO = rs -> new Archivo(rs.getInt("num_archivo"), rs.getString("num_ruc"),
            rs.getString("desc_nombre_archivo"), rs.getString("cod_tip_archivo"), rs.getString("hash_archivo"),
            entero(rs, "cant_lineas"), fecha(rs, "fec_emision"), fecha(rs, "fec_registro"),
            rs.getString("ind_estado").charAt(0));

    @Override
    public Archivo listarPorEstado(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ARCHIVO WHERE ind_estado = ? AND cod_tip_archivo = ? ORDER BY num_archivo",
                MAPEO, archivo.getInd_estado(), archivo.getCod_tip_archivo());
    }

    @Override
    public List<Archivo> extraerTodosArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        if (archivo == null || archivo.getCod_tip_archivo() == null) {
            return consultar("SELECT * FROM ARCHIVO ORDER BY num_archivo", MAPEO);
        }
        return consultar("SELECT * FROM ARCHIVO WHERE cod_tip_archivo = ? ORDER BY num_archivo", MAPEO,
                archivo.getCod_tip_archivo());
    }

    @Override
    public boolean existeArchivoBDValidados(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ARCHIVO WHERE num_ruc = ? AND desc_nombre_archivo = ? AND cod_tip_archivo = ?"
                + " AND ind_estado <> '0'", MAPEO, archivo.getNum_ruc(), archivo.getDesc_nombre_archivo(),
                archivo.getCod_tip_archivo()) != null;
    }

    @Override
    public boolean existeArchivoBD(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ARCHIVO WHERE num_ruc = ? AND desc_nombre_archivo = ? AND cod_tip_archivo = ?"
                + " AND ind_estado = ?", MAPEO, archivo.getNum_ruc(), archivo.getDesc_nombre_archivo(),
                archivo.getCod_tip_archivo(), archivo.getInd_estado()) != null;
    }

    @Override
    public void agregarArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("INSERT INTO ARCHIVO (num_ruc, desc_nombre_archivo, cod_tip_archivo, hash_archivo, cant_lineas,"
                + " fec_emision, fec_registro, ind_estado) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", archivo.getNum_ruc(),
                archivo.getDesc_nombre_archivo(), archivo.getCod_tip_archivo(), archivo.getHashArchivo(),
                archivo.getCant_lineas(), archivo.getFec_Emision(), archivo.getFec_registro(), archivo.getInd_estado());
    }

    @Override
    public void eliminar(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("DELETE FROM ARCHIVO WHERE num_archivo = ? AND cod_tip_archivo = ?", archivo.getNum_archivo(),
                archivo.getCod_tip_archivo());
    }

    @Override
    public Archivo existeArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ARCHIVO WHERE num_archivo = ? AND cod_tip_archivo = ?", MAPEO,
                archivo.getNum_archivo(), archivo.getCod_tip_archivo());
    }

    @Override
    public Archivo existeArchivoPorNombre(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        return consultarUno("SELECT * FROM ARCHIVO WHERE desc_nombre_archivo = ? AND cod_tip_archivo = ?"
                + " ORDER BY num_archivo DESC", MAPEO, archivo.getDesc_nombre_archivo(), archivo.getCod_tip_archivo());
    }

    @Override
    public List<Archivo> extraerArchivoFecEmi(String fechaInicio, String fechaFin, String codTip) throws ExceptionBD, ExceptionSinPermiso {
        return consultar("SELECT * FROM ARCHIVO WHERE cod_tip_archivo = ? AND date(fec_emision) BETWEEN ? AND ?"
                + " ORDER BY num_archivo", MAPEO, codTip, fechaInicio, fechaFin);
    }

    @Override
    public void actualizarArchivo(Archivo archivo) throws ExceptionBD, ExceptionSinPermiso {
        actualizar("UPDATE ARCHIVO SET ind_estado = ? WHERE num_archivo = ? AND cod_tip_archivo = ?",
                archivo.getInd_estado(), archivo.getNum_archivo(), archivo.getCod_tip_archivo());
    }
}
