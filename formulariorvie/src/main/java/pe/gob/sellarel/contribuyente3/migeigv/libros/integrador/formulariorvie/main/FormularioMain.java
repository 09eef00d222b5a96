/*
 * Entry point used when the form runs inside the desktop integrator. start copies the host's RUC,
 * path and proxy into the shared globals. It then initialises the form, or shows an alert on the
 * main window when the host reports no internet. iniciarFormulario resets the controller
 * dispatcher and logs startup details, and it swallows any exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class FormularioMain {

	/**
	 * Instance field taken from the dispatcher singleton. iniciarFormulario resets the dispatcher
	 * through the static reInit instead of using this field.
	 */
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	private static final Logger LOGGER = Logger.getLogger(FormularioMain.class);

	public void start() {
		// The globals are filled before the connection check, so the form sees the host's values
		// once it starts.
		convertirDatos();

		if (hayConexion()) {
			FormularioMain.iniciarFormulario();
		} else {
			// The alert is attached to the scene of the principal controller's user label, so that
			// controller and its view must already be loaded.
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
					"ALERTA", null,
					"Sr. Contribuyente en este momento no cuenta con acceso a Internet.");
		}
	}

	public static void iniciarFormulario() {
		try {
			// reInit runs before anything is logged. If it throws, every startup log below is
			// skipped and only the outer error is logged.
			ControllerDispatcherService.reInit();

			LOGGER.info("************************* FORMULARIO 1400 *************************");
			LOGGER.info("Carga ejecutable C y SQLite: .....................");
			// This inner try stops a failure while reading the executables folder from aborting
			// startup; the failure is logged and the method goes on.
			try {
				LOGGER.info("Carpeta ejecutables:" + ExportarUtil.CARPETA_EJECUTABLES);
			} catch (Exception e) {
				LOGGER.info("Ocurrio error:" + ExportarUtil.CARPETA_EJECUTABLES);
				e.printStackTrace();
			}
			LOGGER.info("Cargo todos los ejecutables: .....................");

			LOGGER.info("RUC en sesion: " + Utilitario.obtenerUsuarioBean().getNumRUC());

		} catch (Exception e) {
			// Every exception ends here and is swallowed, so callers such as start never learn
			// that initialisation failed.
			LOGGER.error("ERROR AL INICIAR EL FORMULARIO 1400", e);
		}
	}

	public static boolean hayConexion() {
		// Only reads the flag kept by the host application; no network probe happens here.
		return IntegradorDesktopApp.hayInternet;
	}


	public void convertirDatos() {
		Util.setRutaPadre(IntegradorDesktopApp.pathApp);
		VariablesGlobales.NUM_RUC = IntegradorDesktopApp.numRuc;

		// A new bean that starts as inactive replaces the global proxy on every call, so values
		// from an earlier call are never carried over.
		ConfiguracionProxyBean proxy=new ConfiguracionProxyBean();
		proxy.setIndActivacion("0");
		// Host settings are copied only when the host indicator differs from "0". For example,
		// indicator "1" copies host, port, user, password, protocol and the "1" itself, while "0"
		// leaves only the inactive indicator. The host's configProxy and its indicator must be
		// non-null, because equals is called on the indicator.
		if (!IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")) {
			proxy.setNomHost(IntegradorDesktopApp.configProxy.getNomHost());
			proxy.setNumPuerto(IntegradorDesktopApp.configProxy.getNumPuerto());
			proxy.setNomUsuario(IntegradorDesktopApp.configProxy.getNomUsuario());
			proxy.setNomPassword(IntegradorDesktopApp.configProxy.getNomPassword());
			proxy.setNomProtocolo(IntegradorDesktopApp.configProxy.getNomProtocolo());
			proxy.setIndActivacion(IntegradorDesktopApp.configProxy.getIndActivacion());
		}
		VariablesGlobales.setConfigProxy(proxy);

	}

}
