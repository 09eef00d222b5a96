package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Boton VALIDAR de la importacion a la propuesta RCE (origen 13): mismas reglas y salidas que la
 * importacion, sin grabar nada; el CAR original (columna 37) se acepta y se rechazan los
 * comprobantes cuyo estado en la propuesta no admite cambios (460).
 */
public class BotonValidarImportarCPHilo extends ValidarDatosParametricoImportarCPHilo {

	public BotonValidarImportarCPHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen,
			Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu, null);
	}

	/**
	 * Column 37 of the layout is index 36 because fila is zero-based; here the original CAR is
	 * accepted.
	 */
	@Override
	protected int validaCAROrigen(String[] fila) {
		return ValidacionParametricoRCE.validaCAROrig_botonValidar(campo(fila, 36));
	}

	/**
	 * Rejects a row whose CAR is in a proposal state that admits no changes for the process RUC
	 * and period; the error is reported on field 1.
	 */
	@Override
	protected void validaAdicional(String[] fila, int numFila, List<String> errores) {
		agrega(errores, ValidacionParametricoRCE.validaCodEstCDP_botonValidarPreliminar(keyUsu, parametro("numRuc"),
				parametro("perTribu"), codCar(fila)), numFila, 1, fila);
	}
}
