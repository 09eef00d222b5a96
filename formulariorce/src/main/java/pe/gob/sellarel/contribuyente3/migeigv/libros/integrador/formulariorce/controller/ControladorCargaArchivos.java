/*
 * Lets the user pick a file for one of several bulk-upload processes, checks it, and sends it to
 * the matching facade. iniciarProceso must run first: it sets proceso, which picks the expected
 * file name pattern in validarArchivo and the facade call in cargarArchivo. validarArchivo stores
 * an accepted file in the static archivo field and enables the upload button. cargarArchivo reads
 * that field and shows the returned ticket, or imports exchange rates into another registered
 * controller. In server mode uploads are .zip files holding a single .txt (RCETCA stays a .txt);
 * in desktop mode they are plain .txt files.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.CompararFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ImportarTipoCambio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.ProcesoCargaArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Screen controller for the upload dialog. The inherited controllers registry links it to the
 * exchange-rate and comparison screens.
 */
public class ControladorCargaArchivos extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorCargaArchivos.class);
	@FXML
	private Label lblTituloDeVista;
	@FXML
	private Label lblDetalleVista;
	@FXML
	private TextField txtRutaArchivo;
	@FXML
	private Button btnExaminar;
	@FXML
	private Button btnCargarArchivo;
	@FXML
	private Button btnCancelar;
	/**
	 * Facades are obtained through getInstance() once per controller; each process in
	 * cargarArchivo uses exactly one of them.
	 */
	private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
	private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
	private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
	private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();
	private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();
	private CompararFacade compararFacade = CompararFacade.getInstance();
	private PreliminarRCEFacade preliminarFacade = PreliminarRCEFacade.getInstance();
	private PreliminarNoDomFacade preliminarNoDomFacade = PreliminarNoDomFacade.getInstance();
	private TipoCambioFacade tipoCambioFacade = TipoCambioFacade.getInstance();
	/**
	 * Used to close the dialog window that owns the triggering event, both on cancel and after a
	 * finished upload.
	 */
	private OpenModal openM = new OpenModal();
	private String proceso;
	/**
	 * One chooser is reused across browses, so the initial directory set in validarArchivo carries
	 * over between picks.
	 */
	private FileChooser fileChooser = new FileChooser();
	/**
	 * Static, so the last accepted file is shared by every instance of this controller. Null means
	 * no valid file is selected and the upload button should stay disabled.
	 */
	private static File archivo = null;

	/**
	 * Runs when the view loads and wires the three buttons. Exceptions from cargarArchivo other
	 * than ExceptionSIRE reach the lambda here and are only printed.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Only the first instance is registered; later instances leave the existing registration
		// in place.
		if (controllers.getControladorCargaArchivos() == null) {
			controllers.setControladorCargaArchivos(this);
		}

		btnCancelar.setOnAction(event -> {
			openM.closeStage(event);
		});

		btnExaminar.setOnAction(event -> {
			validarArchivo(event);
		});
		btnCargarArchivo.setOnAction(event -> {
			try {
				cargarArchivo(event);
			} catch (Exception e) {
				e.printStackTrace();
			}

		});

	}

	public static final String ANSI_BLACK = "\u001B[30m";

	/**
	 * Picks and validates a file. Server mode expects a .zip (a .txt for RCETCA) and also inspects
	 * the contents of a .zip; desktop mode expects a plain .txt. A file is kept in archivo, and the
	 * upload button enabled, only when its name matches the pattern for the current proceso.
	 */
	private void validarArchivo(ActionEvent event) {
		// Reads the previous file's folder before limpiarData clears archivo below, so the dialog
		// reopens where the last accepted file was.
		if (archivo != null) {
			File existDirectory = archivo.getParentFile();
			fileChooser.setInitialDirectory(existDirectory);
		}

		FileChooser.ExtensionFilter extFilter = null;
		
		// The return value is discarded; only the static SERVIDOR flag decides which branch runs.
		// proceso is dereferenced here outside any try, so it must already be set by
		// iniciarProceso.
		ControllerFactory.getControladorSeleccion();
		if(ControladorSeleccionEntorno.SERVIDOR) {
			if (proceso.equalsIgnoreCase("RCETCA")) {
				extFilter = new FileChooser.ExtensionFilter("Documentos de texto(*.txt)", "*.txt");
			} else {
				extFilter = new FileChooser.ExtensionFilter("Archivos zip(*.zip)", "*.zip");
			}	
			try {

				// Clears the previous selection first, so a cancelled dialog or a rejected file
				// leaves the upload button disabled and archivo null.
				limpiarData();
				Window dialogWindow = btnExaminar.getScene().getWindow();
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(dialogWindow);

				if (selectedFile != null) {
					String fileName = selectedFile.getName();
					// The name is split at the last dot. For example, "a.b.zip" gives nombre "a.b"
					// and extension "zip". A name with no dot throws here, and the outer catch
					// only logs it.
					String nombre = fileName.substring(0, fileName.lastIndexOf("."));
					String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

					String regex = "";
					String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodoActual = ConstantesFormulario.PERIODO;

					boolean isTxtPropuesta = false;

					// Builds the regex that the name without its extension must match. It uses the
					// RUC of the logged-in user and ConstantesFormulario.PERIODO, so a file made
					// for another taxpayer or period is rejected.
					switch (proceso) {
					case "CP":
					case "RCECOM":
					case "RCEINEX":
					case "RCETCA":
					case "COMP": // COMPARAR
						// Matches RUC-PROCESO-PERIODO-N, where N is 1 to 999999 with up to two
						// decimals, or exactly 1000000. For example, "…-CP-…-12" and "…-12.5"
						// pass, while "…-0" and "…-012" fail.
						regex = ruc + "-" + proceso + "-" + periodoActual + "-(?:[1-9][0-9]{0,5}(?:\\.\\d{1,2})?|1000000)$";
						isTxtPropuesta = true;
						break;
					case "REEM":
					case "PRELCP": // PRELCP
						// LE-style names: "LE", RUC, period and fixed digits, followed by a
						// four-character tail. In the tail the first character is 0–2, the second
						// 0–1, the third 1–2 and the last is 2. The ajuste variants below add two
						// more digits.
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";
						break;
					case "PRELCPND": // PRELCPND
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "00" + "[0-2]{1}[0-1]{1}[1-2]{1}2";
						break;
					case "APSIRERCE": // APSIRERCE
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "03" + "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APSIRERCND":// APSIRERCND
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "03" + "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCGS":
						// The two characters at positions 27–28 of the name pick the fixed
						// segment. A name shorter than 29 characters throws, and the outer catch
						// logs it.
						String[] arrayCodOprtunidad = ConstantesFormulario.COD_OPORTUNIDAD_RC_APPAG_APPAS;	
						// codigo de oportunidad tomado del nombre del archivo
						String codOportunidad = nombre.substring(27, 29);
						// Any array element that contains the two-character code sets the regex.
						// If none does, regex stays as initialised and the name check below fails.
						for (int i = 0; i < arrayCodOprtunidad.length; i++) {
							if (arrayCodOprtunidad[i].contains(codOportunidad)) {
								regex = "LE" + ruc + periodoActual + "00" + "080400" + codOportunidad
										+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
							}
						}
						break;
					case "APASIRERCG": // APASIRERCG
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "04"
								+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCS":// APASIRERCS
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "05"
								+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCND":// APASIRERCND
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "06" + "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;

					}
					// 6442450944 bytes is 6 × 1024³. Files at or above this size are rejected
					// before any name check.
					if (selectedFile.length() >= 6442450944l) {// mayor o igual a 6GB
						Cus02_500213_Excep_01_6GB(); // 6GB
						return;
					}
					// For the ajuste processes a mismatch shows the regulation-based message. For
					// the remaining processes the message follows isTxtPropuesta and shows either
					// the dash format or the LE format.
					if (proceso.equals("APASIRERCGS")) {
						if (nombre.matches(regex)) {
						} else {
							String codOportunidad = nombre.substring(27,29);
							if (codOportunidad.equals("04")) {
								String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
								Cus02_500213_Excep_02(mensaje);
								return;
							} else {
								String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
								Cus02_500213_Excep_02(mensaje);
								return;
							}
						}
					} else if (proceso.equals("APASIRERCND")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
							return;
						}
					} else if (proceso.equals("APSIRERCE")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
							return;
						}
					} else if (proceso.equals("APSIRERCND")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
							return;
						}
					}
					else if (!nombre.matches(regex)) {
						// The name check runs before the extension check, so a wrongly named file
						// reports the name error even if its extension is also wrong.
						System.out.println("VALIDACION FALLIDA");
						String mensaje = isTxtPropuesta
								? "Error en el nombre del archivo. Por favor revisar estructura. RUC-TIPOARCHIVO-AAAAMM-CORRELATIVO.txt"
								: "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
						Cus02_500213_Excep_02(mensaje);
						return;
					}

					// The chooser filter can be bypassed by the user, so the extension is checked
					// again: txt for RCETCA, zip for all others.
					if (proceso.equals("RCETCA")) {// TXT
						if (!"txt".equalsIgnoreCase(extension)) {
							Cus02_500213_Excep_03();
							return;
						}
					} else {// ZIP
						if (!"zip".equalsIgnoreCase(extension)) {
							Cus02_500213_Excep_03();
							return;
						}

					}
					// The file is accepted here, before its contents are inspected. The ZIP checks
					// below undo this by clearing archivo and disabling the button.
					if (nombre.matches(regex) && selectedFile.length() < 6442450944l) {// <6Gb
						txtRutaArchivo.setText(selectedFile.getAbsolutePath());
						btnCargarArchivo.setDisable(false);
						archivo = selectedFile;
					}

					// RCETCA skips inspection because it is a plain text file. Other processes
					// open the archive to count its entries.
					String rutaArchivoZIP = selectedFile.getAbsolutePath();
					// Stream y archivo .zip (solo las cargas .zip; RCETCA es un .txt)
					if (!proceso.equals("RCETCA"))
					try (ZipFile zipFile = new ZipFile(rutaArchivoZIP)) {
						// Every entry counts toward cantidadArchivosDelZIP, folder entries
						// included. Only entries ending in .txt or .TXT count as text files.
						Enumeration<? extends ZipEntry> entries = zipFile.entries();
						int cantidadArchivosDelZIP = 0;
						int cantidadArchivosTXTDelZIP = 0;

						String nombreArchivoTXT = "";
						while (entries.hasMoreElements()) {
							ZipEntry entry = entries.nextElement();
							String entryName = entry.getName();
							System.out.println(entryName);
							cantidadArchivosDelZIP++;

							if (!entryName.endsWith(".txt") && !entryName.endsWith(".TXT")) {
								continue;
							} else {
								// If several text entries exist, the last one seen wins. The count
								// checks below reject that case anyway.
								String[] arrOfStr = entryName.split(".txt");
								nombreArchivoTXT = arrOfStr[0].toLowerCase();

								cantidadArchivosTXTDelZIP++;
							}
						}
						// Exactly one entry, and it must be a .txt. For example, a ZIP holding
						// "X.txt" plus "readme.pdf" gives 2 entries and fails as "more than one
						// file".
						if (cantidadArchivosDelZIP < 1) {// El archivo zip no contiene archivos
							mostrarMensajeAlertaValidacionArchivoZIP("El archivo ZIP no contiene archivos");
							btnCargarArchivo.setDisable(true);
							archivo = null;

						} else if (cantidadArchivosDelZIP > 1) {
							mostrarMensajeAlertaValidacionArchivoZIP("El archivo ZIP contiene mas de un archivo");
							btnCargarArchivo.setDisable(true);
							archivo = null;
						} else if (cantidadArchivosDelZIP > 0) { // cantidadArchivosDelZIP == 1
							if (cantidadArchivosTXTDelZIP != 1) {// el unico archivo del zip no es TXT
								mostrarMensajeAlertaValidacionArchivoZIP(
										"El archivo ZIP contiene un archivo diferente a formato TXT");
								btnCargarArchivo.setDisable(true);
								archivo = null;
							} else {
								// Compared case-insensitively. "ABC.zip" holding "abc.TXT" passes,
								// while "ABC.zip" holding "ABD.txt" is rejected.
								if (cantidadArchivosDelZIP == 1 && cantidadArchivosTXTDelZIP == 1
										&& !nombreArchivoTXT.replace(".txt", "").equals(nombre.toLowerCase())) { // el nombre del TXT no coincide con el del ZIP
									mostrarMensajeAlertaValidacionArchivoZIP(
											"El nombre del archivo TXT no cumple con la estructura correcta");
									btnCargarArchivo.setDisable(true);
									archivo = null;
								}

							}
						}

					} catch (IOException ex) {
						// A file that cannot be read as a ZIP gets the same message as an empty
						// archive.
						mostrarMensajeAlertaValidacionArchivoZIP("El archivo ZIP no contiene archivos");
						btnCargarArchivo.setDisable(true);
						archivo = null;
					}
				}
			} catch (Exception e) {
				// Any other failure in this branch, such as a short name in substring or a missing
				// dot, is only logged; the user sees no alert.
				LOGGER.error("ERROR AL CARGAR ARCHIVO :" + e);
			}
		}else {
			// Desktop mode accepts only .txt files and never opens an archive.
			extFilter = new FileChooser.ExtensionFilter("Documentos de texto(*.txt)", "*.txt");
			try {
				limpiarData();
				Window dialogWindow = btnExaminar.getScene().getWindow();
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(dialogWindow);

				if (selectedFile != null) {
					
					String fileName = selectedFile.getName();
					String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodoActual = ConstantesFormulario.PERIODO;
					String nombre = fileName.substring(0, fileName.lastIndexOf("."));
					String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
					String regex = "";

					boolean isTxtPropuesta = false;

					// Same processes as the server branch. The dash-format correlativo differs:
					// 01–09, 10–9999, or exactly 10000, 100000 or 1000000. So "…-5" fails here but
					// passes in server mode.
					switch (proceso) {
					case "CP":
					case "RCECOM":
					case "RCEINEX":
					case "RCETCA":

					case "COMP": // COMPARAR
						regex = ruc + "-" + proceso + "-" + periodoActual
								+ "-(0[1-9]|[1-9]\\d{1,2}|[1-9]\\d{3}|10000|100000|1000000)$";// .txt
						isTxtPropuesta = true;
						break;
					case "REEM":
					case "PRELCP":
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";// .txt
						break;
					case "PRELCPND":// preliminar Registro N dom
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "00" + "[0-2]{1}[0-1]{1}[1-2]{1}2";// .txt
						break;
					case "APSIRERCE":// .txt
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "03" + "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APSIRERCND":// .txt
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "03"
								+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCGS": // TXT
						// Same code lookup as the server branch, with the same 29-character
						// minimum on the name.
						String[] arrayCodOprtunidad = ConstantesFormulario.COD_OPORTUNIDAD_RC_APPAG_APPAS;	
						// codigo de oportunidad tomado del nombre del archivo
						String codOportunidad = nombre.substring(27, 29);
						for (int i = 0; i < arrayCodOprtunidad.length; i++) {
							if (arrayCodOprtunidad[i].contains(codOportunidad)) {
								regex = "LE" + ruc + periodoActual + "00" + "080400" + codOportunidad
										+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
							}
						}
						break;
					case "APASIRERCG": // APASIRERCG
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "04"
								+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCS":// APASIRERCS
						regex = "LE" + ruc + periodoActual + "00" + "080400" + "05"
								+ "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";
						break;
					case "APASIRERCND":// APASIRERCND
						regex = "LE" + ruc + periodoActual + "00" + "080500" + "06" + "[0-2]{1}[0-1]{1}[1-2]{1}2\\d{2}";// TXT
						break;

					}

					// In this branch the checks show their alerts without returning. The file is
					// kept only by the final test on name and size.
					if (selectedFile.length() <= 0l) {// archivo vacio
						Cus02_500213_Excep_01_0MB(); // OMB
					}

					// The message chosen per process mirrors the server branch.
					if (proceso.equals("APASIRERCGS")) {
						if (nombre.matches(regex)) {
						} else {
							String codOportunidad = nombre.substring(27,29);
							if (codOportunidad.equals("04")) {
								String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
								Cus02_500213_Excep_02(mensaje);
							} else {
								String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
								Cus02_500213_Excep_02(mensaje);
							}
						}
					} else if (proceso.equals("APASIRERCND")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
						}
					} else if (proceso.equals("APSIRERCE")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
						}
					} else if (proceso.equals("APSIRERCND")) {
						if (nombre.matches(regex)) {
						} else {
							String mensaje = "Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
							Cus02_500213_Excep_02(mensaje);
						}
					}
					else if (!nombre.matches(regex)) {
						String mensaje = isTxtPropuesta
								? "Error en el nombre del archivo. Por favor revisar estructura. RUC-TIPOARCHIVO-AAAAMM-CORRELATIVO.txt"
								: "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
						Cus02_500213_Excep_02(mensaje);
					}
					// la extension debe ser .txt
					if (!"txt".equalsIgnoreCase(extension)) {
						// The extension alert does not affect acceptance, which depends only on
						// the test below.
						Cus02_500213_Excep_03();
					}
					// An empty file, or a name that fails the pattern, leaves archivo null and the
					// upload button disabled.
					if (nombre.matches(regex) && selectedFile.length() > 0l) {
						txtRutaArchivo.setText(selectedFile.getAbsolutePath());
						btnCargarArchivo.setDisable(false);
						archivo = selectedFile;
					}
					

					
				}
			} catch (Exception e) {
				LOGGER.error("ERROR AL CARGAR ARCHIVO :" + e);
			}
		}
		
	}

	/**
	 * Alert for the size limit, attached to the scene of the browse button.
	 */
	private void Cus02_500213_Excep_01_6GB() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"El tamaño del archivo zipeado debe ser menor o igual a 6GB, si el tamaño es superior proceda a "
						+ "dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y "
						+ "así volver a intentar el envío");
	}

	/**
	 * Alert for a zero-length file. It is shown only from the desktop branch.
	 */
	private void Cus02_500213_Excep_01_0MB() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB");
	}

	/**
	 * Shows the name-format message chosen by the caller.
	 */
	private void Cus02_500213_Excep_02(String mensaje) {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, mensaje);
	}

	/**
	 * Shows the messages for the ZIP content checks.
	 */
	private void mostrarMensajeAlertaValidacionArchivoZIP(String mensaje) {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null, mensaje);
	}

	/**
	 * Shared by both branches for a wrong extension.
	 */
	private void Cus02_500213_Excep_03() {
		Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "ERROR", null,
				"La extensión del archivo es diferente a .zip, por favor corregir");
	}

	/**
	 * Each process sends archivo to one facade and gets a ticket string back. RCETCA is the
	 * exception: it imports exchange rates locally. Only ExceptionSIRE is caught here; any other
	 * exception goes to the caller.
	 */
	private void cargarArchivo(ActionEvent event) throws Exception {
		try {
			// With no accepted file the method does nothing, so the button click is silently
			// ignored.
			if (archivo != null) {
				String numTicket = "";
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
				String codProceso = "";
				// Every facade call receives correlativo type "01".
				String codTipoCorrelativo = "01";

				// Each case sets codProceso or passes fixed codes straight to its facade. A
				// proceso with no case leaves numTicket empty, which then falls through to the
				// success message.
				switch (proceso) {
				case "CP": // Nuevo Registro de Compras Propuesta
					codProceso = String.valueOf(1);
					numTicket = propuestaFacade.importarNuevoCP(numRuc, perPeriodoTributario, codOrigenEnvio,
							codProceso, codTipoCorrelativo, archivo);
					break;
				case "RCECOM": // Carga de Comprobantes de Pago Complementario
					codProceso = String.valueOf(54);
					numTicket = propuestaFacade.importarComplementarioCP(numRuc, perPeriodoTributario, codOrigenEnvio,
							codProceso, codTipoCorrelativo, archivo);
					break;
				case "RCEINEX": // Carga de Inclusiones y/o Exclusiones
					codProceso = String.valueOf(55);
					numTicket = propuestaFacade.importarIncluirExcluirCP(numRuc, perPeriodoTributario, codOrigenEnvio,
							codProceso, codTipoCorrelativo, archivo);
					break;
				// Imports the text file into the exchange-rate screen that is already registered,
				// rather than sending it for a ticket.
				case "RCETCA":// Tipo de Cambio Masivo
					ImportarTipoCambio listaData = new ImportarTipoCambio();
					// The accounting currency decides the target. "PEN" uses the MN screen; any
					// other value uses the ME screen.
					if ("PEN".equals(ConstantesFormulario.CONTABILIDAD)) {
						List<ListaTipoCambioResponse.ListTipoCambioMasivos> lista = controllers
								.getControladorTipoCambioMasivoMN()
								.listaRegistros;
						String perTributario = ConstantesFormulario.PERIODO;
						// Every existing row is stamped with the current period before the import,
						// so the facade sees the period on each row.
						lista.forEach(e -> e.setPerTributario(perTributario));
						listaData = tipoCambioFacade.importarTipoCambio(archivo, lista);
						controllers.getControladorTipoCambioMasivoMN()
								.iniciarDatosTipoCambMasivaMN(listaData.getListaTipoCambio());
						controllers.getControladorTipoCambioMasivoMN().habilitarGrabar(listaData.getListaTipoCambio());
					} else {
						List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaME = controllers
								.getControladorTipoCambioMasivoME()
								.listaRegistros;
						String perTributario = ConstantesFormulario.PERIODO;
						listaME.forEach(e -> e.setPerTributario(perTributario));
						listaData = tipoCambioFacade.importarTipoCambio(archivo, listaME);
						controllers.getControladorTipoCambioMasivoME()
								.iniciarDatosTipoCambMasivaME(listaData.getListaTipoCambio());
						controllers.getControladorTipoCambioMasivoME().habilitarGrabar(listaData.getListaTipoCambio());
					}
					// Null counts are treated as 0. For example, 10 loaded and a null error count
					// gives "10 … 0" in the message.
					Integer nroFilasCargadas = listaData.getListaDetalle().getCantFilaCargada() == null ? 0
							: listaData.getListaDetalle().getCantFilaCargada();
					Integer nroFilasError = listaData.getListaDetalle().getCantFilaError() == null ? 0
							: listaData.getListaDetalle().getCantFilaError();

					// The rejected-row count is passed to the dialog. The result is true only when
					// the user chooses to download the report.
					boolean isAcepta = Utilitario.mensajeConfirmacionImportarTC(btnExaminar.getScene(),
							"MENSAJE DE CONFIRMACIÓN", "",
							String.format(
									"Estimado contribuyente; se ha cargado %s registro(s); y se han rechazado %s registro(s).",
									nroFilasCargadas, nroFilasError),
							"Descargar Reporte", "Cancelar", nroFilasError);

					// A failure while exporting is printed, and the success alert is skipped.
					if (isAcepta) {
						try {
							tipoCambioFacade.exportarReporteInconsistenciasTC(listaData);
							Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
									"Archivo TXT generado satisfactoriamente");

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Clears the selection but does not close the dialog; the ticket handling
					// below is skipped for RCETCA.
					limpiarData();
					break;
				case "REEM":
					codProceso = String.valueOf(3);
					numTicket = propuestaFacade.importarReemplazarCP(numRuc, perPeriodoTributario, codOrigenEnvio,
							codProceso, codTipoCorrelativo, archivo);
					break;
				case "PRELCPND": // Preliminar No Dom
					// This facade takes no process code or correlativo type.
					numTicket = preliminarNoDomFacade.importarND(numRuc, perPeriodoTributario, codOrigenEnvio, archivo);
					break;

				case "COMP":
					codProceso = String.valueOf(57);
					numTicket = compararFacade.importarNuevoCP(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso,
							codTipoCorrelativo, archivo);
					// Hands the ticket to the comparison screen so it can follow this upload.
					ControllerDispatcherService.getInstance().getControladorCompararDocumento()
							.setNumTicket(numTicket);
					break;

				case "PRELCP": // Preliminar RCE
					codProceso = String.valueOf(4);

					numTicket = preliminarFacade.importarCP(numRuc, perPeriodoTributario, codOrigenEnvio, codProceso,
							codTipoCorrelativo, archivo);
					break;

				case "APSIRERCE": // Carga Ajuste Posterior RCE
					numTicket = ajusPostSireRCFacade.cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario,
							codOrigenEnvio, "1", "080400", String.valueOf(59),
							codTipoCorrelativo);
					break;

				case "APSIRERCND": // Carga Ajuste Posterior RCE No Domiciliado
					numTicket = ajusPostSireNoDomFacade.cargaAjustesPosteriores(archivo, numRuc, perPeriodoTributario,
							codOrigenEnvio, "2", "080500",
							String.valueOf(60),
							codTipoCorrelativo);
					break;
					
				case "APASIRERCGS": // Carga Ajuste Posterior RCE
				case "APASIRERCG":
				case "APASIRERCS":
							// The process is decided again from the stored file name, using the
							// same characters 27–28 that validarArchivo checked.
							String fileName = archivo.getName();
							String nombre = fileName.substring(0, fileName.lastIndexOf("."));

							String codOportunidad = nombre.substring(27, 29);
							// For code "04" the call uses adjustment type "3" and process 94. Any
							// other accepted code, such as "05", uses "4" and 93.
							String indTipoAjustePosterior = codOportunidad.equals("04") ? "3" : "4";
							Integer codProcesoAnterioRCE = codOportunidad.equals("04") ? 94 : 93;
							String codLibro = "080400";

							numTicket = ajustPostAntSireRCFacade.cargaAjustesPosteriores(archivo, numRuc,
									perPeriodoTributario, codOrigenEnvio, indTipoAjustePosterior, codLibro,
									String.valueOf(codProcesoAnterioRCE), codTipoCorrelativo);
							break;

				case "APASIRERCND": // Carga Ajuste Posterior RCE No Domiciliado
					numTicket = ajustPostAntSireNoDomFacade.cargaAjustesPosteriores(archivo, numRuc,
							perPeriodoTributario, codOrigenEnvio, "5", "080500",
							String.valueOf(95),
							codTipoCorrelativo);
					break;

				}

				// "-1" and "-2" are error values returned by the facades; any other string is
				// shown as the ticket number.
				if (!"RCETCA".equals(proceso)) {
					// Both error paths close the dialog without clearing archivo, so the static
					// field keeps the file.
					if (numTicket.equals("-1")) {
						Utilitario.mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR", null,
								"Señor Contribuyente, los servicios de proceso masivo no están habilitados correctamente");
						openM.closeStage(event);
					} else if (numTicket.equals("-2")) {

						Utilitario.mostrarMensajeAlerta(btnCargarArchivo.getScene(), "ERROR", null,
								"Estimado contribuyente, por el momento el servicio de validación no está disponible, por favor intente de nuevo en unos minutos.\r\n"
										+ "De persistir el problema, comuníquese a nuestra central de atención\r\n"
										+ "https://www.sellarel.gob.pe/institucional/contactenos/presencial_csc_servicios.html");
						openM.closeStage(event);
					} else {
						/*
						 * Estimado contribuyente, nos encontramos procesando su archivo. El número de
						 * ticket generado es XXXXXX, para verificar el estado del ticket puede
						 * consultarlo a través de la sub opción Estado de Envío de Ticket RCE de la
						 * opción "consultas y Descargas" de la pestaña "Información de Gestión".
						 */
						Utilitario.mostrarMensajeAlerta(btnExaminar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
								String.format(
										"Estimado contribuyente, nos encontramos procesando su archivo. El "
												+ "número de ticket generado es %s, para verificar el estado del ticket "
												+ "puede consultarlo a través de la sub opción Estado de Envío de Ticket "
												+ "RCE de la opción \"consultas y Descargas\" de la pestaña \"Información de "
												+ "Gestión\".",
										numTicket));
						limpiarData();
						openM.closeStage(event);
					}
				}
			}
		} catch (ExceptionSIRE e) {
			// Shows the exception in an alert on the cancel button's scene and leaves the dialog
			// open.
			Utilitario.alertaErrorCatch(e, btnCancelar.getScene());
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Must be called before the user browses. It resets the button and path field and sets the
	 * proceso used by both validation and upload.
	 */
	protected void iniciarProceso(String proceso) {
		btnCargarArchivo.setDisable(true);
		txtRutaArchivo.clear();
		this.proceso = proceso;

		try {
			// An unknown proceso makes valueOf throw. The catch then blanks the title and leaves
			// the detail label unchanged.
			ProcesoCargaArchivo cargaArchivo = ProcesoCargaArchivo.valueOf(proceso);
			lblTituloDeVista.setText(cargaArchivo.getTitulo());
			
			// The server or desktop flag is read the same way as in validarArchivo.
			if (proceso.equalsIgnoreCase("RCETCA")) {
				lblDetalleVista.setText("El archivo de texto (txt) a importar debe estar comprimido en formato .zip");
			} else {
				ControllerFactory.getControladorSeleccion();
				if(ControladorSeleccionEntorno.SERVIDOR) {
					lblDetalleVista.setText("El archivo de texto (txt) a importar debe estar comprimido en formato .zip");	
				}else {
					lblDetalleVista.setText("El archivo a importar debe estar en formato .txt");
				}
			}			

		} catch (Exception e) {
			lblTituloDeVista.setText("");
		}
	}

	/**
	 * Resets archivo together with the controls, keeping the rule that the upload button is
	 * enabled only while a file is held.
	 */
	private void limpiarData() {
		archivo = null;
		txtRutaArchivo.setText("");
		btnCargarArchivo.setDisable(true);
	}
}
