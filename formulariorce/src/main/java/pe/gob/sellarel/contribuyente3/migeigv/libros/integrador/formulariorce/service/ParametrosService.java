package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Moneda;

/**
 * Parameter lists used to fill selection combos.
 */
public interface ParametrosService {

	/**
	 * funcion principal para obtener para poder obtener la lista de combo
	 */
	List<ComboItem> obtenerListaParametros(String tipoRucPesona) throws Exception;

	/**
	 * funcion principal para obtener lista para combo TIPO de comprobante de
	 * pago
	 */
	List<ComboItem> obtenerListaTipoCP() throws Exception;

	/**
	 * funcion principal para obtener lista para combo TIPO de documento
	 */
	List<ComboItem> obtenerListaDocumentos() throws Exception;

	/**
	 * funcion principal para obtener lista para combo de TiPO de moneda
	 */
	List<Moneda> obtenerListaMoneda() throws Exception;
	/**
	 * funcion principal para obtener lista para combo de TiPO de moneda
	 */
	List<ComboItem> obtenerListaMonedaCb() throws Exception;
	/**
	 * funcion para obtener lista de aduanas
	 */
	List<ComboItem> obtenerListaAduana() throws Exception;

	/**
	 * funcion para obtener lista de clasfic de bienes y servicios
	 */
	List<ComboItem> obtenerListaClasifBssSss() throws Exception;
}
