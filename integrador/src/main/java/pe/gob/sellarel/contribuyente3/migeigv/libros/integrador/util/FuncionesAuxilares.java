/*
 * Builds the form menu of the desktop integrator and offers shared UI helpers, all through one
 * shared instance, INSTANCIA. lectorJarExternos walks a folder tree of form packages and picks the
 * newest version folder. It reads each package's serialized WS_Formulario descriptor, registers a
 * FormularioMige in the main controller and builds a clickable menu Label for it. Clicking a
 * Label, or calling lectorJarExternosSeleccionado, shows the progress bar, runs the form's
 * function only when IntegradorDesktopApp.hayInternet is true, and then sets the loading dialog's
 * final action. The other methods wrap message dialogs, confirmation alerts, the loading dialog,
 * background execution, file chooser setup, zipping and localized texts.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WS_Formulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.DialogoCargando;

public class FuncionesAuxilares {

	private static final Logger LOGGER = Logger.getLogger(FuncionesAuxilares.class);
	public String versionSistema;
	public String nombreTitulo;
	public boolean entroComoRUC = true;
	public String URL_CACHE_CHOOSER = null; // Contiene la última ubicacion de
											// una exploracion explicita..

	public static boolean isDebug = true;
	public static String pathApp = "";
	public static String version = "1.7";
	public static boolean ENCRIPTAR_SISTEMA = true;
	public static final int MAXIMO_ELEMENTO_BANDEJA = 50;

	/**
	 * The constructor is private, so callers reach the state below through this field;
	 * cancelarImpresionImagen and cargarPathChooser also read INSTANCIA rather than this.
	 */
	public static FuncionesAuxilares INSTANCIA = new FuncionesAuxilares();
	/**
	 * Not created here; until it is assigned, iniciarCargando and finalizarCargando fail inside
	 * their try blocks and only log.
	 */
	public DialogoCargando CONS_DIALOGO_CARGANDO;

	public final String CSS_ESTILO = "-fx-border-color: #34b0d1;\n" + "-fx-border-insets: 5;\n"
			+ "-fx-border-radius: 5px;\n" + "-fx-border-width: 2;\n" + "-fx-border-style: solid;\n";

	public final String CSS_LIMPIAR = "-fx-border-color: #ffffff;\n" + "-fx-border-insets: 5;\n"
			+ "-fx-border-radius: 5px;\n" + "-fx-border-width: 2;\n" + "-fx-border-style: solid;\n";

	public final String CSS_TITULO_LABEL = "-fx-text-fill: black;\n";

	public final double minimo_anchoVentanaPrincipal = 970;
	public final double minimo_altoVentanaPrincipal = 650;

	public String lenguajeUbicacion = "es"; // en (ingles)

	public boolean actualizarTotalBandeja = false;

	/**
	 * lectorJarExternos sets this to the name of each descriptor it reads, so after a scan it
	 * holds the last one read. lectorJarExternosSeleccionado declares a local with the same name
	 * and leaves this field untouched.
	 */
	private String nombreFormulario = "";
	private FuncionesAuxilares() {
	}

	private Map<String, Label> labelEvents;
	private ResourceBundle bundleIdiomas;
	private Locale localizacion;
	public boolean reiniciarSistema = false;
	public String versionIntegradorInstalado;

	/**
	 * A missing key or bundle is logged and yields an empty string, so callers get a non-null
	 * text.
	 */
	public String getTextoBundle(String clave) {
		try {
			return getBundleIdiomas().getString(clave);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return "";
		}
	}

	/**
	 * Clearing the cache makes the next getBundleIdiomas call rebuild the bundle from the current
	 * lenguajeUbicacion.
	 */
	public void restaurarBunde() {
		bundleIdiomas = null;
	}

	/**
	 * The bundle is kept until restaurarBunde, so changing lenguajeUbicacion alone has no effect
	 * while a bundle is cached.
	 */
	public ResourceBundle getBundleIdiomas() {
		if (bundleIdiomas == null) {
			localizacion = new Locale(lenguajeUbicacion);
			bundleIdiomas = ResourceBundle.getBundle("idioma/Idioma", localizacion);
		}
		return bundleIdiomas;
	}

	public String getRutaFormularios(String formulario) {
		String ruta = null;
		try {
			// The base path comes from IntegradorDesktopApp.pathApp, not from this class's own
			// static pathApp.
			ruta = IntegradorDesktopApp.pathApp + "/formularios/REGISTROS/" + formulario;
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
		return ruta;
	}

	/**
	 * Any failure is logged and rethrown: a missing or empty folder, or a subfolder name that is
	 * not three dot-separated integers.
	 */
	public String ultimaVersion(String formulario) {
		try {
			String ruta = getRutaFormularios(formulario);
			File file = new File(ruta);
			
			List<Integer> versionMayor = new ArrayList<>();
			List<Integer> versionMedio = new ArrayList<>();
			List<Integer> versionMenor = new ArrayList<>();

			for (File item : file.listFiles()) {
				String numVersion = item.getName();
				// The limit -1 keeps empty parts, so a name like "1..2" gives an empty middle part
				// and parseInt throws.
				String[] version = numVersion.split("\\.",-1);
				versionMayor.add(Integer.parseInt(version[0]));
				versionMedio.add(Integer.parseInt(version[1]));
				versionMenor.add(Integer.parseInt(version[2]));
			}
			
			// Se elige la carpeta con la versión mayor comparando mayor, medio y menor en ese orden
			int mejor = 0;
			// Parts compare as numbers. For folders 1.9.5 and 1.10.2 the major parts tie at 1,
			// then 10 beats 9, so 1.10.2 wins although it sorts lower as text. On a tie the
			// earlier folder stays, because only cmp > 0 replaces mejor.
			for (int i = 1; i < versionMayor.size(); i++) {
				int cmp = versionMayor.get(i).compareTo(versionMayor.get(mejor));
				if (cmp == 0) cmp = versionMedio.get(i).compareTo(versionMedio.get(mejor));
				if (cmp == 0) cmp = versionMenor.get(i).compareTo(versionMenor.get(mejor));
				if (cmp > 0) mejor = i;
			}
			Integer mayor = versionMayor.get(mejor);
			Integer medio = versionMedio.get(mejor);
			Integer menor = versionMenor.get(mejor);
			
			// The path is rebuilt from the parsed integers, so a folder named 01.2.3 yields a path
			// ending in 1.2.3.
			return ruta + File.separator + mayor + "." + medio + "." + menor;

		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			throw e;
		}
	}

	/**
	 * The walk recurses by nivel. Level 0 lists top folders; each becomes a menu group and the
	 * contenedor passed down. Level 1 descends into every subfolder, level 2 jumps to the version
	 * folder chosen by VersionamientoUtil, and level 3 registers the first .jar. Only the level 0
	 * call adds the collected groups to the main controller's menu container, so a scan must start
	 * at level 0 for menus to appear.
	 */
	public void lectorJarExternos(Node node, File jars, Set<String> agregados,
			LinkedHashMap<String, List<Label>> menuElementos, int nivel, String contenedor) {
		try {
			ControladorPrincipal controladorPrincipal = ControllerFactory.getControladorPrincipal();
			if (jars != null) {
				// At this level the children are not listed; a null from obtenerVersionMax ends
				// the branch without adding anything.
				if (nivel == 2) {
					String versionMax = VersionamientoUtil.obtenerVersionMax(jars.getAbsolutePath() + "/");
					if (versionMax != null) {
						File versionCarpetaMayor = new File(jars.getAbsolutePath() + "/" + versionMax);
						lectorJarExternos(node, versionCarpetaMayor, agregados, menuElementos, nivel + 1, contenedor);
					}
				} else {

					for (File aux : jars.listFiles()) {
						if (nivel == 0) {
							if (aux.isDirectory()) {
								// The group is created before recursing, so a folder with no
								// readable package still appears with an empty item list.
								menuElementos.put(aux.getName(), new ArrayList<Label>());
								contenedor = aux.getName();
								lectorJarExternos(node, aux, agregados, menuElementos, nivel + 1, contenedor);
							}
						} else if (nivel == 1) {
							if (aux.isDirectory()) {
								lectorJarExternos(node, aux, agregados, menuElementos, nivel + 1, contenedor);
							}
						} else if (nivel == 3 && aux.getName().toLowerCase().endsWith(".jar")) {
							try {
								AtomicReference<WS_Formulario> formularioDato = new AtomicReference<WS_Formulario>();
								try (FileInputStream fin = new FileInputStream(
										aux.getParent() + "/" + NombresPropiedades.NOMBRE_PROPIEDADES_JAR.getNombrePropiedad());
										ObjectInputStream ois = new ObjectInputStream(fin);) {
									formularioDato.set((WS_Formulario) ois.readObject());
									nombreFormulario = formularioDato.get().getNombre();
								} catch (IOException | ClassNotFoundException e1) {
									LOGGER.error("No se pudo leer archivo config.dll:..." + e1.getMessage());
								}
								if (formularioDato.get() != null) {
									FormularioMige form = new FormularioMige(formularioDato.get().getNombre(), aux);
									// Forms are keyed by descriptor name, so two packages with the
									// same name leave only the last one registered.
									// lectorJarExternosSeleccionado looks forms up by this name.
									controladorPrincipal.getMapaFormulariosMige().put(formularioDato.get().getNombre(),
											form);
									Label elemento = new Label(formularioDato.get().getNombre());
									elemento.setStyle(
											"-fx-text-fill: #494444;");
									elemento.setWrapText(
											true);
									elemento.setFont(
											Font.font(11));
									VBox.setMargin(
											elemento,
											new Insets(3,
													15, 3,
													3));
									elemento.setCursor(
											Cursor.HAND);
									// Pressing shows the progress bar at once; the form itself
									// runs on release.
									elemento.setOnMousePressed(
											(mouseEvent) -> {
												mostrarProgressBar();
											});
									// Without internet, the bar is hidden and a message is shown
									// whose callback sets the final action; otherwise the form's
									// function runs. Either way the final action is set again
									// afterward, each step in its own try, so a failure in one is
									// only logged.
									elemento.setOnMouseReleased(
											(evento) -> {
												try {
													if (!IntegradorDesktopApp.hayInternet) {
														ocultarProgressBar();
														String mensaje = MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET
																.getDescripcion();
														mostrarMensaje(node, mensaje, null, () -> {
															finalizarCargando(
																	FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
															return null;
														});
													} else {
														form.getFuncion().call();
													}
												} catch (Exception e) {
													LOGGER.error(Utilitarios.getStackTraceFromException(e));
												}
												try {
													finalizarCargando(
															FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
												} catch (Exception e) {
													LOGGER.error("NO SE PUDO FINALIZAR CARGANDO...:"
															+ Utilitarios.getStackTraceFromException(e));
												}
											});

									// This map is keyed by descriptor id, while agregados stores
									// generarKey and the menu map uses the group name.
									getLabelEvents().put(formularioDato.get().getId(), elemento);
									// With a null contenedor the Label is still registered but
									// placed in no menu group.
									if (contenedor != null) {
										if (menuElementos.get(contenedor) == null) {
											menuElementos.put(contenedor, new ArrayList<Label>());
										}
										menuElementos.get(contenedor).add(elemento);
										agregados.add(formularioDato.get().generarKey());
									}
								}
								// Only the first .jar in a version folder is handled; the break
								// also runs after a read failure.
								break;
							} catch (Exception e1) {
								LOGGER.error("Lectura de JAR par Formularios :: !Fallido¡:"
										+ Utilitarios.getStackTraceFromException(e1));
								break;
							}
						}
					}
				}
			}

			// This runs once the recursion has finished, so groups are added in the map's
			// insertion order; a second scan adds them to the container again.
			if (nivel == 0) {
				if (menuElementos != null)
					menuElementos.entrySet().stream().forEach(
							cont -> controladorPrincipal.getContenedor_Menus().getChildren().add(GeneradorCodigo
									.getContenedorMenu_item(cont.getKey(), cont.getValue())));
			}
		} catch (Exception e1) {
			LOGGER.error("Lectura de JAR par Formularios :: !Fallido¡:" + Utilitarios.getStackTraceFromException(e1));
		}
	}

	/**
	 * Repeats the Label release logic, but the form is chosen by code. Only the two codes below
	 * map to a name; any other leaves the name empty, and nothing runs unless the controller's map
	 * holds that name. The progress bar is shown before the lookup and is not hidden here when
	 * nothing matches.
	 */
	public void lectorJarExternosSeleccionado(Node node, String formulario) {
		try {
			String nombreFormulario = "";
			if (formulario.equals("140000")) {
				nombreFormulario = "RVIE";
			} else if (formulario.equals("080000")) {
				nombreFormulario = "RCE";
			}

			mostrarProgressBar();
			ControladorPrincipal controladorPrincipal = ControllerFactory.getControladorPrincipal();
			if (controladorPrincipal.getMapaFormulariosMige().containsKey(nombreFormulario)) {
				FormularioMige form = controladorPrincipal.getMapaFormulariosMige().get(nombreFormulario);
				try {
					if (!IntegradorDesktopApp.hayInternet) {
						ocultarProgressBar();
						String mensaje = MensajeInformacion.REGISTRO_FORMULARIO_SIN_INTERNET.getDescripcion();
						mostrarMensaje(node, mensaje, null, () -> {
							finalizarCargando(FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
							return null;
						});
					} else {
						form.getFuncion().call();
					}
				} catch (Exception e) {
					LOGGER.error(Utilitarios.getStackTraceFromException(e));
				}
				try {
					finalizarCargando(FinalizacionCargando.INFORMACION_FORMULARIO_TERMINO);
				} catch (Exception e) {
					LOGGER.error("NO SE PUDO FINALIZAR CARGANDO...:" + Utilitarios.getStackTraceFromException(e));
				}
			}
		} catch (Exception e1) {
			LOGGER.error("Lectura de JAR par Formularios :: !Fallido¡:" + Utilitarios.getStackTraceFromException(e1));
		}
	}

	public void stopThread(int tiempo) {
		try {
			Thread.sleep(tiempo);
		} catch (Exception e) {
			LOGGER.warn("EL TIEMPO DE INTERRUPCION, NO SE PUDO EFECTUAR");
		}
	}

	/**
	 * Writes archivo as a single entry named nombreArchivo into a new zip at destino, replacing
	 * any file there. The ZipOutputStream closes before the input, which completes the archive.
	 */
	public void zipearArchivo(File archivo, File destino, String nombreArchivo) throws Exception {
		try (InputStream in = new FileInputStream(archivo);) {
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destino));) {
				out.putNextEntry(new ZipEntry(nombreArchivo));
				int count;
				byte[] b = new byte[1024];
				// read returns -1 at end of stream, which ends the loop; the file is copied in 1
				// KB chunks.
				while ((count = in.read(b)) > 0) {
					out.write(b, 0, count);
				}
			}
		}
	}

	/**
	 * Closes the loading dialog with SIN_EJECUTAR as its final action, then blocks the calling
	 * thread for 800 ms.
	 */
	public void cancelarImpresionImagen() {
		INSTANCIA.finalizarCargando(FinalizacionCargando.SIN_EJECUTAR, true);
		INSTANCIA.stopThread(800);
	}

	/**
	 * Created on first use; maps a form id to its menu Label, and a repeated id replaces the
	 * earlier Label.
	 */
	protected Map<String, Label> getLabelEvents() {
		if (labelEvents == null) {
			labelEvents = new HashMap<String, Label>();
		}
		return labelEvents;
	}

	/**
	 * Runs the callable once in a JavaFX Service; restart, which like other Service calls belongs
	 * on the JavaFX thread, starts it at once in the background. Exceptions are logged rather than
	 * reported through the Service, so the task always succeeds with null.
	 */
	public javafx.concurrent.Service hiloEjecutar(Callable evento) {
		javafx.concurrent.Service serv = new javafx.concurrent.Service() {
			protected javafx.concurrent.Task createTask() {
				return new javafx.concurrent.Task() {
					protected Object call() throws Exception {
						try {
							evento.call();
						} catch (Exception e) {
							LOGGER.error(Utilitarios.getStackTraceFromException(e));
						}
						return null;
					}
				};
			}
		};
		serv.restart();
		return serv;
	}

	/**
	 * The background task only posts the real call with Platform.runLater, so the controller is
	 * touched on the JavaFX thread.
	 */
	public void mostrarProgressBar() {
		hiloEjecutar(() -> {
			Platform.runLater(() -> ControllerFactory.getControladorPrincipal().mostrarProgressBar());
			return null;
		});
	}

	public void ocultarProgressBar() {
		hiloEjecutar(() -> {
			Platform.runLater(() -> ControllerFactory.getControladorPrincipal().ocultarProgressBar());
			return null;
		});
	}

	public void iniciarCargando(String mensaje, FinalizacionCargando funcion) {
		try {
			CONS_DIALOGO_CARGANDO.abrirDialogoCargando(mensaje, funcion);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}

	public void finalizarCargando(FinalizacionCargando funcion) {
		finalizarCargando(funcion, false);
	}

	/**
	 * The dialog is closed only when cerrar is true; otherwise only its final action is set. A
	 * missing dialog is logged as a warning.
	 */
	public void finalizarCargando(FinalizacionCargando funcion, boolean cerrar) {
		try {
			CONS_DIALOGO_CARGANDO.setFuncionFinal(funcion);
			if (cerrar)
				CONS_DIALOGO_CARGANDO.cerrarDialogoCargando();
		} catch (Exception e) {
			LOGGER.warn("DIALOGO CARGANDO, NO SE PUDO FINALIZAR");
		}
	}

	public void cerrarMensajeModal() {
		ControladorPrincipal controladorPrincipal = ControllerFactory.getControladorPrincipal();
		controladorPrincipal.cerrarModal();
	}

	public Image getLogoSunat() {
		return ConstantesImagenes.getImagenLogoSunat();
	}

	/**
	 * Does nothing until a path has been cached. Each call then adds another .txt filter, so a
	 * reused chooser piles up filters. An existing file opens its parent folder, an existing
	 * folder opens itself, and a vanished path keeps the default.
	 */
	public void cargarPathChooser(FileChooser fileChooser) {
		try {
			if (INSTANCIA.URL_CACHE_CHOOSER != null) {
				FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("TEXT files (*.txt)", "*.txt");
				fileChooser.getExtensionFilters().add(extFilter);
				File f = new File(INSTANCIA.URL_CACHE_CHOOSER);
				if (f.exists()) {
					if (f.isFile()) {
						fileChooser.setInitialDirectory(f.getParentFile());
					} else {
						fileChooser.setInitialDirectory(f);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}

	public void mostrarMensaje(Node node, String mensaje, String[] nombres, Callable... eventos) {
		mostrarMensaje(node, mensaje, nombres, null, eventos);
	}

	public void mostrarMensaje(Node node, String mensaje, String[] nombres, String titulo, Callable... eventos) {
		mostrarMensaje(node, mensaje, IconoMensaje.INFO, nombres, titulo, eventos);
	}

	/**
	 * The dialog is built and opened later on the JavaFX thread, so this returns before the user
	 * answers. A null mensaje shows the default text and ignores icono, nombres, titulo and
	 * eventos.
	 */
	public void mostrarMensaje(Node node, String mensaje, IconoMensaje icono, String[] nombres, String titulo,
			Callable... eventos) {
		Platform.runLater(() -> {
			try {
				FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
				if (mensaje == null)
					fxmlDialogoMensaje.getController().setMensajeDefault();
				else {
					fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, nombres, titulo);
					fxmlDialogoMensaje.getController().setEventos(eventos);
				}
				OpenModal.open(node, fxmlDialogoMensaje.getScene());
			} catch (Exception e) {
				LOGGER.error("Mostrando Ventana Secundaria :: Fallido:" + Utilitarios.getStackTraceFromException(e));
			}
		});
	}

	/**
	 * Blocks until the user chooses and must run on the JavaFX thread, as showAndWait requires.
	 * Returns true only when the first button was picked.
	 */
	public static boolean mensajeConfirmacion(Scene scene, String titulo, String cabecera, String contenido,
			String button1, String button2) {
		if (scene == null) {
			throw new IllegalArgumentException("La scena padre no debe de ser nulo");
		}
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(scene.getWindow());
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		alert.initModality(Modality.WINDOW_MODAL);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		alert.getDialogPane().setMinHeight(Double.NEGATIVE_INFINITY);
		initOpaqueBackground(scene, alert);
		ButtonType button_1 = new ButtonType(button1, ButtonBar.ButtonData.YES);
		ButtonType button_2 = new ButtonType(button2, ButtonBar.ButtonData.NO);
		alert.getButtonTypes().setAll(button_1, button_2);
		Optional<ButtonType> result = alert.showAndWait();
		// The identity check works because the alert returns one of the ButtonType instances set
		// above.
		if (result.get() == button_1) {
			return true;
		}
		return false;
	}

	/**
	 * While the alert shows, the owner scene's root is darkened to brightness -0.32. On hide the
	 * effect is set to null, which also drops any effect the root had before.
	 */
	public static void initOpaqueBackground(Scene source, Alert alert) {
		ColorAdjust colorAdjust = new ColorAdjust();
		colorAdjust.setBrightness(-0.32);

		alert.showingProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observableValue, Boolean wasShowing,
					Boolean isShowing) {
				source.getRoot().setEffect(isShowing ? colorAdjust : null);
			}
		});
	}

	public void setNombreFormulario(String nombreFormulario) {
		this.nombreFormulario = nombreFormulario;
	}

	public String getNombreFormulario() {
		return nombreFormulario;
	}
}
