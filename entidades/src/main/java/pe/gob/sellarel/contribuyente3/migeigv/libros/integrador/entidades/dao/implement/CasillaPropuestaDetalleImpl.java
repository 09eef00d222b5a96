/*
 * Reads and writes CasPropDet detail rows through the CasillaPropuestaDetalleDAO singleton: one
 * method lists the rows for a taxpayer number, an Integer period and a casilla type code, and the
 * other inserts a prepared list. Both resolve a null connection the same way, using
 * ManejadorConexion with the CasPropDet entity class, the "RVIE" key and the shared static
 * VariablesGlobales.periodo; this is the same lookup key CasPropDetImpl uses. Neither method
 * closes the connection. ExceptionArchivos and ExceptionBD are rewrapped in a new ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICasillaPropuestaDetalleDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.CasillaPropuestaDetalleDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class CasillaPropuestaDetalleImpl implements Serializable, ICasillaPropuestaDetalleDAO {

	private static final long serialVersionUID = 5773224167902449720L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropuestaDetalleImpl.class);
	
	private final CasillaPropuestaDetalleDAO casillaPropuestaDetalleDAO = CasillaPropuestaDetalleDAO.INSTANCE;

	/**
	 * The periodo argument only filters the DAO query; the connection lookup still uses the global
	 * VariablesGlobales.periodo, so the two can differ.
	 */
	@Override
	public List<CasPropDet> getListCasPropuestasDetalle(Connection conexion, String numRuc, Integer periodo,
			String codTipoCasilla) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasPropDet.class, "RVIE", VariablesGlobales.periodo);
			}
			// The DAO builds the list, and this method returns it without copying or filtering.
			return casillaPropuestaDetalleDAO.getListCasPropuestasDetalle(conexion, numRuc, periodo, codTipoCasilla);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

	/**
	 * Unlike CasPropDetImpl.insertar, this insert takes ready-made CasPropDet entities and no
	 * taxpayer or period, so those values must already be set on each element.
	 */
	@Override
	public Integer insertar(Connection conexion, List<CasPropDet> lista) throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(CasPropDet.class, "RVIE", VariablesGlobales.periodo);
			}
			// The DAO's Integer result is returned unchanged; an empty or null lista is not
			// checked here.
			return casillaPropuestaDetalleDAO.insertar(conexion, lista);
		} catch (ExceptionArchivos | ExceptionBD e) {
			throw new ExceptionBD(e);
		}
	}

}
