/*
 * Holds the processing states of a request as two-digit string codes from "01" to "11", plus "20",
 * each with a description. Lookup goes through a map filled once at class load. isCodigoEquals
 * compares a raw code against one constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumEstadosProceso {

	ESTADO_CARGADO("01", "Cargado (solicitado)"),
	ESTADO_VALIDANDO("02", "Validando Archivo"),
	PROCESADO_CON_ERRORES("03", "Procesado con Errores"),
	PROCESADO_SIN_ERRORES("04", "Procesado sin Errores (concluido)"),
	EN_PROCESO("05", "En Proceso"),	TERMINADO("06", "Solicitud Procesada"),
	DESCARGANDO("07", "Descargando"),
	DESCARGADO("08", "Descarga Completada"),
	MIGRANDO_DATOS("09", "Migrando Datos"),
	DATOS_MIGRADOS("10", "Terminado"),
	FINALIZADO_ERROR_SISTEMA("11", "Finalizado (Error del sistema)"),
	CANCELADO_USUARIO("20", "Cancelado");

	private final String codigo;
	private final String descripcion;
	/**
	 * The map is keyed by the exact string, so the zero padding matters: "1" finds nothing, while
	 * "01" finds ESTADO_CARGADO.
	 */
	private static final Map<String, EnumEstadosProceso> byCodigo = new HashMap<String, EnumEstadosProceso>();

	private EnumEstadosProceso(String valor, String descripcion){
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
		for (EnumEstadosProceso g : EnumEstadosProceso.values()) {
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, "+ "valor duplicado en "+ EnumEstadosProceso.class.getSimpleName()+".Codigo: " + g.name());
			}
		}
	}

	public static EnumEstadosProceso getByCodigo(final String codigo){
		return EnumEstadosProceso.byCodigo.get(codigo);
	}

	/**
	 * Uses String.equals on the stored code, so a null argument gives false rather than an
	 * exception, and "6" does not match TERMINADO's "06".
	 */
	public boolean isCodigoEquals(String otro){
		return this.codigo.equals(otro);
	}

}
