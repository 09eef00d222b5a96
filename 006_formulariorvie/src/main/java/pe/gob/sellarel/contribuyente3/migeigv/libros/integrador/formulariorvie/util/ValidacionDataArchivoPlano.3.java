package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Validation routines for monetary amount fields read from the flat file,
 * covering discount, IGV, exonerated and unaffected amounts.
 */
public class ValidacionDataArchivoPlano {

	/**
	 * Shared catalogue of document types consulted by every method. It stays null until assigned,
	 * so calls made before that will throw.
	 */
	public static Validaciones validaciones = null;
	
	/**
	 * Validates the taxable-base discount amount. It appends at most one entry to errores and
	 * returns that entry's message, or "" when the value passes or is not checked.
	 */
	public static String validaValorDsctoBI(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		
		// An unknown document type, or an empty value, skips every rule and returns "" (valid).
		// The static validaciones field must be populated before any of these methods run.
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				// Document types other than "07" and "87" may carry only a zero discount. Any
				// non-zero value fails with code 232 before any length or format check runs.
				if (!listCP.contains(tipoCP)) {
					if (Utilitario.isZeroDecimal(valor)) {
						return "";
					}
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
							"232", "No se permite valor diferente a cero en el Descuento BI Gravada", null));
					return "No se permite valor diferente a cero en el Descuento BI Gravada";
				} else {
					// Length is capped at 16 characters in total for these document types, leaving
					// room for a leading minus sign.
					if (valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta",
								null));
						return "Longitud incorrecta";
					}
					// Any message from the shared format check is passed through as is. That check
					// is expected to have recorded its own error entry.
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// Takes the "2" mode of the decimal check on credit-type documents. A failure
					// that is only a zero amount is still accepted, and any other failure is
					// reported as the amount needing to be negative.
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if (Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221",
								"Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}

					// A non-zero discount needs at least one modified-document issue date. With an
					// empty list, nothing can justify it, so the row fails with code 232 and not a
					// format error.
					if (fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna,
								ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
								"No se permite valor diferente a cero en el Descuento BI Gravada", null));
						return "No se permite valor diferente a cero en el Descuento BI Gravada";
					} else {
						// Stops at the first bad date. A null, empty, wrong-length, unparseable or
						// out-of-period entry all report the same code 232 message, so the cause
						// is not told apart.
						for (String fecha : fechaEmisionMod) {
							if (Utilitario.isNullorEmptyString(fecha)) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							// The length check runs before the pattern check, so only the
							// ten-character "uuuu-MM-dd" shape reaches the substring and parse
							// steps below.
							if (fecha.length() != 10) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							if (!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(5, 6)));
							// A discount on the taxable base is accepted only when every modified
							// document was issued in a month strictly earlier than the form
							// period. The same month or a later month is rejected.
							if (!fechaEmisionModYM.isBefore(periodoYM)) {
								errores.add(
										new DetalleValidaciones(fila, columna,
												ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "232",
												"No se permite valor diferente a cero en el Descuento BI Gravada", null));
								return "No se permite valor diferente a cero en el Descuento BI Gravada";
							}
						}
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * Validates the IGV amount. Credit-type documents ("07", "87") must have a negative or zero
	 * amount and modification dates in the period month. Other documents must pass the
	 * positive-amount check.
	 */
	public static String validaValorIGVIPM(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
					
					if(fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
						return "No se permite valor diferente a cero en IGV";
					} else {
						for(String fecha : fechaEmisionMod) {
							if(Utilitario.isNullorEmptyString(fecha)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							if(fecha.length() != 10) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							if(!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(5, 6)));
							// Unlike the two discount validations, IGV on these document types
							// requires every modified document to fall in exactly the same
							// year-month as the form period, not an earlier one.
							if(!fechaEmisionModYM.equals(periodoYM)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "231", "No se permite valor diferente a cero en IGV", null));
								return "No se permite valor diferente a cero en IGV";
							}
						}
					}
					
				} else {
					// Reading the first character is safe here because the empty and null case was
					// already filtered out. A positive value may use up to 15 characters, and a
					// negative one gets one extra for its sign.
					boolean isNegativo = valor.substring(0,1).equals("-");
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// Other document types use mode "3" of the decimal check, and failures are
					// reported as needing a positive amount. Zero gets no exception here, unlike
					// the credit branch.
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}

	/**
	 * Validates the IGV discount with the same structure as the taxable-base discount, but reports
	 * code 233.
	 */
	public static String validaValorDsctoIGVIPM(int fila, int columna, String valor, String tipoCP, List<String> fechaEmisionMod, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				if(!listCP.contains(tipoCP)) {
					if(Utilitario.isZeroDecimal(valor)) {
						return "";
					}
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
					return "No se permite valor diferente a cero en el Descuento IGV";
				} else {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
					
					if(fechaEmisionMod.isEmpty()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
						return "No se permite valor diferente a cero en el Descuento IGV";
					} else {
						for(String fecha : fechaEmisionMod) {
							if(Utilitario.isNullorEmptyString(fecha)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							if(fecha.length() != 10) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							if(!Utilitario.esFechaValida(fecha, "uuuu-MM-dd")) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
							String fechaEmisionModYYYYMM = fecha.substring(0, 8).replace("-", "");
							YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), 
									Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
							YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), 
									Integer.parseInt(ConstantesFormulario.PERIODO.substring(5, 6)));
							// Uses the same strictly-earlier rule as the taxable-base discount.
							// Every listed modification date must precede the period's year-month.
							if(!fechaEmisionModYM.isBefore(periodoYM)) {
								errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "233", "No se permite valor diferente a cero en el Descuento IGV", null));
								return "No se permite valor diferente a cero en el Descuento IGV";
							}
						}
					}
				}		
			}
		}
		return "";
	}
	
	/**
	 * Validates the exonerated amount by sign and length only. No modification dates are involved.
	 */
	public static String validaValorMtoExonerado(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					boolean isNegativo = valor.substring(0,1).equals("-");
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}
	
	/**
	 * Validates the unaffected amount the same way as the exonerated amount, apart from the
	 * decimal-check mode used for non-credit documents.
	 */
	public static String validaValorMtoInafecto(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		Comprobantes objCP = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if(objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07","87");
			if(!isVacio) {
				if(listCP.contains(tipoCP)) {
					if(valor.length() > 16) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						if(Utilitario.isZeroDecimal(valor)) {
							return "";
						}
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
						return "Documento anotado debe ser negativo";
					}
				} else {
					boolean isNegativo = valor.substring(0,1).equals("-");
					if((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
						return "Longitud incorrecta";
					}
					String cod = validarFormatoMonto(fila, columna, valor, errores);
					if (!"".equals(cod)) {
						return cod;
					}
					// The unaffected amount uses mode "1" here, where the exonerated and IGV
					// fields use mode "3" for the same branch. Both still report code 220.
					if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
						return "Documento anotado debe ser positivo";
					}
				}		
			}
		}
		return "";
	}

}
