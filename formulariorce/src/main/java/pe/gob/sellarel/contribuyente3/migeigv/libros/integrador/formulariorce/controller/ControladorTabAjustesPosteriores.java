/*
 * Hosts two post-adjustment tabs and starts the controller of whichever tab becomes selected:
 * index 0 calls seleccionarRC on the AP_SIRE controller and index 1 calls iniciarControladorAjuste
 * on the AR_PER controller. seleccionaTabAjustePosteriorDefault makes sure the first tab is shown
 * and loaded, whichever tab was selected before.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

/**
 * Controlador de Pantalla Ajustes Posteriores Manejo de formularios para
 * Ajustes de formularios
 */
public class ControladorTabAjustesPosteriores extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorTabAjustesPosteriores.class);

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	@FXML
	private TabPane tabPrincipal;

	@FXML
	private Tab tabAjustesPosterioresAP_SIRE;

	@FXML
	private Tab tabAjustesPosterioresAR_PER;

	@Override
	public void initialize(URL url, ResourceBundle rb) {

		if (controllers.getControladorTabAjustesPosteriores() == null)
			controllers.setControladorTabAjustesPosteriores(this);

		// The listener fires only when the index changes, so clicking the tab already shown does
		// not reload it.
		tabPrincipal.getSelectionModel().selectedIndexProperty()
				.addListener((options, oldValue, newValue) -> cargaAjustePosterior(tabPrincipal.getSelectionModel().getSelectedIndex()));
	}

	/**
	 * Any index other than 0 or 1, such as -1 with nothing selected, loads nothing.
	 */
	public void cargaAjustePosterior(int index) {
		switch (index) {
		case 0:
			seleccionaTabApSire();
			break;
		case 1:
			seleccionaTabAntSire();
			break;

		default:
			break;
		}
	}

	public void seleccionaTabAjustePosteriorDefault() {
		// If tab 0 is already selected, selecting it again would not fire the listener, so it is
		// loaded directly. Otherwise the select call below fires the listener, which loads it.
		if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
			seleccionaTabApSire();
		} else {
			tabPrincipal.getSelectionModel().select(tabAjustesPosterioresAP_SIRE);
		}
	}

	private void seleccionaTabAntSire() {
		ControllerDispatcherService.getInstance().getControladorAjustesPosterioresAR_PER().iniciarControladorAjuste();
	}

	private void seleccionaTabApSire() {
		ControllerDispatcherService.getInstance().getControladorAjustesPosterioresAP_SIRE().seleccionarRC();
	}

}
