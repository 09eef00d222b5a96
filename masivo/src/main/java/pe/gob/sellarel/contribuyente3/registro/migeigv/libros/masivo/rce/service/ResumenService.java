/*
 * Declares per-ticket summary operations under a user key: add a voucher summary for an event,
 * record inconsistency summaries, and build one by summary type.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistResumenRCE;

import persistence.api.sqlite.model.KeyUsu;

public interface ResumenService {

	// Resumen Comprobantes
	public void generarAgregarResumenComprobante(KeyUsu keyUsu, String numTicket, String evento) throws Exception;

	/**
	 * Overloaded: this form works from a ticket and a name and returns a boolean, while the next
	 * stores a prepared model and returns nothing.
	 */
	public boolean registrarInconsistenciaResumen(KeyUsu keyUsu, String numTicket, String nomTrib) throws Exception;
	
	public void registrarInconsistenciaResumen(KeyUsu keyUsu, InconsistResumenRCE model) throws Exception;
	
	public InconsistResumenRCE generarResumenInconsistencias(KeyUsu keyUsu, TipoResumenInconsistenciasEnum codTipoRegistro, String numTicket) throws Exception;

}
