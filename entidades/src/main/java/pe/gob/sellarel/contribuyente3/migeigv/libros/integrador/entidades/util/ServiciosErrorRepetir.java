/*
 * Names four status codes, each kept as an int for getStatus; compararStatus takes any int and
 * does not look at these constants.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum ServiciosErrorRepetir {
    STATUS_401( 401),
    STATUS_403( 403),
    STATUS_503( 503),
    STATUS_504( 504);

    /**
     * Code fixed by the constructor for each constant, for example 503 for STATUS_503.
     */
    private final int status;

    ServiciosErrorRepetir(int status) {
        this.status = status;
    }

    // Every status is treated as retryable.
    public static boolean compararStatus(int estado){
        return true;
    }

    public int getStatus() {
        return status;
    }
}
