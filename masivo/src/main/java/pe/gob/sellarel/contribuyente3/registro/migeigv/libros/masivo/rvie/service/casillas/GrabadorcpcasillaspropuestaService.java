/*
 * Declares the box (casilla) generation service: bulk generation for a ruc, periodo and codLibro,
 * an overload that also takes an ObjectId, per-receipt generation into a CasillasComprobantes, and
 * creation of a CasillasComprobantes.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;

public interface GrabadorcpcasillaspropuestaService{
	public void generarCasillas(String ruc, String periodo, String codLibro, boolean generarInconsistencia,String paramBDI, String codUsuario) throws Exception;

	public void generarCasillas(String ruc, String periodo, String codLibro, boolean generarInconsistencia, String paramBDI, String codUsuario, ObjectId parRRE_RR)
			throws Exception;

	/**
	 * Works on one ComprobantesLibrosVentas under the given codTipoEvaluacion, with the caller
	 * supplying the target dtoCasillasComprobantes and the generarCasillas flag.
	 */
	public void generarCasillasxComprobante(CasillasComprobantes dtoCasillasComprobantes,
			ComprobantesLibrosVentas comprobante, String codTipoEvaluacion, boolean generarCasillas, String codUsuario)
			throws Exception;

	public CasillasComprobantes crearCasilla(String ruc, String periodo, String codLibro);
}
