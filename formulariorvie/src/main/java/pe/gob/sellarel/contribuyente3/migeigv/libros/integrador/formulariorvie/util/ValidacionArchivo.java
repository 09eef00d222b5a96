/*
 * Static checks for the fields and file name of an uploaded sales-register file, plus two JavaFX
 * helpers that show modal alerts. Most methods are standalone predicates that return a boolean for
 * a single value, so the caller combines them. The valida* methods that take fila, columna and
 * errores use the shared validaciones catalog, and cargarJsonValidaciones must run before them.
 * Several date methods work out a deadline the same way: the first day of the month after the
 * file's period, plus a configurable number of days, with zero days meaning no limit.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class ValidacionArchivo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared catalog of voucher and identity-document rules, read from JSON by
	 * cargarJsonValidaciones; it stays null until a load succeeds, and the lookups in
	 * validaNroFinalCompro and the methods after it dereference it directly.
	 */
	private static Validaciones validaciones = null;
	private static final Logger LOGGER = Logger.getLogger(ValidacionArchivo.class);

	public static void main(String[] args) {
		System.out.println(validacionFechaInicioFin("2020-09-21", "2020-09-21"));
	}
	/**
	 * Parses both values as yyyy-MM-dd and returns true when the start is on or before the end, so
	 * equal dates pass ("2020-09-21","2020-09-21" gives true). Any parse failure or null input is
	 * caught and gives false.
	 */
	public static boolean validacionFechaInicioFin(String fechaInicio, String fechaFin) {
		try {
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
			if(formatoFecha.parse(fechaInicio).before((formatoFecha.parse(fechaFin))) || (formatoFecha.parse(fechaInicio).equals((formatoFecha.parse(fechaFin))))) {
				return true;
			}else {
				return false;
			}
		}catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Reads /json/validaciones.json from the classpath, resolved through ControladorOpcionVenta,
	 * and maps it into Validaciones with the shared ObjectMapper. On failure the stack trace is
	 * printed and the field keeps its previous value.
	 */
	public static void cargarJsonValidaciones() {
    	try {
    		URL urls = ControladorOpcionVenta.class.getResource("/json/validaciones.json");
    		InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks only the shape nnnn-nn-nn, so "2020-13-45" passes; validacionFecha does the calendar
	 * check.
	 */
	public static boolean validacionEstructuraFecha(String valor) {
		
		return valor.matches("\\d{4}-\\d{2}-\\d{2}");
	}
	/**
	 * Expects a value that begins with yyyy-MM: "2020-09-21" becomes "202009", which is compared
	 * with the current period from Utilitario.obtenerPeriodo(). A value shorter than 7 characters
	 * throws StringIndexOutOfBoundsException.
	 */
	public static boolean validacionFechaconPeriodo(String fecha) {
		String periodoFecha = fecha.substring(0,7).replace("-", "");
				if(!Utilitario.obtenerPeriodo().equals(periodoFecha)) {
					return false;
				}else {
					return true;
				}	    
	}
	public static boolean validacionFecha(String valor) {
		
	    try {
	    	SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
	    	// Non-lenient parsing rejects dates that do not exist, such as "2020-02-30", which
	    	// would otherwise roll over to March.
	    	formatoFecha.setLenient(false);
	    	formatoFecha.parse(valor);
	        return true;
	    } catch (Exception e) { 
	    	return false;
	    }
	}
	 
	
	/**
	 * The length must be between 1 and cntPosiciones, and isInteger then also rejects a value of
	 * zero. With cntPosiciones 3, "007" passes, while "000" and "1234" fail.
	 */
	public static boolean validarNumericoCntPosicionesMax(String valor, int cntPosiciones){
		boolean resultado = false;
		int numeroCaracteres = valor.length();
		if(numeroCaracteres <1 || numeroCaracteres > cntPosiciones){
			resultado = false;
		}else{
			resultado = isInteger(valor);
		}
		return resultado;
	}

	/**
	 * Returns true only for a digit string whose numeric value is not zero, so "0" and "00" give
	 * false and any sign or dot gives false.
	 */
	public static boolean isInteger(final String numero){
		boolean isLong = true;
		if (numero.matches("[0-9]*")) {
			final long numeroEntero = Long.parseLong(numero);    
			isLong = numeroEntero == 0 ? false : true; 	
		}else{
			isLong = false;
		}
		return isLong;
	}

	
	/**
	 * Accepts an optional sign and 1 to 3 integer digits, each following dot group holding 1 to 8
	 * digits: "-123.12345678" passes and "1234" fails.
	 */
	public static boolean isDecimal_3_8(final String numero){
	    String expRegular = "[+-]?[0-9]{1,3}(\\.[0-9]{1,8})*";
	    boolean isDecimal = false;
	    isDecimal = numero.matches(expRegular);
	    return isDecimal;
	}

	/**
	 * The same shape with up to 15 integer digits and dot groups of 1 to 2 digits; "12.50" passes
	 * and "12.505" fails.
	 */
	public static boolean formatoDecimal_15_2(final String numero){
	    String expRegular = "[+-]?[0-9]{1,15}(\\.[0-9]{1,2})*";
	    boolean decimal_15_2 = false;
	    decimal_15_2 = numero.matches(expRegular);
	    return decimal_15_2;
	}

	/**
	 * A 12-digit integer limit, so "123456789012.00" passes and a 13-digit integer part fails.
	 */
	public static boolean formatoDecimal_12_2(final String numero){
	    String expRegular = "[+-]?[0-9]{1,12}(\\.[0-9]{1,2})*";
	    boolean decimal_12_2 = false;
	    decimal_12_2 = numero.matches(expRegular);
	    return decimal_12_2;
	}

	/**
	 * Only a leading "+" or no sign is allowed, so any negative amount fails.
	 */
	public static boolean formatoDecimal_15_2_positivo(final String numero){
	    String expRegular = "[+]?[0-9]{1,15}(\\.[0-9]{1,2})*";
	    boolean decimal_15_2 = false;
	    decimal_15_2 = numero.matches(expRegular);
	    return decimal_15_2;
	}

	/**
	 * The positive-only variant with a 12-digit integer limit.
	 */
	public static boolean formatoDecimal_12_2_positivo(final String numero){
		String expRegular = "[+]?[0-9]{1,12}(\\.[0-9]{1,2})*";
		boolean decimal_12_2 = false;
		decimal_12_2 = numero.matches(expRegular);
		return decimal_12_2;
	}

	/**
	 * Only the single characters "0" or "1" match.
	 */
	public static boolean indicadorReciboMultiple(final String numero){
		String expRegular = "[0-1]"; 
		boolean indiMultiple = false;
		indiMultiple = numero.matches(expRegular);
		return indiMultiple;
	}
	
	/**
	 * When tipoServicio equals valorComparar the value must be empty; for any other service type
	 * it must be filled. For example, ("", "3", "3") gives true and ("", "1", "3") gives false.
	 */
	public static boolean esVacioTipoServicio(final String valor, final String tipoServicio,final String valorComparar) {
		 return tipoServicio.equals(valorComparar)?esVacio(valor):!esVacio(valor);
	}

	public static boolean estipoServicio126(final String tipoServicio){
		 // True only for service types "1", "2" and "6".
		 return( (tipoServicio.equals("1") || tipoServicio.equals("2") || tipoServicio.equals("6"))?true:false );
	}

	/**
	 * Checks the first character of valor against the service type: "1" needs L, "2" needs A and
	 * "6" needs G, and any other type gives false. An empty valor throws
	 * StringIndexOutOfBoundsException.
	 */
	public static boolean estipoServicio126CodTarifa(final String tipoServicio,final String valor){
		String cadena = valor.substring(0,1);
		 return( (tipoServicio.equals("1") ? (cadena.equals("L")?true:false) 
				 						   : (tipoServicio.equals("2")?(cadena.equals("A")?true:false) : tipoServicio.equals("6")? (cadena.equals("G")?true:false) :  false ) )?true:false);
	}

	public static boolean esVacioTipoServicio126(final String valor,final String tipoServicio) {
		 // True only when the service type is 1, 2 or 6 and the value is empty.
		 return (( (tipoServicio.equals("1") || tipoServicio.equals("2") || tipoServicio.equals("6")) ?(esVacio(valor)):false));
	}
	
	public static boolean esTipoServicio_87_88(final String tipoComprobante) {
		 // True only for voucher types "87" and "88".
		 return( (tipoComprobante.equals("87") || tipoComprobante.equals("88"))?true:false );
	}
	public static boolean esVacioTipoServicio_87_88(final String valor,final String tipoComprobante) {
		 // True only when the voucher type is 87 or 88 and the value is empty.
		 return (( (tipoComprobante.equals("87") || tipoComprobante.equals("88")) ?(esVacio(valor)):false));
	}

	public static boolean esVacioTipoServicioUbicacion(final String valor, final String tipoServicio,final String valorComparar) {
		 // Unlike esVacioTipoServicio, a non-matching service type always gives false rather than
		 // requiring a filled value.
		 return tipoServicio.equals(valorComparar)?esVacio(valor):false;
	}

	//VALIDACIONES DE SERIE

	public static boolean validarSerie(String valor){
		// At most 20 ASCII letters or digits; the empty string also passes because the pattern
		// uses *.
		return ((valor.length() <=20 && valor.matches("[0-9A-Za-z]*")) );
	}

	public static boolean validarSerieAC(String valor){
		// Needs a leading "S" and exactly 4 characters; an empty value throws on substring.
		if(valor.substring(0,1).equals("S")){
			return valor.length()==4;
		}else {
			return false;
		}
		
	}

	public static boolean validarCampoAlfanumerico(String valor, int numeroCaracteres){
		
		// Square brackets are turned into parentheses before both the length and the pattern
		// checks, so a bracket is judged as a parenthesis, which the allowed set contains. The
		// replacement keeps the length the same, so the limit counts original characters.
		return (valor.replace("[", "(").replace("]", ")").length() <= numeroCaracteres && valor.replace("[", "(").replace("]", ")").matches("[[0-9A-Za-z\u00c3\u00b1\u00c3\u2018\u00c3\u00a1\u00c3\u00a9\u00c3\u00ad\u00c3\u00b3\u00c3\u00ba\u00c3\ufffd\u00c3\u2030\u00c3\ufffd\u00c3\u201c\u00c3\u0161@\u00c2\u00a9\u00c2\u00ae#$\u00c2\u00a2%\u00c3\u0153\u00c3\u00bc\u00c2\u00ba&\u00c2\u00b5\u00c6\u2019\u00c3\u20ac\u00c3\u0192\u00c3\u2021\u00c3\u0160\u00c3\u0152\u00c3\u017d\u00c3\u201d\u00c3\u2019\u00c3\u02dc\u00c3\u2122\u00c3\u00a0<>\u00c2\u00ab\u00c2\u00bb\u00c2\u00bf\u00c2\u00b1\u00c2\u00b4\u00e2\u20ac\u2122'\u00c2\u00a7+\u00e2\u201d\u00bc\u00c3\u02c6\\\\\\\"\u00c3\u201a\u00c2\u00ba=\u00c3\ufffd``\u00c2\u00aa\u00c2\u00a5\u00c2\u00bc\u00c2\u00bd\u00c2\u00be\u00c2\u00b9\u00c2\u00b2\u00c2\u00b3\u00c3\u2022;\u00c2\u00a8.?()*:!^\u00c2\u00a1{}./,_\u00c2\u00ac\u00c2\u00b0\u00c2\u00b4\u00c3\u201e\u00c3\u2039\u00c3\u00af\u00c3\u00a4\u00c3\u00b6\u00c3\u2013\u00c3\ufffd\u00e2\u20ac\u0153\u00e2\u20ac\ufffd~\u00c2\u00ad-][ x0Bf ]]*") );

	}
	
	
	public static boolean validarCampoAlfanumericoCS(String valor, int numeroCaracteres,String charSpec){
		// Same bracket replacement as validarCampoAlfanumerico, but the allowed character set
		// comes from the caller in charSpec.
		String nuevoValor = valor.replace("[", "(").replace("]", ")");
		LOGGER.info("CCcharSpec:::"+charSpec);
		LOGGER.info("original::0-9A-Za-z\u00c3\u00b1\u00c3\u2018\u00c3\u00a1\u00c3\u00a9\u00c3\u00ad\u00c3\u00b3\u00c3\u00ba\u00c3\ufffd\u00c3\u2030\u00c3\ufffd\u00c3\u201c\u00c3\u0161@\u00c2\u00a9\u00c2\u00ae#$\u00c2\u00a2%\u00c3\u0153\u00c3\u00bc\u00c2\u00ba&\u00c2\u00b5\u00c6\u2019\u00c3\u20ac\u00c3\u0192\u00c3\u2021\u00c3\u0160\u00c3\u0152\u00c3\u017d\u00c3\u201d\u00c3\u2019\u00c3\u02dc\u00c3\u2122\u00c3\u00a0<>\u00c2\u00ab\u00c2\u00bb\u00c2\u00bf\u00c2\u00b1\u00c2\u00b4\u00e2\u20ac\u2122'\u00c2\u00a7+\u00e2\u201d\u00bc\u00c3\u02c6\\\\\\\\\\\\\\\"\u00c3\u201a\u00c2\u00ba=\u00c3\ufffd``\u00c2\u00aa\u00c2\u00a5\u00c2\u00bc\u00c2\u00bd\u00c2\u00be\u00c2\u00b9\u00c2\u00b2\u00c2\u00b3\u00c3\u2022;\u00c2\u00a8.?()*:!^\u00c2\u00a1{}./,_\u00c2\u00ac\u00c2\u00b0\u00c2\u00b4\u00c3\u201e\u00c3\u2039\u00c3\u00af\u00c3\u00a4\u00c3\u00b6\u00c3\u2013\u00c3\ufffd\u00e2\u20ac\u0153\u00e2\u20ac\ufffd~\u00c2\u00ad\u00ce\u00a8");
		
		
		final String original = "0-9A-Za-z\u00c3\u00b1\u00c3\u2018\u00c3\u00a1\u00c3\u00a9\u00c3\u00ad\u00c3\u00b3\u00c3\u00ba\u00c3\ufffd\u00c3\u2030\u00c3\ufffd\u00c3\u201c\u00c3\u0161@\u00c2\u00a9\u00c2\u00ae#$\u00c2\u00a2%\u00c3\u0153\u00c3\u00bc\u00c2\u00ba&\u00c2\u00b5\u00c6\u2019\u00c3\u20ac\u00c3\u0192\u00c3\u2021\u00c3\u0160\u00c3\u0152\u00c3\u017d\u00c3\u201d\u00c3\u2019\u00c3\u02dc\u00c3\u2122\u00c3\u00a0<>\u00c2\u00ab\u00c2\u00bb\u00c2\u00bf\u00c2\u00b1\u00c2\u00b4\u00e2\u20ac\u2122'\u00c2\u00a7+\u00e2\u201d\u00bc\u00c3\u02c6\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\"\u00c3\u201a\u00c2\u00ba=\u00c3\ufffd``\u00c2\u00aa\u00c2\u00a5\u00c2\u00bc\u00c2\u00bd\u00c2\u00be\u00c2\u00b9\u00c2\u00b2\u00c2\u00b3\u00c3\u2022;\u00c2\u00a8.?()*:!^\u00c2\u00a1{}./,_\u00c2\u00ac\u00c2\u00b0\u00c2\u00b4\u00c3\u201e\u00c3\u2039\u00c3\u00af\u00c3\u00a4\u00c3\u00b6\u00c3\u2013\u00c3\ufffd\u00e2\u20ac\u0153\u00e2\u20ac\ufffd~\u00c2\u00ad\u00ce\u00a8";
		final ByteBuffer buffer = StandardCharsets.UTF_8.encode( original );
		final String utf8EncodedString = StandardCharsets.UTF_8.decode( buffer ).toString();
		LOGGER.info("CCAcharSpec utf8::"+utf8EncodedString);
		
		// charSpec is placed as-is inside a regex character class, so the caller must escape
		// characters such as ] or \ that have meaning there. The result depends only on
		// nuevoValor, numeroCaracteres and charSpec.
		return (nuevoValor.length()<=numeroCaracteres && nuevoValor.matches("[["+charSpec+"][ x0Bf ]]*") );

	}

	public static boolean validarCampoAlfanumericoSerie(String valor, int numeroCaracteres){
		// Limits the length to numeroCaracteres and allows ASCII letters and digits only.
		return (valor.length() <= numeroCaracteres && valor.matches("[0-9A-Za-z]*") );
	}

	public static boolean validarDniRuc(String valor,String tipoDocumento){
		
		// Type "1" needs exactly 8 digits and type "6" exactly 11 digits. Any other type falls
		// back to validarCampoAlfanumerico with 15 characters. A type "1" value of 9 digits fails,
		// because the third branch excludes types 1 and 6. Each branch prints its number to
		// standard output.
		if(tipoDocumento.equals("1") && (valor.length()==8 && valor.matches("[0-9]*"))) {
			System.out.println("1");
			return true;
		}else if(tipoDocumento.equals("6") && (valor.length()==11 && valor.matches("[0-9]*"))){
			System.out.println("2");
			return true;
		}else if((validarCampoAlfanumerico(valor,15)==true && (!tipoDocumento.equals("1") && !tipoDocumento.equals("6"))) ) {
			System.out.println("3");
			return true;
		}else {
			System.out.println("4");
			return false;
		}
		
	}
	
	public static boolean validarFechaVigenciaArchivo(String nombreArchivo, int fechaConfigurable) throws java.text.ParseException {
		try {
			// The period is the third segment of the dash-separated file name and must start with
			// yyyyMMdd. The day is only parsed to prove it is numeric. Fewer segments, a short
			// segment or non-digits throw, and the catch below turns that into false.
			String[] separador = nombreArchivo.split("-", -1);
			String periodoFecha = separador[2];
			
			Calendar fecha = Calendar.getInstance();
			
			int anioToday = fecha.get(Calendar.YEAR);
			int mesToday = (fecha.get(Calendar.MONTH))+1;
			int diaToday = fecha.get(Calendar.DAY_OF_MONTH);
			
			///FECHA ACTUAL
			String fechaToday =(anioToday+"-"+mesToday+"-"+diaToday);
			
			String fechaEmision = periodoFecha;
			
			int anioArch 	= Integer.parseInt(fechaEmision.substring(0, 4));
            int mesArch 	= Integer.parseInt(fechaEmision.substring(4, 6));
            // el dia solo se verifica que sea numerico
            Integer.parseInt(fechaEmision.substring(6, 8));
			
            //FECHA ARCHIVO
            if(mesArch == 12) {
            	mesArch = 1;
            	anioArch= anioArch + 1;
            }else {
            	mesArch = mesArch + 1;
            }
            
            String fechaArch = anioArch+"-"+mesArch+"-"+"01";
            
            //FECHA ACTUAL
        	SimpleDateFormat formatoFechaToday = new SimpleDateFormat("yyyy-MM-dd");
            // The date is built from today's year, month and day without the time, so the
            // comparison below works on whole days.
            Date fechaDateToday = formatoFechaToday.parse(fechaToday);

            //FECHA ARCHIVO
        	SimpleDateFormat formatoFechaArch = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaDateArch= formatoFechaArch.parse(fechaArch);
            
            Calendar newFechaDateArch = Calendar.getInstance();
            newFechaDateArch.setTime(fechaDateArch);
            // Adds the allowed days after that month start; 2021-01-01 plus 10 gives 2021-01-11,
            // and the Calendar handles month and year rollover.
            newFechaDateArch.add(Calendar.DAY_OF_YEAR, fechaConfigurable);
            
            LOGGER.info("**fechaDateToday:"+fechaDateToday);
            LOGGER.info("**newFechaDateArch.getTime():"+newFechaDateArch.getTime());
            
            // A zero setting turns the deadline off; this check comes after the parsing, so a
            // malformed name still gives false.
            if(fechaConfigurable == 0) {
            	 return true;
            }
            // The file is still valid on the deadline day itself and on every day before it.
            if(fechaDateToday.equals(newFechaDateArch.getTime()) || fechaDateToday.before(newFechaDateArch.getTime()) ) {
            	 return true;
            }else {
            	 return false;
            }
            
            
		  } catch (Exception e) {
			  return false;
		  }
	}
	
	public static boolean validarPeriodoVigenciaArchivo(String periodo, String periodoActual) throws java.text.ParseException {
		try {
			// Exact string comparison of the two periods; a null periodo raises
			// NullPointerException, which the catch turns into false.
			if(!periodo.equals(periodoActual)) {
				return false;
			}else {
				return true;
			}
		 }catch (Exception e) {
			  return false;
		  }
	}
	
	/* VALIDACIONES */

	public static boolean esVacio(String valor){		
		// True only for the empty string; a null value throws instead.
		return( (valor.length()<=0)  ?true:false );
	}

	public static boolean esTipoComprobante(String valor){
		// Membership in a fixed list of two-digit voucher codes; the comparison is exact, so "1"
		// does not match "01".
		return (( valor.equals("01") ||
				valor.equals("03") ||
				valor.equals("05") ||
				valor.equals("07") ||
				valor.equals("08") ||
				valor.equals("11") ||
				valor.equals("12") ||
				valor.equals("15") ||
				valor.equals("24") ||
				valor.equals("27") ||
				valor.equals("28") ||
				valor.equals("32") ||
				valor.equals("44") ||		
				valor.equals("49") ||		
				valor.equals("56") ||		
				valor.equals("87") ||		
				valor.equals("88")) 
				?true:false );
	}
	
	public static boolean esTipoComprobanteBaja(String valor){
		// Accepts codes 18, 87 and 88.
		return (( valor.equals("18")  ||
				valor.equals("87") ||
				valor.equals("88"))
				?true:false );
	}
	
	public static boolean esTipoComprobanteModifica(String valor){
		// Accepts only codes 87 and 88.
		return (( valor.equals("87") ||
				valor.equals("88"))
				?true:false );
	}
	
	public static boolean validarSerieAlfaNumerico(String valor, String modifica){
		// For a modified type "03" the series may be up to 4 digits or B followed by 3 letters or
		// digits. For type "18" it may be that B form or the single "-". Any other modified type
		// is rejected.
		if(modifica.equals("03")) {
			return( (esnumeroMax(valor, "4") || valor.matches("[B][A-Za-z0-9]{3}"))?true:false );
		}else if(modifica.equals("18")){
			return( (valor.matches("[B][A-Za-z0-9]{3}")||valor.equals("-"))?true:false );
		}else {
			return false;
		}
	}
	
	public static boolean validarSerieBaja(String valor){
		// Exactly 4 characters: an uppercase B followed by three ASCII letters or digits.
		return( (valor.matches("[B][A-Za-z0-9]{3}"))?true:false );
	}
	
	public static boolean esnumeroMax(String numero,String longi) {
		
		// longi goes straight into the quantifier, so it must be a positive integer in text form;
		// "4" allows 1 to 4 digits.
		return(numero.matches("[0-9]{1,"+longi+"}")?true:false );

	}
	public static boolean esnumeroMayorCeroMax(String numero,Integer longi) {
		
		// Accepts one digit, including "0", or up to longi digits with no leading zero. With longi
		// 3, "7" and "120" pass, while "012" and "1000" fail.
		return(numero.matches("^([0-9]|[1-9][0-9]{1,"+(longi-1)+"})$")?true:false );

	}
	
	public static boolean validarExistenciaValor(String valor,List<String> listaString) {
	    // Exact, case-sensitive match against any element of the list; an empty list gives false.
	    return listaString.stream().anyMatch((string) -> string.equals(valor));
	}
	
	
	
	public static boolean soloAlfanumero(String valor,Integer longi) {
		
		// From 1 to longi characters, taken from digits, ASCII letters and the extra characters
		// listed in the class.
		return( valor.matches("[0-9A-Z\u00c3\u0192\u00e2\u20ac\u02dca-z]{1,"+longi+"}")?true:false );
	}
	
	public static boolean totalValorVentaInafectas(String totalVenta,String totalComi,String montoPer,String montoOtras) {
		boolean resp=true;
		// The three amounts are added with BigDecimal, so no rounding happens; text that is not a
		// number throws NumberFormatException to the caller.
		BigDecimal importeCal= (new BigDecimal(totalComi)).add(new BigDecimal(montoPer)).add(new BigDecimal(montoOtras)); 
		BigDecimal importeTotal= (new BigDecimal(totalVenta));	
		//Si la diferencia en más o menos de un sol difiere
		BigDecimal toleranciaMas =importeTotal.add(BigDecimal.ONE);
		BigDecimal toleranciaMenos=importeTotal.subtract(BigDecimal.ONE);
		Integer  rspTolMas = importeCal.compareTo(toleranciaMas);
		Integer rspTolMenos = importeCal.compareTo(toleranciaMenos);
		// The sum must lie within one unit of the total, limits included. A total of 100 accepts a
		// sum from 99 to 101, while 101.01 fails.
		if(rspTolMas==1 || rspTolMenos==-1)resp=false;
		
		return resp;
	}
	
	public static boolean importeTotalPagar(String impTotal,String impTotVentOpeIna,String impTotVenOpeExo) {
		boolean resp=false;
		BigDecimal importeCal= (new BigDecimal(impTotVentOpeIna)).add(new BigDecimal(impTotVenOpeExo)); 
		BigDecimal importeTotal= (new BigDecimal(impTotal));
		// compareTo ignores scale, so "10.0" and "10.00" count as equal; the sum must match
		// exactly, with no tolerance.
		Integer valor = importeCal.compareTo(importeTotal);
		if(valor==0)resp=true;
		return resp;
	}
	
	public static boolean estipoOperacion(final String valor) {
		// Accepts operation types 2100, 2101, 2102 and 0112.
		return( ((valor.equals("2100") || valor.equals("2101") || valor.equals("2102") || valor.equals("0112"))?true:false) );
	}
	
	public static boolean estipoOperacion2104(final String valor) {
		return( ((valor.equals("2104"))?true:false) );
	}
	
	public static boolean tipoDocumento(final String valor) {
		// Accepts codes "18" and "03".
		return( ((valor.equals("18") || valor.equals("03"))?true:false) );
	}
	
	public static boolean fechaValida(final String fec,String format) {
		 // The caller supplies the pattern; non-lenient parsing rejects out-of-range fields such
		 // as month 13. A format that is not a valid pattern throws IllegalArgumentException,
		 // which is not caught.
		 DateFormat df = new SimpleDateFormat(format);
		    df.setLenient(false);
		    try {
		        df.parse(fec);
		        return true;
		    } catch (ParseException e) {
		        return false;
		    }
	}
	
	public static boolean fechaRangoActual(final String fec,int dias) {
		Date fechaActual = new Date();
		Calendar fechaRango = Calendar.getInstance();
		fechaRango.setTime(fechaActual);
		// The limit is now plus dias, keeping the current time of day.
		fechaRango.add(Calendar.DAY_OF_MONTH, dias);
		
	    try {
	    	Date fecVal = new SimpleDateFormat("yyyyMMdd").parse(fec);
	    	
	    	// The parsed date is midnight, so with dias 0 today's date gives false and tomorrow's
	    	// gives true; the date must be strictly after the limit.
	    	if(fecVal.after(fechaRango.getTime())) {
	    		return true;
	    	}else {
	    		return false;
	    	}
	       
	    } catch (java.text.ParseException e) {
	        return false;
	    }
	}
	/**
	 * Reads the whole file and returns its SHA-256 digest as 64 lowercase hex characters. A
	 * missing file throws FileNotFoundException to the caller.
	 */
	public static  String getCodigoHash(String path) throws IOException {
		String sHash="";
        File f = new File(path);
        InputStream is = new FileInputStream(f);
        sHash= DigestUtils.sha256Hex(is);
        is.close();
         
        return sHash;
	}
	
	public static boolean fechaRangoEmision(final String fecEmi,int dias) {
		// TRANSFORMAR FECHA 
		LocalDate fechActual = LocalDate.now();
		
		// fecEmi must start with yyyyMM; unlike validarFechaVigenciaArchivo, parse errors here are
		// not caught and reach the caller.
		int anioArch  = Integer.parseInt(fecEmi.substring(0, 4));
        int mesArch = Integer.parseInt(fecEmi.substring(4, 6));
        
        if(mesArch == 12) {
        	mesArch = 1;
        	anioArch= anioArch + 1;
        }else {
        	mesArch = mesArch + 1;
        }
		
		// The month is zero-padded so the text fits yyyyMMdd: "202012" becomes "20210101".
		String fechaArch = anioArch+""+String.format("%02d",mesArch)+"01";
		LocalDate fechaEmnision = LocalDate.parse(fechaArch, DateTimeFormatter.ofPattern("yyyyMMdd"));
		// With dias 15 the deadline for period 202012 is 2021-01-16.
		LocalDate fechRango = fechaEmnision.plusDays(dias);
		LOGGER.info("**fechActual:"+fechActual);
		LOGGER.info("**fechRango:"+fechRango);
		
		// Zero days means no deadline, as in validarFechaVigenciaArchivo.
		if(dias==0) {
			return true;
		}
		
		// True on the deadline day and on every day before it.
		return( (fechActual.isEqual(fechRango) || fechActual.isBefore(fechRango)));
	}
	
	public static boolean isDateValid(String dateStr) {
	    try {
	    	// dateStr+"01" only parses if the result is ISO yyyy-MM-dd text, for example
	    	// "2020-09-" plus "01".
	    	LocalDate.parse(dateStr+"01");
	        return true;
	    } catch (DateTimeParseException e) {
	        return false;
	    }
	}

	public static boolean validarEstructuraPeriodoyyyyMM(String dateStr) {
		// Checks only for six digits; the month range is not checked here, so "202013" passes.
		return(dateStr.matches("\\d{4}\\d{2}"));
		
	}
	public static String obtenerInfoArchivo(String nomArchivo, int ubicacion) {
		
		// The -1 limit keeps empty trailing segments, so "a-b-" has three parts; an index past the
		// last part throws ArrayIndexOutOfBoundsException.
		String[] separador= nomArchivo.split("-", -1);
		String result = separador[ubicacion];

		return result;
	}

	public static boolean esMayor11(String valor){
		// True only when the length is exactly 11.
		return( (valor.length()==11)  ?true:false );
	}

	public static boolean esMayor10(String valor){
		// True only when the length is exactly 10.
		return( (valor.length()==10)  ?true:false );
	}

	public static boolean esMayor2(String valor){
		// True only when the length is exactly 2.
		return( (valor.length()==2) ?true:false );
	}

	public static void mostrarMensajeAlerta(Scene scene, String titulo, String cabecera, String contenido) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(Alert.AlertType.INFORMATION);
		// The owner window plus WINDOW_MODAL blocks input to that window only while the alert is
		// open.
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);

		Stage stage = (Stage)alert.getDialogPane().getScene().getWindow();

		alert.getDialogPane().setFocusTraversable(true);
		// USE_PREF_SIZE keeps the dialog tall enough to show long content text instead of cutting
		// it off.
		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

		//create opaque background
		initOpaqueBackground(scene,alert);
		// Blocks the caller until the user closes the alert.
		alert.showAndWait();
	}

	public static void initOpaqueBackground(Scene source, Alert alert) {
		ColorAdjust colorAdjust = new ColorAdjust();
		colorAdjust.setBrightness(-0.32);
		alert.showingProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> ov, Boolean wasShowing, Boolean isShowing) {
				// Darkens the owner scene's root while the alert is showing and removes the effect
				// when it closes. Because it sets the effect outright, any other effect already on
				// the root is replaced and then cleared.
				source.getRoot().setEffect(isShowing ? colorAdjust : null);
			}
		});
	}

	public static String validaNroFinalCompro(int fila,int columna,String nroFinal, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {

		// Looks up the voucher type in the loaded catalog; an unknown type falls through to "".
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		List<String> tipoCpValidos = Arrays.asList("00","03","12","13");
		if (objCP != null) {
			// Result codes: "" means no error, "0" means a required value is missing and "1" means
			// the value is too long. Types 00, 03, 12 and 13 need nroFinal, any present value is
			// limited to 20 characters, and for the other catalog types an empty value is
			// accepted.
			if (!(tipoCpValidos.contains(objCP.getCodigo())) && (Utilitario.isNullorEmptyString(nroFinal))) return ""; 
			else if ((tipoCpValidos.contains(objCP.getCodigo())) && (Utilitario.isNullorEmptyString(nroFinal))) return "0";
			else if (nroFinal.length() > 20) return "1";

		}

		return "";
	}

	public static String validaTipoDocIdentidadCompro(int fila,int columna,String tipoDocIdentidad, String tipoCP, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		List<String> tipoCP_1 = Arrays.asList("00","05","06","07","08","11","12","13","14","15","16","18","19","23","28","30","34","35","36","37","55","56","64","87","88");
		List<String> tipoCP_2 = Arrays.asList("07","08","87","88");
		List<String> tipoCPMod_1 = Arrays.asList("03","12","13","14","36");

		// Valida Valor Facial Exportación
		boolean isValFacExpoDecimal = Utilitario.validarDecimales(12,2,valFacExpString,1);
		// An amount that Utilitario.validarDecimales rejects counts as zero, so a bad export value
		// cannot make the document type optional.
		BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
		boolean isValFacExpoMayorCero = valFactExpo.compareTo(BigDecimal.ZERO) == 1;

		// Valída Valor total del(Otros Conceptos)
		List<String> tipoCP_3 = Arrays.asList("03","12");
		boolean isValTotalCPDecimal = Utilitario.validarDecimales(12,2,valTotalCPString,1);
		BigDecimal valTotalCP =  isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
		// compareTo returning -1 means strictly below 700.00.
		boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;

		boolean isNroFinalNoEmpty = !nroFinal.trim().isEmpty();

		if (objCP != null) {
			// The identity document type becomes optional when any listed condition holds. For
			// example, a type "03" voucher with a total of 500.00 is optional, while a type "01"
			// voucher with zero amounts and an empty nroFinal is required. nroFinal must not be
			// null, because trim is called on it above.
			boolean isTipoDocOpcional = tipoCP_1.contains(tipoCP) || (tipoCP_2.contains(tipoCP) && tipoCPMod_1.contains(tipoCPMod)) || isValFacExpoMayorCero || (isValTotalCPMenor && tipoCP_3.contains(tipoCP)) || isNroFinalNoEmpty;
			if (isTipoDocOpcional) {
				// When the type is optional, an empty value is accepted, and a given value must be
				// one character from LIST_COD_TIPO_DOC other than "0"; otherwise "1" is returned.
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) return "";
				else if (tipoDocIdentidad.length() != 1) return "1";
				else if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) return "1";
				else if ("0".equals(tipoDocIdentidad)) return "1";
			} else {
				// When the type is required, an empty value gives "0", and a given value must be
				// one character from LIST_COD_TIPO_DOC.
				if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) return "0";
				else if (tipoDocIdentidad.length() != 1) return "1";
				else if (!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) return "1";
			}
		}
		return "";
	} 

	public static String validaNumDocIdentidad(int fila,int columna, String numDocIdentidad, String tipoDocIdentidad, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
		Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if (objCP != null) {
			// The flag checks the document type code, not the number. With no type, a filled
			// number returns "", and an empty number falls through to "3".
			boolean isNumDocVacio = Utilitario.isNullorEmptyString(tipoDocIdentidad);
			if (isNumDocVacio) {
				if (!Utilitario.isNullorEmptyString(numDocIdentidad)) return "";
			} else {
				// The catalog entry for the document type gives its length, whether the length
				// must be exact, and whether only digits are allowed.
				Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream().filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst().orElse(null);
				if (docIdentiObj != null) {
					if (Utilitario.isNullorEmptyString(numDocIdentidad)) return "";
					if (docIdentiObj.isExactitud()) {
						// When isExactitud is set, the length must equal the catalog length
						// exactly; otherwise the catalog length is only an upper bound.
						if (numDocIdentidad.length() != docIdentiObj.getLongitud()) return "1";
					} else {
						if (numDocIdentidad.length() > docIdentiObj.getLongitud()) return "1";
					}                        

					if (docIdentiObj.isNumerico()) {
						if (!numDocIdentidad.matches("^[0-9]*$")) return "1";
					} else {
						if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) return "1";
					}                        

					// Type "6" numbers also have to pass Utilitario.esDocumentoValido after the
					// length and character checks.
					if (tipoDocIdentidad.equals("6"))
						if (!Utilitario.esDocumentoValido(numDocIdentidad)) return "1";
				}
			}
		}
		// Every path that passes all checks, or where the voucher or document type is not in the
		// catalog, ends here with "3".
		return "3";
	}

	public static void validaFuncional02NotaCreditoForm(int fila, String codTipoDocCp, String codTipoDocModi, BigDecimal baseImpoGravada, BigDecimal dsctoBaseImpo, List<ValidacionErrores.DetalleValidaciones> errores) {
		// A type 07 voucher that modifies a type 02 document adds functional inconsistency 107 for
		// column 30, reporting the larger of the two base amounts; nothing is added otherwise.
		if (codTipoDocCp.equals("07") && codTipoDocModi.equals("02")) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, Integer.parseInt("30"), ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "107", "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios", "1", baseImpoGravada.max(dsctoBaseImpo)));
		}
	}
	
}
