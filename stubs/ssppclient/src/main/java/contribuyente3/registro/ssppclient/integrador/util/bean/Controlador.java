/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ControladorBean;

/**
 * Controlador de una vista del cliente (initialize y calcularPosicion como en entidades).
 */
public abstract class Controlador extends ControladorBean {

    /**
     * Da por terminado el trabajo lanzado desde un mensaje: cierra el indicador de carga del cliente.
     */
    public void finalizarHilo() {
        if (FuncionesGenerales.IMPLEMENTACION != null) {
            FuncionesGenerales.IMPLEMENTACION.finalizarCargando(FinalizacionCargando.SIN_EJECUTAR, true);
        }
    }
}
