/*
 * Line-oriented text file helpers plus saving of an HTTP response body to disk. enumeraFile
 * prefixes each non-empty line with a running number and, for lines with at least ten pipe fields,
 * rewrites the fourth field as a fixed-width key built by lineaSerie. splitFiles cuts a file into
 * numbered pieces of a fixed line count. descargarArchivoPersonalizadoResponse writes a Retrofit
 * response body under a directory and reports success as a boolean.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ArchivoUtil {

    /**
     * Numera las lineas no vacias del archivo de entrada y las escribe en el archivo de salida.
     * @param fileInArchivo: Archivo txt de lectura
     * @param fileWrite: Archivo de escritura
     * @return cantidad de lineas escritas
     * @throws IOException
     */
    public static int enumeraFile(File fileInArchivo, File fileWrite) throws IOException {

        StringBuilder sb = new StringBuilder();
        // Output is buffered in memory and flushed every 25000 numbered lines, which bounds the
        // size of the StringBuilder.
        int cantCorte = 25000;
        int i = 1;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileInArchivo)));) {

            OutputStream out = new FileOutputStream(fileWrite);

            while (reader.ready()) {

                String linea = reader.readLine();
                // Empty lines are skipped before the counter increments, so numbering stays
                // consecutive; for example "a", "", "b" becomes "1|a" and "2|b".
                if (linea.length() == 0) continue;

                sb.append(i).append("|").append(lineaSerie(linea)).append("\n");

                if (i % cantCorte == 0) {
                    out.write(sb.toString().getBytes());
                    sb = new StringBuilder();
                }
                i++;

            }
            if (out != null) {
                out.write(sb.toString().getBytes());
                out.close();
            }

        }
        // i starts at 1 and is incremented after each written line, so i-1 is the count of lines
        // written; an empty input returns 0.
        return (i-1);
    }
    private static String lineaSerie (String linea) {
    	// The -1 limit keeps trailing empty fields, so column positions stay fixed; the replace
    	// puts a space between a pipe and a following quote.
    	String[] x = linea.replace("|\"", "| \"").split("\\|",-1);
    	// Only lines with ten or more fields get the key; for example x[0]="20123", x[6]="1",
    	// x[7]="F001", x[8]="123" gives "00000020123"+"01"+"F001"+"0000000123". Values longer than
    	// the width keep only their rightmost characters.
    	if (x.length>9) {
    		String numRucCar = "00000000000"+x[0];
    		String codCpCar = "00" + x[6];
    		String numSerieCar = "0000" + x[7];
    		String numCpCar = "0000000000" + x[8];
    		// clave: ruc (11) + tipo cp (2) + serie (4) + numero cp (10)
    		String codCar = numRucCar.substring(numRucCar.length()-11) +
    		codCpCar.substring(codCpCar.length()-2) +
    		numSerieCar.substring(numSerieCar.length()-4) +
    		numCpCar.substring(numCpCar.length()-10);
    		// Field x[3] is dropped and replaced by the key; the fields from index 4 onward follow
    		// unchanged.
    		return x[0] + "|" + x[1] + "|" + x[2] + "|" + codCar + "|" + convertStringArrayToString(x,"|");
    	}else {
    		return linea;
    	}
    }
    /**
     * Joins only the elements from index 4 on, then drops the trailing delimiter; it is called
     * only with more than nine elements, so the builder is never empty.
     */
    private static String convertStringArrayToString(String[] strArr, String delimiter) {
    	int i=0;
        StringBuilder sb = new StringBuilder();
        for (String str : strArr) {
        	i++;
        	if (i>4)
        		sb.append(str).append(delimiter);
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Writes each run of cantCorte lines to the input path plus a suffix number, for example
     * "data.txt1" and "data.txt2", and returns the highest suffix used; with cantCorte 2 and five
     * lines it writes pieces 1 to 3 and returns 3.
     */
    public static int splitFiles(File fileReader, int cantCorte) throws IOException {

        StringBuilder sb = new StringBuilder();
        OutputStream out = null;

        int i = 1, n = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileReader)))) {

            while (reader.ready()) {

                // i never resets, so this only opens the first piece; later pieces are opened in
                // the cut branch below.
                if (i == 1) {
                    n++;
                    out = new FileOutputStream(new File(fileReader.getAbsolutePath() + n));
                }

                sb.append(reader.readLine());
                sb.append("\n");

                if (i % cantCorte == 0) {
                    out.write(sb.toString().getBytes());
                    sb = new StringBuilder();
                    n++;
                    out.close();
                    out = new FileOutputStream(new File(fileReader.getAbsolutePath() + n));
                }
                i++;

            }
        }
        if (out != null) {
            out.write(sb.toString().getBytes());
            out.close();
        }
        return n;
    }

    public static boolean descargarArchivoPersonalizadoResponse(Response<ResponseBody> response, String nombre, String fileFullPath) {
        try {
            // Takes the text after the first dot, for example "reporte.pdf" gives "pdf" and
            // "a.b.pdf" gives "b"; a name with no dot throws, and the catch below turns that into
            // false.
            String extension = nombre.split("\\.")[1];
            ResponseBody body = response.body();

            // ruta donde se guardará el documento
            File file = new File(fileFullPath);
            // fileFullPath is created as a directory and nombre is appended to it without a
            // separator, so the path must already end with one.
            if (!file.exists()) {
                file.mkdirs();
            }

            // Both branches write the whole body as bytes, one through a stream and the other with
            // Files.write.
            if (extension.toLowerCase().equals("pdf")) {
                File ruta = new File(fileFullPath + nombre);
                try (OutputStream out = new FileOutputStream(ruta)) {
                    out.write(body.bytes());
                }
            } else {
                //solo para archivos differentes de PDF
                Files.write(Paths.get(fileFullPath + nombre), body.bytes());
            }
            // Any exception prints its stack trace and yields false, so callers see only the
            // boolean.
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
