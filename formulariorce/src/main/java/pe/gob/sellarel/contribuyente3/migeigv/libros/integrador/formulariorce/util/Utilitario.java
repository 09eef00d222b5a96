/*
 * Static helpers for the JavaFX desktop client: they format and parse amounts and dates, build
 * export file names from the session taxpayer number and the working period, fill combo boxes from
 * facade lookups, restrict what text fields accept, show modal dialogs that dim their owner scene,
 * and unpack zip and text content. Most methods are independent and stateless. The shared state is
 * the facade singletons, the session values read from IntegradorDesktopApp and
 * ConstantesFormulario, the esPrimeraVez and result pair used by validarDecimalesFormatoSeparador,
 * and one Stage reused for PDF previews. The dialog and control helpers touch JavaFX nodes, so
 * they run on the JavaFX application thread, and every dialog method rejects a null owner scene.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextFormatter.Change;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.TextFormatters;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class Utilitario {
	private static final Logger LOGGER = Logger.getLogger(Utilitario.class);

	/**
	 * Package-visible dispatcher; obtenerPeriodoEntero reads the purchase option controller's
	 * selected year and month through it.
	 */
	static ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Facade singletons captured once when the class loads; the lista* lookups call through them,
	 * so they reflect whatever those singletons hold at that time.
	 */
	private static GeneralFacade generalFacade = GeneralFacade.getInstance();
	/**
	 * Shared formatter that always prints three decimals with grouping, using the default locale's
	 * symbols; where those are ',' and '.', 1234.5 becomes "1,234.500" and 0 becomes "0.000".
	 */
	private final static DecimalFormat DECIMALFORMAT = new DecimalFormat("#,###,###,##0.000");
	private static PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
	/**
	 * Matches every character that is not an ASCII digit, so replaceAll with it keeps only the
	 * digits; formatText and superaLongitudMaxima use it to count and rebuild typed amounts.
	 */
	private static final String REG_EXP_FORMATO_NO_NUMEROS = "[^0-9]";
	/**
	 * Class-wide flag, not per field: only the very first change seen by any field registered
	 * through validarDecimalesFormatoSeparador takes the first-time branch, and it is never set
	 * back to true.
	 */
	private static boolean esPrimeraVez = true;
	/**
	 * Holds the last text produced by the validarDecimalesFormatoSeparador listener; all fields
	 * share it, and it is overwritten on each change.
	 */
	private static String result = null;
	/**
	 * Single preview window reused by every mostrarImagenPDF call, each call replacing its scene.
	 * A Stage must be built on the JavaFX application thread, so this class has to be first loaded
	 * on that thread.
	 */
	private static Stage stage = new Stage();

	/**
	 * Goes through java.util.Date in the system default zone, so the pattern uses SimpleDateFormat
	 * letters; a null input yields null because both helpers pass null through.
	 */
	public static String localDateTimeToString(LocalDateTime ld, String format) {
		return dateToString(localDateTimeToDate(ld), format);
	}

	public static String decimalFormat(BigDecimal monto) {
		return DECIMALFORMAT.format(monto);
	}

	/**
	 * Returns "" for anything isEmpty treats as empty, so a string of only spaces becomes ""
	 * rather than the spaces; any other object is returned through toString unchanged.
	 */
	public static String toBlank(Object object) {
		return isEmpty(object) ? "" : object.toString();
	}

	/**
	 * Strings and StringBuilders count as empty after trimming, so "   " is empty; lists and maps
	 * are empty when they have no elements; every other type, including sets and arrays, is
	 * reported as not empty.
	 */
	public static boolean isEmpty(Object object) {
		if (object == null) {
			return true;
		} else if (object instanceof String)
			return (((String) object).trim().length() == 0);
		else if (object instanceof StringBuilder)
			return (((StringBuilder) object).toString().trim().length() == 0);
		else if (object instanceof List<?> || object instanceof ArrayList<?>)
			return (((List<?>) object).isEmpty());
		else if (object instanceof Map<?, ?> || object instanceof HashMap<?, ?>)
			return (((Map<?, ?>) object).isEmpty());
		else
			return false;
	}

	/**
	 * Formats the current time on a 12-hour clock and rewrites the locale's marker so the output
	 * always ends in "a.m." or "p.m.", whether the locale printed "AM" or "a. m.".
	 */
	public static String horaFormatAM_PM() {
		DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");
		String dateString = dateFormat.format(new Date());
		return dateString.replace("a. m.", "a.m.").replace("p. m.", "p.m.").replace("AM", "a.m.").replace("PM",
				"p.m.");
	}

	public static String dateToStringDDMMYYYY(Date fechaDate) {
		return dateToString(fechaDate, "dd/MM/yyyy");
	}

	/**
	 * A fresh SimpleDateFormat is built per call, so concurrent callers share no parser state; a
	 * null date returns null and a formatting failure is logged and also returns null.
	 */
	public static String dateToString(final Date fechaDate, String formatString) {
		if (fechaDate == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		try {
			return format.format(fechaDate);
		} catch (Exception e) {
			LOGGER.error("Error Shared-Util - dateToString [Exception]: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Uses java.time pattern letters, unlike dateToString; a null date returns null, while an
	 * invalid pattern throws IllegalArgumentException from ofPattern.
	 */
	public static String convertLocalDateToString(LocalDate localDate, String format) {
		if (localDate == null) {
			return null;
		}
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
		return localDate.format(formatter);
	}

	/**
	 * Normalizes with convertNumberDecimal, rounds to two decimals HALF_UP and regroups only the
	 * integer part. Trace: "001234.567" becomes "1234.567", rounds to "1234.57", splits into
	 * "1234" and "57", and the integer is grouped by the formatter and rejoined as "<grouped
	 * 1234>.57". The integer part passes through longValue, so it must fit in a long.
	 */
	public static String roundDecimalFormat(String numero) {

		String num = new BigDecimal(convertNumberDecimal(numero)).setScale(2, RoundingMode.HALF_UP).toPlainString();
		String numeroTotal[] = num.split("\\.");
		String entero = numeroTotal[0].replaceFirst("^0+(?!$)", "");
		String decimal = numeroTotal[1];
		BigDecimal bd = new BigDecimal(entero);
		NumberFormat formatter = NumberFormat.getInstance(new Locale("en_US"));
		return formatter.format(bd.longValue()).concat(".").concat(decimal);

	}

	/**
	 * Only the exact text "0.00" collapses to "0"; "0.000" or "0" are returned unchanged, and a
	 * null input throws.
	 */
	public static String compareZero(String numero) {
		return numero.equals("0.00") ? "0" : numero;
	}

	/**
	 * Strips leading zeros from the integer part and trailing zeros from the fraction. Examples:
	 * "00123" becomes "123.00", "0012.500" becomes "12.5" and "7.000" becomes "7". Blank input
	 * returns "". A point must be followed by fraction digits, since the fraction is read from the
	 * second split element.
	 */
	public static String convertNumberDecimal(String num) {
		if (StringUtils.isBlank(num)) {
			return "";
		}
		if (!num.contains(".")) {
			return num.replaceFirst("^0+(?!$)", "").concat(".").concat("00");
		}
		String numero[] = num.split("\\.");
		// The lookahead (?!$) keeps one zero when the whole part is zeros, so "000" becomes "0"
		// rather than "".
		String entero = numero[0].replaceFirst("^0+(?!$)", "");
		String decimal = numero[1];
		String numeroFinal;
		// An all-zero fraction drops the point entirely, so "5.00" yields "5", not "5." or "5.00".
		if (!mayorACero(decimal)) {
			numeroFinal = entero;
		} else {
			numeroFinal = entero.concat(".").concat(decimalConvertido(decimal));
		}
		return numeroFinal;
	}

	/**
	 * Parses the fraction digits as a long, so only digit strings of up to eighteen or so digits
	 * are accepted; a non-digit or overlong fraction throws NumberFormatException.
	 */
	public static boolean mayorACero(String decimal) {
		long dec = Long.parseLong(decimal);
		return dec > 0 ? true : false;
	}

	/**
	 * Removes trailing zeros by reversing, stripping leading zeros and reversing back: "500"
	 * reverses to "005", strips to "5", and returns "5"; "050" gives "05". An all-zero input keeps
	 * a single "0".
	 */
	public static String decimalConvertido(String decimal) {
		StringBuilder input = new StringBuilder(decimal);
		input = input.reverse();
		String retorno = String.valueOf(input).replaceFirst("^0+(?!$)", "");
		return String.valueOf(new StringBuilder(retorno).reverse());
	}

	/**
	 * Blank input, as judged by Util, returns null; otherwise text that does not match the
	 * java.time pattern throws DateTimeParseException to the caller.
	 */
	public static LocalDate convertStringToLocalDate(String strDate, String format) {
		if (Util.isNullorEmptyStringPersonalizado(strDate)) {
			return null;
		}
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
		return LocalDate.parse(strDate, formatter);
	}

	/**
	 * Interprets the local date-time in the system default zone; a null input returns null.
	 */
	public static Date localDateTimeToDate(LocalDateTime localDateTime) {
		if (localDateTime == null) {
			return null;
		}
		return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * Each line of the file, read as UTF-8 by Files.lines, becomes one array in file order.
	 */
	public static List<String[]> txtToListPersonalizado(final String pathFile, String separador) throws IOException {

		List<String[]> filas = new ArrayList<>();

		try (Stream<String> stream = Files.lines(Paths.get(pathFile))) {
			// Limit -1 keeps trailing empty fields; separador is a regular expression, and a read
			// failure is printed and rethrown.
			stream.forEach(p -> filas.add(p.split(separador, -1)));
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return filas;
	}

	/**
	 * Metodo que devuelve la celda para la generación de concatenar.
	 * 
	 * @param cantidadCaracteres
	 * @return javafx.scene.control.ListCell<ComboItem>
	 */
	public static ListCell<ComboItem> createListCell(int cantidadCaracteres) {
		// Returns a cell that shows each ComboItem's description cut by truncateText, so long
		// descriptions fit a fixed-width combo; cantidadCaracteres must be at least 3 for
		// descriptions longer than it.
		return new ListCell<ComboItem>() {
			@Override
			protected void updateItem(ComboItem item, boolean empty) {
				super.updateItem(item, empty);
				// Cells are reused while scrolling, so an empty or null slot must clear the text
				// or it would keep showing the previous item's description.
				if (empty || item == null) {
					setText(null); // No text in label of super class
				} else {
					setText(truncateText(item.getDescripcion(), cantidadCaracteres));
				}
			}
		};
	}

	/**
	 * Same display rule as createListCell, but the cell also carries the check box that
	 * CheckBoxListCell draws for the item.
	 */
	public static CheckBoxListCell<ComboItem> createCheckListCell(int cantidadCaracteres) {
		return new CheckBoxListCell<ComboItem>() {
			@Override
			public void updateItem(ComboItem item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setText(null); // No text in label of super class
				} else {
					setText(truncateText(item.getDescripcion(), cantidadCaracteres));
				}
			}
		};
	}

	// Método para truncar el texto y agregar puntos suspensivos
	public static String truncateText(String text, int maxLength) {
		// Longer texts keep maxLength - 3 characters plus "...", so the result is exactly
		// maxLength long: "ABCDEFGHIJ" with 8 gives "ABCDE...". maxLength must be at least 3 when
		// the text exceeds it, and a null text throws.
		if (text.length() <= maxLength) {
			return text;
		} else {
			return text.substring(0, maxLength - 3) + "...";
		}
	}

	/**
	 * Metodo que devuelve el monto corregido interpretando los paréntesis
	 * correspondientes al monto negativo portal.
	 * 
	 * @param monto
	 * @param formato
	 * @return String
	 */
	public static String cambiarMtoNegativoParentesisCasilla(String monto, String formato) {
		// Commas are removed before parsing, so "-1,234.5" with "%.2f" gives "(1234.50)" and
		// "1,234.5" gives "1234.50". The value passes through a double, so very long amounts can
		// lose precision, and String.format uses the default locale's decimal mark. Null or blank
		// input is returned unchanged.
		if (!Util.isNullorEmptyString(monto)) {
			monto = monto.replace(",", "");
			BigDecimal mtoBD = new BigDecimal(monto);
			return mtoBD.signum() < 0 ? "(" + String.format(formato, new Double(mtoBD.abs().toString())) + ")"
					: String.format(formato, new Double(mtoBD.toString()));
		}
		return monto;
	}

	
	/**
	 * Metodo que devuelve el monto corregido interpretando los paréntesis
	 * correspondientes al monto negativo portal.
	 * 
	 * @param monto
	 * @param formato
	 * @return String
	 */
	public static String cambiarMtoNegativoParentesisCasillaRCE(String monto, String formato) {
		// Only negative amounts are reformatted; zero and positive amounts come back as the
		// comma-free input text, so "1,234.5" returns "1234.5" without applying formato.
		if (!Util.isNullorEmptyString(monto)) {
			monto = monto.replace(",", "");
			BigDecimal mtoBD = new BigDecimal(monto);
			return mtoBD.signum() < 0 ? "(" + String.format(formato, new Double(mtoBD.abs().toString())) + ")" : monto;
		}
		return monto;
	}

	/**
	 * Metodo que devuelve el poner paréntesis a los montos que no sean iguales a
	 * cero.
	 * 
	 * @param monto
	 * @param formato
	 * @return String
	 */
	public static String columnaInconsistenciaCasillas(String monto, String formato) {
		// Any non-zero amount, positive or negative, is shown as its absolute value in
		// parentheses: "12" and "-12" with "%.2f" both give "(12.00)", while "0" gives "0.00".
		if (!Util.isNullorEmptyString(monto)) {
			monto = monto.replace(",", "");
			BigDecimal mtoBD = new BigDecimal(monto);
			return mtoBD.signum() != 0 ? "(" + String.format(formato, new Double(mtoBD.abs().toString())) + ")"
					: String.format(formato, new Double(mtoBD.toString()));
		}
		return monto;
	}

	/**
	 * A "422" code shows the first error message from the exception as an information alert and
	 * returns; any other code shows a generic error and prints the stack trace. The 422 path
	 * requires at least one error in the list.
	 */
	public static void alertaErrorCatch(ExceptionSIRE e, Scene scene) {
		if (e.getCod().equals("422")) {
			mostrarMensajeAlerta(scene, "MENSAJE DE ALERTA", null, e.getErrors().get(0).getMsg());
			return;
		}
		mostrarMensajeError(scene, "MENSAJE DE ALERTA", null,
				"Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
		e.printStackTrace();
	}

	/**
	 * Blocks until the user closes the dialog. The owner window and WINDOW_MODAL keep input on the
	 * dialog while the parent stays visible behind it, dimmed by initOpaqueBackground.
	 */
	public static void mostrarMensajeError(Scene scene, String titulo, String cabecera, String contenido) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(AlertType.ERROR);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		// The dialog's own stage only exists through the dialog pane's scene; the icon is added
		// there so the dialog shows the application logo.
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		alert.getDialogPane().setFocusTraversable(true);
		// USE_PREF_SIZE lets the pane grow to fit long content instead of clipping the message
		// text.
		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
		initOpaqueBackground(scene, alert);
		alert.showAndWait();
	}

	/**
	 * Extracts every entry of the zip into destDirectoryName, recursing into nested zips. The
	 * returned bean carries only the outer zip's file name and is set once per extracted file, so
	 * it is null when nothing was extracted or an error occurred first. Errors are printed, not
	 * thrown.
	 */
	public static ArchivoBean unzipToFile(String srcZipFileName, String destDirectoryName) {
		final String ZIP_EXTENSION = ".zip";
		final int BUFFER_SIZE = 2048;
		ArchivoBean archivoBean = null;
		ZipFile zipFile = null;
		try {
			BufferedInputStream bufIS = null;
			// create the destination directory structure (if needed)
			File destDirectory = new File(destDirectoryName);

			// Creates the whole destination path; it is a no-op when the directory already exists.
			destDirectory.mkdirs();

			// open the zip file
			File file = new File(srcZipFileName);
			zipFile = new ZipFile(file, ZipFile.OPEN_READ);

			// Takes the name of the file.
			String nombreArchivo = file.getName();

			// Get a list of all directories and files included in this zip
			Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();

			// we process every file found in the zip file, including those in directories
			while (zipFileEntries.hasMoreElements()) {
				ZipEntry entry = zipFileEntries.nextElement();

				// Entry names may contain subfolders, so the target is resolved under the
				// destination directory and checked before writing.
				File destFile = new File(destDirectory, entry.getName());

				// skip entries that would be written outside the destination directory
				if (!destFile.getCanonicalPath().startsWith(destDirectory.getCanonicalPath() + File.separator)) {
					continue;
				}

				// Entries can list a file before its folder, so the parent directories are created
				// before each file is written.
				File parentDestFile = destFile.getParentFile();

				// create the parent directory structure if needed
				parentDestFile.mkdirs();

				if (!entry.isDirectory()) {
					// Each file entry gets its own buffered stream; the variable keeps only the
					// latest one.
					bufIS = new BufferedInputStream(zipFile.getInputStream(entry));
					byte[] data = new byte[BUFFER_SIZE];
					FileOutputStream fOS = new FileOutputStream(destFile);
					BufferedOutputStream bufOS = new BufferedOutputStream(fOS, BUFFER_SIZE);

					int currentByte;
					// Copies in chunks of up to 2048 bytes until read returns -1; currentByte
					// holds the count read, not a byte value.
					while ((currentByte = bufIS.read(data, 0, BUFFER_SIZE)) != -1) {
						bufOS.write(data, 0, currentByte);
					}

					archivoBean = new ArchivoBean();
					archivoBean.setNomArchivo(nombreArchivo);
					// close BufferedOutputStream
					bufOS.flush();
					bufOS.close();

					// nested zip files are extracted into a folder of the same name
					if (entry.getName().toLowerCase().endsWith(ZIP_EXTENSION)) {
						// A nested zip is unpacked into a folder named after it without ".zip":
						// "a/b.zip" goes to "a/b". The recursive call's bean is ignored, so the
						// returned name stays the outer zip's.
						String zipFilePath = destDirectory.getPath() + File.separatorChar + entry.getName();
						unzipToFile(zipFilePath,
								zipFilePath.substring(0, zipFilePath.length() - ZIP_EXTENSION.length()));

					}

				}
			}

			bufIS.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The zip file is closed on every path, including failures, through cerrarStream.
			cerrarStream(zipFile);
		}

		return archivoBean;
	}

	/**
	 * Pads with zeros to eight characters: 42 gives "00000042", and 123456789 stays as is. A minus
	 * sign counts toward the width, so -5 gives "-0000005".
	 */
	public static String completarCerosIzquierda(int numero) {
		Formatter obj = new Formatter();
		String numeroCeros = String.valueOf(obj.format("%08d", numero));

		return numeroCeros;
	}

	/**
	 * Null is ignored and close failures are logged rather than thrown, so it can be called for
	 * several resources in a finally block without one failure skipping the rest.
	 */
	public static void cerrarStream(AutoCloseable closable) {
		if (null != closable) {
			try {
				closable.close();
			} catch (Exception e) {
				LOGGER.error("Ocurrio un error.cerrarStream: ", e);
			}
		}

	}

	/**
	 * Converts import text to clazz: String is returned as is, and any other class must have a
	 * public static valueOf(String), such as Integer, so "12" with Integer.class gives 12. Blank
	 * data returns null; a class without valueOf throws NoSuchMethodException, and a valueOf
	 * failure arrives wrapped in InvocationTargetException.
	 */
	public static <T> T validaDataImport(String data, Class<T> clazz) throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		if (!Util.isNullorEmptyString(data)) {
			if (clazz.getSimpleName().equals(String.class.getSimpleName())) {
				return clazz.cast(data);
			}
			Method valueOf = clazz.getMethod("valueOf", String.class);
			return clazz.cast(valueOf.invoke(null, data));
		}
		return null;
	}

	public static String convertfechaDateToString(Date fecha, String formatoFecha) {
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat(formatoFecha);
		return formatoDelTexto.format(fecha);
	}

	/**
	 * LocalDate.toString never returns an empty string, so this is true exactly when fecha is not
	 * null.
	 */
	public static boolean esFechaValida(LocalDate fecha) {
		return (fecha == null || fecha.toString().isEmpty()) ? false : true;
	}

	/**
	 * Strictly after: equal dates give false, and a null fecha gives false without comparing.
	 */
	public static boolean esFechaValidaMayor(LocalDate fecha, LocalDate fechaCompara) {
		return esFechaValida(fecha) ? fecha.isAfter(fechaCompara) : false;
	}

	/**
	 * The tooltip gets the "ttipDeclaraciones" style class so CSS can style it; any failure is
	 * logged and the node is left without a tooltip.
	 */
	public static void addToolTip(Node node, String mensaje) {
		try {
			Tooltip tooltip = new Tooltip(mensaje);
			tooltip.getStyleClass().add("ttipDeclaraciones");
			Tooltip.install(node, tooltip);
		} catch (Exception e) {
			LOGGER.error("Error al mostrar detalle :", e);
		}
	}

	/**
	 * Builds a tooltip the same way as addToolTip and passes it to Tooltip.uninstall for the node;
	 * failures are only logged.
	 */
	public static void removeToolTip(Node node, String mensaje) {
		try {
			Tooltip tooltip = new Tooltip(mensaje);
			tooltip.getStyleClass().add("ttipDeclaraciones");
			Tooltip.uninstall(node, tooltip);
		} catch (Exception e) {
			LOGGER.error("Error al mostrar detalle :", e);
		}

	}

	/**
	 * Concatenates the selected year and month texts before parsing, so year "2x" style text or a
	 * non-numeric month throws NumberFormatException; the result's digits are the year followed by
	 * the month exactly as the controller returns them.
	 */
	public static Integer obtenerPeriodoEntero() {
		return Integer.parseInt(controllers.getControladorOpcionCompra().getAnio()
				.concat(controllers.getControladorOpcionCompra().getMes()));
	}

	/**
	 * Path of the local database for the session taxpayer, the "RCE" book and the global period;
	 * Util decides the layout.
	 */
	public static String rutaSqLite() {
		return Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", VariablesGlobales.periodo);
	}

	/**
	 * A blank value returns a new "Seleccionar" item with an empty value; otherwise the first item
	 * whose value equals valor, or null when none matches.
	 */
	public static ComboItem obtenerItemSeleccionable(List<ComboItem> items, String valor) {
		if (!Util.isNullorEmptyString(valor)) {
			return items.stream().filter(itemElegido -> valor.equals(itemElegido.getValor())).findFirst().orElse(null);
		}
		return new ComboItem("", "Seleccionar");
	}

	/**
	 * Same dialog setup as mostrarMensajeError, but with the information icon and style.
	 */
	public static void mostrarMensajeAlerta(Scene scene, String titulo, String cabecera, String contenido) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(AlertType.INFORMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		alert.getDialogPane().setFocusTraversable(true);
		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
		initOpaqueBackground(scene, alert);
		alert.showAndWait();
	}

	/**
	 * Inits the opaque background.
	 *
	 * @param source the parent scene
	 * @param alert the alert
	 */
	public static void initOpaqueBackground(final Scene source, Alert alert) {
		ColorAdjust colorAdjust = new ColorAdjust();
		// A negative brightness darkens the parent's root while the alert is up.
		colorAdjust.setBrightness(-0.32);
		// The listener applies the dim effect when the alert shows and removes it when it hides,
		// so the owner returns to normal on any close path. It stays attached to the alert.
		alert.showingProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing,
					Boolean isShowing) {
				source.getRoot().setEffect(isShowing ? colorAdjust : null);
			}
		});
	}

	/**
	 * Both strings are parsed with the same pattern, which must resolve to a full date; the period
	 * is years, months and days from fechaInicio to fechaFin, negative when the end is earlier.
	 * Unparseable text throws DateTimeParseException.
	 */
	public static ChronoPeriod betweenFecha(String fechaInicio, String fechaFin, String formatoFecha) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatoFecha);

		ChronoLocalDate from = ChronoLocalDate.from(formatter.parse(fechaInicio));
		ChronoLocalDate to = ChronoLocalDate.from(formatter.parse(fechaFin));

		ChronoPeriod period = ChronoPeriod.between(from, to);

		return period;
	}

	/**
	 * Accepts only text that fits an int: "+5" and "-12" are numeric, "12.0" and values beyond the
	 * int range are not, and null also gives false because parseInt throws NumberFormatException
	 * for it.
	 */
	public static boolean isNumeric(String cadena) {
		try {
			Integer.parseInt(cadena);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public static UsuarioBean obtenerUsuarioBean() {
		return IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto();
	}

	/**
	 * Reads the shared period constant at each call, so it follows any later change to that field.
	 */
	public static String obtenerPeriodo() {
		return ConstantesFormulario.PERIODO;
	}

	/**
	 * Fetches the document types of the current period for the session taxpayer with a fixed book
	 * code and the given summary code, sorts them by code as text, and maps code to value and
	 * description to text. Any failure is logged with its message only and rethrown.
	 */
	public static List<ComboItem> listaTipoDocumento(String codResumen) throws Exception {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codLibro = "080400";
			List<ListaTipoCpPeriodoResponse> lista = generalFacade.listaTipoCdpPorPeriodo(numRuc,
					perPeriodoTributario, codResumen, codLibro);

			// Sorting is by string order, so codes compare character by character, for example
			// "01" before "10".
			lista = lista.stream()
					.sorted(Comparator.comparing(ListaTipoCpPeriodoResponse::getCodTipoCDP))
							.collect(Collectors.toList());
			List<ComboItem> listaCombo = new ArrayList<>();
			for (ListaTipoCpPeriodoResponse obj : lista) {
				listaCombo.add(new ComboItem(obj.getCodTipoCDP(), obj.getDesCodTipoCDP()));
			} 
			return listaCombo;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Same mapping as listaTipoDocumento but through the non-domiciled facade and another book
	 * code, and the facade's order is kept without sorting.
	 */
	public static List<ComboItem> listaTipoDocumentoNoDom() throws Exception {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codLibro = "080500";
			List<ListaTipoCpPeriodoResponse> lista = preliminarNoDomFacade.listaTipoCdp(numRuc,
					perPeriodoTributario, codLibro);

			List<ComboItem> listaCombo = new ArrayList<>();
			for (ListaTipoCpPeriodoResponse obj : lista) {
				listaCombo.add(new ComboItem(obj.getCodTipoCDP(), obj.getDesCodTipoCDP()));
			}
			return listaCombo;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}	
	
	/**
	 * Delegates to the facade and only adds logging of the message before rethrowing.
	 */
	public static List<ComboItem> listaTipoDocumentoParaInconsistencias() throws Exception {
		try {
			return generalFacade.listarTipoCP();
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Reads the voucher status parameter table through the facade; the items come back as the
	 * facade builds them.
	 */
	public static List<ComboItem> listaEstado() throws Exception {
		try {
			List<ComboItem> lista = generalFacade
					.listarParametrosTabla(TablasParametria.COD_DE_ESTADO_DE_COMPROBANTE_RCE.getTabla());

			return lista;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Item values are positions starting at "1", while descriptions are the year text, so callers
	 * must map the value back to a year through the description.
	 */
	public static List<ComboItem> listaAnio() {

		List<ComboItem> lista = new ArrayList<>();
		lista.add(new ComboItem("1", "2017"));
		lista.add(new ComboItem("2", "2018"));
		lista.add(new ComboItem("3", "2019"));
		lista.add(new ComboItem("4", "2020"));
		lista.add(new ComboItem("5", "2021"));
		lista.add(new ComboItem("6", "2022"));
		return lista;
	}

	/**
	 * Month values are "1" to "12" without leading zeros and short names as text; listaMeses uses
	 * two-digit values instead.
	 */
	public static List<ComboItem> listaMes() {

		List<ComboItem> lista = new ArrayList<>();
		lista.add(new ComboItem("1", "ENE"));
		lista.add(new ComboItem("2", "FEB"));
		lista.add(new ComboItem("3", "MAR"));
		lista.add(new ComboItem("4", "ABR"));
		lista.add(new ComboItem("5", "MAY"));
		lista.add(new ComboItem("6", "JUN"));
		lista.add(new ComboItem("7", "JUL"));
		lista.add(new ComboItem("8", "AGO"));
		lista.add(new ComboItem("9", "SET"));
		lista.add(new ComboItem("10", "OCT"));
		lista.add(new ComboItem("11", "NOV"));
		lista.add(new ComboItem("12", "DIC"));
		return lista;
	}

	/**
	 * Lists the inconsistencies for the period filtered by origin and summary code, cutting each
	 * description to 150 characters with truncateText.
	 */
	public static List<ComboItem> listaInconsistencia(String codOrigen, String codResumen) throws Exception {
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String perPeriodoTributario = ConstantesFormulario.PERIODO;
			String codLibro = "080400";
			List<ListaInconsisPeriodoResponse> lista = generalFacade.listaInconsistenciaPorPeriodo(numRuc,
					perPeriodoTributario, codResumen, codLibro, codOrigen);

			List<ComboItem> listaCombo = new ArrayList<>();
			for (ListaInconsisPeriodoResponse obj : lista) {
				listaCombo.add(new ComboItem(obj.getCodInconsistencia(), truncateText(obj.getDesInconsistencia(), 150)));
			}

			return listaCombo;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Merges two parameter tables, calculated observations first and functional ones after; the
	 * server flag chooses between the RCE tables and the plain ones.
	 */
	public static List<ComboItem> listaInconsistenciaParaInconsistencias() throws Exception {
		try {
			
			List<ComboItem> listaComboFinal = new ArrayList<>();
			List<ComboItem> listaComboCalculadas = new ArrayList<>();
			List<ComboItem> listaComboFuncionales = new ArrayList<>();
			
			// Called before the static SERVIDOR flag is read.
			ControllerFactory.getControladorSeleccion();
			if (ControladorSeleccionEntorno.SERVIDOR) {
				listaComboCalculadas = generalFacade.listarParametrosTabla(TablasParametria.OBSERVACIONES_CALCULADAS_RCE.getTabla());
				listaComboFuncionales = generalFacade.listarParametrosTabla(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ_RCE.getTabla());
			}
			else {
				listaComboCalculadas = generalFacade.listarParametrosTabla(TablasParametria.OBSERVACIONES_CALCULADAS.getTabla());
				listaComboFuncionales = generalFacade.listarParametrosTabla(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());				
			}
			
			// Two functional observation codes are removed from the list before merging, so they
			// never appear among the choices.
			listaComboFuncionales.removeIf(p -> p.getValor().equals("331"));
			listaComboFuncionales.removeIf(p -> p.getValor().equals("334"));
			
		  	// Calculated items come first and functional items after, in table order; duplicates
		  	// between the tables are kept.
		  	listaComboCalculadas.addAll(listaComboFuncionales);

		  	listaComboFinal.addAll(listaComboCalculadas);
		  	
			return listaComboFinal;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}	
	
	/**
	 * Page size choices; with poblarComboMostrar index 1 is selected, which is "20".
	 */
	public static List<ComboItem> listaMostrar() {

		List<ComboItem> lista = new ArrayList<>();
		lista.add(new ComboItem("10", "10"));
		lista.add(new ComboItem("20", "20"));
		lista.add(new ComboItem("30", "30"));
		lista.add(new ComboItem("50", "50"));
		lista.add(new ComboItem("100", "100"));
		return lista;
	}

	/**
	 * Two-digit month values "01" to "12" with full month names, unlike listaMes.
	 */
	public static List<ComboItem> listaMeses() {

		List<ComboItem> lista = new ArrayList<>();
		lista.add(new ComboItem("01", "ENERO"));
		lista.add(new ComboItem("02", "FEBRERO"));
		lista.add(new ComboItem("03", "MARZO"));
		lista.add(new ComboItem("04", "ABRIL"));
		lista.add(new ComboItem("05", "MAYO"));
		lista.add(new ComboItem("06", "JUNIO"));
		lista.add(new ComboItem("07", "JULIO"));
		lista.add(new ComboItem("08", "AGOSTO"));
		lista.add(new ComboItem("09", "SEPTIEMBRE"));
		lista.add(new ComboItem("10", "OCTUBRE"));
		lista.add(new ComboItem("11", "NOVIEMBRE"));
		lista.add(new ComboItem("12", "DICIEMBRE"));
		return lista;
	}

	/**
	 * Codes "01" to "05" share the same label; any other code returns "", and a null code throws
	 * because a switch on a null String throws NullPointerException.
	 */
	public static String etiquetaEstadoPersonalizado(String codEstadoProceso) {
		String etiqueta = "";
		switch (codEstadoProceso) {
		case "01":
		case "02":
		case "03":
		case "04":
		case "05":
			etiqueta = "En proceso";
			break;
		case "06":
			etiqueta = "Solicitud procesada";
			break;
		case "07":
			etiqueta = "Descargando";
			break;
		case "08":
			etiqueta = "Descarga completada";
			break;
		case "09":
			etiqueta = "Migrando";
			break;
		case "10":
			etiqueta = "Terminado";
			break;
		case "11":
			etiqueta = "Finalizado (Error de Sistema)";
			break;
		default:
			break;
		}

		return etiqueta;
	}

	/**
	 * Clears the combo first, so calling it again replaces rather than appends. Items are shown as
	 * "value - description", with an optional empty-valued "Seleccionar" first, and the first item
	 * is selected.
	 */
	public static void poblarCombo(ComboBox<ComboItem> combobox, List<ComboItem> items, boolean isItemSeleccionar) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		if (isItemSeleccionar) {
			combobox.getItems().add(new ComboItem("", "Seleccionar"));
		}

		items.forEach(dato -> {
			// New items are created so the added "value - " prefix does not alter the caller's
			// ComboItem objects.
			combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
		});
		combobox.getSelectionModel().selectFirst();
	}
	
	/**
	 * Shows descriptions only and selects index 1, so the list needs at least two items for a
	 * selection to land; with listaMostrar this picks "20".
	 */
	public static void poblarComboMostrar(ComboBox<ComboItem> combobox, List<ComboItem> items) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		items.forEach(dato -> {
			combobox.getItems().add(new ComboItem(dato.getValor(), dato.getDescripcion()));
		});
		combobox.getSelectionModel().select(1);
	}
	
	/**
	 * Adds a leading "Seleccionar" item and leaves the selection untouched, unlike the other
	 * poblar methods.
	 */
	public static void poblarComboAnioMesEstadistica(ComboBox<ComboItem> combobox, List<ComboItem> items) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		combobox.getItems().add(new ComboItem("", "Seleccionar"));
		items.forEach(dato -> {
			combobox.getItems().add(new ComboItem(dato.getValor(), dato.getDescripcion()));
		});
	}

	/**
	 * Like poblarCombo but shows only the description text.
	 */
	public static void poblarComboSeleccionar(ComboBox<ComboItem> combobox, List<ComboItem> items,
			boolean isItemSeleccionar) {
		combobox.getItems().clear();
		combobox.setConverter(new ComboItemConverter());
		if (isItemSeleccionar) {
			combobox.getItems().add(new ComboItem("", "Seleccionar"));
		}
		items.forEach(dato -> {
			combobox.getItems().add(new ComboItem(dato.getValor(), dato.getDescripcion()));
		});
		combobox.getSelectionModel().selectFirst();
	}

	/**
	 * Clears the items and shows "value - description" cut to 150 characters; the item with value
	 * "000" is shown with its description only.
	 */
	public static void poblarCheckComboBox(CheckComboBox<ComboItem> checkComboBox, List<ComboItem> items) {
		checkComboBox.getItems().clear();
		checkComboBox.setConverter(new ComboItemConverter());
		checkComboBox.setTitle("Seleccionar");
		items.forEach(dato -> {
			if (dato.getValor().equals("000")) {
				checkComboBox.getItems().add(new ComboItem(dato.getValor(),  truncateText(dato.getDescripcion(), 150)));
			} else {
				checkComboBox.getItems().add(
						new ComboItem(dato.getValor(), dato.getValor() + " - " + truncateText(dato.getDescripcion(), 150)));
			}
		});
	}

	/**
	 * Writes the current count into the label, e.g. contador 5 gives "Ruc Proveedor (5/11)"; the
	 * limit in the text is fixed and nothing here enforces it. The other contarLabel methods
	 * follow the same pattern with their own titles and limits.
	 */
	public static void contarLabelNroProveedor(Label label, int contador) {
		label.setText("Ruc Proveedor ([COUNT]/11)".replace("[COUNT]", String.valueOf(contador)));
	}

	public static void contarLabelSerie(Label label, int contador) {
		label.setText("Serie del Comprobante de Pago ([COUNT]/20)".replace("[COUNT]", String.valueOf(contador)));
	}

	public static void contarLabelNroCP(Label label, int contador) {
		label.setText("Nro del Comprobante de Pago ([COUNT]/20)".replace("[COUNT]", String.valueOf(contador)));
	}

	public static void contarLabelComprobante(Label label, int contador) {
		label.setText("Comprobante ([COUNT]/20)".replace("[COUNT]", String.valueOf(contador)));
	}

	public static void contarLabelCarSunat(Label label, int contador) {
		label.setText("CAR SUNAT ([COUNT]/27)".replace("[COUNT]", String.valueOf(contador)));
	}

	
	/**
	 * Rejects any edit whose resulting text contains '/', '\' or '|', so pasting "A/B" is refused
	 * as a whole; allowed edits have their inserted text upper-cased.
	 */
	public static void addTextLimiterCamposLibres(final TextInputControl tf, final int maxLength) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			// Verificar si contiene alguno de los caracteres especiales no permitidos
			boolean contCarEsp = newText.contains("/") || newText.contains("\\") || newText.contains("|");
			// Permitir o rechazar el cambio basado en la existencia de caracteres
			// especiales
			if (!contCarEsp) {
				// Only the inserted fragment is upper-cased; text already in the field is left as
				// it is.
				change.setText(change.getText().toUpperCase());
				return change;
			}

			return null; // Rechazar el cambio si contiene caracteres especiales
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}
	
	/**
	 * Accepts an optional first character from the class [1|2] and then optionally a dash with up
	 * to 48 letters or digits, and the text may not start with a dash. "1", "1-", "2-AB12" and ""
	 * pass; "12" and "-A" are refused.
	 */
	public static void addTextLimiterIdProyecto(final TextInputControl tf) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			// Patrón de expresión regular para validar el formato de Id Proyecto (1 o 2,
			// opcionalmente seguido de un guion y hasta 48 caracteres alfanuméricos)
			if (newText.matches("^(?!-)[1|2]{0,1}(-[a-zA-Z0-9]{0,48})?$")) {
				change.setText(change.getText().toUpperCase());
				return change;
			}
			return null; // Rechazar el cambio si no cumple con el formato
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}


	/**
	 * With numeric true only digits up to maxLength pass, so with 4 "1234" passes and "12345" or
	 * "12a" is refused; with numeric false letters and digits pass and are upper-cased.
	 */
	public static void addTextLimiterEntero(final TextInputControl tf, final int maxLength, boolean numeric) {
		final UnaryOperator<Change> limiteCaracteres;
		// permite caracteres numericos
		if (numeric) {
			limiteCaracteres = change -> {
				String newText = change.getControlNewText();
				if (newText.matches("\\d{0," + maxLength + "}$")) {
					newText = newText.isEmpty() ? "" : newText;
					change.setText(change.getText());
					return change;
				}

				return null;
			};
		}
		// permite caracteres alfanummericos
		else {
			limiteCaracteres = change -> {
				String newText = change.getControlNewText();
				if (newText.matches("^[a-zA-Z0-9]{0," + maxLength + "}$")) {
					change.setText(change.getText().toUpperCase());
					return change;
				}
				return null;
			};
		}
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}
	
	/**
	 * Same rules as addTextLimiterEntero with three arguments, except that letters keep their
	 * case.
	 */
	public static void addTextLimiterEnteroMinusculas(final TextInputControl tf, final int maxLength, boolean numeric) {
		final UnaryOperator<Change> limiteCaracteres;
		// permite caracteres numericos
		if (numeric) {
			limiteCaracteres = change -> {
				String newText = change.getControlNewText();
				if (newText.matches("\\d{0," + maxLength + "}$")) {
					newText = newText.isEmpty() ? "" : newText;
					change.setText(change.getText());
					return change;
				}

				return null;
			};
		}
		// permite caracteres alfanummericos
		else {
			limiteCaracteres = change -> {
				String newText = change.getControlNewText();
				if (newText.matches("^[a-zA-Z0-9]{0," + maxLength + "}$")) {
					change.setText(change.getText());
					return change;
				}
				return null;
			};
		}
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}

	/**
	 * Letters, digits and the hyphen up to longitud characters, with inserted text upper-cased;
	 * "ab-12" becomes "AB-12".
	 */
	public static void addTextLimiterAlfanumerico(final TextInputControl tf, final int longitud) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			if (newText.matches("^[a-zA-Z0-9\\u002D]{0," + longitud + "}$")) {
				change.setText(change.getText().toUpperCase());
				return change;
			}
			return null;
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}
	
	/**
	 * Letters, digits, parentheses, comma, period and hyphen up to longitud characters, with case
	 * kept.
	 */
	public static void addTextLimiterAlfanumericoEspecial(final TextInputControl tf, final int longitud) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			if (newText.matches("^[a-zA-Z0-9\\(\\),\\.\\u002D]{0," + longitud + "}$")) {
				change.setText(change.getText());
				return change;
			}
			return null;
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}

	/**
	 * The class allows letters, digits and spaces up to longitud characters, and inserted text is
	 * upper-cased.
	 */
	public static void addTextLimiterAlfanumericoEspacios(final TextInputControl tf, final int longitud) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			if (newText.matches("^[a-zA-Z0-9\\ u002D]{0," + longitud + "}$")) {
				change.setText(change.getText().toUpperCase());
				return change;
			}
			return null;
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}

	/**
	 * Accepts only digits and '/' up to longitud characters; it checks characters, not whether the
	 * text is a real date, so partial input such as "12/3" passes while typing.
	 */
	public static void addTextLimiterFechas(final TextInputControl tf, final int longitud) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			if (newText.matches("^[0-9\\/]{0," + longitud + "}$")) {
				change.setText(change.getText().toUpperCase());
				return change;
			}
			return null;
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}

	// Obtiene la fecha seleccionada en el DatePicker
	public static Date obtenerDate(DatePicker datePicker) {
		LocalDate localDate = datePicker.getValue();

		if (localDate == null)
			return null;

		// The picked date is taken at the start of its day in the system default zone before
		// converting to Date.
		Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));
		return Date.from(instant);
	}

	/**
	 * True for null, empty or whitespace-only text, so "  " counts as empty.
	 */
	public static boolean isNullorEmptyString(String cadena) {
		if (cadena != null && cadena.trim().length() != 0) {
			return false;
		} else {
			return true;
		}
	}

	/* obtiene el ultimo dia del numero de periodo */
	public static int ultimoDiaPeriodo(int anio, int mes) {
		// Returns the month's day count, leap years included: February of a leap year gives 29. A
		// month outside 1 to 12 throws DateTimeException.
		YearMonth periodoSelecYYYMM = YearMonth.of(anio, mes);
		return periodoSelecYYYMM.lengthOfMonth();
	}

	/**
	 * Reverts to the previous text whenever the new text is not up to enteros digits, optionally
	 * followed by a point and up to decimales digits. With 3 and 2, "123.45" and "12." stay, while
	 * "1234" or "1.234" revert.
	 */
	public static void validarDecimales(TextField txtField, int enteros, int decimales) {
		txtField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if (!newValue.matches("\\d{0," + enteros + "}([\\.]\\d{0," + decimales + "})?")) {
					// Setting the old text fires the listener again, but that text already
					// matched, so it stays.
					txtField.setText(oldValue);
				}
			}
		});
	}

	/**
	 * Allows at most one integer digit 0 or 1 and up to four decimals, and then rejects any value
	 * above 1: "0.7500" and "1" stay, "1.5" reverts.
	 */
	public static void validarDecimalesProrrata(TextField txtField) {
		txtField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if (!newValue.matches("^[0-1]{0,1}([\\.]\\d{0,4})?")) {
					txtField.setText(oldValue);
				} else {
					if (!Util.isNullorEmptyString(newValue)) {
						BigDecimal monto = new BigDecimal(newValue);
						// compareTo returns 1 only when the typed value is greater than one, so
						// exactly "1.0000" is accepted.
						if (monto.compareTo(BigDecimal.ONE) == 1) {
							txtField.setText(oldValue);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Rebuilds the text on each change as a fixed-point amount: the digits are read as an integer
	 * of hundredths or other units, formatted with grouping and the commas turned into spaces.
	 * With enteros 10 and decimales 2, typing up to "123456" shows "1 234.56". A zero value clears
	 * the field.
	 */
	public static void validarDecimalesFormatoSeparador(TextField txtField, int enteros, int decimales) {
		txtField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				try {
					// The first change anywhere takes the last branch and clears the shared flag;
					// after that each change goes through the length check first.
					if (!esPrimeraVez) {
						// When the previous text already had more digits than enteros, its last
						// character is dropped and that text is formatted instead of the new one.
						if (superaLongitudMaxima(oldValue, enteros)) {
							Double value = formatText(oldValue.substring(0, oldValue.length() - 1), decimales);
							result = value > 0 ? formatDecimals(enteros, decimales).format(value).replace(",", " ") : "";
							txtField.setText(result);
						} else {
							Double value = formatText(newValue, decimales);
							result = value > 0 ? formatDecimals(enteros, decimales).format(value).replace(",", " ") : "";
							// setText fires the listener again with the formatted text, whose
							// digits rebuild the same value and text, so it settles.
							txtField.setText(result);
						}
					} else {
						esPrimeraVez = false;
						Double value = formatText(newValue, decimales);
						result = value > 0 ? formatDecimals(enteros, decimales).format(value).replace(",", " ") : "";
						txtField.setText(result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Keeps only digits, left-pads to three when decimals are used and inserts the point
	 * cantDecimales places from the right. With 2 decimals "1,234" becomes "12.34" and "5" becomes
	 * "005" then "0.05". Null or empty text gives 0.0.
	 */
	private static Double formatText(String text, int cantDecimales) {
		Double newValue = 0.0;
		if ((text != null) && ((!text.isEmpty()))) {
			String plainText = text.replaceAll(REG_EXP_FORMATO_NO_NUMEROS, "");
			if (cantDecimales > 0) {
				// The padding keeps the insert position non-negative for short inputs; it always
				// pads to three, which is enough for up to three decimals.
				while (plainText.length() < 3) {
					plainText = "0" + plainText;
				}
			}
			if (plainText.isEmpty()) {
				plainText = "0";
			}
			StringBuilder builder = new StringBuilder(plainText);
			// With cantDecimales 0 the point is appended at the end, so "123" parses as 123.0.
			builder.insert(plainText.length() - cantDecimales, ".");
			newValue = Double.parseDouble(builder.toString());
		}
		return newValue;
	}

	/**
	 * A currency format with the symbol removed, ',' for grouping and '.' for decimals. Maximum
	 * integer digits drops high-order digits beyond enteros, and the fraction is capped at
	 * decimales digits.
	 */
	public static NumberFormat formatDecimals(int enteros, int decimales) {
		NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(ConstantesFormulario.DEFAULT_LOCALE);
		DecimalFormatSymbols customFormat = new DecimalFormatSymbols();
		customFormat.setCurrencySymbol("");
		customFormat.setGroupingSeparator(',');
		customFormat.setMonetaryDecimalSeparator('.');
		((DecimalFormat) currencyFormat).setDecimalFormatSymbols(customFormat);
		currencyFormat.setMaximumFractionDigits(decimales);
		currencyFormat.setMaximumIntegerDigits(enteros);
		return currencyFormat;
	}

	/**
	 * Counts only the digits of the previous text, so separators and spaces do not count toward
	 * the limit.
	 */
	private static boolean superaLongitudMaxima(String oldValue, int cantMaxDigitos) {
		String plainTextOld = oldValue.replaceAll(REG_EXP_FORMATO_NO_NUMEROS, "");
		return plainTextOld.length() > cantMaxDigitos;
	}


	/**
	 * Optional minus, up to enteros digits, then any number of comma groups of three and an
	 * optional fraction. With 3 and 2, "-1,234.5" stays, while "1234" reverts because the first
	 * group is too long.
	 */
	public static void validarDecimalesPositivoNegativo(TextField txtField, int enteros, int decimales) {
		txtField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if (!newValue.matches("-?\\d{0," + enteros + "}(,\\d{3})*([\\.]\\d{0," + decimales + "})?")) {
					txtField.setText(oldValue);
				}
			}
		});
	}
	
	/**
	 * Same rule as validarDecimalesPositivoNegativo, but thousands groups are separated by a
	 * whitespace character instead of a comma.
	 */
	public static void validarDecimalesPositivoNegativoEspacioMil(TextField txtField, int enteros, int decimales) {
		txtField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if (!newValue.matches("-?\\d{0," + enteros + "}(\\s\\d{3})*([\\.]\\d{0," + decimales + "})?")) {
					txtField.setText(oldValue);
				}
			}
		});
	}

	/**
	 * Unlike the listener variants, this formatter refuses the offending edit before it is
	 * applied, and it accepts no minus sign. It replaces any formatter already on the field.
	 */
	public static void validarDecimalesPositivoNegativoFormat(TextField txtField, int enteros, int decimales) {
		TextFormatter<String> textFormatter = new TextFormatter<>(change -> {
			String newText = change.getControlNewText();
			if (newText.matches("^\\d{0," + enteros + "}(,\\d{3})*(\\.\\d{0," + decimales + "})?$")) {
				return change;
			} else {
				return null;
			}
		});		
		txtField.setTextFormatter(textFormatter);	
		
	}	

	/**
	 * tipoNumerico 1 allows an optional minus, 2 requires a minus and 3 forbids it; each needs at
	 * least one digit on both sides of a point. With 5 and 2, "-12.3" is valid for 1 and 2 but not
	 * 3, and "12." is invalid for all. tipoNumerico must be 1, 2 or 3, and blank text is false.
	 */
	public static boolean validarDecimales(int enteros, int decimales, String numero, int tipoNumerico) {
		String regex = null;

		if (isNullorEmptyString(numero)) {
			return false;
		}

		switch (tipoNumerico) {
		case 1:
			regex = "-?\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
			break;
		case 2:
			regex = "-\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
			break;
		case 3:
			regex = "\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
			break;
		default:
			break;
		}

		return numero.matches(regex) ? true : false;
	}


	/**
	 * Returns 2 for a negative amount, 1 for a positive one and 0 for blank text or anything that
	 * fits neither; with 5 and 2, "12.345" gives 0 because it has three decimals.
	 */
	public static int validarFormatoMto(int enteros, int decimales, String numero) {

		int indicador = 0;

		String regexNegativo = "-\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
		String regexPositivo = "\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";

		if (isNullorEmptyString(numero)) {
			return indicador;
		}

		if (numero.matches(regexNegativo)) {
			indicador = 2;
		} else if (numero.matches(regexPositivo)) {
			indicador = 1;
		}
		return indicador;
	}

	/**
	 * Verifica si es valido un numero de documento. DNI o RUC
	 * 
	 * @param numDocumento numero de documento a verificar
	 * @return true si el documento es valido
	 */
	public static boolean esDocumentoValido(String numDocumento) {
		boolean resultado = false;
		try {
			// Parsing as BigInteger only proves the trimmed text is an integer; the length checks
			// below use the untrimmed text.
			new BigInteger(numDocumento.trim());
			if (numDocumento.length() == 8) {
				resultado = true;
			} else if (numDocumento.length() == 11) {
				int suma = 0;
				// x starts at 6 and is decremented before each use and reset to 8 at index 4, so
				// the weights are 5, 4, 3, 2, 7, 6, 5, 4, 3, 2.
				int x = 6;
				for (int i = 0; i < numDocumento.length() - 1; i++) {
					if (i == 4) {
						x = 8;
					}
					int digito = numDocumento.charAt(i) - '0';
					x--;
					if (i == 0) {
						suma += (digito * x);
					} else {
						suma += digito * x;
					}
				}
				// The check digit is 11 minus the remainder, minus 10 when that reaches 10 or 11.
				// Trace: "10000000006" has sum 1*5 = 5, remainder 5, 11 - 5 = 6, which equals the
				// last digit, so it is valid.
				int residuo = suma % 11;
				residuo = 11 - residuo;
				if (residuo >= 10) {
					residuo = residuo - 10;
				}
				if (residuo == numDocumento.charAt(numDocumento.length() - 1) - '0') {
					resultado = true;
				}
			}
			return resultado;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Verifica si es valido un numero de identificacion de 8 o 15 digitos
	 * (modulo 15).
	 * 
	 * @param numIdentificacion numero de identificacion a verificar
	 * @return true si la identificacion es valida
	 */
	public static boolean esDocumentoValidoIdenti(String numIdentificacion) {
		boolean resultado = false;
		try {
			new BigInteger(numIdentificacion.trim());
			if (numIdentificacion.length() == 8) {
				resultado = true;
			} else if (numIdentificacion.length() == 15) {
				int suma = 0;
				int x = 6;
				for (int i = 0; i < numIdentificacion.length() - 1; i++) {
					if (i == 4) {
						x = 8;
					}
					int digito = numIdentificacion.charAt(i) - '0';
					x--;
					if (i == 0) {
						suma += (digito * x);
					} else {
						suma += digito * x;
					}
				}
				// The expected digit is 15 minus the remainder, reduced by 14 when that is 14 or
				// more. Trace: "200000000000005" has sum 2*5 = 10, remainder 10, 15 - 10 = 5,
				// which equals the last digit.
				int residuo = suma % 15;
				residuo = 15 - residuo;
				if (residuo >= 14) {
					residuo = residuo - 14;
				}
				if (residuo == numIdentificacion.charAt(numIdentificacion.length() - 1) - '0') {
					resultado = true;
				}
			}
			return resultado;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * STRICT resolution rejects impossible days, such as day 31 in month 04. A pattern year like
	 * "yyyy" is year-of-era and needs an era to resolve in strict mode, which is why the era is
	 * defaulted to 1.
	 */
	public static boolean esFechaValida(String fecha, String formato) {
		try {
			DateTimeFormatter format = new DateTimeFormatterBuilder().appendPattern(formato)
					.parseDefaulting(ChronoField.ERA, 1).toFormatter(ConstantesFormulario.DEFAULT_LOCALE)
					.withResolverStyle(ResolverStyle.STRICT);
			LocalDate.parse(fecha, format);
			return true;
		} catch (DateTimeException e) {
			return false;
		}
	}

	/**
	 * Shows two custom buttons and maps the first to true and the second to false; any other
	 * outcome returns null. Blocks until the dialog closes.
	 */
	public static Boolean mensajeConfirmacion(Scene scene, String titulo, String cabecera, String contenido,
			String button1, String button2) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(AlertType.CONFIRMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

		initOpaqueBackground(scene, alert);

		ButtonType button_1 = new ButtonType(button1);
		ButtonType button_2 = new ButtonType(button2);
		alert.getButtonTypes().setAll(button_1, button_2);

		Stage alertStage = (Stage) alert.getDialogPane().getScene().getWindow();
		// Lets the window's close button dismiss the dialog even though neither custom button has
		// a cancel role.
		alertStage.setOnCloseRequest(event -> alert.close());

		Optional<ButtonType> result = alert.showAndWait();
		Boolean seleccion = null;
		if (result.isPresent()) {
			if (result.get().equals(button_1)) {
				seleccion = true;
			} else if (result.get().equals(button_2)) {
				seleccion = false;
			}
		}

		return seleccion;
	}

	/**
	 * Single-button variant: returns true when that button is pressed and null otherwise.
	 */
	public static Boolean mensajeConfirmacion_BotonValidar(Scene scene, String titulo, String cabecera, String contenido,
			String button1, String button2) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(AlertType.CONFIRMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

		initOpaqueBackground(scene, alert);

		ButtonType button_1 = new ButtonType(button1);
		alert.getButtonTypes().setAll(button_1);

		Stage alertStage = (Stage) alert.getDialogPane().getScene().getWindow();
		alertStage.setOnCloseRequest(event -> alert.close());

		Optional<ButtonType> result = alert.showAndWait();
		Boolean seleccion = null;
		if (result.isPresent()) {
			if (result.get().equals(button_1)) {
				seleccion = true;
			}

		}

		return seleccion;
	}

	/**
	 * Gives column col whatever table width the other columns leave; call it after the table and
	 * columns have their widths, for example after layout.
	 */
	public static void autoFillColumn(final TableView<?> table, int col) {
		double width = 0;

		for (int i = 0; i < table.getColumns().size(); i++) {
			if (i != col) {
				width += table.getColumns().get(i).getWidth();
			}
		}
		table.getColumns().get(col).setPrefWidth(table.getWidth() - width);
	}

	/**
	 * Shape is "<ruc>-<ddMMyyyy-HHmm>-resumen" using the session taxpayer and the current time.
	 */
	public static String nombreArchivoResumen(String codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "resumen";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	/**
	 * Always returns the same fixed name.
	 */
	public static String nombreArchivoEstadistico(String codEstadistico) {
		return "estadisticaPor";
	}

	/**
	 * Shape is "<ruc>-<ddMMyyyy-HHmm>-propuesta".
	 */
	public static String nombreArchivoPropuesta(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "propuesta";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	/**
	 * Shape is "Reporte_casillas_vista_preliminar_<ddMMyyyy-HHmm>".
	 */
	public static String nombreArchivoAjustePosterior(int codResumen) {
		String fecha = getFechaHora();
		String identificadorFijo = "Reporte_casillas_vista_preliminar";
		return identificadorFijo.concat("_").concat(fecha);
	}

	/**
	 * The box number is appended with no separator: "Detalle_de_Casilla12_<ddMMyyyy-HHmm>" for box
	 * "12".
	 */
	public static String nombreArchivoDetalleCasilla(String numCasilla) {
		String fecha = getFechaHora();
		String identificadorFijo = "Detalle_de_Casilla" + numCasilla;
		return identificadorFijo.concat("_").concat(fecha);
	}

	/**
	 * Date only, no time, so names made on the same day repeat.
	 */
	public static String nombreArchivoCasillaDetallaIncons() {
		String fecha = getFechaddMMyyyy();
		String identificadorFijo = "Reporte_Casillas_Detalle_Inconsistencia";
		return identificadorFijo.concat("_").concat(fecha);
	}

	/**
	 * Shape is "<box>_<ruc>_<period>_<ddMMyyyy>", all three given by the caller.
	 */
	public static String nombreArchivoInconsistenciaPorCasilla(String numCasilla, String numRuc, String periodo) {
		String fecha = getFechaddMMyyyy();
		String identificadorFijo = numCasilla + "_" + numRuc + "_" + periodo;
		return identificadorFijo.concat("_").concat(fecha);
	}

	public static String nombreArchivoReporteCasillaVistaPreliminar() {
		String fecha = getFechaHora();
		String identificadorFijo = "Reporte_Casilla_Vista_Preliminar";
		return identificadorFijo.concat("_").concat(fecha);
	}	
	
	public static String nombreArchivoReporteCasillaVistaComparada() {
		String fecha = getFechaHora();
		String identificadorFijo = "Reporte_Casilla_Vista_Comparada";
		return identificadorFijo.concat("_").concat(fecha);
	}

	/**
	 * Same order of parts as nombreArchivoInconsistenciaPorCasilla, though the parameters come in
	 * a different order, and the time is included.
	 */
	public static String nombreArchivoInconsistenciaCasilla(String numRuc, String periodo, String numCasilla) {
		String fecha = getFechaHora();
		String identificadorFijo = numCasilla + "_" + numRuc + "_" + periodo;
		return identificadorFijo.concat("_").concat(fecha);
	}

	/**
	 * No timestamp: "<ruc>-VALIDARCP-<period>", so the same period always yields the same name.
	 */
	public static String nombreArchivoPropuestaValidar(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "VALIDARCP";
		return rucDeudor.concat("-").concat(identificadorFijo).concat("-").concat(periodo);
	}

	public static String nombreArchivoPreliminar(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "preliminar";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoPreliminarValidar(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "VALIDARPREL";
		return rucDeudor.concat("-").concat(identificadorFijo).concat("-").concat(periodo);
	}
	
	public static String nombreArchivoPreliminarNDValidar(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "VALIDARPRELND";
		return rucDeudor.concat("-").concat(identificadorFijo).concat("-").concat(periodo);
	}	

	/**
	 * Uses the "yyyyMMdd-HHmm" timestamp instead of day first.
	 */
	public static String nombreArchivoPropuestaExcluidos(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraGuion();
		String identificadorFijo = "excluidos";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoRegisPreliRce(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "registroPreliminarRCE";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	/**
	 * Builds the name without separators; tipoPreliminar and indContenido are inserted as given,
	 * so their lengths shift every later part.
	 */
	public static String nombreArchivoAjusPosterior(String tipoPreliminar, String indContenido, int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080400";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		// Builds LE, RUC, the period (yyyyMM), 00, book 080400, cc, 1, content indicator, currency 1
		// for PEN otherwise 2, 2 and NN, with no separators.
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String IndenFijoSire = "2";
		String correlativo = "NN";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(IndenFijoSire).concat(correlativo);
		return nombreArchivo;
	}

	/**
	 * Same layout as nombreArchivoAjusPosterior, but with another book code.
	 */
	public static String nombreArchivoAjusPosteriorPerAntND(String tipoPreliminar, String indContenido,
			int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080500";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String IndenFijoSire = "2";
		String correlativo = "NN";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(IndenFijoSire).concat(correlativo);
		return nombreArchivo;
	}

	/**
	 * Same leading parts as nombreArchivoAjusPosterior, then "CON" before the final "2", with no
	 * "NN" suffix.
	 */
	public static String nombreArchivoDescargaConsolidado(String tipoPreliminar, String indContenido) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080400";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String consolida = "CON";
		String IndenFijoSire = "2";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(consolida).concat(IndenFijoSire);
		return nombreArchivo;
	}
	
	/**
	 * Same as nombreArchivoDescargaConsolidado with the other book code.
	 */
	public static String nombreArchivoDescargaConsolidadoND(String tipoPreliminar, String indContenido) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080500";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String consolida = "CON";
		String IndenFijoSire = "2";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(consolida).concat(IndenFijoSire);
		return nombreArchivo;
	}	
    
	/**
	 * Same as nombreArchivoAjusPosterior without the trailing "NN".
	 */
	public static String nombreArchivoAceptaProDescargaRCE(String tipoPreliminar, String indContenido) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080400";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String IndenFijoSire = "2";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(IndenFijoSire);
		return nombreArchivo;
	}

	/**
	 * Same as nombreArchivoAceptaProDescargaRCE with the other book code.
	 */
	public static String nombreArchivoConSujNODescargaRCE(String tipoPreliminar, String indContenido) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = obtenerPeriodo();
		String identificadorFijo = "LE";
		String identificadorDD = "00";
		String identificadorLibro = "080500";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String IndenFijoSire = "2";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(fecha).concat(identificadorDD)
				.concat(identificadorLibro).concat(cc).concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(IndenFijoSire);
		return nombreArchivo;
	}
	
	/**
	 * Leaves out both the period and the "00" part, so the name depends only on the taxpayer, the
	 * two arguments and the currency.
	 */
	public static String nombreArchivoZipDescargaRCE(String tipoPreliminar, String indContenido) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String identificadorFijo = "LE";
		String identificadorLibro = "080000";
		String cc = tipoPreliminar;
		String idenOperaciones = "1";
		String indiConteLibro = indContenido;
		String indiMoneda = ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2";
		String IndenFijoSire = "2";
		String nombreArchivo = identificadorFijo.concat(rucDeudor).concat(identificadorLibro).concat(cc)
				.concat(idenOperaciones).concat(indiConteLibro).concat(indiMoneda)
				.concat(IndenFijoSire);
		return nombreArchivo;
	}	
	
	/**
	 * The next names all follow "<ruc>-<ddMMyyyy-HHmm>-<fixed text>" with their own fixed text;
	 * the codResumen argument does not change them.
	 */
	public static String nombreArchivoRegisistroPreliNoDomic(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "regiPreNoDomic";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoPreliNoDomic(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "preliminarnodom";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoInconsistencia() {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "inconsistenciaPorCP";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoInconsistenciaMonto(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "inconsistenciaPorMonto";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoReporteInconsistencia(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "ReporteInconsistencia";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}

	public static String nombreArchivoAjustePosteriorRC(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificadorFijo = "EXP-APSIRERCE";
		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
	}
	
	/**
	 * Seconds are included: "<ruc>-<period>-EXP-APSIRERCNODOM<yyyyMMddHHmmss>".
	 */
	public static String nombreArchivoAjustePosteriorND(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraSinGuionSS();
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "EXP-APSIRERCNODOM";
		return rucDeudor.concat("-").concat(periodo).concat("-").concat(identificadorFijo) .concat(fecha);
	}

	/**
	 * No dash between period and fixed text: "<ruc>-<period>APANTSIRERCG<yyyyMMddHHmm>".
	 */
	public static String nombreArchivoAjustePosteriorPerAntRC(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraSinGuion();
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "APANTSIRERCG";

		return rucDeudor.concat("-").concat(periodo).concat(identificadorFijo).concat(fecha);
	}
	
	public static String nombreArchivoAjustePosteriorPerAntSIM(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraSinGuion();
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "APANTSIRERCS";

		return rucDeudor.concat("-").concat(periodo).concat(identificadorFijo).concat(fecha);
	}
	
	public static String nombreArchivoAjustePosteriorPerAntND(int codResumen) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraSinGuion();
		String periodo = ConstantesFormulario.PERIODO;
		String identificadorFijo = "EXP-APANTSIRERCNODOM";

		return rucDeudor.concat("-").concat(periodo).concat(identificadorFijo).concat(fecha);
	}


	/**
	 * Shape is "<ruc>-<period>-<text><yyyyMMddHHmm>", where the text depends on the phase code.
	 */
	public static String nombreArchivoDescCarPropuesta(String codFase) {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHoraSinGuion();
		String periodo = ConstantesFormulario.PERIODO;

		String identificadorFijo = "DESCARGACARPROPUESTARCE";

		// Unlisted codes keep the default text set above; a null code throws NullPointerException
		// from the switch.
		switch (codFase) {
		case "1":
		case "2":
			identificadorFijo = "CARPROPUESTARCE";
			break;
		case "3":
			identificadorFijo = "CARPRELIMINARRCE";
			break;
		case "4":
			identificadorFijo = "CARPRELIMINARRCNODOM";
			break;
		case "6":
			identificadorFijo = "CARREGISTRORCE";
			break;
		case "9":
			identificadorFijo = "CARAPSIRERCE";
			break;
		case "10":
			identificadorFijo = "CARAPSIRERCNODOM";
			break;
		case "13":
			identificadorFijo = "CARAPANTSIRERCE";
			break;
		case "14":
			identificadorFijo = "CARAPANTSIRERCNODOM";
			break;
		default:
			break;
		}
		String nombreArchivo = rucDeudor.concat("-").concat(periodo).concat("-").concat(identificadorFijo)
				.concat(fecha);

		return nombreArchivo;
	}
	
	/**
	 * The timestamp helpers build a new SimpleDateFormat per call and use the current time in the
	 * default zone.
	 */
	public static String getFechaHora() {
		Date now = new Date();
		String patron = "ddMMyyyy-HHmm";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}
	
	public static String getFechaddMMyyyy() {
		Date now = new Date();
		String patron = "ddMMyyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}
	
	/**
	 * Year first with a dash before the time, e.g. pattern "yyyyMMdd-HHmm".
	 */
	public static String getFechaHoraGuion() {
		Date now = new Date();
		String patron = "yyyyMMdd-HHmm";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}

	public static String getFecha() {
		Date now = new Date();
		String patron = "yyyyMM";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}
	
	public static String getHora() {
		Date now = new Date();
		String patron = "HHmm";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}

	/**
	 * Compact timestamp without separators, down to minutes; names made within the same minute
	 * repeat.
	 */
	public static String getFechaHoraSinGuion() {
		Date now = new Date();
		String patron = "yyyyMMddHHmm";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}
	
	public static String getFechaHoraSinGuionSS() {
		Date now = new Date();
		String patron = "yyyyMMddHHmmss";
		SimpleDateFormat sdf = new SimpleDateFormat(patron);
		return sdf.format(now);
	}	

	/**
	 * Accepts anything BigDecimal parses, including "-0.5" and "1e3"; null and blank give false
	 * because the exception is caught.
	 */
	public static boolean isNumericDecimal(String cadena) {
		try {
			new BigDecimal(cadena);
			return true;
		} catch (Exception nfe) {
			return false;
		}
	}
	
	/**
	 * compareTo ignores scale, so "0", "0.00" and "-0.000" are all zero; text that does not parse
	 * gives false.
	 */
	public static boolean isZeroDecimal(String numero) {
		try {
            BigDecimal decimal = new BigDecimal(numero);
            return decimal.compareTo(BigDecimal.ZERO) == 0;
        } catch (Exception e) {
            return false;
        }
	}

	/**
	 * Shape is "<ruc>-<ddMMyyyy-HHmm>-<code text>"; an unknown process code leaves the last part
	 * empty, so the name ends with "-".
	 */
	public static String nombreArchivoAjustesPosteriores(String codProceso) {

		String rucDeudor = IntegradorDesktopApp.numRuc;
		String fecha = getFechaHora();
		String identificador = "";
		switch (codProceso) {

		case "APSIRERCE":
			identificador = "MM" + "0008050003" + "OIM2" + "NN";
			break;

		case "APSIRERCND":
			identificador = "0008040003" + "OIM2" + "NN";
			break;
			
		case "APASIRERCS":
			identificador = "0008040004" + "OIM2" + "NN";
			break;			

		case "APASIRERCG":
			identificador = "0008040005" + "OIM2" + "NN";
			break;

		case "APASIRERCND":
			identificador = "0008050004" + "OIM2" + "NN";
			break;

		default:
			break;
		}

		return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificador);
	}
	
	
	
	/**
	 * Converts "dd-MM-yyyy" text to "yyyy-MM-dd" and parses that; if the first conversion fails it
	 * returns "" and the parse then throws DateTimeParseException.
	 */
	public static final LocalDate obtenerLocalDateFormatoYYYYMMDD_GUION(String dateString) {

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", ConstantesFormulario.DEFAULT_LOCALE);

		LocalDate localDate;

		localDate = LocalDate.parse(formatFechaToyyyyMMdd_GUION(dateString), formatter);

		return localDate;

	}

	static public String formatFechaToyyyyMMdd_GUION(String fecha) {
		String date = String.valueOf(fecha);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fecpago = null;
		String fechadepago = "";
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
			// the next month instead of failing.
			fecpago = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return fechadepago;
		}
		SimpleDateFormat nuevoformato = new SimpleDateFormat("yyyy-MM-dd");
		Date dat = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(dat);
		fecha = nuevoformato.format(fecpago);
		return fecha;
	}
	
	
	/**
	 * Same as the dash version, with slashes in both the input and the intermediate text.
	 */
	public static final LocalDate obtenerLocalDateFormatoYYYYMMDD_SLASH(String dateString) {

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd", ConstantesFormulario.DEFAULT_LOCALE);
		LocalDate localDate;

		localDate = LocalDate.parse(formatFechaToyyyyMMdd_SLASH(dateString), formatter);

		return localDate;

	}

	static public String formatFechaToyyyyMMdd_SLASH(String fecha) {
		String date = String.valueOf(fecha);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", ConstantesFormulario.DEFAULT_LOCALE);
		Date fecpago = null;
		String fechadepago = "";
		try {
			fecpago = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return fechadepago;
		}
		SimpleDateFormat nuevoformato = new SimpleDateFormat("yyyy/MM/dd", ConstantesFormulario.DEFAULT_LOCALE);
		Date dat = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(dat);
		fecha = nuevoformato.format(fecpago);
		return fecha;
	}

	/**
	 * Null or whitespace-only text becomes "", anything else is returned as is.
	 */
	public static String devolverVacio(String cadena) {

		if (isNullorEmptyString(cadena)) {
			return "";
		}
		return cadena;
	}

	/**
	 * Rounds to two decimals HALF_UP through a double in the default locale, so "3.005" gives the
	 * double's nearest value rounded, and "12" gives "12.00".
	 */
	public static String devolverVacioMontoFormateado(String cadena) {

		if (isNullorEmptyString(cadena)) {
			return "";
		}
		return String.format("%.2f", new Double(cadena));
	}
	
	/**
	 * Same as devolverVacioMontoFormateado but with grouping, so "1234.5" gives "1,234.50" where
	 * the locale groups with commas.
	 */
	public static String devolverVacioMontoFormateadoEdit(String cadena) {

		if (isNullorEmptyString(cadena)) {
			return "";
		}
		return String.format("%,.2f", new Double(cadena));
	}	

	/**
	 * Only the exact text "1.000" is blanked; "1.00" or "1" are returned unchanged.
	 */
	public static String devolverVacioTipodeCambio(String cadena) {

		if (isNullorEmptyString(cadena)) {
			return "";
		}
		if (cadena.equals("1.000")) {
			return "";
		}
		return cadena;
	}

	/**
	 * Only the exact text "0" is blanked; "0.00" is returned unchanged, and the text must not be
	 * null.
	 */
	public static String devolverVacioBigDecimal(String cadena) {

		if (cadena.equals("0")) {
			return "";
		}
		return cadena;
	}

	/**
	 * Makes the text exactly maxLengthDato long: longer text keeps its last characters ("12345678"
	 * with 6 gives "345678") and shorter text is left-padded with zeros ("123" with 6 gives
	 * "000123"). Null or blank becomes all zeros.
	 */
	public static String validaDatoCar(String datoCar, int maxLengthDato) {
		Formatter obj = new Formatter();
		String dato = Util.isNullorEmptyString(datoCar) ? "" : datoCar;
		int tamanio = dato.length();
		if (tamanio != maxLengthDato) {
			if (tamanio > maxLengthDato) {
				dato = dato.substring(tamanio - maxLengthDato);
			} else {
				int faltante = maxLengthDato - tamanio;
				dato = String.valueOf(obj.format("%0" + faltante + "d", 0)) + dato;
			}
		}
		obj.close();
		return dato;
	}

	/**
	 * Same start-of-day conversion as obtenerDate, then formatted with SimpleDateFormat in the
	 * default locale constant; no value returns null.
	 */
	public static String obtenerFecha(DatePicker datePicker, String format) {
		String fecha = null;
		LocalDate localDate = datePicker.getValue();

		if (localDate == null)
			return null;

		Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));
		Date date = Date.from(instant);
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, ConstantesFormulario.DEFAULT_LOCALE);
		fecha = dateFormat.format(date);
		return fecha;
	}

	/* validacion global */
	public static String validaNombreArchivo(String nombreArchivo, String tipoCarga) {

		String idenFijo = nombreArchivo.substring(0, 2);// 01,02
		String rucDeudor = nombreArchivo.substring(2, 13);// 03,13
		String anio = nombreArchivo.substring(13, 17);// 14,17
		String mes = nombreArchivo.substring(17, 19);// 18,19
		String dd = nombreArchivo.substring(19, 21);// 20,21
		String idenLibro = nombreArchivo.substring(21, 27);// 22,27
		String codOportunidad = nombreArchivo.substring(27, 29);// 28,29
		String indOperaciones = nombreArchivo.substring(29, 30);// 30
		String indRegistros = nombreArchivo.substring(30, 31);// 31
		String indMoneda = nombreArchivo.substring(31, 32);// 32
		String indLibroElec = nombreArchivo.substring(32, 33);// 33
		String correlativo = "";
		// Omitir la validación del correlativo para los tipos de carga 3 y 4
		if (!tipoCarga.equals("3") && !tipoCarga.equals("4")) {
			correlativo = nombreArchivo.substring(33, 35);// 34,35
		}

		String rucUser = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		// Fixed upper limit for files loaded as tipoCarga 2; file periods later than it are
		// rejected.
		String periodoAjusteAnterior = "202111";

		if (!"LE".equals(idenFijo)) {
			return "'01-02' - 'Identificador fijo LE'";
		}
		if (!rucUser.equals(rucDeudor)) {
			return "'03-13' - 'RUC del deudor tributario'";
		}
		if (!"00".equals(dd)) {
			return "'20-21' - 'Para el RCE se considera 00'";
		}
		if (!"080000".equals(idenLibro)) {
			return "'22-27' - 'Identificador del libro'";
		}

		// Type 1 requires the working period and opportunity "03", types 3 and 4 the working
		// period and "02", and type 2 any valid month up to the fixed limit with "04" or "05". Any
		// other type always ends with a message.
		switch (tipoCarga) {
		case "1":
			/* validacion periodo ordinario */
			if (!anio.equals(periodo.substring(0, 4))) {
				return "'14-17' - 'Año, aplica a todos los libros'";
			}
			if (!mes.equals(periodo.substring(4, 6))) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			if (!"03".equals(codOportunidad)) {
				return "'28-29' - 'Código de oportunidad de presentación del RCE'";
			}
			break;
		case "2":
			boolean isNumericoAnio = isNumeric(anio);
			boolean isNumericoMes = isNumeric(mes);
			if (!isNumericoAnio) {
				return "'14-17' - 'Año, aplica a todos los libros'";
			}
			if (!isNumericoMes) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			Integer anioInt = Integer.parseInt(anio);
			Integer mesInt = Integer.parseInt(mes);
			if (mesInt < 1 || mesInt > 12) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			/* validacion periodo Ajuste anterior */

			YearMonth periodoArchivoYYYMMAjusteAnterior = YearMonth.of(anioInt, mesInt);
			// YearMonth compares year then month, so a later year always counts as later
			// regardless of month.
			YearMonth periodoYYYMMAjusteAnterior = YearMonth.of(
					Integer.parseInt(periodoAjusteAnterior.substring(0, 4)),
					Integer.parseInt(periodoAjusteAnterior.substring(4, 6)));

			/* el periodo del archivo es mayor al periodo de ajuste anterior */
			if (periodoArchivoYYYMMAjusteAnterior.compareTo(periodoYYYMMAjusteAnterior) > 0) {
				return "'14-19' - 'el periodo es mayor al periodo de la vigencia (202110) del nombre del archivo zipeado, favor de corregir'";
			}

			List<String> listaCodOportunidad = Arrays.asList("04", "05");
			if (!listaCodOportunidad.contains(codOportunidad)) {
				return "'28-29' - 'Código de oportunidad de presentación del RCE'";
			}
			break;
		case "3":

			/* validacion periodo */
			if (!anio.equals(periodo.substring(0, 4))) {
				return "'14-17' - 'Año, aplica a todos los libros'";
			}
			if (!mes.equals(periodo.substring(4, 6))) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			if (!"02".equals(codOportunidad)) {
				return "'28-29' - 'Código de oportunidad de presentación del RCE'";
			}
			break;
		case "4":

			/* validacion periodo */
			if (!anio.equals(periodo.substring(0, 4))) {
				return "'14-17' - 'Año, aplica a todos los libros'";
			}
			if (!mes.equals(periodo.substring(4, 6))) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			if (!"02".equals(codOportunidad)) {
				return "'28-29' - 'Código de oportunidad de presentación del RCE'";
			}
			break;

		default:

			/* validacion periodo */
			if (!anio.equals(periodo.substring(0, 4))) {
				return "'14-17' - 'Año, aplica a todos los libros'";
			}
			if (!mes.equals(periodo.substring(4, 6))) {
				return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
			}

			return "'28-29' - 'Código de oportunidad de presentación del RCE'";
		}

		// Checks after the switch apply to types 1 to 4, since the default case returns earlier.
		List<String> listaIndOperaciones = Arrays.asList("0", "1", "2");
		if (!listaIndOperaciones.contains(indOperaciones)) {
			return "'30' - 'Indicador de operaciones'";
		}
		List<String> listaIndRegistros = Arrays.asList("0", "1");
		if (!listaIndRegistros.contains(indRegistros)) {
			return "'31' - 'Indicador del contenido del libro o registro'";
		}
		List<String> listaIndMoneda = Arrays.asList("1", "2");
		if (!listaIndMoneda.contains(indMoneda)) {
			return "'32' - 'Indicador de la moneda utilizada'";
		}
		// indLibroElec is a single character, so this passes only when it is "2".
		if(!"2".contains(indLibroElec)) {
			return "'33' - 'Indicador de libro electrónico generado por el SIRE/RCE '";
		}
		if (!tipoCarga.equals("3") && !tipoCarga.equals("4") && !isNumeric(correlativo)) {
			return "'34-35' - 'Correlativo de los ajustes posteriores'";
		}

		return null;
	}

	/**
	 * Re-formats a date text from one SimpleDateFormat pattern to another; blank input returns
	 * null and unparseable text throws ParseException.
	 */
	public static String convertFechaBD(String fecha, String patronFechaOrigen, String patronFechaDestino)
			throws java.text.ParseException {
		if (!Util.isNullorEmptyString(fecha)) {
			SimpleDateFormat formato = new SimpleDateFormat(patronFechaOrigen);
			Date dataFormateada = formato.parse(fecha);
			DateFormat df = new SimpleDateFormat(patronFechaDestino);
			return df.format(dataFormateada);
		}
		return null;
	}

	/**
	 * Digits only, up to longitud characters, with no case change.
	 */
	public static void addTextLimiterEntero(final TextInputControl tf, final int longitud) {
		UnaryOperator<Change> limiteCaracteres = change -> {
			String newText = change.getControlNewText();
			if (newText.matches("\\d{0," + longitud + "}$")) {
				return change;
			}
			return null;
		};
		TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
	}

	/**
	 * No timestamp: "<ruc>-RCETCA-<period>-1".
	 */
	public static String nombreArchivoTCMasivo() {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String identificadorFijo = "RCETCA";
		String periodo = ConstantesFormulario.PERIODO;
		String correlativo = "1";
		String nombreArchivo = rucDeudor.concat("-").concat(identificadorFijo).concat("-").concat(periodo).concat("-")
				.concat(correlativo);
		return nombreArchivo;
	}

	/* Descomprimir zip byte[] */
	public static ArchivoBean unZip(byte[] zipByte) {
		// Reads only the first entry of the zip bytes into memory; further entries are ignored. No
		// entries returns null, and an IOException is logged and returns whatever bean was built,
		// usually null.
		ArchivoBean archivoBean = null;

		final int BUFFER_SIZE = 2048;
		byte[] buffer = new byte[BUFFER_SIZE];
		ZipInputStream zis = null;
		ByteArrayOutputStream fos = null;
		InputStream inputStream = null;
		try {

			inputStream = new ByteArrayInputStream(zipByte);

			zis = new ZipInputStream(inputStream, StandardCharsets.UTF_8);
			ZipEntry ze = zis.getNextEntry();
			if (ze == null) {
				return null;
			}
			String nombreArchivo = ze.getName();

			fos = new ByteArrayOutputStream();
			int len;
			// Copies while read returns more than zero bytes; the end of the entry is signalled by
			// -1.
			while ((len = zis.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}

			archivoBean = new ArchivoBean();
			// Cambiar la extensión .txt por .zip
			archivoBean.setNomArchivo(nombreArchivo.replace(".txt", ".zip"));
			archivoBean.setBlob(fos.toByteArray());

		} catch (IOException ex) {
			LOGGER.error("descomprimirArchivoZip [Exception]:" + ex.getMessage(), ex);
		} finally {
			cerrarStream(fos);
			cerrarStream(zis);
			cerrarStream(inputStream);
		}

		return archivoBean;

	}

	/* convertir archivo a lista solo para formato txt */

	public static List<String[]> txtToList(ArchivoBean archivoBean, String separador) throws IOException {

		List<String[]> filas = new ArrayList<>();
		String lineParam = null;

		// The blob is decoded as UTF-8 line by line, and split with limit -1 keeps trailing empty
		// fields: "a|b||" with separator "\\|" gives four fields. The separator is a regular
		// expression.
		ByteArrayInputStream stream = new ByteArrayInputStream(archivoBean.getBlob());
		InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
		BufferedReader bufferedReader = new BufferedReader(streamReader);

		while ((lineParam = bufferedReader.readLine()) != null) {
			filas.add(lineParam.split(separador, -1));
		}

		// Cerrar los flujos de entrada
		cerrarStream(bufferedReader);
		cerrarStream(streamReader);
		cerrarStream(stream);

		return filas;
	}

	/**
	 * Only the current hour and minute are used, with no date:
	 * "<ruc>-<period>-<HHmm>-inconsistenciaTC".
	 */
	public static String nombreDescargaReporteInconsitMasivo() {
		String rucDeudor = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		String fecha =  getHora();
		String identificadorFijo = "inconsistenciaTC";
		String nombreArchivo = rucDeudor.concat("-").concat(periodo).concat("-").concat(fecha).concat("-")
				.concat(identificadorFijo);
		return nombreArchivo;
	}

	/**
	 * Returns true only when the first button is chosen; when valor is 0 that button is disabled,
	 * so the user can only pick the second.
	 */
	public static boolean mensajeConfirmacionImportarTC(Scene scene, String titulo, String cabecera, String contenido,
			String button1, String button2, int valor) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(AlertType.CONFIRMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

		initOpaqueBackground(scene, alert);

		ButtonType button_1 = new ButtonType(button1, ButtonData.YES);
		ButtonType button_2 = new ButtonType(button2, ButtonData.NO);
		alert.getButtonTypes().setAll(button_1, button_2);
		Node yesButton = alert.getDialogPane().lookupButton(button_1);

		// valor is fixed when the dialog is built, so the binding never changes while it is shown.
		yesButton.disableProperty()
				.bind(Bindings.createBooleanBinding(() -> (valor == 0 ? true : false)));

		Optional<ButtonType> result = alert.showAndWait();
		// ButtonType is compared by identity, which works because the result is the same object
		// that was added.
		if (result.get() == button_1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Renders the PDF's first page as a high-resolution JPEG next to the PDF, loads it into a
	 * scrollable view in the shared stage titled with nombrePDF, and deletes the image afterwards.
	 * Errors are printed, and the document and stream are closed in finally.
	 */
	public static void mostrarImagenPDF(String ruc, String rutaArchivo, String nombrePDF) {

		PDDocument document = null;
		InputStream stream = null;
		try {
			File file = new File(rutaArchivo);

			document = PDDocument.load(file);
			PDFRenderer renderer = new PDFRenderer(document);

			// 1200 DPI gives a large image, so memory use grows with the page size.
			BufferedImage bufferedImage = renderer.renderImageWithDPI(0, 1200);
			Graphics2D bufImageGraphics = bufferedImage.createGraphics();
			bufImageGraphics.drawImage(bufferedImage, 0, 0, null);

			File fileTemp = new File(rutaArchivo + ".JPG");
			// The image is written with the PDF path plus ".JPG" as name, so a file with that name
			// beside the PDF is replaced.
			ImageIO.write(bufferedImage, "jpeg", fileTemp); // crear imagen nueva

			stream = new FileInputStream(fileTemp); // leer imagen nueva

			Image image = new Image(stream);
			ScrollPane sp = new ScrollPane();
			ImageView imgView = new ImageView(image);
			// The view width is the page's width in PDF points plus 200, and the ratio is kept so
			// the height follows.
			imgView.setFitWidth(document.getPage(0).getMediaBox().getWidth() + 200);
			imgView.setPreserveRatio(true);

			VBox vb = new VBox();
			Label fileName = new Label();

			VBox box = new VBox();
			Scene scene = new Scene(box, document.getPage(0).getMediaBox().getWidth(),
					document.getPage(0).getMediaBox().getHeight());
			// Reusing the static stage means a second preview replaces the first instead of
			// opening another window.
			stage.setScene(scene);
			stage.setTitle("Constancia de Recepción - " + nombrePDF);

			box.getChildren().addAll(sp, fileName);
			VBox.setVgrow(sp, Priority.ALWAYS);

			fileName.setLayoutX(30);
			fileName.setLayoutY(160);

			vb.getChildren().addAll(imgView);

			sp.setVmax(440);
			sp.setPrefSize(115, 300);
			sp.setContent(vb);

			stage.show();
			stream.close();

			// The stream is closed before the delete so the temporary image is no longer held
			// open; the Image has already loaded its pixels.
			fileTemp.delete();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cerrarStream(stream);
			cerrarStream(document);
		}

	}

	/**
	 * Joins all lines with a space after each, so line breaks become spaces; if reading fails the
	 * stack trace is printed and the content read so far is returned.
	 */
	public static String readFileJava8(URI uri) {
		StringBuilder contentBuilder = new StringBuilder();

		try (Stream<String> stream = Files.lines(Paths.get(uri), StandardCharsets.UTF_8)) {
			stream.forEach(s -> contentBuilder.append(s).append(" "));
		} catch (IOException e) {
			e.printStackTrace();
		}
		String fileContent = contentBuilder.toString();

		return fileContent;
	}

	/**
	 * On focus gain the amount is shown plain for editing, without commas; on focus loss it is
	 * formatted with formato. For voucher type "07" a typed minus is removed while editing and
	 * added back on exit, so "1234.5" with "%,.2f" shows "-1,234.50". A lone "." is cleared.
	 */
	public static void autoCompleteTextField(final TextField textField, final String formato, ComboBox<ComboItem> cbTipoCP) {
		textField.focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				List<String> listCodTipoCPNegativo = Arrays.asList("07");
				// Reads the selected type's value when a combo and a selection exist, otherwise
				// "", so no sign rule applies.
				String codTipoCP = cbTipoCP == null ? "" : cbTipoCP.getSelectionModel()!=null && !cbTipoCP.getSelectionModel().isEmpty() ? cbTipoCP.getSelectionModel().getSelectedItem().getValor() : "";
				if (newValue) {
					if (!textField.getText().isEmpty()) {
						String monto = textField.getText();
						monto = monto.replace(",", "");
						if (listCodTipoCPNegativo.contains(codTipoCP)) {
							monto = monto.replace("-", "");
						}
						textField.setText(monto);
					}
				} else if (!textField.getText().isEmpty()) {
					String monto = textField.getText();
					if (monto.equals(".")) {
						textField.clear();
					} else {
						String mtoTxt = String.format(formato, new Double(monto));
						// The sign is only forced when the formatted text is not exactly "0.00"
						// and does not already start with a minus.
						if (!mtoTxt.equals("0.00") && listCodTipoCPNegativo.contains(codTipoCP)) {
							if (!mtoTxt.substring(0, 1).equals("-")) {
								mtoTxt = "-" + mtoTxt;
							}
						}
						textField.setText(mtoTxt);
					}
				}
			}
		});
	}
	
	/**
	 * On focus gain spaces are removed; on focus loss the amount is formatted and commas become
	 * spaces, so "1234.5" with "%,.2f" shows "1 234.50" and reverts to "1234.50" when focused
	 * again.
	 */
	public static void autoCompleteTextFieldParaFiltro(TextField textField, String formato) {
		textField.focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if (newValue) {
					if (!textField.getText().isEmpty()) {
						String monto = textField.getText();
						monto = monto.replace(" ", "");
						textField.setText(monto);
					}
				} else if (!textField.getText().isEmpty()) {
					String monto = textField.getText();
					if (monto.equals(".")) {
						textField.clear();
					} else {
						String mtoTxt = String.format(formato, new Double(monto));
						mtoTxt = mtoTxt.replace(",", " ");
						textField.setText(mtoTxt);
					}
				}
			}
		});
	}	

	/**
	 * Splits the comma list into chunks of at most tamanio items, each rejoined with commas:
	 * "a,b,c,d,e" with 2 gives "a,b", "c,d" and "e". tamanio must be positive because the loop
	 * advances by it. An empty string gives one empty group.
	 */
	public static List<String> grupoRucs(String rucs, int tamanio) {

		String[] elements = rucs.split(",");
		List<String> grupos = new ArrayList<>();

		int groupSize = tamanio;

		for (int i = 0; i < elements.length; i += groupSize) {
			StringBuilder group = new StringBuilder();

			for (int j = i; j < i + groupSize && j < elements.length; j++) {
				group.append(elements[j]);
				// A comma follows an item unless it is the last of its chunk or of the whole list,
				// so no chunk ends with a comma.
				if (j < i + groupSize - 1 && j < elements.length - 1) {
					group.append(",");
				}
			}

			grupos.add(group.toString());
		}

		return grupos;

	}

	/**
	 * Fixed Sí and No buttons; the result is compared by identity with the Sí button.
	 */
	public static boolean mensajeConfirmacionSiNo(Scene scene, String titulo, String cabecera, String contenido) {
		if (scene == null) {
			throw new IllegalArgumentException("La escena padre no debe de ser nulo");
		}

		Alert alert = new Alert(AlertType.CONFIRMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);

		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

		initOpaqueBackground(scene, alert);

		// Definir los botones "Sí" y "No"
		ButtonType siButton = new ButtonType("Sí", ButtonData.YES);
		ButtonType noButton = new ButtonType("No", ButtonData.NO);
		alert.getButtonTypes().setAll(siButton, noButton);

		// Mostrar el mensaje y esperar la respuesta del usuario
		Optional<ButtonType> result = alert.showAndWait();

		// Verificar si el usuario seleccionó "Sí" o "No"
		if (result.get() == siButton) {
			return true; // El usuario confirmó con "Sí"
		} else {
			return false; // El usuario rechazó con "No"
		}
	}

	/**
	 * Registra el error con su codigo y lo muestra al usuario sobre la ventana principal.
	 */
	public static void manageException(Exception e, String codigo) {
		// Logs with the code and shows a generic error that includes the code, owned by the scene
		// of the main controller's user label, which must already be in a scene.
		LOGGER.error(codigo + ": " + e.getMessage(), e);
		mostrarMensajeError(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE ERROR", null,
				"Ocurrió un error interno (" + codigo + "), vuelva a intentarlo en unos instantes.");
	}

}
