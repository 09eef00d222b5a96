/*
 * Declares insert, update and lookup by configuration code for ConfiguracionApp records; each
 * method may throw any exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.ConfiguracionApp;

public interface ConfiguracioAppDAO {
    
    public void insertar(ConfiguracionApp configApp) throws Exception;
    public void actualizar(ConfiguracionApp configApp) throws Exception;
    public ConfiguracionApp getConfigutacionAPP(String codConfig) throws Exception;

}
