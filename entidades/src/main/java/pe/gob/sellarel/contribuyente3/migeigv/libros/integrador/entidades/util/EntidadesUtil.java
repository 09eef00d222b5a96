/*
 * Static helpers shared by the application. They build file-system paths under the folder from
 * Util.getRutaPadre, parse, round and format numeric text, and attach JavaFX listeners that filter
 * what a TextField accepts. They also convert dates, fill JasperReports designs from JSON into PDF
 * files, and encrypt strings when FuncionesGenerales.ENCRIPTAR_SISTEMA is on. Many methods catch
 * their own exceptions, log the stack trace through getStackTraceFromException and return a
 * fallback (the input, "", zero or null), so callers must check for those values rather than
 * expect exceptions. The database path getters chain: getRutaBD feeds getRutaBD_Publica and
 * getRutaBD_ruc, and getRutaBD_ruc feeds the two per-ruc file paths.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Screen;

import se.alipsa.ymp.YearMonthPicker;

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
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;

public class EntidadesUtil implements Serializable {

    private static final long serialVersionUID = 1L;

    private static Path rutaPadre;
    private static final String NOMBRE_RUTA_VERSIONES = "versiones";

    /**
     * Groups the integer digits in threes with the default locale's grouping symbol.
     * formatearMiles and formatearMilesEntero then turn any "." grouping symbol into ",".
     */
    private static final DecimalFormat FORMATO_MILES = new DecimalFormat("###,###");
    private static boolean isDebug = true;
    private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(EntidadesUtil.class);
    
    private static final String GUION = "-";
    private static final String SLASH = "/";

    public static boolean isMac() {
        return System.getProperty("os.name").toLowerCase().contains("mac");
    }

    public static boolean isLinux() {
        return System.getProperty("os.name").toLowerCase().contains("linux");
    }

    /**
     * Null or empty input is returned as is. Text that BigDecimal can't parse is logged and also
     * returned unchanged.
     */
    public static String formatearDecimales(String valor, int decimales) {
        try {
            if (valor == null || valor.isEmpty()) {
                return valor;
            }
            return formatearDecimales(new BigDecimal(valor), decimales);
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return valor;
        }
    }

    public static String formatearDecimales(BigDecimal valor, int decimales) {
        try {
            // String.format uses the default locale and rounds a BigDecimal half up, so a locale
            // with a decimal comma would print "1,50". Replacing every comma gives "1.50" for 1.5
            // with 2 decimals.
            return String.format("%." + decimales + "f", valor).replaceAll(",", ".");
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return valor.toString();
        }
    }

    /**
     * Puts the platform separator between parts but not after the last one, so ("data", "usuario")
     * gives "data/usuario" on Unix. A null or empty argument list gives "".
     */
    public static String generadorRutas(String... ruta) {
        StringBuilder sb = new StringBuilder();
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
     * If Util.getRutaPadre throws, the error is logged and null is returned instead of
     * propagating. The next two getters behave the same way.
     */
    public static String getRutaFormularios() {
        String ruta = null;
        try {
            ruta = Util.getRutaPadre() + "/" + "formularios";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    public static String getRutaVersionesSistema() {
        String ruta = null;
        try {
            ruta = Util.getRutaPadre() + "/" + "versiones";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    public static String getRutaBD() {
        String ruta = null;
        try {
            ruta = Util.getRutaPadre() + File.separator + "data";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    public static String getRutaBD_Publica() {
        String ruta = null;
        try {
            ruta = getRutaBD() + File.separator + "integrador.sqlite";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    /**
     * Per-ruc folder data/usuario/<ruc>, which holds the usuario.sqlite and usuariorce.sqlite
     * files named by the next two methods.
     */
    public static String getRutaBD_ruc(String ruc) {
        String ruta = null;
        try {
            ruta = getRutaBD() + File.separator + "usuario" + File.separator + ruc;
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    public static String getRutaBD_Usuario(String ruc) {
        String ruta = null;
        try {
            ruta = getRutaBD_ruc(ruc) + File.separator + "usuario.sqlite";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }

    public static String getRutaBD_UsuarioRCE(String ruc) {
        String ruta = null;
        try {
            ruta = getRutaBD_ruc(ruc) + File.separator + "usuariorce.sqlite";
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return ruta;
    }
    
    /**
     * Fields are not zero-padded, and the month is shifted by one because Calendar months start at
     * 0. Day 5, Calendar month 2, hour 9, minute 7 and second 3 give "_5.3.<year>_9.7.3".
     */
    public static String fechaHora() {
        Calendar fecha = Calendar.getInstance();
        int anio = fecha.get(Calendar.YEAR);
        int mes = fecha.get(Calendar.MONTH) + 1;
        int dia = fecha.get(Calendar.DAY_OF_MONTH);
        int hora = fecha.get(Calendar.HOUR_OF_DAY);
        int minuto = fecha.get(Calendar.MINUTE);
        int segundo = fecha.get(Calendar.SECOND);
        return "_" + dia + "." + mes + "." + anio + "_" + hora + "." + minuto + "." + segundo;
    }

    /**
     * With no dot, lastIndexOf gives -1, so +1 returns the whole name: "LEEME" gives "LEEME" and
     * "a.tar.gz" gives "gz". A null file is logged and gives "". getExtensionCadena applies the
     * same rule to a plain string.
     */
    public static String getExtensionArchivo(File archivo) {
        try {
            return archivo.getName().substring(archivo.getName().lastIndexOf(".") + 1);
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return "";
    }

    public static String getExtensionCadena(String archivo) {
        try {
            return archivo.substring(archivo.lastIndexOf(".") + 1);
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return "";
    }

    /**
     * Setting the truncated text fires the listener again, but the text is then within maxLength,
     * so it stops there.
     */
    public static void addTextLimiter(final TextField tf, final int maxLength) {
        tf.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, final String oldValue, final String newValue) {

                if (tf.getText().length() > maxLength) {
                    String s = tf.getText().substring(0, maxLength);
                    tf.setText(s);
                }
            }
        });
    }

    /**
     * Only edits that lengthen the text are checked, so deletions pass untouched. The new text is
     * upper-cased and must fully match the class [A-Z|0-9], which also admits "|". Otherwise the
     * previous text, trimmed, is restored. Accepted text longer than limite is cut to its first
     * limite characters.
     */
    public static void noEspacioMayusculas(TextField txt, int limite) {
        txt.textProperty().addListener((observable, oldValue, newValue) -> {
            try {
                newValue = newValue.toUpperCase();
                if (newValue.length() > oldValue.length()) {
                    Pattern pat = Pattern.compile("[A-Z|0-9]*");
                    Matcher mat = pat.matcher(newValue);
                    if (!mat.matches()) {
                        txt.setText(oldValue.trim());
                    } else {
                        if (newValue.length() > limite) {
                            txt.setText(newValue.substring(0, limite));
                        } else {
                            txt.setText(newValue);
                        }
                    }
                }
            } catch (Exception e) {
                txt.setText(oldValue);
                LOGGER.error(getStackTraceFromException(e));
            }
        });

    }

    /**
     * Only growing edits are checked. Each character must match \d, and the first one that doesn't
     * restores the whole previous text, so pasting "12a" into an empty field leaves it empty.
     */
    public static void solonumeros(TextField tf) {
        tf.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, final String oldValue, final String newValue) {

                if (newValue.length() > oldValue.length()) {
                    Pattern permitido;
                    Matcher mpermitido;
                    permitido = Pattern.compile("[\\d]");

                    for (int i = 0; i < newValue.length(); i++) {
                        mpermitido = permitido.matcher(newValue.substring(i, i + 1));
                        if (!mpermitido.find()) {
                            tf.setText(oldValue);
                            break;
                        }
                    }

                }
            }
        });

    }

    /**
     * Returns the characters right after the first occurrence of inicio, up to but not including
     * the first tope, or to the end if tope never appears. It returns "" when inicio is absent.
     * For example, ("href=\"x\"", "href=\"", '"') gives "x".
     */
    public static String getTextInHTML(String cadena_inicial, String inicio, char tope) {
        int pos = cadena_inicial.indexOf(inicio);
        StringBuilder url = new StringBuilder("");
        if (pos >= 0) {
            pos = pos + inicio.length();
            String cad = cadena_inicial.substring(pos);
            if (cad != null) {
                for (int c = 0; c < cad.length(); c++) {
                    if (cad.charAt(c) == tope) {
                        break;
                    }
                    url.append(cad.charAt(c));
                }
            }
        }
        return url.toString();
    }

    public static boolean esTextoNoVacio(String cadena) {
        return cadena != null && !cadena.trim().isEmpty();
    }

    /**
     * Null or unparsable text gives ZERO without logging anything.
     */
    public static BigDecimal toBigdecimal(String cadena) {
        try {
            return new BigDecimal(cadena.trim());
        } catch (Exception e) {
        }
        return BigDecimal.ZERO;
    }

    public static boolean collectionNoNull(Collection array) {
        return array != null;
    }

    public static boolean collectionNoNull(Map array) {
        return array != null;

    }

    public static boolean collectionNoVacio(Collection array) {
        return collectionNoNull(array) && !array.isEmpty();
    }

    public static boolean collectionNoVacio(Map array) {
        return collectionNoNull(array) && !array.isEmpty();
    }

    /**
     * The name must split on "_" into exactly three parts, and the third is returned: "a_b_c"
     * gives "c", while "a_b" and "a_b_c_d" give "". Because split drops trailing empty parts,
     * "a_b_" also gives "".
     */
    public static String validar_nombreCasilla(String cas) {
        try {
            String[] arrayCasilla;
            if (!esTextoNoVacio(cas) || !cas.contains("_")) {
                return "";
            }
            arrayCasilla = cas.split("_");
            if (arrayCasilla.length != 3) {
                return "";
            }
            return cas.split("_")[2];
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return "";
        }
    }

    /**
     * Multiplying by zero gives 0.0 for any finite value but NaN for "NaN" and "Infinity", so
     * those are rejected. Any finite text parseDouble accepts, such as "1e3", passes.
     */
    public static boolean esDouble(String val) {
        try {
            return (Double.parseDouble(val) * 0.0D) == 0.0D;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getText first strips parentheses and turns commas into dots, so "(1,5)" counts as a number.
     * Once parsing succeeds, the multiply-by-zero comparison is always true, so the result depends
     * only on BigDecimal accepting the cleaned text.
     */
    public static boolean esNumero(String cadena) {
        try {
            if (cadena == null || cadena.isEmpty()) {
                return false;
            }
            return new BigDecimal(getText(cadena)).multiply(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * HALF_UP sends 2.5 to 3 and -2.5 to -3. longValueExact throws outside the long range, and
     * that case, like null or unparsable text, gives 0.
     */
    public static Long redondearDecimalAentero(String numero) {
        try {
            BigDecimal numeroDecimal = new BigDecimal(numero.trim());
            return numeroDecimal.setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (Exception e) {
            return (long) 0;
        }
    }

    public static Long redondearDecimalAentero(BigDecimal numero) {
        try {
            return numero.setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (Exception e) {
            return (long) 0;
        }
    }

    /**
     * Rounds half up to the given scale, so "1.005" with 2 gives 1.01. Unparsable text or a null
     * scale gives ZERO.
     */
    public static BigDecimal redondearDecimal(String numero, Integer numeroDecimales) {
        try {
            BigDecimal numeroDecimal = new BigDecimal(numero.trim());
            return numeroDecimal.setScale(numeroDecimales, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }

    }

    /**
     * Unlike esNumero, commas and parentheses are not cleaned first, so "1,5" gives false. The
     * comparison goes through floatValue, so a positive value too small for a float, such as
     * "1e-50", becomes 0 and gives false.
     */
    public static boolean esNumeroMayor0(String cadena) {
        try {
            if (cadena == null || cadena.isEmpty()) {
                return false;
            }
            return new BigDecimal(cadena.trim()).floatValue() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The product is always zero, so the result is true for anything BigInteger parses after
     * trimming, such as "-12". It is false for "1.0" or for blank text.
     */
    public static boolean esNumeroEntero(String cadena) {
        try {
            if (cadena == null || cadena.isEmpty()) {
                return false;
            }
            return new BigInteger(cadena.trim()).multiply(BigInteger.ZERO).intValue() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * "0" and "7" give true, "-1" gives false, and any non-integer text gives false.
     */
    public static boolean esNumeroEnteroMayorIgual0(String cadena) {
        try {
            if (cadena == null || cadena.isEmpty()) {
                return false;
            }
            return new BigInteger(cadena.trim()).compareTo(BigInteger.ZERO) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null on either side gives false, even when both are null. equalStringIgnoreCase follows
     * the same rule.
     */
    public static boolean equalString(String cadena1, String cadena2) {
        if (cadena1 == null || cadena2 == null) {
            return false;
        }
        return cadena1.compareTo(cadena2) == 0;
    }

    public static boolean equalStringIgnoreCase(String cadena1, String cadena2) {
        if (cadena1 == null || cadena2 == null) {
            return false;
        }
        return cadena1.compareToIgnoreCase(cadena2) == 0;
    }

    public static String subString(String cadena, int inicio, int fin) {
        try {
            return cadena.substring(inicio, fin);
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return "";
        }
    }

    /**
     * subString already turns out-of-range bounds into "", so such bounds give true only when
     * comparador is "". A null comparador is caught and gives false.
     */
    public static boolean filtrarArgumento(String argumento, String comparador, int inicio, int fin) {
        try {
            return subString(argumento, inicio, fin).compareTo(comparador) == 0;
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return false;
    }

    /**
     * Splits at the first dot, groups only the integer part and appends the fraction text
     * unchanged. "1234567.5" gives "1,234,567.5", "1234" first becomes "1234.00" and gives
     * "1,234.00", and "-1234.5" gives "-1,234.5". Text whose integer part doesn't parse is logged
     * and returned as is.
     */
    public static String formatearMiles(String valor) {
        try {
            if (valor == null || valor.isEmpty()) {
                return valor;
            } else {
                if (!valor.contains(".")) {
                    valor = valor + ".00";
                }
                int pos = valor.indexOf(".");
                return FORMATO_MILES.format(new BigDecimal(valor.substring(0, pos))).replaceAll("\\.", ",") + "." + valor.substring(pos + 1);
            }
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return valor;
        }
    }

    /**
     * Text without a dot is returned untouched. Otherwise parentheses are removed, the fraction is
     * dropped and the integer part is grouped, so "(1234.56)" gives "1,234".
     */
    public static String formatearMilesEntero(String valor) {
        try {
            if (!esTextoNoVacio(valor) || !valor.contains(".")) {
                return valor;
            }
            valor = valor.replaceAll("[()]", "");

            int pos = valor.indexOf(".");
            if (!valor.contains(".")) {
                pos = valor.length();
            }
            return FORMATO_MILES.format(new BigDecimal(valor.substring(0, pos))).replaceAll("\\.", ",");
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return valor;
        }
    }

    /**
     * Treats commas as decimal separators, so "(1,5)" gives "1.5". A null input is caught and
     * gives "0".
     */
    public static String getText(String cadena) {
        try {
            cadena = cadena.replaceAll("[()]", "");// Eliminar los parentesis
            return cadena.replaceAll(",", ".");
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return "0";
    }

    /**
     * Null text is already turned into "0" by getText(String). A null field makes both attempts
     * throw, and the result is "0".
     */
    public static String getText(TextField txt) {
        try {
            return getText(txt.getText());
        } catch (Exception e) {
            LOGGER.warn(getStackTraceFromException(e));
            try {
                return txt.getText();
            } catch (Exception ex) {
                LOGGER.error(getStackTraceFromException(e));
            }
        }
        return "0";
    }

    /**
     * Collects the digits right after the first "C" or "c", so "C105+C20" gives "105", and "Cx"
     * gives "". With no C, indexOf gives -1, so scanning starts at index 0 and "12+3" gives "12".
     * A null expression gives null.
     */
    public static String getCasillaDeUnaExpresion(String expresion) {
        try {
            StringBuilder res = new StringBuilder("");
            int pos = expresion.toUpperCase().indexOf("C") + 1;
            for (int c = pos; c < expresion.length(); c++) {
                if (Character.isDigit(expresion.charAt(c))) {
                    res.append(expresion.charAt(c));
                } else {
                    break;
                }
            }
            return res.toString();
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
            return null;
        }

    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Both the given stream and the
     * file are closed, even on error. I/O failures propagate as exceptions, so whenever the method
     * returns, it returns true.
     */
    public static boolean escribirFichero(InputStream conexion, String rutaDestino) throws Exception {

        try (InputStream input = conexion;
                // Creamos un archivo FileOutputStream con el destino deseado
                FileOutputStream fichero = new FileOutputStream(rutaDestino)) {
            // Creamos el array de bytes 
            byte[] buffer;
            buffer = new byte[1024];
            int readed = input.read(buffer);
            // El bucle for recorre leyendo el InputStream y escribien en el OutputStream hasta el final. 
            for (; readed > 0; readed = input.read(buffer)) {
                fichero.write(buffer, 0, readed);
            }

        }
        return true;
    }

    /**
     * A negative count subtracts months. Calendar clamps the day to the length of the target
     * month, so day 31 plus one month into a 30-day month gives day 30. A null date is logged and
     * gives null.
     */
    public static Date agregarQuitarMeses(Date fecha, int mesParaAgregarQuitar) {
        try {
            Calendar c1 = Calendar.getInstance();
            c1.setTime(fecha);
            c1.add(Calendar.MONTH, mesParaAgregarQuitar);
            return c1.getTime();
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return null;
    }

    /**
     * Whole days come from dividing milliseconds by 86,400,000 and truncating, so 36 hours gives
     * 1. A zero or negative difference, or a null date, gives 0.
     */
    public static int diferenciaDias(Date fechaMayor, Date fechaMenor) {
        try {
            int res = (int) ((fechaMayor.getTime() - fechaMenor.getTime()) / 86400000L);
            if (res > 0) {
                return res;
            }
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return 0;
    }

    /**
     * The JSON is written to a temporary file because the JsonDataSource is built from a File. The
     * report stream is compiled as a JRXML design on every call, filled with no parameters and
     * exported to PDF bytes that overwrite archivoGuardado. deleteOnExit still removes the
     * temporary file when an exception skips the delete at the end.
     */
    public static void guardarPDF(String jsonInformacion, InputStream reporte, File archivoGuardado) throws Exception {
        File file = File.createTempFile("json", ".txt");
        file.deleteOnExit();
        try (PrintWriter pw = new PrintWriter(file)) {
            pw.write(jsonInformacion);
        }
        //Reporte
        JsonDataSource dataSource = new JsonDataSource(file);
        JasperReport jasperReport = JasperCompileManager.compileReport(reporte);
        JasperPrint print = JasperFillManager.fillReport(jasperReport, null, dataSource);
        byte[] pdf = JasperExportManager.exportReportToPdf(print);
        try (FileOutputStream fos = new FileOutputStream(archivoGuardado.getAbsolutePath())) {
            fos.write(pdf);
        }
        file.delete();
    }

    public static String getHash(String pass) {
        return pass;
    }

    /**
     * With ENCRIPTAR_SISTEMA off, the text passes through unchanged. Otherwise the key is the MD5
     * digest of a fixed phrase, and Arrays.copyOf pads its 16 bytes with zeros to the 24 bytes
     * DESede needs. The UTF-8 ciphertext is returned as Base64. Any failure, including null text,
     * is logged and gives "". Desencriptar derives the key the same way, so both must change
     * together.
     */
    public static String Encriptar(String texto) {
        if (FuncionesGenerales.ENCRIPTAR_SISTEMA) {

            String secretKey = "CLAVE_SECRETA"; //llave para encriptar datos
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
                LOGGER.error(getStackTraceFromException(ex));

            }
            return base64EncryptedString;
        } else {
            return texto;
        }
    }

    /**
     * Reverses Encriptar: decodes the Base64, decrypts with the same key derivation and reads the
     * result as UTF-8. On any failure, such as text that is not ciphertext for this key, the error
     * is logged and the input is returned unchanged, so callers can't tell a failed decryption
     * from plain text.
     */
    public static String Desencriptar(String textoEncriptado) {
        if (FuncionesGenerales.ENCRIPTAR_SISTEMA) {
            String secretKey = "CLAVE_SECRETA"; //llave para encriptar datos
            try {

                byte[] message = Base64.decodeBase64(textoEncriptado.getBytes("utf-8"));

                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
                byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);

                SecretKey key = new SecretKeySpec(keyBytes, "DESede");

                Cipher decipher = Cipher.getInstance("DESede");
                decipher.init(Cipher.DECRYPT_MODE, key);

                byte[] plainText = decipher.doFinal(message);

                String base64EncryptedString = new String(plainText, "UTF-8");

                return base64EncryptedString;

            } catch (Exception ex) {
                LOGGER.error(getStackTraceFromException(ex));
            }
            return textoEncriptado;
        } else {
            return textoEncriptado;
        }
    }

    /**
     * Converts at midnight in the JVM default zone. convertirDateToLocalDate uses the same zone,
     * so a round trip gives back the same LocalDate. A null argument is logged and gives null.
     */
    public static Date convertirLocalDateToDate(LocalDate local) {
        try {
            return Date.from(local.atStartOfDay(ZoneId.systemDefault()).toInstant());
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return null;
    }

    public static LocalDate convertirDateToLocalDate(Date local) {
        try {
            return local.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (Exception e) {
            LOGGER.error(getStackTraceFromException(e));
        }
        return null;
    }

    /**
     * Renders printStackTrace output into a String for the logger. Exception arguments pick this
     * overload and other Throwables pick the next one, with identical output.
     */
    public static String getStackTraceFromException(Exception e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter, true));
        return stringWriter.toString();
    }

    public static String getStackTraceFromException(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter, true));
        return stringWriter.toString();
    }
    
    /**
     * A "-" anywhere selects the dashed day-month-year converter; otherwise a "/" selects the
     * slashed one. Blank text, or text with neither separator, falls back to the current moment.
     */
    public static Date obtenerFechaDeStringNoNull(String fecha) {
        if (esTextoNoVacio(fecha)) {
            if (fecha.contains(GUION)) {
                return FechasConversor.DDMMYYYY_GUION.convertirFechaToDate(fecha);
            } else if(fecha.contains(SLASH)) {                
                return FechasConversor.DDMMYYYY_SLASH.convertirFechaToDate(fecha);
            }
        }
        return new Date();
    }
    
    /**
     * Visual bounds of the primary screen, which in JavaFX exclude areas such as task bars.
     */
    public static Rectangle2D getScreenBounds() {
        return Screen.getPrimary().getVisualBounds();
    }

    public static byte[] encriptar(byte[] arc_declaracion) {
        return arc_declaracion;
    }
    
    public static byte[] desencriptar(byte[] arc_declaracion) {
        return arc_declaracion;
    }

    /**
     * YearMonthPicker (fx-yearmonth-picker 1.1.0) muestra en su etiqueta solo el mes con el que se crea o el que se elige
     * en su lista: el periodo que el formulario le pone con setValue no se ve. La etiqueta sigue desde aqui al valor del
     * selector, con el formato yyyy-MM del selector.
     */
    public static YearMonthPicker mostrarValorSelector(YearMonthPicker selector) {
        // The listener reacts only to value changes made after this call, so the label is updated
        // by a later setValue or pick. lookup returns the first node in the selector with the
        // "label" style class. If that node is missing or is not a Label, or the new value is
        // null, nothing changes.
        selector.valueProperty().addListener((obs, anterior, valor) -> {
            Node etiqueta = selector.lookup(".label");
            if (valor != null && etiqueta instanceof Label) {
                ((Label) etiqueta).setText(valor.format(DateTimeFormatter.ofPattern("yyyy-MM")));
            }
        });
        return selector;
    }
}
