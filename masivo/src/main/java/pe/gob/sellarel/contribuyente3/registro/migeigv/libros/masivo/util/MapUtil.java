/*
 * Reads typed values from a map, with each method applying its own strictness. Only
 * obtainRequiredParam accepts subclasses: an Integer asked for as Number is returned there, but
 * obtainOptionalParam throws and obtainParam returns null. A missing key throws, returns the
 * default, or returns null, respectively. Values that are present must be non-null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.util.Map;

/**
 * Obtencion de parametros tipados desde un mapa.
 */
public class MapUtil {

	private MapUtil() {
	}

	public static <T, K> T obtainRequiredParam(Map<String, K> params, String key, Class<T> type) throws Exception {

		if (!params.containsKey(key)) {
			throw new Exception("parametro no encontrado: " + key);
		}
		K object = params.get(key);
		if (object.getClass() != type && !type.isAssignableFrom(object.getClass())) {
			throw new Exception("parametro de tipo incorrecto: " + key + " es de tipo " + object.getClass().getName()
					+ ", se espera: " + type.getName());
		}
		return type.cast(object);
	}

	public static <T, K> T obtainOptionalParam(Map<String, K> params, String key, Class<T> type, T defaultValue)
			throws Exception {
		if (!params.containsKey(key)) {
			return defaultValue;
		}
		K object = params.get(key);
		if (object.getClass() == type) {
			return type.cast(object);
		} else {
			throw new Exception("parametro de tipo incorrecto: " + key + " es de tipo " + object.getClass().getName()
					+ ", se espera: " + type.getName());
		}
	}

	public static <T, K> T obtainParam(Map<String, K> params, String key, Class<T> type) {
		if (!params.containsKey(key)) {
			return null;
		}
		
		K object = params.get(key);
		if (object.getClass() == type) {
			return type.cast(object);
		} else {
			return null;
		}
	}

}
