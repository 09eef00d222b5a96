package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModCompAjust;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Ajustes posteriores del registro de compras (origen 8), con la estructura del preliminar: el CAR
 * original (columna 37) es obligatorio y debe ser un comprobante del preliminar (806). Las filas
 * validas van a ".LIB" (COMPAJUSTPOST) y sus documentos modificados a ".LIBM" (DOCUMODCOMPAJUST); el
 * numero de ajuste lo asigna la cabecera del ticket.
 */
public class ValidarDatosParametricoAjustesPosterioresHilo extends ValidarDatosParametricoPropuestaRCEHilo {

	/** Codigo de origen de las inconsistencias de ajustes posteriores. */
	protected static final String ORIGEN_INCONSIS_AJUSTE_POSTERIOR = "4";
	/** Ajuste no propuesto por SUNAT, del registro de compras. */
	protected static final String IND_PROPUESTA_AJUSTE = "NO";
	/**
	 * Written on both the voucher and its modified document, so the two rows carry the same
	 * adjustment type.
	 */
	protected static final String IND_TIPO_AJUSTE_POSTERIOR = "1";

	public ValidarDatosParametricoAjustesPosterioresHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	@Override
	protected boolean esImportacionPropuesta() {
		return false;
	}

	@Override
	protected boolean comparaConPropuesta() {
		return false;
	}

	@Override
	protected int validaCAROrigen(String[] fila) {
		// The original CAR is index 36, the 37th column. It is checked against the RUC, the period
		// and the voucher key at indexes 6, 7, 9 and 12.
		return ValidacionParametricoRCE.validaCAROrig_AjustePosterior(campo(fila, 36), keyUsu, parametro("numRuc"),
				parametro("perTribu"), campo(fila, 6), campo(fila, 7), campo(fila, 9), campo(fila, 12));
	}

	@Override
	protected String[] extensionesSalida() {
		return new String[] { ".LIB", ".LIBM" };
	}

	@Override
	protected String codOrigenInconsistencia() {
		return ORIGEN_INCONSIS_AJUSTE_POSTERIOR;
	}

	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		Map<String, Object> valores = valoresComprobante(fila, numFila, totalIncFun, mtoValorIgv);
		// Left blank for the ticket header to fill in.
		valores.put("num_ajuste_posterior", "");
		valores.put("ind_propuesta_ajuste", IND_PROPUESTA_AJUSTE);
		valores.put("ind_tipo_ajuste_posterior", IND_TIPO_AJUSTE_POSTERIOR);
		valores.put("por_tasa_igv", porTasaIgv(mtoValorIgv));
		salidas[0].write(lineaModelo(CompAjustPost.class, valores));
		salidas[0].write("\n");
		if (tieneDocumentoModificado(fila)) {
			Map<String, Object> docMod = valoresDocumentoModificado(fila);
			// Blank and tagged the same way as the parent voucher line, so the two stay matched.
			docMod.put("num_ajus_post", "");
			docMod.put("ind_tipo_ajuste_posterior", IND_TIPO_AJUSTE_POSTERIOR);
			salidas[1].write(lineaModelo(DocuModCompAjust.class, docMod));
			salidas[1].write("\n");
		}
	}
}
