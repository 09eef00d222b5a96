/*
 * Runs a modal that deletes a preliminary register once the user confirms. With rbRCE selected it
 * deletes the RCE preliminary with indicator "1" through PreliminarRCEFacade; with rbRCEND
 * selected it deletes the non-domiciled one with indicator "2" through PreliminarNoDomFacade.
 * iniciarPreliminarEliminar is meant to run on each opening: it records whether the caller is the
 * non-domiciled view and preselects rbRCE. After a deletion the modal closes and the calling
 * screen is refreshed through the shared dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorSeleccionarPreliminarEliminar extends ControladorFormularioMIGE_RCE {

	// Logger
	private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionarPreliminarEliminar.class);

	/**
	 * Shared dispatcher, used to register this controller and to reach the screens refreshed after
	 * a deletion.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();

	private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();

	@FXML
	private Button btnAceptar;

	@FXML
	private Button btnCancelar;

	@FXML
	private Label lblCerrar;

	@FXML
	public RadioButton rbRCE;

	@FXML
	public RadioButton rbRCEND;

	@FXML
	public ToggleGroup grupoSelecTipoPreliminar;

	private OpenModal openM = new OpenModal();

	/**
	 * Set by iniciarPreliminarEliminar and read when accept is clicked, not when the handler is
	 * installed.
	 */
	private boolean isVistaND;

	/**
	 * Metodo que inicializa los componentes
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		if (controllers.getControladorSeleccionarPreliminarEliminar() == null)
			controllers.setControladorSeleccionarPreliminarEliminar(this);

		// The lambda reads the field on each click, so it uses the flag from the latest
		// iniciarPreliminarEliminar call.
		this.btnAceptar.setOnAction(e -> this.realizarEliminar(e, this.isVistaND));

		this.btnCancelar.setOnAction(e -> OpenModal.closeStage(e));

		this.lblCerrar.setOnMouseClicked(e -> OpenModal.closeStage(e));

	}

	/**
	 * If neither option is selected nothing happens and the modal stays open.
	 */
	public void realizarEliminar(Event e, boolean isVistaND) {
		if (this.rbRCE.isSelected()) {
			eliminarPreliminarTodos(e);
		} else if (this.rbRCEND.isSelected()) {
			eliminarPreliminarND(e, isVistaND);
		}

	}

	private void eliminarPreliminarND(Event e, boolean isVistaND) {
		try {

			Boolean isEliminar = Utilitario.mensajeConfirmacion(this.btnAceptar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N",
					"", "\u00bfEstimado contribuyente, est\u00e1 seguro de eliminar el preliminar de RCE no Domiciliados?",
					"Eliminar", "Cerrar");

			// A null answer returns at once; false falls through both branches, so in either case
			// nothing is deleted and the modal stays open.
			if (isEliminar == null) {
				return;
			} else if (isEliminar) {
				// The RUC comes from the logged-in user bean here, while the RCE branch reads
				// IntegradorDesktopApp.numRuc.
				String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
				String perPeriodoTributario = Utilitario.obtenerPeriodo();
				String indEliminar = "2";
				this.preliminarNoDomFacade.eliminarPreliminarIndicador(numRuc, perPeriodoTributario, indEliminar);

				// The non-domiciled screen is reloaded only when it opened this modal.
				if (isVistaND) {
					controllers.getControladorPreliminarNoDomiciliados().iniciarNoDomiciliado();
				} 
				// Reached only if the facade call did not throw; on an exception the error is only
				// printed and the modal stays open.
				OpenModal.closeStage(e);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void eliminarPreliminarTodos(Event e) {

		try {
			Boolean isEliminar = Utilitario.mensajeConfirmacion(this.btnAceptar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N",
					"", "Estimado contribuyente, est\u00e1 seguro de eliminar el preliminar", "Eliminar", "Cerrar");

			if (isEliminar == null) {
				return;
			} else if (isEliminar) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoPreliminar = Utilitario.obtenerPeriodo();
				String indEliminar = "1";

				this.preliminarRCEFacade.eliminarPreliminarIndicador(numRuc, perPeriodoPreliminar, indEliminar) ;
				// After closing, the preliminary tab is disabled and the screen moves to the
				// proposal view.
				OpenModal.closeStage(e);
				controllers.getControladorTabGeneradorRegistro().tabPreliminar.setDisable(true);
				controllers.getControladorTabGeneradorRegistro().irAPropuesta();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Preselecting rbRCE means a fresh opening deletes the RCE preliminary unless the user
	 * switches options.
	 */
	public void iniciarPreliminarEliminar(boolean isVistaND) {
		 this.isVistaND = isVistaND;
		this.rbRCE.setSelected(true);

	}

}
