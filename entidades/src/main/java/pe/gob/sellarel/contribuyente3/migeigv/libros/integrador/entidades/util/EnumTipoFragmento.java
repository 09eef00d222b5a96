/*
 * Classifies record fragments as additions, modifications or cancellations, with string codes "0",
 * "1" and "2" and a lookup map built once at class load.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumTipoFragmento {

	ALTAS("0", "Registros de alta o creación"), 
	MODIFICACIONES("1", "Registros de modificaciones"), 
	ANULACIONES("2", "Registros de anulación o eliminación");

	private final String codigo;
	private final String descripcion;
	private static final Map<String, EnumTipoFragmento> byCodigo = new HashMap<String, EnumTipoFragmento>();

	private EnumTipoFragmento(String valor, String descripcion) {
		this.codigo = valor;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	static {
		for (EnumTipoFragmento g : EnumTipoFragmento.values()) {
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, valor duplicado en "+ EnumTipoFragmento.class.getSimpleName()+".Codigo: " + g.name());
			}
		}
	}

	/**
	 * Returns null for any other string, including null or "3", so an unknown fragment type raises
	 * no exception here.
	 */
	public static EnumTipoFragmento getByCodigo(final String codigo) {
		return EnumTipoFragmento.byCodigo.get(codigo);
	}

}
