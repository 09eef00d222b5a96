package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

public class ValidacionParametricoRCE {

	/**
	 * Comprobante catalogue read by both IGV validations to decide whether a type gets the
	 * per-type sign rules.
	 */
	private static Validaciones validaciones = null;

	/**
	 * Up to 12 integer digits with no leading zeros, plus an optional 1 or 2 decimals, for example
	 * "-123.45". PATER_MONTO uses the same expression.
	 */
	private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Same as PATER_NEGATIVO but without the minus sign, so any negative text fails it.
	 */
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Returns 0 when valid, otherwise the first failing code in check order: 401 empty, 424, 437,
	 * 402 length, 403 decimals, 425 sign.
	 */
	public static int validaValorBIGravadaDNG(String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, String PERIODO){
	
		int retorno = 0;

		//3.7.1.2 BASE IMPONIBLE GRAVADA DESTINADA A OPERACIONES GRAVADAS Y/O DE EXPORTACION
		if(Utilitario.isNullorEmptyString(valor))
			return 401;
		// Code 424 is avoided only when nroFinal is empty or the value is the exact text "0.00".
		// "0", "0.0" or "-0.00" with a nroFinal present still returns 424.
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		// For DAM types, the payment-period check runs before any length or format check. A
		// non-numeric value counts as zero and never triggers 437.
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fechaPago,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fechaPago.replace("/","");
				// With the slashes removed, a dd/MM/yyyy date becomes ddMMyyyy, so characters 4 to
				// 8 are the year and 2 to 4 the month. Only the year and month are compared; the
				// day is ignored.
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				// PERIODO is read as yyyyMM: the first four characters are the year and the next
				// two the month. It must therefore have at least six characters.
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0,4)), Integer.parseInt(PERIODO.substring(4,6)));
				// For the DAM types 50, 52, 53 and 54, a non-zero amount is rejected with 437 when
				// the payment month equals the period. An unparseable date skips this check
				// entirely.
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}


		// 3.7.1.2.2  Valor Negativo
		if(mtoValor.signum()==-1){
			//(C1) ---> 425
			List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
			// The limit of 16 characters allows a sign, 12 integer digits, a point and 2 decimals.
			// The non-negative branch allows 15 because it has no sign.
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			// Only types 14, 25, 36, 07 and 87 may carry a negative amount. Type 25 also needs
			// idProyecto to start with "1".
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = idProyecto.isEmpty()?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2) ---> 425
			List<String> listCP_3 = Arrays.asList("07","87","25");
			// A positive amount is refused for 07 and 87. For 25 with a non-empty idProyecto, it
			// is refused only when the project starts with "1".
			if(listCP_3.contains(tipoCP)){
				if(tipoCP.equals("25") && idProyecto.length()>0){
					if(mtoValor.signum()==1 && idProyecto.substring(0,1).equals("1")){
						return 425;
					}
				}else{
					if(mtoValor.signum()==1){
						return 425;
					}
				}
			}
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			// Type 46 returns success once its format is valid. This skips the positive-amount
			// restrictions below.
			if(tipoCP.equals("46"))
				return 0;
			List<String> listCP_2 = Arrays.asList("07","87");
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				if(listCP_2.contains(tipoCP)){
					return 425;
				}
				if(tipoCP.equals("25")){
					boolean condicion1 = idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
		return retorno;
	}

	/**
	 * Validates the IGV against its taxable base and document type. The format checks by length
	 * run before the 437 and sign checks.
	 */
	public static int validaValorIGVIPMDNG(String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo) {

		int retorno=0;
		//3.7.1.3 IMPUESTO GENERAL A LAS VENTAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(C1. Valor IGV negativo -> INV asume validación)
		boolean isNegativo = valor.substring(0,1).equals("-");
		// The value is split on a literal dot. With exactly one dot, the integer and decimal parts
		// are checked separately. With no dot, or with more than one, the whole text is measured
		// instead.
		String[] valorEntero = valor.split("[\\.]");
		if(valorEntero.length==2){
			if(valorEntero[0].trim()!=""){
				// A limit of 13 leaves room for the minus sign in front of 12 integer digits.
				if(isNegativo && valorEntero[0].length()>13){
					return 402;
				}
				if(!isNegativo && valorEntero[0].length()>12){
					return 402;
				}
			}
			if(valorEntero[1].trim()!=""){
				// More than two decimals, or any non-digit after the point, gives 403 before any
				// numeric parsing.
				if(valorEntero[1].length()>2){
					return 403;
				}
				if(valorEntero[1].matches("^[0-9]*$") == false ){
					return 403;
				}
			}
		}else{
			if(isNegativo && valor.length()>13){
				return 402;
			}
			if(!isNegativo && valor.length()>12){
				return 402;
			}
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fecVen.replace("/","");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}

		// The sign of the taxable base decides the allowed sign of the tax. A positive base needs
		// a non-negative tax. A base of zero or less needs a tax of zero or less.
		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
		if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		}else{
			if (!(PATER_NEGATIVO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		}
  //Validacion transversal que valida tipos de comprobantes que pueden tener importes negativos
	Validaciones.Comprobantes tipoComprobante= validaciones.getComprobantes().stream()
																.filter(cp -> cp.getCodigo().equals(tipoCP))
																.findFirst().orElse(null);
	if(tipoComprobante != null){
		// Types 07, 87 and 97, and 25 with a project starting with "1", may only be zero or
		// negative.
		if ((StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) 
				|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))))){
			if (!(PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
		} else if ((StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP))) {
			if (!(PATER_MONTO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else {
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
		}
	} 
		return retorno;
	}

	/**
	 * This follows validaValorIGVIPMDNG except that the sign test comes before the pattern test. A
	 * badly formatted value of the wrong sign therefore reports 425 here, where the other method
	 * reports 403.
	 */
	public static int validaValorIGVIPMDNG_ImportacionCP(String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo) {

		int retorno=0;
		//3.7.1.3 IMPUESTO GENERAL A LAS VENTAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		if (Utilitario.isNullorEmptyString(nroFinal) || valor.equals("0.00")) {
			// No aplicar la validacion 424
		} else {
			return 424;
		}
		//(C1. Valor IGV negativo -> INV asume validación)
		boolean isNegativo = valor.substring(0,1).equals("-");
		String[] valorEntero = valor.split("[\\.]");
		if(valorEntero.length==2){
			if(valorEntero[0].trim()!=""){
				if(isNegativo && valorEntero[0].length()>13){
					return 402;
				}
				if(!isNegativo && valorEntero[0].length()>12){
					return 402;
				}
			}
			if(valorEntero[1].trim()!=""){
				if(valorEntero[1].length()>2){
					return 403;
				}
				if(valorEntero[1].matches("^[0-9]*$") == false ){
					return 403;
				}
			}
		}else{
			if(isNegativo && valor.length()>13){
				return 402;
			}
			if(!isNegativo && valor.length()>12){
				return 402;
			}
		}
		//(RVCE)1.2 En Importación de Bienes y Servicios;
		//3.7.1.2.1  importes iguales a cero. siempre y cuando la fecha de pago esté en el mismo periodo y con el valor distinto de 0.00.
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		List<String> listCP_DAM = Arrays.asList("50","52","53","54");
		if(listCP_DAM.contains(tipoCP)){
			boolean fecPagoValido = Utilitario.esFechaValida(fecVen,"dd/MM/yyyy");
			if(fecPagoValido){
				String fechaPagoYYYYMM = fecVen.replace("/","");
				YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4,8)), Integer.parseInt(fechaPagoYYYYMM.substring(2,4)));
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				if(fechaPagoYM.equals(periodoYM) && mtoValor.compareTo(BigDecimal.ZERO)!=0){
					return 437;
				}
			}
		}

		BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDNG);
		if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0){
			if(BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0){
				return 425;
			}
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}else{
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
			if (!(PATER_NEGATIVO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}
  //Validacion transversal que valida tipos de comprobantes que pueden tener importes negativos
	Validaciones.Comprobantes tipoComprobante= validaciones.getComprobantes().stream()
																.filter(cp -> cp.getCodigo().equals(tipoCP))
																.findFirst().orElse(null);
	if(tipoComprobante != null){
		if ((StringUtils.isNotBlank(tipoCP) && (Arrays.asList("07","87","97").contains(tipoCP) 
				|| ("25".equalsIgnoreCase(tipoCP) && StringUtils.startsWith(idProyecto, "1"))))){
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
				return 425;
			}
			if (!(PATER_NEGATIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else if ((StringUtils.isNotBlank(tipoCP) && Arrays.asList("14","36").contains(tipoCP))) {
			if (!(PATER_MONTO.matcher(org.apache.commons.lang3.StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		} else {
			if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
				return 425;
			}
			if (!(PATER_POSITIVO.matcher(StringUtils.defaultString(valor)).matches())){
				return 403;
			}
		}
	} 
		return retorno;
	}

	/**
	 * Checks the non-taxed purchases amount. It applies the same negative and positive rules as
	 * the base, without the 424 and 437 checks.
	 */
	public static int validaValorAdqNG(String valor, String tipoCP, String idProyecto){
			
		int retorno = 0;
		
		//3.7.1.7 TOTAL ADQUISICIONES NO GRAVADAS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		//(C1.Valor negativo -> INV asume validación) ---> 425
		List<String> listCP_1 = Arrays.asList("14","25","36","07","87");
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				// An empty idProyecto counts as not starting with "1". A negative type 25 amount
				// with no project is therefore refused.
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}			
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
					
				}
			}
		}
		
		return retorno;
	}
	
	/**
	 * The ISC allows negatives only for 25, 07 and 87. Unlike the other amounts, 14 and 36 are not
	 * in its list.
	 */
	public static int validaValorISC(String valor, String tipoCP, String idProyecto) {

		int retorno=0;
			
		//3.7.1.4 IMPUESTO SELECTIVO AL CONSUMO
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		
		List<String> listCP_1 = Arrays.asList("25","07", "87");
		//(C1. Valor ISC negativo -> INV asume validación)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}			
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		}else{
			//(C2)
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
					
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * An empty value is accepted unless the type is 01, 03, 07, 08, 12, 87 or 88, which return
	 * 438. No 401 is ever produced here.
	 */
	public static int validaValorICBPER(String valor, String tipoCP) {
	
		int retorno=0;

		List<String> listCP_2 = Arrays.asList("01","03", "07", "08", "12", "87", "88");

		//3.7.1.5. IMPORTE DEL IMPUESTO ALAS BOLSAS DE PLÁSTICO
		if(Utilitario.isNullorEmptyString(valor)) {
			//(valor vacío y el tipo de comprobante Es 01,03,07,08,12,87,88 -> ERROR)
			boolean condicion2 = listCP_2.contains(tipoCP);
			if(condicion2 && Utilitario.isNullorEmptyString(valor)){
				return 438;
			}
			return retorno;
		}

		// Negative amounts are allowed for 14, 36, 07 and 87. There is no project rule for type
		// 25, so a negative 25 amount is refused.
		List<String> listCP_1 = Arrays.asList("14","36", "07", "87");
		//(C1. Valor IMPBOLSAS negativo -> INV asume validación)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
		}else{
			//(C2)
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			// Only 07 and 87 are refused for a positive amount. Zero is accepted for every type.
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");
				if(listCP_3.contains(tipoCP)){
					return 425;
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * Validates other taxes. The rules match the total and non-taxed amounts: negatives only for
	 * 14, 25 (project starting with "1"), 36, 07 and 87.
	 */
	public static int validaValorOtrosTrib(String valor, String tipoCP, String idProyecto){
			
		int retorno = 0 ; 
			
		//3.7.1.8 OTROS TRIBUTOS
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;
		
		List<String> listCP_1 = Arrays.asList("14","25","36","07","87");

		//(C1.Valor negativo -> INV asume validación) ---> 425
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			
			}
		}else{	
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");

				if(listCP_3.contains(tipoCP)){
					return 425;
				}
		
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
			
		return retorno;
	}
	
	/**
	 * Validates the document total. A positive total is refused for 07 and 87, and for 25 when the
	 * project starts with "1".
	 */
	public static int validaValorTotalCP(String valor, String tipoCP, String idProyecto) {

		int retorno = 0;
		//3.7.1.9 IMPORTE TOTAL DEL COMPROBANTE DE PAGO
		if(Utilitario.isNullorEmptyString(valor))//Se reporta como faltante el campo cuando el comprobante en el que se reporta ha sido llenado
			return 401;

		List<String> listCP_1 = Arrays.asList("14","25", "36","07", "87");
		//(C1. Valor negativo)
		BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)?new BigDecimal(valor):BigDecimal.ZERO;
		if(mtoValor.signum()==-1){
			if(valor.length()>16){
				return 402;
			}	
			if (!Utilitario.validarDecimales(12, 2 , valor , 2)){
				return 403;
			}
			if(!listCP_1.contains(tipoCP)){
				return 425;
			}
			if(tipoCP.equals("25")){
				boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
				if(!condicion1){
					return 425;
				}
			}
		} else{
			//(C2) ---> 425
			if(valor.length()>15){
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2 , valor , 3)){
				return 403;
			}
			if(mtoValor.compareTo(BigDecimal.ZERO)>0){
				List<String> listCP_3 = Arrays.asList("07","87");

				if(listCP_3.contains(tipoCP)){
					return 425;
				}
		
				if(tipoCP.equals("25")){
					boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto)?false:idProyecto.substring(0,1).equals("1");
					if(condicion1){
						return 425;
					}
				}
			}
		}
			
		return retorno;
	}
}
