/*
 * Lets code-bearing types compare their code with a string; two nulls count as equal.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums;

import java.util.Objects;

public interface CodigoEquals {
    String getCodigo();
    default boolean codigoEquals(String codigo) {
        return Objects.equals(getCodigo(), codigo);
    }
}
