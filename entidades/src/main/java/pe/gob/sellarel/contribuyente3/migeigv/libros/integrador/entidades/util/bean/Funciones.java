package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

/**
 * Nombre: Funciones
 *
 * Descripcion: Define las funciones basicas del sistema para su interaccion con
 * el Thread
 *
 */
public interface Funciones {

    /**
     * inicializaHilo es una funcion del thread solo se usa si el hilo necesita
     * un inicio o incializar una data para empezar a trabajar
     */
    default public void inicializarHilo() {
    };

    /**
     * reiniciarData es una funcion para reinciar la data del objeto
     */
    default public void reiniciarData() {
    };

    /**
     * finalizaHilo
     */
    default void finalizarHilo() {
    };

}
