/*
 * Checks one row of a text upload of adjustments, field by field. Each public method receives the
 * row and column position, the raw text of one field and, where needed, related fields or the
 * user's KeyUsu. Problems are recorded as DetalleValidaciones entries that carry
 * COD_INCONSISTENCIA_PARAMETRICA and a code from CatalogoInconsistencia. Voucher-type, currency
 * and country checks read the shared static catalog that cargarJsonValidaciones fills from a
 * classpath JSON file, so that loader has to run before any of them. Two duplicate checks compare
 * a CUO or voucher number against a list of CompAjustPostPANDRCE records already read. Only
 * validarFormatoTipoCambio returns a value; every other method reports through the list alone.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.*;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Pais;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Static validators for one row of the post-P.AN./D.RCND adjustment layout. Each method appends
 * inconsistencies to the caller's list and never throws them away; nearly every method stops at
 * the first failed check, so one call adds at most one entry.
 */
public class DataEstructuraAjusteAntSireND {
	private static final Logger LOGGER = LoggerFactory.getLogger(DataEstructuraAjusteAntSireND.class);
	
	/**
	 * Catalog of voucher types, currencies and countries. It stays null until
	 * cargarJsonValidaciones succeeds, and every method that streams over it throws
	 * NullPointerException before that.
	 */
	private static Validaciones validaciones = null;
	
	/**
	 * Matching is exact string equality, so a month counts only when written with its leading
	 * zero: "03" is in the list, while "3" or " 3" is not.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
	
	/**
	 * Must run before any catalog-based validation. A failure while reading or parsing is only
	 * printed, which leaves the catalog null.
	 */
	public static void cargarJsonValidaciones() {
		// The try block covers the lookup, the stream opening and the parse, so a missing
		// resource, an I/O error or malformed JSON all end in the same catch.
		try {
			// A new mapper is built on each call. Because the field is assigned only after
			// readValue returns, a failed reload leaves the earlier catalog in place (null on the
			// first call).
			ObjectMapper mapper = new ObjectMapper();
			URL urls = null;
			// The leading slash makes the path absolute on the classpath, so the resource resolves
			// the same whichever class in this class loader is used to look it up.
			urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
			// getResource returns null when the file is absent from the classpath, so openStream
			// then throws NullPointerException, which the catch below handles. The reader decodes
			// bytes with the platform default charset because no charset is given.
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			// The whole catalog object is built before the assignment, so the field moves straight
			// from its old value to a fully parsed one.
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			// Callers get no signal of the failure. The first visible effect is a
			// NullPointerException from whichever catalog validator runs first, such as
			// validaTipoCP or validaMoneda.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The period must be yyyyMM00. Both reference periods must have at least six leading digits in
	 * yyyyMM form, because they are parsed without checks once the value itself has passed.
	 */
	public static void validaPeriodo(int fila, int columna, String periodo, String ultimoPeriodoGenerado, String periodoObligadoRCE, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(periodo)) {
			// Checking for a missing value first means the length and substring calls below never
			// run on null.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
			return;
		}
		
		//Validación 002-9_10
		if(periodo.length() != 8) {
			// Exactly eight characters: "202403" (six) or "2024030" (seven) report 402 here and
			// stop.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
			return;
		}
		
		//Validación 483
		if(!(periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$")) || !(periodo.substring(6, 8).equals("00"))) {
			// The first six characters must be four digits followed by a month from 01 to 12, and
			// the last two must be "00". Examples: "20241300" fails on the month, "20240301" fails
			// on the suffix, and "20240300" passes. String.matches checks the whole substring, so
			// the trailing $ adds nothing further.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_483.getCodigo(), INCONSIS_483.getDescripcion(), null));	
			return;
		}
		
		//Validación 407
		String mes = periodo.substring(4, 6);
		// The month comes from positions 4-5, e.g. "20240300" gives "03".
		if (!LISTA_MES_PERIODO.contains(mes)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_407.getCodigo(), INCONSIS_407.getDescripcion(), null));	
			return;
		}
		
			//Validación 466
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
			// The reference periods are parsed only here. A null or short value throws
			// StringIndexOutOfBoundsException or NullPointerException, non-digits throw
			// NumberFormatException, and a month outside 1-12 throws DateTimeException from
			// YearMonth.of. None of these is caught.
			YearMonth ultimoPeriodoGeneradoYM = YearMonth.of(Integer.parseInt(ultimoPeriodoGenerado.substring(0, 4)),
					Integer.parseInt(ultimoPeriodoGenerado.substring(4, 6)));
			YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0, 4)),
					Integer.parseInt(periodoObligadoRCE.substring(4, 6)));

			// Error only when the period is later than both limits. Example: with a period of
			// 2024-05, a last-generated period of 2024-03 and an RCE-obligation period of 2024-04,
			// this fails; with a last-generated period of 2024-06 it passes.
			if (periodoYM.isAfter(ultimoPeriodoGeneradoYM) && periodoYM.isAfter(periodoObligadoRCEYM)) {
				// isAfter is strict, so a period equal to either limit passes. Example: a period
				// of 2024-04 with limits 2024-03 and 2024-04 adds nothing, because it is not after
				// 2024-04.
				errores.add(
						new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_466.getCodigo(), INCONSIS_466.getDescripcion(), null));
				return;
			}
		
	}
	
	public static void validaCuo(int fila, int columna, String cuo,  String estadoAnotacion, String periodoGenerado, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(cuo)) {
			// A missing CUO reports 401, and no further check runs.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
			return;
		}
		//Validación 463_9_10
		if(cuo.contains("&")) {
			// The ampersand test comes before the length test, so a 50-character CUO containing
			// "&" reports 463 rather than 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(), null));	
			return;
		}
		//Validación 002-9_10
		if(cuo.length() > 40) {
			// Up to 40 characters. Forty passes and forty-one reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
			return;
		}
		//Validación 003-9_10
		if(!cuo.matches("[^\\\\//\\|]*")) {
			// The pattern accepts any character except a backslash, a forward slash or a pipe.
			// Spaces and other punctuation pass: "ABC-01 X" is accepted and "AB/01" reports 403.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
			return;
		}
		
			
	}

	public static void validaNumAsiento(int fila, int columna, String numAsiento, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(numAsiento)) {
			// A missing entry number reports 401. This also ensures that the first-character read
			// below works on a non-empty string.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
			return;
		}
		// The first character must be A, M or C. This is tested before the length check, so "A"
		// passes here and then fails the 2-10 length rule.
		List<String> listNumAsiento = Arrays.asList("A","M","C");
		//Validación 463_9_10
		if(!listNumAsiento.contains(numAsiento.substring(0,1))) {
			// Only the first character is compared, and the comparison is case-sensitive. "M123"
			// passes this step, while "m123" or "X123" reports 463.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(), null));	
			return;
		}
		//Validación 463_9_10
		if(numAsiento.contains("&")) {
			// This uses the same code 463 as the prefix rule above, so the recorded entry alone
			// does not show which of the two rules failed.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_463.getCodigo(), INCONSIS_463.getDescripcion(), null));	
			return;
		}
		//Validación 002-9_10
		if (!(numAsiento.length() >= 2 && numAsiento.length() <= 10)) {
			// The allowed length is 2 to 10 inclusive. "A1" passes, and a twelve-character value
			// such as "M12345678901" reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
			return;
		}
		//Validación 003-9_10
		if(!numAsiento.matches("^[a-zA-Z0-9]*$")) {
			// Only ASCII letters and digits are allowed, so "A-12" or "C 12" report 403. An
			// accented letter also fails, because the class is limited to a-z, A-Z and 0-9.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
			return;
		}
		
	}

	/**
	 * fecEmision is expected as dd?MM?yyyy. The month and year are parsed by position after the
	 * length and format checks, so those positions hold digits. perTribu must start with yyyyMM.
	 */
	public static void validaFecEmision(int fila, int columna, String fecEmision, String periodoObligadoRCE, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(fecEmision)) {
			// A missing issue date reports 401 before any positional parsing is attempted.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
			return;
		}
		
		//Validación 402
		if (fecEmision.length() != 10) {
			// The length must be exactly ten. "1/3/2024" has eight characters and reports 402,
			// even though it would otherwise look like a date.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
			return;
		}
		
		//Validación 403
		if (!fecEmision.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) {
			// Day and month are checked against ranges, not against a calendar. The two separators
			// can each be "-", space, "/" or "." and do not have to match, so "15-03/2024" passes.
			// Only years 1900-2099 fit the pattern.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
			return;
		}
		
		//Validación 466
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fecEmision.substring(6,10)), 
									Integer.parseInt(fecEmision.substring(3,5)));
		// keyUsu and its tax period are read only after the date format has passed, so a malformed
		// date returns before these values are used. A null keyUsu, or a tax period shorter than
		// six characters, throws at this point.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)), 
				Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));
		// periodoObligadoRCE is parsed without checks, like the reference periods in
		// validaPeriodo. It has to be non-null and start with yyyyMM.
		YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), 
				Integer.parseInt(periodoObligadoRCE.substring(4,6)));
		
		// As in validaPeriodo, the error is raised only when the issue month is later than both
		// the tax period and the RCE-obligation period.
		if (fechaEmisionYM.isAfter(periodoYM) && fechaEmisionYM.isAfter(periodoObligadoRCEYM)) {
			// Only the year and month are compared and the day is ignored. Example: "31/05/2024"
			// with tax period 2024-05 passes. "15/06/2024" with tax period 2024-05 and obligation
			// period 2024-04 reports 466, but with obligation period 2024-06 it passes.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_466.getCodigo(), INCONSIS_466.getDescripcion(), null));	
			return;
		}
	}

	public static void validaTipoCP(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(tipoCP)) {
			// A missing type reports 401 and stops before either list lookup.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		//Validación 418_9_10
		List<String> listTipoCP = Arrays.asList("00", "91", "97", "98");
		
		// Two gates both report 418: a fixed list of allowed codes, then presence in the loaded
		// JSON catalog.
		if (!listTipoCP.contains(tipoCP)) {
			// The fixed list is applied first. A code such as "01" reports 418 here even if the
			// JSON catalog contains it.
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_418.getCodigo(),INCONSIS_418.getDescripcion(), null));
			return;
		}
				
		// The catalog has to be loaded at this point, or validaciones is null and this throws.
		// Entries are compared with cp.getCodigo().equals without a null guard, so a catalog entry
		// with no code throws NullPointerException.
		List<Comprobantes> listCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList());
		
		// A listed code that has no catalog entry also reports 418, so both gates have to pass
		// before the length and pattern checks run.
		if (listCP.isEmpty()) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_418.getCodigo(),INCONSIS_418.getDescripcion(), null));
			return;
		}
		
		//Validación 002-9_10
		if(!(tipoCP.length() == 2)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		
		//Validación 003-9_10
		if(!tipoCP.matches("^[a-zA-Z0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
			return;
		}
	}

	/**
	 * There is no empty check. A null numSerie throws, and an empty one passes both rules.
	 */
	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(numSerie.length() <= 20)) {
			// Up to 20 characters. A series of 21 characters reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!numSerie.matches("^[a-zA-Z0-9]*$")) {
			// Only ASCII letters and digits are allowed: "F001" passes, while "F-001" or "F 001"
			// report 403.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	public static void validaNroCP(int fila, int columna, String nroCP, String tipoCP, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(nroCP)) {
			// A missing number reports 401. This happens before the catalog is consulted, so the
			// mandatory flag of the catalog entry plays no part for null or empty input.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
			return;
		}
		
		// When tipoCP has a catalog entry, its length and pattern rules apply first. The generic
		// limit of 20 alphanumeric characters below applies in every case, including codes not in
		// the catalog.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		// findFirst takes the first entry with this code. If the JSON lists a code twice, the
		// later entries are not used. When there is no entry, control goes straight to the generic
		// checks at the end.
		if (tipoComprobante != null) {
			// The NumeroCp rules of the matched entry are read without a null check, so the entry
			// has to define them.
			NumeroCp numero = tipoComprobante.getNumCp();
			if (numero.isObligatorio() && nroCP.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));	
				return;
			}

			// When exactitud is true the length must equal getLongitud(); otherwise it is only an
			// upper bound.
			if (numero.isExactitud()) {
				//Validación 002-9_10
				if (nroCP.length() != numero.getLongitud()) {
					// Example: with exactitud true and a length of 8, "1234567" reports 402 and
					// "12345678" continues to the pattern check.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
					return;
				}
			} else {
				//Validación 002-9_10
				if (nroCP.length() > numero.getLongitud()) {
					// Example: with exactitud false and a length of 8, "123" passes and
					// "123456789" reports 402.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
					return;
				}
			}
			//Validación 003-9_10
			if(!nroCP.matches(numero.getValidacion())) {
				// The catalog's validacion string is used as a regular expression that must match
				// the whole number. A null pattern throws.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
				return;
			}
		}
		//Validación 002-9_10
		if(!(nroCP.length() <= 20)) {
			// Example: if a catalog entry allows up to 25 characters without exactitud, a
			// 22-character number passes the catalog checks and still reports 402 here.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!nroCP.matches("^[a-zA-Z0-9]*$")) {
			// The generic pattern runs even after the catalog pattern has accepted the value. For
			// example, "123-45" reports 403 here even when the catalog regex allows the hyphen.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	/**
	 * Optional amount. An empty value adds nothing.
	 */
	public static void validaValAdquisiciones(int fila, int columna, String valAdquisiciones, List<DetalleValidaciones> errores) {
		// When a value is present, the first character can be read safely, because an empty string
		// never reaches the substring call.
		if (!Utilitario.isNullorEmptyString(valAdquisiciones)) {
			// The sign is read from the first character. A leading "-" earns one extra character
			// of length, so both branches allow 12 integer digits and 2 decimals. Example:
			// "-123456789012.34" has 16 characters and "123456789012.34" has 15.
			boolean isNegativo = valAdquisiciones.substring(0, 1).equals("-");
			if(isNegativo) {
				//Validación 002-9_10
				if(valAdquisiciones.length() > 16) {
					// The negative limit counts the sign. "-123456789012.34" is 16 characters and
					// passes this length step, and one more digit makes it 17, which reports 402.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 2)) {
					// Both branches delegate the digit and decimal format to
					// Utilitario.validarDecimales with 12 integer and 2 decimal places. Only the
					// final argument differs between the signed and unsigned branches.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				//Validación 002-9_10
				if(valAdquisiciones.length() > 15) {
					// Without a sign the limit is 15. "123456789012.34" passes this step, and
					// "1234567890123.4" (also 15 characters) moves on to the format check.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
	public static void validaOtros(int fila, int columna, String otros, List<DetalleValidaciones> errores) {
		// The same optional amount rule as validaValAdquisiciones applies: an empty value adds
		// nothing, and the sign is taken from the first character.
		if (!Utilitario.isNullorEmptyString(otros)) {
			// Only "-" switches to the signed limits. A leading "+", as in "+12.00", is measured
			// against the unsigned limit of 15 and left to validarDecimales.
			boolean isNegativo = otros.substring(0, 1).equals("-");
			if(isNegativo) {
				//Validación 002-9_10
				if(otros.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, otros, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				//Validación 002-9_10
				if(otros.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, otros, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
	/**
	 * Same amount rule as validaValAdquisiciones, except that an empty value reports 401.
	 */
	public static void validaTotalCP(int fila, int columna, String totalCP, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(totalCP)) {
			// Unlike the optional amounts, a missing total reports 401 and stops.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		// At this point totalCP is known to be non-empty, so the first-character read cannot fail.
		if (!Utilitario.isNullorEmptyString(totalCP)) {
			boolean isNegativo = totalCP.substring(0, 1).equals("-");
			if(isNegativo) {
				//Validación 002-9_10
				if(totalCP.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, totalCP, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				//Validación 002-9_10
				if(totalCP.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, totalCP, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
	/**
	 * Optional. When present it must be one of the listed two-digit codes.
	 */
	public static void validaTipoCPCF(int fila, int columna, String tipoCPCF, List<DetalleValidaciones> errores) {
		// A missing value adds nothing, so this field is optional.
		if (!Utilitario.isNullorEmptyString(tipoCPCF)) {
			//Validación 418_9_10
			List<String> listCP_1 = Arrays.asList("00", "46", "50", "51", "52", "53");
			// Membership is exact, so "5", "046" or " 46" report 418 and skip the length and digit
			// checks.
			boolean condicion = listCP_1.contains(tipoCPCF);
			if(!condicion) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_418.getCodigo(), INCONSIS_418.getDescripcion(), null));
				return;
			}
			//Validación 002-9_10
			if(!(tipoCPCF.length() == 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if(!tipoCPCF.matches("^[0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
				return;
			}
		}
	}
	
	/**
	 * The series is checked against the catalog entry for tipoCP, not tipoCPCF. A type with no
	 * entry gets no series checks at all.
	 */
	public static void validaNumSerieCPCF(int fila, int columna, String numSerieCPCF, String tipoCP, List<DetalleValidaciones> errores) {
		// Series checks run only when a value is present.
		if (!Utilitario.isNullorEmptyString(numSerieCPCF)) {
			// The lookup is keyed by the main voucher type passed in as tipoCP, and it needs the
			// catalog to be loaded.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if (tipoComprobante != null) {
				// The Serie rules of the entry are read without a null check.
				Serie serie = tipoComprobante.getNumSerie();
				if (numSerieCPCF.isEmpty()) {
					// A present but empty string reports 401 only if the entry marks the series as
					// mandatory. In either case the checks stop here.
					if (serie.isObligatorio()) {
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
					}
					return;
				}
				
				// With exactitud the catalog length must be matched exactly; without it the length
				// is an upper limit.
				if(serie.isExactitud() == true) {
					//Validación 002-9_10
					if (numSerieCPCF.length() != serie.getLongitud()) {
						// Example: with an exact length of 4, "F01" reports 402 and "F001"
						// continues to the pattern checks.
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
						return;
					}
				} else {
					//Validación 002-9_10
					if (numSerieCPCF.length() > serie.getLongitud()) {
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
						return;
					}
				}
				//Validación 003-9_10
				if(!numSerieCPCF.matches(serie.getValidacionElectronico()) && !numSerieCPCF.matches(serie.getValidacionFisico())) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
					return;
				}
			}
		}
	}

	/**
	 * The year is mandatory only when tipoCPCF is 50 or 52; for any other type an empty year is
	 * accepted silently.
	 */
	public static void validaAnio(int fila, int columna, String anio, String tipoCPCF, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
		// The comparison is exact, so a tipoCPCF such as "050" does not make the year mandatory.
		List<String> tipoCP_1 = Arrays.asList("50", "52");
		// El año solo es obligatorio para los tipos 50 y 52
		if (Utilitario.isNullorEmptyString(anio)) {
			// A null tipoCPCF is not in the list, so an empty year alongside it adds nothing.
			if (tipoCP_1.contains(tipoCPCF)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
				return;
			}
			return;
		}
		//Validación 002-9_10
		if(!(anio.length() == 4)) {
			// The length must be exactly four: "24" or "02024" report 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!Utilitario.isNumeric(anio)) {
			// The digit check is delegated to Utilitario.isNumeric and runs only on values of
			// length four.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
			return;
		}

		Integer anio_ = Integer.parseInt(anio);
		// Only the first four characters of the user's tax period are read, so the year cannot be
		// later than the tax year.
		Integer periodo = Integer.parseInt(keyUsu.getPerTribu().substring(0, 4));

		//Validación 469
		if (!(anio_ >= 1981 && anio_ <= periodo)) {
			// The accepted range is 1981 up to the tax year inclusive. Example with a tax period
			// in 2024: "1980" and "2025" report 469, while "1981" and "2024" pass.
			errores.add(
					new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_469.getCodigo(), INCONSIS_469.getDescripcion(), null));
			return;
		}
	}
	
	public static void validaNroCPCF(int fila, int columna, String nroCPCF, String tipoCP, List<DetalleValidaciones> errores) {
		// An empty number adds nothing, even when the type would require one.
		if (!Utilitario.isNullorEmptyString(nroCPCF)) {
			// The lookup uses the main tipoCP, not the document's own type, and needs the catalog
			// to be loaded.
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			// Unlike validaNroCP, a tipoCP missing from the catalog is reported here as 467 rather
			// than skipped.
			if (tipoComprobante == null) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_467.getCodigo(), INCONSIS_467.getDescripcion(), null));	
				return;
			}
			
			// The NumeroCp rules of the entry are read without a null check.
			NumeroCp numCP = tipoComprobante.getNumCp();
			
			if(numCP.isExactitud()) {
				//Validación 002-9_10
				if(nroCPCF.length()!= numCP.getLongitud()) {
					// Example: with an exact length of 8, a 7-character number reports 402.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
					return;
				}
			} else {
				//Validación 002-9_10
				if(nroCPCF.length() > numCP.getLongitud()) {
					// Without exactitud the catalog length is only a maximum.
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));	
					return;
				}
			}
			//Validación 003-9_10
			if (!nroCPCF.matches(numCP.getValidacion())) {
				// This is the last check. Unlike validaNroCP, there is no generic 20-character or
				// ASCII-only rule afterwards, so the catalog pattern alone decides the accepted
				// characters.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));	
				return;
			}
		}
	}
	
	/**
	 * The sign comes from parsing rather than the first character. A value that does not parse as
	 * a decimal counts as zero and gets the non-negative length and format checks.
	 */
	public static void validaMtoRet(int fila, int columna, String mtoRet, List<DetalleValidaciones> errores) {
		
		// Examples: "-12.50" parses with signum -1 and takes the signed branch; "0.00", "12.50"
		// and "abc" all take the unsigned branch. A null value throws in either branch, because
		// length() is called on it.
		BigDecimal mtoValAdq = Utilitario.isNumericDecimal(mtoRet) ? new BigDecimal(mtoRet) : BigDecimal.ZERO;
		if(mtoValAdq.signum() == -1) {
			//Validación 002-9_10
			if(mtoRet.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			//Validación 002-9_10
			if(mtoRet.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}
	
	/**
	 * Order: presence, then 3 characters, then alphanumeric, then a code in the loaded currency
	 * catalog (426).
	 */
	public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
		// The presence check runs first, so the length and pattern calls below never see null.
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		
		//Validación 002-9_10
		if(moneda.length() !=3) {
			// The code must be exactly three characters: "US" or "USDX" report 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!moneda.matches("^[a-zA-Z0-9]*$")) {
			// ASCII letters and digits only. "U$D" reports 403 before the catalog is consulted.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
		
		// Catalog entries with a null code are skipped. The comparison is case-sensitive, so "usd"
		// passes the format checks but reports 426 unless the catalog holds it in lowercase.
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		
		if(monedaObj == null) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_426.getCodigo(), INCONSIS_426.getDescripcion(), null));
			return;
		}
	}

	/**
	 * moneda must be non-null. PEN needs no exchange rate; any other currency needs one with one
	 * integer digit and three decimals, 5 characters such as "3.745".
	 */
	public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores) {
		//Validación 427_9_10
		if(!moneda.equals("PEN")) {
			// This branch is taken for every currency other than the exact string "PEN", including
			// "pen". An empty rate here reports 427.
			if(Utilitario.isNullorEmptyString(tipoCambio)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_427.getCodigo(), INCONSIS_427.getDescripcion(), null));
				return;
			}
			//Validación 427
			if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
				// A rate in the wrong format reports the same 427 as a missing one, so the code
				// alone does not tell the two cases apart.
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_427.getCodigo(), INCONSIS_427.getDescripcion(), null));
				return;
			}
			//Validación 425
			boolean isNegativo = tipoCambio.substring(0, 1).equals("-");
			// The sign is checked only after the format check has accepted the value. A rate
			// starting with "-" reports 425.
			if(isNegativo) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_425.getCodigo(), INCONSIS_425.getDescripcion(), null));
				return;
			}
			//Validación 002
			if(!(tipoCambio.length() == 5)) {
				// The length must be exactly 5, as in "3.745". A value such as "3.74" or "10.745"
				// that got this far reports 402.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * The catalog lookup runs first, so an unknown code reports 484 even when its length or
	 * characters are also wrong. Known codes are 4 characters long.
	 */
	public static void validaPais(int fila, int columna, String pais, List<DetalleValidaciones> errores) {
		boolean isVacio = Utilitario.isNullorEmptyString(pais);
		if(!isVacio) {
			// Catalog entries with a null number are skipped, and the match is exact and
			// case-sensitive. The catalog has to be loaded.
			Pais paisObj = validaciones.getPaises().stream().filter(m -> m.getNumero() != null && m.getNumero().equals(pais)).findFirst().orElse(null);
			if(paisObj == null) {
				// Unknown codes stop here. Since catalog codes are 4 characters, the length and
				// pattern rules below only matter if the catalog itself holds a code of another
				// form.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_484.getCodigo(), INCONSIS_484 .getDescripcion(), null));
				return;
			}

			//Validación 002-9_10
			if(pais.length() != 4) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if(!pais.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * The free-text fields below have no empty check. Null throws, empty passes, and the limit
	 * counts UTF-16 characters.
	 */
	public static void validaRazonSocialSujeto(int fila, int columna, String razonSocialSujeto, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(razonSocialSujeto.length() <= 100)) {
			// Up to 100 characters. A 101-character name reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!razonSocialSujeto.matches("[^\\\\//\\|]*")) {
			// Backslash, forward slash and pipe are rejected, and every other character passes.
			// "ACME S.A.C." is accepted, while "ACME/SAC" reports 403.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	public static void validaDomicilio(int fila, int columna, String domicilio, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(domicilio.length() <= 100)) {
			// Up to 100 characters, with no empty check. A null value throws here.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!domicilio.matches("[^\\\\//\\|]*")) {
			// The same excluded characters as the name fields apply: backslash, forward slash and
			// pipe.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	public static void validaIdSujeto(int fila, int columna, String idSujeto, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(idSujeto.length() <= 15)) {
			// Up to 15 characters, so a 16-character identifier reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!idSujeto.matches("[^\\\\//\\|]*")) {
			// Hyphens and spaces pass, while "/", "\" and "|" report 403.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	public static void validaIdBeneficiario(int fila, int columna, String idBeneficiario, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(idBeneficiario.length() <= 15)) {
			// The same 15-character limit as validaIdSujeto applies. A null value throws.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!idBeneficiario.matches("[^\\\\//\\|]*")) {
			// The same excluded characters apply as for the subject identifier.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	public static void validaRazonSocialBeneficiario(int fila, int columna, String razonSocialBeneficiario, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if(!(razonSocialBeneficiario.length() <= 100)) {
			// Up to 100 characters. A null value throws.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!razonSocialBeneficiario.matches("[^\\\\//\\|]*")) {
			// The same excluded characters apply as for the other free-text fields.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	
	public static void validaPaisBeneficiario(int fila, int columna, String paisBeneficiario, List<DetalleValidaciones> errores) {
		boolean isVacio = Utilitario.isNullorEmptyString(paisBeneficiario);
		if(!isVacio) {
			// This follows validaPais: an empty value adds nothing, the catalog lookup comes
			// first, and an unknown code reports 484 before length or pattern.
			Pais paisObj = validaciones.getPaises().stream().filter(m -> m.getNumero() != null && m.getNumero().equals(paisBeneficiario)).findFirst().orElse(null);
			if(paisObj == null) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_484.getCodigo(), INCONSIS_484 .getDescripcion(), null));
				return;
			}

			//Validación 002-9_10
			if(paisBeneficiario.length() != 4) {
				// Reached only for codes found in the catalog.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if(!paisBeneficiario.matches("^[a-zA-Z0-9]*$")) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * Optional. When present it must be 01-12.
	 */
	public static void validaVinculo(int fila, int columna, String vinculo, List<DetalleValidaciones> errores) {
		// The list is built on each call and holds "01" to "12" with leading zeros.
		List<String> vinculos = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
		if(!Utilitario.isNullorEmptyString(vinculo)) {
			//Validación 485
			if (!vinculos.contains(vinculo)) {
				// Exact matching means "1" or "13" report 485 rather than 402.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_485.getCodigo(), INCONSIS_485.getDescripcion(), null));
				return;
			}
			//Validación 002-9_10
			if(vinculo.length() != 2) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if(!Utilitario.isNumeric(vinculo)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * Same rule as validaMtoRet: a value that cannot be parsed is treated as non-negative.
	 */
	public static void validaRtaBruta(int fila, int columna, String rtaBruta, List<DetalleValidaciones> errores) {
		// The sign comes from parsing, as in validaMtoRet. A null value throws at the length call
		// in either branch.
		BigDecimal mtoValAdq = Utilitario.isNumericDecimal(rtaBruta) ? new BigDecimal(rtaBruta) : BigDecimal.ZERO;
		if(mtoValAdq.signum() == -1) {
			//Validación 002-9_10
			if(rtaBruta.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, rtaBruta, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			//Validación 002-9_10
			if(rtaBruta.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, rtaBruta, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	public static void validaDeducCosto(int fila, int columna, String deducCosto, List<DetalleValidaciones> errores) {
		// Unlike validaRtaBruta and validaRtaNeta, this field is optional and its sign is read
		// from the first character rather than from parsing.
		if (!Utilitario.isNullorEmptyString(deducCosto)) {
			boolean isNegativo = deducCosto.substring(0, 1).equals("-");
			if(isNegativo) {
				//Validación 002-9_10
				if(deducCosto.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, deducCosto, 2)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				//Validación 002-9_10
				if(deducCosto.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
					return;
				}
				//Validación 003-9_10
				if (!Utilitario.validarDecimales(12, 2, deducCosto, 3)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
					return;
				}
			}
		}
	}

	public static void validaRtaNeta(int fila, int columna, String rtaNeta, List<DetalleValidaciones> errores) {
		// A value that does not parse counts as zero and is checked against the unsigned limit of
		// 15.
		BigDecimal mtoValAdq = Utilitario.isNumericDecimal(rtaNeta) ? new BigDecimal(rtaNeta) : BigDecimal.ZERO;
		if(mtoValAdq.signum() == -1) {
			//Validación 002-9_10
			if(rtaNeta.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, rtaNeta, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			//Validación 002-9_10
			if(rtaNeta.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, rtaNeta, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * Optional rate, limited to 3 integer digits and 2 decimals.
	 */
	public static void validaTasa(int fila, int columna, String tasa, List<DetalleValidaciones> errores) {
		if (!Utilitario.isNullorEmptyString(tasa)) {
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(3, 2, tasa, 1)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	public static void validaImpRetenido(int fila, int columna, String impRetenido, List<DetalleValidaciones> errores) {
		// The sign is decided by parsing, as in validaMtoRet.
		BigDecimal mtoValAdq = Utilitario.isNumericDecimal(impRetenido) ? new BigDecimal(impRetenido) : BigDecimal.ZERO;
		if(mtoValAdq.signum() == -1) {
			//Validación 002-9_10
			if(impRetenido.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, impRetenido, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		} else {
			//Validación 002-9_10
			if(impRetenido.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
				return;
			}
			//Validación 003-9_10
			if (!Utilitario.validarDecimales(12, 2, impRetenido, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
				return;
			}
		}
	}

	/**
	 * Mandatory two-digit code from 00 to 09.
	 */
	public static void validaConvenio(int fila, int columna, String convenio, List<DetalleValidaciones> errores) {
		//Validación 001
		if(Utilitario.isNullorEmptyString(convenio)) {
			// A missing agreement code reports 401 before the list lookup.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		List<String> convenios = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09");
		//Validación 486
		if (!convenios.contains(convenio)) {
			// Exact match: "10" and "9" both report 486.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_486.getCodigo(), INCONSIS_486.getDescripcion(), null));
			return;
		}
		//Validación 002
		if(!(convenio.length() == 2)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003
		if(!convenio.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	/**
	 * There is no empty check. null and "" are not in the list, so they report 487 rather than
	 * 401.
	 */
	public static void validaExoneracion(int fila, int columna, String exoneracion, List<DetalleValidaciones> errores) {
		List<String> exoneraciones = Arrays.asList("1", "2", "3", "4", "5", "6");
		//Validación 487
		if (!exoneraciones.contains(exoneracion)) {
			// Because the membership test comes first, "7" and "01" report 487 rather than 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_487.getCodigo(), INCONSIS_487.getDescripcion(), null));
			return;
		}
		//Validación 002
		if(!(exoneracion.length() == 1)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003
		if(!exoneracion.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	/**
	 * Mandatory two-digit code from 00 to 43.
	 */
	public static void validaTipoRta(int fila, int columna, String tipoRta, List<DetalleValidaciones> errores) {
		//Validación 001
		if(Utilitario.isNullorEmptyString(tipoRta)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		// The list runs from "00" to "43" with leading zeros.
		List<String> tipoRtas = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
		        "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
		        "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43");
		//Validación 488
		if (!tipoRtas.contains(tipoRta)) {
			// Exact match: "44" and "5" report 488.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_488.getCodigo(), INCONSIS_488.getDescripcion(), null));
			return;
		}
		//Validación 002
		if(!(tipoRta.length() == 2)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003
		if(!tipoRta.matches("^[0-9]*$")) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	/**
	 * As with validaExoneracion, null or empty reports 489.
	 */
	public static void validaModServ(int fila, int columna, String modServ, List<DetalleValidaciones> errores) {
		List<String> ModServs = Arrays.asList("1", "2", "3");
		//Validación 489
		if (!ModServs.contains(modServ)) {
			// Exact match: "0", "4" and "01" report 489.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_489.getCodigo(), INCONSIS_489.getDescripcion(), null));
			return;
		}
		//Validación 002
		if(!(modServ.length() == 1)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003
		if(!Utilitario.isNumeric(modServ)) {
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	/**
	 * A null value throws here. Any single digit is accepted.
	 */
	public static void validaArt76(int fila, int columna, String art76, List<DetalleValidaciones> errores) {
		//Validación 002
		if(!(art76.length() == 1)) {
			// An empty string has length 0 and reports 402. "12" also reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003
		if(!Utilitario.isNumeric(art76)) {
			// Whether a single character is accepted here is decided by Utilitario.isNumeric.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}

	/**
	 * Mandatory single digit. The allowed values are not restricted here.
	 */
	public static void validaEstadoAnotacion(int fila, int columna, String estadoAnotacion, List<DetalleValidaciones> errores) {
		//Validación 001-9_10
		if(Utilitario.isNullorEmptyString(estadoAnotacion)) {
			// A missing status reports 401.
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
			return;
		}
		//Validación 002-9_10
		if(!(estadoAnotacion.length() == 1)) {
			// Exactly one character, so "10" reports 402.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		//Validación 003-9_10
		if(!estadoAnotacion.matches("^[0-9]*$")) {
			// An ASCII digit is required: "0" to "9" pass and "A" reports 403.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}

	}

	/**
	 * A null value throws. Up to 200 characters, with no backslash, slash or pipe.
	 */
	public static void validaCLU(int fila, int columna, String CLU, List<DetalleValidaciones> errores) {
		//Validación 002-9_10
		if (CLU.length() > 200) {
			// A 201-character value reports 402, and 200 passes.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
			return;
		}
		// Validación 003-9_10
		if (!CLU.matches("[^\\\\//\\|]*")) {
			// The pattern is the same one used for CUO and the free-text fields.
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			return;
		}
	}
	/**********************************************************************************************************
	 * INICIA PARA VALIDACIONES DE LOS AJUSTES POST P.AN. Y D.RCND - TXT
	 **********************************************************************************************************/
	/**
	 * Registra siempre la inconsistencia 453.
	 */
	public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
		// No field value is inspected. The entry is added with the column passed in, every time
		// this method is called.
		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
				INCONSIS_453.getCodigo(), INCONSIS_453.getDescripcion(), null));
	}
	
	/**
	 * Registra la inconsistencia 435 si el CUO ya existe en la lista de ajustes.
	 */
	public static void validaDuplicidadAPANTSIRE_TXT(int fila, int columna, List<CompAjustPostPANDRCE> listaAjuste,
			String cuo, List<DetalleValidaciones> errores) {
		try {
			// Matching ignores case, so a stored CUO "AB12" matches a cuo of "ab12". A null cuo
			// matches nothing, because equalsIgnoreCase(null) is false.
			List<CompAjustPostPANDRCE> listFilter = listaAjuste.stream().filter(p -> p.getNum_cuo().equalsIgnoreCase(cuo))
					.collect(Collectors.toList());

			// One 435 entry is added however many records match.
			if (!listFilter.isEmpty()) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA, 
						INCONSIS_435.getCodigo(), INCONSIS_435.getDescripcion(), null));
			}
		} catch (Exception e) {
			// A null list or a record with a null num_cuo throws inside the stream. The exception
			// is caught and printed here, so no 435 is recorded for that row.
			e.printStackTrace();
		}
	}

	public static void validaDuplicidadAPANTSIRE_ND_BD(int fila, int columna, String cuo, List<DetalleValidaciones> errores) {
	}
	
	/**
	 * Returns true only for one integer digit followed by exactly three decimals. The sign is
	 * dropped by abs() and trailing zeros count toward the scale. Examples: "3.745" and "-3.745"
	 * give true; "3.7450", "10.000" and "3" give false and add 403.
	 */
	public static boolean validarFormatoTipoCambio(int fila,int columna,String valor, List<DetalleValidaciones> errores){
		// Anything Utilitario.isNumericDecimal rejects goes straight to the final else branch,
		// which adds 403 and returns false.
		if (Utilitario.isNumericDecimal(valor)) {
			// The value is parsed as written, so trailing zeros are kept in the scale: "3.7450"
			// keeps four decimals.
			BigDecimal bigDecimal = new BigDecimal(valor);
            // toPlainString avoids exponent notation, so that splitting on "." measures the real
            // digit counts.
            String s = bigDecimal.abs().toPlainString();
            // Splitting on a literal dot gives one part for a whole number such as "3", which then
            // takes the else branch below.
            String[] index = s.split("\\.");
            int entero = 0;
            int decimal = 0;
            // Two parts mean a decimal point was present. Example: "0.500" gives "0" and "500", so
            // entero is 1 and decimal is 3.
            if (index.length == 2) {
            	entero = index[0].length();
	        	decimal = index[1].length();
	        	// Both counts must match exactly: "3.745" returns true, while "3.74" (two
	        	// decimals) and "13.745" (two integer digits) fall through.
	        	if(entero == 1 && decimal == 3) {
	        		return true;
	        	}else {
	        		// A decimal value with the wrong digit counts adds one 403 and then falls
	        		// through to return false.
	        		errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
	        	}
			}else {
				// A value without a decimal part adds one 403.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
			}
        } else {
        	// A value that is not numeric adds one 403.
        	errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
    				INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
        }
		// Each failing path adds exactly one 403 before reaching this point, so a false result
		// always comes with one new entry in errores.
		return false;
	}
	
	/**
	 * The match is case-insensitive on the voucher number. Exceptions are printed and swallowed.
	 */
	public static void validaDuplicidadSerieCDP_RCND(List<CompAjustPostPANDRCE> listaAjuste,String numCDP,Integer fila,
			Integer columna,List<DetalleValidaciones> errores) {
		try {
			// A null numCDP matches nothing. A null list, or a record with a null num_cdp, throws
			// inside the stream and ends in the catch below with nothing recorded.
			List<CompAjustPostPANDRCE> listFilter = listaAjuste.stream().filter(p -> p.getNum_cdp().equalsIgnoreCase(numCDP))
					.collect(Collectors.toList());

			// One 435 entry is added no matter how many records share the number.
			if (!listFilter.isEmpty()) {
				// The inconsistency is always recorded at column 8, whatever columna holds.
				errores.add(new DetalleValidaciones(fila, 8, COD_INCONSISTENCIA_PARAMETRICA, 
						INCONSIS_435.getCodigo(), INCONSIS_435.getDescripcion(), null));
			}
		} catch (Exception e) {
			// The exception is printed and the method returns normally, so the caller cannot tell
			// a failed comparison from a row with no duplicate.
			e.printStackTrace();
		}
		
	}
}
