/*
 * Wraps a caller-supplied map of named parameters and returns each value cast to the type the
 * caller asks for. Every typed getter goes through obtainRequiredParam, which checks that the key
 * exists and then calls obtainParam. obtainParam checks the value's runtime class before casting.
 * Callers must handle the checked Exception for a missing key or a wrong type.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Map;

import org.bson.types.ObjectId;

public class ParamUtil {
    
    /**
     * The map passed in is kept as given and read on every call.
     */
    private Map<String,Object> params;

    public ParamUtil(Map<String,Object> params) {
        this.params = params;
    }
    
    /**
     * A key that is present with a null value passes the presence check, and obtainParam then
     * returns null.
     */
    public <T> T obtainRequiredParam(String key, Class<T> type) throws Exception {
        if (!this.params.containsKey(key))
            throw new Exception("parametro no encontrado: " + key);
        
        return this.obtainParam(key, type);
    }

    /**
     * The default applies when the key is absent or maps to null; otherwise the value is still
     * type-checked and may throw.
     */
    public <T> T obtainParamNotNull(String key, Class<T> type, T defaultValue) throws Exception {
        if (this.params.containsKey(key) && this.params.get(key) != null)
            return this.obtainParam(key, type);
        return defaultValue;
    }
    
    public <T> T obtainParam(String key, Class<T> type) throws Exception {
        if (this.params.containsKey(key) && this.params.get(key) != null) {
            Object object = params.get(key);
            // isAssignableFrom also accepts subclasses and implementations, so a HashMap value
            // satisfies Map.class.
            if (type.isAssignableFrom(object.getClass())) {
                return (T) object;
            }
            else
                throw new Exception("parametro de tipo incorrecto: " + key + " es de tipo " + object.getClass().getName() + ", se espera: " + type.getName());
        }
        else
            return null;
    }

    public String obtainRequiredString(String key) throws Exception {
        return this.obtainRequiredParam(key, String.class);
    }

    public BigDecimal obtainRequiredBigDecimal(String key) throws Exception {
        return this.obtainRequiredParam(key, BigDecimal.class);
    }

    public YearMonth obtainRequiredYearMonth(String key) throws Exception {
        return this.obtainRequiredParam(key, YearMonth.class);
    }

    public ObjectId obtainRequiredObjectId(String key) throws Exception {
        return this.obtainRequiredParam(key, ObjectId.class);
    }
    
    public Map obtainRequiredMap(String key) throws Exception {
        return this.obtainRequiredParam(key, Map.class);
    }
    
}
