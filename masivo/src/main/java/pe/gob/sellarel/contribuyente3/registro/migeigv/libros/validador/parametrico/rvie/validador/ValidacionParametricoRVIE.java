/*
 * Validates the fields of one register record, one static method per field, each returning 0 when
 * the field passes or a numeric code that names the failed check (201 when a required value is
 * empty, 202 for most length problems, 203 for most format problems, plus field-specific codes).
 * Per-type rules for series, numbers and identity documents live in three String arrays that
 * asignarParametros fills. The ...AjusPostAnterior methods look types up in the validaciones
 * object that cargarJsonValidaciones loads from JSON instead. Amounts pass through a length cap,
 * validarFormatoMonto and a sign pattern chosen by validarDecimales. The validaFuncional_ methods
 * compare file amounts with expected ones and return a rate or a difference as text.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Every member is static and the class keeps no instance state. The lookup arrays, the
 * validaciones object and the ajuste flag are shared by all callers, so asignarParametros and
 * cargarJsonValidaciones have to run once before validation starts.
 */
public class ValidacionParametricoRVIE {

	private static final Logger LOGGER = Logger.getLogger(ValidacionParametricoRVIE.class);

	/**
	 * cargarJsonValidaciones sets this only when the JSON file parses. While it is null, each
	 * ...AjusPostAnterior method that streams getComprobantes() throws NullPointerException
	 * instead of returning a code.
	 */
	public static Validaciones validaciones = null;

	/**
	 * Type code that changes the date rules: validaFechaEmision and validaFechaVencimiento judge
	 * it on both dates together, and validaFechaVctoPagoAjusPostAnterior requires a due or payment
	 * date only for this type.
	 */
	public static final String TIPO_DOC_RECIBO_SERVICIO_PUBLICO = "14";
	/**
	 * When the type (or modified type) equals this code, the number pattern is chosen from the
	 * series rather than from the table. A series starting with E (or equal to E001 in the ajuste
	 * variant) allows eight digits; any other series allows seven.
	 */
	public static final String COD_CP_LIQUIDACION_COMPRAS = "04";

	/**
	 * Identity type codes. "6" also triggers the check-digit test in validaNumDocIdentidad, and
	 * "0" is refused as an optional value in validaTipoDocIdentidadAjusPostAnterior.
	 */
	public static final String TIPO_DOC_IDENT_OTROS			=	"0";
	public static final String TIPO_DOC_IDENT_RUC			=	"6";
	public static final String COD_NOTA_CREDITO = "07";

	/**
	 * validaTipoCpModUni rejects this code and COD_NOTA_CREDITO with 228 when either is given as a
	 * modified type.
	 */
	public static final String COD_RECIBO_HONORARIOS = "02";

	/**
	 * Four digits, then a month from 1 to 12 with an optional leading zero. validaPeriodo first
	 * requires exactly six characters, so 202412 passes and 202413 fails, because neither month
	 * branch can consume "13" and still reach the end.
	 */
	private static final java.util.regex.Pattern REGEX_PERIODO_YYYYMM
	= java.util.regex.Pattern.compile("\\d{4}(0?[1-9]|1[012])$");

	/**
	 * Exactly two digits. Callers pair it with a list lookup, so "7" or "A1" are rejected before
	 * any table index is computed.
	 */
	private static final java.util.regex.Pattern REGEX_TIPO_CP
	= java.util.regex.Pattern.compile("\\d{2}$");
	public static final java.lang.String REGEX_TIPO_CP_ANT = "\\d{2}$";

	/**
	 * Accepted type codes. They are tested with String.contains on this comma-joined text, not by
	 * splitting it. Methods that also apply REGEX_TIPO_CP guarantee a two-digit code before the
	 * lookup.
	 */
	private static String LISTA_COMPROBANTES=
			"00,01,03,04,05,06,07,08,11,12,13,14,15,16,17,18,19,21,23,24,27,28,29,30,32,34,35,36,37,42,43,44,45,48,49,55,56,64,87,88,89";
	/**
	 * Narrower list used when isIncluido is true. It leaves out 19, 23, 29 and 64 from
	 * LISTA_COMPROBANTES, so validaTipoComprobante("19", true) returns 211 while
	 * validaTipoComprobante("19", false) returns 0.
	 */
	private static String LISTA_PARA_INCLUIDO=
			"00,01,03,04,05,06,07,08,11,12,13,14,15,16,17,18,21,24,27,28,30,32,34,35,36,37,42,43,44,45,48,49,55,56,87,88,89";
	/**
	 * The same eleven one-character codes that getCodigoTipoDoc maps to LISTA_DOC_IDENTIDAD
	 * indexes. validaTipoDocIdentidad enforces length 1 before the contains test.
	 */
	private static String LIST_COD_TIPO_DOC =
			"0,1,4,6,7,A,B,C,D,E,F";
	/**
	 * Three-letter currency codes. Only presence is tested, with contains and after validaMoneda
	 * requires length 3, so repeated entries change nothing and a lowercase "usd" is not found.
	 */
	private static String LISTA_COD_MONEDAS =
			"AFN,EUR,ALL,DZD,USD,EUR,AOA,XCD,XCD,ARS,AMD,AWG,AUD,EUR,AZN,BSD,BHD,BDT,BBD,BYN,EUR,BZD,XOF,BMD,INR,BTN,BOB,BOV,USD,BAM,BWP,NOK,BRL,USD,BND,BGN,XOF,BIF,CVE,KHR,XAF,CAD,KYD,XAF,XAF,CLP,CLF,CNY,AUD,AUD,COP,COU,KMF,CDF,XAF,NZD,CRC,XOF,HRK,CUP,CUC,ANG,EUR,CZK,DKK,DJF,XCD,DOP,USD,EGP,SVC,USD,XAF,ERN,EUR,SZL,ETB,EUR,FKP,DKK,FJD,EUR,EUR,EUR,XPF,"
					+ "EUR,XAF,GMD,GEL,EUR,GHS,GIP,EUR,DKK,XCD,EUR,USD,GTQ,GBP,GNF,XOF,GYD,HTG,USD,AUD,EUR,HNL,HKD,HUF,ISK,INR,IDR,XDR,IRR,IQD,EUR,GBP,ILS,EUR,JMD,JPY,GBP,JOD,KZT,KES,AUD,KPW,KRW,KWD,KGS,LAK,EUR,LBP,LSL,ZAR,LRD,LYD,CHF,EUR,EUR,MOP,MKD,MGA,MWK,MYR,MVR,XOF,"
					+ "EUR,USD,EUR,MRU,MUR,EUR,XUA,MXN,MXV,USD,MDL,EUR,MNT,EUR,XCD,MAD,MZN,MMK,NAD,ZAR,AUD,NPR,EUR,XPF,NZD,NIO,XOF,NGN,NZD,AUD,USD,NOK,OMR,PKR,USD,PAB,USD,PGK,PYG,PEN,PHP,NZD,PLN,EUR,USD,QAR,EUR,RON,RUB,RWF,EUR,SHP,XCD,XCD,EUR,EUR,XCD,WST,EUR,STN,SAR,XOF,RSD,SCR,"
					+ "SLL,SGD,ANG,XSU,EUR,SBD,SOS,ZAR,SSP,EUR,LKR,SDG,SRD,NOK,SEK,CHF,CHE,CHW,SYP,TWD,TJS,TZS,THB,USD,XOF,NZD,TOP,TTD,TND,TRY,TMT,USD,AUD,UGX,UAH,AED,GBP,USD,USD,USN,UYU,UYI,UYW,UZS,VUV,VES,VND,USD,USD,XPF,MAD,YER,ZMW,ZWL,XBA,XBB,XBC,XBD,XTS,XXX,XAU,XPD,XPT,XAG";
	// indice es el tipo de cp y contiene: obligatorio;max lon;exactitud;expresion incluido;expresion no incluido
	private static String [] LISTA_COMPROBANTES_SERIE = new String[100];
	// indice es el tipo de cp y contiene: obligatorio;max lon;exactitud;expresion
	private static String [] LISTA_COMPROBANTES_NUMCP = new String[100];
	// indice es el codigo de tipo doc y contiene: max lon;numerico;exactitud;es ruc
	private static String [] LISTA_DOC_IDENTIDAD = new String[100];
	/**
	 * Matches any text, line breaks included. Customer and declarant names are therefore limited
	 * only by presence and the 1500-character cap.
	 */
	private static final java.util.regex.Pattern REGEX_NOMBRE_RAZONSOCIAL
	= java.util.regex.Pattern.compile("^[\\s\\S]*$");
	/**
	 * Accepts any text that has no slash and no backslash.
	 */
	private static final java.util.regex.Pattern REGEX_TIPO_DOC_IDENT
	= java.util.regex.Pattern.compile("^[^/\\\\]*$");
	/**
	 * ASCII letters and digits only. The empty string matches too, so presence is checked
	 * separately wherever a value is required.
	 */
	private static final java.util.regex.Pattern REGEX_ALFANUMERICO
	= java.util.regex.Pattern.compile("^[a-zA-Z0-9]*$");
	/**
	 * Digits only, empty included. For example, it accepts an 11-character declarant id only after
	 * validaRucDeclarante has checked its length.
	 */
	private static final java.util.regex.Pattern REGEX_NUMERICO
	= java.util.regex.Pattern.compile("^[0-9]*$");
	/**
	 * String form of the period pattern. It is applied with String.matches to the first six
	 * characters of the eight-character ajuste period.
	 */
	public static final java.lang.String REGEX_PERIODO__AP_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	/**
	 * A, M or C followed by one to nine uppercase letters or digits, for example M000000001 (ten
	 * characters). validaNumCorrAjusPostAnterior also keeps the length between 2 and 10.
	 */
	public static final java.lang.String REGEX_NUM_CORR_AJUSPOST_ANTERIOR = "^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$";
	/**
	 * Day/month/year pattern with uuuu for the year. It is passed to Utilitario.esFechaValida by
	 * the ajuste date checks.
	 */
	public static final java.lang.String PATTERN_DD_MM_UUUU_SLASH = "dd/MM/uuuu";

	//TODOS EXCEPTO LOS PIPES | Y BARRA INCLINADA / , DE LONGITUD MAXIMA 200
	private static final Pattern REGEX_TODOS = java.util.regex.Pattern.compile("^[^|\\/]{0,200}$");
	//ALFANUMERICO DE LONGITUD MAXIMA 20
	private static final Pattern ALFANUMERICO20 = java.util.regex.Pattern.compile("^[A-Z0-9]{1,20}$");
	//NUMERICO DE LONGITUD EXACTA 4
	private static final Pattern NUMERICO4 = java.util.regex.Pattern.compile("^[0-9]{4}$");
	//NUMERICO DE LONGITUD MAXIMA 7
	private static final Pattern NUMERICO7 = java.util.regex.Pattern.compile("^\\d{1,7}$");
	//NUMERICO DE LONGITUD MAXIMA 8
	private static final Pattern NUMERICO8 = java.util.regex.Pattern.compile("^\\d{1,8}$");
	//NUMERICO DE LONGITUD MAXIMA 11
	private static final Pattern NUMERICO11 = java.util.regex.Pattern.compile("^\\d{1,11}$");
	//NUMERICO DE LONGITUD MAXIMA 15
	private static final Pattern NUMERICO15 = java.util.regex.Pattern.compile("^\\d{1,15}$");
	//NUMERICO DE LONGITUD MAXIMA 20
	private static final Pattern NUMERICO20 = java.util.regex.Pattern.compile("^\\d{1,20}$");
	//NUMERICO O ALFANUMERICO DE LONGITUD MAXIMA 20
	private static final Pattern NUMERICO20ALFA = java.util.regex.Pattern.compile("^\\d{1,20}$|^[a-zA-Z0-9]{1,20}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (E001|Comienza con F y 3 alfanumericos)
	private static final Pattern FACT1 = java.util.regex.Pattern.compile("^[0-9]{4}$|E001|^F[A-Z0-9]{3}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (EB01|Comienza con B y 3 alfanumericos)
	private static final Pattern FACT2 = java.util.regex.Pattern.compile("^[0-9]{4}$|EB01|^B[A-Z0-9]{3}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (E001|Comienza con L y 3 alfanumericos)
	private static final Pattern FACT3 = java.util.regex.Pattern.compile("^[0-9]{4}$|E001|^L[A-Z0-9]{3}$");
	//NUMERICO DEL 1 al 5
	private static final Pattern FACT5 = java.util.regex.Pattern.compile("^[1-5]{1}$");
	//NUMERICO DE LONGITUD EXACTA 4 , diferente de 0000
	private static final Pattern FACT7 = java.util.regex.Pattern.compile("^(?!0{4})[0-9]{4}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (E001|EB01|Comienza con F, B o S y 3 alfanumericos)
	private static final Pattern FACT8 = java.util.regex.Pattern.compile("^[0-9]{4}$|E001|EB01|^F[A-Z0-9]{3}$|^B[A-Z0-9]{3}$|^S[A-Z0-9]{3}$");
	//NUMERICO DE LONGITUD EXACTA 15 DIFERENTE DE 000000000000000
	private static final Pattern FACT9 = java.util.regex.Pattern.compile("^(?!0{15})[0-9]{15}$");
	//ALFANUMERICO DE LONGITUD MAXIMA 20 o EXPRESION REGULAR DISTINTA A Fxx...x
	private static final Pattern FACT10 = java.util.regex.Pattern.compile("^(?!F{1,20})[A-Z0-9]{1,20}$");
	//ALFANUMERICO DE LONGITUD MAXIMA 20 o EXPRESION REGULAR DISTINTA A Sxx...x
	private static final Pattern FACT11 = java.util.regex.Pattern.compile("^(?!S{1,20})[A-Z0-9]{1,20}$");
	//ALFANUMERICO DE LONGITUD MAXIMA 20 o EXPRESION REGULAR DISTINTA A Bxx...x
	private static final Pattern FACT12 = java.util.regex.Pattern.compile("^(?!B{1,20})[A-Z0-9]{1,20}$");
	//ALFANUMERICO DE LONGITUD MAXIMA 4 que empieza con E
	private static final Pattern FACT13 = java.util.regex.Pattern.compile("^E[A-Z0-9]{1,3}$");
	//NUMERICO DE LONGITUD MAXIMA 7 que no empieza con 0
	private static final Pattern FACT14 = java.util.regex.Pattern.compile("^(?!0{1,7})[0-9]{1,7}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (Comienza con F y 3 alfanumericos)
	private static final Pattern FACT15 = java.util.regex.Pattern.compile("^[0-9]{4}$|^F[A-Z0-9]{3}$");
	//NUMERICO DE LONGITUD EXACTA 4 o EXPRESION REGULAR (Comienza con S y 3 alfanumericos)
	private static final Pattern FACT16 = java.util.regex.Pattern.compile("^[0-9]{4}$|^S[A-Z0-9]{3}$");
	//numerico de 1 caracter uno o dos o cinco
	private static final Pattern FACT17 = java.util.regex.Pattern.compile("^1|2|5$;^1|2|5$");
	//ALFANUMERICO DE LONGITUD MAXIMA 20 o EXPRESION REGULAR DISTINTA A Fxx...x o Bxx...x o Sxx...x
	private static final Pattern FACT18 = java.util.regex.Pattern.compile("^(?!F{1,20})(?!B{1,20})(?!S{1,20})[A-Z0-9]{1,20}$");

	//NUMERICO MAX ENTERO 12 , MAX DECIMAL 2
	private static final Pattern POSNEG_NUMBER_ENTERO = java.util.regex.Pattern.compile("-?\\d{1,12}([\\.]\\d{1,2})?");
	//NUMERICO MAX ENTERO 12 , MAX DECIMAL 2 obligatoriamente con decimales
	private static final Pattern POSNEG_NUMBER = java.util.regex.Pattern.compile("-?\\d{1,12}\\.\\d{1,2}");
	/**
	 * Requires a leading minus, up to 12 integer digits and an optional one- or two-digit
	 * fraction. A plain 0.00 fails it, which is why callers accept zero separately through
	 * Utilitario.isZeroDecimal before returning 221.
	 */
	private static final Pattern NEG_NUMBER = java.util.regex.Pattern.compile("-\\d{1,12}([\\.]\\d{1,2})?");
	//NUMERICO POSITIVO MAX ENTERO 12 , MAX DECIMAL 2
	private static final Pattern POS_NUMBER = java.util.regex.Pattern.compile("\\d{1,12}([\\.]\\d{1,2})?");
	/**
	 * One integer digit and up to three decimals, for example 3.745. validarDecimales selects it
	 * with the literal 4, which validaTipoCambio passes.
	 */
	private static final Pattern NUMBER_TC = java.util.regex.Pattern.compile("\\d{1}([\\.]\\d{1,3})?");

	/**
	 * Selectors for validarDecimales. The exchange-rate selector 4 has no named constant and is
	 * passed as a literal.
	 */
	private static final int NUM_POSNEG = 1;
	private static final int NUM_NEGATIVO = 2;
	private static final int NUM_POSITIVO = 3;
	private static final int NUM_POSNEG_ENTERO = 5;

	/**
	 * Returns true only when numero is non-empty and fully matches the pattern picked by
	 * tipoNumerico. Any selector outside 1 to 5 falls through to false. Example: "12" passes
	 * NUM_POSITIVO and NUM_POSNEG_ENTERO but fails NUM_POSNEG, which demands a decimal point,
	 * while "-12.50" passes NUM_POSNEG and NUM_NEGATIVO.
	 */
	public static boolean validarDecimales(String numero, int tipoNumerico){

		if(Utilitario.isNullorEmptyString(numero)) {
			return false;
		}
		switch (tipoNumerico){
		case NUM_POSNEG:
			if(POSNEG_NUMBER.matcher(numero).matches()){
				return true;
			}
			break;
		case NUM_NEGATIVO:
			if(NEG_NUMBER.matcher(numero).matches()){
				return true;
			}
			break;
		case NUM_POSITIVO:
			if(POS_NUMBER.matcher(numero).matches()){
				return true;
			}
			break;
		case 4:
			if(NUMBER_TC.matcher(numero).matches()){
				return true;
			}
			break;
		case NUM_POSNEG_ENTERO:
			if(POSNEG_NUMBER_ENTERO.matcher(numero).matches()){
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Resolves a pattern by the key stored in the rule tables and reports whether numSerie fully
	 * matches it. A null key returns false, and so does any key not in the switch, such as "-".
	 * numSerie must be non-null once the key is known, because the matcher is built from it.
	 */
	public static boolean validaExpresion(String numSerie, String valor){

		if(null!=valor){
			switch (valor) {
			case "ALFANUMERICO20":
				if(ALFANUMERICO20.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO4":
				if(NUMERICO4.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO7":
				if(NUMERICO7.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO8":
				if(NUMERICO8.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO11":
				if(NUMERICO11.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO15":
				if(NUMERICO15.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO20":
				if(NUMERICO20.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "NUMERICO20ALFA":
				if(NUMERICO20ALFA.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT1":
				if(FACT1.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT2":
				if(FACT2.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT3":
				if(FACT3.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT5":
				if(FACT5.matcher(numSerie).matches()){
					return true;
				}
				break;
			// FACT7 rejects only the all-zero series: 0000 fails, while 0001 and 1234 pass.
			case "FACT7":
				if(FACT7.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT8":
				if(FACT8.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT9":
				if(FACT9.matcher(numSerie).matches()){
					return true;
				}
				break;
			// The lookahead (?!F{1,20}) fails as soon as the value starts with one F, so FACT10
			// refuses F001 but accepts 0001 or B001. FACT11 and FACT12 do the same for S and B.
			case "FACT10":
				if(FACT10.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT11":
				if(FACT11.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT12":
				if(FACT12.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT13":
				if(FACT13.matcher(numSerie).matches()){
					return true;
				}
				break;
			// FACT14 refuses any number that starts with zero: 0123 fails, and 123 passes.
			case "FACT14":
				if(FACT14.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT15":
				if(FACT15.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT16":
				if(FACT16.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT17":
				if(FACT17.matcher(numSerie).matches()){
					return true;
				}
				break;
			case "FACT18":
				if(FACT18.matcher(numSerie).matches()){
					return true;
				}
				break;
			default:
				return false;
			}
			return false;
		}else{
			return false;
		}
	}

	/**
	 * Codigo de tipo doc permitidos en la busqueda
	 * @param cod
	 * @return indice del tipo de documento en LISTA_DOC_IDENTIDAD, -1 incorrecto
	 */
	private static int getCodigoTipoDoc(String cod) {

		// Digits map to themselves and letters A to F to 10 to 15, so the result indexes
		// LISTA_DOC_IDENTIDAD directly. Any other code, null included, gives -1, and
		// validaNumDocIdentidad then skips the table checks.
		if("0".equals(cod)) return 0;
		else if("1".equals(cod)) return 1;
		else if("4".equals(cod)) return 4;
		else if("6".equals(cod)) return 6;
		else if("7".equals(cod)) return 7;
		else if("A".equals(cod)) return 10;
		else if("B".equals(cod)) return 11;
		else if("C".equals(cod)) return 12;
		else if("D".equals(cod)) return 13;
		else if("E".equals(cod)) return 14;
		else if("F".equals(cod)) return 15;
		else return -1;
	}

	/**
	 * Must run before validaNumSerie, validaNumCP, validaNumSerieModUni, validaNumCPModUni and
	 * validaNumDocIdentidad, because unassigned indexes stay null and splitting them throws. Each
	 * code in LISTA_COMPROBANTES gets both a series entry (five ';' fields) and a number entry
	 * (four fields): required flag, maximum length, whether the length must be exact, then the
	 * validaExpresion key. Series entries have two keys, one for isIncluido true and one for
	 * false.
	 */
	public static void asignarParametros(){
		//OBLIGATORIO, MAX LON, EXACTITUD, EXPRESION INCLUIDO, EXPRESION NO INCLUIDO
		LISTA_COMPROBANTES_SERIE[0] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		// Type 00 numbers are required and take up to 20 letters or digits. Its series is
		// optional, so an empty series returns 0.
		LISTA_COMPROBANTES_NUMCP[0] =
				"true;20;false;ALFANUMERICO20";

		// Type 01 series must be exactly 4 characters: digits only when isIncluido is true,
		// otherwise FACT1, which also admits E001 or F plus three letters or digits such as F001.
		LISTA_COMPROBANTES_SERIE[1] =
				"true;4;true;NUMERICO4;FACT1";
		LISTA_COMPROBANTES_NUMCP[1] =
				"true;8;false;NUMERICO8";

		// Type 03 mirrors 01 but with FACT2, whose letter is B, so B001 passes and F001 gives 213
		// when isIncluido is false.
		LISTA_COMPROBANTES_SERIE[3] =
				"true;4;true;NUMERICO4;FACT2";
		LISTA_COMPROBANTES_NUMCP[3] =
				"true;8;false;NUMERICO8";

		// Type 04 uses FACT3 for both keys. FACT3 accepts four digits, E001, or L plus three
		// characters.
		LISTA_COMPROBANTES_SERIE[4] =
				"true;4;true;FACT3;FACT3";
		// Type 04 stores "-" as its number key. validaNumCP and validaNumCPModUni do not read it,
		// because for this type they choose NUMERICO8 or NUMERICO7 from the series.
		LISTA_COMPROBANTES_NUMCP[4] =
				"true;8;false;-";

		// Type 05 series is exactly one character from 1 to 5, and its number takes up to 11
		// digits.
		LISTA_COMPROBANTES_SERIE[5] =
				"true;1;true;FACT5;FACT5";
		LISTA_COMPROBANTES_NUMCP[5] =
				"true;11;false;NUMERICO11";

		LISTA_COMPROBANTES_SERIE[6] =
				"true;4;true;FACT7;FACT7";
		LISTA_COMPROBANTES_NUMCP[6] =
				"true;8;false;NUMERICO8";

		// Types 07 and 08 share FACT8 when isIncluido is false. FACT8 admits four digits, E001,
		// EB01, or F, B or S followed by three characters.
		LISTA_COMPROBANTES_SERIE[7] =
				"true;4;true;NUMERICO4;FACT8";
		LISTA_COMPROBANTES_NUMCP[7] =
				"true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[8] =
				"true;4;true;NUMERICO4;FACT8";
		LISTA_COMPROBANTES_NUMCP[8] =
				"true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[11] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		// Type 11 numbers must have exactly 15 characters, and NUMERICO15 then makes them digits
		// only.
		LISTA_COMPROBANTES_NUMCP[11] =
				"true;15;true;NUMERICO15";

		LISTA_COMPROBANTES_SERIE[12] =
				"true;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[12] =
				"true;20;false;NUMERICO8";

		// The series for type 13 is optional. When isIncluido is true a given series must not
		// start with F (FACT10); otherwise it may be any 1 to 20 uppercase letters or digits.
		LISTA_COMPROBANTES_SERIE[13] =
				"false;20;false;FACT10;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[13] =
				"true;20;false;NUMERICO20ALFA";

		LISTA_COMPROBANTES_SERIE[14] =
				"false;20;false;FACT11;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[14] =
				"true;20;false;NUMERICO20ALFA";

		LISTA_COMPROBANTES_SERIE[15] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[15] =
				"true;20;false;NUMERICO20ALFA";

		LISTA_COMPROBANTES_SERIE[16] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[16] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[17] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[17] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[18] =
				"false;20;false;FACT12;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[18] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[19] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[19] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[21] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[21] =
				"true;20;false;NUMERICO20ALFA";

		// Type 23 series must start with E and is at most 4 characters long, since the
		// exact-length flag is false. E1 and E001 both pass.
		LISTA_COMPROBANTES_SERIE[23] =
				"true;4;false;FACT13;FACT13";
		LISTA_COMPROBANTES_NUMCP[23] =
				"true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[24] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[24] =
				"true;20;false;NUMERICO20ALFA";

		LISTA_COMPROBANTES_SERIE[27] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[27] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[28] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[28] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[29] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[29] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[30] =
				"false;20;false;FACT10;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[30] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[32] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[32] =
				"true;20;false;NUMERICO20";

		// Types 34 and 35 use exact four-character series and take numbers of up to 7 digits.
		LISTA_COMPROBANTES_SERIE[34] =
				"true;4;true;NUMERICO4;FACT15";
		LISTA_COMPROBANTES_NUMCP[34] =
				"true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[35] =
				"true;4;true;NUMERICO4;FACT15";
		LISTA_COMPROBANTES_NUMCP[35] =
				"true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[36] =
				"true;4;true;NUMERICO4;FACT16";
		LISTA_COMPROBANTES_NUMCP[36] =
				"true;8;false;NUMERICO8";

		LISTA_COMPROBANTES_SERIE[37] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[37] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[42] =
				"false;20;false;FACT10;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[42] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[43] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[43] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[44] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[44] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[45] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[45] =
				"true;20;false;NUMERICO20";

		// Types 48, 56 and 89 use FACT7, which excludes 0000. Their numbers take up to 7 digits
		// for 48 and 89, and up to 11 digits for 56.
		LISTA_COMPROBANTES_SERIE[48] =
				"true;4;true;FACT7;FACT7";
		LISTA_COMPROBANTES_NUMCP[48] =
				"true;7;false;NUMERICO7";

		LISTA_COMPROBANTES_SERIE[49] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[49] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[55] =
				"true;1;true;FACT17;FACT17";
		LISTA_COMPROBANTES_NUMCP[55] =
				"true;11;false;NUMERICO11";

		LISTA_COMPROBANTES_SERIE[56] =
				"true;4;true;FACT7;FACT7";
		LISTA_COMPROBANTES_NUMCP[56] =
				"true;11;false;NUMERICO11";

		LISTA_COMPROBANTES_SERIE[64] =
				"false;20;false;ALFANUMERICO20;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[64] =
				"true;20;false;NUMERICO20";

		// Types 87 and 88 use FACT18 when isIncluido is true, which refuses any series starting
		// with F, B or S.
		LISTA_COMPROBANTES_SERIE[87] =
				"false;20;false;FACT18;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[87] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[88] =
				"false;20;false;FACT18;ALFANUMERICO20";
		LISTA_COMPROBANTES_NUMCP[88] =
				"true;20;false;NUMERICO20";

		LISTA_COMPROBANTES_SERIE[89] =
				"true;4;true;FACT7;FACT7";
		LISTA_COMPROBANTES_NUMCP[89] =
				"true;7;false;NUMERICO7";

		//Lista documento identidad
		//MAX LON, NUMERICO, EXACTITUD, ES RUC
		LISTA_DOC_IDENTIDAD[0] =
				"15;false;false;false";
		// Code 1 numbers must be exactly 8 digits.
		LISTA_DOC_IDENTIDAD[1] =
				"8;true;true;false";
		LISTA_DOC_IDENTIDAD[4] =
				"12;false;false;false";
		// Code 6 numbers must be exactly 11 digits. validaNumDocIdentidad then runs the
		// check-digit test keyed on the code itself.
		LISTA_DOC_IDENTIDAD[6] =
				"11;true;true;true";
		LISTA_DOC_IDENTIDAD[7] =
				"12;false;false;false";
		// Code A (index 10) takes exactly 15 digits. The other letter codes allow up to 15 letters
		// or digits.
		LISTA_DOC_IDENTIDAD[10] =
				"15;true;true;false";
		LISTA_DOC_IDENTIDAD[11] =
				"15;false;false;false";
		LISTA_DOC_IDENTIDAD[12] =
				"15;false;false;false";
		LISTA_DOC_IDENTIDAD[13] =
				"15;false;false;false";
		LISTA_DOC_IDENTIDAD[14] =
				"15;false;false;false";
		LISTA_DOC_IDENTIDAD[15] =
				"15;false;false;false";
	}

	/**
	 * The checks run in order and the first failure wins. An empty value gives 201, a length other
	 * than 11 gives 202, non-digits give 203, and a well-formed id that differs from NUM_RUC gives
	 * 225.
	 */
	public static int validaRucDeclarante(String ruc, String NUM_RUC){


		if (Utilitario.isNullorEmptyString(ruc)) {

			return 201;

		}else if (ruc.length() != 11) {

			return 202;

		}else if (!REGEX_NUMERICO.matcher(ruc).matches()) {

			return 203;

		}else if (!ruc.equals(NUM_RUC)) {

			return 225;

		}else {

			return 0;

		}
	}

	/**
	 * An empty name gives 201 and more than 1500 characters gives 202. The pattern step accepts
	 * any remaining text.
	 */
	public static int validaIdRazonSocial(String nombre, String NOM_EMPL){

		if (Utilitario.isNullorEmptyString(nombre)) {

			return 201;

		}else if (nombre.length() > 1500) {

			return 202;

		}else if (!REGEX_NOMBRE_RAZONSOCIAL.matcher(nombre).matches()) {

			return 203;

		}else {

			return 0;
		}

	}

	/**
	 * Requires six characters (202) that form a valid year-month (204) and equal PERIODO (205).
	 * For example, 202413 passes the length check but fails the month pattern and gives 204.
	 */
	public static int validaPeriodo(String periodo, String PERIODO){

		if (Utilitario.isNullorEmptyString(periodo)) {

			return 201;

		}else if (periodo.length() != 6) {

			return 202;

		}else if (!REGEX_PERIODO_YYYYMM.matcher(periodo).matches()) {

			return 204;

		}else if (!periodo.equals(PERIODO)) {

			return 205;

		}else {

			return 0;

		}

	}

	/**
	 * Validates a dd/MM/yyyy issue date and compares its yyyyMM with PER_PERI_TRIBUTA as integers:
	 * an earlier month gives 207 and a later one 208. For example, 15/03/2024 becomes 202403,
	 * which with period 202404 gives 207. Type 14 skips that direct test and is judged with the
	 * due date instead. codTipoCDP must be non-null and PER_PERI_TRIBUTA must parse as an int.
	 */
	public static int validaFechaEmision(String fechaEmision, String fechaVencimiento, String PER_PERI_TRIBUTA, String codTipoCDP){

		if(Utilitario.isNullorEmptyString(fechaEmision)){
			return 201;
		} else if(fechaEmision.length() != 10){
			return 202;
		} else {
			if(Utilitario.esFechaValida(fechaEmision)){
				String[] results = fechaEmision.split("/");
				if(results.length != 3){
					return 206;
				}
				if(results[0].matches("\\d+") && results[1].matches("\\d+") && results[2].matches("\\d+")){
					// Year before month makes the integers order chronologically: 31/12/2023 gives
					// 202312, which is below 202401.
					String z = results[2]+results[1];
					int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
					int fechaEmi=Integer.parseInt(z);

					// For type 14 the issue month alone is not decisive. It is judged below
					// together with the due date.
					if(!codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)){
						if(fechaEmi < periodo)
							return 207;
						else if(fechaEmi > periodo)
							return 208;
					}
					// A missing, wrong-length or invalid due date ends this check with 0.
					// validaFechaVencimiento reports problems with the due date itself.
					if(!Utilitario.isNullorEmptyString(fechaVencimiento)){
						if(fechaVencimiento.length() != 10){
							return 0;
						} else if(!Utilitario.esFechaValida(fechaVencimiento)){
							return 0;
						}else{
							String[] results2 = fechaVencimiento.split("/");
							String x = results2[2]+results2[1];
							int fechaVen=Integer.parseInt(x);
							// A type 14 record fails only when neither date falls in the period.
							// For example, issue 202402, due 202403 and period 202404 give 207.
							if((fechaEmi != periodo) && (fechaVen != periodo) && codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)){
								if(fechaEmi < periodo)
									return 207;
								else if(fechaEmi > periodo)
									return 208;
							}
						}
					}
				}else
					return 206;
			} else
				return 206;
		}
		return 0;

	}

	/**
	 * The due date is optional except for type 14, where an empty value gives 201. A given date
	 * must have ten characters (202) and be a valid date with numeric parts (209). For type 14,
	 * when the issue date is valid and neither month equals the period, a due month after the
	 * period gives 210. codTipoCDP must be non-null.
	 */
	public static int validaFechaVencimiento(String fechaVencimiento, String fechaEmision,String PER_PERI_TRIBUTA,String codTipoCDP){		

		if(!codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && Utilitario.isNullorEmptyString(fechaVencimiento)){
			return 0;
		} else if(codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && Utilitario.isNullorEmptyString(fechaVencimiento)){
			return 201;
		}  else if(fechaVencimiento.length() != 10){
			return 202;
		}  else {
			if(Utilitario.esFechaValida(fechaVencimiento)){
				//COMPARAR FECHA VENC CON PERIODO

				String[] results = fechaVencimiento.split("/");
				if(results.length != 3)
					return 209;
				if(results[0].matches("\\d+") && results[1].matches("\\d+") && results[2].matches("\\d+")){
					String z = results[2]+results[1];
					int fechaVen=Integer.parseInt(z);
					// PER_PERI_TRIBUTA must have at least six characters in yyyyMM form, or
					// substring throws StringIndexOutOfBoundsException.
					String anio = PER_PERI_TRIBUTA.substring(0, 4);
					String mes = PER_PERI_TRIBUTA.substring(4, 6);
					int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
					int comparador;
					String cadenafinal;
					if(mes.equals("12")){
						int temporal=Integer.parseInt(anio);
						int cadena=temporal+1;
						cadenafinal=cadena+"01";
						comparador=Integer.parseInt(cadenafinal);
					}else {
						comparador=periodo+1;
					}
					if(!Utilitario.isNullorEmptyString(fechaEmision)){
						if(fechaEmision.length() != 10){
							return 0;
						} else if(!Utilitario.esFechaValida(fechaEmision)){
							return 0;
						}else{
							String[] results2 = fechaEmision.split("/");
							String x = results2[2]+results2[1];
							int fechaEmi=Integer.parseInt(x);
							// Example for type 14: issue 202402, due 202405 and period 202404.
							// Neither month equals the period and the due month is later, so the
							// result is 210.
							if((fechaEmi != periodo) && (fechaVen != periodo) && codTipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO)){
								if(fechaVen > periodo)
									return 210;
							}
						}
					}
				} else
					return 209;
			} else 
				return 209;
		}
		return 0;
	}

	/**
	 * Checks run in order: presence (201), length 2 (202), two digits (203), then membership in
	 * LISTA_COMPROBANTES. When isIncluido is true, the code must also be in LISTA_PARA_INCLUIDO.
	 * Both list failures give 211.
	 */
	public static int validaTipoComprobante(String tipoCP, boolean isIncluido){

		if(Utilitario.isNullorEmptyString(tipoCP)){
			return 201;
		} else if(tipoCP.length() != 2){
			return 202;
		} else if(!REGEX_TIPO_CP.matcher(tipoCP).matches()){
			return 203;
		} else if(!LISTA_COMPROBANTES.contains(tipoCP)) {
			return 211;
		} else if(isIncluido && !LISTA_PARA_INCLUIDO.contains(tipoCP)) {
			return 211;
		}
		return 0;
	}

	/**
	 * Applies the LISTA_COMPROBANTES_SERIE rule for tipoCP. A missing required series gives 201, a
	 * missing optional one 0, a wrong length 212 and a pattern mismatch 213. Unknown or malformed
	 * types return 0, leaving them to validaTipoComprobante. Example: type 01, isIncluido false,
	 * series F001 has exact length 4 and matches FACT1, so the result is 0; series B001 gives 213.
	 */
	public static int validaNumSerie(String numSerie, String tipoCP, boolean isIncluido){

		// An empty code becomes "-", which fails REGEX_TIPO_CP, so no table index is computed.
		// tipoCP must not be null, because equals is called on it first.
		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		if (esCompro && tipoCP !=null && !tipoCP.trim().isEmpty()){
			// parseInt turns the two-digit code into the array index, for example "07" becomes 7.
			// The regex and list checks above guarantee that it parses.
			String[] results = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoCP)].split(";");
			if(results[0].equals("true") && Utilitario.isNullorEmptyString(numSerie)){
				return 201;
			}else if(results[0].equals("false") && Utilitario.isNullorEmptyString(numSerie)){
				return 0;
			}else{
				int longitudPermitida = Integer.parseInt(results[1]);
				boolean exactitud = results[2].equals("true");
				// When the exact flag is true the length must equal the stored maximum, for
				// example 4 for type 01. When it is false the length may be anything up to that
				// maximum.
				boolean longitudValida = exactitud ? (numSerie.length() == longitudPermitida) : (numSerie.length() <= longitudPermitida);
				if(longitudValida) {
					String regex = isIncluido ? results[3] : results[4];
					if(!validaExpresion(numSerie, regex)){
						return 213;
					}
				}else return 212;
			}
		}
		return 0;
	}

	/**
	 * Applies the LISTA_COMPROBANTES_NUMCP rule. A missing required number gives 201, a bad length
	 * 215 and a pattern mismatch 216. For type 04 the pattern comes from the series: a series
	 * starting with E allows 8 digits and any other series 7. numSerie must be non-null for type
	 * 04.
	 */
	public static int validaNumCP(String numCP, String numSerie, String tipoCP, boolean isIncluido){

		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					REGEX_TIPO_CP.matcher(tipoCP).matches() && LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		if (esCompro){
			String[] results = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoCP)].split(";");
			// Every number entry stored by asignarParametros has its required flag set to true, so
			// an empty number always reaches the 201 branch.
			if(results[0].equals("false") && Utilitario.isNullorEmptyString(numCP)){
				return 0;
			}else if(results[0].equals("true") && Utilitario.isNullorEmptyString(numCP)){
				return 201;
			}else {
				boolean longitudValida;
				if(results[2].equals("true")) {
					longitudValida = numCP.length() == Integer.parseInt(results[1]);
				}else {
					longitudValida = numCP.length() <= Integer.parseInt(results[1]);
				}
				if(!longitudValida) {
					return 215;
				}else {
					// For type 04, series E001 with number 12345678 passes NUMERICO8, while series
					// 0001 with the same number fails NUMERICO7 and gives 216.
					if(tipoCP.equals(COD_CP_LIQUIDACION_COMPRAS)) {
						String reexp = "";
						String primeraLetra = numSerie.isEmpty() ? "" : numSerie.substring(0, 1);
						if(numSerie.startsWith("E")) {
							// Liquidacion de compra electronica
							reexp = "NUMERICO8";
						}else {
							reexp = "NUMERICO7";
						}
						if(!validaExpresion(numCP, reexp)) {
							return 216;
						}
					}else {
						if(!validaExpresion(numCP, results[3])){
							return 216;
						}
					}

					// An all-digit number equal to zero, such as 00000000, matches NUMERICO8 but
					// is refused here. Values that are not integers, such as alphanumeric numbers,
					// skip this test.
					if(esNumeroEntero(numCP) && !esNumeroMayorCero(numCP)) {
						return 216;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Only types 00, 03, 12, 13, 18, 87 and 88 may carry a final number, which is optional and
	 * limited to 20 characters (202). Any other listed type that carries a value gives 224.
	 * Unlisted types return 0.
	 */
	public static int validaNroFinal(String nroFinal, String tipoCP, boolean isIncluido, String mtoTotalCpTxt) {

		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		// The permitted codes are tested with contains on this ';'-joined text.
		String tipoCpValidos="00;03;12;13;18;87;88";
		boolean isValTotalCPDecimal = validarDecimales(mtoTotalCpTxt, NUM_POSNEG);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(mtoTotalCpTxt) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00"))==-1;//menor a 700.00
		if (esCompro){
			if (tipoCpValidos.contains(tipoCP)) {
				if(Utilitario.isNullorEmptyString(nroFinal)) {
					return 0;
				} else if(nroFinal.length()>20){
					return 202;
				}
			} else {
				if(!Utilitario.isNullorEmptyString(nroFinal)) {
					//Este campo no debe ser informado cuando no tiene obligatoriedad.
					return 224;
				}
			}

		}
		return 0;
	}


	/**
	 * A listed type makes the identity type optional when any one of these holds: tipoCP is in the
	 * first group; tipoCP is 07, 08, 87 or 88 and tipoCPMod is 03, 12, 13, 14 or 36; the export
	 * value is above zero; a type 03 or 12 total is under 700.00; or a final number is given. An
	 * optional type may be empty, but a required one gives 201. Any given value must be one
	 * character (202), contain no slash (203) and be in LIST_COD_TIPO_DOC (223). nroFinal must be
	 * non-null.
	 */
	public static int validaTipoDocIdentidad(String tipoDocIdentidad, String tipoCP
			, String tipoCPMod, String valFacExpString, String valTotalCPString,
			String nroFinal, boolean isIncluido) {

		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		if (esCompro){
			String tipoCP_1="00;05;06;07;08;11;12;13;14;15;16;18;28;30;34;35;36;37;55;56;64;87;88";
			String tipoCP_2="07;08;87;88";
			String tipoCPMod_1="03;12;13;14;36";
			String tipoCP_3="03;12";
			// Amounts that fail NUM_POSNEG count as zero. For example, "100" with no decimal point
			// cannot make the export test true, yet it counts as under 700 for types 03 and 12.
			boolean isValFacExpoDecimal = validarDecimales(valFacExpString, NUM_POSNEG);
			BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
			boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO)==1;//mayor a cero
			boolean isValTotalCPDecimal = validarDecimales(valTotalCPString, NUM_POSNEG);
			BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
			// The comparison is strictly less than: a type 03 total of 699.99 makes the identity
			// type optional, while 700.00 leaves it required.
			boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00"))==-1;//menor a 700.00

			boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();

			boolean isTipoDocOpcional = tipoCP_1.contains(tipoCP) //parte 1: tipo cp contenga ciertos valores ^cpa_1
					|| (tipoCP_2.contains(tipoCP) && tipoCPMod_1.contains(tipoCPMod)) //parte 2: o cpa_2 y cpmod_1
					|| isValFacExpoMayorCero
					|| (isValTotalCPMenor && tipoCP_3.contains(tipoCP)) //parte 3: o cpa_3 y vt < 700
					|| isNroFinalNoEmpty;

			if(isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 0;
				} else if (tipoDocIdentidad.length() != 1) {
					return 202;
				} else if (!REGEX_TIPO_DOC_IDENT.matcher(tipoDocIdentidad).matches()) {
					return 203;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 223;
				}
			} else {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 201;
				} else if (tipoDocIdentidad.length() != 1) {
					return 202;
				} else if (!REGEX_TIPO_DOC_IDENT.matcher(tipoDocIdentidad).matches()) {
					return 203;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 223;
				}
			}
		}
		return 0;
	}

	/**
	 * Without an identity type, a given number may have up to 15 letters or digits (202 or 203),
	 * and numDocIdentidad must be non-null. With a known type, the LISTA_DOC_IDENTIDAD rule sets
	 * an exact or maximum length and digits or letters and digits, and code 6 also passes
	 * Utilitario.esDocumentoValido (238). Unknown codes skip every check. Example: type 1 with
	 * 1234567 gives 202 because 8 digits are required.
	 */
	public static int validaNumDocIdentidad(String numDocIdentidad, String tipoDocIdentidad
			, String tipoCP, boolean isIncluido) {

		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		if (esCompro){
			if(Utilitario.isNullorEmptyString(tipoDocIdentidad)){
				if(numDocIdentidad.length()>15){
					return 202;
				} else if(!REGEX_ALFANUMERICO.matcher(numDocIdentidad).matches()){
					return 203;
				}
			}
			else{
				int nTipoDoc=getCodigoTipoDoc(tipoDocIdentidad);
				if(nTipoDoc>=0){
					String[] results = LISTA_DOC_IDENTIDAD[nTipoDoc].split(";");
					if(Utilitario.isNullorEmptyString(numDocIdentidad)) {
						return 201;
					}else if (results[2].equals("true")){
						if (numDocIdentidad.length()!=Integer.parseInt(results[0])) {
							return 202;
						}
					}else if(numDocIdentidad.length()>Integer.parseInt(results[0])){
						return 202;
					}
					if(results[1].equals("true")){
						if(!REGEX_NUMERICO.matcher(numDocIdentidad).matches()){
							return 203;
						}
					}else{
						if(!REGEX_ALFANUMERICO.matcher(numDocIdentidad).matches()){
							return 203;
						}
					}
					// Validacion del digito verificador del RUC
					if(tipoDocIdentidad.equals(TIPO_DOC_IDENT_RUC) && !Utilitario.esDocumentoValido(numDocIdentidad)){
						return 238;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Uses the same five optional-field conditions as validaTipoDocIdentidad, but with float
	 * amounts and indexOf in place of BigDecimal and contains. An optional empty name returns 0
	 * and a required empty name 201. Any name must stay within 1500 characters (202).
	 */
	public static int validaRazonSocialCliente(String razonSocial, String tipoDocIdentidad, String tipoCP, 
			String tipoCPMod, String valFacExpString, String valTotalCPString, 
			String nroFinal, boolean isIncluido) {

		if(tipoCP.equals("")){
			tipoCP = "-";
		}
		boolean esCompro=
				LISTA_COMPROBANTES.contains(tipoCP);
		if(isIncluido) {
			esCompro=
					LISTA_PARA_INCLUIDO.contains(tipoCP);
		}

		if (esCompro){
			String tipoCP_1="00;05;06;07;08;11;12;13;14;15;16;18;28;30;34;35;36;37;55;56;64;87;88";
			String tipoCP_2="07;08;87;88";
			String tipoCPMod_1="03;12;13;14;36";
			String tipoCP_3="03;12";
			boolean isValFacExpoDecimal = validarDecimales(valFacExpString, NUM_POSNEG);
			float valFactExpo = isValFacExpoDecimal ? Float.parseFloat(valFacExpString) : 0;
			boolean isValFacExpoMayorCero = valFactExpo>0; //mayor a cero
			boolean isValTotalCPDecimal = validarDecimales(valTotalCPString, NUM_POSNEG);
			float valTotalCP = isValTotalCPDecimal ? Float.parseFloat(valTotalCPString) : 0;
			boolean isValTotalCPMenor = valTotalCP<700;//menor a 700.00
			boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();
			int indiceCp1=tipoCP_1.indexOf(tipoCP);
			int indiceCp2=tipoCP_2.indexOf(tipoCP);
			int indiceCpMod1=tipoCPMod_1.indexOf(tipoCPMod);
			int indiceCp3=tipoCP_3.indexOf(tipoCP);
			// For example, type 12 with total 650.00 satisfies this condition on its own, so a
			// missing name is accepted.
			boolean res1s = isValTotalCPMenor && indiceCp3>=0; //parte 3

			boolean isTipoDocOpcional = indiceCp1>=0 //parte 1
					|| (indiceCp2>=0 && indiceCpMod1>=0) //parte 2
					|| isValFacExpoMayorCero
					|| res1s
					|| isNroFinalNoEmpty;



			if(isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(razonSocial)) {
					return 0;
				}
			} else {
				if(Utilitario.isNullorEmptyString(razonSocial)) {
					return 201;
				}
			}
			if(razonSocial.length()>1500){
				return 202;
			} else if(!REGEX_NOMBRE_RAZONSOCIAL.matcher(razonSocial).matches()){
				return 203;
			}
		}
		return 0;
	}

	/**
	 * For a listed type, an empty value gives 201 and a value longer than 15 characters (16 with a
	 * minus) gives 202. validarFormatoMonto then returns 203 for non-numeric text and 202 for more
	 * than 12 integer or 2 decimal digits. Types 07 and 87 must be negative (221) unless zero;
	 * types 14 and 36 accept either sign with or without decimals (203 otherwise); other types
	 * must be non-negative (220). Unlisted types get only the presence, length and format checks.
	 */
	public static  int validaValorFacturadoExportacion(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					// valor is non-empty here, so substring(0, 1) is safe. The extra character
					// allowed for a minus keeps the same digit budget for both signs.
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						// "-150.00" passes, while "0.00" fails the negative pattern but is
						// accepted as zero. "150.00" gives 221.
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						// "150" passes NUM_POSNEG_ENTERO for types 14 and 36. A negative value for
						// any other type fails NUM_POSITIVO and gives 220.
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same presence, length, format and sign rules as validaValorFacturadoExportacion. In
	 * addition, for types 07 and 87 with a non-zero negative value, every date in fechaEmisionMod
	 * must be a valid ten-character date in the same yyyyMM as PER_PERI_TRIBUTA, otherwise 230. An
	 * empty array also gives 230. A zero value returns 0 before the dates are read.
	 */
	public static  int validaValorBIGravada(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
						// Stops at the first bad date. For example, period 202404 with dates
						// 10/04/2024 and 10/03/2024 returns 230 on the second date.
						if(fechaEmisionMod.length > 0) {
							for(int i=0; i<fechaEmisionMod.length; i++) {
								String fechaEmision = fechaEmisionMod[i];
								if(Utilitario.isNullorEmptyString(fechaEmision)){
									return 230;
								} else if (fechaEmision.length() != 10){
									return 230;
								} else{
									if(Utilitario.esFechaValida(fechaEmision)){
										String[] results = fechaEmision.split("/");
										String z = results[2]+results[1];
										int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
										int fechaEmi=Integer.parseInt(z);
										// Dates must be in the same month as the period. The
										// discount variants below require a strictly earlier month
										// instead.
										if(fechaEmi == periodo){
										} else {
											return 230;
										}
									} else {
										return 230;
									}
								}
							}
						}else {
							return 230;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * For types other than 07 and 87, a given value must be zero after the length and format
	 * checks, so 0.00 returns 0 and 5.00 returns 232. For 07 and 87 it must be negative (221
	 * otherwise, unless zero), and every modified date must fall in a month strictly before the
	 * period, otherwise 232.
	 */
	public static  int validaValorDsctoBI(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				List<String> listCP = Arrays.asList("07", "87");
				if (!listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (Utilitario.isZeroDecimal(valor)) {
							return 0;
						} else {
							return 232;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
						if(fechaEmisionMod.length > 0) {
							for(int i=0; i<fechaEmisionMod.length; i++) {
								String fechaEmision = fechaEmisionMod[i];
								if(Utilitario.isNullorEmptyString(fechaEmision)){
									return 232;
								} else if (fechaEmision.length() != 10){
									return 232;
								} else{
									if(Utilitario.esFechaValida(fechaEmision)){
										String[] results = fechaEmision.split("/");
										String z = results[2]+results[1];
										int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
										int fechaEmi=Integer.parseInt(z);
										// With period 202404, 10/03/2024 passes while 10/04/2024
										// gives 232, because the same month does not count as
										// earlier.
										if(fechaEmi < periodo){
										} else {
											return 232;
										}
									} else {
										return 232;
									}
								}
							}
						}else {
							return 232;
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorBIGravada, with 231 as the code for a missing modified date or a
	 * modified date outside the period month.
	 */
	public static  int validaValorIGVIPM(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
						if(fechaEmisionMod.length > 0) {
							for(int i=0; i<fechaEmisionMod.length; i++) {
								String fechaEmision = fechaEmisionMod[i];
								if(Utilitario.isNullorEmptyString(fechaEmision)){
									return 231;
								} else if (fechaEmision.length() != 10){
									return 231;
								} else{
									if(Utilitario.esFechaValida(fechaEmision)){
										String[] results = fechaEmision.split("/");
										String z = results[2]+results[1];
										int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
										int fechaEmi=Integer.parseInt(z);
										if(fechaEmi == periodo){
										} else {
											return 231;
										}
									} else {
										return 231;
									}
								}
							}
						}else {
							return 231;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorDsctoBI, with 233 both for a non-zero value on types other than 07
	 * and 87 and for modified dates that are not before the period.
	 */
	public static  int validaValorDsctoIGVIPM(String valor, String tipoCP, String[] fechaEmisionMod, String PER_PERI_TRIBUTA) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				List<String> listCP = Arrays.asList("07", "87");
				if (!listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (Utilitario.isZeroDecimal(valor)) {
							return 0;
						} else {
							return 233;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
						if(fechaEmisionMod.length > 0) {
							for(int i=0; i<fechaEmisionMod.length; i++) {
								String fechaEmision = fechaEmisionMod[i];
								if(Utilitario.isNullorEmptyString(fechaEmision)){
									return 233;
								} else if (fechaEmision.length() != 10){
									return 233;
								} else{
									if(Utilitario.esFechaValida(fechaEmision)){
										String[] results = fechaEmision.split("/");
										String z = results[2]+results[1];
										int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
										int fechaEmi=Integer.parseInt(z);
										if(fechaEmi < periodo){
										} else {
											return 233;
										}
									} else {
										return 233;
									}
								}
							}
						}else {
							return 233;
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorFacturadoExportacion: required for listed types, negative or zero
	 * for 07 and 87, either sign for 14 and 36, and non-negative otherwise.
	 */
	public static  int validaValorMtoExonerado(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorMtoExonerado. For example, type 01 with "-3.00" gives 220, and type
	 * 87 with "3.00" gives 221.
	 */
	public static  int validaValorMtoInafecto(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorMtoExonerado. An unlisted type such as "99" with "12.345" gets 202
	 * from validarFormatoMonto because of its three decimals.
	 */
	public static  int validaValorISC(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}


	/**
	 * Same rules as validaValorMtoExonerado. Even a zero value must be present, since empty gives
	 * 201 for every type.
	 */
	public static  int validaValorBIGravIVAP(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorBIGravIVAP, applied to the tax amount instead of its base.
	 */
	public static  int validaValorIVAP(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Same rules as validaValorMtoExonerado. For types 14 and 36, "-0.50" passes
	 * NUM_POSNEG_ENTERO.
	 */
	public static  int validaValorICBPER(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {	
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Only type 07 must be negative (or zero) here. Type 87 and every other listed type accept
	 * either sign, with or without decimals, through NUM_POSNEG_ENTERO (203 otherwise).
	 */
	public static  int validaValorOtrosTributos(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				// Unlike the other amount checks, this list holds only 07, so "-10.00" on type 87
				// returns 0 rather than 221.
				List<String> listCP = Arrays.asList("07");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
							return 203;
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorMtoExonerado, applied to the record total that
	 * validaTipoDocIdentidad and validaRazonSocialCliente compare with 700.00.
	 */
	public static  int validaValorTotalCP(String valor, String tipoCP) {
		if (LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(tipoCP)) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (isVacio) {
				return 201;
			} else {
				List<String> listCP = Arrays.asList("07", "87");
				if (listCP.contains(tipoCP)) {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						if (!validarDecimales(valor, NUM_NEGATIVO)) {
							// La nota de credito debe ser negativa
							if (Utilitario.isZeroDecimal(valor)) {
								return 0;
							}
							return 221;
						}
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						int val = validarFormatoMonto(valor);
						if (val > 0) {
							//Alerta valor fraccionado. 0-2
							return val;
						}
						List<String> listCP_14y36_MONTOCONDECIMAL5 = Arrays.asList("14","36");
						if(listCP_14y36_MONTOCONDECIMAL5.contains(tipoCP)) {
							if (!validarDecimales(valor, NUM_POSNEG_ENTERO)) {
								return 203;
							}
						}else {
							if (!validarDecimales(valor, NUM_POSITIVO)) {
								return 220;
							}
						}
					}
				}
			}
		} else {
			if (Utilitario.isNullorEmptyString(valor)) {
				return 201;
			} else {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if (((!isNegativo && (valor.length() > 15))) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					int val = validarFormatoMonto(valor);
					if (val > 0) {
						//Alerta valor fraccionado. 0-2
						return val;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Empty gives 201, a length other than 3 gives 202, and a code not found in LISTA_COD_MONEDAS
	 * gives 203. For example, "PEN" returns 0 and "usd" returns 203.
	 */
	public static  int validaMoneda(String moneda) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			return 201;
		}  else{
			if (moneda.length() != 3) {
				return 202;
			} else {
				if (moneda.equals("")) {
					moneda = "-";
				}
				if (!LISTA_COD_MONEDAS.contains(moneda)) {
					return 203;
				}
			}
		}
		return 0;
	}

	/**
	 * With no currency, an exchange rate is required: five characters such as 3.745 (six with a
	 * minus), exactly one integer digit and three decimals (validarFormatoTipoCambio), and no sign
	 * (217). If the currency equals the accounting currency, no rate may be given (229). Any other
	 * known currency requires a valid rate. An unknown currency returns 0 here and is left to
	 * validaMoneda.
	 */
	public static  int validaTipoCambio(String tipoCambio, String moneda, String modenaContabilidad) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			if (Utilitario.isNullorEmptyString(tipoCambio)) {
				return 201;
			} else {
				boolean isNegativo = tipoCambio.substring(0, 1).equals("-");
				// A length test alone would let 37.45 through with five characters, so
				// validarFormatoTipoCambio below also checks the one-and-three digit split.
				if (((!isNegativo && (tipoCambio.length() != 5))) || (isNegativo && (tipoCambio.length() != 6))) {
					return 202;
				} else {
					int val = validarFormatoTipoCambio(tipoCambio);
					if(val > 0) {
						//El tipo de cambio debe tener el formato 9.999
						return val;
					}
					// NUMBER_TC has no sign, so a negative rate that passes the format step still
					// ends with 217.
					if (!validarDecimales(tipoCambio, 4)) {
						//El tipo de cambio no debe tener signos ni caracteres especiales
						return 217;
					}
				}
			}
		} else {
			if (moneda.equals("")) {
				moneda = "-";
			}
			if (LISTA_COD_MONEDAS.contains(moneda)) {
				if(moneda.equals(modenaContabilidad)) {
					if (!Utilitario.isNullorEmptyString(tipoCambio)) {
						return 229;
					}
				}else {
					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						return 201;
					} else {
						boolean isNegativo = tipoCambio.substring(0, 1).equals("-");
						if (((!isNegativo && (tipoCambio.length() != 5))) || (isNegativo && (tipoCambio.length() != 6))) {
							return 202;
						} else {
							int val = validarFormatoTipoCambio(tipoCambio);
							if(val > 0) {
								//El tipo de cambio debe tener el formato 9.999
								return val;
							}
							if (!validarDecimales(tipoCambio, 4)) {
								//El tipo de cambio no debe tener signos ni caracteres especiales
								return 217;
							}
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * The field may list several dates separated by commas, up to 1500 characters in total (202).
	 * Only listed types with an issue date are checked. For 07, 87, 08 and 88 the field is
	 * required (201), and each entry goes through validaFechaEmisionModUni, which returns the
	 * first failure. Other types must leave it empty (224). fechaEmisionMod must be non-null.
	 */
	public static int validaFechaEmisionMod(String fechaEmisionMod, String fechaEmision, String tipoCP, String PER_PERI_TRIBUTA) {
		if (tipoCP.equals("")) {
			tipoCP = "-";
		}
		if (fechaEmisionMod.length()>1500) {
			return 202;
		} else {
			if(LISTA_COMPROBANTES.contains(tipoCP) && !Utilitario.isNullorEmptyString(fechaEmision)){
				List<String> listCP = Arrays.asList("07", "87","08","88");
				if (listCP.contains(tipoCP)) {
					if(Utilitario.isNullorEmptyString(fechaEmisionMod)) {
						return 201;
					}
					// Entry order matters: validaTipoCpMod, validaNumSerieMod and validaNumCPMod
					// split their lists the same way and pair entries by position.
					String[] fechasEmisionMod = fechaEmisionMod.split(",");
					for(int i = 0; i < fechasEmisionMod.length; i++) {
						int val = validaFechaEmisionModUni(fechasEmisionMod[i], fechaEmision, PER_PERI_TRIBUTA);
						if(val > 0) {
							return val;
						}
					}
				} else {
					if(!Utilitario.isNullorEmptyString(fechaEmisionMod)) {
						//Este campo no debe ser informado cuando no tiene obligatoriedad.
						return 224;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Checks one modified date: ten characters (202), a valid date (206), not later than the
	 * record's issue date compared as yyyyMMdd (234), and a month not after the period (208). For
	 * example, 20/04/2024 against issue date 15/04/2024 gives 234, because 20240420 is greater
	 * than 20240415.
	 */
	public static int validaFechaEmisionModUni(String fechaEmisionMod, String fechaEmision, String PER_PERI_TRIBUTA) {
		if (fechaEmisionMod.length() != 10) {
			return 202;
		}else if (!Utilitario.esFechaValida(fechaEmisionMod)) {
			return 206;
		} else if (fechaEmision.length() == 10 && Utilitario.esFechaValida(fechaEmision)) {
			String[] result = fechaEmision.split("/");
			// Concatenating year, month and day makes integer order match date order, and eight
			// digits fit easily in an int.
			int fechaEmi1=Integer.parseInt(result[2]+result[1]+result[0]);

			String[] resultMod = fechaEmisionMod.split("/");
			int fechaEmi2=Integer.parseInt(resultMod[2]+resultMod[1]+resultMod[0]);

			if(fechaEmi2>fechaEmi1) {
				return 234;
			}
		} 
		//Validando el periodo de la Fecha de Emision Modificada con YearMonth
		String fechaEmisionYYYYMM = fechaEmisionMod.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of( Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)) );
		YearMonth periodoYM = YearMonth.of( Integer.parseInt(PER_PERI_TRIBUTA.substring(0, 4)), Integer.parseInt(PER_PERI_TRIBUTA.substring(4, 6)) );
		if (fechaEmisionYM.isAfter(periodoYM)) {
			return 208;
		}

		String[] results = fechaEmisionMod.split("/");
		String z = results[2]+results[1];
		int periodo=Integer.parseInt(PER_PERI_TRIBUTA);
		int fechaEmi=Integer.parseInt(z);
		if(fechaEmi>periodo)
			return 208;
		return 0;
	}

	/**
	 * A comma-separated list. For 07, 87, 08 and 88 it is required (201) and must have as many
	 * entries as fechaEmisionMod (202), and each entry goes through validaTipoCpModUni. Other
	 * listed types must leave it empty (224). For example, "01,03" with a single date gives 202.
	 */
	public static int validaTipoCpMod(String tipoCpMod, String tipoCp, String fechaEmisionMod) {
		if (tipoCp.equals("")) {
			tipoCp = "-";
		}
		if (tipoCpMod.length()>1500) {
			return 202;
		} else {
			if(LISTA_COMPROBANTES.contains(tipoCp)){
				List<String> listCP = Arrays.asList("07", "87","08","88");
				if (listCP.contains(tipoCp)) {
					if(Utilitario.isNullorEmptyString(tipoCpMod)) {
						return 201;
					}
					String[] listaTipoCpMod = tipoCpMod.split(",");
					String[] listaEmisionMod = fechaEmisionMod.split(",");
					// String.split drops trailing empty strings, so "01,03," counts as two
					// entries.
					if(listaTipoCpMod.length != listaEmisionMod.length) {
						return 202;
					}
					for(int i = 0; i < listaTipoCpMod.length; i++) {
						int val = validaTipoCpModUni(listaTipoCpMod[i]);
						if(val > 0) {
							return val;
						}
					}
				} else {
					if(!Utilitario.isNullorEmptyString(tipoCpMod)) {
						//Este campo no debe ser informado cuando no tiene obligatoriedad.
						return 224;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Codes found in LISTA_COMPROBANTES, plus 02, take the first branch: 02 and 07 give 228, and
	 * codes missing from LISTA_PARA_INCLUIDO give 211, as 19 does. Other values get length (202),
	 * digit (203) and list (211) checks. An empty entry becomes "-" and stops at 202.
	 */
	public static int validaTipoCpModUni(String tipoCpMod) {
		if (tipoCpMod.equals("")) {
			tipoCpMod = "-";
		}
		if(LISTA_COMPROBANTES.contains(tipoCpMod) || tipoCpMod.equals(COD_RECIBO_HONORARIOS)){
			if (Utilitario.isNullorEmptyString(tipoCpMod)) {
				return 201;
			}else if (tipoCpMod.length() != 2) {
				return 202;
			} else if (!REGEX_TIPO_CP.matcher(tipoCpMod).matches()) {
				return 203;
			} else if (tipoCpMod.equals(COD_RECIBO_HONORARIOS) || tipoCpMod.equals(COD_NOTA_CREDITO)) {
				return 228;
			} else if (!LISTA_PARA_INCLUIDO.contains(tipoCpMod)) {
				return 211;
			}
		}else {
			if (tipoCpMod.length() != 2) {
				return 202;
			} else if (!REGEX_TIPO_CP.matcher(tipoCpMod).matches()) {
				return 203;
			} else if (!LISTA_PARA_INCLUIDO.contains(tipoCpMod)) {
				return 211;
			}
		}
		return 0;
	}

	/**
	 * Pairs each series with the modified type at the same position. For 07, 87, 08 and 88 the
	 * field is required (201), and the two lists must have equal counts (202). Other listed types
	 * must leave it empty (224).
	 */
	public static int validaNumSerieMod(String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido) {
		if (tipoCP.equals("")) {
			tipoCP = "-";
		}
		if (numSerie.length()>1500) {
			return 202;
		} else { 
			if(LISTA_COMPROBANTES.contains(tipoCP)){
				List<String> listCP = Arrays.asList("07", "87","08","88");
				if (listCP.contains(tipoCP)) {
					if(Utilitario.isNullorEmptyString(numSerie)) {
						return 201;
					}
					String[] listaTipoCpMod = tipoCPMod.split(",");
					String[] listaSerieMod = numSerie.split(","); 
					if(listaTipoCpMod.length != listaSerieMod.length) {
						return 202;
					}
					for(int i = 0; i < listaTipoCpMod.length; i++) {
						int val = validaNumSerieModUni(listaSerieMod[i], listaTipoCpMod[i], isIncluido);
						if(val > 0) {
							return val;
						}
					}
				}else {
					if(!Utilitario.isNullorEmptyString(numSerie)) {
						//Este campo no debe ser informado cuando no tiene obligatoriedad.
						return 224;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * For a known modified type, the LISTA_COMPROBANTES_SERIE rule applies, but it reports 201,
	 * 202 and 203 instead of the 212 and 213 that validaNumSerie uses. For other types the series
	 * may have up to 20 letters or digits. numSerie must be non-null.
	 */
	public static int validaNumSerieModUni(String numSerie, String tipoCPMod, boolean isIncluido) {
		if (tipoCPMod.equals("")) {
			tipoCPMod = "-";
		}
		if(LISTA_COMPROBANTES.contains(tipoCPMod)){
			if (tipoCPMod !=null && !tipoCPMod.trim().isEmpty()){
				// tipoCPMod comes from a comma-split list, so an entry with a space such as " 01"
				// is not found by contains and takes the other branch.
				String[] results = LISTA_COMPROBANTES_SERIE[Integer.parseInt(tipoCPMod)].split(";");
				if(results[0].equals("true") && Utilitario.isNullorEmptyString(numSerie)){
					return 201;
				}else{
					int longitudPermitida = Integer.parseInt(results[1]);
					boolean exactitud = results[2].equals("true");
					boolean longitudValida = exactitud ? (numSerie.length() == longitudPermitida) : (numSerie.length() <= longitudPermitida);
					if(longitudValida) {
						String regex = isIncluido ? results[3] : results[4];
						if(!validaExpresion(numSerie, regex)){
							return 203;
						}
					}else return 202;
				}
			}
		}else {
			if (numSerie.length() > 20) {
				return 202;
			} else {
				if (!REGEX_ALFANUMERICO.matcher(numSerie).matches()) {
					return 203;
				}
			}
		}
		return 0;
	}

	/**
	 * The number, series and modified-type lists must all have the same count (202). Each triple
	 * then goes through validaNumCPModUni in order. For 07, 87, 08 and 88 the field is required
	 * (201), and other listed types must leave it empty (224).
	 */
	public static int validaNumCPMod(String numCP, String tipoCP, String tipoCPMod, String numSerieMod) {
		if (tipoCP.equals("")) {
			tipoCP = "-";
		}
		if (numCP.length()>1500) {
			return 202;
		} else {
			if(LISTA_COMPROBANTES.contains(tipoCP)){
				List<String> listCP = Arrays.asList("07", "87","08","88");
				if (listCP.contains(tipoCP)) {
					if(Utilitario.isNullorEmptyString(numCP)) {
						return 201;
					}
					String[] listaTipoCpMod = tipoCPMod.split(",");
					String[] listaNumCpMod = numCP.split(",");
					String[] listaSerieMod = numSerieMod.split(","); 
					if(listaNumCpMod.length != listaSerieMod.length || listaNumCpMod.length != listaTipoCpMod.length) {
						return 202;
					}
					for(int i = 0; i < listaTipoCpMod.length; i++) {
						int val = validaNumCPModUni(listaNumCpMod[i], listaTipoCpMod[i], listaSerieMod[i]);
						if(val > 0) {
							return val;
						}
					}
				} else {
					if(!Utilitario.isNullorEmptyString(numCP)) {
						//Este campo no debe ser informado cuando no tiene obligatoriedad.
						return 224;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * For a known modified type, the table supplies the required flag and length. The content is
	 * then checked as digits only, or as NUMERICO8 or NUMERICO7 for type 04 depending on whether
	 * the series starts with E. Unknown types allow up to 20 letters or digits.
	 */
	public static int validaNumCPModUni(String numCP, String tipoCPMod, String numSerieMod) {
		if (tipoCPMod.equals("")) {
			tipoCPMod = "-";
		}
		if(LISTA_COMPROBANTES.contains(tipoCPMod)){
			String[] results = LISTA_COMPROBANTES_NUMCP[Integer.parseInt(tipoCPMod)].split(";");
			if(results[0].equals("false") && Utilitario.isNullorEmptyString(numCP)){
				return 0;
			}else if(results[0].equals("true") && Utilitario.isNullorEmptyString(numCP)){
				return 201;
			}else {
				boolean longitudValida;
				if(results[2].equals("true")) {
					longitudValida = numCP.length() == Integer.parseInt(results[1]);
				}else {
					longitudValida = numCP.length() <= Integer.parseInt(results[1]);
				}
				if(!longitudValida) {
					return 202;
				}else {
					if(tipoCPMod.equals(COD_CP_LIQUIDACION_COMPRAS)) {
						String reexp = "";
						String primeraLetra = numSerieMod.isEmpty() ? "" : numSerieMod.substring(0, 1);
						if(numSerieMod.startsWith("E")) {
							//Liquidacion de compras Electronica LCE
							reexp = "NUMERICO8";
						}else {
							//Liquidacion de compras Fisica LC
							reexp = "NUMERICO7";
						}
						if(!validaExpresion(numCP, reexp)) {
							return 203;
						}

					}else {
						// Uses plain digits rather than the table key, so for type 13 the number
						// 12AB gives 203 here even though NUMERICO20ALFA would accept it.
						if(!REGEX_NUMERICO.matcher(numCP).matches()){
							return 203;
						}
					}
				}
			}
		}else{
			if (numCP.length() > 20) {
				return 202;
			} else {
				if (!REGEX_ALFANUMERICO.matcher(numCP).matches()) {
					return 203;
				}
			}
		}
		return 0;
	}

	/**
	 * Optional field. A given value must be at most 50 letters or digits (202 for length, 203 for
	 * content).
	 */
	public static int validaIdProyecto(String idProyecto) {
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		if (!isVacio) {
			if(idProyecto.length()>50){
				return 202;
			} else if(!REGEX_ALFANUMERICO.matcher(idProyecto).matches()){
				return 203;
			}
		}
		return 0;
	}

	/**
	 * Optional field. REGEX_TODOS also caps the value at 200 characters, but the explicit length
	 * test runs first, so an overlong value gives 202 rather than 203.
	 */
	public static int validaCLU(String clu) {
		boolean isVacio = Utilitario.isNullorEmptyString(clu);
		if (!isVacio) {
			if(clu.length()>200){
				return 202;
			} else if(!REGEX_TODOS.matcher(clu).matches()){
				return 203;
			}
		}
		return 0;
	}

	/**
	 * Counts digits on the absolute plain-string form, so a minus never uses up a digit. For
	 * example, "-1234.5" has 4 integer and 1 decimal digit and returns 0, while "0.123" has 3
	 * decimals and returns 202. Text that Utilitario.isNumericDecimal rejects returns 203.
	 */
	private static int validarFormatoMonto(String valor) {
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			// toPlainString expands exponent notation, and BigDecimal keeps the scale as written,
			// so "1.50" still counts two decimals.
			entero= (index.length > 0) ? index[0].length() : 0;
			decimal= ((index.length > 1) ? index[1].length() : 0);
			if(entero <= 12 && decimal <= 2) {
				return 0; //Campo completo correctamente
			} else {
				return 202; // El campo debe contener como maximo 12 enteros y 2 decimales
			}
		} else {
			return 203; // El campo monto no tiene el formato correcto
		}
	}

	/**
	 * Accepts only one integer digit with exactly three decimals. For example, "3.745" returns 0,
	 * "37.45" returns 203, and "3" returns 203 because splitting gives a single part.
	 */
	private static int validarFormatoTipoCambio(String valor) {
		if (Utilitario.isNumericDecimalTipoCambio(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;

			if (index.length == 2) {
				entero= index[0].length();
				decimal= index[1].length();

				if(entero == 1 && decimal == 3) {
					return 0; //Campo completo correctamente
				} else {
					return 203; // El campo tipo de cambio no tiene el formato correcto.
				}
			} else {
				return 203; // El campo tipo de cambio no tiene el formato correcto.
			}
		} else {
			return 203; // El campo tipo de cambio no tiene el formato correcto.
		}
	}

	/**
	 * BigInteger accepts an optional sign and rejects decimal points, letters and empty text.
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
	 * Returns false both for values that do not parse and for zero or negative values, so
	 * "0000000" counts as not greater than zero.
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
	 * Reads /json/validaciones.json from the classpath into validaciones. On any failure,
	 * including a missing resource (getResource returns null and openStream throws), it prints the
	 * stack trace and leaves the previous value in place.
	 */
	public static void cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			URL urls=ValidacionParametricoRVIE.class.getResource("/json/validaciones.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * When true, the ajuste date checks also compare dates against periodoComp. It is private and
	 * starts as false.
	 */
	private static boolean isValidPeriodoAjusPostAnt = false;	

	/**
	 * Expects yyyyMM followed by "00", eight characters in all. A bad month or a suffix other than
	 * "00" gives 204. The period must be strictly before the selected tax period in keyUsu and
	 * before the month in FEC_OBLIGADO (205). For example, with selected period 202404, 20240300
	 * passes and 20240400 gives 205.
	 */
	public static int validaPeriodoAjusPostAnterior(KeyUsu keyUsu, String periodo, String FEC_OBLIGADO) {
		if (Utilitario.isNullorEmptyString(periodo)) {
			return 201;
		} else if (periodo.length() != 8) {
			return 202;
		} else {
			//Si el periodo es valido
			if(periodo.substring(0,6).matches(REGEX_PERIODO__AP_YYYYMM) && periodo.substring(6, 8).equals("00")) {
				// El periodo debe ser menor al periodo tributario seleccionado
				YearMonth periodoYYYMM = YearMonth.of( Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)) );

				YearMonth periodoSelecYYYMM = YearMonth.of( Integer.parseInt( keyUsu.getPerTribu().substring(0, 4) ), Integer.parseInt( keyUsu.getPerTribu().substring(4, 6) ) );
				// YearMonth.compareTo returns a negative, zero or positive difference, so "> -1"
				// means the same month or later.
				if( periodoYYYMM.compareTo(periodoSelecYYYMM) > -1 ) {
					return 205;
				}

				// FEC_OBLIGADO is read with the month in characters 0 to 2 and the year in
				// characters 3 to 7, for example 05/2023 for May 2023.
				YearMonth periodoRestringidoYYYMM = YearMonth.of( Integer.parseInt(FEC_OBLIGADO.substring(3, 7)), Integer.parseInt(FEC_OBLIGADO.substring(0, 2)) );

				if (periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
					return 205;
				}

				return 0; //Campo completo correctamente
			}else {
				return 204;
			}
		}
	}

	/**
	 * Required. A value over 40 characters gives 202, and any ampersand gives 203.
	 */
	public static int validaCuoAjusPostAnterior(String cuo) {
		if (Utilitario.isNullorEmptyString(cuo)) {
			return 201;
		} else if (cuo.length() > 40) {
			return 202;
		} else {

			boolean caracterET = cuo.contains("&");
			if (caracterET) {
				return 203;
			}else {
				return 0; //Campo completo correctamente
			}
		}
	}

	/**
	 * Required, 2 to 10 characters (202), with no ampersand and matching
	 * REGEX_NUM_CORR_AJUSPOST_ANTERIOR (203). For example, A1 passes, while B1 and a1 give 203.
	 */
	public static int validaNumCorrAjusPostAnterior(String numCorr) {
		if (Utilitario.isNullorEmptyString(numCorr)) {
			return 201;
		} else if (numCorr.length() > 10 || numCorr.length() < 2) {
			return 202;
		} else {

			boolean caracterET = numCorr.contains("&");
			if (caracterET) {
				return 203;
			}
			if(!numCorr.matches(REGEX_NUM_CORR_AJUSPOST_ANTERIOR)) {
				return 203;
			}
			return 0; //Campo completo correctamente
		}
	}

	/**
	 * Validates a dd/MM/uuuu issue date (201, 202, 206) and compares its month with the selected
	 * period. Simplified registers may use the same month, but others must use an earlier one
	 * (205). For example, issue 10/04/2024 with period 202404 gives a comparison of 0, so the
	 * simplified register passes and the other gives 205.
	 */
	public static int validaFechaEmisionAjusPostAnterior(String fecEmision, String periodoComp, boolean isSimplificado, KeyUsu keyUsu) {
		if (Utilitario.isNullorEmptyString(fecEmision)) {
			return 201;
		}else {
			if (fecEmision.length() != 10){
				return 202;
			}else {
				if (!Utilitario.esFechaValida(fecEmision, PATTERN_DD_MM_UUUU_SLASH)) {
					return 206;
				}else {

					//Obteniendo el periodo de la fecha de emision
					YearMonth fecEmisionYYYMM = YearMonth.of( Integer.parseInt(fecEmision.substring(6, 10)), Integer.parseInt(fecEmision.substring(3, 5)) );

					//Obteniendo el periodo de la fecha del periodo tributario seleccionado
					YearMonth periodoSelecYYYMM = YearMonth.of( Integer.parseInt( keyUsu.getPerTribu().substring(0, 4) ), Integer.parseInt( keyUsu.getPerTribu().substring(4, 6) ) );

					int comparaFechaEmision;
					// The threshold turns compareTo into the rule: "> 0" rejects only later
					// months, while "> -1" also rejects the same month.
					if(isSimplificado) {
						comparaFechaEmision = 0;
					}else {
						comparaFechaEmision = -1;
					}
					if (fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
						return 205;
					}

					if (isValidPeriodoAjusPostAnt) {
						YearMonth.of( Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)) );
					}
					return 0; //Campo completo correctamente
				}
			}
		}
	}

	public static int validaFechaVctoPagoAjusPostAnterior(KeyUsu keyUsu, String fecVctoPago, String periodoComp, String tipoCDP, String estadoOp) {
		// A due or payment date is checked only for type 14 with estadoOp 8 or 9. There it is
		// required, must be valid, and must fall in a month strictly before the selected period
		// (205). In every other case a given date gives 202.
		if (tipoCDP.equals(TIPO_DOC_RECIBO_SERVICIO_PUBLICO) && (Arrays.asList("8","9").contains(estadoOp))){
			if (Utilitario.isNullorEmptyString(fecVctoPago)){
				return 201;
			}else {
				if (fecVctoPago.length() != 10){
					return 202;
				}else {
					if (!Utilitario.esFechaValida(fecVctoPago, PATTERN_DD_MM_UUUU_SLASH)){ 
						return 206;
					}else {					

						//Obteniendo el periodo de la fecha de vencimiento o pago
						YearMonth fecVectoPagoYYYMM = YearMonth.of( Integer.parseInt(fecVctoPago.substring(6, 10)), Integer.parseInt(fecVctoPago.substring(3, 5)) );

						//Obteniendo el periodo de la fecha del periodo tributario seleccionado
						YearMonth periodoSelecYYYMM = YearMonth.of( Integer.parseInt( keyUsu.getPerTribu().substring(0, 4) ), Integer.parseInt( keyUsu.getPerTribu().substring(4, 6) ) );

						// For example, with selected period 202404, a due date of 30/03/2024
						// passes and 01/04/2024 gives 205.
						if (fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
							return 205;
						}
						// Comparando contra el periodo del comprobante
						if (isValidPeriodoAjusPostAnt) {							
							YearMonth periodoCompYYYMM = YearMonth.of( Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)) );
							if (fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
								return 205;
							}
						}
						return 0; //Campo completo correctamente
					}
				}				
			}
		}else {  
			if(!Utilitario.isNullorEmptyString(fecVctoPago)){
				//Este campo no debe ser informado cuando no tiene obligatoriedad.
				return 202;
			}
		} 
		return 0; //Campo completo correctamente
	}

	public static int validaNroFinalAjuPostAnterior(String nroFinal, String tipoCP, boolean isSimplificado) {
		// Only types present in validaciones are checked. For types in the permitted list a final
		// number is required (201) and limited to 20 characters (202). Other known types must
		// leave it empty (202). validaciones must already be loaded.
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

		List<String> tipoCpValidos=null;

		// The simplified list leaves out 18 and 88, so type 18 with a final number gives 202 in a
		// simplified register.
		if (isSimplificado ) {
			tipoCpValidos = Arrays.asList("00","03","12","13","87");
		}else {
			tipoCpValidos= Arrays.asList("00", "03", "12","13", "18", "87", "88");
		}

		if (objCP != null ) {
				if(tipoCpValidos.contains(objCP.getCodigo())) {
					if(Utilitario.isNullorEmptyString(nroFinal)) {
						return 201;
					} else if(nroFinal.length()>20){
						return 202;
					}
				} else {
					if(!Utilitario.isNullorEmptyString(nroFinal)) {
						return 202;
					}
				}
			}
		return 0;
	}

	public static int validaTipoDocIdentidadAjusPostAnterior(String tipoDocIdentidad, String tipoCP
			, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString,
			String nroFinal, boolean isSimplificado) {
		// Only types known to validaciones are checked. Whether the identity type is optional
		// comes from the simplified or full case helper. An optional value may be empty but must
		// not be "0". A required value gives 201 when empty. In both cases a given value must be
		// one character (202) and in LIST_COD_TIPO_DOC (203).
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			
			boolean isTipoDocOpcional = isSimplificado ? validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal) : 
				validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);
			
			if(isTipoDocOpcional) {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 0;
				} else if (tipoDocIdentidad.length() != 1) {
					return 202;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 203;
					//si el tipo doc es 0 arroja el error
				} else if(TIPO_DOC_IDENT_OTROS.equals(tipoDocIdentidad)) {
					// Reached only when the identity type is optional, so "0" is accepted when the
					// field is required but refused when it is optional.
					return 203;
				}
			}else {
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
					return 201;
				} else if (tipoDocIdentidad.length() != 1) {
					return 202;
				} else if (!LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
					return 203;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Makes the identity type optional for type 00, for estadoOp "2", for type 03 or 12 totals
	 * under 700.00, or when a final number is given. Amounts that Utilitario.validarDecimales
	 * rejects count as zero. estadoOp and nroFinal must be non-null.
	 */
	private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {
		
		boolean casoA = tipoCP.equals("00");
		boolean casoB = estadoOp.equals("2");
		List<String> tipoCP_E1=Arrays.asList("03", "12"); //^cpa_3
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, NUM_POSNEG);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00"))==-1;//menor a 700.00
		
		boolean casoC = isValTotalCPMenor && tipoCP_E1.contains(tipoCP); 
		boolean casoD = !nroFinal.trim().isEmpty();
		
		return casoA || casoB || casoC || casoD;
		
	}
	
	private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {
		
		// This group differs from the one in validaTipoDocIdentidad: it adds 19, 23 and 26 and
		// leaves out 64.
		List<String> tipoCP_A=Arrays.asList("00","05","06","07","08","11","12","13","14","15","16","18","19","23","26","28","30","34","35","36","37","55","56","87","88");
		
		boolean casoA = tipoCP_A.contains(tipoCP); //^cpa_1
		boolean casoB = estadoOp.equals("2");
		List<String> tipoCP_C1=Arrays.asList("07","08","87","88");
		List<String> tipoCP_C2=Arrays.asList("03","12","13","14","36"); //^cpmod_1
		// For example, type 08 modifying type 12 makes the identity type optional, while type 08
		// modifying 01 does not.
		boolean casoC = tipoCP_C1.contains(tipoCP) && tipoCP_C2.contains(tipoCPMod); //^cpa_2
		
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, NUM_POSNEG);
		BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
		boolean casoD = valFactExpo.compareTo(BigDecimal.ZERO)==1;//mayor a cero
		
		List<String> tipoCP_E1=Arrays.asList("03", "12"); //^cpa_3
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, NUM_POSNEG);
		BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00"))==-1;//menor a 700.00
		boolean casoE = isValTotalCPMenor && tipoCP_E1.contains(tipoCP); 
		boolean casoF = !nroFinal.trim().isEmpty();
		
		return casoA || casoB || casoC || casoD || casoE || casoF;
	}
	
	/**
	 * Only types known to validaciones are checked, and an empty value is accepted. For 07 and 87
	 * a value may have up to 16 characters and must pass Utilitario.validarDecimales with selector
	 * 2, the same value as NUM_NEGATIVO. Other types follow the usual 15 or 16 character cap and
	 * accept either sign with decimals.
	 */
	public static int validaValorBIGravadaAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16)
						return 202;
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						return 203; // La nota de credito debe ser negativa.
					} 
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // El campo toma numeros positivos y negativos
						}
					}
				}
			}
		}		
		return 0;
	}

	/**
	 * Applies to every known type alike: an optional value of up to 16 characters that passes the
	 * signed decimal check (203 otherwise).
	 */
	public static int validaValorDsctoBIAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {					
					if (valor.length() > 16)
						return 202;
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203; // El Campo debe tomar los valores indicados.
					}
				} 
			}
		return 0;
	}


	/**
	 * Same structure as validaValorBIGravadaAjusPostAnterior, applied to the tax amount.
	 */
	public static int validaValorIGVIPMAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16)
						return 202;
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						return 203; // El campo IGV debe ser negativo y tenga decimales.
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // El IGV debe tomar valores negativos, positivos y/o decimales
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same as validaValorDsctoBIAjusPostAnterior: optional, at most 16 characters, either sign
	 * with decimals.
	 */
	public static int validaValorDsctoIGVIPMAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {					
				if (valor.length() > 16)
					return 202;
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203; // El Campo debe tomar los valores indicados.
				}
			} 
		}
		return 0;
	}

	/**
	 * Same structure as validaValorBIGravadaAjusPostAnterior for the exempt amount.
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
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
							return 203; // La nota de credito debe ser negativa.
						} 
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // El campo toma numeros positivos y negativos
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same structure as validaValorBIGravadaAjusPostAnterior for the unaffected amount.
	 */
	public static int validaValorMtoInafectoAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16)
						return 202;
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {

						return 203; // El Campo debe tomar los valores indicados.
					}
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							// El mto inafecto toma valores positivos, negativos y/o dec
							return 203;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same structure as validaValorBIGravadaAjusPostAnterior for the ISC amount.
	 */
	public static int validaValorISCAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			List<String> listCP = Arrays.asList("07", "87");
			if (!isVacio) {
				if (listCP.contains(tipoCP)) {
					if (valor.length() > 16)
						return 202;
					if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
						return 203; // La nota de credito debe ser negativa.
					} 
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // El ISC toma valores positivos, negativos y/o decimales.
						}
					}
				}
			}
		}		
		return 0;
	}
	/**
	 * The value is required only for type 49 with estadoOp 8 or 9, where it must also pass the
	 * signed decimal check (203). In every other case a given value is checked only against the 15
	 * or 16 character cap.
	 */
	public static int validaValorBIGravIVAPAjusPostAnterior(String valor, String tipoCP, String estadoOp) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // Toma valores positivos, negativos y/o decimales.
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Same rules as validaValorBIGravIVAPAjusPostAnterior, applied to the tax itself.
	 */
	public static int validaValorIVAPAjusPostAnterior(String valor, String tipoCP, String estadoOp) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isObligatorio = tipoCP.equals("49") && Arrays.asList("8", "9").contains(estadoOp);
			if (isObligatorio) {
				if (Utilitario.isNullorEmptyString(valor)) {
					return 201;
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					} else {
						if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
							return 203; // El IVAP toma valores positivos, negativos y/o decimales.
						}
					}
				}
			} else {
				if (Utilitario.isNullorEmptyString(valor)) {
				} else {
					boolean isNegativo = valor.substring(0, 1).equals("-");
					if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
						return 202;
					}
				}
			}
		}
		return 0;
	}
	
	public static int validaValorICBPERAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			// An empty value is replaced by "0.00", so it always goes through the checks below and
			// passes them.
			valor = Utilitario.isNullorEmptyString(valor) ? "0.00" : valor;
			boolean isNegativo = valor.substring(0, 1).equals("-");
			if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
				return 202;
			} else {
				if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
					return 203; // El ICBPER toma valores positivos, negativos y/o decimales.
				}
			}
		}
		return 0;
	}

	/**
	 * Optional for known types. A given value must respect the 15 or 16 character cap and pass the
	 * signed decimal check.
	 */
	public static int validaValorOtrosTributosAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203; // Otros tributos toma solo valores positivos, negativos y dec
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same rules as validaValorOtrosTributosAjusPostAnterior, applied to the record total.
	 */
	public static int validaValorTotalCPAjusPostAnterior(String valor, String tipoCP) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			boolean isVacio = Utilitario.isNullorEmptyString(valor);
			if (!isVacio) {
				boolean isNegativo = valor.substring(0, 1).equals("-");
				if ((!isNegativo && (valor.length() > 15)) || (isNegativo && (valor.length() > 16))) {
					return 202;
				} else {
					if (!Utilitario.validarDecimales(12, 2, valor, NUM_POSNEG)) {
						return 203; // El Campo toma solo valores positivos, negativos y/o dec
					}
				}
			}
		}
		return 0;
	}


	/**
	 * Checked only for modifying types (07 and 08, plus 87 and 88 outside the simplified register)
	 * with estadoOp 8 or 9. There the date is required and must be a valid dd/MM/uuuu date. Its
	 * month limit against the selected period is the reverse of the issue-date rule: simplified
	 * registers need an earlier month, and others may use the same month.
	 */
	public static int validaFechaEmisionModAjusPostAnterior(KeyUsu keyUsu, String fecEmisionMod, String codTipoCp, String periodoComp, String estadoOp, boolean isSimplificado) {
		boolean isCampo6;
		if(isSimplificado) {
			isCampo6 = Arrays.asList("07","08").contains(codTipoCp);
		}else {
			isCampo6 = Arrays.asList("07","08","87","88").contains(codTipoCp);
		}

		if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)){
			if (Utilitario.isNullorEmptyString(fecEmisionMod)){
				return 201;
			}else {
				if (fecEmisionMod.length() != 10){
					return 202;
				}else {
					if (!Utilitario.esFechaValida(fecEmisionMod, PATTERN_DD_MM_UUUU_SLASH)) {
						return 206;
					}else {					

						//Obteniendo el periodo de la fecha de emision modificada
						YearMonth fecEmisionModYYYMM = YearMonth.of( Integer.parseInt(fecEmisionMod.substring(6, 10)), Integer.parseInt(fecEmisionMod.substring(3, 5)) );

						//Obteniendo el periodo de la fecha del periodo tributario seleccionado
						YearMonth periodoSelecYYYMM = YearMonth.of( Integer.parseInt( keyUsu.getPerTribu().substring(0, 4) ), Integer.parseInt( keyUsu.getPerTribu().substring(4, 6) ) );

						int comparaFechaEmisionMod;
						if(isSimplificado) {
							comparaFechaEmisionMod = -1;
						}else {
							comparaFechaEmisionMod = 0;
						}
						// With period 202404 and modified date 15/04/2024, the comparison is 0, so
						// a simplified register gives 205 and a full one passes.
						if (fecEmisionModYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmisionMod) {
							return 205;
						}
						// Comparando contra el periodo del comprobante
						if (isValidPeriodoAjusPostAnt) {							
							YearMonth periodoCompYYYMM = YearMonth.of( Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4, 6)) );
							if (fecEmisionModYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmisionMod) {
								return 205;
							}
						}
						return 0; //Campo completo correctamente
					}
				}				
			}
		}
		return 0;
	}

	/**
	 * For modifying types with estadoOp 8 or 9, the modified type is required (201), must be two
	 * characters (202) and two digits (203), and must appear in validaciones (211). Any other
	 * combination returns 0.
	 */
	public static int validaTipoCpModAjusPostAnterior(String tipoCpMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
		boolean isCampo6;
		if(isSimplificado) {
			isCampo6 = Arrays.asList("07","08").contains(codTipoCp);
		}else {
			isCampo6 = Arrays.asList("07","08","87","88").contains(codTipoCp);
		}

		if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)){
			if (Utilitario.isNullorEmptyString(tipoCpMod)){
				return 201;
			}else if (tipoCpMod.length() != 2){
				return 202;
			} else if (!tipoCpMod.matches(REGEX_TIPO_CP_ANT)) {
				return 203;
			} else {
				//Validando que el Tipo de Cp Modificado ingresado este contenido dentro del json de validaciones
				List<Validaciones.Comprobantes> list = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCpMod)).collect(Collectors.toList());
				if (list.isEmpty()) {
					return 211;
				}
			}
		}else {
			return 0; //Campo completo correctamente
		}
		return 0;
	}

	/**
	 * For modifying types with estadoOp 8 or 9, the series rule comes from the JSON entry for
	 * tipoCPMod: required flag, length with exactness, and the pattern from
	 * getValidacionesReemplazar. A modified type that is not in the catalogue returns 0.
	 */
	public static int validaNumSerieModAjusPostAnterior(String numSerie, String tipoCPMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
		boolean isCampo6;
		if(isSimplificado) {
			isCampo6 = Arrays.asList("07","08").contains(codTipoCp);
		}else {
			isCampo6 = Arrays.asList("07","08","87","88").contains(codTipoCp);
		}

		if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)){
			Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
			if (tipoCp != null) {
				Validaciones.Serie serie = tipoCp.getNumSerie();
				if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return 0; // Celda va vacia
				} else if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
					return 201;
				} else {

					// For example, with length 4 and the exact flag set, "001" gives 202. Without
					// the exact flag, "001" passes on to the pattern check.
					boolean isLongitudOuter = serie.isExactitud() ? ((numSerie.length() != serie.getLongitud())) : ((numSerie.length() > serie.getLongitud()));
					if (isLongitudOuter) {
						return 202; // Longitud y exactitud

					} else {
						if (!numSerie.matches(serie.getValidacionesReemplazar())) {
							return 203; // Numerico, Alfanum.
						}
					}
				}
			}
		}else {
			return 0; //Campo completo correctamente
		}
		return 0;
	}

	/**
	 * Same selection as validaNumSerieModAjusPostAnterior, using the JSON number rule. For type 04
	 * the "[MAXIMO]" placeholder in the pattern becomes 8 when the series is exactly E001 and 7
	 * otherwise, so E002 falls under the 7 limit.
	 */
	public static int validaNumCPModAjusPostAnterior(String numCP, String tipoCPMod, String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp) {
		boolean isCampo6;
		if(isSimplificado) {
			isCampo6 = Arrays.asList("07","08").contains(codTipoCp);
		}else {
			isCampo6 = Arrays.asList("07","08","87","88").contains(codTipoCp);
		}

		if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)){
			Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
			if (tipoCp != null) {
				Validaciones.NumeroCp numero = tipoCp.getNumCp();
				if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					return 0; // Celda va vacia
				} else if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
					return 201;
				} else {

					boolean isLongitudOuter = numero.isExactitud() ? ((numCP.length() != numero.getLongitud())) : ((numCP.length() > numero.getLongitud()));
					if (isLongitudOuter) {
						return 202; // Longitud y exactitud

					} else {
						if (tipoCPMod.equals(COD_CP_LIQUIDACION_COMPRAS)) {
							if (numSerieMod.equals("E001")) {
								if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
									return 203; // Numerico, Alfanum.
								}
							} else {
								if (!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
									return 203; // Numerico, Alfanum.
								}
							}
						} else {
							if (!numCP.matches(numero.getValidacion())) {
								return 203; // Numerico, Alfanum.
							}
						}
					}
				}
			}
		}else {
			return 0; //Campo completo correctamente
		}
		return 0;
	}

	/**
	 * Optional field. A given value must be exactly 12 characters (202). Its content is not
	 * checked.
	 */
	public static int validaTipoNotaAjusPostAnterior(String tipoNota) {
		boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if (!isVacio) {
			if(tipoNota.length()!=12){
				return 202;
			}
		}
		return 0;
	}

	/**
	 * Optional field. A given value must be a single character that Utilitario.isNumeric accepts
	 * (203 otherwise).
	 */
	public static int validaEticonAjusPostAnterior(String eticon) {
		boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if (!isVacio) {
			if(eticon.length()!=1){
				return 202;
			} else if(!Utilitario.isNumeric(eticon)){
				return 203;
			}
		}
		return 0;
	}

	/**
	 * Same rule as validaEticonAjusPostAnterior: optional, and one numeric character when given.
	 */
	public static int validaIdMedioPagoAjusPostAnterior(String idMedioPago) {
		boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if (!isVacio) {
			if(idMedioPago.length()!=1){
				return 202;
			} else if(!Utilitario.isNumeric(idMedioPago)){
				return 203;
			}
		}
		return 0;
	}

	/**
	 * Required field. It must be one character (202) and either 8 or 9 (203). The ajuste checks
	 * above switch their required fields on the same two values.
	 */
	public static int validaEstadoOpAjusPostAnterior(String estadoOp) {
		if (Utilitario.isNullorEmptyString(estadoOp)) {
			return 201;
		}else {
			if (estadoOp.length() != 1){
				return 202;
			}else {
				if (!Arrays.asList("8","9").contains(estadoOp)){
					return 203;
				}
			}
		}
		return 0;
	}

	/**
	 * Parses five amounts, treating empty as 0 and letting non-numeric text throw
	 * NumberFormatException, then runs validaIncIGV. It keeps the rate and the difference, and
	 * replaces the difference with "-" when no code was set. For example, "0.18;112;18.0" becomes
	 * "0.18;18.0".
	 */
	public static String validaFuncional_cod112(String biGravado, String dsctoBi, String mtoIgv, String mtoDescIgv, String isc, String CIIU, String ESTABTRIBU){

		double campo15 = Utilitario.isNullorEmptyString(biGravado)? 0 : Double.parseDouble(biGravado);
		double campo16 = Utilitario.isNullorEmptyString(dsctoBi)? 0 : Double.parseDouble(dsctoBi);
		double campo17 = Utilitario.isNullorEmptyString(mtoIgv)? 0 : Double.parseDouble(mtoIgv);
		double campo18 = Utilitario.isNullorEmptyString(mtoDescIgv)? 0 : Double.parseDouble(mtoDescIgv);
		double campo21 = Utilitario.isNullorEmptyString(isc)? 0 : Double.parseDouble(isc);

		String val = validaIncIGV(campo17, campo18, campo15, campo16, campo21, CIIU, ESTABTRIBU);

		String[] v1= val.split(";");
		if(!v1[1].equals("-")){
			return v1[0]+";"+v1[2];
		}else{
			return v1[0]+";-";
		}
	}

	/**
	 * Returns "rate;code;difference". When obtieneTasa yields 0, the rate comes from the code of
	 * activity (0.10 for 5510 or 5610, otherwise 0.18) and the difference is the base times that
	 * rate. Otherwise validadestabilidadyCIUU decides. Example: base 100, tax 0, other amounts 0
	 * gives rate 0 and then "0.18;112;18.0".
	 */
	public static String validaIncIGV(double campo17, double campo18, double campo15, double campo16, double campo21, String CIIU, String ESTABTRIBU) {
		String montoIgv = "0";
		String inc = "-";
		String mtoInc = "0";

		//Obteniendo la tasa del IGV
		double IGV = obtieneTasa(campo17, campo18, campo15, campo16, campo21);

		if (IGV == 0) {
			// The "112" code is set whenever either base is zero, before the branch below decides
			// which base is used.
			if(campo15 == 0 || campo16 == 0){
				inc = "112";

			}
			if (campo15 != 0) {
				// Only the gravada base uses the activity-specific rate. When that base is zero
				// and the discount base is not, the rate is always 0.18.
				montoIgv = CIIU.equals("5510") || CIIU.equals("5610") ? "0.10" : "0.18";
				IGV = Double.parseDouble(montoIgv);
				mtoInc = String.valueOf(campo15 * IGV);
			} else if (campo16 != 0) {
				montoIgv = "0.18";
				IGV = Double.parseDouble(montoIgv);
				mtoInc = String.valueOf(campo16 * IGV);
			} 
		} else {
			//Validando la tasa segun estabilidad tributaria y CIIU
			String vec = validadestabilidadyCIUU(IGV, campo17, campo18, campo15, campo16, campo21, CIIU, ESTABTRIBU);
			String[] v1= vec.split(";");
			montoIgv= v1[0];
			inc= v1[1];
			mtoInc= v1[2];

		}
		//Limpiar valores si todos los montos son igual a cero.
		if(campo15==0 && campo16==0 && campo17==0 && campo18==0){
			montoIgv="0";
			inc="-";
		}
		return montoIgv+";"+inc+";"+mtoInc;
	}

	/**
	 * Computes tax divided by base. When campo17 and campo15 are both zero it uses
	 * campo18/(campo16+campo21). When campo18 and campo16 are both zero it uses
	 * campo17/(campo15+campo21). Mixed cases return 0. A zero denominator is replaced by 1, so tax
	 * alone with no base returns the tax itself. Example: campo17 18, campo15 100, campo21 0 gives
	 * 0.18.
	 */
	public static double obtieneTasa(double campo17, double campo18, double campo15, double campo16, double campo21){

		double tasaIGV = 0;
		if(campo17 ==0 && campo15 ==0){
			double suma=campo16 + campo21;
			tasaIGV=campo18/(suma==0?1:suma);
			return tasaIGV;
		}else{
			if(campo18 == 0){
				if(campo16 == 0){
					double suma = campo15 + campo21;
					tasaIGV=campo17/(suma==0?1:suma);
					return tasaIGV;
				}
			}else{
				return tasaIGV;
			}
			return tasaIGV;
		}

	}

	/**
	 * Maps a computed rate to "rate;code;difference". Exact 0.10 or 0.18 return at once, which
	 * happens when the division is exact, as with 18/100. When ESTABTRIBU is "true", 0.19 and 0.16
	 * are accepted. Codes 5510 and 5610 snap rates near 0.10 and flag those near 0.18. When
	 * ESTABTRIBU is "false", caso1 or caso2 decide. When the code is 112, the difference between
	 * the recomputed and the declared tax is filled in.
	 */
	public static String validadestabilidadyCIUU(double tasaIGV, double campo17, double campo18, double campo15, double campo16, double campo21, String CIIU, String ESTABTRIBU){

		String montoIgv = "0";
		String inc= "-";
		String mtoInc= "0";
		double igvCalculado = 0.00;

		//Caso 1
		if(tasaIGV == 0.10){
			montoIgv="0.10";
			return montoIgv+";"+inc+";"+mtoInc;
		}
		//Caso 2
		if(tasaIGV == 0.18){
			montoIgv="0.18";
			return montoIgv+";"+inc+";"+mtoInc;
		}
		//Caso 3
		if(ESTABTRIBU.equals("true")){
			// These double comparisons are exact, so only a division that rounds to the same
			// double as the literal, such as 19/100, takes this branch.
			if(tasaIGV == 0.19 || tasaIGV == 0.16){
				montoIgv=tasaIGV+"";
				return montoIgv+";"+inc+";"+mtoInc;
			}
		}
		//Caso 4
		if(CIIU.equals("5510") || CIIU.equals("5610") ){
			// Rates in (0.1, 0.104] return 0.10 with no code for these activities, ahead of the
			// ESTABTRIBU-based steps.
			if(tasaIGV > 0.1 && tasaIGV<=0.104){
				montoIgv="0.10";
				return montoIgv+";"+inc+";"+mtoInc;
			}

			if(tasaIGV > 0.105 && tasaIGV <=0.189){
				montoIgv="0.18";
				inc="112";
			}
		}

		//Caso5 y 6
		if(ESTABTRIBU.equals("false")){
			// For ESTABTRIBU "false" this overrides any rate and code set by case 4 and resets the
			// difference to "0". Any other ESTABTRIBU value keeps the case 4 result.
			String resultado;
			if((!CIIU.equals("5510")) && (!CIIU.equals("5610")))
				resultado = caso2(tasaIGV);
			else
				resultado = caso1(tasaIGV);
			String[] v1 = resultado.split(";");
			montoIgv=v1[0];
			inc=v1[1];
			mtoInc="0";
		}
		// Example with another activity, ESTABTRIBU "false", base 100 and tax 15: the rate is
		// 0.15, caso2 gives "0.18;112", the recomputed tax is 18.0, and the difference is 3.0.
		if(inc.equals("112")){
			if(!CIIU.equals("5510") && !CIIU.equals("5610")){
				if((tasaIGV>= 0.01) && (tasaIGV<= 0.175) && (campo16 == 0))
					igvCalculado = (campo15+campo21)*0.18;
				if((tasaIGV>= 0.01) && (tasaIGV<= 0.175) && (campo15 == 0))
					igvCalculado = (campo16+campo21)*0.18;
			}else{
				if((tasaIGV>= 0.01) && (tasaIGV<= 0.095) && (campo16 == 0))
					igvCalculado = (campo15+campo21)*0.10;
				if((tasaIGV> 0.105) && (tasaIGV<= 0.175) && (campo16 == 0))
					igvCalculado = (campo15+campo21)*0.18;

				if((tasaIGV>= 0.01) && (tasaIGV<= 0.095) && (campo15 == 0))
					igvCalculado = (campo16+campo21)*0.10;
				if((tasaIGV> 0.105) && (tasaIGV<= 0.175) && (campo15 == 0))
					igvCalculado = (campo16+campo21)*0.18;
			}
			// The declared tax compared is campo17 when there is no discount base, and campo18
			// otherwise, mirroring the base chosen above.
			double IGVicon = (campo16==0)?campo17:campo18;
			double valInconsistencia = igvCalculado - IGVicon;
			mtoInc=String.valueOf(valInconsistencia);

			return montoIgv+";"+inc+";"+mtoInc;
		}else{
			return montoIgv+";"+inc+";"+mtoInc;
		}
	}

	/**
	 * Maps a rate for activities 5510 and 5610 to "rate;code". Rates within 0.096 to 0.104 and
	 * 0.176 to 0.184 are accepted as they are, while the other bands carry 112. Rates below 0.01,
	 * above 0.189 or in the gaps between bands (for example 0.0955) give "0;-".
	 */
	public static String caso1(double tasaIGV){

		String res = "0;-";

		// Bands are inclusive at both ends, so 0.095 gives "0.10;112" and 0.096 gives "0.10;-".
		if(tasaIGV >= 0.01 && tasaIGV <=0.095)
			res = "0.10;112";
		else if(tasaIGV >= 0.096 && tasaIGV <= 0.104)
			res = "0.10;-";
		else if( tasaIGV >= 0.105 && tasaIGV <= 0.175)
			res = "0.18;112";
		else if(tasaIGV >= 0.176 && tasaIGV <= 0.184)
			res = "0.18;-";
		else if(tasaIGV >= 0.185 && tasaIGV <= 0.189)
			res = "0.18;112";

		return res;


	}

	/**
	 * The general-activity version: any rate from 0.01 to 0.175 is flagged against 0.18, 0.176 to
	 * 0.184 is accepted, and 0.185 to 0.189 is flagged again. Other values give "0;-".
	 */
	public static String caso2(double tasaIGV){

		String res = "0;-";

		if(tasaIGV >= 0.01 && tasaIGV <=0.175)
			res = "0.18;112";
		else if(tasaIGV >= 0.176 && tasaIGV <= 0.184)
			res = "0.18;-";
		else if( tasaIGV >= 0.185 && tasaIGV <= 0.189)
			res = "0.18;112";

		return res;


	}

	/**
	 * Returns the shortfall as text when the file base is below the registered base, otherwise an
	 * empty string. An empty file value counts as 0. For example, file 80 against registered 100
	 * gives "20.0".
	 */
	public static String validaFuncional_cod114(String baseImpGravaArchivo, double baseImpGravaRegistrada){
		// Convertimos archivo de String a double con 0.
		double mtoBiGrav = baseImpGravaArchivo==null || baseImpGravaArchivo.trim().isEmpty() ? 0.00 : Double.parseDouble(baseImpGravaArchivo);

		if (mtoBiGrav < baseImpGravaRegistrada) {
			double diferencia = baseImpGravaRegistrada - mtoBiGrav;
			return String.valueOf(diferencia);
		}else return "";
	}

	/**
	 * Sums the three file amounts, with empty counted as 0, and returns the proposal minus that
	 * sum only when it exceeds 5.00. For example, proposal 110 against 100 gives "10.0", while
	 * proposal 104 gives "".
	 */
	public static String validaFuncional_cod109(String biGravadaArchivo, String mtoExoneradoArchivo, String mtoInafectoArchivo, double sumPropuesta){

		// Convertimos los String en double con 0.
		double biGravadaDec = Utilitario.isNullorEmptyString(biGravadaArchivo)? 0 : Double.parseDouble(biGravadaArchivo);
		double mtoExoneradoDec = Utilitario.isNullorEmptyString(mtoExoneradoArchivo)? 0 : Double.parseDouble(mtoExoneradoArchivo);
		double mtoInafectoDec = Utilitario.isNullorEmptyString(mtoInafectoArchivo)? 0 : Double.parseDouble(mtoInafectoArchivo);

		double sumArchivo = biGravadaDec + mtoExoneradoDec + mtoInafectoDec;

		double diferencia = sumPropuesta - sumArchivo;

		if(diferencia > 5.00)
			return String.valueOf(diferencia);
		else
			return "";
	}

	/**
	 * Compares the expected total with the file total in double arithmetic. The difference is
	 * returned only when the expected total is more than 5.00 higher, so a file total above the
	 * expected one always gives "".
	 */
	public static String validaFuncional_cod110(String mtoTotalArchivo, BigDecimal mtoTotalBD){

		double mtoTotalDec = Utilitario.isNullorEmptyString(mtoTotalArchivo)? 0 : Double.parseDouble(mtoTotalArchivo);

		double mtoTotal = mtoTotalBD.doubleValue();

		double  diferencia = mtoTotal - mtoTotalDec;

		if(diferencia > 5.00)
			return String.valueOf(diferencia);
		else
			return "";
	}

}
