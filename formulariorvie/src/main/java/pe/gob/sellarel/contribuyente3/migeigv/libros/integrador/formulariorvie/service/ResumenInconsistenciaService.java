/*
 * Declares migration of inconsistency summary rows, a calculation per
 * TipoResumenInconsistenciasEnum type, and validations by period with ticket or with type; only
 * the migration declares a checked exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;

public interface ResumenInconsistenciaService {
	public void migrarResumenInconsistencia(List<String[]> registros) throws Exception;
	public void validarResumenPersonalizado(String periodo,String ticket);
	public void calcularResumen(TipoResumenInconsistenciasEnum tipo);
	public void validarResumenDescargado(String periodo,TipoResumenInconsistenciasEnum tipo);
}
