package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DetCtrlProcRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Writes and reads the process control detail rows, scoped by CAR, book and period.
 */
public interface IControlProcesoRCEDAO {
	/**
	 * Inserta un detalle de control en una tabla
	 * @param keyU
	 * @param detCont
	 * @return Si la insercion resulto correcta
	 * @throws Exception
	 */
	Integer insertarDetalleControl(KeyUsu keyU, DetCtrlProcRCE detCont) throws Exception;
	
	/**
	 * Obtiene el valor maximo de el correlativo de los detalles
	 * @param keyU
	 * @param codCAR codigo de CAR
	 * @param codLibro codigo de Libro
	 * @param periodo
	 * @return valor maximo de correlativo de detalles
	 * @throws Exception
	 */
	Integer correlativoDetCtrlProceso(KeyUsu keyU,String codCAR,String codLibro ,String periodo) throws Exception;

	/**
	 * Takes the target phase as a nullable Integer and returns an Integer, presumably a count of
	 * affected rows.
	 */
	Integer inactivaFaseAnterior(KeyUsu keyU, DetCtrlProcRCE detCont,Integer faseDestino) throws Exception;
	
}
