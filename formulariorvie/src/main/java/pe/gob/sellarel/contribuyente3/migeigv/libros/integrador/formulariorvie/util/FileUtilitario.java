/*
 * Checks uploaded zip files, builds sibling file names and fills text templates loaded from the
 * classpath. The zip checks read the archive as a stream. archivosEnZip counts the entries, and
 * validacionDeMetadataArchivoCarga uses that count before it reopens the file to inspect each
 * entry. Any read error in either method becomes one generic exception whose message says the
 * upload is probably not a zip.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class FileUtilitario {

	private static final Logger LOGGER = Logger.getLogger(Utilitario.class);
	/**
	 * Equals 2 × 2^30 = 2147483648 bytes, computed as a long so the value does not overflow int.
	 */
	public static final long MAX_SIZE_ZIP_CARGA = 2 * Math.round(Math.pow(2, 30));
	
	
	/**
	 * Returns a status code: "0" if valid, "4" if the zip is empty, "1" if it has several entries,
	 * "3" if the entry name differs and "2" if the entry has size 0.
	 */
	public static String validacionDeMetadataArchivoCarga(String rutaCompleta) throws Exception
	{
		File fileZip = Paths.get(rutaCompleta).toFile();
		try
		{ 
			// Counting first lets the loop below assume exactly one entry.
			int i = FileUtilitario.archivosEnZip(rutaCompleta);
			// zip vacío
			if(i==0)
				return "4";
			// zip con varios archivos
			if(i>1) return "1";
			 
			try (ZipArchiveInputStream zipFile = new ZipArchiveInputStream(new FileInputStream(fileZip))) {
			ZipArchiveEntry entry ; 
			Long sizeEntry=0L;
			while((entry = zipFile.getNextEntry())!=null)
			{ 
				// Names are compared without extension and ignoring case, so "carga.zip" holding
				// "CARGA.txt" passes.
				String nomSimpleArchivoEntry =  obtenerNombreSinExtension(entry.getName());
				String nomSimpleArchivoCarga =  obtenerNombreSinExtension(Paths.get(rutaCompleta).getFileName().toString());
				 
				// el archivo interno no tiene el mismo nombre que el zip
				if(!StringUtils.equalsIgnoreCase(nomSimpleArchivoCarga, nomSimpleArchivoEntry))
				{
					return "3";
				}
				sizeEntry =  entry.getSize();
				// archivo interno de 0 KB
				if(sizeEntry==0)
					return "2";
				continue;
			
			} 
			}
				
		}
		catch(Exception ex)
		{
			// Also wraps the exception thrown by archivosEnZip, replacing its message and cause.
			throw new Exception("Su archivo de carga probablemente no sea un archivo zip.");
		} 
		
		return "0";
	}
	
	
	/**
	 * Cuts at the last dot: "a.b.txt" gives "a.b", ".txt" gives "", and a name with no dot is
	 * returned unchanged.
	 */
	public static String obtenerNombreSinExtension(String nombreCompleto)
	{
		int ultimoPunto= nombreCompleto.lastIndexOf(".");
		
		if(ultimoPunto!=-1)
		{
			return nombreCompleto.substring(0, ultimoPunto);
		} 
		return nombreCompleto;
	}
	
	
	
	
	public static int archivosEnZip(String rutaCompleta) throws Exception 
	{
		File fileZip = Paths.get(rutaCompleta).toFile();
		int i=0;
		try
		{ 
			try (ZipArchiveInputStream zipFile = new ZipArchiveInputStream(new FileInputStream(fileZip))) {
			ZipArchiveEntry entry ; 
			while((entry = zipFile.getNextEntry())!=null)
			{ 
				i++;
			}
			}
				
		}
		catch(Exception ex)
		{
			throw new Exception("Su archivo de carga probablemente no sea un archivo zip.");
		}  
		return i;
	}
	
	public static File buildFileWithSufix(String ruta, String sufix) {
		Path filePath = Paths.get(ruta);
		String extension = FilenameUtils.getExtension(ruta);
		// Puts the suffix before the extension: "/tmp/datos.csv" with "_dup" gives "datos_dup.csv"
		// in the same folder. With no extension, no dot is added.
		String duplicadosFileName = FilenameUtils.getBaseName(ruta).concat(sufix).concat(extension.isEmpty() ? "" : ".").concat(extension);
		return filePath.resolveSibling(duplicadosFileName).toFile();
	}
	
	public static String readResourceFileWithParams(String resource, Map<String, String> params) {
		// A missing resource makes the reader fail, so the method logs the error and returns null.
		try (BufferedReader reader =  new BufferedReader(new InputStreamReader(FileUtilitario.class.getResourceAsStream(resource)))) {
			
			 // Joining with "\n" drops any final line break and turns "\r\n" into "\n".
			 String text = reader.lines().collect(Collectors.joining("\n"));
			 String[] names = params.keySet().toArray(new String[0]);
			 String[] values = params.values().toArray(new String[0]);
			 
			 // The keys and values are read from the same map, so their arrays line up by index
			 // for the replacement.
			 text = org.apache.commons.lang3.StringUtils.replaceEach(text, names, values);
			 return text;
			 
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return null;
		
	}
	
}
