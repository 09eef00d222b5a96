package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Moneda;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Validation routines for amount, currency, exchange rate and date fields of a
 * flat-file import, which record errors into a shared list.
 */
public class ValidacionDataArchivoPlano {
	
	/**
	 * Shared catalogue of voucher types and currencies. It must be assigned before any validator
	 * runs, because every lookup here dereferences it.
	 */
	public static Validaciones validaciones = null;
	
	/**
	 * Validates an IVAP amount for one cell. It returns the recorded error message, or "" when the
	 * value passes or the voucher type is not in the catalogue. At most one error is added per
	 * call.
	 */
	public static String validaValorIVAP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
    	
    	// Unknown voucher types skip every check, so an unlisted code always passes.
    	Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	// An empty value is an error only for type "49". For every other type it is accepted
	    	// as blank.
	    	if (isVacio) {
	    		
	    		if (tipoCP.equals("49")) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
	    			
	    			return "Campo obligatorio vac\u00edo";
	    			
	    		} else
	    			return "";
	    		
	    	}
	       	
	    	// Types "07" and "87" take the negative-amount branch. All other types take the
	    	// positive-amount branch.
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	if (listCP.contains(tipoCP)) {
	    		
	    		// A fixed 16-character limit applies here, whether or not there is a sign.
	    		if (valor.length() > 16) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		// The format check runs before the decimal check. Its message is returned as is,
	    		// and it records its own error.
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	    			
	    			// Zero is accepted even though it is not negative, so "0.00" passes for these
	    			// types.
	    			if (Utilitario.isZeroDecimal(valor)) {
	    				return "";
	    			} else {
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
		    			return "Documento anotado debe ser negativo";
	    			}
	    			
	    		}
	    			
	    	} else {
	    		
	    		// This is safe from index errors because empty values returned earlier. A leading
	    		// "-" allows one extra character.
	    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
	    		
	    		// The limit is 15 characters unsigned and 16 with a leading "-". For example,
	    		// "123456789012.34" (15) passes, and "-123456789012.34" (16) passes.
	    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
	    			return "Documento anotado debe ser positivo";
	    			
	    		}
	    			
	    	}
	    	
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Validates an ICBPER amount. The rules match validaValorIVAP, except that an empty value
	 * never produces an error, whatever the voucher type.
	 */
	public static String validaValorICBPER(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
    	
    	Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	if (!isVacio) {
	    		
	    		List<String> listCP = Arrays.asList("07", "87");
	        	
		    	if (listCP.contains(tipoCP)) {
		    		
		    		if (valor.length() > 16) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
		    			
		    			// A zero amount passes for "07" and "87", as in the IVAP check.
		    			if (Utilitario.isZeroDecimal(valor)) {
		    				return "";
		    			} else {
		    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
			    			return "Documento anotado debe ser negativo";
		    			}
		    			
		    		}
		    			
		    	} else {
		    		
		    		// The value is non-empty here, so taking the first character cannot fail.
		    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
		    		
		    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
		    			return "Documento anotado debe ser positivo";
		    			
		    		}
		    			
		    	}
	    		
	    	} else {
	    		
	    		String obligados = "01|03|07|08|12";
	    		
	    		if (obligados.contains(tipoCP)) {
	    		}
	    		
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Validates the other-taxes amount. Empty values always pass. Types "07" and "87" must be
	 * negative or zero. Other types get a general format check (code 203) instead of a positivity
	 * check.
	 */
	public static String validaValorOtrosTributos(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	if (!isVacio) {
	    		
	    		if (listCP.contains(tipoCP)) {
	    			
	    			if (valor.length() > 16) {
	    				
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    				
	    				return "Longitud incorrecta";
	    				
	    			}
	    			
	    			String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
		    			
		    			if (Utilitario.isZeroDecimal(valor)) {
		    				return "";
		    			} else {
		    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
			    			return "Documento anotado debe ser negativo";
		    			}
		    			
		    		}
	    			
	    		} else {
	    			
	    			// The value is non-empty here, so taking the first character cannot fail.
	    			boolean isNegativo = (valor.substring(0, 1).equals("-"));
		    		
		    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		    			return "Longitud incorrecta";
		    			
		    		}
		    		
		    		String cod = validarFormatoMonto(fila, columna, valor, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		// This branch calls the decimal check with the third argument 1, unlike the
		    		// positive-amount branches, which use 3. A failure reports a format error, not
		    		// a sign error.
		    		if (!Utilitario.validarDecimales(12, 2, valor, 1)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
		    			return "Formato incorrecto";
		    			
		    		}
	    			
	    		}
	    		
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Validates the voucher total. This field is mandatory for every catalogued type. The sign and
	 * length rules are otherwise the same as validaValorIVAP.
	 */
	public static String validaValorTotalCP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
		
		Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	
    	if (objCP != null) {
    		
	    	boolean isVacio = Utilitario.isNullorEmptyString(valor);
	    	
	    	List<String> listCP = Arrays.asList("07", "87");
	    	
	    	// Empty is checked before the type branch, so "07" and "87" are also rejected when
	    	// blank.
	    	if (isVacio) {
	    		
	    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
	    		
	    		return "Campo obligatorio vac\u00edo";
	    		
	    	}
	    	
	    	if (listCP.contains(tipoCP)) {
	    		
	    		if (valor.length() > 16) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
	    			
	    			if (Utilitario.isZeroDecimal(valor)) {
	    				return "";
	    			} else {
	    				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "221", "Documento anotado debe ser negativo", null));
		    			return "Documento anotado debe ser negativo";
	    			}
	    			
	    		}
	    			
	    	} else {
	    		
	    		// The value is non-empty here, so taking the first character cannot fail.
	    		boolean isNegativo = (valor.substring(0, 1).equals("-"));
	    		
	    		if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	    			
	    			return "Longitud incorrecta";
	    			
	    		}
	    		
	    		String cod = validarFormatoMonto(fila, columna, valor, errores);
	    		
	    		if (!"".equals(cod))
	    			return cod;
	    		
	    		if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
	    			
	    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "220", "Documento anotado debe ser positivo", null));
	    			return "Documento anotado debe ser positivo";
	    			
	    		}
	    			
	    	}
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Validates a currency code. It must be non-empty, exactly 3 characters and present in the
	 * currency catalogue, checked in that order.
	 */
	public static String validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
    	
    	boolean isVacio = Utilitario.isNullorEmptyString(moneda);
    	
    	if (isVacio) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
    		
    		return "Campo obligatorio vac\u00edo";
    		
    	}
    	
    	if (moneda.length() != 3) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    		
    		return "Longitud incorrecta";
    		
    	}
    	
    	// Catalogue entries with a null code are skipped, so they never match.
    	Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);	    	
    	
    	if (monedaObj == null) {
    		
    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
    		
    		return "Formato incorrecto";
    		
    	}
    	
    	return "";
    	
    }
	
	/**
	 * Adds a code 224 error when the file row has a different column count than expected. The
	 * column index is passed through only for reporting.
	 */
	public static void validaCantidadColumnas(int fila, int columna, int cantidadColumArc, int cantColumnaAcep, List<DetalleValidaciones> errores) {
		if (cantidadColumArc != cantColumnaAcep) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "224", "Longitud incorrecta", null));
		}
	}
	
	/**
	 * Validates the exchange rate against its currency. A blank currency forbids a rate. The
	 * CONTABILIDAD currency forbids a rate. Any other catalogued currency requires one. An unknown
	 * currency skips every check.
	 */
	public static String validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores, String CONTABILIDAD) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if (isVacio) {
			
			if (!Utilitario.isNullorEmptyString(tipoCambio)) {
				
				// A rate given without a currency is reported as a length error (code 202).
				errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				
				return "Longitud incorrecta";
				
			}
			
		} else {
		
			Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);	    	
			
			if (monedaObj != null) {
		    	
				// CONTABILIDAD is compared with the catalogue code, which equals the given
				// currency because of the filter above.
				if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
		    		
		    		if (!Utilitario.isNullorEmptyString(tipoCambio)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "229", "No debe ingresar tipo de cambio", null));
		        		return "No debe ingresar tipo de cambio";
		    			
		    		}
		    		
		    	} else {
		    		
		    		if (Utilitario.isNullorEmptyString(tipoCambio)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
		        		
		        		return "Campo obligatorio vac\u00edo";
		        		
		    		}
		    		
		    		// The rate is non-empty here, so taking the first character cannot fail.
		    		boolean isNegativo = (tipoCambio.substring(0, 1).equals("-"));
		    		
		    		// The rate must be exactly 5 characters, or 6 with a leading "-". For example,
		    		// "3.752" passes and "3.75" fails.
		    		if ((!isNegativo && tipoCambio.length() != 5) || (isNegativo && tipoCambio.length() != 6)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    			
		        		return "Longitud incorrecta";
		        		
		    		}
		    		
		    		// The format check runs before the decimal check and returns its own message.
		    		String cod = validarFormatoTipoCambio(fila, columna, tipoCambio, errores);
		    		
		    		if (!"".equals(cod))
		    			return cod;
		    		
		    		if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
		    			
		    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "217", "El tipo de cambio es menor a cero", null));
		    			
		        		return "El tipo de cambio es menor a cero";
		        		
		    		}
		    		
		    	}
				
			}
		
		}
		
		return "";
		
	}
	
	/**
	 * Validates the modified-document date. Types "07", "08", "87" and "88" require it. All other
	 * types must leave it blank. Nothing is checked unless the voucher type is catalogued and the
	 * emission date is present.
	 */
	public static String validaFechaEmisionMod(KeyUsu keyUsu, int fila, int columna, String fechaEmisionMod, String fechaEmision, String tipoCp, List<DetalleValidaciones> errores) {
    	
    	Comprobantes tipoCpObj = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCp)).findFirst().orElse(null);
    	
    	if (tipoCpObj != null && !Utilitario.isNullorEmptyString(fechaEmision)) {
    	
	    	if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
	    		
				if (Utilitario.isNullorEmptyString(fechaEmisionMod)) {
		    		
		    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
		    		
		    		return "Campo obligatorio vac\u00edo";
		    		
		    	}
				
				// A length of 10 matches "uuuu-MM-dd". This check runs before parsing, so the
				// substrings below are in range.
				if (fechaEmisionMod.length() != 10) {
	            	
	            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
	            	
	            	return "Longitud incorrecta";
	            	
	            }
				
				// The "uuuu" pattern is used here, while the emission date below is checked with
				// "yyyy-MM-dd".
				if (!Utilitario.esFechaValida(fechaEmisionMod, "uuuu-MM-dd")) {
					
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisi\u00f3n no contiene el formato establecido", null));
					
					return "Fecha de emisi\u00f3n no contiene el formato establecido";
					
				}
				
				// This keeps the first 8 characters and drops the dashes. For example,
				// "2023-07-15" becomes "2023-07-" and then "202307".
				String fechaEmisionModYYYYMM = fechaEmisionMod.substring(0, 8).replace("-", "");
				YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionModYYYYMM.substring(5, 6)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(5, 6)));				
				
				// Only year and month are compared, so any day within the reported period passes
				// this step.
				if (fechaEmisionModYM.isAfter(periodoYM)) {
					
					errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "208", "La fecha de emisi\u00f3n es mayor al periodo a informar", null));
						return "La fecha de emisi\u00f3n es mayor al periodo a informar";
						
				} else {
					
					// The day-level comparison runs only when the emission date itself parses.
					// Otherwise this check is silently skipped.
					if (Utilitario.esFechaValida(fechaEmision, "yyyy-MM-dd")) {
						
						LocalDate ldfechaEmision = Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmision);
						LocalDate ldfechaEmisionMod = Utilitario.obtenerLocalDateFormatoYYYYMMDD_Import(fechaEmisionMod);
						
						// Equal dates pass. Only a modified date strictly later than the emission
						// date is rejected.
						if (ldfechaEmisionMod.isAfter(ldfechaEmision)) {
							
							errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "234", "La fecha de modificaci\u00f3n no puede ser mayor a la fecha de emisi\u00f3n", null));
							return "La fecha de modificaci\u00f3n no puede ser mayor a la fecha de emisi\u00f3n";
							
						}
						
					}
					
				}
				
	    	} else {
	    		
	    		// Any value given for a type that does not modify another document is reported as
	    		// a length error (code 202).
	    		if (!Utilitario.isNullorEmptyString(fechaEmisionMod)) {
		    		
		    		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
		    	
		    		return "Longitud incorrecta";
		    		
		    	}
	    		
	    	}
    	
    	}
    	
    	return "";
    	
    }
	
}
