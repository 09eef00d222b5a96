/*
 * Shows a validation notice filled from a ValidadorSireResponse and lets the user open a printable
 * certificate built from it. iniciarAvisoValidador stores the response and fills the labels. The
 * download link reuses that stored object, so iniciarAvisoValidador must run first, or the link
 * handler fails on a null response. generar serializes the response to JSON and fills a compiled
 * JasperReports template with it, then shows the result in a viewer window.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JsonDataSource;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;

public class ControladorMensajeAvisoSI extends Controlador {

	private static final Logger LOGGER = Logger.getLogger(ControladorMensajeAvisoSI.class);

	@FXML
	private Button btnCerrar;

	@FXML
	private Label lblNombreArchivo;

	@FXML
	private Label lblRuc;

	@FXML
	private Label lblRazonSocial;

	@FXML
	private Label lblPeriodo;

	@FXML
	private Label lblArchivo;

	@FXML
	private Hyperlink hlDescargaConstancia;

	private ValidadorSireResponse response;

	
	
	private OpenModal openM = new OpenModal();

	public static final String COD_LIBRO_RCE = "080000";
	public static final String COD_LIBRO_VENTAS = "140400";
	public static final String COD_LIBRO_CP = "080400";
	public static final String COD_LIBRO_ND_RCE = "080500";
	public static final String VACIO = "";

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		btnCerrar.setOnAction(e -> {
			salir(e);
		});
		
		
		hlDescargaConstancia.setOnAction(e -> {
			// Only a status of "1" is rewritten: the period gains a slash, and the status becomes
			// the text printed on the certificate, quote marks included. Because the status no
			// longer equals "1" afterwards, a second click skips this block, and the period is not
			// split twice.
			if(response.getEstvalidacion().equals("1")) {
				// Needs at least six characters: a value "AAAAMM" becomes "AAAA/MM", and anything
				// shorter throws StringIndexOutOfBoundsException.
				String perPeriodoTributario = response.getPerPeriodoTributario().substring(0, 4) + "/" + response.getPerPeriodoTributario().substring(4, 6);
				response.setPerPeriodoTributario(perPeriodoTributario);				
				response.setEstvalidacion("\"SI ES CONFORME\"");
			}
			generar("reporte.jasper", response);
		});
	}
	private void salir(ActionEvent e) {
		openM.closeStage(e);
	}

	public void iniciarAvisoValidador(ValidadorSireResponse response) {
		this.response = response;
		lblNombreArchivo.setText(response.getNombreArchivo());
		lblRazonSocial.setText(response.getNomRazonSocial());
		lblRuc.setText(response.getNumRuc());
		// The same split is used here for display only; the stored response keeps the raw period
		// until the link is clicked.
		String perPeriodoTributario = response.getPerPeriodoTributario().substring(0, 4) + "/" + response.getPerPeriodoTributario().substring(4, 6);
		lblPeriodo.setText(perPeriodoTributario);
		lblArchivo.setText(response.getNombreArchivo());
	}
	public void generar(String  nombreJasper,ValidadorSireResponse constanciaValidacion) {
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			String dataJSON =  objectMapper.writeValueAsString(constanciaValidacion);
			JsonDataSource datasource = new JsonDataSource(new ByteArrayInputStream(dataJSON.getBytes(StandardCharsets.UTF_8)));
			// The template is read from the classpath with no report parameters, so every field
			// comes from the JSON data source.
			JasperPrint objJasperPrint = JasperFillManager.fillReport(ControladorValidadorSIRE.class.getResourceAsStream("/jasper/validarArchivoSIRE.jasper"), null,datasource);
	        // false means closing the viewer window does not exit the application.
	        JasperViewer jv = new JasperViewer(objJasperPrint,false);
	        jv.setTitle("SUNAT");
	        jv.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/logo.png")));
	        jv.setVisible(true);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
	}
}
