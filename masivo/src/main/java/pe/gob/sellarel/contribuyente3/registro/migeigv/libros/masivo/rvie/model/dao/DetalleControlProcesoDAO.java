/*
 * Declares four Integer-returning operations for DetCtrlProc records, all run on a KeyUsu
 * connection.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DetCtrlProc;

import persistence.api.sqlite.model.KeyUsu;

public interface DetalleControlProcesoDAO {

    public Integer correlativoDetCtrlProceso(KeyUsu dbConnectionKey) throws Exception;
    /**
     * Receives the DetCtrlProc together with a separate faseAnterior Integer. obtenerFaseActual
     * returns an Integer of the same type, which can be passed here.
     */
    public Integer inactivaFaseAnterior(KeyUsu dbConnectionKey, DetCtrlProc detCtrlProc, Integer faseAnterior) throws Exception;
    public Integer insertarDetalleControl(KeyUsu dbConnectionKey, DetCtrlProc detCtrlProc) throws Exception;
	public Integer obtenerFaseActual(KeyUsu dbConnectionKey) throws Exception;
}
