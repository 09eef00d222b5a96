/*
 * Checks the fields of one register row, one static method per field. Each check returns 0 when
 * the value passes, or a numeric code for the first rule it breaks; the IGV-rate checks at the end
 * instead return semicolon-joined strings. The limits for series, number and identity document by
 * document type live in string rows that asignarParametros fills and that validaNumSerie,
 * validaNumCP, validaNumDocIdentidad and the *ModUni methods split on ";" when called, so
 * asignarParametros must run first. The AjusPostAnterior methods read the same kind of limits from
 * the Validaciones object loaded by cargarJsonValidaciones, which must run before them.
 * Multi-document fields arrive as comma lists, and a *Uni method checks each item. validaIncIGV
 * copies the rate bounds of the parameter row valid for the period into static fields that
 * validadestabilidadyCIUU, caso1 and caso2 then read, so every caller shares that state.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds only static members, so callers use the methods without an instance. The rule rows, the
 * loaded JSON and the rate fields are shared by every caller in the same class loader.
 */
public class ValidacionParametricoRVIE {

	private final static Logger LOGGER = Logger.getLogger(ValidacionParametricoRVIE.class);

	
	/**
	 * Filled by cargarJsonValidaciones and null until that call succeeds. The AjusPostAnterior
	 * methods stream its getComprobantes() directly, so they need the load first.
	 */
	public static Validaciones validaciones = null;
    /**
     * Type code compared with equals in the date checks. Type "14" gets its own emission-date and
     * due-date rules, and its due date is required.
     */
    public static final String TIPO_DOC_RECIBO_SERVICIO_PUBLICO = "14";	
	public static final String COD_CP_LIQUIDACION_COMPRAS = "04";
	public static final String TIPO_DOC_IDENT_OTROS = "0";
	public static final String TIPO_DOC_IDENT_RUC = "6";
	public static final String COD_NOTA_CREDITO = "07";
	public static final String COD_RECIBO_HONORARIOS = "02";
	
	/**
	 * Used with matches(), so the whole text must be four digits followed by a month 1-12 with an
	 * optional leading zero. Together with the length-6 check in validaPeriodo, "202403" passes
	 * while "202413" and "202400" fail.
	 */
	private final static Pattern REGEX_PERIODO_YYYYMM = Pattern.compile("\\d{4}(0?[1-9]|1[012])$");
	private final static Pattern REGEX_TIPO_CP = Pattern.compile("\\d{2}$");
	public static final String REGEX_TIPO_CP_ANT = "\\d{2}$";

	/**
	 * Comma-joined list of accepted two-digit type codes, tested with String.contains. Every code
	 * here has a row in LISTA_COMPROBANTES_SERIE and in LISTA_COMPROBANTES_NUMCP. A code added
	 * here needs both rows, because validaNumSerie and validaNumCP split the row of any listed
	 * code.
	 */
	private static String LISTA_COMPROBANTES =  "00,01,03,04,05,06,07,08,11,12,13,14,15,16,17,18,19,21,23,24,27,28,29,30,32,34,35,36,37,42,43,44,45,48,49,55,56,64,87,88,89";
	/**
	 * Used instead of LISTA_COMPROBANTES when isIncluido is true. Compared with that list it
	 * leaves out 19, 23, 29 and 64.
	 */
	private static String LISTA_PARA_INCLUIDO = "00,01,03,04,05,06,07,08,11,12,13,14,15,16,17,18,21,24,27,28,30,32,34,35,36,37,42,43,44,45,48,49,55,56,87,88,89";
	/**
	 * One-character identity-document types. getCodigoTipoDoc maps the same codes to slots of
	 * LISTA_DOC_IDENTIDAD.
	 */
	private static String LIST_COD_TIPO_DOC = "0,1,4,6,7,A,B,C,D,E,F";
	/**
	 * Currency codes tested with String.contains, so repeated entries do not change the result.
	 * validaMoneda enforces length 3 before the test.
	 */
	private static String LISTA_COD_MONEDAS = "AFN,EUR,ALL,DZD,USD,EUR,AOA,XCD,XCD,ARS,AMD,AWG,AUD,EUR,AZN,BSD,BHD,BDT,BBD,BYN,EUR,BZD,XOF,BMD,INR,BTN,BOB,BOV,USD,BAM,BWP,NOK,BRL,USD,BND,BGN,XOF,BIF,CVE,KHR,XAF,CAD,KYD,XAF,XAF,CLP,CLF,CNY,AUD,AUD,COP,COU,KMF,CDF,XAF,NZD,CRC,XOF,HRK,CUP,CUC,ANG,EUR,CZK,DKK,DJF,XCD,DOP,USD,EGP,SVC,USD,XAF,ERN,EUR,SZL,ETB,EUR,FKP,DKK,FJD,EUR,EUR,EUR,XPF,EUR,XAF,GMD,GEL,EUR,GHS,GIP,EUR,DKK,XCD,EUR,USD,GTQ,GBP,GNF,XOF,GYD,HTG,USD,AUD,EUR,HNL,HKD,HUF,ISK,INR,IDR,XDR,IRR,IQD,EUR,GBP,ILS,EUR,JMD,JPY,GBP,JOD,KZT,KES,AUD,KPW,KRW,KWD,KGS,LAK,EUR,LBP,LSL,ZAR,LRD,LYD,CHF,EUR,EUR,MOP,MKD,MGA,MWK,MYR,MVR,XOF,EUR,USD,EUR,MRU,MUR,EUR,XUA,MXN,MXV,USD,MDL,EUR,MNT,EUR,XCD,MAD,MZN,MMK,NAD,ZAR,AUD,NPR,EUR,XPF,NZD,NIO,XOF,NGN,NZD,AUD,USD,NOK,OMR,PKR,USD,PAB,USD,PGK,PYG,PEN,PHP,NZD,PLN,EUR,USD,QAR,EUR,RON,RUB,RWF,EUR,SHP,XCD,XCD,EUR,EUR,XCD,WST,EUR,STN,SAR,XOF,RSD,SCR,SLL,SGD,ANG,XSU,EUR,SBD,SOS,ZAR,SSP,EUR,LKR,SDG,SRD,NOK,SEK,CHF,CHE,CHW,SYP,TWD,TJS,TZS,THB,USD,XOF,NZD,TOP,TTD,TND,TRY,TMT,USD,AUD,UGX,UAH,AED,GBP,USD,USD,USN,UYU,UYI,UYW,UZS,VUV,VES,VND,USD,USD,XPF,MAD,YER,ZMW,ZWL,XBA,XBB,XBC,XBD,XTS,XXX,XAU,XPD,XPT,XAG";
	
	/**
	 * Indexed by the numeric value of the two-digit type code, so "07" reads slot 7; size 100
	 * covers 00 to 99. Slots stay null until asignarParametros runs, and slots for codes it does
	 * not set stay null after it.
	 */
	private static String[] LISTA_COMPROBANTES_SERIE = new String[100];
	private static String[] LISTA_COMPROBANTES_NUMCP = new String[100];
	/**
	 * Indexed by the result of getCodigoTipoDoc, from 0 to 15; the letters A to F use slots 10 to
	 * 15.
	 */
	private static String[] LISTA_DOC_IDENTIDAD = new String[100];
	
	/**
	 * Matches any text, line breaks included, so a name can fail only on emptiness or length.
	 */
	private final static Pattern REGEX_NOMBRE_RAZONSOCIAL = Pattern.compile("^[\\s\\S]*$");
	
	/**
	 * Rejects a value that holds a forward slash or a backslash; an empty value matches.
	 */
	private final static Pattern REGEX_TIPO_DOC_IDENT = Pattern.compile("^[^/\\\\]*$");
	
	/**
	 * The star also accepts the empty string, so an empty value passes wherever this pattern is
	 * the only check.
	 */
	private final static Pattern REGEX_ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9]*$");
	private final static Pattern REGEX_NUMERICO = Pattern.compile("^[0-9]*$");
	
	public static final String REGEX_PERIODO__AP_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	/**
	 * Each alternative is anchored: a leading A, M or C followed by 1 to 9 uppercase letters or
	 * digits. That gives a total length of 2 to 10, the same bounds validaNumCorrAjusPostAnterior
	 * checks first.
	 */
	public static final String REGEX_NUM_CORR_AJUSPOST_ANTERIOR = "^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$";
	public static final String PATTERN_DD_MM_UUUU_SLASH = "dd/MM/uuuu";
	/**
	 * Up to 200 characters, none of them a pipe or a forward slash.
	 */
	private final static Pattern REGEX_TODOS = Pattern.compile("^[^|\\/]{0,200}$");
	
	
	/**
	 * Patterns from here to FACT18 are looked up by key name in validaExpresion. The rows in
	 * asignarParametros name them in their regex fields, so a row naming a key that
	 * validaExpresion does not know fails every value.
	 */
	private final static Pattern ALFANUMERICO20 = Pattern.compile("^[A-Z0-9]{1,20}$");
	private final static Pattern NUMERICO4 = Pattern.compile("^[0-9]{4}$");
	private final static Pattern NUMERICO7 = Pattern.compile("^\\d{1,7}$");
	private final static Pattern NUMERICO8 = Pattern.compile("^\\d{1,8}$");
	private final static Pattern NUMERICO11 = Pattern.compile("^\\d{1,11}$");
	private final static Pattern NUMERICO13 = Pattern.compile("^\\d{1,13}$");
	private final static Pattern NUMERICO15 = Pattern.compile("^\\d{1,15}$");
	private final static Pattern NUMERICO20 = Pattern.compile("^\\d{1,20}$");
	/**
	 * Accepts 1 to 20 ASCII letters or digits, including digits-only values.
	 */
	private final static Pattern NUMERICO20ALFA = Pattern.compile("^\\d{1,20}$|^[a-zA-Z0-9]{1,20}$");
	/**
	 * Four digits, the literal E001, or F followed by three uppercase letters or digits. Under
	 * matches() each alternative must cover the whole value, so "F001" and "0001" pass and "B001"
	 * fails.
	 */
	private final static Pattern FACT1 = Pattern.compile("^[0-9]{4}$|E001|^F[A-Z0-9]{3}$");
	/**
	 * Four digits, the literal EB01, or B followed by three uppercase letters or digits.
	 */
	private final static Pattern FACT2 = Pattern.compile("^[0-9]{4}$|EB01|^B[A-Z0-9]{3}$");
	/**
	 * Four digits, the literal E001, or L followed by three uppercase letters or digits.
	 */
	private final static Pattern FACT3 = Pattern.compile("^[0-9]{4}$|E001|^L[A-Z0-9]{3}$");
	/**
	 * A single digit from 1 to 5.
	 */
	private final static Pattern FACT5 = Pattern.compile("^[1-5]{1}$");
	/**
	 * Four digits, except 0000.
	 */
	private final static Pattern FACT7 = Pattern.compile("^(?!0{4})[0-9]{4}$");
	/**
	 * Every form accepted by FACT1 and FACT2, plus S followed by three uppercase letters or
	 * digits.
	 */
	private final static Pattern FACT8 = Pattern.compile("^[0-9]{4}$|E001|EB01|^F[A-Z0-9]{3}$|^B[A-Z0-9]{3}$|^S[A-Z0-9]{3}$");
	/**
	 * Fifteen digits, not all zero.
	 */
	private final static Pattern FACT9 = Pattern.compile("^(?!0{15})[0-9]{15}$");
	/**
	 * 1 to 20 uppercase letters or digits that do not start with F. The lookahead fails as soon as
	 * the value begins with one F.
	 */
	private final static Pattern FACT10 = Pattern.compile("^(?!F{1,20})[A-Z0-9]{1,20}$");
	/**
	 * 1 to 20 uppercase letters or digits that do not start with S.
	 */
	private final static Pattern FACT11 = Pattern.compile("^(?!S{1,20})[A-Z0-9]{1,20}$");
	/**
	 * 1 to 20 uppercase letters or digits that do not start with B.
	 */
	private final static Pattern FACT12 = Pattern.compile("^(?!B{1,20})[A-Z0-9]{1,20}$");
	/**
	 * E followed by 1 to 3 uppercase letters or digits, so 2 to 4 characters in all.
	 */
	private final static Pattern FACT13 = Pattern.compile("^E[A-Z0-9]{1,3}$");
	/**
	 * 1 to 7 digits with no leading zero, so "0123" fails and "123" passes.
	 */
	private final static Pattern FACT14 = Pattern.compile("^(?!0{1,7})[0-9]{1,7}$");
	/**
	 * Four digits, or F followed by three uppercase letters or digits.
	 */
	private final static Pattern FACT15 = Pattern.compile("^[0-9]{4}$|^F[A-Z0-9]{3}$");
	/**
	 * Four digits, or S followed by three uppercase letters or digits.
	 */
	private final static Pattern FACT16 = Pattern.compile("^[0-9]{4}$|^S[A-Z0-9]{3}$");
	private final static Pattern FACT17 = Pattern.compile("^1|2|5$;^1|2|5$");
	/**
	 * 1 to 20 uppercase letters or digits that start with none of F, B or S.
	 */
	private final static Pattern FACT18 = Pattern.compile("^(?!F{1,20})(?!B{1,20})(?!S{1,20})[A-Z0-9]{1,20}$");
	

	/**
	 * Optional minus, 1 to 12 integer digits, and an optional point with 1 or 2 decimals, so "-15"
	 * and "15.5" both pass.
	 */
	private final static Pattern POSNEG_NUMBER_ENTERO = Pattern.compile("-?\\d{1,12}([\\.]\\d{1,2})?");
	/**
	 * Same shape, but the point and decimals are required, so "100" fails and "100.00" passes. The
	 * callers that read totals with NUM_POSNEG take a failing value as zero.
	 */
	private final static Pattern POSNEG_NUMBER = Pattern.compile("-?\\d{1,12}\\.\\d{1,2}");
	/**
	 * The leading minus is required, so "-10.00" passes while "10.00" and "0.00" fail. This is why
	 * the "07"/"87" callers test isZeroDecimal after a failure.
	 */
	private final static Pattern NEG_NUMBER = Pattern.compile("-\\d{1,12}([\\.]\\d{1,2})?");
	/**
	 * No sign is allowed, so "-1.00" fails.
	 */
	private final static Pattern POS_NUMBER = Pattern.compile("\\d{1,12}([\\.]\\d{1,2})?");
	/**
	 * One integer digit and up to three decimals, with no sign. validarDecimales selects it with
	 * the literal 4, used for exchange rates.
	 */
	private final static Pattern NUMBER_TC = Pattern.compile("\\d{1}([\\.]\\d{1,3})?");
	/**
	 * Selector values for validarDecimales. Selector 4 is passed as a literal for NUMBER_TC and
	 * has no named constant.
	 */
	private final static int NUM_POSNEG = 1;
	private final static int NUM_NEGATIVO = 2;
	private final static int NUM_POSITIVO = 3;
	private final static int NUM_POSNEG_ENTERO = 5;
	/**
	 * Copied from the parameter row that validaIncIGV finds valid for the period.
	 * validadestabilidadyCIUU, caso1 and caso2 read these fields, so they hold whatever row was
	 * loaded last, for every caller.
	 */
	private static String cod_igv;
	private static String valor_igv;
	private static String valor_0_18;
	/**
	 * Rate bands read as doubles. caso1 to caso3 are tested inclusive at both ends.
	 * validadestabilidadyCIUU tests caso4 and caso5 as greater than min and at most max.
	 */
	private static BigDecimal caso1_min;
	private static BigDecimal caso1_max;
	private static BigDecimal caso2_min;
	private static BigDecimal caso2_max; 
	private static BigDecimal caso3_min; 
	private static BigDecimal caso3_max;
	private static BigDecimal caso4_min; 
	private static BigDecimal caso4_max;
	private static BigDecimal caso5_min;
	private static BigDecimal caso5_max;
	
	/**
	 * Returns true only when the whole of numero matches the pattern chosen by tipoNumerico. Null
	 * or empty input, and an unknown selector, give false. Example: ("-5.25", NUM_NEGATIVO) is
	 * true and ("5.25", NUM_NEGATIVO) is false.
	 */
	public static boolean validarDecimales(String numero, int tipoNumerico) {
		if(Utilitario.isNullorEmptyString(numero))
			return false;

		switch (tipoNumerico) {
			case NUM_POSNEG:
				if(POSNEG_NUMBER.matcher(numero).matches()) {
					return true;
				}
				break;
			case NUM_NEGATIVO:
				if(NEG_NUMBER.matcher(numero).matches()) {
					return true;
				}
				break;
			case NUM_POSITIVO:
				if(POS_NUMBER.matcher(numero).matches()) {
					return true;
				}
				break;
				
			case 4:
				if(NUMBER_TC.matcher(numero).matches()) {
					return true;
				}
				break;
			case NUM_POSNEG_ENTERO:
				if(POSNEG_NUMBER_ENTERO.matcher(numero).matches()) {
					return true;
				}
				break;
		}
		
		return false;
		
	}
	
	/**
	 * Looks up the pattern by its key name and tests the whole of numSerie. A null or unknown key
	 * returns false, so rule rows must spell keys exactly as the case labels. numSerie must not be
	 * null once the key is known, because matcher is called on it.
	 */
	public static boolean validaExpresion(String numSerie, String valor) {
		if (null!=valor)
		switch (valor) {
		case "ALFANUMERICO20":		
			if(ALFANUMERICO20.matcher(numSerie).matches()) {
				return true;
			}
			break;			
		case "NUMERICO4":		
			if(NUMERICO4.matcher(numSerie).matches()) {
				return true;
			}
			break;			
		case "NUMERICO7":		
			if(NUMERICO7.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO8":		
			if(NUMERICO8.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO11":		
			if(NUMERICO11.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO13":		
			if(NUMERICO13.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO15":		
			if(NUMERICO15.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO20":		
			if(NUMERICO20.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "NUMERICO20ALFA":		
			if(NUMERICO20ALFA.matcher(numSerie).matches()) {
				return true;
			}	
			break;
		case "FACT1":		
			if(FACT1.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT2":		
			if(FACT2.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT3":		
			if(FACT3.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT5":		
			if(FACT5.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT7":		
			if(FACT7.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT8":		
			if(FACT8.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT9":		
			if(FACT9.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT10":		
			if(FACT10.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT11":		
			if(FACT11.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT12":		
			if(FACT12.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT13":		
			if(FACT13.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT14":		
			if(FACT14.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT15":		
			if(FACT15.matcher(numSerie).matches()) {
				return true;
			}
			break;
		case "FACT16":		
			if(FACT16.matcher(numSerie).matches()) {
				return true;
			}			
			break;
		case "FACT17":		
			if(FACT17.matcher(numSerie).matches()) {
				return true;
			}			
			break;
		case "FACT18":
			if (FACT18.matcher(numSerie).matches()) {
				return true;
			}
			break;
		}
		return false;
	}
	
	/**
	 * Turns a one-character document type into its LISTA_DOC_IDENTIDAD slot: digits keep their
	 * value and A to F become 10 to 15. Any other value, null included, gives -1, which
	 * validaNumDocIdentidad treats as no row to apply.
	 */
	private static int getCodigoTipoDoc(String cod) {
		if("0".equals(cod)) {
			return 0;
		}else if("1".equals(cod)) {
			return 1;
		}else if("4".equals(cod)) {
			return 4;
		}else if("6".equals(cod)) {
			return 6;
		}else if("7".equals(cod)) {
			return 7;
		}else if("A".equals(cod)) {
			return 10;
		}else if("B".equals(cod)) {
			return 11;
		}else if("C".equals(cod)) {
			return 12;
		}else if("D".equals(cod)) {
			return 13;
		}else if("E".equals(cod)) {
			return 14;
		}else if("F".equals(cod)) {
			return 15;
		}
		return -1;
	}
	
	/**
	 * Fills the per-type rule rows. It must run before validaNumSerie, validaNumCP,
	 * validaNumDocIdentidad and the *ModUni methods; otherwise they split null slots. Running it
	 * again rewrites the same strings.
	 */
	public static void asignarParametros() {

		// Serie: obligatorio;longitud;longitud exacta;regex si es incluido;regex en otro caso
		// Numero: obligatorio;longitud;longitud exacta;regex

		LISTA_COMPROBANTES_SERIE[0] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[0] = "true;20;false;ALFANUMERICO20";

		// Example: type "01" needs a series of exactly 4 characters, tested by NUMERICO4 when
		// included and by FACT1 otherwise, and a required number of at most 8 digits.
		LISTA_COMPROBANTES_SERIE[1] = "true;4;true;NUMERICO4;FACT1";		
		LISTA_COMPROBANTES_NUMCP[1] = "true;8;false;NUMERICO8";
		
		LISTA_COMPROBANTES_SERIE[3] = "true;4;true;NUMERICO4;FACT2";		
		LISTA_COMPROBANTES_NUMCP[3] = "true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[4] = "true;4;true;FACT3;FACT3";		
		// The "-" regex field is never read. validaNumCP and validaNumCPModUni send type
		// COD_CP_LIQUIDACION_COMPRAS to a NUMERICO8 or NUMERICO7 choice based on the series
		// prefix.
		LISTA_COMPROBANTES_NUMCP[4] = "true;8;false;-";

		LISTA_COMPROBANTES_SERIE[5] = "true;1;true;FACT5;FACT5";		
		LISTA_COMPROBANTES_NUMCP[5] = "true;13;false;NUMERICO13";

		LISTA_COMPROBANTES_SERIE[6] = "true;4;true;FACT7;FACT7";		
		LISTA_COMPROBANTES_NUMCP[6] = "true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[7] = "true;4;true;NUMERICO4;FACT8";		
		LISTA_COMPROBANTES_NUMCP[7] = "true;8;false;NUMERICO8";	

		LISTA_COMPROBANTES_SERIE[8] = "true;4;true;NUMERICO4;FACT8";		
		LISTA_COMPROBANTES_NUMCP[8] = "true;8;false;NUMERICO8";	
		
		LISTA_COMPROBANTES_SERIE[11] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[11] = "true;15;true;NUMERICO15";
		
		LISTA_COMPROBANTES_SERIE[12] = "true;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[12] = "true;20;false;NUMERICO8";		

		// Optional series: an empty value passes. A present one is tested with FACT10 when
		// included and with ALFANUMERICO20 otherwise.
		LISTA_COMPROBANTES_SERIE[13] = "false;20;false;FACT10;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[13] = "true;20;false;NUMERICO20ALFA";		
		
		LISTA_COMPROBANTES_SERIE[14] = "false;20;false;FACT11;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[14] = "true;20;false;NUMERICO20ALFA";

		LISTA_COMPROBANTES_SERIE[15] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[15] = "true;20;false;NUMERICO20ALFA";
		
		LISTA_COMPROBANTES_SERIE[16] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[16] = "true;20;false;NUMERICO20";
		
		LISTA_COMPROBANTES_SERIE[17] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[17] = "true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[18] = "false;20;false;FACT12;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[18] = "true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[19] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[19] = "true;20;false;NUMERICO20";		
		
		LISTA_COMPROBANTES_SERIE[21] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[21] = "true;20;false;NUMERICO20ALFA";

		// Required but not exact, so any 2 to 4 character series accepted by FACT13 fits within
		// the limit of 4.
		LISTA_COMPROBANTES_SERIE[23] = "true;4;false;FACT13;FACT13";		
		LISTA_COMPROBANTES_NUMCP[23] = "true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[24] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[24] = "true;20;false;NUMERICO20ALFA";
		
		LISTA_COMPROBANTES_SERIE[27] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[27] = "true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[28] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[28] = "true;20;false;NUMERICO20";
		
		LISTA_COMPROBANTES_SERIE[29] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[29] = "true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[30] = "false;20;false;FACT10;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[30] = "true;20;false;NUMERICO20";	

		LISTA_COMPROBANTES_SERIE[32] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[32] = "true;20;false;NUMERICO20";		
		
		LISTA_COMPROBANTES_SERIE[34] = "true;4;true;NUMERICO4;FACT15";		
		LISTA_COMPROBANTES_NUMCP[34] = "true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[35] = "true;4;true;NUMERICO4;FACT15";		
		LISTA_COMPROBANTES_NUMCP[35] = "true;8;false;NUMERICO8";		

		LISTA_COMPROBANTES_SERIE[36] = "true;4;true;NUMERICO4;FACT16";		
		LISTA_COMPROBANTES_NUMCP[36] = "true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[37] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[37] = "true;20;false;NUMERICO20";		

		LISTA_COMPROBANTES_SERIE[42] = "false;20;false;FACT10;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[42] = "true;20;false;NUMERICO20";		
		
		LISTA_COMPROBANTES_SERIE[43] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[43] = "true;20;false;NUMERICO20";	
		
		LISTA_COMPROBANTES_SERIE[44] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[44] = "true;20;false;NUMERICO20";
		
		LISTA_COMPROBANTES_SERIE[45] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[45] = "true;20;false;NUMERICO20";
		
		LISTA_COMPROBANTES_SERIE[48] = "true;4;true;FACT7;FACT7";		
		LISTA_COMPROBANTES_NUMCP[48] = "true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[49] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[49] = "true;20;false;NUMERICO20";		

		LISTA_COMPROBANTES_SERIE[55] = "true;1;true;FACT17;FACT17";		
		LISTA_COMPROBANTES_NUMCP[55] = "true;11;false;NUMERICO11";		

		LISTA_COMPROBANTES_SERIE[56] = "true;4;true;FACT7;FACT7";		
		LISTA_COMPROBANTES_NUMCP[56] = "true;11;false;NUMERICO11";			
		
		LISTA_COMPROBANTES_SERIE[64] = "false;20;false;ALFANUMERICO20;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[64] = "true;20;false;NUMERICO20";			
		
		LISTA_COMPROBANTES_SERIE[87] = "false;20;false;FACT18;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[87] = "true;20;false;NUMERICO20";			
		
		LISTA_COMPROBANTES_SERIE[88] = "false;20;false;FACT18;ALFANUMERICO20";		
		LISTA_COMPROBANTES_NUMCP[88] = "true;20;false;NUMERICO20";
		
		LISTA_COMPROBANTES_SERIE[89] = "true;4;true;FACT7;FACT7";		
		LISTA_COMPROBANTES_NUMCP[89] = "true;7;false;NUMERICO7";			
		
		// Documento de identidad: longitud;numerico;longitud exacta;-
		LISTA_DOC_IDENTIDAD[0] = "15;false;false;false";
		// Fields are length;numeric;exact. Type 1 must be exactly 8 digits and type 6 exactly 11
		// digits. The other types allow up to their length in letters or digits, except type A
		// (slot 10), which needs exactly 15 digits.
		LISTA_DOC_IDENTIDAD[1] = "8;true;true;false";
		LISTA_DOC_IDENTIDAD[4] = "12;false;false;false";
		LISTA_DOC_IDENTIDAD[6] = "11;true;true;true";
		LISTA_DOC_IDENTIDAD[7] = "12;false;false;false";
		LISTA_DOC_IDENTIDAD[10] = "15;true;true;false";
		LISTA_DOC_IDENTIDAD[11] = "15;false;false;false";
		LISTA_DOC_IDENTIDAD[12] = "15;false;false;false";
		LISTA_DOC_IDENTIDAD[13] = "15;false;false;false";
		LISTA_DOC_IDENTIDAD[14] = "15;false;false;false";
		LISTA_DOC_IDENTIDAD[15] = "15;false;false;false";		
	}	
	
	/**
	 * Checks in order: present (201), 11 characters (202), digits only (203), equal to NUM_RUC
	 * (225). The first failure decides, so an empty value never reaches the comparison.
	 */
	public static int validaRucDeclarante(String ruc, String NUM_RUC) {
		if(Utilitario.isNullorEmptyString(ruc)) {
			return 201;
		}
		if(ruc.length()!=11) {
			return 202;		
		}
		if(!REGEX_NUMERICO.matcher(ruc).matches()) {
			return 203;		
		}
		
		if (!ruc.equals(NUM_RUC)) {
			return 225;
		}
		
		return 0;
	}

	/**
	 * Only emptiness (201) and the 1500-character limit (202) can fail, since
	 * REGEX_NOMBRE_RAZONSOCIAL matches any text.
	 */
	public static int validaIdRazonSocial(String nombre, String NOM_EMPL) {
		if(Utilitario.isNullorEmptyString(nombre)) {
			return 201;
		}
		if(nombre.length()>1500) {
			return 202;
		}
		if(!REGEX_NOMBRE_RAZONSOCIAL.matcher(nombre).matches()) {
			return 203;
		}
		return 0;
	}
	
	/**
	 * Requires a six-character yyyyMM (201, 202) with a valid month (204) that equals PERIODO
	 * (205). For example, "202403" against "202403" gives 0 and against "202402" gives 205.
	 */
	public static int validaPeriodo(String periodo, String PERIODO) {
		if(Utilitario.isNullorEmptyString(periodo)) {
			return 201;
		}
		if(periodo.length()!=6) {
			return 202;
		}
        
		if(!REGEX_PERIODO_YYYYMM.matcher(periodo).matches()) {
		    return 204;
	    }
		
		if (!periodo.equals(PERIODO)) {
			return 205;
		}
		
		return 0;
	}
	
	
	/**
	 * Checks a dd/MM/yyyy emission date and compares its yyyyMM with PER_PERI_TRIBUTA as integers:
	 * an earlier month gives 207 and a later one 208. Type "14" skips that comparison and is
	 * tested further down, only when a valid due date exists.
	 */
	public static int validaFechaEmision(String fechaEmision, String fechaVencimiento, String PER_PERI_TRIBUTA, String codTipoCDP) {
		if(Utilitario.isNullorEmptyString(fechaEmision)) {
			return 201;
		}
		if(fechaEmision.length()!=10) {
			return 202;
		}
		if(!Utilitario.esFechaValida(fechaEmision)) {
			return 206;
		}
		// esFechaValida has passed already, but the split confirms three purely numeric parts
		// before parseInt runs on them.
		String[] results = fechaEmision.split("/");
        if(results.length!=3) {
        	return 206;
		}
        if(results[0].matches("\\d+") && results[1].matches("\\d+") && results[2].matches("\\d+")) {
        }else {
        	return 206;
        }
        // Year then month, so "15/03/2024" becomes 202403 and integer order follows calendar
        // order.
        String z = results[2]+results[1];
        // PER_PERI_TRIBUTA must be a plain yyyyMM number; parseInt throws NumberFormatException on
        // anything else.
        int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
        int fechaEmi = Integer.parseInt(z);
        if(!codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)) {
        	if(fechaEmi<periodo) {
        		return 207;
        	}else if(fechaEmi>periodo) {
        		return 208;
        	}
        }
        // From here on only type "14" can fail. A due date of the wrong length or format returns
        // 0, leaving those faults to validaFechaVencimiento.
        if(!Utilitario.isNullorEmptyString(fechaVencimiento)) {
        	if(fechaVencimiento.length()!=10) {
    			return 0;
    		}
    		if(!Utilitario.esFechaValida(fechaVencimiento)) {
    			return 0;
    		}
    		String[] results2 = fechaVencimiento.split("/");  		       		
            String x = results2[2]+results2[1];
            int fechaVen = Integer.parseInt(x);
            // Type "14" is out of period only when neither its emission month nor its due month
            // equals the period. With period 202403, emission 202401 and due 202402 give 207,
            // while due 202403 passes.
            if (fechaEmi != periodo && fechaVen != periodo && codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)) {
				if (fechaEmi < periodo) {
					return 207;
				} else if (fechaEmi > periodo) {
					return 208;
				}
			}
        }
        return 0;
	}
	
	/**
	 * The due date is optional for every type except "14", where an empty value gives 201. A
	 * present date must be 10 characters (202) and valid, with three numeric parts (209).
	 */
	public static int validaFechaVencimiento(String fechaVencimiento, String fechaEmision, String PER_PERI_TRIBUTA, String codTipoCDP) {
		if(!codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && Utilitario.isNullorEmptyString(fechaVencimiento)) {
			return 0;
		}
		if(codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && Utilitario.isNullorEmptyString(fechaVencimiento)) {
			return 201;
		}		
		if(fechaVencimiento.length()!=10) {
			return 202;
		}
		if(!Utilitario.esFechaValida(fechaVencimiento)) {
			return 209;
		}
		String[] results = fechaVencimiento.split("/");
        if(results.length!=3) {
        	return 209;
		}
        if(results[0].matches("\\d+") && results[1].matches("\\d+") && results[2].matches("\\d+")) {
        }else {
        	return 209;
        }
        String z = results[2]+results[1];
        int fechaVen = Integer.parseInt(z);
       
        String anio = PER_PERI_TRIBUTA.substring(0,4);
        String mes = PER_PERI_TRIBUTA.substring(4, 6);
        int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
        
        int comparador;
        int cadenafinal;
        if(mes.equals("12")) {
        	int temporal = Integer.parseInt(anio);
        	int cadena = temporal+1;
        	String cadenaperi = cadena + "";
        	String mess = "01";
        	String cadenaperiodo = cadenaperi+mess;
        	cadenafinal = Integer.parseInt(cadenaperiodo);
        	comparador = cadenafinal;
        }else {
        	cadenafinal = periodo+1;
        	comparador = cadenafinal ;
        }
        // The range test runs only for type "14" with a valid emission date, and only when neither
        // month equals the period. A due month after the period then gives 210: period 202403,
        // emission 202402 and due 202404 give 210. An emission date of bad length or format ends
        // the check with 0.
        if(!Utilitario.isNullorEmptyString(fechaEmision)) {
        	if(fechaEmision.length()!=10) {
    			return 0;
    		}
    		if(!Utilitario.esFechaValida(fechaEmision)) {
    			return 0;
    		}
    		String[] results2 = fechaEmision.split("/");
    		String x = results2[2]+results2[1];
            int fechaEmi = Integer.parseInt(x);
            if(fechaEmi != periodo && fechaVen != periodo && codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)) {
            	if(fechaVen > periodo) {
            		return 210;
            	} 
        	}
        }
        return 0;
	}
	
	/**
	 * Checks presence (201), length 2 (202), two digits (203) and membership in LISTA_COMPROBANTES
	 * (211). With isIncluido the code must also be in LISTA_PARA_INCLUIDO, so "19" passes only
	 * when isIncluido is false.
	 */
	public static int validaTipoComprobante(String tipoCP, boolean isIncluido) {
		if(Utilitario.isNullorEmptyString(tipoCP)) {
			return 201;
		}		
		if(tipoCP.length()!=2) {
			return 202;
		}
		
		if(!REGEX_TIPO_CP.matcher(tipoCP).matches()) {
			return 203;
		}
		
		if (!LISTA_COMPROBANTES.contains(tipoCP)) {
			return 211;
		}

		if (isIncluido) {			
			if (!LISTA_PARA_INCLUIDO.contains(tipoCP)) {
				return 211;
			}
		}
		
		return 0;
	}
	
	/**
	 * Applies the LISTA_COMPROBANTES_SERIE row of the type: the required flag (201), the length
	 * limit, exact or maximum (212), and the pattern (213). A type that is not an accepted
	 * two-digit code is not checked here and gives 0, leaving that error to validaTipoComprobante.
	 */
	public static int validaNumSerie(String numSerie, String tipoCP, boolean isIncluido) { 

		// An empty type becomes "-", which fails the two-digit pattern. The empty string itself
		// would be found by contains in any list.
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_PARA_INCLUIDO.contains(tipoCP);
		}
		
		if (esCompro) {
					
			if (tipoCP!=null && !tipoCP.trim().isEmpty()) {
				// Example: "01" reads slot 1, "true;4;true;NUMERICO4;FACT1". For a non-included
				// row, "F001" passes, "F01" gives 212 and "B001" gives 213.
				String[] results = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoCP)].split(";");

				if (results[0].equals("true")) {
					if(Utilitario.isNullorEmptyString(numSerie)) {
						return 201;
					} 
				}

				// An optional series may be empty. A present one still goes through the length and
				// pattern checks below.
				if (results[0].equals("false")) {
					if(Utilitario.isNullorEmptyString(numSerie)) {
						return 0;
					} 
				}
				
				int longitudPermitida = Integer.parseInt(results[1]);
				boolean exactitud = results[2].equals("true");
				
				if(exactitud) {
					if(numSerie.length() != longitudPermitida) {
						return 212;
					}
				} else {
					if(numSerie.length() > longitudPermitida) {
						return 212;
					}
				}
					// Included rows take the pattern key from the fourth field, others from the
					// fifth.
					String regex = "";
					if(isIncluido) {
						regex = results[3];
					} else {
						regex = results[4];
					}
					if(!validaExpresion(numSerie, regex))
						return 213;
				}
			}
		
		return 0;
	}
	
	/**
	 * Applies the LISTA_COMPROBANTES_NUMCP row: required (201), length exact or maximum (215),
	 * pattern (216). A value that parses as a whole number must also be above zero (216). Types
	 * that are not accepted codes give 0.
	 */
	public static int validaNumCP(String numCP, String numSerie, String tipoCP, boolean isIncluido) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_PARA_INCLUIDO.contains(tipoCP);
		}
		
		if (esCompro) {
			// The row is split on every call, so a slot left null by asignarParametros would throw
			// here.
			String[] results = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoCP)].split(";");

				if (results[0].equals("false")) {
					if(Utilitario.isNullorEmptyString(numCP)) {
						return 0;
					} 
				}

				if (results[0].equals("true")) {
					if(Utilitario.isNullorEmptyString(numCP)) {
						return 201;
					} 
				}				
				
				if (results[2].equals("true")) {
					if (numCP.length()!=Integer.parseInt(results[1]))
						return 215;
				} else {
					if (numCP.length()>Integer.parseInt(results[1]))
						return 215;					
				}
				

					String reexp = "";

					// For COD_CP_LIQUIDACION_COMPRAS the pattern depends on the series: one
					// starting with "E" allows up to 8 digits, any other up to 7. Series "E001"
					// with "12345678" passes; series "L001" with the same number gives 216.
					if(tipoCP.equals(COD_CP_LIQUIDACION_COMPRAS)) {
						numSerie.substring(0, Math.min(1, numSerie.length()));
						if(numSerie.startsWith("E")) {
							reexp = "NUMERICO8";
						} else {
							reexp = "NUMERICO7";
						}
						
						if (!validaExpresion(numCP, reexp))
							return 216;
						
					} else {					
						if (!validaExpresion(numCP, results[3]))
							return 216;				
					}

					// A number that parses as an integer must be positive, so "00000000" fits
					// NUMERICO8 yet gives 216. Alphanumeric numbers such as "AB12" do not parse
					// and skip this test.
					if(esNumeroEntero(numCP)) {
						if(!esNumeroMayorCero(numCP)) {
							return 216;
						}
					}
			}
		
		return 0;
	}
	
	/**
	 * For listed types "00", "03", "12", "13", "18", "87" and "88", an optional final number may
	 * be present, at most 20 characters (202). Other listed types must leave it empty (224).
	 * Unlisted types are not checked.
	 */
	public static int validaNroFinal(String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = LISTA_PARA_INCLUIDO.contains(tipoCP);
		}
		
		// Semicolon-joined and tested with contains, like the other code lists.
		String tipoCpValidos = "00;03;12;13;18;87;88";
		
		boolean isValTotalCPDecimal = validarDecimales(mtoTotalCpTxt, NUM_POSNEG);
		BigDecimal valTotalCP = (isValTotalCPDecimal)? new BigDecimal(mtoTotalCpTxt):BigDecimal.ZERO;
		
		boolean isValTotalCPMenor = (valTotalCP.compareTo(new BigDecimal("700.00"))==-1) ? true:false;
		
		if(esCompro) {
			if(tipoCpValidos.contains(tipoCP)) {
				if(Utilitario.isNullorEmptyString(nroFinal)) {
					return 0;
				}
				if(nroFinal.length() > 20) {
					return 202;
				}
			} else {
				if(!Utilitario.isNullorEmptyString(nroFinal)) {
					return 224;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Decides whether the identity type is optional. It then checks length 1 (202), no slash or
	 * backslash (203) and membership in LIST_COD_TIPO_DOC (223). When the type is not optional, an
	 * empty value gives 201.
	 */
	public static int validaTipoDocIdentidad(String tipoDocIdentidad, String tipoCP, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal, boolean isIncluido) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = LISTA_PARA_INCLUIDO.contains(tipoCP);
		}		

		if(esCompro) {
			String tipoCP_1 = "00;05;06;07;08;11;12;13;14;15;16;18;28;30;34;35;36;37;55;56;64;87;88";
			String tipoCP_2 = "07;08;87;88"; 
			String tipoCPMod_1 = "03;12;13;14;36";
			String tipoCP_3 = "03;12";

			// An export value that fails NUM_POSNEG, including one written without a point, counts
			// as zero and so not above zero.
			boolean isValFacExpoDecimal = validarDecimales(valFacExpString, NUM_POSNEG);
			BigDecimal valFactExpo = (isValFacExpoDecimal)? new BigDecimal(valFacExpString):BigDecimal.ZERO;
			boolean isValFacExpoMayorCero = (valFactExpo.compareTo(BigDecimal.ZERO)==1)?true:false;

			boolean isValTotalCPDecimal = validarDecimales(valTotalCPString, NUM_POSNEG);
			BigDecimal valTotalCP = (isValTotalCPDecimal)? new BigDecimal(valTotalCPString):BigDecimal.ZERO;

			boolean isValTotalCPMenor = (valTotalCP.compareTo(new BigDecimal("700.00"))==-1) ? true:false;

			// nroFinal must not be null here; an empty or blank value counts as absent.
			boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();

			// Optional when any of these holds: the type is in tipoCP_1; the type is in tipoCP_2
			// and the modified type is in tipoCPMod_1; the export value is above zero; the total
			// is below 700 for "03" or "12"; a final number is present. Type "03" with total
			// "650.00" is optional; with "900.00" and nothing else set it is required.
			boolean isTipoDocOpcional = ((tipoCP_1.contains(tipoCP)) || (tipoCP_2.contains(tipoCP) && tipoCPMod_1.contains(tipoCPMod))
					|| (isValFacExpoMayorCero) || (isValTotalCPMenor && tipoCP_3.contains(tipoCP)) || (isNroFinalNoEmpty));
			
			if(isTipoDocOpcional) {
				if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 0;
				}
				if(tipoDocIdentidad.length()!=1) {
					return 202;
				}			
				if(!REGEX_TIPO_DOC_IDENT.matcher(tipoDocIdentidad).matches()) {
					return 203;
				}
				if(!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 223;
				}
			}else {
				if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 201;
				}
				if(tipoDocIdentidad.length()!=1) {
					return 202;
				}
				
				if(!REGEX_TIPO_DOC_IDENT.matcher(tipoDocIdentidad).matches()) {
					return 203;
				}

				if(!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 223;
				} 
			}
		}
		return 0;
	}
	
	/**
	 * Without a document type, the number is free text of up to 15 letters or digits, and an empty
	 * number passes. With a known type, the LISTA_DOC_IDENTIDAD row sets required (201), exact or
	 * maximum length (202) and digits-only or alphanumeric content (203). An unknown type maps to
	 * -1 and is not checked.
	 */
	public static int validaNumDocIdentidad(String numDocIdentidad, String tipoDocIdentidad, String tipoCP, boolean isIncluido) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = LISTA_PARA_INCLUIDO.contains(tipoCP);
		}	

		if(esCompro) {
			if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
				if(numDocIdentidad.length()>15) {
					return 202;
				}
				if(!REGEX_ALFANUMERICO.matcher(numDocIdentidad).matches()) {
					return 203;
				}			
			}else {
				int nTipoDoc = getCodigoTipoDoc(tipoDocIdentidad);
				if(nTipoDoc>=0) {
					// Example: type "6" reads "11;true;true;true", so the number must be exactly
					// 11 digits before the checksum-style test below runs.
					String[] results = LISTA_DOC_IDENTIDAD[nTipoDoc].split(";");
					
					if(Utilitario.isNullorEmptyString(numDocIdentidad)) {
						return 201;
					}
					
					if(results[2].equals("true")) {
						if(numDocIdentidad.length() != Integer.parseInt(results[0])) {
							return 202;
						}
					}else {
						if(numDocIdentidad.length() > Integer.parseInt(results[0])) {
							return 202;
						}
					}
					
					if(results[1].equals("true")) {
						if(!REGEX_NUMERICO.matcher(numDocIdentidad).matches()) {
							return 203;
						}
					}else {
						if(!REGEX_ALFANUMERICO.matcher(numDocIdentidad).matches()) {
							return 203;
						}
					}
					// Only type "6" goes on to Utilitario.esDocumentoValido; a rejection gives
					// 238.
					if(tipoDocIdentidad.equals(TIPO_DOC_IDENT_RUC)) {
						if(!Utilitario.esDocumentoValido(numDocIdentidad)) {
							return 238;
						}
					}
				}	
		        							    
			}
		
		}
		return 0;
	}	
	
	/**
	 * Uses the same optional-or-required decision as validaTipoDocIdentidad, written with indexOf
	 * and float values. A present name must still fit 1500 characters (202).
	 */
	public static int validaRazonSocialCliente(String razonSocial, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal, boolean isIncluido) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		boolean esCompro = LISTA_COMPROBANTES.contains(tipoCP);
		if (isIncluido) {			
			esCompro = LISTA_PARA_INCLUIDO.contains(tipoCP);
		}
		
		if(esCompro) {
			String tipoCP_1 = "00;05;06;07;08;11;12;13;14;15;16;18;28;30;34;35;36;37;55;56;64;87;88";
			String tipoCP_2 = "07;08;87;88"; 
			String tipoCPMod_1 = "03;12;13;14;36";
			String tipoCP_3 = "03;12";

			boolean isValFacExpoDecimal = validarDecimales(valFacExpString, NUM_POSNEG);
			// The float values are used only to compare with 0 and with 700.
			float valFactExpo = (isValFacExpoDecimal)? Float.parseFloat(valFacExpString):0f;
			boolean isValFacExpoMayorCero = (valFactExpo>0)?true:false;

			boolean isValTotalCPDecimal = validarDecimales(valTotalCPString, NUM_POSNEG);
			float valTotalCP = (isValTotalCPDecimal)? Float.parseFloat(valTotalCPString):0f;

			boolean isValTotalCPMenor = (valTotalCP<700f) ? true:false;

			boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();

			// indexOf returns 0 for an empty search string, so an empty tipoCPMod counts as found
			// in tipoCPMod_1, the same result contains gives in validaTipoDocIdentidad.
			int a = tipoCP_1.indexOf(tipoCP);
			int b = tipoCP_2.indexOf(tipoCP);
			int c = tipoCPMod_1.indexOf(tipoCPMod);
			int d = tipoCP_3.indexOf(tipoCP);
			
			boolean res1s = (isValTotalCPMenor && d >= 0);
			
			boolean isTipoDocOpcional = ((a >= 0) || (b >= 0 && c >= 0)
					|| (isValFacExpoMayorCero) || (res1s) || (isNroFinalNoEmpty));
			
			if(isTipoDocOpcional) {
				if(Utilitario.isNullorEmptyString(razonSocial)) {
					return 0;
				}
			}else {
				if(Utilitario.isNullorEmptyString(razonSocial)) {
					return 201;
				}
			}
			
			if(razonSocial.length()>1500) {
				return 202;
			}
			
			if(!REGEX_NOMBRE_RAZONSOCIAL.matcher(razonSocial).matches()) {
				return 203;
			}
		}
		
		
		return 0;
	}
	

	/**
	 * For a listed type the value is required (201). It is limited to 15 characters, or 16 with a
	 * leading minus (202), and by validarFormatoMonto to 12 integer and 2 decimal digits. "07" and
	 * "87" must be negative or zero (221), "14" and "36" take either sign (203), and other listed
	 * types must be non-negative (220). Unlisted types get only the presence, length and format
	 * checks.
	 */
	public static int validaValorFacturadoExportacion(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				// valor is non-empty here, so its first character exists.
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				// A zero such as "0.00" fails NEG_NUMBER but isZeroDecimal accepts it. So "-12.50"
				// and "0.00" pass, while "12.50" gives 221.
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					// Types "14" and "36" may be negative, and NUM_POSNEG_ENTERO also accepts a
					// value without decimals, such as "-150".
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					// POS_NUMBER carries no sign, so "-1.00" gives 220 for these types.
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	
	/**
	 * Same template as validaValorFacturadoExportacion. For "07" and "87", each modified emission
	 * date must also fall in the month of PER_PERI_TRIBUTA, otherwise 230. An empty value still
	 * gives 201, through the else branch below.
	 */
	public static int validaValorBIGravada(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)){
			boolean isVacio = Utilitario.isNullorEmptyString(valor);

			if (isVacio == false) {
				
				List<String> listCP = Arrays.asList("07", "87");
				
				if(listCP.contains(tipoCP)) {

					boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
					if((!isNegativo && valor.length() > 15) 
					|| (isNegativo && valor.length() > 16)) {
						return 202;
					}
					
					int val = validarFormatoMonto(valor);
					if(val > 0) {
						return val;
					}
					
					if(!validarDecimales(valor,NUM_NEGATIVO)) {
						if(Utilitario.isZeroDecimal(valor))
							return 0;
						return 221;
					}
					
					// The dates arrive already split, and an empty array gives 230. With period
					// 202403, "10/03/2024" is accepted and "28/02/2024" gives 230.
					if (fechaEmisionMod.length <= 0) {
						return 230;
					} else {
						for (int i = 0; i < fechaEmisionMod.length; i++) {
							String fechaEmision = fechaEmisionMod[i];
							if (Utilitario.isNullorEmptyString(fechaEmision)) {
								return 230;
							}
							if (fechaEmision.length() != 10) {
								return 230;
							}
							if (!Utilitario.esFechaValida(fechaEmision)) {
								return 230;
							}
							String[] results = fechaEmision.split("/");
							// results has three parts because esFechaValida passed; the yyyyMM
							// integer is built as in validaFechaEmision.
							String z = results[2] + results[1];
							int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
							int fechaEmi = Integer.parseInt(z);
							if (fechaEmi != periodo) {
								return 230;
							}
						}
					}
					
				}else {
					
					
					boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
					
					if((!isNegativo && valor.length() > 15) 
					|| (isNegativo && valor.length() > 16)) {
						return 202;
					}
					
					int val = validarFormatoMonto(valor);
					if(val > 0) {
						return val;
					}	
					List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

					if(listCP_14y36.contains(tipoCP)) {
						if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
							return 203;
						}
					}else {
						if(!validarDecimales(valor,NUM_POSITIVO)) {
							return 220;
						}
					}
					
				}
			} else {
				if(Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}		
		}
		
		return 0;
		
	}

	
	/**
	 * For listed types other than "07" and "87", the value must be zero once it passes the format
	 * checks, otherwise 224. For "07" and "87" it must be negative or zero, and every modified
	 * emission date must fall in a month before the period (232).
	 */
	public static int validaValorDsctoBI(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}

			List<String> listCP = Arrays.asList("07", "87");
			
			if(!listCP.contains(tipoCP)) {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				// isZeroDecimal decides here: "0.00" gives 0 and "5.00" gives 224.
				if(Utilitario.isZeroDecimal(valor))
					return 0;
				return 224;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}
			
			if(!validarDecimales(valor,NUM_NEGATIVO)) {
				if(Utilitario.isZeroDecimal(valor))
					return 0;
				return 221;
			}
			
			if (fechaEmisionMod.length <= 0) {
				return 232;
			} else {
				for (int i = 0; i < fechaEmisionMod.length; i++) {
					String fechaEmision = fechaEmisionMod[i];
					if (Utilitario.isNullorEmptyString(fechaEmision)) {
						return 232;
					}
					if (fechaEmision.length() != 10) {
						return 232;
					}
					if (!Utilitario.esFechaValida(fechaEmision)) {
						return 232;
					}
					String[] results = fechaEmision.split("/");
					String z = results[2] + results[1];
					int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
					int fechaEmi = Integer.parseInt(z);
					// A strictly earlier month is required. With period 202403, "15/02/2024"
					// (202402) passes and "01/03/2024" (202403) gives 232.
					if (fechaEmi >= periodo) {
						return 232;
					}
				}
			}
			
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same checks as validaValorBIGravada. A modified emission date that is missing, malformed or
	 * outside the period month gives 231.
	 */
	public static int validaValorIGVIPM(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
				// Every item is checked and the first bad one decides; "28/02/2024" against period
				// 202403 gives 231.
				if(fechaEmisionMod.length<=0) {
					return 231;
				}else {
					for (int i=0;i<fechaEmisionMod.length;i++) {
						String fechaEmision = fechaEmisionMod[i];
						if(Utilitario.isNullorEmptyString(fechaEmision)) {
							return 231;
						}			
						if(fechaEmision.length()!=10) {
							return 231;
						}			
						if(!Utilitario.esFechaValida(fechaEmision)) {
							return 231;
						}			
						String[] results = fechaEmision.split("/");
						String z = results[2]+results[1];
				        int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
				        int fechaEmi = Integer.parseInt(z);
				        if(fechaEmi!=periodo) {
				        	return 231;
				        }
					}
				}
				
				
			}else {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}							
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}								
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");
				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Mirrors validaValorDsctoIGVIPM's sibling validaValorDsctoBI: non-"07"/"87" types need zero
	 * (224). For "07" and "87", modified dates in the period month or later give 233.
	 */
	public static int validaValorDsctoIGVIPM(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			
			if(!listCP.contains(tipoCP)) {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				if(Utilitario.isZeroDecimal(valor))
					return 0;
				return 224;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}
			
			if(!validarDecimales(valor,NUM_NEGATIVO)) {
				if(Utilitario.isZeroDecimal(valor))
					return 0;
				return 221;
			}
			
			if (fechaEmisionMod.length <= 0) {
				return 233;
			} else {
				for (int i = 0; i < fechaEmisionMod.length; i++) {
					String fechaEmision = fechaEmisionMod[i];
					if (Utilitario.isNullorEmptyString(fechaEmision)) {
						return 233;
					}
					if (fechaEmision.length() != 10) {
						return 233;
					}
					if (!Utilitario.esFechaValida(fechaEmision)) {
						return 233;
					}
					String[] results = fechaEmision.split("/");
					String z = results[2] + results[1];
					int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
					int fechaEmi = Integer.parseInt(z);
					// An equal month fails as well, so with period 202403 a date in March 2024
					// gives 233.
					if (fechaEmi >= periodo) {
						return 233;
					}
				}
			}
			
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	
	/**
	 * Same template as validaValorFacturadoExportacion, with no date rule.
	 */
	public static int validaValorMtoExonerado(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same template as validaValorFacturadoExportacion; only the value and the type are consulted.
	 */
	public static int validaValorMtoInafecto(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}
		else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same template for the ISC amount: sign rule by type, then length and format.
	 */
	public static int validaValorISC(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
			
		}
		else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same template for the IVAP base amount.
	 */
	public static int validaValorBIGravIVAP(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}
		else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same template for the IVAP amount.
	 */
	public static int validaValorIVAP(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Same template for the ICBPER amount.
	 */
	public static int validaValorICBPER(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
			
		}
		else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Differs from the template: only "07" must be negative or zero (221). Every other listed
	 * type, "87" included, accepts either sign through NUM_POSNEG_ENTERO (203).
	 */
	public static int validaValorOtrosTributos(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07");
			
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
			}else { 
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
					return 203;
				}
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		return 0;
	}
	
	/**
	 * Same template for the document total: required, length, format, then the sign rule of the
	 * type.
	 */
	public static int validaValorTotalCP(String valor, String tipoCP) {
		
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if(isVacio) {
				return 201;
			}
			
			List<String> listCP = Arrays.asList("07", "87");
			if(listCP.contains(tipoCP)) {
				
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				if(!validarDecimales(valor,NUM_NEGATIVO)) {
					if(Utilitario.isZeroDecimal(valor))
						return 0;
					return 221;
				}
				
			}else {
				boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;
				if((!isNegativo && valor.length() > 15) 
				|| (isNegativo && valor.length() > 16)) {
					return 202;
				}
				
				int val = validarFormatoMonto(valor);
				if(val > 0) {
					return val;
				}
				
				List<String> listCP_14y36 = Arrays.asList(ValidacionParametricoRVIE.TIPO_DOC_RECIBO_SERVICIO_PUBLICO,"36");

				if(listCP_14y36.contains(tipoCP)) {
					if(!validarDecimales(valor,NUM_POSNEG_ENTERO)) {
						return 203;
					}
				}else {
					if(!validarDecimales(valor,NUM_POSITIVO)) {
						return 220;
					}
				}			
			}
		}else {
			if(Utilitario.isNullorEmptyString(valor)) {
				return 201;
			}
			
			boolean isNegativo = valor.substring(0, 1).equals("-")?true:false;

			if((!isNegativo && valor.length() > 15) 
			|| (isNegativo && valor.length() > 16)) {
				return 202;
			}
			
			int val = validarFormatoMonto(valor);
			if(val > 0) {
				return val;
			}			
		}
		
		return 0;
		
	}
	
	/**
	 * Requires a three-character code (201, 202) found in LISTA_COD_MONEDAS (203); "USD" passes
	 * and "US" gives 202.
	 */
	public static int validaMoneda(String moneda) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if(isVacio) {
			return 201;
		}
		
		if(moneda.length()!=3) {
			return 202;
		}
		
		if(moneda.equals("")) {
			moneda="-";
		}		
		
		if (!LISTA_COD_MONEDAS.contains(moneda)) {
			return 203;
		}
		
		return 0;
	}
	
	/**
	 * With no currency, the exchange rate is required and checked. With a listed currency equal to
	 * modenaContabilidad it must be empty (229); with another listed currency it is required and
	 * checked. An unlisted currency skips all checks here.
	 */
	public static int validaTipoCambio(String tipoCambio, String moneda, String modenaContabilidad) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) {
			if(Utilitario.isNullorEmptyString(tipoCambio)) {
				return 201;
			}
						
			boolean isNegativo = tipoCambio.substring(0, 1).equals("-")?true:false;

			// Length 5 fits one integer digit, the point and three decimals, as in "3.750"; a
			// minus adds one character.
			if((!isNegativo && tipoCambio.length() != 5) 
			|| (isNegativo && tipoCambio.length() != 6)) {
				return 202;
			}
			
			// validarFormatoTipoCambio demands exactly one integer and three decimal digits of the
			// absolute value (203). NUMBER_TC then rejects a sign, so "-3.750" gets past the
			// length and format checks but gives 217.
			int val = validarFormatoTipoCambio(tipoCambio);
			if(val > 0) {
				return val;
			}
			if(!validarDecimales(tipoCambio,4)) {
				return 217;
			}
		}else {
			
			if(moneda.equals("")) {
				moneda="-";
			}

			if (LISTA_COD_MONEDAS.contains(moneda)) {
				if (moneda.equals(modenaContabilidad)) {
					if(!Utilitario.isNullorEmptyString(tipoCambio)) {
						return 229;
					}
				}else {
					if(Utilitario.isNullorEmptyString(tipoCambio)) {
						return 201;
					}
									
					boolean isNegativo = tipoCambio.substring(0, 1).equals("-")?true:false;

					if((!isNegativo && tipoCambio.length() != 5) 
					|| (isNegativo && tipoCambio.length() != 6)) {
						return 202;
					}
					
					int val = validarFormatoTipoCambio(tipoCambio);
					if(val > 0) {
						return val;
					}
					if(!validarDecimales(tipoCambio,4)) {
						return 217;
					}
				}
			}			
		}
		
		return 0;
	}
	
	/**
	 * Applies only when the type is listed and the emission date is present. Types "07", "87",
	 * "08" and "88" need a comma list of modified dates, each checked by validaFechaEmisionModUni;
	 * other listed types must leave it empty (224). The whole field is limited to 1500 characters
	 * before anything else.
	 */
	public static int validaFechaEmisionMod(String fechaEmisionMod, String fechaEmision, String tipoCP, String PER_PERI_TRIBUTA) {
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		
		if(fechaEmisionMod.length()>1500) {
			return 202;
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(fechaEmision)) {
		
			List<String> listCP = Arrays.asList("07", "87", "08", "88");
			if(listCP.contains(tipoCP)) {

				if(Utilitario.isNullorEmptyString(fechaEmisionMod)) {
					return 201;
				}
				
				// split drops trailing empty items, so "10/03/2024," checks one date.
				String[] fechasEmisionMod = fechaEmisionMod.split(",");
				for (int i=0;i<fechasEmisionMod.length;i++) {
					int val = validaFechaEmisionModUni(fechasEmisionMod[i], fechaEmision, PER_PERI_TRIBUTA);
					if(val > 0) {
						return val;
					}
				}		
			}else {
				if(!Utilitario.isNullorEmptyString(fechaEmisionMod)) {
					return 224;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Checks one dd/MM/yyyy date: length 10 (202), valid (206), not after the document's own
	 * emission date (234), and not in a month after the period (208).
	 */
	public static int validaFechaEmisionModUni(String fechaEmisionMod, String fechaEmision, String PER_PERI_TRIBUTA) {
		
		if(fechaEmisionMod.length()!=10) {
			return 202;
		}
		
		if(!Utilitario.esFechaValida(fechaEmisionMod)) {
			return 206;
		}
		
		if(fechaEmision.length()==10 && Utilitario.esFechaValida(fechaEmision)) {
		
			String[] result = fechaEmision.split("/");
			// Year, month and day joined compare as integers in date order: "10/03/2024" becomes
			// 20240310.
			int fechaEmi1 = Integer.parseInt(result[2]+result[1]+result[0]);
			
			String[] resultMod = fechaEmisionMod.split("/");
			int fechaEmi2 = Integer.parseInt(resultMod[2]+resultMod[1]+resultMod[0]);
			
			if(fechaEmi2 > fechaEmi1) {
				return 234;
			}
		}
		
		// Removing the slashes gives ddMMyyyy, so substring(4,8) is the year and substring(2,4)
		// the month. "05/02/2024" becomes "05022024", which gives year 2024 and month 02.
		String fechaEmisionYYYYMM = fechaEmisionMod.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2,4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PER_PERI_TRIBUTA.substring(0,4)), Integer.parseInt(PER_PERI_TRIBUTA.substring(4,6)));
		if(fechaEmisionYM.isAfter(periodoYM)) {
			return 208;
		}

        String[] results = fechaEmisionMod.split("/");
        String z = results[2]+results[1];
        int periodo = Integer.parseInt(PER_PERI_TRIBUTA);
        int fechaEmi = Integer.parseInt(z);
        if(fechaEmi>periodo) {
        	return 208;
		}
		
		return 0;
	}

	/**
	 * For "07", "87", "08" and "88" the modified types are required, and their comma count must
	 * equal that of fechaEmisionMod (202); each item goes to validaTipoCpModUni. Other listed
	 * types must leave the field empty (224).
	 */
	public static int validaTipoCpMod(String tipoCpMod, String tipoCp, String fechaEmisionMod) {
		if(tipoCp.equals("")) {
			tipoCp="-";
		}
		
		if(tipoCpMod.length()>1500) {
			return 202;
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCp)) {
			
			List<String> listCP = Arrays.asList("07", "87", "08", "88");
			if(listCP.contains(tipoCp)) {
				
				if(Utilitario.isNullorEmptyString(tipoCpMod)) {
					return 201;
				}				
				String[] listaTipoCpMod = tipoCpMod.split(",");
				// fechaEmisionMod must not be null here. "01,03" with a single date gives 202 for
				// the count mismatch.
				String[] listaEmisionMod = fechaEmisionMod.split(",");
				if(listaTipoCpMod.length != listaEmisionMod.length) {
					return 202;
				}
				for(int i=0;i<listaTipoCpMod.length;i++) {
					int val = validaTipoCpModUni(listaTipoCpMod[i]);
					if(val > 0) {
						return val;
					}
				}						
			}else {
				if(!Utilitario.isNullorEmptyString(tipoCpMod)) {
					return 224;
				}
			}
		}
		return 0;
	}
	
	/**
	 * A modified type must be two digits and in LISTA_PARA_INCLUIDO (211), and "02" and "07" are
	 * rejected with 228. For example, "01" passes, "02" gives 228 and "19" gives 211.
	 */
	public static int validaTipoCpModUni(String tipoCpMod) {
		
		if(tipoCpMod.equals("")) {
			tipoCpMod="-";
		}	
		if(!LISTA_COMPROBANTES.contains(tipoCpMod) && !tipoCpMod.equals(COD_RECIBO_HONORARIOS)) {
			
			if(tipoCpMod.length()!=2) {
				return 202;
			}
			
			if(!REGEX_TIPO_CP.matcher(tipoCpMod).matches()) {
				return 203;
			}
	
			if (!LISTA_PARA_INCLUIDO.contains(tipoCpMod)) {
				return 211;
			}
		}else {
			if(Utilitario.isNullorEmptyString(tipoCpMod)) {
				return 201;
			}
			if(tipoCpMod.length()!=2) {
				return 202;
			}
			
			if(!REGEX_TIPO_CP.matcher(tipoCpMod).matches()) {
				return 203;
			}	
			if (tipoCpMod.equals("02") || tipoCpMod.equals("07")) {
				return 228;
			}
			if (!LISTA_PARA_INCLUIDO.contains(tipoCpMod)) {
				return 211;
			}
			
		}
		
		return 0;
	}

	/**
	 * Pairs the comma items of numSerie and tipoCPMod by position, requires equal counts (202),
	 * and checks each pair in validaNumSerieModUni, for example "F001,B001" with "01,03". Other
	 * listed types must leave the field empty (224).
	 */
	public static int validaNumSerieMod(String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido) {
		
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		if(numSerie.length()>1500) {
			return 202;
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCP)) {
			
			List<String> listCP = Arrays.asList("07", "87", "08", "88");
			if(listCP.contains(tipoCP)) {
				
				if(Utilitario.isNullorEmptyString(numSerie)) {
					return 201;
				}
				
				String[] listaTipoCpMod = tipoCPMod.split(",");
				String[] listaSerieMod = numSerie.split(",");
				if(listaTipoCpMod.length != listaSerieMod.length) {
					return 202;
				}
				
				for(int i=0;i<listaTipoCpMod.length;i++) {
					int val = validaNumSerieModUni(listaSerieMod[i],listaTipoCpMod[i], isIncluido);
					if(val > 0) {
						return val;
					}
				}						
			}else {
				if(!Utilitario.isNullorEmptyString(numSerie)) {
					return 224;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Uses the same rows as validaNumSerie, but reports length faults as 202 and pattern faults as
	 * 203. For a type outside LISTA_COMPROBANTES the series may be up to 20 letters or digits.
	 */
	public static int validaNumSerieModUni(String numSerie, String tipoCPMod, boolean isIncluido) {
		
		if(tipoCPMod.equals("")) {
			tipoCPMod="-";
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCPMod)) {
						
			if (tipoCPMod!=null && !tipoCPMod.trim().isEmpty()) {
				// The row is chosen by the modified type, not by the document's own type.
				String[] results = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoCPMod)].split(";");

				if (results[0].equals("true")) {
					if(Utilitario.isNullorEmptyString(numSerie)) {
						return 201;
					} 
				}
				
				int longitudPermitida = Integer.parseInt(results[1]);
				boolean exactitud = results[2].equals("true");
				
				if(exactitud) {
					if(numSerie.length() != longitudPermitida) {
						return 202;
					}
				} else {
					if(numSerie.length() > longitudPermitida) {
						return 202;
					}
				}
				String regex = "";
				if(isIncluido) {
					regex = results[3];
				} else {
					regex = results[4];
				}
				if(!validaExpresion(numSerie, regex))
					return 203;
			}
		
		}else {
			if(numSerie.length()>20) {
				return 202;
			}
			
			if(!REGEX_ALFANUMERICO.matcher(numSerie).matches()) {
				return 203;
			}			
		}
		
		return 0;
	}
	
	/**
	 * The number, series and type lists must have the same comma count (202). Each triple at the
	 * same position goes to validaNumCPModUni, and the first failure decides.
	 */
	public static int validaNumCPMod(String numCP, String tipoCP, String tipoCPMod, String numSerieMod) {
		
		if(tipoCP.equals("")) {
			tipoCP="-";
		}
		if(numCP.length()>1500) {
			return 202;
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCP)) {
			
			List<String> listCP = Arrays.asList("07", "87", "08", "88");
			if(listCP.contains(tipoCP)) {
				
				if(Utilitario.isNullorEmptyString(numCP)) {
					return 201;
				}				
				String[] listaTipoCpMod = tipoCPMod.split(",");
				String[] listaNumCpMod = numCP.split(",");
				String[] listaSerieMod = numSerieMod.split(",");
				if(listaNumCpMod.length != listaSerieMod.length || listaNumCpMod.length != listaTipoCpMod.length) {
					return 202;
				}				
				for(int i=0;i<listaTipoCpMod.length;i++) {
					int val = validaNumCPModUni(listaNumCpMod[i],listaTipoCpMod[i],listaSerieMod[i]);
					if(val > 0) {
						return val;
					}
				}						
			}else {
				if(!Utilitario.isNullorEmptyString(numCP)) {
					return 224;
				}
			}
		}
		return 0;
	}
		
	
	/**
	 * Reads the LISTA_COMPROBANTES_NUMCP row for presence (201) and length (202), then requires
	 * digits only (203). Type COD_CP_LIQUIDACION_COMPRAS instead allows up to 8 digits after a
	 * series starting with "E", and up to 7 otherwise. Unlisted types allow up to 20 letters or
	 * digits.
	 */
	public static int validaNumCPModUni(String numCP, String tipoCPMod, String numSerieMod) {
		
		if(tipoCPMod.equals("")) {
			tipoCPMod="-";
		}
		
		if(LISTA_COMPROBANTES.contains(tipoCPMod)) {

			String[] results = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoCPMod)].split(";");
			
			if (results[0].equals("false")) {
				if(Utilitario.isNullorEmptyString(numCP)) {
					return 0;
				} 
			}

			if (results[0].equals("true")) {
				if(Utilitario.isNullorEmptyString(numCP)) {
					return 201;
				} 
			}				
			

			if (results[2].equals("true")) {
				if (numCP.length()!=Integer.parseInt(results[1]))
					return 202;
			} else {
				if (numCP.length()>Integer.parseInt(results[1]))
					return 202;					
			}
			if(tipoCPMod.equals(COD_CP_LIQUIDACION_COMPRAS)) {
				String reexp = "";

				numSerieMod.substring(0, Math.min(1, numSerieMod.length()));
				if(numSerieMod.startsWith("E")){
					reexp = "NUMERICO8";
				}else{
					reexp = "NUMERICO7";
				}
				
				if (!validaExpresion(numCP, reexp))
					return 203;
						
			} else {			
				if(!REGEX_NUMERICO.matcher(numCP).matches()) {
					return 203;
				}
			}
		}else {
			if(numCP.length() > 20) {
				return 202;
			}
			if(!REGEX_ALFANUMERICO.matcher(numCP).matches()) {
				return 203;
			}
		}
		
		return 0;
	}   			
	
	/**
	 * Optional; a present value must be at most 50 letters or digits.
	 */
	public static int validaIdProyecto(String idProyecto) {
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		if(!isVacio) {
			if(idProyecto.length()>50) {
				return 202;
			}
			if(!REGEX_ALFANUMERICO.matcher(idProyecto).matches()) {
				return 203;
			}
		}
		return 0;
	}
	
	/**
	 * Optional; a present value must be at most 200 characters with no pipe or forward slash.
	 */
	public static int validaCLU(String clu) {
		boolean isVacio = Utilitario.isNullorEmptyString(clu);
		if(!isVacio) {
			if(clu.length()>200) {
				return 202;
			}
			if(!REGEX_TODOS.matcher(clu).matches()) {
				return 203;
			}
		}
		return 0;
	}
	
	/**
	 * Gives 203 when Utilitario.isNumericDecimal rejects the text. Otherwise it counts the integer
	 * and decimal digits of the absolute plain-string value: up to 12 and 2 give 0, more give 202.
	 * "-1234.5" counts 4 and 1, so 0; "1.234" gives 202.
	 */
	private static int validarFormatoMonto(String valor) {
		if(Utilitario.isNumericDecimal(valor)) {			
			BigDecimal bigDecimal = new BigDecimal(valor);
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");

			int entero = 0, decimal = 0;
			entero = (index.length>0) ? index[0].length() : 0;
			decimal = (index.length>1) ? index[1].length() : 0;			
			
			if(entero <= 12 && decimal <= 2) {
				return 0;
			}
			return 202;
		}else {
			return 203;
		}
	}
	
	/**
	 * Needs exactly one integer digit and three decimals in the absolute value: "3.750" passes,
	 * while "3.75" and "3" give 203. toPlainString keeps the scale, so trailing zeros count as
	 * decimals.
	 */
	private static int validarFormatoTipoCambio(String valor) {
		if(Utilitario.isNumericDecimalTipoCambio(valor)) {			
			BigDecimal bigDecimal = new BigDecimal(valor);
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");

			int entero = 0, decimal = 0;
						
			if(index.length==2) {
				entero = index[0].length();
				decimal = index[1].length();
				
				if(entero == 1 && decimal == 3) {
					return 0;
				}else {
					return 203;
				}
			}else {
				return 203;
			}					
		}else {
			return 203;
		}
	}
		
	/**
	 * True when the whole text parses as a BigInteger, whose parser accepts a leading sign.
	 */
	private static boolean esNumeroEntero(String valor) {
	    try {
	        new BigInteger(valor);
	        return true;
	    } catch (NumberFormatException e) {
	        return false;
	    }
	}
	
	/**
	 * True only for a parsable integer above zero; "0007" counts as 7.
	 */
	private static boolean esNumeroMayorCero(String numCP) {
        try {
            BigInteger numero = new BigInteger(numCP);
            return numero.compareTo(BigInteger.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
	}
    
    /**
     * Reads /json/validaciones.json from the classpath into the static validaciones with Jackson.
     * On any exception the stack trace is printed and validaciones keeps its previous value, which
     * is null before the first success.
     */
    public static void cargarJsonValidaciones() {
    	try {
            ObjectMapper mapper = new ObjectMapper();
            URL urls = ValidacionParametricoRVIE.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch(Exception e) {
            e.printStackTrace();
        }
	}
    
	/**
	 * Gates the extra periodoComp comparisons in the AjusPostAnterior date checks; it starts
	 * false.
	 */
	private static boolean isValidPeriodoAjusPostAnt = false;
    
    /**
     * Accepts an eight-character period of the form yyyyMM00 (201, 202, 204). Its month must be
     * before both the selected period of keyUsu and the month read from FEC_OBLIGADO (205).
     */
    public static int validaPeriodoAjusPostAnterior(KeyUsu keyUsu, String periodo, String FEC_OBLIGADO) {
       	if(Utilitario.isNullorEmptyString(periodo)) {
       		return 201;
		}
		if (periodo.length() != 8) {
			return 202;
		}

		if (!periodo.substring(0, 6).matches(REGEX_PERIODO__AP_YYYYMM) || !periodo.substring(6, 8).equals("00")) {
			return 204;
		}

		YearMonth periodoYYYMM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
				Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
				Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		// YearMonth.compareTo returns a signed year or month difference, so "> -1" means the same
		// month or later. "20230100" with a selected period of 202403 passes this test.
		if (periodoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
			return 205;
		}
       	// FEC_OBLIGADO is read with the month in characters 0-1 and the year in 3-6, so "07/2022"
       	// gives 2022-07. A period of 202301 is then not before it and gets 205.
       	YearMonth periodoRestringidoYYYMM = YearMonth.of(Integer.parseInt(FEC_OBLIGADO.substring(3,7)), Integer.parseInt(FEC_OBLIGADO.substring(0,2)));
		if (periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
		 	return 205;
		}
		
        return 0;
	}
    
    /**
     * Required, at most 40 characters, and without an ampersand (203).
     */
    public static int validaCuoAjusPostAnterior(String cuo) {
    	if (Utilitario.isNullorEmptyString(cuo)) {
			return 201;
		}
		if (cuo.length() > 40) {
			return 202;
		}
		boolean caracterET = cuo.contains("&");

		if (caracterET) {
			return 203;
		}
		return 0;
	}
    
    /**
     * Required, 2 to 10 characters, no ampersand, and matching REGEX_NUM_CORR_AJUSPOST_ANTERIOR;
     * "M12" passes and "X12" gives 203.
     */
    public static int validaNumCorrAjusPostAnterior(String numCorr) {
 		if (Utilitario.isNullorEmptyString(numCorr)) {
			return 201;
		}
		if (numCorr.length() > 10 || numCorr.length() < 2) {
			return 202;
		}
		boolean caracterET = numCorr.contains("&");
		if (caracterET) {
			return 203;
		}
		if (!numCorr.matches(REGEX_NUM_CORR_AJUSPOST_ANTERIOR)) {
			return 203;
		}
       
        return 0;
	}
    
    /**
     * Compares the emission month with the selected period. With isSimplificado the month may
     * equal the period but not pass it; otherwise it must be earlier (205). Selected 202403 with
     * "15/03/2024" passes only when simplified.
     */
    public static int validaFechaEmisionAjusPostAnterior(String fecEmision, String periodoComp, boolean isSimplificado, KeyUsu keyUsu) {
         if (Utilitario.isNullorEmptyString(fecEmision)) {
			return 201;
		}
		if (fecEmision.length() != 10) {
			return 202;
		}
		if (!Utilitario.esFechaValida(fecEmision, PATTERN_DD_MM_UUUU_SLASH)) {
			return 206;
		}

		// Characters 6-9 are the year and 3-4 the month of dd/MM/yyyy.
		YearMonth fecEmisionYYYMM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)),
				Integer.parseInt(fecEmision.substring(3, 5)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
				Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
		int comparaFechaEmision = isSimplificado ? 0 : -1;
		if (fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
			return 205;
		}
		if (isValidPeriodoAjusPostAnt) {
			YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)));
		}
       
        return 0;
	}
    
	/**
	 * Only type "14" with estadoOp "8" or "9" carries this date. There it is required, must be
	 * dd/MM/yyyy, and must fall in a month before the selected period (205). For any other
	 * combination a present value gives 202.
	 */
	public static int validaFechaVctoPagoAjusPostAnterior(KeyUsu keyUsu, String fecVctoPago, String periodoComp, String tipoCDP, String estadoOp) {
		if (tipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && Arrays.asList("8","9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(fecVctoPago)) {
				return 201;
			}
			if (fecVctoPago.length() != 10) {
				return 202;
			}
			if (!Utilitario.esFechaValida(fecVctoPago, PATTERN_DD_MM_UUUU_SLASH)) {
				return 206;
			}

			YearMonth fecVectoPagoYYYMM = YearMonth.of(Integer.parseInt(fecVctoPago.substring(6, 10)),Integer.parseInt(fecVctoPago.substring(3, 5)));
			YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			if (fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
				return 205;
			}
			if (isValidPeriodoAjusPostAnt) {
				YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)));
				if (fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
					return 205;
				}
			}
		} else if (!Utilitario.isNullorEmptyString(fecVctoPago)) {
			return 202;
		}
		return 0;
	}
    
    public static int validaNroFinalAjuPostAnterior(String nroFinal, String tipoCP, boolean isSimplificado) {
    	// The type is looked up by code in the loaded JSON list. A code absent there gives null
    	// and skips the checks below, returning 0.
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	List<String> tipoCpValidos = null; 
    	// The simplified list leaves out "18" and "88".
    	if (isSimplificado) {
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "87");
		} else {
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
		}
    	
		if (objCP != null) {
			if (tipoCpValidos.contains(objCP.getCodigo())) {
				if (Utilitario.isNullorEmptyString(nroFinal)) {
					return 201;
				}
				if (nroFinal.length() > 20) {
					return 202;
				}
			} else if (!Utilitario.isNullorEmptyString(nroFinal)) {
				return 202;
			}
		}
    	return 0;
	}
    
    
    /**
     * One of the two helpers below, chosen by isSimplificado, decides whether the type is
     * optional. When optional, a present type must be one character in LIST_COD_TIPO_DOC and not
     * "0" (203). When required, an empty value gives 201 and "0" is accepted.
     */
    public static int validaTipoDocIdentidadAjusPostAnterior (String tipoDocIdentidad, String tipoCP, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString, String nroFinal, boolean isSimplificado) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isTipoDocOpcional = false;
			if (isSimplificado) {
				isTipoDocOpcional = validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal);
			} else {
				isTipoDocOpcional = validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);
			}

			if (isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 0;
				}
				if (tipoDocIdentidad.length() != 1) {
					return 202;
				}
				if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 203;
				}
				if (TIPO_DOC_IDENT_OTROS.equals(tipoDocIdentidad)) {
					return 203;
				}
			} else {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 201;
				}
				if (tipoDocIdentidad.length() != 1) {
					return 202;
				}

				if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 203;
				}
			}
		}
    	return 0;
	}
    
    /**
     * Optional for type "00", for estadoOp "2", for "03" and "12" with a total below 700, or when
     * a final number is present. A total that Utilitario.validarDecimales rejects counts as zero,
     * and so as below 700.
     */
    private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {
    	boolean casoA = tipoCP.equals("00");
		boolean casoB = estadoOp.equals("2");

		List<String> tipoCP_E1 = Arrays.asList("03", "12");
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, NUM_POSNEG);
		BigDecimal valTotalCP = (isValTotalCPDecimal) ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = (valTotalCP.compareTo(new BigDecimal("700.00")) == -1) ? true : false;
		boolean casoC = (isValTotalCPMenor && tipoCP_E1.contains(tipoCP));
		boolean casoD = !nroFinal.trim().isEmpty();

		return (casoA || casoB || casoC || casoD);
	}
    
    /**
     * Works like the simplified helper but with a wider type list, plus two more cases: the
     * "07"/"08"/"87"/"88" type paired with a "03"/"12"/"13"/"14"/"36" modified type, and a
     * positive export value.
     */
    private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {
		List<String> tipoCP_A = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18",
				"19", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
		boolean casoA = tipoCP_A.contains(tipoCP);
		boolean casoB = estadoOp.equals("2");
		List<String> tipoCP_C1 = Arrays.asList("07", "08", "87", "88");
		List<String> tipoCP_C2 = Arrays.asList("03", "12", "13", "14", "36");
		boolean casoC = (tipoCP_C1.contains(tipoCP)) && (tipoCP_C2.contains(tipoCPMod));
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, NUM_POSNEG);
		BigDecimal valFactExpo = (isValFacExpoDecimal) ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
		boolean casoD = (valFactExpo.compareTo(BigDecimal.ZERO) == 1) ? true : false;
		List<String> tipoCP_E1 = Arrays.asList("03", "12");
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, NUM_POSNEG);
		BigDecimal valTotalCP = (isValTotalCPDecimal) ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = (valTotalCP.compareTo(new BigDecimal("700.00")) == -1) ? true : false;
		boolean casoE = (isValTotalCPMenor && tipoCP_E1.contains(tipoCP));
		boolean casoF = !nroFinal.trim().isEmpty();

		return (casoA || casoB || casoC || casoD || casoE || casoF);
	}
    
    
    /**
     * Optional: only a present value for a known type is checked. "07" and "87" allow at most 16
     * characters and must pass Utilitario.validarDecimales with NUM_NEGATIVO (203). Other types
     * allow at most 15, or 16 with a minus, and use the NUM_POSNEG selector.
     */
    public static int validaValorBIGravadaAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	 if (objCP != null) {
 			boolean isVacio = Utilitario.isNullorEmptyString(valor);
 			List<String> listCP = Arrays.asList("07", "87");
 			if (!isVacio) {
 				if (listCP.contains(tipoCP)) {
 					if (valor.length() > 16) {
 						return 202;
 					}
 					if (!Utilitario.validarDecimales(12, 2, valor, NUM_NEGATIVO)) {
 						return 203;
 					}
 				} else {
 					boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
 					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
 						return 202;
 					}
 					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
 						return 203;
 					}
 				}
 			}
 		}
        return 0;
	}
    
    /**
     * No type split here: a present value allows at most 16 characters and must pass the
     * NUM_POSNEG decimal check (203).
     */
    public static int validaValorDsctoBIAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
    	if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				if (valor.length() > 16) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}
			}
		}
        return 0;
	}
    
    /**
     * Same rules as validaValorBIGravadaAjusPostAnterior, applied to the IGV amount.
     */
    public static int validaValorIGVIPMAjusPostAnterior (String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_NEGATIVO)) {
						return 203;
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203;
					}
				}
			}
		}
        return 0;
	}
    
    /**
     * Same rules as validaValorDsctoBIAjusPostAnterior, applied to the IGV discount.
     */
    public static int validaValorDsctoIGVIPMAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				if (valor.length() > 16) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}
			}
		}
        return 0;
	}
    
    /**
     * Same rules as validaValorBIGravadaAjusPostAnterior, applied to the exonerated amount.
     */
    public static int validaValorMtoExoneradoAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_NEGATIVO)) {
						return 203;
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203;
					}
				}
			}
		}
        return 0;
	}
    
    /**
     * Same rules as validaValorBIGravadaAjusPostAnterior, applied to the unaffected amount.
     */
    public static int validaValorMtoInafectoAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_NEGATIVO)) {
						return 203;
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203;
					}
				}
			}
		}
        return 0;
	}
    
    /**
     * Same rules as validaValorBIGravadaAjusPostAnterior, applied to the ISC amount.
     */
    public static int validaValorISCAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");

			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_NEGATIVO)) {
						return 203;
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
					if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
						return 202;
					}
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203;
					}
				}
			}
		}
        return 0;
	}
    
    /**
     * Required only for type "49" with estadoOp "8" or "9", where it must also pass the decimal
     * check (203). Otherwise a present value is checked only for length.
     */
    public static int validaValorBIGravIVAPAjusPostAnterior(String valor, String tipoCP, String estadoOp) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8","9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}               
			} else if (!Utilitario.isNullorEmptyString(valor)) {
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
			}
		}
        return 0;
	}
    
    /**
     * Same gate and checks as validaValorBIGravIVAPAjusPostAnterior, applied to the IVAP amount.
     */
    public static int validaValorIVAPAjusPostAnterior(String valor, String tipoCP, String estadoOp) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8","9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}
			} else if (!Utilitario.isNullorEmptyString(valor)) {
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
			}
		}
		return 0;
	}
    
    /**
     * An empty value is checked as "0.00". A present one must fit the length limit and the
     * NUM_POSNEG decimal check.
     */
    public static int validaValorICBPERAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			valor = (Utilitario.isNullorEmptyString(valor)) ? "0.00" : valor;
			boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
			if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
				return 202;
			}
			if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
				return 203;
			}
		}
        return 0;
	}
    
    /**
     * Optional; a present value must fit 15 characters, or 16 with a minus, and pass the
     * NUM_POSNEG decimal check.
     */
    public static int validaValorOtrosTributosAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}
			}
		}
    	return 0;
	}
    
    /**
     * Optional; same length and decimal checks as validaValorOtrosTributosAjusPostAnterior.
     */
    public static int validaValorTotalCPAjusPostAnterior(String valor, String tipoCP) {
    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
				if ((!isNegativo && valor.length() > 15) || (isNegativo && valor.length() > 16)) {
					return 202;
				}
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203;
				}
			}
		}

        return 0;
	}
    
    /**
     * Applies to "07" and "08" when simplified, and also to "87" and "88" otherwise, in each case
     * with estadoOp "8" or "9". The thresholds are the reverse of
     * validaFechaEmisionAjusPostAnterior: the simplified form needs an earlier month, the other
     * allows the selected month.
     */
    public static int validaFechaEmisionModAjusPostAnterior(KeyUsu keyUsu, String fecEmisionMod, String codTipoCp, String periodoComp,String estadoOp, boolean isSimplificado) {
    	boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(fecEmisionMod)) {
				return 201;
			}
			if (fecEmisionMod.length() != 10) {
				return 202;
			}
			if (!Utilitario.esFechaValida(fecEmisionMod, PATTERN_DD_MM_UUUU_SLASH)) {
				return 206;
			}
			
			YearMonth fecEmisionModYYYMM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)),Integer.parseInt(fecEmisionMod.substring(3, 5)));
			YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			
			// Example: selected 202403 with a modified date in March 2024 passes when not
			// simplified and gives 205 when simplified.
			int comparaFechaEmisionMod = isSimplificado ? -1 : 0;
			if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
				return 205;
			}
			if (isValidPeriodoAjusPostAnt) {
				YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)),Integer.parseInt(periodoComp.substring(4, 6)));
				if (fecEmisionModYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmisionMod) {
					return 205;
				}
			}
		}
		return 0;
	}
    
    /**
     * Under the same gate the modified type is required (201), must be two digits (202, 203) and
     * must appear in validaciones (211).
     */
    public static int validaTipoCpModAjusPostAnterior(String tipoCpMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
    	boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			if (Utilitario.isNullorEmptyString(tipoCpMod)) {
				return 201;
			}
			if (tipoCpMod.length() != 2) {
				return 202;
			}
			if (!tipoCpMod.matches(REGEX_TIPO_CP_ANT)) {
				return 203;
			}
			// Membership is tested against the loaded JSON codes rather than LISTA_COMPROBANTES.
			if (validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCpMod)).collect(Collectors.toList()).isEmpty()) {
				return 211;
			}
		}
		return 0;
	}
    
    /**
     * Under the same gate, applies the Serie limits of the modified type from validaciones. An
     * optional empty series passes, a required empty one gives 201, then length (202) and the
     * getValidacionesReemplazar pattern (203) are checked. An unknown modified type is not
     * checked.
     */
    public static int validaNumSerieModAjusPostAnterior(String numSerie, String tipoCPMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
    	boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
			Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
			if (tipoCp != null) {
				Validaciones.Serie serie = tipoCp.getNumSerie();
				if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return 0;
				}
				if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return 201;
				}
				if (serie.isExactitud()) {
					if (numSerie.length() != serie.getLongitud()) {
						return 202;
					}
				} else {
					if (numSerie.length() > serie.getLongitud()) {
						return 202;
					}
				}

				if (!numSerie.matches(serie.getValidacionesReemplazar())) {
					return 203;
				}
			}
		}
		return 0;
	}
    
    /**
     * Same gate and lookup as validaNumSerieModAjusPostAnterior, using the NumeroCp limits of the
     * modified type.
     */
    public static int validaNumCPModAjusPostAnterior(String numCP, String tipoCPMod, String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
    	boolean isCampo6 = isSimplificado ? Arrays.asList("07", "08").contains(codTipoCp) : Arrays.asList("07", "08", "87", "88").contains(codTipoCp);
 		if (isCampo6 && Arrays.asList("8", "9").contains(estadoOp)) {
 			Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
 			if (tipoCp != null) {
 				Validaciones.NumeroCp numero = tipoCp.getNumCp();
 				if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
 					return 0;
 				}
 				if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
 					return 201;
 				}
 				if (numero.isExactitud()) {
 					if (numCP.length() != numero.getLongitud()) {
 						return 202;
 					}
 				} else {
 					if (numCP.length() > numero.getLongitud()) {
 						return 202;
 					}
 				}

 				// For type "04", the [MAXIMO] placeholder in the pattern is filled with 8 when the
 				// modified series is exactly "E001" and with 7 otherwise.
 				if (tipoCPMod.equals(COD_CP_LIQUIDACION_COMPRAS)) {
 					if (numSerieMod.equals("E001")) {
 						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
 							return 203;
 						}
 					} else {
 						if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
 							return 203;
 						}
 					}
 				} else {
 					if (!numCP.matches(numero.getValidacion())) {
 						return 203;
 					}
 				}
 			}
 		}
        return 0;
	}
    
    /**
     * Optional; a present value must be exactly 12 characters.
     */
    public static int validaTipoNotaAjusPostAnterior(String tipoNota) {
       	boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if (!isVacio && tipoNota.length() != 12) {
			return 202;
		}
		return 0;
	}
    
    /**
     * Optional; a present value must be one character that Utilitario.isNumeric accepts.
     */
    public static int validaEticonAjusPostAnterior(String eticon) {
    	boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if (!isVacio) {
			if (eticon.length() != 1) {
				return 202;
			}
			if (!Utilitario.isNumeric(eticon)) {
				return 203;
			}
		}
		return 0;
	}
    
    /**
     * Optional; a present value must be one character that Utilitario.isNumeric accepts.
     */
    public static int validaIdMedioPagoAjusPostAnterior(String idMedioPago) {
    	boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if (!isVacio) {
			if (idMedioPago.length() != 1) {
				return 202;
			}
			if (!Utilitario.isNumeric(idMedioPago)) {
				return 203;
			}
		}
        return 0;
	}
    

    /**
     * Required, one character, and either "8" or "9" (203).
     */
    public static int validaEstadoOpAjusPostAnterior(String estadoOp) {
    	if(Utilitario.isNullorEmptyString(estadoOp)) {
    		return 201;
    	}
    	if(estadoOp.length() != 1) {
    		return 202;
    	}
    	if (!Arrays.asList("8", "9").contains(estadoOp)) {
			return 203;
		}
        return 0;
	}
		
  	/**
  	 * Parses the five amounts, taking empty ones as 0.0. Returns "rate;difference" when
  	 * validaIncIGV flags an inconsistency, else "rate;-". For example, "0.18;112;3.0" from
  	 * validaIncIGV becomes "0.18;3.0".
  	 */
  	public static String validaFuncional_cod112(String biGravado, String dsctoBi, String mtoIgv, String mtoDescIgv, String isc, String CIIU, String ESTABTRIBU, List<Map<String, Object>> consultarParametro, String periodo) throws ParseException {
  		double campo15 = Utilitario.isNullorEmptyString(biGravado) ? 0.0 : Double.parseDouble(biGravado);
  		double campo16 = Utilitario.isNullorEmptyString(dsctoBi) ? 0.0 : Double.parseDouble(dsctoBi);
  		double campo17 = Utilitario.isNullorEmptyString(mtoIgv) ? 0.0 : Double.parseDouble(mtoIgv);
  		double campo18 = Utilitario.isNullorEmptyString(mtoDescIgv) ? 0.0 : Double.parseDouble(mtoDescIgv);
  		double campo21 = Utilitario.isNullorEmptyString(isc) ? 0.0 : Double.parseDouble(isc);
  		String val = validaIncIGV(campo17, campo18, campo15, campo16, campo21, CIIU, ESTABTRIBU, consultarParametro, periodo);
  		String[] v1 = val.split(";");
  		if (!v1[1].equals("-")) {
			return v1[0] + ";" + v1[2];
		}
  		return v1[0] + ";-";
  	}
  	/**
  	 * Builds the first day of periodoInf and looks for parameter rows whose
  	 * FECHA_INICIO..FECHA_FIN range covers it. Each covering row is loaded into the static rate
  	 * fields and the result is recomputed, so with several covering rows the last one decides;
  	 * with none the result is "0;-;0". Returns "rate;code;difference", where the code is "112" or
  	 * "-".
  	 */
  	public static String validaIncIGV(double campo17, double campo18, double campo15, double campo16, double campo21, String CIIU, String ESTABTRIBU, List<Map<String, Object>> consultarParametro, String periodoInf) throws ParseException {
  		String montoIgv = "0", inc = "-", mtoInc = "0";
  		boolean aplica_ley_tasa_esp = false;
  		
  		int anio = Integer.parseInt(periodoInf.substring(0,4));
  		int mes = Integer.parseInt(periodoInf.substring(4, 6));
  		// Only year, month and day are set, so the instant keeps the time of day taken by
  		// getInstance.
  		Calendar cal=Calendar.getInstance();
  	    cal.set(anio,mes-1,1);
  	    Date periodo = cal.getTime();
  	    
  	
	  	    for(Map<String, Object> registros : consultarParametro) {
	  	    	String fechaInicioStr = (String) registros.get("FECHA_INICIO");
	  	        String fechaFinStr = (String) registros.get("FECHA_FIN");
	  	        
	  	        // FECHA_INICIO and FECHA_FIN must be yyyy-MM-dd strings; otherwise parse throws
	  	        // ParseException, which the method passes on.
	  	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	  	        Date fechaInicio = sdf.parse(fechaInicioStr);
	  	      	Date fechaFin = sdf.parse(fechaFinStr);
	  	      	
	  	      	// Solo se aplican los parametros vigentes en el periodo informado
	  	      	if((periodo.equals(fechaInicio) || periodo.after(fechaInicio)) && (periodo.equals(fechaFin) || periodo.before(fechaFin))) {
	  	      		cod_igv = (String) registros.get("COD_IGV");  				
		  			valor_igv = (String) registros.get("TASA");
		  			valor_0_18 = (String) registros.get("IMPUESTO");
		  			caso1_min = new BigDecimal((String) registros.get("CASO1_MIN"));
		  			caso1_max = new BigDecimal((String) registros.get("CASO1_MAX"));
		  			caso2_min = new BigDecimal((String) registros.get("CASO2_MIN"));
		  			caso2_max = new BigDecimal((String) registros.get("CASO2_MAX"));
		  			caso3_min = new BigDecimal((String) registros.get("CASO3_MIN"));
		  			caso3_max = new BigDecimal((String) registros.get("CASO3_MAX"));
		  			caso4_min = new BigDecimal((String) registros.get("CASO4_MIN"));
		  			caso4_max = new BigDecimal((String) registros.get("CASO4_MAX"));
		  			caso5_min = new BigDecimal((String) registros.get("CASO5_MIN"));
		  			caso5_max = new BigDecimal((String) registros.get("CASO5_MAX"));
		  			
		  			// Once a covering row has COD_IGV LEY_32387, the flag stays true for later
		  			// rows in the loop.
		  			if(cod_igv.equals("LEY_32387"))
		  				aplica_ley_tasa_esp = true;

	  	      		double IGV = obtieneTasa(campo17,campo18,campo15,campo16,campo21);
	  	                
	  	      		// With no implied rate and a non-zero campo15, the expected tax is that base
	  	      		// times TASA for CIIU 5510 or 5610, and times IMPUESTO otherwise; base 100
	  	      		// with IMPUESTO "0.18" gives mtoInc 18.0. When only campo16 is non-zero the
	  	      		// rate is fixed at 0.18.
	  	      		if (IGV == 0){
	  	      			// True whenever either base is zero; the case where all four amounts are
	  	      			// zero is reset below.
	  	      			if (campo15 == 0 || campo16 == 0) {
	  	      				inc = "112";
	  	      			}
	  	      			if (campo15 != 0) {
	  	      				montoIgv = (CIIU.equals("5510") || CIIU.equals("5610"))? valor_igv : valor_0_18;
							IGV = Double.parseDouble(montoIgv);
							mtoInc = String.valueOf(campo15 * IGV);
						} else if (campo16 != 0) {
							montoIgv = "0.18";
							IGV = Double.parseDouble(montoIgv);
							mtoInc = String.valueOf(campo16 * IGV);
						}
	  	      		} else {
	  	      	    	String vec = validadestabilidadyCIUU(IGV, campo17, campo18, campo15, campo16, campo21, CIIU, ESTABTRIBU, aplica_ley_tasa_esp);
						String[] v1 = vec.split(";");
						montoIgv = v1[0];
						inc = v1[1];
						mtoInc = v1[2];
	  	      		}
					
					// All four amounts at zero leave nothing to compare, so the rate becomes "0"
					// and the code "-".
					if (campo15 == 0 && campo16 == 0 && campo17 == 0 && campo18 == 0) {
						montoIgv = "0";
						inc = "-";
					}
	  	      	}
	  	    }
	  	  return montoIgv + ";" + inc + ";" + mtoInc;
  	}
  	
  	/**
  	 * Derives the rate, rounded to three decimals. When campo17 and campo15 are zero it is campo18
  	 * over campo16 plus campo21. When campo18 and campo16 are zero it is campo17 over campo15 plus
  	 * campo21. Any other mix gives 0, and a zero divisor is replaced by 1. Examples: 18 over 100
  	 * in campo17/campo15, or 36 over 200 in campo18/campo16, each give 0.18.
  	 */
  	public static double obtieneTasa(double campo17, double campo18, double campo15, double campo16, double campo21) {
  		double tasaIGV = 0;
  		if (campo17 == 0 && campo15 == 0) {
			double suma = campo16 + campo21;
				tasaIGV = campo18/ ((suma==0)? 1 : suma);
				return Math.round(tasaIGV * 1000d) / 1000d;
			} else if (campo18 == 0) {
				if (campo16 == 0) {
					double suma = campo15 + campo21;
					tasaIGV = campo17 / ((suma==0)? 1 : suma);
					return Math.round(tasaIGV * 1000d) / 1000d;
				}
				return Math.round(tasaIGV * 1000d) / 1000d;
			} else {
				return Math.round(tasaIGV * 1000d) / 1000d;
			}
  	}
  	/**
  	 * Classifies a non-zero rate and returns "rate;code;difference". It reads the static bands and
  	 * rates, so validaIncIGV must have loaded a row before it runs.
  	 */
  	public static String validadestabilidadyCIUU(double tasaIGV, double campo17, double campo18, double campo15, double campo16, double campo21, String CIIU, String ESTABTRIBU, boolean aplica_ley_tasa_esp) {
  		String montoIgv = "0", inc = "-", mtoInc = "0";
  		double igvCalculado=0;
  		boolean ValorCiiu = (CIIU.equals("5510") || CIIU.equals("5610"));

		if (tasaIGV == 0.1) {
			// A 0.10 rate is accepted at valor_igv for CIIU 5510/5610 under LEY_32387; otherwise it
			// is treated as 0.18 and flagged 112.
			montoIgv = (aplica_ley_tasa_esp && ValorCiiu) ? valor_igv : "0.18";
				inc = (aplica_ley_tasa_esp && ValorCiiu) ? inc : "112";
		} else {
			// 0.18 is accepted at once, with no code and a zero difference.
			if (tasaIGV == 0.18) {
				montoIgv = "0.18";
				return montoIgv + ";" + inc + ";" + mtoInc;
			}
			// ESTABTRIBU is compared as the text "true" or "false"; any other text follows neither
			// branch. With "true", 0.19 and 0.16 are accepted as they are.
			if (ESTABTRIBU.equals("true") && (tasaIGV == 0.19 || tasaIGV == 0.16)) {
				montoIgv = String.valueOf(tasaIGV);
				return montoIgv + ";" + inc + ";" + mtoInc;
			}
			// For CIIU 5510/5610, a rate in the caso4 band returns TASA at once. The caso5 band
			// sets 0.18 with 112 and continues, and ESTABTRIBU "false" then lets caso1 replace
			// that result.
			if (ValorCiiu) {
				if(tasaIGV>caso4_min.doubleValue() && tasaIGV<=caso4_max.doubleValue()) {
					montoIgv = valor_igv;
					return montoIgv + ";" + inc + ";" + mtoInc;
				}else if(tasaIGV>caso5_min.doubleValue() && tasaIGV<=caso5_max.doubleValue()) {
					montoIgv = "0.18";
					inc = "112";
				}
			}
	  		if (ESTABTRIBU.equals("false")) {
	  			String [] v1;
				// caso1 handles CIIU 5510/5610 and caso2 the rest; the difference is recomputed
				// below only when the code is 112.
				String resultado = ValorCiiu? caso1(tasaIGV):caso2(tasaIGV);
				v1 = resultado.split(";");
				montoIgv = v1[0];
				inc = v1[1];
				mtoInc = "0";
			}
		}
  		
  		// For a flagged rate, the expected tax is the base (campo15 or campo16, plus campo21)
  		// times the rate of the matching band. The difference is the expected tax minus the
  		// declared one. Example without CIIU 5510/5610: rate 0.15, campo15 100 and campo17 15 give
  		// 18 - 15, so "0.18;112;3.0".
  		if (inc.equals("112")) {
			if (ValorCiiu) {
				// These conditions can overlap, and a later true condition overwrites the value
				// set by an earlier one.
				if (tasaIGV >= caso1_min.doubleValue() && tasaIGV <= caso1_max.doubleValue() && campo16 == 0)
					igvCalculado = (campo15 + campo21) * Double.parseDouble(valor_igv);
				if (tasaIGV >= caso3_min.doubleValue() && tasaIGV <= caso3_max.doubleValue() && campo16 == 0)
					igvCalculado = (campo15 + campo21) * 0.18;
				if (tasaIGV >= 0.185 && campo16 == 0)
					igvCalculado = (campo15 + campo21) * 0.18;
				if (tasaIGV >= caso1_min.doubleValue() && tasaIGV <= caso1_max.doubleValue() && campo15 == 0)
					igvCalculado = (campo16 + campo21) * Double.parseDouble(valor_igv);
				if (tasaIGV >= caso3_min.doubleValue() && tasaIGV <= caso3_max.doubleValue() && campo15 == 0)
					igvCalculado = (campo16 + campo21) * 0.18;
				if (tasaIGV >= 0.185 && campo15 == 0)
					igvCalculado = (campo16 + campo21) * 0.18;
			} else {
				if (tasaIGV >= 0.01 && tasaIGV <= 0.175 && campo16 == 0)
					igvCalculado = (campo15 + campo21) * 0.18;
				if (tasaIGV >= 0.01 && tasaIGV <= 0.175 && campo15 == 0)
					igvCalculado = (campo16 + campo21) * 0.18;
			}
			
  			// The declared tax is campo17 when campo16 is zero, else campo18, matching the base
  			// the rate was derived from.
  			double IGVicon = ((campo16 == 0)? campo17 : campo18);
  			double valInconsistencia = igvCalculado - IGVicon;
  			mtoInc = String.valueOf(valInconsistencia);
  			return montoIgv + ";" + inc + ";" + mtoInc;
  		}else {
  			return montoIgv + ";" + inc + ";" + mtoInc;
  		}
  	}
  	
  	/**
  	 * Maps a rate to "rate;code" for CIIU 5510/5610 using the loaded bands, tried in order. caso1
  	 * gives TASA flagged, caso2 TASA accepted, caso3 0.18 flagged, 0.176-0.184 gives 0.18
  	 * accepted, and 0.185 and above give 0.18 flagged. A rate outside every band gives "0;-".
  	 */
  	public static String caso1(double tasaIGV) {
  		String res = "0;-";
		if (tasaIGV >= caso1_min.doubleValue() && tasaIGV <= caso1_max.doubleValue()) {
			res = valor_igv + ";112";
		} else if (tasaIGV >= caso2_min.doubleValue() && tasaIGV <= caso2_max.doubleValue()) {
			res = valor_igv + ";-";
		} else if (tasaIGV >= caso3_min.doubleValue() && tasaIGV <= caso3_max.doubleValue()) {
			res = "0.18;112";
		} else if (tasaIGV >= 0.176 && tasaIGV <= 0.184) {
			res = "0.18;-";
		} else if (tasaIGV >= 0.185 && tasaIGV <= 0.189) {
			res = "0.18;112";
		} else if (tasaIGV > 0.189) {
			res = "0.18;112";
		}

		return res;
  	}
  	
    /**
     * Fixed bands: 0.01-0.175 and 0.185-0.189 give "0.18;112", and 0.176-0.184 gives "0.18;-".
     * Anything else, rates above 0.189 included, gives "0;-".
     */
    public static String caso2(double tasaIGV) {
    	String res = "0;-";
		if (tasaIGV >= 0.01 && tasaIGV <= 0.175) {
			res = "0.18;112";
		} else if (tasaIGV >= 0.176 && tasaIGV <= 0.184) {
			res = "0.18;-";
		} else if (tasaIGV >= 0.185 && tasaIGV <= 0.189) {
			res = "0.18;112";
		}

		return res;
  	}
  	  	
  	/**
  	 * Returns the shortfall as text when the file's base is below the registered base, else "".
  	 * "900" against 1000.0 gives "100.0", and an empty file value counts as 0.
  	 */
  	public static String validaFuncional_cod114(String baseImpGravaArchivo, double baseImpGravaRegistrada) {
  		double mtoBiGrav = (baseImpGravaArchivo == null || baseImpGravaArchivo.trim().isEmpty()) ? 0 : Double.parseDouble(baseImpGravaArchivo);
  		
  		if(mtoBiGrav < baseImpGravaRegistrada) {
  			double diferencia = baseImpGravaRegistrada - mtoBiGrav;
  			return String.valueOf(diferencia);
  		}
		return "";
  	}
  	
  	/**
  	 * Adds the three file amounts, taking empty ones as 0, and returns the proposed sum minus that
  	 * total when the difference exceeds 5, else "". 1000 against 600 + 200 + 190 gives "10.0". A
  	 * file total above the proposal gives a negative difference and returns "".
  	 */
  	public static String validaFuncional_cod109(String biGravadaArchivo, String mtoExoneradoArchivo, String mtoInafectoArchivo, double sumPropuesta) {
		double biGravadaDec = (Utilitario.isNullorEmptyString(biGravadaArchivo))?0:Double.parseDouble(biGravadaArchivo);
		double mtoExoneradoDec = (Utilitario.isNullorEmptyString(mtoExoneradoArchivo))?0:Double.parseDouble(mtoExoneradoArchivo);
		double mtoInafectoDec = (Utilitario.isNullorEmptyString(mtoInafectoArchivo))?0:Double.parseDouble(mtoInafectoArchivo);
		
		double sumArchivo = biGravadaDec + mtoExoneradoDec + mtoInafectoDec;
		
		double diferencia = sumPropuesta - sumArchivo;
		
		if(diferencia > 5) {
			return String.valueOf(diferencia);
		}
		
		return "";
	}
  	
  	/**
  	 * Same tolerance of 5 against the database total: 1000 against a file total of 990 gives
  	 * "10.0", and against 996 gives "".
  	 */
  	public static String validaFuncional_cod110(String mtoTotalArchivo, BigDecimal mtoTotalBD) {
		double mtoTotalDec = (Utilitario.isNullorEmptyString(mtoTotalArchivo))?0:Double.parseDouble(mtoTotalArchivo);
		double mtoTotal = mtoTotalBD.doubleValue();
				
		double diferencia = mtoTotal - mtoTotalDec;
		
		if(diferencia > 5) {
			return String.valueOf(diferencia);
		}
		
		return "";
	}
}
