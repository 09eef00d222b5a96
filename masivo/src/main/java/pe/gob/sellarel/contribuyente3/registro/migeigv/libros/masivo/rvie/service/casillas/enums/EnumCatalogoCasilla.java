/*
 * Catalogs the casilla codes of the rvie and rce returns as constants, each pairing a string code
 * with a description, and resolves codes back to constants. A static block fills a private HashMap
 * from values() once every constant exists, and getEnumForId and getDescripcionCasilla read that
 * map. The method of reads a second map built from EnumClase codes, so it returns EnumClase
 * values. Codes are compared as exact strings, so "102.1" and "102.10" are different keys.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Codigos de casillas rvie y rce
 */
public enum EnumCatalogoCasilla implements CodigoEquals {

    /**
     * Codes with a .1 or .2 suffix are sub-casillas whose descriptions split a parent casilla by
     * the 18% and 10% rates, for example 102 into 102.1 and 102.2. Every code listed here is
     * distinct, which keeps each constant reachable through MAP.
     */
    CASILLA_100("100", "Ventas netas gravadas (Base Imponible)"),
    CASILLA_101("101", "Ventas netas gravadas (Tributo)"),
    CASILLA_154("154", "Ventas netas gravadas Ley N 31556(Base Imponible)"),
    CASILLA_155("155", "Ventas netas Ley N 31556(Tributo)"),
    CASILLA_102("102", "Descuentos concedidos y devolución de ventas (Base imponible)"),
    CASILLA_1021("102.1", "Descuentos con tasa del 18%(Base Imponible)"),
    CASILLA_1022("102.2", "Descuentos con tasa del 10%(Base Imponible)"),
    CASILLA_103("103", "Descuentos concedidos y devolución de ventas (Tributo)"),
    CASILLA_1031("103.1", "Descuentos con tasa del 18%(Tributo)"),
    CASILLA_1032("103.2", "Descuentos con tasa del 10%(Tributo)"),
    CASILLA_160("160","Ventas Ley N 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Base imponible)"),
    CASILLA_1601("160.1","Ventas Ley N 27037 con tasa del 18%(Base imponible)"),
    CASILLA_1602("160.2","Ventas Ley N 27037 con tasa del 10%(Base imponible)"),
    CASILLA_161("161","Ventas Ley N 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Tributo)"),
    CASILLA_1611("161.1","Ventas Ley N 27037 con tasa del 18%(Tributos)"),
    CASILLA_1612("161.2","Ventas Ley N 27037 con tasa del 10%(Tributos)"),
    CASILLA_162("162","Descuentos y devoluciones Ley NÂ°27037 (Base imponible)"),
    CASILLA_1621("162.1","Descuentos con tasa del 18%(Base imponible)"),
    CASILLA_1622("162.2","Descuentos con tasa del 10%(Base imponible)"),
    CASILLA_163("163","Descuentos y devoluciones Ley NÂ°27037 (Tributo)"),
    CASILLA_1631("163.1","Descuentos con tasa del 18%(Tributo)"),
    CASILLA_1632("163.2","Descuentos con tasa del 10%(Tributo)"),
    CASILLA_106("106", "Exportaciones facturadas en el periodo"),
    CASILLA_127("127", "Exportaciones embarcadas en el perÃ\u00adodo"),
    CASILLA_105("105", "Ventas no gravadas (sin considerar exportaciones)"),
    CASILLA_109("109", "Ventas no gravadas sin efecto en ratio"),
    CASILLA_112("112", "Otras ventas (inciso ii, numeral 6.2 del artÃ\u00adculo 6Â° del Reglamento)"),
    CASILLA_131("131", "Total tributo"),
    CASILLA_340("340", "Ventas netas IVAP (Base Imponible)"),
    CASILLA_107("107", "Compras netas destinadas a ventas gravadas (Base imponible)"),
    CASILLA_108("108", "Compras netas gravadas (Tributo) "),
    CASILLA_156("156", "Compras netas destinadas a Ventas Gravadas Ley N 31556 (Base Imponible)"),
    CASILLA_157("157", "Compras netas destinadas a Ventas Gravadas Ley N 31556 (Tributo)"),
    CASILLA_110("110", "Compras netas destinadas a ventas gravadas y no gravadas (Base imponible)"),
    CASILLA_1101("110.1", "Compras con tasa del 18%(Base imponible)"),
    CASILLA_1102("110.2", "Compras con tasa del 10%(Base imponible)"),
    CASILLA_111("111", "Compras netas destinadas a operaciones gravadas y no gravadas (Tributo)"),
    CASILLA_1111("111.1", "Compras con tasa del 18%(Tributo)"),
    CASILLA_1112("111.2", "Compras con tasa del 10%(Tributo)"),
    CASILLA_113("113", "Compras netas destinadas a ventas no gravadas (Base imponible) "),
    CASILLA_1131("113.1", "Compras con tasa del 18%(Base imponible)"),
    CASILLA_1132("113.2", "Compras con tasa del 10%(Base imponible)"),
    CASILLA_114("114", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Base imponible)"),
    CASILLA_115("115", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Tributo)"),
    CASILLA_116("116", "  Compras netas importadas destinadas a ventas gravadas y no gravadas (Base imponible)"),
    CASILLA_117("117", "Compras netas importadas destinadas a ventas gravadas y no gravadas (Tributo)"),
    CASILLA_119("119", "Compras netas Importadas destinadas a ventas no gravadas"),
    CASILLA_120("120", "Compras netas internas no gravadas"),
    CASILLA_122("122", "Compras netas importadas no gravadas"),
    CASILLA_178("178", "Total (Tributo)"),
    CASILLA_172("172", "Credito fiscal especial"),
    CASILLA_173("173","Coeficiente de Prorrata"),
    CASILLA_140("140", "Impuesto Resultante (Saldo a Favor)"),
    CASILLA_183("183", "Casilla Auxiliar 183"),
    CASILLA_186("186", "Casilla Auxiliar 186");

    /**
     * Codigo del enum
     */
    private final String codigo;

    private final String descripcion;

    /**
     * Code-to-constant index behind getEnumForId and getDescripcionCasilla; it is a mutable
     * HashMap, but the shown code writes to it only in the static block below.
     */
    private static final Map<String, EnumCatalogoCasilla> MAP = new HashMap<>();

    /**
     * Built from EnumClase.values(), so its keys are the EnumClase codes "1" and "2". Building it
     * here makes EnumClase initialize first, and a repeated EnumClase code would make toMap throw
     * while this enum initializes.
     */
    private static final Map<String, EnumClase> lookupMap = Collections
            .unmodifiableMap(Arrays.stream(EnumClase.values()).collect(Collectors.toMap(EnumClase::getCodigo, v -> v)));

    static {
        // Static initializers run in textual order, so this runs after the constants are
        // constructed and after both map fields exist. A later constant with a repeated code would
        // silently replace the earlier one in MAP, unlike the toMap-built maps, which throw.
        for (EnumCatalogoCasilla n : values()) {
            MAP.put(n.getCodigo(), n);
        }
    }

    /**
     * Returns the EnumClase for "1" or "2" and null for any other code, including casilla codes
     * such as "100".
     */
    public static EnumClase of(String codigo) {
        return lookupMap.get(codigo);
    }

    EnumCatalogoCasilla(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    @Override
    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Exact lookup: getEnumForId("160.2") returns CASILLA_1602, while an unknown or null id
     * returns null.
     */
    public static EnumCatalogoCasilla getEnumForId(String id) {
        return MAP.get(id);
    }

    /**
     * An unknown id is not tolerated here: MAP.get returns null and the chained getDescripcion
     * call throws NullPointerException, so callers must pass a catalog code.
     */
    public static String getDescripcionCasilla(String id) {
        return MAP.get(id).getDescripcion();
    }
}
