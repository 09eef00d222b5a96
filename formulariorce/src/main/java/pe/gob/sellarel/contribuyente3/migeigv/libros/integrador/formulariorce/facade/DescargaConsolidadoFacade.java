/*
 * Holds a single shared instance created while the class loads and offers no operations beyond
 * getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class DescargaConsolidadoFacade {

    private final static Logger LOGGER = Logger.getLogger(DescargaConsolidadoFacade.class);

    /**
     * getInstance() is called while this field is still null, so the constructor guard passes on
     * the first construction.
     */
    private static volatile DescargaConsolidadoFacade instance = DescargaConsolidadoFacade.getInstance();

    protected DescargaConsolidadoFacade readResolve() {
        return getInstance();
    }

    public static DescargaConsolidadoFacade getInstance() {

        // The class lock and the repeated null test ensure only one thread builds the instance.
        if (instance == null) {
            synchronized (DescargaConsolidadoFacade.class) {
                if (instance == null) {
                    instance = new DescargaConsolidadoFacade();
                }
            }
        }
        return instance;
    }

    private DescargaConsolidadoFacade() {
        // Once the singleton exists, any further constructor call fails with this exception.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
