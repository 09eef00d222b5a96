package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostPag;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModCompAjust;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Ajustes posteriores de periodos anteriores del registro de compras (origen 10), formato 8.1: 42
 * campos (periodo, CUO, asiento, fechas, comprobante, proveedor, montos DG/DGNG/DNG, moneda,
 * documento modificado, detraccion, retencion, clasificacion, proyecto, errores 1 a 4, medio de pago
 * y estado) y campos libres. Las filas validas van a ".LIB" (COMPAJUSTPOSTPAG) y sus documentos
 * modificados a ".LIBM" (DOCUMODCOMPAJUST).
 */
public class ValidarDatosParametricoAjustesPostAntHilo extends ValidarDatosParametricoAjustesAnterioresRCEHilo {

	/**
	 * Fields from index 42 on are free fields; it equals columnasMinimas, so the 42 fixed fields
	 * end at index 41, the status.
	 */
	private static final int INICIO_CAMPOS_LIBRES = 42;

	public ValidarDatosParametricoAjustesPostAntHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	@Override
	protected int[] posicionComprobante() {
		// Type 5, series 6, number 8, supplier document 11; columns 7 (year) and 9 (final number)
		// sit between them and are not part of the CAR.
		return new int[] { 5, 6, 8, 11 };
	}

	@Override
	protected String indTipoAjustePosterior() {
		return "3";
	}

	@Override
	protected int columnasMinimas() {
		return 42;
	}

	@Override
	protected String[] extensionesSalida() {
		// Index 0 is the adjustment file and index 1 the modified-document file, matching
		// salidas[0] and salidas[1] in escribeValido.
		return new String[] { ".LIB", ".LIBM" };
	}

	@Override
	protected void validaFila(String[] fila, int numFila, List<String> errores) throws Exception {
		String tipoCP = campo(fila, 5);
		// The modified document's type also governs the supplier's identity checks on columns 10
		// to 12.
		String tipoCPMod = campo(fila, 27);
		// The status is read once up front because the CUO and due-date checks depend on it.
		String estado = campo(fila, 41);
		String periodoObligado = periodoObligadoRCE();

		// The database duplicate check uses the same four columns as the CAR and adds code 436 on
		// field 1 directly, without agrega.
		if (!ValidacionParametricoRCE.validaDuplicidadBD_AjustPostAnterior_RC(numFila, keyUsu, tipoCP, campo(fila, 6), campo(fila, 8), campo(fila, 11))) {
			errores.add(txtInc(436, COD_INCONSISTENCIA_PARAMETRICA, numFila, "1", "0", "", fila));
		}
		// The field number passed to agrega is the column index plus one, for example index 0
		// becomes field 1 and index 41 becomes field 42.
		agrega(errores, ValidacionParametricoRCE.validaPeriodo_AjustPostAnterior(campo(fila, 0), ultimoPeriodoGenerado(), periodoObligado),
				numFila, 1, fila);
		agrega(errores, ValidacionParametricoRCE.validaCuo(campo(fila, 1), estado, keyUsu.getPerTribu()), numFila, 2, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumAsiento(campo(fila, 2)), numFila, 3, fila);
		// Issue and due dates are checked against the obligation period, while the
		// modified-document and detraction dates use the row's own period from column 0.
		agrega(errores, ValidacionParametricoRCE.validaFecEmision_AjustPostAnterior(campo(fila, 3), periodoObligado, keyUsu), numFila, 4, fila);
		agrega(errores, ValidacionParametricoRCE.validaFecVtoPago(campo(fila, 4), tipoCP, estado, periodoObligado, keyUsu), numFila, 5, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoComprobante(tipoCP), numFila, 6, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumSerie_AjustPostAnterior(campo(fila, 6), tipoCP), numFila, 7, fila);
		agrega(errores, ValidacionParametricoRCE.validaAnio_AjustPostAnterior(campo(fila, 7), tipoCP, keyUsu), numFila, 8, fila);
		agrega(errores, ValidacionParametricoRCE.validaNroCP(campo(fila, 8), tipoCP), numFila, 9, fila);
		agrega(errores, ValidacionParametricoRCE.validaNroFinal_AjustPostAnterior(campo(fila, 9), tipoCP, campo(fila, 8)), numFila, 10, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoDocIdentidad_AjustPostAnterior(campo(fila, 10), tipoCP, tipoCPMod), numFila, 11, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumDocIdentidad_AjustPostAnterior(campo(fila, 11), campo(fila, 10), tipoCP, tipoCPMod),
				numFila, 12, fila);
		agrega(errores, ValidacionParametricoRCE.validaRazonSocialCliente_AjustPostAnterior(campo(fila, 12), tipoCP, tipoCPMod), numFila, 13, fila);
		agrega(errores, ValidacionParametricoRCE.validaBIDG(campo(fila, 13)), numFila, 14, fila);
		agrega(errores, ValidacionParametricoRCE.validaIGVDG(campo(fila, 14), campo(fila, 13)), numFila, 15, fila);
		agrega(errores, ValidacionParametricoRCE.validaBIDGNG(campo(fila, 15)), numFila, 16, fila);
		agrega(errores, ValidacionParametricoRCE.validaIGVDGNG(campo(fila, 16), campo(fila, 15)), numFila, 17, fila);
		agrega(errores, ValidacionParametricoRCE.validaBIDNG(campo(fila, 17)), numFila, 18, fila);
		agrega(errores, ValidacionParametricoRCE.validaIGVDNG(campo(fila, 18), campo(fila, 17)), numFila, 19, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorAdq(campo(fila, 19)), numFila, 20, fila);
		agrega(errores, ValidacionParametricoRCE.validaISC(campo(fila, 20)), numFila, 21, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorICBPER_AjustPostAnterior(campo(fila, 21), tipoCP), numFila, 22, fila);
		agrega(errores, ValidacionParametricoRCE.validaOtrosTrib(campo(fila, 22)), numFila, 23, fila);
		// The total is checked against every amount column from 13 to 22.
		agrega(errores, ValidacionParametricoRCE.validaTotalCP(campo(fila, 23), campo(fila, 13), campo(fila, 14), campo(fila, 15),
				campo(fila, 16), campo(fila, 17), campo(fila, 18), campo(fila, 19), campo(fila, 20), campo(fila, 21), campo(fila, 22)),
				numFila, 24, fila);
		agrega(errores, ValidacionParametricoRCE.validaMoneda(campo(fila, 24)), numFila, 25, fila);
		// The exchange rate depends on the row's currency and on the process currency parameter
		// codMoneda.
		agrega(errores, ValidacionParametricoRCE.validaTipoCambio(campo(fila, 25), campo(fila, 24), parametro("codMoneda")), numFila, 26, fila);
		agrega(errores, ValidacionParametricoRCE.validaFechaEmisionMod_AjustPostAnterior(campo(fila, 26), tipoCP, periodoAjustado(fila), keyUsu),
				numFila, 27, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCPMod_AjustPostAnterior(tipoCPMod, tipoCP), numFila, 28, fila);
		agrega(errores, ValidacionParametricoRCE.validaSerieCPMod(campo(fila, 28), tipoCP), numFila, 29, fila);
		// The DUA code is checked against the modified document type, while the modified series
		// and number are checked against the row's own type.
		agrega(errores, ValidacionParametricoRCE.validaCodDUA(campo(fila, 29), tipoCPMod), numFila, 30, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCPMOD(campo(fila, 30), tipoCP), numFila, 31, fila);
		agrega(errores, ValidacionParametricoRCE.validaFechaDetraccion(campo(fila, 31), periodoAjustado(fila)), numFila, 32, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumDetraccion(campo(fila, 32)), numFila, 33, fila);
		agrega(errores, ValidacionParametricoRCE.validaCPRetencion(campo(fila, 33)), numFila, 34, fila);
		agrega(errores, ValidacionParametricoRCE.validaClasifBssSss_AjustPostAnterior(campo(fila, 34)), numFila, 35, fila);
		agrega(errores, ValidacionParametricoRCE.validaIdProyecto_AjustPostAnterior(campo(fila, 35)), numFila, 36, fila);
		agrega(errores, ValidacionParametricoRCE.validaError1(campo(fila, 36)), numFila, 37, fila);
		agrega(errores, ValidacionParametricoRCE.validaError2(campo(fila, 37)), numFila, 38, fila);
		agrega(errores, ValidacionParametricoRCE.validaError3(campo(fila, 38)), numFila, 39, fila);
		agrega(errores, ValidacionParametricoRCE.validaError4(campo(fila, 39)), numFila, 40, fila);
		agrega(errores, ValidacionParametricoRCE.validaMedioPago(campo(fila, 40)), numFila, 41, fila);
		agrega(errores, ValidacionParametricoRCE.validaEstadoCompras(estado), numFila, 42, fila);
		// Free fields are validated only after all 42 fixed fields have been checked.
		validaCamposLibres(fila, numFila, INICIO_CAMPOS_LIBRES, errores);
	}

	@Override
	protected Map<String, Object> datosComprobante(String[] fila) {
		// The amounts here use montoONull, so an empty amount column becomes null.
		Map<String, Object> valores = new HashMap<>();
		valores.put("cod_car", codCar(fila));
		valores.put("cod_moneda", campo(fila, 24));
		valores.put("cod_tipo_doc_ident_proveedor", campo(fila, 10));
		valores.put("num_doc_ident_proveedor", campo(fila, 11));
		valores.put("nom_razsocial_proveedor", campo(fila, 12));
		valores.put("cod_tipo_cdp", campo(fila, 5));
		valores.put("num_serie_cdp", campo(fila, 6));
		valores.put("num_cdp", campo(fila, 8));
		valores.put("fec_emision", fechaBD(campo(fila, 3)));
		valores.put("fec_venc_pag", fechaBD(campo(fila, 4)));
		valores.put("mto_total_cp", montoONull(fila, 23));
		valores.put("mto_bi_gravada_dg", montoONull(fila, 13));
		valores.put("mto_igv_dg", montoONull(fila, 14));
		valores.put("mto_bi_gravada_dgng", montoONull(fila, 15));
		valores.put("mto_igv_dgng", montoONull(fila, 16));
		valores.put("mto_bi_gravada_dng", montoONull(fila, 17));
		valores.put("mto_igv_dng", montoONull(fila, 18));
		valores.put("mto_valor_adq_ng", montoONull(fila, 19));
		return valores;
	}

	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		Map<String, Object> v = valoresAjuste(fila, numFila);
		v.put("fec_emision", fechaBD(campo(fila, 3)));
		v.put("fec_venc_pag", fechaBD(campo(fila, 4)));
		v.put("num_cdp_rango_final", campo(fila, 9));
		v.put("cod_tipodocidentidad_proveedor", campo(fila, 10));
		v.put("num_docidentidad_proveedor", campo(fila, 11));
		v.put("nom_razonsocial_proveedor", campo(fila, 12));
		v.put("cod_moneda", campo(fila, 24));
		// The IGV rate comes from mtoValorIgv, not from a column of the row.
		v.put("por_tasa_igv", porTasaIgv(mtoValorIgv));
		v.put("des_cuo", campo(fila, 1));
		v.put("num_asiento", campo(fila, 2));
		v.put("ann_duadsi", campo(fila, 7));
		v.put("mto_bi_gravado_dg", monto(fila, 13));
		v.put("mto_igv_ipm_dg", monto(fila, 14));
		v.put("mto_bi_gravado_dgng", monto(fila, 15));
		v.put("mto_igv_ipm_dgng", monto(fila, 16));
		v.put("mto_bi_gravado_dng", monto(fila, 17));
		v.put("mto_igv_ipm_dng", monto(fila, 18));
		v.put("mto_valor_adq_ng", monto(fila, 19));
		v.put("mto_isc", monto(fila, 20));
		v.put("mto_icbp", monto(fila, 21));
		v.put("mto_otros_trib", monto(fila, 22));
		v.put("mto_total_cp", monto(fila, 23));
		// The exchange rate uses montoONull and stays null when empty, unlike the other amounts,
		// which go through monto.
		v.put("mto_tipo_cambio", montoONull(fila, 25));
		v.put("cod_id_proyecto", campo(fila, 35));
		v.put("cod_duadsi", campo(fila, 29));
		v.put("fec_dep_detraccion", fechaBD(campo(fila, 31)));
		v.put("num_dep_detraccion", campo(fila, 32));
		v.put("cod_cp_reten", campo(fila, 33));
		v.put("cod_clas_bienservc", campo(fila, 34));
		v.put("cod_error_1tc", campo(fila, 36));
		v.put("cod_error_2nohab", campo(fila, 37));
		v.put("cod_error_3renexon", campo(fila, 38));
		v.put("cod_error_4provruc", campo(fila, 39));
		v.put("cod_medio_pago", campo(fila, 40));
		v.put("cod_estado_comp", campo(fila, 41));
		camposLibres(v, fila, INICIO_CAMPOS_LIBRES, 42);
		// Each record ends with "\n" whatever the platform's line separator.
		salidas[0].write(lineaModelo(CompAjustPostPag.class, v));
		salidas[0].write("\n");
		// Columns 26, 27, 28 and 30 are the modified document's date, type, series and number; the
		// DUA code in column 29 goes to the adjustment line instead.
		if (tieneDocumentoModificado(fila, 26, 27, 28, 30)) {
			// The .LIBM line carries the same cod_car as the .LIB line written above, which ties
			// the two records together.
			salidas[1].write(lineaModelo(DocuModCompAjust.class, valoresDocumentoModificado(fila, 26, 27, 28, 30)));
			salidas[1].write("\n");
		}
	}
}
