/*
 * Defines the load states of a file as integer codes with descriptions, and fills a static
 * code-to-constant map once when the class loads so that getByCodigo can turn a stored number back
 * into a constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumEstadosCarga {

	REGISTRADO(0, "Archivo de carga registrado"), // //Registrado
	ERROR_NO_EXISTE(5, "El archivo no existe en el origen"), // //Archivo No existe
	CARGA_INICIADA(8, "Carga/migración del archivo iniciado"),
	ERROR_CARGA(10, "Error al momento de cargar/migrar"),
	CARGADO_OK(20, "Archivo cargado/migrado OK");

	private final int codigo;
	private final String descripcion;
	private static final Map<Integer, EnumEstadosCarga> byCodigo = new HashMap<Integer, EnumEstadosCarga>();

	private EnumEstadosCarga(int valor, String descripcion) {
		this.codigo = valor;
		this.descripcion = descripcion;
	}

	public int getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	static {
		for (EnumEstadosCarga g : EnumEstadosCarga.values()) {
			// put returns the earlier mapping for that key, so a non-null result means two
			// constants share a code, and the exception then stops the enum from loading.
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, valor duplicado en "+ EnumEstadosCarga.class.getSimpleName()+".Codigo: " + g.name());
			}
		}
	}

	/**
	 * Returns null for null or for any code not listed, such as 7.
	 */
	public static EnumEstadosCarga getByCodigo(final Integer codigo) {
		return EnumEstadosCarga.byCodigo.get(codigo);
	}

}
