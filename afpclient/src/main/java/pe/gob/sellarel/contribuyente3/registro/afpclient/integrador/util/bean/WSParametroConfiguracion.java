package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean;

/**
 * Parametro de un catalogo de configuracion (par_user, par_sunat), guardado como JSON {param, value}.
 */
public class WSParametroConfiguracion {

	private String param;
	private String value;

	/**
	 * Both values are stored exactly as given, with no null check. With no setters, a pair never
	 * changes after construction.
	 */
	public WSParametroConfiguracion(String param, String value) {
		this.param = param;
		this.value = value;
	}

	public String getParam() {
		return param;
	}

	public String getValue() {
		return value;
	}
}
