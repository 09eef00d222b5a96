package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

/**
 * Es la lista estática de los nombres de reportes que se generarán.
 *
 */
public enum ClavesReportes {

    /**
     * One constant per report to generate; the constant names serve as the report keys.
     */
    RESUMEN,
    RESUMEN_NPS,
    DECLARACION_JURADA,
    BOLETAS,
    CASILLAS;

}
