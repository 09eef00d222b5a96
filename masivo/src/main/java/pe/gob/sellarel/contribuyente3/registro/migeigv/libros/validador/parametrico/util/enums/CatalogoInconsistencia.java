/*
 * Defines a fixed catalog of inconsistency codes, where each constant bundles a code string, a
 * Spanish message and a class marker. The constructor sets all three once, and three getters only
 * read them back. Constants are declared out of numeric order, and some share a code or a message,
 * so neither the code nor the text identifies a single constant; the constant itself is the only
 * unique key. The class marker is filled only for the 3xx group, while the 4xx and 8xx groups
 * leave it empty.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.enums;

/**
 * Enum que contiene el catalogo de inconsistencias
 * con su codigo, descripcion y clase
 */
public enum CatalogoInconsistencia {

    /**
     * The 3xx group, from here through INCONSIS_349, is the only part of the catalog with a
     * non-empty class: every entry in it passes either "1" or "2" as its third argument, after the
     * code and the message, matching the constructor's parameter order.
     */
    INCONSIS_301("301", "Fecha de emisión del comprobante de pago o fecha de pago del impuesto, es posterior al periodo de anotación y esta se produce luego de los doce meses siguientes a la fecha de emisión del comprobante o del pago del impuesto, según corresponda.", "1"),
    INCONSIS_307("307","Comprobante de pago no se encuentra en la propuesta", "1"),
    INCONSIS_313("313","Nota de Crédito emitida por monto superior al importe del comprobante de pago que modifica en el mismo periodo", "2"),
    INCONSIS_320("320","La sumatoria de los campos 15, 17 y 19  del archivo incorporado por el contribuyente es mayor que la sumatoria de los campos 15, 17 y 19 de la propuesta", "2"),
    /**
     * The message ends with a space after the final period, and getDescripcion returns it exactly
     * as written, so any caller that compares or concatenates this text sees that trailing space.
     */
    INCONSIS_324("324","El importe Total del CP es distinto al contenido en la Propuesta del RCE. ", "2"),
    INCONSIS_325("325","El importe del campo 25 es distinto a la sumatoria de los campos 15 al 24 excepto el campo 22.", "2"),
    INCONSIS_326("326","La Moneda es distinta a la contenida en la Propuesta de RCE.", "2"),
    INCONSIS_327("327","Los montos convertidos del Comprobante de Pago, presentan diferencias debido a que el tipo de cambio es distinto al contenido en la Propuesta de RCE.", "2"),
    INCONSIS_330("330","Factura, con forma de pago al crédito, no se encuentra con estado conforme, en la Plataforma de Confirmación de RHE y FE (Factoring).", "1"),
    INCONSIS_331("331","La cantidad de comprobantes informados en su archivo plano (txt) es distinta a la cantidad contenida en la propuesta", "2"),
    INCONSIS_333("333","Nota de Crédito Electrónica no corresponde al Periodo.", "2"),
    INCONSIS_334("334","Montos totales informados en su archivo txt son distintos a los que estan contenidos en la propuesta", "2"),
    /**
     * The same message text appears again under INCONSIS_348, so these two codes show identical
     * wording and only getCodigo tells them apart.
     */
    INCONSIS_335("335","El valor del campo del archivo txt es distinto al de la propuesta.", "2"),
    INCONSIS_339("339","La factura con tipo de operación al crédito y que presenta estado de 'Conforme' en la Plataforma de Confirmación de RHE y FE (Factoring), ha obtenido dicha conformidad después del plazo requerido para su anotacion en el registro de compras.", "1"),
    INCONSIS_341("341","Comprobante de pago no se encuentra en el archivo plano", "2"),
    INCONSIS_342("342","El importe del campo es distinto al de la propuesta", "1"),
    INCONSIS_343("343","Base del IGV calculado incorrectamente", "2"),
    INCONSIS_344("344","El valor de las adquisiciones no gravadas de la propuesta no coinciden con el consignado", "2"),
    INCONSIS_345("345","La sumatoria de los campos 16, 18 y 20  del archivo incorporado por el contribuyente es mayor que la sumatoria de los campos 16, 18 y 20 de la propuesta", "2"),
    /**
     * INCONSIS_315 sits after 345 rather than in numeric position, and INCONSIS_338 likewise
     * follows 348; values() and ordinal() follow declaration order, so iterating the enum does not
     * yield codes in ascending order.
     */
    INCONSIS_315("315","RUC del emisor no existe a la fecha de emisión del CP", "2"),
    INCONSIS_346("346","La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales.", "1"),
    INCONSIS_347("347","Comprobante de pago con estado distinto a 'activo' o 'autorizado'.", "1"),
    INCONSIS_348("348","El valor del campo del archivo txt es distinto al de la propuesta.", "2"),
    INCONSIS_338("338","El comprobante de pago a cargar en el Registro de Compras Electrónico ya se encuentra informado en en el Registro de Compras de No domiciliados, o el CP a cargar en el RC de No domiciliados ya se encuentra informado en  el RCE.", "2"),
    INCONSIS_349("349","Una Nota (de Crédito o Débito) no puede modificar a otra Nota (de Crédito o Débito). ", "2"),
    /**
     * From INCONSIS_401 onward every entry passes an empty class, so getClase returns "" for the
     * whole 4xx and 8xx groups; code that branches on the class must handle that value alongside
     * "1" and "2".
     */
    INCONSIS_401("401","Campo no debe estar vacio", ""),
    INCONSIS_402("402","Longitud incorrecta", ""),
    INCONSIS_403("403","Formato incorrecto", ""),
    INCONSIS_404("404","Campo debe estar vacio", ""),
    INCONSIS_405("405","RUC no existe / RUC no corresponde al generador del RCE", ""),
    INCONSIS_406("406","Nombre no corresponde al RUC", ""),
    INCONSIS_407("407","Periodo no corresponde al rango 01<=MM<=12", ""),
    INCONSIS_408("408","El periodo no corresponde al periodo del RCE a generar", ""),
    /**
     * Several 4xx messages repeat earlier ones word for word, for example "Formato incorrecto" at
     * 403, 409, 411, 413, 430 and 483, so a message string cannot be used to find its constant.
     */
    INCONSIS_409("409","Formato incorrecto", ""),
    INCONSIS_410("410","Campo debe estar vacio", ""),
    INCONSIS_411("411","Formato incorrecto", ""),
    INCONSIS_412("412","Fecha de emisión no es menor ni igual al periodo del RCE a generar", ""),
    INCONSIS_413("413","Formato incorrecto", ""),
    INCONSIS_414("414","Campo debe contener fecha de vencimiento o pago", ""),
    INCONSIS_415("415","Fecha de pago no es menor ni igual al periodo del RCE a generar", ""),
    INCONSIS_416("416","Fecha de pago no es menor al periodo del RCE a generar", ""),
    INCONSIS_417("417","Fecha de vencimiento o pago de CP tipo '14', no es menor ni igual al mes siguiente del periodo del RCE a generar", ""),
    INCONSIS_418("418","Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido", ""),
    INCONSIS_419("419","Código de Aduana no se encuentra en la Tabla N° 05", ""),
    INCONSIS_420("420","Año de emisión de la (DAM) o DSI o Liquidación de Cobranza no corresponde al rango establecido", ""),
    INCONSIS_421("421","Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido; y/o no se anotó el número inicial, y/o los campos 15 al 20 deben ser 0.00", ""),
    INCONSIS_422("422","Debe consignar Información del Proveedor", ""),
    INCONSIS_423("423","Dato no cumple con parametros establecidos en Tabla 1 y 7 del Anexo N° 1", ""),
    INCONSIS_424("424","Este campo debe consignar '0.00' cuando ha consignado rango final (campo 11)", ""),
    /**
     * Three constants share the code "425": this one holds the combined positive/negative message,
     * and INCONSIS_425A and INCONSIS_425B each hold one half. A lookup keyed on getCodigo finds
     * three matches for "425", and a map from code to constant filled with put keeps only
     * whichever was inserted last.
     */
    INCONSIS_425("425","Debe consignar valor positivo / Debe consignar valor negativo", ""),
    /**
     * The A suffix exists only in the constant name; the code string stays "425", so the suffix is
     * visible through name() or valueOf but never through getCodigo.
     */
    INCONSIS_425A("425","Debe consignar valor positivo", ""),
    INCONSIS_425B("425","Debe consignar valor negativo", ""),
    INCONSIS_426("426","Tipo de Moneda no existe en la Tabla 2 del Anexo N° 1", ""),
    INCONSIS_427("427","Tipo de Cambio debe ser mayor a '0' y/o no cumple con el formato establecido", ""),
    INCONSIS_428("428","Campos obligatorios para Tipo de CP = '07', '08', '87' y '88'", ""),
    INCONSIS_429("429","No aplicable para este tipo de comprobante", ""),
    INCONSIS_430("430","Formato incorrecto", ""),
    INCONSIS_431("431","Fecha debe ser menor o igual al periodo señalado en el campo 3", ""),
    INCONSIS_432("432","No aplicable tipo de comprobante, no otorga derecho a crédito fiscal", ""),
    INCONSIS_433("433","Campo debe contener dato del CÓDIGO DE LA ADUANA Tabla 3 del Anexo N° 1", ""),
    INCONSIS_434("434","Campo debe contener información y corresponder al formato (\"#-Número de Contrato\")", ""),
    INCONSIS_435("435","Comprobante de pago duplicado en el archivo", ""),
    INCONSIS_436("436","Comprobante de pago duplicado en el registro de compras", ""),
    INCONSIS_437("437","Campo debe ser cero", ""),
    INCONSIS_438("438","Campo es obligatorio", ""),
    INCONSIS_439("439","Campo es obligatorio", ""),
    INCONSIS_440("440","Corresponde al comprobante de pago propuesto en el Módulo del RCE (Propuesta del RCE)", ""),
    INCONSIS_441("441","Aplicable si campo 15 de la Propuesta de RCE es mayor a 0.00", ""),
    INCONSIS_442("442","Aplicable si campo 16 de la Propuesta de RCE es mayor a 0.00", ""),
    INCONSIS_443("443","Valida que sumatoria de campos 15, 17 y 19 sea igual al campo 15 de la propuesta de RCE, tolerancia +/- 1", ""),
    INCONSIS_444("444","Valida que sumatoria de campos 16, 18 y 20 sea igual al campo 16 de la propuesta de RCE, tolerancia +/- 1", ""),
    INCONSIS_445("445","Validar con parámetro TABLA CÓDIGO DE LA  ADUANA (Tabla 3) del Anexo N° 1", ""),
    INCONSIS_446("446","Validar con parámetro de la TABLA 18: CLASIFICACIÓN DE LOS BIENES Y SERVICIOS ADQUIRIDOS, del Anexo N° 1", ""),
    INCONSIS_447("447","Obligatorio si campo 28 es vacío", ""),
    INCONSIS_448("448","Fecha debe encontrarse en la lista proporcionada de fechas sin tipo de cambio", ""),
    INCONSIS_449("449","Código de moneda debe encontrarse en la lista proporcionada de fechas sin tipo de cambio", ""),
    INCONSIS_450("450","Código de moneda debe encontrarse en la lista proporcionada de fechas sin tipo de cambio", ""),
    INCONSIS_451("451","Valor debe ser diferente a cero", ""),
    INCONSIS_452("452","El comprobante de pago se encuentre ya informado en algun periodo anterior del registro de compras", ""),
    INCONSIS_453("453","Fila no cumple con estructura(numero de campos incorrecto)", ""),
    INCONSIS_454("454","Suma de campos 16, 18 y 20 es igual a cero", ""),
    INCONSIS_455("455","Suma de campos 15, 17 y 19 es igual a cero", ""),
    INCONSIS_456("456","No aplicable debido a que lleva contabilidad en moneda distinta a la nacional", ""),
    INCONSIS_457("457","Debe ser comprobante de pago físico modificado por NC o ND electrónica", ""),
    INCONSIS_458("458","Debe iniciar con '1' ó '2'", ""),
    INCONSIS_459("459","El campo en la propuesta contiene información", ""),
    INCONSIS_460("460","El comprobante se encuentra de Baja, anulado con nota de crédito tipo 2 o revertido", ""),
    INCONSIS_461("461","Año de emisión de la DAM o DSI no corresponde al rango establecido", ""),
    INCONSIS_462("462","Fecha no corresponde", ""),
    INCONSIS_463("463","No acepta el caracter '&'", ""),
    INCONSIS_464("464","Debe iniciar con A ó M ó C", ""),
    INCONSIS_465("465","Debe consignar 'M-RER'", ""),
    INCONSIS_466("466","Es mayor al último período generado y o mayor al periodo de la obligación de llevar registros en el SIRE", ""),
    INCONSIS_467("467","Tipo de CP no se encuentra en la Tabla N° 06 o El tipo de comprobante de pago no es el permitido", ""),
    INCONSIS_468("468","No cumple parámetros de Tablas  3 ó 6 ó 7.", ""),
    INCONSIS_469("469","Año no corresponde", ""),
    INCONSIS_470("470","Tipo de CP no permitido ó número de comprobantes es menor a cero", ""),
    INCONSIS_471("471","Campo es obligatorio", ""),
    INCONSIS_472("472","Campo es obligatorio", ""),
    INCONSIS_473("473","Debe ser igual a la suma de los campos 14 al 23", ""),
    INCONSIS_474("474","Campo es obligatorio por ser nota", ""),
    INCONSIS_475("475","No menor o igual al período señalado en el campo 1(período)", ""),
    INCONSIS_476("476","No cumple parámetros de tablas 6 ó 10", ""),
    INCONSIS_477("477","No cumple parámetros de tablas 6 ó 7", ""),
    INCONSIS_478("478","Campo es obligatorio", ""),
    INCONSIS_479("479","Debe ser menor o igual al campo 1 (período)", ""),
    INCONSIS_480("480","Campo es obligatorio", ""),
    INCONSIS_481("481","No cumple parámetros de tabla 1", ""),
    INCONSIS_482("482","No cumple parámetros de tabla 18", ""),
    INCONSIS_483("483","Formato incorrecto", ""),
    INCONSIS_484("484","Código del país no corresponde", ""),
    INCONSIS_485("485","Código de vinculación no corresponde", ""),
    INCONSIS_486("486","Código de convenio no corresponde", ""),
    INCONSIS_487("487","Código de exoneración no corresponde", ""),
    INCONSIS_488("488","Código de tipo renta no corresponde", ""),
    INCONSIS_489("489","Código de modalidad de servicio no corresponde", ""),
    INCONSIS_490("490","Debe ser igual a la suma de los campos 13 al 16", ""),
    INCONSIS_491("491","Campo es obligatorio", ""),
    INCONSIS_492("492","Error 1: Tipo de cambio no corresponde (fecha de emsión)", ""),
    INCONSIS_493("493","Error 1: Tipo de cambio no corresponde (fecha de vencimiento o pago)", ""),
    INCONSIS_494("494","Error 2: proveedor no habido", ""),
    INCONSIS_495("495","Error 3: Proveedor con renuncia a la exoneración del IGV", ""),
    INCONSIS_496("496","Longitud no corresponde al tipo de documento de identidad", ""),
    INCONSIS_497("497","Error 4 Prov. RUC", ""),
    INCONSIS_498("498","Número de documento de Identidad del proveedor debe ser diferencte al RUC del generador", ""),
    INCONSIS_499("499","El campo debe estar vacío", ""),
    /**
     * The 8xx group starts here and, like the 4xx group, passes an empty class; its numbering
     * skips 809 and jumps from 811 to 817.
     */
    INCONSIS_801("801","Tipo de documento no corresponde", ""),
    INCONSIS_802("802","Comprobante de pago no existe en \"Propuesta\" o \"Excluidos\"", ""),
    INCONSIS_803("803","Código no corresponde a la opción.", ""),
    INCONSIS_804("804","Código  de inclusión/exclusión no corresponde", ""),
    INCONSIS_805("805","No aplicable pues no lleva contabilidad en moneda extranjera", ""),
    INCONSIS_806("806","CAR no existe", ""),
    INCONSIS_807("807","Los ingresos superan las 1500 UIT en el año anterior, debe ingresar dato en el campo", ""),
    INCONSIS_808("808","CPE es del mismo periodo del RCE a generar", ""),
    INCONSIS_810("810","No se permite agregar nota de crédito electrónica, ni nota de crédito física emitada con fecha anterior al periodo del RCE a generar", ""),
    INCONSIS_811("811","No se puede \"excluir\" o \"incluir\" un comprobante importado por el contribuyente", ""),
    /**
     * The semicolon after this last constant closes the constant list, and Java requires it
     * because fields and a constructor follow.
     */
    INCONSIS_817("817","Emisor tiene la condición de Sujeto sin Capacidad Operativa o es un Relacionado al mismo en virtud al Art. 12 del DL 1532.", "");

    /**
     * Digits as a string, for example "301"; for most constants it matches the digits in the
     * constant name, but INCONSIS_425A and INCONSIS_425B both carry "425". Being final and
     * assigned only in the constructor, it cannot change after class initialization.
     */
    private final String codigo;
    /**
     * Message text stored verbatim, including accented letters, the "N°" sign and escaped double
     * quotes as in 434, 802 and 811.
     */
    private final String descripcion;

    /**
     * Holds "1", "2" or "" for the entries above.
     */
    private final String clase;

    /**
     * Enum constructors are implicitly private, so these three values can only come from the
     * constant declarations above; the arguments are stored without any check, which is how the
     * empty class string is accepted.
     */
    CatalogoInconsistencia(String codigo, String descripcion, String clase) {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.clase = clase;
    }

    /**
     * Returns the code fixed at declaration. Because codes repeat, a unique key must be the
     * constant or its name(); Enum.valueOf expects a name such as "INCONSIS_301", not the code
     * "301".
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * Returns the message exactly as declared, with no trimming or formatting; identical texts
     * such as "Campo es obligatorio" are shared by several codes, among them 438, 439, 471 and
     * 491.
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * May return an empty string; the shown code never returns null here.
     */
    public String getClase() {
        // For INCONSIS_301 this yields "1", for INCONSIS_313 "2", and for any 4xx or 8xx constant
        // such as INCONSIS_401 or INCONSIS_801 the empty string.
        return clase;
    }

}
