package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

/**
 * Lista de constantes que identifican las tareas de migración del personalizado
 *
 */
public enum PersonalizadoTaskEnum {

    /**
     * Constants for the personalized data migration tasks. The set of names is the only contract
     * shown here; no ordinal or ordering is used in this file.
     */
    MIGRAR_PROPUESTA,
    MIGRAR_INCONSISTENCIAS,
    MIGRAR_COMPROBANTES_LIBROS,
    MIGRAR_INCONSISTENCIAS_LIBROS,
    MIGRAR_REGISTROS_LIBROS,
    MIGRAR_DATOSFV621,
    MIGRAR_CONTROL_PROCESOS,
    MIGRAR_CASILLAS_PROPUESTAS,
    MIGRAR_NO_DOMICILIADOS,
    MIGRAR_PRESENTACIONS_LIBROS,
    MIGRAR_AJUSTES_POSTERIORES,
    MIGRAR_COMPROBANTES_AJUSTES_POSTERIORES

}
