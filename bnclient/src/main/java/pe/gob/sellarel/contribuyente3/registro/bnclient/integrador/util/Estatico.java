package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que maneja atributos estaticos usados en toda la aplicacion
 */
public class Estatico {

    /**
     * Variable para el numero de pagina que se mostrara en la paginacion
     * (Tablas)
     */
    public static final int INICIO_PAG = 0;
    
    /**
     * Variable para determinar la cantidad de registros por paginacion (en la tabla)
     * 
     */
    public static final int NUM_PAG = 10;
    
    /**
     * Numero de días para la vigencia de emisión
     */
    public static final int DIAS_FEC_VIGENCIA_EMISION = 7;
        
    /**
     * Numero de días para la vigencia de envío
     */
    public static final int DIAS_FEC_VIGENCIA_ENVIO = 0;
    
    /**
     * Mensaje que se muestra cuando no hay registros que mostrar en las tablas
     */
    public static final String MSG_NO_REGISTRO = "No existen registros para mostrar";
    
    /**
     * Codigo de tipo de archivo de los envios
     * 
     */
    public static final String COD_TIP_ARCH = "02";
    
    /**
     * Valores para el Estado de envio
     */
    public static final Integer IND_ESTADO = 1;
    /**
     * IND_ESTADO and IND_ESTADO_2 are the two send-status values, 1 and 2.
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
    
    /**
     * Tamaño del N° de comprobante
     */
    public static final String TAM_NUM_COMPRO = "10";
    
    /**
     * Estructura de los archivos de envío
     * En el lugar de numero_consecutivo se debe colocar el simbolo : #
     */
    public static final String STRUCTURA_ARCHIVO = "-BN-yyyyMMdd-#";
    
    /**
     * Extension del  formato de los archivos   de envío
     */
    public static final String ARC_EXTENSION = "TXT";
    
    /**
     * Codigo del tipo de envios masivos
     */
    public static final String TIP_ARC_BN = "BN";
    
    /**
     * Codigo del tipo de envios masivos
     */
    public static final String TIP_ARC_AC = "AC";
    
    /**
     * Subtitulo de la app, cuando se muestra la interfaz de validar
     * documentos o el formato de los archivos
     */
    public static final String SUB_TITULO_VALIDAR = "Validar Estructura de Documentos";
    
    /**
     * Subtitulo de la app, cuando se muestra la interfaz de enviar
     * documentos 
     */
    public static final String SUB_TITULO_ENVIAR = "Envío de Documentos";
    
    /**
     * Subtitulo de la app, cuando se muestra la interfaz del 
     * historial de envíos 
     */
    public static final String SUB_TITULO_HISTORIAL = "Historial de Envíos";
    
    /**
     * Tipos de Operaciones
     */
    public static final List<String> listatiposOperaciones() {
        // Each call returns a new mutable list, so a caller that changes it does not affect other
        // callers.
        List<String> list = new ArrayList<>();
        list.add("2100");
        list.add("2101");
        list.add("2102");
        list.add("0112");
        list.add("2103");
        list.add("2104");
        return list;
    }

    /**
     * Tipos de Seguros
     */
    public static final List<String> tiposSeguro() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        return list;
    }

}
