/*
 * Pairs each inconsistency summary type with a string code from "1" to "9" and a description, and
 * resolves a code back to its constant through a read-only static map. Several names match
 * TipoResumenEnum, but their codes differ: REGISTRO is "5" here and "4" there, and
 * PRELIMINAR_REGISTRADO is "6" here and "5" there.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoResumenInconsistenciasEnum implements CodigoEquals{
    PROPUESTA("1", "Resumen de propuesta"),
    PRELIMINAR("2", "Resumen de preliminar"),
    EXCLUIDOS("3", "Resumen Excluidos"),
    INCLUIDOS("4", "Resumen Incluidos"),
    REGISTRO("5", "Resumen de registro"),
    PRELIMINAR_REGISTRADO("6", "Resumen de preliminar registrado"),
    AJUSTES_POSTERIORES("7","Resumen Ajustes posteriores"),
    COMPARACION("8","Resumen de comparacion"),
    NO_DOMICILIADO("9","Resumen No Domiciliado");

    private final String codigo;
    private final String descripcion;

    private static final Map<String, TipoResumenInconsistenciasEnum> lookupMap;

    static {
        // Built after all constants exist; a duplicate code makes toMap throw and class
        // initialization fail.
        lookupMap = Collections.unmodifiableMap(Arrays.stream(TipoResumenInconsistenciasEnum.values())
                .collect(Collectors.toMap(TipoResumenInconsistenciasEnum::getCodigo, v -> v)));
    }

    /**
     * Returns null for an unknown code; a stored code must be resolved with the same enum that
     * produced it, since "5" means REGISTRO here but PRELIMINAR_REGISTRADO in TipoResumenEnum.
     */
    public static TipoResumenInconsistenciasEnum of(String codigo) {
        return lookupMap.get(codigo);
    }

    private TipoResumenInconsistenciasEnum(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    @Override
    public String getCodigo() {
        return codigo;
    }
    public String getDescripcion() {
        return descripcion;
    }
}
