/*
 * Catalogs the inconsistencies that can be reported for a payment document, each with a numeric
 * string code, a TipoInconsistencia category, a Spanish message and a codClase value. An
 * unmodifiable map keyed by code is built once when the enum initializes, and two lookups read it.
 * The method of returns null for unknown codes, while fromValue upper-cases its input and falls
 * back to F1. Constants prefixed F fall in the calculated and functional categories and those
 * prefixed P in the parametric one, except P999, which is SISTEMA.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

public enum Inconsistencia {
    /**
     * Placeholder with no code, category or description. It is reachable through of(null), but not
     * through fromValue(null), which calls toUpperCase first.
     */
    UNDEFINED(null, null, null, ""),
    /**
     * The last argument is codClase: "1", "2" or empty. The first two equal EnumClase codes, so
     * EnumClase.of turns them into CREDITO_FISCAL_SI or CREDITO_FISCAL_NO, and an empty value
     * finds no EnumClase there.
     */
    F1("1", TipoInconsistencia.CALCULADA, "De nuestros sistemas se han detectado comprobantes de pago electrónico que presentarían inconsistencia en el cálculo del IGV.","2"),
    F11("11", TipoInconsistencia.CALCULADA, "De nuestros sistemas se han detectado comprobantes de pago emitidos que presentarían montos anómalos, por lo que se le sugiere verificarlos.","2"),
    F17("17", TipoInconsistencia.CALCULADA, "Nota de Crédito emitida por monto superior al importe del comprobante de pago anotado (comprobante que modifica) en el mismo periodo","1"),
    F18("18", TipoInconsistencia.CALCULADA, "La suma de los campos del 15 al 25 no corresponde al Importe Total del comprobante de pago",""),
    F101("101", TipoInconsistencia.FUNCIONAL,"Comprobante de pago con cálculo incorrecto del IGV","2"),
    F103("103", TipoInconsistencia.FUNCIONAL,"Comprobante de pago presente en la propuesta y no cargado por el contribuyente","2"),
    F104("104", TipoInconsistencia.FUNCIONAL,"Comprobante de pago no presente en la propuesta y cargado por el contribuyente","2"),
    F105("105", TipoInconsistencia.FUNCIONAL,"La cantidad de comprobantes informados en su archivo txt son distintos a los que estan contenidos en la propuesta","2"),
    F106("106", TipoInconsistencia.FUNCIONAL,"Nota de crédito se encuentra de baja","1"),
    F107("107", TipoInconsistencia.FUNCIONAL,"Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios","1"),
    F108("108", TipoInconsistencia.FUNCIONAL,"Montos totales informados en su archivo txt son distintos a los que estan contenidos en la propuesta","2"),
    F109("109", TipoInconsistencia.FUNCIONAL,"La suma de los campos 15, 19 y  20 informado en su archivo txt es distitno al que esta contenido en la propuesta","2"),
    F110("110", TipoInconsistencia.FUNCIONAL,"Montos total informado en su archivo txt es distitno al que esta contenido en la propuesta","2"),
    F112("112", TipoInconsistencia.FUNCIONAL,"La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales",""),
    F114("114", TipoInconsistencia.FUNCIONAL,"Comprobante de pago presenta menor monto de base imponible gravada respecto del mismo comprobante de la propuesta.","1"),
    F115("115", TipoInconsistencia.FUNCIONAL,"Comprobante de pago presente en la propuesta con base imponible gravada mayor a cero y no cargado por el contribuyente","1"),
    F116("116", TipoInconsistencia.FUNCIONALES_NO_CATALOGADAS,"Información de identificación del adquiriente incompleto",""),
    F117("117", TipoInconsistencia.FUNCIONALES_NO_CATALOGADAS,"Debe indicar el tipo de cambio para efectos de la conversión",""),
    P201("201", TipoInconsistencia.PARAMETRICA,"Campo obligatorio vacío",""),
    P202("202", TipoInconsistencia.PARAMETRICA,"Longitud incorrecta",""),
    P203("203", TipoInconsistencia.PARAMETRICA,"Formato incorrecto",""),
    P204("204", TipoInconsistencia.PARAMETRICA,"El periodo no contiene el formato establecido",""),
    P205("205", TipoInconsistencia.PARAMETRICA,"El periodo seleccionado no corresponde al periodo informar",""),
    P206("206", TipoInconsistencia.PARAMETRICA,"Fecha de emisión no contiene el formato establecido",""),
    P207("207", TipoInconsistencia.PARAMETRICA,"La fecha de emisión del comprobante de pago es mayor al periodo que desea informar",""),
    P208("208", TipoInconsistencia.PARAMETRICA,"La fecha de emisión es mayor al periodo a informar",""),
    P209("209", TipoInconsistencia.PARAMETRICA,"La fecha de vencimiento o fecha de pago no contiene el formato establecido",""),
    P210("210", TipoInconsistencia.PARAMETRICA,"La fecha de vencimiento o fecha de pago es mayor al periodo que desea informar",""),
    P211("211", TipoInconsistencia.PARAMETRICA,"El tipo de comprobante de pago no es el permitido",""),
    P212("212", TipoInconsistencia.PARAMETRICA,"El número de serie no cumple con la longitud establecida",""),
    P213("213", TipoInconsistencia.PARAMETRICA,"El número de serie no cumple con el formato establecido",""),
    P214("214", TipoInconsistencia.PARAMETRICA,"El número de serie del comprobante de pago inicia con con F o E, para los tipos de comprobante Tipo 14",""),
    P215("215", TipoInconsistencia.PARAMETRICA,"El número del comprobante de pago no cumple con la longitud establecida",""),
    P216("216", TipoInconsistencia.PARAMETRICA,"El número del comprobante de pago no cumple con el formato establecido",""),
    P217("217", TipoInconsistencia.PARAMETRICA,"El tipo de cambio es menor a cero",""),
    P218("218", TipoInconsistencia.PARAMETRICA,"Comprobante de pago duplicado (a nivel de tipo, serie y número del comprobante) en el mismo archivo txt",""),
    P219("219", TipoInconsistencia.PARAMETRICA,"Solo se permite estado 8 y 9",""),
    P220("220", TipoInconsistencia.PARAMETRICA,"Documento anotado debe ser positivo",""),
    P221("221", TipoInconsistencia.PARAMETRICA,"Documento anotado debe ser negativo",""),
    P222("222", TipoInconsistencia.PARAMETRICA,"Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV",""),
    P223("223", TipoInconsistencia.PARAMETRICA,"El tipo de documento es incorrecto",""),
    P224("224", TipoInconsistencia.PARAMETRICA,"No se permite utilizar este campo para ese tipo de CP",""),
    P225("225", TipoInconsistencia.PARAMETRICA,"Ruc no pertenece al emisor",""),
    P226("226", TipoInconsistencia.PARAMETRICA,"El comprobante ya se encuentra registrado",""),
    P228("228", TipoInconsistencia.PARAMETRICA,"Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios","1"),
    P229("229", TipoInconsistencia.PARAMETRICA,"No debe ingresar tipo de cambio",""),
    P230("230", TipoInconsistencia.PARAMETRICA,"No se permite valor diferente a cero en la BI Gravada",""),
    P231("231", TipoInconsistencia.PARAMETRICA,"No se permite valor diferente a cero en IGV",""),
    P232("232", TipoInconsistencia.PARAMETRICA,"No se permite valor diferente a cero en el Descuento BI Gravada",""),
    P233("233", TipoInconsistencia.PARAMETRICA,"No se permite valor diferente a cero en el Descuento IGV",""),
    P234("234", TipoInconsistencia.PARAMETRICA,"Debe ingresar un documento de identidad correcto",""),
    /**
     * Declared before P301, so values() and ordinal() follow this declaration order rather than
     * numeric code order, and anything indexing by ordinal sees P999 ahead of the 3xx entries.
     */
    P999("999", TipoInconsistencia.SISTEMA,"Error interno del sistema, por favor volver a subir el comprobante con error",""),
    P301("301", TipoInconsistencia.PARAMETRICA,"Fecha de emisiï¿½n del comprobante de pago o fecha de pago del impuesto, es posterior al periodo de anotaciï¿½n y esta se produce luego de los doce meses siguientes a la fecha de emisiï¿½n del comprobante o del pago del impuesto, segï¿½n corresponda.",""),
    P313("313", TipoInconsistencia.PARAMETRICA,"Nota de Crï¿½dito emitida por monto superior al importe del comprobante de pago que modifica en el mismo periodo.",""),
    P319("319", TipoInconsistencia.PARAMETRICA,"Comprobante de pago con IGV calculado incorrectamente",""),
    P330("330", TipoInconsistencia.PARAMETRICA,"Factura, con forma de pago al crédito, no se encuentra con estado conforme, en la Plataforma de Confirmación de RHE y FE (Factoring).",""),
    P339("339", TipoInconsistencia.PARAMETRICA,"La factura con tipo de operación al crédito y que presenta estado de 'Conforme' en la Plataforma de Confirmación de RHE y FE (Factoring), ha obtenido dicha conformidad despuós del plazo requerido para su anotacion en el registro de compras.","")
    ;

    private final String codigo;
    /**
     * Null only for UNDEFINED; every other constant names one category.
     */
    private final TipoInconsistencia tipoInconsistencia;
    private final String descripcion;
    private final String codClase;

    /**
     * Keys are the codes as given, so codes must stay unique or toMap throws IllegalStateException
     * while the enum initializes. The null code of UNDEFINED becomes the HashMap's null key.
     */
    private static final Map<String, Inconsistencia> lookupMap= Collections.unmodifiableMap(Arrays.stream(values()).collect(Collectors.toMap(Inconsistencia::getCodigo,v -> v)));

    /**
     * Exact-match lookup with no fallback: of("218") gives P218, and of("2180") gives null.
     */
    public static Inconsistencia of(String codigo){
        return lookupMap.get(codigo);
    }

    /**
     * Stores the four values unchanged; UNDEFINED shows that null is accepted for code, category
     * and description.
     */
    Inconsistencia(String codigo, TipoInconsistencia tipoInconsistencia, String descripcion, String codClase){
        this.codigo = codigo;
        this.tipoInconsistencia = tipoInconsistencia;
        this.descripcion = descripcion;
        this.codClase = codClase;
    }

    public String getCodigo() {
        return codigo;
    }

    public TipoInconsistencia getTipoInconsistencia() {
        return tipoInconsistencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Every declared constant holds "1", "2" or an empty string here, never null.
     */
    public String getCodClase() {
        return codClase;
    }

    /**
     * Resolves a code with a default. The input is upper-cased, which leaves digit codes
     * unchanged, then looked up, and any miss returns F1 instead of null. For example,
     * fromValue("112") gives F112, while fromValue("abc") looks up "ABC", finds nothing and gives
     * F1. A null value throws NullPointerException at toUpperCase, so this method never returns
     * UNDEFINED.
     */
    public static Inconsistencia fromValue(String value) {
        Inconsistencia constant = lookupMap.get(value.toUpperCase());

        // Because of this default, callers cannot tell an unrecognized code from a genuine F1
        // result.
        if (constant == null) {
            return F1;
        }
        return constant;
    }
}
