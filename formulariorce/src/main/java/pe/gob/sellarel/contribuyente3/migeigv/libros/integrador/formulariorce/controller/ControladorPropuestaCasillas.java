/*
 * Builds a start and end month filter for the view. initialize registers this controller in the
 * dispatcher if none is registered, then creates two year-month pickers set to the same month and
 * places them in the start and end containers. The month comes from ConstantesFormulario.PERIODO
 * when it is not blank, otherwise from today. The buttons and month labels are injected from the
 * view, but no handlers are attached here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

public class ControladorPropuestaCasillas extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorPropuestaCasillas.class);
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	/**
	 * Created in code rather than injected, so they appear only once added to vbInicio and vbFin.
	 */
	private YearMonthPicker ympIni;
	private YearMonthPicker ympFin;

	@FXML
	private AnchorPane panel_principal;

	@FXML
	private Button btnLimpiar;
	@FXML
	private Button btnBuscar;

	@FXML
	private VBox vbInicio;
	@FXML
	private VBox vbFin;

	@FXML
	private Label lbl202101, lbl202102, lbl202103, lbl202104, lbl202105, lbl202106, lbl202107, lbl202108, lbl202109,
			lbl202110, lbl202111, lbl202112;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		if (controllers.getControladorPropuestaCasillas() == null) {
			controllers.setControladorPropuestaCasillas(this);
		}
		configurePickerDate();

	}

	void configurePickerDate() {
		// Used as is when PERIODO is null or blank, so both pickers start at the current month.
		LocalDate fecha = LocalDate.now();
		this.ympIni = new YearMonthPicker();
		this.ympFin = new YearMonthPicker();
		String periodo = ConstantesFormulario.PERIODO;
		if (periodo != null && !periodo.trim().isEmpty()) {
			// PERIODO is read as yyyyMM with day "01" appended, e.g. "202103" becomes 2021-03-01
			// and then YearMonth 2021-03; any other shape throws DateTimeParseException out of
			// initialize.
			fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
		}
		ympIni.setValue(YearMonth.from(fecha));
		ympFin.setValue(YearMonth.from(fecha));
		vbInicio.getChildren().add(ympIni);
		vbFin.getChildren().add(ympFin);
		ympIni.setMaxWidth(130);
		ympFin.setMaxWidth(130);
	}

}
