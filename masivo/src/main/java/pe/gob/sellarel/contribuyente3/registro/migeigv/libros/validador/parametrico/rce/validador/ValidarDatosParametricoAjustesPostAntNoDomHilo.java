package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPostPAND;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Ajustes posteriores de periodos anteriores de no domiciliados (origen 12), formato 8.2: 36 campos
 * (periodo, CUO, asiento, fecha, comprobante, montos, comprobante del credito fiscal, retencion,
 * moneda, sujeto no domiciliado, beneficiario, rentas, convenio, exoneracion, tipo de renta,
 * modalidad, articulo 76 y estado) y campos libres. Las filas validas van a ".LIB" (COMPAJUSTPOSTPAND).
 */
public class ValidarDatosParametricoAjustesPostAntNoDomHilo extends ValidarDatosParametricoAjustesAnterioresRCEHilo {

	/**
	 * Free fields start right after the 36 fixed fields (indexes 0 to 35), so this must stay equal
	 * to columnasMinimas() and to the start passed to camposLibres().
	 */
	private static final int INICIO_CAMPOS_LIBRES = 36;

	public ValidarDatosParametricoAjustesPostAntNoDomHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	@Override
	protected int[] posicionComprobante() {
		// Indexes of the voucher type, series, number and subject id (index 20). These are the
		// same four values the database duplicate check receives in validaFila.
		return new int[] { 4, 5, 6, 20 };
	}

	@Override
	protected String indTipoAjustePosterior() {
		// Marks this format's adjustments; the simplified format returns "4" and the
		// purchase-register adjustments use "1".
		return "5";
	}

	@Override
	protected int columnasMinimas() {
		// Only the fixed fields are required; any column past index 35 is treated as a free field.
		return 36;
	}

	@Override
	protected String[] extensionesSalida() {
		return new String[] { ".LIB" };
	}

	@Override
	protected void validaFila(String[] fila, int numFila, List<String> errores) throws Exception {
		// Every validator runs even after an earlier one fails, so a row reports all its
		// inconsistencies at once. The field number passed to agrega is the index plus one, e.g.
		// index 35 (estado) is reported as field 36.
		String tipoCP = campo(fila, 4);
		String estado = campo(fila, 35);
		String periodoObligado = periodoObligadoRCE();

		// A voucher already in the database adds inconsistency 436 but does not stop the field
		// checks below.
		if (!ValidacionParametricoRCE.validaDuplicidadBD_AjustPostAnterior_NoDomiciliado(numFila, keyUsu, tipoCP, campo(fila, 5),
				campo(fila, 6), campo(fila, 20))) {
			errores.add(txtInc(436, COD_INCONSISTENCIA_PARAMETRICA, numFila, "1", "0", "", fila));
		}
		// periodoObligado is computed once and shared by the period and issue-date checks.
		agrega(errores, ValidacionParametricoRCE.validaPeriodo_AjustPostAnterior(campo(fila, 0), ultimoPeriodoGenerado(), periodoObligado),
				numFila, 1, fila);
		// The CUO check depends on the state in the last fixed column, which is why estado is read
		// before any check.
		agrega(errores, ValidacionParametricoRCE.validaCuo(campo(fila, 1), estado, keyUsu.getPerTribu()), numFila, 2, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumAsiento(campo(fila, 2)), numFila, 3, fila);
		agrega(errores, ValidacionParametricoRCE.validaFecEmision_AjustPostAnterior(campo(fila, 3), periodoObligado, keyUsu), numFila, 4, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoComprobante_Preliminar_NoDom(tipoCP), numFila, 5, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumSerie_AjustesPosterior_NoDom(campo(fila, 5), tipoCP, false, parametro("notaCredito")),
				numFila, 6, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCP_AjustesPosterior_NoDom(campo(fila, 6), tipoCP, campo(fila, 5)), numFila, 7, fila);
		agrega(errores, ValidacionParametricoRCE.validaValAdquisiciones(campo(fila, 7)), numFila, 8, fila);
		agrega(errores, ValidacionParametricoRCE.validaOtros(campo(fila, 8)), numFila, 9, fila);
		agrega(errores, ValidacionParametricoRCE.validaTotalCP_AjustPostAnterior_NoDom(campo(fila, 9)), numFila, 10, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCPCF(campo(fila, 10)), numFila, 11, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumSerieCPCF(campo(fila, 11), tipoCP), numFila, 12, fila);
		agrega(errores, ValidacionParametricoRCE.validaAnio_AjustPostAnterior_NoDom(campo(fila, 12), campo(fila, 10), keyUsu), numFila, 13, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCPCF(campo(fila, 13), tipoCP), numFila, 14, fila);
		agrega(errores, ValidacionParametricoRCE.validaMtoRet_AjustPostAnterior_NoDom(campo(fila, 14)), numFila, 15, fila);
		agrega(errores, ValidacionParametricoRCE.validaMoneda_AjustPostAnterior_NoDom(campo(fila, 15)), numFila, 16, fila);
		// The exchange rate is judged together with the currency in index 15 and the codMoneda
		// parameter.
		agrega(errores, ValidacionParametricoRCE.validaTipoCambio_AjustPostAnterior_NoDom(campo(fila, 16), campo(fila, 15),
				parametro("codMoneda")), numFila, 17, fila);
		agrega(errores, ValidacionParametricoRCE.validaPais(campo(fila, 17)), numFila, 18, fila);
		agrega(errores, ValidacionParametricoRCE.validaRazonSocialSujeto(campo(fila, 18)), numFila, 19, fila);
		agrega(errores, ValidacionParametricoRCE.validaDomicilio(campo(fila, 19)), numFila, 20, fila);
		agrega(errores, ValidacionParametricoRCE.validaIdSujeto(campo(fila, 20)), numFila, 21, fila);
		agrega(errores, ValidacionParametricoRCE.validaIdBeneficiario(campo(fila, 21)), numFila, 22, fila);
		agrega(errores, ValidacionParametricoRCE.validaRazonSocialBeneficiario(campo(fila, 22)), numFila, 23, fila);
		agrega(errores, ValidacionParametricoRCE.validaPaisBeneficiario(campo(fila, 23)), numFila, 24, fila);
		agrega(errores, ValidacionParametricoRCE.validaVinculo(campo(fila, 24)), numFila, 25, fila);
		agrega(errores, ValidacionParametricoRCE.validaRtaBta(campo(fila, 25)), numFila, 26, fila);
		agrega(errores, ValidacionParametricoRCE.validaDeducCosto(campo(fila, 26)), numFila, 27, fila);
		agrega(errores, ValidacionParametricoRCE.validaRtaNeta(campo(fila, 27)), numFila, 28, fila);
		agrega(errores, ValidacionParametricoRCE.validaTasa(campo(fila, 28)), numFila, 29, fila);
		agrega(errores, ValidacionParametricoRCE.validaImpto(campo(fila, 29)), numFila, 30, fila);
		agrega(errores, ValidacionParametricoRCE.validaConvenio(campo(fila, 30)), numFila, 31, fila);
		agrega(errores, ValidacionParametricoRCE.validaExon(campo(fila, 31)), numFila, 32, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoRta(campo(fila, 32)), numFila, 33, fila);
		agrega(errores, ValidacionParametricoRCE.validaModServ(campo(fila, 33)), numFila, 34, fila);
		agrega(errores, ValidacionParametricoRCE.validaArt76(campo(fila, 34)), numFila, 35, fila);
		agrega(errores, ValidacionParametricoRCE.validaEstadoAnotacion(estado), numFila, 36, fila);
		validaCamposLibres(fila, numFila, INICIO_CAMPOS_LIBRES, errores);
	}

	@Override
	protected Map<String, Object> datosComprobante(String[] fila) {
		Map<String, Object> valores = new HashMap<>();
		valores.put("cod_car", codCar(fila));
		valores.put("cod_moneda", campo(fila, 15));
		valores.put("num_doc_ident_proveedor", campo(fila, 20));
		valores.put("nom_razsocial_proveedor", campo(fila, 18));
		valores.put("cod_tipo_cdp", campo(fila, 4));
		valores.put("num_serie_cdp", campo(fila, 5));
		valores.put("num_cdp", campo(fila, 6));
		valores.put("fec_emision", fechaBD(campo(fila, 3)));
		valores.put("mto_total_cp", montoONull(fila, 9));
		valores.put("mto_valor_adq_ng", montoONull(fila, 7));
		return valores;
	}

	@Override
	protected void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv, BufferedWriter[] salidas)
			throws Exception {
		// Starts from the values shared by all prior-period adjustments and overrides or adds the
		// fields specific to this format.
		Map<String, Object> v = valoresAjuste(fila, numFila);
		v.put("cod_libro", "080500"); // libro de no domiciliados, el que consulta el formulario (la ruta trae el 080000)
		v.put("fec_emision", campo(fila, 3)); // dd/MM/yyyy, como la lee el formulario
		v.put("cod_moneda", campo(fila, 15));
		v.put("mto_valor_adquisiciones", monto(fila, 7));
		v.put("mto_otros", monto(fila, 8));
		v.put("mto_total_cp", monto(fila, 9));
		v.put("cod_tipo_cp_cf", campo(fila, 10));
		v.put("num_serie_cp_cf", campo(fila, 11));
		v.put("ann_damdua", campo(fila, 12));
		v.put("num_cp_doc_cf", campo(fila, 13));
		v.put("mto_retencion_igv", monto(fila, 14));
		// The exchange rate uses montoONull, while the other amounts use monto.
		v.put("mto_tipo_cambio", montoONull(fila, 16));
		v.put("cod_pais_residencia", campo(fila, 17));
		v.put("des_razonsocial_sujeto", campo(fila, 18));
		v.put("des_domicilio", campo(fila, 19));
		v.put("cod_sujeto", campo(fila, 20));
		v.put("cod_beneficiario", campo(fila, 21));
		v.put("des_razonsocial_beneficiario", campo(fila, 22));
		v.put("cod_pais_beneficiario", campo(fila, 23));
		v.put("des_vinculo", campo(fila, 24));
		v.put("mto_rtabta", monto(fila, 25));
		v.put("mto_deduc_costo", monto(fila, 26));
		v.put("mto_rta_neta", monto(fila, 27));
		v.put("mto_tasa_retencion", monto(fila, 28));
		v.put("mto_impto_retenido", monto(fila, 29));
		v.put("num_convenio", campo(fila, 30));
		v.put("mto_exoneracion_aplicada", monto(fila, 31));
		v.put("cod_tipo_renta", campo(fila, 32));
		v.put("num_mod_serv", campo(fila, 33));
		v.put("des_art76", campo(fila, 34));
		v.put("cod_estado_anot", campo(fila, 35));
		v.put("num_cuo", campo(fila, 1));
		v.put("num_asiento", campo(fila, 2));
		camposLibres(v, fila, INICIO_CAMPOS_LIBRES, 36);
		// Only one output exists for this format, so there is no modified-document line.
		salidas[0].write(lineaModelo(CompAjustPostPAND.class, v));
		salidas[0].write("\n");
	}
}
