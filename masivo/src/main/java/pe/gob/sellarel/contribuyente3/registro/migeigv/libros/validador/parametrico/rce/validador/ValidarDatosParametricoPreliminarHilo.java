package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Importacion al preliminar RCE (origen 6): como el reemplazo, pero los comprobantes se agregan al
 * preliminar existente, por lo que se rechazan los que ya estan en el (436).
 */
public class ValidarDatosParametricoPreliminarHilo extends ValidarDatosParametricoReemplazoHilo {

	public ValidarDatosParametricoPreliminarHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen,
			Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu,
			Integer aplicativo) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu, aplicativo);
	}

	@Override
	protected boolean existeEnBD(String[] fila, int numFila) {
		// Negated for the same reason as in the proposal import: the validator is true when the
		// voucher is absent from the preliminary. The key is RUC, period and indexes 6, 7, 9 and
		// 12.
		return !ValidacionParametricoRCE.validaDuplicidadPropuestaBD_Preliminar(numFila, keyUsu, parametro("numRuc"),
				parametro("perTribu"), campo(fila, 6), campo(fila, 7), campo(fila, 9), campo(fila, 12));
	}
}
