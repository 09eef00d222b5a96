/*
 * Lets a coded enum compare its own code with a string through Objects.equals, so two nulls count
 * as equal.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Objects;

public interface CodigoEquals {
    public String getCodigo();

    public default boolean codigoEquals(String codigo){
        return Objects.equals(getCodigo(), codigo);
    }
}
