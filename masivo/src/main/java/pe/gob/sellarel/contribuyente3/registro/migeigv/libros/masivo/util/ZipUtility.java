/*
 * Packs files and folder trees into ZIP archives, joins the entries of several ZIP archives into
 * one flat file, and rewrites delimited record files line by line. The zip overloads open a single
 * ZipOutputStream and pass it down through zipDirectory and zipFile, so every entry ends up in the
 * same archive. Each converter reads a source file and reformats selected fields. It writes each
 * record to a main output and, when present, a modification row to a second file, then returns
 * both line counts. split parses comma lines while keeping quoted commas together, and
 * bajarLineaPropuesta copies chosen line numbers to a side file.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtility {

	/**
	 * Chunk size for copying file content into zip entries; uniArchivosZip and the converters
	 * declare a local 2048 that shadows it.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Compresión de archivos o directorios a zip
	 *
	 * @param listFiles
	 *            Entrada de archivos
	 * @param destZipFile
	 *            Ruta destino obtener el arhivo zip
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void zip(List<File> listFiles, String destZipFile) throws FileNotFoundException, IOException {
		// The stream is opened before the loop, so the target is created or truncated even for an
		// empty list, giving an archive with no entries. Plain files are named by their bare name,
		// so two files with the same name would collide; ZipOutputStream rejects a duplicate entry
		// name with ZipException.
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destZipFile));
		for (File file : listFiles) {
			if (file.isDirectory()) {
				// The directory's own name becomes the top-level prefix, so folder "data" holding
				// "a.txt" yields entry "data/a.txt".
				zipDirectory(file, file.getName(), zos);
			} else {
				zipFile(file, zos);
			}
		}
		// close writes the archive's central directory, and the archive cannot be read without it.
		zos.flush();
		zos.close();
	}

	/**
	 * Compresión de archivos o directorios a zip
	 *
	 * @param files
	 *            Entrada de archivos
	 * @param destZipFile
	 *            Ruta destino obtener el archivo zip
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void zip(String[] files, String destZipFile) throws FileNotFoundException, IOException {
		// Paths that do not exist are skipped without error, so the archive can hold fewer entries
		// than paths given.
		List<File> listFiles = new ArrayList<>();
		for (int i = 0; i < files.length; i++) {
			File exist = new File(files[i]);
			if (exist.exists()) {
				listFiles.add(exist);
			}
		}
		zip(listFiles, destZipFile);
	}

	/**
	 * Comprime el directorio padre con todos sus respectivos archivos
	 *
	 * @param folder
	 *            Directorio padre o carpeta, puede contener más subcarpetas con
	 *            nuevas carpetas
	 * @param parentFolder
	 *            Nombre de la carpeta padre dentro del zip
	 * @param zos
	 *            Zip outputStream
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipDirectory(File folder, String parentFolder, ZipOutputStream zos)
			throws FileNotFoundException, IOException {
		// listFiles returns null when folder is not a readable directory, which throws here. Empty
		// subfolders get no entry, since entries are created only for files.
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				// Each level adds to the prefix, e.g. "data/sub/b.txt" for a file two folders
				// deep.
				zipDirectory(file, parentFolder + "/" + file.getName(), zos);
			} else {
				// Forward slashes are used as the zip format expects, whatever the platform
				// separator.
				zos.putNextEntry(new ZipEntry(parentFolder + "/" + file.getName()));
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
				long bytesRead = 0;
				byte[] bytesIn = new byte[BUFFER_SIZE];
				int read = 0;
				// Copies in BUFFER_SIZE chunks until read returns -1; closeEntry must follow
				// before the next putNextEntry on the shared stream.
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
	 * Comprime el archivo
	 *
	 * @param file
	 *            Entrada de archivo
	 * @param zos
	 *            ZIP output stream
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipFile(File file, ZipOutputStream zos) throws FileNotFoundException, IOException {
		// Plain files go at the archive root under their bare name.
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
	 * Adds each regular file found directly in folder, prefixed with ruta as given, e.g. ruta
	 * "/tmp/" and "a.txt" give "/tmp/a.txt".
	 */
	public static String[] listFilesForFolder(final File folder, String ruta) {
		List<String> files = new ArrayList<String>();
	    for (final File fileEntry : folder.listFiles()) {
	        if (fileEntry.isDirectory()) {
	        	listFilesForFolder(fileEntry, ruta);
	        } else {
	        	 files.add(ruta+fileEntry.getName());
	        }
	    }
		String[] myFiles = new String[files.size()];
		int i = 0;
		for(String item: files) {
			myFiles[i] = item;
			i++;
		}
		return myFiles;
	}
	
	public static void uniArchivosZip(File[] archivos, File destinoFile, boolean isRemove) {
		try {
			// The target is deleted first, so opening it in append mode still starts from an empty
			// file. The output is the raw bytes of every non-directory entry written back to back,
			// archive by archive in entry order, with no separator. It is a concatenation, not a
			// zip.
			destinoFile.delete();
			int BUFFER_SIZE = 2048;
			BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(destinoFile,true));
			byte[] array = new byte[BUFFER_SIZE];
			int currentByte;
			ZipFile zipFile;
			ZipEntry entry;
			Enumeration<? extends ZipEntry> zipFileEntries;
			BufferedInputStream bufIS = null;
			for(File archivoZip:archivos) {
				// Any exception ends the whole merge. It is only printed, so the method returns
				// normally and leaves whatever had already been written.
				zipFile = new ZipFile(archivoZip, ZipFile.OPEN_READ);
				zipFileEntries = zipFile.entries(); 
				while(zipFileEntries.hasMoreElements()) {
					entry = zipFileEntries.nextElement();
					if(!entry.isDirectory()) {
						bufIS = new BufferedInputStream(zipFile.getInputStream(entry));
						while ((currentByte = bufIS.read(array, 0, BUFFER_SIZE)) != -1) {
							bufferedOutput.write(array, 0, currentByte);
						}
						bufIS.close();
					}
				}
				// Each entry stream is closed after it is read, and the archive is closed once
				// all its entries are copied.
				zipFile.close();             
			}
			bufferedOutput.flush();
			bufferedOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each line of each entry is parsed as one JSON object and flattened into a 16-field pipe row.
	 * Both user codes come before both dates, unlike their grouping in the JSON.
	 */
	public static void uniArchivosZip_resincon(File[] archivos, File destinoFile, boolean isRemove) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			destinoFile.delete();
			BufferedWriter writer = new BufferedWriter(new FileWriter(destinoFile, true));
			for (File archivoZip : archivos) {
				ZipFile zipFile = new ZipFile(archivoZip, ZipFile.OPEN_READ);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				BufferedReader br;
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					if (!entry.isDirectory()) {
						// Entries are decoded as UTF-8, while FileWriter writes with the platform
						// default charset.
						br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry),"UTF-8"));
						String line = null;
						while ((line = br.readLine()) != null) {
							try {
								// A line that fails to parse is printed and skipped, and reading
								// goes on with the next line. Missing keys yield "" for text
								// fields and "0" for the counts and amounts.
								JsonNode root = mapper.readTree(line);
								String numRuc = root.path("numRuc").asText("");
								String perTributario = root.path("perTributario").asText("");
								String codLibro = root.path("codLibro").asText("");
								// A summary type of "5" is written as "4"; any other value passes
								// through unchanged.
								String codTipoResumen = (root.path("codTipoResumen").asText("").equals("5") ? "4" : root.path("codTipoResumen").asText(""));
								JsonNode cantidad = root.path("cantidad");
								String numRcf = cantidad.path("relFiscal").asText("0");
								String numNrcf = cantidad.path("noRelFiscal").asText("0");
								String numSinValidaciones = cantidad.path("sinValidaciones").asText("0");
								String numTotal = cantidad.path("total").asText("0");
								JsonNode monto = root.path("monto");
								String mtoRcf = monto.path("relFiscal").asText("0");
								String mtoNrcf = monto.path("noRelFiscal").asText("0");
								String mtoSinValidaciones = monto.path("sinValidaciones").asText("0");
								String mtoTotal = monto.path("total").asText("0");
								JsonNode auditoria = root.path("auditoria");
								String codUsuRegis = auditoria.path("codUsuRegis").asText("");
								String fecRegis = auditoria.path("fecRegis").asText("");
								String codUsuModif = auditoria.path("codUsuModif").asText("");
								String fecModif = auditoria.path("fecModif").asText("");

								StringBuilder sb = new StringBuilder();
								sb.append(numRuc).append("|");
								sb.append(perTributario).append("|");
								sb.append(codLibro).append("|");
								sb.append(codTipoResumen).append("|");
								sb.append(numRcf).append("|");
								sb.append(numNrcf).append("|");
								sb.append(numSinValidaciones).append("|");
								sb.append(numTotal).append("|");
								sb.append(mtoRcf).append("|");
								sb.append(mtoNrcf).append("|");
								sb.append(mtoSinValidaciones).append("|");
								sb.append(mtoTotal).append("|");
								sb.append(codUsuRegis).append("|");
								sb.append(codUsuModif).append("|");
								sb.append(fecRegis).append("|");
								sb.append(fecModif);
								
								writer.write(sb.toString());
								writer.newLine();

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						br.close();
					}
				}
				zipFile.close();
			}
			writer.flush();
			writer.close();

			// Source archives are deleted only after every one has been merged and the writer
			// closed; an earlier exception skips the deletion.
			if (isRemove) {
				for (File f : archivos) {
					f.delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads comma records through split and converts date fields. Lines go to rutaDestino with
	 * pipes and modification rows go to rutaPropMod. Returns {lines read, modification rows}; on
	 * IOException both slots stay null. Date parse errors and short lines throw unchecked
	 * exceptions that are not caught here.
	 */
	public static Integer [] convertirLineaPropuesta(String rutaInicial, File rutaDestino,File rutaPropMod) {
		// The pattern yyyy-MM-ddTHH:mm:ss.SSSZ is 4+1+2+1+2+1+2+1+2+1+2+1+3+1 = 24 characters,
		// which is why fields are converted only when exactly 24 long; any other length is left
		// untouched.
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		DateTimeFormatter dfs = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		DateTimeFormatter dfst = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		Integer [] resp = new Integer[2];
		try {
			rutaDestino.delete();
			rutaPropMod.delete();
			int BUFFER_SIZE = 2048;
			PrintWriter pr = new PrintWriter(new FileOutputStream(rutaDestino, true));
			PrintWriter prModProp = new PrintWriter(new FileOutputStream(rutaPropMod,true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			int nLinProp = 0;
			int nLinPropMod = 0;
			while (line != null) {
				nLinProp++;
				String [] lineas = split(line, ","); 
				// Fields 11 and 12 keep only the date as dd/MM/yyyy, while 63 and 64 keep the time
				// as yyyy-MM-dd HH:mm:ss. A line with fewer than 65 fields throws
				// ArrayIndexOutOfBoundsException.
				if(lineas[11].length()>0 && lineas[11].length() ==24 ) {
					String datetime = LocalDate.parse(lineas[11], df).format(dfs);
					lineas[11] = datetime;
				}
				if(lineas[12].length()>0 && lineas[12].length() ==24 ) {
					String datetime = LocalDate.parse(lineas[12], df).format(dfs);
					lineas[12] = datetime;
				}
				if(lineas[63].length()>0 && lineas[63].length() ==24 ) {
					String datetime = LocalDateTime.parse(lineas[63], df).format(dfst);
					lineas[63] = datetime;
				}
				if(lineas[64].length()>0 && lineas[64].length() ==24 ) {
					String datetime = LocalDateTime.parse(lineas[64], df).format(dfst);
					lineas[64] = datetime;
				}
				
				// Fields from index 66 on hold the modification data: date, type, series and
				// number. Any of the last three that are absent default to "".
				if(lineas.length > 66) {
		
					String fecEmisionMod = lineas[66];
					String codTipoCDPMod = "";
					String numSerieCDPMod = "";
					String numCDPMod = "";
					
					if(lineas.length > 67)
						codTipoCDPMod = lineas[67];
					
					if(lineas.length > 68)
						numSerieCDPMod = lineas[68];
					
					if(lineas.length > 69)
						numCDPMod = lineas[69];
					
					if(fecEmisionMod.length()>0 && fecEmisionMod.length() ==24 ) {
						String datetime = LocalDate.parse(fecEmisionMod, df).format(dfs);
						fecEmisionMod = datetime;
					}
					// A modification row is written only when at least one of the four values is
					// non-empty. It holds fields 0 to 2, a constant 1, the four values and four
					// empty trailing fields.
					if( !fecEmisionMod.isEmpty() || !codTipoCDPMod.isEmpty() || !numSerieCDPMod.isEmpty() || !numCDPMod.isEmpty()) {
						nLinPropMod++;
						prModProp.println(lineas[0]+"|"+lineas[1]+"|"+lineas[2]+"|1|"+fecEmisionMod+"|"+codTipoCDPMod+"|"+numSerieCDPMod+"|"+numCDPMod+"||||");
					}
					
					// The modification fields are dropped from the main output because they were
					// moved to the modification file; with 67 to 70 fields the output keeps indexes
					// 0 to 65.
					String [] result = new String[Math.max(66, lineas.length - 4)];
					// For lines longer than 70 fields, length - 4 exceeds 66, so only the last
					// four fields are dropped.
					System.arraycopy(lineas, 0, result, 0, Math.max(66, lineas.length - 4));
					String str = String.join("|", result);
					pr.println(str);
				}else {
					// Lines of 66 fields or fewer only have commas turned into pipes. Quoted
					// fields from split keep their quote characters.
					String str = String.join("|", lineas);
					pr.println(str);
				}
		
		
				line = reader.readLine();
			}
			resp[0] = nLinProp;
			resp[1] = nLinPropMod;
			reader.close();
			pr.close();
			prModProp.close();			
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return resp;
	}
	
	/**
	 * Input is already pipe-delimited. Split limit -1 keeps trailing empty fields, so index 67
	 * exists even when the last columns are blank.
	 */
	public static Integer [] convertirLineaComprobanteLibro(String rutaInicial, File rutaDestino,File rutaPropMod) {
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		DateTimeFormatter dfs = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		DateTimeFormatter dfst = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		Integer [] resp = new Integer[2];
		try {
			rutaDestino.delete();
			rutaPropMod.delete();
			int BUFFER_SIZE = 2048;
			PrintWriter pr = new PrintWriter(new FileOutputStream(rutaDestino, true));
			PrintWriter prModProp = new PrintWriter(new FileOutputStream(rutaPropMod,true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			int nLinProp = 0;
			int nLinPropMod = 0;
			String [] lineas;
			String datetime;
			while (line != null) {
				nLinProp++;
				lineas = line.split("\\|",-1);
				// Field 3 is overwritten before either output is written, so the modification row
				// carries the new value too.
				lineas[3] = "140000";
				// These dates are read as yyyy-MM-dd and written as dd/MM/yyyy. A non-empty value
				// in another format throws DateTimeParseException, which escapes the IOException
				// catch.
				if(lineas[14].length()>0) {
					datetime = LocalDate.parse(lineas[14], dfst).format(dfs);
					lineas[14] = datetime;
				}
				
				if(lineas[15].length()>0) {
					datetime = LocalDate.parse(lineas[15], dfst).format(dfs);
					lineas[15] = datetime;
				}
				
				if(lineas[64].length()>0) {
					datetime = LocalDate.parse(lineas[64], dfst).format(dfs);
					lineas[64] = datetime;
				}
					
		
				if(lineas[64].length() > 0 || lineas[65].length() > 0 || lineas[66].length() > 0 || lineas[67].length() > 0) {
					nLinPropMod++;
					// Written in the column order of DocuModLib (the .LIBM file), with the period after the CAR.
					prModProp.println(lineas[0]+"|"+lineas[2]+"|"+lineas[3]+"|"+lineas[4]+"|"+lineas[5]+"|"+lineas[1]+"|1|"+lineas[64]+"|"+lineas[65]+"|"+lineas[66]+"|"+lineas[67]+"||||");
				}
				// The four modification fields are blanked, not removed, so the main output keeps
				// the input's column count.
				lineas[64] = "";
				lineas[65] = "";
				lineas[66] = "";
				lineas[67] = "";
				String str = String.join("|", lineas);
				pr.println(str);
				
				line = reader.readLine();
			}
			resp[0] = nLinProp;
			resp[1] = nLinPropMod;
			reader.close();
			pr.close();
			prModProp.close();	
			
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return resp;
	}
	
	/**
	 * Same split into main and modification outputs, but with no date conversion.
	 */
	public static Integer [] convertirLineaPropuestaNoIncluido(String rutaInicial, File rutaDestino,File rutaPropMod) {
		Integer [] resp = new Integer[2];
		try {
			rutaDestino.delete();
			rutaPropMod.delete();
			PrintWriter pr = new PrintWriter(new FileOutputStream(rutaDestino, true));
			PrintWriter prModProp = new PrintWriter(new FileOutputStream(rutaPropMod,true));
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			int nLinProp = 0;
			int nLinPropMod = 0;
			while (line != null) {
				nLinProp++;
				// The modification block here starts at index 65, one position earlier than in
				// convertirLineaPropuesta.
				String [] lineas = line.split("\\|",-1);
				String fecEmisionMod = lineas[65];
				String codTipoCDPMod = "";
				String numSerieCDPMod = "";
				String numCDPMod = "";
				if(lineas.length > 66)
					codTipoCDPMod = lineas[66];
				
				if(lineas.length > 67)
					numSerieCDPMod = lineas[67];
				
				if(lineas.length > 68)
					numCDPMod = lineas[68];

				if( !fecEmisionMod.isEmpty() || !codTipoCDPMod.isEmpty() || !numSerieCDPMod.isEmpty() || !numCDPMod.isEmpty()) {
					nLinPropMod++;
					// Unlike the other converters, this row has no trailing empty fields.
					prModProp.println(lineas[0]+"|"+lineas[1]+"|"+lineas[2]+"|1|"+fecEmisionMod+"|"+codTipoCDPMod+"|"+numSerieCDPMod+"|"+numCDPMod);
				}
				// Empty fields 31 and 38 become "0"; non-empty values are kept as they are.
				if(lineas.length > 31)
					lineas[31] = (lineas[31].equals("") ? "0" : lineas[31] );
				
				if(lineas.length > 38)
					lineas[38] = (lineas[38].equals("") ? "0" : lineas[38] );
				
				
				
				
				// The last four columns are removed, e.g. a 69-field line is written with 65
				// fields.
				String [] result = new String[lineas.length - 4];

				System.arraycopy(lineas, 0, result, 0, lineas.length - 4);
				String str = String.join("|", result);
	            pr.println(str);
	            line = reader.readLine();
			}
			
			resp[0] = nLinProp;
			resp[1] = nLinPropMod;
			reader.close();
			pr.close();
			prModProp.close();	
			
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return resp;
	}
	
	/**
	 * Separa la cadena por el carácter indicado, manteniendo juntos los campos
	 * encerrados entre comillas que contienen el separador.
	 */
	public static String [] split( String cad, String cs ) {
		// Only the first character of cs is used. limit is fixed at -1, so limited is false and no
		// field count cap ever applies.
		char ch = cs.charAt(0);
	    int off = 0, next = 0;
	    int limit = -1;
	    boolean limited = (limit > 0) ? true : false;
	    int iniComilla = -1;
	    ArrayList list = new ArrayList();
	    String c = "";
	    while ((next = cad.indexOf(ch, off)) != -1) {
	    	if ((!limited) || (list.size() < (limit - 1))) {
	    		c = cad.substring(off, next);
	    		// A piece that opens with a quote but does not close with one starts a quoted run
	    		// and records its start offset. The piece that ends with a quote then adds the
	    		// whole span, quotes and commas included, as one field. For a,"x,y",b the pieces
	    		// "x and y" merge at offsets 2 to 7, giving a, "x,y", b.
	    		if(c.startsWith("\"") && !c.endsWith("\"")) {
	    			iniComilla = off;
	    			off = next + 1;
	    			continue;
	    		}
	    		if(c.endsWith("\"") && iniComilla > -1) {
	    			list.add(cad.substring(iniComilla, next));
	    			off = next + 1;
	    			iniComilla = -1;
	    			continue;
	    		}
	    		// Pieces inside an open quoted run are not added on their own.
	    		if(iniComilla == -1)
	    			list.add(cad.substring(off, next));
				off = next + 1;
	    	}
	    }
	    
	    // off never exceeds the length, so the text after the last comma is always added, e.g.
	    // "a," gives ["a", ""].
	    if (cad.length() >= off) {
	        if ((!limited) || (list.size() < limit))
	            list.add(cad.substring(off, cad.length()));
	    }
	    String [] miarray = new String[list.size()];
	    return (String[]) list.toArray(miarray);
	}
	
	/**
	 * lineas lists 1-based line numbers separated by pipes. Each matching line is appended to
	 * rutaInicial + ".inc", which is not cleared first, and its third separador field is collected
	 * in single quotes. Lines "2|5" would return 'X','Y' for those lines' third fields.
	 */
	public static String bajarLineaPropuesta(String rutaInicial, String lineas, String separador) {
		List<String> lineaArr = new ArrayList<String>();
		List<String> numerosLinea = Arrays.asList(lineas.split("\\|"));
		int totalLineas = numerosLinea.size();
		int totalEncontrado = 0;
		try {
			PrintWriter pr = new PrintWriter(new FileOutputStream(rutaInicial+".inc", true));
			int linea = 0;
			BufferedReader reader = new BufferedReader(new FileReader(rutaInicial));
			String line = reader.readLine();
			while (line != null) {
				linea++;
				if(numerosLinea.contains(String.valueOf(linea))) {
					totalEncontrado++;
					// The backslash makes a one-character separator literal in the regex, e.g. "|"
					// instead of alternation.
					lineaArr.add("'"+ line.split("\\"+separador)[2] +"'");
					pr.println(line);
					// Reading stops once as many matches as listed numbers are found, so the rest
					// of the file is not read.
					if(totalEncontrado == totalLineas) {
						break;
					}
				}
				line = reader.readLine();
			}
			reader.close();
			pr.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return String.join(",", lineaArr);
	}
	
	/**
	 * Walks the folder tree and stores only files whose name ends with extension, each named by
	 * its path relative to sourceFolderPath.
	 */
	public static void zipFolder(Path sourceFolderPath, Path zipFilePath, String extension) 
    	    throws Exception {
    		Files.deleteIfExists(zipFilePath);
    	    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath.toFile()))) {
    	        Files.walkFileTree(sourceFolderPath, new SimpleFileVisitor<Path>() {
    	            @Override
    	            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
    	            	if(file.getFileName().toString().endsWith(extension)) {
    	            		
        	                zos.putNextEntry(new ZipEntry(sourceFolderPath.relativize(file).toString()));
        	                // Files.copy streams the file into the current entry without closing
        	                // zos, so later entries can still be added.
        	                Files.copy(file, zos);
        	                zos.closeEntry();
    	            	}
    	                return FileVisitResult.CONTINUE;
    	            }
    	        });
    	    }
    	    // Closing always writes an end record, so even an archive with no entries is not zero
    	    // bytes. This check fails only when the file was not produced at all.
    	    if( !Files.exists(zipFilePath) || Files.size(zipFilePath) == 0) {
    	    	throw new Exception("Error al generar archivo zip: "+zipFilePath);
    	    }
    	}
}
