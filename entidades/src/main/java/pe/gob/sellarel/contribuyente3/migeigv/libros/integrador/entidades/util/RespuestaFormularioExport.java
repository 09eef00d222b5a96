package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.Map;

/**
 * Declares a generic class whose type parameter is bounded by the raw Map type, with no members.
 */
public class RespuestaFormularioExport<T extends Map> {

}
