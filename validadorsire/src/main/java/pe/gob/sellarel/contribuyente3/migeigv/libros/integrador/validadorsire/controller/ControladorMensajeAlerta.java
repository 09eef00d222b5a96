/*
 * Shows an alert whose hyperlink opens a fixed web page in the system's default browser. Its close
 * button ends the whole application with exit status 0, not just this window.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;

public class ControladorMensajeAlerta implements Initializable {

	@FXML
	private Button btnCerrar;

	@FXML
	private Hyperlink hlLink;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		btnCerrar.setOnAction(e -> { 
			salir(); 
		});
		hlLink.setText("http://www2.sellarel.gob.pe/pdt/pdtdown/independientes/independientes.htm");
		hlLink.setOnAction(e -> { 
			Desktop desktop = Desktop.getDesktop();
			// If the browser cannot be opened or the address cannot be parsed, the error is only
			// printed to standard error; the dialog stays open and the user sees nothing.
			try {
				desktop.browse(new URL("http://www2.sellarel.gob.pe/pdt/pdtdown/independientes/independientes.htm").toURI());
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
		});

	}

	public void salir() {
		System.exit(0);
	}

}
