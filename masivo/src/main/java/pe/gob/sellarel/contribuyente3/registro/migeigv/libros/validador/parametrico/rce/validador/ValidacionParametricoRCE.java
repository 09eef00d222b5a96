/*
 * Validates the fields of register rows one field at a time. Most validaX methods take the raw
 * text of a field plus the context fields it depends on, and return 0 when the value passes or a
 * numeric code for the first rule it breaks. The checks run in a fixed order: emptiness, length
 * and format come before catalog, sign and period rules. Catalog rules read the static
 * validaciones object, which cargarJsonValidaciones fills from a classpath JSON file and which
 * must be loaded before those methods run. Duplicate, existence and deletion checks build a key
 * with generarCodCar, ask the shared static DAO instances, and print and absorb any exception.
 * Suffixed families such as _ImportacionCP, _Preliminar_NoDom, _AjustesPosterior_NoDom and
 * _AjustPostAnterior apply variants of the same rules for other kinds of load.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostNDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPANDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPagDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPasDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModLibDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModPropActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarNoDomDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import persistence.api.sqlite.model.KeyUsu;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Pais;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;

public class ValidacionParametricoRCE {

	/**
	 * Catalog shared by every call; the methods read its lists through getComprobantes,
	 * getDocIdentidad, getMonedas, getPaises, getAduanas and getClasifBssSss. It stays null until
	 * cargarJsonValidaciones succeeds. Apart from validaTipoComprobante, the methods that read it
	 * dereference it without a null check.
	 */
	private static Validaciones validaciones = null;

	/**
	 * Valid month suffixes for yyyyMM periods, so a period such as 202413 or 202400 fails with 407
	 * before any YearMonth is built from it.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";

	/**
	 * Matches any character sequence, line breaks included, because of [\s\S]. Only emptiness and
	 * length can therefore limit a name.
	 */
	private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern
			.compile("^[\\s\\S]*$");

	/**
	 * Allows letters, digits, underscore, parentheses, comma, period and hyphen. The star lets an
	 * empty string match.
	 */
	private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");

	/**
	 * Allows an optional minus and an integer part of 0 or of 1 to 12 digits with no leading zero.
	 * A dot and one or two decimals may follow. For example, -1500.50 and 0 match, while 012, 1.
	 * and 1.234 do not.
	 */
	private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Same shape as PATER_NEGATIVO without the sign, so any text starting with a minus fails it.
	 */
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Same expression as PATER_NEGATIVO. It is used for types 14 and 36, where either sign is
	 * accepted.
	 */
	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Requires exactly one digit, a dot and three decimals, and the lookahead excludes 0.000. For
	 * example, 3.745 matches, while 13.745, 3.75 and 0.000 do not.
	 */
	private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

	public static final String SLASH = "/";

	/**
	 * Created once at class load and shared by every static call. Only the database existence,
	 * state and deletion checks near the end of the class use them.
	 */
	static PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
	static DocuModPropActDAORCEImpl docuModPropActRceDAO = new DocuModPropActDAORCEImpl();
	static PreliminarDAORCEImpl preliminarDAO = new PreliminarDAORCEImpl();
	static DocuModLibDAORCEImpl docuModLibRceDAO = new DocuModLibDAORCEImpl();
	static PreliminarNoDomDAORCEImpl preliminarNoDomDAO = new PreliminarNoDomDAORCEImpl();
	static CompAjustPostNDDAORCEImpl ajusteposteriorNoDomDAO = new CompAjustPostNDDAORCEImpl();
	static CompAjustPostPagDAORCEImpl ajustPostAnteriorRceDAO = new CompAjustPostPagDAORCEImpl();
	static CompAjustPostPasDAORCEImpl ajustPostAnteriorSimplificadoDAO = new CompAjustPostPasDAORCEImpl();
	static CompAjustPostPANDDAORCEImpl ajustPostAnteriorNoDomiciliadoDAO = new CompAjustPostPANDDAORCEImpl();

	/**
	 * Reads /json/validacionesRCE.json from the classpath with Jackson into the shared
	 * validaciones field and returns it. Any failure is printed and the method returns the field's
	 * previous value, which is null if nothing was ever loaded. A missing resource is one such
	 * failure: getResource returns null, so openStream throws. Call this before any catalog-based
	 * validator.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			URL urls = ValidacionParametricoRCE.class.getResource("/json/validacionesRCE.json");

			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return validaciones;
	}

	/**
	 * Checks in this order: empty gives 401, a length other than 11 gives 402, non-digits give
	 * 403, and a value different from the declarant's NUM_RUC gives 405. For example, a ten-digit
	 * value fails with 402 before any comparison is made.
	 */
	public static int validaRucDeclarante(String ruc, String NUM_RUC) {

		if (Utilitario.isNullorEmptyString(ruc)) {
			return 401;
		}

		if (ruc.length() != 11) {
			return 402;
		}

		if (!ruc.matches("^[0-9]*$")) {
			return 403;
		}

		if (!ruc.equals(NUM_RUC)) {
			return 405;
		}

		return 0;
	}

	/**
	 * Only emptiness (401) and a 1500-character limit (402) can reject the name here, because
	 * FORMATO_NOMBRE_RAZONSOCIAL accepts any text.
	 */
	public static int validaIdRazonSocial(String nombre, String NOM_RUC) {

		if (Utilitario.isNullorEmptyString(nombre)) {
			return 401;
		}

		if (nombre.length() > 1500) {
			return 402;
		}

		if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
			return 403;
		}

		return 0;
	}

	/**
	 * Validates a yyyyMM period: empty gives 401, not six characters gives 402, non-digits give
	 * 409, a month outside 01–12 gives 407, and a value different from the processed PERIODO gives
	 * 408. For type 87 the emission month must also equal the period. The date 15/03/2024 becomes
	 * 202403 by joining characters 6–10 and 3–5, so periodo 202402 gives 814.
	 */
	public static int validaPeriodo(String periodo, String PERIODO, String fechaEmision, String tipoCP) {

		if (Utilitario.isNullorEmptyString(periodo)) {
			return 401;
		}

		if (periodo.length() != 6) {
			return 402;
		}

		if (!(periodo.substring(0, 6).matches("[0-9]*"))) {
			return 409;
		}

		if (!LISTA_MES_PERIODO.contains(periodo.substring(4, 6))) {
			return 407;
		}

		if (!periodo.equals(PERIODO)) {
			return 408;
		}

		// tipoCP must not be null here. For type 87, fechaEmision must be at least ten characters
		// long or substring throws StringIndexOutOfBoundsException.
		if (tipoCP.equals("87")) {

			String fechaEmisionYYYY = fechaEmision.substring(6, 10);
			String fechaEmisionMM = fechaEmision.substring(3, 5);
			String fechaEmisionYYYYMM = fechaEmisionYYYY.concat(fechaEmisionMM);

			if (!periodo.equals(fechaEmisionYYYYMM)) {
				return 814;
			}

		}

		return 0;
	}

	/**
	 * A value present in this field is rejected with 410; an empty one passes.
	 */
	public static int validaCAR(String car) {
		if (!Utilitario.isNullorEmptyString(car)) {
			return 410;
		}
		return 0;
	}

/**
 *
 * Método utilizado para validar FechaEmision
 *
 */

public static int validaFechaEmision(String fechaEmision, String tipoCP, String numSerie, String PERIODO, String origen) {

			// Checks the emission date as dd/MM/yyyy. Empty gives 401 and a length other than ten
			// gives 402. Separator and digit problems give 411, and a month after PERIODO gives
			// 412. For electronic series of certain types outside origin 3, a month equal to the
			// period also gives 412.
			if (Utilitario.isNullorEmptyString(fechaEmision)) {
				return 401;
			}

			if (fechaEmision.length() != 10) {
				return 402;
			}

			//-----------------------------------------------------------------------------------------------------------------------

			String dia = fechaEmision.substring(0,2);
			String mes = fechaEmision.substring(3,5);
			String anio = fechaEmision.substring(6,10);

			// The pattern is built from the date's own pieces, so it can only reject a separator
			// other than '/' at positions 2 and 5. For example, 15-03-2024 produces the pattern
			// 15/03/2024, which the text does not match, giving 411.
			String regex = dia+"/"+mes+"/"+anio;

			if(!fechaEmision.matches(regex)) {
					return 411;
			}

			//-----------------------------------------------------------------------------------------------------------------------

			if(dia.length() != 2 && mes.length() != 2 && anio.length()!= 4) {
				return 411;
			}

			if(!(dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$"))) {
				return 411;
			}


			// Removing the slashes leaves ddMMyyyy, so characters 4–8 are the year and 2–4 the
			// month: 15/03/2024 becomes 15032024, year 2024, month 3. YearMonth.of throws
			// DateTimeException for month 00 or 13, and that exception propagates. PERIODO must be
			// a yyyyMM string of at least six characters.
			String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
			YearMonth fechaEmisionYM  = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			YearMonth periodoYM =  YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));


			List<String> tipoCP_1 = Arrays.asList("01", "08", "23", "30", "34", "42", "50", "52", "53", "54");

			// A month after the period fails; for example, 15/03/2024 against PERIODO 202402 gives
			// 412.
			if (fechaEmisionYM.isAfter(periodoYM)) {
					return 412;
			}

			// Except for origen 3, this applies to types 01, 08, 23, 30, 34, 42, 50, 52, 53 and
			// 54. If the series matches the catalog's electronic pattern, the date may not fall in
			// the period month either; after the check above, only the equal month is left to
			// catch. The catalog entry is read without a null check, so every listed type is
			// expected in the catalog.
			if(!origen.equals("3")) {

			if(tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {

				Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
						.findFirst().orElse(null);

				Validaciones.Serie serie = tipoComprobante.getNumSerie();

				if (numSerie.matches(serie.getValidacionElectronico()) && (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
						return 412;
				}

			}

			}

			return 0;
	}

/**
 *
 * Método utilizado para validar FechaVencimiento
 *
 */

public static int validaFechaVencimiento(String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG,
		String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, String PERIODO) {

	// tipoCP_1 lists the types that need a due date. listTipoCPSin14 is the same list without 14,
	// because type 14's limit is one month later.
	List<String> tipoCP_1 = Arrays.asList("14", "46", "50", "51", "52", "53", "54");
	List<String> listTipoCPSin14 = Arrays.asList("46", "50", "51", "52", "53", "54");

	// An empty due date is an error (414) only for the listed types. Every other type passes
	// without further checks.
	if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
		if (tipoCP_1.contains(tipoCP)) {
			return 414;
		}
		return 0;

	}

	// Length gives 402, then Utilitario.esFechaValida with dd/MM/yyyy gives 413. After that, the
	// separator and digit checks give 411.
	if (fechaVencimiento.length() != 10) {
		return 402;
	}

	if(!Utilitario.esFechaValida(fechaVencimiento, DATEFORMAT_DDMMYYYY_SLASH )){
		return 413;
	}

	//-----------------------------------------------------------------------------------------------------------------------

	String dia = fechaVencimiento.substring(0, 2);
	String mes = fechaVencimiento.substring(3, 5);
	String anio = fechaVencimiento.substring(6, 10);

	String regex = dia + "/" + mes + "/" + anio;

	if (!fechaVencimiento.matches(regex)) {
		return 411;
	}

	//-----------------------------------------------------------------------------------------------------------------------

	if (dia.length() != 2 && mes.length() != 2 && anio.length() != 4) {
		return 411;
	}

	if (!(dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$"))) {
		return 411;
	}
	// Year and month are read from ddMMyyyy after removing the slashes. periodoYM14 is the period
	// plus one month; for example, PERIODO 202412 gives 2025-01, because plusMonths rolls over the
	// year.
	String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
	YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
			Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
	YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
			Integer.parseInt(PERIODO.substring(4, 6)));
	YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
			Integer.parseInt(PERIODO.substring(4, 6))).plusMonths(1);


	// Types 46, 50, 51, 52, 53 and 54 may not fall due after the period month. For example, a due
	// date of 05/04/2024 with PERIODO 202403 gives 415.
	if (listTipoCPSin14.contains(tipoCP) && fechaVencimientoYM.isAfter(periodoYM)) {
		return 415;
	}

	/**
	 * Período mas uno fecha válida
	 *
	 */

	if (tipoCP_1.contains(tipoCP) && tipoCP.equals("14")) {

		if (fechaVencimientoYM.isAfter(periodoYM14)) {
			return 417;
		}

	}

	/**
	 * Ultimas validaciones de la fecha de vencimiento de acuerdo al periodo o periodo mas uno
	 *
	 */

	if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
		String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
		YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

		BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) :  BigDecimal.ZERO;
		BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
		BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
		BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
		BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
		BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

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
		} else if (tipoCP.equals("14")) {
			if (fechaPagoYM.isAfter(periodoYM14)) {
				return 417;
			}
		} else if (fechaPagoYM.isAfter(periodoYM)) {
			return 416;
		}

	}

	return 0;
}

/**
 *
 * Método utilizado para validar FechaVencimiento en la importación de comprobantes
 *
 */

public static int validaFechaVencimiento_ImportacionCP(String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG,
		String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, String PERIODO) {

		// TipoCP con fecha de vencimiento obligatoria
		List<String> tipoCP_Obligatorio = Arrays.asList("14", "46", "50", "51", "52", "53", "54");

		// No pueden ser posteriores al período de validación
		List<String> tipoCP_LimitePeriodo = Arrays.asList("46", "51");

		// No pueden ser anteriores a 12 meses del período de validación
		List<String> tipoCP_LimiteAnterior = Arrays.asList("04", "46", "50", "51", "52", "53", "54");

		// Tipos 50, 52, 53 y 54 no serán mayores al período de validación
		List<String> tipoCP_LimiteActual = Arrays.asList("50", "52", "53", "54");

		// Validación de campo obligatorio según tipo CP
		if (Utilitario.isNullorEmptyString(fechaVencimiento)) {

			// An empty due date fails with 414 only for the types in tipoCP_Obligatorio.
			if (tipoCP_Obligatorio.contains(tipoCP)) {
				return  414;
			}

			// Si el tipo CP no requiere este campo obligatorio, continúa
			return 0;

		}

		// --------------------------------------------------------------------------
		// Validaciones de longitud y estructura
		// --------------------------------------------------------------------------
		if (fechaVencimiento.length() != 10) {
			return 402;
		}

		// Validación de formato válido (utilitario)
		if(!Utilitario.esFechaValida(fechaVencimiento, DATEFORMAT_DDMMYYYY_SLASH )){
			return 413;
		}

		String dia = fechaVencimiento.substring(0, 2);
		String mes = fechaVencimiento.substring(3, 5);
		String anio = fechaVencimiento.substring(6, 10);

		// Rejects a separator other than '/' at positions 2 and 5 with 411, because the pattern is
		// assembled from the date's own substrings.
		String regex = dia + "/" + mes + "/" + anio;
		if (!fechaVencimiento.matches(regex)) {
			return 411;
		}

		// --------------------------------------------------------------------------
		// Validaciones de rango respecto al período
		// --------------------------------------------------------------------------
		if (dia.matches("^[0-9]{2}$") && mes.matches("^[0-9]{2}$") && anio.matches("^[0-9]{4}$")) {

			// Reached only when day, month and year are two, two and four digits; otherwise the
			// method ends with 411.
			YearMonth fechaYM = YearMonth.of(Integer.parseInt(anio), Integer.parseInt(mes));
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
			// periodoYM_MasUno is the upper bound for type 14, and periodoYM_MenosDoce is the
			// lower bound for the types in tipoCP_LimiteAnterior. For example, PERIODO 202403
			// gives 2024-04 and 2023-03.
			YearMonth periodoYM_MasUno = periodoYM.plusMonths(1);
			// Período anterior a 12 meses
			YearMonth periodoYM_MenosDoce = periodoYM.minusMonths(12);


			// Tipo CP 14 debe incluir período +1
			if ("14".equals(tipoCP) && fechaYM.isAfter(periodoYM_MasUno)) {
				return 417;
			}
			// Tipo CP 46, 51 no pueden ser mayores al período validado
			else if (tipoCP_LimitePeriodo.contains(tipoCP) && fechaYM.isAfter(periodoYM)) {
				return 415;
			}
			// Tipos 50, 52, 53, 54 no pueden ser mayores al período validado
			else if (tipoCP_LimiteActual.contains(tipoCP) && fechaYM.isAfter(periodoYM)) {
				return 416;
			}
			// La fecha de vencimiento no debe ser anterior al período de validación - 12 meses
			if (tipoCP_LimiteAnterior.contains(tipoCP) && fechaYM.isBefore(periodoYM_MenosDoce)) {
				return 416;
			}
			return 0;
		}

		// Reached when the date passed esFechaValida but its day, month and year are not all the
		// expected digit counts.
		return 411;
	}

	/**
	 * Rules in order: empty gives 401, not two characters gives 402, and not alphanumeric gives
	 * 403. A code absent from the catalog gives 418, and types 91, 97 and 98 also give 418 even
	 * when the catalog lists them. The catalog check is skipped when the catalog is not loaded.
	 */
	public static int validaTipoComprobante(String tipoCP) {

		if (Utilitario.isNullorEmptyString(tipoCP)) {
			return 401;
		}

		if (tipoCP.length() != 2) {
			return 402;
		}

		if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
			return 403;
		}

		if (validaciones != null && validaciones.getComprobantes() != null) {
			if (validaciones.getComprobantes().stream().filter(cp -> cp != null && cp.getCodigo() != null
					&& cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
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
 *
 * Método utilizado para validar NumSerie
 *
 */

public static int validaNumSerie(String numSerie, String tipoCP, boolean isPropuesta, String  COD_TIPO_CDP_NOTA_CREDITO, String fechaEmision, String PERIODO) {

	// Gets the series rules for tipoCP from the catalog: obligatorio, exactitud, longitud and the
	// electronic and physical patterns. numSerie must be non-null, because isEmpty is called on it
	// directly.
	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
			.findFirst().orElse(null);
	if (tipoComprobante == null) {
		// Un tipo de comprobante inexistente ya lo reporta validaTipoComprobante
		return 0;
	}

	Validaciones.Serie serie = tipoComprobante.getNumSerie();

	// An empty series gives 401 only when the catalog marks it obligatory. Otherwise it passes
	// without any length or pattern check.
	if (numSerie.isEmpty()) {
		if (serie.isObligatorio()) {
			return 401;
		} else {
			return 0;
		}
	}

	// When exactitud is set, the length must equal longitud; otherwise longitud is a maximum. For
	// example, with longitud 4 the series A12 fails only when exactitud is set.
	if (serie.isExactitud()) {
		if (numSerie.length() != serie.getLongitud()) {
			return 402;
		}
	} else {
		if (numSerie.length() > serie.getLongitud()) {
			return 402;
		}
	}

	// Types 50 to 54 accept only the fixed list of three-digit codes below (419). This list is
	// checked before the catalog patterns.
	List<String> listTipoCP = Arrays.asList("50", "51", "52", "53", "54") ;

	if(listTipoCP.contains(tipoCP)) {

		if (!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
			return 419;
		}

	}

	// The series passes when it matches either the electronic or the physical catalog pattern;
	// failing both gives 403.
	if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {

		return 403;
	}

	return 0;
}

/**
 *
 * Método utilizado para validar NumSerie en la importación de comprobantes
 *
 */

public static int validaNumSerie_ImportacionCP(String numSerie, String tipoCP, boolean isPropuesta,
		String COD_TIPO_CDP_NOTA_CREDITO, String fechaEmision, String PERIODO) {

		// Identificación de Tipo de Comprobante
	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
			.filter(cp -> cp.getCodigo().equals(tipoCP))
			.findFirst().orElse(null);

		// Same rules as validaNumSerie, with two differences: a null series counts as empty, and a
		// type missing from the catalog gives 403 instead of passing.
		if (tipoComprobante != null) {
			Validaciones.Serie serie = tipoComprobante.getNumSerie();

			// Validación si Serie Vacía

				if (Utilitario.isNullorEmptyString(numSerie)) {
					if (serie.isObligatorio()) {
						return	401;
					} else {
						return 0; // Si no es obligatorio, se omite la validación con Objeto "serie"
					}
				}

			// Validación de Longitud

				if (serie.isExactitud()) {
					if (numSerie.length() != serie.getLongitud()) {
						return 402;
					}
				} else {
					if (numSerie.length() > serie.getLongitud()) {
						return 402;
					}
				}

			//Validación de series permitidas
           List<String> listTipoCP = Arrays.asList("50", "51", "52", "53", "54") ;

           if(listTipoCP.contains(tipoCP)) {
				if (!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
					return 419;  // Serie no permitida
				}
            }

			// Validación expresión regular

				if (!numSerie.matches(serie.getValidacionElectronico()) 	&& !numSerie.matches(serie.getValidacionFisico())) {
					return 403;
				}

		}else {
			return 403;
		}

		return 0;
	}


public static int validaAnioEmision(String anio, String tipoCP, String PERIODO) {

	// The year is required (401) for types 50 to 54 and optional for other types. When present, it
	// must be four characters (402) and numeric (403).
	List<String> tipoCP_1 = Arrays.asList("50", "51", "52", "53", "54");

	if (Utilitario.isNullorEmptyString(anio)) {
		if (tipoCP_1.contains(tipoCP)) {
			return 401;
		} else {
			return 0;
		}
	}

	if (anio.length() != 4) {
		return 402;
	}

	if (!Utilitario.isNumeric(anio)) {
		return 403;
	}

	if (tipoCP_1.contains(tipoCP)) {
		Integer anio_ = Integer.parseInt(anio); // Año digitado
		Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4)); // Año del periodo (YYYYMM)

		// Only types 50 to 54 get the range rule: the year must be after 1981 and not after the
		// period's year. With PERIODO 202403, 1981 and 2025 give 420, while 1982 and 2024 pass.
		if (anio_ <= 1981 || anio_ > periodo_) {
			return 420;
		}
	}

	return 0;
}
	
	
	 /**
     * Función para validar el Número del Comprobante de Pago.
     * @param numCP
     * @param tipoCP
     * @param numSerie
     * 
     * @return Validación más específico.
     */
	public static int validaNumCP(String numCP, String tipoCP, String numSerie) {
		
		// Types whose number must be all digits with at least one non-zero digit.
		List<String> tipoCP_Admitidos = Arrays.asList("01","02","03","05","06","07","08","10","12", "16","17","18","19","22","23","25","27","28","29","30","32","34","35","36","37","42","43","44","45","46","48","50","51","52","53","54","55","56","64","87","88","89");
		
        
        // A type missing from the catalog, or type 00, skips every check and passes.
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {			
			Validaciones.NumeroCp numero = tipoComprobante.getNumCp();			
			if(!tipoCP.equals("00")) {
				
				// A mandatory number must be non-empty (401). numCP must be non-null, since
				// isEmpty and length are called on it.
				if(numero.isObligatorio() && numCP.isEmpty()){
					return 401;//32@007401@401 : El campo no existe en disco, le faltan columnas al archivo de texto o se encuentra vacío
				 }						
				
				if(numero.isExactitud()){						
					if (numCP.length() != numero.getLongitud()) { return 402;} //32@007401@402 :  La cantidad de caracteres no es la correcta
				}else{						
					if (numCP.length() > numero.getLongitud()) { return 402; }//32@007401@402 :  La cantidad de caracteres no es la correcta
				}
				// For type 04 the catalog pattern's [MAXIMO] placeholder is replaced with 8 when
				// the series starts with E, and with 7 otherwise.
				if(tipoCP.equals("04")) {
					
					if(numSerie.startsWith("E")) {						
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) { return 403; } //32@007401@403 : Datos no válidos
							
					}else {
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) { return 403; } //32@007401@403 : Datos no válidos
					}
					
					
				}else if(tipoCP_Admitidos.contains(tipoCP)) {					
					 
					// Accepts digits with optional leading zeros and at least one non-zero digit.
					// For example, 00123 passes, while 000 and 12A give 403.
					if (!numCP.matches("0*([1-9][0-9]*)")) {return 403;}//32@007401@403 : Datos no válidos
				
				}else {
					
					 // Any other type accepts word characters (letters, digits, underscore) and
					 // hyphens.
					 if (!numCP.matches(("^[\\w-]+$"))) {return 403;}//32@007401@403 : Datos no válidos
					
				}
				
			
			}	

		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Campo Numero Final.
     * @param nroFinal
     * @param tipoCP
     * @param numCP
     * @param BIGravadoDG
     * @param IGVIPMDG
     * @param BIGravadoDGNG
     * @param IGVIPMDGNG
     * @param BIGravadoDNG
     * @param IGVIPMDNG
     * @param mtoTotalCpTxt
     * 
     * @return Validación más específico.
     */
	public static int validaNroFinal(String nroFinal, String tipoCP, String numCP, String BIGravadoDG, String IGVIPMDG, String BIGravadoDGNG, String IGVIPMDGNG,
																			   String BIGravadoDNG, String IGVIPMDNG,String mtoTotalCpTxt) {
		
		// The rules apply only when a final number is given and it is not 0; an empty or 0 value
		// passes unchecked.
		if (StringUtils.isNotEmpty(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {			
						
			//Columna 13
			boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
			// Each amount counts in the sum only when Utilitario.validarDecimales(12, 2, ..., 1)
			// accepts it; otherwise it counts as zero.
			BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO ;
			//Columna 14
			boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
			BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO ;
			//Columna 18
			boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
			BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO ;
			//Columna 19
			boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
			BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO ;
			//Columna 15
			boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
			BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO ;
			//Columna 16
			boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
			BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO ;
			
			BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);
			
			List<String> tipoCP_1 = Arrays.asList("00","03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");
			List<String> tipoCP_Admitidos = Arrays.asList("01","02","03","05","06","07","08","10","12", "16","17","18","19","22","23","25","27","28","29","30","32","34","35","36","37","42","43","44","45","46","48","50","51","52","53","54","55","56","64","87","88","89");
			 
			// A final number is allowed only for the types in tipoCP_1, with a non-empty numCP and
			// amounts summing to zero. For example, type 03 with numCP 100, all amounts 0.00 and
			// nroFinal 150 passes. A base of 10.00 makes the sum 10 and gives 421.
			boolean permitido = tipoCP_1.contains(tipoCP) && !Utilitario.isNullorEmptyString(numCP) && sum.compareTo(BigDecimal.ZERO) == 0;
			
			if (!permitido) { return 421; } //32@007405@421 : La combinación de datos registrados no coincide con la combinación planteada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia 
			if (nroFinal.length() > 20) { return 402; } //32@007405@402 : La longitud excede los 20 caracteres permitidos  
			
			// After the 20-character limit, the admitted types need digits only, and all other
			// types need characters from the ALFANUMERICO set.
			if (tipoCP_Admitidos.contains(tipoCP)) {				
				if (!nroFinal.matches("[0-9]*")) { return 403; } //32@007405@403 : La información ingresada es inválida
			}else {				
				if (!ALFANUMERICO.matcher(nroFinal).matches()) { return 403; } //32@007405@403 : La información ingresada es inválida
			}
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Tipo de Documento de Identidad
     * @param tipoDocIdentidad
     * @param tipoCP
     * @param nroFinal
     * 
     * @return Validación más específico.
     */
	public static int validaTipoDocIdentidad(String tipoDocIdentidad, String tipoCP,String nroFinal) {
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		// The checks run only for types in the catalog; an unknown comprobante type passes.
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");//Condicion_B
			
			// An empty document type is allowed for type 00, or for the types in tipoCP_1 when
			// nroFinal is non-empty; otherwise it gives 422. nroFinal must be non-null.
			boolean condicion_a =  tipoCP.equals("00");
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			if (tipoDocIdentidad.length() != 1) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
			
			if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
			
			// The catalog is searched by code only after the one-character and alphanumeric
			// checks; a code that is not listed gives 423.
			Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			if (tipoDocumento == null) { return 423; } //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Número de Documento de Identidad
     * @param numDocIdentidad
     * @param tipoCP
     * @param nroFinal
     * @param tipoDocIdentidad
     * @param NUM_RUC
     * @param fechaEmision
     * @param listaBloqueados
     * 
     * @return Validación más específico.
     * @throws ParseException 
     */
	public static int validaNumDocIdentidad(String numDocIdentidad, String tipoCP,String nroFinal,String tipoDocIdentidad, String NUM_RUC, String fechaEmision, Map<String, List<String>> listaBloqueados) throws ParseException {
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");
			
			boolean condicion_a =  tipoCP.equals("00");
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			// The rules come from the catalog entry for tipoDocIdentidad: exact or maximum length
			// (402), then numeric or alphanumeric content (403).
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			if (docIdentiObj == null) {return 423;} //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
			//Exactitud o Longitud
			
			if(docIdentiObj.isExactitud()){
				
				if (numDocIdentidad.length() != docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
				
				
			}else {
				if (numDocIdentidad.length() > docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
			}
			
			//Tipo de datos: numérico o alfanumérico
			if(docIdentiObj.isNumerico()) {
				if (!numDocIdentidad.matches("^[0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta		
			}else {
				if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
					
			}
			
			//Bloqueados
			
			//Exceptuando esos tipo de comprobates de pago 03, 07 y 08
			if(!tipoCP.equals("03") && !tipoCP.equals("3") && !tipoCP.equals("07") && !tipoCP.equals("7") && !tipoCP.equals("08") && !tipoCP.equals("8") ) {
				
				if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6") ) {
					
					
					// listaBloqueados maps a document number to a list whose first and second
					// elements are the start and end dates in dd/MM/yyyy. Each matching entry
					// needs both elements, and formato.parse throws ParseException for text it
					// cannot read, which this method declares.
					for (Map.Entry<String, List<String>> obj:listaBloqueados.entrySet()) {
						  if(obj.getKey().equals(numDocIdentidad)) {
							   SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
							   if (fechaEmision.length() == 10) {
									
									String dia = fechaEmision.substring(0, 2);
									String mes = fechaEmision.substring(3, 5);
									String anio = fechaEmision.substring(6, 10);
									if (dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$")) {
										String regex = dia + "/" + mes + "/" + anio;
										if (fechaEmision.matches(regex)) {											
											
											Date fechaEmiCom = formato.parse(fechaEmision);
											Date fechaVigIni = formato.parse(obj.getValue().get(0));
											Date fechaVigFin = formato.parse(obj.getValue().get(1));
											
											// The range includes both ends. For example, with
											// 01/03/2024 to 31/03/2024, the emission dates
											// 01/03/2024, 15/03/2024 and 31/03/2024 all give 817.
											if (fechaEmiCom.equals(fechaVigIni)) {  // si son iguales
												return 817;
											}else if (fechaEmiCom.equals(fechaVigFin)) { // si son iguales
												return 817;
											}else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) { // esta en el rango
												return 817;
											}
											
											
										}
									}
									
								}
						  }//fin del obj.getKey().equals()
					}//fin for
					
				}
				
			}
			
			// Only the one-character form 6 is passed to Utilitario.esDocumentoValido, and a
			// failure there is reported as 423.
			if(tipoDocIdentidad.equals("6")) {
				if(!Utilitario.esDocumentoValido(numDocIdentidad)) {
					return 423; //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
				}
			}
			
		}else {
			
			// For a type not in the catalog, the length and content rules still apply when the
			// identity type is known; an unknown identity type passes.
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			if (docIdentiObj == null) {
				
			}else {
				
				if(docIdentiObj.isExactitud()){
					
					if (numDocIdentidad.length() != docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
					
					
				}else {
					if (numDocIdentidad.length() > docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
				}
				
				//Tipo de datos: numérico o alfanumérico
				if(docIdentiObj.isNumerico()) {
					if (!numDocIdentidad.matches("^[0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta		
				}else {
					if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
						
				}				
				
			}
				
		}
		
		return 0;
	}
	
	
	 /**
     * Función para validar la Razón Social del Cliente
     * @param razonSocial
     * @param tipoDocIdentidad
     * @param nroFinal
     * @param tipoCP
     * 
     * @return Validación más específico.
     */
	public static int validaRazonSocialCliente(String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP) {
		
		// For a catalog type, an empty name gets the same exemption as the identity fields: type
		// 00, or the listed types with a final number. An unknown identity type gives 423, and
		// names over 1500 characters give 402.
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");//Condicion_B
			
			boolean condicion_a =  tipoCP.equals("00");
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(razonSocial)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			if (docIdentiObj == null) {return 423;} 
			
			if (razonSocial.length() > 1500) { return 402; }  //33@007404@402 : La longitud excede los 1500 caracteres
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Valor de la Base imponible
     * @param valor
     * @param tipoCP
     * @param idProyecto
     * @param nroFinal
     * @param fechaPago
     * @param PERIODO
     * 
     * @return Validación más específico.
     */
	
	public static int validaValorBIGravada(String valor, String tipoCP, String idProyecto, String nroFinal,String fechaPago, String PERIODO) {		
		
		// Steps in order: empty gives 401. With a final number, only 0.00 is accepted (424).
		// Integer and decimal lengths come next (402, 403), then import types paid in the period
		// must be zero (437). The type-based sign rules (403, 425) come last.
		if (Utilitario.isNullorEmptyString(valor)) { return 401; }  //34@007401@401 : El campo existe y se registro la información que se requiere reportar
		
		if(!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) { return 424; } //34@007401@424 : El campo debe ser 0.00 en caso no exista información en los campos de TDA, ND y Mto de CP
		
		// The length limits count the minus sign, so a negative integer part may be 13 characters
		// and a positive one 12. For example, -123456789012.00 passes and 1234567890123.50 gives
		// 402. Without a dot, the whole text is measured.
		boolean isNegativo = valor.substring(0, 1).equals("-");		
		String[] valorEntero = valor.split("[\\.]");
		
		if(valorEntero.length == 2) {			
			
			if(valorEntero[0].trim() != "" ) {
				
				if(isNegativo && valorEntero[0].length() > 13) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
				if(!isNegativo && valorEntero[0].length() > 12) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
			}
			
			if(valorEntero[1].trim() != "") {
				if(valorEntero[1].length() > 2) { return 403;} //33@007403@403 : Cantidad de caracteres decimales incorrecto
				if (!valorEntero[1].matches("^[0-9]*$")) { return 403; } //34@007401@403 : Información incorrecta
			}		
			
		}else {			
			if(isNegativo && valor.length() > 13) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
			if(!isNegativo && valor.length() > 12) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
		}
			
		// Text that isNumericDecimal rejects counts as zero here, so the 437 rule cannot fire for
		// it.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO ;
		
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");// 50 = DAM, 52 = DUI, 53 = DS, 54 = DSI 
		
		// For types 50, 52, 53 and 54, a payment date that passes esFechaValida and falls in the
		// period month requires a zero amount. For example, fechaPago 12/03/2024 with PERIODO
		// 202403 and 100.00 gives 437, while 0.00 passes.
		if(listCP_DAM.contains(tipoCP)) {
			
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");//12/12/2020
			if(fecPagoValido) {			
				String fechaPagoYYYYMM = fechaPago.replace("/", "");//12122020
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) { return 437; }			
			}
		}
		
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {	
			
			// Types 07, 87 and 97, and type 25 with an idProyecto starting with 1, must be zero or
			// negative. For example, 150.00 matches PATER_NEGATIVO but is positive, so it gives
			// 425, while -150.00 passes.
			if(StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87", "97").contains(tipoCP) || ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1") ))) {
				
				// Validador Decimal Negativo, positivo			
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta
				if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) { return 425; } //34@007403@425 : El dato debe ser negativo
				
			}else if(StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta		
				
			}else {
				// Validador Decimal positivo
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta
				if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) { return 425; } //34@007403@425 : El dato debe ser positivo
			}				
			
		}		
				
		return 0;
	}
	
	
	/**
	 * Función para validar el Valor de la Base imponible
     * @param valor
     * @param tipoCP
     * @param idProyecto
     * @param nroFinal
     * @param fechaPago
     * @param PERIODO
     * 
     * @return Validación más específico.
	 **/
	public static int validaValorBIGravada_ImportacionCP(String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, String PERIODO) {    

        // Validación de vacío
        if (Utilitario.isNullorEmptyString(valor)) {
            return 401; // "34@007401@401 : El campo existe y se registro la información que se requiere reportar";
        }

        // Validación de número final
        if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
            return 424; // "34@007401@424 : El campo debe ser 0.00 en caso no exista información en los campos de TDA, ND y Mto de CP";
        }

        // Validación de negativos
        boolean isNegativo = valor.startsWith("-");
        // Every minus sign is stripped before splitting, so the text needs exactly one dot, digits
        // on both sides and at most two decimals, or it gives 403. For example, 100 and 1.234 both
        // give 403, whereas validaValorBIGravada accepts 100.
        String[] partesValor = valor.replace("-", "").split("\\.");

        if (partesValor.length != 2 || partesValor[1].length() > 2 || !partesValor[0].matches("^[0-9]*$") || !partesValor[1].matches("^[0-9]*$")) {
            return 403; // "34@007403@403 : Información incorrecta";
        }

        // Validación de largos (superiores a 12)
        if ((isNegativo && valor.length() > 13) || (!isNegativo && valor.length() > 12)) {
            return 402; // "34@007402@402 : La cantidad de caracteres excede el número de caracteres permitidos";
        }

        // Validación en bigdecimal
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

        // Validación de fecha de pago
        List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54"); // 50 = DAM, 52 = DUI, 53 = DS, 54 = DSI
        if (listCP_DAM.contains(tipoCP) && Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy")) {
            String fechaPagoYYYYMM = fechaPago.replace("/", "");
            YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
            if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) {
                return 437; // Error de fecha de pago
            }
        }

        // Validaciones específicas por tipo de comprobante
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            // Here the sign test runs before the pattern. For type 07, 150.00 gives 425, and for
            // type 01, -5.00 gives 425; the non-import variant reports 403 for -5.00.
            if (Arrays.asList("07", "87", "97").contains(tipoCP) || 
                ("25".equalsIgnoreCase(tipoCP) && idProyecto != null && idProyecto.startsWith("1"))) {
            	
                if(BigDecimal.ZERO.compareTo(mtoValor) < 0) { return 425; } // El campo debe ser negativo
                if (!PATER_NEGATIVO.matcher(valor).matches()) { return 403; }
              
            } else if (Arrays.asList("14", "36").contains(tipoCP)) {
                if (!PATER_MONTO.matcher(valor).matches()) { return 403; }
            } else {            	
                if(BigDecimal.ZERO.compareTo(mtoValor) > 0) { return 425; } // El campo debe ser positivo
            	if (!PATER_POSITIVO.matcher(valor).matches()) { return 403; }
            }
        }

        return 0; // Sin errores
    }

	/**
	 * Applies the same empty, 424, length and 437 steps as validaValorBIGravada. The sign of the
	 * tax then follows the sign of BIGravada, and the type-based sign rules are applied on top.
	 */
	public static int validaValorIGVIPMDG(String valor, String tipoCP, String idProyecto, String BIGravada,
			String nroFinal, String fechaPago, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}

		boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
		String[] valorEntero = valor.split("[\\.]");

		if (valorEntero.length == 2) {
			if (valorEntero[0].trim() != "") {

				if (isNegativo == true) {
					if (valorEntero[0].length() > 13)
						return 402;
				} else if (isNegativo == false) {
					if (valorEntero[0].length() > 12)
						return 402;
				}
			}

			if (valorEntero[1].trim() != "") {
				if (valorEntero[1].length() > 2)
					return 403;

				if (!valorEntero[1].matches("^[0-9]*$"))
					return 403;
			}

		} else {

			if (isNegativo == true) {
				if (valor.length() > 13)
					return 402;
			} else if (isNegativo == false) {
				if (valor.length() > 12)
					return 402;
			}
		}
		
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}
		
		// A base that is null or does not parse reads as zero, so it takes the non-negative
		// branch: base 0.00 requires a tax matching PATER_POSITIVO. Base -100.00 with tax -18.00
		// passes this block; type 01 then fails the type rule below with 403, while type 07
		// passes.
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) >= 0) { 
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		} else {
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		}

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
				.stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (tipoComprobante != null) {
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
			} else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					return 425;
				}
			}
		}

		return 0;
	}	
	

	/**
	 * Import variant of validaValorIGVIPMDG with identical steps, except that in both sign blocks
	 * the 425 sign test comes before the 403 pattern test. For example, base 100.00 with tax
	 * -1.234 gives 425 here and 403 in the other variant.
	 */
	public static int validaValorIGVIPMDG_ImportacionCP(String valor, String tipoCP, String idProyecto,
			String BIGravada, String nroFinal, String fechaPago, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}

		boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
		String[] valorEntero = valor.split("[\\.]");

		if (valorEntero.length == 2) {
			if (valorEntero[0].trim() != "") {

				if (isNegativo == true) {
					if (valorEntero[0].length() > 13)
						return 402;
				} else if (isNegativo == false) {
					if (valorEntero[0].length() > 12)
						return 402;
				}
			}

			if (valorEntero[1].trim() != "") {
				if (valorEntero[1].length() > 2)
					return 403;

				if (!valorEntero[1].matches("^[0-9]*$"))
					return 403;
			}

		} else {

			if (isNegativo == true) {
				if (valor.length() > 13)
					return 402;
			} else if (isNegativo == false) {
				if (valor.length() > 12)
					return 402;
			}
		}

		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}
		
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) >= 0) {
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;
			}
		} else {
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				return 403;
			}
		}

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
				.stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (tipoComprobante != null) {
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					return 425;
				}
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			}
		}

		return 0;
	}
	

	/**
	 * Steps in order: empty gives 401, a final number requires 0.00 (424), and import types paid
	 * in the period must be zero (437). Separate rules then apply to negative and non-negative
	 * amounts.
	 */
	public static int validaValorBIGravadaDGNG(String valor, String tipoCP, String idProyecto, 
			String nroFinal, String fechaPago, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}

		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}
		// A negative amount may be up to 16 characters and must pass validarDecimales in mode 2.
		// It is allowed only for types 14, 25, 36, 07 and 87, and type 25 also needs an idProyecto
		// starting with 1; otherwise it gives 425. idProyecto must be non-null for type 25.
		if (mtoValor.signum() == -1) {
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			if (valor.length() > 16)
				return 402;

			if (Utilitario.validarDecimales(12, 2, valor, 2) == false)
				return 403;
			if (listCP_1.contains(tipoCP) == false)
				return 425;
			if (tipoCP.equals("25")) {
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
				if (condicion1 == false)
					return 425;
			}
		} else {
			// A positive amount is refused (425) for types 07 and 87, and for type 25 when its
			// idProyecto starts with 1. An empty idProyecto for type 25 falls into the else
			// branch, so any positive amount then also gives 425.
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			if (listCP_3.contains(tipoCP)) {
				if (tipoCP.equals("25") && idProyecto.length() > 0) {
					if (mtoValor.signum() == 1 && idProyecto.substring(0, 1).equals("1")) {
						return 425;
					}
				} else if (mtoValor.signum() == 1) {
					return 425;
				}

			}
			// Non-negative amounts may be up to 15 characters and are checked with
			// validarDecimales in mode 3. Type 46 stops here with 0.
			if (valor.length() > 15)
				return 402;

			if (Utilitario.validarDecimales(12, 2, valor, 3) == false)
				return 403;

			if (tipoCP.equals("46")) {
				return 0;
			}

			List<String> listCP_2 = Arrays.asList("07", "87");
			if ((mtoValor.compareTo(BigDecimal.ZERO) > 0)) {
				if (listCP_2.contains(tipoCP)) {
					return 425;
				}
				if (tipoCP.equals("25")) {
					boolean condicion1 = idProyecto.substring(0, 1).equals("1");
					if (condicion1 == true)
						return 425;
				}
			}
		}

		return 0;

	}
		
	
	/**
	 * Checks the tax on the DGNG base in this order: empty 401, 424, a digit-count limit and the
	 * general amount pattern. The sign relation to BIGravadaDGNG follows, then the 437 rule on
	 * fecVen, then the type-based sign rules.
	 */
	public static int validaValorIGVIPMDGNG(String valor, String tipoCP, String idProyecto, String BIGravadaDGNG, String nroFinal,
			String fecVen, String periodo) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}
		
		
		// longitudBigDecimal counts the characters of toString without the dot, sign included:
		// 18.50 counts 4 and -18.50 counts 5. Positive values may have 14 characters and the rest
		// 15. Text that does not parse reads as zero and counts 1.
		BigDecimal ValorIGVIPMDGNG = stringToBigDecimal(valor);
		if (ValorIGVIPMDGNG.compareTo(BigDecimal.ZERO) > 0) { // mayor a 0.
			if (longitudBigDecimal(ValorIGVIPMDGNG) > 14) {
				return 402;
			}
		} else {
			if (longitudBigDecimal(ValorIGVIPMDGNG) > 15) {
				return 402;
			}
		}
		
		if (PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches() == false) {
			return 403;
		}
		
		// Unlike validaValorIGVIPMDG, only a base strictly above zero restricts the tax to
		// positive values. A zero or negative base requires the tax to match PATER_NEGATIVO.
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) { //	Para valor Base Imponible DG > 0
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {					
				return 403;			
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		} else { //	Para valor Base Imponible DG <= 0
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
				return 403;			
			}
			
		}

		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fecVen.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
						Integer.parseInt(periodo.substring(4, 6)));
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
				.stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (tipoComprobante != null) {
			if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07", "87", "97").contains(tipoCP)
					|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
			} else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					return 425;
				}
			}
		}

		return 0;

	}
	

	/**
	 * Import variant of validaValorIGVIPMDGNG. It differs only in testing 425 before 403 in the
	 * positive-base block and in the type rules.
	 */
	public static int validaValorIGVIPMDGNG_ImportacionCP(String valor, String tipoCP, String idProyecto, String BIGravadaDGNG, String nroFinal,
			String fecVen, String periodo) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}
		
		
		BigDecimal ValorIGVIPMDGNG = stringToBigDecimal(valor);
		if (ValorIGVIPMDGNG.compareTo(BigDecimal.ZERO) > 0) {
			if (longitudBigDecimal(ValorIGVIPMDGNG) > 14) {
				return 402;
			}
		} else {
			if (longitudBigDecimal(ValorIGVIPMDGNG) > 15) {
				return 402;
			}
		}
		
		if (PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches() == false) {
			return 403;
		}
		
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {					
				return 403;	
			}
		} else { //	Para valor Base Imponible DG <= 0
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
				return 403;			
			}
			
		}

		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fecVen.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
						Integer.parseInt(periodo.substring(4, 6)));
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
				.stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (tipoComprobante != null) {
			if (StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07", "87", "97").contains(tipoCP)
					|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1")))) {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					return 425;
				}
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else if (StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			} else {
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					return 425;
				}
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					return 403;
				}
			}
		}

		return 0;

	}

	/**
	 * Applies the rules of validaValorBIGravadaDGNG to the DNG base: 401, 424, 437, then the
	 * negative and non-negative branches with their length limits, validarDecimales modes and type
	 * lists.
	 */
	public static int validaValorBIGravadaDNG(String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, String PERIODO){
	
		int retorno = 0;

		//3.7.1.2 BASE IMPONIBLE GRAVADA DESTINADA A OPERACIONES GRAVADAS Y/O DE EXPORTACION
		if(Utilitario.isNullorEmptyString(valor))
			return 401;
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fechaPago.replace("/","");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0,4)), Integer.parseInt(PERIODO.substring(4,6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}


		// 3.7.1.2.2  Valor Negativo
		if(mtoValor.signum()==-1){
			//(C1) ---> 425
			List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = idProyecto.isEmpty()?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2) ---> 425
			List<String> listCP_3 = Arrays.asList("07","87","25");
			if(listCP_3.contains(tipoCP)){
				if(tipoCP.equals("25") && idProyecto.length()>0){
					if(mtoValor.signum()==1 && idProyecto.substring(0,1).equals("1")){
						return 425;
					}
				}else{
					if(mtoValor.signum()==1){
						return 425;
					}
				}
			}
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(tipoCP.equals("46"))
				return 0;
			List<String> listCP_2 = Arrays.asList("07","87");
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				if(listCP_2.contains(tipoCP)){
					return 425;
				}
				if(tipoCP.equals("25")){
					boolean condicion1 = idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
		return retorno;
	}

	/**
	 * Checks the tax on the DNG base in this order: empty 401, 424, integer and decimal lengths,
	 * 437 on fecVen, the sign tied to BIGravadaDNG, then the type rules.
	 */
	public static int validaValorIGVIPMDNG(String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo) {

		int retorno=0;
		//3.7.1.3 IMPUESTO GENERAL A LAS VENTAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(C1. Valor IGV negativo -> INV asume validación)
		boolean isNegativo = valor.substring(0,1).equals("-");
		String[] valorEntero = valor.split("[\\.]");
		if(valorEntero.length==2){
			if(valorEntero[0].trim()!=""){
				if(isNegativo && valorEntero[0].length()>13){
					return 402;
				}
				if(!isNegativo && valorEntero[0].length()>12){
					return 402;
				}
			}
			if(valorEntero[1].trim()!=""){
				if(valorEntero[1].length()>2){
					return 403;
				}
				if(valorEntero[1].matches("^[0-9]*$") == false ){
					return 403;
				}
			}
		}else{
			if(isNegativo && valor.length()>13){
				return 402;
			}
			if(!isNegativo && valor.length()>12){
				return 402;
			}
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fecVen.replace("/","");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}

		// Only a base strictly above zero allows a positive tax. A base of 0.00 sends the tax to
		// PATER_NEGATIVO and then to the non-positive test, so base 0.00 with tax 5.00 gives 425,
		// while tax 0.00 passes.
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
		if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		}else{
			if (!(PATER_NEGATIVO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		}
  //Validacion transversal que valida tipos de comprobantes que pueden tener importes negativos
	Validaciones.Comprobantes tipoComprobante= validaciones.getComprobantes().stream()
																.filter(cp -> cp.getCodigo().equals(tipoCP))
																.findFirst().orElse(null);
	// The catalog block then reapplies the type-based sign rules. For example, type 01 with base
	// -100.00 and tax -18.00 passes the earlier block, but this one returns 403.
	if(tipoComprobante != null){
		if ((StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) 
				|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))))){
			if (!(PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		} else if ((StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP))) {
			if (!(PATER_MONTO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else {
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		}
	} 
		return retorno;
	}

	/**
	 * Import variant of validaValorIGVIPMDNG; in both sign blocks the sign test (425) runs before
	 * the pattern test (403).
	 */
	public static int validaValorIGVIPMDNG_ImportacionCP(String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo) {

		int retorno=0;
		//3.7.1.3 IMPUESTO GENERAL A LAS VENTAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(C1. Valor IGV negativo -> INV asume validación)
		boolean isNegativo = valor.substring(0,1).equals("-");
		String[] valorEntero = valor.split("[\\.]");
		if(valorEntero.length==2){
			if(valorEntero[0].trim()!=""){
				if(isNegativo && valorEntero[0].length()>13){
					return 402;
				}
				if(!isNegativo && valorEntero[0].length()>12){
					return 402;
				}
			}
			if(valorEntero[1].trim()!=""){
				if(valorEntero[1].length()>2){
					return 403;
				}
				if(valorEntero[1].matches("^[0-9]*$") == false ){
					return 403;
				}
			}
		}else{
			if(isNegativo && valor.length()>13){
				return 402;
			}
			if(!isNegativo && valor.length()>12){
				return 402;
			}
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fecVen.replace("/","");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}

		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
		if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
			if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
				return 425;
			}
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}else{
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
			if (!(PATER_NEGATIVO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}
  //Validacion transversal que valida tipos de comprobantes que pueden tener importes negativos
	Validaciones.Comprobantes tipoComprobante= validaciones.getComprobantes().stream()
																.filter(cp -> cp.getCodigo().equals(tipoCP))
																.findFirst().orElse(null);
	if(tipoComprobante != null){
		if ((StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) 
				|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))))){
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
			if (!(PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else if ((StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP))) {
			if (!(PATER_MONTO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else {
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}
	} 
		return retorno;
	}

	/**
	 * Validates the non-taxed total: empty gives 401, then negative and non-negative branches
	 * apply. Negative values need type 14, 25, 36, 07 or 87, and type 25 needs an idProyecto
	 * starting with 1. Positive values are refused for 07 and 87, and for 25 with such an
	 * idProyecto. Here an empty idProyecto reads as not starting with 1.
	 */
	public static int validaValorAdqNG(String valor, String tipoCP, String idProyecto){
			
		int retorno = 0;
		
		//3.7.1.7 TOTAL ADQUISICIONES NO GRAVADAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		//(C1.Valor negativo -> INV asume validación) ---> 425
		List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}			
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
					
				}
			}
		}
		
		return retorno;
	}
	
	/**
	 * Like validaValorAdqNG, but negative values are allowed only for types 25, 07 and 87, with
	 * the same idProyecto condition for 25.
	 */
	public static int validaValorISC(String valor, String tipoCP, String idProyecto) {

		int retorno=0;
			
		//3.7.1.4 IMPUESTO SELECTIVO AL CONSUMO
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		
		List<String> listCP_1 = Arrays.asList("25","07", "87");
		//(C1. Valor ISC negativo -> INV asume validación)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}			
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2)
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
					
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * An empty value is an error (438) only for types 01, 03, 07, 08, 12, 87 and 88. Otherwise,
	 * negative values are allowed for 14, 36, 07 and 87, and positive values are refused for 07
	 * and 87.
	 */
	public static int validaValorICBPER(String valor, String tipoCP) {
	
		int retorno=0;

		List<String> listCP_2 = Arrays.asList("01","03", "07", "08", "12", "87", "88");

		//3.7.1.5. IMPORTE DEL IMPUESTO ALAS BOLSAS DE PLÁSTICO
		if(Utilitario.isNullorEmptyString(valor)) {
			//(valor vacío y el tipo de comprobante Es 01,03,07,08,12,87,88 -> ERROR)
			boolean condicion2 = listCP_2.contains(tipoCP);
			if(condicion2 && Utilitario.isNullorEmptyString(valor)){
				return 438;
			}
			return retorno;
		}

		List<String> listCP_1 = Arrays.asList("14","36", "07", "87");
		//(C1. Valor IMPBOLSAS negativo -> INV asume validación)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
		}else{
			//(C2)
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * Applies the same sign, length and decimal rules as validaValorAdqNG, with the same type list
	 * for negative values.
	 */
	public static int validaValorOtrosTrib(String valor, String tipoCP, String idProyecto){
			
		int retorno = 0 ; 
			
		//3.7.1.8 OTROS TRIBUTOS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		
		List<String> listCP_1 = Arrays.asList("14","25","36","07","87");

		//(C1.Valor negativo -> INV asume validación) ---> 425
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			
			}
		}else{	
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");

				if(listCP_3.contains(tipoCP)){
					return 425;
				}
		
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * Applies the same rules as validaValorOtrosTrib to the total. The total is not compared with
	 * the other amounts here.
	 */
	public static int validaValorTotalCP(String valor, String tipoCP, String idProyecto) {

		int retorno = 0;
		//3.7.1.9 IMPORTE TOTAL DEL COMPROBANTE DE PAGO
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;

		List<String> listCP_1 = Arrays.asList("14","25", "36","07", "87");
		//(C1. Valor negativo)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		} else{
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");

				if(listCP_3.contains(tipoCP)){
					return 425;
				}
		
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
			
		return retorno;
	}

	/**
	 * Checks the currency code: empty gives 401, not three characters gives 402, not alphanumeric
	 * gives 403, and absent from the monedas catalog gives 426.
	 */
	public static int validaMoneda(String moneda) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) return 401;
		
		if(moneda.length() != 3) return 402;
		
		if(!moneda.matches("^[a-zA-Z0-9]*$")) return 403;
		
		Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> {
			return (m.getCodigo() != null && m.getCodigo().equals(moneda));
		}).findFirst().orElse(null);
		
		if(monedaObj == null) return 426;
		
		return 0;
	}
	
	/**
	 * The first check gives 401 when the currency and the rate are both empty and CONTABILIDAD
	 * differs from moneda; CONTABILIDAD must be non-null. A currency that is not in the catalog
	 * passes without any rate checks.
	 */
	public static int validaTipoCambio(String tipoCambio, String moneda, String CONTABILIDAD) {
		
		boolean monedaVacia = Utilitario.isNullorEmptyString(moneda);
		boolean tipoCambioVacio = Utilitario.isNullorEmptyString(tipoCambio);
		
		if((!CONTABILIDAD.equals(moneda)) && monedaVacia && tipoCambioVacio) return 401;

		if(!monedaVacia) {
			final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			if (monedaObj != null) {

				// When the currency equals the accounting currency, a rate is refused (499) for
				// the PEN and USD pairs; any other equal pair accepts anything.
				if(monedaObj.getCodigo().equals(CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)) {
						if(StringUtils.equalsIgnoreCase("PEN", moneda)) {
							boolean noEstaVacio = !Utilitario.isNullorEmptyString(tipoCambio);
							if(noEstaVacio) return 499;
						}
					}
					else if(StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)) {
						if(StringUtils.equalsIgnoreCase("USD", moneda)) {
							if(StringUtils.isNotBlank(tipoCambio)) return 499;
						}
					}
					
				}
				else{
					
					// For a foreign currency the rate is required (401) and non-negative (425).
					// Splitting on the dot must give two parts (402), the integer part must be
					// digits (403), and there must be three decimals (402). PATER_TIPO_CAMBIO and
					// a non-zero value are then required (427). For example, with USD against PEN,
					// 3.745 passes and 3.75 gives 402.
					if(Utilitario.isNullorEmptyString(tipoCambio)) return 401;
					if(BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) return 425;

					String[] valortipoCambio = tipoCambio.split("[\\.]");
					if(valortipoCambio.length != 2) return 402;
					if(valortipoCambio[0].trim() != "" && !valortipoCambio[0].trim().matches("^[0-9]*$")) return 403;
					if(valortipoCambio[1].trim() != ""){
						if(valortipoCambio[1].length() != 3) return 402;
						if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;						
					}
					if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches())
						return 427;
					
					BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
					if(mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) return 427;
				}
				
				
				// This trailing check ignores case. It therefore catches a currency that differs
				// from CONTABILIDAD only in letter case, such as moneda PEN with CONTABILIDAD pen:
				// that value reaches here after the foreign-currency rules and gets 499 if a rate
				// was given.
				if(StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("PEN", moneda)) {
						boolean noEstaVacio = !Utilitario.isNullorEmptyString(tipoCambio);
						if(noEstaVacio) return 499;
					}
				}
				else if(StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("USD", moneda)) {
						if(StringUtils.isNotBlank(tipoCambio)) return 499;
					}
					
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * For types 07, 08, 87 and 88 the date is required (428). It must then be ten characters (402)
	 * and pass esFechaValida (430), and its month must not be after PERIODO (431). For any other
	 * type the field must be empty (429).
	 */
	public static int validaFechaEmisionMod(String fechaEmision, String codTipoCDP, String PERIODO) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(codTipoCDP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(fechaEmision)) return 428;
			
			if(fechaEmision.length() != 10) return 402;
			
			if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) return 430;
			
			String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
			YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
			
			if(fechaEmisionYM.isAfter(periodoYM)) return 431;
			
		}
		else {
			if(!Utilitario.isNullorEmptyString(fechaEmision)) return 429;
		}
		
		return 0;
		
	}
	
	/**
	 * For types 07, 08, 87 and 88 the modified type is required (428) and must be two alphanumeric
	 * characters (402, 403). It may not be 02, 03, 12 or 13 (432), and the blocked-list rule then
	 * applies. Other types must leave it empty (429).
	 */
	public static int validaTipoCPMod(String valor, String tipoCP, String fechaEmision,
			String tipoDocIdentidad, String numDocIdentidad, Map<String, List<String>> listaBloqueados) throws ParseException {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(valor)) return 428;
			
			if(valor.length() != 2) return 402;
			
			if(!valor.matches("^[a-zA-Z0-9]*$")) return 403;

			if(valor.equals("02") || valor.equals("03") || valor.equals("12") || valor.equals("13")) return 432;
			
			if(!valor.equals("03") && !valor.equals("3")) {
				// tipoDocIdentidad must be non-null here. The blocked-list check works as in
				// validaNumDocIdentidad: an emission date on or between the two dates stored for
				// numDocIdentidad gives 817.
				if(tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06")) {
					for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
						if(obj.getKey().equals(numDocIdentidad)) {
							SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
							
							if (fechaEmision.length() == 10) {
								String dia = fechaEmision.substring(0, 2);
								String mes = fechaEmision.substring(3, 5);
								String anio = fechaEmision.substring(6, 10);

								if (dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$")) {

									String regex = dia + "/" + mes + "/" + anio;
									if (fechaEmision.matches(regex)) {
										Date fechaEmiCom = formato.parse(fechaEmision);
										Date fechaVigIni = formato.parse(obj.getValue().get(0));
										Date fechaVigFin = formato.parse(obj.getValue().get(1));
										// Issue date within the blocked validity range, bounds included
										if (fechaEmiCom.equals(fechaVigIni)) return 817;
										if (fechaEmiCom.equals(fechaVigFin)) return 817;
										if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) return 817;
									}
								}
							}
						}
					}
				}
				
			}
			
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(valor)) return 429;
		}
		
		return 0;
		
	}

	/**
	 * The series is checked against the catalog rules of tipoCPMod, not of tipoCP. If tipoCPMod is
	 * not in the catalog, the result is 0.
	 */
	public static int validaNumSerieCPMod(String numSerie, String tipoCP, String tipoCPMod) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			if(Utilitario.isNullorEmptyString(numSerie)) return 428;
			
			return validaciones.getComprobantes().stream().filter(cp -> {
				return cp.getCodigo().equals(tipoCPMod);
		
				}).findFirst().map(tipoComprobante -> {
					Validaciones.Serie serie = tipoComprobante.getNumSerie();
					
					
					if(serie.isObligatorio() && numSerie.isEmpty()) return 401;
					
					if (serie.isExactitud()) {
						if (numSerie.length() != serie.getLongitud()) {
							return 402;
						}
					} else {
						if (numSerie.length() > serie.getLongitud()) {
							return 402;
						}
					}
		
					if (!numSerie.matches(serie.getValidacionElectronico()) &&
						!numSerie.matches(serie.getValidacionFisico())) {
					    return 403;
					}
		
					return 0;
				}).orElse(0);
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(numSerie)) return 429;
		}
		
		return 0;
	}
	
	/**
	 * The code is required (401) when the modified type is 50 or 52 and optional otherwise. When
	 * given, it must be three characters (402), in the ALFANUMERICO set (403), and one of the
	 * fixed three-digit codes (433).
	 */
	public static int validaCodDam(String codDam, String codTipoCPMod) {
		final List<String> listCP_1 = Arrays.asList("50", "52");
		
		boolean condicion = listCP_1.contains(codTipoCPMod);
		
		if(Utilitario.isNullorEmptyString(codDam)) {
			if(!condicion) {
				return 0;
			}
			else {
				return 401;
			}
		}
		
		if(StringUtils.length(codDam) != 3) return 402;
		
		if(!ALFANUMERICO.matcher(codDam).matches()) return 403;
		
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) return 433;
		
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) return 445;
		
		return 0;
	}

	/**
	 * For types 07, 08, 87 and 88 the number is required (428). Its length follows the catalog
	 * entry of tipoCP itself, and it must be alphanumeric (403); a type missing from the catalog
	 * returns 0. Other types must leave it empty (429).
	 */
	public static int validaNumCPMod(String numCPMod, String tipoCP) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(numCPMod)) return 428;
			
			return validaciones.getComprobantes().stream().filter(cp -> {
				return cp.getCodigo().equals(tipoCP);
		
				}).findFirst().map(tipoComprobante -> {
					Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();
					
					
					if(numCP.isObligatorio() && numCPMod.isEmpty()) return 401;
					
					if (numCP.isExactitud()) {
						if (numCPMod.length() != numCP.getLongitud()) {
							return 402;
						}
					} else {
						if (numCPMod.length() > numCP.getLongitud()) {
							return 402;
						}
					}
		
					if(!numCPMod.matches("^[a-zA-Z0-9]*$")) {
					    return 403;
					}
		
					return 0;
				}).orElse(0);
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(numCPMod)) return 429;
		}
		
		return 0;
	}
	
	/**
	 * An optional one-digit class must be between 1 and 5 (402, 403, 446). When empty, it is
	 * required (807) only if codBbSS is 1, and codBbSS must then be non-null.
	 */
	public static int validaClasifBssSss(String clasifBssSss, String codBbSS) {
		
		if(!Utilitario.isNullorEmptyString(clasifBssSss)) {
			if(clasifBssSss.length() != 1) return 402;
			
			if(!Utilitario.isNumeric(clasifBssSss)) return 403;

			final List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
			boolean condicion = opciones.contains(clasifBssSss);
			
			if(!condicion) return 446;
		}
		else {
			if(codBbSS.equals("1") && Utilitario.isNullorEmptyString(clasifBssSss)) return 807;
		}

		return 0;
	}
	
	/**
	 * The identifier is required only for type 25 (434) and may have at most 50 characters. The
	 * first character must be 1 or 2 (458), followed by a hyphen and 1 to 48 letters or digits
	 * (403). For example, 1-ABC123 passes, 1ABC gives 403 and 3-ABC gives 458.
	 */
	public static int validaIdProyecto(String idProyecto, String tipoCP) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		if(isVacio) {
			if(tipoCP.equals("25")) return 434;
			else return 0;
		}
		
		if(idProyecto.length() > 50) return 402;
		
		if(!idProyecto.substring(0, 1).equals("1") && !idProyecto.substring(0, 1).equals("2")) return 458;
		
		if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")) return 403;
		
		return 0;
	}
	
	/**
	 * A percentage, when given, is checked with validarDecimales(2, 2, ..., 3) (403). It becomes
	 * required (439) when idProyecto starts with 1 and the type is not 25.
	 */
	public static int validaPorcPart(String porcPart, String idProyecto, String tipoCP) {

		if(!Utilitario.isNullorEmptyString(porcPart)) {
			if(!Utilitario.validarDecimales(2, 2, porcPart, 3)) return 403;
		}
		
		boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
		
		if(condicion1) {
			if(tipoCP.equals("25")) {
				
			}
			else if(Utilitario.isNullorEmptyString(porcPart)) {
				return 439;
			}
		}
		
		return 0;
	}
	
	/**
	 * Optional amount. Negative values (16 characters, mode 2) are refused (425) for types other
	 * than 07 and 87 unless their value is zero, so -0.00 passes for any type. Positive values (15
	 * characters, mode 3) are refused for 07 and 87 unless zero.
	 */
	public static int validaIMB(String valor, String tipoCP) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 0;

		final List<String> listCP_1 = Arrays.asList("07", "87");
		
		boolean isNegativo = valor.substring(0, 1).equals("-");
		
		if(isNegativo) {
			if(valor.length() > 16) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;
			
			if (!listCP_1.contains(tipoCP)) {
				BigDecimal mto = new BigDecimal(valor);
				if(mto.compareTo(BigDecimal.ZERO) == 0) return 0;
				else return 425;
			}
		}
		else {
			if(valor.length() > 15) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			
			if (listCP_1.contains(tipoCP)) {
				BigDecimal mto = new BigDecimal(valor);
				if(mto.compareTo(BigDecimal.ZERO) == 0) return 0;
				else return 425;
			}
		}
		
		
		
		return 0;
	}
	
	   /**
	    * The field must be empty, and any value gives 404. validaDetraccion, validaCodTipoNota,
	    * validaCodEstCDP and validaInconsistencia below follow the same rule.
	    */
	   public static int validaCAROrig(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }
	   
	   /**
	    * For an adjustment the original CAR is required (410) and must be 27 characters (402), the
	    * sum of the widths generarCodCar uses (11 + 2 + 4 + 10). It must also be found by
	    * preliminarDAO.validaExistenciaComprobanteReemplazoBD for numRuc and periodo (806). A
	    * database exception is printed and the value passes with 0.
	    */
	   public static int validaCAROrig_AjustePosterior(String valor, KeyUsu keyUsu, String numRuc, String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		   try {
			   
			   if(Utilitario.isNullorEmptyString(valor)) return 410;
			   
			   if(valor.length() != 27) return 402;
			   
			   boolean cp = preliminarDAO.validaExistenciaComprobanteReemplazoBD(keyUsu, numRuc, periodo, valor);
			   
			   if(cp) return 0;
			   else return 806; 
			   
		   }catch(Exception e) {
			   	e.printStackTrace();
			   	return 0;
		   }

	   }
	
	   public static int validaDetraccion(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	   public static int validaCodTipoNota(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }
	   
	   /**
	    * The import variant accepts any value.
	    */
	   public static int validaCodTipoNota_ImportacionCP(String valor) {
		   
		   return 0;
	   }

	   public static int validaCodEstCDP(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	   public static int validaInconsistencia(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	/**
	 * Checks the period of a non-domiciled row: empty gives 401, not six characters gives 402, not
	 * numeric gives 403, and a month outside 01–12 gives 407. A period after PERIODO gives 412;
	 * for example, 202404 against PERIODO 202403.
	 */
	public static int validaPeriodo_Preliminar_NoDom(String periodo, String PERIODO) {
		
		if(Utilitario.isNullorEmptyString(periodo)) return 401;

		if(periodo.length() != 6) return 402;
		
		if(!Utilitario.isNumeric(periodo)) return 403;
		
		String mes = periodo.substring(4, 6);
		if(!LISTA_MES_PERIODO.contains(mes)) return 407;
		
		if(!periodo.matches("^[0-9]*$")) return 409;
		
		YearMonth periodo_ = YearMonth.of( Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		if(periodo_.isAfter(periodoYM)) return 412;
		
		return 0;
	}
	
	/**
	 * Here esFechaValida failures give 411, and the emission month may not be after PERIODO (412).
	 */
	public static int validaFechaEmision_Preliminar_NoDom(String fechaEmision, String PERIODO) {
		
		if(Utilitario.isNullorEmptyString(fechaEmision)) return 401;
		
		if(fechaEmision.length() != 10) return 402;
		
		if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) return 411;
		
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		if(fechaEmisionYM.isAfter(periodoYM)) return 412;

		return 0;
	}
	
	/**
	 * Only codes that are in the catalog and are also 00, 91, 97 or 98 are accepted; anything else
	 * gives 418.
	 */
	public static int validaTipoComprobante_Preliminar_NoDom(String tipoCP) {
		
		if(Utilitario.isNullorEmptyString(tipoCP)) return 401;
		
		if(tipoCP.length() != 2) return 402;
		
		if(!tipoCP.matches("^[a-zA-Z0-9]*$")) return 403;
		
		List<Validaciones.Comprobantes> tipos = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList());
		if(tipos.isEmpty()) return 418;
		
		List<String> tipoCP_1 = Arrays.asList("00", "91", "97", "98");
		if(!tipoCP_1.contains(tipoCP)) return 418;
		
		return 0;
	}
	
	
	/**
	 * Only a non-empty series is checked, and only its length against the catalog rule. There is
	 * no pattern check, and an unknown type passes.
	 */
	public static int validaNumSerie_Preliminar_NoDom(String numSerie, String tipoCP, boolean isPropuesta, String COD_TIPO_CDP_NOTA_CREDITO) {
		
		if(!Utilitario.isNullorEmptyString(numSerie)) {
			return validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().map(tipoComprobante -> {
				
				Validaciones.Serie serie = tipoComprobante.getNumSerie();
				
				if(numSerie.isEmpty() && serie.isObligatorio()) return 401;
				
				if(serie.isExactitud()) {
					if(numSerie.length() != serie.getLongitud()) return 402;
				}
				else {
					if(numSerie.length() > serie.getLongitud()) return 402;
				}

				return 0;
				
			}).orElse(0);
		}

		return 0;
	}
	
	/**
	 * The number is required (401). For a catalog type, the length rule applies and the catalog
	 * pattern is used as it is, without the [MAXIMO] replacement that validaNumCP does for type
	 * 04.
	 */
	public static int validaNumCP_Preliminar_NoDom(final String numCP, final String tipoCP, final String numSerie) {
		
		if( Utilitario.isNullorEmptyString(numCP) ) return 401;
		
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if( tipoComprobante!=null ) {
			NumeroCp numero = tipoComprobante.getNumCp();
			if( numero.isObligatorio() && (numCP.isEmpty()) ) return 401;
			if( numero.isExactitud() ) {
				if( numCP.length() != numero.getLongitud() ) return 402;
			}else {
				if( numCP.length() > numero.getLongitud() ) return 402;
			}
			if( !numCP.matches( numero.getValidacion() ) ) return 403;
		}
		
		return 0;
	}
	
	/**
	 * Optional amount: when present, negative values may be 16 characters and use validarDecimales
	 * mode 2, and others may be 15 characters and use mode 3; tipoCP plays no part.
	 * validaValorOtros below applies the same rule.
	 */
	public static int validaValorAdq(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	public static int validaValorOtros(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	/**
	 * Same rules as validaValorAdq, except that the value is required (401).
	 */
	public static int validaValorTotalCP_Preliminar_NoDom(final String valor, final String tipoCP) {

		if (Utilitario.isNullorEmptyString(valor)) return 401;
		boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
		if (isNegativo) {
			if (valor.length() > 16) return 402;
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;
		} else {
			if (valor.length() > 15) return 402;
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
		}
		return 0;
	}
	
	/**
	 * An optional type must be 00, 46, 50, 51, 52 or 53; any other non-empty value gives 429.
	 */
	public static int validaTipoCPCF(final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(tipoCP)) {
			List<String> listCP_1=Arrays.asList("00","46","50","51","52","53");
            boolean condicion=listCP_1.contains(tipoCP);
			if(condicion) {
				if( tipoCP.length() !=2 ) return 402;
				if( !tipoCP.matches("^[a-zA-Z0-9]*$")) return 403;				
			}else {
				if( !Utilitario.isNullorEmptyString(tipoCP)) return 429;
			}
		}
		return 0;
	}
	
	/**
	 * A non-empty series of a catalog type must meet its length rule and match one of its two
	 * patterns.
	 */
	public static int validaNumSerieCPCF(final String numSerie, final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(numSerie)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				Serie serie = tipoComprobante.getNumSerie();
				if( serie.isObligatorio() && numSerie.isEmpty() ) return 401;
				if( serie.isExactitud() ) {
					if( numSerie.length() != serie.getLongitud() ) return 402;
				}else {
					if( numSerie.length() > serie.getLongitud() ) return 402;
				}
				if( !numSerie.matches( serie.getValidacionElectronico() ) && !numSerie.matches( serie.getValidacionFisico() ) ) return 403;
			}
		}
		
		return 0;
	}
	
	/**
	 * For types 50 and 52 the year is required and must be 1981 or later, and not after the year
	 * of either PERIODO or periodo. So 1981 passes here, although the three-argument version
	 * rejects it. For other types, an optional year is only checked for four numeric characters.
	 */
	public static int validaAnioEmision(final String anio, final String tipoCP, final String periodo,final String PERIODO) {
        List<String> tipoCP_1 = Arrays.asList("50","52");
        if(tipoCP_1.contains(tipoCP)) {
        	if( Utilitario.isNullorEmptyString(anio) ) return 401;
            if( anio.length() !=4 ) return 402;
            if(!Utilitario.isNumeric(anio)) return 403;
            Integer anio_=Integer.parseInt(anio);
            Integer periodo1=Integer.parseInt(PERIODO.substring(0,4));
            Integer periodo2=Integer.parseInt(periodo.substring(0,4));
            if(anio_ < 1981 || anio_ > periodo1 || anio_ > periodo2) return 420;
        }else {
        	if( !Utilitario.isNullorEmptyString(anio)) {
                if( anio.length() !=4 ) return 402;
                if(!Utilitario.isNumeric(anio)) return 403;				
			}        	
        }
		
		return 0;
	}
	
	/**
	 * Checks an optional number against the catalog rules of tipoCP, using the catalog pattern
	 * unchanged.
	 */
	public static int validaNumCPCF(final String numCPMod, final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(numCPMod)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				NumeroCp numCP = tipoComprobante.getNumCp();
				if( numCP.isObligatorio() && numCPMod.isEmpty() ) return 401;
				if( numCP.isExactitud() ) {
					if( numCPMod.length() != numCP.getLongitud() ) return 402;
				}else {
					if( numCPMod.length() > numCP.getLongitud() ) return 402;
				}
				if( !numCPMod.matches( numCP.getValidacion() ) ) return 403;
			}			
		}
		
		return 0;
	}
	
	/**
	 * Optional retained amount. Any value starting with a minus gives 409; others follow the
	 * 15-character, mode 3 rule.
	 */
	public static int validaValorMontoRet(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				return 409;			
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
		
	}
		
	/**
	 * Same checks as validaMoneda, except that an unknown currency gives 402 rather than 426.
	 */
	public static int validaMoneda_Preliminar_NoDom(final String moneda) { 
	
	boolean isVacio = Utilitario.isNullorEmptyString(moneda);
	
	if(isVacio) return 401;
	if (moneda.length() != 3 ) return 402; 
	if ( !moneda.matches("^[a-zA-Z0-9]*$") ) return 403; 
	Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
	if (monedaObj == null) return 402; 
		
	return 0;
	}

	/**
	 * A rate with no currency gives 401. For a currency equal to CONTABILIDAD the rate must be
	 * empty (427). Otherwise it is required (401) and must be five characters with one dot and
	 * three decimals (402), then pass validarDecimales(1, 3, ..., 3) or give 427. For example,
	 * 3.745 has the expected shape.
	 */
	public static int validaTipoCambio_Preliminar_NoDom(final String tipoCambio, final String moneda, final String CONTABILIDAD) {
	 
	boolean isVacio = Utilitario.isNullorEmptyString(moneda);

	if(isVacio) {
		if (!Utilitario.isNullorEmptyString(tipoCambio)) return 401; 
	} else {
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		if( monedaObj!=null ) {
			if ( monedaObj.getCodigo().equals(CONTABILIDAD) ) {
				if (! Utilitario.isNullorEmptyString(tipoCambio)) return 427; 
			} else{
				if ( Utilitario.isNullorEmptyString(tipoCambio )) return 401; 
				if( tipoCambio.length()!=5 ) return 402;
				String[] valortipoCambio= tipoCambio.split("[\\.]");
				if(valortipoCambio.length!=2) return 402;
				if(valortipoCambio[1].trim()!="") {
					if(valortipoCambio[1].length()!=3) return 402;
					if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;					
				}				
				if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 427;
			}
		}
	}	
 return 0;
}	
		
	/**
	 * The country is required (401) and must match the numero of a catalog entry (402).
	 */
	public static int validaPais(final String valor) {

		boolean isVacio = Utilitario.isNullorEmptyString(valor);

		if (isVacio)
			return 401;

		Pais paisObj = validaciones.getPaises().stream()
				.filter(m -> (m.getNumero() != null && m.getNumero().equals(valor))).findFirst().orElse(null);
		if (paisObj == null)
			return 402;
		return 0;
	}

	/**
	 * The name is required and may have up to 100 characters (401, 402). validaDomicilio,
	 * validaIdBeneficiario and validaRazonSocialBeneficiario below apply limits of 100, 15 and 100
	 * to optional values.
	 */
	public static int validaRazonSocialSujeto(final String razonSocial) {

		if (Utilitario.isNullorEmptyString(razonSocial))
			return 401;
		if (razonSocial.length() > 100)
			return 402;
		return 0;
	}
	
	public static int validaDomicilio(final String valor) {
	
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>100) return 402;			
		}
		return 0;
	}
	
	/**
	 * The identifier is required and may have at most 15 characters.
	 */
	public static int validaIdSujeto(final String idSujeto) {
		
		if( Utilitario.isNullorEmptyString(idSujeto) ) return 401;
		if( idSujeto.length() > 15 ) return 402;
		return 0;
	}
	
	public static int validaIdBeneficiario(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>15) return 402;
		}
		return 0;
	}
	
	public static int validaRazonSocialBeneficiario(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>100) return 402;
		}
		return 0;
	}
	
	/**
	 * An optional country must exist in the catalog, matched by numero (402).
	 */
	public static int validaPaisBeneficiario(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {			
			Pais paisObj = validaciones.getPaises().stream().filter(m -> (m.getNumero() != null && m.getNumero().equals(valor))).findFirst().orElse(null);
			if (paisObj == null) return 402;	
		}
		return 0;				
	}

	/**
	 * Optional two-digit code between 00 and 12; a numeric value outside that range gives 485.
	 */
	public static int validaVinculo(final String vinculo){
		
		if(!Utilitario.isNullorEmptyString(vinculo)) {
			if(vinculo.length()!=2) return 402;
			if(!Utilitario.isNumeric(vinculo)) return 403;
			List<String> vinculos=Arrays.asList("00", "01",	"02", "03", "04", "05", "06",  "07", "08", "09","10", "11", "12");
			if(!vinculos.contains(vinculo)) return 485;					
		}
		return 0;	
	}
	
	/**
	 * Optional amount checked with validarDecimales(12, 2, ..., 1). validaRtaNeta and validaImpto
	 * do the same, and validaTasa uses 3 integer digits instead of 12.
	 */
	public static int validaRtaBta(final String  valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}
		return 0;
	}
	
	/**
	 * Optional amount with the sign-dependent length and decimal rules used for amounts elsewhere
	 * in this class.
	 */
	public static int validaDeducCosto(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	public static int validaRtaNeta(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
		
	public static int validaTasa(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(3, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
	
	public static int validaImpto(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
	
	/**
	 * Required two-character code from 00 to 09; any other value gives 403.
	 */
	public static int validaConvenio(final String valor) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 401;
		if(valor.length()!=2) return 402;
		List<String> convenios=Arrays.asList("00","01","02","03","04","05","06","07","08","09");
		if(!convenios.contains(valor)) return 403;		
		return 0;
	}
	
	/**
	 * Optional one-digit code from 1 to 6; any other digit gives 487.
	 */
	public static int validaExon(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()!=1) return 402;
			if(!Utilitario.isNumeric(valor)) return 403;
			List<String> exoneraciones=Arrays.asList("1","2","3","4","5","6");
			if(!exoneraciones.contains(valor)) return 487;					
		}
		return 0;
	}
	
	/**
	 * Required two-character code from 00 to 43.
	 */
	public static int validaTipoRta(final String valor) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 401;
		if(valor.length()!=2) return 402;
		List<String> tipoRtas=Arrays.asList("00","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39","40","41","42","43");
		if(!tipoRtas.contains(valor)) return 403;		
		return 0;
	}
	
	/**
	 * Optional one-digit code: 1, 2 or 3.
	 */
	public static int validaModServ(final String valor) {
		 if(!Utilitario.isNullorEmptyString(valor)) {
	            if(valor.length()!=1) return 402;
	            if(!Utilitario.isNumeric(valor)) return 403;
	            List<String> ModServs=Arrays.asList("1","2","3");
	            if(!ModServs.contains(valor)) return 403;					
	        }
	        return 0;
	}
	
	/**
	 * Optional single digit.
	 */
	public static int validaArt76(final String valor) {
			
		if( !Utilitario.isNullorEmptyString(valor) ) {
			if( valor.length() != 1 ) return 402;
			if( !Utilitario.isNumeric(valor) ) return 403;
		}
		
		return 0;
	}
	
	/**
	 * Same rules as validaPeriodo_Preliminar_NoDom.
	 */
	public static int validaPeriodo_AjustesPosterior_NoDom(final String periodo,final String PERIODO) {
		
		if (Utilitario.isNullorEmptyString(periodo)) return 401;
		if (periodo.length() != 6 ) return 402;
		if (!Utilitario.isNumeric(periodo)) return 403;
		String mes = periodo.substring(4, 6);
		if (!LISTA_MES_PERIODO.contains(mes)) return 407;
		if (! periodo.matches("^[0-9]*$") ) return 409;
		
		YearMonth periodo_ = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		if(periodo_.isAfter(periodoYM)) return 412;
								
		return 0;
	}
	
	/**
	 * Same rules as validaFechaEmision_Preliminar_NoDom.
	 */
	public static int validaFechaEmision_AjustesPosterior_NoDom(final String fechaEmision, final String PERIODO) {
		
		if( Utilitario.isNullorEmptyString(fechaEmision) ) return 401;
		if( fechaEmision.length() != 10 ) return 402;
		if( !Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy") ) return 411;
		
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
				
		if(fechaEmisionYM.isAfter(periodoYM)) return 412;
		
		return 0;
	}
	
	/**
	 * A non-empty series must meet the catalog length rule and match one of the two patterns;
	 * unknown types pass.
	 */
	public static int validaNumSerie_AjustesPosterior_NoDom(final String numSerie, final String tipoCP, boolean isPropuesta,final String COD_TIPO_CDP_NOTA_CREDITO) {
		
		if( !Utilitario.isNullorEmptyString(numSerie)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				Serie serie = tipoComprobante.getNumSerie();
				if( numSerie.isEmpty() && serie.isObligatorio() ) return 401;
				if( serie.isExactitud() ) {
					if( numSerie.length() != serie.getLongitud() ) return 402;
				}else {
					if( numSerie.length() > serie.getLongitud() ) return 402;
				}
				if( !numSerie.matches( serie.getValidacionElectronico() ) && !numSerie.matches( serie.getValidacionFisico() ) ) 
					return 403;
			}
		}
		
		return 0;
	}
	
	/**
	 * The number is required and must meet the catalog length rule and pattern, as in
	 * validaNumCP_Preliminar_NoDom.
	 */
	public static int validaNumCP_AjustesPosterior_NoDom(final String numCP, final String tipoCP, final String numSerie) {
		
		if( Utilitario.isNullorEmptyString(numCP) ) return 401;
		
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if( tipoComprobante!=null ) {
			NumeroCp numero = tipoComprobante.getNumCp();
			if( numero.isObligatorio() && (numCP.isEmpty()) ) return 401;
			if( numero.isExactitud() ) {
				if( numCP.length() != numero.getLongitud() ) return 402;
			}else {
				if( numCP.length() > numero.getLongitud() ) return 402;
			}
			if( !numCP.matches( numero.getValidacion() ) ) return 403;
		}
		
		return 0;
	}
	
/**
 * The total is required and follows the sign-dependent length and decimal rules.
 */
public static int validaValorTotalCP_AjustesPosterior_NoDom(final String valor, final String tipoCP) {
		
		if( Utilitario.isNullorEmptyString(valor) ) return 401;
		
		boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
		if(isNegativo) {
			if( valor.length() >16 ) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
		}else {
			if( valor.length() >15 ) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
		}
		
		return 0;
	}

/**
 * Currency check in which an unknown code gives 402.
 */
public static int validaMoneda_AjustesPosterior_NoDom(final String moneda) { 
	
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) return 401;
		if (moneda.length() != 3 ) return 402; 
		if ( !moneda.matches("^[a-zA-Z0-9]*$") ) return 403; 
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		if (monedaObj == null) return 402; 
			
		return 0;
	}
	
  	/**
  	 * Same rules as validaTipoCambio_Preliminar_NoDom.
  	 */
  	public static int validaTipoCambio_AjustesPosterior_NoDom(String tipoCambio, String moneda, String CONTABILIDAD) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
	    if (isVacio) {
	      if (!Utilitario.isNullorEmptyString(tipoCambio)) return 401;
	    } else {
	    	
	      Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> (m.getCodigo() != null && m.getCodigo().equals(moneda))).findFirst().orElse(null);
	      if (monedaObj != null) {
	        if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
	          if (!Utilitario.isNullorEmptyString(tipoCambio)) return 427;
	        } else {
	          if (Utilitario.isNullorEmptyString(tipoCambio)) return 401;
	          if (tipoCambio.length() != 5) return 402;
	          String[] valortipoCambio = tipoCambio.split("[\\.]");
	          if (valortipoCambio.length != 2) return 402;
	          if (valortipoCambio[1].trim() != "") {
	            if (valortipoCambio[1].length() != 3) return 402;
	            
	            if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;
	          } 
	          if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)){
	        	return 427;
	          }
	        } 
	      } 
	    } 
	    return 0;
  	}
  	
    /**
     * The CAR is required, must be 27 alphanumeric characters, and must exist in the non-domiciled
     * adjustment data (806). A database exception is printed and the method returns 0.
     */
    public static int validaCAROrig_AjustePosterior_NoDomiciliado(String valor, KeyUsu keyUsu) {
        try {
            if (Utilitario.isNullorEmptyString(valor)) return 401; 
            if (valor.length() != 27) return 402; 
            if (!valor.matches("^[a-zA-Z0-9]*$")) return 403; 
            boolean cp = ajusteposteriorNoDomDAO.validaExistenciaComprobanteAjustePosteriorNoDomBD(keyUsu, valor);
            if (cp) {
              return 0;
            }
            return 806;
            
          } catch (Exception e) {
        	  e.printStackTrace(); 
          } 
          return 0;
    }
   
    
  	/**
  	 * The period is yyyyMM followed by 00, such as 20240300; any other layout gives 483. It gives
  	 * 466 only when it is after both ultimoPeriodoGenerado and periodoObligadoRCE. For example,
  	 * 20240500 fails against 202403 and 202404, but passes when either of them is 202405 or later.
  	 */
  	public static int validaPeriodo_AjustPostAnterior(String periodo, String ultimoPeriodoGenerado, String periodoObligadoRCE)
	{		
		if(Utilitario.isNullorEmptyString(periodo)) return 401;
		if(periodo.length()!=8) return 402;
		if((periodo.substring(0,6)).matches("\\d{4}(0?[1-9]|1[012])$") && (periodo.substring(6,8)).equals("00"))
		{			
			String mes = periodo.substring(4,6);
			if((LISTA_MES_PERIODO.contains(mes)))
			{
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				YearMonth ultimoPeriodoGeneradoYM = YearMonth.of(Integer.parseInt(ultimoPeriodoGenerado.substring(0,4)), Integer.parseInt(ultimoPeriodoGenerado.substring(4,6)));
				YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
				if((periodoYM.isAfter(ultimoPeriodoGeneradoYM)) && (periodoYM.isAfter(periodoObligadoRCEYM)))
				{
					return 466;
				}				
						
			}else{
				return 407;
			}			
				
		} else {
			return 483;
		}
		return 0;
	}
  	
  	
  	/**
  	 * The value is required and may not contain an ampersand (463). It may have at most 40
  	 * characters (402) and must contain no backslash, slash or vertical bar (403).
  	 */
  	public static int validaCuo(String cuo, String estadoAnotacion, String periodoGenerad) {
		if (Utilitario.isNullorEmptyString(cuo)) return 401; 
		if (cuo.contains("&")) return 463; 
		if (cuo.length() > 40) return 402; 
		if(!cuo.matches("[^\\\\//\\|]*")) return 403;
		return 0;
  	}
  	
  	
  	 /**
  	  * The first character must be A, M or C (463), and this is checked before the length. Next
  	  * comes the ampersand check, then 2 to 10 characters (402), then letters and digits only
  	  * (403). For example, M12345 passes and A alone gives 402.
  	  */
  	 public static int validaNumAsiento(String numAsiento) {
     	if (Utilitario.isNullorEmptyString(numAsiento)) return 401; 
     	List<String> listNumAsiento = Arrays.asList("A","M","C");
     	if(!listNumAsiento.contains(numAsiento.substring(0,1))) return 463;     	
     	if (numAsiento.contains("&")) return 463; 
        
     	if (numAsiento.length() < 2 || numAsiento.length() > 10) return 402; 
	     	
        if(!numAsiento.matches("^[a-zA-Z0-9]*$")) return 403; 
        
        return 0;
  	}
  	 
  	 /**
  	  * The regex requires a two-digit day from 01 to 31, a month from 01 to 12 and a year 19xx or
  	  * 20xx. The separators may be -, space, / or ., so 15.03.2024 passes. The month gives 466
  	  * only if it is after both keyUsu.getPerTribu (yyyyMM) and periodoObligadoRCE.
  	  */
  	 public static int validaFecEmision_AjustPostAnterior(String fecEmision, String periodoObligadoRCE, KeyUsu keyUsu) {

		if (Utilitario.isNullorEmptyString(fecEmision)) return 401; 
		
		if (fecEmision.length() != 10) return 402;
	   
		if(!fecEmision.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) return 403;
		
		// The date is read as dd/MM/yyyy by position after its length and format are checked.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fecEmision.substring(6,10)), Integer.parseInt(fecEmision.substring(3,5)));
		YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)), Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));
		YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
		
		if(fechaEmisionYM.isAfter(periodoGeneradoYM) && fechaEmisionYM.isAfter(periodoObligadoRCEYM))
		{
			return 466; 
		}
	        	
		return 0;
  	}
  	
  	 
  	 /**
  	  * Only type 14 with estComp 9 is checked. An empty value gives 480, then length, pattern and
  	  * the after-both-periods rule (466) apply as in validaFecEmision_AjustPostAnterior. Any other
  	  * type or state passes.
  	  */
  	 public static int validaFecVtoPago(String fecVto, String tipoCP, String estComp, String periodoObligadoRCE, KeyUsu keyUsu) {
	  	if (Utilitario.isNullorEmptyString(fecVto) && tipoCP.equals("14") && estComp.equals("9")) return 480;
		if(tipoCP.equals("14") && estComp.equals("9"))
		{
			if (fecVto.length() != 10) return 402;
		   
	        if(!fecVto.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) return 403;

			if (!Utilitario.isNullorEmptyString(fecVto)) {

				YearMonth fechaVtoYM = YearMonth.of(Integer.parseInt(fecVto.substring(6,10)), Integer.parseInt(fecVto.substring(3,5)));
				YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)), Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));
				YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
				
				if(fechaVtoYM.isAfter(periodoGeneradoYM) && fechaVtoYM.isAfter(periodoObligadoRCEYM))
				{
					return 466; 
 				}		        
		     }
		    
	     }
	     return 0;
  	 }
  	 
  	 /**
  	  * numSerie must be non-null; an unknown type passes.
  	  */
  	 public static int validaNumSerie_AjustPostAnterior(String numSerie, String tipoCP) {
  		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
 	    
  		if (tipoComprobante != null) {
 	
  			Validaciones.Serie serie = tipoComprobante.getNumSerie();
  	
  			if (numSerie.isEmpty() && serie.isObligatorio())
  				return 401; 
  			if (serie.isExactitud()) {
  				if (numSerie.length() != serie.getLongitud())
  					return 402; 
  			} else if (numSerie.length() > serie.getLongitud()) {
  				return 402; 
 	      	}
 	
  			if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico()))
  				return 403; 
  		} 
  		return 0;
	}
  	 
  	 
  	 /**
  	  * Years up to 1981, and years after the year of keyUsu.getPerTribu, give 469.
  	  */
  	 public static int validaAnio_AjustPostAnterior(String anio, String tipoCP, KeyUsu keyUsu) {
  		List<String> codigosTipoCP = Arrays.asList("50","52");
	        
  		// The year is required only for types 50 and 52. For other types an empty value is accepted.
  		if (Utilitario.isNullorEmptyString(anio) && codigosTipoCP.contains(tipoCP)) return 401; 
  		if (Utilitario.isNullorEmptyString(anio)) return 0;
  		if (anio.length() != 4) return 402; 
	   
  		if(!Utilitario.isNumeric(anio)) return 403;
	    Integer anio_ = Integer.parseInt(anio);
	    Integer periodo_ = Integer.parseInt(keyUsu.getPerTribu().substring(0,4));
	    if(anio_<=1981 || anio_>periodo_) return 469;
  		return 0;
	}
  	 
  	 /**
  	  * The number is required. When the type is known, the catalog length rule applies; then,
  	  * whatever the type, it may have at most 20 alphanumeric characters.
  	  */
  	 public static int validaNroCP(String nroCP, String tipoCP) {
 	    if (Utilitario.isNullorEmptyString(nroCP)) return 401; 
 	    Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
 	    if (tipoComprobante != null) {
 	      Validaciones.NumeroCp numero = tipoComprobante.getNumCp();
 	      if (numero.isObligatorio() && nroCP.isEmpty())
 	        return 401; 
 	      if (numero.isExactitud()) {
     		  if (nroCP.length() != numero.getLongitud())
     			  return 402; 
 	      } else if (nroCP.length() > numero.getLongitud()) {
			  return 402; 
 	      } 
 	    } 
 	    if (nroCP.length() > 20) return 402; 
 	    if (!nroCP.matches("^[a-zA-Z0-9]*$")) return 403; 
         
 	    return 0;
 	}
  	 
  	 
  	 /**
  	  * nroFinal must be non-null, and it may have at most 20 digits (402, 403).
  	  */
  	 public static int validaNroFinal_AjustPostAnterior(String nroFinal, String tipoCP, String nroCP) {
 	    List<String> codigosTipoCP = Arrays.asList(
 	    		"00", "03", "05", "06", "07", "08",
    		    "11", "12", "13", "14", "15", "16",
    		    "18", "19", "23", "26", "28", "30",
    		    "34", "35", "36", "37", "55", "56",
    		    "87", "88");
 	    
 	    // nroCP that does not parse as a decimal is read as zero. A negative number is rejected
 	    // with 470 only for types outside the list.
 	    BigDecimal valorNroCP = Utilitario.isNumericDecimal(nroCP) ? new BigDecimal(nroCP) : BigDecimal.ZERO;	 
	    
 	    if(!codigosTipoCP.contains(tipoCP) && valorNroCP.compareTo(BigDecimal.ZERO)<0) return 470;
 	    
 	    if (nroFinal.length() > 20) return 402; 
        if(!nroFinal.matches("^[0-9]*$")) return 403; 
       
 	    return 0;
  	 }
  	 
     /**
      * Nothing is checked when tipoCP is in codigosTipoCP and either tipoCP is 07, 08, 87, 88, 97
      * or 98 or tipoCPMod is 03, 12, 13 or 14. Otherwise the value is required (471), must exist
      * in the catalog (481), and must be one alphanumeric character. The catalog check comes
      * before the format checks.
      */
     public static int validaTipoDocIdentidad_AjustPostAnterior(String tipoDocIdentidad, String tipoCP, String tipoCPMod) {
  		List<String> codigosTipoCP = Arrays.asList(
 	    		"00", "03", "05", "06", "07", "08",
    		    "11", "12", "13", "14", "15", "16",
    		    "18", "19", "22", "23", "26", "28",
    		    "30", "34", "35", "36", "37", "55",
    		    "56", "87", "88", "91", "97", "98");   
  		
  		List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
  		List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");
  		
	    if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
	    {
	    }else {
	  	if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) return 471; 
	    
	  	Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
 	        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst()
 	        .orElse(null);

  		if (tipoDocumento == null)
  			return 481; 

  		if (tipoDocIdentidad.length() != 1) return 402; 
  		if(!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) return 403; 
	    }
  		return 0;
  	 }
  	 
  	 /**
  	  * Uses the same exemption as validaTipoDocIdentidad_AjustPostAnterior. Otherwise the number
  	  * is required (471), its identity type must exist (496), and the catalog length and numeric
  	  * or alphanumeric rules apply.
  	  */
  	 public static int validaNumDocIdentidad_AjustPostAnterior(String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String tipoCPMod) {
	    List<String> codigosTipoCP = Arrays.asList(
	    		"00", "03", "05", "06", "07", "08",
			    "11", "12", "13", "14", "15", "16",
			    "18", "19", "22", "23", "26", "28",
			    "30", "34", "35", "36", "37", "55",
			    "56", "87", "88", "91", "97", "98");   
	    
		List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
	   	List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");

	   	if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
		{
	   	}else {
		   	if (Utilitario.isNullorEmptyString(numDocIdentidad)) return 471; 
	    
		    Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
		        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst()
		        .orElse(null);
	
		    if (docIdentiObj == null)
		    	return 496; 
		    if (docIdentiObj.isExactitud()) {
		    	if (numDocIdentidad.length() != docIdentiObj.getLongitud())
		    		return 402; 
		    } else if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
		    	return 402; 
		    } 
		    if (docIdentiObj.isNumerico()) {
		    	if (!numDocIdentidad.matches("^[0-9]*$"))
		    		return 403; 
		    } else if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$"))
		    	return 403; 
	  	}	  			
  		return 0;
  	 }
  	 
  	 /**
  	  * Uses the same exemption. Otherwise the name is required (471), may have at most 100
  	  * characters, and may not contain a backslash, slash or vertical bar.
  	  */
  	 public static int validaRazonSocialCliente_AjustPostAnterior(String razonSocial, String tipoCP, String tipoCPMod) {	  		
    	List<String> codigosTipoCP = Arrays.asList(
	    		"00", "03", "05", "06", "07", "08",
			    "11", "12", "13", "14", "15", "16",
			    "18", "19", "22", "23", "26", "28",
			    "30", "34", "35", "36", "37", "55",
			    "56", "87", "88", "91", "97", "98");   
		    
	   	List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
	   	List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");
	   	
	   	    	
	   	if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
	   	{
	   	}else{
	   		if (Utilitario.isNullorEmptyString(razonSocial)) return 471; 
		    if (razonSocial.length() > 100) return 402; 
		    if(!razonSocial.matches("[^\\\\//\\|]*")) return 403;
	   	}
	    return 0;
	}  	 
  
  	
	/**
	 * A base that isNumericDecimal rejects reads as zero and goes through the non-negative branch,
	 * where validarDecimales in mode 3 decides. BIDG must be non-null. validaBIDGNG, validaBIDNG,
	 * validaValorAdq(String), validaISC and validaOtrosTrib follow the same pattern.
	 */
	public static int validaBIDG(String BIDG) {
		BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
	    if (mtoBIDG.signum()==-1) {
	    	
	    	if (BIDG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDG, 2)) && (mtoBIDG.compareTo(BigDecimal.ZERO)>=0)) return 403; 
	     } else {
	    	 if (BIDG.length() > 15) return 402; 
	    	 if (!(Utilitario.validarDecimales(12, 2, BIDG, 3))) return 403; 
	     } 
	    return 0;
	}
  	
	/**
	 * The base and the tax must share a sign, and zero counts as its own sign. For example, base
	 * 100.00 with tax 18.00 passes and with tax 0.00 gives 425, while base 0.00 needs tax 0.00.
	 * validaIGVDGNG and validaIGVDNG apply the same rule.
	 */
	public static int validaIGVDG(String IGVDG, String BIDG) {
	    BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
	    BigDecimal mtoIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
	    if (!(mtoBIDG.signum()==mtoIGVDG.signum())) return 425; 
	    if (mtoBIDG.signum()==-1) {
	    	if (IGVDG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDG, 2)) && (mtoIGVDG.compareTo(BigDecimal.ZERO)>=0))
	       		return 403; 
	    } else {
	    	if (IGVDG.length() > 15) return 402; 
	    	if (!Utilitario.validarDecimales(12, 2, IGVDG, 3))
	    		return 403; 
	    }
	    return 0;
	}
  	
	public static int validaBIDGNG(String BIDGNG) {
	    BigDecimal mtoBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
	    if (mtoBIDGNG.signum()==-1) {
	    	if (BIDGNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDGNG, 2)) && (mtoBIDGNG.compareTo(BigDecimal.ZERO)>=0))
	    		return 403; 
	    } else {
	    	if (BIDGNG.length() > 15) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDGNG, 3)))
	    		return 403; 
	    } 
	    return 0;
  	}
  	
	public static int validaIGVDGNG(String IGVDGNG, String BIDGNG) {
	    BigDecimal mtoBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
	    BigDecimal mtoIGVDGNG = Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
	    if (!(mtoBIDGNG.signum()==mtoIGVDGNG.signum())) return 425; 
	    if (mtoBIDGNG.signum()==-1) {
	    	if (IGVDGNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDGNG, 2)) && (mtoIGVDGNG.compareTo(BigDecimal.ZERO)>=0))
	    		return 403; 
	    } else {
	    	if (IGVDGNG.length() > 15) return 402;
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDGNG, 3)))
	    		return 403;
	    }
	    return 0;
	}
  	
  	
	 public static int validaBIDNG(String BIDNG) {
	    BigDecimal mtoBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
	    if (mtoBIDNG.signum()==-1) {
	    	if (BIDNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDNG, 2)) && (mtoBIDNG.compareTo(BigDecimal.ZERO)>=0)) return 403; 
	    } else {
	    	if (BIDNG.length() > 15) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDNG, 3))) return 403;
	    } 
	    return 0;
	 }

	public static int validaIGVDNG(String IGVDNG, String BIDNG) {
		BigDecimal mtoBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
		BigDecimal mtoIGVDNG = Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;
		
		if (mtoBIDNG.signum() == mtoIGVDNG.signum()) {
			if (mtoBIDNG.signum() == -1) { //--negativo
				if (IGVDNG.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 2) && mtoIGVDNG.compareTo(BigDecimal.ZERO) >= 0)
					return 403;
			} else {
				if (IGVDNG.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 3))
					return 403;
			}
		}else
			return 425;

		return 0;
	}

	public static int validaValorAdq(String valorAdq) {
		BigDecimal mtovalorAdq = Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO;
		
		if (mtovalorAdq.signum() == -1) { //--negativo
			if (valorAdq.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorAdq, 2) && mtovalorAdq.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorAdq.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorAdq, 3))
				return 403;
		}

		return 0;
	}

	public static int validaISC(String valorISC) {
		BigDecimal mtovalorISC = Utilitario.isNumericDecimal(valorISC) ? new BigDecimal(valorISC) : BigDecimal.ZERO;
		
		if (mtovalorISC.signum() == -1) { //--negativo
			if (valorISC.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorISC, 2) && mtovalorISC.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorISC.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorISC, 3))
				return 403;
		}

		return 0;
	}

	/**
	 * After the format checks, types 01, 03, 07, 08 and 12 give 472 when the value is empty.
	 */
	public static int validaValorICBPER_AjustPostAnterior(String valorICBPER, String tipoCP) {
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(valorICBPER) ? new BigDecimal(valorICBPER)
				: BigDecimal.ZERO;

		if (mtovalorICBPER.signum() == -1) { //--negativo
			if (valorICBPER.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 2)
					&& mtovalorICBPER.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorICBPER.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 3))
				return 403;
		}

		List<String> listCP_1 = Arrays.asList("01", "03", "07", "08", "12");
		if (listCP_1.contains(tipoCP) && Utilitario.isNullorEmptyString(valorICBPER)&& mtovalorICBPER.compareTo(BigDecimal.ZERO)==0)
			return 472;

		return 0;
	}

	public static int validaOtrosTrib(String valorOtrosTrib) {
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib)
				: BigDecimal.ZERO;

		if (mtovalorOtrosTrib.signum() == -1) { //--negativo
			if (valorOtrosTrib.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)
					&& mtovalorOtrosTrib.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorOtrosTrib.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3))
				return 403;
		}

		return 0;
	}

	// RCE
	public static int validaTotalCP(String valorTotalCP,String BIDG, String IGVDG, String BIDGNG, String IGVDGNG,
			String BIDNG, String IGVDNG, String valorAdq, String ISC, String ICBPER, String otrosTrib) {
		
		// The total must equal the sum of the ten amounts, or the method gives 473; each amount
		// that isNumericDecimal rejects counts as zero. For example, BIDG 100.00 and IGVDG 18.00
		// with the rest at 0.00 need a total of 118.00. compareTo ignores scale, so 118.0 also
		// matches.
		if (Utilitario.isNullorEmptyString(valorTotalCP))
			return 401;
		
		BigDecimal mtovalorTotalCP = Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		if (mtovalorTotalCP.signum() == -1) { //--negativo
			if (valorTotalCP.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)
					&& mtovalorTotalCP.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorTotalCP.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3))
				return 403;
		}

		BigDecimal mtovalorBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
		BigDecimal mtovalorBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDGNG = Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
		BigDecimal mtovalorBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDNG = Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;
		BigDecimal mtovalorValorAdq = Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO;
		BigDecimal mtovalorISC = Utilitario.isNumericDecimal(ISC) ? new BigDecimal(ISC) : BigDecimal.ZERO;
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO;
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO;

		BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorBIDGNG).add(mtovalorIGVDGNG)
				.add(mtovalorBIDNG).add(mtovalorIGVDNG).add(mtovalorValorAdq).add(mtovalorISC).add(mtovalorICBPER)
				.add(mtovalorOtrosTrib);
		
		if (mtovalorTotalCP.compareTo(sumatoria) != 0) 
			return 473;

		return 0;
	}

	/**
	 * For types 07, 08, 87, 88, 97 and 98 the date is required (474), must be ten characters
	 * (402), and must pass esFechaValida (403). Its month may not be after keyUsu.getPerTribu
	 * (412) nor after the row's periodo (475). Other types pass.
	 */
	public static int validaFechaEmisionMod_AjustPostAnterior(String fecEmisionMod, String tipoCP, String periodo, KeyUsu keyUsu) {
		
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");  
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(fecEmisionMod))
				return 474;
			
			if(fecEmisionMod.length()!=10)
				return 402;

			if(!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/yyyy"))
				return 403;
			
		  	// Day, month and year are read by position from dd/MM/yyyy; the length and format
		  	// checks above guarantee that layout.
		  	YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)),
		  			Integer.parseInt(fecEmisionMod.substring(3, 5)));
		  	
			YearMonth periodoInformadoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
					Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			
			YearMonth periodoCampo1YM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
					Integer.parseInt(periodo.substring(4, 6)));
			
			
			if(fechaEmisionModYM.isAfter(periodoInformadoYM))
				return 412;
			
			if(fechaEmisionModYM.isAfter(periodoCampo1YM))
				return 475;
			
		}
		return 0;
	}

	/**
	 * For the same types the modified type is required (474) and must exist in the catalog (476).
	 * Its length and character checks come after that.
	 */
	public static int validaTipoCPMod_AjustPostAnterior(String tipoCPMOD, String tipoCP) {
		
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(tipoCPMOD))
				return 474;

				if(validaciones.getComprobantes() .stream()
					.filter(cp -> cp.getCodigo().equals(tipoCPMOD))
					.collect(Collectors.toList()).isEmpty())
					return 476;

			if(tipoCPMOD.length()!=2)
				return 402;

			if(!tipoCPMOD.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	/**
	 * The catalog lookup uses tipoCP, the adjusting document's own type, and a missing entry gives
	 * 477.
	 */
	public static int validaSerieCPMod(String serieCPMOD, String tipoCP) {

		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(serieCPMOD))
				return 474;
			
		  	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
	  
		  	if(tipoComprobante == null)
				return 477;

		  	Validaciones.Serie serie = tipoComprobante.getNumSerie();
			if (serie.isObligatorio() && serieCPMOD.isEmpty())
				return 401;

			if (serie.isExactitud()) {
				if (serieCPMOD.length() != serie.getLongitud())
					return 402;
			} else {
				if (serieCPMOD.length() > serie.getLongitud())
					return 402;
			}

			if (!(serieCPMOD.matches(serie.getValidacionElectronico()) || serieCPMOD.matches(serie.getValidacionFisico())))
				return 403;

		}
		return 0;
	}

	/**
	 * For a modified type of 50 or 52 the code is required (478) and must appear in the getAduanas
	 * catalog (433).
	 */
	public static int validaCodDUA(String codDUA, String tipoCPMOD) {
		List<String> listCP_1 = Arrays.asList("50", "52");
		boolean condicion = listCP_1.contains(tipoCPMOD);
		if(condicion){
			if(Utilitario.isNullorEmptyString(codDUA))
				return 478;

				if(validaciones.getAduanas() .stream()
					.filter(cp -> cp.getCodigo().equals(codDUA))
					.collect(Collectors.toList()).isEmpty())
					return 433;

			if(codDUA.length()!=3)
				return 402;

			if(!codDUA.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	/**
	 * Required for the adjusting types (474); at most 20 alphanumeric characters.
	 */
	public static int validaNumCPMOD(String numCPMOD, String tipoCP) {
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98"); 
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){

			if(Utilitario.isNullorEmptyString(numCPMOD))
				return 474;

			if(numCPMOD.length()>20)
				return 402;
			
			if(!numCPMOD.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	/**
	 * Optional date that may fall at most one month after periodo. With periodo 202403, 15/04/2024
	 * passes and 02/05/2024 gives 475.
	 */
	public static int validaFechaDetraccion(String fechaDet, String periodo) {
		
		if(Utilitario.isNullorEmptyString(fechaDet))
			return 0;

		if(fechaDet.length()!=10)
			return 402;

		if(!Utilitario.esFechaValida(fechaDet, "dd/MM/yyyy"))
			return 403;

		String fechaDetraccionYYYYMM = fechaDet.replace("/", "");
		
		YearMonth fechaDetraccionYM = YearMonth.of(Integer.parseInt(fechaDetraccionYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaDetraccionYYYYMM.substring(2, 4)));

				YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6))).plusMonths(1);

		if (fechaDetraccionYM.isAfter(periodoYM14))
			return 475;

		return 0;
	}

	/**
	 * Optional number of at most 24 alphanumeric characters.
	 */
	public static int validaNumDetraccion(String numDet) {

		if(Utilitario.isNullorEmptyString(numDet))
			return 0;

			if(numDet.matches("^[0-9]*$"))
			{   //--numerico
				boolean isNegativo = numDet.substring(0, 1).equals("-") ? true : false ;
				if (isNegativo) 
					return 425;
			}

		if(numDet.length()>24)
			return 402;

		if(!numDet.matches("^[a-zA-Z0-9]*$"))
			return 403;

		return 0;
	}

	/**
	 * Optional single digit. validaError1 to validaError4 and validaMedioPago apply the same rule.
	 */
	public static int validaCPRetencion(String CPRetencion) {
		if(Utilitario.isNullorEmptyString(CPRetencion))
			return 0;

		if(CPRetencion.length()!=1)
			return 402;

		if(!CPRetencion.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	/**
	 * An optional class must exist in the getClasifBssSss catalog (482), checked before its
	 * one-digit format checks.
	 */
	public static int validaClasifBssSss_AjustPostAnterior(String clasifBssSss) {

		if(Utilitario.isNullorEmptyString(clasifBssSss))
			return 0;
			
			if(validaciones.getClasifBssSss() .stream()
			.filter(cp -> cp.getCodigo().equals(clasifBssSss))
			.collect(Collectors.toList()).isEmpty())
			return 482;

		if(clasifBssSss.length()!=1)
			return 402;

		if(!clasifBssSss.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	/**
	 * Optional identifier of exactly 12 characters with no backslash, slash or vertical bar.
	 */
	public static int validaIdProyecto_AjustPostAnterior(String idProyecto) {
		if(Utilitario.isNullorEmptyString(idProyecto))
			return 0;
		
			if(idProyecto.length()!=12)
			return 402;

		if(!idProyecto.matches("[^\\\\//\\|]*"))
			return 403;

		return 0;
	}

	public static int validaError1(String error1) {
		if(Utilitario.isNullorEmptyString(error1))
			return 0;

		if(error1.length()!=1)
			return 402;

		if(!error1.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError2(String error2) {
		if(Utilitario.isNullorEmptyString(error2))
			return 0;

		if(error2.length()!=1)
			return 402;

		if(!error2.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError3(String error3) {
		if(Utilitario.isNullorEmptyString(error3))
			return 0;

		if(error3.length()!=1)
			return 402;

		if(!error3.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError4(String error4) {
		if(Utilitario.isNullorEmptyString(error4))
			return 0;

		if(error4.length()!=1)
			return 402;

		if(!error4.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaMedioPago(String medioPago) {
		if(Utilitario.isNullorEmptyString(medioPago))
			return 0;

		if(medioPago.length()!=1)
			return 402;

		if(!medioPago.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	/**
	 * Required single digit; empty gives 474.
	 */
	public static int validaEstadoCompras(String estadoCompras) {
		if(Utilitario.isNullorEmptyString(estadoCompras))
			return 474;

		if(estadoCompras.length()!=1)
			return 402;

		if(!estadoCompras.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	/**
	 * The total must equal BIDG plus IGVDG plus ICBPER plus otrosTrib (490); the other bases are
	 * not part of this sum.
	 */
	public static int validaTotalCP_AjustPostAnterior(String valorTotalCP, String BIDG, String IGVDG, String ICBPER,
			String otrosTrib) {
		
		if (Utilitario.isNullorEmptyString(valorTotalCP))
			return 401;
		
		BigDecimal mtovalorTotalCP = Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		if (mtovalorTotalCP.signum() == -1) { //--negativo
			if (valorTotalCP.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)
					&& mtovalorTotalCP.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorTotalCP.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3))
				return 403;
		}

		BigDecimal mtovalorBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO;
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO;

		BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorICBPER).add(mtovalorOtrosTrib);

		if (mtovalorTotalCP.compareTo(sumatoria) != 0)
			return 490;

		return 0;
	}

	/**
	 * Optional amount with the sign-dependent limits; validaOtros below is identical.
	 */
	public static int validaValAdquisiciones(String valAdquisiciones) {
		if (!Utilitario.isNullorEmptyString(valAdquisiciones))
		{   //--no null
			boolean isNegativo = valAdquisiciones.substring(0, 1).equals("-") ? true : false;
			if (isNegativo) {
				if (valAdquisiciones.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 2))
					return 403;
			} else {
				if (valAdquisiciones.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 3))
					return 403;
			}
		}
		
		return 0;
	}

	public static int validaOtros(String otros) {
		
		if (!Utilitario.isNullorEmptyString(otros)) 
		{   //--no null
			boolean isNegativo = otros.substring(0, 1).equals("-") ? true : false;
			if (isNegativo) {
				if (otros.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, otros, 2))
					return 403;
			} else {
				if (otros.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, otros, 3))
					return 403;
			}
		}
		
		return 0;
	}

	/**
	 * Valida el importe total del comprobante (obligatorio, longitud y decimales).
	 */

	public static int validaTotalCP_AjustPostAnterior_NoDom(String totalCP) {
		// The total is required and then follows the sign-dependent limits.
		if (Utilitario.isNullorEmptyString(totalCP)) {
			return 401;
		}
		if (!Utilitario.isNullorEmptyString(totalCP)) {
			boolean isNegativo = totalCP.substring(0, 1).equals("-");
			if (isNegativo) {
				if (totalCP.length() > 16) {
					return 402;
				}

				if (!Utilitario.validarDecimales(12, 2, totalCP, 2)) {
					return 403;
				}
			} else {
				if (totalCP.length() > 15) {
					return 402;
				}

				if (!Utilitario.validarDecimales(12, 2, totalCP, 3)) {
					return 403;
				}
			}

		}
		return 0;
	}

	/*
	 * Valida el año: longitud, que sea numérico y que esté entre 1981 y el año
	 * del periodo tributario.
	 */
	public static int validaAnio_AjustPostAnterior_NoDom(String anio, String tipoCPCF, KeyUsu keyUsu) {
		// The year is required only for the types "50" and "52"; for other types an empty value is accepted.
		List<String> tipoCP_1 = Arrays.asList("50", "52");

		if (Utilitario.isNullorEmptyString(anio) && tipoCP_1.contains(tipoCPCF)) {
			return 401;
		}
		if (Utilitario.isNullorEmptyString(anio)) {
			return 0;
		}

		if (anio.length() != 4) {
			return 402;
		}
		if (!Utilitario.isNumeric(anio)) {
			return 403;
		}
		// Unlike validaAnio_AjustPostAnterior, 1981 itself is accepted: only years before 1981, or
		// after the year of keyUsu.getPerTribu, give 469.
		Integer anio_ = Integer.parseInt(anio);
		Integer periodo = Integer.parseInt(keyUsu.getPerTribu().substring(0, 4));
		if (anio_ < 1981 || anio_ > periodo) {
			return 469;
		}

		return 0;
	}

	/*
	 * validaMontoRetenido = valida: 402 - El campo X no cumple la longitud
	 * establecida; 403 - El campo X no cumple el formato establecido para el tipo
	 * de campo.
	 */
	public static int validaMtoRet_AjustPostAnterior_NoDom(String mtoRet) {

		// There is no emptiness check: a value that isNumericDecimal rejects reads as zero and
		// goes to the non-negative branch. mtoRet must be non-null.
		BigDecimal mtoValAdq = (Utilitario.isNumericDecimal(mtoRet)) ? new BigDecimal(mtoRet) : BigDecimal.ZERO;

		if (mtoValAdq.signum() == -1) {
			if (mtoRet.length() > 16) {
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 2)) {
				return 403;
			}
		} else {
			if (mtoRet.length() > 15) {
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 3)) {
				return 403;
			}
		}
		return 0;
	}

	/*
	 * Valida el código de moneda: alfanumérico y existente en el catálogo
	 */

	public static int validaMoneda_AjustPostAnterior_NoDom(String moneda) {
		// Currency check in which an unknown code gives 426.
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			return 401;
		}
		if (moneda.length() != 3) {
			return 402;
		}
		if (!moneda.matches("^[a-zA-Z0-9]*$")) {
			return 403;
		}

		final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> (m.getCodigo() != null) && m.getCodigo().equals(moneda))
				.findFirst().orElse(null);
		if (monedaObj == null)
			return 426; // No existe en el catálogo

		return 0;
	}

	/*
	 * Valida el tipo de cambio según la moneda y la moneda de contabilidad
	 */

	public static int validaTipoCambio_AjustPostAnterior_NoDom(String tipoCambio, String moneda, String CONTABILIDAD) {

		// Combines the rate rules of validaTipoCambio with the empty-currency rule of the
		// non-domiciled variants, under which a rate with no currency gives 401.
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			if (!Utilitario.isNullorEmptyString(tipoCambio))
				return 401;
		} else {

			final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> (m.getCodigo() != null) && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			if (monedaObj != null) {

				if ((monedaObj.getCodigo()).equals(CONTABILIDAD)) {
					if ((StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD))
							&& (StringUtils.equalsIgnoreCase("PEN", moneda)))

						if (!Utilitario.isNullorEmptyString(tipoCambio))
							return 499;

					if ((StringUtils.equalsIgnoreCase("USD", CONTABILIDAD))
							&& (StringUtils.equalsIgnoreCase("USD", moneda)))

						if (StringUtils.isNotBlank(tipoCambio))
							return 499;
				} else {

					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						return 401;
					}

					if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
						return 425;
					}

					String[] valortipoCambio = tipoCambio.split("[\\.]");

					if (valortipoCambio.length != 2) {
						return 402;
					}

					if (valortipoCambio[1].trim() != "") {
						if (valortipoCambio[1].length() != 3) {
							return 402;
						}

						if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
							return 402;
						}
					}

					if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches())
						return 427; // Formato incorrecto

					BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
					if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0)
						return 427; // No existe Tipo de Cambio

				}
				if ((StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD))
						&& (StringUtils.equalsIgnoreCase("PEN", moneda)))
					// tipocambio debe estar vacio
					if (!Utilitario.isNullorEmptyString(tipoCambio))
						return 499;

				if ((StringUtils.equalsIgnoreCase("USD", CONTABILIDAD))
						&& (StringUtils.equalsIgnoreCase("USD", moneda)))

					if (StringUtils.isNotBlank(tipoCambio))
						return 499;
			}
		}
		return 0;
	}

	/*
	 * validaEstadoAnotacion: obligatorio, un solo dígito numérico
	 */

	public static int validaEstadoAnotacion(String estadoAnotacion) {

		if (Utilitario.isNullorEmptyString(estadoAnotacion)) {
			return 401;
		}
		if (estadoAnotacion.length() != 1) {
			return 402;
		}
		if (!estadoAnotacion.matches("^[0-9]*$")) {
			return 403;
		}

		return 0;
	}

	/*
	 * Valida la longitud máxima del CLU
	 */
	public static int validaCLU(String valor) {
		// valor must be non-null. Surrounding spaces do not count toward the 200-character limit.
		String valor_clu = valor.trim();
		if (valor_clu.length() > 200) {
			return 402;
		}
		return 0;
	}

	/*
	 * CAR original - boton VALIDAR
	 */
	public static int validaCAROrig_botonValidar(String valor) {
		// Accepts any value; validaInconsistencia_botonValidar does the same.
		return 0;
	}

	/*
	 * Estado del comprobante - boton VALIDAR
	 */
	public static int validaCodEstCDP_botonValidar(String valor) {
		// States 2, 3, 4 and 6 give 460; anything else passes, including null, since contains
		// returns false for it.
		List<String> valores_NoAceptados = Arrays.asList("2", "3", "4", "6");
		if (valores_NoAceptados.contains(valor)) {
			return 460;
		}
		return 0;
	}

	/*
	 * Inconsistencia - boton VALIDAR
	 */
	public static int validaInconsistencia_botonValidar(String valor) {
		return 0;
	}

	/*
	 * Validar codEstadoComprobante en la BASE DE DATOS ( clb_car)
	 * 
	 */
	public static int validaCodEstCDP_botonValidarPreliminar(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar_ValPar) {
		// Gives 460 when propRceDAO reports the CAR's state in the proposal data for numRuc and
		// periodo. A database exception is printed and the value passes.
		try {
			boolean cp = propRceDAO.validaEstadoComprobantePropuestaBD(keyUsu, numRuc, periodo, codCar_ValPar);

			if (!cp) {
				return 0;
			}
			return 460; // Estado de comprobante no válido

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/*
	 * Valida formato de numero de Tipo de Cambio: un dígito entero y tres
	 * decimales.
	 */

	public static int validarFormatoTipoCambio(String valor) {
		// Accepts a number whose absolute value has one integer digit and three decimals. For
		// example, 3.745 and -3.745 pass, while 3.75, 3.7450 and 13.745 give 403, as does text
		// that isNumericDecimal rejects.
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
				}
				return 403;
			} else
				return 403;
		}
		return 403;
	}

	/**
	 * Returns zero for null or unparsable text instead of throwing, so callers treat such values
	 * as 0.00 in their sign tests.
	 */
	public static BigDecimal stringToBigDecimal(String s) {
		try {
			return new BigDecimal(s);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Counts the characters of toString on each side of the dot, the minus sign included, so
	 * -123.45 gives 6. When toString uses exponent notation, the letter and exponent are counted
	 * as well.
	 */
	public static int longitudBigDecimal(BigDecimal bigDecimal) {
		int count = 0;
		String[] split = bigDecimal.toString().split("\\.");
		for (String element : split) {
			count = count + element.length();
		}
		return count;
	}

	/*
	 * Comprobante duplicado dentro de la lista en proceso
	 */
	public static int validaDuplicidadPreliminarTXT(List<String> listaCompLibro, String codTipoCP, String serie,
			String numCp, Integer fila, String numDocIdentidad, Integer columna) throws Exception {
		// Each new key is appended to listaCompLibro, so the list must be mutable and calls must
		// run in row order. The first row with a given key passes and every later one gives 435.
		// Keys are compared after trimming and ignoring case.
		String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

		List<String> listFilter = listaCompLibro.stream().filter(p -> p.trim().equalsIgnoreCase(codCar))
				.collect(Collectors.toList());

		if (!listFilter.isEmpty()) {
			return 435; // Registro duplicado de comprobante
		}

		listaCompLibro.add(codCar);

		return 0;
	}

	/*
	 * Valida si noExiste comprobante duplicado entre BD y totalidad de propuesta
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_Propuesta(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		// Returns true when the CAR is not yet in the proposal data and false when it is. A
		// database exception is printed and the row is treated as new (true).
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			boolean cp = propRceDAO.validaExistenciaComprobantePropuestaBD(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * Valida si noExiste comprobante duplicado en el preliminar de la BD
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_Preliminar(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		// Same contract, checked against the data behind
		// preliminarDAO.validaExistenciaComprobanteReemplazoBD.
		boolean respuesta = true;
		try {

			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			boolean cp = preliminarDAO.validaExistenciaComprobanteReemplazoBD(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * Valida si noExiste comprobante duplicado en el preliminar de no domiciliados
	 * de la BD
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_PreliminarNoDom(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String idSujeto) {
		// Same contract against the non-domiciled preliminary data, keyed by idSujeto in place of
		// a document number.
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(idSujeto, codTipoCP, serie, numCp);

			boolean cp = preliminarNoDomDAO.validaExistenciaComprobantePreliminarNoDomBD(keyUsu, numRuc, periodo,
					codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_RC
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_RC(int columna, KeyUsu keyUsu, String codTipoCdpCar,
			String numSerieCdpCar, String numCdpCar, String numDocCar) {
		// Same contract for the adjustment data, with the RUC and period taken from keyUsu instead
		// of parameters.
		boolean respuesta = true;
		try {

			// The CAR is built from the supplier's document, as the load stores it.
			String codCar = generarCodCar(numDocCar, codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorRceDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_Simplificado
	 * 
	 * ajustPostAnteriorSimplificadoDAO
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_Simplificado(int columna, KeyUsu keyUsu,
			String codTipoCdpCar, String numSerieCdpCar, String numCdpCar, String numDocCar) {
		// Same contract, checked through ajustPostAnteriorSimplificadoDAO.
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(numDocCar, codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorSimplificadoDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_NoDomiciliado
	 * 
	 * ajustPostAnteriorNoDomiciliadoDAO
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_NoDomiciliado(int columna, KeyUsu keyUsu,
			String codTipoCdpCar, String numSerieCdpCar, String numCdpCar, String numDocCar) {
		// Same contract, checked through ajustPostAnteriorNoDomiciliadoDAO.
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(numDocCar, codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorNoDomiciliadoDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	public static boolean validaBorradoInformacion_PROPCOMPACT(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		// Returns false when the DAO reports that matching rows were deleted, and true otherwise,
		// including after a printed exception. The other validaBorradoInformacion methods follow
		// this contract for their own DAOs.
		boolean respuesta = true;
		try {

			// response devuelve true si se elimino los registros
			boolean cp = propRceDAO.validaBorradoComprobantePROPCOMPACT(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_DOCUMODPROPACT(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;

		try {
			// response devuelve true si se elimino los registros
			boolean cp = docuModPropActRceDAO.validaBorradoComprobanteDOCUMODPROPACT(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_COMPLIBRO(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;
		try {
			// response devuelve true si se elimino los registros
			boolean cp = preliminarDAO.validaBorradoComprobanteCOMPLIBRO(keyUsu, numRuc, periodo, codCar);
			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_DOCUMODLIB(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;
		try {

			boolean cp = docuModLibRceDAO.validaBorradoComprobanteDOCUMODLIB(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/**
	 * Concatenates the four parts after Utilitario.validaDatoCar with widths 11, 2, 4 and 10.
	 * validaCAROrig_AjustePosterior expects 27 characters, the sum of those widths. The first
	 * argument is whatever document number the caller passes.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		// El CAR se forma con el documento, tipo, serie y número del comprobante
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
}
