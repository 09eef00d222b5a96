package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostPas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModCompAjust;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Ajustes posteriores de periodos anteriores del registro de compras simplificado (origen 11),
 * formato 8.3: 32 campos (periodo, CUO, asiento, fechas, comprobante, proveedor, base e IGV, ICBPER,
 * otros, total, moneda, documento modificado, detraccion, retencion, clasificacion, errores 1 a 3,
 * medio de pago y estado) y campos libres. Las filas validas van a ".LIB" (COMPAJUSTPOSTPAS) y sus
 * documentos modificados a ".LIBM" (DOCUMODCOMPAJUST).
 */
public class ValidarDatosParametricoAjustesPostAntSimplifiHilo extends ValidarDatosParametricoAjustesAnterioresRCEHilo {

	/**
	 * Free fields start right after the 32 fixed fields (indexes 0 to 31); keep this equal to
	 * columnasMinimas().
	 */
	private static final int INICIO_CAMPOS_LIBRES = 32;

	public ValidarDatosParametricoAjustesPostAntSimplifiHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	@Override
	protected int[] posicionComprobante() {
		// Indexes of the voucher type, series, number and provider document number. These match
		// the values passed to the duplicate check.
		return new int[] { 5, 6, 7, 10 };
	}

	@Override
	protected String indTipoAjustePosterior() {
		return "4";
	}

	@Override
	protected int columnasMinimas() {
		return 32;
	}

	@Override
	protected String[] extensionesSalida() {
		// Order matters: salidas[0] receives ".LIB" lines and salidas[1] receives ".LIBM" lines in
		// escribeValido.
		return new String[] { ".LIB", ".LIBM" };
	}

	@Override
	protected void validaFila(String[] fila, int numFila, List<String> errores) throws Exception {
		String tipoCP = campo(fila, 5);
		// The modified voucher type is read up front because the identity, name and modified-type
		// checks all depend on it.
		String tipoCPMod = campo(fila, 20);
		String estado = campo(fila, 31);
		String periodoObligado = periodoObligadoRCE();

		// A voucher already in the database adds inconsistency 436; the field checks still run.
		if (!ValidacionParametricoRCE.validaDuplicidadBD_AjustPostAnterior_Simplificado(numFila, keyUsu, tipoCP, campo(fila, 6),
				campo(fila, 7), campo(fila, 10))) {
			errores.add(txtInc(436, COD_INCONSISTENCIA_PARAMETRICA, numFila, "1", "0", "", fila));
		}
		agrega(errores, ValidacionParametricoRCE.validaPeriodo_AjustPostAnterior(campo(fila, 0), ultimoPeriodoGenerado(), periodoObligado),
				numFila, 1, fila);
		agrega(errores, ValidacionParametricoRCE.validaCuo(campo(fila, 1), estado, keyUsu.getPerTribu()), numFila, 2, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumAsiento(campo(fila, 2)), numFila, 3, fila);
		agrega(errores, ValidacionParametricoRCE.validaFecEmision_AjustPostAnterior(campo(fila, 3), periodoObligado, keyUsu), numFila, 4, fila);
		// The due date is judged against the voucher type and the state, so both must already be
		// known.
		agrega(errores, ValidacionParametricoRCE.validaFecVtoPago(campo(fila, 4), tipoCP, estado, periodoObligado, keyUsu), numFila, 5, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoComprobante(tipoCP), numFila, 6, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumSerie_AjustPostAnterior(campo(fila, 6), tipoCP), numFila, 7, fila);
		agrega(errores, ValidacionParametricoRCE.validaNroCP(campo(fila, 7), tipoCP), numFila, 8, fila);
		agrega(errores, ValidacionParametricoRCE.validaNroFinal_AjustPostAnterior(campo(fila, 8), tipoCP, campo(fila, 7)), numFila, 9, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoDocIdentidad_AjustPostAnterior(campo(fila, 9), tipoCP, tipoCPMod), numFila, 10, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumDocIdentidad_AjustPostAnterior(campo(fila, 10), campo(fila, 9), tipoCP, tipoCPMod),
				numFila, 11, fila);
		agrega(errores, ValidacionParametricoRCE.validaRazonSocialCliente_AjustPostAnterior(campo(fila, 11), tipoCP, tipoCPMod), numFila, 12, fila);
		agrega(errores, ValidacionParametricoRCE.validaBIDG(campo(fila, 12)), numFila, 13, fila);
		agrega(errores, ValidacionParametricoRCE.validaIGVDG(campo(fila, 13), campo(fila, 12)), numFila, 14, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorICBPER_AjustPostAnterior(campo(fila, 14), tipoCP), numFila, 15, fila);
		agrega(errores, ValidacionParametricoRCE.validaOtrosTrib(campo(fila, 15)), numFila, 16, fila);
		// The total is cross-checked against base, IGV, ICBPER and other taxes (indexes 12 to 15).
		agrega(errores, ValidacionParametricoRCE.validaTotalCP_AjustPostAnterior(campo(fila, 16), campo(fila, 12), campo(fila, 13),
				campo(fila, 14), campo(fila, 15)), numFila, 17, fila);
		agrega(errores, ValidacionParametricoRCE.validaMoneda(campo(fila, 17)), numFila, 18, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCambio(campo(fila, 18), campo(fila, 17), parametro("codMoneda")), numFila, 19, fila);
		// The modified-document date and the detraction date are checked against
		// periodoAjustado(fila), not periodoObligado.
		agrega(errores, ValidacionParametricoRCE.validaFechaEmisionMod_AjustPostAnterior(campo(fila, 19), tipoCP, periodoAjustado(fila), keyUsu),
				numFila, 20, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCPMod_AjustPostAnterior(tipoCPMod, tipoCP), numFila, 21, fila);
		agrega(errores, ValidacionParametricoRCE.validaSerieCPMod(campo(fila, 21), tipoCP), numFila, 22, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCPMOD(campo(fila, 22), tipoCP), numFila, 23, fila);
		agrega(errores, ValidacionParametricoRCE.validaFechaDetraccion(campo(fila, 23), periodoAjustado(fila)), numFila, 24, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumDetraccion(campo(fila, 24)), numFila, 25, fila);
		agrega(errores, ValidacionParametricoRCE.validaCPRetencion(campo(fila, 25)), numFila, 26, fila);
		agrega(errores, ValidacionParametricoRCE.validaClasifBssSss_AjustPostAnterior(campo(fila, 26)), numFila, 27, fila);
		agrega(errores, ValidacionParametricoRCE.validaError1(campo(fila, 27)), numFila, 28, fila);
		agrega(errores, ValidacionParametricoRCE.validaError2(campo(fila, 28)), numFila, 29, fila);
		agrega(errores, ValidacionParametricoRCE.validaError3(campo(fila, 29)), numFila, 30, fila);
		agrega(errores, ValidacionParametricoRCE.validaMedioPago(campo(fila, 30)), numFila, 31, fila);
		// This format validates the state with validaEstadoCompras, whereas the non-domiciled
		// format uses validaEstadoAnotacion.
		agrega(errores, ValidacionParametricoRCE.validaEstadoCompras(estado), numFila, 32, fila);
		validaCamposLibres(fila, numFila, INICIO_CAMPOS_LIBRES, errores);
	}

	@Override
	protected Map<String, Object> datosComprobante(String[] fila) {
		Map<String, Object> valores = new HashMap<>();
		valores.put("cod_car", codCar(fila));
		valores.put("cod_moneda", campo(fila, 17));
		valores.put("cod_tipo_doc_ident_proveedor", campo(fila, 9));
		valores.put("num_doc_ident_proveedor", campo(fila, 10));
		valores.put("nom_razsocial_proveedor", campo(fila, 11));
		valores.put("cod_tipo_cdp", campo(fila, 5));
		valores.put("num_serie_cdp", campo(fila, 6));
		valores.put("num_cdp", campo(fila, 7));
		valores.put("fec_emision", fechaBD(campo(fila, 3)));
		valores.put("fec_venc_pag", fechaBD(campo(fila, 4)));
		valores.put("mto_total_cp", montoONull(fila, 16));
		valores.put("mto_bi_gravada_dg", montoONull(fila, 12));
		valores.put("mto_igv_dg", montoONull(fila, 13));
		return valores;
	}

	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		Map<String, Object> v = valoresAjuste(fila, numFila);
		// Unlike the non-domiciled format, the issue date is stored converted with fechaBD.
		v.put("fec_emision", fechaBD(campo(fila, 3)));
		v.put("fec_venc_pag", fechaBD(campo(fila, 4)));
		v.put("num_cdp_rango_final", campo(fila, 8));
		v.put("cod_tipodocidentidad_proveedor", campo(fila, 9));
		v.put("num_docidentidad_proveedor", campo(fila, 10));
		v.put("nom_razonsocial_proveedor", campo(fila, 11));
		v.put("cod_moneda", campo(fila, 17));
		// The IGV rate comes from mtoValorIgv, not from any column of the row.
		v.put("por_tasa_igv", porTasaIgv(mtoValorIgv));
		v.put("cod_cuo", campo(fila, 1));
		v.put("num_asiento", campo(fila, 2));
		v.put("mto_bi_gravado_dg", monto(fila, 12));
		v.put("mto_igv_ipm_dg", monto(fila, 13));
		v.put("mto_icbp", monto(fila, 14));
		v.put("mto_otros_trib", monto(fila, 15));
		v.put("mto_total_cp", monto(fila, 16));
		// The exchange rate uses montoONull, while the other amounts use monto.
		v.put("mto_tipo_cambio", montoONull(fila, 18));
		v.put("fec_dep_detraccion", fechaBD(campo(fila, 23)));
		v.put("num_dep_detraccion", campo(fila, 24));
		v.put("cod_cp_reten", campo(fila, 25));
		v.put("cod_clas_bienservc", campo(fila, 26));
		v.put("cod_error_1tc", campo(fila, 27));
		v.put("cod_error_2nohab", campo(fila, 28));
		v.put("cod_error_3renexon", campo(fila, 29));
		v.put("cod_medio_pago", campo(fila, 30));
		v.put("cod_estado_comp", campo(fila, 31));
		camposLibres(v, fila, INICIO_CAMPOS_LIBRES, 32);
		salidas[0].write(lineaModelo(CompAjustPostPas.class, v));
		salidas[0].write("\n");
		// A ".LIBM" line is written only when columns 19 to 22 hold a modified document, so
		// ".LIBM" may have fewer lines than ".LIB".
		if (tieneDocumentoModificado(fila, 19, 20, 21, 22)) {
			salidas[1].write(lineaModelo(DocuModCompAjust.class, valoresDocumentoModificado(fila, 19, 20, 21, 22)));
			salidas[1].write("\n");
		}
	}
}
