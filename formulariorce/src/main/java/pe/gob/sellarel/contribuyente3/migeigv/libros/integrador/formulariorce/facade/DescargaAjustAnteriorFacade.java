/*
 * Keeps one shared instance, built during class initialisation, and exposes nothing but
 * getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class DescargaAjustAnteriorFacade {

    private final static Logger LOGGER = Logger.getLogger(DescargaAjustAnteriorFacade.class);

    /**
     * Initialised by calling getInstance() while still null, so the constructor's check lets the
     * first construction through.
     */
    private static volatile DescargaAjustAnteriorFacade instance = DescargaAjustAnteriorFacade.getInstance();

    protected DescargaAjustAnteriorFacade readResolve() {
        return getInstance();
    }

    public static DescargaAjustAnteriorFacade getInstance() {

        // Double-checked creation: the outer test avoids locking, and the inner test under the
        // lock prevents a second build.
        if (instance == null) {
            synchronized (DescargaAjustAnteriorFacade.class) {
                if (instance == null) {
                    instance = new DescargaAjustAnteriorFacade();
                }
            }
        }
        return instance;
    }

    private DescargaAjustAnteriorFacade() {

        // Throws if called once the singleton is already set.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
