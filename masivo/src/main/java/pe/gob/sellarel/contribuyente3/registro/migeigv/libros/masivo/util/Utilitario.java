/*
 * Static helpers for a bulk file-loading flow: they unpack zip archives either to disk (checking
 * that each entry stays inside the target folder) or in memory into an ArchivoBean, and read text
 * files into lists of delimited rows. Other helpers turn blank strings into null, zero, one or a
 * default, and check numbers, dates and document numbers. Another group builds data folder paths
 * under a root path that is cached on first use. The only shared mutable state is that cached
 * root, rutaPadre; every other method works only on its arguments.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.bean.ArchivoBean;

/**
 * Clase con utilitarios
 * 
 */
public class Utilitario {

    private static final Logger LOGGER = Logger.getLogger(Utilitario.class);
    /**
     * The date checks in esFechaValida build their formatter with this locale.
     */
    public static final Locale DEFAULT_LOCALE = new Locale("es__", "pe");
    /**
     * Set lazily by getRutaPadre and reused by getRutaBD and getRutaBD_ruc.
     */
    private static Path rutaPadre;

    public static String convertfechaDateToString(java.util.Date fecha, String formatoFecha) {

    	SimpleDateFormat formatoDelTexto = new SimpleDateFormat(formatoFecha); 
        return formatoDelTexto.format(fecha);
    }

    /**
     * Pads to eight characters, and the width counts the sign: 42 gives "00000042" and -123 gives
     * "-0000123". Values with more than eight digits are returned whole, not cut.
     */
    public static String completarCerosIzquierda(int numero){
    	Formatter formateador = new Formatter() ;
    	return String.valueOf(formateador.format("%08d", numero));
    }
    
    /**
     * Extracts every entry and returns the absolute paths of the files written. A failure is
     * logged and not thrown, so the caller gets only the files extracted before it, or an empty
     * list.
     */
    public static List<String> unZip(File fileInArchivo, String outCarpeta) {
    	LOGGER.info("Iniciando unZip archivo: " + fileInArchivo.getAbsolutePath());
    	List<String> filesUnzipped = new ArrayList<>();
		
    	try (ZipFile zipFile = ZipFile.builder().setFile(fileInArchivo).get()) {
    		Files.createDirectories(new File(outCarpeta).toPath());
			
			Enumeration<ZipArchiveEntry> entries = zipFile.getEntries();
		    while(entries.hasMoreElements()){
		    	
		         final ZipArchiveEntry entry = entries.nextElement();
		         
		         final Path pathOutputFile = new File(outCarpeta, entry.getName()).toPath();
		         // An entry that would resolve outside outCarpeta raises an IOException here. The
		         // outer catch handles it, so extraction stops at that entry.
		         validarRutaEnCarpeta(new File(outCarpeta).toPath(), pathOutputFile, entry.getName());
		         
		         if (entry.isDirectory()) {
		        	 Files.createDirectories(pathOutputFile);
		             continue;
		         }
		         
		         Files.createDirectories(pathOutputFile.getParent());
		         try (OutputStream outputStream = Files.newOutputStream(pathOutputFile)) {
					IOUtils.copyLarge(zipFile.getInputStream(entry), outputStream);
					filesUnzipped.add(pathOutputFile.toFile().getAbsolutePath());
		         } catch (Exception e) {
		        	 LOGGER.error(
		        		"Error al obtener el el archivo (del zip): " + 
		        		entry.getName(), e);
		        	 // Rethrowing hands the error to the outer catch, which logs it and stops the
		        	 // loop.
		        	 throw e;
		         }
		    }
		} catch (IOException e) {
			LOGGER.error(
				"Error IOException al intentar descomprimir: " + 
				fileInArchivo.getAbsolutePath(), e);
		} catch (Throwable ex) {
			LOGGER.error(
				"Error fatal al intentar descomprimir el archivo: " + 
				fileInArchivo.getAbsolutePath(), ex);
		} finally {
			LOGGER.info("Fin unZip archivo: " + outCarpeta);
		}
		
		return filesUnzipped;
	}
    
	/**
	 * Returns the path of the first extracted entry. It returns null if the archive has no entries
	 * or any IOException occurs, including an entry rejected by validarRutaEnCarpeta.
	 */
	public static String unZip_old(File fileInArchivo, String outCarpeta) {
		
        byte[] buffer = new byte[2048];
        Path outDir = Paths.get(outCarpeta);
        
        String nombreArchivo = null;
        try {

			try (FileInputStream fis = new FileInputStream(fileInArchivo);
					BufferedInputStream bis = new BufferedInputStream(fis)) {
				try (ZipInputStream zis = new ZipInputStream(bis)) {
					
					ZipEntry ze;
					
					// solo se extrae la primera entrada del zip
					while ((ze = zis.getNextEntry()) != null) {
						
						Path filePath = outDir.resolve(ze.getName());  
						validarRutaEnCarpeta(outDir, filePath, ze.getName());
						try (FileOutputStream fos = new FileOutputStream(filePath.toFile());
								BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length)) {

							int len;
							while ((len = zis.read(buffer)) > 0) {
								bos.write(buffer, 0, len);
							}
						}

						// The path is built with "/" regardless of the platform separator.
						nombreArchivo = outDir + "/" + ze.getName();
						
						break;
					}
				}
			}
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}
        
        return nombreArchivo;
	}

	/**
	 * Both paths are made absolute and normalized before the comparison, so "../x.txt" under
	 * "/tmp/out" becomes "/tmp/x.txt" and is rejected. Path.startsWith compares whole name
	 * elements, so "/tmp/outside" does not count as inside "/tmp/out".
	 */
	private static void validarRutaEnCarpeta(Path carpeta, Path destino, String nombreEntrada) throws IOException {
		Path base = carpeta.toAbsolutePath().normalize();
		if (!destino.toAbsolutePath().normalize().startsWith(base)) {
			throw new IOException("Entrada del zip fuera de la carpeta de destino: " + nombreEntrada);
		}
	}
	
	/**
	 * Returns a one-element list holding the absolute destination path, or an empty list if the
	 * copy fails. An existing destination file is replaced.
	 */
	public static List<String> copiarArchivo(String origenRuta, String destinoRuta) {
    	LOGGER.info("Iniciando copiado de archivo");
    	List<String> filesUnzipped = new ArrayList<>();
    	
    	Path origen = Paths.get(origenRuta);
    	// Paths.get drops the trailing slash, so destinoRuta names the target file itself, not a
    	// folder to copy into.
    	Path destino = Paths.get(destinoRuta + "/");
    	
    	try {
    		Files.createDirectories(destino.getParent());
    		Files.copy(origen, destino, StandardCopyOption.REPLACE_EXISTING);
    		filesUnzipped.add(destino.toFile().getAbsolutePath());
    		LOGGER.info("Archivo copiado correctamente a ruta : " + destino);
    	} catch (IOException e) {
    		LOGGER.error("Error IOException al intentar copiar archivo: "+e.getMessage());
    	}
		
		return filesUnzipped;
	}

	/**
	 * Retorna el elemento de una lista en la posicion indicada
	 * @param lista
	 * @param indexN
	 * @return
	 */
    public static String getElementoNotNull(List<String> lista, int indexN) {
		// A null or empty list and an index outside 0..size-1 both raise IllegalArgumentException,
		// with different messages. For example, size 3 with index 3 gives "Invalid index".
		if (!Objects.isNull(lista) && !lista.isEmpty()) {
			// Verificar si el índice está dentro del rango válido
			if (indexN < lista.size() && indexN >= 0) {
				return lista.get(indexN);
			} else {
				// Índice fuera de los límites de la lista
				throw new IllegalArgumentException("Invalid index");
			}
		} else {
			throw new IllegalArgumentException("List is null or empty");
		}
	}
    
    /**
     * A blank string gives null. Any other text goes straight to BigDecimal without trimming, so "
     * 5" or "abc" throws NumberFormatException.
     */
    public static BigDecimal mtoVacioNull(String valor) {
        return isNullorEmptyString(valor) ? null : new BigDecimal(valor);
    }
    
    public static BigDecimal mtoVacioOneDefault(String valor) {
        return isNullorEmptyString(valor) ? BigDecimal.ONE : new BigDecimal(valor);
    }

	/**
	 * verifica si una cadena es nula o vacia
	 * 
	 * @param cadena
	 * @return boolean
	 */
	public static boolean isNullorEmptyString(String cadena) {
		if (cadena == null) {
			return true;
		}
		// trim removes all characters up to and including space, so tabs and line breaks alone
		// also count as empty.
		if (cadena.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * A non-blank value is returned exactly as given, untrimmed.
	 */
	public static String nullIfEmpty(String value) {
		if (value == null) {
			return null;
		}
		if (value.trim().isEmpty()) {
			return null;
		}
		return value;
	}

	public static <T> T nullIfEmpty(String value, Function<String, T> converter) {
		if ((value == null) || value.trim().isEmpty()) {
			return null;
		} else {
			// The converter receives the original untrimmed value and is never called for null or
			// blank input.
			return converter.apply(value);
		}
	}

	/**
	 * This does not return value: it returns other when value has content and null when it is
	 * blank.
	 */
	public static String otherIfNotEmpty(String value, String other) {
		if ((value == null) || value.trim().isEmpty()) {
			return null;
		} else {
			return other;
		}
	}

	/**
	 * The input must pass a strict dd/MM/yyyy check before it is parsed with patronFechaOrigen, so
	 * both patterns have to accept the same text. Null is returned for blank or failing input.
	 */
	public static String convertFechaBD(String fecha, String patronFechaOrigen, String patronFechaDestino) throws ParseException {
			if(isNullorEmptyString(fecha)) return null; 
			if(!esFechaValida(fecha,"dd/MM/yyyy")) return null; 
			SimpleDateFormat formato = new SimpleDateFormat(patronFechaOrigen);
            Date dataFormateada = formato.parse(fecha);
            DateFormat df = new SimpleDateFormat(patronFechaDestino);
            return df.format(dataFormateada);
	}

	/**
	 * Any BigDecimal syntax passes, including exponent forms such as "1E3". Null input fails
	 * inside the try and gives false.
	 */
	public static boolean isNumericDecimal(String cadena) {
		try {
			@SuppressWarnings("unused")
			BigDecimal numero = new BigDecimal(cadena);
			return true;
		} catch (Exception nfe) {
			return false;
		}
	}

	/**
	 * Only values in int range pass: "2147483648" gives false. Null also gives false, because
	 * parseInt throws NumberFormatException for it.
	 */
	public static boolean isNumeric(String cadena) {
		try {
			@SuppressWarnings("unused")
			int numero = Integer.parseInt(cadena);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
	
    /**
     * Fits the text to exactly maxLengthDato characters. Longer text keeps its rightmost
     * characters ("12345" with 3 gives "345"). Shorter text is left-padded with zeros ("7" with 3
     * gives "007"). Null or blank is treated as "" and becomes all zeros.
     */
    public static String validaDatoCar(String datoCar, int maxLengthDato){
        Formatter formateador = new Formatter() ;
        String dato = isNullorEmptyString(datoCar) ? "" : datoCar;
        int tamanio = dato.length();
        if(tamanio!=maxLengthDato) {
            if (tamanio > maxLengthDato) {
                dato = dato.substring(tamanio-maxLengthDato);
            } else {
                int faltante = maxLengthDato-tamanio;
                // Formatting 0 with width faltante gives exactly faltante zeros, for example
                // "%02d" gives "00".
                dato = String.valueOf(formateador.format("%0"+faltante+"d", 0))
                        + dato;
            }
        }
        formateador.close();
        return dato;
    }

	/**
	 * The STRICT resolver rejects impossible days such as February 30 instead of adjusting them.
	 * Defaulting ERA to 1 lets a year-of-era field such as "yyyy" resolve under STRICT. Without
	 * the era, every date in that pattern would fail.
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
	 * Only tipoNumerico 1, 2 and 3 build a pattern. With enteros 5 and decimales 2 under type 1,
	 * "-123.45" matches, while "123.456" and ".5" do not because of the third decimal and the
	 * missing integer digit. Null or blank input gives false before any pattern is built.
	 */
	public static boolean validarDecimales(int enteros, int decimales, String numero, int tipoNumerico) {
		// enteros + ., para parte entera y fraccion del numero
		String regex = null;
		if (isNullorEmptyString(numero)) {
			return false;
		}
		switch (tipoNumerico) {
		case 1: // Con Signo
			regex = "-?\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
			break;
		case 2:
			regex = "-\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?"; // Solo Negativo
			break;
		case 3:
			regex = "\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?"; // Solo Positivo
			break;
		default:
			break;
		}
		// validacion por cadena num tiene tamano max y max numero decimales
		return numero.matches(regex);
	}
    /**
     * Utilizado para cerrar stream
     * @param closable
     */
    public static void cerrarStream(AutoCloseable closable) {
        // A null argument is ignored, and a failure while closing is logged rather than thrown, so
        // callers can use this in finally blocks.
        if (null != closable) {
            try {
                closable.close();
            } catch (Exception e) {
                LOGGER.error("Ocurrio un error.cerrarStream: ", e);
            }
        }
    }
    
	/**
	 * verifica si una cadena es nulla o vacia
	 * 
	 * @param cadena
	 * @return boolean
	 */
	public static boolean isNullorEmptyStringPersonalizado(String cadena) {
		// The comparison is exact, so "null" counts as empty but "NULL" or " null " do not; the
		// last one is not blank either.
		if (cadena == null || "null".equals(cadena)) {
			return true;
		}
		if (cadena.trim().length() == 0) {
			return true;
		}
		return false;
	}

    /**
	 * Permite convertir un INPUTSTREAM en un byte[]
	 * 
	 * @param in
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {

		// Reads until end of stream and leaves closing the input to the caller.
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len;

		// read bytes from the input stream and store them in buffer
		while ((len = in.read(buffer)) != -1) {
			// write bytes from the buffer into output stream
			os.write(buffer, 0, len);
		}

		return os.toByteArray();
	}
	
    /**
     * Only the first entry is read. The result holds that entry's bytes, with ".txt" in the entry
     * name replaced by ".zip". Null is returned when there is no first entry or an IOException
     * occurs.
     */
    public static ArchivoBean unZip(byte[] zipByte) {
        ArchivoBean archivoBean = null;
        byte[] buffer = new byte[2048];
        ZipInputStream zis = null;
        ByteArrayOutputStream salidaBytes = null;
        InputStream inputStream = null;
        try {
        	inputStream = new ByteArrayInputStream(zipByte);
        	zis = new ZipInputStream(inputStream, StandardCharsets.UTF_8);
            // An empty or non-zip byte array has no first entry, so null is returned.
            ZipEntry ze = zis.getNextEntry(); // get first entry
            if (ze == null) {
                return null;
            }
            String nombreArchivo = ze.getName();
            // buffer file
            salidaBytes = new ByteArrayOutputStream();
            int len;
            while ((len = zis.read(buffer)) > 0) {
                salidaBytes.write(buffer, 0, len);
            }
            // set bean
            archivoBean = new ArchivoBean();
            // String.replace changes every occurrence of ".txt" in the name, not just the
            // extension.
            archivoBean.setNomArchivo(nombreArchivo.replace(".txt", ".zip"));
            archivoBean.setBlob(salidaBytes.toByteArray());
        } catch (IOException ex) {
            LOGGER.error("descomprimirArchivoZip [Exception]:" + ex.getMessage(),ex);
        } finally {
            // Closing in finally runs on the early null return too, and cerrarStream skips the
            // stream that was never created.
            cerrarStream(salidaBytes);
            cerrarStream(zis);
            cerrarStream(inputStream);
        }
        return archivoBean;
    }

    /**
     * Decodes the bean's bytes as UTF-8, one array per line. separador is a regular expression, so
     * a pipe must be passed as "\\|". The limit -1 keeps trailing empty fields: "a|b||" gives four
     * fields, the last two empty.
     */
    public static List<String[]> txtToList(ArchivoBean archivoBean, String separador) throws IOException {
        List<String[]> filas = new ArrayList<>();
        String lineParam;
        ByteArrayInputStream stream = new ByteArrayInputStream(archivoBean.getBlob());
        InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        while ((lineParam = bufferedReader.readLine()) != null) {
            filas.add(lineParam.split(separador, -1));
        }
        cerrarStream(bufferedReader);
        cerrarStream(streamReader);
        cerrarStream(stream);
        return filas;
    }

	/**
	 * Lee archivo .txt y lo retorna en una lista de String[]
	 * 
	 * @param pathFile
	 * @param separador
	 * @return
	 * @throws IOException
	 */
	public static List<String[]> txtToListPersonalizado(String pathFile, String separador) throws IOException {

		return txtToListPersonalizado(Paths.get(pathFile), separador);
	}

	/**
	 * Lee archivo .txt y lo retorna en una lista de String[]
	 * 
	 * @param pathFile
	 * @param separador
	 * @return
	 * @throws IOException
	 */
	public static List<String[]> txtToListPersonalizado(Path pathFile, String separador) throws IOException {
		// Files.lines decodes as UTF-8. Bad bytes surface as an UncheckedIOException during
		// forEach, not as the IOException declared here. Trailing empty fields are kept as in
		// txtToList.
		List<String[]> filas = new ArrayList<>();
		try (Stream<String> stream = Files.lines(pathFile)) {
			stream.forEach(p -> filas.add(p.split(separador, -1)));
		} catch (IOException e) {
			throw e;
		}

		return filas;
	}
	
	/**
	 * Returns each line unsplit.
	 */
	public static List<String> txtToListPersonalizado(String pathFile) throws IOException {
        List<String> filas = new ArrayList<>();
        try (Stream<String> stream = Files.lines(Paths.get(pathFile))) {
        	stream.forEach(p -> filas.add(p));
        }catch(IOException e){
              throw e;
        }
        return filas;
    }
	
	/**
	 * Returns "" for empty input and for any parse failure, including null input, where parse
	 * throws. The same formatter is re-patterned after parsing and then used to format.
	 */
	public static String formatDate(String oldDate, String formatOld, String formatNew){
		SimpleDateFormat parseador = new SimpleDateFormat(formatOld);
		String dateFormat = "";
		Date date = null;
		try {
			
			if (!"".equals(oldDate)){
				date =  parseador.parse(oldDate);
				parseador.applyPattern(formatNew);
				dateFormat = parseador.format(date);
			}
			
		} catch (Exception e) {
				LOGGER.error("ERROR AL FORMATEAR FECHA :"+e);
		}
        return dateFormat;
	}
	
	
	/**
	 * Eight-character values count as valid once they parse as an integer. Eleven-character values
	 * must also pass the check digit. Any other length gives false. The length is taken before
	 * trimming, while the number check trims.
	 */
	public static boolean esDocumentoValido(String numDocumento) {
		boolean resultado = false;
		try {
			new BigInteger(numDocumento.trim());// si es número continua, sino produce un error
			// verificamos si es un DNI
			if (numDocumento.length() == 8) {
				resultado=true;
			}
			// si es un RUC
			else if (numDocumento.length() == 11) {
				// Because of the reset at i == 4, x steps through the weights 5,4,3,2,7,6,5,4,3,2
				// for the first ten digits.
				int suma = 0, x = 6, digito;
				for (int i = 0; i < numDocumento.length() - 1; i++) {
					if (i == 4)
						x = 8;
					digito = numDocumento.charAt(i) - '0';
					x--;
					if (i == 0)
						suma += (digito * x);
					else
						suma += (digito * x);
				}
				int residuo = suma % 11;
				// Worked case: for "10000000006" the sum is 1*5 = 5, 5 % 11 = 5, and 11 - 5 = 6,
				// which equals the last digit, so the number is accepted. Remainders 0 and 1 give
				// 11 and 10, which become 1 and 0.
				residuo = 11 - residuo;
				if (residuo >= 10)
					residuo = residuo - 10;
				if (residuo == numDocumento.charAt(numDocumento.length() - 1) - '0')
					resultado=true;
			}
			return resultado;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	public static boolean isZeroDecimal(String numero) {

		try {
			BigDecimal decimal = new BigDecimal(numero);

			// compareTo ignores scale, so "0.00" and "-0" count as zero. Non-numeric text or null
			// gives false.
			return decimal.compareTo(BigDecimal.ZERO) == 0 ? true: false;
		} catch (Exception e) {
			return false;
		}
		
	}
	
	/**
	 * Uses the default SMART resolver and throws DateTimeParseException for text that does not fit
	 * "yyyy-MM-dd".
	 */
	public static final LocalDate obtenerLocalDateFormatoYYYYMMDD_Import(String  dateString) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(dateString, formatter);
    }	

    /**
     * Appends usuario, ruc, formulario and periodo under the path from getRutaBD, separated by the
     * platform separator.
     */
    public static String getRutaBD_ruc(String ruc,String formulario,String periodo) {
    	String ruta = null; 
    	try {
    			ruta = getRutaBD() + File.separator + "usuario" + File.separator + ruc
				+ File.separator + formulario + File.separator + periodo;
		} catch (Exception e) {
			LOGGER.error(getStackTraceFromException(e));
		}
    	return ruta; 
    }
    
    public static String getRutaBD() {
    	String ruta = null; 
    	try {
    		// The cached root is the empty path, whose text is "", so on Unix this yields "/data",
    		// a folder at the filesystem root.
    		ruta = getRutaPadre() + File.separator + "data";
		} catch (Exception e) {
			LOGGER.error(getStackTraceFromException(e));
		}
    	return ruta; 
    }
    
    public static Path getRutaPadre() {
    	// The root is computed once and then reused. It is the empty path, which resolves against
    	// the working directory when used as a Path.
    	if(rutaPadre == null) {
    		LOGGER.info("Sistema:"+System.getProperty("os.name")); 
    		rutaPadre = Paths.get("");
    	}
    	return rutaPadre; 
    }
    
    /**
     * Callers passing an Exception get this overload; any other Throwable goes to the next one.
     * Both produce the same text.
     */
    public static String getStackTraceFromException(Exception e) {
		StringWriter stringWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(stringWriter, true));
		return stringWriter.toString();
	}

	public static String getStackTraceFromException(Throwable e) {
		StringWriter stringWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(stringWriter, true));
		return stringWriter.toString();
	}

	public static String valorVacio(String valor, String valorPorDefecto) {
		return isNullorEmptyString(valor) ? valorPorDefecto : valor;
	}
	
    public static BigDecimal mtoVacioCero(String valor) {
        return isNullorEmptyString(valor) ? BigDecimal.ZERO : new BigDecimal(valor);
    }
    
    /**
     * A blank value gives 0; anything else must be a valid int, or NumberFormatException is
     * thrown.
     */
    public static Integer intValorVacioCero(String valor) {
        return isNullorEmptyString(valor) ? 0 : Integer.parseInt(valor);
    }
    
    /**
     * The conditional's type is Integer, so a blank value gives null without unboxing.
     */
    public static Integer indValorVacioNull(String valor) {
    	return isNullorEmptyString(valor) ? null : Integer.parseInt(valor);
    }

    /**
     * Reads with the platform default charset and counts lines as BufferedReader splits them.
     */
    public static Long countFile (String file) throws Exception{
		FileReader fr = new FileReader (file);
		BufferedReader bf = new BufferedReader (fr);
		long num = bf.lines().count();
		bf.close();
		return num;
	}
	
	/**
	 * Writes each string followed by "\n", encoded with the platform default charset, and
	 * overwrites the file. A null or empty list leaves the file untouched, and errors while
	 * opening, writing or closing are not reported.
	 */
	public static void descargarListaArchivo(List<String> lista, String archivo) {        
        if( (lista != null) && (lista.size() > 0)){

			try {
				FileOutputStream out = new FileOutputStream(archivo); 
				for(String string : lista) {
					byte []b =(string+"\n").getBytes();
					try {
						out.write(b);
					} catch (IOException e) {
					}
				}
				try {
					out.close();
				} catch (IOException e) {
				}

			} catch (FileNotFoundException e1) {
			}

        }
    }
}
