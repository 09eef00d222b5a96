package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Every check adds at most one DetalleValidaciones to errores and then returns, so one column of a
 * row reports a single inconsistency.
 */
public class DataEstructuraPropuestaNuevoCP {
	/**
	 * This field is read by validaTipoComprobante, validaNumSerie and validaNumCP, which throw if
	 * it is still null when they run.
	 */
	private static Validaciones validaciones = null;
	


	/****
	 * @param fila
	 * @param columna
	 * @param fechaVencimiento
	 * @param tipoCP
	 * @param mtoBiGravadoDg
	 * @param igvDG
	 * @param mtoBiGravadoDGNG
	 * @param igvDGNG
	 * @param mtoBiGravadoDNG
	 * @param igvDNG
	 * @param errores
	 * @param PERIODO
	 */
	public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento
			, String tipoCP
			, String mtoBiGravadoDg
			, String igvDG
			, String mtoBiGravadoDGNG
			, String igvDGNG
			, String mtoBiGravadoDNG
			, String igvDNG
			, List<DetalleValidaciones> errores
			,String PERIODO) {
		//Estos tipos de comprobante exigen la fecha de vencimiento
		 List<String> tipoCP_1 = Arrays.asList("14","46", "50", "51","52","53","54");
		 List<String> listTipoCPSin14 = Arrays.asList("46", "50", "51","52","53","54");
		// An empty due date is only an error for the types in tipoCP_1. For every other type the
		// date is optional and nothing more is checked.
		if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_414.getCodigo(), CatalogoInconsistencia.INCONSIS_414.getDescripcion(), null));				
			}		
			return;
		} else if (fechaVencimiento.length() != 10) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.esFechaValida(fechaVencimiento, "dd/MM/yyyy")) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_413.getCodigo(), CatalogoInconsistencia.INCONSIS_413.getDescripcion(), null));
			return;
		}
			
		String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", ""); 
		// Index 0-1 of the slash-stripped text is the day, 2-3 the month and 4-7 the year. For
		// example, "15/03/2024" becomes "15032024", giving month 3 and year 2024. The length and
		// format checks above guarantee these substrings exist.
		YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)), Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
		// PERIODO is read as yyyyMM, for example "202403", and must have at least six characters
		// with a numeric year and month, or parsing throws.
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		// For type "14" the limit moves one month later, so with period 202403 a due date in
		// 2024-04 passes and one in 2024-05 is rejected.
		YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6))).plusMonths(1);
		// Only year and month are compared, so any day inside the period month or an earlier month
		// is accepted.
		if (listTipoCPSin14.contains(tipoCP) && fechaVencimientoYM.isAfter(periodoYM)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_415.getCodigo(), CatalogoInconsistencia.INCONSIS_415.getDescripcion(), null));
			return;
		}else if (tipoCP_1.contains(tipoCP) && tipoCP.equals("14") && fechaVencimientoYM.isAfter(periodoYM14)) {
			
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
			return;
		}
		
		//la fecha de vencimiento y la fecha de pago son iguales
		if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
			
			String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
			// The payment month is taken from the same due date string, so fechaPagoYM always
			// equals fechaVencimientoYM.
			YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
			
		    // An amount that is not a valid decimal counts as zero, so blank or malformed amounts
		    // never stop this check.
		    BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
		    BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
		    BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
		    BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

		    BigDecimal Sumatoria = mtoDg.add(mtoIgvDG)
		                                .add(mtoDGNG)
		                                .add(mtoIgvDGNG)
		                                .add(mtoDNG)
		                                .add(mtoIgvDNG);
			
			// Both branches apply the same date rules: 417 for type "14" past the following month
			// and 416 for other types past the period.
			if(Sumatoria.compareTo(BigDecimal.ZERO) == 0) { 
				//si el comprobante es 14 entonces el periodo a comparar sera el periodo siguiente.
				if(tipoCP.equals("14")) {
					
					if (fechaPagoYM.isAfter(periodoYM14)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
					return;
					}					
				}else if (fechaPagoYM.isAfter(periodoYM)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_416.getCodigo(), CatalogoInconsistencia.INCONSIS_416.getDescripcion(), null));
					return;
				}
			}else {

				if(tipoCP.equals("14")) {
					if (fechaPagoYM.isAfter(periodoYM14)) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
								CatalogoInconsistencia.INCONSIS_417.getCodigo(), CatalogoInconsistencia.INCONSIS_417.getDescripcion(), null));
						return;
					}	
				}else if(fechaPagoYM.isAfter(periodoYM)) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_416.getCodigo(), CatalogoInconsistencia.INCONSIS_416.getDescripcion(), null));
					return;					
				}
			}
		}
		
	}
	public static void validaTipoComprobante(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(tipoCP)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
			return;
		}else if (tipoCP.length()!=2) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		}else if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
			return;
		}else {
			 // Codes 91, 97 and 98 are rejected with the same 418 inconsistency even when they
			 // appear in the catalog.
			 List<String> tipoCP_1 = Arrays.asList("91","97", "98");
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
				return;
			}	
		}
		
		
	}
	public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores
		, boolean isPropuesta,
		String COD_TIPO_CDP_NOTA_CREDITO) {
        // If the type is not in the catalog, the series is not validated at all.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if(tipoComprobante!=null) {
			Serie serie = tipoComprobante.getNumSerie();
			
			// numSerie must not be null here. An empty series is only reported when the catalog
			// marks it obligatory.
			if (numSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));				
				}				
				return;
			} else if (serie.isExactitud()) {
				if (numSerie.length() != serie.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));				
					return;
				}				
			} else if (numSerie.length() > serie.getLongitud()) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));				
				return;
			}
			
			// In a proposal, a credit note whose series matches the electronic pattern is rejected
			// with 810 before the general pattern check.
			if (isPropuesta && tipoCP.equals(COD_TIPO_CDP_NOTA_CREDITO) && numSerie.matches(serie.getValidacionElectronico())) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_810.getCodigo(), CatalogoInconsistencia.INCONSIS_810.getDescripcion(), null));				
				return;
			}
			
			// A series passes if it matches either the electronic or the physical pattern from the
			// catalog.
			if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));				
				return;
			}
			
			//Para estos tipos de comprobante la serie debe ser uno de los codigos permitidos
			List<String> listTipoCP = Arrays.asList("50", "51","52","53","54");
			
			if(listTipoCP.contains(tipoCP)) {
				// Types 50 to 54 also need the series to be one of these three-digit codes, on top
				// of the catalog patterns.
				if(!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|"
						+ "154|163|172|181|190|217|226|235|244|253|262|271|280|299|"
						+ "884|893|901|910|929|938|947|956|965|974)$")) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							 CatalogoInconsistencia.INCONSIS_419.getCodigo(), CatalogoInconsistencia.INCONSIS_419.getDescripcion(), null));				
					return;
				}	
			}		
		}		
	}
	/***
	 * @param fila
	 * @param columna
	 * @param anio
	 * @param tipoCP
	 * @param errores
	 * @param PERIODO
	 */
	public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, List<DetalleValidaciones> errores,
			String PERIODO) {
		 List<String> tipoCP_1 = Arrays.asList("50", "51","52","53","54");
		// A missing year is an error only for types 50 to 54 and is accepted silently for the
		// rest.
		if (Utilitario.isNullorEmptyString(anio)) {
			if (tipoCP_1.contains(tipoCP)) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
				return;
			}
		} else if (anio.length() != 4) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
			return;
		} else if (!Utilitario.isNumeric(anio)) { 
			errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
					CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
			return;
		} else {
		    Integer anio_ = Integer.parseInt(anio);
			Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4));
			
			// The valid range is 1982 up to the period year inclusive. For example, with period
			// 202403, the year 2024 passes and 2025 fails.
			if(anio_ <= 1981 || anio_ > periodo_) {
				errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
						CatalogoInconsistencia.INCONSIS_420.getCodigo(), CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
				return;
			}

		}	
		
	}
	
	public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String numSerie, List<DetalleValidaciones> errores) {
		
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if(tipoComprobante!=null) {
			NumeroCp numero = tipoComprobante.getNumCp();
			
			// Type "00" skips every number check.
			if (!tipoCP.equals("00")) {
				// An empty number that is not obligatory still goes through the length check, so
				// in exact mode it fails with 402.
				if (numero.isObligatorio() && numCP.isEmpty()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  
							CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
					return;
				} else if (numero.isExactitud()) {
					if (numCP.length() != numero.getLongitud()) {
						errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
						return;
					}	
				} else if (numCP.length() > numero.getLongitud()) {
					errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
					return;
				}
				
				// Only type "04" gets a pattern check. The [MAXIMO] placeholder in the catalog
				// pattern becomes 8 when the series starts with "E" and 7 otherwise.
				if (tipoCP.equals("04")) {
					if (numSerie.startsWith("E")) {
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}	
					} else {
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
							errores.add(new DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,  CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
							return;
						}
					}
				}
			}	
		}
		
		
		
	}
}
