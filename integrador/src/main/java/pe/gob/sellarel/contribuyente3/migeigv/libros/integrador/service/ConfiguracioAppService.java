/*
 * Declares the one operation that applies a proxy configuration and reports success as a boolean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;

public interface ConfiguracioAppService {

	public boolean configurarProxy(ConfiguracionProxyBean configProxy) throws Exception;

}
