/*
 * Declares three operations on inconsistency summaries: read them from a text file path, validate
 * such a list against a tax period, and build a summary entity for a RUC, summary type and period.
 * Reading returns the same list type that validation accepts, so the two calls can be chained.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.personalizado;

import java.nio.file.Path;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;

/**
 * This interface provides methods for read file resumen inconsistencia desde local
 */
public interface PersonalizadoResumenInconsistenciaService {

    List<ResumenesInconsistencias> readResumenInconsistencias(Path archivoTXT);
    void validarResumenInconsistencias(List<ResumenesInconsistencias> list, String perTributario);
    InconsistResumenRCE generarResumenInconsistencias(String ruc, TipoResumenInconsistenciasEnum tipo, String periodo);

}
