/*
 * Lists the purchase-side phases, each pairing a string code with a readable description, and
 * turns a code back into its constant through a static map built once when the enum is
 * initialized. Constants are declared out of numeric code order (for example "9" before "8", and
 * "15" and "16" before "12"), which has no effect because lookup is by exact string match, not by
 * position or ordinal.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum FaseComprasEnum implements CodigoEquals {
    PROPUESTA("1", "En Propuesta"),
    PROPUESTA_NO_DOMICILIADO("2", "En Propuesta con no Domiciliado"),
    PRELIMINAR("3", "En Preliminar"),
    PRELIMINAR_NO_DOMICILIADO("4", "En Preliminar con no Domiciliado"),
    GENERACION_REGISTRO("5", "En Generacion de registro"),
    REGISTO_RCE("6", "Registro"),
    AJUSTE_POSTERIOR("7", "Ajuste posterior en generacion"),
    REGISTRO_AJUSTE_POSTERIOR("9", "Registro de Ajustes Posteriores"),
    AJUSTE_POSTERIOR_NO_DOMICILIADO("8", "Ajuste posterior en generacion con no Domiciliado"),
    REGISTRO_AJUSTE_POSTERIOR_NO_DOMICILIADO("10", "Registro de Ajustes Posteriores con no Domiciliado"),
    AJUSTE_POSTERIOR_PERIODOS("11", "Ajustes posteriores de periodos anteriores en generacion General"),
    REGISTRO_AJUSTE_POSTERIOR_PERIODOS("13", "Registro de Ajustes Posteriores de periodos anteriores General"),
    AJUSTE_POSTERIOR_PERIODOS_SP("15", "Ajustes posteriores de periodos anteriores en generacion Simplificado"),
    REGISTRO_AJUSTE_POSTERIOR_PERIODOS_SP("16", "Registro de Ajustes Posteriores de periodos anteriores Simplificado"),
    AJUSTE_POSTERIOR_PERIODOS_NO_DOMICILIADO("12", "Ajustes posteriores de periodos anteriores en generacion con no Domiciliado"),
    REGISTRO_AJUSTE_POSTERIOR_PERIODOS_NO_DOMICILIADO("14", "Registro de Ajustes Posteriores de periodos anteriores con no Domiciliado");

    private final String codigo;
    private final String descripcion;

    private static final Map<String, FaseComprasEnum> lookupMap;

    static {
        // Collectors.toMap throws on a duplicate key, so giving two constants the same code makes
        // class initialization fail; the wrapper keeps the map read-only after it is built.
        lookupMap = Collections.unmodifiableMap(Arrays.stream(FaseComprasEnum.values())
                .collect(Collectors.toMap(FaseComprasEnum::getCodigo, v -> v)));
    }

    private FaseComprasEnum(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    /**
     * Exact string match only: "01" does not find PROPUESTA, and any code with no constant, such
     * as "17", yields null, so callers must handle a null result.
     */
    public static FaseComprasEnum of(String codigo) {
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
