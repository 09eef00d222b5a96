package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.lang3.StringUtils;

/**
 * Clase de utilitario
 *
 */
public class Utilitario {
	
	/**
	 * Locale built from these literal strings; esFechaValida relies on it for text fields in
	 * patterns.
	 */
	public static final Locale DEFAULT_LOCALE = new Locale("es__", "pe");
	
	private static final Pattern POSNEG_NUMBER_ENTERO = Pattern.compile("-?\\d{1,12}([\\.]\\d{1,2})?");
	
	/**
	 * Método para obtener nombre del archivo dentro del archivo zip y el nombre del archivo.
	 * @param rutaCompleta Es la ruta del archivo zip.
	 * @return Devuelve un valor numerico del resultado de la validación
	 * @throws Exception Devuelve una excepción si su archivo de cargar no es un archivo zip
	 */
	public static String validacionDeMetadataArchivoCarga(String rutaCompleta) throws Exception {
		
		File fileZip = Paths.get(rutaCompleta).toFile();
		try {
			// Result codes: 4 means no entries, 1 means more than one, 3 means the entry name
			// differs from the zip name, 2 means the entry size is zero, and 0 means it passed.
			// Any exception becomes the generic "not a zip" message.
			int i = archivosEnZip(rutaCompleta);
			if (i==0) {
				return "4";
			}else if (i>1) {
				return "1";
			}
			try (ZipArchiveInputStream zipFile = new ZipArchiveInputStream(new FileInputStream(fileZip))) {
		
			ZipArchiveEntry entry;
			Long sizeEntry = 0L;
			/* Recorre el archivo comprimido. */
			while ((entry = zipFile.getNextEntry()) != null) {
				String nomSimpleArchivoEntry = obtenerNombreSinExtension(entry.getName());
				String nomSimpleArchivoCarga = obtenerNombreSinExtension(Paths.get(rutaCompleta).getFileName().toString());
					
				/* Comprueba que el archivo comprimido coincide con el nombre del archivo de carga. */
				if (!StringUtils.equalsIgnoreCase(nomSimpleArchivoCarga, nomSimpleArchivoEntry)) {
					return "3";
				}
				// When reading a stream, the size may be -1 (unknown). That is not 0, so such an
				// entry passes.
				sizeEntry = entry.getSize();
				if(sizeEntry != 0) {
					continue;
				}
				
				/* Archivo de tamaño cero */
				return "2";
			}
			}
		}catch (Exception e) {
			throw new Exception("Su archivo de carga probablemente no sea un archivo zip.");
		}
		return "0";
	}
	
	public static int archivosEnZip(String rutaCompleta) throws Exception {
		File fileZip = Paths.get(rutaCompleta).toFile();
		int i = 0;
		try (ZipArchiveInputStream zipFile = new ZipArchiveInputStream(new FileInputStream(fileZip))) {
			ZipArchiveEntry entry;
			while ((entry = zipFile.getNextEntry()) != null) {
				i++;
			}
		}catch (Exception e) {
			throw new Exception("Su archivo de carga probablemente no sea un archivo zip.");
		}
		return i;
	}
	
	/**
	 * Obtener el nombre sin extensión
	 * @param nombreCompleto Es el nombre que incluye la extensión. 
	 * @return Devuelve el nombre sin la extensión.
	 */
	public static String obtenerNombreSinExtension(String nombreCompleto) {
		// Only the last extension is removed, e.g. "a.tar.gz" becomes "a.tar". A name with no dot
		// is returned unchanged.
		int ultimoPunto = nombreCompleto.lastIndexOf(".");		
		if (ultimoPunto != -1) {
			return nombreCompleto.substring(0, ultimoPunto);
		}		
		return nombreCompleto;
	}
	
	/* Validar Tipo de Dato */
	/**
	 * @param cadena Cadena para validar
	 * @return Devuelve verdadero si la cadena contiene convierte a entero.
	 */
	public static boolean isNumeric(String cadena) {
		try {
			// True only within int range, so "3000000000" is false.
			Integer.parseInt(cadena);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
	
	/**
	 * @param cadena Cadena para validar
	 * @return Devuelve verdadero si la cadena es nula o vacia.
	 */
	public static boolean isNullorEmptyString(String cadena) {
		return cadena == null || cadena.trim().length() == 0;
	}
	
	/* Validar Tipo de Dato */
	/**
	 * @param fecha es la fecha.
	 * @param formato es el patron de la fecha.
	 * @return devuelve verdadero si la fecha con el patron tiene un formato correcto.
	 */
	public static boolean esFechaValida(String fecha, String formato) {
		try {
			DateTimeFormatter format = new DateTimeFormatterBuilder().appendPattern(formato)
					.parseDefaulting(ChronoField.ERA, 1).toFormatter(DEFAULT_LOCALE)
					.withResolverStyle(ResolverStyle.STRICT);
			LocalDate.parse(fecha, format);
			return true;
		} catch (DateTimeException e) {
			return false;
		}
	}
	
	
	/**
	 * @param cadena Cadena para validar que vaya ser un valor a numerico.
	 * @return Devuelve verdadero si la cadena se puede convertir a decimal.
	 */
	public static boolean isNumericDecimal(String cadena) {
		try {
			new BigDecimal(cadena);
			return true;
		} catch (Exception nfe) {
			return false;
		}
	}
	
	/**
	 * Validar si tipo de cambio es Decimal
	 * @param cadena Cadena con el tipo de cambio.
	 * @return Devuelve verdadero si la cadena se puede convertir a decimal.
	 */
	public static boolean isNumericDecimalTipoCambio(String cadena) {
		try {	
			new BigDecimal(cadena);
			return true;
		} catch (Exception nfe) {
			return false;
		}
	}
	
	/* Validar Tipo de Dato */
	/**
	 * Validar si tipo númerico es correcto.
	 * @param enteros son la cantidad máxima de dígitos enteros.
	 * @param decimales son la cantidad máxima de dígitos decimales.
	 * @param numero es el valor númerico.
	 * @param tipoNumerico es el tipo de formato para comprobación.
	 * @return Devuelve verdadero si se pudo convertir cadena en numérica buscando coincidencia por expresión regular.
	 */
	public static boolean validarDecimales(int enteros, int decimales, String numero, int tipoNumerico) {
		String regex = null;

		if (isNullorEmptyString(numero)) {
			return false;
		}
		switch (tipoNumerico) {
			case 1: // Entero o Positivo o Negativo
				// Example: enteros=12 and decimales=2 accept "-123.45" and "7" but reject "1.234".
				// tipoNumerico must be 1, 2 or 3, or regex stays null.
				regex = "-?\\d{1,"+enteros + "}([\\.]\\d{1,"+decimales + "})?";
				break;
			case 2: // Entero-
				regex = "-\\d{1,"+enteros + "}([\\.]\\d{1,"+decimales + "})?";
				break;
				
			case 3: // Entero positivo
				regex = "\\d{1," + enteros + "}([\\.]\\d{1,"+decimales + "})?";
				break;
		}
		return numero.matches(regex);
	}
	
	/**
	 * Completa el dato númerico con ceros a la izquierda.
	 * @param datoCar Dato númerico
	 * @param maxLengthDato Es el tamaño máximo del dato
	 * @return Devuelve el número formateado para que sea correcto según los requerimientos.
	 */
	public static String validaDatoCar(String datoCar, int maxLengthDato) {
		Formatter formatter = new Formatter();
		
		String dato = isNullorEmptyString(datoCar) ? "" : datoCar;
		
		int tamanio = dato.length();
		if (tamanio != maxLengthDato) {
			if (tamanio > maxLengthDato) {
				// Keeps the rightmost digits, e.g. ("123456", 4) gives "3456". A shorter value is
				// left-padded, e.g. ("12", 5) gives "00012". Null or blank gives all zeros.
				dato = dato.substring(tamanio - maxLengthDato);
			} else {
				int faltante = maxLengthDato - tamanio;
				dato = formatter.format("%0" + faltante + "d", 0)+dato;
			}
		}
		formatter.close();
		return dato;
	}
	
	/**
	 * Verificar que la lista no sea nula o vacia y si el indice esta dentro del rango de la lista.
	 * @param lista La lista.
	 * @param indexN El índice del elemento de la lista.
	 * @return Devuelve el valor de la lista.
	 */
	public static String getElementoNotNull(List<String> lista, int indexN) {
		if (Objects.isNull(lista) || lista.isEmpty()) {
			throw new IllegalArgumentException("List is null or empty");
		} else if (indexN >= lista.size() || indexN < 0) {
			throw new IllegalArgumentException("Invalid index");
		}

		return lista.get(indexN);

	}
	
	/**
	 * Contar número de filas de un archivo. 
	 * @param file Ruta completa del archivo
	 * @return Devuelve el total de filas del archivo.
	 * @throws Exception Devuelve una excepción si ocurrio un error.
	 */
	public static Long countFile(final String file) throws Exception {
		FileReader fr = new FileReader(file);
		BufferedReader bf = new BufferedReader(fr);
		// Counts lines; a final trailing newline does not add an extra line.
		long num = bf. lines(). count();
		bf.close();
		return num;
	}
	
	public static String convertFechaBD(String fecha,  String patronFechaOrigen, String patronFechaDestino) throws ParseException {
		// The input is checked against dd/MM/yyyy whatever patronFechaOrigen is. Otherwise null is
		// returned.
		if(!isNullorEmptyString(fecha) && esFechaValida(fecha, "dd/MM/yyyy")) {
			SimpleDateFormat formato =  new SimpleDateFormat(patronFechaOrigen);
	        Date dataFormateada = formato.parse(fecha);
	        DateFormat df = new SimpleDateFormat(patronFechaDestino);
	        return df.format(dataFormateada);
		}
		return null;
		
	}
	
	public static boolean esFechaValida(String fecha) {
		String[] fechaArr = fecha.split("/");
		if(fechaArr.length!=3)
			return false;
			
		// Requires 2-digit day, 2-digit month and 4-digit year before any range check.
		if( fechaArr[0].length()==2 && fechaArr[1].length()==2 && fechaArr[2].length()== 4 ){
			try{

				// Filtro para verificar si la cadenas se pueden convertir a valores enteros.
				if(esCorrecta(Integer.parseInt(fechaArr[0]), Integer.parseInt(fechaArr[1]), Integer.parseInt(fechaArr[2]))){
					return true;
				}else{
					return false;
				}
			}catch(Exception ex){
				return false;
			}
		}
		return false;
	}

	/**
	 * Metodo para verificar si la fecha es correcta.
	 * @param d día.
	 * @param m mes.
	 * @param a año.
	 * @return Devuelve verdadero si el día existe en el mes y año indicados.
	 */
	public static boolean esCorrecta(int d,int m,int a) {
		// February is listed with 29 days; the leap-year rule below rejects the 29th in common
		// years.
		int[] arrayDiasMes = {31,29,31,30,31,30,31,31,30,31,30,31};
		if(a==0)
			return false;
		if(!(d>0 && d<=31))
			return false;
		if(!(m>0 &&m<=12))
			return false;
		if(m==2 && d>29)
			return false;
		if(arrayDiasMes[m-1]<d)
			return false;
		if(m==2 && d==29 && !esBisiesto(a))
			return false;
		return true;
	}

	public static boolean esBisiesto(int a) {
		// Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
		return ((a%4==0)&&(a%100!=0))||(a%400==0);
	}
		
	/**
	 *  Valida si el numero de docuemto es dni o ruc,
	 *  y verifica el checkdigit en caso sea ruc
	 * @param numDocumento Número de documento.
	 * @return Devuelve verdadero si el documento es válido.
	 */
	public static boolean esDocumentoValido(String numDocumento) {
		boolean resultado = false;
		try {
			new BigInteger(numDocumento.trim());
			// An 8-digit number is accepted with no check digit. Lengths other than 8 or 11 give
			// false.
			if (numDocumento.length() == 8) { // es DNI
				resultado = true;
			} else if (numDocumento.length() == 11) { //es RUC
				int suma=0;
				int x=6;				
				for (int i=0;i<numDocumento.length()-1;i++) {
					// The first ten digits get weights 5,4,3,2,7,6,5,4,3,2.
					if (i==4) x=8;
					int digito = numDocumento.charAt(i)-'0';
					x--;
					if (i==0) suma+= (digito*x);
					else suma+=(digito*x);
				}
				int residuo = suma % 11;
				residuo = 11 - residuo;
				// 11 minus the remainder gives 1 to 11; 10 and 11 map to check digits 0 and 1.
				if (residuo>=10) residuo = residuo - 10;
				if (residuo == (numDocumento.charAt(numDocumento.length()-1)-'0')) {
					resultado = true;
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return resultado;
	}
	
	public static boolean isZeroDecimal(String numero) {
		
		try {
			BigDecimal decimal = new BigDecimal(numero);
			return decimal.compareTo(BigDecimal.ZERO)==0;
		} catch (Exception e) {
			return false;
		}
	}
	
	/** Función que cuenta la cantidad de saltos en una cadena.
	 * @param text Cadena para contar saltos de línea.
	 * @return Devuelve el total de saltos encontrados.
	 */
	public static int contarSaltos(String text) {
		int a = 0;
		int i = 0;
		// The loop ends when indexOf returns -1.
		while (a >= 0) {
		    a = text.indexOf('\n', a + 1);
		    if(a >0) {
		    	i++;
		    }
		}
		return i;
	}

}
