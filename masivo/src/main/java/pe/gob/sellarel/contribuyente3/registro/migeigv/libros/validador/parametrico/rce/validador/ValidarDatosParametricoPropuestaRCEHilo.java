package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.ParametroDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Validacion de las filas con la estructura de la propuesta / preliminar del RCE: 37 campos fijos
 * (RUC, razon social, periodo, CAR, fechas, comprobante, proveedor, montos DG/DGNG/DNG, moneda,
 * documento modificado, clasificacion, proyecto, participacion, IMB y CAR original) y hasta 39 campos
 * libres. Las subclases eligen las variantes de las reglas, la verificacion contra la base y las
 * salidas.
 */
public abstract class ValidarDatosParametricoPropuestaRCEHilo extends ValidarDatosParametricoRCEHilo {

	/** Primer campo libre (columna 38). */
	protected static final int INICIO_CAMPOS_LIBRES = 37;
	/**
	 * Free fields occupy indexes 37 to 75, so a row with every free field has 76 columns.
	 */
	protected static final int CAMPOS_LIBRES = 39;

	protected final PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
	private List<Map<String, Object>> parametrosIgv;

	protected ValidarDatosParametricoPropuestaRCEHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo,
			Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion,
			KeyUsu keyUsu) {
		super(param, rutaCarpeta, nomArchivo, origen, tipoVal, listCodCarDuplcado, colaValidacion, keyUsu);
	}

	/** true: reglas de la importacion de comprobantes a la propuesta (variantes _ImportacionCP). */
	protected abstract boolean esImportacionPropuesta();

	/** true si el comprobante ya esta en la base del proceso (inconsistencia 436). */
	protected boolean existeEnBD(String[] fila, int numFila) {
		// Default for processes without a database check, so 436 is never added unless a subclass
		// overrides this.
		return false;
	}

	/** Regla de la columna 37, CAR original: en la carga debe venir vacia. */
	protected int validaCAROrigen(String[] fila) {
		return ValidacionParametricoRCE.validaCAROrig(campo(fila, 36));
	}

	/** Reglas adicionales del proceso sobre la fila. */
	protected void validaAdicional(String[] fila, int numFila, List<String> errores) {
	}

	/** true: las reglas funcionales comparan la fila con la propuesta (PROPCOMPACT / PROPCOMPORI). */
	protected abstract boolean comparaConPropuesta();

	@Override
	protected int columnasMinimas() {
		// Only the 37 fixed fields are required; the free fields may be absent entirely.
		return 37;
	}

	@Override
	protected String codCar(String[] fila) {
		// Built from provider document (12), type (6), series (7) and number (9). It must give the
		// same CAR the enumeration used, or duplicate detection (435) and the proposal lookups
		// miss the row.
		return generarCodCar(campo(fila, 12), campo(fila, 6), campo(fila, 7), campo(fila, 9));
	}

	@Override
	protected void validaFila(String[] fila, int numFila, List<String> errores) throws Exception {
		String periodo = parametro("perTribu");
		boolean importacion = esImportacionPropuesta();
		String tipoCP = campo(fila, 6);
		String serie = campo(fila, 7);
		String fecEmision = campo(fila, 4);
		String fecVenc = campo(fila, 5);
		String nroFinal = campo(fila, 10);
		String tdoc = campo(fila, 11);
		String ndoc = campo(fila, 12);
		String biDG = campo(fila, 14);
		String igvDG = campo(fila, 15);
		String biDGNG = campo(fila, 16);
		String igvDGNG = campo(fila, 17);
		String biDNG = campo(fila, 18);
		String igvDNG = campo(fila, 19);
		String total = campo(fila, 24);
		String idProyecto = campo(fila, 33);

		// Reported at column 1 and kept alongside the column rules, so one row can carry 436 and
		// other codes.
		if (existeEnBD(fila, numFila)) {
			errores.add(txtInc(436, COD_INCONSISTENCIA_PARAMETRICA, numFila, "1", "0", "", fila));
		}

		// The column argument is the 1-based position, index plus one. A rule result of 0 or less
		// adds nothing.
		agrega(errores, ValidacionParametricoRCE.validaRucDeclarante(campo(fila, 0), parametro("numRuc")), numFila, 1, fila);
		agrega(errores, ValidacionParametricoRCE.validaIdRazonSocial(campo(fila, 1), parametro("nomRuc")), numFila, 2, fila);
		agrega(errores, ValidacionParametricoRCE.validaPeriodo(campo(fila, 2), periodo, fecEmision, tipoCP), numFila, 3, fila);
		agrega(errores, ValidacionParametricoRCE.validaCAR(campo(fila, 3)), numFila, 4, fila);
		agrega(errores, ValidacionParametricoRCE.validaFechaEmision(fecEmision, tipoCP, serie, periodo, codOrigenInconsistencia()), numFila, 5, fila);
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaFechaVencimiento_ImportacionCP(fecVenc, tipoCP, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, periodo)
				: ValidacionParametricoRCE.validaFechaVencimiento(fecVenc, tipoCP, biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, periodo),
				numFila, 6, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoComprobante(tipoCP), numFila, 7, fila);
		// On this branch importacion is always false, and validaNumSerie still receives it.
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaNumSerie_ImportacionCP(serie, tipoCP, importacion, parametro("notaCredito"), fecEmision, periodo)
				: ValidacionParametricoRCE.validaNumSerie(serie, tipoCP, importacion, parametro("notaCredito"), fecEmision, periodo),
				numFila, 8, fila);
		agrega(errores, ValidacionParametricoRCE.validaAnioEmision(campo(fila, 8), tipoCP, periodo), numFila, 9, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCP(campo(fila, 9), tipoCP, serie), numFila, 10, fila);
		agrega(errores, ValidacionParametricoRCE.validaNroFinal(nroFinal, tipoCP, campo(fila, 9), biDG, igvDG, biDGNG, igvDGNG, biDNG, igvDNG, total),
				numFila, 11, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoDocIdentidad(tdoc, tipoCP, nroFinal), numFila, 12, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumDocIdentidad(ndoc, tipoCP, nroFinal, tdoc, parametro("numRuc"), fecEmision, listaBloqueados()),
				numFila, 13, fila);
		agrega(errores, ValidacionParametricoRCE.validaRazonSocialCliente(campo(fila, 13), tdoc, nroFinal, tipoCP), numFila, 14, fila);
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaValorBIGravada_ImportacionCP(biDG, tipoCP, idProyecto, nroFinal, fecVenc, periodo)
				: ValidacionParametricoRCE.validaValorBIGravada(biDG, tipoCP, idProyecto, nroFinal, fecVenc, periodo),
				numFila, 15, fila);
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaValorIGVIPMDG_ImportacionCP(igvDG, tipoCP, idProyecto, biDG, nroFinal, fecVenc, periodo)
				: ValidacionParametricoRCE.validaValorIGVIPMDG(igvDG, tipoCP, idProyecto, biDG, nroFinal, fecVenc, periodo),
				numFila, 16, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorBIGravadaDGNG(biDGNG, tipoCP, idProyecto, nroFinal, fecVenc, periodo), numFila, 17, fila);
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaValorIGVIPMDGNG_ImportacionCP(igvDGNG, tipoCP, idProyecto, biDGNG, nroFinal, fecVenc, periodo)
				: ValidacionParametricoRCE.validaValorIGVIPMDGNG(igvDGNG, tipoCP, idProyecto, biDGNG, nroFinal, fecVenc, periodo),
				numFila, 18, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorBIGravadaDNG(biDNG, tipoCP, idProyecto, nroFinal, fecVenc, periodo), numFila, 19, fila);
		agrega(errores, importacion
				? ValidacionParametricoRCE.validaValorIGVIPMDNG_ImportacionCP(igvDNG, tipoCP, idProyecto, biDNG, nroFinal, fecVenc, periodo)
				: ValidacionParametricoRCE.validaValorIGVIPMDNG(igvDNG, tipoCP, idProyecto, biDNG, nroFinal, fecVenc, periodo),
				numFila, 20, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorAdqNG(campo(fila, 20), tipoCP, idProyecto), numFila, 21, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorISC(campo(fila, 21), tipoCP, idProyecto), numFila, 22, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorICBPER(campo(fila, 22), tipoCP), numFila, 23, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorOtrosTrib(campo(fila, 23), tipoCP, idProyecto), numFila, 24, fila);
		agrega(errores, ValidacionParametricoRCE.validaValorTotalCP(total, tipoCP, idProyecto), numFila, 25, fila);
		agrega(errores, ValidacionParametricoRCE.validaMoneda(campo(fila, 25)), numFila, 26, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCambio(campo(fila, 26), campo(fila, 25), parametro("codMoneda")), numFila, 27, fila);
		agrega(errores, ValidacionParametricoRCE.validaFechaEmisionMod(campo(fila, 27), tipoCP, periodo), numFila, 28, fila);
		agrega(errores, ValidacionParametricoRCE.validaTipoCPMod(campo(fila, 28), tipoCP, fecEmision, tdoc, ndoc, listaBloqueados()),
				numFila, 29, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumSerieCPMod(campo(fila, 29), tipoCP, campo(fila, 28)), numFila, 30, fila);
		agrega(errores, ValidacionParametricoRCE.validaCodDam(campo(fila, 30), campo(fila, 28)), numFila, 31, fila);
		agrega(errores, ValidacionParametricoRCE.validaNumCPMod(campo(fila, 31), tipoCP), numFila, 32, fila);
		agrega(errores, ValidacionParametricoRCE.validaClasifBssSss(campo(fila, 32), campo(fila, 32)), numFila, 33, fila);
		agrega(errores, ValidacionParametricoRCE.validaIdProyecto(idProyecto, tipoCP), numFila, 34, fila);
		agrega(errores, ValidacionParametricoRCE.validaPorcPart(campo(fila, 34), idProyecto, tipoCP), numFila, 35, fila);
		agrega(errores, ValidacionParametricoRCE.validaIMB(campo(fila, 35), tipoCP), numFila, 36, fila);
		// Goes through validaCAROrigen so a subclass can replace the column 37 rule.
		agrega(errores, validaCAROrigen(fila), numFila, 37, fila);
		// Free fields are checked from index 37 to the row's end, each reported at its own 1-based
		// column, e.g. index 37 at column 38.
		validaCamposLibres(fila, numFila, INICIO_CAMPOS_LIBRES, errores);
		// Runs last, so it sees every inconsistency the standard rules already added.
		validaAdicional(fila, numFila, errores);
	}

	/**
	 * Reglas funcionales de ValidacionFuncionalRCE: periodo (301, 333), total (325), tasa del IGV
	 * (346, que deja la tasa en mtoValorIgv), nota de credito (349) y, si el proceso compara con la
	 * propuesta, existencia y diferencias con el comprobante propuesto (307, 313, 320, 324, 326, 327,
	 * 344, 345).
	 */
	@Override
	protected void validaFilaFuncional(String[] fila, int numFila, MtoValorIgv mtoValorIgv, List<String> errores) throws Exception {
		String periodo = parametro("perTribu");
		String tipoCP = campo(fila, 6);
		String fecEmision = campo(fila, 4);
		String biDG = campo(fila, 14);
		String igvDG = campo(fila, 15);
		String biDGNG = campo(fila, 16);
		String igvDGNG = campo(fila, 17);
		String biDNG = campo(fila, 18);
		String igvDNG = campo(fila, 19);
		String valorAdqNG = campo(fila, 20);
		String total = campo(fila, 24);

		agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_301(numFila, 0, fecEmision, campo(fila, 5), tipoCP, biDG,
				biDGNG, biDNG, valorAdqNG, periodo), numFila, fila);
		// Two proposal lookups per row, one for the current proposal and one for the original,
		// done only when the process compares.
		if (comparaConPropuesta()) {
			String codCar = codCar(fila);
			Map<String, Object> propCompAct = propRceDAO.propCompActPorCodCAR(keyUsu, codCar, null);
			Map<String, Object> propCompOri = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, null);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_307(numFila, 0, biDG, codCar, keyUsu, propCompAct),
					numFila, fila);
			// Rule 313 runs only when the modified document's issue date (column 28) is filled,
			// even if other modified-document columns are.
			if (!Utilitario.isNullorEmptyString(campo(fila, 27))) {
				// The modified document's CAR keeps the row's provider document (12) but takes
				// type, series and number from columns 29, 30 and 32. The DAM code in column 31 is
				// not part of it.
				String codCarMod = generarCodCar(campo(fila, 12), campo(fila, 28), campo(fila, 29), campo(fila, 31));
				// The lookup result is keyed by CAR. A missing entry or a non-map value passes
				// null to 313.
				Object modificado = propRceDAO.propCompActPorCodCAR(keyUsu, codCarMod, null).get(codCarMod);
				@SuppressWarnings("unchecked")
				Map<String, Object> comprobanteMod = modificado instanceof Map ? (Map<String, Object>) modificado : null;
				agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_313(numFila, 0, tipoCP, fecEmision, campo(fila, 27),
						campo(fila, 28), campo(fila, 29), campo(fila, 31), biDG, biDGNG, biDNG, campo(fila, 12), keyUsu, comprobanteMod),
						numFila, fila);
			}
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_320(numFila, 0, biDG, biDGNG, biDNG, propCompOri,
					propCompAct), numFila, fila);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_324(numFila, 0, total, propCompOri, propCompAct),
					numFila, fila);
			@SuppressWarnings("unchecked")
			Map<String, Object> comprobanteOri = (Map<String, Object>) propCompOri.get(codCar);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_326(numFila, 0, campo(fila, 25), keyUsu, comprobanteOri),
					numFila, fila);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_327(numFila, 0, campo(fila, 26), keyUsu, comprobanteOri),
					numFila, fila);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_344(numFila, 0, valorAdqNG, propCompAct), numFila, fila);
			agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_345(numFila, 0, igvDGNG, igvDNG, valorAdqNG, propCompAct),
					numFila, fila);
		}
		// Rules 325, 333, 346 and 349 run whether or not the row is compared with the proposal.
		agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_325(numFila, 0, total, biDG, biDGNG, biDNG, igvDG, igvDGNG,
				igvDNG, valorAdqNG, campo(fila, 21), campo(fila, 22), campo(fila, 23)), numFila, fila);
		agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_333(numFila, 0, campo(fila, 2), fecEmision, tipoCP, biDG,
				biDGNG, biDNG, valorAdqNG, periodo), numFila, fila);
		// The rate this rule sets in mtoValorIgv is what porTasaIgv later writes as por_tasa_igv
		// for the row.
		agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_346(numFila, 0, biDG, biDGNG, biDNG, igvDG, igvDGNG, igvDNG,
				mtoValorIgv, parametrosIgv(), fecEmision), numFila, fila);
		agregaFuncionales(errores, ValidacionFuncionalRCE.validacionFuncional_349(numFila, 0, tipoCP, campo(fila, 28), biDG, igvDG),
				numFila, fila);
	}

	/** Tasas del IGV por vigencia (tabla IGV), leidas una vez por hilo. */
	private List<Map<String, Object>> parametrosIgv() throws Exception {
		// Queried on the first row that reaches rule 346 and reused for the rest of this
		// instance's rows, so table changes during the run are not seen.
		if (parametrosIgv == null) {
			parametrosIgv = new ParametroDAORCEImpl().consultarIGV(keyUsu);
		}
		return parametrosIgv;
	}

	@Override
	protected Map<String, Object> datosComprobante(String[] fila) {
		// Amounts go through montoTexto because this map also feeds the inconsistency lines of
		// invalid rows, where a non-numeric amount must not throw.
		Map<String, Object> valores = new HashMap<>();
		valores.put("cod_car", codCar(fila));
		valores.put("cod_moneda", campo(fila, 25));
		valores.put("cod_tipo_doc_ident_proveedor", campo(fila, 11));
		valores.put("num_doc_ident_proveedor", campo(fila, 12));
		valores.put("nom_razsocial_proveedor", campo(fila, 13));
		valores.put("cod_tipo_cdp", campo(fila, 6));
		valores.put("num_serie_cdp", campo(fila, 7));
		valores.put("num_cdp", campo(fila, 9));
		valores.put("fec_emision", fechaBD(campo(fila, 4)));
		valores.put("fec_venc_pag", fechaBD(campo(fila, 5)));
		valores.put("mto_total_cp", montoTexto(fila, 24));
		valores.put("mto_bi_gravada_dg", montoTexto(fila, 14));
		valores.put("mto_igv_dg", montoTexto(fila, 15));
		valores.put("mto_bi_gravada_dgng", montoTexto(fila, 16));
		valores.put("mto_igv_dgng", montoTexto(fila, 17));
		valores.put("mto_bi_gravada_dng", montoTexto(fila, 18));
		valores.put("mto_igv_dng", montoTexto(fila, 19));
		valores.put("mto_valor_adq_ng", montoTexto(fila, 20));
		return valores;
	}

	/** El monto de la columna tal cual, o vacio si no es un numero. */
	protected static String montoTexto(String[] fila, int pos) {
		String valor = campo(fila, pos);
		return Utilitario.isNumericDecimal(valor) ? valor : "";
	}

	/**
	 * Valores de la fila valida con los nombres de columna de PROPCOMPACT / COMPLIBRO (y sus
	 * equivalentes de COMPAJUSTPOST), listos para lineaModelo.
	 */
	protected Map<String, Object> valoresComprobante(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv) {
		String fechaActual = ahora();
		Map<String, Object> v = new HashMap<>();
		v.put("num_ruc", keyUsu.getNumRuc());
		// Fixed book code here, while txtInc takes it from keyUsu.getCodLibro().
		v.put("cod_libro", "080400");
		v.put("per_peri_tributa", keyUsu.getPerTribu());
		v.put("cod_car", codCar(fila));
		v.put("cod_tipo_cdp", campo(fila, 6));
		v.put("num_serie_cdp", campo(fila, 7));
		v.put("num_cdp", campo(fila, 9));
		v.put("fec_emision", fechaBD(campo(fila, 4)));
		v.put("fec_venc_pag", fechaBD(campo(fila, 5)));
		// Several values go in under two names, one per table spelling. lineaModelo keeps only the
		// names the target model declares and ignores the rest.
		v.put("num_cpd_rang_final", campo(fila, 10));
		v.put("num_cdp_rango_final", campo(fila, 10));
		v.put("cod_tipo_doc_ident_proveedor", campo(fila, 11));
		v.put("cod_tipodocidentidad_proveedor", campo(fila, 11));
		v.put("num_doc_identidad_proveedor", campo(fila, 12));
		v.put("num_docidentidad_proveedor", campo(fila, 12));
		v.put("nom_razsocial_proveedor", campo(fila, 13));
		v.put("nom_razonsocial_proveedor", campo(fila, 13));
		v.put("cod_tipo_carga", "2");
		v.put("cod_situacion", "1");
		v.put("cod_moneda", campo(fila, 25));
		v.put("cod_estado_comprobante", "1");
		v.put("ind_oper_gratuita", "0");
		v.put("ind_editable", "1");
		v.put("num_inconsistencias", totalIncFun);
		v.put("ind_modificado_contribuyente", "2");
		v.put("ind_inclu_exclu_car", "2");
		v.put("porc_participacion", campo(fila, 34));
		v.put("por_participacion", campo(fila, 34));
		v.put("cod_bbss", campo(fila, 32));
		v.put("cod_clasif_bienservic", campo(fila, 32));
		v.put("cod_id_proyecto", campo(fila, 33));
		v.put("ann_cdp", campo(fila, 8));
		v.put("ann_dam_dsi", campo(fila, 8));
		v.put("cod_dep_aduanera", campo(fila, 30));
		v.put("cod_dam_dsilc", campo(fila, 30));
		v.put("cod_car_orig_indeoi", campo(fila, 36));
		v.put("ind_fuente_cp", "2");
		v.put("num_ticket", parametro("numTicket"));
		// The row number from the enumeration, so each stored row traces back to its line;
		// num_registro is always 0 here.
		v.put("num_operacion", numFila);
		v.put("num_registro", 0);
		v.put("nom_archivo", parametro("nomArchivo"));
		v.put("ind_carga_tipo_cambio", "3");
		v.put("mto_cambio_moneda_extranjera", BigDecimal.ZERO);
		v.put("mto_cambio_moneda_dolares", BigDecimal.ZERO);
		String tipoCambio = campo(fila, 26);
		// An empty exchange rate is stored as 1; a filled non-numeric one throws
		// NumberFormatException.
		v.put("mto_tipo_cambio", Utilitario.isNullorEmptyString(tipoCambio) ? BigDecimal.ONE : new BigDecimal(tipoCambio));
		// Empty amounts are stored as zero, and non-numeric ones throw.
		v.put("mto_bi_gravada_dg", monto(fila, 14));
		v.put("mto_bi_gravado_dg", monto(fila, 14));
		v.put("mto_igv_dg", monto(fila, 15));
		v.put("mto_igv_ipm_dg", monto(fila, 15));
		v.put("mto_bi_gravada_dgng", monto(fila, 16));
		v.put("mto_bi_gravado_dgng", monto(fila, 16));
		v.put("mto_igv_dgng", monto(fila, 17));
		v.put("mto_igv_ipmd_gng", monto(fila, 17));
		v.put("mto_bi_gravada_dng", monto(fila, 18));
		v.put("mto_bi_gravado_dng", monto(fila, 18));
		v.put("mto_igv_dng", monto(fila, 19));
		v.put("mto_igv_ipm_dng", monto(fila, 19));
		v.put("mto_valor_adq_ng", monto(fila, 20));
		v.put("mto_isc", monto(fila, 21));
		v.put("mto_icbp", monto(fila, 22));
		v.put("mto_otros_trib", monto(fila, 23));
		v.put("mto_total_cp", monto(fila, 24));
		v.put("mto_imb", monto(fila, 35));
		// The rate comes from rule 346; for example 0.18 is stored as 18.00.
		v.put("por_tasa_igv", porTasaIgv(mtoValorIgv));
		// Indexes 37 to 75 fill des_campo_libre_1 to 39; positions past the row end are stored
		// empty.
		camposLibres(v, fila, INICIO_CAMPOS_LIBRES, CAMPOS_LIBRES);
		v.put("cod_usuregis", parametro("usuarioSOL"));
		v.put("fec_regis", fechaActual);
		return v;
	}

	/** true si la fila trae documento modificado (columnas 28 a 32). */
	protected static boolean tieneDocumentoModificado(String[] fila) {
		// Any one of columns 28, 29, 30 or 32 being filled counts. The DAM code in column 31 alone
		// does not.
		return !Utilitario.isNullorEmptyString(campo(fila, 27)) || !Utilitario.isNullorEmptyString(campo(fila, 28))
				|| !Utilitario.isNullorEmptyString(campo(fila, 29)) || !Utilitario.isNullorEmptyString(campo(fila, 31));
	}

	/** Valores del documento modificado de la fila (tablas DOCUMOD*). */
	protected Map<String, Object> valoresDocumentoModificado(String[] fila) {
		String fechaActual = ahora();
		Map<String, Object> v = new HashMap<>();
		v.put("num_ruc", keyUsu.getNumRuc());
		v.put("cod_libro", "080400");
		v.put("per_peri_tributa", keyUsu.getPerTribu());
		v.put("cod_car", codCar(fila));
		// Always 1: a row carries a single modified document.
		v.put("num_docu_mod", 1);
		v.put("fec_emision_mod", fechaBD(campo(fila, 27)));
		v.put("cod_tipo_cdp_mod", campo(fila, 28));
		v.put("num_serie_cdp_mod", campo(fila, 29));
		v.put("num_cdp_mod", campo(fila, 31));
		v.put("cod_usuregis", parametro("usuarioSOL"));
		v.put("fec_regis", fechaActual);
		return v;
	}
}
