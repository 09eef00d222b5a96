package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.bean.ValidadorArchivoThead;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.facade.ValidadorParametricoServiceFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main.AppMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ServiciosSunat;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.VersionamientoPVSUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.PreValidacionResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.VersionamientoUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorEventos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

/**
 * Ventana principal del PVS: libro y tipo de archivo, eleccion del archivo, validacion con avance
 * y cancelacion, y resultado con el reporte de observaciones.
 */
public class ControladorPrincipalPVSSIRE implements Initializable {

	private static final Logger LOGGER = Logger.getLogger(ControladorPrincipalPVSSIRE.class);

	/**
	 * Nombre del hilo de validacion; ControladorCargandoCancelar lo finaliza al cancelar.
	 */
	private static final String HILO_VALIDAR = "btnValidarPVS";

	@FXML
	private AnchorPane panelPrincipal;
	@FXML
	private Label lblContribuyente;
	@FXML
	private Label lblVersion;
	@FXML
	private ComboBox<ComboItem> cboLibro;
	/**
	 * Publico: ValidadorArchivoThead lee de aqui el libro (tipo) y el tipo de archivo (valor).
	 */
	@FXML
	public ComboBox<ComboItem> cboTipoArchivo;
	@FXML
	private TextField txtArchivo;
	@FXML
	private Button btnExaminar;
	@FXML
	private Button btnValidar;
	@FXML
	private VBox panelResultado;
	@FXML
	private Label lblResultado;
	@FXML
	private Label lblNumFilas;
	@FXML
	private Label lblNumIncFilas;
	@FXML
	private Label lblNumInc;
	@FXML
	private Label lblPrevalidacion;
	@FXML
	private Button btnDescargarReporte;

	private Stage stagePrincipal;

	private File archivoValidar;

	private String rutaReporte;

	/**
	 * Periodos (AAAAMM) del padron del libro elegido; vacio si el servicio no respondio.
	 */
	private List<String> periodosLibro = new ArrayList<>();

	private double xOffset;
	private double yOffset;

	/**
	 * One facade per controller, taken from FabricaServicio when the controller is built.
	 */
	private final ValidadorParametricoServiceFacade validadorFacade = FabricaServicio.instance
			.getBean(ValidadorParametricoServiceFacade.class);

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The item value is the book code. seleccionarLibro copies it into the file-type item, and
		// from there it reaches validarArchivoZip and the prevalidation request.
		cboLibro.getItems().addAll(
				new ComboItem(Constantes.COD_LIBRO_140000, "Registro de Ventas e Ingresos Electrónico - RVIE"),
				new ComboItem(Constantes.COD_LIBRO_080000, "Registro de Compras Electrónico - RCE"));
		cboLibro.valueProperty().addListener((obs, anterior, libro) -> seleccionarLibro(libro));
		btnExaminar.setOnAction(e -> examinar());
		btnValidar.setOnAction(e -> validar());
		btnDescargarReporte.setOnAction(e -> descargarReporte());
		// The panel stays hidden until a validation finishes. A new file choice hides it again.
		panelResultado.setVisible(false);
	}

	public void setStagePrincipal(Stage stagePrincipal) {
		this.stagePrincipal = stagePrincipal;
	}

	/**
	 * Muestra el contribuyente y la version, y en segundo plano revisa si hay una version nueva y
	 * obtiene el CIIU y la estabilidad tributaria que la validacion del RVIE usa.
	 */
	public void iniciar() {
		// Requires the login to have already set numRuc and usuarioBean.
		lblContribuyente.setText("RUC: " + IntegradorDesktopApp.numRuc + " - "
				+ IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
		lblVersion.setText("Versión " + AppMain.obtenerVersionApp());
		ControladorMsgCargando msgCargando = ContenedorVistasSire.INSTANCIA
				.getInterfazPSV(ControladorMsgCargando.class, RutasVistas.RUTA_VISTA_MSG_CARGANDO).getController();
		msgCargando.open2(panelPrincipal, "Verificando la versión del programa, espere un momento.");
		// The version check and the lookups run in one background thread. The loading dialog
		// closes at the end whether or not either step failed.
		ManejadorEventos.getInstance().iniciarHilo("iniciarPVS", () -> {
			try {
				Map<String, Object> version = VersionamientoPVSUtil.descargarParametroVersionPVS();
				// If status is true and the download succeeds, the app shows a notice and exits.
				// If status is true and the download fails, only the manual download URL is shown.
				// Any other status shows nothing.
				if (Boolean.TRUE.equals(version.get("status")) && descargarVersion(version)) {
					Platform.runLater(() -> {
						Utilitario.mostrarMensajeInfo(panelPrincipal.getScene(), "NUEVA ACTUALIZACIÓN", null,
								"Sr. Contribuyente, se ha descargado la versión " + version.get("versionServidor")
										+ " del PVS, es necesario volver a iniciar la aplicación.");
						System.exit(0);
					});
				} else if (Boolean.TRUE.equals(version.get("status"))) {
					Platform.runLater(() -> Utilitario.mostrarMensajeInfo(panelPrincipal.getScene(), "ACTUALIZACIÓN", null,
							"Existe una nueva versión del PVS (" + version.get("versionServidor")
									+ "). Descárguela desde: " + version.get("urlDescarga")));
				}
			} catch (Exception e) {
				LOGGER.error(Utilitario.getStackTraceFromException(e));
			}
			// This is a separate try so a failed version check still fetches CIIU and stability.
			// On failure, a constant whose call threw keeps its previous value.
			try {
				Constantes.CIIU = ServiciosSunat.obtenerCiiuContribuyente(IntegradorDesktopApp.numRuc);
				Constantes.ESTABTRIBU = ServiciosSunat.tieneEstabilidadTributaria();
			} catch (Exception e) {
				LOGGER.error("No se obtuvo el CIIU o la estabilidad tributaria: " + e.getMessage());
			}
			Platform.runLater(msgCargando::close);
		});
	}

	/**
	 * Descarga la version nueva del PVS (zip del parametro 1129 con su PVSire-version.exe) en la
	 * carpeta del programa y, si el parametro lo pide, borra la data.
	 */
	public static boolean descargarVersion(Map<String, Object> version) throws Exception {
		// If the download fails, this returns false and leaves the data folder untouched.
		if (!VersionamientoUtil.descargarArchivoEjecutable(String.valueOf(version.get("urlDescarga")),
				IntegradorDesktopApp.pathApp + "/", String.valueOf(version.get("nombreExe")))) {
			return false;
		}
		// Data is deleted only when borrarData is exactly the string "1"; a numeric 1 does not
		// match.
		if ("1".equals(version.get("borrarData"))) {
			VersionamientoUtil.borrarDirectorio(IntegradorDesktopApp.pathApp + VersionamientoUtil.RUTA_DATA);
		}
		return true;
	}

	/**
	 * Carga los tipos de archivo del libro (solo el reemplazo de la propuesta) y sus periodos.
	 */
	private void seleccionarLibro(ComboItem libro) {
		cboTipoArchivo.getItems().clear();
		// The list is reset at once so the previous book's periods never check a file of the new
		// book.
		periodosLibro = new ArrayList<>();
		if (libro == null) {
			return;
		}
		ComboItem reemplazo = new ComboItem("1", "Reemplazo de la propuesta");
		// The book code travels in the item's tipo, where validar and ValidadorArchivoThead read
		// it.
		reemplazo.setTipo(libro.getValor());
		cboTipoArchivo.getItems().add(reemplazo);
		cboTipoArchivo.getSelectionModel().selectFirst();
		ManejadorEventos.getInstance().iniciarHilo("periodosPVS", () -> {
			try {
				List<String> periodos = ServiciosSunat.obtenerPeriodos(libro.getValor());
				Platform.runLater(() -> {
					// The fetch can finish after the user has picked another book. The identity
					// check drops such stale results. On failure the list stays empty.
					if (libro == cboLibro.getValue()) {
						periodosLibro = periodos;
					}
				});
			} catch (Exception e) {
				LOGGER.error("No se obtuvo los periodos del libro " + libro.getValor() + ": " + e.getMessage());
			}
		});
	}

	private void examinar() {
		FileChooser fileChooser = Utilitario.configuraFileChooser("Seleccione el archivo a validar",
				Arrays.asList(new FileChooser.ExtensionFilter("Archivos (*.zip, *.txt)", "*.zip", "*.txt", "*.ZIP", "*.TXT")),
				"user.home");
		File archivo = fileChooser.showOpenDialog(stagePrincipal);
		// A cancelled dialog returns null and keeps the earlier file.
		if (archivo != null) {
			archivoValidar = archivo;
			txtArchivo.setText(archivo.getAbsolutePath());
			panelResultado.setVisible(false);
		}
	}

	/**
	 * Revisa la estructura del archivo y su periodo, y valida en segundo plano con el dialogo de
	 * avance que permite cancelar.
	 */
	private void validar() {
		try {
			if (cboLibro.getValue() == null || cboTipoArchivo.getValue() == null) {
				Utilitario.mostrarMensajeWarning(panelPrincipal.getScene(), "ALERTA", null,
						"Seleccione el libro y el tipo de archivo.");
				return;
			}
			if (archivoValidar == null || !archivoValidar.exists()) {
				Utilitario.mostrarMensajeWarning(panelPrincipal.getScene(), "ALERTA", null,
						"Seleccione el archivo a validar.");
				return;
			}
			panelResultado.setVisible(false);
			ComboItem tipo = cboTipoArchivo.getValue();
			String msgEstructura = validadorFacade.validarArchivoZip(tipo.getTipo(), archivoValidar, tipo.getValor());
			if (msgEstructura != null && !msgEstructura.isEmpty()) {
				Utilitario.mostrarMensajeError(panelPrincipal.getScene(), "ERROR", "Estructura del archivo", msgEstructura);
				return;
			}
			// The period is characters 13 to 18 of the file name. For example, a name with
			// "202401" at those positions gives "202401". Names shorter than 19 characters throw,
			// and the catch below reports that.
			String periodo = archivoValidar.getName().substring(13, 19);
			// An empty list, from a failed or unfinished fetch, skips the check instead of
			// rejecting every file.
			if (!periodosLibro.isEmpty() && !periodosLibro.contains(periodo)) {
				Utilitario.mostrarMensajeWarning(panelPrincipal.getScene(), "ALERTA", null, "El periodo " + periodo
						+ " del archivo no se encuentra entre los periodos del libro en el padrón.");
				return;
			}

			// Captured locally so a later Examinar click cannot change the file being processed.
			File archivo = archivoValidar;
			ControladorCargandoCancelar cargando = ContenedorVistasSire.INSTANCIA
					.getInterfazPSV(ControladorCargandoCancelar.class, RutasVistas.RUTA_VISTA_CARGANDO_CANCELAR)
					.getController();
			cargando.isVisiblePorcentaje(false);
			cargando.open2(panelPrincipal, "Preparando el archivo, espere un momento.");

			// Cuantas unidades de avance consume cada paso del servicio; la 4 es una por cada
			// parte del archivo y se completa al contar sus lineas.
			Integer[] matrizPorcentaje = { 1, 1, 1, 1, 0, 1, 1, 1, 1 };
			ConcurrentLinkedQueue<String> colaValidacion = new ConcurrentLinkedQueue<>();
			FutureTask<Map<String, Object>> futureResponse = new FutureTask<>(
					new ValidadorArchivoThead(colaValidacion, this, archivo, matrizPorcentaje));
			cargando.setFutureResponse(futureResponse);
			cargando.setColaTrabajo(colaValidacion);
			cargando.setNomHilo(HILO_VALIDAR);

			ManejadorEventos.getInstance().iniciarHilo(HILO_VALIDAR,
					() -> procesarValidacion(cargando, archivo, tipo.getTipo(), periodo, matrizPorcentaje, colaValidacion,
							futureResponse));
		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			Utilitario.mostrarMensajeError(panelPrincipal.getScene(), "ERROR", null,
					"Ocurrió un error al validar el archivo: " + e.getMessage());
		}
	}

	/**
	 * Corre fuera del hilo de la interfaz: corta el archivo en partes, valida y muestra el
	 * resultado. Al terminar vacia la cola para que el hilo del porcentaje acabe.
	 */
	private void procesarValidacion(ControladorCargandoCancelar cargando, File archivo, String codLibro, String periodo,
			Integer[] matrizPorcentaje, ConcurrentLinkedQueue<String> colaValidacion,
			FutureTask<Map<String, Object>> futureResponse) {
		try {
			// Slot 4 becomes the number of parts. With 3 parts the total is 8 + 3 = 11 units.
			matrizPorcentaje[4] = validadorFacade.cantidadCortes(archivo);
			int cantPorProcesar = 0;
			for (Integer cantidad : matrizPorcentaje) {
				cantPorProcesar += cantidad;
			}
			// One queue token per progress unit, numbered 0 to total - 1.
			for (int i = 0; i < cantPorProcesar; i++) {
				colaValidacion.add(String.valueOf(i));
			}
			int total = cantPorProcesar;
			Platform.runLater(() -> {
				cargando.setLblMensaje("Validando el archivo " + archivo.getName() + ", espere un momento.");
				cargando.setLblPorcentaje("procesando: 1%");
				cargando.isVisiblePorcentaje(true);
				cargando.setCantPorProcesar(total);
				cargando.iniciarPorcentaje();
			});

			// run() executes the validation on this thread. get() then returns its map, or throws
			// CancellationException if the dialog cancelled the task.
			futureResponse.run();
			Map<String, Object> resultado = futureResponse.get();

			String prevalidacion = "";
			// String.valueOf accepts either a Boolean true or the text "true". Prevalidation is
			// sent only in that case.
			if ("true".equals(String.valueOf(resultado.get("STATUS")))) {
				prevalidacion = enviarPrevalidacion(archivo, codLibro, periodo, resultado.get("numFilas"));
			}
			String textoPrevalidacion = prevalidacion;
			Platform.runLater(() -> mostrarResultado(resultado, textoPrevalidacion));
		} catch (CancellationException | InterruptedException e) {
			LOGGER.info("Validacion cancelada por el usuario: " + archivo.getName());
			Platform.runLater(() -> Utilitario.mostrarMensajeInfo(panelPrincipal.getScene(), "MENSAJE INFORMATIVO", null,
					"Se canceló la validación del archivo."));
		} catch (Exception e) {
			// Unwraps ExecutionException so the message shows the validator's own exception.
			Throwable causa = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
			LOGGER.error(Utilitario.getStackTraceFromException(causa));
			Platform.runLater(() -> Utilitario.mostrarMensajeError(panelPrincipal.getScene(), "ERROR", null,
					"Ocurrió un error al validar el archivo: " + causa.getMessage()));
		} finally {
			// This runs on every exit path, including cancellation and errors.
			colaValidacion.clear();
			Platform.runLater(cargando::close);
		}
	}

	/**
	 * Registra en SUNAT el archivo validado sin errores; devuelve el texto que se muestra.
	 */
	private String enviarPrevalidacion(File archivo, String codLibro, String periodo, Object cntRegistros) {
		try {
			Map<String, Object> params = new HashMap<>();
			params.put("numRuc", IntegradorDesktopApp.numRuc);
			params.put("perPeriodoTributario", periodo);
			params.put("codLibro", codLibro);
			params.put("nombreArchivo", archivo.getName());
			params.put("deshasharchivo", hashArchivo(archivo));
			params.put("cntRegistros", cntRegistros);
			PreValidacionResponse respuesta = ServiciosSunat.enviarPrevalidacion(params);
			// Failures come back as text, not exceptions, so the result panel still opens.
			return "Prevalidación registrada en SUNAT el " + respuesta.getReceived() + ", vigente hasta el "
					+ respuesta.getExpiry() + ".";
		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			return "No se pudo registrar la prevalidación en SUNAT: " + e.getMessage();
		}
	}

	/**
	 * SHA-256 del archivo en hexadecimal, con ceros a la izquierda hasta 64 caracteres.
	 */
	private String hashArchivo(File archivo) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		try (InputStream in = new FileInputStream(archivo)) {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				md.update(buf, 0, len);
			}
		}
		// BigInteger drops leading zero bytes, and the padding restores them. A digest starting
		// with byte 0x0a would otherwise print as 63 characters.
		return String.format("%064x", new BigInteger(1, md.digest()));
	}

	private void mostrarResultado(Map<String, Object> resultado, String prevalidacion) {
		lblResultado.setText(String.valueOf(resultado.get("MSG")));
		lblNumFilas.setText(String.valueOf(resultado.get("numFilas")));
		lblNumIncFilas.setText(String.valueOf(resultado.get("numIncFilas")));
		lblNumInc.setText(String.valueOf(resultado.get("numInc")));
		lblPrevalidacion.setText(prevalidacion);
		// A missing key becomes the text "null". No such file exists, so the button is disabled.
		rutaReporte = String.valueOf(resultado.get("rutaReporte"));
		btnDescargarReporte.setDisable(!new File(rutaReporte).exists());
		panelResultado.setVisible(true);
	}

	/**
	 * Copia el reporte de observaciones a la carpeta descargas de la aplicacion.
	 */
	private void descargarReporte() {
		try {
			// Every ".ZIP" or ".TXT" in the upper-cased name is removed, not only the ending. For
			// example, "abc.zip" becomes "ABC".
			String ticket = archivoValidar.getName().toUpperCase().replace(".ZIP", "").replace(".TXT", "");
			File destino = new File(IntegradorDesktopApp.pathApp + "/descargas/REPORTE_PARAMETRICA_" + ticket + ".txt");
			destino.getParentFile().mkdirs();
			// Overwrites an earlier report saved for the same name.
			Files.copy(new File(rutaReporte).toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Utilitario.mostrarMensajeInfo(panelPrincipal.getScene(), "MENSAJE INFORMATIVO", null,
					"El reporte se guardó en: " + destino.getAbsolutePath());
		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			Utilitario.mostrarMensajeError(panelPrincipal.getScene(), "ERROR", null,
					"No se pudo guardar el reporte: " + e.getMessage());
		}
	}

	@FXML
	private void moverVentanaPresion(MouseEvent event) {
		// The pointer-to-corner offset is recorded on press so that dragging does not make the
		// window jump.
		xOffset = stagePrincipal.getX() - event.getScreenX();
		yOffset = stagePrincipal.getY() - event.getScreenY();
	}

	@FXML
	private void moverVentana(MouseEvent event) {
		stagePrincipal.setX(event.getScreenX() + xOffset);
		stagePrincipal.setY(event.getScreenY() + yOffset);
	}

	@FXML
	private void clickMinimizar() {
		stagePrincipal.setIconified(true);
	}

	@FXML
	private void clickSalir() {
		// Stops the background threads before the process exits.
		ManejadorEventos.getInstance().detenerSevicio();
		System.exit(0);
	}
}
