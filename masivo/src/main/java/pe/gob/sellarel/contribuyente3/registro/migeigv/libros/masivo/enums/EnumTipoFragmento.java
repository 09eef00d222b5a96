/*
 * Classifies record fragments as additions, modifications or cancellations by the one-character
 * codes "0", "1" and "2". It resolves a type from its code through a map built once during class
 * initialization, which fails if two constants share a code.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumTipoFragmento {
	
	ALTAS("0", "Registros de alta o creaci\u00c3\u00b3n"),
    MODIFICACIONES("1", "Registros de modificaciones"),
    ANULACIONES("2", "Registros de anulaci\u00c3\u00b3n o eliminaci\u00c3\u00b3n");
    
    private final String codigo;
	private final String descripcion;
	
	private static final Map<String, EnumTipoFragmento> byCodigo;
	
	// Inicializa un mapa con los valores de las enumeraciones para poder obtener
	// la enumeracion especifica a partir del codigo
	static{
		byCodigo = new HashMap<String, EnumTipoFragmento>();
		for (EnumTipoFragmento e : values()) {
			if(byCodigo.put(e.getCodigo(), e) != null)
				throw new IllegalArgumentException("Error, valor duplicado en EnumTipoFragmento.Codigo: " + e.name());
		}
	}
	
	EnumTipoFragmento(String codigo, String descripcion){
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
	 * Lookup is by exact string, so "1" gives MODIFICACIONES while "01", "3" or null gives null.
	 */
	public static EnumTipoFragmento getByCodigo(String codigo){
		return byCodigo.get(codigo);
	}

}
