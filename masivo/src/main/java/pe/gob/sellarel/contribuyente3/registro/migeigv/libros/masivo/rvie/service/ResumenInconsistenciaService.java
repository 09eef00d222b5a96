/*
 * Declares one calculation of an inconsistency summary for a KeyUsu and summary type; unlike the
 * other services, it declares no checked exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;

import persistence.api.sqlite.model.KeyUsu;

public interface ResumenInconsistenciaService {

    public void calcularResumen(KeyUsu keyUsu,TipoResumenInconsistenciasEnum tipoResumen);
    
}
