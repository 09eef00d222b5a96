package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

/**
 * Cell validations for the proposal structure. Each method adds at most one DetalleValidaciones to
 * errores and returns at the first failed rule, so the order of the checks decides which code is
 * reported.
 */
public class DataEstructuraPropuestaNuevoCP {

	/**
	 * Validacion de la Base Imponible Gravada DNG.
	 * 
	 * @param fila
	 * @param columna
	 * @param valor
	 * @param tipoCP
	 * @param idProyecto
	 * @param nroFinal
	 * @param fechaPago
	 * @param errores
	 */
	// Ititializar Validaciones Base Imponible Gravada DNG
	public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String nroFinal, String fechaPago, List<DetalleValidaciones> errores) {

		// Validar si el valor esta vacio o nulo
		if (Utilitario.isNullorEmptyString(valor)) {
			// Mensaje de inconsistencia (*)
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			// A blank cell yields 401 and nothing else is checked.
			return;

		}

		// Puede venir como numero o decimal
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		// (*)Importación (sí existe el cp 50 52 53 54 y fecPago igual a Periodo
		// Declarado) y (montoOpeGravadas != 0)
		List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54");

		// Checked before the sign and format rules, so an import document paid in the declared
		// period reports only 437 and skips the other checks. A fechaPago that fails the
		// dd/MM/yyyy check skips this rule entirely.
		if (listCP_DAM.contains(tipoCP)) {
			// Validar el formato de la fecha de pago
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");

			// Verificar si "fecPago" corresponde al período.
			if (fecPagoValido) {
				// Conversión de fecha a formato ddMMyyyy
				String fechaPagoYYYYMM = fechaPago.replace("/", "");

				// Convertir la fecha a YearMonth del mes y año
				// eg: 2024-06
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

				// Convertir el período en YearMonth de la forma YYYYMM
				// eg: 2024-06
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));

				// Verificar si "fechaPago" es igual al "periodoYM" & mtoValor != 0
				if (fechaPagoYM.equals(periodoYM) && (mtoValor.compareTo(BigDecimal.ZERO) != 0)) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_437.getCodigo(),
							CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
					return;
				}

			}

		}

		// Si el valor es menor a 0
		if (mtoValor.signum() == -1) {
			// Negative base: at most 16 characters are allowed, one more than the 15 of the
			// non-negative branch, which leaves room for the minus sign.
			List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");

			// Validar la longitud del valor
			if (valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// Validar el formato del valor -> (12-2)
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// (tipoCP -> 14, 25, 36, 07 y 87)
			if (!listCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;

			} else if (tipoCP.equals("25")) {

				// An empty idProyecto counts as "not starting with 1", so a negative amount on
				// type 25 without a project is rejected with 425.
				boolean condicion1 = idProyecto.isEmpty() ? false : idProyecto.substring(0, 1).equals("1");

				if (!condicion1) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				}
			}

		} else {

			// Types 07, 87 and 25 may not carry a positive base; this runs before the length and
			// format checks, so a positive value of these types is reported as 425 even when it is
			// also malformed.
			List<String> listCP_3 = Arrays.asList("07", "87", "25");
			// validar el tipoCP
			if (listCP_3.contains(tipoCP) && mtoValor.signum() == 1) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			// Validar la longitud del valor
			if (valor.length() > 15) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			}

			// Validar el formato del valor -> (12-2)
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			}

			// Type 46 is exempt from the type rules once length and format pass.
			if (tipoCP.equals("46")) {
				return;
			}

			// For 07 and 87 this repeats the earlier positive-value rejection, so it is not
			// reached for them. Type 25 here is reported only when idProyecto starts with "1", and
			// that case is already stopped earlier as well.
			List<String> listCP_2 = Arrays.asList("07", "87");

			// A zero value passes for every type.
			if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
				if (listCP_2.contains(tipoCP)) {
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_425.getCodigo(),
							CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
					return;
				} else if (tipoCP.equals("25")) {

					// Unlike the negative branch, an empty idProyecto is not guarded here, and
					// substring(0, 1) throws StringIndexOutOfBoundsException on it; a null
					// idProyecto fails on either path.
					boolean condicion1 = idProyecto.substring(0, 1).equals("1");

					if (condicion1) {
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}

				}

			}

		}
	}

	/**
	 * Validacion del IGV / IPM DNG.
	 * 
	 * @param fila
	 * @param columna
	 * @param valor
	 * @param tipoCP
	 * @param idProyecto
	 * @param BIGravadaDNG
	 * @param nroFinal
	 * @param fecVen
	 * @param periodo
	 * @param errores
	 */
	public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto,
			String BIGravadaDNG, String nroFinal, String fecVen, String periodo,
			List<DetalleValidaciones> errores) {
		// Validar si el valor esta vacio o nulo
		if (Utilitario.isNullorEmptyString(valor)) {
			// Mensaje de inconsistencia (*)
			errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			// The blank check applies to this cell only; BIGravadaDNG may be blank, and it is then
			// treated as zero.
			return;

		}
		// Puede venir como numero o decimal
		BigDecimal mtoBiGravadaDNG = Utilitario.isNumericDecimal(BIGravadaDNG) ? new BigDecimal(BIGravadaDNG)
				: BigDecimal.ZERO;

		// A value that is not numeric is treated as zero for the sign tests but still goes through
		// the length and format checks.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

		// si valor (valor de la celda) = 0
		if (Utilitario.isNumericDecimal(valor) && new BigDecimal(valor).compareTo(BigDecimal.ZERO) == 0)
			return;


		// Si la base imponible gravada es negativa
		if (mtoBiGravadaDNG.signum() == -1) {
			// Validar la longitud del valor
			if (valor.length() > 16) {
				// Mensaje de inconsistencia
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;

			}

			// The last argument to validarDecimales is 2 where the base is negative and 3
			// otherwise, in step with the 16- and 15-character limits. A badly formatted value is
			// reported only if it is positive, so negative or non-numeric values pass.
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}

		} else {

			// Si la base imponible gravada no es negativa
			if (!nroFinal.isEmpty() && mtoValor.compareTo(BigDecimal.ZERO) != 0) {

				// With a non-negative base and a non-empty nroFinal, any non-zero tax is rejected.
				// nroFinal must not be null here.
				errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_424.getCodigo(),
						CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
				return;
			}

			// (*) Importación (sí existe el cp 50 52 53 54 y fecVen igual a Periodo
			// Declarado) y (montoOpeGravadas != 0)
			List<String> listCP_3 = Arrays.asList("50", "52", "53", "54");

			// Unlike the base check, this uses the period parameter instead of
			// ConstantesFormulario.PERIODO, and it does not check the date format first. fecVen is
			// expected as dd/MM/yyyy and periodo as yyyyMM, for example "15/06/2024" and "202406",
			// which both give 2024-06; any other shape throws on parsing.
			if (!Util.isNullorEmptyString(fecVen) && !Util.isNullorEmptyString(periodo)) {
				// Conversion de fecha a ddMMyyyy y luego a YearMonth
				// eg: 2024-06
				String fechaVencimientoYYYYMM = fecVen.replace("/", "");
				YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
						Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));

				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
						Integer.parseInt(periodo.substring(4, 6)));

				if (listCP_3.contains(tipoCP) && fechaVencimientoYM.equals(periodoYM)
						&& mtoValor.compareTo(BigDecimal.ZERO) != 0) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_437.getCodigo(),
							CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
					return;

				}

			}
			// IGV cp [07 87 25] --> BI no_negativo
			// Si el tipocp contiene 07 ,87 , 25
			List<String> listCP_2 = Arrays.asList("07", "87", "25");

			// Types 07, 87 and 25 with a project follow the negative-base limits (16 characters,
			// decimal mode 2, format error only when positive). Type 25 without a project uses the
			// stricter rules of the other types.
			if (listCP_2.contains(tipoCP)) {

				// tipoCP 25: depende del proyecto
				if (tipoCP.equals("25")) {
					// Type 25 with a blank idProyecto gets no length or format check.
					if (!Util.isNullorEmptyString(idProyecto)) {

						boolean condicion1 = idProyecto.substring(0, 1).equals("1");

						// el proyecto empieza con 1 --> con proyecto
						if (condicion1) {
							// Validar la longitud del valor
							if (valor.length() > 16) {
								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;

							}
							if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
								if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
									// Mensaje de inconsistencia
									errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
											CatalogoInconsistencia.INCONSIS_403.getCodigo(),
											CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
									return;
								}

							}

						} else {
							// sin proyecto
							// Validar la longitud del valor
							if (valor.length() > 15) {

								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_402.getCodigo(),
										CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
								return;

							}

							// Validar el formato del valor -> (12-2)
							if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
								// Mensaje de inconsistencia
								errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403.getCodigo(),
										CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
								return;
							}
						}
					}

				} else {
					// Validar la longitud del valor
					if (valor.length() > 16) {
						// Mensaje de inconsistencia
						errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402.getCodigo(),
								CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
							// Mensaje de inconsistencia
							errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_403.getCodigo(),
									CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}

					}
				}

			} else {
				// Validar la longitud del valor
				if (valor.length() > 15) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402.getCodigo(),
							CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;

				}

				// Validar el formato del valor -> (12-2)
				if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
					// Mensaje de inconsistencia
					errores.add(new DetalleValidaciones(fila, columna, COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403.getCodigo(),
							CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
					return;
				}
			}

		}

	}

}
