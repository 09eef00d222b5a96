/*
 * Checks the text fields of one purchase-register row: each validator takes raw strings and
 * returns 0 when the field is accepted, or the numeric code of the first rule it breaks. Voucher,
 * series, number, identity-document and currency rules come from a JSON catalog that
 * cargarJsonValidaciones reads into the shared static validaciones field, so it must run before
 * any validator that looks entries up there. Many checks span several fields. Dates are compared
 * by year and month with the declared period, given as YYYYMM. Amounts take their allowed sign
 * from the voucher type, the project id or a related base amount, and several fields become
 * optional or forbidden depending on nroFinal. Blocked-taxpayer windows arrive as a map from
 * document number to a start and end date, and duplicate detection keeps its state in a list owned
 * by the caller.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador;

import static java.math.BigDecimal.ZERO;
import static java.util.Arrays.asList;
import static org.apache.commons.lang3.StringUtils.defaultString;
import static org.apache.commons.lang3.StringUtils.equalsIgnoreCase;
import static org.apache.commons.lang3.StringUtils.isNotBlank;
import static org.apache.commons.lang3.StringUtils.startsWith;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.DocumentoIdentidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class ValidacionParametricoRCE {

	/**
	 * Catalog shared by every method that streams over comprobantes, docIdentidad or monedas. It
	 * stays null until cargarJsonValidaciones succeeds, and all callers in the process see
	 * whatever was loaded last.
	 */
	private static Validaciones validaciones = null;
	/**
	 * Two-digit month suffixes that validaPeriodo accepts, so a period ending in "00" or "13" is
	 * rejected.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");

	/**
	 * Used both for Utilitario.esFechaValida and for the SimpleDateFormat parses in the
	 * blocked-list checks, so the two always agree on day/month/year order.
	 */
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";

	private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern.compile("^[\\s\\S]*$");
	/**
	 * Letters, digits, underscore, parentheses, comma, dot and hyphen, in any count including
	 * zero, so an empty string also matches.
	 */
	private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");
	/**
	 * Optional minus, an integer part that is 0 or up to 12 digits without a leading zero, then
	 * optionally one or two decimals: "-123.45" and "0" match, while "012" and "1.234" do not.
	 */
	private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Same shape as PATER_NEGATIVO without the minus, so any negative text fails it before its
	 * numeric value is compared.
	 */
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Same expression as PATER_NEGATIVO; it is used where either sign is acceptable and only the
	 * shape matters.
	 */
	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Exactly one digit, a dot and three decimals, with "0.000" excluded by the lookahead: "3.752"
	 * matches, while "3.75", "10.500" and "0.000" fail.
	 */
	private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

	/**
	 * Reads /json/validacionesRCE.json from the classpath with Jackson and stores the result in
	 * the static field before returning it.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			// The leading slash makes the lookup absolute from the classpath root; if the resource
			// is absent, getResource gives null and the following openStream throws into the catch
			// below.
			URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/" + "validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			// On any failure the stack trace is printed and the method returns whatever the field
			// already held, which is null if nothing was ever loaded.
			e.printStackTrace();
		}
		return validaciones;
	}

	/**
	 * Checks run in order, and the first failure decides the code: empty gives 401, a length other
	 * than 11 gives 402, a non-digit gives 403, and a mismatch with the declarant number NUM_RUC
	 * gives 405.
	 */
	public static int validaRucDeclarante(String ruc, String NUM_RUC) {
		if (Utilitario.isNullorEmptyString(ruc)) {
			return 401;
		} else if (ruc.length() != 11) {
			return 402;
		} else if (!ruc.matches("^[0-9]*$")) {
			return 403;
		} else if (!ruc.equals(NUM_RUC)) {
			return 405;
		}
		return 0;
	}

	/**
	 * Only presence and a 1500-character ceiling can reject here, because
	 * FORMATO_NOMBRE_RAZONSOCIAL accepts every character, line breaks included.
	 */
	public static int validaIdRazonSocial(String nombre, String NOM_RUC) {
		if (Utilitario.isNullorEmptyString(nombre)) {
			return 401;
		} else if (nombre.length() > 1500) {
			return 402;
		} else if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
			return 403;
		}
		return 0;
	}

	/**
	 * Expects YYYYMM equal to PERIODO. For "2024AB" the digit test fires first and gives 409; for
	 * "202413" the month "13" is not in LISTA_MES_PERIODO and gives 407; for "202402" against
	 * PERIODO "202403" the result is 408.
	 */
	public static int validaPeriodo(String periodo, String PERIODO) {
		if (Utilitario.isNullorEmptyString(periodo)) {
			return 401;
		} else if (periodo.length() != 6) {
			return 402;
		} else if (!periodo.substring(0, 6).matches("[0-9]*")) {
			return 409;
		} else if (!LISTA_MES_PERIODO.contains(periodo.substring(4, 6))) {
			return 407;
		} else if (!periodo.equals(PERIODO)) {
			return 408;
		}
		return 0;
	}

	/**
	 * The field must be left empty in this input; any text at all returns 410.
	 */
	public static int validaCAR(String car) {
		if (!Utilitario.isNullorEmptyString(car)) {
			return 410;
		}
		return 0;
	}

	/**
	 * Validates a dd/MM/yyyy issue date against the period by comparing year and month only, never
	 * days. PERIODO is parsed as YYYYMM without checks, so it must hold at least six digits.
	 */
	public static int validaFechaEmision(String fechaEmision, String tipoCP, String numSerie, String PERIODO,
			String origen) {
		if (Utilitario.isNullorEmptyString(fechaEmision)) {
			return 401;
		} else if (fechaEmision.length() != 10) {
			return 402;
		} else if (!Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
			return 411;
		}

		// Removing the slashes turns "15/03/2024" into "15032024", so substring(4,8) is the year
		// "2024" and substring(2,4) is the month "03".
		String fechaEmisionYYYYMM = fechaEmision.replace("/", ""); // formato DDMMYYYY
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
				Integer.parseInt(PERIODO.substring(4, 6)));

		List<String> listCP = Arrays.asList("01", "08", "23", "30", "34", "42", "50", "52", "53", "54");

		// With PERIODO "202402", an issue date of 01/03/2024 gives 2024-03, which is after
		// 2024-02, so 412 is returned whatever the origin or type.
		if (fechaEmisionYM.isAfter(periodoYM)) {
			return 412;
		} else if (!(origen.equals("3"))) {
			if (tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {
				// Assumes the loaded catalog holds an entry for each code listed in the regex
				// above, because getNumSerie is called on the lookup result directly.
				Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

				Serie serie = tipoComprobante.getNumSerie();
				// Months after the period already returned above, so this second 412 fires when
				// the series matches the catalog's electronic-series pattern and the issue month
				// equals the period month.
				if ((numSerie.matches(serie.getValidacionElectronico()))
						&& (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
					return 412;
				}
			}
		}
		return 0;
	}

	/**
	 * Validates the due or payment date. It is required for types 14, 46 and 50–54 and optional
	 * for the rest, and its month is bounded by the period, or by the period plus one month for
	 * type 14.
	 */
	public static int validaFechaVencimiento(String fechaVencimiento, String tipoCP, String mtoBiGravadoDg,
			String igvDG, String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG,
			String PERIODO) {
		List<String> tipoCP_1 = Arrays.asList("14", "46", "50", "51", "52", "53", "54");
		List<String> listTipoCPSin14 = Arrays.asList("46", "50", "51", "52", "53", "54");

		// An empty date ends validation: 414 for the listed types, 0 for every other type.
		if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
			if (tipoCP_1.contains(tipoCP)) {
				return 414;
			}
			return 0;
		} else if (fechaVencimiento.length() != 10) {
			return 402;
		} else if (!Utilitario.esFechaValida(fechaVencimiento, DATEFORMAT_DDMMYYYY_SLASH)) {
			return 413;
		} else {

			String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", ""); // formato DDMMYYYY
			YearMonth fechaVencimientoYM = YearMonth.of(
					Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
					Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));

			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
					Integer.parseInt(PERIODO.substring(4, 6)));

			// Upper bound for type 14: with PERIODO "202401" this is 2024-02, so 15/02/2024 passes
			// and 01/03/2024 returns 417.
			YearMonth periodoYM14 = (YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
					Integer.parseInt(PERIODO.substring(4, 6)))).plusMonths(1);

			// Types 46 and 50–54 return 415 when the due month is after the period; type 14 is
			// checked against the extended month; other types fall through to the amount block.
			if (listTipoCPSin14.contains(tipoCP)) {

				if (fechaVencimientoYM.isAfter(periodoYM)) {
					return 415;
				}

			} else if (tipoCP_1.contains(tipoCP)) {

				if (tipoCP.equals("14")) {

					if (fechaVencimientoYM.isAfter(periodoYM14)) {
						return 417;
					}
				}
			}

			// LOGICA DE VALIDA IMPORTES
			if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {

				String fechaPagoYYYYMM = fechaVencimiento.replace("/", ""); // formato DDMMYYYY
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

				BigDecimal mtoDg = (Utilitario.isNumericDecimal(mtoBiGravadoDg)) ? new BigDecimal(mtoBiGravadoDg)
						: BigDecimal.ZERO;
				BigDecimal mtoIgvDG = (Utilitario.isNumericDecimal(igvDG)) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
				BigDecimal mtoDGNG = (Utilitario.isNumericDecimal(mtoBiGravadoDGNG)) ? new BigDecimal(mtoBiGravadoDGNG)
						: BigDecimal.ZERO;
				BigDecimal mtoIgvDGNG = (Utilitario.isNumericDecimal(igvDGNG)) ? new BigDecimal(igvDGNG)
						: BigDecimal.ZERO;
				BigDecimal mtoDNG = (Utilitario.isNumericDecimal(mtoBiGravadoDNG)) ? new BigDecimal(mtoBiGravadoDNG)
						: BigDecimal.ZERO;
				BigDecimal mtoIgvDNG = (Utilitario.isNumericDecimal(igvDNG)) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

				// Amounts that are not numeric count as zero. Both branches that follow apply the
				// same month rules, so a due month after the period returns 416 for any type other
				// than 14, and 417 for type 14 past the extended month.
				BigDecimal Sumatoria = mtoDg.add(mtoIgvDG).add(mtoDGNG).add(mtoIgvDGNG).add(mtoDNG).add(mtoIgvDNG);

				if (Sumatoria.compareTo(BigDecimal.ZERO) == 0) {

					if (tipoCP.equals("14")) {
						if (fechaPagoYM.isAfter(periodoYM14)) {
							return 417;
						}
					} else {
						if (fechaPagoYM.isAfter(periodoYM)) {
							return 416;
						}
					}
				} else {
					if (tipoCP.equals("14")) {

						if (fechaPagoYM.isAfter(periodoYM14)) {
							return 417;
						}
					} else {
						if (fechaPagoYM.isAfter(periodoYM)) {
							return 416;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Empty gives 401 and a length other than 2 gives 402. Unknown codes give 418 when the catalog
	 * is loaded, and "91", "97" and "98" give 418 even when the catalog lists them.
	 */
	public static int validaTipoComprobante(String tipoCP) {
		if (Utilitario.isNullorEmptyString(tipoCP)) {
			return 401;
		} else if (tipoCP.length() != 2) {
			return 402;
		} else if (validaciones != null && validaciones.getComprobantes() != null) {
			if (validaciones.getComprobantes().stream()
					.filter(cp -> cp != null && cp.getCodigo() != null && cp.getCodigo().equals(tipoCP))
					.collect(Collectors.toList()).isEmpty()) {
				return 418;
			}
		}

		List<String> tipoCP_1 = Arrays.asList("91", "97", "98");

		if (tipoCP_1.contains(tipoCP)) {
			return 418;
		}
		return 0;
	}

	/**
	 * Checks the series against the catalog entry for tipoCP: presence, length, and the electronic
	 * or physical pattern. A type missing from the catalog is accepted without any check, and
	 * numSerie must not be null because isEmpty is called on it.
	 */
	public static int validaNumSerie(String numSerie, String tipoCP, boolean isPropuesta,
			String COD_TIPO_CDP_NOTA_CREDITO) {
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			Serie serie = tipoComprobante.getNumSerie();

			if (numSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					return 401;
				}
				return 0;
			} else {

				// Exactitud en longitud
				if (serie.isExactitud()) {
					// With exactitud the length must equal getLongitud; without it, getLongitud is
					// only a maximum, and shorter series pass.
					if (numSerie.length() != serie.getLongitud()) {
						return 402;
					}
				} else {
					if (numSerie.length() > serie.getLongitud()) {
						return 402;
					}
				}

				// For a proposal row of the credit-note type passed in by the caller, an
				// electronic-looking series is rejected with 810 before the general pattern
				// checks.
				if (isPropuesta && tipoCP.equals(COD_TIPO_CDP_NOTA_CREDITO)) {
					if (numSerie.matches(serie.getValidacionElectronico())) {
						return 810;
					}
				}

				List<String> listTipoCP = Arrays.asList("50", "51", "52", "53", "54");
				// For types 50–54 the series must be one of these fixed three-digit codes (419
				// otherwise); a listed code is accepted without the catalog patterns, because the
				// pattern test is in the else branch.
				if (listTipoCP.contains(tipoCP) && !numSerie.matches(
						"^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
					return 419;
				} else if (!numSerie.matches(serie.getValidacionElectronico())
						&& !numSerie.matches(serie.getValidacionFisico())) {
					return 403;
				}
			}
		}
		return 0;
	}

	/**
	 * Year of issue, four numeric characters. It is required only for types 50–54, and only those
	 * types have their range checked against the period.
	 */
	public static int validaAnioEmision(String anio, String tipoCP, String PERIODO) {
		List<String> tipoCP_1 = Arrays.asList("50", "51", "52", "53", "54");

		// Anio es opcional si el tipo de CP no es igual al codigo 50,51,52,53,54
		if (Utilitario.isNullorEmptyString(anio)) {
			if (tipoCP_1.contains(tipoCP)) {
				return 401;
			}
			return 0;

		} else if (anio.length() != 4) {
			return 402;
		} else if (!Utilitario.isNumeric(anio)) {
			return 403;
		} else {
			if (tipoCP_1.contains(tipoCP)) {
				Integer anio_ = Integer.parseInt(anio);
				Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4));

				// With PERIODO "202405", "1981" and "2025" both return 420, while "1982" through
				// "2024" pass; the lower bound is exclusive and the upper bound inclusive.
				if (anio_ <= 1981 || anio_ > (periodo_)) {
					return 420;
				}
			}
		}
		return 0;
	}

	/**
	 * Validates the voucher number against the catalog's NumeroCp rules for tipoCP. Unknown types
	 * and type "00" are accepted unchecked, and numCP must be non-null.
	 */
	public static int validaNumCP(String numCP, String tipoCP, String numSerie) {
		List<String> tipoCP_Admitidos = Arrays.asList("01", "02", "03", "05", "06", "07", "08", "10", "12", "16", "17",
				"18", "19", "22", "23", "25", "27", "28", "29", "30", "32", "34", "35", "36", "37", "42", "43", "44",
				"45", "46", "48", "50", "51", "52", "53", "54", "55", "56", "64", "87", "88", "89");
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			NumeroCp numero = tipoComprobante.getNumCp();

			if (!(tipoCP.equals("00"))) { // EXCLUSION DE LOS CODIGOS
				// A number that is empty but not obligatory is still length-checked, so an
				// exact-length rule turns it into 402.
				if (numero.isObligatorio() && numCP.isEmpty()) {
					return 401;
				} else {
					// Exactitud en longitud
					if (numero.isExactitud()) {
						if (numCP.length() != numero.getLongitud()) {
							return 402;
						}
					} else {
						if (numCP.length() > numero.getLongitud()) {
							return 402;
						}
					}

					// Type "04" uses the catalog pattern with its [MAXIMO] placeholder replaced by
					// 8 when the series starts with "E" and by 7 otherwise, so that entry must
					// define getValidacion.
					if (tipoCP.equals("04")) {
						if (numSerie.startsWith("E")) {
							if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
								return 403;
							}
						} else {
							if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
								return 403;
							}
						}
					} else if (tipoCP_Admitidos.contains(tipoCP)) {
						if (!numCP.matches("[0-9]*")) {
							return 403;
						}
					} else {
						if (!numCP.matches(("^[\\w-]+$"))) {
							return 403;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Checks the final number of a range, and only when nroFinal is present and not "0". It is
	 * permitted only for the listed types, with a voucher number present and all six base and tax
	 * amounts summing to zero.
	 */
	public static int validaNroFinal(String nroFinal, String tipoCP, String numCP, String BIGravadoDG, String IGVIPMDG,
			String BIGravadoDGNG, String IGVIPMDGNG, String BIGravadoDNG, String IGVIPMDNG, String mtoTotalCpTxt) {
		if (!StringUtils.isEmpty(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {

			// An amount counts only when Utilitario.validarDecimales accepts it with 12 integer
			// and 2 decimal digits; otherwise it adds zero to the sum.
			boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
			BigDecimal valBIGravadoDG = (isBIGravadoDGDecimal) ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO;

			boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
			BigDecimal valIGVIPMDG = (isIGVIPMDGDecimal) ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO;

			boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
			BigDecimal valBIGravadoDGNG = (isBIGravadoDGNGDecimal) ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO;

			boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
			BigDecimal valIGVIPMDGNG = (isIGVIPMDGNGDecimal) ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO;

			boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
			BigDecimal valBIGravadoDNG = (isBIGravadoDNGDecimal) ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO;

			boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
			BigDecimal valIGVIPMDNG = (isIGVIPMDNGDecimal) ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO;

			BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG)
					.add(valBIGravadoDNG).add(valIGVIPMDNG);

			List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15",
					"16", "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
			List<String> tipoCP_Admitidos = Arrays.asList("01", "02", "03", "05", "06", "07", "08", "10", "12", "16",
					"17", "18", "19", "22", "23", "25", "27", "28", "29", "30", "32", "34", "35", "36", "37", "42",
					"43", "44", "45", "46", "48", "50", "51", "52", "53", "54", "55", "56", "64", "87", "88", "89");

			/*
			 * Solo se permite si todos los montos de base imponible e impuestos
			 * suman cero
			 */
			boolean permitido = tipoCP_1.contains(tipoCP) && Utilitario.isNullorEmptyString(numCP) == false
					&& sum.compareTo(BigDecimal.ZERO) == 0;

			// Example: type "03" with numCP "100", all amounts "0.00" and nroFinal "150" is
			// permitted; the same row with a base of "100.00" sums to 100 and returns 421.
			if (!permitido) {
				return 421;
			}

			// Up to 20 characters. Types in tipoCP_Admitidos need digits only, while the rest,
			// such as "00", use the ALFANUMERICO character set.
			if (nroFinal.length() > 20) {
				return 402;
			} else {

				if (tipoCP_Admitidos.contains(tipoCP)) {
					if (!nroFinal.matches(("[0-9]*"))) {
						return 403;
					}
				} else if (!(ALFANUMERICO.matcher(nroFinal).matches())) {
					return 403;
				}

			}
		}
		return 0;
	}

	/**
	 * Identity-document type of the counterparty: one letter or digit that must exist in the
	 * catalog's docIdentidad list (423 otherwise). Unknown voucher types are accepted unchecked,
	 * and nroFinal must be non-null.
	 */
	public static int validaTipoDocIdentidad(String tipoDocIdentidad, String tipoCP, String nroFinal) {
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
					"18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");

			boolean condicion_a = (tipoCP.equals("00")) ? true : false;
			// An empty document type is allowed for type "00" and for the listed types when
			// nroFinal is filled; every other empty case returns 422.
			boolean condicion_b = (tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty()) ? true : false;

			if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
				if (condicion_a || condicion_b) {
					return 0;
				}
				return 422;
			} else if (tipoDocIdentidad.length() != 1) {
				return 402;
			} else if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
				return 403;
			} else {
				DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				if (tipoDocumento == null) {
					return 423;
				}
			}
		}
		return 0;
	}

	// valida Comprobantes blacklist
	public static int validaNumDocIdentidad(String numDocIdentidad, String tipoCP, String nroFinal,
			String tipoDocIdentidad, String NUM_RUC, String fechaEmision, Map<String, List<String>> listaBloqueados)
			throws ParseException {

		// Validates the document number against the catalog entry for tipoDocIdentidad, then
		// checks blocked-taxpayer windows. Unknown voucher types return 0, the empty-number
		// exemption matches validaTipoDocIdentidad, and date parse errors propagate as
		// ParseException.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
					"18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");

			boolean condicion_a = (tipoCP.equals("00")) ? true : false;
			boolean condicion_b = (tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty()) ? true : false;

			if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
				if (condicion_a || condicion_b) {
					return 0;
				}
				return 422;
			} else {

				// The document type is looked up again here, so an unknown type returns 423 from
				// this method as well.
				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

				if (docIdentiObj == null) {
					return 423;
				} else {

					// Length is exact or a maximum according to the catalog, and the numerico flag
					// decides between a digits-only and a letters-and-digits pattern.
					if (docIdentiObj.isExactitud()) {
						if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
							return 402;
						}
					} else {
						if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
							return 402;
						}
					}
					if (docIdentiObj.isNumerico()) {
						if (!numDocIdentidad.matches("^[0-9]*$")) {
							return 403;
						}
					} else if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
						return 403;
					}

					// Validar comprobantes blacklist
					if ((!(tipoCP.equals("03") || tipoCP.equals("3"))) && (!(tipoCP.equals("07") || tipoCP.equals("7")))
							&& (!(tipoCP.equals("08") || tipoCP.equals("8")))
							&& ((tipoDocIdentidad.equals("06")) || (tipoDocIdentidad.equals("6")))) {

						// Blocked-list checks run only when the voucher type is not 03, 07 or 08
						// (with or without the leading zero) and the document type is "6" or "06".
						// Each map value must hold the start date at index 0 and the end date at
						// index 1.
						for (Entry<String, List<String>> obj : listaBloqueados.entrySet()) {

							if (obj.getKey().equals(numDocIdentidad)) {

								SimpleDateFormat formato = new SimpleDateFormat(DATEFORMAT_DDMMYYYY_SLASH);

								// Issue dates that are not ten characters long skip the window
								// test instead of failing it.
								if (fechaEmision.length() == 10) {

									Date fechaEmiCom = formato.parse(fechaEmision);
									Date fechaVigIni = formato.parse(obj.getValue().get(0));
									Date fechaVigFin = formato.parse(obj.getValue().get(1));

									// The window is inclusive at both ends: with a start of
									// 01/01/2024 and an end of 31/03/2024, an issue date of
									// 01/01/2024, 15/02/2024 or 31/03/2024 returns 817.
									if (fechaEmiCom.equals(fechaVigIni)) {
										return 817;
									} else if (fechaEmiCom.equals(fechaVigFin)) {
										return 817;
									} else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
										return 817;
									}

								}
							}
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Counterparty name: the empty-name exemption matches the identity checks above, the document
	 * type must exist in the catalog (423), and the name is limited to 1500 characters.
	 */
	public static int validaRazonSocialCliente(String razonSocial, String tipoDocIdentidad, String nroFinal,
			String tipoCP) {

		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
					"18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");

			boolean condicion_a = (tipoCP.equals("00")) ? true : false;
			boolean condicion_b = (tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty()) ? true : false;

			if (Utilitario.isNullorEmptyString(razonSocial)) {
				if (condicion_a || condicion_b) {
					return 0;
				}
				return 422;
			} else {

				DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
						.filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);

				if (docIdentiObj == null) {
					return 423;
				} else {

					if (razonSocial.length() > 1500) {
						return 402;
					}
				}
			}
		}
		return 0;
	}

	/*
	 * CODIGOS 07, 87 y 97 Notas de créditos electrónicas y 25 Declaración Única de
	 * Aduanas, id de proyecto = 1 --> Negativo o cero
	 */
	public static int validaValorBIGravada(String valor, String tipoCP, String idProyecto, String nroFinal,
			String fechaPago, String PERIODO) {
		// Base amount. When nroFinal is present the value must be exactly the text "0.00", so "0"
		// or "0.0" returns 424. Unknown voucher types are accepted without a format check.
		if(Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if(!Utilitario.isNullorEmptyString(nroFinal) && !"0.00".equals(valor)) {
			return 424;
		} else {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if (tipoComprobante != null) {
				// Types 07, 87 and 97, and type 25 with an idProyecto starting with "1", must be
				// zero or negative: "-50.00" passes and "50.00" returns 425.
				// StringUtils.startsWith returns false for a null idProyecto.
				if (isNotBlank(tipoCP)
						&& (asList("07", "87", "97").contains(tipoCP) || ("25".equalsIgnoreCase(tipoCP) && startsWith(idProyecto, "1")))) {
					if(!PATER_NEGATIVO.matcher(defaultString(valor)).matches()) {
						return 403;
					} else if(ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
						return 425;
					}
				} else if(isNotBlank(tipoCP) && asList("14", "36").contains(tipoCP)){
					if(!PATER_MONTO.matcher(defaultString(valor)).matches()) {
						return 403;
					}
				} else {
					// For all other types a leading minus fails PATER_POSITIVO, so "-50.00"
					// returns 403 here rather than 425.
					if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
						return 403;
					} else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
						return 425;
					}
				}
			}
		}
		return 0;
	}

	/*
	 * CODIGOS 07, 87 y 97 Notas de créditos electrónicas y 25 Declaración Única de
	 * Aduanas, id de proyecto = 1 --> Negativo o cero
	 */
	public static int validaValorIGVIPMDG(String valor, String tipoCP, String idProyecto, String BIGravada,
			String nroFinal, String fechaPago, String PERIODO) {
		// Tax on the base amount, whose sign follows the base. This check runs before the
		// voucher-type rules below, and both sets must pass.
		if(Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if(!Utilitario.isNullorEmptyString(nroFinal) && !"0.00".equals(valor)) {
			return 424;
		} else if(!PATER_MONTO.matcher(defaultString(valor)).matches()) {
			return 403;
		} else {
			// A missing or non-numeric base becomes zero through stringToBigDecimal, so it falls
			// in the non-negative branch and the tax may not be negative.
			BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
			int compareTo = mtoBIGravadoDG.compareTo(BigDecimal.ZERO);
			// Example: base "100.00" with tax "-18.00" returns 403, and base "-100.00" with tax
			// "18.00" returns 425.
			if(compareTo >= 0) {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				} else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
					return 425;
				}
			} else {
				if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				} else if(ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
			}
			// Same voucher-type sign rules as validaValorBIGravada, applied to the tax value.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			
			if (tipoComprobante != null) {
				if (isNotBlank(tipoCP)
						&& (asList("07", "87", "97").contains(tipoCP) || ("25".equalsIgnoreCase(tipoCP) && startsWith(idProyecto, "1")))) {
					if(!PATER_NEGATIVO.matcher(defaultString(valor)).matches()) {
						return 403;
					} else if(ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
						return 425;
					}
				} else if(isNotBlank(tipoCP) && asList("14", "36").contains(tipoCP)){
					if(!PATER_MONTO.matcher(defaultString(valor)).matches()) {
						return 403;
					}
				} else {
					if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
						return 403;
					} else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
						return 425;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Base amount of the second group. The same presence and nroFinal rules apply, then a
	 * payment-month rule for types 50, 52, 53 and 54, then sign rules by type and project id.
	 * fechaPago, idProyecto and PERIODO must be non-null where they are reached.
	 */
	public static int validaValorBIGravadaDGNG(String valor, String tipoCP, String idProyecto, String nroFinal,
			String fechaPago, String PERIODO) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
			return 424;
		}

		// Text that Utilitario.isNumericDecimal rejects is treated as zero here, so it takes the
		// non-negative branch and is left to the length and decimal checks.
		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {

			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, DATEFORMAT_DDMMYYYY_SLASH);

			if (fecPagoValido == true) {

				String fechaPagoYYYYMM = fechaPago.replace("/", ""); // formato DDMMYYYY
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));

				// For those types a valid payment date in the same year and month as the period
				// requires the amount to be zero; any other value returns 437.
				if (fechaPagoYM.equals(periodoYM)) {

					if (mtoValor.compareTo(BigDecimal.ZERO) != 0) {
						return 437;
					}
				}
			}
		}

		if (mtoValor.signum() == -1) { // METODO PARA SABER SI UN NUMERO ES NEGATIVO

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

			// Sixteen characters fits a minus sign, 12 integer digits, a dot and 2 decimals, as in
			// "-123456789012.34".
			if (valor.length() > 16) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
				return 403;
			} else {
				// Negatives are accepted only for 14, 25, 36, 07 and 87, and a negative 25
				// additionally needs an idProyecto starting with "1".
				if (!listCP_1.contains(tipoCP)) {
					return 425;

				} else if (tipoCP.equals("25")) {
					boolean condicion1 = (idProyecto.isEmpty()) ? false : (idProyecto.substring(0, 1).equals("1"));
					if (!condicion1) {
						return 425;
					}
				}
			}
		} else {
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			// A positive 07 or 87 returns 425 here, as does a positive 25 with an empty
			// idProyecto; the non-negative length limit is 15, as in "123456789012.34".
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1 && (!tipoCP.equals("25") || idProyecto.isEmpty())) {
				return 425;
			} else if (valor.length() > 15) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
				return 403;
			} else {
				// Type 46 is accepted once the length and decimal checks pass, so it skips the
				// positive-amount rules below.
				if (tipoCP.equals("46")) {
					return 0;
				}
				List<String> listCP_2 = Arrays.asList("07", "87");
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					if (listCP_2.contains(tipoCP)) {
						return 425;
					}
					if (tipoCP.equals("25")) {
						// A positive 25 with an empty idProyecto returned 425 above, so substring
						// has a character to read.
						boolean condicion1 = (idProyecto.substring(0, 1).equals("1")) ? true : false;
						if (condicion1) {
							return 425;
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Tax of the second group. Its length is measured on the parsed number, its shape by
	 * PATER_MONTO, its sign against BIGravadaDGNG, and then the voucher-type rules apply.
	 */
	public static int validaValorIGVIPMDGNG(String valor, String tipoCP, String idProyecto, String BIGravadaDGNG,
			String nroFinal, String fecVen, String periodo) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
			return 424;
		}

		// Non-numeric text becomes zero here, so the length test measures "0" and the pattern
		// check below is what rejects that text.
		BigDecimal  ValorIGVIPMDGNG = stringToBigDecimal(valor);
		
		
		// longitudBigDecimal counts every character except the dot: "123456789012.34" counts 14
		// and passes as a positive, and "-123456789012.34" counts 15 and passes as a negative or
		// zero.
		if(ValorIGVIPMDGNG.compareTo(BigDecimal.ZERO) >0) {
			
			if(longitudBigDecimal(ValorIGVIPMDGNG) > 14) {
				return 402;
			}
			
		} else {
			if(longitudBigDecimal(ValorIGVIPMDGNG) > 15) {
				return 402;
			}
			
		}
		
		
		
		if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
			return 403;
		}
		
			BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
			
			// Unlike validaValorIGVIPMDG, only a base strictly above zero forces a non-negative
			// tax; a zero or missing base goes to the else branch.
			if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO) >0) {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				
				}
				else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
					return 425;
				}
			}else {
				// By this point the value has already matched PATER_MONTO, which has the same
				// expression as PATER_NEGATIVO, so this branch accepts the tax with either sign.
				if(!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0){
						return 425;
					}else {
						return 403;
						
					}
				}
			}

			// The voucher-type rules here are the same as those in validaValorBIGravada.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			
			if (tipoComprobante != null) {
				if (isNotBlank(tipoCP)
						&& (asList("07", "87", "97").contains(tipoCP) || ("25".equalsIgnoreCase(tipoCP) && startsWith(idProyecto, "1")))) {
					if(!PATER_NEGATIVO.matcher(defaultString(valor)).matches()) {
						return 403;
					} else if(ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
						return 425;
					}
				} else if(isNotBlank(tipoCP) && asList("14", "36").contains(tipoCP)){
					if(!PATER_MONTO.matcher(defaultString(valor)).matches()) {
						return 403;
					}
				} else {
					if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
						return 403;
					} else if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
						return 425;
					}
				}
			
		}
		return 0;
	}

	/**
	 * Base amount of the third group; its steps and codes follow validaValorBIGravadaDGNG line for
	 * line.
	 */
	public static int validaValorBIGravadaDNG(String valor, String tipoCP, String idProyecto, String nroFinal,
			String fechaPago, String PERIODO) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
			return 424;
		}

		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		// Same payment-month rule: for types 50, 52, 53 and 54, a nonzero amount in a payment
		// month equal to the period returns 437.
		if (listCP_DAM.contains(tipoCP)) {

			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, DATEFORMAT_DDMMYYYY_SLASH);

			if (fecPagoValido == true) {

				String fechaPagoYYYYMM = fechaPago.replace("/", ""); // formato DDMMYYYY
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));

				if (fechaPagoYM.equals(periodoYM)) {

					if (mtoValor.compareTo(BigDecimal.ZERO) != 0) {
						return 437;
					}
				}
			}
		}

		// Negative values: up to 16 characters, allowed only for 14, 25, 36, 07 and 87, and for 25
		// only with an idProyecto starting with "1".
		if (mtoValor.signum() == -1) { // METODO PARA SABER SI UN NUMERO ES NEGATIVO

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

			if (valor.length() > 16) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
				return 403;
			} else {
				if (!listCP_1.contains(tipoCP)) {
					return 425;

				} else if (tipoCP.equals("25")) {
					boolean condicion1 = (idProyecto.isEmpty()) ? false : (idProyecto.substring(0, 1).equals("1"));
					if (!condicion1) {
						return 425;
					}
				}
			}
		} else {
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			// Non-negative values: a positive 07 or 87, or a positive 25 with an empty idProyecto,
			// returns 425 before the 15-character limit is checked.
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1 && (!tipoCP.equals("25") || idProyecto.isEmpty())) {
				return 425;
			} else if (valor.length() > 15) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
				return 403;
			} else {
				if (tipoCP.equals("46")) {
					return 0;
				}
				List<String> listCP_2 = Arrays.asList("07", "87");
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					if (listCP_2.contains(tipoCP)) {
						return 425;
					}
					if (tipoCP.equals("25")) {
						// Reached only for a positive 25 whose idProyecto is non-empty, because
						// the first test of this branch returned 425 for the empty case; a leading
						// "1" is then rejected.
						boolean condicion1 = (idProyecto.substring(0, 1).equals("1")) ? true : false;
						if (condicion1) {
							return 425;
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Tax of the third group. The shape is checked first, then the sign against BIGravadaDNG, then
	 * the voucher-type rules.
	 */
	public static int validaValorIGVIPMDNG(String valor, String tipoCP, String idProyecto, String BIGravadaDNG,
			String nroFinal, String fecVen, String periodo) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
			return 424;
		}

		if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
			return 403;

		}

		// LOGICA TIPO CP
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);

		// A base above zero requires a non-negative tax, and a zero, negative or non-numeric base
		// requires a tax of zero or less: base "0" with tax "5.00" returns 425.
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;

			} else if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		} else {
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;
			} else if (ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		}

		// Voucher-type sign rules as in validaValorBIGravada; both this and the base-driven rule
		// above must hold.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			if (isNotBlank(tipoCP) && (asList("07", "87", "97").contains(tipoCP)
					|| ("25".equalsIgnoreCase(tipoCP) && startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(defaultString(valor)).matches()) {
					return 403;
				} else if (ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
			} else if (isNotBlank(tipoCP) && asList("14", "36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(defaultString(valor)).matches()) {
					return 403;
				}
			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				} else if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					return 425;
				}
			}
		}

		return 0;
	}

	/**
	 * Non-taxed acquisition amount. It is required, and negative values are limited to 16
	 * characters and positive ones to 15.
	 */
	public static int validaValorAdqNG(String valor, String tipoCP, String idProyecto) {

		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

		// Non-numeric text counts as zero and takes the non-negative branch, where
		// Utilitario.validarDecimales makes the final call.
		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		// Negative amounts are allowed for 14, 25, 36, 07 and 87; a negative 25 needs an
		// idProyecto starting with "1", and here a null idProyecto is also handled as empty.
		if (mtoValor.signum() == -1) {

			if (valor.length() > 16) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
				return 403;
			} else {

				if (!listCP_1.contains(tipoCP)) {
					return 425;

				} else if (tipoCP.equals("25")) {
					boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
							: (idProyecto.substring(0, 1).equals("1"));
					if (!condicion1) {
						return 425;
					}
				}
			}
		} else {
			if (valor.length() > 15) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
				return 403;
			} else {

				// Positive amounts are refused for 07 and 87, and for 25 when idProyecto starts
				// with "1"; zero passes for every type.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						return 425;
					}
					if (tipoCP.equals("25")) {
						boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
								: (idProyecto.substring(0, 1).equals("1"));
						if (condicion1) {
							return 425;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Excise amount. It follows the same steps as validaValorAdqNG, except that negatives are
	 * admitted only for 25, 07 and 87.
	 */
	public static int validaValorISC(String valor, String tipoCP, String idProyecto) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		} else {
			// Códigos donde se admite un monto negativo
			List<String> listCP_1 = Arrays.asList("25", "07", "87");

			BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

			if (mtoValor.signum() == -1) {

				if (valor.length() > 16) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
					return 403;
				} else {

					// A negative value with type 14 or 36 returns 425 here, unlike in the other
					// amount validators.
					if (!listCP_1.contains(tipoCP)) {
						return 425;

					} else if (tipoCP.equals("25")) {
						boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
								: (idProyecto.substring(0, 1).equals("1"));
						if (!condicion1) {
							return 425;
						}
					}
				}
			} else {
				if (valor.length() > 15) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
					return 403;
				} else {

					if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
						List<String> listCP_3 = Arrays.asList("07", "87");
						if (listCP_3.contains(tipoCP)) {
							return 425;
						}
						if (tipoCP.equals("25")) {
							boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
									: (idProyecto.substring(0, 1).equals("1"));
							if (condicion1) {
								return 425;
							}
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Amount for this tax column. It is required for types 01, 03, 07, 08, 12, 87 and 88 (438 when
	 * empty) and optional otherwise.
	 */
	public static int validaValorICBPER(String valor, String tipoCP) {

		List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");

		if (Utilitario.isNullorEmptyString(valor)) {

			boolean condicion2 = (listCP_2.contains(tipoCP));

			if (condicion2 && Utilitario.isNullorEmptyString(valor)) {
				return 438;
			}
			return 0;

		} else {

			// Códigos donde se admite un monto negativo
			List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");

			BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

			// Negatives are allowed for 14, 36, 07 and 87; there is no project-id rule here, so a
			// negative 25 returns 425.
			if (mtoValor.signum() == -1) {

				if (valor.length() > 16) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
					return 403;
				} else {

					if (!listCP_1.contains(tipoCP)) {
						return 425;
					}
				}
			} else {

				if (valor.length() > 15) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
					return 403;
				} else {

					if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
						List<String> listCP_3 = Arrays.asList("07", "87");
						if (listCP_3.contains(tipoCP)) {
							return 425;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Other-taxes amount: same negative and positive rules, length limits and project-id test as
	 * validaValorAdqNG.
	 */
	public static int validaValorOtrosTrib(String valor, String tipoCP, String idProyecto) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		if (mtoValor.signum() == -1) {

			if (valor.length() > 16) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
				return 403;
			} else {

				if (!listCP_1.contains(tipoCP)) {
					return 425;

				} else if (tipoCP.equals("25")) {
					boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
							: (idProyecto.substring(0, 1).equals("1"));
					if (!condicion1) {
						return 425;
					}
				}
			}
		} else {
			if (valor.length() > 15) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
				return 403;
			} else {

				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						return 425;
					}
					if (tipoCP.equals("25")) {
						boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
								: (idProyecto.substring(0, 1).equals("1"));
						if (condicion1) {
							return 425;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Voucher total: same rules as validaValorAdqNG. A negative total for type 25 therefore needs
	 * an idProyecto starting with "1", and a positive one must not have it.
	 */
	public static int validaValorTotalCP(String valor, String tipoCP, String idProyecto) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 401;
		}
		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		if (mtoValor.signum() == -1) {

			if (valor.length() > 16) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
				return 403;
			} else {

				if (!listCP_1.contains(tipoCP)) {
					return 425;

				} else if (tipoCP.equals("25")) {
					boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
							: (idProyecto.substring(0, 1).equals("1"));
					if (!condicion1) {
						return 425;
					}
				}

			}
		} else {
			if (valor.length() > 15) {
				return 402;
			} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
				return 403;
			} else {

				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						return 425;
					}
					if (tipoCP.equals("25")) {
						boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
								: (idProyecto.substring(0, 1).equals("1"));
						if (condicion1) {
							return 425;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Currency code: required, exactly three characters, and matched exactly (case-sensitive)
	 * against a code in the catalog's monedas list, 426 otherwise.
	 */
	public static int validaMoneda(String moneda) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {
			return 401;

		} else if (moneda.length() != 3) {
			return 402;

		} else {

			Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			if (monedaObj == null) {
				return 426;
			}
		}
		return 0;
	}

	/**
	 * Exchange rate, checked against the currency and the accounting currency CONTABILIDAD. It
	 * must be empty when no currency is given (401 otherwise) or when the currency equals
	 * CONTABILIDAD (404 otherwise), and it is required in any other case.
	 */
	public static int validaTipoCambio(String tipoCambio, String moneda, String CONTABILIDAD) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {
			if (!Utilitario.isNullorEmptyString(tipoCambio)) {
				return 401;
			}
		} else { // not vacio

			Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			// A currency not found in the catalog is accepted here without checks; validaMoneda is
			// what reports it.
			if (monedaObj != null) {
				if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
					if (!Utilitario.isNullorEmptyString(tipoCambio)) {
						return 404;
					}
				} else { // not moneda igual
					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						return 401;
					} else {
						// Order of checks on a rate: negative gives 425, then a wrong shape gives
						// 427, then Utilitario.validarDecimales with one integer and three decimal
						// digits gives 402. With currency "USD" and CONTABILIDAD "PEN", "3.752"
						// passes, "3.75" returns 427 and "-3.750" returns 425.
						if (ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
							return 425;
						} else if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches()) {
							return 427;
						} else if (!(Utilitario.validarDecimales(1, 3, tipoCambio, 3))) {
							return 402;

						}
						BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);

						// PATER_TIPO_CAMBIO already excludes "0.000", so this zero test applies
						// only to other spellings of zero that reach this point.
						if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
							return 427;
						}
					}
				}

				// These case-insensitive checks return 499 when the currency and CONTABILIDAD are
				// the same code written with different case and a rate is present; the
				// exact-equality branch above has already handled identical codes.
				if (equalsIgnoreCase("PEN", CONTABILIDAD) && equalsIgnoreCase("PEN", moneda)
						&& !Utilitario.isNullorEmptyString(tipoCambio)) {
					return 499;
				}
				if (equalsIgnoreCase("USD", CONTABILIDAD) && equalsIgnoreCase("USD", moneda) && isNotBlank(tipoCambio)) {
					return 499;
				}
			}
		}
		return 0;
	}

	/**
	 * Issue date of the modified voucher. It is required for note types 07, 08, 87 and 88 (428
	 * when empty, 430 when invalid, 431 when its month is after the period) and must be empty for
	 * other types (429).
	 */
	public static int validaFechaEmisionMod(String fechaEmision, String codTipoCDP, String PERIODO) {
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		boolean condicion = listCP_1.contains(codTipoCDP);

		if (condicion) {
			if (Utilitario.isNullorEmptyString(fechaEmision)) {
				return 428;
			} else if (fechaEmision.length() != 10) {
				return 402;
			} else if (!Utilitario.esFechaValida(fechaEmision, DATEFORMAT_DDMMYYYY_SLASH)) {
				return 430;
			} else {
				String fechaEmisionYYYYMM = fechaEmision.replace("/", ""); // formato DDMMYYYY
				YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));

				if (fechaEmisionYM.isAfter(periodoYM)) {
					return 431;
				}
			}
		} else {
			if (!Utilitario.isNullorEmptyString(fechaEmision)) {
				return 429;
			}
		}
		return 0;
	}

	/**
	 * Type of the modified voucher, required only for note types, where it must be two letters or
	 * digits. For a taxpayer document type "6" or "06" it is also checked against the blocked-list
	 * windows, and date parse errors propagate.
	 */
	public static int validaTipoCPMod(String valor, String tipoCP, String fechaEmision, String tipoDocIdentidad,
			String numDocIdentidad, Map<String, List<String>> listaBloqueados) throws ParseException {
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		boolean condicion = listCP_1.contains(tipoCP);

		if (condicion) {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 428;
			} else if (valor.length() != 2) {
				return 402;
			} else if (!valor.matches("^[a-zA-Z0-9]*$")) {
				return 403;
			}

			else if (valor.equals("02") || valor.equals("03") || valor.equals("12") || valor.equals("13")) {
				// A note may not modify types 02, 03, 12 or 13; any of them returns 432.
				return 432;
			}

			else if (!(valor.equals("03") || valor.equals("3")) && ((tipoDocIdentidad.equals("6"))
					|| (tipoDocIdentidad.equals("06")))) {

				// Same inclusive window test as in validaNumDocIdentidad: an issue date equal to
				// either bound or strictly between them returns 817. Each map value must hold the
				// start date at index 0 and the end date at index 1.
				for (Entry<String, List<String>> obj : listaBloqueados.entrySet()) {

					if (obj.getKey().equals(numDocIdentidad)) {

						SimpleDateFormat formato = new SimpleDateFormat(DATEFORMAT_DDMMYYYY_SLASH);

						if (fechaEmision.length() == 10) {

							Date fechaEmiCom = formato.parse(fechaEmision);
							Date fechaVigIni = formato.parse(obj.getValue().get(0));
							Date fechaVigFin = formato.parse(obj.getValue().get(1));

							if (fechaEmiCom.equals(fechaVigIni)) {
								return 817;
							} else if (fechaEmiCom.equals(fechaVigFin)) {
								return 817;
							} else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) {
								return 817;
							}
						}
					}
				}
			}
		} else {
			if (!Utilitario.isNullorEmptyString(valor)) {
				return 429;
			}
		}

		return 0;
	}

	/**
	 * Series of the modified voucher. It is required for note types and forbidden otherwise, and
	 * its length and patterns come from the catalog entry of tipoCPMod, the modified type, rather
	 * than of the note itself.
	 */
	public static int validaNumSerieCPMod(String numSerie, String tipoCP, String tipoCPMod) {

		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		boolean condicion = listCP_1.contains(tipoCP);

		if (condicion) {
			if (Utilitario.isNullorEmptyString(numSerie)) {
				return 428;
			} else {
				// An unknown modified type in the catalog leaves any non-empty series accepted.
				Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);

				if (tipoComprobante != null) {
					Serie serie = tipoComprobante.getNumSerie();

					if (serie.isObligatorio() && numSerie.isEmpty()) {
						return 401;
					} else {
						// Exactitud en longitud
						if (serie.isExactitud()) {
							if (numSerie.length() != serie.getLongitud()) {
								return 402;
							}
						} else {
							if (numSerie.length() > serie.getLongitud()) {
								return 402;
							}
						}

						if (!numSerie.matches(serie.getValidacionElectronico())
								&& !numSerie.matches(serie.getValidacionFisico())) {
							return 403;
						}
					}
				}
			}
		} else {
			if (!Utilitario.isNullorEmptyString(numSerie)) {
				return 429;
			}
		}
		return 0;
	}

	/**
	 * DAM code. It is required when the modified type is 50 or 52; any value given must be three
	 * characters from the ALFANUMERICO set and one of the fixed codes, 433 otherwise.
	 */
	public static int validaCodDam(String codDam, String codTipoCPMod) {
		List<String> listCP_1 = Arrays.asList("50", "52");
		boolean condicion = listCP_1.contains(codTipoCPMod);

		if (Utilitario.isNullorEmptyString(codDam)) {
			if (condicion) {
				return 401;
			}
			return 0;

		} else if (StringUtils.length(codDam) != 3) {
			// StringUtils.length returns 0 for null, though null has already been handled by the
			// empty check above.
			return 402;
		} else if (!ALFANUMERICO.matcher(codDam).matches()) {
			return 403;
		} else if (!codDam.matches(
				"^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|" + "190|217|226|235|"
						+ "244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {

			return 433;
		}

		else if (!codDam.matches(
				"^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
			return 445;
		}
		return 0;
	}

	/**
	 * Number of the modified voucher. It is required for note types and forbidden otherwise; only
	 * its length is checked, against the catalog NumeroCp rule of the note's own type tipoCP, with
	 * no pattern test.
	 */
	public static int validaNumCPMod(String numCPMod, String tipoCP) {
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		boolean condicion = listCP_1.contains(tipoCP);

		if (condicion) {
			if (Utilitario.isNullorEmptyString(numCPMod)) {
				return 428;
			} else {
				Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

				if (tipoComprobante != null) {

					NumeroCp numCP = tipoComprobante.getNumCp();

					if (numCP.isObligatorio() && numCPMod.isEmpty()) {
						return 401;
					} else {
						// Exactitud en longitud
						if (numCP.isExactitud()) {
							if (numCPMod.length() != numCP.getLongitud()) {
								return 402;
							}
						} else {
							if (numCPMod.length() > numCP.getLongitud()) {
								return 402;
							}
						}
					}
				}
			}
		} else {
			if (!Utilitario.isNullorEmptyString(numCPMod)) {
				return 429;
			}
		}
		return 0;
	}

	/**
	 * Optional one-digit classification, restricted to "1" through "5": "7" returns 446 and "A"
	 * returns 403.
	 */
	public static int validaClasifBssSss(String clasifBssSss) {
		if (!Utilitario.isNullorEmptyString(clasifBssSss)) {
			if (clasifBssSss.length() != 1) {
				return 402;
			} else if (!Utilitario.isNumeric(clasifBssSss)) {
				return 403;
			} else {
				List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
				boolean condicion = opciones.contains(clasifBssSss);
				if (!condicion) {
					return 446;
				}
			}
		}
		return 0;
	}

	/**
	 * Project id. It is required for type 25 (434 when empty) and at most 50 characters when
	 * given.
	 */
	public static int validaIdProyecto(String idProyecto, String tipoCP) {
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		if (isVacio) {
			if (tipoCP.equals("25")) {
				return 434;
			}
			return 0;

		} else if (idProyecto.length() > 50) {
			return 402;
		} else if (!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")) {
			// The value needs a character from the class [1|2], a hyphen, then 1 to 48 letters or
			// digits: "1-ABC123" passes, while "3-ABC" and "1-" return 403.
			return 403;
		}
		return 0;
	}

	/**
	 * Participation percentage. A value given must pass Utilitario.validarDecimales with two
	 * integer and two decimal digits.
	 */
	public static int validaPorcPart(String porcPart, String idProyecto, String tipoCP) {
		if (!Utilitario.isNullorEmptyString(porcPart)) {
			if (!Utilitario.validarDecimales(2, 2, porcPart, 3)) {
				return 403;
			}
		}

		boolean condicion1 = (Utilitario.isNullorEmptyString(idProyecto)) ? false
				: (idProyecto.substring(0, 1).equals("1"));
		// The percentage becomes required (439 when empty) when idProyecto starts with "1" and the
		// voucher type is not 25.
		if (condicion1 && (!tipoCP.equals("25")) && Utilitario.isNullorEmptyString(porcPart)) {
			return 439;
		}
		return 0;
	}

	/**
	 * Optional amount whose sign depends on the type. Types 07 and 87 may be negative or zero, and
	 * all other types may be zero or positive.
	 */
	public static int validaIMB(String valor, String tipoCP) {
		if (Utilitario.isNullorEmptyString(valor)) {
			return 0;
		} else {
			List<String> listCP_1 = Arrays.asList("07", "87");
			// The sign is read from the first character rather than from a parsed number, so
			// "-0.00" takes the negative branch.
			boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
			if (isNegativo) {
				if (valor.length() > 16) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 2))) {
					return 403;
				} else {
					// For types other than 07 and 87 a negative value is accepted only if it
					// equals zero: "-0.00" passes and "-5.00" returns 425.
					if (!listCP_1.contains(tipoCP)) {
						BigDecimal mto = new BigDecimal(valor);
						if (mto.compareTo(BigDecimal.ZERO) == 0) {
							return 0;
						}
						return 425;
					}
				}
			} else {
				if (valor.length() > 15) {
					return 402;
				} else if (!(Utilitario.validarDecimales(12, 2, valor, 3))) {
					return 403;
				} else {
					// For 07 and 87 a non-negative value must be zero: "0.00" passes and "5.00"
					// returns 425.
					if (listCP_1.contains(tipoCP)) {
						BigDecimal mto = new BigDecimal(valor);
						if (!(mto.compareTo(BigDecimal.ZERO) == 0)) {
							return 425;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Any non-empty value returns 404; this field must be left empty.
	 */
	public static int validaCAROrig(String valor) {
		if (!Utilitario.isNullorEmptyString(valor)) {
			return 404;
		}
		return 0;
	}
	
	/**
	 * Trims before measuring, so surrounding spaces do not count toward the 200 limit; the value
	 * must be non-null.
	 */
	public static int validaCLU(String valor) {
		String valor_clu = valor.trim();
		if (valor_clu.length() > 200) {
			return 402;
		}
		return 0;
	}

	/*
	 * Valida que el tipo de cambio tenga un entero y tres decimales
	 */
	public static int validarFormatoTipoCambio(String valor) {

		// The absolute value is printed without exponent, so "-3.752" is checked as "3.752" and
		// passes. "3.75" and "12.500" return 403, and so does "3.7520", because the printed form
		// keeps the input's four decimals.
		if (Utilitario.isNumericDecimal(valor)) {

			BigDecimal bigDecimal = new BigDecimal(valor);
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");

			int entero = 0;
			int decimal = 0;

			if (index.length == 2) {
				entero = index[0].length();
				decimal = index[1].length();

				if (entero == 1 && decimal == 3) {
					return 0;

				} else {
					return 403;
				}

			} else {
				return 403;
			}

		} else {
			return 403;
		}

	}

	/*
	 * STRING TO BIGDECIMAL; devuelve cero si el texto no es numerico
	 */
	public static BigDecimal stringToBigDecimal(String s) {
		// A null argument makes the BigDecimal constructor throw NullPointerException, which is
		// caught here too, so null also yields zero.
		try {
			return new BigDecimal(s);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/*
	 * Cuenta los caracteres del numero sin contar el punto decimal
	 */
	public static int longitudBigDecimal(BigDecimal bigDecimal) {

		String[] split;
		int count = 0;

		// The minus sign and every trailing zero kept in the scale are counted: -12.50 prints as
		// "-12.50" and counts 3 + 2 = 5.
		split = bigDecimal.toString().split("\\.");
		for (String element : split) {
			count = count + element.length();
		}

		return count;
	}

	/**
	 * Valida duplicidad del Comprobante de pago en el registro de compras
	 * preliminar
	 */

	public static int validaDuplicidadPreliminarTXT(List<String> listaCompLibro, String codTipoCP, String serie,
			String numCp, Integer fila, String numDocIdentidad, Integer columna) throws Exception {

		/* Generando CODCAR */

		String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
		// Keys are compared trimmed and ignoring case. The first occurrence of a key passes and is
		// appended to the caller's list, which therefore must be mutable, and every later row with
		// the same key returns 435, so row order decides which row is flagged.
		List<String> listFilter = listaCompLibro.stream().filter(p -> p.trim().equalsIgnoreCase(codCar))
				.collect(Collectors.toList());
		/* Validando CODCAR */
		if (!listFilter.isEmpty()) {
			return 435;
		} else {
			listaCompLibro.add(codCar);

		}
		return 0;
	}

	/**
	 * Builds the comparison key by passing each part through Utilitario.validaDatoCar with widths
	 * 11, 2, 4 and 10 and joining the results in document-number, type, series and number order.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {

		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
	 

}
