package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

/**
 * Métodos Utilitarios
 */
public class Utilitario {
    /**
     * Logger de la clase
     */
    private final static Logger LOGGER = Logger.getLogger(Utilitario.class);

    /**
     * Mostrar el mensaje warning
     *
     * @param scene    Scene
     * @param titulo    Título
     * @param cabecera Cabecera
     * @param contenido Contenido
     */
    public static void mostrarMensajeWarning(final Scene scene, final String titulo, final String cabecera, final String contenido) {
        mostrarMensaje(scene, titulo, cabecera, contenido, Alert.AlertType.WARNING);
    }

    /**
     * Mostrar el mensaje error
     *
     * @param scene    Scene
     * @param titulo    Título
     * @param cabecera Cabecera
     * @param contenido Contenido
     */
    public static void mostrarMensajeError(final Scene scene, final String titulo, final String cabecera, final String contenido) {
        mostrarMensaje(scene, titulo, cabecera, contenido, Alert.AlertType.ERROR);
    }

    /**
     * Mostrar el mensaje informativo
     *
     * @param scene    Scene
     * @param titulo    Título
     * @param cabecera Cabecera
     * @param contenido Contenido
     */
    public static void mostrarMensajeInfo(final Scene scene, final String titulo, final String cabecera, final String contenido) {
        mostrarMensaje(scene, titulo, cabecera, contenido, Alert.AlertType.INFORMATION);
    }

    /**
     * Mostrar el mensaje de confirmación
     *
     * @param scene    Scene
     * @param titulo    Título
     * @param cabecera Cabecera
     * @param contenido Contenido
     */
    public static void mostrarMensajeConfir(final Scene scene, final String titulo, final String cabecera, final String contenido) {
        mostrarMensaje(scene, titulo, cabecera, contenido, Alert.AlertType.CONFIRMATION);
    }

    /**
     * Mostar el mensaje
     *
     * @param scene    Scene
     * @param titulo    Título
     * @param cabecera Cabecera
     * @param contenido Contenido
     * @param type     Tipo
     */
    private static void mostrarMensaje(final Scene scene, final String titulo, final String cabecera, final String contenido, final Alert.AlertType type) {
        // A null scene is rejected up front because the alert needs its window as owner and its
        // root for the dimming effect.
        if (scene == null) {
            throw new IllegalArgumentException("La scena padre no debe de ser nulo");
        }
        Alert alert = new Alert(type);
        // The owner must be set before the alert is shown; with WINDOW_MODAL this blocks input
        // only to the owning window.
        alert.initOwner(scene.getWindow());
        alert.setTitle(titulo);
        alert.setHeaderText(cabecera);
        alert.setContentText(contenido);
        alert.initModality(Modality.WINDOW_MODAL);
        // The dialog pane's own window is a Stage, which is what allows the icon to be replaced
        // before showing.
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
        alert.getDialogPane().setFocusTraversable(true);
        // Letting the pane shrink no lower than its preferred height keeps long content text from
        // being cut off.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        // The dimming listener is attached before showAndWait so it sees the change to showing.
        initOpaqueBackground(scene, alert);
        // Blocks the calling thread until the dialog closes, so this must run on the JavaFX
        // application thread.
        alert.showAndWait();
    }

    /**
     * Configurar el FileChooser
     *
     * @param titulo             Título
     * @param listExtensionFiles List de extensión de archivos
     * @param initialDirectory   Directorio incial
     * @return La instancia del objeto FileChooser
     */
    public static FileChooser configuraFileChooser(final String titulo, final List<FileChooser.ExtensionFilter> listExtensionFiles, final String initialDirectory) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(titulo);
        listExtensionFiles.forEach(filtro -> {
            fileChooser.getExtensionFilters().add(filtro);
        });
        // initialDirectory is the name of a system property, not a path; a missing property gives
        // a null path and the File constructor throws.
        fileChooser.setInitialDirectory(new File(System.getProperty(initialDirectory)));
        return fileChooser;
    }

    /**
     * Inializar el fondo de opacidad
     *
     * @param source Scene fuente
     * @param dialog Alert dialog
     */
    public static void initOpaqueBackground(final Scene source, final Alert dialog) {
        ColorAdjust colorAdjust = new ColorAdjust();
        // Brightness -0.32 darkens the parent scene by about a third while the dialog is open.
        colorAdjust.setBrightness(-0.32);
        dialog.showingProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observableValue, final Boolean wasShowing, final Boolean isShowing) {
                // The effect is cleared when the dialog hides, so the parent root must not rely on
                // another effect of its own; it would be replaced.
                source.getRoot().setEffect(isShowing ? colorAdjust : null);
            }
        });
    }

    /**
     * Obtener el Stack trace de un exception
     *
     * @param e Exception
     * @return Text Stack trace
     */
    public static String getStackTraceFromException(final Exception e) {
        StringWriter stringWriter = new StringWriter();
        // Autoflush on the PrintWriter makes sure the whole trace reaches the StringWriter before
        // it is read.
        e.printStackTrace(new PrintWriter(stringWriter, true));
        return stringWriter.toString();
    }

    /**
     * Obtener el Stack trace de un Throwable
     *
     * @param e Exception
     * @return Text Stack trace
     */
    public static String getStackTraceFromException(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter, true));
        return stringWriter.toString();
    }

    /**
     * Escribir una lista de líneas en un archivo
     *
     * @param lista   Lista de líneas a escribir
     * @param archivo Ruta de la ubicación del archivo
     * @throws IOException si no se puede crear o escribir el archivo
     */
    public static void descargarListaArchivo(final List<String> lista, final String archivo) throws IOException {
        // A null or empty list writes nothing and leaves any existing file untouched.
        if (lista != null && lista.size() > 0) {
            try (FileOutputStream out = new FileOutputStream(archivo)) {
                for (String string : lista) {
                    // Each line gets a trailing newline, and bytes use the platform default
                    // charset.
                    byte[] b = (string + "\n").getBytes();
                    out.write(b);
                }
            }
        }
    }

    public static boolean verificarExistencia_BD_Publica(String rutaBd, String rutaBdInicial) {
        try {
            File file = new File(rutaBd);
            // The bundled resource is copied only when the target file is absent; an existing file
            // is never overwritten.
            if (!file.exists()) {
                // getParent is null for a bare file name, which makes new File throw and the
                // method return false.
                File carpeta = new File(file.getParent());
                if (!carpeta.exists()) {
                    carpeta.mkdirs();
                }
                try (InputStream in = Utilitario.class.getResourceAsStream(rutaBdInicial); OutputStream salida = new FileOutputStream(file)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // A missing resource leaves in null, the read throws, and the result is false
                    // with an empty file possibly created.
                    while ((len = in.read(buf)) > 0) {
                        salida.write(buf, 0, len);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getElementoNotNull(List<String> lista, int indexN){
        if (Objects.isNull(lista) || lista.isEmpty()) {
            throw new IllegalArgumentException("List is null or empty");
        }
        // Only indexes from 0 to size minus 1 are accepted; anything else raises
        // IllegalArgumentException rather than IndexOutOfBounds.
        if (indexN < lista.size() && indexN >= 0) {
            return lista.get(indexN);
        } else {
            throw new IllegalArgumentException("Invalid index");
        }
    }
}
