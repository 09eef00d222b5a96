package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Reemplazo del preliminar RCE (origen 2): valida cada fila con las reglas del preliminar y las
 * funcionales contra la propuesta, y escribe las filas validas en ".LIB" (COMPLIBRO, registro 1) y sus
 * documentos modificados en ".LIBM" (DOCUMODLIB). El preliminar anterior se reemplaza, por eso no se
 * busca el comprobante en la base.
 */
public class ValidarDatosParametricoReemplazoHilo extends ValidarDatosParametricoPropuestaRCEHilo {

	/** Codigo de origen de las inconsistencias del preliminar. */
	protected static final String ORIGEN_INCONSIS_PRELIMINAR = "3";
	/** Tipo de registro del preliminar en COMPLIBRO / DOCUMODLIB. */
	protected static final String COD_TIPO_REGIST_PRELIMINAR = "1";

	protected final Integer aplicativo;

	public ValidarDatosParametricoReemplazoHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen,
			Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu,
			Integer aplicativo) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
		this.aplicativo = aplicativo;
	}

	/**
	 * These overrides pick the preliminary-replacement flow in the parent class: not a proposal
	 * import, and each row is compared against the proposal.
	 */
	@Override
	protected boolean esImportacionPropuesta() {
		return false;
	}

	@Override
	protected boolean comparaConPropuesta() {
		return true;
	}

	/**
	 * The order is fixed. Writer 0 is ".LIB" and writer 1 is ".LIBM", and escribeValido indexes
	 * salidas by that order.
	 */
	@Override
	protected String[] extensionesSalida() {
		return new String[] { ".LIB", ".LIBM" };
	}

	@Override
	protected String codOrigenInconsistencia() {
		return ORIGEN_INCONSIS_PRELIMINAR;
	}

	/**
	 * Every valid row gives exactly one COMPLIBRO line. A DOCUMODLIB line is added only when the
	 * row carries a modified document, and both lines get the same registration type and
	 * adjustment value.
	 */
	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		Map<String, Object> valores = valoresComprobante(fila, numFila, totalIncFun, mtoValorIgv);
		valores.put("cod_tipo_regist", COD_TIPO_REGIST_PRELIMINAR);
		valores.put("num_ajuste_posterior", "");
		salidas[0].write(lineaModelo(CompLibro.class, valores));
		salidas[0].write("\n");
		if (tieneDocumentoModificado(fila)) {
			Map<String, Object> docMod = valoresDocumentoModificado(fila);
			docMod.put("cod_tipo_regist", COD_TIPO_REGIST_PRELIMINAR);
			docMod.put("num_ajuste_posterior", "");
			salidas[1].write(lineaModelo(DocuModLib.class, docMod));
			salidas[1].write("\n");
		}
	}
}
