package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import java.nio.file.Path;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.FaseComprasEnum;

import persistence.api.sqlite.model.KeyUsu;

/**
 *
 * Interfase para las implementaciones de recuperación de resumenes de la data migrada
 *
 */
public interface PersonalizadoRceResumenesService {

    /**
     * Se calcula el resumen de los datos del RCE personalizado
     *
     * @param keyUsu propiedades de configuración
     * @param periodo a procesar
     * @param ruc a procesar
     */
    void calcularResumen(KeyUsu keyUsu, String periodo, String ruc);

    /**
     * Carga y procesa los datos de los comprobantes reportados en el RCE para determinar resúmenes de su carga
     *
     * @param keyUsu propiedades de configuración
     * @param ruc a procesar
     * @param archivo con data a procesar
     * @param faseComprasEnum fase de compras a procesar
     */
    void validarResumenComprobantes(final KeyUsu keyUsu, final String ruc, final Path archivo, FaseComprasEnum faseComprasEnum);

    /**
     * Carga y procesa las inconsistencias reportadas en el RCE para determinar resúmenes de su carga
     *
     * @param keyUsu propiedades de configuración
     * @param archivo con data a procesar
     * @param faseComprasEnum fase de compras a procesar
     */
    void validarResumenInconsistencias(final KeyUsu keyUsu, final Path archivo, FaseComprasEnum faseComprasEnum);

}
