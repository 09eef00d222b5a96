/*
 * Static helpers that read whole files, classpath resources and streams into strings, write or
 * append text to files, and join files together. Charsets differ: whiteDataFile, readDataFile and
 * the resource readers use the platform default, while appendStringToFile always writes UTF-8.
 * mergeFiles appends to an existing output and reports failure as false, whereas joinFiles
 * overwrites its output and throws.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operaciones utilitarias sobre archivos.
 */
public class FilesUtil {


	private static final Logger LOGGER = LoggerFactory.getLogger(FilesUtil.class);
	
	private FilesUtil() {
	}

	/**
	 * Replaces any existing content of the file with the data's bytes in the platform default
	 * charset.
	 */
	public static void whiteDataFile(String file, String data) throws Exception {
		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
				bufferedOutputStream.write(data.getBytes());
			}
		}
	}

	/**
	 * Reads the whole file into memory and decodes it with the platform default charset.
	 */
	public static String readDataFile(String file) throws Exception {
		ByteArrayOutputStream sb;
		try (FileInputStream fis = new FileInputStream(file)) {
			try (BufferedInputStream bis = new BufferedInputStream(fis)) {
				byte[] buffer = new byte[2048];
				sb = new ByteArrayOutputStream();

				int bytesLeidos;
				while ((bytesLeidos = bis.read(buffer)) != -1) {
					sb.write(buffer, 0, bytesLeidos);
				}
			}
		}
		return new String(sb.toByteArray());
	}

	public static void main(String[] args) throws Exception {
		String ruta = "D:\\proyectos_mige\\eclipse\\contribuyente3-registro-migeigv-libros-masivo-desktop\\lib\\output.txt";
		whiteDataFile(ruta, "estado 33339945\ndkljfkls");
		readDataFile(ruta);
	}

	public static String readFromTextResource(String resourcePath) {
		InputStream inputStream = FilesUtil.class.getResourceAsStream(resourcePath);
		return readFromInputStream(inputStream);
	}

	/**
	 * Every line, the last one included, gets a "\n", so "a\r\nb" becomes "a\nb\n". The stream is
	 * closed afterwards, and an IOException is logged and yields null.
	 */
	public static String readFromInputStream(InputStream inputStream) {
		StringBuilder resultStringBuilder = new StringBuilder();
		try {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
				String line;
				while ((line = br.readLine()) != null) {
					resultStringBuilder.append(line).append("\n");
				}
			}
		} catch (IOException e) {
			LOGGER.error("error no controlado", e);
			return null;
		}
		return resultStringBuilder.toString();
	}

	/**
	 * Opens the output in append mode, so existing content stays ahead of the copies, and copies
	 * the inputs in list order. A failure midway keeps the parts already written and returns
	 * false.
	 */
	public static boolean mergeFiles(List<String> inputFilePaths, String outputFilePath) {

		BufferedOutputStream outputFinal = null;
		try {
			File outputFile = new File(outputFilePath);
			outputFinal = createAppendableStream(outputFile);

			for (String nameFile : inputFilePaths) {
				appendFile(outputFinal, new File(nameFile));
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("error no controlado", e);
			return false;
		} finally {
			IOUtils.closeQuietly(outputFinal);
		}
	}

	private static BufferedOutputStream createAppendableStream(File destination) throws FileNotFoundException {
		return new BufferedOutputStream(new FileOutputStream(destination, true));
	}

	private static void appendFile(OutputStream output, File source) throws IOException {
		InputStream input = null;
		try {
			input = new BufferedInputStream(new FileInputStream(source));
			IOUtils.copy(input, output);
		} finally {
			IOUtils.closeQuietly(input);
		}
	}

	/**
	 * Truncates the output first, then copies each input in order through a 1 KB buffer. Any I/O
	 * error propagates and can leave a partial output.
	 */
	public static void joinFiles(List<String> inputFilePaths, String outputFilePath) throws IOException {

		try (OutputStream os = new FileOutputStream(new File(outputFilePath))) {
			for (String inputFilePath : inputFilePaths) {
				
				try (InputStream is = new FileInputStream(inputFilePath)) {

					byte[] buffer = new byte[1024];
					for (int length; (length = is.read(buffer)) > 0;) {
						os.write(buffer, 0, length);
					}

				}

			}
		}
	}
	
	/**
	 * A null line is ignored; otherwise the line plus "\n" is appended as UTF-8.
	 */
	public static void appendStringToFile(String linea, String fileOutput) throws IOException {
		if(linea == null)
			return;
		
		byte[] bytes = linea.concat("\n").getBytes(StandardCharsets.UTF_8);
		appendBytesToFile(bytes, fileOutput);
		
	}

	/**
	 * Null entries are dropped and the rest are joined with "\n" plus a final "\n", so ["a", null,
	 * "b"] appends "a\nb\n" and an empty list appends a single "\n".
	 */
	public static void appendStringToFile(List<String> lineas, String fileOutput) throws IOException {

		byte[] bytes = lineas.stream()
				.filter(Objects::nonNull)
				.collect(Collectors.joining("\n"))
				.concat("\n")
				.getBytes(StandardCharsets.UTF_8);

		appendBytesToFile(bytes, fileOutput);
	}

	/**
	 * Mode "rw" creates the file when it is absent. Seeking to the current length makes the
	 * channel write start at the end, because the channel shares the file pointer.
	 */
	private static void appendBytesToFile(byte[] bytes, String fileOutput) throws IOException {
		try (RandomAccessFile streamFile = new RandomAccessFile(fileOutput, "rw")) {
			
			streamFile.seek(streamFile.length());
			
			try (FileChannel fileChannel = streamFile.getChannel()) {
				ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
				byteBuffer.put(bytes);
				byteBuffer.flip();
				fileChannel.write(byteBuffer);
            } 
        }
	}
	
	/**
	 * Loads the resource, joins its lines with "\n" and no trailing newline, and replaces each key
	 * of params with its value in a single pass, so {"${ruc}" -> "123"} turns "id=${ruc}" into
	 * "id=123". A missing resource or any other error is logged and yields null.
	 */
	public static String readResourceFileWithParams(String resource, Map<String, String> params) {

		String replaceText = null;

		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(FilesUtil.class.getResourceAsStream(resource)))) {

			if (FilesUtil.class.getResourceAsStream(resource) == null) {
				LOGGER.error("Archivo no encontrado: " + resource);
				return null;
			}

			String text = reader.lines().collect(Collectors.joining("\n"));
 
			String[] keys = params.keySet().toArray(new String[0]);
			String[] values = params.values().toArray(new String[0]);

			replaceText = StringUtils.replaceEach(text, keys, values);

		} catch (Exception e) {
			LOGGER.error("Error al leer el archivo " + e);
			return null;
		}
		return replaceText;
	}
	
	/**
	 * If another process creates the file between the check and createFile, the
	 * FileAlreadyExistsException branch handles it. Every error is only logged, so callers cannot
	 * tell whether the file exists.
	 */
	public static void createFileIfNotExists(Path filePath) {
		try {
			
			if(!Files.exists(filePath)) {
				Files.createFile(filePath);
				LOGGER.info("se creo archivo vacio: {}", filePath);
			}
			
			
		} catch (FileAlreadyExistsException e) {
			LOGGER.debug("archivo {} ya existia", filePath);
		} catch (Exception e) {
			LOGGER.error("error al crear el archivo: " + filePath, e );
		}
	}
	
	
}
