package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.IOUtils;

public class ZipUtil {
	
	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * Extrae todos los archivos de un Zip.
	 * @param fileInArchivo Archivo zip de entrada.
	 * @param outCarpeta Carpeta de destino.
	 * @return Devuelve las rutas absolutas de los archivos extraídos.
	 * @throws Exception Excepción si hubo un error.
	 */
	public static List<String> unZip(File fileInArchivo, String outCarpeta) throws Exception {
		List<String> filesUnzipped = new ArrayList<String>();
		try (ZipFile zipFile = ZipFile.builder().setFile(fileInArchivo).get();) {
			Files.createDirectories(new File(outCarpeta).toPath());
			// The normalized absolute destination is the base for the containment check below.
			Path carpetaDestino = new File(outCarpeta).toPath().toAbsolutePath().normalize();
			final Enumeration<ZipArchiveEntry> enumeration = zipFile.getEntries();
			while (enumeration.hasMoreElements()) {
				ZipArchiveEntry entry = enumeration.nextElement();
				Path pathOutputFile = new File(outCarpeta, entry.getName()).toPath();
				/* Evita que una entrada escriba fuera de la carpeta de destino. */
				if (!pathOutputFile.toAbsolutePath().normalize().startsWith(carpetaDestino)) {
					throw new IOException("Entrada fuera de la carpeta de destino: " + entry.getName());
				}
				if(pathOutputFile.toFile().exists()) {
					// An existing file is deleted so the entry replaces it.
					pathOutputFile.toFile().delete();
				}
				if (entry.isDirectory()) {
					Files.createDirectories(pathOutputFile);
				} else {
					Files.createDirectories(pathOutputFile.getParent());
					try(OutputStream outputStream = Files.newOutputStream(pathOutputFile)){
						IOUtils.copyLarge(zipFile.getInputStream(entry), outputStream);
						// Only extracted files are listed, not directories.
						filesUnzipped.add(pathOutputFile.toFile().getAbsolutePath());
					}
				}
			}
		}
		return filesUnzipped;
	}
	
	/**
	 * Genera Zip de un archivo.
	 * @param archivo Ruta del archivo a comprimir.
	 * @param destZipFile Ruta del zip de destino.
	 * @throws Exception Excepción si hubo un error.
	 */
	public static void zip(String archivo, String destZipFile) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destZipFile));
        zipFile(new File(archivo), zos);
        zos.flush();
        zos.close();
	}
	
	public static void zip(File[] namesFile, String destZipFile) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destZipFile));
        for (File file : namesFile) {
        	zipFile(file,zos);
        }
        zos.flush();
        zos.close();
	}
	
	/**
	 * Metodo en commun en zip 
	 * @param file Archivo a agregar.
	 * @param zos Flujo del zip de destino.
	 * @throws Exception Excepción si hubo un error.
	 */
	private static void zipFile(File file, ZipOutputStream zos) throws Exception {
		// The entry uses only the file name, so two files with the same name make ZipOutputStream
		// throw a duplicate-entry ZipException.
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
	

}
