/*
 * Lists import outcomes keyed by the string codes "0", "10" and "20", each with a description, and
 * uses a static map to resolve an outcome from its code; the map is built during class
 * initialization, which fails if two constants share a code.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumResultadoCarga {

	INICIAL("0", "Estado inicial del registro"),
	CON_ERRORES("10", "Errores encontrados al importar a la BD local"),
	CORRECTO("20", "Datos importados a la BD local");
	
	private final String codigo;
	private final String descripcion;
	
	private static final Map<String, EnumResultadoCarga> byCodigo;
	
	// Inicializa un mapa con los valores de las enumeraciones para poder obtener
	// la enumeracion especifica a partir del codigo
	static{
		byCodigo = new HashMap<String, EnumResultadoCarga>();
		for (EnumResultadoCarga e : values()) {
			if(byCodigo.put(e.getCodigo(), e) != null)
				throw new IllegalArgumentException("Error, valor duplicado en EnumResultadoCarga.Codigo: " + e.name());
		}
	}
	
	EnumResultadoCarga(String codigo, String descripcion){
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}
	
	/**
	 * Matches the exact string: "20" gives CORRECTO, while "020", an unknown code or null gives
	 * null.
	 */
	public static EnumResultadoCarga getByCodigo(String codigo){
		return byCodigo.get(codigo);
	}
}
