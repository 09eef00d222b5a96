/*
 * Drives a captcha dialog. The refresh button draws a new six-character code into the code label,
 * and every edit of the text field checks the typed text against that label. The accept button is
 * enabled only while the two match exactly, case included. A blue or red verdict appears once six
 * characters are typed. actualizarCaptcha clears the field, so both text listeners run again after
 * each refresh.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import java.net.URL;
import java.util.Random;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util.Utilitario;

public class ControladorCaptcha implements Initializable {
private static final Logger LOGGER = Logger.getLogger(ControladorCaptcha.class);
	
	@FXML
	private Label lblCaptcha;

	@FXML
	private Label lblMensajeError;

	@FXML
	private TextField txtCaptcha;

	@FXML
	private Button btnActualizar;

	@FXML
	private Button btnAceptar;
	
	@FXML
	private Button btnSalir;

	
	@FXML
	private ImageView imgActualizar;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Each click turns the icon a further 90 degrees, so the rotation keeps growing (90, 180,
		// 270, ...) instead of resetting.
		btnActualizar.setOnAction(e ->  {
			imgActualizar.setRotate(imgActualizar.getRotate() + 90.0);
			actualizarCaptcha();
			
		});
		
		
		txtCaptcha.textProperty().addListener((observable, oldValue, newValue) -> {
			activarBtnAceptar();
		});

	
		Utilitario.addToolTip(btnActualizar, "Actualizar");
		Utilitario.addToolTip(btnAceptar, "Aceptar");
		Utilitario.addToolTip(btnSalir, "Salir");
		Utilitario.limiteCaracter(txtCaptcha, 6);
		txtCaptcha.textProperty().addListener((observable, oldValue, newValue) -> {	
			 mensajeCaptcha();
			 activarBtnAceptar();
		});

	}

	public void mensajeCaptcha() {
		// The verdict appears only at exactly six characters; with more than six, the previous
		// message is left as it was.
		if (txtCaptcha.getLength() == 6) {
			if (lblCaptcha.getText().equals(txtCaptcha.getText())) {
				lblMensajeError.setText("Captcha Correcto");
				lblMensajeError.setTextFill(Color.BLUE);
			} else {
				lblMensajeError.setText("Captcha Incorrecto");
				lblMensajeError.setTextFill(Color.RED);
			}
		}
		if(txtCaptcha.getLength() < 6 ) {
			lblMensajeError.setText("");
		}
	}

	public void actualizarCaptcha() {		
		// Each of the six positions is drawn independently from this set, so a code may repeat
		// characters.
		char[] chars = "0123456789aAbBcCdDefFghijJkKlLmMnNoOpPqQrRsStTuUvVwxXyYzZ".toCharArray();
		int charsLength = chars.length;
		Random random = new Random();

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			buffer.append(chars[random.nextInt(charsLength)]);
		}
		lblCaptcha.setText(buffer.toString());
		txtCaptcha.clear();
		txtCaptcha.requestFocus();
		// An empty field can never equal a six-character code, so accept stays off until the new
		// code is typed.
		btnAceptar.setDisable(true);
	}

	public void activarBtnAceptar() {
		// equals is case-sensitive, so a code "aB3xyZ" typed as "ab3xyz" keeps the button
		// disabled.
		if (lblCaptcha.getText().equals(txtCaptcha.getText())) {
			btnAceptar.setDisable(false);
		} else {
			btnAceptar.setDisable(true);
		}
	}

}
