/*
 * Writes one or more files into a new zip archive, each stored as a top-level entry named by the
 * file's simple name. The single-file overloads funnel into the three-argument version, and every
 * path ends in zipFile, which copies the file's bytes into the open ZipOutputStream.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Esta clase permite comprimir archivos mediante el método zip. Este debe recibir el nombre
 * del archivo que se quiere comprimir y el nombre del archivo comprimido.
 */
public class ZipUtil {

    private static final int BUFFER_SIZE = 4096;

    @SuppressWarnings("all")
    public static void zip(String archivo, String destZipFile) throws Exception {
        zip(archivo, destZipFile, null);
    }

    @SuppressWarnings("all")
    public static void zip(String archivo, String destZipFile, String comment) throws Exception {
        // An existing file at destZipFile is overwritten, and closing zos at the end of the block
        // finishes the archive.
        try (FileOutputStream fos = new FileOutputStream(destZipFile);
                ZipOutputStream zos = new ZipOutputStream(fos)) {
            if (comment != null) {
                zos.setComment(comment);
            }
            zipFile(new File(archivo), zos);
        }

    }

    @SuppressWarnings("all")
    public static void zip(File[] namesFile, String destZipFile) throws Exception {
        try (FileOutputStream fos = new FileOutputStream(destZipFile);
                ZipOutputStream zos = new ZipOutputStream(fos)) {
            // Entries drop their folders, so two files with the same name make putNextEntry throw
            // a ZipException for a duplicate entry.
            for (File file : namesFile) {
                zipFile(file, zos);
            }
        }

    }

    @SuppressWarnings("all")
    private static void zipFile(File file, ZipOutputStream zos) throws Exception {

        try (FileInputStream fis = new FileInputStream(file)) {
            ZipEntry entry = new ZipEntry(file.getName());
            zos.putNextEntry(entry);

            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }

            zos.closeEntry();
        }

    }
}
