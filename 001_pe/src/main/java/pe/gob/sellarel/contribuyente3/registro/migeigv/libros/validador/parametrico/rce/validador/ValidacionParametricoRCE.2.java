package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

public class ValidacionParametricoRCE {
	
	private static Validaciones validaciones = null;
	/**
	 * Besides letters and digits, this allows underscore, parentheses, comma, point and hyphen; an
	 * empty string also matches.
	 */
	private static final Pattern ALFANUMERICO  = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");//permite especiales para el CP 
	/**
	 * Up to 12 integer digits with no leading zeros, an optional sign and at most 2 decimals; for
	 * example "-0.5" and "123.45" match, while "01" does not.
	 */
	private static final Pattern PATER_NEGATIVO =	Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	
	
	 /**
     * Función para validar el Número del Comprobante de Pago.
     * @param numCP
     * @param tipoCP
     * @param numSerie
     * 
     * @return Validación más específico.
     */
	public static int validaNumCP(String numCP, String tipoCP, String numSerie) {
		
		List<String> tipoCP_Admitidos = Arrays.asList("01","02","03","05","06","07","08","10","12", "16","17","18","19","22","23","25","27","28","29","30","32","34","35","36","37","42","43","44","45","46","48","50","51","52","53","54","55","56","64","87","88","89");
		
        
        // validaciones must be set before any validation runs; each rule set is looked up by
        // voucher code, and an unknown code skips all checks and returns 0.
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {			
			Validaciones.NumeroCp numero = tipoComprobante.getNumCp();			
			// Type "00" is exempt from the number-of-voucher checks.
			if(!tipoCP.equals("00")) {
				
				if(numero.isObligatorio() && numCP.isEmpty()){
					return 401;//32@007401@401 : El campo no existe en disco, le faltan columnas al archivo de texto o se encuentra vacío
				 }						
				
				if(numero.isExactitud()){						
					if (numCP.length() != numero.getLongitud()) { return 402;} //32@007401@402 :  La cantidad de caracteres no es la correcta
				}else{						
					if (numCP.length() > numero.getLongitud()) { return 402; }//32@007401@402 :  La cantidad de caracteres no es la correcta
				}
				// For type 04, the allowed digits in the configured pattern depend on the series:
				// 8 when it starts with "E", otherwise 7.
				if(tipoCP.equals("04")) {
					
					if(numSerie.startsWith("E")) {						
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) { return 403; } //32@007401@403 : Datos no válidos
							
					}else {
						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) { return 403; } //32@007401@403 : Datos no válidos
					}
					
					
				}else if(tipoCP_Admitidos.contains(tipoCP)) {					
					 
					// The number must be digits and may not be all zeros; leading zeros are
					// allowed, so "0001" passes and "0000" fails.
					if (!numCP.matches("0*([1-9][0-9]*)")) {return 403;}//32@007401@403 : Datos no válidos
				
				}else {
					
					 if (!numCP.matches(("^[\\w-]+$"))) {return 403;}//32@007401@403 : Datos no válidos
					
				}
				
			
			}	

		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Campo Numero Final.
     * @param nroFinal
     * @param tipoCP
     * @param numCP
     * @param BIGravadoDG
     * @param IGVIPMDG
     * @param BIGravadoDGNG
     * @param IGVIPMDGNG
     * @param BIGravadoDNG
     * @param IGVIPMDNG
     * @param mtoTotalCpTxt
     * 
     * @return Validación más específico.
     */
	public static int validaNroFinal(String nroFinal, String tipoCP, String numCP, String BIGravadoDG, String IGVIPMDG, String BIGravadoDGNG, String IGVIPMDGNG,
																			   String BIGravadoDNG, String IGVIPMDNG,String mtoTotalCpTxt) {
		
		// Only a non-empty final number other than "0" is validated; otherwise it returns 0.
		if (StringUtils.isNotEmpty(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)) {			
						
			//Columna 13
			boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
			// Amounts that fail the 12-integer and 2-decimal check count as zero in the sum, so
			// badly formed amounts do not block the final-number combination.
			BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.ZERO ;
			//Columna 14
			boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
			BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.ZERO ;
			//Columna 18
			boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
			BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.ZERO ;
			//Columna 19
			boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
			BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.ZERO ;
			//Columna 15
			boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
			BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.ZERO ;
			//Columna 16
			boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
			BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.ZERO ;
			
			BigDecimal sum = valBIGravadoDG.add(valIGVIPMDG).add(valBIGravadoDGNG).add(valIGVIPMDGNG).add(valBIGravadoDNG).add(valIGVIPMDNG);
			
			List<String> tipoCP_1 = Arrays.asList("00","03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");
			List<String> tipoCP_Admitidos = Arrays.asList("01","02","03","05","06","07","08","10","12", "16","17","18","19","22","23","25","27","28","29","30","32","34","35","36","37","42","43","44","45","46","48","50","51","52","53","54","55","56","64","87","88","89");
			 
			// A final number is accepted only for the listed types, with a voucher number, and
			// when all six amounts add up to zero; otherwise 421 is returned before the length and
			// format checks.
			boolean permitido = tipoCP_1.contains(tipoCP) && !Utilitario.isNullorEmptyString(numCP) && sum.compareTo(BigDecimal.ZERO) == 0;
			
			if (!permitido) { return 421; } //32@007405@421 : La combinación de datos registrados no coincide con la combinación planteada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia 
			if (nroFinal.length() > 20) { return 402; } //32@007405@402 : La longitud excede los 20 caracteres permitidos  
			
			if (tipoCP_Admitidos.contains(tipoCP)) {				
				if (!nroFinal.matches("[0-9]*")) { return 403; } //32@007405@403 : La información ingresada es inválida
			}else {				
				if (!ALFANUMERICO.matcher(nroFinal).matches()) { return 403; } //32@007405@403 : La información ingresada es inválida
			}
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Tipo de Documento de Identidad
     * @param tipoDocIdentidad
     * @param tipoCP
     * @param nroFinal
     * 
     * @return Validación más específico.
     */
	public static int validaTipoDocIdentidad(String tipoDocIdentidad, String tipoCP,String nroFinal) {
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");//Condicion_B
			
			boolean condicion_a =  tipoCP.equals("00");
			// An empty identity field is allowed for type 00, or for the listed types when a final
			// number exists; nroFinal must not be null here.
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			if (tipoDocIdentidad.length() != 1) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
			
			if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
			
			// The code must exist in the configured identity documents; an unknown but well-formed
			// code returns 423.
			Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			if (tipoDocumento == null) { return 423; } //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Número de Documento de Identidad
     * @param numDocIdentidad
     * @param tipoCP
     * @param nroFinal
     * @param tipoDocIdentidad
     * @param NUM_RUC
     * @param fechaEmision
     * @param listaBloqueados
     * 
     * @return Validación más específico.
     * @throws ParseException 
     */
	public static int validaNumDocIdentidad(String numDocIdentidad, String tipoCP,String nroFinal,String tipoDocIdentidad, String NUM_RUC, String fechaEmision, Map<String, List<String>> listaBloqueados) throws ParseException {
		// With an unknown voucher type, only the length and character checks for the document type
		// apply, and an empty number is not rejected.
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");
			
			boolean condicion_a =  tipoCP.equals("00");
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			if (docIdentiObj == null) {return 423;} //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
			//Exactitud o Longitud
			
			if(docIdentiObj.isExactitud()){
				
				if (numDocIdentidad.length() != docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
				
				
			}else {
				if (numDocIdentidad.length() > docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
			}
			
			//Tipo de datos: numérico o alfanumérico
			if(docIdentiObj.isNumerico()) {
				if (!numDocIdentidad.matches("^[0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta		
			}else {
				if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
					
			}
			
			//Bloqueados
			
			//Exceptuando esos tipo de comprobates de pago 03, 07 y 08
			if(!tipoCP.equals("03") && !tipoCP.equals("3") && !tipoCP.equals("07") && !tipoCP.equals("7") && !tipoCP.equals("08") && !tipoCP.equals("8") ) {
				
				if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6") ) {
					
					
					for (Map.Entry<String, List<String>> obj:listaBloqueados.entrySet()) {
						  if(obj.getKey().equals(numDocIdentidad)) {
							   SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
							   // The date is parsed only when it is exactly dd/MM/yyyy with
							   // numeric parts; any other format skips the blocked-list check.
							   if (fechaEmision.length() == 10) {
									
									String dia = fechaEmision.substring(0, 2);
									String mes = fechaEmision.substring(3, 5);
									String anio = fechaEmision.substring(6, 10);
									if (dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$")) {
										String regex = dia + "/" + mes + "/" + anio;
										// The regex built from the date's own parts always matches
										// here, so it adds no further restriction.
										if (fechaEmision.matches(regex)) {											
											
											Date fechaEmiCom = formato.parse(fechaEmision);
											// Each blocked entry must hold the start and end
											// dates, in dd/MM/yyyy, at index 0 and 1.
											Date fechaVigIni = formato.parse(obj.getValue().get(0));
											Date fechaVigFin = formato.parse(obj.getValue().get(1));
											
											// Both ends of the range are included, so issue dates
											// from start to end inclusive return 817.
											if (fechaEmiCom.equals(fechaVigIni)) {  // si son iguales
												return 817;
											}else if (fechaEmiCom.equals(fechaVigFin)) { // si son iguales
												return 817;
											}else if (fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) { // esta en el rango
												return 817;
											}
											
											
										}
									}
									
								}
						  }//fin del obj.getKey().equals()
					}//fin for
					
				}
				
			}
			
			// Only the one-digit code "6" triggers the document-number check; "06" does not.
			if(tipoDocIdentidad.equals("6")) {
				if(!Utilitario.esDocumentoValido(numDocIdentidad)) {
					return 423; //33@007403@002 : La información ingresada no está considerada en las reglas de validación, sin embargo el archivo es cargado únicamente como referencia	
				}
			}
			
		}else {
			
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			if (docIdentiObj == null) {
				
			}else {
				
				if(docIdentiObj.isExactitud()){
					
					if (numDocIdentidad.length() != docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
					
					
				}else {
					if (numDocIdentidad.length() > docIdentiObj.getLongitud()) { return 402; }  //33@007402@402 : La cantidad de caracteres es incorrecta
				}
				
				//Tipo de datos: numérico o alfanumérico
				if(docIdentiObj.isNumerico()) {
					if (!numDocIdentidad.matches("^[0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta		
				}else {
					if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) { return 403; } //33@007403@403 : El campo tiene información incorrecta
						
				}				
				
			}
				
		}
		
		return 0;
	}
	
	
	 /**
     * Función para validar la Razón Social del Cliente
     * @param razonSocial
     * @param tipoDocIdentidad
     * @param nroFinal
     * @param tipoCP
     * 
     * @return Validación más específico.
     */
	public static int validaRazonSocialCliente(String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP) {
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {
			
			List<String> tipoCP_1 = Arrays.asList("03","05", "06","07","08","11","12", "13","14","15", "16","18","19","23","28","30", "34","35","36","37","55","56","87","88");//Condicion_B
			
			boolean condicion_a =  tipoCP.equals("00");
			boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();//Condicion_B
			
			if (Utilitario.isNullorEmptyString(razonSocial)) {
				
				if(condicion_a || condicion_b) {
					return 0;
				}else {
					return 422; //33@007401@401 : El campo existe y se registro la información que se requiere reportar
				}
			}
			
			Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
			
			// This returns 423 with an unknown document type even though the name itself is
			// present.
			if (docIdentiObj == null) {return 423;} 
			
			if (razonSocial.length() > 1500) { return 402; }  //33@007404@402 : La longitud excede los 1500 caracteres
			
		}
		
		return 0;
	}
	
	 /**
     * Función para validar el Valor de la Base imponible
     * @param valor
     * @param tipoCP
     * @param idProyecto
     * @param nroFinal
     * @param fechaPago
     * @param PERIODO
     * 
     * @return Validación más específico.
     */
	
	public static int validaValorBIGravada(String valor, String tipoCP, String idProyecto, String nroFinal,String fechaPago, String PERIODO) {		
		
		if (Utilitario.isNullorEmptyString(valor)) { return 401; }  //34@007401@401 : El campo existe y se registro la información que se requiere reportar
		
		if(!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) { return 424; } //34@007401@424 : El campo debe ser 0.00 en caso no exista información en los campos de TDA, ND y Mto de CP
		
		// substring(0, 1) needs a non-empty valor, which the null-or-empty check above guarantees.
		boolean isNegativo = valor.substring(0, 1).equals("-");		
		String[] valorEntero = valor.split("[\\.]");
		
		if(valorEntero.length == 2) {			
			
			// The != "" test compares references, not contents, so it holds for almost any split
			// result; the length limits below apply whether or not the part is blank.
			if(valorEntero[0].trim() != "" ) {
				
				// A negative value may carry one more character because the leading "-" counts
				// toward the integer part, so 12 digits are allowed in both cases.
				if(isNegativo && valorEntero[0].length() > 13) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
				if(!isNegativo && valorEntero[0].length() > 12) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
			}
			
			if(valorEntero[1].trim() != "") {
				if(valorEntero[1].length() > 2) { return 403;} //33@007403@403 : Cantidad de caracteres decimales incorrecto
				if (!valorEntero[1].matches("^[0-9]*$")) { return 403; } //34@007401@403 : Información incorrecta
			}		
			
		}else {			
			if(isNegativo && valor.length() > 13) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
			if(!isNegativo && valor.length() > 12) {return 402;} //34@007402@402 :  La cantidad de caracteres excede el número de caracteres permitidos
		}
			
		// A value that is not a valid decimal counts as zero here, so the payment-date rule only
		// fires for a parseable non-zero amount.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO ;
		
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");// 50 = DAM, 52 = DUI, 53 = DS, 54 = DSI 
		
		if(listCP_DAM.contains(tipoCP)) {
			
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");//12/12/2020
			if(fecPagoValido) {			
				// With "12/12/2020" this gives "12122020": characters 4 to 8 hold the year (2020)
				// and 2 to 4 the month (12).
				String fechaPagoYYYYMM = fechaPago.replace("/", "");//12122020
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
				// PERIODO is read as yyyyMM, for example "202012" gives 2020-12; a shorter value
				// throws StringIndexOutOfBoundsException.
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
				// For the customs voucher types, a non-zero base dated in the same month as the
				// period returns 437.
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) { return 437; }			
			}
		}
		
		
		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		
		if (tipoComprobante != null) {	
			
			// Types 07, 87 and 97, and type 25 when idProyecto starts with "1", must carry a zero
			// or negative base; the pattern check runs before the sign check.
			if(StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87", "97").contains(tipoCP) || ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1") ))) {
				
				// Validador Decimal Negativo, positivo			
				if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta
				// Zero passes here; only a strictly positive value is rejected.
				if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) { return 425; } //34@007403@425 : El dato debe ser negativo
				
			}else if(StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP)) {
				// Types 14 and 36 accept either sign, with up to 12 integer digits and 2 decimals.
				if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta		
				
			}else {
				// Validador Decimal positivo
				if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches()) { return 403; }  //34@007403@403 : Información incorrecta
				// A negative value is already rejected by PATER_POSITIVO, so this 425 is only
				// reached if the pattern changes.
				if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) { return 425; } //34@007403@425 : El dato debe ser positivo
			}				
			
		}		
				
		return 0;
	}
	
	
	/**
	 * Función para validar el Valor de la Base imponible
     * @param valor
     * @param tipoCP
     * @param idProyecto
     * @param nroFinal
     * @param fechaPago
     * @param PERIODO
     * 
     * @return Validación más específico.
	 **/
	public static int validaValorBIGravada_ImportacionCP(String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, String PERIODO) {    

        // Validación de vacío
        if (Utilitario.isNullorEmptyString(valor)) {
            return 401; // "34@007401@401 : El campo existe y se registro la información que se requiere reportar";
        }

        // Validación de número final
        if (!Utilitario.isNullorEmptyString(nroFinal) && !valor.equals("0.00")) {
            return 424; // "34@007401@424 : El campo debe ser 0.00 en caso no exista información en los campos de TDA, ND y Mto de CP";
        }

        // Validación de negativos
        boolean isNegativo = valor.startsWith("-");
        String[] partesValor = valor.replace("-", "").split("\\.");

        // The minus signs are stripped before splitting, so the integer part is checked as digits
        // only; the two-part rule means a value without a decimal point, such as "100", is
        // rejected with 403, unlike validaValorBIGravada, which accepts it.
        if (partesValor.length != 2 || partesValor[1].length() > 2 || !partesValor[0].matches("^[0-9]*$") || !partesValor[1].matches("^[0-9]*$")) {
            return 403; // "34@007403@403 : Información incorrecta";
        }

        // Validación de largos (superiores a 12)
        if ((isNegativo && valor.length() > 13) || (!isNegativo && valor.length() > 12)) {
            return 402; // "34@007402@402 : La cantidad de caracteres excede el número de caracteres permitidos";
        }

        // Validación en bigdecimal
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor) ? new BigDecimal(valor) : BigDecimal.ZERO;

        // Validación de fecha de pago
        List<String> listCP_DAM = Arrays.asList("50", "52", "53", "54"); // 50 = DAM, 52 = DUI, 53 = DS, 54 = DSI
        if (listCP_DAM.contains(tipoCP) && Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy")) {
            String fechaPagoYYYYMM = fechaPago.replace("/", "");
            YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
            if (fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO) != 0) {
                return 437; // Error de fecha de pago
            }
        }

        // Validaciones específicas por tipo de comprobante
        Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);

        if (tipoComprobante != null) {
            if (Arrays.asList("07", "87", "97").contains(tipoCP) || 
                ("25".equalsIgnoreCase(tipoCP) && idProyecto != null && idProyecto.startsWith("1"))) {
            	
                // In this variant the sign is checked before the pattern, so a positive value of a
                // credit-type voucher returns 425 even when its format is also wrong;
                // validaValorBIGravada checks the pattern first and would return 403.
                if(BigDecimal.ZERO.compareTo(mtoValor) < 0) { return 425; } // El campo debe ser negativo
                if (!PATER_NEGATIVO.matcher(valor).matches()) { return 403; }
              
            } else if (Arrays.asList("14", "36").contains(tipoCP)) {
                if (!PATER_MONTO.matcher(valor).matches()) { return 403; }
            } else {            	
                if(BigDecimal.ZERO.compareTo(mtoValor) > 0) { return 425; } // El campo debe ser positivo
            	if (!PATER_POSITIVO.matcher(valor).matches()) { return 403; }
            }
        }

        return 0; // Sin errores
    }
}
