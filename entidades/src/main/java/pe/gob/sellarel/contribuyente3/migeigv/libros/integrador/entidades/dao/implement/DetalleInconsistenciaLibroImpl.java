/*
 * Fetches the inconsistencies recorded for one voucher of a taxpayer's book by passing the lookup
 * to the shared DetalleInconsistenciaLibroDAO singleton. When no connection is supplied, one is
 * taken from ManejadorConexion, keyed by Regconsol, "RVIE" and the global period.
 * ExceptionArchivos, ExceptionBD and ExceptionSinPermiso are rewrapped as ExceptionBD without
 * logging.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDetalleInconsistenciaLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.DetalleInconsistenciaLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class DetalleInconsistenciaLibroImpl implements Serializable, IDetalleInconsistenciaLibroDAO{
    private static final long serialVersionUID = -5258678340891689032L;
    private static final Logger LOGGER = Logger.getLogger(DetalleInconsistenciaLibroImpl.class);
    private final DetalleInconsistenciaLibroDAO detalleInconsistenciaLibroDAO = DetalleInconsistenciaLibroDAO.INSTANCE;

    @Override
    public List<InconsLibro> obtenerInconsitenciasLibro(Connection conexion, String numRuc, String perPeriodoTributario,
                                                        String codTipoCDP, String numSerieCDP, String numCDP,
                                                        String codCar) throws ExceptionBD {
        try {
            if(conexion == null){
                // The fallback connection is keyed by the Regconsol class, although the result
                // type is InconsLibro.
                conexion = ManejadorConexion.getInstance().getConexion(
                        Regconsol.class,
                        "RVIE",
                        VariablesGlobales.periodo);
            }
            // The arguments reach the DAO in the same order they were received, with the
            // connection first, and its list is returned unchanged.
            return detalleInconsistenciaLibroDAO.obtenerInconsitenciasLibro(
                    conexion,numRuc,perPeriodoTributario,codTipoCDP,numSerieCDP,numCDP,codCar);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            throw new ExceptionBD(e);
        }
    }
}
