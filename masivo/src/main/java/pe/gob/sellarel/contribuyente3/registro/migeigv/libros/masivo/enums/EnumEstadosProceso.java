/*
 * Lists processing states, each keyed by a two-digit string code from "01" to "11" with a
 * description. The static block builds a lookup map from code to constant during class
 * initialization and throws if two constants share a code.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumEstadosProceso {

	ESTADO_CARGADO("01", "Cargado (solicitado)"),
	ESTADO_VALIDANDO("02", "Validando Archivo"),
	PROCESADO_CON_ERRORES("03", "Procesado con Errores"),
	PROCESADO_SIN_ERRORES("04", "Procesado sin Errores (concluido)"),
	EN_PROCESO("05", "En Proceso"),
	TERMINADO("06", "Solicitud Procesada"),
	DESCARGANDO("07", "Descargando"),
	DESCARGADO("08", "Descarga Completada"),
	MIGRANDO_DATOS("09", "Migrando Datos"),
	DATOS_MIGRADOS("10", "Terminado"),
	FINALIZADO_ERROR_SISTEMA("11", "Finalizado (Error del sistema)");

	private final String codigo;
	private final String descripcion;
	
	private static final Map<String, EnumEstadosProceso> byCodigo;
	
	// Inicializa un mapa con los valores de las enumeraciones para poder obtener
	// la enumeracion especifica a partir del codigo
	static{
		byCodigo = new HashMap<String, EnumEstadosProceso>();
		for (EnumEstadosProceso e : values()) {
			if(byCodigo.put(e.getCodigo(), e) != null)
				throw new IllegalArgumentException("Error, valor duplicado en EnumEstadosProceso.Codigo: " + e.name());
		}
	}
	
	EnumEstadosProceso(String codigo, String descripcion){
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
	 * Exact string lookup: "01" gives ESTADO_CARGADO, while "1" or null gives null.
	 */
	public static EnumEstadosProceso getByCodigo(String codigo){
		return byCodigo.get(codigo);
	}
	
	/**
	 * Uses String.equals on this constant's code, so a null argument returns false and "4" does
	 * not match PROCESADO_SIN_ERRORES ("04").
	 */
	public boolean isCodigoEquals(String codigo) {
	    return this.codigo.equals(codigo);
    }
}
