/*
 * Records the outcome of importing a file into the local database as string codes "0", "10" and
 * "20", indexed at class load so that getByCodigo can map a stored code back to its constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumResultadoCarga {

	INICIAL("0", "Estado inicial del registro"), 
	CON_ERRORES("10", "Errores encontrados al importar a la BD local"),
	CORRECTO("20", "Datos importados a la BD local");

	private final String codigo;
	private final String descripcion;
	private static final Map<String, EnumResultadoCarga> byCodigo = new HashMap<String, EnumResultadoCarga>();

	private EnumResultadoCarga(String valor, String descripcion) {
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
		for (EnumResultadoCarga g : EnumResultadoCarga.values()) {
			// A second constant that reused a code would make put return the first constant and
			// stop the enum from loading.
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, valor duplicado en "+ EnumResultadoCarga.class.getSimpleName()+".Codigo: " + g.name());
			}
		}
	}

	/**
	 * Matching is exact on the string, so "00" or " 0" return null rather than INICIAL.
	 */
	public static EnumResultadoCarga getByCodigo(final String codigo) {
		return EnumResultadoCarga.byCodigo.get(codigo);
	}

}
