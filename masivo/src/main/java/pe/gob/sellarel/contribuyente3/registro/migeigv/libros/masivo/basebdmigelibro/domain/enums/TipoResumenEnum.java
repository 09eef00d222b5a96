/*
 * Pairs each summary type with a string code from "1" to "7" and a description, and resolves a
 * code back to its constant through a read-only static map built during class initialization.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoResumenEnum implements CodigoEquals{
    PROPUESTA("1", "Resumen de propuesta"),
    PRELIMINAR("2", "Resumen de preliminar"),
    NO_INCLUIDOS("3", "Resumen no Incluidos (V) o Excluidos(C)"),
    REGISTRO("4", "Resumen de registro (V) o (C)"),
    PRELIMINAR_REGISTRADO("5", "Resumen de preliminar registrado"),
    AJUSTES_POSTERIORES("6","Resumen de ajustes posteriores"),
    NO_DOMICILIADOS("7","Resumen de no domiciliados");

    private final String codigo;
    private final String descripcion;

    private static final Map<String, TipoResumenEnum> lookupMap;

    static {
        // Keys are the codes; toMap throws on duplicates, so a new constant reusing an existing
        // code stops the enum from loading at all.
        lookupMap = Collections.unmodifiableMap(Arrays.stream(TipoResumenEnum.values())
                .collect(Collectors.toMap(TipoResumenEnum::getCodigo, v -> v)));
    }

    private TipoResumenEnum(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    /**
     * Exact match on the code string; "8", "07" or any other code not declared returns null.
     */
    public static TipoResumenEnum of(String codigo) {
        return lookupMap.get(codigo);
    }

    @Override
    public String getCodigo() {
        return codigo;
    }
    public String getDescripcion() {
        return descripcion;
    }
}
