/*
 * Lists the categories an inconsistency can belong to, each with a numeric string code and a
 * label, and resolves a code to its category through an unmodifiable map built at class
 * initialization.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoInconsistencia{
    PARAMETRICA("1","Parametrica"),
    FUNCIONAL("2","Funcional"),
    CALCULADA("3","Calculada"),
    PARAMETRICA_COMPARACION("4","Parametrica Comparacion"),
    FUNCIONAL_COMPARACION("5","Funcional Comparacion"),
    FUNCIONALES_NO_CATALOGADAS("6","Funcionales no catalogadas"),
    SISTEMA("7", "Sistema");

    private final String codigo;
    private final String descripcion;

    private static final Map<String, TipoInconsistencia> lookupMap = Collections.unmodifiableMap(Arrays.stream(values()).collect(Collectors.toMap(TipoInconsistencia::getCodigo,v -> v)));

    /**
     * Returns null for any code other than "1" to "7", for example of("8"). A repeated code would
     * instead make toMap fail initialization.
     */
    public static TipoInconsistencia of(String codigo){ return lookupMap.get(codigo); }

    TipoInconsistencia(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

}
