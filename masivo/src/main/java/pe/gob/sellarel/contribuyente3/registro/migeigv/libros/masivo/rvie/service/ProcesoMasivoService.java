/*
 * Declares reading a ProcMasivo by ticket number and updating that ticket from a map of named
 * values, both scoped to a KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;

import persistence.api.sqlite.model.KeyUsu;

public interface ProcesoMasivoService {

    public ProcMasivo obtenerTicket(KeyUsu keyUsuario, String numTicket) throws Exception;

    public void actualizarEstadoTicket(KeyUsu keyUsuario, String numTicket, Map<String, Object> mapUpdate) throws Exception;
}
