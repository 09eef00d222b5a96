/*
 * Pairs each casilla type with its own code and the code of its associated book, and offers lookup
 * by either value through two unmodifiable maps built at class initialization. Both of and
 * ofCodLibro return null when no constant carries the given value.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tipo de casilla con su codigo de libro asociado
 */
public enum EnumTipoCasilla {
    TIPO_CASILLA_VENTAS("1","Ventas", "140000"),
    TIPO_CASILLA_COMPRAS("2","Compras", "080000"),
    TIPO_CASILLA_GENERAL("3","General", "");

    private final String codigo;
    private final String descripcion;
    private final String codLibro;

    private static final Map<String, EnumTipoCasilla> lookupMap = Collections.unmodifiableMap(Arrays.stream(values()).collect(Collectors.toMap(EnumTipoCasilla::getCodigo,v -> v)));
    /**
     * Keyed by codLibro, so book codes must also be unique across constants or toMap fails
     * initialization; ofCodLibro("080000") yields TIPO_CASILLA_COMPRAS.
     */
    private static final Map<String, EnumTipoCasilla> lookupMapCodLibro = Collections.unmodifiableMap(Arrays.stream(values()).collect(Collectors.toMap(EnumTipoCasilla::getCodLibro,v -> v)));

    public static EnumTipoCasilla of(String codigo){
        return lookupMap.get(codigo);
    }

    public static EnumTipoCasilla ofCodLibro(String codLibro){
        return lookupMapCodLibro.get(codLibro);
    }

    EnumTipoCasilla(String codigo, String descripcion, String codLibro){
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.codLibro = codLibro;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getCodLibro() {
        return codLibro;
    }
}
