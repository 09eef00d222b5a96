package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;

/**
 * Fachada singleton para la validacion de archivos SIRE mediante el cliente REST.
 */
@Singleton
public class ValidadorSireFacade {
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(ValidadorSireFacade.class);

	/** The instance. */
	private static volatile ValidadorSireFacade instance = getInstance();

	/**
	 * Read resolve.
	 *
	 * @return the validador sire facade
	 */
	protected ValidadorSireFacade readResolve() {
		// Deserialization returns the shared instance instead of the copy that was read, so only
		// one facade ever exists in the JVM.
		return getInstance();
	}

	/**
	 * Gets the single instance of ValidadorSireFacade.
	 *
	 * @return single instance of ValidadorSireFacade
	 */
	public static ValidadorSireFacade getInstance() {
		// Double-checked locking: the first null test skips the lock once the instance exists, and
		// the volatile field makes the object visible fully built to other threads.
		if (instance == null) {
			synchronized (ValidadorSireFacade.class) {
				if (instance == null) {
					instance = new ValidadorSireFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * Instantiates a new validador sire facade.
	 */
	private ValidadorSireFacade() {
		// This blocks a second construction through reflection, because the static initializer has
		// already set the instance.
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * VALIDAR ARCHIVO SIRE.
	 *
	 * @param perPeriodoTributario
	 *            the per periodo tributario
	 * @param codTipoRegistro
	 *            the cod tipo registro
	 * @param nombreArchivo
	 *            the nombre archivo
	 * @param desHashArchivo
	 *            the des hash archivo
	 * @return the validador sire response
	 * @throws Exception
	 */
	public ValidadorSireResponse validarArchivoSIRE(String perPeriodoTributario, String codTipoRegistro,
			String nombreArchivo, String desHashArchivo) throws Exception {
		try {
			// Delegates to the REST client singleton. Arguments pass through unchecked, so null or
			// empty values go straight to the client.
			return ClienteRest.getInstance().validarArchivoSIRE(perPeriodoTributario, codTipoRegistro, nombreArchivo,
					desHashArchivo);
		} catch (Exception e) {
			// The error is logged and printed, then rethrown unchanged, so callers still see the
			// original exception.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
