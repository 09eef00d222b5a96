package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Every lookup is scoped by the KeyUsu passed in, so callers must supply the key of the book and
 * period being validated.
 */
public interface PropuestaRCEDAO {
    
    /**
     * Obtiene la cantidad de registros que existen en propuesta
     * por libro y periodo
     * 
     * @param keyUsu KeyUsu
     * @return Integer
     * @throws Exception
     */
    Integer obtenerCantidadPropuesta(final KeyUsu keyUsu) throws Exception;
    
    /**
     * Obtiene totales de los comprobantes
     * 
     * @param keyUsu KeyUsu
     * @param tipo int
     * @return String
     * @throws Exception
     */
    String totalesComprobantes(final KeyUsu keyUsu, final int tipo) throws Exception;
    
    /**
     * Verifica si el codigo identificador de comprobante (COD_CAR) ingresado al
     * aplicativo se encuentra registrado en la tabla PROPUESTA
     * 
     * @param codCar String(17)
     * @return boolean
     * @throws Exception
     */
    boolean validaExistenciaComprobantePropuestaBD(final KeyUsu keyUsu, final String codCar, 
            final String tipoComprobante, final String numeroComprobante) throws Exception;
    
    /**
     * Verifica el estado del comprobante identificado por el codigo
     * (COD_CAR) ingresado al aplicativo
     * 
     * @param codCar String(17)
     * @return boolean
     * @throws Exception
     */
    boolean validaEstadoComprobantePropuestaBD(final KeyUsu keyUsu, final String codCar, 
            final String tipoComprobante, final String numeroComprobante) throws Exception;
    
    /**
     * Obtiene el estado del comprobante si se encuentra eliminado logicamente
     * DAT_BORRADO = 'S' EN COMPACT
     * 
     * @param codCar String
     * @return boolean
     * @throws Exception
     */
    boolean validaBorradoComprobantePROPCOMPACT(final KeyUsu keyUsu, final String codCar, 
            final String tipoComprobante, final String numeroComprobante) throws Exception;
    
    /**
     * Obtiene el COMPROBANTE si existe en la tabla PROPUESTA.
     * 
     * @param keyUsu KeyUsu
     * @param codCar String
     * @param codLibro String
     * @return Map<String, Object>
     * @throws Exception
     */
    Map<String, Object> propCompActPorCodCAR(final KeyUsu keyUsu, final String codCar, 
            final String codLibro) throws Exception;
   
    /**
     * Obtiene el COMPROBANTE si existe en la tabla PROPUESTA.
     * 
     * @param keyUsu KeyUsu
     * @param codCar String
     * @param codLibro String
     * @return Map<String, Object>
     * @throws Exception
     */
    Map<String, Object> propCompOriPorCodCAR(final KeyUsu keyUsu, final String codCar,
            final String codLibro) throws Exception;
    
}
