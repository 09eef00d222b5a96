package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

// Validation routines for CP amounts, currency codes and exchange rates; each adds error
// details to a list.
public class DataEstructuraPropuestaNuevoCP {

	private static Validaciones validaciones = null;
	
	/**
	 * Accepts exactly one digit, a dot and three decimals, except 0.000. For example "3.750"
	 * matches, while "3.75", "10.500" and "0.000" fail.
	 */
	private static final Pattern PATER_TIPO_CAMBIO = Pattern
			.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

	/**
	 * Checks the ICBPER amount of one cell. Unlike the other amount checks, an empty value is an
	 * error only for the CP types in listCP_2; for any other type an empty value passes with no
	 * error.
	 */
	public static void validaValorICBPER(int fila, int columna, String valor,
			String tipoCP, List<DetalleValidaciones> errores) {

		List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");
		if (Utilitario.isNullorEmptyString(valor)) {

			boolean condicion2 = listCP_2.contains(tipoCP);
			if (condicion2 && Utilitario.isNullorEmptyString(valor)) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_438.getCodigo(),
						CatalogoInconsistencia.INCONSIS_438.getDescripcion(), null));
			}

		} else {

			List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
			
			// A value that is not a decimal number is treated as zero, so it always goes to the
			// non-negative branch. There it can still fail the length or decimals check.
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
			
			// Each branch stops at its first error, so a cell never gets more than one entry in
			// errores.
			if (mtoValor.signum() == -1) {
				// The negative limit is one character above the non-negative limit of 15, which
				// leaves room for the minus sign.
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}

				// A negative ICBPER is allowed only for CP types 14, 36, 07 and 87.
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}

			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Types 07 and 87 may hold zero or a negative amount, but never a positive one.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
								CatalogoInconsistencia.INCONSIS_425.getCodigo(), 
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), 
								null));
						return;
					}
				}
			}
		}
	}
	

	/**
	 * Same amount rules as validaValorTotalCP. An empty value is always an error here, and type 25
	 * also depends on the first character of idProyecto.
	 */
	public static void validaValorOtrosTrib(int fila, int columna, String valor,
			String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(valor)) {
			
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
		} else {

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;
			
			if (mtoValor.signum() == -1) {
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
				// For type 25, a negative amount is only valid when the project id starts with "1"
				if (tipoCP.equals("25")) {
					// A null or empty idProyecto counts as not starting with "1". A type 25 row
					// without a project id therefore rejects a negative amount but accepts a
					// positive one.
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					
					if (!condicion1) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					// For type 25, a positive amount is not valid when the project id starts with "1"
					if (tipoCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						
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
	

	/**
	 * Checks the CP total with the same rules as validaValorOtrosTrib: sign-dependent length and
	 * decimal limits, then the CP-type and project-id rules.
	 */
	public static void validaValorTotalCP(int fila, int columna, String valor,
			String tipoCP, String idProyecto, List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(valor)) {

			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));

		} else {

			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
			
			
			BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)? new BigDecimal(valor):BigDecimal.ZERO;

			if (mtoValor.signum() == -1) {
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, 
							CatalogoInconsistencia.INCONSIS_402.getCodigo(), 
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), 
							null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				if (!listCP_1.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
				// For type 25, a negative amount is only valid when the project id starts with "1"
				if (tipoCP.equals("25")) {
					// A null or empty idProyecto counts as not starting with "1", so a negative
					// type 25 total with no project id gets error 425.
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					
					if (!condicion1) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			} else {
				if (valor.length() > 15) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
				// Zero skips both the 07/87 rule and the type 25 rule, so a zero amount passes for
				// every CP type.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipoCP)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
					// For type 25, a positive amount is not valid when the project id starts with "1"
					if (tipoCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						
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
	

	
	/**
	 * Checks the currency code: it must be present, exactly 3 characters long, and present in the
	 * configured currency list.
	 */
	public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {

			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));

		} else if (moneda.length() != 3) {
			errores.add(new DetalleValidaciones(fila, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else {

			// The match is exact and case-sensitive, and entries with a null code are skipped.
			Moneda res = validaciones.getMonedas().stream().filter(x -> x.getCodigo() != null && x.getCodigo().equals(moneda)).findFirst()
					.orElse(null);

			if (res == null) {
				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_426.getCodigo(),
						CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
				return;
			}
		}

	}

	/**
	 * Checks the exchange rate against the currency and the bookkeeping currency CONTABILIDAD. An
	 * empty currency allows only an empty rate.
	 */
	public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda,
			List<DetalleValidaciones> errores, String CONTABILIDAD) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);

		if (isVacio) {
			boolean condicion = (!Utilitario.isNullorEmptyString(tipoCambio)) ? true : false;
			if (condicion) {

				errores.add(new DetalleValidaciones(fila, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_401.getCodigo(),
						CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else {

			// An unknown currency adds no error here, because validaMoneda reports it. Every rate
			// check below runs only when the currency is found.
			Moneda res = validaciones.getMonedas().stream().filter(x -> x.getCodigo() != null && x.getCodigo().equals(moneda)).findFirst()
					.orElse(null);

			if (res != null) {

				// When the currency equals the bookkeeping currency, the rate must be empty.
				// Otherwise a rate is required.
				boolean condicion1 = res.getCodigo().equals(CONTABILIDAD) ? true : false;

				if (condicion1) {
					if (!Utilitario.isNullorEmptyString(tipoCambio)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_401.getCodigo(),
								CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
						return;
					}
				} else {
					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_401.getCodigo(),
								CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
						return;
					} else {
						// A negative rate is reported as 425 before the format check, so "-1.000"
						// gives 425, not 427.
						if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_425.getCodigo(),
									CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
							return;
						}else {
							// validación: PATER_TIPO_CAMBIO
							if (!PATER_TIPO_CAMBIO
									.matcher(StringUtils.defaultString(tipoCambio))
									.matches()) {
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_427.getCodigo(),
										CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
								return;
							}
							
							if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;
							}
							
							BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
							if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) {
								errores.add(new DetalleValidaciones(fila, columna,
										ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_427.getCodigo(),
										CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
								return;
							}
						}
					}
				}

				// PEN bookkeeping with PEN currency: the exchange rate must be empty
				if (StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)
						&& StringUtils.equalsIgnoreCase("PEN", moneda)
						&& !Utilitario.isNullorEmptyString(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							// El campo [TIPO DE CAMBIO] debe estar vacio
							CatalogoInconsistencia.INCONSIS_499.getCodigo(),
							CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
					return;
				}

				// USD bookkeeping with USD currency: the exchange rate must be empty
				if (StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)
						&& StringUtils.equalsIgnoreCase("USD", moneda)
						&& StringUtils.isNotBlank(tipoCambio)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							// El campo [TIPO DE CAMBIO] debe estar vacio
							CatalogoInconsistencia.INCONSIS_499.getCodigo(),
							CatalogoInconsistencia.INCONSIS_499.getDescripcion(), null));
					return;
				}
			}
		}
	}
	
}
