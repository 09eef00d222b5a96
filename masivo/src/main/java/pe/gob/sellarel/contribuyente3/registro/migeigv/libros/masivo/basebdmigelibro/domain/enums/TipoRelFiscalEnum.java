/*
 * Pairs each fiscal-relation type with a string code and a campo string, and resolves a code back
 * to its constant through a read-only static map.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoRelFiscalEnum implements CodigoEquals {
    SIN_INCONSISTENCIAS("0", "sinValidaciones"),
    RELACIONADAS_CREDITO_FISCAL("1", "relFiscal"),
    NO_RELACIONADAS_CREDITO_FISCAL("2", "noRelFiscal");

    private final String codigo;
    /**
     * Second string per constant, separate from the code; for example RELACIONADAS_CREDITO_FISCAL
     * has code "1" and campo "relFiscal".
     */
    private final String campo;

    private static final Map<String, TipoRelFiscalEnum> lookupMap;

    static {
        lookupMap = Collections.unmodifiableMap(Arrays.stream(TipoRelFiscalEnum.values())
                .collect(Collectors.toMap(TipoRelFiscalEnum::getCodigo, v -> v)));
    }

    private TipoRelFiscalEnum(String codigo, String campo) {
        this.codigo = codigo;
        this.campo = campo;
    }

    @Override
    public String getCodigo() {
        return codigo;
    }
    public String getCampo(){
        return campo;
    }

    /**
     * Returns null for any code not declared, such as "3".
     */
    public static TipoRelFiscalEnum of(String codigo){
        return lookupMap.get(codigo);
    }
}
