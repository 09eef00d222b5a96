package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.service.impl;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller.ControladorValidadorSIRE;

/**
 * Singleton que guarda los controladores para compartirlos entre vistas.
 */
public class ControllerDispatcherService implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(ControllerDispatcherService.class);

	/**
	 * The instance is created during class initialization, so later getInstance calls find it
	 * already set.
	 */
	private static volatile ControllerDispatcherService instance = getInstance();

	/** The controlador validador SIRE. */
	private ControladorValidadorSIRE controladorValidadorSIRE;

	/**
	 * @see java.io.Serializable
	 * @return Instancia unica de esta clase Singleton.
	 */
	protected ControllerDispatcherService readResolve() {
		// Deserialization hands back the current singleton, which drops any controller state that
		// was read from the stream.
		return getInstance();
	}

	/**
	 * Constructor por omision.
	 */
	private ControllerDispatcherService() {
		/*
		 * La clase no puede ser construida si una instancia existe. De otro modo, si la
		 * instancia es creada via reflection de Java la propiedad de singleton sera
		 * ignorada.
		 */
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * Obtiene la unica instancia de ControllerDispatcherService.
	 *
	 * @return la instancia
	 */
	public static ControllerDispatcherService getInstance() {
		// Double-checked locking. The volatile field makes sure other threads see the object fully
		// built.
		if (instance == null) {
			synchronized (ControllerDispatcherService.class) {
				if (instance == null) {
					instance = new ControllerDispatcherService();
				}
			}
		}
		return instance;
	}

	/**
	 * Re init.
	 */
	public static void reInit() {
		// Drops the old instance and builds a new one, so any controller stored earlier is
		// discarded.
		instance = null;
		getInstance();
	}

	/**
	 * Setear controller.
	 *
	 * @param controllerIn
	 *            la descripcion del parametro
	 * @throws Exception
	 *             the exception
	 */
	public void set(ControladorValidadorSIRE controllerIn) throws Exception {
		// Stores the controller into the first declared field whose type equals the argument's
		// runtime class exactly. A subclass matches no field and is silently ignored.
		Field[] controllers = this.getClass().getDeclaredFields();
		for (Field controller : controllers) {
			// Static fields such as LOGGER are scanned too, but their types never equal a
			// controller class.
			if (controller.getGenericType().equals(controllerIn.getClass())) {
				controller.setAccessible(true);
				controller.set(this, controllerIn);
				break;
			}
		}
	}

	public void set(ControladorPrincipal controllerIn) throws Exception {
		Field[] controllers = this.getClass().getDeclaredFields();
		for (Field controller : controllers) {
			// No ControladorPrincipal field is declared here, so this loop finds no match and the
			// call changes nothing.
			if (controller.getGenericType().equals(controllerIn.getClass())) {
				controller.setAccessible(true);
				controller.set(this, controllerIn);
				break;
			}
		}
	}

	
	/**
	 * Obtiene el controlador validador SIRE.
	 *
	 * @return el controlador validador SIRE
	 */
	public ControladorValidadorSIRE getControladorValidadorSIRE() {
		return controladorValidadorSIRE;
	}

	/**
	 * Establece el controlador validador SIRE.
	 *
	 * @param controladorValidadorSIRE el controlador validador SIRE
	 */
	public void setControladorValidadorSIRE(ControladorValidadorSIRE controladorValidadorSIRE) {
		this.controladorValidadorSIRE = controladorValidadorSIRE;
	}
}
