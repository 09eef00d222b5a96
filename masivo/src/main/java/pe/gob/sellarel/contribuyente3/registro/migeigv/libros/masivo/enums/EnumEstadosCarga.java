/*
 * Lists the states a load file passes through, each pairing a numeric code with a description. A
 * static map, filled once during class initialization, resolves a state from its code, and the
 * same loop rejects duplicate codes so each code maps to one constant.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumEstadosCarga {

	REGISTRADO(0, "Archivo de carga registrado"),
	ERROR_NO_EXISTE(5, "El archivo no existe en el origen"),
	CARGA_INICIADA(8, "Carga/migraci\u00c3\u00b3n del archivo iniciado"),
	ERROR_CARGA(10, "Error al momento de cargar/migrar"),
	CARGADO_OK(20, "Archivo cargado/migrado OK");
	
	private final int codigo;
	private final String descripcion;
	
	private static final Map<Integer, EnumEstadosCarga> byCodigo;
	
	// Inicializa un mapa con los valores de las enumeraciones para poder obtener
	// la enumeracion especifica a partir del codigo
	static{
		byCodigo = new HashMap<Integer, EnumEstadosCarga>();
		for (EnumEstadosCarga e : values()) {
			// Map.put returns the earlier value for the key, so a non-null result means a repeated
			// code; throwing here makes the enum fail to initialize.
			if(byCodigo.put(e.getCodigo(), e) != null)
				throw new IllegalArgumentException("Error, valor duplicado en EnumEstadosCarga.Codigo: " + e.name());
		}
	}
	
	EnumEstadosCarga(int codigo, String descripcion){
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public int getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}
	
	/**
	 * Returns null for an unknown code such as 15 and for null.
	 */
	public static EnumEstadosCarga getByCodigo(Integer codigo){
		return byCodigo.get(codigo);
	}
}
