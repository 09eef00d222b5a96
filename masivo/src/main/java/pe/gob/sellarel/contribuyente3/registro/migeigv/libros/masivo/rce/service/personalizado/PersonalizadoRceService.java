package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import java.util.Map;

/**
 *
 * Interfase para las implementaciones de migración de la data de Personalizado Rce
 *
 */
public interface PersonalizadoRceService {

    /**
     * Realiza la migración de la data especificada de Personalizado Rce
     *
     * @param ruc a migrar
     * @param periodo a migrar
     * @param mapaBd los parametros para lograr la migración
     */
    void migrarPersonalizado(final String ruc, final String periodo, final Map<String, String> mapaBd);

}
