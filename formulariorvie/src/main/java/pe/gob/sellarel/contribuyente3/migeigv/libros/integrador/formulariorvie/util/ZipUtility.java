/*
 * Provides file helpers for the form integrator: packing files and folders into a ZIP archive,
 * joining plain files or ZIP contents into one file, and rewriting delimited record files. The
 * convertirLinea* methods share one pattern: delete the output files, reopen them in append mode,
 * read the input line by line, split each line into positional fields, reformat or move fields,
 * and print one output line per input line, sometimes sending modification columns to a second
 * file. The inconsistency converters normalize pipe-separated records, and the book variant also
 * reads a header through the shared DAO, the logged-in user and the current period. Checked I/O
 * errors are printed and not rethrown, except in the two zip methods, which declare IOException.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * All members are static, and the only shared state is the DAO held in preliminarRCEDAO.
 */
public class ZipUtility {
	
	/**
	 * Regular expression matching a literal pipe character for String.split.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	
    /**
     * Size of the buffer to read/write data
     */
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Created once by the factory when the class loads and shared by every call; only
     * convertirLineaInconsistenciaLibro uses it, for the header lookup.
     */
    private static IPreliminarRCEDAO preliminarRCEDAO     = PersistenciaFactory.crearPreliminarRCEDAO();
    
    /**
     * Writes each plain file as a top-level entry named by its bare file name, and each directory
     * as a tree of entries under its own name, then flushes and closes the archive. Two inputs
     * that give the same entry name make ZipOutputStream throw a ZipException for the duplicate
     * entry.
     */
    public static void zip(List<File> listFiles, String destZipFile) throws FileNotFoundException, IOException  {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destZipFile));
		for (File file : listFiles) {
			if (file.isDirectory()) {
				zipDirectory(file, file.getName(), zos);
			} else {
				zipFile(file, zos);
			}
		}
		zos.flush();
		zos.close();
	}
    
    /**
     * Turns the paths into Files, silently dropping any that do not exist, then delegates to the
     * list overload. With {"a.txt", "missing.txt"} only a.txt is archived.
     */
    public static void zip(String[] files, String destZipFile) throws FileNotFoundException, IOException  {
		List<File> listFiles = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
			File exist = new File(files[i]);
			if(exist.exists()) {
				listFiles.add(exist);
			}
		}
		zip(listFiles, destZipFile);
	}
    
	/**
	 * Recursively adds the files of folder, with entry names prefixed by parentFolder and a slash.
	 * For a folder "datos" holding a sub-folder "a" that contains "x.txt", the entry is
	 * "datos/a/x.txt". Directories get no entry of their own, so an empty folder adds nothing to
	 * the archive.
	 */
	private static void zipDirectory(File folder, String parentFolder, ZipOutputStream zos) throws FileNotFoundException, IOException {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				zipDirectory(file, parentFolder + "/" + file.getName(), zos);
			} else {
				// Each entry must be opened before its bytes are written and closed before the
				// next putNextEntry call.
				zos.putNextEntry(new ZipEntry(parentFolder + "/" + file.getName()));
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
				long bytesRead = 0;
				byte[] bytesIn = new byte[BUFFER_SIZE];
				int read = 0;
				// read returns the number of bytes it actually filled, so only that many are
				// written; -1 marks the end of the file.
				while ((read = bis.read(bytesIn)) != -1) {
					zos.write(bytesIn, 0, read);
					bytesRead += read;
				}
				bis.close();
				zos.closeEntry();
			}
		}
	}
	
	/**
	 * Same copy loop as zipDirectory, but the entry name is the bare file name, so plain files
	 * with equal names from different folders collide.
	 */
	private static void zipFile(File file, ZipOutputStream zos) throws FileNotFoundException, IOException {
		zos.putNextEntry(new ZipEntry(file.getName()));
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
		long bytesRead = 0;
		byte[] bytesIn = new byte[BUFFER_SIZE];
		int read = 0;
		while ((read = bis.read(bytesIn)) != -1) {
			zos.write(bytesIn, 0, read);
			bytesRead += read;
		}
		bis.close();
		zos.closeEntry();
	}
    
	/**
	 * Builds paths by plain concatenation of ruta and the file name, so ruta needs its own
	 * trailing separator: ruta "out/" and file "a.txt" give "out/a.txt". The returned array has
	 * one entry per file listed directly in folder, in listFiles order, which the platform does
	 * not sort.
	 */
	public static String[] listFilesForFolder(final File folder, String ruta) {
		List<String> files = new ArrayList<String>();
		String[] myFiles ;    
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry, ruta);
			} else {
				files.add( ruta + fileEntry.getName());
			}
		}
		// Copies the list into an array of exactly its size, so a folder with no files yields a
		// zero-length array.
		myFiles = new String[files.size()];
		int i = 0;
		for (String item : files) {
			myFiles[i] = item;
			i++;
		}
		return myFiles;
	}
 
	/**
	 * Stand-alone check of the trimming used by the converters: copying arr.length - 3 elements
	 * keeps the first seven of ten and prints 1,2,3,4,5,6,7.
	 */
	public static void main(String[] args) {
		String[] arr = new String[] {"1","2","3","4","5","6","7","8","9","10"};
		String[] result = new String[arr.length - 3];
		System.arraycopy(arr, 0, result, 0, arr.length - 3);
		System.out.println(String.join(",", result));
	}
	
	/**
	 * Converts a comma-separated proposal file, splitting with split so quoted fields keep their
	 * embedded commas. Timestamps shaped as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' become dd/MM/yyyy in
	 * fields 11, 12 and 66 and yyyy-MM-dd HH:mm:ss in fields 63 and 64. The Z is matched as a
	 * literal, so no time-zone shift is applied. Lines need at least 65 fields.
	 */
	public static void convertirLineaPropuesta(String rutaInicial, File rutaDestino, File rutaPropMod) {
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		DateTimeFormatter dfs = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		DateTimeFormatter dfst = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		try {
			// Both outputs are deleted and then opened in append mode, so each run starts from
			// empty files instead of extending the previous result.
			rutaDestino.delete();
			rutaPropMod.delete();
 
			final int BUFFER_SIZE = 2048;
			
			PrintWriter pr = new PrintWriter (new FileOutputStream(rutaDestino, true)); 
			PrintWriter prModProp = new PrintWriter (new FileOutputStream(rutaPropMod, true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			
			while (line != null) {
				String[] lineas = split(line,",");
				// Only values exactly 24 characters long are parsed, so blanks and shorter dates
				// pass through unchanged. A 24-character value that does not fit the pattern
				// throws DateTimeParseException, which this method does not catch.
				if(lineas[11].length()>0 && lineas[11].length() == 24){
					// LocalDate.parse reads the whole timestamp but keeps only the date, so the
					// time part is dropped.
					String datetime = LocalDate.parse(lineas[11], df).format(dfs);
					lineas[11] = datetime; 
				}
				if(lineas[12].length()>0 && lineas[12].length() == 24){
					String datetime = LocalDate.parse(lineas[12], df).format(dfs);
					lineas[12] = datetime; 
				}
				if(lineas[63].length()>0 && lineas[63].length() == 24){
					// Here the time is kept, and only the milliseconds and the literal Z are
					// removed.
					String datetime = LocalDateTime.parse(lineas[63], df).format(dfst);
					lineas[63] = datetime; 
				}
				if(lineas[64].length()>0 && lineas[64].length() == 24){
					String datetime = LocalDateTime.parse(lineas[64], df).format(dfst);
					lineas[64] = datetime; 
				}
				
				//se recoge la data de la columna 67 (fecEmisionMod), 68 (codTipoCDPMod), 69 (numSerieCDPMod), 70 (numCDPMod)
				if(lineas.length > 66) {
					
					// Field 66 is read only on lines longer than 66 fields. The three fields after
					// it default to empty strings when the line is shorter, so a line of 67 fields
					// still yields a modification record.
					String fecEmisionMod = lineas[66];
					
					String codTipoCDPMod, numSerieCDPMod, numCDPMod;
					codTipoCDPMod = numSerieCDPMod = numCDPMod = ""; 
					if(lineas.length > 67) {
						codTipoCDPMod = lineas[67];
					}
					if(lineas.length > 68) {
						numSerieCDPMod = lineas[68];
					}
					if(lineas.length > 69) {
						numCDPMod = lineas[69];
					}
					
					if(fecEmisionMod.length()>0 && fecEmisionMod.length() == 24){
						String datetime = LocalDate.parse(fecEmisionMod, df).format(dfs);
						fecEmisionMod = datetime; 
					}
					//Se valida que si almenos una columna posee data, se inserte en el archivo de modificaciones propuestas
					if(!fecEmisionMod.isEmpty() || !codTipoCDPMod.isEmpty() || !numSerieCDPMod.isEmpty() || !numCDPMod.isEmpty()) {
						// The modification record is keyed by fields 0 to 2, followed by a
						// constant 1, the four modification values and four empty trailing fields.
						prModProp.println(lineas[0] + "|" + lineas[1] + "|" + lineas[2] + "|1|" + fecEmisionMod + "|" + codTipoCDPMod + "|" + numSerieCDPMod + "|" + numCDPMod + "||||");
					}
					//Eliminar del archivo empleado para reparaciones/modificaciones las posiciones de modificacion (desde la 66)
					String[] result = new String[Math.max(66, lineas.length - 4)];
					// With 70 fields, max(66, 66) keeps indexes 0 to 65. With 68 fields, max(66,
					// 64) still keeps 66 fields. The result is joined with plain commas, so any
					// quotes that split kept are written back unchanged.
					System.arraycopy(lineas, 0, result, 0, Math.max(66, lineas.length - 4));
					String str = String.join(",", result);
					pr.println(str);
				} else {
					// Lines without modification columns are rejoined with commas, changed only by
					// the date reformatting above.
					String str = String.join(",", lineas);
					pr.println(str);
				}

				line = reader.readLine();
			}
			
			// Closing the PrintWriters flushes their buffered output; until then the files may be
			// empty or partial.
			reader.close();
			
			pr.close();
			prModProp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pipe-separated variant for comprobante lines. Field 3 is overwritten with "140000", dates in
	 * fields 14, 15 and 64 go from yyyy-MM-dd to dd/MM/yyyy, and fields 64 to 67 are moved into
	 * the modification file. Lines need at least 68 fields.
	 */
	public static void convertirLineaComprobanteLibro(String rutaInicial, File rutaDestino, File rutaPropMod) {
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		DateTimeFormatter dfs = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		DateTimeFormatter dfst = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		try {
			rutaDestino.delete();
			rutaPropMod.delete();
 
			final int BUFFER_SIZE = 2048;
			
			PrintWriter pr = new PrintWriter (new FileOutputStream(rutaDestino, true)); 
			PrintWriter prModProp = new PrintWriter (new FileOutputStream(rutaPropMod, true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			
			while (line != null) {
				// A limit of -1 keeps trailing empty fields, so "a|b||" yields four fields and the
				// indexes stay aligned with the layout.
				String[] lineas = line.split("\\"+"|", -1);
				lineas[3]="140000";
				// Unlike convertirLineaPropuesta, any non-empty value is parsed here, so it must
				// be exactly yyyy-MM-dd or DateTimeParseException escapes the method.
				if(lineas[14].length()>0){
					String datetime = LocalDate.parse(lineas[14], dfst).format(dfs);
					lineas[14] = datetime; 
				}
				if(lineas[15].length()>0){
					String datetime = LocalDate.parse(lineas[15], dfst).format(dfs);
					lineas[15] = datetime; 
				}
				if(lineas[64].length()>0){
					String datetime = LocalDate.parse(lineas[64], dfst).format(dfs);
					lineas[64] = datetime; 
				}
				
				//Se valida que si almenos una columna posee data, se inserte en el archivo de modificaciones propuestas
				if(lineas[64].length()>0 || lineas[65].length()>0 || lineas[66].length()>0 || lineas[67].length()>0) {
					// The record is written after field 64 was reformatted and before fields 64 to
					// 67 are blanked, so it carries the dd/MM/yyyy date. It is keyed by fields 0
					// to 5, including the overwritten field 3.
					prModProp.println(lineas[0] + "|" + lineas[1] + "|" + lineas[2] + "|" + lineas[3] + "|" + lineas[4] + "|" + lineas[5] + "|1|" + lineas[64] + "|" + lineas[65] + "|" + lineas[66] + "|" + lineas[67] + "||||");
				}
				//Se vacian en el archivo de comprobantes las columnas de la modificacion
				lineas[64] = "";
				lineas[65] = "";
				lineas[66] = "";
				lineas[67] = "";
				
				// The main file keeps the input's field count, and the modification columns are
				// left empty rather than removed.
				String str = String.join("|", lineas);
				pr.println(str);

				line = reader.readLine();
			}
			
			reader.close();
			
			pr.close();
			prModProp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pipe-separated variant without date conversion. Field 65 and up to three following fields
	 * form the modification record, and the last four fields of every line are removed from the
	 * main output. Lines need at least 66 fields.
	 */
	public static void convertirLineaPropuestaNoIncluido(String rutaInicial, File rutaDestino, File rutaPropMod) {
		try {
			rutaDestino.delete();
			rutaPropMod.delete();
			
			PrintWriter pr = new PrintWriter (new FileOutputStream(rutaDestino, true)); 
			PrintWriter prModProp = new PrintWriter (new FileOutputStream(rutaPropMod, true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			
			while (line != null) {
				String[] lineas = line.split("\\"+ "|", -1);
				
				String fecEmisionMod = lineas[65];
				
				String codTipoCDPMod, numSerieCDPMod, numCDPMod;
				codTipoCDPMod = numSerieCDPMod = numCDPMod = ""; 
				if(lineas.length > 66) {
					codTipoCDPMod = lineas[66];
				}
				if(lineas.length > 67) {
					numSerieCDPMod = lineas[67];
				}
				if(lineas.length > 68) {
					numCDPMod = lineas[68];
				}
				
				//Si almenos una columna de la modificacion posee data, se agrega al archivo de modificaciones propuestas
				if(!fecEmisionMod.isEmpty() || !codTipoCDPMod.isEmpty() || !numSerieCDPMod.isEmpty() || !numCDPMod.isEmpty()) {
					// Same record shape as in convertirLineaPropuesta, but without the four empty
					// trailing fields.
					prModProp.println(lineas[0] + "|" + lineas[1] + "|" + lineas[2] + "|1|" + fecEmisionMod + "|" + codTipoCDPMod + "|" + numSerieCDPMod + "|" + numCDPMod);
				}
				//Se eliminan del archivo propuesto las ultimas 4 columnas
				String[] result = new String[lineas.length - 4];
				// Removes the last four positions whatever they hold: 69 fields keep indexes 0 to
				// 64, while 66 fields keep only 0 to 61.
				System.arraycopy(lineas, 0, result, 0, lineas.length - 4);
				String str = String.join("|", result);
				pr.println(str);

				line = reader.readLine();
			}
			
			reader.close();
			
			pr.close();
			prModProp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the selected lines of rutaInicial to rutaInicial + ".inc" and returns field 2 of each
	 * selected line, single-quoted and comma-joined, as in 'A','B'. The .inc file is appended to
	 * and never deleted here, so repeated calls accumulate lines. separador is prefixed with a
	 * backslash to form the regex, so a single character such as | is matched literally.
	 */
	public static String bajarLineaPropuesta(String rutaInicial, String lineas, String separador) {
		List<String> lineaArr = new ArrayList<String>();
		// totalLineas counts the requested entries. If a number repeats, as in "12|12", it can
		// match only once, so the early stop never fires and the whole file is read.
		int totalLineas = lineas.split("\\|").length;
		int totalEncontrado = 0;
		try {
			PrintWriter pr = new PrintWriter (new FileOutputStream(rutaInicial + ".inc", true));  
			int linea = 0;
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			while (line != null) {
				linea++;
				// A line is selected when its number equals one of the entries of lineas. With
				// "12|30", only lines 12 and 30 match. The scan stops once as many lines
				// have matched as lineas has entries.
				if (("|" + lineas + "|").contains("|" + String.valueOf(linea) + "|")){
					totalEncontrado++;
					// split without a limit is enough because only index 2 is read. A selected
					// line with fewer than three fields throws ArrayIndexOutOfBoundsException,
					// which is not caught.
					lineaArr.add("'" + line.split("\\".concat(separador))[2] + "'");
					pr.println(line);
					if (totalEncontrado == totalLineas) {
						break;
					}
				}
				line = reader.readLine();
			}
			
			reader.close();
			
			pr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With no matches, the result is the empty string.
		return String.join(",", lineaArr);
	}
	

	/**
	 * Extracts every non-directory entry of each archive, in array order and then entry order, and
	 * writes their uncompressed bytes back to back into destinoFile. The destination is deleted
	 * first, so the output holds only this run. No separator is inserted, so an entry that does
	 * not end in a newline runs into the first line of the next. Any exception, including one from
	 * an unreadable archive, is printed and ends the method.
	 */
	public static void uniArchivosZip(File[] archivos, File destinoFile, boolean isRemove) {
	    try {
	    	destinoFile.delete();
	        final int BUFFER_SIZE = 2048;
	        BufferedInputStream bufIS = null;
	        BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(destinoFile, true));
	        byte[] array = new byte[BUFFER_SIZE];
	        for(File archivoZip : archivos) {
	        	// OPEN_READ opens the archive read-only.
	        	ZipFile zipFile = new ZipFile(archivoZip, ZipFile.OPEN_READ);
	        	Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
	        	while (zipFileEntries.hasMoreElements())
	            {
	                ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
	                if (!entry.isDirectory()) {
	                	bufIS = new BufferedInputStream(zipFile.getInputStream(entry));
	    	        	 int currentByte;
	    	            // write the current file to the destination
	    	            while ((currentByte = bufIS.read(array, 0, BUFFER_SIZE)) != -1) {
	    	                bufferedOutput.write(array, 0, currentByte);
	    	            }
	    	            bufIS.close();
	                }
	            }
	        	// Closing the ZipFile releases each archive before the next one is opened.
	        	zipFile.close();
	        }
	        bufferedOutput.flush();
	        bufferedOutput.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } 
	}
	
	/**
	 * Appends the raw bytes of each file to destinoFile, in array order. The destination is not
	 * deleted first, so any earlier content stays ahead of the new data. When isRemove is true,
	 * each source is deleted right after it has been copied and closed, so a failure midway leaves
	 * the sources copied so far already removed.
	 */
	public static void uniArchivos(File[] archivos, File destinoFile, boolean isRemove) {
	    try {
	        int leidos = 0;

	        BufferedInputStream bufferedInput = null;
	        BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(destinoFile, true));
	        byte[] array = new byte[2048];
	        for(File archivo : archivos) {
	        	bufferedInput = new BufferedInputStream(new FileInputStream(archivo));
	        	// read on a non-empty buffer returns -1 at end of file, so the > 0 test ends the
	        	// loop there.
	        	while ((leidos = bufferedInput.read(array)) > 0) {
	        		bufferedOutput.write(array, 0, leidos);
	        	}
	        	bufferedInput.close();
	        	if(isRemove) {
	        		archivo.delete();
	        	}
	        }
	        bufferedOutput.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Splits cad on the first character of cs. A piece that opens with a double quote and has no
	 * closing one is held back until a later piece ends with a quote, and then the whole span is
	 * added. Trace for "a,\"b,c\",d": "a" is added, "\"b" opens a quote, "c\"" closes it and
	 * "\"b,c\"" is added with its quotes kept, and the tail "d" is added last. Empty fields are
	 * kept, so "a," gives "a" and "".
	 */
	public static String[] split(String cad, String cs) {
		char ch = cs.charAt(0) ;
		int off = 0 ;
		int next = 0 ;
		// limit is fixed at -1, so limited is false and every separator goes through the first
		// branch.
		int limit = -1;
		boolean limited = limit > 0;
		int iniComilla = -1;
		ArrayList<String> list = new ArrayList<String>();
		String c = "";
		while ((next = cad.indexOf(ch, off)) != -1) {
			if (!limited || list.size() < limit - 1) {
				c = cad.substring(off, next);
				if (c.startsWith("\"") && !c.endsWith("\"")) {
					// iniComilla records where the quoted field began; while it is set, pieces
					// that do not end in a quote are not added.
					iniComilla = off;
					off = next + 1;
					continue;
				} else if (c.endsWith("\"") && iniComilla > -1) {
					list.add(cad.substring(iniComilla, next));
					off = next + 1;
					iniComilla = -1;
					continue;
				}
				if (iniComilla == -1) list.add(cad.substring(off, next));
				off = next + 1;
				
			} else
				continue ;
		}
		// off never exceeds cad.length(), so the text after the last separator is always added,
		// even when it is empty.
		if (cad.length() >= off)
			list.add(cad.substring(off, cad.length()));
		String[] miarray = new String[list.size()];
		return list.toArray(miarray);
	}
	
	/**
	 * Normalizes inconsistency lines. Only the text before the first "#|" is used, split on pipes,
	 * and its 38 fields are written back in the same order. Field 6 is replaced by "080400",
	 * fields 23 and 24 are cut to their first ten characters, and fields 25 to 32 become "0" when
	 * Util.isNullorEmptyString flags them. inconscasilla is recreated and left empty.
	 */
	public static void convertirLineaInconsistencia(String rutaInicial, File inconsistencia, File inconscasilla) {
		try {
			inconsistencia.delete();
			inconscasilla.delete();
 
			final int BUFFER_SIZE = 2048;
			
			PrintWriter inc = new PrintWriter (new FileOutputStream(inconsistencia, true)); 
			PrintWriter inconsCasilla = new PrintWriter (new FileOutputStream(inconscasilla, true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			
			while (line != null) {
				// Splitting on "#|" keeps the leading part even when the line has no such marker,
				// in which case lineas[0] is the whole line.
				String[] lineas = line.split("#\\|", -1);
				String[] incons = lineas[0].split("\\" + "|", -1);
				String num_ruc = incons[0];
				String per_peri_tributa = incons[1];
				String cod_car = incons[2];
				String cod_moneda = incons[3];
				String num_ticket = incons[4];
				String cod_tipo_registro = incons[5];
				String cod_libro = "080400";
				String num_operacion = incons[7];
				String num_registro = incons[8];
				String cod_tipo_inconsis = incons[9];
				String cod_inconsis = incons[10];
				String mto_val_inconsis = incons[11];
				String cod_clase = incons[12];
				String cod_estado  = incons[13];
				String cod_origen  = incons[14];
				String fec_envio_ticket  = "";
				fec_envio_ticket = Util.isNullorEmptyString(incons[15]) ? "" : incons[15];
				String nom_archivo  = "";
				nom_archivo = Util.isNullorEmptyString(incons[16]) ? "" : incons[16];
				String cod_tipo_doc_ident_proveedor  = "";
				cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(incons[17]) ? "" : incons[17];
				String num_doc_ident_proveedor  = "";
				num_doc_ident_proveedor = Util.isNullorEmptyString(incons[18]) ? "" : incons[18];
				String nom_razsocial_proveedor  = "";
				nom_razsocial_proveedor = Util.isNullorEmptyString(incons[19]) ? "" : incons[19];
				String cod_tipo_cdp  = incons[20];
				String num_serie_cdp  = "";
				num_serie_cdp = Util.isNullorEmptyString(incons[21]) ? "" : incons[21];
				String num_cdp  = "";
				num_cdp = Util.isNullorEmptyString(incons[22]) ? "" : incons[22];
				String fec_emision  = "";
				// substring(0, 10) keeps the leading ten characters. A non-empty value shorter
				// than ten characters throws StringIndexOutOfBoundsException.
				fec_emision = Util.isNullorEmptyString(incons[23]) ? "" : incons[23].substring(0, 10);
				String fec_venc_pag  = "";
				fec_venc_pag = Util.isNullorEmptyString(incons[24]) ? "" : incons[24].substring(0, 10);
				// BigDecimal.ZERO.toString() is "0", so blank amounts are written as 0.
				String mto_total_cp = Util.isNullorEmptyString(incons[25]) ? BigDecimal.ZERO.toString() : incons[25];
				String mto_bi_gravada_dg = Util.isNullorEmptyString(incons[26]) ? BigDecimal.ZERO.toString() : incons[26];
				String mto_igv_dg = Util.isNullorEmptyString(incons[27]) ? BigDecimal.ZERO.toString() : incons[27];
				String mto_bi_gravada_dgng = Util.isNullorEmptyString(incons[28]) ? BigDecimal.ZERO.toString() : incons[28];
				String mto_igv_dgng = Util.isNullorEmptyString(incons[29]) ? BigDecimal.ZERO.toString() : incons[29];
				String mto_bi_gravada_dng = Util.isNullorEmptyString(incons[30]) ? BigDecimal.ZERO.toString() : incons[30];
				String mto_igv_dng = Util.isNullorEmptyString(incons[31]) ? BigDecimal.ZERO.toString() : incons[31];
				String mto_valor_adq_ng = Util.isNullorEmptyString(incons[32])? BigDecimal.ZERO.toString() : incons[32];
				String cod_estado_comprobante = incons[33];
				String cod_usuregis = incons[34];
				String fec_regis = incons[35];
				String cod_usu_modif = incons[36];
				String fec_modif = "";
				fec_modif = Util.isNullorEmptyString(incons[37]) ? "" : incons[37];
				
				
				String[] inconsis = {num_ruc,
						per_peri_tributa,
						cod_car,
						cod_moneda,
						num_ticket,
						cod_tipo_registro,
						cod_libro,
						num_operacion,
						num_registro,
						cod_tipo_inconsis,
						cod_inconsis,
						mto_val_inconsis,
						cod_clase,
						cod_estado,
						cod_origen,
						fec_envio_ticket,
						nom_archivo,
						cod_tipo_doc_ident_proveedor,
						num_doc_ident_proveedor,
						nom_razsocial_proveedor,
						cod_tipo_cdp,
						num_serie_cdp,
						num_cdp,
						fec_emision,
						fec_venc_pag,
						mto_total_cp,
						mto_bi_gravada_dg,
						mto_igv_dg,
						mto_bi_gravada_dgng,
						mto_igv_dgng,
						mto_bi_gravada_dng,
						mto_igv_dng,
						mto_valor_adq_ng,
						cod_estado_comprobante,
						cod_usuregis,
						fec_regis,
						cod_usu_modif,
						fec_modif,
						};
				
				String str = String.join("|", inconsis);
				inc.println(str);
				line = reader.readLine();
			}
			
			reader.close();
			
			inc.close();
			inconsCasilla.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Book variant of the inconsistency conversion. It reads fields from index 1 and ignores
	 * indexes 0, 5, 8, 15 and 33. The registration type comes from the book header ("2" when there
	 * is none, as the masivo import of these lines), and the registering user is always the
	 * logged-in SOL user. inconscasillaLibro is only deleted and is not recreated.
	 */
	public static void convertirLineaInconsistenciaLibro(String rutaInicial, File inconsistenciaLibros, File inconscasillaLibro) {
		try {
			inconsistenciaLibros.delete();
			inconscasillaLibro.delete();
 
			final int BUFFER_SIZE = 2048;
			
			// Only the book file is written. Each output line has 36 fields in the order of
			// inconsisLibro: the registration type comes after num_registro, a blank
			// num_ajuste_posterior follows cod_origen, and cod_moneda comes after the client name.
			PrintWriter inconsLibros = new PrintWriter (new FileOutputStream(inconsistenciaLibros, true)); 
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			CabRegLbroRCE cabRegistro = null;
			while (line != null) {
				
				// The header is looked up once, on the first line, for book 080000 of the current
				// RUC and period. A failed lookup is only printed, and cabRegistro stays null
				// until a later line tries again; meanwhile the registration type is "2".
				if(cabRegistro == null) {
					String numRuc = IntegradorDesktopApp.numRuc;
					String periodo = ConstantesFormulario.PERIODO;
					try {
						// The header is fetched through the shared preliminarRCEDAO, and only its
						// registration type is used below.
						cabRegistro = preliminarRCEDAO.obtenerCabRegLbro(numRuc,
								null,
								"080000",
								"",
								periodo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// These lines have no "#|" part and are split on pipes directly; at least 37
				// fields are needed.
				String[] inconsLib = line.split("\\" + "|", -1);
				String num_ruc = inconsLib[1];
				String per_peri_tributa = inconsLib[2];
				String cod_car = inconsLib[3];
				String num_ticket = "";
				num_ticket = Util.isNullorEmptyString(inconsLib[4]) ? "" : inconsLib[4];
				String cod_libro = "080400";
				String num_operacion = inconsLib[6];
				String num_registro = inconsLib[7];
				String cod_tipo_registro = cabRegistro == null ? "2" : cabRegistro.getCod_tipo_regist();
				String cod_tipo_inconsis = inconsLib[9];
				String cod_inconsis = inconsLib[10];
				String mto_val_inconsis = inconsLib[11];
				String cod_clase = inconsLib[12];
				String cod_estado = inconsLib[13];
				String cod_origen = inconsLib[14];
				String num_ajuste_posterior = "";
				String cod_tipo_doc_ident = inconsLib[16]; 
				String ruc_cliente_proveedor = inconsLib[17]; 
				String nom_razsocial_clien = inconsLib[18];
				String cod_moneda = inconsLib[19];
				String cod_tipo_cdp = inconsLib[20];
				String num_serie_cdp = "";
				num_serie_cdp = Util.isNullorEmptyString(inconsLib[21]) ? "" : inconsLib[21];
				String num_cdp = inconsLib[22];
				String fec_emision = "";
				// Dates are cut to ten characters as in convertirLineaInconsistencia, but the
				// amounts in fields 25 to 32 are passed through without the zero default.
				fec_emision = Util.isNullorEmptyString(inconsLib[23]) ? "" : inconsLib[23].substring(0, 10);
				String fec_venc_pag = "";
				fec_venc_pag = Util.isNullorEmptyString(inconsLib[24]) ? "" : inconsLib[24].substring(0, 10);
				String mto_total_cp = inconsLib[25];
				String mto_bi_gravada_dg = inconsLib[26];
				String mto_igv_dg = inconsLib[27];
				String mto_bi_gravada_dgng = inconsLib[28];
				String mto_igv_dgng = inconsLib[29];
				String mto_bi_gravada_dng = inconsLib[30];
				String mto_igv_dng = inconsLib[31];
				String mto_valor_adq_ng = inconsLib[32];
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = inconsLib[34];
				//Si no viene usuario de modificacion se usa el usuario SOL
				String cod_usu_modif = (!Util.isNullorEmptyString(inconsLib[35])) ? inconsLib[35] : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_modif = inconsLib[36];
				
				String[] inconsisLibro = {num_ruc,
						per_peri_tributa,
						cod_car,
						num_ticket,
						cod_libro,
						num_operacion,
						num_registro,
						cod_tipo_registro,
						cod_tipo_inconsis,
						cod_inconsis,
						mto_val_inconsis,
						cod_clase,
						cod_estado,
						cod_origen,
						num_ajuste_posterior,
						cod_tipo_doc_ident,
						ruc_cliente_proveedor,
						nom_razsocial_clien,
						cod_moneda,
						cod_tipo_cdp,
						num_serie_cdp,
						num_cdp,
						fec_emision,
						fec_venc_pag,
						mto_total_cp,
						mto_bi_gravada_dg,
						mto_igv_dg,
						mto_bi_gravada_dgng,
						mto_igv_dgng,
						mto_bi_gravada_dng,
						mto_igv_dng,
						mto_valor_adq_ng,
						cod_usuregis,
						fec_regis,
						cod_usu_modif,
						fec_modif,
						};
				
				String str = String.join("|", inconsisLibro);
				inconsLibros.println(str);

				line = reader.readLine();
			}
			
			reader.close();
			
			inconsLibros.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses lines the same way as convertirLineaInconsistencia, then routes each record by
	 * cod_tipo_inconsis. Records equal to COD_INCONSISTENCIA_FUNCIONAL are written as pipe lines
	 * to inconsistenciaFuncional, and all others become InconsistRCE objects added to
	 * inconsistenciaCalculada. The list is cleared first, so after the call it holds only this
	 * file's calculated records, in file order.
	 */
	public static void convertirLineaInconsistenciaValidar(String rutaInicial, File inconsistenciaFuncional, List<InconsistRCE> inconsistenciaCalculada) {
		try {
			inconsistenciaFuncional.delete();
			inconsistenciaCalculada.clear();
 
			final int BUFFER_SIZE = 2048;
			
			PrintWriter inconsFuncional = new PrintWriter (new FileOutputStream(inconsistenciaFuncional, true)); 
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			
			while (line != null) {
				String[] lineas = line.split("#\\|", -1);
				String[] incons = lineas[0].split("\\" + "|", -1);
				String num_ruc = incons[0];
				String per_peri_tributa = incons[1];
				String cod_car = incons[2];
				String cod_moneda = incons[3];
				String num_ticket = incons[4];
				String cod_tipo_registro = incons[5];
				String cod_libro = "080400";
				String num_operacion = incons[7];
				String num_registro = incons[8];
				String cod_tipo_inconsis = incons[9];
				String cod_inconsis = incons[10];
				String mto_val_inconsis = incons[11];
				String cod_clase = incons[12];
				String cod_estado  = incons[13];
				String cod_origen  = incons[14];
				String fec_envio_ticket  = "";
				fec_envio_ticket = Util.isNullorEmptyString(incons[15]) ? "" : incons[15];
				String nom_archivo  = "";
				nom_archivo = Util.isNullorEmptyString(incons[16]) ? "" : incons[16];
				String cod_tipo_doc_ident_proveedor  = "";
				cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(incons[17]) ? "" : incons[17];
				String num_doc_ident_proveedor  = "";
				num_doc_ident_proveedor = Util.isNullorEmptyString(incons[18]) ? "" : incons[18];
				String nom_razsocial_proveedor  = "";
				nom_razsocial_proveedor = Util.isNullorEmptyString(incons[19]) ? "" : incons[19];
				String cod_tipo_cdp  = incons[20];
				String num_serie_cdp  = "";
				num_serie_cdp = Util.isNullorEmptyString(incons[21]) ? "" : incons[21];
				String num_cdp  = "";
				num_cdp = Util.isNullorEmptyString(incons[22]) ? "" : incons[22];
				String fec_emision  = "";
				fec_emision = Util.isNullorEmptyString(incons[23]) ? "" : incons[23].substring(0, 10);
				String fec_venc_pag  = "";
				fec_venc_pag = Util.isNullorEmptyString(incons[24]) ? "" : incons[24].substring(0, 10);
				String mto_total_cp = Util.isNullorEmptyString(incons[25]) ? BigDecimal.ZERO.toString() : incons[25];
				String mto_bi_gravada_dg = Util.isNullorEmptyString(incons[26]) ? BigDecimal.ZERO.toString() : incons[26];
				String mto_igv_dg = Util.isNullorEmptyString(incons[27]) ? BigDecimal.ZERO.toString() : incons[27];
				String mto_bi_gravada_dgng = Util.isNullorEmptyString(incons[28]) ? BigDecimal.ZERO.toString() : incons[28];
				String mto_igv_dgng = Util.isNullorEmptyString(incons[29]) ? BigDecimal.ZERO.toString() : incons[29];
				String mto_bi_gravada_dng = Util.isNullorEmptyString(incons[30]) ? BigDecimal.ZERO.toString() : incons[30];
				String mto_igv_dng = Util.isNullorEmptyString(incons[31]) ? BigDecimal.ZERO.toString() : incons[31];
				String mto_valor_adq_ng = Util.isNullorEmptyString(incons[32])? BigDecimal.ZERO.toString() : incons[32];
				String cod_estado_comprobante = incons[33];
				String cod_usuregis = incons[34];
				String fec_regis = incons[35];
				String cod_usu_modif = incons[36];
				String fec_modif = "";
				fec_modif = Util.isNullorEmptyString(incons[37]) ? "" : incons[37];
				
				
				String[] inconsis = {num_ruc,
						per_peri_tributa,
						cod_car,
						cod_moneda,
						num_ticket,
						cod_tipo_registro,
						cod_libro,
						num_operacion,
						num_registro,
						cod_tipo_inconsis,
						cod_inconsis,
						mto_val_inconsis,
						cod_clase,
						cod_estado,
						cod_origen,
						fec_envio_ticket,
						nom_archivo,
						cod_tipo_doc_ident_proveedor,
						num_doc_ident_proveedor,
						nom_razsocial_proveedor,
						cod_tipo_cdp,
						num_serie_cdp,
						num_cdp,
						fec_emision,
						fec_venc_pag,
						mto_total_cp,
						mto_bi_gravada_dg,
						mto_igv_dg,
						mto_bi_gravada_dgng,
						mto_igv_dgng,
						mto_bi_gravada_dng,
						mto_igv_dng,
						mto_valor_adq_ng,
						cod_estado_comprobante,
						cod_usuregis,
						fec_regis,
						cod_usu_modif,
						fec_modif,
						};
				
				String str = String.join("|", inconsis);
				// The comparison is exact and case-sensitive, so any other value, including an
				// empty one, takes the calculated branch.
				if (cod_tipo_inconsis.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)){
					//Si es inconsistencia funcional
					inconsFuncional.println(str);
				} else {
					//Si es inconsistencia calculadas
					InconsistRCE inconsisCalculadas = InconsistRCE.builder()
							.num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa)
							.cod_car(cod_car)
							.cod_moneda(cod_moneda)
							.num_ticket(num_ticket)
							.cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro)
							.num_operacion(Integer.parseInt(num_operacion))
							.num_registro(Integer.parseInt(num_registro))
							.cod_tipo_inconsis(cod_tipo_inconsis)
							.cod_inconsis(cod_inconsis)
							.mto_val_inconsis(new BigDecimal(mto_val_inconsis))
							.cod_clase(cod_clase)
							.cod_estado(cod_estado)
							.cod_origen(cod_origen)
							.fec_envio_ticket(fec_envio_ticket)
							.nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor)
							.cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp)
							.num_cdp(num_cdp)
							.fec_emision(fec_emision)
							.fec_venc_pag(fec_venc_pag)
							.mto_total_cp(new BigDecimal(mto_total_cp))
							.mto_bi_gravada_dg(new BigDecimal(mto_bi_gravada_dg))
							.mto_igv_dg(new BigDecimal(mto_igv_dg))
							.mto_bi_gravada_dgng(new BigDecimal(mto_bi_gravada_dgng))
							.mto_igv_dgng(new BigDecimal(mto_igv_dgng))
							.mto_bi_gravada_dng(new BigDecimal(mto_bi_gravada_dng))
							.mto_igv_dng(new BigDecimal(mto_igv_dng))
							.mto_valor_adq_ng(new BigDecimal(mto_valor_adq_ng))
							.cod_usuregis(cod_usuregis)
							.cod_usumodif(cod_usu_modif)
							.fec_regis(fec_regis)
							.fec_modif(fec_modif)
							.cod_estado_comprobante(cod_estado_comprobante)
							.build();
					// The builder parses num_operacion and num_registro with Integer.parseInt and
					// the amounts with new BigDecimal. Blank amounts in fields 25 to 32 were
					// already turned into "0", but a blank or non-numeric operation number,
					// registration number or mto_val_inconsis throws NumberFormatException, which
					// is not caught and stops the conversion.
					inconsistenciaCalculada.add(inconsisCalculadas);
				}
				line = reader.readLine();
			}
			
			reader.close();
			
			// Only the file writer needs closing; the list belongs to the caller and is filled in
			// place.
			inconsFuncional.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
