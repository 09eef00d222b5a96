/*
 * Controls a modal with save, cancel and close controls. On initialize it registers itself in the
 * dispatcher and wires the close label and cancel button to close the stage through OpenModal. The
 * save button is wired to agregarData.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTipoCambioMasivoGrabar extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioMasivoGrabar.class);

    @FXML
    private Button btnGrabar;

    @FXML
    private Button btnCancelar;

    @FXML
    private Label lblCerrar;

    private OpenModal openM = new OpenModal();

	@Override
	public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance registers; later ones leave the stored reference unchanged.
        if(controllers.getControladorTipoCambioMasivoGrabar()==null){
            controllers.setControladorTipoCambioMasivoGrabar(this);
        }

        lblCerrar.setOnMouseClicked((event) -> {
			openM.closeStage(event);
        });

        // Mouse-click handlers fire only on clicks; keyboard activation raises an ActionEvent,
        // which none of these buttons handle.
        btnCancelar.setOnMouseClicked((event) -> {
			openM.closeStage(event);
        });

        btnGrabar.setOnMouseClicked((event) -> {
            agregarData();
        });
	}

    private void agregarData(){}
}
