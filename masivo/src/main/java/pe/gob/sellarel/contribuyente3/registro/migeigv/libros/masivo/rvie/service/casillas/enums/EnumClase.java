/*
 * Enumerates the two classes of payment document, by code "1" or "2", and resolves a code to its
 * constant through an unmodifiable map built when the enum initializes; of returns null for any
 * other code.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Clase del comprobante de pago o documento
 */
public enum EnumClase implements CodigoEquals {
    CREDITO_FISCAL_SI("1","Referida al CrÃ©dito Fiscal"),
    CREDITO_FISCAL_NO("2","No Referida al CrÃ©dito Fiscal");

    /**
     * Codigo del enum
     */
    private final String codigo;
    /**
     * Descripcion del enum
     */
    private final String descripcion;

    /**
     * Collectors.toMap throws on a repeated key, so adding a constant with an existing code fails
     * class initialization.
     */
    private static final Map<String, EnumClase> lookupMap = Collections.unmodifiableMap(Arrays.stream(values()).collect(Collectors.toMap(EnumClase::getCodigo,v -> v)));

    public static EnumClase of(String codigo){
        return lookupMap.get(codigo);
    }

    EnumClase(String codigo, String descripcion) {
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
