/*
 * Stores, reads and updates application configuration records by passing each call to the shared
 * ConfiguracionAppDAO singleton. Each method takes an optional JDBC connection. When it is null,
 * the method asks ManejadorConexion for one, keyed by ConfiguracionApp, the "RVIE" label and the
 * global period in VariablesGlobales. The overloads without a connection pass null, so they always
 * take that path. ExceptionArchivos and ExceptionBD are rewrapped as a new ExceptionBD, while
 * ExceptionSinPermiso passes out unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.implement;

import java.io.Serializable;
import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IConfiguracioAppDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.ConfiguracionAppDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

public class ConfiguracionAppImplement implements IConfiguracioAppDAO, Serializable{
	
	private static final long serialVersionUID = -117332759960697417L;
	
	/**
	 * The DAO is a shared enum-style singleton, so every instance of this class works through the
	 * same object.
	 */
	private final ConfiguracionAppDAO configuracionAppDAO = ConfiguracionAppDAO.INSTANCE;

	@Override
	public ConfiguracionApp agregarConfiguracion(ConfiguracionApp configuracion, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(
                        ConfiguracionApp.class,
                        "RVIE",
                        VariablesGlobales.periodo);
			}
			// The insert has to run before the read below on the same connection, or the
			// maximum-id lookup could miss the new row.
			configuracionAppDAO.insertar(configuracion, conexion);
			// The caller gets back the record that getMaxIdConfiguracion reads, not the object
			// that was passed in.
			return configuracionAppDAO.getMaxIdConfiguracion(conexion);
		}catch(ExceptionArchivos | ExceptionBD  ex){
			// An incoming ExceptionBD is wrapped again, so its cause may itself be an ExceptionBD.
			throw new ExceptionBD(ex);
		}
	}

	@Override
	public ConfiguracionApp agregarConfiguracion(ConfiguracionApp configuracion)
			throws ExceptionBD, ExceptionSinPermiso {
		// Passing null makes the two-argument version obtain the managed connection itself.
		return agregarConfiguracion(configuracion, null);
	}

	@Override
	public ConfiguracionApp obtenerConfiguracion(String codConfig) throws ExceptionBD, ExceptionSinPermiso {
		return obtenerConfiguracion(codConfig, null);
	}

	@Override
	public ConfiguracionApp obtenerConfiguracion(String codConfig, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(
                        ConfiguracionApp.class,
                        "RVIE",
                        VariablesGlobales.periodo);
			}
			// The DAO's result is returned as it comes; whatever it gives for an unknown code
			// reaches the caller unchanged.
			return configuracionAppDAO.getConfigutacionAPP(codConfig, conexion);
		}catch(ExceptionArchivos | ExceptionBD  ex){
			throw new ExceptionBD(ex);
		}
	}
	
	@Override
	public ConfiguracionApp actualizarConfiguracion(ConfiguracionApp configuracion, Connection conexion)
			throws ExceptionBD, ExceptionSinPermiso {
		try {
			if (conexion == null) {
				conexion = ManejadorConexion.getInstance().getConexion(
                        ConfiguracionApp.class,
                        "RVIE",
                        VariablesGlobales.periodo);
			}
			configuracionAppDAO.actualizar(configuracion, conexion);
			// After the update, the row is read back using the configuration's own code as the
			// key, so the caller gets the stored state rather than its input.
			return configuracionAppDAO.getConfigutacionAPP(configuracion.getCodConfig(), conexion);
		}catch(ExceptionArchivos | ExceptionBD  ex){
			throw new ExceptionBD(ex);
		}
	}
	
	@Override
	public ConfiguracionApp actualizarConfiguracion(ConfiguracionApp configuracion) throws ExceptionBD, ExceptionSinPermiso {
		return actualizarConfiguracion(configuracion, null);
	}

}
