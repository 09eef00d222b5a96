/*
 * Declares read, delete and bulk-insert operations for omission (OmisosRCE) records of the
 * compliance report, keyed by ruc, periodo and codLibro with an orden argument on the reads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IOmisosRCEDAO {

	/**
	 * Shares its four-argument signature with listaResumenReporteCumplimiento.
	 */
	public List<OmisosRCE> listaReporteCumplimiento(String ruc, String periodo, String codLibro, String orden) throws ExceptionBD, ExceptionSinPermiso ;
	
	public List<OmisosRCE> listaResumenReporteCumplimiento(String ruc, String periodo, String codLibro, String orden) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Takes pcname in addition to the ruc, periodo and codLibro key.
	 */
	public boolean eliminarPorMigraReporteCumplimiento(String ruc, String periodo, String codLibro, String pcname) throws ExceptionBD, ExceptionSinPermiso  ;
	
	// INSERTA MASIVAMENTE LOS OMISOS
	public boolean agregarMasivoOmisos(List<OmisosRCE> omisos, String ruc) throws ExceptionBD, ExceptionSinPermiso ;
	
}
