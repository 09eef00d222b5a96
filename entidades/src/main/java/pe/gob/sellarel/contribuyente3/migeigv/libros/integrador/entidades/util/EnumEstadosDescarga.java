/*
 * Lists the download states of a file as integer codes 0, 5, 10 and 20 with descriptions; a static
 * block fills a code map at class load and rejects duplicate codes, and getByCodigo reads that
 * map.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumEstadosDescarga {

	REGISTRADO(0, "Archivo de descarga registrado"), // 00
	ERROR_NO_EXISTE(5, "El archivo no existe en el origen"), // 05
	ERROR_DESCARGA(10, "Error al momento de descargar"),
	DESCARGADO_OK(20, "Archivo descargado OK");

	private final int codigo;
	private final String descripcion;
	private static final Map<Integer, EnumEstadosDescarga> byCodigo = new HashMap<Integer, EnumEstadosDescarga>();

	private EnumEstadosDescarga(int valor, String descripcion) {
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
		for (EnumEstadosDescarga g : EnumEstadosDescarga.values()) {
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, valor duplicado en "+ EnumEstadosDescarga.class.getSimpleName()+".Codigo: "  + g.name());
			}
		}
	}

	/**
	 * Only looks the code up and throws nothing: null or a code outside 0, 5, 10 and 20 gives
	 * null, so callers must check the result.
	 */
	public static EnumEstadosDescarga getByCodigo(final Integer codigo) {
		return EnumEstadosDescarga.byCodigo.get(codigo);
	}

}
