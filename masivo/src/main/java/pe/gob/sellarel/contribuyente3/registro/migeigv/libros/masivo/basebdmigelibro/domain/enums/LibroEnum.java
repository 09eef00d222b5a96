/*
 * Pairs each book with a six-digit string code and a description, and resolves a code back to its
 * constant through a read-only static map that returns null for unknown codes.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum LibroEnum implements CodigoEquals {
    RVIE("140000", "RVIE"),
    RCE("080000", "RCE"),
    RCE_NO_DOMICILIADO("080400", "RCE NO DOMICILIADO"),
    RCE_NO_DOMICILIADO_PERIODOS_ANTERIORES("080500", "RCE NO DOMICILIADOS DE PERIODOS ANTERIORES AL SIRE");

    private final String codigo;
    private final String descripcion;

    private static final Map<String, LibroEnum> lookupMap;

    static {
        // Leading zeros are part of each key, so "80000" finds nothing while "080000" resolves to
        // RCE; a repeated code would make initialization fail.
        lookupMap = Collections.unmodifiableMap(Arrays.stream(LibroEnum.values())
                .collect(Collectors.toMap(LibroEnum::getCodigo, v -> v)));
    }

    private LibroEnum(String codigo, String descripcion) {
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

    public static LibroEnum of(String codigo) {
        return lookupMap.get(codigo);
    }
}
