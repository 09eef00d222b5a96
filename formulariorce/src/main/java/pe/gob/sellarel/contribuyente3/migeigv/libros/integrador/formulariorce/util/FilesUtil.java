package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 *
 * Para operaciones con los archivos
 */
public class FilesUtil {

    private FilesUtil() {
        // Private constructor to prevent instantiation
    }

    /**
     * Para contar el numero de lineas por archivo
     */
    public static int contarLineas(String ruta) throws IOException {
        // The stream is closed by try-with-resources so the file handle is released even if
        // counting fails; Files.lines reads as UTF-8 and throws on malformed input.
        try (Stream<String> fileStream = Files.lines(Paths.get(ruta))) {
            // The count is cast to int, so a file with more than Integer.MAX_VALUE lines would
            // wrap to a wrong value.
            return (int) fileStream.count();
        }
    }

    /**
     * Para obtener numeros de las lineas insert fallidos
     */
    public static Set<Integer> linesNumberInsertFailed(List<String> sqliteOutput) {
        Set<Integer> setLineasfailed = new HashSet<>();
        for (String linea : sqliteOutput) {
            // Only lines carrying the " INSERT failed: " marker are considered; all other output
            // is skipped.
            int index = linea.indexOf(" INSERT failed: ");
            if (index == -1) {
                continue;
            }
            // The prefix before the marker is split on ':' and the third field is taken as the
            // line number, e.g. "a:b:42 INSERT failed: x" gives 42.
            String[] partes = linea.substring(0, index).split(":");
            if (partes.length < 3) {
                continue;
            }
            // A non-numeric third field throws NumberFormatException; duplicates collapse because
            // the result is a set.
            setLineasfailed.add(Integer.parseInt(partes[2]));
        }
        return setLineasfailed;
    }
}
