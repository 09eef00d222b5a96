/*
 * JavaFX controller for a timed progress alert: initProgressBar runs a background task for about
 * five seconds, with the bar and its label bound to that task. On success it opens the
 * confirmation modal and closes its own window.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorAlertaEnvioInformacion extends ControladorFormularioMIGE_RCE {

  private static final Logger LOGGER = Logger.getLogger(ControladorAlertaEnvioInformacion.class);

  @FXML
    public ProgressBar barraCargando;
  @FXML
  public Label progresBarCargando;

  private OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
      // The controllers field comes from the base class; this instance is registered only if none
      // is stored yet.
      if (controllers.getControladorAlertaEnvioInformacion() == null) {
        controllers.setControladorAlertaEnvioInformacion(this);
      }


    }

    /**
     * Loads the confirmation view through ContenedorVistasSire and opens it as a modal relative to
     * the label's parent node.
     */
    public void irConfirmacion() {
      FXMLArchivo<ControladorConfirmacionEnvioInformacion> fxml =
          ContenedorVistasSire.INSTANCIA
              .getInterfazRCE(ControladorConfirmacionEnvioInformacion.class, RutasFormulario.PATH_ALERTA_CONFIRMACION);
      openM.open(progresBarCargando.getParent(), fxml.getScene());
    }

  public void initProgressBar(){
    Task<Void> task = new Task<Void>() {

      @Override
      protected Void call() throws Exception {
        int steps = 100;
        // The loop runs i from 0 to 99, so the last update is updateProgress(99, 100) with the
        // message 99%; the bar never reports 100 before success.
        for (int i = 0; i < steps; i++) {
          cambiarColor(i);
          Thread.sleep(50);
          updateProgress(i, steps);
          updateMessage(String.valueOf(i) + "%");
        }
        return null;
      }
    };

    task.setOnFailed(e -> e.getSource().getException().printStackTrace());
    // Runs on the FX thread after call returns; the modal is opened before close() because both
    // rely on this window's nodes.
    task.setOnSucceeded(e -> {
      System.out.println("Done!");
      irConfirmacion();
      close();
    });
    barraCargando.progressProperty().bind(task.progressProperty());
    progresBarCargando.textProperty().bind(task.messageProperty());
    new Thread(task).start();
  }

  private void cambiarColor(final int i){
    String color;
    if(i < 51){
      color = "black;";
    }else{
      color = "white;";
    }
    // call() runs off the FX thread, so the style change is posted with runLater. Example: i = 50
    // gives black, and i = 51 gives white.
    Platform.runLater(()->{
      try {
        progresBarCargando.setStyle("-fx-text-fill: " + color);
      } catch (Exception e) {
        LOGGER.error(Util.getStackTraceFromException(e));
      }
    });
  }

  public void close() {
    Stage stage = (Stage) progresBarCargando.getScene().getWindow();
    stage.close();
  }

}
