/*
 * Controller for a view showing a RUC, a period and a grid of numbered casilla values with a
 * total, coefficient and resulting tax, plus close, download and cancel controls. initialize only
 * registers this instance in the dispatcher when none is registered yet. It fills no field and
 * attaches no handler, so every control keeps the state its view defines.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

public class ControladorPropuestaCasillasPeriodos extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorPropuestaCasillasPeriodos.class);

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	@FXML
	private Label lblNumRuc;
	@FXML
	private Label lblPeriodo;
	@FXML
	private Label lblCerrar;

	@FXML
	private GridPane grid;

	/**
	 * Each field is injected by matching its fx:id in the view, so renaming one here needs the
	 * same change there or it stays null.
	 */
	@FXML
	private TextField val_Cas107;

	@FXML
	private TextField val_Cas108;

	@FXML
	private TextField val_Cas110;

	@FXML
	private TextField val_Cas111;

	@FXML
	private TextField val_Cas113;

	@FXML
	private TextField val_Cas114;

	@FXML
	private TextField val_Cas115;

	@FXML
	private TextField val_Cas116;

	@FXML
	private TextField val_Cas117;

	@FXML
	private TextField val_Cas119;

	@FXML
	private TextField val_Cas120;

	@FXML
	private TextField val_Cas122;

	@FXML
	private TextField val_Cas178;

	@FXML
	private TextField val_Cas172;

	@FXML
	private TextField val_Cas173;

	@FXML
	private TextField val_Cas140;

	@FXML
	private TextField val_CasTotal;

	@FXML
	private TextField val_CasillaCoeficiente;

	@FXML
	private TextField val_CasImpuestoResultado;

	@FXML
	private Button btnDescargar, btnCancelar;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorPropuestaCasillasPeriodos() == null) {
			controllers.setControladorPropuestaCasillasPeriodos(this);
		}

	}

}
