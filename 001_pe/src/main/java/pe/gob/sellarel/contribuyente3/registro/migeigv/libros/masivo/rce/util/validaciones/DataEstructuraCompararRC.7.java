package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraCompararRC {

	/**
	 * validaMoneda reads the currency catalogue from this shared static field. It is the same for
	 * all callers and threads.
	 */
	private static Validaciones validaciones = null;
	
	/**
	 * Errors are appended to the caller's list rather than returned. An empty list after the call
	 * means the value was accepted.
	 */
	public static void validaValorICBPER(int nuFila, int nuColumna, String valorImpICBPER, String tipCP,
			List<DetalleValidaciones> errores) {

		List<String> listCP_2 = Arrays.asList("01", "03", "07", "08", "12", "87", "88");
		// An empty ICBPER is an error only for the document types in listCP_2. For any other type
		// an empty value is accepted without recording anything.
		if (Utilitario.isNullorEmptyString(valorImpICBPER)) {
			boolean condicion2 = listCP_2.contains(tipCP);
			if (condicion2 && Utilitario.isNullorEmptyString(valorImpICBPER)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_438.getCodigo(),
						CatalogoInconsistencia.INCONSIS_438.getDescripcion(), null));
				return;
			}
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "36", "07", "87");
		// Text that is not a parseable decimal becomes zero. It therefore goes to the non-negative
		// branch, where the length and decimal checks decide whether it is rejected.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorImpICBPER)
				? new BigDecimal(valorImpICBPER)
				: BigDecimal.ZERO;

		// The checks run in a fixed order: length first, then decimal format, then the rules on
		// document type. Each failure returns at once, so a cell gets at most one error, and only
		// the first one found.
		if(mtoValor.signum() == -1){
			
			// A negative amount may be one character longer than a non-negative one (16 against
			// 15) because of its leading minus sign. For example, "-123456789012.34" is 16
			// characters and still passes this check.
			if (valorImpICBPER.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorImpICBPER, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			}
			
		}else{
			
			if (valorImpICBPER.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorImpICBPER, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				// Zero is not positive, so it is allowed even for "07" and "87". Only amounts
				// strictly above zero are rejected for those types.
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Unlike validaValorICBPER, an empty value here is always an error (401), whatever the
	 * document type. Type "25" is also allowed to be negative, subject to the idProyecto rule.
	 */
	public static void validaValorOtrosTrib(int nuFila, int nuColumna, String valorOtrosTrib, String tipCP, String idProyecto,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(valorOtrosTrib)) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib)
				: BigDecimal.ZERO;

		if (mtoValor.signum() == -1) {

			if (valorOtrosTrib.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else {
				// For type "25", a negative amount needs an idProyecto starting with "1". A
				// positive amount with such an idProyecto is rejected (see the matching check
				// below), so the sign must agree with the project prefix.
				if (tipCP.equals("25")) {
					// substring(0, 1) is reached only after the emptiness check, so idProyecto has
					// at least one character here. A null or empty idProyecto counts as not
					// starting with "1".
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		} else {

			if (valorOtrosTrib.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(nuFila, nuColumna,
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
	 * This follows the same rules as validaValorOtrosTrib: required value, length 16 or 15 by
	 * sign, decimal format, and the allowed types and idProyecto prefix.
	 */
	public static void validaValorTotalCP(int nuFila, int nuColumna, String valorTotalCP, String tipCP, String idProyecto,
			List<DetalleValidaciones> errores) {

		if (Utilitario.isNullorEmptyString(valorTotalCP)) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}

		List<String> listCP_1 = Arrays.asList("14", "25", "36", "07", "87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valorTotalCP)
				? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		if (mtoValor.signum() == -1) {

			if (valorTotalCP.length() > 16) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else if (!listCP_1.contains(tipCP)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_425.getCodigo(),
						CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
				return;
			} else {
				// This is the same type "25" and project-prefix rule as in validaValorOtrosTrib.
				// Change both methods together to keep the two columns consistent.
				if (tipCP.equals("25")) {
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
							: idProyecto.substring(0, 1).equals("1");
					if (!condicion1) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					}
				}
			}

		} else {

			if (valorTotalCP.length() > 15) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402.getCodigo(),
						CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
				return;
			} else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3)) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_403.getCodigo(),
						CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
				return;
			} else {
				if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
					List<String> listCP_3 = Arrays.asList("07", "87");
					if (listCP_3.contains(tipCP)) {
						errores.add(new DetalleValidaciones(nuFila, nuColumna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_425.getCodigo(),
								CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
						return;
					} else if (tipCP.equals("25")) {
						boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false
								: idProyecto.substring(0, 1).equals("1");
						if (condicion1) {
							errores.add(new DetalleValidaciones(nuFila, nuColumna,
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
	 * The currency is required: empty gives 401, wrong length gives 402, and a code not in the
	 * catalogue gives 426.
	 */
	public static void validaMoneda(int nuFila, int nuColumna, String moneda, List<DetalleValidaciones> errores) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401.getCodigo(),
					CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		} else if (moneda.length() != 3) {
			errores.add(new DetalleValidaciones(nuFila, nuColumna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402.getCodigo(),
					CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else {
			// The match is exact and case-sensitive on the code. Catalogue entries with a null
			// code are skipped, not matched. Only the presence of a match matters; the bean itself
			// is not used further.
			Moneda monedaBean = validaciones.getMonedas().stream().filter(
					m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
			if (monedaBean == null) {
				errores.add(new DetalleValidaciones(nuFila, nuColumna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_426.getCodigo(),
						CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
				return;
			}
		}
	}
}
