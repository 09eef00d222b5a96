/*
 * Holds a single shared instance, built during class initialisation, and exposes only
 * getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class ConstanciaRecepcionFacade {

    private final static Logger LOGGER = Logger.getLogger(ConstanciaRecepcionFacade.class);

    /**
     * Calls getInstance() while the field is still null, so the first construction gets past the
     * constructor's guard.
     */
    private static volatile ConstanciaRecepcionFacade instance = ConstanciaRecepcionFacade.getInstance();

    protected ConstanciaRecepcionFacade readResolve() {
        return getInstance();
    }

    public static ConstanciaRecepcionFacade getInstance() {

        // Checked both outside and inside the class lock, so only one thread can create the
        // instance.
        if (instance == null) {
            synchronized (ConstanciaRecepcionFacade.class) {
                if (instance == null) {
                    instance = new ConstanciaRecepcionFacade();
                }
            }
        }
        return instance;
    }

    private ConstanciaRecepcionFacade() {
        // Any construction after the singleton is set fails with this exception.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
