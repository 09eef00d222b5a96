/*
 * Checks one record's amounts and dates against its tax period, a stored proposal and a table of
 * rate parameters, and returns each finding as a comma-joined string of a leading code, the
 * method's own number, a digit and an amount rounded to two decimals. Each validacionFuncional_NNN
 * method stands alone and keeps no state between calls; text amounts that are null or blank count
 * as zero. Proposal maps hold sub-maps whose BigDecimal values are read by column key, and any
 * other value type counts as zero. Most methods catch every exception, print the stack trace and
 * return whatever entries they had added so far. The two overloads each of 331 and 334 instead
 * build an Inconsist record and append it to a list the caller owns, and cargarJsonValidaciones
 * fills the shared static validaciones from a JSON resource.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

public class ValidacionFuncionalRCE {

	/**
	 * Stays null until cargarJsonValidaciones succeeds, and keeps its earlier value if a later
	 * load fails.
	 */
	private static Validaciones validaciones = null;
	/**
	 * One DAO instance shared by every caller of this class, created when the class is loaded.
	 */
	static PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();

	/**
	 * Reads /json/validacionesRCE.json from the classpath and binds it to Validaciones with
	 * Jackson; it must run before anything reads validaciones.
	 */
	public static void cargarJsonValidaciones() {
		try {

			ObjectMapper mapper = new ObjectMapper();
			// getResource returns null when the file is not on the classpath, so openStream then
			// throws and the catch below handles it.
			URL urls = ValidacionFuncionalRCE.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flags the four base and value amounts when the record's reference month is more than twelve
	 * months before the period PERIODO, given as yyyyMM. For example, PERIODO 202405 and a date of
	 * 15/03/2023 give difA 1 and difM 12 + 5 - 3 = 14, which is more than 12, so each nonzero
	 * amount is reported.
	 */
	public static List<String> validacionFuncional_301(int fila, int columna, 
				String fechaEmision, String fechaPago, 
				String codTipoCP, String BIGravadoDG, String BIGravadoDGNG,
				String BIGravadoDNG, String ValorAdqNG, String PERIODO) {
		List<String> response = new ArrayList<String>();
		// For these document type codes the payment date is the reference, and for every other
		// code the emission date is.
		List<String> listC6 = Arrays.asList(new String[]{"04", "46", "50", "51", "52", "53", "54"});
		String fechaCP = listC6.contains(codTipoCP) ? fechaPago : fechaEmision;

		// A null or blank reference date skips the whole check and returns an empty list.
		if (!Utilitario.isNullorEmptyString(fechaCP)) {
			String fechaCPYYYYMM = "";
			java.time.YearMonth fechaCPYM = null;

			// With slashes the date is read as dd/MM/yyyy. Removing them from 15/03/2023 gives
			// 15032023, so characters 4 to 8 hold the year 2023 and characters 2 to 4 hold the
			// month 3.
			if (fechaCP.contains("/")) {
				fechaCPYYYYMM = fechaCP.replace("/", "");
				fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaCPYYYYMM.substring(2, 4)));
			} else if (fechaCP.contains("-")) {
				// yyyy-MM-dd: year first, then month
				fechaCPYYYYMM = fechaCP.replace("-", "");
				fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(0, 4)),
						Integer.parseInt(fechaCPYYYYMM.substring(4, 6)));
			}

			// Only the first six characters of PERIODO are read, as a four-digit year and a
			// two-digit month.
			YearMonth periodoAnotacionRango = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
					Integer.parseInt(PERIODO.substring(4, 6)));

			int difA = periodoAnotacionRango.getYear() - (fechaCPYM.getYear());
			// The month gap counts whole calendar months and ignores the day, so exactly twelve
			// months (for example 202303 to 202403) is not flagged.
			int difM = (difA * 12) + periodoAnotacionRango.getMonthValue() - fechaCPYM.getMonthValue();
			boolean insertInconsis = difM > 12;

			if (insertInconsis) { 
				BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
				BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
				BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
				BigDecimal mtoValorAdqNG = Utilitario.isNullorEmptyString(ValorAdqNG) ? BigDecimal.ZERO : new BigDecimal(ValorAdqNG);

				// Only nonzero amounts produce an entry, so a record with all four amounts empty
				// gives an empty list even when the date is out of range.
				if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0){
					response.add("15,301,1," + mtoBIGravadoDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}

				if(mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("17,301,1," + mtoBIGravadoDGNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}

				if(mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("19,301,1," + mtoBIGravadoDNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}

				if(mtoValorAdqNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("21,301,1," + mtoValorAdqNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
			}
		}
		return response;
	}

	/**
	 * Reports BIGravadoDG when the current proposal map is missing or has no entry keyed by
	 * codCar. For example, an amount of 250 gives 03,307,1,250.00.
	 */
	public static List<String> validacionFuncional_307(int fila, int columna, String BIGravadoDG, String codCar,  KeyUsu keyUsu,
			Map<String, Object> propCompAct) {
		List<String> response = new ArrayList<String>();

		try {
			// A non-numeric BIGravadoDG throws here, and the catch returns an empty list.
			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO
					: new BigDecimal(BIGravadoDG);

			if (propCompAct == null || (!propCompAct.containsKey(codCar))) {
				response.add("03,307,1," + mtoBIGravadoDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Compares the text value with the MTO_VALOR_ADQ_NG of the current proposal and reports the
	 * absolute difference when it is larger than 1.
	 */
	public static List<String> validacionFuncional_344(int fila, int columna, 
			String valorAdqNG, Map<String, Object> propCompAct) {
		List<String> response = new ArrayList<String>();
		BigDecimal limite = BigDecimal.ONE;
		BigDecimal valorAdqNG_PROP = BigDecimal.ZERO;
		try {
			BigDecimal valorAdqNG_TXT = safeBigDecimal(valorAdqNG);
						// Without a non-empty proposal map nothing is compared and the list stays
						// empty.
						if (propCompAct != null && !propCompAct.isEmpty()) {
				// Every sub-map is visited, so when several hold the column the one iterated last
				// wins, in whatever order the map iterates.
				for (Map.Entry<String, Object> entry : propCompAct.entrySet()) {
					Object valor = entry.getValue();
					if (valor instanceof Map) {
						@SuppressWarnings("unchecked")
						Map<String, Object> subMap = (Map<String, Object>) valor;

						Object valor_AdqNG_PROP = subMap.get("MTO_VALOR_ADQ_NG");
						if (valor_AdqNG_PROP != null ) {
							valorAdqNG_PROP = getBigDecimal(valor_AdqNG_PROP);
						}
					}
				}
				BigDecimal diferencia = valorAdqNG_TXT.subtract(valorAdqNG_PROP).abs();
				
				// The limit is strict: text 100.00 against a proposal of 99.00 gives exactly 1 and
				// is not flagged, while 98.50 gives 1.50 and yields 21,344,2,1.50.
				if (diferencia.compareTo(limite) > 0) 
					response.add("21,344,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
			}
						
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Adds the two IGV text amounts and the non-taxed value, subtracts the same three columns from
	 * the current proposal, and reports each field that differs when the total gap is more than 5.
	 */
	public static List<String> validacionFuncional_345(int fila, int columna, 
			String IGVIPMDGNG, String IGVIPMDNG, String valorAdqNG, 
			Map<String, Object> propCompAct) {
		List<String> response = new ArrayList<String>();
		// The difference below keeps its sign, so only text totals more than 5 above the proposal
		// are caught; a text total lower than the proposal by any amount is never reported.
		BigDecimal limite = new BigDecimal("5");
		BigDecimal MTO_IGV_DG_PROP = BigDecimal.ZERO;
		BigDecimal MTO_IGV_DNG_PROP = BigDecimal.ZERO;
		BigDecimal valorAdqNG_PROP = BigDecimal.ZERO;
		try {
			
			BigDecimal IGVIPMDGNG_TXT = safeBigDecimal(IGVIPMDGNG);
			BigDecimal IGVIPMDNG_TXT = safeBigDecimal(IGVIPMDNG);
			BigDecimal valorAdqNG_TXT = safeBigDecimal(valorAdqNG);
			BigDecimal sumatoriaTXT = IGVIPMDGNG_TXT.add(IGVIPMDNG_TXT).add(valorAdqNG_TXT);

			if (propCompAct != null && !propCompAct.isEmpty()) {
				for (Map.Entry<String, Object> entry : propCompAct.entrySet()) {
					Object valor = entry.getValue();
					if (valor instanceof Map) {
						@SuppressWarnings("unchecked")
						Map<String, Object> subMap = (Map<String, Object>) valor;

						Object valor_MTO_IGV_DG_PROP = subMap.get("MTO_IGV_DG");
						if (valor_MTO_IGV_DG_PROP != null) {
							MTO_IGV_DG_PROP = getBigDecimal(valor_MTO_IGV_DG_PROP);
						}

						Object valor_MTO_IGV_DNG_PROP = subMap.get("MTO_IGV_DNG");
						if (valor_MTO_IGV_DNG_PROP != null) {
							MTO_IGV_DNG_PROP = getBigDecimal(valor_MTO_IGV_DNG_PROP);
						}
						
						Object valor_AdqNG_PROP = subMap.get("MTO_VALOR_ADQ_NG");
						if (valor_AdqNG_PROP != null) {
							valorAdqNG_PROP = getBigDecimal(valor_AdqNG_PROP);
						}
					}

				}

				// Columns absent from every sub-map stay at zero and still count in the sum.
				BigDecimal sumatoriaPROP = MTO_IGV_DG_PROP.add(MTO_IGV_DNG_PROP).add(valorAdqNG_PROP);
				BigDecimal diferencia = sumatoriaTXT.subtract(sumatoriaPROP);

				// For example, text 10 + 20 + 30 = 60 against a proposal of 10 + 20 + 20 = 50
				// gives 10, which is over 5; only the third field differs, so one entry
				// 20,345,2,10.00 is added.
				if (diferencia.compareTo(limite) > 0) {
					// Each mismatched field gets an entry carrying the same total difference, not
					// its own gap.
					if (IGVIPMDGNG_TXT.compareTo(MTO_IGV_DG_PROP) != 0)
						response.add("16,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					if (IGVIPMDNG_TXT.compareTo(MTO_IGV_DNG_PROP) != 0)
						response.add("18,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					if (valorAdqNG_TXT.compareTo(valorAdqNG_PROP) != 0)
						response.add("20,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * For document types 07 and 87 whose emission month and modified-document month both equal the
	 * taxpayer's period, compares the sum of the three text bases with the same three columns of
	 * comprobante and reports any nonzero gap.
	 */
	public static List<String> validacionFuncional_313(int fila, int columna,
			String codTipoCP, String fechaEmision, String fechaEmisionMod, String codTipoCPMod,
			String numSerieMod, String numCPMod, String valorBIGravadoDG, String valorBIGravadaDGNG, String valorBIGravadaDNG,
			String numDocIdentidad, KeyUsu keyUsu, Map<String, Object> comprobante) {

		List<String> response = new ArrayList<String>();

		try {
			// getPerTribu must return at least six characters, year then month; anything shorter
			// or non-numeric throws and the catch returns an empty list.
			String periodo = keyUsu.getPerTribu();
			List<String> tipoCP_1 = Arrays.asList(new String[]{"07", "87"});
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
							Integer.parseInt(periodo.substring(4, 6)));
			
			if (tipoCP_1.contains(codTipoCP)) {
				String fechaEmisionYYYYMM = "";
				YearMonth fechaEmisionYM = null;

				// The same two date layouts as in the 301 check: slashes mean dd/MM/yyyy and
				// hyphens mean yyyy-MM-dd.
				if (fechaEmision.contains("/")) {
					fechaEmisionYYYYMM = fechaEmision.replace("/", "");
					fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
							Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
				} else if (fechaEmision.contains("-")) {
					fechaEmisionYYYYMM = fechaEmision.replace("-", "");
					fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
							Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
				}

				String fechaEmisionModYYYYMM = "";
				YearMonth fechaEmisionModYM = null;

				if (fechaEmisionMod.contains("/")) {
					fechaEmisionModYYYYMM = fechaEmisionMod.replace("/", "");
					fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 8)),
							Integer.parseInt(fechaEmisionModYYYYMM.substring(2, 4)));
				} else if (fechaEmisionMod.contains("-")) {
					fechaEmisionModYYYYMM = fechaEmisionMod.replace("-", "");
					fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
							Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
				}
				// The check only applies when all three months match, for example period 202403,
				// emission 10/03/2024 and modified document 02/03/2024.
				if (fechaEmisionYM.equals(periodoYM) && fechaEmisionYM.equals(fechaEmisionModYM)) {

					String ind = "2";
					if (comprobante != null) {
						// The casts assume the stored values are BigDecimal; another type throws
						// ClassCastException, which the catch turns into an empty result.
						BigDecimal BI_DG = (BigDecimal) (comprobante.get("MTO_BI_GRAVADA_DG") != null ? comprobante.get("MTO_BI_GRAVADA_DG") : BigDecimal.ZERO);
						BigDecimal BI_DGNG= (BigDecimal) (comprobante.get("MTO_BI_GRAVADA_DGNG") != null ? comprobante.get("MTO_BI_GRAVADA_DGNG") : BigDecimal.ZERO);
						BigDecimal BI_DNG= (BigDecimal) (comprobante.get("MTO_BI_GRAVADA_DNG") != null ? comprobante.get("MTO_BI_GRAVADA_DNG") : BigDecimal.ZERO);
						
						BigDecimal BI_DG_TXT = Utilitario.isNullorEmptyString(valorBIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadoDG);
						BigDecimal BI_DGNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDGNG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDGNG);
						BigDecimal BI_DNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDNG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDNG);
						
						BigDecimal sumatoriaTXT = BI_DG_TXT.add(BI_DGNG_TXT).add(BI_DNG_TXT);
						BigDecimal sumatoria = BI_DG.add(BI_DGNG).add(BI_DNG);
								
						BigDecimal diff = sumatoriaTXT.subtract(sumatoria);
						
						// Any nonzero gap counts here, even one cent, unlike the tolerances used
						// by the other sum checks.
						if (diff.compareTo(BigDecimal.ZERO) != 0) {
							// The absolute value is written to text and parsed back, which keeps
							// the same number, before it is rounded for the entries.
							String diferencia = diff.abs().toPlainString();
							BigDecimal diferenciaBigDecimal = new BigDecimal(diferencia);
							
							// All three base fields are reported with the same gap, whichever
							// field actually differs; for example text 300 against a stored 290
							// adds three entries ending in 10.00.
							response.add("15,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
							response.add("17,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
							response.add("19,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/**
	 * Compares the sum of the three text bases with the original proposal and then with the
	 * current one, and reports each mismatched field when the text total is more than 5 above
	 * either.
	 */
	public static List<String> validacionFuncional_320(int fila, int columna, 
			String valorBIGravadoDG, String valorBIGravadaDGNG, String valorBIGravadaDNG, Map<String, Object> propCompOri,
			Map<String, Object> propCompAct) {
		List<String> response = new ArrayList<String>();
		BigDecimal limite = new BigDecimal("5");
		BigDecimal valorBIGravadoDG_PROP = BigDecimal.ZERO;
		BigDecimal valorBIGravadaDGNG_PROP = BigDecimal.ZERO;
		BigDecimal valorBIGravadaDNG_PROP = BigDecimal.ZERO;
		try {
			
			BigDecimal valorBIGravadoDG_TXT = safeBigDecimal(valorBIGravadoDG);
			BigDecimal valorBIGravadaDGNG_TXT = safeBigDecimal(valorBIGravadaDGNG);
			BigDecimal valorBIGravadaDNG_TXT = safeBigDecimal(valorBIGravadaDNG);
			BigDecimal sumatoriaTXT = valorBIGravadoDG_TXT.add(valorBIGravadaDGNG_TXT).add(valorBIGravadaDNG_TXT);

			// Skips everything when both maps are null or empty; otherwise each non-empty map is
			// checked on its own below.
			if ((propCompOri != null && !propCompOri.isEmpty()) || (propCompAct != null && !propCompAct.isEmpty())) {

				if (propCompOri != null && !propCompOri.isEmpty()) {
					for (Map.Entry<String, Object> entry : propCompOri.entrySet()) {
						Object valor = entry.getValue();
						if (valor instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> subMap = (Map<String, Object>) valor;

							Object valor_BIGravadoDG_PROP = subMap.get("MTO_BI_GRAVADA_DG");
							if (valor_BIGravadoDG_PROP != null) {
								valorBIGravadoDG_PROP = getBigDecimal(valor_BIGravadoDG_PROP);
							}

							Object valor_BIGravadaDGNG_PROP = subMap.get("MTO_BI_GRAVADA_DGNG");
							if (valor_BIGravadaDGNG_PROP != null) {
								valorBIGravadaDGNG_PROP = getBigDecimal(valor_BIGravadaDGNG_PROP);
							}

							Object valor_BIGravadaDNG_PROP = subMap.get("MTO_BI_GRAVADA_DNG");
							if (valor_BIGravadaDNG_PROP != null) {
								valorBIGravadaDNG_PROP = getBigDecimal(valor_BIGravadaDNG_PROP);
							}
						}
					}

					// For example, text bases 100 + 0 + 0 against an original of 90 + 0 + 0 give
					// 10, over 5, so the first field gets 15,320,2,10.00.
					BigDecimal sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);
					BigDecimal diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
					if (diferencia.compareTo(limite) > 0) {

						if (valorBIGravadoDG_TXT.compareTo(valorBIGravadoDG_PROP) != 0)
							response.add("15,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
						if (valorBIGravadaDGNG_TXT.compareTo(valorBIGravadaDGNG_PROP) != 0)
							response.add("17,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
						if (valorBIGravadaDNG_TXT.compareTo(valorBIGravadaDNG_PROP) != 0)
							response.add("19,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
				}

				// The _PROP totals are not reset before this loop, so a column missing from every
				// current sub-map keeps the value read from propCompOri.
				if (propCompAct != null && !propCompAct.isEmpty()) {
					for (Map.Entry<String, Object> entry : propCompAct.entrySet()) {
						Object valor = entry.getValue();
						if (valor instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> subMap = (Map<String, Object>) valor;

							Object valor_BIGravadoDG_PROP = subMap.get("MTO_BI_GRAVADA_DG");
							if (valor_BIGravadoDG_PROP != null) {
								valorBIGravadoDG_PROP = getBigDecimal(valor_BIGravadoDG_PROP);
							}

							Object valor_BIGravadaDGNG_PROP = subMap.get("MTO_BI_GRAVADA_DGNG");
							if (valor_BIGravadaDGNG_PROP != null) {
								valorBIGravadaDGNG_PROP = getBigDecimal(valor_BIGravadaDGNG_PROP);
							}

							Object valor_BIGravadaDNG_PROP = subMap.get("MTO_BI_GRAVADA_DNG");
							if (valor_BIGravadaDNG_PROP != null) {
								valorBIGravadaDNG_PROP = getBigDecimal(valor_BIGravadaDNG_PROP);
							}
						}
					}

					BigDecimal sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);

					BigDecimal diferencia = sumatoriaTXT.subtract(sumatoriaPROP);

					// Both blocks can add entries, so a field that mismatches both proposals
					// appears twice in the result.
					if (diferencia.compareTo(limite) > 0) {

						if (valorBIGravadoDG_TXT.compareTo(valorBIGravadoDG_PROP) != 0)
							response.add("15,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
						if (valorBIGravadaDGNG_TXT.compareTo(valorBIGravadaDGNG_PROP) != 0)
							response.add("17,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
						if (valorBIGravadaDNG_TXT.compareTo(valorBIGravadaDNG_PROP) != 0)
							response.add("19,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Compares MTO_TOTAL_CP from the original and then the current proposal with the text total,
	 * with a tolerance of 1 each time.
	 */
	public static List<String> validacionFuncional_324(int fila, int columna, 
			String totalCP, Map<String, Object> propCompOri,
			Map<String, Object> propCompAct) {
		List<String> response = new ArrayList<String>();
		BigDecimal limite = new BigDecimal("1");
		BigDecimal totalCP_PROP = BigDecimal.ZERO;
		try {

			// Trimmed and parsed; a blank total counts as zero and a non-numeric one throws into
			// the catch.
			BigDecimal totalCP_TXT = safeBigDecimal(totalCP);

			if ((propCompOri != null && !propCompOri.isEmpty()) || (propCompAct != null && !propCompAct.isEmpty())) {

				if (propCompOri != null && !propCompOri.isEmpty()) {
					for (Map.Entry<String, Object> entry : propCompOri.entrySet()) {
						Object valor = entry.getValue();
						if (valor instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> subMap = (Map<String, Object>) valor;

							Object valor_totalCP_PROP = subMap.get("MTO_TOTAL_CP");
							if (valor_totalCP_PROP != null) {
								totalCP_PROP = getBigDecimal(valor_totalCP_PROP);
							}
						}
					}
					BigDecimal diferencia = totalCP_TXT.subtract(totalCP_PROP);
					// The limit is tested on the absolute gap but the entry keeps the sign, so
					// text 100 against 102.50 reports 25,324,2,-2.50.
					if (diferencia.abs().compareTo(limite) > 0) {

						response.add("25,324,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
				}

				// totalCP_PROP carries over from the original loop when no current sub-map holds
				// MTO_TOTAL_CP.
				if (propCompAct != null && !propCompAct.isEmpty()) {
					for (Map.Entry<String, Object> entry : propCompAct.entrySet()) {
						Object valor = entry.getValue();
						if (valor instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> subMap = (Map<String, Object>) valor;

							Object valor_totalCP_PROP = subMap.get("MTO_TOTAL_CP");
							if (valor_totalCP_PROP != null) {
								totalCP_PROP = getBigDecimal(valor_totalCP_PROP);
							}
						}
					}
					BigDecimal diferencia = totalCP_TXT.subtract(totalCP_PROP);
					if (diferencia.abs().compareTo(limite) > 0) {
						response.add("25,324,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Reports a mismatch when the text currency code differs from COD_MONEDA of the original
	 * proposal; the amount is always 0.00.
	 */
	public static List<String> validacionFuncional_326(int fila, int columna, 
			String moneda, KeyUsu keyUsu, Map<String, Object> propOri) {
		List<String> response = new ArrayList<String>();
		try {

			if (propOri != null) {
				// A missing COD_MONEDA becomes an empty string, so any non-empty text code then
				// mismatches.
				String moneda_PROP = propOri.get("COD_MONEDA") != null ?  propOri.get("COD_MONEDA").toString() : "";
				// A null moneda throws here, and the catch returns an empty list.
				if (!moneda.equals(moneda_PROP)) {
					response.add("25,326,2," + BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Reports the signed gap between the original proposal's MTO_TIPO_CAMBIO and the text exchange
	 * rate.
	 */
	public static List<String> validacionFuncional_327(int fila, int columna,
			String tipoCambio, KeyUsu keyUsu, Map<String, Object> propOri) {
		List<String> response = new ArrayList<String>();
		try {

			if (propOri != null) {
				// Both sides fall back to 1 when absent, so a record with neither value compares 1
				// with 1 and produces nothing.
				BigDecimal mtoTipoCambioOri = propOri.get("MTO_TIPO_CAMBIO") != null ? (BigDecimal) propOri.get("MTO_TIPO_CAMBIO")
						: BigDecimal.ONE;
				mtoTipoCambioOri = mtoTipoCambioOri == null ? BigDecimal.ONE : mtoTipoCambioOri;

				BigDecimal mtoTipoCambioAct = Utilitario.isNullorEmptyString(tipoCambio) ? BigDecimal.ONE : new BigDecimal(tipoCambio);
				BigDecimal diferencia = mtoTipoCambioOri.subtract(mtoTipoCambioAct);


				// Any nonzero gap is reported, before rounding: original 3.750 against text 3.748
				// gives 0.002, which is flagged but shown as 0.00.
				if (diferencia.compareTo(BigDecimal.ZERO) != 0) {
					response.add("27,327,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Checks that the record total equals the sum of its ten component amounts, to within 1.
	 */
	public static List<String> validacionFuncional_325(int fila, int columna, 
			String TotalCP,String BIGravadoDG,String BIGravadaDGNG,String BIGravadaDNG,
			String IGVIPMDG,String IGVIPMDGNG, String IGVIPMDNG,
			String valorAdqNG, String ISC,
			String ICBPER, String OtrosTrib) {
	
		List<String> response = new ArrayList<String>();
		BigDecimal limite = BigDecimal.ONE;

		try {
			BigDecimal mtoTotalCP = safeBigDecimal(TotalCP);
			BigDecimal mtoBIGravadoDG = safeBigDecimal(BIGravadoDG);
			BigDecimal mtoBIGravadaDGNG = safeBigDecimal(BIGravadaDGNG);
			BigDecimal mtoBIGravadaDNG = safeBigDecimal(BIGravadaDNG);
			BigDecimal mtoIGVIPMDG = safeBigDecimal(IGVIPMDG);
			BigDecimal mtoIGVIPMDGNG = safeBigDecimal(IGVIPMDGNG);
			BigDecimal mtoIGVIPMDNG = safeBigDecimal(IGVIPMDNG);
			BigDecimal mtoValorAdqNG = safeBigDecimal(valorAdqNG);
			BigDecimal mtoISC = safeBigDecimal(ISC);
			BigDecimal mtoICBPER = safeBigDecimal(ICBPER);
			BigDecimal mtoOtrosTrib = safeBigDecimal(OtrosTrib);

			// Every component is added with a plus sign, so none of them is treated as a
			// deduction.
			BigDecimal sumatoria = mtoBIGravadoDG
					.add(mtoBIGravadaDGNG)
					.add(mtoBIGravadaDNG)
					.add(mtoIGVIPMDG)
					.add(mtoIGVIPMDGNG)
					.add(mtoIGVIPMDNG)
					.add(mtoValorAdqNG)
					.add(mtoISC)
					.add(mtoICBPER)
					.add(mtoOtrosTrib);

			BigDecimal diferencia = mtoTotalCP.subtract(sumatoria).abs();

			// For example, a total of 118.00 with components 100 + 18 gives a zero gap and no
			// entry, while a total of 120.50 gives 2.50, which is above 1.
			if (diferencia.compareTo(limite) > 0) {
				// The reported amount keeps the sign of total minus sum, so it can be negative.
				response.add("25,325,2," + mtoTotalCP.subtract(sumatoria).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Reports the sum of the three text bases when there is no current proposal; propOri and
	 * codCar play no part in the result.
	 */
	public static List<String> validacionFuncional_332(int fila, int columna,  PropCompAct propCompAct,
			PropCompOri propOri, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String codCar) {
		List<String> response = new ArrayList<String>();
		
		if (propCompAct == null) {
			// Text amounts are parsed without trimming, and a non-numeric value throws out of the
			// method because there is no catch here.
			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
			BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
			BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);

			BigDecimal sumatoria = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG);
			// This entry joins its fields with vertical bars, for example 25|332|2|150.00.
			response.add("25|332|2|" + sumatoria.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return response;
	}
	
	/**
	 * For document types 07 and 87 whose emission month differs from PERIODO, reports all four
	 * amounts, including those that are zero.
	 */
	public static List<String> validacionFuncional_333(int fila, int columna, 
								String periodo, String fecEmision,  String tipoCP,
								String BIDG, String BIDGNG, 
								String BIDNG, String valorAdq, String PERIODO) {
		List<String> response = new ArrayList<String>();
		
		List<String> tipoCP_1 = Arrays.asList(new String[]{"07", "87"});
		if(tipoCP_1.contains(tipoCP)) {
			
			String fechaEmisionYYYYMM = "";
			YearMonth fechaEmisionYM = null;
			
			if(fecEmision.contains("/")) {
				fechaEmisionYYYYMM = fecEmision.replace("/", "");
				fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
												Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			}else if(fecEmision.contains("-")) {
				fechaEmisionYYYYMM = fecEmision.replace("-", "");
				fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
												Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
			}
			
			// The month compared is taken from PERIODO, read as yyyyMM; the periodo parameter is
			// not read.
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
												Integer.parseInt(PERIODO.substring(4, 6)));
			
			// For example, emission 28/02/2024 with PERIODO 202403 differs by one month, so four
			// entries are added, such as 21,333,2,0.00 for an empty value.
			if (!(fechaEmisionYM.equals(periodoYM))) {
				
				// Empty strings become zero, but there is no trim or null handling before the
				// constructor.
				BigDecimal valor_BIDG = BIDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDG);
				BigDecimal valor_BIDGNG = BIDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDGNG);
				BigDecimal valor_BIDNG = BIDNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDNG);
				BigDecimal valor_valorAdq = valorAdq.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorAdq);
			
				response.add("15,333,2," + valor_BIDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				response.add("17,333,2," + valor_BIDGNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				response.add("19,333,2," + valor_BIDNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				response.add("21,333,2," + valor_valorAdq.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				} 
			}
		return response;	
		}

	/**
	 * Works out the IGV rate implied by each base and IGV pair, settles one rate for the record,
	 * stores it in mtoValorIgv and reports the sum of the three bases when the pairs are out of
	 * range or disagree.
	 */
	public static List<String> validacionFuncional_346(int fila, int columna,
		String BIGravadoDG, String BIGravadoDGNG,
		String BIGravadoDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, 
		MtoValorIgv mtoValorIgv, List<Map<String, Object>> consultarParametro, String fechaEmsion) throws ParseException{
	
		List<String> response = new ArrayList<String>();
		boolean insertInconsis = false;
		Date fechaEmi = null;
		// Holds the code of the pair that triggered the last finding; it ends up as the leading
		// field of the entry.
		Integer numRegistro = null;
		
		// Stays zero unless a parameter row covers the emission date, so with no matching row
		// mtoValorIgv receives 0.
		BigDecimal tasaIGV = BigDecimal.ZERO;
		BigDecimal mtoTasa1 = BigDecimal.ZERO;
		BigDecimal mtoTasa2 = BigDecimal.ZERO;
		BigDecimal mtoTasa3 = BigDecimal.ZERO;

		BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
		BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
		BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);

		BigDecimal sumatoriaBI = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG);
		
		BigDecimal mtoIGVIPMDG = Utilitario.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDG);
		BigDecimal mtoIGVIPMDGNG = Utilitario.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDGNG);
		BigDecimal mtoIGVIPMDNG = Utilitario.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDNG);

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

		try {
			// On a parse failure fechaEmi stays null, and the first row comparison below then
			// throws.
			fechaEmi = formato.parse(fechaEmsion);
		} catch (ParseException e) {
			System.out.println("Error al convertir la fecha: " + e.getMessage());
		}

        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd");
		// Each parameter row gives an inclusive date range with FECHA_INICIO and FECHA_FIN as
		// yyyy-MM-dd, plus the two rates and the case bounds as strings.
		for (Map<String, Object> registros : consultarParametro) {

			String fechaInicioStr = (String) registros.get("FECHA_INICIO");
			String fechaFinStr = (String) registros.get("FECHA_FIN");

			Date fechaInicio = sdf.parse(fechaInicioStr);
            Date fechaFin = sdf.parse(fechaFinStr);


			// Both ends are inclusive: an emission date equal to FECHA_INICIO or FECHA_FIN matches
			// the row.
			if ((fechaEmi.equals(fechaInicio) || fechaEmi.after(fechaInicio))
					&& (fechaEmi.equals(fechaFin) || fechaEmi.before(fechaFin))) {

				String valor_igv = (String) registros.get("TASA");
				String valor_0_18 = (String) registros.get("IMPUESTO");

				// Every bound is read as a String and parsed; a missing key or non-String value
				// throws out of the method.
				BigDecimal caso1_min = new BigDecimal((String) registros.get("CASO1_MIN"));
				BigDecimal caso1_max = new BigDecimal((String) registros.get("CASO1_MAX"));

				BigDecimal caso2_min = new BigDecimal((String) registros.get("CASO2_MIN"));
				BigDecimal caso2_max = new BigDecimal((String) registros.get("CASO2_MAX"));
				
				BigDecimal caso4_max = new BigDecimal((String) registros.get("CASO4_MAX"));
				
				BigDecimal caso5_min = new BigDecimal((String) registros.get("CASO5_MIN"));
				BigDecimal caso5_max = new BigDecimal((String) registros.get("CASO5_MAX"));
				
				BigDecimal caso6_min = new BigDecimal((String) registros.get("CASO6_MIN"));

				//DG
				if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDG.compareTo(BigDecimal.ZERO) != 0) {
					// The implied rate is IGV divided by the base, rounded to three decimals; for
					// example 18 over 100 gives 0.180 and 17.99 over 100 gives 0.180 as well. Both
					// values are nonzero here, so there is no division by zero.
					BigDecimal tasaProyectada_1 = mtoIGVIPMDG.divide(mtoBIGravadoDG, 3,RoundingMode.HALF_UP);

					if (tasaProyectada_1 == null) {
						insertInconsis = true;
						numRegistro = 16;
						mtoTasa1 = new BigDecimal(valor_0_18);
						tasaIGV = mtoTasa1;
					} else {

						// These checks are separate ifs, not else-if, so when a ratio satisfies
						// several cases the last one tested decides the rate and whether a finding
						// is set.
						if (tasaProyectada_1.compareTo(caso1_min) >= 0 && tasaProyectada_1.compareTo(caso1_max) <= 0) {
							mtoTasa1 = new BigDecimal(valor_igv);
							tasaIGV = mtoTasa1;
						}
						if (tasaProyectada_1.compareTo(caso2_min) >= 0 && tasaProyectada_1.compareTo(caso2_max) <= 0) {
							mtoTasa1 = new BigDecimal(valor_0_18);
							tasaIGV = mtoTasa1;
						}
	                    // A ratio below CASO4_MAX takes the TASA rate but sets a finding for the
	                    // DG pair.
	                    if (tasaProyectada_1.compareTo(caso4_max) < 0) {
	                        mtoTasa1 = new BigDecimal(valor_igv);
	                        insertInconsis = true;
							numRegistro = 16;
							tasaIGV = mtoTasa1;
	                    }
	                    if (tasaProyectada_1.compareTo(caso5_min) > 0 && tasaProyectada_1.compareTo(caso5_max) < 0) {
	                        mtoTasa1 = new BigDecimal(valor_0_18);
	                        insertInconsis = true;
							numRegistro = 16;
							tasaIGV = mtoTasa1;
	                    }
	                    if (tasaProyectada_1.compareTo(caso6_min) > 0) {
	                        mtoTasa1 = new BigDecimal(valor_0_18);
	                        insertInconsis = true;
							numRegistro = 16;
							tasaIGV = mtoTasa1;
	                    }
					}
				} else {
					mtoTasa1 = BigDecimal.ZERO;
					tasaIGV = mtoTasa1;
				}

				//DGNG
				if (!(insertInconsis)) {
					if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDGNG.compareTo(BigDecimal.ZERO) != 0) {

						BigDecimal tasaProyectada_2 = mtoIGVIPMDGNG.divide(mtoBIGravadoDGNG, 3,RoundingMode.HALF_UP);

						if (tasaProyectada_2 == null) {
							insertInconsis = true;
							numRegistro = 18;
							mtoTasa2 = new BigDecimal(valor_0_18);
							tasaIGV = mtoTasa2;
						} else {
							if (tasaProyectada_2.compareTo(caso1_min) >= 0 && tasaProyectada_2.compareTo(caso1_max) <= 0) {
								mtoTasa2 = new BigDecimal(valor_igv);
								tasaIGV = mtoTasa2;
							}
							if (tasaProyectada_2.compareTo(caso2_min) >= 0 && tasaProyectada_2.compareTo(caso2_max) <= 0) {
								mtoTasa2 = new BigDecimal(valor_0_18);
								tasaIGV = mtoTasa2;
							}
							if (tasaProyectada_2.compareTo(caso4_max) < 0) {
								mtoTasa2 = new BigDecimal(valor_igv);
								insertInconsis = true;
								numRegistro = 18;
								tasaIGV = mtoTasa2;
							}
							if (tasaProyectada_2.compareTo(caso5_min) > 0 && tasaProyectada_2.compareTo(caso5_max) < 0) {
								mtoTasa2 = new BigDecimal(valor_0_18);
								insertInconsis = true;
								numRegistro = 18;
								tasaIGV = mtoTasa2;
							}
							if (tasaProyectada_2.compareTo(caso6_min) > 0) {
								mtoTasa2 = new BigDecimal(valor_0_18);
								insertInconsis = true;
								numRegistro = 18;
								tasaIGV = mtoTasa2;
							}
						}
					} else {
						mtoTasa2 = BigDecimal.ZERO;
						tasaIGV = mtoTasa2;
					}
				}
				
				//COMPARACION DG y DGNG
				if(!(insertInconsis)) {
					// The DG and DGNG rates agree when equal, or when one is zero and the other is
					// either the TASA or the IMPUESTO value; any other mix is reported under 18.
					if(mtoTasa1.compareTo(mtoTasa2) == 0 ) {
						tasaIGV = mtoTasa1;
					}else if(mtoTasa1.compareTo(BigDecimal.ZERO) == 0  && 
							(mtoTasa2.compareTo(new BigDecimal (valor_0_18)) == 0 || mtoTasa2.compareTo(new BigDecimal (valor_igv)) == 0)) {
						tasaIGV = mtoTasa2;	
					}else if(mtoTasa2.compareTo(BigDecimal.ZERO) == 0   && 
							(mtoTasa1.compareTo(new BigDecimal (valor_0_18)) == 0 || mtoTasa1.compareTo(new BigDecimal (valor_igv)) == 0)) {
						tasaIGV = mtoTasa1;	
					}else {
						tasaIGV = new BigDecimal(valor_0_18);
						insertInconsis = true;
						numRegistro = 18;
					}
				} 
				
				//DNG
				if (!(insertInconsis)) {
					if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDNG.compareTo(BigDecimal.ZERO) != 0) {
						BigDecimal tasaProyectada_3 = mtoIGVIPMDNG.divide(mtoBIGravadoDNG, 3,RoundingMode.HALF_UP);

						if (tasaProyectada_3 == null) {
							insertInconsis = true;
							numRegistro = 20;
							mtoTasa3 = new BigDecimal(valor_0_18);
							tasaIGV = mtoTasa3;
						} else {
							if (tasaProyectada_3.compareTo(caso1_min) >= 0 && tasaProyectada_3.compareTo(caso1_max) <= 0) {
								mtoTasa3 = new BigDecimal(valor_igv);
								tasaIGV = mtoTasa3;
							}
							if (tasaProyectada_3.compareTo(caso2_min) >= 0 && tasaProyectada_3.compareTo(caso2_max) <= 0) {
								mtoTasa3 = new BigDecimal(valor_0_18);
								tasaIGV = mtoTasa3;
							}
							if (tasaProyectada_3.compareTo(caso4_max) < 0) {
								mtoTasa3 = new BigDecimal(valor_igv);
								insertInconsis = true;
								numRegistro = 20;
								tasaIGV = mtoTasa3;
							}
							if (tasaProyectada_3.compareTo(caso5_min) > 0
									&& tasaProyectada_3.compareTo(caso5_max) < 0) {
								mtoTasa3 = new BigDecimal(valor_0_18);
								insertInconsis = true;
								numRegistro = 20;
								tasaIGV = mtoTasa3;
							}
							if (tasaProyectada_3.compareTo(caso6_min) > 0) {
								mtoTasa3 = new BigDecimal(valor_0_18);
								insertInconsis = true;
								numRegistro = 20;
								tasaIGV = mtoTasa3;
							}
						}
					} else {
						mtoTasa3 = BigDecimal.ZERO;
						tasaIGV = mtoTasa3;
					}
				}
				
				// Three-way agreement: the record passes when the nonzero rates are all equal, in
				// any of the combinations tested below, and the rate kept is the shared one.
				if (!(insertInconsis)) {
					if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa1.compareTo(mtoTasa3) == 0) {
						tasaIGV = mtoTasa1;
						// continue moves on to the next parameter row with the rates and tasaIGV
						// still set, so a later matching row repeats the whole check from these
						// values.
						continue;
					} else {
						if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0) {
							tasaIGV = mtoTasa1;
							continue;
						} else if (mtoTasa1.compareTo(mtoTasa3) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0) {
							tasaIGV = mtoTasa1;
							continue;
						} else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0
								&& mtoTasa1.compareTo(BigDecimal.ZERO) != 0) {
							tasaIGV = mtoTasa1;
							continue;
						} else if (mtoTasa2.compareTo(mtoTasa3) == 0  && mtoTasa1.compareTo(BigDecimal.ZERO) == 0) {
							tasaIGV = mtoTasa2;
							continue;
						} else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0
								&& mtoTasa2.compareTo(BigDecimal.ZERO) != 0) {
							tasaIGV = mtoTasa2;
							continue;
						} else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0
								&& mtoTasa3.compareTo(BigDecimal.ZERO) != 0) {
							tasaIGV = mtoTasa3;
							continue;
						} else {
							tasaIGV = new BigDecimal(valor_0_18);
							insertInconsis = true;
							numRegistro = 20;
						}
					}
				}
			}
		}
		
		// The rate is written whether or not there is a finding, so the caller always sees the
		// last rate chosen.
		mtoValorIgv.setValor(tasaIGV.toPlainString());
		if(insertInconsis) {
			// For example, a DG finding with bases 100, 50 and 0 gives 16,346,1,150.00; the amount
			// is always the base sum, not a rate gap.
			response.add(new StringBuilder()
				    .append(numRegistro)
				    .append(",346,")
				    .append("1")
				    .append(",")
				    .append(sumatoriaBI.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
				    .toString());
		}
		
		return response;
		}

	/**
	 * For document types 07, 08, 87 and 88, when the modified document is also one of them, always
	 * reports the larger of the DG base and its IGV.
	 */
	public static List<String> validacionFuncional_349(int fila, int columna,
			String tipoCp, String tipoCpMod, String BIGravadoDG, String igvIpmDG) {
		List<String> response = new ArrayList<String>();
		List<String> cpsPermitidos = Arrays.asList(new String[]{"07", "08", "87", "88"});
		if (cpsPermitidos.contains(tipoCp) && (cpsPermitidos.contains(tipoCpMod))) {

			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO
					: new BigDecimal(BIGravadoDG);
			BigDecimal mtoIgvIpmDG = Utilitario.isNullorEmptyString(igvIpmDG) ? BigDecimal.ZERO
					: new BigDecimal(igvIpmDG);

			// For example, a base of 100 and IGV of 18 give 29,349,2,100.00; the entry is added
			// even when both are zero.
			BigDecimal max = mtoBIGravadoDG.max(mtoIgvIpmDG);
			response.add("29,349,2," + max.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

		}
		
		return response;
	}
	
        /**
         * Builds one Inconsist for code 331 at book level, with every document and amount column
         * null, and appends it to listInconsist.
         */
        public static void validacionFuncional_331(Integer diferencia, List<Inconsist> listInconsist, 
		String numTicket, boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu, String CodUsu) {
		
		// One timestamp is taken and used for both the send date and the registration date, so the
		// two always match.
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		String cod_car = "";
		String cod_moneda = null;
		// An Integer gap becomes a two-decimal amount, so 7 is stored as 7.00; a null diferencia
		// throws here.
		BigDecimal mto_val_inconsis = new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		// isPreliminar picks both the inconsistency type constant and the origin code, 3 when true
		// and 5 when false.
		String cod_tipo_inconsis = 	String.valueOf(isPreliminar ? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL : ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION) ;
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar ? "3" : "5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = CodUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		// The constructor takes its arguments by position, so their order must follow the
		// Inconsist constructor exactly.
		Inconsist error = new Inconsist(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket, cod_tipo_registro,
				cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, cod_clase,
				cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor,
				num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision,
				fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
				mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, cod_usuregis, fec_regis);

		listInconsist.add(error);
	}

	/**
	 * Same as the 331 builder but for code 334, with a BigDecimal gap rounded half up to two
	 * decimals, so 1.235 is stored as 1.24.
	 */
	public static void validacionFuncional_334(BigDecimal diferencia, List<Inconsist> listInconsist, 
			String numTicket, boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu, String codUsu) {

		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = 	String.valueOf(isPreliminar ? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL : ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION) ;
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar ? "3" : "5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		Inconsist error = new Inconsist(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket, cod_tipo_registro,
				cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, cod_clase,
				cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor,
				num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision,
				fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
				mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, cod_usuregis, fec_regis);

		listInconsist.add(error);
	}

	/**
	 * Matches the other 331 overload apart from the parameter order, which puts keyUsu first, and
	 * builds an identical record.
	 */
	public static void validacionFuncional_331(KeyUsu keyUsu, Integer diferencia, 
		List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, String codUsu) {
		
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = 	String.valueOf(isPreliminar ? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL : ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION) ;
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar ? "3" : "5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		Inconsist error = new Inconsist(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket, cod_tipo_registro,
				cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, cod_clase,
				cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor,
				num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision,
				fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
				mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, cod_usuregis, fec_regis);

		listInconsist.add(error);
		}

	/**
	 * Matches the other 334 overload apart from the parameter order, with keyUsu first; the gap is
	 * rounded the same way and must not be null.
	 */
	public static void validacionFuncional_334(KeyUsu keyUsu, BigDecimal diferencia, 
		List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, String codUsu) {
		
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = 	String.valueOf(isPreliminar ? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL : ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION) ;
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar ? "3" : "5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		Inconsist error = new Inconsist(num_ruc, per_peri_tributa, cod_car, cod_moneda, num_ticket, cod_tipo_registro,
				cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, cod_clase,
				cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor,
				num_doc_ident_proveedor, nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision,
				fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
				mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, cod_usuregis, fec_regis);

		listInconsist.add(error);
	}

	/**
	 * Null or blank text gives zero; the trimmed value must be a plain decimal, or
	 * NumberFormatException propagates, for example for 1,200.50.
	 */
	private static BigDecimal safeBigDecimal(String value) {
		return value != null && !value.trim().isEmpty() ? new BigDecimal(value.trim()) : BigDecimal.ZERO;
	}

	/**
	 * Only BigDecimal values pass through; a Double, a String or null all count as zero, so a
	 * proposal column stored as another type never causes a mismatch by its value.
	 */
	private static BigDecimal getBigDecimal(Object value) {
		return value instanceof BigDecimal ? (BigDecimal) value : BigDecimal.ZERO;
	}

}
