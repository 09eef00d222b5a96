package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Base de los ajustes posteriores de periodos anteriores del RCE, que llegan con la estructura de los
 * libros electronicos (periodo "AAAAMM00", CUO, asiento, ...). El CAR se arma con el documento del
 * proveedor de la fila, como en las cargas del periodo. Las subclases fijan las columnas de cada formato.
 */
public abstract class ValidarDatosParametricoAjustesAnterioresRCEHilo extends ValidarDatosParametricoRCEHilo {

	/** Codigo de origen de las inconsistencias de ajustes posteriores. */
	protected static final String ORIGEN_INCONSIS_AJUSTE_POSTERIOR = "4";
	/**
	 * Written as ind_propuesta_ajuste on every adjustment row.
	 */
	protected static final String IND_PROPUESTA_AJUSTE = "No";

	protected ValidarDatosParametricoAjustesAnterioresRCEHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	/** Posiciones del tipo, serie y numero del comprobante y del documento del proveedor en la fila. */
	protected abstract int[] posicionComprobante();

	/** Tipo de ajuste posterior de la cabecera del ticket. */
	protected abstract String indTipoAjustePosterior();

	@Override
	protected String codCar(String[] fila) {
		// The positions come in the order type, series, number, supplier document, but
		// generarCodCar takes the document first. With {5, 6, 8, 11} the call reads columns 11, 5,
		// 6 and 8.
		int[] pos = posicionComprobante();
		return generarCodCar(campo(fila, pos[3]), campo(fila, pos[0]), campo(fila, pos[1]), campo(fila, pos[2]));
	}

	@Override
	protected String codOrigenInconsistencia() {
		return ORIGEN_INCONSIS_AJUSTE_POSTERIOR;
	}

	/**
	 * Periodo de obligacion del RCE (params "periodoObligado", AAAAMM); si no viene, el periodo del
	 * proceso, de modo que se aceptan los periodos hasta el que se declara.
	 */
	protected String periodoObligadoRCE() {
		String periodo = parametro("periodoObligado");
		// A null or empty parameter falls back to the process period.
		return Utilitario.isNullorEmptyString(periodo) ? keyUsu.getPerTribu() : periodo;
	}

	/** Ultimo periodo generado del registro: el del proceso. */
	protected String ultimoPeriodoGenerado() {
		return keyUsu.getPerTribu();
	}

	/** Periodo AAAAMM de la columna de periodo "AAAAMM00". */
	protected static String periodoAjustado(String[] fila) {
		String periodo = campo(fila, 0);
		// "20230400" gives "202304". A value shorter than 6 characters is returned unchanged and
		// reaches the period checks as is.
		return periodo.length() >= 6 ? periodo.substring(0, 6) : periodo;
	}

	protected static BigDecimal montoONull(String[] fila, int pos) {
		String valor = campo(fila, pos);
		// Empty or non-numeric text gives null, so the column is left without a value instead of
		// failing in the BigDecimal constructor.
		return Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : null;
	}

	/** Valores comunes de las filas de ajuste (COMPAJUSTPOST*). */
	protected Map<String, Object> valoresAjuste(String[] fila, int numFila) {
		int[] pos = posicionComprobante();
		Map<String, Object> v = new HashMap<>();
		v.put("num_ajuste_posterior", "");
		v.put("num_ruc", keyUsu.getNumRuc());
		v.put("per_peri_tributa", keyUsu.getPerTribu());
		v.put("cod_libro", keyUsu.getCodLibro());
		v.put("cod_car", codCar(fila));
		v.put("ind_propuesta_ajuste", IND_PROPUESTA_AJUSTE);
		v.put("ind_tipo_ajuste_posterior", indTipoAjustePosterior());
		v.put("cod_tipo_cdp", campo(fila, pos[0]));
		v.put("num_serie_cdp", campo(fila, pos[1]));
		v.put("num_cdp", campo(fila, pos[2]));
		v.put("num_ticket", parametro("numTicket"));
		// The operation number is the row's number in the file, and each row counts as a single
		// registration, 0.
		v.put("num_operacion", numFila);
		v.put("num_registro", 0);
		v.put("cod_tipo_carga", "2");
		v.put("cod_estado", "1");
		v.put("cod_usuregis", parametro("usuarioSOL"));
		v.put("fec_regis", ahora());
		return v;
	}

	/** Documento modificado de la fila (DOCUMODCOMPAJUST). */
	protected Map<String, Object> valoresDocumentoModificado(String[] fila, int posFecha, int posTipo, int posSerie, int posNumero) {
		Map<String, Object> v = new HashMap<>();
		v.put("num_ajus_post", "");
		v.put("num_ruc", keyUsu.getNumRuc());
		v.put("cod_libro", keyUsu.getCodLibro());
		v.put("ind_tipo_ajuste_posterior", indTipoAjustePosterior());
		v.put("cod_car", codCar(fila));
		// Always 1, because a row carries at most one modified document.
		v.put("num_docu_mod", 1);
		v.put("fec_emision_mod", fechaBD(campo(fila, posFecha)));
		v.put("cod_tipo_cdp_mod", campo(fila, posTipo));
		v.put("num_serie_cdp_mod", campo(fila, posSerie));
		v.put("num_cdp_mod", campo(fila, posNumero));
		v.put("cod_usuregis", parametro("usuarioSOL"));
		v.put("fec_regis", ahora());
		return v;
	}

	protected static boolean tieneDocumentoModificado(String[] fila, int posFecha, int posTipo, int posSerie, int posNumero) {
		// Any one of the four fields being filled is enough, so a partly filled reference still
		// produces a modified-document line.
		return !Utilitario.isNullorEmptyString(campo(fila, posFecha)) || !Utilitario.isNullorEmptyString(campo(fila, posTipo))
				|| !Utilitario.isNullorEmptyString(campo(fila, posSerie)) || !Utilitario.isNullorEmptyString(campo(fila, posNumero));
	}
}
