package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Static helpers that check one amount field of a flat-file row and append at most one error per
 * call to the caller's list. Nothing is thrown for bad data; the first failed check returns.
 */
public class ValidacionDataArchivoPlano {

	/**
	 * Shared static state: it must be assigned before any method here runs, or every method fails
	 * with a NullPointerException on first use. All callers see the same instance.
	 */
	public static Validaciones validaciones = null;

	/**
	 * For types "07" and "87" the limit is 16 characters whatever the sign, and validarDecimales
	 * gets 2 as its last argument. For other types a sign earns one extra character, and the last
	 * argument is 1. An empty value is accepted.
	 */
	public static void validaValorFacturadoExportacionAjusPostAnterior(int fila, int columna, String valor,
			String tipoCP, List<DetalleValidaciones> errores) {

		// A tipoCP not found in the configured list skips every check, so the field passes
		// silently. A null tipoCP never matches and is skipped the same way.
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			// Empty or null values end here with no error, so the field is optional.
			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					// 16 characters fits "-123456789012.34": 12 integer digits, a point, 2
					// decimals and a sign.
					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						// Returning after the length error keeps the format check from adding a
						// second error for the same cell.
						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					// This is safe only because the value was checked as non-empty above. Calling
					// substring(0, 1) on "" would throw.
					boolean isNegativo = valor.substring(0, 1).equals("-");

					// Unsigned values may take 15 characters, as in "123456789012.34". A leading
					// "-" allows 16.
					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}

	/**
	 * Same rules as validaValorFacturadoExportacionAjusPostAnterior: a 16-character limit and last
	 * argument 2 for "07" and "87", sign-dependent 15 or 16 and last argument 1 otherwise.
	 */
	public static void validaValorBIGravadaAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}

	/**
	 * Same 16-character limit for every document type, with validarDecimales last argument 1.
	 * Unlike the split methods, an unsigned value may reach 16 characters before the format check.
	 */
	public static void validaValorDsctoBIAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// campo no obligatorio

			if (!isVacio) {
				// formato compuesto de 12 enteros y 2 decimales
				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}
			}
		}
	}

	/**
	 * Same split by "07" and "87" as validaValorFacturadoExportacionAjusPostAnterior.
	 */
	public static void validaValorIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}
		}
	}

	/**
	 * One rule for every document type: a limit of 16 characters and validarDecimales last
	 * argument 2.
	 */
	public static void validaValorDsctoIGVIPMAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			// campo no obligatorio

			if (!isVacio) {

				if (valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}
			}

		}

	}

	/**
	 * Same split by "07" and "87" as validaValorFacturadoExportacionAjusPostAnterior.
	 */
	public static void validaValorMtoExoneradoAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);
		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}

		}

	}

	/**
	 * Same split by "07" and "87" as validaValorFacturadoExportacionAjusPostAnterior.
	 */
	public static void validaValorMtoInafectoAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}

			}

		}

	}

	/**
	 * Same split by "07" and "87" as validaValorFacturadoExportacionAjusPostAnterior.
	 */
	public static void validaValorISCAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {

			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			// campo no obligatorio

			if (!isVacio) {

				if (listCP.contains(tipoCP)) {

					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				} else {

					boolean isNegativo = valor.substring(0, 1).equals("-");

					if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));

						return;
					}

					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
								null));

						return;
					}

				}
			}

		}
	}

	/**
	 * The field depends on both tipoCP and estadoOp. Type "49" with state "8" or "9" must carry a
	 * valid amount, and every other combination must leave it empty.
	 */
	public static void validaValorBIGravIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			String estadoOp, List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// solo es obligatorio para tipo 49 con estado 8 o 9; en otro caso debe venir vacio
		if (objCP != null) {

			// tipoCP cannot be null here, because a configured entry matched it. A null estadoOp
			// is simply not contained in the list.
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);

			if (isObligatorio) {
				// Code 201 marks a missing mandatory value. It is checked before substring, which
				// would fail on an empty string.
				if (Utilitario.isNullorEmptyString(valor)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
							"Campo obligatorio vacío", null));

					return;
				}

				boolean isNegativo = valor.substring(0, 1).equals("-");

				if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}

			}

			else if (!Utilitario.isNullorEmptyString(valor)) {

				// A value present where the field must be empty is reported with code 202 and
				// "Longitud incorrecta", not a separate code.
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}
		}
	}

	/**
	 * Same mandatory-or-empty rule as validaValorBIGravIVAPAjusPostAnterior: type "49" with state
	 * "8" or "9" requires a valid amount.
	 */
	public static void validaValorIVAPAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			String estadoOp, List<DetalleValidaciones> errores) {

		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		// solo es obligatorio para tipo 49 con estado 8 o 9; en otro caso debe venir vacio
		if (objCP != null) {
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
							"Campo obligatorio vacío", null));

					return;
				}

				boolean isNegativo = valor.substring(0, 1).equals("-");

				if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
							null));

					return;
				}

				if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
					errores.add(new DetalleValidaciones(fila, columna,
							ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto",
							null));

					return;
				}

			}

			else if (!Utilitario.isNullorEmptyString(valor)) {

				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}
		}
	}

	/**
	 * Unlike the other methods, an empty value is not skipped but checked as "0.00", so the
	 * substring and format checks always run on non-empty text.
	 */
	public static void validaValorICBPERAjusPostAnterior(int fila, int columna, String valor, String tipoCP,
			List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
				.findFirst().orElse(null);

		if (objCP != null) {
			// This reassigns only the local parameter. The caller's value is left unchanged.
			valor = Utilitario.isNullorEmptyString(valor) ? "0.00" : valor;
			// un valor vacio se valida como 0.00

			boolean isNegativo = valor.substring(0, 1).equals("-");

			if (!isNegativo && valor.length() > 15 || isNegativo && valor.length() > 16) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"202", "Longitud incorrecta", null));

				return;
			}

			if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
						"203", "Formato incorrecto", null));

				return;
			}
		}
	}

}
