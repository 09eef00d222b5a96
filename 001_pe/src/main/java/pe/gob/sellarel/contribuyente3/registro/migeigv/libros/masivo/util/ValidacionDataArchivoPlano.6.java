package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompCompara;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;

import persistence.api.sqlite.model.KeyUsu;

public class ValidacionDataArchivoPlano {

	
	public static void validaDuplicidadComparaComprobanteTXT(KeyUsu keyUsu,
			List<CompCompara> listaComparaComprobanteTXT, String codCar,List<Inconsist> listaInconsistencia, String numTicket) { 
		
		// The matches are copied into listFilter before removeIf runs, because removing first
		// would leave nothing to build the inconsistencies from. Matching on the CAR ignores case.
		List<CompCompara> listFilter = listaComparaComprobanteTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
		if (!listFilter.isEmpty()) {
			
			//Eliminamos todos los CDP con CAR duplicado
			listaComparaComprobanteTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			// Any inconsistencies already recorded for this CAR are dropped, so the CAR ends up
			// with only the 218 entries built below. There is one entry per removed row.
			listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			
			//Generacion de inconsistencias
			for (CompCompara compCompara : listFilter) {
				
				Inconsist error = new Inconsist();
				error.setNum_ruc(compCompara.getNum_ruc());
				error.setPer_peri_tributa(compCompara.getPer_peri_tributa());
				error.setCod_car(compCompara.getCod_car());
				error.setCod_inconsis("218");
				error.setCod_tipo_cdp(compCompara.getCod_tipo_cdp());
				error.setNum_serie_cdp(compCompara.getNum_serie_cdp());
				error.setNum_cdp(compCompara.getNum_cdp());
				error.setNum_ticket(numTicket); 
				error.setCod_tipo_carga(2); //TXT
				error.setNum_operacion(compCompara.getNum_operacion());
				error.setNum_registro(compCompara.getNum_registro());

				error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(null);
				error.setCod_estado("1");
				// The origin code is "5" for compared comprobantes; validaDuplicidadPropuestaTXT
				// uses "1" for proposals.
				error.setCod_origen("5");
				error.setCod_usuregis(keyUsu.getNumRuc());
				
				// Every inconsistency gets the current time as its registration timestamp,
				// formatted by the shared converter.
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listaInconsistencia.add(error);
			}
		}
	}
	
	public static void validaDuplicidadPropuestaTXT(KeyUsu keyUsu,
			List<PropComp> listaPropuestaTXT, String codCar,List<Inconsist> listaInconsistencia, String numTicket) { 
		
		// Same flow as validaDuplicidadComparaComprobanteTXT, applied to proposal rows. All rows
		// sharing the CAR are removed, and each gets a 218 inconsistency.
		List<PropComp> listFilter = listaPropuestaTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
		if (!listFilter.isEmpty()) {
			
			//Eliminamos todos los CDP con CAR duplicado
			listaPropuestaTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar)); 
			listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
			
			//Generacion de inconsistencias
			for (PropComp compLibro : listFilter) {
				Inconsist error = new Inconsist();
				error.setNum_ruc(compLibro.getNum_ruc());
				error.setPer_peri_tributa(compLibro.getPer_peri_tributa());
				error.setCod_car(compLibro.getCod_car());
				error.setCod_inconsis("218");
				error.setCod_tipo_cdp(compLibro.getCod_tipo_cdp());
				error.setNum_serie_cdp(compLibro.getNum_serie_cdp());
				error.setNum_cdp(compLibro.getNum_cdp());
				error.setNum_ticket(numTicket); 
				error.setCod_tipo_carga(2); //TXT
				error.setNum_operacion(compLibro.getNum_operacion());
				error.setNum_registro(compLibro.getNum_registro());

				error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
				error.setMto_val_inconsis(BigDecimal.ZERO);
				error.setCod_clase(null);
				error.setCod_estado("1");
				error.setCod_origen("1");
				error.setCod_usuregis(keyUsu.getNumRuc());
				
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listaInconsistencia.add(error);
			}
		}
	}

	/**
	 * Only existence matters, so the search stops at the first preliminary record whose CAR
	 * matches, ignoring case. A match adds error 226 for this cell.
	 */
	public static void validaDuplicidadPReliminarBD(int fila, int columna,  
			List<CompLibro> listaPreliminarBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en registros preliminares de BD

		CompLibro cpPreliminar = listaPreliminarBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpPreliminar != null) {

			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "226", "El comprobante ya se encuentra registrado", null));
			
		}
	}
	public static void validaDuplicidadComparaComprobanteBD(int fila, int columna,  
			List<CompCompara> listaComparaComprobanteBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en comprobantes a comparar de BD
		CompCompara cpPreliminar = listaComparaComprobanteBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpPreliminar != null) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222", "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
		}
	}


	/**
	 * A match in either the included proposals or the not-included list is enough to raise 222.
	 * Only one error is added even when both lists match.
	 */
	public static void validaDuplicidadPropuestaBD(int fila, int columna,  
			List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD, String codCar, List<ValidacionErrores.DetalleValidaciones> errores) {
		//Filtro de comprobante en propuestas de BD
		
		PropComp cpIncluido = listaPropuestaBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		NoInclComp cpNoIncluido = listaNoIncluidoBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
		
		if(cpIncluido != null || cpNoIncluido != null) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222", "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
		}
	}

	public static void validaFuncional_cod111(int fila, int columna, BigDecimal campo14, BigDecimal campo15, BigDecimal campo16,
			BigDecimal campo19, BigDecimal campo20, List<ValidacionErrores.DetalleValidaciones> errores) {
		// The two nested checks together leave this row without an error only when every amount is
		// exactly zero. Any negative or positive amount adds 111. For example, amounts 0,0,0,0,5
		// add an error, and all zeros add none.
		if(campo14.compareTo(BigDecimal.ZERO) >= 0 && campo15.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0 && campo19.compareTo(BigDecimal.ZERO) >= 0 && campo20.compareTo(BigDecimal.ZERO) >= 0 ) {
			//Valores no negativos
			if(campo14.compareTo(BigDecimal.ZERO) <= 0 && campo15.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0 && campo19.compareTo(BigDecimal.ZERO) <= 0 && campo20.compareTo(BigDecimal.ZERO) <= 0) {
				//Todos los valores en cero
				return;
			}else {
				// The message keeps its %s placeholders unfilled and passes null as the last
				// argument.
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "111", "El tipo de cambio modificado produce un %s en sus ventas de %s soles", null));
				return;
			}
		}else {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "111", "El tipo de cambio modificado produce un %s en sus ventas de %s soles", null));
			return;
		}

	}
	
	//Indica si el ultimo periodo validado en validaPeriodoAjusPostAnterior es correcto; lo usan las validaciones de fechas
	private static boolean isValidPeriodoAjusPostAnt = false;
	/**
	 * Sets isValidPeriodoAjusPostAnt for the later date checks on the same row. This method must
	 * therefore run before validaFechaEmisionAjusPostAnterior and
	 * validaFechaVctoPagoAjusPostAnterior. The flag is static, so it is shared by all callers.
	 */
	public static void validaPeriodoAjusPostAnterior(KeyUsu keyUsu, int fila, int columna,
				String periodo, List<ValidacionErrores.DetalleValidaciones> errores, String FEC_OBLIGADO) {
		
		// The flag is cleared first, so any early return leaves it false.
		isValidPeriodoAjusPostAnt = false;
	
		if (Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		} 
		
		if (periodo.length() != 8) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		
		// The period has the form YYYYMM00. The six-character prefix forces a two-digit month
		// 01–12, and the last two characters must be "00". For example, "20240300" passes and
		// "20241301" fails.
		if (!periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$") || !periodo.substring(6, 8).equals("00")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204",
					"El periodo no contiene el formato establecido", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		// The regex above guarantees these substrings are digits, so parseInt cannot fail here.
		YearMonth periodoYYYMM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// compareTo > -1 rejects any period equal to or after the selected tax period. With a
		// selected period of 202403, 202402 passes and 202403 fails.
		if (periodoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		// FEC_OBLIGADO is read with the month at positions 0–2 and the year at 3–7, e.g. "07/2022"
		// gives 2022-07. The adjusted period must also fall strictly before that month.
		YearMonth periodoRestringidoYYYMM = YearMonth.of(Integer.parseInt(FEC_OBLIGADO.substring(3, 7)),Integer.parseInt(FEC_OBLIGADO.substring(0, 2)));
		if (periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			isValidPeriodoAjusPostAnt = false;
			return;
		}
		
		// The flag is set to true only when every check above has passed.
		isValidPeriodoAjusPostAnt = true;
	}
	
	public static void validaCuoAjusPostAnterior(int fila, int columna,
				String cuo,  List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if (Utilitario.isNullorEmptyString(cuo)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		
		// The CUO may be up to 40 characters and must not contain "&".
		if (cuo.length() > 40 ) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		boolean caracterET = cuo.contains("&");
		
		if (caracterET)	{
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}
		
	
	}
	
	
	public static void validaNumCorrAjusPostAnterior(int fila, int columna, String numCorr,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		if (Utilitario.isNullorEmptyString(numCorr)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		// The length must be 2 to 10. The regex then requires a leading A, M or C followed by 1–9
		// uppercase letters or digits, e.g. "M123" or "A0000000001" (too long).
		if (numCorr.length() > 10 || numCorr.length() < 2) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		boolean caracterET = numCorr.contains("&");
		
		if (caracterET)	{
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}
		
		if (!numCorr.matches("^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203",
					"Formato incorrecto", null));
			return;
		}

		
	}
	
	public static void validaFechaEmisionAjusPostAnterior(int fila, int columna, String fecEmision,
			String periodoComp, boolean isSimplificado, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {
		
		if (Utilitario.isNullorEmptyString(fecEmision)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
					"Campo obligatorio vacío", null));
			return;
		} 
		
		// Exactly 10 characters are required for dd/MM/uuuu, which makes the fixed substring
		// positions used below valid.
		if (fecEmision.length() != 10) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
		
		if(!Utilitario.esFechaValida(fecEmision, "dd/MM/uuuu")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206",
					"Fecha de emisión no contiene el formato establecido", null));
			return;
		}
		
		// The year comes from positions 6–10 and the month from 3–5 of dd/MM/uuuu, e.g.
		// "15/02/2024" gives 2024-02.
		YearMonth fecEmisionYYYMM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)),Integer.parseInt(fecEmision.substring(3, 5)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// Simplified records may carry an issue date in the selected month itself. Other records
		// must be dated in an earlier month. With a selected period of 202403, a date of
		// 10/03/2024 passes only when isSimplificado is true.
		int comparaFechaEmision = isSimplificado ? 0 : -1;
		if (fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
					"El periodo seleccionado no corresponde al periodo informar ", null));
			return;
		}
		if (isValidPeriodoAjusPostAnt) {
			YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),Integer.parseInt(periodoComp.substring(4, 6)));
		}
	}
	/**
	 * Valida la fecha de vencimiento o pago, obligatoria para el tipo de comprobante 14 con estado 8 o 9.
	 * @param keyUsu
	 * @param fila
	 * @param columna
	 * @param fecVctoPago
	 * @param periodoComp
	 * @param tipoCDP
	 * @param estadoOp
	 * @param errores
	 */
	public static void validaFechaVctoPagoAjusPostAnterior(KeyUsu keyUsu, int fila, int columna, String fecVctoPago,String periodoComp, String tipoCDP,String estadoOp,
			List<ValidacionErrores.DetalleValidaciones> errores) {
		// The date is required only for comprobante type 14 with status 8 or 9. For any other
		// combination a non-empty value is rejected with 202.
		if (tipoCDP.equals("14") && Arrays.asList("8","9").contains(estadoOp) ) {
			if (Utilitario.isNullorEmptyString(fecVctoPago)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201",
						"Campo obligatorio vacío", null));
				return;
			}
			
			if (fecVctoPago.length() != 10) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
						"Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.esFechaValida(fecVctoPago, "dd/MM/uuuu")) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206",
						"Fecha de emisión no contiene el formato establecido", null));
				return;
			}
				
			YearMonth fecVectoPagoYYYMM = YearMonth.of(Integer.parseInt(fecVctoPago.substring(6, 10)),Integer.parseInt(fecVctoPago.substring(3, 5)));
			YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			
		 	// The due or payment month must be strictly before the selected tax period.
		 	if (fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
		 		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
						"El periodo seleccionado no corresponde al periodo informar ", null));
		 		return;
		 	}
		 	// The comparison against the comprobante period runs only when
		 	// validaPeriodoAjusPostAnterior accepted that period for this row. This ensures
		 	// periodoComp has a well-formed YYYYMM prefix.
		 	if (isValidPeriodoAjusPostAnt) {
		    	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),Integer.parseInt(periodoComp.substring(4, 6)));
				
				// The due or payment month must also be strictly before the comprobante's own
				// period. For example, with a period of 20240100, any date in January 2024 or
				// later is rejected.
				if (fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205",
							"El periodo seleccionado no corresponde al periodo informar ", null));
					return;
				}
			}
		}
		else if(!Utilitario.isNullorEmptyString(fecVctoPago)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202",
					"Longitud incorrecta", null));
			return;
		}
	}

}
