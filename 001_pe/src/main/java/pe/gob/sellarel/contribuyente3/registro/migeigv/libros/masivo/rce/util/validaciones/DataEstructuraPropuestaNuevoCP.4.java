package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Checks on the taxable base and VAT-related amounts of a voucher row; any inconsistency found
 * is recorded in the given error list.
 */
public class DataEstructuraPropuestaNuevoCP {

	/**
	 * Voucher type catalogue read by the type checks below; the amount checks only run when tipoCP
	 * is found in it.
	 */
	private static Validaciones validaciones = null;
	/**
	 * Optional minus, at most 12 integer digits with no leading zero, and an optional 1 or 2
	 * decimals. For example "-1234.50" and "0" match, while "012" and "1.234" do not. The sign is
	 * checked separately with a comparison against zero.
	 */
	private final static Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Same shape as PATER_NEGATIVO but with no minus sign, so any negative text fails the format
	 * check (403) before the sign check (425) is reached.
	 */
	private final static Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
	 * Same expression as PATER_NEGATIVO. It is used where either sign is allowed, or as a first
	 * format check before the sign rule is chosen.
	 */
	private final static Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Checks the taxable base. The order is fixed: empty value (401), then a nonzero nroFinal
	 * (424), then format and sign by voucher type. Each check stops at the first error, so one
	 * call adds at most one entry to errores.
	 */
	public static void validaValorBIGravada(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {
		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		// Voucher types that are not in the catalogue skip every format and sign rule below.
		if (tipoComprobante != null) {
			// Types 07, 87 and 97 must be zero or negative. Type 25 must be as well, but only when
			// idProyecto starts with "1". A null idProyecto does not start with "1", so a type 25
			// row with no idProyecto falls to the last branch and must be zero or positive.
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP)
									&& StringUtils.startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				// Zero is accepted here; only a strictly positive amount is refused.
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			} else if (StringUtils.isNotBlank(tipoCP)
					&& Arrays.asList("14", "36").contains(tipoCP)) {

				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Zero is accepted; only a strictly negative amount is refused.
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		}

		BigDecimal mtoValor = (Utilitario.isNumericDecimal(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

	}

	/**
	 * Checks the tax amount against its taxable base, BIGravada. The allowed sign first follows
	 * the base: a positive base needs a tax amount of zero or more, and a base of zero or less
	 * needs a tax amount of zero or less. After that the same voucher-type sign rules as
	 * validaValorBIGravada are applied, so a row has to pass both.
	 */
	public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravada, String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		// The generic format check comes first, so a badly formed amount reports 403 whatever the
		// base is.
		if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_403.getCodigo(),
					CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		}
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravada);
		if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) > 0) {
			if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
		} else {
			if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

		}

		// A catalogued type can still reject a sign that the base allowed. For example, with a
		// positive base, type 07 with a tax amount of 10 passes the first check and then fails
		// here with 425.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante != null) {
			if (StringUtils.isNotBlank(tipoCP)
					&& (Arrays.asList("07", "87", "97").contains(tipoCP)
							|| ("25".equalsIgnoreCase(tipoCP)
									&& StringUtils.startsWith(idProyecto, "1")))) {
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			} else if (StringUtils.isNotBlank(tipoCP)
					&& Arrays.asList("14", "36").contains(tipoCP)) {
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

			} else {
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
					errores.add(
							new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		}

		BigDecimal mtoBiGravada = Utilitario.isNumericDecimal(BIGravada) ? new BigDecimal(BIGravada) : BigDecimal.ZERO;
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

	}

	/**
	 * Checks this base amount using length limits and Utilitario.validarDecimales instead of the
	 * patterns, and it does not consult the catalogue.
	 */
	public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores, String PERIODO) {

		if (Utilitario.isNullorEmptyString(valor)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		// No se admite valor cuando nroFinal es diferente de 0
		if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_424.getCodigo(),
					CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
			return;
		}

		// A value that is not numeric counts as zero for every check below.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");
		// For these types, when the payment date falls in the same month as PERIODO, the amount
		// must be zero (437). A payment date that is not valid skips this rule.
		if (listCP_DAM.contains(tipoCP)) {
			// Con fecha de pago en el mismo periodo, el monto debe ser cero
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
			if (fecPagoValido) {
				// The expected format is dd/MM/yyyy. Once the slashes are removed it reads
				// ddMMyyyy, so characters 4 to 8 hold the year and 2 to 4 hold the month. PERIODO
				// is read as yyyyMM.
				String fechaPagoYYYYMM = fechaPago.replace("/", "");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
						Integer.parseInt(PERIODO.substring(4, 6)));

				if (fechaPagoYM.equals(periodoYM)) {
					if (mtoValor.compareTo(BigDecimal.ZERO) != 0) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_437.getCodigo(),
								CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
						return;
					}
				}
			}
		}
		// Negative amounts are limited to 16 characters: a sign, 12 digits, a point and 2
		// decimals.
		if (mtoValor.signum() == -1) {
			// These are the only types that may carry a negative amount. Type 25 is also required
			// to have an idProyecto that starts with "1".
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}

			else if (tipoCP.equals("25")) {
				// An empty idProyecto counts as not starting with "1", which avoids calling
				// substring on an empty string.
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");
				if (!condicion1) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}
		} else {
			// Here the amount is zero or positive. The length limit is 15 because there is no
			// sign.
			List<String> listCP_3 = Arrays.asList("07", "87", "25");

			// For types 07, 87 and 25 a strictly positive amount is refused before the length
			// check runs. A zero amount goes on to the checks that follow.
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			else {
				// Type 46 skips the remaining sign rules once its length and decimals have passed.
				if (tipoCP.equals("46"))
					return;
				List<String> listCP_2 = Arrays.asList("07", "87");

				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					if (listCP_2.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipoCP.equals("25")) {
						boolean condicion1 = idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}
					}
				}

			}
		}

	}

}
