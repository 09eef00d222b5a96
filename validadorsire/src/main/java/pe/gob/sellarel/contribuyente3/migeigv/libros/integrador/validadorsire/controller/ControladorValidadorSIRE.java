/*
 * Lets the user pick a zip file, checks that its name follows a fixed-position layout, hashes its
 * contents with SHA-256 and sends the period, record type, name and hash to ValidadorSireFacade,
 * then shows a result view. initialize binds the two buttons to examinar and validacion and
 * enables them only when ControladorSeleccionEntorno.SERVIDOR is true. examinar stores the chosen
 * path in the static archivoImportar, which validacion reads, so a file must be picked first.
 * validacion stops at the first check that fails and shows an alert, and reaches the web service
 * only after every name check passes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.facade.ValidadorSireFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;

public class ControladorValidadorSIRE extends Controlador{

	private static final Logger LOGGER = Logger.getLogger(ControladorValidadorSIRE.class);

	private OpenModal openM = new OpenModal();
	
	@FXML
	private Label lblEstadoValidador;
	
	@FXML
	private Label lblVersion;
	
	@FXML
	private Label lblFecAplicativo;
	
	@FXML
	private TextField txtArchivoImportar;
	
	@FXML
	private Button btnMinimizar;
	
	@FXML
	private Button btnMaximizar;
	
	@FXML
	private Button btnCerrar;
	
	@FXML
	private Button btnExaminar;
	
	@FXML
	private Button btnValidar;
	
	private FileChooser fileChooser = new FileChooser();
	
	private FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Archivos zip(*.zip)", "*.zip");
	
	/**
	 * Static, so every instance of this controller shares the last path picked; it stays null
	 * until examinar accepts a file.
	 */
	private static String archivoImportar;
	
	/**
	 * Facade obtained once from its getInstance accessor and reused for every validation request.
	 */
	private ValidadorSireFacade validadorSireFacade = ValidadorSireFacade.getInstance();
			
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		btnExaminar.setOnAction(event -> examinar());
		
		// validacion already catches Exception itself, so this outer catch only prints what
		// escapes it.
		btnValidar.setOnAction(event -> {
			try {
				validacion(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		
		// The returned value is not kept; the call runs before SERVIDOR is read below.
		ControllerFactory.getControladorSeleccion();
		
		// Both buttons depend on SERVIDOR, so when it is false the user can neither pick nor
		// validate a file from this screen.
		if (ControladorSeleccionEntorno.SERVIDOR) {
			btnExaminar.setDisable(false);
			btnValidar.setDisable(false);
		} else {
			btnExaminar.setDisable(true);
			btnValidar.setDisable(true);
		}
		
	}
	
	/**
	 * Splits the file name at fixed offsets: 0-2 prefix, 2-13 RUC, 13-17 year, 17-19 month, 19-21
	 * a fixed "00", 21-27 book code, 27-29 RCE code, then four one-character indicators at 29, 30,
	 * 31 and 32, and an optional two-character correlativo at 33-35.
	 */
	public void validacion(Event event) throws Exception {
		
		try {
			
			//Validacion Vacio
			if (archivoImportar == null) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"Seleccione un archivo");
				return;
			}
			
			String rutaArchivo = archivoImportar;
			// The name is taken after the last separator, but the extension is taken after the
			// last dot of the whole path.
			int index = rutaArchivo.lastIndexOf(File.separator);
			String archivo = rutaArchivo.substring(index + 1);
            String extension = rutaArchivo.substring(rutaArchivo.lastIndexOf(".") + 1);
            
			// Keeps the text before the first dot of the name; with no dot, indexOf gives -1 and
			// substring throws, which lands in the generic error alert below.
			String nombreArchivo =  archivo.substring(0, archivo.indexOf(".") + 0);
			// These offsets need at least 33 characters; a shorter name throws
			// StringIndexOutOfBoundsException before any structure alert can be shown, and the
			// user sees the internal-error message instead.
			String le = nombreArchivo.substring(0, 2);
			String ruc = nombreArchivo.substring(2, 13);			
			String anio = nombreArchivo.substring(13, 17);
			String mes = nombreArchivo.substring(17, 19);
			String rce = nombreArchivo.substring(19, 21);
			String codLib = nombreArchivo.substring(21, 27);
			String codRce = nombreArchivo.substring(27, 29);
			String indOpe = nombreArchivo.substring(29, 30);
			String indLib = nombreArchivo.substring(30, 31);
			String indMon = nombreArchivo.substring(31, 32);
			String indSire = nombreArchivo.substring(32, 33);
			
			// Runs only for 35-character names and writes to the console; it never alerts or
			// returns, so validation continues whatever the correlativo holds.
			if (nombreArchivo.length() == 35) {
				String correlativo = nombreArchivo.substring(33, 35);
				String arrayCorrelativo[] = Constantes.CORRELATIVO;
				boolean satus = false;
				
				for (int i = 0; i < arrayCorrelativo.length; i++) {
					satus = arrayCorrelativo[i].contains(codRce);
					if(satus) {
						if(Utilitario.isNumeric(correlativo) == true) {
							break;
						} else {
							System.out.println(arrayCorrelativo[i] + " = " + codRce + " entonces no tiene correlativo: " +  correlativo);
						}
					}
				}
			}
				
			//extension
			if(!"zip".equalsIgnoreCase(extension)) {
				FXMLArchivo<ControladorMensajeAviso> fxml = ContenedorVistasSire.INSTANCIA.getInterfazValidador(ControladorMensajeAviso.class, RutasVistas.RUTA_VISTA_MENSAJE_AVISO);
				openM.open(event,fxml.getScene());
				return;
			}
			
			//LE
			if(!"LE".equalsIgnoreCase(le)){
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
						
			//RUC
			if(!Utilitario.esDocumentoValido(ruc)) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"El RUC consignado en el nombre del archivo es inválido.");
				return;
			}
			
			//PERIODO
			String periodoString = anio+mes;
			String arrayPeriodoMeses[] = Constantes.MESES;
			boolean periodoMes = false;
			for (int i = 0; i < arrayPeriodoMeses.length; i++ ) {
				// Membership uses String.contains, so the month passes if it occurs anywhere
				// inside an entry of Constantes.MESES, not only when it equals one; the later
				// lookup loops match the same way.
				periodoMes = arrayPeriodoMeses[i].contains(mes);
				if(periodoMes) {
					break;
				}
			}

			if(!periodoMes){
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}

			// A year or month that is not numeric makes parse throw DateTimeParseException, which
			// the outer catch turns into the generic error alert.
			YearMonth periodo = YearMonth.parse(periodoString, DateTimeFormatter.ofPattern("yyyyMM"));
	        YearMonth fechaActual = YearMonth.now();
	        // Only calendar years are subtracted and months are ignored: a period six years before
	        // the current year passes at any month, seven years before is rejected.
	        int periodoAnio = fechaActual.getYear() - periodo.getYear();
	        
			// Months after the current one are rejected with the structure message rather than a
			// period-specific one.
			if(periodo.isAfter(fechaActual)) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
	        
	        if(periodoAnio > 6) {
	        	Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"El periodo ingresado se encuentra fuera del plazo de los 6 años.");
				return;
	        }
	        
			if(!rce.equals("00")) {			
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//CODIGO LIBRO
			String arrayCodLib[] = Constantes.COD_LIB;
			boolean codigoLibro = false;
			
			for (int i = 0; i < arrayCodLib.length; i++) {
				codigoLibro = arrayCodLib[i].contains(codLib);
				if(codigoLibro) {
					break;
				}
			}
			
			if(!codigoLibro) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//CODIGO RCE
			String arrayCodRce[] = Constantes.COD_RCE;
			boolean codigoRce = false;
			for (int i = 0; i < arrayCodRce.length; i++) {
				codigoRce = arrayCodRce[i].contains(codRce);
				if(codigoRce) {
					break;
				}
			}
			
			if(!codigoRce){
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//INDICADOR OPERACIONES
			String arrayIndOpe[] = Constantes.IND_OPE;
			boolean indicadorOpe = false;
			for (int i = 0; i < arrayIndOpe.length; i++) {
				indicadorOpe = arrayIndOpe[i].contains(indOpe);
				if(indicadorOpe) {
					break;
				}
			}
			
			if(!indicadorOpe) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//INDICADOR LIBROS
			String arrayIndLib[] = Constantes.IND_LIB;
			boolean indicadorLib = false;
			
			for (int i = 0; i < arrayIndLib.length; i++) {
				indicadorLib = arrayIndLib[i].contains(indLib);
				if(indicadorLib) {
					break;
				}
			}
			
			if(!indicadorLib) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//INDICADOR MONEDA
			String arrayIndMon[] = Constantes.IND_MON;
			boolean indicadorMon = false;
			
			for (int i = 0; i < arrayIndMon.length; i++) {
				indicadorMon = arrayIndMon[i].contains(indMon);
				if(indicadorMon){
					break;
				}
			}
			
			if(!indicadorMon) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//INDICADOR SIRE
			if(!indSire.equals("2")) {
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'");
				return;
			}
			
			//Consumiendo WS
			
			String perPeriodoTributario = periodoString;
			String codTipoRegistro = null;
			
			//Tipo de registro segun codigo de libro
			if(codLib.equals("140400")) {
				codTipoRegistro = codLib.replace(codLib,"140000");
			}else {
				String codLibCompras[] = Constantes.COD_LIB_COMPRAS;
				for (int i = 0; i < codLibCompras.length; i++) {
					if(codLib.contains(codLibCompras[i])) {
						codTipoRegistro = codLib.replace(codLib,"080000");
					}
				}
			}
			
			String nomArchivo = nombreArchivo;
			
			//HashCode
			File file = new File(rutaArchivo);
			
			// The hash is computed from the whole file on disk at this moment, so a file changed
			// after it was picked is hashed in its new state.
			ValidadorSireResponse response = validadorSireFacade.validarArchivoSIRE(perPeriodoTributario, codTipoRegistro, nomArchivo, generarHashCode(file));
			
			// Estvalidacion "1" opens the SI view and "2" the NO view, each given the response;
			// any other value shows "Archivo no encontrado", and a null value throws and reaches
			// the generic error alert.
			if(response.getEstvalidacion().equals("1")) 
			{
				FXMLArchivo<ControladorMensajeAvisoSI> fxml = ContenedorVistasSire.INSTANCIA.getInterfazValidador(ControladorMensajeAvisoSI.class, RutasVistas.RUTA_VISTA_VALIDACION_SI);
				fxml.getController().iniciarAvisoValidador(response);
				openM.open(event,fxml.getScene());
				return;
				
			} else if(response.getEstvalidacion().equals("2")) {
				
				FXMLArchivo<ControladorMensajeAvisoNO> fxml = ContenedorVistasSire.INSTANCIA.getInterfazValidador(ControladorMensajeAvisoNO.class, RutasVistas.RUTA_VISTA_VALIDACION_NO);
				fxml.getController().iniciarAvisoValidador(response);
				openM.open(event,fxml.getScene());
				return;
				
			} else {
				
				Utilitario.mostrarMensajeAlerta("MENSAJE INFORMATIVO", null,
						"Archivo no encontrado");
				return;
				
			}
			
		} catch (Exception e) {
			// Any exception from parsing, hashing, the service call or view loading ends here with
			// the same generic retry message.
			e.printStackTrace();
			Utilitario.mostrarMensajeError("MENSAJE DE ALERTA", null, "Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
		}
	
	}
	
	public void examinar() {
		
		// The same filter object is added on every call, so the chooser's filter list grows by one
		// entry each time the button is pressed.
		fileChooser.getExtensionFilters().add(extFilter);
		// The dialog is opened with no owner window.
		File selectedFile = fileChooser.showOpenDialog(null);
		// Dialogo cancelado: se conserva la seleccion anterior
		if (selectedFile == null) {
			return;
		}
		// The text field and the static path are updated together, so what is shown is what
		// validacion will read.
		txtArchivoImportar.setText(selectedFile.getAbsolutePath());
		archivoImportar = selectedFile.getAbsolutePath();
		
	}
	
	/**
	 * Reads the file in 1024-byte chunks, feeding only the bytes actually read into the digest,
	 * and returns 64 lowercase hexadecimal characters.
	 */
	public String generarHashCode(File file) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		FileInputStream fis = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int nread;
		while ((nread = fis.read(buffer)) != -1) {
		       md.update(buffer, 0, nread);
		}
		fis.close();

		byte[] hashCode = md.digest();
		// Signum 1 keeps the value positive. The hex string is padded with leading zeros to 64
		// characters.
		BigInteger bigInt = new BigInteger(1,hashCode);
		String hex = String.format("%064x", bigInt);
		// The hex value is logged at info level before being returned to validacion for the
		// service request.
		LOGGER.info("hashCode ==> " + hex);
		return hex;
	}
}
