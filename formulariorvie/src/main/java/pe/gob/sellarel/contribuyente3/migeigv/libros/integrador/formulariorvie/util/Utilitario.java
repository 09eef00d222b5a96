/*
 * Static helpers shared by the JavaFX form screens: input filters for text controls, modal alert
 * and confirmation dialogs, date and amount conversions, readers for text and zip content,
 * file-name builders, and checks for uploaded file names and document numbers. Text filters are
 * attached in one of two ways: as TextFormatter filters handed to
 * TextFormatters.setDynamicLimitFormatter, which veto an edit by returning null, or as
 * text-property listeners that put back the previous value. Every dialog helper builds a
 * window-modal Alert owned by the caller's window and registers initOpaqueBackground before
 * showAndWait, so the owner dims only while the dialog is up. Several methods read process-wide
 * state instead of parameters: IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO and the
 * controllers held by the ControllerDispatcherService singleton, and these must be set before
 * those methods run.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.DateFormat;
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
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabConsultasDescargas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.TextFormatters;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class Utilitario {

    private static final Logger LOGGER = Logger.getLogger(Utilitario.class);

    /**
     * Extension filter for file choosers that lists only files ending in ".zip"; callers pass it
     * in the filter list given to configuraFileChooser.
     */
    public final static FileChooser.ExtensionFilter FILE_ZIP = new FileChooser.ExtensionFilter("Archivos zip", "*.zip");
    /**
     * Display pattern shared with converterPicker, which shows it lowercased ("dd/mm/yyyy") as the
     * picker's prompt text.
     */
    public static final String FORMATO_PICKER = "dd/MM/yyyy";

    /**
     * Fetched once when the class loads and shared by every call; deshabilitarTabPorFase is its
     * only reader in this class.
     */
    private static GeneralFacade generalFacade = GeneralFacade.getInstance();

    /**
     * Formato de fecha para DatePiker
     */
    public static final DateTimeFormatter DATEFORMATER = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * The filter never rejects an edit. It only uppercases the inserted text of each change, so
     * typed or pasted "abc" lands as "ABC". Deletions and caret moves carry no text and pass
     * through untouched.
     */
    public static void addTextUpperCase(TextInputControl tf) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            change.setText(change.getText().toUpperCase());
            return change;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * The filter accepts an edit only when the whole text the control would hold afterwards
     * matches regExp, because String.matches needs a full match. A rejected edit returns null and
     * the control keeps its text. regExp is tested against the text as typed, and the inserted
     * part is uppercased only after it passes.
     */
    public static void addTextRegExpresion(TextInputControl tf, String regExp) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches(regExp)) {
                change.setText(change.getText().toUpperCase());
                return change;
            }
            return null;
        };

        // The pattern follows the selected type, so it replaces the pattern set before instead of
        // adding to it; the filters the control had before its first pattern stay.
        Object base = tf.getProperties().computeIfAbsent("filtroBase", k -> tf.getTextFormatter() == null ? "" : tf.getTextFormatter().getFilter());
        // A stored filter is reinstalled alone in a fresh TextFormatter. The string marker is not
        // a UnaryOperator, so in that case the formatter is cleared to null. This reset must run
        // before the new pattern is installed on the next line.
        tf.setTextFormatter(base instanceof UnaryOperator ? new TextFormatter((UnaryOperator<TextFormatter.Change>) base) : null);
        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    public static void addTextLimiterCreditos(TextInputControl tf, int maxLength, boolean numeric) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres;
        if(numeric){
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            // The regex is rebuilt from maxLength on every edit. matches tests the whole future
            // text, so a paste that would pass the limit is refused as one edit rather than cut
            // down.
            if (newText.matches("\\d{0,"+maxLength+"}$")) {
                return change;
            }
            return null;
        };
        }else{
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^[a-zA-Z0-9\\u002D]{0,"+maxLength+"}$")) {
                change.setText(change.getText().toUpperCase());
                return change;
            }
            return null;
        };
        }
        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Numeric mode behaves as in addTextLimiterCreditos. Otherwise the text may start with one
     * minus sign, which does not count toward maxLength, followed by up to maxLength characters
     * drawn from the digits, the dot and capital Z. With maxLength 5, "-12.50" is accepted: five
     * characters after the sign.
     */
    public static void addTextLimiterCreditosDecimal(TextInputControl tf, int maxLength, boolean numeric) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres;
        if(numeric){
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("\\d{0,"+maxLength+"}$")) {
                return change;
            }
            return null;
        };
        }else{
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^(\\-)?[Z0-9\\.]{0,"+maxLength+"}$")) {
                change.setText(change.getText().toUpperCase());
                return change;
            }
            return null;
        };
        }
        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Works through a text listener instead of a filter. A value that fits is written back
     * uppercased, and one that does not is replaced by the previous value. The write-back fires
     * the listener once more, but that second pass writes the same string, and a property only
     * notifies on a real change, so the chain stops there. Typing "ab" yields "AB"; with
     * digitosValidos 3, a fourth character is undone.
     */
    public static void esAlfaNumerico(final TextField txtField, final int digitosValidos, boolean incluyeEspacio) {
        txtField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (incluyeEspacio) {
                    // \s lets spaces, tabs and other whitespace through only when incluyeEspacio
                    // is true. The length limit counts them like any other character.
                    if (newValue.matches("^[a-zA-Z0-9\\s]{0," + digitosValidos + "}+$")) {
                        txtField.setText(newValue.toUpperCase());
                    } else {
                        txtField.setText(oldValue);
                    }
                } else {
                    if (newValue.matches("^[a-zA-Z0-9]{0," + digitosValidos + "}+$")) {
                        txtField.setText(newValue.toUpperCase());
                    } else {
                        txtField.setText(oldValue);
                    }
                }
            }
        });
    }

    /**
     * The listener restores the previous text when the new one does not fit this shape: up to
     * `enteros` digits, then optionally a dot and up to `decimales` digits. Every part may be
     * empty, so "", "12." and ".5" are kept. With enteros 3 and decimales 2, "123.45" stays and
     * typing a fourth integer digit is undone.
     */
    public static void validarDecimales(final TextField txtField, final int enteros, final int decimales) {
        txtField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (!newValue.matches("\\d{0," + enteros + "}([\\.]\\d{0," + decimales + "})?")) {
                    txtField.setText(oldValue);
                }
            }
        });
    }

    /**
     * Unlike the listener overload above, this checks a finished value. Null or blank input
     * returns false before the switch. Each pattern needs at least one integer digit and, when a
     * dot is present, at least one decimal digit.
     */
    public static boolean validarDecimales(final int enteros, final int decimales, String numero, int tipoNumerico) {
        String regex = null;
        if (isNullorEmptyString(numero)) {
            return false;
        }

        // Type 1 takes an optional leading minus, type 2 requires it and type 3 forbids it. With
        // enteros 2 and decimales 2: "12.5" passes types 1 and 3, "-3.1" passes types 1 and 2, and
        // "12." fails all three because the decimal part needs a digit.
        switch (tipoNumerico) {
            case 1:
                // Regex solo para positivos y negativos
                regex = "-?\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
                break;
            case 2:
                // Regex solo para negativos
                regex = "-\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
                break;

            case 3:
                // Regex solo para positivos
                regex = "\\d{1," + enteros + "}([\\.]\\d{1," + decimales + "})?";
                break;

            default:
                break;

        }

        return numero.matches(regex);

    }

    /**
     * compareTo ignores scale, so "0", "0.00" and "-0.0" all report zero, which BigDecimal.equals
     * would not. Text BigDecimal cannot parse, and null, end in the catch and yield false.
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
       * Numeric mode admits up to maxLength digits and leaves the change as typed. Otherwise only
       * ASCII letters and digits up to maxLength are accepted, uppercased; unlike
       * addTextLimiterAlfanumerico, no hyphen is allowed. controlInputNumDocIden uses the numeric
       * mode with 8 and 11 digits.
       */
      public static void addTextLimiterEntero(TextInputControl tf, int maxLength, boolean numeric) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres;
        if(numeric){
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("\\d{0,"+maxLength+"}$")) {
                newText = newText.isEmpty()?"":newText;
                change.setText(change.getText());
                return change;
            }
            return null;
        };
        }else{
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^[a-zA-Z0-9]{0,"+maxLength+"}$")) {
                change.setText(change.getText().toUpperCase());
                return change;
            }
            return null;
        };
        }
        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Numeric is checked first, so incluyeEspacio only matters for non-numeric fields. With it,
     * the field also takes whitespace and the punctuation in the character class (underscore, ! #
     * $ % & * + / = ` { | } ~ ^ . and -), all uppercased. Without it, the rule matches the
     * three-argument overload.
     */
    public static void addTextLimiterEntero(TextInputControl tf, int maxLength, boolean numeric, boolean incluyeEspacio) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres;
        if(numeric){
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("\\d{0,"+maxLength+"}$")) {
                newText = newText.isEmpty()?"":newText;
                change.setText(change.getText());
                return change;
            }
            return null;
        };
        }else if(incluyeEspacio){
            limiteCaracteres = change -> {
                String newText = change.getControlNewText();
                // The '-' is the last character inside the brackets, so it is a literal hyphen and
                // not a range. Moving it between two other characters would turn it into a range.
                if (newText.matches("^[a-zA-Z0-9\\s_!#$%&*+/=`{|}~^.-]{0," + maxLength + "}$")) {
                    change.setText(change.getText().toUpperCase());
                    return change;
                }
                return null;
            };

        }

        else{
            limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^[a-zA-Z0-9]{0,"+maxLength+"}$")) {
                change.setText(change.getText().toUpperCase());
                return change;
            }
            return null;
        };
        }
        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Same listener scheme as esAlfaNumerico, but letters only. Any digit or symbol puts back the
     * previous text, and accepted text is uppercased.
     */
    public static void soloLetras(final TextField txtField, final int digitosValidos, boolean incluyeEspacio) {
        txtField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (incluyeEspacio) {
                    if (newValue.matches("^[a-zA-Z\\s]{0," + digitosValidos + "}+$")) {
                        txtField.setText(newValue.toUpperCase());
                    } else {
                        txtField.setText(oldValue);
                    }
                } else {
                    if (newValue.matches("^[a-zA-Z]{0," + digitosValidos + "}+$")) {
                        txtField.setText(newValue.toUpperCase());
                    } else {
                        txtField.setText(oldValue);
                    }
                }
            }
        });
    }

    /**
     * Blocks until the user dismisses the dialog. The alert is window-modal to the scene's window,
     * so only that window is blocked.
     */
    public static void mostrarMensajeAlerta(Scene scene, String titulo, String cabecera, String contenido) {
        if (scene == null && scene == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        // The alert's stage exists once its dialog pane is in a scene, so the window icon from
        // ConstantesImagenes can be added before the dialog is shown.
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setFocusTraversable(true);
        // USE_PREF_SIZE keeps the dialog at least as tall as its content needs, so long messages
        // are not clipped.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        // The dimming listener must be registered before showAndWait. showAndWait does not return
        // until the dialog has closed, so registering afterwards would miss the change to showing.
        Utilitario.initOpaqueBackground(scene, alert);
        alert.showAndWait();

    }

    /**
     * Same dialog as mostrarMensajeAlerta, owned by the control's window. After it closes with OK
     * or CLOSE, focus goes back to the control. The control must already be in a scene, or
     * IllegalArgumentException is thrown. The returned alert has already been closed.
     */
    public static Alert mostrarMensajeAlertaTextField(TextInputControl tf, String titulo, String cabecera, String contenido) {
        if (tf.getScene() == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initOwner(tf.getScene().getWindow());

        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setFocusTraversable(true);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        Utilitario.initOpaqueBackground(tf.getScene(), alert);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == ButtonType.OK || result.get() == ButtonType.CLOSE) {
            tf.requestFocus();
        }

        return alert;
    }

    /**
     * Like mostrarMensajeAlertaTextField, except that focus returns to the control only when
     * alerta is null; only that nullness is read from the argument. Passing an earlier alert
     * therefore shows the message without moving focus.
     */
    public static Alert mostrarMensajeAlertaTextFieldFocus(TextInputControl tf, String titulo, String cabecera, String contenido, Alert alerta) {
        if (tf.getScene() == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        boolean focus = false;
        if (alerta == null) {
            focus = true;
        }

        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initOwner(tf.getScene().getWindow());

        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setFocusTraversable(true);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        Utilitario.initOpaqueBackground(tf.getScene(), alert);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == ButtonType.OK || result.get() == ButtonType.CLOSE) {
            alert.close();
            if (focus) {
                tf.requestFocus();
            }
        }

        return alert;
    }

    /**
     * Same flow for the year-month picker. It is shown modally, and focus returns to the picker
     * once the user closes it with OK or CLOSE.
     */
    public static void mostrarMensajeAlertaYearMonth(YearMonthPicker tf, String titulo, String cabecera, String contenido) {
        if (tf.getScene() == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initOwner(tf.getScene().getWindow());

        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setFocusTraversable(true);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        Utilitario.initOpaqueBackground(tf.getScene(), alert);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == ButtonType.OK || result.get() == ButtonType.CLOSE) {
            tf.requestFocus();
        }
        
    }

    /**
     * Returns true only when the user picks OK; Cancel gives false. The dialog keeps the default
     * OK and Cancel buttons of a CONFIRMATION alert.
     */
    public static boolean mensajeConfirmacion(Scene scene, String titulo, String cabecera, String contenido) {
        if (scene == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        Utilitario.initOpaqueBackground(scene, alert);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == ButtonType.OK) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Swaps the default buttons for "Sí" and "No". The answer is compared by identity against this
     * call's siButton instance, so only that button yields true and "No" gives false.
     */
    public static boolean mensajeConfirmacionSiNo(Scene scene, String titulo, String cabecera, String contenido) {
        if (scene == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);

        Utilitario.initOpaqueBackground(scene, alert);
        ButtonType siButton = new ButtonType("Sí", ButtonBar.ButtonData.YES);
        ButtonType noButton = new ButtonType("No", ButtonBar.ButtonData.NO);
        // setAll replaces the OK and Cancel buttons rather than adding to them, leaving exactly
        // two buttons.
        alert.getButtonTypes().setAll(siButton, noButton);

        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() == siButton) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The effect follows the alert's showing property. True puts a brightness of -0.32 on the
     * owner's root node; false sets the root's effect to null. That null also clears any other
     * effect the root carried before the dialog opened.
     */
    public static void initOpaqueBackground(Scene source, Alert alert) {
        ColorAdjust colorAdjust = new ColorAdjust();
        colorAdjust.setBrightness(-0.32);
        alert.showingProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing, Boolean isShowing) {
                source.getRoot().setEffect(isShowing ? colorAdjust : null);
            }
        });
    }

    /**
     * Devuelve el valor por defecto cuando el valor es nulo o vacio.
     *
     * @param valor
     * @param valorPorDefecto
     * @return String
     */
    public static String valorVacio(String valor, String valorPorDefecto) {
        // Delegates to Util.isNullorEmptyString from the entities package, not to this class's
        // method of the same name.
        return Util.isNullorEmptyString(valor) ? valorPorDefecto : valor;
    }

    /**
     * Convierte el valor a entero, devolviendo null cuando es vacio.
     *
     * @param valor
     * @return Integer
     */
    public static Integer indValorVacioNull(String valor) {
        // Non-empty text that is not an int, such as "12a" or "3000000000", makes Integer.parseInt
        // throw NumberFormatException to the caller.
        return Util.isNullorEmptyString(valor) ? null : Integer.parseInt(valor);
    }

    /**
     * Convierte el valor a monto, devolviendo null cuando es vacio
     * (datos monetarios)
     *
     * @param valor
     * @return BigDecimal
     */
    public static BigDecimal mtoVacioNull(String valor) {
        // new BigDecimal accepts plain and exponent forms such as "12.50" or "1E3". Grouping
        // commas, as in "1,000", throw NumberFormatException.
        return Util.isNullorEmptyString(valor) ? null : new BigDecimal(valor);
    }

    /**
     * Convierte el valor a monto, devolviendo uno cuando es vacio
     * (datos monetarios)
     *
     * @param valor
     * @return BigDecimal
     */
    public static BigDecimal mtoVacioOneDefault(String valor) {
        // Unlike mtoVacioCero, blank input maps to BigDecimal.ONE. Unparsable text still throws
        // NumberFormatException.
        return Util.isNullorEmptyString(valor) ? BigDecimal.ONE : new BigDecimal(valor);
    }

    /**
     * Convierte el valor a monto, devolviendo cero cuando es vacio
     * (datos monetarios)
     *
     * @param valor
     * @return BigDecimal
     */
    public static BigDecimal mtoVacioCero(String valor) {
        return Util.isNullorEmptyString(valor) ? BigDecimal.ZERO : new BigDecimal(valor);
    }

    /**
     * Hashes the characters of the given string, not the file it may name. The text becomes bytes
     * in the platform default charset and is digested with SHA-256. Each byte is ORed with 0x100
     * so toHexString always gives three digits, and substring(1, 3) keeps the last two: byte 0x0A
     * becomes "10a" and then "0a", keeping the leading zero. The result is 64 lowercase hex
     * characters.
     */
    public static String getCodigoHash(String path) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        byte[] array = md.digest(path.getBytes());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    /**
     * Unlike getCodigoHash, this digests the file's contents. DigestUtils.sha256Hex reads the
     * stream to its end and returns 64 lowercase hex characters. A missing path throws
     * FileNotFoundException to the caller.
     */
    public static String getValHash(String path) throws Exception {
        String sHash = "";
        File f = new File(path);
        // create an InputStream on the file
        InputStream is = new FileInputStream(f);
        // calling the sha256Hex function directly on the input stream
        sHash = DigestUtils.sha256Hex(is);
        // close the input stream
        is.close();

        return sHash;
    }

    /**
     * Reads "dd-MM-yyyy HH:mm:ss" and writes "yyyy-MM-dd'T'HH:mm:ss.000'Z'". The fraction and the
     * Z are quoted literals, so milliseconds are always written as ".000" and the clock time is
     * not shifted to UTC. Empty input returns ""; a parse failure is logged and also returns "".
     */
    public static String formatDateMileSec(String oldDate) {
        SimpleDateFormat parseador = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateFormat = "";
        Date date = null;

        try {

            if (!"".equals(oldDate)) {
                date = parseador.parse(oldDate);
                // applyPattern reuses the same formatter, so the output keeps the default locale
                // and time zone used when parsing.
                parseador.applyPattern("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
                dateFormat = parseador.format(date);
            }

        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * Parses oldDate with the caller's pattern and writes it as yyyy-MM-dd'T'HH:mm:ss.000 with no
     * zone suffix; the fraction is again fixed at ".000". Empty input and any parse error give "".
     */
    public static String formatDateToISO8601(String oldFormat, String oldDate) {
        SimpleDateFormat parseador = new SimpleDateFormat(oldFormat);
        String dateFormat = "";
        Date date = null;

        try {

            if ("".equals(oldDate)) {
            } else {
                date = parseador.parse(oldDate);
                parseador.applyPattern("yyyy-MM-dd'T'HH:mm:ss.000");
                dateFormat = parseador.format(date);
            }
        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
            e.printStackTrace();
        }

        return dateFormat;
    }

    /**
     * An instance method, so it needs a Utilitario object. Day and month names in the pattern are
     * read in the default locale, so text in another language fails. A ParseException is printed
     * and null returned.
     */
    public Date convertirString(String fecha) {
        SimpleDateFormat formatter5 = new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss");

        Date date1 = null;

        try {
            // throws a ParseException

            date1 = formatter5.parse(fecha);

        } catch (ParseException e) {

            e.printStackTrace();

        }
        return date1;
    }

    /**
     * Returns an item whose getValor equals valor, or null when none does. findAny makes no
     * promise about which match comes back when several items share a value. A null valor throws
     * NullPointerException once the list has any item.
     */
    public static ComboItem obtenerItemSeleccionable(List<ComboItem> items,
            String valor) {
        return items
                .stream()
                .filter(itemElegido -> valor.equals(itemElegido.getValor()))
                .findAny()
                .orElse(null);
    }

    /**
     * Reads the user held in the application's static usuarioBean holder, which must be set up
     * before this is called.
     */
    public static UsuarioBean obtenerUsuarioBean() {
        return IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto();
    }

    /**
     * Concatenates the year and month strings of the getControladorOpcionVenta controller without
     * a separator. The result is a six-character yyyyMM period only when getMes returns a
     * two-digit month.
     */
    public static String obtenerPeriodo() {

        return ControllerDispatcherService.getInstance().getControladorOpcionVenta().getAnio().concat(ControllerDispatcherService.getInstance().getControladorOpcionVenta().getMes());

    }

    /**
     * Same concatenation, parsed as an int, so a non-numeric year or month throws
     * NumberFormatException.
     */
    public static Integer obtenerPeriodoEntero() {

        return Integer.parseInt(ControllerDispatcherService.getInstance().getControladorOpcionVenta().getAnio().concat(ControllerDispatcherService.getInstance().getControladorOpcionVenta().getMes()));

    }

    /**
     * Same value with a hyphen between year and month. It returns null only when
     * getControladorOpcionVenta gives no controller.
     */
    public static String obtenerPeriodoFormat() {

        if (ControllerDispatcherService.getInstance().getControladorOpcionVenta() != null) {
            return ControllerDispatcherService.getInstance().getControladorOpcionVenta().getAnio().concat("-").concat(ControllerDispatcherService.getInstance().getControladorOpcionVenta().getMes());
        } else {
            return null;
        }
    }

    /**
     * A null date or an invalid pattern ends in the catch, which logs and falls through to "".
     */
    public static String formatearFecha(Date fecha, String patron) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(patron);
            return sdf.format(fecha);
        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
        }

        return "";
    }

    /**
     * Formats today as yyyy-MM-dd and keeps the third piece, the two-digit day of month. "01" is
     * returned only if formatting throws.
     */
    public static String getDia() {
        try {

            Date now = new Date();
            String patron = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(patron);

            return sdf.format(now).split("\\-")[2];
        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
        }
        return "01";
    }

    
    /**
     * Reads the bean's blob as UTF-8 text, producing one array per line. separador is a regular
     * expression, so a literal pipe must be passed escaped as "\\|". The -1 limit keeps trailing
     * empty fields: "a|b||" split on "\\|" gives four fields, the last two empty, where the
     * default limit would drop them.
     */
    public static List<String[]> txtToList(ArchivoBean archivoBean, String separador) throws IOException {
        List<String[]> filas = new ArrayList<>();
        ByteArrayInputStream stream = new ByteArrayInputStream(archivoBean.getBlob());
        InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(streamReader);

        String lineParam;
        while ((lineParam = bufferedReader.readLine()) != null) {
            filas.add(lineParam.split(separador, -1));
        }
        cerrarStream(bufferedReader);
        cerrarStream(streamReader);
        cerrarStream(stream);
        return filas;
    }


    /**
     * Files.lines decodes as UTF-8 and reads lazily inside the try, so the file stays open until
     * the try ends. Bytes that are not valid UTF-8 surface as UncheckedIOException, which the
     * IOException handler does not catch. Fields are split as in txtToList: separador is a regex
     * and trailing empty fields are kept.
     */
    public static List<String[]> txtToListPersonalizado(String pathFile, String separador) throws IOException {
        List<String[]> filas = new ArrayList<>();
        // Read errors are printed and rethrown, so a missing file gives an exception rather than
        // an empty list.
        try (Stream<String> stream = Files.lines(Paths.get(pathFile))){
            stream.forEach(p->filas.add(p.split(separador, -1)));
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return filas;
    }

    /**
     * Same as the overload above, but each line is kept whole, in file order.
     */
    public static List<String> txtToListPersonalizado(String pathFile) throws IOException {
        List<String> filas = new ArrayList<>();
        try (Stream<String> stream = Files.lines(Paths.get(pathFile))){
            stream.forEach(p->filas.add(p));
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return filas;
    }

    /**
     * Extracts the first entry of a zip file on disk into outCarpeta and returns its path. It
     * returns null when the zip is empty or any I/O step fails, after printing the error.
     * outCarpeta, and any folder named inside the entry, must already exist, because no
     * directories are created here.
     */
    public static String unZip(File fileInArchivo, String outCarpeta){
        byte[] buffer = new byte[2048];
        Path outDir = Paths.get(outCarpeta);
    
        try (FileInputStream fis = new FileInputStream(fileInArchivo);
                BufferedInputStream bis = new BufferedInputStream(fis);
                ZipInputStream zis = new ZipInputStream(bis);) 
                {
                ZipEntry ze;
                
                // Solo se extrae la primera entrada del zip
                while((ze=zis.getNextEntry())!=null)
                {
                    // Entry names are checked before resolving. A name such as "../x.txt" would
                    // point outside outDir, so it raises an IOException, which the catch below
                    // prints before null is returned.
                    if (!esRutaRelativaInterna(ze.getName())) {
                        throw new IOException("Entrada de zip fuera del directorio destino: " + ze.getName());
                    }
                    Path filePath = outDir.resolve(ze.getName());
    
                    try (FileOutputStream fos = new FileOutputStream(filePath.toFile());
                            BufferedOutputStream bos = new BufferedOutputStream(fos,buffer.length))
                    {
                        int len;
                        // read returns -1 at the end of the current entry only, so the loop stops
                        // there and the next entry is never read.
                        while( (len= zis.read(buffer))>0 )
                            bos.write(buffer, 0, len);
                    }
                    // The path is built with "/" and the folder's text form, so outCarpeta
                    // "salida" and entry "a.txt" give "salida/a.txt" with no separator conversion.
                    return outDir + "/" + ze.getName();
                }
            } 
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Decompresses in memory: the first entry is read into a byte array and returned with its
     * name, and later entries are ignored. Nothing goes to disk, so the entry name is not
     * path-checked. An IOException is logged and null returned, and the finally block closes the
     * streams either way.
     */
    public static ArchivoBean unZip(byte[] zipByte) {
        ArchivoBean archivoBean = null;
        byte[] buffer = new byte[2048];
        ZipInputStream zis = null;
        ByteArrayOutputStream fos = null;
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(zipByte);
            // Entry names in the zip headers are decoded as UTF-8.
            zis = new ZipInputStream(inputStream, StandardCharsets.UTF_8);

            ZipEntry ze;
            // Only the first entry is read; a zip with no entries returns null.
            ze = zis.getNextEntry();
            if (ze == null) {
                return null;
            }
            String nombreArchivo = ze.getName();
            fos = new ByteArrayOutputStream();

            int len;
            while ((len = zis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            archivoBean = new ArchivoBean();
            // replace swaps every ".txt" in the name, not only the extension, so "datos.txt"
            // becomes "datos.zip".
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
    
    
     
    /**
     * Extracts every entry of a zip file under destDirectoryName, creating folders as needed, and
     * unpacks nested zips in turn. The returned bean carries only the outer zip's file name. It is
     * null when the zip has no file entries, or when an exception is printed and swallowed.
     */
    public static ArchivoBean unzipToFile(String srcZipFileName, String destDirectoryName){
        final String ZIP_EXTENSION = ".zip";
        int BUFFER_SIZE = 2048;
        ArchivoBean archivoBean = null;
        ZipFile zipFile = null;
        try {
            BufferedInputStream bufIS = null;
            // Create the destination directory if it does not exist
            File destDirectory = new File(destDirectoryName);
            // mkdirs also creates missing parent folders, and simply returns false when the folder
            // already exists.
            destDirectory.mkdirs();
            // Create a ZipFile to read the data
            File file = new File(srcZipFileName);
            
            zipFile = new ZipFile(file, ZipFile.OPEN_READ);
            String nombreArchivo = file.getName();
            // Get an enumeration of the entries in the zip file
            Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
            // Process each entry
            while (zipFileEntries.hasMoreElements()) {
                // Grab a zip file entry
                ZipEntry entry = zipFileEntries.nextElement();
                // Same path check as unZip. Any entry whose normalized name is absolute, has a
                // root or climbs with ".." aborts the whole extraction through the catch below.
                if (!esRutaRelativaInterna(entry.getName())) {
                    throw new IOException("Entrada de zip fuera del directorio destino: " + entry.getName());
                }
                File destFile = new File(destDirectory, entry.getName());
                File parentDestFile = destFile.getParentFile();
                // Create the parent directory structure if needed
                parentDestFile.mkdirs();
                // Directory entries only get their folder created above. Only file entries are
                // copied and set the returned bean.
                if (!entry.isDirectory()) {
                    // Establish a stream for reading a zip file entry
                    bufIS = new BufferedInputStream(zipFile.getInputStream(entry));
                    int currentByte;
                    // Establish a buffer for extracting the data
                    byte data[] = new byte[BUFFER_SIZE];
                    // Open and output file stream
                    FileOutputStream fOS = new FileOutputStream(destFile);
                    BufferedOutputStream bufOS = new BufferedOutputStream(fOS,BUFFER_SIZE);
                    // Read the entry from the zip file and extract it to the
                    // output file
                    while ((currentByte = bufIS.read(data, 0, BUFFER_SIZE)) != -1) {
                        bufOS.write(data, 0, currentByte);
                    }
                    // A new bean is made for each file entry, so the one returned is from the last
                    // file extracted, even though its name is always the outer zip's.
                    archivoBean = new ArchivoBean();
                    archivoBean.setNomArchivo(nombreArchivo);
                    // Flush and close the buffers and streams
                    bufOS.flush();
                    bufOS.close();
                    // Recursively descend into zip files
                    if (entry.getName().toLowerCase().endsWith(ZIP_EXTENSION)) {
                        // Get the name of the zip file created
                        String zipFilePath = destDirectory.getPath()
                                + File.separatorChar + entry.getName();
                        // A nested entry "inner.zip", written to dest/inner.zip, is unpacked into
                        // dest/inner, the path minus ".zip". The inner call's result is discarded,
                        // and its errors are printed there without stopping this loop. The
                        // extension check is case-insensitive, so ".ZIP" recurses too.
                        unzipToFile(zipFilePath,zipFilePath.substring(0,
                                zipFilePath.length() - ZIP_EXTENSION.length()));
                    }
                }
            }
            bufIS.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cerrarStream(zipFile);
        }
        return archivoBean;
        
    }

    /**
     * Normalizes first, so "a/./b.txt" becomes "a/b.txt" and passes, while "a/../../b" becomes
     * "../b" and fails. startsWith compares whole name elements, so "..datos" is accepted because
     * its first element is not "..". getRoot catches rooted names such as "\x" on Windows, which
     * isAbsolute alone lets through.
     */
    private static boolean esRutaRelativaInterna(String nombre) {
        Path ruta = Paths.get(nombre).normalize();
        return !ruta.isAbsolute() && ruta.getRoot() == null && !ruta.startsWith("..");
    }

    /**
     * Null is ignored and close failures are logged, not thrown, so a caller closing several
     * resources in a row reaches each one.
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
     * Copies each entry of the zip into its own new temporary file named "detalle...txt" and
     * returns the last one; files made for earlier entries stay in the temp folder. It returns
     * null when the zip has no entries or opening fails. A failure partway through still returns
     * the last file created.
     */
    public static File descomprimirZip(File archivoZip) {
        System.out.println("Nombre del fichero: " + archivoZip.getName());

        System.out.println("Nombre del fichero: " + archivoZip.getPath());

        System.out.println("Descomprimiendo.....");
        File archivoNuevo = null;
        ZipInputStream zis = null;
        try {
            //Si solo te interesa descomprimir se utiliza ZipInputStream
            zis = new ZipInputStream(new FileInputStream(archivoZip.getPath()));

            System.out.println("Nombre del fichero: " + zis.read());
            ZipEntry salida;

            while (null != (salida = zis.getNextEntry())) {
                System.out.println("Nombre del Archivo: " + salida.getName());
                // createTempFile gives a unique name on each call, so entries never overwrite each
                // other.
                archivoNuevo = File.createTempFile("detalle", ".txt");

                FileOutputStream fos = new FileOutputStream(archivoNuevo);

                int leer;

                byte[] buffer = new byte[1024];

                while (0 < (leer = zis.read(buffer))) {
                    fos.write(buffer, 0, leer);
                }

                fos.close();
                // closeEntry moves the stream past the rest of the current entry before
                // getNextEntry reads the next header.
                zis.closeEntry();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            cerrarStream(zis);
        }

        return archivoNuevo;

    }

    /**
     * Maps a service error code to a Spanish message; a code not listed falls to the generic
     * message. A null code makes the string switch throw NullPointerException.
     */
    public static String errorDesc(String codError) {
        String desc = "";
        switch (codError) {
            case "5001":
                desc = "El ruc no está autorizado a realizar envíos a través de la plataforma MIGE";
                break;
            case "5002":
                desc = "El ruc no se encuentra en estado Activo";
                break;
            case "5003":
                desc = "El ruc se encuentra en condición No habido";
                break;
            case "5004":
                desc = "El ruc informado no se corresponde al usuario utilizado";
                break;
            case "5005":
                desc = "El archivo no pertenece al usuario utilizado";
                break;
            case "5006":
                desc = "El libro de ventas del periodo informado ya fue presentado";
                break;
            case "5007":
                desc = "El periodo informado es incorrecto";
                break;
            case "5008":
                desc = "El libro informado es incorrecto";
                break;
            case "5101":
                desc = "El nombre del archivo no cumple con el formato";
                break;
            case "5103":
                desc = "El archivo ya fue enviado anteriormente";
                break;
            case "5104":
                desc = "La información del archivo no es correcta";
                break;
            case "5105":
                desc = "Se ha producido un error durante el envío del archivo";
                break;
            case "5106":
                desc = "Se ha producido un error al cargar el archivo";
                break;
            case "5107":
                desc = "Se ha detectado una inconsistencia en el archivo";
                break;
            case "5108":
                desc = "Se ha detectado una inconsistencia con la información del archivo";
                break;
            case "5109":
                desc = "El ticket no le pertenece al usuario";
                break;
            case "5110":
                desc = "El ticket consultado no existe";
                break;
            case "5111":
                desc = "El envío del ticket consultado no ha concluido";
                break;
            case "5112":
                desc = "El archivo no cumple con el estructura establecida para los comprobantes";
                break;
            case "5113":
                desc = "Se está actualizando sus registros de ventas para el periodo solicitado";
                break;
            case "5114":
                desc = "El mensaje es incorrecto";
                break;
            case "5201":
                desc = "El comprobante se encuentra autorizado como cp de contingencia o concurrencia";
                break;
            case "5202":
                desc = "No se permiten comprobantes electrónicos";
                break;
            case "5203":
                desc = "No se pudo registrar el comprobante";
                break;
            case "5204":
                desc = "El comprobante de pago no puede ser eliminado";
                break;
            case "5205":
                desc = "No se ha informado los comprobantes";
                break;
            case "5206":
                desc = "El comprobante no cumple con el formato";
                break;
            default:
                desc = "Sr. Contribuyente, se han detectados errores al procesar el txt. Por favor realizar nuevamente el envío";
                break;
        }
        return desc;
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss and writes dd-MM-yyyy. DateFormat.parse may stop before the end
     * of the text, so input with trailing milliseconds or a zone suffix still parses. Empty input
     * or a parse error returns "".
     */
    public static String formatDate(String oldDate) {
        SimpleDateFormat parseador = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String dateFormat = "";
        Date date = null;

        try {

            if ("".equals(oldDate)) {
            } else {
                date = parseador.parse(oldDate);
                parseador.applyPattern("dd-MM-yyyy");
                dateFormat = parseador.format(date);
            }

        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
        }

        return dateFormat;
    }

    /**
     * General form of formatDate, with both patterns supplied by the caller. SimpleDateFormat is
     * lenient by default, so an out-of-range field such as month 13 rolls into the next year
     * instead of failing.
     */
    public static String formatDate(String oldDate, String formatOld, String formatNew) {
        SimpleDateFormat parseador = new SimpleDateFormat(formatOld);
        String dateFormat = "";
        Date date = null;

        try {

            if ("".equals(oldDate)) {
            } else {
                date = parseador.parse(oldDate);
                parseador.applyPattern(formatNew);
                dateFormat = parseador.format(date);
            }

        } catch (Exception e) {
            LOGGER.error("ERROR AL FORMATEAR FECHA :" + e);
        }

        return dateFormat;
    }

    /**
     * Opens the file with the desktop's default application for its type. An IOException is logged
     * and the method returns normally.
     */
    public static void abrirarchivo(String archivo) {
        try {
            File objectFile = new File(archivo);
            Desktop.getDesktop().open(objectFile);
        } catch (IOException e) {
            LOGGER.error("NO SE PUDO ABRIR EL ARCHIVO: " + e);
        }

    }

    /**
     * Rebuilds the ControladorTabConsultasDescargas view and puts it back as the content of
     * tabConsultaDescarga on the getControladorTabInformacionGestion controller. The four zero
     * anchors stretch the panel to fill the tab. The view's root must be an AnchorPane, or the
     * cast throws and the error is logged.
     */
    public static void regresarVista() {
        try {
            FXMLArchivo<ControladorTabConsultasDescargas> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorTabConsultasDescargas.class, RutasFormulario.PATH_CONSULTA_CARGA);
            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel, 0.0);
            AnchorPane.setTopAnchor(panel, 0.0);
            AnchorPane.setLeftAnchor(panel, 0.0);
            AnchorPane.setRightAnchor(panel, 0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);

        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }

    }

    /**
     * Accepts an optional leading minus, any number of digits, and at most one decimal separator
     * (dot or comma) followed by more digits. "-12,5" and "." are accepted; "1.2.3" is refused.
     */
    public static void addTextDecimal(TextInputControl tf, int enteros, int decimales) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^-?[\\d]*([\\.\\,][\\d]*)?$")) {
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Same shape, with limits: up to `enteros` integer digits and `decimales` decimal digits. With
     * enteros 3 and decimales 2, "-123,45" is accepted and "1234" refused. Each part may be empty,
     * so "-" alone passes while the user types.
     */
    public static void addTextLimiterDecimalPosNeg(TextInputControl tf, int enteros, int decimales) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^-?[\\d]{0," + enteros + "}([\\.\\,]\\d{0," + decimales + "})?$")) {
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * No minus sign is accepted. The integer part takes up to `enteros` characters that may be
     * digits or dots, so with enteros 5, "1.234" counts as five characters there. The decimal
     * part, after a dot or comma, takes up to `decimales` digits.
     */
    public static void addTextLimiterDecimal(TextInputControl tf, int enteros, int decimales) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^[\\d\\.]{0," + enteros + "}([\\.\\,]\\d{0," + decimales + "})?$")) {
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Listener form: the previous text comes back when the new one is not up to `enteros` digits,
     * an optional dot, and up to `decimales` digits. No sign character is in the pattern, so "-1"
     * is undone.
     */
    public static void addTextLimiterDecimalNegativo(final TextField txtField, final int enteros, final int decimales) {

        txtField.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (!newValue.matches("^\\d{0," + enteros + "}([\\.]\\d{0," + decimales + "})?")) {
                    txtField.setText(oldValue);
                }
            }
        });
    }

    /**
     * Digits only, from zero up to longitud of them; anything else is refused.
     */
    public static void addTextLimiterEntero(TextInputControl tf, int longitud) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("\\d{0," + longitud + "}$")) {
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * ASCII letters, digits and the hyphen, up to longitud characters, with letters uppercased.
     * controlInputNumDocIden uses it for types A to F (15) and types 4 and 7 (12).
     */
    public static void addTextLimiterAlfanumerico(TextInputControl tf, int longitud) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            if (newText.matches("^[a-zA-Z0-9\\u002D]{0," + longitud + "}$")) {
                change.setText( change.getText().toUpperCase());
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    public static void addTextLimiterAlfanumericoEspacios(TextInputControl tf, int longitud) {
        UnaryOperator<TextFormatter.Change> limiteCaracteres = change -> {
            String newText = change.getControlNewText();
            // Inside the class, "\\ " is an escaped space and "u002D" is read as the separate
            // characters u, 0, 0, 2 and D. The set therefore comes to the dot, ASCII letters,
            // digits and space. Case is left as typed.
            if (newText.matches("^[\\.a-zA-Z0-9\\ u002D]{0," + longitud + "}$")) {
                change.setText( change.getText());
                return change;
            }
            return null;
        };

        TextFormatters.setDynamicLimitFormatter(tf, new TextFormatter(limiteCaracteres));
    }

    /**
     * Permite obtener la fecha al formato Date
     *
     * @param datePicker - DatePicker
     */
    public static Date obtenerDate(DatePicker datePicker) {
        // Gives midnight at the start of the picked day in the system default zone; an empty
        // picker gives null.
        LocalDate localDate = datePicker.getValue();
        if (localDate == null) {
            return null;
        }
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));

        return Date.from(instant);
    }

    /**
     * Permite obtener la fecha en formato yyyy-MM-dd HH:mm:ss
     *
     * @param datePicker - DatePicker
     */
    public static String obtenerFecha(DatePicker datePicker) {
        // The time part is always 00:00:00, because the Date was built at the start of the day.
        String fecha = null;
        LocalDate localDate = datePicker.getValue();
        if (localDate == null) {
            return null;
        }
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));

        Date date = Date.from(instant);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fecha = dateFormat.format(date);
        return fecha;
    }

    /**
     * Permite obtener la fecha en formato yyyy-MM-dd
     *
     * @param datePicker - DatePicker
     */
    public static String obtenerFechaYYYMMDD(DatePicker datePicker) {
        // Same conversion formatted as yyyy-MM-dd; null when nothing is picked.
        String fecha = null;
        LocalDate localDate = datePicker.getValue();
        if (localDate == null) {
            return null;
        }
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));

        Date date = Date.from(instant);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        fecha = dateFormat.format(date);
        return fecha;
    }

    /**
     * Same conversion formatted as dd/MM/yyyy; null when nothing is picked.
     */
    public static String obtenerFechaDDMMYYY(DatePicker datePicker) {
        String fecha = null;
        LocalDate localDate = datePicker.getValue();
        if (localDate == null) {
            return null;
        }
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));

        Date date = Date.from(instant);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        fecha = dateFormat.format(date);
        return fecha;
    }

    public static String obtenerFechaFin(DatePicker datePicker) {
        String fecha = null;
        LocalDate localDate = datePicker.getValue();
        if (localDate == null) {
            return null;
        }
        Instant instant = Instant.from(localDate.atStartOfDay(ZoneId.systemDefault()));

        Date date = Date.from(instant);
        // Digits and colons are not pattern letters in SimpleDateFormat, so "23:59:59" is copied
        // literally. The string reads as the day's last second while the Date behind it is
        // midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
        fecha = dateFormat.format(date);
        return fecha;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Whitespace-only text counts as empty because trim runs before the length check, so "  "
     * gives true.
     */
    public static boolean isNullorEmptyString(String s) {
        boolean isNull = false;
        if (s == null || s.trim().length() == 0) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * Blank input, including whitespace only, becomes ""; anything else comes back unchanged,
     * spaces included.
     */
    public static String devolverVacio(String cadena) {
        String cadenaRuc = "";

        if (isNullorEmptyString(cadena)) {
            return cadenaRuc;
        } else {
            return cadena;
        }
    }

    /**
     *
     * Devuelve la fecha convertida formato Date
     *
     * @param fecha - Recibe un String y lo convierte a Date
     * @param formatoFecha - formato de la fecha recibida
     *
     */
    public static Date convertfechaStringDate(String fecha, String formatoFecha) {


        // Parsing is lenient, so out-of-range fields roll over. On a ParseException the trace is
        // printed and null returned.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat(formatoFecha);
        Date fecha1 = null;
        try {
            fecha1 = formatoDelTexto.parse(fecha);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return fecha1;
    }
    /*
     *
     * Devuelve la fecha convertida formato String
     *
     * @param fecha - Recibe un Date y lo convierte a String
     
     */

    public static String convertfechaDateToString(Date fecha, String formatoFecha) {


        SimpleDateFormat formatoDelTexto = new SimpleDateFormat(formatoFecha);
        String fecha1 = formatoDelTexto.format(fecha);

        return fecha1;
    }

    /**
     * Devuelve la fecha convertida formato String
     *
     * @param dateInString : recibe la fecha como cadena
     * @param FormatoIni : para el formato de entrada
     * @param FormatoFin : para el formato de salida
     * @return fecha con el formato de salida, sin puntos
     *
     */
    public static String FormatoFechasGeneral(String dateInString, String FormatoIni, String FormatoFin) {

        // Null input returns null before any formatter is made.
        if (dateInString == null) {
            return null;
        } else {
            // Both formats use the Spanish locale, so month and day names are read and written in
            // Spanish.
            SimpleDateFormat formatter = new SimpleDateFormat(FormatoIni, new Locale("ES"));
            SimpleDateFormat newFormat = new SimpleDateFormat(FormatoFin, new Locale("ES"));
            try {
                Date Dateformat = formatter.parse(dateInString);
                // Every '.' is removed from the output, including any that the output pattern
                // itself writes. Parse or format errors are printed and give null.
                return newFormat.format(Dateformat).replace(".", "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


    }

    /**
     * Devuelve la fecha convertida formato String
     *
     * @param dateInDate : recibe la fecha Date
     * @param FormatoFin : para el formato de salida
     * @return fecha con el formato de salida, sin puntos
     *
     */
    public static String FormatoFechasGeneral(Date dateInDate, String FormatoFin) {

        // Same Spanish-locale formatting with dots removed; a null date ends in the catch and
        // gives null.
        SimpleDateFormat newFormat = new SimpleDateFormat(FormatoFin, new Locale("ES"));
        try {
            Date Dateformat = dateInDate;
            return newFormat.format(Dateformat).replace(".", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Despite its name, converts yyyyMMdd to yyyy-MM-dd. A parse failure prints the trace and
     * returns "".
     */
    public static String formatFechaToddMMyyyyPeriodo(String fecha) {
        String date = String.valueOf(fecha);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date fecpago = null;
        String fechadepago = "";
        try {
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
     * Converts yyyy-MM-dd to dd-MM-yyyy, returning "" on a parse failure; fechaFormatoPropuesto
     * relies on it.
     */
    public static String formatFechaToddMMyyyy(String fecha) {
        String date = String.valueOf(fecha);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fecpago = null;
        String fechadepago = "";
        try {
            fecpago = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return fechadepago;
        }
        SimpleDateFormat nuevoformato = new SimpleDateFormat("dd-MM-yyyy");
        Date dat = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dat);
        fecha = nuevoformato.format(fecpago);

        return fecha;
    }

    /**
     * Builds the name from fixed pieces in this order: "LE", the session RUC,
     * ConstantesFormulario.PERIODO, "00", "140400", a zero plus codResumen, an operation tag, and
     * "2". The tag is "EXR" only when codResumen is "4" and "EXP" otherwise, so codResumen "4"
     * ends the name in "04EXR2". The code field is two places long only when codResumen is one
     * character.
     */
    public static String nombreArchivoResumen(String codResumen) {
        String identificadorFijo = "LE";
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String identiRVIE = "00";
        String identiLibro = "140400";
        String codigoResumen = "0".concat(codResumen);
        String indOperacion = codResumen.equals("4") ? "EXR" : "EXP";
        String indLibro = "2";

        return identificadorFijo.concat(rucDeudor).concat(periodo)
                .concat(identiRVIE).concat(identiLibro)
                .concat(codigoResumen).concat(indOperacion)
                .concat(indLibro);
    }

    /**
     * Same "LE", RUC and period prefix, followed by one fixed tail instead of separate pieces.
     */
    public static String nombreArchivoAjustePosterior() {
        String identificadorFijo = "LE";
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String identificador = "0014040003EXP2";

        return identificadorFijo.concat(rucDeudor).concat(periodo)
                .concat(identificador);
    }

    /**
     * Same layout as nombreArchivoResumen, but the operation tag is always "EXP".
     */
    public static String nombreArchivoInclNoIncl(String codOportunidad) {
        String identificadorFijo = "LE";
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String identiRVIE = "00";
        String identiLibro = "140400";
        String codOportPresent = "0".concat(codOportunidad);
        String indOperacion = "EXP";
        String indLibro = "2";

        return identificadorFijo.concat(rucDeudor).concat(periodo)
                .concat(identiRVIE).concat(identiLibro)
                .concat(codOportPresent).concat(indOperacion)
                .concat(indLibro);
    }

    /**
     * Same layout as nombreArchivoInclNoIncl, with the tag "111".
     */
    public static String nombreArchivoReporteLibro(String codOportunidad) {
        String identificadorFijo = "LE";
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String identiRVIE = "00";
        String identiLibro = "140400";
        String codOportPresent = "0".concat(codOportunidad);
        String indOperacion = "111";
        String indLibro = "2";

        return identificadorFijo.concat(rucDeudor).concat(periodo)
                .concat(identiRVIE).concat(identiLibro)
                .concat(codOportPresent).concat(indOperacion)
                .concat(indLibro);
    }

    /**
     * Same layout, with the tag "CON".
     */
    public static String nombreArchivoConsolidadoReporte(String codOportunidad) {
        String identificadorFijo = "LE";
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String identiRVIE = "00";
        String identiLibro = "140400";
        String codOportPresent = "0".concat(codOportunidad);
        String indOperacion = "CON";
        String indLibro = "2";

        return identificadorFijo.concat(rucDeudor).concat(periodo)
                .concat(identiRVIE).concat(identiLibro)
                .concat(codOportPresent).concat(indOperacion)
                .concat(indLibro);
    }

    /**
     * Both strings are parsed with the given pattern. ChronoLocalDate.from needs the pattern to
     * yield a full date, or it throws DateTimeException. The period counts whole years, then
     * months, then remaining days, and is negative when fechaFin comes first. The breakdown is
     * also printed to standard output.
     */
    public static ChronoPeriod betweenFecha(String fechaInicio, String fechaFin, String formatoFecha) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatoFecha);
        ChronoLocalDate from = ChronoLocalDate.from(formatter.parse(fechaInicio));
        ChronoLocalDate to = ChronoLocalDate.from(formatter.parse(fechaFin));
        ChronoPeriod period = ChronoPeriod.between(from, to);
        System.out.printf("%d años, %d meses y %d días", period.get(ChronoUnit.YEARS), period.get(ChronoUnit.MONTHS), period.get(ChronoUnit.DAYS));
        return period;
    }

    /**
     * Current local time as 14 digits in yyyyMMddHHmmss order, with no separators.
     */
    public static String obtenerFechaFormatoActualyyyyMMddHHmmss() {
        String format3 = new SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        return format3;
    }

    /**
     * True only for text Integer.parseInt accepts: an optional sign and digits within int range.
     * "+5" and "-0" give true; "2147483648", "1.0", "" and null give false.
     */
    public static boolean isNumeric(String cadena) {
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Pads to a width of eight with leading zeros, so 123 gives "00000123". The width is a
     * minimum, so 123456789 stays nine digits. For a negative number the sign takes one of the
     * eight places, so -5 gives "-0000005".
     */
    public static String completarCerosIzquierda(int numero) {
        String numeroCeros = null;
        Formatter obj = new Formatter();
        numeroCeros = String.valueOf(obj.format("%08d", numero));
        return numeroCeros;
    }

    /**
     * Installs the input filter that fits the document type and reports whether the type was
     * known. Type "1" takes 8 digits, "6" takes 11 digits, "A" to "F" take up to 15 letters,
     * digits or hyphens, and "4" and "7" take up to 12. Any other type returns false and leaves
     * the control as it was.
     */
    public static boolean controlInputNumDocIden(String tipoDocumento,TextInputControl tf){

        switch (tipoDocumento) {
            case "1"://DNI
                int maxLength = 8;
                addTextLimiterEntero(tf,maxLength,true);
                return true;
            case "6":
                int maxLength1 = 11;
                addTextLimiterEntero(tf,maxLength1,true);
                return true;
            case "A":
            case "B":
            case "C":
            case "D":
            case "E":
            case "F":
                int maxLength2 = 15;
                addTextLimiterAlfanumerico(tf,maxLength2);
                return true;
                case "7":
            case "4":
                int maxLength3 = 12;
                addTextLimiterAlfanumerico(tf,maxLength3);
            return true;
            default:
                return false;
        }

    }

    /**
     * initialDirectory is the name of a system property, such as "user.home", not a path; the
     * property's value becomes the start folder. The property must be defined, because a null
     * value makes new File throw NullPointerException.
     */
    public static FileChooser configuraFileChooser(String title, List<FileChooser.ExtensionFilter> filters, String initialDirectory) {
        //Creamos un FileChooser

        final FileChooser fileChooser = new FileChooser();

        //Asignamos un título a la ventana de la aplicacion
        fileChooser.setTitle(title);

        filters.forEach((filter) -> {
            fileChooser.getExtensionFilters().add(filter);
        });
        //Se establece la ruta inicial a partir de una propiedad del sistema
        fileChooser.setInitialDirectory(
                new File(System.getProperty(initialDirectory))
        );
        return fileChooser;
    }

    /**
     * Checks only the length, not the characters: "1" needs 8, "6" needs 11 and "A" needs 15. Any
     * other type gives false, including "B" to "F", "4" and "7".
     */
    public static boolean validarNumeroDocIdentidad(String tipoDocumento, int numLongitud){

        switch (tipoDocumento) {
            case "1"://DNI
                int maxLength = 8;
                if(numLongitud != maxLength){
                    return false;
                }else{
                    return true;
                }
            case "6":
                int maxLength1 = 11;
                if(numLongitud != maxLength1){
                    return false;
                }else{
                    return true;
                }
            case "A":
                int maxLength2 = 15;
                if(numLongitud != maxLength2){
                    return false;
                }else{
                    return true;
                }
            default:
                return false;
        }

    }

    /**
     * Checks an uploaded file name by fixed positions and returns null when it passes, or the
     * message for the first failing field. Messages cite 1-based inclusive positions, so
     * substring(2, 13) is reported as '03-13'. The name must be long enough for every slice: at
     * least 33 characters, and for types other than "3" and "4", 34 exactly or at least 35. A
     * shorter name throws StringIndexOutOfBoundsException.
     */
    public static  String validaNombreArchivo(String nombreArchivo, String tipoCarga){

        String idenFijo = nombreArchivo.substring(0,2);// debe ser LE.
        String rucDeudor = nombreArchivo.substring(2,13);//debe ser 11 digitos.
        String anio      = nombreArchivo.substring(13,17);//debe ser 4 digitos.
        String mes       = nombreArchivo.substring(17,19);//debe ser 2 digitos.
        String dd        = nombreArchivo.substring(19,21);//debe ser 2 digitos.
        String idenLibro = nombreArchivo.substring(21,27);//debe ser 6 digitos.
        String codOportunidad = nombreArchivo.substring(27,29);//debe ser 2 digitos.
        String indOperaciones = nombreArchivo.substring(29,30);//debe ser 1 digito.
        String indRegistros   = nombreArchivo.substring(30,31);//debe ser 1 digito.
        String indMoneda      = nombreArchivo.substring(31,32);//debe ser 1 digito.
        String indLibroElec   = nombreArchivo.substring(32,33);//debe ser 1 digito.
        String correlativo = "";

        // Only load types other than "3" and "4" carry a correlativo. A name of exactly 34
        // characters gives a one-character correlativo; any other length takes the two characters
        // from index 33 to 35.
        if(!tipoCarga.equals("3") && !tipoCarga.equals("4")){
            if(nombreArchivo.length()==34){
                correlativo   = nombreArchivo.substring(33,34);//1 digito.
            }else{
                correlativo   = nombreArchivo.substring(33,35);//2 digitos.
            }

        }

        // The expected RUC and period come from the session, so both must be set before
        // validating.
        String rucUser = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        String periodoAjusteAnterior = "202111";

        // The checks run in a fixed order and return at the first failure: prefix, RUC, the "00"
        // pair, idenLibro, then period and codOportunidad by load type, then the indicator
        // characters.
        if(!"LE".equals(idenFijo)){
            return "'01-02' - 'Identificador fijo LE'";
        }

        if(!rucUser.equals(rucDeudor)){
            return "'03-13' - 'RUC del deudor tributario que se encuentra en sesión'";
        }

        if(!"00".equals(dd)){
            return "'20-21' - 'Para el RVIE se considera 00'";
        }

        if(!"140400".equals(idenLibro)){
            return "'22-27' - 'Identificador del libro'";
        }

        switch (tipoCarga) {
            case "1":
                // Load type "1" must match PERIODO's year and month and use codOportunidad "03".
                if(!anio.equals(periodo.substring(0,4))){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!mes.equals(periodo.substring(4,6))){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
                if(!"03".equals(codOportunidad)){
                    return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
                }
                break;
            // Load type "2" first checks that year and month are numeric and that the month lies
            // in 1 to 12. It then checks that they match the period, and accepts codOportunidad
            // "04" or "05".
            case "2":
                boolean isNumericoAnio = isNumeric(anio);
                boolean isNumericoMes = isNumeric(mes);
                if(!isNumericoAnio){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!isNumericoMes){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }else{
                    Integer anioInt = Integer.parseInt(anio);
                    Integer mesInt = Integer.parseInt(mes);
                    if(mesInt < 1 || mesInt > 12){
                        return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                    }
                }

                if(!anio.equals(periodo.substring(0,4))){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!mes.equals(periodo.substring(4,6))){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }

                if(!Arrays.asList("04","05").contains(codOportunidad)){
                    return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
                }

                break;
            case "3":
                // Types "3" and "4" apply the same period checks and require codOportunidad "02".
                if(!anio.equals(periodo.substring(0,4))){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!mes.equals(periodo.substring(4,6))){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
                if(!"02".equals(codOportunidad)){
                    return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
                }
                break;
            case "4":
                if(!anio.equals(periodo.substring(0,4))){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!mes.equals(periodo.substring(4,6))){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
                if(!"02".equals(codOportunidad)){
                    return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
                }
                break;
            default:
                // Any other load type runs the year and month checks and then always returns the
                // codOportunidad message, so such a name never passes.
                if(!anio.equals(periodo.substring(0,4))){
                    return "'14-17' - 'Año, aplica a todos los libros'";
                }
                if(!mes.equals(periodo.substring(4,6))){
                    return "'18-19' - 'Mes, aplica a los libros de periodicidad mensual'";
                }
                return "'28-29' - 'Código de oportunidad de presentación del RVIE/RCE'";
        }

        // After the per-type checks, characters 30 to 33 must be one of "0"/"1"/"2", then "0"/"1",
        // then "1"/"2", then "2", in that order.
        if(!Arrays.asList("0","1","2").contains(indOperaciones)){
            return "'30' - 'Indicador de operaciones'";
        }
        if(!Arrays.asList("0","1").contains(indRegistros)){
            return "'31' - 'Indicador del contenido del libro o registro'";
        }
        if(!Arrays.asList("1","2").contains(indMoneda)){
            return "'32' - 'Indicador de la moneda utilizada'";
        }
        if(!Arrays.asList("2").contains(indLibroElec)){
            return "'33' - 'Indicador de libro electrónico generado por el MIGE IGV/RVIE'";
        }
        // The correlativo must parse as an int: "1" or "07" pass, "A" fails. It is not checked for
        // types "3" and "4".
        if(!tipoCarga.equals("3") && !tipoCarga.equals("4") && !isNumeric(correlativo)){
            return "'34-35' - 'Correlativo de los ajustes posteriores'";
        }
        return null;
    }

    /**
     * Accepts an 8-character number with no further check, or an 11-character number whose last
     * digit passes the check below; any other length gives false. The BigInteger parse turns
     * non-numeric text, and null, into a caught exception and false. The length is measured before
     * trimming, so surrounding spaces change it.
     */
    public static boolean esDocumentoValido(String numDocumento) {
        boolean resultado = false;

        try {

            BigInteger bigInteger = new BigInteger(numDocumento.trim());

            if (numDocumento.length() == 8) {
                // Se valida numeros DNI
                resultado = true;

            } else if (numDocumento.length() == 11) {
                //Se validan numeros de RUC (digito verificador modulo 11)
                int suma = 0;
                // The weights come from x: it starts at 6, drops by one per digit, and is reset to
                // 8 at the fifth digit. That gives weights 5,4,3,2,7,6,5,4,3,2 for the first ten
                // digits.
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
                        suma += (digito * x);
                    }
                }
                // The check digit is 11 minus the sum mod 11, with 10 and 11 folded to 0 and 1.
                // For leading digits 1000000000 the sum is 5 and 11 - 5 = 6, so "10000000006" is
                // accepted.
                int residuo = suma % 11;
                residuo = 11 - residuo;

                if (residuo >= 10) {
                    residuo = residuo - 10;
                }
                if (residuo == numDocumento.charAt(numDocumento.length() - 1) - '0') {
                    resultado = true;
                }

            }

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return resultado;
    }

    /**
     * STRICT resolving rejects impossible days instead of adjusting them, so day 30 of month 02 is
     * refused. Under STRICT the pattern must use "uuuu" for the year: "yyyy" is year-of-era, which
     * cannot resolve without an era, so every value then gives false.
     */
    public static boolean esFechaValida(String fecha, String formato){
        try{
            DateTimeFormatter format = DateTimeFormatter.ofPattern(formato)
                    .withResolverStyle(ResolverStyle.STRICT);
            LocalDate.parse(fecha, format);
            return true;
        } catch(DateTimeException e){
            return false;
        }
    }

    /**
     * Takes a dd-MM-yyyy string, rewrites it as yyyy-MM-dd and parses that. When the rewrite fails
     * it gives "", and parsing "" throws DateTimeParseException.
     */
    public static final LocalDate obtenerLocalDateFormatoYYYYMMDD(String dateString){
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(Utilitario.formatFechaToyyyyMMdd(dateString), formatter);
    }

    /**
     * The lenient round trip through formatFechaToyyyyMMdd2 pads single-digit days and months to
     * two digits, which the dd and MM fields of the LocalDate parser require.
     */
    public static final LocalDate obtenerLocalDateFormatoYYYYMMDD2(String dateString){
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return LocalDate.parse(Utilitario.formatFechaToyyyyMMdd2(dateString), formatter);
    }

    /**
     * Parses yyyy-MM-dd directly; any other shape throws DateTimeParseException.
     */
    public static final LocalDate obtenerLocalDateFormatoYYYYMMDD_Import(String dateString){
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(dateString, formatter);
    }

    /**
     * Converts dd-MM-yyyy to yyyy-MM-dd. A parse failure prints the trace and returns "".
     */
    public static String formatFechaToyyyyMMdd(String fecha) {
        String date = String.valueOf(fecha);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date fecpago = null;
        String fechadepago = "";
        try {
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
     * Works on the text alone, without parsing. Only a 10-character string that contains '-' or
     * '/' and splits into three parts is handled; anything else gives "". When the first part has
     * four characters, the parts are reversed and joined with '/', so yyyy-MM-dd becomes
     * dd/MM/yyyy. Otherwise the input comes back unchanged, separators included.
     */
    public static String formatFechaToddMMyyyy2(String fecha) {

        if (fecha == null || fecha.length() != 10 || (!fecha.contains("-") && !fecha.contains("/"))) {
            return "";
        }

        String[] fechaArr = fecha.replace("-","/").split("/");
        if (fechaArr.length != 3) {
            return "";
        }
        if (fechaArr[0].length() == 4) {
            return fechaArr[2] + "/" + fechaArr[1] + "/" + fechaArr[0];
        } else {
            return fecha;
        }
        
    }

    /**
     * Parses and rewrites dd/MM/yyyy with the same pattern. A valid value keeps its shape, while
     * lenient parsing pads single digits and rolls over out-of-range fields. Returns "" on
     * failure.
     */
    public static String formatFechaToyyyyMMdd2(String fecha) {
        String date = String.valueOf(fecha);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date fecpago = null;
        String fechadepago = "";
        try {
            fecpago = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return fechadepago;
        }
        SimpleDateFormat nuevoformato = new SimpleDateFormat("dd/MM/yyyy");
        Date dat = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dat);
        fecha = nuevoformato.format(fecpago);

        return fecha;
    }

    /**
     * Expects yyyy-MM-dd, optionally followed by a time, which fechaFormatoPropuesto turns into
     * dd-MM-yyyy before parsing. Blank input gives null from that helper, and LocalDate.parse then
     * throws NullPointerException.
     */
    public static final LocalDate obtenerLocalDateFormatoDDMMYYYY(String dateString){
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        return LocalDate.parse(Utilitario.fechaFormatoPropuesto(dateString), formatter);
    }

    /**
     * Same conversion and parse as obtenerLocalDateFormatoDDMMYYYY.
     */
    public static final LocalDate obtenerLocalDateStringDDMMYYYY(String dateString){
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        return LocalDate.parse(fechaFormatoPropuesto(dateString), formatter);
    }

    /**
     * Strings longer than 11 characters are cut to their first 10, the yyyy-MM-dd part, before
     * conversion, so "yyyy-MM-dd HH:mm:ss" input works. Shorter text is passed whole, and lenient
     * parsing ignores whatever follows the date. Blank input returns null.
     */
    public static final String fechaFormatoPropuesto(String dateString){
        String fechaTransformada = "";
        if(!isNullorEmptyString(dateString)){
            if(dateString.length() > 11){
                fechaTransformada = Utilitario.formatFechaToddMMyyyy(dateString.substring(0,10));
            }else{
                fechaTransformada = Utilitario.formatFechaToddMMyyyy(dateString);
            }
            return fechaTransformada;
        }else{
            return null;
        }
    }

    /**
     * Null, empty and whitespace-only amounts become "0"; any other text, numeric or not, is
     * returned untouched.
     */
    public static final String validaMonto(String monto){
        if(monto != null && !isNullorEmptyString(monto)){
            return monto;
        }else{
            return "0";
        }
    }

    /**
     * True for a null or empty list; false as soon as the list holds an element.
     */
    public static boolean validaListaVaciaDocumentoMod(List<ResponseDocumentoMod> lista){
        if((lista!=null) && (!lista.isEmpty())){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Forces the text to exactly maxLengthDato characters. Longer text keeps its rightmost
     * characters, and shorter text is left-padded with zeros. ("123", 5) gives "00123",
     * ("1234567", 5) gives "34567", and null gives "00000".
     */
    public static String validaDatoCar(String datoCar, int maxLengthDato){
        String dato;
        Formatter obj = new Formatter();
        dato = Util.isNullorEmptyString(datoCar)? "":datoCar;
        int tamanio = dato.length();

        if(tamanio!=maxLengthDato){
            if(tamanio>maxLengthDato){
                dato = dato.substring((tamanio-maxLengthDato));
            }else{
                int faltante = (maxLengthDato-tamanio);
                // Formatting 0 with "%0" + faltante + "d" writes exactly faltante zeros; faltante
                // is at least 1 in this branch.
                dato = String.valueOf(obj.format("%0"+faltante+"d", 0)) + dato;
            }
        }
        obj.close();
        return dato;
    }

    /**
     * Returns the length of the month in days, with leap years taken into account. A month outside
     * 1 to 12 throws DateTimeException.
     */
    public static int ultimoDiaPeriodo(int anio, int mes){
        YearMonth periodoSelecYYYMM = YearMonth.of(anio , mes);
        return periodoSelecYYYMM.lengthOfMonth();
    }

    public static void deshabilitarTabPorFase() {
        try {
            // Asks the facade for the active phase of the session RUC and period, passing the code
            // "140000". PERIODO must be numeric, or parseInt throws and the catch prints it.
            final String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
            // Phases "1" and "2" both enable tabPropuestaRVIE and tabPreliminarRVIE; any other
            // phase leaves the tabs as they are. A null phase makes the switch throw, and the
            // catch prints it.
            switch (fase) {
                case "1":
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuestaRVIE.setDisable(false);
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPreliminarRVIE.setDisable(false);
                    break;

                case "2":
                    if ("3".equals("3")) {
                        ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuestaRVIE.setDisable(false);
                        ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPreliminarRVIE.setDisable(false);
                    } else {
                        ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuestaRVIE.setDisable(false);
                        ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPreliminarRVIE.setDisable(false);
                    }
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When PERIODO is non-blank, returns day 01 of the year and month that obtenerPeriodo reads
     * from the getControladorOpcionVenta controller, which must therefore exist. When PERIODO is
     * null or blank, returns today.
     */
    public static LocalDate getPeriodoPicker(){
        LocalDate fecha = null;
        String periodo = ConstantesFormulario.PERIODO;

        if (periodo != null && !periodo.trim().isEmpty()) {
            fecha = LocalDate.parse((Utilitario.obtenerPeriodo() + "01"), DateTimeFormatter.ofPattern("yyyyMMdd"));
        } else {
            fecha = LocalDate.now();
        }

        return fecha;
    }

    /**
     * Sets up a DatePicker: it starts at getPeriodoPicker's date, shows "dd/mm/yyyy" as the
     * prompt, and converts between LocalDate and dd/MM/yyyy text. The editor text is cleared as
     * the last step, after the value and converter are set.
     */
    public static void converterPicker(DatePicker datePicker) {
        datePicker.setValue(Utilitario.getPeriodoPicker());
        datePicker.setPromptText(FORMATO_PICKER.toLowerCase());
        datePicker.setConverter(new StringConverter<LocalDate>() {
            String pattern = "dd/MM/yyyy";
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Typed text must be exactly dd/MM/yyyy with two-digit day and month, or
                // LocalDate.parse throws DateTimeParseException. Empty text maps to null.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // The cell factory only calls the default updateItem, so day cells keep their default look
        // and no day is disabled here.
        datePicker.setDayCellFactory(picker -> new DateCell() {
            @Override
            public void updateItem(LocalDate item, boolean empty) {
                super.updateItem(item, empty);
            }
        });

        datePicker.getEditor().clear();
    }

    /**
     * Any form BigDecimal accepts counts, including "-0.5" and "1E3"; null and other text give
     * false.
     */
    public static boolean isNumericDecimal(String cadena) {
        try {
            BigDecimal bigDecimal = new BigDecimal(cadena);
            return true;
        } catch (Exception nfe) {
            return false;
        }
    }

    /**
     * Devolver el monto como "" cuando es null
     *
     * @param valor
     * @return String
     */
    public static String mtoVacioBigDecimal(BigDecimal valor) {
        return valor == null ? "" : valor.toString();
    }

    /**
     * @param fecha fecha a convertir
     * @param patronFechaOrigen Ej:yyyy-MM-dd HH:mm:ss.S
     * @param patronFechaDestino ej:dd/MM/yyyy
     * @return fecha con el patron de destino, o null si la fecha es vacia
     */
    public static String convertFechaBD(String fecha,String patronFechaOrigen,String patronFechaDestino) throws ParseException {
        // Blank input returns null. Otherwise a ParseException from the source pattern goes to the
        // caller rather than being caught.
        if(!Util.isNullorEmptyString(fecha)){
            SimpleDateFormat formato = new SimpleDateFormat(patronFechaOrigen);
            Date dataFormateada = formato.parse(fecha);
            DateFormat df = new SimpleDateFormat(patronFechaDestino);
            return df.format(dataFormateada);
        } else{
            return null;
        }
        
    }

    /**
     * @param file ruta del archivo zip
     * @return false solo si el zip contiene exactamente una entrada
     */
    public static boolean existeMasDeUnArchivo(String file) {
        // Counts entries, directory entries included. If the file cannot be opened or read, the
        // count stays at what was reached, so a missing file reports true, just as an empty zip
        // does.
        int i = 0;
        try{
            FileInputStream fis = new FileInputStream(file);
            ZipInputStream zis = new ZipInputStream(fis);
            ZipEntry entrada;
            while (null != (entrada = zis.getNextEntry())) {
                i++;
            }
            zis.close();
        }catch(IOException e){
            e.printStackTrace();
        }
        if(i == 1){
            return false;
        } else{
            return true;
        }
    }

    /**
     * The call is wrapped in a try, so any exception is logged instead of reaching the caller.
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
     * @param node componente al que se asigna el tooltip
     * @param mensaje texto del tooltip
     */
    public static void addToolTip(Node node, String mensaje) {
        // Each call builds a new tooltip with the "ttipDeclaraciones" style class and installs it
        // on the node. Errors are logged, not thrown.
        try {
            Tooltip tooltip = new Tooltip(mensaje);
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(node, tooltip);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle :", e);
        }
    }

    /**
     * @param strDate Fecha tipo String
     * @param format Formato de fecha
     */
    public static LocalDate convertStringToLocalDate(String strDate, String format){
        // Blank input returns null; text that does not match format throws DateTimeParseException.
        if(Util.isNullorEmptyString(strDate)){
            return null;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return LocalDate.parse(strDate, formatter);
    }

    /**
     * @param codResumen no se utiliza; el nombre se arma con ruc, fecha e identificador
     */
    public static String nombreArchivoRegisistroPreliNoDomic(int codResumen){
        // Names follow RUC-ddMMyyyy-HHmm-regiPreNoDomic. The time stops at minutes, so two calls
        // within the same minute give the same name.
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String fecha = getFechaHora();//ddMMyyyy-HHmm
        String identificadorFijo = "regiPreNoDomic";

        return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
    }

    /**
     * Current local date and time to the minute, formatted as ddMMyyyy-HHmm.
     */
    public static String getFechaHora(){
        Date now = new Date();
        String patron = "ddMMyyyy-HHmm";
        SimpleDateFormat sdf = new SimpleDateFormat(patron);
        return sdf.format(now);
    }

    /**
     * @param codResumen nombre de archivo desde RCE
     */
    public static String nombreArchivoRegisPreliRce(int codResumen){
        // Same layout as nombreArchivoRegisistroPreliNoDomic, with the identifier
        // "registroPreliminarRCE".
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String fecha = getFechaHora();
        String identificadorFijo = "registroPreliminarRCE";

        return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
    }

    /**
     * Método para remplazar los valores cuando el monto es negativo (-) en una casilla dado.
     * @param monto recibe el monto de una casilla dado
     * @param formato agregar el formato p. ej. "%.2f"
     * @return devuelve (monto) ej. (3,000.00)
     */
    public static String  cambiarMtoNegativoParentesisCasilla(String monto, String formato) {
        // Commas are stripped before parsing, so grouped input such as "-3,000.5" reads as
        // -3000.5, and with format "%,.2f" it prints "(3,000.50)". Non-negative amounts are
        // formatted the same way, without parentheses. Text that still is not a number throws
        // NumberFormatException; blank input comes back unchanged.
        if (!Util.isNullorEmptyString(monto)) {
            monto = monto.replace(",","");
            BigDecimal mtoBD = new BigDecimal(monto);
            // The value passes through Double for String.format, which uses the default locale for
            // decimal and grouping separators.
            return mtoBD.signum() < 0 ? "(" + String.format(formato,new Double(mtoBD.abs().toString())) + ")": String.format(formato,new Double(mtoBD.toString()));
        } else{
            return monto;
        }
        
    }

    /**
     * Método para remplazar los valores cuando el monto es negativo (-) en una casilla dado.
     * @param monto recibe el monto de una casilla dado
     * @param formato agregar el formato p. ej. "%.2f"
     * @return devuelve (monto) ej. (3,000.00)
     */
    public static String  cambiarMtoNegativoParentesisCasillaRCE(String monto, String formato) {
        // Only negative amounts are formatted, and they appear in parentheses. Zero and positive
        // amounts return the comma-stripped text as is, so "1,200.5" gives "1200.5".
        if (!Util.isNullorEmptyString(monto)) {
            monto = monto.replace(",","");
            BigDecimal mtoBD = new BigDecimal(monto);
            return mtoBD.signum() < 0 ? "(" + String.format(formato,new Double(mtoBD.abs().toString())) + ")":  monto;
        } else{
            return monto;
        }
        
    }

    /**
     * Método para generar nombre de archivo de detalle de casillas
     * @return nombre del archivo Ej. "Reporte_Casilla_Vista_Preliminar"
     */
    public static String nombreArchivoReporteCasillaVistaPreliminar(){
        // Gives "Reporte_Casilla_Vista_Preliminar_" followed by ddMMyyyy-HHmm, so the name changes
        // once a minute.
        String fecha = getFechaHora();//ddMMyyyy-HHmm
        String identificadorFijo = "Reporte_Casilla_Vista_Preliminar";

        return identificadorFijo.concat("_").concat(fecha);
    }

    /**
     * Método para generar nombre de archivo de detalle de casillas
     * @return nombre del archivo Ej. "Reporte_Casilla_Vista_Comparada"
     */
    public static String nombreArchivoReporteCasillaVistaComparada(){
        // Same scheme as above, with the prefix "Reporte_Casilla_Vista_Comparada".
        String fecha = getFechaHora();//ddMMyyyy-HHmm
        String identificadorFijo = "Reporte_Casilla_Vista_Comparada";

        return identificadorFijo.concat("_").concat(fecha);
    }

    /**
     * @param numero convierte valor 0.00 a 0
     */
    public static String compareZero(String numero) {
        // Compares the exact text: only "0.00" becomes "0". "0.0", "-0.00" and "0" are returned
        // unchanged, and null throws NullPointerException.
        return numero.equals("0.00") ? "0" : numero;
    }

    /**
     * obtener un string en un formato determinado
     * 
     * @param ld fecha LocalDateTime
     * @param format del texto a elegir
     * @return String
     */
    public static String localDateTimeToString(LocalDateTime ld, String format) {
        // A null date passes through both helpers and comes out as null.
        return Utilitario.dateToString(Utilitario.localDateTimeToDate(ld), format);
    }

    /**
     * Metodo que convierte LocalDateTime a Date
     */
    public static Date localDateTimeToDate(LocalDateTime localDateTime) {
        // Reads the date-time in the system default zone. A local time that falls in a
        // daylight-saving gap is moved forward by atZone.
        if (localDateTime == null) {
            return null;
        }
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Metodo que convierte Date a String
     *
     * @param fechaDate fecha a convertir
     * @param formatString formato de salida de la fecha
     * @return String de fecha formateada
     */
    public static String dateToString(Date fechaDate, String formatString) {
        // A null date returns null; a format error is logged and also returns null.
        if (fechaDate == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        try {
            return format.format(fechaDate);
        } catch (Exception e) {
            LOGGER.error("Error Shared-Util - dateToString [Exception]: " + e.getMessage(), e);
        }
        return null;
    }


    /**
     * Uses a 12-hour clock in the default locale. The replacements bring the Spanish "a. m."/"p.
     * m." and the English "AM"/"PM" markers to the same "a.m."/"p.m." form.
     */
    public static String horaFormatAM_PM() {
        DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");
        String dateString = dateFormat.format(new java.util.Date());
        return dateString.replace("a. m.", "a.m.").replace("p. m.", "p.m.").replace("AM", "a.m.").replace("PM", "p.m.");
    }


    /**
     * Si el argumento es vacio devuelve cadena vacia.
     * 
     * @param object Objeto.
     * @return Cadena vacia o el texto del objeto.
     */
    public static String toBlank(Object object) {
        // Relies on isEmpty below, so whitespace-only strings and empty lists or maps all become
        // "".
        return Utilitario.isEmpty(object) ? "" : object.toString();
    }

    /**
     * 
     * @param object Objeto.
     * @return true si es null, cadena vacia, lista vacia o mapa vacio
     */
    public static boolean isEmpty(Object object) {

	// Strings and StringBuilders count as empty when blank after trim; lists and maps count as
	// empty when they hold no element. Any other type returns false even when it is empty, such as
	// a StringBuffer, a Set or an array.
	if (object == null) {
	    return true;

	} else if (object instanceof String) {
	    return object.toString().trim().length() == 0;

	} else if (object instanceof StringBuilder) {
	    return object.toString().trim().length() == 0;

	} else if (object instanceof List || object instanceof ArrayList) {
	    return ((List<?>) object).isEmpty();

	} else if (object instanceof Map || object instanceof HashMap) {
	    return ((Map<?, ?>) object).isEmpty();

	} else {
	    return false;
	}

    }

    /**
     *
     * @param numCasilla número de casilla.
     * @param numRuc número de RUC.
     * @param periodo periodo a consultar.
     * @return Nombre del archivo para la descarga.
     */
    public static String nombreArchivoInconsistenciaPorCasilla(String numCasilla,String numRuc, String periodo) {
        // The timestamp is the date only, ddMMyyyy, so names repeat for the same numCasilla, RUC
        // and period within one day.
        String fecha = getFechaddMMyyyy();//ddMMyyyy
        String identificadorFijo = numCasilla + "_" + numRuc + "_" + periodo;
        return identificadorFijo.concat("_").concat(fecha);
    }

    /**
     *
     * @return Nombre del archivo para la descarga.
     */
    public static String nombreArchivoCasillaDetallaIncons() {
        // Gives "Reporte_Casillas_Detalle_Inconsistencia_" plus ddMMyyyy, so the name is the same
        // all day.
        String fecha = getFechaddMMyyyy();//ddMMyyyy
        String identificadorFijo = "Reporte_Casillas_Detalle_Inconsistencia";
        return identificadorFijo.concat("_").concat(fecha);
    }


    /**
     * Today's local date as eight digits, day first, then month, then year.
     */
    public static String getFechaddMMyyyy(){
        Date now = new Date();
        String patron = "ddMMyyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(patron);
        return sdf.format(now);
    }

    /**
     * @param numCasilla nombre de archivo desde casillas
     */
    public static String nombreArchivoDetalleCasilla(String numCasilla){
        String fecha = getFechaHora();//ddMMyyyy-HHmm
        // numCasilla is appended with no separator, so casilla "100" gives
        // "Detalle_de_Casilla100_" followed by ddMMyyyy-HHmm.
        String identificadorFijo = "Detalle_de_Casilla" + numCasilla;
        return identificadorFijo.concat("_").concat(fecha);
    }

    /**
     *
     * @param numRuc número de RUC.
     * @param periodo periodo a consultar.
     * @param numCasilla número de casilla.
     * @return Nombre del archivo para la descarga.
     */
    public static String nombreArchivoInconsistenciaCasilla(String numRuc, String periodo, String numCasilla) {
        // Same pieces as nombreArchivoInconsistenciaPorCasilla, but the timestamp includes hour
        // and minute.
        String fecha = getFechaHora();//ddMMyyyy-HHmm
        String identificadorFijo = numCasilla+"_"+numRuc+"_"+periodo;
        return identificadorFijo.concat("_").concat(fecha);
    }

    /**
     * Nombre de archivo con ruc, fecha e identificador
     */
    public static String nombreArchivoInconsistencia(){
        // Gives RUC-ddMMyyyy-HHmm-inconsistenciaPorCP, using the session RUC.
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String fecha = getFechaHora();
        String identificadorFijo = "inconsistenciaPorCP";

        return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
    }

    /**
     * @param codResumen no se utiliza; el nombre se arma con ruc, fecha e identificador
     */
    public static String nombreArchivoInconsistenciaMonto(int codResumen){
        // Same RUC-timestamp-identifier layout, with "inconsistenciaPorMonto".
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String fecha = getFechaHora();
        String identificadorFijo = "inconsistenciaPorMonto";

        return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
    }

    /**
     * Same layout, with "ReporteInconsistencia"; codResumen takes no part in the name.
     */
    public static String nombreArchivoReporteInconsistencia(int codResumen){
        String rucDeudor = IntegradorDesktopApp.numRuc;
        String fecha = getFechaHora();
        String identificadorFijo = "ReporteInconsistencia";

        return rucDeudor.concat("-").concat(fecha).concat("-").concat(identificadorFijo);
    }

    /**
     * Método para encerrar entre paréntesis el valor absoluto cuando el monto es distinto de cero.
     * @param monto recibe el monto de una casilla dado
     * @param formato agregar el formato p. ej. "%.2f"
     * @return devuelve (monto) ej. (3,000.00)
     */
    public static String  columnaInconsistenciaCasillas(String monto, String formato) {
        // Any non-zero amount, positive or negative, is shown as its absolute value in
        // parentheses; only zero is printed plain. With "%.2f", "150" and "-150" both give
        // "(150.00)", and "0" gives "0.00". Commas are removed before parsing.
        if (!Util.isNullorEmptyString(monto)) {
            monto = monto.replace(",","");
            BigDecimal mtoBD = new BigDecimal(monto);
            return mtoBD.signum() != 0 ? "(" + String.format(formato,new Double(mtoBD.abs().toString())) + ")": String.format(formato,new Double(mtoBD.toString()));
        } else{
            return monto;
        }
        
    }

    public static YearMonth stringToYearMonth(String periodo) {
        // Expects exactly six digits, year then month; anything else throws
        // DateTimeParseException.
        return YearMonth.parse(periodo, DateTimeFormatter.ofPattern("yyyyMM"));
    }

    /**
     * Accepts only "yyyy-MM-dd", taken as midnight, or "yyyy-MM-dd HH:mm:ss". Other shapes are
     * logged as a warning and give null. Text of the right shape but with impossible values, such
     * as month 13, is logged as an error and also gives null.
     */
    public static LocalDateTime stringToLocalDateTime(String value) {
        final Pattern PATTERN_yyyy_MM_dd = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
        final Pattern PATTERN_yyyy_MM_dd_HH_mm_ss = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$");
        try {
            if (PATTERN_yyyy_MM_dd.matcher(value).matches()) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
                return LocalDate.parse(value,formatter).atStartOfDay();
            } else if (PATTERN_yyyy_MM_dd_HH_mm_ss.matcher(value).matches()) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
                return LocalDateTime.parse(value, formatter);

            } else {
                LOGGER.warn("formato desconocido para LocalDateTime; " + value);
            }
        } catch (Exception e) {
            LOGGER.error("no se pudo parsear " + value + " a LocalDateTime", e);
        }
        return null;
    }

    /**
     * Reads the whole file into memory and decodes it with the platform default charset. The
     * try-with-resources closes both streams, and I/O errors go to the caller.
     */
    public static String readDataFile(String file) throws Exception {
        try (FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);) {
            byte[] buffer = new byte[2048];
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int bytesLeidos;
            while ((bytesLeidos = bis.read(buffer)) != -1) sb.write(buffer, 0, bytesLeidos);
            return new String(sb.toByteArray());
        } 
    }

}
