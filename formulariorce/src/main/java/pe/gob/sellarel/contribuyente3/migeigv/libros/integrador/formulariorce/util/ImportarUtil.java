/*
 * Unzips an uploaded archive into a folder for each ticket under the RCE database path, and copies
 * report files into a ticket folder. unZipImportarArchivo reads the archive entries in order,
 * rejects any entry that would land outside the destination, writes files through extractFile and
 * creates directory entries, then returns a .txt path derived from the archive name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ImportarUtil {

	 private static final int BUFFER_SIZE = 4096;
	 
	 /**
	  * Computed once, when the class is first initialized, from IntegradorDesktopApp.numRuc and
	  * VariablesGlobales.periodo as they are at that moment; later changes to either do not move
	  * the upload folder.
	  */
	 private static String RUTA_SQLITE = Util.getRutaBD_ruc( IntegradorDesktopApp.numRuc,"RCE", VariablesGlobales.periodo);


    public static String unZipImportarArchivo(String numTicket, File archivo) throws Exception{
    	String fileFullPath = RUTA_SQLITE + File.separator + "upload" + File.separator + numTicket;
    	File destinoFile = new File(fileFullPath);
         if(!destinoFile.exists()) {
        	 destinoFile.mkdirs();
         }
        File destinationDirectory = new File(fileFullPath);
         if (!destinationDirectory.exists()) {
        	 destinationDirectory.mkdir();
         }
        // The trailing separator makes the prefix test match only paths inside the folder: without
        // it, ticket 12 would accept '.../upload/123/a', since that starts with '.../upload/12'.
        String destinoCanonico = destinationDirectory.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(archivo.getAbsolutePath()));
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        while (zipEntry != null) {
            String filePath = fileFullPath + File.separator+zipEntry.getName();
            // Rechaza entradas que salen del directorio destino
            if (!new File(filePath).getCanonicalPath().startsWith(destinoCanonico)) {
                zipInputStream.close();
                throw new IOException("Entrada fuera del directorio destino: " + zipEntry.getName());
            }
            if (!zipEntry.isDirectory()) {
                // A file entry needs its parent folder to exist already, either from an earlier
                // directory entry or because it sits directly in the destination, since
                // extractFile creates no folders.
                extractFile(zipInputStream, filePath);
            } else { 	
            	File directory = new File(filePath);
                directory.mkdirs(); 
            }
            zipInputStream.closeEntry();
            zipEntry = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
        String fileName = archivo.getName();
        // The path is derived, not checked: for 'datos.zip' it is '<destino>/datos.txt' whether or
        // not the archive held that file; a name with no dot makes substring throw.
        String nombreTxt = fileName.substring( 0, fileName.lastIndexOf( "." ) ) + ".txt";
        return destinationDirectory.getAbsolutePath() + File.separator + nombreTxt;
        
    }
    
    /**
     * Copies '<ruta>/reportes/<nombreArchivo>' to '<ruta>/files/<numTicket>/<nombreArchivo>',
     * replacing any existing copy; failures such as a missing source are printed and not rethrown.
     */
    public static void copiarReporte(String ruta, String numTicket,String nombreArchivo) throws Exception {
    	try {
    		String fileFullPath = ruta + File.separator + "files"  + File.separator + numTicket;
    		File destinoFolder = new File(fileFullPath);
            if(!destinoFolder.exists()) {
            	destinoFolder.mkdirs();
            }
    		Path sourceFile = Paths.get(ruta + File.separator + "reportes" + File.separator + nombreArchivo);
			Path targetFile = Paths.get(fileFullPath + File.separator+ nombreArchivo);
			Files.copy(sourceFile, targetFile, StandardCopyOption.REPLACE_EXISTING);
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Copies the current entry in BUFFER_SIZE chunks and overwrites any existing file; read
     * returns -1 at the end of this entry, not of the archive.
     */
    private static void extractFile(ZipInputStream zipInputStream, String filePath) throws IOException {
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        byte[] bytes = new byte[BUFFER_SIZE];
        int readByte = 0;
        while ((readByte = zipInputStream.read(bytes)) != -1) {
            bufferedOutputStream.write(bytes, 0, readByte);
        }
        bufferedOutputStream.close();
    }
}
