/*
 * Links each fiscal-relation code "0", "1" or "2" to a second string and resolves a code to its
 * constant through a map built once at class load.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum TipoRelFiscalEnum implements CodigoEquals {
	SIN_INCONSISTENCIAS("0","sinValidaciones"),
	RELACIONADAS_CREDITO_FISCAL("1","relFiscal"),
	NO_RELACIONADAS_CREDITO_FISCAL("2","noRelFiscal");

	private final String codigo;
	private final String campo;
	
	private static final Map<String, TipoRelFiscalEnum> lookupMap = Collections.unmodifiableMap(
			Arrays.stream(TipoRelFiscalEnum.values()).collect(Collectors.toMap(TipoRelFiscalEnum::getCodigo, v -> v)));
	
	TipoRelFiscalEnum(String codigo, String campo) {
		this.codigo = codigo;
		this.campo = campo;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}
	
	/**
	 * Returns the second string given with the code, for example "relFiscal" for
	 * RELACIONADAS_CREDITO_FISCAL.
	 */
	public String getCampo() {
		return campo;
	}

	/**
	 * Exact-string lookup: of("3") or of(" 1") returns null.
	 */
	public static TipoRelFiscalEnum of(String codigo) {
		return lookupMap.get(codigo);
	}
}
