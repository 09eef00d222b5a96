/*
 * Checks whether the remote service answers and, when a main view is registered, whether the local
 * service port accepts connections, then shows each result as text and an icon. run first makes a
 * blocking check through ClienteRest and stores the result in the static
 * IntegradorDesktopApp.hayInternet. It then queues the label and image changes on the JavaFX
 * thread with Platform.runLater. setDataLogin or setDataMain must be called before run, and a view
 * whose label was never set is skipped.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;

public class VerificadorConexionInternetTask implements Runnable {


    /**
     * Each label is paired with the image given in the same setter. run tests only the label for
     * null, so an image passed with a non-null label has to be non-null as well.
     */
    private Label lblConectadoLogin;
    private Label lblConectadoMain;
    private Label lblConectadoSerLocal;
    private ImageView imgConectadoLogin;
    private ImageView imgConectadoMain;
    private ImageView imgConectadoSerLocal;

    @Override
    public void run() {

        // This network call runs on the thread executing the task before anything is queued, so
        // the lambdas below read the already updated flag.
        IntegradorDesktopApp.hayInternet = ClienteRest.getInstance().verificarConexion();

        System.out.println("verifica conexion " + IntegradorDesktopApp.hayInternet);


        if (lblConectadoLogin != null) {
            System.out.println("Verificando Login.... ");

            // JavaFX controls may only be changed on the application thread, which is why runLater
            // is used; the lambda reads hayInternet again when it executes.
            Platform.runLater(() -> {

                if (IntegradorDesktopApp.hayInternet) {
                    lblConectadoLogin.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_CONECTADO"));
                    // The login view uses the "correcto" image for a working connection, while the
                    // main view below uses the "listo" image.
                    imgConectadoLogin.setImage(ConstantesImagenes.getImagenCorrecto());
                } else {
                    lblConectadoLogin.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_DESCONECTADO"));
                    imgConectadoLogin.setImage(ConstantesImagenes.getImagenFallo());
                }

            });
        }

        // Both blocks run in the same pass when both setters were called.
        if (lblConectadoMain != null) {
            Platform.runLater(() -> {

                System.out.println("Verificando Main.... ");

                if (IntegradorDesktopApp.hayInternet) {
                    lblConectadoMain.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_CONECTADO"));
                    imgConectadoMain.setImage(ConstantesImagenes.getImagenListo());
                } else {
                    lblConectadoMain.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_DESCONECTADO"));
                    imgConectadoMain.setImage(ConstantesImagenes.getImagenFallo());
                }

                // Nested inside the main update, so the local port is probed only when the main
                // label is set, and the socket attempt runs on the JavaFX thread.
                if (lblConectadoSerLocal != null) {
                    if (ClienteRest.getInstance().servicioLocalActivo()) {
                        lblConectadoSerLocal.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_LOCAL_CONECTADO"));
                        imgConectadoSerLocal.setImage(ConstantesImagenes.getImagenListo());
                    } else {
                        lblConectadoSerLocal.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_LOCAL_DESCONECTADO"));
                        imgConectadoSerLocal.setImage(ConstantesImagenes.getImagenFallo());
                    }
                }
            });
        }

    }


    public void setDataLogin(Label lblConectadoLogin, ImageView imgConectadoLogin) {
        this.lblConectadoLogin = lblConectadoLogin;
        this.imgConectadoLogin = imgConectadoLogin;


    }


    public void setDataMain(Label lblConectadoMain, ImageView imgConectadoMain, Label lblConectadoSerLocal, ImageView imgConectadoSerLocal) {
        this.lblConectadoMain = lblConectadoMain;
        this.imgConectadoMain = imgConectadoMain;
        this.lblConectadoSerLocal = lblConectadoSerLocal;
        this.imgConectadoSerLocal = imgConectadoSerLocal;

    }


}
