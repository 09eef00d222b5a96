package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FinalizacionCargando;

/**
 * Nombre: FuncionesCargando
 *
 */
public interface FuncionesCargando {

    /**
     * Cierra la pantalla de carga
     */
    void cerrarDialogoCargando() throws ExceptionFuncionalidad;

    /**
     * Permite mostrar la pantalla de carga con un titulo y un texto
     *
     * @param titulo Titulo de la pantalla
     * @param textoCargando Texto que se mostrara en la pantalla
     * @param funcionCargando Funciones que se ejecutaran mientras dure la carga
     */
    void abrirDialogoCargando(String titulo, String textoCargando, FinalizacionCargando funcionCargando) throws ExceptionFuncionalidad;
    
    /**
     * Permite mostrar la pantalla de carga utilizando un texto generalizado
     * 
     * @param textoCargando Texto que se mostrara en la pantalla
     * @param funcionCargando Funciones que se ejecutaran mientras dure la carga
     */
    void abrirDialogoCargando(String textoCargando, FinalizacionCargando funcionCargando) throws ExceptionFuncionalidad;
}
