/*
 * Keeps one shared instance, created when the class loads, and offers nothing beyond
 * getInstance().
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade;

import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class CompraIngresoDDJJFacade {

    private final static Logger LOGGER = Logger.getLogger(CompraIngresoDDJJFacade.class);

    /**
     * Filled by getInstance() while the field is still null, so the constructor guard passes on
     * that first build.
     */
    private static volatile CompraIngresoDDJJFacade instance = CompraIngresoDDJJFacade.getInstance();

    protected CompraIngresoDDJJFacade readResolve() {
        return getInstance();
    }

    public static CompraIngresoDDJJFacade getInstance() {

        if (instance == null) {
            synchronized (CompraIngresoDDJJFacade.class) {
                if (instance == null) {
                    // The null check is repeated inside the lock so two threads cannot both
                    // construct.
                    instance = new CompraIngresoDDJJFacade();
                }
            }
        }
        return instance;
    }

    private CompraIngresoDDJJFacade() {
        // Once the singleton exists, any further constructor call throws.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
}
