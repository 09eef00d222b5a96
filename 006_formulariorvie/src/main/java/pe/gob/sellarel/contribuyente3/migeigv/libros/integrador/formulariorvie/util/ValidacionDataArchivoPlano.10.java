package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Static validators for the rows of a flat file in the post/prior adjustment form. Each method
 * appends at most one entry to the caller's error list and returns at the first failure, so a
 * field never reports two codes at once.
 */
public class ValidacionDataArchivoPlano {
	/**
	 * Contiene las validaciones de los tipos de comprobante.
	 */
	public static Validaciones validaciones = null;
	/**
	 * Indica si se valida también contra el periodo del comprobante.
	 */
	private static boolean isValidPeriodoAjusPostAnt = false;

	/**
	 * Validates the other-taxes amount only when the row's document type exists in validaciones;
	 * an unknown type or an empty value adds no error.
	 */
	public static void validaValorOtrosTributosAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Otros Tributos
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor) ? true : false;
			if (!isVacio) {
				// Contiene o no signo negativo
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				// The limit is 15 characters without a sign and 16 with a leading minus, so the
				// sign does not count toward the length. For example, "123456789012.34" has 15
				// characters and passes, while "-123456789012.34" has 16 and also passes.
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				}
				// Valida formato 2 decimales
				boolean isFormato = Utilitario.validarDecimales(12, 2, valor, 1);
				if (!isFormato) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}

	/**
	 * Same rules as the other-taxes amount: the type must be known, an empty value is accepted,
	 * and the checks are the signed length limit followed by the 12.2 format.
	 */
	public static void validaValorTotalCPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		// Total del comprobante
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor) ? true : false;
			if (!isVacio) {
				// Contiene o no signo negativo
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				// Valida longitud máxima
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				}
				// Valida formato 2 decimales
				boolean isFormato = Utilitario.validarDecimales(12, 2, valor, 1);
				if (!isFormato) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}

	}

	/**
	 * Required only for note types listed in field 6 when estadoOp is 8 or 9. The checks run in
	 * order: empty gives 201, length other than 10 gives 202, invalid date gives 206, and a period
	 * out of range gives 205.
	 */
	public static void validaFechaEmisionModAjusPostAnterior(int fila, int columna, String fecEmisionMod,
			String codTipoCp, String periodoComp, String estadoOp, boolean isSimplificado,
			List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"201", "Campo obligatorio vacío", null));
				return; // Interrupción por Error
			} else if (fecEmisionMod.length() != 10) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/uuuu")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"206", "Fecha de emisión no contiene el formato establecido", null));
				return; // Interrupción por Error
			} else {
				// These substrings are safe only because the value was already checked as
				// dd/MM/uuuu with length 10, so positions 6 to 10 hold the year and 3 to 5 the
				// month.
				YearMonth fecEmisionModYYYMM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)),
						Integer.parseInt(fecEmisionMod.substring(3, 5)));
				// ConstantesFormulario.PERIODO is read as yyyyMM; a shorter value would make
				// substring throw.
				YearMonth periodoSelecYYYMM = YearMonth.of(
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
						Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
				// A threshold of 0 allows the emission month to be up to the selected period. A
				// threshold of -1 also rejects the same month, because compareTo must return -1 or
				// lower. For example, with period 202403, an emission date of 03/2024 passes when
				// not simplified but fails when simplified.
				int comparaFechaEmisionMod = isSimplificado ? -1 : 0;
				// Valida el periodo seleccionado.
				if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
							"El periodo seleccionado no corresponde al periodo informar ", null));
					return; // Interrupción por Error
				} else {
					// Valida el periodo del comprobante
					if (isValidPeriodoAjusPostAnt) {
						// This branch is reached only when isValidPeriodoAjusPostAnt is true. It
						// is false as initialized and never changed here, so periodoComp is not
						// parsed by default. When it does run, periodoComp must be yyyyMM and not
						// null.
						YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),
								Integer.parseInt(periodoComp.substring(4, 6)));
						if (fecEmisionModYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmisionMod) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
									"El periodo seleccionado no corresponde al periodo informar ", null));
							return; // Interrupción por Error
						}
					}
				}

			}
		}
	}

	/**
	 * The modified document type must be two digits and appear in validaciones. A code that is not
	 * in the catalog gives 211, and it is checked last.
	 */
	public static void validaTipoCpModAjusPostAnterior(int fila, int columna, String tipoCpMod, boolean isSimplificado,
			String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(tipoCpMod)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"201", "Campo obligatorio vacío", null));
				return; // Interrupción por Error
			} else if (tipoCpMod.length() != 2) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!tipoCpMod.matches("\\d{2}$")) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			} else {
				List<Comprobantes> objListCP = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCpMod)).collect(Collectors.toList());
				if (objListCP.isEmpty()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"211", "El tipo de comprobante de pago no es el permitido", null));
					return; // Interrupción por Error
				}
			}
		}
	}

	/**
	 * Series rules come from the catalog entry of the modified type. If tipoCPMod is not in the
	 * catalog, the method validates nothing, so the type check has to report that case.
	 */
	public static void validaNumSerieModAjusPostAnterior(int fila, int columna, String numSerie, String tipoCPMod,
			boolean isSimplificado, String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod))
					.findFirst().orElse(null);
			if (tipoCp != null) {
				Serie serie = tipoCp.getNumSerie();
				// An empty optional series ends validation here. This is also what keeps numSerie
				// from being null in the length and pattern checks that follow.
				if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return; // Interrupción por No Error
				} else if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
					return; // Interrupción por Error
				} else if (serie.isExactitud() && numSerie.length() != serie.getLongitud()) {
					// Longitud exacta
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!serie.isExactitud() && numSerie.length() > serie.getLongitud()) {
					// Longitud máxima
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!numSerie.matches(serie.getValidacionesReemplazar())) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}

	/**
	 * Same flow as the series check, with the number rules from the catalog's NumeroCp for the
	 * modified type.
	 */
	public static void validaNumCPModAjusPostAnterior(int fila, int columna, String numCP, String tipoCPMod,
			String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp, List<DetalleValidaciones> errores) {
		// Solo se valida los tipo de comprobante indicados en el campo 6:
		// 07 y 08 si es simplificado; además 87 y 88 en otro caso.
		boolean isCampo6 =  isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp)
				: Arrays.asList("07", "08", "87", "88").contains(codTipoCp);

		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			Comprobantes tipoCp = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
			if (tipoCp != null) {
				NumeroCp numero = tipoCp.getNumCp();
				if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					return; // Interrupción por No Error
				} else if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
					return; // Interrupción por Error
				} else if (numero.isExactitud() && numCP.length() != numero.getLongitud()) {
					// Longitud exacta
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (!numero.isExactitud() && numCP.length() > numero.getLongitud()) {
					// Longitud máxima
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"202", "Longitud incorrecta", null));
					return; // Interrupción por Error
				} else if (tipoCPMod.equals("04")) {
					if (numSerieMod.equals("E001")) { // Serie E001: [MAXIMO] se reemplaza por 8
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return; // Interrupción por Error
						}
					} else { // Otras series: [MAXIMO] se reemplaza por 7
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
							errores.add(new DetalleValidaciones(fila, columna,
									ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
							return; // Interrupción por Error
						}
					}
				} else if (!numCP.matches(numero.getValidacion())) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"203", "Formato incorrecto", null));
					return; // Interrupción por Error
				}
			}
		}
	}

	/**
	 * Tipo de nota is optional, but when it is present it must be exactly 12 characters; its
	 * content is not checked.
	 */
	public static void validaTipoNotaAjusPostAnterior(int fila, int columna, String tipoNota,
			List<DetalleValidaciones> errores) {
		// Información Adicional Tipo de Nota
		boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if (!isVacio) {
			if (tipoNota.length() != 12) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			}
		}
	}

	/**
	 * ETICON is optional; when given it must be a single numeric character.
	 */
	public static void validaEticonAjusPostAnterior(int fila, int columna, String eticon,
			List<DetalleValidaciones> errores) {
		// Inf. Adicional ETICON
		boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if (!isVacio) {
			if (eticon.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.isNumeric(eticon)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			}
		}
	}

	/**
	 * Medio de pago is optional; when given it must be a single numeric character.
	 */
	public static void validaIdMedioPagoAjusPostAnterior(int fila, int columna, String idMedioPago,
			List<DetalleValidaciones> errores) {
		// Información Adicional Id.Medio de Pago
		boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if (!isVacio) {
			if (idMedioPago.length() != 1) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));
				return; // Interrupción por Error
			} else if (!Utilitario.isNumeric(idMedioPago)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return; // Interrupción por Error
			}
		}
	}

	/**
	 * estadoOp is mandatory and only 8 or 9 are accepted. The other validators use the same set to
	 * decide whether the modified-document fields apply.
	 */
	public static void validaEstadoOpAjusPostAnterior(int fila, int columna, String estadoOp,
			List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(estadoOp)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return; // Interrupción por Error
		} else if (estadoOp.length() != 1) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return; // Interrupción por Error
		} else if (!Arrays.asList("8", "9").contains(estadoOp)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return; // Interrupción por Error
		}
	}

	/**
	 * Returns an empty string when the amount is valid, or "Formato incorrecto" after adding error
	 * 203. The sign is ignored through abs().
	 */
	public static String validarFormatoMonto(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		// Máximo 12 dígitos enteros y 2 decimales, sin considerar el signo
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			// toPlainString avoids scientific notation, so "1E+3" is counted as "1000" (4 integer
			// digits). BigDecimal keeps trailing zeros, so "1.000" counts as 3 decimals and fails.
			String texto = bigDecimal.abs().toPlainString();
			// Segmentando el texto del valor
			String[] partes = texto.split("\\.");
			// Inicializar Validaciones
			int entero = 0;
			int decimal = 0;
			// For example, "-123.4" becomes "123.4", which gives entero 3 and decimal 1 and
			// passes. "1234567890123" has 13 integer digits and fails.
			entero = partes.length > 0 ? partes[0].length() : 0;
			decimal = partes.length > 1 ? partes[1].length() : 0;
			if (entero > 12 || decimal > 2) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return "Formato incorrecto"; // Interrupción por Error
			} else {
				return "";
			}
		} else {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					"203", "Formato incorrecto", null));
			return "Formato incorrecto"; // Interrupción por Error
		}
	}

	/**
	 * An exchange rate must have exactly one integer digit and three decimals after dropping the
	 * sign. "3.750" passes, while "3.75" and "3" fail.
	 */
	public static String validarFormatoTipoCambio(int fila, int columna, String valor,
			List<DetalleValidaciones> errores) {
		// Exactamente 1 dígito entero y 3 decimales, sin considerar el signo
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			String texto = bigDecimal.abs().toPlainString();
			// Segmentando el texto del valor
			String[] partes = texto.split("\\.");
			// Inicializar Validaciones
			int entero = 0;
			int decimal = 0;
			// A value without a decimal point splits into one part, so integers are always
			// rejected, even one such as "3".
			if (partes.length == 2) { // Parte entera y parte decimal
				entero = partes[0].length(); // Longitud de la sección entera
				decimal = partes[1].length(); // Longitud de la sección decimal
				if (entero == 1 && decimal == 3) {
					return ""; // No hay error - Formato correcto
				} else {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
					return "Formato incorrecto"; // Interrupción por Error
				}
			} else { // Sin parte decimal
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));
				return "Formato incorrecto"; // Interrupción por Error
			}
		} else { // No puede ser diferente a un formato de tipo número decimal
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
					"203", "Formato incorrecto", null));
			return "Formato incorrecto"; // Interrupción por Error
		}
	}
}
