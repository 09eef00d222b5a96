/*
 * Holds process-wide settings as static fields: an image, a language map, a proxy configuration
 * bean, a period string, two Properties objects, a token and two strings. Because every field is
 * static, a value set anywhere is the one every other reader sees. Some values are reached through
 * static getters and setters, others through public fields written directly. Nothing is loaded
 * here: all of it starts empty or null until other code assigns it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

import javafx.scene.image.Image;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;

public class VariablesGlobales implements Serializable {

    private static Image g_imgConexion;
    private static final long serialVersionUID = 1L;
    /**
     * setMapIdioma keeps the caller's map object itself, so later changes to that map are visible
     * through getMapIdioma.
     */
    private static Map<String, Object> mapIdioma;
    private static Token token = null;
    /**
     * The public fields can be assigned from anywhere with no setter involved. configProxy and
     * periodo are the same variables that their accessors read and write.
     */
    public static Properties properties;
    public static Properties proxyProperties;
    public static ConfiguracionProxyBean configProxy;
    public static String periodo;
    public static String TOKEN = "";
    public static String NUM_RUC = "";

    public static Image getG_imgConexion() {
        return g_imgConexion;
    }

    public static void setG_imgConexion(Image g_imgConexion) {
        VariablesGlobales.g_imgConexion = g_imgConexion;
    }

    public static Map<String, Object> getMapIdioma() {
        return mapIdioma;
    }

    public static void setMapIdioma(Map<String, Object> mapIdioma) {
        VariablesGlobales.mapIdioma = mapIdioma;
    }

    public static ConfiguracionProxyBean getConfigProxy() {
        return VariablesGlobales.configProxy;
    }

    public static void setConfigProxy(ConfiguracionProxyBean configProxy) {
        VariablesGlobales.configProxy = configProxy;
    }

    public static String getPeriodo() {
        return VariablesGlobales.periodo;
    }

    public static void setPeriodo(String periodo) {
    	VariablesGlobales.periodo = periodo;
    }
}
