package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraCompararRC {

	
	private static Validaciones validaciones = null;

	/**
	 * Checks the due date of one row and adds at most one inconsistency to ListaValidaciones. The
	 * due month is compared with PERIODO (yyyyMM), or with PERIODO plus one month for type 14.
	 */
	public static void validaFechaVencimiento(int iO_FilaActual,
			int columna, 
			String Fecha_Vencimiento,
			String Tipo_CP,
			String MontoBaseImponibleDG,
			String IgvDG,
			String MontoBaseImponibleDGNG,
			String IgvDNGN, 
			String MontoBaseImponibleDNG,
			String IgvDNG,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,
			String PERIODO) {
		// Validar fecha de vencimiento
		List<String>tipoCP = Arrays.asList("14","46","50","51","52","53","54");
		List<String>listTipoCPSin14 = Arrays.asList("46","50","51","52","53","54");
		// An empty due date is an error only for types 14, 46 and 50-54. For any type it ends the
		// checks, because there is nothing to parse.
		if (Utilitario.isNullorEmptyString(Fecha_Vencimiento)) {
			if(tipoCP.contains(Tipo_CP)) {
			
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_414.getCodigo(),
						CatalogoInconsistencia.INCONSIS_414.getDescripcion(),
						null));}
			return;
		}

		// Validar estructura de la fecha de vencimiento
		if (Fecha_Vencimiento.length() != 10) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_402
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_402
					  .getDescripcion(), null));
			return;
		}

		// Valida fecha de vencimiento en el formato dd/MM/yyyy
		if (!Utilitario.esFechaValida(Fecha_Vencimiento, "dd/MM/yyyy")) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_413
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_413
					  .getDescripcion(), null));
			return;
		}

		// Validar si es posterior al mes de generación
		String YYYYMMFechaVencimiento = Fecha_Vencimiento.replace("/", "");
		// Fecha_Vencimiento is dd/MM/yyyy, so once the slashes are removed it reads ddMMyyyy:
		// chars 4-8 are the year and 2-4 the month. For example, "15/03/2024" becomes "15032024",
		// giving YearMonth 2024-03.
		YearMonth YMFechaVencimiento = YearMonth.of(
				Integer.parseInt(YYYYMMFechaVencimiento.substring(4, 8)),
				Integer.parseInt(YYYYMMFechaVencimiento.substring(2, 4)));
		// PERIODO is read as yyyyMM, with at least six digits. For example, "202403" gives
		// 2024-03. A shorter or non-numeric value throws here, because this method does not check
		// it.
		YearMonth YMPeriodo = YearMonth.of((Integer.parseInt(PERIODO.substring(0, 4))),
				(Integer.parseInt(PERIODO.substring(4, 6))));

		// Para el tipo de CP 14 se admite hasta el mes siguiente al periodo
		YearMonth YMPeriodo14 = YearMonth.of((Integer.parseInt(PERIODO.substring(0, 4))),
				(Integer.parseInt(PERIODO.substring(4, 6))))
				.plusMonths(1);

		// Types 46 and 50-54 may not have a due month later than the period. Because of the early
		// return, a row gets at most one of these errors.
		if (listTipoCPSin14.contains(Tipo_CP)) {

			// Tipo de CP sin 14
			if (YMFechaVencimiento.isAfter(YMPeriodo)) {
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_415
						  .getCodigo(),
						CatalogoInconsistencia.INCONSIS_415
						  .getDescripcion(), null));
				return;
			}
		}

		// Tipo de CP 14
		if (tipoCP.contains(Tipo_CP)) {
			// Only type 14 gets here: the outer list check is true for "14" and for the six types
			// above, but the inner equals test narrows it to "14".
			if(Tipo_CP.equals("14")) {
				if (YMFechaVencimiento.isAfter(YMPeriodo14)) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_417
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_417
							  .getDescripcion(), null));
					return;
				}
			}
		}

		// After the early returns above, this condition is always true. A row that reaches it with
		// type 14 or type 46/50-54 was already checked against the same months and did not fail,
		// so no duplicate error is added. Other types are checked here for the first time.
		if (!Utilitario.isNullorEmptyString(Fecha_Vencimiento)) {
			String YYYYMMFechaPago = Fecha_Vencimiento.replace("/", "");
			// This repeats the ddMMyyyy to YearMonth parsing done above on the same string, so
			// YMFechaPago always equals YMFechaVencimiento.
			YearMonth YMFechaPago = YearMonth.of(
					Integer.parseInt(YYYYMMFechaPago.substring(4, 8)),
					Integer.parseInt(YYYYMMFechaPago.substring(2, 4)));

			
			// A non-numeric or empty amount counts as zero, so one bad amount does not stop the
			// date check.
			BigDecimal MtoDG =Utilitario.isNumericDecimal(MontoBaseImponibleDG)
									? new BigDecimal(MontoBaseImponibleDG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDG =  Utilitario.isNumericDecimal(IgvDG)
									? new BigDecimal(IgvDG)
							        : BigDecimal.ZERO;
			BigDecimal MtoDGNG = Utilitario.isNumericDecimal(MontoBaseImponibleDGNG)
									? new BigDecimal(MontoBaseImponibleDGNG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDGNG =  Utilitario.isNumericDecimal(IgvDNGN)
									? new BigDecimal(IgvDNGN)
							        : BigDecimal.ZERO;

							        
			BigDecimal MtoDNG = Utilitario.isNumericDecimal(MontoBaseImponibleDNG)
									? new BigDecimal(MontoBaseImponibleDNG)
							        : BigDecimal.ZERO;
			BigDecimal mtoIgvDNG =  Utilitario.isNumericDecimal(IgvDNG)
									? new BigDecimal(IgvDNG)
							        : BigDecimal.ZERO;
							        
			BigDecimal  Sumatoria = MtoDG.add(mtoIgvDG).add(MtoDGNG).add(mtoIgvDGNG).add(MtoDNG).add(mtoIgvDNG);
			
			// Both branches of this zero-sum test apply the same rule: 417 against the period plus
			// one month for type 14, and 416 against the period for every other type. The total
			// therefore does not change which error is added.
			if(Sumatoria.compareTo(BigDecimal.ZERO)==0) {
				if(Tipo_CP.equals("14")) {
					if (YMFechaPago.isAfter(YMPeriodo14)) {

						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_417
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_417
								  .getDescripcion(), null));
					}
				}else {
					if (YMFechaPago.isAfter(YMPeriodo)) {

						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_416
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_416
								  .getDescripcion(), null));
					}

				}
		        
			}else {
			
				if(Tipo_CP.equals("14")) {
					if (YMFechaPago.isAfter(YMPeriodo14)) {

						ListaValidaciones.add	(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_417
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_417
								  .getDescripcion(), null));
					}
				}else {
					if (YMFechaPago.isAfter(YMPeriodo)) {

						ListaValidaciones.add	(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_416
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_416
								  .getDescripcion(), null));
					}
				}
			}
		}
	}
	

	/**
	 * Checks that tipoCP is present, is two characters long and is in the loaded catalog. It adds
	 * at most one error: 401, 402 or 418.
	 */
	public static void validaTipoComprobante(int iO_FilaActual,
			int columna, String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones) {

		if (Utilitario.isNullorEmptyString(tipoCP)) {
			ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
					ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
					CatalogoInconsistencia.INCONSIS_401
					  .getCodigo(),
					CatalogoInconsistencia.INCONSIS_401
					  .getDescripcion(), null));
		} else {
			if (tipoCP.length() != 2) {
				ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
						ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
						CatalogoInconsistencia.INCONSIS_402
						  .getCodigo(),
						CatalogoInconsistencia.INCONSIS_402
						  .getDescripcion(), null));
			} else {
				// Validar que el tipo de comprobante exista
				List<Validaciones.Comprobantes> tipoComprobante = validaciones.getComprobantes().stream()
						.filter(cp -> cp.getCodigo().equals(tipoCP))
						.collect(Collectors.toList());
				if (tipoComprobante.isEmpty()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_418
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_418
							  .getDescripcion(), null));
				}else {
					// Codes 91, 97 and 98 may be in the catalog, but they are still rejected here
					// with the same 418 code as an unknown type.
					List<String>tipoCP97_98 = Arrays.asList("91","97","98");
					if(tipoCP97_98.contains(tipoCP)) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_418
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_418
								  .getDescripcion(), null));
						
					}
					
				}
			}
		}
	}
	/**
	 * Checks the series against the catalog entry for tipoCP. If the type is not in the catalog,
	 * the method does nothing, so type errors come only from validaTipoComprobante. NumSerie must
	 * not be null, because isEmpty is called on it directly.
	 */
	public static void validaNumSerie(int iO_FilaActual,
			int columna, String NumSerie,
			String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,
			boolean isPropuesta, String COD_TIPO_CDP_NOTA_CREDITO) {

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			Validaciones.Serie serie = tipoComprobante.getNumSerie();
			// An empty series is an error only when the catalog marks it as required. Otherwise
			// the row is accepted with no further checks.
			if (NumSerie.isEmpty()) {
				if (serie.isObligatorio()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
				}
			} else {
				// When exactitud is set, the length must equal getLongitud. Otherwise getLongitud
				// is only an upper limit.
				if (serie.isExactitud()) {
					if (NumSerie.length() != serie.getLongitud()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_402
								  .getDescripcion(), null));
						return;
					}
				} else {
					if (NumSerie.length() > serie.getLongitud()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_402
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_402
								  .getDescripcion(), null));
						return;
					}
				}

				// For a proposal, a credit note series that matches the electronic pattern is
				// rejected with 810 before the general pattern check.
				if (isPropuesta) {
					if (tipoCP.equals(COD_TIPO_CDP_NOTA_CREDITO)) {
						if (NumSerie.matches(serie.getValidacionElectronico())) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_810
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_810
									  .getDescripcion(), null));
							return;
						}
					}
				}

				// The series passes if it matches either the electronic or the physical pattern
				// from the catalog. Both are full-string regex matches.
				if (!NumSerie.matches(serie.getValidacionElectronico()) && !NumSerie.matches(serie.getValidacionFisico())) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_403
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_403
							  .getDescripcion(), null));
					return;
				}
				
				List<String>listTipoCP = Arrays.asList("50","51","52","53","54");
				
				// Types 50-54 also have to be one of a fixed set of three-digit series codes. The
				// pattern is compiled again on each call.
				if(listTipoCP.contains(tipoCP)){
					Pattern REGEX_ELECTRONICO_PROPUESTA = Pattern.compile(
							"^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$");
					if(!REGEX_ELECTRONICO_PROPUESTA.matcher(NumSerie).matches()) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_419
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_419
								  .getDescripcion(), null));
					}
				}
			}
		}
	}
	
	/**
	 * Checks the emission year. It is required only for types 50-54, must have exactly four
	 * numeric digits, and must be from 1982 up to the year of periodo. For example, with periodo
	 * "202403", 1982 through 2024 pass, while 1981 and 2025 give 420.
	 */
	public static void validaAnioEmision(int iO_FilaActual,
			int columna, String NumAnioEmision,
			String tipoCP,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones,String periodo) {

		List<String>listTipoCP = Arrays.asList("50","51","52","53","54");
		if (Utilitario.isNullorEmptyString(NumAnioEmision)) {
			if(listTipoCP.contains(tipoCP)) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
			}
		} else {
				if (NumAnioEmision.length() != 4) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_402
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_402
							  .getDescripcion(), null));
				} else {
					if (!Utilitario.isNumeric(NumAnioEmision)) {
						ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
								ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
								CatalogoInconsistencia.INCONSIS_403
								  .getCodigo(),
								CatalogoInconsistencia.INCONSIS_403
								  .getDescripcion(), null));
					} else {
						Integer anio = Integer.parseInt(NumAnioEmision);
						Integer periodo_= Integer.parseInt(periodo.substring(0,4));
						if (anio <= 1981 || anio > periodo_) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_420
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_420
									  .getDescripcion(), null));
						}
					}
				}
		}
	}
	/**
	 * Checks the document number against the catalog entry for tipoCP. Type "00" skips every
	 * check, and a type missing from the catalog is ignored.
	 */
	public static void validaNumCP(int iO_FilaActual,
			int columna, String NumCP,
			String tipoCP, String NumSerie,
			List<ValidacionErrores.DetalleValidaciones> ListaValidaciones) {

		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
				.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		if (tipoComprobante != null) {
			Validaciones.NumeroCp numero = tipoComprobante.getNumCp();
			if(!tipoCP.equals("00")) {
				// An empty number that is not required still goes through the length and pattern
				// checks below. In the non-exact length branch, length 0 passes.
				if (numero.isObligatorio() && NumCP.isEmpty()) {
					ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
							ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
							CatalogoInconsistencia.INCONSIS_401
							  .getCodigo(),
							CatalogoInconsistencia.INCONSIS_401
							  .getDescripcion(), null));
				} else {
					if (numero.isExactitud()) {
						if (NumCP.length() != numero.getLongitud()) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_402
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_402
									  .getDescripcion(), null));
							return;
						}
					} else {
						if (NumCP.length() > numero.getLongitud()) {
							ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
									ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
									CatalogoInconsistencia.INCONSIS_402
									  .getCodigo(),
									CatalogoInconsistencia.INCONSIS_402
									  .getDescripcion(), null));
							return;
						}
					}

					// For type 04, the catalog pattern has a [MAXIMO] placeholder. It is filled
					// with 8 when the series starts with "E" and with 7 otherwise, so NumSerie
					// must not be null for this type.
					if (tipoCP.equals("04")) {
						if (NumSerie.startsWith("E")) {
							if (!NumCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
								ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
										ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403
										  .getCodigo(),
										CatalogoInconsistencia.INCONSIS_403
										  .getDescripcion(), null));
							}
						} else {
							if (!NumCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
								ListaValidaciones.add(new ValidacionErrores.DetalleValidaciones(iO_FilaActual, columna,
										ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
										CatalogoInconsistencia.INCONSIS_403
										  .getCodigo(),
										CatalogoInconsistencia.INCONSIS_403
										  .getDescripcion(), null));
							}
						}

					}

				}
				
			}
		}
	}		
}
