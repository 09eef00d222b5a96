/*
 * Lists the download states, each with an integer code (0, 5, 10 or 20) and a description, and
 * builds a static map from code to constant so getByCodigo can turn a stored number back into its
 * state.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Descripcion mas detallada de los estados posible en el ciclo de vida de la descarga de archivos
 *
 */
public enum EnumEstadosDescarga {
    REGISTRADO(0, "Archivo de descarga registrado"),
    ERROR_NO_EXISTE(5, "El archivo no existe en el origen"),
    ERROR_DESCARGA(10, "Error al momento de descargar"),
    DESCARGADO_OK(20, "Archivo descargado OK");

    private final int codigo;
    private final String descripcion;

    /**
     * Declared before the static block so it already exists when the block fills it; placed after
     * the block, it would still be null there.
     */
    private static final Map<Integer, EnumEstadosDescarga> byCodigo = new HashMap<>();

    static {
        for (EnumEstadosDescarga e : EnumEstadosDescarga.values()) {
            // put returns the previous mapping, so a second constant reusing a code aborts class
            // initialization with ExceptionInInitializerError.
            if (EnumEstadosDescarga.byCodigo.put(e.getCodigo(), e) != null) {
                throw new IllegalArgumentException("Error, valor duplicado en EnumEstadosDescarga.Codigo: " + e.name());
            }
        }
    }

    EnumEstadosDescarga(final int codigo, final String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Returns null for a code with no state, such as 15, and for a null argument.
     */
    public static EnumEstadosDescarga getByCodigo(final Integer codigo) {
        return EnumEstadosDescarga.byCodigo.get(codigo);
    }

}
