package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModPropAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Importacion de comprobantes a la propuesta RCE (origen 1): valida cada fila con las reglas de la
 * importacion, rechaza los comprobantes que ya estan en la propuesta (436) y escribe las filas validas
 * en ".PROP" (PROPCOMPACT) y sus documentos modificados en ".DOCPROP" (DOCUMODPROPACT).
 */
public class ValidarDatosParametricoImportarCPHilo extends ValidarDatosParametricoPropuestaRCEHilo {

	/** Codigo de origen de las inconsistencias de la propuesta. */
	protected static final String ORIGEN_INCONSIS_PROPUESTA = "1";

	protected final Integer aplicativo;

	public ValidarDatosParametricoImportarCPHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen,
			Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu,
			Integer aplicativo) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
		this.aplicativo = aplicativo;
	}

	@Override
	protected boolean esImportacionPropuesta() {
		return true;
	}

	@Override
	protected boolean comparaConPropuesta() {
		// Unlike the import flag, comparison with the proposal is off for this flow.
		return false;
	}

	@Override
	protected boolean existeEnBD(String[] fila, int numFila) {
		// The validator returns true when the voucher is not yet in the proposal, so the result is
		// negated to mean "already exists". The key is RUC, period and indexes 6, 7, 9 and 12.
		return !ValidacionParametricoRCE.validaDuplicidadPropuestaBD_Propuesta(numFila, keyUsu, parametro("numRuc"),
				parametro("perTribu"), campo(fila, 6), campo(fila, 7), campo(fila, 9), campo(fila, 12));
	}

	@Override
	protected String[] extensionesSalida() {
		// Order matters: salidas[0] receives ".PROP" lines and salidas[1] receives ".DOCPROP"
		// lines.
		return new String[] { ".PROP", ".DOCPROP" };
	}

	@Override
	protected String codOrigenInconsistencia() {
		return ORIGEN_INCONSIS_PROPUESTA;
	}

	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		// Uses the common voucher values unchanged; no extra fields are added.
		salidas[0].write(lineaModelo(PropCompAct.class, valoresComprobante(fila, numFila, totalIncFun, mtoValorIgv)));
		salidas[0].write("\n");
		// A modified-document line is written only when the row carries one.
		if (tieneDocumentoModificado(fila)) {
			salidas[1].write(lineaModelo(DocuModPropAct.class, valoresDocumentoModificado(fila)));
			salidas[1].write("\n");
		}
	}
}
