package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class PersonalizadoZipUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PersonalizadoZipUtil.class);
    
    /**
     * Sufijo de la parte de un zip multipart, ejemplos:<br>
     * - Lc_archivo_001 -> '001'<br>
     * - archivo-LC_002 -> '002'<br>
     * - Aux_archivo-LC_003 -> '003'
     * 
     */
    private static final Pattern SUFFIX_PATTERN = 
            Pattern.compile("_(\\d+)$");
    
    private static final int ZIP_BUFFER_SIZE = 8192;

    private PersonalizadoZipUtil() {
    }
    
    /**
     * Busca y descomprime, en una carpeta del ticket, los zip que contengan una nombre (<tt>namePattern</tt>), y los pega todos en uno solo.<br>
     * Puede o no ser un zip multipart
     * @param ticketFolderPath la carpeta del ticket
     * @param namePattern el nombre a buscar
     * @param finalFileName el nombre a pegar los zip descomprimidos
     * @return el path final donde se descomprimio los zip, <tt>null</tt> si no se encontro ningun zip.
     * @throws Exception si hay algun error
     */
    public static Path findAndUnzipTo(Path ticketFolderPath, String namePattern, String finalFileName) throws Exception {
        // The match is a plain substring test on the name, not a regex, and only regular files
        // ending in ".zip" count.
        File[] fragmentosFiles = ticketFolderPath.toFile().listFiles(
                    (archivo) -> archivo.isFile() && 
                            archivo.getName().contains(namePattern) && 
                            archivo.getName().endsWith(".zip"));
        
        // listFiles returns null when the path is not a readable directory; that case is handled
        // like finding no parts.
        if (fragmentosFiles == null || fragmentosFiles.length == 0) {
            LOGGER.debug("en '{}' no existen archivos zip con el nombre *{}*", ticketFolderPath, namePattern);
            return null;
        }
        
        //Se ordenan las partes por su sufijo numerico para unirlas en orden.
        List<File> files = Arrays.asList(fragmentosFiles)
                .stream()
                .sorted(Comparator.comparingInt((File f) -> {
                    // A name with no "_digits" suffix sorts as 0, ahead of "_001". A suffix too
                    // long for an int makes parseInt throw.
                    String suffix = suffix(baseName(f.getName()));
                    return suffix.isEmpty()? 0 : Integer.parseInt(suffix);
                }))
                .collect(Collectors.toList());
        
        LOGGER.debug("archivos ordenados: {}", files.stream().map(File::getName).collect(Collectors.toList()));
        
        // Every part writes into this one file, so the decompressed content of the parts is joined
        // in sorted order.
        Path unzippedFilePath = ticketFolderPath.resolve(finalFileName);
        PersonalizadoZipUtil.unzipAllTo(files, unzippedFilePath);
        
        return unzippedFilePath;
    }
    
    /**
     * Descomprime el zip en la misma carpeta
     * @param zipPath el zip a descomprimir
     * @throws Exception si hay algun error
     */
    public static void unzip(File zipPath) throws Exception {
        // With no target path each entry is extracted next to the zip under its own name, and
        // existing files are overwritten.
        unzipStandard(zipPath, null, false);
    }
    
    private static void unzipAllTo(List<File> zips, Path unzippedPath) throws Exception {
        // Deleted first because every part is written in append mode; otherwise a rerun would add
        // to the old output.
        Files.deleteIfExists(unzippedPath);
        
        for (File zip : zips) {
            // zip4j is used only to detect split archives; plain archives go through
            // java.util.zip.
            try (ZipFile zipFile = new ZipFile(zip)) {
                if (zipFile.isSplitArchive()) {
                    LOGGER.debug("'{}' es un zip dividido", zip);
                    unzipSplitted(zip, unzippedPath, true);
                }
                else
                    unzipStandard(zip, unzippedPath, true);
            }
        }
    }
    
    private static void unzipStandard(File zip, Path unzippedFilePath, boolean append) throws Exception {
        // Without append an existing file is truncated before writing; APPEND adds to the end.
        StandardOpenOption[] options = append? new StandardOpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.APPEND }
                : new StandardOpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING };
        byte[] readBuffer = new byte[ZIP_BUFFER_SIZE];
        LOGGER.debug("unzip inicio: {}", zip);
        
        // With a fixed target all entries of the zip go into the same file, one after another.
        Path itemPath = unzippedFilePath;
        
        try (java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(zip)) {
            Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
            while (zipFileEntries.hasMoreElements()) {
                ZipEntry zipEntry = zipFileEntries.nextElement();
                String itemZipName = zipEntry.getName();
                
                // Each entry's path is resolved against the zip's folder, and any entry name that
                // leaves it is rejected.
                if (unzippedFilePath == null) {
                    itemPath = resolveItemPath(zip, itemZipName);
                }
                
                if (zipEntry.isDirectory()) {
                    LOGGER.debug("item '{}' es una carpeta", itemZipName);
                    // With a fixed target this creates a directory at the output path itself, and
                    // the next file write there fails.
                    Files.createDirectories(itemPath);
                    continue;
                }
                
                LOGGER.debug("item descomprimiendo: '{}'", itemZipName);
                    
                Files.createDirectories(itemPath.getParent());
                try (InputStream inputStream = zipFile.getInputStream(zipEntry);
                        OutputStream outputStream = Files.newOutputStream(itemPath, options);) {
                    int readLen; 
                    while((readLen = inputStream.read(readBuffer)) != -1) {
                        outputStream.write(readBuffer, 0, readLen);
                    }
                }
                
                LOGGER.debug("item descomprimido: '{}'", itemZipName);
            }
        }
        
        LOGGER.debug("unzip termino: {}", zip);
    }
    
    /**
     * Same flow as unzipStandard, but zip4j reads across all volumes of a split archive.
     */
    private static void unzipSplitted(File zip, Path unzippedFilePath, boolean append) throws IOException {
        StandardOpenOption[] options = new StandardOpenOption[] { StandardOpenOption.CREATE,  append? StandardOpenOption.APPEND : StandardOpenOption.WRITE };
        byte[] readBuffer = new byte[ZIP_BUFFER_SIZE];
        LOGGER.debug("unzip inicio: {}", zip);
        
        Path itemPath = unzippedFilePath;
        
        try (ZipFile zipFile = new ZipFile(zip)) {
            //Este es el header que se usa para identificar cada archivo del zip.
            for (FileHeader fileHeader : zipFile.getFileHeaders()) {
                String itemZipName = fileHeader.getFileName();
                
                if (unzippedFilePath == null) {
                    itemPath = resolveItemPath(zip, itemZipName);
                }
                
                if (fileHeader.isDirectory()) {
                    LOGGER.debug("item '{}' es una carpeta", itemZipName);
                    Files.createDirectories(itemPath);
                    continue;
                }
                
                LOGGER.debug("item descomprimiendo: '{}'", itemZipName);
                
                //Se obtiene un InputStream por cada item del zip.
                try (InputStream inputStream = zipFile.getInputStream(fileHeader);
                        OutputStream outputStream = Files.newOutputStream(itemPath, options);) {
                    int readLen; 
                    while((readLen = inputStream.read(readBuffer)) != -1) {
                        outputStream.write(readBuffer, 0, readLen);
                    }
                }
                
                LOGGER.debug("item descomprimido: '{}'", itemZipName);
            }
        }
        
        LOGGER.debug("unzip termino: {}", zip);
    }
    
    private static Path resolveItemPath(File zip, String itemZipName) throws IOException {
        // Normalised absolute parent, so the startsWith test compares like with like.
        Path baseDir = zip.toPath().toAbsolutePath().normalize().getParent();
        Path itemPath = baseDir.resolve(itemZipName).normalize();
        // Rejects names such as "../x" that normalise to a path outside the zip's folder.
        if (!itemPath.startsWith(baseDir)) {
            throw new IOException("item fuera de la carpeta del zip: " + itemZipName);
        }
        return itemPath;
    }
    
    /**
     * Obtiene el sufijo del nombre base del archivo (sin extension) en caso 
     * lo tenga. Se considera sufijo a los digitos al final del archivo 
     * posteriores al simbolo '_'.<br>
     * Ej:<br>
     * - archivo-LC_002 -> 002<br>
     * - archivo-LC_003 -> 003<br>
     * - archivo-LI_001 -> 001<br>
     * - archivo-LI -> "" (vacio)<br>
     * 
     * <p><strong>asumiendo que se le pasa el nombre base sin extension</strong>
     * (existe un metodo que convierte un nombre completo a base) 
     * 
     * @param baseName nombre base del archivo
     * @return el sufijo, o una cadena vacia si no tiene
     */
    public static String suffix(String baseName) {
        // find plus the "$" anchor takes only the last "_digits" run, e.g. "a_1_002" gives "002";
        // leading zeros are kept.
        Matcher matcher = SUFFIX_PATTERN.matcher(baseName);
        if(matcher.find())
            return matcher.group(1);
        else
            return "";
    }
    
    /**
     * Obtiene el nombre base, el cual es el <tt>fullFileName</tt> sin
     * su respectiva extension
     * @param fullFileName nombre de archivo
     * @return el nombre base
     */
    public static String baseName(String fullFileName) {
        // Only the last dot is cut, e.g. "a.b.zip" gives "a.b"; ".hidden" gives "".
        int dotIndex = fullFileName.lastIndexOf('.');
        
        String fileNameWithoutExtension;
        if (dotIndex != -1) {
            fileNameWithoutExtension = fullFileName.substring(0, dotIndex);
        } else {
            fileNameWithoutExtension = fullFileName;
        }
        
        return fileNameWithoutExtension;
    }
    
    /**
     * Obtiene la extension del archivo, es el ultimo punto existente.
     * @param fullFileName el nombre completo
     * @return la extension si existe un punto en el nombre, caso contrario 
     * una cadena vacia ""
     */
    public static String extension(String fullFileName) {
        int dotIndex = fullFileName.lastIndexOf('.');
        String extension;
        // A trailing dot gives "", e.g. "file." has no extension.
        if (dotIndex != -1 && dotIndex != fullFileName.length() -1) {
            extension = fullFileName.substring(dotIndex + 1);
        } else {
            extension = "";
        }
        
        return extension;
    }
    
    public static void zipSplitted(File file, long bytesPerPart) throws Exception {
        // The zip sits beside the source file with the extension swapped, e.g. "data.txt" gives
        // "data.zip". Other files with the same base name map to the same zip.
        File zip = file.toPath().resolveSibling(baseName(file.getName()).concat(".zip")).toFile();
        
        try (ZipFile zipFile = new ZipFile(zip)) {
            // The boolean asks zip4j to split the archive into parts of at most bytesPerPart bytes
            // each.
            zipFile.createSplitZipFile(Collections.singletonList(file), new ZipParameters(), true, bytesPerPart);
        }
    }
}
