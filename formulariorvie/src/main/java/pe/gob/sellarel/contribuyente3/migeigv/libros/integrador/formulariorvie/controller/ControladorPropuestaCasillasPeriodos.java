/*
 * Shows the proposed sales boxes for one tax period in a modal and lets the user download a report
 * of them. The search screen loads this view and then calls cargarData with the chosen Casilla.
 * cargarData stores the Casilla, then mostrarDatos shows the RUC and the period as yyyy-MM. It
 * sends each detail entry to colocarCasilla, which writes the value into the text field whose box
 * number matches, and then it attaches the close, cancel and download handlers. Download asks for
 * confirmation, calls PropuestaCasillaFacade.obtenerReporteCasillas and shows a success message
 * only if that call does not throw.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillasPropuestasDetalle;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PropuestaCasillaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorPropuestaCasillasPeriodos extends ControladorFormularioMIGE{
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
	/**
	 * Holds an empty Casilla until cargarData replaces it with the one chosen on the search
	 * screen.
	 */
	ResponseCasillaPropuesta.Casilla casillaPropuesta = new ResponseCasillaPropuesta.Casilla();
	
	public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
	/**
	 * Computed once when the class loads, from EntidadesUtil.getRutaBD() with "/usuario/"
	 * appended.
	 */
	private static final String RUTA_SQLITE = EntidadesUtil.getRutaBD().concat("/usuario/");

    @FXML private Button btnDescargar;
    @FXML private Button btnCancelar;

	@FXML AnchorPane panel_principal;
	
	OpenModal openM = new OpenModal();

	//CAMPOS DE TEXTO SELECCIONADO
    @FXML private Label lblCerrar;
    @FXML private Label lblNumRuc;
    @FXML private Label lblPeriodo;
    
    //E1
    @FXML private TextField val_Cas100;
    @FXML private TextField val_Cas101;
    @FXML private TextField val_Cas102;
    @FXML private TextField val_Cas103;
    
    //E2
    @FXML private TextField val_Cas160;
    @FXML private TextField val_Cas161;
    @FXML private TextField val_Cas162;
    @FXML private TextField val_Cas163;
    
    //E3
    @FXML private TextField val_Cas105;
    @FXML private TextField val_Cas106;
    
    //E4
    @FXML private TextField val_Cas109;
    @FXML private TextField val_Cas112;
    
    //E5
    @FXML private TextField val_Cas127;
    @FXML private TextField val_Cas131;
    
    public static String COD_TRIBUTO = "C";
    public static String COD_BASE_IMPOSIBLE = "BI";
    
    @FXML private PropuestaCasillaFacade propuestaCasillaFacade = PropuestaCasillaFacade.getInstance();
	private GeneralFacade generalFacade = GeneralFacade.getInstance();
    
    @Override
    public void initialize(URL location, ResourceBundle resources) { 	
    	// Registers only the first instance with the shared dispatcher, the same way the search
    	// controller does.
    	if(controllers.getControladorPropuestaCasillasPeriodos()==null){
  	      controllers.setControladorPropuestaCasillasPeriodos(this);
  	    }
    }
    
    /**
     * Must be called after the FXML is loaded, because it writes to injected fields; each call
     * also attaches the handlers again.
     */
    public void cargarData(Casilla casilla) {
    	this.casillaPropuesta = casilla;
    	mostrarDatos();
    	initMethods();
    }
    
    public void initMethods(){
        lblCerrar.setOnMouseClicked((event) -> {
        	openM.closeStage(event);
        });
        
        btnCancelar.setOnMouseClicked((event) -> {
        	openM.closeStage(event);
        });
        
        btnDescargar.setOnAction((event) -> {
        	try {
				// The report is created only if the user confirms; any exception from the dialog
				// or the export is printed and the modal stays open.
				if(Utilitario.mensajeConfirmacion(btnDescargar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "¿Desea realizar la descarga del reporte de casillas?")) {
					exportarReporte(casillaPropuesta);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        });
    }
    
    public void mostrarDatos() {
    	lblNumRuc.setText(casillaPropuesta.getNumRuc());
    	
    	String periodo = casillaPropuesta.getPerPeriodoTributario();
    	
    	// Assumes the period has at least four characters in yyyyMM form, for example "202405" is
    	// shown as "2024-05".
    	String anio = periodo.substring(0, 4);
    	String mes = periodo.substring(4);
    	
		lblPeriodo.setText(anio.concat("-").concat(mes));
    	
    	// A null or empty detail list leaves every text field as loaded from the FXML.
    	if(casillaPropuesta.getLisCasillasVentas() != null && casillaPropuesta.getLisCasillasVentas().size() > 0) {
    		for (ResponseCasillasPropuestasDetalle obj : casillaPropuesta.getLisCasillasVentas()) {
				colocarCasilla(obj);
			}
    	}
    }
    
    public void colocarCasilla(ResponseCasillasPropuestasDetalle detalle) {
    	String numCasilla = detalle.getNumCasilla();
    	String valCasilla = detalle.getValCasilla();
    	
    	// A switch on a String needs numCasilla to be non-null; box numbers with no matching field
    	// fall through to default and are ignored.
    	switch (numCasilla) {
		case "100":
			val_Cas100.setText(valCasilla);
			break;

		case "101":
			val_Cas101.setText(valCasilla);
			break;
			
		case "102":
			val_Cas102.setText(valCasilla);
			// A value containing a minus sign is shown in red text in box 102.
			if(valCasilla != null && valCasilla.contains("-")) {
				val_Cas102.setStyle("-fx-text-fill: red;");
			}
			break;
			
		case "103":
			val_Cas103.setText(valCasilla);
			break;
			
		case "160":
			val_Cas160.setText(valCasilla);
			break;
			
		case "161":
			val_Cas161.setText(valCasilla);
			break;
			
		case "162":
			val_Cas162.setText(valCasilla);
			break;
			
		case "163":
			val_Cas163.setText(valCasilla);
			break;
			
		case "105":
			val_Cas105.setText(valCasilla);
			break;
			
		case "106":
			val_Cas106.setText(valCasilla);
			break;
			
		case "109":
			val_Cas109.setText(valCasilla);
			break;
			
		case "112":
			val_Cas112.setText(valCasilla);
			break;
			
		case "127":
			val_Cas127.setText(valCasilla);
			break;
			
		case "131":
			val_Cas131.setText(valCasilla);
			break;

		default:
			break;
		}
    }
    
    private void exportarReporte(Casilla casillaPropuesta) {
		try {
			// The success alert is shown only after obtenerReporteCasillas returns normally; on an
			// exception only the stack trace is printed.
			propuestaCasillaFacade.obtenerReporteCasillas(casillaPropuesta);
			Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Archivo PDF generado satisfactoriamente");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
