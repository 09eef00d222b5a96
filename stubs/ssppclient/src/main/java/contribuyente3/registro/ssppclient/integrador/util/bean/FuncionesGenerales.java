/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

import java.util.concurrent.Callable;

import javafx.concurrent.Service;
import javafx.stage.FileChooser;

import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ContenedorIntegrador;

/**
 * Funciones que el cliente ofrece a sus formularios: mensajes, indicador de carga, hilos y selector de archivos.
 */
public abstract class FuncionesGenerales {

    /**
     * Contenedor principal del cliente (su ventana principal).
     */
    public ContenedorIntegrador CONS_INTEGRADOR_PRINCIPAL;

    /**
     * Implementacion activa, la del cliente que se esta ejecutando.
     */
    public static FuncionesGenerales IMPLEMENTACION = null;

    /**
     * Termina el indicador de carga.
     */
    public abstract void finalizarCargando(FinalizacionCargando accionFinalizacion, boolean isMensaje);

    /**
     * Muestra un mensaje; el boton de la posicion i ejecuta la accion de la posicion i. Sin botones se muestra "Aceptar".
     */
    public abstract void mostrarMensaje(String mensaje, IconoMensaje icono, String[] botones, Callable... onActions);

    /**
     * Como mostrarMensaje, con un unico boton de aceptar.
     */
    public abstract void mostrarMensajeBotonAceptar(String mensaje, IconoMensaje icono, String[] botones, Callable... onActions);

    /**
     * Ejecuta la tarea en un hilo aparte.
     */
    public abstract Service hiloEjecutar(Callable tareaBloque);

    /**
     * Prepara el selector de archivos (carpeta inicial, filtro).
     */
    public abstract void cargarPathChooser(FileChooser fileChooser);
}
