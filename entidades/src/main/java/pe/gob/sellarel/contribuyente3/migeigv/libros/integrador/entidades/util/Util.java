package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.TextField;
import javafx.stage.Screen;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JsonDataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;

/**
 *
 * Clase que contiene diversos m&eacute;todos de funciones generales para el uso
 * del programa.
 *
 */
public class Util implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set through setRutaPadre before any path getter runs; until then getRutaPadre returns null
     * and the getters build paths that start with the text "null".
     */
    private static Path rutaPadre;

    private static final String NOMBRE_RUTA_VERSIONES = "versiones";

    /**
     * Shared by formatearMiles and formatearMilesEntero. DecimalFormat instances are not
     * synchronized, so these methods assume calls from one thread at a time.
     */
    private static final DecimalFormat FORMATO_MILES = new DecimalFormat(
            "###,###");

    private static boolean isDebug = true;
    private final static Logger LOGGER = Logger.getLogger(Util.class);

    private static final String GUION = "-";
    private static final String SLASH = "/";

    public static boolean isMac() {
        return System.getProperty("os.name").toLowerCase().contains("mac");
    }

    public static boolean isLinux() {
        return System.getProperty("os.name").toLowerCase().contains("linux");
    }

    public static Path getRutaPadre() {

        if (rutaPadre == null) {
            LOGGER.info("Sistema:" + System.getProperty("os.name"));
            LOGGER.error("No existe ruta padre.......");
        }
        return rutaPadre;
    }

    /**
     * Paths.get throws InvalidPathException for a malformed path and NullPointerException for
     * null.
     */
    public static void setRutaPadre(String rutaPadre) {
        Util.rutaPadre = Paths.get(rutaPadre);
    }

    /**
     *
     * @param in Recibe un InputStream de datos
     * @return Devuelve un vector de bytes.
     * @throws IOException
     *
     */
    public static byte[] toByteArray(InputStream in) throws IOException {

        // Reads until end of stream but never closes it; the caller keeps ownership of the stream.
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;

        // read bytes from the input stream and store them in buffer
        while ((len = in.read(buffer)) != -1) {
            // write bytes from the buffer into output stream
            os.write(buffer, 0, len);
        }

        return os.toByteArray();
    }

    /**
     *
     * @param valor Recibe el valor String
     * @param decimales Numero de decimales que quiere que tenga
     * @return Devuelve un String formateado por el numero de decimales
     *
     */
    public static String formatearDecimales(String valor, int decimales) {
        try {
            // Null and empty input come back unchanged, and so does text BigDecimal cannot parse,
            // after it is logged.
            if (valor == null) {
                return valor;
            } else if (valor.isEmpty()) {
                return valor;
            }
            return Util.formatearDecimales(new BigDecimal(valor), decimales);

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return valor;
        }
    }

    /**
     *
     * @param valor Recibe el valor BigDecimal
     * @param decimales Numero de decimales que quiere que tenga
     * @return Devuelve un String formateado por el numero de decimales
     *
     */
    public static String formatearDecimales(BigDecimal valor, int decimales) {
        try {
            // String.format follows the default locale, which may print a decimal comma; the
            // replace turns it into a dot. BigDecimal is rounded HALF_UP, so 2.345 with 2 decimals
            // gives "2.35". A null valor prints as "null".
            return String.format("%." + decimales + "f", valor).replaceAll(",", ".");

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return valor.toString();
        }
    }

    /**
     *
     * Generador de rutas dependiendo de cada sistema operativo
     *
     * @param ruta Cada una sera una parte de una ruta ya que funcionara como un
     * vector de cadenas, y cada una se unira al separador de una ruta.
     * @return Devolvera una ruta correcta.
     *
     */
    public static String generadorRutas(String... ruta) {
        StringBuilder sb = new StringBuilder();

        // Parts are joined with File.separator, with no leading or trailing separator: ("a","b")
        // gives "a/b" on Unix. Null or no parts give "", and a null part is appended as "null".
        if (ruta != null && ruta.length > 0) {
            int c = 0;

            for (String r : ruta) {

                sb.append(r);

                if (c + 1 < ruta.length) {
                    sb.append(File.separator);
                }

                c++;

            }
        }

        return sb.toString();
    }

    /**
     *
     * @return Devuelve la ruta de todos los formularios del sistema
     *
     */
    public static String getRutaFormularios() {

        String ruta = null;

        try {
            // The literal "/" works on Windows too, since java.io and java.nio accept it there.
            ruta = getRutaPadre() + "/formularios";
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;
    }

    /**
     *
     * @return Directorio de las versiones
     *
     */
    public static String getRutaVersionesSistema() {

        String ruta = null;

        try {
            ruta = getRutaPadre() + "/" + NOMBRE_RUTA_VERSIONES;
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;

    }

    /**
     *
     * Se crea un formato de fecha y hora.
     *
     */
    public static String fechaHora() {
        Calendar fecha = Calendar.getInstance();
        int anio = fecha.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1. Fields are not zero-padded: day 5, month
        // 3 at 9:07:03 gives "_5.3.<year>_9.7.3".
        int mes = fecha.get(Calendar.MONTH) + 1;
        int dia = fecha.get(Calendar.DAY_OF_MONTH);
        int hora = fecha.get(Calendar.HOUR_OF_DAY);
        int minuto = fecha.get(Calendar.MINUTE);
        int segundo = fecha.get(Calendar.SECOND);
        return "_" + dia + "." + mes + "." + anio + "_" + hora + "." + minuto + "." + segundo;
    }

    /**
     *
     * @return Devuelve la ruta del directorio de datos del programa.
     *
     */
    public static String getRutaBD() {

        String ruta = null;

        try {
            ruta = getRutaPadre() + File.separator + "data";
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;

    }

    /**
     *
     * @return Devuelve la ruta de la base de datos general del programa.
     *
     */
    public static String getRutaBD_Publica() {

        String ruta = null;

        try {
            ruta = Util.getRutaBD() + File.separator + "integrador.sqlite";
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;
    }

    /**
     *
     * M&eacute;todo que devuelve la ruta del directorio de la BD de usuario.
     *
     * @param ruc Es el RUC del usuario creador de la BD.
     * @param formulario Es el formulario al cual se le creo la BD
     * @param periodo Es el periodo del formulario.
     * @return se envia la ruta del directorio de la BD de usuario.
     *
     */
    public static String getRutaBD_ruc(String ruc, String formulario, String periodo) {

        String ruta = null;

        try {
            // Layout is data/usuario/<ruc>/<formulario>/<periodo>.
            ruta = getRutaBD() + File.separator + "usuario" + File.separator + ruc + File.separator + formulario
                    + File.separator + periodo;
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;
    }

    /**
     *
     * @param ruc R.U.C. de la empresa.
     * @param formulario Es el formulario al cual se le creo la BD
     * @param periodo Es el periodo del formulario.
     * @return Ruta del archivo de la BD de Usuario.
     *
     */
    public static String getRutaBD_Usuario(String ruc, String formulario, String periodo) {

        String ruta = null;

        try {

            // Only "RVIE" and "RCE" map to a file. Any other formulario returns null, and a null
            // formulario throws inside the try and also ends as null.
            if (formulario.equals("RVIE")) {
                ruta = getRutaBD_ruc(ruc, formulario, periodo) + File.separator
                        + "usuario.sqlite";

            } else if (formulario.equals("RCE")) {
                ruta = getRutaBD_ruc(ruc, formulario, periodo) + File.separator
                        + "usuariorce.sqlite";
            }

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return ruta;

    }

    /**
     *
     * M&eacute;todo que devuelve la extensi&oacute;n del archivo enviado por
     * par&aacute;metro.
     *
     * @param archivo Recibe un archivo para la extracci&oacute;n.
     * @return La extensi&oacute;n del archivo.
     *
     */
    public static String getExtensionArchivo(File archivo) {
        try {
            // With no dot, lastIndexOf gives -1 and the whole name is returned: "datos.tar.gz"
            // gives "gz", "LEEME" gives "LEEME".
            return archivo.getName().substring(archivo.getName().lastIndexOf(".") + 1);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return "";
        }
    }

    /**
     *
     * M&eacute;todo que devuelve la extensi&oacute;n del archivo enviado por
     * par&aacute;metro como cadena.
     *
     * @param archivo Recibe un archivo para la extracci&oacute;n.
     * @return La extensi&oacute;n del archivo.
     *
     */
    public static String getExtensionCadena(String archivo) {

        try {
            // Same rule as getExtensionArchivo; a null argument is caught and returns "".
            return archivo.substring(archivo.lastIndexOf(".") + 1);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return "";
        }
    }

    public static void addTextLimiter(final TextField tf, final int maxLength) {

        tf.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> ov, String oldValue, String newValue) {

                // setText fires this listener again. The second pass sees a length within
                // maxLength, which ends the recursion.
                if (tf.getText().length() > maxLength) {

                    String s = tf.getText().substring(0, maxLength);
                    tf.setText(s);

                }

            }
        });

    }

    public static void noEspacioMayusculas(final TextField txt, final int limite) {
        txt.textProperty().addListener((observable, oldValue, newValue) -> {
            try {
                // Only growth is checked, so deletions pass untouched. The uppercase setText
                // re-fires the listener with equal lengths, and the length guard stops there.
                newValue = newValue.toUpperCase();

                if (newValue.length() > oldValue.length()) {

                    // The bracket class also admits the '|' character, besides A-Z and 0-9.
                    Pattern pat = Pattern.compile("[A-Z|0-9]*");
                    Matcher mat;
                    mat = pat.matcher(newValue);

                    if (!mat.matches()) {
                        // A rejected edit restores the previous text, trimmed.
                        txt.setText(oldValue.trim());

                    } else if (newValue.length() > limite) {
                        txt.setText(newValue.substring(0, limite));
                    } else {
                        txt.setText(newValue);
                    }
                }
            } catch (Exception e) {
                txt.setText(oldValue);
                LOGGER.error(Util.getStackTraceFromException(e));
            }
        });

    }

    public static void solonumeros(TextField tf) {

        tf.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> ov, String oldValue, String newValue) {

                // Every character is checked, not only the new one, so a paste with any non-digit
                // is rejected whole. Without Pattern.UNICODE_CHARACTER_CLASS, \d matches only
                // ASCII 0-9.
                if (newValue.length() > oldValue.length()) {
                    int i;
                    Pattern permitido = Pattern.compile("[\\d]");
                    Matcher mpermitido;
                    for (i = 0; i < newValue.length(); i++) {
                        mpermitido = permitido.matcher("" + newValue.substring(i, i + 1));
                        if (!mpermitido.find()) {
                            tf.setText(oldValue);
                            return;
                        }

                    }
                }
            }
        });

    }

    /**
     *
     * M&eacute;todo que obtiene el texto dentro de una p&aacute;gina HTML.
     *
     * @param cadena_inicial p&aacute;gina en cadena de caracteres.
     * @param inicio Caracteres para comparar la extracci&oacute;n del texto.
     * @param tope Caracter para terminar de separar el texto.
     * @return Devuelve el texto entre inicio y tope.
     *
     */
    public static String getTextInHTML(String cadena_inicial, String inicio, char tope) {

        // Returns the text after the first occurrence of inicio, up to but not including tope, or
        // to the end if tope never appears. ("a href=x;", "href=", ';') gives "x". It returns ""
        // when inicio is absent.
        int pos = cadena_inicial.indexOf(inicio);
        StringBuilder url = new StringBuilder("");
        String cad;
        int c;

        if (pos >= 0) {

            pos += inicio.length();
            cad = cadena_inicial.substring(pos);

            if (cad != null) {
                for (c = 0; c < cad.length(); c++) {
                    if (cad.charAt(c) == tope) {
                        break;
                    }
                    url.append(cad.charAt(c));
                }
            }
        }

        return url.toString();
    }

    /**
     *
     * M&eacute;todo de verificaci&oacute;n si hay una cadena con valor
     * diferente de nulo, vac&iacute;o, espacios vac&iacute;os.
     *
     * @param cadena String valor a verificar.
     * @return boolean true si tiene valores, de lo contrario false.
     *
     */
    public static boolean esTextoNoVacio(String cadena) {
        // Whitespace-only text counts as empty; trim drops every character up to U+0020.
        if (cadena != null && !cadena.trim().isEmpty()) {

            return true;
        }

        return false;
    }

    /**
     *
     * M&eacute;todo que convierte una cadena a su equivalente BigDecimal.
     *
     * @param cadena String por convertir.
     * @return BigDecimal de la cadena correspondiente.
     *
     */
    public static BigDecimal toBigdecimal(String cadena) {
        try {
            // Null, blank and unparseable text all map to ZERO without logging, so a caller cannot
            // tell "0" from a bad value.
            return new BigDecimal(cadena.trim());

        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     *
     * M&eacute;todo que devuelve si un array no es nulo.
     *
     * @param array Collection a verificar.
     * @return boolean true si no es nulo de lo contrario false.
     *
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean collectionNoNull(Collection array) {

        return array != null;
    }

    /**
     *
     * M&eacute;todo que devuelve si un map no es nulo.
     *
     * @param array Map par verificar.
     * @return boolean true si no es nulo de lo contrario false.
     *
     */
    @SuppressWarnings({"rawtypes"})
    public static boolean collectionNoNull(Map array) {

        return array != null;

    }

    /**
     *
     * M&eacute;todo que devuelve si un array no nulo y con valores.
     *
     * @param array Collection a verificar.
     * @return boolean true si tiene valores de lo contrario false.
     *
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean collectionNoVacio(Collection array) {

        return collectionNoNull(array) && !array.isEmpty();
    }

    /**
     *
     * M&eacute;todo que devuelve si un map no nulo y con valores.
     *
     * @param array Map para verificar.
     * @return boolean true si tiene valores de lo contrario false.
     *
     */
    @SuppressWarnings("rawtypes")
    public static boolean collectionNoVacio(Map array) {

        return collectionNoNull(array) && !array.isEmpty();
    }

    /**
     *
     * M&eacute;todo que valida si la casilla es correcta.
     *
     * @param cas String a validar la casilla.
     * @return String con el nombre de casilla correcto
     *
     */
    public static String validar_nombreCasilla(String cas) {

        try {
            if (esTextoNoVacio(cas)) {
                if (cas.contains("_")) {

                    // split drops trailing empty parts: "A_B_" gives two parts and returns "".
                    // Only exactly three parts return the third, so "A_B_100" gives "100".
                    String[] arrayCasilla = cas.split("_");
                    if (arrayCasilla.length == 3) {
                        // No hay problemas
                    } else {

                        return "";
                    }

                    return cas.split("_")[2];
                }
            }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return "";
    }

    /**
     *
     * M&eacute;todo que verifica si una cadena es un valor double.
     *
     * @param val String a validar double.
     * @return boolean true si es double de lo contrario false.
     *
     */
    public static boolean esDouble(String val) {
        try {
            // x*0 == 0 fails for NaN and infinities, so "NaN" and "Infinity" are rejected.
            // parseDouble still accepts forms like "1e3" and a trailing 'd' or 'f'.
            return Double.parseDouble(val) * 0 == 0;
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean esNumero(String cadena) {

        try {

            if (cadena == null || cadena.isEmpty()) {
                return false;
            }

            // getText strips parentheses and turns commas into dots. "(1,5)" is accepted as 1.5,
            // but "1,234.5" becomes "1.234.5" and is rejected. Multiplying by zero always compares
            // equal, so any parseable value is true.
            return new BigDecimal(Util.getText(cadena)).multiply(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0;

        } catch (Exception e) {
        }

        return false;

    }

    public static Long redondearDecimalAentero(String numero) {

        try {

            BigDecimal numeroDecimal = new BigDecimal(numero.trim());

            // HALF_UP rounds 2.5 to 3 and -2.5 to -3. Values beyond the long range make
            // longValueExact throw and return 0, the same as unparseable input.
            return numeroDecimal.setScale(0, RoundingMode.HALF_UP).longValueExact();

        } catch (Exception e) {
        }

        return Long.valueOf(0);
    }

    public static Long redondearDecimalAentero(BigDecimal numero) {

        try {

            return numero.setScale(0, RoundingMode.HALF_UP).longValueExact();

        } catch (Exception e) {
        }

        return Long.valueOf(0);

    }

    public static BigDecimal redondearDecimal(String numero, Integer numeroDecimales) {

        try {

            BigDecimal numeroDecimal = new BigDecimal(numero.trim());

            // A null numeroDecimales fails on unboxing and returns ZERO.
            return numeroDecimal.setScale(numeroDecimales, RoundingMode.HALF_UP);

        } catch (Exception e) {
        }

        return BigDecimal.ZERO;
    }

    public static boolean esNumeroMayor0(String cadena) {

        try {

            if (cadena == null || cadena.isEmpty()) {
                return false;
            }

            // floatValue underflows tiny positives such as 1e-50 to 0.0, which then counts as not
            // greater than zero.
            return new BigDecimal(cadena.trim()).floatValue() > 0;

        } catch (Exception e) {
        }

        return false;

    }

    public static boolean esNumeroEntero(String cadena) {

        try {

            if (cadena == null || cadena.isEmpty()) {
                return false;
            }

            // BigInteger rejects a decimal point, so "1.0" is false. Any integer text of any size
            // is true, because the product is always zero.
            return new BigInteger(cadena.trim()).multiply(BigInteger.ZERO).intValue() == 0;

        } catch (Exception e) {
        }

        return false;

    }

    public static boolean esNumeroEnteroMayorIgual0(String cadena) {

        try {

            if (cadena == null || cadena.isEmpty()) {
                return false;
            }

            // "-0" parses to zero and passes.
            return new BigInteger(cadena.trim()).compareTo(BigInteger.ZERO) >= 0;

        } catch (Exception e) {
        }

        return false;
    }

    public static boolean equalString(String cadena1, String cadena2) {

        if (cadena1 != null && cadena2 != null) {

            // Two nulls are not equal here.
            return cadena1.compareTo(cadena2) == 0;
        }

        return false;

    }

    public static boolean equalStringIgnoreCase(String cadena1, String cadena2) {

        if (cadena1 != null && cadena2 != null) {

            return cadena1.compareToIgnoreCase(cadena2) == 0;
        }

        return false;

    }

    /**
     *
     * M&eacute;todo que devuelve un substring de una cadena con su posici&oacute;n de
     * inicio a final.
     *
     * @param cadena String al cual se le cortara una parte de su cadena.
     * @param inicio int de inicio de corte.
     * @param fin int de final de corte.
     * @return String del substring.
     *
     */
    public static String subString(String cadena, int inicio, int fin) {
        try {

            // Out-of-range indexes or a null cadena are logged and give "".
            return cadena.substring(inicio, fin);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return "";
    }

    public static boolean filtrarArgumento(String argumento, String comparador, int inicio, int fin) {
        try {

            return Util.subString(argumento, inicio, fin).compareTo(comparador) == 0;

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));

        }

        return false;
    }

    /**
     *
     * M&eacute;todo para clonar una lista para no afectar sus elementos originales.
     *
     * @param l List a clonar.
     * @return List clonada o copia.
     *
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List clonarLista(List l) throws Exception {
        try {
            // Deep copy through serialization. Every element must be Serializable, or the cast
            // throws ClassCastException, which is logged and rethrown; a null list is rethrown the
            // same way.
            List res = new ArrayList();
            l.forEach(tdp -> {
                res.add(SerializationUtils.clone((Serializable) tdp));
            });

            return res;
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            throw e;
        }
    }

    /**
     *
     * M&eacute;todo que devuelve solo valores con decimal y formatea a miles.
     *
     */
    public static String formatearMiles(String valor) {
        try {

            if (valor == null) {
                return valor;
            } else if (valor.isEmpty()) {
                return valor;
            }

            // Only the integer part is grouped, and the decimals are copied as they are, with no
            // rounding or padding. "1234567" gives "1,234,567.00" and "1234.5" gives "1,234.5".
            // Text that BigDecimal rejects, such as "(5)", comes back unchanged.
            if (!valor.contains(".")) {
                valor = valor + ".00";
            }

            int pos = valor.indexOf(".");

            // The replace maps a locale grouping dot to a comma, so the output always groups with
            // commas.
            return Util.FORMATO_MILES.format(new BigDecimal(valor.substring(0, pos))).replaceAll("\\.", ",") + "." + valor.substring(pos + 1);

        } catch (Exception e) {

            LOGGER.error(Util.getStackTraceFromException(e));

            return valor;
        }
    }

    public static String formatearMilesEntero(String valor) {

        try {

            // Text without a dot comes back ungrouped. Otherwise the decimals are cut, not
            // rounded: "1234567.89" gives "1,234,567".
            if (!esTextoNoVacio(valor)) {
                return valor;
            } else if (valor.contains(".") == false) {
                return valor;
            }

            // Parentheses are removed, so "(1234.5)" gives "1,234" without any sign marker.
            valor = valor.replaceAll("[()]", "");

            int pos = valor.indexOf(".");

            if (valor.contains(".") == false) {
                pos = valor.length();
            }

            return Util.FORMATO_MILES.format(new BigDecimal(valor.substring(0, pos))).replaceAll("\\.", ",");

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return valor;
        }
    }

    public static String getText(String cadena) {

        try {
            // "(1,5)" gives "1.5". A null argument is caught and gives "0".
            cadena = cadena.replaceAll("[()]", "");
            return cadena.replaceAll(",", ".");

        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return "0";
        }
    }

    public static String getText(TextField txt) {

        try {

            return getText(txt.getText());

        } catch (Exception e) {

            LOGGER.warn(getStackTraceFromException(e));

            try {
                return txt.getText();

            } catch (Exception ex) {
                LOGGER.error(getStackTraceFromException(e));

                return "0";
            }

        }

    }

    public static String getCasillaDeUnaExpresion(String expresion) {
        try {
            StringBuilder res = new StringBuilder("");

            int i;
            // Reads the digits right after the first 'C' or 'c'. With no C, indexOf gives -1 and
            // reading starts at 0: "C100+C200" gives "100", and "100+C2" also gives "100". Returns
            // null on a null expression.
            int pos = expresion.toUpperCase().indexOf("C") + 1;

            for (i = pos; i < expresion.length() && Character.isDigit(expresion.charAt(i)); i++) {
                res.append(expresion.charAt(i));
            }

            return res.toString();
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return null;
    }

    public static boolean escribirFichero(InputStream conexion, String rutaDestino) throws Exception {

        // try-with-resources also closes the caller's stream. An existing destination file is
        // overwritten, and exceptions propagate to the caller.
        try (InputStream input = conexion; FileOutputStream fichero = new FileOutputStream(rutaDestino)) {

            int readed;
            byte[] buffer = new byte[1024];

            readed = input.read(buffer);

            while (readed > 0) {

                fichero.write(buffer, 0, readed);

                readed = input.read(buffer);

            }

            return true;

        }
    }

    public static Date agregarQuitarMeses(Date fecha, int mesParaAgregarQuitar) {
        try {

            Calendar c1 = Calendar.getInstance();
            c1.setTime(fecha);

            // Calendar.add clamps the day: 31 January plus one month lands on the last day of
            // February.
            c1.add(Calendar.MONTH, mesParaAgregarQuitar);

            return c1.getTime();

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return null;
    }

    public static int diferenciaDias(Date fechaMayor, Date fechaMenor) {
        try {

            // Integer division truncates partial days, so 36 hours gives 1. Zero or a negative
            // difference returns 0, and a 23-hour daylight-saving day counts as 0.
            int res = (int) ((fechaMayor.getTime() - fechaMenor.getTime()) / 86400000);

            if (res > 0) {
                return res;
            }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return 0;
    }

    public static void guardarPDF(String jsonInformacion, InputStream reporte, File archivoGuardado) throws Exception {

        // archivo temporal con la informacion JSON
        File file = File.createTempFile("json", ".txt");

        // deleteOnExit covers runs where an exception skips the explicit delete at the end.
        file.deleteOnExit();

        try (PrintWriter pw = new PrintWriter(file)) {
            pw.write(jsonInformacion);

        }

        JsonDataSource dataSource = new JsonDataSource(file);
        //compilacion del archivo 
        JasperReport jasperReport = null;
        // The report is compiled on every call from the stream, and the stream is not closed here.
        jasperReport = JasperCompileManager.compileReport(reporte);
        //relleno del archivo
        JasperPrint print = JasperFillManager.fillReport(jasperReport, null, dataSource);

        byte[] pdf = JasperExportManager.exportReportToPdf(print);
        try (FileOutputStream fos = new FileOutputStream(archivoGuardado.getAbsolutePath())) {
            fos.write(pdf);
        } 

        //se elimina el json temporal.
        file.delete();
    }

    public static String getHash(String pass) {
        return pass;
    }

    public static Rectangle2D getScreenBounds() {
        // Visual bounds leave out the taskbar and menu bar areas.
        return Screen.getPrimary().getVisualBounds();
    }

    public static String Encriptar(String texto) {
        // With FuncionesGenerales.ENCRIPTAR_SISTEMA off, the text passes through unchanged. With
        // it on, any failure is logged and yields "".
        if (FuncionesGenerales.ENCRIPTAR_SISTEMA) {
            String secretKey = "SECRET_KEY_PLACEHOLDER";//Key para encriptar y desencriptar información.
            String base64EncryptedString = "";
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
                byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
                SecretKey key = new SecretKeySpec(keyBytes, "DESede");
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] plainTextBytes = texto.getBytes("utf-8");
                byte[] buf = cipher.doFinal(plainTextBytes);
                byte[] base64Bytes = Base64.encodeBase64(buf);
                base64EncryptedString = new String(base64Bytes);

            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
            return base64EncryptedString;
        } else {
            return texto;
        }
    }

    public static String Desencriptar(String textoEncriptado) {
        // Must derive the key exactly as Encriptar does, so change both together. On failure the
        // input comes back unchanged.
        if (FuncionesGenerales.ENCRIPTAR_SISTEMA) {

            String secretKey = "SECRET_KEY_PLACEHOLDER";//Key para encriptar y desencriptar información.
            try {
                byte[] message = Base64.decodeBase64(textoEncriptado.getBytes("utf-8"));
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
                byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
                SecretKey key = new SecretKeySpec(keyBytes, "DESede");
                Cipher decipher = Cipher.getInstance("DESede");
                decipher.init(Cipher.DECRYPT_MODE, key);

                byte[] plainText = decipher.doFinal(message);

                String base64EncryptedString = new String(
                        plainText, "UTF-8");

                return base64EncryptedString;
            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
                return textoEncriptado;
            }

        } else {
            return textoEncriptado;

        }

    }

    public static Date convertirLocalDateToDate(LocalDate local) {
        try {

            // Convert LocalDate to Date with atStartOfDay() method.
            return Date.from(local.atStartOfDay(ZoneId.systemDefault()).toInstant());

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return null;
    }

    public static LocalDate convertirDateToLocalDate(Date local) {

        try {

            // Convert Date to LocalDate with toInstant().atZone() method.
            return local.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }

        return null;
    }

    /**
     *
     * M&eacute;todo que devuelve el StackTrace de una excepción.
     *
     * @param e Excepción a extraer su StackTrace.
     * @return StackTrace como cadena.
     *
     */
    public static String getStackTraceFromException(Exception e) {
        StringWriter stringWriter = new StringWriter();
        // printStackTrace includes the "Caused by" chain.
        e.printStackTrace(new PrintWriter(stringWriter, true));

        String stackTrace = stringWriter.toString();

        return stackTrace;
    }

    /**
     *
     * M&eacute;todo que devuelve el StackTrace de una excepción.
     *
     * @param e Excepción a extraer su StackTrace.
     * @return StackTrace como cadena.
     *
     */
    public static String getStackTraceFromException(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter, true));

        String stackTrace = stringWriter.toString();

        return stackTrace;
    }

    /**
     *
     * M&eacute;todo que convierte una cadena de fecha a Date; si la cadena
     * est&aacute; vac&iacute;a o no se reconoce devuelve la fecha actual.
     *
     * @param fecha String de la fecha a convertir.
     * @return Date de la fecha.
     *
     */
    public static Date obtenerFechaDeStringNoNull(String fecha) {

        if (Util.esTextoNoVacio(fecha)) {
            // A dash is checked before a slash. Blank text, or text with neither separator, yields
            // the current date.
            if (fecha.contains(GUION)) {
                return FechasConversor.DDMMYYYY_GUION.convertirFechaToDate(fecha);
            } else if (fecha.contains(SLASH)) {
                return FechasConversor.DDMMYYYY_SLASH.convertirFechaToDate(fecha);

            }

        }

        return new Date();
    }

    /**
     *
     * M&eacute;todo que devuelve la fecha correspondiente a su formato simple.
     *
     * @param date Date de la fecha a convertir.
     * @param formato String formato a cambiar la fecha.
     * @return String de la fecha formateada.
     *
     */
    public static String obtenerFechaPorFormatoSimple(Date date, String formato) {

        // A new instance per call, because SimpleDateFormat is not safe to share across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formato);

        return simpleDateFormat.format(date);
    }

    public static Date StringToUtilDate(String dateString) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
        // next month instead of failing.
        return formatter.parse(dateString);
    }

    public static Date StringToUtilDate(String dateString, String formatoFecha) {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatoFecha);
            // Any parse or pattern failure returns null without logging.
            return formatter.parse(dateString);
        } catch (Exception e) {
        }

        return null;

    }

    public static Properties infoProperties(String ruta, @SuppressWarnings("rawtypes") Class obj) throws ExceptionArchivos {

        Properties prop = new Properties();

        try {
            // A missing resource gives a null stream. load then throws NullPointerException, which
            // is not an IOException, so it passes through unwrapped.
            InputStream inputStream = obj.getResourceAsStream(ruta);
            prop.load(inputStream);
            return prop;
        } catch (IOException ex) {
            throw new ExceptionArchivos("Error en Lectura de Propiedades :: No se pudo cargar /configuracion/SqliteProperty.properties", ex);
        }
    }

    public static boolean isNullorEmptyStringPersonalizado(String cadena) {
        // The literal text "null" also counts as empty, as produced by String.valueOf on a null
        // reference.
        if (cadena == null || "null".equals(cadena) || cadena.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNullorEmptyString(String cadena) {
        if (cadena == null || "null".equals(cadena) || cadena.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static Double validaMontoDecimal(BigDecimal monto) {
        if (monto == null) {
            // Null counts as 0.0. doubleValue can lose digits of a long BigDecimal.
            return new Double(0);
        }
        return monto.doubleValue();
    }

    public static String validaEmptyString(String cadena) {
        if (cadena == null) {
            return "";
        }
        return cadena;

    }

    public static Properties loadPropsFile(String dirBlundle) {
        Properties properties = new Properties();
        try {
            // On any failure this returns the Properties as loaded so far, possibly empty, instead
            // of throwing.
            InputStream in = Util.class.getResourceAsStream(dirBlundle);
            properties.load(in);
            in.close();

            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            return properties;
        }
    }

}
