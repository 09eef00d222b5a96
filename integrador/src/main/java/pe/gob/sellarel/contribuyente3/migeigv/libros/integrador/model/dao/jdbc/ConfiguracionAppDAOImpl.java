/*
 * Implements ConfiguracioAppDAO on the configuracionapp table through prepared statements and
 * GenericDao's no-argument connection. The value column goes through Utilitarios.Encriptar on
 * insert and update, and through Utilitarios.Desencriptar on lookup. Both dates are stored as text
 * by one FechasConversor constant and parsed back by the same constant, so rows written here read
 * back into Date objects. Updates and lookups find rows by cod_config.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.ConfiguracioAppDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public class ConfiguracionAppDAOImpl extends GenericDao implements ConfiguracioAppDAO {

    public ConfiguracionAppDAOImpl() {

    }

    public void insertar(ConfiguracionApp configApp)throws Exception {

        String sentencia = "INSERT INTO configuracionapp ( "
                + "    cod_config,des_config, val_config,fec_regis,fec_modif,ind_estado" + ")  "
                + "VALUES (?,?,?,?,?,?);";

           

            try (PreparedStatement st = getConnection().prepareStatement(sentencia)) {

                // The concatenation turns a null code, description or state into the text null
                // rather than SQL NULL.
                st.setString(1, configApp.getCodConfig() + "");
                st.setString(2, configApp.getDesConfig() + "");
                st.setString(3, Utilitarios.Encriptar( configApp.getValConfig()));
                // Dates are bound as strings formatted by the same FechasConversor constant that
                // getConfigutacionAPP parses with, so the two must stay in step.
                st.setString(4, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS
                        .convertirFechaToString(configApp.getFecRegis()));
                st.setString(5, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS
                        .convertirFechaToString(configApp.getFecModif()));
                st.setString(6, configApp.getIndEstado()+"");
                st.execute();
                
            }
        
       
    }

    public void actualizar(ConfiguracionApp configApp) throws Exception{

        // Only the value and the modification date change; description, registration date and
        // state keep their stored values.
        String sentencia = "UPDATE configuracionapp SET val_config = ?,fec_modif=? WHERE cod_config=? ";

          

            try (PreparedStatement st = getConnection().prepareStatement(sentencia)) {

                st.setString(1, Utilitarios.Encriptar( configApp.getValConfig()));

                st.setString(2, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS
                        .convertirFechaToString(configApp.getFecModif()));

                st.setString(3, configApp.getCodConfig() + "");
                // Every row with this cod_config is updated. If none matches, nothing changes and
                // no error is raised.
                st.execute();
            }
        

    }

    public ConfiguracionApp getConfigutacionAPP(String codConfig)throws Exception {

        String sentencia = "SELECT num_cor_config,cod_config,des_config,val_config,fec_regis,fec_modif,ind_estado FROM configuracionapp WHERE cod_config = ?";

            ConfiguracionApp configuracion = null;
            try (PreparedStatement sqlQuery = getConnection().prepareStatement(sentencia)) {
                sqlQuery.setString(1, codConfig);
                try (ResultSet result = sqlQuery.executeQuery()) {
                    if (result.next()) {
                        // getInt returns 0 when num_cor_config is SQL NULL, and only the first
                        // matching row is used.
                        configuracion = new ConfiguracionApp(result.getInt("num_cor_config"),
                                result.getString("cod_config"), result.getString("des_config"), 
                                Utilitarios.Desencriptar(result.getString("val_config")),
                                FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS
                                        .convertirFechaToDate(result.getString("fec_regis")),
                                FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS
                                        .convertirFechaToDate(result.getString("fec_modif")),
                                result.getString("ind_estado"));
                           
                    }
                }
            }
        
           // Null when no row has this code.
           return configuracion;

    }
}
