/*
 * Backs a loading dialog whose accept and cancel buttons either run a caller-supplied Callable or,
 * when none is set, close the dialog's own window. Before showing the dialog, callers pick one of
 * the iniciarTextoBotones overloads, which sets button labels, visibility, enabled state and the
 * callbacks kept in the fields. The FXML handlers cerrarDialogoCargando and
 * cancelarProcesoCargando later read those callbacks. cancelarCargando and setMensajeYCancelar run
 * the cancel path from code without a click, and setTextoCargando changes the message and window
 * title; failures in each are logged, not thrown.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorCargando extends Controlador {

	private final static Logger LOGGER = Logger.getLogger(ControladorCargando.class);

	@FXML private ProgressBar barraCargando;
	@FXML private Label progresBarCargando;
	@FXML private Label lblMensaje;
	@FXML private Label lblEspereCargando;
	@FXML private Button btnCFcancelar;
	@FXML private Button btnCFlisto;
	@FXML private AnchorPane panelFondoMensaje;
	@FXML private VBox panelContenedorMensaje;

	/**
	 * Callbacks read by the two button handlers; null makes the handler close the window instead.
	 * The Callable is raw and its return value is ignored.
	 */
	private Callable eventoAceptar;
	private Callable eventoCancelar;
	/**
	 * Only stored and returned here; setMensajeYCancelar fills it just before cancelling, so it is
	 * already set when the cancel callback runs.
	 */
	private String mensajeCancelado;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		this.lblEspereCargando.setText(IntegradorDesktopApp.bundleIdioma.getString("CARGANDO_ESPERE_MOMENTO"));
	}

	@FXML
	public void cerrarDialogoCargando(ActionEvent e) {
		try {
			LOGGER.info("Cerrando Dialogo Cargando :: Iniciando");
			// With an accept callback the window stays open and closing it is left to the
			// callback.
			if (eventoAceptar != null) {
				eventoAceptar.call();
			} else {
				Stage escena = (Stage) btnCFlisto.getScene().getWindow();
				escena.close();
			}
			// Cancel is re-enabled after either branch; if call() or the window lookup throws,
			// this line is skipped and the error is only logged.
			btnCFcancelar.setDisable(false);
			LOGGER.info("Cerrando Dialogo Cargando :: !Correcto\u00a1");
		} catch (Exception ex) {
			LOGGER.error("Cerrando Dialogo Cargando :: Fallido:" + Utilitarios.getStackTraceFromException(ex));
		}
	}

	@FXML
    private void cancelarProcesoCargando(ActionEvent event) {
        try {
            LOGGER.info("Cancelando Proceso Cargando :: Iniciando");
            // Cancel is disabled and accept enabled before the callback runs, so cancel cannot
            // fire twice but the dialog can still be dismissed. The event is never read, which
            // lets cancelarCargando pass null.
            btnCFcancelar.setDisable(true);
            btnCFlisto.setDisable(false);
            if (eventoCancelar != null) {
            	System.out.println("========= cancelar");
                eventoCancelar.call();
            } else {
                Stage escena = (Stage) btnCFlisto.getScene().getWindow();
                escena.close();
            }
        } catch (Exception e) {
        	e.printStackTrace();
            LOGGER.error("Cancelando Proceso Cargando :: Fallido:" + Utilitarios.getStackTraceFromException(e));
        }
    }

	/**
	 * Single-button setup: it clears any cancel callback left from an earlier use so it cannot
	 * run, and hides and disables the cancel button.
	 */
	public void iniciarTextoBotones(String btnListo, Callable eventoAceptar) {
		this.eventoAceptar = eventoAceptar;
		this.eventoCancelar = null;
		this.btnCFlisto.setText(btnListo);
		this.btnCFlisto.setVisible(true);
		this.btnCFlisto.setDisable(false);

		this.btnCFcancelar.setVisible(false);
		this.btnCFcancelar.setDisable(true);
	}

	/**
	 * Two-button setup; either callback may be null, and then that button only closes the window.
	 */
	public void iniciarTextoBotones(String btnListo, String btnCancelar, Callable eventoAceptar, Callable eventoCancelar) {
		System.out.println("\n\n::: INICIAR TEXTO BOTONES");
		this.eventoAceptar = eventoAceptar;
		this.eventoCancelar = eventoCancelar;
		this.btnCFlisto.setText(btnListo);
		this.btnCFlisto.setVisible(true);
		
		this.btnCFcancelar.setVisible(true);

		this.btnCFlisto.setDisable(false);
		this.btnCFcancelar.setDisable(false);

		this.btnCFcancelar.setText(btnCancelar);
	}

	/**
	 * Default labels come from the language bundle and both callbacks are null, so both buttons
	 * just close the window.
	 */
	public void iniciarTextoBotones() {
		iniciarTextoBotones(IntegradorDesktopApp.bundleIdioma.getString("TEXT_LISTO"), IntegradorDesktopApp.bundleIdioma.getString("BOTON_CANCELAR"), null, null);
	}

	/**
	 * The message is stored before cancelling so the cancel callback can read it.
	 */
	public void setMensajeYCancelar(String mensaje) {
		setMensajeCancelado(mensaje);
		cancelarCargando();
	}

	/**
	 * Shows and enables the accept button, then follows the same path as a click on cancel.
	 */
	public void cancelarCargando() {
		this.btnCFlisto.setVisible(true);
		this.btnCFlisto.setDisable(false);
		this.cancelarProcesoCargando(null);
	}

	public void setTextoCargando(String mensaje) {
		try {
			this.lblMensaje.setText(mensaje);
			this.lblEspereCargando.setText(IntegradorDesktopApp.bundleIdioma.getString("CARGANDO_ESPERE_MOMENTO"));
			// The window is reached through the label's scene; if the view is not in a shown
			// window, this lookup throws after the label text has already changed, and the catch
			// logs it.
			Stage stageCargando = ((Stage) this.lblEspereCargando.getParent().getScene().getWindow());
			stageCargando.setTitle(IntegradorDesktopApp.bundleIdioma.getString("TEXTO_CARGANDO"));
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}

	public Button getBtnCFcancelar() {
		return btnCFcancelar;
	}

	public Button getBtnCFlisto() {
		return btnCFlisto;
	}

	public ProgressBar getBarraCargando() {
		return barraCargando;
	}

	public Label getProgresBarCargando() {
		return progresBarCargando;
	}

	public Label getLblMensaje() {
		return lblMensaje;
	}

	public void setLblMensaje(Label lblMensaje) {
		this.lblMensaje = lblMensaje;
	}

	public String getMensajeCancelado() {
		return mensajeCancelado;
	}

	public void setMensajeCancelado(String mensajeCancelado) {
		this.mensajeCancelado = mensajeCancelado;
	}

	/**
	 * Unlike iniciarTextoBotones, replaces only the callback and leaves the buttons as they are.
	 */
	public void setEventoCancelar(Callable eventoCancelar) {
		this.eventoCancelar = eventoCancelar;
	}

	public void setEventoAceptar(Callable eventoAceptar) {
		this.eventoAceptar = eventoAceptar;
	}
}
