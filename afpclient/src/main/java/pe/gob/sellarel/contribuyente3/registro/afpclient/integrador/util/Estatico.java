package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util;

/**
 * Clase que maneja atributos estaticos usados en toda la aplicacion
 */
public class Estatico {

    /**
     * Codigo de tipo de archivo de los envios AFP (BN usa "02")
     */
    public static final String COD_TIP_ARCH = "03";

    /**
     * Indicador de los errores del ticket y del registro del envio
     */
    public static final Integer IND_ESTADO_2 = 2;

    /**
     * Tiempo para consultar el estado de un envio
     * Es en miliSegundos
     */
    public static final Integer TIEMPO_ENVIO_CONSULTA = 120000;

    /**
     * Numero maximo de líneas por archivo
     */
    public static final Integer NUM_LINEAS_ARC = 100000;

}
