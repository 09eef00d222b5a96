/*
 * Keeps the purchase-phase codes, each a string from "1" to "16" paired with a readable
 * description, and turns a code back into its constant through a static map that is built once
 * from values(). Declaration order does not follow code order: "9" is declared before "8", and
 * "13", "15", "16" come before "12" and "14". So ordinal() and values() give a different sequence
 * than sorting by code. Code comparison comes from the shared codigoEquals default method.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum FaseComprasEnum implements CodigoEquals
{
    PROPUESTA("1", "En Propuesta"),
    PROPUESTA_NO_DOMICILIADO("2", "En Propuesta con no Domiciliado"),
    PRELIMINAR("3", "En Preliminar"),
    PRELIMINAR_NO_DOMICILIADO("4", "En Preliminar con no Domiciliado"),
    GENERACION_REGISTRO("5", "En Generacion de registro"),
    REGISTO_RCE("6", "Registro"),
    AJUSTE_POSTERIOR("7", "Ajuste posterior en generacion"),
    /**
     * Code "9" is declared ahead of "8", so anything that sorts or iterates by ordinal puts this
     * phase before AJUSTE_POSTERIOR_NO_DOMICILIADO.
     */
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
	/**
	 * Filled during class initialization after every constant exists. Collectors.toMap throws
	 * IllegalStateException on a repeated key, so a new constant that reuses a code stops the enum
	 * from loading.
	 */
	private static final Map<String, FaseComprasEnum> lookupMap = Collections.unmodifiableMap(
			Arrays.stream(FaseComprasEnum.values()).collect(Collectors.toMap(FaseComprasEnum::getCodigo, v -> v)));

    FaseComprasEnum(final String codigo, final String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }
    
    /**
     * Matches the exact string only: of("8") gives AJUSTE_POSTERIOR_NO_DOMICILIADO, while of("08")
     * or of("17") give null. Callers must handle that null.
     */
    public static FaseComprasEnum of(final String codigo) {
		return lookupMap.get(codigo);
	}

    @Override
    public String getCodigo() {
        return this.codigo;
    }

    public String getDescripcion() {
        return this.descripcion;
    }
}
