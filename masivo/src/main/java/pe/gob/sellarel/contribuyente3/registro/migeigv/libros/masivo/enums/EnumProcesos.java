/*
 * Lists processes, each with a numeric code and a description, and maps codes back to constants
 * through a HashMap filled in the static block during class initialization. Codes are unique but
 * neither contiguous nor in declaration order, so a process must be resolved with getByCodigo
 * rather than by ordinal or position. A duplicate code aborts initialization of the enum.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumProcesos {

    IMPORTAR_CP_PROPUESTA(1, "Importar CP - Propuesta"),
    ACEPTAR_PROPUESTA(2, "Aceptar propuesta"),
    REEMPLAZO_PROPUESTA(3, "Reemplazo de la Propuesta"),
    IMPORTA_CP_PRELIMINAR(4, "Importa CP - Preliminar"),
    GENERAR_LIBRO(5, "Generar libro RVIE"),
    CARGAR_AJUSTE_POSTERIOR_ACTUAL(6, "Cargar Ajuste posteriores al periodo actual"),
    CARGAR_AJUSTE_POSTERIOR_ANTERIOR(7, "Cargar Ajuste posteriores anteriores a la vigencia"),
    GENERAR_AJUSTE_POST_RVIE(8, "Generar registro Ajustes Posterior RVIE"),
    GENERAR_REGISTRO_AJUSTE_POS_ANT_RVIE(9, "Generar registro Ajustes Posterior Anterior RVIE"),
    GENERAR_ARCHIVO_EXPORTA_PROP(10, "Generar archivo exportar propuesta"),
    GENERAR_ARCHIVO_NO_INCLUI(11, "Generar archivo exportar no incluidos"),
    GENERAR_ARCHIVO_EXPO_PRE(12, "Generar archivo exportar preliminar"),
    GENERAR_ARCHIVO_EXPO_INCON(13, "Generar archivo exportar inconsistencias"),
    GENERAR_ARCHIVO_EXPO_PROP_AJUS_POS(14, "Generar archivo exportar propuesta ajustes posteriores"),
    GENERAR_ARCHIVO_EXPO_CAR(15, "Generar archivo exportar CAR"),
    GENERAR_REPORTE_DE_OBSERVACIONES_DE_COMPARACION(16, "Generar reporte de inconsistencias de comparación"),
    GENERAR_ARCHIVO_EXPORTAR_LIBRO_VENTA(17, "Generar archivo exportar Libro Venta"),
    GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_INDIVIDUAL(18, "Generar reporte de ajustes posteriores individual"),
    GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_CONSOLIDADO(19, "Generar reporte de ajustes posteriores consolidado"),
    GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_INDIVIDUAL(20, "Generar reporte de ajustes posteriores de periodos anteriores individual"),
    GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_CONSOLIDADO(21, "Generar reporte de ajustes posteriores de periodos anteriores consolidado"),
    GENERAR_REPORTE_CONSOLIDADO_DEL_LIBRO_Y_AJUSTES(22, "Generar reporte consolidado del libro y ajustes"),
    GENERAR_REPORTE_LIBRO_RVIE(23, "Generar reporte Libro RVIE"),
    GENERAR_ARCHIVO_PERSONALIZADO_LIBROS(24, "Generar Archivo personalizado Libros"),
    GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA(25, "Generar Archivo personalizado Propuesta"),
    /**
     * Codes 109 and 110 are declared between 25 and 26; the order has no effect because lookup
     * goes through the code map, not ordinal().
     */
    GENERAR_ARCHIVO_PERSONALIZADO_PRELIMINAR(109, "Generar Archivo personalizado Libros"),
    GENERAR_ARCHIVO_PERSONALIZADO_PRELIMINAR_REGISTRADO(110, "Generar Archivo personalizado Libros"),
    GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES(26, "Generar Archivo personalizado Ajustes Posteriores"),
    CARGAR_ARCHIVO_COMPARACION(27, "Cargar Archivo Comparación"),
    GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_REGISTRADO(28, "Generar archivo exportar preliminar registrado"),
    GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_AJUSTES_POSTERIORES_REGISTRADO(29, "Generar archivo exportar preliminar ajustes posteriores registrado"),
    GENERAR_REPORTE_DE_INCONSISTENCIAS_GENERACION_DEL_RVIE(30, "Generar reporte de inconsistencias generacion del RVIE"),
    GENERAR_REPORTE_DE_INCONSISTENCIAS_AJUSTES_POSTERIORES_DEL_RVIE(31, "Generar reporte de inconsistencias ajustes posteriores del RVIE"),
    /**
     * No constant uses codes 32 to 39, so getByCodigo returns null for them.
     */
    ENVIAR_AJUSTES_POSTERIORES(40, "Enviar ajustes posteriores"),
    CARGA_MASIVA_PRELIMINAR_TUS_RVIE(105, "Registrar Preliminar RVIE - Desktop"),
    CARGA_MASIVA_PROPUESTA_TUS_RVIE(108, "Aceptar Propuesta RVIE - Desktop");

	private final int codigo;
	private final String descripcion;
	
	private static final Map<Integer, EnumProcesos> byCodigo;
	
	// Inicializa un mapa con los valores de las enumeraciones para poder obtener
	// la enumeracion especifica a partir del codigo
	static{
		byCodigo = new HashMap<Integer, EnumProcesos>();
		for (EnumProcesos e : values()) {
			// put returns the value previously stored under the key; a non-null result means two
			// constants share a code, and the exception stops class initialization, so the enum
			// cannot be used at all.
			if(byCodigo.put(e.getCodigo(), e) != null)
				throw new IllegalArgumentException("Error, valor duplicado en EnumProcesos.Codigo: " + e.name());
		}
	}
	
	EnumProcesos(int codigo, String descripcion){
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	/**
	 * Primitive int, so the code compared in isCodigoEquals is never null.
	 */
	public int getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}
	
	/**
	 * The Integer is used directly as the HashMap key; null or an unmapped code such as 35 yields
	 * null.
	 */
	public static EnumProcesos getByCodigo(Integer codigo){
		return byCodigo.get(codigo);
	}
	
	public boolean isCodigoEquals(Integer codigo){
		// Guard needed because the comparison below unboxes the Integer, which would throw
		// NullPointerException for null.
		if (codigo == null) {
			return false;
		}
		
		// The Integer is unboxed here, so this is a numeric comparison: Integer.valueOf(105)
		// matches CARGA_MASIVA_PRELIMINAR_TUS_RVIE even when it is a different object.
		return this.codigo == codigo;
	}
}
