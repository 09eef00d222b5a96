/*
 * Shows two hover-highlighted options that lead to the preliminary purchase register and the
 * non-domiciled purchase register, plus a back button to the register generation view.
 * iniciarSeccPreliminarRegistrado must store periodo and codTipoRegistro before any click, because
 * every navigation reads those fields at the moment it runs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

public class ControladorSeccPreliminarRegistroCompras extends ControladorFormularioMIGE_RCE {

    /**
     * Logueo
     */
    private final static Logger LOGGER = Logger.getLogger(
            ControladorSeccPreliminarRegistroCompras.class);

    @FXML
    public Label lblRegistroCompras;
    @FXML
    public Label lblRegistroComprasNoDomiciliados;
    @FXML
    public HBox hboxCompras;
    @FXML
    public HBox hboxComprasInformacion;

    private String periodo;
    private String codTipoRegistro;

    @FXML
    private Button btnRegresar;

    private String colorBackground = "-fx-background-color:  #D9EDF7";
    private String colorReset = "-fx-background-color: WHITE";

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is kept in the shared controllers holder.
        if (controllers.getControladorSeccPreliminarRegistroCompras() == null) {
            controllers.setControladorSeccPreliminarRegistroCompras(this);
        }
        compras();
        comprasNoDomic();
       
        this.btnRegresar.setOnAction(event
                -> Navigator.irVistaGeneracionRegistro(periodo, codTipoRegistro));
    }

    public void iniciarSeccPreliminarRegistrado(String periodoSeleccionado,
            String codTipoRegistro) {

        periodo = periodoSeleccionado;
        this.codTipoRegistro = codTipoRegistro;

    }

    /**
     * The label's click handler is installed on the first hover and replaced on each later hover,
     * so the label does nothing until its row has been hovered.
     */
    private void compras() {
        hboxCompras.setOnMouseEntered(event -> {
            limpiarEstilo();
            hboxCompras.setCursor(Cursor.HAND);
            hboxCompras.setStyle(colorBackground);
            lblRegistroCompras.setOnMouseClicked(evento -> {
                Navigator.irPreliminarRegistroCompras(periodo, codTipoRegistro);
            });

        });
    }

    private void comprasNoDomic() {
        hboxComprasInformacion.setOnMouseEntered(event -> {
            // Resetting both rows first keeps only the hovered row highlighted; with no exit
            // handler, the highlight stays until the other row is hovered.
            limpiarEstilo();
            hboxComprasInformacion.setCursor(Cursor.HAND);
            hboxComprasInformacion.setStyle(colorBackground);
            lblRegistroComprasNoDomiciliados.setOnMouseClicked(evento -> {
                Navigator.irPreliminarRegistroComprasNoDomic(periodo, codTipoRegistro);
            });
        });
    }

    private void limpiarEstilo() {
        hboxCompras.setStyle(colorReset);
        hboxComprasInformacion.setStyle(colorReset);
    }
}
