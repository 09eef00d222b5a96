package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums;

import java.util.Objects;

public interface CodigoEquals {
	String getCodigo();
	/**
	 * Compara el código especificado con el código de esta
	 * constante, devuelve true si son iguales
	 * 
	 * @param codigo
	 * @return true si los códigos coinciden
	 */
	default boolean codigoEquals(String codigo) {
		// Null-safe comparison: two null codes are equal, and a null code never matches a non-null
		// one.
		return Objects.equals(getCodigo(), codigo);
	}
}
