/*
 * Pairs nine summary-type codes, "1" through "9", with descriptions and resolves a code to its
 * constant through a static map. Here of is declared before the constructor. That order has no
 * effect, because the map is filled during class initialization, after all nine constants are
 * created.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoResumenInconsistenciasEnum implements CodigoEquals {
	PROPUESTA("1","Resumen de propuesta"),
    PRELIMINAR("2","Resumen de preliminar"),
    EXCLUIDOS("3","Resumen Excluidos"),
    INCLUIDOS("4","Resumen Incluidos"),
    REGISTRO("5","Resumen de registro"),
    PRELIMINAR_REGISTRADO("6","Resumen de preliminar registrado"),
    AJUSTES_POSTERIORES("7","Resumen Ajustes posteriores"),
    COMPARACION("8","Resumen de comparacion"),
    NO_DOMICILIADO("9","Resumen No Domiciliado");

    private final String codigo;
    private final String descripcion;
	/**
	 * A repeated code among the constants makes Collectors.toMap throw IllegalStateException while
	 * the class initializes. That would make every use of this enum fail.
	 */
	private static final Map<String, TipoResumenInconsistenciasEnum> lookupMap = Collections
			.unmodifiableMap(Arrays.stream(TipoResumenInconsistenciasEnum.values())
					.collect(Collectors.toMap(TipoResumenInconsistenciasEnum::getCodigo, v -> v)));
	
	/**
	 * Returns null for any string that is not exactly one of the nine codes, for example "10" or
	 * "01".
	 */
	public static TipoResumenInconsistenciasEnum of(final String codigo) {
		return lookupMap.get(codigo);
	}
	
    TipoResumenInconsistenciasEnum(final String codigo, final String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    @Override
    public String getCodigo() {
        return this.codigo;
    }

    public String getDescripcion() {
        return this.descripcion;
    }
}
