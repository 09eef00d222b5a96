/*
 * Provides one lazily checked shared instance, created at class load, with getInstance() as its
 * only operation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class DescargaAjusPostFacade {

    private final static Logger LOGGER = Logger.getLogger(DescargaAjusPostFacade.class);

    /**
     * getInstance() runs while this field is still null, so the constructor check succeeds on the
     * first build.
     */
    private static volatile DescargaAjusPostFacade instance = DescargaAjusPostFacade.getInstance();

    protected DescargaAjusPostFacade readResolve() {
        return getInstance();
    }

    public static DescargaAjusPostFacade getInstance() {

        if (instance == null) {
            // The inner re-check under the class lock stops two threads from both constructing.
            synchronized (DescargaAjusPostFacade.class) {
                if (instance == null) {
                    instance = new DescargaAjusPostFacade();
                }
            }
        }
        return instance;
    }

    private DescargaAjusPostFacade() {
        // Any constructor call after the singleton exists throws.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
