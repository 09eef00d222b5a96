/*
 * Keeps the proxy configuration in one settings row, stored as JSON under a fixed code, and keeps
 * the application-wide proxy field in step with it. A single call does one of three things,
 * depending on whether the argument and the stored row are present: it loads the stored row into
 * that field, inserts a new row, or updates the existing row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.ConfiguracioAppDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.jdbc.ConfiguracionAppDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.ConfiguracioAppService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;

public class ConfiguracioAppServiceImpl implements ConfiguracioAppService {
	private static final Logger LOGGER = Logger.getLogger(ConfiguracioAppServiceImpl.class);

	/**
	 * Fetched from the service factory when each instance is built.
	 */
	ConfiguracioAppDAO configuracionAppDAO = FabricaServicio.instance
			.getBean(ConfiguracionAppDAOImpl.class);

	public ConfiguracioAppServiceImpl() {
		super();
	}

	/**
	 * Key of the settings row that holds the proxy JSON; every read and write in this class uses
	 * it.
	 */
	public static final String COD_CONFIG_PROXY = "C001";
	public static final String DES_CONFIG_PROXY = "CONFIGURACION DE PROXY";

	@Override
	public boolean configurarProxy(ConfiguracionProxyBean configProxy) throws Exception {
		try {

			ObjectMapper objectMapper = new ObjectMapper();
			String codConfig = COD_CONFIG_PROXY;
			ConfiguracionApp configuracion = configuracionAppDAO.getConfigutacionAPP(codConfig);
			Date fecha_actual = new Date();
			// Null argument with a stored row: the saved JSON is turned back into a bean and
			// becomes the current proxy. When both are null, no branch runs and the method still
			// returns true.
			if (configProxy == null && configuracion != null) {
				configProxy = objectMapper.readValue(configuracion.getValConfig(), ConfiguracionProxyBean.class);
				IntegradorDesktopApp.configProxy = configProxy;
			} else if (configProxy != null && configuracion == null) {
				configuracionAppDAO.insertar(new ConfiguracionApp(codConfig, DES_CONFIG_PROXY,
						objectMapper.writeValueAsString(configProxy), fecha_actual, fecha_actual, "1"));
				IntegradorDesktopApp.configProxy = configProxy;
			} else if (configProxy != null && configuracion != null) {
				configuracionAppDAO.actualizar(new ConfiguracionApp(codConfig,
						objectMapper.writeValueAsString(configProxy), fecha_actual));
				IntegradorDesktopApp.configProxy = configProxy;
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			// Any failure, from the DAO or from the JSON conversion, is logged and reported as
			// false instead of being propagated.
			return false;
		}
	}

}
