/*
 * Reads and writes rows of the configuracionapp table over a JDBC Connection that the caller
 * supplies and keeps open. Each val_config value goes through Util.Encriptar before it is stored
 * and through Util.Desencriptar after it is read. The fec_regis and fec_modif columns hold text
 * written with the FechasConversor constant DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS and are parsed
 * back with that same constant, so writes and reads must keep one format. The SQL text comes from
 * the inherited Sentencias builders, and every failure, including a conversion failure, is
 * rethrown as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ConfiguracionApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Orden;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

public class ConfiguracionAppDAO extends Sentencias<ConfiguracionApp> implements Serializable
{
	/**
	 * Shared instance created when the class loads; the constructor stays public, so callers can
	 * still make other instances.
	 */
	public static final ConfiguracionAppDAO INSTANCE = new ConfiguracionAppDAO();
	
	/** Log de la clase. */
	private static final Logger LOGGER = Logger.getLogger(ConfiguracionAppDAO.class);
	private static final long serialVersionUID = 1659262205095266785L;
	
	
	public ConfiguracionAppDAO()
	{
		super(new ConfiguracionApp(0));
	}
	
	public void insertar(ConfiguracionApp configApp, Connection conexion)throws ExceptionBD{
		try {
			// The placeholders are bound by position below, so the order of these six column names
			// must match the setString calls; num_cor_config is not written here.
			String sentencia = getSentenceInsert("configuracionapp", "cod_config", "des_config","val_config", "fec_regis", "fec_modif", "ind_estado");
			try( PreparedStatement st =conexion.prepareStatement(sentencia);){
				// Appending an empty string turns the value into its text form; a null reference
				// becomes the four letters null, not SQL NULL.
				st.setString(1, configApp.getCodConfig()+"");
				st.setString(2, configApp.getDesConfig()+"");
				// Only val_config goes through Util.Encriptar; both readers below reverse it with
				// Util.Desencriptar.
				st.setString(3, Util.Encriptar(configApp.getValConfig()) );
				st.setString(4, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToString(configApp.getFecRegis()));
				st.setString(5, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToString(configApp.getFecModif()));
				st.setString(6, configApp.getIndEstado()+"");
				st.execute();
            }
		}
		catch (Exception e) {
			// Any failure, including one from Util.Encriptar or the date conversion, reaches the
			// caller as ExceptionBD; the connection is not closed here.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
	}
	
	public void actualizar(ConfiguracionApp configApp, Connection conexion)throws ExceptionBD{
		try {
			// Sets only val_config and fec_modif, so des_config, fec_regis and ind_estado keep
			// their stored values; every row with the given cod_config is changed.
			String sentencia = getSentenceUpdate("configuracionapp", new SentenciaSet[] {
					SentenciaSet.getNew("val_config", ComparadorSet.IGUAL, "?" ),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?" )
			},
           
			SentenciaWhere.getNew("cod_config", ComparadorWhere.IGUAL, "?" )
			);
			
			try( PreparedStatement st =conexion.prepareStatement(sentencia);){
				// The bind order follows the SQL: the two SET values come first and the WHERE key
				// is third.
				st.setString(1, Util.Encriptar(configApp.getValConfig()) );
				st.setString(2, FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToString(configApp.getFecModif()));
				st.setString(3, configApp.getCodConfig()+"");
				st.execute();
            }
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
	}
	
	public ConfiguracionApp getMaxIdConfiguracion(Connection conexion)throws ExceptionBD{
		try {
			// Asks for all columns ordered by num_cor_config descending, with a final argument of
			// 1; with that order, the first row read is the one with the highest num_cor_config.
			String sentencia = getSentenceSelect("configuracionapp", (String[])null, "num_cor_config", Orden.DESCENDENTE,1); 
			ConfiguracionApp configuracion = null;
			try(PreparedStatement sqlQuery=conexion.prepareStatement(sentencia);){
				try(ResultSet result = sqlQuery.executeQuery();){
					// Only the first row is mapped; with no rows the method returns null.
					if (result.next()) {
						configuracion= new ConfiguracionApp(result.getInt("num_cor_config"),
								result.getString("cod_config"),
								result.getString("des_config"),
								Util.Desencriptar(result.getString("val_config")),
								FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToDate(result.getString("fec_regis")),
								FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToDate(result.getString("fec_modif")),
								result.getString("ind_estado"));
					}
				}	
			}
			return configuracion;
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	public ConfiguracionApp getConfigutacionAPP(String codConfig, Connection conexion)throws ExceptionBD{
		try {
			ConfiguracionApp configuracion = null;
			// Filters on cod_config only; if several rows share a code, only the first row the
			// database returns is mapped.
			String sentencia = getSentenceSelect("configuracionapp", SentenciaWhere.getNew("cod_config",ComparadorWhere.IGUAL,"?"));
			try(PreparedStatement sqlQuery=conexion.prepareStatement(sentencia);){
				// trim drops surrounding spaces from the key before binding; a null codConfig
				// throws NullPointerException here, and the catch wraps it in ExceptionBD.
				sqlQuery.setString(1, codConfig.trim());
				try(ResultSet result = sqlQuery.executeQuery();){
					if (result.next()) {
						configuracion= new ConfiguracionApp(result.getInt("num_cor_config"),
								result.getString("cod_config"),
								result.getString("des_config"),
								Util.Desencriptar(result.getString("val_config")),
								FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToDate(result.getString("fec_regis")),
								FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToDate(result.getString("fec_modif")),
								result.getString("ind_estado"));
					}
				}	
			}
			// Null when no row matches, so callers must check the result before using it.
			return configuracion;
        }
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
}
