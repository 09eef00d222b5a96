package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

/**
 * IGV and taxable-base value validators for the RCE parametric checks.
 */
public class ValidacionParametricoRCE {
    private static Validaciones validaciones = null;
    private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
    private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Validates the IGV amount for the DG column and returns 0 when it passes, or the first
	 * failing code. The checks run in a fixed order: empty, closing number, length, decimals,
	 * payment period, sign against the taxable base, then receipt type. The first code found wins.
	 */
	public static int validaValorIGVIPMDG(String valor, String tipoCP, String idProyecto, String BIGravada,
			String nroFinal, String fechaPago, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}

		// A leading minus sign allows one more character, so "-123456789012" (13 chars) and
		// "123456789012" (12 chars) both fit 12 integer digits.
		boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
		// Splitting on the dot gives two parts only for a value like "10.50". A value without a
		// dot, or with several dots, is measured as a whole string in the else branch.
		String[] valorEntero = valor.split("[\\.]");

		if (valorEntero.length == 2) {
			// This compares string references, not contents, so the condition is true even when
			// the part is empty.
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
		
		// A value that is not a numeric decimal counts as zero here, so it can never trigger code
		// 437.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		if (listCP_DAM.contains(tipoCP)) {
			// The payment date is dd/MM/yyyy. After removing the slashes, "15/03/2024" becomes
			// "15032024", which gives year 2024 from positions 4-8 and month 03 from positions
			// 2-4. PERIODO must start with yyyyMM.
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			if (fecPagoValido) {
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				/*ddmmyyyy => year and month*/
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));
				// For receipt types 50, 52, 53 and 54, paid within the same period, the amount
				// must be exactly zero.
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO)) != 0) {
					return 437;
				}
			}
		}
		
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
		// The sign of the taxable base decides the sign allowed for the IGV. A base of zero or
		// more needs an unsigned amount that is not negative. A negative base allows a leading
		// minus and rejects positive amounts.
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

		// validaciones starts as null in this class, so this lookup needs it assigned before the
		// call. Receipt types not in the catalogue skip the per-type sign rules.
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes()
				.stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (tipoComprobante != null) {
			// Types 07, 87 and 97, and type 25 with a project id starting with "1", must not be
			// positive. Types 14 and 36 may take either sign. All other listed types must not be
			// negative.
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
	 * Same rules as validaValorIGVIPMDG, but each sign check runs before its format check. A
	 * wrongly signed amount therefore reports 425 instead of 403.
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
	 * Validates the taxable base for the DG/NG column. Here the limits depend on the value's own
	 * sign, not on a companion base amount.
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
		// A negative value may be up to 16 characters and is allowed only for types 14, 25, 36, 07
		// and 87. Type 25 also needs a project id starting with "1".
		if (mtoValor.signum() == -1) {
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			// 16 characters covers the minus sign, 12 integer digits, the dot and 2 decimals.
			if (valor.length() > 16)
				return 402;

			if (Utilitario.validarDecimales(12, 2, valor, 2) == false)
				return 403;
			if (listCP_1.contains(tipoCP) == false)
				return 425;
			if (tipoCP.equals("25")) {
				// An empty project id is treated as not starting with "1", which avoids substring
				// on an empty string.
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
				if (condicion1 == false)
					return 425;
			}
		} else {
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			if (listCP_3.contains(tipoCP)) {
				// Type 25 with an empty project id falls into the else branch, so any positive
				// value is rejected, just as for 07 and 87.
				if (tipoCP.equals("25") && idProyecto.length() > 0) {
					if (mtoValor.signum() == 1 && idProyecto.substring(0, 1).equals("1")) {
						return 425;
					}
				} else if (mtoValor.signum() == 1) {
					return 425;
				}

			}
			// A non-negative value may be up to 15 characters: 12 integer digits, the dot and 2
			// decimals.
			if (valor.length() > 15)
				return 402;

			if (Utilitario.validarDecimales(12, 2, valor, 3) == false)
				return 403;

			// Type 46 passes once the length and decimal checks succeed, skipping the
			// positive-value restrictions below.
			if (tipoCP.equals("46")) {
				return 0;
			}

			List<String> listCP_2 = Arrays.asList("07", "87");
			if ((mtoValor.compareTo(BigDecimal.ZERO) > 0)) {
				if (listCP_2.contains(tipoCP)) {
					return 425;
				}
				if (tipoCP.equals("25")) {
					// idProyecto must not be empty here. A positive type-25 value with an empty id
					// has already returned 425 above.
					boolean condicion1 = idProyecto.substring(0, 1).equals("1");
					if (condicion1 == true)
						return 425;
				}
			}
		}

		return 0;

	}
		
	
	/**
	 * Validates the IGV for the DG/NG column. The length is measured on the parsed number, with 14
	 * allowed when positive and 15 otherwise, before any format check.
	 */
	public static int validaValorIGVIPMDGNG(String valor, String tipoCP, String idProyecto, String BIGravadaDGNG, String nroFinal,
			String fecVen, String periodo) {

		if (Utilitario.isNullorEmptyString(valor))
			return 401;

		if (!Utilitario.isNullorEmptyString(nroFinal)) {
			if (!valor.equals("0.00"))
				return 424;
		}
		
		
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
		
		// PATER_MONTO accepts either sign with up to 12 integer digits and 2 decimals, so every
		// later pattern check only narrows the sign.
		if (PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches() == false) {
			return 403;
		}
		
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
		// Unlike the DG variant, a base of exactly zero falls into the negative branch, so a
		// negative IGV is allowed there.
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) { //	Para valor Base Imponible DG > 0
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {					
				return 403;			
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		} else { //	Para valor Base Imponible DG <= 0
			// When the base is not positive, 425 is returned only if the value both fails the
			// signed pattern and is positive. Otherwise a pattern failure gives 403.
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
			// fecVen plays the same role as the payment date in the other validators: same format,
			// same same-period rule.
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
	 * Same as validaValorIGVIPMDGNG, but the sign checks come before the format checks, so a
	 * wrongly signed amount reports 425 first.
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
		
}
